/*
 * Shows the pointer entries of a constellation's fortunes, two per row in the summary holder. Each
 * entry appears as a label next to a ConstellationStarView. The summary holder replaces this
 * adapter's items with the fortunes' pointer list on every bind.
 */
package com.lanberia.wnl.module.constellation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.lanberia.wnl.module.calendar.weight.ConstellationStarView;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * @Description 星座综合指数 Adapter
 */
public class ConstellationSummaryPointAdapter extends BaseAdapter<ConstellationBean.DTOPointer, ConstellationSummaryPointAdapter.ConstellationSummaryPointerViewHolder> {

    /**
     * Finds the name text and the star view once, so binding only updates them.
     */
    public static class ConstellationSummaryPointerViewHolder extends BaseViewHolder<ConstellationBean.DTOPointer> {

        public TextView nameView;
        public ConstellationStarView starView;

        public ConstellationSummaryPointerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pointer_name);
            starView = itemView.findViewById(R.id.star_view_pointer);
        }

        @Override
        public void bindData(ConstellationBean.DTOPointer data, int position) {
            // A null entry leaves both views unchanged.
            if (data != null) {
                setText2(nameView, data.getLabel());
                // The entry's number and image URL are passed together to updateStars on the star
                // view.
                starView.updateStars(data.getNumber(), data.getImgUrl());
            }
        }
    }

    /**
     * Inflates the pointer row layout, which must contain tv_pointer_name and star_view_pointer.
     */
    @NonNull
    @Override
    public ConstellationSummaryPointerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                    int viewType) {
        return new ConstellationSummaryPointerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_summary_pointer, parent, false));
    }
}
