/*
 * Paged clock-in history list with pull-to-refresh and load-more. onCreate wires the views and
 * loads the first page. reload, reached through the companion, sends the same requests. Each
 * request body is a JSON object, with next_data only when loading more, encrypted with AesCodec. A
 * code 0 reply replaces or extends the list and stores the next cursor. Every outcome ends in
 * finishLoading, which closes whichever refresh or load-more indicator is active and switches
 * between the list and the empty image. Failures leave both the list and the cursor unchanged.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInHistoryAdapter
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory

import app.crypto.aes.AesCodec
import app.network.api.ApiService
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

import clockin.ui.ClockInHistoryBackListener
import clockin.ui.ClockInHistoryRefreshListener

import com.scwang.smart.refresh.layout.constant.RefreshState


import org.json.JSONObject

/**
 * 打卡历史记录页面
 */
class ClockInHistoryActivity : BaseActivity() {

    private var binding: ActivityClockInHistoryBinding? = null

    private var adapter: ClockInHistoryAdapter? = null

    /**
     * The cursor from the last code 0 reply. It is sent only on load-more requests.
     */
    private var nextPageData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClockInHistoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ImmersionBar.with(this)
            .statusBarView(binding!!.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        binding!!.titleBar.setLeftButtonClickListener(ClockInHistoryBackListener(this))
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(ClockInHistoryRefreshListener(this))

        adapter = ClockInHistoryAdapter()
        binding!!.recycler.adapter = adapter
        binding!!.recycler.layoutManager = LinearLayoutManager(this)

        loadHistory(false)
    }

    private fun loadHistory(isLoadMore: Boolean) {
        // No cursor once the list has items means there is no next page; asking without one would
        // append the first page once more.
        if (isLoadMore && nextPageData.isNullOrEmpty() && adapter?.isEmpty() == false) {
            finishLoading(this, true)
            return
        }
        // A refresh, or a load-more without a cursor, sends no next_data, which asks for the first
        // page.
        val jsonObject = JSONObject()
        if (isLoadMore && nextPageData != null) {
            jsonObject.put("next_data", nextPageData)
        }
        val params = AesCodec.encrypt(jsonObject.toString())
        ApiService.getInstance().getClockInHistory(params).enqueue(object : ApiCallback<DTOClockInHistory>() {
            // Network failure and a non-success HTTP response both report false to the refresh
            // layout.
            override fun onFailure(call: Call<ApiResponse<DTOClockInHistory?>?>, t: Throwable) {
                finishLoading(this@ClockInHistoryActivity, false)
            }

            override fun onUnsuccessful(response: Response<ApiResponse<DTOClockInHistory?>?>) {
                finishLoading(this@ClockInHistoryActivity, false)
            }

            // A reply with a non-zero code leaves the list and cursor as they are, but still
            // finishes loading as successful.
            override fun onSuccess(data: DTOClockInHistory?, code: Int, msg: String?) {
                val dto = data as DTOClockInHistory?
                if (code == 0) {
                    // Overwritten on every code 0 reply; a null or empty nextData ends paging.
                    nextPageData = dto?.nextData
                    if (isLoadMore) {
                        adapter?.addData(dto?.list)
                    } else {
                        adapter?.setData(dto?.list)
                    }
                }
                finishLoading(this@ClockInHistoryActivity, true)
            }
        })
    }

    fun reload(isLoadMore: Boolean) = reload(this, isLoadMore)

    companion object {
        @JvmStatic
        fun reload(activity: ClockInHistoryActivity, isLoadMore: Boolean) {
            activity.loadHistory(isLoadMore)
        }

        @JvmStatic
        fun finishLoading(activity: ClockInHistoryActivity, hasNetwork: Boolean) {
            //关闭刷新
            activity.binding?.refreshLayout?.let {
                if (it.state == RefreshState.Refreshing) {
                    it.finishRefresh(hasNetwork)
                }
                if (it.state == RefreshState.Loading) {
                    it.finishLoadMore(hasNetwork)
                }
            }

            //无数据处理
            if (activity.adapter?.isEmpty() == true) {
                activity.binding?.imgNoOrder?.visibility = View.VISIBLE
                activity.binding?.recycler?.visibility = View.GONE
            } else {
                activity.binding?.imgNoOrder?.visibility = View.GONE
                activity.binding?.recycler?.visibility = View.VISIBLE
            }

        }
    }
}
