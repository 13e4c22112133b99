/*
 * Shows a grid of yi or ji names, where yiMode picks either red text on the yi background or grey
 * text on the ji background. Tapping an item routes to "/wnl/yiJiQuery" with the item's name and
 * the current mode. As in the detail adapter, the mode is pushed into each holder right before it
 * is bound.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.common.base.util.ResUtils;

/**
 * 老黄历--宜Item适配器
 */
public class AlmanacYiJiItemAdapter extends BaseAdapter<String, AlmanacYiJiItemAdapter.YiJiItemViewHolder> {

    /**
     * Mode shared by all cells, true by default, and copied into each holder before binding.
     */
    public boolean yiMode = true;

    @Override
    public void onBindViewHolder(@NonNull YiJiItemViewHolder holder, int position) {
        // Set before super so the holder's colors and the click route use the current mode.
        holder.setYiMode(yiMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public YiJiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_item, parent, false);
        return new YiJiItemViewHolder(rootView);
    }


    /**
     * Refreshes all cells only when the mode actually changes, so repeated calls from the outer
     * holder's bind cost nothing.
     */
    public void setYiMode(boolean yiMode) {
        if (this.yiMode != yiMode) {
            this.yiMode = yiMode;
            notifyDataSetChanged();
        }
    }

    public static class YiJiItemViewHolder extends BaseViewHolder<String> {

        public ImageView hotIcon;
        public TextView nameText;
        public RelativeLayout itemLayout;
        public boolean yiMode = true;

        public YiJiItemViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.rel_item);
            hotIcon = itemView.findViewById(R.id.img_hot);
        }


        @Override
        public void bindData(String s, int position) {
            // Only the exact name "嫁娶" shows the hot icon. Every other value, null included, hides
            // it, which also resets recycled cells.
            if (TextUtils.equals(s, "嫁娶")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }

            setTextOrDefault(nameText, s, "");
            // Both branches set the text color and background, so a cell recycled from the other
            // mode is fully restyled.
            if (yiMode) {
                nameText.setTextColor(ResUtils.getColor(R.color.wnl_app_red));
                itemLayout.setBackgroundResource(R.drawable.shape_yi_item);
            } else {
                nameText.setTextColor(ResUtils.getColor(R.color.wnl_app_grey));
                itemLayout.setBackgroundResource(R.drawable.shape_ji_item);
            }
        }

        @Override
        public void onItemClick(String s, int position) {
            super.onItemClick(s, position);

            // Sends the mode captured at the last bind, so the query screen opens in the same yi
            // or ji mode the cell was drawn in.
            ARouter.getInstance().build("/wnl/yiJiQuery")
                    .withBoolean("isYiMode", yiMode)
                    .withString("name", s)
                    .navigation();
        }

        public void setYiMode(boolean yiMode) {
            this.yiMode = yiMode;
        }
    }
}
