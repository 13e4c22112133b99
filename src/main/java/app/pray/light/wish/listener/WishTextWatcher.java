/*
 * Updates the wish text counter after every edit and warns when the text reaches the limit of 120
 * characters.
 */
package app.pray.light.wish.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

public class WishTextWatcher implements TextWatcher {

    public final PrayLightWishActivity activity;

    public WishTextWatcher(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast also fires at exactly 120, and again on every later edit while the length
        // stays at 120 or above.
        if (s.toString().length() >= 120) {
            ToastUtils.showLong("最多只能输入120个字");
        }

        // For example, 37 characters show as 37/120. This watcher only reports the length and does
        // not cut the text.
        activity.wishContentNumberText.setText(s.toString().length() + "/120");
    }
}
