// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel;

/** Callbacks of the meeting core. */
public interface EvsaVelDataEncDecEvent {
    int OnEvsaVelDataEncDec(int dwUserId, int dwLen, byte[] lpBuf, int dwFlags, EvsaVelOutParam pOutParam);
}
