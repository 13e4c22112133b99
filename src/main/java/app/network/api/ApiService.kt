package app.network.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.lanberia.library_weather.mine.dto.DTOMessageCount
import com.lanberia.library_weather.mine.dto.DTOMessageList
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank
import com.lanberia.library_weather.weather.city.dto.DTOCityWeatherList
import com.lanberia.library_weather.weather.city.dto.DTOSearchCity
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.lanberia.library_weather.weather.tab.dto.DTORainWarning
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.lanberia.library_weather.weather.tide.dto.DTOTideList
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCharacter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCharacter
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation

import app.net.HeaderInterceptor
import app.net.HttpLogger
import app.net.SignInterceptor

import i.b.a_2

import java.util.Objects
import java.util.concurrent.TimeUnit

import l.d0
import l.d_2
import l.k0.c
import l.k0.e
import l.k0.f_2
import l.k0.n
import l.k0.s
import l.k0.t

import okhttp3.OkHttpClient

/**
 * Endpoints whose calls go through the callback type used by ApiCallback; the PrayVipApi endpoints
 * return RxJava Observables instead.
 */
interface ApiService {

    /**
     * Same path as getSelectCity, sent with no level or area filter.
     */
    @f_2("/common/v3/city/lists")
    fun getAllCities(): d_2<ApiResponse<DTOSelectCity>>

    /**
     * level and area_id pick which part of the city tree the list returns.
     */
    @f_2("/common/v3/city/lists")
    fun getSelectCity(@s("level") level: Int, @s("area_id") area_id: Int): d_2<ApiResponse<DTOSelectCity>>

    @f_2("/common/v3/city/search")
    fun searchCity(@s("keyword") keyword: String): d_2<ApiResponse<DTOSearchCity>>

    /**
     * Query maps are sent unchanged as request parameters, so callers build the full parameter set
     * for each call.
     */
    @f_2("/weather/v3/home")
    fun getWeatherHome(@t query: Map<String, String>): d_2<ApiResponse<DTOWeather>>

    @f_2("/weather/v3/tide")
    fun getTideList(@t query: Map<String, String>): d_2<ApiResponse<DTOTideList>>

    @f_2("/weather/v3/ranking")
    fun getCityRank(@t query: Map<String, String>): d_2<ApiResponse<DTOCityRank>>

    @f_2("/weather/v3/fifteen")
    fun getFifteenWeather(@t query: Map<String, String>): d_2<ApiResponse<DTOFifteen>>

    @f_2("/weather/v3/forty")
    fun getForty(@t query: Map<String, String>): d_2<ApiResponse<DTOForty>>

    @f_2("/weather/v3/rain")
    fun getRainWarning(@t query: Map<String, String>): d_2<ApiResponse<DTORainWarning>>

    @f_2("/weather/v3/aqi")
    fun getAqi(@t query: Map<String, String>): d_2<ApiResponse<DTOAqi>>

    /**
     * Form-encoded post: the whole request is one "data" field holding a string the caller has
     * already built.
     */
    @e
    @n("/weather/v3/batch")
    fun getCityWeatherBatch(@c("data") data: String): d_2<ApiResponse<DTOCityWeatherList>>

    /**
     * The only path under /api rather than a module-and-v3 prefix.
     */
    @f_2("/api/weather/widget")
    fun getWidgetWeather(@t query: Map<String, String>): d_2<ApiResponse<DTOWidgetAndNotificationWeather>>

    @f_2("/astrology/v3/dream/select")
    fun searchDream(@s("key_world") keyWorld: String): d_2<ApiResponse<DTODreamSearch>>

    @f_2("/calendar/v3/festival")
    fun getFestival(@s("version_code") versionCode: String): d_2<ApiResponse<DTOFestivalDate>>

    @f_2("/astrology/v3/dream/classify")
    fun getDreamCategory(@s("classify") classify: String): d_2<ApiResponse<DTODreamCategory>>

    @f_2("/astrology/v3/constellation/star_details")
    fun getConstellationTab(@s("xz") xz: String): d_2<ApiResponse<DTOConstellationTab>>

    /**
     * The parameter name keyWorld is sent as dream_id.
     */
    @f_2("/astrology/v3/dream/details")
    fun getDreamDetail(@s("dream_id") keyWorld: String): d_2<ApiResponse<DTODreamDetail>>

    /**
     * Same path as getDreamCategory, sent without the classify parameter.
     */
    @f_2("/astrology/v3/dream/classify")
    fun getDreamCategoryList(): d_2<ApiResponse<DTODreamCategory>>

    @f_2("/astrology/v3/zodiac/list")
    fun getZodiacCharacter(@s("zodiac_name") keyWorld: String): d_2<ApiResponse<DTOZodiacCharacter>>

    @f_2("/astrology/v3/zodiac/pair")
    fun getZodiacCompare(
        @s("first_zodiac_name") firstZodiacName: String,
        @s("next_zodiac_name") nextZodiacName: String,
    ): d_2<ApiResponse<DTOZodiacCompare>>

    @f_2("/astrology/v3/star/pair")
    fun getConstellationCompare(
        @s("first_star_name") firstStarName: String,
        @s("next_star_name") nextStarName: String,
    ): d_2<ApiResponse<DTOConstellationCompare>>

    @e
    @n("/calendar/v3/divination/record")
    fun postLingQianHistory(
        @c("data") data: String,
    ): d_2<ApiResponse<DTOLingQianHistory>>

    @f_2("/calendar/v3/divination/get_divination")
    fun getLingQianPage(
        @s("code") keyWorld: String,
    ): d_2<ApiResponse<DTOLingQianPage>>

    @f_2("/astrology/v3/star/select")
    fun getConstellationQuery(
        @s("month") month: Int,
        @s("day") day: Int,
    ): d_2<ApiResponse<DTOConstellationQuery>>

    @e
    @n("/calendar/v3/pray/new_wish_record")
    fun postGodHistory(@c("data") data: String): d_2<ApiResponse<DTOGodHistory>>

    @f_2("/astrology/v3/star/star_character")
    fun getConstellationCharacter(
        @s("month") month: Int,
        @s("day") day: Int,
        @s("sex") sex: String,
    ): d_2<ApiResponse<DTOConstellationCharacter>>

    @f_2("/astrology/v3/blood/blood_character")
    fun getBloodCharacter(): d_2<ApiResponse<DTOBloodCharacter>>

    @f_2("/astrology/v3/blood/pair")
    fun getBloodCompare(
        @s("first_blood_name") firstBloodName: String,
        @s("next_blood_name") nextBloodName: String,
    ): d_2<ApiResponse<DTOBloodCompare>>

    /**
     * The star name is sent first and the zodiac name second, matching the server parameter names.
     */
    @f_2("/astrology/v3/star/star_zodiac")
    fun getZodiacConstellation(
        @s("star_name") firstXingzuo: String,
        @s("zodiac_name") nextShenxiao: String,
    ): d_2<ApiResponse<DTOZodiacConstellation>>

    @f_2("/calendar/v3/pray/message_status")
    fun getPrayMessageStatus(@s("message_id") messageId: Long): d_2<ApiResponse<Any>>

    @f_2("/weather/v3/getConfig")
    fun getAppConfig(): d_2<ApiResponse<DTOAppConfig>>

    /**
     * The string passed as orderId is sent as the form field "data".
     */
    @e
    @n("/calendar/v3/divination/create_divination_order")
    fun createLingQianOrder(
        @c("data") orderId: String,
    ): d_2<ApiResponse<DTOLingQianPayOrder>>

    /**
     * Numeric id sent as divination_id to fetch the answer.
     */
    @f_2("/calendar/v3/divination/get_divination_id")
    fun getLingQianAnswer(
        @s("divination_id") orderId: Int,
    ): d_2<ApiResponse<DTOLingQianAnswer>>

    @f_2("/calendar/v3/punch/set")
    fun getClockInConfig(): d_2<ApiResponse<DTOClockInConfig>>

    @f_2("/calendar/v3/punch/ranking")
    fun getClockInRanking(@s("event") event: Int): d_2<ApiResponse<DTOClockInRanking>>

    /**
     * Although named get, this is a form post with a single "data" field.
     */
    @e
    @n("/calendar/v3/punch/record")
    fun getClockInHistory(
        @c("data") orderId: String,
    ): d_2<ApiResponse<DTOClockInHistory>>

    @f_2("/calendar/v3/punch/add")
    fun addClockIn(): d_2<ApiResponse<DTOClockIn>>

    /**
     * Form post; the list request is carried in the "data" field.
     */
    @e
    @n("/calendar/v3/pray/message_record")
    fun getMessageList(
        @c("data") data: String,
    ): d_2<ApiResponse<DTOMessageList>>

    /**
     * The count read by MineMessageCountCallback, which hides the badge when it is zero.
     */
    @f_2("/calendar/v3/pray/message_quantity")
    fun getMessageCount(): d_2<ApiResponse<DTOMessageCount>>

    /**
     * Holds the one shared ApiService instance, created lazily on first use.
     */
    class ApiServiceHolder {
        companion object {
            /**
             * Public and mutable, so other code can replace or clear the instance; getInstance
             * rebuilds it after it is set to null.
             */
            @JvmField
            var instance: ApiService? = null

            @JvmStatic
            fun getInstance(): ApiService {
                // The null check and the assignment are not synchronized, so two threads calling
                // at the same time can each build a client; the last assignment wins.
                if (instance == null) {
                    // Connect, read and write each get their own 30-second limit.
                    val build = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(a_2(HttpLogger::log).apply {
                            // Logs whole request and response bodies through HttpLogger.
                            this.c(a_2.a_3.BODY)
                        })

                    // Interceptors run in the order they are added: logging first, then headers,
                    // then signing. The logger therefore records the request before the header and
                    // signing interceptors change it.
                    build.addInterceptor(HeaderInterceptor())
                    build.addInterceptor(SignInterceptor())
                    val client = build.build()
                    val retrofitBuilder = d0.b()
                    retrofitBuilder.a("https://api.weather-backend.example")
                    retrofitBuilder.c(client)
                    // Adds a converter factory to the builder's factory list; requireNonNull fails
                    // with "factory == null" if it is missing.
                    retrofitBuilder.d.add(Objects.requireNonNull(l.j0.a.a_2.c(), "factory == null"))
                    // Builds the Retrofit instance and the ApiService proxy from the client above;
                    // every call uses this base URL and interceptor chain.
                    instance = retrofitBuilder.b().b(ApiService::class.java)
                }
                // Never null at this point, because the block above assigns it whenever it was
                // null.
                return instance!!
            }
        }
    }
}
