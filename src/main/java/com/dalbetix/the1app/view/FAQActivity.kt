/*
 * Shows two how-to pages, WhatsApp then Instagram, as tabs over a pager, and opens the tab whose
 * index arrives in the "tab_position" extra, defaulting to the first.
 */
package com.dalbetix.the1app.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalbetix.the1app.R
import kotlinx.android.synthetic.main.activity_faq.*

class FAQActivity : AppCompatActivity() {

    private var tabPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        val extras = intent.extras
        if (extras != null) {
            tabPosition = extras.getInt("tab_position", 0)
        }
        val tabTitles = listOf(
            getString(R.string.how_to_use_whatsapp),
            getString(R.string.how_to_use_instagram)
        )
        viewPager.adapter = HowToUseAdapter(this, tabTitles)
        viewPager.setPagingEnabled(false)
        tabLayout.setupWithViewPager(viewPager)
        // This is set after the tabs are linked to the pager, so both start on the same page. For
        // example, a tab_position of 1 opens the Instagram tab.
        viewPager.currentItem = tabPosition
    }
}
