/*
 * Inflates and binds rows of a merit change history list. onCreateViewHolder always inflates the
 * ranking-history layout. bindData casts each item to DTORankingHistory.DTOHistoryList, and
 * bindHistoryList copies its description, merit change and creation time into three TextViews
 * found in the constructor.
 */
package com.lanberia.library_weather.wnl.module.pray.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTORankingHistory;

public class PrayRankingHistoryAdapter extends BaseRecyclerAdapter {
    @NonNull
    public PrayRankingHistoryViewHolder inflateRankingHistoryHolder(@NonNull ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_ranking_history, parent, false);
        return new PrayRankingHistoryViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateRankingHistoryHolder(parent);
    }

    public static class PrayRankingHistoryViewHolder extends BaseViewHolder {
        public TextView contentText;
        public TextView valueText;
        public TextView createTimeText;


        public PrayRankingHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.tv_history_content);
            valueText = itemView.findViewById(R.id.tv_value);
            createTimeText = itemView.findViewById(R.id.tv_create_time);
        }

        @Override
        public void bindData(Object dto, int position) {
            // An item of any other type throws ClassCastException. A null item passes the cast and
            // is stopped in bindHistoryList.
            DTORankingHistory.DTOHistoryList historyList = (DTORankingHistory.DTOHistoryList) dto;
            bindHistoryList(historyList);
        }

        public void bindHistoryList(DTORankingHistory.DTOHistoryList historyList) {
            // Returning early leaves the text from the previous bind in a recycled row.
            if (historyList == null) {
                return;
            }

            setTextOrDefault(contentText, historyList.getDesc(), "");

            // The plus sign is prepended to whatever int arrives, whatever its sign, so 20 shows
            // as "+20" and 0 as "+0".
            setTextOrDefault(valueText, "+" + historyList.getMeritsValue(), "");

            setTextOrDefault(createTimeText, historyList.getCreateTime(), "");
        }
    }
}
