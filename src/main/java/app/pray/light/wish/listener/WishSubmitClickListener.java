/*
 * Checks the wish form and creates a light order. The wisher name and wish text are trimmed and
 * must not be empty, and the name is saved to WishPreferences. The selected price option, the
 * payment method and the activity's lightCode then go to createLightOrder with type light. Results
 * arrive on the main thread in LightWishOrderConsumer or LightWishErrorConsumer.
 */
package app.pray.light.wish.listener;

import android.text.TextUtils;
import android.view.View;

import app.platform.base.storage.prefs.WishPreferences;
import pray.order.PrayOrderApi;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WishSubmitClickListener implements View.OnClickListener {

    public final PrayLightWishActivity activity;

    public WishSubmitClickListener(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String wishPeople = activity.wishNameEdit.getText().toString().trim();
        String wishDesc = activity.wishContentEdit.getText().toString().trim();

        if (TextUtils.isEmpty(wishPeople)) {
            ToastUtils.showLong("许愿人不能为空");
            return;
        }

        if (TextUtils.isEmpty(wishDesc)) {
            ToastUtils.showLong("心愿内容不能为空");
            return;
        }

        // The name is saved before the adapter and option checks, so it is kept even when no order
        // is sent.
        WishPreferences.saveWishPeople(wishPeople);

        // Nothing is submitted until the payment adapter exists. A missing price option also ends
        // the click silently.
        if (activity.godPayAdapter != null) {
            DTOLightPayConfig dtoLightPayConfig = (DTOLightPayConfig) activity.paySelectAdapter.getItem(activity.paySelectAdapter.selectedPosition);
            if (dtoLightPayConfig != null) {
                String payTag = dtoLightPayConfig.getPayTag();

                //获取当前选中的支付方式
                String payType = (String) activity.godPayAdapter.getItem(activity.godPayAdapter.selectedPosition);
                activity.disposables.add(PrayOrderApi.getInstance().createLightOrder(payType, payTag, activity.lightCode, wishDesc, wishPeople, "light")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LightWishOrderConsumer(activity), new LightWishErrorConsumer(activity)));
            }
        }
    }
}
