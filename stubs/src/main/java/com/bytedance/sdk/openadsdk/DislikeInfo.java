// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the reasons an ad offers for dislike.
package com.bytedance.sdk.openadsdk;

public interface DislikeInfo {
}
