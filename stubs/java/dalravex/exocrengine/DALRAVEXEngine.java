// Stand-in for the card OCR SDK's native engine (not available): only the members this app calls.
package dalravex.exocrengine;

import android.graphics.Bitmap;

/**
 * Card detection and recognition. Without the native engine no card is found and nothing is
 * recognised; only the pixel conversion is done here.
 */
public class DALRAVEXEngine {
    public static final int EXCARD_TYPE_IDCARD = 2;
    public static final int EXCARD_TYPE_VECARD = 12;
    public static final int EXCARD_TYPE_DRCARD = 13;
    public static final int EXCARD_TYPE_VECARD_2RDPAGE = 14;

    /** Converts an NV21 frame to packed RGB888 (3 bytes a pixel) into rgb. */
    public static void nativeNV21toRGB888(byte[] nv21, int width, int height, byte[] rgb) {
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            int uvRow = frame + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = (nv21[j * width + i] & 0xff) - 16;
                if (y < 0) {
                    y = 0;
                }
                int uvIndex = uvRow + (i & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                int o = (j * width + i) * 3;
                rgb[o] = (byte) r;
                rgb[o + 1] = (byte) g;
                rgb[o + 2] = (byte) b;
            }
        }
    }

    private static int clamp(int v) {
        v >>= 10;
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /** Finds the card corners; leaves the eight values at zero (no card). */
    public static int nativeDetectCardQuad(byte[] rgb, int width, int height, double[] vertex, int flag) {
        return 0;
    }

    public static int nativeDetectCardQuadStill(Bitmap bitmap, double[] quad, int flag) {
        return 0;
    }

    public static float nativeGetFocusScore(byte[] nv21, int width, int height, int left, int top, int right, int bottom) {
        return 0f;
    }

    /** 1 when the area is reflective; never reported here. */
    public static int nativeISImageReflective(byte[] nv21, int width, int height, int left, int top, int right, int bottom, int threshold) {
        return 0;
    }

    public static Bitmap nativeRecoCardQuad(byte[] rgb, int width, int height, double[] vertex, byte[] result, int resultLength, int flag, int cardType) {
        return null;
    }

    public static Bitmap nativeRecoCardQuadStill(Bitmap bitmap, double[] quad, byte[] result, int resultLength, int flag, int cardType, int[] box) {
        return null;
    }

    public static Bitmap nativeRecoIDCardV3StillImage(Bitmap bitmap, int mode, int flag, byte[] result, int resultLength, int[] box) {
        return null;
    }

    public static int nativeSetExtractImageMode2(int mode, int margin) {
        return 0;
    }
}
