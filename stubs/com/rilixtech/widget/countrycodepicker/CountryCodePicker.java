// Stand-in for the rilixtech CountryCodePicker, which no registry here serves: instead of a country
// list, the picker is an editable phone field where the user enters the country code (the layout's
// text, e.g. "+91", until changed), and it gives that code together with the digits of the
// registered number field.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class CountryCodePicker extends AppCompatEditText {
    private TextView phoneNumberView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberView = textView;
    }

    public String getFullNumber() {
        String number = phoneNumberView == null ? "" : phoneNumberView.getText().toString();
        // Every non-digit is dropped, so any typed code is accepted, even one no country uses; the
        // real picker offers only listed countries.
        return (getText().toString() + number).replaceAll("[^0-9]", "");
    }
}
