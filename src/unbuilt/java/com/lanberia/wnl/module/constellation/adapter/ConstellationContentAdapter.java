/*
 * Builds a constellation detail list from ContentItem objects, and each item's viewType picks one
 * of two holders: 1000 inflates a summary holder and any other value a plain content holder. The
 * summary holder hosts four nested RecyclerViews, each with its own adapter. It fills the pointer
 * list and either the grid or the vertical summary list from the item's fortunes, then loads
 * operation entries from AdConfigManager. The content holder shows label and description text plus
 * an optional source line. Tapping that line opens the item's URL through an ARouter route.
 */
package com.lanberia.wnl.module.constellation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.List;

import lib.adshell.core.config.AdConfigManager;

/**
 * @Description 星座页面详情 adapter
 */
public class ConstellationContentAdapter extends BaseAdapter<ConstellationContentAdapter.ContentItem, ConstellationContentAdapter.BaseConstellationContentViewHolder> {

    /**
     * Common parent, so onCreateViewHolder can return either holder type while the adapter stays
     * typed to one holder class.
     */
    public abstract static class BaseConstellationContentViewHolder extends BaseViewHolder<ContentItem> {
        public BaseConstellationContentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ConstellationContentViewHolder extends BaseConstellationContentViewHolder {

        public TextView labelView;
        public TextView descView;
        public TextView dataFromView;

        public ConstellationContentViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
            dataFromView = itemView.findViewById(R.id.tv_data_from);
        }

        @Override
        public void bindData(ContentItem item, int position) {
            // A null item leaves the row's views as they were.
            if (item == null) {
                return;
            }

            ConstellationBean.DTOContent content = item.getContent();
            // Label and description come only from content, so a null content skips both.
            if (content != null) {
                setText2(labelView, content.getLabel());
                setText2(descView, content.getDesc());
            }

            // The source line is hidden when dataFrom is null or empty, and shown with that text
            // otherwise.
            if (!TextUtils.isEmpty(item.getDataFrom())) {
                dataFromView.setVisibility(View.VISIBLE);
                setText2(dataFromView, item.getDataFrom());
            } else {
                dataFromView.setVisibility(View.GONE);
            }

            // Each bind sets a new listener that replaces the previous one and captures this item,
            // so a recycled row navigates with its current URL. A null or empty URL makes the tap
            // do nothing.
            dataFromView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        ARouter.getInstance()
                                .build("/base/h5")
                                .withString("url", item.getUrl())
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * The nested lists are created and given adapters once in the constructor, and bindData only
     * swaps their items, so the four adapters live as long as the holder.
     */
    public static class ConstellationSummaryViewHolder extends BaseConstellationContentViewHolder {

        public RecyclerView pointerRecycler;
        public ConstellationSummaryPointAdapter pointerAdapter;

        public RecyclerView gridRecycler;
        public ConstellationSummaryGridAdapter gridAdapter;

        public RecyclerView listRecycler;
        public ConstellationSummaryListAdapter listAdapter;

        public RecyclerView operationRecycler;
        public ConstellationOperationAdapter operationAdapter;

        public ConstellationSummaryViewHolder(@NonNull View itemView) {
            super(itemView);

            pointerRecycler = itemView.findViewById(R.id.recycler_summary_pointer);
            gridRecycler = itemView.findViewById(R.id.recycler_summary_grid);
            listRecycler = itemView.findViewById(R.id.recycler_summary_list);
            operationRecycler = itemView.findViewById(R.id.recycler_summary_operation);

            // Pointer and operation entries are laid out two per row, grid summaries four per row,
            // and vertical summaries one per row.
            pointerRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            pointerAdapter = new ConstellationSummaryPointAdapter();
            pointerRecycler.setAdapter(pointerAdapter);

            gridRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            gridAdapter = new ConstellationSummaryGridAdapter();
            gridRecycler.setAdapter(gridAdapter);

            listRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            listAdapter = new ConstellationSummaryListAdapter();
            listRecycler.setAdapter(listAdapter);

            operationRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            operationAdapter = new ConstellationOperationAdapter();
            operationRecycler.setAdapter(operationAdapter);
        }

        /**
         * Fetches operation entries for a fixed key and shows the operation list only when at
         * least one entry comes back. A null or empty result hides it.
         */
        public final void loadOperations() {
            List<DTOAdConfig.DTOOperationData> dataList = AdConfigManager.getInstance().getOperationList("10016operation9C");
            if (dataList != null && dataList.size() > 0) {
                operationRecycler.setVisibility(View.VISIBLE);
                if (operationAdapter != null) {
                    operationAdapter.replaceItems(dataList);
                }
            } else {
                // 无数据
                operationRecycler.setVisibility(View.GONE);
            }
        }

        /**
         * Fortunes feed the pointer list and one of the two summary lists. Operations are reloaded
         * at the end of every bind, even when fortunes is null.
         */
        @Override
        public void bindData(ContentItem item, int position) {

            if (item == null) {
                return;
            }

            // 汇总数据
            ConstellationBean.DTOFortunes fortunes = item.getFortunes();

            if (fortunes != null) {
                if (pointerAdapter != null) {
                    pointerAdapter.replaceItems(fortunes.getPointerList());
                }
                // Only the exact types "grid" and "vertical" switch the two summary lists. Any
                // other value, including null, leaves both lists as they were.
                if (TextUtils.equals(fortunes.getSummaryType(), "grid")) {
                    gridRecycler.setVisibility(View.VISIBLE);
                    listRecycler.setVisibility(View.GONE);
                    if (gridAdapter != null) {
                        gridAdapter.replaceItems(fortunes.getSummaryList());
                    }
                } else if (TextUtils.equals(fortunes.getSummaryType(), "vertical")) {
                    gridRecycler.setVisibility(View.GONE);
                    listRecycler.setVisibility(View.VISIBLE);
                    if (listAdapter != null) {
                        listAdapter.replaceItems(fortunes.getSummaryList());
                    }
                }
            }

            // 运营位
            loadOperations();
        }
    }

    /**
     * Only 1000 selects the summary layout. Every other view type, including the 1001 fallback
     * from getItemViewType, gets the content layout.
     */
    @NonNull
    @Override
    public BaseConstellationContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1000: summary item
        if (1000 == viewType) {
            return new ConstellationSummaryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_constellation_summary, parent, false));
        }

        return new ConstellationContentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_content, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the item, so the code that builds ContentItem
        // objects decides which holder each row gets.
        ContentItem item = getItem(position);
        if (item != null) {
            return item.getViewType();
        }

        // A null item falls back to 1001, which onCreateViewHolder treats as a content row.
        return 1001;
    }

    /**
     * Plain data holder for one row. Summary rows (viewType 1000) use fortunes, while content rows
     * use content, dataFrom and url.
     */
    public static class ContentItem {
        // 数据来源
        public String dataFrom;
        // 跳转链接
        public String url;
        // 内容数据
        public ConstellationBean.DTOContent content;
        // 汇总内容数据
        public ConstellationBean.DTOFortunes fortunes;
        // 数据类型
        public int viewType;

        public String getDataFrom() {
            return dataFrom;
        }

        public String getUrl() {
            return url;
        }

        public ConstellationBean.DTOContent getContent() {
            return content;
        }

        public ConstellationBean.DTOFortunes getFortunes() {
            return fortunes;
        }

        public int getViewType() {
            return viewType;
        }

        public void setDataFrom(String dataFrom) {
            this.dataFrom = dataFrom;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(ConstellationBean.DTOContent content) {
            this.content = content;
        }

        public void setFortunes(ConstellationBean.DTOFortunes fortunes) {
            this.fortunes = fortunes;
        }

        /**
         * Set to 1000 for a summary row; any other value renders as a content row.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
