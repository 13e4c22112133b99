/*
 * Shows a compatibility result for a man's and a woman's blood type passed in as the intent extras
 * arg_man_blood and arg_woman_blood. onCreate labels the two types, observes
 * BloodViewModel.compare, and enqueues getBloodCompare with both values through a
 * BloodDetailCallback holding this activity. Each compare value then fills the title and content
 * views.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare

import app.network.api.ApiService.ApiServiceHolder
import weather.blood.BloodDetailBackListener
import weather.blood.BloodDetailCallback

/**
 * 详情页
 */
class BloodDetailActivity : BaseActivity() {
    /**
     * Read once from the intent in onCreate, and either may be null if its extra is absent.
     */
    private var manBlood: String? = null
    private var womanBlood: String? = null

    // 标题栏
    private var titleBar: TitleBar? = null
    private var manView: TextView? = null
    private var womanView: TextView? = null
    private var compareDescView: TextView? = null
    private var contentView: TextView? = null

    var viewModel: BloodViewModel? = null


    /**
     * A null compare leaves both text views as they were.
     */
    private fun onCompareChanged(compare: DTOBloodCompare?) {
        compare?.let { data ->
            compareDescView?.text = data.title
            contentView?.text = data.content
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[BloodViewModel::class.java]
        setContentView(R.layout.fortune_activity_blood_detail)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        manBlood = intent?.getStringExtra("arg_man_blood")
        womanBlood = intent?.getStringExtra("arg_woman_blood")
        titleBar = findViewById(R.id.title_bar_blood_detail)
        compareDescView = findViewById(R.id.tv_compare_desc)
        manView = findViewById(R.id.tv_man)
        womanView = findViewById(R.id.tv_woman)
        contentView = findViewById(R.id.tv_blood_content)

        // 广告
        val adFrame = findViewById<FrameLayout>(R.id.frame_ad)

        // Appends a fixed suffix to the raw value, so A becomes A型男, and a missing extra leaves
        // the view's layout text.
        manBlood?.let { man ->
            manView?.text = "${man}型男"
        }
        womanBlood?.let { woman ->
            womanView?.text = "${woman}型女"
        }

        viewModel?.compare?.observe(this) { compare ->
            onCompareChanged(compare)
        }

        titleBar?.setLeftButtonClickListener(
            BloodDetailBackListener(this)
        )
        // 加载数据
        val call =
            ApiServiceHolder.getInstance().getBloodCompare(manBlood.orEmpty(), womanBlood.orEmpty())
        // Both arguments went through orEmpty above, so a missing extra reaches getBloodCompare as
        // an empty string. If the call is null, nothing is requested.
        call?.enqueue(
            BloodDetailCallback(this)
        )
    }

    /**
     * 简单的viewmodel
     */
    class BloodViewModel : ViewModel() {
        /**
         * Kept in the ViewModel so the last compare result outlives configuration changes.
         */
        var compare = MutableLiveData<DTOBloodCompare>()
    }

}
