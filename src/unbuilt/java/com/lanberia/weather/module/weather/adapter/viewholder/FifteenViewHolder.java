/*
 * Renders the multi-day forecast card in one of two modes: a horizontal chart of daily items drawn
 * over a temperature curve, or a vertical list that shows six days until expanded. bindData
 * restores the mode saved under sp_key_mode and binds it through switchMode into bindChart or
 * bindList. It also rewires the tab, expand and item click listeners to the current model. Tapping
 * a day records its date in SelectedDateManager and runs checkAccess, which opens the fifteen-day
 * page for VIP users, for users with a reward recorded today, or when ads are off, and otherwise
 * offers a reward video or membership in a dialog.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.core.config.AdConfigManager;
import com.adsdk.core.request.AdRequest;
import com.adsdk.core.request.RewardVideoListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.account.user.UserManager;
import com.app.weather.data.date.select.SelectedDateManager;
import com.app.weather.ui.font.TextSizeHelper;
import com.app.weather.widget.dialog.VipDialog;
import com.common.ad.RewardVideoAd;
import com.common.ad.text.TextAdLoader;
import com.common.util.AppContext;
import com.common.util.display.DensityUtils;
import com.common.util.storage.SpUtils;
import com.common.util.time.DateUtils;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.FifteenChartRecyclerAdapter;
import com.lanberia.weather.module.weather.adapter.FifteenListRecyclerAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean.WeatherFifteen;
import com.lanberia.weather.weight.FifteenDaysCurveView;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未来几天的天气
 */
public class FifteenViewHolder extends BaseWeatherViewHolder {

    public TextView titleView;

    public RecyclerView chartRecycler;

    public RecyclerView listRecycler;

    /**
     * 曲线绘制
     */
    public FifteenDaysCurveView curveView;

    public LinearLayout moreLayout;

    public TextView moreText;

    /**
     * Whether the list shows every day rather than the first six; toggled by the more button and
     * never reset in bindData, so a rebound holder keeps its last state.
     */
    public boolean expanded = false;

    public FifteenChartRecyclerAdapter chartAdapter;

    public FifteenListRecyclerAdapter listAdapter;

    /**
     * 模式：图表 或 列表
     */
    public int mode = 0;

    public TextView listTab;

    public TextView chartTab;

    public View chartContainer;

    public View listContainer;

    /**
     * Created on the first call to showRewardVideo and reused for later videos from this holder.
     */
    public RewardVideoAd videoAdManager;

    /**
     * Created on the first call to loadTextAd and reused for every later load.
     */
    public TextAdLoader textAdHelper;

    public FrameLayout adContainer;

    public FifteenViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        chartRecycler = itemView.findViewById(R.id.recycler_fifteen_chart);
        listRecycler = itemView.findViewById(R.id.recycler_fifteen_list);
        curveView = itemView.findViewById(R.id.fifteen_curve);
        moreLayout = itemView.findViewById(R.id.linear_more);
        moreText = itemView.findViewById(R.id.tv_more);
        chartTab = itemView.findViewById(R.id.tv_check_chart);
        listTab = itemView.findViewById(R.id.tv_check_list);
        chartContainer = itemView.findViewById(R.id.view_chart_container);
        listContainer = itemView.findViewById(R.id.view_list_container);
        adContainer = itemView.findViewById(R.id.frame_text_ad_container);

        chartAdapter = new FifteenChartRecyclerAdapter();
        // Chart days scroll sideways in a single row, while the list adapter below stacks days
        // vertically with the default orientation.
        chartRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        chartRecycler.setAdapter(chartAdapter);
        // Focus is turned off on both nested lists so they do not take focus away from the
        // enclosing scrolling view.
        chartRecycler.setFocusable(false);
        chartRecycler.setFocusableInTouchMode(false);

        listAdapter = new FifteenListRecyclerAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        listRecycler.setAdapter(listAdapter);
        listRecycler.setFocusable(false);
        listRecycler.setFocusableInTouchMode(false);
    }

    /**
     * Title and more-link use base size 16 and the tabs 12, each passed the same second argument
     * 4.0; it is called at the start of every bind.
     */
    public final void applyTextStyles() {
        TextSizeHelper.applyTextSize(titleView, 16.0F, 4.0F);
        TextSizeHelper.applyTextSize(chartTab, 12.0F, 4.0F);
        TextSizeHelper.applyTextSize(listTab, 12.0F, 4.0F);
        TextSizeHelper.applyTextSize(moreText, 16.0F, 4.0F);
    }

    /**
     * Shows the chart container, hides the list and feeds the curve view one high and one low per
     * day. A null list is passed to the adapter and leaves the curve data empty.
     */
    public final void bindChart(List<WeatherFifteen> list) {
        if (chartAdapter == null) {
            return;
        }
        chartContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        chartAdapter.replaceItems(list);
        // Two parallel lists where index i holds day i's high and low, each value narrowed to int
        // by the cast.
        List<Integer> highTempList = new ArrayList<>();
        List<Integer> lowTempList = new ArrayList<>();
        if (list != null) {
            for (WeatherFifteen weatherFifteen : list) {
                highTempList.add((int) weatherFifteen.getTempHigh());
                lowTempList.add((int) weatherFifteen.getTempLow());
            }
        }
        curveView.setData(true, highTempList, lowTempList);
    }

    /**
     * Shows the list container and fills the adapter. With more than six days and expand false,
     * only the first six are shown and the link offers the full fifteen days; otherwise every day
     * is shown and the link offers to collapse. For example, 15 days unexpanded shows days 0 to 5
     * through subList, a view backed by the caller's list, while 5 days shows all 5 with the
     * collapse text even when expand is false. A null list goes to the adapter as is and leaves
     * the link text unchanged.
     */
    public final void bindList(List<WeatherFifteen> list, boolean expand) {
        if (listAdapter == null) {
            return;
        }
        chartContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        if (list != null) {
            if (list.size() > 6 && !expand) {
                List<WeatherFifteen> items = list.subList(0, 6);
                listAdapter.replaceItems(items);
                moreText.setText("查看15日天气");
            } else {
                listAdapter.replaceItems(list);
                moreText.setText("收起15日天气");
            }
        } else {
            listAdapter.replaceItems(list);
        }
    }

    /**
     * Saves the mode before binding so the next bindData restores it. A value of 1 selects the
     * list, reuses the current expanded flag and shows the more button. Any other value selects
     * the chart and hides the button, so expanding is only reachable in list mode.
     */
    public final void switchMode(int newMode, List<WeatherFifteen> items) {
        SpUtils.putInt("sp_key_mode", newMode);
        if (newMode == 1) {
            bindList(items, expanded);
            chartTab.setSelected(false);
            listTab.setSelected(true);
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            chartTab.setSelected(true);
            listTab.setSelected(false);
            moreLayout.setVisibility(View.GONE);
            bindChart(items);
        }
    }

    /**
     * Static bridge used by the item click listeners; it only calls checkAccess.
     */
    public static void openAccessCheck(FifteenViewHolder holder) {
        holder.checkAccess();
    }

    /**
     * Access bought by a reward video lasts while DateUtils.isSameDay holds for the stored reward
     * time and now. The same key is read and written by FortyWeatherViewHolder, so one video
     * unlocks both pages.
     */
    public final boolean isRewardVideoValid() {
        long rewardVideoTime = SpUtils.getLong("kv_key_weather_reward_video_time");
        return DateUtils.isSameDay(rewardVideoTime, System.currentTimeMillis());
    }

    /**
     * Checks run in the order VIP, then a reward recorded today, then the ad switch; the first two
     * navigate at once, and with ads switched off the page opens with no gate. The dialog casts
     * the item view's context to Activity, so the holder must be inflated from an Activity context
     * or the cast throws ClassCastException.
     */
    public final void checkAccess() {
        // 判断是否是VIP
        if (UserManager.getInstance().isVip()) {
            ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            return;
        }
        // 判断是否已观看视频（有效期内）
        if (isRewardVideoValid()) {
            ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            return;
        }
        // 弹窗是购买VIP还是播放视频
        if (AdConfigManager.getInstance().isAdEnabled("")) {
            VipDialog.Builder dialog = new VipDialog.Builder();
            dialog.setMessage("观看视频后，可以免费查看15日天气预报（有效期：1天），或者购买VIP会员后可长期查看15日天气预报");
            dialog.setPositiveButton("观看视频", new VipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    playRewardVideo(FifteenViewHolder.this);
                }
            });
            dialog.setNegativeButton("购买会员", new VipDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // A logged-out user is only sent to login, with no further navigation here; a
                    // logged-in non-VIP goes to the membership page, and a VIP gets no action.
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
            ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
        }
    }

    public static void playRewardVideo(FifteenViewHolder holder) {
        holder.showRewardVideo();
    }

    /**
     * Plays a reward video with a fresh listener for each call. onRewarded stores the current
     * time, which is what makes isRewardVideoValid true; the other ending callbacks navigate only
     * when that check passes, so closing or skipping without a reward today leaves the user on the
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

            // Belongs to this one listener, so each new video starts with navigation still
            // allowed.
            private boolean navigated;

            @Override
            public void onRewarded() {
                SpUtils.putLong("kv_key_weather_reward_video_time", System.currentTimeMillis());
            }

            @Override
            public void onAdClosed() {
                // Several callbacks check the same condition and can each fire for one video, so
                // the first one that passes navigates and the rest are ignored.
                if (!navigated && isRewardVideoValid()) {
                    navigated = true;
                    ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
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
                if (!navigated && isRewardVideoValid()) {
                    navigated = true;
                    ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
                }
            }

            @Override
            public void onVideoSkipped() {
                if (!navigated && isRewardVideoValid()) {
                    navigated = true;
                    ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
                }
            }

            @Override
            public void onVideoError() {
                if (!navigated && isRewardVideoValid()) {
                    navigated = true;
                    ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
                }
            }
        });
    }

    /**
     * Loads a 150 by 30 dp text ad into adContainer, converting dp to pixels with the application
     * context. It runs on every bindData, so each rebind issues a new load through the same
     * helper, and the helper is created even when the itemView check returns early.
     */
    public final void loadTextAd() {
        if (textAdHelper == null) {
            textAdHelper = new TextAdLoader();
        }
        if (itemView == null) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setContainer(adContainer);
        builder.setWidth(DensityUtils.dp2px(AppContext.getContext(), 150.0F));
        builder.setHeight(DensityUtils.dp2px(AppContext.getContext(), 30.0F));

        builder.setPlacementId("");
        AdRequest request = builder.build();

        textAdHelper.load((Activity) itemView.getContext(), request);
    }

    /**
     * Restores the saved mode into the field and binds it; when the model or its bean is null
     * nothing is bound, but the listeners are still set. Every listener is replaced on each bind
     * and reads the model captured here, so clicks act on the most recently bound data.
     */
    @Override
    public void bindData(BaseWeatherModel model, int position) {
        applyTextStyles();
        if (model != null && model.getWeatherBean() != null) {
            // 列表 或 图表
            mode = SpUtils.getInt("sp_key_mode", 0);
            switchMode(mode, model.getWeatherBean().getWeatherFifteens());
        }

        moreLayout.setOnClickListener(v -> {
            // Flips the flag and rebinds only the list; the link text follows from bindList, for
            // example moving from six days with 查看15日天气 to all days with 收起15日天气.
            expanded = !expanded;
            if (model != null && model.getWeatherBean() != null) {
                bindList(model.getWeatherBean().getWeatherFifteens(), expanded);
            }
        });

        listTab.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                mode = 1;
                switchMode(mode, model.getWeatherBean().getWeatherFifteens());
            }
        });

        chartTab.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                mode = 0;
                switchMode(mode, model.getWeatherBean().getWeatherFifteens());
            }
        });

        loadTextAd();

        chartAdapter.setClickListener(new BaseViewHolder.ItemClickListener<WeatherFifteen>() {
            @Override
            public void onItemClick(WeatherFifteen weatherFifteen, int position) {
                // 点击图表条目
                if (weatherFifteen != null) {
                    // The tapped day's date is stored before the access check, so it is already
                    // set by the time any navigation starts, whether direct, after the dialog or
                    // after a video.
                    SelectedDateManager.getInstance().setSelectedDate(weatherFifteen.getDateMonth());
                    openAccessCheck(FifteenViewHolder.this);
                }
            }
        });
        listAdapter.setClickListener(new BaseViewHolder.ItemClickListener<WeatherFifteen>() {
            @Override
            public void onItemClick(WeatherFifteen weatherFifteen, int position) {
                // 点击列表条目
                if (weatherFifteen != null) {
                    // List taps follow the same path as chart taps: set the date, then run the
                    // same access gate.
                    SelectedDateManager.getInstance().setSelectedDate(weatherFifteen.getDateMonth());
                    openAccessCheck(FifteenViewHolder.this);
                }
            }
        });
    }
}
