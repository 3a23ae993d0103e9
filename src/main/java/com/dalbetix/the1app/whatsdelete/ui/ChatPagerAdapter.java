/*
 * Supplies a view pager with two fixed pages, a chat page and a media page, each created once in
 * the constructor and returned on every request; the page count and tab labels come from the
 * titles array.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ChatPagerAdapter extends FragmentPagerAdapter {

    private ChatFragment chatFragment;

    private MediaFragment mediaFragment;

    private String[] titles;



    public ChatPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.chatFragment = new ChatFragment();
        this.mediaFragment = new MediaFragment();
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the chat page and 1 the media page; any other position falls back to
        // the chat page.
        if (position == 0) {
            return chatFragment;
        } else if (position == 1) {
            return mediaFragment;
        }
        return chatFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];

    }
}
