/*
 * A plain View that, when measured, claims the full width and height offered by its parent's
 * measure specs.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 空气质量图表
 *
 */
public class AqiBarChartView extends View {

    public AqiBarChartView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Get View Width and Height.
        int mContentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mContentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The spec mode is ignored, so an AT_MOST spec from wrap_content still yields the parent's
        // whole available size.
        setMeasuredDimension(mContentWidth, mContentHeight);
    }
}
