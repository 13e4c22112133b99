/*
 * Shows a list of wish texts, one TextView per row, with no selection or click handling. The
 * holder looks up its text view once in the constructor, and bindData only puts the row's string
 * into it.
 */
package com.lanberia.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 神灵详情页心愿内容适配器
 */
public class PrayGodWishAdapter extends BaseAdapter<String, PrayGodWishAdapter.PrayGodWishViewHolder> {

    @NonNull
    @Override
    public PrayGodWishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it: the parent supplies the
        // layout params, and RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_god_wish, parent, false);
        return new PrayGodWishViewHolder(itemView);
    }

    /**
     * 神灵详情页心愿内容ViewHolder
     */
    public static class PrayGodWishViewHolder extends BaseViewHolder<String> {

        // 心愿内容
        public TextView contentText;

        public PrayGodWishViewHolder(@NonNull View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bindData(String data, int position) {
            setText(contentText, data);
        }
    }
}
