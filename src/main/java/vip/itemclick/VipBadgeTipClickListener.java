/*
 * Shows a confirm dialog through VipProductViewHolder.showConfirmDialog with the same message
 * about the avatar VIP mark for VIP and non-VIP users. The UserManager.INSTANCE.isVip() check
 * changes only the button listener.
 */
package vip.itemclick;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

import app.user.UserManager;
import weather.vip.dialog.VipTipDialog;

/** 成为VIP后续说明 */
public class VipBadgeTipClickListener implements View.OnClickListener {

    public final VipPageAdapter.VipProductViewHolder holder;

    public VipBadgeTipClickListener(VipPageAdapter.VipProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (UserManager.INSTANCE.isVip()) {
            String message = "成功开通会员后，用户头像会出现VIP标识，走哪儿炫哪儿，彰显尊贵身份。";
            // VIP users get a null listener.
            VipPageAdapter.VipProductViewHolder.showConfirmDialog(
                    holder, "", message, "",
                    null);
        } else {
            String message = "成功开通会员后，用户头像会出现VIP标识，走哪儿炫哪儿，彰显尊贵身份。";
            // Non-VIP users get a listener whose onConfirm is empty, so confirming triggers no
            // extra action.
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
