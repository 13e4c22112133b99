/*
 * Shows a full-screen confirmation dialog that cannot be cancelled. Its text has two tappable
 * titles that open a web page, and its two buttons dismiss the dialog and then run one of two
 * optional callbacks. onCreate inflates the binding, builds the spanned text, stretches the window
 * and wires the buttons. The nested span class launches the page through the application instance
 * and takes its color from a resource.
 */
package app.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import com.lanberia.library_base.R
import com.lanberia.library_base.databinding.CommonDialogAgreementSecondBinding
import com.lanberia.library_base.web.WebpageActivity

/**
 * 用户协议第二次确认弹窗
 */
class AgreementSecondDialog(
    context: Context,
    message: String?,
    private val agreeCallback: (() -> Unit)?,
    private val refuseCallback: (() -> Unit)?
) : Dialog(context, R.style.full_screen_dialog) {

    var message: String = message ?: ""

    /**
     * Null until onCreate runs, so every later access goes through safe calls.
     */
    private var binding: CommonDialogAgreementSecondBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate =
            CommonDialogAgreementSecondBinding.inflate(layoutInflater, null, false)
        binding = inflate
        setContentView(inflate.root)

        // Back presses and outside taps don't close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false)

        try {
            // Both URLs stay null when the application instance is not set, and a null URL makes
            // its span's click do nothing.
            val userUrl = if (SdkBootstrapApplication.instance == null) null else
                "https://api.service.example/web/agreement/user/rlcjb"
            val privacyUrl = if (SdkBootstrapApplication.instance == null) null else
                "https://api.service.example/web/agreement/privacy/rlcjb"
            val tip = "您的信任对我们非常重要，我们将全力为您的隐私提供保护， 请求同意《用户协议》和《隐私政策》，方便我们提供更好的服务。"
            val ssb = SpannableStringBuilder(tip)
            val userStart = tip.indexOf("《用户协议》")
            // The end offset adds 6, the length of 《用户协议》 with its book-title marks, so the span
            // covers exactly that title. If the title were missing, indexOf would give -1 and
            // setSpan would throw, which the catch below absorbs.
            ssb.setSpan(UrlClickSpan(userUrl), userStart, userStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val privacyStart = tip.indexOf("《隐私政策》")
            ssb.setSpan(UrlClickSpan(privacyUrl), privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // ClickableSpan taps only reach onClick when the TextView uses LinkMovementMethod.
            binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
            binding?.tvContent?.text = ssb
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 使 Dialog 占满整个屏幕
        val wlp = window?.attributes
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.MATCH_PARENT

        binding?.tvCancel?.setOnClickListener { onAgreeClicked(it) }
        binding?.tvConfirm?.setOnClickListener { onRefuseClicked(it) }
    }

    /**
     * Dismisses before invoking, so the callback runs with the dialog already closed; a null
     * callback just closes it.
     */
    private fun onAgreeClicked(view: View) {
        dismiss()
        agreeCallback?.invoke()
    }

    private fun onRefuseClicked(view: View) {
        dismiss()
        refuseCallback?.invoke()
    }

    /**
     * Opens WebpageActivity with its URL under "arg_url" and an empty "arg_title".
     */
    class UrlClickSpan(urlText: String?) : ClickableSpan() {
        private var url: String? = urlText
        override fun onClick(widget: View) {
            // Does nothing when the URL is null or the application instance is missing.
            val realUrl = this.url ?: return
            val ctx = SdkBootstrapApplication.instance ?: return
            val intent = Intent(ctx, WebpageActivity::class.java)
            intent.putExtra("arg_url", realUrl)
            intent.putExtra("arg_title", "")
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            val baseAppBlue = com.lanberia.library_base.R.color.base_app_blue
            val color = SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, baseAppBlue) }
            // Without an application instance the color falls back to 0, which is fully
            // transparent.
            ds.color = color ?: 0
        }
    }
}
