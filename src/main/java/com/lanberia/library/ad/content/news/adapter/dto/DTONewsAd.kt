/*
 * Represents an ad slot in the news list. It always reports item type 2001, so the adapter picks
 * NewsAdViewHolder, and it carries the ad source list that this holder loads, leaving all text,
 * image and click members empty.
 */
package com.lanberia.library.ad.content.news.adapter.dto

import android.view.View
import com.lanberia.library.ad.config.dto.DTOAdConfig

class DTONewsAd(
    var adList: List<DTOAdConfig.DTOAdSource>
) : IDTONewsListItem {

    override fun getNewsContentType(): Int {
        return 0
    }

    override fun getNewsItemType(): Int {
        return 2001
    }

    override fun getAdSources(): List<DTOAdConfig.DTOAdSource> {
        return adList
    }

    override fun getNewsTitle(): String? {
        return null
    }

    override fun getNewsSource(): String? {
        return null
    }

    override fun getNewsPublishTime(): String? {
        return null
    }

    override fun getNewsImageUrls(): List<String>? {
        return null
    }

    override fun handleClick(view: View?) {

    }
}
