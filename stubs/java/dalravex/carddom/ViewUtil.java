// Stand-in for the card OCR SDK's view helper: only the members this app calls.
package dalravex.carddom;

import android.graphics.Point;
import android.graphics.Rect;

/** Resource ids by name and rectangles around a centre point. */
public class ViewUtil {

    /**
     * The id of R.type.name in the given package's R class, or 0 when there is none. No package
     * (DomCardManager.setPackageName is deprecated and not called) means the app's own package.
     */
    public static int getResourseIdByName(String packageName, String type, String name) {
        try {
            if (packageName == null) {
                packageName = DomCardManager.getInstance().getAppContext().getPackageName();
            }
            Class<?> r = Class.forName(packageName + ".R$" + type);
            return r.getField(name).getInt(null);
        } catch (Exception | LinkageError e) {
            return 0;
        }
    }

    /** A width x height rectangle centred on the point. */
    public static Rect rectGivenCenter(Point center, float width, float height) {
        int left = Math.round(center.x - width / 2f);
        int top = Math.round(center.y - height / 2f);
        return new Rect(left, top, left + Math.round(width), top + Math.round(height));
    }
}
