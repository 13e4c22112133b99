/*
 * Sends the feedback form when submit is tapped. It checks the contact and content fields, then
 * packs both into a JSON object that AesCodec encodes into a single "data" form field. Each
 * non-blank image path from the picture grid is attached as a file part, and the request is
 * enqueued through the feedback API with a FeedbackSubmitCallback. That callback reaches the
 * activity through the holder's child click listener, so nothing is sent when that listener is
 * null.
 */
package app.feedback.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;

import app.crypto.aes.AesCodec;
import app.feedback.ui.FeedbackHolderListener;
import app.feedback.ui.FeedbackSubmitCallback;
import app.network.ApiGateway;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 提交反馈
 */
public class SubmitClickListener implements View.OnClickListener {
    public final FeedbackAdapter.FeedbackViewHolder holder;

    public SubmitClickListener(FeedbackAdapter.FeedbackViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        String content = holder.contentEdit.getText().toString();
        String contact = holder.contactEdit.getText().toString();
        // Contact is checked before content, so when both are blank only the contact message
        // appears; whitespace-only input counts as blank.
        if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(contact.trim())) {
            ToastUtils.showShort("联系方式不能为空");
            return;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.showShort("内容不能为空");
            return;
        }
        List<String> imageList = null;
        if (holder.addPicAdapter != null) {
            // This raw cast takes the grid's items as path strings.
            imageList = (List) holder.addPicAdapter.items;
        }
        // 提交反馈
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // The cast assumes the holder's child click listener is a FeedbackHolderListener; any
        // other type would throw ClassCastException.
        if (holder.childClickListener != null) {
            FeedbackHolderListener listener = (FeedbackHolderListener) holder.childClickListener;
            JSONObject object = new JSONObject();
            try {
                object.put("contact", contact);
                object.put("content", content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String data = AesCodec.encode(object.toString());
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            builder.addFormDataPart("data", data);
            if (imageList != null) {
                int index = 0;
                for (String path : imageList) {
                    int next = index + 1;
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    // 跳过空白路径
                    if (!path.trim().isEmpty()) {
                        File file = new File(path);
                        RequestBody body = RequestBody.Companion.create(file,
                                MediaType.Companion.parse("image/*"));
                        builder.addFormDataPart("feedback_images[]", file.getName(), body);
                    }
                    index = next;
                }
            }
            ApiGateway.FeedbackApi.getInstance().submitFeedback(builder.build()).enqueue(new FeedbackSubmitCallback(listener));
        }
    }
}
