/*
 * Shows the calendar tab as a RecyclerView of CalendarTabModel rows chosen by viewType, under a
 * title bar with the selected date, share, notepad and today buttons and two banner ad slots.
 * onActivityCreated builds a first list from local notepad and festival data. loadCalendarData
 * then replaces that list when the constellations request returns, shaping it from the response,
 * ad placements and feature flags. Both builders set fixedHeadCount and fixedTailStart, the two
 * rows the SingleFlag bus handler refreshes when the date changes. The selected date lives in the
 * CalendarDateCache singleton, which the title, today button, date picker and destroy path all
 * read or reset.
 */
package com.lanberia.library_weather.wnl.module.calendar

import com.blankj.utilcode.util.ObjectUtils
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity
import ad.core.AdManager
import ad.core.AdParams
import app.ad.listener.AdEventListener
import app.ad.config.AdConfigManager
import d.w.e.rx.RxBus
import app.init.SdkBootstrapApplication
import d.w.e.f.response.ApiResponse2
import app.network.RetrofitFactory
import app.info.AppInfo
import app.setting.BooleanConstants
import app.weather.setting.config.FeatureToggle
import app.weather.setting.config.FeatureKey
import app.network.api.PrayVipApi
import app.weather.notification.LunarNotification
import calendar.date.CalendarDate
import calendar.CalendarDateCache
import calendar.CalendarDateChangeListener
import calendar.CalendarScrollListener
import calendar.CalendarNewsClickListener
import app.calendar.dialog.CalendarToolsDialog
import app.calendar.datepicker.DatePickerHelper
import app.almanac.model.SingleFlag
import calendar.model.CalendarTabModel
import app.notes.data.NotepadDataManager
import app.widget.sheet.CalendarLayoutManager
import ui.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class CalendarTabFragment : BaseOldFragment() {

    lateinit var recyclerView: ParentRecyclerView
    private lateinit var adapter: CalendarTabAdapter
    private lateinit var dateText: TextView
    private lateinit var shareButton: ImageView
    private lateinit var dateLayout: LinearLayout
    private lateinit var notepadButton: ImageView

    private lateinit var rightFloatAdContainer: FrameLayout
    private lateinit var titleAdContainer : FrameLayout
    private lateinit var todayButton : ImageView

    /**
     * Swapped with calendarTitle: the news back button and back text hide this title and show
     * calendarTitle after scrolling to the top.
     */
    lateinit var newsTitle: RelativeLayout
    lateinit var calendarTitle: RelativeLayout
    private lateinit var newsBackButton: ImageView
    private lateinit var newsBackText: TextView


    /**
     * Created on the first loadTitleAd call and reused for every later show of the title banner;
     * floatAdLoader works the same way for the right float slot.
     */
    private var titleAdLoader: AdManager? = null
    private var floatAdLoader: AdManager? = null
    /**
     * Only set at the end of onActivityCreated, so a date-layout click before then does nothing
     * because of the safe call.
     */
    private var almanacHelper: DatePickerHelper? = null

    // 日期变化时需要刷新的列表位置
    private var fixedHeadCount = 2
    /**
     * Both values point at fixed rows in the current list. In the initial list position 1 is the
     * 1001 row, and fixedTailStart is the index of the 1009 row: 3 without the 1010 festival row,
     * 4 with it.
     */
    private var fixedTailStart = 5

    /**
     * Replaced on every successful response, including with null data; the share button reads it
     * to decide what to pass to WnlShareActivity.
     */
    private var calendarBean: CalendarTabBean?  = null

    /**
     * Holds the constellations request subscriptions so onDestroyView can cancel any still in
     * flight before their callback touches views.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_calendar
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_calendar)
        dateText = view.findViewById(R.id.tv_title_date)
        shareButton = view.findViewById(R.id.img_title_share)
        dateLayout = view.findViewById(R.id.linear_title_date)
        notepadButton = view.findViewById(R.id.img_title_notepad)
        rightFloatAdContainer = view.findViewById(R.id.frame_right_float_ad)
        titleAdContainer = view.findViewById(R.id.frame_title_ad)
        todayButton = view.findViewById(R.id.img_today)

        newsTitle = view.findViewById(R.id.rel_news_title)
        calendarTitle = view.findViewById(R.id.rel_calendar_title)
        newsBackText = view.findViewById(R.id.tv_title_news_back)
        newsBackButton = view.findViewById(R.id.img_news_back)

        // Gives the nested-scroll parent the inner list to hand scrolling to: the news list of the
        // page currently shown in the last row, or null when no such list can be found.
        recyclerView.childProvider = object : ParentRecyclerView.ChildRecyclerProvider {
            override fun getRecyclerView(): RecyclerView? {
                // 获取RecyclerView的最后一个条目
                try {
                    // findViewHolderForAdapterPosition returns null while the last row is not laid
                    // out, so the provider then returns null.
                    val viewHolder =
                        this@CalendarTabFragment.recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1)
                    if (viewHolder is NewsViewHolder) {
                        return try {
                            // If the current page fragment is not a CustomNewListFragment, the
                            // cast throws and the inner catch returns null.
                            val newsFragment = viewHolder.pagerAdapter.getItem(
                                viewHolder.viewPager.currentItem
                            ) as CustomNewListFragment
                            newsFragment.newsRecycler
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }

        notepadButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCalendarDialog(this@CalendarTabFragment)
            }
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before the list is built because the emptiness check below reads notepads and
        // festivals to decide whether the 1010 row is added.
        val instance = NotepadDataManager.getInstance()
        // 刷新数据，节日
        instance.loadNotepads()
        instance.loadFestivals()
        instance.refreshFestivals()

        adapter = CalendarTabAdapter()
        // Turning off change animations lets the refreshItem calls from the date handler rebind
        // rows in place without a cross-fade.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            val animator = recyclerView.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = CalendarLayoutManager(recyclerView, activity)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(CalendarScrollListener(this))

        adapter.newsListener = CalendarNewsClickListener(this)

        // With neither notepads nor festivals the list is 1000, 1001, 2000, 1009, 1011; otherwise
        // 1010 is inserted after 2000, shifting 1009 from index 3 to 4.
        val models: MutableList<CalendarTabModel> = ArrayList<CalendarTabModel>()
        val dateModel = CalendarTabModel()
        dateModel.viewType = 1000
        models.add(dateModel)
        val adDepDateModel = CalendarTabModel()
        adDepDateModel.viewType = 1001
        models.add(adDepDateModel)

        val notepadModel = CalendarTabModel()
        notepadModel.viewType = 2000
        models.add(notepadModel)

        // 判空，如果为空直接默认
        val notepadS = NotepadDataManager.getInstance().notepads
        val festivalS = NotepadDataManager.getInstance().festivals
        // Either list being non-empty is enough to add the festival row.
        if (ObjectUtils.isEmpty(notepadS) && ObjectUtils.isEmpty(festivalS)) {
            fixedHeadCount = 1
            fixedTailStart = 3
        } else {
            val festivalModel = CalendarTabModel()
            festivalModel.viewType = 1010
            models.add(festivalModel)
            fixedHeadCount = 1
            fixedTailStart = 4
        }
        val perpetualCalendarAdModel = CalendarTabModel()
        perpetualCalendarAdModel.viewType = 1009
        models.add(perpetualCalendarAdModel)
        val viewMonthModel = CalendarTabModel()
        viewMonthModel.viewType = 1011
        models.add(viewMonthModel)

        adapter.setData(models)
        // The list must be set before the ad, status bar and data refreshes that onResume and
        // onHiddenChanged trigger later.
        updateStatusBar()
        updateDateText()

        almanacHelper = DatePickerHelper()
        almanacHelper?.listener = CalendarDateChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the SingleFlag handler from refreshing views of a destroyed
        // fragment.
        disposables.clear()
        RxBus.getInstance().unregister(this)

        // Replaces the shared selected date with a freshly constructed CalendarDate and persists
        // it, so the next view does not start on the date picked in this one.
        val dateCache = CalendarDateCache.getInstance()
        dateCache.cachedCalendar = CalendarDate()
        dateCache.saveCalendar(dateCache.cachedCalendar)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only on becoming visible; hiding the tab triggers no work.
        if (!hidden) {
            updateStatusBar()
            loadTitleAd()
            loadRightFloatAd()
            loadCalendarData()
        }
    }

    override fun onResume() {
        super.onResume()

        // Ads reload on every resume even while hidden, while the calendar request runs only when
        // the tab is visible.
        loadRightFloatAd()
        loadTitleAd()
        if (!isHidden) {
            loadCalendarData()
        }

        if (!BooleanConstants.is_weather_app) {
            // Posting with the same id 2000 replaces any notification already shown under that id;
            // a null build skips posting.
            val notification: Notification =
                LunarNotification().buildLunarNotification(2000) ?: return
            try {
                val context = SdkBootstrapApplication.instance
                // If the application instance is null, the null result cannot be cast to
                // NotificationManager, and the exception is caught below.
                val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(2000, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun setListeners() {
        todayButton.setOnClickListener(this::onTodayClick)
        dateLayout.setOnClickListener(View.OnClickListener {
            // Opens the solar date picker at the shared selected date; the picked date comes back
            // through CalendarDateChangeListener.
            almanacHelper?.showSolarDate(requireActivity(), CalendarDateCache.getInstance().calendar)
        })
        shareButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Exactly one launch happens per click: with the constellation list when the bean
                // has one, otherwise with only from = 1, including when no response has arrived
                // yet.
                calendarBean?.let { bean ->
                    val constellationList = bean.constellationList
                    if (constellationList != null) {
                        WnlShareActivity.launch(activity, constellationList, 1)
                    } else {
                        WnlShareActivity.launch(activity, from = 1)
                    }
                }

                if (calendarBean == null) {
                    WnlShareActivity.launch(activity, from = 1)
                }
            }
        })

        newsBackButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Jumps back to the first row and restores the calendar title; newsBackText below
                // does the same.
                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0)
                    newsTitle.visibility = View.GONE
                    calendarTitle.visibility = View.VISIBLE
                }
            }
        })

        newsBackText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0)
                    newsTitle.visibility = View.GONE
                    calendarTitle.visibility = View.VISIBLE
                }
            }
        })

        // Runs on every SingleFlag posted on the bus, such as the one from onTodayClick, and
        // redraws the parts that depend on the selected date.
        RxBus.getInstance().register(this, SingleFlag::class.java
        ) { singleFlag ->
            // 修改标题信息
            updateDateText()
            // 设置是否是今天
            updateTodayButton()

            if (adapter != null) {
                // Rebinds only the two rows recorded by the last list build; if rows are inserted
                // or reordered without updating these fields, the wrong rows are refreshed.
                adapter.refreshItem(fixedHeadCount)
                adapter.refreshItem(fixedTailStart)
            }
        }

    }
    /**
     * 更新标题栏和状态栏的颜色
     */
    private fun updateStatusBar() {
        // Can be called from onHiddenChanged when the fragment has no view; requireView would
        // throw then.
        if (view == null) {
            return
        }
        StringUtils.initStatusBar(
            ImmersionBar.with(requireActivity())
                .statusBarView(
                    requireView().findViewById<View>(
                        R.id.wnl_status_bar_view
                    )
                ), R.color.transparent,
            false,
            0f
        )
    }

    /**
     * 更新显示日期
     */
    private fun updateDateText() {
        // Copies the selected date into cachedCalendar before formatting it as year, month and
        // day; a null format result leaves the old title text.
        val dateCache = CalendarDateCache.getInstance()
        dateCache.cachedCalendar = dateCache.calendar
        val year: String? = dateCache.cachedCalendar.format2("yyyy年MM月dd日")
        if (year != null) {
            dateText.text = year
        }
    }

    companion object {

        private fun showCalendarDialog(fragment: CalendarTabFragment) {
            CalendarToolsDialog(fragment.requireActivity()).show()
        }

        private fun onLoadError(throwable: Throwable) {
            throwable.message
        }
    }
    private fun loadCalendarData() {
        // Creates the API client on first use and reuses the shared instance afterwards.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi::class.java, "https://api.service.example")
        }
        val calendarApi = PrayVipApi.Holder.instance!!
        // The request runs on the IO scheduler and delivers on the main thread, so the list can be
        // replaced directly in the callback.
        disposables.add(calendarApi.getCalendarConstellations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(response: Any) {
                    if (response != null) {
                        // The response is cast unchecked to ApiResponse2<CalendarTabBean?>; another
                        // type throws ClassCastException inside the subscriber. A null data keeps
                        // the current list but still clears calendarBean.
                        val result = (response as ApiResponse2<CalendarTabBean?>).data
                        calendarBean = result

                        if (result != null) {
                            // Row order here is 1000, 2001, 1001, 2000, optional 1010, optional
                            // 1007, 1009, 2002, 1011, then optional 1008, 1006, 1002, 1012 and
                            // 1005.
                            val modelList = ArrayList<CalendarTabModel>()
                            val weatherModel = CalendarTabModel()
                            weatherModel.viewType = 1000
                            result.weatherFifteen
                            modelList.add(weatherModel)

                            val adWeatherFusionModel = CalendarTabModel()
                            adWeatherFusionModel.viewType = 2001
                            modelList.add(adWeatherFusionModel)

                            val dateModel = CalendarTabModel()
                            dateModel.viewType = 1001
                            modelList.add(dateModel)

                            // The 1001 row now sits at index 2 because the 2001 row is inserted
                            // before it.
                            fixedHeadCount = 2

                            val notepadModel = CalendarTabModel()
                            notepadModel.viewType = 2000
                            modelList.add(notepadModel)

                            // 判空，如果为空直接默认
                            var tailStart = 4
                            val notepadS = NotepadDataManager.getInstance().notepads
                            val festivalS = NotepadDataManager.getInstance().festivals
                            // Either list being non-empty adds the festival row, which moves the
                            // 1009 row from index 4 to 5.
                            if (!ObjectUtils.isEmpty(notepadS) || !ObjectUtils.isEmpty(festivalS)) {
                                val festivalModel = CalendarTabModel()
                                festivalModel.viewType = 1010
                                modelList.add(festivalModel)
                                tailStart = 5
                            }

                            val placeId1 = AdConfigManager.getAdPlace("10016templateC3Z2")
                            // The ad row sits before 1009, so the tail position moves up by one
                            // more.
                            if (placeId1 != null) {
                                val adBlockModel4 = CalendarTabModel()
                                adBlockModel4.viewType = 1007
                                modelList.add(adBlockModel4)
                                tailStart++
                            }

                            val perpetualCalendarAdModel = CalendarTabModel()
                            perpetualCalendarAdModel.viewType = 1009
                            modelList.add(perpetualCalendarAdModel)

                            // tailStart is the index of the 1009 row just added: for example, with
                            // the festival row and the ad row both present it is 4 + 1 + 1 = 6.
                            fixedTailStart = tailStart

                            val dayCalendarModel = CalendarTabModel()
                            dayCalendarModel.viewType = 2002
                            modelList.add(dayCalendarModel)

                            val viewMonthDepModel = CalendarTabModel()
                            viewMonthDepModel.viewType = 1011
                            modelList.add(viewMonthDepModel)

                            // 祈福
                            val pray = result.pray
                            // The pray row needs both data in the response and the PRAY feature
                            // switch turned on.
                            if (pray != null && FeatureToggle.isEnabled(FeatureKey.PRAY)) {
                                val prayModel = CalendarTabModel()
                                prayModel.viewType = 1008
                                prayModel.pray = pray
                                modelList.add(prayModel)
                            }

                            val festivalList = result.festivalList
                            // Rows from here on carry response data and are added only when that
                            // data is present, so they never shift the two fixed positions.
                            if (!ObjectUtils.isEmpty(festivalList)) {
                                val calendarTabModel = CalendarTabModel()
                                calendarTabModel.viewType = 1006
                                calendarTabModel.festivals = festivalList
                                modelList.add(calendarTabModel)
                            }

                            // The constellation row is skipped when the cached cid equals "n_hw".
                            if ("n_hw" != AppInfo.getCachedCid()) {
                                val constellationList = result.constellationList
                                if (!ObjectUtils.isEmpty(constellationList)) {
                                    val simpleAdModel = CalendarTabModel()
                                    simpleAdModel.viewType = 1002
                                    simpleAdModel.constellations = constellationList
                                    modelList.add(simpleAdModel)
                                }
                            }
                            val history = result.history
                            if (history != null) {
                                val simpleAdModel = CalendarTabModel()
                                simpleAdModel.viewType = 1012
                                simpleAdModel.history = history
                                modelList.add(simpleAdModel)
                            }

                            val amboId = AdConfigManager.getAdPlace("")
                            if (amboId != null) {
                                val dayCalendarModel = CalendarTabModel()
                                dayCalendarModel.viewType = 1005
                                modelList.add(dayCalendarModel)
                            }

                            // Replaces the whole list, including the rows built in
                            // onActivityCreated; null data never reaches this call, so the old
                            // list stays.
                            adapter.setData(modelList)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    // onLoadError only reads the message, so a failed request leaves the current
                    // list and calendarBean unchanged.
                    onLoadError(throwable)
                }
            }))
        // Called right after subscribing, without waiting for the response; the getAdPlace checks
        // read whatever config AdConfigManager holds when they run.
        AdConfigManager.fetchConfig()
    }

    fun onTodayClick(view: View) {
        val dateCache = CalendarDateCache.getInstance()
        // Resets the shared date, redraws the title, then posts SingleFlag(3) so the bus handler
        // also updates the today button and the fixed rows.
        dateCache.resetCalendar()
        updateDateText()
        val bus = RxBus.getInstance()
        val flag = SingleFlag(3)
        bus.subject?.onNext(flag)
    }

    private fun loadRightFloatAd() {
        if (floatAdLoader == null) {
            floatAdLoader = AdManager()
        }
        // A null placement hides the container; otherwise the banner is requested into it and the
        // listener ignores all callbacks.
        val cacheAD = AdConfigManager.getAdPlace("10016template7NVE")
        if (cacheAD != null) {
            rightFloatAdContainer.visibility = View.VISIBLE
            val adParams = AdParams()
            adParams.placeId = "10016template7NVE"
            adParams.container = rightFloatAdContainer
            floatAdLoader?.showBannerAd(activity, adParams, object : AdEventListener {
                override fun onAdShow() {}
                override fun onAdError(code: Int, error: String?) {}
                override fun onAdDismiss() {}
            })
        } else {
            rightFloatAdContainer.visibility = View.GONE
        }
    }

    private fun loadTitleAd() {
        if (titleAdLoader == null) {
            titleAdLoader = AdManager()
        }
        // Same flow as loadRightFloatAd, for the slot beside the title.
        val cacheAD = AdConfigManager.getAdPlace("10016templateLRSA")
        if (cacheAD != null) {
            titleAdContainer.visibility = View.VISIBLE
            val adParams = AdParams()
            adParams.placeId = "10016templateLRSA"
            adParams.container = titleAdContainer
            titleAdLoader?.showBannerAd(activity, adParams, object : AdEventListener {
                override fun onAdShow() {}
                override fun onAdError(code: Int, error: String?) {}
                override fun onAdDismiss() {}
            })
        } else {
            titleAdContainer.visibility = View.GONE
        }
    }

    /**
     * 更新今日按钮的状态
     */
    private fun updateTodayButton() {
        val dateCache = CalendarDateCache.getInstance()
        dateCache.cachedCalendar = dateCache.calendar
        val calendar = dateCache.cachedCalendar.calendar
        // The button is hidden only when the selected date is today; a null calendar keeps it
        // visible.
        todayButton.visibility = if (calendar != null && TimeUtils.isToday(calendar.time)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

}
