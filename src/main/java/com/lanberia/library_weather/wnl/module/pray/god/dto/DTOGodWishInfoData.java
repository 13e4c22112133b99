/*
 * Gson model for the wish screen's response: `info` describes the god being wished to, and `pay`
 * holds the payment options. The payment data nests four levels deep. DTOWishPay lists
 * DTOPayConfig levels, each level lists DTOPayTag price tiers, and a tier may carry a
 * DTOPayTribute with its DTOPayTributeList items. No field has an initializer, so any key missing
 * from the JSON leaves null for objects and lists, 0 for numbers and false for booleans. Callers
 * must null-check every nested object and list before walking down the tree. The accessors only
 * read and write the public fields, with no copying or validation.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * <p>描述：许愿信息与支付配置</p>
 */
public class DTOGodWishInfoData extends BaseDTO {

    /**
     * Null whenever the response has no "info" object, so it must be checked before any DTOInfo
     * getter is called.
     */
    @SerializedName("info")
    public DTOInfo info;
    /**
     * Null when the response carries no "pay" object; the god info in `info` can still be shown
     * without it.
     */
    @SerializedName("pay")
    public DTOWishPay pay;

    public DTOInfo getInfo() {
        return info;
    }

    public DTOWishPay getPay() {
        return pay;
    }

    public void setInfo(DTOInfo info) {
        this.info = info;
    }

    public void setPay(DTOWishPay pay) {
        this.pay = pay;
    }

    /**
     * God shown on the wish screen, together with the wish text to prefill and the phrases offered
     * for quick selection.
     */
    public static class DTOInfo extends BaseDTO {

        @SerializedName("god_name")
        public String godName;
        @SerializedName("god_code")
        public String godCode;
        @SerializedName("god_img")
        public String godImgUrl;
        @SerializedName("god_tag")
        public String godTag;
        @SerializedName("default_wish")
        public String defaultWish;
        /**
         * Filled from the JSON key "quick_select" through the annotation, so the Java field name
         * does not affect parsing; the setter assigns this same field.
         */
        @SerializedName("quick_select")
        public List<String> QuickSelect;

        public String getDefaultWish() {
            return defaultWish;
        }

        public String getGodCode() {
            return godCode;
        }

        public String getGodImgUrl() {
            return godImgUrl;
        }

        public String getGodName() {
            return godName;
        }

        public String getGodTag() {
            return godTag;
        }

        public List<String> getQuickSelect() {
            return QuickSelect;
        }

        public void setDefaultWish(String defaultWish) {
            this.defaultWish = defaultWish;
        }

        public void setGodCode(String godCode) {
            this.godCode = godCode;
        }

        public void setGodImgUrl(String godImgUrl) {
            this.godImgUrl = godImgUrl;
        }

        public void setGodName(String godName) {
            this.godName = godName;
        }

        public void setGodTag(String godTag) {
            this.godTag = godTag;
        }

        public void setQuickSelect(List<String> quickSelect) {
            QuickSelect = quickSelect;
        }
    }

    /**
     * Payment choices: the configured levels, the list of pay type strings and a single selected
     * string.
     */
    public static class DTOWishPay extends BaseDTO {

        @SerializedName("pay_config")
        public List<DTOPayConfig> payConfig;
        @SerializedName("pay_type")
        public List<String> payType;
        /**
         * A plain string, unlike DTOPayTribute.selected, which is a boolean; nothing here checks
         * that it appears in payType.
         */
        @SerializedName("selected")
        public String selected;

        public List<DTOPayConfig> getPayConfig() {
            return payConfig;
        }

        public List<String> getPayType() {
            return payType;
        }

        public String getSelected() {
            return selected;
        }

        public void setPayConfig(List<DTOPayConfig> payConfig) {
            this.payConfig = payConfig;
        }

        public void setPayType(List<String> payType) {
            this.payType = payType;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public static class DTOPayConfig extends BaseDTO {

        /**
         * Pay type strings "wx" and "ali"; this class never compares payType or selected against
         * them, so any matching happens in the calling code.
         */
        public final static String PAY_TYPE_WX = "wx";
        public final static String PAY_TYPE_ALI = "ali";

        /**
         * Parsed as an int, so a missing "level" key reads as 0 rather than null.
         */
        @SerializedName("level")
        public int level;
        @SerializedName("name")
        public String name;
        @SerializedName("name_tag")
        public String nameTag;
        @SerializedName("desc")
        public String desc;
        @SerializedName("img")
        public String img;
        /**
         * Here the JSON key "pay_tag" holds a list of objects, while in DTOPayTag and
         * DTOPayTribute the same key is a single string.
         */
        @SerializedName("pay_tag")
        public List<DTOPayTag> payTagList;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getNameTag() {
            return nameTag;
        }

        public List<DTOPayTag> getPayTagList() {
            return payTagList;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameTag(String nameTag) {
            this.nameTag = nameTag;
        }

        public void setPayTagList(List<DTOPayTag> payTagList) {
            this.payTagList = payTagList;
        }
    }

    /**
     * One price tier inside a DTOPayConfig, pairing a price with a merits value and an optional
     * tribute offer.
     */
    public static class DTOPayTag extends BaseDTO {

        @SerializedName("pay_tag")
        public String payTag;
        @SerializedName("pay_tag_name")
        public String payTagName;
        /**
         * Stored as float, so a decimal price such as 0.1 is held only approximately; formatting
         * or summing it can show small rounding differences.
         */
        @SerializedName("price")
        public float price;
        /**
         * Integer merits for this tier, 0 when the key is absent.
         */
        @SerializedName("merits_value")
        public int meritsValue;
        /**
         * Null when the tier offers no tribute, so it must be checked before reading the nested
         * list.
         */
        @SerializedName("tribute")
        public DTOPayTribute tribute;

        public int getMeritsValue() {
            return meritsValue;
        }

        public String getPayTag() {
            return payTag;
        }

        public String getPayTagName() {
            return payTagName;
        }

        public float getPrice() {
            return price;
        }

        public DTOPayTribute getTribute() {
            return tribute;
        }

        public void setMeritsValue(int meritsValue) {
            this.meritsValue = meritsValue;
        }

        public void setPayTag(String payTag) {
            this.payTag = payTag;
        }

        public void setPayTagName(String payTagName) {
            this.payTagName = payTagName;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setTribute(DTOPayTribute tribute) {
            this.tribute = tribute;
        }
    }


    /**
     * Optional add-on to a price tier, with its own price, merits and pay_tag string, plus a
     * boolean that starts it selected or not.
     */
    public static class DTOPayTribute extends BaseDTO {

        /**
         * Defaults to false when the key is missing, so an absent flag shows the tribute as not
         * selected.
         */
        @SerializedName("selected")
        public boolean selected;
        @SerializedName("price")
        public float price;
        @SerializedName("merits_value")
        public int meritsValue;
        @SerializedName("pay_tag")
        public String payTag;
        /**
         * The tribute items themselves, in the order sent; each carries its own position value.
         */
        @SerializedName("list")
        public List<DTOPayTributeList> list;

        public List<DTOPayTributeList> getList() {
            return list;
        }

        public int getMeritsValue() {
            return meritsValue;
        }

        public String getPayTag() {
            return payTag;
        }

        public float getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setList(List<DTOPayTributeList> list) {
            this.list = list;
        }

        public void setMeritsValue(int meritsValue) {
            this.meritsValue = meritsValue;
        }

        public void setPayTag(String payTag) {
            this.payTag = payTag;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One tribute item: its slot position plus title, description, image and icon strings.
     */
    public static class DTOPayTributeList extends BaseDTO {

        /**
         * Taken as sent; nothing here checks that positions are unique or in order.
         */
        @SerializedName("position")
        public int position;
        @SerializedName("tribute_title")
        public String tributeTitle;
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

        public String getTributeTitle() {
            return tributeTitle;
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

        public void setTributeTitle(String tributeTitle) {
            this.tributeTitle = tributeTitle;
        }
    }
}
