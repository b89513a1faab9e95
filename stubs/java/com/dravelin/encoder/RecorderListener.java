// Stand-in for the liveness SDK video encoder (not served by any registry): only the members this app calls.
package com.dravelin.encoder;

/** Recorder events. */
public interface RecorderListener {
    void onRecordStarted();

    void onRecordFinish(String savePath);

    void onEncodeFrame(byte[] data, int offset, int length, long timestampUs, int contentType);
}
