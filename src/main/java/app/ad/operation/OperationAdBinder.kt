/*
 * Renders an operation card's data onto views supplied by the caller and wires up its click. bind
 * acts on the first recognized entry in operationSource. For "operation" it sizes the image, shows
 * or hides the close button, sets the title text and size, loads the image and sets the click
 * listener. For "xiaoman" it ends the loop without touching any view. dp2px converts the
 * configured sizes using the display density of the Application held in AppContext.
 */
package app.ad.operation

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ad.config.AppContext
import app.ad.image.ImageUtils
import app.ad.operation.view.handleClick
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 运营广告视图绑定器。
 * 把 [DTOAdConfig.DTOOperationData] 的数据渲染到调用方提供的各个视图上，并绑定点击处理。
 */
object OperationAdBinder {

    fun bind(
        data: DTOAdConfig.DTOOperationData? = null,
        clickView: View? = null,
        imageView: ImageView? = null,
        titleView: TextView? = null,
        subtitleView: TextView? = null,
        closeImageView: ImageView? = null,
        operationClick: () -> Unit = NoOpAction
    ) {
        if (data == null) return
        // Null data or a null source list leaves every view untouched.
        val operationSource = data.operationSource ?: return
        // 只处理第一个受支持的来源
        for (s in operationSource) {
            // For example, the sources ["other", "xiaoman", "operation"] stop at "xiaoman", so
            // nothing is bound.
            if (s != "operation" && s != "xiaoman") {
                continue
            }
            if (s == "operation") {
                val width = data.width
                val height = data.height
                // The sizes apply only when both are positive and the view already has layout
                // params; otherwise the view keeps its existing size.
                if (width > 0 && height > 0 && imageView != null) {
                    if (imageView.layoutParams != null) {
                        imageView.layoutParams.width = dp2px(width.toFloat())
                        imageView.layoutParams.height = dp2px(height.toFloat())
                    }
                }

                if (data.isHasCloseButton) {
                    closeImageView?.visibility = View.VISIBLE
                } else {
                    closeImageView?.visibility = View.GONE
                }

                // The size is in dp; zero or a negative value keeps the view's current text size.
                if (data.titleFontSize > 0) titleView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.titleFontSize)

                ImageUtils.loadUrlImage(imageView, data.imgUrl)
                titleView?.text = data.title
                // A click passes the data, operationClick and the tapped view to handleClick.
                clickView?.setOnClickListener { view -> handleClick(data, operationClick, view) }
            }
            break
        }
    }

    /** dp 转 px；取不到 Application 资源时按 3 倍密度计算 */
    private fun dp2px(dp: Float): Int {
        if (dp == 0f) return 0
        val resources = AppContext.application?.resources ?: return (dp * 3f + 0.5f).toInt()
        val density = resources.displayMetrics.density
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px. With no resources
        // or a zero density, the density is taken as 3, which gives 30 px.
        return ((if (density == 0f) dp * 3f else density * dp) + 0.5f).toInt()
    }

}
