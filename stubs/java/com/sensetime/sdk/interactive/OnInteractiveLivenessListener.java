// Stand-in for the SenseTime interactive liveness SDK (vendor library, not served by any registry): only the members this app calls.
package com.sensetime.sdk.interactive;

import com.sensetime.ssidmobile.sdk.model.Location;
import com.sensetime.ssidmobile.sdk.model.STImage;

/** Callbacks of the interactive liveness engine. */
public interface OnInteractiveLivenessListener {

    void onStatusUpdate(int status);

    void onResult(int result, byte[] faceImage, STImage[] sequenceImages);

    void onFaceLocation(Location location);

    void onMotionSet(int currentMotionIndex, int motion);
}
