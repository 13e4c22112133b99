/*
 * Adapts feedback items to two kinds of rows, picking the layout from each item's itemType. Type
 * 1000 gets the input form holder, and every other type gets a read-only entry holder. The
 * activity hands in one SubmitListener, which the adapter copies into each holder on every bind.
 * The form holder calls that listener only after its own check that the content is not blank. Both
 * holders share the abstract base, so the adapter treats them as one type and sets the listener
 * without knowing which row it is.
 */
package com.dorromex.baselib.common.feedback.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.R;
import com.dorromex.baselib.common.feedback.bean.FeedbackListBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.base.core.stat.EventPoster;
import app.base.core.util.ToastUtils;

/**
 * 用户反馈的适配器
 */
public class FeedbackAdapter extends BaseAdapter<FeedbackListBean.FeedbackListData, FeedbackAdapter.BaseFeedbackViewHolder> {

    /**
     * Copied into holders at bind time, so a holder bound before setSubmitListener keeps null
     * until it is bound again.
     */
    public BaseFeedbackViewHolder.SubmitListener submitListener;

    @Override
    public void onBindViewHolder(@NonNull BaseFeedbackViewHolder holder, int position) {
        // Set before delegating to the base binding, so the holder carries the adapter's current
        // listener, including when a recycled holder is bound to a new position.
        holder.setListener(submitListener);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseFeedbackViewHolder holder;
        // 1000 is the type FeedbackActivity gives its form marker item. Every other value inflates
        // the entry layout, including the fallback from getItemViewType for a null item.
        if (1000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_feedback, parent, false);
            holder = new FeedbackViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_feedback_list, parent, false);
            holder = new FeedbackListViewHolder(view);
        }
        return holder;
    }

    public void setSubmitListener(BaseFeedbackViewHolder.SubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * 多类型支持
     */
    @Override
    public int getItemViewType(int position) {
        FeedbackListBean.FeedbackListData data = getItem(position);
        if (data != null) {
            // Returns the item's own type, so the data decides the layout; e.g. the marker row
            // yields 1000 and onCreateViewHolder builds FeedbackViewHolder.
            return data.getItemType();
        }
        return super.getItemViewType(position);
    }

    public static abstract class BaseFeedbackViewHolder extends BaseViewHolder<FeedbackListBean.FeedbackListData> {

        public SubmitListener listener;

        public BaseFeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setListener(SubmitListener listener) {
            this.listener = listener;
        }

        public interface SubmitListener {

            void onSubmit(String content, String contact);
        }
    }

    /**
     * 反馈输入框
     */
    public static class FeedbackViewHolder extends BaseFeedbackViewHolder {

        /**
         * 提交
         */
        public Button submitButton;

        /**
         * 反馈内容
         */
        public EditText contentEdit;

        /**
         * 联系方式
         */
        public EditText contactEdit;

        /**
         * 字数
         */
        public TextView countView;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            submitButton =itemView.findViewById(R.id.bt_submit);
            contentEdit = itemView.findViewById(R.id.et_feedback_content);
            contactEdit = itemView.findViewById(R.id.et_feedback_contact);
            countView = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void bindData(FeedbackListBean.FeedbackListData data, int position) {
            // The counter and button state update only after the text changes, so before the first
            // edit the button keeps the state set by the layout.
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Shows the current length over 80. For example, typing "abc" shows 3/80
                        // and enables the button, and deleting all text shows 0/80 and disables
                        // it.
                        countView.setText(s.length() + "/80");
                        if (s.length() == 0) {
                            submitButton.setEnabled(false);
                        } else {
                            submitButton.setEnabled(true);
                        }
                    }
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = contentEdit.getText().toString();
                    String contact = contactEdit.getText().toString();
                    // Spaces alone can enable the button, so the content is checked again after
                    // trimming. For example, "   " passes the length check above but is rejected
                    // here with a toast, and no event is posted. The contact field may be empty.
                    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                        ToastUtils.show("内容不能为空");
                        return;
                    }
                    // Posted before the listener runs, so it counts attempts whether or not the
                    // request later succeeds.
                    EventPoster.post("feedback_submit");
                    if (listener != null) {
                        // The untrimmed content is passed on, so leading and trailing spaces reach
                        // the request.
                        listener.onSubmit(content, contact);
                    }
                }
            });
        }
    }

    /**
     * 问题记录
     */
    public static class FeedbackListViewHolder extends BaseFeedbackViewHolder {

        /**
         * 用户名
         */
        public TextView userName;

        /**
         * 日期
         */
        public TextView createTime;

        /**
         * 反馈内容
         */
        public TextView content;

        /**
         * 回复布局
         */
        public LinearLayout replyLayout;

        /**
         * 回复昵称
         */
        public TextView replyName;

        /**
         * 回复内容
         */
        public TextView replyContent;

        /**
         * 回复日期
         */
        public TextView replyTime;

        public FeedbackListViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_feedback_user_name);
            createTime = itemView.findViewById(R.id.tv_feedback_create_time);
            content = itemView.findViewById(R.id.tv_feedback_content);
            replyName = itemView.findViewById(R.id.tv_feedback_reply_name);
            replyTime = itemView.findViewById(R.id.tv_feedback_reply_time);
            replyContent = itemView.findViewById(R.id.tv_feedback_reply_content);
            replyLayout = itemView.findViewById(R.id.linear_reply);
        }

        @Override
        public void bindData(FeedbackListBean.FeedbackListData data, int position) {
            if (data == null) {
                return;
            }
            setText2(userName, data.getAuthor());
            setText2(createTime, data.getCreateTime());
            setText2(content, data.getContent());
            // The reply block is shown only when a reply message exists and hidden otherwise,
            // which also resets a recycled holder that last showed a reply.
            if (!TextUtils.isEmpty(data.getReplyMsg())) {
                replyLayout.setVisibility(View.VISIBLE);
                setText2(replyName, data.getReplyAuthor());
                setText2(replyContent, data.getReplyMsg());
                setText2(replyTime, data.getReplyTime());
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        }
    }
}
