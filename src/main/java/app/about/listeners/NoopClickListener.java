/*
 * Handles clicks with an empty body. Setting a listener makes the view clickable, so taps stop at
 * this view and nothing happens.
 */
package app.about.listeners;

import android.view.View;

import com.lanberia.library_base.about.AboutActivity;

/**
 * 点击不做处理，只消费点击
 */
public class NoopClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public NoopClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
