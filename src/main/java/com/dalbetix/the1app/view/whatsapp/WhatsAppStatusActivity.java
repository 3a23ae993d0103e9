/*
 * Hosts the two-tab status screen: a ViewPager filled by StatusPagerAdapter and linked to a
 * TabLayout, plus a toolbar and a floating button that calls IntentUtils.openWhatsApp. onCreate
 * binds the views, sets up the toolbar and then the pager, and initialises the mobile ads SDK. It
 * then loads an ad into the content view and adds one to a stored launch count.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter;

public class WhatsAppStatusActivity extends InAppUpdateActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.whatsAppBtn) FloatingActionButton whatsAppBtn;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    /**
     * The length of this array sets the number of pages in StatusPagerAdapter.
     */
    @BindArray(R.array.statusTabTitles)
    String[] mFragmentTitles;

    StatusPagerAdapter pagerAdapter;

    private void setUpPager(){
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager(), mFragmentTitles);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set first so setupWithViewPager can build one tab per page from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        whatsAppBtn.setOnClickListener(view -> IntentUtils.openWhatsApp(this));
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity, whichever tab is showing.
        finish();
    }

    LaunchCounter launchCounter;
    int launchCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        ButterKnife.bind(this);
        setUpToolbar();
        setUpPager();
        launchCounter = new LaunchCounter(this);
        // The completion listener is empty, so the ad load below does not wait for initialisation.
        MobileAds.initialize(this,
                initializationStatus -> {
        });
        AdUtils.loadAdFromView(this,findViewById(android.R.id.content));
        // Read-then-write adds one on each onCreate, which also runs again when the activity is
        // recreated: a stored count of 2 becomes 3.
        launchCount = launchCounter.getLaunchCount();
        launchCounter.setLaunchCount(launchCount + 1);
    }

}
