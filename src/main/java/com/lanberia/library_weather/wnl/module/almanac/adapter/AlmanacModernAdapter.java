/*
 * Renders each almanac section as one row: getItemViewType reads the type from each
 * AlmanacModernModel, onCreateViewHolder picks a layout from it, and AlmanacModernViewHolder binds
 * it. Type 0 shows two nested lists built from the model's yi and ji entries. Types 1 to 9 each
 * pick one list from the shared ApiModernModel and show it in a single nested list. Each holder
 * creates its nested adapters lazily on first use and keeps them for later binds, so a recycled
 * holder only swaps data and visibility.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.http.data.BaseDTO;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;


import java.util.List;

public class AlmanacModernAdapter extends BaseRecyclerAdapter {
    @Override
    public int getItemViewType(int position) {
        // Falls back to the base type when the list is unset or the item at this position is null.
        // Otherwise the model's itemType is the view type, so the same number selects both the
        // layout here and the branch in bindModel.
        if (items != null) {
            AlmanacModernModel almanacModernModel = (AlmanacModernModel) getItem(position);
            if (almanacModernModel != null) {
                return almanacModernModel.getItemType();
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Only type 9 (the section read through getXingXiu) gets the full-screen layout; every
        // other type, unknown ones included, uses the regular layout. Both layouts feed the same
        // holder, so both need the view ids looked up in its constructor, or later calls on those
        // fields fail.
        if (viewType == 9) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern_full_screen, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern, parent, false);
        }
        return new AlmanacModernViewHolder(itemView);
    }

    /**
     * Row model: itemType chooses both the layout and which list of apiModernModel is shown, and
     * label is the row title. The setters return this so a row can be built in one chained
     * expression, e.g. new AlmanacModernModel().setItemType(0).setLabel(...).setApiModernModel(m).
     */
    public static class AlmanacModernModel extends BaseDTO {
        public int itemType;
        public String label;

        public ApiModernModel apiModernModel;

        public int getItemType() {
            return itemType;
        }

        public String getLabel() {
            return label;
        }

        public ApiModernModel getApiModernModel() {
            return apiModernModel;
        }

        public AlmanacModernModel setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public AlmanacModernModel setLabel(String label) {
            this.label = label;
            return this;
        }

        public AlmanacModernModel setApiModernModel(ApiModernModel apiModernModel) {
            this.apiModernModel = apiModernModel;
            return this;
        }
    }

    /**
     * Holds the title, the yi and ji blocks with their lists, and one list for every other type.
     * The three nested adapters start null and are created by the first bind that needs them.
     */
    public static class AlmanacModernViewHolder extends BaseViewHolder {
        public TextView titleView;

        public LinearLayout yiLayout;

        public RecyclerView yiRecycler;

        public AlmanacModernYiJiAdapter yiAdapter;

        public LinearLayout jiLayout;

        public RecyclerView jiRecycler;

        public AlmanacModernYiJiAdapter jiAdapter;

        public RecyclerView otherRecycler;

        public AlmanacModernOtherAdapter otherAdapter;

        public AlmanacModernViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.yiLayout = itemView.findViewById(R.id.linear_yi);
            this.jiLayout = itemView.findViewById(R.id.linear_ji);
            this.yiRecycler = itemView.findViewById(R.id.recycler_modern_yi);
            this.jiRecycler = itemView.findViewById(R.id.recycler_modern_ji);
            this.otherRecycler = itemView.findViewById(R.id.recycler_modern_other);
        }

        @Override
        public void bindData(Object data, int position) {
            // The cast expects every item to be an AlmanacModernModel; a null item passes through
            // and bindModel ignores it.
            AlmanacModernModel item = (AlmanacModernModel) data;
            bindModel(item);
        }

        public void bindModel(AlmanacModernModel item) {
            // Without a source model nothing is bound, so the holder keeps whatever a previous row
            // showed.
            if (item == null || item.getApiModernModel() == null) {
                return;
            }
            this.setText(titleView, item.getLabel(), "");
            // Types 1 to 9 each read one list from the same ApiModernModel, and the numbers do not
            // follow getter order (1 is getChongSha, 2 getZhiShen, 6 getTaiShen). A new type
            // therefore needs a case here, and a check in onCreateViewHolder if it needs its own
            // layout. A type with no case updates only the title.
            switch (item.getItemType()) {
                case 0:
                    ApiModernModel yiJiModel = item.getApiModernModel();
                    if (yiJiModel != null) {
                        // 宜和忌
                        otherRecycler.setVisibility(View.GONE);
                        // Each block is shown only when ObjectUtils.isEmpty reports its list
                        // non-empty. A null or empty list hides the whole block, label and list
                        // together.
                        if (!ObjectUtils.isEmpty(yiJiModel.getYi())) {
                            yiLayout.setVisibility(View.VISIBLE);
                            // The yi adapter is built once per holder with mode 1 and attached
                            // with a vertical LinearLayoutManager; later binds only hand it new
                            // data.
                            if (yiAdapter == null) {
                                yiAdapter = new AlmanacModernYiJiAdapter(1);
                                yiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                                yiRecycler.setAdapter(yiAdapter);
                            }
                            yiAdapter.setData(yiJiModel.getYi());
                        } else {
                            yiLayout.setVisibility(View.GONE);
                        }
                        if (!ObjectUtils.isEmpty(yiJiModel.getJi())) {
                            jiLayout.setVisibility(View.VISIBLE);
                            if (jiAdapter == null) {
                                // Mode 2 makes these nested rows use the ji colour in
                                // AlmanacModernYiJiAdapter.
                                jiAdapter = new AlmanacModernYiJiAdapter(2);
                                jiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                                jiRecycler.setAdapter(jiAdapter);
                            }
                            jiAdapter.setData(yiJiModel.getJi());
                        } else {
                            jiLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    bindOtherItems(item.getApiModernModel().getZhiShen());
                    break;
                case 1:
                    bindOtherItems(item.getApiModernModel().getChongSha());
                    break;
                case 3:
                    bindOtherItems(item.getApiModernModel().getWuXing());
                    break;
                case 6:
                    bindOtherItems(item.getApiModernModel().getTaiShen());
                    break;
                case 4:
                    bindOtherItems(item.getApiModernModel().getJiShen());
                    break;
                case 5:
                    bindOtherItems(item.getApiModernModel().getXiongShen());
                    break;
                case 7:
                    bindOtherItems(item.getApiModernModel().getPengZu());
                    break;
                case 8:
                    bindOtherItems(item.getApiModernModel().getJianChu());
                    break;
                case 9:
                    bindOtherItems(item.getApiModernModel().getXingXiu());
                    break;
            }

        }

        /**
         * Shared by every type from 1 to 9: shows the single list and hides both yi and ji blocks,
         * which a holder recycled from a type 0 row may still show. Every section goes to the same
         * lazily created AlmanacModernOtherAdapter, so its rows use only name and desc.
         */
        public final void bindOtherItems(List<ApiModernModel.AlmanacItem> otherList) {
            otherRecycler.setVisibility(View.VISIBLE);
            yiLayout.setVisibility(View.GONE);
            jiLayout.setVisibility(View.GONE);
            if (otherAdapter == null) {
                otherAdapter = new AlmanacModernOtherAdapter();
                otherRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                otherRecycler.setAdapter(otherAdapter);
            }
            otherAdapter.setData(otherList);
        }
    }
}
