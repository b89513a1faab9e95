/*
 * Shows a component-stock table for a quote page inside a ViewFlipper, where child 0 is the
 * draggable list and child 1 is the concept-analysis view. Column names come from a string
 * resource and column ids from DEFAULT_SORTTYPE_LS, and the flow-market-value column is moved to
 * third place when sorting by 34306. The sort state is kept per frameId through
 * ColumnDraggableTable's static sort-state calls. parseRuntimeParam supplies the stock and sort
 * before getBaseDataCollect builds the request, and onForeground fetches tag data. Each received
 * table refreshes whichever flipper child is showing.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.component.fenshitab.component.newCfg.model.BKHttpModel;
import com.evtanix.android.component.fenshitab.component.newCfg.model.CFGModel;
import com.evtanix.android.component.fenshitab.component.newCfg.model.ModelProvider;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 分时页 成分股更多数据列表
 */
public class ComponentStockMoreTable extends ColumnDraggableTable
        implements ComponentContainer, View.OnClickListener {
    /** 默认列ID */
    public static final int[] DEFAULT_SORTTYPE_LS = {55, 10, 34818, 34306, 34307, 19,
            34391, 48, 34312, 13, 49, 34311, 34304, 34305, 34819, 4, 34338,
            34393};
    /**
     * Two newline-separated fields: sortId 34818 with order 0 gives "sortid=34818\nsortorder=0".
     * The same pattern is handed to BaseDataCollect.
     */
    public static final String EXTRA_SORT_FORMAT = "sortid=%s\nsortorder=%s";
    public static final int SHOW_DEFAULT = 0;
    public static final int SHOW_NO = 1;
    /**
     * In milliseconds. It is used both as the duration and as the incoming start offset, so a flip
     * takes 500 ms in total: the old view fades out first, then the new one fades in.
     */
    public static final int ANIMATION_DURATION = 250;
    /**
     * Matched by exact string equality against mBaseColumnName, so it must equal the resource
     * column title.
     */
    public static final String FLOATMARKET_TITLE = "流通市值";
    /**
     * Column 4 of the last received table. While it is null or empty, requestConceptAnalysis does
     * nothing.
     */
    public String[] mCfgTags;
    public ModelProvider mModelProvider = new ModelProvider();
    /**
     * 资源中的原始列名
     */
    public String[] mOriginalColumnName;
    /**
     * 基础分列名
     */
    public String[] mBaseColumnName;
    /**
     * 基础分列ID
     */
    public int[] mBaseColumnId;
    /**
     * Copied from the stock info in parseRuntimeParam and written into the stored sort state
     * together with sortId.
     */
    public int mSortOrder;
    /**
     * Key for the shared sort-state registry and the frame id in BaseDataCollect.
     */
    public int frameId = 5022;
    /**
     * Replaced from the stock info at runtime. 34818 with order 0 is the only case that can reach
     * showAnalysisTag, and 34306 triggers the column move.
     */
    public int sortId = 34818;
    /**
     * Child 0 holds the table and child 1 the concept analysis view; doAfterReceiveData branches
     * on which one is displayed.
     */
    public ViewFlipper mFlipper;
    /**
     * Assigned only in parseRuntimeParam, and only when the param carries an EQHQStockInfo of
     * value type 1.
     */
    public EQHQStockInfo mStockInfo;
    /**
     * 行业概念数据
     */
    public List<ComponentStockInfo> stockTagInfoList = new ArrayList<ComponentStockInfo>();
    public ConceptAnalysisLayout mConceptAnalysisView;
    public ThemeDrawableTextView mAnalysisTextView;

    /**
     * Both arrays are copied so that adjustFlowMarketColumn reorders the copies and leaves the
     * resource array and the public default constant unchanged.
     */
    public ComponentStockMoreTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOriginalColumnName = context.getResources().getStringArray(
                R.array.hx_hangqing_bankuai_detail_order_landscape_tablenames_new_verson);
        mBaseColumnName = Arrays.copyOf(mOriginalColumnName, mOriginalColumnName.length);
        mBaseColumnId = Arrays.copyOf(DEFAULT_SORTTYPE_LS, DEFAULT_SORTTYPE_LS.length);
    }

    /**
     * Registers a default state only when none exists for frameId. Unlike setSortData, it leaves
     * an existing state untouched, so calling it from getBaseDataCollect does not overwrite the
     * stored sort.
     */
    private void initSortData() {
        SortItemDataState sortItemDataState = ColumnDraggableTable
                .getSortStateData(frameId);
        if (sortItemDataState == null) {
            String extrSort = String.format(EXTRA_SORT_FORMAT, sortId,
                    mSortOrder);
            sortItemDataState = new SortItemDataState(mSortOrder, sortId,
                    null, extrSort);
            ColumnDraggableTable.addFrameSortData(frameId, sortItemDataState);
        }
    }

    /**
     * The fixed column takes 30% of the width, and the rest is shared by three visible content
     * columns. For 1080 px: fixed = 324 and each column = (1080 - 324) / 3 = 252, using integer
     * division. A width of 0 or less keeps the values from the base getters.
     */
    @Override
    public void initColumnWidth() {
        mColumnWidth = getColumnContentWidth();
        mColumnFixWidth = getColumnFixWidth();
        int web_width = ScreenUtils.getScreenWidth();
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the context is cast to Activity to read the display width.
            web_width = ScreenUtils.getDisplayWidth((Activity) this.getContext());
        }
        if (web_width > 0) {
            mColumnFixWidth = web_width * 30 / 100;
            mColumnWidth = (web_width - mColumnFixWidth) / 3;
        }
    }

    /**
     * Runs from onFinishInflate so the child views can be found. It hands this table to the
     * analysis layout and listens for taps on the expand text.
     */
    private void initView() {
        mFlipper = (ViewFlipper) findViewById(R.id.bankuai_root_flipper);
        mAnalysisTextView = (ThemeDrawableTextView)
                findViewById(R.id.expand_analysis_text_view);
        mAnalysisTextView.setOnClickListener(this);
        mConceptAnalysisView =
                (ConceptAnalysisLayout) findViewById(R.id.concept_analysis_container);
        mConceptAnalysisView.setmStockTable(this);
    }

    /**
     * Creates the state or overwrites the existing one, so the registry always matches the current
     * sortId and mSortOrder.
     */
    private void setSortData() {
        SortItemDataState sortItemDataState = ColumnDraggableTable
                .getSortStateData(frameId);
        if (sortItemDataState == null) {
            String extrSort = String.format(EXTRA_SORT_FORMAT, sortId,
                    mSortOrder);
            sortItemDataState = new SortItemDataState(mSortOrder, sortId,
                    null, extrSort);
            ColumnDraggableTable.addFrameSortData(frameId, sortItemDataState);
        } else {
            String extrSort = String.format(EXTRA_SORT_FORMAT, sortId,
                    mSortOrder);
            sortItemDataState.update(mSortOrder, sortId, null, extrSort);
        }
    }

    /**
     * The background is set before super.onForeground runs. Both branches end in the same
     * requestStockTags call. Whatever the branch, mAnalysisTextView ends up GONE, because
     * showAnalysisTag also hides it and only prepares the flipper animations.
     */
    @Override
    public void onForeground() {
        setBackgroundColorId(R.color.white_FFFFFF);
        super.onForeground();
        if (StockMarketUtils.isStockMarket(getStockMarket())) {
            requestStockTag();
        } else {
            requestIndexStockTag();//请求指数行业概念标签
        }
        // The analysis path applies only when the page type is not one and the header is sorted by
        // 34818 with order 0.
        if (!HqCoreUtils.isPageTypeOne() &&
                header.getSortId() == 34818
                && header.getSortOrder() == 0) {
            if (CFGUtils.isBlockStock(mStockInfo.mMarket, mStockInfo.mStockCode)) {
                showAnalysisTag();
            } else {
                mAnalysisTextView.setVisibility(GONE);
            }
        } else {
            mAnalysisTextView.setVisibility(GONE);
        }
    }

    /**
     * Applies the same 34818 / order 0 rule as onForeground after every re-sort, but without the
     * page-type check.
     */
    @Override
    public void dataSetChanged(int sortId, int sortOrder) {
        super.dataSetChanged(sortId, sortOrder);
        if (sortId == 34818
                && sortOrder == 0) {
            if (CFGUtils.isBlockStock(mStockInfo.mMarket, mStockInfo.mStockCode)) {
                showAnalysisTag();
            } else {
                mAnalysisTextView.setVisibility(GONE);
            }
        } else {
            mAnalysisTextView.setVisibility(GONE);

        }
    }

    /**
     * setSortData runs even when the param carries no stock info, storing whatever sortId and
     * mSortOrder currently hold.
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        super.parseRuntimeParam(eqParam);
        if (eqParam.getValueType() == 1) {
            if (eqParam.getValue() instanceof EQHQStockInfo) {
                mStockInfo = (EQHQStockInfo) eqParam.getValue();
                mSortOrder = mStockInfo.getSortOrder();
                sortId = mStockInfo.getmSortId();
                if (mConceptAnalysisView != null) {
                    mConceptAnalysisView.setStockInfo(mStockInfo);
                }
            }
        }
        setSortData();
    }

    /**
     * 隐藏展开分析按钮并初始化列表与概念分析之间的切换动画
     */
    public final void showAnalysisTag() {
        mAnalysisTextView.setVisibility(GONE);
        mAnalysisTextView.themeUpdate();
        // Built only once. Later calls see a non-null in-animation and keep the existing pair.
        if (mFlipper.getInAnimation() == null) {
            AnimationSet inAnim = new AnimationSet(true);
            // The incoming view starts 10% of its own height lower and rises into place while
            // fading in. It starts only after the outgoing view has finished.
            TranslateAnimation inTran = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.1f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            AlphaAnimation inAlpha = new AlphaAnimation(0.0f, 1.0f);
            inAnim.addAnimation(inTran);
            inAnim.addAnimation(inAlpha);
            inAnim.setStartOffset(ANIMATION_DURATION);
            inAnim.setDuration(ANIMATION_DURATION);

            AnimationSet outAnim = new AnimationSet(true);
            // The outgoing view drops by 10% of its height and fades out.
            TranslateAnimation outTran = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.1f);
            AlphaAnimation outAlpha = new AlphaAnimation(1.0f, 0.0f);
            outAnim.addAnimation(outTran);
            outAnim.addAnimation(outAlpha);
            outAnim.setDuration(ANIMATION_DURATION);
            mFlipper.setInAnimation(inAnim);
            mFlipper.setOutAnimation(outAnim);
        }
    }

    /**
     * 请求指数行业概念标签
     */
    public void requestIndexStockTag() {
        // The adapter is refreshed only when the model reports changed data and the adapter
        // exists. Received lead-stock data is ignored.
        mModelProvider.requestStockTags(new BKHttpModel.OnReceiveHttpDataListener() {
            @Override
            public void onFinish(boolean needUpdate) {
                if (simpleListAdapter != null && needUpdate) {
                    simpleListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReceive(List<DragonHeadData> data) {
                //分时龙头个股
            }
        });
    }

    /**
     * 请求个股行业概念标签
     */
    public void requestStockTag() {
        mModelProvider.requestStockTags(new BKHttpModel.OnReceiveHttpDataListener() {
            @Override
            public void onFinish(boolean needUpdate) {
                if (simpleListAdapter != null && needUpdate) {
                    simpleListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReceive(List<DragonHeadData> data) {
                //分时龙头个股
            }
        });
    }

    /**
     * 保存当前列表模型的数据
     */
    @Override
    public void saveStockListStruct(int pageId, AndroidColumnDraggableTableModel model) {
        // With a null model, nothing is saved and the title labels are not refreshed.
        if (model != null) {
            model.saveStockList(pageId, true);
            HqCoreUtils.refreshTitleLabelList();
        }
    }

    @Override
    public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
        // The order matters: the sort state must exist and the columns must be reordered before
        // the collect captures mBaseColumnId and mBaseColumnName. The table type is 1539 for a
        // special index, 1221 for a non-stock market, and 1290 otherwise.
        initSortData();
        adjustFlowMarketColumn();
        int tableType;
        if (mStockInfo != null &&
                CFGModel.isSpecialIndexStock(mStockInfo.mMarket, mStockInfo.mStockCode)) {
            tableType = 1539;
        } else if (!StockMarketUtils.isStockMarket(getStockMarket())) {
            tableType = 1221;
        } else {
            tableType = 1290;
        }
        return new ColumnDraggableTable.BaseDataCollect(frameId, tableType,
                2560, 1, mBaseColumnId, mBaseColumnName,
                EXTRA_SORT_FORMAT);
    }

    /**
     * 按流通市值排序时，把流通市值列移到第三列
     */
    public final void adjustFlowMarketColumn() {
        // With the default ids {55, 10, 34818, 34306, ...}, 34306 is found at index 3. Indexes
        // 2..2 shift to 3, giving {55, 10, 34306, 34818, ...}. A repeat call finds it at index 2
        // and copies zero elements, so the move is stable.
        if (sortId == 34306) {
            // Using length as the starting value means "not found", and in that case nothing
            // moves.
            int flowMarketIndex = mBaseColumnName.length;//流通市值
            for (int i = 0; i < mBaseColumnName.length; i++) {
                if (mBaseColumnName[i].equals(FLOATMARKET_TITLE)) {
                    flowMarketIndex = i;
                    break;
                }
            }
            if (flowMarketIndex != mBaseColumnName.length) {
                String flowMarketName = mBaseColumnName[flowMarketIndex];
                System.arraycopy(mBaseColumnName, 2, mBaseColumnName,
                        3, flowMarketIndex - 2);
                mBaseColumnName[2] = flowMarketName;
            }

            // Ids are searched separately from names. Both arrays receive the same shift so that
            // each name stays paired with its id.
            flowMarketIndex = mBaseColumnId.length;
            for (int i = 0; i < mBaseColumnId.length; i++) {
                if (mBaseColumnId[i] == 34306) {
                    flowMarketIndex = i;
                    break;
                }
            }
            if (flowMarketIndex != mBaseColumnId.length) {
                int templeId = mBaseColumnId[flowMarketIndex];
                System.arraycopy(mBaseColumnId, 2, mBaseColumnId, 3, flowMarketIndex - 2);
                mBaseColumnId[2] = templeId;
            }
        }
    }

    /**
     * The visible range is read in a posted runnable because the first and last visible positions
     * only reflect setSelection after the next layout pass.
     */
    public void showTable(int position) {
        mFlipper.setDisplayedChild(0);
        listview.setSelection(position);
        post(new Runnable() {
            @Override
            public void run() {
                mFirstPos = listview.getFirstVisiblePosition();
                mWhenStopPosition = listview.getFirstVisiblePosition();
                mLastPos = listview.getLastVisiblePosition();
                refreshTableItems();
            }
        });
    }

    @Override
    public View getFooterView() {
        return null;
    }

    /**
     * Examples: a stock gives "stockcode=C\n"; a special index gives "stockcode=C\nmarketid=M";
     * any other index gives "marketid=M". The marketid line has no trailing newline. With no stock
     * info, only marketid is sent, looked up for an empty code.
     */
    @Override
    public String getExtrRequestStr(boolean isConfig) {
        StringBuilder request = new StringBuilder();
        boolean isStockFlag = mStockInfo != null &&
                StockMarketUtils.isStockMarket(mStockInfo.mMarket);//个股标识
        boolean isSpecialIndex = mStockInfo != null &&
                CFGModel.isSpecialIndexStock(mStockInfo.mMarket, mStockInfo.mStockCode);//特殊指数
        if (isStockFlag || isSpecialIndex) {
            request.append("stockcode=").append(
                    mStockInfo.mStockCode).append("\n");
        }
        if (!isStockFlag) {
            request.append("marketid=").append(CFGModel.lookupMarketId(getStockCode()));
        }
        return request.toString();
    }

    @Override
    public void doAfterReceiveData(StuffBaseStruct struct) {
        // When the analysis view is showing, it gets the new list and an unforced analysis
        // request, so it refreshes only if the model reports an update. Otherwise, only the list
        // adapter is notified.
        if (struct instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) struct;
            mCfgTags = tableStruct.getData(4);
            stockTagInfoList = CFGModel.parseStockList(tableStruct);
            if (mFlipper.getDisplayedChild() == 1) {
                mConceptAnalysisView.refreshView(stockTagInfoList);
                requestConceptAnalysis(false);
            } else {
                simpleListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A request is skipped when begin is at or after the cached scrollPos and the end stays inside
     * the cached rows, no rows are cached, or end reaches totalSize plus footers. For example,
     * with scrollPos 0 and rows 20, a range of 5..15 is skipped, while 5..25 is sent if totalSize
     * exceeds 25. A begin before scrollPos is always sent.
     */
    public void requestStockData(int begin, int end) {
        AndroidColumnDraggableTableModel model = this.model;
        if (model == null || mBaseDataCollect == null || listview == null) {
            return;
        }
        int footerCount = listview.getFooterViewsCount();
        if (begin >= model.scrollPos &&
                (end < model.scrollPos + model.rows || model.rows <= 0 ||
                end >= model.totalSize + footerCount)) {
            return;
        }
        // The range is stored before getRequestText builds the request.
        mFirstPos = begin;
        mLastPos = end;
        HqCoreUtils.sendRequest(
                mBaseDataCollect.frameId,
                mBaseDataCollect.pageId,
                getInstanceId(), getRequestText(false));
    }

    /**
     * Returns an empty string instead of null so callers can pass the result on without null
     * checks.
     */
    private String getStockMarket() {
        return mStockInfo != null && mStockInfo.mMarket != null ? mStockInfo.mMarket : "";
    }

    private String getStockCode() {
        return mStockInfo != null && mStockInfo.mStockCode != null ?
                mStockInfo.mStockCode : "";
    }

    /**
     * A row without stock info looks up the null key in the tag map. The divider is switched off
     * before super handles the row.
     */
    @Override
    public DraggableListViewItem onItemCreateOrReuse(DraggableListViewItem item) {
        if (item instanceof TagListViewItem) {
            String stockcode = null;
            if (item.getStockInfo() != null) {
                stockcode = item.getStockInfo().mStockCode;
            }
            StockTagData tagData = getStockTagData(stockcode);
            ((TagListViewItem) item).setTagData(tagData);
            item.setCustomDivider(0, false);
        }
        return super.onItemCreateOrReuse(item);
    }

    public final StockTagData getStockTagData(String mStockCode) {
        return getConceptAnalysisMap().get(mStockCode);
    }

    /**
     * 按股票代码索引的行业概念数据
     */
    public HashMap<String, StockTagData> getConceptAnalysisMap() {
        return mModelProvider.getStockTagMap();
    }

    /**
     * The view switches first, then a forced request redraws the analysis even if the model
     * reports no change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expand_analysis_text_view:
                //展开分析
                showConceptAnalysis();
                requestConceptAnalysis(true);
                break;
            default:
                break;
        }
    }

    /**
     * 切换到概念分析视图
     */
    public final void showConceptAnalysis() {
        mFlipper.setDisplayedChild(1);
        mConceptAnalysisView.refreshView(stockTagInfoList);
        mConceptAnalysisView.initTheme();
        mConceptAnalysisView.scrollToPosition(listview.getFirstVisiblePosition());
    }

    /**
     * 请求概念分析数据
     * forceRequest 为 true 时无论数据是否更新都刷新视图
     */
    public final void requestConceptAnalysis(final boolean forceRequest) {
        // The stock code is read without a null check, so this relies on parseRuntimeParam having
        // set mStockInfo. The supplier lambda reads mCfgTags whenever the model calls it, not at
        // request time.
        if (mCfgTags == null || mCfgTags.length <= 0) {
            return;
        }
        mModelProvider.requestConceptAnalysisFor(mStockInfo.mStockCode,
                new BKHttpModel.OnReceiveHttpDataListener() {
                    @Override
                    public void onFinish(boolean needUpdate) {
                        if (needUpdate || forceRequest) {
                            mConceptAnalysisView.refreshView(null);
                        }
                    }

                    @Override
                    public void onReceive(List<DragonHeadData> data) {
                        //分时龙头个股
                    }
                }, () -> mCfgTags);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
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
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    /**
     * SHOW_DEFAULT is 0 and SHOW_NO is 1, so this always returns false.
     */
    @Override
    public boolean getBottomVisiable() {
        return SHOW_DEFAULT == SHOW_NO;
    }

    /**
     * initView must run after super.onFinishInflate so the inflated children exist for
     * findViewById.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

}
