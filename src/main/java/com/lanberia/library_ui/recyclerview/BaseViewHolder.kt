package com.lanberia.library_ui.recyclerview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc: 列表视图页面基础ViewHolder
 */
abstract class BaseViewHolder : RecyclerView.ViewHolder {

    // 点击ViewItem监听器
    @JvmField
    var viewClickListener: ItemViewClickListener? = null
    @JvmField
    var longClickListener: ItemLongClickListener? = null
    @JvmField
    var clickListener: ItemClickListener? = null

    constructor(itemView: View) : super(itemView) {}

    /**
     * The data and position are captured when the listener is attached, not when the view is
     * clicked.
     */
    fun attachViewClickListener(view: View?, data: Any?, position: Int) {
        view?.setOnClickListener {
            dispatchViewClick(
                this,
                view,
                data,
                position,
                it
            )
        }
    }

    fun setTextOrDefault(tv: TextView?, text: String?, defaultString: String?) {
        // Both null and empty text fall back to defaultString.
        if (!TextUtils.isEmpty(text)) {
            tv?.text = text
        } else {
            tv?.text = defaultString
        }
    }

    /**
     * 绑定控件
     */
    abstract fun bind(item: Any?, position: Int)

    open fun onItemPreClick(item: Any?, position: Int) {}
    open fun onItemPreLongClick() {}

    fun setViewClickListener(listener: ItemViewClickListener?) {
        viewClickListener = listener
    }

    fun setClickListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    fun setLongClickListener(longClickListener: ItemLongClickListener?) {
        this.longClickListener = longClickListener
    }

    /**
     * View 的点击回调
     */
    interface ItemViewClickListener {
        /**
         * @param view 视图
         * @param item 数据
         * @param position postion
         */
        fun onItemViewClick(view: View?, item: Any?, position: Int)
    }

    /**
     * Item 的点击回调
     */
    interface ItemClickListener {
        /**
         * @param item 数据
         * @param position postion
         */
        fun onItemClick(item: Any?, position: Int)
    }

    /**
     * Item 的长按回调
     */
    interface ItemLongClickListener {
        /**
         * @param item 数据
         * @param position postion
         */
        fun onItemLongClick(item: Any?, position: Int)
    }

    /**
     * Item 的点击回调（调用方使用的名称）
     */
    interface OnItemClickListener : ItemClickListener

    /**
     * Item 的长按回调（调用方使用的名称）
     */
    interface OnItemLongClickListener : ItemLongClickListener

    /**
     * 子视图的点击回调，与 [ItemViewClickListener] 走同一条路径
     */
    interface OnItemChildClickListener : ItemViewClickListener {
        fun onItemChildClick(view: View?, item: Any?, position: Int)

        override fun onItemViewClick(view: View?, item: Any?, position: Int) {
            onItemChildClick(view, item, position)
        }
    }

    /**
     * 子视图的点击回调，与 [ItemViewClickListener] 走同一条路径
     */
    interface OnChildClickListener : ItemViewClickListener {
        fun onChildClick(view: View?, data: Any?, position: Int)

        override fun onItemViewClick(view: View?, item: Any?, position: Int) {
            onChildClick(view, item, position)
        }
    }

    /**
     * 每次绑定完成后的回调
     */
    interface OnBindListener {
        fun onBind(item: Any?, position: Int)
    }

    companion object {
        /**
         * Does nothing when no view-click listener has been set on this holder.
         */
        fun dispatchViewClick(
            holder: BaseViewHolder,
            itemView: View?,
            item: Any?,
            position: Int,
            eventTarget: View?
        ) {
            if (holder.viewClickListener != null) {
                holder.viewClickListener!!.onItemViewClick(itemView, item, position)
            }
        }

        fun dispatchClick(holder: BaseViewHolder, item: Any?, position: Int, eventTarget: View?) {
            // The pre-click hook always runs, even when no listener is set.
            holder.onItemPreClick(item, position)
            if (holder.clickListener != null) {
                // This reports the holder's layout position at click time, so an item that moved
                // since binding reports its current slot.
                holder.clickListener!!.onItemClick(item, holder.getLayoutPosition())
            }
        }

        fun dispatchLongClick(
            holder: BaseViewHolder,
            item: Any?,
            position: Int,
            eventTarget: View?
        ): Boolean {
            holder.onItemPreLongClick()
            if (holder.longClickListener != null) {
                holder.longClickListener!!.onItemLongClick(item, holder.getLayoutPosition())
            }
            // Returning false leaves the long click unconsumed.
            return false
        }
    }
}
