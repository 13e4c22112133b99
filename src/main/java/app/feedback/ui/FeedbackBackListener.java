/*
 * Closes the feedback screen when the title bar's left button is tapped, by finishing the activity
 * given at construction.
 */
package app.feedback.ui;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 返回点击事件处理
 */
public class FeedbackBackListener implements TitleBar.LeftButtonListener {
    public final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
