/*
 * Shows the user's lit lights with their wish details and actions. Each bind loads the light image
 * and shows a lamp image and a looping fire animation only while the wish is effective and the
 * matching URL is present. It then fills the wish texts and uses the wish's votive flag to choose
 * between a give-back mark and the renew and give-back buttons. The buttons reach the pay page
 * through static helpers that call this holder's route methods, and a row tap opens the wish
 * detail; all three routes carry the wish id.
 */
package com.lanberia.wnl.module.pray.light.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.light.dto.DTOLightMyListData;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.common.baselib.image.ImageLoader;
import com.app.wnl.module.pray.util.ViewPressEffect;

public class PrayLightMyListAdapter extends BaseAdapter<DTOLightMyListData.MyLightItem, PrayLightMyListAdapter.PrayLightMyListViewHolder> {

    @NonNull
    @Override
    public PrayLightMyListAdapter.PrayLightMyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_my_list, parent, false);
        return new PrayLightMyListViewHolder(itemView);
    }

    public static class PrayLightMyListViewHolder extends BaseViewHolder<DTOLightMyListData.MyLightItem> {

        public ImageView imgLight;
        public ImageView imgLamp;
        public TextView wishName;
        public TextView wishContent;
        public TextView wishTime;
        public TextView continueButton;
        public TextView giveBackButton;
        public ImageView imgGiveBack;

        public LottieAnimationView lottieFire;

        public PrayLightMyListViewHolder(@NonNull View itemView) {
            super(itemView);

            imgLight = itemView.findViewById(R.id.img_light);
            imgLamp = itemView.findViewById(R.id.img_light_lamp);
            wishName = itemView.findViewById(R.id.tv_wish_name);
            wishContent = itemView.findViewById(R.id.tv_wish_content);
            wishTime = itemView.findViewById(R.id.tv_wish_time);
            continueButton = itemView.findViewById(R.id.tv_continue);
            giveBackButton = itemView.findViewById(R.id.tv_give_back);

            lottieFire = itemView.findViewById(R.id.lottie_light_fire);
            imgGiveBack = itemView.findViewById(R.id.img_give_back);

            ViewPressEffect.apply(continueButton);
            ViewPressEffect.apply(giveBackButton);
        }

        @Override
        public void bindData(final DTOLightMyListData.MyLightItem lightItem, int position) {
            // A null item skips every step, including setting the listeners, so the row keeps
            // whatever this holder showed before.
            if (lightItem != null) {
                ImageLoader.load(imgLight, lightItem.getLightImg());

                DTOLightMyListData.DTOWishInfo wishInfo = lightItem.getWishInfo();
                // The lamp and fire appear only for an effective wish; a null wish info hides both
                // as well.
                if (wishInfo != null && wishInfo.isEffective()) {
                    imgLamp.setVisibility(View.VISIBLE);
                    lottieFire.setVisibility(View.VISIBLE);

                    // Each visibility is set again on every bind because holders are recycled. An
                    // empty fire URL hides the animation even for an effective wish.
                    if (!TextUtils.isEmpty(lightItem.getLightFireImg())) {
                        lottieFire.setAnimationFromUrl(lightItem.getLightFireImg());
                        // The failure listener has an empty body, so a failed animation load is
                        // ignored here.
                        lottieFire.setFailureListener(new LottieListener() {
                            @Override
                            public void onResult(Object o) {
                            }
                        });
                        // The animation loops without end while it is visible.
                        lottieFire.setRepeatCount(LottieDrawable.INFINITE);
                        lottieFire.r();
                    } else {
                        lottieFire.setVisibility(View.GONE);
                    }

                    // An empty background URL hides the lamp, overriding the VISIBLE state set
                    // just above.
                    if (!TextUtils.isEmpty(lightItem.getLightBgImg())) {
                        imgLamp.setVisibility(View.VISIBLE);
                        ImageLoader.load(imgLamp, lightItem.getLightBgImg());
                    } else {
                        imgLamp.setVisibility(View.GONE);
                    }
                } else {
                    lottieFire.setVisibility(View.GONE);
                    imgLamp.setVisibility(View.GONE);
                }

                // A null wishInfo clears the texts and hides the buttons and the give-back mark.
                if (wishInfo != null) {
                    setText2(wishName, wishInfo.getWishPeople());
                    setText2(wishContent, wishInfo.getWishDesc());
                    setText2(wishTime, wishInfo.getEffectiveDesc());

                    // A votive wish shows only the give-back mark and hides both buttons.
                    // Otherwise the mark is hidden and both buttons are shown.
                    if (wishInfo.isVotive()) {
                        imgGiveBack.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.GONE);
                        giveBackButton.setVisibility(View.GONE);
                    } else {
                        imgGiveBack.setVisibility(View.GONE);
                        giveBackButton.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    wishName.setText("");
                    wishContent.setText("");
                    wishTime.setText("");
                    imgGiveBack.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    giveBackButton.setVisibility(View.GONE);
                }

                // 续购按钮事件监听
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Listeners are set on every non-null bind, even when the buttons are
                        // hidden. The wish info is checked again on click, so a null wish makes
                        // the tap do nothing.
                        if (lightItem == null || lightItem.getWishInfo() == null) {
                            return;
                        }

                        // These values are read from the item at click time, not at bind time.
                        int wishId = lightItem.getWishInfo().getWishId();
                        String wishPeople =  lightItem.getWishInfo().getWishPeople();
                        String wishDesc = lightItem.getWishInfo().getWishDesc();

                        // Goes through the static helper, which only calls openWishPayContinue on
                        // this holder.
                        PrayLightMyListViewHolder.continueWish(PrayLightMyListViewHolder.this, wishId, wishPeople, wishDesc);
                    }
                });

                // 回向按钮事件监听
                giveBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lightItem == null || lightItem.getWishInfo() == null) {
                            return;
                        }

                        int wishId = lightItem.getWishInfo().getWishId();
                        String wishPeople =  lightItem.getWishInfo().getWishPeople();
                        String wishDesc = lightItem.getWishInfo().getWishDesc();

                        PrayLightMyListViewHolder.giveBackWish(PrayLightMyListViewHolder.this, wishId, wishPeople, wishDesc);
                    }
                });
            }
        }

        @Override
        public void onItemClick(DTOLightMyListData.MyLightItem data, int position) {
            super.onItemClick(data, position);

            // Opens the detail only when wish info exists. The light code is passed without any
            // check for null or empty.
            if (data != null && data.getWishInfo() != null) {
                openWishDetail(data.getWishInfo().getWishId(), data.getLightCode());
            }
        }

        /**
         * 续购愿望
         */
        public static void continueWish(PrayLightMyListViewHolder holder, int wishId, String wishPeople, String wishDesc) {
            holder.openWishPayContinue(wishId, wishPeople, wishDesc);
        }

        /**
         * 回向愿望
         */
        public static void giveBackWish(PrayLightMyListViewHolder holder, int wishId, String wishPeople, String wishDesc) {
            holder.openWishPayGiveBack(wishId, wishPeople, wishDesc);
        }

        /**
         * 打开愿望续购页面
         */
        public final void openWishPayContinue(int wishId, String wishPeople, String wishDesc) {
            // Renew and give-back share the /pray/lightPay route and the same extras; only
            // pay_type differs, 2 here and 3 in openWishPayGiveBack.
            ARouter
                    .getInstance()
                    .build("/pray/lightPay")
                    .withInt("pay_type", 2) // 续期
                    .withInt("wish_id", wishId)
                    .withString("wish_name", wishPeople)
                    .withString("wish_desc", wishDesc)
                    .navigation();
        }

        /**
         * 打开愿望详情
         */
        public final void openWishDetail(int wishId, String lightCode) {
            // Opens /pray/lightDetail with the wish id and the row's light code.
            ARouter
                    .getInstance()
                    .build("/pray/lightDetail")
                    .withInt("wish_id", wishId)
                    .withString("light_code", lightCode)
                    .navigation();
        }

        /**
         * 打开愿望回向页面
         */
        public final void openWishPayGiveBack(int wishId, String wishPeople, String wishDesc) {
            ARouter
                    .getInstance()
                    .build("/pray/lightPay")
                    .withInt("pay_type", 3) // 回向
                    .withInt("wish_id", wishId)
                    .withString("wish_name", wishPeople)
                    .withString("wish_desc", wishDesc)
                    .navigation();
        }
    }
}
