// Stand-in for the Tencent GDT ad SDK (com.qq.e): template ad loader; each load ends in onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    /**
     * The count is ignored and onNoAD always follows on the main thread, where the SDK would load
     * up to count ads.
     */
    public void loadAD(int count) {
        if (listener != null) {
            AdError.later(() -> listener.onNoAD(new AdError(AdError.NO_AD, AdError.NO_AD_MSG)));
        }
    }
}
