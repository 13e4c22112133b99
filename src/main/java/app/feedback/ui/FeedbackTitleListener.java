/*
 * Binds the feedback activity to the title bar's title-button events so that this listener can
 * reach the screen.
 */
package app.feedback.ui;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 标题点击事件处理
 */
public class FeedbackTitleListener implements TitleBar.TitleButtonListener {
    public final FeedbackActivity activity;

    public FeedbackTitleListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
