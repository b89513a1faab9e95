/*
 * Shows an entry row whose visibility depends on the current stock. Each time it comes to the
 * foreground it reapplies theme colors, then shows itself only if the auth service grants a given
 * permission and the stock's market code is one of three accepted values. The stock comes from
 * parseRuntimeParam and must be set before onForeground for the check to run; without a stock,
 * visibility is left as it was.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;

public class Level2Grade500Entry extends HXUIRelativeLayout implements Component {

    public EQBasicStockInfo stockInfo;
    public TextView nameView;
    public ImageView iconView;

    public Level2Grade500Entry(Context context) {
        super(context);
    }

    public Level2Grade500Entry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2Grade500Entry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The child views are null if this runs before onFinishInflate, so each one is checked.
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.wd_divider));
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.curve_button_text_color));
        }
        if (iconView != null) {
            iconView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.grade500icon));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.grade500entry_tv);
        iconView = (ImageView) findViewById(R.id.grade500entry_iv);
    }

    @Override
    public void onForeground() {
        initTheme();
        if (stockInfo == null) {
            return;
        }
        String market = SelfStockServiceCompatHelper.getStockMarket2(stockInfo.mStockCode);
        // A market string that is not numeric maps to 0, which is not among the accepted codes, so
        // the entry is hidden. A market of "33", for example, gives 33 and can show the entry.
        short marketCode2 = RegexUtils.isNumeric(market) ? Short.valueOf(market) : 0;

        HangQingAuthService hqAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        // 有权限且属于支持的市场时才显示入口
        if (hqAuthService.hasPermission(12) && (marketCode2 == 33 || marketCode2 == 34 || marketCode2 == 37)) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackground() {
        // do nothing
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Values that are not stock info leave the previous stockInfo in place.
        if (eqParam != null) {
            Object value = eqParam.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
            }
        }
    }

    /**
     * Same as initTheme, for callers that refresh the theme from outside.
     */
    public void setTheme() {
        initTheme();
    }

    @Override
    public void unlock() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController arg0) {

    }

    @Override
    public int OnNotifyProcess(String content) {
        return 0;
    }
}
