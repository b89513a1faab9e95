package com.evtanix.lib.downloader.core.exception;

import java.io.IOException;

/**
 * The target file is taken by another task after this one started. One shared instance:
 * DownloadError recognises it by comparing with {@link #die}.
 */
public class FileBusyAfterRunException extends IOException {

    public static final FileBusyAfterRunException die = new FileBusyAfterRunException();

    private FileBusyAfterRunException() {
        super("File busy after run");
    }

    public static FileBusyAfterRunException create() {
        return die;
    }
}
