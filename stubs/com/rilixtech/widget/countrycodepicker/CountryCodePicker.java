// Stand-in for the rilixtech CountryCodePicker, which no registry here serves: the picker shows
// the chosen country code as its text (e.g. "+91") and gives it together with the digits of the
// registered number field.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {
    private TextView phoneNumberView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberView = textView;
    }

    public String getFullNumber() {
        String number = phoneNumberView == null ? "" : phoneNumberView.getText().toString();
        return (getText().toString() + number).replaceAll("[^0-9]", "");
    }
}
