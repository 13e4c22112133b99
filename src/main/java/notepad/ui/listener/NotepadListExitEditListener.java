/*
 * Title-bar right-button handler that calls the static NotepadListActivity.refreshEditMode with
 * the activity it holds.
 */
package notepad.ui.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;

public class NotepadListExitEditListener implements TitleBar.RightButtonListener {
    public final NotepadListActivity activity;

    public NotepadListExitEditListener(NotepadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        NotepadListActivity.refreshEditMode(activity);
    }
}
