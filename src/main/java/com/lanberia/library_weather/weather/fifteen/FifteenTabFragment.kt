/*
 * Shows the current city's fifteen-day forecast as one pager page per day under a date indicator,
 * with pull-to-refresh. Loads go through the view model, and its observed data rebuilds the pages
 * and the indicator items in the same order, so indicator index i is page i. After each rebuild
 * selectDay picks the page: the requested date on the first load, the day labelled 今天 on later
 * ones. The location header and the status bar are set on creation and again whenever the fragment
 * is shown after being hidden.
 */
package com.lanberia.library_weather.weather.fifteen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.weather.area.repo.AreaRepository
import app.weather.indicator.DateIndicatorAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.viewpager.EnableScrollViewPager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenTabAdapter
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.lanberia.library_weather.weather.fifteen.viewmodel.FifteenTabViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 15天Tab：当前城市每天一页，顶部日期指示器，下拉刷新。Opens on the day given as "arg_date"
 * (date_month), else on the day labelled 今天.
 */
class FifteenTabFragment : BaseFragment() {

    private var magicIndicator: MagicIndicator? = null
    private var viewPager: EnableScrollViewPager? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var locationIcon: ImageView? = null
    private var locationTitle: TextView? = null
    private var tabAdapter: FifteenTabAdapter? = null
    private var navigatorAdapter: DateIndicatorAdapter? = null
    private var viewModel: FifteenTabViewModel? = null
    private var weatherList: List<DTOFifteen.DTOFifteenItem>? = null
    /**
     * Read from the arguments, then sent both to the view model load and to every page fragment.
     */
    private var isFish = false
    /** The day to open once, cleared after the first load. */
    private var selectedDate: String? = null

    companion object {
        @JvmStatic
        fun newInstance(hasBack: Boolean, isFish: Boolean, date: String?): FifteenTabFragment =
            FifteenTabFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_has_back", hasBack)
                    putBoolean("arg_is_fish", isFish)
                    putString("arg_date", date)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_fifteen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFish = arguments?.getBoolean("arg_is_fish", false) ?: false
        selectedDate = arguments?.getString("arg_date")
        magicIndicator = view.findViewById(R.id.tab_layout_fifteen)
        viewPager = view.findViewById(R.id.view_pager_fifteen)
        refreshLayout = view.findViewById(R.id.refresh_layout_fifteen_tab)
        locationIcon = view.findViewById(R.id.img_location)
        locationTitle = view.findViewById(R.id.tv_location_title)

        tabAdapter = FifteenTabAdapter(childFragmentManager)
        // With fifteen pages, a limit of 15 keeps every page alive from any position, since no
        // page is more than 14 away.
        viewPager?.offscreenPageLimit = 15
        viewPager?.adapter = tabAdapter
        refreshLayout?.setEnableLoadMore(false)
        // A pull runs the same load as the first one, and its callback ends the refresh animation.
        refreshLayout?.setOnRefreshListener { load() }

        viewModel = ViewModelProvider(this)[FifteenTabViewModel::class.java]
        // Tied to the view lifecycle, so updates stop once the view is destroyed; null data or an
        // empty list leaves the shown pages as they are.
        viewModel?.fifteenData?.observe(viewLifecycleOwner) { showWeatherData(it?.fifteenWeather) }
        showLocation()
        setupStatusBar()
        load()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showLocation()
            setupStatusBar()
        }
    }

    private fun load() {
        viewModel?.loadFifteenWeather(isFish) { refreshLayout?.finishRefresh() }
    }

    private fun showWeatherData(list: List<DTOFifteen.DTOFifteenItem>?) {
        if (list.isNullOrEmpty()) return
        weatherList = list
        // Each load replaces all page fragments with new ones, each carrying its day and the
        // angling flag.
        tabAdapter?.fragments = list.map { item ->
            FifteenPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("args_data", item)
                    putBoolean("arg_is_fish", isFish)
                }
            }
        }
        val titles = list.map { item ->
            DateIndicatorAdapter.DateItem().apply {
                monthDate = item.weather?.dateMonth
                weekDate = item.weather?.dateWeek
            }
        }
        val indicator = magicIndicator
        // The navigator is built once; later loads only swap its date items.
        if (navigatorAdapter == null && indicator != null) {
            navigatorAdapter = DateIndicatorAdapter().apply {
                // A tap on the indicator jumps straight to that page without animation.
                itemClickListener = DateIndicatorAdapter.OnItemClickListener { _, index ->
                    viewPager?.setCurrentItem(index, false)
                }
            }
            indicator.navigator = CommonNavigator(activity).apply { adapter = navigatorAdapter }
        }
        navigatorAdapter?.dateItems = titles
        navigatorAdapter?.notifyDataSetChanged()
        tabAdapter?.notifyDataSetChanged()
        if (indicator != null) viewPager?.let { ViewPagerHelper.bind(indicator, it) }
        // Runs after both adapters are notified, so the pager already holds the new pages when an
        // index is set.
        selectDay()
    }

    /** Opens the given day once; without one, the day labelled 今天. No match keeps the page. */
    private fun selectDay() {
        val list = weatherList ?: return
        val date = selectedDate
        // Cleared before the search, so the argument counts only for the first load; a later
        // refresh falls back to 今天.
        selectedDate = null
        // For example, with no date given and 今天 on the second item, index 1 is shown; a date that
        // matches no dateMonth gives -1 and the page stays put.
        val index = if (!TextUtils.isEmpty(date)) {
            list.indexOfFirst { TextUtils.equals(it.weather?.dateMonth, date) }
        } else {
            list.indexOfFirst { TextUtils.equals("今天", it.weather?.dateWeek) }
        }
        if (index >= 0) viewPager?.setCurrentItem(index, false)
    }

    private fun showLocation() {
        // Without a current area the header keeps what it showed, and a null name keeps the old
        // title.
        val area = AreaRepository.getCurrentArea() ?: return
        locationIcon?.visibility = if (area.isLocationCity) View.VISIBLE else View.GONE
        area.areaName?.let { locationTitle?.text = it }
    }

    private fun setupStatusBar() {
        val statusBar = view?.findViewById<View>(R.id.weather_status_bar_view) ?: return
        // Dark font is off, so the status bar text is light over this page.
        ImmersionBar.with(this).statusBarView(statusBar).statusBarDarkFont(false).init()
    }
}
