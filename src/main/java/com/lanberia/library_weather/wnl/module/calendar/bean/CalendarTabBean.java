/*
 * Holds the parsed response for a calendar tab: Gson fills the public fields of CalendarTabBean
 * from the JSON keys named in each @SerializedName, and each nested static class models one
 * section of that JSON: weather now, a day list, festival countdowns, constellation fortunes, pray
 * modules and categories, and history entries. Data flows one way. The JSON object maps to
 * CalendarTabBean, whose fields point to the nested beans, and DTOPray in turn points to DTOModule
 * and DTOCategory, which both share DTOWishInfo. No method does more than read or write a field,
 * so there is no call order to keep. Keys missing from the JSON leave object and list fields null
 * and primitive fields at 0 or false.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarTabBean extends BaseDTO {
  /**
   * 天气
   */
  @SerializedName("weather_real_time")
  public WeatherRealTime weatherRealTime;
  /**
   * 15日天气
   */
  @SerializedName("weather_list")
  public List<CalendarWeatherFifteen> weatherFifteen;
  /**
   * 法定节假日
   */
  @SerializedName("countdown_day")
  public List<CalendarFestivalBean> festivalList;
  /**
   * 星座运势
   */
  @SerializedName("constellation")
  public List<Constellation> constellationList;
  /**
   * 祈福
   */
  @SerializedName("pray_new_data")
  public DTOPray pray;
  /**
   * 历史上的今天
   */
  @SerializedName("history")
  public DTOHistory history;

  /**
   * The accessors below return and replace the field references directly, with no copy and no null
   * check. A list handed out here is the same object the bean holds, so adding to it or clearing
   * it changes the bean too.
   */
  public List<Constellation> getConstellationList() {
    return constellationList;
  }

  public List<CalendarFestivalBean> getFestivalList() {
    return festivalList;
  }

  public DTOHistory getHistory() {
    return history;
  }

  public DTOPray getPray() {
    return pray;
  }

  public List<CalendarWeatherFifteen> getWeatherFifteen() {
    return weatherFifteen;
  }

  public WeatherRealTime getWeatherRealTime() {
    return weatherRealTime;
  }

  public void setConstellationList(List<Constellation> constellationList) {
    this.constellationList = constellationList;
  }

  public void setFestivalList(List<CalendarFestivalBean> festivalList) {
    this.festivalList = festivalList;
  }

  public void setHistory(DTOHistory history) {
    this.history = history;
  }

  public void setPray(DTOPray pray) {
    this.pray = pray;
  }

  public void setWeatherFifteen(List<CalendarWeatherFifteen> weatherFifteen) {
    this.weatherFifteen = weatherFifteen;
  }

  public void setWeatherRealTime(WeatherRealTime weatherRealTime) {
    this.weatherRealTime = weatherRealTime;
  }

  /**
   * 实时天气
   */
  public static class WeatherRealTime extends BaseDTO {
    /**
     * temperature, tempDay and tempNight are floats, so a JSON value such as 23.5 keeps its
     * fraction. If the key is absent the field stays 0.0, which cannot be told apart from a real
     * reading of zero.
     */
    @SerializedName("temperature")
    public float temperature;
    @SerializedName("weather_text")
    public String weatherText;
    /**
     * weatherCode and aqi are ints: a JSON number such as 3.5 makes Gson fail the whole parse,
     * while a missing key leaves 0.
     */
    @SerializedName("weather_code")
    public int weatherCode;
    @SerializedName("aqi")
    public int aqi;
    @SerializedName("temp_day")
    public float tempDay;
    @SerializedName("temp_night")
    public float tempNight;

    public int getAqi() {
      return aqi;
    }

    public float getTempDay() {
      return tempDay;
    }

    public float getTempNight() {
      return tempNight;
    }

    public float getTemperature() {
      return temperature;
    }

    public int getWeatherCode() {
      return weatherCode;
    }

    public String getWeatherText() {
      return weatherText;
    }

    public void setAqi(int aqi) {
      this.aqi = aqi;
    }

    public void setTempDay(float tempDay) {
      this.tempDay = tempDay;
    }

    public void setTempNight(float tempNight) {
      this.tempNight = tempNight;
    }

    public void setTemperature(float temperature) {
      this.temperature = temperature;
    }

    public void setWeatherCode(int weatherCode) {
      this.weatherCode = weatherCode;
    }

    public void setWeatherText(String weatherText) {
      this.weatherText = weatherText;
    }
  }

  /**
   * 15天天气
   */
  public static class CalendarWeatherFifteen extends BaseDTO {
    /**
     * Each day entry carries its date as three separate strings with no parsed date type, so the
     * bean offers no date arithmetic. Entries keep the order the JSON array gives them.
     */
    @SerializedName("year_date")
    public String yearDate;
    @SerializedName("month_date")
    public String monthDate;
    @SerializedName("week_date")
    public String weekDate;
    @SerializedName("weather_code")
    public int weatherCode;
    @SerializedName("weather_text")
    public String weatherText;
    /**
     * Gson fills tempHigh and tempLow independently, so the bean holds whatever pair the server
     * sends; a missing key leaves 0.0.
     */
    @SerializedName("temp_high")
    public float tempHigh;
    @SerializedName("temp_low")
    public float tempLow;

    public String getMonthDate() {
      return monthDate;
    }

    public float getTempHigh() {
      return tempHigh;
    }

    public float getTempLow() {
      return tempLow;
    }

    public int getWeatherCode() {
      return weatherCode;
    }

    public String getWeatherText() {
      return weatherText;
    }

    public String getWeekDate() {
      return weekDate;
    }

    public String getYearDate() {
      return yearDate;
    }

    public void setMonthDate(String monthDate) {
      this.monthDate = monthDate;
    }

    public void setTempHigh(float tempHigh) {
      this.tempHigh = tempHigh;
    }

    public void setTempLow(float tempLow) {
      this.tempLow = tempLow;
    }

    public void setWeatherCode(int weatherCode) {
      this.weatherCode = weatherCode;
    }

    public void setWeatherText(String weatherText) {
      this.weatherText = weatherText;
    }

    public void setWeekDate(String weekDate) {
      this.weekDate = weekDate;
    }

    public void setYearDate(String yearDate) {
      this.yearDate = yearDate;
    }
  }

  /**
   * 倒计时节日
   */
  public static class CalendarFestivalBean extends BaseDTO {
    /**
     * The same JSON keys (festival, distance, date, holiday_nums, url) appear on
     * FestivalListBean.FestivalListItem, so one countdown_day array parses into either type. Here
     * holiday_nums lands in holidayNums.
     */
    @SerializedName("festival")
    public String festival;
    /**
     * distance is an int and date is a long. A fractional JSON value for either makes Gson fail
     * the parse, and a missing key leaves 0.
     */
    @SerializedName("distance")
    public int distance;
    @SerializedName("date")
    public long date;
    /**
     * 放假时间
     */
    @SerializedName("holiday_nums")
    public String holidayNums;
    /**
     * 跳转H5url
     */
    @SerializedName("url")
    public String url;

    public long getDate() {
      return date;
    }

    public int getDistance() {
      return distance;
    }

    public String getFestival() {
      return festival;
    }

    public String getHolidayNums() {
      return holidayNums;
    }

    public String getUrl() {
      return url;
    }

    public void setDate(long date) {
      this.date = date;
    }

    public void setDistance(int distance) {
      this.distance = distance;
    }

    public void setFestival(String festival) {
      this.festival = festival;
    }

    public void setHolidayNums(String holidayNums) {
      this.holidayNums = holidayNums;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  /**
   * 星座运势
   */
  public static class Constellation extends BaseDTO {
    /**
     * 数字
     */
    @SerializedName("luck_number")
    public String luckNumber;
    /**
     * 幸运色
     */
    @SerializedName("luck_color")
    public String luckColor;
    /**
     * 星座简介
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 结束时间
     */
    @SerializedName("date_end")
    public String dateEnd;
    /**
     * 星级
     */
    @SerializedName("star")
    public int star;
    /**
     * 速配星座
     */
    @SerializedName("friend")
    public String friend;
    /**
     * 开始时间
     */
    @SerializedName("date_start")
    public String dateStart;

    /**
     * Every Constellation field except star is a String, so luck_number arrives as text and is not
     * parsed into a number. star is an int and stays 0 when its key is missing.
     */
    public String getDateEnd() {
      return dateEnd;
    }

    public String getDateStart() {
      return dateStart;
    }

    public String getDesc() {
      return desc;
    }

    public String getFriend() {
      return friend;
    }

    public String getLuckColor() {
      return luckColor;
    }

    public String getLuckNumber() {
      return luckNumber;
    }

    public String getName() {
      return name;
    }

    public int getStar() {
      return star;
    }

    public void setDateEnd(String dateEnd) {
      this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
      this.dateStart = dateStart;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public void setFriend(String friend) {
      this.friend = friend;
    }

    public void setLuckColor(String luckColor) {
      this.luckColor = luckColor;
    }

    public void setLuckNumber(String luckNumber) {
      this.luckNumber = luckNumber;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setStar(int star) {
      this.star = star;
    }
  }

  /**
   * 祈福前置信息
   */
  public static class DTOPray extends BaseDTO {
    /**
     * Gson skips static fields, so these two constants are never filled from JSON. They are fixed
     * strings of the same type as godLightType on DTOModule and DTOCategory, which Gson stores as
     * received without checking it against them.
     */
    public static final String TYPE_GOD = "god";
    public static final String TYPE_LIGHT = "light";
    /**
     * 祈福模块
     */
    @SerializedName("pray_module")
    public List<DTOModule> moduleList;
    /**
     * 祈福分类
     */
    @SerializedName("pray_category_list")
    public List<DTOCategory> category;

    public List<DTOCategory> getCategory() {
      return category;
    }

    public List<DTOModule> getModuleList() {
      return moduleList;
    }

    public void setCategory(List<DTOCategory> category) {
      this.category = category;
    }

    public void setModuleList(List<DTOModule> moduleList) {
      this.moduleList = moduleList;
    }
  }

  /**
   * 祈福模块
   */
  public static class DTOModule extends BaseDTO {
    /**
     * 神灵图
     */
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 描述
     */
    @SerializedName("description")
    public String description;
    /**
     * 根据本功能的类型展示不同内容
     */
    @SerializedName("wish_info")
    public DTOWishInfo wishInfo;
    /**
     * 神灵code
     */
    @SerializedName("godLightCode")
    public String godLightCode;
    /**
     * Unlike the snake_case keys around them, godLightCode and godLightType use camelCase JSON
     * keys. The annotation strings must keep that exact casing, or the fields stay null.
     */
    @SerializedName("godLightType")
    public String godLightType;
    /**
     * god_status is an int that stays 0 when absent, so a missing key reads the same as a status
     * of 0.
     */
    @SerializedName("god_status")
    public int godStatus;
    @SerializedName("tag")
    public String tag;
    @SerializedName("label")
    public String label;

    public String getDescription() {
      return description;
    }

    public String getGodLightCode() {
      return godLightCode;
    }

    public String getGodLightType() {
      return godLightType;
    }

    public int getGodStatus() {
      return godStatus;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getLabel() {
      return label;
    }

    public String getTag() {
      return tag;
    }

    public String getTitle() {
      return title;
    }

    public DTOWishInfo getWishInfo() {
      return wishInfo;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setGodLightCode(String godLightCode) {
      this.godLightCode = godLightCode;
    }

    public void setGodLightType(String godLightType) {
      this.godLightType = godLightType;
    }

    public void setGodStatus(int godStatus) {
      this.godStatus = godStatus;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setTag(String tag) {
      this.tag = tag;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setWishInfo(DTOWishInfo wishInfo) {
      this.wishInfo = wishInfo;
    }
  }

  /**
   * 祈福分类
   */
  public static class DTOCategory extends BaseDTO {
    /**
     * 神灵图
     */
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * 描述
     */
    @SerializedName("description")
    public String description;
    /**
     * 神灵code
     */
    @SerializedName("godLightCode")
    public String godLightCode;
    /**
     * DTOCategory repeats DTOModule's fields and keys except title and tag, and points to the same
     * DTOWishInfo type, so code taking a DTOWishInfo works with entries from either list.
     */
    @SerializedName("godLightType")
    public String godLightType;
    @SerializedName("god_status")
    public int godStatus;
    /**
     * 标签
     */
    @SerializedName("label")
    public String label;
    /**
     * 根据本功能的类型展示不同内容
     */
    @SerializedName("wish_info")
    public DTOWishInfo wishInfo;

    public String getDescription() {
      return description;
    }

    public String getGodLightCode() {
      return godLightCode;
    }

    public String getGodLightType() {
      return godLightType;
    }

    public int getGodStatus() {
      return godStatus;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getLabel() {
      return label;
    }

    public DTOWishInfo getWishInfo() {
      return wishInfo;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setGodLightCode(String godLightCode) {
      this.godLightCode = godLightCode;
    }

    public void setGodLightType(String godLightType) {
      this.godLightType = godLightType;
    }

    public void setGodStatus(int godStatus) {
      this.godStatus = godStatus;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setWishInfo(DTOWishInfo wishInfo) {
      this.wishInfo = wishInfo;
    }
  }

  /**
   * 历史上的今天
   */
  public static class DTOHistory extends BaseDTO {
    /**
     * 今天
     */
    @SerializedName("today")
    public List<DTOHistoryDay> historyDay;
    /**
     * 跳转H5 url
     */
    @SerializedName("more_url")
    public String moreUrl;

    /**
     * historyDay keeps the order of the today array in the JSON. moreUrl is a separate string
     * beside it, and either field may be null if its key is missing.
     */
    public List<DTOHistoryDay> getHistoryDay() {
      return historyDay;
    }

    public String getMoreUrl() {
      return moreUrl;
    }

    public void setHistoryDay(List<DTOHistoryDay> historyDay) {
      this.historyDay = historyDay;
    }

    public void setMoreUrl(String moreUrl) {
      this.moreUrl = moreUrl;
    }
  }

  /**
   * 历史上的今天-内容项
   */
  public static class DTOHistoryDay extends BaseDTO {
    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 年份
     */
    @SerializedName("year")
    public String year;

    /**
     * year is stored as a String, not a number, so comparing two years goes by characters: "999"
     * compares greater than "1900".
     */
    public String getTitle() {
      return title;
    }

    public String getYear() {
      return year;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setYear(String year) {
      this.year = year;
    }
  }

  /**
   * 祈福详细信息
   */
  public static class DTOWishInfo extends BaseDTO {
    /**
     * 祈福的人数
     */
    @SerializedName("wish_people")
    public String wishPeople;
    /**
     * 是否已祈福
     */
    @SerializedName("is_votive")
    public boolean isVotive;
    /**
     * 是否已灵验
     */
    @SerializedName("is_effective")
    public boolean isEffective;
    /**
     * 未灵验描述, 已灵验描述
     */
    @SerializedName("effective_desc")
    public String effectiveDesc;
    /**
     * 祈福描述
     */
    @SerializedName("wish_desc")
    public String wishDesc;
    /**
     * 祈福Id
     */
    @SerializedName("wish_id")
    public int wishId;

    /**
     * wishPeople is text and wishId is an int. isVotive and isEffective are booleans that default
     * to false when their keys are missing.
     */
    public String getEffectiveDesc() {
      return effectiveDesc;
    }

    public String getWishDesc() {
      return wishDesc;
    }

    public int getWishId() {
      return wishId;
    }

    public String getWishPeople() {
      return wishPeople;
    }

    /**
     * The boolean accessors follow the JavaBean pattern: the getters keep the is prefix and the
     * setters drop it (setEffective, setVotive), while the fields keep the names isEffective and
     * isVotive.
     */
    public boolean isEffective() {
      return isEffective;
    }

    public boolean isVotive() {
      return isVotive;
    }

    /**
     * No this. is needed here because the parameter effective does not shadow the field
     * isEffective.
     */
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
