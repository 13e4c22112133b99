package app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * Each call builds a new OkHttpClient and Retrofit, so separately created services share no
     * connection pool. Retrofit rejects a url whose path doesn't end in "/".
     */
    @JvmStatic
    fun <T> create(clz: Class<T>, url: String): T {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(HttpLoggingInterceptor { message ->
            log(message)
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        })
        // Same order as FeedbackApi: logging sees requests before HeaderInterceptor runs and
        // responses after decryption.
        builder.addInterceptor(DecryptInterceptor())
        builder.addInterceptor(HeaderInterceptor())
        val okHttpClient = builder.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl(url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(clz)
    }

    /**
     * The system property api.base.url, when set, replaces every host the code names (the local
     * replacement server in stubs/server); unset, the given url stays.
     */
    @JvmStatic
    fun baseUrl(url: String): String = System.getProperty("api.base.url") ?: url

    fun log(msg: String) {
        // Only checks for a JSON body; nothing is printed
        msg.startsWith("{")
    }
}
