// Stand-in for BannerViewPager's (com.zhpan.bannerview) overlap page transformer: side pages shrink, turn and fade and slide under the current one.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    private final int mOrientation;
    private final float mMinScale;
    private final float mUnSelectedItemRotation;
    private final float mUnSelectedItemAlpha;
    private final float mItemGap;

    public OverlapPageTransformer(int orientation, float minScale, float unSelectedItemRotation,
                                  float unSelectedItemAlpha, float itemGap) {
        mOrientation = orientation;
        mMinScale = minScale;
        mUnSelectedItemRotation = unSelectedItemRotation;
        mUnSelectedItemAlpha = unSelectedItemAlpha;
        mItemGap = itemGap;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - mMinScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setRotationY(-mUnSelectedItemRotation * Math.max(-1f, Math.min(1f, position)));
        page.setAlpha(1f - (1f - mUnSelectedItemAlpha) * distance);
        float size = mOrientation == ViewPager2.ORIENTATION_HORIZONTAL ? page.getWidth() : page.getHeight();
        float shift = -position * ((size - size * scale) / 2f - mItemGap);
        if (mOrientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setTranslationX(shift);
        } else {
            page.setTranslationY(shift);
        }
        page.setTranslationZ(-distance);
    }
}
