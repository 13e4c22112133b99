/*
 * Swallows any error given to it. The shared INSTANCE is passed as the onError handler when
 * fetching notes, so failed requests end silently.
 */
package notepad.data;

import io.reactivex.rxjava3.functions.Consumer;

public final class NotepadIgnoreErrorConsumer implements Consumer<Throwable> {
    public static final NotepadIgnoreErrorConsumer INSTANCE = new NotepadIgnoreErrorConsumer();
    private NotepadIgnoreErrorConsumer() {}

    @Override
    public final void accept(Throwable throwable) throws Throwable {
        // 忽略错误
    }
}
