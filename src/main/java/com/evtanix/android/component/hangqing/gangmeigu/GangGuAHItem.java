/*
 * A list row view that shows two matching quotes side by side (two flags, names, prices and change
 * values) plus one yijia value and a dismissable explanation banner. onFinishInflate binds the
 * child views and computes the name width limits and text sizes, so it must run before setData.
 * setData reads a string array and a parallel colour array at the INDEX_* positions and also
 * updates stockInfo. closeExplain hides the banner and saves a flag to preferences.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class GangGuAHItem extends LinearLayout {
    public ImageView stockFlagA;
    public ImageView stockFlagHk;
    public TextView stockNameA;
    public TextView stockNameHk;
    public TextView stockPriceA;
    public TextView stockPriceHk;
    public TextView stockZfA;
    public TextView stockZfHk;
    public TextView stockYijia;
    public RelativeLayout explainLayout;
    public TextView explainText;
    public ImageView closeExplain;
    public int nameMaxWidth;
    public int hkNameMaxWidth;
    /**
     * Positions in setData's value and colour arrays; both arrays need at least 10 entries, and
     * positions 6 and 8 are not read here.
     */
    public static final int INDEX_PRICE = 0;
    public static final int INDEX_ZF = 1;
    public static final int INDEX_YIJIA = 2;
    public static final int INDEX_ZF_HK = 3;
    public static final int INDEX_PRICE_HK = 4;
    public static final int INDEX_CODE = 5;
    public static final int INDEX_FLAG = 7;
    public static final int INDEX_MARKET = 9;
    public static final String DEFAULT_SHOW_VALUE_TEXT = "--";
    public static final String DEFAULT_SHOW_STOCK_TEXT = "载入中......";
    public int smallTextSize;
    public int textSize;
    /**
     * Reused across setData calls; its name is only written when the name entry is non-empty, so
     * an empty entry leaves the previous name in place.
     */
    public EQBasicStockInfo stockInfo = new EQBasicStockInfo();

    public GangGuAHItem(Context context) {
        super(context);
    }

    public GangGuAHItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangGuAHItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void closeExplain() {
        // Besides hiding the banner, it saves the boolean true under the given preference file and
        // key.
        setExplainVisibility(View.GONE);
        HQSPConfig.saveBoolean("_sp_hexin_hangqing", "ah_tips_show", true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockFlagA = findViewById(R.id.stock_flag);
        stockFlagHk = findViewById(R.id.stock_flag_hk);
        stockNameA = findViewById(R.id.stock_name);
        stockNameHk = findViewById(R.id.stock_name_hk);
        stockPriceA = findViewById(R.id.stock_price);
        stockPriceHk = findViewById(R.id.stock_price_hk);
        stockZfA = findViewById(R.id.stock_zf);
        stockZfHk = findViewById(R.id.stock_zf_hk);
        stockYijia = findViewById(R.id.stock_yijia);
        explainLayout = findViewById(R.id.explain_layout);
        closeExplain = findViewById(R.id.close_img);
        explainText = findViewById(R.id.explain_text);
        // Name width limit is a quarter of ScreenUtils.s() minus the 35dp dimension.
        // hkNameMaxWidth subtracts the 16dp dimension instead, leaving it 19dp wider.
        nameMaxWidth = ScreenUtils.s()/4-getResources().getDimensionPixelSize(R.dimen.hxui_dp_35);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);
        textSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);

        hkNameMaxWidth = ScreenUtils.s()/4-getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }

    public void setData(String[] value, int[] colors) {
        // Arrays that are too short leave the row showing whatever it displayed before.
        if (value.length < 10 || colors.length < 10) {
            return;
        }
        // The name entry at INDEX_FLAG also controls both flag icons: they are shown only when it
        // is non-empty.
        if (!"".equals(value[INDEX_FLAG])) {
            stockFlagA.setImageResource(R.drawable.gang_a);
            stockFlagHk.setImageResource(R.drawable.gang_h);
            stockFlagA.setVisibility(View.VISIBLE);
            stockFlagHk.setVisibility(View.VISIBLE);
        } else {
            stockFlagA.setVisibility(View.GONE);
            stockFlagHk.setVisibility(View.GONE);
        }


        String stockName = value[INDEX_FLAG];
        // The loading placeholder is fitted to the wider hkNameMaxWidth from textSize and keeps
        // its current colour. A real name is fitted to nameMaxWidth starting from smallTextSize.
        if ("".equals(stockName)) {
            stockNameA.setText(DEFAULT_SHOW_STOCK_TEXT);
            stockNameA.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.fitTextSize(hkNameMaxWidth,DEFAULT_SHOW_STOCK_TEXT,textSize,new Paint()));
        } else {
            stockInfo.mStockName = stockName;
            stockNameA.setText(stockName);
            stockNameA.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            stockNameA.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.fitTextSize(nameMaxWidth, stockName, smallTextSize, new Paint()));
        }

        // The code entry is shown in stockNameHk and stored as stockInfo's code, with the market
        // taken from position 9.
        stockNameHk.setText(value[INDEX_CODE]);
        stockNameHk.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));
        stockInfo.mStockCode = value[INDEX_CODE];
        stockInfo.mMarket = value[INDEX_MARKET];

        // This pattern repeats for all five value fields. An empty or null entry shows "--" in
        // text2 colour; otherwise the text is shown in the colour at the same index, adjusted for
        // the theme by transformColorForTheme.
        if (TextUtils.isEmpty(value[INDEX_PRICE])) {
            stockPriceA.setText(DEFAULT_SHOW_VALUE_TEXT);
            stockPriceA.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        } else {
            stockPriceA.setText(value[INDEX_PRICE]);
            stockPriceA.setTextColor(HexinUtils.transformColorForTheme(colors[INDEX_PRICE],getContext()));
        }

        if (TextUtils.isEmpty(value[INDEX_PRICE_HK])) {
            stockPriceHk.setText(DEFAULT_SHOW_VALUE_TEXT);
            stockPriceHk.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        } else {
            stockPriceHk.setText(value[INDEX_PRICE_HK]);
            stockPriceHk.setTextColor(HexinUtils.transformColorForTheme(colors[INDEX_PRICE_HK],getContext()));
        }

        if (TextUtils.isEmpty(value[INDEX_ZF])) {
            stockZfA.setText(DEFAULT_SHOW_VALUE_TEXT);
            stockZfA.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        } else {
            stockZfA.setText(value[INDEX_ZF]);
            stockZfA.setTextColor(HexinUtils.transformColorForTheme(colors[INDEX_ZF],getContext()));
        }

        if (TextUtils.isEmpty(value[INDEX_ZF_HK])) {
            stockZfHk.setText(DEFAULT_SHOW_VALUE_TEXT);
            stockZfHk.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        } else {
            stockZfHk.setText(value[INDEX_ZF_HK]);
            stockZfHk.setTextColor(HexinUtils.transformColorForTheme(colors[INDEX_ZF_HK],getContext()));
        }

        if (TextUtils.isEmpty(value[INDEX_YIJIA])) {
            stockYijia.setText(DEFAULT_SHOW_VALUE_TEXT);
            stockYijia.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        } else {
            stockYijia.setText(value[INDEX_YIJIA]);
            stockYijia.setTextColor(HexinUtils.transformColorForTheme(colors[INDEX_YIJIA],getContext()));
        }
    }

    /**
     * The close icon always follows the banner's visibility. The text colour is set only when the
     * banner is shown, so hiding it leaves the colour unchanged.
     */
    public void setExplainVisibility(int visibility) {
        explainLayout.setVisibility(visibility);
        closeExplain.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            explainText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        }
    }


}
