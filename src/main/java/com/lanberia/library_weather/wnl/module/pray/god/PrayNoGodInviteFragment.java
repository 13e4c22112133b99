/*
 * Shows the screen for a user with no god yet: a looping invite animation, a scrolling notice list
 * passed in through newInstance, and shortcut images that open the god list, the ranking and the
 * wish history. The animation starts in initView and stops in onDestroyView. The notice list
 * travels in the fragment arguments under arg_notice and is bound to the LooperView in
 * onViewCreated. The bottom text and the invite image both open the same god list route as the
 * right-hand god shortcut.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.library_weather.R;

import app.pray.god.looper.PrayNoGodLooperAdapter;
import common.util.ui.view.helper.GodWishViewHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 没有灵神的界面(邀请接口)
 */
public class PrayNoGodInviteFragment extends BaseOldFragment {

    /**
     * Kept so onDestroyView can stop it; it stays null if the image drawable is not an
     * AnimationDrawable.
     */
    public AnimationDrawable inviteAnimation;

    public TextView bottomText;
    public ImageView inviteImage;
    public LooperView noticeLooper;
    public ImageView rightGodImage;
    public ImageView rightWishImage;
    public ImageView rightRankingImage;

    @Override
    public void initView(View parentView) {
        bottomText = parentView.findViewById(R.id.tv_bottom);
        inviteImage = parentView.findViewById(R.id.img_invite);
        noticeLooper = parentView.findViewById(R.id.looper_view_notice);

        // The drawable is set before the cast below, which expects an AnimationDrawable. Any other
        // type is caught and logged, and the image then stays still.
        inviteImage.setImageResource(R.drawable.pray_anim_invite_light);
        rightGodImage = parentView.findViewById(R.id.img_right_god);
        rightWishImage = parentView.findViewById(R.id.img_right_wish);
        rightRankingImage = parentView.findViewById(R.id.img_right_ranking);

        GodWishViewHelper.boldText(bottomText);
        try {
            inviteAnimation = (AnimationDrawable) inviteImage.getDrawable();
            inviteAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_invite_no_god;
    }

    @Override
    public void onDestroyView() {
        // The animation is stopped before the view is torn down, and only if it was started and is
        // still running.
        if (inviteAnimation != null && inviteAnimation.isRunning()) {
            inviteAnimation.stop();
        }
        super.onDestroyView();
    }

    /**
     * The list is cast to Serializable, so callers must pass a List that implements it, such as
     * ArrayList. onViewCreated reads it back under the same key.
     */
    public static PrayNoGodInviteFragment newInstance(List<String> notices) {
        Bundle args = new Bundle();
        args.putSerializable("arg_notice", (Serializable) notices);

        PrayNoGodInviteFragment fragment = new PrayNoGodInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no adapter is attached to the notice looper.
        if (getArguments() != null) {
            LooperView.LooperAdapter<String> mLooperAdapter = new PrayNoGodLooperAdapter();

            List<String> strings = (List<String>) getArguments().get("arg_notice");
            noticeLooper.setAdapter(mLooperAdapter);
            mLooperAdapter.setItems(strings);
        }
    }

    @Override
    public void setListeners() {
        bottomText.setOnClickListener(v -> openGodList(PrayNoGodInviteFragment.this));
        inviteImage.setOnClickListener(v -> openGodList(PrayNoGodInviteFragment.this));

        rightGodImage.setOnClickListener(v ->
                ARouter.getInstance().build("/pray/godList").navigation()
        );

        rightRankingImage.setOnClickListener(v ->
                ARouter.getInstance().build("/pray/ranking").navigation()
        );

        // History is opened with an explicit Intent rather than a route. Nothing happens if
        // getActivity returns null because the fragment is detached.
        rightWishImage.setOnClickListener(v -> {
            Context activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, PrayGodHistoryActivity.class);
                // a non-activity context needs a new task to start an activity
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Takes the fragment but does not use it; it opens the same route as the right-hand god
     * shortcut.
     */
    public static void openGodList(PrayNoGodInviteFragment fragment) {
        ARouter.getInstance().build("/pray/godList").navigation();
    }
}
