/*
 * Shows one slide of the home pager, whose look and link are picked by an integer position stored
 * in its arguments. newInstance writes the position into a Bundle, and onViewCreated reads it
 * back. For positions 0 and 1 it sets that slide's colours, icon and texts, and it treats any
 * other value as the third slide. The same position then picks which screen a tap on the container
 * opens and which event name is logged, so the two when blocks must be kept in step for each
 * slide's look to match its target.
 */
package com.dalbetix.the1app.view.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.R
import com.dalbetix.the1app.instaprofile.InstagramUserSearchActivity
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.whatsapp.WhatsAppMessageActivity
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity

class HomeSlideFragment : Fragment() {
    /**
     * Defaults to 0, so a fragment made without arguments shows the first slide.
     */
    private var position = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because the pager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home_slide_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The framework keeps arguments when it recreates a fragment, so reading the position from
        // them here restores the same slide.
        if (arguments != null) position = requireArguments().getInt("position")
        // Example: newInstance(2), or any value other than 0 and 1, reaches else and shows the
        // send-message slide.
        when (position) {
            0 -> {
                requireView().findViewById<ConstraintLayout>(
                    R.id.container).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.insta_btn_color_2, null))
                requireView().findViewById<ImageView>(R.id.logoImageView).setImageResource(R.drawable.ic_instagram_white)
                val title = requireView().findViewById<TextView>(R.id.tvtitle)
                title.text = getString(R.string.hone_insta_card_title)

                val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
                subTitle.text = getString(R.string.home_insta_card_sub_text)

                requireView().findViewById<TextView>(R.id.tvtitle).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                requireView().findViewById<TextView>(R.id.tvSubTitle).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            }
            1 -> {
                requireView().findViewById<ConstraintLayout>(
                    R.id.container).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.wColorPrimaryDark, null))
                requireView().findViewById<ImageView>(R.id.logoImageView).setImageResource(R.drawable.ic_whatsapp)
                val title = requireView().findViewById<TextView>(R.id.tvtitle)
                title.text = getString(R.string.recover_card_header)

                val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
                subTitle.text = getString(R.string.recover_msg_card)

                requireView().findViewById<TextView>(R.id.tvtitle).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                requireView().findViewById<TextView>(R.id.tvSubTitle).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            }
            else -> {
                requireView().findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(R.drawable.ic_send_bg)
                requireView().findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))

                requireView().findViewById<ImageView>(R.id.logoImageView).setImageResource(R.drawable.ic_send_logo)
                val title = requireView().findViewById<TextView>(R.id.tvtitle)
                title.text = getString(R.string.send_msg_card_header)

                val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
                subTitle.text = getString(R.string.send_msg_card_detail)

                requireView().findViewById<TextView>(R.id.tvtitle).setTextColor(ResourcesCompat.getColor(resources, R.color.insta_btn_color_1, null))
                requireView().findViewById<TextView>(R.id.tvSubTitle).setTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
            }
        }
        // The listener reads position at tap time. It is set only above, so the target always
        // matches the slide's look.
        requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener{
            when(position){
                0 -> {
                    IntentUtils.openActivity(activity, InstagramUserSearchActivity::class.java)
                    AnalyticsEvents.instance.logFeatureCard("INSTAGRAM_PROFILE")
                }
                1 -> {
                    IntentUtils.openActivity(activity, WhatsDeletedActivity::class.java)
                    AnalyticsEvents.instance.logFeatureCard("WHATSDELETED")
                }
                else -> {
                    IntentUtils.openActivity(activity, WhatsAppMessageActivity::class.java)
                    AnalyticsEvents.instance.logFeatureCard("SEND_WHATS_MASSAGE")
                }
            }
        }
    }

    /**
     * A named companion, so callers write HomeSlideFragment.Factory.newInstance, as HomeActivity
     * does.
     */
    companion object Factory {
        fun newInstance(position: Int): HomeSlideFragment {
            val homeSlideFragment = HomeSlideFragment()
            val args = Bundle()
            // The key "position" must match the one read in onViewCreated; with a different key
            // the slide falls back to 0.
            args.putInt("position", position)
            homeSlideFragment.arguments = args
            return homeSlideFragment
        }
    }
}
