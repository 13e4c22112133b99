/*
 * RecyclerView adapter base that keeps an untyped item list and binds it into BaseViewHolder
 * subclasses. appendItems adds to the end with range notifications, replaceItems swaps everything
 * and redraws the whole list, and getItem returns null instead of throwing for bad positions.
 * onBindViewHolder attaches click and long-click handlers that route through BaseViewHolder's
 * companion helpers to the holder's listeners.
 */
package com.lanberia.library.ad.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView
import app.ad.widget.listener.AdapterClickListener
import app.ad.widget.listener.AdapterLongClickListener

/**
 * 列表基类适配器
 */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<Any?>? = ArrayList()
        private set

    fun getItem(position: Int): Any? {
        // The first check lets position == itemCount through; the size check then catches it, e.g.
        // with 3 items position 3 gives 3 > 2 and returns null.
        if (position > itemCount || position < 0) {
            return null
        }
        val max = items?.size ?: 0
        if (position > max - 1) {
            return null
        }
        return items?.get(position)
    }

    /**
     * 静默刷新
     */
    fun appendItems(items: Collection<Any?>?) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        if (null != items) {
            // The old size is taken before addAll so the notified range starts at the first new
            // row: 5 items plus 3 new ones notifies positions 5 to 7.
            val oldSize = itemCount
            this.items?.addAll(items)
            notifyItemRangeInserted(oldSize, items.size)
            notifyItemRangeChanged(oldSize, items.size)
        }
    }

    /**
     * 替换数据并且刷新
     */
    fun replaceItems(items: Collection<Any?>?) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        this.items?.clear()
        if (null != items) {
            this.items?.addAll(items)
        }
        // A full data-set change is needed because any number of rows may have been removed or
        // replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Every view holder must extend BaseViewHolder or the cast throws; the listeners are assigned
     * after bind, which is fine because the click lambdas read them only when a click happens.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as BaseViewHolder<Any>)?.apply {
            itemView.setOnClickListener { view ->
                BaseViewHolder.Companion.handleClick(this@apply, item, position, view)
            }
            itemView.setOnLongClickListener { view ->
                BaseViewHolder.Companion.handleLongClick(this@apply, item, position, view)
            }
            this.bind(item, position)
            this.clickListener = AdapterClickListener(this@BaseAdapter)
            this.longClickListener = AdapterLongClickListener(this@BaseAdapter)
        }
    }
}
