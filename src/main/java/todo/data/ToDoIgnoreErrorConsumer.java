package todo.data;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Drops every error it receives. The single INSTANCE is the onError handler for to-do fetches, so
 * failures end quietly.
 */
public final class ToDoIgnoreErrorConsumer implements Consumer<Throwable> {
    public static final ToDoIgnoreErrorConsumer INSTANCE = new ToDoIgnoreErrorConsumer();
    private ToDoIgnoreErrorConsumer() {}

    @Override
    public final void accept(Throwable throwable) throws Throwable {
        // 忽略错误
    }
}
