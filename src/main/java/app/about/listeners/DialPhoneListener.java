/*
 * Opens the dialer with PHONE already filled in. ACTION_DIAL only fills in the number, so the user
 * still has to place the call.
 */
package app.about.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanberia.library_base.about.AboutActivity;

/**
 * 打开拨号盘并填入客服电话
 */
public class DialPhoneListener implements View.OnClickListener {
    public static final String PHONE = "400-000-0000";

    public final AboutActivity activity;

    public DialPhoneListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If starting the dialer fails, for example because no app handles ACTION_DIAL, the
            // error is only printed and the tap has no visible effect.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
