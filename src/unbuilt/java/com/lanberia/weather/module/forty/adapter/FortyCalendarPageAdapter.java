/*
 * Pages the 40-day calendar in a ViewPager, with one FortyCalendarFragment for each list of days.
 * loadPages builds the fragments, each sharing one click listener. setData swaps the fragments in
 * after removing the previous set from the FragmentManager. updateSelectedItem pushes a selection
 * to every page so all grids get the same day.
 */
package com.lanberia.weather.module.forty.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lanberia.weather.module.forty.FortyCalendarFragment;
import com.lanberia.weather.module.forty.bean.FortyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 40天日历分页适配器
 */
public class FortyCalendarPageAdapter extends FragmentStatePagerAdapter {

    public List<FortyCalendarFragment> fragments;
    public FragmentManager fragmentManager;

    public FortyCalendarPageAdapter(@NonNull FragmentManager fm) {
        // Only the visible page is moved to RESUMED; the other pages stay at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    /**
     * 加载分页
     */
    public void loadPages(List<List<FortyBean.FortyItem>> pages, FortyCalendarFragment.OnCalendarItemClickListener listener) {
        if (pages == null) {
            // A null page list leaves the current pages untouched.
            return;
        }
        List<FortyCalendarFragment> fortyFragments = new ArrayList<>();
        for (List<FortyBean.FortyItem> itemData : pages) {
            FortyCalendarFragment fortyCalendarFragment = FortyCalendarFragment.newInstance(itemData);
            fortyCalendarFragment.setListener(listener);
            fortyFragments.add(fortyCalendarFragment);
        }
        this.setData(fortyFragments);
    }

    /**
     * 更新选中的item
     */
    public void updateSelectedItem(FortyBean.FortyItem currentItem) {
        if (this.fragments != null) {
            for (FortyCalendarFragment fragment : this.fragments) {
                // A null item, as sent by the close button, is passed on to every page as well.
                fragment.selectItem(currentItem);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports as changed, so notifyDataSetChanged makes the ViewPager drop and
        // re-create all pages after setData swaps the list.
        return super.POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        // With no list the count is 0, so the ViewPager does not ask getItem for a page.
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * 设置数据
     */
    public void setData(List<FortyCalendarFragment> data) {
        if (fragments != null) {
            // The old fragments are removed synchronously before the list is replaced, so the new
            // set is not added alongside them.
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }
        this.fragments = data;
        this.notifyDataSetChanged();
    }
}
