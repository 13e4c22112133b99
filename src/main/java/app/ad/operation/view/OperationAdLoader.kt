/*
 * Picks a template view for a self-operated ad from layoutId, fills it with operationData and
 * places it as the only child of container. loadAd does nothing when the activity is finishing or
 * when layoutId matches none of the listed codes. Otherwise the chosen view is bound before it is
 * attached, and onAdShow fires only when a container is present. release has no state to clear.
 */
package app.ad.operation.view

import ad.loader.ShakeAdLoader
import android.app.Activity
import android.view.View
import app.ad.listener.AdEventListener
import com.lanberia.library.ad.adsdk.operation.templateview.BaseOperationView
import com.lanberia.library.ad.adsdk.operation.templateview.OperationAboveTextBelowPic
import com.lanberia.library.ad.adsdk.operation.templateview.OperationAbovePicBelowText
import com.lanberia.library.ad.adsdk.operation.templateview.OperationBigPicView
import com.lanberia.library.ad.adsdk.operation.templateview.OperationGridView
import com.lanberia.library.ad.adsdk.operation.templateview.OperationLeftPicRightText
import com.lanberia.library.ad.adsdk.operation.templateview.OperationLeftTextRightPic
import com.lanberia.library.ad.adsdk.operation.templateview.OperationPicCoverText
import com.lanberia.library.ad.adsdk.operation.templateview.OperationSmallPicView

/**
 * 自运营广告加载器
 */
class OperationAdLoader : ShakeAdLoader() {

    override fun loadAd(activity: Activity, listener: AdEventListener?) {
        // A finishing activity can no longer host new views, so the load returns early without
        // calling the listener.
        if (activity.isFinishing) return

        // Each layout code maps to one template class, and only 20701 also passes viewType. Any
        // other code yields null, so the ad is skipped with no callback.
        val adView: BaseOperationView? = when (layoutId) {
            20100 -> {
                OperationAboveTextBelowPic(activity)
            }
            20200 -> {
                OperationAbovePicBelowText(activity)
            }
            20300 -> {
                OperationPicCoverText(activity)
            }
            20400 -> {
                OperationLeftPicRightText(activity)
            }
            20500 -> {
                OperationLeftTextRightPic(activity)
            }
            20701 -> {
                OperationGridView(activity, viewType)
            }
            20800 -> {
                OperationBigPicView(activity)
            }
            20801 -> {
                OperationSmallPicView(activity)
            }
            else -> null
        }
        
        if (adView != null) {
            // Binding happens before the view enters the hierarchy, so it is populated before it
            // becomes visible.
            adView.bindData(operationData)
            container?.apply {
                visibility = View.VISIBLE
                // Clearing the container first keeps exactly one ad view in it across repeated
                // loads.
                removeAllViews()
                addView(adView)
                // Because this sits inside apply, onAdShow fires only when container is non-null.
                // A null container means the view is bound but never shown or reported.
                listener?.onAdShow()
            }
        }
    }

    override fun release() {
    }
}
