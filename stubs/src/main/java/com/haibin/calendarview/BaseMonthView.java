// Stand-in for the CalendarView library's (com.haibin.calendarview) month page: one month's days, selection and taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    /** The 42 days shown: the month's days with the trailing and leading days of its neighbours. */
    protected List<Calendar> mItems = new ArrayList<>();
    /**
     * The stub never changes this from 6, so every page is six rows tall; the library varies the
     * row count with its month_view_show_mode attribute.
     */
    protected int mLineCount = 6;
    /** Index in mItems of the selected day, or -1. */
    protected int mCurrentItem = -1;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mTextBaseLine;

    CalendarView mParent;
    int mYear;
    int mMonth;
    boolean mPreviewDirty = true;
    private float mDownX;
    private float mDownY;

    public BaseMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextSize(15 * density);
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setTextSize(15 * density);
        mOtherMonthTextPaint.setColor(0xFFBBBBBB);
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(2 * density);
        mSelectedPaint.setColor(0xFFC52C1F);
        mSchemePaint.setColor(Color.RED);
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (m.bottom - m.top) / 2 - m.bottom;
    }

    /** Shows the month; called by CalendarView. */
    void setup(CalendarView parent, int year, int month) {
        mParent = parent;
        mYear = year;
        mMonth = month;
        mItemHeight = parent.mItemHeight;
        rebuild();
    }

    /** Rebuilds the days from the parent's week start, schemes, today and selection, then redraws. */
    void rebuild() {
        mItems = mParent.buildMonth(mYear, mMonth);
        mCurrentItem = mItems.indexOf(mParent.getSelectedCalendar());
        mPreviewDirty = true;
        invalidate();
    }

    public void setSelectedCalendar(Calendar calendar) {
        mCurrentItem = mItems.indexOf(calendar);
    }

    protected boolean isSelected(Calendar calendar) {
        return mCurrentItem >= 0 && mItems.indexOf(calendar) == mCurrentItem;
    }

    /** Called before drawing once the cell size is known, and again after each data change. */
    protected void onPreviewHook() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * mLineCount, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mPreviewDirty = true;
    }

    /**
     * Only short taps are handled here; the library also reports long presses to an
     * OnCalendarLongClickListener and offers single, multi and range select modes, none of which
     * this stub has.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop
                        && mItemWidth > 0 && mItemHeight > 0) {
                    int col = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = (int) (event.getY() / mItemHeight);
                    int index = row * 7 + col;
                    if (index >= 0 && index < mItems.size()) {
                        mParent.onDayClicked(mItems.get(index));
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
