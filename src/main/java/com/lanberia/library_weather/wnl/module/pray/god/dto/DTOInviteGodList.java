/*
 * Gson model for the list of gods that can be invited, plus a notice made of text lines. Each
 * DTOList entry describes one god and carries a DTOWishInfo with that god's wish state, level,
 * four timestamps and the tributes offered. Keys missing from the JSON leave fields null, 0 or
 * false, because no field is initialized. Callers must null-check `notice`, `list`, `wishInfo` and
 * `tributeList` before use. The getters and setters only pass values through.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * <p>描述：邀请神灵列表</p>
 * <p>
 */
public class DTOInviteGodList extends BaseDTO {

    /**
     * Null when the response has no "notice" object.
     */
    @SerializedName("notice")
    public DTONotice notice;
    /**
     * The god entries in the order the server sends them; null, not empty, when the key is absent.
     */
    @SerializedName("list")
    public List<DTOList> list;

    public List<DTOList> getList() {
        return list;
    }

    public DTONotice getNotice() {
        return notice;
    }

    public void setList(List<DTOList> list) {
        this.list = list;
    }

    public void setNotice(DTONotice notice) {
        this.notice = notice;
    }

    /**
     * Notice text held as a list of separate strings, one per line or item.
     */
    public static class DTONotice extends BaseDTO {

        @SerializedName("content")
        public List<String> content;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }

    /**
     * One invitable god, with display strings and its current wish data.
     */
    public static class DTOList extends BaseDTO {

        @SerializedName("god_code")
        public String godCode;
        @SerializedName("god_name")
        public String godName;
        @SerializedName("god_tag")
        public String godTag;
        @SerializedName("god_desc")
        public String godDesc;
        @SerializedName("god_img")
        public String godImg;
        /**
         * Null when the god has no wish data, so callers must check it before reading wish state
         * or times.
         */
        @SerializedName("wish_info")
        public DTOWishInfo wishInfo;

        public String getGodCode() {
            return godCode;
        }

        public String getGodDesc() {
            return godDesc;
        }

        public String getGodImg() {
            return godImg;
        }

        public String getGodName() {
            return godName;
        }

        public String getGodTag() {
            return godTag;
        }

        public DTOWishInfo getWishInfo() {
            return wishInfo;
        }

        public void setGodCode(String godCode) {
            this.godCode = godCode;
        }

        public void setGodDesc(String godDesc) {
            this.godDesc = godDesc;
        }

        public void setGodImg(String godImg) {
            this.godImg = godImg;
        }

        public void setGodName(String godName) {
            this.godName = godName;
        }

        public void setGodTag(String godTag) {
            this.godTag = godTag;
        }

        public void setWishInfo(DTOWishInfo wishInfo) {
            this.wishInfo = wishInfo;
        }
    }

    /**
     * Wish state for one god, including who made the wish, the incense image, its level and the
     * timestamps.
     */
    public static class DTOWishInfo extends BaseDTO {

        /**
         * Mapped from "is_effective" by the annotation, so the Java name only shapes the accessor
         * names isEffective() and setEffective().
         */
        @SerializedName("is_effective")
        public boolean isEffective;
        @SerializedName("effective_desc")
        public String effectiveDesc;
        @SerializedName("wish_desc")
        public String wishDesc;
        @SerializedName("wish_people")
        public String wishPeople;
        @SerializedName("joss_sticks_img")
        public String jossSticksImg;
        /**
         * Integer level; 0 both when the key is absent and when the server sends 0, so the two
         * cases cannot be told apart.
         */
        @SerializedName("level")
        public int level;
        /**
         * The four times are longs taken as sent. This class neither converts their unit nor
         * checks that start comes before end or expiry.
         */
        @SerializedName("now_time")
        public long nowTime;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("end_time")
        public long endTime;
        @SerializedName("expire_time")
        public long expireTime;
        /**
         * Tributes for this wish; null when absent.
         */
        @SerializedName("tribute_list")
        public List<DTOTribute> tributeList;

        public String getEffectiveDesc() {
            return effectiveDesc;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getJossSticksImg() {
            return jossSticksImg;
        }

        public int getLevel() {
            return level;
        }

        public long getNowTime() {
            return nowTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<DTOTribute> getTributeList() {
            return tributeList;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public String getWishPeople() {
            return wishPeople;
        }

        public boolean isEffective() {
            return isEffective;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public void setEffectiveDesc(String effectiveDesc) {
            this.effectiveDesc = effectiveDesc;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setJossSticksImg(String jossSticksImg) {
            this.jossSticksImg = jossSticksImg;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTributeList(List<DTOTribute> tributeList) {
            this.tributeList = tributeList;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        public void setWishPeople(String wishPeople) {
            this.wishPeople = wishPeople;
        }
    }

    /**
     * Tribute item for a god's wish: position, description, image and icon, without the title that
     * DTOPayTributeList has.
     */
    public static class DTOTribute extends BaseDTO {

        @SerializedName("position")
        public int position;
        @SerializedName("tribute_desc")
        public String tributeDesc;
        @SerializedName("tribute_img")
        public String tributeImg;
        @SerializedName("tribute_icon")
        public String tributeIcon;

        public int getPosition() {
            return position;
        }

        public String getTributeDesc() {
            return tributeDesc;
        }

        public String getTributeIcon() {
            return tributeIcon;
        }

        public String getTributeImg() {
            return tributeImg;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTributeDesc(String tributeDesc) {
            this.tributeDesc = tributeDesc;
        }

        public void setTributeIcon(String tributeIcon) {
            this.tributeIcon = tributeIcon;
        }

        public void setTributeImg(String tributeImg) {
            this.tributeImg = tributeImg;
        }
    }
}
