/*
 * Handles the confirm button of EditTextDialog: it reads the field's text at click time, hands it
 * to the optional confirm callback, then dismisses the dialog whether or not a callback was set.
 */
package app.user.ui;

import android.view.View;

public class EditDialogConfirmListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditDialogConfirmListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmCallback != null) {
            String editText = dialog.editText.getText().toString();
            dialog.confirmCallback.onConfirm(editText);
        }
        dialog.dismiss();
    }
}
