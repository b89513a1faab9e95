/*
 * Process-wide holder, created eagerly as a single static instance, for browser data shared across
 * pages: a JavaScript injection string and the current file-upload helper.
 */
package com.evtanix.android.component;

public class BrowserRuntimeDataManager {
    public static final BrowserRuntimeDataManager INSTANCE = new BrowserRuntimeDataManager();
    public String javascriptInjection;
    public WebViewUploadFileCompact uploadFileCompact;

    public static BrowserRuntimeDataManager getInstance() {
        return INSTANCE;
    }

    public void setJavascriptInjection(String javascriptInjection) {
        this.javascriptInjection = javascriptInjection;
    }

    public String getJavascriptInjection() {
        return javascriptInjection;
    }

    /**
     * Setting null completes any pending upload message and file path callback with null before
     * the helper is dropped. Replacing the helper with another non-null one does not complete the
     * old helper's callbacks.
     */
    public void setUploadFileCompact(WebViewUploadFileCompact uploadFileCompact) {
        if (uploadFileCompact == null && this.uploadFileCompact != null) {
            if (this.uploadFileCompact.getUploadMessage() != null) {
                this.uploadFileCompact.getUploadMessage().onReceiveValue(null);
            }
            if (this.uploadFileCompact.getFilePathCallback() != null) {
                this.uploadFileCompact.getFilePathCallback().onReceiveValue(null);
            }
        }
        this.uploadFileCompact = uploadFileCompact;
    }

    public WebViewUploadFileCompact getUploadFileCompact() {
        return uploadFileCompact;
    }
}
