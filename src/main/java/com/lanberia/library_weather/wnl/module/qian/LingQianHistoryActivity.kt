/*
 * Shows the paged history of fortune-stick draws for the divination code passed in the "arg_code"
 * intent extra. onCreate sets up the view binding, status bar, title bar, refresh layout and list
 * adapter, then loads the first page. loadHistory posts the AES-encrypted code and page cursor; a
 * non-null reply stores the new cursor and then replaces or appends the adapter's rows. Failures
 * and non-null replies end in finishLoading, which stops both refresh indicators and switches the
 * empty-state view.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityLingQianHistoryBinding
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianHistoryAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory

import app.crypto.aes.AesCodec
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.network.api.ApiService
import app.fortune.answer.LingQianHistoryItemClickListener
import app.fortune.answer.LingQianHistoryRefreshListener
import app.fortune.answer.LingQianHistoryTitleListener


import org.json.JSONObject

/**
 * <p>
 * 求签历史
 *
 */
class LingQianHistoryActivity : BaseActivity() {

    /**
     * Set in onCreate before any other use; nullable, so every later access goes through ?.
     */
    private var binding: ActivityLingQianHistoryBinding? = null

    /**
     * Becomes "" when the extra is missing, so the request body always carries a string.
     */
    private var divinationCode: String? = null

    /**
     * Cursor from the last non-null reply; null until the first one arrives.
     */
    private var nextData: String? = null

    private var adapter: LingQianHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLingQianHistoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ImmersionBar.with(this)
            .statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        // A missing intent or extra falls back to "", so the request can still be built.
        divinationCode = intent?.getStringExtra("arg_code") ?: ""
        binding?.titleBar?.setLeftButtonClickListener(LingQianHistoryTitleListener(this))
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(LingQianHistoryRefreshListener(this))
        adapter = LingQianHistoryAdapter()
        binding?.recyclerHistory?.setAdapter(adapter)
        binding?.recyclerHistory?.setLayoutManager(LinearLayoutManager(this))
        adapter?.setOnItemClickListener(LingQianHistoryItemClickListener(this))

        // The first load is a refresh, so it sends an empty cursor and replaces the adapter's
        // rows.
        loadHistory(true)
    }

    fun loadHistory(refresh: Boolean) {
        // No cursor once the list has items means there is no next page; asking again would append
        // the first page once more.
        if (!refresh && nextData.isNullOrEmpty() && adapter?.isDataEmpty() == false) {
            finishLoading()
            return
        }
        // A refresh always asks for page one with ""; load-more sends the stored cursor, which may
        // be null before any reply.
        val pageData = if (refresh) "" else nextData
        val postJson = JSONObject()
        postJson.put("divination_code", divinationCode)
        postJson.put("next_data", pageData)
        ApiService.ApiServiceHolder.getInstance().postLingQianHistory(
            AesCodec.encrypt(postJson.toString())
        ).enqueue(
            object : ApiCallback<DTOLingQianHistory>() {

                override fun onSuccess(data: DTOLingQianHistory?, code: Int, message: String?) {
                    val dto = data as DTOLingQianHistory?
                    dto?.let {
                        // The cursor is overwritten on every reply, so a page without next_data
                        // makes the guard above stop further load-more calls.
                        this@LingQianHistoryActivity.nextData = dto.nextData
                        if (refresh) {
                            // A refresh replaces all rows; load-more appends the new page after
                            // the existing ones.
                            adapter?.setData(dto.orderList)
                        } else {
                            adapter?.addData(dto.orderList)
                        }
                        finishLoading()
                    }
                }

                // A network failure keeps the current rows and cursor, so the next load-more
                // retries the same page.
                override fun onFailure(call: Call<ApiResponse<DTOLingQianHistory?>?>, t: Throwable) {
                    finishLoading()
                }

                // A non-2xx reply is treated like a network failure: rows and cursor stay as they
                // were.
                override fun onUnsuccessful(response: Response<ApiResponse<DTOLingQianHistory?>?>) {
                    finishLoading()
                }
            }
        )
    }

    private fun finishLoading() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore(true)
        adapter?.let {
            // The no-data view shows only when the adapter has no rows after the load.
            if (it.isDataEmpty()) {
                binding?.linearNoData?.visibility = View.VISIBLE
            } else {
                binding?.linearNoData?.visibility = View.GONE
            }
        }
    }
}
