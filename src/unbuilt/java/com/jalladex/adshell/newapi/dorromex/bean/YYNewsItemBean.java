/*
 * Holds one news entry and adapts it to IYYNewsModel, so a list adapter can render it without
 * reading the raw fields. getYYItemType turns the raw layout code into an item view type.
 * getYYPublishTime turns the millisecond timestamp into a relative label. getYYImageUrls filters
 * the nested ImageUrl entries down to their non-empty url strings. A click hands url to the
 * "/base/h5" path under the key "url", and the ad-related interface methods carry nothing for this
 * type.
 */
package com.jalladex.adshell.newapi.dorromex.bean;

import android.text.TextUtils;
import android.view.View;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;
import com.lanberia.library_base.http.data.BaseDTO;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 新闻 item
 */
public class YYNewsItemBean extends BaseDTO implements IYYNewsModel {

    /**
     * Also the fallback: getYYItemType returns 1001 for any layout code it does not recognise.
     */
    public static final int LAYOUT_TYPE_NEWS_BLANK = 1001;

    /**
     * 新闻单图类型
     */
    public static final int LAYOUT_TYPE_NEWS_SINGLE = 1002;
    /**
     * 新闻多图类型
     */
    public static final int LAYOUT_TYPE_NEWS_DOUBLE = 1003;

    public static final int LAYOUT_TYPE_NEWS_THREE = 1004;

    /**
     * 新闻大图类型
     */
    public static final int LAYOUT_TYPE_NEWS_BIG = 1005;
    /**
     * 视频展示类型
     */
    public static final int LAYOUT_TYPE_VIDEO = 2001;

    /**
     * Passed to the "/base/h5" path by handlerClick; nothing here checks it, so it may be null.
     */
    @SerializedName("share_link")
    public String url;
    /**
     * Raw layout code; choose view types through getYYItemType rather than this field, because the
     * video code 2001 becomes 1006 there.
     */
    @SerializedName("layout_type")
    public int layoutsType;
    @SerializedName("title")
    public String title;
    @SerializedName("source")
    public String source;
    /**
     * Milliseconds compared against System.currentTimeMillis; 0 means unset and yields an empty
     * label. Unlike the neighbouring fields it carries no SerializedName annotation.
     */
    public long publishTime;
    @SerializedName("image_urls")
    public List<YYNewsItemBean.ImageUrl> imageUrls;
    @SerializedName("news_type")
    public int newsType;


    public List<YYNewsItemBean.ImageUrl> getImageUrls() {
        return imageUrls;
    }

    public int getLayoutsType() {
        return layoutsType;
    }

    public int getNewsType() {
        return newsType;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getYYImageUrls() {
        // Always returns a fresh list, never null; for entries [a, null, an ImageUrl with an empty
        // url] the result holds only a's url.
        List<String> keywordsList = new ArrayList<>();
        if (imageUrls != null) {
            for (ImageUrl keywordBean : imageUrls) {
                if (keywordBean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(keywordBean.getUrl())) {
                    continue;
                }
                keywordsList.add(keywordBean.getUrl());
            }

        }
        return keywordsList;
    }

    @Override
    public int getYYItemType() {
        // 布局类型映射为列表 item 类型，未知类型按空白处理
        if (LAYOUT_TYPE_NEWS_BLANK == layoutsType) {
            // Codes 1001 to 1005 pass through unchanged, so layout code and item type agree for
            // every news layout.
            return 1001;
        } else if (LAYOUT_TYPE_NEWS_SINGLE == layoutsType) {
            return 1002;
        } else if (LAYOUT_TYPE_NEWS_DOUBLE == layoutsType) {
            return 1003;
        } else if (LAYOUT_TYPE_NEWS_THREE == layoutsType) {
            return 1004;
        } else if (LAYOUT_TYPE_NEWS_BIG == layoutsType) {
            return 1005;
        } else if (LAYOUT_TYPE_VIDEO == layoutsType) {
            // Video is the one renumbered case: layout code 2001 becomes item type 1006, so the
            // adapter never sees 2001.
            return 1006;
        } else {
            // Any other code, including 0 from an unset field, renders as the 1001 layout.
            return 1001;
        }
    }

    @Override
    public int getYYNewsType() {
        return newsType;
    }

    @Override
    public String getYYPublishTime() {
        // An unset time shows no label instead of a distance from the epoch.
        if (publishTime == 0) {
            return "";
        }
        String printT;
        //换算几天或者几小时
        long gap = System.currentTimeMillis() - publishTime;
        // Taking the absolute value makes a timestamp in the future read the same as one equally
        // far in the past.
        gap = Math.abs(gap);
        // The comparisons are strict. A gap of exactly 86,400,000 ms falls to the hour branch and
        // shows 24小时前, and every gap beyond a day collapses to the same fixed label however many
        // days it spans.
        if (gap > TimeUnit.DAYS.toMillis(1)) {
            //天
            printT = "一天前";
        } else if (gap > TimeUnit.HOURS.toMillis(1)) {
            //时
            long hourLevel = gap / TimeUnit.HOURS.toMillis(1);
            // Integer division truncates: a gap of 12,600,000 ms (3.5 hours) gives 3 and the label
            // 3小时前.
            printT = hourLevel + "小时前";
        } else if (gap > TimeUnit.MINUTES.toMillis(1)) {
            //分
            long minLevel = gap / TimeUnit.MINUTES.toMillis(1);
            // Likewise, exactly one hour gives 60分钟前 and 150,000 ms gives 2分钟前; anything up to one
            // minute shows 刚刚.
            printT = minLevel + "分钟前";
        } else {
            //秒
            printT = "刚刚";
        }
        return printT;
    }

    @Override
    public String getYYSource() {
        return source;
    }

    @Override
    public String getYYTitle() {
        return title;
    }

    @Override
    public void handlerClick(View view) {
        // The view argument is not used; url is passed as it is, even when null or empty.
        ARouter.getInstance().build("/base/h5").withString("url", url).navigation();
    }

    @Override
    public List<DTOAdConfig.DTOAdSource> getAdList() {
        // News entries carry no ads. getAdList and getAdView always return null and setAdView
        // keeps nothing, so callers must handle null here.
        return null;
    }

    @Override
    public void setAdView(View view) {

    }

    @Override
    public View getAdView() {
        return null;
    }

    public void setImageUrls(List<ImageUrl> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLayoutsType(int layoutsType) {
        this.layoutsType = layoutsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One image of an entry; getYYImageUrls reads only url, and width and height are just exposed
     * through getters.
     */
    public static class ImageUrl extends BaseDTO {

        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("image_url")
        public String url;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
