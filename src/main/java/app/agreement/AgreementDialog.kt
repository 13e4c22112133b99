/*
 * Shows a full-screen consent dialog that the back key cannot close. Its body is a fixed
 * personal-information notice in which the user agreement and privacy policy titles become
 * tappable links. onCreate builds the spanned text, fills the permission list when there is one,
 * and wires the two buttons. Each button dismisses the dialog and then runs the caller's matching
 * callback. Link spans open their URL in WebpageActivity through SdkBootstrapApplication.instance,
 * so the link targets, the link color and the click handling all need that instance to be set.
 */
package app.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_base.R
import com.lanberia.library_base.common.agreement.AgreementPermissionAdapter
import com.lanberia.library_base.databinding.CommonDialogAgreementBinding
import com.lanberia.library_base.web.WebpageActivity

import app.init.SdkBootstrapApplication

/**
 * Both callbacks may be null, in which case the buttons only close the dialog; permissions is used
 * only when it is non-empty.
 */
class AgreementDialog(
    context: Context,
    message: String?,
    private val permissions: List<AgreementItem>?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: (() -> Unit)?
) : Dialog(context, R.style.full_screen_dialog) {

    private var binding: CommonDialogAgreementBinding? = null
    private var message: String = ""

    init {
        this.message = message ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonDialogAgreementBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }

        try {
            // Both URLs are null when there is no application instance; the spans are still
            // attached, but tapping them does nothing because onClick returns on a null url.
            val userProtocolUrl = if (SdkBootstrapApplication.instance == null) null else "https://api.agreement.example/web/agreement/user/rlcjb"
            val privacyPolicyUrl = if (SdkBootstrapApplication.instance == null) null else "https://api.agreement.example/web/agreement/privacy/rlcjb"

            val message = "个人信息保护提示\n请您使用前充分阅读并理解《用户协议》和《隐私政策》，需要使用的个人信息说明如下：\n" +
                    "1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、唯一设备表示符（IMEI、IMSI、Android_ID）、IP、设备序列号用于标记唯一用户、数据统计及信息推送；\n" +
                    "2、电话设备：我们会申请电话设备权限、接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n" +
                    "3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n" +
                    "4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n" +
                    "5、在使用过程中我们会根据实际场景申请位置信息等权限，以上所述等权限均不会默认或强制开启，您可以拒绝授予这些权限；\n" +
                    "6、我们使用的SDK技术，由合作第三方机构提供，我们仅能知悉其要求获得授权的权限（IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见《隐私政策》；\n" +
                    "7、您可以申请注销您等个人信息，在注销账户之后，我们将停止为您提供产品或服务，" +
                    "并依据您等要求，删除您等个人信息；\n"
            val spannableString = SpannableStringBuilder(message)
            // The offset is found in a literal that matches message exactly, so the two texts must
            // stay character-for-character equal or the span covers the wrong characters. Example:
            // the heading is 9 characters including its newline and 12 more precede the title, so
            // start is 21 and the span covers 21 to 27.
            var start = "个人信息保护提示\n请您使用前充分阅读并理解《用户协议》和《隐私政策》，需要使用的个人信息说明如下：\n1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、唯一设备表示符（IMEI、IMSI、Android_ID）、IP、设备序列号用于标记唯一用户、数据统计及信息推送；\n2、电话设备：我们会申请电话设备权限、接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n5、在使用过程中我们会根据实际场景申请位置信息等权限，以上所述等权限均不会默认或强制开启，您可以拒绝授予这些权限；\n6、我们使用的SDK技术，由合作第三方机构提供，我们仅能知悉其要求获得授权的权限（IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见《隐私政策》；\n7、您可以申请注销您等个人信息，在注销账户之后，我们将停止为您提供产品或服务，并依据您等要求，删除您等个人信息；\n".indexOf("《用户协议》")
            spannableString.setSpan(
                AgreementLinkSpan(userProtocolUrl),
                start,
                start + "《用户协议》".length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The first privacy title comes right after 和 at index 27, so start becomes 28 and
            // this span covers 28 to 34.
            start =
                "个人信息保护提示\n请您使用前充分阅读并理解《用户协议》和《隐私政策》，需要使用的个人信息说明如下：\n1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、唯一设备表示符（IMEI、IMSI、Android_ID）、IP、设备序列号用于标记唯一用户、数据统计及信息推送；\n2、电话设备：我们会申请电话设备权限、接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n5、在使用过程中我们会根据实际场景申请位置信息等权限，以上所述等权限均不会默认或强制开启，您可以拒绝授予这些权限；\n6、我们使用的SDK技术，由合作第三方机构提供，我们仅能知悉其要求获得授权的权限（IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见《隐私政策》；\n7、您可以申请注销您等个人信息，在注销账户之后，我们将停止为您提供产品或服务，并依据您等要求，删除您等个人信息；\n".indexOf(
                    "《隐私政策》"
                )
            spannableString.setSpan(
                AgreementLinkSpan(privacyPolicyUrl),
                start,
                start + "《隐私政策》".length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // second occurrence of the privacy policy title
            start = "个人信息保护提示\n请您使用前充分阅读并理解《用户协议》和《隐私政策》，需要使用的个人信息说明如下：\n1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、唯一设备表示符（IMEI、IMSI、Android_ID）、IP、设备序列号用于标记唯一用户、数据统计及信息推送；\n2、电话设备：我们会申请电话设备权限、接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n5、在使用过程中我们会根据实际场景申请位置信息等权限，以上所述等权限均不会默认或强制开启，您可以拒绝授予这些权限；\n6、我们使用的SDK技术，由合作第三方机构提供，我们仅能知悉其要求获得授权的权限（IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见《隐私政策》；\n7、您可以申请注销您等个人信息，在注销账户之后，我们将停止为您提供产品或服务，并依据您等要求，删除您等个人信息；\n".indexOf(
                "《隐私政策》", start + "《隐私政策》".length + 1
            )
            // The search above resumes at 35 (28 + 6 + 1), which skips the first title and finds
            // the one in item 6. If a title were absent, indexOf would return -1 and setSpan would
            // throw; the catch below absorbs that, and tvContent then never gets the notice.
            spannableString.setSpan(
                AgreementLinkSpan(privacyPolicyUrl),
                start,
                start + "《隐私政策》".length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what delivers taps to ClickableSpan; without it the links
            // still render but do not respond.
            binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
            binding?.tvContent?.text = spannableString
        } catch (e: Exception) {
            // A failure here leaves tvContent without the notice, but the dialog still shows and
            // both buttons still work.
            e.printStackTrace()
        }

        // Items are bound only for a non-empty list, and the RecyclerView is set to GONE, so they
        // are loaded without being displayed.
        if (!permissions.isNullOrEmpty()) {
            val adapter = AgreementPermissionAdapter()
            binding?.recyclerPermission?.adapter = adapter
            binding?.recyclerPermission?.layoutManager =
                LinearLayoutManager(binding?.root?.context)
            binding?.recyclerPermission?.visibility = View.GONE
            adapter.replaceItems(permissions)
        }

        val lp = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // With cancel disabled, neither the back key nor a touch outside closes the dialog; only
        // the two buttons dismiss it.
        setCancelable(false)
        binding?.tvCancel?.setOnClickListener { cancelClick(it) }
        binding?.tvConfirm?.setOnClickListener { confirmClick(it) }
    }

    private fun cancelClick(v: View) {
        // Dismissal happens before the callback, so the callback acts after the dialog is already
        // closed.
        dismiss()
        onCancel?.invoke()
    }

    private fun confirmClick(v: View) {
        dismiss()
        onConfirm?.invoke()
    }

    class AgreementLinkSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            // 处理 span 的点击事件
            val mUrl = url ?: return
            // The application context is used instead of the widget's, which is why NEW_TASK is
            // added below when that context is not an Activity.
            val context = SdkBootstrapApplication.instance ?: return
            val intent = Intent(context, WebpageActivity::class.java)
            intent.putExtra("arg_url", mUrl)
            intent.putExtra("arg_title", "")
            if (context !is Activity) {
                // 非 activity 的 context 需要添加下面的 flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置高亮
            ds.color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_app_blue)
            } ?: 0
        }
    }
}
