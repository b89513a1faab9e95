/*
 * Shows two expandable lists of related stocks for the stock passed in as a runtime parameter: one
 * titled 行业 and one titled 概念. request sends a query carrying the stock code and market id.
 * receive turns the returned table into one model list per tab type (0 for the industry view, 1
 * for the concept view), swaps that into modelLists and posts updateViews to the global handler.
 * updateViews gives each list to its view, or marks the view as having no data, and then tells the
 * data observer. Clicking a row saves the clicked list as a title label list and then jumps to a
 * frame for that stock. initView, run from onFinishInflate, must create both views before data
 * arrives, because receive and updateViews use them.
 */
package com.evtanix.android.component.pankou.bankuai;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.expandableview.PanKouExpandableView;
import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 五档盘口页面
 * 的行业和概念信息
 *
 */
public class PanKouIndustryAndConceptComponent extends HXUILinearLayout implements IComponent, TabNetWorkClient, UnitiveFrameidChangedListener {

    public static final String INDUSTRY_TITLE = "行业";
    public static final String CONCEPT_TITLE = "概念";
    public EQBasicStockInfo stockInfo;
    /**
     * -1 means no frame id has been set, and getFrameid then falls back to the current page id.
     */
    public int frameId = -1;
    public PanKouExpandableView industryView;
    public PanKouExpandableView conceptView;
    /**
     * Keyed by tab type, and replaced as a whole in receive by a freshly parsed SparseArray rather
     * than filled in place.
     */
    public SparseArray<List<PanKouExpandableViewModel>> modelLists = new SparseArray<>();
    /**
     * Filled in initView with key 0 for the industry view and key 1 for the concept view.
     */
    public final SparseArray<PanKouExpandableView> expandableViews = new SparseArray<>();
    /**
     * Tab types used as keys in both SparseArrays; the indexes match the click listeners set up in
     * initView.
     */
    public final int[] tabTypes = new int[]{0, 1};
    public IPanKouComponentDataObserve dataObserver;

    public PanKouIndustryAndConceptComponent(Context context) {
        super(context);
    }

    public PanKouIndustryAndConceptComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTitles() {
        // 行业
        industryView.setExpandedViewTitle(INDUSTRY_TITLE);

        // 概念
        conceptView.setExpandedViewTitle(CONCEPT_TITLE);
    }

    /**
     * Gives every tab type its own empty ArrayList, so addModelToLists can call get(tabType).add
     * without a null check.
     */
    public final SparseArray<List<PanKouExpandableViewModel>> createEmptyModelLists() {
        SparseArray<List<PanKouExpandableViewModel>> modelLists = new SparseArray<>();
        for (int tabType : tabTypes) {
            modelLists.put(tabType, new ArrayList<>());
        }
        return modelLists;
    }

    /**
     * Start index, per tab type, at which the next newly incorporated model is inserted; each
     * parse begins at 0.
     */
    private SparseIntArray getNewlyIndexByType() {
        SparseIntArray array = new SparseIntArray();
        for (int tabType : tabTypes) {
            array.put(tabType, 0);
        }
        return array;
    }

    /**
     * A model is added to every list whose flag it carries, so one row can appear in both views.
     * Newly incorporated models are inserted at newlyIndex, which then increments, so they stay at
     * the head in arrival order. For example, rows A (plain), B (new) and C (new), all of type 0,
     * give [B, C, A].
     */
    public final void addModelToLists(SparseIntArray newlyIndex, PanKouExpandableViewModel model, SparseArray<List<PanKouExpandableViewModel>> modelLists) {
        for (int tabType : tabTypes) {
            if (model.isNewlyIncorporated() && model.checkFlag(tabType)) {
                // 此处新纳入需要排到头部
                modelLists.get(tabType).add(newlyIndex.get(tabType), model);
                // 新纳入的model则需要增加newlyIndex
                newlyIndex.put(tabType, newlyIndex.get(tabType) + 1);
                // Skips the plain append, so a newly incorporated model is not added a second
                // time.
                continue;
            }
            if (model.checkFlag(tabType)) {
                modelLists.get(tabType).add(model);
            }
        }
    }

    /**
     * True only when rows is positive and every array is non-null with exactly rows entries. For
     * example, rows 3 with one array of length 2 fails. With no arrays passed, only rows > 0 is
     * checked.
     */
    public final boolean isValidRows(int rows, String[]... s) {
        if (rows <= 0) {
            return false;
        }
        for (String[] subS : s) {
            if (subS == null) {
                return false;
            }
            if (subS.length != rows) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pulls each column array by its numeric id and builds one model per row into modelLists. If
     * any column is missing or has the wrong length, it returns without adding anything, which
     * leaves the caller's lists empty.
     */
    public final void parseTableData(StuffTableStruct temp, SparseArray<List<PanKouExpandableViewModel>> modelLists) {
        int row = temp.getRow();
        String[] names = temp.getData(55);
        String[] codes = temp.getData(4);
        String[] marketIds = temp.getData(34338);
        String[] zhangFus = temp.getData(34818);
        int[] zhangFuColor = temp.getDataColor(34818);
        String[] flags = temp.getData(36074);
        if (!isValidRows(row, names, codes, marketIds, zhangFus, flags)) {
            return;
        }
        // The color array is checked on its own because isValidRows only takes String arrays.
        if (zhangFuColor == null || zhangFuColor.length != row) {
            return;
        }
        SparseIntArray newlyIndex = getNewlyIndexByType();
        for (int i = 0; i < temp.getRow(); i++) {
            PanKouExpandableViewModel model = createViewModel(names[i], codes[i], marketIds[i], zhangFus[i], zhangFuColor[i], flags[i]);
            addModelToLists(newlyIndex, model, modelLists);
        }
    }

    /**
     * The flag string is turned into the int that checkFlag later tests for each tab type.
     */
    public final PanKouExpandableViewModel createViewModel(String name, String code, String marketId, String zhangFu, int zhangFuColor, String flag) {
        PanKouExpandableViewModel model = new PanKouExpandableViewModel();
        model.setStockName(name);
        model.setStockCode(code);
        model.setMarketId(marketId);
        model.setZhangFu(zhangFu);
        model.setZhangFuColor(zhangFuColor);
        model.setFlag(PanKouExpandableViewModel.parseIntSafe(flag));
        return model;
    }

    /**
     * 更新views
     * 主要修改具体的数据
     */
    public final void updateViews() {
        // Returns without touching the views when the two arrays hold different numbers of tab
        // types, for example when parsed lists exist but the views have not been registered yet.
        if (modelLists.size() != expandableViews.size()) {
            return;
        }
        // Stays true only if every tab list is null or empty, and that result is what the observer
        // receives.
        boolean empty = true;
        for (int tabType : tabTypes) {
            List<PanKouExpandableViewModel> modelList = modelLists.get(tabType);
            if (modelList == null || modelList.isEmpty()) {
                expandableViews.get(tabType).noData();
                continue;
            }
            empty = false;
            expandableViews.get(tabType).dataArrived(modelList);
        }
        if (dataObserver != null) {
            dataObserver.onDataChanged(empty);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initView must come first, because setTitles writes to the views it creates.
        initView();
        setTitles();
    }

    /*============================初始化UI===============================*/

    /**
     * 初始化UI
     */
    private void initView() {
        // 添加
        industryView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        conceptView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        // The third argument is the tab type, so sendLabelListStruct reads the list that belongs
        // to the clicked view.
        industryView.setOnItemClickListener((model, index, view) -> onItemClick(model, index, 0));
        conceptView.setOnItemClickListener((model, index, view) -> onItemClick(model, index, 1));
        addView(industryView);
        addView(conceptView);

        expandableViews.put(0, industryView);
        expandableViews.put(1, conceptView);
    }

    /**
     * childPosition is the row index within the tab's list. The whole list is saved before
     * navigation, and the goto action then opens frame 2210 in the model's market with the clicked
     * stock as its parameter.
     */
    public void onItemClick(PanKouExpandableViewModel model, int childPosition, int type) {
        EQGotoFrameAction gotoFrameAction = EQGotoUnknownFrameAction.createForMarket(2210, model.getMarketId());
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId());
        sendLabelListStruct(childPosition, type);
        EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
        gotoFrameAction.setAddToStackDirect(true);
        gotoFrameAction.setParam(gotoParam);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onRequestRemove() {
        // On removal, sends request 4060 with this component's instance id but without the stock
        // parameters.
        HqCoreUtils.sendRequest(getFrameid(), 4060, QueueManagement.getInstance().getInstanceId(this));
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam == null) {
            return;
        }
        Object value = eqParam.getValue();
        // Values of any other type are ignored, and the previous stockInfo is kept.
        if (value instanceof EQBasicStockInfo) {
            this.stockInfo = (EQBasicStockInfo) value;
        }
    }

    @Override
    public void updateCurFrameid(int frameId) {
        this.frameId = frameId;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    /*============================relative Tab===============================*/

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Parsing runs on the calling thread; only the view update is posted through
        // GlobalHandler.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct tempTb = (StuffTableStruct) stuffBaseStruct;
            SparseArray<List<PanKouExpandableViewModel>> modelLists = createEmptyModelLists();
            parseTableData(tempTb, modelLists);
            this.modelLists = modelLists;
            GlobalHandler.post(this::updateViews);
        } else {
            // Any non-table struct clears both views.
            GlobalHandler.post(() -> {
                industryView.noData();
                conceptView.noData();
            });
        }
    }

    @Override
    public void request() {
        // Sends nothing until a stock with a valid code and market id has arrived through
        // parseRuntimeParam.
        if (stockInfo == null || !stockInfo.isStockCodeValiable() || !stockInfo.isMarketIdValiable()) {
            return;
        }
        // The parameters are key=value lines separated by CRLF.
        String param = "stockcode=" + stockInfo.mStockCode + "\r\n" +
                "marketid=" + stockInfo.mMarket;
        HqCoreUtils.sendRequest(getFrameid(), 4060, QueueManagement.getInstance().getInstanceId(this), param);
    }

    /**
     * 保存被点击列表的股票信息
     */
    private void sendLabelListStruct(int listPosition, int type) {
        // An empty or missing list saves null instead of a label list.
        List<PanKouExpandableViewModel> list = modelLists.get(type);
        if (list == null || list.isEmpty()) {
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            return;
        }
        TitleLabelListStruct labelListStruct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List nameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List codeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List marketList = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < list.size(); i++) {
            nameList.add(list.get(i).getStockName());
            codeList.add(list.get(i).getStockCode());
            marketList.add(list.get(i).getMarketId());
        }
        // listPosition is the clicked row's index within the name, code and market lists built
        // above.
        labelListStruct.setStockListIndex(listPosition);
        labelListStruct.setStockNameList(nameList);
        labelListStruct.setStockCodeList(codeList);
        labelListStruct.setStockMarketIdList(marketList);
        labelListStruct.setSameMarket(false);
        HqCoreUtils.refreshTitleLabelList();
        HqCoreUtils.saveTitleLabelList(labelListStruct);
    }

    /**
     * 获取frameid
     * 未设置时使用当前页面的frameid
     */
    private int getFrameid() {
        // Uses the frame id from updateCurFrameid when it has been set, and otherwise the page
        // that is current at call time.
        if (frameId != -1) {
            return frameId;
        }
        return HqCoreUtils.getCurPageId();
    }

    public void setComponentDataListener(IPanKouComponentDataObserve componentDataListener) {
        this.dataObserver = componentDataListener;
    }
}
