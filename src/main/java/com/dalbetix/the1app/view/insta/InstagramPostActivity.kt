/*
 * Screen where the user supplies an Instagram link, fetches the post through InstaDownloader and
 * opens a preview of it. A link can come from a share intent in onCreate, from the clipboard when
 * the window gains focus, or from typing into urlEtv. The preview button checks the network and
 * the text, shows the shared mProgressDialog, then calls fetchInstaPost(true). Success opens
 * InstaPostPreviewActivity with the post. A failure that still returns a post object shows the
 * login dialog, and a successful login result clicks the preview button again to retry.
 */
package com.dalbetix.the1app.view.insta

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.R
import com.dalbetix.the1app.base.InAppUpdateActivity
import com.dalbetix.the1app.utils.AdUtils
import com.dalbetix.the1app.utils.DialogHelper
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.FAQActivity
import com.dalbetix.the1app.view.insta.model.InstaDownloader
import com.dalbetix.the1app.view.insta.model.InstaPostPreviewActivity
import com.dalbetix.the1app.view.insta.model.PostFetchListener

import kotlinx.android.synthetic.main.activity_insta.*

class InstagramPostActivity : InAppUpdateActivity() {

    // Assigned in onCreate before any click handler can run, and shared by the preview button and
    // both fetch callbacks, which each dismiss it. Reading it before onCreate would throw.
    lateinit var mProgressDialog: ProgressDialog

    private fun readSharedLink() {
        // Only a plain-text ACTION_SEND intent is read, so other launches leave urlEtv empty.
        if (intent?.action == Intent.ACTION_SEND && "text/plain" == intent.type) {
            val link = intent.getStringExtra(Intent.EXTRA_TEXT)

            if (link != null && !TextUtils.isEmpty(link) && link.contains("https://www.instagram.com")) {
                urlEtv.setText(link.toString());
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        if (toolbar != null) {
            // Tapping the toolbar navigation icon closes the screen rather than navigating up to a
            // parent.
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    // Called from onFetchFailed when the failure carries a non-null post. Request code 1 here must
    // match the check in onActivityResult for the retry to happen.
    fun showLoginDialog() {
        val loginDialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.insta_link_error))
                .setNegativeButton(getString(R.string.str_cancel), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        AnalyticsEvents.logInstaLoginDialog(getString(R.string.str_cancel), "INSTAGRAM_STATUS");
                    }
                })
                .setPositiveButton(getString(R.string.str_login), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        this@InstagramPostActivity.startActivityForResult(Intent(this@InstagramPostActivity, InstaLoginActivity::class.java), 1)
                        AnalyticsEvents.logInstaLoginDialog(getString(R.string.str_login), "INSTAGRAM_STATUS");
                    }
                })
                .create()
        // Button colours are set in the show listener because getButton returns the dialog's
        // buttons only once the dialog is being shown.
        loginDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this@InstagramPostActivity.resources, R.color.wColorPrimary, null))
                loginDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this@InstagramPostActivity.resources, R.color.wColorPrimaryDark, null))
            }
        })
        // The fetch callback can arrive after the activity has begun finishing, and showing a
        // dialog on a finishing activity can fail.
        if (!isFinishing()) {
            loginDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // After a successful login, the preview click is replayed, which repeats the network and
        // empty-text checks and fetches the current text of urlEtv again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            previewBtn.performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta)

        // The themed constructor is used only from Lollipop on, and older versions get the default
        // dialog style.
        this.mProgressDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ProgressDialog(this, R.style.ProgressDialogStyle) else ProgressDialog(this)

        mProgressDialog.setMessage("Loading...")

        setupToolbar();
        // This must run after setContentView, because urlEtv is looked up from the inflated
        // layout.
        readSharedLink()

        tvUserName.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                DialogHelper.showLogoutDialog(this@InstagramPostActivity, tvUserName)
            }
        })

        ivHelp.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                val extras = Bundle()
                extras.putInt("tab_position", 1)
                IntentUtils.startActivityWithExtras(this@InstagramPostActivity, FAQActivity::class.java, extras)
            }
        })

        instaBtn.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                IntentUtils.shareToInstagramStories(this@InstagramPostActivity)
            }
        })

        previewBtn.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                if (InstaDownloader.isNetworkAvailable(this@InstagramPostActivity)) {
                    // Whitespace-only input counts as empty. For example, "   " shows the
                    // paste-link toast and does not start a fetch.
                    if (urlEtv.text.trim().toString().length > 0) {
                        mProgressDialog.show()
                        fetchInstaPost(true)
                    } else {
                        Toast.makeText(this@InstagramPostActivity, this@InstagramPostActivity.getString(R.string.paste_link_msg), Toast.LENGTH_LONG)
                                .show()
                    }
                } else {
                    Toast.makeText(this@InstagramPostActivity, this@InstagramPostActivity.getString(R.string.no_internet_message), Toast.LENGTH_LONG)
                            .show()
                }
            }
        })

        AdUtils.loadAdFromView(this, findViewById(android.R.id.content))

    }

    override fun onResume() {
        super.onResume()

        // The stored user name is read on every resume, so a change made while another screen was
        // in front appears on return. The label is hidden when the name is absent.
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        val instaUser = sp.getString("insta_user_name", null)
        if (instaUser != null) {
            tvUserName.visibility = View.VISIBLE
            tvUserName.text = instaUser
            FirebaseCrashlytics.getInstance().setUserId(instaUser);
        } else {
            tvUserName.visibility = View.GONE
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.primaryClip != null && clipboard.primaryClip!!.itemCount > 0) {

                val item = clipboard.primaryClip!!.getItemAt(0)

                // Gets the clipboard as text.
                val pasteData = item.text
                if (!TextUtils.isEmpty(pasteData) && pasteData.contains("www.instagram.com")) {
                    urlEtv.setText(pasteData.toString())
                }
            }
        }
    }

    // With openPreview false, neither callback dismisses the dialog or opens the preview. The only
    // call shown passes true.
    private fun fetchInstaPost(openPreview: Boolean) {

        val builder = StringBuilder()
        var instaLink: String = urlEtv.text.toString()
        // The text is trimmed so that surrounding whitespace from a paste is not sent to
        // fetchPost.
        instaLink = instaLink.trim()
        builder.append("Link: $instaLink")

        try {
            InstaDownloader.fetchPost(this, instaLink, object : PostFetchListener {
                override fun onPostFetched(instaObjectData: InstaPost) {
                    StringBuilder().append("Response " + instaObjectData.postId + " profile: "
                            + instaObjectData.videoUrl + " " + instaObjectData.videoUrl)

                    // The progress dialog is dismissed before the preview starts, so it is not
                    // left over the screen when the user comes back.
                    if (openPreview) {
                        mProgressDialog.dismiss()
                    }

                    if (openPreview) {
                        val intent = Intent(this@InstagramPostActivity, InstaPostPreviewActivity::class.java)
                        // The fetched post is passed to the preview screen as the "media_data"
                        // extra.
                        intent.putExtra("media_data" , instaObjectData)
                        this@InstagramPostActivity.startActivity(intent)
                    }
                }

                // When the post is null, the only visible effect is that the progress dialog
                // closes, and no message is shown.
                override fun onFetchFailed(instaObjectData: InstaPost?) {
                    if (openPreview) {
                        mProgressDialog.dismiss()
                    }
                    if (instaObjectData != null) {
                        this@InstagramPostActivity.showLoginDialog()
                    }
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown directly by fetchPost are caught here. Errors reported
            // through the listener go to onFetchFailed.
            e.printStackTrace()
            // This covers a fetchPost call that throws before any listener callback, so the dialog
            // does not stay open.
            if (openPreview) {
                mProgressDialog.dismiss()
            }
        }

    }

}
