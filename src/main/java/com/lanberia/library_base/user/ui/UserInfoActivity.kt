/*
 * Shows the stored user's avatar and name and lets the user change either, log out, or open
 * account cancellation. The screen joins UserManager.infoListeners in onCreate and leaves in
 * onDestroy, so each change reported there re-runs refreshUserInfo. A new avatar goes through
 * PictureSelector, which hands files to compressImage (Luban) and startCrop (UCrop) before the
 * chosen path is uploaded as a multipart part. A new name comes from EditTextDialog and is sent as
 * AES-encrypted JSON. Neither request touches the views here; the shown values change only when
 * refreshUserInfo runs again.
 */
package com.lanberia.library_base.user.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.crypto.aes.AesCodec
import app.feedback.ui.listener.GlideImageEngine
import app.info.loadUrlImageCenterCrop
import app.network.ApiGateway
import app.user.UserInfoCallback
import app.user.UserManager
import app.user.UserUpdateCallback
import app.user.listener.UserInfoListener
import app.user.model.UserInfo
import app.user.ui.BackClickListener
import app.user.ui.EditTextDialog
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.R
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.databinding.BaseLibActivityUserInfoBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class UserInfoActivity : BaseActivity(), UserInfoListener {
    /**
     * Nullable, so every view access below uses safe calls; it is set in onCreate before any click
     * or listener can reach it.
     */
    private var binding: BaseLibActivityUserInfoBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLibActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Lays the transparent status bar over weatherStatusBarView with dark text; init() applies
        // the settings, so it has to come after them.
        with(ImmersionBar.with(this)) {
            statusBarView(binding?.weatherStatusBarView)
            // 设置状态栏字体颜色
            statusBarDarkFont(true)
            statusBarColor(R.color.transparent)
            init()
        }

        binding?.titleBarUserInfo?.setLeftButtonClickListener(BackClickListener(this))
        binding?.relUserAvatar?.setOnClickListener { openAvatarPicker(it) }
        binding?.relUserName?.setOnClickListener { showEditNameDialog(it) }

        binding?.tvLogoff?.setOnClickListener { openLogoff(it) }
        binding?.tvLogout?.setOnClickListener { showLogoutDialog(it) }

        // Removed again in onDestroy; without that, the shared listener set would keep this
        // finished activity reachable and keep calling it.
        UserManager.infoListeners.add(this)
        // Fills the views at start instead of waiting for a listener call.
        refreshUserInfo()
    }

    /**
     * The argument is ignored; the views are always reread from UserManager.getUserInfo().
     */
    override fun onUserInfoChanged(userInfo: UserInfo?) {
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.infoListeners.remove(this)
    }

    private fun refreshUserInfo() {
        val userInfo = UserManager.getUserInfo()
        // With no stored user the views keep whatever they showed before.
        if (userInfo != null) {
            loadUrlImageCenterCrop(binding?.imgUserAvatar, userInfo.avatar)
            binding?.tvUserName?.text = userInfo.name
        }
    }

    private fun openAvatarPicker(@Suppress("UNUSED_PARAMETER") view: View) {
        // Single image, returned straight after selection; the compress and crop engines delegate
        // to compressImage and startCrop below, and the result handler uploads the file.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1) // 只能选择一张图片
            .setImageEngine(GlideImageEngine.SingletonHolder.INSTANCE)
            .isDirectReturnSingle(true)
            .setCompressEngine(object : CompressFileEngine {
                override fun onStartCompress(
                    context: Context?,
                    source: ArrayList<Uri>?,
                    call: OnKeyValueResultCallbackListener?,
                ) {
                    compressImage(context, source, call)
                }
            })
            .setCropEngine(object : CropFileEngine {
                @Suppress("ControlFlowWithEmptyBody")
                override fun onStartCrop(
                    fragment: Fragment,
                    srcUri: Uri,
                    destinationUri: Uri,
                    dataSource: ArrayList<String>?,
                    requestCode: Int,
                ) {
                    startCrop(fragment, srcUri, destinationUri, dataSource, requestCode)
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // The upload reads compressPath, which is only filled when compression ran through
                // compressImage; otherwise it falls back to the media's available path.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (!result.isNullOrEmpty()) {
                        // Only the first entry is read because at most one image can be picked.
                        val compressPath = result[0]!!.compressPath ?: result[0]!!.availablePath
                        try {
                            val file = File(compressPath)
                            // The file is sent under the form field avatar with its own file name;
                            // the request is queued and its reply handled by UserInfoCallback.
                            val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                            val part = MultipartBody.Part.createFormData("avatar", file.name, body)
                            ApiGateway.FeedbackApi.getInstance().updateAvatar(part).enqueue(UserInfoCallback())
                        } catch (e: Exception) {
                            // Any failure building the file or request is only printed: no upload
                            // happens and the user sees nothing.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    @Suppress("SameParameterValue", "SameParameterValue", "SameParameterValue", "SameParameterValue")
    private fun compressImage(
        context: Context?,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?,
        ) {
        // Luban compresses each source asynchronously and reports per source; images under the
        // ignoreBy threshold, which Luban takes in kilobytes, are left uncompressed.
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}
                override fun onSuccess(source: String, compressFile: File) {
                    // Maps the original source key to the compressed file's absolute path for the
                    // picker to record.
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    // On failure the source is answered with a null path, so no compressed file is
                    // reported for it.
                    call?.onCallback(source, null)
                }
            }).launch()
    }

    private fun startCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int,
        ) {
        // The cropped image is written to destinationUri; dataSource is passed on from the picker
        // unchanged.
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.setImageEngine(object : UCropImageEngine {
            // Glide loads the preview only when both a view and a context are given.
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                if (imageView != null && context != null) {
                    Glide.with(context).load(url).into(imageView)
                }
            }

            override fun loadImage(context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap?>?) {
            }
        })
        // Started through the picker's fragment with its requestCode, so the crop result is
        // delivered back to that fragment.
        uCrop.start(this, fragment, requestCode)
    }

    private fun showEditNameDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        // Prefills the dialog with the current name, or nothing when no user is stored.
        val content = UserManager.getUserInfo()?.name
        val dialog = EditTextDialog(this)
        dialog.content = content
        dialog.title = "修改用户昵称"
        dialog.cancelText = "取消"
        dialog.cancelListener = View.OnClickListener { ignoreClick(it) }
        dialog.confirmText = "修改"
        // Confirm hands the typed text to updateUserName; cancel runs the empty ignoreClick.
        dialog.confirmCallback = EditTextDialog.OnConfirmListener { updateUserName(it) }
        dialog.hint = null
        dialog.show()
    }

    private fun ignoreClick(@Suppress("UNUSED_PARAMETER") view: View) {}
    private fun updateUserName(name: String?) {
        val json = JSONObject()
        try {
            // With a null name, org.json's put removes the key, so the encrypted body is then just
            // {}.
            json.put("name", name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 请求体为加密后的 JSON
        val body = AesCodec.encrypt(json.toString())
        // The reply goes to UserUpdateCallback; this screen updates only if UserManager later
        // notifies its listeners.
        ApiGateway.FeedbackApi.getInstance().updateUserInfo(body).enqueue(UserUpdateCallback())
    }


    private fun openLogoff(@Suppress("UNUSED_PARAMETER") view: View) {
        // finish() drops this screen, so backing out of cancellation does not return here.
        startActivity(Intent(this, LogoffActivity::class.java))
        finish()
    }

    private fun showLogoutDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        AlertDialog.Builder(this)
            .setTitle("退出登录")
            .setNegativeButton("放弃") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("退出登录") { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before logout and finish so it does not outlive the
                // activity.
                UserManager.logout()
                finish()
            }
            .create()
            .show()
    }
}
