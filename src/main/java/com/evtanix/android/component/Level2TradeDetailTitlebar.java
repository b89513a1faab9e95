/*
 * A titlebar that shows a stock's name and a second line built from two pushed data columns.
 * parseRuntimeParam stores the stock and shows its name. It puts the stock code in the price view
 * until data arrives. onForeground refreshes the text color and sends request 2205 for that stock
 * and market. The instance id for the request comes from registering this view with
 * QueueManagement. Pushed tables reach receive, which formats a line and posts it to the UI
 * thread. onBackground stops request 2205 and onRemove unregisters.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * Description 逐笔成交 标题栏
 */
public class Level2TradeDetailTitlebar extends LinearLayout implements NetWorkClinet, Component {
    //逐笔成交 stj列
    public static final int[] dataColumns = new int[]{
            // 10	0	现价
            10, 34315};// 34315	0	已成交额（单位万元）

    /**
     * Null until parseRuntimeParam supplies a stock. While null, request and showStockName do
     * nothing.
     */
    public EQBasicStockInfo stockInfo;
    // 股票名称
    public HXUIAutoAdaptContentTextView stockNameView;
    // 现价、已成交额
    public HXUIAutoAdaptContentTextView stockPriceView;
    // 字体颜色
    public int textColor = 0xffffffff;

    public Level2TradeDetailTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-read on inflate and on each foreground so that a theme switch takes effect. The name view
     * only adopts the new color when showStockName runs again.
     */
    private void initTextColor() {
        textColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);

    }

    private void bindViews() {
        // Both views must exist in the layout, since showPrice and showStockName use them without
        // null checks.
        stockNameView = (HXUIAutoAdaptContentTextView) findViewById(R.id.stockname_txt);
        stockPriceView = (HXUIAutoAdaptContentTextView) findViewById(R.id.price_txt);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onRemove() {// 注销消息分发
        // After unregistering, receive gets no further pushes for this instance.
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void onBackground() {
        // Stops the subscription while hidden. The next onForeground sends it again through
        // request.
        HqCoreUtils.stopRequest2(2205);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        initTextColor();
    }

    @Override
    public void onForeground() {
        initTextColor();
        request();
    }


    /**
     * @param eqParam 获取参数
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (null != eqParam) {
            Object valueObj = eqParam.getValue();
            if (valueObj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) valueObj;
                showStockName();
                if (stockInfo != null) {
                    // Until pushed data arrives, the price view shows the stock code, colored by
                    // resolveTextColor(-1).
                    showPrice(stockInfo.mStockCode, -1);
                }
            }
        }
    }

    public Level2TradeDetailTitlebar(Context context) {
        super(context);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {// 实时刷数站内原生推送消息
        // Any struct that is not a table is ignored.
        if (stuffBaseStruct instanceof StuffTableStruct) {

            StuffTableStruct tableData = (StuffTableStruct) stuffBaseStruct;

            int len = dataColumns.length;
            String[][] mDataArrs = new String[len][];
            int[][] mColorArrs = new int[len][];
            //解析
            for (int i = 0; i < len; i++) {
                // One array per requested column. Either may be null when the table lacks that
                // column, which the code below handles.
                mDataArrs[i] = tableData.getData(dataColumns[i]);
                mColorArrs[i] = tableData.getDataColor(dataColumns[i]);
            }

            StringBuffer buff = new StringBuffer();
            String weituoxiashu = null;
            String time = null;
            int color = -1;

            if (len >= 2) {
                if (len >= 2) {
                    // Only row 0 of each column is used, and a missing column or cell becomes
                    // "--". For example, cells "12.34" and "5678" become "12.34  5678", with the
                    // color taken from the second column, or -1 if it has none.
                    weituoxiashu = mDataArrs[0] == null ? "--" : mDataArrs[0][0] == null ? "--" : mDataArrs[0][0];
                    time = mDataArrs[1] == null ? "--" : mDataArrs[1][0] == null ? "--" : mDataArrs[1][0];
                    color = mColorArrs[1] == null ? -1 : mColorArrs[1][0];
                }
                buff.append(weituoxiashu).append("  ").append(time);
            } else {
                buff.append("--").append("  ").append("--");
            }
            String show = buff.toString();
            // The values are copied into final locals for the lambda, and post applies the text on
            // the UI thread.
            int finalColor = color;
            post(() -> showPrice(show, finalColor));
        }
    }

    public final void showPrice(String show, int color) {
        // An empty or null string leaves the previous text and color in place.
        if (!TextUtils.isEmpty(show)) {
            stockPriceView.setText(show);
            stockPriceView.setTextColor(resolveTextColor(color));
        }
    }

    public final int resolveTextColor(int color) {
        // Only theme 1 uses the pushed color, transformed by HexinUtils. Every other theme uses
        // the single textColor.
        if (ThemeManager.getCurrentTheme() == 1) {
            return HexinUtils.getTransformedColor(color, getContext());
        }
        return textColor;
    }

    /**
     * 显示股票名称
     */
    public final void showStockName() {
        if (stockInfo != null) {
            String stockName = stockInfo.mStockName;
            // An empty name leaves the view unchanged.
            if (!TextUtils.isEmpty(stockName)) {
                stockNameView.setText(stockName);
                stockNameView.setTextColor(textColor);
            }
        }
    }

    @Override
    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    private int getInstanceId() {
        // Falls back to -1 if the queue is full, and the request is still sent with that id.
        // register is called on every request.
        int instanceId = -1;
        try {
            instanceId = QueueManagement.getInstance().register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    @Override
    public void request() {
        if (stockInfo != null) {
            String stockCode = stockInfo.mStockCode;
            String market = stockInfo.mMarket;
            // A null or empty code skips the request. A null market is concatenated as the text
            // "null".
            if (stockCode != null && !"".equals(stockCode)) {
                // Each key=value pair is preceded by CRLF, giving
                // "\r\nstockcode=<code>\r\nmarketcode=<market>".
                String paramString = "\r\n" + "stockcode=" + stockCode + "\r\n" + "marketcode=" + market;
                HqCoreUtils.sendRequest(2205, 1269, getInstanceId(), paramString);
            }
        }
    }
}
