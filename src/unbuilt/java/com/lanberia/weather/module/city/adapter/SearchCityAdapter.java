/*
 * Adapter for the search results list, with one row layout. Each row shows the item's searchText
 * and colours the first place where its keyword occurs. The activity fills it with replaceItems
 * after each search.
 */
package com.lanberia.weather.module.city.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.city.bean.AreaInfo;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class SearchCityAdapter extends BaseAdapter<AreaInfo, SearchCityAdapter.SearchCityViewHolder>{

    @Override
    public void onBindViewHolder(@NonNull SearchCityViewHolder searchCityViewHolder, int position) {
        // Only hands off to the base adapter.
        super.onBindViewHolder(searchCityViewHolder, position);
    }

    @NonNull
    @Override
    public SearchCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.view_holder_city_search,
            viewGroup,
            false
        );
        return new SearchCityViewHolder(itemView);
    }

    public static class SearchCityViewHolder extends BaseViewHolder<AreaInfo> {

        public TextView resultView;

        public SearchCityViewHolder(@NonNull View itemView) {
            super(itemView);
            resultView = itemView.findViewById(R.id.tv_search_result);
        }

        @Override
        public void bindItem(AreaInfo areaInfo, int position) {
            if (areaInfo != null) {
                String keyword = areaInfo.getKeyword();
                String searchText = areaInfo.getSearchText();

                if (!TextUtils.isEmpty(searchText)) {
                    resultView.setVisibility(View.VISIBLE);
                    // Only the first match is coloured. For searchText "Beijing Beijing" with
                    // keyword "Bei", start is 0 and end is 3, and the second match stays plain. An
                    // empty keyword gives start and end 0, so nothing is coloured.
                    if (keyword != null && searchText.contains(keyword)) {
                        int start = searchText.indexOf(keyword);
                        int end = searchText.indexOf(keyword) + keyword.length();
                        SpannableStringBuilder style = new SpannableStringBuilder(searchText);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3097fd")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultView.setText(style);
                    } else {
                        resultView.setText(searchText);
                    }
                } else {
                    // An empty searchText hides the row's text view instead of showing a blank
                    // line.
                    resultView.setVisibility(View.GONE);
                }
            }
        }
    }
}
