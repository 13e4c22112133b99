/*
 * Plain holder grouping a day's modern almanac readings into named categories, such as suitable
 * and unsuitable activities, clashes, deities and lunar mansions. Each category is a List of
 * ModernItem name-and-content pairs, so one category can carry several entries. Each list is null
 * until its setter runs, and each getter returns the stored list itself.
 */
package com.lanberia.wnl.core.db.mdoel.api;

import com.lanberia.wnl.core.db.mdoel.DBBaseModel;

import java.util.List;

/**
 * 现代相关
 */
public class ApiModernModel extends DBBaseModel {

    // 宜
    public List<ModernItem> yi;

    // 忌
    public List<ModernItem> ji;

    // 冲煞
    public List<ModernItem> chongSha;

    // 值神
    public List<ModernItem> zhiShen;

    // 五行
    public List<ModernItem> wuXing;

    // 彭祖
    public List<ModernItem> pengZu;

    // 胎神
    public List<ModernItem> taiShen;

    // 吉神
    public List<ModernItem> jiShen;

    // 凶神
    public List<ModernItem> xiongShen;

    // 星宿
    public List<ModernItem> xingXiu;

    // 建除十二建星
    public List<ModernItem> jianChu;

    /**
     * Returns the stored list, not a copy, so changes made through it alter this model.
     */
    public List<ModernItem> getChongSha() {
        return chongSha;
    }

    public List<ModernItem> getJianChu() {
        return jianChu;
    }

    public List<ModernItem> getJi() {
        return ji;
    }

    public List<ModernItem> getJiShen() {
        return jiShen;
    }

    public List<ModernItem> getPengZu() {
        return pengZu;
    }

    public List<ModernItem> getTaiShen() {
        return taiShen;
    }

    public List<ModernItem> getWuXing() {
        return wuXing;
    }

    public List<ModernItem> getXingXiu() {
        return xingXiu;
    }

    public List<ModernItem> getXiongShen() {
        return xiongShen;
    }

    public List<ModernItem> getYi() {
        return yi;
    }

    public List<ModernItem> getZhiShen() {
        return zhiShen;
    }

    public void setChongSha(List<ModernItem> chongSha) {
        this.chongSha = chongSha;
    }

    public void setJianChu(List<ModernItem> jianChu) {
        this.jianChu = jianChu;
    }

    public void setJi(List<ModernItem> ji) {
        this.ji = ji;
    }

    public void setJiShen(List<ModernItem> jiShen) {
        this.jiShen = jiShen;
    }

    public void setPengZu(List<ModernItem> pengZu) {
        this.pengZu = pengZu;
    }

    public void setTaiShen(List<ModernItem> taiShen) {
        this.taiShen = taiShen;
    }

    public void setWuXing(List<ModernItem> wuXing) {
        this.wuXing = wuXing;
    }

    public void setXingXiu(List<ModernItem> xingXiu) {
        this.xingXiu = xingXiu;
    }

    public void setXiongShen(List<ModernItem> xiongShen) {
        this.xiongShen = xiongShen;
    }

    public void setYi(List<ModernItem> yi) {
        this.yi = yi;
    }

    public void setZhiShen(List<ModernItem> zhiShen) {
        this.zhiShen = zhiShen;
    }

    /**
     * Static nested, so items exist without an outer instance. It neither extends DBBaseModel nor
     * implements Serializable, so it does not share the serialization the outer model inherits
     * from its base.
     */
    public static class ModernItem {
        public String name;

        public String content;

        /**
         * Both fields are unchecked strings that stay null until set.
         */
        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
