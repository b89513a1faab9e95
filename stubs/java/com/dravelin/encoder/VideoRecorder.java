// Stand-in for the liveness SDK video encoder (not served by any registry): only the members this app calls.
package com.dravelin.encoder;

/**
 * Video recorder. No encoder is present: starting marks it recording and reports the start,
 * frames are counted but not encoded, stopping reports the finish with the configured path.
 */
public class VideoRecorder {
    private final RecordParams params;
    private RecorderListener listener;
    private boolean recording;
    private long frames;

    public VideoRecorder(RecordParams params) {
        this.params = params;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void handleStartPusher() {
        if (recording) {
            return;
        }
        recording = true;
        frames = 0;
        if (listener != null) {
            listener.onRecordStarted();
        }
    }

    public void inputVideoFrame(byte[] data) {
        if (recording && data != null) {
            frames++;
        }
    }

    public long getFrameCount() {
        return frames;
    }

    public boolean isRecording() {
        return recording;
    }

    public void handleStopPusher() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.onRecordFinish(params == null ? null : params.getVideoPath());
        }
    }
}
