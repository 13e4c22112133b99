package todo.data;

/**
 * Callback the to-do repository fires after its data changes.
 */
public interface ToDoDataChangeListener {
    void onDataChanged(); // 数据变更时调用
}
