package com.evsavel.interactive.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.evsavel.aiselfrecordsdk.R;

/**
 * Plays the spoken notice of a liveness motion (0 blink, 1 open mouth, 2 nod, 3 shake head, as
 * in InteractiveActivity.DEFAULT_MOTIONS). One notice plays at a time; a new one stops the last.
 */
public class MediaController {

    private static final MediaController INSTANCE = new MediaController();

    private MediaPlayer mPlayer;

    public static MediaController getInstance() {
        return INSTANCE;
    }

    /** Other motion values play nothing. */
    public synchronized void playNotice(Context context, int motion) {
        final int resId;
        switch (motion) {
            case 0:
                resId = R.raw.htjc_blink;
                break;
            case 1:
                resId = R.raw.htjc_openmouth;
                break;
            case 2:
                resId = R.raw.htjc_nod;
                break;
            case 3:
                resId = R.raw.htjc_shake;
                break;
            default:
                return;
        }
        release();
        mPlayer = MediaPlayer.create(context, resId);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public synchronized void release() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
