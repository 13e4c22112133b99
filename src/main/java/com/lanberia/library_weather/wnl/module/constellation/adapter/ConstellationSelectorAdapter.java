/*
 * Binds constellation entries in a selectable list. Each item is a string key that
 * ConstellationRepository resolves into a CalendarInfo. The info's first field is shown as the
 * name. Its second field picks the icon and is compared with the saved selection. Its third and
 * fourth fields form the date range. onCreateViewHolder inflates one row layout per holder.
 * bindData reads the saved selection again on every bind, so a row that is redrawn after the saved
 * value changes shows the new highlight.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

import app.calendar.holiday.CalendarInfo;
import app.constellation.ui.ConstellationRepository;

/**
 * Lists constellation names for selection; each String item is a name looked up through
 * ConstellationRepository (CalendarInfo: name, key, start date, end date).
 */
public class ConstellationSelectorAdapter extends BaseRecyclerAdapter<String, ConstellationSelectorAdapter.ConstellationSelectorViewHolder> {

    /**
     * Finds the row's icon, name, date and root views once at construction, so binding only sets
     * values on them.
     */
    public static class ConstellationSelectorViewHolder extends BaseViewHolder<String> {

        public ImageView iconView;
        public TextView nameView;
        public TextView dateView;
        public LinearLayout rootLayout;

        public ConstellationSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            rootLayout = itemView.findViewById(R.id.linear_root);
        }

        @Override
        public void bindData(String data, int position) {

            // Read on every bind rather than cached, so the highlight follows the repository's
            // current saved value.
            String curSelected = ConstellationRepository.INSTANCE.getSavedConstellation();
            CalendarInfo info = ConstellationRepository.INSTANCE.getSignInfo(data);
            // When the key has no info, nothing in the row is set.
            if (info != null) {
                nameView.setText(info.first);
                iconView.setImageResource(ConstellationRepository.INSTANCE.getIconRes(info.second));

                // Joins start and end: a start S and an end E give "S-E". An empty start gives
                // just "E", and an empty end leaves "S-".
                StringBuilder text = new StringBuilder();
                if (!TextUtils.isEmpty(info.third)) {
                    text.append(info.third).append("-");
                }
                if (!TextUtils.isEmpty(info.fourth)) {
                    text.append(info.fourth);
                }
                dateView.setText(text.toString());

                // The saved value is matched against the info's second field, the same one used
                // for the icon, not against the item string itself.
                if (TextUtils.equals(curSelected, info.second)) {
                    // 当前选中的星座
                    rootLayout.setBackgroundResource(R.drawable.shape_constellation_dialog_checked);
                } else {
                    // 未选中
                    rootLayout.setBackgroundResource(R.color.white);
                }
            }
        }
    }

    @NonNull
    @Override
    public ConstellationSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationSelectorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_selector, parent, false));
    }
}
