package com.lanberia.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * <p>
 *     base weather view holder
 * </p>
 */
public abstract class BaseWeatherViewHolder extends BaseViewHolder<BaseWeatherModel> {

    /**
     * Set by whoever creates the holder; subclasses must treat it as possibly null, because the
     * constructor never assigns it.
     */
    public AdRenderer adRenderer;

    /**
     * constructor
     * @param itemView item view
     */
    public BaseWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Can be called again when the holder is reused; the latest renderer replaces the previous
     * one.
     */
    public void setAdRenderer(AdRenderer adRenderer) {
        this.adRenderer = adRenderer;
    }

    /**
     * ad renderer
     */
    public interface AdRenderer {
        /**
         * render
         * @param item item
         * @param adCard card
         * @param adContainer container
         */
        void render(BaseWeatherModel item, ViewGroup adCard, ViewGroup adContainer);
    }
}
