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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlmanacYiJiQueryActivity almanacYiJiQueryActivity = this.activity;
        // Flips the weekend filter first, so the switch state and the branch below both see the
        // new value.
        almanacYiJiQueryActivity.weekendsOnly = !almanacYiJiQueryActivity.weekendsOnly;
        this.activity.switchView.setSelected(this.activity.weekendsOnly);
        AlmanacYiJiQueryActivity almanacYiJiQueryActivity2 = this.activity;
        if (almanacYiJiQueryActivity2.weekendsOnly) {
            almanacYiJiQueryActivity2.filterWeekends();
            return;
        }
        // Turning the filter off restores the full result list and its count; with no adapter, the
        // view is left unchanged.
        BaseRecyclerAdapter baseRecyclerAdapter = almanacYiJiQueryActivity2.adapter;
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.replaceItems(almanacYiJiQueryActivity2.results);
            AlmanacYiJiQueryActivity almanacYiJiQueryActivity3 = this.activity;
            List<AlmanacYiJiQueryAdapter.DayInfo> list = almanacYiJiQueryActivity3.results;
            almanacYiJiQueryActivity3.showTotal(list != null ? list.size() : 0);
        }
    }
}
