/*
 * A ViewPager whose swipe paging can be switched off: with scrollEnabled false both touch
 * interception and touch handling return false, so the pager ignores drags while page changes from
 * code still work.
 */
package com.lanberia.library_ui.widget.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 设置是否允许滑动
 */
public class EnableScrollViewPager extends ViewPager {

    /**
     * 是否允许滚动
     */
    public boolean scrollEnabled = true;

    public EnableScrollViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive the gesture instead.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * 设置是否滚动
     *
     * @param enable 是否允许滚动
     */
    public void setEnableScroller(boolean enable) {
        scrollEnabled = enable;
    }
}
