/*
 * Page-change listener for the festival list. When a page is selected, it sets the title bar's
 * right text to 取消编辑 or 编辑 from the current fragment's edit mode, so the button fits the page
 * shown. The scroll callbacks do nothing.
 */
package app.notepad.festival.ui;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.notepad.module.festival.ui.UserFestivalListActivity;
import com.lanberia.notepad.module.festival.ui.UserFestivalPageFragment;

/**
 * @Description: 节日卡片页面切换监听
 */
public class FestivalListPageListener implements ViewPager.OnPageChangeListener {

    public final UserFestivalListActivity activity;

    public FestivalListPageListener(UserFestivalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        UserFestivalPageFragment fragment = activity.getCurrentFragment();
        // With no current fragment, the title text is left as it was.
        if (null != fragment) {
            if (fragment.isEditMode()) {
                activity.titleBar.setRightTxt("取消编辑");
            } else {
                activity.titleBar.setRightTxt("编辑");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
