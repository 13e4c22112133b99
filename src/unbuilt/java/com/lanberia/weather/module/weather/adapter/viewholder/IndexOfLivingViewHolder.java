/*
 * Fills the life-index card: almanac date, yi and ji text, and a four-column grid of life indices.
 * Each bind also requests a text ad and an operation ad, and sets the almanac click to open the
 * entry that BackNavigator supplies. Text sizes are reset at the start of every bind, and the ad
 * loaders are created lazily and reused.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.IndexOfLivingAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import lib.adshell.core.request.AdRequest;
import lib.app.shared.navigation.BackNavigator;
import lib.app.weather.ui.text.TextSizeAdjuster;
import lib.base.ad.loader.AdLoader;
import lib.base.ad.loader.TextAdLoader;
import lib.base.common.AppContext;
import lib.base.common.display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexOfLivingViewHolder extends BaseWeatherViewHolder {

    // UI
    public TextView titleText; // 标题
    public RecyclerView indexRecycler; // 生活指数
    public TextView lunarMonthText; // 阴历月份
    public TextView dateYearText; // 阳历年份
    public TextView dateWeekText; // 阳历月份、星期
    public TextView yiLabelText;
    public TextView yiText;
    public TextView jiLabelText;
    public TextView jiText;
    public RelativeLayout almanacLayout; // 万年历

    public FrameLayout operationAdFrame;

    // adapter
    public IndexOfLivingAdapter indexAdapter;

    // ad loader
    public AdLoader operationAdLoader;

    public FrameLayout textAdContainer; // 文本广告容器

    public TextAdLoader textAdLoader; // 文本广告

    public IndexOfLivingViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_title);
        indexRecycler = itemView.findViewById(R.id.recycler_index);
        lunarMonthText = itemView.findViewById(R.id.tv_lunar_month);
        dateYearText = itemView.findViewById(R.id.tv_date_year);
        dateWeekText = itemView.findViewById(R.id.tv_date_week);
        yiLabelText = itemView.findViewById(R.id.tv_yi_label);
        yiText = itemView.findViewById(R.id.tv_yi);
        jiLabelText = itemView.findViewById(R.id.tv_ji_label);
        jiText = itemView.findViewById(R.id.tv_ji);
        almanacLayout = itemView.findViewById(R.id.rel_almanac);
        textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);
        operationAdFrame = itemView.findViewById(R.id.frame_index_operation_ad);

        // Created once and reused, so binds only replace its items.
        indexAdapter = new IndexOfLivingAdapter();

        // Four columns, so ten indices lay out as rows of 4, 4 and 2.
        indexRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        indexRecycler.setAdapter(indexAdapter);
    }

    @Override
    public void bindData(BaseWeatherModel weatherModel, int position) {
        // Applied before the data checks, so sizes are reset even when the model is null.
        applyTextStyles();
        if (weatherModel != null && weatherModel.getWeatherBean() != null) {
            WeatherBean weatherBean = weatherModel.getWeatherBean();
            WeatherBean.AlmanacInfo almanacInfo = weatherBean.getAlmanacInfo();
            // Without almanac info these texts keep the previous bind's values.
            if (almanacInfo != null) {
                setText2(lunarMonthText, almanacInfo.getLunarMonth());
                setText2(dateYearText, almanacInfo.getDateYear());
                setText2(dateWeekText, almanacInfo.getDateWeek());
                setText2(yiText, almanacInfo.getYi());
                setText2(jiText, almanacInfo.getJi());
            }
            // Copies into a new list so the adapter always gets a non-null list. A bean with no
            // indices clears the grid instead of leaving stale items.
            List<WeatherBean.LifeIndex> lifeIndices = new ArrayList<>();
            if (weatherBean.getLifeIndex() != null) {
                lifeIndices.addAll(weatherBean.getLifeIndex());
            }

            if (indexAdapter != null) {
                indexAdapter.replaceItems(lifeIndices);
            }
        }
        // 加载文本广告
        loadTextAd();
        // 运营广告
        loadOperationAd();
        // 万年历
        almanacLayout.setOnClickListener(v -> {
            BackNavigator.getInstance().getAlmanacEntry().open();
        });
    }

    /**
     * 初始化文字样式
     */
    public final void applyTextStyles() {
        TextSizeAdjuster.adjust(titleText, 16, 4);
        TextSizeAdjuster.adjust(lunarMonthText, 26, 4);
        TextSizeAdjuster.adjust(dateYearText, 14, 4);
        TextSizeAdjuster.adjust(dateWeekText, 14, 4);
        TextSizeAdjuster.adjust(yiLabelText, 16, 4);
        TextSizeAdjuster.adjust(yiText, 14, 4);
        TextSizeAdjuster.adjust(jiLabelText, 16, 4);
        TextSizeAdjuster.adjust(jiText, 14, 4);
    }

    /**
     * 运营广告
     */
    public final void loadOperationAd() {
        // The loader is created lazily, and the request targets operationAdFrame. The item view's
        // context must be an Activity, otherwise the cast throws.
        if (operationAdLoader == null) operationAdLoader = new AdLoader();
        AdRequest.Builder request = new AdRequest.Builder();
        request.setPlaceId("YOUR_OPERATION_AD_PLACE_ID");
        request.setContainer(operationAdFrame);
        AdRequest build = request.build();
        operationAdLoader.load((Activity) itemView.getContext(),
                operationAdFrame, build);
    }

    /**
     * 首页文本广告
     */
    public final void loadTextAd() {
        if (textAdLoader == null) textAdLoader = new TextAdLoader();

        if (itemView != null) {
            AdRequest.Builder request = new AdRequest.Builder();
            request.setContainer(textAdContainer);
            // Size is passed in pixels converted from 200 x 30 dp, so at density 3 the request is
            // 600 x 90 px. The banner request in the header passes width in dp instead.
            request.setWidth(DisplayUtils.dp2px(AppContext
                    .get(), 200));
            request.setHeight(DisplayUtils.dp2px(AppContext
                    .get(), 30));
            request.setPlaceId("");
            AdRequest build = request.build();
            textAdLoader.load(((Activity) itemView.getContext()), build);
        }
    }
}
