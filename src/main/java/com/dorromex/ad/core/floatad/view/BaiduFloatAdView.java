/*
 * Shows one Baidu native ad as a floating card with a title, an image and a close button.
 * Construction inflates the layout and wires the close button, then setAdData fills the title and
 * image and sends clicks on the whole card to the ad response.
 */
package com.dorromex.ad.core.floatad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import app.ad.image.ImageUtils;

/**
 * 悬浮广告
 */
public class BaiduFloatAdView extends FrameLayout {
    public TextView titleView;
    public ImageView imageView;
    public ImageView closeButton;
    public View rootView;
    /**
     * Read at click time, so a listener set after construction still applies; while it is null,
     * close clicks do nothing.
     */
    public OnCloseClickListener closeClickListener;

    public BaiduFloatAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * With a null context nothing is inflated and every view field stays null.
     */
    public final void initView(Context context) {
        if (context == null) {
            return;
        }

        // Passing this view as parent attaches the layout here, and inflate then returns this
        // view, so rootView is the card itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_view_float_ad, this);
        closeButton = rootView.findViewById(R.id.img_float_ad_close);
        titleView = rootView.findViewById(R.id.tv_float_title);
        imageView = rootView.findViewById(R.id.img_float_ad);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeClickListener != null) {
                    closeClickListener.onClose(view);
                }
            }
        });
    }

    /**
     * A null response leaves the card as it was; a second call rebinds the text and image and
     * replaces the click handler with one for the new response.
     */
    public void setAdData(final NativeResponse response) {
        if (response == null) {
            return;
        }

        titleView.setText(response.getTitle());
        ImageUtils.INSTANCE.loadUrlImage(imageView, response.getImageUrl());
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                response.handleClick(BaiduFloatAdView.this);
            }
        });
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        closeClickListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose(View view);
    }
}
