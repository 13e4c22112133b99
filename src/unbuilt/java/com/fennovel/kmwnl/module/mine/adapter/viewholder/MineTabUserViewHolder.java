/*
 * Fills the profile header of the mine tab: user name, avatar and VIP state, three counters, and a
 * row of pray shortcuts. The constructor looks up every view once and attaches click handlers that
 * either change login state through UserManager or open a route. bindData then refreshes in a
 * fixed order: the login area from UserManager and remote feature flag 2, then the counters, then
 * the pray row by feature flag 3. Nothing is cached between binds.
 */
package com.fennovel.kmwnl.module.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dongchu.purerl.R;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import lib.config.remote.feature.manager.FeatureManager;
import lib.core.base.util.ImageLoader;
import lib.module.calendar.data.festival.TabManager;
import lib.module.calendar.data.notepad.ToolManager;
import lib.module.calendar.data.todo.NotepadManager;
import lib.module.calendar.route.NavigationHelper;
import app.user.UserManager;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 类说明：用户信息
 */
public class MineTabUserViewHolder extends MineTabAdapter.BaseMineTabViewHolder {

    /**
     * Shown when feature flag 2 is on and the user is logged out; its avatar and text both lead to
     * onLoginRequired.
     */
    public RelativeLayout logoutLayout;

    public ImageView logoutAvatar;

    public TextView logoutToLoginText;

    /**
     * Shown when feature flag 2 is on and the user is logged in; it holds the name, avatar and VIP
     * views that updateUserInfo fills.
     */
    public RelativeLayout loginLayout;

    public TextView userNameText;

    public RelativeLayout vipLoginLayout;

    public ImageView loginAvatar;

    public TextView vipTimeText;

    /**
     * Hidden at construction and made visible only by updateUserInfo when flag 2 is on; its image
     * switches between two VIP backgrounds.
     */
    public ImageView vipBadge;

    public ImageView settingIcon;

    /**
     * Counter texts written by loadCounts; each is null-checked there because findViewById returns
     * null when the layout lacks the id.
     */
    public TextView notepadNumberText;
    public TextView festivalNumberText;
    public TextView todoNumberText;
    public RelativeLayout notepadLayout;
    public RelativeLayout todoLayout;
    public RelativeLayout festivalLayout;

    public LinearLayout prayGodLayout;
    public LinearLayout prayLightLayout;
    public LinearLayout prayWishLayout;
    public LinearLayout prayOrderLayout;

    /**
     * Shown or hidden as a whole on every bind by feature flag 3.
     */
    public LinearLayout prayLayout;

    public MineTabUserViewHolder(@NonNull View itemView) {
        super(itemView);

        logoutLayout = itemView.findViewById(R.id.rel_logout);
        logoutAvatar = itemView.findViewById(R.id.img_avatar_logout);
        logoutToLoginText = itemView.findViewById(R.id.tv_logout_to_login);
        loginLayout = itemView.findViewById(R.id.rel_login);
        userNameText = itemView.findViewById(R.id.tv_user_name);
        vipLoginLayout = itemView.findViewById(R.id.rel_vip_login);
        loginAvatar = itemView.findViewById(R.id.img_avatar_login);
        vipTimeText = itemView.findViewById(R.id.tv_vip_time);
        vipBadge = itemView.findViewById(R.id.img_vip_login);
        settingIcon = itemView.findViewById(R.id.img_setting);

        notepadNumberText = itemView.findViewById(R.id.tv_notepad_number);
        festivalNumberText = itemView.findViewById(R.id.tv_festival_number);
        todoNumberText = itemView.findViewById(R.id.tv_todo_number);
        notepadLayout = itemView.findViewById(R.id.linear_notepad);
        todoLayout = itemView.findViewById(R.id.linear_to_do_list);
        festivalLayout = itemView.findViewById(R.id.linear_festival);

        prayGodLayout = itemView.findViewById(R.id.linear_pray_god);
        prayLightLayout = itemView.findViewById(R.id.linear_pray_light);
        prayWishLayout = itemView.findViewById(R.id.linear_pray_wish);
        prayOrderLayout = itemView.findViewById(R.id.linear_pray_order);

        prayLayout = itemView.findViewById(R.id.linear_pray);

        // The badge starts hidden so nothing shows before the first bind has read flag 2.
        vipBadge.setVisibility(View.GONE);

        // The logged-out controls call onLoginRequired, while the logged-in avatar and name call
        // UserManager.login instead.
        logoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginRequired();
            }
        });

        logoutToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginRequired();
            }
        });

        vipLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/uc/vip").navigation();
                }else {
                    onLoginRequired();
                }
            }
        });

        loginAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().login();
            }
        });

        userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().login();
            }
        });

        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/wnlApp/setting").navigation();
            }
        });

        notepadLayout.setOnClickListener(view -> NavigationHelper.openNotepad());
        festivalLayout.setOnClickListener(view -> NavigationHelper.openFestival());
        todoLayout.setOnClickListener(view -> NavigationHelper.openTodoList());

        prayGodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/godInVite").navigation();
            }
        });

        prayLightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/lightList").navigation();
            }
        });

        prayWishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/wishHistory").navigation();
            }
        });

        prayOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/orderHistory").navigation();
            }
        });
    }

    /**
     * Clears the login flag in UserManager and then starts a login through UserManager.
     */
    public final void onLoginRequired() {
        UserManager.getInstance().setLoginState(false);
        UserManager.getInstance().login();
    }

    public final void loadCounts() {
        ToolManager.getInstance().getCountObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
            if (notepadNumberText != null) {
                notepadNumberText.setText(String.valueOf(count));
            }
        }, throwable -> {

        });

        TabManager.getInstance().getCountObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
            if (festivalNumberText != null) {
                festivalNumberText.setText(String.valueOf(count));
            }
        }, throwable -> {

        });

        NotepadManager.getInstance().getCountObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
            if (todoNumberText != null) {
                todoNumberText.setText(String.valueOf(count));
            }
        }, throwable -> {

        });
    }

    /**
     * Works in two passes: first it fills the content, then it decides which layout is visible.
     */
    public final void updateUserInfo() {
        // Content is written only when the user is logged in and a UserBean exists; otherwise the
        // name, avatar and VIP text keep whatever an earlier bind wrote.
        if (UserManager.getInstance().isLoggedIn()) {
            UserBean userBean = UserManager.getInstance().getUser();
            if (userBean != null) {
                userNameText.setText(userBean.getName());
                ImageLoader.load(loginAvatar, userBean.getAvatar());
                // A VIP user gets the expiry text "到期时间:" followed by getVipTime() and the second
                // badge image; anyone else gets the text hidden and the first image.
                if (UserManager.getInstance().isVip()) {
                    vipTimeText.setText("到期时间:" + userBean.getVipTime());
                    vipTimeText.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(vipBadge, R.mipmap.base_lib_vip_bg_2);
                }else {
                    vipTimeText.setVisibility(View.GONE);
                    ImageLoader.loadResource(vipBadge, R.mipmap.base_lib_vip_bg);
                }
            }
        }

        // With flag 2 on, exactly one of the two layouts is visible (logged out gives logoutLayout
        // VISIBLE and loginLayout GONE) and the badge is shown. With flag 2 off, both layouts and
        // the badge are GONE whatever the login state.
        if (FeatureManager.getInstance().isEnabled(2)) {
            if (UserManager.getInstance().isLoggedIn()) {
                logoutLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }else {
                logoutLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }
            vipBadge.setVisibility(View.VISIBLE);
        }else {
            logoutLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);

            vipBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Each step touches only its own views (login area, counters, pray row), so the steps don't
     * overwrite one another.
     */
    @Override
    public void bindData(MineTabAdapter.MineTabItem item, int position) {
        updateUserInfo();

        loadCounts();

        // The flag is read on every bind, so a change to flag 3 takes effect the next time the row
        // is bound.
        if (FeatureManager.getInstance().isEnabled(3)) {
            prayLayout.setVisibility(View.VISIBLE);
        } else {
            prayLayout.setVisibility(View.GONE);
        }
    }
}
