/*
 * Fallback holder created with no item view. Its constructor is protected, so only this package or
 * subclasses can create one.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

/**
 * <p>
 *     default view holder
 * </p>
 */
public class DefaultViewHolder extends BaseWeatherViewHolder {

    /**
     * constructor
     */
    protected DefaultViewHolder() {
        super(null);
    }

    /**
     * Ignores both the item and the position, so binding leaves nothing changed.
     */
    @Override
    public void bind(BaseWeatherModel item, int position) {

    }
}
