// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): mediation request options.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
