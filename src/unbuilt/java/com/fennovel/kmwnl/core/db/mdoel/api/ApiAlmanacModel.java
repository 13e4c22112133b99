/*
 * Plain holder, not a Room entity, for one day's almanac. It has text fields, three string arrays,
 * a jc12Shen string, a curHourPosition index and a DBDivineModel row. ApiAllCalendarModel carries
 * one instance in its almanac field. The accessors only store and return values, so any
 * consistency between fields is up to whoever fills them in.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;

public class ApiAlmanacModel extends DBBaseModel {

    public String caiShen;
    public String chongSha;
    /**
     * Defaults to 0 when never set, which is indistinguishable from a real position of 0.
     */
    public int curHourPosition;
    /**
     * A row of the "ji_xiong" table, or null when not set.
     */
    public DBDivineModel divine;
    public String fuShen;
    public String pengZu;
    public String taiShen;
    public String wuXing;
    public String xiShen;
    public String xingXiu;
    public String yangGui;
    public String yinGui;
    public String zhiShen;
    /**
     * The arrays are stored by reference: the setters keep the caller's array and the getters
     * return it, so later edits to it are visible through this model.
     */
    public String[] celestialStem;
    public String[] earthlyBranches;
    /**
     * No length is fixed or checked, and nothing ties the three arrays to the same length.
     */
    public String[] hourFate;
    public String jc12Shen;

    public String getCaiShen() {
        return caiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public String getChongSha() {
        return chongSha;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public int getCurHourPosition() {
        return curHourPosition;
    }

    /**
     * The parameter name differs from the field, so renaming one does not rename the other.
     */
    public void setCurHourPosition(int hourPosition) {
        this.curHourPosition = hourPosition;
    }

    public DBDivineModel getDivine() {
        return divine;
    }

    public void setDivine(DBDivineModel divine) {
        this.divine = divine;
    }

    public String getFuShen() {
        return fuShen;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public String getPengZu() {
        return pengZu;
    }

    public void setPengZu(String pengZu) {
        this.pengZu = pengZu;
    }

    public String getTaiShen() {
        return taiShen;
    }

    public void setTaiShen(String taiShen) {
        this.taiShen = taiShen;
    }

    public String getWuXing() {
        return wuXing;
    }

    public void setWuXing(String wuXing) {
        this.wuXing = wuXing;
    }

    public String getXiShen() {
        return xiShen;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }

    public String getXingXiu() {
        return xingXiu;
    }

    public void setXingXiu(String xingXiu) {
        this.xingXiu = xingXiu;
    }

    public String getYangGui() {
        return yangGui;
    }

    public void setYangGui(String yangGui) {
        this.yangGui = yangGui;
    }

    public String getYinGui() {
        return yinGui;
    }

    public void setYinGui(String yinGui) {
        this.yinGui = yinGui;
    }

    public String getZhiShen() {
        return zhiShen;
    }

    public void setZhiShen(String zhiShen) {
        this.zhiShen = zhiShen;
    }


    public String[] getCelestialStem() {
        return celestialStem;
    }

    public void setCelestialStem(String[] celestialStem) {
        this.celestialStem = celestialStem;
    }

    public String[] getEarthlyBranches() {
        return earthlyBranches;
    }

    public void setEarthlyBranches(String[] earthlyBranches) {
        this.earthlyBranches = earthlyBranches;
    }

    public String[] getHourFate() {
        return hourFate;
    }

    public void setHourFate(String[] hourFate) {
        this.hourFate = hourFate;
    }

    public String getJc12Shen() {
        return jc12Shen;
    }

    public void setJc12Shen(String jc12Shen) {
        this.jc12Shen = jc12Shen;
    }
}
