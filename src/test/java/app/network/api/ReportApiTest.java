package app.network.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.crypto.aes.AesCodec;
import app.net.LocalApi;
import app.network.RetrofitFactory;
import app.push.report.ReportApi;

import com.lanberia.library_base.http.data.BaseDTO;

import d.w.e.f.response.ApiResponse2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportApiTest {

    /** A push report is accepted and answered in the envelope the code parses. */
    @Test
    public void pushReportIsAccepted() throws Exception {
        LocalApi.start();
        ReportApi api = RetrofitFactory.create(ReportApi.class, "https://api.pushreport.example");
        JSONObject report = new JSONObject().put("push", new JSONObject().put("push_brand", "xiaomi").put("push_regid", "r1"));

        ApiResponse2<BaseDTO> response = api.report(AesCodec.encrypt(report.toString())).blockingFirst();

        assertEquals(0, response.code);
        assertEquals("success", response.msg);
    }
}
