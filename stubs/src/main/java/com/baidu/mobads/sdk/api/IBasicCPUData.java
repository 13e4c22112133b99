// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): one content feed item (none is ever loaded).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getBrandName();

    String getThumbUrl();

    String getUpdateTime();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    CpuNativeStatusCB callback);

    interface CpuNativeStatusCB {
        default void onAdStatusChanged(String appPackageName, int progress) {
        }

        default void onNotifyPerformance(String info) {
        }
    }
}
