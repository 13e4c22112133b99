/*
 * Shows one channel's news feed in a pull-to-refresh list and fetches its pages through a Baidu
 * content loader. onCreate reads the arguments and onCreateView binds the views. onViewCreated
 * then builds the loader, the adapter and the click handlers, and because it runs before onResume
 * the loader already exists when the first resume starts the initial load. Each loadNews call
 * installs a fresh callback that replaces or appends adapter items, while pageNum carries the page
 * counter from call to call.
 */
package com.lanberia.library.ad.content.news

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.CustomNewsListAdapter
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.news.list.NewsListRefreshListener
import app.news.baidu.AdLoaderBase
import app.news.baidu.BaiduNewsLoader
import app.news.baidu.NewsLoadCallback

/**
 * 列表fragment
 *
 */
class CustomNewListFragment : Fragment() {

    companion object {

        /**
         * CustomNewsFragment writes these same literal keys when it builds list pages itself, so
         * renaming one side breaks the other.
         */
        private const val ARG_CPU_CHANNEL_ID = "arg_channel_id"
        private const val ARG_PLACE_ID = "arg_place_id"
        private const val ARG_SDK_PLACE_ID = "arg_sdk_place_id"

        /**
         * Keeping the ids in the arguments bundle lets them be restored when the system recreates
         * the fragment.
         */
        @JvmStatic
        fun newInstance(
            channelId: String,
            placeId: String,
            sdkPlaceId: String,
        ): CustomNewListFragment {
            val args = Bundle()
            args.putString(ARG_CPU_CHANNEL_ID, channelId)
            args.putString(ARG_PLACE_ID, placeId)
            args.putString(ARG_SDK_PLACE_ID, sdkPlaceId)
            val fragment = CustomNewListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var cpuChannelId: String? = null
    private var placeId: String? = null
    private var sdkPlaceId: String? = null

    private var refreshLayout: SmartRefreshLayout? = null
    var newsRecycler: RecyclerView? = null
    private var errorLayout: RelativeLayout? = null
    private var retryView: TextView? = null
    private var tipsView: TextView? = null

    private var adapter: CustomNewsListAdapter? = null

    /**
     * Page sent to loadAd: it is set to 1 by a refresh and raised by one for each load-more call,
     * so a refresh followed by two load-mores requests page 3.
     */
    private var pageNum = 1
    /**
     * Stays true only until the first onResume, so the initial refresh and load run once per
     * instance rather than on every return to the page.
     */
    private var isItemInit = true
    private var cpuNewsLoader: AdLoaderBase? = null

    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            arguments?.let {
                // A missing key falls back to an empty string, while a null bundle leaves all
                // three ids null.
                cpuChannelId = it.getString(ARG_CPU_CHANNEL_ID, "")
                placeId = it.getString(ARG_PLACE_ID, "")
                sdkPlaceId = it.getString(ARG_SDK_PLACE_ID, "")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_news_list, container, false)
        view?.let {
            refreshLayout = it.findViewById(R.id.refresh_layout)
            newsRecycler = it.findViewById(R.id.recycler_news_list)
            errorLayout = it.findViewById(R.id.rel_error)
            retryView = it.findViewById(R.id.tv_error_retry)
            tipsView = it.findViewById(R.id.tv_fetch_tips)
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        if (isItemInit) {
            isItemInit = false

            // 延迟模拟手指拖拽刷新效果; the animation starts at once when the layout is attached,
            // otherwise after 400 ms.
            refreshLayout?.autoRefreshAnimationOnly()

            // If there was no activity in onViewCreated, cpuNewsLoader stays null and this call
            // sends no request.
            loadNews(cpuChannelId, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            cpuNewsLoader = BaiduNewsLoader(it, placeId, sdkPlaceId)
        }

        // 配置列表数据
        newsRecycler?.let {
            it.layoutManager = LinearLayoutManager(activity)
        }

        adapter = CustomNewsListAdapter()
        newsRecycler?.adapter = adapter

        // 刷新监听
        refreshLayout?.setOnRefreshLoadMoreListener(NewsListRefreshListener(this))

        // 异常占位页点击监听
        errorLayout?.setOnClickListener(View.OnClickListener {})
        // errorLayout's empty listener makes the placeholder consume taps. Retry hides the
        // placeholder and starts a page-1 load, and updateEmptyView shows it again if the list is
        // still empty.
        retryView?.setOnClickListener(View.OnClickListener {
            errorLayout?.visibility = View.GONE
            loadNews(cpuChannelId, true)
        })
    }

    /**
     * The refresh started here is handled by whichever listener is registered on refreshLayout.
     */
    fun scrollToTopAndRefresh() {
        newsRecycler?.scrollToPosition(0)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.autoRefresh()
    }

    /**
     * pageNum changes before the request. Setting a new listener replaces the earlier one, so only
     * the latest call's callback gets results.
     */
    fun loadNews(channelId: String?, isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }

        cpuNewsLoader?.setListener(object : NewsLoadCallback{
            override fun onLoaded(newsList: MutableList<out IDTONewsListItem>?, count: Int, isRefresh: Boolean) {
                // Both finishers run whichever gesture started the load, which ends the active
                // indicator.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore(true)

                // Here isRefresh is the callback's own parameter, which shadows loadNews's
                // argument, so the loader's flag picks between replace and append.
                if (isRefresh && (newsList != null)) {
                    // 结果提示
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }
                    // Clears any hide still pending from an earlier refresh, so the tip stays for
                    // the full 1500 ms after the latest result.
                    handler?.removeCallbacksAndMessages(null)

                    handler?.postDelayed({
                        hideTips()
                    }, 1500)

                    tipsView?.let {
                        it.visibility = View.VISIBLE

                        // For example, a count of 8 shows the "8 items recommended" text, while 0
                        // or a negative count shows "no updates".
                        if (count > 0) {
                            it.text = "已为您推荐${count}条内容"
                        } else {
                            it.text = "暂无更新"
                        }
                    }
                }

                if (isRefresh) {
                    adapter?.replaceItems(newsList)
                } else {
                    adapter?.appendItems(newsList)
                }

                updateEmptyView()
            }

            override fun onFailed() {
                // Passing false marks the load as unsuccessful. Existing items remain, so the
                // placeholder appears only if the list was already empty.
                refreshLayout?.finishRefresh(false)
                refreshLayout?.finishLoadMore(false)
                updateEmptyView()
            }
        })

        (cpuNewsLoader as? BaiduNewsLoader)?.let { newsLoader ->
            newsLoader.setRefresh(isRefresh)
            // A null id becomes 0. A non-numeric id throws, and then the loader is told to fail
            // and no request is sent.
            val intChannelId = try {
                channelId?.toInt() ?: 0
            } catch (e: Exception) {
                newsLoader.notifyFailed()
                return
            }

            // Step 1: build Baidu CPU request parameters
            val requestParameter = CPUAdRequest.Builder()
                .setDownloadAppConfirmPolicy(1)
                .setCustomUserId(newsLoader.requestKey)
                .setSubChannelId(newsLoader.getPosId())
                .build()

            // Step 2: load Baidu CPU feed
            with(newsLoader.cpuManager) {
                // When cpuManager is null, none of these calls run and nothing is requested.
                this?.setRequestParameter(requestParameter)
                this?.setRequestTimeoutMillis(10000)
                // Sends the current page number and the parsed channel id.
                this?.loadAd(pageNum, intChannelId, true)
            }
        }
    }

    private fun hideTips() {
        tipsView?.visibility = View.GONE
    }

    /**
     * Runs after both success and failure. With no adapter, the placeholder keeps its current
     * visibility.
     */
    private fun updateEmptyView() {
        adapter?.let {
            if (it.itemCount == 0) {
                errorLayout?.visibility = View.VISIBLE
            } else {
                errorLayout?.visibility = View.GONE
            }
        }
    }
}
