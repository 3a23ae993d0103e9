/*
 * Lets the user enter a phone number with a country code and an optional message, then passes both
 * to IntentUtils.shareToWhatsApp. onCreate binds the views before the toolbar and the picker use
 * them.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class WhatsAppMessageActivity extends InAppUpdateActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sendMsgBtn) Button sendMsgBtn;
    @BindView(R.id.numberEtv) AppCompatEditText numberEtv;
    @BindView(R.id.messageEtv) EditText messageEtv;
    @BindView(R.id.ccp) CountryCodePicker ccp;

    /**
     * The navigation icon finishes the activity, and the up arrow is enabled only when an action
     * bar is present.
     */
    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        ButterKnife.bind(this);
        setUpToolbar();
        // Registering the number field with the picker lets ccp.getFullNumber below read the typed
        // number together with the chosen country code.
        ccp.registerPhoneNumberTextView(numberEtv);
        sendMsgBtn.setOnClickListener(v->{
            Editable editable = numberEtv.getText();
            // Only the number is required, so an empty message is passed on as an empty string.
            if (editable != null && editable.length()>0) {
                String fullNumber = ccp.getFullNumber();
                String message = messageEtv.getText().toString();
                IntentUtils.shareToWhatsApp(this,fullNumber,message);
            } else {
                Toast.makeText(this, "Please Enter the Number.", Toast.LENGTH_LONG).show();
            }
        });
        AdUtils.loadAdFromView(this,findViewById(android.R.id.content));
    }
}
