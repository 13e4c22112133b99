/*
 * Each row, whether news or an ad slot, exposes its display text, image URLs, ad sources and its
 * own click handling, so one list can hold both kinds and pass each tap to the row.
 */
package com.lanberia.library.ad.content.news.adapter.dto;

import android.view.View;

import com.lanberia.library.ad.config.dto.DTOAdConfig;

import java.util.List;

/**
 * 资讯列表的一行：资讯内容或插在列表中的广告位。getNewsItemType 决定列表用哪种 ViewHolder。
 */
public interface IDTONewsListItem {
    int getNewsContentType();

    int getNewsItemType();

    List<DTOAdConfig.DTOAdSource> getAdSources();

    String getNewsTitle();

    String getNewsSource();

    String getNewsPublishTime();

    List<String> getNewsImageUrls();

    void handleClick(View view);
}
