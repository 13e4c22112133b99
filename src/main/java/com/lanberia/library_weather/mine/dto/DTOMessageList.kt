/*
 * Gson model of one page of the message list, with the JSON keys in @SerializedName mapped onto
 * these fields. The list holds the rows that MessageListViewHolder binds, and its entries may be
 * null.
 */
package com.lanberia.library_weather.mine.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOMessageList : BaseDTO() {

    @SerializedName("list")
    var list: List<DTOMessageListItem?>? = null

    @SerializedName("next_data")
    var nextData: String? = null

    /**
     * One message row: status 0 means unread and drives the red dot, messageType picks the tap
     * action, and messageData is that action's argument (god code, wish id, URL or deep-link URI).
     */
    class DTOMessageListItem : BaseDTO() {

        @SerializedName("create_time")
        var createTime: String? = null

        @SerializedName("message_content")
        var messageContent: String? = null

        @SerializedName("message_code_data")
        var messageData: String? = null

        @SerializedName("message_icon_url")
        var messageIconUrl: String? = null

        /**
         * The field initializers run in the no-argument constructor, so messageId and status stay
         * 0 when their keys are absent from the JSON.
         */
        @SerializedName("message_id")
        var messageId: Long = 0

        @SerializedName("message_title")
        var messageTitle: String? = null

        @SerializedName("message_type")
        var messageType: String? = null

        @SerializedName("status")
        var status = 0
    }
}
