/*
 * Shows the almanac card for the date held in the shared AlmanacDateCache singleton. The
 * constructor finds every view and hooks up the date picker and the "back to today" button, both
 * of which save a new date. It also subscribes to RxBus IntWrapper events and redraws when the
 * value is 2. bind attaches the click listeners and then calls refreshContent. refreshContent
 * reloads the cached date, converts it to a Lunar with the nlf calendar library, and fills the
 * text views; the divine and taishen texts come from CalendarRepository. The picker and the day
 * arrows post IntWrapper(1) on the bus before redrawing, and each card routes through ARouter to a
 * detail page.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;
import com.lanberia.library_weather.wnl.weight.AlmanacHourView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

import app.LunarMansionMap;
import d.w.e.rx.RxBus;
import app.init.SdkBootstrapApplication;
import calendar.date.CalendarDate;
import calendar.repository.CalendarRepository;
import app.almanac.model.IntWrapper;
import app.almanac.ui.AlmanacDateCache;
import almanac.adapter.ad.AlmanacInfoClickListener;
import app.calendar.datepicker.DatePickerHelper;
import app.weather.setting.config.FeatureKey;
import app.weather.setting.config.FeatureToggle;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describe 日期信息模块
 */
public class AlmanacInfoViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    /**
     * 日历选择器
     */
    public DatePickerHelper datePickerHelper;
    /**
     * 日历布局
     */
    public LinearLayout dateLayout;
    /**
     * 阅读更多模块
     */
    public LinearLayout readMoreLayout;
    /**
     * 内容模块
     */
    public LinearLayout contentLayout;
    /**
     * 12个时辰的View
     */
    public AlmanacHourView hourView;
    /**
     * 显示时间
     */
    public TextView dateText;
    /**
     * 显示农历
     */
    public TextView lunarDateText;
    /**
     * 上一些日期
     */
    public ImageView leftArrow;
    /**
     * 下一日日期
     */
    public ImageView rightArrow;
    /**
     * 农历年、生肖等
     */
    public TextView lunarDetailText;
    /**
     * 宜date
     */
    public TextView yiText;
    /**
     * 忌date
     */
    public TextView jiText;
    /**
     * 五行date
     */
    public TextView wuxingText;
    /**
     * 值神date
     */
    public TextView zhishenText;
    /**
     * 彭祖
     */
    public TextView pengZuText;
    /**
     * 冲煞
     */
    public TextView chongshaText;
    /**
     * 星宿
     */
    public TextView xingxiuText;
    /**
     * 吉神
     */
    public TextView jishenText;
    /**
     * 凶神
     */
    public TextView xiongshenText;
    /**
     * 胎神
     */
    public TextView taishenText;
    /**
     * 建除
     */
    public TextView jianchuText;
    /**
     * 财神方位
     */
    public TextView caiShenText;
    /**
     * 喜神方位
     */
    public TextView xiShenText;
    /**
     * 福神方位
     */
    public TextView fuShenText;
    /**
     * 阳贵
     */
    public TextView yangGuiText;

    // 卡片
    public LinearLayout modernLayout;
    // 卡片：宜忌
    public LinearLayout yiJiLayout;
    // 卡片：五行纳音
    public LinearLayout wuxingLayout;
    // 卡片：值神宿曜
    public LinearLayout zhishenLayout;
    // 卡片：彭祖百忌
    public LinearLayout pengZuLayout;
    // 卡片：冲煞方位
    public LinearLayout chongshaLayout;
    // 卡片：星宿
    public LinearLayout xingxiuLayout;
    // 卡片：吉神方位
    public LinearLayout jishenLayout;
    // 卡片：胎神占方
    public LinearLayout taishenLayout;
    // 卡片：建除十二神
    public LinearLayout jianchuLayout;
    // 卡片：凶神宜忌
    public LinearLayout xiongshenLayout;
    // 卡片：财神方位
    public LinearLayout caiShenLayout;
    // 卡片：喜神方位
    public LinearLayout xiShenLayout;
    // 卡片：福神方位
    public LinearLayout fuShenLayout;
    // 卡片：阳贵方位
    public LinearLayout yangGuiLayout;
    // 卡片：罗盘
    public LinearLayout compassLayout;

    // 宜忌说明
    public ImageView yiJiQueryImage;
    // 回到今天
    public ImageView todayImage;

    /**
     * 冲煞方位数据
     */
    public android.widget.RelativeLayout chongshaContentLayout;
    /**
     * Holds the full-sentence clash and sha description built at the end of refreshContent; its
     * container opens the detail page at position 1, like the short chongsha card.
     */
    public TextView chongshaContentText;


    /**
     * Every field is looked up here, before bind runs, because bindListeners and refreshContent
     * dereference the views with no null checks; only lunarDateText is null-checked, and only for
     * the font.
     */
    public AlmanacInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        dateLayout = itemView.findViewById(R.id.linear_almanac_date);
        readMoreLayout = itemView.findViewById(R.id.linear_read_more);
        contentLayout = itemView.findViewById(R.id.linear_almanac_content);
        hourView = itemView.findViewById(R.id.almanac_hour_view);
        dateText = itemView.findViewById(R.id.tv_date);
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        leftArrow = itemView.findViewById(R.id.img_date_left);
        rightArrow = itemView.findViewById(R.id.img_date_right);
        lunarDetailText = itemView.findViewById(R.id.tv_lunar_date_detail);
        yiText = itemView.findViewById(R.id.tv_yi);
        jiText = itemView.findViewById(R.id.tv_ji);
        wuxingText = itemView.findViewById(R.id.tv_wuxing);
        zhishenText = itemView.findViewById(R.id.tv_zhishen);
        pengZuText = itemView.findViewById(R.id.tv_pengZu);
        chongshaText = itemView.findViewById(R.id.tv_chongsha);
        xingxiuText = itemView.findViewById(R.id.tv_xingxiu);
        jishenText = itemView.findViewById(R.id.tv_jishenyiqu);
        xiongshenText = itemView.findViewById(R.id.tv_xiongshenyiji);
        taishenText = itemView.findViewById(R.id.tv_taishen);
        jianchuText = itemView.findViewById(R.id.tv_jianchu);
        caiShenText = itemView.findViewById(R.id.tv_cai_shen);
        xiShenText = itemView.findViewById(R.id.tv_xi_shen);
        fuShenText = itemView.findViewById(R.id.tv_fu_shen);
        yangGuiText = itemView.findViewById(R.id.tv_yang_gui);
        modernLayout = itemView.findViewById(R.id.linear_almanac_modern);
        yiJiLayout = itemView.findViewById(R.id.linear_yi_ji);
        wuxingLayout = itemView.findViewById(R.id.linear_wuxing);
        zhishenLayout = itemView.findViewById(R.id.linear_zhishen);
        pengZuLayout = itemView.findViewById(R.id.linear_pengzu);
        chongshaLayout = itemView.findViewById(R.id.linear_chongsha);
        xingxiuLayout = itemView.findViewById(R.id.linear_xingxiu);
        jishenLayout = itemView.findViewById(R.id.linear_jishen);
        taishenLayout = itemView.findViewById(R.id.linear_taishen);
        jianchuLayout = itemView.findViewById(R.id.linear_jianchu);
        xiongshenLayout = itemView.findViewById(R.id.linear_xiongshen);
        caiShenLayout = itemView.findViewById(R.id.linear_cai_shen);
        xiShenLayout = itemView.findViewById(R.id.linear_xi_shen);
        fuShenLayout = itemView.findViewById(R.id.linear_fu_shen);
        yangGuiLayout = itemView.findViewById(R.id.linear_yang_gui);
        compassLayout = itemView.findViewById(R.id.linear_compass);
        yiJiQueryImage = itemView.findViewById(R.id.img_yi_ji_query);
        todayImage = itemView.findViewById(R.id.img_today);
        chongshaContentLayout = itemView.findViewById(R.id.rel_chongsha_content);
        chongshaContentText = itemView.findViewById(R.id.tv_chongsha_content);

        // 选中日期后保存并刷新
        datePickerHelper = new DatePickerHelper();
        // The picker saves the chosen date, posts IntWrapper(1) so other subscribers learn the
        // date changed, then redraws. This holder only reacts to value 2, so its own event does
        // not cause a second refresh here.
        datePickerHelper.listener = new DatePickerHelper.OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDate calendarDate) {
                AlmanacDateCache.getInstance().saveAlmanacDate(calendarDate);
                RxBus bus = RxBus.getInstance();
                IntWrapper event = new IntWrapper(1);
                PublishSubject<Object> subject = bus.subject;
                // When the bus subject is null the event is skipped, but the redraw below still
                // happens.
                if (subject != null) {
                    subject.onNext(event);
                }
                refreshHolder(AlmanacInfoViewHolder.this);
            }
        };
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlmanacDateCache dateCache = AlmanacDateCache.getInstance();
                // The assignment updates the cache's in-memory date and passes the same object to
                // saveAlmanacDate. Unlike the picker and the arrows, no bus event is posted here.
                dateCache.saveAlmanacDate(dateCache.almanacDate = new CalendarDate());
                refreshHolder(AlmanacInfoViewHolder.this);
            }
        });

        // The holder registers itself as the subscriber. A null event is ignored. Only value 2
        // triggers a full redraw; any other value, including the 1 this holder posts, is ignored.
        RxBus.getInstance().register(this, IntWrapper.class, new Consumer<IntWrapper>() {
            @Override
            public void accept(IntWrapper integer) throws Throwable {
                if (integer == null) {
                    return;
                }
                if (integer.value == 2) {
                    refreshHolder(AlmanacInfoViewHolder.this);
                }
            }
        });

        // Failures loading the font asset are caught and printed, so the text keeps its default
        // typeface. A null application instance passes a null AssetManager into that try block.
        if (lunarDateText != null) {
            try {
                Application application = SdkBootstrapApplication.instance;
                lunarDateText.setTypeface(Typeface.createFromAsset(application == null ? null : application.getAssets(), "lunar_font.ttf"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 全部刷新
    public static void refreshHolder(AlmanacInfoViewHolder infoViewHolder) {
        // Static entry point so the anonymous listeners above can redraw this holder.
        infoViewHolder.refreshContent();
    }

    /**
     * The item is unused; binding only wires listeners and redraws, since all content
     * comes from the shared date cache.
     */
    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        // setOnClickListener replaces any earlier listener, so rebinding the same holder does not
        // stack handlers.
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        // Opens the solar picker preset to the cached date. The cast means itemView must have been
        // inflated with an Activity context.
        dateLayout.setOnClickListener(v -> {
            CalendarDate calendarDate = AlmanacDateCache.getInstance().loadAlmanacDate();
            if (datePickerHelper != null) {
                datePickerHelper.showSolarDate((Activity) itemView.getContext(), calendarDate);
            }
        });
        // Clicks on the lunar date go to AlmanacInfoClickListener, which receives this holder.
        lunarDateText.setOnClickListener(new AlmanacInfoClickListener(this));
        // Expands the content once. refreshContent never resets these visibilities, so the
        // expanded state survives redraws of the same holder.
        readMoreLayout.setOnClickListener(v -> {
            readMoreLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        });
        leftArrow.setOnClickListener(this::onLeftArrowClick);
        rightArrow.setOnClickListener(this::onRightArrowClick);
        // Each card opens the detail page at a targetPosition: 0 for the header and yi/ji cards, 1
        // chongsha, 2 zhishen, 3 wuxing, 4 jishen, 5 xiongshen, 6 taishen, 7 pengZu, 8 jianchu, 9
        // xingxiu. These numbers must match the tab order of that page.
        modernLayout.setOnClickListener(v -> openModern(0));
        yiJiLayout.setOnClickListener(v -> openModern(0));
        wuxingLayout.setOnClickListener(v -> openModern(3));
        zhishenLayout.setOnClickListener(v -> openModern(2));
        pengZuLayout.setOnClickListener(v -> openModern(7));
        chongshaLayout.setOnClickListener(v -> openModern(1));
        xingxiuLayout.setOnClickListener(v -> openModern(9));
        jishenLayout.setOnClickListener(v -> openModern(4));
        taishenLayout.setOnClickListener(v -> openModern(6));
        jianchuLayout.setOnClickListener(v -> openModern(8));
        xiongshenLayout.setOnClickListener(v -> openModern(5));
        yiJiQueryImage.setOnClickListener(v -> {
            ARouter.getInstance().build("/wnl/yiJiDetail").navigation();
        });

        hourView.setOnClickListener(v -> {
            ARouter.getInstance().build("/wnl/yiJiHour").navigation();
        });

        // The direction cards open the compass page only while the COMPASS feature is enabled;
        // otherwise the click does nothing. All of them pass dateType 2, with type 0 for cai, 1
        // xi, 2 fu and 3 yangGui.
        caiShenLayout.setOnClickListener(v -> {
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("dateType", 2)
                        .withInt("type", 0)
                        .navigation();
            }
        });
        xiShenLayout.setOnClickListener(v -> {
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("dateType", 2)
                        .withInt("type", 1)
                        .navigation();
            }
        });
        fuShenLayout.setOnClickListener(v -> {
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("dateType", 2)
                        .withInt("type", 2)
                        .navigation();
            }
        });
        yangGuiLayout.setOnClickListener(v -> {
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("dateType", 2)
                        .withInt("type", 3)
                        .navigation();
            }
        });
        // The plain compass card sends no type extra.
        compassLayout.setOnClickListener(v -> {
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                        .withInt("dateType", 2)
                        .navigation();
            }
        });
        chongshaContentLayout.setOnClickListener(v -> openModern(1));

        // Every bind ends with a redraw, so recycled holders always show the current cached date.
        refreshContent();
    }

    /**
     * 向前一天
     */
    public void onLeftArrowClick(View view) {
        // Steps the shared date back one day, broadcasts IntWrapper(1) the same way the picker
        // does, then redraws.
        AlmanacDateCache.getInstance().moveToPreviousDay();
        RxBus bus = RxBus.getInstance();
        IntWrapper event = new IntWrapper(1);
        PublishSubject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(event);
        }
        refreshContent();
    }

    /**
     * 向后一天
     */
    public void onRightArrowClick(View view) {
        // Same flow as the left arrow, one day forward.
        AlmanacDateCache.getInstance().moveToNextDay();
        RxBus bus = RxBus.getInstance();
        IntWrapper event = new IntWrapper(1);
        PublishSubject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(event);
        }
        refreshContent();
    }

    /**
     * 刷新等内容
     */
    public final void refreshContent() {
        AlmanacDateCache dateCache = AlmanacDateCache.getInstance();
        // Reloads the stored date into the cache field. The today button is hidden only when that
        // date is today; a null calendar counts as not today, so the button stays visible.
        Calendar selectedCalendar = (dateCache.almanacDate = dateCache.loadAlmanacDate()).calendar;
        boolean today = selectedCalendar != null && TimeUtils.isToday(selectedCalendar.getTime());
        todayImage.setVisibility(today ? View.GONE : View.VISIBLE);
        // A null date returns early, leaving the previous texts in place; the today button has
        // already been updated by then.
        CalendarDate calendarDate = AlmanacDateCache.getInstance().loadAlmanacDate();
        if (calendarDate == null) {
            return;
        }
        setTextOrDefault(dateText, calendarDate.format2("yyyy年MM月dd日"), "");
        // 由公历日期换算农历，取不到日期时用当前时间
        Calendar calendar = calendarDate.getCalendar();
        Lunar lunarDate;
        // Calendar.MONTH is zero-based while Solar expects 1 to 12, hence the +1; for example,
        // March has MONTH 2 and becomes 3.
        if (calendar == null) {
            lunarDate = null;
        } else {
            Solar solar = Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
            lunarDate = new Lunar(solar);
        }
        // With no calendar, the lunar data falls back to the current moment.
        if (lunarDate == null) {
            Calendar now = Calendar.getInstance();
            lunarDate = Solar.fromYmdHms(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE), now.get(Calendar.SECOND)).getLunar();
        }

        StringBuilder builder = new StringBuilder();
        // Joins the day's yi items with single spaces. Null items are skipped but still get a
        // separator. An empty list yields "" and passes 无 as the fallback to setTextOrDefault.
        List<String> yi = lunarDate.getDayYi();
        for (int i = 0, len = yi.size(); i < len; i++) {
            String s = yi.get(i);
            if (s != null) {
                builder.append(s);
            }
            if (i != len - 1) {
                builder.append(" ");
            }
        }
        setTextOrDefault(yiText, builder.toString(), "无");

        builder = new StringBuilder();
        // Same join for the ji items, with the same 无 fallback.
        List<String> ji = lunarDate.getDayJi();
        for (int i = 0, len = ji.size(); i < len; i++) {
            String s = ji.get(i);
            if (s != null) {
                builder.append(s);
            }
            if (i != len - 1) {
                builder.append(" ");
            }
        }
        setTextOrDefault(jiText, builder.toString(), "无");


        Date time = calendarDate.getCalendar().getTime();
        // Builds a Solar from the selected Date only to get the 1-based Gregorian year, month and
        // day used for the week number.
        Solar solarDate = new Solar(time);
        // 公历的年月日
        int year = solarDate.getYear();
        int month = solarDate.getMonth();
        int day = solarDate.getDay();

        // 农历
        setTextOrDefault(lunarDateText, lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese(), "");
        StringBuilder detailBuilder = new StringBuilder();
        // 本年第几周
        int firstWeekday = Solar.fromYmd(year, 1, 1).getWeek() - 0;
        int offset = firstWeekday < 0 ? firstWeekday + 7 : firstWeekday;
        int weeks = (int) Math.ceil((SolarUtil.getDaysInYear(year, month, day) + offset) / 7D);
        // Produces text shaped like 第2周 星期五 甲辰年【属龙】丙寅月 甲子日, with each part taken from the Lunar
        // getters in this order.
        detailBuilder.append("第").append(weeks).append("周")
                .append(" ")
                .append("星期").append(lunarDate.getWeekInChinese()).append(" ")
                .append(lunarDate.getYearInGanZhi()).append("年")
                .append("【")
                .append("属")
                .append(lunarDate.getYearShengXiao())
                .append("】")
                .append(lunarDate.getMonthInGanZhi())
                .append("月 ")
                .append(lunarDate.getDayInGanZhi())
                .append("日");
        setTextOrDefault(lunarDetailText, detailBuilder.toString(), "");

        EightChar eightChar = lunarDate.getEightChar();
        // Nayin is looked up in LunarUtil.NAYIN by the day pillar of the eight characters.
        setTextOrDefault(wuxingText, LunarUtil.NAYIN.get(eightChar.getDay()), "");
        setTextOrDefault(zhishenText, lunarDate.getDayTianShen(), "");
        // The gan and zhi indexes are zero-based, and the PENGZU arrays are read one past them;
        // for example, gan index 0 reads element 1.
        setTextOrDefault(pengZuText, LunarUtil.PENGZU_GAN[lunarDate.getDayGanIndex() + 1] + " " + LunarUtil.PENGZU_ZHI[lunarDate.getDayZhiIndex() + 1], "");
        setTextOrDefault(chongshaText, new StringBuilder("冲")
                .append(lunarDate.getDayChongShengXiao())
                .append(" 煞")
                .append(lunarDate.getDaySha())
                .toString(), "");
        // Joins the lunar mansion, its zheng value and the LunarMansionMap lookup for that mansion
        // into one string.
        setTextOrDefault(xingxiuText, lunarDate.getXiu() + lunarDate.getZheng() + LunarMansionMap.INSTANCE.lookup(lunarDate.getXiu()), "");
        setTextOrDefault(jianchuText, lunarDate.getZhiXing() + "日", "");

        // The divine and taishen texts come from the repository model for the selected day. When
        // the model or its divine part is null, those views are not touched.
        ApiAlmanacModel almanac = CalendarRepository.getInstance().getAlmanac(calendarDate.getCalendar());
        if (almanac != null) {
            DBDivineModel divine = almanac.getDivine();
            if (divine != null) {
                setTextOrDefault(jishenText, formatDivineText(divine.getJsyq()), "");
                setTextOrDefault(xiongshenText, formatDivineText(divine.getXsyj()), "");
            }
            setTextOrDefault(taishenText, almanac.getTaiShen(), "");
        }
        // 时辰图的位置
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2;
        int index = hour % 12;
        List<LunarTime> almanacHours = lunarDate.getTimes();
        // The hour view receives the day's LunarTime list and draws the twelve double-hours from
        // it.
        hourView.setHourEntries(almanacHours);

        String caiShen = lunarDate.getDayPositionCaiDesc();
        String xiShen = lunarDate.getDayPositionXiDesc();
        String fuShen = lunarDate.getDayPositionFuDesc();
        String yangGui = lunarDate.getDayPositionYangGuiDesc();
        lunarDate.getDayPositionYinGuiDesc();

        setTextOrDefault(caiShenText, caiShen, "");
        setTextOrDefault(xiShenText, xiShen, "");
        setTextOrDefault(fuShenText, fuShen, "");
        setTextOrDefault(yangGuiText, yangGui, "");

        String shenDirection = lunarDate.getDaySha();
        // The sentence uses the day's clash zodiac once and the sha direction twice.
        String content = new StringBuilder("本日对属").append(lunarDate.getDayChongShengXiao()).append("的人不太有利，煞神方位在").append(shenDirection).append("，向")
                .append(shenDirection)
                .append("行事要小心").toString();
        setTextOrDefault(chongshaContentText, content, "");
    }

    /**
     * 格式化吉凶信息：最多取六项，每两项换行
     */
    public final String formatDivineText(String jsyq) {
        // Null or empty input gives "" before any splitting.
        if (TextUtils.isEmpty(jsyq)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(jsyq)) {
            return builder.toString();
        }
        // Splits on single spaces, so consecutive spaces produce empty items that count toward the
        // six.
        String[] divineArray = jsyq.split(" ");
        int len = Math.min(divineArray.length, 6);
        for (int i = 0; i < len; i++) {
            String divine = divineArray[i];
            builder.append(divine);
            if (i != len - 1) {
                // Items at odd positions are followed by a newline and the others by a space,
                // giving pairs per line; for example, "a b c d e f g" becomes "a b\nc d\ne f".
                if (i % 2 == 1) {
                    builder.append("\n");
                } else {
                    builder.append(" ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 显示详细日历
     */
    public final void openModern(int index) {
        // The detail page reads targetPosition to pick which section to show first; see the
        // mapping in bindListeners.
        ARouter.getInstance()
                .build("/wnl/almanacModern")
                .withInt("targetPosition", index)
                .navigation();
    }
}
