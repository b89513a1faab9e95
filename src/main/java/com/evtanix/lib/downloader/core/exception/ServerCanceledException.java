package com.evtanix.lib.downloader.core.exception;

import java.io.IOException;

/** The server answered a connect trial with a response that cancels the download. */
public class ServerCanceledException extends IOException {

    public ServerCanceledException(int responseCode, long currentOffset) {
        super("Response code can't handled on internal " + responseCode + " with current offset " + currentOffset);
    }
}
