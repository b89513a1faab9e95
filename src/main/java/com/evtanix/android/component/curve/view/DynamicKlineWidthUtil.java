/*
 * Keeps two parallel, shared zoom tables of candle widths, one bare and one including spacing,
 * which start as copies of KlineWidthUtil's zoom steps. For rids in CurveDataHelper's tech id list
 * the getters index these tables, while other rids are answered by KlineWidthUtil directly.
 * insertZoomWidth turns a candle count and a view width into a spaced width. When that width is
 * not already a step, it inserts it into both tables at the matching position and notifies the
 * registered listeners; in either case it moves the view to that zoom index. reset, setWidths and
 * insertZoomWidth lock the class, while the getters read the static arrays without locking.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.lib.text.DecimalFormat;

import java.util.ArrayList;
import java.util.List;

public class DynamicKlineWidthUtil {
    /**
     * Declared before the static block, so these defaults are already set when reset runs during
     * class initialisation; getSpaceByIndex reads only these default tables.
     */
    public static final float[] defaultWidths = KlineWidthUtil.getZoomSteps();
    public static final float[] defaultWidthsWithSpace = KlineWidthUtil.getZoomSpacings();
    /**
     * Refreshed by reset, but the index fallbacks in the getters use
     * KlineWidthUtil.defaultZoomIndex directly, not this field.
     */
    public static int defaultIndex = KlineWidthUtil.defaultZoomIndex;
    public static float[] widths;
    public static float[] widthsWithSpace;
    /**
     * addListener ignores null and listeners already present; notifyListeners calls them in the
     * order they were added.
     */
    public static List<WidthStatusListener> listeners = new ArrayList<>();

    public interface WidthStatusListener {
        void onWidthChanged();
    }

    static {
        // Runs reset once at class load so widths and widthsWithSpace are non-null before any
        // getter reads them.
        reset();
    }

    public static float getWidth(int zoomIndex, int rid) {
        // Rids outside the tech id list never touch the dynamic tables, so inserted widths only
        // affect tech rids.
        if (!CurveDataHelper.isInTechIdList(rid)) {
            return KlineWidthUtil.getZoomStep(zoomIndex);
        }
        // An index outside the current table, including the -1 from indexOfWidth, falls back to
        // KlineWidthUtil.defaultZoomIndex.
        int index = zoomIndex < 0 || zoomIndex >= widths.length ? KlineWidthUtil.defaultZoomIndex : zoomIndex;
        return widths[index];
    }

    public static float getWidthWithSpace(int zoomIndex, int rid) {
        if (!CurveDataHelper.isInTechIdList(rid)) {
            return KlineWidthUtil.getZoomSpacing(zoomIndex);
        }
        int index = zoomIndex < 0 || zoomIndex >= widthsWithSpace.length ? KlineWidthUtil.defaultZoomIndex : zoomIndex;
        return widthsWithSpace[index];
    }

    public static int getWidthCount() {
        return widths.length;
    }

    public static synchronized void reset() {
        // Copies, so writing into the array returned by getWidths cannot alter the default tables.
        widths = defaultWidths.clone();
        widthsWithSpace = defaultWidthsWithSpace.clone();
        defaultIndex = KlineWidthUtil.defaultZoomIndex;
    }

    public static float getWidthForView(int zoomIndex, int width, int rid) {
        // For other rids KlineWidthUtil also takes the view width into account; tech rids ignore
        // width and get the same value as getWidth.
        if (!CurveDataHelper.isInTechIdList(rid)) {
            return KlineWidthUtil.getZoomStepForSize(zoomIndex, width, rid);
        }
        int index = zoomIndex < 0 || zoomIndex >= widths.length ? KlineWidthUtil.defaultZoomIndex : zoomIndex;
        return widths[index];
    }

    public static int getDefaultIndex() {
        return defaultIndex;
    }

    public static void addListener(WidthStatusListener widthStatusListener) {
        if (!listeners.contains(widthStatusListener) && widthStatusListener != null) {
            listeners.add(widthStatusListener);
        }
    }

    public static void removeListener(WidthStatusListener widthStatusListener) {
        listeners.remove(widthStatusListener);
    }

    public static void notifyListeners() {
        for (WidthStatusListener listener : listeners) {
            listener.onWidthChanged();
        }
    }

    /**
     * Stores the given arrays as they are and does not notify listeners. Both are read with the
     * same zoom index, so they must stay the same length and in matching order.
     */
    public static synchronized void setWidths(float[] width, float[] widthWithSpace) {
        widths = width;
        widthsWithSpace = widthWithSpace;
    }

    /**
     * Returns the live table itself, shared with every other reader.
     */
    public static float[] getWidths() {
        return widths;
    }

    public static float[] getWidthsWithSpace() {
        return widthsWithSpace;
    }

    /**
     * Finds the bucket [widthsWithSpace[i], widthsWithSpace[i + 1]) that holds width, treating the
     * table as ascending. With {4, 6, 9}: 5 gives 0, 6 gives 1, and 12 gives 2 because anything at
     * or above the last entry maps to the last index. 3 gives -1, as does a null or empty table.
     */
    public static int indexOfWidth(float width) {
        float[] widthsWithSpace = DynamicKlineWidthUtil.getWidthsWithSpace();
        if (widthsWithSpace != null && widthsWithSpace.length > 0) {
            if (width >= widthsWithSpace[widthsWithSpace.length - 1]) {
                return widthsWithSpace.length - 1;
            }
            if (width < widthsWithSpace[0]) {
                return -1;
            }
            for (int i = 0; i < widthsWithSpace.length - 1; i++) {
                if (width >= widthsWithSpace[i] && width < widthsWithSpace[i + 1]) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True only when the width equals, by exact float comparison, the value getWidthWithSpace
     * returns for the bucket that indexOfWidth finds; a width below the table is never exact.
     */
    public static boolean isExactSpaceWidth(float widthWithSpace) {
        int indexOfWidth = indexOfWidth(widthWithSpace);
        if (indexOfWidth >= 0 && indexOfWidth < widthsWithSpace.length) {
            if (widthWithSpace == getWidthWithSpace(indexOfWidth, 59)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts the width that fits {@code count} candles into {@code viewWidth} when it is not yet
     * one of the zoom steps, then moves the view to the matching zoom index.
     */
    public static synchronized boolean insertZoomWidth(int count, int viewWidth, CurveSurfaceView curveSurfaceView) {
        boolean inserted = false;
        if (count > 0 && viewWidth > 0) {
            float[] widthsWithSpace = getWidthsWithSpace();
            float[] widths = getWidths();
            // The ratio is passed through the #0.000 pattern and parsed back, so it keeps at most
            // three decimals; for example, 1080 pixels over 7 candles is about 154.2857 before
            // this step.
            float zoomWidth = Float.valueOf(new DecimalFormat("#0.000").format((float) viewWidth / count));
            int zoomIndex = indexOfWidth(zoomWidth);
            // Default spacing at the bucket's index; only the middle-insertion branch uses it.
            int space = getSpaceByIndex(zoomIndex);
            // When the width already matches a step, the tables stay as they are and no listener
            // is told; the view is only moved to that step and false is returned.
            if (!isExactSpaceWidth(zoomWidth)) {
                if (zoomIndex == -1) {
                    // indexOfWidth gave -1, so a width below the smallest entry goes to slot 0;
                    // the other choice appends after the last entry.
                    int insertIndex = zoomWidth < widthsWithSpace[0] ? 0 : widthsWithSpace.length;
                    // Takes the spacing of the first or the last default step, on the side where
                    // the new width is placed.
                    int edgeSpace = getSpaceByIndex(insertIndex == 0 ? 0 : defaultWidthsWithSpace.length - 1);
                    zoomIndex = widthsWithSpace.length;
                    float[] newWidthsWithSpace = new float[zoomIndex + 1];
                    float[] newWidths = new float[widths.length + 1];
                    // When prepending, the old entries shift right by one to free slot 0.
                    System.arraycopy(widthsWithSpace, 0, newWidthsWithSpace, insertIndex == 0 ? 1 : 0, widthsWithSpace.length);
                    float narrowed = zoomWidth - edgeSpace;
                    newWidthsWithSpace[insertIndex] = zoomWidth;
                    System.arraycopy(widths, 0, newWidths, insertIndex == 0 ? 1 : 0, widths.length);
                    // The bare width is the spaced width less the edge spacing; when that is not
                    // positive it becomes two-thirds of the spaced width, e.g. 3.0 with spacing 4
                    // gives 2.0.
                    newWidths[insertIndex] = !(narrowed > 0.0f) ? 2.0f * zoomWidth / 3.0f : narrowed;
                    setWidths(newWidths, newWidthsWithSpace);
                    zoomIndex = insertIndex;
                } else {
                    float[] newWidthsWithSpace = new float[widthsWithSpace.length + 1];
                    // The new entry goes right after its lower bound, keeping the table ascending:
                    // {4, 6, 9} with 7 has bucket 1 and becomes {4, 6, 7, 9}.
                    int insertIndex = zoomIndex + 1;
                    System.arraycopy(widthsWithSpace, 0, newWidthsWithSpace, 0, insertIndex);
                    newWidthsWithSpace[insertIndex] = zoomWidth;
                    int tailStart = zoomIndex + 2;
                    // Copies the entries above the insertion point one slot further on; for a
                    // width above the last entry, e.g. 12 into {4, 6, 9}, bucket 2 makes this copy
                    // empty and the width is appended.
                    System.arraycopy(widthsWithSpace, insertIndex, newWidthsWithSpace, tailStart, widthsWithSpace.length - zoomIndex - 1);
                    float[] newWidths = new float[widths.length + 1];
                    System.arraycopy(widths, 0, newWidths, 0, insertIndex);
                    // Same narrowing rule as the edge case, using the default spacing at the lower
                    // neighbour's index.
                    float narrowed = zoomWidth - space;
                    newWidths[insertIndex] = !(narrowed > 0.0f) ? zoomWidth * 2.0f / 3.0f : narrowed;
                    System.arraycopy(widths, insertIndex, newWidths, tailStart, widths.length - zoomIndex - 1);
                    setWidths(newWidths, newWidthsWithSpace);
                    zoomIndex = insertIndex;
                }
                // Runs after setWidths, so listeners read the enlarged tables.
                notifyListeners();
                inserted = true;
            }
            curveSurfaceView.setZoomIndex(zoomIndex);
            return inserted;
        }
        return false;
    }

    /**
     * Spacing is the default spaced width minus the default bare width, truncated to int, e.g.
     * 10.5 and 7.0 give 3; an index outside the default tables, including -1, uses the last
     * default entry.
     */
    public static int getSpaceByIndex(int index) {
        return (int) (index < 0 || index >= defaultWidthsWithSpace.length ? defaultWidthsWithSpace[defaultWidthsWithSpace.length - 1] - defaultWidths[defaultWidthsWithSpace.length - 1] : defaultWidthsWithSpace[index] - defaultWidths[index]);
    }
}
