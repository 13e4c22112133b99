package com.lanberia.library_base.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * 展示反馈结果；唯一的按钮关闭页面。
 */
public class FeedbackResultActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_feedback_result);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
    }
}
