/*
 * Shows a paged message list that is loaded through encrypted, cursor-based requests. onCreate
 * builds the views, wires the mark-all-read button and the refresh listener, then asks for the
 * first page with reset = true. requestMessages picks a cursor and posts it. A successful reply
 * stores the next cursor and either replaces the adapter data or appends to it. Every path ends in
 * finishRefresh, which stops both loading indicators and shows or hides the empty view based on
 * the adapter's contents.
 */
package com.lanberia.library_weather.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.crypto.aes.AesCodec
import app.net.callback.ApiCallback
import app.network.api.ApiService
import app.mine.listener.IgnoringApiCallback
import app.mine.listener.MessageListBackListener
import app.mine.listener.MessageListRefreshListener
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityMessageListBinding
import com.lanberia.library_weather.mine.adapter.MessageListAdapter
import com.lanberia.library_weather.mine.dto.DTOMessageList
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

/**
 * 消息列表页面
 *
 * @property binding View Binding
 * @property adapter 消息列表适配器
 * @property nextData 分页游标
 */
class MessageListActivity : BaseActivity() {

    private lateinit var binding: ActivityMessageListBinding
    private var adapter: MessageListAdapter? = null
    /**
     * Cursor returned by the last successful page. Null or empty means there is no next page, so a
     * non-reset request then sends nothing once the list has items.
     */
    private var nextData: String? = null

    /**
     * 创建页面视图并完成基础初始化。
     *
     * @param savedInstanceState 状态恢复数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, and finishRefresh and the click handlers read it, so it must be
        // assigned before any of them can run.
        binding = ActivityMessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 负责初始化状态栏、点击事件、列表配置。
        ImmersionBar.with(this)
            .statusBarView(binding.statusBarView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        binding.titleBar.setLeftButtonClickListener(MessageListBackListener(this))
        binding.linearClearAll.setOnClickListener {
            // 负责标记全部已读（-1 表示全部）。
            ApiService.getInstance().getPrayMessageStatus(-1L).enqueue(IgnoringApiCallback())
            // The server call above is not awaited and its result is ignored, so items are marked
            // read locally at once, even if the request fails.
            val listAdapter = adapter
            if (listAdapter != null) {
                // The safe cast skips any element that is not a DTOMessageListItem, so only those
                // items get status 1.
                listAdapter.data?.forEach { item ->
                    (item as? DTOMessageList.DTOMessageListItem)?.status = 1
                }
                listAdapter.notifyDataSetChanged()
            }
            ToastUtils.showShort("已将所有消息标记为已读")
        }
        // The clear-all handler reads adapter when it is clicked rather than when it is
        // registered, so creating the adapter after that handler is fine.
        adapter = MessageListAdapter()
        binding.recyclerMessage.layoutManager = LinearLayoutManager(this)
        binding.recyclerMessage.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(MessageListRefreshListener(this))
        requestMessages(true)
    }

    /**
     * 拉取消息列表并渲染。
     *
     * @param reset true 表示刷新列表，false 表示追加下一页
     */
    fun requestMessages(reset: Boolean) {
        // 负责拉取列表并渲染。
        // 计算流程：据 reset 决定是否清空 next_data 重新拉取，否则按游标追加分页。
        val cursor = if (reset) null else nextData
        // Example: the reset flag is false, nextData is "" and the list already has rows, so the
        // method only stops the indicators. If the adapter is null or empty, the comparison with
        // false fails and a request with a null cursor is still sent.
        if (!reset && cursor.isNullOrEmpty() && adapter?.isDataEmpty() == false) {
            // 已无下一页：不再请求，直接结束加载状态。
            finishRefresh()
            return
        }
        val jsonObject = JSONObject().apply {
            // With Android's org.json, putting a null value removes the key, so a reset request
            // encrypts "{}".
            put("next_data", cursor)
        }
        val encrypt = AesCodec.encrypt(jsonObject.toString())
        ApiService.getInstance()
            .getMessageList(encrypt)
            .enqueue(object : ApiCallback<DTOMessageList>() {
                override fun onFailure(call: Call<ApiResponse<DTOMessageList?>?>, t: Throwable) {
                    finishRefresh()
                }

                override fun onUnsuccessful(response: Response<ApiResponse<DTOMessageList?>?>) {
                    finishRefresh()
                }

                override fun onSuccess(data: DTOMessageList?, code: Int, message: String?) {
                    val payload = data as DTOMessageList?
                    if (payload != null) {
                            // The stored cursor is overwritten even when the reply has none, and a
                            // null or empty value is what later stops paging.
                            nextData = payload.nextData
                            if (reset) {
                                adapter?.setData(payload.list)
                            } else {
                                adapter?.addData(payload.list)
                            }
                    }
                    // All three callback paths call finishRefresh, so the refresh or load-more
                    // spinner never stays stuck waiting.
                    finishRefresh()
                }
            })
    }

    /**
     * 刷新完成后更新空态显示。
     */
    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
        // Both indicators are finished whichever gesture started the request, so one helper serves
        // both pull-to-refresh and load-more.
        binding.refreshLayout.finishLoadMore(true)
        val listAdapter = adapter
        if (listAdapter != null) {
            // This runs after the data has been applied in onSuccess, so the empty view reflects
            // the result that just arrived.
            binding.linearEmpty.visibility = if (listAdapter.isDataEmpty()) View.VISIBLE else View.GONE
        }
    }
}
