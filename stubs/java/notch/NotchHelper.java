// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the display cutout (Android 9+); older systems and unknown windows count as no notch. */
public class NotchHelper {
    private static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNotchScreen(Activity activity) {
        return !cutoutRects(activity).isEmpty();
    }

    /** Lets the page draw into the cutout area. */
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void prepare(Activity activity) {
        setDisplayInNotch(activity);
    }

    public void getNotchInfo(final Activity activity, final NotchScreen.NotchCallback callback) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                NotchScreen.NotchInfo info = new NotchScreen.NotchInfo();
                info.notchRects = cutoutRects(activity);
                info.isNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }

    public void detect(final Activity activity, final NotchDetector.Listener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                NotchDetector.Result result = new NotchDetector.Result();
                result.rects = cutoutRects(activity);
                result.hasNotch = !result.rects.isEmpty();
                listener.onResult(result);
            }
        });
    }

    private static List<Rect> cutoutRects(Activity activity) {
        List<Rect> rects = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                rects.addAll(cutout.getBoundingRects());
            }
        }
        return rects;
    }
}
