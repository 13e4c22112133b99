/*
 * Shows life-index entries as rows with an icon loaded from a URL, a title and a subtitle, and
 * opens a detail dialog when a row is clicked. Binding and the dialog both read getDes() and
 * getImageUrl(), so the dialog's title and image match the row. Only the dialog shows getDetail().
 */
package com.lanberia.weather.module.weather.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.base.core.image.ImageLoader;
import shared.module.weather.dialog.lifeindex.LifeIndexDialog;
import shared.module.weather.ui.font.FontSizeHelper;

/**
 * @Description: 生活指数-列表-适配器
 */
public class IndexOfLivingAdapter extends BaseAdapter<WeatherBean.LifeIndex, IndexOfLivingAdapter.IndexOfLivingItemViewHolder> {

    @NonNull
    @Override
    public IndexOfLivingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_item_index_of_living,
                        parent,
                        false);

        return new IndexOfLivingItemViewHolder(itemView);
    }

    public static class IndexOfLivingItemViewHolder extends BaseViewHolder<WeatherBean.LifeIndex> {
        public ImageView icon;
        public TextView titleText;
        public TextView subTitleText;

        public IndexOfLivingItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            titleText = itemView.findViewById(R.id.tv_title);
            subTitleText = itemView.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void bindData(WeatherBean.LifeIndex object, int position) {
            if (object != null) {
                // The title view is filled from getDes() and the subtitle from getTitle(), as the
                // code reads.
                String title = object.getDes();
                setText2(titleText, title);

                String des = object.getTitle();
                // The subtitle is forced visible and falls back to a dash when empty, so a bound
                // row never shows a blank subtitle.
                subTitleText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(des)) {
                    setText2(subTitleText, des);
                } else {
                    setText2(subTitleText, "-");
                }

                ImageLoader.load(icon, object.getImageUrl());
            }
            setTextSizes();
        }

        @Override
        public void onItemClick(WeatherBean.LifeIndex object, int position) {
            // The base click handling runs first, even when the item is null.
            super.onItemClick(object, position);

            if (object == null) {
                return;
            }
            // 弹窗详情
            LifeIndexDialog.Builder builder = new LifeIndexDialog.Builder();
            builder.setTitle(object.getDes());
            builder.setImageUrl(object.getImageUrl());
            builder.setContent(object.getDetail());
            builder.setButtonText("我知道了");
            // The cast requires the item view's context to be an Activity. Any other context
            // throws ClassCastException here.
            builder.create((Activity) (itemView.getContext())).show();
        }

        public final void setTextSizes() {
            FontSizeHelper.applyTextSize(titleText, 14, 4.0f);
            FontSizeHelper.applyTextSize(subTitleText, 12, 4.0f);
        }
    }
}
