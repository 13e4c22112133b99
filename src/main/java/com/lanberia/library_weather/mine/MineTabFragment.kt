/*
 * Renders the "Mine" tab: the user card, the message entry, four 4-column tool grids and an
 * optional banner ad. onCreateView only looks up views into nullable fields. onViewCreated
 * registers the fragment with UserManager, gives each grid its own MineTabToolsAdapter and
 * attaches the click handlers. Each onResume, and each return from hidden, calls update, which
 * re-renders the user card, rebuilds every grid list from FeatureToggle switches, shows the ad if
 * its place is configured and requests the message count. The UserManager callbacks re-render only
 * the card. Registration in onViewCreated is undone in onDestroyView.
 */
package com.lanberia.library_weather.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.info.loadResImage
import app.mine.listener.EmptyAdListener
import app.mine.listener.MineMessageCountCallback
import app.network.api.ApiService
import app.setting.BooleanConstants
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import app.user.UserManager
import app.user.listener.UserInfoListener
import app.user.listener.UserStateListener
import app.user.model.UserInfo
import ad.core.AdManager
import ad.core.AdParams
import app.ad.config.AdConfigManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.user.UserAvatarView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.mine.MineTabToolsAdapter.MineTabTool
import com.lanberia.library_weather.weather.setting.SettingActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * “我的”Tab 页面。
 *
 * 该 Fragment 仅负责 UI 的装配与刷新：
 * - 用户信息与消息入口
 * - 祈福/工具列表布局刷新
 * - 功能开关（FeatureToggle）控制显隐
 * - 广告（AdManager）展示
 *
 * @property userInfoLayout 用户信息布局
 * @property messageLayout 消息入口布局
 * @property adController 广告控制器
 */
class MineTabFragment : Fragment(), UserStateListener, UserInfoListener {

    /** 用户信息布局 */
    private var userInfoLayout: RelativeLayout? = null

    /** 用户卡片布局 */
    private var userLayout: LinearLayout? = null

    /** 用户头像 */
    private var avatarView: UserAvatarView? = null

    /** 用户昵称 */
    private var userNameText: TextView? = null

    /** VIP 标识 */
    private var vipIcon: ImageView? = null

    /** 祈福信息布局 */
    private var prayInfoLayout: LinearLayout? = null

    /** 祈福列表 */
    private var prayRecycler: RecyclerView? = null

    /** 记事/节日等工具列表 */
    private var dateToolsRecycler: RecyclerView? = null

    /** 工具列表 */
    private var toolsRecycler: RecyclerView? = null

    /** 广告区域容器 */
    private var toolsAdLayout: LinearLayout? = null

    /** 广告容器 */
    private var adFrame: FrameLayout? = null

    /** 设置入口 */
    private var settingButton: ImageView? = null

    /** 星座列表 */
    private var constellationRecycler: RecyclerView? = null

    /** 用户描述 */
    private var userDescText: TextView? = null

    /** 消息入口 */
    private var messageLayout: RelativeLayout? = null

    /** 消息数量 */
    var messageNumText: TextView? = null

    /** 祈福适配器 */
    private var prayAdapter: MineTabToolsAdapter? = null
    /** 记事适配器 */
    private var notepadAdapter: MineTabToolsAdapter? = null
    /** 工具适配器 */
    private var toolAdapter: MineTabToolsAdapter? = null
    /** 星座适配器 */
    private var constellationAdapter: MineTabToolsAdapter? = null
    /** 广告控制器 */
    private var adController: AdManager? = null

    /**
     * Every view field is nullable and later code uses safe calls, so an id that is missing from
     * the layout just leaves that field null and its updates become no-ops.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_tab_app_mine, container, false)
        if (view != null) {
            userInfoLayout = view.findViewById(R.id.rel_user_info)
            userLayout = view.findViewById(R.id.linear_user)
            avatarView = view.findViewById(R.id.img_avatar_logout)
            userNameText = view.findViewById(R.id.tv_user_name)
            vipIcon = view.findViewById(R.id.img_user_vip)

            prayInfoLayout = view.findViewById(R.id.linear_pray_info)
            prayRecycler = view.findViewById(R.id.recycler_pray_info)

            dateToolsRecycler = view.findViewById(R.id.recycler_date_tools)

            toolsRecycler = view.findViewById(R.id.recycler_tools)
            toolsAdLayout = view.findViewById(R.id.linear_tools_ad)
            adFrame = view.findViewById(R.id.frame_ad)

            settingButton = view.findViewById(R.id.img_setting)

            constellationRecycler = view.findViewById(R.id.recycler_constellation)

            userDescText = view.findViewById(R.id.tv_user_desc)
            // messageNumText is the only view field that is not private, so code outside this
            // class can reach the message count label.
            messageNumText = view.findViewById(R.id.tv_message_num)
            messageLayout = view.findViewById(R.id.rel_message)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 负责: 释放用户状态监听。
        UserManager.infoListeners.remove(this)
        UserManager.removeStateListener(this)
    }

    /**
     * 当页面可见性发生变化时刷新状态栏与区块内容。
     *
     * @param hidden true 表示页面被隐藏，false 表示页面可见
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible triggers work, and it also reapplies the status bar, which
        // onResume does not do.
        if (!hidden) {
            update()
            updateStatusBar()
        }
    }

    /**
     * 页面重新可见时刷新基础内容。
     */
    override fun onResume() {
        super.onResume()
        // update runs again on every resume, so all grids are rebuilt and a new message-count
        // request and banner show are issued each time.
        update()
    }
    /**
     * 初始化列表配置与点击事件。
     *
     * @param view 当前 Fragment 的根视图
     * @param savedInstanceState 状态恢复数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and removing in onDestroyView adds exactly one registration per view
        // lifecycle.
        UserManager.addStateListener(this)
        UserManager.infoListeners.add(this)
        updateStatusBar()
        prayAdapter = MineTabToolsAdapter()
        // All four grids use 4 columns. Example: the tools list with both optional entries has 10
        // items, which lay out as rows of 4, 4 and 2.
        prayRecycler?.layoutManager = GridLayoutManager(activity, 4)
        prayRecycler?.adapter = prayAdapter
        notepadAdapter = MineTabToolsAdapter()
        dateToolsRecycler?.layoutManager = GridLayoutManager(activity, 4)
        dateToolsRecycler?.adapter = notepadAdapter
        toolAdapter = MineTabToolsAdapter()
        toolsRecycler?.layoutManager = GridLayoutManager(activity, 4)
        toolsRecycler?.adapter = toolAdapter
        constellationAdapter = MineTabToolsAdapter()
        constellationRecycler?.layoutManager = GridLayoutManager(activity, 4)
        constellationRecycler?.adapter = constellationAdapter
        settingButton?.setOnClickListener {
            // 计算流程：拿 activity 启动设置页，区分 ApplicationContext 与 Activity 决定是否加 NEW_TASK。
            val context = activity
            // activity is null once the fragment is detached, and then the click does nothing.
            if (context != null) {
                val intent = Intent(context, SettingActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
        userInfoLayout?.setOnClickListener {
            // 负责: 按登录态跳转个人中心或登录页。
            // 计算流程：判断登录状态决定跳转。
            if (UserManager.isLoggedIn()) {
                // The login state is read at click time, so the same card opens the profile page
                // or the phone login page depending on the current state.
                UserManager.startUserInfo(activity)
            } else {
                UserManager.startPhoneLogin()
            }
        }
        vipIcon?.setOnClickListener {
            // 负责: 按登录态跳转 VIP 页面。
            if (UserManager.isLoggedIn()) {
                // The VIP page is reached through an ARouter route path rather than an explicit
                // Intent.
                ARouter.getInstance().build("/vip/vip").navigation()
            } else {
                UserManager.startPhoneLogin()
            }
        }
        messageLayout?.setOnClickListener {
            // Same detachment guard as the settings button: without an activity there is nothing
            // to start from.
            val context = activity
            if (context != null) {
                context.startActivity(Intent(context, MessageListActivity::class.java))
            }
        }
    }

    /**
     * 负责: 刷新用户信息与入口显隐。
     */
    fun refreshUserInfo() {
        // When the USER feature is off, only the visibility changes, so the name, icon and
        // description keep whatever they last showed.
        if (FeatureToggle.isEnabled(FeatureKey.USER)) {
            userLayout?.visibility = View.VISIBLE
            // The default avatar depends on the BooleanConstants.is_weather_app flag: one mipmap
            // for true, another for false.
            avatarView?.setDefaultAvatar(
                if (BooleanConstants.is_weather_app) R.mipmap.ic_default_avatar_logout
                else R.mipmap.ic_default_avatar_logout_wnl
            )
            if (UserManager.isLoggedIn()) {
                // An absent user info or name shows as an empty name rather than a stale one.
                userNameText?.text = UserManager.getUserInfo()?.name ?: ""
                if (UserManager.isVip()) {
                    // Lifetime VIPs get a different badge image, and every VIP sees the expiry
                    // line below.
                    if (UserManager.getUserInfo()?.isLifetimeVip == true) {
                        loadResImage(vipIcon, R.mipmap.base_lib_vip_no_button)
                    } else {
                        loadResImage(vipIcon, R.mipmap.base_lib_vip_bg_2)
                    }
                    userDescText?.visibility = View.VISIBLE
                    userDescText?.text = "到期时间:" + UserManager.getUserInfo()?.vipTime
                } else {
                    loadResImage(vipIcon, R.mipmap.base_lib_vip_bg)
                    userDescText?.visibility = View.GONE
                }
            } else {
                // Logged-out users get the non-VIP badge plus a login prompt in place of a name.
                loadResImage(vipIcon, R.mipmap.base_lib_vip_bg)
                userNameText?.text = "立即登录"
                userDescText?.visibility = View.VISIBLE
                userDescText?.text = "登录后享受更多服务"
            }
        } else {
            userLayout?.visibility = View.GONE
        }
    }

    /**
     * 负责: 刷新全部展示区块数据，并请求消息数量。
     */
    private fun update() {
        // refreshUserInfo renders whatever UserManager holds right now. Later changes reach the
        // card through onUserUpdated and onUserInfoChanged, which render it again.
        UserManager.refreshUser()
        refreshUserInfo()
        if (FeatureToggle.isEnabled(FeatureKey.PRAY)) {
            prayInfoLayout?.visibility = View.VISIBLE
            // The list is built from scratch on each update, so toggle changes show up on the next
            // resume. Example: with PRAY_FO off the grid has 3 items, starting at id 1001.
            val data: MutableList<MineTabTool> = ArrayList()
            if (FeatureToggle.isEnabled(FeatureKey.PRAY_FO)) {
                // The ids are grouped by section in thousands: 1000s here, 2000s notepad, 3000s
                // tools, 4000s constellation.
                data.add(
                    MineTabTool(
                        1000,
                        "神明",
                        R.mipmap.ic_mine_pray_god
                    )
                )
            }
            data.add(
                MineTabTool(
                    1001,
                    "祈福灯",
                    R.mipmap.ic_mine_pray_light
                )
            )
            data.add(
                MineTabTool(
                    1002,
                    "功德",
                    R.mipmap.ic_mine_pray_rank
                )
            )
            data.add(
                MineTabTool(
                    1003,
                    "订单",
                    R.mipmap.ic_mine_pray_order
                )
            )
            prayAdapter?.setData(data)
        } else {
            prayInfoLayout?.visibility = View.GONE
        }
        // The notepad grid has no feature switches and always holds the same four entries, ids
        // 2000 to 2003.
        val notepadList: MutableList<MineTabTool> = ArrayList()
        notepadList.add(
            MineTabTool(
                2000,
                "记事",
                R.mipmap.ic_mine_notepad_notepad
            )
        )
        notepadList.add(
            MineTabTool(
                2001,
                "节日",
                R.mipmap.ic_mine_notepad_festival
            )
        )
        notepadList.add(
            MineTabTool(
                2002,
                "待办",
                R.mipmap.ic_mine_notepad_todo
            )
        )
        notepadList.add(
            MineTabTool(
                2003,
                "生理期",
                R.mipmap.ic_mine_notepad_menstruation
            )
        )
        notepadAdapter?.setData(notepadList)
        // Eight entries are fixed and COMPASS and DREAM add one each, so this grid holds 8 to 10
        // items while the ids keep their positions.
        val tools: MutableList<MineTabTool> = ArrayList()
        tools.add(
            MineTabTool(
                3000,
                "留言板",
                R.mipmap.ic_mine_tool_feedback
            )
        )
        // When COMPASS is off, id 3001 is absent and "节日节气" (3002) moves up one cell.
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            tools.add(
                MineTabTool(
                    3001,
                    "罗盘",
                    R.mipmap.ic_mine_tool_compass
                )
            )
        }
        tools.add(
            MineTabTool(
                3002,
                "节日节气",
                R.mipmap.ic_mine_tool_festival
            )
        )
        tools.add(
            MineTabTool(
                3003,
                "择吉日",
                R.mipmap.ic_mine_tool_yiji
            )
        )
        tools.add(
            MineTabTool(
                3004,
                "日期计算",
                R.mipmap.ic_mine_tool_date
            )
        )
        tools.add(
            MineTabTool(
                3005,
                "小组件",
                R.mipmap.ic_mine_tool_appwidget
            )
        )
        if (FeatureToggle.isEnabled(FeatureKey.DREAM)) {
            tools.add(
                MineTabTool(
                    3006,
                    "周公解梦",
                    R.mipmap.ic_mine_tool_dream
                )
            )
        }
        tools.add(
            MineTabTool(
                3007,
                "背景样式",
                R.mipmap.ic_mine_tool_style
            )
        )
        tools.add(
            MineTabTool(
                3008,
                "周首日",
                R.mipmap.ic_mine_tool_week_first
            )
        )
        tools.add(
            MineTabTool(
                3009,
                "每日打卡",
                R.mipmap.ic_mine_tool_clock_in
            )
        )
        toolAdapter?.setData(tools)
        // The same place id string is used for the config lookup and for the ad request, so both
        // must change together.
        if (AdConfigManager.getAdPlace("10016template5SYP") != null) {
            toolsAdLayout?.visibility = View.VISIBLE
            // The AdManager is created once and reused, but showBannerAd is called on every
            // update, that is on every resume or unhide.
            if (adController == null) {
                adController = AdManager()
            }
            val params = AdParams()
            params.placeId = "10016template5SYP"
            // The ad renders into adFrame, while toolsAdLayout is the outer block whose visibility
            // depends on the config check above.
            params.container = adFrame
            params.enabled = true
            adController?.showBannerAd(activity, params, EmptyAdListener())
        } else {
            toolsAdLayout?.visibility = View.GONE
        }

        // Eight fixed entries fill exactly two rows of the 4-column grid.
        val constellations: MutableList<MineTabTool> = ArrayList()
        constellations.add(
            MineTabTool(
                4000,
                "星座生肖",
                R.mipmap.ic_mine_consellation_zodiac
            )
        )
        constellations.add(
            MineTabTool(
                4001,
                "星座配对",
                R.mipmap.ic_mine_constellation_compare
            )
        )
        constellations.add(
            MineTabTool(
                4002,
                "星座查询",
                R.mipmap.ic_mine_constellation_query
            )
        )
        constellations.add(
            MineTabTool(
                4003,
                "星座性格",
                R.mipmap.ic_mine_constellation_character
            )
        )
        constellations.add(
            MineTabTool(
                4004,
                "生肖性格",
                R.mipmap.ic_mine_zodiac_character
            )
        )
        constellations.add(
            MineTabTool(
                4005,
                "生肖配对",
                R.mipmap.ic_mine_zodiac_compare
            )
        )
        constellations.add(
            MineTabTool(
                4006,
                "血型配对",
                R.mipmap.ic_mine_blood_compare
            )
        )
        constellations.add(
            MineTabTool(
                4007,
                "血型性格",
                R.mipmap.ic_mine_blood_character
            )
        )
        constellationAdapter?.setData(constellations)
        // The callback is given this fragment, so its result can reach the publicly exposed
        // messageNumText after the request completes.
        ApiService.getInstance().getMessageCount().enqueue(MineMessageCountCallback(this))
    }

    /**
     * Logout, info changes and user updates all re-render just the user card, not the grids.
     */
    override fun onLogout() {
        refreshUserInfo()
    }

    override fun onUserInfoChanged(userInfo: UserInfo?) {
        refreshUserInfo()
    }

    override fun onUserUpdated(userInfo: UserInfo?) {
        refreshUserInfo()
    }

    /**
     * Errors reported by UserManager are ignored here, so the card keeps its last rendered state.
     */
    override fun onError(message: String?) {
    }

    fun updateStatusBar() {
        val context = activity
        // view is null before onCreateView and after onDestroyView, and activity is null when
        // detached. The bar is only applied when both exist, because the status bar view is looked
        // up in this fragment's layout.
        if (context != null && view != null) {
            ImmersionBar.with(context)
                .statusBarView(view?.findViewById(R.id.status_bar_view))
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
        }
    }
}
