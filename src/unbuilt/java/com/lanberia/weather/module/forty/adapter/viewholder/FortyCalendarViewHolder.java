/*
 * Renders the calendar section of the 40-day tab. On bind it splits the day list into pages of 28
 * cells, which is four weeks starting on Sunday, padding them with empty items. It hands the pages
 * to a FortyCalendarPageAdapter, which shows one grid fragment per page in a ViewPager with a dot
 * indicator. The days list keeps the first real day of each page, so the header shows that page's
 * month and year as the user swipes. The item click listener fills the detail card and passes the
 * selection to every page, and the close icon hides the card and clears the selection.
 */
package com.lanberia.weather.module.forty.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.FortyCalendarFragment;
import com.lanberia.weather.module.forty.adapter.FortyCalendarPageAdapter;
import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.lanberia.weather.weight.ViewPagerDotIndicator;

import com.blankj.utilcode.util.TimeUtils;
import lib.weather.core.icon.WeatherIconMapper;
import lib.weather.core.ui.scale.ScaledTextStyler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 40天日历趋势
 */
public class FortyCalendarViewHolder extends BaseFortyViewHolder {

    /**
     * Supplies the FragmentManager the page adapter needs; if it is null, no page adapter is
     * created and buildPages only refreshes the dots.
     */
    public FragmentManagerProvider fragmentManagerProvider;
    public TextView monthText;
    public TextView yearText;
    public ViewPager viewPager;
    public FortyCalendarPageAdapter pageAdapter;
    public ViewPagerDotIndicator dotIndicator;

    /**
     * First real day of each page, indexed by page number and read by updateHeader; buildPages
     * clears it at the start of each new build and then appends to it.
     */
    public List<FortyBean.FortyItem> days = new ArrayList<>();

    private ViewPager.OnPageChangeListener headerPageListener;

    public TextView sunText;
    public TextView monText;
    public TextView tueText;
    public TextView wedText;
    public TextView thurText;
    public TextView friText;
    public TextView satText;


    /**
     * 日历详情部分
     */
    public CardView calendarCard;
    public ImageView weatherIcon;
    public TextView tempText;
    public TextView weatherText;
    public TextView lunarText;
    public ImageView closeIcon;


    public FortyCalendarViewHolder(@NonNull View itemView, FragmentManagerProvider fragmentManagerProvider) {
        super(itemView);
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.monthText = itemView.findViewById(R.id.tv_calendar_month);
        this.yearText = itemView.findViewById(R.id.tv_calendar_year);
        this.viewPager = itemView.findViewById(R.id.view_pager_forty);
        this.dotIndicator = itemView.findViewById(R.id.dot_indicator);

        this.calendarCard = itemView.findViewById(R.id.card_calendar);
        this.weatherIcon = itemView.findViewById(R.id.img_item_weather_icon);
        this.tempText = itemView.findViewById(R.id.tv_item_temp);
        this.weatherText = itemView.findViewById(R.id.tv_item_weather_text);
        this.lunarText = itemView.findViewById(R.id.tv_item_lunar);
        this.closeIcon = itemView.findViewById(R.id.img_item_close);

        this.sunText = itemView.findViewById(R.id.tv_sun);
        this.monText = itemView.findViewById(R.id.tv_mon);
        this.tueText = itemView.findViewById(R.id.tv_tue);
        this.wedText = itemView.findViewById(R.id.tv_wed);
        this.thurText = itemView.findViewById(R.id.tv_thur);
        this.friText = itemView.findViewById(R.id.tv_fri);
        this.satText = itemView.findViewById(R.id.tv_sat);

        // The pager is set up once per holder, in the constructor rather than in bind, so a
        // recycled holder keeps its page adapter and only reloads the pages.
        this.setupPager();
    }

    /**
     * 设置分页
     */
    public final void setupPager() {
        if (this.fragmentManagerProvider != null) {
            FragmentManager fragmentManager = this.fragmentManagerProvider.getFragmentManager();
            this.pageAdapter = new FortyCalendarPageAdapter(fragmentManager);
            this.viewPager.setAdapter(this.pageAdapter);
            this.dotIndicator.setViewPager(this.viewPager);
        }
    }

    /**
     * 更新标题
     */
    public void updateHeader(int currentPage) {
        // A page with no recorded first day, such as before any data is loaded, leaves the header
        // unchanged.
        if (this.days != null && this.days.size() > currentPage) {
            FortyBean.FortyItem fortyItem = this.days.get(currentPage);
            try {
                Date date = new Date(fortyItem.getTimestamp());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so 1 is added; a page whose first day falls in
                // March shows 3, and the year label puts the month character before the year.
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                if (this.monthText != null) {
                    this.monthText.setText(String.valueOf(month));
                }
                if (this.yearText != null) {
                    this.yearText.setText("月" + year + "年");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bind(FortyTabAdapter.FortyTabItem data, int position) {
        this.applyTextStyles();
        // The detail card starts hidden on each bind; buildPages may reopen it for today.
        this.calendarCard.setVisibility(View.GONE);
        if (data != null) {
            FortyBean fortyBean = data.getBean();
            // Without a bean, buildPages is not called, so the pager keeps the pages it already
            // had.
            if (fortyBean != null) {
                List<FortyBean.FortyItem> weatherList = fortyBean.getWeatherList();
                // A new empty list makes buildPages clear days and build from the first page.
                List<List<FortyBean.FortyItem>> pages = new ArrayList<>();
                this.buildPages(pages, weatherList);
            }
        }

        // The header and the pager go back to the first page after the new pages are loaded.
        this.updateHeader(0);
        this.viewPager.setCurrentItem(0);
        // The listener from the previous bind is removed before a new one is added; it only
        // updates the title.
        if (this.headerPageListener != null) {
            this.viewPager.removeOnPageChangeListener(this.headerPageListener);
        }
        this.headerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateHeader(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        this.viewPager.addOnPageChangeListener(this.headerPageListener);

        // setOnClickListener replaces any earlier listener, so rebinding does not stack click
        // handlers.
        this.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarCard.setVisibility(View.GONE);
                if (pageAdapter != null) {
                    // Null is sent to every page to clear its selection.
                    pageAdapter.updateSelectedItem(null);
                }
            }
        });
    }

    public final void applyTextStyles() {
        ScaledTextStyler.scaleText(this.monthText, 30f, 4f);
        ScaledTextStyler.scaleText(this.yearText, 16f, 4f);
        ScaledTextStyler.scaleText(this.sunText, 12f, 4f);
        ScaledTextStyler.scaleText(this.monText, 12f, 4f);
        ScaledTextStyler.scaleText(this.tueText, 12f, 4f);
        ScaledTextStyler.scaleText(this.wedText, 12f, 4f);
        ScaledTextStyler.scaleText(this.thurText, 12f, 4f);
        ScaledTextStyler.scaleText(this.friText, 12f, 4f);
        ScaledTextStyler.scaleText(this.satText, 12f, 4f);
        ScaledTextStyler.scaleText(this.tempText, 23f, 4f);
        ScaledTextStyler.scaleText(this.weatherText, 14f, 4f);
        ScaledTextStyler.scaleText(this.lunarText, 14f, 4f);
    }

    /**
     * 显示选中日期的详情
     */
    public final void showSelectedDay(FortyBean.FortyItem currentItem) {
        // Does nothing if the layout has no detail card.
        if (this.calendarCard == null) {
            return;
        }
        // A null item leaves the card as it is; only bind and the close icon hide it.
        if (currentItem != null) {
            this.calendarCard.setVisibility(View.VISIBLE);

            this.weatherIcon.setImageResource(WeatherIconMapper.getIconRes(currentItem.getWeatherCode()));
            int tempLow = currentItem.getTempLow();
            int tempHigh = currentItem.getTempHigh();
            // Shown low first, so a low of 12 and a high of 20 give 12~20°.
            this.tempText.setText(tempLow + "~" + tempHigh + "°");

            this.weatherText.setText(currentItem.getWeatherText());
            StringBuilder lunarStr = new StringBuilder();
            // The line holds the Gregorian date, then three spaces, then the lunar month followed
            // by the lunar year when almanac data exists. format takes the millisecond long
            // directly as a Number and uses the default locale and time zone.
            lunarStr.append(new SimpleDateFormat("yyyy年MM月dd日").format(currentItem.getTimestamp()));
            lunarStr.append("   ");
            FortyBean.FortyItem.AlmanacInfo almanacInfo = currentItem.getAlmanacInfo();
            if (almanacInfo != null) {
                lunarStr.append(almanacInfo.getLunarMonth());
                lunarStr.append(almanacInfo.getLunarYear());
            }
            this.lunarText.setText(lunarStr);
        }
    }


    /**
     * 构建分页数据
     *
     * @param pages 当前数据
     * @param items 添加的数据
     */
    public void buildPages(List<List<FortyBean.FortyItem>> pages, List<FortyBean.FortyItem> items) {
        // A null list returns before anything is loaded, so neither the pager nor the dots change.
        if (pages == null) {
            return;
        }
        if (items != null && items.size() > 0) {
            try {
                // Only the outermost call sees an empty pages list, so days is cleared once per
                // build and the recursive calls append to it.
                if (pages.isEmpty()) {
                    this.days.clear();
                }
                FortyBean.FortyItem item = items.get(0);
                Date date = new Date(item.getTimestamp());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week - 1 is the number of
                // blank cells before the first day in a row that starts on Sunday.
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                // Split case, for data that runs past the first 28-cell page. For example, 40 days
                // starting on a Wednesday give week 4, so there are 3 leading blanks and
                // lastDayIndex is 25. The first page holds the 3 blanks plus 25 days, and the
                // remaining 15 days go to nextPage.
                if ((week + items.size()) > 28) {
                    List<FortyBean.FortyItem> currentItems = new ArrayList<>();
                    int startAddDayCount = week - 1;
                    int lastDayIndex = 28 - startAddDayCount;
                    currentItems.addAll(items.subList(0, lastDayIndex));
                    // Taken before the blanks are prepended, so days records the first real day
                    // rather than a blank.
                    FortyBean.FortyItem currentNowDay = currentItems.get(0);
                    this.days.add(currentNowDay);
                    for (int i = 0; i < startAddDayCount; i++) {
                        FortyBean.FortyItem startAddDay = new FortyBean.FortyItem(true);
                        startAddDay.setTimestamp(item.getTimestamp() - ((i + 1) * 1000 * 60 * 60 * 24));
                        // Blanks are inserted at index 0 one at a time, each dated a day further
                        // back, so they end up in date order in front of the first item.
                        currentItems.add(0, startAddDay);
                    }
                    pages.add(currentItems);
                    List<FortyBean.FortyItem> nextPage = new ArrayList<>();
                    nextPage.addAll(items.subList(lastDayIndex, items.size()));
                    //大于28继续递归
                    if (nextPage.size() > 28) {
                        this.buildPages(pages, nextPage);
                    } else {
                        this.days.add(nextPage.get(0));
                        //最后不足的天数
                        int shouldAddDay = 28 - nextPage.size();
                        FortyBean.FortyItem lastItem = nextPage.get(nextPage.size() - 1);
                        for (int i = 0; i < shouldAddDay; i++) {
                            FortyBean.FortyItem nextDay = new FortyBean.FortyItem(true);
                            nextDay.setTimestamp(lastItem.getTimestamp() + ((i + 1) * 1000 * 60 * 60 * 24));
                            nextPage.add(nextDay);
                        }
                        pages.add(nextPage);
                    }
                } else {
                    //不足28天 第一天开头补缺
                    List<FortyBean.FortyItem> currentItems = new ArrayList<>();
                    currentItems.addAll(items);
                    this.days.add(currentItems.get(0));
                    int startAddDayCount = week - 1;
                    for (int i = 0; i < startAddDayCount; i++) {
                        FortyBean.FortyItem startAddDay = new FortyBean.FortyItem(true);
                        startAddDay.setTimestamp(item.getTimestamp() - ((i + 1) * 1000 * 60 * 60 * 24));
                        currentItems.add(0, startAddDay);
                    }
                    pages.add(currentItems);
                }
            } catch (Exception e) {
                // A failure stops the split, but the pages built so far are still loaded below.
                e.printStackTrace();
            }
        }
        // Reached at the end of every call, recursive ones included, so a nested call loads the
        // adapter with the pages it has and the outer call then loads them again.
        if (this.pageAdapter != null) {
            this.pageAdapter.loadPages(pages, new FortyCalendarFragment.OnCalendarItemClickListener() {
                @Override
                public void onItemClick(FortyBean.FortyItem item) {
                    // A click shows the day's detail and passes the item on to every page's grid.
                    showSelectedDay(item);
                    pageAdapter.updateSelectedItem(item);
                }
            });
            //自动选中今天
            if (items != null && items.size() > 0) {
                for (FortyBean.FortyItem item : items) {
                    if (item != null) {
                        if (TimeUtils.isToday(new Date(item.getTimestamp()))) {
                            this.showSelectedDay(item);
                            break;
                        }
                    }
                }
            }
        }
        if (this.dotIndicator != null) {
            // Refreshed after every call, so the indicator follows the new page count.
            this.dotIndicator.updateDots();
        }
    }

    /**
     * Called once per holder, from setupPager, to get the FragmentManager that hosts the calendar
     * page fragments.
     */
    public interface FragmentManagerProvider {

        FragmentManager getFragmentManager();

    }
}
