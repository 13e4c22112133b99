/*
 * Describes a constellation fortune response for Gson: ConstellationBean holds the source text and
 * link plus a list of DTOFortunes. Each DTOFortunes holds three lists (DTOContent, DTOSummary and
 * DTOPointer items) along with a summaryType string and a label. Parsing runs top-down from the
 * JSON object into these nested lists. No method does more than get or set a field, and a missing
 * key leaves its list or string null.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationBean extends BaseDTO {
  /**
   * 来源
   */
  @SerializedName("data_from")
  public String dataFrom;
  /**
   * 来源链接
   */
  @SerializedName("data_from_link")
  public String dataFromLink;
  /**
   * 星座运势
   */
  @SerializedName("fortunes")
  public List<DTOFortunes> fortunesList;

  public String getDataFrom() {
    return dataFrom;
  }

  public String getDataFromLink() {
    return dataFromLink;
  }

  public List<DTOFortunes> getFortunesList() {
    return fortunesList;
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

  /**
   * 星座运势
   */
  public static class DTOFortunes extends BaseDTO {
    /**
     * 详细
     */
    @SerializedName("detail")
    public List<DTOContent> contentList;
    /**
     * 简介
     */
    @SerializedName("summary")
    public List<DTOSummary> summaryList;
    /**
     * 图标
     */
    @SerializedName("pointer")
    public List<DTOPointer> pointerList;
    /**
     * summaryType is a free String. SUMMARY_TYPE_GRID and SUMMARY_TYPE_LIST hold the two values
     * named in this class, but Gson stores whatever the server sends, so other values or null can
     * still arrive. Being static, those two constants are never read from or written to JSON.
     */
    @SerializedName("summary_type")
    public String summaryType;
    @SerializedName("label")
    public String label;
    //宫格模式
    public static final String SUMMARY_TYPE_GRID = "grid";
    //列表模式
    public static final String SUMMARY_TYPE_LIST = "vertical";

    /**
     * Getters hand back the lists Gson built, not copies, so changes made through them alter this
     * bean.
     */
    public List<DTOContent> getContentList() {
      return contentList;
    }

    public String getLabel() {
      return label;
    }

    public List<DTOPointer> getPointerList() {
      return pointerList;
    }

    public List<DTOSummary> getSummaryList() {
      return summaryList;
    }

    public String getSummaryType() {
      return summaryType;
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

  /**
   * 类型-标签-内容
   */
  public static class DTOContent extends BaseDTO {
    /**
     * 描述
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 标签
     */
    @SerializedName("label")
    public String label;

    public String getDesc() {
      return desc;
    }

    public String getLabel() {
      return label;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public void setLabel(String label) {
      this.label = label;
    }
  }

  /**
   * 类型-标签-内容
   */
  public static class DTOSummary extends BaseDTO {
    /**
     * 描述
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 标签
     */
    @SerializedName("label")
    public String label;

    /**
     * DTOSummary has exactly the same keys and fields as DTOContent, so one JSON item parses into
     * either type. Which type is used depends only on the list, summary or detail, that it sits
     * in.
     */
    public String getDesc() {
      return desc;
    }

    public String getLabel() {
      return label;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public void setLabel(String label) {
      this.label = label;
    }
  }

  /**
   * 图片信息
   */
  public static class DTOPointer extends BaseDTO {
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("label")
    public String label;
    /**
     * number is an int: a missing key leaves 0, and a fractional value such as 2.5 makes the Gson
     * parse fail.
     */
    @SerializedName("number")
    public int number;

    public String getImgUrl() {
      return imgUrl;
    }

    public String getLabel() {
      return label;
    }

    public int getNumber() {
      return number;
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
