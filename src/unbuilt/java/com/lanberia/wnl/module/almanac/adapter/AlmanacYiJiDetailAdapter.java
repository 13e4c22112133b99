/*
 * Shows groups of yi/ji entries, each with an icon, a label and a three-column grid of names, and
 * starts two ad loads for the group whose id is 1. The adapter's yiMode flag is pushed into every
 * holder just before binding. The holder then hands it to its own inner AlmanacYiJiItemAdapter, so
 * one change on the outer adapter recolors every inner grid after a single full refresh. Ad
 * loaders are created lazily per holder and reused on later binds of that holder.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.bean.YiJiBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.adshell.core.request.AdRequest;
import lib.common.ad.loader.AdLoader;
import lib.common.base.display.ScreenUtils;

/**
 * 宜忌详情适配器
 */
public class AlmanacYiJiDetailAdapter extends BaseAdapter<YiJiBean, AlmanacYiJiDetailAdapter.AlmanacYiJiDetailViewHolder> {

    /**
     * Mode shared by all rows, true by default; change it through setYiMode so the list is
     * refreshed.
     */
    public boolean yiMode = true;

    @Override
    public void onBindViewHolder(@NonNull AlmanacYiJiDetailViewHolder holder, int position) {
        // Set before calling super so the holder already has the current mode when the base
        // binding runs.
        holder.setYiMode(yiMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public AlmanacYiJiDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail, parent, false);
        return new AlmanacYiJiDetailViewHolder(rootView);
    }


    /**
     * A full refresh happens only when the value changes; passing the current mode does nothing.
     */
    public void setYiMode(boolean yiMode) {
        if (this.yiMode != yiMode) {
            this.yiMode = yiMode;
            notifyDataSetChanged();
        }
    }

    public static class AlmanacYiJiDetailViewHolder extends BaseViewHolder<YiJiBean> {

        public ImageView icon;
        public TextView label;
        public RecyclerView itemRecycler;
        public FrameLayout operationAdFrame;
        public FrameLayout yiJiAdFrame;

        public AlmanacYiJiItemAdapter itemAdapter;

        public AdLoader yiJiAdHelper;
        public AdLoader operationAdHelper;

        /**
         * Per-holder copy of the adapter's mode, overwritten on every bind and passed on to
         * itemAdapter.
         */
        public boolean yiMode = true;

        public AlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.tv_label);
            itemRecycler = itemView.findViewById(R.id.recycler_yi_ji_item);
            operationAdFrame = itemView.findViewById(R.id.frame_operation_ad);
            yiJiAdFrame = itemView.findViewById(R.id.frame_ad_yi_ji);

            {
                // Each holder creates its inner adapter and grid once, here. Later binds of a
                // recycled holder only swap the items in bindData.
                itemAdapter = new AlmanacYiJiItemAdapter();
                // Three names per grid row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
                itemRecycler.setLayoutManager(gridLayoutManager);
                itemRecycler.setAdapter(itemAdapter);
            }

        }

        /**
         * The loader is created on first use and reused for every later load by this holder.
         */
        public final void loadOperationAd() {

            if (null == operationAdHelper) {
                operationAdHelper = new AdLoader();
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setSpaceId("10016templateK9CJ");
            builder.setContainer(operationAdFrame);
            AdRequest request = builder.build();
            // The holder's context must be an Activity, or this cast throws ClassCastException.
            operationAdHelper.loadAd((Activity) itemView.getContext(), operationAdFrame, request);
        }

        public void loadYiJiAd() {

            if (null == yiJiAdHelper) {
                yiJiAdHelper = new AdLoader();
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setContainer(yiJiAdFrame);
            // Width is the screen width run through px2dp, minus 20. For example, a px2dp result
            // of 360 gives a request width of 340.
            builder.setWidth(ScreenUtils.px2dp(itemView.getContext(), ScreenUtils.getScreenWidth(itemView.getContext())) - 20);
            builder.setSpaceId("10016templateD7");
            AdRequest request = builder.build();
            yiJiAdHelper.loadAd((Activity) itemView.getContext(), yiJiAdFrame, request);
        }

        @Override
        public void bindData(YiJiBean yiJiBean, int position) {

            if (null != yiJiBean) {

                // Both frames are hidden at the start of every bind so a recycled holder starts
                // without visible ad frames; only the id-1 case then starts loads into them.
                yiJiAdFrame.setVisibility(View.GONE);
                operationAdFrame.setVisibility(View.GONE);

                // Ids 1 to 6 each pick an icon. Any other id leaves whatever icon the view already
                // shows, including one from a recycled row.
                switch (yiJiBean.getId()) {
                    case 1:
                        icon.setImageResource(R.mipmap.ic_yi_ji_1);
                        // 第一组同时加载两个广告位
                        loadYiJiAd();
                        loadOperationAd();
                        break;
                    case 2:
                        icon.setImageResource(R.mipmap.ic_yi_ji_2);
                        break;
                    case 3:
                        icon.setImageResource(R.mipmap.ic_yi_ji_3);
                        break;
                    case 4:
                        icon.setImageResource(R.mipmap.ic_yi_ji_4);
                        break;
                    case 5:
                        icon.setImageResource(R.mipmap.ic_yi_ji_5);
                        break;
                    case 6:
                        icon.setImageResource(R.mipmap.ic_yi_ji_6);
                        break;
                    default:
                        break;
                }

                setTextOrDefault(label, yiJiBean.getLabel(), "");

                // The mode is set before the items are replaced. The inner adapter refreshes
                // itself only if its mode actually changed.
                if (null != itemAdapter) {
                    itemAdapter.setYiMode(yiMode);
                    itemAdapter.replaceItems(yiJiBean.getList());
                }
            }

        }

        public void setYiMode(boolean yiMode) {
            this.yiMode = yiMode;
        }
    }
}
