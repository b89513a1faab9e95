/*
 * A column-draggable table for AH shares. getBaseDataCollect builds the descriptor the base table
 * requests with: table id 4093, the field ids and names, the current page and column mode, and the
 * sort. getCustomItemView turns each model row into a HangQingAHListItemView, and
 * getItemClickStockInfo returns that row's stock. A hint banner and a tips dialog are each gated
 * on the app version code saved in HQSPConfig. The container lifecycle callbacks do nothing.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.AppUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * AH股 table
 */
public class HangQingAHTable extends HangQingColumnDraggableTable implements ComponentContainer {
    //当前页面id
    public int currentId;

    /**
     * Set to 5 in updateCurrentId only when the current page id is 2337. Otherwise it keeps its
     * earlier value, 0 unless changed.
     */
    public int columnMode;

    /**
     * sortParams: 默认排序参数
     */
    public static String sortParams = "sortid=2597\nsortorder=1";

    //列表请求字段ID
    public int[] columnIds = {55, 10, 34313, 2597, 35350, 35351, 35352, 4, 35354, 34338, 35353};

    //列表请求字段命名
    public String[] columnNames = null;

    /**
     * The key under which ColumnDraggableTable stores this table's sort state, and the id passed
     * into BaseDataCollect.
     */
    public int tableId = 4093;

    public int defaultColumnId = 21266;

    public HangQingAHTable(Context context) {
        super(context);
    }

    public HangQingAHTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // columnNames is loaded only by this constructor; the one-argument constructor leaves it
        // null. initColumnWidth reads columnNames.length when the hq core is unavailable, so the
        // table is expected to be built through this attribute (layout inflation) path.
        columnNames = context.getResources().getStringArray(
                R.array.hangqing_ah_table);
        // Turns on the custom row path, which is supplied by getCustomItemView below.
        setNeedCustomItemView(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The banner stays visible until close is tapped. Closing saves the current version code,
        // which hides the banner until the version code changes.
        if(shouldShowAhHint()){
            final RelativeLayout ahHintLayout = (RelativeLayout) findViewById(R.id.ah_hint_layout);
            ahHintLayout.setVisibility(View.VISIBLE);

            ImageView ahHintCloseImage = (ImageView) findViewById(R.id.ah_hint_close);
            ahHintCloseImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    HQSPConfig.saveInt(getContext(), "_sp_login_record_state", "show_ah_version",
                            AppUtils.getVersionCode());
                    ahHintLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Returns true when nothing positive is saved or when the saved code differs from the app's.
     * For example, saved 0 gives true, saved 120 with app 121 gives true, and 121 with 121 gives
     * false.
     */
    public final boolean shouldShowAhHint() {
        int savedVersion = HQSPConfig.getInt(getContext(), "_sp_login_record_state", "show_ah_version", 0);
        int appVersion = AppUtils.getVersionCode();
        if (savedVersion <= 0) {
            return true;
        }
        return (savedVersion != appVersion);
    }

    /**
     * Has a side effect: the first true result saves the current version code. It therefore
     * returns true at most once per version code, and later calls return false.
     */
    public final boolean shouldShowHkAhTips(){
        int savedVersion = HQSPConfig.getInt(getContext(), "_sp_login_record_state", "show_hk_ah_tips", 0);
        int appVersion = AppUtils.getVersionCode();
        if(savedVersion == appVersion){
            return false;
        }
        HQSPConfig.saveInt(getContext(), "_sp_login_record_state", "show_hk_ah_tips", appVersion);
        return true;
    }

    /**
     * If there is no UI manager or no current page, currentId and columnMode keep their previous
     * values.
     */
    private void updateCurrentId() {
        IHXUiManager manager = HqCoreUtils.getCurUiManager2();
        if (manager != null && manager.getCurrentPage() != null) {
            int id = manager.getCurrentPage().getId();
            if (id == 2337) {
                columnMode = 5;
            }
            currentId = id;
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        if(shouldShowHkAhTips()){
            showHkAhDialog();
        }
        // The page id and column mode are refreshed before the descriptor is built, so it carries
        // the current page. The sort state is seeded only if this tableId has none yet.
        updateCurrentId();
        addSortDataIfAbsent(2597, 0);
        BaseDataCollect dataCollect = new ColumnDraggableTable.BaseDataCollect(tableId,
                defaultColumnId, currentId, columnMode,
                columnIds, columnNames, sortParams);
        return dataCollect;
    }

    public final void showHkAhDialog() {
        Context context = getContext();
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.getString(R.string.dialog_alert_title))
                .setContent(context.getString(R.string.hk_tips))
                .setConfirmText(context.getString(R.string.i_know))
                .create(context)
                .show();
    }

    /**
     * A sort state (order 0 on 2597) is registered only when none exists for tableId. A sort the
     * user has already chosen is kept across calls.
     */
    private void addSortDataIfAbsent(int sortid, int sortOrder) {
        SortItemDataState sortData = ColumnDraggableTable.getSortStateData(tableId);
        if (sortData == null) {
            sortData = new SortItemDataState(sortOrder, sortid, null, "sortorder=0\nsortid=2597");
            ColumnDraggableTable.addFrameSortData(tableId, sortData);
        }
    }

    @Override
    public View getCustomItemView(int i, View buttonView, ViewGroup viewGroup, AndroidColumnDraggableTableModel mData, String[] mType, int[] mColor) {
        // Converts the list position into a model row by subtracting the model's scroll offset.
        // For example, with scroll position 40, list item 45 reads model row 5.
        int mScrollY = mData.getScrollPos();
        if (mScrollY > 0) {
            i = i - mScrollY;
        }

        View returnView = buttonView;
        // Reuses the recycled view or inflates a new one. The casts below require the layout's
        // root to be a HangQingAHListItemView.
        if (buttonView == null) {
            returnView = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_ah_list_item, null);
        }
        // Rows outside the loaded range, either before the offset or past getRows(), show
        // "loading" and "--" placeholders in the default dark color.
        if (i < 0 || i >= mData.getRows()) {
            int defaultColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
            ((HangQingAHListItemView) returnView).setViewData("loading", null, null, "loading", "--", defaultColor,
                    "--", defaultColor, "--", defaultColor, "--", defaultColor, "--", defaultColor);

            ((HangQingAHListItemView) returnView).setViewDataA("loading", null, null);

        } else {
            // Cells are read by field id. Every id read here also appears in columnIds, so each
            // one is part of the request.
            String stockNameA = mData.getValue(i, 55);
            String stockCodeA = mData.getValue(i, 4);
            String stockMarketIdA = mData.getValue(i, 34338);

            String stockNameH = mData.getValue(i, 35354);
            String stockMarketIdH = mData.getValue(i, 35353);
            String stockCodeH = mData.getValue(i, 35350);

            String priceA = mData.getValue(i, 10);
            // Each value color from the model is passed through transformColorForTheme before it
            // reaches the row.
            int priceAColor = HexinUtils.transformColorForTheme(mData.getColor(
                    i, 10), getContext());
            String priceH = mData.getValue(i, 35351);
            int priceHColor = HexinUtils.transformColorForTheme(mData.getColor(
                    i, 35351), getContext());
            String zhangFuA = mData.getValue(i, 34313);
            int zhangfuAColor = HexinUtils.transformColorForTheme(mData
                    .getColor(i, 34313), getContext());
            String zhangFuH = mData.getValue(i, 35352);
            int zhangfuHColor = HexinUtils.transformColorForTheme(mData
                    .getColor(i, 35352), getContext());
            String yiJiaoLv = mData.getValue(i, 2597);
            int yijiaoLvColor = HexinUtils.transformColorForTheme(mData
                    .getColor(i, 2597), getContext());

            ((HangQingAHListItemView) returnView).setViewData(stockNameA, stockNameH, stockMarketIdH, stockCodeH, priceA, priceAColor, priceH, priceHColor, zhangFuA, zhangfuAColor, zhangFuH, zhangfuHColor, yiJiaoLv, yijiaoLvColor);
            ((HangQingAHListItemView) returnView).setViewDataA(stockNameA, stockCodeA, stockMarketIdA);
        }

        ((HangQingAHListItemView) returnView).initThemeView();
        // initThemeView above runs on every bind, including reused views, so name and code colors
        // follow the current theme.
        return returnView;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo clickStockInfo, int cellAction) {

    }

    @Override
    public String getExtrRequestStr(boolean isDefault) {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public EQBasicStockInfo getItemClickStockInfo(View view) {
        // Rows built by getCustomItemView are HangQingAHListItemView instances, so a click returns
        // that row's edition-dependent A or H stock. Any other view falls back to the base lookup.
        if (view instanceof HangQingAHListItemView) {
            return ((HangQingAHListItemView) view).getStockInfo();
        }
        return super.getItemClickStockInfo(view);
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        View rightLayout = TitleBarViewBuilder.createRightTitleLayout(getContext(), R.drawable.hx_hangqing_hk_refresh_img, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right title button reissues this table's request and then calls
                // sendBackgroundRequest(false).
                if (v.getId() == R.id.title_bar_right1) {
                    request();
                    RequestUtils.sendBackgroundRequest(false);
                }
            }
        });
        titleBarStruct.setRightView(rightLayout);
        return titleBarStruct;
    }

    @Override
    public void initColumnWidth() {
        super.initColumnWidth();
        int windowWidth = ScreenUtils.getScreenWidth();
        // Only without the hq core: when the screen is wider than the fixed column plus the other
        // columns, the other columns are widened to fill it. For example, with width 1080, fixed
        // 200, column 80 and 11 names, 200+80×10 = 1000 < 1080, so the column width becomes
        // (1080−200)/10 = 88.
        if (!HexinUtils.isHqCoreAvailable()) {
            if (windowWidth > ColumnDraggableTable.mColumnFixWidth
                    + ColumnDraggableTable.mColumnWidth * (columnNames.length - 1)) {
                ColumnDraggableTable.mColumnWidth = (windowWidth - ColumnDraggableTable.mColumnFixWidth)
                        / (columnNames.length - 1);
            }
        }
    }
}
