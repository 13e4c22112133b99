package app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object RetrofitFactory {
    /**
     * Each call builds a new OkHttpClient and Retrofit, so separately created services share no
     * connection pool. Retrofit rejects a url whose path doesn't end in "/".
     */
    fun <T> createService(clz: Class<T>, url: String): T {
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
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(l.j0.a.a_2.c())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(clz)
    }

    fun log(msg: String) {
        // Only checks for a JSON body; nothing is printed
        msg.startsWith("{")
    }
}
