/*
 * Supplies the outer pages of a how-to screen, one per title in pageNames. Each page holds its own
 * inner ViewPager of step images, driven by an InstaSliderAdapter that takes the page position as
 * its slider type, plus a TabLayout that tracks that inner pager. Pages are inflated when the
 * pager asks for them and removed from the container when it discards them. The inflated root is
 * itself the page key, which isViewFromObject compares by identity.
 */
package com.dalbetix.the1app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.InstaSliderAdapter;

import java.util.List;

public class HowToUseAdapter extends PagerAdapter {

    private Context context;
    /**
     * Titles looked up by page position. Index 0 goes with the WhatsApp steps and index 1 with the
     * Instagram steps, matching the slider type chosen in instantiateItem.
     */
    private List<String> pageNames;

    public HowToUseAdapter(Context context, List<String> pageNames) {
        this.context = context;
        this.pageNames = pageNames;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // getCount and getPageTitle both read pageNames, so the list alone decides how many pages
        // exist.
        return pageNames.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageNames.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the layout's own root is returned and then added once by
        // addView below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.how_to_use, container, false);
        ViewPager sliderViewPager = layout.findViewById(R.id.slider_viewPager);
        // The position doubles as the slider type: 0 picks whatsRemovedSteps and any other value
        // picks instaSteps, so a third title would also show instaSteps.
        InstaSliderAdapter sliderAdapter = new InstaSliderAdapter(context, position);
        sliderViewPager.setAdapter(sliderAdapter);
        TabLayout tabLayout = layout.findViewById(R.id.tab_layout);
        // The true flag makes the tab indicators follow later changes to the slider adapter's
        // data.
        tabLayout.setupWithViewPager(sliderViewPager, true);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
