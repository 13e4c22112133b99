/*
 * Keeps in-memory lists of notepads and festivals that are reloaded whenever a data source reports
 * a change. Construction registers the object as a listener with the notepad repository, the
 * festival presenter and the to-do repository, and their callbacks start one of three loads. Each
 * load runs its query on the RxJava io scheduler and delivers the result on the Android main
 * thread, where it replaces a public field. Load errors go to consumers that ignore them, so a
 * failed load leaves the previous list in place.
 */
package app.notes.data;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;

import app.notepad.festival.FestivalDataListener;
import app.notepad.festival.FestivalPresenter;
import notepad.data.NotepadDataChangeListener;
import notepad.data.NotepadRepository;
import todo.data.ToDoDataChangeListener;
import todo.data.ToDoRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NotepadDataManager implements NotepadDataChangeListener, FestivalDataListener, ToDoDataChangeListener {

    /**
     * Null until the first successful load; after that it is written only on the main thread, each
     * time with a whole new list.
     */
    public List<NotepadEntity> notepads; // 所有便签
    public List<FestivalEntity> festivals; // 所有节日

    /**
     * Volatile so that the double-checked locking in getInstance never hands a partly built object
     * to another thread.
     */
    public static volatile NotepadDataManager instance;

    public static NotepadDataManager getInstance() {
        if (instance == null) {
            synchronized (NotepadDataManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new NotepadDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction appends the new object to all three listener lists, first creating any
     * list that is still null.
     */
    public NotepadDataManager() {
        // 向三个数据源注册监听
        NotepadRepository notepadRepository = NotepadRepository.getInstance();
        if (notepadRepository.listeners == null) {
            notepadRepository.listeners = new ArrayList<>();
        }
        notepadRepository.listeners.add(this);
        FestivalPresenter festivalPresenter = FestivalPresenter.getInstance();
        if (festivalPresenter.listeners == null) {
            festivalPresenter.listeners = new ArrayList<>();
        }
        festivalPresenter.listeners.add(this);
        ToDoRepository toDoRepository = ToDoRepository.getInstance();
        if (toDoRepository.listeners == null) {
            toDoRepository.listeners = new ArrayList<>();
        }
        toDoRepository.listeners.add(this);
    }

    @Override
    public void onNotepadDataChanged() {
        loadNotepads();
    }

    @Override
    public void onDataChanged() {
        loadFestivals();
    }

    public void onFestivalsChanged() {
        refreshFestivals();
    }

    public final void loadNotepads() {
        Observable.fromCallable(new Callable<List<NotepadEntity>>() {
            @Override
            public List<NotepadEntity> call() throws Exception {
                return NotepadRepository.getInstance().getAllEntities();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NotepadEntity>>() {
                    @Override
                    public void accept(List<NotepadEntity> notepadEntities) throws Throwable {
                        // The reference is swapped whole rather than merged, so code reading it on
                        // the main thread sees either the old list or the new one.
                        notepads = notepadEntities;
                    }
                }, NotepadLoadErrorConsumer.INSTANCE);
    }

    public final void loadFestivals() {
        Observable.fromCallable(new Callable<List<FestivalEntity>>() {
            @Override
            public List<FestivalEntity> call() throws Exception {
                // Every festival not marked deleted (data_status != 3).
                return FestivalPresenter.getInstance().queryAll();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FestivalEntity>>() {
                    @Override
                    public void accept(List<FestivalEntity> festivalEntities) throws Throwable {
                        festivals = festivalEntities;
                    }
                }, FestivalLoadErrorConsumer.INSTANCE);
    }

    public final void refreshFestivals() {
        Observable.fromCallable(new Callable<List<?>>() {
            @Override
            public List<?> call() throws Exception {
                // The to-do list is fetched but accept drops the result, so this call only runs
                // the query.
                return ToDoRepository.getInstance().getAllToDos();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> toDoEntities) throws Throwable {
                        // 待办数据加载完成后不做处理
                    }
                }, ToDoLoadErrorConsumer.INSTANCE);
    }
}
