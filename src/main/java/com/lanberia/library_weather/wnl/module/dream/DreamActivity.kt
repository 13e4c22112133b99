/*
 * Builds the dream-interpretation home screen: a four-column category grid and a hot-topic label
 * strip, both filled from a DreamCategoryViewModel. The title bar's back button and the search bar
 * are wired to helper listeners or to DreamSearchActivity. The screen is drawn only by the
 * categoryModel observer. The observer is registered before the category-list request is enqueued
 * with a callback built from this activity, so no emission is missed.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamCategoryAdapter
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamCategoryViewModel

import app.network.api.ApiService.ApiServiceHolder
import app.dream.ui.DreamActivityCategoryCallback
import app.dream.ui.DreamCategoryItemClickListener
import app.dream.ui.DreamHistoryAdapter
import app.dream.ui.DreamTitleBarListener

/**
 * 周公解梦首页
 */
class DreamActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var searchLayout: RelativeLayout? = null
    private var categoryRecycler: RecyclerView? = null
    /**
     * Public, unlike the other views. Its children are cleared and rebuilt on every bind.
     */
    var hotLabelLayout: LaybelLayout? = null

    private var categoryAdapter: DreamCategoryAdapter? = null
    /**
     * Public, and scoped to this activity by ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    var viewModel: DreamCategoryViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnl_activity_dream)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        viewModel = ViewModelProvider(this).get(DreamCategoryViewModel::class.java)

        //顶部导航
        titleBar = findViewById(R.id.title_bar_dream)
        searchLayout = findViewById(R.id.vg_dream_search)
        //热门
        val hotLayout = findViewById<LinearLayout>(R.id.vg_dream_hot)
        val categoryLayout = findViewById<LinearLayout>(R.id.vg_category)
        hotLabelLayout = findViewById(R.id.label_layout)
        categoryRecycler = findViewById(R.id.recycler_dream_category)

        titleBar?.setLeftButtonClickListener(DreamTitleBarListener(this@DreamActivity))

        searchLayout?.setOnClickListener {
            onSearchClick(it)
        }

        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // active. A null result still reaches bindCategories, which handles null.
        viewModel?.categoryModel?.observe(this@DreamActivity) { result ->
            // 绑定分类列表
            bindCategories(result)
        }

        // 分类
        categoryAdapter = DreamCategoryAdapter()
        categoryRecycler?.run {
            // Four columns per row for the category cells.
            layoutManager = GridLayoutManager(this@DreamActivity, 4)
            adapter = categoryAdapter
        }

        categoryAdapter?.setOnItemClickListener(DreamCategoryItemClickListener(this))

        // 获取周公分类列表
        ApiServiceHolder.getInstance().getDreamCategoryList()?.enqueue(DreamActivityCategoryCallback(this))
    }

    /**
     * The clicked view is ignored. The search screen is started with no extras.
     */
    private fun onSearchClick(view: View?) {
        val intent = Intent(this, DreamSearchActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * With a null category, setData receives null. hotList becomes an empty list through orEmpty,
     * so the label strip ends up empty rather than keeping old labels.
     */
    private fun bindCategories(category: DTODreamCategory?) {

        val categoryList = category?.categoryList
        categoryAdapter?.setData(categoryList)

        val hotList = category?.hotList
        // Clears labels from any earlier emission before the new adapter is set, so repeated
        // results replace the strip instead of adding to it.
        hotLabelLayout?.removeAllViews()
        hotLabelLayout?.setAdapter(DreamHistoryAdapter(hotList.orEmpty(), this))
    }
}
