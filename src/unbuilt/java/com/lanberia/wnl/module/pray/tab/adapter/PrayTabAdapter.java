/*
 * Feeds the pray tab's vertical list. Each PrayTabItem carries a type code plus either the whole
 * DTOPrayTab or one DTOModule. getItemViewType hands that code to RecyclerView, and
 * onCreateViewHolder maps it back to a layout and a BasePrayTabViewHolder subclass. Binding is
 * left to BaseAdapter and the holders, and each holder reads only the part of the item it needs.
 * Any code outside 1000 to 1003 gets an empty placeholder view, so an unknown type still produces
 * a row.
 */
package com.lanberia.wnl.module.pray.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.BasePrayTabViewHolder;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.PrayTabCategoryViewHolder;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.PrayTabEmptyViewHolder;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.PrayTabModuleViewHolder;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.PrayTabNoticeViewHolder;
import com.lanberia.wnl.module.pray.tab.adapter.viewholder.PrayTabRankingViewHolder;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;
import com.dorromex.baselib.recycler.BaseAdapter;

/**
 * pray Tab 适配器, 按 item type 创建对应的 ViewHolder.
 */
public class PrayTabAdapter extends BaseAdapter<PrayTabAdapter.PrayTabItem, BasePrayTabViewHolder> {

    @NonNull
    @Override
    public BasePrayTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is chosen by plain comparisons. These four codes must stay in step with
        // whatever sets PrayTabItem.type.
        BasePrayTabViewHolder viewHolder;
        if (1000 == viewType) {//公告
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_notice, parent, false);
            viewHolder = new PrayTabNoticeViewHolder(view);
        } else if (1001 == viewType) {//排行
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_ranking, parent, false);
            viewHolder = new PrayTabRankingViewHolder(view);
        } else if (1002 == viewType) {//分类
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_category, parent, false);
            viewHolder = new PrayTabCategoryViewHolder(view);
        } else if (1003 == viewType) {//模块
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_module, parent, false);
            viewHolder = new PrayTabModuleViewHolder(view);
        } else {
            // Fallback is a bare View with no layout, so an item whose type was never set (0)
            // still gets a holder that draws nothing.
            View view = new View(parent.getContext());
            viewHolder = new PrayTabEmptyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        PrayTabItem item = getItem(position);
        if (item != null) {
            return item.getType();
        }
        // Used only when no item is found at the position; the base class's type then goes through
        // the same mapping in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * One row of the outer list. Notice, ranking and category rows read data, and module rows read
     * module. Setters return this so a row can be built in one chain.
     */
    public static class PrayTabItem {
        public DTOPrayTab.DTOModule module;//module 数据
        public DTOPrayTab data;//data 数据
        public int type;//类型

        public DTOPrayTab.DTOModule getModule() {
            return module;
        }

        public DTOPrayTab getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public PrayTabItem setModule(DTOPrayTab.DTOModule module) {
            this.module = module;
            return this;
        }

        public PrayTabItem setData(DTOPrayTab data) {
            this.data = data;
            return this;
        }

        public PrayTabItem setType(int type) {
            this.type = type;
            return this;
        }
    }
}
