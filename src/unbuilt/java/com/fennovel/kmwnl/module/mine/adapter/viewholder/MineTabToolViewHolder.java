/*
 * Sets up a fixed row of tool entries. The constructor looks up four layouts, shows or hides the
 * compass entry according to remote feature flag 1, and gives each entry a click handler that
 * opens a route through ARouter. All of this happens once, at construction. bindData does nothing,
 * so a later change to the flag shows only when a new holder is created.
 */
package com.fennovel.kmwnl.module.mine.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dongchu.purerl.R;
import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;

import lib.config.remote.feature.manager.FeatureManager;

/**
 * 类说明：常用工具
 */
public class MineTabToolViewHolder extends MineTabAdapter.BaseMineTabViewHolder {

    public RelativeLayout feedbackLayout;

    public RelativeLayout compassLayout;

    public RelativeLayout festivalLayout;

    public RelativeLayout yijiLayout;

    public MineTabToolViewHolder(@NonNull View itemView) {
        super(itemView);

        feedbackLayout = itemView.findViewById(R.id.rel_feedback);
        compassLayout = itemView.findViewById(R.id.rel_compass);
        festivalLayout = itemView.findViewById(R.id.rel_festival);
        yijiLayout = itemView.findViewById(R.id.rel_yiji);

        // The flag is read only here, so a recycled holder keeps the visibility it had when it was
        // built.
        if (FeatureManager.getInstance().isEnabled(1)) {
            compassLayout.setVisibility(View.VISIBLE);
        }else {
            compassLayout.setVisibility(View.GONE);
        }

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/base/feedback").navigation();
            }
        });

        compassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click also checks isCompassEnabled, so even a visible entry opens nothing
                // while that returns false.
                if (FeatureManager.getInstance().isCompassEnabled()) {
                    ARouter.getInstance().build("/wnl/almanacCompass").navigation();
                }
            }
        });

        festivalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/wnl/festival").navigation();
            }
        });

        yijiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/wnl/yiJiDetail").navigation();
            }
        });
    }

    /**
     * There is no per-item work, so the row is the same at every position.
     */
    @Override
    public void bindData(MineTabAdapter.MineTabItem item, int position) {

    }
}
