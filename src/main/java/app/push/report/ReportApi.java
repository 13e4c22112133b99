/*
 * Retrofit service for the report upload: one form-encoded POST whose "data" field carries the
 * encrypted report, plus a holder that PushReporter fills lazily with the shared instance.
 */
package app.push.report;

import com.lanberia.library_base.http.data.BaseDTO;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import d.w.e.f.response.ApiResponse2;

public interface ReportApi {
    @FormUrlEncoded
    @POST("/common/v3/push/report")
    Observable<ApiResponse2<BaseDTO>> report(@Field("data") String base64StringData);

    class ReportApiHolder {
        public static ReportApiHolder instance;

        public ReportApi api;
    }
}
