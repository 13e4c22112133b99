/*
 * Shows a dialog with one message and a single button. The text passed to the constructor is set
 * on tv_content when onCreate runs, and tapping tv_cancel dismisses the dialog.
 */
package app.pray.god.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.R;

public class PrayGodTipsDialog extends Dialog {

    public String message;

    public TextView contentView;
    public TextView cancelView;

    public PrayGodTipsDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_dialog_god_tips);
        // Removes the default window background so the layout's own shape is what appears.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);

        contentView.setText(message);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
