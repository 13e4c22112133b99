/*
 * Shows a list of light groups where each row holds one, two or three lights, each with an image,
 * a text and a button. getItemViewType maps the size of a row's item list to one of three view
 * types. onCreateViewHolder inflates the matching layout and holder, and each holder fills its
 * slots from the list in index order. Button and image taps in every holder lead to openLightWish
 * in the shared base holder, which routes to the wish page with the light's code and skips empty
 * codes.
 */
package com.lanberia.wnl.module.pray.light.adapter;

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
import com.lanberia.wnl.module.pray.light.dto.DTOLightListData;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.common.baselib.image.ImageLoader;
import com.app.wnl.module.pray.util.ViewPressEffect;

import java.util.List;

/**
 * Row data is a DTOLightList whose getItem() list decides both the layout and how many slots are
 * filled.
 */
public class PrayLightListAdapter extends BaseAdapter<DTOLightListData.DTOLightList, PrayLightListAdapter.BasePrayLightListViewHolder> {

    /**
     * 灯解列表：一个点亮
     */
    private static final int TYPE_ONE_LIGHT = 1000;
    /**
     * 灯解列表：两个点亮
     */
    private static final int TYPE_TWO_LIGHT = 1002;
    /**
     * 灯解列表：三个点亮
     */
    private static final int TYPE_THREE_LIGHT = 1003;


    @NonNull
    @Override
    public BasePrayLightListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stays null only for a view type outside the three constants. getItemViewType
        // returns only those three, so one branch always matches.
        BasePrayLightListViewHolder holder = null;
        if (TYPE_ONE_LIGHT == viewType) { // 灯解列表：一个点亮
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_one, parent, false);
            holder = new OneLightViewHolder(itemView);
        } else if (TYPE_TWO_LIGHT == viewType) { // 灯解列表：两个点亮
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_two, parent, false);
            holder = new TwoLightViewHolder(itemView);
        } else if (TYPE_THREE_LIGHT == viewType) { // 灯解列表：三个点亮
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_list_three, parent, false);
            holder = new ThreeLightViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The default covers a null row, a null item list and any size other than 1, 2 or 3. An
        // empty list gets the one-light layout with nothing bound. A list of 4 also gets it and
        // shows only item 0.
        int type = TYPE_ONE_LIGHT;

        DTOLightListData.DTOLightList lightList = getItem(position);
        if (lightList != null) {
            if (lightList.getItem() != null) {
                if (lightList.getItem().size() == 1) {
                    type = TYPE_ONE_LIGHT;
                } else if (lightList.getItem().size() == 2) {
                    type = TYPE_TWO_LIGHT;
                } else if (lightList.getItem().size() == 3) {
                    type = TYPE_THREE_LIGHT;
                }
            }
        }

        return type;
    }

    /**
     * 灯解列表 点亮一盏灯
     */
    public static class OneLightViewHolder extends BasePrayLightListViewHolder {

        public ImageView imgLight;
        public TextView nameLight;
        public TextView descLight;
        public TextView buttonLight;

        public OneLightViewHolder(@NonNull View itemView) {
            super(itemView);

            imgLight = itemView.findViewById(R.id.img_light);
            nameLight = itemView.findViewById(R.id.tv_light_name);
            descLight = itemView.findViewById(R.id.tv_light_desc);
            buttonLight = itemView.findViewById(R.id.tv_light_button);
            // The press effect is applied once, when the holder is created, so it is not repeated
            // on each bind.
            ViewPressEffect.apply(buttonLight);
        }

        @Override
        public void bindData(DTOLightListData.DTOLightList lightList, int position) {
            super.bindData(lightList, position);

            // A null row returns before any listener is set, so the views and click handlers from
            // the row last bound to this holder remain.
            if (lightList == null) {
                return;
            }

            List<DTOLightListData.DTOLightListItem> lightItemList = lightList.getItem();
            // Only item 0 is shown; this layout ignores any further items.
            if (lightItemList != null && lightItemList.size() > 0) {
                DTOLightListData.DTOLightListItem lightItem = lightItemList.get(0);
                if (lightItem != null) {
                    setText2(descLight, lightItem.getLightDesc());
                    setText2(nameLight, lightItem.getLightName());
                    ImageLoader.load(imgLight, lightItem.getLightImg());
                }
            }

            // 点击按钮
            buttonLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On click the listener re-reads the captured row's list instead of holding
                    // the item. A null list, an empty list or a null first item makes the tap do
                    // nothing.
                    List<DTOLightListData.DTOLightListItem> lightItemList = lightList.getItem();
                    if (lightItemList != null && lightItemList.size() > 0) {
                        DTOLightListData.DTOLightListItem lightItem = lightItemList.get(0);
                        if (lightItem != null) {
                            OneLightViewHolder.this.openLightWish(lightItem.getLightCode());
                        }
                    }
                }
            });

            // 点击图片
            imgLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same checks as the button listener, so the image and the button
                    // open the same page.
                    List<DTOLightListData.DTOLightListItem> lightItemList = lightList.getItem();
                    if (lightItemList != null && lightItemList.size() > 0) {
                        DTOLightListData.DTOLightListItem lightItem = lightItemList.get(0);
                        if (lightItem != null) {
                            OneLightViewHolder.this.openLightWish(lightItem.getLightCode());
                        }
                    }
                }
            });
        }
    }

    /**
     * 灯解列表 点亮两盏灯
     */
    public static class TwoLightViewHolder extends BasePrayLightListViewHolder {

        /**
         * The slot 1 and slot 2 fields mirror each other. relLight1 and relLight2 are the
         * containers whose visibility marks a slot as in use.
         */
        public RelativeLayout relLight1;
        public ImageView imgLight1;
        public TextView descLight1;
        public TextView buttonLight1;

        public RelativeLayout relLight2;
        public ImageView imgLight2;
        public TextView descLight2;
        public TextView buttonLight2;

        public TwoLightViewHolder(@NonNull View itemView) {
            super(itemView);

            relLight1 = itemView.findViewById(R.id.rel_light_1);
            relLight2 = itemView.findViewById(R.id.rel_light_2);

            imgLight1 = itemView.findViewById(R.id.img_light_1);
            imgLight2 = itemView.findViewById(R.id.img_light_2);
            descLight1 = itemView.findViewById(R.id.tv_light_desc_1);
            descLight2 = itemView.findViewById(R.id.tv_light_desc_2);
            buttonLight1 = itemView.findViewById(R.id.tv_light_button_1);
            buttonLight2 = itemView.findViewById(R.id.tv_light_button_2);

            ViewPressEffect.apply(buttonLight1);
            ViewPressEffect.apply(buttonLight2);
        }

        @Override
        public void bindData(DTOLightListData.DTOLightList lightList, int position) {
            super.bindData(lightList, position);

            if (lightList == null) {
                return;
            }

            // Through getItemViewType this holder receives lists of exactly 2, but the branches
            // also handle 1, more than 2, or 0 items.
            List<DTOLightListData.DTOLightListItem> lightItemList = lightList.getItem();
            // A null list skips every change, leaving the slot visibility and content from the
            // previous bind.
            if (lightItemList != null) {
                if (lightItemList.size() == 1) {
                    relLight1.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the unused slot's space in the layout, unlike GONE.
                    relLight2.setVisibility(View.INVISIBLE);

                    DTOLightListData.DTOLightListItem lightItem1 = lightItemList.get(0);
                    bindLightItem(lightItem1, imgLight1, descLight1, buttonLight1);
                } else if (lightItemList.size() > 1) {
                    relLight1.setVisibility(View.VISIBLE);
                    relLight2.setVisibility(View.VISIBLE);

                    DTOLightListData.DTOLightListItem lightItem1 = lightItemList.get(0);
                    bindLightItem(lightItem1, imgLight1, descLight1, buttonLight1);

                    DTOLightListData.DTOLightListItem lightItem2 = lightItemList.get(1);
                    bindLightItem(lightItem2, imgLight2, descLight2, buttonLight2);
                } else {
                    // An empty list hides both slots.
                    relLight1.setVisibility(View.INVISIBLE);
                    relLight2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 灯解列表 点亮三盏灯
     */
    public static class ThreeLightViewHolder extends BasePrayLightListViewHolder {

        /**
         * Follows the same slot pattern as the two-light holder, with a third container and its
         * views.
         */
        public RelativeLayout relLight1;
        public ImageView imgLight1;
        public TextView descLight1;
        public TextView buttonLight1;

        public RelativeLayout relLight2;
        public ImageView imgLight2;
        public TextView descLight2;
        public TextView buttonLight2;

        public RelativeLayout relLight3;
        public ImageView imgLight3;
        public TextView descLight3;
        public TextView buttonLight3;

        public ThreeLightViewHolder(@NonNull View itemView) {
            super(itemView);

            relLight1 = itemView.findViewById(R.id.rel_light_1);
            relLight2 = itemView.findViewById(R.id.rel_light_2);
            relLight3 = itemView.findViewById(R.id.rel_light_3);

            imgLight1 = itemView.findViewById(R.id.img_light_1);
            imgLight2 = itemView.findViewById(R.id.img_light_2);
            imgLight3 = itemView.findViewById(R.id.img_light_3);
            descLight1 = itemView.findViewById(R.id.tv_light_desc_1);
            descLight2 = itemView.findViewById(R.id.tv_light_desc_2);
            descLight3 = itemView.findViewById(R.id.tv_light_desc_3);
            buttonLight1 = itemView.findViewById(R.id.tv_light_button_1);
            buttonLight2 = itemView.findViewById(R.id.tv_light_button_2);
            buttonLight3 = itemView.findViewById(R.id.tv_light_button_3);

            ViewPressEffect.apply(buttonLight1);
            ViewPressEffect.apply(buttonLight2);
            ViewPressEffect.apply(buttonLight3);
        }

        @Override
        public void bindData(DTOLightListData.DTOLightList lightList, int position) {
            super.bindData(lightList, position);

            if (lightList == null) {
                return;
            }

            // Visible slots follow the list size: 1 shows slot 1, 2 shows slots 1 and 2, and 3 or
            // more show all three while ignoring items beyond index 2. A size of 0 hides all
            // three, and slots are filled in index order.
            List<DTOLightListData.DTOLightListItem> lightItemList = lightList.getItem();
            // A null list leaves the previous bind's visibility and content in place.
            if (lightItemList != null) {
                if (lightItemList.size() == 1) {
                    relLight1.setVisibility(View.VISIBLE);
                    relLight2.setVisibility(View.INVISIBLE);
                    relLight3.setVisibility(View.INVISIBLE);

                    DTOLightListData.DTOLightListItem lightItem1 = lightItemList.get(0);
                    bindLightItem(lightItem1, imgLight1, descLight1, buttonLight1);
                } else if (lightItemList.size() == 2) {
                    relLight1.setVisibility(View.VISIBLE);
                    relLight2.setVisibility(View.VISIBLE);
                    relLight3.setVisibility(View.INVISIBLE);

                    DTOLightListData.DTOLightListItem lightItem1 = lightItemList.get(0);
                    bindLightItem(lightItem1, imgLight1, descLight1, buttonLight1);

                    DTOLightListData.DTOLightListItem lightItem2 = lightItemList.get(1);
                    bindLightItem(lightItem2, imgLight2, descLight2, buttonLight2);
                } else if (lightItemList.size() > 2) {
                    relLight1.setVisibility(View.VISIBLE);
                    relLight2.setVisibility(View.VISIBLE);
                    relLight3.setVisibility(View.VISIBLE);

                    DTOLightListData.DTOLightListItem lightItem1 = lightItemList.get(0);
                    bindLightItem(lightItem1, imgLight1, descLight1, buttonLight1);

                    DTOLightListData.DTOLightListItem lightItem2 = lightItemList.get(1);
                    bindLightItem(lightItem2, imgLight2, descLight2, buttonLight2);

                    DTOLightListData.DTOLightListItem lightItem3 = lightItemList.get(2);
                    bindLightItem(lightItem3, imgLight3, descLight3, buttonLight3);
                } else {
                    relLight1.setVisibility(View.INVISIBLE);
                    relLight2.setVisibility(View.INVISIBLE);
                    relLight3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shared base for the three holders. It owns the navigation to the wish page and the per-slot
     * binding, and its own bindData does nothing, so the subclasses do all of the binding.
     */
    public static class BasePrayLightListViewHolder extends BaseViewHolder<DTOLightListData.DTOLightList> {

        public BasePrayLightListViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Builds an ARouter request to /pray/lightWish carrying the code as light_code. A null or
         * empty code returns without navigating.
         */
        public void openLightWish(String lightCode) {
            if (TextUtils.isEmpty(lightCode)) {
                return;
            }

            ARouter
                    .getInstance()
                    .build("/pray/lightWish")
                    .withString("light_code", lightCode)
                    .navigation();
        }

        /**
         * Fills one slot: it loads the image, shows the light's name in the given text view, and
         * sets button and image listeners that open the wish page for this item's code.
         */
        public void bindLightItem(final DTOLightListData.DTOLightListItem lightItem, ImageView imgLight, TextView descLight, TextView buttonLight) {
            // A null item returns and leaves the slot's previous image, text and listeners
            // untouched, even though the caller may already have made its container visible.
            if (lightItem == null) {
                return;
            }

            ImageLoader.load(imgLight, lightItem.getLightImg());
            setText2(descLight, lightItem.getLightName());
            // lightItem is final so the anonymous listener can capture it. Each bind replaces the
            // listener, so a recycled slot opens the item it was bound to last.
            buttonLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLightWish(lightItem.getLightCode());
                }
            });

            // 点击图片
            imgLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLightWish(lightItem.getLightCode());
                }
            });
        }

        /**
         * The body is empty; subclasses call it first and then bind their own slots.
         */
        @Override
        public void bindData(DTOLightListData.DTOLightList lightList, int position) {
        }
    }
}
