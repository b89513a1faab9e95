/*
 * Paints a zone-selection overlay onto a curve canvas. It draws a vertical line at each edge, a
 * drag icon on each edge, a shaded area between them and a close icon, and records where the close
 * icon went for hit tests. drawZoneStat is the entry point: it stores the edge positions and
 * isEndIndexLast, resets the line paint, then draws. Nothing is drawn while startX is not
 * positive, and hitTestClose returns false then. dragStatus picks dark or light colors and icons
 * for the dragged edge, and status 4 skips the lines and edge icons and darkens the area.
 */
package com.evtanix.android.component.curve.zonestat.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class ZoneStatDrawView extends CurveView {

    //0：无操作，1：拖动圈选左边，2：拖动圈选右边，4：拖动圈选左右两边
    public int dragStatus = 0;

    /**
     * Lines run from layoutParams.horizontalSpacing down to height minus verticalSpacing. The area
     * is filled after the lines and edge icons, so it is painted over them, and its bottom is
     * horizontalSpacing plus height.
     */
    public void drawContent(Canvas canvas) {
        if (startX > 0) {
            drawLeftLine(startX, layoutParams.horizontalSpacing, startX, height - layoutParams.verticalSpacing, canvas);
            drawRightLine(endX, layoutParams.horizontalSpacing, endX, height - layoutParams.verticalSpacing, canvas);
            drawEdgeIcons(canvas);
            fillArea(startX, layoutParams.horizontalSpacing, endX, layoutParams.horizontalSpacing + height, canvas);
            // With isEndIndexLast false, the close icon sits just inside the left edge. Otherwise
            // it sits outside, with its right side ICON_MARGIN to the left of startX.
            if (!isEndIndexLast) {
                drawCloseIcon(startX + ICON_MARGIN, layoutParams.horizontalSpacing + ICON_MARGIN, canvas);
            } else {
                drawCloseIcon(startX - getIconWidthById(R.drawable.icon_zone_stat_close) - ICON_MARGIN, layoutParams.horizontalSpacing + ICON_MARGIN, canvas);
            }
        }
    }

    public final void fillArea(float left, float top, float right, float bottom, Canvas canvas) {
        // The dark fill is used only for status 4; every other status gets the light fill.
        if (dragStatus == 4) {
            Paint paint = new Paint();
            paint.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_area_dark_color));
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            Paint paint = new Paint();
            paint.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_area_light_color));
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }


    /**
     * Decodes the resource bitmap on each call only to read its width; getIconWidthById does the
     * same.
     */
    public final int getIconWidth(int resId) {

        return BitmapFactory.decodeResource(Utils.e().getResources(), resId).getWidth();
    }

    public final int getIconWidthById(int resId) {
        int width = BitmapFactory.decodeResource(Utils.e().getResources(), resId).getWidth();
        return width;
    }

    public final Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(Utils.e().getResources(), resId);
    }

    public final int getCloseIconHeight() {
        int height = BitmapFactory.decodeResource(Utils.e().getResources(), R.drawable.icon_zone_stat_close).getHeight();
        return height;
    }

    /**
     * Canvas from the latest drawZoneStat call.
     */
    public Canvas currentCanvas;

    public void drawZoneStat(Canvas canvas, float StartX, float EndX, boolean isEndIndexLast) {
        startX = StartX;
        endX = EndX;
        initLinePaint();
        currentCanvas = canvas;
        this.isEndIndexLast = isEndIndexLast;
        drawContent(canvas);
    }

    /**
     * Both start at -1, so drawContent draws nothing until drawZoneStat supplies a positive
     * startX.
     */
    public float startX = -1;  // 圈选框的左右边界像素值记录
    public float endX = -1;

    public static final float LINE_STROKE_WIDTH = 3f;
    public static final float ICON_MARGIN = 8f;//icon的补齐边距
    public static final float HIT_MARGIN = 8f;//点击补齐边距
    public static final float ARROW_MARGIN = 8f;//左右指示箭头补齐边距

    /**
     * Shared by both edge lines and reset before each one is drawn.
     */
    public final Path path = new Path();
    public Paint paint2 = new Paint();


    /**
     * 初始化画笔属性
     */
    public final void initLinePaint() {
        // Runs at the start of every drawZoneStat, restoring the stroke style, width, no path
        // effect and the light color before the edge lines recolor the paint.
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setPathEffect(null);
        paint2.setStrokeWidth(LINE_STROKE_WIDTH);
        paint2.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_area_light_color));
    }

    /**
     * Dark while only the left edge is dragged, skipped entirely for status 4, light otherwise.
     */
    public final void drawLeftLine(float startX, float startY, float endX, float endY, Canvas canvas) {
        if (dragStatus == 1) {
            paint2.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_line_dark_color));
        } else if (dragStatus == 4) {
            return;
        } else {
            paint2.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_line_light_color));
        }
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint2);
    }

    /**
     * Same as drawLeftLine, except that status 2 makes this line dark.
     */
    public final void drawRightLine(float startX, float startY, float endX, float endY, Canvas canvas) {
        if (dragStatus == 2) {
            paint2.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_line_dark_color));
        } else if (dragStatus == 4) {
            return;
        } else {
            paint2.setColor(ThemeManager.getColor(Utils.e(), R.color.zone_stat_line_light_color));
        }
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint2);
    }

    public final void drawIcon(float startX, float startY, Canvas canvas, Bitmap bitmap) {
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, startX, startY, paint);
    }

    /**
     * Both icons are drawn at y = height / 2 plus horizontalSpacing, minus half the right-light
     * icon's width. The left icon starts at startX, because moveWidth1 stays 0. The right icon
     * ends at endX, so both icons sit inside the zone, and the dragged side uses the dark bitmap.
     */
    public final void drawEdgeIcons(Canvas canvas) {
        float moveWidth = 0;
        float moveWidth1 = 0;
        int width = getIconWidth(R.drawable.icon_zone_stat_right_light) / 2;
        if (dragStatus == 1) {//拖动圈选区域左节点
            moveWidth = getIconWidthById(R.drawable.icon_zone_stat_right_light);
            drawIcon(startX - moveWidth1, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_left_dark));
            drawIcon(endX - moveWidth, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_right_light));
        } else if (dragStatus == 2) { //拖动圈选区域右节点
            moveWidth = getIconWidthById(R.drawable.icon_zone_stat_right_dark);
            drawIcon(startX - moveWidth1, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_left_light));
            drawIcon(endX - moveWidth, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_right_dark));
        } else if (dragStatus == 4) {
            return;
        } else {
            moveWidth = getIconWidthById(R.drawable.icon_zone_stat_right_light);
            drawIcon(startX - moveWidth1, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_left_light));
            drawIcon(endX - moveWidth, height / 2 + layoutParams.horizontalSpacing - width, canvas
                    , decodeBitmap(R.drawable.icon_zone_stat_right_light));
        }
    }

    // 删除icon的左上角坐标
    public float closeIconX;
    public float closeIconY;

    public boolean isEndIndexLast = false;

    /**
     * Stores the top-left corner actually drawn, so hitTestClose checks the icon where it appears.
     */
    public final void drawCloseIcon(float startX, float startY, Canvas canvas) {
        Paint paint = new Paint();
        canvas.drawBitmap(BitmapFactory.decodeResource(Utils.e().getResources(), R.drawable.icon_zone_stat_close), startX, startY, paint);

        // 记录 icon位置
        closeIconX = startX;
        closeIconY = startY;
    }

    /**
     * Any x and y within the icon's bounds widened by HIT_MARGIN on each side counts as a hit,
     * and only while the overlay is drawn (startX > 0).
     */
    public boolean hitTestClose(float x, float y) {
        // 可触发范围为 “close icon”本身 与补齐的边距区域
        return startX > 0
                && x > closeIconX - HIT_MARGIN && x < closeIconX + getIconWidthById(R.drawable.icon_zone_stat_close) + HIT_MARGIN
                && y > closeIconY - HIT_MARGIN && y < closeIconY + getCloseIconHeight() + HIT_MARGIN;
    }

    /**
     * Only stores the status and does not invalidate, so the change shows on the next
     * drawZoneStat.
     */
    public void setDragStatus(int dragStatus) {
        this.dragStatus = dragStatus;
    }
}
