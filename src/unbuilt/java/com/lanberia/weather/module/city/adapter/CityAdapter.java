/*
 * Shows a mixed list of AreaInfo items as three kinds of rows, chosen from each item's getType.
 * Type 1 becomes a plain title, type 2 becomes a title with a back-to-previous-level link, and
 * anything else becomes a city cell. getItemViewType maps these to the codes 2001, 2002 and 1001,
 * and onCreateViewHolder inflates the matching layout and holder. City cells are highlighted blue
 * when CityManager already holds the city.
 */
package com.lanberia.weather.module.city.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.city.bean.AreaInfo;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.app.weather.module.city.manager.CityManager;
import shared.base.lib.util.ResourceUtils;

public class CityAdapter extends BaseAdapter<AreaInfo, CityAdapter.BaseHotCityViewHolder> {

    @NonNull
    @Override
    public BaseHotCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseHotCityViewHolder holder = null;
        View itemView;

        //标题
        if (viewType == 2001) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_holder_city_title,
                    viewGroup,
                    false
            );
            holder = new CityTitleViewHolder(itemView);
        }

        //带返回上一级的标题
        else if (viewType == 2002) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_holder_city_title_level,
                    viewGroup,
                    false
            );
            holder = new CityLevelTitleViewHolder(itemView);
        }

        //城市
        else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_holder_city,
                    viewGroup,
                    false
            );
            holder = new CityViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null item falls back to 1001, a city cell. For example, an item of type
        // 2 gives 2002 and gets the level-title holder.
        if (items != null) {
            AreaInfo info = items.get(position);
            if (info != null) {
                if (info.getType() == 1) {
                    return 2001;
                } else if (info.getType() == 2) {
                    return 2002;
                }
            }
        }

        return 1001;
    }

    /**
     * A common base lets the adapter use one holder type parameter for all three row kinds.
     */
    public static abstract class BaseHotCityViewHolder extends BaseViewHolder<AreaInfo> {

        public BaseHotCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CityViewHolder extends BaseHotCityViewHolder {

        public TextView cityView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityView = itemView.findViewById(R.id.tv_city);
        }

        @Override
        public void bindItem(AreaInfo areaInfo, int position) {
            if (areaInfo != null) {
                //判断城市是否已存在我的城市中
                if (CityManager.getInstance().contains(areaInfo) && areaInfo.getNextAreaType() != 1) {
                    cityView.setBackgroundResource(R.drawable.shape_city_blue);
                    cityView.setTextColor(Color.parseColor("#1B93FF"));
                } else {
                    cityView.setBackgroundResource(R.drawable.shape_city_grey);
                    cityView.setTextColor(ResourceUtils.getColor(R.color.base_black_1));
                }
                setText(cityView, areaInfo.getAreaName());
            }
        }
    }

    public static class CityTitleViewHolder extends BaseHotCityViewHolder {

        public TextView titleView;

        public CityTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindItem(AreaInfo areaInfo, int position) {
            if (areaInfo != null) {
                setText(titleView, areaInfo.getTitle());
            }
        }
    }

    public static class CityLevelTitleViewHolder extends BaseHotCityViewHolder {

        public TextView backLevelView;
        public TextView titleView;

        public CityLevelTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            backLevelView = itemView.findViewById(R.id.tv_back_level);
        }

        @Override
        public void bindItem(AreaInfo areaInfo, int position) {
            // bindViewClick runs before the null check, so the back link gets it even when the
            // item is null; only the title text depends on the item.
            bindViewClick(backLevelView, areaInfo, position);
            if (areaInfo != null) {
                setText(titleView, areaInfo.getTitle());
            }
        }
    }
}
