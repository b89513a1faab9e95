/*
 * A ScrollView page component that lists bonds in two FoldGuoZhaiStockInfoListView panels and
 * shows available funds. onPageFinishInflate runs initViews, which must happen before onForeground
 * calls applyTheme and before receive touches the views. request sends the bond list query, and
 * sends a funds query only when the current page id is 2640. receive sends a table holding column
 * 36625 to the funds text. Any other table is parsed into hushiModels and shenshiModels by market
 * id and passed to the two panels. Tapping a row saves the whole list as title label data and
 * opens a stock page, where the navigation action depends on the current page id.
 */
package com.evtanix.android.component.hangqing.guozhai.foldstyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.android.component.hangqing.guozhai.GuoZhaiListDataModel;
import com.evtanix.android.component.hangqing.guozhai.GuoZhaiUtilKt;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 国债逆回购，质押式回购
 */
public class FoldStyleGuoZhaiRepurchase extends ScrollView implements Component, NetWorkClinet,
        ComponentContainer {

    /**
     * Parameter string sent with the bond list request in request().
     */
    public static final String GUOZHAI_LIST_REQUEST_STR = "type=HUSHEN_BOND";
    public TextView keyongText;
    public FoldGuoZhaiStockInfoListView hushiListView;
    public FoldGuoZhaiStockInfoListView shenshiListView;
    /**
     * Filled by parseTableData. After a non-empty initData, each panel's models field holds this
     * same list object, so clicked positions index into it directly.
     */
    public List<GuoZhaiListDataModel> hushiModels = new ArrayList<>();
    public List<GuoZhaiListDataModel> shenshiModels = new ArrayList<>();
    public static final String YUAN_UNIT = "元";


    public FoldStyleGuoZhaiRepurchase(Context context) {
        super(context);
    }

    public FoldStyleGuoZhaiRepurchase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldStyleGuoZhaiRepurchase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public int OnNotifyProcess(String type) {
        return 0;
    }

    @Override
    public void onRemove() {

    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStructs = new TitleBarStruct();
        final String introductionTxt = getResources().getString(R.string.hx_hangqing_help_str);
        final String introductionUrl = getContext().getString(R.string.hx_hangqing_gznhg_introproduct);
        // The help text view is added to the title bar only when the URL string resource is
        // non-empty; otherwise the bar has no right view.
        if (!TextUtils.isEmpty(introductionUrl)) {

            View titleRightView = TitleBarUtils.Companion.createRightTextView(getContext(), introductionTxt);
            // Tapping opens a frame with a browser entity built from the intro title and URL.
            titleRightView.setOnClickListener((v)-> {

                    final String introductionTitle = getContext().getString(R.string.hx_hangqing_gzngh_introproduct_text);
                    EQAction action = new EQGotoFrameAction(1, 1727);
                    CommonBrowserEnity commonBroserEntity = CommonBrowserLayout.createCommonBrowserEnity(
                            introductionTitle, introductionUrl);
                    action.setParam(new EQGotoParam(19, commonBroserEntity));
                    HqCoreUtils.gotoAction(action);
                });

            titleBarStructs.setRightView(titleRightView);
        }

        return titleBarStructs;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onForeground() {
        applyTheme();
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void receive(StuffBaseStruct arg0) {

        if (arg0 instanceof StuffTableStruct) {
            // A table that has column 36625 is taken as the funds reply; any other table is taken
            // as the bond list.
            final StuffTableStruct struct = (StuffTableStruct) arg0;

            //如果是回调的是可用资金的数据
            String[] hkFundsDatas = struct.getData(36625);

            //如果是资金回调
            if (hkFundsDatas != null) {
                //赋值可用资金
                final String keyongFund = hkFundsDatas[0] == null ? "--" : hkFundsDatas[0] + YUAN_UNIT;
                // The text is set through post so it runs on the UI thread. A null first cell
                // shows "--"; otherwise "元" is appended, e.g. "1000.50" shows "1000.50元".
                post(new Runnable() {
                    @Override
                    public void run() {
                        keyongText.setText(keyongFund);
                    }
                });

            } else {
                // Parsing and both initData calls run together in one posted task, so each panel
                // is refilled right after the shared lists are rebuilt.
                post(new Runnable() {
                    @Override
                    public void run() {
                        parseTableData(struct);
                        if (hushiListView != null) {
                            hushiListView.initData(hushiModels);
                        }
                        if (shenshiListView != null) {
                            shenshiListView.initData(shenshiModels);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void request() {
        // The list query comes first; requestFundInfo may then add the funds query.
        HqCoreUtils.sendRequest2(4010, 3102, QueueManagement.getInstance().getInstanceId(this), GUOZHAI_LIST_REQUEST_STR);
        requestFundInfo();
    }


    public final void requestFundInfo() {

        // The funds query is sent only on page id 2640; on other pages the funds text is never
        // filled.
        if (HqCoreUtils.getCurPageId() == 2640) {
            HqCoreUtils.sendRequest2(2640,
                    1807, QueueManagement.getInstance().getInstanceId(this), null);
        }
    }

    /**
     * Finds both panels and gives each its title. The click listeners check the position against
     * the current list size before opening the stock page.
     */
    private void initViews() {
        keyongText = (TextView)findViewById(R.id.keyong_zijin);
        hushiListView = (FoldGuoZhaiStockInfoListView) findViewById(R.id.guozhai_hushi_listview);
        hushiListView.iniViewData(new String[]{}, getResources().getString(R.string.guozhai_hushi_title));
        hushiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hushiModels.size() > position) {
                    onItemClicked(hushiModels, position, "");
                }
            }
        });

        shenshiListView = (FoldGuoZhaiStockInfoListView) findViewById(R.id.guozhai_shenshi_listview);
        shenshiListView.iniViewData(new String[]{}, getResources().getString(R.string.guozhai_shenshi_title));
        shenshiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shenshiModels.size() > position) {
                    onItemClicked(shenshiModels, position, "");
                }
            }
        });
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        initViews();
    }

    /**
     * Works on a copy of the list. Position is an index into that copy, which holds the same rows
     * in the same order as the panel, since a folded panel shows the list's first entries.
     */
    private void onItemClicked(List<GuoZhaiListDataModel> data, int position, String cbasObj) {


        List<GuoZhaiListDataModel> dataList = new ArrayList<>();
        dataList.addAll(data);

        GuoZhaiListDataModel model = dataList.get(position);
        EQBasicStockInfo basicStockInfo = new EQBasicStockInfo(model.stockName, model.stockCode, model.marketId);

        //将标题栏数据同步
        sendSelectionToNative(dataList, position);

        //跳转到个股界面
        if (HqCoreUtils.getCurPageId() == 2640) {
            // On page 2640 a page navigation action is used; on any other page a frame action is
            // used. Both carry the same stock info.
            openStockNavi(model, basicStockInfo);
        } else {
            openStockFrame(model, basicStockInfo);
        }


    }


    private void openStockFrame(GuoZhaiListDataModel guoZhaiListDataModel, EQBasicStockInfo stockInfo) {
        if (guoZhaiListDataModel == null || stockInfo == null) {
            return;
        }
        EQAction action = new EQGotoFrameAction(1, 2384);
        action.setParam(new EQParam(1, stockInfo));
        HqCoreUtils.gotoAction(action);

    }

    private void openStockNavi(GuoZhaiListDataModel guoZhaiListDataModel, EQBasicStockInfo stockInfo) {
        if (guoZhaiListDataModel == null || stockInfo == null) {
            return;
        }

        EQAction action = new EQGotoPageNaviAction(1, 2625,
                4626);
        action.setParam(new EQParam(1,
                stockInfo));
        HqCoreUtils.gotoAction(action);

    }

    /**
     * Uses both panels without null checks, so initViews must have run first. initTheme also
     * restores each panel's button label for its fold state.
     */
    private void applyTheme() {
        int bgColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_bg_global);
        int color = ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color);
        setBackgroundColor(bgColor);
        shenshiListView.initTheme();
        hushiListView.initTheme();
        // The purchase title area is coloured only on page 2640 and hidden on every other page.
        RelativeLayout purchaseTitle = (RelativeLayout)findViewById(R.id.purchase_title);
        //如果当前界面是国债回购界面
        if (HqCoreUtils.getCurPageId() == 2640) {
            purchaseTitle.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_gznhg_purchasetitle_item_bg));
            ((TextView)findViewById(R.id.keyong_text)).setTextColor(color);
            keyongText.setTextColor(color);
        } else {
            purchaseTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one model per table row. Rows with market id "19" go to hushiModels, rows with "35"
     * go to shenshiModels, and all other rows are dropped.
     */
    private void parseTableData(StuffBaseStruct stuffBaseStruct) {

        StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
        int length = stuffTableStruct.getRow();
        String[] names = stuffTableStruct.getData(55);
        String[] codes = stuffTableStruct.getData(4);
        String[] marketIds = stuffTableStruct.getData(34338);
        String[] nianhuayis = stuffTableStruct.getData(10);
        String[] rishouyis = stuffTableStruct.getData(36014);

        String[] shouyiriqis = stuffTableStruct.getData(197);
        String[] zhankuandaysCount = stuffTableStruct.getData(130);

        // Both lists are cleared before the checks, so a reply that fails either check leaves both
        // lists empty.
        hushiModels.clear();
        shenshiModels.clear();

        // Rows are read only when the checks on all seven columns and on the row count both pass.
        if (GuoZhaiUtilKt.allNotNull(names, codes, marketIds, nianhuayis, rishouyis, shouyiriqis, zhankuandaysCount)) {

            //判断所有数组的长度是否与行数一致
            if (GuoZhaiUtilKt.allRowsOfLength(length, names, codes, marketIds, nianhuayis, rishouyis, shouyiriqis, zhankuandaysCount)) {

                for (int i = 0; i < length; i++) {
                    GuoZhaiListDataModel model = new GuoZhaiListDataModel();
                    model.stockCode = codes[i];
                    model.stockName = names[i];
                    model.marketId = marketIds[i];
                    model.annualRate = nianhuayis[i];
                    model.dailyIncome = rishouyis[i];
                    // incomeDate is reformatted from yyyyMMdd to yyyy-MM-dd; text that cannot be
                    // parsed is kept as it came.
                    model.incomeDate = formatDate(shouyiriqis[i]);
                    model.occupyDays = zhankuandaysCount[i];

                    if (TextUtils.equals(marketIds[i], "19")) {
                        hushiModels.add(model);
                    } else if (TextUtils.equals(marketIds[i], "35")) {
                        shenshiModels.add(model);
                    }

                }
            }
        }
    }

    /**
     * 日期格式转换  yyyyMMdd格式 ->yyyy-MM-dd，解析失败时返回原字符串
     */
    private String formatDate(String date) {

        // Builds new SimpleDateFormat instances on each call, with the default locale.
        DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        DateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date newDate = format.parse(date);
            String newStr = newFormat.format(newDate);
            return newStr;
        } catch (ParseException e) {
            // On a ParseException the input is returned unchanged.
            return date;
        }
    }

    /**
     * 个股界面必须要的几组数据，放入全局变量中，类似自选进入
     *
     * @param data           列表数据
     * @param positionInList 点击的位置
     */
    private void sendSelectionToNative(List<GuoZhaiListDataModel> data, int positionInList) {
        //集合为null或者size=0时直接返回
        int lengthInList = GuoZhaiUtilKt.sizeOrZero(data);
        // A null or empty list saves nothing.
        if (lengthInList == 0) {
            return;
        }
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockCodeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockMarketIdList = new com.evtanix.lib.utils.data.List();

        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);

        int size = data.size();
        // Copies the names, codes and market ids in list order, so index positionInList in each
        // list refers to the tapped row.
        for (int i = 0; i < size; i++) {
            stockNameList.add(data.get(i).stockName);
            stockCodeList.add(data.get(i).stockCode);
            stockMarketIdList.add(data.get(i).marketId);
        }
        titleLabelListStruct.setStockListIndex(positionInList);
        titleLabelListStruct.setStockNameList(stockNameList);
        titleLabelListStruct.setStockCodeList(stockCodeList);
        titleLabelListStruct.setStockMarketIdList(stockMarketIdList);
        // Saves the struct after the index and all three lists have been set.
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
    }
}
