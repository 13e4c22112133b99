/*
 * Click handler for a wish in the "my list" view that opens the give-back payment flow. It takes
 * the wish id, person and description from the item's wishInfo and passes them, with the view
 * holder, to the holder class's static openGiveBackPay.
 */
package app.pray.light.mylist.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightMyListAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData;

public class MyListWishRemoveClickListener implements View.OnClickListener {
    private final PrayLightMyListAdapter.PrayLightMyListViewHolder holder;
    private final DTOLightMyListData.WishLightItem item;

    public MyListWishRemoveClickListener(PrayLightMyListAdapter.PrayLightMyListViewHolder holder, DTOLightMyListData.WishLightItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null item or null wishInfo makes the click do nothing.
        if (item != null && item.wishInfo != null) {
            int wishId = item.wishInfo.getWishId();
            String wishPeople = item.wishInfo.getWishPeople();
            String wishDesc = item.wishInfo.getWishDesc();
            PrayLightMyListAdapter.PrayLightMyListViewHolder.openGiveBackPay(holder, wishId, wishPeople, wishDesc);

        }
    }
}
