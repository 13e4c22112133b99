/*
 * Feeds a list of fragment instances to a ViewPager through the state-saving pager adapter, with
 * only the current page resumed. setData replaces the whole list. It first removes the old
 * fragments from the manager and commits synchronously, then stores the new list and refreshes.
 * Because getItemPosition always returns POSITION_NONE, that refresh drops every existing page
 * instead of reusing it.
 */
package com.lanberia.wnl.module.pray.god.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class PrayGodViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    public PrayGodViewPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // A null list means zero pages, which is the state until setData is first called.
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    public void setData(List<Fragment> fragments) {
        if (this.fragments != null) {//清空老数据
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            // commitNow runs the removal immediately, so the old fragments are detached before
            // notifyDataSetChanged asks for the new ones.
            ft.commitNow();
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
