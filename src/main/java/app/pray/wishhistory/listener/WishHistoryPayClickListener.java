/*
 * Click handler for a wish history entry that routes to a payment screen chosen by the order's
 * type. The first branch opens the god wish screen with the order's god light code. The "light"
 * branch opens the light payment screen with the wish id. A type matching neither branch does
 * nothing.
 */
package app.pray.wishhistory.listener;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_weather.wnl.module.pray.other.adapter.PrayWishHistoryAdapter;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOWishHistory;

public class WishHistoryPayClickListener implements View.OnClickListener {

    /**
     * order must not be null; onClick dereferences it without a check. The view holder given to
     * the constructor is not kept.
     */
    private final DTOWishHistory.DTOWishHistoryList order;

    public WishHistoryPayClickListener(PrayWishHistoryAdapter.PrayWishHistoryViewHolder holder, DTOWishHistory.DTOWishHistoryList order) {
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.equals("", order.getType())) {
            ARouter
                    .getInstance()
                    .build("/pray/godWish")
                    .withString("", order.getGodLightCode())
                    .navigation();
        }
        else if (TextUtils.equals("light", order.getType())) {
            // The light route is the same as in the give-back listener except that pay_type is 2,
            // not 3.
            ARouter
                    .getInstance()
                    .build("/pray/lightPay")
                    .withInt("wish_id", order.getWishId())
                    .withInt("pay_type", 2)
                    .navigation();
        }
    }
}
