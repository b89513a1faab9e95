/*
 * Reads display size and density from a context's resources, and gets or sets the brightness of
 * one activity's window.
 */
package dravelin.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕的宽度 单位px
     */
    public static int getScreenWidth(Context context) {
        // The value comes from the resources' DisplayMetrics rather than from a window.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Logical density scale, e.g. 2.0 on a display where 1dp equals 2px.
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置当前的屏幕亮度
     *
     * @param activity         上下文
     * @param screenBrightness 屏幕亮度
     */
    public static void setScreenBrightness(Activity activity, float screenBrightness) {
        // The attributes are written back through setAttributes so the window picks up the change.
        // The value affects only this window: 0 to 1 sets a level, and a negative value means the
        // system setting.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 获取当前窗口的亮度值
     *
     * @param activity 上下文
     * @return screenBrightness 屏幕亮度
     */
    public static float getScreenBrightness(Activity activity) {
        // Returns the window's override, which is negative when none has been set.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        return layoutParams.screenBrightness;
    }

}
