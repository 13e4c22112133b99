/*
 * Keeps a table of notepad-style entities in step with a server; subclasses supply the DAO, stored
 * sync state, listeners and the network call. Local edits stamp each entity's status (addEntity 1,
 * updateEntity 2, deleteEntities 3). For a logged-in user they then call uploadLocalData, which
 * packs every local row with the stored data tag and next token, turns it into JSON, encrypts it
 * with AesCodec and passes the string to fetchRemoteData. A subclass hands the server reply to
 * handleSyncResponse, which applies remote rows, saves the new tag and token, and settles pending
 * local statuses.
 */
package app.notepad.base;

import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.module.base.NotepadBaseRequestBean;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.crypto.aes.AesCodec;
import app.info.JsonUtils;
import app.notepad.dao.BaseNotepadDao;
import app.user.UserManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: base notepad data presenter
 */
public abstract class BaseNotepadPresenter<T extends BaseNotepadEntity> {

    /**
     * DAO for the entity table; every local read and write in this class goes through it.
     */
    public abstract BaseNotepadDao<T> getDao();

    /**
     * 通知数据发生变更
     */
    public abstract void notifyDataChanged();

    /**
     * 数据标识位：增量同步使用
     *
     * @return dataTag
     */
    public abstract int getDataTag();

    /**
     * Token saved from the last response and sent back with each upload, next to the data tag.
     */
    public abstract String getNextToken();

    /**
     * 查询本地数据集合
     *
     * @return observable
     */
    public abstract Observable<List<T>> observeLocalData();

    /**
     * Synchronous read of all local rows; handleSyncResponse calls it on the io thread.
     */
    public abstract List<T> getLocalList();

    /**
     * 网络拉取数据
     *
     * @param localData 本地数据请求体字符串
     */
    public abstract void fetchRemoteData(String localData);

    /**
     * 设置数据下标位：增量同步使用
     *
     * @param tag
     */
    public abstract void setDataTag(int tag);

    /**
     * Receives the token from each response so the next upload can send it.
     */
    public abstract void setNextToken(String nextToken);

    /**
     * 插入数据体
     *
     * @param t
     */
    public void addEntity(T t) {
        // Status 1 marks the row as new and pending upload. The timestamp is set before the insert
        // so the stored row carries it.
        t.setDataStatus(1);
        t.setCreateTime(System.currentTimeMillis());
        // The insert is the same in both branches and runs on the caller's thread; only a
        // logged-in user also uploads. notifyDataChanged fires right after the insert, without
        // waiting for the upload.
        if (UserManager.INSTANCE.isLoggedIn()) {
            getDao().insert(t);
            uploadLocalData();
        } else {
            getDao().insert(t);
        }
        notifyDataChanged();
    }

    /**
     * 删除数据集合
     *
     * @param list
     */
    public void deleteEntities(List<T> list) {
        // When logged in, rows are kept with status 3 so the next upload tells the server about
        // them; they are removed locally once handleSyncResponse runs. When logged out, they are
        // deleted at once, since nothing is uploaded.
        if (UserManager.INSTANCE.isLoggedIn()) {
            // fromArray(list) emits the whole list as one item, so map runs once, on the io
            // thread.
            Observable.fromArray(list)
                    .map(new Function<List<T>, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull List<T> dataList) throws Throwable {
                            for (BaseNotepadEntity entity : dataList) {
                                entity.setDataStatus(3);
                            }
                            getDao().updateAll(dataList);
                            return true;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Throwable {
                            // The upload reads rows after updateAll has finished, so the status-3
                            // rows are in the snapshot it sends.
                            uploadLocalData();
                            notifyDataChanged();
                        }

                    }, DeleteErrorConsumer.INSTANCE);
        } else {
            Observable.fromArray(list)
                    .map(new Function<List<T>, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull List<T> dataList) throws Throwable {
                            getDao().deleteAll(dataList);
                            return true;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Throwable {
                            notifyDataChanged();
                        }

                    }, InsertErrorConsumer.INSTANCE);
        }
    }

    /**
     * 修改数据体
     *
     * @param t
     */
    public void updateEntity(T t) {
        // Status 2 marks a pending edit. Unlike addEntity, createTime is left alone and only
        // updateTime changes.
        t.setDataStatus(2);
        t.setUpdateTime(System.currentTimeMillis());
        if (UserManager.INSTANCE.isLoggedIn()) {
            getDao().update(t);
            uploadLocalData();
        } else {
            getDao().update(t);
        }
        notifyDataChanged();
    }

    /**
     * 上传数据
     */
    public void uploadLocalData() {
        // Each list emitted by observeLocalData becomes one request: it is serialized and
        // encrypted on the io thread, then handed to fetchRemoteData on the main thread.
        observeLocalData()
                .map(new Function<List<T>, String>() {
                    @Override
                    public String apply(List<T> list) throws Exception {
                        NotepadBaseRequestBean<T> bean = new NotepadBaseRequestBean();
                        bean.setDataTag(getDataTag());
                        bean.setNextToken(getNextToken());
                        bean.setData(list);
                        // The JSON is encrypted with AesCodec, and the result is the string
                        // fetchRemoteData sends.
                        return AesCodec.encrypt(JsonUtils.toJsonString(bean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Throwable {
                        fetchRemoteData(data);
                    }
                }, ProcessErrorConsumer.INSTANCE);
    }

    /**
     * 处理数据
     */
    public void handleSyncResponse(NotepadBaseResponseBean<T> responseBean) {
        Observable.just(responseBean)
                .map(new Function<NotepadBaseResponseBean<T>, Boolean>() {
                    @Override
                    public Boolean apply(NotepadBaseResponseBean<T> tBaseResponseBean) throws Throwable {
                        final String nextToken = tBaseResponseBean.getNextToken();
                        final int dataTag = tBaseResponseBean.getDataTag();
                        final List<T> list = tBaseResponseBean.getData();
                        boolean hasUpdate = false;
                        // A null list skips only the remote apply step; the tag and token are
                        // still stored and local statuses still settled below.
                        if (null != list) {
                            List<T> deleteList = new ArrayList();
                            List<T> addList = new ArrayList();
                            for (BaseNotepadEntity entity : list) {
                                // Remote status 3 means delete. Any other status is stored locally
                                // as 0 (already synced), so the row is not uploaded again as a
                                // change.
                                if (entity.getDataStatus() == 3) {
                                    deleteList.add((T) entity);
                                } else {
                                    entity.setDataStatus(0);
                                    addList.add((T) entity);
                                }
                            }
                            if (deleteList.size() > 0) {
                                getDao().deleteAll(deleteList);
                            }
                            if (addList.size() > 0) {
                                getDao().insert(addList);
                            }
                        }
                        // Saved after the remote rows are applied, so the next upload sends the
                        // new tag and token.
                        setDataTag(dataTag);
                        setNextToken(nextToken);
                        // Rows are re-read after the remote apply. Pending edits (2) become 0 and
                        // pending deletes (3) are removed, as this response answers the upload
                        // that carried them. Rows in any other status are left unchanged.
                        List<T> localList = getLocalList();
                        List<T> updateList = new ArrayList<>();
                        List<T> deleteList = new ArrayList<>();
                        for (T t : localList) {
                            if (t.getDataStatus() == 2) {
                                t.setDataStatus(0);
                                updateList.add(t);
                            } else if (t.getDataStatus() == 3) {
                                deleteList.add(t);
                            }
                        }
                        // Both calls run even when the lists are empty.
                        getDao().updateAll(updateList);
                        getDao().deleteAll(deleteList);
                        // The result counts only rows sent by the server. For example, an empty or
                        // null list gives false, so there is no notification even if local
                        // statuses were settled.
                        if (null != list) {
                            if (list.size() > 0) {
                                hasUpdate = true;
                            }
                        }
                        return hasUpdate;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Throwable {
                        if (result) {
                            notifyDataChanged();
                        }
                    }

                }, QueryErrorConsumer.INSTANCE);
    }
}
