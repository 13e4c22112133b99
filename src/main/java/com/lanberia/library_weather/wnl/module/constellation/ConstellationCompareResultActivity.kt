/*
 * Shows the match result for two zodiac signs. onCreate reads the man's and woman's sign names
 * from the intent and labels them. It then registers an observer on the ViewModel's LiveData, and
 * only after that enqueues the comparison request; the response handling lives in
 * CompareResultCallback, which is built with this activity. When a non-null result arrives, its
 * content list fills the adapter. Each tag is routed by its name to a text view or a star view.
 */
package com.lanberia.library_weather.wnl.module.constellation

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
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import app.network.api.ApiService.ApiServiceHolder
import app.constellation.ui.CompareResultCallback
import app.constellation.ui.CompareResultTitleBarListener

/**
 * 星座匹配结果页
 */
class ConstellationCompareResultActivity : BaseActivity() {

    internal var titleBar: TitleBar? = null

    internal var manView: TextView? = null
    internal var womanView: TextView? = null

    internal var pointerView: TextView? = null
    internal var weightView: TextView? = null

    internal var loveStar: ConstellationStarView? = null
    internal var timeStar: ConstellationStarView? = null

    internal var resultView: TextView? = null

    //列表
    internal var recyclerView: RecyclerView? = null

    //内容适配器
    internal var adapter: LabelContentAdapter? = null

    /**
     * The default survives only when intent is null. Otherwise getStringExtra replaces it, with
     * null if the extra is missing.
     */
    internal var manConstellation: String? = "白羊座"
    internal var womanConstellation: String? = "白羊座"

    lateinit var viewModel: ConstellationCompareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scopes the ViewModel to this activity, so the same instance and its
        // LiveData come back after a configuration change. It must be assigned before the observe
        // call below.
        viewModel = ViewModelProvider(this).get(ConstellationCompareViewModel::class.java)
        setContentView(R.layout.fortune_activity_constellation_compare_result)
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view))
                .statusBarDarkFont(true).statusBarColor(R.color.white).init()

        intent?.let {
            manConstellation = it.getStringExtra("arg_constellation_man")
            womanConstellation = it.getStringExtra("arg_constellation_woman")
        }

        titleBar = findViewById<View>(R.id.title_bar_constellation_compare_result) as TitleBar?
        manView = findViewById<View>(R.id.tv_man) as TextView?
        womanView = findViewById<View>(R.id.tv_woman) as TextView?
        pointerView = findViewById<View>(R.id.tv_pointer) as TextView?
        weightView = findViewById<View>(R.id.tv_weight) as TextView?
        loveStar = findViewById<View>(R.id.star_love) as ConstellationStarView?
        timeStar = findViewById<View>(R.id.star_time) as ConstellationStarView?
        resultView = findViewById<View>(R.id.tv_result) as TextView?
        recyclerView = findViewById<View>(R.id.recycler_compare) as RecyclerView?
        val adContainer = findViewById<View>(R.id.frame_ad) as FrameLayout?

        manView?.text = "${manConstellation}男"
        womanView?.text = "${womanConstellation}女"
        adapter = LabelContentAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        // The listener receives this activity; its click behaviour is defined in that class.
        titleBar?.setLeftButtonClickListener(CompareResultTitleBarListener(this))

        // The observer is bound to this activity's lifecycle and runs on the main thread, so it
        // can touch the views directly.
        viewModel.liveData.observe(this) {
            if (it != null) {
                adapter?.setData(it.contentList)
                // Tags are matched by exact name. A null name is skipped and any unlisted name
                // falls into the empty else branch. If a name repeats, the last tag with that name
                // wins.
                it.tags?.forEach { tag ->
                    tag.name?.let { name ->
                        when (name) {
                            "配对指数" -> {
                                pointerView?.text = "配对指数：${tag.content}"
                            }
                            "配对比重" -> {
                                weightView?.text = "配对比重：${tag.content}"
                            }
                            "两情相悦指数" -> {
                                try {
                                    // A null content gives 0 stars and text such as "3" gives 3.
                                    // Text like "3.5" or "" makes toInt throw
                                    // NumberFormatException, which is caught, so this star view
                                    // keeps its previous state and the remaining tags are still
                                    // handled.
                                    val stars = tag.content?.toInt() ?: 0
                                    loveStar?.setStars(stars, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            "天长地久指数" -> {
                                try {
                                    // Parsed the same way as the love-index tag, but applied to
                                    // the second star view.
                                    val stars = tag.content?.toInt() ?: 0
                                    timeStar?.setStars(stars, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            "结果评述" -> {
                                resultView?.text = tag.content
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }

        // orEmpty turns a missing sign name into "" so the request can still be built. If the
        // returned call is null, nothing is sent.
        val call = ApiServiceHolder.getInstance().getConstellationCompare(manConstellation.orEmpty(), womanConstellation.orEmpty())
        call?.enqueue(CompareResultCallback(this))
    }

    /**
     * Holds the comparison result across configuration changes. Nothing in this file sets its
     * value, so data reaches the observer only from code outside this class.
     */
    class ConstellationCompareViewModel : ViewModel() {

        var liveData = MutableLiveData<DTOConstellationCompare>()

    }

}
