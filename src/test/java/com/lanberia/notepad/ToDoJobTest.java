package com.lanberia.notepad;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.ui.ToDoCreateActivity;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import todo.data.ToDoRepository;

/**
 * To-do: a list made on the create screen shows in the to-do list, a checked list stays checked,
 * and a list is done once all its entries are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class ToDoJobTest {

    /**
     * Measures the list and lays it out in a fixed 1080 by 1920 box so its rows get view holders.
     * It returns the same list for chaining, and is called again after any click that may add or
     * rebind rows.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void createdToDoIsListedAndCheckStays() throws Exception {
        ToDoCreateActivity create = Robolectric.buildActivity(ToDoCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_todo_name)).setText("周末");
        RecyclerView children = laidOut(create.childRecycler);
        // Clicks the first child row, then lays the list out again so the holder read at position
        // 0 reflects the change.
        children.findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(children);
        ((EditText) children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_todo_add_todo)).setText("洗车");
        // The right title view acts as save here: the screen must finish, and the list screen must
        // later show the entry.
        create.findViewById(R.id.tv_title_right).performClick();
        assertTrue(create.isFinishing());

        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        // Rows are read only once the adapter holds exactly one list, since loading may not be
        // done when setup returns.
        await(() -> list.adapter.getItemCount() == 1);
        RecyclerView rows = laidOut(list.todoRecycler);
        assertEquals("周末", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todo_title)).getText().toString());
        // The label reads checked children over total, so one child with none checked gives "0/1".
        assertEquals("0/1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todo_expand)).getText().toString());
        // Checks the whole list from its row; the repository should then mark the list and its
        // child as done.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_todo_check).performClick();

        List<ToDoListEntity> saved = ToDoRepository.getAllToDos();
        assertTrue(saved.get(0).isTodoStatus());
        assertTrue(saved.get(0).getTodoListObject().get(0).isChildStatus());
        // A new activity reloads from the repository, so "1/1" here shows the check was stored and
        // not only drawn.
        ToDoListActivity reopened = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        await(() -> reopened.adapter.getItemCount() == 1);
        assertEquals("1/1", ((TextView) laidOut(reopened.todoRecycler).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todo_expand)).getText().toString());
    }

    @Test
    public void longPressOnARowOnlyEntersEditMode() throws Exception {
        ToDoRepository.getInstance().addEntity(new ToDoListEntity.ToDoListEntityBuilder().withTitle("周末").withTodoItems(new ArrayList<>()).build());
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 1);
        View row = laidOut(list.todoRecycler).findViewHolderForAdapterPosition(0).itemView;
        // Down and up share this downTime, which MotionEvent uses to tie them into one gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advances the main looper 100 ms past the long-press timeout while the finger is still
        // down, so the long-press callback fires before the up event.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        laidOut(list.todoRecycler);
        // The up that ends a long press must not count as a tap; the test expects edit mode with
        // no row selected.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();

        assertTrue(list.adapter.editMode);
        assertTrue(list.adapter.selectedItems.isEmpty());
    }

    /**
     * Finds the nested child list inside row 0, lays out both lists and clicks the check of the
     * given child index.
     */
    static void checkChild(ToDoListActivity list, int child) {
        RecyclerView children = laidOut(list.todoRecycler).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_todo_child_list);
        laidOut(children).findViewHolderForAdapterPosition(child).itemView.findViewById(R.id.img_todo_child_check).performClick();
    }

    @Test
    public void listIsDoneOnlyWhenEveryChildIsChecked() throws Exception {
        // Two unchecked children, so the list is done only after both clicks.
        List<TodoChildBean> items = new ArrayList<>();
        for (String desc : new String[] {"牛奶", "面包"}) {
            TodoChildBean bean = new TodoChildBean();
            bean.setDesc(desc);
            items.add(bean);
        }
        ToDoRepository.getInstance().addEntity(new ToDoListEntity.ToDoListEntityBuilder().withTitle("早餐").withTodoItems(items).build());
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 1);

        checkChild(list, 0);
        ToDoListEntity saved = ToDoRepository.getAllToDos().get(0);
        // After one of two checks, the child is saved as checked while the list status stays
        // false.
        assertTrue(saved.getTodoListObject().get(0).isChildStatus() && !saved.isTodoStatus());
        // The label may update after the repository does, so this waits until it reads "1/2".
        await(() -> "1/2".equals(((TextView) laidOut(list.todoRecycler).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todo_expand)).getText().toString()));
        checkChild(list, 1);
        assertTrue(ToDoRepository.getAllToDos().get(0).isTodoStatus());
    }
}
