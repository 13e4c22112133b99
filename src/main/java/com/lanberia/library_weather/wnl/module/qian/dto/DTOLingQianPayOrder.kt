/*
 * Gson-mapped result of creating a divination payment order: a type string, an is_open_pay flag,
 * and a payment object with the order number, individual WeChat pay fields and a separate param
 * string.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOLingQianPayOrder : BaseDTO() {
    @SerializedName("type")
    var type:String?=null

    /**
     * is_open_pay is a JSON boolean and stays false when the key is missing.
     */
    @SerializedName("is_open_pay")
    var needPay = false

    /**
     * 支付订单信息
     */
    @SerializedName("payment")
    var payment: DTOPayment? = null

    /**
     * 支付订单信息 具体支付渠道参数
     */
    class DTOPayment : BaseDTO(){
        // 订单号
        @SerializedName("order_no")
        var orderNo:String?=null

        //微信支付参数
        @SerializedName("timestamp")
        var timestamp:String?=null
        @SerializedName("appid")
        var appId:String?=null
        @SerializedName("noncestr")
        var nonceStr:String?=null
        /**
         * The JSON key package is a hard keyword in Kotlin, so the property is named packageStr
         * while the serialized name keeps package.
         */
        @SerializedName("package")
        var packageStr:String?=null
        @SerializedName("partnerid")
        var partnerId:String?=null
        @SerializedName("prepayid")
        var prepayId:String?=null
        @SerializedName("sign")
        var sign:String?=null

        @SerializedName("param")
        var param:String?=null
    }
}
