/*
 * Gson response model for the constellation tab. One DTOConstellation carries a list of fortunes
 * plus source text and a source link. Each fortune groups a label with three lists: pointer
 * entries (label, number, image URL), summary entries (label, desc) and content entries (label,
 * desc). A summaryType string sits alongside the summary list. Every field is nullable except
 * DTOPointer.number.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOConstellationTab : BaseDTO() {
    @SerializedName("constellation")
    var constellation: DTOConstellation? = null

    class DTOConstellation : BaseDTO() {
        @SerializedName("fortunes")
        var fortunes: List<DTOFortunes>? = null

        @SerializedName("data_from")
        var dataFrom: String? = null

        @SerializedName("data_from_link")
        var dataFromLink: String? = null
    }

    class DTOFortunes : BaseDTO() {
        @SerializedName("pointer")
        var pointer: List<DTOPointer>? = null

        @SerializedName("label")
        var label: String? = null

        @SerializedName("summary")
        var summary: List<DTOSummary>? = null

        @SerializedName("summary_type")
        var summaryType: String? = null

        @SerializedName("contents")
        var contents: List<DTOContent>? = null
    }

    class DTOPointer : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        /**
         * This is a non-null Int with an initializer. Gson builds the object through its no-arg
         * constructor, so number stays 0 when the key is missing.
         */
        @SerializedName("number")
        var number = 0

        @SerializedName("img_url")
        var imgUrl: String? = null
    }

    class DTOSummary : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("desc")
        var desc: String? = null
    }

    class DTOContent : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("desc")
        var desc: String? = null
    }
}
