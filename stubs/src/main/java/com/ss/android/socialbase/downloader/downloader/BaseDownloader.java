// Stand-in for an internal class of the Pangle/CSJ SDK's downloader (com.ss.android.socialbase.downloader): base of the downloader.
package com.ss.android.socialbase.downloader.downloader;

public class BaseDownloader {
}
