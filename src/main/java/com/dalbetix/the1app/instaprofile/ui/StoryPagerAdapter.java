/*
 * Shows one InstaPostFragment per media item in a ViewPager, built from the item and its index.
 * The list is kept by reference, so the page count reflects its size at each call.
 */
package com.dalbetix.the1app.instaprofile.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbetix.the1app.view.insta.InstaPostFragment;
import com.dalbetix.the1app.view.insta.model.MediaItem;

import java.util.List;

public class StoryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MediaItem> stories;

        public StoryPagerAdapter(FragmentManager fm, List<MediaItem> stories) {
        super(fm);
        this.stories = stories;
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each time the pager asks for one. The pager's state saving holds
        // the fragment's state, not this adapter.
        return InstaPostFragment.newInstance(stories.get(position), position);
    }


}
