/*
 * Binds forty-day calendar cells, creating a FortyCalendarItemViewHolder for every position and
 * copying the shared selection into each holder.
 */
package com.lanberia.library_weather.weather.forty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarItemBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty

class FortyCalendarItemAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * Set by the fragment on tap; null means no cell has been chosen yet, which lets a holder fall
     * back to today.
     */
    var mSelectedItem: DTOForty.DTOFortyItem? = null

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        (holder as FortyCalendarItemViewHolder).run {
            // The cast holds because onCreateViewHolder only ever returns this holder type;
            // selection is assigned before the base call so it is in place for binding.
            this.selectedItem = mSelectedItem
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val itemBinding =
            ViewHolderFortyCalendarItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        return FortyCalendarItemViewHolder(itemBinding)
    }
}
