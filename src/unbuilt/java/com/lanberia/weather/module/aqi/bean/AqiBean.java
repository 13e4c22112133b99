/*
 * Holds one air-quality response as plain data: a top-level bean with six fields, four of them
 * lists and two single objects, built from static nested types for daily and hourly readings, the
 * current pollutant breakdown, the city ranking, nearby stations and advice cards. No method
 * computes anything. Every getter returns the stored reference or primitive, and every setter
 * overwrites it. The fields are also public, so direct writes and setters change the same state.
 * Each field carries a SerializedKey with a snake_case key. Object and list fields stay null, and
 * numeric fields stay zero, until something assigns them, so readers must null-check before
 * iterating.
 */
package com.lanberia.weather.module.aqi.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import modules.json.mapping.annotation.SerializedKey;

import java.util.List;

/**
 * 天气 - 空气质量 - 实体类
 */
public class AqiBean extends BaseDTO {
    
    /**
     * 每日空气质量数据。
     */
    @SerializedKey("aqi_days")
    public List<AqiDay> aqiDays;
    
    /**
     * 逐小时空气质量数据。
     */
    @SerializedKey("aqi_hours")
    public List<AqiHour> aqiHours;
    
    /**
     * 空气质量指标。
     */
    @SerializedKey("aqi_info")
    public AqiInfo aqiInfo;
    
    /**
     * 城市排名。
     */
    @SerializedKey("city_rank")
    public CityRank cityRank;
    
    /**
     * 监测站数据。
     */
    @SerializedKey("station_data")
    public List<StationData> stationData;
    
    /**
     * 空气质量建议。
     */
    @SerializedKey("suggest")
    public List<Suggest> suggest;
    
    /**
     * Does nothing beyond allocating, so all six fields start null and every getter of a bean that
     * is never filled returns null.
     */
    public AqiBean() {
    }
    
    /**
     * Returns the stored list reference itself rather than a copy, so edits a caller makes to it
     * show up in the bean; it is null when the days were never assigned.
     */
    public List<AqiDay> getAqiDays() {
        return aqiDays;
    }
    
    /**
     * Stores the given reference unchanged, with no null check or copy. Passing null clears the
     * days, and later changes to the caller's list stay visible here.
     */
    public void setAqiDays(List<AqiDay> aqiDays) {
        this.aqiDays = aqiDays;
    }
    
    public List<AqiHour> getAqiHours() {
        return aqiHours;
    }
    
    public void setAqiHours(List<AqiHour> aqiHours) {
        this.aqiHours = aqiHours;
    }
    
    public AqiInfo getAqiInfo() {
        return aqiInfo;
    }
    
    public void setAqiInfo(AqiInfo aqiInfo) {
        this.aqiInfo = aqiInfo;
    }
    
    public CityRank getCityRank() {
        return cityRank;
    }
    
    public void setCityRank(CityRank cityRank) {
        this.cityRank = cityRank;
    }
    
    /**
     * Returns the live station list or null. Entries keep the order they were stored in, since
     * nothing here sorts them, by distance or otherwise.
     */
    public List<StationData> getStationData() {
        return stationData;
    }
    
    public void setStationData(List<StationData> stationData) {
        this.stationData = stationData;
    }
    
    /**
     * Null when no advice was assigned; otherwise the live list, not a copy.
     */
    public List<Suggest> getSuggest() {
        return suggest;
    }
    
    public void setSuggest(List<Suggest> suggest) {
        this.suggest = suggest;
    }
    
    
    /**
     * One day's summary. The date is kept as two raw strings, a month-day part and a weekday,
     * rather than a parsed date, so their order and format are whatever the producer supplied. The
     * int type is a level code whose values nothing here interprets. aqi is a float, unlike the
     * int aqi of ranked cities and stations.
     */
    public static class AqiDay extends BaseDTO {
        
        /**
         * 空气质量等级类型。
         */
        @SerializedKey("type")
        public int type;
        
        /**
         * 日期。
         */
        @SerializedKey("date_month")
        public String dateMonth;
        
        /**
         * 星期。
         */
        @SerializedKey("date_week")
        public String dateWeek;
        
        /**
         * 空气质量等级文字。
         */
        @SerializedKey("aqi_text")
        public String aqiText;
        
        /**
         * 空气质量指数。
         */
        @SerializedKey("aqi")
        public float aqi;
        
        /**
         * Leaves type at 0 and aqi at 0.0f, so an entry that was never set cannot be told apart
         * from a real zero reading; the strings start null.
         */
        public AqiDay() {
        }
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public String getDateMonth() {
            return dateMonth;
        }
        
        public void setDateMonth(String dateMonth) {
            this.dateMonth = dateMonth;
        }
        
        public String getDateWeek() {
            return dateWeek;
        }
        
        public void setDateWeek(String dateWeek) {
            this.dateWeek = dateWeek;
        }
        
        public String getAqiText() {
            return aqiText;
        }
        
        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }
        
        public float getAqi() {
            return aqi;
        }
        
        /**
         * Takes a float, so an int index from a ranked city or station widens in without loss.
         * Copying this value the other way needs an explicit cast that drops the fraction: 57.6f
         * becomes 57.
         */
        public void setAqi(float aqi) {
            this.aqi = aqi;
        }
    }
    
    /**
     * One hour's reading, shaped like a daily entry except that a single hour string replaces the
     * month and weekday strings. type and aqi again default to 0 when unset.
     */
    public static class AqiHour extends BaseDTO {
        
        /**
         * 空气质量等级类型。
         */
        @SerializedKey("type")
        public int type;
        
        /**
         * 小时。
         */
        @SerializedKey("date_hour")
        public String dateHour;
        
        /**
         * 当前时段的空气质量等级文字。
         */
        @SerializedKey("aqi_text")
        public String aqiText;
        
        /**
         * 当前时段的空气质量指数。
         */
        @SerializedKey("aqi")
        public float aqi;
        
        public AqiHour() {
        }
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public String getDateHour() {
            return dateHour;
        }
        
        public void setDateHour(String dateHour) {
            this.dateHour = dateHour;
        }
        
        public String getAqiText() {
            return aqiText;
        }
        
        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }
        
        public float getAqi() {
            return aqi;
        }
        
        public void setAqi(float aqi) {
            this.aqi = aqi;
        }
    }
    
    /**
     * Current reading for the whole area: a descriptive text, a level text and seven floats, which
     * are the overall index and six pollutant values. No units are recorded. aqi is stored as
     * given, not derived from the pollutant values, so nothing here keeps the two consistent.
     */
    public static class AqiInfo extends BaseDTO {
        
        /**
         * 空气质量指数描述；
         */
        @SerializedKey("aqi_desc")
        public String aqiDesc;
        
        /**
         * 空气质量指数等级文字。
         */
        @SerializedKey("aqi_text")
        public String aqiText;
        
        /**
         * 空气质量指数（AQI，Air Quality Index）。
         */
        @SerializedKey("aqi")
        public float aqi;
        
        /**
         * PM2.5 颗粒物
         */
        @SerializedKey("pm25")
        public float pm25;
        
        /**
         * PM10 颗粒物
         */
        @SerializedKey("pm10")
        public float pm10;
        
        /**
         * 二氧化硫
         */
        @SerializedKey("so2")
        public float so2;
        
        /**
         * 二氧化氮
         */
        @SerializedKey("no2")
        public float no2;
        
        /**
         * 臭氧。
         */
        @SerializedKey("o3")
        public float o3;
        
        /**
         * 一氧化碳。
         */
        @SerializedKey("co")
        public float co;
        
        /**
         * All seven numbers start at 0.0f and both strings start null until assigned.
         */
        public AqiInfo() {
        }
        
        public String getAqiDesc() {
            return aqiDesc;
        }
        
        public void setAqiDesc(String aqiDesc) {
            this.aqiDesc = aqiDesc;
        }
        
        public String getAqiText() {
            return aqiText;
        }
        
        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }
        
        public float getAqi() {
            return aqi;
        }
        
        public void setAqi(float aqi) {
            this.aqi = aqi;
        }
        
        public float getPm25() {
            return pm25;
        }
        
        public void setPm25(float pm25) {
            this.pm25 = pm25;
        }
        
        public float getPm10() {
            return pm10;
        }
        
        public void setPm10(float pm10) {
            this.pm10 = pm10;
        }
        
        public float getSo2() {
            return so2;
        }
        
        public void setSo2(float so2) {
            this.so2 = so2;
        }
        
        public float getNo2() {
            return no2;
        }
        
        public void setNo2(float no2) {
            this.no2 = no2;
        }
        
        public float getO3() {
            return o3;
        }
        
        public void setO3(float o3) {
            this.o3 = o3;
        }
        
        public float getCo() {
            return co;
        }
        
        public void setCo(float co) {
            this.co = co;
        }
    }
    
    /**
     * Ranking block nested in the response. Its three object fields use Java names that differ
     * from their keys: best maps to cityBest, bad to cityBad and all to cityList. Nothing here
     * checks that rankingNow lies within rankingAll, or that the best and worst cities also appear
     * in the list.
     */
    public static class CityRank extends BaseDTO {
        
        /**
         * 当前排名
         */
        @SerializedKey("ranking_now")
        public int rankingNow;
        
        /**
         * 全部排名
         */
        @SerializedKey("ranking_all")
        public int rankingAll;
        
        /**
         * 空气质量指数最好的城市。
         */
        @SerializedKey("best")
        public CityRankItem cityBest;
        
        /**
         * 空气质量指数最差的城市。
         */
        @SerializedKey("bad")
        public CityRankItem cityBad;
        
        /**
         * 城市空气质量排名列表。
         */
        @SerializedKey("all")
        public List<CityRankItem> cityList;
        
        /**
         * Leaves both rank counters at 0 and the three city fields null, so a 0 rank here may
         * simply mean the value was never set.
         */
        public CityRank() {
        }
        
        public int getRankingNow() {
            return rankingNow;
        }
        
        public void setRankingNow(int rankingNow) {
            this.rankingNow = rankingNow;
        }
        
        public int getRankingAll() {
            return rankingAll;
        }
        
        public void setRankingAll(int rankingAll) {
            this.rankingAll = rankingAll;
        }
        
        public CityRankItem getCityBest() {
            return cityBest;
        }
        
        public void setCityBest(CityRankItem cityBest) {
            this.cityBest = cityBest;
        }
        
        public CityRankItem getCityBad() {
            return cityBad;
        }
        
        public void setCityBad(CityRankItem cityBad) {
            this.cityBad = cityBad;
        }
        
        /**
         * Returns the live list, or null when it was never assigned. Its order is the order it was
         * stored in, since nothing sorts it here.
         */
        public List<CityRankItem> getCityList() {
            return cityList;
        }
        
        public void setCityList(List<CityRankItem> cityList) {
            this.cityList = cityList;
        }
        
        
        /**
         * A separate type from CityRankBean.CityRankItem even though its fields and keys match. It
         * does not implement Comparable, so a list of it cannot be sorted with Collections.sort
         * unless a Comparator is supplied, and instances of the two types cannot share one typed
         * list.
         */
        public static class CityRankItem extends BaseDTO {
            
            /**
             * 城市所属省份。
             */
            @SerializedKey("province")
            public String province;
            
            /**
             * 城市名称。
             */
            @SerializedKey("city")
            public String city;
            
            /**
             * 城市空气质量指数。
             */
            @SerializedKey("aqi")
            public int aqi;
            
            /**
             * 城市空气质量指数等级文字。
             */
            @SerializedKey("aqi_text")
            public String aqiText;
            
            /**
             * 城市空气质量排名。
             */
            @SerializedKey("ranking")
            public int ranking;
            
            /**
             * Starts with aqi and ranking at 0 and all three strings null.
             */
            public CityRankItem() {
            }
            
            public String getProvince() {
                return province;
            }
            
            public void setProvince(String province) {
                this.province = province;
            }
            
            public String getCity() {
                return city;
            }
            
            public void setCity(String city) {
                this.city = city;
            }
            
            public int getAqi() {
                return aqi;
            }
            
            public void setAqi(int aqi) {
                this.aqi = aqi;
            }
            
            public String getAqiText() {
                return aqiText;
            }
            
            public void setAqiText(String aqiText) {
                this.aqiText = aqiText;
            }
            
            public int getRanking() {
                return ranking;
            }
            
            public void setRanking(int ranking) {
                this.ranking = ranking;
            }
        }
    }
    
    /**
     * One monitoring station. aqi is an int here, and distance is a float with no unit stored
     * beside it, so its unit comes only from whatever filled it.
     */
    public static class StationData extends BaseDTO {
        
        /**
         * 监测站名称。
         */
        @SerializedKey("station")
        public String station;
        
        /**
         * 监测站空气质量指数等级文字。
         */
        @SerializedKey("aqi_text")
        public String aqiText;
        
        /**
         * 监测站空气质量指数。
         */
        @SerializedKey("aqi")
        public int aqi;
        
        /**
         * 监测站距离。
         */
        @SerializedKey("distance")
        public float distance;
        
        /**
         * aqi and distance start at 0, and station and aqiText start null.
         */
        public StationData() {
        }
        
        public String getStation() {
            return station;
        }
        
        public void setStation(String station) {
            this.station = station;
        }
        
        public String getAqiText() {
            return aqiText;
        }
        
        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }
        
        public int getAqi() {
            return aqi;
        }
        
        public void setAqi(int aqi) {
            this.aqi = aqi;
        }
        
        public float getDistance() {
            return distance;
        }
        
        public void setDistance(float distance) {
            this.distance = distance;
        }
    }
    
    /**
     * One advice card made of four strings. imgUrl is held only as text, with no parsing and no
     * check that it forms a valid address.
     */
    public static class Suggest extends BaseDTO {
        
        /**
         * 建议 title
         */
        @SerializedKey("title")
        public String title;
        
        /**
         * 建议概括
         */
        @SerializedKey("desc")
        public String desc;
        
        /**
         * 详细描述
         */
        @SerializedKey("detail")
        public String detail;
        
        /**
         * 图片地址
         */
        @SerializedKey("img_url")
        public String imgUrl;
        
        /**
         * Every field starts null, so each getter can return null for a card that was never
         * filled.
         */
        public Suggest() {
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getDesc() {
            return desc;
        }
        
        public void setDesc(String desc) {
            this.desc = desc;
        }
        
        public String getDetail() {
            return detail;
        }
        
        public void setDetail(String detail) {
            this.detail = detail;
        }
        
        public String getImgUrl() {
            return imgUrl;
        }
        
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
    
}
