/*
 * Shows the user's lit-lamp wish records in a RecyclerView. onCreateViewHolder inflates one layout
 * for every row, and each holder looks up its views once. bindData casts the row object to
 * WishLightItem, and bindWishItem sets the light image, fire animation, lamp background, texts and
 * action buttons from it. Tapping a row that has wish info opens the light detail route with its
 * wish id and light code. The two static helpers open the light payment route with pay_type 2 or 3
 * and the wish's id, name and description.
 */
package com.lanberia.library_weather.wnl.module.pray.light.adapter;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData;

import app.info.ImageUtilsKt;
import app.pray.light.mylist.listener.MyListResultCallback;
import app.pray.light.mylist.listener.MyListWishRemoveClickListener;
import app.pray.light.mylist.listener.MyListWishShareClickListener;
import com.widget.text.style.util.MyLampListViewHelper;

/**
 * 我的祈福点灯列表适配器
 *
 */
public class PrayLightMyListAdapter extends BaseRecyclerAdapter {

    /**
     * Inflates the row layout with attachToRoot false, so the parent supplies layout params and
     * RecyclerView adds the view when it places the row. onCreateViewHolder delegates here.
     */
    @NonNull
    public PrayLightMyListViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_my_list, parent, false);
        return new PrayLightMyListViewHolder(itemView);
    }

    /**
     * Holds one row's views, looked up once in the constructor so every bind reuses them. Binding
     * sets visibility from the isEffective and isVotive flags of the item's wishInfo.
     */
    public static class PrayLightMyListViewHolder extends BaseViewHolder {
        public ImageView imgLight;
        public ImageView imgLightLamp;
        public TextView tvWishName;
        public TextView tvWishContent;
        public TextView tvWishTime;
        public TextView tvContinue;
        public TextView tvGiveBack;
        public LottieAnimationView lottieLightFire;
        public ImageView imgGiveBack;

        public PrayLightMyListViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLight = itemView.findViewById(R.id.img_light);
            imgLightLamp = itemView.findViewById(R.id.img_light_lamp);
            tvWishName = itemView.findViewById(R.id.tv_wish_name);
            tvWishContent = itemView.findViewById(R.id.tv_wish_content);
            tvWishTime = itemView.findViewById(R.id.tv_wish_time);
            tvContinue = itemView.findViewById(R.id.tv_continue);
            tvGiveBack = itemView.findViewById(R.id.tv_give_back);
            lottieLightFire = itemView.findViewById(R.id.lottie_light_fire);
            imgGiveBack = itemView.findViewById(R.id.img_give_back);

            // Styling the two action texts here runs once per holder rather than on every bind.
            MyLampListViewHelper.applyStyle(tvContinue);
            MyLampListViewHelper.applyStyle(tvGiveBack);
        }

        @Override
        public void bindData(Object data, int dataPosition) {
            DTOLightMyListData.WishLightItem item = (DTOLightMyListData.WishLightItem) data;
            bindWishItem(item);
        }

        @Override
        public void onItemClick(Object data, int dataPosition) {
            DTOLightMyListData.WishLightItem item = (DTOLightMyListData.WishLightItem) data;
            if (item != null && item.wishInfo != null) {
                int wishId = item.wishInfo.getWishId();
                String lightCode = item.lightCode;
                ARouter.getInstance()
                        .build("/pray/lightDetail")
                        .withInt("wish_id", wishId)
                        .withString("light_code", lightCode)
                        .navigation();
            }
        }

        /**
         * Sets the row in a fixed order: light image, then fire and lamp by isEffective, then
         * three texts, then action visibility by isVotive, and last the click listeners.
         */
        public void bindWishItem(DTOLightMyListData.WishLightItem item) {
            DTOLightMyListData.DTOWishInfo wishInfo;
            // A null item returns before any view is touched, so the row keeps whatever the
            // previous bind set on it.
            if (item == null) {
                return;
            }
            // The light image loads before the wishInfo check, so a row without wish info still
            // shows it.
            ImageUtilsKt.loadUrlImage(imgLight, item.lightImg);
            wishInfo = item.wishInfo;
            // An item without wish info is shown as a blank row with no light or actions, like
            // the click path ignores it.
            if (wishInfo == null) {
                lottieLightFire.setVisibility(View.GONE);
                imgLightLamp.setVisibility(View.GONE);
                tvWishName.setText("");
                tvWishContent.setText("");
                tvWishTime.setText("");
                imgGiveBack.setVisibility(View.GONE);
                tvContinue.setVisibility(View.GONE);
                tvGiveBack.setVisibility(View.GONE);
                return;
            }
            // An effective wish first makes the lamp and fire visible, then hides each one whose
            // URL is empty. A non-effective wish hides both. For example, isEffective true with an
            // empty lightFireImg leaves the lamp showing but the fire GONE.
            if (wishInfo.isEffective()) {
                imgLightLamp.setVisibility(View.VISIBLE);
                lottieLightFire.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.lightFireImg)) {
                    // Fetches the animation from the URL and loops it endlessly through the
                    // INFINITE repeat count. The failure listener is given this holder.
                    lottieLightFire.setAnimationFromUrl(item.lightFireImg);
                    lottieLightFire.setFailureListener(new MyListResultCallback(this));
                    lottieLightFire.setRepeatCount(ValueAnimator.INFINITE);
                    lottieLightFire.playAnimation();
                } else {
                    lottieLightFire.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.lightBgImg)) {
                    imgLightLamp.setVisibility(View.VISIBLE);
                    ImageUtilsKt.loadUrlImage(imgLightLamp, item.lightBgImg);
                } else {
                    imgLightLamp.setVisibility(View.GONE);
                }
            } else {
                lottieLightFire.setVisibility(View.GONE);
                imgLightLamp.setVisibility(View.GONE);
            }
            // Each of the three texts is passed an empty string as its default.
            setTextOrDefault(tvWishName, wishInfo.getWishPeople(), "");
            setTextOrDefault(tvWishContent, wishInfo.getWishDesc(), "");
            setTextOrDefault(tvWishTime, wishInfo.getEffectiveDesc(), "");
            // A votive wish shows only the give-back icon. For example, isVotive true gives
            // imgGiveBack VISIBLE and tvContinue and tvGiveBack GONE, while false gives the
            // reverse.
            if (wishInfo.isVotive()) {
                imgGiveBack.setVisibility(View.VISIBLE);
                tvContinue.setVisibility(View.GONE);
                tvGiveBack.setVisibility(View.GONE);
            } else {
                imgGiveBack.setVisibility(View.GONE);
                tvGiveBack.setVisibility(View.VISIBLE);
                tvContinue.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every full bind, even when the texts are hidden. Each new
            // listener replaces the previous one, so a recycled row's clicks carry the item from
            // this bind.
            tvContinue.setOnClickListener(new MyListWishShareClickListener(this, item));

            tvGiveBack.setOnClickListener(new MyListWishRemoveClickListener(this, item));
        }

        /**
         * 打开点灯支付页（pay_type 2）
         */
        public static void openContinuePay(PrayLightMyListViewHolder holder, int wishId, String wishName, String wishDesc) {
            // Uses the same route and keys as openGiveBackPay and differs only in sending pay_type
            // 2 instead of 3.
            ARouter.getInstance()
                    .build("/pray/lightPay")
                    .withInt("pay_type", 2)
                    .withInt("wish_id", wishId)
                    .withString("wish_name", wishName)
                    .withString("wish_desc", wishDesc)
                    .navigation();
        }

        /**
         * 打开点灯支付页（pay_type 3）
         */
        public static void openGiveBackPay(PrayLightMyListViewHolder holder, int wishId, String wishName, String wishDesc) {
            // Same route and extras as openContinuePay, with pay_type 3.
            ARouter.getInstance()
                    .build("/pray/lightPay")
                    .withInt("pay_type", 3)
                    .withInt("wish_id", wishId)
                    .withString("wish_name", wishName)
                    .withString("wish_desc", wishDesc)
                    .navigation();
        }
    }

    /**
     * The viewType is not read, so every row gets the same holder and layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }
}
