package app.update.dialog;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.init.SdkBootstrapApplication;
import app.net.LocalApi;
import app.network.ApiGateway;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start-up update check, as the main screen runs it, against the server's latest version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
    }

    static boolean[] check(Activity host) {
        boolean[] finished = {false};
        ApiGateway.FeedbackApi.getInstance().checkUpdate()
                .enqueue(new UpdateFinishCallback(() -> {
                    finished[0] = true;
                    return Unit.INSTANCE;
                }, host, false));
        return finished;
    }

    @Test
    public void sameVersionAsTheServerIsUpToDate() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] finished = check(host);
        await(() -> finished[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void olderVersionThanTheServerShowsTheUpdateDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the application instance the app reports version code 1, older than the server's.
        SdkBootstrapApplication app = SdkBootstrapApplication.instance;
        SdkBootstrapApplication.instance = null;
        try {
            check(host);
            await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            SdkBootstrapApplication.instance = app;
        }
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("【v6.2.1】更新日志", dialog.getBinding().tvVersion.getText().toString());
    }
}
