/*
 * Places items of given area inside a bounding rectangle as a squarified treemap, writing the
 * computed edges back into each item. layout cuts the first item as a strip from the whole
 * rectangle, then passes each following item to addToRow. addToRow uses tryAddRect to test whether
 * widening the current row with that item keeps the average aspect ratio from rising. If not, it
 * starts a new row with cutStrip. The whole rectangle and the row rectangle are mutated in place
 * across these calls as the remaining space and current row.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.graphics.Rect;
import android.util.SparseArray;

import com.evtanix.lib.text.DecimalFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 此处以Squarified Treemap算法进行矩形绘制
 */

public final class SquarifiedRectangularTreemap {

    /**
     * Consumes items in list order and requires a non-empty list, since the first next() is
     * unguarded; each item's area must already be set and should fit inside wholeRect. Results are
     * collected by index and copied onto the caller's objects at the end.
     */
    public static <T> void layout(List<WrapRect<T>> testGroup, WrapRect wholeRect) {
        Iterator<WrapRect<T>> sortedIterator = testGroup.iterator();
        WrapRect<T> firstRect = sortedIterator.next();
        cutStrip(firstRect, wholeRect);
        if (!sortedIterator.hasNext()) {
            return;
        }
        // Rectangles in the current row, replaced by fresh copies whenever tryAddRect accepts an
        // item.
        List<WrapRect> testRectSet = new ArrayList<>();
        testRectSet.add(firstRect);
        // Bounding box of the current row, kept flush against the remaining space so addToRow can
        // tell which side it sits on.
        WrapRect testWrapRect = new WrapRect(firstRect);
        testWrapRect.area = firstRect.area;
        SparseArray<WrapRect<T>> result = new SparseArray<>();
        result.put(firstRect.index, firstRect);

        while (sortedIterator.hasNext()) {
            WrapRect<T> nextRect = sortedIterator.next();
            addToRow(testRectSet, nextRect, testWrapRect, wholeRect);
            // The row's members may have been re-sliced or replaced by copies, so every pass
            // overwrites their entries with the latest objects.
            for (WrapRect rect : testRectSet) {
                result.put(rect.index, rect);
            }
        }
        // 按索引把计算出的位置写回原列表中的矩形
        for (Iterator<WrapRect<T>> iterator = testGroup.iterator(); iterator.hasNext(); ) {
            WrapRect<T> next = iterator.next();
            // Items sharing an index all receive the bounds of whichever entry was stored last
            // under it.
            next.copyBounds(result.get(next.index));
        }
    }

    /**
     * Works on copies, re-slicing the row plus nextRect inside a copy of wrapRect. Only on
     * acceptance does it replace curSet's contents and overwrite wrapRect's edges with the space
     * left after slicing.
     */
    public static boolean tryAddRect(List<WrapRect> curSet, WrapRect nextRect, WrapRect wrapRect) {

        float lastWorstRatio = averageAspectRatio(curSet);

        List<WrapRect> newSet = new ArrayList<>();
        for (Iterator<WrapRect> iterator = curSet.iterator(); iterator.hasNext(); ) {
            WrapRect next = iterator.next();
            newSet.add(new WrapRect(next));
        }
        newSet.add(new WrapRect(nextRect));

        // Example: a row of 0,0,2,10 holding areas 12 and 8 is taller than wide, so it is cut into
        // bands with bottom edges at 6 and then 10.
        WrapRect testRect = new WrapRect(wrapRect);
        for (Iterator<WrapRect> iterator = newSet.iterator(); iterator.hasNext(); ) {
            WrapRect next = iterator.next();
            cutStrip(next, testRect);
        }
        // Accepted when the new average is no greater than the old one, so an equal average still
        // grows the row.
        if (Float.compare(lastWorstRatio, averageAspectRatio(newSet)) >= 0) {
            curSet.clear();
            curSet.addAll(newSet);
            wrapRect.copyBounds(testRect);
            return true;
        }
        return false;
    }

    /**
     * Average of long-to-short side ratios; an empty list yields 0/0, which is NaN.
     */
    public static float averageAspectRatio(List<WrapRect> wrapRects) {
        int count = 0;
        float result = 0;
        for (Iterator<WrapRect> iterator = wrapRects.iterator(); iterator.hasNext(); ) {
            WrapRect next = iterator.next();
            count++;
            result += aspectRatio(next);
        }
        return result / count;
    }

    public static void addToRow(List<WrapRect> curRects, WrapRect nextRect, WrapRect rowRect, WrapRect remainRect) {
        // Exact float equality works because cutStrip and the commit below assign the same
        // computed value to both edges. If neither edge matches, nothing is changed.
        if (Float.compare(rowRect.right, remainRect.left) == 0) {

            // Equals nextRect.area divided by the row height. Example: a row 2 wide with area 20
            // and an item of area 10 gives a width of 1.
            float stripWidth = nextRect.area * (rowRect.right - rowRect.left) / rowRect.area;

            WrapRect testRowRect = new WrapRect(rowRect);
            testRowRect.area = rowRect.area + nextRect.area;
            float newStripL = testRowRect.right = testRowRect.right + stripWidth;

            WrapRect testRemainRect = new WrapRect(remainRect);
            testRemainRect.left = testRemainRect.left + stripWidth;
            testRemainRect.area = remainRect.area - nextRect.area;

            if (tryAddRect(curRects, nextRect, testRowRect)) {
                rowRect.right = newStripL;
                rowRect.area = testRowRect.area;
                remainRect.copyBounds(testRemainRect);
                remainRect.area = testRemainRect.area;
            } else {
                // 重置curRects，确保添加完整有效的nextRect
                curRects.clear();
                // Slices the item from the real remaining space and makes it the sole member and
                // bounding box of a new row.
                cutStrip(nextRect, remainRect);
                rowRect.copyFrom(nextRect);
                curRects.add(nextRect);
            }
        } else if (Float.compare(rowRect.bottom, remainRect.top) == 0) {

            float stripHeight = nextRect.area * (rowRect.bottom - rowRect.top) / rowRect.area;
            WrapRect cloneRowRect = new WrapRect(rowRect);
            cloneRowRect.area = rowRect.area + nextRect.area;
            float newStripT = cloneRowRect.bottom = cloneRowRect.bottom + stripHeight;

            WrapRect cloneRemainRect = new WrapRect(remainRect);
            cloneRemainRect.top = cloneRemainRect.top + stripHeight;
            cloneRemainRect.area = remainRect.area - nextRect.area;

            if (tryAddRect(curRects, nextRect, cloneRowRect)) {
                rowRect.bottom = newStripT;
                rowRect.area = cloneRowRect.area;
                remainRect.copyBounds(cloneRemainRect);
                remainRect.area = cloneRemainRect.area;
            } else {
                // 重置curRects，确保添加完整有效的nextRect
                curRects.clear();
                cutStrip(nextRect, remainRect);
                rowRect.copyFrom(nextRect);
                curRects.add(nextRect);
            }
        }
    }

    /**
     * Always at least 1; a zero-length side makes it infinite.
     */
    public static float aspectRatio(WrapRect wrapRect) {
        float w = wrapRect.right - wrapRect.left;
        float h = wrapRect.bottom - wrapRect.top;
        return Math.max(w, h) / Math.min(w, h);
    }

    /**
     * Places the item along the shorter side of the remaining space and moves that side inward.
     * Example: remaining 0,0,10,4 and an area of 8 give a strip of 0,0,2,4, and the remaining left
     * edge becomes 2. Square space takes the top-strip branch.
     */
    public static void cutStrip(WrapRect mCurWrapRect, WrapRect mRemainWrapRect) {
        float w = mRemainWrapRect.right - mRemainWrapRect.left;
        float h = mRemainWrapRect.bottom - mRemainWrapRect.top;
        if (w > h) {
            mCurWrapRect.left = mRemainWrapRect.left;
            float newStripLeft = mCurWrapRect.right = mCurWrapRect.left + (mCurWrapRect.area / h);
            mCurWrapRect.top = mRemainWrapRect.top;
            mCurWrapRect.bottom = mRemainWrapRect.bottom;
            mRemainWrapRect.left = newStripLeft;
        } else {
            mCurWrapRect.left = mRemainWrapRect.left;
            mCurWrapRect.top = mRemainWrapRect.top;
            mCurWrapRect.right = mRemainWrapRect.right;
            float newStripTop = mCurWrapRect.bottom = mCurWrapRect.top + (mCurWrapRect.area / w);
            mRemainWrapRect.top = newStripTop;
        }
    }

    /**
     * 带面积、索引和数据的浮点矩形
     *
     * @param <T> 附带数据的类型
     */
    public static class WrapRect<T> {
        /**
         * Target area that cutStrip and addToRow turn into edge lengths.
         */
        public float area;

        public float left;
        public float top;
        public float right;
        public float bottom;

        public T value;
        /**
         * Key that layout uses to match computed bounds back to the caller's items.
         */
        public int index;

        // 用于toString输出
        public DecimalFormat formatter = new DecimalFormat("#.00");


        public void copyFrom(WrapRect sourceRect) {
            index = sourceRect.index;
            left = sourceRect.left;
            right = sourceRect.right;
            top = sourceRect.top;
            bottom = sourceRect.bottom;
            area = sourceRect.area;
            value = (T) sourceRect.value;
        }

        /**
         * Copies only the four edges; area, index and value stay unchanged.
         */
        public void copyBounds(WrapRect sourceRect) {
            left = sourceRect.left;
            top = sourceRect.top;
            right = sourceRect.right;
            bottom = sourceRect.bottom;
        }

        @Override
        public String toString() {
            return "area=" + area +
                    " left=" + formatter.format(left) +
                    " top=" + formatter.format(top) +
                    " right=" + formatter.format(right) +
                    " bottom=" + formatter.format(bottom);
        }

        public WrapRect() {
        }

        /**
         * The area is left at 0, so it must be set before this rectangle is laid out.
         */
        public WrapRect(Rect r) {
            left = r.left;
            top = r.top;
            right = r.right;
            bottom = r.bottom;
        }

        public WrapRect(WrapRect sourceRect) {
            index = sourceRect.index;
            left = sourceRect.left;
            right = sourceRect.right;
            top = sourceRect.top;
            bottom = sourceRect.bottom;
            area = sourceRect.area;
            value = (T) sourceRect.value;
        }

        public WrapRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

    }
}
