// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a native ad (none is ever loaded).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    void handleClick(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    /**
     * Registers nothing in this stub; Baidu's responses track exposure and clicks on the view.
     */
    default void registerViewForInteraction(View view, AdInteractionListener listener) {
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
