/*
 * Swallows errors from the notepad load in NotepadDataManager, so a failed query neither crashes
 * nor changes the notepads list.
 */
package app.notes.data;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 静默错误处理Consumer
 * 用于处理RxJava中的错误，但不执行任何操作
 */
public final class NotepadLoadErrorConsumer implements Consumer {
    public static final NotepadLoadErrorConsumer INSTANCE = new NotepadLoadErrorConsumer();
    
    private NotepadLoadErrorConsumer() {}
    
    @Override
    public final void accept(Object o) {
        // 不执行任何操作，静默处理错误
    }
}
