/*
 * Gson-mapped description of an available update: download address, version string, description,
 * md5 string, the two int flags need and must, and a long interval. It only carries the parsed
 * values; no method here compares versions or checks the md5.
 */
package com.dorromex.baselib.common.update.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

public class UpdateBean extends BaseDTO {
    /**
     * The JSON key "down_address" differs from the field name, so renaming the field is harmless
     * but changing the annotation breaks parsing.
     */
    @SerializedName("down_address")
    public String downloadUrl;
    @SerializedName("version")
    public String version;
    @SerializedName("des")
    public String des;
    @SerializedName("md5")
    public String md5;
    /**
     * Both need and must are plain ints; a missing key leaves 0, so callers cannot tell an absent
     * value from an explicit 0.
     */
    @SerializedName("need")
    public int need;
    @SerializedName("must")
    public int must;
    @SerializedName("interval_time")
    public long intervalTime;

    public String getDes() {
        return this.des;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public long getIntervalTime() {
        return this.intervalTime;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getMust() {
        return this.must;
    }

    public int getNeed() {
        return this.need;
    }

    public String getVersion() {
        return this.version;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
