/*
 * Builds one centred TextView per AlmanacModernModel and styles it on each bind by comparing its
 * position with selectedIndex. Changing selectedIndex repaints nothing by itself; rows change only
 * when rebound, so the caller must notify the old and new positions after setting it.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;

/**
 * 现代黄历的目录：每个栏目一行标题，selectedIndex 所在行（列表当前第一个可见的栏目）高亮
 */
public class AlmanacModernIndexAdapter extends BaseRecyclerAdapter<AlmanacModernAdapter.AlmanacModernModel, AlmanacModernIndexAdapter.IndexViewHolder> {

    /**
     * 当前高亮的栏目位置
     */
    public int selectedIndex = 0;

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Turns 12 dp into pixels: at density 3.0 that is (int) 36.0 = 36 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new IndexViewHolder(textView);
    }

    public class IndexViewHolder extends BaseViewHolder<AlmanacModernAdapter.AlmanacModernModel> {

        public IndexViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }

        @Override
        public void bindData(AlmanacModernAdapter.AlmanacModernModel item, int position) {
            // The cast holds because the constructor only accepts a TextView.
            TextView textView = (TextView) itemView;
            // A null item shows no text but still gets the selected or unselected styling below.
            textView.setText(item == null ? null : item.getLabel());
            boolean selected = position == selectedIndex;
            // Typeface, text colour and background are all set on every bind, so a recycled row
            // never keeps its earlier look.
            textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setTextColor(selected ? Color.parseColor("#E03C3C") : Color.parseColor("#333333"));
            textView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        }
    }
}
