/*
 * Keeps one stock's intraday line as a single Path in slot-index and offset-from-baseline
 * coordinates, along with the value range that the renderer scales by. Points go into xValues and
 * yValues first. buildPath turns them into the path and drops both lists. updateRealData then
 * moves or extends the path's tail as live points arrive. buildPath must run before
 * updateRealData, which does nothing while path is null or empty.
 */
package com.evtanix.hquiwidget.previewfenshi;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class SelfStockFenshiCacheData {

    /** 下一个点的下标 */
    public int nextIndex = -1;
    /** 交易时段总点数 */
    public int pointCount = -1;
    /** 上一个点的Y坐标缓存 */
    public float lastY = 0;
    /** 上一个点在数组的X坐标缓存 */
    public int lastX = 0;
    /** 最大值 */
    public float maxValue = 0;
    /** 最小值 */
    public float minValue = 0;
    /** 昨收 */
    public double baseline = 0;

    /** 缓存绘图点位 */
    public List<Integer> xValues = new ArrayList<>();
    public List<Float> yValues = new ArrayList<>();

    /** 缓存的分时路径 */
    public Path path;

    /** 根据缓存点位生成路径，之后释放点位缓存 */
    public void buildPath() {
        path = new Path();
        // Caps at the session's slot count; xValues must hold at least as many entries as are read
        // here.
        int count = Math.min(yValues.size(), pointCount);
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                path.moveTo(xValues.get(i), yValues.get(i));
            } else {
                path.lineTo(xValues.get(i), yValues.get(i));
            }
        }
        lastX = xValues.get(count - 1);
        lastY = yValues.get(count - 1);
        // Example: a last cached slot of 119 gives nextIndex 120, the number of slots drawn so
        // far.
        nextIndex = lastX + 1;
        xValues = null;
        yValues = null;
    }

    /**
     * True while any default (-1 counts, null path) remains, so data counts as non-empty only
     * after buildPath has run.
     */
    public boolean isEmpty() {
        return (pointCount <= 0 || nextIndex <= 0 || path == null || path.isEmpty());
    }

    /** 直接更新实时数据 */
    public void updateRealData(SelfStockFenshiRealData data) {
        if(path == null || path.isEmpty()) return;
        for (int i = 0; i < data.getCount(); i++) {
            int x = data.xValues.get(i);
            // Slots past the session end are dropped, and slots earlier than lastX match neither
            // branch below, so they are ignored too.
            if (x >= pointCount) continue;
            Double y = data.values.get(i);
            // Same slot as the tail: the last vertex is moved in place rather than appended; a NaN
            // value leaves it where it is.
            if (x == lastX) {
                if (!y.isNaN()) {
                    lastY = (float) (y - baseline);
                    if (lastY > maxValue) {
                        maxValue = lastY;
                    } else if (lastY < minValue) {
                        minValue = lastY;
                    }
                    path.setLastPoint(lastX, lastY);
                }
            } else if (x > lastX) {
                lastX = x;
                nextIndex = lastX + 1;
                if (!y.isNaN()) {
                    lastY = (float) (y - baseline);
                    if (lastY > maxValue) {
                        maxValue = lastY;
                    } else if (lastY < minValue) {
                        minValue = lastY;
                    }
                }
                path.lineTo(lastX, lastY);
            }
        }
    }
}
