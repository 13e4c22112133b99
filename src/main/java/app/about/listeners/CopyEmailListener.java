/*
 * Copies the fixed address in VALUE to the clipboard and confirms with a short toast. The stored
 * activity is kept but never read by the click.
 */
package app.about.listeners;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.about.AboutActivity;

/**
 * 复制客服邮箱到剪贴板
 */
public class CopyEmailListener implements View.OnClickListener {
    public static final String VALUE = "service@example.com";

    public final AboutActivity activity;

    public CopyEmailListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.copyText(VALUE);
        ToastUtils.showShort("邮箱已复制");
    }
}
