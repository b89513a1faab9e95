/*
 * Drives one margin-trading order screen. Its layout and request codes follow tradeType and
 * pageType, which setTradeTypeAndPageType sets and onViewCreated reads. A stock reaches the screen
 * from the code input, from setStkCode or from a row in the nested list (onItemClick).
 * OnStockSelectListener then clears cached order info, registers quote push, fetches five-level
 * quotes and a default price, classifies the stock into marginTypes and reapplies the default
 * order mode. Price edits are debounced through InputHandler into getCommitInfo, whose CommitBean
 * sets the maximum quantity. Submission runs button listener, optional bond alert, showCommitDlg,
 * then commitOrder, with shared fields deciding request codes; visibility changes start or stop
 * pushed-quote handling and a two-second polling Timer.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ctrade.CommitParser;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.obdatro.imaster.ctrade.bean.CommitBean;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.ctrade.parser.Parser303026;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.quotation.utils.StockCheckUtils;
import com.obdatro.imaster.trade.stockbuy.beans.StockPriceBean;
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser;
import com.obdatro.imaster.trade.stockbuy.views.FiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockNumInputView;
import com.obdatro.imaster.trade.stockbuy.views.WinStockList;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.BondAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.MarketPricePopWin;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两融交易下单界面
 *
 */
public class MarginBuyFragment extends BaseCTradeFragment implements IOnItemClickListener, View.OnClickListener {

    public MarginBuyFragment() {
        super();
    }


    /**
     * 操作类别：买入或卖出
     */
    public enum TradeType {
        BUY, SELL
    }

    /**
     * NORMAL is chosen when a list row or the position selector reports "1", and SPECIAL for
     * anything else. On MARGIN_SELL requests, setEntrustBsAndType turns it into cashgroup_prop "1"
     * or "2", and showCommitDlg labels it in the confirm dialog.
     */
    public enum ToucunType {
        SPECIAL, NORMAL
    }

    /**
     * 页面显示类别：融资买入、融券卖出、担保品买入、担保品卖出、卖券还款、买券还券
     */
    public enum PageType {
        /**
         * The page type picks the nested list and button text in onViewCreated, the confirm title
         * in showCommitDlg and the entrust_type code in setEntrustBsAndType: "6" for MARGIN_BUY
         * and REPAY_FUND, "7" for MARGIN_SELL and REPAY_SECURITY, and "0" for both collateral
         * pages.
         */
        MARGIN_BUY, MARGIN_SELL, COLLATERAL_BUY, COLLATERAL_SELL, REPAY_FUND, REPAY_SECURITY
    }

    /**
     * These are the values stored in entrustType. ENTRUST_TYPE_SELL (1) is the mode in which,
     * except for KCB, SH_REG or exchange "6" stocks, the price box is hidden and entrust_price is
     * sent as "--". A third value, the literal 2, is set by the order selector, and getEntrustBs
     * maps it to "3m" or "3n".
     */
    private static final int ENTRUST_TYPE_BUY = 0;
    private static final int ENTRUST_TYPE_SELL = 1;

    /**
     * Inflated once and kept, so when the fragment's view is created again onCreateView returns
     * the same tree, and the listeners bound in the first pass stay attached.
     */
    private View root;
    /**
     * Non-null once TotalPriceWatcher has been attached to both edit texts, which stops
     * onViewCreated from adding it a second time.
     */
    private TextWatcher totalPriceWatch;
    private StockCodeInputView stockCodeInputView;
    private StockInputView priceInputView;
    private StockNumInputView numInputView;

    private TextView tvContractTypeSpecify;
    private TextView tvContractIdSpecify;
    private ContractTypeSpecifyDialogFragment mContractTypeDialogFragment;
    private ContractSpecifyDialogFragment mContractDialogFragment;
    private TextView tvAmountRepay;

    private UnderlyStockListFragment underlyStockListFragment;
    private MarginStockListFragment marginStockListFragment;
    private CollateralStockListFragment collateralStockListFragment;
    private InnerCollateralHoldingsListFragment holdingsListFragment;
    private InnerCollateralHoldingsListFragment innerCollateralHoldingsListFragment;
    private InnerSecuredDebtListFragment innerSecuredDebtListFragment;
    /**
     * Only the two repay pages assign this field; the other page types leave it null.
     */
    SupportFragment selectHoldingListFragment;

    private TradeType tradeType = TradeType.BUY;
    private PageType pageType = PageType.MARGIN_BUY;
    private ToucunType toucunType = ToucunType.SPECIAL;
    private FiveLevelPriceView sellFiveLevelPriceView;
    private TextView tvNowPrice;
    private TextView tvChgVal;

    /**
     * Filled from each polled five-level response and reset to 0 by clearBuyMsg. The push handler
     * copies it into the beans it builds, because the pushed JSON is not read for that field.
     */
    private double yesterdayPrice = 0;

    private MarketPriceSelectView orderSelView;
    private Button btnCommit;
    private TextView tvHeightPrice, tvLowPrice;
    private TextView tvMaxMoney;
    private TextView limitEntrustView;
    private TextView marketEntrustView;
    private ToastDialog dlg;

    private WinStockList.OnStockSelected onStockSelectListener;
    private FiveLevelPriceView.OnPriceSelected onPriceSelected;
    /**
     * 融资还款类别：立即还款、指定还款
     */
    private int mType = 16; // 16，立即还款；17，指定还款
    private static final int TYPE_URGENT_REPAY = 16;
    private static final int TYPE_SPECIFY_CONTRACT_REPAY = 17;
    /**
     * getFiveLevelPrice, setUpDownPrice, the push handler, TotalPriceWatcher and price setters all
     * format with this value. OnStockSelectListener sets it from StockBean.getScale, and it
     * returns to 2 when the selection is cleared.
     */
    private int scale = 2;// 价格小数位数
    /**
     * Pending price from setStkPriceAndAmount. onViewCreated applies it, and so does the next
     * stock selection, but only while isPriceChange is false.
     */
    private String price = "";
    private boolean isPriceChange = true;//选中股票时是否自动带入价格

    /**
     * Pending quantity from setStkPriceAndAmount; onViewCreated writes it into the quantity box
     * when it is non-empty.
     */
    private String amount = "";
    /**
     * 委托类型 ：限价或市价
     */
    private int entrustType = ENTRUST_TYPE_BUY;

    /**
     * OnStockSelectListener sets it to SH_REG, CYB_STOCK, KCB_STOCK or COMMON_STOCK, and it goes
     * back to UNKOWN when the selection is cleared. The market-order branches compare it with
     * KCB_STOCK and SH_REG.
     */
    MarketPriceSelectView.StockTypes marginTypes = MarketPriceSelectView.StockTypes.UNKOWN;

    /**
     * onItemClick sets it, and the null-selection branch of OnStockSelectListener consumes it
     * once. That branch then skips unregistering all push stocks for a selection that came from a
     * list row.
     */
    private boolean isItemClick;
    /**
     * Set by onItemClick and the four-argument String setStkCode. The next MARGIN_SELL selection
     * then keeps the toucunType already chosen instead of forcing SPECIAL, and clears the flag.
     */
    private boolean isToucunClick;
    /**
     * Polls five-level quotes every 2000 ms while the fragment is visible. It is cancelled and
     * replaced in onHiddenChanged(false), cancelled in onHiddenChanged(true) and onDestroyView.
     */
    private Timer hodingTimer;
    /**
     * OnStockSelectListener sets it to "6" or null; isBjsStock tests it. getCommitInfo sends it as
     * exchange_type when present, and orderSelView receives it in setEntrustTradeAndMarket.
     */
    private String exchangeType = null;

    double fin_enrepaid_balance = 0; // 融资卖出还款 : 可还总金额
    /**
     * Loaded by load303012. On REPAY_FUND it is the amount shown in tvAmountRepay, the amount
     * returned by getRepayAmount in urgent mode, and the value that must be above 0 before a
     * submit is allowed.
     */
    double real_compact_balance = 0; //立即还款的属性: 可用资金,单位元

    /**
     * Holds a stock passed to setStkCode before the views exist; onCreateView hands it to the code
     * input and clears it so it is applied only once.
     */
    private StockBean inputStock;
    /**
     * The stock currently chosen, or null. The polling timer, push matching, the debounced price
     * query and the trade-unit rounding all read it.
     */
    private StockBean curSelectStock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside this block runs only on the first inflation. Listeners and the
        // contract dialog are therefore created once per fragment instance, not once per view
        // creation.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_margin_trade_buy, null);
            stockCodeInputView = root.findViewById(R.id.et_stock_input);
            onStockSelectListener = new OnStockSelectListener();
            stockCodeInputView.setOnStockSelectListener(onStockSelectListener);
            stockCodeInputView.setSearchSource(0);
            priceInputView = root.findViewById(R.id.stock_price);
            numInputView = root.findViewById(R.id.stock_num);

            limitEntrustView = (TextView) root.findViewById(R.id.tv_limit_entrust);
            marketEntrustView = (TextView) root.findViewById(R.id.tv_market_entrust);
            tvAmountRepay = (TextView) root.findViewById(R.id.tv_amount_repay);

            tvContractTypeSpecify = (TextView) root.findViewById(R.id.tv_contract_type_specify);
            tvContractIdSpecify = (TextView) root.findViewById(R.id.tv_contract_id_specify);
            tvNowPrice = root.findViewById(R.id.tv_now);
            tvChgVal = root.findViewById(R.id.tv_chg_val);

            orderSelView = (MarketPriceSelectView) root.findViewById(R.id.margin_market_price_select);
            tvContractTypeSpecify.setOnClickListener(this);
            tvContractIdSpecify.setOnClickListener(this);
            // PriceChangedWatcher triggers a debounced getCommitInfo as the price is typed.
            // TotalPriceWatcher is attached separately in onViewCreated, guarded by
            // totalPriceWatch.
            priceInputView.getEditText().addTextChangedListener(new PriceChangedWatcher());

            // When the price box loses focus and a stock plus a price are present, the limit query
            // is scheduled again after 500 ms. Any query still pending from typing is dropped in
            // its favour.
            priceInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String entrustPrice = priceInputView.getCurPrice();
                        if (curSelectStock != null && !TextUtils.isEmpty(entrustPrice)) {
                            sendPriceChangedMsg(entrustPrice, 500);
                        }

                    }
                }
            });

            sellFiveLevelPriceView = (FiveLevelPriceView) root.findViewById(R.id.stock_price_view);
            onPriceSelected = new OnPriceSelectListener();
            sellFiveLevelPriceView.setOnPriceSelectedListener(onPriceSelected);

            tvHeightPrice = (TextView) root.findViewById(R.id.tv_price_right);
            tvLowPrice = (TextView) root.findViewById(R.id.tv_price_left);
            btnCommit = (Button) root.findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(commitBtnListener);
            tvMaxMoney = (TextView) root.findViewById(R.id.tv_max_money);
            // Created once and reused. commitOrder and the specify-contract click call getDebtBean
            // on it without a null check, so it has to exist before any submit.
            mContractDialogFragment = new ContractSpecifyDialogFragment(this);
        }

        // Runs on every view creation, not just the first, so the selector's look is refreshed
        // even when the cached root is reused.
        orderSelView.updateCommonTradeUI();

        // A stock given through setStkCode before the views existed is applied here. With no
        // pending stock, the order mode is reset to the defaults used when no market is known.
        if (inputStock != null) {
            stockCodeInputView.setStock(inputStock, true, 0);
            setEntrustTradeAndMarket(inputStock.stkMarket);
            inputStock = null;
        } else {
            setEntrustTradeAndMarket("");
        }
        return root;
    }

    private void setUpDownPrice(StockBean stock) {
        // Fills the limit-down and limit-up labels and gives the price input its bounds. An empty
        // value or one Arith.isUnlimitedPrice accepts shows "--", and the matching input bound is
        // then not changed.
        if (TextUtils.isEmpty(stock.downPrice) || Arith.isUnlimitedPrice(stock.downPrice)) { //无限制"999999"
            tvLowPrice.setText("--");
        } else {
            double downPrice = Double.parseDouble(stock.downPrice);
            priceInputView.setLowLimitPrice(downPrice);// 设置跌停价
            tvLowPrice.setText(Arith.formatStockPrice(downPrice, scale));
        }
        if (TextUtils.isEmpty(stock.upPrice) || Arith.isUnlimitedPrice(stock.upPrice)) { //无限制"999999"
            tvHeightPrice.setText("--");
        } else {
            double upPrice = Double.parseDouble(stock.upPrice);
            priceInputView.setHeightLimitPrice(upPrice);
            tvHeightPrice.setText(Arith.formatStockPrice(upPrice, scale));
        }
    }


    private InputHandler inputHandler = new InputHandler();

    /**
     * Debounces price-driven limit queries: any pending MSG_GET_COMMIT_INFO is removed before the
     * new one is queued. Typing "1", "12", "12.5" within 300 ms leaves one message carrying
     * "12.5", and InputHandler turns it into a single getCommitInfo.
     */
    private void sendPriceChangedMsg(String price, int delayTime) {
        inputHandler.removeMessages(MSG_GET_COMMIT_INFO);//移除尚未处理的消息，只保留最近一次价格变化的查询
        Message msg = new Message();
        msg.what = MSG_GET_COMMIT_INFO;
        msg.obj = price;
        inputHandler.sendMessageDelayed(msg, delayTime);
    }

    private final int MSG_GET_COMMIT_INFO = 1;
    private final int MSG_GET_COMMIT_INFO_DELAY_TIME = 500;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The total and maximum labels start hidden. TotalPriceWatcher and the count setters
        // reveal them once a price, a quantity or a limit is known.
        numInputView.setTotalPriceVisibility(View.INVISIBLE);
        numInputView.setMaxNumVisibility(View.INVISIBLE);
        // The watcher goes on both the quantity and the price edit texts, so a change to either
        // one recomputes the displayed total.
        if (totalPriceWatch == null) {
            totalPriceWatch = new TotalPriceWatcher();
            numInputView.getEditText().addTextChangedListener(totalPriceWatch);
            priceInputView.getEditText().addTextChangedListener(totalPriceWatch);
        }

        // tradeType decides colours, hints and the input modes of the code, price and quantity
        // views. BUY uses the red drawables and SELL the blue ones.
        if (tradeType == TradeType.BUY) {
            stockCodeInputView.setType(0);
            priceInputView.setType(StockInputView.Type.TYPE_BUY);
            priceInputView.setHint("买入价");
            numInputView.setType(StockNumInputView.Type.TYPE_BUY_NUM);
            btnCommit.setBackgroundResource(R.drawable.trade_btn_red);
            orderSelView.setImageResource(R.drawable.icon_red_down_arrow);
            limitEntrustView.setBackgroundResource(R.drawable.trade_inputbox_red);
            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_red);

        } else if (tradeType == TradeType.SELL) {
            stockCodeInputView.setType(1);
            priceInputView.setType(StockInputView.Type.TYPE_SELL);
            priceInputView.setHint("卖出价");
            // REPAY_FUND and REPAY_SECURITY are laid out under TradeType.SELL. REPAY_SECURITY
            // still switches hints to buy wording, and both set a repay-specific quantity mode.
            if (pageType == PageType.REPAY_FUND) {
                numInputView.setType(StockNumInputView.Type.TYPE_REPAY_SELL);
            } else if (pageType == PageType.REPAY_SECURITY) {
                numInputView.setType(StockNumInputView.Type.TYPE_REPAY_BUY);
                priceInputView.setHint("买入价");
                numInputView.getEditText().setHint("买入股数");
            } else {
                numInputView.setType(StockNumInputView.Type.TYPE_SELL_NUM);
            }
            btnCommit.setBackgroundResource(R.drawable.trade_btn_blue);
            orderSelView.setImageResource(R.drawable.icon_blue_down_arrow);
            limitEntrustView.setBackgroundResource(R.drawable.trade_inputbox_blue);
            marketEntrustView.setBackgroundResource(R.drawable.trade_inputbox_blue);
        }

        // Each page puts its own list fragment into stock_hold_container under the tag
        // "nested_fragment". onHiddenChanged looks up that tag to forward visibility changes, and
        // refreshHolding reloads the list after an order.
        switch (pageType) {
            case MARGIN_BUY:
                btnCommit.setText("融资买入");
                underlyStockListFragment = new UnderlyStockListFragment();
                underlyStockListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, underlyStockListFragment, "nested_fragment").commit();
                // On MARGIN_BUY the available-margin line is loaded once at start. Stock selection
                // loads it again.
                getAssetDebtData();
                break;
            case MARGIN_SELL:
                btnCommit.setText("融券卖出");
                marginStockListFragment = new MarginStockListFragment();
                marginStockListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, marginStockListFragment, "nested_fragment").commit();

                // On MARGIN_SELL the five-level panel gets a fixed size of 125 by 220 dp,
                // converted to pixels for this device.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 125), DisplayUtils.dip2px(getActivity(), 220));
                sellFiveLevelPriceView.setFocusableInTouchMode(true);
                sellFiveLevelPriceView.setLayoutParams(params);

                //融券卖出模块
                limitEntrustView.setVisibility(View.GONE);
                // MARGIN_SELL hides every order-mode control and shows the position-type selector
                // instead. setNormalEntrust also keeps orderSelView hidden for this page, so the
                // default mode 0 stays in use.
                marketEntrustView.setVisibility(View.GONE);
                orderSelView.setVisibility(View.GONE);
                numInputView.getTouCunSelectView().setVisibility(View.VISIBLE);
                numInputView.getTouCunSelectView().setBgRes(true);
                numInputView.getTouCunSelectView().updateCommonTradeUI();
                break;
            case COLLATERAL_BUY:
                btnCommit.setText("担保品买入");
                collateralStockListFragment = new CollateralStockListFragment();
                collateralStockListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, collateralStockListFragment, "nested_fragment").commit();
                break;
            case COLLATERAL_SELL:
                btnCommit.setText("担保品卖出");
                holdingsListFragment = new InnerCollateralHoldingsListFragment();
                holdingsListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, holdingsListFragment, "nested_fragment").commit();
                break;
            case REPAY_FUND:
                tvAmountRepay.setVisibility(View.VISIBLE);
                btnCommit.setText("卖券还款");
                numInputView.getEditText().setHint("卖出股数");
                // Only REPAY_FUND shows the contract selection rows and the amount-due line. The
                // label starts on the earliest-expiry option, which matches mType's default of 16.
                findView(R.id.layout_contract_specify).setVisibility(View.VISIBLE);
                findView(R.id.layout_amount_contract).setVisibility(View.VISIBLE);
                innerCollateralHoldingsListFragment = InnerCollateralHoldingsListFragment.newInstance();
                innerCollateralHoldingsListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, innerCollateralHoldingsListFragment, "nested_fragment").commit();
                selectHoldingListFragment = innerCollateralHoldingsListFragment;
                tvMaxMoney.setText("先到期合约先还");
                break;
            case REPAY_SECURITY:
                priceInputView.setHint("买入价");
                numInputView.getEditText().setHint("买入股数");
                btnCommit.setText("买券还券");
                innerSecuredDebtListFragment = InnerSecuredDebtListFragment.newInstance();
                innerSecuredDebtListFragment.setOnItemClickListener(this);
                getChildFragmentManager().beginTransaction().replace(R.id.stock_hold_container, innerSecuredDebtListFragment, "nested_fragment").commit();
                selectHoldingListFragment = innerSecuredDebtListFragment;
                break;
        }

        // A price given through setStkPriceAndAmount is written in here and isPriceChange is
        // cleared. The next stock selection then keeps this price instead of filling in a quoted
        // one. A price that does not parse is left out silently.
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

        /**
         * 头寸性质选择回调
         */
        numInputView.getTouCunSelectView().setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean item) {
                // Changing the position type changes cashgroup_prop, so the maximum quantity is
                // asked for again whenever a stock code is present.
                if ("1".equals(item.type)) {  //普通头寸
                    toucunType = ToucunType.NORMAL;
                } else {
                    toucunType = ToucunType.SPECIAL;
                }
                if (!"".equals(stockCodeInputView.getStkCode())) {
                    String stkCode = stockCodeInputView.getStkCode();
                    String stkMarket = stockCodeInputView.getStkMarket();
                    String entrust_price = priceInputView.getCurPrice() + "";
                    getCommitInfo(stkCode, stkMarket, false, entrust_price);
                }
            }
        });

        orderSelView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean item) {
                // Item "0" and item "2" both switch to a normal price-entry layout, with
                // entrustType 0 or 2. Any other item sets entrustType 1. For KCB, SH_REG or
                // exchange "6" stocks the price box then stays visible with the hint "保护限价". For
                // other stocks the price box is hidden and the market view is shown.
                boolean isUpdateMarket = true;
                String type = item.type;
                if ("0".equals(type)) {
                    entrustType = ENTRUST_TYPE_BUY;
                    setNormalEntrust();
                } else if ("2".equals(type)) {
                    entrustType = 2;
                    setNormalEntrust();
                } else {
                    entrustType = ENTRUST_TYPE_SELL;
                    isUpdateMarket = isUpdateMarket && marginTypes != MarketPriceSelectView.StockTypes.KCB_STOCK && !isBjsStock() && marginTypes != MarketPriceSelectView.StockTypes.SH_REG;
                    if (isUpdateMarket) {
                        marketEntrustView.setVisibility(View.VISIBLE);
                        priceInputView.setVisibility(View.GONE);
                        numInputView.setEditTextKeyBoard(true);
                        if (tradeType == TradeType.BUY) {
                            priceInputView.setHint("买入价");
                        } else if (tradeType == TradeType.SELL) {
                            priceInputView.setHint("卖出价");
                        }
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                    } else {
                        priceInputView.setVisibility(View.VISIBLE);
                        marketEntrustView.setVisibility(View.GONE);
                        limitEntrustView.setVisibility(View.GONE);
                        priceInputView.setHint("保护限价");
                        numInputView.setEditTextKeyBoard(false);
                    }

                }
                // Outside mode 1, a new mode means a new entrust_bs, so the limit is requested
                // again, but only when a code and a price are both present. In mode 1 the cached
                // commitBean is simply reapplied through updateMaxCount.
                if (entrustType != ENTRUST_TYPE_SELL) {
                    if (!"".equals(stockCodeInputView.getStkCode())) {
                        String stkCode = stockCodeInputView.getStkCode();
                        String stkMarket = stockCodeInputView.getStkMarket();
                        String entrust_price = priceInputView.getCurPrice() + "";
                        if (!TextUtils.isEmpty(priceInputView.getCurPrice())) {
                            getCommitInfo(stkCode, stkMarket, false, entrust_price);
                        }
                    }
                } else {
                    updateMaxCount();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // onCreateView binds only the contract type and contract id text views to this listener.
        // The two contract dialogs receive this fragment in their constructors, and the remaining
        // ids are their repay choices and confirm button.
        switch (v.getId()) {
            // Earliest-expiry repay clears every contract checked in the contract dialog and hides
            // the contract id row. The amount due is reloaded through load303012.
            case R.id.tv_contract_about_expire://先到期合约先还
                mType = TYPE_URGENT_REPAY;
                if (mContractTypeDialogFragment != null) {
                    mContractTypeDialogFragment.dismiss();
                }
                if (mContractDialogFragment != null) {
                    mContractDialogFragment.resetAllCheckStatus();
                }
                tvContractTypeSpecify.setText("先到期合约先还");
                tvContractIdSpecify.setVisibility(View.GONE);
                tvContractTypeSpecify.setCompoundDrawablePadding(PxDpUtils.dip2px(getContext(), 6f));
                setUrgentRepayMoneyText();
                load303012();
                break;
            case R.id.tv_contract_id_specify: // 合约编号
                showContractWindow();
                break;
            // Specify-contract repay shows the contract id row and displays the amount due for
            // whichever contract the dialog already holds, or 0.00 when none is held.
            case R.id.tv_contract_specify://指定合约
                mType = TYPE_SPECIFY_CONTRACT_REPAY;
                if (mContractTypeDialogFragment != null) {
                    mContractTypeDialogFragment.dismiss();
                }
                tvContractTypeSpecify.setText("指定合约");
                tvContractIdSpecify.setVisibility(View.VISIBLE);
                tvContractTypeSpecify.setCompoundDrawablePadding(PxDpUtils.dip2px(getContext(), 20f));
                if (mContractDialogFragment.getDebtBean() != null) {
                    setRepayInfo(mContractDialogFragment.getDebtBean());
                } else {
                    tvAmountRepay.setText("待还:0.00(含息费)");
                }
                break;
            case R.id.tv_contract_type_specify: //合约类型
                showContractTypeWindow();
                break;
            // Closing the contract dialog with OK shows the chosen contract's amount due, but only
            // if the dialog's list is not empty.
            case R.id.tv_ok:
                if (mContractDialogFragment != null) {
                    mContractDialogFragment.dismiss();
                    if (!mContractDialogFragment.isAdapterEmpty()) {
                        setRepayInfo(mContractDialogFragment.getDebtBean());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only on REPAY_FUND. It gates the amount-due text and the repay checks in the submit
     * listener.
     */
    private boolean isMQHK() {
        return pageType == PageType.REPAY_FUND;
    }

    /**
     * 设置可用资金
     */
    private void setUrgentRepayMoneyText() {
        // Shows "待还:" followed by real_compact_balance and "(含息费)", with only the number in bold.
        // The span starts at index 3, the length of "待还:", and ends 3 plus the formatted number's
        // length later. On other pages nothing happens.
        if (isMQHK()) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder("待还:");
            spannableString.append(Arith.formatNumber(real_compact_balance));
            spannableString.append("(含息费)");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), "待还:".length(), "待还:".length() + Arith.formatNumber(real_compact_balance).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvAmountRepay.setText(spannableString);
        }
    }

    private void setRepayInfo(SecuredDebtBean2 bean) {
        if (bean != null) {
            // The amount comes from the bean's getNoRepayment string, formatted by
            // Arith.formatNumber, and the bold span covers just that formatted part. A null bean
            // shows 0.00.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(String.format("待还:%s(含息费)", Arith.formatNumber(getSpecifyRepayAmount(bean))));

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), "待还:".length(), "待还:".length() + Arith.formatNumber(getSpecifyRepayAmount(bean)).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvAmountRepay.setText(spannableString);

        } else {
            tvAmountRepay.setText("待还:0.00(含息费)");
        }
    }

    /**
     * Reuses the single contract dialog built in onCreateView, so the checked contract survives
     * between showings until resetAllCheckStatus clears it.
     */
    private void showContractWindow() {
        mContractDialogFragment.show(getActivity().getSupportFragmentManager(), "contract_select_dialog");
    }

    // 切换合约类型
    private void showContractTypeWindow() {
        mContractTypeDialogFragment = new ContractTypeSpecifyDialogFragment(this);
        mContractTypeDialogFragment.show(getActivity().getSupportFragmentManager(), "contract_type_dialog");
    }

    /**
     * 设置正常委托方式（如：限价、对方最优等）
     */
    private void setNormalEntrust() {
        priceInputView.setVisibility(View.VISIBLE);
        marketEntrustView.setVisibility(View.GONE);
        numInputView.setEditTextKeyBoard(false);
        if (tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        } else if (tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }
        if (pageType != PageType.MARGIN_SELL) {
            orderSelView.setVisibility(View.VISIBLE);
        }
        limitEntrustView.setVisibility(View.GONE);
    }

    /**
     * 设置限价委托方式
     */
    private void setLimitEntrust() {
        priceInputView.setVisibility(View.VISIBLE);
        marketEntrustView.setVisibility(View.GONE);
        numInputView.setEditTextKeyBoard(false);
        if (tradeType == TradeType.BUY) {
            priceInputView.setHint("买入价");
        } else if (tradeType == TradeType.SELL) {
            priceInputView.setHint("卖出价");
        }
        orderSelView.setVisibility(View.GONE);
        limitEntrustView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        // Resuming is treated exactly like becoming visible, so EventBus registration, quote
        // polling and push registration are all set up again here.
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        // The soft keyboard and stock dropdown are closed before super.onPause, and then the same
        // teardown as hiding is run.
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
        super.onDestroyView();
        // The timer is cancelled here as well, so a view destroyed without a prior pause still
        // stops polling.
        if (hodingTimer != null) {
            hodingTimer.cancel();
            hodingTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On becoming visible, the fragment subscribes to EventBus only if not already subscribed,
        // which keeps onResume followed by onHiddenChanged(false) from registering twice.
        if (hidden == false) {

            // The repay page reloads the amount due each time it becomes visible, because an order
            // or repayment elsewhere can change it.
            if (pageType == PageType.REPAY_FUND) {
                load303012();
            }

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Any earlier timer is cancelled before a new one is made, so there is at most one
            // poller. It first fires after 2000 ms and then every 2000 ms, on the Timer's own
            // thread rather than the main thread.
            if (hodingTimer != null) {
                hodingTimer.cancel();
            }
            hodingTimer = new Timer();
            hodingTimer.schedule(new TimerTask() {

                @Override
                public void run() {

                    if (curSelectStock != null)
                        getFiveLevelPrice(curSelectStock.stkCode, curSelectStock.stkMarket, false, StockBean.getScale(curSelectStock.stkType));
                }
            }, 2000, 2000);
            // Push for the selected stock is registered again here because clearBuyMsg and a new
            // selection unregister all push stocks.
            if (curSelectStock != null) {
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

        // The nested list found by its tag gets the same hidden flag, so it can pause or resume
        // its own work along with this fragment.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("nested_fragment");
        if (fragment != null) {
            fragment.onHiddenChanged(hidden);
        }
    }

    public void onEvent() {

    }

    /**
     * Applies a pushed order-book snapshot to the now-price label and the five-level panel. It
     * runs only while the fragment is alive, the event carries JSON and a stock is selected.
     */
    public void onEventMainThread(PushPankouDataEvent event) {

        if (event == null || event.jsonObject == null || !isAlive()) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(event.jsonObject);
            String stockCode = jsonObject.optString("mStockCode");

            // A push is matched by market and code joined with nothing between them. For market SH
            // and code 600000 the event's mStockCode must equal "SH600000"; other pushes are
            // ignored.
            if (TextUtils.isEmpty(stockCode) || curSelectStock == null) return;
            if (stockCode.equals(curSelectStock.stkMarket + curSelectStock.stkCode)) {
                StockPriceBean stockPriceBean = new StockPriceBean();
                stockPriceBean.yesterdayPrice = yesterdayPrice;
                stockPriceBean.price = jsonObject.optDouble("now");
                //卖盘
                stockPriceBean.priceList.set(0, jsonObject.optDouble("sellprice5"));
                stockPriceBean.priceList.set(1, jsonObject.optDouble("sellprice4"));
                stockPriceBean.priceList.set(2, jsonObject.optDouble("sellprice3"));
                stockPriceBean.priceList.set(3, jsonObject.optDouble("sellprice2"));
                stockPriceBean.priceList.set(4, jsonObject.optDouble("sellprice1"));

                stockPriceBean.amontList.set(0, jsonObject.optDouble("sellvol5"));
                stockPriceBean.amontList.set(1, jsonObject.optDouble("sellvol4"));
                stockPriceBean.amontList.set(2, jsonObject.optDouble("sellvol3"));
                stockPriceBean.amontList.set(3, jsonObject.optDouble("sellvol2"));
                stockPriceBean.amontList.set(4, jsonObject.optDouble("sellvol1"));
                // 买盘
                stockPriceBean.priceList.set(5, jsonObject.optDouble("buyprice1"));
                stockPriceBean.priceList.set(6, jsonObject.optDouble("buyprice2"));
                stockPriceBean.priceList.set(7, jsonObject.optDouble("buyprice3"));
                stockPriceBean.priceList.set(8, jsonObject.optDouble("buyprice4"));
                stockPriceBean.priceList.set(9, jsonObject.optDouble("buyprice5"));

                stockPriceBean.amontList.set(5, jsonObject.optDouble("buyvol1"));
                stockPriceBean.amontList.set(6, jsonObject.optDouble("buyvol2"));
                stockPriceBean.amontList.set(7, jsonObject.optDouble("buyvol3"));
                stockPriceBean.amontList.set(8, jsonObject.optDouble("buyvol4"));
                stockPriceBean.amontList.set(9, jsonObject.optDouble("buyvol5"));

                // Now-price text uses the field scale. The panel is given the scale derived from
                // the selected stock's type.
                String priceNow = NumberUtils.formatPriceByStockType(stockPriceBean.price, scale);
                tvNowPrice.setText(priceNow);
                if (sellFiveLevelPriceView != null && curSelectStock != null) {
                    sellFiveLevelPriceView.setPriceInfo(stockPriceBean, StockBean.getScale(curSelectStock.stkType));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取五档行情
     */
    public void getFiveLevelPrice(final String stockCode, final String market, final boolean isChangePrice, final int scale) {
        // Requests a one-off five-level snapshot. When isChangePrice is true it also fills the
        // price box with the best ask for buys or the best bid for sells, and falls back to the
        // last price when that level is zero.
        if (TextUtils.isEmpty(stockCode)) return;
        String code = stockCode;
        //港股行情重新处理
        if (market.equals("HK") && "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) { //港股特殊行情处理
            code = "0" + code;
        }
        // A request for a code that no longer matches the code input is dropped, so timer ticks
        // and late selections cannot pull in quotes for a stock no longer shown.
        if (TextUtils.isEmpty(code) || !stockCode.equals(stockCodeInputView.getStkCode())) return;
        // The request also receives StockPriceBean.class. Its keys name the bean fields priceList,
        // amontList, yesterdayPrice, price and upDownPercent, which onOK reads back from the
        // parsed bean.
        HashMap<String, Object> fieldList = new HashMap<String, Object>();
        fieldList.put("priceList", "6,7,8,9,10,16,17,18,19,20");
        fieldList.put("amontList", "11,12,13,14,15,21,22,23,24,25");
        fieldList.put("yesterdayPrice", 26);
        fieldList.put("price", 30);
        fieldList.put("upDownPercent", 36);
        Parameter parameter = new Parameter();
        String stock_list = market + ":" + code;
        parameter.addParameter("stock_list", stock_list);
        // The request is handed to the framework scheduler and stock_list takes the form market,
        // colon, code. The server, network and internal error callbacks do nothing, so a failed
        // poll leaves the panel as it was.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request20003(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context ctx, Bundle bundle) {
                if (!isAlive()) return;
                StockPriceBean priceBean = (StockPriceBean) bundle.getParcelable("Request20003");
                sellFiveLevelPriceView.setPriceInfo(priceBean, scale);
                yesterdayPrice = priceBean.yesterdayPrice;
                String priceNow = NumberUtils.formatPriceByStockType(priceBean.price, scale);
                tvNowPrice.setText(priceNow);
                // upDownPercent is a ratio shown multiplied by 100, so 0.0123 displays as about
                // +1.23%. Positive values are red with a "+" sign, negative values green, and zero
                // gray. The now-price label takes the same colour.
                double chgVal = NumberUtils.getDoubleValue(priceBean.upDownPercent);
                if (chgVal > 0) {
                    String str = "+" + NumberUtils.format(chgVal * 100, 2, true);
                    tvChgVal.setText(str + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
                } else if (chgVal < 0) {
                    String str = NumberUtils.format(chgVal * 100, 2, true);
                    tvChgVal.setText(str + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
                } else {
                    String str = NumberUtils.format(chgVal * 100, 2, true);
                    tvChgVal.setText(str + "%");
                    tvChgVal.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                    tvNowPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
                }

                // Zero-like strings ("0" through "0.000", "--" or empty) fall back to the last
                // price. A parsed level is used only when it exceeds 0.001, which keeps an empty
                // book from writing 0 into the price box.
                if (isChangePrice) {
                    String strPrice = priceBean.priceList.get(4) + "";
                    String buyPrice = priceBean.priceList.get(5) + "";
                    if (tradeType == TradeType.BUY) {
                        if (!TextUtils.isEmpty(strPrice) && !"--".equals(strPrice) && !"0".equals(strPrice) && !"0.0".equals(strPrice) && !"0.00".equals(strPrice) && !"0.000".equals(strPrice)) {
                            double price = Double.parseDouble(strPrice);
                            if (price > 0.001) {
                                onPriceSelected.onPriceSelected(price, 0);
                            }
                        } else {
                            onPriceSelected.onPriceSelected(priceBean.price, 0);
                        }
                    } else if (tradeType == TradeType.SELL) {
                        if (!TextUtils.isEmpty(buyPrice) && !"--".equals(buyPrice) && !"0".equals(buyPrice) && !"0.0".equals(buyPrice) && !"0.00".equals(buyPrice) && !"0.000".equals(buyPrice)) {
                            double price = Double.parseDouble(buyPrice);
                            if (price > 0.001) {
                                onPriceSelected.onPriceSelected(price, 0);
                            }
                        } else {
                            onPriceSelected.onPriceSelected(priceBean.price, 0);
                        }
                    }

                }
            }

            @Override
            protected void onServerError(Context ctx, Bundle bundle) {

            }

            @Override
            protected void onNetError(Context ctx, Bundle bundle) {

            }

            @Override
            protected void onInternalError(Context ctx, Bundle bundle) {
            }
        }, fieldList, StockPriceBean.class));
    }

    /**
     * Closes the stock dropdown and hides the keyboard using the quantity box's window token.
     * Nothing happens before the views exist.
     */
    private void hideInput() {
        if (stockCodeInputView != null) {
            stockCodeInputView.closeStockList();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(numInputView.getEditText().getWindowToken(), 0);
        }
    }

    /**
     * Both types are read in onViewCreated to build the layout, so they take effect only when
     * called before the view is created.
     */
    public void setTradeTypeAndPageType(TradeType tradeType, PageType pageType) {
        this.tradeType = tradeType;
        this.pageType = pageType;
    }

    /**
     * 获取最大下单数量信息
     *
     * @param stkCode
     * @param stkMarket
     */
    public void getCommitInfo(final String stkCode, final String stkMarket, final boolean isCommit, String entrust_price) {
        // Sends function 303000 with the current mode codes and stores the resulting CommitBean,
        // whose amounts set the quantity limit shown. With isCommit true, a successful reply goes
        // straight on to commitOrder with the values currently on screen, which is how
        // commitCheck's deferred submit finishes.
        HashMap<String, String> map = NetUtils.getMarginTradeParams(getContext());
        map.put("funcNo", "303000");
        setEntrustBsAndType(map);
        if (!TextUtils.isEmpty(exchangeType)) {
            map.put("exchange_type", exchangeType);
        }
        map.put("market", stkMarket);
        map.put("stock_code", stkCode);
        // In mode 1 the price is sent only for KCB, SH_REG or exchange "6" stocks, whose price box
        // holds a protective limit. Other stocks send "--". commitOrder and showCommitDlg apply
        // the same rule.
        if (entrustType == ENTRUST_TYPE_SELL) {
            if (marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || marginTypes == MarketPriceSelectView.StockTypes.SH_REG || isBjsStock())
                map.put("entrust_price", entrust_price);
            else
                map.put("entrust_price", "--");
        } else {
            map.put("entrust_price", entrust_price);
        }
        String url = NetUtils.getMarginTradeUrl();
        NetUtils.doVolleyRequest(url, map, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser response) {
                // Code 0 with a result refreshes the stock account and the limit. tvMaxMoney stays
                // visible only on MARGIN_BUY for buys and on REPAY_FUND for sells. A code of 0
                // with no result just resets the limit.
                if (response.getCode() == 0) {
                    commitBean = response.getResult();
                    if (commitBean != null) {
                        // The stock account returned here is what commitOrder sends as
                        // stock_account, so an order can only carry the account from the most
                        // recent successful query.
                        curStockAccount = commitBean.getStockAccount();
                        if (tradeType == TradeType.BUY) {
                            setMaxBuyCount();
                            if (pageType != PageType.MARGIN_BUY) {
                                tvMaxMoney.setVisibility(View.GONE);
                            }
                        } else if (tradeType == TradeType.SELL) {
                            setSellCount();
                            if (pageType != PageType.REPAY_FUND) {
                                tvMaxMoney.setVisibility(View.GONE);
                            }
                        }
                        if (isCommit) {
                            String stkCode = stockCodeInputView.getStkCode();
                            String stkType = stockCodeInputView.getStkType();
                            String price = priceInputView.getCurPrice() + "";
                            String num = numInputView.getNum() + "";
                            commitOrder(stkCode, stkType, price, num, false);
                        }
                    } else {
                        resetMaxCount();
                    }

                } else {
                    // A server error opens a message dialog only when no earlier dialog is still
                    // showing, so bursts of debounced queries do not stack dialogs. The limit is
                    // reset either way.
                    if (isAlive()) {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            if (dlg == null || (dlg != null && !dlg.isShowing())) {
                                dlg = UIUtil.showToastWithDialog(getActivity(), response.getMsg());
                            }
                        } else {
                            if (dlg == null || (dlg != null && !dlg.isShowing())) {
                                dlg = UIUtil.showToastWithDialog(getActivity(), "网络异常，请稍后再试");
                            }
                        }
                        resetMaxCount();
                    }
                }
            }

            @Override
            public void onFail(CommitParser response) {
                if (isAlive()) {
                    if (isCommit) {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            if (dlg == null || (dlg != null && !dlg.isShowing())) {
                                dlg = UIUtil.showToastWithDialog(getActivity(), response.getMsg());
                            }
                        } else {
                            if (dlg == null || (dlg != null && !dlg.isShowing())) {
                                if (response.getCode() == -900) {
                                    clearBuyMsg();
                                    UIUtil.showToastDialog(getActivity(), "连接超时");
                                } else {
                                    dlg = UIUtil.showToastWithDialog(getActivity(), "网络异常，请稍后再试");
                                }
                            }
                        }
                    }
                    resetMaxCount();
                }
            }
        }, new CommitParser());
    }

    /**
     * Cached result of the last successful 303000 query. A new stock selection sets it to null,
     * and while it is null commitCheck sends a submit through getCommitInfo first.
     */
    private CommitBean commitBean;

    /**
     * Loads function 303026 and shows the available margin on tvMaxMoney. The reply is used only
     * while the page is still MARGIN_BUY, and nothing is sent when AccountInfoUtil has no credit
     * info.
     */
    public void getAssetDebtData() {
        HashMap<String, String> mapRepay = NetUtils.getMarginTradeParams(getContext());
        mapRepay.put("funcNo", "303026");

        if (AccountInfoUtil.getCreditInfo() == null) {
            return;
        }
        Parser303026 parser = new Parser303026();
        String url = NetUtils.getMarginTradeUrl();
        NetUtils.doVolleyRequest(url, mapRepay, new INetCallback<Parser303026>() {
            @Override
            public void onOk(Parser303026 response) {
                if (isAlive() && pageType == PageType.MARGIN_BUY) {
                    AssetDebtBean bean = response.getBean();
                    if (bean != null) {
                        tvMaxMoney.setVisibility(View.VISIBLE);
                        tvMaxMoney.setText("可用保证金 " + Arith.keep2Decimal(bean.enableBailBalance));
                    }
                }
            }

            @Override
            public void onFail(Parser303026 response) {

            }
        }, parser);

    }

    /**
     * Taken from the last successful getCommitInfo and sent as stock_account by commitOrder. It is
     * empty until that query succeeds.
     */
    private String curStockAccount = "";

    /**
     * Validates the on-screen order without triggering a query (isCheck false) and opens the
     * confirm dialog; only its right button submits. Each early return re-enables the submit
     * button that the click listener disabled.
     */
    public void showCommitDlg() {
        final String stkCode = stockCodeInputView.getStkCode();
        final String stkType = stockCodeInputView.getStkType();
        String stkName = stockCodeInputView.getStkName();
        String curPrice = priceInputView.getCurPrice();
        final String price = curPrice + "";
        final String amount = numInputView.getNum() + "";

        if (!commitCheck(stkCode, stkType, price, amount, false)) {
            btnCommit.setEnabled(true);
            return;
        }
        String entrustPrice = price;
        String entrustWay = "";
        // In mode 1 the dialog shows the selector's text as the order method and shows "--" as the
        // price, except for KCB, SH_REG or exchange "6" stocks. Mode 2 shows the fixed-price label
        // from resources, and mode 0 shows no method line.
        if (entrustType == ENTRUST_TYPE_SELL) {
            entrustWay = orderSelView.getTextShow();
            if (marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || marginTypes == MarketPriceSelectView.StockTypes.SH_REG || isBjsStock()) {
                entrustPrice = price;
            } else {
                entrustPrice = "--";
            }
        } else if (entrustType == 2) {
            entrustWay = getString(R.string.trade_plate_fix_order);
        }
        // 添加对话框提示
        TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(getContext());
        // Each page has its own title. REPAY_FUND repeats the chosen repay type as a tip, and
        // REPAY_SECURITY states that contracts are repaid in order of expiry.
        switch (pageType) {
            case MARGIN_BUY:
                tradeConfirmDialog.setTitle("融资买入确认");
                break;
            case MARGIN_SELL:
                tradeConfirmDialog.setTitle("融券卖出确认");
                break;
            case COLLATERAL_BUY:
                tradeConfirmDialog.setTitle("担保品买入确认");
                break;
            case COLLATERAL_SELL:
                tradeConfirmDialog.setTitle("担保品卖出确认");
                break;
            case REPAY_FUND:
                tradeConfirmDialog.setTitle("卖券还款确认");
                tradeConfirmDialog.setTip(tvContractTypeSpecify.getText().toString(), getContext().getResources().getColor(R.color.text_color_gray_9));
                break;
            case REPAY_SECURITY:
                tradeConfirmDialog.setTitle("买券还券确认");
                tradeConfirmDialog.setTip("按合约到期的先后顺序偿还", getContext().getResources().getColor(R.color.text_color_gray_9));
                break;
        }
        // Only REPAY_FUND adds the amount due and a reference amount. The other pages show name,
        // code, price and quantity.
        if (pageType == PageType.REPAY_SECURITY) {//买券还券不展示待还金额
            tradeConfirmDialog.addContentLine("证券名称:", stkName);
            tradeConfirmDialog.addContentLine("证券代码:", stkCode);
            tradeConfirmDialog.addContentLine("委托价格:", entrustPrice);
            tradeConfirmDialog.addContentLine("委托数量:", amount);
        } else if (pageType == PageType.REPAY_FUND) {
            tradeConfirmDialog.addContentLine("待还金额:", Arith.formatNumber(getRepayAmount()));
            tradeConfirmDialog.addContentLine("证券名称:", stkName);
            tradeConfirmDialog.addContentLine("证券代码:", stkCode);
            tradeConfirmDialog.addContentLine("委托价格:", entrustPrice);
            tradeConfirmDialog.addContentLine("委托数量:", amount);
            // The reference amount is price times quantity, with unparsable text counted as 0.
            // Price "10.5" and amount "200" give 2100.
            tradeConfirmDialog.addContentLine("参考金额:", Arith.formatNumber(Arith.toDouble(price, 0) * Arith.toDouble(amount, 0)));
        } else {
            tradeConfirmDialog.addContentLine("证券名称:", stkName);
            tradeConfirmDialog.addContentLine("证券代码:", stkCode);
            tradeConfirmDialog.addContentLine("委托价格:", entrustPrice);
            tradeConfirmDialog.addContentLine("委托数量:", amount);
        }
        if (!TextUtils.isEmpty(entrustWay))
            tradeConfirmDialog.addContentLine("委托方式:", entrustWay);
        if (pageType == PageType.MARGIN_SELL) {
            if (toucunType == ToucunType.NORMAL) {
                tradeConfirmDialog.addContentLine("头寸性质:", "普通头寸");
            } else {
                tradeConfirmDialog.addContentLine("头寸性质:", "专项头寸");
            }
        }
        // Cancelling only re-enables the button. Confirming submits with isCheckPass true, so an
        // order placed before any limit query has finished is routed through getCommitInfo first.
        tradeConfirmDialog.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                btnCommit.setEnabled(true);
            }

            @Override
            public void onRightClick() {
                if (pageType == PageType.REPAY_FUND) {
                    commitOrder(stkCode, stkType, price, amount, true);
                } else if (pageType == PageType.REPAY_SECURITY) {
                    commitOrder(stkCode, stkType, price, amount, true);
                } else {
                    commitOrder(stkCode, stkType, price, amount, true);
                }
            }
        });
        // The dialog's KCB flag is set only for COLLATERAL_BUY when needShowBondAlert matches the
        // stock type and attribute fetched by getHsStockType.
        if (pageType == PageType.COLLATERAL_BUY && needShowBondAlert()) {//担保品买入下单
            tradeConfirmDialog.setKCBKZZFlag(true);
        } else {
            tradeConfirmDialog.setKCBKZZFlag(false);
        }
        // For buys the dialog gets a REITs risk flag computed from the code input's market,
        // sub-type and two percentage values.
        if (tradeType == TradeType.BUY) {
            // 检测风险提示 REITs
            boolean reitsRisk = StockCheckUtils.isReitsRisk(stockCodeInputView.getStkMarket(),
                    stockCodeInputView.getCha4SubType(),
                    stockCodeInputView.getUppercent(),
                    stockCodeInputView.getF20UpDownPer());
            tradeConfirmDialog.setReitsRiskPrompt(reitsRisk);
        }

        // Not cancelable, so the dialog closes only through its buttons; that keeps the submit
        // button from staying disabled after a back press.
        tradeConfirmDialog.setCancelable(false);
        tradeConfirmDialog.show();
    }

    /**
     * Urgent mode returns real_compact_balance as text, so 1234.5 becomes "1234.5". Specify mode
     * returns the chosen contract's amount due, or "" when no contract is chosen.
     */
    private String getRepayAmount() {
        if (isUrgentRepay()) {
            return String.valueOf(real_compact_balance) + "";//待还总金额: 可用资金
        } else {
            if (mContractDialogFragment == null) {
                return "";
            }
            return getSpecifyRepayAmount(mContractDialogFragment.getDebtBean());//指定合约 合约待还金额
        }
    }


    /**
     * 获取指定合约待还金额
     *
     * @return
     */
    private String getSpecifyRepayAmount(SecuredDebtBean2 bean) {
        // An empty string here makes the submit listener refuse with "请选择要还款的合约".
        if (bean == null) return "";
        return bean.getNoRepayment();
    }


    /**
     * Maps entrustType and side to entrust_bs. Mode 0 gives "0" for buy and "1" for sell, mode 1
     * takes the selector's value, and mode 2 gives "3m" or "3n". Any other value leaves "".
     */
    private String getEntrustBs(boolean isBuy) {
        String entrustBs = "";
        switch (entrustType) {
            case 0:
                entrustBs = isBuy ? "0" : "1";
                break;
            case 1:
                entrustBs = orderSelView.getValue();
                break;
            case 2:
                entrustBs = isBuy ? "3m" : "3n";
        }
        return entrustBs;
    }

    /**
     * Fills entrust_bs and entrust_type for the page. MARGIN_SELL also sends cashgroup_prop, "1"
     * for NORMAL and "2" for SPECIAL. Both getCommitInfo and commitOrder call this, so the limit
     * query and the order use the same codes.
     */
    private void setEntrustBsAndType(HashMap<String, String> map) {
        switch (pageType) {
            case MARGIN_BUY:
                map.put("entrust_bs", getEntrustBs(true));
                map.put("entrust_type", "6");// 信用买入
                break;
            case MARGIN_SELL:
                map.put("entrust_bs", getEntrustBs(false));
                map.put("entrust_type", "7");// 信用卖出
                if (toucunType == ToucunType.NORMAL)
                    map.put("cashgroup_prop", "1");
                else if (toucunType == ToucunType.SPECIAL)
                    map.put("cashgroup_prop", "2");
                break;
            case COLLATERAL_BUY:
                map.put("entrust_bs", getEntrustBs(true));
                map.put("entrust_type", "0");// 买入
                break;
            case COLLATERAL_SELL:
                map.put("entrust_bs", getEntrustBs(false));
                map.put("entrust_type", "0");// 卖出
                break;
            case REPAY_FUND:
                map.put("entrust_bs", getEntrustBs(false));
                map.put("entrust_type", "6");
                break;
            case REPAY_SECURITY:
                map.put("entrust_bs", getEntrustBs(true));
                map.put("entrust_type", "7");
                break;
        }
    }


    /**
     * 下单
     *
     * @param stkCode     股票代码
     * @param stkType
     * @param entrustAmt  委托数量
     * @param isCheckPass 为true时若尚无下单信息则先查询再提交
     */
    public void commitOrder(final String stkCode, final String stkType, final String entrustPrice, final String entrustAmt, boolean isCheckPass) {

        // With isCheckPass true and no cached CommitBean, commitCheck starts getCommitInfo with
        // isCommit true and returns false. That query's success calls back here with isCheckPass
        // false. The button is re-enabled on this return.
        if (!commitCheck(stkCode, stkType, entrustPrice, entrustAmt, isCheckPass)) {
            btnCommit.setEnabled(true);
            return;
        }
        HashMap<String, String> mapCommit = NetUtils.getMarginTradeParams(getContext());
        mapCommit.put("funcNo", "303001");
        mapCommit.put("stock_account", curStockAccount);
        setEntrustBsAndType(mapCommit);

        if (entrustType == ENTRUST_TYPE_SELL) {
            if (marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || marginTypes == MarketPriceSelectView.StockTypes.SH_REG || isBjsStock())
                mapCommit.put("entrust_price", entrustPrice);
            else
                mapCommit.put("entrust_price", "--");
        } else {
            mapCommit.put("entrust_price", entrustPrice);
        }
        // exchange_type comes from the cached CommitBean rather than from the exchangeType field
        // that getCommitInfo sends.
        if (commitBean != null) {
            mapCommit.put("exchange_type", commitBean.getExchangeType());
        }
        mapCommit.put("stock_code", stkCode);
        mapCommit.put("entrust_amount", entrustAmt);
        // Whenever the contract dialog holds a chosen contract, its number is sent as compact_id.
        if (mContractDialogFragment.getDebtBean() != null) {
            mapCommit.put("compact_id", mContractDialogFragment.getDebtBean().getCompactNo());
        }
        // The start time is used in both callbacks to report how long the 303001 round trip took
        // through LogUtil.sendLog.
        final long timeStartCommit = System.currentTimeMillis();
        final String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, mapCommit, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser response) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                btnCommit.setEnabled(true);
                // On success the form is cleared only when a result is present; the nested list is
                // reloaded either way. A non-zero code shows the server message, or a generic
                // network text when there is none.
                if (response.getCode() == 0) {
                    if (response.getResult() != null) {
                        UIUtil.showToastDialog(getActivity(), response.getMsg());
                        clearBuyMsg();
                    }
                    refreshHolding();
                } else {
                    if (StringUtils.isNotEmpty(response.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), response.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }

                long timeSpent = System.currentTimeMillis() - timeStartCommit;
                String jsonStr = "";
                if (response != null && response.getData() != null) {
                    jsonStr = response.getData().toString();
                }
                LogUtil.sendLog("303001", timeSpent, response.getMsg(), url, mapCommit.toString(), jsonStr);
                // After any OK reply, specify-contract state is reset and, in urgent mode, the
                // amount due is reloaded. mType starts in urgent mode, so that reload also follows
                // orders on other pages unless the specify choice was made.
                refreshContractInfo();
                if (isUrgentRepay()) {
                    load303012();
                }
            }

            // Only in specify-contract mode: the amount line returns to 0.00 if visible and the
            // contract dialog's checks are cleared, so the next repay needs a fresh choice.
            private void refreshContractInfo() {
                if (mType != TYPE_SPECIFY_CONTRACT_REPAY) return;
                if (tvAmountRepay != null && tvAmountRepay.getVisibility() == View.VISIBLE) {
                    tvAmountRepay.setText("待还:0.00(含息费)");
                }
                if (mContractDialogFragment != null) mContractDialogFragment.resetAllCheckStatus();
            }

            @Override
            public void onFail(StockEntrustParser response) {
                dismissLoadingDialog();
                if (isAlive()) {
                    long timeSpent = System.currentTimeMillis() - timeStartCommit;
                    String jsonStr = "";
                    if (response != null && response.getData() != null) {
                        jsonStr = response.getData().toString();
                    }
                    LogUtil.sendLog("303001", timeSpent, response.getMsg(), url, mapCommit.toString(), jsonStr);
                    if (response.getCode() == -900) {
                        clearBuyMsg();
                        UIUtil.showToastDialog(getActivity(), "连接超时，请到今日委托中查看是否下单成功");
                    } else {
                        if (StringUtils.isNotEmpty(response.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), response.getMsg());
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                        }
                    }
                    btnCommit.setEnabled(true);
                }
            }
        }, new StockEntrustParser());
    }

    /** 刷新当前页面的持仓列表 */
    private void refreshHolding() {
        // Calls the reload method of this page's nested list. Each list is null on pages that
        // never created it, hence the null checks.
        switch (pageType) {
            case MARGIN_BUY://融资类别：融资买入、融券卖出、担保品买入、担保品卖出
                if (underlyStockListFragment != null) {
                    underlyStockListFragment.getUnderlyStocks();
                }
                break;
            case MARGIN_SELL:
                if (marginStockListFragment != null) {
                    marginStockListFragment.getUnderlyStocks();
                }
                break;
            case COLLATERAL_BUY:
                if (collateralStockListFragment != null) {
                    collateralStockListFragment.getCollateralStocks();
                }
                break;
            case COLLATERAL_SELL:
                if (holdingsListFragment != null) {
                    holdingsListFragment.getHoldingsData();
                }
                break;
            case REPAY_FUND://还款类别：卖券还款、买券还券
                if (innerCollateralHoldingsListFragment != null) {
                    innerCollateralHoldingsListFragment.getHoldingsData();
                }
                break;
            case REPAY_SECURITY:
                if (innerSecuredDebtListFragment != null) {
                    innerSecuredDebtListFragment.getDebtListData2();
                }
                break;
        }
    }

    /**
     * 委托方式：按市场设置默认委托方式
     *
     * @param stockMarket 证券市场：SH上交所；SZ深交所
     */
    private void setEntrustTradeAndMarket(String stockMarket) {
        // Resets to mode 0 and reconfigures orderSelView for the page, exchange and market. The
        // first default argument depends on market (SH 101, SZ 100, other 102). The second is 200
        // for buys and for REPAY_SECURITY on SH or SZ, and 201 for other sells.
        entrustType = ENTRUST_TYPE_BUY;
        setNormalEntrust();
        orderSelView.resetView();
        orderSelView.setPageType(pageType);
        orderSelView.setExchangeType(exchangeType);
        if (tradeType == TradeType.BUY) {
            // For SH, a selected stock that StockBean.isSHQuitOrVentureStock matches is limited to
            // plain limit orders; any other SH stock gets the selector defaults.
            if ("SH".equals(stockMarket)) {
                if (curSelectStock != null && StockBean.isSHQuitOrVentureStock(this.curSelectStock.stkType, this.curSelectStock.ventureFlag)) {
                    setLimitEntrust();//显示：限价
                } else {
                    orderSelView.setDefault(101, 200, marginTypes);
                }
            } else if ("SZ".equals(stockMarket)) {
                orderSelView.setDefault(100, 200, marginTypes);
            } else {
                orderSelView.setDefault(102, 200, marginTypes);
            }
        } else if (tradeType == TradeType.SELL) {
            if ("SH".equals(stockMarket)) {
                if (curSelectStock != null && StockBean.isSHQuitOrVentureStock(this.curSelectStock.stkType, this.curSelectStock.ventureFlag)) {
                    setLimitEntrust();//显示：限价
                } else if (pageType == PageType.REPAY_SECURITY) {
                    orderSelView.setDefault(101, 200, marginTypes);
                } else {
                    orderSelView.setDefault(101, 201, marginTypes);
                }
            } else if ("SZ".equals(stockMarket)) {
                if (pageType == PageType.REPAY_SECURITY) {
                    orderSelView.setDefault(100, 200, marginTypes);
                } else {
                    orderSelView.setDefault(100, 201, marginTypes);
                }
            } else {
                orderSelView.setDefault(102, 201, marginTypes);
            }
        }
        // Runs on every path, including the limit-only one, so the selector always ends in
        // margin-trade mode.
        orderSelView.setTradeStatus(MarketPriceSelectView.TradeOperation.MARGIN_TRADE);
    }

    /**
     * Re-applies the cached CommitBean to the quantity view without a new request. It returns
     * early if the input views have not been created.
     */
    private void updateMaxCount() {
        if (priceInputView == null || numInputView == null) return;
        if (tradeType == TradeType.BUY) {
            setMaxBuyCount();
        } else {
            setSellCount();
        }
    }

    /**
     * Passing -1 tells the quantity view that no limit is known. The branches match those in
     * setSellCount, so the same view method receives either the real limit or -1.
     */
    private void resetMaxCount() {
        if (priceInputView == null || numInputView == null) return;
        if (tradeType == TradeType.BUY) {
            numInputView.setMaxNum(-1);
        } else {
            if (pageType == PageType.REPAY_SECURITY && entrustType == ENTRUST_TYPE_SELL
                    && !(marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || marginTypes == MarketPriceSelectView.StockTypes.SH_REG)
                    && !isBjsStock()) {
                // 买券还券，市价委托
                numInputView.setSecurityNum(-1);
            } else {
                numInputView.setMaxNumByRepay(-1, -1);
            }
        }
        numInputView.setMaxNumVisibility(View.VISIBLE);
    }

    /**
     * In mode 1, stocks other than KCB, SH_REG or exchange "6" get setFixNum instead of a computed
     * limit. Every other case shows getMaxBuyPosition.
     */
    private void setMaxBuyCount() {
        if (entrustType == ENTRUST_TYPE_SELL) {
            if (marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK ||
                    marginTypes == MarketPriceSelectView.StockTypes.SH_REG ||
                    isBjsStock()) {
                long maxCount = getMaxBuyPosition();
                numInputView.setMaxNum(maxCount);
            } else {
                numInputView.setFixNum();
            }
        } else {
            long maxCount = getMaxBuyPosition();
            numInputView.setMaxNum(maxCount);
        }
    }

    /**
     * Returns the CommitBean's stock maximum, or 0 when nothing is cached.
     */
    private long getMaxBuyAmount() {
        long maxCount = 0;
        if (commitBean != null) {
            maxCount = commitBean.getStockMaxAmount();
        }
        return maxCount;
    }

    /**
     * Except for KCB, the maximum is rounded down to whole trading units: a maximum of 1234 with a
     * unit of 100 gives 1200. A unit of 0 leaves the value as it is.
     */
    private long getMaxBuyPosition() {
        long maxCount = getMaxBuyAmount();
        if (marginTypes != MarketPriceSelectView.StockTypes.KCB_STOCK) {
            int stockTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
            // 按最小交易单位取整
            if (stockTradeUnit != 0)
                maxCount = maxCount / stockTradeUnit * stockTradeUnit;
        }
        return maxCount;
    }

    /**
     * Only REPAY_SECURITY uses the repayable amount from CommitBean; other pages pass 0. A
     * REPAY_SECURITY market order on a stock other than KCB, SH_REG or exchange "6" shows just the
     * repayable amount.
     */
    public void setSellCount() {
        long maxCount = getMaxSellPosition();
        long maxRepayCount = 0;
        if (pageType == PageType.REPAY_SECURITY && commitBean != null) {
            //买券还券，取可还数量
            maxRepayCount = commitBean.getRepayAmount();
        }
        if (pageType == PageType.REPAY_SECURITY && entrustType == ENTRUST_TYPE_SELL
                && !(marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || marginTypes == MarketPriceSelectView.StockTypes.SH_REG)
                && !isBjsStock()) {
            numInputView.setSecurityNum(maxRepayCount);
        } else {
            numInputView.setMaxNumByRepay(maxRepayCount, maxCount);
        }
    }

    /**
     * Stock types "24" and "30" derive the limit from enableBalance instead of the stock maximum,
     * divided by 100 and rounded to trade units. With no cached CommitBean either path gives 0,
     * since getMaxBuyPosition starts from getMaxBuyAmount.
     */
    private long getMaxSellAmount() {
        if (curSelectStock != null && ("24".equals(curSelectStock.stkType) || "30".equals(curSelectStock.stkType))) {
            if (commitBean == null) return 0l;
            double maxCount = commitBean.getEnableBalance();//需要除以100
            int stockTradeUnit = StockBean.getMinTradeUnit(curSelectStock);
            long bond_max_cnt = 0;
            try {
                // Example: enableBalance 123456 becomes 1234 after dividing by 100, and a unit of
                // 10 gives 1230. A unit of 0 rounds to hundreds instead, giving 1200.
                if (stockTradeUnit != 0)
                    bond_max_cnt = Arith.toLong(maxCount, 0l) / 100 / stockTradeUnit * stockTradeUnit;
                else
                    bond_max_cnt = Arith.toLong(maxCount, 0l) / 100 / 100 * 100;
            } catch (Exception e) {
            }
            return bond_max_cnt;
        } else {
            long maxCount = 0;
            if (commitBean != null) {
                maxCount = commitBean.getStockMaxAmount();
            } else {
                if (curSelectStock != null && !StockBean.isSolidPrice(curSelectStock.stkType)) return 0l;
                maxCount = getMaxBuyPosition();
            }
            return maxCount;
        }
    }

    private long getMaxSellPosition() {
        long maxCount = 0;
        maxCount = getMaxSellAmount();
        return maxCount;
    }

    /**
     * exchangeType becomes "6" in OnStockSelectListener for stocks that are BJ stocks or carry
     * exchangeType "9"; this is the third case next to KCB_STOCK and SH_REG in the market-order
     * rules.
     */
    private boolean isBjsStock() {
        return TextUtils.equals(exchangeType, "6");
    }


    /**
     * 提交前确认方法
     *
     * @return
     */
    private boolean commitCheck(String stkCode, String stkType, String price, String amount, final boolean isCheck) {
        // An empty stock type does not block the order; it is only logged with the type guessed
        // from the code.
        if (TextUtils.isEmpty(stkType)) {
            Log.d("type_test", "type=" + StockBean.getStkTypeByCode(stkCode));
        }
        if (TextUtils.isEmpty(stkCode)) {
            UIUtil.showToastDialog(getActivity(), "请输入股票代码");
            return false;
        } else if (stkCode.length() < 5) {
            UIUtil.showToastDialog(getActivity(), "股票代码输入错误");
            return false;
        } else if (entrustType != ENTRUST_TYPE_SELL || marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || isBjsStock() || marginTypes == MarketPriceSelectView.StockTypes.SH_REG) {
            if (TextUtils.isEmpty(price)) {
                if (entrustType != ENTRUST_TYPE_SELL)
                    UIUtil.showToastDialog(getActivity(), "请输入申报价格");
                else
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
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

        if (TextUtils.isEmpty(amount)) {
            if (tradeType == TradeType.BUY)
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            else {
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        // The quantity must parse as a long above zero: "0" gets "数量必须大于0", while "1.5" or an
        // overflowing value falls into the catch and gets "请正确输入数量".
        try {
            if (Long.parseLong(amount) <= 0) {
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }
            // With no cached CommitBean and isCheck true, the order is not sent yet: getCommitInfo
            // fetches limits and submits from its success callback, and this call reports false.
            if (commitBean == null && isCheck) {
                getCommitInfo(stkCode, curSelectStock.stkMarket, true, price);
                return false;
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }
        return true;
    }

    /**
     * Shortcut that passes 0 as the callback time.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket) {
        setStkCode(stkCode, stkName, stkMarket, 0);
    }

    /**
     * Called with a position flag; "1" means NORMAL and anything else SPECIAL. isToucunClick stops
     * the following MARGIN_SELL selection from overwriting that choice.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket, String isToucun) {
        isToucunClick = true;
        if ("1".equals(isToucun)) {
            toucunType = ToucunType.NORMAL;
        } else {
            toucunType = ToucunType.SPECIAL;
        }

        setStkCode(stkCode, stkName, stkMarket, 0);
    }

    /**
     * Clears the form and passes a bare StockBean to the code input, which leads to the
     * stock-selected callback. Before the view exists the bean waits in inputStock for
     * onCreateView.
     */
    public void setStkCode(String stkCode, String stkName, String stkMarket, long callbackTime) {

        clearBuyMsg();
        inputStock = new StockBean();
        inputStock.stkCode = stkCode;
        inputStock.stkName = stkName;
        inputStock.stkMarket = stkMarket;
        if (stockCodeInputView != null) {
            stockCodeInputView.setStock(inputStock, true, 0);
            inputStock = null;
        }
    }

    /**
     * Stored for later use in onViewCreated and written straight into existing views.
     * isPriceChange is left alone, so an already visible screen still takes the quoted price on
     * the next selection.
     */
    public void setStkPriceAndAmount(String price, String amount) {
        this.price = price;
        this.amount = amount;
        if (priceInputView != null) priceInputView.setText(price);
        if (numInputView != null) numInputView.setText(amount);
    }


    /**
     * 清除buy页面所有信息
     */
    private void clearBuyMsg() {
        // Resets inputs, limit labels and the quote panel, unregisters all push stocks and clears
        // the bond type fields; commitBean and curSelectStock are left for the next selection to
        // replace.
        if (stockCodeInputView != null) stockCodeInputView.clear();
        if (priceInputView != null) priceInputView.setText("");
        if (tvLowPrice != null) tvLowPrice.setText("--");
        if (tvHeightPrice != null) tvHeightPrice.setText("--");
        if (numInputView != null) numInputView.setText("");
        if (numInputView != null) numInputView.setMaxNumVisibility(View.INVISIBLE);
        if (numInputView != null) numInputView.setTotalPriceVisibility(View.INVISIBLE);
        if (sellFiveLevelPriceView != null) sellFiveLevelPriceView.clear();
        QuotationPushHelper.unRegisterAllPushStocks();
        yesterdayPrice = 0.0;
        hsStockType = "";
        hsStockSubType = "";
    }

    /**
     * Handles the quick-quantity keys. The base is the unrounded buy maximum or the sell maximum,
     * and the box is emptied before the result is inserted so listeners see one fresh value.
     */
    public void onEvent(OnKeyboardEvent event) {
        long maxNum = tradeType == TradeType.BUY ? getMaxBuyAmount() : getMaxSellAmount();
        long insertNum = getFunctionInputNum(event.getKeyCode(), maxNum, StockBean.getMinTradeUnit(curSelectStock));
        numInputView.getEditText().setText("");
        numInputView.getEditText().getText().insert(0, insertNum + "");
    }


    /**
     * Key -101 is the whole amount, and -102, -103 and -104 divide by 2, 3 and 4. For sells the
     * whole amount is returned unrounded; for buys -101 keeps multi at 1 and is rounded like the
     * others. Non-KCB example: max 1000, key -103, unit 100 gives 1000 / 300 = 3, then 300.
     */
    public long getFunctionInputNum(int keyCode, long maxNum, int stockTradeUnit) {
        int multi = 1;

        switch (keyCode) {
            case -101: // 全部
                if (tradeType != TradeType.BUY) return maxNum;
                break;
            case -102: // 1/2
                multi = 2;
                break;
            case -103: // 1/3
                multi = 3;
                break;
            case -104: // 1/4
                multi = 4;
                break;
        }
        // KCB is not rounded to units; a share below one unit yields 0. Max 1000 with key -104
        // gives 250, but with a unit of 300 that is below the unit and gives 0.
        if (marginTypes == MarketPriceSelectView.StockTypes.KCB_STOCK) {
            long tmpNum = maxNum / multi;
            if (tmpNum < stockTradeUnit) return 0;
            return tmpNum;
        } else {
            return maxNum / (multi * stockTradeUnit) * stockTradeUnit;
        }
    }

    @Override
    public void onItemClick(int position, String stkName, String stkCode, String stkMarket, Object holdBean) {
        isItemClick = true;
        if (holdBean != null && holdBean instanceof MarginStockBean) {
            isToucunClick = true;
            MarginStockBean marginStockBean = (MarginStockBean) holdBean;
            if (marginStockBean != null) {
                //cashgroup_prop  专项是2 普通是1
                String cashgroup_prop = marginStockBean.getCashgroup_prop();
                if (StringUtils.isNotEmpty(cashgroup_prop) && "1".equals(cashgroup_prop)) {
                    toucunType = ToucunType.NORMAL;// 普通头寸
                } else {
                    toucunType = ToucunType.SPECIAL; //专项头寸
                }
            }
        }
        setStkCode(stkCode, stkName, stkMarket);
    }

    /**
     * Loads function 303012 and takes the first array entry's fin_enrepaid_balance and
     * real_compact_balance, with 0 for any missing field. An invalid reply or one without an array
     * shows the server message and leaves the previous values.
     */
    private void load303012() {
        HashMap<String, String> map = NetUtils.getMarginTradeParams(getContext());
        map.put("funcNo", "303012");
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                if (!baseCreditParser.isValid() || baseCreditParser.getArrayData() == null) {
                    ToastUtils.Toast(getActivity(), baseCreditParser.getMsg());
                    return;
                }
                // An empty array leaves both values and the displayed text unchanged.
                if (baseCreditParser.getArrayData().length() > 0) {
                    JSONObject jsonObject = baseCreditParser.getArrayData().optJSONObject(0);
                    fin_enrepaid_balance = jsonObject.optDouble("fin_enrepaid_balance", 0);//应该还款总额
                    real_compact_balance = jsonObject.optDouble("real_compact_balance", 0);//立即还款，可用总额
                    setUrgentRepayMoneyText();
                }
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), baseCreditParser.getMsg());
                }
            }
        }, new BaseCreditParser());
    }


    /**
     * Only the after-change hook is used. A non-empty price schedules a getCommitInfo 300 ms later
     * through sendPriceChangedMsg.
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
            if (!TextUtils.isEmpty(priceInputView.getCurPrice())) {
                sendPriceChangedMsg(priceInputView.getCurPrice(), 300);
            }
        }

    }

    /**
     * 根据价格和数量计算并显示市值
     */
    class TotalPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Shows price times quantity as "市值" when the product exceeds 1. Price "10.5" and quantity
         * "200" give 2100, formatted with scale. An empty or unparsable field, or a product of 1
         * or less, hides the label.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // In mode 1 for any stock other than KCB the label is left untouched, since the price
            // box is hidden or holds only a protective limit.
            if (entrustType == 1 && marginTypes != MarketPriceSelectView.StockTypes.KCB_STOCK)
                return;
            String price = priceInputView.getCurPrice();
            String amount = numInputView.getNum();
            long num = 0;
            try {
                if (!TextUtils.isEmpty(amount))
                    num = Long.parseLong(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(amount)) {
                numInputView.setTotalPriceVisibility(View.INVISIBLE);
            } else {
                try {
                    double pr = Double.parseDouble(price) * num;
                    if (pr > 1) {
                        numInputView.setTotalPrice("市值" + Arith.formatStockPrice(pr, scale));
                        numInputView.setTotalPriceVisibility(View.VISIBLE);
                    } else
                        numInputView.setTotalPriceVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    numInputView.setTotalPriceVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Built with the no-argument Handler constructor while the fragment is being constructed, so
     * messages run on that thread's looper. It turns a debounced price into getCommitInfo for the
     * selected stock.
     */
    class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GET_COMMIT_INFO) {
                String price = (String) msg.obj;
                if (curSelectStock != null) {
                    getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false, price);
                }
            }
        }
    }

    /**
     * Called whenever the code input resolves a stock, or null when it is cleared. It resets every
     * piece of state tied to the previous stock before loading the new one.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {
        @Override
        public void onStockSelected(StockBean stockBean) {
            numInputView.setTotalPriceVisibility(View.INVISIBLE);
            numInputView.setMaxNumVisibility(View.INVISIBLE);
            // Dropping the cached CommitBean means a submit made before the next limit query
            // succeeds goes through getCommitInfo first.
            commitBean = null;
            hsStockType = "";
            hsStockSubType = "";
            if (stockBean != null) {
                QuotationPushHelper.unRegisterAllPushStocks();
                curSelectStock = stockBean;

                // exchangeType must be set before getCommitInfo and setEntrustTradeAndMarket run
                // below, because both read it and isBjsStock.
                if (curSelectStock.isBJStock() || "9".equals(curSelectStock.exchangeType)) {
                    exchangeType = "6";
                } else {
                    exchangeType = null;
                }

                QuotationPushHelper.registerPush(getContext(), stockBean.stkMarket, stockBean.stkCode);//注册推送

                // With isPriceChange true the five-level request also fills the price box from the
                // best quote, which can replace the stock's own buy or sell price set further
                // down.
                if (isPriceChange) {
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, true, StockBean.getScale(stockBean.stkType));//设置默认价格
                } else {
                    getFiveLevelPrice(stockBean.stkCode, stockBean.stkMarket, false, StockBean.getScale(stockBean.stkType));
                }
                numInputView.setStkType(stockBean.stkType);

                priceInputView.setMinTradePrice(StockBean.getMinTradePrice(stockBean.stkType));
                scale = StockBean.getScale(curSelectStock.stkType);

                // The checks run in order, so a stock matching the SH registration sub-type counts
                // as SH_REG even if a later check would also match.
                if (StockBean.isSHRegistration(curSelectStock.cha4SubType)) {
                    marginTypes = MarketPriceSelectView.StockTypes.SH_REG;
                } else if (StockBean.isCYBStock(curSelectStock.stkType, curSelectStock.getKcbFlag())) { //创业板
                    marginTypes = MarketPriceSelectView.StockTypes.CYB_STOCK;
                } else if (curSelectStock.isKcbStock()) {
                    marginTypes = MarketPriceSelectView.StockTypes.KCB_STOCK;
                } else {
                    marginTypes = MarketPriceSelectView.StockTypes.COMMON_STOCK;
                }
                try {
                    double fastPrice;
                    // Buys start from the stock bean's buyPrice and sells from its sellPrice; a
                    // missing or unparsable value gives 0, and no default price is set.
                    if (tradeType == TradeType.BUY) {
                        fastPrice = Arith.toDouble(curSelectStock.buyPrice, 0); //快速买入
                    } else {
                        fastPrice = Arith.toDouble(curSelectStock.sellPrice, 0);    //快速卖出或买券
                    }
                    // On MARGIN_SELL the position type resets to SPECIAL unless a list click or
                    // the String setStkCode just chose it; the flag is used up here either way.
                    if (pageType == PageType.MARGIN_SELL) {
                        if (isToucunClick) {
                            isToucunClick = false;
                        } else {
                            toucunType = ToucunType.SPECIAL; //专项头寸
                        }
                        numInputView.getTouCunSelectView().setToucunText(toucunType);
                    }
                    // Pending price path: the stored price fills the box and starts the limit
                    // query. A price that fails to parse skips the query and, on MARGIN_BUY, the
                    // margin reload.
                    if (!isPriceChange) {
                        if (price != null && !TextUtils.isEmpty(price)) {
                            isPriceChange = false;
                            try {
                                priceInputView.setText(Double.parseDouble(price), scale);
                                getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false, price);
                                if (pageType == PageType.MARGIN_BUY) {
                                    getAssetDebtData();
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Quick-price path: a positive price fills the box and starts the limit
                        // query with the value from Arith.keep2Decimal2. MARGIN_BUY reloads the
                        // available margin even when there is no price.
                        if (fastPrice > 0) {
                            priceInputView.setText(fastPrice, scale);
                            getCommitInfo(curSelectStock.stkCode, curSelectStock.stkMarket, false, Arith.keep2Decimal2(fastPrice));
                        }

                        if (pageType == PageType.MARGIN_BUY) {
                            getAssetDebtData();
                        }
                    }
                    // Only COLLATERAL_BUY needs the stock type and attribute, which the submit
                    // listener and showCommitDlg use for the bond alerts.
                    if (pageType == PageType.COLLATERAL_BUY)//根据股票代码查询证券类型
                        getHsStockType(curSelectStock.stkMarket, curSelectStock.stkCode);
                    setUpDownPrice(curSelectStock);
                    // Restored after every selection, so a pending price affects one selection
                    // only.
                    isPriceChange = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The default order mode is set after marginTypes and exchangeType, since
                // setDefault receives marginTypes and orderSelView receives exchangeType.
                setEntrustTradeAndMarket(stockBean.stkMarket);

            } else {
                // A cleared selection puts scale, minimum price tick, labels, inputs and stock
                // class back to defaults and resets the order mode with no market.
                curSelectStock = null;
                exchangeType = null;
                priceInputView.setMinTradePrice(0.01);
                scale = 2;
                tvLowPrice.setText("--");
                tvHeightPrice.setText("--");
                tvChgVal.setText("--");
                tvChgVal.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                tvNowPrice.setText("--");
                tvNowPrice.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
                sellFiveLevelPriceView.clear();
                priceInputView.setText("");
                numInputView.setText("");
                if (pageType == PageType.MARGIN_SELL)
                    numInputView.getTouCunSelectView().resetView();
                marginTypes = MarketPriceSelectView.StockTypes.UNKOWN;
                setEntrustTradeAndMarket("");
                // After a list click the pushes stay registered once, because the new stock's
                // selection follows at once; otherwise all pushes are dropped.
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    QuotationPushHelper.unRegisterAllPushStocks();
                }
            }

        }
    }

    /**
     * 报价信息
     */
    class OnPriceSelectListener implements FiveLevelPriceView.OnPriceSelected {

        /**
         * Copies a quote into the price box only when a stock is selected and the price exceeds
         * 0.001. setIsSelfCall(false) and setIsSelfCall(true) bracket the write.
         */
        @Override
        public void onPriceSelected(double price, long volume) {
            if (curSelectStock != null && price > 0.001) {
                priceInputView.setIsSelfCall(false);
                priceInputView.setText(price, scale);
                priceInputView.setIsSelfCall(true);
            }
        }
    }

    /**
     * 查询证券类型及证券属性
     *
     * @param stockCode
     */
    private void getHsStockType(String marketType, String stockCode) {
        // Posts market and code with the token to bond/get-stk-type on the base URL and, on result
        // 0, stores stktype and stkattr. Failures and exceptions leave both fields as they were
        // after the last reset.
        try {
            JSONObject entity = new JSONObject();
            NetUtils.addToken(entity, getContext());
            entity.put("market", marketType);
            entity.put("stock_code", stockCode);
            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "bond/get-stk-type", entity, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int resultno, String msg, JSONObject data) {
                    if (!isAlive()) return;
                    if (resultno == 0 && data != null) {
                        JSONObject info = data.optJSONObject("data");
                        if (info != null) {
                            hsStockType = info.optString("stktype");//证券类型
                            hsStockSubType = info.optString("stkattr");//证券属性
                        }
                    }
                }

                @Override
                public void onRequestFail(String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Filled only by getHsStockType, on COLLATERAL_BUY, and cleared by each selection and by
     * clearBuyMsg, so a stale value cannot survive a stock change.
     */
    private String hsStockType = "";
    private String hsStockSubType = "";


    /**
     * True while mType is TYPE_URGENT_REPAY, which is the starting value.
     */
    private boolean isUrgentRepay() {//先到期合约先还
        return mType == TYPE_URGENT_REPAY;
    }

    /**
     * NoDoubleClickListener handles repeated taps. The button is disabled only on the way into the
     * confirm dialog, and each exit from that dialog or from commitOrder enables it again.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {

            // On REPAY_FUND a submit needs something to repay. In urgent mode real_compact_balance
            // must be above 0; in specify mode the dialog must have contracts and a chosen
            // contract.
            if (isMQHK()) {
                if (isUrgentRepay()) {
                    if (real_compact_balance <= 0) {
                        UIUtil.showToastDialog(getActivity(), "暂无待了结的合约");
                        return;
                    }
                } else {//指定合约
                    if (mContractDialogFragment != null && mContractDialogFragment.isEmptyContract()) {
                        UIUtil.showToastDialog(getActivity(), "暂无待了结的合约");
                        return;
                    }
                }

                try {
                    String repayAmount = getRepayAmount();
                    // The amount due must parse to a non-zero number: "" or "0" stops here, and an
                    // unparsable string lands in the catch with the same message.
                    if (StringUtils.isEmpty(repayAmount) || Double.parseDouble(repayAmount) == 0) {
                        UIUtil.showToastDialog(getActivity(), "请选择要还款的合约");
                        return;
                    }
                } catch (Exception e) {
                    UIUtil.showToastDialog(getActivity(), "请选择要还款的合约");
                    return;
                }

            }

            // On COLLATERAL_BUY a stock whose fetched type equals "Y" first shows the bond alert,
            // and only its right button goes on to the confirm dialog.
            if (pageType == PageType.COLLATERAL_BUY && needShowBondAlertDlg()) {
                showBondAlertDlg();
            } else {
                btnCommit.setEnabled(false);
                showCommitDlg();
            }
        }
    };

    /**
     * Tests the type alone, deciding whether the alert dialog appears before confirmation.
     */
    private boolean needShowBondAlertDlg() {
        if ("Y".equals(hsStockType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Also needs the attribute "1" or "2"; it only sets the confirm dialog's KCB flag, which makes
     * it narrower than needShowBondAlertDlg.
     */
    private boolean needShowBondAlert() {
        if ("Y".equals(hsStockType) && ("1".equals(hsStockSubType) || "2".equals(hsStockSubType)))
            return true;
        else
            return false;
    }

    /**
     * The content comes from KzzStringUtil.getBondMsg. Declining does nothing, and the button was
     * never disabled on this path; accepting disables it and opens the confirm dialog.
     */
    private void showBondAlertDlg() {
        String content = KzzStringUtil.getBondMsg(getContext());
        BondAlertDialog bondAlertDialog = new BondAlertDialog(getContext());
        bondAlertDialog.setDlgTitle("重要提醒");
        bondAlertDialog.setDlgContent(content);
        bondAlertDialog.setDialogCallback(new BondAlertDialog.BondAlertDialogCallback() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                btnCommit.setEnabled(false);
                showCommitDlg();
            }
        });
        bondAlertDialog.show();
    }
}
