/*
 * RecyclerView adapter for the city AQI ranking rows. The adapter keeps one highlightPosition, and
 * each bind copies it onto the CityRankViewHolder before handing off to the base adapter, which
 * ends in the holder's bind. bind picks the row background (gradient for the highlighted row,
 * otherwise alternating white and light grey) and fills in rank, city, province and the AQI value.
 * The AQI badge background comes from WeatherIconMapper. Every row uses the same layout whatever
 * the view type.
 */
package com.lanberia.library_weather.weather.aqi.adapter;

import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.init.SdkBootstrapApplication;
import common.weather.WeatherIconMapper;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank;

public class AqiCityRankAdapter extends BaseRecyclerAdapter {

  // 高亮区域
  public int highlightPosition;

  /**
   * Copies the adapter's highlight onto the holder before the base bind, because the holder's bind
   * compares its own copy with the row position.
   */
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    CityRankViewHolder viewHolder = (CityRankViewHolder) holder;
    if (viewHolder != null) {
      if (viewHolder.highlightPosition != highlightPosition) {
        viewHolder.highlightPosition = highlightPosition;
      }
    }
    super.onBindViewHolder(viewHolder, position);
  }

  /**
   * viewType is ignored; every row is inflated from view_holder_city_rank.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  @NonNull
  public CityRankViewHolder createViewHolder(@NonNull ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_city_rank, parent, false);
    return new CityRankViewHolder(itemView);
  }

  /**
   * Does the same highlight copy as the BaseViewHolder overload, so the holder's highlight matches
   * whichever of the two the base adapter calls.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CityRankViewHolder viewHolder = (CityRankViewHolder) holder;
    if (viewHolder != null) {
      if (viewHolder.highlightPosition != highlightPosition) {
        viewHolder.highlightPosition = highlightPosition;
      }
    }
    super.onBindViewHolder(viewHolder, position);
  }

  // city 排名
  public static class CityRankViewHolder extends BaseViewHolder {

    /**
     * These views are looked up once in the constructor, so the layout must contain every id used
     * there or the fields stay null.
     */
    public RelativeLayout rootLayout;
    public TextView rankText;
    public TextView cityNameText;
    public TextView cityProvinceText;
    public TextView aqiText;

    // 高亮位置
    public int highlightPosition;

    public CityRankViewHolder(@NonNull View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(R.id.rel_root);
      rankText = itemView.findViewById(R.id.tv_rank);
      cityNameText = itemView.findViewById(R.id.tv_city_name);
      cityProvinceText = itemView.findViewById(R.id.tv_city_province);
      aqiText = itemView.findViewById(R.id.tv_aqi);
    }

    @Override
    public void bind(Object o, int position) {
      // A null item leaves the recycled row showing whatever it held before.
      DTOCityRank.DTOCityRankItem item = (DTOCityRank.DTOCityRankItem) o;
      if (item != null) {
        // 设置背景
        if (highlightPosition == position) {
          rootLayout.setBackgroundResource(R.drawable.shape_gradient_item_bg_horizontal);
        } else {
          // Rows that are not highlighted alternate by parity: position 3 is white and position 4
          // is #F8F8F8. When the application object is null, odd rows get color 0, which is fully
          // transparent.
          if (position % 2 == 1) {
            Application application = SdkBootstrapApplication.instance;
            Integer colorId = application == null
                ? null : ContextCompat.getColor(application, R.color.white);
            rootLayout.setBackgroundColor(colorId == null ? 0 : colorId);
          } else {
            rootLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
          }
        }
        // 名次
        setTextOrDefault(rankText, String.valueOf(item.getRanking()), "");

        // 城市
        setTextOrDefault(cityNameText, item.getCity(), "");

        // 省份
        setTextOrDefault(cityProvinceText, item.getProvince(), "");

        // aqi
        setTextOrDefault(aqiText, String.valueOf(item.getAqi()), "");
        // The badge color comes from the numeric AQI, not from the shown text.
        aqiText.setBackground(WeatherIconMapper.getAqiBackground(item.getAqi()));
      }
    }
  }
}
