/*
 * Shows a full-screen list of forty-day detail entries. onCreate inflates the layout and styles
 * the status bar. It then reads a title and an item list from the launching intent. Last, it wires
 * the adapter, back button and title before handing the list to the adapter.
 */
package com.lanberia.library_weather.weather.forty

import com.lanberia.library_ui.app.TitleBar
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library.ad.R
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.databinding.ActivityFortyDetailBinding
import com.lanberia.library_weather.weather.forty.adapter.FortyDetailAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty

class FortyDetailActivity : BaseActivity() {

    private var binding: ActivityFortyDetailBinding? = null

    private var adapter: FortyDetailAdapter? = null

    private var title: String? = null
    /**
     * Stays null when the intent has no usable arg_list, and that null is then passed to the
     * adapter as is.
     */
    private var detailItems: List<DTOForty.DTODetailItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFortyDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // 沉浸式设置
        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .statusBarAlpha(0.0f)
            .init()

        val intent: Intent? = getIntent()
        if (intent != null) {
            // A missing title extra simply yields a null title, which is still passed to the title
            // bar.
            title = intent.getStringExtra("arg_title")
            try {
                @Suppress("UNCHECKED_CAST")
                detailItems =
                    (intent.getSerializableExtra("arg_list") as List<DTOForty.DTODetailItem>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        adapter = FortyDetailAdapter()
        binding?.recyclerFortyDetail?.run {
            adapter = this@FortyDetailActivity.adapter
            layoutManager = LinearLayoutManager(this@FortyDetailActivity)
        }

        binding?.titleBarFortyDetail?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener {
            override fun onClick() {
                // Back only closes this activity; nothing is returned to the caller.
                finish()
            }
        })
        binding?.titleBarFortyDetail?.setTitle(title)

        adapter?.setData(detailItems)
    }
}
