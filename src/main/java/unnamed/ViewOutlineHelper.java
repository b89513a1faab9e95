/*
 * Makes a view's outline follow its rectangular bounds via ViewOutlineProvider.BOUNDS.
 */
package unnamed;

import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewOutlineHelper {
    public static void setBoundsOutline(View view) {
            view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
