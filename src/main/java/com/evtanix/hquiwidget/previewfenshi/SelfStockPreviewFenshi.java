/*
 * Draws a minimal intraday preview into a given rectangle of a Canvas. setData picks a trend
 * colour from a colour int. draw maps the cached path from slot/offset space to pixels with a
 * scale-and-translate matrix, then paints a dashed baseline, an optional gradient fill under the
 * line, and the line itself. Without usable data, only a dashed line through the vertical middle
 * is drawn. The matrix, dash path and gradient cache are static, so every instance writes the same
 * objects while drawing.
 */
package com.evtanix.hquiwidget.previewfenshi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.SparseArray;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 自选盯盘分析框盯盘数据最简绘制
 * 功能支持：
 * 1、绘制实时数据
 */
public class SelfStockPreviewFenshi {

    public Context context;
    public SelfStockFenshiCacheData cacheData;

    // layout
    public static final float LINE_WIDTH = 1f;// px
    public static final float DASH_LENGTH = 6f;// px
    public int padding;
    public float strokeWidth;
    public float baseY;

    // paint
    public static final int TYPE_NONE = 0;
    public static final int TYPE_RED = 1;
    public static final int TYPE_GREEN = 2;
    public static final int TYPE_GRAY = 3;
    public int trendType = TYPE_NONE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path linePath = new Path();
    public Path fillPath = new Path();
    public boolean needShadow = true;//是否绘制阴影，默认为true
    public static final int SHADOW_COLOR = 0x4DFFFFFF;
    public static final int WHITE_COLOR = 0xFFFFFF;
    /**
     * Dashes of 6 px on, 6 px off.
     */
    public static final PathEffect dashEffect = new DashPathEffect(new float[]{DASH_LENGTH, DASH_LENGTH, DASH_LENGTH, DASH_LENGTH}, 0f);

    public static Matrix sharedMatrix = new Matrix();
    public static Path sharedPath = new Path();
    /**
     * Keyed by trend type, positive under theme 0 and negative under any other theme, so it holds
     * up to six gradients.
     */
    public static SparseArray<LinearGradient> gradientCache = new SparseArray<>(6);

    public SelfStockPreviewFenshi(Context context) {
        this.context = context;
        // Example: a display density of 3 gives a 3.5 px line.
        strokeWidth = Resources.getSystem().getDisplayMetrics().density + 0.5f;
        padding = this.context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
    }

    /**
     * The colour is compared exactly with Color.RED and Color.GREEN; any other value, even another
     * red shade, gives gray. Null or empty data clears both paths and sets TYPE_NONE, so draw
     * shows only the middle dashed line.
     */
    public void setData(SelfStockFenshiCacheData data, int type) {
        this.cacheData = data;
        if (data != null && !data.isEmpty()) {
            if (Color.RED == type) {
                trendType = TYPE_RED;
            } else if (Color.GREEN == type) {
                trendType = TYPE_GREEN;
            } else {
                trendType = TYPE_GRAY;
            }
        } else {
            linePath.reset();
            fillPath.reset();
            trendType = TYPE_NONE;
        }
    }

    public void draw(Canvas canvas, float dx, float dy, float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (trendType == TYPE_NONE || cacheData == null || cacheData.isEmpty()) {
            float middleY = height / 2 + dy;
            drawDashLine(canvas, dx, width, middleY);
            baseY = middleY;
            return;
        }

        // Must come before the dashed line, because updatePaths sets baseY, the pixel row where
        // the offset 0 (previous close) lands.
        updatePaths(dx, dy, width, height);
        drawDashLine(canvas, dx, width, baseY);

        // At least two slots and two drawn points are needed for a line; otherwise only the
        // baseline is shown.
        if (cacheData.pointCount < 2 || cacheData.nextIndex < 2) {
            return;
        }

        paint.setStyle(Style.FILL);
        sharedMatrix.reset();
        // Stretches the gradient's 0 to 0.9 unit span to 0 to 0.9·height pixels, measured from
        // canvas y 0 and not from dy.
        sharedMatrix.setScale(1, height);
        Shader shader;
        if (trendType == TYPE_RED) {
            shader = getGradient(TYPE_RED, sharedMatrix);
            paint.setColor(ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030));
        } else if (trendType == TYPE_GREEN) {
            shader = getGradient(TYPE_GREEN, sharedMatrix);
            paint.setColor(ThemeManager.getColor(context, R.color.green_009900));
        } else {
            shader = getGradient(TYPE_GRAY, sharedMatrix);
            paint.setColor(ThemeManager.getColor(context, R.color.gray_323232));
        }
        if (needShadow) {
            paint.setShader(shader);
            canvas.drawPath(fillPath, paint);
        }

        // Clears the fill shader so the line stroke uses the plain trend colour.
        paint.setShader(null);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(linePath, paint);
    }

    public final void drawDashLine(Canvas canvas, float dx, float width, float middleY) {
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setColor(ThemeManager.getColor(context, R.color.gray_999999));
        paint.setStyle(Style.STROKE);
        paint.setPathEffect(dashEffect);
        sharedPath.reset();
        sharedPath.moveTo(dx, middleY);
        sharedPath.lineTo(dx + width, middleY);
        canvas.drawPath(sharedPath, paint);
        // Resets the dash effect because the same paint is reused for the solid line.
        paint.setPathEffect(null);
    }

    /**
     * Maps each point to (dx + slot·deltaX, deltaY + value·scaleY). The branches place the data
     * range between the top and bottom padding. Example with a height of 100, padding 8, max 2 and
     * min -1: scaleY = -84/3 = -28 and deltaY = 8 + 56 + dy. So 2 lands at dy+8, -1 lands at dy+92
     * and 0 lands at dy+64.
     */
    public final void updatePaths(float dx, float dy, float width, float height) {
        float deltaX = width / (cacheData.pointCount - 1);
        float scaleY;
        float deltaY;
        // An all-zero range draws a flat line at mid-height; a scale of 1 is harmless because
        // every value is 0.
        if (cacheData.minValue == 0 && cacheData.maxValue == 0) {
            deltaY = height / 2 + dy;
            baseY = deltaY;
            scaleY = 1;
        } else if (cacheData.minValue >= 0) {
            deltaY = dy + (height - padding);
            baseY = deltaY;
            scaleY = -(height - padding * 2) / cacheData.maxValue;
        } else if (cacheData.maxValue <= 0) {
            deltaY = dy + padding;
            baseY = deltaY;
            scaleY = (height - padding * 2) / cacheData.minValue;
        } else {
            scaleY = -(height - padding * 2) / (cacheData.maxValue - cacheData.minValue);
            deltaY = padding - cacheData.maxValue * scaleY + dy;
            baseY = deltaY;
        }

        linePath.reset();
        fillPath.reset();
        sharedMatrix.reset();
        sharedMatrix.setScale(deltaX, scaleY);
        sharedMatrix.postTranslate(dx, deltaY);
        // Writes into linePath and leaves the cached path in data units, so the next draw can
        // rescale it.
        cacheData.path.transform(sharedMatrix, linePath);
        if (needShadow) {
            fillPath.addPath(linePath);
            // Closes the fill down to dy + height - padding, from the last point's x back to the first.
            float index = cacheData.nextIndex - 1;
            fillPath.lineTo(index * deltaX + dx, dy + height - padding);//x 终点
            fillPath.lineTo(dx, dy + height - padding);//x 起点
            fillPath.close();
        }
    }

    /**
     * Once created, a gradient is reused for that theme, so its colour is read only on first use.
     * Its local matrix is reset on each call because one cached object serves every size.
     * TYPE_NONE and unknown types return null.
     */
    public final LinearGradient getGradient(int type, Matrix matrix) {
        if (type == TYPE_NONE) {
            return null;
        }
        LinearGradient gradient = null;
        int theme = ThemeManager.getCurrentTheme();
        int indexGradient = theme == 0 ? type : -type;
        switch (type) {
            case TYPE_RED:
                gradient = gradientCache.get(indexGradient);
                if (gradient == null) {
                    int color = ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030);
                    gradient = createGradient(color);
                    gradientCache.put(indexGradient, gradient);
                }
                gradient.setLocalMatrix(matrix);
                break;
            case TYPE_GREEN:
                gradient = gradientCache.get(indexGradient);
                if (gradient == null) {
                    int color = ThemeManager.getColor(context, R.color.green_009900);
                    gradient = createGradient(color);
                    gradientCache.put(indexGradient, gradient);
                }
                gradient.setLocalMatrix(matrix);
                break;
            case TYPE_GRAY:
                gradient = gradientCache.get(indexGradient);
                if (gradient == null) {
                    int color = ThemeManager.getColor(context, R.color.gray_323232);
                    gradient = createGradient(color);
                    gradientCache.put(indexGradient, gradient);
                }
                gradient.setLocalMatrix(matrix);
                break;
        }
        return gradient;
    }

    /**
     * Masking with SHADOW_COLOR caps alpha at 0x4D and keeps the RGB; masking with WHITE_COLOR
     * zeroes alpha. Example: 0xFF112233 fades from 0x4D112233 to 0x00112233 over the 0 to 0.9
     * span, and CLAMP holds the transparent end below that.
     */
    public final LinearGradient createGradient(int source) {
        int start = source & SHADOW_COLOR;
        int end = source & WHITE_COLOR;
        return new LinearGradient(0f, 0f, 0f, 0.9f, start, end, Shader.TileMode.CLAMP);
    }

    public void setNeedShadow(boolean needShadow) {
        this.needShadow = needShadow;
    }
}
