/*
 * Shows the stocks of the current self-stock group as a grid of intraday chart cells.
 * loadSelfStocks takes the list either from a server request or from the group model, and both
 * paths end in a main-looper handler message that fills StockAdapter2. The requested and scrolled
 * flags link loading to ScrollListener, which asks MultiFenshiRequestManager to refresh the
 * visible cells. Lifecycle order matters: onPageFinishInflate builds the grid, switch icon and
 * network client, onForeground registers for group changes and loads, and onBackground saves the
 * scroll position, empties the adapter and unregisters. A tap stores the whole list and the tapped
 * index before opening a detail page, and the switch icon toggles between one and two columns,
 * saving the choice.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.view.MultiFenshiItemContainer;
import com.evtanix.android.component.hangqing.MultiFenshiRequestManager;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分时组件
 * 
 *
 */
public class SelfcodeMultiFenshi extends BaseRelativeLayout implements SelfStockChangeListener ,AdapterView.OnItemClickListener{

    /**
     * Used as Message.what for stock lists sent to handler from both the local and the network
     * loading paths.
     */
    public static final int DEFAULT_FIELD_ID = 0;                  //股票列表消息

    /**
     * Column ids read from the StuffTableStruct reply in SelfStockNetWorkClient.receive.
     */
    public static final int FIELD_STOCK_NAME = 4;                  //股票名称

    public static final int FIELD_STOCK_CODE = 55;                 //股票code

    public static final int FIELD_MARKET = 34338;                  //市场

    public StockAdapter2 adapter;

    public MultiFenshiRequestManager requestManager;

    public ImageView switchView;

    public GridView gridView;

    /**
     * True shows one column and false shows two; the value is saved under sp_multi_fenshi_key and
     * read back in onPageFinishInflate.
     */
    public boolean displayMode;

    /**
     * Set by parseRuntimeParam and sent as the request's sort text when stocks come from the
     * server.
     */
    public String stockCode = "";
    
    public SelfStockNetWorkClient networkClient;

    /**
     * Set by loadSelfStocks and cleared by the first onScroll that sees visible items; scrolled
     * records that such a refresh has already happened, so later loads clear the request manager's
     * items first.
     */
    public boolean requested = false;

    public boolean scrolled = false;

    /**
     * Saved in onBackground and restored with setSelection once the next non-empty list arrives.
     */
    public int firstVisiblePosition = 0;
    
    public SelfcodeMultiFenshi(Context context) {
        super(context);
    }

    public SelfcodeMultiFenshi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * switchView is null until onPageFinishInflate, so the title bar gets no right view if it is
     * asked earlier.
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setRightView(getTitleBarRightView());
        return titleBarStruct;
    }
    
    private View getTitleBarRightView() {
        return switchView;
    }
    
    /**
     * Re-registers the listener that onBackground removes, then reloads, because onBackground
     * emptied the adapter.
     */
    @Override
    public void onForeground() {
        HXStorageService.addChangeListener(this);
        loadSelfStocks();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs the root of multi_fenshi_item, which getView returns for each cell, to be
        // a MultiFenshiItemContainer.
        final MultiFenshiItemContainer container = (MultiFenshiItemContainer) view;
        EQBasicStockInfo stockInfo = container.getStockInfo();
        if (stockInfo != null) {
            // Code 899001 always opens page 2225 and returns before updateStock. Otherwise a
            // current page of 2238 selects 2215, and any other page selects 2205 with the stock's
            // market.
            if(stockInfo.mStockCode.equals("899001")){
                performOnItemClickGG(position,2225,view,stockInfo);
                return;
            }
            if (HqCoreUtils.getCurPageId() == 2238) {
                performOnItemClickGG(position,2215,view,stockInfo);
            }else {
                perforOnItemClick(position, 2205, view, stockInfo,stockInfo.mMarket);
            }
            HXStorageService.updateStock(stockInfo);
        }
    }
    
    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Order matters: the scroll listener and the adapter use requestManager, and updateColumns
        // below needs both gridView and switchView to exist.
        requestManager = new MultiFenshiRequestManager();
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnScrollListener(new ScrollListener(requestManager));
        
        adapter = new StockAdapter2();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        switchView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switchView.setLayoutParams(layoutParams);
        switchView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HqCollectUtils.INSTANCE.trackClick("self_1_1_1_15");
                toggleDisplayMode();
            }
        });

        // The saved mode is restored before the first load, so the column count and icon match it
        // from the start.
        displayMode = HQSPConfig.getBoolean("sp_multi_fenshi", "sp_multi_fenshi_key", false);
        updateColumns();

        networkClient = new SelfStockNetWorkClient();

        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        // Only a value of type 0 is read, and it is cast to String; any other param leaves
        // stockCode unchanged.
        if (param.getValueType() == 0) {
            stockCode = (String) param.getValue();
        }
    }
    
    /**
     * Saves the current list and the tapped index with sendStockList before sending the goto
     * action for pageId with stockInfo attached; a null stockInfo does nothing.
     */
    public void perforOnItemClick(int position, int pageId, View view, EQBasicStockInfo stockInfo,String market) {
        if (stockInfo == null) {
            return;
        }
        sendStockList(position);
        EQAction action = new EQGotoUnknownFrameAction(1, pageId, (byte) 1,market);
        EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
        gotoParam.dispatchToAll();
        action.setParam(gotoParam);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Same steps as perforOnItemClick, with the market taken from stockInfo instead of passed in.
     */
    public void performOnItemClickGG(int position, int pageId, View view, EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return;
        }
        sendStockList(position);
        EQAction action = new EQGotoUnknownFrameAction(1, pageId, (byte) 1,stockInfo.mMarket);
        EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
        gotoParam.dispatchToAll();
        action.setParam(gotoParam);
        HqCoreUtils.gotoAction(action);
    }
    /**
     * Any add or remove reloads the whole list; the arguments are not used.
     */
    @Override
    public void selfStockChange(boolean addorRemove, final StockInfo stockInfo) {
        loadSelfStocks();
    }

    @Override
    public void syncSelfStockSuccess() {
        loadSelfStocks();
    }

    public final void toggleDisplayMode() {
        // Does nothing until the page is built or while the list is empty, so the saved mode
        // changes only when there are cells to show.
        if (gridView == null || adapter == null || adapter.getCount() == 0 || switchView == null) {
            return;
        }
        displayMode = !displayMode;
        updateColumns();
        adapter.notifyDataSetChanged();
        // The refresh is posted so it runs after the grid has re-laid out with the new column
        // count and its visible range is current.
        post(new Runnable() {
            @Override
            public void run() {
                if (gridView != null && requestManager != null) {
                    requestManager.refreshVisibleItems(gridView);
                }
            }
        });
        HQSPConfig.putBoolean("sp_multi_fenshi", "sp_multi_fenshi_key", displayMode);
    }

    @Override
    public void onBackground() {
        // The first visible position is read before clearStocks empties the grid, so the next load
        // can scroll back to it.
        if (gridView != null && adapter != null) {
            firstVisiblePosition = gridView.getFirstVisiblePosition();
            adapter.clearStocks();
            HXStorageService.removeChangeListener(this);
        }
    }
    
    /**
     * Builds three parallel lists, one entry per stock in adapter order, and stores them with the
     * selected index through saveTitleLabelList; an empty adapter stores nothing.
     */
    public final void sendStockList(int selected) {
        if (adapter == null) {
            return;
        }
        if (adapter.getStocks() == null) {
            return;
        }
        ArrayList<EQBasicStockInfo> data = adapter.getStocks();
        if (data.isEmpty()) {
            return;
        }

        com.evtanix.lib.utils.data.List stocks = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockCodes = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockMarkets = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < data.size(); i++) {
            EQBasicStockInfo info = data.get(i);
            stocks.add(info.mStockName);
            stockCodes.add(info.mStockCode);
            if (TextUtils.isEmpty(info.mMarket)) {
                // An empty market falls back to the value from getStockNameByCode, with null
                // turned into an empty string, so the market list keeps one entry per stock and
                // stays aligned with the name and code lists.
                String stockName = HXStorageService.getStockNameByCode(info.mStockCode);
                if (stockName == null) {
                    stockName = "";
                }
                stockMarkets.add(stockName);
            } else {
                stockMarkets.add(info.mMarket);
            }
        }

        TitleLabelListStruct struct = new TitleLabelListStruct();
        struct.setStockListIndex(selected);
        struct.setStockNameList(stocks);
        struct.setStockCodeList(stockCodes);
        struct.setStockMarketIdList(stockMarkets);
        // The same-market flag is computed from the market list as built above, fallback entries
        // included.
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarkets));
        HqCoreUtils.saveTitleLabelList(struct);
    }

    /**
     * Refreshes data for the visible cells once after each load, as soon as the grid reports
     * visible items, and again whenever scrolling stops.
     */
    public class ScrollListener implements GridView.OnScrollListener {

        public MultiFenshiRequestManager requestManager;

        public ScrollListener(MultiFenshiRequestManager requestManager) {
            this.requestManager = requestManager;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Trace: the first load sets requested while scrolled is false, so only the refresh
            // below runs and scrolled becomes true. Every later load arrives with both flags true,
            // so the manager's items are cleared before that refresh.
            if (visibleItemCount > 0 && requested && scrolled) {
                if (requestManager != null) {
                    requestManager.clearItems();
                }
            }

            if (visibleItemCount > 0 && requested) {
                if (requestManager != null) {
                    requestManager.refreshVisibleItems(view);
                }
                // onScroll fires many times, so clearing requested limits the post-load refresh to
                // one per load.
                requested = false;
                scrolled = true;
            }
         }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // During a fling nothing is requested; visible cells refresh only when the grid comes
            // to rest.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (requestManager != null) {
                    requestManager.refreshVisibleItems(view);
                }
            }
        }
    }

    /**
     * Backs the grid with a single list object that is refilled in place, so the list returned by
     * getStocks reflects later setStocks and clearStocks calls.
     */
    public class StockAdapter2 extends BaseAdapter {

        public ArrayList<EQBasicStockInfo> stocks = new ArrayList<EQBasicStockInfo>();

        public ArrayList<EQBasicStockInfo> getStocks() {
            return stocks;
        }

        /**
         * Copies the entries of the given list. Callers must call notifyDataSetChanged afterwards,
         * as the handler does.
         */
        public void setStocks(List<EQBasicStockInfo> list) {
            stocks.clear();
            stocks.addAll(list);
        }

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return stocks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder  = null;
            View retval = null;
            if (convertView == null) {
                holder = new ItemViewHolder();
                // The item is inflated with no parent, so layout params set on its root in the XML
                // are not applied.
                retval = LayoutInflater.from(getContext()).inflate(R.layout.multi_fenshi_item, null);
                holder.itemContainer = (MultiFenshiItemContainer) retval.findViewById(R.id.fenshi_container);
                retval.setTag(holder);
            } else {
                retval = convertView;
                holder = (ItemViewHolder) retval.getTag();
            }

            // The mode is set on every bind, not only on creation, because a recycled cell may
            // have been drawn in the other mode.
            holder.itemContainer.setDisplayMode(displayMode);
            holder.itemContainer.rendering(stocks.get(position));
            return retval;
        }

        public void clearStocks() {
            stocks.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * True gives one column with the double icon, and false gives two columns with the single
     * icon; gridView and switchView must both be non-null.
     */
    public final void updateColumns() {
        if (displayMode) {
            gridView.setNumColumns(1);
            switchView.setImageResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.hx_hangqing_multi_fenshi_switch_double));
        } else {
            gridView.setNumColumns(2);
            switchView.setImageResource(ThemeManager.getDrawableRes(getContext(), 
                    R.drawable.hx_hangqing_multi_fenshi_switch_single));
        }
    }

    /**
     * requested is set before either path, so ScrollListener refreshes once the new list is shown.
     * Stocks come from the server when the current group's sn is 34 and local storage is off.
     * Otherwise the group model's list goes straight to the handler, and both paths end in the
     * same message.
     */
    public final void loadSelfStocks() {
        requested = true;
        if (StockGroupManager.getInstance().getCurrentModel().getSn() == 34 && !SelfStockHelper.usesLocalStorage()) {
            networkClient.requestStocks(stockCode);
        } else {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = StockGroupManager.getInstance().getCurrentModel().getStocks();
            handler.sendMessage(message);
        }
    }
    
    /**
     * Bound to the main looper, so lists from network replies reach the adapter on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DEFAULT_FIELD_ID:
                    if (msg.obj instanceof List) {
                        List list = (List) msg.obj;
                        // An empty list shows a toast and returns, leaving the adapter's current
                        // stocks in place.
                        if (list == null || list.size() == 0) {
                            HXToast.makeText(getContext(), getResources().getString(R.string.current_stockgroup_no_stock), HXToast.DURATION_MEDIUM).show();  //当前自选组无股票
                            return ;
                        }                 
                        adapter.setStocks(list);
                        adapter.notifyDataSetChanged();
                        if (gridView != null) {
                            //能滚动就滚动
                            gridView.setSelection(firstVisiblePosition);
                        }

                    } else {
                        HXToast.makeText(getContext(),
                                getResources().getString(R.string.current_stockgroup_no_stock), HXToast.DURATION_MEDIUM).show();                  //当前自选组无股票
                    }
                    break;
                default:
                    break;
            }
        }
    };
    
    public class SelfStockNetWorkClient implements NetWorkClinet {
        public String sortInfo;

        public void requestStocks(String sortInfo) {
            setSortInfo(sortInfo);
            request();
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseDataStruct) {
            if (stuffBaseDataStruct instanceof StuffTableStruct) {
                ArrayList<EQBasicStockInfo> stocks = new ArrayList<>();
                StuffTableStruct data = (StuffTableStruct) stuffBaseDataStruct;
                String[] nameList = data.getData(FIELD_STOCK_NAME);
                String[] codeList = data.getData(FIELD_STOCK_CODE);
                String[] marketList = data.getData(FIELD_MARKET);
                for (int i = 0; nameList != null && i < nameList.length; i++) {
                    // The loop length comes from the name column; codeList and marketList are read
                    // with the same index, so they need at least as many entries.
                    stocks.add(new EQBasicStockInfo(codeList[i], nameList[i],marketList[i]));
                }
                // An empty reply still sends a message, which the handler turns into the
                // empty-group toast.
                Message message = Message.obtain();
                message.what = DEFAULT_FIELD_ID;
                message.obj = stocks;
                handler.sendMessage(message);
            }
        }

        @Override
        public void request() {
            // The request text is a fixed row-count line followed by sortInfo, which is the
            // stockCode passed to requestStocks.
            HqCoreUtils.sendRequest2(1, 1264, registerQueue(), "rowcount=10000\n" + sortInfo);

        }

        /**
         * Registers this client to receive the reply. It returns -1 when the queue is full, and
         * that id is still passed on to sendRequest2.
         */
        private int registerQueue() {
            int qid = -1;
            try {
                qid = QueueManagement.getInstance().register(this);
            } catch (QueueFullException e) {
                e.printStackTrace();
            }
            return qid;
        }

        public void setSortInfo(String sortInfo) {
            this.sortInfo = sortInfo;
        }

    }
    
    public class ItemViewHolder {
        public MultiFenshiItemContainer itemContainer;

    }

}
