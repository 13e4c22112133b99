/*
 * Plain holder for one day's almanac readings, filled by setters and read by getters, with no
 * logic of its own. Most readings are single strings. The stem and branch sets and the per-hour
 * fate list are String arrays, and divine embeds a whole row from the ji_xiong table.
 * curHourPosition marks one hour of the day and is stored apart from hourFate.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;

public class ApiAlmanacModel extends DBBaseModel {

    /**
     * Holds a whole ji_xiong entity, so its id and text columns travel with this model; null until
     * setDivine is called.
     */
    public DBDivineModel divine;

    // 天干
    public String[] celestialStem;

    // 地支
    public String[] earthlyBranches;

    // 冲煞
    public String chongSha;

    // 彭祖
    public String pengZu;

    // 建除十二神
    public String jc12Shen;

    // 五行
    public String wuXing;

    // 阳贵人
    public String yangGui;

    // 阴贵人
    public String yinGui;

    // 星宿
    public String xingXiu;

    // 胎神
    public String taiShen;

    // 财神
    public String caiShen;

    // 福神
    public String fuShen;

    // 喜神
    public String xiShen;

    // 值神
    public String zhiShen;

    // 当前时辰位置
    public int curHourPosition;

    // 时辰吉凶
    public String[] hourFate;

    public String getCaiShen() {
        return caiShen;
    }

    /**
     * Returns the array itself, so a caller writing into it changes this model; the same holds for
     * getEarthlyBranches and getHourFate.
     */
    public String[] getCelestialStem() {
        return celestialStem;
    }

    public String getChongSha() {
        return chongSha;
    }

    public String[] getEarthlyBranches() {
        return earthlyBranches;
    }

    public String getFuShen() {
        return fuShen;
    }

    public String getJc12Shen() {
        return jc12Shen;
    }

    public String getPengZu() {
        return pengZu;
    }

    public String getTaiShen() {
        return taiShen;
    }

    public String getWuXing() {
        return wuXing;
    }

    public String getXiShen() {
        return xiShen;
    }

    public String getXingXiu() {
        return xingXiu;
    }

    public String getYangGui() {
        return yangGui;
    }

    public String getYinGui() {
        return yinGui;
    }

    public String getZhiShen() {
        return zhiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public void setCelestialStem(String[] celestialStem) {
        this.celestialStem = celestialStem;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public void setEarthlyBranches(String[] earthlyBranches) {
        this.earthlyBranches = earthlyBranches;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public void setJc12Shen(String jc12Shen) {
        this.jc12Shen = jc12Shen;
    }

    public void setPengZu(String pengZu) {
        this.pengZu = pengZu;
    }

    public void setTaiShen(String taiShen) {
        this.taiShen = taiShen;
    }

    public void setWuXing(String wuXing) {
        this.wuXing = wuXing;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }

    public void setXingXiu(String xingXiu) {
        this.xingXiu = xingXiu;
    }

    public void setYangGui(String yangGui) {
        this.yangGui = yangGui;
    }

    public void setYinGui(String yinGui) {
        this.yinGui = yinGui;
    }

    public void setZhiShen(String zhiShen) {
        this.zhiShen = zhiShen;
    }

    public DBDivineModel getDivine() {
        return divine;
    }

    public void setDivine(DBDivineModel divine) {
        this.divine = divine;
    }

    /**
     * A plain int that defaults to 0 when never set, which looks the same as a real position of 0.
     * Nothing here ties it to hourFate's length, so code that indexes hourFate with it must keep
     * it in range.
     */
    public int getCurHourPosition() {
        return curHourPosition;
    }

    public String[] getHourFate() {
        return hourFate;
    }

    public void setCurHourPosition(int curHourPosition) {
        this.curHourPosition = curHourPosition;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show up
     * here.
     */
    public void setHourFate(String[] hourFate) {
        this.hourFate = hourFate;
    }
}
