package com.dravelin.ivs.easy.app;

import android.content.Context;
import com.dravelin.ivs.alg.GarraDorHelper;
import com.dravelin.ivs.alg.HSLiveParam;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The stand-in detector reports "not available"; this one reports a ready engine. */
@Implements(GarraDorHelper.class)
public class ShadowReadyDetector {
    @Implementation
    public int init(Context context, HSLiveParam param) {
        return 0;
    }
}
