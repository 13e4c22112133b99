/*
 * Carries one response's list of YYNewsItemBean entries in newsList. The list stays null until
 * set, and the getter hands back that same field.
 */
package com.jalladex.adshell.newapi.dorromex.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import f.m.b.a.c_2;

import java.util.List;

/**
 * 新闻列表
 */
public class YYNewsBean extends BaseBean {

    @c_2("news_list")
    public List<YYNewsItemBean> newsList;

    public List<YYNewsItemBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<YYNewsItemBean> newsList) {
        this.newsList = newsList;
    }
}
