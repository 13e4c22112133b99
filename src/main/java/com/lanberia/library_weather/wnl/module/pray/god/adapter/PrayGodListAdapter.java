/*
 * Lays out gods three to a row, where each adapter item is a List of DTOGodList.DTOGodListItem.
 * bindData hands that list to bindGodList, which fills slots 1 to 3 in order through bindGodItem
 * or empties them through clearGodItem. A filled slot loads the god image, shows the invited badge
 * for invited items, and sets the tag and name. It also makes the image, badge and name open the
 * god detail screen through ARouter with the item's god code. For any non-null list, each of the
 * three slots is either bound or cleared, so a recycled row keeps no god from its previous
 * position.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.widget.text.style.helper.GodListViewHelper;

import app.info.ImageUtilsKt;

import java.util.List;

public class PrayGodListAdapter extends BaseRecyclerAdapter {

    @NonNull
    public PrayGodListViewHolder createViewHolder(@NonNull ViewGroup parentView) {
        View itemView = LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.pray_view_holder_god_list, parentView, false);
        return new PrayGodListViewHolder(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Holds three parallel sets of views numbered by slot; index n of the item list goes to slot
     * n+1.
     */
    public static class PrayGodListViewHolder extends BaseViewHolder {
        public ImageView godImage1;
        public ImageView godImage2;
        public ImageView godImage3;

        public TextView invitedText1;
        public TextView invitedText2;
        public TextView invitedText3;

        public TextView godDescText1;
        public TextView godDescText2;
        public TextView godDescText3;

        public TextView godNameText1;
        public TextView godNameText2;
        public TextView godNameText3;

        public PrayGodListViewHolder(@NonNull View itemView) {
            super(itemView);
            godImage1 = itemView.findViewById(R.id.img_god_1);
            godImage2 = itemView.findViewById(R.id.img_god_2);
            godImage3 = itemView.findViewById(R.id.img_god_3);

            invitedText1 = itemView.findViewById(R.id.tv_invited_1);
            invitedText2 = itemView.findViewById(R.id.tv_invited_2);
            invitedText3 = itemView.findViewById(R.id.tv_invited_3);

            godDescText1 = itemView.findViewById(R.id.tv_god_desc_1);
            godDescText2 = itemView.findViewById(R.id.tv_god_desc_2);
            godDescText3 = itemView.findViewById(R.id.tv_god_desc_3);

            godNameText1 = itemView.findViewById(R.id.tv_god_name_1);
            godNameText2 = itemView.findViewById(R.id.tv_god_name_2);
            godNameText3 = itemView.findViewById(R.id.tv_god_name_3);

            // The badge style is applied once per holder when it is built, not on each bind,
            // because the same badge views are reused across binds.
            GodListViewHelper.applyTextStyle(invitedText1);
            GodListViewHelper.applyTextStyle(invitedText2);
            GodListViewHelper.applyTextStyle(invitedText3);
        }

        @Override
        public void bindData(Object obj, int itemPosition) {
            // The raw List is cast without checking its elements; bindGodList casts each of the
            // first three to DTOGodListItem, so an element of any other type throws
            // ClassCastException there.
            List godListItems = (List) obj;
            bindGodList(godListItems);
        }

        /**
         * Navigates to the route /pray/godDetail and passes the code under the extra key god_code,
         * exactly as given, null included.
         */
        public final void openGodDetail(String godCode) {
            ARouter.getInstance().build("/pray/godDetail")
                    .withString("god_code", godCode)
                    .navigation();
        }

        /**
         * Binds one slot; a null item empties the slot like a missing one.
         */
        public final void bindGodItem(ImageView godImage, TextView invitedText, TextView godDescText, TextView godNameText, DTOGodList.DTOGodListItem dtoGodListItem) {
            if (dtoGodListItem == null) {
                clearGodItem(godImage, invitedText, godDescText, godNameText);
                return;
            }

            // Restores visibility, because clearGodItem may have made this slot INVISIBLE during
            // an earlier bind.
            godImage.setVisibility(View.VISIBLE);
            ImageUtilsKt.loadUrlImage(godImage, dtoGodListItem.getGodImgUrl());

            // The badge is shown only for invited items; otherwise it collapses with GONE.
            if (invitedText != null) {
                invitedText.setVisibility(dtoGodListItem.isInvited() ? View.VISIBLE : View.GONE);
            }

            setText(godDescText, dtoGodListItem.getGodTag(), "");
            setText(godNameText, dtoGodListItem.getGodName(), "");

            // Each bind replaces the listener, so a tap always uses the item from the latest bind.
            // The image, badge and name all open the detail screen for this item's code.
            godImage.setOnClickListener(v -> {
                if (dtoGodListItem.isInvited()) {
                    openGodDetail(dtoGodListItem.getGodCode());
                } else {
                    openGodDetail(dtoGodListItem.getGodCode());
                }
            });

            invitedText.setOnClickListener(v -> {
                if (dtoGodListItem.isInvited()) {
                    openGodDetail(dtoGodListItem.getGodCode());
                } else {
                    openGodDetail(dtoGodListItem.getGodCode());
                }
            });

            godNameText.setOnClickListener(v -> {
                if (dtoGodListItem.isInvited()) {
                    openGodDetail(dtoGodListItem.getGodCode());
                } else {
                    openGodDetail(dtoGodListItem.getGodCode());
                }
            });
        }

        private void clearGodItem(ImageView godImage, TextView invitedText, TextView godDescText, TextView godNameText) {
            // INVISIBLE rather than GONE keeps the slot's space in the layout. Removing the
            // listener makes a tap on an empty slot do nothing.
            godImage.setVisibility(View.INVISIBLE);
            godImage.setOnClickListener(null);
            if (invitedText != null) {
                invitedText.setVisibility(View.GONE);
                invitedText.setOnClickListener(null);
            }
            // Text is blanked directly rather than through setText. The description view never
            // receives a listener, so only the name listener needs clearing.
            godDescText.setText("");
            godNameText.setText("");
            godNameText.setOnClickListener(null);
        }

        /**
         * Fills slots in list order; with fewer than three items the extra slots are cleared,
         * e.g. a two-item list empties slot 3. Items past the third are ignored.
         */
        public void bindGodList(List godListItems) {
            // A null list leaves all three slots as the previous bind left them, whereas an empty
            // list clears all three.
            if (godListItems == null) {
                return;
            }
            // Example: a one-item list binds slot 1 from index 0 and clears slots 2 and 3.
            if (godListItems.size() > 0) {
                DTOGodList.DTOGodListItem godItem = (DTOGodList.DTOGodListItem) godListItems.get(0);
                bindGodItem(godImage1, invitedText1, godDescText1, godNameText1, godItem);
            } else {
                clearGodItem(godImage1, invitedText1, godDescText1, godNameText1);
            }

            if (godListItems.size() > 1) {
                DTOGodList.DTOGodListItem godItem = (DTOGodList.DTOGodListItem) godListItems.get(1);
                bindGodItem(godImage2, invitedText2, godDescText2, godNameText2, godItem);
            } else {
                clearGodItem(godImage2, invitedText2, godDescText2, godNameText2);
            }

            if (godListItems.size() > 2) {
                DTOGodList.DTOGodListItem godItem = (DTOGodList.DTOGodListItem) godListItems.get(2);
                bindGodItem(godImage3, invitedText3, godDescText3, godNameText3, godItem);
            } else {
                clearGodItem(godImage3, invitedText3, godDescText3, godNameText3);
            }
        }
    }
}
