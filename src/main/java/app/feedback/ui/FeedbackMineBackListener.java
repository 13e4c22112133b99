/*
 * Finishes the my-feedback activity passed in at construction when its title bar's left button is
 * tapped, so that screen closes.
 */
package app.feedback.ui;

import com.lanberia.library_base.feedback.FeedbackMineActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 返回点击事件处理
 */
public class FeedbackMineBackListener implements TitleBar.LeftButtonListener {
    public final FeedbackMineActivity mineActivity;

    public FeedbackMineBackListener(FeedbackMineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onClick() {
        mineActivity.finish();
    }
}
