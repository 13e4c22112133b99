/*
 * Pages through a list of FifteenPageFragment instances, and only the visible fragment is resumed.
 * setData replaces the whole list. It first removes the old fragments synchronously, then triggers
 * a rebuild. getItemPosition returns POSITION_NONE for every page, so the pager discards and
 * recreates all pages on each notifyDataSetChanged.
 */
package com.lanberia.weather.module.fifteen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lanberia.weather.module.fifteen.FifteenPageFragment;

import java.util.List;

/**
 * 15 天天气PageAdapter
 *
 */

public class FifteenTabAdapter extends FragmentStatePagerAdapter {

    public FragmentManager fragmentManager;
    public List<FifteenPageFragment> fragments;

    public FifteenTabAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    /**
     * 刷新数据
     */
    public void setData(List<FifteenPageFragment> values) {
        // On the first call fragments is null and nothing is removed. Later calls remove every old
        // fragment and commit immediately, before the new list is installed.
        if (fragments != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                trans.remove(f);
            }
            trans.commitNow();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = values;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so none is kept across a data change.
        return POSITION_NONE;
    }
}
