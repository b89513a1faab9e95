package com.evtanix.lib.downloader.core.exception;

import com.evtanix.lib.downloader.core.status.ResumeFailedCause;

import java.io.IOException;

/** The saved breakpoint cannot be resumed; DownloadError marks the task as resume-failed. */
public class ResumeFailedException extends IOException {

    public ResumeFailedException(ResumeFailedCause cause) {
        super("Resume failed because of " + cause);
    }
}
