/*
 * Supplies the two tabs of the status screen: position 0 is the live status list and position 1 is
 * the saved list. Both fragments are created once in the constructor and the same instances are
 * returned on every getItem call. The page count comes from the titles array, and any position
 * past 1 falls back to the live status fragment.
 */
package com.dalbetix.the1app.view.whatsapp;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;

public class StatusPagerAdapter extends FragmentPagerAdapter {

    private WhatsAppStatusFragment statusFragment;
    private DownloadedStatusFragment downloadedFragment;

    private String[] titles;

    public StatusPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.statusFragment = new WhatsAppStatusFragment();
        this.downloadedFragment = new DownloadedStatusFragment();
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return statusFragment;
        }else if(position == 1){
            return downloadedFragment;
        }else{
            return statusFragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
