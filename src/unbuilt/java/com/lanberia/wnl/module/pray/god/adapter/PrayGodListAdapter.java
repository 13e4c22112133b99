/*
 * Shows a grid of deities three to a row, where each list item is itself a list of up to three
 * entries that fill the row's three fixed slots. Each slot is a group of views: image, invited
 * badge, description and name. bindData fills slots that have an entry through bindGod and empties
 * the rest through clearGod. Tapping the image, badge or name of a filled slot opens the deity
 * detail route with that deity's code. Callers must pass rows already grouped; for example, seven
 * deities become rows of 3, 3 and 1.
 */
package com.lanberia.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.dto.DTOGodList;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import common.app.calendar.module.pray.util.ViewPressEffect;
import common.base.lib.image.ImageLoader;

import java.util.List;

/**
 * 神灵列表适配器
 */
public class PrayGodListAdapter extends BaseAdapter<List<DTOGodList.DTOGodListItem>, PrayGodListAdapter.PrayGodListViewHolder> {

    @NonNull
    @Override
    public PrayGodListAdapter.PrayGodListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_god_list, parent, false);

        return new PrayGodListAdapter.PrayGodListViewHolder(itemView);
    }

    /**
     * 每行3个显示图片，文字
     */
    public static class PrayGodListViewHolder extends BaseViewHolder<List<DTOGodList.DTOGodListItem>> {
        // 神灵图片
        public ImageView imgGod1;
        public ImageView imgGod2;
        public ImageView imgGod3;
        // 已邀请标识
        public TextView tvInvited1;
        public TextView tvInvited2;
        public TextView tvInvited3;
        // 神灵描述
        public TextView tvGodDesc1;
        public TextView tvGodDesc2;
        public TextView tvGodDesc3;
        // 神灵名称
        public TextView tvGodName1;
        public TextView tvGodName2;
        public TextView tvGodName3;

        public PrayGodListViewHolder(@NonNull View itemView) {
            super(itemView);

            imgGod1 = itemView.findViewById(R.id.img_god_1);
            imgGod2 = itemView.findViewById(R.id.img_god_2);
            imgGod3 = itemView.findViewById(R.id.img_god_3);

            tvInvited1 = itemView.findViewById(R.id.tv_invited_1);
            tvInvited2 = itemView.findViewById(R.id.tv_invited_2);
            tvInvited3 = itemView.findViewById(R.id.tv_invited_3);

            tvGodDesc1 = itemView.findViewById(R.id.tv_god_desc_1);
            tvGodDesc2 = itemView.findViewById(R.id.tv_god_desc_2);
            tvGodDesc3 = itemView.findViewById(R.id.tv_god_desc_3);

            tvGodName1 = itemView.findViewById(R.id.tv_god_name_1);
            tvGodName2 = itemView.findViewById(R.id.tv_god_name_2);
            tvGodName3 = itemView.findViewById(R.id.tv_god_name_3);

            ViewPressEffect.apply(tvInvited1);
            ViewPressEffect.apply(tvInvited2);
            ViewPressEffect.apply(tvInvited3);
        }

        @Override
        public void bindData(List<DTOGodList.DTOGodListItem> data, int position) {
            // A null row returns early, so all three slots keep whatever the recycled holder last
            // showed.
            if (data == null) {
                return;
            }

            // Rows with fewer than three entries clear the missing slots, so a recycled
            // holder does not keep the previous row's views in those slots.
            if (data.size() > 0) {
                DTOGodList.DTOGodListItem item = data.get(0);
                bindGod(imgGod1, tvInvited1, tvGodDesc1, tvGodName1, item);
            } else {
                clearGod(imgGod1, tvInvited1, tvGodDesc1, tvGodName1);
            }

            if (data.size() > 1) {
                DTOGodList.DTOGodListItem item = data.get(1);
                bindGod(imgGod2, tvInvited2, tvGodDesc2, tvGodName2, item);
            } else {
                clearGod(imgGod2, tvInvited2, tvGodDesc2, tvGodName2);
            }

            // Example: a last row of two entries fills slots 1 and 2 and clears slot 3.
            if (data.size() > 2) {
                DTOGodList.DTOGodListItem item = data.get(2);
                bindGod(imgGod3, tvInvited3, tvGodDesc3, tvGodName3, item);
            } else {
                clearGod(imgGod3, tvInvited3, tvGodDesc3, tvGodName3);
            }

        }

        private void clearGod(ImageView imgGod, TextView tvInvited, TextView tvGodDesc, TextView tvGodName) {
            // The listener is cleared along with the image, so an empty slot cannot open the
            // detail page of the deity last shown there.
            imgGod.setImageDrawable(null);
            imgGod.setOnClickListener(null);
            // Only the badge is null-checked here; the description and name views are used
            // directly.
            if (tvInvited != null) {
                tvInvited.setVisibility(View.GONE);
                tvInvited.setOnClickListener(null);
            }
            setText(tvGodDesc, "");
            setText(tvGodName, "");
            tvGodName.setOnClickListener(null);
        }

        /**
         * 绑定神灵信息
         */
        public final void bindGod(ImageView imgGod, TextView tvInvited, TextView tvGodDesc, TextView tvGodName, DTOGodList.DTOGodListItem item) {
            // A null entry returns without touching the slot, so unlike a missing entry it keeps
            // the views and listeners from its previous bind.
            if (item == null) return;
            ImageLoader.load(imgGod, item.getGodImgUrl());
            if (tvInvited != null)
                tvInvited.setVisibility(item.isInvited() ? View.VISIBLE : View.GONE);
            setText(tvGodDesc, item.getGodTag());
            setText(tvGodName, item.getGodName());

            // 点击进入神灵详情
            imgGod.setOnClickListener(view -> {
                if (item.isInvited()) {
                    navigateToDetail(item.getGodCode());
                } else {
                    navigateToDetail(item.getGodCode());
                }
            });
            tvInvited.setOnClickListener(view -> {
                if (item.isInvited()) {
                    navigateToDetail(item.getGodCode());
                } else {
                    navigateToDetail(item.getGodCode());
                }
            });
            tvGodName.setOnClickListener(view -> {
                if (item.isInvited()) {
                    navigateToDetail(item.getGodCode());
                } else {
                    navigateToDetail(item.getGodCode());
                }
            });
        }

        public final void navigateToDetail(String godCode) {
            // Opens the detail screen and passes the deity code under the extra key "god_code".
            ARouter.getInstance()
                    .build("/pray/godDetail")
                    .withString("god_code", godCode)
                    .navigation();
        }
    }
}
