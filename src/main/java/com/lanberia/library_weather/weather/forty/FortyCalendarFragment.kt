/*
 * Shows a forty-day calendar as a seven-column grid, taking its days from the fragment arguments
 * and reporting taps to itemClickListener. The fragment owns the adapter and drives its selection:
 * each click sets mSelectedItem and forces a full rebind, so only the tapped cell is highlighted.
 */
package com.lanberia.library_weather.weather.forty

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.databinding.FragmentFortyCalendarBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty

class FortyCalendarFragment : BaseFragment() {

    private var binding: FragmentFortyCalendarBinding? = null

    var adapter: FortyCalendarItemAdapter? = null

    /**
     * Set by the host; it is called only for taps on DTOFortyItem entries.
     */
    var itemClickListener: ((item: DTOForty.DTOFortyItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFortyCalendarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FortyCalendarItemAdapter()
        binding?.recyclerFortyCalendar?.run {
            adapter = this@FortyCalendarFragment.adapter
            // Seven spans place one week per row, which the holders' row striping relies on.
            layoutManager = GridLayoutManager(activity, 7)
        }

        // Clicking a day marks it as selected and forwards it to the listener
        adapter?.setOnItemClickListener { data, _ ->
            val item = data as? DTOForty.DTOFortyItem
            adapter?.mSelectedItem = item
            // A full rebind is needed because both the old and the new selected cell change
            // background.
            adapter?.notifyDataSetChanged()
            if (item != null) {
                itemClickListener?.invoke(item)
            }
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val list = arguments?.getSerializable("arg_list") as List<DTOForty.DTOFortyItem>
            adapter?.setData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
