/*
 * Drives a feedback RecyclerView with two row kinds, chosen by each item's own type: type 1000
 * inflates a submission form, and any other type inflates a read-only feedback entry with an
 * optional reply and images. getItemViewType reads the type from the item, onCreateViewHolder
 * picks the holder, and both onBindViewHolder overloads copy the adapter's childClickListener into
 * the holder before the base class binds it. The form holder keeps its own three-column image
 * grid, in which an empty-string entry acts as the add slot. The picker opens only from that slot,
 * and deleting an entry restores the slot when it is no longer recognised.
 */
package com.lanberia.library_base.feedback.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ui.listener.ContentTextWatcher;
import app.feedback.ui.listener.GlideImageEngine;
import app.feedback.ui.listener.ImageCompressEngine;
import app.feedback.ui.listener.ImageCropEngine;
import app.feedback.ui.listener.ImageSelectCallback;
import app.feedback.ui.listener.SubmitClickListener;

import com.lanberia.library_base.R;
import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈内容列表的适配器。
 */
public class FeedbackAdapter extends BaseRecyclerAdapter {

    @Override
    public int getItemViewType(int position) {
        DTOFeedbackList.DTOFeedbackListData itemData = (DTOFeedbackList.DTOFeedbackListData) getItem(position);
        // A null item falls back to the base class's view type instead of failing on the cast
        // result.
        if (itemData != null) {
            return itemData.getItemType();
        }
        return super.getItemViewType(position);
    }

    /**
     * Set by the owning screen and pushed into each holder on every bind, so a new value reaches
     * rows as they are rebound.
     */
    public BaseFeedbackViewHolder.OnChildClickListener childClickListener;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseFeedbackViewHolder feedbackHolder = (BaseFeedbackViewHolder) holder;
        // Set before super.onBindViewHolder so the listener is already in place when the holder's
        // bind runs.
        feedbackHolder.childClickListener = childClickListener;
        super.onBindViewHolder(feedbackHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same injection for the RecyclerView overload, so the holder gets the listener whichever
        // path the framework takes. The cast relies on every holder coming from onCreateViewHolder
        // below.
        BaseFeedbackViewHolder feedbackHolder = (BaseFeedbackViewHolder) holder;
        feedbackHolder.childClickListener = childClickListener;
        super.onBindViewHolder(feedbackHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseFeedbackViewHolder viewHolder;
        // 第一个条目是提交反馈的条目。
        if (1000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.base_lib_view_holder_feedback, parent, false);
            viewHolder = new FeedbackViewHolder(view);
        } else {
            // 反馈内容列表。
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.base_lib_view_holder_feedback_list, parent, false);
            // Every other type, including whatever the server items carry, gets the list-entry
            // layout.
            viewHolder = new FeedbackListViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 反馈入口的ViewHolder。
     */
    public static class FeedbackViewHolder extends BaseFeedbackViewHolder {

        public Button submitButton;

        public EditText contentEdit;

        public EditText contactEdit;

        public TextView countView;

        public RecyclerView addPicRecycler;

        public FeedbackAddPicAdapter addPicAdapter;

        private ContentTextWatcher contentTextWatcher;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);

            submitButton = itemView.findViewById(R.id.bt_submit);
            contentEdit = itemView.findViewById(R.id.et_feedback_content);
            contactEdit = itemView.findViewById(R.id.et_feedback_contact);
            countView = itemView.findViewById(R.id.tv_count);
            addPicRecycler = itemView.findViewById(R.id.recycler_add_pic);

            // 初始化添加图片的列表。
            addPicAdapter = new FeedbackAddPicAdapter();
            // Three columns, matching the limit of three used when the picker is opened.
            addPicRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            addPicRecycler.setAdapter(addPicAdapter);
            List<String> firstAddItem = new ArrayList<>();
            // The empty string is the add slot. The click handler below opens the picker only for
            // empty entries.
            firstAddItem.add("");
            addPicAdapter.replaceItems(firstAddItem);

            addPicAdapter.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(@Nullable Object data, int position) {
                    // Clicks on non-empty entries are ignored here.
                    if (TextUtils.isEmpty((String) data)) {
                        int maxSelection = 3;
                        if (addPicAdapter != null) {
                            int currentCount = addPicAdapter.getItemCount();
                            // The item count includes the empty slot, hence the +1. With only the
                            // slot, 3 - 1 + 1 = 3 picks are allowed; with two other entries plus
                            // the slot, 3 - 3 + 1 = 1. Math.max keeps the limit at least 1.
                            maxSelection = Math.max(1, 3 - currentCount + 1);
                        }

                        PictureSelector.create(itemView.getContext())
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(maxSelection)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .setImageEngine(GlideImageEngine.SingletonHolder.INSTANCE)
                                .setCropEngine(new ImageCropEngine(FeedbackViewHolder.this))
                                .setCompressEngine(new ImageCompressEngine(FeedbackViewHolder.this))
                                .forResult(new ImageSelectCallback(FeedbackViewHolder.this));
                    }
                }
            });
            addPicAdapter.viewClickListener = new ItemViewClickListener() {
                @Override
                public void onItemViewClick(@Nullable View view, @Nullable Object data, int position) {
                    // Only taps on the delete icon remove an entry; taps on other child views do
                    // nothing.
                    if (view != null && view.getId() == R.id.img_del) {
                        addPicAdapter.removeItem(position);

                        // 如果当前的名单里面都没有 添加按钮，则重新显示一个添加按钮。
                        List<Object> items = addPicAdapter.items;
                        // After a removal, if the list is empty or its last entry is not an empty
                        // string, a fresh empty entry is appended as a new add slot.
                        if (items == null || items.isEmpty() || !TextUtils.isEmpty((String) items.get(items.size() - 1))) {
                            // ensureItems runs first so that items is non-null when its size is
                            // read for the append index.
                            addPicAdapter.ensureItems();
                            List currentItems = addPicAdapter.items;
                            addPicAdapter.insertItem(currentItems != null ? currentItems.size() : 0, "");
                        }
                    }
                }
            };
        }

        @Override
        public void bind(Object itemData, int position) {
            DTOFeedbackList.DTOFeedbackListData data = (DTOFeedbackList.DTOFeedbackListData) itemData;
            // The form's data item is not read. Binding only attaches the text watcher and the
            // submit listener, both built with this holder.
            bindListeners();
        }

        /**
         * 绑定用户的监听事件。
         */
        public void bindListeners() {
            if (contentTextWatcher != null) {
                contentEdit.removeTextChangedListener(contentTextWatcher);
            }
            contentTextWatcher = new ContentTextWatcher(this);
            contentEdit.addTextChangedListener(contentTextWatcher);
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }
    }

    /**
     * 反馈内容列表的ViewHolder。
     */
    public static class FeedbackListViewHolder extends BaseFeedbackViewHolder {

        public TextView userNameView;

        public TextView createTimeView;

        public TextView contentView;

        public TextView replyNameView;

        public TextView replyTimeView;

        public TextView replyContentView;

        public LinearLayout replyLayout;

        public RecyclerView picRecycler;

        public FeedbackPicAdapter picAdapter;

        public FeedbackListViewHolder(@NonNull View itemView) {
            super(itemView);

            userNameView = itemView.findViewById(R.id.tv_feedback_user_name);
            createTimeView = itemView.findViewById(R.id.tv_feedback_create_time);
            contentView = itemView.findViewById(R.id.tv_feedback_content);

            replyNameView = itemView.findViewById(R.id.tv_feedback_reply_name);
            replyTimeView = itemView.findViewById(R.id.tv_feedback_reply_time);
            replyContentView = itemView.findViewById(R.id.tv_feedback_reply_content);
            replyLayout = itemView.findViewById(R.id.linear_reply);

            picRecycler = itemView.findViewById(R.id.recycler_pic);
            picAdapter = new FeedbackPicAdapter();
            picRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            picRecycler.setAdapter(picAdapter);
        }

        @Override
        public void bind(Object itemData, int position) {
            DTOFeedbackList.DTOFeedbackListData data = (DTOFeedbackList.DTOFeedbackListData) itemData;
            bindData(data);
        }

        /**
         * 绑定数据。
         */
        public void bindData(DTOFeedbackList.DTOFeedbackListData data) {
            // A null item returns early, so the views keep whatever they showed before.
            if (data == null) {
                return;
            }

            // A missing author, time or content falls back to an empty string.
            setTextOrDefault(userNameView, data.getAuthor(), "");
            setTextOrDefault(createTimeView, data.getCreateTime(), "");
            setTextOrDefault(contentView, data.getContent(), "");

            // 判断是否有官方回复。
            String replyContent = data.getReplyMsg();
            // The reply block is shown only for a non-empty reply message. Otherwise it is hidden,
            // so a recycled row does not keep an earlier reply visible.
            if (!TextUtils.isEmpty(replyContent)) {
                replyLayout.setVisibility(View.VISIBLE);
                setTextOrDefault(replyNameView, data.getReplyAuthor(), "");
                setTextOrDefault(replyContentView, data.getReplyMsg(), "");
                setTextOrDefault(replyTimeView, data.getReplyTime(), "");
            } else {
                replyLayout.setVisibility(View.GONE);
            }

            // 设置图片内容。
            picAdapter.replaceItems(data.getImgUrls());
        }
    }

    /**
     * Common base for both holders, so the adapter can set childClickListener without knowing the
     * concrete holder type.
     */
    public abstract static class BaseFeedbackViewHolder extends BaseViewHolder {

        public OnChildClickListener childClickListener;

        public BaseFeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Declares no methods; it only gives a type to the listener passed from the screen through
         * the adapter.
         */
        public interface OnChildClickListener {
        }
    }
}
