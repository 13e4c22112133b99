package app.network.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.crypto.aes.AesCodec;
import app.net.LocalApi;
import app.network.ApiGateway;

import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_base.http.data.ApiResponse;

import okhttp3.MultipartBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiGatewayTest {

    /** Feedback posted as the feedback screen does is read back first by the feedback list. */
    @Test
    public void submittedFeedbackIsListed() throws Exception {
        LocalApi.start();
        ApiGateway api = ApiGateway.FeedbackApi.INSTANCE.getInstance();
        String content = "天气页打不开 " + System.nanoTime();
        JSONObject object = new JSONObject().put("contact", "13800000000").put("content", content);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", AesCodec.encode(object.toString())).build();

        ApiResponse<Object> posted = api.submitFeedback(body).execute().body();
        ApiResponse<DTOFeedbackList> list = api.getFeedbackList("", 0).execute().body();

        assertEquals(Integer.valueOf(0), posted.getCode());
        assertEquals(content, list.getData().getFeedback().get(0).getContent());
    }
}
