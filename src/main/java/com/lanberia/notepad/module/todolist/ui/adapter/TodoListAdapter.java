package com.lanberia.notepad.module.todolist.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import app.todolist.listener.TodoChildCheckListener;

import com.weather.base.util.helper.NotepadNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoListAdapter extends BaseNotepadEditAdapter<ToDoListEntity, BaseEditViewHolder<ToDoListEntity>> {

    /**
     * The holders get this list by reference, so toggleExpanded changes are seen by the next bind
     * without any copying. The entries are the positions passed to bind, not item ids.
     */
    public List<Integer> toDoExpandedPositions = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseEditViewHolder holder, int position) {
        //添加展开节点信息到ViewHolder中
        TodoListViewHolder todoHolder = (TodoListViewHolder) holder;
        todoHolder.expandedPositions = toDoExpandedPositions;
        super.onBindViewHolder(todoHolder, position);
    }


    @NonNull
    @Override
    public BaseEditViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every item row uses the same layout.
        return createTodoListViewHolder(parent);
    }


    @NonNull
    public TodoListViewHolder createTodoListViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notepad_view_holder_todo_list, parent, false);
        return new TodoListViewHolder(view);
    }


    /**
     * 切换展开状态
     *
     * @param position
     */
    public void toggleExpanded(int position) {

        // The field is public and non-final, so it may have been replaced with null; in that case
        // toggling does nothing.
        if (toDoExpandedPositions == null) {
            return;
        }

        if (toDoExpandedPositions.contains(position)) {
            // Integer.valueOf forces List.remove(Object). Passing the raw int would remove by
            // index instead: with the list [5], remove(5) throws, while remove(Integer.valueOf(5))
            // removes the entry.
            toDoExpandedPositions.remove(Integer.valueOf(position));
        } else {
            toDoExpandedPositions.add(position);
        }
        // Only this row rebinds, and it picks up the changed state through the shared list.
        notifyItemChanged(position);
    }

    public static class TodoListViewHolder extends BaseEditViewHolder {

        public RelativeLayout maskLayout;
        public TextView titleView;
        public TextView expandText;
        public ImageView checkImage;
        public TextView timeView;
        public ImageView expandImage;
        public RecyclerView childRecyclerView;
        /**
         * Each holder creates its child adapter once, here. bind only swaps its items and its
         * click listener.
         */
        public TodoChildListAdapter childAdapter;
        public ImageView delCheckImage;

        public List<Integer> expandedPositions;

        public TodoListViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout todoLayout = itemView.findViewById(R.id.rel_todo);
            checkImage = itemView.findViewById(R.id.img_todo_check);
            expandImage = itemView.findViewById(R.id.img_todo_expand);
            expandText = itemView.findViewById(R.id.tv_todo_expand);
            titleView = itemView.findViewById(R.id.tv_todo_title);
            childRecyclerView = itemView.findViewById(R.id.recycler_todo_child_list);
            delCheckImage = itemView.findViewById(R.id.img_todo_del_check);
            timeView = itemView.findViewById(R.id.tv_todo_time);
            maskLayout = itemView.findViewById(R.id.linear_mask);

            //子待办项设置
            childAdapter = new TodoChildListAdapter();
            childRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            childRecyclerView.setAdapter(childAdapter);
        }


        @Override
        public void bind(Object object, int position) {
            ToDoListEntity todoList = (ToDoListEntity) object;

            if (todoList == null) {
                return;
            }

            if (editMode) {
                delCheckImage.setVisibility(View.VISIBLE);
            } else {
                delCheckImage.setVisibility(View.GONE);
            }
            setTextOrDefault(titleView, todoList.getTitle(), "");
            // getCreateTime is treated as epoch milliseconds. A new formatter is built on every
            // bind, using the default locale and time zone.
            setTextOrDefault(timeView, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(todoList.getCreateTime())), "");

            // A position that is in the expanded list shows the down arrow and hides the child
            // list. A position that is absent, or a null list, shows the child list.
            if (expandedPositions != null && expandedPositions.contains(position)) {
                expandImage.setImageResource(R.mipmap.notepad_ic_todo_expand_down);
                childRecyclerView.setVisibility(View.GONE);
            } else {
                expandImage.setImageResource(R.mipmap.notepad_ic_todo_expand_up);
                childRecyclerView.setVisibility(View.VISIBLE);
            }

            List<TodoChildBean> childBeans = todoList.getTodoListObject();

            boolean isAllCheck = todoList.isTodoStatus();
            int count = 0;
            //需要判断一下子待办项是否全部完成了
            if (!isAllCheck && childBeans != null && childBeans.size() > 0) {
                isAllCheck = true;
                for (TodoChildBean bean : childBeans) {

                    if (bean == null) {
                        continue;
                    }

                    if (!bean.isChildStatus()) {
                        isAllCheck = false;
                    } else {
                        count++;
                    }
                }
            }

            if (isAllCheck) {

                if (childBeans != null) {
                    expandText.setText(childBeans.size() + "/" + childBeans.size());
                }

                //已完成
                checkImage.setImageResource(R.mipmap.notepad_ic_todo_checked);
                // Strike-through is added with OR here and cleared with AND of the complement
                // below, so other paint flags stay intact. Both branches are needed because
                // recycled holders may carry the previous row's flags.
                titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                //添加蒙层
                maskLayout.setVisibility(View.VISIBLE);
            } else {

                checkImage.setImageResource(R.mipmap.notepad_ic_todo_unchecked);
                titleView.setPaintFlags(titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                if (childBeans != null) {
                    expandText.setText(count + "/" + childBeans.size());
                }

                maskLayout.setVisibility(View.GONE);
            }


            // The counter and arrow appear only when there are children, so an empty or null list
            // hides the expand controls even if their text was set above.
            if ((childBeans != null) && (childBeans.size() > 0)) {
                expandText.setVisibility(View.VISIBLE);
                expandImage.setVisibility(View.VISIBLE);
            } else {
                expandText.setVisibility(View.GONE);
                expandImage.setVisibility(View.GONE);
            }

            //填充子待办列表
            childAdapter.replaceItems(childBeans);
            childAdapter.viewClickListener = new TodoChildCheckListener(this, todoList, position);

            // The selection icon is refreshed on every bind, because a recycled holder may still
            // show another row's selection.
            if (isSelected(todoList)) {
                delCheckImage.setImageResource(R.mipmap.notepad_ic_notepad_del_checked);
            } else {
                delCheckImage.setImageResource(R.mipmap.notepad_ic_notepad_del_unchecked);
            }

            // These listeners use getLayoutPosition() rather than the position passed to bind.
            attachViewClickListener(checkImage, todoList, getLayoutPosition());
            attachViewClickListener(expandImage, todoList, getLayoutPosition());
            attachViewClickListener(expandText, todoList, getLayoutPosition());
        }

        @Override
        public void onItemPreClick(Object object, int position) {

            ToDoListEntity todoList = (ToDoListEntity) object;
            // In edit mode the tap toggles selection and updates only the icon, without rebinding
            // the row.
            if (editMode) {
                toggleSelected(todoList);
                if (isSelected(todoList)) {
                    delCheckImage.setImageResource(R.mipmap.notepad_ic_notepad_del_checked);
                } else {
                    delCheckImage.setImageResource(R.mipmap.notepad_ic_notepad_del_unchecked);
                }
            } else {
                NotepadNavigator.startCreateWith(todoList);
            }
        }
    }
}
