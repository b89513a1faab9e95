/*
 * Shows the first two stocks of a hot list as name and change rows, filled from a live quote
 * table. setEntityList turns the first two entries into stock infos and hands them to a new
 * GeGuHangQingNetWorkClient. That client's listener calls onReceiveRealTimeStruct, which writes
 * row 0 into the first slot and row 1 into the second, using the views looked up in
 * onFinishInflate. Tapping a filled stock slot opens that stock's page. Tapping the item itself
 * opens a web list page named by a string resource.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuHangQingNetWorkClient;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.ClientHtmlJump;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个热门个股榜单列表
 */
public class GeGuSingleHotListItem extends HXUILinearLayout {

    /**
     * Only the first two entries are shown. setEntityList sends no request unless the list has at
     * least this many entries.
     */
    private static final int MAX_SHOW_STOCK_COUNT = 2;

    /**
     * Views for table row 0 (the fields ending in 1) and row 1 (the fields ending in 2). They are
     * assigned in onFinishInflate and are null before it runs.
     */
    private TextView mStockName1;
    private TextView mStockName2;
    private TextView mPriceChange1;
    private TextView mPriceChange2;

    private View mStockLayout1;
    private View mStockLayout2;

    public GeGuSingleHotListItem(Context context) {
        super(context);
    }

    public GeGuSingleHotListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the URL string resource, an empty string and 2804 unchanged to
     * ClientHtmlJump.openBrowserPage.
     */
    private void onItemClick() {
        ClientHtmlJump.openBrowserPage(
                Utils.getApp().getString(R.string.hx_hangqing_hushen_gegu_billboard_hotlist_h5_url),
                "",
                2804);
    }

    /**
     * Creates a new client for every call. The listener is registered before the request is sent,
     * so the reply reaches onReceiveRealTimeStruct.
     */
    private void requestHangQingData(List<EQBasicStockInfo> stockInfos) {
        GeGuHangQingNetWorkClient geGuHangQingNetWorkClient = new GeGuHangQingNetWorkClient();
        geGuHangQingNetWorkClient.setHangqingRealTimeListener(this::onReceiveRealTimeStruct);
        geGuHangQingNetWorkClient.requestHangQingData(stockInfos);
    }

    /**
     * Fills one slot from a single row of the wrapped table: the text under key 55, and the change
     * text under key 34818. The color comes from that key's color array and is mapped to a theme
     * color. The wrapper returns "--" and -1 for missing rows, so a short table still renders
     * placeholders. The click listener is replaced on every update.
     */
    private void showStockInfoUI(GeGuStuffTableStructWrapper stuffTableStruct, TextView stockName1, int position, TextView priceChange1, View stockLayout1) {
        stockName1.setText(stuffTableStruct.getData(55, position));

        String increaseRate = stuffTableStruct.getData(34818, position);
        priceChange1.setText(increaseRate);
        // A row with no color gives -1, which is still passed on to getThemeColor.
        int theme = stuffTableStruct.getColor(34818, position, -1);
        int themeColor = HexinUtils.getThemeColor(theme, getContext());
        priceChange1.setTextColor(themeColor);

        // Market (key 34338) and code (key 4) are read from the captured table when the slot is
        // tapped. The stock info gets an empty name. After the title label list is saved as null,
        // the goto param is dispatched to all, then attached to a market-based frame action for
        // 2205 before navigating.
        stockLayout1.setOnClickListener(view -> {
            String market = stuffTableStruct.getData(34338, position);
            String stockCode = stuffTableStruct.getData(4, position);
            EQBasicStockInfo stockInfo = new EQBasicStockInfo("", stockCode, market);
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            EQGotoParam eqGotoParam = new EQGotoParam(1, stockInfo);
            eqGotoParam.dispatchToAll();
            action.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(action);
        });
    }

    /**
     * Looks up the two slot layouts and four text views. Each text view is sized to font_24 in
     * pixels through HXUISystemDimensHelper. The whole item is then made to open the web list.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mStockLayout1 = findViewById(R.id.hushen_gegu_hotlist_edit_item_stock1);
        mStockLayout2 = findViewById(R.id.hushen_gegu_hotlist_edit_item_stock2);

        mStockName1 = findViewById(R.id.hushen_gegu_single_hotlist_stockname_1);
        mStockName1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_24));
        mStockName2 = findViewById(R.id.hushen_gegu_single_hotlist_stockname_2);
        mStockName2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_24));
        mPriceChange1 = findViewById(R.id.hushen_gegu_single_hotlist_price_change_1);
        mPriceChange1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_24));
        mPriceChange2 = findViewById(R.id.hushen_gegu_single_hotlist_price_change_2);
        mPriceChange2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_24));

        setOnClickListener(v -> onItemClick());
    }

    /**
     * Wraps the table once and reuses the wrapper for both slots: row 0 goes to the first slot and
     * row 1 to the second.
     */
    public void onReceiveRealTimeStruct(StuffTableStruct stuffTableStruct) {
        GeGuStuffTableStructWrapper stuffTableStructWrapper = new GeGuStuffTableStructWrapper(stuffTableStruct);
        showStockInfoUI(stuffTableStructWrapper, mStockName1, 0, mPriceChange1, mStockLayout1);
        showStockInfoUI(stuffTableStructWrapper, mStockName2, 1, mPriceChange2, mStockLayout2);
    }

    /**
     * A null list leaves the item unchanged. With five entries, for example, only entries 0 and 1
     * become stock infos with name and code, and one request is sent. With zero or one entry
     * nothing is requested, and the slots keep whatever they showed before.
     */
    public void setEntityList(List<GeGuBillboardHotListEntity> entityList) {
        if (entityList == null) {
            return;
        }
        List<EQBasicStockInfo> stockInfos = new ArrayList<>(MAX_SHOW_STOCK_COUNT);
        if (entityList.size() >= MAX_SHOW_STOCK_COUNT) {
            stockInfos.add(new EQBasicStockInfo(entityList.get(0).getName(), entityList.get(0).getCode()));
            stockInfos.add(new EQBasicStockInfo(entityList.get(1).getName(), entityList.get(1).getCode()));
        }
        if (!stockInfos.isEmpty()) {
            requestHangQingData(stockInfos);
        }

    }
}
