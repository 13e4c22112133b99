/*
 * Supplies RecyclerView rows for notepad calendar entries using the
 * view_holder_calendar_user_festival layout, with a dot image, a name text and a type text in each
 * row. onCreateViewHolder ignores viewType and builds every row through createViewHolder. Each
 * holder's bindData casts its list item to NotepadItem and passes it to bindItem.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

/**
 * 备忘录日历适配器
 *
 */
public class NotepadCalendarAdapter extends BaseRecyclerAdapter {

    @NonNull
    public NotepadCalendarViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // 需要一个RecycleView的跟布局和一个item的xml作为和view相关的构造函数
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_user_festival, parent, false);
        return new NotepadCalendarViewHolder(view);
    }

    /**
     * Only one row type exists, so viewType plays no part in choosing the holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class NotepadCalendarViewHolder extends BaseViewHolder {

        public ImageView dotImageView;
        public TextView festivalNameView;
        public TextView festivalTypeView;

        /**
         * The three child views are looked up once here, so each later bind reuses them without
         * searching the layout again.
         */
        public NotepadCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            dotImageView = itemView.findViewById(R.id.img_dot);
            festivalNameView = itemView.findViewById(R.id.tv_festival_name);
            festivalTypeView = itemView.findViewById(R.id.tv_festival_type);
        }

        @Override
        public void bindData(Object data, int absoluteAdapterPosition) {
            // The cast requires every item in the adapter's list to be a NotepadItem or null; an
            // item of any other type throws ClassCastException during binding.
            NotepadItem item = (NotepadItem) data;
            bindItem(item);
        }

        @Override
        public void onItemClick(Object data, int position) {}


        public void bindItem(NotepadItem data) {
        }
    }


    public static class NotepadItem {
    }
}
