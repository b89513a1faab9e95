// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelStreamCallBack {
    void OnEvsaVelAudioDataCallBack(int userId, int logState, byte[] aIudioData, int audioDataSize, int presentationTimeUS, int sampleRate, int channelCount, int logCouse);

    void OnEvsaVelVideoDataCallBack(int userId, int logState, byte[] aIudioData, int dataLength, int dataType, int dataRotation);
}
