// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a content feed channel.
package com.baidu.mobads.sdk.api;

public interface CpuChannelResponse {
    int getChannelId();

    String getChannelName();
}
