/*
 * Runs the buy or sell order screen for one stock. Picking a stock, from the code input or the
 * holdings list, resets state and starts several independent requests: a quote snapshot, price
 * limits, trade metadata, available funds, a bond-type lookup, and the exchange and account record
 * (commitBean). That record's reply then starts the maximum-quantity query. Most state lives in
 * shared fields: curSelectStock, commitBean, stockTypes, entrustType, scale and canTradeAmount410.
 * While the page is visible, a Timer polls holdings and quotes, and EventBus pushes refresh the
 * order book and the bidding-window state. Committing goes from the button through an optional
 * bond alert and a confirm dialog to commitCheck, then commitOrder and parseCommitResult.
 */
package com.obdatro.imaster.trade.stockbuy;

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
import com.avoscloud.leanchatlib.event.PushMarketTimeEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.google.gson.JsonParser;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.utils.StockCheckUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.BaseTradeParser;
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
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.BondAlertDialog;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.utils.DateUtil;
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

import java.math.BigDecimal;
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
 * setTradeType must be called before the view is created: onViewCreated reads tradeType to style
 * the inputs and to build the holdings child fragment. That child is built only once, so a later
 * change of side is not passed on to it.
 */
public class StockBuyFragment extends BaseTradeFragment {
    /**
     * Cached across view recreation. onCreateView inflates and binds the child views only while
     * this is null, so every view field below is bound exactly once per fragment instance.
     */
    private View root;
    private PriceChangedWatcher priceChangedWatcher;
    /**
     * 当前选中的股票
     */
    private StockBean curSelectStock;
    private boolean autoSelect = true;
    private StockCodeInputView stockCodeInputView;
    private StockInputView priceInputView;
    /**
     * 限价委托 | 市价委托
     */
    private MarketPriceSelectView orderSelView;
    private TextView limitEntrustView;
    private TextView marketEntrustView;
    private StockNumInputView numInputView;
    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    private FiveLevelPriceView stockPriceView;
    private TextView tvLowPrice;
    private TextView tvHeightPrice;
    private Button btnCommit;
    /**
     * Exchange type and shareholder account for the selected stock, from the funcNo 400000 reply.
     * It is null until that reply arrives and is cleared on every selection. sendPriceChangedMsg
     * and the handler do nothing while it is null, and commitCheck fetches it first when it is
     * missing.
     */
    private CommitBean commitBean;
    /***
     * 展示持仓信息的Fragment
     */
    private TradeListViewFragment stockHoldingFragment;
    /**
     * A stock requested before the view existed. onCreateView applies it to the code input and
     * then nulls it, so it is consumed once.
     */
    private StockBean inputStock;
    private WinStockList.OnStockSelected onStockSelectListener;
    private TextView tvNowPrice;
    private TextView tvChgVal;
    /**
     * Previous close taken from the last polled quote. Push updates carry no such field, so the
     * push handler copies this value into the beans it builds.
     */
    private double yesterdayPrice = 0;
    private boolean isVentureStock = false;

    /**
     * Level type of the selected stock; -1 while nothing is selected. It is passed to the entrust
     * selector on every reset.
     */
    private int xsbLevelStatus = -1;

    //区别属性，标识是买还是卖
    public enum TradeType {
        BUY, SELL
    }
    private TradeType tradeType = TradeType.BUY;

    //下单类型
    private int entrustType = 0;
    public static final int ENTRUST_TYPE_BUY = 0;//限价委托
    public static final int ENTRUST_TYPE_SELL = 1;//市价委托

    /**
     * Board category of the selected stock, set in onStockSelected. It controls the market-order
     * price field, bidding windows, lot rounding, and the request shape for commits and
     * maximum-quantity queries.
     */
    MarketPriceSelectView.StockTypes stockTypes = MarketPriceSelectView.StockTypes.UNKOWN;
    /**
     * Number of decimals used to show and fill prices. It starts at 2 and is replaced by
     * StockBean.getScale on selection, then by the scale of priceStep when one is known. For
     * example, a priceStep of "0.001" gives 3.
     */
    private int scale = 2;
    private String price = "";
    /**
     * When false, the next selection keeps the externally supplied price instead of the quote's
     * best price. onStockSelected sets it back to true after using it.
     */
    private boolean isPriceChange = true;
    /**
     * Price and amount handed in through setStkPriceAndAmount, kept so onViewCreated can fill them
     * into views created later.
     */
    private String amount = "";

    //可能存在的信息属性
    private String thirdAppScheme = "";
    private String thirdAppName = "";
    //当前用于提交或者定价的功能号
    private String commitFuncNo = "";

    //最大数量属性
    private long canTradeAmount410 = -99;

    //是否是集合竞价时间
    private boolean isBiddingTime = false;


    /**
     * Fund account whose money type matches the selected stock, set by getUsefulMoney.
     * getMaxBuyAmount and the special sell branch return 0 while it is null.
     */
    public TradeFundAccountBean tradeFundAccountBean;

    //买入标的属性
    private String hsStockType = "";
    private String hsStockSubType = "";

    /**
     * The button is disabled before the confirm dialog opens, so every path that abandons the
     * order (validation failure, dialog cancel, request reply) turns it back on. The bond alert
     * path disables it only when the user continues.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            //需要展示风险提示内容
            if (tradeType == TradeType.BUY && needShowBondAlertDlg()) {
                showBondAlertDlg();
            } else {
                btnCommit.setEnabled(false);
                showCommitDlg();
            }

        }
    };


    /**
     * 当前选中可卖的持仓股票
     */
    private TradeBean curSellBean;
    /**
     * Shareholder account copied from commitBean. It is sent with commits and selector-triggered
     * quantity queries, and shown in the dialog for XSB stocks.
     */
    private String curStockAccount = "";
    //当控件失去焦点或者某个时间执行的更新控件的handler
    private PriceChangeHander priceChangeHander = new PriceChangeHander();
    private final int MSG_PRICE_CHANGED=1;

    public StockBuyFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The views are inflated and bound only on the first call. Later recreations reuse the
        // cached root, so listeners are not attached twice.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_stock_buy, null);
            stockCodeInputView = root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(1);
            priceInputView = root.findViewById(R.id.stock_price);
            orderSelView = root.findViewById(R.id.market_price_select);
            limitEntrustView = root.findViewById(R.id.tv_limit_entrust);
            marketEntrustView = root.findViewById(R.id.tv_market_entrust);
            numInputView = root.findViewById(R.id.stock_num);
            tvNowPrice = root.findViewById(R.id.tv_now);
            tvChgVal = root.findViewById(R.id.tv_chg_val);
            stockPriceView = root.findViewById(R.id.stock_price_view);
            // Starts without a price step. setPriceStep installs one once the selected stock's
            // step is known.
            priceInputView.clearMinTradePrice();
            onPriceSelected = new OnPriceSelectListener();
            stockPriceView.setOnPriceSelectedListener(onPriceSelected);
            tvHeightPrice = root.findViewById(R.id.tv_price_right);
            tvLowPrice = root.findViewById(R.id.tv_price_left);
            btnCommit = root.findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(commitBtnListener);
        }
        // These calls run on every onCreateView, even with a cached root, so the entrust selector
        // is reset each time the view is attached.
        orderSelView.updateCommonTradeUI();

        // A stock set through setStkCode before the view existed is applied here.
        // setEntrustTradeAndMarket then picks the default entrust choices for its market, and the
        // pending field is cleared so it is applied only once.
        if (inputStock != null) {
            stockCodeInputView.setStock(inputStock, true, 1);
            setEntrustTradeAndMarket(inputStock.stkMarket);
            inputStock = null;
        } else {
            setEntrustTradeAndMarket("");
        }
        return root;
    }


    /**
     * 根据买卖和 市场改变委托方式
     *
     * @param exchangetype 市场
     */
    private void setEntrustTradeAndMarket(String exchangetype) {
        entrustType = ENTRUST_TYPE_BUY;
        setNormalEntrust();
        orderSelView.resetView();
        if (tradeType == TradeType.BUY) {
            if ("SH".equals(exchangetype)) {
                if (curSelectStock != null
                        && StockBean.isSHQuitOrVentureStock(curSelectStock.stkType, curSelectStock.ventureFlag)) {
                    setLimitEntrust();
                } else {
                    orderSelView.setDefault(101, 200, stockTypes);
                }

            } else if ("SZ".equals(exchangetype)) {
                orderSelView.setDefault(100, 200, stockTypes);
            } else {
                orderSelView.setDefault(102, 200, stockTypes);
            }
        } else if (tradeType == TradeType.SELL) {
            if ("SH".equals(exchangetype)) {
                if (curSelectStock != null
                        && StockBean.isSHQuitOrVentureStock(curSelectStock.stkType, curSelectStock.ventureFlag)) {
                    setLimitEntrust();
                } else {
                    orderSelView.setDefault(101, 201, stockTypes);
                }
            } else if ("SZ".equals(exchangetype)) {
                orderSelView.setDefault(100, 201, stockTypes);
            } else {
                orderSelView.setDefault(102, 201, stockTypes);
            }
        }
        // These run for both sides and every market, so the XSB level and the stock-trade mode are
        // re-applied after each reset.
        orderSelView.setXsbStock(xsbLevelStatus);
        orderSelView.setTradeStatus(MarketPriceSelectView.TradeOperation.STOCK_TRADE);
    }

    /**
     * Shows the price field with the side's hint and the entrust selector, and hides both fixed
     * labels. The quantity field's special keyboard is turned off because a price is entered in
     * this mode.
     */
    private void setNormalEntrust() {
        if (priceInputView.getVisibility() != View.VISIBLE) {
            priceInputView.setVisibility(View.VISIBLE);
        }
        if (tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        } else if (tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }

        if (orderSelView.getVisibility() == View.GONE) {
            orderSelView.setVisibility(View.VISIBLE);
        }
        if (marketEntrustView.getVisibility() == View.VISIBLE) {
            marketEntrustView.setVisibility(View.GONE);
        }
        if (limitEntrustView.getVisibility() == View.VISIBLE) {
            limitEntrustView.setVisibility(View.GONE);
        }
        numInputView.setEditTextKeyBoard(false);

    }


    /**
     * 只能限价委托时，隐藏委托方式选择，显示限价委托
     */
    private void setLimitEntrust() {
        if (priceInputView.getVisibility() != View.VISIBLE) {
            priceInputView.setVisibility(View.VISIBLE);
        }
        if (tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        } else if (tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }

        if (orderSelView.getVisibility() == View.VISIBLE) {
            orderSelView.setVisibility(View.GONE);
        }
        if (marketEntrustView.getVisibility() == View.VISIBLE) {
            marketEntrustView.setVisibility(View.GONE);
        }
        if (limitEntrustView.getVisibility() == View.GONE) {
            limitEntrustView.setVisibility(View.VISIBLE);
        }
        numInputView.setEditTextKeyBoard(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers are attached only once, because the view is cached. The total-value watcher
        // goes on both the quantity and price fields so either edit recomputes it. The
        // price-changed watcher goes only on the price field, to re-query the maximum quantity.
        if (priceChangedWatcher == null) {
            priceChangedWatcher = new PriceChangedWatcher();
            numInputView.getEditText().addTextChangedListener(new TotalPriceWatcher());
            priceInputView.getEditText().addTextChangedListener(new TotalPriceWatcher());
            priceInputView.getEditText().addTextChangedListener(priceChangedWatcher);
        }
        // Side-specific styling; buy uses the red resources and sell the blue ones. This runs on
        // every onViewCreated, but tradeType is normally fixed before the first one.
        if (tradeType == TradeType.BUY) {
            stockCodeInputView.setType(0);
            priceInputView.setType(StockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(StockNumInputView.Type.TYPE_BUY_NUM);
            btnCommit.setText("买入");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
            orderSelView.setImageResource(R.drawable.icon_red_down_arrow);
            limitEntrustView.setBackgroundResource(R.drawable.trade_inputbox_red);
            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_red);
        } else if (tradeType == TradeType.SELL) {
            stockCodeInputView.setType(1);
            priceInputView.setType(StockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            numInputView.setType(StockNumInputView.Type.TYPE_SELL_NUM);
            btnCommit.setText("卖出");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
            orderSelView.setImageResource(R.drawable.icon_blue_down_arrow);
            limitEntrustView.setBackgroundResource(R.drawable.trade_inputbox_blue);
            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_blue);
        }

        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum();

        // The holdings list is created once per fragment. On the sell side, each holdings refresh
        // re-resolves curSellBean for the selected stock, so the sell maximum follows the latest
        // enable amount.
        if (stockHoldingFragment == null) {
            stockHoldingFragment = new TradeListViewFragment();
            stockHoldingFragment.setType(TradeListViewFragment.Type.TYPE_BUY_SELL);
            stockHoldingFragment.setTradeType(tradeType);
            stockHoldingFragment.setOnStockSelected(new OnHoldingItemClick());
            if (tradeType == TradeType.SELL) {
                stockHoldingFragment.setDataResultListener(new TradeListViewFragment.OnDataResult() {
                    @Override
                    public void onDataResult(List<TradeBean> dataArray) {
                        if (curSelectStock != null) {
                            curSellBean = getSellStockBean(dataArray);
                        }
                    }
                });
            }
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.stock_hold_container, stockHoldingFragment)
                    .commit();
        }
        // A price supplied from outside is shown with the current scale. isPriceChange is set to
        // false so the next selection keeps it instead of the quote's best price. Unparsable text
        // is ignored.
        if (price != null && !TextUtils.isEmpty(price)) {
            isPriceChange = false;
            try{
                priceInputView.setText(Double.parseDouble(price), scale);
            }
            catch(Exception ex){

            }
        }
        if (amount != null && !TextUtils.isEmpty(amount)) {
            numInputView.setText(amount);
        }
        // Called when the user picks an entrust mode. "0" and "2" keep the price field. Any other
        // value is a market order: KCB and SH_REG stocks keep the price field as a protection
        // limit, and other boards hide it and show the market label.
        orderSelView.setOnSelectCallbackListener(model ->
        {
            String vStr = model.type;
            if ("0".equals(vStr))
            {   //限价委托
                entrustType = ENTRUST_TYPE_BUY;
                setNormalEntrust();
            }
            else if ("2".equals(vStr))
            {   //固定委托
                entrustType = 2;
                setNormalEntrust();
            }
            else
            {   //市价委托
                entrustType = ENTRUST_TYPE_SELL;
                if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.SH_REG) {
                    priceInputView.setVisibility(View.VISIBLE);
                    marketEntrustView.setVisibility(View.GONE);
                    limitEntrustView.setVisibility(View.GONE);
                    numInputView.setEditTextKeyBoard(false);
                    priceInputView.setHint("保护限价");
                } else {
                    priceInputView.setVisibility(View.GONE);
                    marketEntrustView.setVisibility(View.VISIBLE);
                    numInputView.setEditTextKeyBoard(true);
                    numInputView.setTotalPriceVisibility(View.INVISIBLE);
                }
            }
            // After a mode change, the reference line is recomputed and the maximum quantity
            // queried again, because both depend on entrustType. The query needs commitBean for
            // the exchange type, so nothing is sent before its reply has arrived.
            getReferText();
            String stkCode = stockCodeInputView.getStkCode();
            String price = priceInputView.getCurPrice() + "";
            if (!StringUtils.isEmpty(stkCode) && commitBean != null) {
                getMaxQty(stkCode, commitBean.exchange_type, price, curStockAccount);
            }
        });

        // 添加监听器 失去焦点后调用 getMaxQty() 重新获取 最大可买数量
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 失去焦点执行的消息
                    String price = priceInputView.getCurPrice();

                    if (curSelectStock != null && !TextUtils.isEmpty(price)) {
                        sendPriceChangedMsg(price, 0);
                    }
                }
            }
        });
    }

    /**
     * Resume and pause reuse the show/hide logic, so visibility and lifecycle share one start and
     * stop path for the timer, EventBus registration and the page markers.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.onHiddenChanged(false);

    }

    @Override
    public void onPause() {
        // The keyboard and the stock search list are closed before the fragment pauses.
        hideInput();
        super.onPause();
        this.onHiddenChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * The polling timer is stopped when the view is destroyed, so no poll runs against released
     * views.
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

    private Timer hodingTimer;

    /**
     * Showing the page starts the Dot page marker, EventBus registration, the two polling tasks
     * and the quote push for the selected stock. Hiding it reverses each step and closes the
     * keyboard. The isRegistered checks keep repeated calls from registering twice or
     * unregistering a subscriber that is not registered.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isTradeBuy()) {
                Dot.onPageStart("A040202交易-买入");
            } else {
                Dot.onPageStart("A040203交易-卖出");
            }

            //开始进行推送服务
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // A new Timer replaces the field each time the page becomes visible, and any previous
            // one is cancelled first.
            if (hodingTimer != null) {
                hodingTimer.cancel();
            }
            hodingTimer = new Timer();
            // Holdings are polled every 5 s after a 5 s delay, and quotes every 2 s after 2 s.
            // Both are scheduled on the Timer thread; the quote request is posted to the main thread.
            hodingTimer.schedule(new TimerTask() {//定时查询,做个简单的轮询即可
                @Override
                public void run() {//查询持仓
                    // The holdings poll runs only while an activity is attached and the capital
                    // account is logged in.
                    if(getActivity() != null && AccountInfoUtil.isCapitalLogin(getActivity())) {
                        stockHoldingFragment.getData();
                    }
                }
            }, 5 * 1000, 5 * 1000);

            hodingTimer.schedule(new TimerTask() {//定时查询,做个简单的轮询即可
                @Override
                public void run() {
                    // needChangePrice is false here, so polls refresh the order book without
                    // overwriting a price the user has typed.
                    priceChangeHander.post(() -> {
                        if (curSelectStock != null) {
                            getFiveLevelPrice(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                        }
                    });
                }
            }, 2 * 1000, 2 * 1000);
            // Re-registers the push for the current stock on every show, because hiding or
            // selection changes may have removed all push registrations.
            if (curSelectStock != null) {
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }
        } else {
            if (isTradeBuy()) {
                Dot.onPageEnd("A040202交易-买入");
            } else {
                Dot.onPageEnd("A040203交易-卖出");
            }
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
     * An empty subscriber with no argument; it receives no events.
     */
    public void onEvent() {
    }

    /**
     * Returns early when the event is null, or when its JSON is null while the page is not alive.
     * Type 1 reads the SH time field and any other type the SZ field. Parsing runs only on a trade
     * day, and any exception is printed and dropped.
     */
    public void onEventMainThread(PushMarketTimeEvent event) {
        if (event == null || (event.jsonObject == null && !isAlive())) return;
        XLog.i("stock time refresh:" + event.jsonObject + "type:" + event.type);
        try {
            if (TradeTimeUtils.isTradeDay()) {
                JSONObject jsonObject = new JSONObject(event.jsonObject);
                final String initTime = event.type == 1 ?
                        jsonObject.optString("mSHHQTime") : jsonObject.optString("mSZHQTime");
                parseReferTime(initTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理开启集合竞价的属性
    private void parseReferTime(String initTime) {
        String pushTime = DateUtil.StringToString(initTime, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS,
                DateUtil.DateStyle.HH_MM_SS);
        if (entrustType == ENTRUST_TYPE_BUY) {
            String beginTime1 = "";

            String endTime1 = "";
            if (stockTypes == MarketPriceSelectView.StockTypes.CYB_STOCK) {

                String[][] biddingCYBTime = TradeTimeUtils.getBiddingCYBTime();
                if (biddingCYBTime != null && biddingCYBTime.length > 0) {
                    for (int i = 0; i < biddingCYBTime.length; i++) {
                        String[] item = biddingCYBTime[i];
                        beginTime1 = item[0];
                        endTime1 = item[1];
                        isBiddingTime = DateUtil.isInTime(beginTime1, endTime1, pushTime);
                        if (isBiddingTime) {
                            //开始进行集合竞价
                            break;
                        }
                    }

                }
            } else if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {
                String[][] biddingKCBTime = TradeTimeUtils.getBiddingKCBTime();
                if (biddingKCBTime != null && biddingKCBTime.length > 0) {
                    for (int i = 0; i < biddingKCBTime.length; i++) {
                        String[] item = biddingKCBTime[i];
                        beginTime1 = item[0];
                        endTime1 = item[1];
                        isBiddingTime = DateUtil.isInTime(beginTime1, endTime1, pushTime);
                        if (isBiddingTime) {
                            //开始进行集合竞价
                            break;
                        }
                    }

                }
            }

        }

        if(!isBiddingTime) {
            numInputView.setReferView(false, "");
        }
    }

    /**
     * Applies a pushed order-book update only when its key equals market plus code of the selected
     * stock. For example, market "SH" and code "600000" must arrive as "SH600000". The lists are
     * filled with set, not add, so they must already hold ten entries.
     */
    public void onEventMainThread(PushPankouDataEvent pushPankouDataEvent) {
        if (pushPankouDataEvent == null || pushPankouDataEvent.jsonObject == null || !isAlive()) return;
        try {
            JSONObject jsonObject = new JSONObject(pushPankouDataEvent.jsonObject);
            String mStockCode = jsonObject.optString("mStockCode");
            if (!TextUtils.isEmpty(mStockCode) && curSelectStock != null && mStockCode.equals(curSelectStock.stkMarket + curSelectStock.stkCode)) {
                StockPriceBean priceBean = new StockPriceBean();
                priceBean.yesterdayPrice = yesterdayPrice;
                priceBean.price = jsonObject.optDouble("now");
                curSelectStock.nowPrice = priceBean.price + "";

                // Slots 0 to 4 hold sell levels 5 down to 1, and slots 5 to 9 hold buy levels 1 to
                // 5, matching the ask-over-bid layout of the order-book view.
                priceBean.priceList.set(0, jsonObject.optDouble("sellprice5"));
                priceBean.priceList.set(1, jsonObject.optDouble("sellprice4"));
                priceBean.priceList.set(2, jsonObject.optDouble("sellprice3"));
                priceBean.priceList.set(3, jsonObject.optDouble("sellprice2"));
                double sellPrice1 = jsonObject.optDouble("sellprice1");
                priceBean.priceList.set(4, sellPrice1);
                //缓存起来买价，方便点击切换买入卖出
                curSelectStock.buyPrice = sellPrice1 + "";

                priceBean.amontList.set(0, jsonObject.optDouble("sellvol5"));
                priceBean.amontList.set(1, jsonObject.optDouble("sellvol4"));
                priceBean.amontList.set(2, jsonObject.optDouble("sellvol3"));
                priceBean.amontList.set(3, jsonObject.optDouble("sellvol2"));
                priceBean.amontList.set(4, jsonObject.optDouble("sellvol1"));

                double buyPrice1 = jsonObject.optDouble("buyprice1");
                //缓存起来卖价，方便点击切换买入卖出
                curSelectStock.sellPrice = buyPrice1 + "";
                priceBean.priceList.set(5, buyPrice1);
                priceBean.priceList.set(6, jsonObject.optDouble("buyprice2"));
                priceBean.priceList.set(7, jsonObject.optDouble("buyprice3"));
                priceBean.priceList.set(8, jsonObject.optDouble("buyprice4"));
                priceBean.priceList.set(9, jsonObject.optDouble("buyprice5"));
                priceBean.amontList.set(5, jsonObject.optDouble("buyvol1"));
                priceBean.amontList.set(6, jsonObject.optDouble("buyvol2"));
                priceBean.amontList.set(7, jsonObject.optDouble("buyvol3"));
                priceBean.amontList.set(8, jsonObject.optDouble("buyvol4"));
                priceBean.amontList.set(9, jsonObject.optDouble("buyvol5"));
                // Only the last price text is updated here. The change percentage and the colours
                // come from the polled quote in getFiveLevelPrice.
                String nowPriceStr = NumberUtils.formatPriceByStockType(priceBean.price, scale);
                tvNowPrice.setText(nowPriceStr);
                if (stockPriceView != null && curSelectStock != null) {
                    stockPriceView.setPriceInfo(priceBean, scale);
                }
                getReferText();
            } else {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取买卖盘的五档报价信息
     */
    public void getFiveLevelPrice(String strCode, String strMakert, final boolean needChangePrice) {
        if(TextUtils.isEmpty(strCode))return;
        // The code is checked against what the input view holds before the HK prefix is added,
        // so timer polls for a stock that is no longer shown are dropped.
        if(!strCode.equals(stockCodeInputView.getStkCode())) {
            return;
        }
        // When the protocol config value is "1", HK codes are sent with a leading "0".
        if (strMakert.equals("HK") && "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            strCode = "0" + strCode;
        }
        HashMap params = new HashMap<>();
        String stockKeyName = "priceList";
        params.put(stockKeyName, "6,7,8,9,10,16,17,18,19,20");

        String amontKeyName = "amontList";
        params.put(amontKeyName, "11,12,13,14,15,21,22,23,24,25");

        String yesterdayKeyName = "yesterdayPrice";
        params.put(yesterdayKeyName, 26);
        String priceKeyName = "price";
        params.put(priceKeyName, 30);
        String upDownPercentKeyName = "upDownPercent";
        params.put(upDownPercentKeyName, 36);

        final Parameter request20003 = new Parameter();
        request20003.addParameter("stock_list", strMakert + ":" + strCode);

        ThinkiveInitializer.getInstance().getScheduler().start(new Request20003(request20003, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Replies that arrive after the page is gone are dropped before any view is
                // touched.
                if (!isAlive()) return;
                StockPriceBean priceBean = (StockPriceBean) bundle.getParcelable("Request20003");
                stockPriceView.setPriceInfo(priceBean, scale);
                yesterdayPrice = priceBean.yesterdayPrice;
                String nowPriceStr = NumberUtils.formatPriceByStockType(priceBean.price, scale);
                tvNowPrice.setText(nowPriceStr);
                // Positive change is red and prefixed with "+", negative is green, and zero is
                // grey. The text is the fraction times 100 with two decimals. For example, 0.0123
                // becomes 1.23 and is shown as "+1.23%".
                double upDownPercent = NumberUtils.getDoubleValue(priceBean.upDownPercent);
                if (upDownPercent > 0) {
                    String percentStr = "+" + NumberUtils.format(upDownPercent * 100, 2, true);
                    tvChgVal.setText(percentStr + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                } else if (upDownPercent < 0) {
                    String percentStr = NumberUtils.format(upDownPercent * 100, 2, true);
                    tvChgVal.setText(percentStr + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                } else {
                    String percentStr = NumberUtils.format(upDownPercent * 100, 2, true);
                    tvChgVal.setText(percentStr + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                }
                // A buyer gets the best ask (slot 4) and a seller the best bid (slot 5). The
                // values are converted from doubles, so a missing level usually reads as "0.0",
                // which falls back to the last price. For example, a best ask of 10.5 becomes
                // "10.5", parses above 0.001 and fills the price field through onPriceSelected.
                if (needChangePrice) {
                    String sellPrice1 = priceBean.priceList.get(4) + "";
                    String buyPrice1 = priceBean.priceList.get(5) + "";
                    if (tradeType == TradeType.BUY) {
                        if (TextUtils.isEmpty(sellPrice1)
                                || "--".equals(sellPrice1)
                                || "0".equals(sellPrice1)
                                || "0.0".equals(sellPrice1)
                                || "0.00".equals(sellPrice1)
                                || "0.000".equals(sellPrice1)) {
                            onPriceSelected.onPriceSelected(priceBean.price, 0);
                        } else {
                            Double doublePrice = Double.parseDouble(sellPrice1);
                            if (doublePrice > 0.001) {
                                onPriceSelected.onPriceSelected(doublePrice, 0);
                            }
                        }
                    } else if (tradeType == TradeType.SELL) {
                        if (TextUtils.isEmpty(buyPrice1)
                                || "--".equals(buyPrice1)
                                || "0".equals(buyPrice1)
                                || "0.0".equals(buyPrice1)
                                || "0.00".equals(buyPrice1)
                                || "0.000".equals(buyPrice1)) {
                            onPriceSelected.onPriceSelected(priceBean.price, 0);
                        } else {
                            Double doublePrice = Double.parseDouble(buyPrice1);
                            if (doublePrice > 0.001) {
                                onPriceSelected.onPriceSelected(doublePrice, 0);
                            }
                        }
                    }
                }
            }

            // Request failures are ignored; the next timer poll retries.
            @Override
            protected void onNetError(Context context, Bundle bundle) {

            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }
        }, params, StockPriceBean.class));

    }

    /**
     * Fetches name, code, limit-up, limit-down and a market time for one stock. The price limits
     * are applied only when displayLimit is true. On a trade day the returned time goes through
     * parseReferTime, so the bidding state is known before the first push. A reply that does not
     * hold exactly one bean is ignored.
     */
    private void getStockInfo(String strCode, String strMakert, boolean displayLimit) {
        Map fieldMap = new HashMap<>();
        String stkNameKeyName = "stkName";
        fieldMap.put(stkNameKeyName, 0);
        String stkCodeKeyName = "stkCode";
        fieldMap.put(stkCodeKeyName, 1);
        String upPriceKeyName = "upPrice";
        fieldMap.put(upPriceKeyName, 2);
        String downPriceKeyName = "downPrice";
        fieldMap.put(downPriceKeyName, 3);
        String DBFTmeName = "DBFTime";
        fieldMap.put(DBFTmeName, 4);
        Parameter request26000 = new Parameter();
        request26000.addParameter("stock_list", strMakert + ":" + strCode);
        request26000.addParameter("field", "22:24:45:46:56");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(request26000, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                if (!isAlive()) return;
                ArrayList stockBeanArrayList = bundle.getParcelableArrayList("Request26000");
                if (stockBeanArrayList != null && stockBeanArrayList.size() == 1) {
                    StockBean stockBean = (StockBean) stockBeanArrayList.get(0);
                    if (stockBean != null) {
                        if (displayLimit) {
                            setUpDownPrice(stockBean);
                        }
                        if (TradeTimeUtils.isTradeDay()) {
                            parseReferTime(stockBean.DBFTime);
                            getReferText();
                        }
                    }
                }
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {

            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }
        }, fieldMap, StockBean.class));
    }

    /**
     * A limit that is empty or that Arith treats as unlimited is shown as "--" and is not passed
     * to the price field, so input is bounded only on sides that have a real limit.
     */
    private void setUpDownPrice(StockBean stockBean) {
        if (!TextUtils.isEmpty(stockBean.downPrice) && !Arith.isUnlimitedPrice(stockBean.downPrice)) {
            double downPrice = Double.parseDouble(stockBean.downPrice);
            priceInputView.setLowLimitPrice(downPrice);
            tvLowPrice.setText(Arith.formatStockPrice(Double.valueOf(downPrice), scale));
        } else {
            tvLowPrice.setText("--");
        }
        if (!TextUtils.isEmpty(stockBean.upPrice) && !Arith.isUnlimitedPrice(stockBean.upPrice)) {
            double upPrice = Double.parseDouble(stockBean.upPrice);
            priceInputView.setHeightLimitPrice(upPrice);
            tvHeightPrice.setText(Arith.formatStockPrice(Double.valueOf(upPrice), scale));
        } else {
            tvHeightPrice.setText("--");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }


    /**
     * Installs the stock's price step as the price field's minimum increment and recomputes scale.
     * Any parse failure, including one from calScale, is printed and leaves the current price text
     * in place.
     */
    private void setPriceStep() {
        try {
            if (curSelectStock != null && curSelectStock.priceStep != null) {
                priceInputView.setMinTradePrice(Double.parseDouble(curSelectStock.priceStep));
                calScale();//要计算一下小数点的位数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * scale is the number of decimals in the step text, trailing zeros included: "0.01" gives 2
     * and "0.010" gives 3. The price field is then refilled at that scale from the cached quote
     * price.
     */
    private void calScale() {
        BigDecimal bigDecimal = new BigDecimal(curSelectStock.priceStep);
        scale = bigDecimal.scale();
        //不涉及到五档行情刷新时，进行price填入
        double price = getFilledPrice();
        priceInputView.setText(price, scale);
    }

    /**
     * A buyer uses the cached best ask and a seller the cached best bid. When that price is below
     * 0.001 or NaN, the last price is used instead. A null or unparsable cached price throws to
     * setPriceStep.
     */
    private double getFilledPrice() {
        double price = 0;
        if (isBuy()) {
            price = Double.parseDouble(curSelectStock.buyPrice);
            if (!(price >= 0.001)) {
                price = Double.parseDouble(curSelectStock.nowPrice);
            }
        } else {
            price = Double.parseDouble(curSelectStock.sellPrice);
            if (!(price >= 0.001)) {
                price = Double.parseDouble(curSelectStock.nowPrice);
            }
        }
        return price;
    }


    /**
     * Shows a reference price under the quantity field only during a bidding window in limit mode.
     * It tries cached prices in a fixed order and uses the first one above zero. If none is above
     * zero, the line is hidden.
     */
    private void getReferText() {
        //不是集合竞价时间不需要设置参考内容
        if (isBiddingTime == false || entrustType != ENTRUST_TYPE_BUY) {
            numInputView.setReferView(false, "");
            return;
        }
        //买入的时候从买入价，卖出价，现价，昨收价的顺序设置
        if (tradeType == TradeType.BUY) {
            // Buying tries the best ask, then the best bid, then the last price, then the previous
            // close. The value is passed through StockUtil.getBuyReferVal with the board type.
            if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.buyPrice, stockTypes));
                return;
            }
            if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.sellPrice, stockTypes));
                return;
            }
            if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.nowPrice, stockTypes));
                return;
            }

            if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.yesterdayPrice, stockTypes));
                return;
            }

            numInputView.setReferView(false, "");
        } else {
            //卖出的时候参考界面显示， 卖出价，买入价，现价，昨收价格的顺序设置
            if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.sellPrice, stockTypes));
                return;
            }

            if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.buyPrice, stockTypes));
                return;
            }

            if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.nowPrice, stockTypes));
                return;
            }

            if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.yesterdayPrice, stockTypes));
                return;
            }

            numInputView.setReferView(false, "");
        }

    }

    public boolean isBuy() {
        return tradeType == TradeType.BUY;
    }

    /**
     * 从持仓列表中找出当前选中的股票
     */
    private TradeBean getSellStockBean(List<TradeBean> holdStocks) {
        try {
            if (holdStocks != null && curSelectStock != null) {
                for (TradeBean bean : holdStocks) {
                    if (bean != null && curSelectStock.stkCode.equals(bean.getStockCode())
                            && curSelectStock.stkMarket.equals(bean.getMarket())) {
                        return bean;
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            // 持仓列表可能在定时刷新中被修改
        }
        return null;
    }


    /**
     * Attached to both the price and quantity fields. It shows price times quantity as the order
     * value, or hides it when no value applies.
     */
    class TotalPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //市价委托（科创板除外）不计算市值
            if (entrustType == ENTRUST_TYPE_SELL && stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK) {
                return;
            }
            //当输入框变化时，获取的股票数量
            String priceStr = priceInputView.getCurPrice();
            String strNum = numInputView.getNum();
            long mNum = 0L;
            try {
                if (!TextUtils.isEmpty(strNum))
                    mNum = Long.parseLong(strNum);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (curSelectStock != null) {
                String cyhsStkType = curSelectStock.hsStkType;
                if (!TextUtils.isEmpty(cyhsStkType)) {
                    // A stock whose hsStkType occurs inside this literal has no order value shown.
                    boolean isSpecialType = "9IUZauwY".contains(cyhsStkType);
                    if (isSpecialType) {
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                        return;
                    }
                }
            }

            // The value is shown only when above 1, formatted to the current scale. For example,
            // price "10.50" and quantity "200" give 2100.0. Unparsable quantity text leaves the
            // quantity at 0, which yields 0 and hides the line.
            if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(strNum)) {
                try {
                    double totalPriceDou = Double.parseDouble(priceStr) * mNum;
                    if (totalPriceDou > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(totalPriceDou, scale));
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
     * Debounces price edits. Each change replaces any pending query, so only the last edit within
     * 300 ms reaches getMaxQty.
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
            String price = priceInputView.getCurPrice();
            //300毫秒以后执行 最大可买数量的代码
            sendPriceChangedMsg(price, 300);
        }
    }

    /**
     * The pending message is removed before the guards, so a call made with no stock or no
     * commitBean still cancels an earlier scheduled query. The price text travels in msg.obj.
     */
    private void sendPriceChangedMsg(String price, int milliSeconds) {
        //停止掉Handler的消息
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);

        //继续采用Handler同步执行的机制
        if (curSelectStock == null) {
            return;
        }
        if (commitBean == null) {
            return;
        }
        Message message = new Message();
        message.what = MSG_PRICE_CHANGED;
        message.obj = price;
        priceChangeHander.sendMessageDelayed(message, milliSeconds);
    }

    /**
     * Runs on the thread whose looper the handler was created with, here the fragment's creating
     * thread. It re-checks curSelectStock and commitBean because either can be cleared by a new
     * selection while the message waits.
     */
    class PriceChangeHander extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PRICE_CHANGED:
                    String price = (String)msg.obj;
                    if (curSelectStock != null && commitBean!=null) {
                        getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, price, commitBean.stock_account);
                    }
                    break;
            }
        }
    }


    /**
     * Central reset for a new or cleared selection from the code input. It clears per-stock state
     * first, then sets up quotes, price step, funds, board type, prices, account info and entrust
     * defaults for the new stock.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {
        @Override
        public void onStockSelected(StockBean bean) {
            // Callbacks while the fragment is not attached are ignored.
            if(!isAdded())return;
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.clearNum();
            // Clearing commitBean makes price edits skip getMaxQty until the new stock's account
            // reply arrives, so the old stock's exchange type is not used.
            commitBean = null;
            hsStockType = "";
            hsStockSubType = "";
            // Each selection starts outside the bidding window; pushes for a CYB or KCB stock
            // recompute it. A null bean clears every quote and limit field together.
            isBiddingTime = false;
            if (bean == null) {
                curSelectStock = null;
                isVentureStock = false;

                xsbLevelStatus = -1;
                priceInputView.clearMinTradePrice();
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
                stockTypes = MarketPriceSelectView.StockTypes.UNKOWN;
                canTradeAmount410 = -99;
                numInputView.setReferView(false, "");
                setEntrustTradeAndMarket("");

                // A clear caused by a holding click keeps the push registrations, and the flag is
                // consumed here. Any other clear unregisters all pushes.
                if(isItemClick){
                    isItemClick = false;
                    return;
                }

                QuotationPushHelper.unRegisterAllPushStocks();
                return;
            }
            // Board default scale. setPriceStep may override it once the step is known.
            scale = StockBean.getScale(bean.stkType);
            // Only one stock is pushed at a time: all registrations are dropped before the new one
            // is added.
            QuotationPushHelper.unRegisterAllPushStocks();
            curSelectStock = bean;
            isVentureStock = curSelectStock.isVentureStock();
            xsbLevelStatus = curSelectStock.getLevelType();
            QuotationPushHelper.registerPush(getContext(), bean.stkMarket, bean.stkCode);

            // 立即设置最小价格变动单位，查询接口，并计算scale
            if (bean.priceStep != null) {
                setPriceStep();
            } else {
                searchStock(bean);
            }

            // The bond type is needed only for the buy-side alerts, so sells skip the lookup.
            if(tradeType == TradeType.BUY) {
                getHsStockType(curSelectStock.stkMarket, curSelectStock.stkCode);
            }

            // When an external price is pending, the quote reply must not overwrite it, so
            // needChangePrice is false.
            if (isPriceChange) {
                getFiveLevelPrice(bean.stkCode, bean.stkMarket, true);
            } else {
                getFiveLevelPrice(bean.stkCode, bean.stkMarket, false);
            }

            getUsefulMoney(curSelectStock.getMoneyType());
            numInputView.setStkType(bean.stkType);
            numInputView.setDisplayUnit(bean.displayUnit);
            // Classification order matters: SH registration is checked before CYB, KCB and
            // three-market, so a stock matching several gets the first match. It must be set
            // before getCommitInfo below, which sends market "6" for XSB stocks.
            if (StockBean.isSHRegistration(curSelectStock.cha4SubType)) {
                stockTypes = MarketPriceSelectView.StockTypes.SH_REG;
            } else if (StockBean.isCYBStock(curSelectStock.stkType, curSelectStock.getKcbFlag())) {
                stockTypes = MarketPriceSelectView.StockTypes.CYB_STOCK;
            } else if (curSelectStock.isKcbStock()) {
                stockTypes = MarketPriceSelectView.StockTypes.KCB_STOCK;
            } else if (MarketCategory.parseType(curSelectStock.stkType) == MarketCategory.ThreeMarket) {
                stockTypes = MarketPriceSelectView.StockTypes.XSB_STOCK;
            } else {
                stockTypes = MarketPriceSelectView.StockTypes.COMMON_STOCK;
                numInputView.setReferView(false, "");
            }
            // A cached side price fills the field directly, and the stock's own limits are applied
            // below, so getStockInfo does not apply them. Without a cached price, getStockInfo
            // applies the fetched limits instead.
            try {
                double price = 0;
                if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                    price = Double.parseDouble(curSelectStock.buyPrice);
                    getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                    price = Double.parseDouble(curSelectStock.sellPrice);
                    getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                } else {
                    getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, true);
                }

                // An external price is used once. isPriceChange is set back to true afterwards, so
                // the next selection fills from quotes again.
                if (isPriceChange == false) {
                    //使用外部传入的价格
                    if (StockBuyFragment.this.price != null && !TextUtils.isEmpty(StockBuyFragment.this.price)) {
                        isPriceChange = false;
                        try {
                            priceInputView.setText(StockBuyFragment.this.price);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    if (price != 0) {
                        priceInputView.setText(price, scale);
                    }
                }
                setUpDownPrice(curSelectStock);
                isPriceChange = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //业务字段类别
            getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
            //买卖界面一键卖出股票
            if (tradeType == TradeType.SELL) {
                if (stockHoldingFragment != null
                        && stockHoldingFragment.getHoldStocks() != null
                        && stockHoldingFragment.getHoldStocks().size() > 0) {
                    curSellBean = getSellStockBean(stockHoldingFragment.getHoldStocks());
                }
            }
            //根据股票代码设置委托方式
            setEntrustTradeAndMarket(bean.stkMarket);
        }

        /**
         * 根据股票代码,查询一些信息
         * @param bean
         */
        private void searchStock(StockBean bean) {
            HashMap<String, String> params = NetUtils.getTradeNormalParams(getContext());
            params.put("stock_code", bean.stkCode);
            if (!TextUtils.isEmpty(bean.stkMarket)) {
                params.put("exchange_type", bean.stkMarket);
            }
            params.put("funcNo", "410203");

            NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<TradeStockSearchParser>() {
                @Override
                public void onOk(TradeStockSearchParser result) {
                    if (result == null || curSelectStock != bean) return;
                    if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.dataList)) {
                        copyValue(result.dataList.get(0));
                        setPriceStep();//计算完毕之后进行此操作
                    }
                }

                // Overwrites display unit, type, step, code, market and name on the selected bean
                // in place.
                private void copyValue(StockBean newBean) {
                    if (curSelectStock == null || newBean == null) return;
                    curSelectStock.displayUnit = newBean.displayUnit;
                    curSelectStock.hsStkType = newBean.hsStkType;
                    curSelectStock.priceStep = newBean.priceStep;
                    curSelectStock.stkCode = newBean.stkCode;
                    curSelectStock.stkMarket = newBean.stkMarket;
                    curSelectStock.stkName = newBean.stkName;
                }

                @Override
                public void onFail(TradeStockSearchParser result) {

                }
            }, new TradeStockSearchParser());
        }


        /**
         * 根据股票代码搜索股票,这里它会返回一个列表的
         */
        public class TradeStockSearchParser extends BaseTradeParser {
            ArrayList<StockBean> dataList;

            @Override
            public void parse(String source) {
                super.parse(source);
                if (results != null && results.length() > 0) {
                    dataList = new ArrayList<>(results.length());
                    for (int i = 0; i < results.length(); i++) {
                        StockBean model = new StockBean();
                        JSONObject object = results.optJSONObject(i);
                        if(object == null) continue;
                        model.stkCode = object.optString("stock_code");//股票代码
                        model.stkName = object.optString("stock_name");//股票名称
                        model.stkMarket = object.optString("md_exchange_type");// 交易市场
                        model.stkType = object.optString("md_stock_type");//股票类型
                        model.hsStkType = object.optString("hs_stock_type");
                        model.displayUnit = object.optString("unit");//单位
                        model.priceStep = object.optString("price_step");//委托价格步长
                        if (model.stkMarket.equals("SH") && model.stkType.equals("40")) {
                            model.setKcbFlag("K");
                        }
                        dataList.add(model);
                    }
                }
            }
        }
    }



    /**
     * Fills the price field from a tapped order-book level or a quote refresh. The amount is
     * ignored, and prices at or below 0.001 are ignored, so an empty level does not clear the
     * field.
     */
    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected {
        @Override
        public void onPriceSelected(double price, long amount) {
            if (curSelectStock != null) {
                if (price > 0.001) {
                    priceInputView.setText(price, scale);
                }
            }
        }
    }


    /**
     * 持仓列表选中的股票
     */
    class OnHoldingItemClick implements TradeListViewFragment.OnStockSelected {

        @Override
        public void onStockSelected(TradeBean bean) {
            if (bean != null) {
                isItemClick = true;
                setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket(), bean.getExchangeType());
                //初始化当前选中的持仓股数
                if (tradeType == TradeType.SELL) {
                    curSellBean = bean;
                }
            }
        }

    }

    /**
     * Same as the four-argument form with an empty exchange type.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket) {
        setStkCode(stkCode, stkName, stkMarket, "");
    }

    /**
     * 设置当前选中的股票
     *
     * @param stkCode
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket, String exchangeType) {
        clearBuyMsg();
        inputStock = new StockBean();
        inputStock.stkCode = stkCode;
        inputStock.stkName = stkName;
        inputStock.stkMarket = stkMarket;
        inputStock.exchangeType = exchangeType;
        if (stockCodeInputView != null) {
            stockCodeInputView.setStock(inputStock, true, 1);
            inputStock = null;
        }
    }

    private boolean isItemClick;//持仓点击后的赋值导致重复注册行情

    // 设置买卖类型
    public void setTradeType(TradeType type) {
        tradeType = type;
    }

    /**
     * The values are stored for onViewCreated and also applied at once to whichever views already
     * exist.
     */
    public void setStkPriceAndAmount(String price, String amount) {
        this.price = price;
        this.amount = amount;
        if(priceInputView != null)
            priceInputView.setText(price);
        if(numInputView != null)
            numInputView.setText(amount);
    }

    /**
     * Each view is null-checked because this can run before the view is created, for example from
     * setStkCode. It clears inputs, limits, order book and pushes, but not curSelectStock or
     * commitBean.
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
        QuotationPushHelper.unRegisterAllPushStocks();

        yesterdayPrice = 0;
        hsStockType = "";
        hsStockSubType = "";
    }

    /**
     * 第三方跳转到股票交易,需要使用的参数
     *
     * @param scheme
     */
    public void setThirdAppScheme(String scheme, String name) {
        thirdAppScheme = scheme;
        thirdAppName = name;
    }

    //刷新三方信息
    public void refreshThridAppInfo() {
        this.thirdAppScheme = "";
        this.thirdAppName = "";
    }

    /**
     * Handles a quick-quantity key. Buy uses funds divided by the typed price, and sell uses the
     * holding or special-type allowance. The field is emptied and then written with insert, so
     * both text watchers run on the new value.
     */
    public void onEvent(OnKeyboardEvent event) {
        String priceStr = priceInputView.getEditText().getText().toString().trim();

        long mReFreshMaxAmount = tradeType == TradeType.BUY ? getMaxBuyAmount(priceStr) : getMaxSellAmount();

        //根据快捷键的Code 进行计算还能够持有的股数
        long resultAmount = getFunctionInputNum(event.getKeyCode(), mReFreshMaxAmount, StockBean.getMinTradeUnit(curSelectStock));

        //设置数量信息
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, resultAmount + "");
    }

    /**
     * 根据快捷方式Code 获取能够买入的多少股数
     *
     * @param keyBoradCode
     * @param maxCount
     * @param lowerLimit
     * @return
     */
    public long getFunctionInputNum(int keyBoradCode, long maxCount, int lowerLimit) {
        long resultPosition;
        //计算价能买到多少手
        int divideFlag = 1;
        //根据快捷键输入数字进行反向买入
        switch (keyBoradCode) {
            //百分之百
            case -101:
                divideFlag = 1;
                if (tradeType == TradeType.BUY) {
                    break;
                }
                return getSmallerResult(maxCount);
            case -102:
                divideFlag = 2;
                break;
            case -103:
                divideFlag = 3;
                break;
            case -104:
                divideFlag = 4;
                break;
        }
        // The KCB branch, also taken for a unit of 0, takes a share of the raw count and has no
        // lot rounding; a result below one minimum unit becomes 0. Example: maxCount 1050 with
        // divideFlag 2 gives 525, but maxCount 150 with divideFlag 2 gives 75, and if the unit is
        // 200 that becomes 0.
        if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || lowerLimit == 0) {
            resultPosition = maxCount / divideFlag;
            if (resultPosition < lowerLimit) {
                resultPosition = 0;
            }
        } else {
            resultPosition = maxCount / lowerLimit;
            //需要乘以相应的比例值
            resultPosition = resultPosition / divideFlag;
            resultPosition = resultPosition * lowerLimit;
        }
        return getSmallerResult(resultPosition);
    }

    /**
     * 如果模拟接口请求返回的小, 取模拟接口返回的
     * @param resultPosition 自己模拟计算的
     * @return
     */
    private long getSmallerResult(long resultPosition) {
        long smallerResult = resultPosition;
        if (canTradeAmount410 > 0 && canTradeAmount410 < resultPosition) {
            smallerResult = canTradeAmount410;
        }
        return smallerResult;
    }

    /**
     * 获取能够买入的最大股数
     * @return
     */
    private long getMaxBuyPosition(String price) {
        //通过个人额度获取额度信息
        long maxAmount = getMaxBuyAmount(price);
        long minTradeCount = 100;
        //科创板
        if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {
            minTradeCount = 1;
        } else {
            int minUnit = StockBean.getMinTradeUnit(curSelectStock);
            if (minUnit == 0) {
                //购买的最小股票单位交易
                minTradeCount = minUnit;
            } else {
                //购买的最小股票单位交易
                minTradeCount = minUnit;
                //需要取整数化
                maxAmount /= minTradeCount;
                maxAmount *= minTradeCount;
            }
        }

        return maxAmount;
    }

    /**
     * 获取可用的买入的最大金额
     *
     * @return
     */
    private long getMaxBuyAmount(String priceStr) {
        long mReFreshMaxAmount = 0;
        double nowPrice = 0f;
        try {
            if (!TextUtils.isEmpty(priceStr)) {
                nowPrice = Double.parseDouble(priceStr);
            }
            if (nowPrice > 0) {
                String strBalance;
                if (tradeFundAccountBean != null) {
                    strBalance = tradeFundAccountBean.getEnableBalance();
                } else {
                    return 0;
                }
                //获取实际可用的金额数量
                double enableMoney = Double.parseDouble(strBalance);
                if (nowPrice > 0.001) {
                    mReFreshMaxAmount = (long) (enableMoney / nowPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mReFreshMaxAmount;
    }

    /**
     * 获取卖出的最大股数
     *
     * @return
     */
    private long getMaxSellAmount() {
        if (curSelectStock != null && (("24".equals(curSelectStock.stkType)) || ("30".equals(curSelectStock.stkType)))) {
            //可回购数量需要特殊处理
            TradeFundAccountBean mAccount = tradeFundAccountBean;
            if (mAccount == null) {
                return 0;
            }
            String amountStr = mAccount.getEnableBalance();
            //可卖出的数量
            int mMinTradeCount = StockBean.getMinTradeUnit(curSelectStock);
            long mCurEnableCount = 0;
            try {
                if (mMinTradeCount != 0) {
                    mCurEnableCount = (Arith.toLong(amountStr, 0) / 100) / mMinTradeCount * mMinTradeCount;
                } else {
                    mCurEnableCount = (Arith.toLong(amountStr, 0) / 100) / 100 * 100;
                }

            } catch (Exception ex) {

            }
            return mCurEnableCount;
        }

        if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        } else if (curSelectStock != null && !StockBean.isSolidPrice(curSelectStock.stkType)) {
            return 0;
        }

        return getMaxBuyPosition("100");
    }

    /**
     * 获取卖出的最大股数
     *
     * @return
     */
    private long getMaxSellPosition() {
        return getMaxSellAmount();
    }

    /**
     * 提交请求
     */
    public void showCommitDlg() {
        String market = stockCodeInputView.getStkMarket();
        final String stkCode = stockCodeInputView.getStkCode();
        String stkType = stockCodeInputView.getStkType();
        String cha4SubType = stockCodeInputView.getCha4SubType();
        String uppercent = stockCodeInputView.getUppercent();
        String f20UpDownPer = stockCodeInputView.getF20UpDownPer();
        String stkName = stockCodeInputView.getStkName();
        final String price = priceInputView.getCurPrice() + "";
        final String amount = numInputView.getNum() + "";

        if (!commitCheck(stkCode, stkType, market, price, amount, false)) {
            //确保按钮不会重复点击
            btnCommit.setEnabled(true);
            return;
        }

        StockDialogBean dialogBean = new StockDialogBean();
        dialogBean.stockMarket = market;
        dialogBean.stockName = stkName;
        dialogBean.stockCode = stkCode;
        dialogBean.entrustAmount = amount;
        if (stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK) {
            dialogBean.stockAccount = curStockAccount;
        }
        if (tradeType == TradeType.BUY) {
            dialogBean.entrustName = "买入";
            dialogBean.entrustBs = "0";
            dialogBean.isShowReits = StockCheckUtils.isReitsRisk(market, cha4SubType, uppercent, f20UpDownPer);
        } else {
            dialogBean.entrustName = "卖出";
            dialogBean.entrustBs = "1";
            dialogBean.isShowReits = false;
        }
        dialogBean.entrustPrice = price;
        // Plain market orders show "--" as the price and the selector's label as the way. KCB and
        // SH_REG market orders keep the protection limit as the price.
        if (entrustType == ENTRUST_TYPE_SELL) {
            if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.SH_REG) {
            } else {
                dialogBean.entrustPrice = "--";
            }
            dialogBean.entrustWay = orderSelView.getTextShow();
        } else if (entrustType == 2) {
            dialogBean.entrustWay = getString(R.string.trade_plate_fix_order);
        }

        dialogBean.isVentureStock = isVentureStock;
        TradeConfirmDialog dialog = DialogUtil.createTradeConfirmDialog(getActivity(), dialogBean,
                new TradeConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        commitOrder(stkCode, stkType, market, price, amount, true);
                    }

                    @Override
                    public void onRightClick() {
                        btnCommit.setEnabled(true);
                    }
                });
        // The bond flag goes on the dialog only for buys where needShowBondAlert holds.
        if (tradeType == TradeType.BUY && needShowBondAlert()) {
            dialog.setKCBKZZFlag(true);
        } else {
            dialog.setKCBKZZFlag(false);
        }

        dialog.setCancelable(false);
        dialog.show();
    }

    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;
    }


    /**
     * Shows a submit result. With a third-party scheme pending, it offers staying or returning to
     * that app, and both buttons clear the pending scheme first so the next order behaves
     * normally. If no app handles the scheme, a not-installed message is shown.
     */
    private void showDlgByStatus(String msg) {

        if (!StringUtils.isEmpty(thirdAppScheme)) {
            String mSchemaName = "";
            if (!StringUtils.isEmpty(thirdAppName))
                mSchemaName = thirdAppName;

            UIUtil.showDoubleBtnDialog(getActivity(), msg, "停留在明远财富", "返回" + mSchemaName, new ToastDialog.ToastConfirmCallback2() {
                @Override
                public void onConfirmClick() {
                    //dialog点击确定 清除参数 确保下次进入正常交互
                    thirdAppScheme = "";
                    thirdAppName = "";

                }

                @Override
                public void onConfirmClick2() {
                    //保存一下第三方返回的url
                    String mBackSchema = thirdAppScheme;
                    String mBackName = thirdAppName;
                    try {
                        thirdAppScheme = "";
                        thirdAppName = "";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mBackSchema));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (getActivity() != null) {
                            String mSchemaName = "应用";
                            if (!StringUtils.isEmpty(mBackName))
                                mSchemaName = mBackName;
                            UIUtil.showToastDialog(getActivity(), mSchemaName + "未安装");
                        }
                    }

                }
            });

        } else {
            UIUtil.showToastDialog(getActivity(), msg);
        }
    }

    /**
     * Side code sent to the server: limit sends "0" or "1" by side, market sends the selector's
     * value, and fixed sends "3m" or "3n". Any other entrustType yields an empty string.
     */
    private String getEntrustBs() {
        String ans = "";
        switch (entrustType) {
            case ENTRUST_TYPE_BUY:    //限价委托
                ans = tradeType == TradeType.BUY ? "0" : "1";
                break;
            case ENTRUST_TYPE_SELL:    //市价委托
                ans = orderSelView.getValue();
                break;
            case 2:    //固定委托
                ans = tradeType == TradeType.BUY ? "3m" : "3n";
                break;
        }
        return ans;
    }

    /**
     * Validates again, then submits. With needRefresh and no commitBean, commitCheck starts
     * getCommitInfo and returns false; that reply calls back here with needRefresh false. XSB
     * limit orders use function 310611 with their own parameter names, and all others use 301501
     * with commitBean's exchange type.
     */
    public void commitOrder(final String stkCode, final String stkType, final String market,
            final String price, final String amount, final boolean needRefresh) {
        if (!commitCheck(stkCode, stkType, market, price, amount, needRefresh)) {
            btnCommit.setEnabled(true);
            return;
        }

        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        // Start time for the latency value logged in parseCommitResult.
        final long startTime = System.currentTimeMillis();

        final String strUrl = NetUtils.getTradeUrl();
        //新三板限价委托
        if (stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK && entrustType == ENTRUST_TYPE_BUY) {
            commitFuncNo = "310611";
            params.put("secuid", curStockAccount);
            if (tradeType == TradeType.BUY) {
                params.put("bsflag", "0B");
            } else {
                params.put("bsflag", "0S");
            }
            params.put("market", "6");
            params.put("stkcode", stkCode);
            params.put("price", price);
            params.put("qty", amount);
        } else {
            commitFuncNo = "301501";
            params.put("stock_account", curStockAccount);
            params.put("entrust_bs", getEntrustBs());
            params.put("exchange_type", commitBean.exchange_type);
            params.put("stock_code", stkCode);
            // Plain market orders send "--" as the price; KCB and SH_REG market orders send the
            // protection limit.
            if (entrustType == ENTRUST_TYPE_SELL) {
                //科创板市价委托的模块
                if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.SH_REG) {
                    params.put("entrust_price", price + "");
                } else {
                    params.put("entrust_price", "--");
                }
            } else {
                params.put("entrust_price", price + "");
            }
            params.put("entrust_amount", amount);
        }
        params.put("funcNo", commitFuncNo);

        NetUtils.doVolleyRequest(strUrl, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser result) {
                if (!isAlive()) return;
                // After a successful buy the stock is added to favourites with status -1. Failures
                // there are printed and do not affect the result shown.
                if(result.getCode() == 0 && isTradeBuy()) {
                    addToFavIfNeed();
                }
                parseCommitResult(result, true, startTime, strUrl, params.toString());
            }

            private void addToFavIfNeed() {
                //添加委托完自选
                try {
                    String userId = AccountInfoUtil.getCuserId();
                    JSONArray favs = new JSONArray();
                    String stkName = stockCodeInputView.getStkName();
                    final int addStatus = -1;
                    JSONObject favResult = OptionalStockBean.getJsonObject(stkCode, stkName, market, stkType, addStatus + "");
                    favs.put(favResult);
                    if (favs.length() > 0) {
                        mOptionalViewModel.addToFavsIfNotExist(userId, JsonParser.parseString(favs.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(StockEntrustParser result) {
                if (!isAlive()) return;
                parseCommitResult(result, false, startTime, strUrl, params.toString());
            }
        }, new StockEntrustParser());

    }

    /**
     * On a reply, the button is enabled again. Code 0 with a result shows the server message and
     * clears the inputs, and any code 0 refreshes holdings. A non-zero code shows the server
     * message, or a generic error when empty. Both paths log the function number, latency,
     * message, URL, params and data.
     */
    private void parseCommitResult(StockEntrustParser result, boolean ok, long startTime,
            String strUrl, String params) {
        if (ok) {
            btnCommit.setEnabled(true);
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    //这里需要给出正确的提示
                    showDlgByStatus(result.getMsg());
                    //仅仅是当买入一只股票之后 成功之后将输入信息清除
                    clearBuyMsg();
                }
                stockHoldingFragment.getData();
            } else {
                if (StringUtils.isNotEmpty(result.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), result.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
            long stopTime = System.currentTimeMillis();
            String resultStr = result == null ? "" : (result.getData() == null ? "" : result.getData().toString());
            LogUtil.sendLog(commitFuncNo, stopTime - startTime, result.getMsg(), strUrl, params, resultStr);

        } else {
            long stopTime = System.currentTimeMillis();
            String resultStr = result == null ? "" : (result.getData() == null ? "" : result.getData().toString());
            LogUtil.sendLog(commitFuncNo, stopTime - startTime, result.getMsg(), strUrl, params, resultStr);
            //网络请求失败
            if (StringUtils.isNotEmpty(result.getMsg())) {
                UIUtil.showToastDialog(getActivity(), result.getMsg());
            } else {
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
            btnCommit.setEnabled(true);
        }
    }

    /**
     * 提交前校验输入
     */
    private boolean commitCheck(String stkCode, String stkType, String stkMarket,
            String price, String strAmount, boolean needRefresh) {
        if (TextUtils.isEmpty(stkType)) {
            StockBean.getStkTypeByCode(stkCode);
        }

        if (TextUtils.isEmpty(stkCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        }
        if (stkCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }
        if (entrustType == ENTRUST_TYPE_SELL && stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK && stockTypes != MarketPriceSelectView.StockTypes.SH_REG) {
            //允许对市价委托不进行判断
        } else {
            if (TextUtils.isEmpty(price)) {
                if (entrustType != ENTRUST_TYPE_SELL) {
                    UIUtil.showToastDialog(getActivity(), "请输入申报价格");
                } else {
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
                }
                return false;
            } else {
                try {
                    Double.valueOf(price);
                } catch (Exception e) {
                    UIUtil.showToastDialog(getActivity(), "请正确输入价格");
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(strAmount)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }

            return false;
        } else {
            try {
                long assure = Long.parseLong(strAmount);
                if (assure <= 0) {
                    UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                    return false;
                }
                //还没有取得股东账户信息时，先查询再提交
                if (commitBean == null && needRefresh) {
                    getCommitInfo(stkCode, stkMarket, true);
                    return false;
                }
            } catch (Exception ex) {
                UIUtil.showToastDialog(getActivity(), "请正确输入数量");
                return false;
            }
        }
        return true;
    }



    /**
     * 查询标的类型
     */
    private void getHsStockType(final String market, final String stkCode) {
        try {
            JSONObject params = new JSONObject();
            NetUtils.addToken(params, getContext());
            params.put("market", market);
            params.put("stock_code", stkCode);
            String url = NetUtils.getBaseUrl() + "bond/get-stk-type";

            QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject retInfo) {
                    if (!isAlive()) {
                        return;
                    }
                    if (code == 0 && retInfo != null) {
                        JSONObject data = retInfo.optJSONObject("data");
                        if(data != null) {
                            hsStockType = data.optString("stktype");
                            hsStockSubType = data.optString("stkattr");
                        }
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads fund accounts and keeps the first one whose money type equals the requested type. If
     * none matches, the previous tradeFundAccountBean stays in place. A non-zero code shows the
     * server message.
     */
    public void getUsefulMoney(final String type) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", type);

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser result) {
                if (result.getCode() == 0) {
                    List<TradeFundAccountBean> tradeFundAccountBeans = result.getFundAccountList();
                    if (tradeFundAccountBeans != null) {
                        for (int i = 0, len = tradeFundAccountBeans.size(); i < len; i++) {
                            TradeFundAccountBean accountBean = tradeFundAccountBeans.get(i);
                            if (type.equals(accountBean.getMoneyType())) {
                                tradeFundAccountBean = accountBean;
                                break;
                            }
                        }
                    }
                } else {
                    if (result == null || result.getMsg() == null || getActivity() == null) return;
                    ToastUtils.Toast(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFail(MoneyParser result) {

            }
        }, new MoneyParser());
    }

    /**
     * Fetches the exchange type and shareholder account for the stock; XSB stocks send market "6".
     * With isDialog the reply resubmits the order using the current inputs. Without it, the reply
     * only triggers an immediate maximum-quantity query. Errors are shown only on the dialog path.
     */
    public void getCommitInfo(final String stkCode, final String stkMarket, final boolean isDialog) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "400000");
        params.put("stock_code", stkCode);
        if (stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK) {
            params.put("market", "6");
        } else {
            params.put("market", stkMarket);
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser result) {
                // A reply for a stock that is no longer selected is dropped.
                if (!TextUtils.equals(stkCode, stockCodeInputView.getStkCode())) return;
                if (result.getCode() == 0) {
                    commitBean = result.getResult();
                    if (commitBean != null) {
                        curStockAccount=commitBean.stock_account;
                        if (isDialog) {
                            final String stkCode = stockCodeInputView.getStkCode();
                            String stkType = stockCodeInputView.getStkType();
                            final String price = priceInputView.getCurPrice() + "";
                            final String amount = numInputView.getNum() + "";
                            commitOrder(stkCode, stkType, stkMarket, price, amount, false);
                        } else {
                            String price = priceInputView.getCurPrice()+"";
                            sendPriceChangedMsg(price,0);
                        }
                    }
                } else {
                    if (isDialog&&isAlive()) {
                        if (TextUtils.isEmpty(result.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        } else {
                            UIUtil.showToastDialog(getActivity(), result.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(CommitParser result) {
                if (isDialog&&isAlive()) {
                    if (TextUtils.isEmpty(result.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    } else {
                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    }
                }
            }
        }, new CommitParser());

    }

    /**
     * 根据价格获取最大可交易数量
     */
    public void getMaxQty(String stkCode, String exchange_type, String price, String stock_account) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        String strUrl = NetUtils.getTradeUrl();

        // 判断是否为新三板限价委托
        if (stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK && entrustType == ENTRUST_TYPE_BUY) {
            params.put("funcNo", "310614");
            params.put("market", "6");
            params.put("secuid", stock_account);
            params.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(),
                    "capital_fund_id"));
            params.put("stkcode", stkCode);
            if (tradeType == TradeType.BUY) {
                params.put("bsflag", "0B");
            } else {
                params.put("bsflag", "0S");
            }
            params.put("price", price);
        } else {
            params.put("funcNo", "410410");
            params.put("stock_code", stkCode);
            params.put("exchange_type", exchange_type);
            params.put("entrust_bs", getEntrustBs());
            // 市价的需要传递0
            if (entrustType == ENTRUST_TYPE_SELL) {
                if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.SH_REG) {
                    params.put("entrust_price", price);
                } else {
                    params.put("entrust_price", "0");
                }
            } else {
                params.put("entrust_price", price);
            }
            params.put("stock_account", stock_account);
        }

        NetUtils.doVolleyRequest(strUrl, params, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser result) {
                // Plain market buys show the fixed-quantity control instead of a number. Every
                // successful reply stores the value in canTradeAmount410 for getSmallerResult.
                if (result.getCode() == 0 && commitBean != null) {
                    if (tradeType == TradeType.BUY && entrustType == ENTRUST_TYPE_SELL
                            && stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK && stockTypes != MarketPriceSelectView.StockTypes.SH_REG) {
                        //普通的市价委托时候,需要显示一个固定的图标委托数量
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                        //需要设置固定委托方式的数量
                        numInputView.setFixNum();
                    } else {
                        numInputView.setMaxNum(result.getResult());
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                    }
                    canTradeAmount410 = result.getResult();
                } else {
                    // Failure stores -99, which getSmallerResult ignores, and passes -99 to the
                    // maximum display.
                    canTradeAmount410 = -99;
                    numInputView.setMaxNum(canTradeAmount410);
                    numInputView.setMaxNumVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(StockMaxQtyParser result) {
                canTradeAmount410 = -99;
                numInputView.setMaxNum(canTradeAmount410);
                numInputView.setMaxNumVisibility(View.VISIBLE);
            }
        }, new StockMaxQtyParser());
    }


    /**
     * Any stock with bond type "Y" gets the bond alert before the confirm dialog.
     */
    private boolean needShowBondAlertDlg() {
        if ("Y".equals(hsStockType)) {
            return true;
        }

        return false;
    }

    /**
     * Narrower than needShowBondAlertDlg: also requires sub type "1" or "2". It sets only the flag
     * on the confirm dialog.
     */
    private boolean needShowBondAlert() {
        if("Y".equals(hsStockType) && ("1".equals(hsStockSubType) || "2".equals(hsStockSubType))) {
            return true;
        }

        return  false;
    }




    /**
     * Shows the bond reminder text. The left button just closes it, leaving the commit button
     * enabled. The right button disables the commit button and opens the confirm dialog, the same
     * path as a click without the alert.
     */
    private void showBondAlertDlg() {
        String content = KzzStringUtil.getBondMsg(getContext());

        BondAlertDialog dlg = new BondAlertDialog(getContext());
        dlg.setDlgTitle("重要提醒");
        dlg.setDlgContent(content);
        dlg.setDialogCallback(new BondAlertDialog.BondAlertDialogCallback() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                btnCommit.setEnabled(false);
                showCommitDlg();
            }
        });
        dlg.show();
    }




}
