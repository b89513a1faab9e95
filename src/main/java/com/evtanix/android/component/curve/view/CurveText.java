/*
 * Draws a single line of text as a CurveView, plus helpers that paint a truncated tip on a
 * background box and a wrapped block of lines on a coloured rectangle. onDraw first places the
 * text after the non-text siblings in a CurveViewGroup, then measures it, overwriting width during
 * the draw. layout can size width and height from the text when the auto flags are set. getRectF
 * hands out one shared RectF, so each call overwrites the previous rectangle.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 包含文本的CurveView， 通过{@link #setText(String)}设置绘制的文本字符串
 *
 */
public class CurveText extends CurveView {

    /**
     * 竖直方向的文本间距
     */
    public static final int VERTICAL_PADDING = 3;

    /**
     * 水平方向的文本间距
     */
    public static final int HORIZONTAL_PADDING = 1;

    public String text = "";
    /**
     * The colour is read from the theme once, when the object is created.
     */
    public int textColor = ThemeManager.getColor(Utils.getContext(),
            R.color.hx_base_text_dark_color);
    public int textAlpha = 255;
    public RectF rect;
    public static final String ELLIPSIS = "...";
    public static final String NEW_LINE = "\r\n";

    public CurveText() {
        super();
        paint.setAntiAlias(true);
    }

    /**
     * Adjust the left offset of CurveText, in case of color text exists, the left offset should
     * calculate from the previous CurveView
     */
    public final void updateLeftOffset() {
        // Sets left to the parent's left plus the widths of the children before the first
        // CurveText child: a parent at 10 with two 20-wide children gives 50.
        if (getParentView() instanceof CurveViewGroup) {
            CurveViewGroup parent = (CurveViewGroup) getParentView();
            left = parent.left;
            for (CurveView childView : parent.getChildViews()) {
                if (childView instanceof CurveText) {
                    break;
                }
                left += childView.getWidth2();
            }
        }
    }

    @Override
    public void onDraw(int l, int t, Canvas canvas) {
        super.onDraw(l, t, canvas);
        // Null or empty text draws nothing and leaves the position and width unchanged.
        if (text == null || "".equals(text)) {
            return;
        } else {
            updateLeftOffset();
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(textColor);
            paint.setAlpha(textAlpha);
            paint.setTextSize(paint.getTextSize());
            width = (int) paint.measureText(text);
            canvas.drawText(text,
                    layoutParams.leftMargin,
                    layoutParams.topMargin + getTextHeight(), paint);
            canvas.restore();
        }
    }

    /**
     * 绘制tip文本及其背景框
     * @param cs Canvas
     * @param drawString 绘制的文本串
     * @param drawWidth 绘制的文本背景框的宽度限制
     */
    public void drawTip(Canvas cs, String drawString, int drawWidth) {
        if (drawString == null || cs == null || drawWidth <= 0) {
            return;
        }
        // Restores and saves the canvas like the scale, then translates to this view.
        cs.restore();
        cs.save();
        cs.translate(left, top);
        float labelHeight = height;
        float leftMargin = HORIZONTAL_PADDING;
        float topMargin = 2;
        /******** 绘制tip文字背景 不透明度0.6 *********/
        int alpha = paint.getAlpha();
        // The background uses 0.6 of the current alpha, so 255 becomes 153; the original alpha is
        // restored for the text.
        paint.setAlpha((int) (alpha * 0.6));
        paint.setColor(ThemeManager.getColor(Utils.getContext(),
                R.color.cfqxx_bg));
        // getRectF takes right and bottom coordinates, so the box ends at whichever is smaller:
        // the text width or drawWidth.
        cs.drawRect(getRectF(topMargin, topMargin,
                Math.min(paint.measureText(drawString), drawWidth), labelHeight
                        + topMargin), paint);
        paint.setAlpha(alpha);
        paint.setColor(ThemeManager.getColor(Utils.getContext(),
                R.color.cfqxx_text_color));
        cs.drawText(truncateText(drawString, drawWidth), leftMargin,
                labelHeight - topMargin, paint);
    }
    
    /**
     * 绘制文本块
     * @param canvas 画布
     * @param drawTextList
     * @param rectWidth the width of boundaryRect
     * @return the height of boundaryRect
     */
    public float drawTextBlock(Canvas canvas, List<String> drawTextList, int rectWidth) {
        if(canvas != null && drawTextList != null && drawTextList.size() > 0 && rectWidth > 0) {
            float totalWidth = 0;
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < drawTextList.size(); i++){
            	totalWidth = Math.max(paint.measureText(drawTextList.get(i)), totalWidth);
            	sb.append(drawTextList.get(i));
            	if(i < drawTextList.size()-1){
                	sb.append(NEW_LINE);            		
            	}
            }
            // Each line is given this view's height; 3 lines at 20 give 60, and the method returns
            // 63 after the 3-pixel top padding.
            float totalHeight = height *drawTextList.size();
                //绘制背景
            paint.setColor(ThemeManager.getColor(Utils.getContext(),
                    R.color.yellow_CCFED0AB));
            float padding = 2L + 1.f;
            canvas.drawRect(getRectF(1.f, padding,
                    Math.min(totalWidth, rectWidth) + 6 + 1.f,
                    totalHeight + padding), paint);
                TextPaint textpaint = new TextPaint();
                textpaint.setColor(ThemeManager.getColor(Utils.getContext(),
                        R.color.gray_323232));
                textpaint.setTextSize(paint.getTextSize());
                textpaint.setAntiAlias(true);
                canvas.save();
                canvas.translate(4, 0);
                // StaticLayout wraps the joined lines at rectWidth, 4 pixels in from the left.
                StaticLayout myStaticLayout = new StaticLayout(sb.toString(), textpaint, rectWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
                myStaticLayout.draw(canvas);
                canvas.restore();
            return padding + totalHeight;
        }
        return 0.f;
    }

    /**
     * Text that fits is returned unchanged. Otherwise the ellipsis width is counted first, then
     * characters are added until the total reaches the boundary. With a boundary of 50, an
     * ellipsis of 9 and 10-pixel characters, the total reaches 59 at the fifth character, giving
     * the first four characters plus "...".
     */
    public final String truncateText(String text, int boundary) {
        int i;
        int length = text.length();
        float totalLength = 0.f;
        float[] textWidths = new float[length];
        float textLength = paint.measureText(text);
        if (textLength <= boundary) {
            return text;
        }
        paint.getTextWidths(text, textWidths);
        totalLength = paint.measureText(ELLIPSIS);
        for (i = 0; i < length; i++) {
            totalLength += textWidths[i];
            if (totalLength >= boundary) {
                text = text.substring(0, i).concat(ELLIPSIS);
                break;
            }
        }
        return text;
    }

    @Override
    public void layout(int l, int t) {
        super.layout(l, t);
        // Auto width uses the measured text; auto height is one text line plus both spacings.
        if (autoWidth && text != null) {
            width = (int) paint.measureText(text);
        }
        if (autoHeight) {
            height = (int) getTextHeight() + layoutParams.verticalSpacing
                    + layoutParams.horizontalSpacing;
        }
    }

    public final RectF getRectF(float l, float t, float w, float h) {
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(l, t, w, h);
        return rect;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
