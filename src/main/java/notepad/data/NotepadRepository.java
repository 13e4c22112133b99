/*
 * Supplies the notepad hooks for the inherited BaseNotepadPresenter sync: the note DAO from
 * NotepadDatabase, the notes from getNotesWithStatus as local data, and a data tag and paging
 * token kept in MMKV under notepad keys. fetchRemoteData requests a page of notes from the
 * calendar API off the main thread and hands the response body to the inherited handleSyncResponse
 * on the main thread. notifyDataChanged fans out to every registered NotepadDataChangeListener.
 * One shared instance is reached through getInstance.
 */
package notepad.data;

import app.calendar.api.CalendarApi;
import app.notepad.dao.BaseNotepadDao;
import app.notepad.base.BaseNotepadPresenter;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotepadRepository extends BaseNotepadPresenter<NotepadEntity> {
    public static volatile NotepadRepository instance;
    /**
     * Called in list order by notifyDataChanged, and a listener added twice is called twice. A
     * listener must not add or remove entries during its callback, because the for-each over an
     * ArrayList would then throw ConcurrentModificationException.
     */
    public List<NotepadDataChangeListener> listeners = new ArrayList<>();

    /**
     * Double-checked lazy creation; the field is volatile, so other threads see a fully built
     * instance.
     */
    public static NotepadRepository getInstance() {
        if (instance == null) {
            synchronized (NotepadRepository.class) {
                // Second check under the lock. A thread that waited while another thread created
                // the instance finds it already set and does not build a second one.
                if (instance == null) {
                    instance = new NotepadRepository();
                }
            }
        }
        return instance;
    }

    // 获取所有记事本
    public static List<NotepadEntity> getAllEntities() throws Exception {
        // Static, so it needs no singleton. It runs getActiveNotes, a different query from the
        // getNotesWithStatus list behind getLocalList and observeLocalData.
        return NotepadDatabase.getInstance().notepadDao().getActiveNotes();
    }

    @Override
    public BaseNotepadDao<NotepadEntity> getDao() {
        return NotepadDatabase.getInstance().notepadDao();
    }

    /**
     * Yields 0 both when the key was never written and when reading MMKV throws.
     */
    @Override
    public int getDataTag() {
        int dataTag = 0;
        try {
            dataTag = MMKV.defaultMMKV().decodeInt("kv_key_notepad_data_tag", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataTag;
    }

    /**
     * Yields "" when no token is stored, and null only if reading MMKV throws.
     */
    @Override
    public String getNextToken() {
        String nextToken = null;
        try {
            nextToken = MMKV.defaultMMKV().decodeString("kv_key_notepad_next_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextToken;
    }

    @Override
    public void notifyDataChanged() {
        if (listeners != null) {
            for (NotepadDataChangeListener listener : listeners) {
                listener.onNotepadDataChanged();
            }
        }
    }

    @Override
    public List<NotepadEntity> getLocalList() {
        return NotepadDatabase.getInstance().notepadDao().getNotesWithStatus();
    }

    @Override
    public void setDataTag(int dataTag) {
        MMKV.defaultMMKV().encode("kv_key_notepad_data_tag", dataTag);
    }

    /**
     * A null token removes the key instead of storing it, so the next getNextToken returns "".
     */
    @Override
    public void setNextToken(String nextToken) {
        if (nextToken != null) {
            MMKV.defaultMMKV().encode("kv_key_notepad_next_token", nextToken);
        } else {
            MMKV.defaultMMKV().remove("kv_key_notepad_next_token");
        }
    }

    /**
     * fromCallable defers the query until subscription and reruns it on each subscribe, on the
     * subscriber's scheduler. A query exception reaches the subscriber's onError.
     */
    @Override
    public Observable<List<NotepadEntity>> observeLocalData() {
        // 从本地数据库获取记事本列表
        return Observable.fromCallable(() -> NotepadDatabase.getInstance().notepadDao().getNotesWithStatus());
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * data.data is cast to NotepadBaseResponseBean for handleSyncResponse. A network error or a
     * failure inside that lambda goes to the ignore-errors consumer and is dropped.
     */
    @Override
    public void fetchRemoteData(String nextToken) {
        // 从远程接口获取记事本数据
        CalendarApi.CalendarApiHolder.getInstance().getApi().fetchNotepads(nextToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleSyncResponse((NotepadBaseResponseBean) data.data), NotepadIgnoreErrorConsumer.INSTANCE);
    }
}
