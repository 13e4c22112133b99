/*
 * Shows list items between minValue and maxValue as a vertical wheel centered on the index
 * current. Dragging moves a pixel offset and shifts current by one each time the offset passes
 * half a row. On release the offset is dropped, so the wheel snaps to current. dispatchTouchEvent
 * records the centered item at touch-down, and the release compares it with the new one before
 * calling the listener.
 */
package com.lanberia.library_ui.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.calendar.picker.NameCount;

/**
 * 滚轮选择器：显示 displayedValues 中 minValue 到 maxValue 的条目，居中的一项为当前值，
 * 拖动停下后对齐到最近一项并回调 OnValueChangedListener。
 */
public class TinyNumberPicker<T extends NameCount> extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<T> values = new ArrayList<>();
    private int minValue;
    private int maxValue;
    private int current;
    private float offset;
    private float lastY;
    private OnValueChangedListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TinyNumberPicker(Context context) {
        this(context, null);
    }

    public TinyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // This only raises current to the new minimum and does not cap it. A later setMaxValue or
        // setDisplayedValues call does the clamping.
        current = Math.max(current, minValue);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        current = Math.max(minValue, Math.min(current, maxValue));
    }

    public void setDisplayedValues(List<T> displayedValues) {
        values.clear();
        if (displayedValues != null) {
            values.addAll(displayedValues);
        }
        // Clamps current into minValue..min(maxValue, size - 1). With an empty list the upper end
        // is -1, so current ends up at minValue and getCurrentValue returns null.
        current = Math.max(minValue, Math.min(current, Math.min(maxValue, values.size() - 1)));
        invalidate();
    }

    /**
     * 选中名称为 name 或以 name 开头（日子后带星期，如“19日 星期六”）的条目，没有时保持不变。
     */
    public void setValue(String name) {
        // Searches only inside the shown range and takes the first prefix match, so when several
        // items match, the lowest index wins.
        for (int i = minValue; i <= maxValue && i < values.size(); i++) {
            if (values.get(i) != null && name != null && values.get(i).name != null && values.get(i).name.startsWith(name)) {
                current = i;
                invalidate();
                return;
            }
        }
    }

    public T getCurrentValue() {
        return current >= 0 && current < values.size() ? values.get(current) : null;
    }

    public void setOnValueChangedListener(OnValueChangedListener<T> listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Each row is one fifth of the view height, so the default measured height of 200 dp gives
        // 40 dp rows.
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
                resolveSize((int) (40 * VISIBLE_ROWS * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = minValue; i <= maxValue && i < values.size(); i++) {
            // Each item is placed by its distance in rows from current plus the drag offset. Items
            // more than one row outside the view are skipped.
            float y = centerY + (i - current) * row + offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean selected = i == current && Math.abs(offset) < row / 2;
            paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            T item = values.get(i);
            String text = item == null || item.name == null ? "" : item.name;
            // Subtracting half of descent plus ascent shifts the baseline so the text is
            // vertically centered on y, since ascent is negative.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // For example, at a 200 px height a row is 40 px. A drag offset of 25 px passes
                // 20, so current moves back one and the offset becomes -15, keeping the wheel
                // visually in place.
                float row = rowHeight();
                // 拖过半行即换到相邻一项
                while (offset > row / 2 && current > minValue) {
                    current--;
                    offset -= row;
                }
                while (offset < -row / 2 && current < Math.min(maxValue, values.size() - 1)) {
                    current++;
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps the wheel to current, even when the drag
                // stopped against the first or last item.
                offset = 0;
                invalidate();
                T oldValue = downValue;
                downValue = getCurrentValue();
                // Items are compared by reference, so the listener fires only when a different
                // list element ends up centered; a tap without movement reports nothing.
                if (listener != null && oldValue != downValue) {
                    listener.onValueChanged(this, oldValue, downValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private T downValue;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded before onTouchEvent sees the down event, so it holds the value from before
            // the drag.
            downValue = getCurrentValue();
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnValueChangedListener<T> {
        void onValueChanged(TinyNumberPicker picker, T oldVal, T newVal);
    }
}
