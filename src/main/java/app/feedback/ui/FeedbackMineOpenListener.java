/*
 * Opens the my-feedback list screen when the right button on the feedback screen's title bar is
 * tapped.
 */
package app.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.lanberia.library_base.feedback.FeedbackMineActivity;
import com.lanberia.library_ui.app.TitleBar;

/**
 * 打开我的反馈列表页面
 */
public class FeedbackMineOpenListener implements TitleBar.RightButtonListener {
    public final FeedbackActivity activity;

    public FeedbackMineOpenListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // 跳转到我的反馈列表
        Context context = activity;
        // A null activity means no navigation happens.
        if (context != null) {
            Intent intent = new Intent(context, FeedbackMineActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a context that is not an
            // Activity, as there is no current task to join.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
