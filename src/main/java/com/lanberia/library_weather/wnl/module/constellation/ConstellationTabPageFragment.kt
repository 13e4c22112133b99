/*
 * Shows one page of a constellation fortune tab. newInstance packs a fortune object, a data-source
 * label and its URL into the fragment arguments, and onCreateView reads them back and looks up the
 * views. onViewCreated then gives each section a RecyclerView adapter and fills the pointer and
 * content lists. It shows either the grid or the vertical summary list according to summaryType,
 * sets the source label and requests a banner ad into the ad frame. Tapping the source label calls
 * openDataFromUrl, which opens the stored URL in WebpageActivity.
 */
package com.lanberia.library_weather.wnl.module.constellation

import com.blankj.utilcode.util.ScreenUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationContentAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationPointerAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationSummaryGirdAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationSummaryListAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import ad.core.AdManager
import ad.core.AdParams
import app.constellation.ui.EmptyAdListener

class ConstellationTabPageFragment : Fragment() {
    /**
     * View references are assigned in onCreateView and stay null if the inflated layout lacks the
     * id, so every later use goes through a safe call.
     */
    private var recyclerPointer: RecyclerView? = null
    private var recyclerSummaryGrid: RecyclerView? = null
    private var recyclerSummaryList: RecyclerView? = null
    private var recyclerContent: RecyclerView? = null
    private var frameAd: FrameLayout? = null
    private var tvDataFrom: TextView? = null

    private var pointerAdapter: PageConstellationPointerAdapter? = null
    private var summaryGridAdapter: PageConstellationSummaryGirdAdapter? = null
    private var summaryListAdapter: PageConstellationSummaryListAdapter? = null
    private var contentAdapter: PageConstellationContentAdapter? = null
    /**
     * Null when the argument is missing; onViewCreated then leaves all four lists empty.
     */
    private var fortunes: DTOConstellationTab.DTOFortunes? = null
    private var dataFrom: String? = null
    /**
     * Read by openDataFromUrl; while it is null, taps on the source label do nothing.
     */
    private var dataFromUrl: String? = null
    /**
     * Kept for as long as the fragment instance lives, so a recreated view reuses the same manager
     * instead of building a new one.
     */
    private var adLoader: AdManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.also {
            // The cast is to a nullable type, so a missing key yields null, while a stored value
            // of another type would throw ClassCastException.
            fortunes = it.getSerializable(ARG_DATA) as DTOConstellationTab.DTOFortunes?
            dataFrom = it.getString(ARG_DATA_FROM)
            dataFromUrl = it.getString(ARG_DATA_FROM_URL)
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val mView = inflater.inflate(R.layout.fortune_fragment_constellation_page, container, false)
        mView?.also {
            recyclerPointer = it.findViewById(R.id.recycler_pointer)
            recyclerSummaryGrid = it.findViewById(R.id.recycler_summary_gird)
            recyclerSummaryList = it.findViewById(R.id.recycler_summary_list)
            recyclerContent = it.findViewById(R.id.recycler_content)
            frameAd = it.findViewById(R.id.frame_ad)
            tvDataFrom = it.findViewById(R.id.tv_data_from)

            tvDataFrom?.setOnClickListener {
                openDataFromUrl(this, it)
            }
        }

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pointerAdapter = PageConstellationPointerAdapter()
        recyclerPointer?.also {
            // Two columns, so four pointer items fill two rows.
            it.layoutManager = GridLayoutManager(activity, 2)
            it.adapter = pointerAdapter
        }

        summaryGridAdapter = PageConstellationSummaryGirdAdapter()
        recyclerSummaryGrid?.also {
            // Four columns, so eight summary items fill two rows.
            it.layoutManager = GridLayoutManager(activity, 4)
            it.adapter = summaryGridAdapter
        }

        summaryListAdapter = PageConstellationSummaryListAdapter()
        recyclerSummaryList?.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = summaryListAdapter
        }

        contentAdapter = PageConstellationContentAdapter()
        recyclerContent?.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = contentAdapter
        }

        this.fortunes?.also { fortunes ->
            pointerAdapter?.setData(fortunes.pointer)
            contentAdapter?.setData(fortunes.contents)

            // Only "grid" and "vertical" are handled. Any other value, including null, leaves both
            // summary lists at their layout visibility, and neither summary adapter receives data.
            when (fortunes.summaryType) {
                "grid" -> {
                    recyclerSummaryGrid?.visibility = View.VISIBLE
                    recyclerSummaryList?.visibility = View.GONE
                    summaryGridAdapter?.setData(fortunes.summary)
                }
                "vertical" -> {
                    recyclerSummaryGrid?.visibility = View.GONE
                    recyclerSummaryList?.visibility = View.VISIBLE
                    summaryListAdapter?.setData(fortunes.summary)
                }
            }
        }

        // When no source text was passed, the label keeps the text it was given in the layout.
        dataFrom?.also {
            tvDataFrom?.text = it
        }

        if(adLoader == null) {
            adLoader = AdManager()
        }

        val params = AdParams()
        params.placeId = "10016templateX22N"
        // The ad width is the full screen width in pixels, for example 1080f on a 1080-pixel-wide
        // screen.
        params.pointX = ScreenUtils.getScreenWidth().toFloat()
        params.container = frameAd
        // Load results go to an EmptyAdListener, and nothing in this fragment reacts to them.
        adLoader?.showBannerAd(activity, params, EmptyAdListener())
    }

    companion object {
        private const val ARG_DATA = "arg_data"
        private const val ARG_DATA_FROM = "arg_data_from"
        private const val ARG_DATA_FROM_URL = "arg_data_from_url"

        /**
         * Each string is stored only when non-null, and the fortune is stored even when null; in
         * all these cases the fragment reads null for a missing value.
         */
        fun newInstance(
            fortune: DTOConstellationTab.DTOFortunes?,
            dataFrom: String?,
            dataFromUrl: String?
        ): ConstellationTabPageFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_DATA, fortune)
            dataFrom?.also {
                bundle.putSerializable(ARG_DATA_FROM, it)
            }
            dataFromUrl?.also {
                bundle.putSerializable(ARG_DATA_FROM_URL, it)
            }
            return ConstellationTabPageFragment().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun openDataFromUrl(fragment: ConstellationTabPageFragment, view: View?) {
            val dataFromUrl = fragment.dataFromUrl
            dataFromUrl?.let {
                fragment.activity?.also { activity ->
                    val intent = Intent(activity, WebpageActivity::class.java)
                    intent.putExtra("arg_url", dataFromUrl)
                    intent.putExtra("arg_title", "")
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
