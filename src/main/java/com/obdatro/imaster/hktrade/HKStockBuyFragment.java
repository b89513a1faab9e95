/*
 * Runs a Hong Kong stock order screen that works in either buy or sell mode, with an HK tab and an
 * SGT tab. Picking a stock starts three requests: a quote that fills the best bid and ask and can
 * fill the price, the fund account for the stock's money type, and account info (commitBean) that
 * enables the maximum-quantity lookup. Editing the price schedules a debounced maximum-quantity
 * request through a Handler. Submitting validates the fields, shows a confirmation dialog and
 * sends the order, fetching the account info first if it is still missing. While the screen is
 * visible, two timer tasks refresh the holdings list and the quote, and keyboard events fill the
 * quantity as a fraction of the maximum.
 */
package com.obdatro.imaster.hktrade;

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

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.google.gson.JsonParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.hktrade.bean.PriceStep;
import com.obdatro.imaster.hktrade.home.vm.HomeViewModel;
import com.obdatro.imaster.hktrade.parser.HKStockMaxQtyParser;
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
import com.obdatro.imaster.trade.stockbuy.views.FiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.WinStockList;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.TwoTabWidget;
import com.torvotra.ui.common.MarketPricePopWin;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * One instance serves either buying or selling, chosen by setTradeType. The root view is inflated
 * once and kept, so views and listeners set up in onCreateView survive when the view is destroyed
 * and created again.
 */
public class HKStockBuyFragment extends BaseTradeFragment {

    /**
     * Sentinel meaning the maximum buy quantity is unknown. setMaxAmount shows it as "--", and
     * onEvent clamps it to 0 with Math.max, so quick fill gives 0 shares.
     */
    private final int NO_AMOUNT = -99;
    /**
     * Read in onCreateView, onViewCreated and most handlers, so it has to be set before the view
     * is created. BUY is used when nothing sets it.
     */
    private TradeType tradeType = TradeType.BUY;
    private TwoTabWidget tabWidget;
    private WinStockList.OnStockSelected onStockSelectListener;
    private StockCodeInputView stockCodeInputView;
    private HKStockInputView priceInputView;
    private MarketPriceSelectView orderSelView;
    private HomeViewModel homeViewModel;
    private GGTRepository repository;
    private boolean autoSelect = true;
    /**
     * Previous close taken from the latest quote. It only picks the text colour of the best bid
     * and ask prices. clearUi resets it to 0.
     */
    private double yesterdayPrice = 0;
    /**
     * Stays true until the tick sizes around the current price have been applied to the +/-
     * buttons. It goes back to true when the price text is empty or the step table has not loaded,
     * and the quote callback then retries.
     */
    private boolean needUpdatePriceStep = true;
    private HKNumInputView numInputView;
    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    //发单
    private MarketPricePopWin.PopShowBean defaultEntrustType = new MarketPricePopWin.PopShowBean(" 0", "增强限价盘");//默认委托类型（增强型限价盘）
    /**
     * The order type currently chosen. Its name is shown in the confirmation dialog and its type
     * is sent with the order. setEntrustTradeAndMarket resets it to the default.
     */
    private MarketPricePopWin.PopShowBean entrustType = defaultEntrustType;
    /**
     * Cached so that onCreateView inflates the layout only on its first call and returns the same
     * tree afterwards.
     */
    private View root;
    private TotalPriceWatcher totalPriceWatcher;
    public TradeFundAccountBean tradeFundAccountBean;
    /**
     * Account info for the selected stock, set only by the getCommitInfo reply. Null means it has
     * not arrived yet. Each stock selection resets it, and both the maximum-quantity lookup and
     * the final order check need it.
     */
    private CommitBean commitBean;
    /**
     * True only while an account-info fetch started by the commit path is in flight. Until that
     * fetch answers, commitOrder leaves the disabled submit button alone and lets the fetch
     * callback re-enable it.
     */
    private boolean commitInfoPending;
    private HKHoldingStockFragment stockHoldingFragment;
    /**
     * Holding row that matches the selected stock. In sell mode its enable amount is the sellable
     * maximum. clearUi resets it.
     */
    private TradeBean curSellBean;
    /**
     * Stock handed to setStkCode before the views exist. onCreateView applies it once and then
     * sets it back to null.
     */
    private StockBean inputStock;
    private Button btnCommit;
    private TextView tvChgVal;
    private TextView tvSellPrice1;
    private TextView tvSellAmount1;
    private TextView tvBuyPrice1;
    private TextView tvBuyAmount1;
    private TextView tvMaxNum;
    private TextView tvNowPrice;
    private int xsbLevelStatus = -1;
    /**
     * Number of decimal places used for price text, taken from the stock type on selection. It
     * falls back to 2 when the selection is cleared.
     */
    private int scale = 2;
    /**
     * Preset price, set by setStkPriceAndAmount and applied again in onViewCreated.
     */
    private String price = "";
    /**
     * When false, the next stock selection keeps the preset price instead of filling one from the
     * quote. The selection handler sets it back to true, so this skip happens once.
     */
    private boolean isPriceChange = true;
    private String amount = "";

    /**
     * When non-empty, the order-success dialog offers to go back to the app behind this URI scheme
     * instead of showing a plain message.
     */
    private String thirdAppScheme = "";
    private String thirdAppName = "";
    /**
     * Latest maximum buy quantity from getMaxQty, or NO_AMOUNT. onEvent reads it for quick fill in
     * buy mode.
     */
    private int maxBuyAmount = NO_AMOUNT;
    /**
     * Lot size from the stock's roundLot. Quick fill rounds quantities down to a multiple of it.
     */
    private int tradeUnit = 100;
    /**
     * Id of the current tab, where -101 means SGT. The change listener is attached after the first
     * setTab call, so this stays 0 until a tab change reaches it, and isSGT treats 0 as the HK
     * tab.
     */
    private int mTabMode;
    private boolean isItemClick;
    private View llSell;
    private View llBuy;
    private StockBean curSelectStock;
    /**
     * Milliseconds between holdings refreshes. PRICE_PERIOD below is the same for quote refreshes.
     */
    private final int HOLDING_PERIOD = 5000;
    private Timer holdingTimer;
    private final int PRICE_PERIOD = 2000;
    /**
     * The button is disabled before the dialog opens, so repeated taps cannot stack dialogs. Every
     * later path that does not send an order, and every order reply, re-enables it.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            btnCommit.setEnabled(false);
            showCommitDlg();

        }
    };
    /**
     * Stock account from the account-info reply. It is sent as secuid with the order and the
     * maximum-quantity request, and shown in the confirmation dialog.
     */
    private String curStockAccount = "";
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment. Maximum-quantity messages are handled there.
     */
    private PriceChangeHandler priceChangeHandler = new PriceChangeHandler();
    private final int MSG_PRICE_CHANGED = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading the HK tick-size table. Every user of getmStepList() checks it for null,
        // so price edits made before the table is available simply leave needUpdatePriceStep set.
        repository = new GGTRepository(getContext());
        repository.getHKPriceStep();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and listeners attached only on the first inflation. Later calls
        // reuse everything and only handle a pending inputStock.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_hk_stock_buy, null);
            tabWidget = root.findViewById(R.id.main_title_tab1);
            stockCodeInputView = root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            // Source 4 serves the HK tab. The tab listener switches the stock source to 5 for SGT.
            stockCodeInputView.setSearchSource(4);
            stockCodeInputView.setStockSource(4);
            stockCodeInputView.setMaxKeyLength(5);//5位港股
            priceInputView = root.findViewById(R.id.stock_price);
            //价格类型选择
            orderSelView = root.findViewById(R.id.market_price_select);

            numInputView = root.findViewById(R.id.stock_num);

            llSell = root.findViewById(R.id.layout_sell);
            llBuy = root.findViewById(R.id.layout_buy);
            tvBuyPrice1 = root.findViewById(R.id.tv_buy_price_1);
            tvSellPrice1 = root.findViewById(R.id.tv_sell_price_1);
            tvSellAmount1 = root.findViewById(R.id.tv_sell_amount_1);
            tvBuyAmount1 = root.findViewById(R.id.tv_buy_amount_1);
            tvMaxNum = root.findViewById(R.id.tv_maxnum);
            tvNowPrice = root.findViewById(R.id.tv_now);
            tvChgVal = root.findViewById(R.id.tv_chg_val);
            onPriceSelected = new OnPriceSelectListener();
            btnCommit = root.findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(commitBtnListener);
            // -102: HK tab, -101: SGT tab
            tabWidget.setTab(-102);
            // On a tab change, the new mode picks the stock source. The current stock is set again
            // under that source, and clearUi then resets the quote, the inputs and the selection.
            tabWidget.setOnTabChangeListener(tabId -> {
                mTabMode = tabId;
                int stockSource = isSGT() ? 5 : 4;
                stockCodeInputView.setStockSource(stockSource);
                if (curSelectStock != null) {

                    stockCodeInputView.setStock(curSelectStock, true, stockSource);
                    clearUi();
                }
            });
            //设置提示文字
            if (tradeType == TradeType.BUY) {
                numInputView.getEditText().setHint("买入股数");
            } else {
                numInputView.getEditText().setHint("卖出股数");
            }
        }
        // A stock passed in earlier picks its tab from the market: SK selects the SGT tab with
        // source 5, and HK selects the HK tab with source 4. Any other market leaves the source at
        // 0 and the tab unchanged.
        if (inputStock != null) {
            int stockSource = 0;
            if ("SK".equalsIgnoreCase(inputStock.stkMarket)) {
                stockSource = 5;
                tabWidget.setTab(-101);
            } else if ("HK".equalsIgnoreCase(inputStock.stkMarket)) {
                stockSource = 4;
                tabWidget.setTab(-102);
            }


            stockCodeInputView.setStockSource(stockSource);
            stockCodeInputView.setStock(inputStock, true, 1);
            setEntrustTradeAndMarket(inputStock);
            inputStock = null;
        } else {
            setEntrustTradeAndMarket(null);
        }
        // The view model is scoped to the activity, so the exchange rate is shared with other
        // fragments of the same activity. The observer is tied to the view lifecycle, so it ends
        // with each view.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        registerHKRateObserver();
        addTextWatcher();
        return root;
    }

    private void addTextWatcher() {
        // Typing a price updates the tick sizes shown beside the field. The +/- buttons replace
        // the price with a value from calculatePrice: index 0 for add and index 1 for subtract.
        priceInputView.setTextWatcher(new HKStockInputView.ITextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString()) || repository.getmStepList() == null) {
                    needUpdatePriceStep = true;
                } else {
                    updatePriceStep(s.toString());

                }
            }

            @Override
            public void onAddClick(String curPrice) {
                if (!StringUtils.isEmpty(curPrice) && repository.getmStepList() != null) {
                    String[] strings = GGTRepository.calculatePrice(repository.getmStepList(), curPrice);
                    priceInputView.setPrice(String.valueOf(strings[0]));
                }
            }

            @Override
            public void onSubClick(String curPrice) {
                if (!StringUtils.isEmpty(curPrice) && repository.getmStepList() != null) {
                    String[] strings = GGTRepository.calculatePrice(repository.getmStepList(), curPrice);
                    priceInputView.setPrice(String.valueOf(strings[1]));
                }
            }
        });
    }

    /**
     * getDownAnUpStep returns two steps for the given price: index 0 goes on the left (minus) side
     * and index 1 on the right (plus) side. The flag is cleared only when both were applied.
     */
    private void updatePriceStep(String curPrice) {
        if (!StringUtils.isEmpty(curPrice) && repository.getmStepList() != null) {
            PriceStep[] priceSteps = GGTRepository.getDownAnUpStep(repository.getmStepList(), curPrice);
            priceInputView.setLeftMinTradePrice(priceSteps[0].getStep());
            priceInputView.setRightMinTradePrice(priceSteps[1].getStep());
            needUpdatePriceStep = false;
        }

    }

    private void registerHKRateObserver() {
        // Each new rate map updates the label with the buy rate stored under key "G". The TextView
        // is looked up again on every update.
        homeViewModel.exchangeRateMutableLiveData.observe(getViewLifecycleOwner(), rateMap -> {
            TextView tvHKRate = root.findViewById(R.id.tv_hk_dollar_rate);
            tvHKRate.setText(String.format("参考汇率:1HK $=%s ¥",
                    rateMap.get("G").buy_exchange_rate));
        });
    }

    /**
     * Resets the order-type selector to its default for the current mode and makes the default
     * order type the active one. Buy and sell pass different second values to setDefault.
     */
    private void setEntrustTradeAndMarket(StockBean tmp) {
        setNormalEntrust();
        orderSelView.resetView();
        if (tradeType == TradeType.BUY) {
            orderSelView.setDefault(
                    102,
                    200,
                    MarketPriceSelectView.StockTypes.GGT_STOCK);
        } else if (tradeType == TradeType.SELL) {
            orderSelView.setDefault(
                    102,
                    201,
                    MarketPriceSelectView.StockTypes.GGT_STOCK);
        }
        orderSelView.setTradeStatus(MarketPriceSelectView.TradeOperation.STOCK_TRADE);
        orderSelView.updateCommonTradeUI();
        orderSelView.setInitText(defaultEntrustType.name);
        entrustType = defaultEntrustType;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers are attached only once, because the cached root keeps the same EditTexts
        // across view recreations. Adding them again would stack duplicate listeners.
        if (totalPriceWatcher == null) {
            totalPriceWatcher = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(totalPriceWatcher);
            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        }

        // Applies the mode's colours, hints and button text every time the view is created, since
        // tradeType can change between creations.
        if (tradeType == TradeType.BUY) {
            stockCodeInputView.setType(0);
            priceInputView.setType(HKStockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(HKNumInputView.Type.TYPE_BUY);
            btnCommit.setText("买入");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
            orderSelView.setImageResource(R.drawable.icon_red_down_arrow);
        } else if (tradeType == TradeType.SELL) {
            stockCodeInputView.setType(1);
            priceInputView.setType(HKStockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            numInputView.setType(HKNumInputView.Type.TYPE_SELL);
            btnCommit.setText("卖出");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
            orderSelView.setImageResource(R.drawable.icon_blue_down_arrow);
        }
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        clearNum();
        // The holdings list is a child fragment created once. In sell mode each data load looks up
        // the selected stock again and refreshes the sellable maximum from its enable amount.
        if (stockHoldingFragment == null) {
            stockHoldingFragment = new HKHoldingStockFragment();
            stockHoldingFragment.setType(TradeListViewFragment.Type.TYPE_BUY_SELL);
            stockHoldingFragment.setOnStockSelected(new OnHoldingItemClick());
            if (tradeType == TradeType.SELL) {
                stockHoldingFragment.setDataResultListener(new TradeListViewFragment.OnDataResult() {
                    @Override
                    public void onDataResult(List<TradeBean> data) {
                        if (curSelectStock != null) {
                            curSellBean = getSellStockBean(data);
                            if (curSellBean != null) {
                                setMaxAmount(curSellBean.getEnableAmount());
                            }
                        }
                    }
                });
            }
            getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, stockHoldingFragment).commit();
        }

        // Applies a preset price. isPriceChange is cleared first, so the next stock selection does
        // not overwrite this price with the quote. A price that fails to parse is ignored.
        if (price != null && !TextUtils.isEmpty(price)) {
            isPriceChange = false;
            try {
                priceInputView.setText(Double.parseDouble(price), scale);
            } catch (Exception e) {
            }
        }
        if (amount != null && !TextUtils.isEmpty(amount)) {
            numInputView.setText(amount);
        }
        orderSelView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean e) {
                // Choosing the default type " 0" also makes the price field visible again and
                // restores its hint. Other types only change the active order type.
                if (" 0".equals(e.type)) {
                    HKStockBuyFragment.this.entrustType = e;
                    setNormalEntrust();
                } else {
                    HKStockBuyFragment.this.entrustType = e;
                }
            }
        });
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the price field sends the maximum-quantity request at once (delay 0),
                // instead of waiting for the text watcher's 300 ms debounce.
                if (!hasFocus) {
                    String curPrice = priceInputView.getCurPrice();
                    if (curSelectStock != null && !TextUtils.isEmpty(curPrice)) {
                        sendPriceChangedMsg(curPrice, 0);
                    }
                }
            }
        });
        // Tapping the best-ask row copies its price into the price field. The parse check skips
        // placeholder text such as "--", and the exception is swallowed. The best-bid row below
        // does the same.
        llSell.setOnClickListener(v -> {
            String selectPrice = tvSellPrice1.getText().toString();
            try {
                Double.valueOf(Double.parseDouble(selectPrice));
                if (priceInputView != null) {
                    priceInputView.setPrice(selectPrice);
                }
            } catch (Exception e) {
            }
        });
        llBuy.setOnClickListener(v -> {
            String selectPrice = tvBuyPrice1.getText().toString();
            try {
                Double.valueOf(Double.parseDouble(selectPrice));
                if (priceInputView != null) {
                    priceInputView.setPrice(selectPrice);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Makes the price field visible and restores the buy or sell hint. It runs when the default
     * order type is active or has just been chosen.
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
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause go through onHiddenChanged, so the timers and the EventBus registration
        // follow both the lifecycle and show/hide of the fragment.
        onHiddenChanged(false);
    }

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

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away, so no scheduled task keeps running
        // against views that are being destroyed.
        if (holdingTimer != null) {
            holdingTimer.cancel();
            holdingTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Registration lets onEvent receive OnKeyboardEvent for quick quantity fill. The
            // isRegistered checks keep resume and show from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);

            }
            // A new timer is created on every show, replacing any earlier one. The hide branch and
            // onDestroyView cancel it.
            if (holdingTimer != null) {
                holdingTimer.cancel();
            }
            holdingTimer = new Timer();
            // Timer tasks run on the timer's own thread, not the main thread. This one reloads
            // holdings only while an activity is attached and the capital account is logged in.
            holdingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() != null && AccountInfoUtil.isCapitalLogin(getActivity())) {
                        stockHoldingFragment.getData();
                    }
                }
            }, HOLDING_PERIOD, HOLDING_PERIOD);

            holdingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The selection is copied into a local first, so a clear from another thread
                    // cannot turn it null between the check and the use.
                    StockBean stock = curSelectStock;
                    if (stock != null) {
                        getFiveLevelPrice(stock.stkCode, stock.stkMarket, false, StockBean.getScale(stock.stkType));

                    }
                }
            }, PRICE_PERIOD, PRICE_PERIOD);
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (holdingTimer != null) {
                holdingTimer.cancel();
                holdingTimer = null;
            }
            hideInput();

        }
    }

    /**
     * Requests a one-stock quote, asking for price fields, volume fields, previous close, last
     * price and change percent by index. When bool is true, it also fills the price: best ask for
     * buy and best bid for sell, or the last price when that level is empty or zero.
     */
    public void getFiveLevelPrice(String code, String market, boolean bool, int scale) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String stk_list_code = code;
        // For HK stocks the code gets a leading "0" when the protocol config value is "1". For
        // example, code 00700 becomes 000700.
        if (market.equals("HK") && "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            stk_list_code = "0" + code;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("priceList", "6,7,8,9,10,16,17,18,19,20");
        params.put("amontList", "11,12,13,14,15,21,22,23,24,25");
        params.put("yesterdayPrice", 26);
        params.put("price", 30);
        params.put("upDownPercent", 36);
        params.put("type", isSGT() ? "98" : "99");
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", market + ":" + stk_list_code);
        Request20003 request = new Request20003(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The reply can arrive after the fragment has gone, so it stops before touching
                // any view.
                if (!isAlive())
                    return;
                StockPriceBean bean = bundle
                        .getParcelable("Request20003");
                yesterdayPrice = bean.yesterdayPrice;
                String strPrice = NumberUtils.format(bean.price, -2);
                tvNowPrice.setText(strPrice);
                // The change percent arrives as a fraction. For example, 0.0123 is shown as
                // "+1.23%" in red, -0.005 as "-0.50%" in green, and 0 in gray. The last price
                // takes the same colour.
                double lastPercent = NumberUtils.getDoubleValue(bean.upDownPercent);
                if (lastPercent > 0) {
                    String strUpDown = NumberUtils.format(lastPercent * 100,
                            2, true);
                    tvChgVal.setText("+" + strUpDown + "%");
                    tvChgVal.setTextColor(getActivity()
                            .getResources().getColor(R.color.btn_color_red));
                    tvNowPrice.setTextColor(getActivity().getResources()
                            .getColor(R.color.btn_color_red));
                } else if (lastPercent < 0) {
                    String strUpDown = NumberUtils.format(lastPercent * 100,
                            2, true);
                    tvChgVal.setText(strUpDown + "%");
                    tvChgVal.setTextColor(getActivity().getResources()
                            .getColor(R.color.btn_color_green));
                    tvNowPrice.setTextColor(getActivity().getResources()
                            .getColor(R.color.btn_color_green));
                } else {
                    String strUpDown = NumberUtils.format(lastPercent * 100,
                            2, true);
                    tvChgVal.setText(strUpDown + "%");
                    tvChgVal.setTextColor(getActivity().getResources()
                            .getColor(R.color.text_color_gray_auxiliary));
                    tvNowPrice.setTextColor(getActivity().getResources()
                            .getColor(R.color.text_color_gray_auxiliary));
                }
                // The code reads entry 4 of the price and volume lists as the best ask and entry 5
                // as the best bid.
                double sell1 = bean.priceList.get(4);
                double buy1 = bean.priceList.get(5);
                String sell1Str = PankouUtil.getPrice(sell1, 98);
                String buy1Str = PankouUtil.getPrice(buy1, 98);
                tvSellPrice1.setTextColor(PankouUtil.getPriceColor(sell1, yesterdayPrice));
                tvSellPrice1.setText(sell1Str);
                tvBuyPrice1.setTextColor(PankouUtil.getPriceColor(buy1, yesterdayPrice));
                tvBuyPrice1.setText(buy1Str);
                Double sellAmount = bean.amontList.get(4);
                Double buyAmount = bean.amontList.get(5);
                String amountSell1 = PankouUtil.getVolume(sellAmount, "--");
                String amountBuy1 = PankouUtil.getVolume(buyAmount, "--");
                tvBuyAmount1.setText(amountBuy1);
                tvSellAmount1.setText(amountSell1);
                if (bool) {
                    if (tradeType == TradeType.BUY) {
                        // Any text that reads as zero or "--" counts as an empty level and falls
                        // back to the last price. A parsed value of 0.001 or less is skipped
                        // without a fallback.
                        if (!TextUtils.isEmpty(sell1Str) && !"--".equals(sell1Str) && !"0".equals(sell1Str) && !"0.0".equals(sell1Str) && !"0.00".equals(sell1Str) && !"0.000".equals(sell1Str)) {
                            double d = Double.parseDouble(sell1Str);
                            if (d > 0.001) {
                                onPriceSelected.onPriceSelected(d, 0);
                            }
                        } else {
                            onPriceSelected.onPriceSelected(bean.price, 0);
                        }
                    } else if (tradeType == TradeType.SELL) {
                        if (!TextUtils.isEmpty(buy1Str) && !"--".equals(buy1Str) && !"0".equals(buy1Str) && !"0.0".equals(buy1Str) && !"0.00".equals(buy1Str) && !"0.000".equals(buy1Str)) {
                            double d = Double.parseDouble(buy1Str);
                            if (d > 0.001) {
                                onPriceSelected.onPriceSelected(d, 0);
                            }
                        } else {
                            onPriceSelected.onPriceSelected(bean.price, 0);
                        }
                    }
                }
                // Retries the tick-size update that was skipped while the step table or the price
                // was still missing.
                if (needUpdatePriceStep) {
                    updatePriceStep(priceInputView.getCurPrice());
                }
            }

            // Server, network and internal errors are ignored. The previous quote stays on screen
            // until the next timer tick.
            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
            }
        }, params, StockPriceBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Resets the maximum-quantity label to "--" with the buy or sell prefix. It is null-guarded
     * because it can run before the view exists.
     */
    public void clearNum() {
        if (tvMaxNum != null) {
            if (tradeType == TradeType.BUY) {
                tvMaxNum.setText("可买:--股");
            } else if (tradeType == TradeType.SELL) {
                tvMaxNum.setText("可卖:--股");
            }
        }
    }


    public void setMaxNumVisibility(int visibility) {
        tvMaxNum.setVisibility(visibility);
    }

    /**
     * Closes the stock suggestion list and the soft keyboard. It does nothing until the stock
     * input view exists.
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }


    public boolean isBuy() {
        return tradeType == TradeType.BUY;
    }


    /**
     * Finds the holding whose code and market both match the selected stock. If the list changes
     * during iteration, the exception is swallowed and null is returned.
     */
    private TradeBean getSellStockBean(List<TradeBean> list) {
        try {
            if (list != null && curSelectStock != null) {

                for (TradeBean tradeBean : list) {
                    if (tradeBean != null) {
                        if (curSelectStock.stkCode.equals(tradeBean.getStockCode())
                                && curSelectStock.stkMarket.equals(tradeBean.getMarket())) {
                            return tradeBean;
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
        }
        return null;
    }

    /**
     * Loads the fund accounts and keeps the first one whose money type matches. On a non-zero code
     * it toasts the server message. A failure is ignored, so the previous account stays.
     */
    public void getUsefulMoney(String curMoneyType) {
        HashMap<String, String> normalParams = NetUtils.getTradeNormalParams(getActivity());
        normalParams.put("funcNo", "301504");
        normalParams.put("money_type", curMoneyType);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), normalParams, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser bean) {
                if (bean.getCode() == 0) {
                    List<TradeFundAccountBean> tradeFundList = bean.getFundAccountList();
                    if (tradeFundList != null) {
                        int size = tradeFundList.size();
                        for (int i = 0; i < size; i++) {
                            TradeFundAccountBean tfab = tradeFundList.get(i);
                            if (curMoneyType.equals(tfab.getMoneyType())) {
                                tradeFundAccountBean = tfab;
                                break;
                            }
                        }
                    }
                } else {
                    if (bean != null && bean.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), bean.getMsg());
                    }

                }
            }

            @Override
            public void onFail(MoneyParser bean) {
            }
        }, new MoneyParser());
    }


    /**
     * bool true means the call comes from the commit path: on success it goes straight on to
     * commitOrder, and on any failure it re-enables the button and shows a message. bool false
     * means a plain selection: on success it starts a maximum-quantity request.
     */
    public void getCommitInfo(String stkCode, String stkMarket, boolean bool) {
        HashMap<String, String> normalParams = NetUtils.getTradeNormalParams(getActivity());
        normalParams.put("funcNo", "400000");
        normalParams.put("stock_code", stkCode);
        normalParams.put("market", isSGT() ? "S" : "G");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), normalParams, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser s) {
                if (bool) {
                    commitInfoPending = false;
                }
                // A reply for a stock that is no longer selected is dropped.
                if (!TextUtils.equals(stkCode, stockCodeInputView.getStkCode())) {
                    if (bool) {
                        btnCommit.setEnabled(true);
                    }
                    return;
                }
                if (s.getCode() == 0) {
                    commitBean = s.getResult();
                    if (commitBean != null) {
                        curStockAccount = commitBean.stock_account;
                        // The order is sent with the current field values and bool false.
                        // commitBean is now set, so commitCheck passes without starting another
                        // fetch.
                        if (bool) {
                            String stkCode = stockCodeInputView.getStkCode();
                            String stkType = stockCodeInputView.getStkType();
                            String curPrice = "" + priceInputView.getCurPrice();
                            String num = numInputView.getEditText().getText().toString();
                            commitOrder(stkCode, stkType, stkMarket, curPrice, num, false);
                        } else {
                            String curPrice = priceInputView.getCurPrice();
                            sendPriceChangedMsg(curPrice, 0);
                        }
                    } else if (bool) {
                        btnCommit.setEnabled(true);
                    }
                } else {
                    if (bool && isAlive()) {
                        btnCommit.setEnabled(true);
                        if (s.getMsg() == null || TextUtils.isEmpty(s.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        } else {
                            UIUtil.showToastDialog(getActivity(), s.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(CommitParser s) {
                if (bool) {
                    commitInfoPending = false;
                }
                if (bool && isAlive()) {
                    btnCommit.setEnabled(true);
                    if (s.getMsg() == null || TextUtils.isEmpty(s.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    } else {
                        UIUtil.showToastDialog(getActivity(), s.getMsg());
                    }
                }
            }
        }, new CommitParser());
    }

    /**
     * Checks the fields with bool false, so missing account info does not block the dialog. The
     * dialog is not cancelable: the left button sends the order with bool true, and the right
     * button only re-enables submit.
     */
    public void showCommitDlg() {
        String stkMarket = stockCodeInputView.getStkMarket();
        String stkCode = stockCodeInputView.getStkCode();
        String stkType = stockCodeInputView.getStkType();
        String stkName = stockCodeInputView.getStkName();
        String stkPrice = "" + priceInputView.getCurPrice();
        String stkNum = numInputView.getEditText().getText().toString();
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, false)) {
            btnCommit.setEnabled(true);
            return;
        }

        StockDialogBean bean = new StockDialogBean();
        bean.stockMarket = stkMarket;
        bean.stockName = stkName;
        bean.stockCode = stkCode;
        bean.entrustAmount = stkNum;
        bean.stockAccount = curStockAccount;
        if (tradeType == TradeType.BUY) {
            bean.entrustName = "买入";
            bean.entrustBs = "0";
        } else {
            bean.entrustName = "卖出";
            bean.entrustBs = "1";
        }
        bean.entrustPrice = stkPrice;
        bean.entrustWay = entrustType.name;
        TradeConfirmDialog dialog = DialogUtil.createTradeConfirmDialog(getActivity(), bean,
                new TradeConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        commitOrder(stkCode, stkType, stkMarket, stkPrice, stkNum, true);
                    }

                    @Override
                    public void onRightClick() {
                        btnCommit.setEnabled(true);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();

    }

    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;
    }

    /**
     * With a scheme set, the dialog offers to stay or to return to the other app. Both choices
     * clear the scheme, so the offer is made once. The app name is saved before clearing so the
     * not-installed message can still use it.
     */
    private void showDlgByStatus(String message) {
        if (!StringUtils.isEmpty(thirdAppScheme)) {
            final String dialogAppName = (StringUtils.isEmpty(thirdAppName) ? "" : thirdAppName);
            UIUtil.showDoubleBtnDialog(getActivity(), message, "停留在示例应用", "返回" + dialogAppName, new ToastDialog.ToastConfirmCallback2() {

                @Override
                public void onConfirmClick() {
                    thirdAppScheme = "";
                    thirdAppName = "";
                }

                @Override
                public void onConfirmClick2() {
                    String appScheme = null;
                    String savedAppName = thirdAppName;
                    try {
                        appScheme = thirdAppScheme;
                        thirdAppScheme = "";
                        thirdAppName = "";
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(appScheme));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (getActivity() != null) {
                            String appName = (StringUtils.isEmpty(savedAppName) ? "应用" : savedAppName);
                            UIUtil.showToastDialog(getActivity(), appName + "未安装");
                        }
                    }
                }
            });
        } else {
            UIUtil.showToastDialog(getActivity(), message);
        }

    }

    /**
     * bool true means account info may be fetched if it is missing. In that case commitCheck
     * starts the fetch, and the fetch callback calls back here.
     */
    public void commitOrder(String stkCode, String stkType, String stkMarket, String stkPrice, String stkNum, boolean bool) {
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, bool)) {
            // Every path that does not send an order must re-enable the button, because the click
            // handler disabled it before showing the dialog. While account info is being fetched,
            // the fetch callback does that instead.
            if (!commitInfoPending) {
                btnCommit.setEnabled(true);
            }
            return;
        }
        //提交订单
        HashMap<String, String> normalParams = NetUtils.getTradeNormalParams(getActivity());
        normalParams.put("funcNo", "hkPlaceOrder");
        normalParams.put("secuid", curStockAccount);
        normalParams.put("entrust_bs", tradeType == TradeType.BUY ? "0" : "1");//买还是卖
        normalParams.put("stock_code", stkCode);//股票代码
        normalParams.put("entrust_price", stkPrice);//价格
        normalParams.put("entrust_amount", stkNum);//数量
        normalParams.put("entrust_prop", "HKN");
        normalParams.put("max_price_levels", entrustType.type);
        // The exchange type follows the tab: S for SGT and G otherwise. The maximum-quantity
        // request uses the same rule.
        normalParams.put("exchange_type", mTabMode == -101 ? "S" : "G");
        // The start time is captured for the elapsed time logged with each reply.
        long startTime = System.currentTimeMillis();
        String url;
        NetUtils.doVolleyRequest(url = NetUtils.getTradeUrl(), normalParams, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser s) {
                if (!isAlive()) {
                    return;
                }
                // Only a successful buy adds the stock to favorites. The button is re-enabled
                // after that, whatever the result.
                if (s.getCode() == 0 && isTradeBuy()) {
                    addToFavIfNeed();
                }
                btnCommit.setEnabled(true);
                // A success with a result shows the status message and clears the form. The
                // holdings list is reloaded on every success code.
                if (s.getCode() == 0) {
                    if (s.getResult() != null) {
                        showDlgByStatus(s.getMsg());
                        clearUi();
                    }
                    stockHoldingFragment.getData();
                } else {
                    if (StringUtils.isNotEmpty(s.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), s.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }

                }
                long endTime = System.currentTimeMillis();
                String json = s != null && s.getData() != null ? s.getData().toString() : "";
                LogUtil.sendLog("310611", endTime - startTime, s.getMsg(), url,
                        normalParams.toString(), json);
            }

            // Builds a one-element array for the favorites call. When stkType is empty, the type
            // is derived from the code. A type that does not parse as an int throws and is only
            // printed.
            private void addToFavIfNeed() {
                try {
                    String cuserId = AccountInfoUtil.getCuserId();
                    JSONArray favArr = new JSONArray();

                    String stkName = stockCodeInputView.getStkName();
                    OptionalStockBean stockBean = new OptionalStockBean(stkCode, stkName, stkMarket, Integer.parseInt(TextUtils.isEmpty(stkType) ? StockBean.getStkTypeByCode(stkCode) : stkType), "-1");
                    mAddToFavBean = stockBean;
                    favArr.put(OptionalStockBean.getJsonObject(stockBean));
                    if (favArr.length() > 0) {
                        mOptionalViewModel.addToFavsIfNotExist(cuserId, JsonParser.parseString(favArr.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure it logs, shows the server message or a generic error, and re-enables the
            // button, but only while the fragment is alive.
            @Override
            public void onFail(StockEntrustParser s) {
                if (isAlive()) {
                    long endTime = System.currentTimeMillis();
                    String json = s != null && s.getData() != null ? s.getData().toString() : "";
                    LogUtil.sendLog("310611", endTime - startTime, s.getMsg(), url,
                            normalParams.toString(), json);
                    if (StringUtils.isNotEmpty(s.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), s.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                    btnCommit.setEnabled(true);
                }
            }
        }, new StockEntrustParser());
    }

    /**
     * Shows the market value as price times quantity. For example, 12.34 × 1000 = 12340, formatted
     * to scale places. A value of 1 or less, an empty field or an unparsable price hides it. A
     * quantity that does not parse stays 0.
     */
    private void setTotalValue(String priceStr, String numStr) {
        long number = 0;
        try {
            if (!TextUtils.isEmpty(numStr)) {
                number = Long.parseLong(numStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(numStr)) {
            try {
                double price = Double.parseDouble(priceStr);
                double dm = number * price;
                if (dm > 1) {
                    numInputView.setTotalPrice("市值" + Arith.formatStockPrice(dm, scale));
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


    public enum TradeType {
        BUY, SELL
    }

    /**
     * The sellable maximum for quick fill. It is 0 when the selected stock has no matching
     * holding.
     */
    private long getMaxSellAmount() {
        if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        }
        return 0;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message: code present and
     * at least 5 characters, price parseable as a double, quantity present, an integer, and above
     * 0.
     */
    private boolean commitCheck(String stkCode, String stkType, String stkMarket, String stkPrice, String stkNum, boolean bool) {
        if (TextUtils.isEmpty(stkType))
            stkType = StockBean.getStkTypeByCode(stkCode);
        if (TextUtils.isEmpty(stkCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        } else if (stkCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }

        try {
            Double.valueOf(stkPrice);
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入价格");
            return false;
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
            long num = Long.parseLong(stkNum);
            if (num <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }
            // Missing account info only blocks when bool is true. Then the fetch is started, the
            // pending flag is set and false is returned, and getCommitInfo calls commitOrder again
            // on success.
            if (commitBean == null) {
                if (bool) {
                    commitInfoPending = true;
                    getCommitInfo(stkCode, stkMarket, true);
                    return false;
                }
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }

        return true;
    }

    /**
     * Clears the form first. If the views exist, the stock and its tab are applied now. Otherwise
     * it is kept in inputStock for onCreateView.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket) {
        clearUi();
        inputStock = new StockBean();
        inputStock.stkCode = stkCode;
        inputStock.stkName = stkName;
        inputStock.stkMarket = stkMarket;
        if (stockCodeInputView != null) {
            if ("SK".equalsIgnoreCase(inputStock.stkMarket)) {
                tabWidget.setTab(-101);
            } else if ("HK".equalsIgnoreCase(inputStock.stkMarket)) {
                tabWidget.setTab(-102);
            }
            stockCodeInputView.setStock(inputStock, true, 1);
            inputStock = null;
        }
    }

    /**
     * The values are also stored so onViewCreated can apply them again after the view is
     * recreated.
     */
    public void setStkPriceAndAmount(String price, String amount) {
        this.price = price;
        this.amount = amount;
        if (priceInputView != null) {
            priceInputView.setText(price);
        }
        if (numInputView != null) {
            numInputView.setText(amount);
        }

    }


    /**
     * Drops the selected stock and holding, and resets the quote labels, inputs, maximum label and
     * previous close. needUpdatePriceStep is set so the tick sizes are recomputed for the next
     * price.
     */
    private void clearUi() {
        curSelectStock = null;
        curSellBean = null;
        if (tvNowPrice != null) {
            tvNowPrice.setText("--");
        }
        if (tvChgVal != null) {
            tvChgVal.setText("--");
        }
        if (tvBuyPrice1 != null) {

            tvBuyPrice1.setText("--");
        }
        if (tvBuyAmount1 != null) {

            tvBuyAmount1.setText("--");
        }

        if (tvSellPrice1 != null) {

            tvSellPrice1.setText("--");
        }
        if (tvSellAmount1 != null) {

            tvSellAmount1.setText("--");
        }
        if (stockCodeInputView != null) {

            stockCodeInputView.clear();
        }
        if (priceInputView != null) {
            priceInputView.clear();
        }
        if (numInputView != null) {

            numInputView.setText("");
        }
        clearNum();
        yesterdayPrice = 0;
        needUpdatePriceStep = true;
    }

    /**
     * EventBus delivers OnKeyboardEvent to this method by its name. The maximum is the last buy
     * maximum, clamped so NO_AMOUNT gives 0, or the holding's sellable amount. The result replaces
     * the quantity text.
     */
    public void onEvent(OnKeyboardEvent event) {
        long curMaxNum = 0;
        if (tradeType == TradeType.BUY) {
            curMaxNum = Math.max(0, maxBuyAmount);
        } else {
            curMaxNum = getMaxSellAmount();
        }
        int keyCode = event.getKeyCode();
        long num = getFunctionInputNum(keyCode, curMaxNum, tradeUnit);
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, "" + num);
    }

    /**
     * Keys -102, -103 and -104 take a half, a third or a quarter of the maximum, and any other key
     * takes all of it. The result is rounded down to whole lots. For example, 1050 shares with
     * -102 and lot 100: 1050/2 = 525, rounded down to 500. Below one lot it returns 0.
     */
    public long getFunctionInputNum(int functionKeyCode, long maxAmount, int thisTradeUnit) {
        int div = 1;
        switch (functionKeyCode) {
            case -102:
                div = 2;
                break;
            case -103:
                div = 3;
                break;
            case -104:
                div = 4;
                break;
            default:
                break;
        }

        long avilableAmount = maxAmount / div;
        if (avilableAmount < thisTradeUnit) {
            return 0;
        }
        return (avilableAmount / thisTradeUnit) * thisTradeUnit;
    }

    class OnStockSelectListener implements WinStockList.OnStockSelected {

        /**
         * A non-null stock starts the quote, fund, account-info and holding lookups and applies
         * lot size, scale and price limits. Null resets the whole form.
         */
        @Override
        public void onStockSelected(StockBean stockBean) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            clearNum();
            // Account info from the previous stock is dropped, so no request or order can use the
            // old stock account.
            commitBean = null;
            if (stockBean != null) {
                curSelectStock = stockBean;
                // Normally the quote fills the price (bool true). After a preset price, bool false
                // keeps the preset.
                if (isPriceChange) {
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, true, StockBean.getScale(stockBean.stkType));
                } else {
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, false, StockBean.getScale(stockBean.stkType));
                }

                getUsefulMoney(curSelectStock.getMoneyType());
                scale = StockBean.getScale(stockBean.stkType);
                // The lot size is the integer part of roundLot, and the quantity view gets it for
                // its own stepping.
                BigDecimal b = new BigDecimal(stockBean.roundLot);
                tradeUnit = b.intValue();
                numInputView.setTradeUnit(tradeUnit);
                double price = 0;
                try {
                    if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                        price = Double.parseDouble(curSelectStock.buyPrice);
                    } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                        price = Double.parseDouble(curSelectStock.sellPrice);
                    }
                    // With a preset pending, the stored price is applied again. Otherwise the
                    // stock's own buy or sell price is used when it is non-zero.
                    if (!isPriceChange) {
                        if (HKStockBuyFragment.this.price != null && !TextUtils.isEmpty(HKStockBuyFragment.this.price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(HKStockBuyFragment.this.price);
                            } catch (Exception e) {
                            }
                        }

                    } else {
                        if (price != 0) {
                            priceInputView.setText(price, scale);
                        }
                    }
                    // If the lower or upper limit does not parse, the exception skips the
                    // remaining limit; the flag is then reset in the catch.
                    double infLimit = Double.parseDouble(curSelectStock.downPrice);
                    priceInputView.setLowLimitPrice(infLimit);
                    double heightLimit = Double.parseDouble(curSelectStock.upPrice);
                    priceInputView.setHeightLimitPrice(heightLimit);
                    isPriceChange = true;
                } catch (Exception e) {
                    isPriceChange = true;
                    e.printStackTrace();
                }

                // bool false: when the reply arrives, it triggers a maximum-quantity request for
                // the current price.
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                // In sell mode, the holdings already loaded give the sellable maximum right away.
                // The holdings data listener refreshes it on later loads.
                if (tradeType == TradeType.SELL && stockHoldingFragment != null && stockHoldingFragment.getHoldStocks() != null
                        && stockHoldingFragment.getHoldStocks().size() > 0) {
                    curSellBean = getSellStockBean(stockHoldingFragment.getHoldStocks());
                    if (curSellBean != null) {
                        setMaxAmount(curSellBean.getEnableAmount());
                    }
                }
                setEntrustTradeAndMarket(stockBean);
            } else {
                // Clearing the selection resets every price, quantity and quote label and sets
                // maxBuyAmount back to NO_AMOUNT, so quick fill gives 0.
                curSelectStock = null;
                scale = 2;
                priceInputView.clear();
                numInputView.clear();
                tvBuyPrice1.setText("--");
                tvBuyAmount1.setText("--");
                tvSellPrice1.setText("--");
                tvSellAmount1.setText("--");
                tvChgVal.setText("--");
                tvChgVal.setTextColor(getResources().getColor(
                        R.color.text_color_gray_auxiliary));
                tvNowPrice.setText("--");
                tvNowPrice.setTextColor(getResources()
                        .getColor(R.color.text_color_gray_auxiliary));
                priceInputView.setText("");
                numInputView.setText("");
                xsbLevelStatus = -1;
                maxBuyAmount = NO_AMOUNT;
                setEntrustTradeAndMarket(null);
                if (isItemClick) {
                    isItemClick = false;
                }
            }
        }
    }

    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected {

        /**
         * Ignored when no stock is selected or when the price is 0.001 or less. Otherwise it is
         * written with the stock's scale.
         */
        @Override
        public void onPriceSelected(double price, long amount) {
            if (curSelectStock != null && price > 0.001) {
                priceInputView.setText(price, scale);
            }
        }
    }

    class OnHoldingItemClick implements TradeListViewFragment.OnStockSelected {

        /**
         * Switches to the tab of the clicked holding and loads its stock. setStkCode clears
         * curSellBean through clearUi, so the clicked row is assigned afterwards in sell mode.
         */
        @Override
        public void onStockSelected(TradeBean bean) {
            if (bean != null) {
                isItemClick = true;
                int tabMode = bean.isSGT() ? -101 : -102;
                tabWidget.setTab(tabMode);
                setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                if (tradeType == TradeType.SELL) {
                    curSellBean = bean;
                }
            }
        }
    }

    /**
     * Removing the pending message first debounces the request. When typing sends one message per
     * change with a 300 ms delay, only the last one runs after 300 ms without edits. Nothing is
     * sent without a stock and account info.
     */
    private void sendPriceChangedMsg(String curPrice, int delay) {
        priceChangeHandler.removeMessages(MSG_PRICE_CHANGED);
        if (curSelectStock != null && commitBean != null) {
            Message msg = new Message();
            msg.what = MSG_PRICE_CHANGED;
            msg.obj = curPrice;
            priceChangeHandler.sendMessageDelayed(msg, delay);
        }
    }


    /**
     * Requests the maximum buy quantity for the given price and account. A reply that arrives
     * after commitBean was cleared is treated like a failure and shows "--".
     */
    public void getMaxQty(String stockCode, String exchangeType, String price, String stockAccount) {
        HashMap<String, String> normalParams = NetUtils.getTradeNormalParams(getActivity());
        normalParams.put("funcNo", "hkMaxBuy");
        normalParams.put("secuid", stockAccount);//股东账号
        normalParams.put("entrust_price", price);//价格
        normalParams.put("entrust_prop", "HKN");
        normalParams.put("exchange_type", mTabMode == -101 ? "S" : "G");
        normalParams.put("stock_code", stockCode);//股票代码
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), normalParams, new INetCallback<HKStockMaxQtyParser>() {
            @Override
            public void onOk(HKStockMaxQtyParser s) {
                if (s.getCode() == 0 && commitBean != null) {
                    setMaxAmount(s.getResult());
                    setMaxNumVisibility(View.VISIBLE);
                    maxBuyAmount = s.getResult();
                } else {
                    maxBuyAmount = NO_AMOUNT;
                    setMaxAmount(NO_AMOUNT);
                    setMaxNumVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(HKStockMaxQtyParser s) {
                maxBuyAmount = NO_AMOUNT;
                setMaxAmount(NO_AMOUNT);
                setMaxNumVisibility(View.VISIBLE);
            }
        }, new HKStockMaxQtyParser());

    }

    class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only buy mode asks for a maximum quantity. Sell mode takes its maximum from the
            // holdings list.
            if (msg.what == MSG_PRICE_CHANGED) {
                String curPrice = (String) msg.obj;
                if (curSelectStock != null && commitBean != null && tradeType == TradeType.BUY) {
                    getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, curPrice, commitBean.stock_account);
                }
            }
        }
    }

    public void onEvent() {
    }

    /**
     * Buy mode shows NO_AMOUNT as "--". Sell mode always prints the number it is given.
     */
    private void setMaxAmount(long amount) {

        if (tradeType == TradeType.BUY) {
            if (amount == NO_AMOUNT) {
                tvMaxNum.setText("可买:--股");
            } else {
                tvMaxNum.setText("可买:" + amount + "股");
            }
        } else {
            tvMaxNum.setText("可卖:" + amount + "股");
        }
    }

    private boolean isSGT() {
        return mTabMode == -101;
    }

    /**
     * Clears the app-return target, so later successful orders show a plain message.
     */
    public void refreshThridAppInfo() {
        thirdAppScheme = "";
        thirdAppName = "";

    }

    public void setThirdAppScheme(String appScheme, String appName) {
        thirdAppScheme = appScheme;
        thirdAppName = appName;
    }

    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }


    /**
     * Attached to the quantity field. Each change recomputes the market value from the current
     * price and quantity.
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
            String curPrice = priceInputView.getCurPrice();
            String curAmount = numInputView.getAmount();
            setTotalValue(curPrice, curAmount);

        }
    }

    /**
     * Attached to the price field. Each change schedules a maximum-quantity request 300 ms later
     * and recomputes the market value.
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
            sendPriceChangedMsg(priceInputView.getCurPrice(), 300);
            String curPrice = priceInputView.getCurPrice();
            String curAmount = numInputView.getAmount();
            setTotalValue(curPrice, curAmount);
        }
    }

}
