/*
 * Shows the user's history of prayed gods as a paged list fetched from the server. onCreate sets
 * up the binding, the status bar, the title and refresh listeners, the adapter and the login
 * prompt. onResume then reloads the first page each time the screen comes back. loadHistory posts
 * an AES-encrypted JSON body carrying the next_data cursor, then replaces or appends adapter rows
 * and stores the returned cursor in nextData. Each callback path ends in finishRefreshing, so the
 * refresh layout stops spinning on success, failure and unsuccessful responses alike. The
 * companion helpers let the separate listener classes stop the indicators or start a load.
 */
package com.lanberia.library_weather.wnl.module.pray.god

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityPrayGodHistoryBinding
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodHistoryAdapter
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory
import app.user.UserManager
import app.user.model.UserInfo
import app.user.listener.UserStateListener
import app.pray.god.listener.PrayGodHistoryTitleListener
import app.pray.god.listener.PrayGodHistoryRefreshListener
import app.crypto.aes.AesCodec
import app.network.api.ApiService
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

/**
 * PrayGodHistoryActivity
 * 拜过的神仙 - 历史记录页面
 *
 *
 */
class PrayGodHistoryActivity : BaseActivity(), UserStateListener {
    private lateinit var binding: ActivityPrayGodHistoryBinding
    private var adapter: PrayGodHistoryAdapter? = null

    /**
     * The paging cursor from the last non-null response. It is sent as next_data on load-more and
     * is overwritten by every non-null response, refreshes included.
     */
    private var nextData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrayGodHistoryBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(binding.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        //init
        binding.titleBar.setLeftButtonClickListener(PrayGodHistoryTitleListener(this))
        binding.refreshLayout.setOnRefreshLoadMoreListener(PrayGodHistoryRefreshListener(this))
        adapter = PrayGodHistoryAdapter()
        binding.recyclerGod.adapter = adapter
        binding.recyclerGod.layoutManager = LinearLayoutManager(this)

        binding.relNeedLogin.setOnClickListener {
            UserManager.startPhoneLogin()
        }
        // Visibility of the login prompt is decided only here at creation. onResume does not check
        // it again.
        if (UserManager.isLoggedIn()) {
            binding.relNeedLogin.visibility = View.GONE
        } else {
            binding.relNeedLogin.visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads the first page on every return to the foreground, and the response also resets
        // nextData.
        loadHistory(true)
    }

    /**
     * 加载历史记录
     *
     * @param isRefresh 是否刷新
     */
    fun loadHistory(isRefresh: Boolean) {
        // No cursor once the list has items means there is no next page; asking again would append
        // the first page once more.
        if (!isRefresh && nextData.isNullOrEmpty() && adapter?.isDataEmpty() == false) {
            finishRefreshing(this)
            return
        }
        val data = JSONObject()
        // org.json drops a key whose value is put as null. For example, a refresh sends {}, a
        // load-more with cursor "abc" sends {"next_data":"abc"}, and a load-more with no cursor on
        // an empty list also sends {}.
        data.put("next_data", if (isRefresh) null else nextData)
        // Only the encrypted string from AesCodec is passed to postGodHistory, not the plain JSON.
        val json = AesCodec.encrypt(data.toString())
        val ac = ApiService.ApiServiceHolder.getInstance().postGodHistory(json)
        ac.enqueue(object : ApiCallback<DTOGodHistory>() {
            override fun onFailure(call: Call<ApiResponse<DTOGodHistory?>?>, e: Throwable) {
                finishRefreshing(this@PrayGodHistoryActivity)
            }

            override fun onUnsuccessful(response: Response<ApiResponse<DTOGodHistory?>?>) {
                finishRefreshing(this@PrayGodHistoryActivity)
            }

            // A null body leaves both the list and the cursor untouched but still ends the refresh
            // below.
            override fun onSuccess(any: DTOGodHistory?, emptyTag: Int, msg: String?) {
                val data = any as DTOGodHistory?
                if (null != data) {
                    nextData = data.nextData
                    if (isRefresh) {
                        //刷新
                        adapter?.setData(data.list)
                    } else {
                        //加载
                        adapter?.addData(data.list)
                    }
                }

                //完成
                finishRefreshing(this@PrayGodHistoryActivity)
            }
        })
    }

    override fun onLogout() {
    }

    override fun onUserUpdated(userInfo: UserInfo?) {
    }

    override fun onError(error: String?) {
    }

    companion object {
        @JvmStatic
        fun finishRefreshing(activity: PrayGodHistoryActivity) {
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore(true)
        }

        @JvmStatic
        fun reloadHistory(activity: PrayGodHistoryActivity, isRefresh: Boolean) {
            activity.loadHistory(isRefresh)
        }
    }
}
