/*
 * Base view holder that leaves binding of an item to subclasses and carries optional click and
 * long-click listeners. The companion helpers run the holder's pre-click hooks and then notify the
 * listener, so adapters route item-view clicks through them instead of calling listeners directly.
 */
package com.lanberia.library.ad.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表基类ViewHolder
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun onPreClick(item: T?, position: Int) {}
    open fun onPreLongClick() {}

    abstract fun bind(item: T?, position: Int)

    var clickListener: OnItemClickListener<T>? = null

    var longClickListener: OnItemLongClickListener<T>? = null

    interface OnItemClickListener<T> {
        fun onItemClick(item: T?, position: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(item: T?, postion: Int)
    }

    companion object {
        /**
         * onPreClick gets the position passed at bind time, while the listener gets
         * layoutPosition, the row's current position when the click happens, which can differ once
         * rows have moved.
         */
        fun <T> handleClick(holder: BaseViewHolder<T>, data: T?, position: Int, view: View) {
            holder.onPreClick(data, position)
            holder.clickListener?.onItemClick(data, holder.layoutPosition)
        }

        fun <T> handleLongClick(holder: BaseViewHolder<T>, data: T?, position: Int, view: View): Boolean {
            holder.onPreLongClick()
            holder.longClickListener?.run {
                this.onItemLongClick(data, holder.layoutPosition)
            }
            // Returns true when a long-click listener handled the event, so the long click is consumed.
            return holder.longClickListener != null
        }

    }
}
