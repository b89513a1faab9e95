/*
 * Holds the local video settings as plain public fields: 640x480 at 15 fps and a bit rate of
 * 400000 by default, with GOOD quality and preset 2. toStrVideoOpt turns them into one line of
 * text.
 */
package com.soltetra.evsavel.video;

/** Local video settings: bit rate, size, frame rate, quality and encoder preset. */
public class EvsaVelVideoOpt {

    /** Encoder quality level. */
    public enum EvsaVelVideoQuality {
        EVSAVEL_VIDEO_QUALITY_NORMAL(2),
        EVSAVEL_VIDEO_QUALITY_GOOD(3),
        EVSAVEL_VIDEO_QUALITY_BEST(4);

        public final int quality;

        EvsaVelVideoQuality(int quality) {
            this.quality = quality;
        }
    }

    public int bitRate = 400000;
    public int width = 640;
    public int height = 480;
    public int fps = 15;
    public EvsaVelVideoQuality quality = EvsaVelVideoQuality.EVSAVEL_VIDEO_QUALITY_GOOD;
    public int preset = 2;

    public String toStrVideoOpt() {
        // quality prints by its enum name, for example "quality = EVSAVEL_VIDEO_QUALITY_GOOD", not
        // by its number 3.
        return "bitRate = " + bitRate + ",width = " + width + ",height = " + height + ",fps = " + fps
                + ",quality = " + quality + ",preset = " + preset;
    }
}
