/*
 * Loads the holiday schedule from the network and shows its year above a list of holiday rows.
 * onCreateView keeps the RecyclerView and the year TextView. onViewCreated attaches a
 * HolidayListAdapter and subscribes to getHolidayList on an IO thread, observing on the main
 * thread. showHolidayList writes the year and hands the holidays to the adapter. onDestroyView
 * disposes the subscription so a late result does not touch views that are gone.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.HolidayListAdapter
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList
import app.network.RetrofitFactory
import d.w.e.f.response.ApiResponse2
import app.network.api.PrayVipApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * <p>
 * 假日列表
 */
class HolidayFragment : Fragment() {

    /**
     * 列表
     */
    var recyclerView: RecyclerView? = null

    /**
     * year 文本
     */
    var yearText: TextView? = null

    /**
     * 适配器
     */
    var adapter: HolidayListAdapter? = null

    /**
     * Holds the running holiday request so that onDestroyView can cancel it.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_holiday_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_holiday_list)
        yearText = view.findViewById(R.id.tv_year)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HolidayListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter

        // 首次使用时创建接口实例
        if (PrayVipApi.apiService == null) {
            // Reuses the service shared on PrayVipApi; another screen may already have created it,
            // in which case the factory is not called again.
            PrayVipApi.apiService = RetrofitFactory.create(PrayVipApi::class.java, "https://api.calendar-service.example")
        }
        val api = PrayVipApi.apiService!!
        disposable = api.getHolidayList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showHolidayList(this, it) }, { onLoadError(it) })
    }

    /**
     * Cancelling first keeps a pending response from writing into yearText or the adapter after
     * the view is destroyed. Setting null lets the next view start a fresh request.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    companion object {
        private fun showHolidayList(festivalListFragment: HolidayFragment, response: ApiResponse2<DTOHolidayList>?) {
            if (response == null) {
                return
            }
            val list = response.data
            if (list == null) {
                return
            }

            // The year value is followed directly by 年. When data is null, the method returns
            // earlier and both the year text and the list keep their old contents.
            festivalListFragment.yearText?.text = "${list.year}年"
            festivalListFragment.adapter?.replaceItems(list.holidays)
        }

        private fun onLoadError(e: Throwable) {

        }
    }
}
