/*
 * Keeps one MutableLiveData for a dream detail result, exposed under two names.
 */
package com.lanberia.library_weather.wnl.module.dream.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail

/**
 * 解梦详情
 */
class DreamDetailViewModel : ViewModel() {

    // 详情结果（页面观察，接口回调以 detailLiveData 写入）
    val dreamDetailLiveData = MutableLiveData<DTODreamDetail?>()

    /**
     * Returns dreamDetailLiveData itself, so writes through either name reach the same observers.
     */
    val detailLiveData: MutableLiveData<DTODreamDetail?>
        get() = dreamDetailLiveData
}
