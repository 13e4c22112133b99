/*
 * Shows one dream interpretation by id and, while it is locked, a short preview with either a
 * video-unlock bar or a payment panel. onCreate reads the id and name from the intent, wires the
 * click and checkbox handlers, and requests the detail from ApiService. Detail data arrives
 * through the view model's LiveData into onDetailLoaded, which chooses what is shown. When a
 * payment panel is shown, a 15-minute countdown runs in lifecycleScope. A pay click builds an
 * encrypted order request, and the order's payment data goes to PayManager, which reports back
 * through the PayCallback methods. showPreviewContent is the single way the full text is shown.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.WnlActivityDreamResultBinding
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamDetailViewModel
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import ad.core.AdManager
import ad.core.AdParams
import app.ad.config.AdConfigManager
import app.crypto.aes.AesCodec
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.dream.ui.DreamDetailCallback
import app.dream.ui.DreamResultAdListener
import app.dream.ui.DreamResultTitleBarListener
import app.network.api.ApiService
import d.w.e.l.pay.PayCallback
import d.w.e.l.pay.PayManager
import d.w.e.l.pay.PayRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject

/**
 * Registered with PayManager in onCreate and removed in onDestroy, so payment results only reach
 * this screen while it exists.
 */
class DreamResultActivity : BaseActivity(), PayCallback {

    var binding: WnlActivityDreamResultBinding? = null
    var viewModel: DreamDetailViewModel? = null

    /**
     * Falls back to 0 when the intent carries no id, and that 0 is still sent to the detail
     * request.
     */
    var dreamId: Long = 0
    var dreamName: String? = null
    /**
     * Set only by onDetailLoaded; the pay button, the order request and showPreviewContent all do
     * nothing useful until it is non-null.
     */
    var dreamDetail: DTODreamDetail? = null

    /**
     * videoLoading stops a second reward-video load from starting while one is pending;
     * videoCompleted is cleared at the start of every new load.
     */
    var videoLoading = false
    var videoCompleted = false
    /**
     * Holds the running countdown so that showPreviewContent can cancel it.
     */
    var countDownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            dreamId = getLongExtra("arg_dream_id", 0)
            dreamName = getStringExtra("arg_dream_name")
        }

        binding = WnlActivityDreamResultBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view)).statusBarDarkFont(true)
            .statusBarColor(R.color.white).init()

        viewModel = ViewModelProvider(this).get(
            DreamDetailViewModel::class.java
        )

        binding?.titleBarDreamDetail?.setTitle(dreamName)
        binding?.titleBarDreamDetail?.setLeftButtonClickListener(DreamResultTitleBarListener(this))
        // The observer is bound to this activity's lifecycle, so detail updates stop once the
        // activity is destroyed.
        viewModel?.dreamDetailLiveData?.observe(this) {
            onDetailLoaded(it)
        }

        binding?.relAliPay?.setOnClickListener(this::selectFirstPayOption)
        binding?.relWxPay?.setOnClickListener(this::selectSecondPayOption)
        binding?.cbAli?.setOnCheckedChangeListener(this::onFirstOptionChecked)
        binding?.cbWx?.setOnCheckedChangeListener(this::onSecondOptionChecked)
        binding?.imgPriceNext?.setOnClickListener(this::onPayButtonClick)
        binding?.imgVideoNext?.setOnClickListener(this::onWatchVideoClick)

        val dreamIdStr: String = dreamId.toString()
        // The response is handled by DreamDetailCallback, not inline, and the id is sent as a
        // string.
        ApiService.getInstance().getDreamDetail(dreamIdStr).enqueue(DreamDetailCallback(this))

        PayManager.getInstance().listeners.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().listeners.remove(this)
    }

    private fun onDetailLoaded(dreamDetail: DTODreamDetail?) {
        // A null detail is ignored, leaving the screen as it was.
        if (null != dreamDetail) {
            this.dreamDetail = dreamDetail

            // Only isLocked == 0 leads to the locked layout; any other value shows the full
            // content at once.
            if (dreamDetail.isLocked == 0) {
                binding?.relBottom?.visibility = View.VISIBLE
                binding?.relLock?.visibility = View.VISIBLE
                binding?.scrollUnlock?.visibility = View.GONE
                // Splitting on newlines and dropping empty entries means blank lines are not
                // counted. Content with 6 non-empty lines reaches the preview branch, while
                // content with 4 falls through to the full text.
                val contentList: List<String>? =
                    dreamDetail.content?.split("\n")
                        ?.filter { it.isNotEmpty() }
                // 内容不少于五行时只展示前两行作预览
                if (contentList != null && contentList.size >= 5) {
                    // The first two lines are joined with no separator and then rendered as HTML.
                    val sb: StringBuilder = StringBuilder()
                    contentList.take(2).forEach {
                        sb.append(it)
                    }
                    if (contentList.isNotEmpty()) {
                        binding?.tvContentLock?.text = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
                    }

                    // payType 1 offers video unlock only when an ad placement is configured;
                    // otherwise, and for every other payType, the paid panel is shown.
                    when (dreamDetail.payType) {
                        1 -> {
                            // 如果视频解锁的还能看
                            val s = AdConfigManager.getAdPlace("")
                            if (s != null) {
                                binding?.cardViewPrice?.visibility = View.GONE
                                binding?.relVideoBottom?.visibility = View.VISIBLE
                            } else {
                                showPaymentPanel(dreamDetail)
                            }
                        }
                        else -> {
                            showPaymentPanel(dreamDetail)
                        }
                    }
                } else {
                    showPreviewContent()
                }
            } else {
                showPreviewContent()
            }
        }
    }

    private fun onPayButtonClick(view: View) {
        dreamDetail?.run {
            // check if selected.
            if (binding?.cbAli?.isChecked == true || binding?.cbWx?.isChecked == true) {
                requestPayOrder(2, "")
            }
        }
    }

    private fun onWatchVideoClick(view: View) {
        if (videoLoading) {
            ToastUtils.showShort("视频加载中……")
            return
        }
        videoCompleted = false
        videoLoading = true
        ToastUtils.showShort("视频加载中……")
        AdManager().loadRewardVideoAd(
            this,
            "ling_qian",
            AdParams().apply { placeId = "" },
            DreamResultAdListener(this)
        )
    }

    fun requestPayOrder(payTag: Int, payType: String?) {
        // If no detail is loaded this is null.
        val divinationId = dreamDetail?.dreamId
        val params =
            JSONObject().run {
                put("divination_code", "zhougongjiemeng")
                put("divination_id", divinationId)
                put("pay_tag", payTag)
                // pay_type is only added for payTag 2, which is the value the pay button passes.
                if (payTag == 2) {
                    put("pay_type", payType)
                }
                toString()
            }
        // The JSON is sent AES-encrypted as a single string, not as separate fields.
        val encryptParam = AesCodec.encrypt(params)
        ApiService.getInstance().createLingQianOrder(encryptParam).enqueue(object :
            ApiCallback<DTOLingQianPayOrder>() {
            override fun onFailure(call: Call<ApiResponse<DTOLingQianPayOrder?>?>, t: Throwable) {

            }

            override fun onSuccess(response: DTOLingQianPayOrder?, code: Int, msg: String?) {
                val order = response as DTOLingQianPayOrder?
                order?.let {
                    // When the order needs no payment, the content is revealed straight away
                    // without going through PayManager.
                    if (it.needPay) {
                        when (it.type) {
                            "" -> { // ali
                                // The branch is picked from the order's type string. This one
                                // passes the payment param through to aliPay as is.
                                val aliInfo = it.payment?.param
                                val request = PayRequest()
                                request.extData = ""
                                request.alipayInfo = aliInfo
                                PayManager.getInstance().aliPay(this@DreamResultActivity, request)
                            }
                            "" -> {
                                val wxInfo = it.payment
                                if (wxInfo != null) {
                                    val request = PayRequest()
                                    // The appId is decrypted locally, while every other field is
                                    // copied from the order's payment object.
                                    request.appId = AesCodec.decrypt("")
                                    request.partnerId = wxInfo.partnerId
                                    request.prepayId = wxInfo.prepayId
                                    request.packageValue = wxInfo.packageStr
                                    request.nonceStr = wxInfo.nonceStr
                                    request.timeStamp = wxInfo.timestamp
                                    request.extData = ""
                                    request.sign = wxInfo.sign
                                    // The result of this call comes back asynchronously through
                                    // onPaySuccess or onPayFailed.
                                    PayManager.getInstance()
                                        .wxPay(this@DreamResultActivity, request)
                                }
                            }
                            else -> {

                            }
                        }
                    } else {
                        showPreviewContent()
                    }
                }
            }

            override fun onUnsuccessful(err: Response<ApiResponse<DTOLingQianPayOrder?>?>) {

            }
        })
    }

    override fun onPaySuccess(msg: String?) {
        showPreviewContent()
    }

    override fun onPayFailed(msg: String?) {
    }

    fun showPreviewContent() {
        // Cancelling the countdown also triggers its onCompletion block, which hides the timer
        // views.
        countDownJob?.run {
            cancel()
        }
        dreamDetail?.let { detail ->
            binding?.relLock?.visibility = View.GONE
            binding?.scrollUnlock?.visibility = View.VISIBLE

            // The whole content is rendered as HTML, replacing the two-line preview shown in
            // tvContentLock.
            binding?.tvContent?.text = Html.fromHtml(detail.content, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun showPaymentPanel(dreamDetail: DTODreamDetail) {
        // 15 分钟倒计时，每秒刷新一次
        countDownJob = flow {
            // The countdown starts at 900000 ms and emits once per second, so it runs 900 times.
            // The last value emitted is 1000, and then the flow completes.
            var remaining = 15 * 60 * 1000L
            while (remaining > 0) {
                emit(remaining)
                delay(1000L)
                remaining -= 1000L
            }
        }.flowOn(Dispatchers.Main)
            .onStart {
                binding?.tvRightTitle?.visibility = View.VISIBLE
                binding?.tvCountDown?.visibility = View.VISIBLE
            }
            .onCompletion {
                binding?.tvRightTitle?.visibility = View.GONE
                binding?.tvCountDown?.visibility = View.GONE
            }
            .onEach {
                updateCountdown(it)
            }
            .launchIn(lifecycleScope)

        binding?.cardViewPrice?.visibility = View.VISIBLE
        binding?.relVideoBottom?.visibility = View.GONE

        binding?.tvPrice?.text = dreamDetail.payPrice.toString()
        // Assigning flags this way replaces any flags the paint already had with strike-through
        // and anti-aliasing.
        binding?.tvPriceOrigin?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding?.tvPriceOrigin?.text = "" + dreamDetail.payOriginPrice
        // Each platform entry can reveal one payment row, and the first entry decides which
        // checkbox starts checked. An empty list leaves both rows and both checkboxes untouched.
        dreamDetail.payPlatform?.let { platforms ->
            if (platforms.isNotEmpty()) {
                platforms.forEach {
                    if (it == "") {
                        binding?.relWxPay?.visibility = View.VISIBLE
                    } else if (it == "") {
                        binding?.relAliPay?.visibility = View.VISIBLE
                    }
                }
                when (platforms[0]) {
                    "" -> {
                        binding?.cbWx?.isChecked = true
                    }
                    "" -> {
                        binding?.cbAli?.isChecked = true
                    }
                }
            }
        }
    }

    private fun selectFirstPayOption(view: View) {
        // Tapping a row checks its checkbox, and the checked-change listener then unchecks the
        // other one.
        binding?.cbAli?.isChecked = true
    }

    private fun selectSecondPayOption(view: View) {
        binding?.cbWx?.isChecked = true
    }

    private fun onFirstOptionChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the checked state acts. Unchecking a box triggers nothing, which keeps the two
        // listeners from bouncing each other back and forth.
        if (isChecked) {
            binding?.cbWx?.isChecked = false
        }
    }

    private fun onSecondOptionChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding?.cbAli?.isChecked = false
        }
    }

    /**
     * Formats the remaining milliseconds as mm:ss. For example, 754000 becomes 12:34 and 65000
     * becomes 01:05.
     */
    private fun updateCountdown(timer: Long) {
        var lostTime: Long = timer
        val second = lostTime / 1000 % 60
        // The minutes are not taken modulo 60. The countdown's 900000 ms start displays as 15:00.
        val minute = lostTime / (60 * 1000)

        val millis = StringBuilder()
        millis.append(
            if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }
        ).append(":").append(
            if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }
        )
        binding?.tvCountDown?.text = millis.toString()
    }

}
