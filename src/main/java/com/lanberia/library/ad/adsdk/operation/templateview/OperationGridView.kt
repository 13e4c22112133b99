/*
 * Shows operation items as a grid. The inherited constructor inflates the grid layout, init
 * attaches a GridLayoutManager and adapter to its RecyclerView, and bindData hands the list to
 * that adapter.
 */
package com.lanberia.library.ad.adsdk.operation.templateview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library.ad.R
import com.lanberia.library.ad.adsdk.operation.templateview.adapter.OperationGridAdapter
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 网格样式的运营位广告
 */
class OperationGridView(context: Context, private var spanCount: Int) : BaseOperationView(context) {

    private var recyclerView: RecyclerView? = null
    private var adapter: OperationGridAdapter? = null

    /**
     * init runs after the BaseOperationView constructor, so mRootView is already set here.
     */
    init {
        mRootView?.apply {
            recyclerView = findViewById(R.id.recycler_operation_grid)
        }
        adapter = OperationGridAdapter()
        recyclerView?.let {
            // A span count of 0 falls back to 4 columns.
            it.layoutManager = GridLayoutManager(it.context, if (spanCount == 0) 4 else spanCount)
            it.adapter = adapter
        }
    }

    override fun bindData(list: List<DTOAdConfig.DTOOperationData>?) {
        // The whole list, null included, goes to the adapter.
        adapter?.replaceItems(list)
    }

    override fun getLayoutId(): Int = com.lanberia.library.ad.R.layout.ad_view_custom_template_grid
}
