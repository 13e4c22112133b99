/*
 * Lists plain almanac entries, each row inflated from one layout and showing an AlmanacItem's name
 * and desc in two text views. AlmanacModernAdapter's holder feeds it whichever section list its
 * row type picks.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;

public class AlmanacModernOtherAdapter extends BaseRecyclerAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not used.
        return createViewHolder(parent);
    }

    @NonNull
    public AlmanacModernOtherViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_other, parent, false);
        return new AlmanacModernOtherViewHolder(itemView);
    }

    public static class AlmanacModernOtherViewHolder extends BaseViewHolder {
        public TextView labelView;

        public TextView descView;

        public AlmanacModernOtherViewHolder(@NonNull View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.tv_label);
            this.descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(Object data, int position) {
            // The cast expects every item to be an ApiModernModel.AlmanacItem; a null item leaves
            // both text views as they were.
            ApiModernModel.AlmanacItem almanacItem = (ApiModernModel.AlmanacItem) data;
            bindItem(almanacItem);
        }

        public void bindItem(ApiModernModel.AlmanacItem item) {
            if (item != null) {
                // Both texts go through the base setText with an empty string as its third
                // argument, the same call the other holders in this package make.
                setText(labelView, item.name, "");
                setText(descView, item.desc, "");
            }
        }
    }
}
