/*
 * Exposes two MutableLiveData holders, each also reachable under a second property name that
 * returns the very same object.
 */
package com.lanberia.library_weather.wnl.module.dream.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

/**
 * 周公解梦分类：首页的分类与热门，以及某一分类下的条目
 */
class DreamCategoryViewModel : ViewModel() {

    // 首页分类列表（分类页观察，接口回调以 categoryLiveData 写入）
    val categoryModel = MutableLiveData<DTODreamCategory?>()

    // 某一分类的条目（分类详情页观察，接口回调以 categoryItemsLiveData 写入）
    val categoryItem = MutableLiveData<DTODreamCategory?>()

    /**
     * Posting through categoryLiveData or setting categoryModel reaches the same observers, since
     * both names return one instance.
     */
    val categoryLiveData: MutableLiveData<DTODreamCategory?>
        get() = categoryModel

    val categoryItemsLiveData: MutableLiveData<DTODreamCategory?>
        get() = categoryItem
}
