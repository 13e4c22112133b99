// Stand-in for an internal class of the Pangle/CSJ SDK: the data of one ad.
package com.bytedance.sdk.openadsdk.core.model;

public class AdInfo {
}
