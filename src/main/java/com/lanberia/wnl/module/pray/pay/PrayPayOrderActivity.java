/*
 * Shows the paid-purchase screen by inflating its layout when the activity is created, and holds
 * no other state or logic.
 */
package com.lanberia.wnl.module.pray.pay;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanberia.wnl.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * 付费购买
 */
public class PrayPayOrderActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_pay_order);
    }
}
