/*
 * Festival-card version of the base sync flow, kept as one lazily created instance. It reads and
 * writes the festival DAO from the shared database and posts uploads to the holiday endpoint. It
 * keeps the data tag and next token under two default MMKV keys. Registered listeners hear of each
 * change, and static helpers read festival subsets straight from the DAO.
 */
package app.notepad.festival;

import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.tencent.mmkv.MMKV;

import app.calendar.api.CalendarApi;
import app.notepad.base.BaseNotepadPresenter;
import app.notepad.dao.BaseNotepadDao;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: festival data presenter
 */
public class FestivalPresenter extends BaseNotepadPresenter<FestivalEntity> {

    /**
     * Listeners are added to this list directly. notifyDataChanged iterates it, so changing the
     * list inside onDataChanged throws ConcurrentModificationException.
     */
    public List<FestivalDataListener> listeners = new ArrayList<>();

    public static volatile FestivalPresenter instance;

    /**
     * Double-checked locking; because instance is volatile, the second null check sees a fully
     * built object.
     */
    public static FestivalPresenter getInstance() {
        if (null == instance) {
            synchronized (FestivalPresenter.class) {
                if (null == instance) {
                    instance = new FestivalPresenter();
                }
            }
        }
        return instance;
    }

    @Override
    public BaseNotepadDao<FestivalEntity> getDao() {
        return NotepadDatabase.getInstance().festivalDao();
    }

    @Override
    public int getDataTag() {
        // Gives 0 when the key is absent or MMKV throws.
        int dataTag = 0;
        try {
            dataTag = MMKV.defaultMMKV().decodeInt("kv_key_festival_data_tag", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataTag;
    }

    @Override
    public String getNextToken() {
        // An absent key gives an empty string; the result is null only when MMKV throws.
        String nextToken = null;
        try {
            nextToken = MMKV.defaultMMKV().decodeString("kv_key_festival_next_token", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return nextToken;
    }

    @Override
    public void notifyDataChanged() {
        if (null != listeners) {
            for (FestivalDataListener dataListener : listeners) {
                dataListener.onDataChanged();
            }
        }
    }

    @Override
    public List<FestivalEntity> getLocalList() {
        return NotepadDatabase.getInstance().festivalDao().getAllFestivals();
    }

    @Override
    public void setDataTag(int tag) {
        MMKV.defaultMMKV().encode("kv_key_festival_data_tag", tag);
    }

    @Override
    public void setNextToken(String nextToken) {
        // A null token removes the key, so the next getNextToken returns an empty string rather
        // than a stale token.
        if (null != nextToken) {
            MMKV.defaultMMKV().encode("kv_key_festival_next_token", nextToken);
        } else {
            MMKV.defaultMMKV().remove("kv_key_festival_next_token");
        }
    }

    @Override
    public Observable<List<FestivalEntity>> observeLocalData() {
        // fromCallable reads the table once per subscription, so each upload sends one snapshot.
        return Observable.fromCallable(() -> NotepadDatabase.getInstance().festivalDao().getAllFestivals());
    }

    @Override
    public void fetchRemoteData(String data) {
        // The reply bean in response.data goes to handleSyncResponse on the main thread, and that
        // method moves the work back to io. Request errors go to LoadErrorConsumer.
        CalendarApi.CalendarApiHolder.getInstance().getApi().fetchFestivals(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleSyncResponse(response.data);
                }, LoadErrorConsumer.INSTANCE);
    }

    /**
     * Static helpers query the DAO on the calling thread, outside the sync flow, and return raw
     * lists.
     */
    public static List queryAll() throws Exception {
        return NotepadDatabase.getInstance().festivalDao().getAllFestivals();
    }

    // festival_type 0
    public static List queryBirthday() throws Exception {
        return NotepadDatabase.getInstance().festivalDao().getSolarFestivals();
    }

    // festival_type 1
    public static List queryMemory() throws Exception {
        return NotepadDatabase.getInstance().festivalDao().getLunarFestivals();
    }

    public static List queryDeleted() throws Exception {
        return NotepadDatabase.getInstance().festivalDao().getDeletedFestivals();
    }

    // festival_type 2
    public static List queryCountdown() throws Exception {
        return NotepadDatabase.getInstance().festivalDao().getCustomFestivals();
    }
}
