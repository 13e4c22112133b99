/*
 * Holds a constellation fortune response: attribution text with a link, plus a list of fortune
 * sections. Each section groups a label, summary lines, detail lines and numbered pointer entries.
 * Gson maps every public field from its SerializedName key. summaryType holds a string that
 * callers can compare with the two constants declared on DTOFortunes.
 */
package com.lanberia.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationBean extends BaseDTO {
    /**
     * dataFrom and dataFromLink are independent strings, so either may arrive without the other.
     */
    @SerializedName("data_from")
    public String dataFrom;
    @SerializedName("data_from_link")
    public String dataFromLink;
    @SerializedName("fortunes")
    public List<DTOFortunes> fortunesList;

    public String getDataFrom() {
        return this.dataFrom;
    }

    public String getDataFromLink() {
        return this.dataFromLink;
    }

    public List<DTOFortunes> getFortunesList() {
        return this.fortunesList;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDataFromLink(String dataFromLink) {
        this.dataFromLink = dataFromLink;
    }

    public void setFortunesList(List<DTOFortunes> fortunesList) {
        this.fortunesList = fortunesList;
    }

    public static class DTOFortunes extends BaseDTO {
        /**
         * Gson skips static fields by default, so these constants are never read from or written
         * to JSON. They are for comparison with summaryType, which needs equals rather than ==.
         * The list constant's value is "vertical", so a response sending "list" matches neither
         * constant.
         */
        public static final String SUMMARY_TYPE_GRID = "grid";
        public static final String SUMMARY_TYPE_LIST = "vertical";
        /**
         * The key "detail" fills contentList. DTOContent and DTOSummary have identical fields but
         * remain separate types, so changing one leaves the other as is.
         */
        @SerializedName("detail")
        public List<DTOContent> contentList;
        @SerializedName("label")
        public String label;
        @SerializedName("pointer")
        public List<DTOPointer> pointerList;
        @SerializedName("summary")
        public List<DTOSummary> summaryList;
        /**
         * Holds whatever string arrives, and nothing rejects a value outside the two constants. A
         * missing key leaves null, which matches neither.
         */
        @SerializedName("summary_type")
        public String summaryType;

        public List<DTOContent> getContentList() {
            return this.contentList;
        }

        public String getLabel() {
            return this.label;
        }

        public List<DTOPointer> getPointerList() {
            return this.pointerList;
        }

        public List<DTOSummary> getSummaryList() {
            return this.summaryList;
        }

        public String getSummaryType() {
            return this.summaryType;
        }

        public void setContentList(List<DTOContent> contentList) {
            this.contentList = contentList;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPointerList(List<DTOPointer> pointerList) {
            this.pointerList = pointerList;
        }

        public void setSummaryList(List<DTOSummary> summaryList) {
            this.summaryList = summaryList;
        }

        public void setSummaryType(String summaryType) {
            this.summaryType = summaryType;
        }
    }

    public static class DTOSummary extends BaseDTO {
        @SerializedName("desc")
        public String desc;
        @SerializedName("label")
        public String label;

        public String getDesc() {
            return this.desc;
        }

        public String getLabel() {
            return this.label;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public static class DTOContent extends BaseDTO {
        @SerializedName("desc")
        public String desc;
        @SerializedName("label")
        public String label;

        public String getDesc() {
            return this.desc;
        }

        public String getLabel() {
            return this.label;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public static class DTOPointer extends BaseDTO {
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("label")
        public String label;
        /**
         * A missing or null "number" key leaves the primitive at 0, which cannot be told apart
         * from a real 0, and no range is enforced.
         */
        @SerializedName("number")
        public int number;

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getLabel() {
            return this.label;
        }

        public int getNumber() {
            return this.number;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
