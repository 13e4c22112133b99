/*
 * Renders summary entries as label and value lines, one per row, for the vertical summary list in
 * the constellation summary holder. That list is used when the fortunes' summary type is
 * "vertical". It binds DTOSummary the same way as the grid adapter, label then desc, and differs
 * only in the layout it inflates.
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

public class ConstellationSummaryListAdapter extends BaseAdapter<ConstellationBean.DTOSummary, ConstellationSummaryListAdapter.ConstellationSummaryListViewHolder> {

    public static class ConstellationSummaryListViewHolder extends BaseViewHolder<ConstellationBean.DTOSummary> {

        public TextView labelView;
        public TextView valueView;

        public ConstellationSummaryListViewHolder(@NonNull View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.tv_summary_label);
            valueView = itemView.findViewById(R.id.tv_summary_value);
            itemView.findViewById(R.id.view_line);
        }

        /**
         * Only a non-null entry updates the texts.
         */
        @Override
        public void bindData(ConstellationBean.DTOSummary data, int position) {

            if (data != null) {
                setText2(labelView, data.getLabel());
                setText2(valueView, data.getDesc());
            }
        }
    }

    /**
     * Inflates the list row layout, which must define tv_summary_label and tv_summary_value
     * because the holder looks them up.
     */
    @NonNull
    @Override
    public ConstellationSummaryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationSummaryListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_summary_list, parent, false));
    }
}
