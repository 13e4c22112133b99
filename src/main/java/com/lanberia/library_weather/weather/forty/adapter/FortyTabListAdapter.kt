/*
 * Builds the rows of the 40-day list. `getItemViewType` reads a `viewType` code from each
 * `FortyData` item, and `onCreateViewHolder` turns that code into a holder inflated from its view
 * binding. Codes 2000, 1001, 1002 and 1003 pick the ad, calendar, temperature and rain holders.
 * Any other code, including the 0 given for a null item, falls back to an empty placeholder. Only
 * the calendar holder receives the fragment manager provider, as a lambda rather than a fixed
 * manager.
 */
package com.lanberia.library_weather.weather.forty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderFortyAdBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyRainBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyTempBinding
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyAdViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyCalendarViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyEmptyViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyRainViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyTempViewHolder

/// <summary>
/// Description: 40天Adapter
/// </summary>
class FortyTabListAdapter(
    var fragmentManagerProvider: (() -> FragmentManager?)?
) : BaseRecyclerAdapter<Any, BaseFortyTabViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val data: FortyData? = getItem(position) as FortyData?
        return data?.viewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFortyTabViewHolder {
        when (viewType) {
            // Each binding inflates with `attachToParent` false because RecyclerView attaches the
            // row itself, and attaching here too would give the view a second parent.
            2000 -> return FortyAdViewHolder(ViewHolderFortyAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1001 -> return FortyCalendarViewHolder(fragmentManagerProvider, ViewHolderFortyCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1002 -> return FortyTempViewHolder(ViewHolderFortyTempBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1003 -> return FortyRainViewHolder(ViewHolderFortyRainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        // A bare, unbound View gives unknown codes a row that shows nothing.
        return FortyEmptyViewHolder(View(parent.context))
    }
}
