/*
 * Lists category entries, each inflated from the same item layout, so there is a single view type.
 * A holder fills icon, button text, title and description from a DTOCategoryItem. A click routes
 * by the item's type: "god" and "light" open fixed ARouter paths with no extras, and "h5" opens
 * WebpageActivity with the item's URL. Any other type does nothing.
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

public class PrayTabCategoryAdapter extends BaseRecyclerAdapter {
    /**
     * Every position uses this layout; onCreateViewHolder ignores viewType.
     */
    @NonNull
    public PrayTabCategoryViewHolder createCategoryViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_category_item, parent, false);
        return new PrayTabCategoryViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent);
    }

    public static class PrayTabCategoryViewHolder extends BaseViewHolder {

        public ImageView iconView;

        public TextView buttonView;

        public TextView titleView;

        public TextView descriptionView;

        public PrayTabCategoryViewHolder(@NonNull View view) {
            super(view);

            iconView = view.findViewById(R.id.img_icon);
            buttonView = view.findViewById(R.id.tv_button);
            titleView = view.findViewById(R.id.tv_title);
            descriptionView = view.findViewById(R.id.tv_description);
        }

        @Override
        public void bindData(Object item, int position) {
            // The cast expects DTOCategoryItem entries; any other item type here throws
            // ClassCastException.
            bindItem((DTOPrayTab.DTOCategoryItem) item);
        }

        @Override
        public void onItemClick(Object item, int position) {
            final DTOPrayTab.DTOCategoryItem data = (DTOPrayTab.DTOCategoryItem) item;
            if (data != null) {
                // TextUtils.equals treats null safely, so a null or unrecognised type falls
                // through all branches and the click does nothing.
                if (TextUtils.equals("god", data.getType())) {
                    ARouter.getInstance().build("/pray/godInVite").navigation();
                } else if (TextUtils.equals("light", data.getType())) {
                    ARouter.getInstance().build("/pray/lightList").navigation();
                } else if (TextUtils.equals("h5", data.getType())) {
                    Context context = itemView.getContext();
                    String url = data.getH5Url();
                    if (context != null) {
                        // The URL goes under "arg_url" and an empty title under "arg_title"; a
                        // null URL is passed along unchecked.
                        Intent intent = StringUtils.newIntentWithExtra(context, WebpageActivity.class, "arg_url", url);
                        intent.putExtra("arg_title", "");
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        }

        public void bindItem(DTOPrayTab.DTOCategoryItem item) {
            // A null item returns before any view is touched, so the holder keeps whatever it
            // showed before.
            if (item == null) {
                return;
            }

            // Each text view gets the item's text, with "" as the fallback value passed in.
            ImageUtilsKt.loadUrlImage(iconView, item.getImageUrl());
            setTextOrDefault(buttonView, item.getButtonText(), "");
            setTextOrDefault(titleView, item.getTitle(), "");
            setTextOrDefault(descriptionView, item.getDescription(), "");
        }
    }
}
