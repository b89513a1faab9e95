// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

/** A file task (send, upload, download) the app starts, cancels and polls for progress. */
public abstract class EvsaVelTask {

    /** Starts the task; 0 when the SDK accepted it, else an error code. */
    public abstract int start();

    /** Cancels the task; 0 when the SDK accepted it, else an error code. */
    public abstract int cancel();

    /** The task's current progress, bit rate and status. */
    public abstract EvsaVelTaskState getStatus();
}
