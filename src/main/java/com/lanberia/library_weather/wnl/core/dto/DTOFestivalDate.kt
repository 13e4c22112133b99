/*
 * Describes the Gson-mapped holiday payload: a version string plus four nullable lists. The
 * festival and fo lists share the DTOFestival item type, and the other two lists use their own
 * nested item classes. Each nested class, like the outer one, extends BaseDTO. Strings and lists
 * default to null and Int fields to 0, so a key absent from the JSON leaves that default in place.
 */
package com.lanberia.library_weather.wnl.core.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * description: 节假日信息
 */
class DTOFestivalDate : BaseDTO() {

    /**
     * 版本号。
     */
    @SerializedName("version")
    var version: String? = null

    /**
     * 节日数据集
     */
    @SerializedName("festival")
    var festival: List<DTOFestival>? = null

    /**
     * Has the same element type as festival but is read from the key fo, and the two lists are
     * kept separate.
     */
    @SerializedName("fo")
    var fo: List<DTOFestival>? = null

    /**
     * 其他节日数据集
     */
    @SerializedName("other_festival")
    var otherFestival: List<DTOOtherFestival>? = null

    /**
     * 二十四节气。
     */
    @SerializedName("solar_terms")
    var solarTerms: List<DTOSolarTerms>? = null

    /**
     * 单日节假日信息
     */
    class DTOFestival : BaseDTO() {
        /**
         * 月份。
         */
        @SerializedName("month")
        var month: Int = 0

        /**
         * 日期。
         */
        @SerializedName("day")
        var day: Int = 0

        @SerializedName("level")
        var level: Int = 0

        /**
         * 节日名称。
         */
        @SerializedName("name")
        var name: String? = null

        /**
         * 节日简称。
         */
        @SerializedName("shortName")
        var shortName: String? = null

        /**
         * 农历。
         */
        @SerializedName("lunar")
        var lunar: Int = 0

        /**
         * 类型
         */
        var type: Int = 0

        /**
         * 返回当前是否是节气
         */
        val isJieQi: Boolean
            get() = type == TYPE_JIE_QI


        /**
         * isJieQi compares type with whatever this mutable value holds at call time, so a type of
         * 1 counts as a solar term only while the value is left at 1.
         */
        companion object {
            /**
             * 节气类型。
             */
            var TYPE_JIE_QI = 1
        }
    }

    /**
     * 其他节日
     */
    class DTOOtherFestival : BaseDTO() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("level")
        var level: Int = 0
    }

    /**
     * 二十四节气
     */
    class DTOSolarTerms : BaseDTO() {
        @SerializedName("level")
        var level: Int = 0

        @SerializedName("name")
        var name: String? = null
    }
}
