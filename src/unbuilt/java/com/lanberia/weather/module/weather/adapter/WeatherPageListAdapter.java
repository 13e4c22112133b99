/*
 * Builds the weather page as one RecyclerView of mixed sections. Each item reports a numeric type
 * through getItemType, and onCreateViewHolder maps that code to a layout and a holder class. Ad
 * and news holders need collaborators from the host. The adapter stores these through
 * setAdListener and setNewsListener and hands them over only when a holder is created, so those
 * setters must be called before the list first creates those rows.
 */
package com.lanberia.weather.module.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.BigSizeHeaderViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.FifteenViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.FortyWeatherViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.HeaderViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.Hour24ViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.IndexOfLivingViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.VideoViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;

public class WeatherPageListAdapter extends BaseAdapter<BaseWeatherModel, BaseWeatherViewHolder> {

    /**
     * Passed to every ad holder at creation. Holders created earlier keep the value they received
     * then.
     */
    public BaseWeatherViewHolder.AdRenderer adListener;

    /**
     * Given to each news holder as it is created. Later changes do not reach holders that already
     * exist.
     */
    public NewsViewHolder.FragmentManagerProvider newsListener;

    @Override
    public void onBindViewHolder(@NonNull BaseWeatherViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @NonNull
    @Override
    public BaseWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseWeatherViewHolder baseWeatherViewHolder = null;
        // The codes are the item types returned by getItemViewType. 3001 selects the big-size
        // header layout in place of the normal header at 1001.
        switch (viewType) {
            // 头部
            case 1001:
                View headerItemView = inflater.inflate(R.layout.view_holder_header, parent, false);
                baseWeatherViewHolder = new HeaderViewHolder(headerItemView);
                break;
            // 大字号头部
            case 3001:
                View headerBigSizeItemView = inflater.inflate(R.layout.view_holder_header_big_size, parent, false);
                baseWeatherViewHolder = new BigSizeHeaderViewHolder(headerBigSizeItemView);
                break;
            // 24小时
            case 1002:
                View item24HourView = inflater.inflate(R.layout.view_holder_24_hour, parent, false);
                baseWeatherViewHolder = new Hour24ViewHolder(item24HourView);
                break;
            // 40天
            case 1010:
                View itemFortyHomeView = inflater.inflate(R.layout.view_holder_forty_home, parent, false);
                baseWeatherViewHolder = new FortyWeatherViewHolder(itemFortyHomeView);
                break;
            // 15天
            case 1004:
                View fifteenItemView = inflater.inflate(R.layout.view_holder_fifteen, parent, false);
                baseWeatherViewHolder = new FifteenViewHolder(fifteenItemView);
                break;
            // 生活指数
            case 1005:
                View indexOfLivingItemView = inflater.inflate(R.layout.view_holder_index_of_living, parent, false);
                baseWeatherViewHolder = new IndexOfLivingViewHolder(indexOfLivingItemView);
                break;
            // 广告
            case 2000:
            // Four ad codes share one layout and one holder class. RecyclerView still keeps a
            // separate recycle pool for each code, while the binding stays the same.
            case 2001:
            case 2002:
            case 2003:
                View adItemView = inflater.inflate(R.layout.view_holder_weather_ad, parent, false);
                baseWeatherViewHolder = new AdViewHolder(adItemView);
                baseWeatherViewHolder.setAdRenderer(adListener);
                break;
            // 视频
            case 1006:
                View videoItemView = inflater.inflate(R.layout.view_holder_video, parent, false);
                baseWeatherViewHolder = new VideoViewHolder(videoItemView);
                break;
            // 资讯
            case 1007:
                View newsItemView = inflater.inflate(R.layout.view_holder_news_list, parent, false);
                // The provider is set while the holder still has its concrete type, because the
                // setter exists on NewsViewHolder.
                NewsViewHolder newsViewHolder = new NewsViewHolder(newsItemView);
                newsViewHolder.setFragmentManagerProvider(newsListener);
                baseWeatherViewHolder = newsViewHolder;
                break;
        }

        return baseWeatherViewHolder;
    }

    public void setAdListener(BaseWeatherViewHolder.AdRenderer adRenderer) {
        adListener = adRenderer;
    }

    public void setNewsListener(NewsViewHolder.FragmentManagerProvider fragmentProvider) {
        this.newsListener = fragmentProvider;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the model itself, so changing an item's getItemType changes
        // which holder is created for it. A null list or a null item yields 0.
        if (items != null && items.get(position) != null) {
            return items.get(position).getItemType();
        }
        return 0;
    }
}
