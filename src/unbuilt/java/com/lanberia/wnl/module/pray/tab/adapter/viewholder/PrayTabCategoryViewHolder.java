/*
 * Renders the category row: a title plus a vertical nested list whose entries come from the tab
 * data's category section.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabCategoryAdapter;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;

public class PrayTabCategoryViewHolder extends BasePrayTabViewHolder {

    public TextView title;//标题
    public RecyclerView recycler;
    public PrayTabCategoryAdapter adapter;

    public PrayTabCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        recycler = itemView.findViewById(R.id.recycler_category);
        recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // One nested adapter per holder, built once and refilled on every bind, so recycled rows
        // do not create new adapters.
        adapter = new PrayTabCategoryAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    public void bind(PrayTabAdapter.PrayTabItem data, int position) {
        // Without the tab data nothing changes. A null category likewise leaves the previous title
        // and entries in place.
        if (data == null || data.getData() == null) {
            return;
        }
        DTOPrayTab.DTOCategory category = data.getData().getCategory();
        if (category != null) {
            setText(title, category.getTitle());
            if (adapter != null) {
                // replaceItems swaps in this category's list, replacing the entries of the row
                // this holder showed before.
                adapter.replaceItems(category.getCategoryList());
            }
        }
    }

    @Override
    public void onItemClick(PrayTabAdapter.PrayTabItem data, int position) {
        super.onItemClick(data, position);
    }
}
