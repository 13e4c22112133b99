/*
 * Shows the signed-in user's avatar and nickname, and opens an editor for each. onCreate registers
 * the activity with UserManager as a ThemeListener, binds the views, wires the clicks and fills
 * the views from UserManager.getUser(). Later user changes arrive through bindUser until onDestroy
 * removes the listener. A tap on the name row opens an EditTextDialog whose buttons forward to
 * ConfirmClickListener and CancelClickListener, both bound to this activity.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.dorromex.baselib.widget.dialog.edit.EditTextDialog;

import com.framework.base.image.ImageLoader;
import com.usercenter.library.core.AvatarCallback;
import com.usercenter.library.core.CancelClickListener;
import com.usercenter.library.core.ConfirmClickListener;
import com.usercenter.library.core.ImageFilter;
import com.usercenter.library.core.UserManager;
import com.usercenter.library.core.listener.ThemeListener;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

/**
 * 用户信息
 */
@Route(path = "/uc/userInfo")
public class UserInfoActivity extends BaseNightModeActivity implements ThemeListener {

    public TitleBar titleBar;

    public RelativeLayout avatarLayout;
    public ImageView avatarImage;
    public RelativeLayout nameLayout;
    public TextView nameText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_user_info);

        // The listener is added before initViews runs, so a callback at this point would find the
        // view fields still null; bindUser checks for that.
        UserManager.getInstance().addListener(this);

        initImmersionBar();
        initViews();
        setListeners();

        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the addListener call in onCreate, so UserManager stops calling bindUser on
        // this activity once it is destroyed.
        UserManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_user_info);
        avatarLayout = findViewById(R.id.rel_user_avatar);
        avatarImage = findViewById(R.id.img_user_avatar);
        nameLayout = findViewById(R.id.rel_user_name);
        nameText = findViewById(R.id.tv_user_name);
    }

    public final void loadUserInfo() {
        UserBean userBean = UserManager.getInstance().getUser();
        // With no user, the views keep the defaults from the layout.
        if (userBean != null) {
            ImageLoader.load(avatarImage, userBean.getAvatar());
            nameText.setText(userBean.getName());
        }
    }

    public final void setListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Each tap starts a new chain and ends it by handing over an AvatarCallback bound to this
        // activity.
        avatarLayout.setOnClickListener(v -> {
            PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(SelectMimeType.ofImage());
            selectionModel.j(1);
            selectionModel.h(true);
            selectionModel.b(ImageFilter.getFilter());
            selectionModel.g(false);
            selectionModel.e(true);
            selectionModel.f(true);
            selectionModel.c(3);
            selectionModel.d(false);
            selectionModel.k(1, 1);
            selectionModel.i(100);
            selectionModel.forResult(new AvatarCallback(this));
        });

        // The user reference is read once, when the listeners are set. The lambda reads the name
        // from it only at click time, and with no user it passes null as the dialog's text.
        UserBean user = UserManager.getInstance().getUser();
        nameLayout.setOnClickListener(v -> {
            String name = null;
            if (user != null) {
                name = user.getName();
            }
            EditTextDialog.Builder builder = new EditTextDialog.Builder();
            builder.setTitle("修改用户昵称");
            builder.setText(name);
            builder.setPositiveButton("修改", new ConfirmClickListener(this));
            builder.setNegativeButton("取消", new CancelClickListener(this));
            builder.create(this).show();
        });
    }

    @Override
    public void bindUser(UserBean userBean) {
        // Null updates are ignored, so the avatar and name already shown stay on screen.
        if (userBean == null) {
            return;
        }
        if (avatarImage != null) {
            ImageLoader.load(avatarImage, userBean.getAvatar());
        }
        if (nameText != null) {
            nameText.setText(userBean.getName());
        }
    }
}
