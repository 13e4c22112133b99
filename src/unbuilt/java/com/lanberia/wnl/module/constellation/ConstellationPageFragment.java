/*
 * Renders one fortune entry as a scrolling list. newInstance packs the entry, the source text and
 * the source link into arguments, and onViewReady finds the RecyclerView. onActivityCreated runs
 * after that. It reads the arguments back and fills a ConstellationContentAdapter with items in
 * this order: an optional summary item of view type 1000, then one item of type 1001 per content
 * entry. Only the last content item carries the source text and link.
 */
package com.lanberia.wnl.module.constellation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.collection.CollectionUtils;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.lanberia.wnl.module.constellation.adapter.ConstellationContentAdapter;
import com.dorromex.baselib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前星座主页面的每个Fragment对应一项运势
 */
public class ConstellationPageFragment extends BaseFragment {

    /**
     * Argument keys; newInstance writes these three and onActivityCreated reads the same three.
     */
    private static final String ARG_DATA = "arg_data";
    private static final String ARG_DATA_FROM = "arg_data_from";
    private static final String ARG_DATA_FROM_LINK = "arg_data_from_link";

    public RecyclerView recyclerView;

    public String dataFrom;
    public String dataFromLink;

    public static ConstellationPageFragment newInstance(ConstellationBean.DTOFortunes fortunes, String dataFrom, String dataFromLink) {
        Bundle args = new Bundle();
        ConstellationPageFragment fragment = new ConstellationPageFragment();
        args.putSerializable(ARG_DATA, fortunes);
        // The strings go in through putSerializable, and getString still reads them back because
        // the stored values are Strings.
        args.putSerializable(ARG_DATA_FROM, dataFrom);
        args.putSerializable(ARG_DATA_FROM_LINK, dataFromLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Runs before onActivityCreated, which needs recyclerView to be set.
        recyclerView = view.findViewById(R.id.recycler_constellation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_constellation_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            ConstellationBean.DTOFortunes fortunes = (ConstellationBean.DTOFortunes) getArguments().getSerializable(ARG_DATA);
            // getString returns "" both for a missing key and for a null value stored by
            // newInstance.
            dataFrom = getArguments().getString(ARG_DATA_FROM, "");
            dataFromLink = getArguments().getString(ARG_DATA_FROM_LINK, "");
            // Without an entry, the list gets no layout manager or adapter and stays empty.
            if (fortunes != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                ConstellationContentAdapter adapter = new ConstellationContentAdapter();
                recyclerView.setAdapter(adapter);

                List<ConstellationBean.DTOContent> content = fortunes.getContentList();

                List viewTypes = new ArrayList<>();
                // The summary item appears only when both the pointer list and the summary list
                // are non-empty.
                if (!CollectionUtils.isEmpty(fortunes.getPointerList())
                        && !CollectionUtils.isEmpty(fortunes.getSummaryList())) {
                    ConstellationContentAdapter.ContentItem overview = new ConstellationContentAdapter.ContentItem();
                    overview.setViewType(1000);
                    overview.setFortunes(fortunes);
                    viewTypes.add(overview);
                }

                if (!CollectionUtils.isEmpty(content)) {
                    for (int i = 0; i < content.size(); i++) {
                        ConstellationContentAdapter.ContentItem item = new ConstellationContentAdapter.ContentItem();
                        item.setViewType(1001);
                        item.setContent(content.get(i));
                        // Only the last content item gets the source; with 3 entries, only index 2
                        // has dataFrom and the URL. When there is no content, no item carries the
                        // source.
                        if (i == content.size() - 1) {
                            item.setDataFrom(dataFrom);
                            item.setUrl(dataFromLink);
                        }
                        viewTypes.add(item);
                    }
                }
                // For example, with a summary and 2 content entries the list holds [1000, 1001,
                // 1001 with source].
                adapter.replaceItems(viewTypes);
            }
        }
    }
}
