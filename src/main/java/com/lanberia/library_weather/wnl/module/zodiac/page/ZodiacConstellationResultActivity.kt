/*
 * Shows a combined constellation and zodiac reading. It reads both names from the launching
 * intent, shows them joined as a title, and lists the reading's label and content rows in a
 * vertical list. A view model holds the reading as live data, and the activity observes it to hand
 * each non-null value's contentList to the adapter. The network request is enqueued last, after
 * the observer is registered, with a callback that receives this activity; the back button's
 * listener also receives this activity.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import app.network.api.ApiService
import app.zodiac.result.ConstellationResultBackListener
import app.zodiac.result.ConstellationResultCallback

/**
 * 星座结果页
 */
class ZodiacConstellationResultActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    /** 星座标题 **/
    private var nameView: TextView? = null

    /** 详细内容内容 **/
    private var recyclerView: RecyclerView? = null

    /** 适配器 **/
    private var adapter: LabelContentAdapter? = null

    /** 星座 **/
    private var constellation: String? = "白羊座"

    /** 生肖 **/
    private var zodiac: String? = "鼠"

    /** 星座数据viewmodel **/
    var viewModel: ZodiacConstellationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_constellation_result)

        // 沉浸状态栏设置
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()


        // Scoped to this activity through ViewModelProvider, so the same instance, and its
        // constellationData, outlives configuration changes of this activity.
        viewModel = ViewModelProvider(this)[ZodiacConstellationViewModel::class.java]

        intent?.also {
            // These overwrite the field defaults with whatever the extras hold; the request below
            // turns any null into an empty string.
            constellation = it.getStringExtra("arg_constellation")
            zodiac = it.getStringExtra("arg_zodiac")
        }

        titleBar = findViewById(R.id.title_bar_zodiac_constellation_result)
        nameView = findViewById(R.id.tv_name)
        recyclerView = findViewById(R.id.recycler_zodiac_constellation)
        val adViewFrame = findViewById<FrameLayout?>(R.id.frame_ad)
        adapter = LabelContentAdapter()
        recyclerView?.layoutManager= LinearLayoutManager(this@ZodiacConstellationResultActivity)
        recyclerView?.adapter=adapter

        // 赋值名称
        nameView?.text = "$constellation&$zodiac"

        // 返回键
        titleBar?.let {
            it.setLeftButtonClickListener(ConstellationResultBackListener(this))
        }


        // 注册数据变化监听
        viewModel?.let {
            // With the activity as lifecycle owner, values are delivered only while it is started,
            // and the observer is removed when it is destroyed.
            it.constellationData.observe(this, ::bindConstellation)
        }


        val task = ApiService.ApiServiceHolder.getInstance()
            .getZodiacConstellation(constellation.orEmpty(), zodiac.orEmpty())
        task?.enqueue(ConstellationResultCallback(this))

    }

    /**
     * 绑定解析结果内容。
     */
    private fun bindConstellation(constellationDTO: DTOZodiacConstellation?){
        // A null value binds nothing, so the list keeps whatever it showed before.
        constellationDTO?.let {
            adapter?.setData(it.contentList)
        }
    }



    class ZodiacConstellationViewModel: ViewModel() {

        /**
         * Starts without a value, so nothing is bound until one is set.
         */
        var constellationData = MutableLiveData<DTOZodiacConstellation>()

    }
}
