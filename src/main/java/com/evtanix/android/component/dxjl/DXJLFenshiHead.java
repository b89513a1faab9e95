/*
 * Header bar above the compact chart, showing the stock name, latest price and change, plus a link
 * to the full intraday page. request(stock) sends a quote request tagged with this view's
 * QueueManagement client id. receive parses a reply for the same stock into headLineData and posts
 * refreshRunnable, which paints that data through updateHeadLine. While the chart cursor is shown,
 * update paints the cursor's values and sets cursorVisible, which makes updateHeadLine return
 * without painting. onBackground and onRemove remove the client, and onRemove also drops a pending
 * refresh.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.fenshitab.data.FenShiHeadLineData;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 分时头部：股票名称，涨跌幅，最新数据
 */

public class DXJLFenshiHead extends LinearLayout implements NetWorkClinet {

    /**
     * 最新 索引位置
     */
    public static final int INDEX_PRICE = 0;

    /**
     * 涨跌幅 索引位置
     */
    public static final int INDEX_ZHANGDIEFU = 2;

    /**
     * cursor 价格 数据 索引位置
     */
    public static final int CURSOR_DATA_INDEX_PRICE = 2;

    /**
     * cursor 涨跌幅 数据 索引位置
     */
    public static final int CURSOR_DATA_INDEX_ZHANGDIEFU = 3;

    /**
     * 数据格式化
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.00");

    /**
     * 股票名称
     */
    public TextView nameView;
    /**
     * 涨跌幅
     */
    public TextView zfView;
    /**
     * 涨跌幅值
     */
    public TextView zfValueView;
    /**
     * 最新
     */
    public TextView zxView;
    /**
     * 最新值
     */
    public TextView zxValueView;

    /**
     * Opens the full intraday page of stock and does nothing while stock is null.
     */
    public TextView gotoFenshiView;

    public EQBasicStockInfo stock;

    /**
     * Latest parsed quote for stock. Each matching receive replaces it, and refreshRunnable reads
     * it when it runs.
     */
    public FenShiHeadLineData headLineData;

    /**
     * True while the chart cursor is shown. updateHeadLine then skips painting, so live data does
     * not overwrite the cursor readout.
     */
    public boolean cursorVisible = false;

    /**
     * Reads the headLineData field when it runs, so if several posts are queued, each paints the
     * newest data.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateHeadLine(headLineData);
        }
    };

    public DXJLFenshiHead(Context context) {
        super(context);
        init();
    }

    public void init() {

        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dxjl_fenshi_head, null);
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, rootParams);

        nameView = (TextView) findViewById(R.id.name);
        zfView = (TextView) findViewById(R.id.zf);
        zxView = (TextView) findViewById(R.id.zx);
        zfValueView = (TextView) findViewById(R.id.zfvalue);
        zxValueView = (TextView) findViewById(R.id.zxvalue);
        gotoFenshiView = (TextView) findViewById(R.id.gotoFenshi);
        gotoFenshiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock == null) {
                    return;
                }
                // Builds the jump with the stock's market and passes the stock itself as the page
                // parameter, then records the click for tracking.
                EQGotoUnknownFrameAction gotoFrame = new EQGotoUnknownFrameAction(1,
                        2205,
                        (byte) 1, stock.mMarket);
                gotoFrame.setParam(new EQGotoParam(1, stock));
                gotoFrame.setAnimationType(EQGotoUnknownFrameAction.ANIMATION_TYPE_ONE);
                HqCoreUtils.gotoAction(gotoFrame);
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_5_10", "查看分时");
            }
        });
    }

    public void onBackground() {
        QueueManagement.getInstance().removeClient(this);
    }

    public void onForeground() {
        // Resends the request for the current stock, repaints the theme colors and redraws the
        // cached headLineData at once, without waiting for a reply.
        request(stock);
        applyTheme();
        updateHeadLine(headLineData);
    }

    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
        // Also cancels a refresh already posted, so no repaint runs after removal.
        GlobalHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {
        if (paramStuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) paramStuffBaseStruct;
            // Code, name and market are read from row 0 of three columns. A missing column or row
            // yields null.
            String stockCode = getStuffValue(stuffTableStruct, 55, 0);
            String stockName = getStuffValue(stuffTableStruct, 4, 0);
            String market = getStuffValue(stuffTableStruct, 34338, 0);
            // Replies for any other stock are dropped, such as one that arrives after the stock
            // was switched.
            if (stock != null && stock.isSameStockInfo(new EQBasicStockInfo(stockCode, stockName, market))) {
                headLineData = new FenShiHeadLineData(stock, 1);
                // Only a table that parses is posted, and the painting runs through GlobalHandler
                // rather than inside receive.
                if (headLineData.parseStuffTableStruct(stuffTableStruct)) {
                    GlobalHandler.post(refreshRunnable);
                }
            }
        }
    }


    @Override
    public void request() {

        if (stock != null) {
            String stockCode = stock.mStockCode;
            // The name shows at once from the stock info. An empty code still sets the name but
            // sends nothing.
            nameView.setText(stock.mStockName);

            if (!TextUtils.isEmpty(stockCode)) {
                // The body is CRLF-separated key=value lines, so code A and market M give
                // \r\nstockcode=A\r\nmarketcode=M.
                String request = "\r\nstockcode=" + stockCode + "\r\nmarketcode=" + stock.mMarket;
                RequestUtils.sendRequestLegacy(2235, 1269, QueueManagement.getInstance().getInstanceId(this), request);
                RequestUtils.sendBackgroundRequest(false);
            }
        }
    }

    /**
     * Replaces stock before sending, so later receive calls compare against this stock. setStock
     * changes it without sending.
     */
    public void request(EQBasicStockInfo stockInfo) {
        this.stock = stockInfo;
        request();
    }

    /**
     * 跟新头部信息
     */
    public final void updateHeadLine(FenShiHeadLineData headLineData) {
        if (headLineData == null) {
            return;
        }
        if (cursorVisible) {
            return;
        }

        if (stock == null || !stock.isSameStockInfo(headLineData.getStockInfo())) {
            return;
        }
        String[][] datas = headLineData.getDataValues();
        if (datas != null) {
            // Row 0 is the latest price and row 2 the change, the positions INDEX_PRICE and
            // INDEX_ZHANGDIEFU hold. The color rows use the same indices.
            String[] zxs = datas[0];
            String[] zhangs = datas[2];
            if (zxs != null && zxs.length > 0) {
                if (!TextUtils.equals(zxValueView.getText(), zxs[0])) {
                    zxValueView.setText(formatPrice(zxs[0]));
                    zxValueView.setTextColor(transColor(headLineData.getDataColors()[0][0]));
                }
            }
            if (zhangs != null && zhangs.length > 0) {
                if (!TextUtils.equals(zfValueView.getText(), zhangs[0])) {
                    zfValueView.setText(zhangs[0]);
                    zfValueView.setTextColor(transColor(headLineData.getDataColors()[2][0]));
                }

            }
            // Restores the fixed latest label, which update replaces with a cursor label.
            zxView.setText(getResources().getString(R.string.zuixin));
        }
    }


    public void update(List<ColorTextItem> colorTextList, boolean isCursorVisible) {
        cursorVisible = isCursorVisible;
        // At least four items are needed because index 3 is read. With fewer, only cursorVisible
        // is stored.
        if (colorTextList == null || colorTextList.size() <= CURSOR_DATA_INDEX_ZHANGDIEFU) {
            return;
        }
        String zfPriceStr = stripColon(colorTextList.get(CURSOR_DATA_INDEX_PRICE).getLabel());//涨跌幅 价格
        String zfStr = stripColon(colorTextList.get(CURSOR_DATA_INDEX_ZHANGDIEFU).getLabel());//涨跌幅 百分比
        // Goes on only if item 3's label, with colons removed, equals the zhangfu string, so a
        // label ending in ":" still matches.
        if (!getResources().getString(R.string.zhangfu).equals(zfStr)) {
            return;
        }
        // The text set here is replaced below. The change view ends up showing item 3's value, and
        // the latest view shows item 2's value formatted.
        zfValueView.setText(zfPriceStr);
        zfValueView.setTextColor(colorTextList.get(CURSOR_DATA_INDEX_PRICE).getValueColor());

        zxValueView.setTextColor(colorTextList.get(CURSOR_DATA_INDEX_ZHANGDIEFU).getValueColor());
        zxValueView.setText(formatPrice(colorTextList.get(CURSOR_DATA_INDEX_PRICE).getValue()));
        zfView.setText(zfStr);
        zxView.setText(zfPriceStr);

        String zfValue = colorTextList.get(CURSOR_DATA_INDEX_ZHANGDIEFU).getValue();
        if (!isCursorVisible) {
            // With the cursor hidden, a leading plus is dropped, so "+1.23%" becomes "1.23%". With
            // the cursor shown, it stays.
            if (zfValue != null && zfValue.startsWith("+")) {
                zfValue = zfValue.substring(1, zfValue.length());
            }
        }
        zfValueView.setText(zfValue);
        zfValueView.setTextColor(colorTextList.get(CURSOR_DATA_INDEX_ZHANGDIEFU).getValueColor());
    }

    public void applyTheme() {

        //背景色
        setBackgroundColor(ThemeManager.getColor(Utils.getApplication(), R.color.item_background));
        //股票名称
        nameView.setTextColor(ThemeManager.getColor(Utils.getApplication(), R.color.dxjl_fenshi_stock_text));
        zfView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
        zxView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
        gotoFenshiView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
    }

    /**
     * 转换保留两位小数
     */
    public final String formatPrice(String value) {
        // null shows as "--". Text that does not parse as a number, such as "--", is returned
        // unchanged after its stack trace is printed.
        if (value == null)
            return "--";

        try {
            return DECIMAL_FORMAT.format(Double.parseDouble(value));
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * 去掉冒号
     */
    public final String stripColon(String value) {
        // value must not be null. Every colon is removed, so "a:b:" becomes "ab".
        if (value.contains(":")) {
            value = value.replace(":", "");
        }
        return value;
    }


    public final String getStuffValue(StuffTableStruct stuffTableStruct, int column, int row) {
        // Returns null when the column is missing or has no entry at row.
        String[] datas = stuffTableStruct.getData(column);
        if (datas != null && datas.length > row) {
            return datas[row];
        }
        return null;
    }


    public static int transColor(int color) {
        // -65536 and -16711936 are the ARGB ints of Color.RED and Color.GREEN. They map to the
        // curve theme's red and green, and any other color maps to the curve_cursor color.
        if (color == -65536) {
            return CurveThemeManager.getColor("red");
        } else if (color == -16711936) {
            return CurveThemeManager.getColor("green");
        } else {
            return ThemeManager.getColor(Utils.getApplication(), R.color.curve_cursor);
        }
    }

    public void setStock(EQBasicStockInfo stock) {
        this.stock = stock;
    }

    /**
     * Sets the same cursorVisible flag as update, without painting.
     */
    public void setmCurveVisible(boolean curveVisible) {
        cursorVisible = curveVisible;
    }
}
