/*
 * Ranking table for the market page. Each ranking tab stands for a sort id, and the sort id drives
 * the table model and the data request. The ranking is picked either through a TabSelector over
 * eight TextViews or through a RankingSortTabContainer, and the isRankingSortTabEnabled property
 * decides which of the two bars is shown. A tab change maps the choice to a sort id, stores it in
 * HQRuntimeData, rebuilds the column model and sends a fresh request. contentFlipper switches
 * between the table (child 0) and a HangqingZTAnalysis view (child 1). Screen rotation is
 * forbidden while the analysis shows, and its visibility is kept in a companion flag that
 * onForeground reads to restore it.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.OnTabChangeListener;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.hangqing.hushen.TabSelector;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.hushen.ranking.RankingSortTabContainer;
import com.evtanix.hq.uicomponent.hushen.ranking.SelectType;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangqingMarketRobotTable extends HangQingMarketTable implements View.OnClickListener,
        RankingSortTabContainer.RankingTabChangeListener,
        OnTabChangeListener {
    public HangqingMarketRobotTable(Context context) {
        super(context);
    }

    public HangqingMarketRobotTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSelector tabSelector;
    public ViewFlipper contentFlipper;
    public ThemeDrawableTextView expandAnalysisView;
    public HangqingZTAnalysis ztAnalysisView;
    public View titleBarView;

    /**
     * Child indexes of contentFlipper; several places use the literals 0 and 1 with the same
     * meaning.
     */
    public static final int TABLE_CHILD = 0;
    public static final int ANALYSIS_CHILD = 1;
    /**
     * Milliseconds; used both as the duration and as the incoming start offset, so the new child
     * fades in only after the old one has faded out, 500 ms in all.
     */
    public static final int ANIMATION_DURATION = 250;
    public RankingSortTabContainer rankingTabContainer;

    /**
     * Inverse of mapSelectToOrder: sort id 6 gives index 3, id 5 gives 5, id 4 gives 6. Any sort
     * id outside 1 to 8 gives 0, the first tab.
     */
    private int getSelectorDefaultIndex() {
        //默认排序为涨幅榜
        int sortId = HQRuntimeData.getInstance().getHushenMarketSortId();
        int selectIndex = 0;
        if (1 == sortId) {
            selectIndex = 0;
        } else if (2 == sortId) {
            selectIndex = 1;
        } else if (3 == sortId) {
            selectIndex = 2;
        } else if (6 == sortId) {
            selectIndex = 3;
        } else if (7 == sortId) {
            selectIndex = 4;
        } else if (5 == sortId) {
            selectIndex = 5;
        } else if (4 == sortId) {
            selectIndex = 6;
        } else if (8 == sortId) {
            selectIndex = 7;
        }

        return selectIndex;
    }

    /**
     * Same sort id mapping, but to a SelectType tab name; an unknown id falls back to PRICE_RISE.
     */
    private String getSelectorDefaultTabStr() {
        SelectType select = SelectType.PRICE_RISE;
        int sortId = HQRuntimeData.getInstance().getHushenMarketSortId();
        if (1 == sortId) {
            select = SelectType.PRICE_RISE;
        } else if (2 == sortId) {
            select = SelectType.PRICE_FALL;
        } else if (3 == sortId) {
            select = SelectType.RISE_SPEED;
        } else if (6 == sortId) {
            select = SelectType.TRANSACTION;
        } else if (7 == sortId) {
            select = SelectType.NET_VOLUME;
        } else if (5 == sortId) {
            select = SelectType.VOLUME_RELATIVE_RATIO;
        } else if (4 == sortId) {
            select = SelectType.TURNOVER_RATE;
        } else if (8 == sortId) {
            select = SelectType.NET_INFLOW;
        }
        return select.getTabName();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The array order fixes the indexes that onTabChanged(int) passes to mapSelectToOrder, so
        // it must stay aligned with that switch and with getSelectorDefaultIndex.
        tabSelector = new TabSelector(new TextView[]{
                (TextView) findViewById(R.id.price_rise_tab),
                (TextView) findViewById(R.id.price_fall_tab),
                (TextView) findViewById(R.id.rapid_price_rise_tab),
                (TextView) findViewById(R.id.volume_tab),
                (TextView) findViewById(R.id.net_volume_tab),
                (TextView) findViewById(R.id.volume_relative_ratio_tab),
                (TextView) findViewById(R.id.turnover_rate_tab),
                (TextView) findViewById(R.id.net_inflow_tab),

        }, this);
        rankingTabContainer = findViewById(R.id.ranking_sort_tab_container);
        rankingTabContainer.setTabChangeListener(this);
        // Exactly one of the two tab bars is made visible.
        if (HqCorePropertyUtils.getProperty().isRankingSortTabEnabled) {
            rankingTabContainer.setVisibility(VISIBLE);
            findViewById(R.id.ranking_tab_21style).setVisibility(GONE);
        } else {
            rankingTabContainer.setVisibility(GONE);
            findViewById(R.id.ranking_tab_21style).setVisibility(VISIBLE);
        }
        header.setBackgroundColorResId(R.color.white_FFFFFF);
        header.setTopDividerVisiable(GONE);
        contentFlipper = (ViewFlipper) findViewById(R.id.hangqing_root_flipper);
        expandAnalysisView = (ThemeDrawableTextView) findViewById(R.id.expand_analysis_text_view);
        expandAnalysisView.setOnClickListener(this);
        ztAnalysisView = (HangqingZTAnalysis) findViewById(R.id.zhangting_analysis_container);
        // Passes this table to the analysis view.
        ztAnalysisView.setStockTable(this);
    }

    /**
     * Shows the expand entry whenever analysis is enabled, but builds the flip animations only
     * once; a non-null in-animation means they already exist.
     */
    private void setupFlipAnimations() {
        if (!HqCorePropertyUtils.getProperty().isZtAnalysisEnabled)
            return;
        expandAnalysisView.setVisibility(View.VISIBLE);
        expandAnalysisView.themeUpdate();
        if (contentFlipper.getInAnimation() != null)
            return;
        AnimationSet inAnimationSet = new AnimationSet(true);
        // The incoming child slides up from 10% of its own height while fading in; the outgoing
        // one slides down by 10% while fading out.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        inAnimationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimationSet.addAnimation(alphaAnimation);
        inAnimationSet.setStartOffset(ANIMATION_DURATION);
        inAnimationSet.setDuration(ANIMATION_DURATION);
        AnimationSet outAnimationSet = new AnimationSet(true);
        TranslateAnimation exitTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.1f);
        outAnimationSet.addAnimation(exitTranslateAnimation);
        AlphaAnimation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAnimationSet.addAnimation(exitAlphaAnimation);
        outAnimationSet.setDuration(ANIMATION_DURATION);
        contentFlipper.setInAnimation(inAnimationSet);
        contentFlipper.setOutAnimation(outAnimationSet);
    }

    private void showAnalysis() {
        // 1 is ANALYSIS_CHILD.
        contentFlipper.setDisplayedChild(1);
        setForbiddenRotate(true);
        ztAnalysisView.initTheme();
        // The analysis list starts at the table's first visible row so both views line up.
        ztAnalysisView.scrollTo(listview.getFirstVisiblePosition());
        // This static flag outlives the view and lets onForeground reopen the analysis.
        HangqingZTAnalysis.Companion.setAnalysisVisible(true);
    }

    private void setForbiddenRotate(boolean open) {
        IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();
        // Without a UI manager the rotation setting is left unchanged.
        if (hxUiManager != null) {
            // 1: 禁止自动旋转, 2: 恢复自动旋转
            if (open) {
                hxUiManager.setPageEnabled(1, false);
            } else {
                hxUiManager.setPageEnabled(2, false);
            }
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();

        // Restores auto-rotation when the page leaves the foreground, even if the analysis was
        // showing.
        setForbiddenRotate(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getPageType() {
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expand_analysis_text_view) {
            showAnalysis();
        }
    }

    @Override
    public void dataSetChanged(int sortId, int sortOrder) {
        super.dataSetChanged(sortId, sortOrder);
        // The expand entry is offered only for the header sort 34818 with order 0; any other
        // header sort hides it.
        if (sortId == 34818 && sortOrder == 0) {
            setupFlipAnimations();
        } else {
            expandAnalysisView.setVisibility(View.GONE);
        }
    }

    @Override
    public void doAfterReceiveData(StuffBaseStruct stuffBaseStruct) {
        super.doAfterReceiveData(stuffBaseStruct);
        // The analysis list is refreshed with new data only while it is the displayed child.
        if (contentFlipper.getDisplayedChild() == 1) {
            ztAnalysisView.refreshList();
        }
    }

    /**
     * update expand text visibility
     *
     * @param sortId rankingType
     */
    public final void updateExpandVisibility(int sortId) {
        // Sort id 1 is the price rise ranking in the mappings above; every other id hides the
        // entry.
        if (sortId == 1 && HqCorePropertyUtils.getProperty().isZtAnalysisEnabled)
            expandAnalysisView.setVisibility(View.VISIBLE);
        else
            expandAnalysisView.setVisibility(View.GONE);
    }

    @Override
    public void initTheme() {
        super.initTheme();
        if (tabSelector != null)
            tabSelector.updateTabStyles();
    }

    /**
     * Rebuilds the header model for a new sort type and rewinds the list so the next request
     * starts at the top.
     */
    public final void resetTableModel(int sortType) {
        // defaultSortMode is static, so it is shared by every instance of the table.
        HangQingMarketTable.defaultSortMode = sortType;
        applyDefaultSort();
        // The collector's column ids and headers are taken from the fields that applyDefaultSort
        // just set, before the model is built from them.
        mBaseDataCollect.columnIds = this.columnIds;
        mBaseDataCollect.tableHeaders = this.tableNames;
        if (header != null) {
            // Without a header, the old model stays in place; only the positions and the list
            // selection are reset.
            model = new AndroidColumnDraggableTableModel(mBaseDataCollect.ctrlId, mBaseDataCollect.columnIds,
                    mBaseDataCollect.tableHeaders);
            header.setmDragableHeaderViewOnClickLister(this);
            header.setModel(model);
            header.setValues(model.tableHeads, model.getFilterIndex());
            // 更新model后重置已选Id
            header.reSetSelectView();
        }
        // 重置请求时机
        mFirstPos = 0;
        mLastPos = 0;
        listview.setSelection(0);
    }

    /**
     * Turns a TabSelector index into a sort id: index 3 gives 6, index 6 gives 4. An index outside
     * 0 to 7 gives 1.
     */
    public final int mapSelectToOrder(int selectIndex) {
        int sortOrder = 1;
        switch (selectIndex) {
            case 0:
                sortOrder = 1;
                break;
            case 1:
                sortOrder = 2;
                break;
            case 2:
                sortOrder = 3;
                break;
            case 3:
                sortOrder = 6;
                break;
            case 4:
                sortOrder = 7;
                break;
            case 5:
                sortOrder = 5;
                break;
            case 6:
                sortOrder = 4;
                break;
            case 7:
                sortOrder = 8;
                break;
            default:
                break;
        }
        return sortOrder;
    }

    @Override
    public void onTabChanged(int selectIndex) {
        // Leaves the analysis first so the request built below uses the table's request text.
        if (contentFlipper.getDisplayedChild() == 1) {
            contentFlipper.setDisplayedChild(0);
            setForbiddenRotate(false);
            HangqingZTAnalysis.Companion.setAnalysisVisible(false);
        }
        // Store, expand visibility, model reset and request follow in this order, because each
        // step reads the sort id set by the one before.
        int sortType = mapSelectToOrder(selectIndex);
        HQRuntimeData.getInstance().setHushenMarketSortId(sortType);
        updateExpandVisibility(sortType);
        resetTableModel(sortType);

        // This overload sends through HqCoreUtils.sendRequest2 and reports no tab click.
        HqCoreUtils.sendRequest2(mBaseDataCollect.frameId, mBaseDataCollect.pageId,
                getInstanceId(), getRequestText(false, true));
    }

    @Override
    public void onTabChanged(String selectedTabStr) {
        if (contentFlipper.getDisplayedChild() == 1) {
            ztAnalysisView.stopScroll();
            contentFlipper.setDisplayedChild(0);
            setForbiddenRotate(false);
            HangqingZTAnalysis.Companion.setAnalysisVisible(false);
        }
        // getOldOrder yields the same sort ids as the int path, so storage and reporting match.
        int sortType = SelectType.Companion.getSelectTypeByTabName(selectedTabStr).getOldOrder();
        HQRuntimeData.getInstance().setHushenMarketSortId(sortType);
        updateExpandVisibility(sortType);
        resetTableModel(sortType);

        RequestUtils.sendDefaultRequest(mBaseDataCollect.frameId, mBaseDataCollect.pageId,
                getInstanceId(), getRequestText(false, true));

        // Reported after the request is sent; only sort ids 1 to 8 produce an event.
        reportTabClick(sortType);
    }

    /**
     * Maps a sort id to an event key and label; any other id sends nothing.
     */
    public final void reportTabClick(int sortId) {
        String tabName = null;
        String button = null;
        switch (sortId) {
            case 1:
                button = "hq_3_1_4_1";
                tabName = "涨幅榜tab";
                break;
            case 2:
                button = "hq_3_1_4_2";
                tabName = "跌幅榜tab";
                break;
            case 3:
                button = "hq_3_1_4_3";
                tabName = "快速涨幅tab";
                break;
            case 4:
                button = "hq_3_1_4_7";
                tabName = "换手率tab";
                break;
            case 5:
                button = "hq_3_1_4_6";
                tabName = "量比榜tab";
                break;
            case 6:
                button = "hq_3_1_4_4";
                tabName = "成交额tab";
                break;
            case 7:
                button = "hq_3_1_4_5";
                tabName = "大单净量tab";
                break;
            case 8:
                button = "hq_3_1_4_8";
                tabName = "主力净流入";
                break;
            default:
                break;
        }

        if (button != null) {
            HqCollectUtils.INSTANCE.trackButtonClick(button, tabName);
        }

    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        // 重置默认tab按钮选中
        if (rankingTabContainer != null) {
            // Both tab bars are reset from the stored sort id, so the visible bar matches what the
            // table will request.
            rankingTabContainer.setSelectedTabStr(getSelectorDefaultTabStr());
        }
        if (tabSelector != null) {
            tabSelector.selectTab(getSelectorDefaultIndex());
        }
    }

    @Override
    public void onForeground() {
        super.onForeground();
        if (rankingTabContainer != null)
            rankingTabContainer.onForeground();
        // The concept request is made on every foreground, while the analysis request depends on
        // the property.
        if (HqCorePropertyUtils.getProperty().isZtAnalysisEnabled)
            ztAnalysisView.requestAnalysis();
        ztAnalysisView.requestConcept();

        // The analysis state is restored only when the header sort is 34818 with order 0, the flag
        // is on and isHqCoreAvailable is false; otherwise the expand entry is hidden.
        if (!HexinUtils.isHqCoreAvailable() && header.getSortId() == 34818 && header.getSortOrder() == 0 && HqCorePropertyUtils.getProperty().isZtAnalysisEnabled) {
            setupFlipAnimations();
            if (HangqingZTAnalysis.Companion.isAnalysisVisible()) {
                // The rotation lock is posted to the view's queue rather than applied at once.
                post(() -> setForbiddenRotate(true));
                // If the analysis is already displayed, only its theme is refreshed.
                if (contentFlipper.getDisplayedChild() != ANALYSIS_CHILD)
                    showAnalysis();
                else
                    ztAnalysisView.initTheme();
            }
        } else {
            expandAnalysisView.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        // A new search title view is created and stored on every call.
        titleBarView = TitleBarViewBuilder.createSearchTitleView(getContext());
        titleBarStruct.setRightView(titleBarView);
        return titleBarStruct;
    }

    @Override
    public String getRequestText(boolean isDefault, boolean isIgnoreList, int offset, int max_request_count) {
        // While the analysis is displayed, the request uses the five-argument overload with -1.
        if (contentFlipper.getDisplayedChild() == ANALYSIS_CHILD)
            return super.getRequestText(isDefault, isIgnoreList, offset, max_request_count, -1);
        else
            return super.getRequestText(isDefault, isIgnoreList, offset, max_request_count);
    }

    @Override
    public void performOnItemClickGG(int position, int frameid, View view, EQBasicStockInfo eqBasicStockInfo) {
        super.performOnItemClickGG(position, frameid, view, eqBasicStockInfo);
        // The click is reported after the base class has handled the item.
        reportStockClick(eqBasicStockInfo);
    }

    public final void reportStockClick(EQBasicStockInfo eqBasicStockInfo) {
        String button = null;
        // The sort type is read from the ranking tab container's selected tab when that tab bar is
        // enabled, else from the stored sort id. Unlisted types, or a null stock, report nothing.
        int sortType = HqCorePropertyUtils.getProperty().isRankingSortTabEnabled
                ? SelectType.Companion.getSelectTypeByTabName(rankingTabContainer.getSelectedTabStr()).getOldOrder()
                : HQRuntimeData.getInstance().getHushenMarketSortId();
        // The sort type comes from the same source as the visible tab bar; ids outside 1 to 8
        // leave button null.
        switch (sortType) {
            case 1:
                button = "hq_3_1_4_9";
                break;
            case 2:
                button = "hq_3_1_4_10";
                break;
            case 3:
                button = "hq_3_1_4_11";
                break;
            case 6:
                button = "hq_3_1_4_12";
                break;
            case 7:
                button = "hq_3_1_4_13";
                break;
            case 8:
                button = "hq_3_1_4_16";
                break;
            case 5:
                button = "hq_3_1_4_14";
                break;
            case 4:
                button = "hq_3_1_4_15";
                break;
        }
        if (button != null && eqBasicStockInfo != null) {
            HqCollectUtils.INSTANCE.trackButtonClick(button, eqBasicStockInfo.mStockName);
        }
    }

    /**
     * Skips the request when the visible rows are still inside the fetched window. Example:
     * scrollPos 20 and rows 40 mean rows 25 to 50 are skipped (50 < 60), rows 25 to 65 are
     * requested, and any fromPos up to 20 is always requested.
     */
    public void requestStockData(int fromPos, int toPos) {
        if (model == null || mBaseDataCollect == null || listview == null)
            return;
        int footCount = listview.getFooterViewsCount();
        // 可见区域仍在已请求的范围内时不重复请求
        if (fromPos > model.scrollPos && (toPos < model.scrollPos + model.rows
                || model.rows <= 0 || toPos >= model.totalSize + footCount))
            return;
        // The new positions are stored before the request text is built.
        this.mFirstPos = fromPos;
        this.mLastPos = toPos;
        RequestUtils.sendDefaultRequest(mBaseDataCollect.frameId, mBaseDataCollect.pageId,
                getInstanceId(), getRequestText(false));
    }

    /**
     * Returns to the table, scrolls it to selectedRow and clears the analysis flag.
     */
    public void showTable(int selectedRow) {
        setForbiddenRotate(false);
        contentFlipper.setDisplayedChild(0);
        listview.setSelection(selectedRow);
        HangqingZTAnalysis.Companion.setAnalysisVisible(false);
        // Posted so the visible positions are read after setSelection has taken effect in layout;
        // they then set the request window before refreshing.
        post(() -> {
            mFirstPos = listview.getFirstVisiblePosition();
            mWhenStopPosition = listview.getFirstVisiblePosition();
            mLastPos = listview.getLastVisiblePosition();
            refreshTableItems();
        });
    }
}
