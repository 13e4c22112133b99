/*
 * Click listener that closes the given almanac detail activity by calling finish, whichever view
 * was clicked.
 */
package app.almanac.ui;

import android.view.View;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacModernDetailActivity;

public class AlmanacModernCloseListener implements View.OnClickListener {
    public final AlmanacModernDetailActivity activity;

    public AlmanacModernCloseListener(AlmanacModernDetailActivity almanacModernDetailActivity) {
        this.activity = almanacModernDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
