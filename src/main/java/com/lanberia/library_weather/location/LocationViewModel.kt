/*
 * Runs a single app-wide AMap location client and stores each new location as the location area.
 * The init block sets up success and failure callbacks and wires the client's listener through
 * LocationHelper.handleLocation. startLocating starts a fix and shows a loading dialog. The
 * callbacks store the result, post locationFinished and dismiss that same dialog, so loadingDialog
 * is the state shared between both paths.
 */
package com.lanberia.library_weather.location

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.init.SdkBootstrapApplication
import app.push.report.PushReporter
import app.weather.area.repo.AreaRepository
import app.lib.weather.location.LoadingDialog
import app.lib.weather.location.LocationHelper
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_weather.weather.city.db.AreaDatabase
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

/**
 * Being an object, there is one instance, and init runs once on first access.
 */
object LocationViewModel : ViewModel() {

    var locationHelper: LocationHelper? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Posted true after both success and failure, so observers cannot tell the outcome from this
     * value.
     */
    val locationFinished: MutableLiveData<Boolean> = MutableLiveData()

    init {
        locationHelper = LocationHelper()

        // AreaEntity equality decides whether the fix counts as a new place.
        val locationSuccess: (AreaEntity) -> Unit = { location ->
            val currentArea = AreaRepository.getLocationArea()
            //如果当前地址与本次定位地址一致，则认为是同一个地址，不需要更新
            if (currentArea == null || location != currentArea) {
                // Only a valid row flagged as the location city is stored.
                if (location.isValid() && location.locationCity == 1) {
                    // The old location row is deleted first, so only one location row is kept.
                    AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.getLocationAreaRow()?.let { oldArea ->
                        AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.deleteArea(oldArea)
                    }
                    val defaultArea = AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.getDefaultAreaRow()
                    // If no default area exists yet, the new location also becomes the default.
                    if (defaultArea == null) {
                        location.defaultCity = 1
                    }
                    AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.insertArea(location)
                    // postValue is used because the listener may not run on the main thread.
                    AreaRepository.currentArea.postValue(location)
                    AreaRepository.locationArea.postValue(location)
                }
                // Reported whenever the location changed, even if the row was not stored.
                PushReporter.getInstance().report()
            }
            locationFinished.postValue(true)
            loadingDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                    // The toast shows only if the dialog was still visible, so background fixes
                    // stay silent.
                    ToastUtils.showShort("定位成功")
                }
            }
            loadingDialog = null
        }
        // The error code and message are ignored; failure only ends the loading state.
        val locationFail: (Int, String) -> Unit = { _, _ ->
            locationFinished.postValue(true)
            loadingDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            loadingDialog = null
        }
        // Without an application instance no client is created, and startLocating then only shows
        // the dialog.
        SdkBootstrapApplication.instance?.let { context ->
            locationHelper?.client = AMapLocationClient(context)
            AMapLocationClientOption()
            locationHelper?.client?.setLocationListener {
                LocationHelper.handleLocation(locationSuccess, locationHelper, locationFail, it)
            }
        }
    }

    /**
     * Starts the fix, then swaps in a new loading dialog for the given activity.
     */
    fun startLocating(activity: Activity) {
        locationHelper?.client?.startLocation()
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                // Any earlier dialog is dismissed so that two dialogs never stack.
                dialog.dismiss()
            }
        }
        loadingDialog = LoadingDialog(activity)
        loadingDialog?.show()
    }
}
