// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelTransDataEvent {
    void OnEvsaVelTransFile(int dwUserid, String lpFileName, String lpTempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId);

    void OnEvsaVelSDKFilterData(byte[] lpBuf, int dwLen);

    void OnEvsaVelTransBuffer(int dwUserid, byte[] lpBuf, int dwLen);

    void OnEvsaVelTransBufferEx(int dwUserid, byte[] lpBuf, int dwLen, int wParam, int lParam, int dwTaskId);
}
