/*
 * Declares form-encoded password login, SMS login, SMS sending and account-destroy endpoints. Each
 * posts one data field and returns an RxJava3 Observable of ApiResponse2, so the Retrofit that
 * creates it needs an RxJava3 call adapter. ApiServiceHolder holds a shared instance that stays
 * null until a caller assigns it.
 */
package app.network

import d.w.e.f.response.ApiResponse2
import app.user.model.LoginResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("/common/v3/user/pwdLogin")
    fun loginByPassword(@Field("data") param: String): io.reactivex.rxjava3.core.Observable<ApiResponse2<LoginResponse>>

    @FormUrlEncoded
    @POST("/common/v3/user/sendSms")
    fun sendSmsCode(@Field("data") param: String): io.reactivex.rxjava3.core.Observable<ApiResponse2<Any?>>

    @FormUrlEncoded
    @POST("/common/v3/user/destroyAccount")
    fun destroyAccount(@Field("data") param: String): io.reactivex.rxjava3.core.Observable<ApiResponse2<LoginResponse>>

    @FormUrlEncoded
    @POST("/common/v3/user/smsLogin")
    fun smsLogin(@Field("data") param: String): io.reactivex.rxjava3.core.Observable<ApiResponse2<LoginResponse>>

    @FormUrlEncoded
    @POST("/common/v3/user/destroySms")
    fun destroyAccountBySms(@Field("data") param: String): io.reactivex.rxjava3.core.Observable<ApiResponse2<Any?>>

    object ApiServiceHolder {
        @JvmField
        var instance: ApiService? = null
    }
}
