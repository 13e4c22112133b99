/*
 * A composite title bar that inflates a fixed layout into itself, applies XML attributes to its
 * back, close, title, right-text, right-image and shadow views, and forwards their clicks to
 * listeners. The two-argument constructor copies the attributes into fields before calling
 * initView, which reads those fields, so that order is required. The one-argument constructor
 * skips attribute reading and leaves every field at its default. Listener fields are read only at
 * click time, so setters work before or after inflation. Title clicks also drive a counter that
 * opens BackActivity.
 */
package com.lanberia.library_ui.app

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.feedback.ui.FeedbackTitleListener
import com.lanberia.library_base.feedback.BackActivity
import com.lanberia.library_ui.R

class TitleBar : RelativeLayout {

    var mTitleRootView: View? = null

    var mImgBack: ImageView? = null

    var mImgClose: ImageView? = null

    var mTvTitle: TextView? = null

    var mTvRight: TextView? = null

    var mImgRight: ImageView? = null

    var mShadow: View? = null

    private var leftListener: LeftButtonListener? = null

    private var rightListener: RightButtonListener? = null

    private var closeListener: CloseButtonListener? = null

    private var titleListener: TitleButtonListener? = null

    private var titleValue: String? = null

    private var rightValue: String? = null

    /**
     * 0 means no resource, so initView leaves the layout's own image in place; leftResId below
     * follows the same rule.
     */
    private var rightResId: Int = 0

    private var leftResId: Int = 0

    /**
     * A color of 0 counts as unset, so initView keeps the layout's background, and fully
     * transparent black cannot be applied through this attribute.
     */
    private var titleBackgroundColor: Int = 0

    private var titleColor: Int = 0

    /**
     * Holds a color resource id, not a color; initView resolves it with ContextCompat.getColor and
     * tints the back, close and right icons with the result.
     */
    private var resColor: Int = 0

    private var hasShadow: Boolean = false


    interface LeftButtonListener {
        fun onClick()
    }


    interface RightButtonListener {
        fun onClick()
    }


    interface CloseButtonListener {
        fun onClick()
    }


    /**
     * Has no methods; onTitleClick casts any listener set here to FeedbackTitleListener, so a
     * listener of another type throws ClassCastException on the first title click.
     */
    interface TitleButtonListener {
    }


    constructor(context: Context?) : super(context) {
        initView(context)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        if (null != attrs) {

            // With a null context there is no TypedArray and every field keeps its default; values
            // are copied out before recycle hands the array back.
            val ty = context?.obtainStyledAttributes(attrs, R.styleable.ui_title_bar)
            ty?.let {

                rightValue = it.getString(R.styleable.ui_title_bar_rightTxt)
                titleValue = it.getString(R.styleable.ui_title_bar_title)
                rightResId = it.getResourceId(R.styleable.ui_title_bar_rightRes, 0)
                leftResId = it.getResourceId(R.styleable.ui_title_bar_leftRes, 0)
                titleBackgroundColor = it.getColor(R.styleable.ui_title_bar_titleBackground, 0)
                titleColor = it.getColor(R.styleable.ui_title_bar_titleColor, 0)
                resColor = it.getResourceId(R.styleable.ui_title_bar_resColor, 0)
                hasShadow = it.getBoolean(R.styleable.ui_title_bar_hasTitleShadow, false)
                it.recycle()
            }
        }

        initView(context)
    }


    private fun onBackClick(v: View) {
        leftListener?.onClick()
    }


    private fun onCloseClick(v: View) {
        closeListener?.onClick()
    }


    /**
     * The right icon and the right text both call rightListener, so one callback serves both.
     */
    private fun onRightClick(v: View) {
        rightListener?.onClick()
    }


    private fun onRightTextClick(v: View) {
        rightListener?.onClick()
    }


    /**
     * 连续快速点击title十次打开BackActivity
     */
    private fun onTitleClick(v: View) {
        val listener = titleListener
        if (listener != null) {
            val feedbackListener = listener as FeedbackTitleListener
            val currentTimeMillis = System.currentTimeMillis()
            // Count and timestamp live on this activity object, so every title bar whose listener
            // returns the same activity shares one counter.
            val activity = feedbackListener.activity
            val lastClickTime = activity.timestamp
            // A gap over 500 ms since the previous click starts the count again at 1 with this
            // click; the first click ever also counts because lastClickTime starts at 0.
            if (lastClickTime != 0L && currentTimeMillis - lastClickTime > 500L) {
                // Example: if clicks land at t, t+300 and t+1000 ms, the third resets the count to
                // 1 because its gap is 700 ms.
                activity.count = 1
            }
            else {
                feedbackListener.activity.count++
            }
            // The timestamp is written on every click, so the next click measures its gap from
            // this one rather than from the first in the run.
            feedbackListener.activity.timestamp = System.currentTimeMillis()
            // Once the count reaches 10, BackActivity is started and the count starts again from 0.
            if (feedbackListener.activity.count >= 10) {
                feedbackListener.activity.count = 0
                val intent = Intent(feedbackListener.activity, BackActivity::class.java)
                feedbackListener.activity.startActivity(intent)
            }
        }
    }


    private fun initView(context: Context?) {

        context?.let {

            // attachToRoot true adds the inflated layout as a child of this view, which is what
            // lets the lookups below find its views.
            LayoutInflater.from(it).inflate(R.layout.ui_view_title_bar, this, true)

            mTitleRootView = rootView.findViewById(R.id.rel_root)
            mImgBack = rootView.findViewById(R.id.img_title_back)
            mImgClose = rootView.findViewById(R.id.img_title_close)
            mTvTitle = rootView.findViewById(R.id.tv_title_txt)

            mTvRight = rootView.findViewById(R.id.tv_title_right)
            mImgRight = rootView.findViewById(R.id.img_title_right)
            mShadow = rootView.findViewById(R.id.line_title)

            // Each handler only forwards to its listener, so a click before a listener is set does
            // nothing.
            mImgBack?.setOnClickListener(this@TitleBar::onBackClick)

            mImgClose?.setOnClickListener(this@TitleBar::onCloseClick)

            mImgRight?.setOnClickListener(this@TitleBar::onRightClick)

            mTvRight?.setOnClickListener(this@TitleBar::onRightTextClick)

            mTvTitle?.setOnClickListener(this@TitleBar::onTitleClick)


            // A missing or empty title leaves the layout's own text.
            if (!TextUtils.isEmpty(titleValue)) {
                mTvTitle?.text = titleValue
            }

            val isRightTextEmpty = TextUtils.isEmpty(rightValue)
            // Right text wins over the right image: when text is set the image's visibility is
            // left as the layout defines it, and only without text does rightResId decide whether
            // the image shows.
            if (!isRightTextEmpty) {
                mTvRight?.text = rightValue
                mTvRight?.visibility = View.VISIBLE
            }
            else {
                mTvRight?.visibility = View.GONE
                if (rightResId != 0) {
                    mImgRight?.setImageResource(rightResId)
                    mImgRight?.visibility = View.VISIBLE
                }
                else {
                    mImgRight?.visibility = View.GONE
                }
            }
            if (leftResId != 0) {
                mImgBack?.setImageResource(leftResId)
            }

            // titleColor is a direct color value and is applied to both the title and the right
            // text.
            if (titleColor != 0) {
                mTvTitle?.setTextColor(titleColor)
                mTvRight?.setTextColor(titleColor)
            }

            if (titleBackgroundColor != 0) {
                mTitleRootView?.setBackgroundColor(titleBackgroundColor)
            }

            if (resColor != 0) {
                mImgBack?.setColorFilter(ContextCompat.getColor(it, resColor))
                mImgClose?.setColorFilter(ContextCompat.getColor(it, resColor))
                mImgRight?.setColorFilter(ContextCompat.getColor(it, resColor))
            }

            // The shadow is hidden unless the attribute was true, which includes every bar built
            // with the one-argument constructor.
            mShadow?.visibility = if (hasShadow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 关闭button的点击事件
     */
    fun setCloseButtonClickListener(listener: CloseButtonListener) {
        closeListener = listener
    }

    /**
     * 左边按钮的点击事件
     */
    fun setLeftButtonClickListener(listener: LeftButtonListener) {
        leftListener = listener
    }

    /**
     * 右边按钮的点击事件
     */
    fun setRightButtonClickListener(listener: RightButtonListener) {
        rightListener = listener
    }

    /**
     * 设置右边TextView的内容
     */
    fun setRightTxt(txt: String) {

        // An empty string only hides the text; rightValue keeps its previous value and the right
        // image is not shown in its place.
        if (TextUtils.isEmpty(txt)) {
            mTvRight?.visibility = View.GONE
        }
        else {
            mTvRight?.visibility = View.VISIBLE
            rightValue = txt
            mTvRight?.text = txt
        }
    }

    /**
     * 设置title
     */
    fun setTitle(title: String?) {
        // Null is ignored and keeps the current title, while an empty string clears the shown
        // text.
        if (title != null) {
            titleValue = title
            mTvTitle?.text = title
        }
    }

    /**
     * title的点击事件
     */
    fun setTitleButtonClickListener(listener: TitleButtonListener) {
        titleListener = listener
    }
}
