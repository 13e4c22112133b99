/*
 * Gson-mapped response for a merit leaderboard: the user's own rank and merit, a message, and the
 * ranked entries. PrayRankingAdapter binds the entries and takes each one's rank from its list
 * position, so the order of ranking_data is the ranking.
 */
package com.lanberia.library_weather.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields missing from the JSON keep Java defaults: 0 for the two ints and null for the list and
 * the message.
 */
public class DTOMeritRanking extends BaseDTO {
    /**
     * 我的功德排行
     */
    @SerializedName("my_ranking")
    public int myRanking;

    /**
     * 我的功德
     */
    @SerializedName("my_merit")
    public int myMerit;

    /**
     * 功德榜排行
     */
    @SerializedName("ranking_data")
    public List<DTORankingData> rankingData;

    /**
     * 排行描述
     */
    @SerializedName("ranking_msg")
    public String rankingMsg;

    public int getMyMerit() {
        return myMerit;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public List<DTORankingData> getRankingData() {
        return rankingData;
    }

    public String getRankingMsg() {
        return rankingMsg;
    }

    public void setMyMerit(int myMerit) {
        this.myMerit = myMerit;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public void setRankingData(List<DTORankingData> rankingData) {
        this.rankingData = rankingData;
    }

    public void setRankingMsg(String rankingMsg) {
        this.rankingMsg = rankingMsg;
    }

    /**
     * One leaderboard entry. The adapter shows the nickname and value as text and passes avatarImg
     * to the image helper.
     */
    public static class DTORankingData extends BaseDTO {
        /**
         * 头像
         */
        @SerializedName("avatar_img")
        public String avatarImg;

        /**
         * 用户名称
         */
        @SerializedName("nickname")
        public String nickname;

        /**
         * 功德值
         */
        @SerializedName("value")
        public int value;

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * The value is an int and reaches the screen unformatted through String.valueOf, e.g. 1200
         * as "1200".
         */
        public int getValue() {
            return value;
        }

        public void setAvatarImg(String avatarImg) {
            this.avatarImg = avatarImg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
