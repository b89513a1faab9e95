/*
 * A screen component that lists Shanghai and Shenzhen treasury repurchase quotes in two
 * GuoZhaiStockInfoListView lists, one visible at a time through a radio group. onPageFinishInflate
 * runs initView, which finds both lists and wires the row clicks and the market switch. The title
 * bar's refresh button calls request(). A table that arrives in receive is split by
 * parseTableStruct into hushiModels and shenshiModels by market id, and each list is then handed
 * to its view through initData. A row click goes through openStockDetail: it saves the whole list
 * and the clicked index through HqCoreUtils, then navigates to the detail screen.
 */
package com.evtanix.android.component.hangqing.guozhai;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HuShenGuoZhaiRepurchase extends HXUILinearLayout
        implements Component, NetWorkClinet, ComponentContainer {

    /**
     * The request body string sent with every request().
     */
    public static final String GUOZHAI_LIST_REQUEST_STR = "type=HUSHEN_BOND";

    public GuoZhaiStockInfoListView shanghaiListView;
    public GuoZhaiStockInfoListView shenshiListView;
    /**
     * Filled by parseTableStruct with rows whose market id is "19" and emptied at the start of
     * each table. initData gets this same object, and the Shanghai click handler indexes into it.
     */
    public List<GuoZhaiListDataModel> hushiModels = new ArrayList<>();
    /**
     * Holds the rows whose market id is "35", filled and emptied the same way for the Shenzhen
     * list.
     */
    public List<GuoZhaiListDataModel> shenshiModels = new ArrayList<>();

    public HuShenGuoZhaiRepurchase(Context context) {
        super(context);
    }

    public HuShenGuoZhaiRepurchase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuShenGuoZhaiRepurchase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onForeground. It depends on initView having already set both list fields.
     */
    private void initTheme() {
        shenshiListView.initTheme();
        shanghaiListView.initTheme();
    }

    private void initView(){
        shanghaiListView = findViewById(R.id.guozhai_hushi_listview);
        shanghaiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view shows a copy, while this list is emptied and refilled on each
                // table. The size check stops a click on an older row from reading past the end.
                if (hushiModels.size() > position){
                    openStockDetail(hushiModels, position, "");
                }
            }
        });
        shenshiListView = findViewById(R.id.guozhai_shenshi_listview);
        shenshiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shenshiModels.size() > position){
                    openStockDetail(shenshiModels, position, "");
                }
            }
        });

        HXUIRadioGroup marketRgGroup = (HXUIRadioGroup) findViewById(R.id.rg_market_switch);
        // Any checked id other than rb_shanghai shows the Shenzhen list.
        marketRgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_shanghai) {
                shanghaiListView.setVisibility(View.VISIBLE);
                shenshiListView.setVisibility(View.GONE);
            } else {
                shanghaiListView.setVisibility(View.GONE);
                shenshiListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Works on a copy of the list, so the saved list and the clicked model stay fixed even if
     * receive refills the source. The stock list is saved before navigating, and cbas is not read.
     */
    public final void openStockDetail(List<GuoZhaiListDataModel> guoZhaiListDataModels,
                                 int position, String cbas){
        List<GuoZhaiListDataModel> guoZhaiListDataModelsTmp = new ArrayList<>();
        guoZhaiListDataModelsTmp.addAll(guoZhaiListDataModels);
        GuoZhaiListDataModel clickModel = guoZhaiListDataModelsTmp.get(position);
        EQBasicStockInfo basicStockInfo = new EQBasicStockInfo(clickModel.stockName, clickModel.stockCode,
                clickModel.marketId);
        sendStockList(guoZhaiListDataModelsTmp, position);
        // On page 2640 the detail opens through a page-navigation action. On any other page it
        // opens as a frame.
        if (HqCoreUtils.getCurPageId() == 2640) {
            openStockPage(clickModel, basicStockInfo);
        } else {
            openStockFrame(clickModel, basicStockInfo);
        }
    }

    /**
     * Does nothing when GuoZhaiUtilKt.sizeOrZero reports 0. Otherwise it builds three parallel
     * lists of names, codes and market ids in model order, plus the clicked position. For example,
     * a click on the third row of a six-row list saves index 2 with six entries in each list.
     */
    public final void sendStockList(List<GuoZhaiListDataModel> guoZhaiListDataModels, int position){
        if (GuoZhaiUtilKt.sizeOrZero(guoZhaiListDataModels) == 0) 	{
            return;
        }
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockCodeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockMarketIdList = new com.evtanix.lib.utils.data.List();
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);

        int size = guoZhaiListDataModels.size();
        for (int i = 0; i < size; i++) 	{
            stockNameList.add(guoZhaiListDataModels.get(i).stockName);
            stockCodeList.add(guoZhaiListDataModels.get(i).stockCode);
            stockMarketIdList.add(guoZhaiListDataModels.get(i).marketId);
        }
        titleLabelListStruct.setStockListIndex(position);
        titleLabelListStruct.setStockNameList(stockNameList);
        titleLabelListStruct.setStockCodeList(stockCodeList);
        titleLabelListStruct.setStockMarketIdList(stockMarketIdList);

        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
    }

    public final void openStockFrame(GuoZhaiListDataModel clickModel, EQBasicStockInfo basicStockInfo){
        // Both openStockFrame and openStockPage skip navigation when either argument is null. Each
        // one wraps the stock info in an EQParam of type 1 for the target screen.
        if (null != clickModel && null != basicStockInfo) {
            EQAction action = new EQGotoFrameAction(1, 2384);
            action.setParam(new EQParam(1, basicStockInfo));
            HqCoreUtils.gotoAction(action);
        }
    }

    public final void openStockPage(GuoZhaiListDataModel clickModel, EQBasicStockInfo basicStockInfo){
        if (null != clickModel && null != basicStockInfo) {
            EQAction  action = new EQGotoPageNaviAction(1, 2625, 4626);
            action.setParam(new EQParam(1, basicStockInfo));
            HqCoreUtils.gotoAction(action);
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        // Tapping this image sends a new request. Its reply comes back through receive, which
        // refreshes both lists.
        View rightTitleViewImage = TitleBarViewBuilder.createLeftTitleImage(getContext(), R.drawable.hx_hangqing_hk_refresh_img);
        rightTitleViewImage.setOnClickListener(v -> {
            request();
        });
        titleBarStruct.setRightView(rightTitleViewImage);
        return titleBarStruct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onForeground() {
        initTheme();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onPageFinishInflate(HXUIController c) {
        initView();
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Other struct types are ignored. Each list view applies its own rules: an empty list
        // keeps its previous data, and a list shorter than five entries leaves the rows unchanged.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;

            parseTableStruct(stuffTableStruct);
            if (null != shanghaiListView) {
                shanghaiListView.initData(hushiModels);
            }
            if (null != shenshiListView) {
                shenshiListView.initData(shenshiModels);
            }
        }

    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void request() {
        // Passes this component's queue instance id along with the fixed request string.
        RequestUtils.sendBackgroundAutoRequest(4010, 3102,
                QueueManagement.getInstance().getInstanceId(this), GUOZHAI_LIST_REQUEST_STR, false,false);
    }

    /**
     * Reads seven columns by id and clears both lists before parsing. If any column is null or its
     * length does not fit row, as judged by the GuoZhaiUtilKt checks, both lists stay empty. For
     * example, three rows with market ids 19, 35 and 17 put one model in each list and drop the
     * third.
     */
    public final void parseTableStruct(StuffBaseStruct stuffBaseStruct){
        StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
        int row = stuffTableStruct.getRow();
        String[] names = stuffTableStruct.getData(55);
        String[] codes = stuffTableStruct.getData(4);
        String[] market = stuffTableStruct.getData(34338);
        String[] annual = stuffTableStruct.getData(10);
        String[] daily = stuffTableStruct.getData(36014);
        String[] date = stuffTableStruct.getData(197);
        String[] desc = stuffTableStruct.getData(130);

        hushiModels.clear();
        shenshiModels.clear();
        if (GuoZhaiUtilKt.allNotNull(names, codes, market, annual, daily, date, desc) &&
                GuoZhaiUtilKt.allRowsOfLength(row, names, codes, market, annual, daily, date, desc)) {
            for (int i = 0; i < row; i++) {
                GuoZhaiListDataModel model = new GuoZhaiListDataModel();
                model.stockCode = codes[i];
                model.stockName = names[i];
                model.marketId = market[i];
                model.annualYield = annual[i];
                model.dailyProfit = daily[i];
                // Converts the yyyyMMdd value to yyyy-MM-dd.
                model.date = formatDate(date[i]);
                // This column holds the day count that the list shows with the 天 suffix.
                model.days = desc[i];
                // market id 19 goes to the Shanghai list, 35 to the Shenzhen list
                if (TextUtils.equals(market[i], "19")) {
                    hushiModels.add(model);
                } else if (TextUtils.equals(market[i], "35")) {
                    shenshiModels.add(model);
                }
            }
        }
    }

    public final String formatDate(String date){
        // Both formatters are created on each call, so no SimpleDateFormat instance is shared
        // between calls or threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateFormatStr = date;
        try {
            Date outDate = simpleDateFormat.parse(date);
            dateFormatStr = outputDateFormat.format(outDate);
        } catch (ParseException e) {
            // unparsable input is returned unchanged
        }
        return dateFormatStr;
    }
}
