/*
 * Shows notes as a flat list mixing month heading rows and note rows, each row's kind carried by
 * its ListItem.itemType. getItemViewType returns that code, and createItemViewHolder uses it to
 * pick a layout and holder. Note rows fill in the title, description and formatted time. In edit
 * mode a note row toggles its selection on click; otherwise the click opens the edit screen
 * through ARouter. Heading rows show the year and month and a collapse/expand toggle, which
 * reports each tap to the adapter's viewClickListener.
 */
package com.lanberia.notepad.module.notepad.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.info.DrawableUtils;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 记事本列表
 *
 */
public class NotepadListAdapter extends BaseNotepadEditAdapter<NotepadListAdapter.ListItem, BaseEditViewHolder<NotepadListAdapter.ListItem>> {
    /**
     * ListItem
     * 用于区分Item类型的
     * 有标题Item和内容Item
     */
    public static class ListItem {
        /**
         * Row kind code: 1000 is a month heading and 1001 a note; any other value falls back to
         * the note layout.
         */
        public int itemType;
        // 标题的时候带的条目
        public List<ListItem> children;
        // 是否展开
        public boolean expanded;
        // 标题或者内容
        public NotepadEntity entity;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the superclass view type, which createItemViewHolder turns
        // into a note row.
        ListItem item = getItem(position);
        if (item != null) {
            return item.itemType;
        }
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public BaseEditViewHolder<ListItem> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 1000 gets the heading layout; 1001 and every unknown code share the note layout.
        if (viewType == 1000) {
            // 标题Item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_month_title, parent, false);
            return new NotepadMonthViewHolder(view);
        } else if (viewType == 1001) {
            // 普通Item
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
            return new NotepadListItemViewHolder(view);
        }
        // 默认
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
        return new NotepadListItemViewHolder(view);
    }

    /**
     * Shared base for both row holders, so createItemViewHolder can return either one as a
     * BaseEditViewHolder<ListItem>.
     */
    public static abstract class BaseNotepadViewHolder extends BaseEditViewHolder<ListItem> {

        public BaseNotepadViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class NotepadListItemViewHolder extends BaseNotepadViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView dateView;
        public ImageView checkView;

        public NotepadListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Check icon shown only in edit mode to mark the row for deletion.
            checkView = itemView.findViewById(R.id.img_notepad_del_check);
            titleView = itemView.findViewById(R.id.tv_notepad_title);
            contentView = itemView.findViewById(R.id.tv_notepad_content);
            dateView = itemView.findViewById(R.id.tv_notepad_date);
        }

        @Override
        public void bind(ListItem item, int position) {
            bindContent(item);
        }

        /**
         * 绑定内容
         *
         * @param item
         */
        public void bindContent(ListItem item) {
            if (item != null) {
                NotepadEntity entity = item.entity;
                if (entity != null) {
                    // 设置标题
                    setTextOrDefault(titleView, entity.getTitle(), "");
                    setTextOrDefault(contentView, entity.getDesc(), "");
                    // 日期
                    long createTime = entity.getCreateTime();
                    // createTime is passed to Date as epoch milliseconds.
                    Date date = new Date(createTime);
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    setTextOrDefault(dateView, dateStr, "");
                }
                // Visibility is set on both branches because holders are recycled, so a row must
                // not keep the previous mode's state.
                if (editMode) {
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
                // The icon is set on every bind, even when hidden, so a recycled holder never
                // shows another item's selection.
                checkView.setImageResource(isSelected(item) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            }
        }

        @Override
        public void onItemClick(ListItem item, int position) {
            ListItem listItem = item;
            // In edit mode the icon is refreshed here at once, without rebinding the row; outside
            // edit mode the row's entity is sent to the edit screen.
            if (editMode) {
                // 切换选中状态
                toggleSelected(listItem);
                checkView.setImageResource(isSelected(listItem) ? R.mipmap.notepad_ic_notepad_del_checked : R.mipmap.notepad_ic_notepad_del_unchecked);
            } else {
                NotepadEntity entity = listItem.entity;
                // The entity travels as a Serializable extra under "entity", so NotepadEntity must
                // stay serializable.
                ARouter.getInstance().build("/notepad/notepadEdit")
                        .withSerializable("entity", entity)
                        .navigation();
            }

        }
    }

    public static class NotepadMonthViewHolder extends BaseNotepadViewHolder {

        public TextView monthView;
        public TextView expandView;

        public NotepadMonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_notepad_month);
            expandView = itemView.findViewById(R.id.tv_expand);
        }

        @Override
        public void bind(ListItem item, int position) {
            bindTitle(item);
        }

        /**
         * 绑定标题
         *
         * @param item
         */
        public void bindTitle(ListItem item) {
            if (item != null) {
                // Only the heading entity's createTime is used, formatted as "yyyy年MM月", so all
                // notes from one calendar month share the same heading text.
                BaseNotepadEntity entity = item.entity;
                if (entity != null) {
                    long createTime = entity.getCreateTime();
                    Date date = new Date(createTime);
                    String month = new SimpleDateFormat("yyyy年MM月").format(date);
                    setTextOrDefault(monthView, month, "");
                }
                boolean expanded = item.expanded;
                setTextOrDefault(expandView, expanded ? "折叠" : "展开", "");
                Drawable drawable = DrawableUtils.INSTANCE.getDrawable(expanded ? R.mipmap.notepad_ic_notepad_expand_up : R.mipmap.notepad_ic_notepad_expand_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandView.setCompoundDrawables(null, null, drawable, null);
                // The listener is replaced on every bind so that it captures the item now bound,
                // not one from an earlier recycled position.
                expandView.setOnClickListener(v -> toggleExpand(item, v));
            }
        }

        /**
         * 切换展开
         *
         * @param item
         * @param v
         */
        public void toggleExpand(ListItem item, View v) {
            // The old state is read first. The label shows the action for the next tap: if the row
            // was expanded, it now shows "展开" with a down arrow.
            boolean expanded = item.expanded;
            setTextOrDefault(expandView, expanded ? "展开" : "折叠", "");
            Drawable drawable = DrawableUtils.INSTANCE.getDrawable(expanded ? R.mipmap.notepad_ic_notepad_expand_down : R.mipmap.notepad_ic_notepad_expand_up);
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // here or the arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandView.setCompoundDrawables(null, null, drawable, null);
            // 回调监听
            // The callback runs before the flip below, so the listener still sees the item's
            // previous expanded value.
            BaseViewHolder.Companion.dispatchViewClick(this, expandView, item, getLayoutPosition(), v);
            item.expanded = !expanded;
        }
    }
}
