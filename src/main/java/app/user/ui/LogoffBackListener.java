/*
 * Handles the title bar's back button on the logoff screen by calling finish on the activity.
 */
package app.user.ui;

import com.lanberia.library_base.user.ui.LogoffActivity;
import com.lanberia.library_ui.app.TitleBar;

public class LogoffBackListener implements TitleBar.LeftButtonListener {
    public final LogoffActivity activity;

    public LogoffBackListener(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
