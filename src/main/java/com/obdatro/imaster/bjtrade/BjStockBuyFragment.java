/*
 * Builds the order-entry screen for one trade direction: a stock code field, price and quantity
 * inputs, a limit/market selector, a five-level quote panel and an embedded holdings list.
 * Choosing a stock in OnStockSelectListener starts three requests: the quote request, the
 * available-funds request and the account lookup in getCommitInfo. Once commitBean is set, price
 * edits are debounced through PriceChangeHander into getMaxQty, whose reply is stored in
 * canTradeAmount410 and caps the keyboard quick-quantity keys. While the fragment is shown,
 * onHiddenChanged registers with EventBus for push quotes and runs a Timer that polls holdings and
 * quotes. Submitting runs from the button through showCommitDlg validation and a confirm dialog
 * into commitOrder, which may fetch account info first and then resubmit.
 */
package com.obdatro.imaster.bjtrade;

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
 * Description  北交的买卖界面
 */
public class BjStockBuyFragment extends BaseTradeFragment {
    /**
     * The same literal strings are sent as bsflag for limit orders in commitOrder and getMaxQty;
     * those methods write the literals rather than these constants.
     */
    public static final String XSB_TYPE_BUY = "0B";//新三板买卖
    public static final String XSB_TYPE_SELL = "0S";
    /**
     * Set by getUsefulMoney to the fund entry whose money type matches the selected stock. While
     * it is null, getMaxBuyAmount returns 0, and so does the balance-based branch of
     * getMaxSellAmount.
     */
    public com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean tradeFundAccountBean;// 可用余额
    /**
     * Inflated once and then reused when the view is recreated, so the child views and listeners
     * wired in onCreateView carry over to later onCreateView and onViewCreated calls.
     */
    private View root;
    private TotalPriceWatcher watcher;
    private WinStockList.OnStockSelected onStockSelectListener;
    private StockCodeInputView stockCodeInputView;// 股票代码输入
    private StockInputView priceInputView;//价格
    private MarketPriceSelectView orderSelView;//限价、市价 选择框
    private TextView marketEntrustView;//市价
    private StockNumInputView numInputView;//数量
    private boolean autoSelect = true;
    private TextView tvNowPrice, tvChgVal, tvTranType, tvLevelType;
    private FiveLevelPriceView stockPriceView;
    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    private TextView tvHeightPrice, tvLowPrice;
    private Button btnCommit;
    private CommitBean commitBean;
    private BjTradeListViewFragment stockHoldingFragment;
    private Timer hodingTimer;
    /**
     * Previous close from the last polled quote. It is copied into the beans built from push
     * events, because the push handler does not read a previous close from the event.
     */
    private double yesterdayPrice = 0;
    private StockBean curSelectStock;
    private TradeType tradeType = TradeType.BUY;
    /**
     * Besides the values noted here, entrustType 2 is the fixed-price choice from the selector.
     * The value decides the bsflag and price fields sent by commitOrder and getMaxQty.
     */
    private int entrustType = 0;//0:限价 1:市价
    /**
     * Stays -1 while no stock is selected; otherwise it holds getLevelType() of the selected
     * stock. The value 3 keeps the price input visible in market mode, relabelled as a protective
     * limit, and makes that price part of the request.
     */
    private int xsbLevelStatus = -1;
    /**
     * Holding row that matches the selected stock. It is only set in SELL mode, and
     * getMaxSellAmount returns its enable amount when present.
     */
    private TradeBean curSellBean;
    /**
     * Decimal places used for formatting prices and totals. Each stock selection resets it from
     * StockBean.getScale(stkType), and clearing the selection sets it back to 2.
     */
    private int scale = 2;//当前选中股票小数位
    /**
     * Price and amount handed in by setStkPriceAndAmount. onViewCreated writes them into the
     * inputs.
     */
    private String price = "";//初始价
    /**
     * False means an externally supplied price must win over the auto-filled best quote on the
     * next stock selection. OnStockSelectListener sets it back to true once it has used it.
     */
    private boolean isPriceChange = true;
    private String amount = "";//初始量
    private StockBean inputStock;

    /**
     * When non-empty, a successful order offers a second dialog button that opens this scheme.
     * Both dialog buttons and refreshThridAppInfo clear it.
     */
    private String thirdAppScheme = "";//第三方app跳转scheme
    private String thirdAppName = "";

    /**
     * Last maximum quantity returned by getMaxQty, with -99 meaning unknown or failed.
     * getSmallerResult only uses it as a cap when it is positive.
     */
    private long canTradeAmount410 = -99;//可交易数量410jk

    /**
     * The views are looked up only on the first inflation. Every call resets the selector to the
     * common trade type and applies any pending inputStock.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root survives onDestroyView, so on later calls the lookups and listener wiring inside
        // this block are skipped.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_bj_stock_buy, null);
            stockCodeInputView = (StockCodeInputView) root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(1);
            stockCodeInputView.setStockSource(2);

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
        orderSelView.updateCommonTradeUI();//切换到下单界面的时候，更新为普通单类型
        if (null != inputStock) { //输入股票，需要显示对应股票信息，非数据库股票
            stockCodeInputView.setStock(inputStock, true, 1);
            //更新对应的标识
            setEntrustTradeAndMarket(inputStock);
            // Cleared after use so the pending stock from setStkCode is applied once, not again on
            // the next view recreation.
            inputStock = null;
        } else {
            setEntrustTradeAndMarket(null);
        }
        return root;
    }

    /**
     * 设置委托类型和市场类型
     */
    private void setEntrustTradeAndMarket(StockBean stockBean) {
        // Resets the order to limit mode and then sets the selector defaults from direction and
        // market. SH, SZ and any other market, including a null stock, pick different first
        // arguments; for example, SELL with stkMarket "SZ" gives setDefault(100, 201, ...).
        entrustType = 0;
        setNormalEntrust();
        orderSelView.resetView();
        // A null stock takes the same defaults as an unrecognised market, 102 plus the direction
        // code.
        if (null == stockBean) {
            if (tradeType == TradeType.BUY)//买入
            {
                orderSelView.setDefault(102, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
            } else if (tradeType == TradeType.SELL)//卖出
            {
                orderSelView.setDefault(102, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
            }
        } else {
            String markeType = stockBean.stkMarket;
            if (tradeType == TradeType.BUY)//买入
            {
                if ("SH".equals(markeType)) {
                    orderSelView.setDefault(101, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                } else if ("SZ".equals(markeType)) {
                    orderSelView.setDefault(100, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                } else {
                    orderSelView.setDefault(102, 200, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                }
            } else if (tradeType == TradeType.SELL)//卖出
            {
                if ("SH".equals(markeType)) {
                    orderSelView.setDefault(101, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                } else if ("SZ".equals(markeType)) {
                    orderSelView.setDefault(100, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                } else {
                    orderSelView.setDefault(102, 201, MarketPriceSelectView.StockTypes.XSB_STOCK);//市类，买卖方向，股票类型
                }
            }
        }
        // From OnStockSelectListener, xsbLevelStatus has already been updated for the new stock
        // (or reset to -1 for none) before this runs, so the selector sees the current value.
        orderSelView.setXsbStock(xsbLevelStatus);
        orderSelView.setTradeStatus(MarketPriceSelectView.TradeOperation.STOCK_TRADE);
    }

    /**
     * Runs on every view recreation, while root and its listeners persist. The watcher null check
     * therefore stops the same TextWatchers from being added to the reused EditTexts a second
     * time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (watcher == null) {
            watcher = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(watcher);
            priceInputView.getEditText().addTextChangedListener(watcher);
            // Price edits feed both watchers: TotalPriceWatcher refreshes the total value, and
            // PriceChangedWatcher schedules a debounced maximum-quantity lookup.
            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        }
        // tradeType is read here once per view creation, so setTradeType must be called before the
        // view is created for the labels and colours to match.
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
        // The quantity and its total are cleared each time the view is created; the holdings list
        // below is kept.
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum();
        //初始化买卖界面的持仓列表
        if (null == stockHoldingFragment) {
            // Created once and kept across view recreations. In SELL mode, its data callback
            // re-matches curSellBean each time holdings arrive, which includes every timer
            // refresh.
            stockHoldingFragment = new BjTradeListViewFragment();
            stockHoldingFragment.setType(TradeListViewFragment.Type.TYPE_BUY_SELL);
            stockHoldingFragment.setOnStockSelected(new OnHoldingItemClick());
            if (tradeType == TradeType.SELL) {//卖出才需要
                stockHoldingFragment.setDataResultListener(new TradeListViewFragment.OnDataResult() {
                    public void onDataResult(List<TradeBean> data) {
                        if (null != curSelectStock) {
                            curSellBean = getSellStockBean(data);
                        }
                    }
                });
            }
            getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, stockHoldingFragment).commit();
        }
        //判断买卖的时候有无初始值
        if (null != this.price && !TextUtils.isEmpty(this.price)) {
            // Marks the external price so the next stock selection keeps it and does not auto-fill
            // from the quote. A price that does not parse is silently left out of the input.
            isPriceChange = false;
            try {
                priceInputView.setText(Double.parseDouble(this.price), this.scale);
            } catch (Exception e) {

            }
        }
        if (null != this.amount && !TextUtils.isEmpty(this.amount)) {
            numInputView.setText(this.amount);
        }
        // Selector callback. Type "0" is limit, "2" is fixed price, and anything else is market.
        // Each change re-queries the maximum quantity, because getMaxQty sends a bsflag and price
        // that depend on entrustType.
        orderSelView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean bean) {
                String type = bean.type;
                if ("0".equals(type)) {//限价
                    numInputView.setReferView(true, "");
                    entrustType = 0;
                    setNormalEntrust();
                } else if ("2".equals(type)) { //3开头 固定价格
                    entrustType = 2;
                    setNormalEntrust();
                } else {
                    numInputView.setReferView(false, "");
                    entrustType = 1;
                    // Protected market orders keep the price field for the protective limit. Plain
                    // market orders hide the field, show the coloured static label, and hide the
                    // total.
                    if (xsbLevelStatus == 3)//买卖都有保护限价
                    {
                        priceInputView.setVisibility(View.VISIBLE);
                        marketEntrustView.setVisibility(View.GONE);
                        numInputView.setEditTextKeyBoard(false);
                        priceInputView.setHint("保护限价");
                    } else {//普通的市价委托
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
                String curStockCode = stockCodeInputView.getStkCode();
                String price = "" + priceInputView.getCurPrice();
                // Without a stock or an account reply there is no account to query, so the
                // quantity lookup waits for getCommitInfo to trigger it.
                if (StringUtils.isEmpty(curStockCode) || null == commitBean) {
                    return;
                }
                // curStockAccount is the same stock_account that getCommitInfo copied from
                // commitBean.
                getMaxQty(curStockCode, commitBean.exchange_type, price, curStockAccount);
            }
        });
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the price is sent with zero delay, which skips the 300 ms debounce
                // used while typing.
                if (!hasFocus) {
                    String price = priceInputView.getCurPrice();
                    if (null != curSelectStock && !TextUtils.isEmpty(price)) {
                        sendPriceChangedMsg(price, 0);
                    }
                }
            }
        });
    }

    /**
     * 正常限价委托
     */
    private void setNormalEntrust() {
        // Restores the limit-style layout: a visible price input with the direction's hint and a
        // hidden market label. The selector callback and setEntrustTradeAndMarket both call it.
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
     * Resume and show share one start path through onHiddenChanged(false), and pause shares the
     * stop path through onHiddenChanged(true).
     */
    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        // Closes the stock list and keyboard while the activity is still attached, before the base
        // pause runs.
        hideInput();
        super.onPause();
        onHiddenChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the polling tasks when the view goes away. The view tree itself is kept in root.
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
     * Starts or stops the live-data machinery. Showing registers for EventBus, replaces any
     * running Timer and re-subscribes push for the current stock. Hiding unregisters, cancels the
     * Timer and closes input.
     */
    @Override
    public void onHiddenChanged(boolean fm_hidden) {
        super.onHiddenChanged(fm_hidden);
        if (!fm_hidden) {
            // The isRegistered check keeps repeated show/resume calls from registering twice,
            // which EventBus rejects.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Cancelling first keeps a second Timer from being left running when onResume and
            // onHiddenChanged both fire.
            if (hodingTimer != null) {
                hodingTimer.cancel();
            }
            hodingTimer = new Timer();
            // Holdings refresh every 5 s after a 5 s delay. It is skipped while detached or when
            // no capital account is logged in.
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (null == getActivity() || !AccountInfoUtil.isCapitalLogin(getActivity()))//未登录不需要刷新
                    {
                        return;
                    }
                    stockHoldingFragment.getData();
                }
            }, 5000, 5000);
            // Quotes are polled every 2 s with needSelect false, so polling never overwrites the
            // price the user typed.
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (null != curSelectStock) {
                        getFiveLevelPrice(curSelectStock.stkCode, curSelectStock.stkMarket, false, StockBean.getScale(curSelectStock.stkType));
                    }
                }
            }, 2000, 2000);
            if (null != curSelectStock) {
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }
        } else {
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

    /**
     * Push quote handler; EventBus calls onEventMainThread methods on the main thread. Events for
     * other stocks are dropped by comparing market+code: market "SH" with code "600000" must match
     * "SH600000".
     */
    public void onEventMainThread(PushPankouDataEvent event) {
        if (null == event) {
            return;
        }
        // isAlive() is checked so a late event does not touch views after the fragment has gone.
        if (null == event.jsonObject || !isAlive()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(event.jsonObject);
            String stockCode = obj.optString("mStockCode");
            if (TextUtils.isEmpty(stockCode) || null == curSelectStock || !stockCode.equals(curSelectStock.stkMarket + curSelectStock.stkCode)) {
                return;
            }
            // The ten-slot lists run from sell5 down to sell1 at indices 0-4, then buy1 up to buy5
            // at 5-9. getFiveLevelPrice relies on index 4 being sell1 and index 5 being buy1.
            // List.set needs the lists to already hold at least ten elements.
            StockPriceBean priceBean = new StockPriceBean();
            priceBean.yesterdayPrice = yesterdayPrice;
            priceBean.price = obj.optDouble("now");
            priceBean.priceList.set(0, obj.optDouble("sellprice5"));
            priceBean.priceList.set(1, obj.optDouble("sellprice4"));
            priceBean.priceList.set(2, obj.optDouble("sellprice3"));
            priceBean.priceList.set(3, obj.optDouble("sellprice2"));
            priceBean.priceList.set(4, obj.optDouble("sellprice1"));
            priceBean.amontList.set(0, obj.optDouble("sellvol5"));
            priceBean.amontList.set(1, obj.optDouble("sellvol4"));
            priceBean.amontList.set(2, obj.optDouble("sellvol3"));
            priceBean.amontList.set(3, obj.optDouble("sellvol2"));
            priceBean.amontList.set(4, obj.optDouble("sellvol1"));
            priceBean.priceList.set(5, obj.optDouble("buyprice1"));
            priceBean.priceList.set(6, obj.optDouble("buyprice2"));
            priceBean.priceList.set(7, obj.optDouble("buyprice3"));
            priceBean.priceList.set(8, obj.optDouble("buyprice4"));
            priceBean.priceList.set(9, obj.optDouble("buyprice5"));
            priceBean.amontList.set(5, obj.optDouble("buyvol1"));
            priceBean.amontList.set(6, obj.optDouble("buyvol2"));
            priceBean.amontList.set(7, obj.optDouble("buyvol3"));
            priceBean.amontList.set(8, obj.optDouble("buyvol4"));
            priceBean.amontList.set(9, obj.optDouble("buyvol5"));
            // The header uses the field scale while the panel uses the stock's own scale. Both
            // come from StockBean.getScale(stkType) once a stock is selected.
            String tmpNow = NumberUtils.formatPriceByStockType(priceBean.price, scale);
            tvNowPrice.setText(tmpNow);
            if (null != stockPriceView && null != curSelectStock) {
                stockPriceView.setPriceInfo(priceBean, StockBean.getScale(curSelectStock.stkType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取5档行情数据
     */
    public void getFiveLevelPrice(String stockCode, String stockMarket, final boolean needSelect, final int scale) {
        // Requests a quote snapshot and refreshes the panel, price and change colour. With
        // needSelect true it also fills the price input with the best opposite quote. Replies for
        // a code that no longer matches the input are dropped before the request.
        if (TextUtils.isEmpty(stockCode)) {
            return;
        }
        //港股协议为1，港股通信标识进行添0
        if (stockMarket.equals("HK") && "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            // Under communication protocol "1", HK codes are sent with a leading zero. The check
            // below then compares the prefixed code with the input's code.
            stockCode = "0" + stockCode;
        }
        // This also guards Timer ticks that arrive after the user has typed a different code.
        if (TextUtils.isEmpty(stockCode) || !stockCode.equals(stockCodeInputView.getStkCode())) {
            return;
        }
        // Maps StockPriceBean field names to positions in the response. The list fields each take
        // ten positions.
        HashMap<String, Object> responseFlags = new HashMap<>();
        responseFlags.put("priceList", "6,7,8,9,10,16,17,18,19,20");
        responseFlags.put("amontList", "11,12,13,14,15,21,22,23,24,25");
        responseFlags.put("yesterdayPrice", 26);
        responseFlags.put("price", 30);
        responseFlags.put("upDownPercent", 36);
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", stockMarket + ":" + stockCode);
        Request20003 request20003 = new Request20003(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                if (!isAlive()) {
                    return;
                }
                // The previous close is stored here because push events reuse it.
                StockPriceBean bean = bundle.getParcelable("Request20003");
                stockPriceView.setPriceInfo(bean, scale);
                yesterdayPrice = bean.yesterdayPrice;
                String tmpPrice = NumberUtils.formatPriceByStockType(bean.price, scale);
                tvNowPrice.setText(tmpPrice);
                // A rise is formatted with the stock's scale, while a fall or no change uses 2
                // decimals. For example, 0.0123 becomes "+1.23%" at scale 2. Red marks up, green
                // marks down, grey marks flat.
                double upDownPer = NumberUtils.getDoubleValue(bean.upDownPercent);
                if (upDownPer > 0) {
                    String pri = "+" + NumberUtils.format(upDownPer * 100, scale, true);
                    tvChgVal.setText(pri + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                } else if (upDownPer < 0) {
                    String pri = NumberUtils.format(upDownPer * 100, 2, true);
                    tvChgVal.setText(pri + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                } else {
                    String pri = NumberUtils.format(upDownPer * 100, 2, true);
                    tvChgVal.setText(pri + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                }
                // BUY auto-fills from sell1 (index 4) and SELL from buy1 (index 5). A zero quote,
                // shown as "0.0" by String.valueOf, falls back to the last price. A sell1 of 12.35
                // fills the input with 12.35.
                if (needSelect) {
                    String priceText = "";
                    if (tradeType == TradeType.BUY) {
                        priceText = priceText + String.valueOf(bean.priceList.get(4));
                        if (TextUtils.isEmpty(priceText) || "--".equals(priceText) || "0".equals(priceText)
                                || "0.0".equals(priceText) ||
                                "0.00".equals(priceText) || "0.000".equals(priceText)) {
                            onPriceSelected.onPriceSelected(bean.price, 0);
                        } else {
                            double price = Double.parseDouble(priceText);
                            // Prices at or below 0.001 are ignored rather than written into the
                            // input.
                            if (price > 0.001) {
                                onPriceSelected.onPriceSelected(price, 0);
                            }
                        }
                    } else if (tradeType == TradeType.SELL) {
                        priceText = priceText + String.valueOf(bean.priceList.get(5));
                        if (TextUtils.isEmpty(priceText) || "--".equals(priceText) || "0".equals(priceText)
                                || "0.0".equals(priceText) ||
                                "0.00".equals(priceText) || "0.000".equals(priceText)) {
                            onPriceSelected.onPriceSelected(bean.price, 0);
                        } else {
                            double price = Double.parseDouble(priceText);
                            if (price > 0.001) {
                                onPriceSelected.onPriceSelected(price, 0);
                            }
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
        }, responseFlags, StockPriceBean.class);
        // The request runs asynchronously on the framework scheduler. The error callbacks are
        // empty, so a failed poll leaves the previous values on screen.
        ThinkiveInitializer.getInstance().getScheduler().start(request20003);
    }

    /**
     * 获取股票信息--涨跌停价
     */
    private void getStockInfo(String stockCode, String stockMarket) {
        // Fetches the limit-up and limit-down prices when the selected stock carried no price for
        // the current direction. The reply sets the input's bounds and the two labels.
        Map<String, Object> responseFlags = new HashMap<>();
        responseFlags.put("stkName", 0);
        responseFlags.put("stkCode", 1);
        responseFlags.put("upPrice", 2);
        responseFlags.put("downPrice", 3);
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", stockMarket + ":" + stockCode);
        parameter.addParameter("field", "22:24:45:46");
        Request26000 request = new Request26000(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                if (!isAlive()) {
                    return;
                }
                ArrayList<StockBean> beans = bundle.getParcelableArrayList("Request26000");
                // Only a reply with exactly one stock is used. A price that does not parse leaves
                // the bounds and labels unchanged.
                if (null != beans && beans.size() == 1) {
                    StockBean bean = beans.get(0);
                    if (null != bean) {
                        try {
                            double lowLimit = Double.parseDouble(bean.downPrice);
                            priceInputView.setLowLimitPrice(lowLimit);
                            double hightLimit = Double.parseDouble(bean.upPrice);
                            priceInputView.setHeightLimitPrice(hightLimit);
                            tvLowPrice.setText(Arith.formatStockPrice(lowLimit, scale));
                            tvHeightPrice.setText(Arith.formatStockPrice(hightLimit, scale));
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
        }, responseFlags, StockBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    private void hideInput() {
        // Skipped until onCreateView has run. The keyboard is hidden through the quantity field's
        // window token, which belongs to the same window as the other inputs.
        if (null != stockCodeInputView) {
            stockCodeInputView.closeStockList();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }

    /**
     * 是否是买
     *
     * @return
     */
    public boolean isBuy() {
        // Public counterpart of isTradeBuy.
        return tradeType == TradeType.BUY;
    }

    /**
     * 卖出时候匹配到持仓table数据
     *
     * @param tmpList
     * @return
     */
    private TradeBean getSellStockBean(List<TradeBean> tmpList) {
        // Finds the holding with the same code and market as the selected stock. Returns null when
        // there is no list, no stock, no match, or when the list is modified during iteration.
        try {
            if (null == tmpList || null == curSelectStock) {
                return null;
            }
            for (TradeBean b : tmpList) {
                if (null != b) {
                    if (curSelectStock.stkCode.equals(b.getStockCode()) && curSelectStock.stkMarket.equals(b.getMarket())) {
                        return b;
                    }
                }
            }
        } catch (ConcurrentModificationException e) {

        }
        return null;
    }

    /**
     * 查询仓位信息获取可用资金资金
     */
    public void getUsefulMoney(final String moneyType) {
        // Queries fund balances for one money type and keeps the entry whose type matches. When no
        // entry matches, the previous tradeFundAccountBean is kept. A non-zero code shows the
        // server message. A failure does nothing.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", moneyType);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser parser) {
                if (parser.getCode() == 0) {
                    List<TradeFundAccountBean> tmpList = parser.getFundAccountList();
                    if (null != tmpList) {
                        int size = tmpList.size();
                        TradeFundAccountBean tmpBean;
                        for (int i = 0; i < size; i++) {
                            tmpBean = tmpList.get(i);
                            if (moneyType.equals(tmpBean.getMoneyType())) {
                                tradeFundAccountBean = tmpBean;
                                break;
                            }
                        }
                    }
                } else {
                    if (null == parser || null == parser.getMsg()) {
                        return;
                    }
                    if (null != getActivity()) {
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
     * Securities account for the selected stock, copied from commitBean. It is sent as secuid when
     * ordering and querying quantities.
     */
    private String curStockAccount = "";//当前股票的账号

    //这里第一次可以提交
    public void getCommitInfo(final String stockCode, final String stockMarket, final boolean needCommit) {
        // Account lookup for a code on market "6". It runs quietly on selection with needCommit
        // false, then starts the first quantity lookup. With needCommit true it submits the order
        // as soon as the account arrives.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "400000");
        params.put("stock_code", stockCode);
        params.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser parser) {
                // A reply for a stock that is no longer selected is dropped.
                if (!TextUtils.equals(stockCode, stockCodeInputView.getStkCode())) return;
                // The stored commitBean is what unblocks sendPriceChangedMsg and
                // PriceChangeHander, which both return early while it is null.
                if (parser.getCode() == 0) {
                    commitBean = parser.getResult();
                    if (null != commitBean) {
                        curStockAccount = commitBean.stock_account;
                        if (needCommit) {
                            // Values are re-read from the inputs at reply time, so anything edited
                            // after confirming is what gets submitted.
                            String stockCode = stockCodeInputView.getStkCode();
                            String stkType = stockCodeInputView.getStkType();
                            String price = "" + priceInputView.getCurPrice();
                            String num = "" + numInputView.getNum();
                            // Passing false stops commitCheck from starting yet another account
                            // fetch; commitBean is already non-null on this path.
                            commitOrder(stockCode, stkType, stockMarket, price, num, false);
                        } else {
                            String price = priceInputView.getCurPrice();
                            sendPriceChangedMsg(price, 0);
                        }
                    } else {
                        //这里股票的账户问题
                        UIUtil.showToastDialog(getActivity(), "您尚未开通股转账户");
                    }
                } else {

                    // Errors are only shown for user-initiated submits; background lookups fail
                    // silently.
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
                // Same rule on transport failure: the user sees a message only when a submit was
                // waiting.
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

    /**
     * 提交按钮点击监听
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Disabled until an outcome is known. A failed check, a cancel, or the commit reply or
            // failure each re-enable it.
            btnCommit.setEnabled(false);
            showCommitDlg();
        }
    };

    /**
     * 提交之前检查显示提交按钮
     */
    public void showCommitDlg() {
        // Validates with needCommit false so no account fetch starts here, then shows a confirm
        // dialog built from the current inputs. Confirming calls commitOrder with needCommit true.
        String stockMarket = stockCodeInputView.getStkMarket();
        String stockCode = stockCodeInputView.getStkCode();
        String stkType = stockCodeInputView.getStkType();
        String stockName = stockCodeInputView.getStkName();
        String price = "" + priceInputView.getCurPrice();
        String num = "" + numInputView.getNum();
        // 弹窗提示
        if (!commitCheck(stockCode, stkType, stockMarket, price, num, false)) {
            btnCommit.setEnabled(true);
            return;
        }
        // entrustBs is "0" for buy and "1" for sell in the confirm bean.
        StockDialogBean bean = new StockDialogBean();
        bean.stockMarket = stockMarket;
        bean.stockName = stockName;
        bean.stockCode = stockCode;
        bean.entrustAmount = num;
        bean.stockAccount = curStockAccount;
        if (tradeType == TradeType.BUY) {
            bean.entrustName = "买入";
            bean.entrustBs = "0";
        } else {
            bean.entrustName = "卖出";
            bean.entrustBs = "1";
        }
        bean.entrustPrice = price;
        // Plain market orders show "--" as the price, and protected ones show the entered limit.
        // Market and fixed-price orders also label the order way.
        if (entrustType == 1)//市价
        {
            if (xsbLevelStatus != 3) bean.entrustPrice = "--";
            bean.entrustWay = orderSelView.getTextShow();
        } else if (entrustType == 2) {
            bean.entrustWay = getString(R.string.trade_plate_fix_order);
        }
        TradeConfirmDialog confirmDialog = DialogUtil.createTradeConfirmDialog(getActivity(), bean, new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                commitOrder(stockCode, stkType, stockMarket, price, num, true);
            }

            @Override
            public void onRightClick() {
                btnCommit.setEnabled(true);
            }
        });
        // The dialog is not cancellable, so one of its two buttons always decides whether the
        // button is re-enabled or the order is sent.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private boolean isTradeBuy() {//是否买入
        return TradeType.BUY == tradeType;
    }

    /**
     * 第三方提示
     *
     * @param msg
     */
    private void showDlgByStatus(String msg) {
        // Without a third-party scheme, the result is a plain message. Otherwise the user can stay
        // or return to the calling app.
        if (StringUtils.isEmpty(thirdAppScheme)) {
            UIUtil.showToastDialog(getActivity(), msg);
            return;
        }
        String name = StringUtils.isEmpty(thirdAppName) ? "" : thirdAppName;
        UIUtil.showDoubleBtnDialog(getActivity(), msg, "停留在示例应用", "返回" + name, new ToastDialog.ToastConfirmCallback2() {
            @Override
            public void onConfirmClick() {
                // Staying drops the scheme, so later orders show the plain message.
                thirdAppScheme = "";
                thirdAppName = "";
            }

            @Override
            public void onConfirmClick2() {
                // The name is saved and the scheme cleared before launching, so the return offer
                // is used once and the "not installed" text can still name the app.
                String tmpName = thirdAppName;
                try {
                    String tmpScheme = thirdAppScheme;
                    thirdAppScheme = "";
                    thirdAppName = "";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpScheme));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    if (null != getActivity()) {
                        String name = StringUtils.isEmpty(tmpName) ? "应用" : tmpName;
                        UIUtil.showToastDialog(getActivity(), name + "未安装");
                    }
                }
            }
        });
    }

    /**
     * 提交委托
     *
     * @param stockCode
     * @param price
     * @param num
     * @param needCommit
     */
    public void commitOrder(final String stockCode, final String stkType, final String stockMarket, final String price, final String num, boolean needCommit) {
        // Sends the order. bsflag is "0B"/"0S" for limit orders, the selector's value for market
        // orders and "3m"/"3n" for fixed price. A bad commitCheck re-enables the button and stops.
        if (!commitCheck(stockCode, stkType, stockMarket, price, num, needCommit)) {
            btnCommit.setEnabled(true);
            return;
        }
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310611");
        params.put("secuid", curStockAccount);
        switch (entrustType) {
            case 0://限价模式
                if (tradeType == TradeType.BUY) {
                    params.put("bsflag", "0B");
                } else {
                    params.put("bsflag", "0S");
                }
                break;
            case 1://市价
                params.put("bsflag", orderSelView.getValue());//同买卖
                break;
            case 2://3开头
                if (tradeType == TradeType.BUY) {
                    params.put("bsflag", "3m");
                } else {
                    params.put("bsflag", "3n");
                }
                break;
        }
        params.put("market", "6");
        params.put("stkcode", stockCode);
        // Plain market orders send "--" as the price, while getMaxQty sends "0" in the same case.
        if (entrustType == 1 && xsbLevelStatus != 3) {//买卖都有保护限价
            params.put("price", "--");
        } else {
            params.put("price", price);
        }
        // The quantity is sent as the raw input string that commitCheck already parsed as a
        // positive long.
        params.put("qty", num);

        // Start time for the elapsed time reported to LogUtil.sendLog on both the reply and the
        // failure path.
        final long timeStart = System.currentTimeMillis();
        final String url = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser obj) {
                // A reply after the fragment is gone is ignored, which also leaves the button
                // state alone.
                if (!isAlive()) {
                    return;
                }
                // Only successful buys are added to the favourites list.
                if (obj.getCode() == 0 && isTradeBuy()) {//0 提交成功
                    addToFavIfNeed();
                }
                btnCommit.setEnabled(true);
                // The form is cleared only when success carries a result, and holdings refresh on
                // any success. clearBuyMsg also drops the push subscriptions.
                if (obj.getCode() == 0) {
                    if (null != obj.getResult()) {
                        showDlgByStatus(obj.getMsg());
                        clearBuyMsg();
                    }
                    stockHoldingFragment.getData();
                } else {
                    if (StringUtils.isNotEmpty(obj.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), obj.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
                long currentTime = System.currentTimeMillis();
                final String log = (obj != null && obj.getData() != null) ? obj.getData().toString() : "";
                LogUtil.sendLog("310611", currentTime - timeStart, obj.getMsg(), url, params.toString(), log);
            }

            @Override
            public void onFail(StockEntrustParser obj) {
                if (!isAlive()) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                final String log = (obj != null && obj.getData() != null) ? obj.getData().toString() : "";
                LogUtil.sendLog("310611", currentTime - timeStart, obj.getMsg(), url, params.toString(), log);
                if (StringUtils.isNotEmpty(obj.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), obj.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
                btnCommit.setEnabled(true);
            }

            // Builds a one-element JSON array from the ordered stock and asks the view model to
            // add it if absent. Any failure, such as an stkType that is not an integer, is only
            // logged.
            private void addToFavIfNeed() {//提交自动加自选
                try {
                    String cuserId = AccountInfoUtil.getCuserId();
                    JSONArray array = new JSONArray();
                    String stockName = stockCodeInputView.getStkName();
                    mAddToFavBean = new OptionalStockBean(stockCode, stockName, stockMarket, Integer.parseInt(stkType), "-1");
                    array.put(OptionalStockBean.getJsonObject(mAddToFavBean));
                    if (array.length() > 0) {
                        mOptionalViewModel.addToFavsIfNotExist(cuserId, JsonParser.parseString(array.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new StockEntrustParser());
    }

    /**
     * 买入时能买的最大数量
     *
     * @param price
     * @return 可买数量
     */
    private long getMaxBuyAmount(String price) {
        // Funds divided by price, truncated: a balance of "10000" at price "12.5" gives 800. An
        // empty, non-positive or unparsable price, or no fund bean yet, gives 0. No lot rounding
        // happens here.
        long ret = 0;
        try {
            double priceF = 0;
            if (!TextUtils.isEmpty(price))
                priceF = Double.parseDouble(price);

            if (priceF <= 0) {
                return ret;
            }

            if (null != tradeFundAccountBean) {
                double temp = Double.parseDouble(tradeFundAccountBean.getEnableBalance());
                double result = temp;
                if (priceF > 0.001) {
                    ret = (long) (result / priceF);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 买入时能买的最大持仓
     */
    private long getMaxBuyPosition(String price) {
        //先获取可买最大金额
        long maxAmount = getMaxBuyAmount(price);
        // Returns the same value as getMaxBuyAmount for the given price.
        return maxAmount;
    }

    /**
     * 卖出获取最大数量
     */
    private long getMaxSellAmount() {
        // For stkType "24" or "30" the figure comes from the fund balance: "150000" with a unit of
        // 100 gives 150000/100=1500, then 1500/100*100=1500. Other types use the matched holding,
        // or balance/100 for no stock or isSolidPrice types.
        if (null != curSelectStock && ("24".equals(curSelectStock.stkType)
                || "30".equals(curSelectStock.stkType))) {
            if (tradeFundAccountBean == null)
                return 0;
            String strRet = tradeFundAccountBean.getEnableBalance();
            int hand = StockBean.getMinTradeUnit(curSelectStock);
            long ret = 0;
            try {
                if (hand != 0) {
                    // Integer division before multiplying rounds down to a whole number of trade
                    // units.
                    ret = Arith.toLong(strRet, 0) / 100 / hand * hand;
                } else {
                    ret = Arith.toLong(strRet, 0) / 100 / 100 * 100;
                }
            } catch (Exception e) {
                return 0;
            }
            return ret;
        } else {
            if (null != curSellBean) {
                return curSellBean.getEnableAmount();
            } else {
                if (null == curSelectStock) {
                    return getMaxBuyPosition("100");
                }
                if (StockBean.isSolidPrice(curSelectStock.stkType)) {
                    return getMaxBuyPosition("100");
                } else
                    return 0;
            }
        }
    }

    /**
     * @param stockCode
     * @param price
     * @param num
     * @param needCommit
     * @return
     */
    private boolean commitCheck(String stockCode, String stkType, String stockMarket, String price, String num, boolean needCommit) {
        // Checks run in a fixed order and the first failure shows its message. The steps are code,
        // code length, price (skipped for plain market orders) and a positive whole quantity. With
        // needCommit and no account yet, the account is fetched and false returned; that reply
        // submits.
        if (TextUtils.isEmpty(stkType)) {
            StockBean.getStkTypeByCode(stockCode);
        }
        if (TextUtils.isEmpty(stockCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        }
        if (stockCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }
        // A protective-limit market order (level 3) needs a parsable price just like a limit
        // order, with its own empty-field message.
        if (entrustType != 1 || (entrustType == 1 && xsbLevelStatus == 3))//非市价或保护限价，需校验价格
        {
            if (TextUtils.isEmpty(price)) {
                if (entrustType != 1) {
                    UIUtil.showToastDialog(getActivity(), "请输入申报价格");
                    return false;
                } else {
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
                    return false;
                }
            }

            try {
                Double.valueOf(price);
            } catch (Exception e) {
                UIUtil.showToastDialog(getActivity(), "请正确输入价格");
                return false;
            }
        }
        if (TextUtils.isEmpty(num)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        // "0" fails as not positive, while "1.5" fails to parse and shows the invalid-quantity
        // message.
        try {
            long amount = Long.parseLong(num);
            if (amount <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }
            // Returning false here makes commitOrder re-enable the button. The order is then sent
            // by getCommitInfo's reply.
            if (null == commitBean && needCommit) {
                getCommitInfo(stockCode, stockMarket, true);
                return false;
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }

        return true;
    }

    /**
     * 设置当前股票代码
     *
     * @param code
     */
    public void setStkCode(String code, String name, String market) {
        // Clears the form, then selects a bean holding only code, name and market. Before the view
        // exists, the bean waits in inputStock for onCreateView.
        clearBuyMsg();
        StockBean stkBean = new StockBean();
        stkBean.stkCode = code;
        stkBean.stkName = name;
        stkBean.stkMarket = market;
        inputStock = stkBean;
        if (null != stockCodeInputView) {
            stockCodeInputView.setStock(inputStock, true, 1);
            inputStock = null;
        }
    }

    /**
     * 设置详情中心点进来数据
     *
     * @param price
     * @param num
     */
    public void setStkPriceAndAmount(String price, String num) {
        // Stored for onViewCreated and, if the inputs already exist, written straight in.
        // onViewCreated marks the stored price so the next selection keeps it.
        this.price = price;
        this.amount = num;
        if (null != priceInputView) {
            priceInputView.setText(price);
        }
        if (null != numInputView) {
            numInputView.setText(num);
        }
    }

    /**
     * 清空买入界面输入信息
     */
    private void clearBuyMsg() {
        // Every input is null-checked so this can run before onCreateView. Besides clearing
        // inputs, it resets the level status, labels, push subscriptions and previous close.
        if (null != stockCodeInputView) {
            stockCodeInputView.clear();
        }
        if (null != priceInputView) {
            priceInputView.setText("");
        }
        if (null != tvLowPrice) {
            tvLowPrice.setText("--");
        }
        if (null != tvHeightPrice) {
            tvHeightPrice.setText("--");
        }
        if (null != numInputView) {
            numInputView.setText("");
        }
        if (null != numInputView) {
            numInputView.clearNum();
            numInputView.setReferView(false, "");
        }
        if (null != numInputView) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
        }
        if (null != stockPriceView) {
            stockPriceView.clear();
        }
        // The level status goes back to -1 so no protective-limit behaviour carries over.
        xsbLevelStatus = -1;
        if (null != tvTranType) {
            tvTranType.setText(getString(R.string.xsb_trans_title));
        }
        if (null != tvLevelType) {
            tvLevelType.setText("");
        }
        //清空行情已订阅
        QuotationPushHelper.unRegisterAllPushStocks();
        // The previous close is reset so push quotes for the next stock do not borrow the old
        // value.
        yesterdayPrice = 0;
    }

    /**
     * 输入框总额监听
     */
    class TotalPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Shows price times quantity as a total only above 1: 12.35 × 200 = 2470, shown as "市值"
         * plus 2470 at the stock's scale. An unparsable quantity counts as 0, which hides it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // This early return leaves the total hidden, as set by the selector's market branch.
            if (entrustType == 1 && xsbLevelStatus != 3)//买卖都有保护限价
            {
                return;//市价不显示
            }
            String price = priceInputView.getCurPrice();
            String num = numInputView.getNum();
            long amount = 0;
            try {
                if (!TextUtils.isEmpty(num)) {
                    amount = Long.parseLong(num);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(num)) {
                try {
                    double priceD = Double.parseDouble(price);
                    double totalPrice = priceD * amount;
                    if (totalPrice > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(totalPrice, scale));
                        numInputView.setTotalPriceVisibility(View.VISIBLE);
                    } else {
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    numInputView.setTotalPriceVisibility(View.INVISIBLE);
                }
            } else {
                numInputView.setTotalPriceVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 价格变化监听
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
            // Every edit schedules a lookup 300 ms later. sendPriceChangedMsg drops the pending
            // one first, so typing "12.35" quickly sends one request.
            sendPriceChangedMsg(priceInputView.getCurPrice(), 300);
        }
    }

    /**
     * Selecting a holding row loads its stock into the form. In SELL mode the row itself becomes
     * curSellBean.
     */
    class OnHoldingItemClick implements TradeListViewFragment.OnStockSelected {
        public void onStockSelected(TradeBean tradeBean) {
            if (null != tradeBean) {
                // Raised before setStkCode. The null-selection branch of OnStockSelectListener
                // consumes it and skips its push unregistration once.
                isItemClick = true;
                setStkCode(tradeBean.getStockCode(), tradeBean.getStockName(), tradeBean.getMarket());
                // Set after setStkCode, so the clicked row replaces any holding matched during
                // selection.
                if (tradeType == TradeType.SELL)//卖出才需要
                {
                    curSellBean = tradeBean;
                }
            }
        }
    }

    private boolean isItemClick;

    /**
     * 股票列表选择监听
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {
        /**
         * Central reaction to choosing or clearing a stock. A selection resets quantity and
         * account, swaps push, starts quote, funds and account requests, and fills price, limits
         * and labels. A null selection resets everything to defaults.
         */
        public void onStockSelected(StockBean bean) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.clearNum();
            // Dropping the old account pauses quantity lookups until getCommitInfo answers for
            // this stock.
            commitBean = null;
            if (null != bean) {
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = bean;
                QuotationPushHelper.registerPush(getContext(), bean.stkMarket, bean.stkCode);
                // Auto-fill from the quote happens only when no external price is pending.
                if (isPriceChange) {
                    getFiveLevelPrice(bean.stkCode, bean.stkMarket, true, StockBean.getScale(bean.stkType));
                } else {
                    getFiveLevelPrice(bean.stkCode, bean.stkMarket, false, StockBean.getScale(bean.stkType));
                }
                getUsefulMoney(curSelectStock.getMoneyType());
                numInputView.setStkType(bean.stkType);
                priceInputView.setMinTradePrice(StockBean.getMinTradePrice(bean.stkType));
                //设置详情中心（价格，数量）有数据
                scale = StockBean.getScale(bean.stkType);
                // If the bean's direction price exists it fills the input. Otherwise getStockInfo
                // is asked for the limits. If the limits below do not parse, the rest of this
                // block is skipped, including the isPriceChange reset and level status.
                try {
                    double price = 0;
                    if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                        price = Double.parseDouble(curSelectStock.buyPrice);
                    } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                        price = Double.parseDouble(curSelectStock.sellPrice);
                    } else {
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket);
                    }

                    // The external price has priority over the bean's direction price.
                    if (!isPriceChange) {//外部带入数值
                        if (null != BjStockBuyFragment.this.price && !TextUtils.isEmpty(BjStockBuyFragment.this.price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(BjStockBuyFragment.this.price);
                            } catch (Exception e) {

                            }
                        }
                    } else if (0 != price) {
                        priceInputView.setText(price, scale);
                    }
                    double lowLimit = Double.parseDouble(curSelectStock.downPrice);
                    priceInputView.setLowLimitPrice(lowLimit);
                    double hightLimit = Double.parseDouble(curSelectStock.upPrice);
                    priceInputView.setHeightLimitPrice(hightLimit);
                    tvLowPrice.setText(Arith.formatStockPrice(lowLimit, scale));
                    tvHeightPrice.setText(Arith.formatStockPrice(hightLimit, scale));
                    // The pending external price is consumed here.
                    isPriceChange = true;
                    String showTrasName = curSelectStock.getTransferType(getActivity());
                    tvTranType.setText(showTrasName);
                    xsbLevelStatus = curSelectStock.getLevelType();
                    String leveL = "";
                    tvLevelType.setText(leveL);
                    //转让类型显示
                    String transType = curSelectStock.getTransferType();
                    // A reference-price label appears only for a limit order on transfer type "B"
                    // at level 3. Buy tries buyPrice, sellPrice, nowPrice, yesterdayPrice in turn;
                    // sell tries sellPrice first, then buyPrice. The first positive value is used.
                    if (StringUtils.isNotEmpty(transType) && entrustType == 0 && transType.equals("B") && xsbLevelStatus == 3)//买卖 且保护限价：一个是市价（参考限价不限制），只有保护限价才限制
                    {
                        if (tradeType == TradeType.BUY)
                            if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.buyPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.sellPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.nowPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getXsbBuyReferVal(curSelectStock.yesterdayPrice, scale));
                            } else {
                                numInputView.setReferView(false, "");
                            }
                        else {
                            if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.sellPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.buyPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.nowPrice, scale));
                            } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getXsbSellReferVal(curSelectStock.yesterdayPrice, scale));
                            } else {
                                numInputView.setReferView(false, "");
                            }
                        }
                    } else {
                        numInputView.setReferView(false, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The quiet account lookup; its reply triggers the first maximum-quantity query.
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                // Matches any holding already loaded, since the holdings callback will not fire
                // again until the next refresh.
                if (tradeType == TradeType.SELL && null != stockHoldingFragment) {//卖出才需要
                    if (null != stockHoldingFragment.getHoldStocks() && stockHoldingFragment.getHoldStocks().size() > 0) {
                        curSellBean = getSellStockBean(stockHoldingFragment.getHoldStocks());
                    }
                }
                // This runs last because it reads the xsbLevelStatus just set and resets
                // entrustType to limit.
                setEntrustTradeAndMarket(bean);
            } else {
                // No stock: bounds, labels and the quantity cap go back to their defaults.
                curSelectStock = null;
                priceInputView.setMinTradePrice(0.01);
                scale = 2;
                //买入界面信息变化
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
                tvLevelType.setText("");
                numInputView.setReferView(false, "");
                canTradeAmount410 = -99;//可交易数量恢复
                setEntrustTradeAndMarket(null);
                // The flag is consumed here, and push unregistration runs only when it was not
                // raised.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }
        }
    }


    /******************************行情更新*********************************/

    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected {
        /**
         * Used both for taps on the panel and for quote auto-fill. The price is written only when
         * a stock is selected and it is above 0.001, and the amount is ignored.
         */
        @Override
        public void onPriceSelected(double price, long amount) {
            if (null != curSelectStock) {
                if (price > 0.001) {
                    priceInputView.setText(price, scale);
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
     */
    private PriceChangeHander priceChangeHander = new PriceChangeHander();
    private final int MSG_PRICE_CHANGED = 1;

    private void sendPriceChangedMsg(String priceText, int delayTime) {
        // Pending lookups are dropped before the checks, so with no stock or account even a
        // cancelled request is not replaced.
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        if (null == curSelectStock) {
            return;
        }
        if (commitBean == null) {
            return;
        }
        Message message = new Message();
        message.what = MSG_PRICE_CHANGED;
        message.obj = priceText;
        // A delay of 0 comes from focus loss and account replies, and 300 from typing.
        priceChangeHander.sendMessageDelayed(message, delayTime);
    }

    /**
     * Runs the debounced quantity query. The stock and account are re-checked at delivery because
     * either may have changed during the delay.
     */
    class PriceChangeHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PRICE_CHANGED) {
                String price = (String) msg.obj;
                if (null == curSelectStock) {
                    return;
                }
                if (commitBean == null) {
                    return;
                }
                getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, price, commitBean.stock_account);
            }
        }
    }

    /**
     * Quick-quantity keys. The base amount is funds divided by price for BUY and getMaxSellAmount
     * for SELL. That base is split by getFunctionInputNum, and the quantity text is replaced with
     * the result.
     */
    public void onEvent(OnKeyboardEvent event) {
        String price = priceInputView.getEditText().getText().toString().trim();
        //卖出界面切换是可用余额，如果是买入界面切换过来是可用资金
        long amount = tradeType == TradeType.BUY ? getMaxBuyAmount(price) : getMaxSellAmount();
        long inputAmount = getFunctionInputNum(event.getKeyCode(), amount, StockBean.getMinTradeUnit(curSelectStock));
        // Clearing and then inserting replaces the whole text, and the quantity watchers fire on
        // the new value.
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, "" + inputAmount);
    }

    public void onEvent() {

    }

    /**
     * Keys -101 to -104 divide the base by 1 to 4. BUY 1000 with -102 gives 500, capped to 300 if
     * canTradeAmount410 is 300. A result below one trade unit becomes 0, such as 150/2=75 with
     * unit 100. Results are not rounded to whole units.
     */
    public long getFunctionInputNum(int keyCode, long amount, int currentStockTradeUnit) {
        int times = 1;
        switch (keyCode) {
            case -104:
                times = 4;
                break;
            case -103:
                times = 3;
                break;
            case -102:
                times = 2;
                break;
            case -101:
                times = 1;
                if (tradeType == TradeType.BUY) {
                    break;
                } else {//卖入全仓卖出没有取整
                    // Sell-all skips the unit check and only applies the server cap.
                    return getSmallerResult(amount);
                }
            default:
                break;
        }
        long returnNum = (amount / times);
        if (returnNum < currentStockTradeUnit) {
            returnNum = 0;
        }
        return getSmallerResult(returnNum);
    }

    /**
     * Drops the return-to-app offer so later orders show plain messages.
     */
    public void refreshThridAppInfo() {
        thirdAppScheme = "";
        thirdAppName = "";
    }

    public void setThirdAppScheme(String scheme, String name) {
        thirdAppScheme = scheme;
        thirdAppName = name;
    }

    /**
     * Must be called before the view is created, because onViewCreated configures labels and
     * colours from it once.
     */
    public void setTradeType(TradeType type) {
        this.tradeType = type;
    }

    public enum TradeType {
        BUY, SELL
    }

    /**
     * Asks for the maximum orderable quantity on market "6" with the account, stored fund id,
     * code, bsflag and price. The reply sets the quantity view's maximum and canTradeAmount410.
     */
    public void getMaxQty(final String stockCode, String exchangeType, final String price, String stockAccount) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310614");
        params.put("market", "6");
        params.put("secuid", stockAccount);
        params.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
        params.put("stkcode", stockCode);
        switch (entrustType) {
            case 0://限价模式
                if (tradeType == TradeType.BUY) {
                    params.put("bsflag", "0B");
                } else {
                    params.put("bsflag", "0S");
                }
                break;
            case 1://市价
                params.put("bsflag", orderSelView.getValue());//同买卖
                break;
            case 2://3开头
                if (tradeType == TradeType.BUY) {
                    params.put("bsflag", "3m");
                } else {
                    params.put("bsflag", "3n");
                }
                break;
        }
        // A plain market order sends price "0"; other modes send the given price.
        if (entrustType == 1 && xsbLevelStatus != 3) {//买卖都有保护限价
            params.put("price", "0");
        } else {
            params.put("price", price);
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser parser) {
                // A reply that arrives after a new selection has cleared commitBean takes the
                // failure path.
                if (parser.getCode() == 0 && null != commitBean) {
                    // A plain market buy shows setFixNum() instead of a numeric maximum, but the
                    // server's number is still stored as the cap.
                    if (tradeType == TradeType.BUY && entrustType == 1 && xsbLevelStatus != 3)//市价委托
                    {
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                        numInputView.setFixNum();
                    } else {
                        numInputView.setMaxNum(parser.getResult());
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                    }
                    canTradeAmount410 = parser.getResult();
                } else {
                    // On failure the view shows -99, and getSmallerResult stops capping because
                    // the value is not positive.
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

    /**
     * Caps a computed quantity to the last server maximum when that maximum is positive. With -99
     * or 0, the value passes through unchanged.
     */
    private long getSmallerResult(long result) {
        if (canTradeAmount410 > 0 && canTradeAmount410 < result) {
            return canTradeAmount410;
        }
        return result;
    }
}
