/*
 * Plain holder, not a Room entity, with eleven lists of untyped Objects, one per almanac category.
 * The categories are yi, ji, chongSha and the ones labelled inline. The accessors pass lists
 * through unchanged, so callers decide what element types go in and must cast on the way out.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

import java.util.List;

public class ApiModernModel extends DBBaseModel {

    /**
     * With an element type of Object, nothing here restricts what an entry holds. A wrong cast by
     * a consumer fails at runtime with ClassCastException.
     */
    public List<Object> chongSha;

    public List<Object> ji;

    // 吉神
    public List<Object> jiShen;

    // 建除
    public List<Object> jianChu;

    // 彭祖
    public List<Object> pengZu;

    // 胎神
    public List<Object> taiShen;

    // 五行
    public List<Object> wuXing;

    // 星宿
    public List<Object> xingXiu;

    // 凶神
    public List<Object> xiongShen;

    /**
     * Like every list here, this is null until set.
     */
    public List<Object> yi;

    // 值神
    public List<Object> zhiShen;

    /**
     * The getters return the stored list itself, so adding or removing entries through a returned
     * list changes this model.
     */
    public List<Object> getChongSha() {
        return chongSha;
    }

    public void setChongSha(List<Object> chongSha) {
        this.chongSha = chongSha;
    }

    public List<Object> getJi() {
        return ji;
    }

    public void setJi(List<Object> ji) {
        this.ji = ji;
    }

    public List<Object> getJiShen() {
        return jiShen;
    }

    public void setJiShen(List<Object> jiShen) {
        this.jiShen = jiShen;
    }

    public List<Object> getJianChu() {
        return jianChu;
    }

    public void setJianChu(List<Object> jianChu) {
        this.jianChu = jianChu;
    }

    public List<Object> getPengZu() {
        return pengZu;
    }

    public void setPengZu(List<Object> pengZu) {
        this.pengZu = pengZu;
    }

    public List<Object> getTaiShen() {
        return taiShen;
    }

    public void setTaiShen(List<Object> taiShen) {
        this.taiShen = taiShen;
    }

    public List<Object> getWuXing() {
        return wuXing;
    }

    public void setWuXing(List<Object> wuXing) {
        this.wuXing = wuXing;
    }

    public List<Object> getXingXiu() {
        return xingXiu;
    }

    public void setXingXiu(List<Object> xingXiu) {
        this.xingXiu = xingXiu;
    }

    public List<Object> getXiongShen() {
        return xiongShen;
    }

    public void setXiongShen(List<Object> xiongShen) {
        this.xiongShen = xiongShen;
    }

    public List<Object> getYi() {
        return yi;
    }

    public void setYi(List<Object> yi) {
        this.yi = yi;
    }

    public List<Object> getZhiShen() {
        return zhiShen;
    }

    public void setZhiShen(List<Object> zhiShen) {
        this.zhiShen = zhiShen;
    }
}
