// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

/** Progress of a file task: percent done (100 = finished), bit rate and SDK status code. */
public class EvsaVelTaskState {
    public float process;
    public float bitRate;
    public int status;
}
