package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.evtanix.plat.android.R;

/**
 * Helpers of the keyboard dialog: status bar height and the default enter / exit animation for a
 * dialog gravity (slide for bottom dialogs, fade otherwise).
 */
public final class DialogPlusUtils {

    private DialogPlusUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.slide_in_up : R.anim.slide_out_down;
        }
        return isInAnimation ? R.anim.fade_in : R.anim.fade_out;
    }
}
