/*
 * Lets the user drill down through levels of cities in a three-column grid, with the same location
 * header and permission flow as the hot-city list. onCreate seeds the navigation: a synthetic root
 * entry is pushed onto cityStack, and childCities maps it to the first-level list from the
 * arguments. refreshList always renders the children cached for the last entry on cityStack.
 * loadChildCities requests the next level over the network and hands the reply to
 * LevelCityNetworkCallback together with this fragment. The item and back listeners built in
 * onViewCreated receive this fragment as well.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentLevelCityBinding
import com.lanberia.library_weather.weather.city.adapter.CityAdapter
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import app.network.api.ApiService
import app.weather.setting.dialog.LocationTipDialog
import app.weather.setting.dialog.UpdateDialog
import app.weather.core.dialog.PermissionHelper
import app.weather.area.repo.AreaRepository
import app.weather.city.ui.LevelCityBackClickListener
import app.weather.city.ui.LevelCityItemClickListener
import app.weather.city.ui.LevelCityLocationPermissionRequester
import app.weather.city.ui.LevelCityLocationSettingsOpener
import app.weather.city.ui.LevelCityNetworkCallback
import app.weather.city.ui.LevelCityPermissionAction

class LevelCityFragment : BaseFragment() {

    var binding: FragmentLevelCityBinding? = null

    /**
     * 城市列表
     */
    var cityAdapter: CityAdapter? = null

    /**
     * 缓存的城市数据,key:city , value：children
     */
    val childCities = mutableMapOf<DTOAreaInfo, List<DTOAreaInfo>>()

    /**
     * 当前选中的城市
     */
    var cityStack = mutableListOf<DTOAreaInfo>()

    /**
     * 第一层城市
     */
    var cityList: List<DTOAreaInfo>? = null

    /**
     * Title rows span all 3 columns and every other row takes 1, with the adapter read from the
     * field at layout time.
     */
    private class LevelCitySpanSizeLookup(private val fragment: LevelCityFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 整个占一行
            val item = fragment.cityAdapter?.getItem(position)
            return if (item != null && (item.uiType == DTOAreaInfo.TYPE_TITLE || item.uiType == DTOAreaInfo.TYPE_TITLE_LEVEL)) {
                3
            } else 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            try {
                // A missing or uncastable argument is caught and printed. cityList then stays null
                // and nothing is pushed onto cityStack.
                cityList = arguments?.getSerializable("arg_city") as List<DTOAreaInfo>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cityList?.let {
                // The root entry is a new DTOAreaInfo whose uiType is TYPE_TITLE. It acts as the
                // map key for the first level, so map lookups rely on DTOAreaInfo's equality.
                val rootKey = DTOAreaInfo().apply { uiType = DTOAreaInfo.TYPE_TITLE }
                cityStack.add(rootKey)
                childCities[rootKey] = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_level_city, container, false)
        this.binding = FragmentLevelCityBinding.bind(view)
        return this.binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners receive this fragment, so they can use its stack, cache and methods.
        this.cityAdapter = CityAdapter().apply {
            setOnItemClickListener(LevelCityItemClickListener(this@LevelCityFragment))
            backClickListener = LevelCityBackClickListener(this@LevelCityFragment)
        }

        // 宫格，一行三个
        val gridLayoutManager = GridLayoutManager(activity, 3)
        // 设置占满一行
        gridLayoutManager.spanSizeLookup = LevelCitySpanSizeLookup(this)

        binding?.cityRecyclerView?.apply {
            layoutManager = gridLayoutManager
            adapter = cityAdapter
        }

        // The list is filled before the observers attach. With an empty cityStack, refreshList
        // returns at once and the grid stays empty.
        refreshList()
        updateLocation(AreaRepository.getLocationArea())

        binding?.subtitleText?.setOnClickListener { v ->
            onLocateClick(this, v)
        }

        // 监听定位城市
        AreaRepository.locationArea.observe(viewLifecycleOwner) { area ->
            onAreaChanged(this, area)
        }
    }

    /**
     * 加载下级城市
     */
    fun loadChildCities(item: DTOAreaInfo) {
        // The request is made with the item's areaType and areaId. If getSelectCity returns null,
        // nothing is enqueued and no callback follows.
        item.let {
            ApiService.getInstance()
                .getSelectCity(it.areaType, it.areaId)
                ?.enqueue(LevelCityNetworkCallback(it, this@LevelCityFragment))
        }
    }

    /**
     * Shows the level on top of cityStack. It does nothing when the stack is empty or when that
     * level's children are not cached yet, so the previous list stays on screen until data is
     * stored under that key.
     */
    fun refreshList() {
        if (cityStack.isEmpty()) return
        val currentCity = cityStack.last()

        val cities = childCities[currentCity] ?: return
        val newList = mutableListOf<DTOAreaInfo?>().apply {
            addAll(cities)
            val title = currentCity.title
            if (!title.isNullOrEmpty()) {
                // The current city is put in front of its children as a header row. For example,
                // 10 cached children under an entry with a non-empty title give 11 rows, while an
                // empty or null title gives just the 10 children.
                add(0, currentCity) // 设置标题
            }
        }
        cityAdapter?.setItems(newList)
    }

    companion object {
        @JvmStatic
        fun onLocateClick(fragment: LevelCityFragment, view: View) {
            val activity = fragment.activity ?: return
            // Returns when detached. Held permission shows the tip dialog, missing permission is
            // requested, and the prompt branches show the permission dialog with jumpToSettings
            // true only for fDoOnShowNoPermissionSDK29.
            PermissionHelper.checkLocation(
                activity = activity,
                fDoOnHasPermissionSDK29 = {
                    showLocationDialog(fragment)
                },
                fDoOnHasPermissionSDKOther = {
                    showLocationDialog(fragment)
                },
                fDoOnNoPermissionSDK29 = {
                    LevelCityLocationPermissionRequester.requestLocationPermission(fragment)
                },
                fDoOnNoPermissionSDKOther = {
                    LevelCityLocationPermissionRequester.requestLocationPermission(fragment)
                },
                fDoOnShowNoPermissionSDK29 = {
                    showPermissionDialog(fragment, true)
                },
                fDoOnShowNoPermissionSDKOther = {
                    showPermissionDialog(fragment, false)
                },
                fDoOnShowNoPermissionPromptSDK29 = {
                    showPermissionDialog(fragment, false)
                }
            )
        }

        @JvmStatic
        fun onAreaChanged(fragment: LevelCityFragment, area: AreaEntity?) {
            fragment.updateLocation(area)
        }

        private fun showLocationDialog(fragment: LevelCityFragment) {
            val activity = fragment.activity ?: return
            LocationTipDialog(activity).apply {
                onSettingsClick = LevelCityLocationSettingsOpener(fragment)
            }.show()
        }

        /**
         * jumpToSettings and the fragment go to LevelCityPermissionAction, which receives the
         * dialog's action.
         */
        private fun showPermissionDialog(fragment: LevelCityFragment, jumpToSettings: Boolean) {
            val activity = fragment.activity ?: return
            UpdateDialog(activity).apply {
                onAction = LevelCityPermissionAction(jumpToSettings, fragment)
            }.show()
        }
    }

    /**
     * The header text follows the area: null shows "无定位城市" with "立即定位", and a present area shows
     * its name with "重新定位". With no bound view, the safe calls do nothing.
     */
    fun updateLocation(area: AreaEntity?) {
        if (area == null) {
            binding?.titleText?.text = "无定位城市"
            binding?.subtitleText?.text = "立即定位"
        } else {
            binding?.titleText?.text = area.areaName
            binding?.subtitleText?.text = "重新定位"
        }
    }


}
