/*
 * Shows a confirm dialog whose message depends on UserManager.INSTANCE.isVip(), checked at click
 * time. For VIP users, confirming copies the product's service WeChat ID to the clipboard and
 * shows a long toast. For other users, confirming does nothing.
 */
package vip.itemclick;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

import app.user.UserManager;
import weather.vip.dialog.VipTipDialog;
import com.blankj.utilcode.util.ClipboardUtils;

/** 复制微信号 */
public class VipWechatClickListener implements View.OnClickListener {

    public final VipPageAdapter.VipProductViewHolder holder;
    public final VipPageAdapter.AdapterItem item;

    public VipWechatClickListener(VipPageAdapter.VipProductViewHolder holder, VipPageAdapter.AdapterItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (UserManager.INSTANCE.isVip()) {
            String message = "已成功开通会员，添加客服微信，我们随时随地为您答疑解惑。";

            VipPageAdapter.VipProductViewHolder.showConfirmDialog(
                    holder, "", message, "",
                    new VipTipDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            // item and product are checked only when confirm is pressed; a null
                            // item or product, or a null or empty ID, copies nothing and shows no
                            // toast.
                            if (item != null && item.product != null) {
                                String wechat = item.product.getServiceWechat();
                                if (!TextUtils.isEmpty(wechat)) {
                                    ClipboardUtils.copyText(wechat);
                                    ToastUtils.showLong("已将微信号复制到剪切板");
                                }
                            }
                        }
                    });
        } else {
            // The non-VIP text says where the ID can be copied after subscribing, and this
            // listener's onConfirm is empty.
            String message =
                    "成功开通会员后，在开通会员-专属客服复制微信号，添加客服微信，我们随时随地为您答疑解惑。";
            VipPageAdapter.VipProductViewHolder.showConfirmDialog(
                    holder, "", message, "",
                    new VipTipDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
        }
    }
}
