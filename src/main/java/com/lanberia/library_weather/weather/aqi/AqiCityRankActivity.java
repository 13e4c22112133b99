/*
 * Screen that shows air-quality city rankings for the user's current area. onCreate sets up the
 * status bar, reads the rank type from the intent, finds the views, and attaches a back handler, a
 * sort click listener and an AqiCityRankAdapter to the list. It then asks ApiService for the city
 * rank using the current area's parameters. The reply goes to AqiRankRequestCallback, which holds
 * this activity, while the static bindRank fills the best and worst city cards from a DTOCityRank.
 * If there is no current area, no request is sent and the views keep their layout defaults.
 */
package com.lanberia.library_weather.weather.aqi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiService;
import app.weather.area.repo.AreaRepository;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.adapter.AqiCityRankAdapter;
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;

import weather.aqi.rank.AqiRankSortListener;
import weather.aqi.rank.AqiRankRequestCallback;

import java.util.Map;
import retrofit2.Call;

public class AqiCityRankActivity extends BaseActivity {

  // 城市AQI排名
  public TitleBar titleBar;
  public TextView bestCityName;
  public TextView bestCityAqi;
  public TextView badCityName;
  public TextView badCityAqi;
  public RecyclerView cityRankList;
  public LinearLayout sortLayout;
  public ImageView sortIcon;

  /**
   * The current city's rank, read from the "arg_rank" extra, staying 0 when the intent is null or
   * lacks that extra; the rank request's callback scrolls to and highlights that row.
   */
  public int rankType;

  // 是否加载过
  public boolean isLoaded = false;

  /**
   * Created once in onCreate before the request is sent, so anything the callbacks hand to it has
   * a live adapter.
   */
  public AqiCityRankAdapter adapter;

  private Call<?> rankCall;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aqi_city_rank);
    // Draws a white status bar with dark icons over the placeholder view, so the layout must
    // contain weather_status_bar_view.
    ImmersionBar.with(this)
        .statusBarView(findViewById(R.id.weather_status_bar_view))
        .statusBarDarkFont(true)
        .statusBarColor(R.color.white)
        .init();
    if (getIntent() != null) {
      rankType = getIntent().getIntExtra("arg_rank", 0);
    }

    titleBar = findViewById(R.id.title_bar_city_rank);
    bestCityName = findViewById(R.id.tv_best_city_name);
    bestCityAqi = findViewById(R.id.tv_best_city_aqi);
    badCityName = findViewById(R.id.tv_bad_city_name);
    badCityAqi = findViewById(R.id.tv_bad_city_aqi);
    cityRankList = findViewById(R.id.recycler_city_rank);
    sortLayout = findViewById(R.id.linear_city_rank_sort);
    sortIcon = findViewById(R.id.img_city_rank_sort);

    // 回退事件
    titleBar.setLeftButtonClickListener(() -> AqiCityRankActivity.this.finish());
    // 排序事件
    sortLayout.setOnClickListener(new AqiRankSortListener(this));

    cityRankList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AqiCityRankAdapter();
    cityRankList.setAdapter(adapter);

    // Without a current area no request is made, so the best and worst cards and the list stay as
    // the layout left them.
    AreaEntity entity = AreaRepository.INSTANCE.getCurrentArea();
    if (entity != null) {
      Map<String, String> params = entity.convertHttpMap();
      // Sent off the main thread with enqueue; the callback gets this activity and may run after
      // onCreate has returned.
      rankCall = ApiService.ApiServiceHolder.getInstance().getCityRank(params);
      rankCall.enqueue(new AqiRankRequestCallback(this));
    }
  }

  @Override
  protected void onDestroy() {
    if (rankCall != null) {
      rankCall.cancel();
    }
    super.onDestroy();
  }

  // 填充数据
  public static void bindRank(AqiCityRankActivity activity, DTOCityRank dtoCityRank) {
    // activity must be non-null, and dtoCityRank must be too, since getBest is called on it
    // without a check.
    if (activity == null) {
      throw new NullPointerException();
    }
    // where best?
    DTOCityRank.DTOCityRankItem bestItem = dtoCityRank.getBest();
    // A missing best item leaves both best views unchanged, and an empty city name keeps the name
    // shown before. The AQI line is always rebuilt as text, a space, then the value: aqi text
    // "Good" and aqi 35 give "Good 35", while a null text gives "null 35".
    if (bestItem != null) {
      if (!TextUtils.isEmpty(bestItem.getCity())) {
        activity.bestCityName.setText(bestItem.getCity());
      }
      activity.bestCityAqi.setText(bestItem.getAqiText() + " " + bestItem.getAqi());
    }

    // where bad?
    DTOCityRank.DTOCityRankItem badItem = dtoCityRank.getBad();
    // Follows the same rules as the best item, applied to the worst city views.
    if (badItem != null) {
      if (!TextUtils.isEmpty(badItem.getCity())) {
        activity.badCityName.setText(badItem.getCity());
      }
      activity.badCityAqi.setText(badItem.getAqiText() + " " + badItem.getAqi());
    }
  }
}
