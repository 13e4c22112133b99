/*
 * Cycles adapter-built child views inside a SafeViewFlipper on a timer, sliding each new view in
 * from the configured direction. The adapter's DataSetObservable drives rebuilding: every
 * notifyChanged replaces the flipper and its children, reports the shown item as selected, then
 * starts or stops the loop. The loop is one Runnable on a main-looper Handler that rebuilds
 * animations from the current size, advances the flipper, reports the selection and reposts
 * itself. Attaching starts the loop and detaching stops it. setAdapter only registers the
 * observer, so views appear on the adapter's next change notification.
 */
package com.lanberia.library_ui.widget.looper;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.lanberia.library_ui.R;
import core.common.base.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播 View
 */
public class LooperView extends RelativeLayout {

    /**
     * Supplies item count, child views and click/select dispatch; null until setAdapter, and every
     * callback checks it.
     */
    public LooperAdapter adapter;
    /**
     * Replaced with a new instance on every adapter change, so it is null only before the first
     * change.
     */
    public SafeViewFlipper flipper;
    /**
     * Rebuilt on each tick by applyAnimations, so a size change after layout is picked up on the
     * next flip.
     */
    public Animation inAnimation;
    public Animation outAnimation;

    /**
     * 0 slides content up, 1 down, 2 leftward (enters from the right), 3 rightward; any other
     * value keeps the previously built animations.
     */
    public int directionType;
    /**
     * Length of each slide in milliseconds.
     */
    public int animDuration;
    /**
     * Delay before the first flip and the part of each period before the next slide; zero or less
     * keeps startLoop and the observer from starting the loop.
     */
    public long loopDuration;

    /**
     * Bound to the main looper so the loop touches views on the UI thread; stopLoop clears every
     * callback on it, and loopRunnable is the only one posted here.
     */
    public Handler handler;

    //循环任务
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.print("LooperView", "Anim runnable");
            // Animations are rebuilt before showNext so the flip uses them; with direction 0 and a
            // height of 120, the new view enters from y 120 and the old one leaves to y -120.
            applyAnimations();
            if (flipper != null) {
                flipper.showNext();
            }
            dispatchSelected();
            // The period covers the slide as well, e.g. 3000 + 300 = 3300 ms, so each view rests
            // the full loopDuration after its slide ends.
            handler.postDelayed(this, loopDuration + animDuration);
        }
    };

    /**
     * Runs on each adapter notifyChanged and rebuilds the whole flipper rather than updating
     * children in place.
     */
    public DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter != null) {
                // Dropping the old flipper with all its children means the new one restarts at
                // child 0.
                removeAllViews();
                createFlipper();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (flipper != null) {
                        flipper.addView(adapter.createView(flipper, i));
                    }
                }
                // After a rebuild the displayed child is 0; with zero items, getItem returns null
                // and the select listener gets a null item.
                dispatchSelected();
                // A single item never flips; startLoop repeats the same checks, so the else branch
                // only clears pending ticks.
                if (loopDuration > 0 && adapter.getCount() > 1) {
                    startLoop();
                } else {
                    stopLoop();
                }
            }
        }
    };

    public LooperView(Context context) {
        this(context, null);
    }

    public LooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set first; readAttributes then overrides them, falling back to the same values.
     */
    public LooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        directionType = 0;
        animDuration = 300;
        loopDuration = 3000;

        handler = new Handler(Looper.getMainLooper());

        readAttributes(context, attrs);
        setup(context);
    }

    /**
     * Called only from the adapter observer after removeAllViews, so the flipper is the layout's
     * only child. A click anywhere on it is forwarded to the adapter with the index currently
     * displayed.
     */
    public final void createFlipper() {
        flipper = new SafeViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(flipper);
        flipper.setOnClickListener(v -> {
            if (flipper != null && adapter != null) {
                int displayIndex = flipper.getDisplayedChild();
                if (adapter != null) {
                    adapter.performClick(displayIndex);
                }
            }
        });

    }

    /**
     * Reports the displayed child index to the adapter, which stores and forwards the matching
     * item.
     */
    public final void dispatchSelected() {
        if (adapter != null && flipper != null) {
            int displayedChild = flipper.getDisplayedChild();
            if (adapter != null) {
                adapter.performSelect(displayedChild);
            }
        }
    }

    public final void setup(Context context) {

    }

    /**
     * loopDuration is read as an int, so XML values are limited to the int range; recycle returns
     * the TypedArray and must come after every read.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Looper);
        directionType = ta.getInt(R.styleable.Looper_directionType, 0);
        animDuration = ta.getInt(R.styleable.Looper_animDuration, 300);
        loopDuration = ta.getInt(R.styleable.Looper_looperDuration, 3000);
        ta.recycle();
    }

    /**
     * Builds a fresh in/out pair from getWidth or getHeight; before layout these are 0, so the
     * slide covers no distance.
     */
    public final void applyAnimations() {
        switch (directionType) {
            case 1:
                inAnimation = new TranslateAnimation(0.0F, 0.0F, -getHeight(), 0.0F);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, getHeight());
                outAnimation.setDuration(animDuration);
                break;
            case 3:
                inAnimation = new TranslateAnimation(-getWidth(), 0.0F, 0.0F, 0.0F);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0.0F, getWidth(), 0.0F, 0.0F);
                outAnimation.setDuration(animDuration);
                break;
            case 2:
                inAnimation = new TranslateAnimation(getWidth(), 0.0F, 0.0F, 0.0F);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0.0F, -getWidth(), 0.0F, 0.0F);
                outAnimation.setDuration(animDuration);
                break;
            case 0:
                inAnimation = new TranslateAnimation(0.000F, 0.000F, getHeight(), 0.000F);
                inAnimation.setDuration(animDuration);
                outAnimation = new TranslateAnimation(0.000F, 0.000F, 0.000F, -getHeight());
                outAnimation.setDuration(animDuration);
        }

        // With an unknown directionType and no earlier tick both stay null, and the flipper keeps
        // whatever animations it already had.
        if (inAnimation != null && flipper != null) {
            flipper.setInAnimation(inAnimation);
        }
        if (outAnimation != null && flipper != null) {
            flipper.setOutAnimation(outAnimation);
        }
    }


    /**
     * 开始循环
     */
    public void startLoop() {
        // stopLoop runs first so repeated calls never stack a second runnable; the first flip
        // waits only loopDuration, not loopDuration plus animDuration.
        if (loopDuration > 0 && adapter != null && adapter.getCount() > 1) {
            stopLoop();
            handler.postDelayed(loopRunnable, loopDuration);
        } else {
            stopLoop();
        }
    }

    /**
     * 停止循环
     */
    public void stopLoop() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching resumes the loop under the same item-count and duration checks.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow keeps a pending tick from flipping views
        // after detach.
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * The old adapter stops notifying this view. The new adapter must not be null because
     * registerObserver is called on it, and registering alone does not build any views.
     */
    public void setAdapter(LooperAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(adapterObserver);
        }
        this.adapter = adapter;
        adapter.registerObserver(adapterObserver);
    }


    /**
     * Only stores the value; the next repost of loopRunnable and the next startLoop use it.
     */
    public void setLoopDuration(long duration) {
        this.loopDuration = duration;
    }

    /**
     * Holds the item list and a DataSetObservable; subclasses supply createView, and setItems or
     * notifyDataChanged tells every registered view to rebuild.
     */
    public static abstract class LooperAdapter<T> {
        public final DataSetObservable observable;
        public List<T> items;
        public OnItemClickListener<T> clickListener;
        public OnItemSelectedListener<T> selectListener;
        /**
         * Set on every performSelect; null when the selected index has no item.
         */
        public T selectedItem;

        public LooperAdapter() {
            observable = new DataSetObservable();
        }

        public void setOnItemClickListener(OnItemClickListener<T> listener) {
            clickListener = listener;
        }

        /**
         * Out-of-range indexes, or a null list, return null instead of throwing.
         */
        public T getItem(int index) {
            if (items != null && index < items.size() && index >= 0) {
                return items.get(index);
            } else {
                return null;
            }
        }

        public abstract View createView(ViewGroup parent, int index);

        /**
         * Entries are copied into the adapter's own list, so later edits to the caller's list are
         * not seen; null clears all items. Every call notifies observers, even if nothing changed.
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

        public void notifyDataChanged() {
            observable.notifyChanged();
        }

        public void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * The listener is called even when getItem returns null for an out-of-range index.
         */
        public void performClick(int index) {
            T t = getItem(index);
            if (this.clickListener != null) {
                this.clickListener.onItemClick(t, index);
            }
        }

        public void performSelect(int index) {
            T t = getItem(index);
            this.selectedItem = t;
            if (this.selectListener != null) {
                this.selectListener.onItemSelected(t, index);
            }
        }


        public interface OnItemClickListener<T> {
            void onItemClick(T data, int position);
        }

        public interface OnItemSelectedListener<T> {
            void onItemSelected(T data, int position);
        }
    }

}
