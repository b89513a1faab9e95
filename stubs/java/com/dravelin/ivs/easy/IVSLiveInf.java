// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.easy;

import java.util.ArrayList;
import java.util.List;

/** Settings of one liveness run. */
public class IVSLiveInf {

    /** Actions; the ordinal is the digit the detection screen reads in its action list. */
    public enum Action {
        Idle, Keep, NodHead, ShakeHead, BlinkEye, OpenMouth
    }

    public static class LiveConfig {
        public List<Action> actions = new ArrayList<>();
        public int timeoutInSecond = 8;
        public boolean useBackCamera;

    }
}
