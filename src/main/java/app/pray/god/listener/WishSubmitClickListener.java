/*
 * Checks the wish form on PrayGodWishActivity and, if it passes, places a light order through
 * PrayOrderApi. A click reads and checks both text inputs and records the name. It then builds the
 * order from the selected items of the pray-time and pay adapters. The request runs on the io
 * scheduler, and its result is delivered on the main thread to WishSubmitConsumer, or to
 * WishSubmitErrorConsumer on failure.
 */
package app.pray.god.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

import app.common.util.WishNameRecorder;
import pray.order.PrayOrderApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * EN: Listener for {@code WishSubmitClickListener} interactions.
 * ZH: {@code WishSubmitClickListener} 的交互监听实现。
 */
public class WishSubmitClickListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodWishActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodWishActivity} instance.
     *                 ZH: 所属的 {@code PrayGodWishActivity} 实例。
     */
    public WishSubmitClickListener(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click action.
     * ZH: 处理点击事件。
     */
    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty: "  " becomes "" and fails the check
        // below.
        String wishName = activity.wishNameInput.getText().toString().trim();
        String wishContent = activity.wishContentInput.getText().toString().trim();

        if (TextUtils.isEmpty(wishName)) {
            ToastUtils.showLong("许愿人名字不能为空");
            activity.wishNameInput.setFocusable(true);
            return;
        }

        if (TextUtils.isEmpty(wishContent)) {
            ToastUtils.showLong("许愿内容不能为空");
            activity.wishContentInput.setFocusable(true);
            return;
        }

        // The name is recorded as soon as both fields pass, before the adapter checks, so it is
        // stored even when no order is sent.
        WishNameRecorder.recordWishName(wishName);

        if (activity.prayTimeAdapter == null || activity.payAdapter == null) {
            return;
        }

        // The item at the adapter's selectedPosition drives the order. A null item ends the click
        // with no toast.
        DTOGodWishInfoData.DTOPayTag dtoPayTag = (DTOGodWishInfoData.DTOPayTag) activity.prayTimeAdapter.getItem(activity.prayTimeAdapter.selectedPosition);
        if (dtoPayTag == null) {
            return;
        }

        String payTag;
        // If the tribute box is checked and a tribute exists, its pay tag replaces the base one. A
        // checked box with no tribute falls back to the base tag.
        if (activity.tributeCheckBox.isChecked() && dtoPayTag.getTribute() != null) {
            payTag = dtoPayTag.getTribute().getPayTag();
        } else {
            payTag = dtoPayTag.getPayTag();
        }

        String payMethod = (String) activity.payAdapter.getItem(activity.payAdapter.selectedPosition);
        PrayOrderApi.getInstance().createLightOrder(
                        payMethod,
                        payTag,
                        activity.godCode,
                        wishContent,
                        wishName,
                        ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WishSubmitConsumer(activity),
                        new WishSubmitErrorConsumer(activity)
                );
    }
}
