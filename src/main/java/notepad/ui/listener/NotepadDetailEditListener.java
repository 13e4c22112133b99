/*
 * Opens the editor route /notepad/notepadEdit with the detail screen's entity as the serializable
 * "entity" extra, then finishes the detail activity.
 */
package notepad.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.NotepadDetailActivity;

public class NotepadDetailEditListener implements View.OnClickListener {
    public final NotepadDetailActivity activity;

    public NotepadDetailEditListener(NotepadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The entity is read at click time, so the editor gets whatever the activity holds now.
        // Finishing afterwards drops the detail screen from the back stack.
        NotepadEntity entity = activity.entity;
        ARouter.getInstance().build("/notepad/notepadEdit")
                .withSerializable("entity", entity)
                .navigation();
        activity.finish();
    }
}
