/*
 * Draws a one-line header above a zone selection: a left date, a period label and a right date,
 * joined by short horizontal rules when there is room. Callers set headInfo and dragStatus through
 * the setters, and both setters repaint. onDraw shifts the canvas by headInfo.offset, sets up the
 * shared paint and calls drawHeadText. drawHeadText measures the three texts and asks
 * calcZoneStatPos to place them without overlap. It then draws each date over a rounded box, whose
 * fill and the date's color depend on which side is being dragged.
 */
package com.evtanix.android.component.curve.zonestat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

public class ZoneStatCurveHeadView extends View {
    public static final String TAG = "ZoneStatCurveHeadView";

    public static final String PERIOD_SUFFIX = "周期";

    public Paint paint = new Paint();
    /**
     * Captured from the paint at construction and reapplied on every draw, so each frame starts
     * from the paint's initial typeface.
     */
    public Typeface typeface;
    public ZoneStatHeadInfo headInfo;

    //0：无操作，1：拖动圈选左边，2：拖动圈选右边，4：拖动圈选左右两边
    public int dragStatus = 0;

    public ZoneStatCurveHeadView(Context context) {
        super(context);
        initPaint();
    }

    public ZoneStatCurveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ZoneStatCurveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    public final void initPaint() {
        typeface = paint.getTypeface();
        paint.setAntiAlias(true);
    }

    /**
     * Both colors are read from the theme on every call; the highlight color is returned only when
     * isHighlighted reports this side as dragged.
     */
    public final int getLineColor(int dragStatus, boolean isLeftLine) {
        int normalColor = ThemeManager.getColor(getContext(), R.color.zone_stat_line_light_color);
        int highlightColor = ThemeManager.getColor(getContext(), R.color.note_label_pop_guide_text_color);
        if (isHighlighted(dragStatus, isLeftLine)) {
            return highlightColor;
        }
        return normalColor;
    }

    /**
     * Reads the paint's current text size, so it must run after onDraw has set that size.
     */
    public float getFontBottomHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (headInfo == null) {
            Logger.b("onDraw curve head info is null return");
            return;
        }
        if (canvas == null) {
            Logger.b("onDraw canvas is null return");
            return;
        }
        canvas.save();
        canvas.translate(headInfo.offset, 0);
        // The size must be set before bottomY is computed and before any text is measured, since
        // both read the paint's font metrics.
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_11));
        paint.setTypeface(typeface);

        paint.setColor(ThemeManager.getColor(getContext(), R.color.zone_stat_line_light_color));
        // Puts the baseline 2dp plus the font's bottom extent above the view's lower edge, so
        // descenders stay inside the view.
        float bottomY = getHeight() - getFontBottomHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        // Shows periodNum plus one; for example, periodNum 4 gives "5周期".
        String leftText = (headInfo.periodNum + 1) + PERIOD_SUFFIX;
        // Total gap kept around each date, 3dp on either side.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3) * 2;
        // The canvas is already shifted right by offset, so subtracting it twice leaves an equal
        // margin on both sides.
        int realTotalWidth = getWidth() - headInfo.offset * 2;//总可用宽度
        drawHeadText(canvas, bottomY, leftText, padding, realTotalWidth);
        canvas.restore();
    }

    public void setZoneStatDragStatus(int dragStatus) {
        this.dragStatus = dragStatus;
        invalidate();
    }

    public void setZoneStatHeadInfo(ZoneStatHeadInfo headInfo) {
        this.headInfo = headInfo;
        invalidate();
    }

    /**
     * The dragged side gets FILL_AND_STROKE, so its box is filled; the other side gets an outline
     * only. A new Paint is built on each call.
     */
    public final Paint createLinePaint(int dragStatus, boolean isLeftLine) {
        Paint.Style style = isHighlighted(dragStatus, isLeftLine) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;

        Paint linePaint = new Paint();
        linePaint.setStyle(style);
        linePaint.setTypeface(typeface);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(ThemeManager.getColor(getContext(), R.color.zone_stat_line_dark_color));
        return linePaint;
    }


    public final float getAbsAscent(Paint paint) {
        return Math.abs(paint.ascent());
    }

    public final float getAbsDescent(Paint paint) {
        return Math.abs(paint.descent());
    }

    /**
     * The box spans the text width plus 2dp on each side. Vertically it runs from the shared text
     * paint's ascent to its descent around the baseline, raised by 1px.
     */
    public final void drawHighlightBox(Canvas canvas, int dragStatus, boolean isLeftLine, float x, float baseline, float textWidth) {
        Paint linePaint = createLinePaint(dragStatus, isLeftLine);
        float cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        int guideHorizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        RectInfo rectInfo = new RectInfo();
        rectInfo.left = x - guideHorizontalPadding;
        rectInfo.right = x + textWidth + guideHorizontalPadding;
        rectInfo.top = baseline - getAbsAscent(paint) - 1;
        rectInfo.bottom = baseline + getAbsDescent(paint) - 1;
        canvas.drawRoundRect(rectInfo.left, rectInfo.top, rectInfo.right, rectInfo.bottom, cornerRadius, cornerRadius, linePaint);
    }

    /**
     * Returns 0 for null or empty text instead of measuring it.
     */
    public float measureText(Paint paint, String text) {
        float width = 0;
        if (TextUtils.isEmpty(text)) {
            return width;
        }
        width = paint.measureText(text);
        return width;
    }

    public final void drawHeadText(Canvas canvas, float bottomY, String leftText, float padding, int realTotalWidth) {
        if (headInfo == null) {
            return;
        }
        // The two date widths include padding, so each date gets a slot wider than its glyphs; the
        // label width does not include it.
        float leftWidth = measureText(paint, headInfo.leftDateTime) + padding;
        float middleWidth = measureText(paint, leftText);
        float rightWidth = measureText(paint, headInfo.rightDateTime) + padding;

        ZoneStatPos pos = calcZoneStatPos(realTotalWidth, headInfo.leftPos, headInfo.rightPos, leftWidth, rightWidth, middleWidth);

        float middleX = pos.textX;

        paint.setColor(ThemeManager.getColor(getContext(), R.color.zone_stat_line_light_color));
        canvas.drawText(leftText, middleX, bottomY, paint);

        // Half the padding centers the date in its slot. The box is drawn before the text so the
        // text lies on top; the box is given the baseline cut to an int.
        float leftX = pos.leftLineX + padding / 2.0f;
        paint.setColor(getLineColor(dragStatus, true));
        drawHighlightBox(canvas, dragStatus, true, leftX, (int) bottomY, measureText(paint, headInfo.leftDateTime));
        canvas.drawText(headInfo.leftDateTime, leftX, bottomY, paint);

        float rightX = padding / 2.0f + pos.rightLineX;
        paint.setColor(getLineColor(dragStatus, false));
        drawHighlightBox(canvas, dragStatus, false, rightX, (int) bottomY, measureText(paint, headInfo.rightDateTime));
        canvas.drawText(headInfo.rightDateTime, rightX, bottomY, paint);

        // leftEndX is where the left date's glyphs end (slot start plus half padding plus text
        // width); rightStartX is where the label ends.
        float leftEndX = leftX + leftWidth - padding;
        float rightStartX = middleX + middleWidth;

        int lineY = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.zone_stat_line_light_color));
        paint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1));
        // A rule is drawn only when the gap is more than three paddings. It is inset by one
        // padding at each end and sits lineY above the baseline.
        if ((middleX - leftEndX) > 3 * padding) {
            canvas.drawLine(leftEndX + padding, bottomY - lineY, middleX - padding, bottomY - lineY, paint);
        }
        if ((rightX - rightStartX) > 3 * padding) {
            canvas.drawLine(rightStartX + padding, bottomY - lineY, rightX - padding, bottomY - lineY, paint);
        }

    }

    /**
     * Example: width 300, lines at 50 and 150, both slots 60 wide, label 40. The center 100 is
     * left alone, leftLineX is 20 and rightLineX is 120. The re-center gives (60+20+120)/2 = 100,
     * so textX is 80. With lines at 10 and 30, the center is clamped to 80, leftLineX to 0 and
     * rightLineX to 100, which makes textX 60.
     */
    public final ZoneStatPos calcZoneStatPos(float realTotalWidth, float headLeftLinePos, float headRightLinePos, float leftWidth, float rightWidth, float middleWidth) {
        Logger.a("calZoneStatPos end:{} leftLinePos:{} rightLinePos:{} leftWidth:{} rightWidth:{} middleWidth:{}",
                realTotalWidth, headLeftLinePos, headRightLinePos, leftWidth, rightWidth, middleWidth);
        ZoneStatPos pos = new ZoneStatPos();
        // Starts from the midpoint of the two line positions. It is clamped so the label leaves
        // room for the left slot before it and the right slot after it.
        float middleTextX = (headLeftLinePos + headRightLinePos) / 2.0f;
        float halfMiddleWidth = middleWidth / 2.0f;
        if (middleTextX < halfMiddleWidth + leftWidth) {
            middleTextX = halfMiddleWidth + leftWidth;
        }
        if (middleTextX > realTotalWidth - rightWidth - halfMiddleWidth) {
            middleTextX = realTotalWidth - rightWidth - halfMiddleWidth;
        }

        // The left slot is centered on its line, then moved left so it ends before the label, but
        // never past 0.
        float leftlineX = headLeftLinePos - leftWidth / 2.0f;
        if (leftlineX > middleTextX - halfMiddleWidth - leftWidth) {
            leftlineX = middleTextX - halfMiddleWidth - leftWidth;
        }
        if (leftlineX < 0) {
            leftlineX = 0;
        }

        // The right slot is centered on its line, then kept after the label and inside the usable
        // width.
        float rightLineX = headRightLinePos - rightWidth / 2.0f;
        if (rightLineX < middleTextX + halfMiddleWidth) {
            rightLineX = middleTextX + halfMiddleWidth;
        }
        if (rightLineX > realTotalWidth - rightWidth) {
            rightLineX = realTotalWidth - rightWidth;
        }

        // 中间文本居中于左侧文本末尾与右侧文本起点之间
        middleTextX = (leftWidth + leftlineX + rightLineX) / 2.0f;

        pos.leftLineX = leftlineX;
        pos.rightLineX = rightLineX;
        // Converted to the label's left edge, because drawText starts at x.
        pos.textX = middleTextX - halfMiddleWidth;
        return pos;
    }

    /**
     * The left side is highlighted for status 1 or 4 and the right side for 2 or 4; any other
     * value highlights neither side.
     */
    public final boolean isHighlighted(int dragStatus, boolean isLeftLine) {
        if (isLeftLine) {
            return dragStatus == 1 || dragStatus == 4 ? true : false;
        }
        return dragStatus == 2 || dragStatus == 4 ? true : false;
    }

    /**
     * Result of calcZoneStatPos: the left edges of the left date slot, the right date slot and the
     * label.
     */
    public static class ZoneStatPos {
        public float leftLineX;
        public float rightLineX;
        public float textX;
    }

}
