/*
 * Classifies the device for layout choices: whether a vendor feature query reports a foldable,
 * whether the shorter physical side is at least 600dp, and whether the natural orientation is
 * landscape. The Activity-taking checks store their answers in static fields, which the
 * no-argument overloads return; these stay false until the Activity versions have run.
 */
package dalravex.domUtils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;

public class ModelUtils {
    static boolean largeScreen = false;
    static boolean LandscapeDefault = false;

    public static boolean isOPPOFold(){
        try {
            Class<?> claz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            // getInstance is static, so invoke takes a null receiver. A missing class or method
            // lands in the catch and yields false, and so does a non-Boolean result.
            Object configManager = claz.getMethod("getInstance").invoke(null);
            Object typeOfFold = claz.getDeclaredMethod("hasFeature", String.class).invoke(configManager, new Object[]{"oplus.hardware.type.fold"});
            return typeOfFold instanceof Boolean ? ((Boolean) typeOfFold).booleanValue() : false;
        } catch (Exception e) {
            LogUtils.e("isOPPOFold has error msg "+e.getMessage());
        }
        return false;
    }

    public static boolean isLargeScreen(Activity context){
        if (context == null) {
            largeScreen = false;
            return largeScreen;
        }
        Display display = context.getWindowManager().getDefaultDisplay();
        int h = display.getMode().getPhysicalHeight();
        int w = display.getMode().getPhysicalWidth();
        int densityDpi = context.getResources().getConfiguration().densityDpi;
        // Converts physical pixels to dp as px / dpi * 160: 1080 px at 420 dpi gives 411dp (not
        // large), while 1600 px at 320 dpi gives 800dp. Physical mode sizes do not change with
        // rotation.
        int ss = (int) (Math.min(h,w)/(float)densityDpi * 160);
        // 最小边 >= 600dp 视为大屏
        largeScreen = ss >= 600;
        return largeScreen;
    }

    public static boolean isLandscapeDefault(Activity context) {
        if (context == null) {
            LandscapeDefault = false;
            return LandscapeDefault;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        // At rotation 0 or 180 the current orientation is the natural one, so non-portrait means
        // landscape by default. At 90 or 270 the two are swapped, so non-landscape means the same.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                LandscapeDefault = orientation != Configuration.ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                LandscapeDefault = orientation != Configuration.ORIENTATION_LANDSCAPE;
                break;
            default:
                LandscapeDefault = false;
                break;
        }
        return LandscapeDefault;
    }

    public static boolean isLandscapeDefault(){
        return LandscapeDefault;
    }

    public static boolean isLargeScreen() {
        return largeScreen;
    }
}
