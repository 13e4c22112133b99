package com.lanberia.notepad.db.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import app.info.JsonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 待办事项表
 */
@Entity(tableName = "to_do_list")
public class ToDoListEntity extends BaseNotepadEntity {

    /**
     * Serialized form of the item list; null means no list, and it is what Room actually stores.
     */
    @ColumnInfo(name = "todo_list")
    @SerializedName(value ="todo_list")
    public String todoList;

    @ColumnInfo(name = "todo_status")
    @SerializedName(value ="todo_status")
    public boolean todoStatus;

    @ColumnInfo(name = "title")
    @SerializedName(value ="title")
    public String title;

    public String getTitle() {
        return title;
    }

    public String getTodoList() {
        return todoList;
    }

    public boolean isTodoStatus() {
        return todoStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoList(String todoList) {
        this.todoList = todoList;
    }

    public void setTodoStatus(boolean todoStatus) {
        this.todoStatus = todoStatus;
    }

    public List<TodoChildBean> getTodoListObject(){
        if (todoList != null) {
            return JsonUtils.fromJsonList(todoList,new TypeToken<List<TodoChildBean>>(){});
        }
        return null;
    }

    /**
     * Mutates the caller's list: it must support Iterator.remove and hold no null elements, since
     * item.desc is read for each element.
     */
    public void setTodoListObject(List<TodoChildBean> todoListObject) {
        if (todoListObject != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove inside a for-each would throw.
            Iterator<TodoChildBean> iterator = todoListObject.iterator();
            while (iterator.hasNext()){
                TodoChildBean item = iterator.next();
                // TextUtils.isEmpty is true for both null and "", e.g. items with desc "milk", ""
                // and null leave only "milk" to be serialized.
                if (TextUtils.isEmpty(item.desc)) {
                    iterator.remove();
                }
            }
            this.todoList = JsonUtils.listToJson(todoListObject);
        } else {
            this.todoList = null;
        }
    }

    public static class ToDoListEntityBuilder {
        public String title;
        public List<TodoChildBean> todoItems;

        public ToDoListEntityBuilder withTitle(String title) {
            this.title = title;
            return ToDoListEntityBuilder.this;
        }

        public ToDoListEntityBuilder withTodoItems(List<TodoChildBean> todoItems) {
            this.todoItems = todoItems;
            return ToDoListEntityBuilder.this;
        }


        public ToDoListEntity build() {
            ToDoListEntity entity = new ToDoListEntity();
            entity.setTitle(title);
            entity.setTodoList(null);
            entity.setTodoStatus(false);
            entity.setTodoListObject(todoItems);
            return entity;
        }
    }

}
