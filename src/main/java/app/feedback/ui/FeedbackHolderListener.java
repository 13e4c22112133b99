/*
 * Keeps the feedback activity for the list's child-click events; the submit callback reads this
 * field to open the result page and finish the screen.
 */
package app.feedback.ui;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;

/**
 * 子视图点击事件处理
 */
public class FeedbackHolderListener implements FeedbackAdapter.BaseFeedbackViewHolder.OnChildClickListener {
    public final FeedbackActivity activity;

    public FeedbackHolderListener(FeedbackActivity activity) {
        this.activity = activity;
    }

}
