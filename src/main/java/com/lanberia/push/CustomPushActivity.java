/*
 * Handles a push tap by reading c_title, c_type and c_url from the launch intent, routing on the
 * type, and then always finishing without showing a screen of its own. Type "h5" opens
 * WebpageActivity with the URL and title. Type "app", and any unrecognised or missing type, runs
 * the launcher registered in NavigatorHolder, or a NoOpLauncher when none is set.
 */
package com.lanberia.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.web.WebpageActivity;

import app.init.SdkBootstrapApplication;
import app.nav.LaunchAction;
import app.nav.NavigatorHolder;
import app.nav.NoOpLauncher;

/**
 * =================================================
 * 功能简述：自定义推送处理，根据不同的自定义Type来进行跳转(应用内跳转)
 * =================================================
 */
public class CustomPushActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent rawIntent = getIntent();
        if (rawIntent != null) {
            try {
                String title = rawIntent.getStringExtra("c_title");
                String type = rawIntent.getStringExtra("c_type");
                String content = rawIntent.getStringExtra("c_url");

                if (TextUtils.equals("app", type)) {
                    LaunchAction target = NavigatorHolder.launcher;
                    // The fallback to NoOpLauncher means an unset launcher never causes a null
                    // dereference here.
                    LaunchAction launcher = target != null ? target : new NoOpLauncher();
                    launcher.launch(SdkBootstrapApplication.instance);
                } else if (TextUtils.equals("h5", type)) {
                    Context context = SdkBootstrapApplication.instance;
                    if (context != null) {
                        Intent intent = new Intent(context, WebpageActivity.class);
                        intent.putExtra("arg_url", content);
                        intent.putExtra("arg_title", title);
                        // Starting an activity from a non-Activity context, such as the
                        // application context, needs FLAG_ACTIVITY_NEW_TASK. The check leaves the
                        // flag off when the context is an Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } else {
                    //不识别类型直接进入

                    LaunchAction target = NavigatorHolder.launcher;
                    LaunchAction launcher = target != null ? target : new NoOpLauncher();
                    launcher.launch(SdkBootstrapApplication.instance);
                }

            } catch (Exception e) {
                // Any failure while routing is only printed, so finish() below still runs.
                e.printStackTrace();
            }
        }
        // Runs on every path, including a null intent, so this activity never stays on screen.
        finish();
    }
}
