/*
 * Binds user-added festival entities into list rows. Each row shows the day's name, its date,
 * month and day-of-month tiles, and a distance label counted in days. Every row uses the same
 * holder, whatever view type is asked for. The holder follows one of two paths. The lunar path
 * resolves the nearest solar date of the stored lunar month and day. The solar path moves the
 * stored date to its next occurrence. The day count and the date text both come from that one
 * resolved target. In edit mode the row shows a delete check icon that reflects the base class's
 * selection state.
 */
package com.lanberia.notepad.module.festival.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

import app.LunarDateFactory;
import app.calendar.picker.CalendarUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户新增日子列表使用的Adapter
 */
public class UserFestivalAdapter extends BaseNotepadEditAdapter<FestivalEntity, BaseEditViewHolder<FestivalEntity>> {

    @NonNull
    @Override
    public BaseEditViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row is a UserFestivalViewHolder.
        return createViewHolder(viewGroup);
    }

    @NonNull
    public UserFestivalViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row.
        return new UserFestivalViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notepad_view_holder_user_festival_list, viewGroup, false));
    }

    /**
     * The views are looked up once in the constructor and reused on every rebind of the recycled
     * row.
     */
    public static class UserFestivalViewHolder extends BaseEditViewHolder {
        public ImageView delCheckView;
        public TextView dayOfMonthView;
        public TextView monthView;
        public TextView nameView;
        public TextView dateView;
        public TextView distanceView;

        public UserFestivalViewHolder(@NonNull View itemView) {
            super(itemView);
            // 勾选图标
            delCheckView = itemView.findViewById(R.id.img_festival_del_check);
            dayOfMonthView = itemView.findViewById(R.id.tv_festival_day_of_month);
            monthView = itemView.findViewById(R.id.tv_festival_month);
            nameView = itemView.findViewById(R.id.tv_festival_name);
            dateView = itemView.findViewById(R.id.tv_festival_date);
            distanceView = itemView.findViewById(R.id.tv_festival_distance);
        }

        @Override
        public void bindData(Object entity, int position) {
            // The cast assumes every item in this adapter is a FestivalEntity. A null item returns
            // early in bindFestival without touching the views.
            bindFestival((FestivalEntity) entity);
        }

        @Override
        public void onItemPreClick(Object data, int position) {
            FestivalEntity entity = (FestivalEntity) data;
            // 编辑模式下切换勾选状态并刷新勾选图标
            if (editMode) {
                // Each call flips the entity's selection and then redraws the icon from the new
                // state, so two calls for one tap cancel each other out. Outside edit mode nothing
                // changes.
                toggleSelected(entity);
                delCheckView.setImageResource(isSelected(entity)
                        ? R.mipmap.notepad_ic_notepad_del_checked
                        : R.mipmap.notepad_ic_notepad_del_unchecked);
            }
        }

        public void bindFestival(FestivalEntity item) {
            if (item == null) {
                return;
            }

            Lunar lunarDate = null;
            // 默认为当前时间
            Calendar calendar = Calendar.getInstance();
            // dateType 1 takes the lunar path, and any other value treats getFestivalDate as a
            // solar timestamp. On the lunar path calendar stays at now and is not read again. On
            // the solar path lunarDate stays null.
            if (item.getDateType() == 1) {
                lunarDate = LunarDateFactory.getNearestDate(item.lunarMonth, item.lunarDay);
            } else {
                calendar = CalendarUtils.sameDayNextYear(item.getFestivalDate());
            }

            // 存储距离的天数
            long days = 0;
            // Both counts run from the current time to the target. A lunar entry whose lunarDate
            // is null keeps days at 0 and reads 今天.
            if (1 == item.getDateType()) {
                if (lunarDate != null) {
                    Solar solar = lunarDate.getSolar();
                    // Only the year, month and date are set, so the hour, minute and second stay
                    // those of now. For example, solar month 5 and day 20 set Calendar.MONTH to 4,
                    // which is May 20.
                    Calendar targetCalendar = Calendar.getInstance();
                    targetCalendar.set(Calendar.YEAR, solar.getYear());
                    targetCalendar.set(Calendar.MONTH, solar.getMonth() - 1);// MONTH 涉及计算，偏移 -1
                    targetCalendar.set(Calendar.DATE, solar.getDay());
                    days = CalendarUtils.daysBetween(System.currentTimeMillis(), targetCalendar.getTimeInMillis());
                }
            } else {
                days = CalendarUtils.daysBetween(System.currentTimeMillis(), calendar.getTimeInMillis());
            }

            // 类型 2 时区分当天、未来天数和已过天数，其余类型只显示当天或天数
            if (item.getFestivalType() != FestivalEntity.TYPE_COUNTDOWN) {
                // For types other than 2, any nonzero count is printed as the number followed by
                // 天, whatever its sign.
                if (days == 0) {
                    setTextOrDefault(distanceView, "今天", "");
                } else {
                    setTextOrDefault(distanceView, days + "天", "");
                }
            } else {
                // For type 2 the sign picks the label. A count of 3 gives 3天, and -5 gives 已过5天
                // through Math.abs.
                if (days == 0) {
                    setTextOrDefault(distanceView, "今天", "");
                } else if (days > 0) {
                    setTextOrDefault(distanceView, days + "天", "");
                } else if (days < 0) {
                    setTextOrDefault(distanceView, new StringBuilder("已过")
                            .append(Math.abs(days))
                            .append("天")
                            .toString(), "");
                }
            }

            // 名称
            setTextOrDefault(nameView, item.getFestivalName(), "");

            // For a lunar entry the date line shows the lunar text, while the month and day tiles
            // show the matching solar date.
            if (1 == item.getDateType()) {  // 农历日期
                if (lunarDate != null) {
                    Solar solar = lunarDate.getSolar();
                    // 全部内容：农历日期文本
                    setTextOrDefault(dateView, lunarDate.toString(), "");
                    // 月份：对应阳历日期的月份
                    setTextOrDefault(monthView, solar.getMonth() + "月", "");
                    // 日：对应阳历日期的日
                    setTextOrDefault(dayOfMonthView, String.valueOf(solar.getDay()), "");
                }
            } else {// 阳历日期
                // 目标日期的时间戳
                long timeInMills = calendar.getTimeInMillis();
                // 格式化时间显示：yyyy年MM月dd日
                setTextOrDefault(dateView, new SimpleDateFormat("yyyy年MM月dd日").format(new Date(timeInMills)), "");
                // 日：非农历，这里使用原始时间
                Calendar tempCalendar = Calendar.getInstance();
                // The date line shows the next occurrence with its year, but the month and day
                // tiles read from the raw stored timestamp.
                tempCalendar.setTime(new Date(item.getFestivalDate()));
                int dayOfMonth = tempCalendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is 0 for January, so adding 1 shows 1月.
                int month = tempCalendar.get(Calendar.MONTH) + 1;// 注意这里需要+1 因为Calendar中的月份是从0开始的
                setTextOrDefault(monthView, month + "月", "");
                setTextOrDefault(dayOfMonthView, String.valueOf(dayOfMonth), "");
            }

            // 检查编辑模式
            if (editMode) {
                // The check icon is visible only in edit mode. Its image is set on every bind, so
                // a recycled row never keeps another item's checked state.
                delCheckView.setVisibility(View.VISIBLE);
            } else {
                delCheckView.setVisibility(View.GONE);
            }

            // 检查选中显示
            delCheckView.setImageResource(isSelected(item)
                    ? R.mipmap.notepad_ic_notepad_del_checked
                    : R.mipmap.notepad_ic_notepad_del_unchecked);

        }
    }
}
