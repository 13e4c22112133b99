/*
 * Lists monitoring station readings with a footer that collapses and expands the list. Collapsed
 * shows the first three stations, expanded shows all of them, and the footer is hidden when there
 * are fewer than four stations. The adapter is created on the first bind. The expanded flag
 * belongs to the holder, and the footer click flips it before updateStations reads the station
 * list from the bound model again and redraws. updateStations does nothing until the adapter
 * exists, so at least one bindModel must come first.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.AqiStationDataAdapter;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

import java.util.List;

/**
 * 监测站ViewHolder
 */
public class AqiStationDataViewHolder extends BaseWeatherViewHolder {

    public RecyclerView stationList;
    public AqiStationDataAdapter stationAdapter;
    public RelativeLayout toggleLayout;
    public ImageView toggleArrow;
    public TextView toggleText;

    /**
     * 是否展开
     */
    public boolean expanded;

    /**
     * The expanded flag starts false, so a new holder starts collapsed, and no bind resets it.
     */
    public AqiStationDataViewHolder(@NonNull View itemView) {
        super(itemView);
        stationList = itemView.findViewById(R.id.recycler_aqi_station_data);
        toggleLayout = itemView.findViewById(R.id.rel_open_or_close);
        toggleText = itemView.findViewById(R.id.tv_open_or_close);
        toggleArrow = itemView.findViewById(R.id.img_open_arrow);

        stationList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
        // The adapter is created on the first bind only and reused after that.
        if(stationAdapter == null){
            stationAdapter =  new AqiStationDataAdapter();
            stationList.setAdapter(stationAdapter);
        }

        if (model != null) {
            AqiBean aqiBean = model.getAqiBean();

            if(aqiBean != null){
                updateStations(aqiBean.getStationData());
            }
        }

        // The listener is set again on every bind, replacing the earlier one, so a click reads the
        // model from the latest bind.
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the redraw so that updateStations renders the new
                // state.
                expanded = !expanded;
                AqiBean aqiBean = model.getAqiBean();
                if(aqiBean!=null){
                    List<AqiBean.StationData> stationData = aqiBean.getStationData();
                    updateStations(stationData);
                }
            }
        });
    }

    public final void updateStations(List<AqiBean.StationData> stationDataList) {
        // Before the first bind there is no adapter, so the call returns without touching any
        // view.
        if(stationAdapter ==null){
            return;
        }
        if (expanded) {
            toggleText.setText("点击收起");
            toggleArrow.setImageResource(R.mipmap.ic_arrow_down);
            stationAdapter.replaceItems(stationDataList);

            // Expanded with fewer than four stations hides the footer, because there is nothing to
            // collapse. A null list takes the else branch and keeps the footer shown.
            if (stationDataList != null && stationDataList.size() < 4) {
                toggleLayout.setVisibility(View.GONE);
            } else {
                toggleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            toggleText.setText("查看全部站点信息");
            toggleArrow.setImageResource(R.mipmap.ic_arrow_up);
            // 站点小于四条，去除尾部收起的View, 所有数据都展示
            if (stationDataList == null || stationDataList.size() < 4) {
                stationAdapter.replaceItems(stationDataList);
                toggleLayout.setVisibility(View.GONE);
            } else {
                // With four or more stations the footer stays visible so the user can expand the
                // list.
                toggleLayout.setVisibility(View.VISIBLE);
                // For example, 10 stations give subList(0, 3), which holds indices 0 to 2, so
                // three rows show.
                stationAdapter.replaceItems(stationDataList.subList(0, 3));
            }
        }
    }
}
