/*
 * Draws one chart panel and moves its data windows with gestures. drawChart paints the background,
 * the grid, every layer through RootContainer, the scale texts and, last, the crossline, so the
 * crossline stays on top. Zoom and drag calls change each layer's window through its own
 * zoomWindow or moveWindow. After that, syncCrossLineWindow copies the first windowed layer's
 * start and count into the crossline. The layers, the crossline and the bottom texts all share
 * that first layer's point count.
 */
package com.jalvirex.quotation_chart.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CrossLine;
import com.jalvirex.quotation_chart.viewbeans.ViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart panel: a grid with left, right and bottom scale texts, the layers added to it (lines,
 * candles, bars) drawn in the shown value range, and a crossline on top. Zoom and drag gestures
 * are applied to every layer's window together.
 */
public class QuotationChartView extends View {

    /** Root of the layers; holds the panel's show type and draws the children in order. */
    private static class RootContainer extends ViewContainer {
        final List<ViewContainer> children = new ArrayList<>();

        @Override
        public void draw(Canvas canvas) {
            // Children draw in the order they were added, so later layers paint over earlier ones.
            // Each child gets the root's area size before drawing.
            for (ViewContainer child : children) {
                if (child == null) continue;
                child.setCoordinateWidth(coordinateWidth);
                child.setCoordinateHeight(coordinateHeight);
                // Layers that do not compute their own extremum take the panel's range from
                // setYMax/setYMin, so they share one value scale.
                if (!child.isCalculateDataExtremum()) {
                    child.setYMax(YMax);
                    child.setYMin(YMin);
                }
                child.draw(canvas);
            }
        }
    }

    private static final int LATITUDE_NUMS = 4;
    private static final int LONGITUDE_NUMS = 4;

    private final RootContainer root = new RootContainer();
    private final CrossLine crossLine = new CrossLine();
    private final Paint gridPaint = new Paint();
    private final Paint centerLinePaint = new Paint();
    private final Paint textPaint = new Paint();
    private int backgroundColor = Color.WHITE;
    private boolean coordinateLineShowAll = true;
    private boolean showCoordinates = true;
    private boolean centerLineStyled = false;
    private String[] leftScaleTexts;
    private String[] rightScaleTexts;
    private String[] bottomScaleTexts;
    private Float[] bottomScalePositions;
    private int marginBottomPx = 0;
    private int totalHeight = 0;
    private boolean landScape = false;
    private int stockType = -1;
    private boolean isDoubleBuffer = false;
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    private float moveRest = 0f;

    public QuotationChartView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Colours come as "#rrggbb" text; an empty or bad one keeps the default. showAll draws every
     * grid line, otherwise only the frame.
     */
    public QuotationChartView(Context context, String backgroundColor, String coordinateLineColor,
                              boolean coordinateLineShowAll) {
        super(context);
        init(context);
        // Runs after init, so a colour that is empty or that Color.parseColor rejects keeps the
        // default set there.
        this.backgroundColor = parseColor(backgroundColor, this.backgroundColor);
        gridPaint.setColor(parseColor(coordinateLineColor, gridPaint.getColor()));
        this.coordinateLineShowAll = coordinateLineShowAll;
    }

    private static int parseColor(String text, int fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on text it cannot read; that case
            // falls back instead of failing construction.
            return Color.parseColor(text.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(Color.parseColor("#e5e5e5"));
        // The centre line starts as a copy of the grid paint, so it looks like any grid line until
        // setCoordinatesLatitudeCenterLineStyle restyles it.
        centerLinePaint.set(gridPaint);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        // The bottom margin is 14 dp, converted to pixels, and holds the bottom scale texts below
        // the chart area.
        marginBottomPx = (int) (14 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDoubleBuffer && getWidth() > 0 && getHeight() > 0) {
            // The buffer is rebuilt only when the view size changes. Otherwise the same bitmap is
            // reused every frame.
            if (bufferBitmap == null || bufferBitmap.getWidth() != getWidth() || bufferBitmap.getHeight() != getHeight()) {
                destoryBufferPaintCanvas();
                bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(bufferBitmap);
            }
            // Clears the previous frame so nothing is left where this frame draws nothing.
            bufferBitmap.eraseColor(Color.TRANSPARENT);
            drawChart(bufferCanvas);
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        } else {
            drawChart(canvas);
        }
    }

    /** Height of the area the layers draw in (the bottom margin holds the time scale). */
    private float chartHeight() {
        return Math.max(0, getHeight() - marginBottomPx);
    }

    private void drawChart(Canvas canvas) {
        float width = getWidth();
        float height = chartHeight();
        canvas.drawColor(backgroundColor);
        // The background is still painted when the view has no drawable area, but nothing else is.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (showCoordinates) {
            drawCoordinates(canvas, width, height);
        }
        root.setCoordinateWidth(width);
        root.setCoordinateHeight(height);
        root.draw(canvas);
        drawScaleTexts(canvas, width, height);
        crossLine.setCoordinateWidth(width);
        crossLine.setCoordinateHeight(height);
        // The crossline gets the root's range, so its value labels match layers that use the panel
        // range.
        crossLine.setYMax(root.getYMax());
        crossLine.setYMin(root.getYMin());
        crossLine.draw(canvas);
    }

    private void drawCoordinates(Canvas canvas, float width, float height) {
        // The half-pixel inset keeps the one-pixel frame inside the view's edges.
        canvas.drawRect(0.5f, 0.5f, width - 0.5f, height - 0.5f, gridPaint);
        if (!coordinateLineShowAll) {
            return;
        }
        for (int i = 1; i < LATITUDE_NUMS; i++) {
            // With four rows and height 200, lines fall at y 50, 100 and 150. Only i = 2 (y 100)
            // satisfies i * 2 == LATITUDE_NUMS and may use the centre-line paint.
            float y = height * i / LATITUDE_NUMS;
            canvas.drawLine(0, y, width, y, centerLineStyled && i * 2 == LATITUDE_NUMS ? centerLinePaint : gridPaint);
        }
        for (int i = 1; i < LONGITUDE_NUMS; i++) {
            float x = width * i / LONGITUDE_NUMS;
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
    }

    private void drawScaleTexts(Canvas canvas, float width, float height) {
        float textHeight = textPaint.getTextSize();
        drawSideTexts(canvas, leftScaleTexts, height, textHeight, 4f, false);
        drawSideTexts(canvas, rightScaleTexts, height, textHeight, width - 4f, true);
        if (bottomScaleTexts != null && bottomScaleTexts.length > 0) {
            // Bottom texts with positions are placed by the point count of the first windowed
            // layer, or by the crossline's count if no layer has a window.
            int nums = firstSeriesCount();
            for (int i = 0; i < bottomScaleTexts.length; i++) {
                String text = bottomScaleTexts[i];
                if (text == null) continue;
                float textWidth = textPaint.measureText(text);
                float x;
                if (bottomScalePositions != null && i < bottomScalePositions.length && bottomScalePositions[i] != null
                        && nums > 0) {
                    // Centres the text on point p. For example, width 400 and 40 points give 10 px
                    // per point, so p = 9 centres at x 95.
                    x = (bottomScalePositions[i] + 0.5f) * width / nums - textWidth / 2f;
                } else if (bottomScaleTexts.length > 1) {
                    // Without positions, texts spread evenly: the first starts at the left edge
                    // and the last ends at the right edge.
                    x = (width - textWidth) * i / (bottomScaleTexts.length - 1);
                } else {
                    x = (width - textWidth) / 2f;
                }
                // Keeps each text fully inside the panel's width.
                x = Math.max(0, Math.min(x, width - textWidth));
                // The baseline is one text height below the chart area, inside the bottom margin.
                canvas.drawText(text, x, height + textHeight, textPaint);
            }
        }
    }

    /** Texts from top to bottom, spread over the height (first at the top, last at the bottom). */
    private void drawSideTexts(Canvas canvas, String[] texts, float height, float textHeight, float x, boolean alignRight) {
        if (texts == null || texts.length == 0) {
            return;
        }
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (text == null) continue;
            // One text is centred vertically. Several texts are spaced evenly from the top edge to
            // the bottom edge.
            float y = texts.length > 1 ? height * i / (texts.length - 1) : height / 2f;
            // Shifts each text down a third of its height and keeps it within bounds. For example,
            // with height 300, three texts and text height 30, raw y 0, 150, 300 become 30, 160,
            // 298.
            y = Math.max(textHeight, Math.min(y + textHeight / 3f, height - 2));
            float tx = alignRight ? x - textPaint.measureText(text) : x;
            canvas.drawText(text, tx, y, textPaint);
        }
    }

    private int firstSeriesCount() {
        // The first non-null layer with a window sets the count for the bottom texts and for pinch
        // and drag.
        for (ViewContainer child : root.children) {
            if (child != null && child.getWindowCount() > 0) {
                return child.getWindowCount();
            }
        }
        return crossLine.getShowNums();
    }

    // --- layers ---

    public void addChildren(ViewContainer child) {
        // Null and an already-added layer are ignored, so a layer cannot be drawn twice.
        if (child != null && !root.children.contains(child)) {
            root.children.add(child);
        }
    }

    public void removeAllChildren() {
        root.children.clear();
    }

    /** Turns the grid on (it is on unless the panel was built without it). */
    public void addCoordinates() {
        showCoordinates = true;
    }

    public ViewContainer getViewContainer() {
        return root;
    }

    public void setChartShowType(int chartShowType) {
        root.setChartShowType(chartShowType);
    }

    public void setYMax(float yMax) {
        root.setYMax(yMax);
    }

    public void setYMin(float yMin) {
        root.setYMin(yMin);
    }

    public void setLeftScaleTextArray(String[] texts) {
        leftScaleTexts = texts;
    }

    public void setRightScaleTextArray(String[] texts) {
        rightScaleTexts = texts;
    }

    /** Bottom texts at the given point positions (offsets from the first shown point). */
    public void setBottomScaleTextArray(String[] texts, Float[] positions) {
        bottomScaleTexts = texts;
        bottomScalePositions = positions;
    }

    public void setMarginBottomPx(int marginBottomPx) {
        this.marginBottomPx = Math.max(0, marginBottomPx);
    }

    /** Height of the whole chart this panel belongs to. */
    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /** Landscape screens get slightly larger scale texts. */
    public void setLandScape(boolean landScape) {
        if (this.landScape != landScape) {
            // Scales only when the mode changes, so repeated calls do not compound. Multiplying by
            // 1.2 and then dividing by 1.2 gives back the earlier size.
            textPaint.setTextSize(textPaint.getTextSize() * (landScape ? 1.2f : 1f / 1.2f));
        }
        this.landScape = landScape;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
        crossLine.setStockType(stockType);
    }

    /** Draws the middle horizontal grid line dashed in the given colour. */
    public void setCoordinatesLatitudeCenterLineStyle(int color, int dashWidth) {
        // Re-copies the grid paint first, so the centre line keeps the grid's stroke. A dashWidth
        // of zero or less leaves it solid in the new colour.
        centerLinePaint.set(gridPaint);
        centerLinePaint.setColor(color);
        if (dashWidth > 0) {
            centerLinePaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth}, 0));
        }
        centerLineStyled = true;
    }

    public void setIsDoubleBuffer(boolean isDoubleBuffer) {
        this.isDoubleBuffer = isDoubleBuffer;
        // Turning buffering off frees the bitmap at once. Turning it on makes the next onDraw
        // create one.
        if (!isDoubleBuffer) {
            destoryBufferPaintCanvas();
        }
    }

    /** Frees the off-screen bitmap of double buffering. */
    public void destoryBufferPaintCanvas() {
        // A recycled bitmap is not recycled again. Clearing both references makes onDraw build a
        // fresh pair when buffering is used.
        if (bufferBitmap != null && !bufferBitmap.isRecycled()) {
            bufferBitmap.recycle();
        }
        bufferBitmap = null;
        bufferCanvas = null;
    }

    // --- crossline ---

    /** Which crossline parts are drawn: vertical line, horizontal line, value and time labels. */
    public void setCrossLineStyle(boolean showVertical, boolean showHorizontal, boolean showText) {
        crossLine.setStyle(showVertical, showHorizontal, showText);
    }

    public void setCrossLineCandleData(List<CandleLine.CandleLineBean> data) {
        crossLine.setCandleData(data);
    }

    public void setCrossLinePointData(List<String> data) {
        crossLine.setPointData(data);
    }

    public void setCrossLineTimeData(List<String> data) {
        crossLine.setTimeData(data);
    }

    public void setCrossLineShowNums(int showNums) {
        crossLine.setShowNums(showNums);
    }

    /** First data index the crossline's positions count from. */
    public void setDrawIndex(int drawIndex) {
        crossLine.setDrawIndex(drawIndex);
    }

    public void setCrossLineCallBack(CrossLine.CrossLineCallBack callBack) {
        crossLine.setCrossLineCallBack(callBack);
    }

    public boolean isCrosslineShowing() {
        return crossLine.isShow();
    }

    /** Hides the crossline. */
    public void setCrosslineShowing() {
        crossLine.hide();
        invalidate();
    }

    /** Old-style touch path: a move shows the crossline at the finger, up or cancel hides it. */
    public void crossLineMove(MotionEvent event) {
        if (event == null) {
            return;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            crossLine.hide();
        } else {
            // Updates the crossline's start and count before placing it, so the x position maps to
            // the currently shown point.
            syncCrossLineWindow();
            crossLine.showAt(event.getX());
        }
        invalidate();
    }

    /** Keeps the crossline's first index in step with the layers after a zoom or drag. */
    private void syncCrossLineWindow() {
        for (ViewContainer child : root.children) {
            // Only the first windowed layer is copied. If no layer has a window, the crossline
            // keeps what its setters gave it.
            if (child != null && child.getWindowCount() > 0) {
                crossLine.setDrawIndex(child.getWindowStart());
                crossLine.setShowNums(child.getWindowCount());
                return;
            }
        }
    }

    // --- gestures ---

    public void onLongPress(MotionEvent e) {
        syncCrossLineWindow();
        crossLine.showAt(e.getX());
        invalidate();
    }

    public void onMoveAfterLongPress(MotionEvent e) {
        crossLine.showAt(e.getX());
        invalidate();
    }

    public void onUpOrCancel() {
        // Drops the leftover drag distance, so the next drag starts from zero.
        moveRest = 0f;
        crossLine.hide();
        invalidate();
    }

    /** Pinch: the shown point count follows the span change. */
    public void onZoom(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        int nums = firstSeriesCount();
        if (nums <= 0 || factor <= 0) {
            return;
        }
        // Spreading the fingers gives a factor above 1 and shows fewer points. For example, 60
        // points at factor 1.2 give 50, so onZoom(10) zooms in by 10.
        int newNums = Math.round(nums / factor);
        if (newNums != nums) {
            onZoom(nums - newNums);
        }
    }

    /**
     * Shows count fewer (count > 0) or more (count < 0) points in every layer. Returns the new
     * number of points of the first layer.
     */
    public int onZoom(int count) {
        int result = -1;
        // Works on a copy of the children, so changes to the list during the loop do not disturb
        // it. Layers without a window are skipped.
        for (ViewContainer child : new ArrayList<>(root.children)) {
            if (child == null || child.getWindowCount() <= 0) continue;
            int n = child.zoomWindow(count);
            // The result stays -1 when no layer has a window.
            if (result < 0) result = n;
        }
        syncCrossLineWindow();
        invalidate();
        return result;
    }

    /** Drag: distanceX > 0 (finger to the left) shows newer points. */
    public void onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int nums = firstSeriesCount();
        if (nums <= 0 || getWidth() <= 0) {
            return;
        }
        // The point width follows the first layer's count. For example, width 400 and 40 points
        // give 10 px per point.
        float pointWidth = (float) getWidth() / nums;
        moveRest += distanceX;
        // Distances smaller than a point build up in moveRest. For example, a rest of 25 px moves
        // 2 points and keeps 5 px. The cast truncates toward zero, so -25 px moves -2 points and
        // keeps -5 px.
        int offset = (int) (moveRest / pointWidth);
        if (offset != 0) {
            moveRest -= offset * pointWidth;
            onMove(offset);
        }
    }

    /** Shifts every layer's window by indexOffset points. */
    public void onMove(int indexOffset) {
        for (ViewContainer child : new ArrayList<>(root.children)) {
            if (child == null || child.getWindowCount() <= 0) continue;
            // Each layer clamps the shift within its own data, so layers with different sizes may
            // stop at different ends.
            child.moveWindow(indexOffset);
        }
        syncCrossLineWindow();
        // The redraw after syncing shows the layers and the crossline at their new window.
        invalidate();
    }
}
