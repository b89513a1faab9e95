/*
 * A view that draws two labelled rows, each showing one value taken from a table response, with a
 * divider line between the rows. request sends the stock code and market from the stockInfo set by
 * parseRuntimeParam, tagged with a frame id. receive stores each field's value and color arrays
 * and posts a redraw, and onDraw paints each label on the left and the first value on the right.
 * viewState follows the lifecycle: clear resets the values to "--" only in the foreground, while
 * in the background it records state 2 so that onForeground performs the reset later. The frame id
 * comes from updateCurFrameid if it was called, otherwise from the current page, otherwise from a
 * fixed fallback.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ClearDataListener;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class StockBSMM extends View implements Component, NetWorkClinet, ClearDataListener, UnitiveFrameidChangedListener {

    public static final String TAG = "StockBSMM";

    /**
     * Index k of this array supplies the data for the row labelled by directionLabels[k]; onDraw
     * needs at least two rows.
     */
    public static final int[] dataFieldIds = new int[]{
            21, // 卖出
            20  // 买入
    };
    public static final String[] directionLabels = new String[]{
            "\u5356\u51fa",
            "\u4e70\u5165",
    };
    /**
     * One array per field id, and only element 0 of each is drawn. Until resetData or receive runs
     * these are null and onDraw draws nothing.
     */
    public String[][] dataValues;
    /**
     * A color of -1 means the row's value is drawn in the default text color.
     */
    public int[][] dataColors;
    public Paint paint;
    public EQBasicStockInfo stockInfo;
    // 1: foreground, 2: background and cleared, 3: background
    public int viewState;
    public static int sDefaultId = -1;
    public float textSize;
    /**
     * Set on each draw to the inner height minus 2, divided by the number of rows.
     */
    public float rowHeight;
    public int frameId = -1;

    public StockBSMM(Context context) {
        super(context);
    }

    public StockBSMM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockBSMM(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void resetData() {
        // Each row gets a single "--" entry with color -1, so onDraw shows placeholders in the
        // default color.
        dataValues = new String[dataFieldIds.length][1];
        dataColors = new int[dataFieldIds.length][1];
        int length = dataFieldIds.length;
        for (int ii = 0; ii < length; ++ii) {
            dataValues[ii][0] = "--";
            dataColors[ii][0] = -1;
        }
        // postInvalidate allows this to run from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Each call registers this view with QueueManagement and returns the id it hands back. A
     * QueueFullException is printed and 0 is returned instead.
     */
    private int getInstanceid() {
        int instanceid = 0;
        try {
            instanceid = QueueManagement.getInstance().registerClient(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceid;
    }

    /**
     * 获得文字所占像素高度
     *
     * @param fp
     * @return 像素高度
     */
    public final float getTextHeight(Paint fp) {
        Paint.FontMetrics fm = fp.getFontMetrics();
        // top is negative, so this adds both extents; for example, top -20 and descent 5 give 25.
        return fm.descent - fm.top;
    }

    @Override
    public void clear() {
        // The pending request is always removed. The data is reset only in state 1, and state 3 is
        // turned into 2 so that onForeground does the reset; other states change nothing further.
        removeRequestStruct();
        if (viewState == 1) resetData();
        else if (viewState == 3) viewState = 2;
    }

    /**
     * 创建画笔
     *
     * @return
     */
    public final Paint createPaint() {
        // Paint for the divider line in onDraw; a new one is created on each call.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(getResources().getDimension(R.dimen.font_large));
        p.setColor(ThemeManager.getColor(getContext(), R.color.wd_divider));
        p.setFakeBoldText(true);
        return p;
    }

    /**
     * Finds the middle and bottom border views in the parent and the left border view in the
     * grandparent, and colors each one that is found.
     */
    public final void applyBorderColors() {
        // 最顶部与顶部有一条分割线，需要修改分割线的颜色
        if (getParent() instanceof ViewGroup) {
            ViewGroup vg_sub2 = (ViewGroup) getParent();
            if (null != vg_sub2) {
                View view = vg_sub2.findViewById(R.id.middle_border);
                if (null != view) {
                    view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.wd_divider));
                }
                view = vg_sub2.findViewById(R.id.bottom_border);
                if (null != view) {
                    view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.wd_divider));
                }
                if (vg_sub2.getParent() instanceof ViewGroup) {
                    ViewGroup vg_sub1 = (ViewGroup) vg_sub2.getParent();
                    if (null != vg_sub1) {
                        view = vg_sub1.findViewById(R.id.left_border);
                        if (null != view) {
                            view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.wd_divider));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int OnNotifyProcess(String msg) {
        return 0;
    }

    @Override
    public void onActivity() {
        // viewState is forced to 1 only for the clear call, so the data is reset at once whatever
        // the current state, and the state is then restored.
        int tempViewState = viewState;
        viewState = 1;
        clear();
        viewState = tempViewState;
    }

    @Override
    public void onBackground() {
        viewState = 3;
    }

    @Override
    public void onForeground() {
        // Performs the reset that clear postponed while the view was in the background.
        if (viewState == 2) {
            resetData();
        }
        viewState = 1;

        setTheme();
    }

    @Override
    public void onRemove() {
        QueueManagement.getInstance().unregisterClient(this);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param != null) {
            Object value = param.getValue();
            // Only an EQBasicStockInfo value replaces stockInfo; a null param or a value of
            // another type keeps the previous stock.
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
            }
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffbasestruct) {
        if (stuffbasestruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffbasestruct;
            int length = dataFieldIds.length;
            if (dataValues != null) {
                dataValues = null;
            }
            if (dataColors != null) {
                dataColors = null;
            }
            // New arrays are built for each response. onDraw checks each row's entry for null or
            // empty before drawing its value.
            dataValues = new String[length][];
            dataColors = new int[length][];
            int dataId;
            for (int i = 0; i < length; i++) {
                dataId = dataFieldIds[i];
                dataValues[i] = stuffTableStruct.getData(dataId);
                dataColors[i] = stuffTableStruct.getDataColor(dataId);
            }
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (dataValues == null || dataColors == null) {
                return;
            }
            final int paddingLeft = getPaddingLeft();
            final int paddingTop = getPaddingTop();
            final int paddingRight = getPaddingRight();
            final int paddingBottom = getPaddingBottom();

            int width = getWidth() - paddingLeft - paddingRight;
            int height = getHeight() - paddingTop - paddingBottom;
            // The paint and textSize are set on the first draw only, so later draws reuse the size
            // chosen for the orientation at that time.
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                int id = R.dimen.stock_wd_mx_tj_textsize;
                if (!HqCoreUtils.isPortraitMode()) {
                    id = R.dimen.land_stock_wd_mx_tj_textsize;
                }
                textSize = getResources().getDimension(id);
                paint.setTextSize(textSize);
            }
            // A 1 px inset on each side; the height is reduced by 2 below for the same reason.
            int sx = paddingLeft + 1;
            int ex = width + paddingLeft;
            int innerWidth = width - 2;
            height = height - 2;
            // integer division: row height is whole pixels
            rowHeight = height / directionLabels.length;
            // Half of the width left after the first label and 10 px. For example, an inner width
            // of 300 and a label width of 60 give (300 - 60 - 10) / 2 = 115.
            int valueMaxWidth = (int) ((innerWidth - paint.measureText(directionLabels[0]) - 10.0f) / 2.0f);

            // Centers the text vertically in the first row. For example, rowHeight 49, text height
            // 25 and descent 5 give 24.5 + 12.5 - 5 = 32.
            float txtBaseLine = rowHeight / 2 + getTextHeight(paint) / 2 - paint.getFontMetrics().descent;
            if (dataValues == null ||
                    dataValues.length < 2 ||
                    dataColors == null ||
                    dataColors.length < 2) {
                return;
            }
            int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
            for (int k = 0; k < directionLabels.length; k++) {
                paint.setColor(color);
                paint.setTextAlign(Paint.Align.LEFT);
                // The size is restored for each row because fitTextSize below may have shrunk it
                // for the previous value.
                paint.setTextSize(textSize);
                canvas.drawText(directionLabels[k], paddingLeft + 16, txtBaseLine, paint); // 左端标签
                paint.setTextAlign(Paint.Align.RIGHT);
                String[] textList = dataValues[k];
                int[] colorList = dataColors[k];
                if (textList != null && textList.length > 0 && colorList != null && colorList.length > 0) {
                    // A color code of -1 keeps the default; any other code is turned into a color
                    // by HexinUtils.getThemeColor.
                    paint.setColor(colorList[0] == -1 ? color : HexinUtils.getThemeColor(colorList[0], getContext()));
                    // Shrinks the font when needed so the value fits within valueMaxWidth.
                    paint.setTextSize(FontUtils.fitTextSize(valueMaxWidth, textList[0], textSize, paint));
                    // Because of the right alignment, x is where the value's right edge ends.
                    canvas.drawText(textList[0], width - 17, txtBaseLine, paint);
                }
                if (k == 0) { //只需要画中间一条线
                    Paint paint = createPaint();
                    // The horizontal divider sits at y = rowHeight + 1 and spans from sx to ex +
                    // 4.
                    float drawLine_x = rowHeight * (k + 1) + 1;
                    canvas.drawLine(sx, drawLine_x, ex + 4, drawLine_x, paint);
                    // The next row's baseline moves down one extra pixel to clear the divider.
                    txtBaseLine += 1;
                }
                txtBaseLine += rowHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.tag(TAG).e("onDraw():" + e.getMessage());
        }
    }

    public void removeRequestStruct() {
        RequestUtils.removeRequest(getFrameId(), 1269, getInstanceid());
    }

    @Override
    public void request() {
        // Nothing is sent unless the view is visible, stockInfo is set and the stock code is
        // non-empty. For example, code "000001" with market "1" gives
        // "\r\nstockcode=000001\r\nmarketid=1", and the marketid line is left out when the market
        // is empty.
        if (getVisibility() == View.VISIBLE && stockInfo != null) {
            String reqStocks = stockInfo.mStockCode;
            String marketid = stockInfo.mMarket;
            String text = null;
            if (!TextUtils.isEmpty(reqStocks)) {
                text = "\r\n" + "stockcode=" + reqStocks;
                if (!TextUtils.isEmpty(marketid)) {
                    text += "\r\n" + "marketid=" + marketid;
                }
                RequestUtils.sendRequest(getFrameId(), 1267, getInstanceid(), text);
            }
        }
    }


    private int getFrameId() {
        // A frame id set by updateCurFrameid takes priority over looking up the current page.
        if (frameId != -1) {
            return frameId;
        }
        if (HqCoreUtils.getCurUiManager2() != null && HqCoreUtils.getCurUiManager2().getCurrentPage() != null) {
            return HqCoreUtils.getCurUiManager2().getCurrentPage().getId();
        }
        // Used only when there is no UI manager or no current page.
        return 2205;
    }

    public void setTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.us_mmyd_bg));
        applyBorderColors();
    }

    @Override
    public void lock() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void updateCurFrameid(int curFrameid) {
        // Once this is set, getFrameId returns this value instead of the current page's id.
        frameId = curFrameid;
    }

}
