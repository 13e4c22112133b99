/*
 * Carries one response's list of YYNewsItemBean entries in newsList. The list stays null until
 * set, and the getter hands back that same field.
 */
package com.jalladex.adshell.newapi.dorromex.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻列表
 */
public class YYNewsBean extends BaseDTO {

    @SerializedName("news_list")
    public List<YYNewsItemBean> newsList;

    public List<YYNewsItemBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<YYNewsItemBean> newsList) {
        this.newsList = newsList;
    }
}
