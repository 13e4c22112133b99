/*
 * Fills one calendar-tab row with the day's lunar date, week number, stem-branch date, the day's
 * yi and ji lists and its festivals, and reads a summary aloud on request. The date comes from the
 * CalendarDateCache singleton, not from the bound model, and is turned into a Solar and then a
 * Lunar object from the com.nlf.calendar library. refreshContent does all of the binding and gives
 * the Lunar and CalendarDate to the voice button's listener, which calls speakLunarInfo. The
 * VoiceBroadcaster callback then swaps the voice icon between its playing and idle images.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;

import app.info.ImageUtilsKt;
import app.init.SdkBootstrapApplication;
import calendar.date.CalendarDate;
import calendar.date.FestivalProvider;
import calendar.CalendarDateCache;
import app.calendar.history.viewholder.CalendarLunarClickListener;
import app.calendar.history.viewholder.CalendarLunarSpan;
import calendar.model.CalendarTabModel;
import app.voice.VoiceBroadcaster;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.SolarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarLunarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public LinearLayout lunarInfoLayout;
    public TextView lunarDateText;
    public TextView lunarDetailText;
    public ImageView selectYiJiImage;
    public TextView yiText;
    public TextView jiText;
    public RelativeLayout festivalLayout;
    public TextView festivalText;
    public ImageView voiceImage;

    /**
     * One broadcaster per holder, built at the end of the constructor; its callback writes to
     * voiceImage, so the icon always follows this holder's own playback.
     */
    public VoiceBroadcaster voicePlayer;

    public CalendarLunarViewHolder(@NonNull View itemView) {
        super(itemView);

        lunarInfoLayout = itemView.findViewById(R.id.linear_lunar_info);
        LinearLayout lunarAdLayout = itemView.findViewById(R.id.linear_lunar_ad);
        FrameLayout adBottomFrame = itemView.findViewById(R.id.frame_calendar_lunar_grid_ad);

        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        lunarDetailText = itemView.findViewById(R.id.tv_lunar_detail);
        selectYiJiImage = itemView.findViewById(R.id.img_select_yi_ji);

        yiText = itemView.findViewById(R.id.tv_yi);
        jiText = itemView.findViewById(R.id.tv_ji);

        festivalLayout = itemView.findViewById(R.id.rel_festival);
        festivalText = itemView.findViewById(R.id.tv_festival);
        ImageView festivalImage = itemView.findViewById(R.id.img_festival);

        voiceImage = itemView.findViewById(R.id.img_voice);

        // Any exception while loading the font asset is caught and printed, and the text keeps its
        // default typeface.
        if (lunarDateText != null) {
            try {
                Application application = SdkBootstrapApplication.instance;
                lunarDateText.setTypeface(Typeface.createFromAsset(application == null ? null : application.getAssets(), "lunar_font.ttf"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 初始化语音播报器
        itemView.getContext();
        // onStart shows the playing icon and onFinished puts back the idle play icon.
        VoiceBroadcaster.PlaybackCallback callback = new VoiceBroadcaster.PlaybackCallback() {

            @Override
            public void onStart() {
                // 开始
                ImageUtilsKt.loadResImage(voiceImage, R.mipmap.wnl_ic_voice_playing);
            }

            @Override
            public void onFinished() {
                // 结束
                voiceImage.setImageResource(R.mipmap.wnl_ic_voice_play);
            }
        };
        voicePlayer = new VoiceBroadcaster(callback);
    }

    /**
     * The model and position are ignored; every bind re-reads the shared date cache through
     * refreshContent.
     */
    @Override
    public void bind(CalendarTabModel bean, int position) {
        refreshContent();
    }

    /**
     * Builds one spoken sentence with the lunar month and day, the week number, the weekday, the
     * stem-branch year, month and day, and then the yi and ji lists, and passes it to the
     * broadcaster with the application instance. When currentLunarDate is null the builder stays
     * empty, and an empty string is passed to speak.
     */
    public void speakLunarInfo(Lunar currentLunarDate, CalendarDate currentCalendarDate, View currentView) {
        Date time = currentCalendarDate.syncTimeToNow().getTime();
        StringBuilder sb = new StringBuilder();
        if (currentLunarDate != null) {
            Solar solarDate = new Solar(time);
            int year = solarDate.getYear();
            int month = solarDate.getMonth();
            int day = solarDate.getDay();
            // The weekday of January 1 (0 for Sunday) is added to the day of year before dividing
            // by 7, so weeks start on Sunday as in the shown text, and a date in the first partial
            // week counts as week 1.
            int firstDayOffset = Solar.fromYmd(year, 1, 1).getWeek();
            if (firstDayOffset < 0) {
                firstDayOffset += 7;
            }
            // SolarUtil.getDaysInYear gives the day of the year, so with January 1 on a Wednesday
            // (offset 3), Saturday January 4 gives ceil((4+3)/7)=1 and Sunday January 5 gives
            // ceil((5+3)/7)=2.
            sb.append("今天是").append(currentLunarDate.getMonthInChinese() + "月" + currentLunarDate.getDayInChinese()).append("。").append("第").append((int) Math.ceil((SolarUtil.getDaysInYear(year, month, day) + firstDayOffset) / 7.0)).append("周").append(" ");
            sb.append("星期").append(currentLunarDate.getWeekInChinese()).append(" ").append(currentLunarDate.getYearInGanZhi()).append("年").append(currentLunarDate.getMonthInGanZhi()).append("月 ").append(currentLunarDate.getDayInGanZhi()).append("日").append("今日宜忌。").append(" ");
            List<String> yiList = currentLunarDate.getDayYi();
            int totalYiSize = yiList.size();
            String yi = "";
            // Empty entries are skipped but still get their comma, so the items a, empty, b read
            // "a,,b"; no comma follows the last item.
            for (int index = 0; index < totalYiSize; index++) {
                String yiStr = yiList.get(index);
                if (!TextUtils.isEmpty(yiStr)) {
                    yi += yiStr;
                }
                if (index != totalYiSize - 1) {
                    yi += ",";
                }
            }

            List<String> jiList = currentLunarDate.getDayJi();
            int totalJiSize = jiList.size();
            String ji = "";
            // Joined by the same rule as the yi list.
            for (int index = 0; index < totalJiSize; index++) {
                String jiStr = jiList.get(index);
                if (!TextUtils.isEmpty(jiStr)) {
                    ji += jiStr;
                }
                if (index != totalJiSize - 1) {
                    ji += ",";
                }
            }
            sb.append("宜：" + yi + "，" + "忌：").append(ji).append("    ");
        }

        // 将“掘井”拆开朗读
        String speakStr = sb.toString();
        if (speakStr != null) {
            speakStr = speakStr.replace("掘井", "掘，井");
        }
        // Changes in playback state come back through the constructor's callback, which swaps the
        // icon.
        voicePlayer.speak(SdkBootstrapApplication.instance, speakStr);
    }

    /**
     * 刷新内容
     */
    public void refreshContent() {
        // A new listener is attached on every refresh and replaces the earlier one.
        lunarInfoLayout.setOnClickListener(new CalendarLunarClickListener(this));

        // When the cache holds no date, only the detail button at the end is wired, and every text
        // view keeps whatever it showed before.
        CalendarDate calendarDate = CalendarDateCache.getInstance().getCalendar();

        if (calendarDate != null) {
            Lunar lunarDate = null;
            Calendar calendar = calendarDate.syncTimeToNow();
            if (calendar == null) {
                lunarDate = null;
            } else {
                // Calendar.MONTH is zero-based, hence the +1.
                Solar solar = Solar.fromYmdHms(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                lunarDate = new Lunar(solar);
            }
            // Falls back to the device's current time when syncTimeToNow gives no Calendar, so
            // lunarDate is non-null from here on.
            if (lunarDate == null) {
                Calendar currentCal = Calendar.getInstance();
                lunarDate = new Lunar(Solar.fromYmdHms(currentCal.get(Calendar.YEAR), 1 + currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DATE), currentCal.get(Calendar.HOUR_OF_DAY), currentCal.get(Calendar.MINUTE), currentCal.get(Calendar.SECOND)));
            }

            List<String> yiList = lunarDate.getDayYi();
            // A null list leaves yi empty; items are joined by single spaces with none after the
            // last, and a null item is skipped but still gets its space.
            int yiListSize = yiList == null ? 0 : yiList.size();
            String yi = "";
            if (yiList != null) {
                int index = 0;
                for (String yiStr : yiList) {
                    if (yiStr != null) {
                        yi = yi + yiStr;
                    }
                    if (index != yiListSize - 1) {
                        yi = yi + " ";
                    }
                    index++;
                }
            }
            setTextOrDefault(yiText, yi, "无");

            // 获取忌的内容
            List<String> jiList = lunarDate.getDayJi();
            int jiListSize = jiList == null ? 0 : jiList.size();
            String ji = "";
            if (jiList != null) {
                int index = 0;
                for (String jiStr : jiList) {
                    if (jiStr != null) {
                        ji = ji + jiStr;
                    }
                    if (index != jiListSize - 1) {
                        ji = ji + " ";
                    }
                    index++;
                }
            }
            setTextOrDefault(jiText, ji, "无");

            // 获取节日信息
            List<DTOFestivalDate.DTOFestival> festivalList = FestivalProvider.INSTANCE.getFestivals(calendarDate.syncTimeToNow(), lunarDate, true);
            StringBuilder festivals = new StringBuilder();
            // Each non-null festival name is followed by one space; 秋分 is followed at once by 丰收节,
            // so both names show and each becomes its own clickable span.
            for (DTOFestivalDate.DTOFestival bean : festivalList) {
                if (bean != null) {
                    festivals.append(bean.getName()).append(" ");
                    if (TextUtils.equals(bean.getName(), "秋分")) {
                        festivals.append("丰收节").append(" ");
                    }
                }
            }
            // An empty builder means no non-null festival was returned, and the whole festival row
            // is hidden.
            if (TextUtils.isEmpty(festivals.toString())) {
                festivalLayout.setVisibility(View.GONE);
            } else {
                festivalLayout.setVisibility(View.VISIBLE);

                // 绑定可点击
                festivalText.setMovementMethod(LinkMovementMethod.getInstance());

                Context context = itemView.getContext();
                String text = festivals.toString();
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(text);
                // Each space-separated name gets its own clickable span. Each search starts after
                // the previous name, so a repeated or substring name gets its own range.
                String[] split = text.split(" ");
                if (split != null && split.length > 0) {
                    int searchFrom = 0;
                    for (String festivalName : split) {
                        // For the text "春节 元宵 ", split drops the trailing empty piece and yields
                        // 春节 and 元宵; the first search finds 0 and spans 0 to 2, and the next
                        // search starts at 2, finds 3 and spans 3 to 5.
                        int indexOf = text.indexOf(festivalName, searchFrom);
                        CalendarLunarSpan span = new CalendarLunarSpan(this, festivalName, context);
                        style.setSpan(span, indexOf, festivalName.length() + indexOf, 0);
                        searchFrom = indexOf + festivalName.length();
                    }
                }
                festivalText.setText(style);
            }

            // 绑定日期
            Date time = calendarDate.syncTimeToNow().getTime();
            Solar solarDate = new Solar(time);
            int year = solarDate.getYear();
            int month = solarDate.getMonth();
            int day = solarDate.getDay();

            String lunarDateStr = lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese();
            setTextOrDefault(lunarDateText, lunarDateStr, "");

            // 绑定农历信息
            int firstDayOffset = Solar.fromYmd(year, 1, 1).getWeek();
            if (firstDayOffset < 0) {
                firstDayOffset += 7;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("第").append((int) Math.ceil((SolarUtil.getDaysInYear(year, month, day) + firstDayOffset) / 7.0)).append("周").append(" ");
            // Unlike the spoken text, this line adds the zodiac animal in 【】 after the stem-branch
            // year and does not start with the lunar month and day.
            sb.append("星期").append(lunarDate.getWeekInChinese()).append(" ").append(lunarDate.getYearInGanZhi()).append("年").append("【").append("属").append(lunarDate.getYearShengXiao()).append("】").append(lunarDate.getMonthInGanZhi()).append("月 ").append(lunarDate.getDayInGanZhi()).append("日");
            setTextOrDefault(lunarDetailText, sb.toString(), "");

            // 绑定语音播放
            Lunar finalLunarDate = lunarDate;
            voiceImage.setOnClickListener(view -> speakLunarInfo(finalLunarDate, calendarDate, view));
        }

        // This is wired outside the null check, so the yi-ji detail route opens through ARouter
        // even when the cache has no date.
        selectYiJiImage.setOnClickListener(view -> ARouter.getInstance().build("/wnl/yiJiDetail").navigation());
    }
}
