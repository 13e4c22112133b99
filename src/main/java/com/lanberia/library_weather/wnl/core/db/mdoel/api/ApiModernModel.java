/*
 * Groups almanac entries into eleven lists of name/description pairs, one list per category named
 * by the field comments, with a getter and setter for each list. The fields are public too, so
 * code can read them directly or through the accessors, and no list is created, copied or checked
 * here, so any of them stays null until something assigns it.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

import java.util.List;

public class ApiModernModel extends DBBaseModel {

    /**
     * 宜
     */
    public List<AlmanacItem> yi;

    /**
     * 忌
     */
    public List<AlmanacItem> ji;

    /**
     * 吉神
     */
    public List<AlmanacItem> jiShen;

    /***
     * 凶神
     */
    public List<AlmanacItem> xiongShen;

    /**
     * 彭祖
     */
    public List<AlmanacItem> pengZu;

    /**
     * 胎神
     */
    public List<AlmanacItem> taiShen;

    /**
     * 五行
     */
    public List<AlmanacItem> wuXing;

    /**
     * 值神
     */
    public List<AlmanacItem> zhiShen;

    /***
     * 冲煞
     */
    public List<AlmanacItem> chongSha;

    /***
     * 星宿
     */
    public List<AlmanacItem> xingXiu;

    /***
     * 建除
     */
    public List<AlmanacItem> jianChu;

    /**
     * Each getter returns the stored list reference itself, so a caller that changes the returned
     * list changes this model's state as well.
     */
    public List<AlmanacItem> getChongSha() {
        return chongSha;
    }

    public List<AlmanacItem> getJi() {
        return ji;
    }

    public List<AlmanacItem> getJiShen() {
        return jiShen;
    }

    public List<AlmanacItem> getJianChu() {
        return jianChu;
    }

    public List<AlmanacItem> getPengZu() {
        return pengZu;
    }

    public List<AlmanacItem> getTaiShen() {
        return taiShen;
    }

    public List<AlmanacItem> getWuXing() {
        return wuXing;
    }

    public List<AlmanacItem> getXingXiu() {
        return xingXiu;
    }

    public List<AlmanacItem> getXiongShen() {
        return xiongShen;
    }

    public List<AlmanacItem> getYi() {
        return yi;
    }

    public List<AlmanacItem> getZhiShen() {
        return zhiShen;
    }

    /**
     * Each setter stores the list exactly as given, null included, and replaces the earlier
     * reference without merging entries.
     */
    public void setChongSha(List<AlmanacItem> chongSha) {
        this.chongSha = chongSha;
    }

    public void setJi(List<AlmanacItem> ji) {
        this.ji = ji;
    }

    public void setJiShen(List<AlmanacItem> jiShen) {
        this.jiShen = jiShen;
    }

    public void setJianChu(List<AlmanacItem> jianChu) {
        this.jianChu = jianChu;
    }

    public void setPengZu(List<AlmanacItem> pengZu) {
        this.pengZu = pengZu;
    }

    public void setTaiShen(List<AlmanacItem> taiShen) {
        this.taiShen = taiShen;
    }

    public void setWuXing(List<AlmanacItem> wuXing) {
        this.wuXing = wuXing;
    }

    public void setXingXiu(List<AlmanacItem> xingXiu) {
        this.xingXiu = xingXiu;
    }

    public void setXiongShen(List<AlmanacItem> xiongShen) {
        this.xiongShen = xiongShen;
    }

    public void setYi(List<AlmanacItem> yi) {
        this.yi = yi;
    }

    public void setZhiShen(List<AlmanacItem> zhiShen) {
        this.zhiShen = zhiShen;
    }

    /**
     * One entry in a category list: name carries the type label and desc the content text, as the
     * field comments say; both are public strings with no defaults, so either may be null.
     */
    public static class AlmanacItem {
        /**
         * 类型
         */
        public String name;
        /**
         * 内容
         */
        public String desc;
    }

}
