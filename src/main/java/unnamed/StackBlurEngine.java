package unnamed;

import android.graphics.Bitmap;

/**
 * Stack blur in Java: a box-like blur whose weights rise and fall linearly over the radius, run
 * over rows, then columns. Works on a copy; the source bitmap is left as it is.
 */
public class StackBlurEngine implements BitmapProcessor {

    @Override
    public Bitmap process(Bitmap original, float radius) {
        int r = (int) radius;
        Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        if (r < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[pix.length];
        blurPass(pix, out, w, h, r, true);
        blurPass(out, pix, w, h, r, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One direction: each pixel becomes the weighted mean of its neighbours, weight r+1-|d|. */
    private static void blurPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = (r + 1) * (r + 1);
        int[] a = new int[len];
        int[] rd = new int[len];
        int[] g = new int[len];
        int[] b = new int[len];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int p = src[horizontal ? line * w + i : i * w + line];
                a[i] = (p >>> 24) & 0xff;
                rd[i] = (p >> 16) & 0xff;
                g[i] = (p >> 8) & 0xff;
                b[i] = p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                long sa = 0, sr = 0, sg = 0, sb = 0;
                for (int d = -r; d <= r; d++) {
                    int k = Math.min(len - 1, Math.max(0, i + d));
                    int weight = r + 1 - Math.abs(d);
                    sa += (long) a[k] * weight;
                    sr += (long) rd[k] * weight;
                    sg += (long) g[k] * weight;
                    sb += (long) b[k] * weight;
                }
                dst[horizontal ? line * w + i : i * w + line] = (int) (sa / div) << 24 | (int) (sr / div) << 16
                        | (int) (sg / div) << 8 | (int) (sb / div);
            }
        }
    }
}
