package com.evsavel.aiselfrecordsdk.model;

import com.evsavel.aiselfrecordsdk.R;

import java.util.EnumMap;
import java.util.Map;

/** Which prompt sound belongs to each liveness state. */
public class FaceSDKResSettings {

    private static final Map<FaceStatusEnum, Integer> SOUND_RES = new EnumMap<>(FaceStatusEnum.class);

    public static synchronized void initializeResId() {
        SOUND_RES.put(FaceStatusEnum.Liveness_Eye, R.raw.htjc_blink);
        SOUND_RES.put(FaceStatusEnum.Liveness_Mouth, R.raw.htjc_openmouth);
        SOUND_RES.put(FaceStatusEnum.Liveness_HeadDown, R.raw.htjc_nod);
        SOUND_RES.put(FaceStatusEnum.Liveness_HeadLeftRight, R.raw.htjc_shake);
        SOUND_RES.put(FaceStatusEnum.Liveness_OK, R.raw.htjc_pass);
        SOUND_RES.put(FaceStatusEnum.Error_Timeout, R.raw.htjc_fail);
    }

    /** The sound of the state, or 0 when it has none (or initializeResId was not called). */
    public static synchronized int getSoundResId(FaceStatusEnum status) {
        Integer id = SOUND_RES.get(status);
        return id == null ? 0 : id;
    }
}
