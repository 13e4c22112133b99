package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public class Downloader extends BaseDownloader {

    static {
        // 自动初始化，如果不满意，重新setup覆盖
        DownloaderHelper.setup(new DefaultDownloaderFactory());
    }

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance, not a partly published one.
     */
    public static volatile Downloader instance = null;

    public Downloader() {
        super();
    }

    public Downloader(DownloaderBuilder builder) {
        super();
        DownloaderHelper.setup(builder);
    }

    public static Downloader getInstance(final Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    // Context setup runs before construction, inside the lock, so it happens once.
                    DownloaderHelper.setup(context);
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，如果已经初始化过，再调用是不用配置的
     */
    public static synchronized void init(DownloaderBuilder builder) {
        initOrCover(builder, false);
    }

    /**
     * 如果已经初始化过，强制使用新的配置
     *
     */
    public static synchronized void initOrCover(DownloaderBuilder builder, boolean coverAnyway) {
        // A null builder is ignored and nothing changes.
        if (builder == null) {
            return;
        }

        // The first call builds the instance from the builder; later calls leave the existing
        // instance and only set up or cover the configuration.
        if (instance == null) {
            instance = builder.build();
        } else {
            if (!DownloaderHelper.isSetUp()) {
                DownloaderHelper.setup(builder);
            } else if (coverAnyway) {
                // 用新的配置代替之前的配置
                DownloaderHelper.cover(builder);
            }
        }
    }
}
