/*
 * Deletes the notes selected on the list screen by passing their entities to
 * NotepadRepository.deleteEntities, then calling adapter.deleteSelected.
 */
package notepad.ui.listener;

import android.view.View;

import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;
import com.lanberia.notepad.module.notepad.ui.adapter.NotepadListAdapter;

import notepad.data.NotepadRepository;

import java.util.ArrayList;
import java.util.List;

public class NotepadListDeleteListener implements View.OnClickListener {
    public final NotepadListActivity activity;

    public NotepadListDeleteListener(NotepadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 批量删除选中的记事本
        List<NotepadEntity> entities = new ArrayList<>();
        // Selected items with no entity are skipped. A null selection yields an empty list, which
        // is still passed to deleteEntities.
        List<NotepadListAdapter.ListItem> items = activity.adapter.selectedItems;
        if (items != null) {
            for (NotepadListAdapter.ListItem item : items) {
                if (item.entity != null) {
                    entities.add(item.entity);
                }
            }
        }
        // The entities are gathered before adapter.deleteSelected runs, so the list matches the
        // selection as it stood at the click.
        NotepadRepository.getInstance().deleteEntities(entities);
        this.activity.adapter.deleteSelected();
    }
}
