/*
 * Event bus built on one RxJava PublishSubject. register subscribes a consumer to events of a
 * given type and files the resulting disposable under the subscriber object. unregister disposes
 * everything filed under that subscriber. Consumers run on the main thread, and a PublishSubject
 * delivers only events emitted after the consumer subscribed.
 */
package d.w.e.rx;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    /**
     * Static, so every bus instance shares this one map keyed by subscriber object.
     */
    public static ConcurrentHashMap<Object, List<CompositeDisposable>> subscriptions = new ConcurrentHashMap<>();
    public final PublishSubject<Object> subject = PublishSubject.create();
    public static RxBus instance = null;
    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * ofType passes events that are instances of eventType, subclasses included. Each call adds
     * its own subscription, so registering the same consumer twice runs it twice per event until
     * unregister.
     */
    public <T> void register(@NonNull Object subscriber, Class<T> eventType, @NonNull Consumer<T> consumer) {
        Disposable disposable = subject.ofType(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);

        CompositeDisposable compositeDisposable = new CompositeDisposable(disposable);

        List<CompositeDisposable> disposableList = subscriptions.get(subscriber);
        if (disposableList == null) {
            disposableList = new ArrayList<>();
        }
        disposableList.add(compositeDisposable);
        subscriptions.put(subscriber, disposableList);
    }

    /**
     * Removing the entry first means a second call for the same subscriber finds nothing and
     * returns early.
     */
    public void unregister(@NonNull Object subscriber) {
        List<CompositeDisposable> disposableList = subscriptions.remove(subscriber);
        if (disposableList == null || disposableList.size() <= 0) {
            return;
        }

        for (CompositeDisposable compositeDisposable : disposableList) {
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
            }
        }
    }
}
