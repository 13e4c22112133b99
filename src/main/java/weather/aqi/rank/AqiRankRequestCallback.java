package weather.aqi.rank;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_weather.weather.aqi.AqiCityRankActivity;
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank;

import app.net.callback.ApiCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fills the rank screen once the city-rank request returns; failures are ignored and leave the
 * screen as it was.
 */
public class AqiRankRequestCallback extends ApiCallback{

  public final AqiCityRankActivity activity;

  public AqiRankRequestCallback(AqiCityRankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(@Nullable Object data, int code, @Nullable String msg) {
    DTOCityRank cityRank = (DTOCityRank) data;
    if (cityRank != null) {
      AqiCityRankActivity.bindRank(activity, cityRank);

      List<DTOCityRank.DTOCityRankItem> allList = cityRank.getAllList();
      BaseRecyclerAdapter adapter = activity.adapter;
      if (adapter != null) {
        // The adapter receives the list even when it is null; only the scroll step guards against
        // null.
        adapter.replaceItems(allList);
        // scroll to the current city's row when it is inside the list
        int position = activity.rankType;
        // rankType (the current city's rank) is 1-based and 0 means no rank, so row index is currentRank - 1; e.g. rank 5
        // scrolls to row 4, but only when the list has at least 5 rows.
        if (position != 0 && allList != null) {
          position--;
          if (position < allList.size()) {
            activity.cityRankList.scrollToPosition(activity.rankType - 1);
          }
        }
        // With rankType 0 this sets -1, which matches no row, so nothing is highlighted.
        activity.adapter.highlightPosition = activity.rankType - 1;
      }
    }
  }

  @Override
  public void onUnsuccessful(@NonNull Response response) {

  }

  @Override
  public void onFailure(Call call, Throwable throwable) {

  }
}
