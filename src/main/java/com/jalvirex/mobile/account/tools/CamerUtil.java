/*
 * Picks camera picture and preview sizes from a device's supported list, through one shared
 * instance. Each picker first sorts the caller's list in place by ascending width, then scans for
 * the first size that meets the requested bounds. The two 4:3 pickers also require equalRate
 * against 1.33. getActualPictureSize stores its choice in a static field that getCurSize reads
 * back later.
 */
package com.jalvirex.mobile.account.tools;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CamerUtil {
    private static CamerUtil myCamPara = null;
    /**
     * Orders sizes by width alone, so sizes of equal width compare as equal and, since
     * Collections.sort is stable, keep their input order.
     */
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private static Camera.Size sCurSize;
    private final static String tag = "yan";

    private CamerUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CamerUtil getInstance() {
        if (myCamPara == null) {
            myCamPara = new CamerUtil();
            return myCamPara;
        } else {
            return myCamPara;
        }
    }

    /**
     * 获得最接近需求的预览尺寸
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int width, int height) {
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for (Camera.Size s : sizes) {
            i++;
            // The size must be strictly larger in both dimensions, where getPictureSize also
            // accepts an equal width or height.
            if ((s.width > width && s.height > height) && equalRate(s, 1.33f)) {
                Log.i(tag, "最终设置预览尺寸:w = " + s.width + "h = " + s.height);
                break;
            }
        }
        // i counts the entries visited, so i - 1 is the match. With no match the loop runs out and
        // i - 1 picks the widest size. An empty list gives index -1, so get throws
        // IndexOutOfBoundsException.
        i = i - 1;
        return sizes.get(i);
    }

    /**
     * 获取图片尺寸
     */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int width, int height) {
        int i = 0;

        Collections.sort(sizes, sizeComparator);

        for (Camera.Size s : sizes) {
            i++;
            if ((s.width >= width && s.height >= height) && equalRate(s, 1.33f)) {
                Log.i(tag, "最终设置图片尺寸:w = " + s.width + ", h = " + s.height);
                break;
            }
        }
        i = i - 1;
        return sizes.get(i);
    }

    /**
     * 获取与参数值最接近的图片尺寸
     */
    public Camera.Size getActualPictureSize(List<Camera.Size> sizes, int width, int height) {
        int i = 0;

        Collections.sort(sizes, sizeComparator);

        for (Camera.Size s : sizes) {
            // i ends as the count of sizes before the first one that reaches either the requested
            // width or height. Example: sorted 640x480, 1280x720, 1920x1080 with a request of
            // 1000x700 gives i = 1.
            if ((s.width >= width || s.height >= height)) {
                Log.i(tag, "当前图片尺寸:w = " + s.width + ", h = " + s.height);
                break;
            }
            i++;
        }

        Camera.Size bigger = sizes.get(Math.min(i, sizes.size() - 1));
        Camera.Size small = sizes.get(Math.max(i - 1, 0));

        // Only an exact match keeps the bigger size; otherwise the next smaller one wins, so the
        // 1000x700 request returns 640x480. When i is 0, both indexes point at the first size.
        if (bigger.width == width && bigger.height == height) {
            sCurSize = bigger;
        } else {
            sCurSize = small;
        }

        Log.i(tag, "最终设置图片尺寸:w = " + sCurSize.width + ", h = " + sCurSize.height);

        return sCurSize;
    }

    /**
     * 检查宽高比是否足够接近
     */
    public boolean equalRate(Camera.Size s, float rate) {
        // Ratio of width to height: 1024x768 gives 1.333 and passes for 1.33, while 1920x1080
        // gives 1.778 and fails. A zero height yields infinity or NaN, and both fail the test.
        float r = (float) (s.width) / (float) (s.height);
        if (Math.abs(r - rate) <= 0.2) {
            return true;
        } else {
            return false;
        }
    }

    public class CameraSizeComparator implements Comparator<Camera.Size> {
        //按升序排列
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public static Camera.Size getCurSize(){
        return sCurSize;
    }
}
