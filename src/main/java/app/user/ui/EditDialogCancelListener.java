/*
 * Handles the cancel button of EditTextDialog: it runs the dialog's optional cancel listener with
 * the clicked view, then dismisses the dialog whether or not that listener was set.
 */
package app.user.ui;

import android.view.View;

public class EditDialogCancelListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditDialogCancelListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(v);
        }
        dialog.dismiss();
    }
}
