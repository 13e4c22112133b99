/*
 * Settings click handler that asks for confirmation before logging the user out. onClick builds
 * and shows an AlertDialog attached to the held activity, which must still be alive. Its negative
 * button only closes the dialog, and its positive button closes it and then calls
 * UserManager.INSTANCE.logout().
 */
package app.weather.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;

import app.user.UserManager;

/**
 * 退出登录
 */
public class LogoutClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("退出登录")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Runs on the UI thread inside the dialog callback, after the dialog has
                        // been dismissed.
                        UserManager.INSTANCE.logout();
                    }
                })
                .create()
                .show();
    }
}
