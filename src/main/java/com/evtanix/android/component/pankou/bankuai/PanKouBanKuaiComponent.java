/*
 * Shows four expandable board sections (industry, concept, region and other, keyed 0–3) below an
 * optional title, and drives them through a PanKouBanKuaiPresenter created in onFinishInflate. The
 * host supplies the stock through parseRuntimeParam and the frame through updateCurFrameid;
 * request and requestSelf pass both to the presenter, which calls back showBanKuai for each
 * section or showEmptyView. Each section's expanded state is restored from PanKouSetting and saved
 * back to it under the same key. A row click saves that section's rows as a title label list and
 * then navigates to BANKUAI_FRAME_ID.
 */
package com.evtanix.android.component.pankou.bankuai;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.expandableview.PanKouExpandableView;
import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;
import com.evtanix.android.component.fenshitab.TabNodeFactory;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClientV2;
import com.evtanix.android.component.fenshitab.view.PanKouTitle;
import com.evtanix.android.component.pankou.PanKouSetting;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 板块组件：行业板块，概念板块，地域板块，其他板块，从上到下排列
 */
public class PanKouBanKuaiComponent extends HXUILinearLayout implements Component,
        TabNetWorkClientV2, TabNetWorkClient, UnitiveFrameidChangedListener,
        PanKouBanKuaiContract.View2 {

    /**
     * Target frame of the goto action built in onBanKuaiClick for any clicked row.
     */
    public static final int BANKUAI_FRAME_ID = 2210;
    /**
     * parseRuntimeParam hides this component and its title when the incoming stock's mMarket
     * equals this string.
     */
    public static final String BANKUAI_MARKET = "18";

    // 0---行业、1---概念、2---地域、3---其他
    public static final int[] VIEW_TYPES = {0, 1, 2, 3};

    //标题：所属板块
    public PanKouTitle belongBanKuaiTitle;
    //空数据时展示的UI控件
    public View emptyView;

    //行业、概念、地域和其他板块View
    public PanKouExpandableView industryView;
    /**
     * Like industryView, these are null until initView runs from onFinishInflate, so initTheme,
     * showEmptyView and setExpandedViewTitles must not be called before inflation finishes.
     */
    public PanKouExpandableView conceptView;
    public PanKouExpandableView regionView;
    public PanKouExpandableView otherView;

    //分时页面股票的相关信息：名称、代码、市场ID
    public EQBasicStockInfo stockInfo = new EQBasicStockInfo("浦发银行", "600000", "16");
    /**
     * -1 means no frame has been set yet; getFrameId then falls back to the current page id.
     * updateCurFrameid overwrites it.
     */
    public int frameId = -1;

    /**
     * Created and attached only in onFinishInflate; request, requestSelf, onRemove and
     * onRequestRemove check it for null so that calls made earlier do nothing.
     */
    public PanKouBanKuaiPresenter presenter;

    //保存所有板块的数据模型：行业、概念、地域和其他
    public SparseArray<List<PanKouExpandableViewModel>> banKuaiModels = new SparseArray<>();
    //所有板块的view的缓存
    public SparseArray<PanKouExpandableView> expandableViews = new SparseArray<>();

    public PanKouBanKuaiComponent(Context context) {
        super(context);
    }

    /**
     * Neither constructor creates the presenter or the sections; that happens in onFinishInflate.
     */
    public PanKouBanKuaiComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
    }

    /**
     * Kept so that hideComponent can hide the title together with this layout; if it is never set,
     * only the layout is hidden.
     */
    public void setSuoShuBanKuaiTitle(PanKouTitle suoShuBanKuaiTitle) {
        this.belongBanKuaiTitle = suoShuBanKuaiTitle;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onActivity() {

    }

    /**
     * Clears the presenter's view, so callbacks that arrive later find it null and no longer reach
     * this component.
     */
    @Override
    public void onRemove() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Resolves the frame id through getFrameId, the same way request does, so the cancel targets
     * the frame the request was sent on.
     */
    @Override
    public void onRequestRemove() {
        if (presenter != null) {
            presenter.cancelRequest(getFrameId());
        }
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void unlock() {
    }

    @Override
    public void lock() {

    }

    /**
     * Only an EQBasicStockInfo value replaces stockInfo; a null param or any other value leaves
     * the previous stock in place. A matching market still stores the new stock before hiding.
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam == null) {
            return;
        }

        Object object = eqParam.getValue();
        if (object instanceof EQBasicStockInfo) {
            stockInfo = (EQBasicStockInfo) object;

            if (BANKUAI_MARKET.equals(stockInfo.mMarket)) {
                hideComponent();
                return;
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    /**
     * Sends the request once; requestSelf also sends it a second time through sendRequest2.
     */
    @Override
    public void request() {
        if (presenter != null) {
            presenter.requestData(stockInfo, getFrameId(), false);
        }
    }

    @Override
    public void requestSelf() {
        if (presenter != null) {
            presenter.requestData(stockInfo, getFrameId(), true);
        }
    }

    @Override
    public void updateCurFrameid(int curUnitiveFrameid) {
        frameId = curUnitiveFrameid;
    }

    /**
     * initView must run before setExpandedViewTitles because the titles are set on the views it
     * creates. The presenter is attached before any request can reach it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.presenter = new PanKouBanKuaiPresenter();
        this.presenter.attachView(this);
        initView();
        setExpandedViewTitles();
    }

    /**
     * 初始化板块UI组件
     */
    private void initView() {
        //空数据时展示的view
        emptyView = findViewById(R.id.bankuai_empty_view);
        //板块的组件
        industryView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        // Each section is inflated separately from the same layout with no parent, so the four are
        // independent views until addView places them.
        conceptView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        regionView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        otherView = (PanKouExpandableView) LayoutInflater.from(getContext()).inflate(R.layout.hx_hangqing_pankou_bankuai_expandable_view, null);
        //点击事件，进入对应模块查看详情
        industryView.setOnItemClickListener((panKouExpandableViewModel, position, itemView) -> onBanKuaiClick(panKouExpandableViewModel, position, 0));
        // The constant passed for each section (0–3) must match its key in expandableViews,
        // because sendBanKuaiList uses it to find the list that was shown in that section.
        conceptView.setOnItemClickListener((panKouExpandableViewModel, position, itemView) -> onBanKuaiClick(panKouExpandableViewModel, position, 1));
        regionView.setOnItemClickListener((panKouExpandableViewModel, position, itemView) -> onBanKuaiClick(panKouExpandableViewModel, position, 2));
        otherView.setOnItemClickListener((panKouExpandableViewModel, position, itemView) -> onBanKuaiClick(panKouExpandableViewModel, position, 3));
        //展开收缩状态变化回调，将状态直接存入本地文件
        industryView.setOnExpandStateChangeListener(isExpanded -> PanKouSetting.setExpanded(0, isExpanded));
        // Saves each toggle immediately under the same type index that isExpanded reads below.
        conceptView.setOnExpandStateChangeListener(isExpanded -> PanKouSetting.setExpanded(1, isExpanded));
        regionView.setOnExpandStateChangeListener(isExpanded -> PanKouSetting.setExpanded(2, isExpanded));
        otherView.setOnExpandStateChangeListener(isExpanded -> PanKouSetting.setExpanded(3, isExpanded));
        //获取展开|收缩的状态
        industryView.setExpandableState(PanKouSetting.isExpanded(0));
        // Restores the saved state before any data has arrived; with nothing saved the doc comment
        // gives false.
        conceptView.setExpandableState(PanKouSetting.isExpanded(1));
        regionView.setExpandableState(PanKouSetting.isExpanded(2));
        otherView.setExpandableState(PanKouSetting.isExpanded(3));

        // Added in display order, after any children the layout file already placed in this
        // LinearLayout.
        addView(industryView);
        addView(conceptView);
        addView(regionView);
        addView(otherView);

        // Keys equal VIEW_TYPES, so showBanKuai can route a boardType straight to its view; a
        // boardType with no entry here is ignored.
        expandableViews.put(0, industryView);
        expandableViews.put(1, conceptView);
        expandableViews.put(2, regionView);
        expandableViews.put(3, otherView);
    }

    /**
     * Needs initView to have run; each section applies its own theme.
     */
    public void initTheme() {
        industryView.initTheme();
        conceptView.initTheme();
        regionView.initTheme();
        otherView.initTheme();
    }

    /**
     * 隐藏UI组件：所属板块标题，板块内容
     */
    public final void hideComponent() {
        //隐藏本身
        setVisibility(GONE);
        //隐藏标题
        if (belongBanKuaiTitle != null) {
            belongBanKuaiTitle.setVisibility(GONE);
        }
    }

    /**
     * Makes emptyView visible and sets three of the sections to their no-data state; the next
     * showBanKuai call hides emptyView again.
     */
    @Override
    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        regionView.noData();
        conceptView.noData();
        industryView.noData();
    }

    /**
     * The presenter calls this once per section key. The whole map is stored each time, so a later
     * click can look up the rows that were last shown.
     */
    @Override
    public void showBanKuai(SparseArray<List<PanKouExpandableViewModel>> models, List<PanKouExpandableViewModel> groupList, int boardType) {
        //当前的板块信息
        banKuaiModels = models;
        // Every call hides emptyView, and the presenter calls showEmptyView after its loop when
        // all lists are empty, which makes emptyView visible again.
        emptyView.setVisibility(GONE);
        PanKouExpandableView part = expandableViews.get(boardType);
        if (part != null) {
            //板块组是否为空
            boolean isNoData = (groupList == null || groupList.isEmpty());
            //展示数据或空数据
            if (!isNoData) {
                part.dataArrived(groupList);
            } else {
                // A null list and an empty list both lead to noData for that section.
                part.noData();
            }
        }
    }

    /**
     * 发送标题列表，行业板块，概念板块，地域板块，其他板块
     *
     * @param index     按下的具体项目　的　索引
     * @param boardType 行业板块，概念板块，地域板块，其他板块：0, 1, 2, 3
     */
    public final void sendBanKuaiList(int index, int boardType) {
        // Reads from the map stored by showBanKuai, so the rows are in the order they were last
        // displayed; index is stored unchanged as the selected position.
        List<PanKouExpandableViewModel> list = banKuaiModels.get(boardType);
        if (list == null || list.isEmpty()) {
            // With no rows for this section, the saved title label list is set to null.
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        } else {
            TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
            com.evtanix.lib.utils.data.List nameList = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List codeList = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List marketList = new com.evtanix.lib.utils.data.List();
            // Builds three parallel lists in row order, so with three rows and index 1 the name,
            // code and market at position 1 all belong to the clicked second row.
            for (int i = 0; i < list.size(); i++) {
                nameList.add(list.get(i).getStockName());
                codeList.add(list.get(i).getStockCode());
                marketList.add(list.get(i).getMarketId());
            }
            titleLabelListStruct.setStockListIndex(index);
            titleLabelListStruct.setStockNameList(nameList);
            titleLabelListStruct.setStockCodeList(codeList);
            titleLabelListStruct.setStockMarketIdList(marketList);
            titleLabelListStruct.setSameMarket(false);
            //发送“板块名称”
            HqCoreUtils.refreshTitleLabelList();
            HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
        }
    }

    /**
     * 设置标题名字
     */
    public final void setExpandedViewTitles() {
        industryView.setExpandedViewTitle(getResources().getString(R.string.hx_hangqing_fenshi_pankou_bankui_industry));
        conceptView.setExpandedViewTitle(getResources().getString(R.string.hx_hangqing_fenshi_pankou_bankui_concept));
        regionView.setExpandedViewTitle(getResources().getString(R.string.hx_hangqing_fenshi_pankou_bankui_region));
        otherView.setExpandedViewTitle(getResources().getString(R.string.hx_hangqing_fenshi_pankou_bankui_other));
    }

    /**
     * With frameId at -1 this returns HqCoreUtils.getCurPageId(); after updateCurFrameid(42) it
     * returns 42.
     */
    private int getFrameId() {
        if (frameId != -1) {
            return frameId;
        }
        return HqCoreUtils.getCurPageId();
    }

    /**
     * 进入下一页面
     *
     * @param boardItemModel 点击的板块对象
     * @param childPosition  点击的对应按钮位置
     * @param boardType      板块类型
     */
    public void onBanKuaiClick(PanKouExpandableViewModel boardItemModel, int childPosition, int boardType) {

        // Both the action's market and the stock info passed to the next page come from the
        // clicked row.
        EQGotoFrameAction action = EQGotoUnknownFrameAction.createForMarket(BANKUAI_FRAME_ID, boardItemModel.getMarketId());
        EQBasicStockInfo info = new EQBasicStockInfo(boardItemModel.getStockName(), boardItemModel.getStockCode(), boardItemModel.getMarketId());

        // The tab is reset and the section's list is saved before gotoAction dispatches the
        // action, so the list is already stored when navigation starts.
        TabNodeFactory.resetCurrentTab();
        sendBanKuaiList(childPosition, boardType);
        EQGotoParam param = new EQGotoParam(1, info);
        action.setAddToStackDirect(true);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }
}
