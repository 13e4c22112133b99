/*
 * Shows a dialog with an optional title, message and button. Each part is read from a public field
 * when onCreate runs, and a null field hides its view. The fields therefore have to be set before
 * the dialog is first shown; changing them afterwards does not update the views. A button tap
 * calls the optional listener and then dismisses the dialog.
 */
package weather.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.R;

public class VipTipDialog extends Dialog {

    public String title;
    public String content;
    public String buttonText;
    public ButtonClickListener clickListener;

    public VipTipDialog(@NonNull Context context) {
        // Applies the vip_tip_dialog style resource as the dialog's theme.
        super(context, R.style.vip_tip_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_tip);

        final TextView tvTitle = findViewById(R.id.tv_title);
        final TextView tvContent = findViewById(R.id.tv_content);
        final TextView tvButton = findViewById(R.id.tv_button);

        // Only null hides a view; an empty string still shows it, just without text.
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (content != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (buttonText != null) {
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(buttonText);
        } else {
            tvButton.setVisibility(View.GONE);
        }

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                // The dialog is dismissed after the callback runs, whether or not a listener was
                // set.
                dismiss();
            }
        });
    }

    public interface ButtonClickListener {
        void onConfirm();
    }
}
