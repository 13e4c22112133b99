/*
 * Reacts to the tribute checkbox on the wish screen by recomputing the shown price and merits and
 * toggling the tribute views. Nothing happens until activity.selectedPayTag is set.
 */
package app.pray.god.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

public class PrayGodWishTributeListener implements CompoundButton.OnCheckedChangeListener {

    public final PrayGodWishActivity activity;

    public PrayGodWishTributeListener(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activity.selectedPayTag != null) {
            float price;
            int meritsValue;
            DTOGodWishInfoData.DTOPayTribute tribute = activity.selectedPayTag.getTribute();
            // Tribute values apply only when the box is checked and a tribute exists; otherwise
            // the tag's base price and merits are used.
            if (tribute != null && isChecked) {
                // 显示贡品金额
                price = activity.selectedPayTag.getTribute().getPrice();
                meritsValue = activity.selectedPayTag.getTribute().getMeritsValue();
            } else {
                price = activity.selectedPayTag.getPrice();
                meritsValue = activity.selectedPayTag.getMeritsValue();
            }
            // Float concatenation shows 9.9 as "9.9" and 10 as "10.0"; zero or negative prices
            // leave the text empty.
            if (price > 0) {
                activity.priceText.setText(price + "");
            } else {
                activity.priceText.setText("");
            }
            activity.meritsText.setText(meritsValue + "");
            if (isChecked) {
                activity.tributeRecycler.setVisibility(View.VISIBLE);
                // The same list feeds both bindTributes and the adapter, so both reflect the
                // checked tribute.
                activity.bindTributes(tribute.getList());
                activity.tributeAdapter.replaceItems(tribute.getList());
            } else {
                // Unchecking hides the recycler and all four tribute images.
                activity.tributeRecycler.setVisibility(View.GONE);
                activity.tributeImageTop1.setVisibility(View.GONE);
                activity.tributeImageTop2.setVisibility(View.GONE);
                activity.tributeImageBottom1.setVisibility(View.GONE);
                activity.tributeImageBottom2.setVisibility(View.GONE);
            }
        }
    }

}
