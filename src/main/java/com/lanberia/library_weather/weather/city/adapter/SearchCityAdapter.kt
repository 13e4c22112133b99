/*
 * Adapter for city search results. Every row is a SearchCityViewHolder whatever the view type, and
 * each item is cast to DTOAreaInfo. The row shows searchText and colours the first occurrence of
 * keyword in it.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderCitySearchBinding
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 搜索城市的Adapter
 */
class SearchCityAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    /**
     * viewType is ignored, so the list has a single row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val viewHolder = SearchCityViewHolder(
            ViewHolderCitySearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return viewHolder
    }

    class SearchCityViewHolder(val binding: ViewHolderCitySearchBinding) : BaseViewHolder<Any>(binding.root) {

        override fun bindData(item: Any?, position: Int) {
            // A null item returns before any view is touched.
            val areaInfo = (item as DTOAreaInfo?) ?: return
            val keyword = areaInfo.keyword
            val searchText = areaInfo.searchText

            if(!searchText.isNullOrEmpty()) {
                binding.tvSearchResult.visibility = View.VISIBLE
                // The match is case-sensitive and uses the first occurrence. For searchText
                // "Hangzhou, Zhejiang" and keyword "Zhe", start is 10 and end is 13 (exclusive),
                // so only "Zhe" is coloured.
                if(!keyword.isNullOrEmpty() && searchText.contains(keyword)) {
                    try {
                        val start = searchText.indexOf(keyword)
                        val end = searchText.indexOf(keyword) + keyword.length
                        val builder = SpannableStringBuilder(searchText)
                        val span = ForegroundColorSpan(Color.parseColor("#3097fd"))
                        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvSearchResult.text = builder
                    }catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }else {
                    binding.tvSearchResult.text = searchText
                }
            }else {
                // Null or empty searchText hides the result view instead of showing a blank line.
                binding.tvSearchResult.visibility = View.GONE
            }
        }

    }
}
