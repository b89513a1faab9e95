/*
 * Draws an indicator's icon bitmap into a curve area; onDraw is empty, so nothing appears until an
 * owner calls drawCover. drawCover prefers a downloaded bitmap that is not recycled, otherwise the
 * theme-cached bitmap for coverResId, and draws nothing when the id is 0 or no usable bitmap
 * exists. drawCoverBitmap either stretches the bitmap over the area, when the indicator is
 * unavailable and the full-cover property is on, or draws a right-aligned tile darkened in
 * non-default themes. Each draw overwrites the inherited left, top, width and height, which the
 * getters then report.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.evtanix.android.component.curve.YunYingTechManager;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.Utils;

public class CurveCover extends CurveView {

    public int coverResId;// 图标id

    public int techId; // 指标ID

    public Bitmap downloadedBitmap = null;

    public Rect coverRect;

    // 灰色系数
    public static final float GRAY_FACTOR = 0.7f;
    /**
     * Multiplies red, green and blue by 0.7 and keeps alpha, so a channel value of 200 becomes
     * 140.
     */
    public ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
            GRAY_FACTOR, 0, 0, 0, 0,
            0, GRAY_FACTOR, 0, 0, 0,
            0, 0, GRAY_FACTOR, 0, 0,
            0, 0, 0, 1, 0}));// 变换颜色

    /**
     * Returns the left stored by the most recent draw, including its pixel inset.
     */
    public int getCanvasLeft() {
        return this.left;
    }

    public int getCanvasTop() {
        return this.top;
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        // nothing
    }

    /**
     * 将图标铺满绘制在背景上
     *
     * @param left        curveview所在的叶子页面left
     * @param top         curveview所在的叶子页面top
     * @param width       curveview支持的宽度
     * @param height      curveview支持的高度
     * @param bitmap      Bitmap
     * @param xGridWidth  横向每个单位网格宽度
     * @param yGridHeight 竖向每个单位网格宽度
     * @param canvas      Canvas
     */
    public final void drawCoverAt(int left, int top, int width, int height, Bitmap bitmap, int xGridWidth,
                                  int yGridHeight, Canvas canvas) {
        // Insets one pixel on every side: a 300 by 50 area at (0, 0) is drawn at (1, 1) with size
        // 298 by 48, using a plain Paint with no gray filter.
        this.height = height - 2;
        this.width = width - 2;
        this.left = left + 1;
        this.top = top + 1;
        canvas.save();
        canvas.translate(this.left, this.top);
        canvas.drawBitmap(bitmap, null, getCoverRect(0, 0, this.width, this.height), new Paint());
        canvas.restore();
    }

    @Override
    public int getHeight2() {
        return this.height;
    }

    @Override
    public int getWidth2() {
        return this.width;
    }

    /**
     * 绘制图标。
     *
     * @param width    分时窗口宽度
     * @param height   分时窗口高度
     * @param xLineNum 横向
     * @param yLineNum 竖向
     * @param canvas   canvas
     */
    public void drawCover(int left, int top, int width, int height, int xLineNum, int yLineNum, Canvas canvas) {
        // A zero id means no icon, matching setCoverResId, which makes the view invisible for 0.
        if (coverResId != 0) {
            if (downloadedBitmap != null && !downloadedBitmap.isRecycled()) {
                drawCoverBitmap(left, top, width, height, downloadedBitmap, xLineNum, yLineNum, canvas);
            } else {
                // Fallback used when no downloaded bitmap is set or it has been recycled.
                Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(Utils.getContext(), coverResId);
                if (bitmap != null && !bitmap.isRecycled()) {
                    drawCoverBitmap(left, top, width, height, bitmap, xLineNum, yLineNum, canvas);
                }
            }
        }
    }


    /**
     * 绘制图标bitmap
     *
     * @param width    分时窗口宽度
     * @param height   分时窗口高度
     * @param bitmap   图标
     * @param xLineNum 宽网格数
     * @param yLineNum 高网格数
     * @param canvas   canvas
     */
    public final void drawCoverBitmap(int left, int top, int width, int height, Bitmap bitmap,
                                      int xLineNum, int yLineNum, Canvas canvas) {
        // Both conditions must hold for the full-area path; otherwise the tile path below runs.
        if (YunYingTechManager.isTechUnavailable(techId) && HqCorePropertyUtils.getProperty().fullCoverEnabled) {
            drawCoverAt(left, top, width, height, bitmap, xLineNum, yLineNum, canvas);
            return;
        }
        this.height = height - 2;
        // 图标宽度取高度减一，靠右对齐
        this.width = height - 1;
        // Example: left 0, width 300, height 50 gives a tile 49 wide and 48 high placed at x =
        // 250, leaving 1 pixel free on the right.
        int alignRightX = left + width - this.width - 1;
        this.top = top + 1;
        this.left = alignRightX;
        canvas.save();
        canvas.translate(this.left, this.top);
        Rect destRect = getCoverRect(0, 0, this.width, this.height);
        // A scaled copy is drawn; the input bitmap is not recycled, so it stays usable for the
        // next drawCover.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, this.width, this.height, false);
        Paint paint = new Paint();
        applyGrayFilter(paint);
        canvas.drawBitmap(bitmap2, null, destRect, paint);
        canvas.restore();
    }

    /**
     * 缩放Bitmap到指定的宽高，生成新图时回收原图
     *
     * @param bitmap mBitmap
     * @param width  缩放后的宽
     * @param height 缩放后的高
     * @return 缩放后的Bitmap对象
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // createScaledBitmap can return the input itself when the size already matches; recycling
        // it in that case would destroy the returned bitmap.
        if (bitmap == bitmap2) {
            return bitmap;
        }
        bitmap.recycle();
        return bitmap2;
    }

    public final void applyGrayFilter(Paint paint) {
        if (paint == null) {
            return;
        }
        int theme = ThemeManager.getCurrentTheme();
        // Theme 0 draws the icon unchanged; any other theme value darkens it through
        // grayColorFilter.
        if (theme != 0) {
            paint.setColorFilter(grayColorFilter);
        }
    }

    public final Rect getCoverRect(int left, int top, int right, int bottom) {
        // One Rect is reused for every call, so the returned object is overwritten by the next
        // call and must not be kept.
        if (coverRect == null) {
            coverRect = new Rect();
        }
        coverRect.set(left, top, right, bottom);
        return coverRect;
    }

    /**
     * 设置图标id。
     *
     * @param coverResId 图标id
     */
    public void setCoverResId(int coverResId) {
        // Visibility changes only when the id changes, so setting the same id again leaves
        // visibility as it was.
        if (this.coverResId != coverResId) {
            this.coverResId = coverResId;
            if (coverResId == 0) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.VISIBLE;
            }
        }
    }

    public int getCoverResId() {
        return coverResId;
    }

    public Bitmap getDownloadedBitmap() {
        return downloadedBitmap;
    }

    public void setDownloadedBitmap(Bitmap downloadedBitmap) {
        // Stored as given; drawCover uses it only while it is non-null and not recycled.
        this.downloadedBitmap = downloadedBitmap;
    }

    public int getTechId() {
        return techId;
    }

    public void setTechId(int mTechId) {
        this.techId = mTechId;
    }

    @Override
    public boolean isClickEnabled() {
        return true;
    }

}
