/*
 * Supplies the city weather pages to a ViewPager from a list the adapter owns. setPages copies the
 * caller's pages into that list and notifies. getItemPosition always answers POSITION_NONE, so
 * every notification makes the pager drop and rebuild its pages instead of reusing them by
 * position.
 */
package com.lanberia.weather.module.weather.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanberia.weather.module.weather.WeatherPageFragment;

import java.util.ArrayList;
import java.util.List;

public class WeatherTabAdapter extends FragmentStatePagerAdapter {

    public List<WeatherPageFragment> pages;

    public WeatherTabAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public WeatherPageFragment getItem(int position) {
        if (pages == null) {
            return null;
        } else if (position > pages.size() - 1) {
            // A position past the end returns the last page. For example, position 5 with three
            // pages yields the page at index 2.
            return pages.get(pages.size() - 1);
        }

        return pages.get(position);
    }

    public void setPages(List<WeatherPageFragment> pages) {
        // The list is created lazily and then refilled in place. The adapter therefore keeps its
        // own list, and later changes to the caller's list do not alter it.
        if (this.pages == null) {
            this.pages = new ArrayList<>();
        }
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
        notifyDataSetChanged();
    }
}
