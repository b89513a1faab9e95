/*
 * Loads two native libraries when the class initializes, swallowing any failure, and wraps one
 * native call that releases the detector.
 */
package com.dravelin.facedetectv1small;

@Deprecated()
public class IllumineDetect {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("FaceDetect");
            loaded = true;
        } catch (Throwable e) {
        }
        try {
            System.loadLibrary("FaceGarraDor");
            loaded = true;
        } catch (Throwable e) {
        }
    }
    private native int jniUnInitIllumineDetect();
    /**
     *  销毁算法
     *
     * @return 如果错误返回负数，参考错误码
     */
    public int unInit() {
        if (loaded) {
            try {
                return jniUnInitIllumineDetect();
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
        // Reached when neither library loaded or the native call threw; callers then get -8.
        return -8;
    }
}
