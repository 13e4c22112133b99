/*
 * Declares Retrofit endpoints for data reports, user info and avatar, one-key login, update
 * checks, feedback and a market upload, each returning a Call of ApiResponse. Every form-encoded
 * POST sends a single field named data. FeedbackApi builds one shared implementation on the first
 * getInstance call, with an OkHttp client that logs, decrypts and adds headers, and later calls
 * reuse it.
 */
package app.network

import app.user.model.LoginResponse
import com.lanberia.library_base.feedback.bean.DTOFeedbackList
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.update.dto.DTOUpdate
import com.lanberia.library_base.user.dto.DTOUpdateUser
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiGateway {
    companion object

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path; the two forms differ only when the base URL has a path.
     */
    @FormUrlEncoded
    @POST("common/v3/data/report")
    fun reportData(@Field("data") param: String): Call<ApiResponse<Any?>?>

    @FormUrlEncoded
    @POST("/common/v3/user/updateUserInfo")
    fun updateUserInfo(@Field("data") param: String): Call<ApiResponse<DTOUpdateUser?>?>

    /**
     * The avatar is sent as one multipart part that the caller builds.
     */
    @Multipart
    @POST("/common/v3/user/updateAvatar")
    fun updateAvatar(@Part part: MultipartBody.Part): Call<ApiResponse<DTOUpdateUser?>?>

    @GET("/common/v3/user/getUserInfo")
    fun getUserInfo(): Call<ApiResponse<DTOUpdateUser?>?>

    @FormUrlEncoded
    @POST("/common/v3/user/oneKeyLogin")
    fun oneKeyLogin(@Field("data") param: String?): Call<ApiResponse<LoginResponse?>?>

    @GET("/common/v3/app/newUpdate")
    fun checkUpdate(): Call<ApiResponse<DTOUpdate?>?>

    object FeedbackApi {
        // Null until the first getInstance call; after that the same instance is returned.
        private var instance: ApiGateway? = null
        @JvmStatic
        fun getInstance(): ApiGateway {
            if (instance == null) {
                val builder = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)

                val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        LogUtil.log(message)
                    }
                })
                // BODY level passes full headers and bodies to LogUtil.log.
                logging.level = HttpLoggingInterceptor.Level.BODY

                // Application interceptors run in the order added, so logging sees the request
                // before HeaderInterceptor adds its headers, and sees the response after
                // DecryptInterceptor has replaced the body.
                builder.addInterceptor(logging)
                    .addInterceptor(DecryptInterceptor())
                    .addInterceptor(HeaderInterceptor())

                val client = builder.build()

                instance = Retrofit.Builder().run {
                    // RetrofitFactory.baseUrl lets the api.base.url system property replace this
                    // host.
                    baseUrl(RetrofitFactory.baseUrl("https://api.service.example"))
                    client(client)
                    addConverterFactory(GsonConverterFactory.create())
                }.build().create(ApiGateway::class.java)
            }
            return instance!!
        }

    }

    @POST("/common/v3/app/feedback")
    fun submitFeedback(@Body body: RequestBody): Call<ApiResponse<Any?>?>

    /**
     * Retrofit leaves a null nextData out of the query, while isOwner is always sent.
     */
    @GET("/common/v3/app/feedback/list")
    fun getFeedbackList(
        @Query("next_data") nextData: String?,
        @Query("is_owner") isOwner: Int
    ): Call<ApiResponse<DTOFeedbackList?>?>

    @FormUrlEncoded
    @POST("/common/v3/market/uploadVivo")
    fun uploadVivoMarket(@Field("data") param: String): Call<ApiResponse<Any?>?>
}
