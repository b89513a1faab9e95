/*
 * A list row view that fills name, code and five value text views from a string array with
 * matching color codes, and records the name, code and market in stockInfo. setData reads fixed
 * indexes: 7 for the name (which also decides whether the flags show), 5 for the code, 9 for the
 * market, 0 and 4 for the prices, 1 and 3 for the stockZf views, and 2 for stockYijia. An empty
 * value shows "--" in a neutral color; any other value takes the theme color from the same index
 * of indexColor. A separate explain bar can be closed, which saves a true flag through HQSPConfig.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class GangGuAHItem extends LinearLayout {
    public static final String DEFAULT_SHOW_VALUE_TEXT = "--";
    public static final String DEFAULT_SHOW_STOCK_TEXT = "载入中......";
    /**
     * The name and loading widths are each a quarter of ScreenUtils.s(), minus padding.
     */
    public static final int     MAX_COLUMNS     = 4;


    /**
     * Positions in the array given to setData; indexes 6 and 8 are never read.
     */
    public static final int INDEX_0=0;
    public static final int INDEX_1=1;
    public static final int INDEX_2=2;
    public static final int INDEX_3=3;
    public static final int INDEX_4=4;
    public static final int INDEX_5=5;
    public static final int INDEX_7=7;
    public static final int INDEX_9=9;
    public ImageView           stockFlagHk;
    public ImageView           stockFlag;
    public TextView            stockNameView;
    public TextView            stockNameHkView;
    public TextView            stockPriceView;
    public TextView            stockPriceHkView;
    public TextView            stockZfView;
    public TextView            stockZfHkView;
    public TextView            stockYijiaView;
    public RelativeLayout explainLayout;
    public ImageView      closeExplain;
    public TextView explainText;

    public int nameTextSize;
    public int nameMaxWidth;

    public int loadingMaxWidth;
    public int loadingTextSize;

    /**
     * Reused across setData calls; code and market are overwritten each time, but mStockName keeps
     * the previous name when index 7 is empty.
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
        setExplainVisibility(GONE);
        // Stores true under ah_tips_show in the _sp_hexin_hangqing store; nothing in this class
        // reads it back.
        HQSPConfig.saveBoolean("_sp_hexin_hangqing", "ah_tips_show",true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
            stockFlag = findViewById(R.id.stock_flag);
            stockFlagHk = findViewById(R.id.stock_flag_hk);
            stockNameView = (TextView) findViewById(R.id.stock_name);
            stockNameHkView = (TextView) findViewById(R.id.stock_name_hk);
            stockPriceView = (TextView) findViewById(R.id.stock_price);
            stockPriceHkView = (TextView) findViewById(R.id.stock_price_hk);
            stockZfView = (TextView) findViewById(R.id.stock_zf);
            stockZfHkView = (TextView) findViewById(R.id.stock_zf_hk);
            stockYijiaView = (TextView) findViewById(R.id.stock_yijia);
            explainLayout = findViewById(R.id.explain_layout);
            closeExplain = findViewById(R.id.close_img);
            explainText = (TextView)findViewById(R.id.explain_text);
            // If s() returns 1000, the width is 250 px minus the 35dp dimension; fitTextSize then
            // picks a text size for the name within that width.
            nameMaxWidth = ScreenUtils.s()/MAX_COLUMNS-getResources().getDimensionPixelSize(R.dimen.hxui_dp_35);
            nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_15);

            loadingTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
            loadingMaxWidth =ScreenUtils.s()/MAX_COLUMNS-getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);

    }

    public void setData(String[] data, int[] indexColor){
        // Arrays with fewer than 10 values or colors are ignored, and the row keeps what it showed
        // before.
        if(data.length >= 10 && indexColor.length >= 10){
            Paint paint = new Paint();
            String gangGuSign = data[INDEX_7];
            // Both flags depend on index 7, the same value used for the name, so a row with no
            // name has no flags.
            if(!"".equals(gangGuSign)){
                stockFlag.setImageResource(R.drawable.gang_a);
                stockFlagHk.setImageResource(R.drawable.gang_h);
                stockFlag.setVisibility(VISIBLE);
                stockFlagHk.setVisibility(VISIBLE);
            }else{
                stockFlag.setVisibility(GONE);
                stockFlagHk.setVisibility(GONE);
            }
            String stockName = data[INDEX_7];
            // This branch sets no text color, so the loading text keeps whatever color the view
            // last had.
            if("".equals(stockName)){
                stockNameView.setText(DEFAULT_SHOW_STOCK_TEXT);
                stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.fitTextSize(loadingMaxWidth, DEFAULT_SHOW_STOCK_TEXT, loadingTextSize, paint));
            }else {
                stockInfo.mStockName = stockName;
                stockNameView.setText(stockName);
                stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.fitTextSize(nameMaxWidth, stockName, nameTextSize, paint));
            }
            // The code shown under the name is also stored as the stock code.
            stockNameHkView.setText(data[INDEX_5]);
            stockNameHkView.setTextColor(ThemeManager.getColor(getContext(),R.color.hxui_common_color_text3));
            stockInfo.mStockCode = data[INDEX_5];
            stockInfo.mMarket= data[INDEX_9];

            // TextUtils.isEmpty also treats null as empty, so a null value shows "--" too.
            if(TextUtils.isEmpty(data[INDEX_0])){
                stockPriceView.setText(DEFAULT_SHOW_VALUE_TEXT);
                stockPriceView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }else {
                stockPriceView.setText(data[INDEX_0]);
                // The color code at the same index is converted through HexinUtils.getThemeColor
                // using this view's context.
                stockPriceView.setTextColor(HexinUtils.getThemeColor(indexColor[INDEX_0], getContext()));
            }

            if(TextUtils.isEmpty(data[INDEX_4])){
                stockPriceHkView.setText(DEFAULT_SHOW_VALUE_TEXT);
                stockPriceHkView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }else {
                stockPriceHkView.setText(data[INDEX_4]);
                stockPriceHkView.setTextColor(HexinUtils.getThemeColor(indexColor[INDEX_4], getContext()));
            }

            if(TextUtils.isEmpty(data[INDEX_1])){
                stockZfView.setText(DEFAULT_SHOW_VALUE_TEXT);
                stockZfView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }else {
                stockZfView.setText(data[INDEX_1]);
                stockZfView.setTextColor(HexinUtils.getThemeColor(indexColor[INDEX_1], getContext()));
            }

            if(TextUtils.isEmpty(data[INDEX_3])){
                stockZfHkView.setText(DEFAULT_SHOW_VALUE_TEXT);
                stockZfHkView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }else {
                stockZfHkView.setText(data[INDEX_3]);
                stockZfHkView.setTextColor(HexinUtils.getThemeColor(indexColor[INDEX_3], getContext()));
            }

            if(TextUtils.isEmpty(data[INDEX_2])){
                stockYijiaView.setText(DEFAULT_SHOW_VALUE_TEXT);
                stockYijiaView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            }else {
                stockYijiaView.setText(data[INDEX_2]);
                stockYijiaView.setTextColor(HexinUtils.getThemeColor(indexColor[INDEX_2], getContext()));
            }
        }
    }


    /**
     * The layout and the close icon always share one visibility; the text color is only set when
     * showing, so hiding leaves it unchanged.
     */
    public void setExplainVisibility(int visibility){
        explainLayout.setVisibility(visibility);
        closeExplain.setVisibility(visibility);
        if(visibility == VISIBLE){
            explainText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        }
    }

}
