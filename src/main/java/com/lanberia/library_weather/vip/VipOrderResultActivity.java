/*
 * Displays the outcome of a VIP payment: the injected status picks either the success layout or
 * the failure layout. The title back button and both layout buttons only close the screen.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

@Route(path = "/vip/orderResult")
public class VipOrderResultActivity extends BaseActivity {

    public TitleBar titleBar;

    public RelativeLayout successLayout;
    public RelativeLayout failLayout;

    public Button backSuccessButton;
    public Button backFailButton;

    /**
     * Filled by ARouter injection from the "status" extra; 0 shows the success layout and any
     * other value shows the failure layout.
     */
    @Autowired
    public int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before status is read below; otherwise the field keeps its default
        // 0 and the success layout would show.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_lib_activity_vip_result);
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init();

        titleBar = findViewById(R.id.title_bar_order_result);
        successLayout = findViewById(R.id.rel_success);
        failLayout = findViewById(R.id.rel_fail);

        backSuccessButton = findViewById(R.id.bt_back_success);
        backFailButton = findViewById(R.id.bt_back_fail);

        // Example: VipActivity sends 0 after a confirmed order and 1 otherwise, so 1 lands in the
        // failure branch.
        if (status == 0) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonListener() {
            @Override
            public void onClick() {
                VipOrderResultActivity.this.finish();
            }
        });
        backSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipOrderResultActivity.this.finish();
            }
        });
        backFailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipOrderResultActivity.this.finish();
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

}
