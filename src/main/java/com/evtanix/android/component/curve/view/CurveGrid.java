/*
 * Draws the background grid of a chart area: border lines chosen by borderFlags, evenly spaced row
 * lines with an optional stronger middle closing line, and column lines that are either evenly
 * spaced or sized by a CurveGridModel. drawGrid sets the paint color and hands off to drawLines,
 * which picks the uniform or the model path. Both paths shrink the view's width and height by the
 * layout margins, then draw rows, then columns, then the outline of the top and bottom margin
 * strips when drawSpace is set. All drawing shares the inherited paint and one reusable Path, so
 * each step sets its own stroke width, color and path effect before it draws.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.evtanix.android.component.curve.data.CurveGridModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class CurveGrid extends CurveView {
    /**
     * Border bits combine with OR; BORDER_ALL is 1|2|4|8, so all four sides are drawn by default.
     */
    public static final int BORDER_ALL = 0xf; //四条边框线全画
    public static final int BORDER_LEFT = 1;  //左边框线
    public static final int BORDER_TOP = 2;  //上边框线
    public static final int BORDER_RIGHT = 4;  //右边框线
    public static final int BORDER_BOTTOM = 8;  //下边框线
    public static final int VERTICAL_DASH_GAP = 4;      //竖线实线间隔
    public static final int HORIZONTAL_DASH_GAP = 6;    //横线实线间隔
    /**
     * Dash pattern of 4 px drawn and 4 px skipped, used for dotted row and column lines.
     */
    public static final PathEffect GRID_DASH_EFFECT = new DashPathEffect(new float[]{4, 4, 4, 4}, 0);
    /**
     * Default pattern for the middle closing line, 6 px drawn and 6 px skipped, used when
     * shouPanLineDash is null.
     */
    public static final PathEffect SHOUPAN_DASH_EFFECT = new DashPathEffect(new float[]{6, 6, 6, 6}, 0);
    public int rowCount;  //网格行数
    public int columnCount;  //网格列数
    public boolean drawSpace; //是否绘制上下空白区域的边框
    public boolean drawShoupanLine;  //是否在中间画收盘线
    public int dividerColor;  //边框颜色
    public int dottedLineColor;  //网格线颜色
    /**
     * Bitmask of BORDER_* bits read by drawRows, drawColumns and drawModelColumns, and changed
     * through the setDraw*Edge methods and removeBorderFlags.
     */
    public int borderFlags = BORDER_ALL;

    /**
     * Set by setGridSize; zero rows or columns leave it true, but the draw methods return early
     * when counts are below one.
     */
    public boolean shouldDraw = true; // 行列数都不小于0时才绘制
    public boolean drawRowLineAsDot = true;
    public boolean drawColumnLineAsDot = true;  //竖向网格线是否是虚线
    public float gridLineWidth = 1.f;  //网格线粗细
    public float dottedLineWidth = 2.f; //收盘线的粗细
    public int shouPanLineColor = -1; // 收盘线的颜色（-1 时使用默认灰色）
    public float[] shouPanLineDash = null; // 收盘线的虚线配置

    public Path reusablePath;

    /**
     * When null, columns are spaced evenly by columnCount; otherwise their widths come from the
     * model.
     */
    public CurveGridModel gridModel;

    public CurveGrid(int row, int column, boolean drawShoupanLine) {
        // Assigned before setGridSize so that an odd positive row count can still turn the closing
        // line off; in the reverse order the constructor argument would win.
        this.drawShoupanLine = drawShoupanLine;
        setGridSize(row, column);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1);
    }

    /**
     * Returns the one shared Path with its old segments cleared; each caller must draw it before
     * the next call, because that call resets the same object.
     */
    public final Path obtainPath() {
        if (reusablePath == null) {
            reusablePath = new Path();
        } else {
            reusablePath.reset();
        }
        return reusablePath;
    }

    public void drawGrid(int topOfCanvas, int leftOfCanvas, Canvas canvas, int color, boolean shouldDrawRow) {
        if (!shouldDraw) {
            return;
        }
        // drawRows reads this color as the one to restore when it finishes its own lines.
        paint.setColor(color);
        drawLines(canvas, shouldDrawRow);
    }

    public final void drawLines(Canvas canvas, boolean shouldDrawRow) {
        if (gridModel == null) {
            drawUniformGrid(canvas, shouldDrawRow);
        } else {
            drawModelGrid(canvas, shouldDrawRow);
        }
    }

    public final void drawUniformGrid(Canvas canvas, boolean shouldDrawRow) {
        // With zero rows or columns nothing is drawn, which also keeps the later divisions by
        // rowCount and columnCount away from zero.
        if (rowCount <= 0 || columnCount <= 0) {
            return;
        }
        if (layoutParams == null) {
            return;
        }
        // Grid bounds are the view size minus the layout margins; right and bottom are
        // coordinates, passed into parameters named width and height.
        float left = layoutParams.leftMargin;
        float top = layoutParams.topMargin;
        float right = width - layoutParams.rightMargin;
        float bottom = height - layoutParams.bottomMargin;
        // Rows are drawn before columns, so vertical lines paint over horizontal ones where they
        // cross.
        drawRows(left, top, right, bottom, canvas, shouldDrawRow);
        drawColumns(left, top, right, bottom, canvas);
        if (drawSpace) {
            drawSpaceBorder(left, top, right, bottom, canvas);
        }
    }

    public final void setGridSize(int row, int column) {
        rowCount = row;
        columnCount = column;
        // The closing line goes on row index rowCount / 2, which is the exact middle only for an
        // even count: 4 rows put it at 2/4 of the height, 5 rows would put it at 2/5, so odd
        // counts turn it off. Nothing here turns it back on.
        if (rowCount > 0 && rowCount % 2 == 1) {
            drawShoupanLine = false;
        }
        // Only negative counts stop drawGrid; zero passes here and is rejected by the draw
        // methods.
        shouldDraw = !(row < 0 || column < 0);// 行或列小于0 不画
    }

    public final void drawModelColumns(float left, float top, float width, float height, Canvas canvas) {
        paint.setStrokeWidth(gridLineWidth);
        // In this variant border lines use dividerColor and are always solid; the inner lines
        // switch to dottedLineColor below.
        paint.setColor(dividerColor);
        paint.setPathEffect(null);
        if ((borderFlags & BORDER_LEFT) == BORDER_LEFT) {  //左边线
            // Offset 1 px inward so the stroke stays inside the bounds.
            canvas.drawLine(left + 1, top, left + 1, height, paint);
        }

        if ((borderFlags & BORDER_RIGHT) == BORDER_RIGHT) {  //右边线
            canvas.drawLine(width - 1, top, width - 1, height, paint);
        }
        // Each entry is one column's share of getTotalWidth; lines go only between columns, so n
        // entries give n - 1 lines.
        int[] noDrawRows = gridModel.getColumnAllocationPer();
        int shoupanIndex = gridModel.getSignColumn();
        int rows = noDrawRows.length;
        // Pixels per model unit: left 0, right 400, total width 4 and shares {2, 1, 1} give 100,
        // so lines fall at x = 200 and 300.
        float dlegTop = (width - left) / (float) gridModel.getTotalWidth();
        float x = left;
        paint.setColor(dottedLineColor);
        for (int i = 0; i < rows - 1; ++i) {
            x += dlegTop * noDrawRows[i];
            // The line whose index equals getSignColumn is always solid, even when column lines
            // are dotted.
            if (drawColumnLineAsDot && (i != shoupanIndex)) {
                paint.setPathEffect(GRID_DASH_EFFECT);
            } else {
                paint.setPathEffect(null);
            }
            Path path = obtainPath();
            path.moveTo(x, top);
            path.lineTo(x, height);
            canvas.drawPath(path, paint);

        }
    }


    public final void drawModelGrid(Canvas canvas, boolean shouldDrawRow) {
        // Columns come from the model, so only rowCount is checked; it must be positive because
        // drawRows divides by it.
        if (gridModel == null || rowCount <= 0 || layoutParams == null) {
            return;
        }
        float left = layoutParams.leftMargin;
        float top = layoutParams.topMargin;
        float right = width - layoutParams.rightMargin;
        float bottom = height - layoutParams.bottomMargin;
        drawRows(left, top, right, bottom, canvas, shouldDrawRow);
        drawModelColumns(left, top, right, bottom, canvas);
        if (drawSpace) {
            drawSpaceBorder(left, top, right, bottom, canvas);
        }
    }

    public final void drawRows(float left, float top, float width, float height, Canvas canvas, boolean shouldDrawRow) {
        // The incoming color is saved here and restored at the end, so the caller's paint color
        // survives the row drawing.
        int oldColor = paint.getColor();
        paint.setPathEffect(null);
        paint.setStrokeWidth(gridLineWidth);
        paint.setColor(dottedLineColor);
        // With margin outlines on, the top and bottom borders take dividerColor to match them;
        // inner rows reset to dottedLineColor in the loop.
        if (drawSpace) {
            paint.setColor(dividerColor);
        }
        if ((borderFlags & BORDER_TOP) == BORDER_TOP) {  //上边线
            canvas.drawLine(left, top + 1, width, top + 1, paint);
        }

        if ((borderFlags & BORDER_BOTTOM) == BORDER_BOTTOM) {  //下边线
            canvas.drawLine(left, height - 1, width, height - 1, paint);
        }
        // Row spacing example: top 0, bottom 400 and 4 rows give 100, so inner lines sit at y =
        // 100, 200 and 300.
        float dleft = (height - top) / rowCount;
        // When false, only the top and bottom borders are drawn.
        if (shouldDrawRow) {
            for (int i = 1; i <= rowCount - 1; ++i) {
                float y = i * dleft + top;
                // With 4 rows, i = 2 is the closing line, at y = 200 in the example above.
                if (drawShoupanLine && i == rowCount / 2) {
                    // 中间一行画收盘线
                    paint.setStrokeWidth(dottedLineWidth);
                    if (shouPanLineDash != null) {
                        paint.setPathEffect(new DashPathEffect(shouPanLineDash, 0));
                    } else {
                        paint.setPathEffect(SHOUPAN_DASH_EFFECT);
                    }
                    if (shouPanLineColor != -1) {
                        paint.setColor(shouPanLineColor);
                    } else {
                        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_999999));
                    }
                } else {
                    // Width, effect and color are reset for every ordinary row, because a closing
                    // line drawn just before may have changed all three.
                    paint.setStrokeWidth(gridLineWidth);
                    paint.setPathEffect(null);
                    paint.setColor(dottedLineColor);
                    if (drawRowLineAsDot) {
                        paint.setPathEffect(GRID_DASH_EFFECT);
                    } else {
                        paint.setPathEffect(null);
                    }
                }
                Path path = obtainPath();
                path.moveTo(left, y);
                path.lineTo(width, y);
                canvas.drawPath(path, paint);
            }
        }
        paint.setColor(oldColor);
    }

    /**
     * Outlines the top and bottom margin strips. Each strip gets its left and right sides plus its
     * outer edge at y = 0 or height, and stays open toward the grid.
     */
    public final void drawSpaceBorder(float left, float top, float width, float height, Canvas canvas) {
        paint.setColor(dividerColor);
        paint.setStrokeWidth(gridLineWidth);
        paint.setPathEffect(null);
        // Here top and height are the grid edges passed in, while y = 0 and this.height are the
        // view's own top and bottom, so each strip covers one layout margin.
        Path path = obtainPath();
        path.moveTo(left, top);
        path.lineTo(left, 0);
        path.lineTo(width, 0);
        path.lineTo(width, top);
        canvas.drawPath(path, paint);
        // Reset because the same Path is reused for the bottom strip; without it the top strip
        // would be stroked again.
        path.reset();

        path.moveTo(left, height);
        path.lineTo(left, this.height);
        path.lineTo(width, this.height);
        path.lineTo(width, height);
        canvas.drawPath(path, paint);
    }

    /**
     * Column spacing is (width - left) / columnCount, offset by left: left 0, width 300 and 3 columns give
     * lines at x = 100 and 200.
     */
    public final void drawColumns(float left, float top, float width, float height, Canvas canvas) {
        paint.setStrokeWidth(gridLineWidth);
        paint.setPathEffect(null);
        paint.setColor(dottedLineColor);
        // In the uniform variant the borders use dottedLineColor rather than dividerColor.
        if ((borderFlags & BORDER_LEFT) == BORDER_LEFT) {  //左边线
            canvas.drawLine(left + 1, top, left + 1, height, paint);
        }

        if ((borderFlags & BORDER_RIGHT) == BORDER_RIGHT) {  //右边线
            canvas.drawLine(width - 1, top, width - 1, height, paint);
        }
        // columnCount is positive here, because drawUniformGrid returns before calling this
        // otherwise.
        float dleft = (width - left) / columnCount;
        paint.setColor(dottedLineColor);
        for (int i = 1; i <= columnCount - 1; ++i) {
            float x = i * dleft + left;
            if (drawColumnLineAsDot) {
                paint.setPathEffect(GRID_DASH_EFFECT);
            } else {
                paint.setPathEffect(null);
            }
            Path path = obtainPath();
            path.moveTo(x, top);
            path.lineTo(x, height);
            canvas.drawPath(path, paint);

        }
    }

    public void setDrawHorizontalEdge(boolean isDrawHorizontalEdge) {
        if (isDrawHorizontalEdge) {
            // Sets or clears the left and right bits together, leaving top and bottom as they
            // were.
            borderFlags = borderFlags | BORDER_RIGHT | BORDER_LEFT;
        } else {
            borderFlags = borderFlags & (~BORDER_RIGHT) & (~BORDER_LEFT);
        }
    }

    public void setDrawRightEdge(boolean isDrawRightEdge) {
        if (isDrawRightEdge) {
            borderFlags = borderFlags | BORDER_RIGHT;
        } else {
            borderFlags = borderFlags & (~BORDER_RIGHT);
        }
    }

    public void setDrawSpace(boolean isDrawSpace) {
        drawSpace = isDrawSpace;
    }

    public void setDrawVerticalEdge(boolean isDrawVerticalEdge) {
        if (isDrawVerticalEdge) {
            // Sets or clears the top and bottom bits together.
            borderFlags = borderFlags | BORDER_BOTTOM | BORDER_TOP;
        } else {
            borderFlags = borderFlags & (~BORDER_BOTTOM) & (~BORDER_TOP);
        }
    }

    public void setShouldDrawColumnLineAsDot(boolean mShouldDrawColumnLineAsDot) {
        drawColumnLineAsDot = mShouldDrawColumnLineAsDot;
    }

    public void setShouldDrawRowLineAsDot(boolean mShouldDrawRowLineAsDot) {
        drawRowLineAsDot = mShouldDrawRowLineAsDot;
    }

    public void setDrawSolidLine(boolean drawSolidLine) {
        // true turns dashes off for both rows and columns; false turns them back on for both.
        if (drawSolidLine) {
            drawRowLineAsDot = false;
            drawColumnLineAsDot = false;
        } else {
            drawRowLineAsDot = true;
            drawColumnLineAsDot = true;
        }
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setGridModel(CurveGridModel gridModel) {
        this.gridModel = gridModel;
    }

    public void setShouPanLineDash(float[] shouPanLineDash) {
        this.shouPanLineDash = shouPanLineDash;
    }

    public void setDottedLineWidth(float dottedLineWidth) {
        this.dottedLineWidth = dottedLineWidth;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDottedLineColor(int dottedLineColor) {
        this.dottedLineColor = dottedLineColor;
    }

    public void removeBorderFlags(int flags) {
        // Clears the given bits and any bits above the four border bits: 0xf with BORDER_LEFT |
        // BORDER_RIGHT (5) removed leaves 0xa, top and bottom.
        borderFlags = (~flags) & BORDER_ALL & borderFlags;
    }

    public void setShouPanLineColor(int shouPanLineColor) {
        this.shouPanLineColor = shouPanLineColor;
    }
}
