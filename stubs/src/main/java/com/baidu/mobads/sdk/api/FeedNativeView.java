// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the SDK's feed template view; it draws nothing, as no ad is ever loaded.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class FeedNativeView extends RelativeLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void changeViewLayoutParams(StyleParams styleParams) {
    }

    public void setAdData(XAdNativeResponse response) {
    }
}
