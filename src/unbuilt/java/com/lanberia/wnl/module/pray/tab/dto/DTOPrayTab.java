/*
 * Holds the pray tab response as public fields: a notice, a category block, a list of modules each
 * holding child entries, and a ranking entry. Every class extends BaseDTO and exposes each field
 * both directly and through a getter and setter. The getters and setters read or write the field
 * with no checks and return the stored objects themselves, so changing a returned list changes the
 * DTO.
 */
package com.lanberia.wnl.module.pray.tab.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body for the pray tab, with each nested object filled from the JSON key named in its
 * SerializedName annotation; any key absent from the payload leaves its field null, or false or 0 for
 * primitives.
 */
public class DTOPrayTab extends BaseDTO {

    /**
     * 公告数据
     */
    @SerializedName("notice")
    public DTONotice notice;

    /**
     * 祈祷分类
     */
    @SerializedName("category_list")
    public DTOCategory category;

    /**
     * 模块
     */
    @SerializedName("module")
    public List<DTOModule> module;

    /**
     * 排行入口
     */
    @SerializedName("ranking_entrance")
    public DTORankingEnTrance rankingEnTrance;

    /**
     * The category_list key holds a single object with a title and its own list, not a bare array.
     */
    public DTOCategory getCategory() {
        return category;
    }

    /**
     * May be null; callers must check before iterating.
     */
    public List<DTOModule> getModule() {
        return module;
    }

    public DTONotice getNotice() {
        return notice;
    }

    public DTORankingEnTrance getRankingEnTrance() {
        return rankingEnTrance;
    }

    public void setCategory(DTOCategory category) {
        this.category = category;
    }

    public void setModule(List<DTOModule> module) {
        this.module = module;
    }

    public void setNotice(DTONotice notice) {
        this.notice = notice;
    }

    public void setRankingEnTrance(DTORankingEnTrance rankingEnTrance) {
        this.rankingEnTrance = rankingEnTrance;
    }

    /**
     * One entry inside a module's list. Each field is taken from the JSON key named in its
     * annotation.
     */
    public static class DTOModuleChild extends BaseDTO {

        /**
         * 描述
         */
        @SerializedName("description")
        public String description;

        /**
         * The getter is isPlease() and the setter is setPlease(), both working on this field.
         */
        @SerializedName("is_please")
        public boolean isPlease;

        /**
         * Kept as the raw string from the payload; nothing in this class reads or parses it.
         */
        @SerializedName("god_light_code")
        public String godLightCode;

        /**
         * 点击跳转链接地址
         */
        @SerializedName("h5_url")
        public String h5Url;

        /**
         * Stays a free-form string; no set of allowed values is enforced here.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("label")
        public String label;

        @SerializedName("image_url")
        public String imageUrl;

        public String getDescription() {
            return description;
        }

        public String getGodLightCode() {
            return godLightCode;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public boolean isPlease() {
            return isPlease;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGodLightCode(String godLightCode) {
            this.godLightCode = godLightCode;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPlease(boolean please) {
            isPlease = please;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A titled, tagged group whose entries arrive under the JSON key list.
     */
    public static class DTOModule extends BaseDTO {

        @SerializedName("tag")
        public String tag;

        @SerializedName("title")
        public String title;

        /**
         * The Java name moduleList differs from the JSON key list, so the annotation is what makes
         * the mapping work.
         */
        @SerializedName("list")
        public List<DTOModuleChild> moduleList;

        public List<DTOModuleChild> getModuleList() {
            return moduleList;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setModuleList(List<DTOModuleChild> moduleList) {
            this.moduleList = moduleList;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One item of the category block, carrying display text, an image, a button label and a target
     * address.
     */
    public static class DTOCategoryItem extends BaseDTO {

        @SerializedName("type")
        public String type;

        @SerializedName("title")
        public String title;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("description")
        public String description;

        /**
         * Text for the item's button, passed through unchanged from the payload.
         */
        @SerializedName("button_text")
        public String buttonText;

        /**
         * 跳转地址
         */
        @SerializedName("h5_url")
        public String h5Url;

        public String getButtonText() {
            return buttonText;
        }

        public String getDescription() {
            return description;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Wraps the category items together with a heading, both filled from the object under
     * category_list.
     */
    public static class DTOCategory extends BaseDTO {

        @SerializedName("title")
        public String title;

        /**
         * Filled from the nested list key; the field name categoryList is not used in the JSON.
         */
        @SerializedName("list")
        public List<DTOCategoryItem> categoryList;

        public List<DTOCategoryItem> getCategoryList() {
            return categoryList;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryList(List<DTOCategoryItem> categoryList) {
            this.categoryList = categoryList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Carries only the ranking number for the ranking entrance.
     */
    public static class DTORankingEnTrance extends BaseDTO {

        /**
         * A primitive int, so callers cannot tell a real ranking_value of 0 from a payload that
         * omitted the key.
         */
        @SerializedName("ranking_value")
        public int rankingValue;

        public int getRankingValue() {
            return rankingValue;
        }

        public void setRankingValue(int rankingValue) {
            this.rankingValue = rankingValue;
        }
    }

    /**
     * Notice data: an icon address and a list of text lines.
     */
    public static class DTONotice extends BaseDTO {

        /**
         * A list, so a notice can carry several lines; an empty array and a missing key give
         * different results (empty list versus null).
         */
        @SerializedName("content")
        public List<String> content;

        @SerializedName("icon_url")
        public String iconUrl;

        public List<String> getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
