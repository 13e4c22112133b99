/*
 * Click handler for the constellation row. It opens the constellation picker dialog on the row's
 * Activity and, once an item is chosen, refreshes the row from its holder and the tab model.
 */
package app.calendar.history.viewholder;

import android.app.Activity;
import android.view.View;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;

import app.calendar.dialog.ConstellationDialog;
import calendar.model.CalendarTabModel;

/**
 * 星座点击
 */
public class CalendarConstellationClickListener implements View.OnClickListener {
    public final CalendarConstellationViewHolder holder;
    public final CalendarTabModel model;

    public CalendarConstellationClickListener(CalendarConstellationViewHolder holder, CalendarTabModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        new ConstellationDialog().show((Activity) holder.itemView.getContext(), new ConstellationDialog.Listener() {
            @Override
            public void onSelected(String itemName) {
                // The chosen name is not passed along; refresh receives only the holder and the
                // model captured at construction.
                CalendarConstellationViewHolder.refresh(holder, model);
            }
        });
    }

}
