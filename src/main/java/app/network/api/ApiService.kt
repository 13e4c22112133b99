/*
 * Declares the weather, city, astrology, calendar and message endpoints as a Retrofit interface
 * and builds one shared implementation on demand. Each method only returns a Call; nothing goes
 * over the network until the caller runs execute() or enqueue() on it. Requests then pass through
 * an OkHttp client with 30-second timeouts and logging, header and decrypt interceptors, and Gson
 * turns each body into an ApiResponse whose payload type the method names. The companion accessors
 * all go through ApiServiceHolder.getInstance(), which creates the client and Retrofit object on
 * the first call and reuses them afterward.
 */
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

import app.network.DecryptInterceptor
import app.network.HeaderInterceptor
import app.network.LogUtil
import app.network.RetrofitFactory

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit reads the annotations to build each request. Every return type lets both the
 * ApiResponse and its payload be null, so callers check both; a Call can be executed once, and
 * running it again needs clone().
 */
interface ApiService {

    /**
     * Every path here starts with a slash, so Retrofit resolves it against the host of the base
     * URL only and drops any path the base URL carries. getAllCities and getSelectCity share this
     * path; this one sends no query.
     */
    @GET("/common/v3/city/lists")
    fun getAllCities(): Call<ApiResponse<DTOSelectCity?>?>

    /**
     * Same path with level and area_id added, e.g. getSelectCity(2, 5) requests
     * /common/v3/city/lists?level=2&area_id=5.
     */
    @GET("/common/v3/city/lists")
    fun getSelectCity(@Query("level") level: Int, @Query("area_id") area_id: Int): Call<ApiResponse<DTOSelectCity?>?>

    @GET("/common/v3/city/search")
    fun searchCity(@Query("keyword") keyword: String): Call<ApiResponse<DTOSearchCity?>?>

    /**
     * Each map entry becomes one query parameter in the map's iteration order; an empty map sends
     * the bare path. The weather calls below build their requests the same way.
     */
    @GET("/weather/v3/home")
    fun getWeatherHome(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOWeather?>?>

    @GET("/weather/v3/tide")
    fun getTideList(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOTideList?>?>

    @GET("/weather/v3/ranking")
    fun getCityRank(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOCityRank?>?>

    @GET("/weather/v3/fifteen")
    fun getFifteenWeather(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOFifteen?>?>

    @GET("/weather/v3/forty")
    fun getForty(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOForty?>?>

    @GET("/weather/v3/rain")
    fun getRainWarning(@QueryMap query: Map<String, String>): Call<ApiResponse<DTORainWarning?>?>

    @GET("/weather/v3/aqi")
    fun getAqi(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOAqi?>?>

    @FormUrlEncoded
    @POST("/weather/v3/batch")
    fun getCityWeatherBatch(@Field("data") data: String): Call<ApiResponse<DTOCityWeatherList?>?>

    /**
     * Unlike its neighbours this path starts with /api rather than a versioned prefix, yet it is
     * resolved against the same host.
     */
    @GET("/api/weather/widget")
    fun getWidgetWeather(@QueryMap query: Map<String, String>): Call<ApiResponse<DTOWidgetAndNotificationWeather?>?>

    /**
     * The query parameter is sent under the name key_world exactly as written.
     */
    @GET("/astrology/v3/dream/select")
    fun searchDream(@Query("key_world") keyWorld: String): Call<ApiResponse<DTODreamSearch?>?>

    @GET("/calendar/v3/festival")
    fun getFestival(@Query("version_code") versionCode: String): Call<ApiResponse<DTOFestivalDate?>?>

    @GET("/astrology/v3/dream/classify")
    fun getDreamCategory(@Query("classify") classify: String): Call<ApiResponse<DTODreamCategory?>?>

    @GET("/astrology/v3/constellation/star_details")
    fun getConstellationTab(@Query("xz") xz: String): Call<ApiResponse<DTOConstellationTab?>?>

    @GET("/astrology/v3/dream/details")
    fun getDreamDetail(@Query("dream_id") dreamId: String): Call<ApiResponse<DTODreamDetail?>?>

    @GET("/astrology/v3/dream/classify")
    fun getDreamCategoryList(): Call<ApiResponse<DTODreamCategory?>?>

    @GET("/astrology/v3/zodiac/list")
    fun getZodiacCharacter(@Query("zodiac_name") zodiacName: String): Call<ApiResponse<DTOZodiacCharacter?>?>

    /**
     * Both names go out as separate query parameters, first_zodiac_name then next_zodiac_name.
     */
    @GET("/astrology/v3/zodiac/pair")
    fun getZodiacCompare(
        @Query("first_zodiac_name") firstZodiacName: String,
        @Query("next_zodiac_name") nextZodiacName: String,
    ): Call<ApiResponse<DTOZodiacCompare?>?>

    @GET("/astrology/v3/star/pair")
    fun getConstellationCompare(
        @Query("first_star_name") firstStarName: String,
        @Query("next_star_name") nextStarName: String,
    ): Call<ApiResponse<DTOConstellationCompare?>?>

    @FormUrlEncoded
    @POST("/calendar/v3/divination/record")
    fun postLingQianHistory(
        @Field("data") data: String,
    ): Call<ApiResponse<DTOLingQianHistory?>?>

    @GET("/calendar/v3/divination/get_divination")
    fun getLingQianPage(
        @Query("code") code: String,
    ): Call<ApiResponse<DTOLingQianPage?>?>

    @GET("/astrology/v3/star/select")
    fun getConstellationQuery(
        @Query("month") month: Int,
        @Query("day") day: Int,
    ): Call<ApiResponse<DTOConstellationQuery?>?>

    @FormUrlEncoded
    @POST("/calendar/v3/pray/new_wish_record")
    fun postGodHistory(@Field("data") data: String): Call<ApiResponse<DTOGodHistory?>?>

    @GET("/astrology/v3/star/star_character")
    fun getConstellationCharacter(
        @Query("month") month: Int,
        @Query("day") day: Int,
        @Query("sex") sex: String,
    ): Call<ApiResponse<DTOConstellationCharacter?>?>

    @GET("/astrology/v3/blood/blood_character")
    fun getBloodCharacter(): Call<ApiResponse<DTOBloodCharacter?>?>

    @GET("/astrology/v3/blood/pair")
    fun getBloodCompare(
        @Query("first_blood_name") firstBloodName: String,
        @Query("next_blood_name") nextBloodName: String,
    ): Call<ApiResponse<DTOBloodCompare?>?>

    @GET("/astrology/v3/star/star_zodiac")
    fun getZodiacConstellation(
        @Query("star_name") starName: String,
        @Query("zodiac_name") zodiacName: String,
    ): Call<ApiResponse<DTOZodiacConstellation?>?>

    /**
     * The payload type is Any, so Gson builds maps, lists, strings, numbers or booleans from
     * whatever JSON arrives; numbers come out as Double.
     */
    @GET("/calendar/v3/pray/message_status")
    fun getPrayMessageStatus(@Query("message_id") messageId: Long): Call<ApiResponse<Any?>?>

    @GET("/weather/v3/getConfig")
    fun getAppConfig(): Call<ApiResponse<DTOAppConfig?>?>

    /**
     * The orderId argument is sent under the form field name data.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/divination/create_divination_order")
    fun createLingQianOrder(
        @Field("data") orderId: String,
    ): Call<ApiResponse<DTOLingQianPayOrder?>?>

    @GET("/calendar/v3/divination/get_divination_id")
    fun getLingQianAnswer(
        @Query("divination_id") divinationId: Int,
    ): Call<ApiResponse<DTOLingQianAnswer?>?>

    @GET("/calendar/v3/punch/set")
    fun getClockInConfig(): Call<ApiResponse<DTOClockInConfig?>?>

    @GET("/calendar/v3/punch/ranking")
    fun getClockInRanking(@Query("event") event: Int): Call<ApiResponse<DTOClockInRanking?>?>

    /**
     * Despite the get prefix this is a form POST carrying the data field, like postLingQianHistory
     * and getMessageList.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/punch/record")
    fun getClockInHistory(
        @Field("data") data: String,
    ): Call<ApiResponse<DTOClockInHistory?>?>

    @GET("/calendar/v3/punch/add")
    fun addClockIn(): Call<ApiResponse<DTOClockIn?>?>

    @FormUrlEncoded
    @POST("/calendar/v3/pray/message_record")
    fun getMessageList(
        @Field("data") data: String,
    ): Call<ApiResponse<DTOMessageList?>?>

    /**
     * Its payload type DTOMessageCount is the one MineMessageCountCallback reads.
     */
    @GET("/calendar/v3/pray/message_quantity")
    fun getMessageCount(): Call<ApiResponse<DTOMessageCount?>?>

    /**
     * The names callers reach the shared instance by; all return ApiServiceHolder's instance.
     */
    companion object {
        // @JvmStatic lets Java write ApiService.getInstance() instead of going through Companion;
        // the same holds for get() and instance().
        @JvmStatic
        fun getInstance(): ApiService = ApiServiceHolder.getInstance()

        @JvmStatic
        fun get(): ApiService = ApiServiceHolder.getInstance()

        @JvmStatic
        fun instance(): ApiService = ApiServiceHolder.getInstance()
    }

    /**
     * Nested holder whose companion keeps the one cached ApiService that the accessors above
     * return.
     */
    class ApiServiceHolder {
        companion object {
            @JvmField
            var instance: ApiService? = null

            @JvmStatic
            fun getInstance(): ApiService {
                // Only the first call, or one after instance was reset to null, builds the client;
                // later calls go straight to the return.
                if (instance == null) {
                    // A connect, read or write step that waits more than 30 seconds fails the
                    // call, which reaches the caller as an IOException.
                    val build = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(HttpLoggingInterceptor(LogUtil::log).apply {
                            // Logs whole request and response bodies through LogUtil.
                            level = HttpLoggingInterceptor.Level.BODY
                        })

                    // Interceptors run in the order they are added: logging first, then headers,
                    // then decryption. The logger therefore records the request before the header
                    // interceptor changes it, and the response after it is decrypted.
                    build.addInterceptor(HeaderInterceptor())
                    // Gson parses whatever body comes back out of this last interceptor, not the
                    // bytes the server sent.
                    build.addInterceptor(DecryptInterceptor())
                    val client = build.build()
                    val retrofitBuilder = Retrofit.Builder()
                    // Retrofit.Builder.baseUrl throws IllegalArgumentException when the string
                    // RetrofitFactory.baseUrl returns is not a valid http or https URL.
                    retrofitBuilder.baseUrl(RetrofitFactory.baseUrl("https://api.weather-backend.example"))
                    retrofitBuilder.client(client)
                    // Gson is the only converter added, so every body is parsed as JSON into the
                    // ApiResponse wrapper; requireNonNull throws NullPointerException with the
                    // given message if create() returned null.
                    retrofitBuilder.converterFactories().add(Objects.requireNonNull(GsonConverterFactory.create(), "factory == null"))
                    // create() returns a proxy; Retrofit checks a method's annotations when that
                    // method is first called, so a bad annotation fails there, not here.
                    instance = retrofitBuilder.build().create(ApiService::class.java)
                }
                return instance!!
            }
        }
    }
}
