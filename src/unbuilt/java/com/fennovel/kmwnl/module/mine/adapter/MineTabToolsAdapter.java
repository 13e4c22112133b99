/*
 * Shows tool entries as rows built from operation data. Each row's label and icon come from the
 * item's DTOOperationData, and a tap passes that data to the shared operation click handler. One
 * layout serves every row, so no view-type logic is needed.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dongchu.purerl.R;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.bumptech.glide.Glide;
import app.ad.operation.view.OperationClickHandlerKt;

/**
 * 我的tab工具适配器
 *
 */
public class MineTabToolsAdapter extends BaseAdapter<MineTabToolsAdapter.ToolItem, MineTabToolsAdapter.MineToolsViewHolder> {

    @NonNull
    @Override
    public MineToolsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mine_tools,
                viewGroup, false);
        return new MineToolsViewHolder(view);
    }

    public static class MineToolsViewHolder extends BaseViewHolder<ToolItem> {

        public ImageView iconView;
        public TextView labelView;

        public MineToolsViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_tools_icon);
            labelView = itemView.findViewById(R.id.tv_tools_label);
        }

        @Override
        public void bindData(ToolItem item, int position) {
            // A null item or null operation data leaves the recycled row's label and icon as they
            // were.
            if (null != item) {
                DTOAdConfig.DTOOperationData operationData = item.getOperationData();
                if (null != operationData) {
                    setText2(this.labelView, operationData.getTitle());
                    // Glide loads the icon asynchronously and ties the request to iconView.
                    Glide.with(iconView).load(operationData.getImgUrl()).into(iconView);
                }
            }
        }

        @Override
        public void onItemClick(ToolItem item, int position) {
            super.onItemClick(item, position);
            if (null != item) {
                DTOAdConfig.DTOOperationData operationData = item.getOperationData();
                // The Kotlin function type requires the callback to return Unit, so the lambda
                // returns Unit.INSTANCE and does nothing else.
                OperationClickHandlerKt.handleClick(operationData, () -> kotlin.Unit.INSTANCE, itemView);
            }
        }
    }

    public static class ToolItem {

        /**
         * Only a getter is provided, so callers fill this public field directly.
         */
        public DTOAdConfig.DTOOperationData operationData;

        public DTOAdConfig.DTOOperationData getOperationData() {
            return operationData;
        }
    }
}
