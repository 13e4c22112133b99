package com.lanberia.library.ad.content.news.adapter.dto

import android.view.View
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 资讯列表的一行：资讯内容或插在列表中的广告位。[getNewsItemType] 决定列表用哪种 ViewHolder。
 */
interface IDTONewsListItem {
    fun getNewsContentType(): Int

    fun getNewsItemType(): Int

    fun getAdSources(): List<DTOAdConfig.DTOAdSource>?

    fun getNewsTitle(): String?

    fun getNewsSource(): String?

    fun getNewsPublishTime(): String?

    fun getNewsImageUrls(): List<String>?

    fun handleClick(view: View?)
}
