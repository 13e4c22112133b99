package todo.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

import com.weather.base.util.helper.WeatherIconMapper;

public class ToDoListCreateButtonListener implements View.OnClickListener {
    public ToDoListCreateButtonListener(ToDoListActivity activity) {

    }

    @Override
    public void onClick(View v) {
        WeatherIconMapper.startCreateWith(null);
    }
}
