/*
 * Receives the push SDK's registration results: on success it stores the returned regId under the
 * "oppo" key and triggers a report, while every other callback is left empty.
 */
package app.push;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.push.report.PushReporter;
import common.weather.WeatherIconMapper;

/**
 * @description 回调中实现更新regId的逻辑
 */
public class OppoRegisterCallback implements ICallBackResultService {
    public OppoRegisterCallback(PushManager pushManager) {
    }

    @Override
    public void onRegister(int code, String regId, String msg, String resetTime) {
        // Only code 0 counts as success; any other code leaves the stored token untouched and
        // sends no report.
        if (code == 0) {
            WeatherIconMapper.savePushToken("oppo", regId);
            PushReporter.getInstance().report();
        }
    }

    @Override
    public void onSetPushTime(int code, String message) {
    }

    @Override
    public void onUnRegister(int code, String packageName, String miniPackageName) {
    }

    @Override
    public void onError(int code, String message, String packageName, String miniPackageName) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }
}
