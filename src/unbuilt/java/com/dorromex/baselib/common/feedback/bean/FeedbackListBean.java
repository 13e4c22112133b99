/*
 * Gson-mapped model of one feedback list response: a list of entries under "feedback" and a string
 * under "next_data". Each FeedbackListData entry holds one message with its author, content and
 * creation time, plus reply fields that stay null when the JSON has no such keys. The outer list
 * and every entry are filled by Gson through the @SerializedName keys, and the getters and setters
 * only read and write the public fields.
 */
package com.dorromex.baselib.common.feedback.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

public class FeedbackListBean extends BaseDTO {
    public static final int TYPE_FEED_BACK = 1000;

    @SerializedName("feedback")
    public List<FeedbackListData> feedback;
    @SerializedName("next_data")
    public String nextData;

    public List<FeedbackListBean.FeedbackListData> getFeedback() {
        return this.feedback;
    }

    public String getNextData() {
        return this.nextData;
    }

    public void setFeedback(List<FeedbackListBean.FeedbackListData> feedback) {
        this.feedback = feedback;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    /**
     * One feedback message and its optional reply, with all times kept as the raw strings from the
     * JSON.
     */
    public static class FeedbackListData extends BaseDTO {
        @SerializedName("author")
        public String author;
        @SerializedName("content")
        public String content;
        @SerializedName("create_time")
        public String createTime;
        public int itemType;
        @SerializedName("reply_author")
        public String replyAuthor;
        @SerializedName("reply_msg")
        public String replyMsg;
        @SerializedName("reply_time")
        public String replyTime;

        public String getAuthor() {
            return this.author;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public int getItemType() {
            return this.itemType;
        }

        public String getReplyAuthor() {
            return this.replyAuthor;
        }

        public String getReplyMsg() {
            return this.replyMsg;
        }

        public String getReplyTime() {
            return this.replyTime;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setReplyAuthor(String replyAuthor) {
            this.replyAuthor = replyAuthor;
        }

        public void setReplyMsg(String replyMsg) {
            this.replyMsg = replyMsg;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
