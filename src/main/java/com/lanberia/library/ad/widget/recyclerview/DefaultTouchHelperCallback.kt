/*
 * ItemTouchHelper callback that allows drag-to-reorder and no swiping. It remembers where the
 * first drag started and the latest target position, but moves no adapter data itself.
 */
package com.lanberia.library.ad.widget.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DefaultTouchHelperCallback : ItemTouchHelper.Callback() {
    private var fromPosition = 0
    private var toPosition = 0
    private var firstMove = true

    /**
     * Grids can drag in all four directions and other layouts only up and down; the swipe flags
     * are 0, so onSwiped is never triggered.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        } else
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    }

    override fun isLongPressDragEnabled(): Boolean {
        return super.isLongPressDragEnabled()
    }

    /**
     * firstMove is only ever cleared, so fromPosition keeps the start of the first drag this
     * instance sees; toPosition is overwritten on every move, and returning true tells
     * ItemTouchHelper the move was accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (firstMove) {
            firstMove = false
            fromPosition = viewHolder.adapterPosition
        }
        val from = viewHolder.adapterPosition
        toPosition = target.adapterPosition
        return true;
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

}
