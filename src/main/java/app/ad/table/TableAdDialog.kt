/*
 * Shows one operation card as a full-screen dialog. onCreate inflates the layout, stretches the
 * window to match its parent, finds the image, root and close views, and passes them to
 * OperationAdBinder.bind. dismissListener is told only when the close view is tapped, not when the
 * dialog is dismissed in any other way.
 */
package app.ad.table

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ad.operation.OperationAdBinder
import com.lanberia.library.ad.R
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * table 广告
 * 支持回调
 *
 */
class TableAdDialog(
    context: Context,
    var operationData: DTOAdConfig.DTOOperationData
) : Dialog(context, R.style.ad_full_screen_dialog) {

    var rootView: RelativeLayout? = null
    var imageView: ImageView? = null
    var closeView: ImageView? = null
    /**
     * Must be set before the close view is tapped; while it is null, a close tap only dismisses
     * the dialog.
     */
    var dismissListener: DismissCallback? = null

    interface DismissCallback {
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_view_custom_table)
        window?.attributes?.apply {
            width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        }
        imageView = findViewById(R.id.img_table_ad)
        rootView = findViewById(R.id.root_view)
        closeView = findViewById(R.id.img_close)

        // The empty listener makes the root consume taps, so touches outside the image have no
        // effect.
        rootView?.setOnClickListener { }
        closeView?.setOnClickListener {
            dismiss()
            dismissListener?.onDismiss()
        }

        // imageView serves as both the click target and the image. No title views are passed, so
        // no title text is set.
        OperationAdBinder.bind(
            data = operationData,
            clickView = imageView,
            imageView = imageView,
            closeImageView = closeView
        )
    }
}
