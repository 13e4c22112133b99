/*
 * Lists yi or ji entries for the modern almanac view and colours each label by a mode fixed when
 * the adapter is made. The adapter stores the mode and hands it to every holder it creates, so all
 * rows of one adapter share one colour. AlmanacModernAdapter makes one instance with mode 1 for yi
 * and one with mode 2 for ji.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;

import app.init.SdkBootstrapApplication;

public class AlmanacModernYiJiAdapter extends BaseRecyclerAdapter {
    // 1 宜 2 忌
    public int yiMode;

    /**
     * Each holder keeps its own copy of the mode taken when it is created, so assigning yiMode
     * later affects only holders created afterwards.
     */
    public AlmanacModernYiJiAdapter(int yiMode) {
        this.yiMode = yiMode;
    }

    @NonNull
    public AlmanacModernYiJiViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_yi_ji, parent, false);
        return new AlmanacModernYiJiAdapter.AlmanacModernYiJiViewHolder(itemView, yiMode);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class AlmanacModernYiJiViewHolder extends BaseViewHolder {
        // 1 宜 2 忌
        public int yiMode;

        public TextView labelView;

        public TextView descView;

        public AlmanacModernYiJiViewHolder(@NonNull View itemView, int yiMode) {
            super(itemView);
            this.yiMode = yiMode;
            this.labelView = itemView.findViewById(R.id.tv_label);
            this.descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(Object data, int position) {
            ApiModernModel.AlmanacItem item = (ApiModernModel.AlmanacItem) data;
            bindItem(item);
        }

        public void bindItem(ApiModernModel.AlmanacItem item) {
            // Mode 1 paints the label green and any other value paints it red. The colour is read
            // through the application instance; if that is null, color stays null and the label
            // gets 0, which is a fully transparent colour.
            Integer color = null;
            if (yiMode == 1) {
                if (SdkBootstrapApplication.instance != null) {
                    color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.wnl_app_green);
                }
                labelView.setTextColor(color != null ? color : 0);
            } else {
                if (SdkBootstrapApplication.instance != null) {
                    color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.wnl_app_red);
                }
                labelView.setTextColor(color != null ? color : 0);
            }
            // The colour is applied before this null check, so a null item still recolours the
            // label but keeps its old text.
            if (item != null) {
                setText(labelView, item.name, "");
                setText(descView, item.desc, "");
            }
        }
    }
}
