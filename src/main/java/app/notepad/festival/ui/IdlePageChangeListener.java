/*
 * ViewPager page-change listener whose callbacks all have empty bodies. The constructor takes the
 * list activity but stores nothing, so attaching this listener changes nothing when pages move.
 */
package app.notepad.festival.ui;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.notepad.module.festival.ui.UserFestivalListActivity;

/**
 * @Description: 页面切换监听（空实现）
 */
public class IdlePageChangeListener implements ViewPager.OnPageChangeListener {

    public IdlePageChangeListener(UserFestivalListActivity activity) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
