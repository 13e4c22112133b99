/*
 * Shows a clock-in ranking page. When the view is created it reads a page type from the arguments,
 * requests the ranking for the matching API type, and binds the result: a description line, the
 * current user's punch-state header, a three-slot podium and a RecyclerView holding the rest of
 * the entries. The fragment adds itself to ClockInListenerRegistry in onViewCreated and removes
 * itself in onDestroyView, so clock-in events reach it only while its view exists. Success events
 * reload types 1 and 2, and refresh events reload types 3 and 4. Tapping the clock-in area
 * disables it and sends a clock-in request handled by ClockInRankingCallback.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.info.loadResImageCenterCrop
import app.info.loadUrlImageCenterCrop
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.network.api.ApiService
import clockin.ui.ClockInRankingCallback
import clockin.listener.ClockInListener
import clockin.listener.ClockInListenerRegistry
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentClockInPageBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRankingAdapter
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking

class ClockInRankingFragment : BaseFragment(), ClockInListener {

    companion object {

        /**
         * Lives in the companion, so every instance shares one value; each bindRanking overwrites
         * it with the newest response's rule, and writes null when the response is null.
         */
        var rule: List<String>? = null

        /**
         * %用户信息区域点击，无操作
         */
        private fun onEmptyItemClick(view: View) {

        }
    }

    // %当前的传入页面类型
    var type: Int = 1

    /**
     * Assigned in onCreateView; every UI write uses ?. so it is skipped while this is null.
     */
    var binding: FragmentClockInPageBinding? = null

    /**
     * Created in onViewCreated; setListItems before that does nothing.
     */
    private var rankingAdapter: ClockInRankingAdapter? = null

    /**
     * Only types 1 and 2 reload on success; types 3 and 4 reload through onClockInRefresh instead.
     */
    override fun onClockInSuccess() {
        if (type == 1 || type == 2) {
            loadRanking()
        }
    }

    override fun onClockInRefresh() {
        if (type == 3 || type == 4) {
            loadRanking()
        }
    }

    /**
     * Maps the page type to the API ranking type: 2 becomes 3, 3 becomes 2, 4 stays 4, and
     * anything else (1, or 0 from missing arguments) becomes 1. Failed or unsuccessful calls are
     * ignored, so the screen keeps whatever was bound before.
     */
    fun loadRanking() {
        // %页面类型换算成排行接口的类型
        val rankingType = when (this.type) {
            2 -> 3
            3 -> 2
            4 -> 4
            else -> 1
        }
        ApiService.getInstance().getClockInRanking(rankingType)
            .enqueue(object : ApiCallback<DTOClockInRanking?>() {
                override fun onSuccess(
                    data: DTOClockInRanking?,
                    code: Int,
                    msg: String?
                ) {
                    // Null data is passed through as well; bindRanking then hides the description
                    // and clears the list, but leaves the header and the podium as they were.
                    bindRanking(data)
                }

                override fun onFailure(call: Call<ApiResponse<DTOClockInRanking?>?>, t: Throwable) {}

                override fun onUnsuccessful(response: Response<ApiResponse<DTOClockInRanking?>?>) {}
            })
    }

    /**
     * %绑定数据
     */
    private fun bindRanking(ranking: DTOClockInRanking?) {
        val rankingList = ranking?.rankingList
        val rankingCount = rankingList?.size ?: 0
        rule = ranking?.rule
        // %描述
        val desc = ranking?.desc
        if (desc.isNullOrEmpty()) {
            // %没有描述
            binding?.tvTopDesc?.visibility = View.GONE
        } else {
            binding?.tvTopDesc?.visibility = View.VISIBLE
            binding?.tvTopDesc?.text = desc
        }

        // %状态更新
        val status = ranking?.punchState
        // A null status, or any value other than 0, 1 or 2, leaves both relClockIn and relUserInfo
        // untouched.
        when (status) {
            1, 2 -> {
                // %已打卡
                binding?.relClockIn?.visibility = View.GONE
                binding?.relUserInfo?.visibility = View.VISIBLE
                val userInfo = ranking?.userInfo
                // With a null userInfo the header is shown but keeps the name, avatar and texts
                // from the previous binding.
                if (userInfo != null) {
                    binding?.tvUserName?.text = userInfo.nickName
                    loadUrlImageCenterCrop(binding?.imgAvatar, userInfo.avatar)
                    // %描述
                    if (status == 2) {
                        binding?.tvUserDesc?.visibility = View.GONE
                        // %只有类型为2或4的页面才展示排名
                        if (type == 2 || type == 4) {
                            if (userInfo.ranking > 0) {
                                binding?.tvUserRanking?.visibility = View.VISIBLE
                                binding?.tvUserRanking?.text = userInfo.ranking.toString()
                            } else {
                                binding?.tvUserRanking?.visibility = View.GONE
                            }
                        } else {
                            binding?.tvUserRanking?.visibility = View.GONE
                        }
                    } else {
                        binding?.tvUserDesc?.text = userInfo.value
                        binding?.tvUserDesc?.visibility = View.VISIBLE
                        binding?.tvUserRanking?.text = userInfo.ranking.toString()
                        binding?.tvUserRanking?.visibility = View.VISIBLE
                    }
                }
            }
            0 -> {
                // %未打卡
                binding?.relClockIn?.visibility = View.VISIBLE
                binding?.relUserInfo?.visibility = View.GONE
            }
        }

        // %列表数据
        setListItems(null)
        // The list is cleared first. With 0 entries the podium is not touched and keeps its
        // earlier content. For example, 5 entries give indices 0 to 2 on the podium and subList(3,
        // 5) as two rows in the list, while 2 entries fill two podium slots and leave the list
        // empty.
        when {
            // %人数为1到3个
            rankingCount in 1..3 -> {
                bindTopThree(rankingList?.subList(0, rankingCount))
                setListItems(null)
            }
            rankingCount > 3 -> {
                bindTopThree(rankingList?.subList(0, 3))
                setListItems(rankingList?.subList(3, rankingCount))
            }
        }
    }

    /**
     * Inflates without attaching to the container and keeps the binding for later updates.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentClockInPageBinding.bind(
            inflater.inflate(R.layout.fragment_clock_in_page, container, false)
        ).also {
            binding = it
        }.root
    }

    /**
     * Removing itself before super stops registry events from calling loadRanking on a fragment
     * whose view is gone.
     */
    override fun onDestroyView() {
        // %解除注册
        ClockInListenerRegistry.listeners.remove(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is absent. That maps to API type 1 but matches neither
        // listener branch, so such a page never reloads on events. If there are no arguments at
        // all, type stays 1.
        arguments?.let {
            type = it.getInt("arg_type")
        }

        // %初始化
        rankingAdapter = ClockInRankingAdapter()
        // The adapter and layout manager are set before the first load so the list can show rows
        // as soon as a response arrives.
        binding?.recyclerList?.adapter = rankingAdapter
        binding?.recyclerList?.layoutManager = LinearLayoutManager(activity)
        // %点击事件
        binding?.relClockIn?.setOnClickListener { onClockInClick(it) }
        // The header click goes to the empty companion handler, so taps on the user info do
        // nothing.
        binding?.relUserInfo?.setOnClickListener { onEmptyItemClick(it) }
        // %数据加载
        loadRanking()

        // %注册相关接口
        ClockInListenerRegistry.listeners.add(this)
    }

    /**
     * %签到入口
     */
    private fun onClockInClick(view: View) {
        // Disabled at once so repeated taps cannot send more clock-in requests while one is
        // pending.
        binding?.relClockIn?.isEnabled = false
        ApiService.getInstance().addClockIn().enqueue(ClockInRankingCallback(this))
    }

    /**
     * %设置数据
     */
    fun setListItems(list: List<DTOClockInRanking.DTORanking>?) {
        rankingAdapter?.setData(list)
    }

    /**
     * %设置前三个数据展示
     */
    fun bindTopThree(list: List<DTOClockInRanking.DTORanking>?) {
        // Dispatches on the list size. A null list or a size above 3 matches no branch and changes
        // nothing; callers here pass only 1 to 3 entries. Empty slots get the waiting image, the
        // placeholder name and an empty description, and their board is set to INVISIBLE rather
        // than GONE, so the podium layout keeps its space.
        when (list?.size) {
            0 -> {
                // %前三是空数据
                loadResImageCenterCrop(binding?.imgAvatar1, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard1?.visibility = View.INVISIBLE
                binding?.tvUserName1?.text = "虚位以待"
                binding?.tvDesc1?.text = ""

                loadResImageCenterCrop(binding?.imgAvatar2, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard2?.visibility = View.INVISIBLE
                binding?.tvUserName2?.text = "虚位以待"
                binding?.tvDesc2?.text = ""

                loadResImageCenterCrop(binding?.imgAvatar3, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }
            1 -> {
                // %展示第一个
                val topOne = list?.firstOrNull()
                // A null entry leaves its slot with the content from the previous binding.
                if (topOne != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar1, topOne.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = topOne.nickName
                    binding?.tvDesc1?.text = topOne.value
                }

                loadResImageCenterCrop(binding?.imgAvatar2, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard2?.visibility = View.INVISIBLE
                binding?.tvUserName2?.text = "虚位以待"
                binding?.tvDesc2?.text = ""

                loadResImageCenterCrop(binding?.imgAvatar3, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }
            2 -> {
                // %展示前两个
                val topOne = list?.firstOrNull()
                if (topOne != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar1, topOne.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = topOne.nickName
                    binding?.tvDesc1?.text = topOne.value
                }

                // getOrNull protects against a shorter list, though the size branch already
                // guarantees two entries.
                val topTwo = list?.getOrNull(1)
                if (topTwo != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar2, topTwo.avatar)
                    binding?.imgAvatarBoard2?.visibility = View.VISIBLE
                    binding?.tvUserName2?.text = topTwo.nickName
                    binding?.tvDesc2?.text = topTwo.value
                }

                loadResImageCenterCrop(binding?.imgAvatar3, R.mipmap.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }
            // All three slots are filled from the list; no placeholder is used in this branch.
            3 -> {
                // %全部
                val topOne = list?.firstOrNull()
                if (topOne != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar1, topOne.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = topOne.nickName
                    binding?.tvDesc1?.text = topOne.value
                }

                val topTwo = list?.getOrNull(1)
                if (topTwo != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar2, topTwo.avatar)
                    binding?.imgAvatarBoard2?.visibility = View.VISIBLE
                    binding?.tvUserName2?.text = topTwo.nickName
                    binding?.tvDesc2?.text = topTwo.value
                }

                val topThree = list?.getOrNull(2)
                if (topThree != null) {
                    loadUrlImageCenterCrop(binding?.imgAvatar3, topThree.avatar)
                    binding?.imgAvatarBoard3?.visibility = View.VISIBLE
                    binding?.tvUserName3?.text = topThree.nickName
                    binding?.tvDesc3?.text = topThree.value
                }
            }
        }
    }
}
