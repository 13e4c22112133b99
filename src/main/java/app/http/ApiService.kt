/*
 * Declares the ad library's HTTP calls for Retrofit and builds one shared instance. Each POST is
 * form-encoded with a single data field, which callers fill with text they have already encrypted;
 * the GET takes no fields. Every call is wrapped as a Call of ApiAdResponse. ApiServiceHolder
 * builds the client on first use and the companion forwards to it, so Java callers can use either.
 */
package app.http

import app.network.DecryptInterceptor
import app.network.LogUtil
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsGrid
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsList
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library.ad.net.data.ApiAdResponse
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

/**
 * 广告库的接口：广告配置、数据上报、抖音商城。表单请求只带一个 "data" 字段，内容由调用方加密。
 */
interface ApiService {

    @GET("/common/v3/ad/config")
    fun adConfig(): Call<ApiAdResponse<DTOAdConfig>>

    @FormUrlEncoded
    @POST("/common/v3/data/report")
    fun reportData(@Field("data") data: String): Call<ApiAdResponse<Any>>

    @FormUrlEncoded
    @POST("/common/v3/douyin/grid")
    fun douyinGrid(@Field("data") data: String): Call<ApiAdResponse<DTODouYinCpsGrid?>>

    @FormUrlEncoded
    @POST("/common/v3/douyin/search")
    fun douyinSearch(@Field("data") data: String): Call<ApiAdResponse<DTODouYinCpsList?>>

    object ApiServiceHolder {
        // Stays null until the first getInstance call; later calls return the same object.
        private var instance: ApiService? = null

        // Built on the first call and kept; responses are decrypted before Gson reads them.
        @JvmStatic
        fun getInstance(): ApiService {
            if (instance == null) {
                // The logging interceptor is added first, so it sees the request before
                // DecryptInterceptor does and the response after DecryptInterceptor has returned
                // it.
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(HttpLoggingInterceptor(LogUtil::log).apply {
                        // BODY level records the headers and full bodies of each request and
                        // response.
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                    .addInterceptor(DecryptInterceptor())
                    .build()
                instance = Retrofit.Builder()
                    // The api.base.url setting (the local server in stubs/server) replaces the host.
                    .baseUrl(System.getProperty("api.base.url") ?: "https://api.service.example")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
            }
            // Not null here, since the branch above sets it when it was missing.
            return instance!!
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): ApiService = ApiServiceHolder.getInstance()
    }
}
