/*
 * Runs the home screen. It applies the stored night-mode choice and builds the layout. It then
 * wires the feature cards, a three-page auto-rotating pager of HomeSlideFragment slides, and an
 * embedded WhatsAppStatusFragment. Taps on cards, menu items and the view-all link open a screen
 * or action through IntentUtils and, all but the privacy item, log an event name through
 * AnalyticsEvents. The page listener and the rotation runnable share currentPage, and the
 * rotationTimer started from setUpSlidingPager is cancelled in onDestroy. Back presses go through
 * a yes/no dialog instead of closing at once.
 */
package com.dalbetix.the1app.view.main

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.AppApplication
import com.dalbetix.the1app.R
import com.dalbetix.the1app.base.InAppUpdateActivity
import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment
import com.dalbetix.the1app.instaprofile.InstagramUserSearchActivity
import com.dalbetix.the1app.utils.DialogHelper
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.FAQActivity
import com.dalbetix.the1app.view.insta.InstagramPostActivity
import com.dalbetix.the1app.view.whatsapp.WhatsAppMessageActivity
import com.dalbetix.the1app.view.whatsapp.WhatsAppStatusActivity
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : InAppUpdateActivity(), View.OnClickListener {
    // Index of the next page the rotation will show, not the page on screen. It ranges over
    // 0..pageCount, and the rotation runnable wraps the value pageCount back to 0 before using it.
    private var currentPage = 0
    // Serves as the adapter's page count and as the rotation's wrap point, so both stay in step
    // when it changes.
    private val pageCount = 3
    // Created with the activity and cancelled in onDestroy. A cancelled java.util.Timer cannot
    // schedule again, and startPageRotation runs only from onCreate, so each activity instance
    // schedules on it once.
    private val rotationTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appApplication = AppApplication.getInstance()
        // Applied before setContentView so the layout is inflated with the chosen day or night
        // resources.
        if (appApplication.isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        setContentView(R.layout.activity_home)
        // Sets up the toolbar, the feature cards, the sliding pager and its auto-rotation, and the
        // status list, in that order.
        // calls required to use toolbar as app bar (ActionBar) from the android support library
        setSupportActionBar(toolbarHome)
        // The null check only guards the !! on the next line.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }

        // perform click operations on various views
        includeStatusCard.setOnClickListener(this)
        includeDeleteCard.setOnClickListener(this)
        includeSendMessageCard.setOnClickListener(this)
        includeInstaProfile.setOnClickListener(this)
        includeInstaPost.setOnClickListener(this)
        // Fills the icon and texts of four of the home cards; the delete
        // card is left as the layout defines it.
        setUpFeatureCards()
        setUpSlidingPager()
        showStatusFragment()
        // Opens the same screen and logs the same event name as a tap on the status card in
        // onClick.
        tvViewAll.setOnClickListener {
            IntentUtils.openActivity(this@HomeActivity, WhatsAppStatusActivity::class.java)
            AnalyticsEvents.instance.logFeatureCard("VIEW_ALL_STATUS")
        }
    }



    private fun setUpSlidingPager() {
        // Uses the activity's fragment manager; FragmentPagerAdapter keeps the slide fragments it
        // has made rather than rebuilding them on each page change.
        val adapter = HomePagerAdapter(supportFragmentManager)
        topSlidingPager.adapter = adapter
        indicator.setViewPager(topSlidingPager)
        topSlidingPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Keeps currentPage, the next page to show, in step with every page change, so the
            // rotation carries on after the page the user left.
            override fun onPageSelected(position: Int) {
                // Example: selecting page 1 sets currentPage to 2, so the next tick moves to page
                // 2. Selecting page 2 sets it to 3, which the runnable wraps to 0.
                currentPage = position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Called after the listener is attached, so page changes made by the rotation also pass
        // through onPageSelected.
        startPageRotation()
    }
    // Inner so it can read pageCount. Each position maps to a HomeSlideFragment built with that
    // same index.
    private inner class HomePagerAdapter(fm :FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return pageCount
        }

        override fun getItem(position: Int): Fragment {
            // Builds a new fragment on each call. FragmentPagerAdapter calls getItem only when it
            // holds no fragment for that position yet.
            return HomeSlideFragment.Factory.newInstance(position)
        }
    }
    private fun showStatusFragment() {
        val fragment = WhatsAppStatusFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in parentFrameLayout, so only this status fragment
        // is shown there.
        transaction.replace(R.id.parentFrameLayout, fragment)
        transaction.commit()
    }

    private fun startPageRotation() {
        // A Handler built with no looper binds to the calling thread's looper. Since this runs
        // from onCreate, that is the main thread, where the pager may be changed.
        val handler = Handler()
        val showNextPage = Runnable {
            if (currentPage == pageCount) {
                currentPage = 0
            }

            // The post-increment shows page currentPage and then advances it. onPageSelected then
            // sets the same value again, so the two writes agree. Example with pageCount 3: the
            // values 0, 1 and 2 show pages 0, 1 and 2, and 3 is reset to 0 first.
            topSlidingPager.setCurrentItem(currentPage++, true)
        }
        // The first tick comes after 2000 ms, then one every 2000 ms. Timer runs on its own
        // thread, so each tick is posted to the handler instead of touching the pager directly.
        // onDestroy cancels it.
        rotationTimer.schedule(DelayedPostTask(handler, showNextPage), 2000, 2000)
    }

    override fun onDestroy() {
        rotationTimer.cancel()
        super.onDestroy()
    }

    // A nested, not inner, class: it reaches the activity only through the runnable it is given.
    private class DelayedPostTask(
        private val handler: Handler,
        private val runnable: Runnable
    ) : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread; post queues the runnable on the handler's looper and
            // returns at once.
            handler.post(runnable)
        }
    }

    // The included cards share one layout with logoImageView, tvtitle and tvSubTitle. Each card is
    // found first and its children are looked up inside it, because a lookup on the whole activity
    // would return the first matching view only.
    private fun setUpFeatureCards() {
        val status = findViewById<View>(R.id.includeStatusCard)
        status.findViewById<ImageView>(R.id.logoImageView).setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_new_downlod_status, null)
        )
        val statusTitle = status.findViewById<TextView>(R.id.tvtitle)
        statusTitle.text = getString(R.string.home_status_card_title)

        val statusSubTitle = status.findViewById<TextView>(R.id.tvSubTitle)
        statusSubTitle.text = getString(R.string.home_status_card_sub_title)

        val messageCard = findViewById<View>(R.id.includeSendMessageCard)
        messageCard.findViewById<ImageView>(R.id.logoImageView).setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_direct_message, null)
        )
        val messageCardTitle = messageCard.findViewById<TextView>(R.id.tvtitle)
        messageCardTitle.text = getString(R.string.home_message_card_title)

        val messageCardSubTitle = messageCard.findViewById<TextView>(R.id.tvSubTitle)
        messageCardSubTitle.text = getString(R.string.home_message_card_sub_title)

        val instaPostCard = findViewById<View>(R.id.includeInstaPost)
        instaPostCard.findViewById<ImageView>(R.id.logoImageView).setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_insta_post, null)
        )
        val instaPostCardTitle = instaPostCard.findViewById<TextView>(R.id.tvtitle)
        instaPostCardTitle.text = getString(R.string.home_posts_card_title)

        val instaPostCardSubTitle = instaPostCard.findViewById<TextView>(R.id.tvSubTitle)
        instaPostCardSubTitle.text = getString(R.string.home_posts_card_sub_title)

        val instaProfileCard = findViewById<View>(R.id.includeInstaProfile)
        instaProfileCard.findViewById<ImageView>(R.id.logoImageView).setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_insta_profile, null)
        )
        val instaProfileCardTitle = instaProfileCard.findViewById<TextView>(R.id.tvtitle)
        instaProfileCardTitle.text = getString(R.string.home_profile_card_title)

        val instaProfileSubTitle = instaProfileCard.findViewById<TextView>(R.id.tvSubTitle)
        instaProfileSubTitle.text = getString(R.string.home_profile_card_sub_title)

    }

    // One shared object serves as the negative-button listener; cancel closes the dialog as a back
    // press or outside tap would.
    private object CancelOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    private fun showExitDialog() {
        // title is the activity's own title, reused as the dialog title.
        val builder = AlertDialog.Builder(this).setTitle(title)
        builder.setCancelable(true)
        builder.setMessage(getString(R.string.msg_close_app))

        // Yes finishes this activity. A tap outside or on No leaves it open.
        builder.setPositiveButton(
            getString(R.string.yes_str)
        ) { di, i -> finish() }
        builder.setNegativeButton(getString(R.string.str_no), CancelOnClickListener)
        val dialog = builder.create()
        // The colours are set in the show listener because AlertDialog.getButton returns the
        // buttons only once the dialog has been shown.
        dialog.setOnShowListener {
            val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(ResourcesCompat.getColor(resources,R.color.wColorPrimary,null))
            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ResourcesCompat.getColor(resources,R.color.wColorPrimaryDark,null))
        }
        
        dialog.show()
    }

    // Back never closes the screen directly; only the dialog's yes button calls finish.
    override fun onBackPressed() {
        showExitDialog()
    }

    // Dispatches on view id, and ids not listed here do nothing. The status card and tvViewAll
    // share the event name VIEW_ALL_STATUS.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.includeStatusCard -> {
                IntentUtils.openActivity(this, WhatsAppStatusActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("VIEW_ALL_STATUS")
            }
            R.id.includeSendMessageCard -> {
                IntentUtils.openActivity(this, WhatsAppMessageActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("SEND_WHATS_MASSAGE")
            }
            R.id.includeInstaProfile -> {
                IntentUtils.openActivity(this, InstagramUserSearchActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("INSTAGRAM_PROFILE")
            }
            R.id.includeInstaPost -> {
                IntentUtils.openActivity(this, InstagramPostActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("INSTAGRAM_STATUS")
            }
            R.id.includeDeleteCard -> {
                IntentUtils.openActivity(this, WhatsDeletedActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("WHATSDELETED")
            }
        }
    }

    // Returns true even when inflation threw, so the menu is still shown, with the error printed
    // and possibly no items.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu, menu)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    // Returns true for every id, matched or not, and never calls the superclass.
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        when (id) {
            R.id.menuLanguage -> {
                DialogHelper.showChangeLanguageDialog(this)
                AnalyticsEvents.instance.logFeatureCard("CHANGE_LANGUAGE")
            }
            R.id.menuHowToUse -> {
                IntentUtils.openActivity(this, FAQActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("HOWTOUSE")
            }
            R.id.menuShareApp -> {
                IntentUtils.shareApp(this)
                AnalyticsEvents.instance.logFeatureCard("SHARE_APP")
            }
            R.id.menuRate -> {
                IntentUtils.openPlayStore(this, packageName)
                AnalyticsEvents.instance.logFeatureCard("RATE_APP")
            }
            R.id.menuHelp -> {
                IntentUtils.openActivity(this, FAQActivity::class.java)
                AnalyticsEvents.instance.logFeatureCard("HELP")
            }
            // Unlike the other items, this one logs no analytics event.
            R.id.menuPrivacy -> IntentUtils.openUrl(
                this,
                "https://policies.example/privacy_policy_status_downloader.html"
            )
        }
        return true
    }
}
