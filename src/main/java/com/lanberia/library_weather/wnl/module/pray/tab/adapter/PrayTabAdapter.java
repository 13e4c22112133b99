/*
 * Builds one row view per PrayTabItem, choosing the layout from the item's viewType. The four
 * known types (notice, ranking, category, module) each inflate their own layout into a matching
 * holder subclass. Any other type gets a bare View in an empty holder, so it takes no layout.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.BasePrayTabViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.PrayTabCategoryViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.PrayTabEmptyViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.PrayTabModuleViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.PrayTabNoticeViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder.PrayTabRankingViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

public class PrayTabAdapter extends BaseRecyclerAdapter {
    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base class's view type; onCreateViewHolder then sends any
        // value that is not one of the four constants to the empty holder.
        final PrayTabItem data = (PrayTabItem) getItem(position);
        return data != null ? data.viewType : super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BasePrayTabViewHolder holder;
        if (PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_USER_LABEL == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pray_view_holder_pray_tab_notice,
                    parent, false);
            holder = new PrayTabNoticeViewHolder(view);
        } else if (PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_RANKING == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pray_view_holder_pray_tab_ranking,
                    parent, false);
            holder = new PrayTabRankingViewHolder(view);
        } else if (PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_CATEGORY == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pray_view_holder_pray_tab_category,
                    parent, false);
            holder = new PrayTabCategoryViewHolder(view);
        } else if (PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_MODULE == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pray_view_holder_pray_tab_module,
                    parent, false);
            holder = new PrayTabModuleViewHolder(view);
        } else {
            // Any view type outside the four constants ends here and gets a plain View with no
            // layout.
            View view = new View(parent.getContext());
            holder = new PrayTabEmptyViewHolder(view);
        }
        return holder;
    }

    /**
     * One list row. Header rows set data to the whole tab, module rows set module, and viewType
     * picks the holder.
     */
    public static class PrayTabItem {

        public DTOPrayTab data;

        public DTOPrayTab.DTOModule module;

        public int viewType;

        /**
         * These values must stay distinct and match both bindPrayTab, which assigns them, and
         * onCreateViewHolder, which compares against them.
         */
        public interface ViewType {
            // 笺牌
            int NOTICE_VIEW_HOLDER_USER_LABEL = 1000;

            // 排行入口
            int NOTICE_VIEW_HOLDER_RANKING = 1001;

            // 分类
            int NOTICE_VIEW_HOLDER_CATEGORY = 1002;

            // 模块
            int NOTICE_VIEW_HOLDER_MODULE = 1003;
        }
    }
}
