/*
 * Reloads the feedback screen when the user pulls to refresh, handing the stored activity to the
 * activity class's static reload with false as its second argument.
 */
package app.feedback.ui;

import androidx.annotation.NonNull;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 反馈页面加载回调
 */
public class FeedbackRefreshListener implements OnRefreshListener {
    public final FeedbackActivity activity;

    public FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        FeedbackActivity.reload(activity, false);
    }
}
