/*
 * Watches the feedback text field, keeps the character counter in the view holder up to date, and
 * enables the submit button only while the field holds text.
 */
package app.feedback.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;

/**
 * 反馈内容变更监听
 */
public class ContentTextWatcher implements TextWatcher {

    public final FeedbackAdapter.FeedbackViewHolder holder;

    public ContentTextWatcher(FeedbackAdapter.FeedbackViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 内容统计更新
        if (s == null) {
            return;
        }
        // Shown as the length over 80; for example, 12 typed characters read "12/80".
        holder.countView.setText(s.length() + "/80");
        // Whitespace counts as content here, so only a truly empty field disables submit.
        if (s.length() == 0) {
            // 禁用提交
            holder.submitButton.setEnabled(false);
        } else {
            // 启用提交
            holder.submitButton.setEnabled(true);
        }
    }
}
