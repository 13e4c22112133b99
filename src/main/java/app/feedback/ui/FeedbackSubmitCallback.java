/*
 * Handles the response to a feedback submission. Both kinds of failure show the same short toast,
 * and success moves from the feedback screen to the result screen. The activity is reached through
 * the holder listener passed in by the submit click handler.
 */
package app.feedback.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.feedback.FeedbackResultActivity;
import com.lanberia.library_base.http.data.ApiResponse;

import app.net.callback.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 反馈提交请求回调
 */
public class FeedbackSubmitCallback extends ApiCallback<Object> {
    public final FeedbackHolderListener owner;

    public FeedbackSubmitCallback(FeedbackHolderListener owner) {
        this.owner = owner;
    }

    /**
     * Called when the request itself fails and no response comes back.
     */
    @Override
    public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
        ToastUtils.showShort("提交失败");
    }

    /**
     * A response arrived but was not treated as successful, so the user sees the same message as
     * for a failed request.
     */
    @Override
    public void onUnsuccessful(@NonNull Response<ApiResponse<Object>> resp) {
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void onSuccess(@Nullable Object data, int code, @Nullable String msg) {
        // 成功后，跳转到反馈结果页面
        Intent intent = new Intent(owner.activity, FeedbackResultActivity.class);
        owner.activity.startActivity(intent);
        // Finishing after the start call takes the form off the back stack, so going back from the
        // result page does not return to it.
        owner.activity.finish();
    }
}
