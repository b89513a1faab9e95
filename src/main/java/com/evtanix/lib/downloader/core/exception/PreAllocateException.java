package com.evtanix.lib.downloader.core.exception;

import java.io.IOException;

/** Space for the target file could not be reserved before writing. */
public class PreAllocateException extends IOException {

    public PreAllocateException(String message) {
        super(message);
    }
}
