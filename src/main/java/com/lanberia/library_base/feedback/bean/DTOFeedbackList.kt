/*
 * Gson model for one page of feedback: a nullable entry list plus nextData, both left null when
 * the server omits them. Each entry carries author, content, image URLs and reply fields.
 */
package com.lanberia.library_base.feedback.bean

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOFeedbackList : BaseDTO() {
    @SerializedName("feedback")
    var feedback: List<DTOFeedbackListData>? = null

    @SerializedName("next_data")
    var nextData: String? = null

    companion object {
        const val TYPE_FEED_BACK = 1000
    }

    class DTOFeedbackListData : BaseDTO() {

        /**
         * No SerializedName annotation, so it stays 0 unless set in code or the JSON happens to
         * contain a key named itemType.
         */
        var itemType = 0

        @SerializedName("author")
        var author: String? = null

        @SerializedName("create_time")
        var createTime: String? = null

        @SerializedName("reply_msg")
        var replyMsg: String? = null

        @SerializedName("image_urls")
        var imgUrls: List<String>? = null

        @SerializedName("reply_time")
        var replyTime: String? = null

        @SerializedName("reply_author")
        var replyAuthor: String? = null

        @SerializedName("content")
        var content: String? = null
    }
}
