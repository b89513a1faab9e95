/*
 * Shows a sortable table for the stock passed in at runtime, with a title bar above it that loads
 * that stock's own quote. parseRuntimeParam stores the EQBasicStockInfo and hands it to the title
 * bar. getBaseDataCollect builds the table request from that stock's code and makes sure a default
 * sort on the 贡献度 column exists. Coming to the foreground refreshes the title bar, tapping the
 * title bar opens the stock's detail page, and tapping a row opens the clicked stock.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 分时贡献度，所属板块列表
 */
public class ContributionBankuaiList extends HangQingColumnDraggableTable implements ComponentContainer {

    /**
     * initSortDataItem fills this with the 贡献度 id 34830, giving "sortorder=0\nsortid=34830".
     */
    public static final String SORT_REQUEST_FORMAT = "sortorder=0\nsortid=%s";
    public ContributionBankuaiListTitleBar titleBar;
    /**
     * Set in parseRuntimeParam; the table request, the title text and the title bar click all read
     * it.
     */
    public EQBasicStockInfo stockInfo;
    public String[] columnNames = new String[]{
            "股票名称", "最新价", "涨幅", "贡献度"};
    public int[] columnIds = new int[]{
            55,
            10,
            34818,
            34830, // 贡献度
            4,
            34338,
            34393
    };
    public boolean inited = false;

    public ContributionBankuaiList(Context context) {
        super(context);
    }

    public ContributionBankuaiList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        initSortDataItem();
        return new BaseDataCollect(
                1309,
                1309,
                2452,
                1,
                columnIds,
                columnNames,
                getRequestText()
        );
    }

    private String getRequestText() {
        // Without a stock the request carries no code; code 300001 gives "stockcode=300001".
        if (stockInfo == null) {
            return "";
        }

        return "stockcode=" + stockInfo.mStockCode;
    }

    public void initSortDataItem() {
        String extrather = String.format(SORT_REQUEST_FORMAT, 34830);
        // The default is added only when no sort state exists for 1309, so repeated
        // getBaseDataCollect calls keep a sort chosen later instead of resetting it.
        if (getSortStateData(1309) == null) {
            addFrameSortData(1309, new SortItemDataState(0, 34830, null, extrather));
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // The centered title is the name of the stock received in parseRuntimeParam.
        view.setText(stockInfo.mStockName);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_34));
        view.setTextColor(ThemeManager.getColor(getContext(), R.color.switch_circle));

        struct.setCenterView(view);
        struct.setCenterVisible(true);
        return struct;
    }

    @Override
    public void onComponentContainerForeground() {
        // Theme colors are reapplied on each return to the foreground, and the title bar request
        // blanks its fields to "--" before loading them again.
        findViewById(R.id.divide_view)
                .setBackgroundColor(ThemeManager.getColor(getContext(), R.color.color_f5f5f5_212125));
        if (titleBar != null) {
            titleBar.request();
        }
    }

    @Override
    public String getExtrRequestStr(boolean isResetRequestText) {
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold a ContributionBankuaiListTitleBar under this id for the cast and
        // the listener below.
        titleBar = (ContributionBankuaiListTitleBar) findViewById(R.id.bankuai_list_title_bar);
        // A tap anywhere on the title bar opens the detail page of the list's own stock, not of a
        // row.
        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarClicked(ContributionBankuaiList.this);
            }
        });

        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.input_key_bg_up));
        header.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.input_key_bg_up));
        header.setTopDividerVisiable(View.GONE);
    }

    public static void onTitleBarClicked(ContributionBankuaiList list) {
        list.openStockDetail();
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only value type 1 carrying an EQBasicStockInfo is taken, and other params leave the
        // current stock untouched. The stock also goes to the title bar, so its next request asks
        // for the same code.
        if (param.getValueType() == 1) {
            Object value = param.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
                titleBar.setStockInfo(stockInfo);
            }
        }
    }

    @Override
    public void performOnItemClickGG(int position, int frameid, View view, EQBasicStockInfo info) {
        if (info == null) {
            return;
        }
        // The clicked position and the current table model are saved before jumping away.
        saveStockListStruct(position, model);
        EQGotoFrameAction action = EQGotoUnknownFrameAction.createForMarket(frameid, info.mMarket);
        // The clicked stock travels as a type-1 param, the same type parseRuntimeParam accepts,
        // and the action is flagged to go straight onto the stack.
        EQGotoParam gotoParam = new EQGotoParam(1, info);
        gotoParam.dispatchToAll();
        action.setParam(gotoParam);
        action.setAddToStackDirect(true);
        HqCoreUtils.executeAction(action);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerBackground() {

    }

    public final void openStockDetail() {
        if (stockInfo == null) {
            return;
        }
        // Opens frame 2205 for the stock's market with the same type-1 param as a row click, but
        // without the direct add-to-stack flag used there.
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);
        EQGotoParam gotoparam = new EQGotoParam(1, stockInfo);
        gotoparam.dispatchToAll();
        action.setParam(gotoparam);
        HqCoreUtils.executeAction(action);
    }

    @Override
    public void onComponentContainerRemove() {

    }
}
