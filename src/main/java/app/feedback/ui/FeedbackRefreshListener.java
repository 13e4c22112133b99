package app.feedback.ui;

import androidx.annotation.NonNull;

import com.lanberia.library_base.feedback.FeedbackActivity;

/**
 * 反馈页面加载回调
 */
public class FeedbackRefreshListener implements d.c0.a.b.c.c.e {
    public final FeedbackActivity activity;

    public FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(@NonNull d.c0.a.b.c.a.f_2 refreshLayout) {
        // The false argument is passed unchanged to the activity's reload whenever a pull refresh
        // fires.
        FeedbackActivity.reload(activity, false);
    }
}
