/*
 * Shared error handler for the logged-in delete in BaseNotepadPresenter; its accept body is empty,
 * so the error is dropped.
 */
package app.notepad.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 删除异常
 */
public final class DeleteErrorConsumer implements Consumer<Throwable> {

    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    private DeleteErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {

    }
}
