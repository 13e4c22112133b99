package common.app.weather.wnl.module.pray.god;

import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;

/** The wisher's name field of a god wish: warns at 10 characters, the most it takes. */
public class WishNameTextWatcher implements TextWatcher {
    /** The page needs no call back: the warning is a toast. */
    public WishNameTextWatcher(PrayGodWishActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 10) {
            ToastUtils.showLong("最多只能输入10个字");
        }
    }
}
