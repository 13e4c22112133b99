/*
 * Renders one god's altar page from a DTOInviteGodList.DTOList passed in through the fragment
 * arguments: god image, wish box, incense, smoke, background level and offerings. newInstance
 * stores the item under arg_god_dto, and onViewCreated reads it back and hands it to bindGodItem.
 * bindGodItem needs the views that onViewReady looks up. Taps on the god open the detail path and
 * taps on the incense area and bottom texts open the wish path, both carrying the god's code. The
 * side icons open the god list, ranking and wish history paths.
 */
package com.lanberia.wnl.module.pray.god;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.dto.DTOInviteGodList;
import com.dorromex.baselib.base.BaseFragment;

import app.base.core.util.ImageLoader;
import app.main.calendar.module.pray.god.helper.IncenseLevelHelper;
import app.main.calendar.module.pray.ui.ViewPressEffect;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 恭请神明页中单个神明的页面
 */
public class PrayGodInviteFragment extends BaseFragment {

  /**
   * Item read from the arguments. It is null until onViewCreated finds arguments, and both open
   * methods return without navigating while it is null.
   */
  public DTOInviteGodList.DTOList godItem;
  public ImageView godImage;
  public ImageView censerImage;
  public LottieAnimationView smokeAnimation;
  public LottieAnimationView handAnimation;
  public LottieAnimationView godBgAnimation;
  public RelativeLayout wishLayout;
  public LinearLayout hasIncenseLayout;
  public TextView noIncenseText;
  public TextView noWishText;
  public TextView showHandText;
  public TextView wishContinueText;
  public TextView createTimeText;
  public ImageView incenseImage;
  public ImageView rightGodImage;
  public ImageView rightWishImage;
  public ImageView rightRankingImage;

  public TextView wishNameText;
  public TextView wishContentText;

  public ImageView tribute11Image;
  public ImageView tribute12Image;
  public ImageView tribute21Image;
  public ImageView tribute22Image;

  @Override
  public int getLayoutId() {
    return R.layout.pray_fragment_invite_god;
  }

  public final void openGodDetail() {
    if (godItem == null) {
      return;
    }
    // Passes the god's code as the god_code string extra, the same key PrayGodInviteActivity
    // reads.
    ARouter.getInstance().build("/pray/godDetail")
        .withString("god_code", godItem.getGodCode())
        .navigation();
  }

  public final void openGodWish() {
    if (godItem == null) {
      return;
    }
    ARouter.getInstance().build("/pray/godWish")
        .withString("god_code", godItem.getGodCode())
        .navigation();
  }

  /**
   * Picks one of three states from the wish info: no wish, a wish that is not effective, or an
   * effective wish with burning incense.
   */
  public final void bindGodItem(DTOInviteGodList.DTOList godItem) {
    if (godItem == null) {
      return;
    }
    ImageLoader.load(godImage, godItem.getGodImg());
    DTOInviteGodList.DTOWishInfo wishInfo = godItem.getWishInfo();
    if (wishInfo != null) {
      // 许愿框操作
      this.wishLayout.setVisibility(View.VISIBLE);
      wishNameText.setText(wishInfo.getWishPeople());
      wishContentText.setText(wishInfo.getWishDesc());
      // isEffective chooses between the burning-incense views and the no-incense prompt. The
      // effective description text is set in both cases.
      boolean hasIncense = wishInfo.isEffective();
      createTimeText.setText(wishInfo.getEffectiveDesc());
      if (hasIncense) {
        this.hasIncenseLayout.setVisibility(View.VISIBLE);
        this.noIncenseText.setVisibility(View.GONE);
        this.noWishText.setVisibility(View.GONE);
        incenseImage.setVisibility(View.VISIBLE);
        this.startSmokeAnimation();
        ImageLoader.load(incenseImage, wishInfo.getJossSticksImg());
        showTributes(wishInfo.getTributeList());
        // A level of 0 or below leaves the background animation as it was.
        if (wishInfo.getLevel() > 0) {
          // 更新背景
          IncenseLevelHelper.showLevel(godBgAnimation, wishInfo.getLevel());
        }
      } else {
        // Not effective: the no-incense prompt replaces the incense image, the smoke and the
        // has-incense row.
        this.hasIncenseLayout.setVisibility(View.GONE);
        this.noIncenseText.setVisibility(View.VISIBLE);
        this.noWishText.setVisibility(View.GONE);
        incenseImage.setVisibility(View.GONE);
        smokeAnimation.setVisibility(View.GONE);
      }
    } else {
      // No wish at all: only the no-wish prompt remains, and the time text is cleared so nothing
      // from a previous binding shows.
      this.hasIncenseLayout.setVisibility(View.GONE);
      this.noIncenseText.setVisibility(View.GONE);
      this.noWishText.setVisibility(View.VISIBLE);
      this.wishLayout.setVisibility(View.GONE);
      godBgAnimation.setVisibility(View.GONE);
      createTimeText.setText("");
    }
  }

  /**
   * Shows the hand animation and hides it again when it ends. Any exception while setting it up is
   * printed rather than thrown.
   */
  public final void playHandAnimation() {
    try {
      handAnimation.setVisibility(View.VISIBLE);
      handAnimation.setImageAssetsFolder("god/pray_hand/images");
      handAnimation.setAnimation("god/pray_hand/data.json");
      // Hiding the view on end keeps the overlay from staying on its last frame.
      handAnimation.e(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          animation.removeListener(this);
          handAnimation.setVisibility(View.GONE);
        }
      });
      // The empty failure listener means a failed composition load is ignored here.
      handAnimation.setFailureListener(new LottieListener<Throwable>() {
        @Override
        public void onResult(final Throwable e) {
        }
      });
      // A repeat count of 0 plays the animation a single time.
      handAnimation.setRepeatCount(0);
      handAnimation.r();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onViewReady(View contentView) {
    super.onViewReady(contentView);
    godImage = contentView.findViewById(R.id.img_god);
    censerImage = contentView.findViewById(R.id.img_censer);
    incenseImage = contentView.findViewById(R.id.img_incense);
    wishNameText = contentView.findViewById(R.id.tv_wish_name);
    wishContentText = contentView.findViewById(R.id.tv_wish_content);
    smokeAnimation = contentView.findViewById(R.id.lottie_smoke);
    wishLayout = contentView.findViewById(R.id.rel_wish);
    hasIncenseLayout = contentView.findViewById(R.id.linear_has_incense);
    noIncenseText = contentView.findViewById(R.id.tv_bottom_no_incense);
    noWishText = contentView.findViewById(R.id.tv_bottom_no_wish);
    showHandText = contentView.findViewById(R.id.tv_bottom_show_hand);
    wishContinueText = contentView.findViewById(R.id.tv_bottom_wish_continue);
    handAnimation = contentView.findViewById(R.id.lottie_hand);
    rightGodImage = contentView.findViewById(R.id.img_right_god);
    rightWishImage = contentView.findViewById(R.id.img_right_wish);
    rightRankingImage = contentView.findViewById(R.id.img_right_ranking);
    godBgAnimation = contentView.findViewById(R.id.lottie_god_bg);
    createTimeText = contentView.findViewById(R.id.tv_create_time);

    tribute11Image = contentView.findViewById(R.id.img_tribute_1_1);
    tribute12Image = contentView.findViewById(R.id.img_tribute_1_2);
    tribute21Image = contentView.findViewById(R.id.img_tribute_2_1);
    tribute22Image = contentView.findViewById(R.id.img_tribute_2_2);

    // Press feedback on the four tappable bottom texts.
    ViewPressEffect.apply(showHandText);
    ViewPressEffect.apply(noIncenseText);
    ViewPressEffect.apply(noWishText);
    ViewPressEffect.apply(wishContinueText);
  }

  public final void startSmokeAnimation() {
    smokeAnimation.setVisibility(View.VISIBLE);
    smokeAnimation.setImageAssetsFolder("god/smoke/images");
    smokeAnimation.setAnimation("god/smoke/data.json");
    smokeAnimation.setFailureListener(new LottieListener<Throwable>() {
      @Override
      public void onResult(final Throwable e) {
      }
    });
    // A repeat count of -1 repeats the smoke animation without end.
    smokeAnimation.setRepeatCount(-1);
    smokeAnimation.r();
  }

  /**
   * A null list returns before the reset below, so offerings from an earlier binding stay visible.
   */
  public final void showTributes(List<DTOInviteGodList.DTOTribute> tributeList) {
    if (tributeList == null) {
      return;
    }
    // 先隐藏所有
    tribute11Image.setVisibility(View.GONE);
    tribute12Image.setVisibility(View.GONE);
    tribute21Image.setVisibility(View.GONE);
    tribute22Image.setVisibility(View.GONE);

    // Each tier has two slots that always show the same image. Positions other than 1 and 2 are
    // skipped, and a later item for the same tier overwrites an earlier one's image. For example,
    // positions [1, 1, 3] show only the first tier, with the second item's image.
    for (DTOInviteGodList.DTOTribute item : tributeList) {
      if (item == null) {
        continue;
      }
      if (item.getPosition() == 1) {
        // 第一层主供品
        tribute11Image.setVisibility(View.VISIBLE);
        tribute12Image.setVisibility(View.VISIBLE);
        ImageLoader.load(tribute11Image, item.getTributeImg());
        ImageLoader.load(tribute12Image, item.getTributeImg());
      } else if (item.getPosition() == 2) {
        // 第二层主供品
        tribute21Image.setVisibility(View.VISIBLE);
        tribute22Image.setVisibility(View.VISIBLE);
        ImageLoader.load(tribute21Image, item.getTributeImg());
        ImageLoader.load(tribute22Image, item.getTributeImg());
      }
    }
  }

  @Override
  public void initData() {
    super.initData();
    // Six different views lead to openGodWish, only the god image leads to openGodDetail, and
    // showHandText plays the local animation without navigating.
    godImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodDetail();
      }
    });
    incenseImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });
    censerImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });
    createTimeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });
    noIncenseText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });
    noWishText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });
    showHandText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        playHandAnimation();
      }
    });
    wishContinueText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGodWish();
      }
    });

    rightGodImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The side icons navigate without any god code, so they open the same pages from every
        // god.
        ARouter.getInstance().build("/pray/godList").navigation();
      }
    });
    rightRankingImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/pray/ranking").navigation();
      }
    });
    rightWishImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/pray/wishHistory").navigation();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      // The key must match ARG_GOD_DTO used by newInstance. Without arguments nothing is bound,
      // and the views keep their layout defaults.
      godItem = (DTOInviteGodList.DTOList) getArguments().getSerializable("arg_god_dto");
      bindGodItem(godItem);
    }
  }

  private static final String ARG_GOD_DTO="arg_god_dto";

  /**
   * The item is stored in the argument Bundle, so it comes back with the arguments when the
   * framework recreates the fragment.
   */
  public static PrayGodInviteFragment newInstance (DTOInviteGodList.DTOList item) {
    Bundle args = new Bundle();
    PrayGodInviteFragment fragment = new PrayGodInviteFragment();
    args.putSerializable(ARG_GOD_DTO,item);
    fragment.setArguments(args);
    return fragment;
  }

}
