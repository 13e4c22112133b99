/*
 * Gson model for the god list response: the array under list becomes DTOGodListItem objects, one
 * per god. PrayGodListAdapter reads each item's image URL, invited flag, tag, name and code, and
 * uses the code to open the god detail screen.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOGodList extends BaseDTO {
    @SerializedName("list")
    public List<DTOGodListItem> list;

    public List<DTOGodListItem> getList() {
        return list;
    }

    public void setList(List<DTOGodListItem> list) {
        this.list = list;
    }

    public static class DTOGodListItem extends BaseDTO {
        /**
         * Declared as long, so ids beyond the int range still parse.
         */
        @SerializedName("id")
        public long id;

        @SerializedName("god_name")
        public String godName;

        @SerializedName("god_code")
        public String godCode;

        @SerializedName("god_desc")
        public String godDescription;

        @SerializedName("god_tag")
        public String godTag;

        @SerializedName("god_img")
        public String godImgUrl;

        /**
         * A numeric source value whose display text sits in godFromName; both are stored exactly
         * as received.
         */
        @SerializedName("god_from")
        public int godFrom;

        @SerializedName("god_from_name")
        public String godFromName;

        /**
         * Drives the invited badge in the list adapter; reads false when is_please is absent.
         */
        @SerializedName("is_please")
        public boolean isInvited;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGodName() {
            return godName;
        }

        public void setGodName(String godName) {
            this.godName = godName;
        }

        public String getGodCode() {
            return godCode;
        }

        public void setGodCode(String godCode) {
            this.godCode = godCode;
        }

        public String getGodDescription() {
            return godDescription;
        }

        public void setGodDescription(String godDescription) {
            this.godDescription = godDescription;
        }

        public String getGodTag() {
            return godTag;
        }

        public void setGodTag(String godTag) {
            this.godTag = godTag;
        }

        public String getGodImgUrl() {
            return godImgUrl;
        }

        public void setGodImgUrl(String godImgUrl) {
            this.godImgUrl = godImgUrl;
        }

        public int getGodFrom() {
            return godFrom;
        }

        public void setGodFrom(int godFrom) {
            this.godFrom = godFrom;
        }

        public String getGodFromName() {
            return godFromName;
        }

        public void setGodFromName(String godFromName) {
            this.godFromName = godFromName;
        }

        public boolean isInvited() {
            return isInvited;
        }

        public void setInvited(boolean invited) {
            isInvited = invited;
        }
    }
}
