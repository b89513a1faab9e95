/*
 * Drives a buy-or-sell order screen: the user picks a stock, sees its five-level quote and price
 * limits, enters price and quantity, confirms in a dialog, and the order is sent to the trade
 * server. Selecting a stock starts a chain of calls: a quote request, a funds request, a
 * limit-price request when needed, and an account (commit info) request whose reply then triggers
 * a maximum-quantity request. These calls share `curSelectStock`, `commitBean`, `entrustType` and
 * `xsbLevelStatus`, which decide request parameters and which inputs are shown. While the fragment
 * is visible, a `Timer` polls holdings and quotes and EventBus delivers pushed quotes.
 * `setTradeType`, `setStkCode` and `setStkPriceAndAmount` may be called before the view exists;
 * their values are kept and applied once it is built.
 */
package com.obdatro.imaster.strade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.google.gson.JsonParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.trade.bean.StockDialogBean;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean;
import com.obdatro.imaster.trade.stockbuy.beans.StockPriceBean;
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockMaxQtyParser;
import com.obdatro.imaster.trade.stockbuy.views.FiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockNumInputView;
import com.obdatro.imaster.trade.stockbuy.views.WinStockList;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.MarketPricePopWin;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StockUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票买入卖出的Fragment
 *
 */
public class SStockBuyFragment extends BaseTradeFragment {

    /**
     * Same strings that `commitOrder` and `getMaxQty` send as `bsflag` for a normal sell and a
     * normal buy.
     */
    public static final String XSB_TYPE_SELL = "0S";
    public static final String XSB_TYPE_BUY = "0B";

    /**
     * Inflated once and kept, so a re-created view reuses the same widgets and listeners;
     * `onCreateView` and `onViewCreated` rely on this to avoid wiring things twice.
     */
    private View root;
    private StockCodeInputView stockCodeInputView;
    private StockInputView priceInputView;
    private MarketPriceSelectView orderSelView;
    private TextView marketEntrustView;
    private StockNumInputView numInputView;
    private TextView tvNowPrice;
    private TextView tvChgVal;
    private TextView tvTranType;
    private TextView tvLevelType;
    private FiveLevelPriceView stockPriceView;
    private STradeListViewFragment stockHoldingFragment;
    private TextView tvLowPrice;
    private TextView tvHeightPrice;
    private Button btnCommit;
    private boolean autoSelect = true;
    /**
     * Previous close taken from the last five-level reply; pushed quotes do not carry it, so
     * `onEventMainThread` copies it into each bean it builds. Reset to 0 by `clearBuyMsg`.
     */
    private double yesterdayPrice = 0;
    private WinStockList.OnStockSelected onStockSelectListener;

    public enum TradeType {
        BUY,
        SELL,
    }

    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    /**
     * Must be set through `setTradeType` before the view is created, because `onViewCreated`, the
     * holdings listener and every request read it to choose buy or sell labels and flags.
     */
    private TradeType tradeType = TradeType.BUY;
    //普通委托，计划委托，固定比例委托
    private int entrustType = 0;
    /**
     * Stock handed in by `setStkCode` while no view existed; `onCreateView` applies it once and
     * then clears it.
     */
    private StockBean inputStock;
    /**
     * Holds both polling tasks started in `onHiddenChanged(false)`; cancelled when hidden, paused
     * or when the view is destroyed, so at most one timer runs.
     */
    private Timer hodingTimer;
    /**
     * Set from `curSelectStock.getLevelType()` when a stock is picked, and reset to -1 by
     * `clearBuyMsg` and by a null selection. Together with `entrustType == 1` it decides whether a
     * price is entered and sent.
     */
    private int xsbLevelStatus = -1; //3:保护限价(委托价格需要录入) -1:未获取
    private TradeBean curSellBean;  //如果卖出的选中的时候需要保存这个对象
    private StockBean curSelectStock;  //当前选中的股票对象，股票信息，行情信息都在里面
    private int scale = 2; //股票价格、行情精度位数，由StkType字段判断
    /**
     * Kept after `setStkPriceAndAmount` so that `onViewCreated` and the next stock selection can
     * write it back into the price box.
     */
    private String price = "";    //价格
    private boolean isPriceChange = true;  //价格是否修改，如果修改不需要进行设置
    private String amount = "";  //数量
    /**
     * Null until `onViewCreated` first runs; its presence shows that the text watchers are already
     * attached to the reused views.
     */
    private TotalPriceWatcher tpChange;


    /**
     * Funds entry whose money type matches the selected stock, filled by `getUsefulMoney`;
     * `getMaxBuyAmount` and the bond branch of `getMaxSellAmount` read its enable balance. It
     * keeps the old value when no entry matches.
     */
    public TradeFundAccountBean tradeFundAccountBean;
    /**
     * Set when a holdings row is clicked, so the next null selection skips one call to unregister
     * all quote pushes.
     */
    private boolean isItemClick;
    private String thirdAppScheme = "";  //第三方应用的scheme
    private String thirdAppName = "";  //第三方应用的name
    /**
     * Last maximum quantity from `getMaxQty`; -99 marks no valid answer, and `getSmallerResult`
     * ignores any value that is not positive.
     */
    private long canTradeAmount410 = -99;

    /**
     * Builds the widgets only on the first call and reuses `root` later; the lines after the block
     * run on every call to reset the order-type selector and apply any stock that was handed in
     * early.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        if (root == null) {
            root = inflater.inflate(R.layout.fm_sstock_buy, null);
            stockCodeInputView = (StockCodeInputView) root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(1);
            stockCodeInputView.setStockSource(1);
            priceInputView = (StockInputView) root.findViewById(R.id.stock_price);
            orderSelView = (MarketPriceSelectView) root.findViewById(R.id.market_price_select);
            marketEntrustView = (TextView) root.findViewById(R.id.tv_market_entrust);
            numInputView = (StockNumInputView) root.findViewById(R.id.stock_num);
            tvNowPrice = (TextView) root.findViewById(R.id.tv_now);
            tvChgVal = (TextView) root.findViewById(R.id.tv_chg_val);
            tvTranType = (TextView) root.findViewById(R.id.tv_transfer_type);
            tvLevelType = (TextView) root.findViewById(R.id.tv_level_type);
            stockPriceView = (FiveLevelPriceView) root.findViewById(R.id.stock_price_view);
            onPriceSelected = new OnPriceSelectListener();
            stockPriceView.setOnPriceSelectedListener(onPriceSelected);
            tvHeightPrice = (TextView) root.findViewById(R.id.tv_price_right);
            tvLowPrice = (TextView) root.findViewById(R.id.tv_price_left);
            btnCommit = (Button) root.findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(commitBtnListener);
        }
        // Runs on every view creation, including when the cached root is reused.
        orderSelView.updateCommonTradeUI();
        // A stock set by `setStkCode` before the view existed is pushed into the input now and
        // then dropped, so it is applied only once.
        if (inputStock != null) {
            stockCodeInputView.setStock(inputStock, true, 1);
            setEntrustTradeAndMarket(inputStock);
            inputStock = null;
        } else {
            setEntrustTradeAndMarket(null);
        }
        return root;
    }

    /**
     * Resets the order to a normal entrust and loads the selector's defaults. The first argument
     * depends on the market: SH gives 101, SZ gives 100, any other market or no stock gives 102.
     * The second argument is 200 for a buy and 201 for a sell. The current `xsbLevelStatus` is
     * then passed on, so it has to be updated before this runs, as `OnStockSelectListener` does.
     */
    private void setEntrustTradeAndMarket(StockBean stockBean) {
        entrustType = 0;
        setNormalEntrust();
        orderSelView.resetView();
        if (stockBean == null) {
            if (tradeType == TradeType.BUY) {
                orderSelView.setDefault(102, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);
            } else if (tradeType == TradeType.SELL) {
                orderSelView.setDefault(102, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);
            }
        } else {
            String market = stockBean.stkMarket;
            if (tradeType == TradeType.BUY) {
                if ("SH".equals(market)) {
                    orderSelView.setDefault(101, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);
                } else if ("SZ".equals(market)) {
                    orderSelView.setDefault(100, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);
                } else {
                    orderSelView.setDefault(102, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);
                }
            } else if (tradeType == TradeType.SELL) {
                if ("SH".equals(market)) {
                    orderSelView.setDefault(101, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);
                } else if ("SZ".equals(market)) {
                    orderSelView.setDefault(100, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);
                } else {
                    orderSelView.setDefault(102, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);
                }
            }
        }
        // With a null stock this is usually -1, because `clearBuyMsg` and the null selection reset
        // it first.
        orderSelView.setXsbStock(xsbLevelStatus);
        orderSelView.setTradeStatus(MarketPriceSelectView.TradeOperation.STOCK_TRADE);
    }


    /**
     * Sets up the buy or sell appearance, the holdings list and the selector and focus callbacks;
     * it also restores any price and amount given before the view existed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widgets survive view re-creation, so this guard keeps the watchers from being added
        // a second time; the quantity box gets one watcher and the price box gets two.
        if (tpChange == null) {
            tpChange = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(tpChange);
            priceInputView.getEditText().addTextChangedListener(tpChange);

            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        }

        // Chooses between two sets of hints, labels and button colours from `tradeType`; any other
        // value would leave the previous look.
        if (tradeType == TradeType.BUY) {
            stockCodeInputView.setType(0);
            priceInputView.setType(StockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(StockNumInputView.Type.TYPE_BUY_NUM);
            btnCommit.setText("买入");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
            orderSelView.setImageResource(R.drawable.icon_red_down_arrow);
        } else if (tradeType == TradeType.SELL) {
            stockCodeInputView.setType(1);
            priceInputView.setType(StockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            numInputView.setType(StockNumInputView.Type.TYPE_SELL_NUM);
            btnCommit.setText("卖出");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
            orderSelView.setImageResource(R.drawable.icon_blue_down_arrow);
        }
        // Hides the market-value line and clears the quantity each time the view is created.
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum();
        // The child fragment is created and committed once; after that the same instance keeps
        // refreshing holdings.
        if (stockHoldingFragment == null) {
            stockHoldingFragment = new STradeListViewFragment();
            stockHoldingFragment.setType(TradeListViewFragment.Type.TYPE_BUY_SELL);
            stockHoldingFragment.setOnStockSelected(new OnHoldingItemClick());
            // Only the sell screen needs each holdings reply, so that `curSellBean` follows the
            // selected stock for the "sell all" key and for the maximum sell amount.
            if (tradeType == TradeType.SELL) {
                //卖出时保存当前股票对应的持仓
                stockHoldingFragment.setDataResultListener(new TradeListViewFragment.OnDataResult() {
                    @Override
                    public void onDataResult(List<TradeBean> beanList) {
                        if (curSelectStock != null) {
                            curSellBean = getSellStockBean(beanList);
                        }
                    }
                });
            }
            // Places the holdings list in its container through the child fragment manager, so it
            // shares this fragment's lifecycle.
            getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, stockHoldingFragment).commit();
        }

        // A price given before the view existed is parsed and written with the current precision.
        // `isPriceChange = false` stops the next quote from replacing it with the best bid or ask,
        // and an unparsable price is ignored.
        if (price != null && !TextUtils.isEmpty(price)) {
            isPriceChange = false;
            try {
                double doublePrice = Double.parseDouble(price);
                priceInputView.setText(doublePrice, scale);
            } catch (Exception ex) {

            }
        }
        // Restores a quantity given through `setStkPriceAndAmount`.
        if (amount != null && !TextUtils.isEmpty(amount)) {
            numInputView.setText(amount);
        }
        // Maps the chosen order type to `entrustType`: "0" is normal, "2" is the fixed type, and
        // any other value is the plan type 1. For type 1, a status of 3 keeps the price box open
        // and relabels it, while any other status hides the price box and shows the market-order
        // label.
        orderSelView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean showBean) {
                String value = showBean.type;
                if ("0".equals(value)) {
                    entrustType = 0;
                    setNormalEntrust();
                } else if ("2".equals(value)) {
                    entrustType = 2;
                    setNormalEntrust();
                } else {
                    // Plan orders take their `bsflag` from `orderSelView.getValue()` in
                    // `commitOrder` and `getMaxQty`, so this branch also changes which flag is
                    // sent.
                    entrustType = 1;
                    if (xsbLevelStatus == 3) {
                        priceInputView.setVisibility(View.VISIBLE);
                        marketEntrustView.setVisibility(View.GONE);
                        numInputView.setEditTextKeyBoard(false);
                        priceInputView.setHint("保护限价");
                    } else {
                        priceInputView.setVisibility(View.GONE);
                        marketEntrustView.setVisibility(View.VISIBLE);
                        if (tradeType == TradeType.BUY) {
                            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_red);
                        } else if (tradeType == TradeType.SELL) {
                            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_blue);
                        }
                        numInputView.setEditTextKeyBoard(true);
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                    }
                }
                // A change of order type changes `bsflag` and price in the quantity query, so the
                // maximum is asked for again once the account information (`commitBean`) is known.
                String stkCode = stockCodeInputView.getStkCode();
                String stkPrice = "" + priceInputView.getCurPrice();
                if (!StringUtils.isEmpty(stkCode) && commitBean != null) {
                    getMaxQty(stkCode, commitBean.exchange_type, stkPrice, curStockAccount);
                }
            }
        });

        // When the price box loses focus, the maximum quantity is asked for at once (delay 0)
        // instead of waiting for the 300 ms typing delay.
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String curPrice = priceInputView.getCurPrice();
                    if (curSelectStock != null && !TextUtils.isEmpty(curPrice)) {
                        sendPriceChangedMsg(curPrice, 0);
                    }
                }
            }
        });
    }

    //普通委托
    private void setNormalEntrust() {
        // Shows the price box with the hint for the trade side, hides the market-order label and
        // gives the quantity box its non-market keyboard. Used by `setEntrustTradeAndMarket` and
        // by the selector for types 0 and 2.
        if (priceInputView.getVisibility() != View.VISIBLE) {
            priceInputView.setVisibility(View.VISIBLE);
        }
        if (tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        } else if (tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }
        if (marketEntrustView.getVisibility() == View.VISIBLE) {
            marketEntrustView.setVisibility(View.GONE);
        }
        numInputView.setEditTextKeyBoard(false);
    }

    /**
     * Calls the same visibility code used for tab switches, so resuming starts the EventBus
     * subscription, the timers and the quote push.
     */
    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    /**
     * The keyboard is closed before the parent pause, and `onHiddenChanged(true)` then stops the
     * event delivery and the timers.
     */
    @Override
    public void onPause() {
        hideInput();
        super.onPause();
        onHiddenChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The timer is cancelled here as well, because the view can be destroyed without
     * `onHiddenChanged(true)` being called first.
     */
    @Override
    public void onDestroyView() {
        if (hodingTimer != null) {
            hodingTimer.cancel();
            hodingTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * When shown, it registers for EventBus once, replaces any running timer with a new one and
     * registers the quote push for the selected stock. When hidden, it undoes each of these and
     * closes the keyboard.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // A cancelled `Timer` cannot take new tasks, so a new one is always created after the
            // old one is cancelled.
            if (hodingTimer != null) {
                hodingTimer.cancel();
            }
            hodingTimer = new Timer();
            // Refreshes holdings every 5 seconds after a 5-second wait, only while an activity is
            // attached and a capital account is logged in. It runs on the timer's own thread.
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() != null
                            && AccountInfoUtil.isCapitalLogin(getActivity())) {
                        stockHoldingFragment.getData();
                    }
                }
            }, 1000 * 5, 1000 * 5);

            // Requests the five-level quote every 2 seconds, after a first wait of 2 seconds. It
            // reads `curSelectStock` once into a local, so a change of stock during the run cannot
            // mix two stocks, and passes `false` so polling never overwrites the price box.
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final StockBean stock = curSelectStock;
                    if (stock != null) {
                        getFiveLevelPrice(
                                stock.stkCode,
                                stock.stkMarket,
                                false,
                                StockBean.getScale(stock.stkType));
                    }
                }
            }, 1000 * 2, 1000 * 2);

            // Push registration is tied to visibility as well as to selection, so a stock chosen
            // earlier gets pushes again when the screen comes back.
            if (curSelectStock != null) {
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }
        } else {
            // Unregistering stops the push and keyboard events from reaching a hidden screen.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (hodingTimer != null) {
                hodingTimer.cancel();
                hodingTimer = null;
            }
            hideInput();
        }
    }

    public void onEvent() {

    }

    /**
     * EventBus calls this on the main thread for each pushed quote. The quote is used only when
     * its `mStockCode` equals the selected stock's market followed by its code; for example market
     * "SZ" and code "000001" must arrive as "SZ000001". Invalid JSON is printed and dropped.
     */
    public void onEventMainThread(PushPankouDataEvent event) {
        // `isAlive()` is checked so that a push arriving after the fragment is gone does not touch
        // its views.
        if (event == null || event.jsonObject == null || !isAlive()) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(event.jsonObject);
            String stockCode = json.optString("mStockCode");
            if (TextUtils.isEmpty(stockCode)) {
                return;
            }
            if (curSelectStock != null && stockCode.equals(curSelectStock.stkMarket + curSelectStock.stkCode)) {
                // The bean uses indexes 0–4 for the ask levels from fifth to first and 5–9 for the
                // bid levels from first to fifth, the same layout the list view reads. `List.set`
                // does not grow a list, so this relies on the bean creating both lists with ten
                // entries. A missing key becomes NaN through `optDouble`.
                StockPriceBean stockPriceBean = new StockPriceBean();
                stockPriceBean.yesterdayPrice = yesterdayPrice;
                stockPriceBean.price = json.optDouble("now");
                /******************************* 设置5～1的挂卖价 ********************************/
                //价格
                stockPriceBean.priceList.set(0, json.optDouble("sellprice5"));
                stockPriceBean.priceList.set(1, json.optDouble("sellprice4"));
                stockPriceBean.priceList.set(2, json.optDouble("sellprice3"));
                stockPriceBean.priceList.set(3, json.optDouble("sellprice2"));
                stockPriceBean.priceList.set(4, json.optDouble("sellprice1"));

                //数量
                stockPriceBean.amontList.set(0, json.optDouble("sellvol5"));
                stockPriceBean.amontList.set(1, json.optDouble("sellvol4"));
                stockPriceBean.amontList.set(2, json.optDouble("sellvol3"));
                stockPriceBean.amontList.set(3, json.optDouble("sellvol2"));
                stockPriceBean.amontList.set(4, json.optDouble("sellvol1"));

                /******************************* 设置1～5的挂买价 ********************************/
                stockPriceBean.priceList.set(5, json.optDouble("buyprice1"));
                stockPriceBean.priceList.set(6, json.optDouble("buyprice2"));
                stockPriceBean.priceList.set(7, json.optDouble("buyprice3"));
                stockPriceBean.priceList.set(8, json.optDouble("buyprice4"));
                stockPriceBean.priceList.set(9, json.optDouble("buyprice5"));

                //数量
                stockPriceBean.amontList.set(5, json.optDouble("buyvol1"));
                stockPriceBean.amontList.set(6, json.optDouble("buyvol2"));
                stockPriceBean.amontList.set(7, json.optDouble("buyvol3"));
                stockPriceBean.amontList.set(8, json.optDouble("buyvol4"));
                stockPriceBean.amontList.set(9, json.optDouble("buyvol5"));

                // The current price uses the field `scale`, while the five-level view gets the
                // precision worked out again from the stock type; both are normally the same value
                // set during selection.
                String nowPrice = NumberUtils.formatPriceByStockType(stockPriceBean.price, scale);
                tvNowPrice.setText(nowPrice);
                if (stockPriceView != null && curSelectStock != null) {
                    stockPriceView.setPriceInfo(stockPriceBean, StockBean.getScale(curSelectStock.stkType));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends quote request 20003 for one stock and, on reply, fills the five-level view, the
     * current price and the change. When `autoSelect` is true it also writes a starting price into
     * the price box: the best ask for a buy, the best bid for a sell, or the current price when
     * that level is empty. The `autoSelect` and `scale` parameters hide the fields of the same
     * name.
     */
    public void getFiveLevelPrice(final String code,
                                  final String market,
                                  final boolean autoSelect,
                                  final int scale) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String stockCode = code;
        // For Hong Kong stocks under protocol setting "1" the code gets a leading "0", and the
        // check below then compares this prefixed code with the input.
        if (market.equals("HK") &&
                "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            stockCode = "0" + code;
        }

        // Quotes are requested only for the code now in the input, so a timer tick or a reply for
        // a stock that was replaced is dropped before any request is made.
        if (TextUtils.isEmpty(stockCode) || !stockCode.equals(stockCodeInputView.getStkCode())){
            return;
        }

        // The keys name the `StockPriceBean` fields and the values give the reply positions to
        // read for them; the request gets this map together with `StockPriceBean.class`.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("priceList", "6,7,8,9,10,16,17,18,19,20");
        map.put("amontList", "11,12,13,14,15,21,22,23,24,25");
        map.put("yesterdayPrice", 26);
        map.put("price", 30);
        map.put("upDownPercent", 36);

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", market + ":" + stockCode);
        Request20003 request20003 = new Request20003(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Replies can arrive after the fragment has gone away; `isAlive()` keeps them away
                // from released views.
                if (!isAlive()) {
                    return;
                }
                // The bean comes from the bundle under the request's own name; the view,
                // `yesterdayPrice` and the current price are all taken from this one object.
                StockPriceBean stockPriceBean = (StockPriceBean) bundle.getParcelable("Request20003");
                stockPriceView.setPriceInfo(stockPriceBean, scale);
                yesterdayPrice = stockPriceBean.yesterdayPrice;
                String nowPrice = NumberUtils.formatPriceByStockType(stockPriceBean.price, scale);
                tvNowPrice.setText(nowPrice);
                // `upDownPercent` is a fraction: 0.0235 is shown as "+2.35%" in red, -0.01 as
                // "-1.00%" in green, and 0 as a grey "0.00%". The current price takes the same
                // colour.
                double dDqzd = NumberUtils.getDoubleValue(stockPriceBean.upDownPercent);
                if (dDqzd > 0) {
                    String swap = "+" + NumberUtils.format(dDqzd * 100, 2, true);
                    tvChgVal.setText(swap + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                } else if (dDqzd < 0) {
                    String swap = NumberUtils.format(dDqzd * 100, 2, true);
                    tvChgVal.setText(swap + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                } else {
                    String swap = NumberUtils.format(dDqzd * 100, 2, true);
                    tvChgVal.setText(swap + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                }
                // `String.valueOf(double)` gives texts such as "0.0" or "12.5", so of the
                // empty-level texts checked below only "0.0" can match. Index 4 is the best ask
                // and index 5 the best bid, following the layout described for
                // `onEventMainThread`.
                if (autoSelect) {
                    // For example, a best ask of 0.0 becomes "0.0", so a buy falls back to the
                    // current price. A best ask of 12.5 passes the 0.001 test and is sent to
                    // `onPriceSelected`.
                    String level1 = "" + String.valueOf(stockPriceBean.priceList.get(4)); //卖一价
                    String level5 = "" + String.valueOf(stockPriceBean.priceList.get(5)); //买一价
                    if (tradeType == TradeType.BUY) {  //对于买而言，选择卖一价格
                        if (TextUtils.isEmpty(level1) || "--".equals(level1) ||
                                "0".equals(level1) || "0.0".equals(level1) ||
                                "0.00".equals(level1) || "0.000".equals(level1)) {
                            //如果没有卖一则用现价
                            onPriceSelected.onPriceSelected(stockPriceBean.price, 0);
                        } else {
                            // The parsed level is used only above 0.001, so a tiny or negative
                            // level leaves the price box unchanged.
                            double dLevel1 = Double.parseDouble(level1);
                            if (dLevel1 > 0.001) {
                                onPriceSelected.onPriceSelected(dLevel1, 0);
                            }
                        }
                    } else if (tradeType == TradeType.SELL) { //对于卖而言，选择买一价格
                        if (TextUtils.isEmpty(level5) || "--".equals(level5) ||
                                "0".equals(level5) || "0.0".equals(level5) ||
                                "0.00".equals(level5) || "0.000".equals(level5)) {
                            //如果没有买一则用现价
                            onPriceSelected.onPriceSelected(stockPriceBean.price, 0);
                        } else {
                            double dLevel5 = Double.parseDouble(level5);
                            if (dLevel5 > 0.001) {
                                onPriceSelected.onPriceSelected(dLevel5, 0);
                            }
                        }
                    }
                }
            }

            // Network, server and internal errors are ignored; the 2-second poll tries again.
            @Override
            protected void onNetError(Context context, Bundle bundle) {

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }
        }, map, StockPriceBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request20003);
    }


    /**
     * 根据股票获取股票的涨跌停信息
     */
    private void getStockInfo(String stockCode, String market) {
        // Used only when the selected stock has no trial price for this trade side. The request
        // asks for name, code, limit-up and limit-down, and the map ties them to reply positions
        // 0–3. The limits become the price box bounds and the two limit labels.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("stkName", 0);
        maps.put("stkCode", 1);
        maps.put("upPrice", 2);  //涨停
        maps.put("downPrice", 3);  //跌停
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", market + ":" + stockCode);
        parameter.addParameter("field", "22:24:45:46");
        Request26000 request26000 = new Request26000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                if (!isAlive()) {
                    return;
                }
                ArrayList<StockBean> beans = bundle.getParcelableArrayList("Request26000");
                // A reply is used only when it holds exactly one stock; anything else leaves the
                // limits as they were.
                if (beans != null && beans.size() == 1) {
                    StockBean stockBean = beans.get(0);
                    if (stockBean != null) {
                        // A limit that cannot be parsed stops here, so the limit-down value may
                        // already be set while the limit-up value stays unchanged.
                        try {
                            double lowPrice = Double.parseDouble(stockBean.downPrice);
                            priceInputView.setLowLimitPrice(lowPrice);
                            //设置高限价
                            double hightPrice = Double.parseDouble(stockBean.upPrice);
                            priceInputView.setHeightLimitPrice(hightPrice);

                            tvLowPrice.setText(Arith.formatStockPrice(lowPrice, scale));
                            tvHeightPrice.setText(Arith.formatStockPrice(hightPrice, scale));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }
        }, maps, StockBean.class);

        ThinkiveInitializer.getInstance().getScheduler().start(request26000);
    }

    /**
     * Does nothing before the view exists. Otherwise it closes the search popup and hides the soft
     * keyboard through the quantity box's window token, which is enough because every box shares
     * one window.
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();  //关闭查询窗口
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }

    /**
     * Public view of `tradeType`, the same test as `isTradeBuy`.
     */
    public boolean isBuy() {
        return tradeType == TradeType.BUY;
    }

    //获取当前选中的股票  卖的时候
    private TradeBean getSellStockBean(List<TradeBean> beanList) {
        // Returns the first holding whose code and market both equal the selected stock, or null
        // when there is none. A `ConcurrentModificationException` during the loop also gives null,
        // so the caller simply sees no holding.
        try {
            if (beanList != null && curSelectStock != null) {
                for (final TradeBean bean : beanList) {
                    if (bean != null) {
                        if (curSelectStock.stkCode.equals(bean.getStockCode()) &&
                                curSelectStock.stkMarket.equals(bean.getMarket())) {
                            return bean;
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException ex) {
        }
        return null;
    }

    //获取可用资金
    public void getUsefulMoney(final String moneyType) {
        // Funds query 301504 for one money type. On a zero code it keeps the first entry with a
        // matching type in `tradeFundAccountBean`. A non-zero code shows the server message, and a
        // failure changes nothing.
        Activity activity = getActivity();
        HashMap<String, String> map = NetUtils.getTradeNormalParams(activity);
        map.put("funcNo", "301504");  //查询可用资金
        map.put("money_type", moneyType);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser parser) {
                // The server code is read before the null check on `parser` in the else branch, so
                // that check guards only the message.
                if (parser.getCode() == 0) {
                    List<TradeFundAccountBean> list = parser.getFundAccountList();
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            TradeFundAccountBean fundAccountBean = list.get(i);
                            // The first matching entry wins, and the loop stops there.
                            if (moneyType.equals(fundAccountBean.getMoneyType())) {
                                tradeFundAccountBean = fundAccountBean;
                                return;
                            }
                        }
                    }
                } else {
                    if (parser != null && parser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(MoneyParser parser) {
            }
        }, new MoneyParser());
    }


    /**
     * Account data from request 400000 for the selected stock. It is cleared on every selection,
     * and while it is null no price-change or quantity query is started.
     */
    private CommitBean commitBean; //买卖需要进行一次Commit的请求

    /**
     * Fetches the account and exchange data needed to trade the given stock. With `needCommit` it
     * places the order straight away with the current inputs; without it, it starts the
     * maximum-quantity query. Error dialogs appear only for `needCommit`, because a background
     * lookup should stay silent.
     */
    public void getCommitInfo(final String stockCode, final String stockMarket, final boolean needCommit) {
        Activity activity = getActivity();
        HashMap<String, String> map = NetUtils.getTradeNormalParams(activity);
        map.put("funcNo", "400000");
        map.put("stock_code", stockCode);
        // The market parameter is always "6", whatever `stockMarket` is; the same value is sent by
        // `commitOrder` and `getMaxQty`.
        map.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(),
                map,
                new INetCallback<CommitParser>() {
                    @Override
                    public void onOk(CommitParser parser) {
                        // A reply for a stock that is no longer selected is dropped.
                        if (!TextUtils.equals(stockCode, stockCodeInputView.getStkCode())) return;
                        // Only a zero code with a non-null result updates `commitBean` and
                        // `curStockAccount`; any other reply leaves them, possibly still null.
                        if (parser.getCode() == 0) {
                            commitBean = parser.getResult();
                            if (null != commitBean) {
                                //保存当前股东账户
                                curStockAccount = commitBean.stock_account;
                                // Calls `commitOrder` with `showMsg` false, which makes
                                // `commitCheck` skip the account lookup, so this path cannot call
                                // `getCommitInfo` again.
                                if (needCommit) {
                                    String stkCode = stockCodeInputView.getStkCode();
                                    String stkType = stockCodeInputView.getStkType();
                                    String stkPrice = "" + priceInputView.getCurPrice();
                                    String stkNum = "" + numInputView.getNum();
                                    commitOrder(stkCode, stkType, stockMarket, stkPrice, stkNum, false);
                                } else {
                                    // Delay 0 asks for the maximum quantity as soon as the account
                                    // is known.
                                    String curPrice = priceInputView.getCurPrice();
                                    sendPriceChangedMsg(curPrice, 0);
                                }
                            }
                        } else {
                            // A failure during a silent lookup shows nothing; a failure while
                            // ordering shows the server message or a generic network message.
                            if (needCommit && isAlive()) {
                                if (TextUtils.isEmpty(parser.getMsg())) {
                                    UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                                } else {
                                    UIUtil.showToastDialog(getActivity(), parser.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(CommitParser parser) {
                        if (needCommit && isAlive()) {
                            if (TextUtils.isEmpty(parser.getMsg())) {
                                UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                            } else {
                                UIUtil.showToastDialog(getActivity(), parser.getMsg());
                            }
                        }
                    }
                }, new CommitParser());
    }

    //显示提交对话框
    public void showCommitDlg() {
        // Reads the current inputs, checks them without fetching the account, and shows a confirm
        // dialog; "confirm" sends the order through `commitOrder`. The commit button was disabled
        // by `commitBtnListener`, so every way out enables it again: failed checks here, the
        // cancel button, or the order reply.
        String stkMarket = stockCodeInputView.getStkMarket();
        String stkCode = stockCodeInputView.getStkCode();
        String stkType = stockCodeInputView.getStkType();
        String stkName = stockCodeInputView.getStkName();
        String stkPrice = "" + priceInputView.getCurPrice();
        String stkNum = "" + numInputView.getNum();
        // The last argument is false, so a missing `commitBean` is not fetched here; `commitOrder`
        // does that after confirmation.
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, false)) {
            btnCommit.setEnabled(true);
            return;
        }
        StockDialogBean dialogBean = new StockDialogBean();
        dialogBean.stockMarket = stkMarket;
        dialogBean.stockName = stkName;
        dialogBean.stockCode = stkCode;
        dialogBean.entrustAmount = stkNum;
        dialogBean.stockAccount = curStockAccount;
        if (tradeType == TradeType.BUY) {
            dialogBean.entrustName = "买入";
            dialogBean.entrustBs = "0";
        } else {
            dialogBean.entrustName = "卖出";
            dialogBean.entrustBs = "1";
        }
        dialogBean.entrustPrice = stkPrice;
        // A plan order without the protective-limit status shows "--" as its price and the
        // selector's text as its order method, which matches the "--" price `commitOrder` sends. A
        // fixed order shows the fixed-order title.
        if (entrustType == 1) {  //计划委托
            if (xsbLevelStatus != 3) {
                dialogBean.entrustPrice = "--";
            }
            dialogBean.entrustWay = orderSelView.getTextShow();
        } else if (entrustType == 2) {
            dialogBean.entrustWay = getString(R.string.trade_plate_fix_order);
        }
        // The local input values are captured, so the order sent is what was confirmed even if the
        // boxes change while the dialog is open.
        TradeConfirmDialog dialog = DialogUtil.createTradeConfirmDialog(getActivity(), dialogBean, new TradeConfirmDialog.CustomAlertDialogCallback() {

            @Override
            public void onLeftClick() {
                commitOrder(stkCode, stkType, stkMarket, stkPrice, stkNum, true);
            }

            @Override
            public void onRightClick() {
                btnCommit.setEnabled(true);
            }
        });
        // The dialog cannot be dismissed by back or outside touch, because then the disabled
        // commit button would never be enabled again.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Disables the button before the dialog appears, so repeated taps cannot open several
     * confirmations or send duplicate orders; `NoDoubleClickListener` also filters quick double
     * taps.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            btnCommit.setEnabled(false);
            showCommitDlg();
        }
    };

    /**
     * Account number from the last successful `getCommitInfo`, sent as `secuid` and shown in the
     * confirm dialog. It stays empty until the first reply.
     */
    private String curStockAccount = "";

    /**
     * Used inside the order callback to decide whether a successful order is added to the watch
     * list.
     */
    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;
    }

    /**
     * Shows the order result. When another app supplied a return scheme, the dialog offers staying
     * here or returning to that app, and either choice clears the scheme so the offer appears only
     * once. Without a scheme it shows a plain message.
     */
    private void showDlgByStatus(final String tips) {
        if (!StringUtils.isEmpty(thirdAppScheme)) {
            String thirName = StringUtils.isEmpty(thirdAppName) ? "" : thirdAppName;
            UIUtil.showDoubleBtnDialog(getActivity(),
                    tips,
                    "停留在示例券商",
                    "返回" + thirName,
                    new ToastDialog.ToastConfirmCallback2() {
                        @Override
                        public void onConfirmClick() {
                            // Staying here drops the return link, so later orders show the plain
                            // message.
                            thirdAppScheme = "";
                            thirdAppName = "";
                        }

                        @Override
                        public void onConfirmClick2() {
                            // The name is copied before the fields are cleared, so the "not
                            // installed" message can still name the app.
                            final String appName = thirdAppName;
                            try {
                                String url = thirdAppScheme;
                                // The scheme is cleared before `startActivity`, so even a failed
                                // launch does not offer the same link again.
                                thirdAppScheme = "";
                                thirdAppName = "";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {  //没有安装
                                if (getActivity() != null) {
                                    String thirName = StringUtils.isEmpty(appName) ? "应用" : appName;
                                    UIUtil.showToastDialog(getActivity(),
                                            thirName + "未安装");
                                }
                            }
                        }
                    });
        } else {
            UIUtil.showToastDialog(getActivity(), tips);
        }
    }

    /**
     * Checks the inputs, builds order request 310611 from the current entrust type and trade side,
     * sends it, and handles the reply. `showMsg` is passed to `commitCheck` as its account-refresh
     * flag: when true and `commitBean` is missing, the account is fetched first and the order is
     * placed from that reply.
     */
    public void commitOrder(final String stkCode, final String stkType, final String stkMarket,
                            final String stkPrice, final String stkNum, final boolean showMsg) {
        // When the check fails, or when it has just started an account lookup, the button is
        // enabled again so the user can retry.
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, showMsg)) {
            btnCommit.setEnabled(true);
            return;
        }
        Activity activity = getActivity();
        String url = NetUtils.getTradeUrl();
        final HashMap<String, String> map = NetUtils.getTradeNormalParams(activity);
        map.put("funcNo", "310611");
        // Comes from the last account reply; it stays empty if `getCommitInfo` has never
        // succeeded.
        map.put("secuid", curStockAccount);//股东账户
        //根据不同的委托方式处理交易
        if (entrustType == 0) {  //普通委托
            if (tradeType == TradeType.BUY) {
                map.put("bsflag", "0B"); //买入
            } else {
                map.put("bsflag", "0S");  //卖出
            }
        } else if (entrustType == 1) {  //计划委托
            map.put("bsflag", orderSelView.getValue());
        } else if (entrustType == 2) {
            if (tradeType == TradeType.BUY) {
                map.put("bsflag", "3m"); //买入
            } else {
                map.put("bsflag", "3n");  //卖出
            }
        }
        // The flag rules match `getMaxQty`: type 0 sends "0B" or "0S", type 1 sends the selector's
        // value, type 2 sends "3m" for a buy and "3n" for a sell. Any other `entrustType` sends no
        // `bsflag` at all.
        map.put("market", "6");
        map.put("stkcode", stkCode);
        //计划委托且 xsbLevelStatus != 3 时不传真实委托价
        boolean realPrice =
                (entrustType == 1 && xsbLevelStatus != 3);
        // Despite its name, `realPrice` is true when no real price is sent: for a plan order
        // without status 3 the price is "--", and in every other case it is the entered text.
        if (realPrice) {
            map.put("price", "--");
        } else {
            map.put("price", stkPrice);
        }
        map.put("qty", stkNum);
        // Start time for the elapsed time that `LogUtil.sendLog` reports in both callbacks.
        long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url,
                map,
                new INetCallback<StockEntrustParser>() {
                    @Override
                    public void onOk(StockEntrustParser parser) {
                        if (!isAlive()) {
                            return;
                        }
                        // A successful buy adds the stock to the user's watch list; sells do not.
                        if (parser.getCode() == 0 && isTradeBuy()) {
                            //买入成功后加入自选
                            addToFavIfNeed();
                        }
                        btnCommit.setEnabled(true);  //这里允许重新点击提交
                        //请求成功并且是委托中的状态
                        if (parser.getCode() == 0) {
                            // The message dialog and the form reset happen only when the reply has
                            // a result; the holdings are refreshed for every successful code.
                            if (parser.getResult() != null) {
                                showDlgByStatus(parser.getMsg());
                                clearBuyMsg();
                            }
                            stockHoldingFragment.getData();  //查询持仓，看有没有委托成功
                        } else {
                            if (StringUtils.isNotEmpty(parser.getMsg())) {
                                UIUtil.showToastDialog(getActivity(), parser.getMsg());
                            } else {
                                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                            }
                        }
                        // The request map, elapsed time and reply data are logged after the user
                        // has been told the result.
                        long timeEnd = System.currentTimeMillis();
                        String parserData = "";
                        if (parser != null && parser.getData() != null) {
                            parserData = parser.getData().toString();
                        }
                        LogUtil.sendLog("310611", timeEnd - timeStart, parser.getMsg(), url, map.toString(), parserData);
                    }

                    // Builds a one-element JSON array for the ordered stock and passes it to
                    // `addToFavsIfNotExist`, which adds it only when it is not there already. Any
                    // exception, such as a non-numeric `stkType` in `Integer.parseInt`, is printed
                    // and the watch list is left as it was.
                    private void addToFavIfNeed() {
                        try{
                            String userId = AccountInfoUtil.getCuserId();
                            JSONArray jsFollowValues = new JSONArray();
                            String stkName = stockCodeInputView.getStkName();
                            // "-1" is passed as the last constructor argument without any other
                            // meaning given here. `stkName` is read from the input at reply time,
                            // which can differ from the name the order was placed with.
                            OptionalStockBean bean = new OptionalStockBean(stkCode, stkName, stkMarket, Integer.parseInt(stkType), "-1");
                            mAddToFavBean = bean;
                            JSONObject jsonObject = OptionalStockBean.getJsonObject(bean);
                            jsFollowValues.put(jsonObject);

                            if (jsFollowValues.length() > 0) {
                                mOptionalViewModel.addToFavsIfNotExist(userId, JsonParser.parseString(jsFollowValues.toString()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Logs first, then shows the server message or a generic error, then enables
                    // the button again, so the user can always try once more.
                    @Override
                    public void onFail(StockEntrustParser parser) {
                        if (!isAlive()) {
                            return;
                        }
                        long timeEnd = System.currentTimeMillis();
                        String parserData = "";
                        if (parser != null && parser.getData() != null) {
                            parserData = parser.getData().toString();
                        }
                        LogUtil.sendLog("310611", timeEnd - timeStart, parser.getMsg(), url, map.toString(), parserData);

                        if (StringUtils.isNotEmpty(parser.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), parser.getMsg());
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                        }
                        btnCommit.setEnabled(true);
                    }
                }, new StockEntrustParser());
    }

    /**
     * Divides the enable balance by the price and cuts off the decimals. For example, a balance of
     * 10000 at a price of 12.5 gives 800. It returns 0 for an empty, non-positive or unparsable
     * price, when funds are not loaded yet, or when the balance cannot be parsed.
     */
    private long getMaxBuyAmount(String priceStr) {
        long amount = 0;
        try {
            double price = 0;
            if (!TextUtils.isEmpty(priceStr)) {
                price = Double.parseDouble(priceStr);
            }
            if (price > 0) {
                if (tradeFundAccountBean != null) {
                    String maxStr = tradeFundAccountBean.getEnableBalance();
                    double maxValue = Double.parseDouble(maxStr);
                    // Always true once price > 0 has passed, so any positive price reaches the
                    // division.
                    if (price > 0.001) {
                        amount = (long) (maxValue / price);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Only delegates; `getMaxSellAmount` calls it with a price of "100".
     */
    private long getMaxBuyPosition(String priceStr) {
        return getMaxBuyAmount(priceStr);
    }

    //获取最大可卖股票数
    private long getMaxSellAmount() {
        //如果当前选中的是债券
        if (curSelectStock != null &&
                ("24".equals(curSelectStock.stkType)
                        || "30".equals(curSelectStock.stkType))) {
            // The bond case (stock types "24" and "30") takes the amount from the funds balance,
            // not from holdings, and returns 0 while funds are not loaded.
            if (tradeFundAccountBean == null) {
                return 0;
            }
            String curAmount = tradeFundAccountBean.getEnableBalance();
            int minTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
            try {
                // For example, a balance of 12345 with a minimum unit of 10 gives 12345 / 100 =
                // 123, then 123 / 10 * 10 = 120. With no unit it rounds down to hundreds after the
                // division, so 12345 gives 100.
                if (minTradeUnit != 0) {
                    //要用手转换
                    return Arith.toLong(curAmount, 0) / 100 / minTradeUnit * minTradeUnit;
                }
                // Used when the minimum trade unit is 0, with 100 as the unit.
                return Arith.toLong(curAmount, 0) / 100 / 100 * 100;
            } catch (Exception ex) {
                return 0;
            }
        }
        // For other stocks the holding's enable amount decides, and it is used only when a holding
        // matched the selected stock.
        if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        }
        // With no stock, or with a stock type that `isSolidPrice` accepts, the result is the
        // enable balance divided by 100 as computed by `getMaxBuyAmount`.
        if (curSelectStock == null) {
            return getMaxBuyPosition("100");
        }
        if (StockBean.isSolidPrice(curSelectStock.stkType)) {
            return getMaxBuyPosition("100");
        }
        // A selected stock without a matching holding can sell nothing.
        return 0;
    }

    /**
     * 校验股票委托单
     */
    private boolean commitCheck(
            String stkCode, String stkType, String stkMarket,
            String stkPrice, String stkNum, boolean refreshStockAccount) {
        // Checks the order inputs one step at a time and shows a dialog for the first failure. The
        // stock type filled in here is used only inside this method. When the inputs are valid but
        // no account is known and `refreshStockAccount` is set, it starts `getCommitInfo` with
        // `needCommit` true and returns false; that reply places the order later.
        if (TextUtils.isEmpty(stkType)) {  //为空的时候初始化一次stkType
            stkType = StockBean.getStkTypeByCode(stkCode);
        }
        if (TextUtils.isEmpty(stkCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        }
        // Codes shorter than five characters are rejected, so for example "6000" fails while
        // "600000" passes.
        if (stkCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }

        // The price is required unless this is a plan order without status 3, which matches the
        // cases where `commitOrder` sends "--".
        boolean enableVal =
                (entrustType != 1) || (entrustType == 1 && xsbLevelStatus == 3);
        if (enableVal) {
            if (TextUtils.isEmpty(stkPrice)) {
                if (entrustType != 1) {
                    UIUtil.showToastDialog(getActivity(), "请输入申报价格");
                } else {
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
                }
                return false;
            }
            // Only the parse matters; the parsed value is thrown away.
            try {
                Double.valueOf(stkPrice);
            } catch (Exception ex) {
                UIUtil.showToastDialog(getActivity(), "请正确输入价格");
                return false;
            }
        }


        if (TextUtils.isEmpty(stkNum)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        try {
            // The quantity must be a positive whole number: "200" passes, "0" fails, and "1.5" or
            // "abc" fail with the format message.
            long nums = Long.parseLong(stkNum);
            if (nums <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            } else {
                // The early return means the valid order is not placed now but from the
                // `getCommitInfo` reply.
                if (commitBean == null && refreshStockAccount) {
                    getCommitInfo(stkCode, stkMarket, true);
                    return false;
                }
            }
        } catch (Exception ex) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }
        return true;
    }

    /**
     * Clears the whole form before loading the stock. If the view exists the stock is given to the
     * input at once; otherwise it waits in `inputStock` for `onCreateView`.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket) {
        clearBuyMsg();
        inputStock = new StockBean();
        inputStock.stkCode = stkCode;
        inputStock.stkName = stkName;
        inputStock.stkMarket = stkMarket;
        if (stockCodeInputView != null) {
            stockCodeInputView.setStock(inputStock, true, 1);
            inputStock = null;
        }
    }

    /**
     * Stores price and amount so `onViewCreated` and the next stock selection can restore them. A
     * non-empty price sets `isPriceChange` false, so the first quote after selection does not
     * overwrite it with the best bid or ask.
     */
    public void setStkPriceAndAmount(String stkPrice, String stkAmount) {
        this.price = stkPrice;
        this.amount = stkAmount;
        if (priceInputView != null) {
            if (!TextUtils.isEmpty(stkPrice)) {
                isPriceChange = false;
            }
            priceInputView.setText(stkPrice);
        }
        if (numInputView != null) {
            numInputView.setText(stkAmount);
        }
    }

    /**
     * Drops the other app's return link, so `showDlgByStatus` falls back to the plain message.
     */
    public void refreshThridAppInfo() {
        thirdAppScheme = "";
        thirdAppName = "";
    }

    /**
     * Sets the return link offered after the next successful order; an empty scheme turns the
     * offer off.
     */
    public void setThirdAppScheme(String thirdAppScheme, String thirdAppName) {
        this.thirdAppScheme = thirdAppScheme;
        this.thirdAppName = thirdAppName;
    }

    /**
     * Takes effect only for set-up that runs later, because `onViewCreated` reads it to build the
     * buy or sell appearance.
     */
    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }


    //数量与价格同时监控
    class TotalPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Shows price times quantity as market value under the quantity box. For example, price
         * 10.5 and quantity 200 give 2100, which is shown because it is above 1. An empty field, a
         * result of 1 or less, or an unparsable price hides the line. A quantity that cannot be
         * parsed counts as 0.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // Plan orders without status 3 have no entered price, so the market value is not
            // recomputed and the line keeps whatever visibility it had.
            if (entrustType == 1 && xsbLevelStatus != 3) {
                //计划委托不需要设置市值
                return;
            }
            String priceStr = priceInputView.getCurPrice();
            String numStr = numInputView.getNum();
            long amount = 0;
            try {
                if (!TextUtils.isEmpty(numStr)) {
                    amount = Long.parseLong(numStr);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(numStr)) {
                numInputView.setTotalPriceVisibility(View.INVISIBLE);
            } else {
                try {
                    double price = Double.parseDouble(priceStr);
                    double result = price * amount;
                    if (result > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(result, scale));
                        numInputView.setTotalPriceVisibility(View.VISIBLE);
                    } else {
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    numInputView.setTotalPriceVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Every price edit asks for the maximum quantity again, with a delay of 300 ms.
     */
    class PriceChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String curPrice = priceInputView.getCurPrice();
            // Because `sendPriceChangedMsg` drops pending messages, typing "1", "12" and "12.5"
            // within 300 ms of each other produces one query, for "12.5".
            sendPriceChangedMsg(curPrice, 300);
        }
    }

    /**
     * Empties every input and quote label and clears the five-level view and the level texts. It
     * also stops all quote pushes and resets the level status and previous close. Each view is
     * null-checked because `setStkCode` may call this before the view exists.
     */
    private void clearBuyMsg() {
        if (stockCodeInputView != null) {
            stockCodeInputView.clear();
        }
        if (priceInputView != null) {
            priceInputView.setText("");
        }
        if (tvLowPrice != null) {
            tvLowPrice.setText("--");
        }
        if (tvHeightPrice != null) {
            tvHeightPrice.setText("--");
        }
        if (numInputView != null) {
            numInputView.setText("");
        }
        if (numInputView != null) {
            numInputView.clearNum();
            numInputView.setReferView(false, "");
        }
        if (numInputView != null) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
        }
        if (stockPriceView != null) {
            stockPriceView.clear();
        }
        // With -1, the plan-order branches treat the next stock as having no protective-limit
        // status until selection sets it again.
        xsbLevelStatus = -1;
        if (tvTranType != null) {
            tvTranType.setText(getString(R.string.xsb_trans_title));
        }
        if (tvLevelType != null) {
            tvLevelType.setText(getString(R.string.xsb_level_title));
        }
        // All pushes are stopped here, not only the selected stock's, so no old stock keeps
        // sending quotes after the form is cleared.
        QuotationPushHelper.unRegisterAllPushStocks();
        yesterdayPrice = 0;
    }

    /**
     * Handles the keyboard's function keys for the quantity. The maximum is the buy amount at the
     * typed price for a buy, or the sellable amount for a sell. The chosen share goes through
     * `getFunctionInputNum`. The box is cleared and then filled by insert, which triggers the text
     * watchers once more.
     */
    public void onEvent(OnKeyboardEvent event) {
        String priceStr = priceInputView.getEditText().getText().toString().trim();
        long maxAmount = 0;
        if (tradeType == TradeType.BUY) {
            maxAmount = getMaxBuyAmount(priceStr);
        } else {
            maxAmount = getMaxSellAmount();
        }
        // `curSelectStock` may be null here and is passed on as it is.
        int minTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
        long num = getFunctionInputNum(event.getKeyCode(), maxAmount, minTradeUnit);
        // Clearing first and then inserting at position 0 replaces the whole text and still fires
        // the watchers.
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, "" + num);
    }

    /**
     * Turns a key into a share of the maximum: -101 gives all of it for a buy, -102 half, -103 a
     * third, -104 a quarter; any other key keeps the divisor 1. Shares smaller than `minTradeUnit`
     * become 0. The result is then capped by the server maximum. For example, a maximum of 1000
     * with -103 gives 333, which stays because it is at least a unit of 100, and a server maximum
     * of 200 then gives 200.
     */
    public long getFunctionInputNum(int keyCode, long maxValue, int minTradeUnit) {
        long functionValue = 0;
        int index = 1;
        switch (keyCode) {
            case -101: //确定
                //先判断是否卖出
                if (tradeType == TradeType.BUY) {	//买入
                    index = 1;
                } else {  //卖出，固定返回所有可卖的
                    // A sell with the confirm key skips the unit check and returns the full
                    // sellable amount, capped by the server maximum.
                    return getSmallerResult(maxValue);
                }
                break;
            case -102: //1/2
                index = 2;
                break;
            case -103: //1/3
                index = 3;
                break;
            case -104: //1/4
                index = 4;
                break;
        }
        // Whole-number division rounds down: 1001 / 2 gives 500.
        functionValue = maxValue / index;
        if (functionValue < minTradeUnit) {
            functionValue = 0;
        }
        return getSmallerResult(functionValue);
    }


    /**
     * The only message type the price handler reacts to; it is also used to remove pending
     * messages.
     */
    private static final int MSG_PRICE_CHANGED = 1;

    //价格变化的消息处理
    private PriceChangeHander priceChangeHander = new PriceChangeHander();

    /**
     * Plans a maximum-quantity query for the given price after `timeDelay` milliseconds. Any
     * pending query is dropped first, so only the latest price within the delay reaches the
     * server. Nothing is sent while no stock or no account is known.
     */
    private void sendPriceChangedMsg(String curPrice, int timeDelay) {
        // Removal comes before the guard, so a call without a stock still cancels an older pending
        // query.
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        if (curSelectStock != null && commitBean != null) {
            Message msg = new Message();
            msg.what = MSG_PRICE_CHANGED;
            msg.obj = curPrice;
            priceChangeHander.sendMessageDelayed(msg, timeDelay);
        }
    }

    //价格改变的触发器
    class PriceChangeHander extends Handler {
        /**
         * `Handler()` without arguments binds to the looper of the thread that builds the
         * fragment. The stock and account are checked again when the message runs, because either
         * may have been cleared during the delay.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PRICE_CHANGED) {
                String curPrice = (String) msg.obj;
                // Uses the stock from `curSelectStock` and the account from `commitBean`, not the
                // values current at the time the message was sent.
                if (curSelectStock != null && commitBean != null) {
                    getMaxQty(curSelectStock.stkCode,
                            commitBean.exchange_type,
                            curPrice,
                            commitBean.stock_account);
                }
            }
        }
    }

    //获取当前买卖的最大可委托数量
    public void getMaxQty(final String stkCode, String market, final String price, final String stkAccount) {
        // Sends maximum-quantity request 310614 with the same `bsflag` rules as `commitOrder` and
        // shows the answer in the quantity box. The value is kept in `canTradeAmount410` so that
        // the keyboard shares respect it. Any failed or unusable reply stores -99 and shows it.
        Activity activity = getActivity();
        final HashMap<String, String> map = NetUtils.getTradeNormalParams(activity);
        map.put("funcNo", "310614");
        map.put("market", "6");
        map.put("secuid", stkAccount);//股东账户
        map.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));//资金账号
        map.put("stkcode", stkCode);  //股票代码

        //根据不同的委托方式处理交易
        if (entrustType == 0) {  //普通委托
            if (tradeType == TradeType.BUY) {
                map.put("bsflag", "0B"); //买入
            } else {
                map.put("bsflag", "0S");  //卖出
            }
        } else if (entrustType == 1) {  //计划委托
            map.put("bsflag", orderSelView.getValue());
        } else if (entrustType == 2) {
            if (tradeType == TradeType.BUY) {
                map.put("bsflag", "3m"); //买入
            } else {
                map.put("bsflag", "3n");  //卖出
            }
        }

        //计划委托且 xsbLevelStatus != 3 时不传真实委托价
        boolean realPrice =
                (entrustType == 1 && xsbLevelStatus != 3);
        // For a plan order without status 3 the price is sent as "0", while `commitOrder` sends
        // "--" in the same case.
        if (realPrice) {
            map.put("price", "0");
        } else {
            map.put("price", price);
        }

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(),
                map,
                new INetCallback<StockMaxQtyParser>() {
                    @Override
                    public void onOk(StockMaxQtyParser parser) {
                        // The check on `commitBean` drops replies that come back after the account
                        // was cleared by a new selection.
                        if (parser.getCode() == 0 && (commitBean != null)) {
                            // For a plan buy without status 3 the box shows a fixed number instead
                            // of the server value, but the server value is still stored below for
                            // `getSmallerResult`.
                            if (tradeType == TradeType.BUY
                                    && entrustType == 1
                                    && xsbLevelStatus != 3) {
                                numInputView.setMaxNumVisibility(View.VISIBLE);
                                numInputView.setFixNum();
                            } else {
                                numInputView.setMaxNum(parser.getResult());
                                numInputView.setMaxNumVisibility(View.VISIBLE);
                            }
                            canTradeAmount410 = parser.getResult();
                        } else {
                            // -99 is stored and shown, and `getSmallerResult` then ignores it
                            // because it is not positive.
                            canTradeAmount410 = -99;
                            numInputView.setMaxNum(canTradeAmount410);
                            numInputView.setMaxNumVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(StockMaxQtyParser parser) {
                        canTradeAmount410 = -99;
                        numInputView.setMaxNum(canTradeAmount410);
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                    }
                }, new StockMaxQtyParser());
    }

    //计算并返回一个较小的值
    private long getSmallerResult(long xsbMax) {
        // Returns the smaller of the local value and the server maximum, but only when the server
        // value is positive. For example, a local value of 500 with a server value of 300 gives
        // 300, while a server value of -99 leaves 500.
        if (canTradeAmount410 > 0 && canTradeAmount410 < xsbMax) {
            xsbMax = canTradeAmount410;
        }
        return xsbMax;
    }

    /**
     * Runs each time the code input settles on a stock, or on null when it is cleared. For a stock
     * it starts the push, quote, funds, limit and account requests and sets the precision, limits
     * and level labels; the account reply then starts the quantity query. Null resets every
     * quote-related view and field.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {

        @Override
        public void onStockSelected(StockBean stockBean) {
            // Any old maximum or market value belongs to the previous stock, so it is cleared
            // before the requests for the new one go out.
            numInputView.setTotalPriceVisibility(View.INVISIBLE);  //点击股票数据的时候，则隐藏
            numInputView.clearNum();  //清除所有
            // Clearing the account stops price changes from querying with the old stock's account
            // until `getCommitInfo` answers for the new stock.
            commitBean = null;
            //监控选择的当前股票
            if (stockBean != null) {
                // Only the new stock stays registered for pushes.
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = stockBean;
                QuotationPushHelper.registerPush(getContext(), stockBean.stkMarket, stockBean.stkCode);
                //获取五档行情数据
                if (isPriceChange) {
                    // When a price was handed in earlier (`isPriceChange` false), the quote does
                    // not select a best bid or ask, so that price is kept.
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, true, StockBean.getScale(stockBean.stkType));
                } else {
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, false, StockBean.getScale(stockBean.stkType));
                }
                // The funds request uses the stock's money type, so buy maxima and bond sell
                // maxima follow the stock's currency.
                getUsefulMoney(curSelectStock.getMoneyType());
                numInputView.setStkType(stockBean.stkType);
                //重置最小单位价格
                priceInputView.setMinTradePrice(StockBean.getMinTradePrice(stockBean.stkType));
                // Set before the price is written below, so the price and the limit labels use the
                // new stock's precision.
                scale = StockBean.getScale(stockBean.stkType);
                try {
                    double trialBidPrice = 0;
                    //试算价优先，如果没有，则调用26000接口获取涨跌停价
                    if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                        trialBidPrice = Double.parseDouble(curSelectStock.buyPrice);
                    } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                        trialBidPrice = Double.parseDouble(curSelectStock.sellPrice);
                    } else {
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket);
                    }
                    // A price handed in earlier wins over the trial price; otherwise a non-zero
                    // trial price is written with the stock's precision.
                    if (!isPriceChange) {
                        if (price != null && !TextUtils.isEmpty(price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(price);
                            } catch (Exception ex) {

                            }
                        }
                    } else {
                        if (trialBidPrice != 0) {  //设置为试算价
                            priceInputView.setText(trialBidPrice, scale);
                        }
                    }

                    // Limits carried on the selected stock are used at once; an empty value shows
                    // "--". A limit that cannot be parsed ends the whole block through the catch
                    // below, so the level labels are then not updated.
                    if (!TextUtils.isEmpty(curSelectStock.downPrice)) {
                        double lowPrice = Double.parseDouble(curSelectStock.downPrice);
                        priceInputView.setLowLimitPrice(lowPrice);
                        tvLowPrice.setText(Arith.formatStockPrice(lowPrice, scale));
                    } else {
                        tvLowPrice.setText("--");
                    }

                    if (!TextUtils.isEmpty(curSelectStock.upPrice)) {
                        double hightPrice = Double.parseDouble(curSelectStock.upPrice);
                        priceInputView.setHeightLimitPrice(hightPrice);
                        tvHeightPrice.setText(Arith.formatStockPrice(hightPrice, scale));
                    } else {
                        tvHeightPrice.setText("--");
                    }
                    // From now on, quotes may pick the starting price again, so an earlier price
                    // is used only once.
                    isPriceChange = true;
                    String traType = curSelectStock.getTransferType(getActivity());
                    tvTranType.setText(traType);
                    // Must be set before `setEntrustTradeAndMarket` at the end of this method,
                    // which passes it to the order-type selector.
                    xsbLevelStatus = curSelectStock.getLevelType();
                    String levelType = curSelectStock.getLevelType(getActivity());
                    tvLevelType.setText(levelType);
                    String transferType = curSelectStock.getTransferType();
                    // The reference value is shown only for a normal order on a stock whose
                    // transfer type is "B" and whose status is 3; every other case hides it.
                    if (StringUtils.isNotEmpty(transferType)
                            && entrustType == 0
                            && transferType.equals("B") &&
                            xsbLevelStatus == 3) {  //仅保护限价时设置参考值
                        // A buy takes the first positive value among trial buy price, trial sell
                        // price, current price and previous close, and formats it with
                        // `getXsbBuyReferVal` after the limit-up label. If all four are 0 or
                        // missing, the reference is hidden.
                        if (tradeType == TradeType.BUY) {
                            if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) { //买入为涨停
                                String val = getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.buyPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {  //取卖一价
                                String val = getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.sellPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {  //当前价
                                String val = getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.nowPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                                String val = getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.yesterdayPrice, scale);
                                numInputView.setReferView(true, val);
                            } else {
                                numInputView.setReferView(false, "");
                            }
                        } else {
                            // A sell checks the same values in the order sell, buy, current,
                            // previous close, and uses `getXsbSellReferVal` after the limit-down
                            // label.
                            if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) { //卖出为跌停
                                String val = getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.sellPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                                String val = getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.buyPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                                String val = getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.nowPrice, scale);
                                numInputView.setReferView(true, val);
                            } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                                String val = getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.yesterdayPrice, scale);
                                numInputView.setReferView(true, val);
                            } else {
                                numInputView.setReferView(false, "");
                            }
                        }
                    } else {
                        numInputView.setReferView(false, "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //获取发送交易指令所需的信息
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                //处理卖出逻辑
                if (tradeType == TradeType.SELL) {
                    // When holdings are already loaded, the matching holding is picked now and
                    // does not have to wait for the next 5-second refresh.
                    if (stockHoldingFragment != null && stockHoldingFragment.getHoldStocks() != null &&
                            stockHoldingFragment.getHoldStocks().size() > 0) {
                        curSellBean = getSellStockBean(stockHoldingFragment.getHoldStocks());
                    }
                }
                // The order-type defaults depend on this stock's market and on the level status
                // set above, so this runs last.
                setEntrustTradeAndMarket(stockBean);
            } else {
                // Empty selection: precision goes back to 2 decimals with a minimum price step of
                // 0.01, every quote label shows "--", and the server maximum is reset to -99.
                curSelectStock = null;
                //重置股票价格数据的精度
                priceInputView.setMinTradePrice(0.01);
                scale = 2;
                tvLowPrice.setText("--");
                tvHeightPrice.setText("--");
                tvChgVal.setText("--");
                tvChgVal.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                tvNowPrice.setText("--");
                tvNowPrice.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                stockPriceView.clear();
                priceInputView.setText("");
                numInputView.setText("");
                xsbLevelStatus = -1;
                tvTranType.setText(getString(R.string.xsb_trans_title));
                tvLevelType.setText(getString(R.string.xsb_level_title));
                numInputView.setReferView(false, "");
                canTradeAmount410 = -99;
                setEntrustTradeAndMarket(null);
                // After a holdings click, `setStkCode` has already started a new selection, so the
                // pushes are left alone once and the flag is cleared.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }
        }
    }

    /**
     * Writes a price tapped in the five-level view into the price box with the current precision.
     * Taps are ignored when no stock is selected or when the price is 0.001 or less, such as an
     * empty level.
     */
    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected {

        @Override
        public void onPriceSelected(double price, long amount) {
            if (curSelectStock != null && price > 0.001) {
                priceInputView.setText(price, scale);
            }
        }
    }

    /**
     * Loads the tapped holding as the stock to trade. On the sell screen the tapped row becomes
     * `curSellBean` at once, so its enable amount is used without waiting for a refresh.
     */
    class OnHoldingItemClick implements TradeListViewFragment.OnStockSelected {
        @Override
        public void onStockSelected(TradeBean tradeBean) {
            if (tradeBean != null) {
                // Set before `setStkCode`, whose form reset can trigger an empty selection that
                // must not stop the pushes.
                isItemClick = true;
                setStkCode(tradeBean.getStockCode(), tradeBean.getStockName(), tradeBean.getMarket());
                // `curSellBean` is assigned after `setStkCode`, so the holding chosen here
                // replaces any bean matched during that call.
                if (tradeType == TradeType.SELL) {
                    curSellBean = tradeBean;
                }
            }
        }
    }
}
