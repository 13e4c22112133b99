/*
 * A ViewPager whose swiping can be switched off. While disabled, both touch hooks return false, so
 * the pager neither intercepts touches from its children nor consumes them itself.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可设置的ViewPager
 */
public class EnableScrollViewPager extends ViewPager {
    /**
     * Starts true in both constructors; setEnableScroller changes it from the next touch event on.
     */
    public boolean scrollEnabled;

    public EnableScrollViewPager(@NonNull Context context) {
        super(context);
        scrollEnabled = true;
    }

    public EnableScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 设置是否可以滑动
     */
    public void setEnableScroller(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
