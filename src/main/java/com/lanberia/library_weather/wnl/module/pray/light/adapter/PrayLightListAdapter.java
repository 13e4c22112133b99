/*
 * Renders lamp rows where each row holds one to three lamps. getItemViewType maps the row's item
 * count to a type, and onCreateViewHolder inflates the matching layout and holder. All holders
 * share BasePrayLightListViewHolder. Its openLightWish routes to /pray/lightWish with the lamp
 * code, and its bindItem fills one slot's image, name and click handlers. The one-lamp holder
 * binds its own fields, while the two- and three-lamp holders show or hide slot containers by
 * count and bind each visible slot.
 */
package com.lanberia.library_weather.wnl.module.pray.light.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData;

import app.info.ImageUtilsKt;

import app.common.util.view.ext.PrayLightHelper;

import java.util.List;

/**
 * 项目描述：点灯列表适配器
 */
public class PrayLightListAdapter extends BaseRecyclerAdapter {
    /**
     * Counts 1, 2 and 3 give 1000, 1002 and 1003. Every other case keeps the default 1000 and uses
     * the one-lamp layout: a null row, a null list, an empty list or more than three items. For
     * example, 2 items give 1002 and 4 items give 1000.
     */
    @Override
    public int getItemViewType(int position) {
        DTOLightListData.DTOLightList data = (DTOLightListData.DTOLightList) getItem(position);
        int viewType = 1000;
        if (data != null) {
            if (data.getItem() != null) {
                if (data.getItem().size() == 1) {
                    viewType = 1000;
                } else if (data.getItem().size() == 2) {
                    viewType = 1002;
                } else if (data.getItem().size() == 3) {
                    viewType = 1003;
                }
            }
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the three types from getItemViewType reach this method, so one of the branches
        // always assigns the holder.
        BasePrayLightListViewHolder viewHolder = null;
        if (1000 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_one, parent, false);
            viewHolder = new OneLightViewHolder(itemView);
        } else if (1002 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_two, parent, false);
            viewHolder = new TwoLightViewHolder(itemView);
        } else if (1003 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_three, parent, false);
            viewHolder = new ThreeLightViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Common base for the three holders. Its bind does nothing and each subclass overrides it.
     */
    public static class BasePrayLightListViewHolder extends BaseViewHolder<DTOLightListData.DTOLightList> {

        public BasePrayLightListViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DTOLightListData.DTOLightList data, int position) {
        }

        /**
         * A null or empty code does nothing. The extra key "light_code" is the one the wish
         * screen's injector reads.
         */
        public void openLightWish(String lightCode) {
            if (!TextUtils.isEmpty(lightCode)) {
                ARouter.getInstance()
                        .build("/pray/lightWish")
                        .withString("light_code", lightCode)
                        .navigation();
            }
        }

        /**
         * Fills one lamp slot and leaves it unchanged for a null item. descText receives the lamp
         * name, not its description. Both the button and the image open the wish screen for the
         * lamp's code.
         */
        public void bindItem(DTOLightListData.DTOLightListItem item, ImageView imageView, TextView descText, TextView button) {
            if (null == item) {
                return;
            }
            ImageUtilsKt.loadUrlImage(imageView, item.getLightImg());
            setTextOrDefault(descText, item.getLightName(), "");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLightWish(item.getLightCode());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLightWish(item.getLightCode());
                }
            });
        }
    }

    /**
     * Layout for a row with a single lamp, showing its name, description and image.
     */
    public static class OneLightViewHolder extends BasePrayLightListViewHolder {

        public ImageView lightImage;
        public TextView nameText;
        public TextView descText;
        public TextView button;

        public OneLightViewHolder(@NonNull View itemView) {
            super(itemView);
            lightImage = itemView.findViewById(R.id.img_light);
            nameText = itemView.findViewById(R.id.tv_light_name);
            descText = itemView.findViewById(R.id.tv_light_desc);
            button = itemView.findViewById(R.id.tv_light_button);
            // The button style is applied once when the holder is created, not on every bind.
            PrayLightHelper.setButtonStyle(button);
        }

        @Override
        public void bind(DTOLightListData.DTOLightList data, int position) {
            if (null == data) {
                return;
            }
            // Only the first item is shown; any further items in the row are not displayed here.
            List<DTOLightListData.DTOLightListItem> items = data.getItem();
            if (items != null && items.size() > 0) {
                DTOLightListData.DTOLightListItem item = items.get(0);
                if (item != null) {
                    setTextOrDefault(descText, item.getLightDesc(), "");
                    setTextOrDefault(nameText, item.getLightName(), "");
                    ImageUtilsKt.loadUrlImage(lightImage, item.getLightImg());
                }
            }
            // The click handlers reread data.getItem() when tapped, so they use the row's list as
            // it is at click time. A null first item makes the tap do nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<DTOLightListData.DTOLightListItem> items = data.getItem();
                    if (items != null && items.size() > 0) {
                        DTOLightListData.DTOLightListItem item = items.get(0);
                        if (item != null) {
                            openLightWish(item.getLightCode());
                        }
                    }
                }
            });
            lightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<DTOLightListData.DTOLightListItem> items = data.getItem();
                    if (items != null && items.size() > 0) {
                        DTOLightListData.DTOLightListItem item = items.get(0);
                        if (item != null) {
                            openLightWish(item.getLightCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * Layout with two lamp slots, each with its own container, image, text and button.
     */
    public static class TwoLightViewHolder extends BasePrayLightListViewHolder {
        public RelativeLayout container1, container2;

        public ImageView image1, image2;
        public TextView desc1, desc2;
        public TextView button1, button2;

        public TwoLightViewHolder(@NonNull View itemView) {
            super(itemView);
            container1 = itemView.findViewById(R.id.rel_light_1);
            container2 = itemView.findViewById(R.id.rel_light_2);
            image1 = itemView.findViewById(R.id.img_light_1);
            image2 = itemView.findViewById(R.id.img_light_2);
            desc1 = itemView.findViewById(R.id.tv_light_desc_1);
            desc2 = itemView.findViewById(R.id.tv_light_desc_2);
            button1 = itemView.findViewById(R.id.tv_light_button_1);
            button2 = itemView.findViewById(R.id.tv_light_button_2);
            PrayLightHelper.setButtonStyle(button1);
            PrayLightHelper.setButtonStyle(button2);
        }

        @Override
        public void bind(DTOLightListData.DTOLightList data, int position) {
            if (null == data) {
                return;
            }
            List<DTOLightListData.DTOLightListItem> items = data.getItem();
            // INVISIBLE keeps a hidden slot's space, so the first lamp stays in place. One item
            // shows slot 1 only, two or more show both slots with the first two items, and zero
            // hides both. A null list leaves the holder as it was.
            if (items != null) {
                if (items.size() == 1) {
                    container1.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.INVISIBLE);
                    bindItem(items.get(0), image1, desc1, button1);
                } else if (items.size() > 1) {
                    container1.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.VISIBLE);
                    bindItem(items.get(0), image1, desc1, button1);
                    bindItem(items.get(1), image2, desc2, button2);
                } else {
                    container1.setVisibility(View.INVISIBLE);
                    container2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Layout with three lamp slots, bound the same way as the two-slot holder.
     */
    public static class ThreeLightViewHolder extends BasePrayLightListViewHolder {
        public RelativeLayout container1, container2, container3;

        public ImageView image1, image2, image3;
        public TextView desc1, desc2, desc3;
        public TextView button1, button2, button3;

        public ThreeLightViewHolder(@NonNull View itemView) {
            super(itemView);
            container1 = itemView.findViewById(R.id.rel_light_1);
            container2 = itemView.findViewById(R.id.rel_light_2);
            container3 = itemView.findViewById(R.id.rel_light_3);
            image1 = itemView.findViewById(R.id.img_light_1);
            image2 = itemView.findViewById(R.id.img_light_2);
            image3 = itemView.findViewById(R.id.img_light_3);
            desc1 = itemView.findViewById(R.id.tv_light_desc_1);
            desc2 = itemView.findViewById(R.id.tv_light_desc_2);
            desc3 = itemView.findViewById(R.id.tv_light_desc_3);
            button1 = itemView.findViewById(R.id.tv_light_button_1);
            button2 = itemView.findViewById(R.id.tv_light_button_2);
            button3 = itemView.findViewById(R.id.tv_light_button_3);
            PrayLightHelper.setButtonStyle(button1);
            PrayLightHelper.setButtonStyle(button2);
            PrayLightHelper.setButtonStyle(button3);
        }

        @Override
        public void bind(DTOLightListData.DTOLightList data, int position) {
            if (null == data) {
                return;
            }
            // One item shows slot 1 and two show slots 1 and 2. Three or more show all three slots
            // with the first three items, and an empty list hides every slot while keeping its
            // space.
            List<DTOLightListData.DTOLightListItem> items = data.getItem();
            if (items != null) {
                if (items.size() == 1) {
                    container1.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.INVISIBLE);
                    container3.setVisibility(View.INVISIBLE);
                    bindItem(items.get(0), image1, desc1, button1);
                } else if (items.size() == 2) {
                    container1.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.VISIBLE);
                    container3.setVisibility(View.INVISIBLE);
                    bindItem(items.get(0), image1, desc1, button1);
                    bindItem(items.get(1), image2, desc2, button2);
                } else if (items.size() > 2) {
                    container1.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.VISIBLE);
                    container3.setVisibility(View.VISIBLE);
                    bindItem(items.get(0), image1, desc1, button1);
                    bindItem(items.get(1), image2, desc2, button2);
                    bindItem(items.get(2), image3, desc3, button3);
                } else {
                    container1.setVisibility(View.INVISIBLE);
                    container2.setVisibility(View.INVISIBLE);
                    container3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
