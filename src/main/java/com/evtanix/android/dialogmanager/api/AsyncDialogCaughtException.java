package com.evtanix.android.dialogmanager.api;

/**
 * An error raised while a dialog was being built asynchronously that the dialog queue only logs:
 * the dialog is skipped and the queue goes on.
 */
public class AsyncDialogCaughtException extends RuntimeException {

    public AsyncDialogCaughtException(String message) {
        super(message);
    }

    public AsyncDialogCaughtException(String message, Throwable cause) {
        super(message, cause);
    }
}
