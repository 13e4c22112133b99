/*
 * Keeps the select-all label in step with the note list adapter after each selection change.
 */
package notepad.ui.listener;

import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;

public class NotepadListSelectionListener implements BaseNotepadEditAdapter.OnSelectionChangeListener {
    public final NotepadListActivity activity;

    public NotepadListSelectionListener(NotepadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Object item, boolean isSelected) {
        // Both arguments are ignored. The label is recomputed from isAllSelected(), the same rule
        // NotepadListSelectAllListener uses, and the adapter must be non-null here.
        if (activity.adapter.isAllSelected()) {
            activity.allView.setText("取消全选");
        } else {
            activity.allView.setText("全选");
        }
    }
}
