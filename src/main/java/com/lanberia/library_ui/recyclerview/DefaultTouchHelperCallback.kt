/*
 * ItemTouchHelper callback that lets items be dragged in four directions on a GridLayoutManager
 * and only vertically otherwise; swiping is disabled. onMove records the start position of the
 * first drag once and the latest target on every call, and accepts each move without changing any
 * adapter data.
 */
package com.lanberia.library_ui.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DefaultTouchHelperCallback : ItemTouchHelper.Callback(){

    private var fromPosition = 0
    private var toPosition = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Other layout managers, including staggered grids, get vertical drag only; the swipe
        // flags are 0 in both cases.
        return if (recyclerView.layoutManager is GridLayoutManager)
            makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP
                    or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        else
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return super.isLongPressDragEnabled()
    }

    /**
     * Set to false on the first onMove and never reset in this class, so fromPosition keeps the
     * start of the first drag.
     */
    private var firstMove = true // 第一次移动元素可用

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (firstMove) {
            firstMove = false
            fromPosition = viewHolder.adapterPosition // 拖动的开始位置
        }
        val from = viewHolder.adapterPosition // 拖动的开始位置
        val to = target.adapterPosition //移动的目标位置
        toPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
