// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.whiteboard;

import android.graphics.Bitmap;

/** Told of each screen capture taken while screen sharing. */
public interface EvsaVelScreenShotEvent {
    void onScreenShot(Bitmap bitmap);
}
