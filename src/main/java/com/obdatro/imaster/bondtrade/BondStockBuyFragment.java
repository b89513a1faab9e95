/*
 * Runs a bond buy or sell form: the user picks a code by search, by a holdings row or through
 * setStkCode, and the fragment then gathers the quote book, price limits, price step, account
 * info, available funds and the maximum tradable quantity before a confirmed order is sent. Most
 * requests answer asynchronously and write into shared fields: curSelectStock, commitBean,
 * curStockAccount, tradeFundAccountBean, scale and canTradeAmount410. Later steps read these
 * fields instead of waiting for each other. While the fragment is visible, a Timer polls holdings
 * every 5 seconds and quotes every 2 seconds, and EventBus push events refresh the book between
 * polls. setTradeType must be called before the views are created, because labels, colors and the
 * side of the book used are all chosen from it. An order needs commitBean, and commitCheck fetches
 * it first when it is still missing.
 */
package com.obdatro.imaster.bondtrade;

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
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.TradeBean;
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
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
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
 * Fragment for one trade side of bonds; the TradeType set before creation fixes the labels,
 * colors, entrust flag and book side used throughout.
 */
@SuppressWarnings(value = { "all" })
public class BondStockBuyFragment extends BaseTradeFragment {

    // Inflated once and then reused, so a second onCreateView keeps the same views and listeners
    // and only re-applies any pending inputStock.
    private View root;
    private FiveLevelPriceView stockPriceView;
    // Child list of holdings, created once in onViewCreated; the timer polls its getData, and in
    // SELL mode its replies re-resolve curSellBean.
    private BondTradeListViewFragment stockHoldingFragment;
    private TextView marketEntrustView;
    private TextView tvNowPrice;
    private TextView tvChgVal;
    private Button btnCommit;
    // Single timer that runs both polling tasks; onHiddenChanged(false) creates it, and hiding or
    // onDestroyView cancels it and drops it.
    private Timer hodingTimer;
    private StockCodeInputView stockCodeInputView;
    private StockInputView priceInputView;
    private StockNumInputView numInputView;
    private WinStockList.OnStockSelected onStockSelectListener;
    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    /** 是否自动选择掐头去尾的价格 **/
    private boolean autoSelect = true;
    /** 昨收 价格 **/
    private double yesterdayPrice = 0;
    // Values for entrustType; in the branches that test ENTRUST_TYPE_SELL, the price sent is "--"
    // or "0" unless the stock is KCB_STOCK.
    public static final int ENTRUST_TYPE_BUY = 0;
    public static final int ENTRUST_TYPE_SELL = 1;
    // Funds entry whose money type matches the selected stock, set by getUsefulMoney; until it
    // arrives, getMaxBuyAmount and the bond branch of getMaxSellAmount return 0.
    public TradeFundAccountBean tradeFundAccountBean;
    // Trade side; it selects the hints and button text, the entrust flag "0" or "1", the book
    // level used by autoSelect and the order of fallbacks in getReferText.
    public enum TradeType{
        BUY,
        SELL
    }

    /**
     * 买卖类型
     */
    private TradeType tradeType = TradeType.BUY;
    // Every assignment shown sets ENTRUST_TYPE_BUY; it chooses the price and funcNo branches in
    // commitCheck, commitOrder, getMaxQty and parseReferTime.
    private int entrustType = ENTRUST_TYPE_BUY;
    // Classification of the selected stock: XSB_STOCK switches orders and max-qty queries to their
    // own funcNo and parameters, KCB_STOCK changes rounding, and CYB/KCB pick the bidding-time
    // windows.
    MarketPriceSelectView.StockTypes stockTypes = MarketPriceSelectView.StockTypes.UNKOWN;
    // Decimal places used to show and fill prices; calScale replaces it with the scale of the
    // stock's price step, so "0.01" gives 2.
    private int scale = 3;//买入价的精度
    // Preset price and amount from setStkPriceAndAmount; isPriceChange false means the next
    // selection keeps the preset price instead of taking one from the book.
    private String price = "";
    private boolean isPriceChange = true;
    private String amount = "";
    // Deep-link scheme and name of a calling app; when set, the result dialog after an order
    // offers a return to that app.
    private String thirdAppScheme = "";
    private String thirdAppName = "";
    // Account info from getCommitInfo, cleared on every new selection; max-qty queries wait for
    // it, and commitOrder reads its exchange_type.
    private CommitBean commitBean;
    private StockBean curSelectStock;
    // funcNo of the order last sent, passed to LogUtil.sendLog with the reply.
    private String commitFuncNo = "";
    // Holding row for the selected stock; its enable amount is the sell maximum when the stock is
    // not of bond type "24" or "30".
    private TradeBean curSellBean;
    /** 是否处于竞价时间 **/
    private boolean isBiddingTime = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built only on the first call; later calls reuse root, so the listeners
        // here are attached once.
        if(root == null) {
            root = inflater.inflate(R.layout.fm_bond_stock_buy, null);
            stockCodeInputView = root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setOnNotFoundListener(new SearchNotFoundListener());
            stockCodeInputView.setSearchSource(1);
            stockCodeInputView.setStockSource(3);
            priceInputView = root.findViewById(R.id.stock_price);
            marketEntrustView = root.findViewById(R.id.tv_market_entrust);
            numInputView = root.findViewById(R.id.stock_num);
            tvNowPrice = root.findViewById(R.id.tv_now);
            tvChgVal = root.findViewById(R.id.tv_chg_val);
            stockPriceView = root.findViewById(R.id.stock_price_view);
            priceInputView.clearMinTradePrice();
            onPriceSelected = new OnPriceSelectListener();
            stockPriceView.setOnPriceSelectedListener(onPriceSelected);
            btnCommit = root.findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(commitBtnListener);
            // The red or blue background is chosen from tradeType at inflation time and is never
            // updated afterwards.
            marketEntrustView.setBackgroundResource(tradeType == TradeType.SELL ? R.drawable.trade_inputbox_blue : R.drawable.trade_inputbox_red);
        }
        // A stock given through setStkCode before the views existed is applied here and then
        // cleared, so it is applied once.
        if(inputStock != null){
            stockCodeInputView.setStock(inputStock, true, 1);
            setEntrustTradeAndMarket(inputStock.stkMarket);
            inputStock = null;
        }else {
            setEntrustTradeAndMarket("");
        }

        return root;
    }

    /**
     * 设置委托类型
     *
     * @param stockMarket
     */
    private void setEntrustTradeAndMarket(String stockMarket) {
        // The market argument is not read; the method always switches back to a normal buy entrust
        // with a visible price input.
        entrustType = ENTRUST_TYPE_BUY;
        setNormalEntrust();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Typing a price schedules a max-qty query 300 ms later through PriceChangedWatcher.
        priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        numInputView.setIsBond(true);
        // Labels, input types and button style follow tradeType, which must therefore be set
        // before this point.
        if(tradeType == TradeType.BUY){
            stockCodeInputView.setType(0);
            priceInputView.setType(StockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(StockNumInputView.Type.TYPE_BUY_NUM);
            btnCommit.setText("买入");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
        }else if(tradeType == TradeType.SELL) {
            stockCodeInputView.setType(1);
            priceInputView.setType(StockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            numInputView.setType(StockNumInputView.Type.TYPE_SELL_NUM);
            btnCommit.setText("卖出");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
        }
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum("张");
        // The holdings child is created once; in SELL mode each new holdings list re-resolves
        // curSellBean for the stock currently selected.
        if(stockHoldingFragment == null){
            stockHoldingFragment = new BondTradeListViewFragment();
            stockHoldingFragment.setType(BondTradeListViewFragment.Type.TYPE_BUY_SELL);
            stockHoldingFragment.setOnStockSelected(new OnHoldingItemClick());
            if (tradeType == TradeType.SELL) {
                stockHoldingFragment.setDataResultListener(new BondTradeListViewFragment.OnDataResult() {
                    @Override
                    public void onDataResult(List<TradeBean> holdStocks) {
                        if (curSelectStock != null) {
                            curSellBean = getSellStockBean(holdStocks);
                        }
                    }
                });
            }

            getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, stockHoldingFragment).commit();
        }

        // A preset price is written to the input, and isPriceChange=false stops the next selection
        // from replacing it with a book price; a price that cannot be parsed is ignored.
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
        entrustType = ENTRUST_TYPE_BUY;
        setNormalEntrust();
        getReferText();
        // When the stock and account info survive a view recreation, the max quantity is refreshed
        // right away instead of waiting for a price edit.
        final String stockCode = stockCodeInputView.getStkCode();
        final String entrustPrice = priceInputView.getCurPrice() + "";
        if (!StringUtils.isEmpty(stockCode) && commitBean != null) {
            getMaxQty(stockCode, commitBean.exchange_type, entrustPrice, curStockAccount);
        }
        // Leaving the price field sends the max-qty query with no delay, while typing waits 300
        // ms.
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String entrustPrice = priceInputView.getCurPrice();
                    if (curSelectStock != null && !TextUtils.isEmpty(entrustPrice)) {
                        sendPriceChangedMsg(entrustPrice, 0);
                    }
                }
            }
        });
    }

    /**
     * 设置普通的委托方式
     */
    private void setNormalEntrust(){
        // Shows the price input again and restores the side-specific hint for a normal entrust.
        if(priceInputView.getVisibility() != View.VISIBLE){
            priceInputView.setVisibility(View.VISIBLE);
        }
        if(tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        }else if(tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }
        numInputView.setEditTextKeyBoard(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause go through onHiddenChanged, so lifecycle changes and show/hide changes
        // share the same start and stop logic.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        // Hides the keyboard while the activity is still attached, before the base pause runs.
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
        // Stops both polling tasks so that they no longer touch views that are being destroyed.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show, EventBus is registered once, any old timer is cancelled so only one pair of
        // tasks runs, and push is re-registered for the current stock.
        if (!hidden) {
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            if (hodingTimer != null) {
                hodingTimer.cancel();
            }
            hodingTimer = new Timer();
            // Runs on the Timer's own thread; holdings are fetched only while an activity is
            // attached and a capital account is logged in.
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //每5秒获取一次持仓数据
                    if (getActivity() != null && AccountInfoUtil.isCapitalLogin(getActivity())) {
                        stockHoldingFragment.getData();
                    }
                }
            }, 5000, 5000);

            //延迟2s发送获取行情的请求
            hodingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A local copy is used so that a selection cleared between the null check and
                    // the request cannot cause a null access.
                    StockBean stock = curSelectStock;
                    if(stock != null){
                        getFiveLevelPrice(stock.stkCode, stock.stkMarket, false);
                    }
                }
            }, 2000, 2000);
            if (curSelectStock != null) {
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }

        } else {
            // On hide, the fragment leaves EventBus, drops the timer and closes the keyboard and
            // stock list.
            if(EventBus.getDefault().isRegistered(this)){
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
     * 市场时间变化
     * @param event
     */
    public void onEventMainThread(PushMarketTimeEvent event){
        // Push of market time; the time field is read only on trade days, "mSHHQTime" for type 1
        // and "mSZHQTime" otherwise, and then tested against the bidding windows.
        if(event == null || (event.jsonObject == null && !isAlive())){
            return;
        }
        XLog.i("stock time refresh:"+event.jsonObject+"type:"+event.type);
        try {
            //解析行情slice
            if(TradeTimeUtils.isTradeDay()){
                JSONObject obj = new JSONObject(event.jsonObject);
                String time;
                if(event.type == 1){
                    time = obj.optString("mSHHQTime");
                }else{
                    time = obj.optString("mSZHQTime");
                }
                parseReferTime(time);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //根据服务器时间判断是否在交易时间
    private void parseReferTime(String time) {
        // Reduces the full date-time text to its HH:mm:ss part, then checks each [start, end] row
        // of the window table and stops at the first match.
        String mTime = DateUtil.StringToString(time, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtil.DateStyle.HH_MM_SS);
        if(entrustType == ENTRUST_TYPE_BUY) {
            if (stockTypes == MarketPriceSelectView.StockTypes.CYB_STOCK) {
                String[][] cybTime = TradeTimeUtils.getBiddingCYBTime();
                if (cybTime != null && cybTime.length > 0) {
                    for (int i = 0; i < cybTime.length; i++) {
                        isBiddingTime = DateUtil.isInTime(cybTime[i][0], cybTime[i][1], mTime);
                        if (isBiddingTime) {
                            break;
                        }
                    }
                }
            } else if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {
                String[][] kcbTime = TradeTimeUtils.getBiddingKCBTime();
                if (kcbTime != null && kcbTime.length > 0) {
                    for (int i = 0; i < kcbTime.length; i++) {
                        isBiddingTime = DateUtil.isInTime(kcbTime[i][0], kcbTime[i][1], mTime);
                        if (isBiddingTime) {
                            break;
                        }
                    }
                }
            }
        }
        // Outside a bidding window the reference line is hidden; for stock types other than CYB
        // and KCB, isBiddingTime keeps its previous value.
        if (!isBiddingTime) {
            numInputView.setReferView(false, "");
        }

    }

    /**
     * 市场盘口变化
     * @param event
     */
    public void onEventMainThread(PushPankouDataEvent event){
        // Push of the order book; it is used only when "mStockCode" equals market plus code of the
        // selection, for example "SH"+"600000" gives "SH600000".
        if(event == null || event.jsonObject == null || !isAlive()){
            return;
        }
        try {
            //解析行情slice
            JSONObject obj = new JSONObject(event.jsonObject);
            String code = obj.optString("mStockCode");
            if(!TextUtils.isEmpty(code) && curSelectStock != null && code.equals(curSelectStock.stkMarket+curSelectStock.stkCode)){
                // Index 0 to 4 holds sell levels 5 down to 1 and index 5 to 9 holds buy levels 1
                // to 5; List.set needs the bean's lists to already have ten entries.
                StockPriceBean stockPriceData = new StockPriceBean();
                stockPriceData.yesterdayPrice = yesterdayPrice;
                stockPriceData.price = obj.optDouble("now");
                curSelectStock.nowPrice = stockPriceData.price+"";
                stockPriceData.priceList.set(0,obj.optDouble("sellprice5") );
                stockPriceData.priceList.set(1,obj.optDouble("sellprice4"));
                stockPriceData.priceList.set(2,obj.optDouble("sellprice3"));
                stockPriceData.priceList.set(3,obj.optDouble("sellprice2"));
                // The best ask becomes the stock's buyPrice and the best bid its sellPrice, which
                // feeds getFilledPrice and getReferText.
                double price1 = obj.optDouble("sellprice1");
                stockPriceData.priceList.set(4,price1);
                curSelectStock.buyPrice = price1+"";
                stockPriceData.amontList.set(0,obj.optDouble("sellvol5"));
                stockPriceData.amontList.set(1,obj.optDouble("sellvol4"));
                stockPriceData.amontList.set(2,obj.optDouble("sellvol3"));
                stockPriceData.amontList.set(3,obj.optDouble("sellvol2"));
                stockPriceData.amontList.set(4,obj.optDouble("sellvol1"));
                double buyPrice1 = obj.optDouble("buyprice1");
                curSelectStock.sellPrice = buyPrice1+"";
                stockPriceData.priceList.set(5,buyPrice1);
                stockPriceData.priceList.set(6,obj.optDouble("buyprice2"));
                stockPriceData.priceList.set(7,obj.optDouble("buyprice3"));
                stockPriceData.priceList.set(8,obj.optDouble("buyprice4"));
                stockPriceData.priceList.set(9,obj.optDouble("buyprice5"));
                stockPriceData.amontList.set(5,obj.optDouble("buyvol1"));
                stockPriceData.amontList.set(6,obj.optDouble("buyvol2"));
                stockPriceData.amontList.set(7,obj.optDouble("buyvol3"));
                stockPriceData.amontList.set(8,obj.optDouble("buyvol4"));
                stockPriceData.amontList.set(9,obj.optDouble("buyvol5"));
                //刷新页面
                String nowPrice = NumberUtils.format(stockPriceData.price, scale);
                tvNowPrice.setText(nowPrice);
                if(stockPriceView != null && curSelectStock != null){
                    stockPriceView.setPriceInfo(stockPriceData, scale);
                }
                getReferText();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***
     *
     * @param code
     * @param stockMarket
     * @param autoSelect
     * 该方法用于获取当前标的的五档挂单买卖价
     */
    public void getFiveLevelPrice(String code,final String stockMarket, final boolean autoSelect) {
        /**
         * 当code值为""的时候，会请求全部的数据。
         * 当code值等于当前的code值时，才去刷新行情数据，是为了避免由于网络时间差导致的错误。
         */
        if(TextUtils.isEmpty(code)){
            return;
        }

        // For HK with protocol config "1" a leading "0" is added, and this prefixed code is what
        // gets compared with the input code below.
        if(stockMarket.equals("HK")){
            String protocol = QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
            if("1".equals(protocol)) {
                code = "0" + code;
            }
        }

        if (!TextUtils.isEmpty(code) && code.equals(stockCodeInputView.getStkCode())) {
            // 请求行情信息
            HashMap fieldMap = new HashMap();
            fieldMap.put("priceList", "6,7,8,9,10,16,17,18,19,20");
            fieldMap.put("amontList", "11,12,13,14,15,21,22,23,24,25");
            fieldMap.put("yesterdayPrice", 26);
            fieldMap.put("price", 30);
            fieldMap.put("upDownPercent", 36);//用于判断涨跌幅
            Parameter parameter = new Parameter();
            parameter.addParameter("stock_list", stockMarket+":"+code);
            ResponseAction response = new ResponseAction(){
                @Override
                protected void onInternalError(Context arg0, Bundle arg1) {

                }

                @Override
                protected void onNetError(Context arg0, Bundle arg1) {

                }

                @Override
                protected void onOK(Context arg0, Bundle arg1) {
                    // Skips the update once the fragment is no longer alive; the error callbacks
                    // do nothing.
                    if(!isAlive()){
                        return;
                    }
                    StockPriceBean stockPriceData = (StockPriceBean) arg1.getParcelable("Request20003");
                    stockPriceView.setPriceInfo(stockPriceData, scale);
                    // yesterdayPrice is kept for the push handler, which builds its own beans
                    // without this field.
                    yesterdayPrice = stockPriceData.yesterdayPrice;
                    String nowPrice = NumberUtils.format(stockPriceData.price, scale);
                    tvNowPrice.setText(nowPrice);

                    // upDownPercent is a fraction: 0.0123 shows as "+1.23%" in red, a negative
                    // value in green and zero in gray, and the current price takes the same color.
                    double chg = NumberUtils.getDoubleValue(stockPriceData.upDownPercent);
                    String chgVal = "";
                    if (chg > 0) {
                        chgVal = "+" + NumberUtils.format(chg * 100, 2, true);
                        tvChgVal.setText(chgVal + "%");
                        tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                        tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                    } else if (chg < 0) {
                        chgVal = NumberUtils.format(chg * 100, 2, true);
                        tvChgVal.setText(chgVal + "%");
                        tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                        tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                    } else {
                        chgVal = NumberUtils.format(chg * 100, 2, true);
                        tvChgVal.setText(chgVal + "%");
                        tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                        tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                    }

                    // With autoSelect, a buy fills the best ask (index 4) and a sell fills the
                    // best bid (index 5); a zero level falls back to the current price.
                    if (autoSelect) {
                        String sellPrice = "";
                        String buyPrice = "";
                        // The text comes from appending a double, so a zero level reads "0.0" and
                        // is caught by the zero checks.
                        sellPrice += stockPriceData.priceList.get(4);
                        buyPrice += stockPriceData.priceList.get(5);
                        if (tradeType == TradeType.BUY) {
                            if (TextUtils.isEmpty(sellPrice) || "--".equals(sellPrice)) {
                                onPriceSelected.onPriceSelected(stockPriceData.price,0);
                            } else {
                                if("0".equals(sellPrice) || "0.0".equals(sellPrice)
                                        || "0.00".equals(sellPrice)
                                        || "0.000".equals(sellPrice)) {
                                    onPriceSelected.onPriceSelected(stockPriceData.price,0);
                                }else {
                                    double price = Double.parseDouble(sellPrice);
                                    // A parsed level at or below 0.001 is skipped, leaving the
                                    // price input unchanged.
                                    if (price > 0.001) {
                                        onPriceSelected.onPriceSelected(price,0);
                                    }
                                }
                            }

                        } else if (tradeType == TradeType.SELL) {
                            if (TextUtils.isEmpty(buyPrice) || "--".equals(buyPrice)) {
                                onPriceSelected.onPriceSelected(stockPriceData.price,0);
                            } else {
                                if("0".equals(buyPrice) || "0.0".equals(buyPrice)
                                        || "0.00".equals(buyPrice)
                                        || "0.000".equals(buyPrice)) {
                                    onPriceSelected.onPriceSelected(stockPriceData.price,0);
                                }else {
                                    double price = Double.parseDouble(buyPrice);
                                    if (price > 0.001) {
                                        onPriceSelected.onPriceSelected(price,0);
                                    }
                                }
                            }

                        }
                    }
                }

                @Override
                protected void onServerError(Context arg0, Bundle arg1) {

                }
            };

            ThinkiveInitializer.getInstance().getScheduler().start(new Request20003(parameter, response, fieldMap, StockPriceBean.class));
        }
    }

    /**
     * 获取详细信息
     * @param code
     * @param market
     */
    private void getStockInfo(String code,String market, final boolean isDisplayLimit){
        // Fetches name, code, limit prices and a time field through Request26000; the reply is
        // used only when exactly one stock comes back.
        Map fieldMap = new HashMap();
        fieldMap.put("stkName", 0);
        fieldMap.put("stkCode", 1);
        fieldMap.put("upPrice", 2);
        fieldMap.put("downPrice", 3);
        fieldMap.put("DBFTime", 4);
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", market + ":" + code);
        parameter.addParameter("field", "22:24:45:46:56");
        ResponseAction response = new ResponseAction() {
            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
            }
            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
            }
            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                if(!isAlive()){
                    return;
                }
                ArrayList<StockBean> stockList = arg1.getParcelableArrayList("Request26000");
                if(stockList != null && stockList.size() == 1) {
                    StockBean stockBean = stockList.get(0);
                    if(stockBean != null) {
                        // Limit prices are set only when asked; the selection path asks only when
                        // the chosen stock carried no side price.
                        if(isDisplayLimit){
                            double downLimit = Double.parseDouble(stockBean.downPrice);
                            priceInputView.setLowLimitPrice(downLimit);
                            double upLimit = Double.parseDouble(stockBean.upPrice);
                            priceInputView.setHeightLimitPrice(upLimit);
                        }
                        // On trade days, the server time in DBFTime decides bidding time, and the
                        // reference line is then refreshed.
                        if(TradeTimeUtils.isTradeDay()){
                            parseReferTime(stockBean.DBFTime);
                            getReferText();
                        }

                    }
                }

            }
            @Override
            protected void onServerError(Context arg0, Bundle arg1) {
            }
        };
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, response, fieldMap, StockBean.class));
    }

    // Does nothing before the views exist; otherwise it closes the search list and hides the soft
    // keyboard.
    private void hideInput(){
        if(stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }

    // Runs on each selection change: it resets quantity and account info, starts the quote, info,
    // funds and account requests, and classifies the stock; a null stock clears the form.
    class OnStockSelectListener implements WinStockList.OnStockSelected {
        @Override
        public void onStockSelected(final StockBean stock) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.clearNum("张");
            // Clearing commitBean blocks max-qty queries and forces commitCheck to fetch account
            // info until getCommitInfo answers for the new stock.
            commitBean = null;
            if(stock != null){
                //解注册所有push，然后重新注册新的push
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = stock;
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }else {
                curSelectStock = null;
            }

            // A stock that already has a price step is checked and applied now; otherwise
            // searchStock fetches the step and applies it when the reply arrives.
            if(stock != null){
                if(stock.priceStep != null) {
                    showKZZAlert();
                    setPriceStep();
                }else{
                    searchStock(stock);
                }

                // isPriceChange false means a preset price exists, so the book is fetched without
                // auto-filling the price.
                if(isPriceChange) {
                    // 获取五档挂买挂卖
                    getFiveLevelPrice(stock.stkCode, stock.stkMarket, true);
                }else {
                    // 获取五档挂买挂卖
                    getFiveLevelPrice(stock.stkCode, stock.stkMarket, false);
                }
                //获取该资金账户可用金额
                getUsefulMoney(curSelectStock.getMoneyType());
                numInputView.setStkType(stock.stkType);
                numInputView.setDisplayUnit(stock.displayUnit);
                // Order of tests matters: the CYB test runs before the KCB test, so a stock that
                // passes both is classed as CYB; only COMMON_STOCK hides the reference line here.
                if(StockBean.isCYBStock(curSelectStock.stkType, curSelectStock.getKcbFlag())){
                    stockTypes = MarketPriceSelectView.StockTypes.CYB_STOCK;
                }else if(curSelectStock.isKcbStock()){
                    stockTypes = MarketPriceSelectView.StockTypes.KCB_STOCK;
                }else if(MarketCategory.parseType(curSelectStock.stkType) == MarketCategory.ThreeMarket){
                    stockTypes = MarketPriceSelectView.StockTypes.XSB_STOCK;
                }else {
                    stockTypes = MarketPriceSelectView.StockTypes.COMMON_STOCK;
                    numInputView.setReferView(false, "");
                }

                try {
                    // The side price carried by the chosen stock is used as the initial price;
                    // limits are requested from the server only when that price is missing.
                    double buyprice = 0;
                    // 买入时，价格取买入价
                    if(!TextUtils.isEmpty(curSelectStock.buyPrice)
                            && tradeType == TradeType.BUY ){
                        buyprice = Double.parseDouble(curSelectStock.buyPrice);
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                    // 卖出时，价格取卖出价
                    }else if(!TextUtils.isEmpty(curSelectStock.sellPrice)
                            && tradeType == TradeType.SELL){
                        buyprice = Double.parseDouble(curSelectStock.sellPrice);
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                    }else{
                        // 获取详细信息，并设置涨跌停上下限
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket, true);
                    }
                    // The preset price wins when isPriceChange is false; otherwise a non-zero side
                    // price is written using the current scale.
                    if(!isPriceChange){
                        if(price != null && !TextUtils.isEmpty(price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(price);
                            } catch (Exception e) {
                            }

                        }
                    } else {
                        if (buyprice != 0) {
                            priceInputView.setText(buyprice, scale);
                        }

                    }
                    // A missing or unparsable limit throws into the catch, leaving the limits
                    // unset; the flag is then reset in the catch.
                    double downLimit = Double.parseDouble(curSelectStock.downPrice);
                    priceInputView.setLowLimitPrice(downLimit);
                    double upLimit = Double.parseDouble(curSelectStock.upPrice);
                    priceInputView.setHeightLimitPrice(upLimit);
                    isPriceChange = true;
                } catch (Exception e) {
                    isPriceChange = true;
                    e.printStackTrace();
                }
                // 获取当前交易的账号代码
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket,false);
                // In SELL mode, the holding already loaded for this code and market becomes the
                // sell limit source.
                if(tradeType == TradeType.SELL && stockHoldingFragment != null && stockHoldingFragment.getHoldStocks() != null
                        && stockHoldingFragment.getHoldStocks().size() > 0){
                    curSellBean = getSellStockBean(stockHoldingFragment.getHoldStocks());
                }
                //设置委托需要market
                setEntrustTradeAndMarket(stock.stkMarket);
            }else{
                // Clearing resets the display and quantity; canTradeAmount410=-99 removes the cap
                // used by getSmallerResult.
                curSelectStock = null;
                priceInputView.clearMinTradePrice();
                tvChgVal.setText("--");
                tvChgVal.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                tvNowPrice.setText("--");
                tvNowPrice.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                stockPriceView.clear();
                priceInputView.setText("");
                numInputView.setText("");
                stockTypes = MarketPriceSelectView.StockTypes.UNKOWN;
                //重置最大可交易的10410数量
                canTradeAmount410 = -99;
                //重置交易时间
                isBiddingTime = false;
                numInputView.setReferView(false, "");
                setEntrustTradeAndMarket("");
                // A holdings click sets isItemClick; this path uses up the flag and leaves push
                // alone, and otherwise all pushes are dropped.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }
        }

        /**
         * Shows a dialog when hsStkType is set and is not a substring of the fixed type string;
         * confirming clears the code input and the book.
         */
        private void showKZZAlert(){
            if(curSelectStock.hsStkType != null){
                if(!"9IUZauw".contains(curSelectStock.hsStkType)){
                    UIUtil.showToastDialog(getActivity(), "可转债请在【交易-买卖】页面进行下单交易", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            stockCodeInputView.clear();
                            stockPriceView.clear();
                        }
                    });
                }
            }
        }
        /**
         * 查询当前代码的交易信息（最小报价单位等）
         * @param stock
         */
        private void searchStock(final StockBean stock){
            // Looks up trade details of the code, such as price step, unit and type, with funcNo
            // 410203 and the given en_stock_type filter.
            HashMap<String, String> params = NetUtils.getTradeNormalParams(getContext());
            params.put("stock_code",stock.stkCode);
            if(!TextUtils.isEmpty(stock.stkMarket)){
                params.put("exchange_type", stock.stkMarket);
            }
            params.put("en_stock_type", "9IUZauwY");
            params.put("funcNo", "410203");

            String url = NetUtils.getTradeUrl();
            NetUtils.doVolleyRequest(url, params, new INetCallback<TradeStockSearchParser>() {
                @Override
                public void onOk(TradeStockSearchParser result) {
                    // Only the first match is copied, and only while the stock asked for is
                    // still the current one.
                    if(result == null || curSelectStock != stock){
                        return;
                    }
                    if(result.getCode() == 0){
                        if(ObjectUtils.isNotEmpty(result.dataList)){
                            copyValue(result.dataList.get(0));
                            setPriceStep();
                            showKZZAlert();
                        }
                    }
                }

                // Only these six fields are overwritten, so prices and limits already held by
                // curSelectStock are kept.
                private void copyValue(StockBean stockBean) {
                    //只需要拷贝以下字段值
                    curSelectStock.displayUnit = stockBean.displayUnit;
                    curSelectStock.hsStkType = stockBean.hsStkType;
                    curSelectStock.priceStep = stockBean.priceStep;
                    curSelectStock.stkCode = stockBean.stkCode;
                    curSelectStock.stkMarket = stockBean.stkMarket;
                    curSelectStock.stkName = stockBean.stkName;
                }

                @Override
                public void onFail(TradeStockSearchParser result) {
                }
            }, new TradeStockSearchParser());
        }

        /**
         * Converts each reply row into a StockBean; dataList stays null when there are no rows,
         * and the caller checks for that.
         */
        public class TradeStockSearchParser extends BaseTradeParser{

            ArrayList<StockBean> dataList;

            @Override
            public void parse(String responseStr) {
                super.parse(responseStr);
                if(results != null && results.length() > 0){
                    dataList = new ArrayList<StockBean>(results.length());
                    for (int i = 0; i < results.length(); i ++){
                        StockBean stock = new StockBean();
                        JSONObject jo = results.optJSONObject(i);
                        if(jo != null){
                            stock.stkCode = jo.optString("stock_code");
                            stock.stkName = jo.optString("stock_name");
                            stock.stkMarket = jo.optString("md_exchange_type");
                            stock.hsStkType = jo.optString("hs_stock_type");
                            stock.displayUnit = jo.optString("unit");
                            stock.stkType = jo.optString("stock_type");
                            //当前价格最小报价单位
                            stock.priceStep = jo.optString("price_step");
                            // optString gives "" for a missing key, so these equals calls compare
                            // text; SH stocks of type "40" get the KCB flag "K".
                            if(stock.stkMarket.equals("SH") && stock.stkType.equals("40")){
                                stock.setKcbFlag("K");
                            }
                            dataList.add(stock);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取其他可用余额
     */
    public void getUsefulMoney(final String moneyType){
        // Fetches fund accounts with funcNo 301504 and keeps the first whose money type matches;
        // with no match the previous tradeFundAccountBean stays.
        HashMap<String,String> params= NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", moneyType);
        String url = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(url, params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser result) {

                if(result.getCode() == 0){
                    List<TradeFundAccountBean> fundAccountList = result.getFundAccountList();
                    if(fundAccountList != null){
                        int size = fundAccountList.size();
                        for(int i =0;i<size;i++){
                            TradeFundAccountBean accountBean = fundAccountList.get(i);
                            if(moneyType.equals(accountBean.getMoneyType())){
                                tradeFundAccountBean = accountBean;
                                break;
                            }
                        }
                        return;
                    }
                }else{
                    // A non-zero code shows the server message while an activity is attached.
                    if(result != null && result.getMsg() != null && getActivity() != null){
                        ToastUtils.Toast(getActivity(), result.getMsg());
                    }
                }

            }

            @Override
            public void onFail(MoneyParser result) {

            }
        }, new MoneyParser());
    }





    // Same as the four-argument form with an empty exchange type.
    public void setStkCode(String stkCode, String stkName, String stkMarket){
        setStkCode(stkCode, stkName, stkMarket, "");
    }
    private StockBean inputStock;
    // Clears the form and makes a bare StockBean; with views present it is set at once, otherwise
    // onCreateView applies it later.
    public void setStkCode(String stkCode, String stkName, String stkMarket, String exchangeType){
        clearBuyMsg();
        inputStock = new StockBean();
        inputStock.stkCode = stkCode;
        inputStock.stkName = stkName;
        inputStock.stkMarket = stkMarket;
        inputStock.exchangeType = exchangeType;
        if(stockCodeInputView != null){
            stockCodeInputView.setStock(inputStock, true, 1);
            inputStock = null;
        }
    }

    // Stock account from the last commitBean; it starts empty and is sent with orders and with the
    // max-qty query made in onViewCreated.
    private String curStockAccount = "";
    // Handler built with the constructing thread's Looper; it carries the debounced price-changed
    // messages.
    private PriceChangeHander priceChangeHander = new PriceChangeHander();
    private final int MSG_PRICE_CHANGED = 0x1;

    // Reads selection and account at delivery time, so a query queued for an older state uses
    // whatever is current when it runs.
    class PriceChangeHander extends Handler{

        @Override
        public void handleMessage(Message msg) {
            // 股票和下单信息不为空的时候，才去查询最大委托量
            if(msg.what == MSG_PRICE_CHANGED){
                final String curPrice = (String) msg.obj;
                if(curSelectStock != null && commitBean != null){
                    getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, curPrice, commitBean.stock_account);
                }
            }
        }
    }

    // Stores price and amount for onViewCreated and writes them at once when the views already
    // exist.
    public void setStkPriceAndAmount(String price, String amount){
        this.price = price;
        this.amount = amount;
        if(priceInputView != null){
            priceInputView.setText(price);
        }
        if(numInputView != null){
            numInputView.setText(amount);
        }
    }

    /**
     * 清除交易的消息
     */
    private void clearBuyMsg(){
        // Empties all inputs and the book, hides the reference line, drops every push registration
        // and resets yesterdayPrice.
        if(stockCodeInputView != null){
            stockCodeInputView.clear();
        }
        if(priceInputView != null){
            priceInputView.setText("");
        }
        if(numInputView != null){
            numInputView.setText("");
        }
        if(numInputView != null){
            numInputView.clearNum("张");
            numInputView.setReferView(false, "");
        }
        if(numInputView != null){
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
        }
        if(stockPriceView != null){
            stockPriceView.clear();
        }
        QuotationPushHelper.unRegisterAllPushStocks();
        yesterdayPrice = 0;
    }

    // A search with no match shows a dialog and clears the code input on confirm.
    class SearchNotFoundListener implements WinStockList.INotFoundListener{
        @Override
        public void onSearchNotFound(){
            UIUtil.showToastDialog(getActivity(), "您输入的代码非债券代码", new ToastDialog.ToastConfirmCallback() {
                @Override
                public void onConfirmClick() {
                    stockCodeInputView.clear();
                }
            });
        }
    }

    // Only tradeType changes; views already built keep the labels and colors chosen in
    // onCreateView and onViewCreated.
    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * 五档价格选中
     */
    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected{
        /**
         * Book taps and autoSelect both come here; a price is written only while a stock is
         * selected and the price is above 0.001.
         */
        @Override
        public void onPriceSelected(final double price, long amount) {
            if(curSelectStock != null && price > 0.001){
                priceInputView.setText(price, scale);
            }
        }
    }

    /**
     * 持仓列表的选中
     */
    class OnHoldingItemClick implements BondTradeListViewFragment.OnStockSelected{
        /**
         * Sets isItemClick before setStkCode so the clearing it causes keeps push as it is; in
         * SELL mode the tapped row is the sell limit source.
         */
        @Override
        public void onStockSelected(TradeBean bean) {
            //持仓列表里有选中的
            if(bean != null){
                isItemClick = true;
                setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket(), bean.getExchangeType());
                if(tradeType == TradeType.SELL){
                    curSellBean = bean;
                }

            }
        }
    }

    /**
     * 当前是否点击了持仓列表
     */
    private boolean isItemClick;

    // True while an account lookup started by a confirmed commit is pending; commitOrder then
    // leaves the button disabled for the lookup callback to handle.
    private boolean commitInfoPending;

    /***
     * 获取下单信息
     */
    public void getCommitInfo(String stockCode, String exchangeType, final boolean needCommitOrder) {
        // Fetches trading account info with funcNo 400000; XSB stocks send market "6", others send
        // the given exchange type.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "400000");
        params.put("stock_code", stockCode);
        if(stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK){
            params.put("market", "6");
        }else {
            params.put("market", exchangeType);
        }

        String url = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(url, params, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser result) {
                // The pending flag is cleared before any early return, so a dropped reply still
                // lets commitOrder re-enable the button later.
                if(needCommitOrder){
                    commitInfoPending = false;
                }
                // A reply for a stock that is no longer selected is dropped.
                if(!TextUtils.equals(stockCode, stockCodeInputView.getStkCode())){
                    if(needCommitOrder){
                        btnCommit.setEnabled(true);
                    }
                    return;
                }
                // On success with an account, a commit-path call re-reads the inputs and sends the
                // order; otherwise a max-qty query is sent at once.
                if(result.getCode() == 0){
                    commitBean = result.getResult();
                    if(commitBean != null){
                        curStockAccount = commitBean.stock_account;
                        //普通委托
                       if(needCommitOrder){
                           final String stockCode = stockCodeInputView.getStkCode();
                           final String stockType = stockCodeInputView.getStkType();
                           final String priceStr = priceInputView.getCurPrice() + "";
                           final String amoutStr = numInputView.getNum() + "";
                           // The false flag makes commitCheck skip the account lookup, since
                           // commitBean has just been set.
                           commitOrder(stockCode, stockType, exchangeType, priceStr, amoutStr, false);
                       }else {

                           final String priceStr = priceInputView.getCurPrice();
                           sendPriceChangedMsg(priceStr, 0);
                       }
                    }else if(needCommitOrder){
                        btnCommit.setEnabled(true);
                    }
                }else {
                    // Errors are shown only on the commit path; a background lookup fails without
                    // showing anything.
                    if(needCommitOrder && isAlive()){
                        btnCommit.setEnabled(true);
                        if(TextUtils.isEmpty(result.getMsg())){
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        }else {
                            UIUtil.showToastDialog(getActivity(), result.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(CommitParser result) {
                if(needCommitOrder){
                    commitInfoPending = false;
                }
                // On failure, the commit path re-enables the button and shows the server message
                // or a default network text.
                if(needCommitOrder && isAlive()){
                    btnCommit.setEnabled(true);
                    if(TextUtils.isEmpty(result.getMsg())){
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    }else {
                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    }
                }
            }
        }, new CommitParser());
    }


    /**
     * 提交普通委托
     *
     * 显示确认对话框
     */
    public void showCommitDlg() {
        // Reads the form, validates it without an account lookup and shows a confirm dialog;
        // confirming calls commitOrder with needCommitOrder true.
        final String stockMarket = stockCodeInputView.getStkMarket();
        final String stockCode = stockCodeInputView.getStkCode();
        final String stockType = stockCodeInputView.getStkType();
        final String stockName = stockCodeInputView.getStkName();
        final String priceStr = priceInputView.getCurPrice() + "";
        final String amoutStr = numInputView.getNum() + "";

        //检查
        final boolean commitOK = commitCheck(stockCode, stockType, stockMarket, priceStr, amoutStr, false);
        // A failed check has already shown its message, so only the button needs re-enabling.
        if(!commitOK){
            btnCommit.setEnabled(true);
            return;
        }
        StockDialogBean bean = new StockDialogBean();
        bean.stockMarket = stockMarket;
        bean.stockName = stockName;
        bean.stockCode = stockCode;
        bean.entrustAmount = amoutStr;
        if (stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK) {
            bean.stockAccount = curStockAccount;
        }
        if (tradeType == TradeType.BUY) {
            bean.entrustName = "买入";
            bean.entrustBs = "0";
        } else {
            bean.entrustName = "卖出";
            bean.entrustBs = "1";
        }
        bean.entrustPrice = priceStr;

        // In the ENTRUST_TYPE_SELL branch, non-KCB stocks show "--" as the price; KCB keeps the
        // entered price.
        if(entrustType == ENTRUST_TYPE_SELL){
            //沪深市价：将委托价格置为“--”提交服务器
            if(stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK) {
                bean.entrustPrice = "--";
            }
        } else if(entrustType == 2) {
            bean.entrustWay = getString(R.string.trade_plate_fix_order);
        }


        //显示确认对话框
        TradeConfirmDialog dialog = DialogUtil.createTradeConfirmDialog(getActivity(),
                bean,
                new TradeConfirmDialog.CustomAlertDialogCallback() {

                    @Override
                    public void onRightClick() {
                        btnCommit.setEnabled(true);
                    }

                    @Override
                    public void onLeftClick() {
                        commitOrder(stockCode, stockType, stockMarket, priceStr, amoutStr, true);
                    }
                });
        // The dialog cannot be cancelled, so one of its two buttons always runs, and each of them
        // leads to the button being enabled again.
        dialog.setCancelable(false);
        dialog.show();
    }


    // Disables the button first; every exit path (failed check, cancel, reply or error) must
    // enable it again.
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener(){


        @Override
        public void onNoDoubleClick(View v) {
            btnCommit.setEnabled(false);

            showCommitDlg();

        }
    };

    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;
    }

    private void showDlgByStatus(String msg) {
        // With a caller scheme, the dialog offers to stay or to return; both clear the scheme, so
        // the offer appears only once per setThirdAppScheme.
        if (!StringUtils.isEmpty(thirdAppScheme)) {
            String backAppName = StringUtils.isEmpty(thirdAppName) ? "" : thirdAppName;
            UIUtil.showDoubleBtnDialog(getActivity(), msg, "停留在示例应用", "返回" + backAppName, new ToastDialog.ToastConfirmCallback2() {
                @Override
                public void onConfirmClick() {
                    thirdAppScheme = "";
                    thirdAppName = "";
                }

                @Override
                public void onConfirmClick2() {
                    // The values are copied before clearing so the launch and the not-installed
                    // message can still use them.
                    String thirdName = thirdAppName;
                    try {
                        String thirdScheme = thirdAppScheme;
                        thirdAppScheme = "";
                        thirdAppName = "";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thirdScheme));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (getActivity() != null) {
                            String appName = StringUtils.isEmpty(thirdName) ? "应用" : thirdName;
                            UIUtil.showToastDialog(getActivity(), appName + "未安装");
                        }
                    }
                }
            });
        } else {
            UIUtil.showToastDialog(getActivity(), msg);
        }
    }

    //根据买卖类型获取买卖标志
    private String getEntrustBs() {
        // "0" for buy and "1" for sell, sent as entrust_bs.
        return tradeType == TradeType.BUY ? "0" : "1";
    }

    /**
     * 提交普通委托单
     *
     * @param needCommitOrder
     */
    public void commitOrder(final String stockCode, final String stockType, final String stockMarket,
                            final String priceStr, final String amoutStr,final boolean needCommitOrder) {

        // Checked again because the inputs may have changed while the dialog was open. While
        // account info is being fetched, the fetch callback re-enables the button instead.
        final boolean commitOK = commitCheck(stockCode, stockType, stockMarket, priceStr, amoutStr, needCommitOrder);
        if(!commitOK){
            if(!commitInfoPending){
                btnCommit.setEnabled(true);
            }
            return;
        }

        // The start time is taken here so the log records the full request time in milliseconds.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        final long timeStart = System.currentTimeMillis();
        String url = NetUtils.getTradeUrl();

        // XSB buy sends funcNo 310611 with secuid, bsflag and market "6"; all other orders send
        // funcNo 301501 with stock_account and entrust_bs.
        if(stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK && entrustType == ENTRUST_TYPE_BUY){
            commitFuncNo = "310611";
            params.put("secuid", curStockAccount);
            //0B表示买入，0S表示卖出
            if(tradeType == TradeType.BUY){
                params.put("bsflag","0B");
            }else{
                params.put("bsflag","0S");
            }
            params.put("market","6");
            params.put("stkcode", stockCode);
            params.put("price", priceStr);
            params.put("qty", amoutStr);
        }else {
            commitFuncNo = "301501";
            params.put("stock_account", curStockAccount);
            params.put("entrust_bs", getEntrustBs());
            // commitBean is non-null here: commitCheck diverts a confirmed commit without it, and
            // the other call comes right after getCommitInfo stored it.
            params.put("exchange_type", commitBean.exchange_type);
            params.put("stock_code", stockCode);
            if (entrustType == ENTRUST_TYPE_SELL) {
                if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {
                    //科创板市价
                    params.put("entrust_price", priceStr);
                } else {
                    params.put("entrust_price", "--");
                }
            } else {
                params.put("entrust_price", priceStr);
            }
            params.put("entrust_amount", amoutStr);
        }
        params.put("funcNo", commitFuncNo);
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser result) {
                if (!isAlive()) {
                    return;
                }
                // Only a successful buy adds the stock to favourites, and the add is skipped when
                // it already exists.
                if (result.getCode() == 0 && isTradeBuy()) {//成功买入后添加到自选
                    addToFavIfNeed();
                }
                parseCommitResult(result, true, timeStart, url, params.toString());
            }

            // A missing stock type is derived from the code; any parse or JSON failure is logged
            // and the order result is still processed.
            private void addToFavIfNeed() {
                try {
                    String userId = AccountInfoUtil.getCuserId();
                    JSONArray jsonArray = new JSONArray();
                    String stkName = stockCodeInputView.getStkName();
                    OptionalStockBean stockBean = new OptionalStockBean(stockCode,
                            stkName, stockMarket, Integer.parseInt(TextUtils.isEmpty(stockType) ? StockBean.getStkTypeByCode(stockCode) : stockType), "-1");
                    mAddToFavBean = stockBean;
                    jsonArray.put(OptionalStockBean.getJsonObject(stockBean));
                    if (jsonArray.length() > 0) {
                        mOptionalViewModel.addToFavsIfNotExist(userId,
                                JsonParser.parseString(jsonArray.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(StockEntrustParser result) {
                if (!isAlive()) {
                    return;
                }
                parseCommitResult(result, false, timeStart, url, params.toString());
            }
        }, new StockEntrustParser());
    }

    // commitSuccess tells whether the transport succeeded; both branches log funcNo, time,
    // message, URL, parameters and reply, and enable the button again.
    private void parseCommitResult(StockEntrustParser result, boolean commitSuccess, long timeStart, String url, String paramStrem) {
        if(commitSuccess){
            btnCommit.setEnabled(true);
            // Code 0 with a result shows the message and clears the form; holdings are refreshed
            // after any code-0 reply.
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    //清空界面内容
                    showDlgByStatus(result.getMsg());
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
            long timeEnd = System.currentTimeMillis();
            String response = result != null && result.getData() != null ? result.getData().toString() : "";
            LogUtil.sendLog(commitFuncNo, timeEnd - timeStart, result.getMsg(), url, paramStrem, response);
        } else {
            long timeEnd = System.currentTimeMillis();
            String response = result != null && result.getData() != null ? result.getData().toString() : "";
            LogUtil.sendLog(commitFuncNo, timeEnd - timeStart, result.getMsg(), url, paramStrem, response);
            if (StringUtils.isNotEmpty(result.getMsg())) {
                UIUtil.showToastDialog(getActivity(), result.getMsg());
            } else {
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
            btnCommit.setEnabled(true);
        }
    }

    /**
     * 最大买入数量 = 可用资金 / 价格
     *
     * @return
     */
    private long getMaxBuyAmount(final String priceStr) {
        // Funds divided by price, truncated: balance "10000" at price "101.5" gives 98; no price,
        // no funds entry or a parse error gives 0.
        long maxBuyAmount = 0;
        try {
            double buyPrice = 0;
            if (!TextUtils.isEmpty(priceStr)) {
                buyPrice = Double.parseDouble(priceStr);
            }
            if (buyPrice > 0 && tradeFundAccountBean != null) {
                double maxBuyAmountDes = Double.parseDouble(tradeFundAccountBean.getEnableBalance()) ;
                if (buyPrice > 0.001) {
                    maxBuyAmount = (long) (maxBuyAmountDes / buyPrice);
                }
            }
        } catch (Exception p) {
            p.printStackTrace();
        }
        return maxBuyAmount;

    }

    /**
     * 最大买入仓位（通过最大买入数量与单位换算）
     * @return
     */
    private long getMaxBuyPosition(final String priceStr) {
        // Outside KCB the result is rounded down to the minimum trade unit, so 98 with unit 10
        // gives 90; a unit of 0 leaves it as is.
        long maxBuyNum = getMaxBuyAmount(priceStr);
        if (stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK) {//非科创板
            int stkUnit = StockBean.getMinTradeUnit(curSelectStock);
            if (stkUnit != 0) {
                maxBuyNum = maxBuyNum / stkUnit * stkUnit;
            }
        }
        return maxBuyNum;
    }

    /***
     * 最大可卖数量 = enable_amount
     * 如果是债券，同买入计算一样
     *
     * @return
     */
    private long getMaxSellAmount() {
        // Bond types "24" and "30" use the funds value from Arith.toLong divided by 100 and
        // rounded down to the unit: 123456 with unit 10 gives 1230.
        long maxSellAmount = 0;
        if (curSelectStock != null && ("24".equals(curSelectStock.stkType) || "30".equals(curSelectStock.stkType))) {
            if (tradeFundAccountBean == null)
                return 0;
            String mString = tradeFundAccountBean.getEnableBalance();
            int stkUnit = StockBean.getMinTradeUnit(curSelectStock);
            try {
                if (stkUnit != 0) {
                    maxSellAmount = Arith.toLong(mString, 0) / 100 / stkUnit * stkUnit;
                } else {
                    maxSellAmount = Arith.toLong(mString, 0) / 100 / 100 * 100;
                }
            } catch (Exception p) {
            }
            return maxSellAmount;

        } else if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        } else if (curSelectStock != null && !StockBean.isSolidPrice(curSelectStock.stkType)) {
            return 0;
        }
        return getMaxBuyPosition("100");
    }

    //获取卖出可卖的仓位
    private long getMaxSellPosition(){
       // Same result as getMaxSellAmount.
       return getMaxSellAmount();
    }

    /**
     * 提交委托单之前检查
     *
     * @param stockMarket
     * @param stockCode
     * @param stockType
     * @param entrustAmount
     * @return
     */
    private boolean commitCheck(String stockCode, String stockType, String stockMarket,String entrustPrice, String entrustAmount,boolean needCommitOrder) {
        // Checks run in order and stop at the first failure: code present, code at least 5
        // characters, price (when it is sent), amount present, amount above 0, then account info.
        if(TextUtils.isEmpty(stockType)){
            stockType = StockBean.getStkTypeByCode(stockCode);
        }
        if (TextUtils.isEmpty(stockCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入债券代码");
            return false;
        }

        if (stockCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }
        // A price is required and must parse as a double unless the entrust is ENTRUST_TYPE_SELL
        // for a non-KCB stock.
        if(entrustType != ENTRUST_TYPE_SELL||(entrustType == ENTRUST_TYPE_SELL && stockTypes == MarketPriceSelectView
                .StockTypes.KCB_STOCK)) {
            if (TextUtils.isEmpty(entrustPrice)) {
                if (entrustType != ENTRUST_TYPE_SELL) {
                    UIUtil.showToastDialog(getActivity(), "请输入申报价格");
                } else {
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
                }
                return false;
            } else {
                try {
                    Double.valueOf(entrustPrice);
                } catch (Exception p) {
                    UIUtil.showToastDialog(getActivity(), "请正确输入价格");
                    return false;
                }
            }
        }
        //委托数量
        if (TextUtils.isEmpty(entrustAmount)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }

        // An amount such as "1.5" or "abc" fails Long.parseLong and shows the invalid-quantity
        // message.
        try {
            long amount = Long.parseLong(entrustAmount);
            if (amount <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }

            // No account info yet during a confirmed commit. The lookup is started and false is
            // returned; getCommitInfo's callback then sends the order or re-enables the button.
            if (commitBean == null && needCommitOrder) {//还没有查询账户信息，则查询一下
                //查询交易账号
                commitInfoPending = true;
                getCommitInfo(stockCode, stockMarket, true);
                return false;
            }
        } catch (Exception p) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }
        return true;
    }

    //更新第三方的权限至默认
    public void refreshThridAppInfo() {
        // Clears the caller app so result dialogs go back to the single-button form.
        thirdAppScheme = "";
        thirdAppName = "";
    }

    //设置第三方的权限
    public void setThirdAppScheme(String scheme, String appName) {
        // The stored scheme is opened with ACTION_VIEW if the user picks return after an order.
        thirdAppScheme = scheme;
        thirdAppName = appName;
    }

    /**
     * 当价格变化时，重新获取最大可委托量
     */
    class PriceChangedWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final String curPrice = priceInputView.getCurPrice();
            sendPriceChangedMsg(curPrice, 300);
        }
    }

    public void onEvent(){
    }

    //设置价格的最小报价单位

    private void setPriceStep(){
        // Applies the stock's price step as the minimum price unit and recalculates scale; a parse
        // failure is logged and the old scale stays.
        try{
            if(curSelectStock != null && curSelectStock.priceStep != null){
                priceInputView.setMinTradePrice(Double.parseDouble(curSelectStock.priceStep));
                calScale();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //计算出价格的精度
    private void calScale(){
        // Scale is the number of decimals in the step: "0.01" gives 2 and "0.005" gives 3; the
        // input is then refilled with that precision.
        BigDecimal minimumUnit = new BigDecimal(curSelectStock.priceStep);
        scale = minimumUnit.scale();
        //默认取买入价，设置小数位数
        double curPrice = getFilledPrice();
        priceInputView.setText(curPrice, scale);
    }

    // Takes the side price, buyPrice for buy and sellPrice for sell, and falls back to nowPrice
    // when it is below 0.001 or NaN, so "0.0" falls back.
    private double getFilledPrice() {
        double result;
        if (isBuy()) {
            result = Double.parseDouble(curSelectStock.buyPrice);
            if(!(result >= 0.001))
                result = Double.parseDouble(curSelectStock.nowPrice);
        } else {
            result = Double.parseDouble(curSelectStock.sellPrice);
            if(!(result >= 0.001))
                result = Double.parseDouble(curSelectStock.nowPrice);
        }
        return result;
    }

    /**
     * 获取参考价信息
     */
    private void getReferText() {
        // Shown only during bidding: a buy uses buyPrice, then sellPrice, nowPrice and
        // yesterdayPrice, while a sell checks sellPrice first; the first one above 0 wins.
        if (isBiddingTime && entrustType == ENTRUST_TYPE_BUY) {
            if (tradeType == TradeType.BUY) {
                if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.buyPrice, stockTypes));
                }  else if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.sellPrice, stockTypes));
                }else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.nowPrice, stockTypes));
                } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_top) + StockUtil.getBuyReferVal(curSelectStock.yesterdayPrice, stockTypes));
                } else {
                    numInputView.setReferView(false, "");
                }
            } else {
                if (StringUtils.toDouble(curSelectStock.sellPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.sellPrice, stockTypes));
                } else if (StringUtils.toDouble(curSelectStock.buyPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.buyPrice, stockTypes));
                } else if (StringUtils.toDouble(curSelectStock.nowPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.nowPrice, stockTypes));
                } else if (StringUtils.toDouble(curSelectStock.yesterdayPrice) > 0) {
                    numInputView.setReferView(true, getString(R.string.xsb_refer_limit_down) + StockUtil.getSellReferVal(curSelectStock.yesterdayPrice, stockTypes));
                } else {
                    numInputView.setReferView(false, "");
                }
            }
        } else {
            numInputView.setReferView(false, "");
        }
    }

    /**
     * 是否是买入
     *
     * @return
     */
    public boolean isBuy() {
        // Same test as isTradeBuy, exposed publicly.
        return tradeType == TradeType.BUY;
    }

    /***
     * 同一只股票的信息
     *
     * @param holdStocks
     * @return
     */
    private TradeBean getSellStockBean(List<TradeBean> holdStocks) {
        // Returns the first holding matching both code and market; a list changed while it is
        // being walked gives null instead of an exception.
        try {
            if (holdStocks == null || curSelectStock == null)
                return null;
            for (TradeBean stockBean : holdStocks) {
                if ( stockBean == null)
                    continue;

                if (curSelectStock.stkCode.equals(stockBean.getStockCode()) && curSelectStock.stkMarket.equals(stockBean.getMarket())) {
                    return stockBean;
                }
            }
        }catch (ConcurrentModificationException e){
            return null;
        }
        return null;
    }

    //买入或则卖出的时候实时更新的最大可委托量

    /**
     * 10410查询出来的最大可交易量
     *
     * -99初值，代表不能查询到10410
     */
    private long canTradeAmount410 = -99;

    // Queries the tradable maximum: XSB buys use funcNo 310614 with the stored fund id, others use
    // 410410 with the entrust flag and account.
    public void getMaxQty(String stockCode, String exchangeType, final String entrustPrice, String stockAccount) {
        final HashMap<String, String> param = NetUtils.getTradeNormalParams(getActivity());
        String url = NetUtils.getTradeUrl();
        if(stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK && entrustType == ENTRUST_TYPE_BUY){
            param.put("funcNo", "310614");
            param.put("market", "6");
            param.put("secuid", stockAccount);
            param.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
            param.put("stkcode", stockCode);
            if(tradeType == TradeType.BUY){
                param.put("bsflag","0B");
            }else{
                param.put("bsflag","0S");
            }
            param.put("price", entrustPrice);
        }else {
            param.put("funcNo", "410410");
            param.put("stock_code", stockCode);
            param.put("exchange_type", exchangeType);
            param.put("entrust_bs", getEntrustBs());
            // For ENTRUST_TYPE_SELL a non-KCB stock sends price "0" and a KCB stock sends the
            // entered price.
            if (entrustType == ENTRUST_TYPE_SELL) {
                if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {//科创板
                    param.put("entrust_price", entrustPrice);
                } else {//非科创板
                    param.put("entrust_price", "0");
                }
            } else {
                param.put("entrust_price", entrustPrice);
            }
            param.put("stock_account", stockAccount);
        }

        NetUtils.doVolleyRequest(url, param, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser result) {
                // A reply is accepted only while commitBean exists, so one arriving after a new
                // selection has cleared it is treated as unavailable.
                if (result.getCode() == 0 && commitBean != null) {
                    //买入
                    if (tradeType == TradeType.BUY && entrustType == ENTRUST_TYPE_SELL && stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK) {
                        //非科创板市价
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                        numInputView.setFixNum();
                    } else {
                        numInputView.setMaxNum(result.getResult());
                        numInputView.setMaxNumVisibility(View.VISIBLE);
                    }
                    // The stored value caps the keyboard shortcuts in getSmallerResult.
                    canTradeAmount410 = result.getResult();

                } else {
                    //可能是未交易时段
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

    // Quantity shortcut key: the local maximum for the side is split by getFunctionInputNum and
    // written into the quantity field.
    public void onEvent(OnKeyboardEvent event){
        final String priceStr = priceInputView.getEditText().getText().toString().trim();
        long maxNum = 0;
        if(tradeType == TradeType.BUY){
            maxNum = getMaxBuyAmount(priceStr);
        }else{
            maxNum = getMaxSellAmount();
        }

        int minTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
        long result = getFunctionInputNum(event.getKeyCode(), maxNum, minTradeUnit);
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, result+"");
    }
    // Key -104 to -102 split into quarters, thirds or halves; with maxNum 980 and unit 10, half
    // gives 980/(2*10)*10 = 490. Selling with -101 returns the capped maxNum without rounding.
    public long getFunctionInputNum(int type, long maxNum, int minTradeUnit) {
        int divisor = 1;
        switch (type) {
            case -104://1/4
                divisor = 4;
                break;
            case -103://1/3
                divisor = 3;
                break;
            case -102://1/2
                divisor = 2;
                break;
            case -101://MAX，卖出时直接取最大值
                if (tradeType == TradeType.BUY) {
                    break;
                }
                return getSmallerResult(maxNum);
            default:
                break;
        }
        long result;
        // KCB takes a plain division and gives 0 when the share is under one minimum unit; others
        // round down to whole units.
        if (stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {//科创板
            result = maxNum / divisor;
            if (result < minTradeUnit) {//发生越界，返回0
                result = 0;
            }
        } else {
            //按照最小交易单位取整
            result = maxNum / (divisor * minTradeUnit) * minTradeUnit;
        }
        result = getSmallerResult(result);
        return result;
    }

    // Uses the smaller of the local value and a positive server maximum: 490 against 300 gives
    // 300; -99 leaves 490.
    private long getSmallerResult(long result) {
        //求10410和计算可委托量的最小值
        if(canTradeAmount410 > 0){
            if(canTradeAmount410 < result){
                return  canTradeAmount410;
            }
        }
        return  result;
    }

    // The old message is removed before the state check, so a queued query is dropped even when
    // the new one cannot be sent.
    private void sendPriceChangedMsg(String priceStr, int delay) {
        /**
         * 股票和下单信息不为空时，才去获取最大委托量
         */
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        if(curSelectStock != null && commitBean != null){
            Message msg = new Message();
            msg.what = MSG_PRICE_CHANGED;
            msg.obj = priceStr;
            priceChangeHander.sendMessageDelayed(msg, delay);
        }
    }

}
