/*
 * Pages a caller-supplied list of fragments with titles and lets the caller swap the whole set at
 * runtime. setData first removes the old fragments from the FragmentManager synchronously, then
 * stores the new list and notifies the pager. getItemPosition reports every page as gone, so the
 * pager rebuilds each page from getItem.
 */
package com.lanberia.wnl.module.pray.other.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class WishHistoryViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;
    public FragmentManager fragmentManager;

    public WishHistoryViewPagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page reaches the resumed state; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            // commitNow removes the old fragments before the new list is installed, so they do not
            // linger in the manager.
            ft.commitNow();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no data the count is 0, so the pager never asks getItem for a page.
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short titles list yields an empty title instead of an exception.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
