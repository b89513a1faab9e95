/*
 * Draws a quote header above an intraday chart: a price block built from the columns whose labels
 * are leading empty strings, followed by a grid of label/value pairs laid out in rows beside and
 * below it. setFenShiHeadLineData stores the data and derives the halt flag from a flag field. It
 * then pushes values to the ToolbarViewModel and the listeners through GlobalHandler and requests
 * layout and redraw. While the data supports a cursor, setCursorFenShiHeadLineData and
 * setCursorVisible swap in a second data set. onMeasure sizes the view from getRow, onDraw picks
 * the active data set and draws the price block, and drawHeadLineItems places the remaining
 * columns, shrinking fonts in 0.1 px steps until text fits. drawTimeLabel stores the time badge's
 * bounds so that onTouchEvent can open a description page when the badge is tapped.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.fenshitab.interfaces.OnFenShiZhangDieChangeListener;
import com.evtanix.android.component.fenshitab.view.TextMeasureHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.AbstractFlags;
import com.evtanix.quotes.core.templatemodule.toolbar.CurrentPriceInfo;
import com.evtanix.quotes.core.templatemodule.toolbar.FocusTitle;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.ClientHtmlJump;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分时走势图头增涨跌View
 */
public class TimeLineTopView extends View {

    /**
     * Row counts that getRow can return; TOTAL_COLUMN_4 is also the column count getMeasureColumn
     * falls back to when there is no data.
     */
    public static final int TOTAL_COLUMN_4 = 4;

    public static final int TOTAL_COLUMN_3 = 3;

    /**
     * Main data set, replaced only by setFenShiHeadLineData with a non-null value; onMeasure,
     * setCursorVisible and setCursorFenShiHeadLineData read it without a null check, so it must be
     * set before those run.
     */
    public PriceHeadLineDataNew headLineData;
    /**
     * Receives getZhangDieData results when notifyDataChanged is true; the copy-on-write list lets
     * the posted loop in updateZhangDieInfo iterate while listeners are added or removed.
     */
    public CopyOnWriteArrayList<OnFenShiZhangDieChangeListener> zhangDieListeners = new CopyOnWriteArrayList<>();
    /**
     * Recomputed on every onDraw as the inner width minus (columnCount - 1) gaps, split evenly:
     * 1000 px wide, 4 columns, gap 36 gives (1000 - 108) / 4 = 223.
     */
    public float columnWidth;
    public int columnGap = 0;
    public float spacing = 0;
    public float largeTextSize;
    public float mediumTextSize;
    public float priceTextSize;
    public ToolbarViewModel toolbarViewModel;
    /**
     * Drawn in place of headLineData only while headLineData supports a cursor and cursorVisible
     * is true; clearData empties it as well.
     */
    public PriceHeadLineDataNew cursorHeadLineData;
    public Typeface defaultTypeface;
    /**
     * Static, so it is shared by all instances; only the attribute constructor sets it, and it
     * stays -1 until one such view is built. getChangeColor returns it when a value contains "--".
     */
    public static int titleTextColor = -1;
    public float smallTextSize;
    public float tinyTextSize;
    public float lineGap;
    public static final float HALF = 0.5f;
    /**
     * 市盈(TTM)
     */
    public static final String TTM_KEY = "市盈_TTM";
    /**
     * 市盈(A1)
     */
    public static final String A1_KEY = "市盈A1";
    /**
     * Set by isFlagged in setFenShiHeadLineData and reset by clearData; when true, onDraw draws a
     * fixed halt text on the second line of the price block and skips the remaining price columns.
     */
    public boolean hasStopFlag = false;
    /**
     * Together with isShowHeadLineBg of the main data, gates the bitmap that drawBackgroundBadge
     * places in the bottom-right corner.
     */
    public boolean hasPankouPopWin = true;
    /**
     * While true, onDraw shows cursorHeadLineData in smaller price text and onTouchEvent ignores
     * taps on the time badge.
     */
    public boolean cursorVisible = false;
    /**
     * Both are assigned in onDraw just before drawHeadLineItems: 20 dp and 7 dp when the columns
     * fit in two lines, otherwise lineGap and 2 dp.
     */
    public float headLineOffsetY;
    public float lineHeight;
    /**
     * Reassigned on each onDraw (3 in elder version, else the data's column count plus one), so
     * isDataNameTowLine and drawHeadLineItems see the value from the latest draw; getMeasureColumn
     * applies the same rule independently for measuring.
     */
    public int columnCount = 4;
    /**
     * Read once at construction, so a later change in the service does not reach a view that
     * already exists.
     */
    public boolean elderVersion = HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion();
    /**
     * When true, setFenShiHeadLineData updates the change info even when isReceiveData is false,
     * and the posted update also calls every listener.
     */
    public boolean notifyDataChanged = false;
    /**
     * Set by setShowCountTime; when true and no cursor is shown, the fourth price column draws a
     * HH:mm:ss badge from showCountTimeMillis.
     */
    public boolean showCountTime = false;
    public long showCountTimeMillis ;
    /**
     * Badge bounds written by drawTimeLabel during drawing and read by isTouchInBidArea; they keep
     * their last values after the badge stops being drawn, but onTouchEvent tests them only while
     * showCountTime is true.
     */
    public float bidLeft;
    public float bidRight;
    public float bidTop;
    public float bidBottom;

    /**
     * Only initDimens runs here, so unlike the attribute constructor this path neither makes the
     * view focusable nor reads titleTextColor.
     */
    public TimeLineTopView(Context context) {
        super(context);
        initDimens();
    }

    /**
     * Pixel sizes are read once; defaultTypeface is whatever a fresh getPaint() carries and is
     * later used for labels, while values use HQTypeFace.
     */
    public final void initDimens() {
        Resources res = getResources();

        defaultTypeface = getPaint().getTypeface();
        largeTextSize = res.getDimensionPixelSize(R.dimen.hxui_dp_30);
        mediumTextSize = res.getDimensionPixelSize(R.dimen.hxui_dp_25);
        priceTextSize = res.getDimensionPixelSize(R.dimen.hx_hangqing_pricehead_right_fontsize);
        smallTextSize = res.getDimensionPixelSize(R.dimen.hxui_dp_13);
        tinyTextSize = res.getDimensionPixelSize(R.dimen.hxui_dp_12);
        spacing = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        columnGap = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_12);
        lineGap = res.getDimensionPixelSize(R.dimen.hxui_dp_11);
    }

    public TimeLineTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        initDimens();
        setFocusable(true);
        titleTextColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);
    }

    public final void updateFocusTitle() {
        // Focus titles exist only for cursor-capable data.
        if (headLineData == null || !headLineData.isSupportCursor()) {
            return;
        }

        String[] zhangDieData = getZhangDieData();
        String focusText = zhangDieData[0];
        // The second element of getZhangDieData is a colour int written in decimal, so parseInt
        // restores it exactly, negative ARGB values included (e.g. "-65536").
        int focusColor = Integer.parseInt(zhangDieData[1]);
        if (toolbarViewModel != null) {
            // The title is enabled only while the cursor is visible, so hiding the cursor disables
            // it with the latest text.
            toolbarViewModel.setFocusTitle(FocusTitle.builder().setEnabled(cursorVisible).setText(focusText).setColor(focusColor).build());
        }
    }

    /**
     * 获取指定字号的最大高度。
     */
    public float getFontAscentHeight(Paint paint) {
        // Ascent is negative (above the baseline), so callers add it to a baseline to reach the
        // top of the text.
        return paint.getFontMetrics().ascent;
    }

    /**
     * 获得指定字号最底部高度。
     */
    public float getFontBottomHeight(Paint paint) {
        // Bottom is positive (below the baseline), so callers add it to a baseline to reach the
        // lowest pixel the font can draw.
        return paint.getFontMetrics().bottom;
    }

    /**
     * 返回一个原始的Paint对象。
     */
    public Paint getPaint() {
        // A new Paint per call means size, colour and typeface changes made by one drawing step
        // never leak into another.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.fenshi_headLine_large));
        return paint;
    }

    /**
     * 获取行数。
     */
    public int getRow() {
        if (headLineData == null || headLineData.getLabels() == null) {
            return 0;
        }

        String[] columnTitles = headLineData.getLabels();
        // 去掉末尾不显示的栏目
        int columnCount = columnTitles.length - headLineData.getHiddenColumnCount();
        // 获取前置空字符串栏目数量
        int emptyColumnCount = countLeadingEmpty(columnTitles);

        // Columns after leading empties, divided by (measure column - 1) and rounded up: 12
        // labels, 0 hidden, 2 empty, measure column 4 gives (10 + 2) / 3 = 4, so 4 rows; anything
        // of 3 or fewer becomes 3.
        int column = (columnCount - emptyColumnCount + getMeasureColumn() - 2) / (getMeasureColumn() - 1);
        return column > TOTAL_COLUMN_3 ? TOTAL_COLUMN_4 : TOTAL_COLUMN_3;
    }

    /**
     * 获取涨跌数据
     */
    public String[] getZhangDieData() {
        // Reads the first value of row 0 and row 2, keeping "--" when data, a row or its first
        // value is missing or there are fewer than three rows.
        String zuixinjia = "--";
        String zhangfu = "--";
        if (headLineData != null) {
            String[][] headLinedata = headLineData.getDataValues();
            if (headLinedata != null && headLinedata.length >= 3) {
                if (headLinedata[0] != null && headLinedata[0][0] != null) {
                    zuixinjia = headLinedata[0][0];
                }
                if (headLinedata[2] != null && headLinedata[2][0] != null) {
                    zhangfu = headLinedata[2][0];
                }
            }
        }

        // The colour is chosen before the rise tag is prepended, so the tag cannot affect it.
        int zdfColor = getChangeColor(zuixinjia, zhangfu);
        String zhangFuValue = zhangfu;
        if (!TextUtils.equals(zhangfu, "--")) {
            // Only values without a minus sign get the rise tag: "10.50" and "2.3%" give "10.50 "
            // + tag + "2.3%", while "-2.3%" is kept as is.
            if (!zhangfu.contains("-")) {
                zhangFuValue = getResources().getString(R.string.hx_hangqing_animation_zhangdiefu_rise_tag) + zhangFuValue;
            }
        }

        String zhangDieData = zuixinjia + " " + zhangFuValue;
        return new String[]{zhangDieData, String.valueOf(zdfColor)};
    }

    public void initTheme() {
        setBackgroundColor(getThemeColor(R.color.white_FFFFFF_CURVE_BG));
    }

    /**
     * 数据栏目是否不超过两行
     */
    public boolean isDataNameTowLine() {
        if (headLineData == null || headLineData.getLabels() == null) {
            return false;
        }
        String[] columnTitles = headLineData.getLabels();
        // 去掉末尾不显示的栏目
        int columnCount = columnTitles.length - headLineData.getHiddenColumnCount();
        // 获取前置空字符串栏目数量
        int emptyColumnCount = countLeadingEmpty(columnTitles);

        // Non-empty visible columns must fit two lines of columnCount - 1 items: with columnCount
        // 4, six columns give true and seven give false.
        if (columnCount - emptyColumnCount <= (this.columnCount - 1) * 2) {
            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Collects spoken text for each drawn item; it becomes the content description at the end
        // of the draw.
        StringBuilder sb = new StringBuilder();
        if (headLineData == null) {
            return;
        }
        final PriceHeadLineDataNew headLine;
        // The cursor data set is used only for cursor-capable data with the cursor shown; a null
        // choice draws nothing.
        if (headLineData.isSupportCursor()) {
            if (cursorVisible) {
                headLine = cursorHeadLineData;
            } else {
                headLine = headLineData;
            }
        } else {
            headLine = headLineData;
        }
        if (headLine == null) {
            return;
        }
        // Elder version always uses three columns, whatever the data reports.
        if (elderVersion) {
            columnCount = 3;
        } else {
            columnCount = headLine.getColumnCount() + 1;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Adds 2 dp above the first line; drawHeadLineItems computes its baseline from
        // getPaddingTop() alone.
        paddingTop += getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        //价格区栏目数
        int newPricePos = countLeadingEmpty(headLine.getLabels());
        // With a cursor or time badge the price block needs three lines, so text is smaller and
        // the 6 dp offset is not applied.
        boolean isInConflict = cursorVisible || showCountTime;
        int offset = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        float startX = paddingLeft, hy = 0;
        float startY = paddingTop;
        //页面宽度-左右边距
        float lr = getWidth() - getPaddingLeft() - getPaddingRight();
        columnWidth = (lr - columnGap * (columnCount - 1)) / columnCount;
        float zuixinValy = 0, zhangFuy = 0;

        // Works out to 8 dp below the price when a cursor or time badge is shown and 9 dp
        // otherwise.
        float xianJiaOff;
        if (isInConflict) {
            if (cursorVisible || showCountTime) {
                xianJiaOff = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
            } else {
                xianJiaOff = getResources().getDimensionPixelSize(R.dimen.hxui_dp_9);
            }
        } else {
            xianJiaOff = getResources().getDimensionPixelSize(R.dimen.hxui_dp_9);
        }
        //列数据内容
        String[][] headLineData = headLine.getDataValues();
        //列数据颜色
        int[][] color = headLine.getDataColors();
        //列标签
        String[] dataName = headLine.getLabels();
        //证券基本数据信息
        EQBasicStockInfo mStockInfoBean = headLine.getStockInfo();
        int dataLen = dataName.length;

        // Values and colours are indexed by label position, so nothing is drawn when either array
        // is shorter than the labels.
        if (dataLen <= headLineData.length && dataLen <= color.length) {
            Paint paint = getPaint();
            int ldcolor = 0;

            // Right edge of the first column, which the price block occupies; the grid starts just
            // right of it.
            float spaceX = columnWidth + startX;
            // 价格区当前绘制的横坐标
            float textX = startX;

            String xianJia = getValueAt(headLineData, 0);

            String zhangFuValue = getValueAt(headLineData, 1);
            String zhangdieValue = getValueAt(headLineData, 2);

            // Used only for fitting, so rows 1 and 2 share one text size on the same line.
            String zhangdieName = zhangFuValue + zhangdieValue;
            boolean xianjiaHighlight = isInConflict && cursorVisible;
            float xianJiaTextSize;
            if (isInConflict && (cursorVisible || showCountTime)) {
                xianJiaTextSize = smallTextSize;
            } else {
                xianJiaTextSize = priceTextSize;
            }
            for (int l = 0; l < newPricePos; l++) {
                int[] colorArr = color[l];
                // A null colour row falls back to -1 before getTransformedColor.
                if (colorArr == null) {
                    colorArr = new int[]{-1};
                }
                ldcolor = colorArr[0];
                paint.setTypeface(HQTypeFace.getTypeface());
                if (l == 0) {
                    // A "--" price uses the dark text colour rather than the data colour.
                    paint.setColor("--".equals(xianJia) ? getThemeColor(R.color.hx_hangqing_text_dark_color) : HexinUtils.getTransformedColor(ldcolor, getContext()));
                    paint.setTextSize(getXianjiaTextSize());
                    // Start of the second line, taken from the unshrunk price font so the layout
                    // does not jump when the price text shrinks.
                    hy = startY - paint.ascent() + xianJiaOff;
                    fitTextSize(xianJia, spaceX - startX, paint);
                    zuixinValy = startY - paint.ascent();
                    // The toolbar receives the drawn price on every draw, including cursor values.
                    updateCurrentPrice(mStockInfoBean, xianJia);
                    // Without a cursor or badge the large price is pushed 6 dp lower.
                    canvas.drawText(xianJia, textX, isInConflict ? zuixinValy : zuixinValy + offset, paint);
                    //-----------无障碍化处理--------------
                    sb.append(getContext().getString(R.string.chicang_tablehead_price)).append(xianJia);
                    //--------无障碍化
                } else {
                    // Draws the halt text on the second line, then leaves the loop; with a cursor
                    // shown, the cursor time is placed 7 dp below it.
                    if (hasStopFlag) {
                        //停牌时显示停牌
                        paint.setTextSize(xianJiaTextSize);
                        float pingpaiY = hy - paint.ascent();
                        fitTextSize("--", spaceX / 2 - spacing / 2, paint);
                        canvas.drawText("停牌", textX, pingpaiY, paint);
                        //-----------无障碍化处理--------------
                        sb.append("停牌").append("--");
                        //--------无障碍化
                        float yhang = pingpaiY - paint.ascent() + getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
                        if (xianjiaHighlight) {
                            drawHighlightLabel(canvas, sb, yhang, headLineData, spaceX);
                        }
                        break;
                    } else if (l == 1) {
                        paint.setTextSize(xianJiaTextSize);
                        hy = hy - paint.ascent();
                        // Baseline of the third line, 7 dp below the second; the time and
                        // highlight labels at column 3 use it.
                        zhangFuy = hy - paint.ascent() + getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
                        float ldy = hy;
                        if (!isInConflict) {
                            ldy += offset;
                        }
                        fitTextSize(zhangdieName, spaceX - startX - spacing * 2, paint);
                        //涨幅
                        canvas.drawText(zhangFuValue, textX, ldy, paint);

                        // Row 2 is drawn right after row 1 with 2 × spacing between them.
                        textX = textX + measureTextWidth(paint, zhangFuValue) + spacing * 2;
                        //-----------无障碍化处理--------------
                        sb.append(getContext().getString(R.string.amount_up)).append(zhangFuValue);
                        //--------无障碍化
                    } else if (l == 2) {
                        // Fitting the same combined string keeps row 2 at the size row 1 got.
                        fitTextSize(zhangdieName, spaceX - startX - spacing * 2, paint);
                        //涨跌
                        canvas.drawText(zhangdieValue, textX, isInConflict ? hy : hy + offset, paint);
                        //-----------无障碍化处理--------------
                        sb.append(getContext().getString(R.string.increase)).append(zhangdieValue);
                    } else if (l == 3 && xianjiaHighlight) {
                        drawHighlightLabel(canvas, sb, zhangFuy, headLineData, spaceX);
                    } else if (l == 3 && showCountTime) {
                        drawTimeLabel(canvas, zhangFuy, spaceX, showCountTimeMillis);
                    }
                }
            }

            paint.setTextSize(priceTextSize);
            // Row gap and top offset depend on whether the grid fits in two lines.
            lineHeight = isDataNameTowLine() ? getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_20) : lineGap;
            headLineOffsetY = isDataNameTowLine() ? getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_7) : getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
            drawHeadLineItems(canvas, sb, headLine, dataName, spaceX, startX);
            setContentDescription(sb.toString());
            // Drawn last so the bitmap sits over the text.
            drawBackgroundBadge(canvas, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec; the height spec is ignored and replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        int row = getRow();
        // One row is added when the data asks for an extra line.
        if (headLineData.hasExtraLine()) {
            row += 1;
        }

        Paint paint = getPaint();
        paint.setTextSize(priceTextSize);
        float priceTextHeight = TextMeasureHelper.getDigitTextHeight(paint);
        // 底部预留1DP高度
        float height = getPaddingTop() + getPaddingBottom() + priceTextHeight * row + lineGap * (row - 1) + getResources().getDimensionPixelSize(R.dimen.hxui_dp_1);

        paint.setTextSize(mediumTextSize);
        float mediumTextHeight = TextMeasureHelper.getDigitTextHeight(paint);
        paint.setTextSize(smallTextSize);
        float smallTextHeight = TextMeasureHelper.getDigitTextHeight(paint);
        paint.setTextSize(tinyTextSize);
        float tinyTextHeight = TextMeasureHelper.getDigitTextHeight(paint);

        // Height of the three-line price block (price, change line, time badge) with its 7, 8 and
        // 3 dp gaps; the larger of this and the grid height wins, plus 2 dp.
        float conflictHeight = getPaddingTop() + getPaddingBottom() + mediumTextHeight + smallTextHeight + tinyTextHeight
                + getResources().getDimensionPixelSize(R.dimen.hxui_dp_7)
                + getResources().getDimensionPixelSize(R.dimen.hxui_dp_8)
                + getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        int measureHeight = Math.max((int) conflictHeight, (int) height);
        setMeasuredDimension(measureWidth, measureHeight + getResources().getDimensionPixelSize(R.dimen.hxui_dp_2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every other event keeps the whole gesture here so ACTION_UP arrives.
        if (HqCoreUtils.shouldUseDefaultTouch()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (MotionEvent.ACTION_UP == action) {
            // A tap opens the description URL only with no cursor, the time badge shown, the point
            // inside the stored badge bounds and a non-empty URL string; every other release
            // counts as a click.
            if (!cursorVisible && (showCountTime
                    && isTouchInBidArea(x, y))
                    && !TextUtils.isEmpty(getResources().getString(R.string.hx_hangqing_bid_time_description_url))) {
                ClientHtmlJump.jumpFromUrl(getResources().getString(R.string.hx_hangqing_bid_time_description_url), null, 2804);
            } else {
                performClick();
            }
        }
        return true;
    }

    public void removeOnFenShiZhangDieChangeListener(OnFenShiZhangDieChangeListener onFenShiZhangDieChangeListener) {
        zhangDieListeners.remove(onFenShiZhangDieChangeListener);
    }

    /**
     * 设置指针分时头部行情数据。
     */
    public void setCursorFenShiHeadLineData(final PriceHeadLineDataNew dataCursor) {
        // Ignored unless the main data supports a cursor; postInvalidate lets this be called from
        // any thread.
        if (!headLineData.isSupportCursor()) {
            return;
        }
        cursorHeadLineData = dataCursor;
        postInvalidate();
    }

    /**
     * 设置是否绘制指针分时头部行情，为了不清除指针头数据保存指针头数据， 又停止绘制使用。
     */
    public void setCursorVisible(boolean cursorVisible) {
        if (!headLineData.isSupportCursor()) {
            return;
        }
        // Redraws only on a real change, but the focus title is refreshed on every call.
        if (this.cursorVisible != cursorVisible) {
            this.cursorVisible = cursorVisible;
            postInvalidate();
        }
        updateFocusTitle();
    }

    public void setOnFenShiZhangDieChangeListener(OnFenShiZhangDieChangeListener onFenShiZhangDieChangeListener) {
        // Duplicate registrations are ignored, so each listener is called once per update.
        if (!zhangDieListeners.contains(onFenShiZhangDieChangeListener)) {
            zhangDieListeners.add(onFenShiZhangDieChangeListener);
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Both data sets are cleared in place; the halt flag is reset and a redraw posted only
        // when main data existed.
        boolean isSuccess = false;
        if (headLineData != null) {
            headLineData.clear();
            isSuccess = true;
        }
        if (cursorHeadLineData != null) {
            cursorHeadLineData.clear();
        }

        if (isSuccess) {
            hasStopFlag = false;
        }
        if (isSuccess) {
            postInvalidate();
        }
    }

    /**
     * 获取当前头部行情数据现价。
     */
    public String getXianJia() {
        // An empty value array or a missing row throws inside getValueAt; the exception is logged
        // and null is returned.
        try {
            if (headLineData != null) {
                return getValueAt(headLineData.getDataValues(), 0);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return null;
    }

    /**
     * 是否显示盘口
     *
     * @param hasPankouPopWin
     */
    public void setHasPankouPopWin(boolean hasPankouPopWin) {
        this.hasPankouPopWin = hasPankouPopWin;
        // A hidden view skips re-layout; the new value applies on its next layout.
        if (getVisibility() == VISIBLE) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * 更新头部行情数据信息
     */
    public void updateWeiXinData() {
        if (headLineData != null) {
            String zxj = "";
            String zf = "";
            String zd = "";
            String[][] headLineData = this.headLineData.getDataValues();
            if (headLineData != null && headLineData.length >= 3) {
                if (headLineData[0] != null && headLineData[0][0] != null) {
                    zxj = headLineData[0][0];
                }
                if (headLineData[1] != null && headLineData[1][0] != null) {
                    zf = headLineData[1][0];
                }
                if (headLineData[2] != null && headLineData[2][0] != null) {
                    zd = headLineData[2][0];
                }
            }

        }
    }

    /**
     * 当前股票最新价的文本内容
     */
    public String getZuiXinJia() {
        if (headLineData != null) {
            String[][] headLineData = this.headLineData.getDataValues();
            // Row 0 is returned only when the data has at least three rows; otherwise "--".
            if (headLineData != null && headLineData.length >= 3) {
                if (headLineData[0] != null && headLineData[0][0] != null) {
                    return headLineData[0][0];
                }
            }
        }
        return "--";
    }

    public void setFenShiHeadLineData(final PriceHeadLineDataNew fenShiHeadLine, boolean isReceiveData) {
        // A null argument keeps the previous data and does nothing else.
        if (fenShiHeadLine == null) {
            return;
        }
        headLineData = fenShiHeadLine;
        // The halt flag is derived before any redraw is posted, so the next draw sees it.
        hasStopFlag = isFlagged(headLineData);

        if (isReceiveData || notifyDataChanged) {
            updateZhangDieInfo(fenShiHeadLine.getStockInfo());
        }

        if (toolbarViewModel != null) {
            // The posted lambda captures this data set, so the toolbar gets these values even if
            // newer data arrives first.
            GlobalHandler.post(() -> toolbarViewModel.setmSharedCachedLiveDatas(fenShiHeadLine.getDataValues()));
        }

        // While a cursor is shown over cursor-capable data, no redraw is posted, since the cursor
        // data is on screen.
        if (headLineData.isSupportCursor()) {
            if (!cursorVisible) {
                GlobalHandler.post(() -> {
                    requestLayout();
                    invalidate();
                });
            }
        } else {
            GlobalHandler.post(() -> {
                requestLayout();
                invalidate();
            });
        }

        if (isReceiveData) {
            updateWeiXinData();
        }
    }

    /**
     * 获取测量栏目数
     */
    public int getMeasureColumn() {
        // Mirrors the rule in onDraw but reads the current data, so measuring does not depend on
        // an earlier draw.
        int column;
        if (elderVersion) {
            column = 3;
        } else {
            if (headLineData == null) {
                column = TOTAL_COLUMN_4;
            } else {
                column = headLineData.getColumnCount() + 1;
            }
        }

        return column;
    }

    /**
     * 更新涨跌数据
     */
    public final void updateZhangDieInfo(final EQBasicStockInfo stockInfo) {
        // getZhangDieData runs when the posted task runs, so it reflects headLineData at that
        // moment; each listener triggers its own call.
        GlobalHandler.post(() -> {
            if (toolbarViewModel != null) {
                PriceUpDownInfo priceUpDownInfo = new PriceUpDownInfo(stockInfo, getZhangDieData());
                toolbarViewModel.setQuotationTextChange(priceUpDownInfo);
            }

            if (notifyDataChanged) {
                for (OnFenShiZhangDieChangeListener listener : zhangDieListeners) {
                    listener.notifyZhangDieChanged(getZhangDieData());
                }
            }
        });
    }

    /**
     * 设置是否显示时间
     *
     * @param showCountTime
     */
    public void setShowCountTime(long millis,boolean showCountTime) {
        // Showing the badge always refreshes and stores the new time; turning it off refreshes
        // once; repeated off calls do nothing and keep the old millis.
        boolean needRefresh = showCountTime || this.showCountTime != showCountTime;
        this.showCountTime = showCountTime;
        if (needRefresh) {
            showCountTimeMillis = millis;
            GlobalHandler.post(() -> invalidate());
        }
    }

    /**
     * 分时上标示是否停牌
     */
    public final boolean isFlagged(PriceHeadLineDataNew headLineData) {
        Integer[] idArray = headLineData.getFieldIds();
        int priceIndex = -1;

        // When the id 34393 occurs more than once, the last occurrence wins.
        for (int i = 0; i < idArray.length; i++) {
            if (idArray[i] == 34393) {
                priceIndex = i;
            }
        }
        // 获取标记数据行
        String[][] values = headLineData.getDataValues();

        // The row's strings are joined without a separator and checked as one flag value.
        if (values.length > priceIndex && priceIndex >= 0) {
            return checkFlagBit(headLineData, StringUtils.joinWithSeparator(values[priceIndex], ""));
        }
        return false;
    }

    /**
     * 检查旗标位
     */
    public final boolean checkFlagBit(PriceHeadLineDataNew headLineData, String flag) {
        // Tests bit 0x400: 1024 and 3072 give true, 512 gives false; text that fails to parse is
        // logged and gives false.
        if (AbstractFlags.isValidFlag(flag)) {
            try {
                long value = Long.valueOf(flag.trim());
                // 0x400位为暂停交易标志
                if ((value & 0x400L) == 1024L) {
                    return true;
                }
            } catch (NumberFormatException e) {
                Logger.printStackTrace(e);
            }
        }

        return false;
    }

    public final void updateCurrentPrice(EQBasicStockInfo mStockInfoBean, String xianJia) {
        // Both the view model and the stock info are needed; otherwise the price is not forwarded.
        if (toolbarViewModel != null && mStockInfoBean != null) {
            CurrentPriceInfo currentPriceInfo = new CurrentPriceInfo(mStockInfoBean, xianJia);
            toolbarViewModel.setCurrentPriceTextChange(currentPriceInfo);
        }
    }

    /**
     * 绘制指针时间标签。
     */
    public final void drawHighlightLabel(Canvas canvas, StringBuilder sb, float y, String[][] values, float spaceX) {
        // Draws the cursor time from row 3 at the left padding over a rounded box 4 dp wider on
        // each side, 3 dp above the ascent and 1 dp below the font bottom.
        Paint paint = getPaint();
        paint.setTypeface(HQTypeFace.getTypeface());
        paint.setTextSize(tinyTextSize);
        paint.setColor(getThemeColor(R.color.hx_hangqing_text_dark_color));

        int paddingLeft = getPaddingLeft();
        String time = getValueAt(values, 3);
        float x = paddingLeft;
        float tx = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4) + x;
        fitTextSize(time, spaceX - x - spacing * 2, paint);
        float lw = paint.measureText(time);
        float fontBottom = getFontBottomHeight(paint);
        float fontAscent = getFontAscentHeight(paint);
        float left = tx - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float right = lw + tx + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float bottom = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1) + y + fontBottom;
        float top = y + fontAscent - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        float rx = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setTypeface(Typeface.DEFAULT);
        bgPaint.setColor(getThemeColor(R.color.gray_F5F5F5));
        canvas.drawRoundRect(left, top, right, bottom, rx, rx, bgPaint);
        canvas.drawText(time, tx, y, paint);
        //-----------无障碍化处理--------------
        sb.append(getContext().getString(R.string.fenshi_time)).append(time);
    }

    public final void drawBackgroundBadge(Canvas canvas, Paint paint) {
        // Reads the main data's setting even while cursor data is displayed; the bitmap is inset
        // by the same offset from the right and bottom edges.
        if (hasPankouPopWin && getFenShiHeadLineData().isShowHeadLineBg()) {
            int night_resId = ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_headline_bg);
            Bitmap bitmap = ThemeBitmapCacheManager.getBitmap(getContext(), night_resId);
            if (bitmap == null) {
                return;
            }
            //距离右边、底边的边距
            int offset = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_label_offset);
            float x = getWidth() - bitmap.getWidth() - offset;
            float y = getHeight() - bitmap.getHeight() - offset;
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    /**
     * 绘制行情头项。
     */
    public final void drawHeadLineItems(Canvas canvas, StringBuilder sb, final PriceHeadLineDataNew fenShiHeadLine, String[] dataName, float spaceX, float startX) {
        // Draws visible columns from the first non-empty label onward: the first row holds
        // columnCount - 1 items starting right of the price block, and further rows break at fixed
        // indices.
        Paint paint = getPaint();
        paint.setTextSize(priceTextSize);
        float x = spaceX + spacing;
        paint.setTypeface(HQTypeFace.getTypeface());
        float dy, backup_y;
        // 当前行的基线
        backup_y = getPaddingTop() - paint.ascent() + headLineOffsetY;

        final int charCount = 2;
        paint.setTypeface(defaultTypeface);

        String[][] info = fenShiHeadLine.getDataValues();
        //列数据颜色
        int[][] attributeToColor = fenShiHeadLine.getDataColors();
        //前置空标签数
        int keeC = countLeadingEmpty(fenShiHeadLine.getLabels());
        int header = dataName.length - fenShiHeadLine.getHiddenColumnCount();
        int defaultColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_pricehead_quotasplus_color);
        int fenShiApply = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_9);
        // Last index of the first row: with columnCount 4 and 3 empty labels it is 5, so items 3
        // to 5 form row one, 6 to 8 row two, 9 to 11 row three.
        int firstLineEnd = (keeC + columnCount) - charCount;
        for (int i = keeC; i < header; i++) {
            paint.setTextSize(priceTextSize);
            paint.setColor(defaultColor);
            paint.setTypeface(defaultTypeface);

            float columnWidth = this.columnWidth;
            // In elder version one specific index gets the width from the left padding to the
            // price block's edge instead of a single column.
            if (elderVersion && i == columnCount + keeC + 5) {
                columnWidth = spaceX - startX - columnGap;
            }
            String attributeValue = getValueAt(info, i);
            String attribute = dataName[i];
            // 测量时市盈TTM按市盈A1计算
            String measureName = TTM_KEY.equals(attribute) ? A1_KEY : attribute;
            // Shrinking the font reduces the ascent; moving the baseline up by half that loss
            // keeps the smaller text near the row's centre: ascent 30 to 26 moves it up 2 px.
            float key_w = Math.abs(paint.ascent());
            fitNameValueTextSize(measureName, attributeValue, columnWidth, paint);
            key_w = key_w - Math.abs(paint.ascent());
            dy = backup_y - key_w / 2;
            // The label's drawn width, superscript included; an empty label gives 0, so the value
            // may take the whole column.
            float width = drawLabel(paint, canvas, x, dy, attribute);
            int[] colorArr = attributeToColor[i];
            // A null colour row falls back to the default grid colour.
            if (colorArr == null) {
                colorArr = new int[]{defaultColor};
            }
            paint.setColor(HexinUtils.getTransformedColor(colorArr[0], getContext()));
            paint.setTypeface(HQTypeFace.getTypeface());
            // Right-aligns the value in the space the label leaves free. If the value is too wide,
            // it is fitted to that space. With spaceX2 100 and value_w 120, the value is fitted to
            // 100.
            float spaceX2 = columnWidth - width;
            float value_w = measureTextWidth(paint, attributeValue);
            float x2 = spaceX2 - value_w;
            if (x2 < 0) {
                fitTextSize(attributeValue, spaceX2, paint);
                value_w = measureTextWidth(paint, attributeValue);
                x2 = spaceX2 - value_w;
            }
            // Equals x + columnWidth - value_w, so the value's right edge meets the column's right
            // edge.
            canvas.drawText(attributeValue, width + x + x2, dy, paint);
            sb.append(dataName[i]).append(attributeValue);
            // Always advances by the field width, even when the elder-version item was widened.
            x = x + this.columnWidth + columnGap;
            if (i == firstLineEnd) {
                x = spaceX + spacing;
                // Next baseline: current ascent plus lineHeight, plus 9 dp when the main data has
                // an extra line and no cursor is shown.
                backup_y = backup_y - paint.ascent() + lineHeight + (cursorVisible || !headLineData.hasExtraLine() ? 0 : fenShiApply);
            }
            if (i == columnCount + firstLineEnd - 1) {
                x = spaceX + spacing;
                backup_y = backup_y - paint.ascent() + lineHeight + (cursorVisible || !headLineData.hasExtraLine() ? 0 : fenShiApply);
            }
            if (i == (columnCount - 1) * charCount + firstLineEnd) {
                x = spaceX + spacing;
                backup_y = backup_y - paint.ascent() + lineHeight + (cursorVisible || !headLineData.hasExtraLine() ? 0 : fenShiApply);
            }
            // From this index on, x returns to the left padding instead of the price block's edge,
            // without a new baseline.
            if (i == firstLineEnd + (columnCount - 1) * 3) {
                x = startX;
            }
        }
    }

    /**
     * 绘制标签。
     */
    public float drawLabel(Paint paint, Canvas canvas, float x, float y, String label) {
        if (TextUtils.isEmpty(label)) {
            return 0;
        }

        // An underscore splits the label, so "市盈_TTM" draws "市盈" with "TTM" as a superscript.
        int index = label.indexOf('_');
        if (index < 0) {
            canvas.drawText(label, x, y, paint);
            return measureTextWidth(paint, label);
        } else {
            String whole = label.substring(0, index);
            String some = label.substring(index + 1, label.length());
            return drawSuperscriptText(paint, canvas, x, y, whole, some);
        }
    }

    /**
     * 绘制带上标的标签。
     */
    public final float drawSuperscriptText(Paint paint, Canvas canvas, float x, float y, String whole, String some) {
        // If either part is empty nothing is drawn and the width is 0, so a label such as "ABC_"
        // leaves its space to the value.
        if (TextUtils.isEmpty(whole)) {
            return 0;
        }

        if (TextUtils.isEmpty(some)) {
            return 0;
        }

        float textSize = paint.getTextSize();

        canvas.drawText(whole, x, y, paint);

        float width = paint.measureText(whole);
        float height = getTextHeight(paint);

        paint.setTextSize(HALF * textSize);
        // The superscript is half size and raised by half the height difference: full height 40
        // and half height 20 raise it 10 px.
        canvas.drawText(some, x + width, y - (height - getTextHeight(paint)) / 2.0f, paint);
        width += paint.measureText(some);

        // The original size is restored so the caller's paint is unchanged for the value.
        paint.setTextSize(textSize);
        return width;
    }

    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * 获得前置空字符串栏目的数量。
     */
    public final int countLeadingEmpty(String[] data) {
        // Counting stops at the first label that is not exactly "": {"", "", "A", ""} gives 2, and
        // a null label also stops it.
        int emptyColumnCount = 0;
        for (int i = 0; i < data.length; i++) {
            if ("".equals(data[i])) {
                emptyColumnCount++;
            } else {
                break;
            }
        }
        return emptyColumnCount;
    }

    /**
     * 获得value值，如果value值为空，返回"--"
     *
     * @param headLineData
     * @param column
     */
    public String getValueAt(String[][] headLineData, int column) {
        // A null row or a null first value gives "--"; an index past the array or an empty row
        // throws.
        String[] valueArr = headLineData[column];
        if (valueArr == null) {
            valueArr = new String[]{"--"};
        }
        String value = valueArr[0];
        if (value == null) {
            value = "--";
        }
        return value;
    }

    /**
     * 测量文本宽度。
     */
    public float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 缩放文字。
     */
    public void fitTextSize(String label, float width, Paint paint) {
        // Only shrinks, starting from the paint's current size; since the loop runs while width ≥
        // the target, the result is strictly narrower, and the paint keeps the new size.
        if (label == null || "".equals(label) || width <= 0) {
            return;    // 安全性策略。
        }

        float textSize = paint.getTextSize();

        while (paint.measureText(label) >= width) {
            // Steps of 0.1 px: shrinking from 40 to 36 px takes 40 passes.
            textSize -= 0.1f;
            paint.setTextSize(textSize);
        }
    }

    /**
     * 缩放文字，使标签和数值的总宽度小于指定宽度。
     */
    public void fitNameValueTextSize(String key, String value, float width, Paint paint) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        // measureNameValueWidth always adds spacing / 3, so a width at or below it could never be
        // reached and the loop would not end.
        if (width <= spacing / 3) {
            return;
        }

        float textSize = paint.getTextSize();

        while (measureNameValueWidth(key, value, paint) >= width) {
            textSize -= 0.1f;
            // Stops before a zero or negative size, leaving the last positive one on the paint.
            if (textSize <= 0) {
                return;
            }
            paint.setTextSize(textSize);
        }
    }

    /**
     * 测量指定标签和数值的总宽度。
     */
    public final float measureNameValueWidth(String label, String value, Paint paint) {
        // The label is measured in the label typeface and the value in the quote typeface,
        // matching how drawHeadLineItems draws them; the caller's typeface is restored afterwards.
        Typeface oldtf = paint.getTypeface();
        // 存放原始Typeface
        paint.setTypeface(defaultTypeface);
        // 设置默认字体，用于标签
        float width = paint.measureText(label);
        paint.setTypeface(HQTypeFace.getTypeface());
        // 行情字体，用于数值
        width += paint.measureText(value);
        width += spacing / 3;
        paint.setTypeface(oldtf);
        // 重置Typeface。
        return width;
    }

    /**
     * 获取涨跌颜色
     *
     * @param zuixianjia 最新价
     * @param zhangfu    涨幅
     */
    public final int getChangeColor(String zuixianjia, String zhangfu) {
        int color = getResources().getColor(R.color.hx_hangqing_animation_zhang_day_color);
        int die = getResources().getColor(R.color.hx_hangqing_animation_die_day_color);
        // "--" is checked first, so a placeholder is never treated as a fall.
        if (zuixianjia.contains("--") || zhangfu.contains("--")) {
            return titleTextColor;
        } else {
            // Any minus sign counts as a fall: "-1.2%" picks the fall colour and "1.2%" the rise
            // colour, and theme 1 swaps in its own pair.
            if (zhangfu.contains("-")) {
                color = die;
                if (ThemeManager.getCurrentTheme() == 1) {
                    color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_green);
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 1) {
                    color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
                }
            }
            return color;
        }
    }

    public final int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }

    public final void drawTimeLabel(Canvas canvas, float y, float spaceX, long countTimeMillis) {
        Paint paint = getPaint();
        paint.setTypeface(HQTypeFace.getTypeface());
        paint.setTextSize(smallTextSize);
        paint.setColor(getThemeColor(R.color.hx_hangqing_text_dark_color));

        int paddingLeft = getPaddingLeft();
        // Formatted in the device's default time zone, so 0 ms shows "08:00:00" on a UTC+8 device.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String time = format.format(new Date(countTimeMillis));

        float x = paddingLeft;
        float tx = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4) + x;
        fitTextSize(time, spaceX - x - spacing * 2, paint);
        float lw = paint.measureText(time);
        float fontBottom = getFontBottomHeight(paint);
        float fontAscent = getFontAscentHeight(paint);
        float bidLeft = tx - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        float bidRight = lw + tx + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        // The text sits 1 dp below the given baseline, and the box follows it.
        float textY = y + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1);
        float bidBottom = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_1) + textY + fontBottom;
        float bidTop = fontAscent + textY - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        float rx = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);

        // 绘制信息图标
        float ly = (bidBottom + bidTop) / 2;
        // The background box and the 12 dp info icon, placed 4 dp right of the box, appear only
        // when the URL string is non-empty.
        if (!TextUtils.isEmpty(getContext().getString(R.string.hx_hangqing_bid_time_description_url))) {
            Paint bidPaint = new Paint();
            bidPaint.setStyle(Paint.Style.FILL);
            bidPaint.setTypeface(Typeface.DEFAULT);
            bidPaint.setColor(getThemeColor(R.color.gray_F5F5F5_1C1C1C));
            canvas.drawRoundRect(bidLeft, bidTop, bidRight, bidBottom, rx, rx, bidPaint);
            Bitmap infoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.time_tips_icon_info);
            canvas.drawBitmap(infoIcon,
                    null, new RectF(
                            getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4) + bidRight,
                            ly - getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6),
                            getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_16) + bidRight,
                            ly + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6)),
                    null);
        }
        // The locals shadow the fields, so the bounds are stored explicitly; the right edge grows
        // by 20 dp so taps on the icon count.
        this.bidLeft = bidLeft;
        this.bidTop = bidTop;
        this.bidRight = bidRight + getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        this.bidBottom = bidBottom;
        canvas.drawText(time, tx, textY, paint);
    }

    private float getXianjiaTextSize() {
        // Large price text only when neither cursor nor time badge takes room below it.
        return !cursorVisible && !showCountTime ? largeTextSize : mediumTextSize;
    }

    public final boolean isTouchInBidArea(float x, float y) {
        // Bounds are inclusive on all four sides.
        return x >= bidLeft && x <= bidRight && y >= bidTop && y <= bidBottom;
    }

    public PriceHeadLineDataNew getFenShiHeadLineData() {
        return headLineData;
    }

    /**
     * 是否需要通知涨跌幅值变化执行回调
     *
     * @param isNeedNotifyDataChanged
     */
    public void setIsNeedNotifyDataChanged(boolean isNeedNotifyDataChanged) {
        notifyDataChanged = isNeedNotifyDataChanged;
    }

    public void setViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
    }
}
