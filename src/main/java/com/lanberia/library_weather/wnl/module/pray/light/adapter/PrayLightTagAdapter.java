/*
 * Shows short tag strings in a list and lays each one out vertically by putting every character on
 * its own line before setting the text.
 */
package com.lanberia.library_weather.wnl.module.pray.light.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

/**
 * 灯解标签提示adapter
 */
public class PrayLightTagAdapter extends BaseRecyclerAdapter<String, PrayLightTagAdapter.PrayLightTagViewHolder> {

    @NonNull
    @Override
    public PrayLightTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_tag, parent, false);
        return new PrayLightTagViewHolder(itemView);
    }

    /**
     * 灯解标签提示，每个字符一行竖排显示
     */
    public static class PrayLightTagViewHolder extends BaseViewHolder<String> {
        public TextView tagText;

        public PrayLightTagViewHolder(@NonNull View itemView) {
            super(itemView);

            tagText = itemView.findViewById(R.id.tv_light_tag);
        }

        @Override
        public void bindData(String tag, int position) {
            // A null or empty tag leaves the TextView as it was, so a recycled view keeps the text
            // from its earlier bind.
            if (!TextUtils.isEmpty(tag)) {
                char[] charArray = tag.toCharArray();
                StringBuilder builder = new StringBuilder();
                // Newlines go only between characters, so "ABC" becomes A, B and C on three lines
                // with no trailing line break. A one-character tag gets no break at all.
                for (int i = 0; i < charArray.length; i++) {
                    builder.append(charArray[i]);
                    if (i != charArray.length - 1) {
                        builder.append("\n");
                    }
                }

                setTextOrDefault(tagText, builder.toString(), "");
            }
        }
    }
}
