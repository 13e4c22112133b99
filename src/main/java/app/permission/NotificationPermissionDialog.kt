/*
 * Full-screen dialog that logs a show event when created and displays a guide image. The close
 * icon only dismisses it. The submit button runs the caller's callback, logs a confirm event and
 * then dismisses.
 */
package app.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.info.loadResImage
import app.stats.EventReporter
import app.stats.StatsEvent
import com.dongchu.purerl.R
import com.lanberia.jimiweather.databinding.DialogNotificationPermissionBinding

class NotificationPermissionDialog(
    context: Context,
    private var onSubmitClick: () -> Unit
) : Dialog(context, R.style.full_screen_dialog) {

    /**
     * Null until onCreate inflates the layout.
     */
    private var binding: DialogNotificationPermissionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged each time the dialog is created, before the layout is inflated.
        EventReporter.enqueue(StatsEvent().apply { name = "app_notification_permission_dialog_show" })
        binding = DialogNotificationPermissionBinding.inflate(layoutInflater).also { b ->
            setContentView(b.root)
            window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            loadResImage(b.imgGif, R.mipmap.notification_guide_bg)
            b.imgClose.setOnClickListener {
                dismiss()
            }
            b.btSubmit.setOnClickListener {
                // The callback runs before the confirm event is queued and before the dialog
                // closes.
                onSubmitClick()
                EventReporter.enqueue(StatsEvent().apply { name = "app_notification_permission_dialog_confirm" })
                dismiss()
            }
        }
    }
}
