/*
 * RecyclerView adapter for nearby monitoring station rows. onCreateViewHolder inflates one layout
 * for every view type into a StationDataViewHolder. That holder's bind casts the item to
 * DTOAqi.DTOStationData and passes it to bindData, which fills the station name, distance in km,
 * AQI description and AQI value. It also colors the description from the AQI using
 * WeatherIconMapper.
 */
package com.lanberia.library_weather.weather.aqi.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.weather.WeatherIconMapper;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi;

public class AqiStationDataAdapter extends BaseRecyclerAdapter {

  /**
   * viewType is ignored, so every row uses view_holder_aqi_station_data_item.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  @NonNull
  public StationDataViewHolder createViewHolder(@NonNull ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_aqi_station_data_item, parent, false);
    return new StationDataViewHolder(itemView);
  }

  // 站点监测数据
  public class StationDataViewHolder extends BaseViewHolder {

    // 站点名称
    public TextView stationName;
    /**
     * Found once in the constructor; the inflated layout must contain each of these ids.
     */
    public TextView distanceText;
    public TextView stationAqiText;
    public TextView stationValueText;

    public StationDataViewHolder(@NonNull View itemView) {
      super(itemView);
      // find
      stationName = itemView.findViewById(R.id.tv_station_name);
      distanceText = itemView.findViewById(R.id.tv_station_distance);
      stationAqiText = itemView.findViewById(R.id.tv_station_aqi_text);
      stationValueText = itemView.findViewById(R.id.tv_station_value);
    }

    /**
     * The cast fails on any item that is not a DTOStationData; a null item passes through and
     * bindData then does nothing.
     */
    @Override
    public void bind(Object o, int position) {
      DTOAqi.DTOStationData data = (DTOAqi.DTOStationData) o;
      bindData(data);
    }

    // 绑定 data
    public void bindData(DTOAqi.DTOStationData data) {
      // A null item leaves the reused row showing its previous station.
      if (data != null) {
        // 站点名称
        setTextOrDefault(stationName, data.getStation(), "");

        // 距离
        setTextOrDefault(distanceText, data.getDistance() + "km", "");

        // aqi 描述
        setTextOrDefault(stationAqiText, data.getAqiText(), "");
        // The distance text above always ends in "km", so 2.5 shows as "2.5km" and a null distance
        // as "nullkm". The badge color is taken from the numeric AQI, the same value printed
        // below.
        Drawable background = WeatherIconMapper.getAqiBackground(data.getAqi());
        stationAqiText.setBackground(background);

        // 监测数值
        setTextOrDefault(stationValueText, String.valueOf(data.getAqi()), "");
      }
    }
  }
}
