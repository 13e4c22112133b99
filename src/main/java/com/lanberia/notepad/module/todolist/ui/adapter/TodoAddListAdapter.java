package com.lanberia.notepad.module.todolist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import app.todolist.listener.TodoDescWatcher;

/**
 * =================================================
 * 功能简述：添加待办列表的Adapter
 * =================================================
 */
public class TodoAddListAdapter extends BaseRecyclerAdapter {

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base adapter's view type, so the type lookup below never
        // dereferences null.
        TodoChildBean todoChildBean = (TodoChildBean) getItem(position);
        if (todoChildBean == null) {
            return super.getItemViewType(position);
        }
        return todoChildBean.getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAddTodoViewHolder baseViewHolder;
        // 1000 为“添加”按钮的条目类型
        if (TodoChildBean.ITEM_TYPE_ADD == viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notepad_view_holder_add_todo_add,
                            parent, false);
            baseViewHolder = new AddTodoViewHolder(view);
        } else {
            // Every type other than 1000 gets the editable row layout, including whatever the base
            // adapter returns for a null item.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notepad_view_holder_add_todo_item, parent, false);
            baseViewHolder = new TodoViewHolder(view);
        }
        return baseViewHolder;
    }

    public abstract static class BaseAddTodoViewHolder extends BaseViewHolder<TodoChildBean> {
        public BaseAddTodoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TodoViewHolder extends BaseAddTodoViewHolder {

        public EditText todoEdit;
        public TextView labelView;
        public ImageView deleteImage;
        private TodoDescWatcher descWatcher;

        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
            todoEdit = itemView.findViewById(R.id.et_todo_add_todo);
            labelView = itemView.findViewById(R.id.tv_todo_add_label);
            deleteImage = itemView.findViewById(R.id.img_todo_add_del);
        }

        @Override
        public void bind(TodoChildBean object, int position) {
            TodoChildBean todoChildBean = (TodoChildBean) object;
            bindItem(todoChildBean);
        }

        public void bindItem(TodoChildBean todoChildBean) {
            if (todoChildBean == null) {
                return;
            }

            // The click is registered with getLayoutPosition() at bind time, because bindItem does
            // not receive the position that bind was given.
            attachViewClickListener(deleteImage, todoChildBean, getLayoutPosition());

            // The label is always the same fixed text, whatever the bean holds.
            setTextOrDefault(labelView, "子待办项", "");
            if (descWatcher != null) {
                todoEdit.removeTextChangedListener(descWatcher);
            }
            setTextOrDefault(todoEdit, todoChildBean.getDesc(), "");
            descWatcher = new TodoDescWatcher(this, todoChildBean);
            todoEdit.addTextChangedListener(descWatcher);
        }
    }

    public static class AddTodoViewHolder extends BaseAddTodoViewHolder {

        public AddTodoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TodoChildBean object, int position) {
            // The add-button row shows no item data, so binding only delegates to bindAddButton,
            // which leaves the inflated layout unchanged.
            TodoChildBean todoChildBean = (TodoChildBean) object;
            bindAddButton();
        }

        public void bindAddButton() {

        }
    }
}
