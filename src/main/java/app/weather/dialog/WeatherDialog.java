/*
 * Full-screen dialog that shows an optional title, content text, confirm label and remote icon.
 * Callers set the public string fields after construction and before the dialog is first shown,
 * because onCreate reads them only once while building the views. Changing them later does not
 * update views that are already built. Tapping the confirm button or the layout's root view
 * dismisses the dialog.
 */
package app.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.R;

import app.info.ImageUtilsKt;

public class WeatherDialog extends Dialog {
    public String title;
    public String content;
    public String iconUrl;
    public String confirmText;

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public Button confirmButton;

    public WeatherDialog(@NonNull Activity activity) {
        super(activity, R.style.weather_dialog);
        // Returns early when the activity or its window is null, which skips the decor view
        // access.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().getDecorView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weather);
        // Sets match-parent width and height by editing the window's attributes object in place,
        // after the content view is set.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        iconView = findViewById(R.id.img_icon);
        confirmButton = findViewById(R.id.bt_confirm);

        // A null or empty value leaves the layout's default text in place, so only values that
        // were supplied replace it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // Without an icon URL the image view is GONE and takes no layout space; otherwise it is
        // made visible and loaded from the URL.
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            ImageUtilsKt.loadUrlImage(iconView, iconUrl);
        } else {
            iconView.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A click on the layout's root view dismisses the dialog, the same as the confirm button.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Delegates to Dialog.show(), which runs onCreate the first time the dialog is displayed.
     */
    @Override
    public void show() {
        super.show();
    }
}
