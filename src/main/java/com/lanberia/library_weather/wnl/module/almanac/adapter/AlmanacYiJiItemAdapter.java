/*
 * Draws the activity names of one yi or ji category as tappable grid tiles. The parent category
 * holder sets yiMode on this adapter, the bind overrides copy it into each holder, and bindName
 * uses it to pick text colour and background. A tap opens the query screen through ARouter with
 * the same mode and the tapped name.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

import app.init.SdkBootstrapApplication;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacYiJiItemAdapter extends BaseRecyclerAdapter {
    // true的时候是宜 false是忌
    public boolean yiMode = true;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Both bind overloads copy the adapter's current mode into the holder before bindData
        // runs; every holder created here is a YiJiItemViewHolder, so the cast holds.
        YiJiItemViewHolder yiJiItemViewHolder = (YiJiItemViewHolder) holder;
        yiJiItemViewHolder.yiMode = yiMode;
        super.onBindViewHolder(yiJiItemViewHolder, position);
    }

    @NonNull
    public YiJiItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_item, parent, false);
        return new YiJiItemViewHolder(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YiJiItemViewHolder yiJiItemViewHolder = (YiJiItemViewHolder) holder;
        yiJiItemViewHolder.yiMode = yiMode;
        super.onBindViewHolder(yiJiItemViewHolder, position);
    }

    public static class YiJiItemViewHolder extends BaseViewHolder {
        public TextView nameView;

        public RelativeLayout itemLayout;

        public ImageView hotIcon;

        public boolean yiMode = true;

        public YiJiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.itemLayout = itemView.findViewById(R.id.rel_item);
            this.hotIcon = itemView.findViewById(R.id.img_hot);
        }

        @Override
        public void bindData(Object data, int position) {
            // Items are plain strings, the activity names themselves.
            String name = (String) data;
            bindName(name);
        }

        @Override
        public void onItemClick(Object data, int position) {
            // Navigation goes by the route path /wnl/yiJiQuery with two extras, isYiMode and name,
            // so these keys must match what the target screen reads.
            String name = (String) data;
            ARouter.getInstance()
                    .build("/wnl/yiJiQuery")
                    .withBoolean("isYiMode", yiMode)
                    .withString("name", name)
                    .navigation();
        }

        public void bindName(String name) {
            // Only an exact match of 嫁娶 shows the hot badge, and TextUtils.equals treats a null
            // name as no match. The else branch is needed to hide the badge again on recycled
            // tiles.
            if (TextUtils.equals(name, "嫁娶")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
            this.setText(nameView, name, "");
            // Yi tiles get red text and the yi background, ji tiles grey text and the ji
            // background. With no application instance, color stays null and the text gets 0,
            // which is fully transparent.
            Integer color = null;
            if (yiMode) {
                if (SdkBootstrapApplication.instance != null) {
                    color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.wnl_app_red);
                }
                nameView.setTextColor(color != null ? color : 0);
                itemLayout.setBackgroundResource(R.drawable.shape_yi_item);
            } else {
                if (SdkBootstrapApplication.instance != null) {
                    color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.wnl_app_grey);
                }
                nameView.setTextColor(color != null ? color : 0);
                itemLayout.setBackgroundResource(R.drawable.shape_ji_item);
            }
        }
    }
}
