package com.lanberia.library_ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc: RecyclerView基础适配器
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * init sets this to an empty list, and ensureItemList recreates it if it is ever null.
     */
    @JvmField
    var items: MutableList<Any?>? = null
    @JvmField
    var viewClickListener: BaseViewHolder.ItemViewClickListener? = null // 点击ViewItem监听器
    @JvmField
    var clickListener: BaseViewHolder.ItemClickListener? = null // 点击Item监听器
    @JvmField
    var longClickListener: BaseViewHolder.ItemLongClickListener? = null // 长按监听器
    @JvmField
    var bindListener: BaseViewHolder.OnBindListener? = null // 绑定完成监听器

    init {
        items = ArrayList()
    }

    /**
     * 追加数据到List
     */
    fun addItems(list: Collection<Any?>?) {
        ensureItemList()
        if (list != null) {
            val count = itemCount
            items?.addAll(list)
            // count is read before addAll so the insertion starts at the old end. For example, 3
            // existing items plus 2 new ones notifies an insert at index 3 with a size of 2.
            notifyItemRangeInserted(count, list.size)
            notifyItemRangeChanged(count, list.size)
        }
    }

    /**
     * 插入数据到List
     */
    fun insertItems(position: Int, list: Collection<Any?>) {
        ensureItemList()
        items?.addAll(position, list)
        notifyItemRangeInserted(position, list.size)
        notifyItemRangeChanged(position, list.size)
    }

    /**
     * 插入到List某个索引位置
     */
    fun insertItem(position: Int, item: Any?) {
        // Negative positions are ignored. A position past the list size makes add throw.
        if (position < 0) {
            return
        }
        ensureItemList()
        if (item != null) {
            items?.add(position, item)
        }
        notifyItemInserted(position)
        notifyItemRangeChanged(position, 1)
    }

    /**
     * 确保数据源存在
     */
    fun ensureItemList() {
        if (items == null) {
            items = ArrayList()
        }
    }

    fun getItem(position: Int): Any? {
        var item: Any? = null
        val itemSize = itemCount
        // Out-of-range positions return null instead of throwing.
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

    /**
     * The listeners are set again on every bind, so a recycled holder reports the item and
     * callbacks of its current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            onBindViewHolder(holder, position)
        }
    }

    open fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: Any? = getItem(position)
        holder.itemView.setOnClickListener {
            BaseViewHolder.dispatchClick(holder, item, position, it);
        }
        holder.itemView.setOnLongClickListener {
            BaseViewHolder.dispatchLongClick(holder, item, position, it);
        }
        holder.bind(item, position)
        // The adapter's listener fields are checked at click time, so a listener set after binding
        // still receives clicks.
        holder.setClickListener(object : BaseViewHolder.ItemClickListener {
            override fun onItemClick(item: Any?, position: Int) {
                if (clickListener != null) {
                    clickListener!!.onItemClick(item, position)
                }
            }
        })
        holder.setLongClickListener(object : BaseViewHolder.ItemLongClickListener {
            override fun onItemLongClick(item: Any?, position: Int) {
                if (longClickListener != null) {
                    longClickListener!!.onItemLongClick(item, position)
                }
            }
        })
        holder.setViewClickListener(object : BaseViewHolder.ItemViewClickListener {
            override fun onItemViewClick(view: View?, item: Any?, position: Int) {
                if (viewClickListener != null) {
                    viewClickListener!!.onItemViewClick(view, item, position)
                }
            }
        })
        bindListener?.onBind(item, position)
    }

    /**
     * 刷新单个子项
     *
     * @param position 子项在RecyclerView中的位置(绝对位置)
     */
    fun refreshItem(position: Int) {
        if (position <= itemCount - 1 && position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * 移除某个Item
     */
    fun removeItem(position: Int) {
        ensureItemList()
        if (position < if (items == null) 0 else items!!.size) {
            items?.removeAt(position)
            // Removing an item shifts every later index, so the whole list is refreshed.
            notifyDataSetChanged()
        }
    }

    /**
     * 批量移除
     */
    fun removeItems(mList: List<Any?>, position: Int) {
        if (!mList.isEmpty()) {
            ensureItemList()
            if (position < itemCount) {
                // removeAll removes every element equal to one in mList, wherever it sits. The
                // notified range still starts at position and spans mList.size.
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
    fun replaceItems(list: Collection<Any?>?) {
        ensureItemList()
        // A null list leaves the adapter empty.
        items?.clear()
        if (list != null) {
            items?.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setClickListener(listener: BaseViewHolder.ItemClickListener?) {
        clickListener = listener
    }

    fun setOnItemClickListener(listener: BaseViewHolder.ItemClickListener?) {
        clickListener = listener
    }

    fun setOnItemLongClickListener(listener: BaseViewHolder.ItemLongClickListener?) {
        longClickListener = listener
    }

    fun setOnBindListener(listener: BaseViewHolder.OnBindListener?) {
        bindListener = listener
    }

    fun setItems(list: Collection<Any?>?) {
        replaceItems(list)
    }
}
