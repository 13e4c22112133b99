package com.lanberia.notepad.module.todolist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

/**
 * Child entries of one to-do list row; a tap on an entry's check icon goes to viewClickListener.
 */
public class TodoChildListAdapter extends BaseRecyclerAdapter<TodoChildBean, TodoChildListAdapter.TodoChildViewHolder> {

    @NonNull
    @Override
    public TodoChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_todo_child, parent, false);
        return new TodoChildViewHolder(view);
    }

    public static class TodoChildViewHolder extends BaseViewHolder<TodoChildBean> {
        public ImageView checkImage;
        public TextView descView;

        public TodoChildViewHolder(@NonNull View itemView) {
            super(itemView);
            checkImage = itemView.findViewById(R.id.img_todo_child_check);
            descView = itemView.findViewById(R.id.tv_todo_child_desc);
        }

        @Override
        public void bind(TodoChildBean bean, int position) {
            // A null bean returns early, so a recycled holder keeps showing whatever it was last
            // bound to.
            if (bean == null) {
                return;
            }
            setTextOrDefault(descView, bean.getDesc(), "");
            checkImage.setImageResource(bean.isChildStatus() ? R.mipmap.notepad_ic_todo_checked : R.mipmap.notepad_ic_todo_unchecked);
            // Attached on every bind, so a click carries this bean and position rather than those
            // of an earlier binding.
            attachViewClickListener(checkImage, bean, position);
        }
    }
}
