/*
 * Base of the Level2 trade detail list views, holding a pull-to-refresh list, its adapter, the
 * current stock, a real-time and a paged network client, and a main-thread handler. Inflation runs
 * initViews and then createRequests, and a stock param arriving through parseRuntimeParam triggers
 * receiveParam. Subclasses send their requests from the pull callbacks and turn table replies into
 * result models with parseData, which also fills in page and total count. onBackground stops
 * loading, while onRemove drops pending messages and unregisters both clients from
 * QueueManagement.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailDataModel;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailParseResultModel;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Level2 逐笔明细列表组件基类：一个下拉/上拉刷新列表、当前股票、请求超时消息、表格数据解析。
 * 子类在 initViews 中创建列表和适配器，在 createRequests / initPagedRequest 中创建请求。
 */
public abstract class AbsLevel2TradeDetailComponent extends LinearLayout
        implements Component, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 表格扩展数据：起始行（分页位置）与总条数
     */
    private static final int EXT_ID_POSITION = 34055;
    private static final int EXT_ID_TOTAL_COUNT = 34056;
    /**
     * In this class it is only used to turn the start row of a reply into a page number.
     */
    private static final int PAGE_ROW_COUNT = 20;

    /**
     * Null until parseRuntimeParam receives a stock; parseTableStuff copies its code and market
     * into each result.
     */
    public EQBasicStockInfo mStockInfo;
    public PullToRefreshListView pullToRefreshListView;
    public ListView listView;
    public Level2TradeDetailListAdapter listAdapter;
    /**
     * 实时数据请求
     */
    public NetWorkClinet realDataRequest;
    /**
     * 分页数据请求
     */
    public NetWorkClinet pagedRequest;

    /**
     * 主线程消息（请求超时等），交给 handleMessage(what) 处理
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only msg.what is passed on, so subclass handlers never see the arg or obj fields of
            // the message.
            AbsLevel2TradeDetailComponent.this.handleMessage(msg.what);
        }
    };

    public AbsLevel2TradeDetailComponent(Context context) {
        super(context);
    }

    public AbsLevel2TradeDetailComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs first, so the list and adapter it binds already exist when createRequests
        // runs.
        initViews();
        createRequests();
    }

    /**
     * 绑定列表和适配器
     */
    public abstract void initViews();

    /**
     * 创建请求，默认只创建分页请求
     */
    public void createRequests() {
        initPagedRequest();
    }

    public void initPagedRequest() {
    }

    /**
     * 处理 handler 消息
     */
    public void handleMessage(int what) {
    }

    /**
     * 收到新的运行参数（股票）之后调用
     */
    public void receiveParam() {
    }

    /**
     * 是否为逐笔快速（实时）模式
     */
    public boolean isRealtimeMode() {
        // Without a registered Level2Service this answers false, so the view falls back to
        // non-realtime mode.
        Level2Service level2Service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        return level2Service != null && level2Service.isTradeDetailFastMode();
    }

    /**
     * 是否支持实时逐笔，与实时模式相同
     */
    public boolean isRealtimeEnabled() {
        return isRealtimeMode();
    }

    public boolean isLoading() {
        return pullToRefreshListView != null && pullToRefreshListView.isRefreshing();
    }

    public boolean isRefreshing() {
        return isLoading();
    }

    /**
     * 开始刷新，列表按当前模式回调 onPullDownToRefresh / onPullUpToRefresh
     */
    public void startRefresh() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setRefreshing();
        }
    }

    /**
     * 停止加载：取消超时消息并收起刷新状态
     */
    public void stopLoading() {
        // A null token removes every pending message and runnable, timeouts included, before the
        // refresh header is closed.
        handler.removeCallbacksAndMessages(null);
        finishRefresh();
    }

    public void finishRefresh() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 清空列表数据
     */
    public void clearData() {
        if (listAdapter != null) {
            listAdapter.setDataList(null);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重建列表：清空旧股票的数据，等待下一次刷新
     */
    public void refreshList() {
        clearData();
    }

    public Level2TradeDetailParseResultModel parseData(StuffBaseStruct struct, int[] columnIds) {
        return parseTableStuff(struct, columnIds);
    }

    /**
     * 解析表格数据。columnIds 依次为：时间、价格、量、时间戳，可选第五列成交笔数。
     * 无数据时返回 null。
     */
    public Level2TradeDetailParseResultModel parseTableStuff(StuffBaseStruct struct, int[] columnIds) {
        // A non-table struct, or fewer than four column ids, is treated the same as an empty
        // reply.
        if (!(struct instanceof StuffTableStruct) || columnIds == null || columnIds.length < 4) {
            return null;
        }
        StuffTableStruct table = (StuffTableStruct) struct;
        int row = table.getRow();
        // An empty table returns null rather than an empty list.
        if (row <= 0) {
            return null;
        }
        String[] times = table.getData(columnIds[0]);
        String[] prices = table.getData(columnIds[1]);
        String[] values = table.getData(columnIds[2]);
        String[] timeStamps = table.getData(columnIds[3]);
        // Without the fifth column biShus stays null, so every row gets a null cjBiShu.
        String[] biShus = columnIds.length > 4 ? table.getData(columnIds[4]) : null;
        int[] timeColors = table.getDataColor(columnIds[0]);
        int[] priceColors = table.getDataColor(columnIds[1]);
        int[] valueColors = table.getDataColor(columnIds[2]);
        // Only the time, price and value columns are required; missing timestamp or color arrays
        // just leave those fields null or 0.
        if (times == null || prices == null || values == null) {
            return null;
        }
        List<Level2TradeDetailDataModel> dataModels = new ArrayList<Level2TradeDetailDataModel>();
        // The loop trusts getRow, not the array lengths, so a shorter column yields null strings
        // and color 0 through the helpers.
        for (int i = 0; i < row; i++) {
            Level2TradeDetailDataModel model = new Level2TradeDetailDataModel();
            model.setTime(valueAt(times, i));
            model.setPrice(valueAt(prices, i));
            model.setValue(valueAt(values, i));
            model.setTimeStamp(valueAt(timeStamps, i));
            model.setCjBiShu(valueAt(biShus, i));
            model.setTimeColor(colorAt(timeColors, i));
            model.setPriceColor(colorAt(priceColors, i));
            model.setValueColor(colorAt(valueColors, i));
            dataModels.add(model);
        }
        Level2TradeDetailParseResultModel result = new Level2TradeDetailParseResultModel();
        result.setDataModels(dataModels);
        // Without a usable total-count ext the row count is used instead, e.g. 20 rows and no ext
        // give a total of 20.
        int totalCount = intExt(table, EXT_ID_TOTAL_COUNT, row);
        result.setTotalCount(totalCount);
        // 起始行换算成页码，每页 20 条
        result.setCurrentPage(intExt(table, EXT_ID_POSITION, 0) / PAGE_ROW_COUNT + 1);
        // With no stock set, the result keeps its stock and market codes unset.
        if (mStockInfo != null) {
            result.setStockCode(mStockInfo.mStockCode);
            result.setMarketCode(mStockInfo.mMarket);
        }
        return result;
    }

    private static String valueAt(String[] data, int index) {
        return data != null && index < data.length ? data[index] : null;
    }

    private static int colorAt(int[] colors, int index) {
        return colors != null && index < colors.length ? colors[index] : 0;
    }

    /**
     * An Integer ext is returned as is; any other object is parsed from its trimmed text, so " 120
     * " gives 120, while "12a" or a missing ext gives defValue.
     */
    private static int intExt(StuffTableStruct table, int id, int defValue) {
        Object ext = table.getExtData(id);
        if (ext instanceof Integer) {
            return (Integer) ext;
        }
        if (ext != null) {
            try {
                return Integer.parseInt(String.valueOf(ext).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        // Leaving the foreground only drops messages and closes the refresh header; both clients
        // stay registered until onRemove.
        stopLoading();
    }

    @Override
    public void onRemove() {
        // Pending messages go first so no handler callback runs after removal; each client is then
        // unregistered and nulled.
        handler.removeCallbacksAndMessages(null);
        if (realDataRequest != null) {
            QueueManagement.getInstance().removeClient(realDataRequest);
            realDataRequest = null;
        }
        if (pagedRequest != null) {
            QueueManagement.getInstance().removeClient(pagedRequest);
            pagedRequest = null;
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Any other value type, or a value that is not EQBasicStockInfo, leaves mStockInfo
        // unchanged and skips receiveParam.
        if (param != null && param.getValueType() == 1 && param.getValue() instanceof EQBasicStockInfo) {
            mStockInfo = (EQBasicStockInfo) param.getValue();
            receiveParam();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public int OnNotifyProcess(String msg) {
        return 0;
    }
}
