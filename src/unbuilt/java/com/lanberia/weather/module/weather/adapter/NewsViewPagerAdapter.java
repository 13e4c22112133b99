/*
 * Pages news fragments in a ViewPager, taking the fragment list and a parallel list of tab titles
 * from the caller. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
 * resumed state. The page count follows the fragment list alone.
 */
package com.lanberia.weather.module.weather.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public NewsViewPagerAdapter(@NonNull FragmentManager fm,
                                List<Fragment> fragments,
                                List<String> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or a position beyond its end, yields an empty title. This means
        // the titles may be fewer than the fragments.
        if (titles == null) {
            return "";
        } else if (position > titles.size() - 1) {
            return "";
        }
        return titles.get(position);
    }
}
