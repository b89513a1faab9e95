/*
 * Declares the JNI entry points of the dom_jni library and decides, when the class is initialized,
 * whether to load it. The static block loads the library only when isCanUseDom reports an Android
 * major release above 5 on an arm64-v8a CPU, or when a TestCPU override allows it. init and
 * setValidationThs return long values, and the recognition, blur, bin lookup, OCR image and
 * release calls each take a long as RecogPtr.
 */
package dalravex.dom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;


public class DeepEngineNative {
    public static int EXCARD_TYPE_BANKCARD = 1;
    public static int EXCARD_TYPE_IDCARD = 2;
    public static int EXCARD_TYPE_GAT_RES_PERMIT = 3;
    public static int EXCARD_TYPE_BUSINESS_LICENSE = 4;
    public static int EXCARD_TYPE_HK_IDCARD = 5;
    public static int EXCARD_TYPE_MO_IDCARD = 6;
    public static int EXCARD_TYPE_GATJMLWNDTXZ = 7;
    public static int EXCARD_TYPE_IDCARD_FOREIGN = 8;
    public static int EXCARD_TYPE_TMP_IDCARD = 9;
    public static int EXCARD_TYPE_PASSPORT = 10;
    public static int EXCARD_TYPE_DLJMLWGATTXZ = 11;


    private Drawback drawCallBack;
    /**
     * Override read by isCanUseDom: -1 means detect from the device, 1 forces true, and any other
     * value forces false.
     */
    static int code = -1;

    public void setDrawCallBack(Drawback backback) {
        this.drawCallBack = backback;
    }

    /**
     * Hands the quad string to the Drawback registered through setDrawCallBack.
     */
    private void callback(String quad) {
        drawCallBack.onDrawQuad(quad);
    }


    public native void enableDbg(boolean enable);

    public native static String auth(String license, Context ctx);


    public native static String getVersion();
    public native Bitmap cropImageByHomographyTrans(Bitmap v_inputImage, float[] trans_params);
    public native long init(int configMaxSize, String modelpath, int thread, int gpuid, String license, Map<String, float[]> bin_seg_configs, Context ctx);

    public native long setValidationThs(long RecogPtr, Map<String, float[]> bin_seg_configs, Context ctx);

    public native String recognizeObject(long RecogPtr, byte[] nv21Data, int nv21Width, int nv21Height, int orientation, boolean id_concat);

    public native String recognizeImage(long RecogPtr, Bitmap bitmap, int orientation, boolean id_concat);

    public native String recognizeObjectImage(long RecogPtr, Bitmap bitmap, int orientation, boolean id_concat);

    public native String recognizeStream(long RecogPtr, byte[] nv21Data, int nv21Width, int nv21Height, boolean copy, int orientation, boolean id_concat);

    public native void release(long RecogPtr);

    public native boolean isImageBlur(long RecogPtr, byte[] nv21Data, int nv21Width, int nv21Height);

    public native String getBankcardBinByNumber(long RecogPtr, String bankcardNumber);

    public native Bitmap getOCRImage(long RecogPtr);


    public interface Drawback {
        void onDrawQuad(String quad);
    }

    static {
        // Runs once at class initialization. If the check fails, no library is loaded and native
        // calls fail with UnsatisfiedLinkError.
        if (isCanUseDom()) {
            Log.i("loadLibrary", " loadLibrary for DomSDK");
            System.loadLibrary("dom_jni");
        }
    }

    public static void TestCPU(int code){
        // Calling this static method initializes the class first, so the static block has already
        // decided about loading with code at -1. The value only changes later isCanUseDom results.
        DeepEngineNative.code = code;
    }

    private static String getCPUAbi() {
        String cpu = "armeabi";
        try {
            // Reads only the first line of getprop output. x86 is tested first, so an x86_64 value
            // also reports x86. Any failure, including a null line, leaves armeabi.
            Process p = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String rs;
            try {
                rs = br.readLine();
            } finally {
                br.close();
                p.destroy();
            }
            if (rs.contains("x86")) {
                cpu = "x86";
            } else if (rs.contains("armeabi-v7a")) {
                cpu = "armeabi-v7a";
            } else if (rs.contains("arm64-v8a")) {
                cpu = "arm64-v8a";
            }
        } catch (Exception e) {

        }
        return cpu;
    }

    public static boolean isCanUseDom() {
        // "5.1" gives 5, which is not above 5. A non-numeric release string falls back to the
        // SDK level.
        boolean isVersionUpFive;
        try {
            isVersionUpFive = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]) > 5;
        } catch (NumberFormatException e) {
            isVersionUpFive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
        // A TestCPU value above -1 decides alone. Otherwise both the release and the ABI must
        // qualify; getCPUAbi runs twice here, once for the log and once for the check.
        if (code > -1) {
            return code == 1;
        } else {
            Log.i("loadLibrary", "version---" + Build.VERSION.RELEASE + "getCPUAbi----- " + getCPUAbi());
            return isVersionUpFive && "arm64-v8a".equals(getCPUAbi());
        }
    }

}
