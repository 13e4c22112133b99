/*
 * Shows the pray section of the calendar tab as two nested grids, with categories in three columns
 * and modules in four. Both adapters and layout managers are created once in the constructor, and
 * later binds only hand them new lists, so a recycled holder keeps the same adapters.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.PrayCategoryAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.PrayModuleAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import calendar.model.CalendarTabModel;

import java.util.List;

public class CalendarPrayViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public PrayCategoryAdapter categoryAdapter;
    public PrayModuleAdapter moduleAdapter;

    public RecyclerView categoryRecycler;
    public RecyclerView moduleRecycler;

    public CalendarPrayViewHolder(@NonNull View itemView) {
        super(itemView);

        TextView titleText = itemView.findViewById(R.id.tv_title);

        categoryRecycler = itemView.findViewById(R.id.recycler_category);
        moduleRecycler = itemView.findViewById(R.id.recycler_module);

        categoryAdapter = new PrayCategoryAdapter();

        categoryRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        categoryRecycler.setAdapter(categoryAdapter);

        moduleAdapter = new PrayModuleAdapter();

        moduleRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        moduleRecycler.setAdapter(moduleAdapter);

        // Both nested grids are made non-focusable, in touch mode too, so neither can take focus
        // from the surrounding list.
        categoryRecycler.setFocusable(false);
        categoryRecycler.setFocusableInTouchMode(false);

        moduleRecycler.setFocusable(false);
        moduleRecycler.setFocusableInTouchMode(false);
    }

    @Override
    public void bind(CalendarTabModel model, int position) {
        bindPray(model);
    }

    /**
     * A null model or pray leaves both grids showing their earlier data. A null category list is
     * skipped, but the module list is passed to its adapter even when it is null.
     */
    public void bindPray(CalendarTabModel model) {
        if (model != null) {
            CalendarTabBean.DTOPray pray = model.pray;
            if (pray != null) {
                List<CalendarTabBean.DTOCategory> categoryList = pray.getCategory();
                if (categoryList != null) {
                    if (categoryAdapter != null) {
                        categoryAdapter.setData(categoryList);
                    }
                }
                if (moduleAdapter != null) {
                    moduleAdapter.setData(pray.getModuleList());
                }
            }
        }
    }

}
