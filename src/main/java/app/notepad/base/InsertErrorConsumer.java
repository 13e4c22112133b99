/*
 * Shared error handler for the logged-out delete in BaseNotepadPresenter; its accept body is
 * empty, so the error is dropped.
 */
package app.notepad.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 本地删除异常
 */
public final class InsertErrorConsumer implements Consumer<Throwable> {

    public static final InsertErrorConsumer INSTANCE = new InsertErrorConsumer();

    private InsertErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {

    }
}
