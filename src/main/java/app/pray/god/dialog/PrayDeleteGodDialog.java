/*
 * Shows a confirmation dialog for removing a god. onCreate builds a sentence that starts from
 * godName and colors its warning clause red, then wires two buttons. Cancel only dismisses the
 * dialog. Confirm dismisses it and, when callback is set, asks PrayGodDetailActivity to delete
 * using the activity held by that callback. Both fields are read in onCreate, so they must be set
 * before the dialog is first shown.
 */
package app.pray.god.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

import app.init.SdkBootstrapApplication;
import app.pray.god.listener.DetailCallbackImpl;
import ui.util.StringUtils;

public class PrayDeleteGodDialog extends Dialog {

    public String godName;

    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;

    public interface DeleteGodCallback {

    }

    /**
     * Null by default, and while null the confirm button only closes the dialog. It must be a
     * DetailCallbackImpl, because confirm casts it to reach its activity.
     */
    public PrayDeleteGodDialog.DeleteGodCallback callback;

    public PrayDeleteGodDialog(@NonNull Context context, String godName) {
        super(context);
        this.godName = godName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_dialog_del_god);
        // Clears the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_del_god);

        // The sentence warns that the incense and wishes under this god will be cleared, and that
        // the god can be invited again later.
        String content = StringUtils.appendTwoStrings(StringUtils.newBuilder(""), godName, "回天，此神明下供奉的信香和许下的心愿将清空。后续您仍可在请神页继续恭请此神明");
        String tip = "供奉的信香和许下的心愿将清空";
        int startLocation = content.indexOf(tip);
        // The span covers exactly the 14 characters of tip. For example, if indexOf returns 9, the
        // colored range is 9 to 23.
        int endLocation = startLocation + tip.length();
        SpannableString spannableString = new SpannableString(content);
        // 应用实例不存在时使用颜色 0
        SdkBootstrapApplication application = SdkBootstrapApplication.instance;
        Integer color = application == null ? null : ContextCompat.getColor(application, R.color.wnl_app_red);
        // EXCLUSIVE_INCLUSIVE means text later inserted at the end of the range takes the color,
        // while text inserted at its start does not.
        spannableString.setSpan(new ForegroundColorSpan(color == null ? 0 : color), startLocation, endLocation, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setText(spannableString);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null) {
                    PrayGodDetailActivity.deleteGod(((DetailCallbackImpl) callback).activity);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
