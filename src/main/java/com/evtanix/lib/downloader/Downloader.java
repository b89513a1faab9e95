package com.evtanix.lib.downloader;

import com.evtanix.lib.downloader.core.dispatcher.DownloadDispatcher;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Holds the download dispatcher shared by all tasks. */
public final class Downloader {

    private static volatile Downloader sInstance;

    private final DownloadDispatcher dispatcher;

    private Downloader(OkHttpClient client) {
        this.dispatcher = new DownloadDispatcher(client);
    }

    public static Downloader getInstance() {
        if (sInstance == null) {
            synchronized (Downloader.class) {
                if (sInstance == null) {
                    sInstance = new Downloader(new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build());
                }
            }
        }
        return sInstance;
    }

    public static Downloader get() {
        return getInstance();
    }

    public static Downloader instance() {
        return getInstance();
    }

    public DownloadDispatcher getDispatcher() {
        return dispatcher;
    }

    public DownloadDispatcher downloadDispatcher() {
        return dispatcher;
    }
}
