/*
 * Keeps the detail activity's index adapter selection in step with the list. On each scroll it
 * reads the first visible position from the activity's layout manager. Only when that position
 * differs from the adapter's selectedIndex does it store the new position and call
 * notifyDataSetChanged.
 */
package app.almanac.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacModernDetailActivity;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernIndexAdapter;

public class AlmanacModernScrollListener extends RecyclerView.OnScrollListener {
    public final AlmanacModernDetailActivity activity;

    public AlmanacModernScrollListener(AlmanacModernDetailActivity almanacModernDetailActivity) {
        this.activity = almanacModernDetailActivity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisiblePosition = this.activity.layoutManager.findFirstVisibleItemPosition();
        AlmanacModernIndexAdapter indexAdapter = this.activity.indexAdapter;
        // Comparing first means the whole adapter is redrawn only when the first visible item
        // changes, not on every scroll callback.
        if (indexAdapter.selectedIndex != firstVisiblePosition) {
            indexAdapter.selectedIndex = firstVisiblePosition;
            indexAdapter.notifyDataSetChanged();
        }
    }
}
