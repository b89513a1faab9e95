/*
 * Stock search screen that shows either the search history or the self-stock list, built as a
 * LinearLayout whose children are bound in onFinishInflate. Typing is debounced through the
 * main-thread handler: each edit cancels the pending 1001 message and posts a new one 500 ms
 * later, which starts a StockSearchClient search if the keyword is still current. That handler is
 * also given to the client and handles 1002, which renders results, and 1003, which shows the
 * no-stock view. An empty box falls back to refreshList, which chooses history or self stocks
 * through StockSearchHelper; every branch shares one StockAddAdapter, created again when missing.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.IToast;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.plat.android.database.adapter.StockAddAdapter;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.hq.util.StockSearchKeyboardTypeHelper;
import com.evtanix.input.IHXInputManager;
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.HxBundleUtil;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.HXStorageService;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class StockAdd extends LinearLayout implements Component {
    
    //输入框监听时间 500ms
    public static final int SEARCH_DELAY_MS = 500;

    public View noStockView;
    public LinearLayout associateLayout;
    public TextView selfCodeTipView;
    public EditText searchEditText;
    public ListView searchHistoryList;
    public LinearLayout historyFooterView;
    public Button deleteHistoryButton;
    public StockAddAdapter stockAddAdapter;

    /**
     * Latest box text, set on every edit; the handler compares queued keywords against it to drop
     * stale searches.
     */
    public String searchKeyword;

    public StockSearchClient searchClient;

    public StockAdd(Context context) {
        super(context);
    }

    public StockAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs here because the children can only be found once inflation has finished;
        // the other methods rely on the fields it sets.
        initViews();
    }

    public void performDeleteStockBtn() {
        // After clearing and refreshing, history mode also removes the footer and gives the
        // adapter an empty list, so the screen shows no history whatever refreshList's query
        // returned.
        HXStorageService.clearDatabaseAsync(null);
        refreshList();
        if (StockSearchHelper.getInstance().isPitchOnZXG()) {
            searchHistoryList.removeFooterView(historyFooterView);
            stockAddAdapter.showSearchLog(new ArrayList<StockInfo>());
        }
    }

    public List<StockInfo> getHistoryList(int length) {
        // Zero means the default of 50 rows.
        if (length == 0) {
            length = 50;
        }
        return StockSearchHelper.getInstance().querySearchHistory(length);
    }

    private void initViews() {
        searchClient = new StockSearchClient(handler);
        searchEditText = (EditText) findViewById(R.id.stock_search_editview);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setTextColor(ThemeManager.getColor(getContext(), R.color.search_edittext_textcolor));
        searchEditText.setHintTextColor(ThemeManager.getColor(getContext(), R.color.search_hint_textcolor));
        searchEditText.setBackgroundResource(
                ThemeManager.getDrawableRes(getContext(), R.drawable.search_edittext_shape));
        Drawable searchIconDrawable =
                getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.search_add));
        searchIconDrawable
                .setBounds(0, 0, searchIconDrawable.getIntrinsicWidth(), searchIconDrawable.getIntrinsicHeight());
        searchEditText.setCompoundDrawables(searchIconDrawable, null, null, null);
        int compoundDrawablePadding = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        searchEditText.setCompoundDrawablePadding(compoundDrawablePadding);
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable s) {
                searchKeyword = s.toString();
                // Dropping the pending 1001 message lets only the last edit within SEARCH_DELAY_MS
                // search: three letters typed 100 ms apart send one search 500 ms after the third.
                handler.removeMessages(1001);
                if (searchKeyword.length() > 0) {
                    // The delete-history footer belongs only to the history list, so it comes off
                    // as soon as there is a keyword.
                    searchHistoryList.removeFooterView(historyFooterView);
                    Message msg = new Message();
                    msg.what = 1001;
                    msg.obj = searchKeyword;
                    handler.sendMessageDelayed(msg, SEARCH_DELAY_MS);
                } else {
                    // A cleared box goes back to history or self stocks, with the association
                    // header hidden.
                    refreshList();
                    associateLayout.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        selfCodeTipView = (TextView) findViewById(R.id.tv_self_code_tip);
        selfCodeTipView.setTextColor(ThemeManager.getColor(getContext(), R.color.stock_headline_color));

        searchHistoryList = (ListView) findViewById(R.id.stock_search_history);
        noStockView = findViewById(R.id.view_no_stock);

        TextView tips = (TextView) findViewById(R.id.tips);
        tips.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        ImageView errorLogo = (ImageView) findViewById(R.id.error_logo);
        errorLogo.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.no_stock_pic));

        historyFooterView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_delete_stock_history_layout, searchHistoryList, false);
        deleteHistoryButton = (Button) historyFooterView.findViewById(R.id.delete_stock_history_btn);
        deleteHistoryButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stocksearch_background));
        deleteHistoryButton.setTextColor(ThemeManager.getColor(getContext(), R.color.search_clean_history));
        deleteHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == deleteHistoryButton) {
                    performDeleteStockBtn();
                }
            }
        });
        // Must follow the lookups above, since refreshList uses selfCodeTipView,
        // searchHistoryList, historyFooterView and noStockView; it does not touch associateLayout,
        // which is looked up below.
        refreshList();
        // refreshList can return without creating an adapter, as in self-stock mode with no
        // network, so one is created and attached here in that case.
        if (stockAddAdapter == null || searchHistoryList.getAdapter() == null) {
            stockAddAdapter = new StockAddAdapter(getContext());

            searchHistoryList.setAdapter(stockAddAdapter);

        }
        associateLayout = (LinearLayout) findViewById(R.id.ll_stock_associate);
        TextView associateText = (TextView) findViewById(R.id.tv_stock_associate);
        associateText.setTextColor(ThemeManager.getColor(getContext(), R.color.search_stock_associate_color));
        View dividerLine = findViewById(R.id.view_stock_associate_divider);
        dividerLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
    }

    public int getClassType() {
        return 0;
    }

    @Override
    public void onForeground() {
        // Added while in the foreground and removed in onBackground and onRemove, so the adapter
        // hears self-stock changes only while shown.
        StockSearchHelper.getInstance().addSelfStockChangeListener(stockAddAdapter);
        if (searchEditText != null) {
            postDelayed(new Runnable() {
                public void run() {
                    searchEditText.requestFocus();
                }
            }, 280);
        }
        // Search results on screen are kept; only otherwise is the self-stock list reloaded.
        if (stockAddAdapter.isSearchResultMode()) {
            return;
        }
        loadSelfStockQuotes();
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
        // The keyboard is bound to searchEditText, so initViews must have run before this.
        registerKeyboard(uiController);
    }

    @Override
    public void onBackground() {
        StockSearchHelper.getInstance().removeSelfStockChangeListener(stockAddAdapter);
        if (searchEditText != null) {
            searchEditText.clearFocus();
        }
    }

    @Override
    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onRemove() {
        // Clears every pending message, a delayed search included, so nothing runs against this
        // view after removal.
        handler.removeCallbacksAndMessages(null);

        StockSearchHelper.getInstance().removeSelfStockChangeListener(stockAddAdapter);
        if (stockAddAdapter != null) {
            stockAddAdapter = null;
        }
    }

    @Override
    public void parseRuntimeParam(EQParam finalEQParam) {

    }

    @Override
    public void onActivity() {

    }

    public void showToast(final String string) {
        // post runs the toast on the view's UI thread, so callers on other threads can use this.
        post(new Runnable() {
            public void run() {
                IToast toast = HXToast.makeText(getContext(), string, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE);
                toast.setGravity(Gravity.CENTER);
                toast.show();
            }
        });
    }

    public final void searchStock(final String editString) {
        if (searchClient != null) {
            searchClient.search(editString);
        }
    }

    public final void showSearchHistory() {
        noStockView.setVisibility(View.GONE);
        searchHistoryList.setVisibility(View.VISIBLE);
    }

    public final void loadSelfStockQuotes() {
        // Without a network nothing loads; StockSearchHelper shows its toast dialog instead.
        if (!PhoneUtils.isNetworkConnected()) {
            StockSearchHelper.getInstance().showStockGroupToastDialog(8);
            return;
        }
        // History mode only needs the list redrawn.
        if (StockSearchHelper.getInstance().isPitchOnZXG()) {
            refreshList();
            return;
        }
        final Vector<StockInfo> selfStockInfos = StockSearchHelper.getInstance().getSelfStockInfoList();
        if (selfStockInfos != null && selfStockInfos.size() > 0) {
            NetWorkClinet netWorkClinet = new NetWorkClinet() {
                public void receive(StuffBaseStruct stuffBaseStruct) {
                    // The client unregisters itself on its first reply, so it handles one
                    // response.
                    QueueManagement.getInstance().removeClient(this);
                    HqCoreUtils.stopCurrentPageRequest();

                    if (stuffBaseStruct instanceof StuffTableStruct) {
                        StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
                        int row = struct.getRow();
                        // Columns are fetched by numeric id; the code and market columns are
                        // matched against each StockInfo and the name column is copied into it.
                        String[] names = struct.getData(55);
                        String[] stockCodes = struct.getData(4);
                        String[] marketNos = struct.getData(34338);
                        // For each self stock, the first row whose code and market (compared as
                        // text) both match supplies its name, and unmatched stocks keep theirs.
                        // Rows run up to getRow(), so each column array needs that many entries.
                        for (StockInfo stockInfo : selfStockInfos) {
                            for (int i = 0; i < row; ++i) {
                                if (TextUtils.equals(stockCodes[i], stockInfo.code)
                                        && TextUtils.equals(marketNos[i], String.valueOf(stockInfo.market))) {
                                    stockInfo.name = names[i];
                                    break;
                                }
                            }
                        }
                        // The list is redrawn through post so it happens on the view's UI thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                refreshList();
                            }
                        });
                    }
                }

                @Override
                public void request() {
                }
            };

            String stocklist = buildQuoteRequest(selfStockInfos);
            // requestQuote registers the client before the request goes out; if the queue is full,
            // the id passed is -1.
            HqCoreUtils.sendRequest2(2289, 1272, requestQuote(netWorkClinet), stocklist);
        }
    }

    private int requestQuote(NetWorkClinet netWorkClinet) {
        int requestId = -1;
        try {
            requestId = QueueManagement.getInstance().registerClient(netWorkClinet);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return requestId;
    }

    public final String buildQuoteRequest(Vector<StockInfo> selfStockInfos) {
        // Fixed header lines, then only stocks that have no name yet. Unnamed stocks 000001
        // (market 1) and 600000 (market 2) give stocklist=000001|600000| and marketlist=1|2|, each
        // entry followed by '|'; if every stock is named, both lists are empty.
        StringBuilder mStringBuilder = new StringBuilder("startrow=0\nrowcount=600\nsortid=-1\nsortorder=1\nselfstockcustom=1\n");
        StringBuilder stocklist = new StringBuilder();
        StringBuilder marketlist = new StringBuilder();
        for (StockInfo stockInfo : selfStockInfos) {
            if (TextUtils.isEmpty(stockInfo.name)) {
                stocklist.append(stockInfo.code).append("|");
                marketlist.append(stockInfo.market).append("|");
            }
        }
        mStringBuilder.append("stocklist=").append(stocklist).append("\nmarketlist=").append(marketlist);
        return mStringBuilder.toString();
    }

    public final void refreshList() {
        if (StockSearchHelper.getInstance().isPitchOnZXG()) {
            selfCodeTipView.setVisibility(View.GONE);
            List<StockInfo> historyList = getHistoryList(50);
            if (historyList != null && historyList.size() > 0) {
                // Adds the footer only when none is present, so repeated refreshes never stack
                // duplicate footers.
                if (searchHistoryList.getFooterViewsCount() < 1) {
                    searchHistoryList.addFooterView(historyFooterView);
                    historyFooterView.setVisibility(View.VISIBLE);
                }
            } else {
                searchHistoryList.removeFooterView(historyFooterView);
            }
            if (stockAddAdapter == null || searchHistoryList.getAdapter() == null) {
                stockAddAdapter = new StockAddAdapter(getContext());
            }
            // In this branch the adapter is set again on every call, after the footer change, and
            // then gets up to 50 history entries.
            searchHistoryList.setAdapter(stockAddAdapter);
            stockAddAdapter.showSearchLog(historyList);
        } else {
            selfCodeTipView.setVisibility(View.VISIBLE);
            // Returning here skips showSearchHistory, so the list and no-stock views keep their
            // current visibility.
            if (!PhoneUtils.isNetworkConnected()) {
                StockSearchHelper.getInstance().showStockGroupToastDialog(8);
                return;
            }
            Vector<StockInfo> infos = StockSearchHelper.getInstance().getSelfStockInfoList();
            if (stockAddAdapter == null || searchHistoryList.getAdapter() == null) {
                stockAddAdapter = new StockAddAdapter(getContext());
                searchHistoryList.setAdapter(stockAddAdapter);
            }
            stockAddAdapter.showSelfStocks(infos);
        }

        // Both branches end by showing the list and hiding the no-stock view.
        showSearchHistory();
    }

    public final void showNoStockView() {
        noStockView.setVisibility(View.VISIBLE);
        searchHistoryList.setVisibility(View.GONE);
        associateLayout.setVisibility(View.GONE);
    }

    public final void renderResults(List<EQBasicStockInfo> mStockInfoList, int type) {
        if (mStockInfoList == null) {
            return;
        }
        // Type 1, read from the message bundle, shows the association header above the results.
        if (type == 1) {
            associateLayout.setVisibility(View.VISIBLE);
        } else {
            associateLayout.setVisibility(View.GONE);
        }
        selfCodeTipView.setVisibility(View.GONE);
        // Only a single-result list is written to the search log.
        if (mStockInfoList.size() == 1) {
            EQBasicStockInfo log = mStockInfoList.get(0);
            //记录自选股搜索
            StockSearchHelper.getInstance().recordSearchLog(log);
        }
        if (searchHistoryList.getFooterViewsCount() > 0) {
            searchHistoryList.removeFooterView(historyFooterView);
        }

        if (stockAddAdapter == null || searchHistoryList.getAdapter() == null) {
            stockAddAdapter = new StockAddAdapter(getContext());
            searchHistoryList.setAdapter(stockAddAdapter);
        }
        stockAddAdapter.showSearchResults(mStockInfoList);
    }

    /**
     * Bound to the main looper, so every case runs on the UI thread whichever thread sends the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // A queued keyword that no longer equals the box text is ignored, so a late
                    // message for old text never starts a search.
                    if (searchKeyword != null && searchKeyword.equals(msg.obj)) {
                        searchStock(searchKeyword);
                    }
                    break;
                case 1002: {
                    showSearchHistory();
                    List<EQBasicStockInfo> resultList = (List<EQBasicStockInfo>) msg.obj;
                    // The result list arrives in obj and the render type in the data bundle under
                    // "type".
                    int type = HxBundleUtil.getInt(msg.getData(),"type");
                    renderResults(resultList, type);
                    break;
                }
                case 1003:
                    showNoStockView();
                    break;
                default:
                    break;
            }
        }
    };

    private void registerKeyboard(LifecycleOwner lifecycleOwner) {
        IStockSearchKeyboard keyboard = Router.getService(IHXInputManager.class).register(lifecycleOwner, searchEditText, IStockSearchKeyboard.class, null, null, null, true);
        // The last keyboard type the user picked is restored, and each switch is saved so the next
        // registration starts on it.
        keyboard.setKeyboardType(StockSearchKeyboardTypeHelper.getKeyboardType());
        keyboard.setTypeSwitchListener((oldKeyboardType, newKeyboardType) -> StockSearchKeyboardTypeHelper.saveKeyboardType(newKeyboardType));
    }

}
