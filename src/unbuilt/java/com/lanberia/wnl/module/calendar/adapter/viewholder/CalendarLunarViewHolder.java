/*
 * Binds the lunar almanac card of the calendar tab for the day held by CalendarSelectionManager.
 * The card shows the lunar date and detail line, the day's appropriate and taboo lists, and a
 * festival line. The day's data comes from CalendarDataManager as one ApiAllCalendarModel. The
 * festival line joins the solar term, database festivals, extra term and other festival, and
 * buildClickableText turns each space-separated name into a link to the web page route. Tapping
 * the info area opens the almanac tab on the selected day. Tapping the selection icon posts an
 * analytics event and opens the detail page.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.app.calendar.data.CalendarDayInfo;
import lib.app.calendar.data.repository.CalendarDataManager;
import lib.app.calendar.data.util.SolarTermUtils;
import lib.app.calendar.feature.almanac.CalendarDetailNavigator;
import lib.app.calendar.feature.home.CalendarSelectionManager;
import lib.app.calendar.feature.home.tab.model.CalendarTabItem;
import lib.app.main.tab.BackNavigator;
import lib.sdk.base.stat.AnalyticsEvent;
import lib.sdk.base.stat.EventPoster;
import lib.sdk.base.util.ColorUtils;
import lib.tools.core.util.ListUtils;

import java.util.List;

public class CalendarLunarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public LinearLayout infoLayout;

    public TextView lunarDateView;
    public TextView lunarDetailView;

    public ImageView yiJiSelectIcon;
    public TextView yiView;
    public TextView jiView;

    public RelativeLayout festivalLayout;
    public TextView festivalView;

    public CalendarLunarViewHolder(@NonNull View itemView) {
        super(itemView);
        infoLayout = itemView.findViewById(R.id.linear_lunar_info);
        LinearLayout adLayout = itemView.findViewById(R.id.linear_lunar_ad);
        FrameLayout adFrameLayout = itemView.findViewById(R.id.frame_calendar_lunar_grid_ad);

        lunarDateView = itemView.findViewById(R.id.tv_lunar_date);
        lunarDetailView = itemView.findViewById(R.id.tv_lunar_detail);
        yiJiSelectIcon = itemView.findViewById(R.id.img_select_yi_ji);
        yiView = itemView.findViewById(R.id.tv_yi);
        jiView = itemView.findViewById(R.id.tv_ji);
        festivalLayout = itemView.findViewById(R.id.rel_festival);
        festivalView = itemView.findViewById(R.id.tv_festival);
        ImageView festivalIcon = itemView.findViewById(R.id.img_festival);
    }

    public final SpannableStringBuilder buildClickableText(String text) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(text);
        // split(" ") drops trailing empty strings, so the trailing space added by bindData creates
        // no extra token.
        String[] nodeArray = text.split(" ");
        if (nodeArray != null && nodeArray.length > 0) {
            int searchFrom = 0;
            for (final String name : nodeArray) {
                // Each search starts after the previous word, so a repeated or substring name
                // gets its own range.
                int startIndex = text.indexOf(name, searchFrom);
                // Each span captures its own token, so every name opens the page for itself.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The token is appended unencoded as the name query value of the shared
                        // web page route.
                        ARouter.getInstance().build("/base/h5")
                                .withString("url", "http://www.calendar.example/index/h5/festival.html?name=" + name)
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link colour and underline, which the next two
                        // lines then replace.
                        super.updateDrawState(ds);
                        // 设置文字颜色
                        ds.setColor(ColorUtils.getColor(R.color.base_black_2));
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                };
                // For "AB A " the tokens are AB and A. AB gets 0 to 2 and searchFrom becomes 2, so
                // A is found at 3, not inside AB at 0, and gets 3 to 4.
                span.setSpan(clickableSpan, startIndex, startIndex + name.length(), 0);
                searchFrom = startIndex + name.length();
            }
        }
        return span;
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        // 点击打开「黄历详情」页面
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected day is read at tap time, not bind time, so the tap follows
                // selections made after this bind. The day is handed to CalendarDetailNavigator
                // before the almanac tab is switched to.
                CalendarDetailNavigator.getInstance().selectDay(CalendarSelectionManager.getInstance().getSelectedDay());
                BackNavigator.getInstance().getTabSwitcher().switchTab("tab_almanac");
            }
        });

        // 绑定当前选中日期的「宜&忌」
        CalendarDayInfo calendarDayInfo = CalendarSelectionManager.getInstance().getSelectedDay();
        // With no selected day, or no calendar model for it, nothing below runs. The recycled
        // views then keep their earlier texts and festival visibility.
        if (calendarDayInfo != null) {
            // 获取指定日期的历法数据
            ApiAllCalendarModel apiAllCalendarModel =
                    CalendarDataManager.getInstance().getAllCalendarModel(calendarDayInfo.getCalendar());
            if (apiAllCalendarModel != null) {
                DBTabooModel tabooModel = apiAllCalendarModel.getTaboo();
                if (tabooModel != null) {
                    // 无 ("none") is passed as the default for both lists. A null taboo model
                    // leaves both texts as they were.
                    setTextOrDefault(yiView, tabooModel.getAppropriate(), "无");
                    setTextOrDefault(jiView, tabooModel.getTaboo(), "无");
                }

                // 节日信息
                List<DBFestivalModel> festivalList = apiAllCalendarModel.getFestivalList();
                String solarTerm = SolarTermUtils.getSolarTerm(calendarDayInfo.getCalendar());
                String exTerm = SolarTermUtils.getExtraTerm(calendarDayInfo.getCalendar());
                String otherFestival = SolarTermUtils.getOtherFestival(calendarDayInfo.getCalendar());

                // The festival line is built in this order: solar term (with the harvest festival
                // added on 秋分), database festivals, extra term, other festival, each followed by
                // one space. For example, solar term S with festivals F1 and F2 and nothing else
                // gives "S F1 F2 ".
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(solarTerm)) {
                    stringBuilder.append(solarTerm);
                    stringBuilder.append(" ");
                    // 秋分当天追加丰收节
                    if (TextUtils.equals(solarTerm, "秋分")) {
                        stringBuilder.append("丰收节");
                        stringBuilder.append(" ");
                    }
                }

                // Each database festival name is appended as it is; a null or empty list adds
                // nothing.
                if (!ListUtils.isEmpty(festivalList)) {
                    for (DBFestivalModel festivalModel : festivalList) {
                        stringBuilder.append(festivalModel.getName());
                        stringBuilder.append(" ");
                    }
                }

                if (!TextUtils.isEmpty(exTerm)) {
                    stringBuilder.append(exTerm);
                    stringBuilder.append(" ");
                }

                if (!TextUtils.isEmpty(otherFestival)) {
                    stringBuilder.append(otherFestival);
                    stringBuilder.append(" ");
                }

                // The builder is empty only when no source added anything, since every appended
                // part carries a trailing space. In that case the whole festival row is hidden.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    festivalLayout.setVisibility(View.GONE);
                } else {
                    festivalLayout.setVisibility(View.VISIBLE);
                    // LinkMovementMethod is what lets the ClickableSpans receive taps in this
                    // TextView.
                    festivalView.setMovementMethod(LinkMovementMethod.getInstance());
                    festivalView.setText(buildClickableText(stringBuilder.toString()));
                }

                // 阴历信息绘制
                ApiLunarDateModel apiLunarDateModel = apiAllCalendarModel.getLunar();
                // A null lunar model leaves both lunar texts from the earlier bind.
                if (apiLunarDateModel != null) {
                    setTextOrDefault(lunarDateView, apiLunarDateModel.getLunarDate(), "");

                    // Parts are added only when present. With week W, week index 12, year Y,
                    // zodiac Z, month M and day D, the line reads "W 第12周 Y年[Z] M月 D日". A week
                    // index of 0 is treated as absent.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(apiLunarDateModel.getWeek())) {
                        builder.append(apiLunarDateModel.getWeek());
                        builder.append(" ");
                    }
                    if (apiLunarDateModel.getWeekIndex() != 0) {
                        builder.append("第");
                        builder.append(apiLunarDateModel.getWeekIndex());
                        builder.append("周");
                        builder.append(" ");
                    }
                    if (apiLunarDateModel.getLunarYear() != null) {
                        builder.append(apiLunarDateModel.getLunarYear());
                        builder.append("年");
                    }
                    if (apiLunarDateModel.getZodiac() != null) {
                        builder.append("[");
                        builder.append(apiLunarDateModel.getZodiac());
                        builder.append("]");
                        builder.append(" ");
                    }
                    if (apiLunarDateModel.getLunarMonth() != null) {
                        builder.append(apiLunarDateModel.getLunarMonth());
                        builder.append("月 ");
                    }
                    if (apiLunarDateModel.getLunarDay() != null) {
                        builder.append(apiLunarDateModel.getLunarDay());
                        builder.append("日");
                    }
                    setTextOrDefault(lunarDetailView, builder.toString(), "");
                }

            }
        }

        // 点击进入「宜忌」
        yiJiSelectIcon.setOnClickListener(view -> {
            // This listener is set on every bind and does not depend on the bound item. The tap
            // posts the click_yi_ji_calendar event before routing to the detail page.
            AnalyticsEvent event = new AnalyticsEvent();
            event.setEventName("click_yi_ji_calendar");
            EventPoster.post(event);
            ARouter.getInstance().build("/wnl/yiJiDetail").navigation();
        });
    }
}
