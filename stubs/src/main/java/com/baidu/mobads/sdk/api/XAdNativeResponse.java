// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a native ad with the SDK's own rendering (none is ever loaded).
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
}
