/*
 * Item click on a YiJi shortcut choice saves the chosen string to the default MMKV store, then
 * redraws the shortcut list and the calendar view so both reflect it.
 */
package app.calendar.history.viewholder;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.tencent.mmkv.MMKV;

/**
 * 监听快捷操作变化
 */
public class CalendarYiJiShortcutCallback implements BaseViewHolder.OnItemClickListener {

    public final CalendarViewHolder holder;

    public CalendarYiJiShortcutCallback(CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item must be a String or the cast throws; a null item changes nothing, and the
        // position is ignored.
        String yiJiShortcut = (String) item;
        if (null != yiJiShortcut) {
            MMKV.defaultMMKV().encode("cache_key_yiji_shortcut", yiJiShortcut);
            holder.yijiShortcutAdapter.notifyDataSetChanged();
            holder.calendarView.update();
        }
    }
}
