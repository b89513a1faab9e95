/*
 * Lays out, and tracks the cursor over, a grid of five day slots. calculateAxisPos fills the root
 * unit's axis list with one array of X positions and places days that have data in the rightmost
 * slots. setCurrentPos maps a cursor X to a data index through calcDataIndex, which clamps against
 * that array, and passes it to the root unit. getAdjustedX nudges the cursor X at day boundaries.
 * The root unit's zoom index and axis list are the shared state.
 */
package com.evtanix.android.component.curve.view.fivedaycurve;

import android.view.MotionEvent;

import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.lib.log.Logger;

import java.util.List;

/**
 * 五日线网格
 */
public class FiveDayFenshiGraph extends CurveGraph {
    public static final String LOG_TAG = "FiveDayFenshiGraph";

    /**
     * The pages in this package pass GRID_ROWS (4) and DAY_COUNT (5) as the last two arguments.
     */
    public FiveDayFenshiGraph(CurveCursor.Mode cursorMode, int period, int number) {
        super(cursorMode, period, number);
    }

    @Override
    public boolean handleTouch(MotionEvent me) {
        float x = me.getX();
        float y = me.getY();
        if (containsPoint(x, y) && actionId == 20) {
            if (me.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                clickListener.onCurveViewClicked(this, actionId, me);
            }
            return true;
        }
        return super.handleTouch(me);
    }

    @Override
    public void calculateAxisPos() {
        // Skipped until the graph has a positive size, since the widths below are divided from it.
        if (width <= 0 || height <= 0) {
            return;
        }
        CurveUnit rootUnit = getRootView();
        int mZoomIndex = rootUnit.getPageZoomIndex();
        List<float[]> mAxisPosList = rootUnit.getAxisPosList();
        int horiPoints = FiveDayFenshiConstant.SAMPLES_PER_DAY;     // 每天采点数
        int units = 0;          // 实际有数据的天数
        int needDrawCount = 0;  // 需要画的点数
        CurveDataBase database = getDataBase();
        if (database != null && database.getStuffCurveStruct() != null) {
            horiPoints = CurveUtilTool.getPointsPerUnit(database.getStuffCurveStruct());
            needDrawCount = CurveUtilTool.sumExtArray(database.getStuffCurveStruct());
            // Example: 50 points per day and a sumExtArray result of 100 give units 3 and
            // needDrawCount 150, laid out in day slots 2, 3 and 4.
            units = needDrawCount / horiPoints + 1;
            needDrawCount = needDrawCount + horiPoints;
        }
        if (needDrawCount == 0) {
            // Without a data structure, 250 positions are laid out, which is five full days of the
            // default 50 points.
            needDrawCount = 250;
        }
        int daysCount = FiveDayFenshiConstant.DAY_COUNT;
        if (units <= 0 || units > daysCount) {
            units = daysCount;
        }
        if (mAxisPosList != null && mAxisPosList.size() == needDrawCount) {
            Logger.tag("AM_CURVE").d(LOG_TAG + "_horiPoints == mAxisPosList.size==" + needDrawCount);
            return;
        }
        // The draw count is saved under the current zoom index even when the axis list is null.
        rootUnit.saveDrawCount(mZoomIndex, needDrawCount);
        int unitWidth = width / daysCount;
        int pointWidth = unitWidth / horiPoints;
        int startUnit = daysCount - units;
        int offset = pointWidth / 3;
        // Integer division sets the slot and point widths, e.g. width 1080 gives unitWidth 216 and
        // pointWidth 4, and an offset of 1 shifts each day's first point.
        int dayIndex = (int) ((startUnit * 1d / daysCount * width) + offset);   // 当天起始X坐标
        float currentX = dayIndex;
        float[] baseSeries = new float[needDrawCount];
        // Leftover pixels per day minus 3: 216 - 4*50 - 3 = 13 in the example; with width 1000 it
        // is -3, and then no extra pixels are added.
        final int endSpacing = unitWidth - pointWidth * horiPoints - 3; // 每天数据后空余部分

        for (int i = 0; i < needDrawCount; i++) {
            int dayOffset = i % horiPoints;      // 当天内的点序号

            // With endSpacing 13, the points with dayOffset 38 to 49 each add one pixel, so a
            // day's last point sits 12 pixels further right.
            if (horiPoints - dayOffset < endSpacing) {
                currentX++;         // 将剩余像素分摊到每天末尾的点
            }

            // Each day restarts from its slot's left edge plus offset, dropping any extra pixels,
            // and its first point sits one pointWidth in.
            if (dayOffset == 0) {
                dayIndex = (int) ((startUnit * 1f / daysCount * width) + offset);
                currentX = dayIndex + pointWidth;
                baseSeries[i] = currentX;
                currentX += pointWidth;
                startUnit++;
            } else {
                baseSeries[i] = currentX;
                currentX += pointWidth;
            }
        }
        Logger.tag("AM_CURVE").d(LOG_TAG + " calculateAxisPos(), fenshi: horiPoints="
                + needDrawCount + ", mWidth=" + width);
        if (mAxisPosList != null) {
            mAxisPosList.clear();
            mAxisPosList.add(baseSeries);
        }
    }

    @Override
    public void setCurrentPos(float cursorX, float cursorY) {
        CurveUnit rootUnit = getRootView();
        int mZoomIndex = rootUnit.getPageZoomIndex();
        List<float[]> mAxisPosList = rootUnit.getAxisPosList();
        if (dataSource != null && mAxisPosList != null) {
            if (mZoomIndex >= 0 && mZoomIndex < mAxisPosList.size()) {
                int maxUnit = 250;
                if (getDataBase() != null && getDataBase().getStuffCurveStruct() != null) {
                    // With data present, the index range is points per unit times five.
                    maxUnit = CurveUtilTool.getPointsPerUnit(getDataBase().getStuffCurveStruct()) * 5;
                }
                int newPos = calcDataIndex(cursorX, left, width, maxUnit);
                int dataCount = 0;
                CurveDataBase database = getDataBase();
                if (database != null) {
                    dataCount = database.getDataCount();
                    // The index is clamped to the last data item; a -1 from calcDataIndex passes
                    // through unchanged.
                    if (dataCount > 0 && newPos >= dataCount) {
                        newPos = dataCount - 1;
                    }
                }
                rootUnit.updatePosInfo(newPos);
                Logger.tag("AM_CURVE").d(LOG_TAG + "_setCurrentPos(): current pos=" + newPos
                        + ", currentX=" + cursorX + ", currentY=" + cursorY + ", current data count="
                        + dataCount);
            } else {
                Logger.tag("AM_CURVE").e(LOG_TAG + "_setCurrentPos(): error: mZoomIndex="
                        + mZoomIndex + ", mAxisPosList size=" + mAxisPosList.size());
            }
        }
        if (rootUnit.getRootView() != null) {
            rootUnit.getRootView().setCursorPosition(cursorX, cursorY);
        }
    }

    /**
     * 根据游标的X轴坐标计算其对应当前数据中第几个数
     *
     * @param currentX 游标当前X轴坐标
     * @param left 网格左侧起始坐标
     * @param width 网格宽度
     * @param calcNum 当前需要计算的总点数
     */
    private int calcDataIndex(float currentX, int left, int width, int calcNum) {
        // 计算数据索引
        if (currentX < 0 || left < 0 || left > currentX || width <= 0 || calcNum <= 0) {
            // Invalid input, including a cursor left of the grid, yields -1.
            return -1;
        }
        final int DEFAULT_DIV_MAX = 1000;
        // Scaling by 1000 keeps fractional precision in integer math, e.g. cursor 500, left 20 and
        // width 960 give 500, and with calcNum 250 that gives index 125.
        int position = (int) (((currentX - left) * DEFAULT_DIV_MAX) / width);
        position = (position * calcNum) / DEFAULT_DIV_MAX;
        
        CurveDataBase database = getDataBase();
        if (database != null && database.getStuffCurveStruct() != null) {
            int mPerDataPoints = CurveUtilTool.getPointsPerUnit(database.getStuffCurveStruct());
            int mPeriodCount = CurveUtilTool.getPeriodCount(database.getStuffCurveStruct());
            int maxPosition = mPerDataPoints * mPeriodCount;
            // Leading day slots without data are subtracted, e.g. 3 periods of 50 points turn 125
            // into 25, and the result is then kept within 0 to 150.
            position = position - (5 - mPeriodCount) * mPerDataPoints;
            if (position < 0) {
                position = 0;
            }
            if (position > maxPosition) {
                position = maxPosition;
            }
        }
        if (getRootView() != null && getRootView().getAxisPosList() != null
                && getRootView().getAxisPosList().size() > 0) {
            int xAixLength = getRootView().getAxisPosList().get(0).length;
            if (xAixLength > 0 && position >= xAixLength) {
                position = xAixLength - 1;
            }
        }

        return position;
    }

    @Override
    public float getAdjustedX(float cursorX, float[] axisPos, int curPosition) {
        float adjustedX = super.getAdjustedX(cursorX, axisPos, curPosition);
        CurveDataBase database = getDataBase();
        if (database.getStuffCurveStruct() != null) {
            if (curPosition < axisPos.length) {
                final int horiPoints = CurveUtilTool.getPointsPerUnit(database.getStuffCurveStruct());
                float nearestAxisX = axisPos[curPosition];
                // At a day's first point, a cursor within one bar width to the left of that point
                // is pulled back to half a bar left of it, or to 1 pixel left when half a bar is
                // under 1, e.g. bar width 6 gives nearestAxisX - 3.
                if (curPosition % horiPoints == 0) {    // 正好为天与天分界点
                    float barWidth = getBarWidth();
                    if (adjustedX >= nearestAxisX - barWidth && adjustedX <= nearestAxisX) {
                        adjustedX = nearestAxisX - (!(barWidth / 2 >= 1) ? 1 : barWidth / 2);
                    }
                }
            }
        }

        return adjustedX;
    }
    
}
