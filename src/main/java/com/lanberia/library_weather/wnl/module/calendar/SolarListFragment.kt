/*
 * Lists the 24 solar terms in calendar order, starting from 小寒, and highlights and scrolls to one
 * chosen term. newInstance packs a year and an optional term name into the arguments.
 * onViewCreated reads them back, falling back to the current year and to HolidayLookup's name for
 * today, then builds a SolarListAdapter for that year. It then fills the adapter with the fixed
 * term list and, if the chosen term is in it, marks that position as selected.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.SolarListAdapter
import app.almanac.lunar.HolidayLookup
import java.util.Calendar

/**
 * <p>
 * 节气列表
 */
class SolarListFragment : Fragment() {
    /**
     * 列表
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 适配器
     */
    private var adapter: SolarListAdapter? = null

    /**
     * 选中的年
     */
    private var year: Int = 0

    /**
     * 选中的节气
     */
    private var selectedTerm: String? = null

    /**
     * Only the list view is captured here; its adapter depends on arguments read in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_solar_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_solar_list)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The defaults apply only when arguments exist. A fragment created without newInstance
        // keeps year 0 and no selected term.
        try {
            val arguments = arguments
            if (arguments != null) {
                // getInt returns 0 when the key is missing, and newInstance(0, ...) also stores 0,
                // so both cases fall back to the current year.
                year = arguments.getInt(ARG_YEAR)
                if (year == 0) {
                    year = Calendar.getInstance()[Calendar.YEAR]
                }
                selectedTerm = arguments.getString(ARG_SOLAR)
                if (TextUtils.isEmpty(selectedTerm)) {
                    // Whatever name HolidayLookup returns is used only if it equals one of the
                    // entries below; otherwise index stays -1 and no row is highlighted.
                    selectedTerm = HolidayLookup.getHolidayName(Calendar.getInstance())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter takes the year at construction, so the year must be resolved before this
        // line.
        adapter = SolarListAdapter(year)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter

        // The position in this list is the value used for selectedPosition and scrollToPosition.
        // For example, 清明 is at index 6.
        val lists = ArrayList<String>()
        lists.add("小寒")
        lists.add("大寒")
        lists.add("立春")
        lists.add("雨水")
        lists.add("惊蛰")
        lists.add("春分")
        lists.add("清明")
        lists.add("谷雨")
        lists.add("立夏")
        lists.add("小满")
        lists.add("芒种")
        lists.add("夏至")
        lists.add("小暑")
        lists.add("大暑")
        lists.add("立秋")
        lists.add("处暑")
        lists.add("白露")
        lists.add("秋分")
        lists.add("寒露")
        lists.add("霜降")
        lists.add("立冬")
        lists.add("小雪")
        lists.add("大雪")
        lists.add("冬至")
        var index = -1
        // TextUtils.equals accepts null, so a null selectedTerm matches nothing. The first equal
        // entry wins.
        for (i in lists.indices) {
            if (TextUtils.equals(lists[i], selectedTerm)) {
                index = i
                break
            }
        }
        adapter?.replaceItems(lists)
        // The check is index >= 0, so 小寒 at index 0 is highlighted and scrolled to, while a term
        // that is not found (-1) is not.
        if (index >= 0) {
            adapter?.selectedPosition = index
            // The items were already replaced, so this refresh redraws the rows with the selected
            // position applied.
            adapter?.notifyDataSetChanged()
            recyclerView?.scrollToPosition(index)
        }
    }

    companion object {
        /**
         * 年份参数
         */
        private const val ARG_YEAR = "arg_year"

        /**
         * 节气参数
         */
        private const val ARG_SOLAR = "arg_solar"

        /**
         * 新建实例
         *
         * @param year 年份
         * @param solarTerm 节气
         * @return 节气列表页面
         */
        fun newInstance(year: Int, solarTerm: String?): SolarListFragment {
            // A null term is left out of the bundle, so onViewCreated falls back to today's name.
            // Year 0 likewise falls back to the current year.
            val fragment = SolarListFragment()
            val args = Bundle()
            args.putInt(ARG_YEAR, year)
            if (solarTerm != null) {
                args.putString(ARG_SOLAR, solarTerm)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
