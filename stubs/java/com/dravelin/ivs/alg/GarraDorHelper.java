// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

import android.content.Context;

/**
 * The liveness detector. No engine is present: init reports "not available" (-1), so callers
 * never mark the detector ready, and frames find no face.
 */
public class GarraDorHelper {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private ResultListener listener;
    private HSActionType action = HSActionType.HS_ACTION_TYPE_IDLE;
    private boolean detecting;

    public int init(Context context, HSLiveParam param) {
        return ERROR_NOT_AVAILABLE;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
        this.detecting = listener != null;
    }

    public void setAction(HSActionType action) {
        this.action = action;
    }

    public HSActionType getAction() {
        return action;
    }

    /** Reports every frame as "no face" while detection runs. */
    public void inputLive(HSImage image) {
        ResultListener l = listener;
        if (!detecting || l == null || image == null) {
            return;
        }
        l.onLiveFound(new HSFaceLivenessResult());
    }

    public void stopDetect() {
        detecting = false;
    }

    public void destroy() {
        detecting = false;
        listener = null;
    }

    /** Licences cannot be read without the engine: no expiry date. */
    public static String getExpireDate(String license) {
        return null;
    }

    /**
     * Rotates an NV21 frame (width x height) in place by 0/90/180/270 degrees, optionally
     * mirroring it horizontally afterwards.
     */
    public static void yuv420spRotate(byte[] data, int width, int height, int rotation, boolean mirror) {
        if (data == null || data.length < width * height * 3 / 2) {
            return;
        }
        int r = ((rotation % 360) + 360) % 360;
        int outW = (r == 90 || r == 270) ? height : width;
        int outH = (r == 90 || r == 270) ? width : height;
        byte[] out = new byte[width * height * 3 / 2];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = map(x, y, width, height, r, outW, mirror);
                out[p[1] * outW + p[0]] = data[y * width + x];
            }
        }
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                int[] p = map(x, y, width / 2, height / 2, r, outW / 2, mirror);
                int src = frame + y * width + x * 2;
                int dst = frame + p[1] * outW + p[0] * 2;
                out[dst] = data[src];
                out[dst + 1] = data[src + 1];
            }
        }
        System.arraycopy(out, 0, data, 0, out.length);
    }

    private static int[] map(int x, int y, int w, int h, int r, int outW, boolean mirror) {
        int nx;
        int ny;
        if (r == 90) {
            nx = h - 1 - y;
            ny = x;
        } else if (r == 180) {
            nx = w - 1 - x;
            ny = h - 1 - y;
        } else if (r == 270) {
            nx = y;
            ny = w - 1 - x;
        } else {
            nx = x;
            ny = y;
        }
        if (mirror) {
            nx = outW - 1 - nx;
        }
        return new int[]{nx, ny};
    }
}
