/*
 * Shows the confirmation screen that FeedbackActivity opens after a submit call returns. Its only
 * control, the back button, closes it.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * 展示反馈结果
 */
@Route(path = "/base/feedbackResult")
public class FeedbackResultActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_feedback_result);
        // Uses the same transparent status bar with dark icons as the other feedback screens.
        setupStatusBar();

        Button button = findViewById(R.id.bt_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeedbackActivity finishes itself right after opening this screen, so closing it
                // returns to whatever was below the form.
                finish();
            }
        });
    }

    /**
     * 设置状态栏
     */
    public final void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }
}
