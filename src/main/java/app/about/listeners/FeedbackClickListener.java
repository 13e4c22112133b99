/*
 * Starts FeedbackActivity from the about screen. The stored AboutActivity is used both as the
 * Intent's context and to launch it, so no new-task flag is needed.
 */
package app.about.listeners;

import android.content.Intent;
import android.view.View;

import com.lanberia.library_base.about.AboutActivity;
import com.lanberia.library_base.feedback.FeedbackActivity;

/**
 * 打开意见反馈
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public FeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
