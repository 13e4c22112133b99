/*
 * Renders one god's page in the invite pager from the DTO stored in its arguments. onViewCreated
 * picks one of three states. With no wish info, it shows the no-wish prompt and hides the wish
 * card. With an expired wish, it shows the card and the no-incense prompt. With an effective wish,
 * it shows the incense, a looping smoke animation, the tribute images and a level background.
 * setListeners sends taps on the god image to the god detail route, and taps on the incense,
 * censer, date and prompts to the wish route with this god's code. The side buttons open the god
 * list, the ranking and the history page. playHandAnimation plays the hand animation once when
 * requested.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

import app.info.ImageUtilsKt;
import app.pray.god.listener.InviteErrorHandler;
import app.pray.god.listener.InviteHideAnimListener;
import app.pray.god.listener.InviteLoadErrorHandler;
import com.view.weather.icon.helper.GodInviteViewHelper;

import java.util.List;

public class PrayGodInviteFragment extends BaseOldFragment {

    // 神
    public ImageView godImage;
    // 香炉
    public ImageView censerImage;
    // 香
    public ImageView incenseImage;
    // 手
    public LottieAnimationView handAnimation;
    // 烟
    public LottieAnimationView smokeAnimation;

    // 许愿名称
    public TextView wishNameText;
    // 心愿内容
    public TextView wishContentText;
    // 创建时间
    public TextView createTimeText;
    // 看到手的文案
    public TextView showHandText;
    // 无香
    public TextView noIncenseText;
    // 无心愿
    public TextView noWishText;
    // 再接再厉
    public TextView wishContinueText;

    // 布局：心愿展示
    public RelativeLayout wishLayout;
    // 布局：香
    public LinearLayout incenseLayout;


    /**
     * Opens the "/pray/godList" route, which PrayGodListActivity serves.
     */
    public ImageView rightGodButton;

    public ImageView rightRankingButton;

    /**
     * Opens PrayGodHistoryActivity directly with an Intent rather than through a route.
     */
    public ImageView rightWishButton;

    /**
     * The four tribute images form two pairs, 1_x and 2_x. Each pair shows the same image for the
     * tribute at position 1 or position 2.
     */
    public ImageView tribute11Image;

    public ImageView tribute12Image;

    public ImageView tribute21Image;

    public ImageView tribute22Image;

    /**
     * Played through GodInviteViewHelper.showLevelAnimation only for a level above 0. It is hidden
     * only in the no-wish state, so otherwise it keeps whatever the layout sets.
     */
    public LottieAnimationView godBgAnimation;

    /**
     * Read from the arguments in onViewCreated. It stays null when the activity passed a null
     * entry, which is why every click handler checks it.
     */
    public DTOInviteGodList.DTOList godDto;

    public static PrayGodInviteFragment newInstance(DTOInviteGodList.DTOList godDto) {
        Bundle args = new Bundle();
        PrayGodInviteFragment fragment = new PrayGodInviteFragment();
        // The DTO travels as a Serializable in the arguments, so the page can be recreated from
        // its Bundle. A null DTO is stored as null and leaves the page without content.
        args.putSerializable("arg_god_dto", godDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        godImage = rootView.findViewById(R.id.img_god);
        censerImage = rootView.findViewById(R.id.img_censer);
        incenseImage = rootView.findViewById(R.id.img_incense);
        wishNameText = rootView.findViewById(R.id.tv_wish_name);
        wishContentText = rootView.findViewById(R.id.tv_wish_content);
        smokeAnimation = rootView.findViewById(R.id.lottie_smoke);
        wishLayout = rootView.findViewById(R.id.rel_wish);
        incenseLayout = rootView.findViewById(R.id.linear_has_incense);
        noIncenseText = rootView.findViewById(R.id.tv_bottom_no_incense);
        noWishText = rootView.findViewById(R.id.tv_bottom_no_wish);
        showHandText = rootView.findViewById(R.id.tv_bottom_show_hand);
        wishContinueText = rootView.findViewById(R.id.tv_bottom_wish_continue);
        handAnimation = rootView.findViewById(R.id.lottie_hand);

        // 初始化
        rightGodButton = rootView.findViewById(R.id.img_right_god);
        rightWishButton = rootView.findViewById(R.id.img_right_wish);
        rightRankingButton = rootView.findViewById(R.id.img_right_ranking);
        godBgAnimation = rootView.findViewById(R.id.lottie_god_bg);
        createTimeText = rootView.findViewById(R.id.tv_create_time);

        // 供品
        tribute11Image = rootView.findViewById(R.id.img_tribute_1_1);
        tribute12Image = rootView.findViewById(R.id.img_tribute_1_2);
        tribute21Image = rootView.findViewById(R.id.img_tribute_2_1);
        tribute22Image = rootView.findViewById(R.id.img_tribute_2_2);

        // Applies the shared text styling to the four bottom prompts. Which prompt is visible is
        // decided in onViewCreated.
        GodInviteViewHelper.styleText(showHandText);
        GodInviteViewHelper.styleText(noIncenseText);
        GodInviteViewHelper.styleText(noWishText);
        GodInviteViewHelper.styleText(wishContinueText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_invite_god;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // 获取神明信息
            godDto = (DTOInviteGodList.DTOList) bundle.getSerializable("arg_god_dto");
            if (godDto != null) {
                // 设置神
                ImageUtilsKt.loadUrlImage(godImage, godDto.getGodImg());
                // 判断心愿
                DTOInviteGodList.DTOWishInfo wishInfo = godDto.getWishInfo();
                // A missing wish info means no wish has been made for this god, which selects the
                // no-wish branch below.
                if (wishInfo != null) {

                    // 心愿
                    wishLayout.setVisibility(View.VISIBLE);
                    wishNameText.setText(wishInfo.getWishPeople());
                    wishContentText.setText(wishInfo.getWishDesc());

                    // 有效期
                    boolean isEffective = wishInfo.isEffective();
                    // 有效期文案
                    createTimeText.setText(wishInfo.getEffectiveDesc());
                    // Only an effective wish shows incense, smoke, tributes and the level
                    // background. An expired wish keeps the card but switches the bottom to the
                    // no-incense prompt.
                    if (isEffective) {
                        // 设置是香的布局显示
                        incenseLayout.setVisibility(View.VISIBLE);
                        // 底部的显示
                        noIncenseText.setVisibility(View.GONE);
                        noWishText.setVisibility(View.GONE);
                        // 设置香
                        incenseImage.setVisibility(View.VISIBLE);
                        // Errors thrown while setting up the smoke are printed and skipped, so the
                        // incense image and tributes below still load. Asset failures reported
                        // later go to InviteErrorHandler instead.
                        try {
                            smokeAnimation.setVisibility(View.VISIBLE);

                            smokeAnimation.setImageAssetsFolder("god/smoke/images");
                            smokeAnimation.setAnimation("god/smoke/data.json");
                            smokeAnimation.setFailureListener(new InviteErrorHandler(this));
                            // A repeat count of -1 makes Lottie loop the smoke forever while the
                            // page exists.
                            smokeAnimation.setRepeatCount(-1);
                            smokeAnimation.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 设置香的图片
                        ImageUtilsKt.loadUrlImage(incenseImage, wishInfo.getJossSticksImg());

                        // 设置供品
                        List<DTOInviteGodList.DTOTribute> tributeDtos = wishInfo.getTributeList();
                        // With a null list the tribute images keep their layout visibility. With a
                        // non-null list all four are hidden first, so only the positions actually
                        // listed appear.
                        if (tributeDtos != null) {
                            // 默认不显示
                            tribute11Image.setVisibility(View.GONE);
                            tribute12Image.setVisibility(View.GONE);
                            tribute21Image.setVisibility(View.GONE);
                            tribute22Image.setVisibility(View.GONE);

                            for (DTOInviteGodList.DTOTribute tributeDto : tributeDtos) {
                                if (tributeDto != null) {
                                    // Positions other than 1 and 2 are ignored. If a position
                                    // repeats, the last entry's image overwrites the earlier one
                                    // in the pair.
                                    if (tributeDto.getPosition() == 1) {
                                        tribute11Image.setVisibility(View.VISIBLE);
                                        tribute12Image.setVisibility(View.VISIBLE);
                                        ImageUtilsKt.loadUrlImage(tribute11Image, tributeDto.getTributeImg());
                                        ImageUtilsKt.loadUrlImage(tribute12Image, tributeDto.getTributeImg());
                                    } else if (tributeDto.getPosition() == 2) {
                                        tribute21Image.setVisibility(View.VISIBLE);
                                        tribute22Image.setVisibility(View.VISIBLE);
                                        ImageUtilsKt.loadUrlImage(tribute21Image, tributeDto.getTributeImg());
                                        ImageUtilsKt.loadUrlImage(tribute22Image, tributeDto.getTributeImg());
                                    }
                                }
                            }
                        }

                        // 背景动画
                        if (wishInfo.getLevel() > 0) {
                            GodInviteViewHelper.showLevelAnimation(godBgAnimation, wishInfo.getLevel());
                        }

                    } else {
                        // 设置是香的布局显示
                        incenseLayout.setVisibility(View.GONE);
                        // 底部的显示
                        noIncenseText.setVisibility(View.VISIBLE);
                        noWishText.setVisibility(View.GONE);
                        // 设置香
                        incenseImage.setVisibility(View.GONE);
                        // 吐烟
                        smokeAnimation.setVisibility(View.GONE);
                    }
                } else {
                    // 设置是香的布局显示
                    incenseLayout.setVisibility(View.GONE);
                    // 底部的显示
                    noIncenseText.setVisibility(View.GONE);
                    noWishText.setVisibility(View.VISIBLE);
                    // 心愿
                    wishLayout.setVisibility(View.GONE);
                    // 背景
                    godBgAnimation.setVisibility(View.GONE);
                    // 创建时间
                    createTimeText.setText("");
                }
            }
        }
    }

    @Override
    public void setListeners() {
        /*
         * 点击神
         */
        godImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the god's detail route with its code. When there is no DTO the tap does
                // nothing.
                if (godDto != null) {
                    ARouter.getInstance().build("/pray/godDetail")
                            .withString("god_code", godDto.getGodCode())
                            .navigation();
                }
            }
        });
        /*
         * 点击香：前往许愿页面
         */
        incenseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The incense, censer, date, no-incense, no-wish and continue views all call
                // openWishPage, so each one opens the wish route for this page's god.
                openWishPage(PrayGodInviteFragment.this);
            }
        });
        /*
         * 点击香炉：前往许愿页面
         */
        censerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });
        /*
         * 点击日期：前往许愿页面
         */
        createTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });
        /*
         * 点击无香：前往许愿页面
         */
        noIncenseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });
        /*
         * 点击无愿望：前往许愿页面
         */
        noWishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });
        /*
         * 底部点击：显示手
         */
        showHandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "show hand" prompt plays the hand animation. It does not navigate.
                playHandAnimation(PrayGodInviteFragment.this);
            }
        });
        /*
         * 点击：再接再厉，许下下一个心愿
         */
        wishContinueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWishPage(PrayGodInviteFragment.this);
            }
        });

        /*
         * 点击：前往神明列表
         */
        rightGodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/godList").navigation();
            }
        });

        /*
         * 点击：前往排行榜
         */
        rightRankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pray/ranking").navigation();
            }
        });

        /*
         * 点击：前往祈福记录页面
         */
        rightWishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null while the fragment is detached, so the tap is ignored
                // then.
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, PrayGodHistoryActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity,
                    // because starting an activity from a non-Activity context requires a new
                    // task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 动画：“显示手”图
     */
    public static void playHandAnimation(PrayGodInviteFragment fragment) {
        // The assets and repeat count are set again on every tap. A repeat count of 0 plays the
        // hand once, and InviteHideAnimListener and InviteLoadErrorHandler both receive the
        // fragment. Setup errors are printed rather than thrown, so a tap cannot crash the page.
        try {
            fragment.handAnimation.setVisibility(View.VISIBLE);
            fragment.handAnimation.setImageAssetsFolder("god/pray_hand/images");
            fragment.handAnimation.setAnimation("god/pray_hand/data.json");
            fragment.handAnimation.addAnimatorListener(new InviteHideAnimListener(fragment));
            fragment.handAnimation.setFailureListener(new InviteLoadErrorHandler(fragment));
            fragment.handAnimation.setRepeatCount(0);
            fragment.handAnimation.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开许愿页面
     */
    public static void openWishPage(PrayGodInviteFragment fragment) {
        // Does nothing without a DTO. Otherwise it passes the god code to the wish route under
        // "god_code", the same key the invite activity reads.
        if (fragment.godDto != null) {
            ARouter.getInstance().build("/pray/godWish")
                    .withString("god_code", fragment.godDto.getGodCode())
                    .navigation();
        }
    }

}
