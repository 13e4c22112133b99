/*
 * Presents a dialog with an almanac image and a weather image over a root layout; tapping either
 * image dismisses it and switches the owning screen to the matching tab, while tapping the root
 * only dismisses. The constructor records the context as owner activity when it is one, and
 * switchTo acts only when that owner is MainActivity, so a dialog opened from any other context
 * just closes. onCreate must inflate and look up the three views before bindClickListeners runs,
 * since the listeners are attached to those fields.
 */
package com.lanberia.wnl.module.calendar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lanberia.jimiweather.home.MainActivity;
import com.lanberia.wnl.R;

public class CalendarSelectDialog extends Dialog {
    public RelativeLayout rootLayout;
    public ImageView almanacImage, weatherImage;

    public CalendarSelectDialog(@NonNull Context context) {
        super(context, R.style.calendar_module_dialog);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /** The shell's tab switch; only the home screen has tabs to switch. */
    public final void switchTo(String tag) {
        if (getOwnerActivity() instanceof MainActivity) {
            MainActivity.switchTab((MainActivity) getOwnerActivity(), tag);
        }
    }

    public final void setFullScreenWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public final void bindClickListeners() {
        rootLayout.setOnClickListener(view -> dismiss());
        weatherImage.setOnClickListener(view -> {
            // Dismissing before the switch means the dialog closes even when no tab switch
            // happens.
            dismiss();
            // The weather image leads to the weather tab; the almanac image to the almanac tab.
            switchTo("weather");
        });
        almanacImage.setOnClickListener(view -> {
            dismiss();
            switchTo("rl_almanac");
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_module);
        this.rootLayout = this.findViewById(R.id.rel_root);
        this.almanacImage = this.findViewById(R.id.img_almanac);
        this.weatherImage = this.findViewById(R.id.img_weather);
        this.bindClickListeners();
        this.setFullScreenWindow();
    }
}
