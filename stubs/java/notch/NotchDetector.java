// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package notch;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Result types of the notch (display cutout) detection. */
public class NotchDetector {

    public static class Result {
        public boolean hasNotch;
        public List<Rect> rects = new ArrayList<>();
    }

    public interface Listener {
        void onResult(Result result);
    }
}
