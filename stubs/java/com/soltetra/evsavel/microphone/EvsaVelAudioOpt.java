// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.microphone;

/** Microphone settings handed to the SDK; -1 leaves a setting at the SDK's default. */
public class EvsaVelAudioOpt {
    public int vadctrl = -1;
    public int nsctrl = -1;
    public int nslevel = -1;
    public int echoctrl = -1;
    public int echodelay = -1;
    public int agcctrl = -1;
    public int capturemode = -1;
    public int autoparam = -1;
    public int monobitrate = -1;
    public int stereobitrate = -1;
    public int playdrvctrl = -1;
    public int recorddrvctrl = -1;
    public int recordaudiobr = -1;
    public int softvolmode = -1;
    public MicBoost micboost = new MicBoost();

    /** Microphone gain boost; -1 leaves it unchanged. */
    public static class MicBoost {
        public int boots = -1;
    }
}
