/*
 * Loads the festival list from the network and shows it in a RecyclerView. onCreateView keeps the
 * list view. onViewCreated attaches a vertical LinearLayoutManager and a FestivalListAdapter, then
 * starts getFestivalList on an IO thread and delivers the result on the main thread. The
 * companion's showFestivalList copies the response list into the adapter. onDestroyView disposes
 * the request so that a late response is not delivered after the view is gone.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.FestivalListAdapter
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean
import app.network.RetrofitFactory
import d.w.e.f.response.ApiResponse2
import app.network.api.PrayVipApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * <p>
 * 节日列表
 */
class FestivalListFragment : Fragment() {

    /**
     * 列表
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 适配器
     */
    private var adapter: FestivalListAdapter? = null

    /**
     * 节日列表请求
     */
    private var festivalListDisposable: Disposable? = null

    /**
     * Only the RecyclerView is looked up here; the adapter and layout manager are attached in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_festival_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_festival_list)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FestivalListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter

        // 首次使用时创建接口实例
        if (PrayVipApi.apiService == null) {
            // The service is stored on PrayVipApi and shared with other screens such as
            // HolidayFragment, so the factory runs only while that field is still null.
            PrayVipApi.apiService = RetrofitFactory.create(PrayVipApi::class.java, "https://api.calendar-service.example")
        }
        val api = PrayVipApi.apiService!!
        // The Disposable is kept for onDestroyView. The fragment is passed to the handler
        // explicitly because the handlers live in the companion.
        festivalListDisposable = api.getFestivalList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showFestivalList(this, it) }, { onLoadError(it) })
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops a pending response from reaching the adapter
        // of a destroyed view. Resetting to null lets a recreated view start a fresh request.
        festivalListDisposable?.dispose()
        festivalListDisposable = null
        super.onDestroyView()
    }

    companion object {
        /**
         * A null response or null data leaves the current rows untouched. Otherwise the adapter's
         * items are replaced by data.list.
         */
        private fun showFestivalList(festivalListFragment: FestivalListFragment, response: ApiResponse2<FestivalListBean>?) {
            if (response == null) {
                return
            }
            val list = response.data
            if (list == null) {
                return
            }

            festivalListFragment.adapter?.replaceItems(list.list)
        }

        private fun onLoadError(e: Throwable) {

        }
    }
}
