package app.push.report;

import com.lanberia.library_base.http.data.BaseDTO;

import io.reactivex.rxjava3.core.Observable;

import l.k0.c;
import l.k0.e;
import l.k0.n;

import d.w.e.f.response.ApiResponse2;

/**
 * A single form-encoded POST carrying the encrypted report in the data field.
 */
public interface ReportApi {
    @e
    @n("/common/v3/push/report")
    Observable<ApiResponse2<BaseDTO>> report(@c("data") String base64StringData);

    /**
     * Lazily filled by PushReporter; api stays null until the first report.
     */
    class ReportApiHolder {
        public static ReportApiHolder instance;

        public ReportApi api;
    }
}
