/*
 * Shows operation entries as list rows with an image, a title and an optional button label.
 * Tapping a row hands the entry to AdClickTracker, the same way the grid variant does.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.adshell.core.request.click.AdClickTracker;
import lib.common.base.util.ImageLoader;

/**
 * 运营数据List适配器
 */
public class OperationListAdapter extends BaseAdapter<DTOAdConfig.DTOOperationData, OperationListAdapter.OperationListViewHolder> {

    @NonNull
    @Override
    public OperationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same list layout, regardless of viewType.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_operation_list, parent, false);
        return new OperationListViewHolder(rootView);
    }

    public static class OperationListViewHolder extends BaseViewHolder<DTOAdConfig.DTOOperationData> {

        public ImageView imageView;
        public TextView titleText;
        public TextView buttonText;

        public OperationListViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_operation);
            titleText = itemView.findViewById(R.id.tv_title);
            buttonText = itemView.findViewById(R.id.tv_button);
        }

        @Override
        public void bindData(DTOAdConfig.DTOOperationData operationData, int position) {

            // A null entry leaves the whole row as it was, including the button's visibility.
            if (null != operationData) {

                ImageLoader.load(imageView, operationData.getImgUrl());

                setText2(titleText, operationData.getTitle());

                // Null or empty button text hides the button. Visibility is set in both branches
                // so a recycled row never keeps another entry's button.
                if (!TextUtils.isEmpty(operationData.getButtonTxt())) {
                    buttonText.setVisibility(View.VISIBLE);
                    setText2(buttonText, operationData.getButtonTxt());
                } else {
                    buttonText.setVisibility(View.GONE);
                }

            }

        }

        @Override
        public void onItemClick(DTOAdConfig.DTOOperationData operationData, int position) {
            // Base click handling runs before the tracker receives the entry.
            super.onItemClick(operationData, position);
            AdClickTracker.getInstance().handleClick(operationData);
        }
    }
}
