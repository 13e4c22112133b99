/*
 * Lists a module's child entries, each inflated from one item layout. A holder shows icon, label
 * and description from a DTOModuleChild. A click routes by the child's type and its state: god
 * entries by godStatus, light entries by whether wish info exists, and h5 entries to
 * WebpageActivity. The value from getGodLightCode goes out as "god_code" for god routes and
 * "light_code" for the light-wish route.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.info.ImageUtilsKt;
import ui.util.StringUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

public class PrayTabModuleAdapter extends BaseRecyclerAdapter {
    /**
     * One layout serves every position, so onCreateViewHolder ignores viewType.
     */
    @NonNull
    public PrayTabModuleItemViewHolder createModuleItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_module_item, parent, false);
        return new PrayTabModuleItemViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createModuleItemViewHolder(parent);
    }

    public static class PrayTabModuleItemViewHolder extends BaseViewHolder {

        public ImageView iconView;

        public TextView titleView;

        public TextView descriptionView;

        public PrayTabModuleItemViewHolder(@NonNull View view) {
            super(view);

            iconView = view.findViewById(R.id.img_icon);
            titleView = view.findViewById(R.id.tv_title);
            descriptionView = view.findViewById(R.id.tv_description);
        }

        @Override
        public void bindData(Object item, int position) {
            bindItem((DTOPrayTab.DTOModuleChild) item);
        }

        @Override
        public void onItemClick(Object item, int position) {
            // The cast expects DTOModuleChild entries; any other item type throws
            // ClassCastException.
            final DTOPrayTab.DTOModuleChild data = (DTOPrayTab.DTOModuleChild) item;
            if (data != null) {
                if (TextUtils.equals("god", data.getType())) {
                    // godStatus 2 opens /pray/godInVite, 1 opens /pray/godWish, and any other
                    // value, such as 0, opens /pray/godDetail; each carries the same code under
                    // "god_code".
                    if (data.getGodStatus() == 2) {
                        ARouter.getInstance().build("/pray/godInVite").withString("god_code", data.getGodLightCode()).navigation();
                    } else if (data.getGodStatus() == 1) {
                        ARouter.getInstance().build("/pray/godWish").withString("god_code", data.getGodLightCode()).navigation();
                    } else {
                        ARouter.getInstance().build("/pray/godDetail").withString("god_code", data.getGodLightCode()).navigation();
                    }
                } else if (TextUtils.equals("light", data.getType())) {
                    // An existing wish opens its detail page by the int wish_id. Without wish
                    // info, the light-wish page opens with the code under "light_code".
                    if (data.getWishInfo() != null) {
                        final DTOPrayTab.DTOWishInfo wishInfo = data.getWishInfo();
                        ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id", wishInfo.getWishId()).navigation();
                    } else {
                        ARouter.getInstance().build("/pray/lightWish").withString("light_code", data.getGodLightCode()).navigation();
                    }
                } else if (TextUtils.equals("h5", data.getType())) {
                    Context context = itemView.getContext();
                    String url = data.getH5Url();
                    if (context != null) {
                        // The URL goes under "arg_url" and the title under "arg_title" as an empty
                        // string.
                        Intent intent = StringUtils.newIntentWithExtra(context, WebpageActivity.class, "arg_url", url);
                        intent.putExtra("arg_title", "");
                        // FLAG_ACTIVITY_NEW_TASK is required only when the context is not an
                        // Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        }

        public void bindItem(DTOPrayTab.DTOModuleChild item) {
            // This method expects a non-null item: it reads from item straight away, with no null
            // check before it.
            ImageUtilsKt.loadUrlImage(iconView, item.getImageUrl());

            setTextOrDefault(titleView, item.getLabel(), "");
            setTextOrDefault(descriptionView, item.getDescription(), "");
        }
    }
}
