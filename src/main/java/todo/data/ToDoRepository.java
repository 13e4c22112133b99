package todo.data;

import app.calendar.api.CalendarApi;
import app.notepad.dao.BaseNotepadDao;
import app.notepad.base.BaseNotepadPresenter;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ToDoRepository extends BaseNotepadPresenter<ToDoListEntity> {
    public static volatile ToDoRepository instance;
    /**
     * Iterated in insertion order by notifyDataChanged. Changing the list from inside a callback
     * would make the ArrayList iterator throw ConcurrentModificationException.
     */
    public List<ToDoDataChangeListener> listeners = new ArrayList<>();

    /**
     * Double-checked lazy creation with a volatile field.
     */
    public static ToDoRepository getInstance() {
        if (instance == null) {
            synchronized (ToDoRepository.class) {
                // Rechecked under the lock, so two threads racing past the first check still
                // create only one repository.
                if (instance == null) {
                    instance = new ToDoRepository();
                }
            }
        }
        return instance;
    }

    // 获取所有待办
    public static List<ToDoListEntity> getAllToDos() throws Exception {
        // Static and independent of the singleton. It uses getActiveToDoLists, not the
        // getChangedToDoLists query behind the sync hooks.
        return NotepadDatabase.getInstance().toDoListDao().getActiveToDoLists();
    }

    @Override
    public BaseNotepadDao<ToDoListEntity> getDao() {
        return NotepadDatabase.getInstance().toDoListDao();
    }

    /**
     * Falls back to 0 when the key is missing or when reading MMKV throws.
     */
    @Override
    public int getDataTag() {
        int dataTag = 0;
        try {
            dataTag = MMKV.defaultMMKV().decodeInt("kv_key_todo_data_tag", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataTag;
    }

    /**
     * Gives "" when the key is absent, for example after setNextToken(null), and null only when
     * the MMKV read throws.
     */
    @Override
    public String getNextToken() {
        String nextToken = null;
        try {
            nextToken = MMKV.defaultMMKV().decodeString("kv_key_todo_next_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextToken;
    }

    @Override
    public void notifyDataChanged() {
        if (listeners != null) {
            for (ToDoDataChangeListener listener : listeners) {
                listener.onDataChanged();
            }
        }
    }

    @Override
    public List<ToDoListEntity> getLocalList() {
        return NotepadDatabase.getInstance().toDoListDao().getChangedToDoLists();
    }

    @Override
    public void setDataTag(int dataTag) {
        MMKV.defaultMMKV().encode("kv_key_todo_data_tag", dataTag);
    }

    @Override
    public void setNextToken(String nextToken) {
        if (nextToken != null) {
            MMKV.defaultMMKV().encode("kv_key_todo_next_token", nextToken);
        } else {
            MMKV.defaultMMKV().remove("kv_key_todo_next_token");
        }
    }

    /**
     * The query runs lazily at each subscription, on whichever scheduler the subscriber uses, and
     * any exception it throws reaches onError.
     */
    @Override
    public Observable<List<ToDoListEntity>> observeLocalData() {
        // 从本地数据库获取待办列表
        return Observable.fromCallable(() -> NotepadDatabase.getInstance().toDoListDao().getChangedToDoLists());
    }

    @Override
    public void fetchRemoteData(String nextToken) {
        // 从远程接口获取待办数据
        CalendarApi.CalendarApiHolder.getInstance().getApi().fetchTodoList(nextToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleSyncResponse((NotepadBaseResponseBean) data.data), ToDoIgnoreErrorConsumer.INSTANCE);
    }

}
