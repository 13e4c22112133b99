/*
 * Shows one message row and handles a tap on it. bindData casts the item to DTOMessageListItem,
 * loads its icon with Glide only while the host context is alive, fills the text views and shows a
 * red dot for unread messages (status 0). onItemClick first hides the dot and reports the read
 * status to the server for an unread item. It then routes by messageType to an ARouter page, the
 * login flow, an in-app web page or an external deep link, with messageData as the target.
 */
package com.lanberia.library_weather.mine.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.user.UserManager
import com.blankj.utilcode.util.Utils
import app.network.api.ApiService.ApiServiceHolder
import app.mine.listener.ignore.IgnoringApiCallback
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderMessageListBinding
import com.lanberia.library_weather.mine.dto.DTOMessageList
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class MessageListViewHolder(val binding: ViewHolderMessageListBinding) :
    BaseViewHolder<Any>(binding.root) {

    override fun bindData(data: Any?, position: Int) {
        // A null item leaves the row unbound; a non-null item must be a DTOMessageListItem or the
        // cast throws.
        val item = data as DTOMessageList.DTOMessageListItem? ?: return
        val imgIcon = binding.imgIcon
        val context = imgIcon.context
        // 页面已销毁或正在关闭时不加载图片
        val isContextAlive = if (context is Activity) {
            !(context.isDestroyed || context.isFinishing)
        } else {
            context != null
        }
        if (isContextAlive) {
            // dontAnimate skips the fade-in, the placeholder shows until the URL loads, and
            // CenterCrop fills the icon view by cropping whatever overflows.
            Glide.with(imgIcon.context).load(item.messageIconUrl).dontAnimate()
                .placeholder(R.mipmap.ic_message_list_default)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(imgIcon)
        }
        binding.tvTitle.text = item.messageTitle
        binding.tvContent.text = item.messageContent
        binding.tvDate.text = item.createTime
        // Status 0 marks an unread message; any other value hides the dot with GONE, so it takes
        // no layout space.
        if (item.status == 0) {
            binding.imgRedDot.visibility = View.VISIBLE
        } else {
            binding.imgRedDot.visibility = View.GONE
        }
    }

    override fun onItemClick(data: Any?, position: Int) {
        val item = data as DTOMessageList.DTOMessageListItem? ?: return
        // The dot is hidden at once and the status request is queued with a callback that ignores
        // the result, so the tap does not wait on the network.
        if (item.status == 0) {
            binding.imgRedDot.visibility = View.GONE
            ApiServiceHolder.getInstance().getPrayMessageStatus(item.messageId)
                .enqueue(IgnoringApiCallback())
        }
        // A messageType not matched below, including null, does nothing beyond the read-status
        // step.
        when (item.messageType) {
            "god" -> {
                // A god message with null messageData opens nothing; otherwise the data is passed
                // as god_code, with from set to 1.
                item.messageData?.let {
                    ARouter.getInstance().build("/pray/godInVite")
                        .withString("god_code", it)
                        .withInt("from", 1)
                        .navigation()
                }
            }
            "vip" -> {
                // A vip message opens the VIP page only for a logged-in user; otherwise it starts
                // phone login.
                if (UserManager.isLoggedIn()) {
                    ARouter.getInstance().build("/vip/vip").navigation()
                } else {
                    UserManager.startPhoneLogin()
                }
            }
            "light" -> {
                item.messageData?.let {
                    // messageData must be a decimal integer string, so "42" opens wish 42; a
                    // non-numeric value makes toInt throw, and the catch prints the error, so the
                    // tap does nothing.
                    try {
                        ARouter.getInstance().build("/pray/lightDetail")
                            .withInt("wish_id", it.toInt())
                            .navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "H5" -> {
                // The web page gets messageData as its URL and an empty title.
                itemView.context?.let {
                    val intent = Intent(it, WebpageActivity::class.java).putExtra("arg_url", item.messageData)
                    intent.putExtra("arg_title", "")
                    // Starting an Activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (it !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    it.startActivity(intent)
                }
            }
            "DEEPLINK" -> {
                // A failure here, such as no installed app handling the URI, is caught and
                // printed, so the tap does nothing.
                try {
                    // 创建Intent对象，设置操作为ACTION_VIEW
                    val intent = Intent(Intent.ACTION_VIEW)

                    // 设置要跳转的目标应用程序中的某个组件的URI
                    val uri = Uri.parse(item.messageData)
                    intent.data = uri

                    // 在非Activity环境下启动页面需要指定FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    Utils.getApp().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
