/*
 * Holds a merit ranking response as Gson parses it: the caller's own merit total and rank, a
 * message string, and a list of ranked entries, each with a nickname, an avatar image and a value.
 * The accessors read and write the public fields directly and add no checks.
 */
package com.lanberia.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功德排行接口
 */
public class DTOMeritRanking extends BaseDTO {
    /**
     * Gson fills each field by the JSON key in SerializedName, not by the field or getter name, so
     * renaming a field is safe but changing a key breaks parsing. A key absent from the response
     * leaves 0 or null.
     */
    @SerializedName("my_merit")
    public int myMerit;
    @SerializedName("my_ranking")
    public int myRanking;
    @SerializedName("ranking_msg")
    public String rankingMsg;
    @SerializedName("ranking_data")
    public List<DTORankingData> rankingData;

    public int getMyMerit() {
        return myMerit;
    }

    public void setMyMerit(int myMerit) {
        this.myMerit = myMerit;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public String getRankingMsg() {
        return rankingMsg;
    }

    public void setRankingMsg(String rankingMsg) {
        this.rankingMsg = rankingMsg;
    }

    public List<DTORankingData> getRankingData() {
        return rankingData;
    }

    public void setRankingData(List<DTORankingData> rankingData) {
        this.rankingData = rankingData;
    }

    public static class DTORankingData extends BaseDTO {
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar_img")
        public String avatarImg;
        @SerializedName("value")
        public int value;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public void setAvatarImg(String avatarImg) {
            this.avatarImg = avatarImg;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
