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

import lib.common.base.log.Logger;
import lib.shell.ad.config.AdConfigManager;

public class BaiduTemplateView extends FrameLayout {
    public OnCloseClickListener closeClickListener;
    public FrameLayout adContainer;

    public BaiduTemplateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * A null context leaves adContainer null, and showAd then returns without showing anything.
     */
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
     * Each call adds a new FeedNativeView to adContainer without clearing it, so repeated calls
     * stack ads in the container.
     */
    public void showAd(final XAdNativeResponse response, String positionId) {
        if (adContainer == null || response == null) {
            return;
        }

        // The view is freshly built, so this parent check never finds a parent.
        final FeedNativeView feedNativeView = new FeedNativeView(getContext());
        if (feedNativeView.getParent() != null) {
            ((ViewGroup)feedNativeView.getParent()).removeView(feedNativeView);
        }
        // Whether the dialog frame is shown is looked up per positionId; the style must be set
        // before setAdData binds the response.
        boolean showDialogFrame = AdConfigManager.getInstance().isShowDialogFrame(positionId);
        StyleParams styleParams = new StyleParams.Builder().setShowDialogFrame(showDialogFrame).build();
        feedNativeView.changeViewLayoutParams(styleParams);
        feedNativeView.setAdData(response);
        feedNativeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported with the feed view, the same view registered for
                // interaction below.
                response.handleClick(feedNativeView);
            }
        });
        // The view is attached before registerViewForInteraction, so the SDK gets a view that is
        // already in the hierarchy.
        adContainer.addView(feedNativeView);
        // Always true here, since a null response returned early.
        if (response != null) {
            // Every callback only logs; clicks, exposure and status changes have no further effect
            // in this class.
            response.registerViewForInteraction(feedNativeView, new NativeResponse.AdInteractionListener () {

                /**
                 * 广告点击
                 */
                @Override
                public void onAdClick() {
                    Logger.log("Baidu TempateAd", "onAdClick");
                }

                /**
                 * 联盟广告点击
                 */
                @Override
                public void onAdUnionClick() {
                    Logger.log("Baidu TempateAd", "onAdUnionClick");
                }

                /**
                 * 广告曝光
                 */
                @Override
                public void onADExposed() {
                    Logger.log("Baidu TempateAd", "onADExposed");
                }

                /**
                 * 广告曝光失败
                 */
                @Override
                public void onADExposureFailed(int i) {
                    Logger.log("Baidu TempateAd", "onADExposureFailed:" + i);
                }

                /**
                 * 广告状态变化
                 */
                @Override
                public void onADStatusChanged() {
                    Logger.log("Baidu TempateAd", "onADStatusChanged");
                }
            });
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        closeClickListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose(View anchor);
    }
}
