/*
 * Tests that a push with c_type "h5" and a c_url opens WebpageActivity, with that URL in the
 * "arg_url" extra. It is checked twice: through the Xiaomi receiver's click callback, and through
 * CustomPushActivity started with the same extras, which must then finish.
 */
package com.lanberia.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.notepad.NotepadJobTest;
import com.lanberia.push.xiaomi.XiaoMiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push: a tapped web push opens its page, from the vendor receiver and from the push landing screen alike. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class PushJobTest {

    /**
     * getNextStartedActivity takes the oldest recorded launch from the application shadow, so
     * successive calls read launches in the order they happened.
     */
    static void assertOpened(String url) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("arg_url"));
    }

    @Test
    public void webPushOpensItsPage() {
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("c_type", "h5");
        message.getExtra().put("c_url", "https://example.com/a");
        new XiaoMiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
        assertOpened("https://example.com/a");

        Intent landing = new Intent().putExtra("c_type", "h5").putExtra("c_url", "https://example.com/b");
        // Only create() runs, so the forward and the finish have to happen during onCreate.
        CustomPushActivity activity = Robolectric.buildActivity(CustomPushActivity.class, landing).create().get();
        assertOpened("https://example.com/b");
        assertEquals(true, activity.isFinishing());
    }
}
