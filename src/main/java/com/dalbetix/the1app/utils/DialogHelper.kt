/*
 * Builds and shows the app's dialogs: a language picker, a plain OK/Cancel alert and a logout
 * confirmation, each wired to small listener classes kept in this object. In the language picker,
 * a check listener writes the chosen code into a one-slot array that the Set listener later reads
 * and passes to changeLanguage. changeLanguage saves the code and restarts the activity. The
 * logout dialog's Yes button runs performLogout, which clears WebView cookies and two stored
 * preferences, then blanks the given TextView. Both alert dialogs set their button colors from an
 * on-show listener.
 */
package com.dalbetix.the1app.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalbetix.the1app.R

object DialogHelper {

    /**
     * Removes every WebView cookie, then clears the stored user name and login flag and empties
     * the given TextView. Any exception is printed and swallowed, so a failure while removing
     * cookies skips the preference reset, the TextView update and the toast.
     */
    private fun performLogout(context: Context, textView: TextView) {
        try {
            // On API 22 and above, cookies are removed asynchronously with no callback, and flush
            // writes the change to storage. Older versions go through CookieSyncManager, whose
            // sync call pushes the removal to storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }
            // Each preference is written through its own editor with apply, so the two writes are
            // queued separately rather than committed together.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("insta_user_name", null).apply()
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_instagram_logged_iin", false).apply()
            textView.text = ""
            Toast.makeText(context, "Logout Successful.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the language picker with the saved language preselected. If building it throws, the
     * error is printed and no dialog appears.
     */
    fun showChangeLanguageDialog(context: AppCompatActivity) {
        try {
            val dialog = Dialog(context)
            val inflater = LayoutInflater.from(context)
            val subView = inflater.inflate(R.layout.dialog_change_lang, null)
            val languageRadioGroup: RadioGroup = subView.findViewById(R.id.radio_group_lang)
            val cancelButton: Button = subView.findViewById(R.id.cancel_button)
            val setButton: Button = subView.findViewById(R.id.set_btn)
            val currentLang = LocaleUtils.getSavedLanguage(context)
            // Maps the saved code to its radio button; for example, "de" checks radio_german. Any
            // other code checks English, though the shared array below still holds the saved code
            // until the user checks a button.
            val radioButtonId = when (currentLang) {
                "en" -> R.id.radio_english
                "hi" -> R.id.radio_hindi
                "ar" -> R.id.radio_arabic
                "fr" -> R.id.radio_french
                "pt" -> R.id.radio_portuguese
                "de" -> R.id.radio_german
                "in" -> R.id.radio_indonesian
                else -> R.id.radio_english
            }
            val radioButton = languageRadioGroup.findViewById<RadioButton>(radioButtonId)
            // This button is checked before the listener is attached, so the preselection does not
            // write to the shared array.
            radioButton.isChecked = true
            // A one-slot array shared by both listeners. The check listener writes to it and the
            // Set button reads it. It starts as the saved language and changes only when the
            // checked button changes.
            val selectedLanguage = arrayOf(currentLang)
            languageRadioGroup.setOnCheckedChangeListener(LanguageCheckListener(selectedLanguage))
            setButton.setOnClickListener(ApplyLanguageListener(context, selectedLanguage, dialog))
            cancelButton.setOnClickListener(CancelClickListener(dialog))
            dialog.window?.let {
                // The no-title feature has to be requested before setContentView, so this order
                // matters. The content, background and show call all run only when the dialog has
                // a window.
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(subView)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the code of the newly checked button in slot 0. An id not listed here leaves the slot
     * unchanged.
     */
    private class LanguageCheckListener(private val selectedLanguage: Array<String>) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            val checkedRadioButton: RadioButton = group.findViewById(checkedId)
            val isChecked = checkedRadioButton.isChecked
            when (checkedId) {
                R.id.radio_english -> {
                    if (isChecked) selectedLanguage[0] = "en"
                }
                R.id.radio_hindi -> {
                    if (isChecked) selectedLanguage[0] = "hi"
                }
                R.id.radio_arabic -> {
                    if (isChecked) selectedLanguage[0] = "ar"
                }
                R.id.radio_german -> {
                    if (isChecked) selectedLanguage[0] = "de"
                }
                R.id.radio_french -> {
                    if (isChecked) selectedLanguage[0] = "fr"
                }
                R.id.radio_indonesian -> {
                    if (isChecked) selectedLanguage[0] = "in"
                }
                R.id.radio_portuguese -> {
                    if (isChecked) selectedLanguage[0] = "pt"
                }
            }
        }
    }

    /**
     * Applies whatever code the check listener last stored, then closes the picker.
     */
    private class ApplyLanguageListener(
        private val context: AppCompatActivity,
        private val selectedLanguage: Array<String>,
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            changeLanguage(context, selectedLanguage[0])
            dialog.dismiss()
        }
    }

    private class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Stores the language through LocaleUtils before the restart below, which reuses this
     * activity's own intent with the new-task and clear-task flags added.
     */
    fun changeLanguage(mContext: AppCompatActivity, language: String) {
        LocaleUtils.setLanguage(mContext, language)
        // Restart the current activity in a fresh task so the new locale is applied
        mContext.startActivity(mContext.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Shows an OK/Cancel alert. OK runs the given listener, which may be null, and Cancel only
     * closes the dialog.
     */
    @JvmStatic
    fun showAlertDialog(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("OK", listener)
            .setNegativeButton("Cancel", null)
            .create()
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialogInterface: DialogInterface?) {
                // Colors are applied in onShow, once the dialog's buttons can be looked up. With a
                // null context the buttons keep their default colors.
                if (context != null) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.wColorPrimaryDark))
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.wColorPrimary))
                }
            }
        })
        dialog.show()
    }

    /**
     * Asks the user to confirm logout. Yes runs performLogout with the given TextView, and No only
     * dismisses the dialog.
     */
    fun showLogoutDialog(context: Context, textView: TextView) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.log_out))
            .setMessage(context.getString(R.string.logout_message))
            .setNegativeButton(context.getString(R.string.str_no), DismissClickListener)
            .setPositiveButton(context.getString(R.string.yes_str), LogoutClickListener(context, textView))
            .create()
        dialog.setOnShowListener(ButtonColorListener(dialog, context))
        dialog.show()
    }

    /**
     * A single stateless instance shared by every logout dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private class LogoutClickListener(private val context: Context, private val textView: TextView) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            performLogout(context, textView)
        }
    }

    /**
     * Gives the positive button wColorPrimary and the negative button wColorPrimaryDark, the same
     * pairing as showAlertDialog, resolved through ResourcesCompat with no theme.
     */
    private class ButtonColorListener(private val dialog: AlertDialog, private val context: Context) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ResourcesCompat.getColor(context.resources, R.color.wColorPrimary, null))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ResourcesCompat.getColor(context.resources, R.color.wColorPrimaryDark, null))
        }
    }
}
