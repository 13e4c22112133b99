/*
 * Copies the fixed account name in VALUE to the clipboard and confirms with a short toast. The
 * activity field is kept, but the click never reads it.
 */
package app.about.listeners;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.about.AboutActivity;

/**
 * 复制客服微信到剪贴板
 */
public class CopyWechatListener implements View.OnClickListener {
    public static final String VALUE = "example_service";

    public final AboutActivity activity;

    public CopyWechatListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.copyText(VALUE);
        ToastUtils.showShort("微信号已复制");
    }
}
