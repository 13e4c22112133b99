/*
 * Shows how a VIP purchase ended: a success panel when the routed status is 0, and a failure panel
 * for any other value. ARouter fills status first, then the panels are toggled once. Every exit
 * control just finishes the activity.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 购买VIP的支付结果
 */
@Route(path = "/uc/orderResult")
public class VipOrderResultActivity extends BaseNightModeActivity {

    public TitleBar titleBar;
    public RelativeLayout successLayout;
    public RelativeLayout failLayout;
    public Button backSuccessButton;
    public Button backFailButton;

    @Autowired
    public int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before status is read below. It copies the "status" extra and
        // keeps 0 when the extra is absent, so a launch without it shows success.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_lib_activity_vip_result);
        initImmersionBar();

        titleBar = findViewById(R.id.title_bar_order_result);
        successLayout = findViewById(R.id.rel_success);
        failLayout = findViewById(R.id.rel_fail);
        backSuccessButton= findViewById(R.id.bt_back_success);
        backFailButton = findViewById(R.id.bt_back_fail);

        // VipActivity sends 0 after a paid order and 1 otherwise; any other value, such as 2, also
        // shows the failure panel.
        if (status == 0) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        // The title back button and both panel buttons all finish, returning to the screen
        // underneath.
        titleBar.setLeftButtonClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        backSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backFailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

}
