/*
 * Feeds a ViewPager a list of fragments, appended in order, with the page count taken from the
 * list size. Page titles come from a separate list and are used only when that list is non-empty.
 */
package com.evrabex.photo.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    public void addFragment(Fragment fragment) {
        // The fragment's index in the list becomes its page position.
        this.fragments.add(fragment);
    }

    @Override public int getCount() {
        return this.fragments.size();
    }

    @Override public android.support.v4.app.Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
        // With an empty titles list every page gets the empty string as its title.
        if (this.titles.size() > 0) return this.titles.get(position);
        return "";
    }
}
