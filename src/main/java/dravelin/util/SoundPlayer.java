/*
 * Plays one voice prompt at a time from a table of ten raw resources on its own looper thread, and
 * tells a listener when a prompt's time slot has passed. For prompts other than 6 and 7, play
 * queues creation of a MediaPlayer on that thread, startPlayback runs from onPrepared, and a
 * delayed callback later releases the player and notifies a listener chosen by the prompt number.
 * A one-permit semaphore is taken by play and released in that callback, so a second ordinary play
 * blocks its caller until the previous slot ends. Once 6 or 7 has been scheduled, later play calls
 * return at once.
 */
package dravelin.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dravelin.hsfacedetector.R;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private final String tag = "tb";
    private Context context;
    private MediaPlayer mediaPlayer = null;
    private SoundPlayer.PlayerHandler handler;
    /**
     * Maps prompt numbers 0-9 to raw resource ids; filled once by loadSounds in the constructor.
     */
    HashMap<Integer, Integer> soundResIds = new HashMap<>();
    /**
     * One permit, taken by play before each ordinary prompt and released by onDelayElapsed.
     */
    private Semaphore permit;
    private Thread thread;
    private CameraListener cameraListener = null;
    private FileListener fileListener = null;
    private ResourceListener resourceListener = null;
    private ActionListener actionListener = null;
    private SoundListener soundListener = null;
    /**
     * Player lifecycle code: -1 after create, 0 when prepared, 1 after start, 4 after an error, 5
     * once released, and 6 after a slot ends.
     */
    private int state;
    /**
     * Membership sets for DigitUtils.contains: startPlayback acts only in a state from the first
     * set, releasePlayer stops the player only in a state from the second, and the third picks the
     * prompts reported to cameraListener.
     */
    private int[] playableStates = {0, 2, 3, 1};
    private int[] stoppableStates = {-1, 0, 1, 3, 2, 6};
    private int[] cameraStates = {0, 1, 2, 3, 4, 5};

    /**
     * Prompt number of the latest scheduling, or -1. Nothing resets a 6 or 7 stored here, so from
     * then on play ignores every call.
     */
    private int targetState = -1;
    /**
     * Set once prompt 6 or 7 has finished; it changes which listener hears about a finished prompt
     * 0.
     */
    private boolean hasSuccessPlayed = false;

    /**
     * Leaves the handler, permit and sound table unset, so play and requestStop need the
     * two-argument constructor.
     */
    protected SoundPlayer() {
    }

    /**
     * Acts only when the state is in playableStates. An IllegalStateException from start is
     * printed, and the state becomes 1 either way.
     */
    private void startPlayback() {
        if(DigitUtils.contains(playableStates, state)){
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            state = 1;
        }
    }

    /**
     * Read when a player is created, so setVolume affects later prompts, not the one playing.
     */
    private float volume = 1.0F;
    /**
     * Runs on the handler thread when a slot ends, and reads targetState at that moment, which may
     * differ from the prompt that scheduled it. The permit is released before the player is torn
     * down. Prompt 0 goes to actionListener while hasSuccessPlayed is false, and otherwise falls
     * through to cameraListener. 6 goes to soundListener, 7 to resourceListener, 9 to
     * fileListener, 1-5 to cameraListener, and 8 to no listener.
     */
    private void onDelayElapsed() {
        int target = targetState;
        if (target == 0 && !hasSuccessPlayed) {
            // A callback that runs later then finds -1 and notifies no listener unless a new
            // prompt has been scheduled.
            targetState = -1;
        }
        permit.release();
        releasePlayer();
        // Overrides the 5 set by releasePlayer to mark that the slot has ended.
        state = 6;

        if(target == 0 && !hasSuccessPlayed){
            if (actionListener != null) {
                actionListener.onFinished();
            }
        }else if(6 == target){
            hasSuccessPlayed = true;
            if (soundListener != null) {
                soundListener.onFinished();
            }
        }else if(7 == target){
            hasSuccessPlayed = true;
            if (resourceListener != null){
                resourceListener.onFinished();
            }
        }else if(9 == target){
            if (fileListener != null){
                fileListener.onFinished();
            }
        }else if(DigitUtils.contains(cameraStates, target)){
            if (cameraListener != null) {
                cameraListener.onFinished();
            }
        }
    }

    private void stopInternal() {
        releasePlayer();
    }

    /**
     * Stops, resets and releases the player only when the state is in stoppableStates. Each step
     * has its own try, so one failure does not skip the rest. The state becomes 5 even when
     * nothing was released.
     */
    private void releasePlayer() {
        if (mediaPlayer != null && DigitUtils.contains(stoppableStates, state)) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
                mediaPlayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        state = 5;
    }

    /**
     * Queues the stop on the handler thread, so it runs after any player creation already queued;
     * it does not cancel a delayed onDelayElapsed that has already been posted.
     */
    public synchronized void requestStop() {
        handler.obtainMessage(PlayerHandler.MESSAGE_STOP).sendToTarget();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = 4;
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = 0;
        startPlayback();
    }

    // Known states are returned unchanged, any other value maps to 66
    public int getState() {
        switch (state) {
            case -1:
                return -1;
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 5:
                return 5;
            case 6:
                return 6;
            case 4:
                return 4;
            default:
                return 66;
        }
    }

    /**
     * With flag true the ids come from the compiled R class; with flag false they are looked up by
     * name through ResourceUtils, in the package it is set to or in the context's package, and an
     * absent name yields 0.
     */
    private void loadSounds(Context context, boolean flag) {
        soundResIds.put(0, flag ? R.raw.htjc_nextone : ResourceUtils.getRaw(context, "htjc_nextone"));
        soundResIds.put(1, flag ? R.raw.htjc_gaze : ResourceUtils.getRaw(context, "htjc_gaze"));
        soundResIds.put(2, flag ? R.raw.htjc_nod : ResourceUtils.getRaw(context, "htjc_nod"));
        soundResIds.put(3, flag ? R.raw.htjc_shake : ResourceUtils.getRaw(context, "htjc_shake"));
        soundResIds.put(4, flag ? R.raw.htjc_blink : ResourceUtils.getRaw(context, "htjc_blink"));
        soundResIds.put(5, flag ? R.raw.htjc_openmouth : ResourceUtils.getRaw(context, "htjc_openmouth"));
        soundResIds.put(6, flag ? R.raw.htjc_pass : ResourceUtils.getRaw(context, "htjc_pass"));
        soundResIds.put(7, flag ? R.raw.htjc_fail : ResourceUtils.getRaw(context, "htjc_fail"));
        soundResIds.put(8, flag ? R.raw.htjc_ready : ResourceUtils.getRaw(context, "htjc_ready"));
        soundResIds.put(9, flag ? R.raw.htjc_facein : ResourceUtils.getRaw(context, "htjc_facein"));
    }

    /**
     * Each listener's onFinished is called on the player's handler thread, not the main thread.
     */
    public interface CameraListener {
        void onFinished();
    }

    public interface FileListener {
        void onFinished();
    }

    public interface ResourceListener {
        void onFinished();
    }

    public interface ActionListener {
        void onFinished();
    }

    public interface SoundListener {
        void onFinished();
    }

    /**
     * Starts a dedicated looper thread and binds the handler to it; the handler refers to this
     * player only weakly.
     */
    public SoundPlayer(Context context, boolean flag) {
        this.context = context;
        loadSounds(context, flag);
        this.thread = new HandlerThread("facekit-mediaplayer");
        this.thread.start();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(this);
            this.handler = null;
        }
        this.handler = new PlayerHandler(((HandlerThread) this.thread).getLooper(), this);
        this.permit = new Semaphore(1);
    }

    /**
     * For any prompt other than 6 and 7, the caller blocks until the permit is free, which means
     * until the previous ordinary prompt's slot has ended. Meanwhile the caller holds this
     * object's lock, so requestStop from another thread waits as well. Prompts 6 and 7 skip the
     * permit and player creation and only schedule an immediate callback.
     */
    public synchronized void play(int i) {
        int j = targetState;
        if((j == 7) || (j == 6)){
            return;
        }
        if(!(i == 7 || i == 6)){
            this.acquire();
            handler.obtainMessage(PlayerHandler.MESSAGE_INIT_MEDIA_PLAYER, Integer.valueOf(i)).sendToTarget();
        }

        scheduleAt(i);
    }


    /**
     * Slot lengths are 0 ms for 6 and 7, 3500 ms for 9 and 2000 ms for all others. The slot is
     * timed from this call, not from the end of playback, so a longer sound is stopped when its
     * slot ends.
     */
    private void scheduleAt(int i) {
        targetState = i;
        long l = (i == 7 || (i == 6)) ? 0L : ((i == 9) ? 3500L : 2000L);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundPlayer.this.onDelayElapsed();
            }
        }, l);
    }

    /**
     * Runs on the handler thread. Any previous player is reset and released before a new one is
     * created from the prompt's resource at the current volume. A prompt with no table entry, or a
     * resource that fails to load, ends in the catch with no player, and the state keeps its
     * previous value.
     */
    private void startPlayer(int i) {
        targetState = i;
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            this.mediaPlayer = MediaPlayer.create(this.context, soundResIds.get(i).intValue());
            float vol = this.volume;
            this.mediaPlayer.setVolume(vol, vol);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.state = -1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(tag, "start:" + e.toString());
        }

    }

    /**
     * An interrupt is printed and swallowed, so play then continues without holding a permit.
     */
    private void acquire() {
        try {
            this.permit.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(tag, "acquire:" + e.toString());
        }
    }

    public void setVolume(float f) {
        this.volume = f;
    }

    public void setFileListener(SoundPlayer.FileListener fileListener) {
        this.fileListener = fileListener;
    }

    public void setActionListener(SoundPlayer.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setResourceListener(SoundPlayer.ResourceListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    public void setCameraListener(SoundPlayer.CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setSoundListener(SoundListener soundListener) {
        this.soundListener = soundListener;
    }

    /**
     * Message 100 carries the prompt number as an Integer in obj, and 101 carries nothing; both
     * are handled one at a time on the player's looper thread.
     */
    private class PlayerHandler extends WeakHandler<SoundPlayer> {
        public static final int MESSAGE_STOP = 101;
        public static final int MESSAGE_INIT_MEDIA_PLAYER = 100;

        public PlayerHandler(Looper looper, SoundPlayer soundPlayer) {
            super(looper, soundPlayer);
        }

        @Override
        protected void onHandleMessage(SoundPlayer soundPlayer, Message message) {
            synchronized (this) {
                switch (message.what) {
                    case MESSAGE_INIT_MEDIA_PLAYER:
                        soundPlayer.startPlayer(((Integer) message.obj).intValue());
                        break;
                    case MESSAGE_STOP:
                        soundPlayer.stopInternal();
                }

            }
        }
    }
}
