package com.jalvirex.mobile.tools;

/**
 * A listener of progress callback
 */
interface ProgressCallback {
    /**
     * call back the progress changes
     * @param read currently read or write bytes
     * @param count total bytes to read or write
     * @param progress read present or write present
     */
    void onProgressChanged(long read, long count, float progress);
}
