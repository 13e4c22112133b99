/*
 * Shows a rotating list of ad entries, one title with its icon at a time, and advances it on a
 * timer. The adapter holds the items and a DataSetObservable. When the adapter notifies a change,
 * the observer rebuilds one flipper child per item, reports the shown item, and starts or stops
 * the timer. The timer runnable runs on a main-looper Handler: it sets slide animations for the
 * chosen direction, flips to the next child, reports the new item and reposts itself. Attaching to
 * a window starts the timer, and detaching clears every pending message on that handler.
 */
package com.lanberia.library.ad.widget.looperview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lanberia.library.ad.R;

import app.ad.image.ImageUtils;
import com.lanberia.library_ui.widget.looper.SafeViewFlipper;

import ad.looper.AdLoopAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 文本轮播视图
 *
 */
public class TextLooperView extends RelativeLayout {

    /**
     * 轮播间隔，单位毫秒
     */
    public long loopDuration;
    /**
     * Holds one of the AnimationDirection values; any other value matches no case in loopRunnable,
     * so the previous animations stay in place (none at first).
     */
    public int animationType;
    /**
     * Slide length in milliseconds. It is also added to loopDuration between flips, so with the
     * defaults of 3000 and 300 the next flip is posted 3300 ms after the last one.
     */
    public int animationDuration;

    /**
     * Rebuilt on every tick from the current size, so a resize between flips is picked up on the
     * next flip.
     */
    public Animation inAnimation;
    public Animation outAnimation;

    /**
     * 真正执行轮播切换的组件
     */
    public SafeViewFlipper viewFlipper;
    /**
     * Raw-typed, so items come back as Object and are cast where they are used.
     */
    public TextLoopAdapter adapter;
    /**
     * 用于发送切换轮播的消息
     */
    public Handler handler;

    /**
     * 轮播切换
     */
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The deltas are in pixels. For TOP_IN with a height of 100, the new child moves from
            // y 100 to 0 while the old one moves from 0 to -100.
            switch (animationType) {
                case AnimationDirection.TOP_IN:
                    inAnimation = new TranslateAnimation(0, 0,
                            getHeight(), 0);
                    inAnimation.setDuration(animationDuration);
                    outAnimation = new TranslateAnimation(0, 0, 0,
                            -getHeight());
                    outAnimation.setDuration(animationDuration);
                    break;
                case AnimationDirection.BOTTOM_IN:
                    inAnimation = new TranslateAnimation(0, 0,
                            -getHeight(), 0);
                    inAnimation.setDuration(animationDuration);
                    outAnimation = new TranslateAnimation(0, 0, 0,
                            getHeight());
                    outAnimation.setDuration(animationDuration);
                    break;
                case AnimationDirection.RIGHT_IN:
                    // The new child starts one width to the right (x = width) and the old one
                    // leaves by the same distance to the left.
                    inAnimation = new TranslateAnimation(getWidth(), 0, 0, 0);
                    inAnimation.setDuration(animationDuration);
                    outAnimation = new TranslateAnimation(0, -getWidth(), 0, 0);
                    outAnimation.setDuration(animationDuration);
                    break;
                case AnimationDirection.LEFT_IN:
                    inAnimation = new TranslateAnimation(-getWidth(), 0, 0, 0);
                    inAnimation.setDuration(animationDuration);
                    outAnimation = new TranslateAnimation(0, getWidth(), 0, 0);
                    outAnimation.setDuration(animationDuration);
                    break;
            }

            if (inAnimation != null && viewFlipper != null) {
                viewFlipper.setInAnimation(inAnimation);
            }

            if (outAnimation != null && viewFlipper != null) {
                viewFlipper.setOutAnimation(outAnimation);
            }

            if (viewFlipper != null) {
                // The flip happens before updateCurrentItem so that the report reads the child now
                // on screen.
                viewFlipper.showNext();
            }

            updateCurrentItem(TextLooperView.this);

            // Reposting makes the loop run until stopLoop clears the handler; adding
            // animationDuration makes the wait count from the end of the slide.
            handler.postDelayed(this, loopDuration + animationDuration);
        }
    };

    /**
     * 数据观察者
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter != null) {
                // 清除所有的轮播内容，重新设置轮播
                removeAllViews();

                // 创建 viewflipper 对象
                viewFlipper = new SafeViewFlipper(getContext());
                // A new flipper is made on every change, so old children and the old position are
                // dropped and display restarts at the first item.
                viewFlipper.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(viewFlipper);
                // One listener covers the whole flipper; the clicked item is resolved from the
                // displayed child at click time.
                viewFlipper.setOnClickListener(v -> onItemClick(v));

                // 注入adapter数据
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (viewFlipper != null) {
                        // The adapter must be an AdLoopAdapter whose items are NativeResponse
                        // objects, otherwise these casts throw ClassCastException.
                        AdLoopAdapter loopAdapter = (AdLoopAdapter) adapter;
                        View itemView = LayoutInflater.from(viewFlipper.getContext())
                                .inflate(R.layout.view_item_text_ad, viewFlipper, false);
                        ImageView iconImage = itemView == null ? null : (ImageView) itemView.findViewById(R.id.img_icon);
                        TextView titleText = itemView == null ? null : (TextView) itemView.findViewById(R.id.tv_title);
                        if (titleText != null) {
                            // A TextView only runs a marquee while it is selected, so this lets a
                            // long title scroll if the layout enables marquee.
                            titleText.setSelected(true);
                        }
                        NativeResponse response = (NativeResponse) loopAdapter.getItem(i);
                        // A null item still gets a row, which keeps child indexes equal to adapter
                        // positions.
                        if (response != null) {
                            String title = response.getTitle();
                            String iconUrl = response.getIconUrl();
                            if (titleText != null) {
                                titleText.setText(title);
                            }
                            ImageUtils.INSTANCE.loadUrlImage(iconImage, iconUrl);
                        }
                        viewFlipper.addView(itemView);
                    }
                }

                // 更新默认选中的选项
                updateCurrentItem(TextLooperView.this);

                // With one item or a non-positive interval, the display stays static on the first
                // child.
                if (loopDuration <= 0 || adapter.getCount() <= 1) {
                    stopLoop();
                } else {
                    startLoop();
                }
            }
        }
    };

    /**
     * 轮播动画方向
     * <p>
     * 在轮播的时使用的动画方向
     */
    @IntDef({
            AnimationDirection.TOP_IN,
            AnimationDirection.BOTTOM_IN,
            AnimationDirection.RIGHT_IN,
            AnimationDirection.LEFT_IN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationDirection {
        // Each constant selects one case of the switch in loopRunnable.
        int TOP_IN = 0;
        int BOTTOM_IN = 1;
        int RIGHT_IN = 2;
        int LEFT_IN = 3;
    }

    public TextLooperView(Context context) {
        this(context, null);
    }

    public TextLooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to the main looper, so flips run on the UI thread whichever thread creates the
        // view.
        this.handler = new Handler(Looper.getMainLooper());

        resetDefaults();
        init();
    }

    public final void init() {

    }

    /**
     * 重置控件默认的属性
     */
    public final void resetDefaults() {
        this.animationType = AnimationDirection.TOP_IN;
        this.animationDuration = 300;
        this.loopDuration = 3000;
    }

    /**
     * 更新当前的选中项，并触发选中回调
     */
    public static void updateCurrentItem(TextLooperView view) {
        // Sets adapter.current before calling the listener, so the listener sees either source
        // agree. The position is the flipper child index, which matches the adapter index because
        // each item adds one child.
        if (view.adapter != null && view.viewFlipper != null) {
            int displayedChild = view.viewFlipper.getDisplayedChild();

            if (view.adapter != null) {
                View currentView = view.viewFlipper.getCurrentView();
                view.adapter.current = view.adapter.getItem(displayedChild);
                if (view.adapter.selectListener != null) {
                    view.adapter.selectListener.onItemSelected(currentView, view.adapter.current, displayedChild);
                }
            }
        }
    }

    /**
     * 轮播内容点击事件
     */
    public void onItemClick(View v) {
        if (viewFlipper != null && adapter != null) {
            int displayedChild = viewFlipper.getDisplayedChild();

            if (adapter != null) {
                // Clicks are delegated to the adapter, which looks up the item and calls its click
                // listener if one is set.
                adapter.dispatchClick(viewFlipper.getCurrentView(), displayedChild);
            }
        }
    }

    /**
     * 开始轮播
     */
    private void startLoop() {
        if (loopDuration > 0
                && adapter != null
                && adapter.getCount() > 1) {
            // Clears pending posts first, so a data change followed by an attach never leaves two
            // runnables queued.
            stopLoop();
            handler.postDelayed(loopRunnable, loopDuration);
        } else {
            stopLoop();
        }
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        // Passing null drops every pending runnable and message on this handler, not only
        // loopRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view returns to a window, because detaching cleared it.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detach so the runnable does not keep flipping a view that is off screen.
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * 通过 [TextLoopAdapter] 进行数据配置
     */
    public void setAdapter(TextLoopAdapter adapter) {
        if (this.adapter != null) {
            // The observer is moved off the old adapter first, because DataSetObservable throws
            // IllegalStateException when the same observer is registered twice.
            this.adapter.observable.unregisterObserver(dataSetObserver);
        }

        this.adapter = adapter;
        // The adapter must be non-null. Registering does not fill the flipper; views appear only
        // once the observable notifies a change.
        this.adapter.observable.registerObserver(dataSetObserver);
    }

    /**
     * 设置轮播间隔
     */
    public void setLoopDuration(long loopDuration) {
        // Read when the next flip is posted, and by startLoop and the data observer to decide
        // whether to loop at all.
        this.loopDuration = loopDuration;
    }

    /**
     * 文本轮播信息提供器
     */
    public static abstract class TextLoopAdapter<T> {

        /**
         * The item last reported as shown, written by updateCurrentItem.
         */
        public T current;
        public List<T> items;

        public ItemClickListener<T> clickListener;
        public ItemSelectedListener<T> selectListener;

        /**
         * setAdapter registers the view's observer here; calling notifyChanged on it rebuilds the
         * view's children.
         */
        public final DataSetObservable observable = new DataSetObservable();

        public T getItem(int position) {
            // A null list or an out-of-range or negative position returns null rather than
            // throwing.
            if (this.items != null && position < this.items.size() && position >= 0) {
                return this.items.get(position);
            } else {
                return null;
            }
        }

        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        public void dispatchClick(View view, int position) {
            @SuppressWarnings({"unchecked"})
            T item = getItem(position);
            if (clickListener != null) {
                clickListener.onItemClick(view, item, position);
            }
        }

        public interface ItemSelectedListener<T> {
            void onItemSelected(View view, T item, int position);
        }

        public interface ItemClickListener<T> {
            void onItemClick(View view, T item, int position);
        }
    }
}
