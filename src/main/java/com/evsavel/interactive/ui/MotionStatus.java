package com.evsavel.interactive.ui;

import com.evsavel.aiselfrecordsdk.R;

/**
 * One liveness motion step: the motion value (0 blink, 1 open mouth, 2 nod, 3 shake head, as in
 * InteractiveActivity.DEFAULT_MOTIONS), its step label and its instruction text.
 */
public class MotionStatus {

    /** State of a step in MotionsControlFragment. */
    public enum MotionPhase {
        UNDO,
        CURRENT,
        COMPLETED
    }

    public final int motion;
    public final int nameResID;
    public final int descriptionResID;

    /** Other motion values get the blink texts. */
    public MotionStatus(int motion) {
        this.motion = motion;
        switch (motion) {
            case 1:
                nameResID = R.string.aiselfrecord_motion_mouth;
                descriptionResID = R.string.aiselfrecord_motion_mouth_desc;
                break;
            case 2:
                nameResID = R.string.aiselfrecord_motion_nod;
                descriptionResID = R.string.aiselfrecord_motion_nod_desc;
                break;
            case 3:
                nameResID = R.string.aiselfrecord_motion_yaw;
                descriptionResID = R.string.aiselfrecord_motion_yaw_desc;
                break;
            default:
                nameResID = R.string.aiselfrecord_motion_blink;
                descriptionResID = R.string.aiselfrecord_motion_blink_desc;
                break;
        }
    }
}
