/*
 * Flips the query activity's weekends-only flag on each click and mirrors it in switchView's
 * selected state. Turning it on hands filtering to filterWeekends. Turning it off refills the
 * adapter, if one exists, with the full results list, which undoes the filter. The total then
 * shows the size of that list, or 0 when it is null.
 */
package app.almanac.ui;

import android.view.View;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiQueryActivity;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;

import java.util.List;

public class YiJiQueryToggleListener implements View.OnClickListener {
    public final AlmanacYiJiQueryActivity activity;

    public YiJiQueryToggleListener(AlmanacYiJiQueryActivity almanacYiJiQueryActivity) {
        this.activity = almanacYiJiQueryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.weekendsOnly = !activity.weekendsOnly;
        this.activity.switchView.setSelected(this.activity.weekendsOnly);
        if (activity.weekendsOnly) {
            activity.filterWeekends();
            return;
        }
        BaseRecyclerAdapter baseRecyclerAdapter = activity.adapter;
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.replaceItems(activity.results);
            List<AlmanacYiJiQueryAdapter.DayInfo> list = activity.results;
            activity.showTotal(list != null ? list.size() : 0);
        }
    }
}
