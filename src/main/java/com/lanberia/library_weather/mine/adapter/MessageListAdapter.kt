/*
 * Creates the rows of the message list: every view type gets the same inflated message-list layout
 * wrapped in a MessageListViewHolder, so all binding and tap handling lives in that holder.
 */
package com.lanberia.library_weather.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderMessageListBinding

class MessageListAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
        // parent.
        val binding =
            ViewHolderMessageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageListViewHolder(binding)
    }
}
