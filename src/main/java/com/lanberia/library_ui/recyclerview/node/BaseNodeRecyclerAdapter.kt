/*
 * Keeps a list of nodes and binds them into RecyclerView rows, passing each holder its node and
 * position and routing the holder's click and long-click callbacks to the adapter's own listener
 * getters. Lookups by position and the item count both go through findNode, which scans the list
 * linearly.
 */
package com.lanberia.library_ui.recyclerview.node

import androidx.recyclerview.widget.RecyclerView
import base.model.Result

abstract class BaseNodeRecyclerAdapter<T:Result<T>,VH:BaseNodeViewHolder<T>>:RecyclerView.Adapter<VH>(){

    private var nodes = mutableListOf<T>()

    /** Replaces the nodes shown; a null list leaves the adapter empty. */
    fun setNodes(list: Collection<T>?) {
        nodes.clear()
        if (list != null) {
            nodes.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first node, in list order, for which the callback is true; a null list or no
     * match gives null.
     */
    fun findNode(list:List<T>?, findCallback:(index:Int,node:T)->Boolean):T?{
        list?.forEachIndexed { index, node ->
            if(findCallback(index,node))
                return node
        }
        return null
    }

    /**
     * An index outside the list matches nothing, so the holder is then bound with a null node.
     */
    private fun getNode(position: Int) = findNode(nodes){ index, _ -> index == position }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getNode(position),position)
        // New listener objects are set on every bind, replacing whatever the recycled holder
        // carried from its previous row.
        holder.setClickListener(object:BaseNodeViewHolder.OnItemClickListener<T>{
            override fun onClick(node: T?, position: Int) {
                getClickListener()?.onClick(node, position)
            }
        })
        holder.setLongClickListener(object:BaseNodeViewHolder.OnItemLongClickListener<T>{
            override fun onLongClick(node: T?, position: Int) {
                getLongClickListener()?.onLongClick(node, position)
            }
        })
        holder.attachMarker(object: BaseNodeViewHolder.NodeMarker<T> {

        })
    }

    override fun getItemCount(): Int {
        var count = 0
        findNode(nodes){ _, _ ->
            count++
            false  //the callback always returns false so every node in nodes is visited and counted
        }
        return count
    }

    fun getClickListener():BaseNodeViewHolder.OnItemClickListener<T>?{
        return null
    }

    fun getLongClickListener():BaseNodeViewHolder.OnItemLongClickListener<T>?{
        return null
    }
}
