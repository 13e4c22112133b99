// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): app download progress of an ad.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    default void onIdle() {
    }

    default void onDownloadStarted() {
    }

    default void onProgressUpdate(int progress) {
    }

    default void onDownloadFinished() {
    }

    default void onDownloadFailed() {
    }

    default void onInstalled() {
    }
}
