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
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab

import d.w.e.f.response.ApiResponse2

import io.reactivex.rxjava3.core.Observable

import l.k0.c
import l.k0.e
import l.k0.f_2
import l.k0.n
import l.k0.s

/**
 * Prayer, lamp, calendar and VIP payment endpoints; each returns an Observable, so a request is
 * made only when something subscribes.
 */
interface PrayVipApi {
    @f_2("/calendar/v3/pray/index")
    fun getPrayTab(): Observable<ApiResponse2<DTOPrayTab>>

    // 认愿感恩 赠送列表
    @f_2("/calendar/v3/pray/god_list")
    fun getGodList(@s("god_from") from: Int): Observable<ApiResponse2<DTOGodList>>

    // 认愿感恩 神明详情
    @f_2("/calendar/v3/pray/god_info")
    fun getGodDetail(@s("god_code") godCode: String): Observable<ApiResponse2<DTOGodDetail>>

    // 邀神赠送 确定赠送
    @e
    @n("/calendar/v3/pray/god_please")
    fun postGodPlease(@c("data") data: String): Observable<ApiResponse2<BaseDTO>>

    // 认愿感恩 拜访神明
    @f_2("/calendar/v3/pray/god_please_list")
    fun getGodPleaseList(): Observable<ApiResponse2<DTOInviteGodList>>

    // 供赠历史
    @e
    @n("/calendar/v3/pray/pray_order_record")
    fun postPrayOrderHistory(@c("data") data: String): Observable<ApiResponse2<DTOOrderHistory>>

    // 欲送神明 送走
    @e
    @n("/calendar/v3/pray/god_send_off")
    fun postGodSendOff(@c("data") data: String): Observable<ApiResponse2<BaseDTO>>

    /**
     * Merit ranking list; its award record is fetched with postMeritRecord.
     */
    @f_2("/calendar/v3/pray/merit_ranking")
    fun getMeritRanking(): Observable<ApiResponse2<DTOMeritRanking>>

    // 功德榜 获奖情况
    @e
    @n("/calendar/v3/pray/merit_record")
    fun postMeritRecord(@c("data") data: String): Observable<ApiResponse2<DTORankingHistory>>

    // 愿望列表
    @f_2("/calendar/v3/pray/god_pray_info")
    fun getGodWishInfo(@s("god_code") godCode: String): Observable<ApiResponse2<DTOGodWishInfoData>>

    // 续愿 创建订单
    @e
    @n("/calendar/v3/pray/create_pray_wish_renew_order")
    fun createPrayRenewOrder(@c("data") data: String): Observable<ApiResponse2<DTOPrayAppOrder>>

    // 创建订单
    @e
    @n("/calendar/v3/pray/create_pray_wish_order")
    fun createPrayOrder(@c("data") data: String): Observable<ApiResponse2<DTOPrayAppOrder>>

    // 明灯列表
    @f_2("/calendar/v3/pray/light_list")
    fun getLightList(): Observable<ApiResponse2<DTOLightListData>>

    // 明灯信息
    @f_2("/calendar/v3/pray/light_info")
    fun getLightInfo(@s("light_code") lightCode: String): Observable<ApiResponse2<DTOLightWishInfoData>>

    // 我的明灯/在灯/续灯 列表
    @e
    @n("/calendar/v3/pray/light_pray_wish_list")
    fun getLightMyList(@c("data") data: String): Observable<ApiResponse2<DTOLightMyListData>>

    // 取回明灯
    @e
    @n("/calendar/v3/pray/light_wish_votive")
    fun postLightGiveBack(
        @c("data") data: String
    ): Observable<ApiResponse2<DTOLightGiveBackPayData>>

    // 添加明灯 继续付款
    @e
    @n("/calendar/v3/pray/add_light_oil")
    fun postLightContinuePay(@c("data") data: String): Observable<ApiResponse2<DTOLightContinuePayData>>

    // 取回感恩积分 继续付款
    @e
    @n("/calendar/v3/pray/god_wish_votive")
    fun postGodGiveBack(@c("data") data: String): Observable<ApiResponse2<DTOGodGiveBackData>>

    // 明灯详情
    @e
    @n("/calendar/v3/pray/pray_light_details")
    fun getLightDetail(@c("data") data: String): Observable<ApiResponse2<DTOLightDetailData>>

    // 日历 看法，展示黄历星座tab
    @f_2("/calendar/v3/constellation/list")
    fun getCalendarConstellations(): Observable<ApiResponse2<CalendarTabBean>>

    // 日历 看法，展示额外节日tab
    @f_2("/calendar2/vacations/lists")
    fun getHolidays(): Observable<ApiResponse2<HolidaysBean>>

    /**
     * VIP endpoints share the /common/v3 prefix with the city endpoints in ApiService.
     */
    @f_2("/common/v3/product/getProductList")
    fun getProductList(): Observable<ApiResponse2<VipProductBean>>

    /**
     * The order payload is sent as the form field "data", not as an order id.
     */
    @e
    @n("/common/v3/payment/createOrder")
    fun createVipOrder(@c("data") orderId: String): Observable<ApiResponse2<OrderBean>>

    /**
     * The caller's orderId is sent as order_no.
     */
    @f_2("/common/v3/payment/queryOrder")
    fun queryOrder(@s("order_no") orderId: String): Observable<ApiResponse2<QueryOrderBean>>

    /**
     * next is sent with each request to ask the server for the following page of purchase records.
     */
    @f_2("/common/v3/user/getPurchaseRecord")
    fun getPurchaseRecord(@s("next") next: String): Observable<ApiResponse2<OrderHistoryBean>>

    /**
     * Reciprocal-day endpoint; its response is read as a FestivalListBean.
     */
    @f_2("/calendar/v3/reciprocalDay")
    fun getFestivalList(): Observable<ApiResponse2<FestivalListBean>>

    @f_2("/calendar/v3/holiday/vacation")
    fun getHolidayList(): Observable<ApiResponse2<DTOHolidayList>>

    /**
     * Holds the shared instance; nothing here builds it, so it stays null until other code assigns
     * it.
     */
    class PrayVipApiHolder {
        companion object {
            @JvmField
            var instance: PrayVipApi? = null
        }
    }
}
