/*
 * Base view holder that stores an item-click, a long-click and a child-view-click listener and
 * routes events to them through the companion's dispatch functions. The adapter sets these
 * listeners and the itemView handlers at bind time. dispatchClick and dispatchLongClick run the
 * holder's own overridable hook before the listener. attachViewClickListener lets a subclass send
 * any child view's clicks through the view-click listener. Subclasses fill their views by
 * overriding bind or bindData, and the Any?-typed interfaces map differently named callbacks onto
 * these same paths.
 */
package com.lanberia.library_ui.recyclerview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc: 列表视图页面基础ViewHolder
 */
abstract class BaseViewHolder<T> : RecyclerView.ViewHolder {

    // 点击ViewItem监听器
    private var viewClickListener: ItemViewClickListener<T>? = null
    /**
     * These listeners are replaced by the adapter on every bind, so values set elsewhere are
     * overwritten.
     */
    private var longClickListener: ItemLongClickListener<T>? = null
    private var clickListener: ItemClickListener<T>? = null

    constructor(itemView: View) : super(itemView) {}

    /**
     * Meant to be called from bind for child views. It replaces any click listener already on the
     * view and reports the data and position given at this call.
     */
    fun attachViewClickListener(view: View?, data: T?, position: Int) {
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

    fun setText(tv: TextView?, text: String?, defaultString: String?) = setTextOrDefault(tv, text, defaultString)

    fun setTextOrDefault(tv: TextView?, text: String?, defaultString: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the default; a null
        // TextView makes this a no-op.
        if (!TextUtils.isEmpty(text)) {
            tv?.text = text
        } else {
            tv?.text = defaultString
        }
    }

    /**
     * 绑定控件
     */
    open fun bind(item: T?, position: Int) = bindData(item, position)

    /**
     * 绑定数据（子类覆写 bind 或 bindData 之一）
     */
    open fun bindData(item: T?, position: Int) {}

    /**
     * By default this forwards to onItemClick. An override that skips super stops onItemClick from
     * running.
     */
    open fun onItemPreClick(item: T?, position: Int) = onItemClick(item, position)

    /**
     * 条目被点击（子类覆写 onItemPreClick 或 onItemClick 之一）
     */
    open fun onItemClick(item: T?, position: Int) {}
    /**
     * This hook runs before the long-click listener but has no effect on dispatchLongClick's
     * return value.
     */
    open fun onItemPreLongClick() {}

    fun setViewClickListener(listener: ItemViewClickListener<T>?) {
        viewClickListener = listener
    }

    fun setClickListener(listener: ItemClickListener<T>?) {
        clickListener = listener
    }

    fun setLongClickListener(longClickListener: ItemLongClickListener<T>?) {
        this.longClickListener = longClickListener
    }

    /**
     * View 的点击回调
     */
    interface ItemViewClickListener<in T> {
        /**
         * @param view 视图
         * @param item 数据
         * @param position postion
         */
        fun onItemViewClick(view: View?, item: T?, position: Int)
    }

    /**
     * Item 的点击回调
     */
    fun interface ItemClickListener<in T> {
        /**
         * @param item 数据
         * @param position postion
         */
        fun onItemClick(item: T?, position: Int)
    }

    /**
     * Item 的长按回调
     */
    interface ItemLongClickListener<in T> {
        /**
         * @param item 数据
         * @param position postion
         */
        fun onItemLongClick(item: T?, position: Int)
    }

    /** Item 的点击回调（调用方使用的名称） */
    interface OnItemClickListener : ItemClickListener<Any?>

    /** Item 的长按回调（调用方使用的名称） */
    interface OnItemLongClickListener : ItemLongClickListener<Any?>

    /** 子视图的点击回调，与 [ItemViewClickListener] 走同一条路径 */
    interface OnItemChildClickListener : ItemViewClickListener<Any?> {
        fun onItemChildClick(view: View?, item: Any?, position: Int)

        /**
         * The default forwards to onItemChildClick, so an implementation only supplies that
         * method.
         */
        override fun onItemViewClick(view: View?, item: Any?, position: Int) = onItemChildClick(view, item, position)
    }

    /** 子视图的点击回调，与 [ItemViewClickListener] 走同一条路径 */
    interface OnChildClickListener : ItemViewClickListener<Any?> {
        fun onChildClick(view: View?, data: Any?, position: Int)

        /**
         * Same forwarding as above, so only onChildClick needs implementing.
         */
        override fun onItemViewClick(view: View?, item: Any?, position: Int) = onChildClick(view, item, position)
    }

    /** 每次绑定完成后的回调 */
    interface OnBindListener {
        /**
         * Called by the adapter after every bind, with the item typed as Any?.
         */
        fun onBind(item: Any?, position: Int)
    }

    companion object {
        /**
         * The listener receives the itemView argument, which is the child view passed to
         * attachViewClickListener.
         */
        fun <T : Any?> dispatchViewClick(
            holder: BaseViewHolder<T>,
            itemView: View?,
            item: T?,
            position: Int,
            eventTarget: View?
        ) {
            if (holder.viewClickListener != null) {
                holder.viewClickListener!!.onItemViewClick(itemView, item, position)
            }
        }

        /**
         * The hook gets the bind-time position, while the listener gets the current layout
         * position. These differ if items moved since binding, e.g. bound at 4 with one insertion
         * above gives 4 and 5.
         */
        fun <T> dispatchClick(holder: BaseViewHolder<T>, item: T?, position: Int, eventTarget: View?) {
            holder.onItemPreClick(item, position)
            if (holder.clickListener != null) {
                holder.clickListener!!.onItemClick(item, holder.getLayoutPosition())
            }
        }

        fun <T> dispatchLongClick(
            holder: BaseViewHolder<T>,
            item: T?,
            position: Int,
            eventTarget: View?
        ): Boolean {
            holder.onItemPreLongClick()
            if (holder.longClickListener != null) {
                holder.longClickListener!!.onItemLongClick(item, holder.getLayoutPosition())
                // Returning true consumes the long press; returning false lets the ordinary click
                // still fire on release.
                return true
            }
            return false
        }
    }
}
