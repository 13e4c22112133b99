/*
 * Data classes for the pray tab, annotated for Gson. The top-level object holds a notice, a
 * ranking entrance, one category block and a list of module blocks. Each nested static class
 * mirrors one JSON object, and its JSON keys are fixed by @SerializedName rather than by field
 * names. The view holders read these classes through the getters: the notice and ranking holders
 * use PrayTabItem.data, the category holder uses data.getCategory(), and the module holder uses a
 * DTOModule placed on the item itself. All types are plain mutable holders with no validation.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 祈福Tab，数据对象
 */
public class DTOPrayTab extends BaseDTO {
    /**
     * 跑马灯通知
     */
    @SerializedName("notice")
    public DTONotice notice;
    /**
     * 排行榜
     */
    @SerializedName("ranking_entrance")
    public DTORankingEnTrance rankingEnTrance;
    /**
     * 小程序分类
     */
    @SerializedName("category_list")
    public DTOCategory category;
    /**
     * 模块
     */
    @SerializedName("module")
    public List<DTOModule> module;

    /**
     * Mapped from the "category_list" key, yet it is a single DTOCategory object whose entries sit
     * under its own "list" key. Returns null when the key is absent, and the category holder then
     * binds nothing.
     */
    public DTOCategory getCategory() {
        return category;
    }

    /**
     * A list of module blocks, one per JSON object. The module holder does not read this list; it
     * reads the single DTOModule set on each PrayTabItem.
     */
    public List<DTOModule> getModule() {
        return module;
    }

    /**
     * Null when the response has no "notice" key; PrayTabNoticeViewHolder checks for that before
     * binding.
     */
    public DTONotice getNotice() {
        return notice;
    }

    /**
     * Maps the "ranking_entrance" key; the ranking holder renders only getRankingValue() from it.
     */
    public DTORankingEnTrance getRankingEnTrance() {
        return rankingEnTrance;
    }

    /**
     * Setters only replace the reference. Lists are stored as passed, so later edits to the
     * caller's list show through the getters.
     */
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
     * 祈福Tab，排行榜，数据对象
     */
    public static class DTORankingEnTrance extends BaseDTO {
        /**
         * 当前用户排名
         */
        @SerializedName("ranking_value")
        public int rankingValue;

        /**
         * A primitive int, so a missing "ranking_value" leaves 0 rather than null, and the ranking
         * holder then shows "0".
         */
        public int getRankingValue() {
            return rankingValue;
        }

        public void setRankingValue(int rankingValue) {
            this.rankingValue = rankingValue;
        }
    }

    /**
     * 祈福Tab，通知，数据对象
     */
    public static class DTONotice extends BaseDTO {
        /**
         * 图标
         */
        @SerializedName("icon_url")
        public String iconUrl;
        /**
         * 跑马灯通知
         */
        @SerializedName("content")
        public List<String> content;

        /**
         * Each string is handed to NoticeAdapter as one looping item. A null entry keeps the
         * layout's default text.
         */
        public List<String> getContent() {
            return content;
        }

        /**
         * Passed unchanged to ImageUtilsKt.loadUrlImage for the notice icon.
         */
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

    /**
     * 祈福Tab，分类，数据对象
     */
    public static class DTOCategory extends BaseDTO {
        /**
         * 栏目标题
         */
        @SerializedName("title")
        public String title;
        /**
         * 小程序列表
         */
        @SerializedName("list")
        public List<DTOCategoryItem> categoryList;

        /**
         * Handed as-is to PrayTabCategoryAdapter.setData, which backs the vertical list in
         * PrayTabCategoryViewHolder.
         */
        public List<DTOCategoryItem> getCategoryList() {
            return categoryList;
        }

        /**
         * Title of the whole category block, bound with an empty-string default.
         */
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
     * 祈福Tab，分类条目，数据对象
     */
    public static class DTOCategoryItem extends BaseDTO {
        /**
         * 跳转类型
         */
        @SerializedName("type")
        public String type;
        /**
         * 小程序标题
         */
        @SerializedName("title")
        public String title;
        /**
         * 小程序描述
         */
        @SerializedName("description")
        public String description;
        /**
         * 小程序按钮文案
         */
        @SerializedName("button_text")
        public String buttonText;
        /**
         * 小程序图标
         */
        @SerializedName("image_url")
        public String imageUrl;
        /**
         * h5 url地址
         */
        @SerializedName("h5_url")
        public String h5Url;

        /**
         * Every field of an entry is a plain string that stays null when its key is absent. This
         * class neither checks type against h5Url nor fills in defaults.
         */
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
     * 祈福Tab，模块，数据对象
     */
    public static class DTOModule extends BaseDTO {
        /**
         * 标题
         */
        @SerializedName("title")
        public String title;
        /**
         * 业务标识
         */
        @SerializedName("tag")
        public String tag;
        /**
         * 模块列表
         */
        @SerializedName("list")
        public List<DTOModuleChild> moduleList;

        /**
         * Backs the two-column grid in PrayTabModuleViewHolder via PrayTabModuleAdapter.setData.
         */
        public List<DTOModuleChild> getModuleList() {
            return moduleList;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Title shown above the module grid, bound with an empty-string default.
         */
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
     * 祈福Tab，模块子条目，数据对象
     */
    public static class DTOModuleChild extends BaseDTO {
        /**
         * 标题
         */
        @SerializedName("label")
        public String label;
        /**
         * 描述
         */
        @SerializedName("description")
        public String description;
        /**
         * 图标
         */
        @SerializedName("image_url")
        public String imageUrl;
        /**
         * 跳转类型
         */
        @SerializedName("type")
        public String type;
        /**
         * h5链接
         */
        @SerializedName("h5_url")
        public String h5Url;
        /**
         * 供灯Code
         */
        @SerializedName("god_light_code")
        public String godLightCode;
        /**
         * 供灯状态
         */
        @SerializedName("god_status")
        public int godStatus;
        /**
         * 许愿信息
         */
        @SerializedName("wish_info")
        public DTOWishInfo wishInfo;

        /**
         * A module child uses the JSON key "label" for its display name, unlike the "title" key
         * used by DTOCategoryItem.
         */
        public String getDescription() {
            return description;
        }

        public String getGodLightCode() {
            return godLightCode;
        }

        /**
         * A primitive int mapped from "god_status". It is 0 when absent, and this class attaches
         * no meaning to any value.
         */
        public int getGodStatus() {
            return godStatus;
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

        /**
         * Nested object from "wish_info". It is null when the key is absent, so readers must check
         * it before calling its getters.
         */
        public DTOWishInfo getWishInfo() {
            return wishInfo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGodLightCode(String godLightCode) {
            this.godLightCode = godLightCode;
        }

        public void setGodStatus(int godStatus) {
            this.godStatus = godStatus;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setWishInfo(DTOWishInfo wishInfo) {
            this.wishInfo = wishInfo;
        }
    }

    /**
     * 祈福Tab，许愿信息，数据对象
     */
    public static class DTOWishInfo extends BaseDTO {
        /**
         * 是否已许愿
         */
        @SerializedName("is_votive")
        public boolean isVotive;
        /**
         * 愿望ID
         */
        @SerializedName("wish_id")
        public int wishId;
        /**
         * 愿望人群描述
         */
        @SerializedName("wish_people")
        public String wishPeople;
        /**
         * 愿望是否实现
         */
        @SerializedName("is_effective")
        public boolean isEffective;
        /**
         * 愿望实现状态描述
         */
        @SerializedName("effective_desc")
        public String effectiveDesc;
        /**
         * 愿望描述
         */
        @SerializedName("wish_desc")
        public String wishDesc;

        public String getEffectiveDesc() {
            return effectiveDesc;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        /**
         * An int from "wish_id". It is 0 when absent, so here 0 cannot be told apart from a
         * missing ID.
         */
        public int getWishId() {
            return wishId;
        }

        public String getWishPeople() {
            return wishPeople;
        }

        public boolean isEffective() {
            return isEffective;
        }

        /**
         * Same pattern as isEffective: the JSON key is "is_votive", and the value is false when
         * absent.
         */
        public boolean isVotive() {
            return isVotive;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public void setEffectiveDesc(String effectiveDesc) {
            this.effectiveDesc = effectiveDesc;
        }

        public void setVotive(boolean votive) {
            isVotive = votive;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public void setWishPeople(String wishPeople) {
            this.wishPeople = wishPeople;
        }
    }
}
