/*
 * Shows the horoscope details of the user's saved constellation on a shareable page, taken from a
 * list of CalendarTabBean.Constellation entries that is passed in the fragment arguments under
 * "arg_data". findViews reads that list before it looks up the views. refreshContent then asks
 * ConstellationRepository for the saved constellation, sets its icon, and fills the text and star
 * views from the list entry whose name equals the second element of the sign info. Tapping the
 * icon opens ConstellationDialog, and its callback triggers refreshContent again.
 */
package com.lanberia.library_weather.wnl.module.share

import com.blankj.utilcode.util.ObjectUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import app.calendar.dialog.ConstellationDialog
import app.constellation.ui.ConstellationRepository

class WnlShareConstellationFragment : BaseShareFragment() {
    private var scrollView: NestedScrollView? = null
    private var descView: TextView? = null
    private var starView: ConstellationStarView? = null

    private var constellationImage: ImageView? = null

    private var friendView: TextView? = null
    private var luckNumberView: TextView? = null
    private var luckColorView: TextView? = null

    /**
     * This list is set once from the arguments in findViews. refreshContent only reads it.
     */
    private var constellations: List<CalendarTabBean.Constellation>? = null

    override fun findViews(view: View?) {
        arguments?.let {
            constellations =
                it.getSerializable("arg_data") as List<CalendarTabBean.Constellation>
        }

        view?.let {
            scrollView = it.findViewById(R.id.scroll_view)

            descView = it.findViewById(R.id.tv_desc)
            starView = it.findViewById(R.id.star_view)

            val frameText = it.findViewById<FrameLayout>(R.id.frame_text_ad_container)

            constellationImage = it.findViewById(R.id.img_constellation)
            friendView = it.findViewById(R.id.tv_friend)
            luckNumberView = it.findViewById(R.id.tv_number)
            luckColorView = it.findViewById(R.id.tv_color)

        }
    }

    override fun getLayoutId(): Int = R.layout.wnl_fragment_share_constellation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshContent()
    }

    override fun setListeners() {
        constellationImage?.setOnClickListener {
            onIconClick(it)
        }
    }

    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }

    private fun onIconClick(view: View) {
        ConstellationDialog().show(activity) {
            // The refresh re-reads the saved constellation from ConstellationRepository rather
            // than using the string that the dialog passes back.
            refreshAfterSelect(it)
        }
    }

    private fun refreshAfterSelect(sign: String) {
        refreshContent()
    }

    private fun refreshContent() {
        // With a null or empty list nothing is updated, not even the icon.
        if (!ObjectUtils.isEmpty(constellations)) {
            val constellation =
                ConstellationRepository.getSavedConstellation()
            constellationImage?.setImageResource(ConstellationRepository.getIconRes(constellation))

            val signInfo = ConstellationRepository.getSignInfo(constellation)
            // A null sign info leaves the icon set but every text and star view unchanged.
            if (signInfo != null) {
                val all = constellations
                // Every entry whose name matches is applied, so if several entries share a name,
                // the last one determines what is shown.
                all?.forEach {
                    if (TextUtils.equals(signInfo.second, it.name)) {
                        descView?.text = it.desc
                        friendView?.text = it.friend

                        luckNumberView?.text = it.luckNumber
                        luckColorView?.text = it.luckColor

                        starView?.setStars(it.star, null)
                    }
                }
            }
        }
    }
}
