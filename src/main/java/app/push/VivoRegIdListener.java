/*
 * Listens for the push client's state result and, when the state is 0, queries the registration
 * id, saves it under the "vivo" key and triggers a report.
 */
package app.push;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;

import app.push.report.PushReporter;
import common.weather.WeatherIconMapper;

public class VivoRegIdListener implements IPushActionListener {
    public final Context context;

    public VivoRegIdListener(PushManager pushManager, Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        // Any non-zero state skips the query, so nothing is saved or reported for that attempt.
        if (state == 0) {
            PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                @Override
                public void onSuccess(Object o) {
                    // The query result is cast to String.
                    String regId = (String) o;
                    // There is no emptiness check here; report() itself returns early when the
                    // stored token reads back empty.
                    WeatherIconMapper.savePushToken("vivo", regId);

                    PushReporter.getInstance().report();
                }

                @Override
                public void onFail(Object o) {
                    // A failed query is neither saved nor reported.
                }
            });
        }
    }
}
