/*
 * Shows the forty-day outlook card with temperature and rain text, and gates the forty-day page
 * behind the same VIP or reward-video check the fifteen-day card uses. bindData fills the two text
 * views from the bean's forty-day data. A tap on the item runs checkAccess, which navigates
 * directly for VIP users, for users with a reward recorded today, or when ads are off, and
 * otherwise shows a dialog offering a video or membership. The reward time is stored under the
 * same key FifteenViewHolder uses, so a video watched from either card unlocks both pages for that
 * day.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.core.config.AdConfigManager;
import com.adsdk.core.request.AdRequest;
import com.adsdk.core.request.RewardVideoListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.account.user.UserManager;
import com.app.weather.ui.font.TextSizeHelper;
import com.app.weather.widget.dialog.VipDialog;
import com.common.ad.RewardVideoAd;
import com.common.util.storage.SpUtils;
import com.common.util.time.DateUtils;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean.WeatherForty;

/**
 * 未来40天天气预报
 */
public class FortyWeatherViewHolder extends BaseWeatherViewHolder {
    public TextView tempView;
    public TextView rainView;
    public TextView rainLabelView;
    public TextView tempLabelView;
    public TextView titleView;

    /**
     * Created on the first video request and reused for later ones.
     */
    public RewardVideoAd videoAdManager;

    public FortyWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        tempView = itemView.findViewById(R.id.tv_temp);
        rainView = itemView.findViewById(R.id.tv_rain);
        rainLabelView = itemView.findViewById(R.id.tv_rain_label);
        tempLabelView = itemView.findViewById(R.id.tv_temp_label);
    }

    @Override
    public void bindData(BaseWeatherModel model, int position) {
        // Text sizes are applied before the null checks, so they are set even without data; when
        // the forty-day part is null, both text views keep whatever they were last bound with.
        applyTextStyles();
        if (model == null || model.getWeatherBean() == null) {
            return;
        }
        WeatherForty weatherForty = model.getWeatherBean().getWeatherForty();
        if (weatherForty != null) {
            setText(tempView, weatherForty.getTemperature());
            setText(rainView, weatherForty.getRain());
        }
    }

    @Override
    public void onItemClick(BaseWeatherModel weatherModel, int position) {
        // Runs the base click handling first, then the access gate that may open the forty-day
        // page.
        super.onItemClick(weatherModel, position);
        checkAccess();
    }

    public final void applyTextStyles() {
        TextSizeHelper.applyTextSize(tempView, 16.0F, 4.0F);
        TextSizeHelper.applyTextSize(rainView, 16.0F, 4.0F);
        TextSizeHelper.applyTextSize(rainLabelView, 12.0F, 4.0F);
        TextSizeHelper.applyTextSize(tempLabelView, 12.0F, 4.0F);
        TextSizeHelper.applyTextSize(titleView, 16.0F, 4.0F);
    }

    public static void playRewardVideo(FortyWeatherViewHolder holder) {
        holder.showRewardVideo();
    }

    /**
     * Same-day check on the shared reward timestamp, the same logic as in FifteenViewHolder.
     */
    public final boolean isRewardVideoValid() {
        long rewardVideoTime = SpUtils.getLong("kv_key_weather_reward_video_time");
        return DateUtils.isSameDay(rewardVideoTime, System.currentTimeMillis());
    }

    /**
     * VIP status and a reward recorded today both skip the dialog, and with ads disabled the page
     * opens with no gate at all. The dialog needs the item view's context to be an Activity, since
     * it is cast before showing.
     */
    public final void checkAccess() {
        // 判断是否是VIP
        if (UserManager.getInstance().isVip()) {
            ARouter.getInstance().build("/weather_library/fortyPage").navigation();
            return;
        }
        // 判断是否已观看视频（有效期内）
        if (isRewardVideoValid()) {
            ARouter.getInstance().build("/weather_library/fortyPage").navigation();
            return;
        }
        // 弹窗是购买VIP还是播放视频
        if (AdConfigManager.getInstance().isAdEnabled("")) {
            VipDialog.Builder dialog = new VipDialog.Builder();
            dialog.setMessage("观看视频后，可以免费查看40日天气预报（有效期：1天），或者购买VIP会员后可长期查看15日天气预报");
            dialog.setPositiveButton("观看视频", new VipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    playRewardVideo(FortyWeatherViewHolder.this);
                }
            });
            dialog.setNegativeButton("购买会员", new VipDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Logged-out users are only sent to login here; logged-in non-VIP users go to
                    // the membership page.
                    if (!UserManager.getInstance().isLogin()) {
                        // 没登录去登录
                        UserManager.getInstance().login(true);
                    } else {
                        // 已登录但不是VIP去vip页面
                        if (!UserManager.getInstance().isVip()) {
                            ARouter.getInstance().build("/uc/vip").navigation();
                        }
                    }
                }
            });
            dialog.create((Activity) itemView.getContext()).show();
        } else {
            ARouter.getInstance().build("/weather_library/fortyPage").navigation();
        }
    }

    /**
     * Each ending callback reads the timestamp that onRewarded writes, so navigation follows only
     * once a reward has been recorded today; ending the video without one keeps the user on the
     * card.
     */
    public final void showRewardVideo() {
        if (videoAdManager == null) {
            videoAdManager = new RewardVideoAd();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setPlacementId("");

        AdRequest request = builder.build();
        videoAdManager.show((Activity) itemView.getContext(), request, new RewardVideoListener() {

            @Override
            public void onRewarded() {
                // Recording the time grants the day's access to both the forty-day and fifteen-day
                // pages.
                SpUtils.putLong("kv_key_weather_reward_video_time", System.currentTimeMillis());
            }

            @Override
            public void onAdClosed() {
                if (isRewardVideoValid()) {
                    ARouter.getInstance().build("/weather_library/fortyPage").navigation();
                }
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onVideoCompleted() {
                if (isRewardVideoValid()) {
                    ARouter.getInstance().build("/weather_library/fortyPage").navigation();
                }
            }

            @Override
            public void onVideoSkipped() {
                if (isRewardVideoValid()) {
                    ARouter.getInstance().build("/weather_library/fortyPage").navigation();
                }
            }

            @Override
            public void onVideoError() {
                if (isRewardVideoValid()) {
                    ARouter.getInstance().build("/weather_library/fortyPage").navigation();
                }
            }
        });
    }
}
