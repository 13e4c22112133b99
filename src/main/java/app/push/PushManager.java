package app.push;

import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import d.f0.c.a.i_2;
import d.f0.c.a.o;
import d.f0.c.a.p;
import d.f0.d.e5;
import d.f0.d.g7;
import d.f0.d.l7;
import d.f0.d.m7.j_2;
import d.f0.d.s;

import java.util.concurrent.TimeUnit;

/**
 * @description 推送
 */

public class PushManager {
    public static PushManager instance;

    public ExtrasProvider extrasProvider;

    /**
     * Double-checked lazy creation; the field is not volatile.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        // mi_push
        i_2 config = new i_2();
        d.f0.c.a.d_2.g(context, "context");
        d.f0.c.a.d_2.g("YOUR_MI_APP_ID", "appID");
        d.f0.c.a.d_2.g("YOUR_MI_APP_TOKEN", "appToken");
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        if (applicationContext == null) {
            applicationContext = context;
        }
        d.f0.c.a.d_2.a = applicationContext;
        Context context2 = d.f0.c.a.d_2.a;
        l7.c(context2);
        // The network status receiver and its follow-up call are set up only when the check
        // returns false.
        if (!NetworkStatusReceiver.a()) {
            Context context3 = d.f0.c.a.d_2.a;
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addCategory("android.intent.category.DEFAULT");
                g7.a(context3.getApplicationContext(), new NetworkStatusReceiver(null), intentFilter, 2);
            } catch (Throwable th) {
                d.f0.a.a.a.b.e("dynamic register network status receiver failed:" + th);
            }
            s.e(d.f0.c.a.d_2.a);
        }
        Context context4 = d.f0.c.a.d_2.a;
        p pVar = p.c(context4);
        pVar.b_4 = config;
        pVar.c = j_2.b(pVar.a_5).f(e5.AggregatePushSwitch.a, true);
        i_2 config2 = pVar.b_4;
        // The assemblePush task is queued only when at least one of the four config flags is set;
        // a fresh config may set none of them.
        if (config2.b || config2.c || config2.d_4 || config2.e) {
            j_2.b(pVar.a_5).e(new o(pVar, 101, "assemblePush"));
        }

        // 注册小米推送
        d.f0.d.d_2 jobScheduler = d.f0.d.d_2.a(context2);
        d.f0.c.a.c registerTask = new d.f0.c.a.c("YOUR_MI_APP_ID", "YOUR_MI_APP_TOKEN", null, null);
        // The registration task is scheduled with zero delay, so it runs as soon as the scheduler
        // allows.
        jobScheduler.a.schedule(registerTask, 0, TimeUnit.SECONDS);
    }
}
