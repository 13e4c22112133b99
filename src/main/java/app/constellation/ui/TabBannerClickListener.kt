/*
 * Tapping a page of this banner makes the wrapped pager move to the tapped position.
 */
package app.constellation.ui

import android.view.View
import com.zhpan.bannerview.BannerViewPager

class TabBannerClickListener(
     private val pager: BannerViewPager<String>
) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(view: View?, position: Int) {
        pager.currentItem = position
    }
}
