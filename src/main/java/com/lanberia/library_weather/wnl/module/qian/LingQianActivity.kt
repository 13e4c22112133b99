/*
 * Runs a fortune-stick drawing screen for one category code. onCreate wires the buttons and asks
 * LingQianPageLoadCallback to handle the page request. After that, pickQian picks a stick from
 * qianList and shakes the tube, and showResult simulates one cup throw. A run of three favourable
 * throws leads to LingQianAnswerActivity. The companion helpers take this activity and a
 * ValueAnimator, turn animatedValue into view properties through binding, and share the dp
 * conversion.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.animation.ValueAnimator
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityLingQianBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage
import app.init.SdkBootstrapApplication
import app.network.api.ApiService.ApiServiceHolder
import app.fortune.answer.LingQianPageLoadCallback
import app.fortune.answer.LingQianRotateAnimatorListener
import app.fortune.answer.LingQianShakeAnimatorListener
import app.fortune.answer.LingQianTitleBackListener
import app.fortune.answer.LingQianTitleHistoryListener

class LingQianActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener is attached; the companion helpers use safe calls, so
     * they do nothing if it is null.
     */
    var binding: ActivityLingQianBinding? = null

    //灵签类型编码，默认黄大仙
    var code: String? = null

    //签筒签文列表
    var qianList: MutableList<DTOLingQianPage.DTOLingQianList>? = null

    //所抽取到的签
    var selectedQian: DTOLingQianPage.DTOLingQianList? = null

    //连续掷出圣杯次数
    var shakeCount = 0

    var title: String? = null
    /**
     * Delegates to title, so reading or writing pageTitle reads or writes title itself.
     */
    var pageTitle: String? by this::title

    /**
     * Released and cleared in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null

    //签筒抽签动画
    var shakeAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLingQianBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Falls back to "huangdaxian" when the intent is null or has no "arg_code" extra, so code
        // is non-null from here on.
        code = intent?.getStringExtra("arg_code") ?: "huangdaxian"
        ImmersionBar.with(this).statusBarView(binding?.statusBarView).statusBarDarkFont(false)
            .init()
        binding?.titleBar?.setLeftButtonClickListener(LingQianTitleBackListener(this))
        binding?.titleBar?.setRightButtonClickListener(LingQianTitleHistoryListener(this))

        binding?.btShake?.setOnClickListener { pickQian() }
        binding?.btStartBei?.setOnClickListener {
            binding?.btStartBei?.visibility = View.GONE
            binding?.linearTips?.visibility = View.GONE
            // The slide animation runs at the same time as the throw that showResult starts just
            // below; the throw does not wait for it to finish.
            val randomA = ValueAnimator.ofFloat(0f, 1f)
            randomA.addUpdateListener { animation ->
                slideCardOut(this@LingQianActivity, animation)
            }
            randomA.duration = 900
            randomA.repeatCount = 0
            randomA.start()
            showResult()
        }
        binding?.btContinueBei?.setOnClickListener {
            binding?.btContinueBei?.visibility = View.GONE
            binding?.linearTips?.visibility = View.GONE
            showResult()
        }

        binding?.btSolution?.setOnClickListener {
            binding?.linearTips?.visibility = View.GONE
            // Without a drawn stick the tap is ignored; finish() removes this screen once the
            // answer screen opens.
            if (selectedQian != null) {
                val qianId = selectedQian!!.id
                val qianTitle = title
                val intent = Intent(
                    this@LingQianActivity,
                    LingQianAnswerActivity::class.java
                )
                intent.putExtra("arg_ling_qian_id", qianId)
                qianTitle?.let {
                    intent.putExtra("arg_ling_qian_title", it)
                }
                startActivity(intent)
                finish()
            }
        }
        // Hides the stick, cup and tip panels and draws again; shakeCount is left as it is here
        // and only showResult changes it.
        binding?.btReset?.setOnClickListener {
            binding?.btReset?.visibility = View.GONE
            binding?.relBei?.visibility = View.GONE
            binding?.relLingQian?.visibility = View.GONE
            binding?.linearTips?.visibility = View.GONE
            pickQian()
        }

        // code is already non-null, so orEmpty never applies here.
        val loadBiz = ApiServiceHolder.getInstance().getLingQianPage(code.orEmpty())
        loadBiz.enqueue(LingQianPageLoadCallback(this))
    }

    fun pickQian() {
        // Does nothing while qianList is null or empty, so taps on btShake before the list arrives
        // have no effect.
        if (!qianList.isNullOrEmpty()) {
            selectedQian = qianList?.random()
            binding?.relShakeLingQian?.visibility = View.VISIBLE
            binding?.tvQianSort?.text = selectedQian?.sort
            binding?.btShake?.visibility = View.GONE
            binding?.imgLingQian?.alpha = 1f
            binding?.imgLingQian?.visibility = View.VISIBLE

            // 创建签筒抽签抖动动画
            shakeAnimator = ValueAnimator.ofFloat(
                0f, 0f, 0f, 0f,
                0.1f, 0.1f,
                0f, -0.1f,
                0f, 0.1f,
                0f, -0.1f, 0f
            ).apply {
                addUpdateListener { animation ->
                    rotateLogo(this@LingQianActivity, animation)
                }
                addListener(LingQianShakeAnimatorListener(this@LingQianActivity))
                duration = 800
                repeatCount = 2
                start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放抽签抖动动画
        shakeAnimator?.cancel()
        shakeAnimator = null

        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun showResult() {
        // The branches are checked in order, so 95 goes to the first branch. Values 95–100 (6%)
        // give the flat-cup result and 90–94 (5%) the yin-cup result; both reset the run. The
        // remaining 1–89 (89%) count as a favourable throw.
        val random = (1..100).random()
        if (random in 95..100) {
            shakeCount = 0
            binding?.imgBeiLeft?.setImageResource(R.mipmap.ic_lingqian_left_ping)
            binding?.imgBeiRight?.setImageResource(R.mipmap.ic_lingqian_right_ping)
            binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
            binding?.tvTipsContent?.text = "您掷出了笑杯，该签不灵，请重新抽签"
        } else if (random in 90..95) {
            shakeCount = 0
            binding?.imgBeiLeft?.setImageResource(R.mipmap.ic_lingqian_left_ao)
            binding?.imgBeiRight?.setImageResource(R.mipmap.ic_lingqian_right_ao)
            binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
            binding?.tvTipsContent?.text = "您掷出了阴杯，该签不灵，请重新抽签"
        } else {
            // Only favourable throws add to the run, and any failed throw sets it back to 0, so
            // reaching 3 means three favourable throws in a row.
            shakeCount++
            val temp = (1..2).random()
            if (temp == 1) {
                binding?.imgBeiLeft?.setImageResource(R.mipmap.ic_lingqian_left_ao)
                binding?.imgBeiRight?.setImageResource(R.mipmap.ic_lingqian_right_ping)
            } else {
                binding?.imgBeiLeft?.setImageResource(R.mipmap.ic_lingqian_left_ping)
                binding?.imgBeiRight?.setImageResource(R.mipmap.ic_lingqian_right_ao)
            }
            when (shakeCount) {
                1 -> {
                    binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                    binding?.tvTipsContent?.text = "恭喜您掷出了圣杯！请再掷一次"
                }

                2 -> {
                    binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                    binding?.tvTipsContent?.text = "恭喜您掷出了两次圣杯！请再掷一次"
                }

                3 -> {
                    binding?.tvTipsTitle?.text = "恭喜您！连续三次掷出圣杯"
                    binding?.tvTipsContent?.text = "点击解灵签"
                }
            }
        }

        // 创建杯子结果动画
        val cupAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Turns once every 300 ms at a steady rate and repeats without end (-1). It is not started
        // here; it is handed to the animator listener below.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            interpolator = LinearInterpolator()
            repeatCount = -1
        }
        cupAnimator.addUpdateListener { animation ->
            animateCardSpread(this@LingQianActivity, animation)
        }
        cupAnimator.addListener(LingQianRotateAnimatorListener(this@LingQianActivity, rotateAnimation))
        cupAnimator.duration = 900
        cupAnimator.repeatCount = 0
        // The cups slow down as they arrive, so most of the fly-in happens early in the 900 ms.
        cupAnimator.interpolator = DecelerateInterpolator()
        cupAnimator.start()
    }

    companion object {

        /**
         * dp转px（屏幕像素密度）
         * @param dp dp值
         * @return 转换后的px值
         */
        private fun dp(dp: Float): Float {
            // Returns density × dp + 0.5 without rounding to an integer. At density 2.75, dp(150)
            // gives 413.0. When there are no resources or the density is 0, a factor of 3 is used
            // instead, so dp(150) gives 450.5.
            if (dp == 0f) return 0f
            val resources =
                SdkBootstrapApplication.instance?.resources ?: return (dp * 3 + 0.5f)
            val density: Float = resources.displayMetrics.density
            if (density == 0f) return (dp * 3 + 0.5f)
            return ((density * dp) + 0.5f)
        }

        /**
         * 旋转动画时更新图标旋转角度
         * @param activity 当前页面
         * @param animation 属性动画对象
         */
        fun rotateLogo(activity: LingQianActivity, animation: ValueAnimator) {
            // 获取动画的角度
            val cardRotateAngle = animation.animatedValue as Float
            // 设置旋转中心为图标水平居中、高度三分之二处
            activity.binding?.imgLingQian?.let { imgLingQian ->
                val logoViewWidth = imgLingQian.width / 2f
                // The pivot sits at half the width and two-thirds of the height, so the tube rocks
                // around a point near its base.
                val logoViewHeight = imgLingQian.height / 3f * 2
                imgLingQian.pivotX = logoViewWidth
                imgLingQian.pivotY = logoViewHeight
                // animatedValue is a fraction of a turn: 0.1 becomes 36° and -0.1 becomes -36°.
                imgLingQian.rotation = cardRotateAngle * 360
            }
        }

        /**
         * 掷杯时杯子飞入并放大的动画
         * @param activity 当前页面
         * @param animation 属性动画对象
         */
        fun animateCardSpread(activity: LingQianActivity, animation: ValueAnimator) {
            // Progress 0 puts relBei dp(150) up and to the left, fully transparent, with the cups
            // at 0.3 scale. Progress 1 brings it to its place, fully opaque, with the cups at 1.3
            // scale. At density 2 and progress 0.5, each offset is -150.25.
            val animatedValue = animation.animatedValue as Float
            val inverseProgress = 1 - animatedValue
            activity.binding?.relBei?.let { relBei ->
                relBei.translationX = -dp(150f) * inverseProgress
                relBei.translationY = -dp(150f) * inverseProgress
                relBei.alpha = animatedValue
            }
            activity.binding?.imgBeiLeft?.let { imgBeiLeft ->
                imgBeiLeft.scaleX = 0.3f + animatedValue
                imgBeiLeft.scaleY = 0.3f + animatedValue
            }
            activity.binding?.imgBeiRight?.let { imgBeiRight ->
                imgBeiRight.scaleX = 0.3f + animatedValue
                imgBeiRight.scaleY = 0.3f + animatedValue
            }

        }

        /**
         * 更新签筒图标透明度的动画
         * @param activity 当前页面
         * @param animation 属性动画对象
         */
        fun fadeLogo(
            activity: LingQianActivity,
            animation: ValueAnimator
        ) {
            // The cast expects an animator built with ofFloat.
            activity.binding?.imgLingQian?.alpha = animation.animatedValue as Float
        }

        /**
         * 逐渐显示签文的动画
         * @param activity 当前页面
         * @param animation 属性动画对象
         */
        fun animateCardReveal(activity: LingQianActivity, animation: ValueAnimator) {
            // 获取动画进度，从0到1
            val progress = animation.animatedValue as Float
            // 设置透明度逐渐增加
            activity.binding?.relLingQian?.alpha = progress
            // Both branches give -dp(300) × 0.5 at progress 0.5, so the card does not jump where
            // the halves meet. Scale is set only in the first half, so it stays at the last value
            // set there (close to 1.7) while the card falls.
            if (progress < 0.5f) {
                // 前半段向上移动并放大
                activity.binding?.relLingQian?.translationY = -progress * dp(300f)
                activity.binding?.relLingQian?.scaleX = 1.2f + progress
                activity.binding?.relLingQian?.scaleY = 1.2f + progress
            } else {
                // 后半段向下回落
                activity.binding?.relLingQian?.translationY = -dp(300f) * 0.5f + dp(200f) * (progress - 0.5f)
            }
        }

        /**
         * 掷杯前签文区域向左移开的动画
         * @param activity 当前页面
         * @param animation 属性动画对象
         */
        fun slideCardOut(activity: LingQianActivity, animation: ValueAnimator) {
            val slideValue = animation.animatedValue as Float
            // Goes from 0 to -dp(90); at density 2 the card ends 180.5 px to the left.
            activity.binding?.relLingQian?.translationX = -dp(90f) * slideValue
        }
    }
}
