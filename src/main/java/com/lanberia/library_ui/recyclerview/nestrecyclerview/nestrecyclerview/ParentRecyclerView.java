/*
 * A vertical list that hands each touch event to a nested child RecyclerView once only its last
 * item is showing and it cannot scroll further down. The child comes from childProvider.
 * touchTarget records which list is getting the gesture, and dispatchTouchEvent resets it on every
 * ACTION_DOWN. expandState moves between COLLAPSED and EXPANDED as the gesture crosses between the
 * lists, and changeListener hears each change. onInterceptTouchEvent records the down point and
 * claims a gesture only after it moves past touchSlop along an axis the layout manager can scroll.
 * Nested flings are refused in both directions.
 */
package com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.sheet.Anchor;
import app.widget.sheet.BottomSheetCallback;

/**
 * 包含内嵌子列表的父级列表，滑动到底部时将 touch 事件透传给内嵌的 RecyclerView，
 * 实现父子联动滑动。
 */
public class ParentRecyclerView extends RecyclerView {

    /**
     * 提供内嵌的子 RecyclerView
     */
    public ChildRecyclerProvider childProvider;

    public boolean childScrolling = false;

    /**
     * 状态切换回调
     */
    public BottomSheetCallback.SheetState expandState = BottomSheetCallback.SheetState.IDLE;
    /**
     * Called only when onTouchEvent changes expandState, and only if it is not null.
     */
    public BottomSheetCallback changeListener = null;

    public void setChangeListener(BottomSheetCallback changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 屏蔽父级 ParentRecyclerView 滑动接口
     */
    public TouchBlocker enableListener = null;

    /**
     * With null, every touch gets through; otherwise dispatchTouchEvent swallows events for as
     * long as shouldBlockTouch returns true.
     */
    public void setEnableListener(@Nullable TouchBlocker enableListener) {
        this.enableListener = enableListener;
    }

    /**
     * 记录当前 touch 事件处理对象
     */
    public Anchor touchTarget = Anchor.DEF;

    /**
     * touch 相关属性
     */
    public int activePointerId;
    /**
     * Pointer position, rounded to the nearest pixel, at the last ACTION_DOWN or
     * ACTION_POINTER_DOWN; ACTION_MOVE measures its distance from here.
     */
    public int downX;
    public int downY;
    /**
     * Distance in pixels a move must exceed before interception; setScrollingTouchSlop keeps it in
     * step with RecyclerView's own slop.
     */
    public int touchSlop;

    public final void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    /**
     * Returning false leaves a child's fling to the child instead of this list taking it first.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Reports the fling as not handled by any nested scrolling parent.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * 是否仅最后一项可见
     */
    public boolean isOnlyLastItemVisible() {
        // Expects a LinearLayoutManager, because the cast does not accept other layout managers.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: with 5 items, first 4 and last 4 give true. A list whose only visible item is
        // position 0 gives false, because first must be above 0.
        return firstVisibleItemPosition > 0
                && lastVisibleItemPosition == firstVisibleItemPosition
                && lastVisibleItemPosition == layoutManager.getItemCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Returning true consumes the event, so neither list sees it.
        if (enableListener != null && enableListener.shouldBlockTouch()) {
            return true;
        }
        // A new gesture clears the target and stops any scroll or fling in both lists, so a finger
        // put down catches the content where it is.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchTarget = Anchor.DEF;
            stopScroll();
            RecyclerView childRecyclerView = getChildRecyclerView();
            if (childRecyclerView != null) {
                childRecyclerView.stopScroll();
            }
        }
        // An exception from RecyclerView's dispatch is printed and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(e);
        } catch (Exception e1){
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean fling;
        LayoutManager layoutManager = getLayoutManager();
        boolean hResult = layoutManager.canScrollHorizontally();
        boolean vResult = layoutManager.canScrollVertically();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int index = e.findPointerIndex(activePointerId);
                // The tracked pointer can lift first; then its index is negative and nothing is
                // intercepted.
                if (index < 0) {
                    return false;
                }
                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                int state = getScrollState();
                // Once a drag has started, RecyclerView's own logic decides.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }
                int dx = x - downX;
                int dy = y - downY;
                // 水平滑动
                boolean startScrollHorizontal = hResult && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                // 水平或竖向滑动
                fling = startScrollHorizontal || (vResult && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(dx));
                // Example: touchSlop 8 on a vertical list, dx 3, dy 12 gives |dy| over 8 and over
                // |dx|, so the list intercepts. dx 12 with dy 12 intercepts on neither axis,
                // because the leading axis must be strictly larger.
                return fling;
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                int actionIndex = e.getActionIndex();
                // The newest finger becomes the active pointer and its position the new origin.
                activePointerId = e.getPointerId(actionIndex);
                downX = (int) (e.getX(actionIndex) + 0.5f);
                downY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isOnlyLastItemVisible()) {
            childScrolling = false;
            // false means the list is at the bottom, so the child gets the gesture.
            if (!canScrollVertically(1)) {
                ViewGroup childViewGroup = getChildRecyclerView();
                if (childViewGroup != null) {
                    // 状态变化回调
                    if (expandState != BottomSheetCallback.SheetState.COLLAPSED) {
                        if (changeListener != null) {
                            changeListener.onStateChanged(BottomSheetCallback.SheetState.COLLAPSED);
                        }
                        expandState = BottomSheetCallback.SheetState.COLLAPSED;
                    }

                    // The child receives the same event, and super.onTouchEvent below still runs
                    // on it too.
                    touchTarget = Anchor.CHILD;
                    childViewGroup.dispatchTouchEvent(e);
                }
            }
        } else {
            // 状态变化回调
            if (touchTarget == Anchor.CHILD) {
                // Leaving the child marks the list EXPANDED and sends the event through dispatch
                // again; because touchTarget is already PARENT, a second pass skips this branch.
                touchTarget = Anchor.PARENT;
                if (expandState != BottomSheetCallback.SheetState.EXPANDED) {
                    if (changeListener != null) {
                        changeListener.onStateChanged(BottomSheetCallback.SheetState.EXPANDED);
                    }
                    expandState = BottomSheetCallback.SheetState.EXPANDED;
                }
                dispatchTouchEvent(e);
            }
        }
        try {
            return super.onTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
            // Other constants leave touchSlop unchanged, but super still receives them.
            default:
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }

    public final RecyclerView getChildRecyclerView() {
        // Returns null when no provider is set, and callers check for that.
        return childProvider != null ? childProvider.getRecyclerView() : null;
    }

    public interface ChildRecyclerProvider {

        RecyclerView getRecyclerView();

    }

    /**
     * 滑动监听接口
     */
    public interface TouchBlocker {

        /**
         * 是否需要屏蔽滑动
         */
        boolean shouldBlockTouch();
    }
}
