/*
 * Shows membership products in a grid using two row layouts: products with isTop equal to 1 get
 * the top layout and the rest get the regular one. Both holders extend VipBaseProductViewHolder,
 * which carries a selectedIndex that the adapter copies from its own field before every bind. The
 * regular row marks the selected position with text color and selected state; the top row only
 * toggles selected state. To change the selection, set selectedIndex and rebind, as VipPageAdapter
 * does after a tap or a default pick.
 */
package com.lanberia.library_weather.vip.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import app.init.SdkBootstrapApplication;

/**
 * 产品列表的适配器
 */
public class VipProductAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to 0, so the first product is highlighted until another index is set.
     */
    public int selectedIndex;

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 for a top product and 0 for anything else, including a null item.
        VipProductBean.VipProduct product = (VipProductBean.VipProduct) getItem(position);
        if (product != null && product.getIsTop() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * The cast holds because onCreateViewHolder only creates subclasses of
     * VipBaseProductViewHolder. Copying the index before the superclass bind lets the subclass
     * bindData compare against the current selection.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((VipBaseProductViewHolder) holder).selectedIndex = selectedIndex;
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than 1 gets the regular layout.
        if (viewType == 1) {
            View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_product_top_item, parent, false);
            viewHolder = new VipProductTopViewHolder(topView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_product_item, parent, false);
            viewHolder = new VipProductViewHolder(itemView);
        }
        return viewHolder;
    }

    //======================= VipBaseProductViewHolder start ====================

    public static class VipBaseProductViewHolder extends BaseViewHolder<VipProductBean.VipProduct> {

        /**
         * Per-holder copy of the adapter's selection, read by each subclass's bindData.
         */
        public int selectedIndex;

        public VipBaseProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Empty in the base class; each of the two row holders supplies its own binding.
         */
        @Override
        public void bindData(VipProductBean.VipProduct item, int position) {

        }
    }

    //======================= VipBaseProductViewHolder end ====================

    //======================= VipProductViewHolder start ====================

    public static class VipProductViewHolder extends VipBaseProductViewHolder {

        public TextView vipTimeView;
        public TextView presentPriceView;
        public TextView originalPriceView;
        public TextView nameView;
        public TextView priceUnitView;
        public ImageView hotView;

        public VipProductViewHolder(@NonNull View itemView) {
            super(itemView);

            vipTimeView = itemView.findViewById(R.id.tv_vip_time);
            presentPriceView = itemView.findViewById(R.id.tv_present_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_text);
            nameView = itemView.findViewById(R.id.tv_name);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
            hotView = itemView.findViewById(R.id.img_hot);

            // ORing keeps the view's existing paint flags and adds strike-through once, so the
            // original price stays crossed out on every bind.
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void bindData(VipProductBean.VipProduct item, int position) {
            // A null item keeps the previous texts, but the selection styling below still runs.
            if (item != null) {
                setText(vipTimeView, item.getDaysText(), "");
                setText(presentPriceView, item.getPresentPrice(), "");
                setText(originalPriceView, item.getOriginalPrice(), "");
                setText(nameView, item.getName(), "");

                // This layout is only used for items whose isTop is not 1, so with the view types
                // from getItemViewType this check hides the hot mark.
                if (item.getIsTop() == 1) {
                    hotView.setVisibility(View.VISIBLE);
                } else {
                    hotView.setVisibility(View.GONE);
                }
            }

            // With selectedIndex 2, the row at position 2 gets the selected color and selected
            // state, and every other row gets the default color. Both branches set all three
            // colors, so a recycled row never keeps an old highlight.
            if (position == selectedIndex) {
                int selectedColor = Color.parseColor("#FF199EF9");
                vipTimeView.setTextColor(selectedColor);
                priceUnitView.setTextColor(selectedColor);
                presentPriceView.setTextColor(selectedColor);

                itemView.setSelected(true);
            } else {
                SdkBootstrapApplication application = SdkBootstrapApplication.instance;
                // Falls back to the color int 0 when no application instance is available.
                int defaultColor = application != null ? ContextCompat.getColor(application, R.color.base_black_1) : 0;
                vipTimeView.setTextColor(defaultColor);
                priceUnitView.setTextColor(defaultColor);
                presentPriceView.setTextColor(defaultColor);

                itemView.setSelected(false);
            }
        }
    }

    //======================= VipProductViewHolder end ====================

    //======================= VipProductTopViewHolder start ====================

    public static class VipProductTopViewHolder extends VipBaseProductViewHolder {

        public TextView vipTimeView;
        public TextView presentPriceView;
        public TextView nameView;
        public ImageView hotView;

        public VipProductTopViewHolder(@NonNull View itemView) {
            super(itemView);

            vipTimeView = itemView.findViewById(R.id.tv_vip_time);
            presentPriceView = itemView.findViewById(R.id.tv_present_price);
            nameView = itemView.findViewById(R.id.tv_name);
            hotView = itemView.findViewById(R.id.img_hot);
        }

        @Override
        public void bindData(VipProductBean.VipProduct item, int position) {
            if (item != null) {
                // The top layout puts getTopName into the time view and getTopDesc into the name
                // view, in place of the days text and product name.
                setText(presentPriceView, item.getPresentPrice(), "");
                setText(vipTimeView, item.getTopName(), "");
                setText(nameView, item.getTopDesc(), "");

                // Top rows are only created for items with isTop 1, so this branch shows the hot
                // mark.
                if (item.getIsTop() == 1) {
                    hotView.setVisibility(View.VISIBLE);
                } else {
                    hotView.setVisibility(View.GONE);
                }
            }

            // The top row changes no colors; the selection shows only through the view's selected
            // state.
            if (position == selectedIndex) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    //======================= VipProductTopViewHolder end ====================
}
