/*
 * Drives a block-trade order form: the user picks a stock, enters price, quantity, counterparty
 * seat, counterparty shareholder account and agreement number, confirms in a dialog, and the order
 * is sent as a trade request. Picking a stock starts several async lookups: the fund account
 * (tradeFundAccountBean), quote limits, the user's shareholder account
 * (commitBean/curStockAccount) and the price range. Each price edit is debounced through a Handler
 * into a max-quantity query. That query caches canTradeAmount410, which caps the quantity produced
 * by keyboard shortcut keys. Submitting disables the button, validates, shows the confirm dialog,
 * and calls commitOrder. If the account info is still missing, commitOrder first fetches it and is
 * then re-entered from the reply.
 */
package com.obdatro.imaster.bjtrade;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.google.gson.JsonParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean;
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockMaxQtyParser;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockNumInputView;
import com.obdatro.imaster.trade.stockbuy.views.WinStockList;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 北交所-大宗交易界面
 */
public class BjTradeAgreementFragment extends BaseTradeFragment {
    // 协议转让买入:1j
    public static final String XSB_PROTOCOL_BUY = "1j";
    // 协议转让卖出:1k
    public static final String XSB_PROTOCOL_SELL = "1k";
    //是否自动选择
    private boolean autoSelect = true;
    /**
     * These views are bound once in onCreateView. After that they are reused for as long as the
     * cached root is kept.
     */
    private StockCodeInputView stockCodeInputView;//股票代码输入框
    private StockInputView priceInputView;//价格输入框
    private StockNumInputView numInputView;//数量输入框
    /**
     * Show the lower and upper limit prices, formatted to scale digits. They show "--" when no
     * stock is selected.
     */
    private TextView tvLowPrice;//左侧价格提示文本
    private TextView tvHeightPrice;//右侧价格提示文本

    /**
     * Reset to R.string.xsb_trans_title when the form is cleared. Otherwise it is filled from
     * StockBean.getTransferType when a stock is picked.
     */
    private TextView tvTranType;//转让类型
    private TextView tvLevelType;//分层类型
    /**
     * The three counterparty fields must all be non-empty for commitCheck to pass. They are copied
     * into the order as targetseat, targetsecuid and confernum.
     */
    private EditText seatEt;//对方席位
    private EditText seatSecuidEt;//对方股东
    private EditText conferNumEt;//约定号码
    /**
     * Holds the R.string.trade_agree_rule text. getSeat fills it, with the firm's own seat
     * appended when the seat query returns one.
     */
    private TextView tvRule;//规则

    /**
     * Filled only from the price-range reply in getMarketInfo. Empty values in that reply leave
     * the previous text in place.
     */
    private TextView tvPriceLower;//价格区间下限
    private TextView tvPriceUpper;//价格区间上限
    /**
     * Only ever reset to 0, in clearBuyMsg.
     */
    private double yesterdayPrice = 0;//昨收价格

    private Button btnCommit;//买入卖出按钮
    private TextView titleTv;
    private TextView titleBackTv;
    /**
     * Defaults to BUY. It chooses the titles and colours in onViewCreated, and the bsflag sent
     * with the seat, max-quantity and order requests.
     */
    private TradeType tradeType = TradeType.BUY;
    /**
     * When non-null, getMaxSellAmount returns its enable amount instead of a computed value. It is
     * checked only for stocks whose type is not one of the two special-cased types.
     */
    private TradeBean curSellBean;

    /**
     * The stock the form currently works on. It is set or cleared only by OnStockSelectListener,
     * and most background callbacks check it before acting.
     */
    private StockBean curSelectStock;

    private WinStockList.OnStockSelected onStockSelectListener;
    /**
     * Number of decimal digits used when formatting prices. It is taken from StockBean.getScale on
     * selection and reset to 2 when the selection is cleared.
     */
    private int scale = 2;
    /**
     * Cached so that onCreateView inflates the layout only once. Later calls return the same view
     * tree, with its listeners and typed text intact.
     */
    private View root;
    /**
     * Also works as a flag: a non-null value means the text watchers are already attached to the
     * reused EditTexts.
     */
    private TotalPriceWatcher textWatcher;
    /**
     * A preset price string. onViewCreated applies it, and while isPriceChange is false the next
     * stock selection also prefers it over the quote price.
     */
    private String price = "";
    /**
     * False means a preset price was just applied and must not be overwritten by the selected
     * stock's quote price. It is set back to true after a selection finishes.
     */
    private boolean isPriceChange = true;
    private String amount = "";
    /**
     * When true, the next null selection keeps the push subscriptions and clears this flag
     * instead.
     */
    private boolean isItemClick;
    /**
     * Last maximum quantity returned by the max-quantity query, or -99 when unknown.
     * getSmallerResult ignores any value that is not positive.
     */
    private long canTradeAmount410 = -99L;

    /**
     * Sets the trade side before the fragment is shown. Every later UI and request choice reads
     * tradeType.
     */
    public static BjTradeAgreementFragment getInstance(TradeType tradeType){
        BjTradeAgreementFragment tradeAgreementFragment=new BjTradeAgreementFragment();
        tradeAgreementFragment.setTradeType(tradeType);
        return tradeAgreementFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and kept in root. A view recreated from the back stack
        // therefore keeps the stock, price and counterparty text already entered.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_bj_trade_agreement, null);
            titleBackTv = (TextView) root.findViewById(R.id.title_back);
            titleTv = (TextView) root.findViewById(R.id.title_name);

            // The selection listener is the entry point for every per-stock lookup. Setting the
            // search and history sources and the query type only forwards fixed values to the
            // view.
            stockCodeInputView = (StockCodeInputView) root.findViewById(R.id.stock_code_input_view);
            onStockSelectListener=new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(1);//搜索源
            stockCodeInputView.setStockSource(2);//搜索历史源
            stockCodeInputView.setQueryType("17:31:32:33:34:35:36:37:38:39:40:41:42");
            tvTranType= root.findViewById(R.id.tv_transfer_type);
            tvLevelType= root.findViewById(R.id.tv_level_type);
            priceInputView = (StockInputView) root.findViewById(R.id.stock_price_et);
            numInputView = (StockNumInputView) root.findViewById(R.id.stock_num_et);
            tvHeightPrice = (TextView) root.findViewById(R.id.tv_price_right);
            tvLowPrice = (TextView) root.findViewById(R.id.tv_price_left);

            tvPriceLower= root.findViewById(R.id.tv_inform_down);
            tvPriceUpper= root.findViewById(R.id.tv_inform_up);
             tvRule  = root.findViewById(R.id.tv_rule);
            seatEt= root.findViewById(R.id.other_part_seat_number);
            seatSecuidEt= root.findViewById(R.id.other_part_number);
            conferNumEt= root.findViewById(R.id.other_part_shareholder_number);

            btnCommit = (Button) root.findViewById(R.id.commit_btn);


            // The back text pops this fragment instead of leaving the screen through the activity.
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            // The listener is installed once, together with the cached view. Its double-click
            // filtering plus disabling the button keeps a single confirm dialog open.
            btnCommit.setOnClickListener(commitBtnListener);
        }

        // Runs on every onCreateView, so the price box is made visible and gets the hint for the
        // current side again, even when root is reused.
        setEntrustTradeAndMarket("");

        return root;
    }


    /**
     * The market argument is not read. Each call resets the normal entry state through
     * setNormalEntrust.
     */
    private void setEntrustTradeAndMarket(String stkMarket) {
        setNormalEntrust();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated can run again with the same cached views. Adding the watchers a second
        // time would double the total-price updates and the debounced max-quantity queries.
        if (textWatcher == null) {
            textWatcher = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(textWatcher);
            priceInputView.getEditText().addTextChangedListener(textWatcher);
            // The price box has two watchers: TotalPriceWatcher refreshes the market value, and
            // PriceChangedWatcher schedules a max-quantity query 300 ms later.
            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        }
        // Buy and sell differ only in text, colours and input types here. The request code reads
        // tradeType again each time it builds parameters.
        if (tradeType == TradeType.BUY) {
            titleTv.setText("大宗买入");
            stockCodeInputView.setType(0);
            priceInputView.setType(StockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(StockNumInputView.Type.TYPE_BUY_NUM);
            btnCommit.setText("买入");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
            seatEt.setBackgroundResource(R.drawable.trade_inputbox_red);
            seatSecuidEt.setBackgroundResource(R.drawable.trade_inputbox_red);
            conferNumEt.setBackgroundResource(R.drawable.trade_inputbox_red);

        } else if (tradeType == TradeType.SELL) {
            titleTv.setText("大宗卖出");
            stockCodeInputView.setType(1);
            priceInputView.setType(StockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            numInputView.setType(StockNumInputView.Type.TYPE_SELL_NUM);
            btnCommit.setText("卖出");
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
            seatEt.setBackgroundResource(R.drawable.trade_inputbox_blue);
            seatSecuidEt.setBackgroundResource(R.drawable.trade_inputbox_blue);
            conferNumEt.setBackgroundResource(R.drawable.trade_inputbox_blue);

        }

        // The quantity and its market-value line are cleared on every view creation. A preset
        // amount is then written back below.
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum();

        // A preset price marks isPriceChange false, so the next stock selection keeps this value.
        // A price that cannot be parsed is ignored and the box keeps its text.
        if(price!=null && !TextUtils.isEmpty(price)){
            isPriceChange=false;
            try {
                priceInputView.setText(Double.parseDouble(price), this.scale);
            }catch (Exception e){

            }
        }
        if(amount!=null && !TextUtils.isEmpty(amount)){
            numInputView.setText(amount);
        }

        // When the price box loses focus, the max-quantity query is sent right away (delay 0)
        // instead of after the 300 ms typing debounce. This needs a selected stock and a non-empty
        // price.
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String priceStr=priceInputView.getCurPrice();
                    if(curSelectStock!=null && !TextUtils.isEmpty(priceStr)){
                        sendPriceChangedMsg(priceStr,0);
                    }
                }
            }
        });
        // The seat lookup runs on each view creation, so the rule text follows the current side's
        // bsflag.
        getSeat();

    }

    /**
     * Makes the price entry visible, sets its hint for the side and sets the quantity keyboard
     * option to false. Only tradeType decides the hint.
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
        numInputView.setEditTextKeyBoard(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        // The keyboard and stock list are closed before super.onPause. Then the hidden path
        // unregisters from EventBus, so keyboard events stop while paused.
        hideInput();
        super.onPause();
        onHiddenChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // greenrobot EventBus throws if an object registers twice, so registration is checked
        // first. Being registered lets onEvent receive keyboard shortcut events.
        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Push quotes are subscribed again for the selected stock each time the fragment
            // becomes visible.
            if(curSelectStock!=null){
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            hideInput();
        }
    }


    /**
     * Requests quote fields for one stock and applies its limit prices to the price box and
     * labels. The mapping assigns the four requested field columns, by position, to StockBean
     * properties. Server, network and internal errors are ignored, so the limits stay as they
     * were.
     */
    private void getStockInfo(final String stkCode, final String stkMarket) {
        Map<String, Integer> mappingList = new HashMap<String, Integer>();
        mappingList.put("stkName", 0);
        mappingList.put("stkCode", 1);
        mappingList.put("upPrice", 2);
        mappingList.put("downPrice", 3);
        Parameter requestParam = new Parameter();
        requestParam.addParameter("stock_list", stkMarket + ":" + stkCode);
        requestParam.addParameter("field", "22:24:45:46");
        Request26000 request = new Request26000(requestParam, new ResponseAction() {
            @Override
            protected void onServerError(Context arg0, Bundle arg1) {

            }

            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                // The reply can arrive after the fragment is gone. Touching the views is skipped
                // in that case.
                if(!isAlive()){
                    return;
                }
                ArrayList<StockBean> dataList = arg1.getParcelableArrayList("Request26000");
                // Limits are applied only when exactly one row comes back. A row with an unparsable
                // price leaves the limits unchanged.
                if (dataList != null && dataList.size() == 1) {
                    StockBean item = dataList.get(0);
                    if (item != null) {
                        try {
                            double downPrice = Double.parseDouble(item.downPrice);
                            priceInputView.setLowLimitPrice(downPrice);
                            double upPrice = Double.parseDouble(item.upPrice);
                            priceInputView.setHeightLimitPrice(upPrice);

                            tvLowPrice.setText(Arith.formatStockPrice(downPrice, scale));
                            tvHeightPrice.setText(Arith.formatStockPrice(upPrice, scale));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
            }

            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
            }
        }, (HashMap) mappingList, StockBean.class);


        // The request is queued on the framework scheduler, and onOK runs later on the reply.
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }


    /**
     * Does nothing before onCreateView has bound the views. Any view in the window gives a usable
     * token, so the quantity box's token is enough to hide the soft keyboard.
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }


    /**
     * 是否是买入
     *
     * @return
     */
    public boolean isBuy() {
        return tradeType == TradeType.BUY;
    }


    /**
     * 从卖出列表中获取指定股票
     *
     * @param dataList
     * @return
     */
    private TradeBean getSellStockBean(List<TradeBean> dataList) {
        try {
            if (dataList == null || curSelectStock == null) {
                return null;
            }
            for (TradeBean bean : dataList) {
                if (bean != null) {
                    if (curSelectStock.stkCode.equals(bean.getStockCode())
                            && curSelectStock.stkMarket.equals(bean.getMarket())) {
                        return bean;
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
        }
        return null;
    }



    /**
     * Asks the trade server for the seat that matches the current side's bsflag. On success with a
     * seat, the rule text gets a line break and the seat number. Every other outcome fills the
     * rule with an empty argument.
     */
    public void getSeat() {
        HashMap<String, String> paramsMap = NetUtils.getReserveNormalParams(getActivity());
        paramsMap.put("funcNo", "310533");//查询席位
        // Uses the shareholder account from AccountInfoUtil.getXSBSecuid, not curStockAccount, so
        // the lookup does not wait for a stock to be selected.
        paramsMap.put("secuid", AccountInfoUtil.getXSBSecuid());
        paramsMap.put("market", "6");// 6:北交所
        if (tradeType == TradeType.BUY) {
            paramsMap.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            paramsMap.put("bsflag", XSB_PROTOCOL_SELL);
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser dataParser) {
                if (!isAlive()) {
                    return;
                }
                // The Parser leaves the code at -1 when the reply is empty, so an empty reply also
                // takes the empty-rule branch.
                if (dataParser.getCode() == 0) {
                    if (StringUtils.isNotEmpty(dataParser.tradeSeat)) {
                        tvRule.setText(getString(R.string.trade_agree_rule, "\n我司股转席位号：" + dataParser.tradeSeat));
                    } else {
                        tvRule.setText(getString(R.string.trade_agree_rule, ""));
                    }
                } else {
                    tvRule.setText(getString(R.string.trade_agree_rule, ""));
                }
            }

            @Override
            public void onFail(Parser dataParser) {
                if (!isAlive()) {
                    return;
                }
                tvRule.setText(getString(R.string.trade_agree_rule, ""));
            }
        }, new Parser());


    }
    /**
     * Posts the stock code as JSON and, on retCode 0, fills the price-range labels from down_price
     * and up_price. can_exchange equal to 0 shows a notice that must be acknowledged.
     * JSONObject.optInt returns 0 for a missing key, so a reply without can_exchange also shows
     * the notice.
     */
    private void getMarketInfo(String stkcode){
        JSONObject json = new JSONObject();
        NetUtil.addLoanAgreementParam(json);
        try {
            json.put("stkcode",stkcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl()+"neeq/get-sidi-market", json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int retCode, String msg, JSONObject result) {
                // Skips the UI work when the fragment is no longer attached to an activity.
                if(getActivity() == null) {
                    return;
                }
                if(retCode == 0){
                    JSONObject jsonObject = result.optJSONObject("data");
                    if(jsonObject != null){
                        String downPrice = jsonObject.optString("down_price");
                        // Empty strings keep the previous label text. A reply without one of the
                        // bounds therefore leaves an older value on screen.
                        if(StringUtils.isNotEmpty(downPrice)) {
                            tvPriceLower.setText(downPrice);
                        }
                        String upPrice = jsonObject.optString("up_price");
                        if(StringUtils.isNotEmpty(upPrice)) {
                            tvPriceUpper.setText(upPrice);
                        }
                        if (jsonObject.optInt("can_exchange") == 0) {
                            SpecialConfirmDialog dialog = new SpecialConfirmDialog(getActivity());
                            dialog.setMessageContent("该证券代码当日可能无法进行大宗交易");
                            dialog.setConfirmButton("确定");
                            dialog.setDialogTitleCenter();
                            // Only the main button closes the dialog, by cancelling it. The other
                            // callbacks do nothing.
                            dialog.setDialogCallback(new SpecialConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                    dialog.cancel();
                                }

                                @Override
                                public void onLeftButtonClick() {

                                }

                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onRightButtonClick() {

                                }
                            });
                            // Not cancelable, so the back key and outside touches do not close the
                            // notice.
                            dialog.setCancelable(false);
                            dialog.setCloseImg(true);
                            dialog.show();
                        }

                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {

            }
        });

    }

    /**
     * Fetches the fund accounts and keeps the first one whose money type equals moneyType in
     * tradeFundAccountBean. That value feeds getMaxBuyAmount and the special-type branch of
     * getMaxSellAmount. If no account matches or the request fails, the previous account stays.
     */
    public void getUsefulMoney(String moneyType) {
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(getActivity());
        paramsMap.put("funcNo", "301504");
        paramsMap.put("money_type", moneyType);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser dataParser) {
                if (dataParser.getCode() == 0) {
                    List<TradeFundAccountBean> dataList = dataParser.getFundAccountList();
                    if (dataList != null) {
                        int i = 0;
                        int count = dataList.size();
                        TradeFundAccountBean curAccount = null;
                        // The loop stops at the first match. Later accounts with the same money
                        // type are ignored.
                        for (; i < count; i++) {
                            curAccount = dataList.get(i);
                            if (moneyType.equals(curAccount.getMoneyType())) {
                                tradeFundAccountBean = curAccount;
                                break;
                            }
                        }
                    }
                } else {
                    // The error toast needs a message and an attached activity. Otherwise the
                    // failure is silent.
                    if (dataParser != null && dataParser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), dataParser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(MoneyParser dataParser) {
            }
        }, new MoneyParser());
    }

    /**
     * Null until the shareholder-account lookup succeeds, and reset to null on each stock
     * selection. While it is null, no max-quantity query is posted, and a confirmed order first
     * fetches it.
     */
    private CommitBean commitBean;

    /**
     * Sent as secuid in the order. It stays "" until the first successful account lookup.
     */
    private String curStockAccount = "";

    /**
     * 提交信息获取
     *
     * @param stkCode
     * @param stockMarket
     * @param isCommit    是否在获取股东号结果后提交
     */
    public void getCommitInfo(String stkCode, final String stockMarket, final boolean isCommit) {
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(getActivity());
        paramsMap.put("funcNo", "400000");
        paramsMap.put("stock_code", stkCode);
        paramsMap.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser dataParser) {

                if (dataParser.getCode() == 0) {
                    commitBean = dataParser.getResult();
                    if (commitBean != null) {
                        curStockAccount = commitBean.stock_account;
                        if (isCommit) {
                            // The form values are read at reply time, so edits made while the
                            // lookup was running go into the order.
                            String stkCode = stockCodeInputView.getStkCode();
                            String stkType = stockCodeInputView.getStkType();
                            String price = priceInputView.getCurPrice() + "";
                            String qty = numInputView.getNum() + "";
                            String targetSeat = seatEt.getText().toString();
                            String confernum = conferNumEt.getText().toString();
                            String targetSecuid = seatSecuidEt.getText().toString();
                            // needCommit is false so that commitCheck does not start another
                            // account lookup and loop.
                            commitOrder(stkCode, stkType, stockMarket, price, qty, targetSeat, confernum, targetSecuid, false);
                        } else {
                            // commitBean has just become non-null, so sendPriceChangedMsg can now
                            // post the max-quantity query that it skipped before.
                            String priceStr = priceInputView.getCurPrice();
                            sendPriceChangedMsg(priceStr, 0);
                        }
                    }
                } else {
                    // A failed background lookup during selection stays silent. Only an order that
                    // is waiting on this reply reports the error.
                    if (isCommit && BjTradeAgreementFragment.this.isAlive()) {
                        if (TextUtils.isEmpty(dataParser.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        } else {
                            UIUtil.showToastDialog(getActivity(), dataParser.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(CommitParser dataParser) {
                if (isCommit && BjTradeAgreementFragment.this.isAlive()) {
                    if (TextUtils.isEmpty(dataParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    } else {
                        UIUtil.showToastDialog(getActivity(), dataParser.getMsg());
                    }
                }
            }
        }, new CommitParser());
    }

    /**
     * Reads the form, validates it without the account check, and opens the confirm dialog.
     * Confirming calls commitOrder with needCommit true. Cancelling re-enables the button. A
     * failed check re-enables the button at once, so it can be pressed again.
     */
    public void showCommitDlg() {
        final String stkMarket = stockCodeInputView.getStkMarket();
        final String stkCode = stockCodeInputView.getStkCode();
        final String stkType = stockCodeInputView.getStkType();
        String stkName = stockCodeInputView.getStkName();
        final String stkPrice = "" + priceInputView.getCurPrice();

        String seat = seatEt.getText().toString();
        String secuid = seatSecuidEt.getText().toString();
        String conferNum = conferNumEt.getText().toString();

        final String stkNum = numInputView.getNum() + "";
        // needCommit false here lets the dialog open even before commitBean arrives. The account
        // is fetched only after the user confirms.
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, seat, conferNum, secuid, false)) {
            btnCommit.setEnabled(true);
            return;
        }

        // bs is "0" for buy and "1" for sell. It is passed to the confirm dialog together with the
        // display text.
        String bsStr = "";
        String bs = "";
        if (tradeType == TradeType.BUY) {
            bsStr = "大宗买入";
            bs = "0";
        } else {
            bsStr = "大宗卖出";
            bs = "1";
        }
        // Final copies are needed because the anonymous callback captures these values.
        final String targetSeat = seat;
        final String confernum = conferNum;
        final String targetSecuid = secuid;
        // The seat, the counterparty shareholder account and the agreement number are passed to
        // the dialog in that order, after the side fields and an empty string.
        TradeConfirmDialog dlg = DialogUtil.createTradeConfirmDialog(getActivity(), stkMarket, stkName, stkCode, bsStr, stkPrice, stkNum, bs, "", seat, secuid, conferNum, new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                commitOrder(stkCode, stkType, stkMarket, stkPrice, stkNum, targetSeat, confernum, targetSecuid, true);
            }

            @Override
            public void onRightClick() {
                btnCommit.setEnabled(true);
            }
        });
        dlg.setCancelable(false);
        dlg.show();
    }


    /**
     * Disabling the button right away keeps a second dialog from opening while one is pending. The
     * validation, dialog and order-reply paths turn it back on.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            btnCommit.setEnabled(false);
            showCommitDlg();
        }
    };

    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;
    }


    /**
     * Parses the seat query reply: the error code and message, and the seat of the first element
     * of results when the code is 0. errorNo stays -1 when the input is empty. A JSON error keeps
     * the values read up to that point.
     */
    class Parser implements IParser {
        private int errorNo = -1;
        private String errorInfo = "";
        private String tradeSeat = "";

        public void parse(String strData) {
            if (!TextUtils.isEmpty(strData)) {
                try {
                    JSONObject js = new JSONObject(strData);
                    errorInfo = js.optString("error_info");
                    errorNo = js.optInt("error_no");
                    // getJSONArray throws JSONException when results is not an array. The catch
                    // keeps the error fields already read.
                    if (errorNo == 0 && js.has("results")) {
                        JSONArray resultArray = js.getJSONArray("results");
                        if (resultArray != null) {
                            // optJSONObject returns null for an empty array, which leaves
                            // tradeSeat empty.
                            JSONObject detailResult = resultArray.optJSONObject(0);
                            if (detailResult != null) {
                                tradeSeat = detailResult.optString("seat");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    /**
     * 显示弹出对话框
     */
    private void showDlgByStatus(String msg) {
        UIUtil.showToastDialog(getActivity(), msg);
    }

    /**
     * Validates and sends the block-trade order with the side's bsflag. With needCommit true and
     * no commitBean, commitCheck starts the account lookup and this call stops. The lookup's reply
     * calls back in with needCommit false. Both the success and failure replies log the latency
     * and re-enable the button.
     */
    public void commitOrder(final String stkCode, final String stkType, final String stkMarket, final String price, final String qty, String seat, String confernum, String secuid, boolean needCommit) {
        if (!commitCheck(stkCode, stkType, stkMarket, price, qty, seat, confernum, secuid, needCommit)) {
            btnCommit.setEnabled(true);
            return;
        }
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(getActivity());
        paramsMap.put("funcNo", "310611");
        // curStockAccount comes from the last successful account lookup. It is "" if none has
        // finished.
        paramsMap.put("secuid", curStockAccount);
        if (tradeType == TradeType.BUY) {
            paramsMap.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            paramsMap.put("bsflag", XSB_PROTOCOL_SELL);
        }
        paramsMap.put("market", "6");
        paramsMap.put("stkcode", stkCode);
        paramsMap.put("price", price);
        paramsMap.put("qty", qty);
        paramsMap.put("targetseat", seat);
        paramsMap.put("confernum", confernum);
        paramsMap.put("targetsecuid", secuid);
        // Start time used for the latency value sent by LogUtil.sendLog in both reply paths.
        final long timeStart = System.currentTimeMillis();


        final String url = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(url, paramsMap, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser dataParser) {
                // Nothing is updated or logged when the fragment is gone by reply time.
                if (!BjTradeAgreementFragment.this.isAlive()) {
                    return;
                }
                // Only a successful buy adds the stock to the watch list.
                if (dataParser.getCode() == 0 && isTradeBuy()) {
                    addToFavIfNeed();
                }
                btnCommit.setEnabled(true);
                if (dataParser.getCode() == 0) {
                    // The success dialog and form reset need a non-null result. Code 0 with a null
                    // result leaves the form filled.
                    if (dataParser.getResult() != null) {
                        showDlgByStatus(dataParser.getMsg());
                        clearBuyMsg();
                    }
                } else {
                    if (StringUtils.isNotEmpty(dataParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), dataParser.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));

                    }
                }
                long timeEnd = System.currentTimeMillis();
                // An order reply without data is logged with an empty data string.
                String dataSrouce = (dataParser != null && dataParser.getData() != null) ? dataParser.getData().toString() : "";
                LogUtil.sendLog("310611", timeEnd - timeStart, dataParser.getMsg(), url, paramsMap.toString(), dataSrouce);
            }

            // Builds a one-element JSON array for the bought stock and passes it to the inherited
            // view model, which adds it only if not already present. A stkType that cannot be
            // parsed as an int throws here, is caught, and the stock is not added.
            private void addToFavIfNeed() {//买成功直接加入自选
                try {
                    String userId = AccountInfoUtil.getCuserId();
                    JSONArray dataJsonArray = new JSONArray();
                    String stkName = stockCodeInputView.getStkName();
                    OptionalStockBean bean = new OptionalStockBean(stkCode, stkName, stkMarket, Integer.parseInt(stkType), "-1");
                    mAddToFavBean = bean;
                    dataJsonArray.put(OptionalStockBean.getJsonObject(bean));
                    if (dataJsonArray.length() > 0) {
                        mOptionalViewModel.addToFavsIfNotExist(userId, JsonParser.parseString(dataJsonArray.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(StockEntrustParser dataParser) {
                // The failure reply is logged and shown only while the fragment is alive, and the
                // button is re-enabled only then.
                if (BjTradeAgreementFragment.this.isAlive()) {


                    long timeEnd = System.currentTimeMillis();
                    String dataSrouce = (dataParser != null && dataParser.getData() != null) ? dataParser.getData().toString() : "";
                    LogUtil.sendLog("310611", timeEnd - timeStart, dataParser.getMsg(), url, paramsMap.toString(), dataSrouce);

                    if (StringUtils.isNotEmpty(dataParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), dataParser.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                    btnCommit.setEnabled(true);

                }
            }

        }, new StockEntrustParser());
    }

    /**
     * 获取最大可买股票数量
     *
     * @param price 股票价格
     * @return 最大可买股票数量
     */
    private long getMaxBuyAmount(String price) {
        long result = 0;
        try {
            double dPrice = 0;
            if (!TextUtils.isEmpty(price)) {
                dPrice = Double.parseDouble(price);
            }
            if (dPrice > 0 && tradeFundAccountBean != null) {
                double enableBalance = Double.valueOf(tradeFundAccountBean.getEnableBalance());
                //价格大于0.001
                if (dPrice > 0.001) {
                    result = (long) (enableBalance / dPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取最大可买股票手数
     *
     * @param price
     * @return
     */
    private long getMaxBuyPosition(String price) {
        long num = getMaxBuyAmount(price);
        int minTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
        if (minTradeUnit != 0) {
            //核算成多少手
            num = num / minTradeUnit;
            //单位换算回股数
            num = num * minTradeUnit;
        }
        return num;
    }

    /**
     * 获取最大可卖股票数量
     *
     * @return
     */
    private long getMaxSellAmount() {
        if (curSelectStock != null) {
            if ("24".equals(curSelectStock.stkType) || "30".equals(curSelectStock.stkType)) {
                if (tradeFundAccountBean == null) {
                    return 0;
                }
                String amount = tradeFundAccountBean.getEnableBalance();
                int minTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
                try {
                    long num = 0;
                    if (minTradeUnit != 0) {
                        // Example: if Arith.toLong yields 123456, dividing by 100 gives 1234, and
                        // a unit of 100 rounds it down to 1200.
                        num = Arith.toLong(amount, 0) / 100;
                        num = num / minTradeUnit;
                        num = num * minTradeUnit;
                    } else {
                        num = Arith.toLong(amount, 0) / 100;
                        num /= 100;
                        num *= 100;
                    }
                    return num;
                } catch (Exception e) {
                }
                return 0;

            }
        }
        if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        }
        // With no selected stock, this test is skipped and the buy-position path runs.
        if (curSelectStock != null && !StockBean.isSolidPrice(curSelectStock.stkType)) {
            return 0;
        } else {
            return getMaxBuyPosition("100");
        }
    }

    /**
     * 获取最大可卖股票手数
     *
     * @return
     */
    private long getMaxSellPosition() {
        return getMaxSellAmount();
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, which shows one message
     * and returns false. The order is: code present and at least 5 characters, price parses as a
     * double, quantity present and a positive long, then seat, agreement number and counterparty
     * shareholder account non-empty. Last, a missing commitBean with needCommit starts the lookup
     * and returns false.
     */
    private boolean commitCheck(String stkCode, String stkType, String stkMarket, String price, String qty, String seat, String confernum, String secuid, boolean needCommit) {
        if (TextUtils.isEmpty(stkCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        }

        if (stkCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }
        try{
            // The parsed value is discarded. Only whether the text parses as a double decides the
            // result, and a null price throws and is caught the same way.
            Double.valueOf(price);
        }catch (Exception e){
            UIUtil.showToastDialog(getActivity(), "请正确输入价格");
            return false;
        }
        if (TextUtils.isEmpty(qty)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        // The quantity must parse as a positive long before the counterparty fields are checked.
        // Exceptions thrown in this block show a message and the method returns false.
        try {
            long number = Long.parseLong(qty);
            if (number <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }
            if(TextUtils.isEmpty(seat)){
                UIUtil.showToastDialog(getActivity(), "请输入对方席位");
                return false;
            }
            if(TextUtils.isEmpty(confernum)){
                UIUtil.showToastDialog(getActivity(), "请输入约定号码");
                return false;
            }
            if(TextUtils.isEmpty(secuid)){
                UIUtil.showToastDialog(getActivity(), "请输入对方股东");
                return false;
            }
            // The lookup is started with isCommit true, so its reply re-reads the form and calls
            // commitOrder. This call still returns false, and the caller re-enables the button.
            if (commitBean == null && needCommit) {
                getCommitInfo(stkCode, stkMarket, true);
                return false;
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }
        return true;
    }

    /**
     * Clears the whole form first, so counterparty fields from the previous stock are not carried
     * over. Then it hands a bare StockBean, holding only the code, type and market, to the code
     * input view.
     */
    public void setStkCode(String stkCode, String stkType, String stkMrket) {
        clearBuyMsg();
        if (stockCodeInputView != null) {
            StockBean stockBean = new StockBean();
            stockBean.stkCode = stkCode;
            stockBean.stkType = stkType;
            stockBean.stkMarket = stkMrket;
            stockCodeInputView.setStock(stockBean, true, 1);
        }
    }


    /**
     * Resets every input and label to its empty or default text and drops all push subscriptions.
     * It does not clear curSelectStock or commitBean itself. Clearing the price text fires
     * PriceChangedWatcher, which posts a query only if both are still set.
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
        }
        if (numInputView != null) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
        }
        if (tvTranType != null) {
            tvTranType.setText(getString(R.string.xsb_trans_title));
        }
        if (tvLevelType != null) {
            tvLevelType.setText("北交所");
        }
        if (seatEt != null) {
            seatEt.setText("");
        }
        if (seatSecuidEt != null) {
            seatSecuidEt.setText("");
        }
        if (conferNumEt != null) {
            conferNumEt.setText("");
        }

        // All push stocks are removed, not only the selected one.
        QuotationPushHelper.unRegisterAllPushStocks();
        yesterdayPrice = 0;
    }


    /**
     * Receives keyboard shortcut events through EventBus while the fragment is visible. It
     * computes the side's maximum from the current price text, applies the key's fraction, and
     * replaces the quantity. Clearing and then inserting goes through the Editable, so the
     * watchers see the new quantity.
     */
    public void onEvent(OnKeyboardEvent event) {
        String price = priceInputView.getEditText().getText().toString().trim();
        long max = 0;
        if (tradeType == TradeType.BUY) {// 买入
            // The buy maximum is the raw affordable amount. getFunctionInputNum rounds it to trade
            // units afterwards.
            max = getMaxBuyAmount(price);
        } else {
            max = getMaxSellAmount();
        }
        max = getFunctionInputNum(event.getKeyCode(), max, StockBean.getMinTradeUnit(curSelectStock));
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, "" + max);
    }


    /**
     * Divides the maximum by the key's multiplier, rounds down to the trade unit, then caps it by
     * the last max-quantity reply. Example: max 3030, key -102, unit 100 gives 3030/200 = 15, then
     * 15*100 = 1500. With canTradeAmount410 at 800 the result is 800.
     */
    public long getFunctionInputNum(int keycode, long max, int minTradeUnit) {
        int mutiple = 1;
        switch (keycode) {
            case -102:
                mutiple = 2;
                break;
            case -103:
                mutiple = 3;
                break;
            case -104:
                mutiple = 4;
                break;
            // For a sell, -101 returns the whole sellable amount, capped but not rounded. For a
            // buy it falls through with multiplier 1 and is rounded to the unit.
            case -101:
                //买入全仓按交易单位取整，卖出全部直接取可卖数量
                if (tradeType == TradeType.BUY) {
                    break;
                }
                return getSmallerResult(max);
            default:
                break;
        }

        //用要提交的类型计算最大值
        max = max / (mutiple * minTradeUnit) * minTradeUnit;
        max = getSmallerResult(max);

        return max;
    }

    private final int MSG_PRICE_CHANGED = 1;
    /**
     * Handler's no-argument constructor binds to the looper of the thread that builds this
     * fragment. Delayed messages run on that thread.
     */
    private PriceChangeHander priceChangeHander = new PriceChangeHander();

    /**
     * When the debounced message arrives, it checks the stock and commitBean again, because either
     * may have changed during the delay. It then asks for the max quantity using the account
     * details from commitBean.
     */
    class PriceChangeHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PRICE_CHANGED) {
                String priceStr = (String) msg.obj;
                if (curSelectStock != null && commitBean != null) {
                    getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, priceStr, commitBean.stock_account);
                }
            }
        }
    }

    /**
     * Removing pending messages first means only the last price within the delay triggers a query.
     * Example: typing "1", "2", ".", "5" less than 300 ms apart sends one query for "12.5".
     * Without a stock or commitBean, any pending message is still dropped.
     */
    private void sendPriceChangedMsg(String price, int delay) {
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        if (curSelectStock != null && commitBean != null) {
            Message message = new Message();
            message.what = MSG_PRICE_CHANGED;
            message.obj = price;
            priceChangeHander.sendMessageDelayed(message, delay);
        }
    }

    /**
     * Queries the maximum tradable quantity at the given price, shows it on the quantity view, and
     * stores it in canTradeAmount410. A non-zero code, a cleared commitBean, or a failure stores
     * -99 and shows that value.
     */
    public void getMaxQty(final String stkCode, final String stkMarket, String price, String stockAccount) {
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(getActivity());
        paramsMap.put("funcNo", "310614");
        paramsMap.put("stkcode", stkCode);
        paramsMap.put("market", "6");// 北交所
        // The fund id comes from shared preferences, not from the selected stock or commitBean.
        paramsMap.put("fundid", PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id"));
        if (tradeType == TradeType.BUY) {
            paramsMap.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            paramsMap.put("bsflag", XSB_PROTOCOL_SELL);
        }
        paramsMap.put("price", price);
        paramsMap.put("secuid", stockAccount);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser dataParser) {
                // commitBean is checked again at reply time. A reply that arrives after a new
                // selection has cleared it is handled as a failure.
                if (dataParser.getCode() == 0 && commitBean != null) {
                    numInputView.setMaxNum(dataParser.getResult());
                    numInputView.setMaxNumVisibility(View.VISIBLE);
                    canTradeAmount410 = dataParser.getResult();
                } else {
                    canTradeAmount410 = -99L;
                    numInputView.setMaxNum(canTradeAmount410);
                    numInputView.setMaxNumVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(StockMaxQtyParser dataParser) {
                canTradeAmount410 = -99L;
                numInputView.setMaxNum(canTradeAmount410);
                numInputView.setMaxNumVisibility(View.VISIBLE);
            }
        }, new StockMaxQtyParser());
    }

    /**
     * Caps max by the cached query result only when that result is positive and smaller. Example:
     * cached 800 and max 1500 gives 800. Cached 2000 gives 1500. Cached -99 leaves 1500.
     */
    private long getSmallerResult(long max) {
        long result = canTradeAmount410;
        if (result > 0 && result < max) {
            max = result;
        }
        return max;
    }

    public enum TradeType {
        BUY, SELL
    }


    public void setTradeType(TradeType type) {
        this.tradeType = type;
    }

    /**
     * Set by getUsefulMoney when a matching fund account arrives. Both max-amount helpers return 0
     * while it is null.
     */
    public TradeFundAccountBean tradeFundAccountBean;

    /**
     * Shows the market value, price times quantity, under the quantity box after either field
     * changes. Example: 3.25 x 200 = 650 is shown. 0.5 x 1 = 0.5 is not, since the value must
     * exceed 1.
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
            String priceStr = priceInputView.getCurPrice();
            String numStr = numInputView.getNum();
            long total = 0l;
            try {
                // A quantity that cannot be parsed leaves total at 0. The product is then 0 and
                // the line is hidden.
                if (!TextUtils.isEmpty(numStr)) {
                    total = Long.parseLong(numStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(numStr)) {
                numInputView.setTotalPriceVisibility(View.INVISIBLE);
            } else {
                try {
                    double price = Double.parseDouble(priceStr);
                    price *= total;
                    if (price > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(price, scale));
                        numInputView.setTotalPriceVisibility(View.VISIBLE);
                    } else {
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    numInputView.setTotalPriceVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Debounces price edits: each change schedules a max-quantity query 300 ms later and replaces
     * any query still pending.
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
        }
    }

    /**
     * Handles a pick or a clear from the stock code view. A non-null stock resets the per-stock
     * state, starts the fund, quote, account and range lookups, and fills prices and labels. A
     * null stock puts the whole form back to its defaults.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {

        @Override
        public void onStockSelected(StockBean bean) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.clearNum();
            // Dropping the old account keeps price edits from querying the max quantity with the
            // previous stock's account until the new lookup replies.
            commitBean = null;
            if (bean != null) {
                // All subscriptions are removed before subscribing the new stock, so only one
                // stock is pushed at a time.
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = bean;
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
                getUsefulMoney(curSelectStock.getMoneyType());
                numInputView.setStkType(curSelectStock.stkType);
                priceInputView.setMinTradePrice(StockBean.getMinTradePrice(curSelectStock.stkType));
                // The scale must be set before any price below is formatted.
                scale = StockBean.getScale(curSelectStock.stkType);
                //如果是买入状态，并且有买入价，默认显示的是买入价。
                double price = 0;
                try {
                    // A buy uses the bean's buyPrice and a sell uses its sellPrice. If the one for
                    // the current side is empty, the quote is requested, and getStockInfo later
                    // sets only the limits.
                    if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                        price = Double.parseDouble(curSelectStock.buyPrice);
                    } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                        price = Double.parseDouble(curSelectStock.sellPrice);
                    } else {
                        //如果买入价和卖出价都为空，则需要再查询一下
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket);
                    }

                    // A preset price wins over the quote price once, and the quote price is then
                    // ignored for this selection.
                    if (!isPriceChange) {
                        String presetPrice = BjTradeAgreementFragment.this.price;
                        if(presetPrice!=null && !TextUtils.isEmpty(presetPrice)){
                            isPriceChange=false;
                            try {
                                priceInputView.setText(presetPrice);
                            }catch (Exception e){

                            }
                        }
                    } else {
                        // A price of 0, meaning none was found, leaves the box's current text.
                        if (price != 0) {
                            priceInputView.setText(price, scale);
                        }
                    }

                    //设置价格输入框的上限跟下限
                    double lowPrice = Double.parseDouble(curSelectStock.downPrice);
                    priceInputView.setLowLimitPrice(lowPrice);
                    double heightPrice = Double.parseDouble(curSelectStock.upPrice);
                    priceInputView.setHeightLimitPrice(heightPrice);
                    tvLowPrice.setText(Arith.formatStockPrice(lowPrice, scale));

                    tvHeightPrice.setText(Arith.formatStockPrice(heightPrice, scale));
                    isPriceChange = true;
                    // 更新转让类型
                    String tranType = curSelectStock.getTransferType(getActivity());
                    tvTranType.setText(tranType);

                    // 更新投资者分级
                    curSelectStock.getLevelType(getActivity());
                    tvLevelType.setText("北交所");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Non-commit mode, so when the account arrives it starts an immediate max-quantity
                // query for the current price.
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                //更新行情
                getMarketInfo(curSelectStock.stkCode);
                setEntrustTradeAndMarket(bean.stkMarket);


            } else {
                // The cleared selection returns the price step and scale to 0.01 and 2. Setting
                // -99 removes the cap used by the keyboard shortcuts.
                curSelectStock = null;
                priceInputView.setMinTradePrice(0.01);
                scale = 2;
                tvLowPrice.setText("--");
                tvHeightPrice.setText("--");
                priceInputView.setText("");
                numInputView.setText("");
                canTradeAmount410=-99L;
                //转让类型
                tvTranType.setText(getString(R.string.xsb_trans_title));
                tvLevelType.setText("北交所");
                //席位
                seatEt.setText("");
                //股东
                seatSecuidEt.setText("");
                //约定号
                conferNumEt.setText("");
                setEntrustTradeAndMarket("");
                // The flag is consumed once. While it is set, a null selection keeps the current
                // push subscriptions.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }
        }


    }
}
