/*
 * Renders summary entries as label and value cells for the four-column grid in the constellation
 * summary holder. That holder fills this adapter with replaceItems when the fortunes' summary type
 * is "grid". Each DTOSummary shows its label in one text view and its desc in the other.
 */
package com.lanberia.wnl.module.constellation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class ConstellationSummaryGridAdapter extends BaseAdapter<ConstellationBean.DTOSummary, ConstellationSummaryGridAdapter.ConstellationSummaryGridViewHolder> {

    /**
     * Holds the label and value text views, found once at construction.
     */
    public static class ConstellationSummaryGridViewHolder extends BaseViewHolder<ConstellationBean.DTOSummary> {

        public TextView labelView;
        public TextView valueView;

        public ConstellationSummaryGridViewHolder(@NonNull View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.tv_summary_label);
            valueView = itemView.findViewById(R.id.tv_summary_value);
            itemView.findViewById(R.id.view_line);
        }

        @Override
        public void bindData(ConstellationBean.DTOSummary data, int position) {
            // A null entry sets neither text.
            if (data != null) {
                setText2(labelView, data.getLabel());
                setText2(valueView, data.getDesc());
            }
        }
    }

    /**
     * Inflates the grid cell layout. It differs from the list adapter's layout, though both use
     * the same view IDs.
     */
    @NonNull
    @Override
    public ConstellationSummaryGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationSummaryGridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_summary_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConstellationSummaryGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
