package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import lib.base.common.image.ImageLoader;
import lib.base.common.log.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextAdView extends FrameLayout {

    public TextLooperView looperView;
    public ImageView closeButton;
    public TextAdAdapter adapter;
    public CloseListener closeListener;

    public TextAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * The adapter is set before any items exist, so the looper view builds its pages only once
     * setAdData triggers the data observer.
     */
    public final void initView(Context context) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.view_text_ad_browser, this);
        looperView = parentView.findViewById(R.id.looper_view);
        closeButton = parentView.findViewById(R.id.img_close);
        adapter = new TextAdAdapter();
        looperView.setAdapter(adapter);
        // Ten seconds between items; each cycle also adds the looper's animation time.
        long duration = TimeUnit.SECONDS.toMillis(10);
        looperView.setLoopDuration(duration);
        adapter.setItemClickListener(new TextLooperView.LooperAdapter.ItemClickListener<NativeResponse>() {
            @Override
            public void onItemClick(View itemView, NativeResponse response, int position) {
                if (response != null) {
                    response.handleClick(itemView);
                }
            }
        });
        adapter.setItemShownListener(new TextLooperView.LooperAdapter.ItemShownListener<NativeResponse>() {
            @Override
            public void onItemShown(View itemView, NativeResponse response, int position) {
                if (response != null) {
                    // Interaction is registered each time an item becomes visible, including on
                    // every repeat of the loop.
                    response.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            Logger.log("Baidu TextAd", "onAdClick");
                        }

                        @Override
                        public void onADExposed() {
                            Logger.log("Baidu TextAd", "onADExposed");
                        }

                        @Override
                        public void onADExposureFailed(int i) {

                        }

                        @Override
                        public void onAdUnionClick() {
                            Logger.log("Baidu TextAd", "onAdUnionClick");
                        }

                        @Override
                        public void onADStatusChanged() {
                            Logger.log("Baidu TextAd", "onADStatusChanged");
                        }
                    });
                }
            }
        });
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
     * A null list clears the adapter and removes all shown items.
     */
    public void setAdData(List<NativeResponse> adList) {
        if (adapter != null) {
            adapter.setItems(adList);
        }
    }

    public void setOnCloseClickListener(CloseListener listener) {
        closeListener = listener;
    }

    public static class TextAdAdapter extends TextLooperView.LooperAdapter<NativeResponse> {

        @Override
        public View createItemView(ViewGroup viewGroup, int position) {
            // Returns null without a parent, which the caller would then add as a child.
            if (viewGroup == null) {
                return null;
            }
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_text_ad_browser, viewGroup, false);
            ImageView iconView = itemView.findViewById(R.id.img_icon);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            // Selection is needed for a marquee-style title to scroll.
            titleView.setSelected(true);
            NativeResponse response = getItem(position);
            if (response != null) {
                String title = response.getTitle();
                String iconUrl = response.getIconUrl();
                if (title != null) {
                    titleView.setText(title);
                }
                // Called even when iconUrl is null.
                ImageLoader.load(iconView, iconUrl);
            }
            return itemView;
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
