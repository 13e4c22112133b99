/*
 * Shows a fixed list of hot cities in a three-column grid, with a header that names the current
 * location city and offers a locate action. The city list comes from the fragment arguments in
 * onCreate and is handed to CityAdapter in onViewCreated. The header is filled from
 * AreaRepository's current value and refreshed by its observer through the companion's
 * onAreaChanged. Tapping the subtitle runs a location-permission check that either shows a tip
 * dialog, requests the permission, or shows a permission dialog. A granted result with request
 * code 0 starts locating.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentHotCityBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.adapter.CityAdapter
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import app.weather.setting.dialog.LocationTipDialog
import app.weather.setting.dialog.UpdateDialog
import app.weather.core.dialog.PermissionHelper
import app.weather.area.repo.AreaRepository
import app.weather.city.ui.HotCityItemClickListener
import app.weather.city.ui.HotCityLocationPermissionRequester
import app.weather.city.ui.HotCityLocationSettingsOpener
import app.weather.city.ui.HotCityPermissionAction
import permissions.dispatcher.PermissionUtils

class HotCityFragment : BaseFragment() {

    var binding: FragmentHotCityBinding? = null

    var cityAdapter: CityAdapter? = null

    /**
     * Set once in onCreate and read by onViewCreated. It stays null when the "arg_city" argument
     * is absent or the cast fails, and the adapter is then given null.
     */
    var cityList: List<DTOAreaInfo>? = null

    /**
     * Reads fragment.cityAdapter on every call rather than holding its own reference, so it always
     * uses whatever adapter the field holds at layout time.
     */
    private class HotCitySpanSizeLookup(private val fragment: HotCityFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 整个占一行
            val item = fragment.cityAdapter?.getItem(position)
            // Title rows take all 3 spans of the 3-column grid, so each one fills a whole row. Any
            // other item, or a position with no item, takes 1 span, which puts three cities on a
            // row.
            return if (item != null && (item.uiType == DTOAreaInfo.TYPE_TITLE || item.uiType == DTOAreaInfo.TYPE_TITLE_LEVEL)) {
                3
            } else 1
        }
    }

    companion object {
        fun onAreaChanged(fragment: HotCityFragment, area: AreaEntity?) {
            fragment.updateLocation(area)
        }

        /**
         * Returns early when the fragment is detached. When permission is held, the location tip
         * dialog is shown; when it is missing, it is requested. The prompt branches show the
         * permission dialog, and only fDoOnShowNoPermissionSDK29 passes jumpToSettings = true.
         */
        fun onLocateClick(fragment: HotCityFragment, view: View) {
            val activity = fragment.activity ?: return
            PermissionHelper.checkLocation(
                activity,
                fDoOnHasPermissionSDK29 = { showLocationDialog(fragment) },
                fDoOnHasPermissionSDKOther = { showLocationDialog(fragment) },
                fDoOnNoPermissionSDK29 = {
                    HotCityLocationPermissionRequester.requestLocationPermission(fragment)
                },
                fDoOnNoPermissionSDKOther = {
                    HotCityLocationPermissionRequester.requestLocationPermission(fragment)
                },
                fDoOnShowNoPermissionSDK29 = { showPermissionDialog(fragment, true) },
                fDoOnShowNoPermissionSDKOther = { showPermissionDialog(fragment, false) },
                fDoOnShowNoPermissionPromptSDK29 = { showPermissionDialog(fragment, false) }
            )
        }

        private fun showLocationDialog(fragment: HotCityFragment) {
            val activity = fragment.activity ?: return
            val locationDialog = LocationTipDialog(activity)
            locationDialog.onSettingsClick = HotCityLocationSettingsOpener(fragment)
            locationDialog.show()
        }

        /**
         * jumpToSettings is passed unchanged to HotCityPermissionAction, which receives the
         * dialog's action along with the fragment.
         */
        private fun showPermissionDialog(fragment: HotCityFragment, jumpToSettings: Boolean) {
            val activity = fragment.activity ?: return
            val permissionDialog = UpdateDialog(activity)
            permissionDialog.onAction = HotCityPermissionAction(jumpToSettings, fragment)
            permissionDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            try {
                // A missing argument (null) or a value that is not a List throws here. The
                // exception is caught and printed, and cityList keeps its previous value.
                cityList = arguments?.getSerializable("arg_city") as List<DTOAreaInfo>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hot_city, container, false)
        binding = FragmentHotCityBinding.bind(view)
        // Returns the binding's rootLayout view rather than the freshly inflated view itself.
        return binding?.rootLayout
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 定位权限
        if (requestCode == 0) {
            // Only request code 0 is handled. Locating starts with the host activity only when
            // verifyPermissions accepts the grant results and the fragment is still attached.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // 权限请求成功
                activity?.let {
                    LocationViewModel.startLocating(it)
                }
            }
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops with the view rather than with the
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听定位城市
        AreaRepository.locationArea.observe(viewLifecycleOwner) { area ->
            onAreaChanged(this, area)
        }

        binding?.subtitleText?.setOnClickListener { v ->
            onLocateClick(this, v)
        }

        // The adapter must exist before the grid lays out, because HotCitySpanSizeLookup asks it
        // for items by position.
        cityAdapter = CityAdapter()
        cityAdapter?.setOnItemClickListener(HotCityItemClickListener(this))

        // 宫格，一行三个
        val gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(activity, 3)
        // 设置占满一行
        gridLayoutManager.spanSizeLookup = HotCitySpanSizeLookup(this)

        binding?.cityRecyclerView?.apply {
            layoutManager = gridLayoutManager
            adapter = cityAdapter
        }

        // Items are set only after the adapter is attached to the RecyclerView.
        cityAdapter?.setItems(cityList)

        // 默认数据
        updateLocation(AreaRepository.getLocationArea())
    }


    /**
     * Every binding access is a safe call, so this does nothing when no view is bound. A null area
     * shows the "无定位城市" title with a "立即定位" subtitle; otherwise the area's name is shown with
     * "重新定位".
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
