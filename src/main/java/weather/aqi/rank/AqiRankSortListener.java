/*
 * Handles a tap on the sort control. It reverses the adapter's own item list in place, so the rows
 * redraw in the opposite order after notifyDataSetChanged. It then toggles the activity's isLoaded
 * flag and shows the up icon when the flag becomes true, the down icon otherwise.
 */
package weather.aqi.rank;

import android.view.View;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.AqiCityRankActivity;
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank;

import java.util.Collections;
import java.util.List;

public class AqiRankSortListener implements View.OnClickListener{

  public final AqiCityRankActivity activity;

  public AqiRankSortListener(AqiCityRankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.adapter != null) {
      List<Object> items = activity.adapter.items;
      if (items != null) {
        Collections.reverse(items);
      }

      activity.adapter.notifyDataSetChanged();
    }

    // The flag and icon toggle even when there is no adapter or item list to reverse.
    activity.isLoaded = !activity.isLoaded;

    if (activity.isLoaded) {
      activity.sortIcon.setImageResource(R.mipmap.ic_city_rank_up);
    } else {
      activity.sortIcon.setImageResource(R.mipmap.ic_city_rank_down);
    }
  }
}
