/*
 * Turns the text result of a DownloadTask2 request into a message for the task's handler. On a
 * non-empty successful body it marks the config as loaded, frees the URL in the shared downloading
 * map so it can be fetched again, stores the body in the task's model and sends that model with
 * its type as the message code.
 */
package com.evtanix.android.component.curve.indicatorcover;

import android.os.Message;
import android.text.TextUtils;

import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;

/**
 * Handles the config text response. A failed or empty response returns without touching
 * configLoaded; it only clears the downloading entry.
 */
public class DownloadCallback extends StringCallback {

    private final DownloadTask2 task;

    public DownloadCallback(final DownloadTask2 task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response != null && response.isSuccessful()) {
            String content = response.body();
            if (TextUtils.isEmpty(content)) {
                // Locks the same map that IndicatorCoverManager.startDownload checks, so this
                // removal and that duplicate check never interleave.
                synchronized (IndicatorCoverManager.downloading) {
                    IndicatorCoverManager.downloading.remove(task.url);
                }
                return;
            }

            // Set before any parsing has happened; parseConfig runs later, on the handler's
            // thread, when the message arrives.
            IndicatorCoverManager.configLoaded = true;

            synchronized (IndicatorCoverManager.downloading) {
                IndicatorCoverManager.downloading.remove(task.url);
            }

            if (task.handler != null) {
                Message msg = Message.obtain();
                // The task's own model is reused as the payload, with data overwritten by the
                // body.
                IndicatorCoverManager.DownloadModel model = task.downloadModel;
                model.data = content;
                msg.what = model.type;
                msg.obj = model;
                task.handler.sendMessage(msg);
            }
        } else {
            synchronized (IndicatorCoverManager.downloading) {
                IndicatorCoverManager.downloading.remove(task.url);
            }
        }
    }
}
