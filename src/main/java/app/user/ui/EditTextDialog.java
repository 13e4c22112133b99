/*
 * Shows a dialog with a title, an edit field, confirm and cancel buttons and a clear icon. Callers
 * set the public text fields and callbacks before the dialog is first created. onCreate then
 * inflates the layout, binds the views and copies each non-empty text into them. It also attaches
 * the four listener classes, each of which holds this dialog and reads its fields when an event
 * fires.
 */
package app.user.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_base.R;

public class EditTextDialog extends Dialog {
    /**
     * These are read once in onCreate. A null or empty value keeps the layout's own text, and a
     * change made after creation is not copied to the views.
     */
    public String title;
    public String content;
    public String hint;
    public String confirmText;
    public String cancelText;

    /**
     * These are bound in onCreate and are null before it, so listeners and callers can use them
     * only after the dialog has been created.
     */
    public TextView titleView;
    public EditText editText;
    public Button cancelButton;
    public Button confirmButton;
    public ImageView clearIcon;

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    /**
     * Both are optional and the button listeners read them at click time, so they can be assigned
     * after the dialog is shown.
     */
    public OnConfirmListener confirmCallback;
    public View.OnClickListener cancelListener;

    public EditTextDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_dialog_edittext);
        titleView = findViewById(R.id.tv_title);
        editText = findViewById(R.id.et_text);
        cancelButton = findViewById(R.id.bt_cancel);
        confirmButton = findViewById(R.id.bt_confirm);
        clearIcon = findViewById(R.id.img_clear);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        // Sets the clear icon's starting visibility from the text filled in above: content "abc"
        // makes it visible, while null or empty content hides it.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(new EditDialogConfirmListener(this));

        cancelButton.setOnClickListener(new EditDialogCancelListener(this));

        clearIcon.setOnClickListener(new EditDialogClearListener(this));

        editText.addTextChangedListener(new EditDialogTextWatcher(this));
    }
}
