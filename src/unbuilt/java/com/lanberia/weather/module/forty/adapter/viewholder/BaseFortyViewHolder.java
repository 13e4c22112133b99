/*
 * Base for the 40-day tab's section holders, each bound to a FortyTabItem. It also holds an
 * optional ad binder; the tab adapter sets this only on ad holders, which hand their card and
 * container views to it.
 */
package com.lanberia.weather.module.forty.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * Forty Tab 子ViewHolder
 */
public abstract class BaseFortyViewHolder extends BaseViewHolder<FortyTabAdapter.FortyTabItem> {

    /**
     * Stays null unless setAdBinder is called; FortyAdViewHolder checks for null before using it.
     */
    public BaseFortyViewHolder.FortyAdBinder adBinder;


    public BaseFortyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 设置广告绑定器
     */
    public void setAdBinder(BaseFortyViewHolder.FortyAdBinder adBinder) {
        this.adBinder = adBinder;
    }

    /**
     * 广告绑定器
     */
    public interface FortyAdBinder {

        /**
         * 页面中绑定广告
         */
        void bindAd(FortyTabAdapter.FortyTabItem item, ViewGroup adCard, ViewGroup adContainer);
    }

}
