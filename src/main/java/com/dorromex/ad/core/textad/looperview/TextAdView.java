/*
 * Shows a strip of Baidu native text ads with a close button, built from an inflated layout around
 * a looper view and an AdLoopAdapter. initView wires the adapter's click listener to pass taps to
 * the ad response. Its select listener registers the selected item view for SDK callbacks, which
 * only log. setAdData hands a new list to the adapter and notifies its observable. Taps on the
 * close image reach the CloseListener set through setOnCloseClickListener, or do nothing when none
 * is set.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import ad.looper.AdLoopAdapter;
import com.lanberia.library.ad.widget.looperview.TextLooperView;
import core.common.base.log.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextAdView extends FrameLayout {

    public TextLooperView looperView;
    public ImageView closeButton;
    public AdLoopAdapter adapter;
    public CloseListener closeListener;

    public TextAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * The adapter is set before any items exist, so the looper view builds its pages only once
     * setAdData triggers the data observer; the looper draws each ad's icon and title itself.
     */
    public final void initView(Context context) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.view_text_ad_browser, this);
        looperView = parentView.findViewById(R.id.looper_view);
        closeButton = parentView.findViewById(R.id.img_close);
        adapter = new AdLoopAdapter();
        looperView.setAdapter(adapter);
        // Each ad stays for 10 seconds: TimeUnit turns 10 s into 10000 ms for the looper.
        long duration = TimeUnit.SECONDS.toMillis(10);
        looperView.setLoopDuration(duration);
        adapter.clickListener = new TextLooperView.TextLoopAdapter.ItemClickListener<NativeResponse>() {
            @Override
            public void onItemClick(View itemView, NativeResponse response, int position) {
                // A null response means there is no ad to click, so the tap is dropped.
                if (response != null) {
                    response.handleClick(itemView);
                }
            }
        };
        adapter.selectListener = new TextLooperView.TextLoopAdapter.ItemSelectedListener<NativeResponse>() {
            @Override
            public void onItemSelected(View itemView, NativeResponse response, int position) {
                if (response != null) {
                    // Registration runs on each selection and ties the now visible item view to
                    // its response, so the SDK reports exposure and clicks for that view through
                    // the callbacks below.
                    response.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            Logger.print("Baidu TextAd", "onAdClick");
                        }

                        @Override
                        public void onADExposed() {
                            Logger.print("Baidu TextAd", "onADExposed");
                        }

                        @Override
                        public void onADExposureFailed(int reason) {

                        }

                        @Override
                        public void onAdUnionClick() {
                            Logger.print("Baidu TextAd", "onAdUnionClick");
                        }

                        @Override
                        public void onADStatusChanged() {
                            Logger.print("Baidu TextAd", "onADStatusChanged");
                        }
                    });
                }
            }
        };
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    /**
     * The list is stored by reference, so later changes by the caller reach the adapter; a null
     * list is passed on as it is.
     */
    public void setAdData(List<NativeResponse> adList) {
        if (adapter != null) {
            adapter.items = adList;
            // Assigning items alone tells no one; notifying the observable is what lets registered
            // observers pick up the new list.
            adapter.observable.notifyChanged();
        }
    }

    public void setOnCloseClickListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
