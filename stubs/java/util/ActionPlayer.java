// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Plays the guide clip of each liveness action. No clips ship here: a clip "ends" right after it starts. */
public class ActionPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 6;

    public interface CompletionListener { void onCompletion(); }
    public interface IdleCompletionListener { void onIdleCompletion(); }
    public interface ErrorListener { void onError(int code); }
    public interface PreparedListener { void onPrepared(); }
    public interface StopListener { void onStop(); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompletionListener completionListener;
    private IdleCompletionListener idleCompletionListener;
    private ErrorListener errorListener;
    private PreparedListener preparedListener;
    private StopListener stopListener;
    private volatile int state = STATE_IDLE;
    private float volume = 1f;
    private boolean released;

    public ActionPlayer(Context context, boolean useAarResources) {
    }

    public void setListener(CompletionListener l) { completionListener = l; }
    public void setListener(IdleCompletionListener l) { idleCompletionListener = l; }
    public void setListener(ErrorListener l) { errorListener = l; }
    public void setListener(PreparedListener l) { preparedListener = l; }
    public void setListener(StopListener l) { stopListener = l; }

    public void setVolume(float volume) { this.volume = volume; }

    public int getState() { return state; }

    /** Clip 0 is the idle clip; its end is reported to the idle listener, others to the completion listener. */
    public void play(final int clip) {
        if (released) {
            return;
        }
        state = STATE_PLAYING;
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                state = STATE_COMPLETED;
                if (clip == 0) {
                    if (idleCompletionListener != null) idleCompletionListener.onIdleCompletion();
                } else if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        if (stopListener != null) {
            stopListener.onStop();
        }
    }
}
