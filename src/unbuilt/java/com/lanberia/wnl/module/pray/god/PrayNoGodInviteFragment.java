/*
 * Builds the page shown when no deity is invited: a looping notice banner, an animated invite
 * image with text, and three side buttons that open other pray screens through ARouter paths. The
 * notice list comes in through newInstance as a serialized argument and is read back in
 * initLooper. onViewReady looks up the views and starts the frame animation, initData attaches the
 * click listeners, and onDestroyView stops the animation if it is still running. Both the invite
 * text and the invite image open the deity-list route.
 */
package com.lanberia.wnl.module.pray.god;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.wnl.R;
import com.dorromex.baselib.base.BaseFragment;

import common.app.calendar.module.pray.god.adapter.NoticeLooperAdapter;
import common.app.calendar.module.pray.util.ViewPressEffect;

import java.io.Serializable;
import java.util.List;

/**
 * 祈愿主页-未邀请神灵
 */
public class PrayNoGodInviteFragment extends BaseFragment {

    /**
     * This is the Bundle key under which newInstance stores the notice list and initLooper reads
     * it back.
     */
    public static final String ARG_NOTICE = "arg_notice";

    // 邀请神灵文字布局
    public TextView tvBottom;
    // 邀请神灵图片
    public ImageView imgInvite;
    // 轮播Banner
    public LooperView looperView;

    /**
     * The drawable is kept so that onDestroyView can stop the animation that startAnim began.
     */
    public AnimationDrawable animDrawable;

    // 右侧常用功能按钮
    public ImageView imgRightGod;
    public ImageView imgRightWish;
    public ImageView imgRightRanking;

    /**
     * 跳转神灵列表
     */
    public static void jumpToGodList(PrayNoGodInviteFragment fragment) {
        // Both invite click handlers call this, passing the enclosing fragment.
        fragment.navigateGodList();
    }

    /**
     * 打开神灵列表页
     */
    public final void navigateGodList() {
        // This is the same "/pray/godList" route that the right-side deity button builds inline in
        // initData.
        ARouter.getInstance().build("/pray/godList").navigation();
    }

    /**
     * 创建PrayNoGodInviteFragment对象
     *
     * @param noticeList 推荐滚动数据
     * @return PrayNoGodInviteFragment对象
     */
    public static PrayNoGodInviteFragment newInstance(List<String> noticeList) {
        Bundle args = new Bundle();
        // The cast requires the list to be Serializable; any other list throws ClassCastException
        // here. A null list is stored as null.
        args.putSerializable(ARG_NOTICE, (Serializable) noticeList);
        PrayNoGodInviteFragment fragment = new PrayNoGodInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 开启帧动画
     */
    public final void startAnim() {
        try {
            // The cast succeeds only if the drawable set in onViewReady is an animation list. A
            // different drawable or a missing view throws, the exception is caught, animDrawable
            // is left unchanged, and the image stays static.
            animDrawable = (AnimationDrawable) imgInvite.getDrawable();
            animDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_invite_no_god;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化轮播View
        initLooper();
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);

        tvBottom = view.findViewById(R.id.tv_bottom);
        imgInvite = view.findViewById(R.id.img_invite);
        looperView = view.findViewById(R.id.looper_view_notice);
        // The animation drawable must be set before startAnim runs below, because startAnim casts
        // and starts it.
        imgInvite.setImageResource(R.drawable.pray_anim_invite_light);

        // 右侧常用功能按钮
        imgRightGod = view.findViewById(R.id.img_right_god);
        imgRightWish = view.findViewById(R.id.img_right_wish);
        imgRightRanking = view.findViewById(R.id.img_right_ranking);

        ViewPressEffect.apply(tvBottom);

        // 开启帧动画
        startAnim();
    }

    /**
     * 初始化滚动View
     */
    public final void initLooper() {
        // With no arguments, the fragment was not made through newInstance, and the banner is
        // given no adapter at all.
        if (getArguments() == null) {
            return;
        }
        LooperView.LooperAdapter<String> looperAdapter = new NoticeLooperAdapter();
        // This is an unchecked cast back from the serialized value; a null list is passed on to
        // setItems as it is.
        List<String> noticeList = (List<String>) getArguments().get(ARG_NOTICE);
        looperView.setAdapter(looperAdapter);
        looperAdapter.setItems(noticeList);
    }

    /**
     * This needs tvBottom and the image fields already set by onViewReady; if any is still null,
     * the setOnClickListener calls throw NullPointerException.
     */
    @Override
    public void initData() {
        super.initData();

        // 邀请神灵文字布局点击进入神灵列表
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToGodList(PrayNoGodInviteFragment.this);
            }
        });
        // 邀请神灵图片点击进入神灵列表
        imgInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToGodList(PrayNoGodInviteFragment.this);
            }
        });
        // 点击去邀请神灵
        imgRightGod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/pray/godList")
                        .navigation();
            }
        });
        // 点击进入排行榜
        imgRightRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ranking and wish-history buttons each build their route inline and pass no
                // extras.
                ARouter.getInstance()
                        .build("/pray/ranking")
                        .navigation();
            }
        });
        // 点击进入心愿记录
        imgRightWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/pray/wishHistory")
                        .navigation();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Only a running animation is stopped. If startAnim never got a drawable, animDrawable is
        // null and nothing happens.
        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
        }
        super.onDestroyView();
    }
}
