/*
 * Standalone screen, routed at /wnl/almanacTab, that hosts a new AlmanacTabFragment in
 * frame_tab_container under a back button that finishes the activity.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.wnl.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * <p>黄历标签页</p>
 *
 */
@Route(path = "/wnl/almanacTab")
public class AlmanacTabActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnl_tab_page);
        ImageView backButton = findViewById(R.id.img_back);
        // commitAllowingStateLoss lets the add go through even if it runs after state has been
        // saved, at the cost of the transaction being absent from saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_tab_container, AlmanacTabFragment.newInstance())
                    .commitAllowingStateLoss();
        }

        backButton.setOnClickListener(view -> finish());
    }
}
