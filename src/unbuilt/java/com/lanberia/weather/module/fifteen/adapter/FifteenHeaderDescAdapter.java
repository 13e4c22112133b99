/*
 * Shows a grid of small detail cells, each an icon, a title and a value, built from DescItem
 * objects. The view holder inflates one cell layout per item and fills it from the item's getters.
 * Items arrive through BaseAdapter's data list; HeaderFifteenViewHolder builds that list and
 * places this adapter in a two-column grid.
 */
package com.lanberia.weather.module.fifteen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.common.ui.image.ImageLoader;

/**
 * 描述信息
 *
 */

public class FifteenHeaderDescAdapter extends BaseAdapter<FifteenHeaderDescAdapter.DescItem, FifteenHeaderDescAdapter.FifteenHeaderDescViewHolder> {

    @NonNull
    @Override
    public FifteenHeaderDescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only to resolve layout params; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_fifteen_header_desc, parent, false);
        return new FifteenHeaderDescViewHolder(view);
    }

    public static class FifteenHeaderDescViewHolder extends BaseViewHolder<DescItem> {

        public ImageView iconView;
        public TextView titleView;
        public TextView contentView;
        public View lineView;

        public FifteenHeaderDescViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_fifteen_header_desc_icon);
            titleView = itemView.findViewById(R.id.tv_fifteen_header_desc_title);
            contentView = itemView.findViewById(R.id.tv_fifteen_header_desc_content);
            lineView = itemView.findViewById(R.id.view_fifteen_header_desc_line);
        }

        /**
         * The separator rule uses getLayoutPosition, not the position argument. In the two-column
         * grid, positions 0, 2 and 4 sit in the left column and show the line, while 1, 3 and 5
         * hide it.
         */
        @Override
        public void bindData(DescItem descItem, int position) {
            // A null item returns before any view is touched, so a recycled cell keeps whatever it
            // showed last.
            if (descItem == null) {
                return;
            }

            ImageLoader.loadImage(iconView, descItem.getIconRes());
            setText2(titleView, descItem.getTitle());
            // A missing value is shown as "-", passed as the fallback to setTextOrDefault.
            setTextOrDefault(contentView, descItem.getContent(), "-");

            // 左列显示分隔线
            lineView.setVisibility(getLayoutPosition() % 2 == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A mutable value holder whose setters return this, so one item can be built in a single
     * chained expression.
     */
    public static class DescItem {

        public int iconRes;
        public String title;
        public String content;

        public String getContent() {
            return content;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }

        public DescItem setContent(String content) {
            this.content = content;
            return this;
        }

        public DescItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public DescItem setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
