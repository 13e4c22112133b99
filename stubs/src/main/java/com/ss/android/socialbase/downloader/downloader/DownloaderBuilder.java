// Stand-in for an internal class of the Pangle/CSJ SDK's downloader (com.ss.android.socialbase.downloader): the downloader's settings.
package com.ss.android.socialbase.downloader.downloader;

public class DownloaderBuilder {
    public Downloader build() {
        return new Downloader(this);
    }
}
