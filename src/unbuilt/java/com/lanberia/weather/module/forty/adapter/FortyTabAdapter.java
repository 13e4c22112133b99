/*
 * Drives the 40-day tab as a RecyclerView of sections. Each FortyTabItem carries a type and a
 * FortyBean, and the item's type becomes its view type. onCreateViewHolder uses that type to pick
 * the layout and holder for the calendar, temperature-trend, rain-trend or ad section. Calendar
 * holders receive the fragment-manager provider so they can host fragment pages, and ad holders
 * receive the ad binder.
 */
package com.lanberia.weather.module.forty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.adapter.viewholder.BaseFortyViewHolder;
import com.lanberia.weather.module.forty.adapter.viewholder.FortyAdViewHolder;
import com.lanberia.weather.module.forty.adapter.viewholder.FortyCalendarViewHolder;
import com.lanberia.weather.module.forty.adapter.viewholder.FortyRainViewHolder;
import com.lanberia.weather.module.forty.adapter.viewholder.FortyTempViewHolder;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.dorromex.baselib.recycler.BaseAdapter;

/**
 * 40天趋势适配器
 */
public class FortyTabAdapter extends BaseAdapter<FortyTabAdapter.FortyTabItem, BaseFortyViewHolder> {

    /**
     * Passed to every calendar holder when it is created; it supplies the FragmentManager for the
     * calendar pages.
     */
    public FortyCalendarViewHolder.FragmentManagerProvider fragmentManagerProvider;
    public BaseFortyViewHolder.FortyAdBinder adBinder;

    public FortyTabAdapter(FortyCalendarViewHolder.FragmentManagerProvider fragmentManagerProvider) {
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @NonNull
    @Override
    public BaseFortyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseFortyViewHolder holder = null;
        if (FortyTabAdapter.FortyTabType.CALENDAR == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_calendar, parent, false);
            holder = new FortyCalendarViewHolder(view, this.fragmentManagerProvider);
        } else if (FortyTabAdapter.FortyTabType.TEMP_TREND == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_temp, parent, false);
            holder = new FortyTempViewHolder(view);
        } else if (FortyTabAdapter.FortyTabType.RAIN_TREND == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_rain, parent, false);
            holder = new FortyRainViewHolder(view);
        } else if (FortyTabAdapter.FortyTabType.AD == viewType) {
            //广告
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_ad, parent, false);
            holder = new FortyAdViewHolder(view);
            // The binder is handed over only when the holder is created, so setAdBinder has to be
            // called before ad rows are first created; a later call does not reach existing
            // holders.
            holder.setAdBinder(this.adBinder);
        }
        return holder;
    }

    /**
     * 设置广告绑定器
     */
    public void setAdBinder(BaseFortyViewHolder.FortyAdBinder adBinder) {
        this.adBinder = adBinder;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items != null) {
            FortyTabItem item = this.items.get(position);
            if (item != null) {
                // The item's own type drives holder selection; for example, an item built with
                // withType(FortyTabType.AD) gets the ad layout.
                return item.getType();
            }
        }
        // A missing list or a null item falls back to the calendar type.
        return FortyTabType.CALENDAR;
    }

    /**
     * View-type constants; they must stay distinct, because getItemViewType returns them directly
     * and onCreateViewHolder matches on them.
     */
    public interface FortyTabType {

        /**
         * 日历
         */
        int CALENDAR = 1001;

        /**
         * 温度趋势
         */
        int TEMP_TREND = 1002;

        /**
         * 降水趋势
         */
        int RAIN_TREND = 1003;

        /**
         * 广告
         */
        int AD = 2004;
    }

    /**
     * Section entry; withBean and withType return this, so an item can be built in one chain, e.g.
     * new FortyTabItem().withType(FortyTabType.CALENDAR).withBean(bean).
     */
    public static class FortyTabItem {

        public int type;
        public FortyBean bean;


        public FortyBean getBean() {
            return bean;
        }

        public int getType() {
            return type;
        }

        public FortyTabItem withBean(FortyBean bean) {
            this.bean = bean;
            return this;
        }

        public FortyTabItem withType(int type) {
            this.type = type;
            return this;
        }
    }
}
