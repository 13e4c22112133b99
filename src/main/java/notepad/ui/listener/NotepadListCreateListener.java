/*
 * Click handler that starts note creation through NotepadNavigator.startCreate. The activity
 * passed to the constructor is not used.
 */
package notepad.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;

import com.weather.base.util.helper.NotepadNavigator;

public class NotepadListCreateListener implements View.OnClickListener {
    public NotepadListCreateListener(NotepadListActivity activity) {
    }

    @Override
    public void onClick(View v) {
        NotepadNavigator.startCreate();
    }
}
