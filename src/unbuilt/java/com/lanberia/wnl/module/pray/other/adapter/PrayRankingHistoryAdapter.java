/*
 * Binds merit-history entries into rows showing a description, the merit gained and the creation
 * time.
 */
package com.lanberia.wnl.module.pray.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.dto.DTORankingHistory;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class PrayRankingHistoryAdapter extends BaseAdapter<DTORankingHistory.DTOHistoryList, PrayRankingHistoryAdapter.PrayRankingHistoryViewHolder> {

    @NonNull
    @Override
    public PrayRankingHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_ranking_history, parent, false);
        return new PrayRankingHistoryViewHolder(view);
    }

    public static class PrayRankingHistoryViewHolder extends BaseViewHolder<DTORankingHistory.DTOHistoryList> {

        public TextView historyContent;
        public TextView value;
        public TextView createTime;

        /**
         * The three text views are found once here and reused across rebinds.
         */
        public PrayRankingHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historyContent = itemView.findViewById(R.id.tv_history_content);
            value = itemView.findViewById(R.id.tv_value);
            createTime = itemView.findViewById(R.id.tv_create_time);
        }

        @Override
        public void bindData(DTORankingHistory.DTOHistoryList data, int position) {
            // A null item returns before any text is set.
            if (data == null) {
                return;
            }
            setText2(historyContent, data.getDesc());
            // The merit value is shown with a leading plus sign, so 5 becomes "+5".
            setText2(value, "+" + data.getMeritsValue());
            setText2(createTime, data.getCreateTime());
        }
    }
}
