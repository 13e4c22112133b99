package com.lanberia.library_weather.mine.dto

import com.lanberia.library_base.http.data.BaseDTO
import d.t.a.a.c

/**
 * nextData is the paging cursor returned with each page of messages.
 */
class DTOMessageList : BaseDTO() {

    @c("list")
    var list: List<DTOMessageListItem?>? = null

    @c("next_data")
    var nextData: String? = null

    class DTOMessageListItem : BaseDTO() {

        @c("create_time")
        var createTime: String? = null

        @c("message_content")
        var messageContent: String? = null

        /**
         * Payload whose meaning depends on messageType: a god code, a numeric wish id, a web URL
         * or a deep link URI.
         */
        @c("message_code_data")
        var messageData: String? = null

        @c("message_icon_url")
        var messageIconUrl: String? = null

        @c("message_id")
        var messageId: Long = 0

        @c("message_title")
        var messageTitle: String? = null

        @c("message_type")
        var messageType: String? = null

        /**
         * 0 marks an unread message.
         */
        @c("status")
        var status = 0
    }
}
