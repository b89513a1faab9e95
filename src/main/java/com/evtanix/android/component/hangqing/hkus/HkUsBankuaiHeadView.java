/*
 * Shows a board header: its name, its change rate, and how many stocks rose, fell or stayed flat.
 * parseRuntimeParam keeps the board's stock info and derives ctrlId, which picks the page id that
 * request() asks for. receive() moves each reply to the UI thread, writes the first value of every
 * mapped data id into its TextView with its color, and passes the change rate and color to the
 * listener. viewsById is filled in onFinishInflate, so values arriving before inflation update
 * nothing. onRemove unregisters the view from QueueManagement.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.interfaces.OnFenShiZhangDieChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;

/**
 * 港美板块头部
 *
 */
public class HkUsBankuaiHeadView extends LinearLayout implements Component, NetWorkClinet {

    /**
     * Data ids for the rise, fall and flat counts; they are looked up in the reply like any other
     * key in viewsById.
     */
    public static final int RISE_KEY = 38;
    public static final int FALL_KEY = 39;
    public static final int FLAT_KEY = 37;
    public static final String EMPTY_VALUE = "--";
    /**
     * Stays -1 until onFinishInflate loads the theme color. It is the fallback when the reply has
     * no color.
     */
    public int defaultTextColor = -1;
    public int ctrlId = 4099;
    public TextView bankuaiNameView; //板块名称
    public TextView priceChangeRateView; //涨幅
    public TextView riseNumberView; //上涨股票个数
    public TextView fallNumberView; //下跌股票个数
    public TextView flatNumberView; //持平股票个数
    public TextView riseNumberTextView; //上涨股票文案
    public TextView fallNumberTextView; //下跌股票文案
    public TextView flatNumberTextView; //持平股票个数文案
    public EQBasicStockInfo stockInfo;
    public OnFenShiZhangDieChangeListener zhangDieListener;
    /**
     * Maps each data id in the reply to the view that shows it; updateViews walks every entry.
     */
    public HashMap<Integer, TextView> viewsById = new HashMap<>();

    public HkUsBankuaiHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HkUsBankuaiHeadView(Context context) {
        super(context);
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam != null) {
            Object param = eqParam.getValue();
            if (param instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) param;
            }
            // An EQHQStockInfo gives ctrlId directly. Otherwise the kept stockInfo's market string
            // picks 4099 or 4098, and any other market keeps the previous ctrlId.
            if (param instanceof EQHQStockInfo) {
                EQHQStockInfo hqInfo = (EQHQStockInfo) param;
                ctrlId = hqInfo.getCtrlID();
            } else if (stockInfo != null) {
                if (String.valueOf(266).equals(stockInfo.mMarket)
                        || String.valueOf(89).equals(stockInfo.mMarket)) {
                    ctrlId = 4099;
                } else if (String.valueOf(267).equals(stockInfo.mMarket)
                        || String.valueOf(90).equals(stockInfo.mMarket)) {
                    ctrlId = 4098;
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bankuaiNameView = findViewById(R.id.bankuai_name);
        priceChangeRateView = findViewById(R.id.price_change_rate);
        riseNumberView = findViewById(R.id.rise_number);
        fallNumberView = findViewById(R.id.fall_number);
        flatNumberView = findViewById(R.id.flat_number);
        riseNumberTextView = findViewById(R.id.rise_number_text);
        fallNumberTextView = findViewById(R.id.fall_number_text);
        flatNumberTextView = findViewById(R.id.flat_number_text);

        viewsById.put(55, bankuaiNameView);
        viewsById.put(34313, priceChangeRateView);
        viewsById.put(RISE_KEY, riseNumberView);
        viewsById.put(FALL_KEY, fallNumberView);
        viewsById.put(FLAT_KEY, flatNumberView);
        // Read once at inflate time, so it keeps the color of the theme active then.
        defaultTextColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_black);
    }

    @Override
    public void onPageFinishInflate(HXUIController pinnedContent) {

    }

    @Override
    public void onForeground() {
        // Relies on onFinishInflate having found the three label views.
        setNumberTextColor();
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String cmd) {
        return 0;
    }

    @Override
    public void request() {
        // Without a stock code no request is sent.
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode)) {
            return;
        }
        String reqText = "stockcode=" + stockInfo.mStockCode;
        // Hong Kong boards ("pair two" ctrlIds) use 1356; all others use 1353.
        int requestId = isHkBankuai() ? 1356 : 1353;
        RequestUtils.sendRequest(2281, requestId,
                QueueManagement.getInstance().getInstanceId(this), reqText);
    }

    @Override
    public void receive(StuffBaseStruct stuff) {
        if (stuff instanceof StuffTableStruct && stuff != null) {
            final StuffTableStruct tableStruct = (StuffTableStruct) stuff;
            // Views are touched only inside the posted Runnable, on the view's UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // Header values use the reply's own colors, not title mode.
                    updateViews(viewsById, tableStruct, false);
                    if (zhangDieListener != null) {
                        zhangDieListener.notifyZhangDieChanged(getTitleData(tableStruct));
                    }
                }
            });
        }
    }

    public final void updateViews(HashMap<Integer, TextView> views, StuffTableStruct data, boolean isTitle) {
        if (views == null) {
            return;
        }
        for (Integer id : views.keySet()) {
            // Only the first value and color of each id are used. A missing value shows "--", and
            // a missing color keeps defaultTextColor.
            String[] values = data.getData(id);
            int[] colors = data.getDataColor(id);
            TextView view = views.get(id);
            int defaultColor = defaultTextColor;
            String newValue = EMPTY_VALUE;
            if (values != null && values.length > 0) {
                newValue = values[0];
            }
            int textColor;
            // In title mode under theme 0, the title bar color replaces the reply's color.
            if (isTitle && ThemeManager.getCurrentTheme() == 0) {
                textColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);
            } else {
                if (colors != null && colors.length > 0) {
                    defaultColor = colors[0];
                }
                textColor = HexinUtils.getThemeColor(defaultColor, getContext());
            }
            setValueText(view, newValue, textColor);
        }
    }

    /**
     * Returns the change rate text and its color as a decimal string, for example "-16777216".
     * Under theme 0 the color is always the title bar color.
     */
    public final String[] getTitleData(StuffTableStruct tableStruct) {

        String[] values = tableStruct.getData(34313);
        int[] colors = tableStruct.getDataColor(34313);

        int textColor = defaultTextColor;
        String text = EMPTY_VALUE;
        if (values != null && values.length > 0) {
            text = values[0];
        }

        if (colors != null && colors.length > 0) {
            textColor = colors[0];
            textColor = HexinUtils.getThemeColor(textColor, getContext());
        }
        int defaultColor = ThemeManager.getCurrentTheme() == 0
                ? ThemeManager.getColor(getContext(), R.color.titlebar_text_color)
                : textColor;
        String color = String.valueOf(defaultColor);
        return new String[]{text, color};
    }


    public final void setValueText(TextView view, String text, int textColor) {
        if (view == null) {
            return;
        }
        view.setTextColor(textColor);
        // Null or empty text is shown as "--", the same placeholder used for missing values.
        if (TextUtils.isEmpty(text)) {
            view.setText(EMPTY_VALUE);
        } else {
            view.setText(text);
        }
    }

    /**
     * 判断是否港股板块
     */
    public boolean isHkBankuai() {
        return HqCoreUtils.isCtrlIdPairTwo(ctrlId);
    }

    /**
     * 设置板块涨跌回调
     */
    public void setOnFenShiZhangDieChangeListener(OnFenShiZhangDieChangeListener titleChangeListener) {
        this.zhangDieListener = titleChangeListener;
    }

    /**
     * 设置涨跌平文案颜色
     */
    private void setNumberTextColor() {
        int hx_hangqing_text_dark_color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        riseNumberTextView.setTextColor(hx_hangqing_text_dark_color);
        fallNumberTextView.setTextColor(hx_hangqing_text_dark_color);
        flatNumberTextView.setTextColor(hx_hangqing_text_dark_color);
    }
}
