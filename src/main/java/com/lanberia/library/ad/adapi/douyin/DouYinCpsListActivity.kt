/*
 * Shows a product feed in a two-column staggered list with pull-to-refresh and load-more, plus a
 * four-column grid and a tappable top banner that come from a separate request. onCreate builds
 * the views, starts the grid request and requests the first feed page at once, so the two requests
 * run side by side. Feed paging is driven by the nextData token that each successful response
 * stores for the next load-more. Every feed outcome, and a failed grid request, ends through
 * updateRefreshState, which stops both the refresh and the load-more indicators.
 */
package com.lanberia.library.ad.adapi.douyin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library.ad.R
import com.lanberia.library.ad.adapi.douyin.adapter.DouYinCpsGridAdapter
import com.lanberia.library.ad.adapi.douyin.adapter.DouYinCpsListAdapter
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsGrid
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsList
import com.lanberia.library.ad.databinding.AdActivityDouyinCpsListBinding
import com.lanberia.library.ad.webview.AdWebViewActivity
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import ad.cps.CpsListCallback
import ad.cps.CpsRefreshListener
import app.ad.config.AppContext
import app.crypto.aes.AesCodec
import app.ad.image.ImageUtils
import app.ad.net.callback.ApiResponseCallback
import app.http.ApiService
import com.lanberia.library.ad.net.data.ApiAdResponse
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

class DouYinCpsListActivity : Activity() {

    private var listAdapter: DouYinCpsListAdapter? = null
    var gridAdapter: DouYinCpsGridAdapter? = null
    /**
     * Starts as null, so a load-more before any successful feed response ends at once without a
     * request.
     */
    private var nextData: String? = null // 下一页所需参数
    /**
     * Set only when a grid response succeeds; until then a tap on the banner does nothing.
     */
    var topBanner: DTODouYinCpsGrid.DTODouYinCpsTopBanner? = null
    var binding: AdActivityDouyinCpsListBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdActivityDouyinCpsListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ImmersionBar.with(this).statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        //设置RecyclerView布局 ---- 瀑布流
        listAdapter = DouYinCpsListAdapter()
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With gap handling off, the layout manager does not move items on its own to close gaps
        // between the two columns.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerList?.apply {
            adapter = listAdapter
            setLayoutManager(layoutManager)
        }
        binding?.recyclerList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Clearing the span assignments on each scroll-state change makes the next layout
                // pass assign items to columns again.
                layoutManager.invalidateSpanAssignments()
            }
        })
        // The listener gets this activity, and reloadProducts and updateRefreshState are public so
        // that outside classes can call them.
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(CpsRefreshListener(this))

        gridAdapter = DouYinCpsGridAdapter()
        binding?.recyclerGird?.apply {
            adapter = gridAdapter
            this.layoutManager = GridLayoutManager(this@DouYinCpsListActivity, 4)
        }

        // 监听点击事件
        binding?.imgWebBack?.setOnClickListener {
            finish()
        }
        binding?.imgTopBanner?.setOnClickListener {
            val banner = topBanner
            if (banner != null) {
                // jumpType 1 opens the in-app web view and 2 fires the deeplink; any other value,
                // or a null banner, is ignored.
                when (banner.jumpType) {
                    1 -> {
                        // The application context is used instead of this activity, so the check
                        // below adds NEW_TASK, which starting from a non-Activity context
                        // requires; a null h5 URL is still passed as the extra.
                        val context: Context? = AppContext.application
                        val url = banner.stations?.h5
                        val title = banner.title ?: "商城"
                        if (context != null) {
                            val intent = Intent(context, AdWebViewActivity::class.java)
                            intent.putExtra("arg_url", url)
                            intent.putExtra("arg_title", title)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        }
                    }
                    2 -> {
                        // startActivity throws when no installed app handles the deeplink URI; the
                        // catch only prints the stack trace.
                        try {
                            val deeplink = banner.stations?.deeplink
                            if (deeplink != null) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val application = AppContext.application
                                application?.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // On Android 10 and above the OAID is fetched asynchronously and passed to loadGridData;
        // older versions send the IMEI and Android ID, and CpsListCallback handles that response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(this) { oaid -> loadGridData(oaid) }
        } else {
            val jsonObject = JSONObject()
            jsonObject.putOpt("imei", DeviceConfig.getImei(this))
            jsonObject.putOpt("android_id", DeviceConfig.getAndroidId(this))
            jsonObject.putOpt("os", "android")
            val paramsStr = jsonObject.toString()
            // Every request body is the JSON parameters encrypted with AesCodec.
            val body = AesCodec.encrypt(paramsStr)
            ApiService.ApiServiceHolder.getInstance().douyinGrid(body).enqueue(
                CpsListCallback(this)
            )
        }
        reloadProducts(true)

        val intent = this.intent
        if (intent != null) {
            // A missing title becomes an empty string, so both null and empty fall back to the
            // default heading.
            var title = intent.getStringExtra("arg_title")
            if (title == null) title = ""
            if (TextUtils.isEmpty(title)) {
                binding?.tvTitle?.text = "商城"
            } else {
                binding?.tvTitle?.text = title
            }
        }
    }

    /**
     * Posting to the main looper runs the request setup and its adapter updates on the UI thread,
     * whatever thread the OAID callback uses.
     */
    private fun loadGridData(oaid: String?) {
        Handler(Looper.getMainLooper()).post {
            val jsonObject = JSONObject()
            jsonObject.putOpt("oaid", oaid)
            jsonObject.putOpt("os", "android")
            val paramsStr = jsonObject.toString()
            val body = AesCodec.encrypt(paramsStr)
            ApiService.ApiServiceHolder.getInstance().douyinGrid(body).enqueue(object : ApiResponseCallback<DTODouYinCpsGrid?>() {
                override fun onApiSuccess(data: DTODouYinCpsGrid?, code: Int, msg: String?) {
                    gridAdapter?.replaceItems(data?.list)
                    ImageUtils.loadUrlImage(binding?.imgTopBanner, data?.topBanner?.imgUrl)
                    topBanner = data?.topBanner
                }

                override fun onFailure(call: Call<ApiAdResponse<DTODouYinCpsGrid?>>, t: Throwable) {
                    // A failed grid request also stops the feed indicators, but an HTTP error
                    // leaves them as they are.
                    updateRefreshState(false)
                }

                override fun onHttpError(response: Response<ApiAdResponse<DTODouYinCpsGrid?>>) {
                }
            })
        }
    }

    /**
     * With isRefresh true the feed restarts from the first page; with false it continues from the
     * stored token, and an empty token finishes load-more as a success without sending a request.
     */
    fun reloadProducts(isRefresh: Boolean) {
        if (!isRefresh && nextData.isNullOrEmpty()) {
            updateRefreshState(true)
            return
        }
        // JSONObject.putOpt skips null values, so on a refresh the next_data key is left out of
        // the body entirely.
        val searchNextData = if (isRefresh) null else nextData
        val jsonObject = JSONObject()
        jsonObject.putOpt("search_type", 0)
        jsonObject.putOpt("order_type", 0)
        jsonObject.putOpt("next_data", searchNextData)
        val paramsStr = jsonObject.toString()
        val body = AesCodec.encrypt(paramsStr)
        ApiService.ApiServiceHolder.getInstance().douyinSearch(body).enqueue(object : ApiResponseCallback<DTODouYinCpsList?>() {
            override fun onHttpError(response: Response<ApiAdResponse<DTODouYinCpsList?>>) {
                updateRefreshState(false)
            }

            override fun onFailure(call: Call<ApiAdResponse<DTODouYinCpsList?>>, t: Throwable) {
                updateRefreshState(false)
            }

            override fun onApiSuccess(data: DTODouYinCpsList?, code: Int, msg: String?) {
                // Both indicators are stopped before the adapter changes, so a refresh replaces
                // the list while a load-more appends the new page to it.
                updateRefreshState(true)
                if (isRefresh) {
                    listAdapter?.replaceItems(data?.products)
                } else {
                    listAdapter?.appendItems(data?.products)
                }
                // Always overwritten by the latest successful response. If the response has no
                // token it becomes null or empty, and the next load-more then ends without sending
                // a request.
                nextData = data?.nextData
            }
        })
    }

    /**
     * Both finish calls run whichever action is active, and success only affects the load-more
     * result.
     */
    fun updateRefreshState(success: Boolean) {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore(success)
    }

}
