/*
 * Shows the almanac for the date held by SelectedDateManager: the solar and lunar date, suitable
 * and unsuitable activities, the old-almanac fields, an hour view and the deity direction rows.
 * The constructor looks up every view, wires a date picker and subscribes to CalendarEvent on
 * EventBus. bindData attaches click handlers that move the date or open detail pages through
 * ARouter, then calls refresh. Every date change ends in refresh, whether it comes from the
 * arrows, the picker or an event posted elsewhere. refresh reads the day's data from
 * CalendarDataManager and fills the texts.
 */
package com.lanberia.wnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.lanberia.wnl.module.almanac.adapter.AlmanacTabAdapter;
import com.lanberia.wnl.weight.AlmanacHourView;

import common.base.util.bus.EventBus;
import common.base.util.log.Logger;
import common.calendar.almanac.date.CalendarDate;
import common.calendar.almanac.date.data.CalendarDataManager;
import common.calendar.almanac.event.CalendarEvent;
import common.calendar.almanac.picker.dialog.DatePickerHelper;
import common.calendar.almanac.selection.manager.SelectedDateManager;
import common.calendar.app.feature.FeatureSwitch;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 黄历信息模块viewHolder
 */
public class AlmanacInfoViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    /**
     * These are the header views: the date row that opens the picker, the two arrows that change
     * the day, and the texts for the lunar line and the suitable and unsuitable items.
     */
    public LinearLayout dateLayout;
    public TextView dateText;
    public TextView lunarDateText;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView lunarDetailText;
    public TextView yiText;
    public TextView jiText;


    /**
     * These rows can be tapped. bindData maps the old-almanac rows to a page position and the
     * direction rows to the compass page.
     */
    public LinearLayout modernLayout;
    public LinearLayout yiJiLayout;
    public LinearLayout wuxingLayout;
    public LinearLayout zhishenLayout;
    public LinearLayout pengZuLayout;
    public LinearLayout chongShaLayout;
    public LinearLayout xingXiuLayout;
    public LinearLayout jiShenLayout;
    public LinearLayout taiShenLayout;
    public LinearLayout jianChuLayout;
    public LinearLayout xiongShenLayout;
    public LinearLayout caiShenLayout;
    public LinearLayout xiShenLayout;
    public LinearLayout fuShenLayout;
    public LinearLayout yangGuiLayout;
    public LinearLayout compassLayout;


    /**
     * refresh fills these value texts from ApiAlmanacModel and its DBDivineModel.
     */
    public TextView wuxingText;
    public TextView zhishenText;
    public TextView pengZuText;
    public TextView chongShaText;
    public TextView xingXiuText;
    public TextView jiShenYiQuText;
    public TextView xiongShenYiJiText;
    public TextView taiShenText;
    public TextView jianChuText;

    public TextView caiShenText;
    public TextView xiShenText;
    public TextView fuShenText;
    public TextView yangGuiText;

    /**
     * bindData always shows contentLayout and hides readMoreLayout, and a click on readMoreLayout
     * sets the same state.
     */
    public LinearLayout contentLayout;
    public LinearLayout readMoreLayout;

    public TextView yiJiQueryText;

    public AlmanacHourView hourView;

    /**
     * The picker is created once per holder in the constructor, so its listener stays the same
     * across rebinds.
     */
    public DatePickerHelper popupHelper;

    public AlmanacInfoViewHolder(@NonNull View view) {
        super(view);

        dateLayout = view.findViewById(R.id.linear_almanac_date);
        readMoreLayout = view.findViewById(R.id.linear_read_more);
        contentLayout = view.findViewById(R.id.linear_almanac_content);
        hourView = view.findViewById(R.id.almanac_hour_view);

        dateText = view.findViewById(R.id.tv_date);
        lunarDateText = view.findViewById(R.id.tv_lunar_date);
        leftArrow = view.findViewById(R.id.img_date_left);
        rightArrow = view.findViewById(R.id.img_date_right);
        lunarDetailText = view.findViewById(R.id.tv_lunar_date_detail);
        yiText = view.findViewById(R.id.tv_yi);
        jiText = view.findViewById(R.id.tv_ji);


        wuxingText = view.findViewById(R.id.tv_wuxing);
        zhishenText = view.findViewById(R.id.tv_zhishen);
        pengZuText = view.findViewById(R.id.tv_pengZu);
        chongShaText = view.findViewById(R.id.tv_chongsha);
        xingXiuText = view.findViewById(R.id.tv_xingxiu);
        jiShenYiQuText = view.findViewById(R.id.tv_jishenyiqu);
        xiongShenYiJiText = view.findViewById(R.id.tv_xiongshenyiji);
        taiShenText = view.findViewById(R.id.tv_taishen);
        jianChuText = view.findViewById(R.id.tv_jianchu);

        caiShenText = view.findViewById(R.id.tv_cai_shen);
        xiShenText = view.findViewById(R.id.tv_xi_shen);
        fuShenText = view.findViewById(R.id.tv_fu_shen);
        yangGuiText = view.findViewById(R.id.tv_yang_gui);

        modernLayout = view.findViewById(R.id.linear_almanac_modern);
        yiJiLayout = view.findViewById(R.id.linear_yi_ji);
        wuxingLayout = view.findViewById(R.id.linear_wuxing);
        zhishenLayout = view.findViewById(R.id.linear_zhishen);
        pengZuLayout = view.findViewById(R.id.linear_pengzu);
        chongShaLayout = view.findViewById(R.id.linear_chongsha);
        xingXiuLayout = view.findViewById(R.id.linear_xingxiu);
        jiShenLayout = view.findViewById(R.id.linear_jishen);
        taiShenLayout = view.findViewById(R.id.linear_taishen);
        jianChuLayout = view.findViewById(R.id.linear_jianchu);
        xiongShenLayout = view.findViewById(R.id.linear_xiongshen);
        caiShenLayout = view.findViewById(R.id.linear_cai_shen);
        xiShenLayout = view.findViewById(R.id.linear_xi_shen);
        fuShenLayout = view.findViewById(R.id.linear_fu_shen);
        yangGuiLayout = view.findViewById(R.id.linear_yang_gui);
        compassLayout = view.findViewById(R.id.linear_compass);

        yiJiQueryText = view.findViewById(R.id.tv_yi_ji_query);

        // A picked date becomes the shared selected date. CalendarEvent(1) is posted so other
        // listeners follow it, and this holder refreshes itself directly.
        popupHelper = new DatePickerHelper();
        popupHelper.setOnDateSelectedListener(new DatePickerHelper.OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                SelectedDateManager.getInstance().setSelectedDate(date);
                EventBus.getInstance().post(new CalendarEvent(1));
                refreshHolder(AlmanacInfoViewHolder.this);
            }
        });

        // The holder subscribes once, with this as the subscriber. Only events whose isDateChange
        // is true trigger a refresh, and null events are ignored.
        EventBus.getInstance().subscribe(this, CalendarEvent.class, new Consumer<CalendarEvent>() {
            @Override
            public void accept(CalendarEvent eventBean) throws Throwable {
                if (eventBean != null && eventBean.isDateChange()) {
                    refreshHolder(AlmanacInfoViewHolder.this);
                }
            }
        });
    }

    /**
     * The anonymous listeners above use this static entry; it only forwards to refresh.
     */
    public static void refreshHolder(AlmanacInfoViewHolder holder) {
        holder.refresh();
    }

    /**
     * Listeners are set again on every bind, which replaces the ones from the previous bind. The
     * final refresh fills the views for the current selected date.
     */
    @Override
    public void bindData(AlmanacTabAdapter.TabItem item, int pos) {
        readMoreLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);


        dateLayout.setOnClickListener(v -> {
            // The date is read at click time, so the picker opens on whatever date is selected
            // then, not the one that was shown at bind.
            final CalendarDate appDate = SelectedDateManager.getInstance().getSelectedDate();
            if (popupHelper != null) {
                popupHelper.show((Activity) itemView.getContext(), appDate);
            }
        });

        // 点击"更多"隐藏功能
        readMoreLayout.setOnClickListener(v -> {
            readMoreLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        });

        // 左箭头
        leftArrow.setOnClickListener(view -> {
            // This changes the shared date through previousDay, announces the change with
            // CalendarEvent(1), then redraws this holder; the right arrow does the same with
            // nextDay.
            SelectedDateManager.getInstance().previousDay();
            // 广播发送
            EventBus.getInstance().post(new CalendarEvent(1));
            // 刷新
            refresh();
        });

        // 右箭头
        rightArrow.setOnClickListener(view -> {
            SelectedDateManager.getInstance().nextDay();
            EventBus.getInstance().post(new CalendarEvent(1));
            refresh();
        });

        // Each row opens the modern almanac page at a fixed targetPosition. modernLayout and
        // yiJiLayout both use 0.
        modernLayout.setOnClickListener(v -> openModernPage(0));
        yiJiLayout.setOnClickListener(v -> openModernPage(0));
        wuxingLayout.setOnClickListener(v -> openModernPage(3));
        zhishenLayout.setOnClickListener(v -> openModernPage(2));
        pengZuLayout.setOnClickListener(v -> openModernPage(7));
        chongShaLayout.setOnClickListener(v -> openModernPage(1));
        xingXiuLayout.setOnClickListener(v -> openModernPage(9));
        jiShenLayout.setOnClickListener(v -> openModernPage(4));
        taiShenLayout.setOnClickListener(v -> openModernPage(6));
        jianChuLayout.setOnClickListener(v -> openModernPage(8));
        xiongShenLayout.setOnClickListener(v -> openModernPage(5));

        // 吉凶事宜
        yiJiQueryText.setOnClickListener(view -> {
            // This opens the detail route with no extras; tapping hourView below opens the hour
            // route the same way.
            ARouter.getInstance()
                    .build("/wnl/yiJiDetail")
                    .navigation();
        });

        hourView.setOnClickListener(view -> ARouter.getInstance().build("/wnl/yiJiHour").navigation());

        // The four direction rows open the compass page with type 0 to 3, in the order
        // caiShenLayout, xiShenLayout, fuShenLayout, yangGuiLayout. They do nothing while
        // FeatureSwitch reports disabled.
        caiShenLayout.setOnClickListener(view -> {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("type", 0)
                        .navigation();
            }
        });

        xiShenLayout.setOnClickListener(view -> {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("type", 1)
                        .navigation();
            }
        });

        fuShenLayout.setOnClickListener(view -> {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("type", 2)
                        .navigation();
            }
        });

        yangGuiLayout.setOnClickListener(view -> {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("type", 3)
                        .navigation();
            }
        });

        // This row uses the same gate but adds no type extra, so the compass page receives none.
        compassLayout.setOnClickListener(view -> {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .navigation();
            }

        });

        refresh();
    }

    /**
     * Redraws from the current selected date. It returns with nothing changed when no date is
     * selected. After setting dateText, it stops if CalendarDataManager has no data for the date
     * key. Each section below is skipped when its model is null, so those views keep what they
     * showed for the previous date.
     */
    public final void refresh() {
        final CalendarDate appDate = SelectedDateManager.getInstance().getSelectedDate();
        if (appDate == null) {
            return;
        }

        // Logs the date text under the AlmanacInfo tag on every refresh.
        Logger.d("AlmanacInfo", appDate.getDateText());

        // 填充日期数据
        setTextOrDefault(dateText, appDate.getDateText(), "");
        ApiAllCalendarModel allCalendar = CalendarDataManager.getInstance().getAllCalendar(appDate.getDateKey());
        if (allCalendar == null) return;

        // taboo
        DBTabooModel tabooModel = allCalendar.getTaboo();
        if (tabooModel != null) {
            setTextOrDefault(yiText, tabooModel.getAppropriate(), "无");
            setTextOrDefault(jiText, tabooModel.getTaboo(), "无");
        }

        // lunar info
        ApiLunarDateModel lunarDateModel = allCalendar.getLunar();
        if (lunarDateModel != null) {
            // 农历
            setTextOrDefault(lunarDateText, lunarDateModel.getLunarDate(), "");

            // 农历明细
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(lunarDateModel.getWeek())) {
                sb.append(lunarDateModel.getWeek());
                sb.append(" ");
            }
            // A weekIndex of 0 is left out. With week W, weekIndex 12, year Y, zodiac Z, month M
            // and day D, the line reads "W 第12周 Y年[Z] M月 D日"; a missing part drops out together
            // with its suffix or brackets.
            if (lunarDateModel.getWeekIndex() != 0) {
                sb.append("第").append(lunarDateModel.getWeekIndex()).append("周").append(" ");
            }

            if (lunarDateModel.getLunarYear() != null) {
                sb.append(lunarDateModel.getLunarYear()).append("年");
            }
            if (lunarDateModel.getZodiac() != null) {
                sb.append("[").append(lunarDateModel.getZodiac()).append("]").append(" ");
            }

            if (lunarDateModel.getLunarMonth() != null) {
                sb.append(lunarDateModel.getLunarMonth()).append("月 ");
            }
            if (lunarDateModel.getLunarDay() != null) {
                sb.append(lunarDateModel.getLunarDay()).append("日");
            }

            setTextOrDefault(lunarDetailText, sb.toString(), "");

        }

        // hourView.bindHours sits inside the block below, so the hour view is only rebound when
        // the almanac model exists.
        ApiAlmanacModel almanac = allCalendar.getAlmanac();

        // 老黄历对象
        if (almanac != null) {
            setText2(wuxingText, almanac.getWuXing());
            setText2(zhishenText, almanac.getZhiShen());

            // Spaces are removed first. When at least 16 characters remain, the first 16 are shown
            // as four lines of four, so 19 remaining characters show only the first 16. Shorter
            // text is shown as received, spaces included. A null value leaves pengZuText
            // unchanged.
            String text = almanac.getPengZu();
            if (text != null) {
                // 去掉空格后按每4个字分成4行
                String compact = text.replace(" ", "");
                if (compact.length() >= 16) {
                    setText2(pengZuText, compact.substring(0, 4) + "\n" + compact.substring(4, 8) + "\n" + compact.substring(8, 12) + "\n" + compact.substring(12, 16));
                } else {
                    setText2(pengZuText, almanac.getPengZu());
                }
            }

            setText2(chongShaText, almanac.getChongSha());
            setText2(xingXiuText, almanac.getXingXiu());
            setText2(taiShenText, almanac.getTaiShen());
            setText2(jianChuText, almanac.getJc12Shen());

            // 当前小时
            hourView.bindHours(almanac.getCelestialStem(), almanac.getEarthlyBranches(), almanac.getHourFate(), almanac.getCurHourPosition());

            // Both divine lists go through formatText, so each shows at most six items on up to
            // three lines.
            DBDivineModel divineModel = almanac.getDivine();
            if (divineModel != null) {
                setText2(jiShenYiQuText, formatText(divineModel.getJsyq()));
                setText2(xiongShenYiJiText, formatText(divineModel.getXsyj()));
            }

            setText2(caiShenText, almanac.getCaiShen());
            setText2(xiShenText, almanac.getXiShen());
            setText2(fuShenText, almanac.getFuShen());
            setText2(yangGuiText, almanac.getYangGui());
        }
    }

    /**
     * Splits on single spaces, keeps at most the first six items and joins them in pairs: a space
     * after each even index, a newline after each odd one, and nothing after the last. "a b c d e
     * f g" gives the lines "a b", "c d" and "e f", and "a b c" gives "a b" and "c". Empty or null
     * input gives an empty string. Doubled spaces produce empty items that still count toward the
     * six.
     */
    public final String formatText(String inputText) {
        if (TextUtils.isEmpty(inputText)) return "";

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(inputText)) {
            // 按空格分割
            String[] split = inputText.split(" ");
            int min = Math.min(split.length, 6);
            for (int i = 0; i < min; i++) {
                sb.append(split[i]);

                if (i != min - 1) {
                    if (i % 2 == 1) {
                        sb.append("\n");
                    } else {
                        sb.append(" ");
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Opens the modern almanac page and passes targetPosition through unchanged as an int extra.
     */
    public final void openModernPage(int targetPosition) {
        ARouter.getInstance().build("/wnl/almanacModern")
                .withInt("targetPosition", targetPosition)
                .navigation();
    }


}
