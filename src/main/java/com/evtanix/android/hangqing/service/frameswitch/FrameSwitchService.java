package com.evtanix.android.hangqing.service.frameswitch;

import androidx.core.util.Consumer;
import com.evtanix.app.event.param.EQParam;


/**
 * Maps a generic frame id (2205 stock detail ...) to the real frame that shows the given market,
 * and says which frames are the legacy quote pages.
 */
public interface FrameSwitchService {

    int getSameScreenRealFrame(int nFrameID, String marketIdStr);

    int getFrame(int nFrameID, String marketIdStr);

    int getRealFrameId(EQParam eqParam, int nFrameID, String marketIdStr);

    boolean isLandscapeLegacyQuote(int nFrameID);

    boolean isPortraitLegacyQuote(int nFrameID);

    int switchFrame(int row, String marketIdStr, String stockcode);

    void setGotoUnknownSwitch(Consumer<Integer> gotoUnknownSwitch);
}
