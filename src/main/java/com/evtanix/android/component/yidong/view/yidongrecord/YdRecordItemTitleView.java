/*
 * Draws a title straight onto the canvas one character at a time, wrapping whenever a glyph no
 * longer fits. It can add a right-aligned 解读 label, with an optional arrow bitmap, after the last
 * line or on an extra line. onMeasure computes the label width first, then measureTitleHeight
 * counts lines with calculateTitleLines and sets jieduOnNewLine, which onDraw reads, so a measure
 * pass must come before drawing. Defaults come from dimension resources and XML attributes
 * override them; setmTitle and setmIsShowJiedu request a new layout because both change the
 * height.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 *直接使用canvas画文字
 */
public class YdRecordItemTitleView extends View {
    /**
     * calculateTitleLines starts counting from this value, so a non-empty title reports at least
     * one line.
     */
    public static final int DEFAULT_LINE_COUNT = 1;
    public static final String JIEDU_LABEL = "解读";
    public String title;
    public int heightOffset;
    public float titleTextSize;
    public float jieduTextSize;
    public float jieduMarginLeft;
    public float arrowMarginLeft;
    public float lineSpace;
    public int arrowPosYOffset;
    /**
     * -1 means no arrow resource was given; calculateJieduWidth then leaves the arrow out of
     * jieduWidth.
     */
    public int arrowRightSrc = -1;
    //是否显示解读
    public boolean isShowJiedu = false;
    public int noRecorderTextColor;
    public int jieduTextColor;

    public Rect srcRect;
    public Rect dstRect;
    /**
     * Pixel width of the label, plus the arrow margin and bitmap width when an arrow resource is
     * set; onMeasure recomputes it on every pass.
     */
    public int jieduWidth = 0;
    /**
     * measureTitleHeight writes this flag and onDraw reads it, so it reflects the most recent
     * measure.
     */
    public boolean jieduOnNewLine = false;

    public YdRecordItemTitleView(Context context) {
        super(context);
        inits();
    }

    public YdRecordItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits();
        readAttributes(attrs);
    }

    public YdRecordItemTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inits();
        readAttributes(attrs);
    }

    /**
     * This must run after inits. Each dimension falls back to the value inits loaded, while title
     * falls back to null and arrowRightSrc to -1.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.YdRecordItemTitleView);
        title = arr.getString(R.styleable.YdRecordItemTitleView_title_text);
        titleTextSize = arr.getDimension(R.styleable.YdRecordItemTitleView_title_textSize, titleTextSize);
        jieduTextSize = arr.getDimension(R.styleable.YdRecordItemTitleView_jiedu_textSize, jieduTextSize);
        lineSpace = arr.getDimension(R.styleable.YdRecordItemTitleView_line_space, lineSpace);
        arrowRightSrc = arr.getResourceId(R.styleable.YdRecordItemTitleView_jiedu_arrowRight_src, -1);
        jieduMarginLeft = arr.getDimension(R.styleable.YdRecordItemTitleView_jiedu_marginLeft, jieduMarginLeft);
        arrowMarginLeft = arr.getDimension(R.styleable.YdRecordItemTitleView_arrow_marginLeft, arrowMarginLeft);
        arr.recycle();
    }

    public Paint createTextPaint(float textSize) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    /**
     * 测量书写title所占行数及最后一行宽度
     *
     * @param paint paint
     */
    public int[] calculateTitleLines(Paint paint, int realWidth) {
        if (TextUtils.isEmpty(title))
            return null;

        //为了方便控制 一行写不完则剩一个空格换行
        int markSpace = 1;
        char[] chars = title.toCharArray();
        int lineCount = DEFAULT_LINE_COUNT;
        int drawedWidth = 0;
        for (int i = 0; i < chars.length; i++) {
            float charWidth = paint.measureText(chars, i, 1);
            boolean isNewLine = realWidth - drawedWidth + markSpace < charWidth;
            if (isNewLine) {
                drawedWidth = 0;
                lineCount++;
            }
            drawedWidth += charWidth;
        }
        return new int[]{lineCount, drawedWidth};
    }

    /**
     * This is the fallback width when the measure spec gives 0: screen width minus two list
     * margins, the time tag width and the title's left margin.
     */
    public int getViewWidth() {
        return ScreenUtils.getScreenWidth() - 2 * getContext().getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_recorder_listview_margin)
                - getContext().getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_timetag_width) - getContext().getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_item_title_marginleft);
    }

    public void initTheme() {
        noRecorderTextColor = ThemeManager.getColor(getContext(), R.color.yidong_norecorder_textcolor);
        jieduTextColor = ThemeManager.getColor(getContext(), R.color.yidong_item_jiedu_textcolor);
    }

    /**
     * Runs in every constructor before readAttributes and supplies the defaults that XML
     * attributes may override.
     */
    public void inits() {
        initTheme();
        titleTextSize = getResources().getDimensionPixelSize(R.dimen.dpyd_item_content_textsize);
        jieduTextSize = getResources().getDimensionPixelSize(R.dimen.dpyd_item_jiedu_textsize);
        jieduMarginLeft = getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_item_title_marginleft);
        arrowMarginLeft = getResources().getDimensionPixelSize(R.dimen.hx_hangqing_dpyd_item_title_marginleft);
        lineSpace = getResources().getDimensionPixelSize(R.dimen.dpyd_item_linespace);
        arrowPosYOffset = getResources().getDimensionPixelSize(R.dimen.dpyd_item_title_arrowposy_offset);
        heightOffset = getResources().getDimensionPixelSize(R.dimen.dpyd_item_title_height_offset);
        srcRect = new Rect();
        dstRect = new Rect();
    }

    /**
     * 计算'解读'所占的宽度
     */
    public final void calculateJieduWidth() {
        jieduWidth = (int) createTextPaint(jieduTextSize).measureText(JIEDU_LABEL);

        if (arrowRightSrc != -1) {
            jieduWidth += arrowMarginLeft;
            Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(getContext(), arrowRightSrc);
            if (bitmap != null && !bitmap.isRecycled()) {
                jieduWidth += bitmap.getWidth();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(title)) return;
        int viewWidth = getWidth();

        // 开始绘制文字
        char[] chars = title.toCharArray();
        Paint textPaint = createTextPaint(titleTextSize);
        textPaint.setColor(noRecorderTextColor);
        // The first baseline sits at the ascent, so glyph tops start at y=0. Each wrap adds the
        // ascent plus lineSpace, which matches the height formula in measureTitleHeight.
        float bottomY = Math.abs(textPaint.ascent());
        float currentY = bottomY;
        float drawedWidth = 0;
        //为了方便控制 一行写不完则剩一个空格换行
        int markSpace = 1;
        for (int i = 0; i < chars.length; i++) {
            float charWidth = textPaint.measureText(chars, i, 1);
            boolean isNewLine = viewWidth - drawedWidth + markSpace < charWidth;
            if (isNewLine) {
                currentY += (bottomY + lineSpace);
                drawedWidth = 0;
            }
            canvas.drawText(chars, i, 1, drawedWidth, currentY, textPaint);
            drawedWidth += charWidth;
        }

        // 绘制解读
        if (isShowJiedu) {
            textPaint.setTextSize(jieduTextSize);
            textPaint.setColor(jieduTextColor);
            if (jieduOnNewLine) {
                // Moves the baseline below the last title line by the label's own ascent plus
                // lineSpace, the same amount measureTitleHeight reserved for it.
                currentY += (-textPaint.ascent()) + lineSpace;
            }
            // Label and arrow are right-aligned together, because jieduWidth includes the arrow;
            // the one-pixel markSpace is left at the edge.
            int jieduX = viewWidth - jieduWidth - markSpace;
            float jieduY = currentY;
            canvas.drawText(JIEDU_LABEL, jieduX, jieduY, textPaint);

            int drawableRes = ThemeManager.getDrawableRes(getContext(), arrowRightSrc);
            Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(getContext(), drawableRes);
            if (bitmap == null || bitmap.isRecycled()) return;
            int imageX = (int) (jieduX + (textPaint.measureText(JIEDU_LABEL) + arrowMarginLeft));
            // 箭头默认和‘解读’高度一致
            int arrowRightWidth = (int) Math.abs(textPaint.ascent());
            // The arrow's top sits on the label's ascent line, shifted down by arrowPosYOffset.
            // The bitmap is scaled into a square whose side equals that ascent.
            float imageY = jieduY - Math.abs(textPaint.ascent()) + arrowPosYOffset;

            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dstRect.set(imageX, (int) imageY, imageX + arrowRightWidth, (int) imageY + arrowRightWidth);
            canvas.drawBitmap(bitmap, srcRect, dstRect, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The width comes from the spec size whatever the mode; only a size of 0 falls back to
        // getViewWidth.
        if (widthSize == 0) {
            widthSize = getViewWidth();
        }

        // This must come before measureTitleHeight, which compares jieduWidth against the free
        // space on the last line.
        calculateJieduWidth();
        setMeasuredDimension(widthSize, measureTitleHeight(widthSize));
    }

    /**
     * A new layout is requested only when the text actually changes, since the line count, and so
     * the height, depends on it.
     */
    public void setmTitle(String title) {
        if (!TextUtils.equals(this.title, title)) {
            this.title = title;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Showing the label can add a line, so toggling it needs a new layout as well as a redraw.
     */
    public void setmIsShowJiedu(boolean isShowJiedu) {
        if (this.isShowJiedu != isShowJiedu) {
            this.isShowJiedu = isShowJiedu;
            requestLayout();
            invalidate();
        }
    }

    /**
     * The height is the line count times the title ascent, plus lineSpace between lines: 2 lines
     * at ascent 30 and lineSpace 10 give 70. jieduOnNewLine is set when the last line's free width
     * is less than jieduWidth + jieduMarginLeft + 1, even while the label is hidden; only a shown
     * label adds its ascent and another lineSpace. heightOffset is added last.
     */
    public final int measureTitleHeight(int widthSize) {
        if (widthSize == 0 || TextUtils.isEmpty(title)) {
            return 0;
        }
        // 测量文字高度
        Paint textPaint = createTextPaint(titleTextSize);
        float height = Math.abs(textPaint.ascent());
        int[] lineInfo = calculateTitleLines(textPaint, widthSize);
        if (lineInfo == null) {
            return 0;
        }
        int totalLine = lineInfo[0];
        float totalHeight = height * totalLine + (totalLine - 1) * lineSpace;

        // 判断解读是否需要换行
        textPaint.setTextSize(jieduTextSize);
        float linebreakHeight = Math.abs(textPaint.ascent());
        if (widthSize - lineInfo[1] < jieduWidth + jieduMarginLeft + 1) {
            jieduOnNewLine = true;
        } else {
            jieduOnNewLine = false;
        }
        if (jieduOnNewLine && isShowJiedu) {
            totalHeight += linebreakHeight + lineSpace;
        }

        return (int) totalHeight + heightOffset;
    }
}
