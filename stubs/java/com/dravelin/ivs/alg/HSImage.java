// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

/** A camera frame handed to the detector (format, width, height, NV21 bytes). */
public class HSImage {
    public final int format;
    public final int width;
    public final int height;
    public final byte[] data;

    public HSImage(int format, int width, int height, byte[] data) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
