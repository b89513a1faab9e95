/*
 * Listens for playback state changes, errors with a code and message, and per-text timing.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

public interface PlayStatusEvent {
    void onPlay();

    void onPause();

    void onResume();

    void onStop();

    void onFinish();

    void onError(int errorCode, String errorMsg);

    void onSingleTextTime(long singleTextTime);

}
