package com.evtanix.lib.downloader.core.exception;

import java.io.IOException;

/**
 * Thrown to leave a download chain that was interrupted (canceled). One shared instance:
 * DownloadError recognises it by comparing with {@link #die} and records nothing for it.
 */
public class InterruptException extends IOException {

    public static final InterruptException die = new InterruptException();

    private InterruptException() {
        super("Interrupted");
    }
}
