/*
 * ItemTouchHelper callback that enables dragging and sends each move to a TouchHelperListener,
 * normally a BaseAdapter. getMovementFlags allows all four directions for grid layouts and only up
 * and down otherwise, with no swipe directions. onMove forwards each step to the listener and
 * records the first source position and the latest target. isLongPressDragEnabled asks the
 * listener whether dragging is allowed. onSwiped reports the recorded pair through onItemSettled.
 */
package com.dorromex.baselib.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultTouchHelperCallback extends ItemTouchHelper.Callback{
    public TouchHelperListener listener;


    // 记录拖动前和拖动后的pos
    public int fromPosition;
    public int toPosition;
    /**
     * onMove sets this to false and clearView sets it back to true when a drag ends, so
     * fromPosition keeps the start of the current drag.
     */
    public boolean firstMove = true;


    /**
     * 设置拖动方向标记
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        boolean isGrid = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        if(isGrid){
            //添加上下左右拖动标识。
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    |ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }else{
            //添加上下拖动标识。
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // 将方向参数设置进去
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 手指拖动item时会回调此方法，可以在此方法内执行交换数据的逻辑
     * 返回值表示item位置是否发生位移
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        if(firstMove){
            this.fromPosition = fromPosition;
            firstMove = false;
        }
        this.toPosition = toPosition;
        // 数据交换代理
        if(listener != null){
            listener.onItemMoved(fromPosition,toPosition);
        }

        // Always reports the move as done, so the helper keeps updating its target as the drag
        // goes on.
        return true;
    }

    /**
     * 是否支持滑动删除
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        // Defers to ItemTouchHelper.Callback's default.
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With a BaseAdapter as the listener this is false unless the subclass overrides
        // isDragEnabled; with no listener the superclass default applies.
        return listener != null
                ? listener.isDragEnabled()
                : super.isLongPressDragEnabled();
    }

    public DefaultTouchHelperCallback(){
    }

    /**
     * 滑动时会回调此方法，可以在此方法内执行删除item的逻辑
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if(listener != null){
            // Passes the recorded first source and latest target, not positions taken from the
            // swiped holder.
            listener.onItemSettled(fromPosition, toPosition);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if(!firstMove){
            firstMove = true;
            if(listener != null){
                listener.onItemSettled(fromPosition, toPosition);
            }
        }
    }

    public static interface TouchHelperListener{
        // 拖动
        void onItemMoved(int fromPosition, int toPosition);
        // 滑动
        void onItemSettled(int fromPosition, int toPosition);
        // 返回false以后就不能拖动
        boolean isDragEnabled();
    }
}
