/*
 * Generic RecyclerView adapter that keeps its items in a nullable mutable list. Each add, insert,
 * remove or replace call changes that list and then sends the matching change notifications.
 * onBindViewHolder gives each holder small forwarding objects that read the adapter's listener
 * fields only when an event fires, so replacing a listener later takes effect without rebinding.
 * setData, setItems, addData, data, item, isDataEmpty and ensureItems are aliases of the core
 * methods.
 */
package com.lanberia.library_ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc: RecyclerView基础适配器
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>(){
    @JvmField
    var items: MutableList<T>? = null
    @JvmField
    var viewClickListener: BaseViewHolder.ItemViewClickListener<T>? = null // 点击ViewItem监听器
    private var onItemClickListener: BaseViewHolder.ItemClickListener<T>? = null // 点击Item监听器
    private var onItemLongClickListener: BaseViewHolder.ItemLongClickListener<T>? = null // 长按监听器
    private var onBindListener: BaseViewHolder.OnBindListener? = null // 绑定完成监听器

    init {
        items = ArrayList()
    }

    /**
     * 追加数据到List
     */
    fun addItems(list: Collection<T>?) {
        ensureItemList()
        if (list != null) {
            // The old count is captured before addAll so the inserted range starts at the old end.
            // With 5 items plus 3 new ones, positions 5 to 7 are reported.
            val count = itemCount
            items?.addAll(list)
            notifyItemRangeInserted(count, list.size)
            notifyItemRangeChanged(count, list.size)
        }
    }

    /**
     * 插入数据到List
     */
    fun insertItems(position: Int, list: Collection<T>) {
        ensureItemList()
        // There is no bounds check here, so an ArrayList throws IndexOutOfBoundsException for a
        // position outside 0..size.
        items?.addAll(position, list)
        notifyItemRangeInserted(position, list.size)
        notifyItemRangeChanged(position, list.size)
    }

    /**
     * 插入到List某个索引位置
     */
    fun insertItem(position: Int, item: T?) {
        // Negative positions and null items are ignored. A position above the size still reaches
        // add, and an ArrayList throws on it.
        if (position < 0) {
            return
        }
        ensureItemList()
        if (item != null) {
            items?.add(position, item)
            notifyItemInserted(position)
            notifyItemRangeChanged(position, 1)
        }
    }

    /**
     * 确保数据源存在
     */
    private fun ensureItemList() {
        if (items == null) {
            items = ArrayList()
        }
    }

    val item: MutableList<T>?
        get() = items

    fun getItem(position: Int): T? {
        var item: T? = null
        val itemSize = itemCount
        // Out-of-range positions yield null. With 3 items, position 3 passes this check but fails
        // the size - 1 check below.
        if (position <= itemSize && position >= 0) {
            val size = if (items == null) 0 else items!!.size
            if (position <= size - 1) {
                item = items!![position]
            }
        }
        return item
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The item and position are captured at bind time, and each bind replaces the itemView's
        // previous click and long-click handlers.
        val item: T? = getItem(position)
        holder.itemView.setOnClickListener {
            BaseViewHolder.dispatchClick(holder, item, position, it);
        }
        holder.itemView.setOnLongClickListener {
            BaseViewHolder.dispatchLongClick(holder, item, position, it);
        }
        holder.bind(item, position)
        // Each forwarder reads the adapter field when the event fires, so a null listener is a
        // silent no-op.
        holder.setClickListener(object : BaseViewHolder.ItemClickListener<T> {
            override fun onItemClick(item: T?, position: Int) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(item, position)
                }
            }
        })
        holder.setLongClickListener(object : BaseViewHolder.ItemLongClickListener<T> {
            override fun onItemLongClick(item: T?, position: Int) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener!!.onItemLongClick(item, position)
                }
            }
        })
        holder.setViewClickListener(object : BaseViewHolder.ItemViewClickListener<T> {
            override fun onItemViewClick(view: View?, item: T?, position: Int) {
                if (viewClickListener != null) {
                    viewClickListener!!.onItemViewClick(view, item, position)
                }
            }
        })
        // Runs last, after the holder has bound its views and received its listeners.
        onBindListener?.onBind(item, position)
    }

    /**
     * 刷新单个子项
     *
     * @param position 子项在RecyclerView中的位置(绝对位置)
     */
    fun refreshItem(position: Int) {
        // Positions outside 0..itemCount-1 are ignored rather than passed to notifyItemChanged.
        if (position <= itemCount - 1 && position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * 移除某个Item
     */
    fun removeItem(position: Int) {
        ensureItemList()
        // Only the upper bound is checked; a negative position reaches removeAt, which throws. A
        // full data-set refresh follows every removal.
        if (position < if (items == null) 0 else items!!.size) {
            items?.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * 批量移除
     */
    fun removeItems(mList: List<T>, position: Int) {
        // The notifications assume the removed elements sit contiguously from position, since
        // removeAll drops every equal element wherever it is in the list.
        if (!mList.isEmpty()) {
            ensureItemList()
            if (position < itemCount) {
                items?.removeAll(mList)
                notifyItemRangeRemoved(position, mList.size)
                notifyItemRangeChanged(position, mList.size)
            }
        }
    }

    /**
     * 更新数据源后调用此方法，将新数据重新塞到Adapter里面。
     *
     */
    fun replaceItems(list: Collection<T>?) {
        ensureItemList()
        // The existing list object is cleared in place, so a reference held through data or items
        // sees the change. Passing that same list in leaves it empty.
        items?.clear()
        if (list != null) {
            items?.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * This and setOnItemClickListener write the same field.
     */
    fun setClickListener(listener: BaseViewHolder.ItemClickListener<T>) {
        onItemClickListener = listener
    }

    fun setOnItemClickListener(listener: BaseViewHolder.ItemClickListener<T>?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: BaseViewHolder.ItemLongClickListener<T>?) {
        onItemLongClickListener = listener
    }

    fun setOnBindListener(listener: BaseViewHolder.OnBindListener?) {
        onBindListener = listener
    }

    fun ensureItems() = ensureItemList()

    @Suppress("UNCHECKED_CAST")
    fun setData(list: Collection<*>?) = replaceItems(list as Collection<T>?)

    fun setItems(list: Collection<*>?) = setData(list)

    @Suppress("UNCHECKED_CAST")
    fun addData(list: Collection<*>?) = addItems(list as Collection<T>?)

    val data: MutableList<T>?
        get() = items

    fun isDataEmpty(): Boolean = isEmpty()
}
