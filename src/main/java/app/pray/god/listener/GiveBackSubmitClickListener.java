package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData;

import pray.order.PrayOrderApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * EN: Listener for {@code GiveBackSubmitClickListener} interactions.
 * ZH: {@code GiveBackSubmitClickListener} 的交互监听实现。
 */
public class GiveBackSubmitClickListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodGiveBackActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodGiveBackActivity} instance.
     *                 ZH: 所属的 {@code PrayGodGiveBackActivity} 实例。
     */
    public GiveBackSubmitClickListener(PrayGodGiveBackActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click action.
     * ZH: 处理点击事件。
     */
    @Override
    public void onClick(View v) {
        if (activity.payAdapter == null) {
            return;
        }

        DTOGodGiveBackData.DTOPayConfig curPayConfig = (DTOGodGiveBackData.DTOPayConfig) activity.giveBackAdapter.getItem(activity.giveBackAdapter.selectedPosition);
        if (curPayConfig == null) {
            return;
        }

        String payTag = curPayConfig.getPayTag();
        String payMethod = (String) activity.payAdapter.getItem(activity.payAdapter.selectedPosition);

        activity.disposables.add(PrayOrderApi.getInstance().createWishOrder(
                        payMethod,
                        payTag,
                        "votive",
                        activity.wishId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PrayGodGiveBackOrderConsumer(activity),
                        new PrayGodGiveBackErrorConsumer(activity)
                ));
    }
}
