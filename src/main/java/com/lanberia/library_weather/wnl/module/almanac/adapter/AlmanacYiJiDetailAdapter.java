/*
 * Shows the detail page for yi or ji activities: a top ad row, an inline ad row, and category rows
 * whose activity names sit in a nested three-column grid. Row type comes from
 * YiJiBean.getItemType: 1000 is the top ad, 1001 the inline ad, anything else a category row. One
 * yiMode flag in the adapter is pushed into each holder just before it binds, and category holders
 * pass it on to their nested AlmanacYiJiItemAdapter, so setYiMode recolours every level. The two
 * ad holders build and send a new request in loadAd each time they bind.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;


import ad.core.AdManager;
import ad.core.AdParams;

import app.init.SdkBootstrapApplication;

import almanac.adapter.AlmanacYiJiDetailAdListener;
import almanac.adapter.AlmanacYiJiTopAdListener;

public class AlmanacYiJiDetailAdapter extends BaseRecyclerAdapter {
    // true的时候是宜 false是忌
    public boolean yiMode = true;

    @Override
    public int getItemViewType(int position) {
        // A null item reports 1002, which the final branch of onCreateViewHolder turns into a
        // category row.
        YiJiBean item = (YiJiBean) getItem(position);
        if (item != null) {
            return item.getItemType();
        }
        return 1002;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAlmanacYiJiDetailViewHolder viewHolder;
        View itemView;
        if (1000 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail_top, parent, false);
            viewHolder = new AlmanacYiJiTopViewHolder(itemView);
        } else if (1001 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail_ad, parent, false);
            viewHolder = new AlmanacYiJiDetailAdViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail, parent, false);
            viewHolder = new AlmanacYiJiDetailViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Rebinds everything only when the mode really changes; setting the same value again triggers
     * no refresh.
     */
    public void setYiMode(boolean yiMode) {
        if (this.yiMode != yiMode) {
            this.yiMode = yiMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseAlmanacYiJiDetailViewHolder yiJiDetailViewHolder = (BaseAlmanacYiJiDetailViewHolder) holder;
        yiJiDetailViewHolder.yiMode = yiMode;
        super.onBindViewHolder(yiJiDetailViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseAlmanacYiJiDetailViewHolder yiJiDetailViewHolder = (BaseAlmanacYiJiDetailViewHolder) holder;
        yiJiDetailViewHolder.yiMode = yiMode;
        super.onBindViewHolder(yiJiDetailViewHolder, position);
    }

    public static abstract class BaseAlmanacYiJiDetailViewHolder extends BaseViewHolder<YiJiBean> {
        /**
         * Written by the adapter before each bind; the default true applies only until the first
         * bind.
         */
        public boolean yiMode = true;

        public BaseAlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class AlmanacYiJiDetailAdViewHolder extends BaseAlmanacYiJiDetailViewHolder {
        public FrameLayout adContainer;

        public AdManager adLoader;

        public CardView cardView;

        public AlmanacYiJiDetailAdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.card_ad);
            this.adContainer = itemView.findViewById(R.id.frame_ad_yi_ji);
        }

        @Override
        public void bindData(@Nullable YiJiBean data, int position) {
            // The bound item is not used; every bind starts a new ad load into the same container.
            loadAd();
        }

        public void loadAd() {
            // The card is made visible on every bind, before any ad has arrived.
            cardView.setVisibility(View.VISIBLE);
            // One AdManager per holder, created on the first bind and reused for later loads.
            if (adLoader == null) {
                adLoader = new AdManager();
            }
            AdParams adParams = new AdParams();
            adParams.setContainer(adContainer);
            // ad width: screen width minus the horizontal margin (60.5 when no resources are available)
            float screenWidth = ScreenUtils.getScreenWidth();
            float margin = 0.0F;
            boolean measured = false;
            Application application = SdkBootstrapApplication.instance;
            if (application != null) {
                Resources resources = application.getResources();
                if (resources != null) {
                    float density = resources.getDisplayMetrics().density;
                    // The margin is 20 dp in pixels plus 0.5: at density 3.0 it is 3.0 * 20 + 0.5
                    // = 60.5, so on a 1080 px wide screen the point X is 1080 - 60.5 = 1019.5. A
                    // zero density uses 60.5 directly.
                    margin = density == 0.0F ? 60.5F : density * 20.0F + 0.5F;
                    measured = true;
                }
            }
            adParams.setPointX(screenWidth - (measured ? margin : 60.5F));
            adParams.setPlaceId("10016templateD7");
            // The item view's context must be a FragmentActivity or this cast throws
            // ClassCastException; the listener is given this holder.
            adLoader.loadFeedAd((FragmentActivity) itemView.getContext(), adParams, new AlmanacYiJiDetailAdListener(this));
        }
    }

    public static class AlmanacYiJiTopViewHolder extends BaseAlmanacYiJiDetailViewHolder {
        public FrameLayout adContainer;

        public AdManager adLoader;

        public AlmanacYiJiTopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(R.id.frame_operation_ad);
        }

        @Override
        public void bindData(@Nullable YiJiBean data, int position) {
            // Like the inline ad, the top row ignores its item and requests a new ad on every
            // bind, with no point X set in its params.
            loadAd();
        }

        public void loadAd() {
            adContainer.setVisibility(View.VISIBLE);
            if (adLoader == null) {
                adLoader = new AdManager();
            }
            AdParams adParams = new AdParams();
            adParams.setContainer(adContainer);
            adParams.setPlaceId("10016templateK9CJ");
            adLoader.loadFeedAd((FragmentActivity) itemView.getContext(), adParams, new AlmanacYiJiTopAdListener(this));
        }
    }

    public static class AlmanacYiJiDetailViewHolder extends BaseAlmanacYiJiDetailViewHolder {
        public ImageView iconView;

        public TextView labelView;

        public RecyclerView itemRecycler;

        public AlmanacYiJiItemAdapter itemAdapter;

        public AlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.img_icon);
            this.labelView = itemView.findViewById(R.id.tv_label);
            this.itemRecycler = itemView.findViewById(R.id.recycler_yi_ji_item);
            this.itemAdapter = new AlmanacYiJiItemAdapter();
            // The grid adapter is created once per holder with three columns, so each bind only
            // updates its mode and data.
            this.itemRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            this.itemRecycler.setAdapter(itemAdapter);
        }

        @Override
        public void bindData(YiJiBean data, int position) {
            this.bindBean(data);
        }

        public void bindBean(YiJiBean yiJiBean) {
            if (yiJiBean != null) {
                // Ids 1 to 6 each select their own icon; any other id leaves the icon the holder
                // last showed, which on a recycled holder belongs to another category.
                switch (yiJiBean.getId()) {
                    case 1:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_1);
                        break;
                    case 2:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_2);
                        break;
                    case 3:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_3);
                        break;
                    case 4:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_4);
                        break;
                    case 5:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_5);
                        break;
                    case 6:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_6);
                        break;
                }
                setText(labelView, yiJiBean.getLabel(), "");
                if (itemAdapter != null) {
                    // When the mode changes, the nested adapter is refreshed so tiles already
                    // shown recolour, and then it is given this category's list. A null bean
                    // changes nothing.
                    if (itemAdapter.yiMode != yiMode) {
                        itemAdapter.yiMode = yiMode;
                        itemAdapter.notifyDataSetChanged();
                    }
                    itemAdapter.setData(yiJiBean.getList());
                }
            }
        }
    }
}
