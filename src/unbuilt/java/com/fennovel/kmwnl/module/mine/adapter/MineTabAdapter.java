/*
 * Turns the typed row list built by the fragment into RecyclerView rows, choosing a layout and
 * view holder for each row type. getItemViewType reports each item's type code, and
 * onCreateViewHolder maps that code to one of five holder kinds. Any unknown code falls back to an
 * empty holder, and binding is left to the holders and the base adapter.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dongchu.purerl.R;
import com.fennovel.kmwnl.module.mine.adapter.viewholder.MineTabEmptyViewHolder;
import com.fennovel.kmwnl.module.mine.adapter.viewholder.MineTabNotepadTodayViewHolder;
import com.fennovel.kmwnl.module.mine.adapter.viewholder.MineTabToolViewHolder;
import com.fennovel.kmwnl.module.mine.adapter.viewholder.MineTabToolsAdViewHolder;
import com.fennovel.kmwnl.module.mine.adapter.viewholder.MineTabUserViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 我的tab适配器
 *
 */
public class MineTabAdapter extends BaseAdapter<MineTabAdapter.MineTabItem, MineTabAdapter.BaseMineTabViewHolder> {


    // 用户框
    public static final int MINE_TAB_USER = 1001;
    // 工具框
    public static final int MINE_TAB_TOOLS = 1002;
    // 工具广告框
    public static final int MINE_TAB_TOOLS_AD = 1003;
    // 今日待办框
    public static final int MINE_TAB_TODAY = 1004;

    /**
     * Row type codes double as view types, so rows with the same code share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        // items comes from BaseAdapter. If it is null, the base class's view type is used instead,
        // which falls through to the empty holder unless it matches one of the codes above.
        if (null != items) {
            MineTabItem item = items.get(position);
            return item.getType();
        }
        return super.getItemViewType(position);
    }

    /**
     * The int parameter named position receives the view type returned by getItemViewType. For
     * example, an item of type 1003 inflates the tools ad layout.
     */
    @NonNull
    @Override
    public BaseMineTabViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        BaseMineTabViewHolder baseViewHolder;
        if (MINE_TAB_USER == position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mine_tab_user,
                    viewGroup, false);
            baseViewHolder = new MineTabUserViewHolder(view);
        } else if (MINE_TAB_TOOLS == position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mine_tab_tools,
                    viewGroup, false);
            baseViewHolder = new MineTabToolViewHolder(view);
        } else if (MINE_TAB_TOOLS_AD == position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mine_tab_tools_ad,
                    viewGroup, false);
            baseViewHolder = new MineTabToolsAdViewHolder(view);
        } else if (MINE_TAB_TODAY == position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mine_tab_today,
                    viewGroup, false);
            baseViewHolder = new MineTabNotepadTodayViewHolder(view);
        } else {
            // Unrecognised codes get the calendar empty layout, so an unexpected type shows as a
            // blank row.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_empty,
                    viewGroup, false);
            baseViewHolder = new MineTabEmptyViewHolder(view);
        }
        return baseViewHolder;
    }

    /**
     * A common holder type lets the adapter's generic signature cover all five row holders.
     */
    public static abstract class BaseMineTabViewHolder extends BaseViewHolder<MineTabItem> {

        public BaseMineTabViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class MineTabItem {

        public int type;

        public int getType() {
            return type;
        }

        /**
         * Returns this so the type can be set inside a chained expression.
         */
        public MineTabItem setType(int type) {
            this.type = type;
            return this;
        }
    }

}
