/*
 * A lazily created process-wide singleton builds one OkHttp client with 15 s connect and 60 s read
 * timeouts and holds the objects downloads share: the dispatcher that runs tasks, a callback
 * dispatcher bound to the main looper, a connection factory on the same client, and file, strategy
 * and output-stream helpers. DownloadTask reaches the dispatcher through getInstance, and the
 * several differently named accessors return the same objects.
 */
package com.evtanix.lib.downloader;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.lib.downloader.core.connection.DownloadOkHttpConnection;
import com.evtanix.lib.downloader.core.connection.IDownloadConnection;
import com.evtanix.lib.downloader.core.dispatcher.CallbackDispatcher;
import com.evtanix.lib.downloader.core.dispatcher.DownloadDispatcher;
import com.evtanix.lib.downloader.core.download.DownloadStrategy;
import com.evtanix.lib.downloader.core.file.DownloadOutputStream;
import com.evtanix.lib.downloader.core.file.ProcessFileStrategy;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Holds the download dispatcher shared by all tasks. */
public final class Downloader {

    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a reference to an instance whose fields are not yet set.
     */
    private static volatile Downloader sInstance;

    private final DownloadDispatcher dispatcher;
    private final CallbackDispatcher callbackDispatcher;
    private final IDownloadConnection.Factory connectionFactory;
    private final ProcessFileStrategy processFileStrategy = new ProcessFileStrategy();
    private final DownloadStrategy downloadStrategy = new DownloadStrategy();
    private final DownloadOutputStream.Factory outputStreamFactory = new DownloadOutputStream.RandomAccess.Factory();

    /**
     * The dispatcher and the connection factory get the same client, so they share its connection
     * pool and timeouts; the callback dispatcher and its default listener share one main-looper
     * Handler.
     */
    private Downloader(OkHttpClient client) {
        this.dispatcher = new DownloadDispatcher(client);
        Handler handler = new Handler(Looper.getMainLooper());
        this.callbackDispatcher = new CallbackDispatcher(handler, new CallbackDispatcher.DefaultDownloadListener(handler));
        this.connectionFactory = new DownloadOkHttpConnection.Factory(client);
    }

    public static Downloader getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each building a client and a dispatcher.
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

    /**
     * get, instance and getInstance are the same lookup and return the same object.
     */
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

    public DownloadDispatcher getDownloadDispatcher() {
        return dispatcher;
    }

    public CallbackDispatcher callbackDispatcher() {
        return callbackDispatcher;
    }

    public CallbackDispatcher getCallbackDispatcher() {
        return callbackDispatcher;
    }

    public IDownloadConnection.Factory connectionFactory() {
        return connectionFactory;
    }

    public ProcessFileStrategy getProcessFileStrategy() {
        return processFileStrategy;
    }

    public DownloadStrategy getDownloadStrategy() {
        return downloadStrategy;
    }

    public DownloadOutputStream.Factory getOutputStreamFactory() {
        return outputStreamFactory;
    }
}
