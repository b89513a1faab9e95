/*
 * Hosts a constituent-stock table with a "more" row under it and, when that row is clicked, sends
 * the table's stock info with its current sort id and order to another frame. Both child views are
 * looked up in onFinishInflate, so the view must come from a layout that holds them before
 * initTheme, getMoreDataView or setMoreDataVisible is called. A static map from index code to
 * market id is shared by every instance. It is seeded with five entries when the class loads, and
 * addCFGStockInfo can add to it or overwrite it at runtime.
 */
package com.evtanix.android.component.fenshitab.component.cfg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 沪深两市中成份股列表
 *
 */
public class HangQingCFGTableLayout extends LinearLayout implements IQuoteTabContent{
    public static final String STOCK_CODE_SZZS = "1A0001"; //上证指数
    public static final int MARKETID_SZZS = 98; //上证指数
    public static final String STOCK_CODE_HUSHEN300 = "1B0300"; //沪深300
    public static final int MARKETID_HUSHEN300 = 42;
    public static final String STOCK_CODE_SZ50 = "1B0016"; //上证50
    public static final int MARKETID_SZ50 = 43;
    public static final String STOCK_CODE_SZ180 = "1B0007"; //上证180
    public static final int MARKETID_SZ180 = 44;
    public static final String STOCK_CODE_SZ380 = "1B0009"; //上证380指数
    public static final int MARKETID_SZ380 = 46;
    public static final String STOCK_CODE_ZZ500 = "1B0905"; //中证500
    public static final int MARKETID_ZZ500 = 45;
    public static final String STOCK_CODE_SZCZ = "399001"; //深证成指
    public static final int MARKETID_SZCZ = 54;
    public static final String STOCK_CODE_CYBZ = "399006"; //创业板指
    public static final int MARKETID_CYBZ = 53;
    public static final String STOCK_CODE_KC50 = "1B0688"; //科创50
    public static final int MARKETID_KC50 = 78;

    public static final String STOCK_CODE_CYB50 = "399673"; //创业板50
    public static final int MARKETID_CYB50 = 55;
    public static final String STOCK_CODE_ZXB = "399005"; //中小板
    public static final int MARKETID_ZXB = 50;

    public static final int MARKETID_UNKNOWN = -1;//未知市场

    /**
     * Static and mutable, so an entry added through addCFGStockInfo is seen by every instance.
     * Only five of the codes declared above are seeded here; for example, 1B0300 is absent unless
     * it is added later.
     */
    public static Map<String, Integer> marketMap = new HashMap<String, Integer>();
    /**
     * 特殊指数，有自己的市场id的map
     */
    static {
        marketMap.put(STOCK_CODE_ZXB, MARKETID_ZXB);
        marketMap.put(STOCK_CODE_KC50, MARKETID_KC50);
        marketMap.put(STOCK_CODE_SZZS, MARKETID_SZZS);
        marketMap.put(STOCK_CODE_SZCZ, MARKETID_SZCZ);
        marketMap.put(STOCK_CODE_CYBZ, MARKETID_CYBZ);
    }

    public HangQingCFGGGTable cfgTable;
    public View moreLayout;

    public HangQingCFGTableLayout(Context context) {
        super(context);
    }

    public HangQingCFGTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingCFGTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These are the only assignments of moreLayout and cfgTable, so the methods below that use
        // them need inflation to have finished and both ids to exist in the inflated layout.
        moreLayout = findViewById(R.id.more_layout);
        cfgTable = (HangQingCFGGGTable) findViewById(R.id.cfgtable);


        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing while the table has no stock info yet.
                EQHQStockInfo stockInfo = cfgTable.getHqStockInfo();
                if (stockInfo != null) {
                    gotoFrame(2555);

                    EQAction gotoFrameAction = new EQGotoFrameAction(1, 2555);
                    int sortId = cfgTable.getSortId();
                    // The sort order and id are set on the returned stock info before it is
                    // wrapped in the param, so the target frame gets the sort that the table shows
                    // at click time.
                    stockInfo.setSortOrder(cfgTable.getSortOrder());
                    stockInfo.setmSortId(sortId);

                    // The param is attached before HqCoreUtils.gotoAction, so the dispatched
                    // action already carries the stock info.
                    gotoFrameAction.setParam(new EQParam(1, stockInfo));
                    HqCoreUtils.gotoAction(gotoFrameAction);
                }

            }
        });
    }

    public final void gotoFrame(int id) {

    }

    /**
     * Colours and the arrow drawable are read from ThemeManager on each call, so calling this
     * again restyles the row after a theme change.
     */
    public void initTheme() {
        moreLayout.setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.fenshi_bk_more_layout));
        TextView more = (TextView) findViewById(R.id.more_text);
        more.setTextColor(ThemeManager.getColor(getContext(),
                R.color.fenshi_bk_more_textcolor));
        ImageView imgMore = (ImageView) findViewById(R.id.more_arrow);

        int imgId = ThemeManager.getDrawableRes(getContext(), R.drawable.first_page_right_icon);
        imgMore.setImageResource(imgId);
    }

    public View getMoreDataView() {
        return moreLayout;
    }

    /**
     * 隐藏显示更多数据的按钮
     */
    public void setMoreDataVisible(int visible){
        // The value goes straight to View.setVisibility, so callers pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        moreLayout.setVisibility(visible);
    }
    
    @Override
    public View getScrollChild()
    {
    	// Returns null if the inflated layout has no view with the scrollview id.
    	return findViewById(R.id.scrollview);
    }

    /**
     * 添加自己需要显示的指数
     * @param zhishuCode   指数代码
     * @param zhishuType  指数市场id
     */
    public static void addCFGStockInfo(String zhishuCode, String zhishuType){
        // A non-numeric market id is ignored. A numeric one replaces any existing entry for that
        // code, seeded ones included: ("399001", "60") would remap 399001 from 54 to 60.
        if(RegexUtils.isNumeric(zhishuType)) {
            marketMap.put(zhishuCode, Integer.parseInt(zhishuType));
        }
    }

}
