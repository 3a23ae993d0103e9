/*
 * Connects WhatsAppMessageActivity's five view fields to views found by id under the given root
 * view, and clears them in unbind. ButterKnife.bind(this) in the activity's onCreate builds it
 * with the window's decor view as the root. unbind drops the target reference first, so a second
 * call is detected.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class WhatsAppMessageActivity_ViewBinding implements Unbinder {
  private WhatsAppMessageActivity target;

  public WhatsAppMessageActivity_ViewBinding(WhatsAppMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.sendMsgBtn, "field 'sendMsgBtn'", Button.class);
    target.numberEtv = Utils.findRequiredViewAsType(source, R.id.numberEtv, "field 'numberEtv'", AppCompatEditText.class);
    target.messageEtv = Utils.findRequiredViewAsType(source, R.id.messageEtv, "field 'messageEtv'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    WhatsAppMessageActivity target = this.target;
    // Any later call sees the cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sendMsgBtn = null;
    target.numberEtv = null;
    target.messageEtv = null;
    target.ccp = null;
  }
}
