/*
 * Base holder for node rows: bind installs click and long-click handlers on the item view, then
 * hands the node to the subclass's bindData. Each handler runs its onBefore hook first, then
 * forwards the node and the holder's current layoutPosition to the listener the adapter last set.
 */
package com.lanberia.library_ui.recyclerview.node

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.model.Result

abstract class BaseNodeViewHolder<T:Result<T>>: RecyclerView.ViewHolder{

    protected constructor(itemView: View) : super(itemView)

    interface OnItemClickListener<T> {
        fun onClick(node:T?,position:Int)
    }

    interface OnItemLongClickListener<T> {
        fun onLongClick(node:T?,position:Int)
    }

    private var clickListener:OnItemClickListener<T>?=null
    private var longClickListener:OnItemLongClickListener<T>?=null

    fun bind(node:T?,position: Int) {
        itemView.setOnClickListener {
            onBeforeClick()
            clickListener?.onClick(node,layoutPosition)
        }
        itemView.setOnLongClickListener {
            onBeforeLongClick()
            longClickListener?.onLongClick(node,layoutPosition)
            // Returning false leaves the long press unconsumed, so the view may still deliver its
            // ordinary click on release.
            false
        }
        return bindData(node,position)
    }

    fun setClickListener(listener:OnItemClickListener<T>){
        clickListener = listener
    }

    fun setLongClickListener(listener:OnItemLongClickListener<T>){
        longClickListener = listener
    }

    protected abstract fun bindData(node:T?,position: Int)

    open fun onBeforeClick(){}

    open fun onBeforeLongClick(){}

    interface NodeMarker<T>

    fun attachMarker(marker:NodeMarker<T>){

    }
}
