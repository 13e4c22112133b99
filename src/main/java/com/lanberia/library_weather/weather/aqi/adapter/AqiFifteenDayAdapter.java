/*
 * RecyclerView adapter for a strip of daily AQI cells, sized so six cells fill the screen width
 * minus 20dp of padding. The adapter holds one highlightPosition and copies it onto each
 * AqiFifteenDayViewHolder before the base bind calls the holder's bind. bind fades cells whose
 * type is 2, fills week, date, AQI value and level, colors the level badge from the AQI, and gives
 * the highlighted cell a vertical gradient. Cells that are not highlighted are reset to
 * transparent.
 */
package com.lanberia.library_weather.weather.aqi.adapter;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.init.SdkBootstrapApplication;
import common.weather.WeatherIconMapper;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi;

public class AqiFifteenDayAdapter extends BaseRecyclerAdapter {


  // 高亮区域
  public int highlightPosition = 0;

  /**
   * Copies the adapter's highlight onto the holder first, since the holder's bind compares its own
   * copy with the position.
   */
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    // 处理高亮状态
    AqiFifteenDayViewHolder viewHolder = (AqiFifteenDayViewHolder) holder;
    if (viewHolder != null) {
      if (viewHolder.highlightPosition != highlightPosition) {
        viewHolder.highlightPosition = highlightPosition;
      }
    }
    super.onBindViewHolder(viewHolder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  /**
   * Does the same as the BaseViewHolder overload, so the highlight is right whichever one the base
   * adapter calls.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // 处理高亮状态
    AqiFifteenDayViewHolder viewHolder = (AqiFifteenDayViewHolder) holder;
    if (viewHolder != null) {
      if (viewHolder.highlightPosition != highlightPosition) {
        viewHolder.highlightPosition = highlightPosition;
      }
    }
    super.onBindViewHolder(viewHolder, position);
  }

  @NonNull
  public AqiFifteenDayViewHolder createViewHolder(@NonNull ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_aqi_fifteen_item, parent, false);
    // 设置宽度
    int divideCount = 6;
    // Cell width is (screen width minus padding) divided by 6. Example: a 1080px screen at density
    // 3 gives padding 20 * 3 + 0.5 = 60.5, then 1019.5 / 6 ≈ 169.9, which rounds to 170px.
    float screenWidth = ScreenUtils.getScreenWidth();
    // 去除 Padding
    float paddingDp = 20.0F;
    float paddingWidth = 0.0F;
    // paddingDp is fixed at 20, so this branch always runs.
    if (paddingDp != 0.0F) {
      Application application = SdkBootstrapApplication.instance;
      Resources resources = application == null ? null : application.getResources();
      if (resources != null) {
        float density = resources.getDisplayMetrics().density;
        // 取不到密度时按 3 倍换算
        paddingWidth = density == 0.0F
            ? paddingDp * 3.0F + 0.5F : density * paddingDp + 0.5F;
      } else {
        // With no resources to read, density 3 is assumed, the same as when density reads as 0.
        paddingWidth = paddingDp * 3.0F + 0.5F;
      }
    }
    float realWidth = screenWidth - paddingWidth;
    // The params exist because the view was inflated with a parent, even though it was not
    // attached.
    itemView.getLayoutParams().width = Math.round(realWidth / divideCount);
    return new AqiFifteenDayViewHolder(itemView);
  }

  // aqi day 布局
  public static class AqiFifteenDayViewHolder extends BaseViewHolder {

    public TextView weekText;
    public TextView monthText;
    public TextView aqiValueText;
    public TextView aqiLevelText;

    // 高亮位置
    public int highlightPosition = 0;

    public AqiFifteenDayViewHolder(@NonNull View itemView) {
      super(itemView);
      // findViewById
      weekText = itemView.findViewById(R.id.tv_date_week);
      monthText = itemView.findViewById(R.id.tv_date_month);
      aqiValueText = itemView.findViewById(R.id.tv_aqi);
      aqiLevelText = itemView.findViewById(R.id.tv_aqi_level);
    }

    @Override
    public void bind(Object o, int position) {
      DTOAqi.DTOAqiDay dtoAqiDay = (DTOAqi.DTOAqiDay) o;
      if (dtoAqiDay != null) {
        // Type 2 cells are drawn at half opacity; every other type sets full opacity again, so a
        // reused holder does not keep an old fade.
        int type = dtoAqiDay.getType();
        if (type == 2) {
          itemView.setAlpha(0.5F);
        } else if (type == 1) {
          itemView.setAlpha(1F);
        } else {
          itemView.setAlpha(1F);
        }

        // 星期
        setTextOrDefault(weekText, dtoAqiDay.getDateWeek(), "");

        // 月份
        setTextOrDefault(monthText, dtoAqiDay.getDateMonth(), "");

        // aqi 数值
        setTextOrDefault(aqiValueText, String.valueOf((int) dtoAqiDay.getAqi()), "");

        // aqi 级别
        setTextOrDefault(aqiLevelText, dtoAqiDay.getAqiText(), "");
        // The badge uses the raw AQI, while the number text above is cast to int, so 42.7 shows as
        // 42 but is colored as 42.7.
        aqiLevelText.setBackground(WeatherIconMapper.getAqiBackground(dtoAqiDay.getAqi()));

        // 高亮区域
        if (highlightPosition == position) {
          // Both branches set a background, which clears an old highlight when a holder is reused
          // for another position.
          itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_vertical);
        } else {
          itemView.setBackgroundResource(R.color.transparent);
        }
      }
    }
  }
}
