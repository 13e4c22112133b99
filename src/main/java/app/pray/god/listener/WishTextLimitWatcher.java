package app.pray.god.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;

/**
 * EN: Listener for {@code WishTextLimitWatcher} interactions.
 * ZH: {@code WishTextLimitWatcher} 的交互监听实现。
 */
public class WishTextLimitWatcher implements TextWatcher {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodWishActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodWishActivity} instance.
     *                 ZH: 所属的 {@code PrayGodWishActivity} 实例。
     */
    public WishTextLimitWatcher(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Called before text changes.
     * ZH: 文本变化前回调。
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    /**
     * EN: Called when text changes.
     * ZH: 文本变化时回调。
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    /**
     * EN: Called after text changes.
     * ZH: 文本变化后回调。
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 120) {
            ToastUtils.showLong("最多只能输入120个字");
        }
        activity.wishCountText.setText(s.toString().length() + "/120");
    }
}
