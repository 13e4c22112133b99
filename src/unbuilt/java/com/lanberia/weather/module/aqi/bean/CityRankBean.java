/*
 * Stands alone as the air-quality city ranking: current and total rank counters, the best and
 * worst cities, and the full list. All of them use a nested item type that, unlike the item nested
 * in AqiBean's ranking, can be sorted by its ranking number. Getters and setters pass references
 * straight through without copying.
 */
package com.lanberia.weather.module.aqi.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import modules.json.mapping.annotation.SerializedKey;

import java.util.List;

/**
 * 空气质量排名
 */
public class CityRankBean extends BaseDTO {
    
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
    public CityRankItem best;
    
    /**
     * 空气质量指数最差的城市。
     */
    @SerializedKey("bad")
    public CityRankItem bad;
    
    /**
     * 城市空气质量排名列表。
     */
    @SerializedKey("all")
    public List<CityRankItem> allList;
    
    public CityRankBean() {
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
    
    public CityRankItem getBest() {
        return best;
    }
    
    public void setBest(CityRankItem best) {
        this.best = best;
    }
    
    public CityRankItem getBad() {
        return bad;
    }
    
    public void setBad(CityRankItem bad) {
        this.bad = bad;
    }
    
    public List<CityRankItem> getAllList() {
        return allList;
    }
    
    public void setAllList(List<CityRankItem> allList) {
        this.allList = allList;
    }
    
    /**
     * Each item's ranking is also its natural order through compareTo, so Collections.sort on a
     * list of items orders it without needing a Comparator.
     */
    public static class CityRankItem extends BaseDTO implements Comparable<CityRankBean.CityRankItem> {
        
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
    
        @Override
        public int compareTo(CityRankItem o) {
            // A null argument counts as smaller, so a non-null item compares greater than null
            // instead of throwing.
            if (o == null) {
                return 1;
            }
            
            // Orders items ascending by ranking. An item ranked 3 against one ranked 7 gives 3 - 7
            // = -4, so rank 3 sorts first. Equal rankings return 0 whatever the city or aqi.
            return ranking - o.getRanking();
        }
    }
    
}
