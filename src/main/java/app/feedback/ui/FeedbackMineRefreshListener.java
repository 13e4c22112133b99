/*
 * Connects the pull-to-refresh gesture on the my-feedback screen to a reload of its list, passing
 * the activity given at construction to the activity class's static reload method.
 */
package app.feedback.ui;

import androidx.annotation.NonNull;

import com.lanberia.library_base.feedback.FeedbackMineActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的反馈页面加载回调
 */
public class FeedbackMineRefreshListener implements OnRefreshListener {

    public final FeedbackMineActivity mineActivity;

    public FeedbackMineRefreshListener(FeedbackMineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        FeedbackMineActivity.reload(mineActivity);
    }
}
