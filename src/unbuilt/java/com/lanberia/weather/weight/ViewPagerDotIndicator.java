/*
 * Shows one dot per ViewPager page, with a brighter dot laid over the slot of the selected page.
 * setViewPager stores the pager, adds a page-change listener that moves the bright dot, and builds
 * the dots through updateDots. updateDots must run again whenever the adapter's page count
 * changes. Dots are placed only by left margins, 4 × dotRadius apart, inside the RelativeLayout.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import lib.common.base.AppContext;
import lib.common.base.util.DisplayUtils;

public class ViewPagerDotIndicator extends RelativeLayout {

    public final static int colorSelected = Color.parseColor("#FFFFFF");
    public final static int colorUnselected = Color.parseColor("#33FFFFFF");
    /**
     * 3 dp in pixels, computed once when the class loads through the application context, which
     * must already be set by then.
     */
    public final static int dotRadius;

    static {
        dotRadius = DisplayUtils.dpToPx(AppContext.getContext(), 3);
    }

    public ViewPager viewPager;
    public View indicatorView;

    public ViewPagerDotIndicator(Context context) {
        super(context);
    }

    public ViewPagerDotIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    if (indicatorView.getParent() != null) {
                        // New params keep the dot's size and move its left margin to the selected
                        // page's slot, e.g. page 2 with a 9 px radius sits at 72 px.
                        LayoutParams params = new LayoutParams(dotRadius * 2, dotRadius * 2);
                        params.leftMargin = dotRadius * 4 * position;
                        //需要请求重新布局
                        indicatorView.setLayoutParams(params);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updateDots();
    }

    // 创建圆点View
    public View createDot(int color) {
        PaintDrawable paintDrawable = new PaintDrawable(color);
        // A square 2 × dotRadius wide with corners rounded by dotRadius draws as a circle.
        paintDrawable.setCornerRadius(dotRadius);
        View view = new View(getContext());
        view.setBackground(paintDrawable);
        return view;
    }

    public void updateDots() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        removeAllViews();
        int count = this.viewPager.getAdapter().getCount();
        // With one page or none no indicator is needed, so the view is hidden and left empty.
        if (count <= 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        for (int i = 0; i < count; i++) {
            View view = createDot(colorUnselected);
            LayoutParams params = new LayoutParams(dotRadius * 2, dotRadius * 2);
            // Each dot is two radii wide with a two-radius gap, so dot i starts at 4 × radius × i:
            // with a 9 px radius, at 0, 36, 72 and so on.
            params.leftMargin = dotRadius * i * 4;
            view.setLayoutParams(params);

            addView(view);
        }

        // The selected dot is added last so it draws above the dot it covers; it starts at margin
        // 0, the first page's slot.
        indicatorView = createDot(colorSelected);
        LayoutParams params = new LayoutParams(dotRadius * 2, dotRadius * 2);
        indicatorView.setLayoutParams(params);

        addView(indicatorView);
    }
}
