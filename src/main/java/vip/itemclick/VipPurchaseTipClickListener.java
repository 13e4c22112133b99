/*
 * Shows a confirm dialog through VipProductViewHolder.showConfirmDialog with one shared message
 * about the ad-free privilege. The UserManager.INSTANCE.isVip() result decides only the button
 * listener.
 */
package vip.itemclick;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

import app.user.UserManager;
import weather.vip.dialog.VipTipDialog;

public class VipPurchaseTipClickListener implements View.OnClickListener {

    public final VipPageAdapter.VipProductViewHolder holder;

    public VipPurchaseTipClickListener(VipPageAdapter.VipProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (UserManager.INSTANCE.isVip()) {
            String message = "成功开通会员后，可享受免除广告特权，让您在使用本产品的过程中，享受纯净的界面。";
            // For VIP users the listener passed is null.
            VipPageAdapter.VipProductViewHolder.showConfirmDialog(
                    holder, "", message, "",
                    null);
        } else {
            String message = "成功开通会员后，可享受免除广告特权，让您在使用本产品的过程中，享受纯净的界面。";
            // Non-VIP users get a listener with an empty onConfirm, so confirming adds no action
            // of its own.
            VipPageAdapter.VipProductViewHolder.showConfirmDialog(holder, "", message, "",
                    new VipTipDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
        }
    }
}
