/*
 * Fetches a push token on its own thread, saves it under the "huawei" key and then asks
 * PushReporter to upload a report; the pushManager constructor argument is not kept.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.push.report.PushReporter;
import common.weather.WeatherIconMapper;

/**
 * @description 华为推送相关
 */
public class HuaweiTokenFetcher extends Thread {
    public final Context context;

    public HuaweiTokenFetcher(PushManager pushManager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        super.run();
        try {
            String token = HmsInstanceId.getInstance(context).getToken(
                    "YOUR_HUAWEI_APP_ID", "HCM");
            // A null or empty token is neither saved nor reported, so the report step only runs
            // once a token has been obtained.
            if (!TextUtils.isEmpty(token)) {
                WeatherIconMapper.savePushToken("huawei", token);
                PushReporter.getInstance().report();
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
