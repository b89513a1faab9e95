// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package notch;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Result types of the notch (display cutout) query. */
public class NotchScreen {

    public static class NotchInfo {
        public boolean isNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }

    public interface NotchCallback {
        void onResult(NotchInfo info);
    }
}
