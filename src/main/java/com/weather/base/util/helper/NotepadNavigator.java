package com.weather.base.util.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.ToDoListEntity;

/**
 * Opens the notepad and to-do create screens through their ARouter paths.
 */
public class NotepadNavigator {

    public static void startCreate() {
        ARouter.getInstance().build("/notepad/notepadCreate").navigation();
    }

    /**
     * A null entity opens an empty new to-do list; an entity opens that list for editing.
     */
    public static void startCreateWith(ToDoListEntity entity) {
        ARouter.getInstance().build("/notepad/toDoListCreate")
                .withSerializable("entity", entity)
                .navigation();
    }
}
