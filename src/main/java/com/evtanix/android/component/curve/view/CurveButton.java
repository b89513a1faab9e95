/*
 * Button drawn inside a curve view, with two ways to paint it. drawButtonFace stretches a themed
 * nine-patch over the button, centres the text and can add a red dot. drawIcon sizes the button
 * from its layout params, draws the bitmap named by bitmapResId at a gravity corner and centres
 * the text over it. Both paths save and restore the canvas and the paint's text size. A disabled
 * button swallows touches that land on it instead of passing them to the base handling.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 曲线视图中的按钮，绘制底图或图标及文字
 */
public class CurveButton extends CurveView {

    public static final float TEXT_SIZE = 19;

    /**
     * -1 means no icon: setBitmapResId rejects negative ids, and drawIcon returns early while this
     * stays negative.
     */
    public int bitmapResId = -1;
    public String text = "";

    public boolean enabled = true;
    public boolean showRedPoint;
    /**
     * obtainMatrix reuses this for every red-dot draw, so a returned matrix is only valid until
     * the next call.
     */
    public Matrix matrix;

    public String getText() {
        return text;
    }

    public CurveButton() {
        super();
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        canvas.save();
        canvas.translate(left, top);
        drawButtonFace(canvas);
        canvas.restore();
    }

    public final void drawButtonFace(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (visibility != View.VISIBLE) {//不可见
            return;
        }

        // The background always comes from the themed curve_button drawable; bitmapResId is not
        // used on this path.
        Bitmap bitmap = ThemeManager.getBitmap(Utils.getContext(), 0,
                R.drawable.curve_button);

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        int color = ThemeManager
                .getColor(Utils.getContext(), R.color.curve_button_text_color);
        // The background is painted at alpha 150. Alpha is set back to 255 so the text is drawn
        // fully opaque.
        paint.setAlpha(150);
        Rect rect = new Rect(1, 0, width, height);
        NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        patch.draw(canvas, rect, paint);
        paint.setAlpha(255);

        // The text size is saved here and restored at the end, so whatever fitTextSize sets does
        // not carry into later draws.
        float oldSize = paint.getTextSize();
        CurveUtil.fitTextSize(paint, text, width);

        float textHeight = getTextHeight();

        float textWidth = paint.measureText(text);
        float startX = (width - textWidth) / 2 - layoutParams.alignEndOffset
                - layoutParams.alignStartOffset;
        // height / 2 is integer division, and a third of the text height is added to lower the
        // baseline. For example, height 40 and text height 18 give a baseline of 26.
        float startY = height / 2 + textHeight / 3;

        paint.setColor(color);
        canvas.drawText(text, startX, startY, paint);

        if (showRedPoint) {
            Bitmap redBitmap = ThemeManager.getTransformedBitmap(Utils.getContext(), 0,
                    R.drawable.analysis_redpoint);
            if (redBitmap != null && !redBitmap.isRecycled()) {
                canvas.drawBitmap(redBitmap, computeRedPointMatrix(redBitmap.getWidth(),redBitmap.getHeight(),startX+textWidth,startY,textHeight), paint);
            }

        }
        paint.setTextSize(oldSize);
    }

    public final Matrix obtainMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.reset();
        return matrix;
    }


    public void drawAt(Canvas canvas) {
        canvas.save();
        canvas.translate(left, top);
        drawButtonFace(canvas);
        canvas.restore();
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // A disabled button returns true for a touch inside its bounds without calling the base
        // handler, so no click is reported. Touches outside go to the base class.
        if (containsPoint(event.getX(), event.getY())) {
            if (!enabled) {
                return true;    // 自己直接消费掉，不触发事件
            }
        }
        return super.handleTouch(event);
    }

    /**
     * 计算红点应该显示的位置
     */
    public final Matrix computeRedPointMatrix(int w, int h,float left,float y ,float ascent) {
        Matrix matrix = obtainMatrix();
        // Scales the dot to a quarter of the button height, so a 20-high bitmap on a 40-high
        // button gets ratio 0.5. A zero bitmap height keeps the scale at 1.
        float ratio = h == 0 ? 1 : ((height / 4.0f) / (float) h);
        matrix.postScale(ratio, ratio);
        // The dot is pulled left until its unscaled width w fits inside the button. It is then
        // lifted by the value passed as ascent, which drawButtonFace fills with the text height.
        left = (left + w >= width) ? (width - w) : left;
        matrix.postTranslate(left, y-ascent);
        return matrix;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBitmapResId(int bitmapResId) {
        if (bitmapResId < 0) {
            return;
        }
        this.bitmapResId = bitmapResId;
    }

    /**
     * 绘制按钮图标及文字
     *
     * @param gravity 支持左上、右上、左下、右下四种对齐
     */
    public void drawIcon(int top, int left, Canvas canvas, int w, int h,
                         int gravity) {
        if (bitmapResId < 0) {
            return;
        }
        Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(Utils.getContext(), bitmapResId);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // These assignments move the button's stored position, so later hit tests use where
        // drawIcon placed it.
        this.left = left + layoutParams.leftMargin;
        this.top = top + layoutParams.topMargin;

        // A positive computedLeft or computedTop is a fixed width or height. A value of -1
        // stretches to the canvas size minus this button's position and far margin. CursorToolbar
        // sets both to buttonSize.
        if (layoutParams.computedLeft > 0) {
            width = layoutParams.computedLeft;
            autoWidth = false;
        }

        if (layoutParams.computedTop > 0) {
            height = layoutParams.computedTop;
            autoHeight = false;
        }

        if (layoutParams.computedLeft == -1) {
            width = canvasWidth - this.left - layoutParams.rightMargin;
            autoWidth = false;
        }

        if (layoutParams.computedTop == -1) {
            height = canvasHeight - this.top - layoutParams.bottomMargin;
            autoHeight = false;
        }

        // 图片
        canvas.save();
        // CursorToolbar passes w and h equal to the button size, so translateForGravity takes its
        // top-left path.
        translateForGravity(h, w, gravity, canvas);
        drawBitmapScaled(canvas, bitmap, w, h);
        // 文字
        float oldSize = paint.getTextSize();
        CurveUtil.fitTextSize(paint, text, width);

        float textWidth = paint.measureText(text);
        // The text is drawn in the same translated space as the icon and shifted right by
        // alignEndOffset, whereas drawButtonFace subtracts it.
        float startX = (width - textWidth) / 2 + layoutParams.alignEndOffset;
        float startY = height / 2 + getTextHeight() / 3;
        canvas.drawText(text, startX, startY, paint);
        paint.setTextSize(oldSize);
        canvas.restore();
    }

    /**
     * 按左上对齐、原尺寸绘制图标
     */
    public void draw2(int top, int left, Canvas canvas) {
        drawIcon(top, left, canvas, 0, 0, Gravity.LEFT | Gravity.TOP);
    }

    public final void translateForGravity(int h, int w, int gravity,
                                     Canvas canvas) {
        // When w or h is not positive, or the button is not larger than the icon in both
        // directions, the icon goes at the top-left. Only the four corner combinations translate
        // otherwise; any other gravity applies no translation.
        if (h <= 0 || w <= 0 || height <= h || width <= w) {
            canvas.translate(left, top);
            return;
        }
        switch (gravity) {
            case (Gravity.LEFT | Gravity.TOP):
                canvas.translate(left, top);
                break;

            case (Gravity.RIGHT | Gravity.TOP):
                canvas.translate(left + width - w, top);
                break;

            case (Gravity.LEFT | Gravity.BOTTOM):
                canvas.translate(left, top + height - h);
                break;

            case (Gravity.RIGHT | Gravity.BOTTOM):
                canvas.translate(left + width - w, top + height - h);
                break;

            default:
                break;
        }

    }

    public final void drawBitmapScaled(Canvas canvas, Bitmap bitmap, int w, int h) {
        int vw = width;
        int vh = height;

        // Zero sizes, which draw2 passes, stretch the bitmap over the whole button. Otherwise it
        // is scaled into a w by h rectangle at the current origin.
        if (w == 0 || h == 0) {
            w = vw;
            h = vh;
        }
        RectF rf = new RectF(0, 0, w, h);
        canvas.drawBitmap(bitmap, null, rf, paint);
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
