/*
 * Each child row gets its own watcher, tied to that row's bean. After every edit, the bean's desc
 * is set to the field's full current text; holder is stored but not read here.
 */
package app.todolist.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter;

/**
 * Copies the typed text of a child row into its bean.
 */
public class TodoDescWatcher implements TextWatcher {
    public final TodoAddListAdapter.TodoViewHolder holder;
    public final TodoChildBean bean;

    public TodoDescWatcher(TodoAddListAdapter.TodoViewHolder holder, TodoChildBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs for text set from code, so filling the field from the bean writes the
        // same text back into it.
        bean.setDesc(s.toString());
    }
}
