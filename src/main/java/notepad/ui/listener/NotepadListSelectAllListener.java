/*
 * Select-all button handler that calls adapter.selectAll, then sets the button label from the
 * adapter's resulting state.
 */
package notepad.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;

public class NotepadListSelectAllListener implements View.OnClickListener {
    public final NotepadListActivity activity;

    public NotepadListSelectAllListener(NotepadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter != null) {
            activity.adapter.selectAll();

            // The label follows isAllSelected() after the call: "取消全选" (deselect all) when it is
            // true, otherwise "全选" (select all). With a null adapter nothing happens.
            if (activity.adapter.isAllSelected()) {
                activity.allView.setText("取消全选");
            } else {
                activity.allView.setText("全选");
            }
        }
    }
}
