/*
 * Gson-mapped ad configuration: the root holds SDK app ids, a download-tip flag and the ad places.
 * Each DTOAdPlace carries two lists of DTOAdSource plus news, tab and calendar-day settings, and
 * each DTOAdSource may carry DTOOperationData entries, which may nest a DTOXiaoManAdConfig. Gson
 * fills fields by their @SerializedName keys, so a key absent from the JSON leaves its field at
 * the Java default: null for objects and lists, 0 for numbers, false for booleans. Apart from
 * accessors and the DTOChannel constructors, the only method is DTOAdSource.compareTo, which
 * orders sources by priority.
 */
package com.lanberia.library.ad.config.dto;

import com.lanberia.library.ad.net.data.BaseAdDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the configuration. Every nested type below is a static class, so each can be built and
 * parsed without an outer instance.
 */
public class DTOAdConfig extends BaseAdDTO {

    /**
     * Null when the JSON has no "ad_app_id" object, so read its ids only after a null check.
     */
    @SerializedName("ad_app_id")
    public DTOAdAppId adAppId;
    /**
     * The field and its getter share the name isDownloadTip while the setter is setDownloadTip;
     * false when the key is absent.
     */
    @SerializedName("is_download_tip")
    public boolean isDownloadTip;
    /**
     * Null rather than empty when "ad_place_list" is missing; the getter returns the stored list
     * itself.
     */
    @SerializedName("ad_place_list")
    public List<DTOAdPlace> adPlaces;

    public DTOAdAppId getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(DTOAdAppId adAppId) {
        this.adAppId = adAppId;
    }

    public boolean isDownloadTip() {
        return isDownloadTip;
    }

    public void setDownloadTip(boolean downloadTip) {
        isDownloadTip = downloadTip;
    }

    public List<DTOAdPlace> getAdPlaces() {
        return adPlaces;
    }

    public void setAdPlaces(List<DTOAdPlace> adPlaces) {
        this.adPlaces = adPlaces;
    }


    /**
     * Nested under DTOOperationData as "xiaoman_config". width and height are 0 when the JSON does
     * not supply them.
     */
    public static class DTOXiaoManAdConfig extends BaseAdDTO {
        @SerializedName("height")
        public int height;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("place_id")
        public String placeId;
        @SerializedName("title")
        public String title;
        @SerializedName("width")
        public int width;
        /**
         * Filled from "is_use_operation_source", a key that differs from the Java name; renaming
         * the field keeps parsing intact, changing the annotation does not.
         */
        @SerializedName("is_use_operation_source")
        public boolean isUserOperationSource;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public boolean isUserOperationSource() {
            return isUserOperationSource;
        }

        public void setUserOperationSource(boolean userOperationSource) {
            isUserOperationSource = userOperationSource;
        }
    }


    /**
     * One operation entry inside an DTOAdSource's "operation_list". The font sizes are floats and are
     * 0 when unset, so a renderer should not apply them blindly.
     */
    public static class DTOOperationData extends BaseAdDTO {
        @SerializedName("desc")
        public String desc;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("title_font_size")
        public float titleFontSize;
        @SerializedName("desc_font_size")
        public float descFontSize;
        /**
         * The type here is a String, while style below is an int.
         */
        @SerializedName("type")
        public String type;
        @SerializedName("url")
        public String url;
        /**
         * A list of strings, null when "operation_source" is absent.
         */
        @SerializedName("operation_source")
        public List<String> operationSource;
        @SerializedName("button_text")
        public String buttonTxt;
        @SerializedName("deeplink")
        public String deeplink;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        /**
         * DTOAdSource defines the OPERATION_STYLE_ constants; this class defines none for style.
         */
        @SerializedName("style")
        public int style;
        /**
         * Null unless the entry carries "xiaoman_config"; the nested class keeps its own 0
         * defaults for size.
         */
        @SerializedName("xiaoman_config")
        public DTOXiaoManAdConfig xiaoManAdConfig;
        /**
         * Filled from "is_show_button" and read through isHasCloseButton(); false when the key is
         * absent.
         */
        @SerializedName("is_show_button")
        public boolean hasCloseButton;
        /**
         * An in-app page to open instead of the url, such as "platform_cps" / "douyin_cps".
         */
        @SerializedName("self_module_key")
        public String selfModuleKey;
        /**
         * selfModuleKey and this field have no getters or setters, so code reads and writes the
         * public fields directly.
         */
        @SerializedName("self_module_value")
        public String selfModuleValue;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getOperationSource() {
            return operationSource;
        }

        public void setOperationSource(List<String> operationSource) {
            this.operationSource = operationSource;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getTitleFontSize() {
            return titleFontSize;
        }

        public void setTitleFontSize(float titleFontSize) {
            this.titleFontSize = titleFontSize;
        }

        public float getDescFontSize() {
            return descFontSize;
        }

        public void setDescFontSize(float descFontSize) {
            this.descFontSize = descFontSize;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public DTOXiaoManAdConfig getXiaoManAdConfig() {
            return xiaoManAdConfig;
        }

        public void setXiaoManAdConfig(DTOXiaoManAdConfig xiaoManAdConfig) {
            this.xiaoManAdConfig = xiaoManAdConfig;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public boolean isHasCloseButton() {
            return hasCloseButton;
        }

        public void setHasCloseButton(boolean hasCloseButton) {
            this.hasCloseButton = hasCloseButton;
        }
    }

    /**
     * One ad source of a place, with its size, place ids, operation entries and a priority.
     * Comparable, so a list of sources can be sorted by priority.
     */
    public static class DTOAdSource extends BaseAdDTO implements Comparable<DTOAdSource> {

        /**
         * Values for operationStyle: the single layouts step by 100 from 20100 to 20500, while the
         * grid and picture pairs differ only in the last digit (20700/20701, 20800/20801).
         */
        public static final int OPERATION_STYLE_ABOVE_TEXT_BELOW_PIC = 20100;
        public static final int OPERATION_STYLE_ABOVE_PIC_BELOW_TEXT = 20200;
        public static final int OPERATION_STYLE_PIC_COVER_TEXT = 20300;
        public static final int OPERATION_STYLE_LEFT_PIC_RIGHT_TEXT = 20400;
        public static final int OPERATION_STYLE_LEFT_TEXT_RIGHT_PIC = 20500;
        public static final int OPERATION_STYLE_GRID_BIG = 20700;
        public static final int OPERATION_STYLE_GRID_SMALL = 20701;
        public static final int OPERATION_STYLE_BIG_PIC = 20800;
        public static final int OPERATION_STYLE_SMALL_PIC = 20801;


        /**
         * Kept as a raw string; nothing here checks it against a fixed set.
         */
        @SerializedName("ad_source")
        public String adSource;
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;
        /**
         * sdkPlaceId is one id string, while sdkDefaultPlaceId nests two ids under the keys "csj"
         * and "gdt".
         */
        @SerializedName("sdk_place_id")
        public String sdkPlaceId;
        @SerializedName("sdk_d_place_id")
        public DTOSdkDefaultPlaceId sdkDefaultPlaceId;
        /**
         * The sort key of compareTo; 0 when absent, so sources without a priority sort together
         * with any others at 0.
         */
        @SerializedName("priority")
        public int priority;
        @SerializedName("operation_style")
        public int operationStyle;
        /**
         * Null unless "operation_list" is present.
         */
        @SerializedName("operation_list")
        public List<DTOOperationData> operationData;
        /**
         * 0 when "number_columns" is absent; the class applies no minimum.
         */
        @SerializedName("number_columns")
        public int numberColumns;
        /**
         * 1 when the ad reacts to shaking the phone.
         */
        @SerializedName("has_ad_shake")
        public int hasAdShake;

        public String getAdSource() {
            return adSource;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public void setSdkPlaceId(String sdkPlaceId) {
            this.sdkPlaceId = sdkPlaceId;
        }

        public DTOSdkDefaultPlaceId getSdkDefaultPlaceId() {
            return sdkDefaultPlaceId;
        }

        public void setSdkDefaultPlaceId(DTOSdkDefaultPlaceId sdkDefaultPlaceId) {
            this.sdkDefaultPlaceId = sdkDefaultPlaceId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getOperationStyle() {
            return operationStyle;
        }

        public void setOperationStyle(int operationStyle) {
            this.operationStyle = operationStyle;
        }

        public List<DTOOperationData> getOperationData() {
            return operationData;
        }

        public void setOperationData(List<DTOOperationData> operationData) {
            this.operationData = operationData;
        }

        public int getNumberColumns() {
            return numberColumns;
        }

        public void setNumberColumns(int numberColumns) {
            this.numberColumns = numberColumns;
        }

        @Override
        public int compareTo(DTOAdSource o) {
            // A null argument counts as smaller, so this source sorts after it.
            if (o == null) {
                return 1;
            }
            // Ascending by priority: priorities 2 and 5 give 2 - 5 = -3, so 2 comes first. Equal
            // priorities return 0, which a TreeSet treats as the same element.
            return priority - o.getPriority();
        }
    }


    /**
     * Two place ids keyed "csj" and "gdt"; either is null when its key is missing.
     */
    public static class DTOSdkDefaultPlaceId extends BaseAdDTO {
        @SerializedName("csj")
        public String csjPlaceId;
        @SerializedName("gdt")
        public String gdtPlaceId;

        public String getCsjPlaceId() {
            return csjPlaceId;
        }

        public void setCsjPlaceId(String csjPlaceId) {
            this.csjPlaceId = csjPlaceId;
        }

        public String getGdtPlaceId() {
            return gdtPlaceId;
        }

        public void setGdtPlaceId(String gdtPlaceId) {
            this.gdtPlaceId = gdtPlaceId;
        }
    }

    /**
     * One configured ad place: its source lists, news settings, timing and calendar ads. Most
     * fields have a getter and a setter; calendarAds has only a getter.
     */
    public static class DTOAdPlace extends BaseAdDTO {

        /**
         * Expected values of newsType; compare them with equals, since the field is a parsed
         * String.
         */
        public static final String NEWS_TYPE_BAIDU = "baidu";
        public static final String NEWS_TYPE_DORROMEX = "dorromex";

        /**
         * doubleConfig is a bit set: test a start kind with (doubleConfig & flag) != 0. For
         * example 3 (ALL) & HOT_START 2 gives 2, so hot start is set, while 1 & 2 gives 0, so only
         * cold start is set; 0 (CLOSE) matches neither.
         */
        public static final int DOUBLE_CONFIG_CLOSE = 0;
        public static final int DOUBLE_CONFIG_COLD_START = 1;
        public static final int DOUBLE_CONFIG_HOT_START = 1 << 1;
        public static final int DOUBLE_CONFIG_ALL = DOUBLE_CONFIG_COLD_START | DOUBLE_CONFIG_HOT_START;

        /**
         * Free text, not checked against any constant here; the NEWS_TYPE_ constants go with
         * newsType.
         */
        @SerializedName("type")
        public String type;
        @SerializedName("news_type")
        public String newsType;
        @SerializedName("place_id")
        public String placeId;
        /**
         * adList and adList2 are parsed independently from "ad_list" and "ad_list2"; either may be
         * null while the other is set.
         */
        @SerializedName("ad_list")
        public List<DTOAdSource> adList;
        /**
         * Null when the place has no "news_config".
         */
        @SerializedName("news_config")
        public DTONewsConfigs newsConfigs;
        @SerializedName("double_config")
        public int doubleConfig;
        @SerializedName("ad_list2")
        public List<DTOAdSource> adList2;
        /**
         * Seconds between two shows of this place.
         */
        @SerializedName("interval_time")
        public long intervalTime;
        /**
         * delayShowTime is an int while intervalTime and showTime are longs; all three are 0 when
         * absent.
         */
        @SerializedName("delay_show_time")
        public int delayShowTime;
        @SerializedName("show_time")
        public long showTime;
        /**
         * Strings from "tab_config", null when absent.
         */
        @SerializedName("tab_config")
        public List<String> tabsConfig;
        /**
         * Null when absent; it has a getter but no setter.
         */
        @SerializedName("calendar_ad_list")
        public List<DTOCalendarAd> calendarAds;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * This place id is separate from DTOXiaoManAdConfig.placeId and DTOAdSource.sdkPlaceId;
         * each comes from its own JSON object.
         */
        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public List<DTOAdSource> getAdList() {
            return adList;
        }

        public void setAdList(List<DTOAdSource> adList) {
            this.adList = adList;
        }

        public DTONewsConfigs getNewsConfigs() {
            return newsConfigs;
        }

        public void setNewsConfigs(DTONewsConfigs newsConfigs) {
            this.newsConfigs = newsConfigs;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public int getDoubleConfig() {
            return doubleConfig;
        }

        public void setDoubleConfig(int doubleConfig) {
            this.doubleConfig = doubleConfig;
        }

        public List<DTOAdSource> getAdList2() {
            return adList2;
        }

        public void setAdList2(List<DTOAdSource> adList2) {
            this.adList2 = adList2;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getDelayShowTime() {
            return delayShowTime;
        }

        public void setDelayShowTime(int delayShowTime) {
            this.delayShowTime = delayShowTime;
        }

        public long getShowTime() {
            return showTime;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public List<String> getTabsConfig() {
            return tabsConfig;
        }

        public void setTabsConfig(List<String> tabsConfig) {
            this.tabsConfig = tabsConfig;
        }

        public List<DTOCalendarAd> getCalendarAds() {
            return calendarAds;
        }
    }

    /**
     * A calendar day that opens a page when it is picked; the date is "yyyy-MM-dd".
     */
    public static class DTOCalendarAd extends BaseAdDTO {
        /**
         * Stored as the raw string; nothing here parses or validates it.
         */
        @SerializedName("ad_calendar_date")
        public String adCalendarDate;
        @SerializedName("calendar_landing_url")
        public String calendarLandingUrl;
        /**
         * calendarImage has no getter, unlike the other two fields, and no field of this class has
         * a setter.
         */
        @SerializedName("calendar_image")
        public String calendarImage;

        public String getAdCalendarDate() {
            return adCalendarDate;
        }

        public String getCalendarLandingUrl() {
            return calendarLandingUrl;
        }
    }

    /**
     * News settings of a place: the channel list and the indexed news ads, each null when its key
     * is absent.
     */
    public static class DTONewsConfigs extends BaseAdDTO {
        @SerializedName("channel_list")
        public List<DTOChannel> channelList;
        @SerializedName("news_ad")
        public List<DTONewsAd> newsAd;

        public List<DTOChannel> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<DTOChannel> channelList) {
            this.channelList = channelList;
        }

        public List<DTONewsAd> getNewsAd() {
            return newsAd;
        }

        public void setNewsAd(List<DTONewsAd> newsAd) {
            this.newsAd = newsAd;
        }
    }

    /**
     * One news ad entry: an index from "index" (0 when absent) with its own list of ad sources.
     */
    public static class DTONewsAd extends BaseAdDTO {
        @SerializedName("index")
        public int index;
        @SerializedName("ad_list")
        public List<DTOAdSource> adList;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<DTOAdSource> getAdList() {
            return adList;
        }

        public void setAdList(List<DTOAdSource> adList) {
            this.adList = adList;
        }
    }

    /**
     * A news channel with a title and an id.
     */
    public static class DTOChannel extends BaseAdDTO {
        /**
         * Since a two-argument constructor is declared, this explicit no-argument one is what Gson
         * calls when it builds a channel from JSON.
         */
        public DTOChannel() {
        }

        /**
         * Builds a channel in code; both values are stored as given, null included.
         */
        public DTOChannel(String title, String channelId) {
            this.title = title;
            this.channelId = channelId;
        }

        @SerializedName("title")
        public String title;
        @SerializedName("channel_id")
        public String channelId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

    /**
     * App ids and keys for the ad SDKs, one string per JSON key; any missing key leaves its field
     * null.
     */
    public static class DTOAdAppId extends BaseAdDTO {
        @SerializedName("baidu_app_id")
        public String bdAppId;
        @SerializedName("csj_app_id")
        public String csjAppId;
        @SerializedName("gdt_app_id")
        public String gdtAppId;
        /**
         * The XiaoMan key and secret come from two separate keys, so either can be null while the
         * other is set.
         */
        @SerializedName("xiao_man_app_key")
        public String xiaoManAppKey;
        @SerializedName("xiao_man_app_secret")
        public String xiaoManAppSecret;
        @SerializedName("ks_app_id")
        public String ksAppId;

        public String getBdAppId() {
            return bdAppId;
        }

        public void setBdAppId(String bdAppId) {
            this.bdAppId = bdAppId;
        }

        public String getCsjAppId() {
            return csjAppId;
        }

        public void setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
        }

        public String getGdtAppId() {
            return gdtAppId;
        }

        public void setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
        }

        public String getXiaoManAppKey() {
            return xiaoManAppKey;
        }

        public void setXiaoManAppKey(String xiaoManAppKey) {
            this.xiaoManAppKey = xiaoManAppKey;
        }

        public String getXiaoManAppSecret() {
            return xiaoManAppSecret;
        }

        public void setXiaoManAppSecret(String xiaoManAppSecret) {
            this.xiaoManAppSecret = xiaoManAppSecret;
        }

        public String getKsAppId() {
            return ksAppId;
        }

        public void setKsAppId(String ksAppId) {
            this.ksAppId = ksAppId;
        }
    }
}
