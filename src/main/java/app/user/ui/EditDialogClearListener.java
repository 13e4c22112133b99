/*
 * Handles the clear icon of EditTextDialog by setting the dialog's edit field to an empty string.
 */
package app.user.ui;

import android.view.View;

public class EditDialogClearListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditDialogClearListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.editText.setText("");
    }
}
