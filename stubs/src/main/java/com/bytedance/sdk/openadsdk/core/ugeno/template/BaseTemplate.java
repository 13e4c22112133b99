// Stand-in for an internal class of the Pangle/CSJ SDK: a source of layout templates for an ad.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public abstract class BaseTemplate {
    public abstract String getTemplate(AdInfo dynamic, int adType, int width);
}
