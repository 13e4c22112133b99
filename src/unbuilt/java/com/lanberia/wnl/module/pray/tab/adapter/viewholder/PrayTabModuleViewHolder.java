/*
 * Renders a module row: the module's title over a two-column grid of its children. It uses the
 * item's module field rather than the shared tab data.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabModuleAdapter;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;

public class PrayTabModuleViewHolder extends BasePrayTabViewHolder {

    public TextView title;//标题
    public RecyclerView recycler;

    public PrayTabModuleAdapter adapter;

    public PrayTabModuleViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        recycler = itemView.findViewById(R.id.recycler_module);
        // Created once per holder and reused; each bind only replaces its list.
        adapter = new PrayTabModuleAdapter();
        recycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void bind(PrayTabAdapter.PrayTabItem data, int position) {
        // A null item or module leaves the earlier title and grid contents unchanged.
        if (data == null) {
            return;
        }
        DTOPrayTab.DTOModule module = data.getModule();
        if (module != null) {
            setText(title, module.getTitle());
            if (adapter != null) {
                // Grid cells and their taps are handled by PrayTabModuleAdapter.
                adapter.replaceItems(module.getModuleList());
            }
        }
    }
}
