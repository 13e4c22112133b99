/*
 * Hidden diagnostics screen with a debug-logcat checkbox and a password-gated info panel. onCreate
 * inflates the binding, restores the checkbox from MMKV and wires the checkbox, title-bar back
 * button and submit button. A correct password on submit hides the entry area and fills a text
 * view with channel, version and first-request-time lines. MMKV is read or written only while
 * SdkBootstrapApplication.instance is non-null. Reading a missing key gives a default instead.
 */
package com.lanberia.library_base.feedback

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.lanberia.library_base.R
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.databinding.BaseLibActivityBackBinding
import com.tencent.mmkv.MMKV
import app.init.SdkBootstrapApplication
import app.feedback.ui.BackActivityListener
import app.info.AppInfo
import java.text.SimpleDateFormat
import java.util.Date

class BackActivity :BaseActivity(){

    /**
     * Nullable until onCreate assigns it; every later use goes through this single binding.
     */
    private var binding: BaseLibActivityBackBinding? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's own layout params are not resolved against a
        // container before setContentView installs it.
        binding = BaseLibActivityBackBinding.bind(
            layoutInflater.inflate(R.layout.base_lib_activity_back, null, false)
        )
        setContentView(binding!!.getRoot())

        //debug模式
        var isLogcatMode = false
        // MMKV is touched only when the bootstrap application instance exists; otherwise the
        // checkbox starts unchecked.
        val isStartPage = SdkBootstrapApplication.instance != null
        if (isStartPage) {
            try {
                // Missing key yields false; any exception is printed and the flag stays false.
                isLogcatMode = MMKV.defaultMMKV().decodeBool("cache_key_debug_logcat_mode", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The stored state is applied before the listener is attached, so restoring it does not
        // fire onLogcatModeChanged and rewrite the same value.
        if (isLogcatMode) {
            if (binding != null && binding!!.checkboxAdLogcat != null) {
                binding!!.checkboxAdLogcat.setChecked(true)
            }
        }
        if (binding != null && binding!!.checkboxAdLogcat != null) {
            binding!!.checkboxAdLogcat.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onLogcatModeChanged(
                    buttonView,
                    isChecked
                )
            })
        }

        if (binding != null && binding!!.titleBarBack != null) {
            binding!!.titleBarBack.setLeftButtonClickListener(BackActivityListener(this))
        }

        if (binding != null && binding!!.btSubmit != null) {
            binding!!.btSubmit.setOnClickListener(View.OnClickListener { v -> onSubmitClicked(v) })
        }
    }


    /**
     * 点击按钮
     *
     * @param view 视图
     */
    private fun onSubmitClicked(view: View) {
        // Returns quietly if the binding or the password text is missing.
        if (binding == null || binding!!.etPassword == null || binding!!.etPassword.getText() == null) {
            return
        }
        val password: String = binding!!.etPassword.getText().toString()
        if (null != password) {
            // Only an exact match with the built-in string reveals the panel; any other input does
            // nothing and the entry area stays visible.
            if (TextUtils.equals(password, "0324qwe")) {
                // Swaps the entry area for the scrollable result area.
                if (binding != null && binding!!.linearSubmit != null) binding!!.linearSubmit.setVisibility(View.GONE)
                if (binding != null && binding!!.scrollContent != null) binding!!.scrollContent.setVisibility(View.VISIBLE)
                val sb = StringBuilder()
                sb.append("渠道号:").append(" == ")
                // Stays "NoCid" when the instance is null or the lookup throws; becomes null,
                // printed as "null", when the application info or its metaData is missing.
                var channelId: String? = "NoCid"
                try {
                    if (SdkBootstrapApplication.instance != null) {
                        val mgr: PackageManager? =
                            SdkBootstrapApplication.instance!!.getPackageManager()

                        //只有获取特定信息才需要添加相应的 flag，如获取签名需要添加 GET_SIGNATURES，获取 mata 信息需要 GET_META_DATA
                        val info: ApplicationInfo? = mgr?.getApplicationInfo(
                            SdkBootstrapApplication.instance!!
                                .getPackageName(), PackageManager.GET_META_DATA
                        )
                        val metaData = info?.metaData
                        channelId = if (null != info && null != metaData)
                            metaData.getString("UMENG_CHANNEL") else null
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                sb.append(channelId).append("\n\n")
                sb.append("原始渠道号：").append(" == ")
                sb.append(AppInfo.getCachedCid()).append("\n\n")
                sb.append("版本名称：").append(" == ")
                // Appends the literal 10108 when the instance exists, else 1; the cached value
                // follows on the next line for comparison.
                sb.append(
                    if (SdkBootstrapApplication.instance == null) 1 else 10108
                ).append(
                    "\n\n"
                )
                sb.append("原始版本名称：").append(" == ")
                sb.append(AppInfo.getCachedVersionName()).append("\n\n")
                sb.append("版本号：").append(" == ")
                // With no instance this appends a null String, which StringBuilder writes as
                // "null".
                sb.append(
                    if (SdkBootstrapApplication.instance == null) null else "6.2.1"
                ).append(
                    "\n\n"
                )
                sb.append("原始版本号：").append(" == ")
                sb.append(AppInfo.getCachedVersionCode()).append("\n\n")
                sb.append("首次记录的请求时间：").append(" == ")
                var firstRequestTime = 0L
                try {
                    // Missing key or failure leaves 0, which formats as the epoch in the default
                    // time zone, e.g. "1970-01-01 08-00-00" at UTC+8.
                    firstRequestTime = MMKV.defaultMMKV().decodeLong("cache_key_install_date", 0L)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                sb.append(SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(Date(firstRequestTime)))
                    .append(
                        "\n\n"
                    )
                if (binding != null && binding!!.tvContent != null) {
                    binding!!.tvContent.setText(sb.toString())
                }
            }
        }
    }


    /**
     * 调试模式改变
     * @param buttonView 按钮视图
     * @param isChecked 是否选中
     */
    private fun onLogcatModeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The toggle is persisted only while the bootstrap instance exists; otherwise the change
        // lasts only as long as the checkbox's current state.
        val isStartPage = SdkBootstrapApplication.instance != null
        if (isStartPage) {
            MMKV.defaultMMKV().encode("cache_key_debug_logcat_mode", isChecked)
        }
    }


}
