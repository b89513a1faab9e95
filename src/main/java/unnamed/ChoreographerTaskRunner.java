package unnamed;

import android.view.Choreographer;

import org.chromium.base.task.SingleThreadTaskRunner;

/**
 * Runs tasks in the UI thread's frame callbacks: a task posted with a delay runs in the first frame
 * after the delay.
 */
public class ChoreographerTaskRunner implements SingleThreadTaskRunner {

    public final Choreographer choreographer;

    public ChoreographerTaskRunner(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void a(Runnable task, long delay) {
        choreographer.postFrameCallbackDelayed(frameTimeNanos -> task.run(), delay);
    }
}
