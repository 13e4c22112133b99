/*
 * Cycles through views made by a LooperAdapter inside a view flipper, sliding each new one in with
 * a translate animation. setAdapter registers adapterObserver, and each data change rebuilds the
 * flipper with one child per item, reports the shown item and starts or stops the loop. The loop
 * runnable runs on a main-thread handler: it rebuilds the animations from the current size, flips
 * to the next child, reports it shown and posts itself again. Attaching to a window starts the
 * loop and detaching stops it; a tap on the flipper is reported as a click on the displayed item.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import lib.base.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚动的视图
 */
public class TextLooperView extends RelativeLayout {

    //动画样式：0从下到上，1从上到下，2从右到左，3从左到右
    public int animStyle = 0;

    //动画持续时间
    public int animDuration = 300;

    //循环间隔时间，小于等于0则不循环
    public long loopDuration = 3000;
    /**
     * stopLoop clears every message on this handler, so anything else posted here would be dropped
     * along with the loop runnable.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public SafeViewFlipper flipper;
    public Animation inAnimation;
    public Animation outAnimation;
    public LooperAdapter adapter;
    /**
     * With the defaults, the first flip comes 3000 ms after startLoop and later flips come every
     * 3300 ms, loop time plus animation time; loopDuration is read on each repost.
     */
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log("LooperView", "Anim runnable");
            // Animations are rebuilt before each flip because they use the view's current size,
            // which is still 0 before the first layout.
            createAnimations();
            if (flipper != null) {
                flipper.showNext();
            }
            notifyItemShown();
            handler.postDelayed(this, loopDuration + animDuration);
        }
    };

    public TextLooperView(Context context) {
        this(context, null);
    }

    public TextLooperView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextLooperView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDefaults(context, attributeSet);
        onInitialize(context);
    }

    public final void onInitialize(Context context) {
    }

    public final void createFlipper() {
        flipper = new SafeViewFlipper(getContext());
        flipper.setLayoutParams(
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(flipper);
        // The displayed child index equals the adapter position because the observer adds children
        // in order from 0.
        flipper.setOnClickListener(view -> {
            if (flipper != null && adapter != null) {
                int displayedChild = flipper.getDisplayedChild();
                if (adapter != null) {
                    adapter.dispatchItemClick(flipper.getCurrentView(), displayedChild);
                }
            }
        });
    }

    public final void notifyItemShown() {
        if (adapter != null && flipper != null) {
            int displayedChild = flipper.getDisplayedChild();
            if (adapter != null) {
                adapter.dispatchItemShown(flipper.getCurrentView(), displayedChild);
            }
        }
    }

    public final void initDefaults(Context context, AttributeSet attributeSet) {
        animStyle = 0;
        animDuration = 300;
        loopDuration = 3000;
    }

    /**
     * For style 0 with a height of 40 px, the new item moves from y 40 to 0 while the old one
     * moves from 0 to -40. Any other style value leaves the previous animations in place, or none
     * on the first call.
     */
    public final void createAnimations() {
        switch (animStyle) {
            case 0:
                inAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
                outAnimation.setDuration(animDuration);
                break;
            case 1:
                inAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                outAnimation.setDuration(animDuration);
                break;
            case 2:
                inAnimation = new TranslateAnimation(getWidth(), 0, 0, 0);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0, -getWidth(), 0, 0);
                outAnimation.setDuration(animDuration);
                break;
            case 3:
                inAnimation = new TranslateAnimation(-getWidth(), 0, 0, 0);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0, getWidth(), 0, 0);
                outAnimation.setDuration(animDuration);
                break;
        }
        if (inAnimation != null && flipper != null) {
            flipper.setInAnimation(inAnimation);
        }

        if (outAnimation != null && flipper != null) {
            flipper.setOutAnimation(outAnimation);
        }
    }


    public void startLoop() {
        // stopLoop runs first so the runnable is never queued twice; fewer than two items, no
        // adapter or a loop time of 0 or less leaves the loop stopped.
        if (loopDuration > 0 && adapter != null && adapter.getCount() > 1) {
            stopLoop();
            handler.postDelayed(loopRunnable, loopDuration);
        } else {
            stopLoop();
        }
    }

    public void stopLoop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending flips are removed as the view leaves the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * looperAdapter must not be null, since the observer is registered on it; no item views are
     * built until the adapter reports a change.
     */
    public void setAdapter(LooperAdapter looperAdapter) {
        if (adapter != null) {
            adapter.unregisterDataObserver(adapterObserver);
        }
        adapter = looperAdapter;
        adapter.registerDataObserver(adapterObserver);
    }

    public DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter != null) {
                // Removing all children drops the old flipper and its item views; createFlipper
                // then adds an empty new one.
                removeAllViews();
                createFlipper();
                // For 3 items this adds children 0, 1 and 2, each built by the adapter for its
                // position.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (flipper != null) {
                        flipper.addView(adapter.createItemView(flipper, i));
                    }
                }
                // The item on display right after the rebuild is reported shown at once; with no
                // items getItem returns null, so a null item is reported.
                notifyItemShown();
                //Looper start
                if (loopDuration > 0 && adapter.getCount() > 1) {
                    startLoop();
                } else {
                    stopLoop();
                }
            }
        }
    };

    /**
     * Takes effect at the next startLoop or at the next repost of a running loop.
     */
    public void setLoopDuration(long duration) {
        loopDuration = duration;
    }


    // ================================= Adapter =================================
    public static abstract class LooperAdapter<T> {

        public List<T> items;
        public T current;

        public ItemClickListener<T> itemClickListener;

        public ItemShownListener<T> itemShownListener;

        public final DataSetObservable observable = new DataSetObservable();

        public abstract View createItemView(ViewGroup parent, int position);

        /**
         * Returns null for a null list or for a position outside 0 to size minus 1, so listeners
         * can receive a null item.
         */
        public T getItem(int position) {
            if (items != null && position < items.size() && position >= 0) {
                return items.get(position);
            }
            return null;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public void dispatchItemClick(View itemView, int position) {
            T item = getItem(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, item, position);
            }
        }

        public void dispatchItemShown(View itemView, int position) {
            // current follows the last shown position and becomes null when that position has no
            // item.
            current = getItem(position);
            if (itemShownListener != null) {
                itemShownListener.onItemShown(itemView, current, position);
            }
        }

        public void notifyDataChanged() {
            observable.notifyChanged();
        }

        public void registerDataObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        /**
         * The first call creates the adapter's own list, and later calls clear and refill it in
         * place. So if items was assigned directly, the list it points to is emptied. A null
         * argument leaves it empty, and observers are notified either way.
         */
        public void setItems(List<T> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataChanged();
        }

        public void setItemClickListener(ItemClickListener<T> clickListener) {
            this.itemClickListener = clickListener;
        }

        public void setItemShownListener(ItemShownListener<T> clickListener) {
            this.itemShownListener = clickListener;
        }

        public void unregisterDataObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public static interface ItemClickListener<T> {

            public void onItemClick(View itemView, T item, int position);
        }

        public static interface ItemShownListener<T> {

            public void onItemShown(View itemView, T item, int position);

        }
    }
}
