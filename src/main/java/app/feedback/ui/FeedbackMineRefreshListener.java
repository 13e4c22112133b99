package app.feedback.ui;

import androidx.annotation.NonNull;

import com.lanberia.library_base.feedback.FeedbackMineActivity;

/**
 * 我的反馈页面加载回调
 */
public class FeedbackMineRefreshListener implements d.c0.a.b.c.c.e {

    public final FeedbackMineActivity mineActivity;

    public FeedbackMineRefreshListener(FeedbackMineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void d(@NonNull d.c0.a.b.c.a.f_2 refreshLayout) {
        // Every pull refresh reloads the whole list for this activity.
        FeedbackMineActivity.reload(mineActivity);
    }
}
