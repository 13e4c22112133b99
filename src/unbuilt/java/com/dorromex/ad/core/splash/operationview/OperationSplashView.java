/*
 * Shows one operation splash ad with a skip button and a five-second countdown. showAd stores the
 * listener, binds the view and image to the entry through AdClickTracker, reports onShow and then
 * starts the countdown. The countdown ticks once per second on a Handler until onFinish. Skip
 * clicks only report onSkip; stopping the ticks is left to cancelCountdown.
 */
package com.dorromex.ad.core.splash.operationview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.dorromex.ad.R;

import lib.ad.core.operation.render.AdClickTracker;
import lib.ad.core.operation.render.AdViewBinding;

/**
 * 运营广告的开屏广告的加载显示View
 *
 */
public class OperationSplashView extends FrameLayout {

    public ImageView splashImage;
    public LinearLayout skipLayout;
    public TextView skipTimeView;
    public Handler handler;
    public OperationSplashListener listener;
    /**
     * Seconds left, lowered by one per tick; the label keeps its layout text until the first tick.
     */
    public int countdown = 5;

    public OperationSplashView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        View decorView = LayoutInflater.from(context).inflate(R.layout.ad_view_custom_splash, this);
        splashImage = decorView.findViewById(R.id.img_splash);
        skipLayout = decorView.findViewById(R.id.linear_skip);
        skipTimeView = decorView.findViewById(R.id.tv_skip_time);

        // Skipping does not remove pending ticks, so onFinish still fires later unless
        // cancelCountdown is called.
        skipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });

    }

    public final void postCountdownTick() {
        // The handler only exists after resetCountdown, so a tick requested before showAd is
        // ignored.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // From 5, the ticks at 1 to 4 seconds leave 4, 3, 2 and 1 and post again; the
                // fifth tick reaches 0 and calls onFinish without posting.
                countdown--;
                if (countdown > 0) {
                    postCountdownTick();
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
                // The label is updated after the listener runs, so it shows 0 only after onFinish.
                skipTimeView.setText(String.valueOf(countdown));
            }
        }, 1000);
    }

    public void showAd(DTOAdConfig.DTOOperationData operationData, OperationSplashListener listener) {
        this.listener = listener;
        AdViewBinding adViewBinding = new AdViewBinding();
        adViewBinding.adView = this;
        adViewBinding.imageView = splashImage;
        AdClickTracker.getInstance().bind(operationData, adViewBinding);
        if (this.listener != null) {
            this.listener.onShow();
        }
        resetCountdown();
    }

    /**
     * Clears pending ticks before posting so repeated showAd calls do not run two countdowns at
     * once; countdown itself is reset to 5 here.
     */
    public final void resetCountdown() {
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so showAd must run on
            // a thread that has one, such as the main thread.
            handler = new Handler();
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        countdown = 5;
        postCountdownTick();
    }

    /**
     * Leaves countdown where it stopped; a later showAd restarts it from 5.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface OperationSplashListener {

        public void onShow();

        public void onSkip();

        public void onFinish();

    }

}
