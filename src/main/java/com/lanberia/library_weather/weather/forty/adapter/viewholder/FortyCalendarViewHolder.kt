/*
 * Lays out the forty-day forecast as a swipeable calendar in a ViewPager, one
 * FortyCalendarFragment per page of 21 Sunday-first day slots, with a year-month header, previous
 * and next arrows and a detail panel for one day. The init block creates the adapter only when
 * fmProvider yields a FragmentManager; otherwise pageAdapter stays null and no pages are built.
 * bind calls paginateWeeks, which splits the list into padded pages, records each page's first
 * real item in dayItems, swaps the adapter's fragments and wires the arrows. updateCalendarPage
 * reads dayItems by page index, so both must stay in the same order.
 */
package com.lanberia.library_weather.weather.forty.adapter.viewholder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarBinding
import com.lanberia.library_weather.weather.forty.FortyCalendarFragment
import com.lanberia.library_weather.weather.forty.adapter.BaseFortyTabViewHolder
import com.lanberia.library_weather.weather.forty.adapter.FortyCalendarPageAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTOFortyItem
import com.lanberia.library_weather.weather.forty.adapter.FortyData
import common.weather.WeatherIconMapper
import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FortyCalendarViewHolder(
    var fmProvider: (() -> FragmentManager?)?,
    var binding: ViewHolderFortyCalendarBinding
) : BaseFortyTabViewHolder(binding.root) {

    /**
     * Null when fmProvider is null or returns null; every use below goes through a safe call.
     */
    var pageAdapter: FortyCalendarPageAdapter? = null

    /**
     * First real forecast item of each page, in page order; updateCalendarPage uses entry i for
     * pager page i.
     */
    val dayItems: MutableList<DTOFortyItem> = mutableListOf()

    init {
        fmProvider?.invoke()?.let { fragmentManager ->
            pageAdapter = FortyCalendarPageAdapter(fragmentManager)
            binding.viewPager.adapter = pageAdapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    updateCalendarPage(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            binding.indicator.setViewPager(binding.viewPager)
        }
    }

    override fun bind(data: Any?, pos: Int) {
        val fortyData = data as FortyData?
        binding.layoutDetail.visibility = View.GONE
        fortyData?.dtoForty?.weatherList?.let { wlList ->
            val singleList = mutableListOf<List<DTOFortyItem>?>()
            // dayItems is rebuilt only when a weather list is present; without one the old entries
            // and pages stay.
            dayItems.clear()
            paginateWeeks(singleList, wlList)
        }
        // Called directly because the page-change listener fires only when the selected page
        // changes, and the pager may already be on page 0.
        updateCalendarPage(0)
        binding.viewPager.currentItem = 0
        binding.btnCloseDetail.setOnClickListener {
            binding.layoutDetail.visibility = View.GONE
            // Passes null to updateItem, the call the day listener uses to mark a chosen item.
            pageAdapter?.updateItem(null)
        }
    }

    /**
     * Does nothing when pos has no entry in dayItems.
     */
    fun updateCalendarPage(pos: Int) {
        if (dayItems.size > pos) {
            val item = dayItems[pos]
            try {
                val currentDate = Date(item.timestamp)
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                // Calendar.MONTH is zero-based, so January reads 0 and is shown as 1月.
                val month = calendar.get(Calendar.MONTH) + 1
                val year = calendar.get(Calendar.YEAR)
                binding.tvYearMonth.text = "${year}年${month}月"
                (pageAdapter?.count ?: 0).let { sum ->
                    if (sum > 1) {
                        // With several pages, page 0 dims and disables previous, the last page
                        // dims and disables next, and middle pages enable both; with zero or one
                        // page both arrows are dimmed and disabled.
                        if (pos <= 0) {
                            binding.ivPrevious.let {
                                it.isEnabled = false
                                it.alpha = 0.5f
                            }
                            binding.ivNext.let {
                                it.isEnabled = true
                                it.alpha = 1f
                            }
                        } else if (pos >= sum - 1) {
                            binding.ivPrevious.let {
                                it.isEnabled = true
                                it.alpha = 1f
                            }
                            binding.ivNext.let {
                                it.isEnabled = false
                                it.alpha = 0.5f
                            }
                        } else {
                            binding.ivPrevious.let {
                                it.isEnabled = true
                                it.alpha = 1f
                            }
                            binding.ivNext.let {
                                it.isEnabled = true
                                it.alpha = 1f
                            }
                        }
                    } else {
                        binding.ivPrevious.let {
                            it.alpha = 0.5f
                            it.isEnabled = false
                        }
                        binding.ivNext.let {
                            it.alpha = 0.5f
                            it.isEnabled = false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing for null. Temperatures are truncated by toInt, so 12.7 and 20.3 show as 12~20°;
     * the date line is the calendar date, three spaces, then lunarMonth and lunarYear when
     * almanacInfo exists.
     */
    fun showItemDetail(item: DTOFortyItem?) {
        item?.let {
            binding.layoutDetail.visibility = View.VISIBLE
            val resId = WeatherIconMapper.getWeatherIconRes(it.weatherCode)
            binding.ivWeatherIcon.setImageResource(resId)
            val lowTemp = it.tempLow.toInt()
            val highTemp = it.tempHigh.toInt()
            binding.tvTemp.text = "$lowTemp~$highTemp°"
            binding.tvWeather.text = it.weatherText
            val builder = StringBuilder()
            builder.append(SimpleDateFormat("yyyy年MM月dd日").format(it.timestamp))
            builder.append("   ")
            it.almanacInfo?.let { info ->
                builder.append(info.lunarMonth)
                builder.append(info.lunarYear)
            }
            binding.tvDate.text = builder
        }
    }

    /**
     * Calendar.DAY_OF_WEEK is 1 for Sunday to 7 for Saturday, so dayOfWeek - 1 placeholders
     * (DTOFortyItem(true)), dated one day apart, go before the first real day. When the list plus
     * that offset exceeds 21 slots, the first 21 - fillGap items fill a page and the rest is paged
     * again, recursing while over 21 items; the final page is padded at the end to 21. A list that
     * fits gets only leading padding.
     */
    fun paginateWeeks(
        results: MutableList<List<DTOFortyItem>?>,
        weatherList: List<DTOFortyItem>
    ) {
        var recursionTemp = weatherList
        if (recursionTemp.isNotEmpty()) {
            try {
                val first = recursionTemp[0]
                val date = Date(first.timestamp)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // Example: 40 days from a Wednesday give 3 placeholders plus 18 days, then 21 days
                // from a Sunday, then 1 day plus 20 placeholders, so three pages.
                if (recursionTemp.size + dayOfWeek > 21) {
                    val previous = ArrayList<DTOFortyItem>()
                    val fillGap = dayOfWeek - 1
                    val gapFinal = 21 - fillGap
                    previous.addAll(recursionTemp.subList(0, gapFinal))
                    dayItems.add(previous[0])
                    for (i in 1..fillGap) {
                        val fillItem = DTOFortyItem(true)
                        fillItem.timestamp = first.timestamp - i * MILLIS_PER_DAY
                        previous.add(0, fillItem)
                    }
                    results.add(previous)
                    val next = ArrayList<DTOFortyItem>()
                    next.addAll(recursionTemp.subList(gapFinal, recursionTemp.size))
                    if (next.size > 21) {
                        paginateWeeks(results, next)
                    } else {
                        dayItems.add(next[0])
                        val size = next.size
                        val end = next[next.size - 1]
                        val gap = 21 - size
                        for (i in 1..gap) {
                            val fillEndItem = DTOFortyItem(true)
                            fillEndItem.timestamp = end.timestamp + i * MILLIS_PER_DAY
                            next.add(fillEndItem)
                        }
                        results.add(next)
                    }
                } else {
                    val previous = ArrayList<DTOFortyItem>()
                    previous.addAll(recursionTemp)
                    dayItems.add(previous[0])
                    val fillGap = dayOfWeek - 1
                    for (i in 1..fillGap) {
                        val fillItem = DTOFortyItem(true)
                        fillItem.timestamp = first.timestamp - i * MILLIS_PER_DAY
                        previous.add(0, fillItem)
                    }
                    results.add(previous)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each recursion level runs this block on the shared results list, so the outermost call
        // rebuilds the fragments last and its set is the one kept.
        pageAdapter?.run {
            val workingList = results
            val listener = fun(event: DTOFortyItem) {
                showItemDetail(event)
                pageAdapter?.updateItem(event)
            }
            val pages = mutableListOf<FortyCalendarFragment>()
            for (v in workingList) {
                val args = Bundle()
                if (v != null) {
                    // A null page leaves the bundle without an arg_list entry.
                    args.putSerializable("arg_list", v as Serializable)
                }
                val fragment = FortyCalendarFragment()
                fragment.arguments = args
                fragment.itemClickListener = listener
                pages.add(fragment)
            }
            // Old fragments are removed with commitNow so they leave the FragmentManager before
            // the new list replaces them.
            if (fragments != null) {
                var transaction = fragmentManager?.beginTransaction()
                for (fg in fragments.orEmpty()) {
                    transaction?.remove(fg)
                }
                transaction?.commitNow()
                fragmentManager?.executePendingTransactions()
            }
            fragments = pages
            notifyDataSetChanged()
        }
        // show the detail of today's entry, if the list contains it
        if (recursionTemp.isNotEmpty()) {
            // The top-level call scans the whole list, a recursive call only its sublist; the
            // first item that TimeUtils.isToday accepts opens the detail panel.
            for (item in recursionTemp) {
                if (item != null && TimeUtils.isToday(Date(item.timestamp))) {
                    showItemDetail(item)
                    break
                }
            }
        }
        // Listeners are set again on each call, replacing earlier ones; previous moves back one
        // page unless on page 0.
        binding.ivPrevious.setOnClickListener {
            pageAdapter?.count?.let { sum ->
                if (sum > 1) {
                    val cur = binding.viewPager.currentItem
                    if (cur >= 1) {
                        binding.viewPager.setCurrentItem(cur - 1, true)
                    }
                }
            }
        }
        binding.ivNext.setOnClickListener {
            val totalCount = pageAdapter?.count ?: 0
            val cur = binding.viewPager.currentItem
            // With no adapter totalCount is 0, so next does nothing.
            if (cur < totalCount - 1) {
                binding.viewPager.setCurrentItem(cur + 1, true)
            }
        }
        binding.indicator.updateCurrentItem()
    }

    val MILLIS_PER_SECOND = 1000
    val MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60
    val MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60
    /**
     * 86,400,000 ms as an Int; the padding loops multiply it by at most 20, which stays below
     * Int.MAX_VALUE.
     */
    val MILLIS_PER_DAY = MILLIS_PER_HOUR * 24
}
