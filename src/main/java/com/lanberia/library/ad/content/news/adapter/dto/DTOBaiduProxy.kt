/*
 * Wraps a Baidu SDK content item so the news list can read it through IDTONewsListItem. The
 * getters inspect the wrapped data on each call to pick a content type, a layout type, a display
 * source, a relative publish time and an image list. handleClick passes the row view to the SDK so
 * it can register clicks. A null baiduData gives default values in every getter instead of
 * failing.
 */
package com.lanberia.library.ad.content.news.adapter.dto

import android.text.TextUtils
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.lanberia.library.ad.config.dto.DTOAdConfig
import java.text.SimpleDateFormat

class DTOBaiduProxy(
    var baiduData: IBasicCPUData?
) : IDTONewsListItem {

    /**
     * Returns 3 when the SDK type is "ad" in any letter case, and 0 otherwise;
     * CommonNewsViewHolder shows its ad badge only for 3.
     */
    override fun getNewsContentType(): Int {
        val data = baiduData
        return if (data != null) {
            val type = data.type
            if (type != null && "ad".equals(type, ignoreCase = true)) 3 else 0
        } else {
            0
        }
    }

    /**
     * The checks run in order: three or more small images give 1004, else any large image gives
     * 1005, else a "video" type gives 1006, else 1005. So a video that has a cover image still
     * reports 1005.
     */
    override fun getNewsItemType(): Int {
        return when {
            baiduData != null -> {
                val data = baiduData
                val images = data!!.imageUrls
                val smallImgUrls = data.smallImageUrls
                when {
                    smallImgUrls != null && smallImgUrls.size >= 3 -> {
                        1004
                    }
                    images != null && images.size > 0 -> {
                        1005
                    }
                    "video" == data.type -> {
                        1006
                    }
                    else -> {
                        1005
                    }
                }
            }
            else -> {
                1005
            }
        }
    }

    override fun getAdSources(): List<DTOAdConfig.DTOAdSource>? {
        return null
    }

    override fun getNewsTitle(): String? {
        val data = baiduData
        return data?.title
    }

    /**
     * Ads show their brand name, or a fixed fallback label when the name is empty, while other
     * items show the author. This comparison is case-sensitive, so "AD" counts as an ad in
     * getNewsContentType but not here.
     */
    override fun getNewsSource(): String? {
        val data = baiduData
        return if (data == null) {
            ""
        } else {
            val type = data.type
            if (TextUtils.equals("ad", type)) {
                var brandName: String? = data.brandName
                if (TextUtils.isEmpty(brandName)) {
                    brandName = "精选推荐"
                }
                brandName
            } else {
                data.author
            }
        }
    }

    override fun getNewsPublishTime(): String? {
        val data = baiduData
        return getTransformedDateString(data?.updateTime)
    }

    /**
     * More than two small images replace the large list. An absent or empty large list becomes a
     * one-element list holding the thumbnail URL. Otherwise the large list is returned as is.
     */
    override fun getNewsImageUrls(): List<String>? {
        val data = baiduData ?: return null
        var images = data.imageUrls
        var smallImgUrls = data.smallImageUrls
        when {
            smallImgUrls != null && smallImgUrls.size > 2 -> {
                images = smallImgUrls
            }
            images == null || images.isEmpty() -> {
                smallImgUrls = ArrayList()
                smallImgUrls.add(data.thumbUrl)
                images = smallImgUrls
            }
        }
        return images
    }

    /**
     * Registers only the given view as the clickable area, with no creative views, so clicks on
     * the row go through the SDK's interaction listener.
     */
    override fun handleClick(view: View?) {
        view?.let {
            val views = listOf(it)
            val creativeViews = emptyList<View>()
            baiduData?.registerViewForInteraction(view, views, creativeViews, BaiduInteractionListener())
        }
    }

    /**
     * 获取转换后的时间
     */
    private fun getTransformedDateString(param: String?): String? {
        if (param == null) {
            return null
        }
        var result: String? = null
        try {
            // Parses "yyyy-MM-dd HH:mm" and turns the age into whole units with integer division.
            // For example, 7500 seconds is past an hour but under a day, so 7500 / 3600 gives 2
            // hours. Future times, unparseable text and any thrown error all fall back to the raw
            // string.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date = dateFormat.parse(param) ?: return param
            val timestamp = date.time
            val nowTime = System.currentTimeMillis()
            if (nowTime < timestamp) {
                result = param
            } else {
                val between = (nowTime - timestamp) / 1000
                when {
                    between < TIME_SECOND_MINUTE -> {
                        result = "刚刚"
                    }
                    between < TIME_SECOND_HOUR -> {
                        result = (between / TIME_SECOND_MINUTE).toInt().toString() + "分钟前"
                    }
                    between < TIME_SECOND_DAY -> {
                        result = (between / TIME_SECOND_HOUR).toInt().toString() + "小时前"
                    }
                    between < TIME_SECOND_MONTH -> {
                        result = (between / TIME_SECOND_DAY).toInt().toString() + "天前"
                    }
                    between < TIME_SECOND_YEAR -> {
                        result = (between / TIME_SECOND_MONTH).toInt().toString() + "月前"
                    }
                    else -> {
                        result = (between / TIME_SECOND_YEAR).toInt().toString() + "年前"
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
        if (null == result) {
            result = param
        }
        return result
    }

    /**
     * Month and year lengths are fixed at 30 and 365 days, so ages beyond a day are approximate.
     */
    val TIME_SECOND_YEAR = (365 * 24 * 3600).toLong()

    val TIME_SECOND_MONTH = (30 * 24 * 3600).toLong()

    val TIME_SECOND_DAY = (24 * 3600).toLong()

    val TIME_SECOND_HOUR = 3600L

    val TIME_SECOND_MINUTE = 60L
}
