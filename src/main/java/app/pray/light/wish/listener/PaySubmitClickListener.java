/*
 * Submits a renewal order from the pay screen. The selected price option and payment method are
 * read from two adapters and sent to PrayOrderApi.createWishOrder on the IO scheduler. The result
 * arrives on the main thread in PayResultConsumer or PayErrorConsumer. The subscription is added
 * to the activity's disposables.
 */
package app.pray.light.wish.listener;

import android.view.View;

import pray.order.PrayOrderApi;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PaySubmitClickListener implements View.OnClickListener {

    public final PrayLightPayActivity activity;

    public PaySubmitClickListener(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only pay types 2 and 3 create a wish order here
        if (activity.payType != 2 && activity.payType != 3) {
            return;
        }

        // Nothing is submitted until the payment-method adapter exists.
        if (activity.payTypeAdapter != null) {
            //祈愿类型
            String prayType = "";
            if (2 == activity.payType) {
                prayType = "";
            } else if (3 == activity.payType) {
                // Pay type 3 maps to the votive pray type. Pay type 2 sends its own pray type
                // value.
                prayType = "votive";
            }

            DTOLightPayConfig dtoLightPayVipConfig = (DTOLightPayConfig) activity.paySelectAdapter.getItem(activity.paySelectAdapter.selectedPosition);
            // If no price option comes back for the selected position, the click does nothing.
            if (dtoLightPayVipConfig != null) {
                String payTag = dtoLightPayVipConfig.getPayTag();

                //获取当前选中的支付方式
                String payType = (String) activity.payTypeAdapter.getItem(activity.payTypeAdapter.selectedPosition);
                // The work runs on Schedulers.io(), and results are delivered on Android's main
                // thread so the consumers can touch the UI.
                activity.disposables.add(PrayOrderApi.getInstance().createWishOrder(payType, payTag, prayType, activity.wishId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PayResultConsumer(activity), new PayErrorConsumer(activity)));
            }
        }
    }
}
