/*
 * Hosts a Baidu feed template ad in a container from its own layout, next to a close icon. Each
 * showAd call builds a new FeedNativeView, styles it, binds the response, adds it to the container
 * and registers it for interaction. All five interaction callbacks only write to the log. Close
 * clicks go to whichever listener is held when the icon is clicked.
 */
package com.dorromex.ad.core.newstemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.dorromex.ad.R;

import app.ad.config.AdConfigManager;
import core.common.base.log.Logger;

public class BaiduTemplateView extends FrameLayout {
    /**
     * Null means close clicks are ignored; it is read at click time, so it may be set at any
     * point.
     */
    public OnCloseClickListener closeClickListener;
    /**
     * Holds the ad views; it stays null after a null context, and showAd then returns without
     * doing anything.
     */
    public FrameLayout adContainer;

    public BaiduTemplateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_template_bd, this);
        ImageView closeImg = view.findViewById(R.id.img_close);
        adContainer = view.findViewById(R.id.frame_baidu_container);
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeClickListener != null) {
                    closeClickListener.onClose(view);
                }
            }
        });
    }

    /**
     * A null response or container makes this a no-op. Each call adds one more view and removes
     * none, so a second call layers the new ad over the earlier one in this FrameLayout.
     */
    public void showAd(final XAdNativeResponse response, String positionId) {
        if (adContainer == null || response == null) {
            return;
        }

        final FeedNativeView feedNativeView = new FeedNativeView(getContext());
        if (feedNativeView.getParent() != null) {
            ((ViewGroup)feedNativeView.getParent()).removeView(feedNativeView);
        }
        // The dialog frame follows the ad config's download-tip switch, as the other Baidu
        // providers pass it; the style must be set before setAdData binds the response.
        boolean showDialogFrame = AdConfigManager.INSTANCE.isDownloadTipEnabled();
        StyleParams styleParams = new StyleParams.Builder().setShowDialogFrame(showDialogFrame).build();
        feedNativeView.changeViewLayoutParams(styleParams);
        feedNativeView.setAdData(response);
        // Clicks on the template view are passed to the response with the template view as the
        // clicked view.
        feedNativeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                response.handleClick(feedNativeView);
            }
        });
        // The view joins the container before it is registered, so registration gets a view that
        // is already in the hierarchy.
        adContainer.addView(feedNativeView);
        if (response != null) {
            // None of these callbacks change the view or call the close listener; they only log
            // under the same tag.
            response.registerViewForInteraction(feedNativeView, new NativeResponse.AdInteractionListener () {

                /**
                 * 广告点击
                 */
                @Override
                public void onAdClick() {
                    Logger.print("Baidu TempateAd", "onAdClick");
                }

                /**
                 * 联盟广告点击
                 */
                @Override
                public void onAdUnionClick() {
                    Logger.print("Baidu TempateAd", "onAdUnionClick");
                }

                /**
                 * 广告曝光
                 */
                @Override
                public void onADExposed() {
                    Logger.print("Baidu TempateAd", "onADExposed");
                }

                /**
                 * 广告曝光失败
                 */
                @Override
                public void onADExposureFailed(int reason) {
                    // The reason is logged as the raw number the SDK passes, with no mapping.
                    Logger.print("Baidu TempateAd", "onADExposureFailed:" + reason);
                }

                /**
                 * 广告状态变化
                 */
                @Override
                public void onADStatusChanged() {
                    Logger.print("Baidu TempateAd", "onADStatusChanged");
                }
            });
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        closeClickListener = listener;
    }

    public interface OnCloseClickListener {
        /**
         * anchor is the close icon that received the click.
         */
        void onClose(View anchor);
    }
}
