package com.soltetra.evsavel.video;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.soltetra.evsavel.EvsaVelCoreSDK;

/**
 * One local camera. prepare puts a preview surface into the given layout and binds it to the
 * local user; open and close switch the camera through the core (they answer the core's error
 * code when no engine is there).
 */
public class EvsaVelCamera {

    private final String name;
    private final int index;
    private SurfaceView surfaceView;
    private boolean opened;

    public EvsaVelCamera(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Places the local preview into layout (replacing an earlier one of this camera). */
    public void prepare(ViewGroup layout, boolean mirrorMode) {
        if (layout == null) return;
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        surfaceView = new SurfaceView(layout.getContext());
        if (mirrorMode) {
            surfaceView.setScaleX(-1f);
        }
        layout.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int bound = EvsaVelCoreSDK.mVideoHelper.bindVideo(surfaceView.getHolder());
        EvsaVelCoreSDK.mVideoHelper.SetVideoUser(bound, -1);
    }

    public int open() {
        EvsaVelCoreSDK.SelectVideoCapture(name);
        int ret = EvsaVelCoreSDK.UserCameraControl(-1, 1);
        opened = ret == 0;
        return ret;
    }

    public int close() {
        opened = false;
        return EvsaVelCoreSDK.UserCameraControl(-1, 0);
    }
}
