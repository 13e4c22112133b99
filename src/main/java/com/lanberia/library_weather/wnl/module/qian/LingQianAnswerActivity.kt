/*
 * Shows the answer for a drawn lot and unlocks its hidden part through payment or a rewarded
 * video. onCreate inflates the layout, sets up two lists, wires the click and checkbox listeners,
 * registers the activity with PayManager and requests the answer for the id in the intent, passing
 * the result to LingQianAnswerCallback. The shared field answer must be set before a payment click
 * does anything. A pay click leads to requestPay, which sends an encrypted order request. The
 * reply either unlocks the answer at once or starts an SDK payment, whose success returns through
 * onPaySuccess. showAnswer both reveals the hidden content and stops the countdown that
 * showPayInfo starts.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import ad.core.AdManager
import ad.core.AdParams
import com.lanberia.library_base.base.BaseActivity
import app.crypto.aes.AesCodec
import app.net.callback.ApiCallback
import d.w.e.l.pay.PayCallback
import d.w.e.l.pay.PayManager
import d.w.e.l.pay.PayRequest
import com.lanberia.library_weather.R
import app.network.api.ApiService
import com.lanberia.library_weather.databinding.ActivityLingQianAnswerBinding
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianContentAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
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
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.fortune.answer.LingQianAdCallback
import app.fortune.answer.LingQianAnswerCallback
import app.fortune.answer.LingQianBackListener

/**
 * 灵签回答页
 */
class LingQianAnswerActivity : BaseActivity(), PayCallback {
    var binding: ActivityLingQianAnswerBinding? = null

    /**
     * Holds the visible part of the answer, while hideAdapter fills the locked list once
     * showAnswer runs.
     */
    var contentAdapter: LingQianContentAdapter? = null
    var hideAdapter: LingQianContentAdapter? = null

    /**
     * Stays null until set from outside this file's methods; onPayClick and showAnswer do nothing
     * while it is null.
     */
    var answer: DTOLingQianAnswer? = null
    var isRewarded = false
    var isLoadingVideo = false
    /**
     * Delegates to isRewarded through a property reference, so reading or writing either name
     * affects the same backing field; adShowing works the same way for isLoadingVideo.
     */
    var rewardEarned: Boolean by this::isRewarded
    var adShowing: Boolean by this::isLoadingVideo

    /**
     * Holds the countdown started in showPayInfo so that showAnswer can cancel it.
     */
    var countDownJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityLingQianAnswerBinding.inflate(layoutInflater, null, false).apply {
                setContentView(root)
            }
        binding?.titleBar?.setTitle("")
        contentAdapter = LingQianContentAdapter()
        binding?.recyclerAnswer?.adapter = contentAdapter
        binding?.recyclerAnswer?.layoutManager = LinearLayoutManager(this)
        hideAdapter = LingQianContentAdapter()
        binding?.recyclerHide?.adapter = hideAdapter
        binding?.recyclerHide?.layoutManager = LinearLayoutManager(this)
        ImmersionBar.with(this).statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.base_app_red).statusBarDarkFont(false).init()

        binding?.titleBar?.setLeftButtonClickListener(LingQianBackListener(this))
        binding?.imgPriceNext?.setOnClickListener { onPayClick(it) }
        binding?.imgVideoNext?.setOnClickListener { onVideoClick(it) }
        binding?.relAliPay?.setOnClickListener { onAliRowClick(it) }
        binding?.relWxPay?.setOnClickListener { onWxRowClick(it) }
        binding?.cbAli?.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            onAliCheckedChanged(
                compoundButton,
                b
            )
        }
        binding?.cbWx?.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            onWxCheckedChanged(
                compoundButton,
                b
            )
        }


        // Registers for pay results; the matching removal in onDestroy stops callbacks reaching a
        // destroyed activity.
        PayManager.getInstance().listeners.add(this)


        val intent = intent
        // A missing extra gives id 0, which is still sent to the server.
        val lingQianId = intent?.getIntExtra("arg_ling_qian_id", 0) ?: 0
        ApiService.ApiServiceHolder.getInstance().getLingQianAnswer(lingQianId).enqueue(
            LingQianAnswerCallback(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().listeners.remove(this)
    }

    fun showAnswer() {
        // Cancelling the flow triggers its onCompletion block, which also hides the countdown
        // views.
        countDownJob?.cancel()
        // A null answer leaves the cancelled countdown and the locked layout as they are.
        val answer = answer ?: return
        binding?.relBottom?.visibility = View.GONE
        binding?.recyclerHide?.visibility = View.VISIBLE
        hideAdapter?.setData(answer.hide)
        binding?.relLock?.visibility = View.GONE
    }

    fun showPayInfo(answer: DTOLingQianAnswer) {
        // 15 分钟倒计时，每秒更新一次
        countDownJob = flow {
            // Emits 901 values from 900000 down to 0 in 1000 ms steps. Because there is a
            // one-second delay after each value, including the last, the full run lasts about 901
            // seconds.
            for (millis in 1000L * 60 * 15 downTo 0L step 1000L) {
                emit(millis)
                delay(1000L)
            }
        }.flowOn(Dispatchers.Default)
            .onStart {
                // onStart runs on the lifecycleScope dispatcher before the first value is emitted,
                // so touching views here is on the main thread; flowOn moves only the upstream
                // emission to Default.
                binding?.tvRightTitle?.visibility = View.VISIBLE
                binding?.tvCountDown?.visibility = View.VISIBLE
            }
            .onCompletion {
                // Runs on normal completion and on cancellation, including cancellation from
                // showAnswer or when the activity's lifecycle ends.
                binding?.tvRightTitle?.visibility = View.GONE
                binding?.tvCountDown?.visibility = View.GONE
            }
            .onEach {
                updateCountDown(it)
            }
            .launchIn(lifecycleScope)
        binding?.cardViewPrice?.visibility = View.VISIBLE
        binding?.relVideoBottom?.visibility = View.GONE
        binding?.tvPrice?.text = "${answer.payPrice}"
        // Replaces every existing paint flag with strike-through plus anti-alias, which draws the
        // original price crossed out.
        binding?.tvPriceOrigin?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding?.tvPriceOrigin?.text = "${answer.payOriginalPrice}"
        // The empty check also protects get(0) below, which would throw on an empty list.
        if (!answer.payPlatform.isNullOrEmpty()) {
            answer.payPlatform?.let { platforms ->
                for (platform in platforms) {
                    if (platform == "") {
                        binding?.relWxPay?.visibility = View.VISIBLE
                    } else if (platform == "") {
                        binding?.relAliPay?.visibility = View.VISIBLE
                    }
                }
            }
            val platform = answer.payPlatform?.get(0)
            if (platform == "") {
                binding?.cbWx?.isChecked = true
            } else if (platform == "") {
                binding?.cbAli?.isChecked = true
            }
        }
    }

    /**
     * Alias that only forwards to showPayInfo.
     */
    fun showPayDialog(answer: DTOLingQianAnswer) = showPayInfo(answer)

    /**
     * 锁定状态：隐藏解签内容与底部按钮，显示锁定提示
     */
    fun showLockedState() {
        // Hides both the answer and the bottom buttons, so nothing can be paid for or unlocked
        // from this state.
        binding?.llAnswer?.visibility = View.GONE
        binding?.viewBottomBtn?.visibility = View.GONE
        binding?.llLockState?.visibility = View.VISIBLE
    }

    /**
     * Minutes are not wrapped at 60, and each field is zero-padded to two digits. For example,
     * 900000 gives 15 minutes and 0 seconds, shown as "15:00", and 65000 gives "01:05".
     */
    private fun updateCountDown(l: Long) {
        val second = l / 1000 % 60
        val mimute = l / (60 * 1000)
        binding?.tvCountDown?.text = buildString {
            append(
                if (mimute < 10) {
                    "0${mimute}"
                } else {
                    "${mimute}"
                }
            )
            append(":")
            append(
                if (second < 10) {
                    "0${second}"
                } else {
                    "${second}"
                }
            )
        }
    }

    /**
     * Does nothing until the answer has loaded. Only the checked box decides which request is
     * sent, and if neither box is checked, nothing happens.
     */
    private fun onPayClick(view: View) {
        if (answer == null) {
            return
        }
        if (binding?.cbAli?.isChecked == true) {
            // 支付宝支付
            requestPay(2, "")
        } else if (binding?.cbWx?.isChecked == true) {
            // 微信支付
            requestPay(2, "")
        }
    }

    private fun onVideoClick(view: View) {
        // Ignores taps while a reward video is already loading and repeats the loading toast
        // instead.
        if (isLoadingVideo) {
            ToastUtils.showShort("视频加载中……")
            return
        }
        val adManager = AdManager()
        val params = AdParams()
        params.placeId = ""
        // Clears any earlier reward before each new load, so a past reward cannot unlock content
        // for this attempt.
        isRewarded = false
        isLoadingVideo = true
        ToastUtils.showShort("视频加载中……")
        // The result is delivered to LingQianAdCallback, which receives this activity.
        adManager.loadRewardVideoAd(
            this,
            "ling_qian",
            params,
            LingQianAdCallback(this)
        )
    }

    private fun onAliRowClick(view: View) {
        binding?.cbAli?.isChecked = true
    }

    private fun onWxRowClick(view: View) {
        binding?.cbWx?.isChecked = true
    }

    /**
     * Together with onWxCheckedChanged, this makes the two boxes act as a radio pair. Checking one
     * unchecks the other, and that unchecking fires the other listener with false, which does
     * nothing, so there is no loop.
     */
    private fun onAliCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            binding?.cbWx?.isChecked = false
        }
    }

    private fun onWxCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            binding?.cbAli?.isChecked = false
        }
    }

    /**
     * Any success reported by PayManager unlocks the answer; the prePayId is not checked.
     */
    override fun onPaySuccess(prePayId: String?) {
        showAnswer()
    }

    override fun onPayFailed(code: String?) {
        ToastUtils.showShort("支付失败")
    }

    /**
     * With a null answer, code and id are null, and JSONObject.put with a null value removes the
     * key, so both fields are left out of the request.
     */
    fun requestPay(payTag: Int, payType: String? = null) {
        val answer = answer
        val code = answer?.code
        val id = answer?.id

        val json = JSONObject()
        json.put("divination_code", code)
        json.put("divination_id", id)
        json.put("pay_tag", payTag)
        // pay_type is sent only for pay tag 2, which is the only tag onPayClick uses.
        if (payTag == 2) {
            json.put("pay_type", payType)
        }
        // The whole JSON body is encrypted before it is passed to createLingQianOrder.
        val encrypt = AesCodec.encrypt(json.toString())
        ApiService.ApiServiceHolder.getInstance().createLingQianOrder(encrypt)
            .enqueue(object : ApiCallback<DTOLingQianPayOrder?>() {
                override fun onSuccess(
                    data: DTOLingQianPayOrder?,
                    code: Int,
                    message: String?
                ) {
                    // A reply with no data ends the flow silently, with no toast and no unlock.
                    val payOrder = data ?: return
                    // When the server says no payment is needed, the content is unlocked without
                    // calling any payment SDK.
                    if (!payOrder.needPay) {
                        showAnswer()
                        return
                    }
                    val payType = payOrder.type
                    if (payType == "") {
                        val payment = payOrder.payment
                        // A null payment is passed on as a null alipayInfo here, whereas the other
                        // branch returns early when payment is null.
                        val aliParam = payment?.param
                        val payRequest = PayRequest()
                        payRequest.payType = ""
                        payRequest.alipayInfo = aliParam
                        PayManager.getInstance().aliPay(this@LingQianAnswerActivity, payRequest)
                    } else if (payType == "") {
                        val payment = payOrder.payment ?: return
                        val wxPayRequest = PayRequest()
                        wxPayRequest.appId = AesCodec.decrypt("")
                        // Each field is copied from the server's payment object into the request
                        // that PayManager.wxPay uses.
                        wxPayRequest.partnerId = payment.partnerId
                        wxPayRequest.prepayId = payment.prepayId
                        wxPayRequest.packageValue = payment.packageStr
                        wxPayRequest.nonceStr = payment.nonceStr
                        wxPayRequest.timeStamp = payment.timestamp
                        wxPayRequest.payType = ""
                        wxPayRequest.sign = payment.sign
                        PayManager.getInstance().wxPay(this@LingQianAnswerActivity, wxPayRequest)
                    }
                }

                override fun onUnsuccessful(
                    response: Response<ApiResponse<DTOLingQianPayOrder?>?>
                ) {

                }

                override fun onFailure(
                    call: Call<ApiResponse<DTOLingQianPayOrder?>?>,
                    t: Throwable
                ) {

                }
            })

    }

}
