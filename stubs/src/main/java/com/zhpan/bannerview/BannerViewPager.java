// Stand-in for BannerViewPager (com.zhpan.bannerview): pages its items in a ViewPager2, with side pages showing and optional auto play.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private final CompositePageTransformer mTransformers = new CompositePageTransformer();
    private MarginPageTransformer mMarginTransformer;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mOnPageClickListener;
    private boolean mAutoPlay = true;
    private int mInterval = 3000;
    private int mLeftRevealWidth;
    private int mRightRevealWidth;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                // This stub wraps from the last page back to page 0 with a smooth scroll across
                // every page in between. The library, with looping on, keeps moving forward
                // through repeated pages instead, so its pager's item index is not the data
                // position.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, mInterval);
            }
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        mViewPager.setPageTransformer(mTransformers);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mPageClickListener = mOnPageClickListener;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Gap between pages, in px. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        if (mMarginTransformer != null) {
            mTransformers.removeTransformer(mMarginTransformer);
        }
        mMarginTransformer = new MarginPageTransformer(pageMargin);
        mTransformers.addTransformer(mMarginTransformer);
        return this;
    }

    /** How much of the previous and next pages shows at the sides, in px. */
    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        mLeftRevealWidth = leftRevealWidth;
        mRightRevealWidth = rightRevealWidth;
        View inner = mViewPager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) inner;
            recyclerView.setPadding(mLeftRevealWidth, 0, mRightRevealWidth, 0);
            recyclerView.setClipToPadding(false);
        }
        mViewPager.setOffscreenPageLimit(1);
        return this;
    }

    /** Accepted for the library's API; ViewPager2 keeps its own page animation time. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> addPageTransformer(ViewPager2.PageTransformer transformer) {
        mTransformers.addTransformer(transformer);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.mPageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Shows the items; setAdapter comes first. */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        mAdapter.setData(data);
        mViewPager.setAdapter(mAdapter);
        startLoop();
    }

    public void refreshData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setData(data);
            startLoop();
        }
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        stopLoop();
        if (mAutoPlay && isAttachedToWindow()) {
            postDelayed(mAutoPlayTask, mInterval);
        }
    }

    public void stopLoop() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
