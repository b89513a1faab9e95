/*
 * Plays one short prompt per FaceStatusEnum through a single-stream SoundPool. Each state's sound
 * resource is loaded lazily on its first request, and the sample id is cached for later plays.
 * setEnableSound gates both immediate plays and plays that wait for a load to finish.
 */
package com.evsavel.aiselfrecordsdk.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.evsavel.aiselfrecordsdk.model.FaceSDKResSettings;
import com.evsavel.aiselfrecordsdk.model.FaceStatusEnum;

import java.util.EnumMap;
import java.util.Map;

/** Plays the short liveness prompts; silent while sound is disabled (volume at zero). */
public class SoundPoolHelper {

    private final Context context;
    private final SoundPool soundPool;
    private final Map<FaceStatusEnum, Integer> loaded = new EnumMap<>(FaceStatusEnum.class);
    private boolean enableSound = true;

    public SoundPoolHelper(Context context) {
        // The application context keeps the helper from holding an activity.
        this.context = context.getApplicationContext();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .build();
    }

    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    /** Plays the state's prompt; false when sound is off or the state has no prompt. */
    public boolean playSound(FaceStatusEnum status) {
        if (!enableSound || status == null) return false;
        Integer soundId = loaded.get(status);
        // On first use the load is asynchronous, so the prompt plays from the load-complete
        // listener (status 0 is success), which checks enableSound again. In this case true means
        // the load started, not that the sound played.
        if (soundId == null) {
            int res = FaceSDKResSettings.getSoundResId(status);
            // 0 means the state has no prompt resource.
            if (res == 0) return false;
            soundId = soundPool.load(context, res, 1);
            loaded.put(status, soundId);
            soundPool.setOnLoadCompleteListener((pool, id, st) -> {
                if (st == 0 && enableSound) pool.play(id, 1f, 1f, 1, 0, 1f);
            });
            return true;
        }
        // play returns 0 when it cannot start, for example while the sample is still loading,
        // which yields false.
        return soundPool.play(soundId, 1f, 1f, 1, 0, 1f) != 0;
    }

    public void release() {
        // After release the pool cannot play again; clearing the cache drops ids that no longer
        // refer to anything.
        soundPool.release();
        loaded.clear();
    }
}
