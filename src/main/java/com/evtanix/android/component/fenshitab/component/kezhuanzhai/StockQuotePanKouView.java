/*
 * Draws a grid of label/value pairs, two columns by default, as a custom View, followed by an
 * optional wrapped alias row with a tappable help icon. Callers set names with setPanKouNameInfo,
 * then values and colors with setPanKouValueInfo, which triggers layout and redraw. onMeasure
 * derives the height from the same row count, spacing and divider rules that onDraw walks through.
 * During onDraw each row is laid out by drawRow, and the alias row by drawAliasRow and
 * drawWrappedText; drawing the help icon records its bounds in helpIcons. Touch handling then
 * matches a down and an up against those bounds and opens an explanation dialog.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.TextStyle;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * textPaint is shared and reconfigured many times per draw (color, alignment, size, typeface), so
 * each drawing step sets what it needs instead of relying on the previous step.
 */
public class StockQuotePanKouView extends View {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_POP = 1;

    public static final int LINE_GAP_DP = 10;

    /**
     * Font size, in pixels, removed on each iteration of shrinkTextToFit.
     */
    public static final float TEXT_SHRINK_STEP = 0.2f;

    /**
     * Extra downward pixel shift applied to the help icon only in TYPE_NORMAL.
     */
    public static final float ICON_BASELINE_OFFSET = 0.5f;

    /**
     * Pixels between a label and its help icon, also used as padding around the icon's touch
     * bounds.
     */
    public static final float ICON_MARGIN = 3f;

    public static final int ITEM_GAP_DP = 10;

    /**
     * Value of pressedIconIndex when no help icon is pressed.
     */
    public static final int NO_INDEX = -1;

    /**
     * Pixel gap reserved between a label and its value inside one column.
     */
    public static final int DATA_GAP = 10;

    /**
     * Only affects the content color in updateColors; setTypeMethod has no case for it.
     */
    public static final int TYPE_POP_SMALL = 2;

    public static final int DEFAULT_LINE_COUNT = 1;

    public static final int TOTAL_COLUMN_2 = 2;

    /**
     * Matches one run of characters in the U+4E00 to U+9FA5 range; group 1 is that run.
     */
    public static final String CHINESE_TEXT_REGEX = "([\\u4e00-\\u9fa5]+)";

    /**
     * Sample string whose bounds height getTextHeight measures to size the icon touch area.
     */
    public static final String MOVE_MARKER_TEXT = "(动)";

    /**
     * Label drawn at the start of the alias row; getAliasIcon returns a help icon only for this
     * label.
     */
    public static final String EXTENSION_LABEL = "扩位简称";
    /**
     * Labels by data index; the entry "divider" marks a divider row and "null" leaves a column
     * blank. The array must have the same length as panKouValues and panKouColors, or nothing is
     * drawn.
     */
    public String[] panKouNames;
    /**
     * Only element 0 of each inner array is drawn; a null inner array or a null element shows
     * "--".
     */
    public String[][] panKouValues;
    /**
     * Element 0 of each inner array is passed to HexinUtils.getThemeColor; a null inner array uses
     * -1.
     */
    public int[][] panKouColors;
    public int verticalSpacing = 10;
    public int textSize;
    /**
     * -1 means values use textSize; otherwise values are measured and drawn at this size.
     */
    public int valueTextSize = -1;
    public Paint textPaint;
    public Paint.FontMetrics fontMetrics;
    public int dividerHeight;
    public float textLineHeight;
    /**
     * Number of characters that fit on the first alias line, set by countWrappedLines during
     * measure and used by drawWrappedText to cut every alias line.
     */
    public int maxCharsPerLine = 0;
    /**
     * Rebuilt on each onDraw from every drawn label and value, then set as the content
     * description.
     */
    public StringBuilder contentDescriptionBuilder;
    /**
     * Default typeface of a fresh paint, restored before each label so the value font from
     * applyValueFont does not carry over.
     */
    public Typeface typeface;
    public int contentColor;
    public int dividerColor;
    public int panKouType = TYPE_NORMAL;
    /**
     * "-" means no alias row; both onMeasure and onDraw skip it.
     */
    public String extensionAliasName = "-";
    public int columnCount = TOTAL_COLUMN_2;
    public int columnGap = HXUISystemDimensHelper.getDimensionPixelSize(Utils.e(), R.dimen.hxui_dp_20);
    /**
     * Width of one column, recomputed in onDraw from the content width minus one columnGap.
     */
    public float columnWidth;
    /**
     * Key in helpIcons of the icon hit on the last ACTION_DOWN, or NO_INDEX.
     */
    public int pressedIconIndex = NO_INDEX;
    public IDialog explainDialog;
    /**
     * Touch targets keyed by an int, filled while the alias row is drawn.
     */
    public SparseArray<HelpIcon> helpIcons = new SparseArray<>();
    /**
     * Views created in code keep TYPE_NORMAL. Dimensions must be set before initTextMetrics
     * because the paint takes textSize.
     */
    public StockQuotePanKouView(Context context) {
        super(context);
        setTypeMethod(panKouType);
        initTextMetrics();
    }

    public StockQuotePanKouView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads panKou_type from XML, defaulting to TYPE_NORMAL, and recycles the array once the
        // value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockQuotePanKouView);
        panKouType = typedArray.getInteger(R.styleable.StockQuotePanKouView_panKou_type, TYPE_NORMAL);
        typedArray.recycle();

        // 按 panKouType 初始化尺寸
        setTypeMethod(panKouType);
        initTextMetrics();
    }

    /**
     * Builds a new paint on each call; onMeasure uses one so its line height follows textSize even
     * if textPaint has been resized.
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Only TYPE_NORMAL and TYPE_POP set dimensions; any other value leaves the field initializers
     * in place.
     */
    private void setTypeMethod(int type) {
        switch (type) {
            case TYPE_NORMAL:
                resetNormalDimens();
                break;
            case TYPE_POP:
                initPop();
                break;
        }
    }

    /**
     * Sizes for the standard grid: 7dp spacing and an 18dp divider step, read from dimension
     * resources.
     */
    public final void resetNormalDimens() {
        verticalSpacing = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_7);
        textSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.pankou_hangqing_content_fontsize);
        dividerHeight = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_18);
    }

    /**
     * Must run after the type's dimensions are set. The line height and font metrics cached here
     * are used by onDraw, drawWrappedText and countWrappedLines, and are not refreshed when
     * textSize changes later.
     */
    public final void initTextMetrics() {
        textPaint = getPaint();
        typeface = textPaint.getTypeface();   // 缓存 Typeface
        textLineHeight = getLineHeight(textPaint);
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * Switches textPaint to the quote typeface and, when set, to valueTextSize; drawRow undoes
     * both at the start of the next column.
     */
    public final void applyValueFont() {
        textPaint.setTypeface(HQTypeFace.getTypeface());
        if (valueTextSize != -1) {
            textPaint.setTextSize(valueTextSize);
        }
    }

    /**
     * Popup sizing; unlike the normal type, it also sets a separate valueTextSize.
     */
    public void initPop() {
        verticalSpacing = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_5);
        textSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.fenshi_pop_item_text);
        valueTextSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.fenshi_pop_item_value_size);
        dividerHeight = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_10);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A new builder per draw keeps the content description from growing across redraws.
        contentDescriptionBuilder = new StringBuilder();
        if (panKouNames == null || panKouValues == null || panKouColors == null) {
            return;
        }
        // Requires the three arrays to share one length, since drawRow indexes all of them with
        // the same index.
        if (!hasValidData()) return;
        int length = panKouNames.length;
        // Theme colors are reloaded on every draw, so a theme switch shows on the next invalidate.
        updateColors();
        // 将可绘制区域减去 Padding
        float pxStart = getPaddingLeft();
        float py = getPaddingTop();
        // Holds the content width between the paddings, which is the right edge used for values
        // and divider lines.
        float paddingRight = getWidth() - pxStart - getPaddingRight();
        int rows;   // 行数
        // Rows round up: 7 names in 2 columns give 7 / 2 + 1 = 4 rows.
        if (length % columnCount == 0) {
            rows = length / columnCount;
        } else {
            rows = length / columnCount + 1;
        }
        // Example: 400px of content and a 20px gap give (400 - 20) / 2 = 190px per column. After
        // each column, drawRow moves startX on by columnWidth + columnGap.
        columnWidth = (paddingRight-columnGap) / columnCount;
        for (int i = 0; i < rows; ++i) {
            // 行首 label 等于分割线时, Y 方向 + dividerHeight
            int index = i * columnCount;
            // A "divider" name at the start of a row uses the whole row as blank space of
            // dividerHeight. The bounds check guards the last row.
            if (index < panKouNames.length && TextUtils.equals(panKouNames[index], "divider")) {
                py += dividerHeight;
                continue;
            }
            // 画每一行
            py = py + (textLineHeight - fontMetrics.bottom);
            // 先画每一列
            if (!drawRow(canvas, pxStart, py, i)){
                // drawRow方法返回false，表示数据已画完，跳出循环
                py = py + fontMetrics.bottom + verticalSpacing;
                // drawRow returned false on a partial last row. py still advances so the alias row
                // starts below that row.
                break;
            }
            // Together with the earlier step of textLineHeight - fontMetrics.bottom, each drawn
            // row advances py by textLineHeight + verticalSpacing, with the baseline placed so the
            // bottom of the glyph box meets the bottom of the row.
            py = py + fontMetrics.bottom + verticalSpacing;
            // 3行以上, 每2行有一根分割线
            if ((i + 1) % 2 == 0 && rows > 2 && i != rows - 1 && panKouType == TYPE_NORMAL) {
                // In TYPE_NORMAL with more than two rows, a line follows every second row except
                // the last; with 5 rows, lines follow row indexes 1 and 3.
                textPaint.setColor(dividerColor);
                canvas.drawLine(pxStart, py + 1, pxStart + paddingRight, py + 1, textPaint);
                // The line sits 1px below py, so the next row starts verticalSpacing + 1 lower.
                py = py + verticalSpacing + 1;
            }
        }
        if (!"-".equals(extensionAliasName)) {
            // Portrait mode is passed as more, so the help icon and its touch target appear only
            // in portrait. This matches the icon width that countWrappedLines subtracts in
            // onMeasure.
            drawAliasRow(canvas, pxStart, py, extensionAliasName, HqCoreUtils.isPortraitMode());
        }
    }

    /**
     * drawRow 方法将每一行按照 N 列 逐个填充
     * @param canvas
     * @param startX
     * @param startY
     * @param rowIndex 代表第几行
     * @return 数据已画完时返回 false
     */
    public final boolean drawRow(Canvas canvas, float startX, float startY, int rowIndex) {
        int length = panKouNames.length;  // 名称数组长度
        int columnIndex = 0;
        // Shrunk size shared by one column's label and value; -1 means no shrink happened in that
        // column.
        float actualTextSize = -1;
        for (; columnIndex < columnCount; ++columnIndex) {
            // 数据下标 index = rowIndex * columnCount + columnIndex
            int index = rowIndex * columnCount + columnIndex;
            // An index past the end means the data ran out mid-row. With 5 names and 2 columns,
            // row 2 draws index 4 and returns false at index 5.
            if (index >= length) {
                return false;
            }
            String label = panKouNames[index];
            String[] strings = panKouValues[index];
            if (strings == null) {
                strings = new String[]{"--"};
            }
            int[] colors = panKouColors[index];
            if (colors == null) {
                colors = new int[]{-1};
            }
            String string = strings[0];
            if (string == null) {
                string = "--";
            }
            // Values are shortened before measuring, so the width checks use the text that will be
            // drawn.
            string = abbreviateValue(string);
            // The paint is reset for each column because the previous column left it
            // right-aligned, in the value font and color, and possibly at a shrunk size.
            textPaint.setColor(contentColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(typeface);
            // label 为 "null" 时跳过该列
            if ("null".equals(label)) {
                // A blank column still advances by a full column and gap, so later columns stay
                // aligned.
                startX = startX + columnWidth + columnGap;
                continue;
            }
            // 每一列包含 labelWidth -> gap -> valueWidth
            float labelWidth = textPaint.measureText(label);
            float originalTextSize = textPaint.getTextSize();
            if (valueTextSize != -1) {
                textPaint.setTextSize(valueTextSize);
            }
            float valueWidth = textPaint.measureText(string);
            // 恢复
            textPaint.setTextSize(originalTextSize);
            // Only the extension label returns an icon, so bitmapExtension is 0 for ordinary
            // labels.
            Bitmap bitmap = getAliasIcon(label);
            int bitmapExtension = (bitmap != null) ? bitmap.getWidth() : 0;
            // label + value + 图标的总宽度超过列宽时缩小字体
            if (valueWidth + labelWidth + bitmapExtension + DATA_GAP > columnWidth) {
                // When label, value, icon width and DATA_GAP overflow the column, the paint
                // shrinks until the joined string passed to shrinkTextToFit fits in columnWidth -
                // DATA_GAP. The label is drawn at that size, and the same size is reused for the
                // value.
                float textSize1 = columnWidth - DATA_GAP;
                shrinkTextToFit(string + label + bitmapExtension, textSize1, textPaint);
                actualTextSize = textPaint.getTextSize();
                canvas.drawText(label, startX, startY, textPaint);
                // 画完之后还原
                textPaint.setTextSize(originalTextSize);
            } else {
                canvas.drawText(label, startX, startY, textPaint);
            }
            // 开始绘制value, value一直右对齐
            contentDescriptionBuilder.append(label);
            // value 右对齐于列的右边界
            float valueGap = startX + columnWidth;
            // Right alignment makes the value end exactly at the column's right edge, startX +
            // columnWidth.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(HexinUtils.getThemeColor(colors[0], getContext()));
            // 数值使用行情字体
            applyValueFont();
            // Reuses the shared shrunk size, then clears it so the next column starts unshrunk.
            if (actualTextSize > 0) {
                textPaint.setTextSize(actualTextSize);
                canvas.drawText(string, valueGap, startY, textPaint);
                actualTextSize = -1;
            } else {
                // Otherwise the value may still shrink to fit the space the label leaves: a 190px
                // column with a 60px label and DATA_GAP 10 gives the value 120px. Here the label
                // is measured with the value font and size already applied.
                shrinkTextToFit(string, columnWidth - textPaint.measureText(label) - DATA_GAP, textPaint);
                canvas.drawText(string, valueGap, startY, textPaint);
            }
            contentDescriptionBuilder.append(string);
            // Set after each column, so the description ends up covering all drawn columns in draw
            // order.
            setContentDescription(contentDescriptionBuilder);
            // The next column starts one gap after this column's right edge.
            startX = valueGap + columnGap;
        }
        return true;
    }

    /**
     * Full line box height, bottom minus a negative top; a top of -30 and a bottom of 8 give 38px.
     */
    public final float getLineHeight(Paint paint) {
        // 单行文本的高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }


    public final boolean hasValidData() {
        return panKouValues != null &&
                panKouColors != null &&
                panKouNames != null &&
                panKouNames.length == panKouValues.length &&
                panKouValues.length == panKouColors.length;
    }

    /**
     * Returns the tight glyph-bounds height of all three characters of MOVE_MARKER_TEXT at the
     * paint's current size, used as the height of the icon touch area.
     */
    public final float getTextHeight(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(MOVE_MARKER_TEXT, 0, 3, bounds);
        return (bounds.height());
    }


    /**
     * 字体随数据变动而改变大小
     *
     * @param data   总数据，判断每行数据是否超出规定的范围
     * @param width  最大显示宽度
     * @param paint  Paint
     */
    public final void shrinkTextToFit(String data, float width, Paint paint) {
        if (data == null || "".equals(data) || width <= 0) {
            return;
        }
        float textSize = paint.getTextSize();
        while (paint.measureText(data) > width) {
            // 使用减小后的字体尺寸重新测量文本
            textSize -= TEXT_SHRINK_STEP; // 减小字体尺寸
            paint.setTextSize(textSize);
        }
    }


    /**
     * 缩短过长的数值字符串
     *
     * @param data
     * @return
     */
    public final String abbreviateValue(String data) {
        int len = data.length();
        if (len == 10 && data.endsWith(".")) {
            // 长度为10且以点结尾，去掉末尾的点
            data = data.substring(0, 9);
        } else if (len > 10) {
            String symbol = extractChinese(data);
            if (symbol != null && data.endsWith(symbol)) {
                // 小数点位置
                int index = data.indexOf(".");
                // With index > 0 required, values that have no dot or start with a dot stay
                // unchanged even when longer than 10.
                if (index > 0) {
                    // 去掉小数部分，保留整数部分和单位
                    data = data.substring(0, index) + symbol;
                }
            } else {
                // 超过10个字符，直接截取前面10位
                // 但如果第10个字符是"."，也要去掉
                data = data.substring(0, 10);
                if (data.endsWith(".")) {
                    data = data.substring(0, 9);
                }
            }
        }
        return data;
    }

    /**
     * Returns the first run of characters in the regex range, or null for empty input or no match;
     * the pattern is compiled on every call. If that run is not at the end of data,
     * abbreviateValue falls back to plain truncation.
     */
    public final String extractChinese(String data) {
        String result = null;
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        Pattern pattern = Pattern.compile(CHINESE_TEXT_REGEX);
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            result = matcher.group(1);  // 获取第一个匹配的字串
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default size first, so returning early on missing data keeps that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (panKouNames == null || panKouValues == null || panKouColors == null) {
            return;
        }
        int totalLine = DEFAULT_LINE_COUNT; // 默认行数
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Names minus dividerCount. Example: 10 names with 2 dividers in 2 columns
        // gives 8.
        int length = countDataRows(panKouNames);
        // Rows are counted over non-divider names and rounded up: 7 data names in 2 columns give 4
        // rows.
        int temp = length % columnCount;
        length = length / columnCount;
        // temp 余数
        if (temp != 0) {
            length++;
        }
        // 行数 * 行高
        int height = (int) getLineHeight(getPaint()) * length + getPaddingTop() + getPaddingBottom();
        if (!"-".equals(extensionAliasName)) {
            // Alias lines use the measured width, or one line when the width is 0. The label name
            // is passed only in portrait, so the icon width is subtracted only when drawAliasRow
            // draws the icon. This call also sets maxCharsPerLine, which drawWrappedText relies
            // on.
            int aliasLines = width != 0
                    ? countWrappedLines(extensionAliasName, width, !HqCoreUtils.isPortraitMode() ? null : EXTENSION_LABEL)
                    : totalLine;
            // Each alias line adds verticalSpacing + textLineHeight, the same step drawWrappedText
            // uses between lines.
            height = (int) (height + aliasLines * (verticalSpacing + textLineHeight));
        }
        // 行数, 数据高度, 分割线高度
        setMeasuredDimension(width, height + getRowsHeight(length) + getDividersHeight(panKouNames));
    }

    /**
     * Consuming ACTION_DOWN on an icon is what makes the view receive the matching ACTION_UP; a
     * down anywhere else falls through to View's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (checkIconHit(x, y)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
               handleTouchUp(x, y);
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Opens the dialog only if the up lands in the icon the down hit. When pressedIconIndex is
     * NO_INDEX, the SparseArray has no entry for it, so nothing happens. Clearing clickable
     * afterwards stops a later up from reopening the dialog without a new down.
     */
    public final void handleTouchUp(float x, float y) {
        HelpIcon locationHelpIcon = helpIcons.get(pressedIconIndex);
        //判断手指抬起时的位置是否还在同一个图片范围内
        if (locationHelpIcon != null && HelpIcon.isClickable(locationHelpIcon) && hitTestIcon(x, y, locationHelpIcon)) {
            showExplainDialog(locationHelpIcon);
            locationHelpIcon.setClickable(false);
        }
    }
    /**
     * 根据按下坐标判断是否点中某个帮助图标，点中则设置标记为可点击状态
     *
     * @param x
     * @param y
     * @return
     */
    public final boolean checkIconHit(float x, float y) {
        boolean result = false;
        int size = helpIcons.size();
        pressedIconIndex = NO_INDEX;
        for (int i = 0; i < size; i++) {
            HelpIcon locationHelpIcon = helpIcons.valueAt(i);
            if (locationHelpIcon != null) {
                boolean success = hitTestIcon(x, y, locationHelpIcon);
                HelpIcon.setClickableFlag(locationHelpIcon, success);
                if (HelpIcon.isClickable(locationHelpIcon)) {
                    pressedIconIndex = helpIcons.keyAt(i);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 计算扩位简称数值需要折成的行数，并记录每行可容纳的字符数
     *
     * @param data
     * @return 行数
     */
    public int countWrappedLines(String data, float value, String labelName) {
        // Null text counts as one line and leaves maxCharsPerLine unchanged.
        if (data == null) return 1;
        int line = 1;
        float contentWidth = value - textPaint.measureText(EXTENSION_LABEL);
        if (labelName != null) {
            Bitmap bitmap = getAliasIcon(labelName);
            if (bitmap != null) {
                contentWidth -= bitmap.getWidth();
            }
        }
        contentWidth = contentWidth - (getPaddingLeft() + getPaddingRight());
        if (contentWidth <= 0) return 1;
        int start = 0;
        float dataWidth = textPaint.measureText(data);
        while (true) {
            int count = textPaint.breakText(data, start, data.length(), true, contentWidth, null);
            if (start == 0) {
                // 记录第一行可容纳的字符数
                maxCharsPerLine = count;
            }
            start += count;
            dataWidth -= contentWidth;
            if (dataWidth > 4) {
                line++;
            } else {
                break;
            }
        }
        return line;
    }

    /**
     * 按每行最多 maxCharsPerLine 个字符分行绘制
     *
     * @param canvas
     * @param data
     * @param startX
     * @param startY
     */
    public final void drawWrappedText(Canvas canvas, final String data, float startX, float startY) {
        if (maxCharsPerLine <= 0) {
            return;
        }
        String value = data.substring(0, maxCharsPerLine);
        canvas.drawText(value, startX, startY, textPaint);
        startY += fontMetrics.bottom;
        int offset = maxCharsPerLine;
        while (offset < data.length()) {
            String line;
            if (offset + maxCharsPerLine > data.length()) {
                line = data.substring(offset, data.length());
            } else {
                line = data.substring(offset, offset + maxCharsPerLine);
            }
            startY = startY + verticalSpacing + (textLineHeight - fontMetrics.bottom);
            canvas.drawText(line, startX, startY, textPaint);
            startY += fontMetrics.bottom;
            offset += maxCharsPerLine;
        }
    }

    /**
     * 获取行间距与行间分割线的总高度
     *
     * @param length
     * @return
     */
    public int getRowsHeight(int length) {
        if (length <= 0) {
            return 0;
        }
        int result;
        if (panKouType == TYPE_NORMAL) {
            int dividerLines = (length + 1) / 2 - 1;
            result = dividerLines + ((length + dividerLines - 1) * verticalSpacing);
        } else {
            result = (length - 1) * verticalSpacing;
        }
        return result;
    }

    /**
     * 获取分割线总高度
     *
     * @param names
     * @return
     */
    public int getDividersHeight(String[] names) {
        int result;
        int length = 0;
        for (String name : names) {
            if (name.equals("divider")) {
                length++;
            }
        }
        result = (length / columnCount) * dividerHeight;
        return result;
    }

    /**
     * Both popup types share the popup text color and all other types use the light font color;
     * the divider color is the same for every type.
     */
    public final void updateColors() {
        if (panKouType == TYPE_POP || panKouType == TYPE_POP_SMALL) {
            contentColor = ThemeManager.getColor(getContext(), R.color.fenshi_pop_text);
        } else {
            contentColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_font_light_color);
        }
        dividerColor = ThemeManager.getColor(getContext(), R.color.pankou_hangqing_divider_color);
    }

    /**
     * Centres the bitmap in the text line box. With baseline 100, descent 8, a 40px line and a
     * 20px bitmap, the top is 100 + 8 - 10 - 20 = 78. The left edge sits ICON_MARGIN past the
     * label.
     */
    public final void drawHelpIcon(Canvas canvas, Paint textPaint, float startX, float startY,
                              float labelWidth, Bitmap bitmap) {
        float bitmapHeight = bitmap.getHeight();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float lineHeight = getLineHeight(textPaint);
        // 底部到图片底部的距离=文本框基线底部到文本框底部的距离-（行高-图片高度）/2。 即图片底部在文本框内垂直居中
        startY = startY + fontMetrics.descent - (lineHeight - bitmapHeight) / 2 - bitmapHeight;
        startX = startX + labelWidth + ICON_MARGIN;
        // 图片紧跟在文本右侧
        canvas.drawBitmap(bitmap, startX, panKouType == TYPE_NORMAL ? startY + ICON_BASELINE_OFFSET : startY, null);
    }

    public void setPanKouNameInfo(String[] names) {
        this.panKouNames = names;
    }

    /**
     * Values and colors are stored together, and GlobalHandler.a is handed a task that relays out
     * and redraws the view. setPanKouNameInfo does neither, so names need to be in place before
     * this call.
     */
    public void setPanKouValueInfo(String[][] values, int[][] colors) {
        this.panKouValues = values;
        this.panKouColors = colors;
        GlobalHandler.a(() -> {
            requestLayout();
            invalidate();
        });
    }

    /**
     * After drawing, registers a touch rectangle that spans the label and the icon horizontally.
     * Vertically it reaches from the marker text height plus ICON_MARGIN above the baseline to
     * ICON_MARGIN below it, so tapping the label also counts.
     */
    public final void drawIconWithBounds(Canvas canvas, Paint textPaint, float startX, float startY,
                                    float labelWidth, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        drawHelpIcon(canvas, textPaint, startX, startY, labelWidth, bitmap);
        float bitmapWidth = bitmap.getWidth();
        float left = startX;
        float right = startX + labelWidth + ICON_MARGIN + bitmapWidth;
        float top = startY - getTextHeight(textPaint) - ICON_MARGIN;
        float bottom = startY + ICON_MARGIN;
        registerHelpIcon(left, right, top, bottom);
    }

    /**
     * Keeps a single entry under one fixed key, created once and updated in place on each draw;
     * every draw also resets its clickable flag to false.
     */
    public final void registerHelpIcon(float left, float right, float top, float bottom) {
        HelpIcon helpIcon = helpIcons.get(0x8D38);
        if (helpIcon == null) {
            helpIcon = new HelpIcon();
            helpIcons.put(0x8D38, helpIcon);
        }
        helpIcon.setBounds(left, right, top, bottom);
        helpIcon.setClickable(false);
        helpIcon.setExplainArrayId(R.array.kuoweijc_explain_arr);
        helpIcon.setType(1);
    }


    /**
     * 获取扩位简称图标
     *
     * @param labelName
     * @return
     */
    public final Bitmap getAliasIcon(String labelName) {
        if (EXTENSION_LABEL.equals(labelName)) {
            return ThemeManager.getTransformedBitmap(getContext(), R.drawable.pankou_icon_help);
        }
        return null;
    }

    /**
     * Draws the alias label at the left padding and the value right-aligned at the right padding
     * edge, wrapped by drawWrappedText. py first moves by textLineHeight - fontMetrics.bottom, as
     * for a grid row. All paint state is set here because drawRow leaves the paint in the value
     * font. Empty data draws nothing.
     */
    public final void drawAliasRow(Canvas canvas, float px, float py, String data, boolean more) {
        if (TextUtils.isEmpty(EXTENSION_LABEL)) {
            return;
        }
        int totalSpace = 0;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        totalSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        py = py + 0;
        py = py + (textLineHeight - fontMetrics.bottom);
        textPaint.setColor(contentColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        canvas.drawText(EXTENSION_LABEL, px, py, textPaint);
        float textWidth = textPaint.measureText(EXTENSION_LABEL);
        if (more) {
            Bitmap bitmap = ThemeManager.getTransformedBitmap(getContext(), R.drawable.pankou_icon_help);
            drawIconWithBounds(canvas, textPaint, px, py, textWidth, bitmap);
        }
        // Right edge of the content area, where every alias line ends.
        float valueOffset = px + totalSpace;
        // value字符串
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(HexinUtils.getThemeColor(-1, getContext()));
        if (valueTextSize != -1) {
            textPaint.setTextSize(valueTextSize);
        }
        textPaint.setTypeface(HQTypeFace.getTypeface());
        drawWrappedText(canvas, data, valueOffset, py);
    }

    /**
     * Counts names other than "divider"; onMeasure uses the result as the number of data cells.
     */
    public final int countDataRows(String[] panKouNames) {
        int dividerCount = 0;
        for (String panKouName : panKouNames) {
            if (panKouName.equals("divider")) {
                dividerCount++;
            }
        }
        return panKouNames.length - dividerCount;
    }

    /**
     * The message and button text come from string resources, and the positive button has no
     * listener. The dialog is kept in explainDialog so dismissExplainDialog can close it.
     */
    public final void showExplainDialog(HelpIcon locationHelpIcon) {
        TextStyle textStyle = new TextStyle.Builder().setTextColor(
                ThemeManager.getColor(getContext(), R.color.gray_323232)).build();
        Context context = getContext();
        // A dialog cannot be hosted by an Application context, so HqCoreUtils.getCurActivity() is used instead.
        // Nothing shows if that returns null.
        if (context instanceof Application) {
            context = HqCoreUtils.getCurActivity();
        }
        if (context != null) {
            explainDialog = HXDialogHelper.getSimpleDialogBuilder().setMessage(getResources().getString(R.string.kuoweijc_infos))
                    .addPositiveButton(getResources().getString(R.string.button_iknow), textStyle, null)
                    .create(context);
            explainDialog.show();
        }
    }

    /**
     * A null icon never hits; otherwise containsPoint checks the edges inclusively.
     */
    public final boolean hitTestIcon(float x, float y, HelpIcon locationHelpIcon) {
        if (locationHelpIcon == null) {
            return false;
        }
        return locationHelpIcon.containsPoint(x, y);

    }

    /**
     * Clears the reference even when no dialog exists, so later calls do nothing.
     */
    public void dismissExplainDialog() {
        if (explainDialog != null) {
            explainDialog.dismiss();
        }
        explainDialog = null;
    }

    /**
     * Setting "-" removes the alias row on the next measure and draw.
     */
    public void setExtensionAliasName(String extensionAliasName) {
        this.extensionAliasName = extensionAliasName;
        GlobalHandler.a(() -> {
            requestLayout();
            invalidate();
        });
    }

    /**
     * Touch rectangle in view coordinates, plus a clickable flag that marks the icon hit by the
     * current down.
     */
    public static class HelpIcon {

        public float left = 0;
        public float top = 0;
        public float bottom = 0;
        public float right = 0;
        public boolean clickable;      //图片是否可点击
        public int explainArrayId;     //说明文案数组id
        public int iconType;     //图标类型

        public static boolean isClickable(HelpIcon helpIcon) {
            return helpIcon.clickable;
        }

        /**
         * Returns the value just assigned.
         */
        public static boolean setClickableFlag(HelpIcon helpIcon, boolean clickable) {
            return helpIcon.clickable = clickable;
        }

        public int getExplainArrayId() {
            return explainArrayId;
        }

        /**
         * Parameters come in left, right, top, bottom order, unlike Rect.
         */
        public void setBounds(float left, float right, float top, float bottom) {
            this.bottom = bottom;
            this.right = right;
            this.left = left;
            this.top = top;
        }

        public void setExplainArrayId(int explainArrayId) {
            this.explainArrayId = explainArrayId;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        /**
         * 判断坐标点(x,y)是否落在图标的范围内
         *
         * @param x x坐标
         * @param y y坐标
         * @return 如果坐标点落在图标的范围内，返回true，否则，返回false
         */
        public boolean containsPoint(float x, float y) {
            // All four edges are inclusive, and top must be numerically below bottom for any point
            // to hit.
            if (x >= left &&      // (x,y)位于图标的左右边界内
                    x <= right &&
                    y <= bottom &&  // 且(x,y)位于图标的上下边界内
                    y >= top) {
                return true;
            }
            return false;
        }

        public int getType() {
            return iconType;
        }

        public void setType(int type) {
            this.iconType = type;
        }
    }
}
