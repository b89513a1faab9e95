/*
 * Produces a themed context for dialogs. An Activity is wrapped in a new appcompat
 * ContextThemeWrapper carrying the dialog theme resource from HXDialogHelper, an existing wrapper
 * is returned unchanged, and any other input, including null, throws IllegalArgumentException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.evtanix.android.dialogmanager.util.HXDialogHelper;

public class ThemeWrapperUtil {

    public static ContextThemeWrapper wrapContext(Context context) {
        if (context instanceof Activity) {
            // Force the theme to be in the context
            return new ContextThemeWrapper(context, HXDialogHelper.getDialogThemeHolder().getThemeRes());
        } else if (context instanceof ContextThemeWrapper) {
            return (ContextThemeWrapper) context;
        } else {
            throw new IllegalArgumentException("Unexpected context type: " + (context == null ? "null" : context.getClass()));
        }
    }

    public static int getThemeId(Context context) {
        // An Activity is not an androidx ContextThemeWrapper, so for activities this returns the
        // dialog theme id rather than the activity's own theme.
        if (context instanceof ContextThemeWrapper) {
            return ((ContextThemeWrapper) context).getThemeResId();
        } else {
            return HXDialogHelper.getDialogThemeHolder().getThemeRes();
        }
    }

}
