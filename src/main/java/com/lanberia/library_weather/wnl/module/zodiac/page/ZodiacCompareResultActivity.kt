/*
 * Shows the compatibility result for the two names passed by ZodiacCompareActivity. onCreate reads
 * both extras, displays them, sets up the list adapter and the LiveData observer, and then
 * enqueues the compare request with a ZodiacCompareResultCallback that receives this activity.
 * Each result delivered to the observer goes to showCompare, which fills the list from contentList
 * and places tagList entries into three text views by tag name.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import app.network.api.ApiService
import app.zodiac.result.CompareResultBackListener
import app.zodiac.result.ZodiacCompareResultCallback

/**
 * 生肖合结果
 */
class ZodiacCompareResultActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var manText: TextView? = null
    var womanText: TextView? = null
    var pointerText: TextView? = null
    var descText: TextView? = null
    var resultText: TextView? = null
    var compareRecycler: RecyclerView? = null

    /**
     * Read from the intent extras and null when an extra is absent; the display guards against
     * this with let, and the request guards with orEmpty.
     */
    var manZodiac: String? = ""
    var womanZodiac: String? = ""

    var viewModel: ZodiacCompareViewModel? = null
    var contentAdapter: LabelContentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fortune_activity_zodiac_compare_result)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarDarkFont(
            true
        ).statusBarColor(R.color.white).init()

        viewModel = ViewModelProvider(this).get(ZodiacCompareViewModel::class.java)
        // These keys must match the ones ZodiacCompareActivity writes, or the fields stay null.
        intent?.let {
            manZodiac = it.getStringExtra("")
            womanZodiac = it.getStringExtra("arg_woman_sx")
        }

        titleBar = findViewById(R.id.title_bar_zodiac_compare_result)
        manText = findViewById(R.id.tv_man)
        womanText = findViewById(R.id.tv_woman)

        pointerText = findViewById(R.id.tv_pointer)
        descText = findViewById(R.id.tv_desc)
        resultText = findViewById(R.id.tv_result)
        compareRecycler = findViewById(R.id.recycler_zodiac_compare)
        findViewById<FrameLayout>(R.id.frame_ad)

        // When a name is null, its text view keeps its layout default.
        manZodiac?.let { manText?.text = "$it" }
        womanZodiac?.let { womanText?.text = "$it" }

        contentAdapter = LabelContentAdapter()
        compareRecycler?.apply {
            layoutManager = LinearLayoutManager(this@ZodiacCompareResultActivity)
            adapter = contentAdapter
        }

        titleBar?.setLeftButtonClickListener(CompareResultBackListener(this))

        // The observer is registered before the request is enqueued and is bound to this
        // activity's lifecycle, so it stops receiving after destroy.
        viewModel?.compareLiveData?.observe(this, Observer { data ->
            showCompare(
                this,
                data
            )
        })

        // The request is enqueued on every onCreate, including after rotation. If getZodiacCompare
        // returns null, the safe call skips it and no result arrives.
        ApiService.ApiServiceHolder.getInstance().getZodiacCompare(manZodiac.orEmpty(), womanZodiac.orEmpty())
            ?.enqueue(ZodiacCompareResultCallback(this))
    }

    /**
     *
     * @param activity ZodiacCompareResultActivity
     * @param data DTOZodiacCompare?
     */
    private fun showCompare(activity: ZodiacCompareResultActivity, data: DTOZodiacCompare?) {
        // A null result leaves every view unchanged.
        data?.let {
            contentAdapter?.setData(data.contentList)
            // Each tag goes to the first branch whose name matches; a tag that matches no branch
            // is skipped.
            data.tagList?.forEach { tag ->
                when (tag.name) {
                    "" -> {
                        pointerText?.text = tag.content
                    }
                    "" -> {
                        descText?.text = tag.content
                    }
                    "" -> {
                        resultText?.text = tag.content
                    }
                }
            }
        }
    }

    /**
     *
     * @property compareLiveData MutableLiveData<DTOZodiacCompare>
     */
    class ZodiacCompareViewModel : ViewModel() {

        /**
         * Holds the latest compare result for the observer in onCreate.
         */
        var compareLiveData: MutableLiveData<DTOZodiacCompare>? = MutableLiveData()
    }
}
