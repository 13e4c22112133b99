/*
 * Shows the entries of a single dream category in a two-column grid. The category name comes from
 * the launching intent's "arg_category" extra and is sent to getDreamCategory with a page callback
 * built from this activity. The categoryItem observer then fills the grid from the first category
 * in the result. Tapping search opens DreamSearchActivity, and the title bar's back button and
 * grid item clicks go to helper listeners that receive this activity.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamCategoryQueryListAdapter
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamCategoryViewModel

import app.network.api.ApiService.ApiServiceHolder
import app.dream.ui.DreamCategoryBackListener
import app.dream.ui.DreamCategoryItemListener
import app.dream.ui.DreamCategoryPageCallback

/**
 * 梦的分类列表页
 */
class DreamCategoryActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var searchLayout: RelativeLayout? = null
    private var categoryRecycler: RecyclerView? = null
    private var queryAdapter: DreamCategoryQueryListAdapter? = null
    /**
     * Public, and scoped to this activity by ViewModelProvider, so it survives configuration
     * changes.
     */
    var viewModel: DreamCategoryViewModel? = null

    /**
     * Null when the launching intent has no "arg_category" extra.
     */
    private var categoryName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DreamCategoryViewModel::class.java)

        setContentView(R.layout.wnl_activity_dream_category)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // 获取分类名称
        categoryName = intent?.getStringExtra("arg_category")

        //顶部导航
        titleBar = findViewById(R.id.title_bar_dream_category)
        searchLayout = findViewById(R.id.vg_dream_search)
        categoryRecycler = findViewById(R.id.recycler_dream_category)

        queryAdapter = DreamCategoryQueryListAdapter()
        categoryRecycler?.run {
            // Two columns per row for the entry cells.
            layoutManager = GridLayoutManager(this@DreamCategoryActivity, 2)
            adapter = queryAdapter
        }

        queryAdapter?.setOnItemClickListener(DreamCategoryItemListener(this))
        titleBar?.setLeftButtonClickListener(DreamCategoryBackListener(this))

        searchLayout?.setOnClickListener {
            onSearchClick(it)
        }

        // Null results are dropped by the safe-call run, so the grid keeps whatever it showed
        // before.
        viewModel?.categoryItem?.observe(this@DreamCategoryActivity) { result ->
            result?.run {
                // 绑定详情列表
                bindCategoryItems(this)
            }
        }

        // A missing category name is sent as an empty string rather than null.
        ApiServiceHolder.getInstance().getDreamCategory(categoryName.orEmpty())?.enqueue(DreamCategoryPageCallback(this))
    }

    /**
     * The clicked view is ignored. Search starts with no extras.
     */
    private fun onSearchClick(view: View?) {
        val intent = Intent(this, DreamSearchActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only index 0 of categoryList is used. For example, a result with three categories shows just
     * the first one's categoryContentList. A null or empty list leaves the adapter untouched.
     */
    private fun bindCategoryItems(category: DTODreamCategory?) {
        val itemType = category?.categoryList
        if (!itemType.isNullOrEmpty()) {
            val categoryList = category?.categoryList?.get(0)
            queryAdapter?.setData(categoryList?.categoryContentList)
        }
    }
}
