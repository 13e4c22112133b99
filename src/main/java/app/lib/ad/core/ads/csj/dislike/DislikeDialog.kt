/*
 * Dislike dialog for the ad SDK's template ads, built in code as one padded text view whose tap
 * just closes the dialog.
 */
package app.lib.ad.core.ads.csj.dislike

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * 穿山甲模板广告的"不感兴趣"对话框：点一下即关闭。
 */
class DislikeDialog(context: Context, val dislikeInfo: DislikeInfo?) : TTDislikeDialogAbstract(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(context)
        textView.text = "不感兴趣"
        // Padding is in pixels, so the size of the tap area varies with screen density.
        textView.setPadding(48, 48, 48, 48)
        textView.setOnClickListener { dismiss() }
        setContentView(textView)
    }
}
