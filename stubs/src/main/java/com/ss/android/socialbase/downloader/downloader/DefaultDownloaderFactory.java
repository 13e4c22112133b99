// Stand-in for an internal class of the Pangle/CSJ SDK's downloader (com.ss.android.socialbase.downloader): the default settings.
package com.ss.android.socialbase.downloader.downloader;

public class DefaultDownloaderFactory extends DownloaderBuilder {
}
