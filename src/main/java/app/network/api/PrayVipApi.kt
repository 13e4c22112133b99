/*
 * Declares pray, calendar, holiday and VIP purchase endpoints as a Retrofit interface whose
 * methods return RxJava 3 Observables of ApiResponse2 instead of Calls. GET methods send their
 * arguments, where they have any, as query parameters, and every POST is form-encoded with one
 * data string that the caller builds. Creating it needs a Retrofit instance with an RxJava 3 call
 * adapter, since the ApiService builder adds only a Gson converter. PrayVipApiHolder, Holder and
 * the companion each hold their own nullable reference, and nothing in this interface assigns any
 * of them.
 */
package app.network.api

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.vip.bean.OrderBean
import com.lanberia.library_weather.vip.bean.OrderHistoryBean
import com.lanberia.library_weather.vip.bean.QueryOrderBean
import com.lanberia.library_weather.vip.bean.VipProductBean
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean
import com.lanberia.library_weather.wnl.module.calendar.bean.HolidaysBean
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodDetail
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodPray
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightContinuePayData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightDetailData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightGiveBackPayData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightWishInfoData
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOMeritRanking
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTORankingHistory
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOWishHistory
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab

import d.w.e.f.response.ApiResponse2

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Payload types are non-null in these signatures, but Gson fills objects without Kotlin null
 * checks, so fields missing from the JSON can still be null at runtime.
 */
interface PrayVipApi {
    @GET("/calendar/v3/pray/index")
    fun getPrayTab(): Observable<ApiResponse2<DTOPrayTab>>

    // 认愿感恩 赠送列表
    @GET("/calendar/v3/pray/god_list")
    fun getGodList(@Query("god_from") from: Int): Observable<ApiResponse2<DTOGodList>>

    // 认愿感恩 神明详情
    @GET("/calendar/v3/pray/god_info")
    fun getGodDetail(@Query("god_code") godCode: String): Observable<ApiResponse2<DTOGodDetail>>

    // 邀神赠送 确定赠送
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_please")
    fun postGodPlease(@Field("data") data: String): Observable<ApiResponse2<BaseDTO>>

    // 认愿感恩 拜访神明
    @GET("/calendar/v3/pray/god_please_list")
    fun getGodPleaseList(): Observable<ApiResponse2<DTOInviteGodList>>

    // 供赠历史
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_order_record")
    fun postPrayOrderHistory(@Field("data") data: String): Observable<ApiResponse2<DTOOrderHistory>>

    // 欲送神明 送走
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_send_off")
    fun postGodSendOff(@Field("data") data: String): Observable<ApiResponse2<BaseDTO>>

    /**
     * Takes no parameters, while postMeritRecord below fetches award records with a form POST.
     */
    @GET("/calendar/v3/pray/merit_ranking")
    fun getMeritRanking(): Observable<ApiResponse2<DTOMeritRanking>>

    // 功德榜 获奖情况
    @FormUrlEncoded
    @POST("/calendar/v3/pray/merit_record")
    fun postMeritRecord(@Field("data") data: String): Observable<ApiResponse2<DTORankingHistory>>

    // 愿望列表
    @GET("/calendar/v3/pray/god_pray_info")
    fun getGodWishInfo(@Query("god_code") godCode: String): Observable<ApiResponse2<DTOGodWishInfoData>>

    // 神明许愿 供奉选项
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_pray")
    fun requestGodPray(@Field("data") data: String): Observable<ApiResponse2<DTOGodPray>>

    // 祈福历史（type: god 或 light）
    @FormUrlEncoded
    @POST("/calendar/v3/pray/wish_history")
    fun getWishHistory(@Field("data") data: String): Observable<ApiResponse2<DTOWishHistory>>

    // 续愿 创建订单
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_renew_order")
    fun createPrayRenewOrder(@Field("data") data: String): Observable<ApiResponse2<DTOPrayAppOrder>>

    // 创建订单
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_order")
    fun createPrayOrder(@Field("data") data: String): Observable<ApiResponse2<DTOPrayAppOrder>>

    // 明灯列表
    @GET("/calendar/v3/pray/light_list")
    fun getLightList(): Observable<ApiResponse2<DTOLightListData>>

    // 明灯信息
    @GET("/calendar/v3/pray/light_info")
    fun getLightInfo(@Query("light_code") lightCode: String): Observable<ApiResponse2<DTOLightWishInfoData>>

    // 我的明灯/在灯/续灯 列表
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_pray_wish_list")
    fun getLightMyList(@Field("data") data: String): Observable<ApiResponse2<DTOLightMyListData>>

    // 取回明灯
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_wish_votive")
    fun postLightGiveBack(
        @Field("data") data: String
    ): Observable<ApiResponse2<DTOLightGiveBackPayData>>

    // 添加明灯 继续付款
    @FormUrlEncoded
    @POST("/calendar/v3/pray/add_light_oil")
    fun postLightContinuePay(@Field("data") data: String): Observable<ApiResponse2<DTOLightContinuePayData>>

    // 取回感恩积分 继续付款
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_wish_votive")
    fun postGodGiveBack(@Field("data") data: String): Observable<ApiResponse2<DTOGodGiveBackData>>

    // 明灯详情
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_light_details")
    fun getLightDetail(@Field("data") data: String): Observable<ApiResponse2<DTOLightDetailData>>

    // 日历 看法，展示黄历星座tab
    @GET("/calendar/v3/constellation/list")
    fun getCalendarConstellations(): Observable<ApiResponse2<CalendarTabBean>>

    // 日历 看法，展示额外节日tab
    @GET("/calendar2/vacations/lists")
    fun getHolidays(): Observable<ApiResponse2<HolidaysBean>>

    /**
     * Takes no parameters; the product list comes back as VipProductBean.
     */
    @GET("/common/v3/product/getProductList")
    fun getProductList(): Observable<ApiResponse2<VipProductBean>>

    /**
     * The orderId argument goes out under the form field name data, not as an order number field;
     * queryOrder below sends its argument as order_no.
     */
    @FormUrlEncoded
    @POST("/common/v3/payment/createOrder")
    fun createVipOrder(@Field("data") orderId: String): Observable<ApiResponse2<OrderBean>>

    /**
     * The string becomes the order_no query parameter, e.g. queryOrder("A1") requests
     * /common/v3/payment/queryOrder?order_no=A1.
     */
    @GET("/common/v3/payment/queryOrder")
    fun queryOrder(@Query("order_no") orderId: String): Observable<ApiResponse2<QueryOrderBean>>

    /**
     * An empty next string still sends next= with no value; Retrofit omits a query parameter only
     * for null, which this non-null String cannot be.
     */
    @GET("/common/v3/user/getPurchaseRecord")
    fun getPurchaseRecord(@Query("next") next: String): Observable<ApiResponse2<OrderHistoryBean>>

    /**
     * Returns FestivalListBean from the reciprocalDay path, separate from getHolidays and
     * getHolidayList.
     */
    @GET("/calendar/v3/reciprocalDay")
    fun getFestivalList(): Observable<ApiResponse2<FestivalListBean>>

    /**
     * getHolidays uses /calendar2/vacations/lists and HolidaysBean; this one uses a different path
     * and DTOHolidayList, so the two are not interchangeable.
     */
    @GET("/calendar/v3/holiday/vacation")
    fun getHolidayList(): Observable<ApiResponse2<DTOHolidayList>>

    /**
     * Its companion holds two separate fields, instance and INSTANCE, both null at start; writing
     * one leaves the other unchanged, so code must read the same name it writes.
     */
    class PrayVipApiHolder {
        companion object {
            @JvmField
            var instance: PrayVipApi? = null

            @JvmField
            var INSTANCE: PrayVipApi? = null
        }
    }

    /**
     * The other holder names callers fill and read the same way.
     */
    object Holder {
        /**
         * A third slot, independent of PrayVipApiHolder and the companion's apiService; it stays
         * null until something assigns it.
         */
        @JvmField
        var instance: PrayVipApi? = null
    }

    companion object {
        var apiService: PrayVipApi? = null
    }
}
