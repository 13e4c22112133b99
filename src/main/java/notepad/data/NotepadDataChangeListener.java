/*
 * Callback contract that NotepadRepository.notifyDataChanged invokes on each registered listener.
 */
package notepad.data;

public interface NotepadDataChangeListener {
    void onNotepadDataChanged(); // 数据变更时调用
}
