/*
 * Builds the title strip for a MagicIndicator CommonNavigator from a fixed list of strings.
 * getCount sets the number of tabs. getTitleView wraps one padded, centred TextView per index in a
 * CommonPagerTitleView, and getIndicator draws a black line under the selected title. The
 * navigator applies selection styling by calling onSelected and onDeselected. Clicks are only
 * passed on through itemClickListener, so switching the page is left to whoever sets that
 * listener.
 */
package app.ad.indicator

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 资讯频道的标题导航：每个频道一个文字标题，选中的加粗变黑，点击交给 [itemClickListener]。
 */
class TabTitleAdapter(private val titles: List<String>) : CommonNavigatorAdapter() {

    /**
     * Receives the tapped title view and its index. While this is null, tapping a title does
     * nothing.
     */
    var itemClickListener: ((View?, Int) -> Unit)? = null

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        val textView = TextView(context)
        textView.text = titles[index]
        textView.gravity = Gravity.CENTER
        // Ten density-independent pixels of horizontal padding, e.g. 30 px at density 3.0.
        // Converting to Int drops any fraction.
        val padding = (context.resources.displayMetrics.density * 10).toInt()
        textView.setPadding(padding, 0, padding, 0)
        titleView.setContentView(textView)
        titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                textView.setTextColor(Color.BLACK)
                textView.paint.isFakeBoldText = true
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                textView.setTextColor(Color.GRAY)
                textView.paint.isFakeBoldText = false
            }

            // Scroll progress between pages is ignored, so colour and weight switch all at once on
            // selection instead of blending.
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
        }
        // The lambda captures this view's index, so the callback always gets the position the
        // title was created for.
        titleView.setOnClickListener { itemClickListener?.invoke(it, index) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The line is sized to the title's content width instead of the full tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        indicator.setColors(Color.BLACK)
        return indicator
    }
}
