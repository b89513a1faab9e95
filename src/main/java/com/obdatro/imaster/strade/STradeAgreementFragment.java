/*
 * Drives a block (agreement) trade entry screen, either buy or sell, chosen by the trade type set
 * before the view is built. Picking a security starts several parallel requests: fund balance,
 * commit info (shareholder account and exchange type), market limits and transfer status, and the
 * price band when the quote has no usable price. The commit info must arrive before the
 * maximum-quantity query or an order can be sent. Price edits reach that query through a debounced
 * Handler message, and its result caps the quantity that the on-screen keyboard shortcuts fill in.
 * Submitting runs validation, then a confirmation dialog, then the order request; the commit
 * button stays disabled until one of these paths re-enables it.
 */
package com.obdatro.imaster.strade;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大宗交易
 */

public class STradeAgreementFragment extends BaseTradeFragment {
    /**
     * Sent as the bsflag value for buy requests in the seat query, the order submission and the
     * maximum-quantity query.
     */
    public static final String XSB_PROTOCOL_BUY = "1j";
    /**
     * Sent as the bsflag value for sell requests in the same three requests as the buy flag.
     */
    public static final String XSB_PROTOCOL_SELL = "1k";

    /**
     * Inflated once and kept, so that when the fragment's view is built again it returns the same
     * views with their listeners already attached.
     */
    private View root;
    /**
     * Serves as the "already wired" marker in onViewCreated: the text watchers are attached only
     * while it is still null, so a reused root never gets duplicate watchers.
     */
    private TotalPriceWatcher priceWatcher;
    private TextView titleBackTv;//返回按钮
    private TextView titleTv;//标题

    private StockCodeInputView stockCodeInputView;
    private TextView tvTranType;//转让方式
    private TextView tvLevelType;//转让紧急度
    private StockInputView priceInputView;
    private StockNumInputView numInputView;

    private TextView tvHeightPrice;
    private TextView tvLowPrice;
    private TextView tvPriceLower;
    private TextView tvPriceUpper;
    private TextView tvRule;//交易规则

    private EditText seatEt;//对方席位号
    private EditText seatSecuidEt;//对方股东账号
    private EditText conferNumEt;//约定号码

    private Button btnCommit;


    /**
     * Filled only by a successful commit-info response and cleared on every new selection. While
     * it is null, no maximum-quantity query is sent, and an order confirmation first fetches it.
     */
    private CommitBean commitBean;//流程必须的一些信息

    /**
     * The security chosen in the code input view; every request that needs a code or market reads
     * it, and it is null when nothing is selected.
     */
    private StockBean curSelectStock;
    /**
     * When non-null, its enable amount becomes the maximum sell quantity in getMaxSellAmount.
     */
    private TradeBean curSellBean;
    /**
     * The fund account whose money type matches the selected security, written by getUsefulMoney;
     * its enable balance drives the local buy and bond limits.
     */
    public TradeFundAccountBean tradeFundAccountBean;
    private WinStockList.OnStockSelected onStockSelectListener;
    private boolean autoSelect = true;
    private double yesterdayPrice = 0;
    /**
     * Defaults to buy; getInstance overwrites it before the view is created, and it decides
     * titles, colours, hints and the bsflag sent in requests.
     */
    private TradeType tradeType = TradeType.BUY;
    /**
     * Decimal places used to format prices; it is reset to 2 when the selection is cleared and is
     * otherwise taken from the selected security type.
     */
    private int scale = 2;//价格小数位数，由证券类型决定

    /**
     * A preset price; when non-empty, onViewCreated writes it into the price box and stops the
     * next stock selection from overwriting it.
     */
    private String price = "";//价格
    /**
     * When false, the next stock selection keeps the price already in the box instead of the quote
     * price; the selection handler sets it back to true afterwards.
     */
    private boolean isPriceChange = true; // 是否让价格改变
    /**
     * A preset quantity copied into the quantity box in onViewCreated when non-empty.
     */
    private String amount = "";// 数量
    /**
     * Latest maximum quantity from the server. -99 means unknown, and getSmallerResult caps
     * shortcut quantities only while this value is positive.
     */
    private long canTradeAmount410 = -99;//最大可委托数量

    public STradeAgreementFragment() {

    }

    /**
     * Factory that sets the trade type before the fragment is attached, because onViewCreated
     * reads it to configure the screen.
     */
    public static STradeAgreementFragment getInstance(TradeType tradeType) {
        STradeAgreementFragment fragment = new STradeAgreementFragment();
        fragment.setTradeType(tradeType);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and listeners attached only on the first call; later calls return
        // the cached root unchanged.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_trade_agreement, null);
            titleBackTv = (TextView) root.findViewById(R.id.title_back);
            titleTv = (TextView) root.findViewById(R.id.title_name);
            stockCodeInputView = (StockCodeInputView) root.findViewById(R.id.stock_code_input_view);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(1);
            stockCodeInputView.setStockSource(1);
            stockCodeInputView.setQueryType("17:31:32:33:34:35:36:37:38:39:40:41:42");
            tvTranType = (TextView) root.findViewById(R.id.tv_transfer_type);
            tvLevelType = (TextView) root.findViewById(R.id.tv_level_type);
            priceInputView = (StockInputView) root.findViewById(R.id.stock_price_et);
            numInputView = (StockNumInputView) root.findViewById(R.id.stock_num_et);
            tvHeightPrice = (TextView) root.findViewById(R.id.tv_price_right);
            tvLowPrice = (TextView) root.findViewById(R.id.tv_price_left);
            tvPriceLower = (TextView) root.findViewById(R.id.tv_inform_down);
            tvPriceUpper = (TextView) root.findViewById(R.id.tv_inform_up);
            tvRule = (TextView) root.findViewById(R.id.tv_rule);
            seatEt = (EditText) root.findViewById(R.id.other_part_seat_number);
            seatSecuidEt = (EditText) root.findViewById(R.id.other_part_number);
            conferNumEt = (EditText) root.findViewById(R.id.other_part_shareholder_number);
            btnCommit = (Button) root.findViewById(R.id.commit_btn);

            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            btnCommit.setOnClickListener(commitBtnListener);
        }

        // Runs on every call, so the price box visibility, hint and keyboard mode are reset even
        // when the cached root is reused.
        setEntrustTradeAndMarket("");

        return root;
    }


    /**
     * 设置委托方式，目前统一为普通委托
     *
     * @param marketAndExMode 市场，当前未使用
     */
    private void setEntrustTradeAndMarket(String marketAndExMode) {
        // Ignores the market argument; every call ends in the same normal-entrust setup.
        setNormalEntrust();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both text fields feed the total-value watcher. The price field also feeds the debounced
        // maximum-quantity watcher, so editing either field refreshes the market value and editing
        // the price re-queries the limit.
        if (priceWatcher == null) {
            priceWatcher = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(priceWatcher);
            priceInputView.getEditText().addTextChangedListener(priceWatcher);
            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());
        }
        // Buy uses red styling and the buy types for the input views, sell uses blue and the sell
        // types; any other value would leave the layout defaults.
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
        // Starts with the market value hidden and the quantity cleared; a preset amount below may
        // then refill it.
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.clearNum();

        // A preset price is shown at the current scale, and clearing isPriceChange keeps the next
        // selection from replacing it. Text that does not parse as a number is silently ignored.
        if (null != price && !TextUtils.isEmpty(price)) {
            isPriceChange = false;
            try {
                priceInputView.setText(Double.parseDouble(price), scale);
            } catch (Exception e) {
            }
        }
        if (null != amount && !TextUtils.isEmpty(amount)) {
            numInputView.setText(amount);
        }

        // Leaving the price box sends the maximum-quantity request with no delay, bypassing the
        // 300 ms debounce used while typing.
        priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 当输入框失去焦点时获取股票最大可买的数量use 310614
                    String mPrice = priceInputView.getCurPrice();
                    if (curSelectStock != null) {
                        if (!TextUtils.isEmpty(mPrice)) {
                            sendPriceChangedMsg(mPrice, 0);
                        }
                    }
                }
            }
        });
        // The seat number only affects the rule text, so it is fetched once per view creation and
        // does not depend on any stock selection.
        getSeat();
    }

    /**
     * Makes sure the price box is visible and shows the hint for the current direction, then sets
     * the quantity field's keyboard mode.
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

    /**
     * Visibility handling is shared with onHiddenChanged, so resuming registers for keyboard
     * events and price pushes exactly as showing a hidden fragment does.
     */
    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    /**
     * The input method is hidden before the base pause, and the call afterwards unregisters the
     * EventBus subscriber while paused.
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
     * Showing the fragment registers it for OnKeyboardEvent and re-registers the price push for
     * the current security; hiding it unregisters and closes the keyboard and stock list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The isRegistered check avoids registering twice when onResume and
            // onHiddenChanged(false) both run.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Push registration needs a selected security, so nothing is registered before the
            // first pick.
            if (curSelectStock != null) {
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
            }
        } else {
            // The guard allows hide and pause to both call this without failing on a subscriber
            // that is no longer registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            hideInput();
        }

    }

    /**
     * 查询涨跌停价
     *
     * @param stockCode   股票代码
     * @param stockMarket 股票市场
     */
    private void getStockInfo(String stockCode, String stockMarket) {
        // Maps response column positions 0 to 3 to the StockBean fields the request fills.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("stkName", 0);
        map.put("stkCode", 1);
        map.put("upPrice", 2);
        map.put("downPrice", 3);
        Parameter param = new Parameter();
        // The stock list is one market:code pair, so at most one row is expected back.
        param.addParameter("stock_list",stockMarket+":"+stockCode);
        param.addParameter("field", "22:24:45:46");
        // Runs through the framework scheduler and fills the price band only when this query is
        // used as a fallback because the quote had no price for the trade direction.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(param, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle extra) {
                //正常返回
                if (!isAlive()) {
                    return;
                }
                // Only a result with exactly one row is used; an empty, missing or multi-row list
                // leaves the limits unchanged.
                ArrayList<StockBean> currentList = extra.getParcelableArrayList("Request26000");
                if (currentList != null && currentList.size() == 1) {
                    StockBean bean = currentList.get(0);
                    if (bean != null) {
                        // If either price fails to parse, the printed exception leaves any limit
                        // not yet set as it was; a bad upper price still leaves the lower limit
                        // applied.
                        try {
                            double lowerPrice = Double.parseDouble(bean.downPrice);
                            priceInputView.setLowLimitPrice(lowerPrice);
                            double priceHeight = Double.parseDouble(bean.upPrice);
                            priceInputView.setHeightLimitPrice(priceHeight);
                            tvLowPrice.setText(Arith.formatStockPrice(lowerPrice, scale));
                            tvHeightPrice.setText(Arith.formatStockPrice(priceHeight, scale));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            // Server, internal and network errors are ignored, so the band labels keep whatever
            // they showed before.
            @Override
            protected void onServerError(Context context, Bundle extra) {
                //错误信息返回
            }

            @Override
            protected void onInternalError(Context context, Bundle extra) {

            }

            @Override
            protected void onNetError(Context context, Bundle extra) {

            }
        }, map, StockBean.class));
    }


    /**
     * stockCodeInputView is null until the view is inflated, so this check also makes an early
     * pause or hide a no-op.
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            // Closes the soft keyboard using the quantity field's window token, which belongs to
            // the same window as the other inputs.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }

    public boolean isBuy() {
        return tradeType == TradeType.BUY;
    }

    //遍历，找出相同证券代码证券市场的单子
    private TradeBean getSellStockBean(List<TradeBean> list) {
        // Returns the first order whose code and market both equal the selected security, or null
        // when nothing is selected or nothing matches.
        TradeBean bean = null;

        // If the list is modified during the loop, the exception is swallowed and null is
        // returned, because a match would already have ended the loop.
        try {
            if (list != null && curSelectStock != null) {
                for (TradeBean bean1 : list) {
                    if (bean1 != null && curSelectStock.stkCode.equals(bean1.getStockCode()) && curSelectStock.stkMarket.equals(bean1.getMarket())) {
                        bean = bean1;
                        break;
                    }
                }
            }
        } catch (ConcurrentModificationException no) {

        }
        return bean;
    }

    /**
     * 310533 查询我司股转席位号，bsflag = 1j（大宗买入）, bsflag = 1k（大宗卖出）
     */
    public void getSeat() {
        // Uses the reserve-style base parameters rather than the trade ones used by the other
        // trade requests.
        HashMap<String, String> params = NetUtils.getReserveNormalParams(getActivity());
        params.put("funcNo", "310533");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");
        if (tradeType == TradeType.BUY) {
            params.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            params.put("bsflag", XSB_PROTOCOL_SELL);
        }

        String url = NetUtils.getTradeUrl();
        // On success with a non-empty seat, the seat line is appended to the rule text; every
        // other outcome shows the rule text with an empty placeholder.
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                if (!isAlive()) {
                    return;
                }
                // A code of 0 can still carry an empty seat when the results array is missing or
                // empty, which the inner check covers.
                if (parser.getCode() == 0) {

                    if (StringUtils.isNotEmpty(parser.tradeSeat)) {
                        tvRule.setText(getString(R.string.trade_agree_rule, "\n我司股转席位号：" + parser.tradeSeat));
                    } else {
                        tvRule.setText(getString(R.string.trade_agree_rule, ""));
                    }
                } else {
                    tvRule.setText(getString(R.string.trade_agree_rule, ""));

                }
            }

            @Override
            public void onFail(Parser parser) {
                if (!isAlive()) {
                    return;
                }
                // A failed request also fills in the rule text, so the rule label is never left
                // blank once a response or failure arrives.
                tvRule.setText(getString(R.string.trade_agree_rule, ""));

            }
        }, new Parser());
    }

    /**
     * 查询当前市场涨跌价格及当日可否进行大宗交易
     */
    private void getMarketInfo(String stockCode) {
        // Uses a JSON body with the shared agreement parameters, unlike the form-style trade
        // requests.
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("stkcode", stockCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the market's lower and upper limit prices and warns when the security may not be
        // open for block trading today.
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "neeq/get-sidi-market",
                params, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int errorNo, String errorMsg, JSONObject jsonObject) {
                        // Stops once the fragment is detached, because the labels and the dialog
                        // need an Activity.
                        if(getActivity() == null){
                            return;
                        }
                        // Non-zero error numbers and request failures are ignored, so the labels
                        // keep their previous values.
                        if (errorNo == 0) {
                            JSONObject results = jsonObject.optJSONObject("data");
                            if (results != null) {
                                String downPrice = results.optString("down_price");
                                if (StringUtils.isNotEmpty(downPrice)) {
                                    tvPriceLower.setText(downPrice);
                                }

                                String upPrice = results.optString("up_price");
                                if (StringUtils.isNotEmpty(upPrice)) {
                                    tvPriceUpper.setText(upPrice);
                                }

                                // optInt returns 0 for a missing or non-numeric field, so a
                                // response without can_exchange also brings up the warning.
                                if (results.optInt("can_exchange") == 0) { //为0时提示当日可能无法进行大宗交易
                                    final SpecialConfirmDialog dialog = new SpecialConfirmDialog(getActivity());
                                    dialog.setMessageContent("该证券代码当日可能无法进行大宗交易");
                                    dialog.setConfirmButton("确定");
                                    dialog.setDialogTitleCenter();
                                    dialog.setDialogCallback(new SpecialConfirmDialog.CustomAlertDialogCallback() {
                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onButtonClick() {
                                            dialog.cancel();
                                        }

                                        @Override
                                        public void onLeftButtonClick() {
                                        }

                                        @Override
                                        public void onRightButtonClick() {
                                        }
                                    });
                                    // Non-cancelable with a close image: the dialog goes away
                                    // through its confirm button, which cancels it, or the close
                                    // image.
                                    dialog.setCancelable(false);
                                    dialog.setCloseImg(true);
                                    dialog.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String errorMsg) {

                    }
                });
    }


    /**
     * 查询资金账户
     *
     * @param moneyType 币种
     */
    public void getUsefulMoney(final String moneyType) {
        // Queries fund accounts for the given currency so the local buy limit in getMaxBuyAmount
        // has a balance to divide.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", moneyType);
        String url = NetUtils.getTradeUrl();

        // Success does not check whether the fragment is alive; it only stores a bean and shows no
        // UI.
        NetUtils.doVolleyRequest(url, params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser fundBalanceBean) {
                // Picks the first account whose money type equals the requested one; if none
                // matches, the previously stored account is kept.
                if (fundBalanceBean.getCode() == 0) {
                    List<TradeFundAccountBean> listBeans = fundBalanceBean.getFundAccountList();
                    if (listBeans != null) {
                        int size = listBeans.size();
                        for (int i = 0; i < size; i++) {
                            TradeFundAccountBean tradeFundAccountBeantemp = listBeans.get(i);
                            // moneyType comes from the selected security and must be non-null, or
                            // equals throws.
                            if (moneyType.equals(tradeFundAccountBeantemp.getMoneyType())) {
                                tradeFundAccountBean = tradeFundAccountBeantemp;
                                break;
                            }
                        }
                    }
                } else {
                    //失败处理
                    if (fundBalanceBean != null && fundBalanceBean.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), fundBalanceBean.getMsg());
                    }
                }

            }

            @Override
            public void onFail(MoneyParser fundBalanceBean) {

            }
        }, new MoneyParser());
    }


    /**
     * 当前股东账号
     */
    private String curStockAccount = "";

    /**
     * 查询委托所需信息（股东账号等），isCommit为true时查询成功后直接提交委托
     */
    public void getCommitInfo(String stockCode, String stockMarket, final boolean isCommit) {
        // Fetches the shareholder account and exchange type needed for the order and for the
        // maximum-quantity query, using a fixed market value.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "400000");
        params.put("stock_code", stockCode);
        params.put("market", "6");
        String url = NetUtils.getTradeUrl();
        // The isCommit flag chooses the follow-up: submit the order directly, or refresh the
        // maximum quantity for the current price.
        NetUtils.doVolleyRequest(url, params, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser commitParser) {
                if (commitParser.getCode() == 0) {
                    // A successful code with a null result leaves commitBean null, so nothing
                    // follows and no error is shown.
                    commitBean = commitParser.getResult();
                    if (commitBean != null) {
                        curStockAccount = commitBean.stock_account;
                        // Reached from commitCheck when confirmation found commitBean missing; the
                        // order uses the field values at response time, not the ones shown in the
                        // dialog.
                        if (isCommit) {
                            String stockCode = stockCodeInputView.getStkCode();
                            String stockType = stockCodeInputView.getStkType();
                            String price = priceInputView.getCurPrice() + "";
                            String qty = numInputView.getNum() + "";
                            String targetSeat = seatEt.getText().toString();
                            String confernNum = conferNumEt.getText().toString();
                            String targetSecuid = seatSecuidEt.getText().toString();
                            // isCommit is false here so commitCheck cannot trigger another
                            // commit-info fetch; commitBean is now set and validation can pass.
                            commitOrder(stockCode, stockType, stockMarket, price, qty, targetSeat,
                                    confernNum, targetSecuid, false);
                        } else {
                            // Now that commitBean exists, a zero-delay message lets the handler
                            // run the maximum-quantity query for the price already entered.
                            String mPrice = priceInputView.getCurPrice();
                            sendPriceChangedMsg(mPrice, 0);
                        }
                    }
                } else {
                    //失败处理
                    if (isCommit && isAlive()) {//如果是提交必须能够告知流程必须的信息，否则流程走不下去
                        if (TextUtils.isEmpty(commitParser.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        } else {
                            UIUtil.showToastDialog(getActivity(), commitParser.getMsg());
                        }
                    }
                }
            }

            // Failures stay silent during background lookups after a selection and are only shown
            // when an order is waiting on this response.
            @Override
            public void onFail(CommitParser commitParser) {
                if (isCommit && isAlive()) {//如果是提交必须能够告知流程必须的信息，否则流程走不下去
                    if (TextUtils.isEmpty(commitParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    } else {
                        UIUtil.showToastDialog(getActivity(), commitParser.getMsg());
                    }
                }
            }
        }, new CommitParser());

    }


    /**
     * 提交订单
     */

    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        // The button is disabled first so a second tap cannot open another dialog; every exit path
        // below re-enables it.
        @Override
        public void onNoDoubleClick(View v) {
            btnCommit.setEnabled(false);
            showCommitDlg();
        }
    };

    /**
     * Reads every field once, validates without fetching commit info, then shows the confirmation
     * dialog with the same captured values.
     */
    public void showCommitDlg() {
        // String concatenation later turns a null price or quantity into the text "null", which
        // commitCheck then rejects.
        final String stkMarket = stockCodeInputView.getStkMarket();
        final String stkCode = stockCodeInputView.getStkCode();
        final String stkType = stockCodeInputView.getStkType();
        final String stkName = stockCodeInputView.getStkName();
        final String stkPrice = priceInputView.getCurPrice() + "";
        final String oppoSeatNo = seatEt.getText().toString();
        final String oppoSecuid = seatSecuidEt.getText().toString();
        final String oppoStockNo = conferNumEt.getText().toString();
        final String stkNum = numInputView.getNum() + "";
        // A failed check has already shown a message and only needs the button re-enabled.
        if (!commitCheck(stkCode, stkType, stkMarket, stkPrice, stkNum, oppoSeatNo, oppoStockNo, oppoSecuid, false)) {
            btnCommit.setEnabled(true);
            return;
        }

        // The title and the "0"/"1" direction flag are used only for the dialog's display; the
        // order request carries its own bsflag.
        String title = "大宗买入";
        String bsFlag = "0";
        if (tradeType == TradeType.BUY) {
            title = "大宗买入";
            bsFlag = "0";
        } else {
            title = "大宗卖出";
            bsFlag = "1";
        }
        // The dialog receives the counterparty seat, shareholder account and agreed number in that
        // order, the same values the order will send.
        TradeConfirmDialog dialog = DialogUtil.createTradeConfirmDialog(getActivity(), stkMarket, stkName, stkCode, title,
                stkPrice, stkNum, bsFlag, "", oppoSeatNo, oppoSecuid, oppoStockNo, new TradeConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        // Confirming passes isCommit as true, so a missing commitBean makes
                        // commitCheck fetch it and submit from the response instead.
                        commitOrder(stkCode, stkType, stkMarket, stkPrice, stkNum, oppoSeatNo, oppoStockNo, oppoSecuid, true);
                    }

                    @Override
                    public void onRightClick() {
                        // Cancelling only re-enables the button; no request is sent.
                        btnCommit.setEnabled(true);
                    }
                });
        // Non-cancelable, so the dialog has to be closed with one of its buttons, which are the
        // only paths that re-enable the commit button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Duplicate of isBuy, used inside the order callback to decide whether to add the security to
     * favourites.
     */
    private boolean isTradeBuy() {
        return tradeType == TradeType.BUY;

    }

    /**
     * Shows the server's order message in the shared toast dialog after a successful submission.
     */
    private void showDlgByStatus(final String msg) {
        UIUtil.showToastDialog(getActivity(), msg);
    }

    /**
     * Validates again, then sends the order with the shareholder account from the last commit-info
     * response and the direction's bsflag, then reports, clears the form and logs.
     */
    public void commitOrder(final String stockCode, final String stockType, final String stockMarket, String price, String qty, String targetSeat,
                            String confernNum, String targetSecuid, final boolean isCommit) {

        // When commitBean is missing and isCommit is true, the check starts getCommitInfo and
        // returns false; the button is re-enabled and the order is sent later from that response.
        if (!commitCheck(stockCode, stockType, stockMarket, price, qty, targetSeat, confernNum, targetSecuid, isCommit)) {
            btnCommit.setEnabled(true);
            return;
        }

        // curStockAccount is empty until getCommitInfo succeeds, and a validated order always has
        // commitBean set, which goes with the account being filled in.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310611");
        params.put("secuid", curStockAccount);
        if (tradeType == TradeType.BUY) {
            params.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            params.put("bsflag", XSB_PROTOCOL_SELL);
        }
        params.put("market", "6");
        params.put("stkcode", stockCode);
        params.put("price", price);
        params.put("qty", qty);
        params.put("targetseat", targetSeat);
        params.put("confernum", confernNum);
        params.put("targetsecuid", targetSecuid);

        // Start time for the log entry, which records the round-trip duration in milliseconds.
        final long timeStart = System.currentTimeMillis();
        final String url = NetUtils.getTradeUrl();
        // Success and server errors both re-enable the button and both send a log entry; a
        // transport failure logs and re-enables only while the fragment is alive.
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser baseParser) {
                if (!isAlive()) {
                    return;
                }
                // Only successful buys add the security to favourites.
                if (baseParser.getCode() == 0 && isTradeBuy()) {
                    addToFavIfNeed();
                }
                btnCommit.setEnabled(true);
                if (baseParser.getCode() == 0) {//托管订单成功
                    // The form is cleared only when the success response carries a result; a
                    // success without one leaves the inputs and shows no message.
                    if (baseParser.getResult() != null) {
                        showDlgByStatus(baseParser.getMsg());
                        clearBuyMsg();
                    }
                } else {
                    if (StringUtils.isNotEmpty(baseParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), baseParser.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }

                }

                // Duration is measured after the UI handling, so it includes the time spent
                // showing dialogs.
                final long timeEnd = System.currentTimeMillis();
                String result = "";
                if (baseParser != null && baseParser.getData() != null) {
                    result = baseParser.getData().toString();
                }

                // Logs the function number, duration, message, URL, full parameter map and
                // response data.
                LogUtil.sendLog("310611", timeEnd - timeStart, baseParser.getMsg(), url, params.toString(), result);
            }

            // Builds a one-element JSON array for the just-bought security and passes it as a Gson
            // element to the view model, which adds it only when absent.
            private void addToFavIfNeed() {
                try {
                    String cuserId = AccountInfoUtil.getCuserId();
                    JSONArray array = new JSONArray();

                    // 股票名称
                    String stockName = stockCodeInputView.getStkName();

                    // A non-numeric stock type makes parseInt throw; the catch below skips the
                    // favourite silently without affecting the order result.
                    OptionalStockBean optionalStockBean = new OptionalStockBean(stockCode, stockName, stockMarket, Integer.parseInt(stockType), "-1");

                    mAddToFavBean = optionalStockBean;
                    array.put(OptionalStockBean.getJsonObject(optionalStockBean));

                    if (array.length() > 0) {
                        // The array always holds one entry at this point, so the length check
                        // always passes.
                        mOptionalViewModel.addToFavsIfNotExist(cuserId, JsonParser.parseString(array.toString()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(StockEntrustParser baseParser) {
                // Nothing is logged or shown once the fragment is gone, and in that case the
                // button also stays disabled.
                if (isAlive()) {
                    final long timeEnd = System.currentTimeMillis();
                    String result = "";
                    if (baseParser != null && baseParser.getData() != null) {
                        result = baseParser.getData().toString();
                    }
                    LogUtil.sendLog("310611", timeEnd - timeStart, baseParser.getMsg(), url, params.toString(), result);
                    if (StringUtils.isNotEmpty(baseParser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), baseParser.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                    btnCommit.setEnabled(true);

                }
            }
        }, new StockEntrustParser());

    }


    /**
     * Local buy limit: the enable balance divided by the price, truncated toward zero. For example
     * a balance of 10000 at price 10.5 gives 952.
     */
    private long getMaxBuyAmount(String price) {
        double dPrice = 0;
        try {
            // Empty or unparseable prices leave the price at 0, which returns 0 below.
            if (!TextUtils.isEmpty(price)) {
                dPrice = Double.parseDouble(price);
            }

            // With no fund account loaded yet, the limit is 0.
            if (dPrice > 0 && tradeFundAccountBean != null) {
                long lAmount = 0;
                double dBalance = Double.parseDouble(tradeFundAccountBean.getEnableBalance());
                // Prices at or below 0.001 leave the amount at 0 rather than producing a huge
                // quotient.
                if (dPrice > 0.001)
                    lAmount = (long) (dBalance / dPrice);
                return lAmount;

            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Rounds the local buy limit down to the security's minimum trade unit. For example 952 with a
     * unit of 100 becomes 900.
     */
    private long getMaxBuyPosition(String price) {
        long maxBuyAmount = getMaxBuyAmount(price);
        //此处是为了需要将计算后的最大可买出的买入量，按照股票类型的最小委托数量取整，避免输入后因取整造成的误解
        int iTemp = StockBean.getMinTradeUnit(curSelectStock);
        // A unit of 0 skips the rounding and returns the raw amount.
        if (iTemp != 0)
            maxBuyAmount = maxBuyAmount / iTemp * iTemp;
        return maxBuyAmount;

    }

    /**
     * 最大可卖数量
     */
    private long getMaxSellAmount() {
        // For the two security types listed, the limit comes from the enable balance instead of
        // holdings.
        if (curSelectStock != null && ("24".equals(curSelectStock.stkType) || "30".equals(curSelectStock.stkType))) {
            // No fund account loaded means 0 for these types.
            if (tradeFundAccountBean == null)
                return 0;
            //债券用可用余额来计算
            String dMaxBuy = tradeFundAccountBean.getEnableBalance();
            int iTemp = StockBean.getMinTradeUnit(curSelectStock);
            long dMaxBuyCount = 0;
            try {
                // The balance is divided by 100 and then rounded down to the unit, or to 100 when
                // the unit is 0. For example 123456 with a unit of 10 gives 1234, then 1230.
                if (iTemp != 0)
                    dMaxBuyCount = Arith.toLong(dMaxBuy, 0) / 100 / iTemp * iTemp;
                else
                    dMaxBuyCount = Arith.toLong(dMaxBuy, 0) / 100 / 100 * 100;
            } catch (Exception e) {
                dMaxBuyCount = 0;
            }
            return dMaxBuyCount;
        }

        // A matched holding's enable amount takes priority over every later rule.
        if (curSellBean != null) {
            return curSellBean.getEnableAmount();
        } else if (curSelectStock != null && !(StockBean.isSolidPrice(curSelectStock.stkType))) {
            return 0;
        }

        // Otherwise, including when nothing is selected, it uses the local buy position at a fixed
        // price of "100".
        return getMaxBuyPosition("100");
    }

    /**
     * Returns the same value as getMaxSellAmount.
     */
    private long getMaxSellPosition() {
        long maxSellPosition = getMaxSellAmount();
        return maxSellPosition;
    }

    /**
     * Each check shows its own message and returns false at the first failure, in the order code,
     * price, quantity, seat, agreed number, counterparty account, then commit info.
     */
    private boolean commitCheck(String stockCode, String stockType, String stockMarket, String price, String qty, String targetSeat,
                                String confernNum, String targetSecuid, boolean isCommit) {
        if (TextUtils.isEmpty(stockCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        }
        // Codes shorter than five characters are rejected before any request.
        if (stockCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        }

        // Only checks that the price parses as a double; empty text, null or "null" all fail here.
        try {
            Double.valueOf(price);
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入价格");
            return false;
        }

        // The message names the current direction.
        if (TextUtils.isEmpty(qty)) {
            if (tradeType == TradeType.BUY) {
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            } else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        // A non-numeric quantity, or any other exception in this block, ends in the generic
        // quantity message.
        try {
            long amount = Long.parseLong(qty);
            if (amount <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }

            if (TextUtils.isEmpty(targetSeat)) {
                UIUtil.showToastDialog(getActivity(), "请输入对方席位");
                return false;
            }

            if (TextUtils.isEmpty(confernNum)) {
                UIUtil.showToastDialog(getActivity(), "请输入约定号码");
                return false;
            }

            if (TextUtils.isEmpty(targetSecuid)) {
                UIUtil.showToastDialog(getActivity(), "请输入对方股东");
                return false;
            }

            // Only a confirmed submission fetches the missing commit info, and that fetch submits
            // by itself on success; the pre-dialog check lets a missing commitBean pass.
            if (commitBean == null && isCommit) {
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
     * Clears the whole form first, then hands the code, type and market to the input view as a new
     * stock.
     */
    public void setStkCode(String stkCode, String stkType, String stkMarket) {
        clearBuyMsg(); // 清空数据
        if (stockCodeInputView != null) {
            StockBean stockBean = new StockBean();
            stockBean.stkCode = stkCode;
            stockBean.stkType = stkType;
            stockBean.stkMarket = stkMarket;
            // Does nothing when called before the view exists, because the input view is still
            // null.
            stockCodeInputView.setStock(stockBean, true, 1);
        }
    }

    /**
     * Resets every input and label to its empty or default text and drops all price push
     * subscriptions. The null checks let it run before the view is inflated.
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
            tvLevelType.setText(getString(R.string.xsb_level_title));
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

        // Drops all push subscriptions, not only the current security's.
        QuotationPushHelper.unRegisterAllPushStocks();

        yesterdayPrice = 0;

    }

    /**
     * Reacts to a pick or a clear in the code input view. A non-null bean sets up prices, limits
     * and labels and starts the follow-up requests; null resets the form.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {

        @Override
        public void onStockSelected(StockBean stockBean) {
            // Runs for both branches: the old quantity and market value are cleared, and
            // commitBean is dropped so no maximum-quantity query uses the previous security's
            // account.
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.clearNum();
            // Until the new commit info arrives, sendPriceChangedMsg and the handler will not
            // query the maximum quantity.
            commitBean = null;
            if (stockBean != null) {
                // Only one security's price push stays registered at a time.
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = stockBean;
                QuotationPushHelper.registerPush(getContext(), curSelectStock.stkMarket, curSelectStock.stkCode);
                getUsefulMoney(curSelectStock.getMoneyType());
                numInputView.setStkType(curSelectStock.stkType);
                // The minimum price step and the scale both depend on the security type, so later
                // price formatting follows the new security.
                priceInputView.setMinTradePrice(StockBean.getMinTradePrice(curSelectStock.stkType));
                scale = StockBean.getScale(curSelectStock.stkType);
                try {

                    //买入取买入价格，卖出取卖出价格
                    double stockPrice = 0;
                    // A buy starts from the quote's buy price and a sell from its sell price; when
                    // the matching price is empty the band is fetched asynchronously and the price
                    // box is left as it is.
                    if (!TextUtils.isEmpty(curSelectStock.buyPrice) && tradeType == TradeType.BUY) {
                        stockPrice = Double.parseDouble(curSelectStock.buyPrice);
                    } else if (!TextUtils.isEmpty(curSelectStock.sellPrice) && tradeType == TradeType.SELL) {
                        stockPrice = Double.parseDouble(curSelectStock.sellPrice);
                    } else { //没有对应价格时查询涨跌停价
                        getStockInfo(curSelectStock.stkCode, curSelectStock.stkMarket);
                    }
                    // A preset price wins over the quote price once; the flag is restored after
                    // the limits below are applied.
                    if (!isPriceChange) {
                        if (null != price && !TextUtils.isEmpty(price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(price);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // A zero quote price, including the fallback case, leaves the price box
                        // unchanged.
                        if (0 != stockPrice) {
                            priceInputView.setText(stockPrice, scale);//设置价格
                        }
                    }

                    // If downPrice or upPrice fails to parse, the catch skips the limits, the flag
                    // reset and the transfer and level labels, while the requests below still run.
                    double lowerPrice = Double.parseDouble(curSelectStock.downPrice);
                    priceInputView.setLowLimitPrice(lowerPrice);
                    double priceHeight = Double.parseDouble(curSelectStock.upPrice);
                    priceInputView.setHeightLimitPrice(priceHeight);
                    tvLowPrice.setText(Arith.formatStockPrice(lowerPrice, scale));
                    tvHeightPrice.setText(Arith.formatStockPrice(priceHeight, scale));

                    // Re-enables quote-driven pricing for later selections.
                    isPriceChange = true;
                    String transferType = curSelectStock.getTransferType(getActivity());
                    tvTranType.setText(transferType);
                    String levelType = curSelectStock.getLevelType(getActivity());
                    tvLevelType.setText(levelType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Started after the local setup, so its zero-delay follow-up can use the price
                // just written. These requests run in parallel and may finish in any order.
                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false);
                getMarketInfo(curSelectStock.stkCode);
                setEntrustTradeAndMarket(stockBean.stkMarket);
            } else {
                // The null branch clears the security, restores the default step of 0.01 and scale
                // of 2, clears every field and marks the server maximum as unknown.
                curSelectStock = null;
                priceInputView.setMinTradePrice(0.01);
                scale = 2;
                tvLowPrice.setText("--");
                tvHeightPrice.setText("--");
                priceInputView.setText("");
                numInputView.setText("");
                // Back to the unknown sentinel so the shortcut keys stop being capped by a stale
                // server limit.
                canTradeAmount410 = -99;
                tvTranType.setText(getString(R.string.xsb_trans_title));
                tvLevelType.setText(getString(R.string.xsb_level_title));
                seatEt.setText("");
                seatSecuidEt.setText("");
                conferNumEt.setText("");
                setEntrustTradeAndMarket("");
                // When isItemClick is set, it is consumed and the push subscriptions are kept;
                // otherwise every subscription is dropped.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }
        }
    }


    /**
     * Recomputes the market value (quantity times price) after any change to either field and
     * shows it only when both are present and the total exceeds 1.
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
            String price = priceInputView.getCurPrice();
            String num = numInputView.getNum();
            long amount = 0;

            // An unparseable quantity leaves the amount at 0, which keeps the total at or below 1
            // and hides it.
            try {
                if (!TextUtils.isEmpty(num)) {
                    amount = Long.parseLong(num);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Empty price or quantity hides the value immediately.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(num)) {
                numInputView.setTotalPriceVisibility(View.INVISIBLE);
            } else {
                try {
                    // For example 200 shares at 3.5 give 700, which is above 1 and shown formatted
                    // at the current scale.
                    double total = amount * Double.parseDouble(price);
                    // A total of 1 or less, including a zero quantity, stays hidden.
                    if (total > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(total, scale));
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
     * Called by EventBus for each keyboard event while registered. It turns a shortcut key into a
     * quantity and writes it into the quantity box.
     */
    public void onEvent(OnKeyboardEvent event) {
        String price = priceInputView.getEditText().getText().toString().trim();
        // Buys use the local balance limit at the typed price; sells use holdings or the balance
        // rules in getMaxSellAmount.
        long maxNum = 0;
        if (tradeType == TradeType.BUY) {
            maxNum = getMaxBuyAmount(price);
        } else {
            maxNum = getMaxSellAmount();
        }

        String number = "";
        final long aviliableCount = maxNum;
        // The key code selects the fraction, and the security's minimum unit sets the rounding.
        final int val = event.getKeyCode();
        final int unit = StockBean.getMinTradeUnit(curSelectStock);
        long inPutCount = 0;

        // The quantity is rounded and capped by the latest server maximum when one is known.
        inPutCount = getFunctionInputNum(val, aviliableCount, unit);

        number = "" + inPutCount;
        // Clearing and then inserting replaces the text, so the watchers on the quantity field
        // recompute the market value.
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, number);
    }


    /**
     * 按快捷键（-101全部、-102 1/2、-103 1/3、-104 1/4）计算输入数量，按最小交易单位取整，
     * 且不超过最大可委托数量
     */
    public long getFunctionInputNum(final int val, final long aviliableCount, final int unit) {

        // Each fraction is rounded down to the unit before the cap. For example 1050 available
        // with a unit of 100 and key -102 gives 1050 / 200 = 5, times 100 = 500, then at most a
        // positive server maximum. The unit must be non-zero.
        long inPutCount = 0;
        // A full-amount sell skips unit rounding so the whole holding can be sold, and returns
        // min(available, positive server maximum).
        if (val == -101) {
            if (tradeType == TradeType.BUY) {
                inPutCount = aviliableCount / (1 * unit) * unit;
            } else {
                inPutCount = getSmallerResult(aviliableCount);
                return inPutCount;
            }
        } else if (val == -102) {
            inPutCount = aviliableCount / (2 * unit) * unit;
        } else if (val == -103) {
            inPutCount = aviliableCount / (3 * unit) * unit;
        } else if (val == -104) {
            inPutCount = aviliableCount / (4 * unit) * unit;
        } else {
            inPutCount = aviliableCount / (1 * unit) * unit;
        }
        // Unknown key codes behave like a full buy: rounded to the unit, then capped.
        inPutCount = getSmallerResult(inPutCount);
        return inPutCount;
    }

    /**
     * Caps the count only when a positive server maximum exists and is smaller. For example a cap
     * of 300 against 500 gives 300, while the -99 sentinel leaves 500 unchanged.
     */
    private long getSmallerResult(long count) {
        return canTradeAmount410 > 0 && canTradeAmount410 < count ? canTradeAmount410 : count;
    }

    /**
     * Direction of the screen; anything other than BUY is handled as a sell in the request flags.
     */
    public enum TradeType {
        BUY, SELL;
    }

    /**
     * Must be called before the view is created, because onViewCreated and the request builders
     * read the field.
     */
    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    private boolean isItemClick = false;

    /**
     * Receives the debounced price message and starts the maximum-quantity query with the latest
     * commit info.
     */
    class PriceChangeHander extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Only the price-changed message is handled; the message object carries the price
            // text.
            if (message.what == MSG_PRICE_CHANGED) {
                String stockPrice = (String) message.obj;
                // Checked again at delivery time, because the selection or commitBean may have
                // been cleared during the delay.
                if (curSelectStock != null && commitBean != null) {
                    getMaxQty(curSelectStock.stkCode, commitBean.exchange_type, stockPrice, commitBean.stock_account);
                }
            }
        }
    }

    private final int MSG_PRICE_CHANGED = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    private PriceChangeHander priceChangeHander = new PriceChangeHander();

    /**
     * Any pending price message is removed first, so only the last price in a burst of edits is
     * queried.
     */
    private void sendPriceChangedMsg(String price, int delayTime) {
        // The removal also happens when no message is queued, so a call made without a selection
        // still cancels an older pending query.
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        // Without a selection and commit info there is no account to query, so nothing is queued.
        if (curSelectStock != null && commitBean != null) {
            Message message = new Message();
            message.what = MSG_PRICE_CHANGED;
            message.obj = price;
            priceChangeHander.sendMessageDelayed(message, delayTime);
        }
    }

    class PriceChangedWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Every price edit restarts a 300 ms timer; the query runs only after typing pauses.
         */
        @Override
        public void afterTextChanged(Editable s) {
            sendPriceChangedMsg(priceInputView.getCurPrice(), 300);
        }
    }

    /**
     * Asks the server for the maximum quantity at the given price for this account and direction,
     * then shows the result in the quantity view and stores it as the shortcut cap.
     */
    public void getMaxQty(String stockCode, String exchangeType, String price, String stockAccount) {

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310614");
        params.put("stkcode", stockCode);
        params.put("market", "6");
        // The fund ID comes from shared preferences, not from the loaded fund account.
        String fundType = PreferencesUtils.getString(QuotationApplication.getApp(), "capital_fund_id");
        params.put("fundid", fundType);
        if (tradeType == TradeType.BUY) {
            params.put("bsflag", XSB_PROTOCOL_BUY);
        } else {
            params.put("bsflag", XSB_PROTOCOL_SELL);
        }

        params.put("price", price);
        params.put("secuid", stockAccount);
        // Every outcome makes the maximum label visible; only a successful response while
        // commitBean still exists stores a usable cap.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser stockMaxQtyParser) {
                // commitBean is checked again because a new selection may have cleared it while
                // the request was running.
                if (stockMaxQtyParser.getCode() == 0 && commitBean != null) {
                    numInputView.setMaxNum(stockMaxQtyParser.getResult());
                    numInputView.setMaxNumVisibility(View.VISIBLE);
                    canTradeAmount410 = stockMaxQtyParser.getResult();
                } else {
                    // Errors show the -99 sentinel and reset the cap so the shortcut keys are no
                    // longer limited.
                    canTradeAmount410 = -99;
                    numInputView.setMaxNum(canTradeAmount410);
                    numInputView.setMaxNumVisibility(View.VISIBLE);
                }
            }

            // A failed request resets the cap the same way as an error code.
            @Override
            public void onFail(StockMaxQtyParser stockMaxQtyParser) {
                canTradeAmount410 = -99;
                numInputView.setMaxNum(canTradeAmount410);
                numInputView.setMaxNumVisibility(View.VISIBLE);
            }
        }, new StockMaxQtyParser());
    }

    /**
     * Parses the seat query response: the error number, the error text and the seat from the first
     * result row.
     */
    class Parser implements IParser {
        private int errorNo;
        private String errorInfo;

        /**
         * Defaults mean that empty or unparseable JSON reads as failure with no seat.
         */
        public Parser() {
            errorNo = -1;
            errorInfo = "";
            tradeSeat = "";
        }

        /**
         * The seat is read only when error_no is 0; otherwise only the error fields are set.
         */
        @Override
        public void parse(String json) {
            // Empty input leaves the failure defaults untouched.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    errorInfo = jsonObject.optString("error_info");
                    errorNo = jsonObject.optInt("error_no");
                    // optInt gives 0 when error_no is missing, so such a response is treated as
                    // success.
                    if (errorNo == 0) {
                        if (jsonObject.has("results")) {
                            JSONArray resultsArray = jsonObject.getJSONArray("results");
                            if (resultsArray != null) {
                                // Only the first result row is used, and an empty array leaves the
                                // seat empty.
                                JSONObject curObject = resultsArray.optJSONObject(0);
                                if (curObject != null) {
                                    tradeSeat = curObject.optString("seat");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A results value that is not an array makes getJSONArray throw. Fields parsed
                    // before that point keep their values and the seat stays empty.
                    e.printStackTrace();

                }
            }
        }

        /**
         * Read directly by the seat callback, which appends it to the rule text when non-empty.
         */
        private String tradeSeat;

        /**
         * Returns the parsed error number, where 0 means success and -1 means nothing was parsed.
         */
        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
