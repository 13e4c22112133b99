/*
 * Lists solar-term names, each with an icon, its date and time, and a lunar-calendar line; it
 * highlights one selected row and opens a web detail page on tap. The adapter holds a calendar
 * type, handed to each holder when the holder is created. It also holds a selected position, which
 * the onBindViewHolder overrides copy into the holder before every bind. bindData maps the term
 * name to an icon and asks HolidayLookup for the term's Calendar under that calendar type. It then
 * converts that Calendar to a Solar and then a Lunar date, using the current time when the lookup
 * returns null. The row whose position equals the selected position gets the red background, and
 * every other row gets white.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

import app.info.ImageUtilsKt;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import app.almanac.lunar.HolidayLookup;
import app.init.SdkBootstrapApplication;
import ui.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 节气
 *
 */
public class SolarListAdapter extends BaseRecyclerAdapter {

    /**
     * Passed to HolidayLookup.getSolarTermDate for every row. Each holder copies it when created,
     * so changing this field later affects only holders created afterwards.
     */
    public int calendarType;

    /**
     * -1 matches no row position, so every row shows the white background until a caller sets a
     * position and the rows are rebound.
     */
    public int selectedPosition = -1;

    public SolarListAdapter(int calendarType) {
        this.calendarType = calendarType;
    }

    /**
     * The current selection is copied into the holder before binding, so the highlight check in
     * bindData uses the adapter's value at this moment.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        SolarListViewHolder solarListViewHolder = (SolarListViewHolder) holder;
        if (solarListViewHolder != null) {
            solarListViewHolder.selectedPosition = selectedPosition;
        }
        super.onBindViewHolder(solarListViewHolder, position);
    }

    /**
     * Inflated with attachToRoot false so RecyclerView attaches the row itself; the adapter's
     * current calendarType is handed to the new holder here.
     */
    @NonNull
    public SolarListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // 需要一个RecycleView的跟布局和一个item的xml作为和view相关的构造函数
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_solar_list, parent, false);
        return new SolarListViewHolder(view, calendarType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same copy as the BaseViewHolder overload, for calls made through the
        // RecyclerView.ViewHolder signature. The copy must come before super so that bindData
        // compares against the current selection and not a value left from an earlier bind.
        SolarListViewHolder solarListViewHolder = (SolarListViewHolder) holder;
        if (solarListViewHolder != null) {
            solarListViewHolder.selectedPosition = selectedPosition;
        }
        super.onBindViewHolder(solarListViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class SolarListViewHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView dateView;
        public TextView lunarDateView;
        /**
         * Snapshot of the adapter's selected position, set just before each bind and compared with
         * the bound position in bindData.
         */
        public int selectedPosition;
        public int calendarType;
        public RelativeLayout rootLayout;

        public SolarListViewHolder(@NonNull View itemView, int calendarType) {
            super(itemView);
            this.calendarType = calendarType;
            iconView = itemView.findViewById(R.id.img_solar_icon);
            nameView = itemView.findViewById(R.id.tv_solar_name);
            dateView = itemView.findViewById(R.id.tv_solar_date);
            lunarDateView = itemView.findViewById(R.id.tv_lunar_date);
            rootLayout = itemView.findViewById(R.id.rel_root);
        }

        @Override
        public void bindData(Object data, int position) {
            String name = (String) data;

            // The resource id stays 0 when the name is null or not one of the 24 listed terms, and
            // is passed to loadResImage as it is.
            int imageRes = 0;
            if (name != null) {
                switch (name) {
                    case "立春":
                        imageRes = R.mipmap.ic_solar_lichun;
                        break;
                    case "雨水":
                        imageRes = R.mipmap.ic_solar_yushui;
                        break;
                    case "惊蛰":
                        imageRes = R.mipmap.ic_solar_jingzhe;
                        break;
                    case "春分":
                        imageRes = R.mipmap.ic_solar_chunfen;
                        break;
                    case "清明":
                        imageRes = R.mipmap.ic_solar_qingming;
                        break;
                    case "谷雨":
                        imageRes = R.mipmap.ic_solar_guyu;
                        break;
                    case "立夏":
                        imageRes = R.mipmap.ic_solar_lixia;
                        break;
                    case "小满":
                        imageRes = R.mipmap.ic_solar_xiaoman;
                        break;
                    case "芒种":
                        imageRes = R.mipmap.ic_solar_mangzhong;
                        break;
                    case "夏至":
                        imageRes = R.mipmap.ic_solar_xiazhi;
                        break;
                    case "小暑":
                        imageRes = R.mipmap.ic_solar_xiaoshu;
                        break;
                    case "大暑":
                        imageRes = R.mipmap.ic_solar_dashu;
                        break;
                    case "立秋":
                        imageRes = R.mipmap.ic_solar_liqiu;
                        break;
                    case "处暑":
                        imageRes = R.mipmap.ic_solar_chushu;
                        break;
                    case "白露":
                        imageRes = R.mipmap.ic_solar_bailu;
                        break;
                    case "秋分":
                        imageRes = R.mipmap.ic_solar_qiufen;
                        break;
                    case "寒露":
                        imageRes = R.mipmap.ic_solar_hanlu;
                        break;
                    case "霜降":
                        imageRes = R.mipmap.ic_solar_shuangjiang;
                        break;
                    case "立冬":
                        imageRes = R.mipmap.ic_solar_lidong;
                        break;
                    case "小雪":
                        imageRes = R.mipmap.ic_solar_xiaoxue;
                        break;
                    case "大雪":
                        imageRes = R.mipmap.ic_solar_daxue;
                        break;
                    case "冬至":
                        imageRes = R.mipmap.ic_solar_dongzhi;
                        break;
                    case "小寒":
                        imageRes = R.mipmap.ic_solar_xiaohan;
                        break;
                    case "大寒":
                        imageRes = R.mipmap.ic_solar_dahan;
                        break;
                }
            }

            ImageUtilsKt.loadResImage(iconView, imageRes);

            setText(nameView, name, "");
            // The term's date is looked up by the adapter's calendar type and the term name; a
            // null result means no date was found, and the code below falls back to the current
            // time.
            Calendar calendar = HolidayLookup.getSolarTermDate(calendarType, name);

            Lunar cDate = null;
            if (calendar != null) {
                // Calendar.MONTH is zero-based while Solar.fromYmdHms takes months 1 to 12, so 1
                // is added: a March date has MONTH 2 and is passed as 3. HOUR_OF_DAY keeps the
                // 24-hour value, so the lunar hour branch is derived from the true hour.
                Solar solarDate = Solar.fromYmdHms(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
                cDate = new Lunar(solarDate);
            }
            // Reached only when the lookup returned null; the current date and time go through the
            // same field conversion, and Solar.getLunar produces the Lunar date.
            if (cDate == null) {
                Calendar calendarDefault = Calendar.getInstance();
                cDate = Solar.fromYmdHms(
                        calendarDefault.get(Calendar.YEAR),
                        calendarDefault.get(Calendar.MONTH) + 1,
                        calendarDefault.get(Calendar.DAY_OF_MONTH),
                        calendarDefault.get(Calendar.HOUR_OF_DAY),
                        calendarDefault.get(Calendar.MINUTE),
                        calendarDefault.get(Calendar.SECOND)).getLunar();
            }
            // The lunar line is built from the Lunar date, whether it came from the term's date
            // or from the current time.
            String solarTextTemp = cDate.getYearGan() + cDate.getYearZhi()
                    + "年  " + cDate.getMonthInChinese() + "月" + cDate.getDayInChinese()
                    + "  " + cDate.getTime().getZhi() + "时";
            // The text is the year's stem and branch followed by 年, two spaces, the lunar month in
            // Chinese with 月, the lunar day, two spaces, and the hour branch with 时. For example,
            // stem 甲 and branch 子 make the text start with 甲子年.
            setText(lunarDateView, solarTextTemp, "");


            // 查不到节气日期时按当前时间显示
            long time = calendar != null ? calendar.getTimeInMillis() : System.currentTimeMillis();
            // The pattern keeps seconds and a 24-hour hour, so the exact moment of the term is
            // shown, not just its day.
            String dateString = StringUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(time));
            setText(dateView, dateString, "");

            Integer color = null;
            // Both branches set a color, so a recycled row never keeps an earlier highlight. The
            // matching position gets base_app_red_10 and every other row gets white.
            if (selectedPosition == position) {
                SdkBootstrapApplication application = SdkBootstrapApplication.instance;
                if (application != null) {
                    color = ContextCompat.getColor(application, R.color.base_app_red_10);
                }
                // When the application instance is null the color stays null, and 0 is used
                // instead, which is a fully transparent color.
                rootLayout.setBackgroundColor(color != null ? color : 0);
            } else {
                SdkBootstrapApplication application = SdkBootstrapApplication.instance;
                if (application != null) {
                    color = ContextCompat.getColor(application, R.color.white);
                }
                rootLayout.setBackgroundColor(color != null ? color : 0);
            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            // 更多跳出详情页
            String url = "http://www.almanac.example/index/h5/festival.html?name=" + (String) data;
            Context context = itemView.getContext();
            if (context != null) {
                Intent intent = StringUtils.newIntentWithExtra(context, WebpageActivity.class, "arg_url", url);
                intent.putExtra("arg_title", "");
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity, so the flag is added only then.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
