/*
 * Drives a compact order panel for one stock that places a buy or sell order from either a normal
 * or a credit account. Arguments fill the stock fields, price limits, direction and account
 * status; initViews binds the fields and three custom keyboards, then initStatusUI picks the
 * starting account and convertAccountUI reconfigures the panel and fires that mode's requests.
 * Price edits are debounced through PriceChangeHander, which re-requests the maximum quantity; the
 * replies land in commitBean or creditCommitBean, tradeStockAmount410 and maxTradeStockAmount and
 * are shown in maxBuyTv. Submitting runs commitCheck, fetches missing commit info, resumes through
 * toNextStep(false), then posts a FastTradeOpenDlgEvent carrying the order in the arguments
 * bundle. EventBus close events reload the current mode's data.
 */
package com.obdatro.imaster.market.fastTrade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ctrade.fragment.CollateralTradeFragment;
import com.obdatro.imaster.ctrade.fragment.MarginBuyFragment;
import com.obdatro.imaster.ctrade.fragment.MarginTradeFragment;
import com.obdatro.imaster.ctrade.fragment.RepaymentMainFragment;
import com.obdatro.imaster.ctrade.views.CreditTypePopWindow;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.market.customKeyboard.CustomBaseKeyboard;
import com.obdatro.imaster.market.customKeyboard.CustomKeyboardManager;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeFragment;
import com.obdatro.imaster.trade.TradeFragmentCloseEvent;
import com.obdatro.imaster.trade.stockHolding.HoldingParser;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean;
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockMaxQtyParser;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.common.MarketPricePopWin;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.ui.common.PlusReduceEditText;
import com.torvotra.ui.common.TouCunSelectView;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Acts as the single click listener for its own buttons and also has cases for the credit-type
 * rows (rl_gage_buy, rl_acco_buy, rl_bond_buy), ids this fragment never registers itself; it hands
 * itself to CreditTypePopWindow when that popup is opened.
 */
public class FastTradeFragment extends BaseSwipeBackFragment implements View.OnClickListener{

    /**
     * Read from the arguments in initObjects and never changed afterwards; it picks red or blue
     * styling, the price hints, whether holdings or usable money is fetched, and the buy or sell
     * codes from getEntrustBs.
     */
    public boolean typeTradeBuy = true; //true 买入，false 卖出

    /**
     * Holds the arguments bundle itself, not a copy; redirectNextStep writes the order fields into
     * it and sends it with the confirm event, so every argument key travels along as well.
     */
    private Bundle mBundle;

    private String mName = null;

    //股票代码
    private String mStockCode = "";
    //股票市场
    public String mMarket = "";
    //股票类型
    public String mType = "";
    //子类型
    public String subType = "";
    /**
     * Checked together with mType by StockBean.isSHQuitOrVentureStock; for SH stocks where that is
     * true, limit mode shows limitEntrustView in place of the entrust selector.
     */
    public String ventureFlag = "";

    /**
     * Shown as "--" when empty or when Arith.isUnlimitedPrice reports an unlimited price;
     * initObjects defaults both limits to "--" when the key is missing.
     */
    private String limitUp = "";
    private String limitDown = "";
    /**
     * Default "0" from the arguments; it seeds the price field and editPrice, feeds the
     * current-price keyboard key and is the price used by creditRequest.
     */
    private String priceNow = "";
    /**
     * Last non-empty price typed into the price field; the debounced refresh and the credit-type
     * rows use it as the entrust price.
     */
    private String editPrice = "";

    private TextView limitUpTv;
    private TextView limitDownTv;
    private TextView maxBuyTv;
    /**
     * Entrust-mode selector; its callback maps type "0" to limit, "2" to entrustType 2 with the
     * limit layout, and any other type to market mode.
     */
    private MarketPriceSelectView marketPriceView;
    private TextView marketEntrustView;
    private TextView limitEntrustView;
    private TouCunSelectView touCunSelectView;
    /**
     * Both fields are PlusReduceEditText wrappers; getValue() feeds validation and requests, while
     * getFunctionInputNum reads the raw EditText text of the price field.
     */
    private PlusReduceEditText priceTv;
    private PlusReduceEditText numberTv;
    private TextView buyNowBtn;
    private ImageView closeBtn;
    private LinearLayout positionViewll;
    private TextView allPositionsBtn;
    private TextView halfPositionsBtn;
    private TextView oneThirdPositionsBtn;
    private TextView quarterPositionsBtn;

    private ImageView expandImg;
    private TextView accountTv;
    private RelativeLayout creditOptBtn;
    private TextView creditOptText;
    private ImageView typeSelImg;
    private LinearLayout typeSelLayout;
    private View dividerView;


    /**
     * Sell mode fills it from the holding's enable amount (normal) or getCreditMaxSellAmount
     * (credit); credit buys store the lot-rounded maximum. getFunctionInputNum uses it as the sell
     * base, and the position buttons only act while it is zero or more.
     */
    private long maxTradeStockAmount = 0;//最大可买卖数量
    /**
     * Besides 0 and 1 the code also stores 2 when the selector returns type "2"; convertAccountUI
     * and resetEntrustType turn 2 back into 0.
     */
    private int entrustType = 0;  //0-限价委托，1-市价委托
    /**
     * Empty until a credit short sale is configured, where it becomes "2" or the value picked in
     * touCunSelectView; it is sent as cashgroup_prop and commitCheck refuses a credit short sale
     * while it is empty.
     */
    private String toucunType = ""; //头寸类型
    private String accountName;

    //市价委托类型
    MarketPriceSelectView.StockTypes stockTypes =  MarketPriceSelectView.StockTypes.COMMON_STOCK;
    /**
     * Normal-mode commit info; its exchange_type and stock_account are needed for getMaxQty and
     * copied into the confirm bundle. convertAccountUI sets it to null when switching to credit
     * mode.
     */
    private CommitBean commitBean;
    /**
     * Credit-mode commit info, set by getCreditCommitInfo; it supplies the credit maximum
     * quantities and is set to null when switching back to normal mode.
     */
    private com.obdatro.imaster.ctrade.bean.CommitBean creditCommitBean;
    /**
     * True while the panel trades through the credit account; convertAccount flips it and most
     * request and display methods branch on it.
     */
    private boolean isCreditStatus;
    /**
     * Only when true does tapping the account label switch between normal and credit mode.
     */
    private boolean isHaveCreditAccount;
    /**
     * Selects the credit business in getCreditCommitInfo, creditRedirect and getKeyboardKeyText;
     * the credit-type rows in onClick set it to 1, 2 or 3.
     */
    private int creditType = 1;  //1-担保品交易，2-融资融券，3-还券/还款，默认担保品交易

    //该接口标明可卖数量
    private long tradeStockAmount410 = -1;

    /**
     * Read from the arguments and handled by initStatusUI for values 1, 2 and 3; any other value
     * leaves the panel in normal mode with no switch icon and no default entrust selection.
     */
    private int tradeAccountStatus; //1普通+信用，2信用，3普通
    /**
     * First fund account from getUsefulMoney; its enable balance divided by the price gives the
     * normal-mode maximum buy. It stays null until that request succeeds, and getMaxBuyAmount then
     * returns 0.
     */
    public TradeFundAccountBean tradeFundAccountBean;


    /**
     * Copies the market parameters first, then the listed keys, defaulting the direction to buy;
     * the stock name, code, market, type and cha4SubType keys read by initObjects are not put
     * here, so they are only present if transferMarketParam copies them.
     */
    public static SupportFragment newInstance(Bundle bundle){
        Bundle args = new Bundle();
        if(bundle != null){
            MarketHelper.transferMarketParam(args,bundle);
        }
        args.putBoolean("typeTradeBuy", bundle.getBoolean("typeTradeBuy", true));

        args.putString("limitUp", bundle.getString("limitUp"));
        args.putString("limitDown", bundle.getString("limitDown"));
        args.putString("priceNow", bundle.getString("priceNow"));
        args.putInt("tradeAccountStatus", bundle.getInt("tradeAccountStatus"));

        args.putString("kcbFlag", bundle.getString("kcbFlag"));
        args.putString("ventureFlag", bundle.getString("ventureFlag"));
        SupportFragment fragment = new FastTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Supplies short enter and exit animation resources for this fragment's transitions.
        return new FragmentAnimator(R.anim.bottom_in_100ms,R.anim.bottom_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the onEvent methods only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        // Must run before initViews, which reads the limits, price and direction parsed here.
        initObjects();
        View view = inflater.inflate(R.layout.fragment_fast_trade, container, false);
        // The keyboard manager has to exist before initViews, because initViews attaches the
        // custom keyboards to the fields and calls its show and hide methods.
        customKeyboardManager = new CustomKeyboardManager(getContext());
        // The view returned to the framework is the wrapper produced by attachToKeyboardView, and
        // views are looked up inside it.
        View rootView = customKeyboardManager.attachToKeyboardView(view);
        initViews(rootView);
        return rootView;
    }



    /**
     * Normal-mode refresh: a buy loads usable money and a sell loads holdings, then commit info is
     * requested with a loading dialog; a successful commit reply schedules an immediate
     * price-change message that runs getMaxQty.
     */
    private void tradeRequest(){
        if(typeTradeBuy){
            getUsefulMoney();
        }else{
            getStockHoldingData();
        }
        getCommitInfo(true, false);
    }

    /**
     * Uses priceNow passed through Arith.keep2Decimal2 rather than the edited price, with a
     * loading dialog and no continuation to submit.
     */
    private void creditRequest(){
        //默认就是限价为最新价格
        getCreditCommitInfo(Arith.keep2Decimal2(priceNow), true, false);
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Stock type precedence is SH registration subType first, then the kcbFlag check, then the CYB
     * checks on mType or kcbFlag, else common stock; for example a stock with a registration
     * subType and a KCB flag becomes SH_REG. With null arguments every field keeps its default and
     * tradeAccountStatus stays 0.
     */
    private void initObjects(){
        mBundle = getArguments();
        if (mBundle != null) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            limitUp = mBundle.getString("limitUp", "--");
            limitDown = mBundle.getString("limitDown", "--");
            priceNow = mBundle.getString("priceNow", "0");
            editPrice = priceNow;
            typeTradeBuy = mBundle.getBoolean("typeTradeBuy", true);
            boolean isKcb = StockBean.isKcbStock(mBundle.getString("kcbFlag", ""));
            subType = mBundle.getString("cha4SubType", "");
            ventureFlag = mBundle.getString("ventureFlag", "");

            if(StockBean.isSHRegistration(subType)){
                stockTypes = MarketPriceSelectView.StockTypes.SH_REG;
            }else if(isKcb){
                stockTypes = MarketPriceSelectView.StockTypes.KCB_STOCK;
            }else if(StockBean.isCYBStockValue(mType) || StockBean.isCYBStockFlag(mBundle.getString("kcbFlag", ""))){
                stockTypes = MarketPriceSelectView.StockTypes.CYB_STOCK;
            }else{
                stockTypes = MarketPriceSelectView.StockTypes.COMMON_STOCK;
            }
            tradeAccountStatus = mBundle.getInt("tradeAccountStatus");
        }

    }

    /**
     * Binds views, fills limits and price, wires watchers, selectors and the three keyboards, and
     * ends with initStatusUI, so listeners exist before the first mode is applied.
     */
    private void initViews(View view){
        accountTv = (TextView) view.findViewById(R.id.tv_fast_trade_switch);
        limitUpTv = (TextView) view.findViewById(R.id.limit_up_tv);
        limitDownTv = (TextView) view.findViewById(R.id.limit_down_tv);
        maxBuyTv = (TextView) view.findViewById(R.id.max_buy_tv);
        marketPriceView = (MarketPriceSelectView) view.findViewById(R.id.market_price_tv);
        marketEntrustView = (TextView) view.findViewById(R.id.tv_market_entrust);
        limitEntrustView = (TextView) view.findViewById(R.id.tv_limit_entrust);

        priceTv = (PlusReduceEditText) view.findViewById(R.id.trade_price_tv);
        numberTv = (PlusReduceEditText) view.findViewById(R.id.trade_number_tv);

        positionViewll = (LinearLayout) view.findViewById(R.id.positions_view_ll);
        allPositionsBtn = (TextView) view.findViewById(R.id.all_positions_btn);
        halfPositionsBtn = (TextView) view.findViewById(R.id.half_positions_btn);
        oneThirdPositionsBtn = (TextView) view.findViewById(R.id.one_third_positions_btn);
        quarterPositionsBtn = (TextView) view.findViewById(R.id.quarter_positions_btn);
        expandImg = (ImageView) view.findViewById(R.id.iv_fast_trade_expand);
        buyNowBtn = (TextView) view.findViewById(R.id.buy_now_btn);
        closeBtn = (ImageView) view.findViewById(R.id.close_iv);
        dividerView = view.findViewById(R.id.view_divider);

        creditOptBtn = (RelativeLayout) view.findViewById(R.id.rl_credit_opt);
        creditOptText = (TextView) view.findViewById(R.id.tv_credit_opt);
        typeSelLayout = (LinearLayout) view.findViewById(R.id.select_layout);
        typeSelImg = (ImageView) view.findViewById(R.id.iv_credit_arrow_opt);
        touCunSelectView = (TouCunSelectView) view.findViewById(R.id.margin_toucun_select);

        // An empty or unlimited limit price is shown as "--" instead of the raw argument value.
        if(TextUtils.isEmpty(limitDown) || Arith.isUnlimitedPrice(limitDown)){
            limitDownTv.setText("--");
        }else{
            limitDownTv.setText(limitDown);
        }
        if(TextUtils.isEmpty(limitUp) || Arith.isUnlimitedPrice(limitUp)){
            limitUpTv.setText("--");
        }else{
            limitUpTv.setText(limitUp);
        }
        priceTv.setText(priceNow);
        marketPriceView.setMinimumHeight(priceTv.getMeasuredHeight() - DisplayUtil.dip2px(getContext(),8));

        // Restricts the quantity field to whole numbers, matching commitCheck, which parses it
        // with Long.parseLong.
        numberTv.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        // One watcher instance listens to both fields so the market value popup follows a change
        // in either price or quantity.
        TotalPriceWatcher watcher = new TotalPriceWatcher();
        numberTv.getEditText().addTextChangedListener(watcher);
        priceTv.getEditText().addTextChangedListener(watcher);

        if(typeTradeBuy){
            marketEntrustView.setBackgroundResource(R.drawable.bg_fast_trade_edit_red);
            limitEntrustView.setBackgroundResource(R.drawable.bg_fast_trade_edit_red);
        }else{
            marketEntrustView.setBackgroundResource(R.drawable.bg_fast_trade_edit_blue);
            limitEntrustView.setBackgroundResource(R.drawable.bg_fast_trade_edit_blue);
        }

        // Picking a position type stores it and re-requests credit commit info with the current
        // price and a loading dialog, because toucunType is sent as cashgroup_prop in that
        // request.
        touCunSelectView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean popShowBean) {
                toucunType = popShowBean.type;
                String entrustPrice = priceTv.getValue();
                getCreditCommitInfo(entrustPrice, true, false);
            }
        });

        // Passing true to the select methods makes them skip their own max-quantity refresh; the
        // refresh happens below instead, using the new entrust_bs from getEntrustBs.
        marketPriceView.setOnSelectCallbackListener(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean popShowBean) {
                String type = popShowBean.type;
                if("0".equals(type)){
                    entrustType = 0;
                    selectLimitOrderStyle(true);
                }else if("2".equals(type)){
                    entrustType = 2;
                    selectLimitOrderStyle(true);
                }else{
                    entrustType = 1;
                    selectMarketOrderStyle(true);
                }
                //刷新交易参数
                String entrustPrice = priceTv.getValue();
                // Credit mode refreshes silently; normal mode needs commitBean for exchange_type
                // and stock_account, so nothing is requested until commit info has arrived.
                if(isCreditStatus){
                    getCreditCommitInfo(entrustPrice, false, false);
                }else{
                    if(commitBean == null) return;
                    getMaxQty(mStockCode, commitBean.exchange_type, getEntrustBs(), entrustPrice, commitBean.stock_account);
                }
            }
        });

        (priceKeyboard = new CustomBaseKeyboard(getContext(), R.xml.stock_price_num_keyboard){
            // The current-price key writes priceNow formatted to the stock's scale and puts the
            // cursor at the end; a parse failure, for example after setPriceNow stored "", is
            // printed and the key still returns true. The hide key closes the keyboard and returns
            // false.
            @Override
            public boolean handleSpecialKey(EditText editText, int primaryCode) {
                if(primaryCode == getKeyCode(R.integer.keycode_cur_price)){
                    try {
                        String priceStr = Arith.valueOfMoney(Double.valueOf(Double.parseDouble(priceNow)), StockBean.getScale(mType));
                        editText.setText(priceStr);
                        editText.setSelection(editText.getText().length());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                if(primaryCode == getKeyCode(R.integer.keycode_hide_keyboard)){
                    customKeyboardManager.hideSoftKeyboard(priceTv.getEditText());
                    return false;
                }
                return false;
            }
        }).setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle(){

            // Only the current-price key gets a special background, red when buying and blue when
            // selling; every other key keeps the default.
            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
                if(getKeyCode(editText.getContext(), R.integer.keycode_cur_price) == key.codes[0]){
                    if(typeTradeBuy){
                        return getDrawable(editText.getContext(), R.drawable.bg_custom_key_red);
                    }else{
                        return getDrawable(editText.getContext(), R.drawable.bg_custom_key_blue);
                    }
                }
                return super.getKeyBackground(key, editText);
            }

            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                // Applies the large text size to every key of the price keyboard.
                return editText.getContext().getResources().getDimension(R.dimen.text_size_largex);
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
                // The current-price key gets white text so it reads on the red or blue background.
                if(getKeyCode(editText.getContext(), R.integer.keycode_cur_price) == key.codes[0]){
                    return FastTradeFragment.this.getResources().getColor(R.color.color_white);
                }
                return super.getKeyTextColor(key, editText);
            }
        });
        customKeyboardManager.attachTo(priceTv.getEditText(), priceKeyboard);

        (numKeyboard = new CustomBaseKeyboard(getContext(), R.xml.stock_trade_num_keyboard){
            // Keys: "000" inserts at the cursor, the all, half, 1/3 and 1/4 keys replace the text
            // with getFunctionInputNum(1..4), and the submit key calls toNextStep(true). For
            // example the half key with a maximum of 1050 and a lot of 100 gives 100 * (1050 /
            // 200) = 500.
            @Override
            public boolean handleSpecialKey(EditText editText, int primaryCode) {
                Editable editable = editText.getText();
                int start = editText.getSelectionEnd();

                if(primaryCode == getKeyCode(R.integer.keycode_stocknum_000)){
                    editable.insert(start,"000");
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_stocknum_all)){
                    editText.setText("" + getFunctionInputNum(1));
                    editText.setSelection(editText.getText().length());
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_stocknum_half)){
                    editText.setText("" + getFunctionInputNum(2));
                    editText.setSelection(editText.getText().length());
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_stocknum_1_3)){
                    editText.setText("" + getFunctionInputNum(3));
                    editText.setSelection(editText.getText().length());
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_stocknum_1_4)){
                    editText.setText("" + getFunctionInputNum(4));
                    editText.setSelection(editText.getText().length());
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_stock_sell)){
                    toNextStep(true);
                    editText.setSelection(editText.getText().length());
                    return true;
                }
                if(primaryCode == getKeyCode(R.integer.keycode_hide_keyboard)){
                    customKeyboardManager.hideSoftKeyboard(numberTv.getEditText());
                    return false;
                }
                return false;
            }
        }).setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle(){

            // The submit key is colored like the trade direction, red for buy and blue for sell,
            // while all other keys use the default background.
            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
                if(getKeyCode(editText.getContext(), R.integer.keycode_stock_sell) == key.codes[0]){
                    if(typeTradeBuy){
                        return getDrawable(editText.getContext(), R.drawable.bg_custom_key_red);
                    }else{
                        return getDrawable(editText.getContext(), R.drawable.bg_custom_key_blue);
                    }
                }
                return super.getKeyBackground(key, editText);
            }

            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                return editText.getContext().getResources().getDimension(R.dimen.text_size_largex);
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
                if(getKeyCode(editText.getContext(), R.integer.keycode_stock_sell) == key.codes[0]){
                    return FastTradeFragment.this.getResources().getColor(R.color.color_white);
                }
                return super.getKeyTextColor(key, editText);
            }

            // The submit key's label comes from getKeyboardKeyText, so in credit mode with
            // creditType 2 and a buy it reads as the margin-buy text instead of a plain buy.
            @Override
            public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
                if(getKeyCode(editText.getContext(), R.integer.keycode_stock_sell) == key.codes[0]){
                    return getKeyboardKeyText();
                }
                return super.getKeyLabel(key, editText);
            }
        });
        // numKeyboard is the quantity keyboard for limit orders; the select methods re-attach
        // numKeyboard or digitKeyboard whenever the entrust mode changes.
        customKeyboardManager.attachTo(numberTv.getEditText(), numKeyboard);//默认先限价
        customKeyboardManager.setShowUnderView(dividerView);

        (digitKeyboard = new CustomBaseKeyboard(getContext(), R.xml.stock_amount_num_keyboard){
            // Used for plain market orders, which have no price; unlike the other keyboards its
            // hide key returns true, and its confirm key submits through toNextStep(true).
            @Override
            public boolean handleSpecialKey(EditText editText, int primaryCode) {
                if(primaryCode == getKeyCode(R.integer.keycode_hide_keyboard)){
                    customKeyboardManager.hideSoftKeyboard(numberTv.getEditText());
                    return true;
                }else if(primaryCode == getKeyCode(R.integer.keycode_confirm)){
                    toNextStep(true);
                    editText.setSelection(editText.getText().length());
                    return true;
                }
                return false;
            }
        }).setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle(){
            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                return editText.getContext().getResources().getDimension(R.dimen.text_size_largex);
            }
        });
        // initStatusUI at the end of this method always reaches selectLimitOrderStyle or
        // selectMarketOrderStyle, which attach the keyboard matching the starting mode.
        customKeyboardManager.attachTo(numberTv.getEditText(), digitKeyboard);

        // A second watcher on the price field keeps editPrice current and schedules a max-quantity
        // refresh 300 ms later; empty text leaves editPrice unchanged and schedules nothing.
        EditText priceEt = priceTv.getEditText();
        if(priceEt != null){
            priceEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String price = s.toString().trim();
                    if(!TextUtils.isEmpty(price)){
                        editPrice = price;
                        sendPriceChangedMsg(editPrice, 300);
                    }
                }
            });
        }
        // Tapping the price field opens the custom price keyboard through the manager.
        priceTv.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customKeyboardManager.showSoftKeyboard(priceTv.getEditText());
            }
        });
        // Tracks the price field's top on screen: when a layout puts it lower than last time, for
        // example from 800 to 1200 px, while it has focus, focus is cleared. The first layout
        // compares against 0, so a focused field with a positive top loses focus then too.
        priceTv.getEditText().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                priceTv.getEditText().getGlobalVisibleRect(rect);
                if(rect.top > lastPriceEditTop && priceTv.getEditText().isFocused()){
                    priceTv.getEditText().clearFocus();
                }
                lastPriceEditTop = rect.top;
            }
        });

        // Tapping the quantity field opens whichever keyboard is currently attached to it.
        numberTv.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customKeyboardManager.showSoftKeyboard(numberTv.getEditText());
            }
        });
        // Same rule as the price field: a downward move of the quantity field while focused clears
        // its focus, using lastNumEditTop as the previous top.
        numberTv.getEditText().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                numberTv.getEditText().getGlobalVisibleRect(rect);
                Log.e("CustomKeyboardManager","numLastTop=" + lastNumEditTop + ";numCurTop=" + rect.top);
                if(rect.top > lastNumEditTop && numberTv.getEditText().isFocused()){
                    numberTv.getEditText().clearFocus();
                }
                lastNumEditTop = rect.top;
            }
        });

        // All these buttons route to onClick, which switches on the view id.
        buyNowBtn.setOnClickListener(this);
        creditOptBtn.setOnClickListener(this);
        expandImg.setOnClickListener(this);
        allPositionsBtn.setOnClickListener(this);
        halfPositionsBtn.setOnClickListener(this);
        oneThirdPositionsBtn.setOnClickListener(this);
        quarterPositionsBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        accountTv.setOnClickListener(this);
        typeSelImg.setOnClickListener(this);

        // Runs last because convertAccountUI touches nearly every bound view and starts the
        // network requests for the starting mode.
        initStatusUI();

    }

    /**
     * Shows the price field and position buttons, hides the market label and updates the price
     * hint; for SH quit or venture stocks the fixed limit label replaces the selector. Both
     * keyboards are hidden and numKeyboard is attached to the quantity field.
     */
    public void selectLimitOrderStyle(boolean isPercentTrade){

        priceTv.setVisibility(View.VISIBLE);
        priceTv.getEditText().clearFocus();
        marketEntrustView.setVisibility(View.GONE);
        if ("SH".equals(mMarket)) {
            if (StockBean.isSHQuitOrVentureStock(mType, ventureFlag)) {
                limitEntrustView.setVisibility(View.VISIBLE);
                marketPriceView.setVisibility(View.GONE);
            }
        }
        positionViewll.setVisibility(View.VISIBLE);
        if(typeTradeBuy){
            priceTv.setHint("买入价格");
        }else{
            priceTv.setHint("卖出价格");
        }
        // When false, the shown maximum is rebuilt from cached data only: credit mode recomputes
        // from creditCommitBean, normal mode redisplays tradeStockAmount410; no request is sent.
        if(!isPercentTrade){
            if(isCreditStatus){
                getCreditTradeMaxQty();
            }else{
                displayNormalTradeMaxCount();
            }
        }
        if(priceKeyboard != null){
            priceKeyboard.hideKeyboard();
        }
        if(numKeyboard != null){
            numKeyboard.hideKeyboard();
        }
        customKeyboardManager.attachTo(numberTv.getEditText(), numKeyboard);
    }

    /**
     * Credit short sale (credit mode, sell, creditType 2) refuses market orders: it forces limit
     * mode, resets the selector and shows a dialog. KCB and SH_REG market orders keep a price
     * field hinted as a protective limit; other market orders hide the price, make the positions
     * row INVISIBLE so it keeps its space, and attach digitKeyboard.
     */
    public void selectMarketOrderStyle(boolean isPercentTrade){
        if(isCreditStatus && !typeTradeBuy && creditType == 2){ //融券卖出
            entrustType = 0;
            selectLimitOrderStyle(false);
            marketPriceView.resetView();
            CustomConfirmDialog pDialog = new CustomConfirmDialog(getContext());
            pDialog.setMessageContent("融券卖出不可使用市价委托");
            pDialog.show();
            return;
        }
        if (stockTypes ==  MarketPriceSelectView.StockTypes.KCB_STOCK
                || stockTypes ==  MarketPriceSelectView.StockTypes.SH_REG
                ) {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.getEditText().clearFocus();
            positionViewll.setVisibility(View.VISIBLE);
            marketEntrustView.setVisibility(View.GONE);
            limitEntrustView.setVisibility(View.GONE);
            if(!isPercentTrade){
                if(isCreditStatus){
                    getCreditTradeMaxQty();
                }else{
                    displayNormalTradeMaxCount();
                }
            }
            priceTv.setHint("保护限价");
            customKeyboardManager.attachTo(numberTv.getEditText(), numKeyboard);
        } else {
            priceTv.setVisibility(View.GONE);
            positionViewll.setVisibility(View.INVISIBLE);
            marketEntrustView.setVisibility(View.VISIBLE);
            limitEntrustView.setVisibility(View.GONE);
            if (typeTradeBuy) {
                priceTv.setHint("买入价格");
            } else {
                priceTv.setHint("卖出价格");
            }
            if(!isPercentTrade){
                if(isCreditStatus){
                    getCreditTradeMaxQty();
                }else{
                    // In normal mode this shows "--" for market buys and the cached
                    // tradeStockAmount410 for sells, since the market price is not known.
                    getCommonTradeMaxQty();
                }
            }
            customKeyboardManager.hideSoftKeyboard(numberTv.getEditText());
            customKeyboardManager.attachTo(numberTv.getEditText(), digitKeyboard);
        }
        if(priceKeyboard != null){
            priceKeyboard.hideKeyboard();
        }
        if(numKeyboard != null){
            numKeyboard.hideKeyboard();
        }
    }

    //初始化状态
    private void initStatusUI(){
        // Status 3 starts in normal mode without a switch icon; 1 starts in normal mode with the
        // switch icon; 2 starts in credit mode with the switch icon. Each sets the selector
        // default from the market (101 for SH, else 100) and the direction (200 buy, 201 sell) and
        // resets entrustType to 0.
        switch (tradeAccountStatus){
            case 3: //1普通+信用，2信用，3普通
                updateAccount(true);
                isHaveCreditAccount = false;
                isCreditStatus = false;
                accountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                marketPriceView.setDefault(
                        "SH".equals(mMarket) ? 101 : 100,
                        typeTradeBuy ? 200 : 201,
                        stockTypes
                );
                entrustType = 0;
                break;
            case 1:
                updateAccount(true);
                isHaveCreditAccount = true;
                isCreditStatus = false;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_fast_trade_switch);
                accountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                accountTv.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
                marketPriceView.setDefault(
                        "SH".equals(mMarket) ? 101 : 100,
                        typeTradeBuy ? 200 : 201,
                        stockTypes
                );
                entrustType = 0;
                break;
            case 2:
                updateAccount(false);
                isHaveCreditAccount = true;
                isCreditStatus = true;
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_fast_trade_switch);
                accountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                accountTv.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
                marketPriceView.setDefault(
                        "SH".equals(mMarket) ? 101 : 100,
                        typeTradeBuy ? 200 : 201,
                        stockTypes
                );
                entrustType = 0;
                break;
        }
        // The selector's arrow follows the direction color before convertAccountUI applies the
        // rest of the mode.
        if(typeTradeBuy){
            marketPriceView.setImageResource(R.drawable.icon_red_down_arrow);
        }else{
            marketPriceView.setImageResource(R.drawable.icon_blue_down_arrow);
        }
        convertAccountUI();
    }

    /**
     * Builds the account label from a starred id: the normal account uses the stored
     * capital_cust_code preference, the credit account uses AccountInfoUtil.getCreditFundId. The
     * label is also stored in accountName, which redirectNextStep forwards to the confirm dialog.
     */
    private void updateAccount(boolean isNormal){
        if(isNormal){
            accountName = "普通账户(" + StringUtils.getStarCust(PreferencesUtils.getString(getActivity(), "capital_cust_code")) + ")";
        }else{
            accountName = "信用账户(" + StringUtils.getStarCust(AccountInfoUtil.getCreditFundId(getActivity())) + ")";
        }
        accountTv.setText(accountName);
    }

    /**
     * Reconfigures the whole panel for isCreditStatus: a market mode is kept, entrustType 2 is
     * reset to limit, and price and quantity fields get type, scale and minimums. Credit mode
     * submits through creditOptBtn and drops commitBean; normal mode submits through buyNowBtn and
     * drops creditCommitBean; each then requests its own data.
     */
    private void convertAccountUI(){
        marketPriceView.setTradeStatus(isCreditStatus ? MarketPriceSelectView.TradeOperation.MARGIN_TRADE : MarketPriceSelectView.TradeOperation.STOCK_TRADE);
        if(isCreditStatus){
            creditOptBtn.setVisibility(View.VISIBLE);
            buyNowBtn.setVisibility(View.GONE);
            priceTv.setVisibility(View.VISIBLE);
            updateAccount(false);
            if(entrustType == 1){
                selectMarketOrderStyle(false);
            }else{
                if(entrustType == 2){
                    entrustType = 0;
                    marketPriceView.resetView();
                }
                selectLimitOrderStyle(false);
            }
            //市价委托类型切换为信用
            marketPriceView.setPageType(creditType);
            if(typeTradeBuy){
                priceTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_PRICE, FastTradeNetInterface.TRADE_DIRECTION.BUY);
                priceTv.setMinTradePrice(StockBean.getMinTradePrice(mType));
                priceTv.setScale(StockBean.getScale(mType));
                numberTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_AMOUNT, FastTradeNetInterface.TRADE_DIRECTION.BUY);
                // KCB stocks use 1.0 as the quantity field's minimum; other stocks use the non-KCB
                // minimum trade unit for mType.
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK){
                    numberTv.setMinTradePrice(1.0);
                }else {
                    numberTv.setMinTradePrice(StockBean.getMinTradeUnit(false, mType));
                }
                creditOptBtn.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
                touCunSelectView.setVisibility(View.GONE);
            }else{
                priceTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_PRICE, FastTradeNetInterface.TRADE_DIRECTION.SELL);
                priceTv.setMinTradePrice(StockBean.getMinTradePrice(mType));
                priceTv.setScale(StockBean.getScale(mType));
                numberTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_AMOUNT, FastTradeNetInterface.TRADE_DIRECTION.SELL);
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK){
                    numberTv.setMinTradePrice(1.0);
                }else {
                    numberTv.setMinTradePrice(StockBean.getMinTradeUnit(false, mType));
                }
                creditOptBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape);
                // Credit short sale starts with toucunType "2" and shows the position selector
                // sized to the price field; any other credit type hides it.
                if (creditType == 2){ //融券卖出 头寸选择
                    toucunType = "2";
                    touCunSelectView.setVisibility(View.VISIBLE);
                    touCunSelectView.setMinimumHeight(priceTv.getMeasuredHeight() - DisplayUtil.dip2px(getContext(),8));
                    touCunSelectView.setToucunText(MarginBuyFragment.ToucunType.SPECIAL);
                    touCunSelectView.setBgRes(false);
                }else{
                    touCunSelectView.setVisibility(View.GONE);
                }
            }
            // The submit button text matches the submit key label of the quantity keyboard.
            String tipText = getKeyboardKeyText();
            creditOptText.setText(tipText);
            //需要重新设置可买数量
            this.commitBean = null;
            creditRequest();

        }else{
            creditOptBtn.setVisibility(View.GONE);
            touCunSelectView.setVisibility(View.GONE);
            buyNowBtn.setVisibility(View.VISIBLE);

            updateAccount(true);
            if(entrustType == 1){
                selectMarketOrderStyle(false);
            }else{
                if(entrustType == 2){
                    entrustType = 0;
                    marketPriceView.resetView();
                }
                selectLimitOrderStyle(false);
            }

            if(typeTradeBuy){
                priceTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_PRICE, FastTradeNetInterface.TRADE_DIRECTION.BUY);
                priceTv.setMinTradePrice(StockBean.getMinTradePrice(mType));
                priceTv.setScale(StockBean.getScale(mType));
                numberTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_AMOUNT, FastTradeNetInterface.TRADE_DIRECTION.BUY);
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK){
                    numberTv.setMinTradePrice(1.0);
                }else {
                    numberTv.setMinTradePrice(StockBean.getMinTradeUnit(false, mType));
                }
                buyNowBtn.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
                buyNowBtn.setText("立即买入");
            }else{
                priceTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_PRICE, FastTradeNetInterface.TRADE_DIRECTION.SELL);
                priceTv.setMinTradePrice(StockBean.getMinTradePrice(mType));
                priceTv.setScale(StockBean.getScale(mType));
                numberTv.setType(PlusReduceEditText.EDITTEXT_TYPE.TYPE_AMOUNT, FastTradeNetInterface.TRADE_DIRECTION.SELL);
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK){
                    numberTv.setMinTradePrice(1.0);
                }else {
                    numberTv.setMinTradePrice(StockBean.getMinTradeUnit(false, mType));
                }
                buyNowBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape);
                buyNowBtn.setText("立即卖出");
            }

            // Clearing credit commit info means a later return to credit mode fetches it again;
            // commitCheck then refetches on submit if it is still missing.
            this.creditCommitBean = null;
            tradeRequest();

        }

    }

    /**
     * Reloads the current mode's data whenever a TradeFragmentCloseEvent is posted while the view
     * is registered.
     */
    public void onEvent(TradeFragmentCloseEvent event){
        if(isCreditStatus){
            creditRequest();
        }else{
            tradeRequest();
        }
    }

    /**
     * Only a FIRST_PAGE close triggers a reload for the current mode; other dialog types are
     * ignored and any exception during the reload is swallowed.
     */
    public void onEvent(FastTradeCloseDlgEvent event) {
        FastTradeNetInterface.DlgType dlgType = event.getType();
        switch (dlgType) {
            case FIRST_PAGE:
                try {
                    if(isCreditStatus){
                        creditRequest();
                    }else{
                        tradeRequest();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * An empty input stores "", after which the current-price key's parse fails and leaves the
     * price field unchanged.
     */
    public void setPriceNow(String stockPrice) {
        if (com.obdatro.imaster.utils.StringUtils.isEmpty(stockPrice)) {
            priceNow = "";
        } else {
            priceNow = stockPrice;
        }
    }

    /**
     * On code 0 only the first fund account is kept; other codes toast the message while the
     * activity exists. A failure changes nothing, so an earlier account, or null giving a maximum
     * of 0, stays in use.
     */
    public void getUsefulMoney(){
        FastTradeNetInterface.getUsefulMoney(getActivity(), new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser moneyParser) {
                if(moneyParser.getCode() == 0){
                    List<TradeFundAccountBean> data = moneyParser.getFundAccountList();
                    if(data != null && data.size() > 0){
                        TradeFundAccountBean account = data.get(0);
                        tradeFundAccountBean = account;
                    }
                }else{
                    if (moneyParser != null && moneyParser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), moneyParser.getMsg());
                    }
                }

            }
            @Override
            public void onFail(MoneyParser moneyParser) {
            }
        });
    }

    /**
     * On success the matching holding's enable amount becomes maxTradeStockAmount; both outcomes
     * log the elapsed milliseconds, message, URL, parameters and raw data under "301503", and any
     * logging error is ignored. If no holding matches, the previous amount is kept.
     */
    public void getStockHoldingData() {
        long startTime = System.currentTimeMillis();
        FastTradeNetInterface.getStockHoldingData(getActivity(), new INetCallback<HoldingParser>() {
            @Override
            public void onOk(HoldingParser holdingParser) {
                if (holdingParser.getCode() == 0) {
                    final List<TradeBean> beanList = holdingParser.getTradeBeanList();
                    if(beanList != null ){
                        setSellCount(beanList);
                    }
                }
                try {
                    LogUtil.sendLog("301503", System.currentTimeMillis() - startTime,
                            holdingParser.getMsg(), NetUtils.getTradeUrl(), holdingParser.params.toString(),
                            holdingParser.rawData);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(HoldingParser holdingParser) {
                try {
                    LogUtil.sendLog("301503", System.currentTimeMillis() - startTime,
                            holdingParser.getMsg(), NetUtils.getTradeUrl(), holdingParser.params.toString(),
                            holdingParser.rawData);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the cached getMaxQty result with the trade unit for mType, or "--" through
     * setMaxTvInvaild while no result has arrived.
     */
    private void displayNormalTradeMaxCount() {
        if(tradeStockAmount410 < 0){
            setMaxTvInvaild();
        }else{
            Spanned maxStr = Html.fromHtml("<FONT COLOR= '#3d444d'>可"+ (typeTradeBuy ? "买:" : "卖:") + "</FONT>"+
                    "<FONT COLOR= '#007dff'>"+ (tradeStockAmount410 < 0 ? "--" : tradeStockAmount410)+"</FONT>" +
                    "<FONT COLOR= '#3d444d'>"+StockBean.getTradeUnit(mType==null ? null :mType)+"</FONT>"
            );
            maxBuyTv.setText(maxStr);
        }

    }

    /**
     * Shows the "--" quantity text; it returns quietly when the view has not been bound yet.
     */
    private void setMaxTvInvaild(){
        if(maxBuyTv == null) return;
        Spanned maxStr = Html.fromHtml("<FONT COLOR= '#3d444d'>可"+ (typeTradeBuy ? "买:" : "卖:") + "--" +
                StockBean.getTradeUnit(mType==null ? null :mType)+"</FONT>"
        );
        maxBuyTv.setText(maxStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expand: credit mode opens the page for the current creditType; normal mode opens
            // TradeFragment at index 1 for buy or 2 for sell.
            case R.id.iv_fast_trade_expand:
                if(isCreditStatus){ //信用交易跳转
                    creditRedirect();
                }else{
                    if (typeTradeBuy) {
                        toTradePage(1);
                    } else {
                        toTradePage(2);
                    }
                }
                break;
            case R.id.close_iv:
                // Posts a close event for all dialog types rather than closing this fragment
                // directly.
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.ALL));
                break;
            // Each position button fills the quantity with getFunctionInputNum using divisor 1, 2,
            // 3 or 4, only while maxTradeStockAmount is zero or more.
            case R.id.all_positions_btn:
                if (maxBuyTv != null && maxTradeStockAmount >= 0) {
                    numberTv.setText("" + getFunctionInputNum(1));
                }
                break;
            case R.id.half_positions_btn:
                if (maxBuyTv != null && maxTradeStockAmount >= 0) {
                    numberTv.setText("" + getFunctionInputNum(2));
                }
                break;
            case R.id.one_third_positions_btn:
                if (maxBuyTv != null && maxTradeStockAmount >= 0) {
                    numberTv.setText("" + getFunctionInputNum(3));
                }
                break;
            case R.id.quarter_positions_btn:
                if (maxBuyTv != null && maxTradeStockAmount >= 0) {
                    numberTv.setText("" + getFunctionInputNum(4));
                }
                break;
            case R.id.buy_now_btn:
                toNextStep(true);
                break;
            case R.id.rl_credit_opt: //信用交易提交
                toNextStep(true);
                break;
            // Switching requires being logged into the target account: if not, the matching login
            // is opened and the mode is left unchanged.
            case R.id.tv_fast_trade_switch: //切换账号
                if(isHaveCreditAccount){
                    if(isCreditStatus){ //去普通账号登录
                        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                            return;
                        }
                        convertAccount();
                    }else{
                        if (!AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                            startActivity(new Intent(getActivity(), LoginMarginTradeActivity.class));
                            return;
                        }
                        convertAccount();
                    }
                }
                break;
            // The credit-type popup opens above its anchor: 88 dp up for a market sell with
            // changeUI(true), 133 dp up otherwise; with dpToPx(133) at 3x density about 399 px, an
            // anchor at y = 1500 shows it at about y = 1101. The arrow points down while open and
            // up after dismiss.
            case R.id.iv_credit_arrow_opt:
                typeSelImg.setImageResource(R.drawable.icon_white_down_arrow);
                CreditTypePopWindow popWin = new CreditTypePopWindow(getActivity(), this.creditType, this, typeTradeBuy);
                int[] location2 = new int[2];
                v.getLocationOnScreen(location2);
                if(!typeTradeBuy){
                    if(entrustType == 1){ //市价委托
                        popWin.showAtLocation(v, Gravity.NO_GRAVITY, location2[0], location2[1] - (int) ScreenUtils.dpToPx(getActivity(),88));
                        popWin.changeUI(true);
                    }else{
                        popWin.showAtLocation(v, Gravity.NO_GRAVITY, location2[0], location2[1] - (int)ScreenUtils.dpToPx(getActivity(),133));
                        popWin.changeUI(false);
                    }

                }else{
                    popWin.showAtLocation(v, Gravity.NO_GRAVITY, location2[0], location2[1] - (int)ScreenUtils.dpToPx(getActivity(),133));
                    popWin.changeUI(false);
                }
                popWin.setFocusable(true);
                popWin.setOutsideTouchable(true);
                popWin.update();
                popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        typeSelImg.setImageResource(R.drawable.icon_white_up_arrow);
                    }
                });
                break;
            // Each credit-type row sets creditType and the button label, resets the entrust
            // selection, then re-requests credit commit info with editPrice and a loading dialog.
            case R.id.rl_gage_buy:
                creditType = 1;
                if(typeTradeBuy){
                    creditOptText.setText("担保品买入");
                }else{
                    creditOptText.setText("担保品卖出");
                }
                resetEntrustType();
                getCreditCommitInfo(editPrice, true, false);
                break;
            case R.id.rl_acco_buy:
                creditType = 2;
                if(typeTradeBuy){
                    creditOptText.setText("融资买入");
                }else{
                    creditOptText.setText("融券卖出");
                }
                resetEntrustType();
                getCreditCommitInfo(editPrice, true, false);
                break;
            case R.id.rl_bond_buy:
                creditType = 3;
                if(typeTradeBuy){
                    creditOptText.setText("买券还券");
                }else{
                    creditOptText.setText("卖券还款");
                }
                resetEntrustType();
                getCreditCommitInfo(editPrice, true, false);
                break;
        }
    }

    /**
     * Resets the selector for the new creditType with the same market and direction defaults as
     * initStatusUI; entrustType 2 goes back to limit, and the position selector is shown with "2"
     * only for a credit short sale.
     */
    private void resetEntrustType(){
        marketPriceView.setPageType(creditType);
        marketPriceView.setDefault("SH".equals(mMarket) ? 101 : 100,
                typeTradeBuy ? 200 : 201, stockTypes);

        if (entrustType == 2) { //选对手价重置为限价
            entrustType = 0;
            marketPriceView.resetView();
            selectLimitOrderStyle(false);
        }

        if (creditType == 2 && !typeTradeBuy){ //融券卖出 头寸选择
            toucunType = "2";
            touCunSelectView.setVisibility(View.VISIBLE);
            touCunSelectView.setMinimumHeight(priceTv.getMeasuredHeight() - DisplayUtil.dip2px(getContext(),8));
            touCunSelectView.setToucunText(MarginBuyFragment.ToucunType.SPECIAL);
            touCunSelectView.setBgRes(false);
        }else{
            touCunSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Keyboards are hidden before the flip so none stays open over the reconfigured fields.
     */
    private void convertAccount(){
        if(priceKeyboard != null){
            priceKeyboard.hideKeyboard();
        }
        if(numKeyboard != null){
            numKeyboard.hideKeyboard();
        }
        isCreditStatus = !isCreditStatus;
        convertAccountUI();
    }

    /**
     * @param isJump true 缺少委托信息时先请求再跳转，false 直接校验
     */
    private boolean toNextStep(boolean isJump){
        // Returns true only when validation passed and the confirm event was posted. With isJump
        // true, commitCheck may start a commit request and return false; its callback then calls
        // toNextStep(false), which cannot start another request, so the retry happens at most
        // once.
        if(priceTv == null || numberTv == null) return false;
        String price = priceTv.getValue();
        String number = numberTv.getValue();
        if(commitCheck(price, number, isJump)){
            redirectNextStep(price, number);
            return true;
        }
        return false;
    }

    /**
     * Writes the order into the shared arguments bundle and posts it with a BUY_SELL_CONFIRM
     * event. A plain market order sends "--" as price; KCB and SH_REG market orders keep the
     * protective limit. Account and exchange come from the current mode's commit bean and are left
     * out when that bean is null.
     */
    private void redirectNextStep(String price, String number){
        if(mBundle == null) return;
        numKeyboard.hideKeyboard();
        customKeyboardManager.hideSoftKeyboard(numberTv.getEditText());

        if(entrustType == 1){
            if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes ==  MarketPriceSelectView.StockTypes.SH_REG){
                mBundle.putString("price", price);
            }else{
                mBundle.putString("price", "--");
            }
        }else{
            mBundle.putString("price", price);
        }
        mBundle.putString("number", number);
        if(isCreditStatus){
            if(creditCommitBean != null){
                String accountStock = creditCommitBean.getStockAccount();
                String exchangeType = creditCommitBean.getExchangeType();
                mBundle.putString("curStockAccount", accountStock);
                mBundle.putString("exchangeType", exchangeType);
            }
            // The position type is only added for a credit short sale, the one case where
            // commitCheck requires it.
            if(!typeTradeBuy && creditType == 2){ //融券卖出头寸
               mBundle.putString("toucunType", toucunType);
            }
        }else{
            if(commitBean != null){
                String accountStock = commitBean.stock_account;
                String exchangeType = commitBean.exchange_type;
                mBundle.putString("curStockAccount", accountStock);
                mBundle.putString("exchangeType", exchangeType);
            }
        }

        mBundle.putBoolean("creditStatus", isCreditStatus);
        mBundle.putInt("entrustType", entrustType);
        // For market orders the selector's code and its display text are added so the confirm step
        // can show the chosen market type.
        if(marketPriceView !=null && entrustType == 1){
            mBundle.putString("marketOrderEntrust", marketPriceView.getValue());
            mBundle.putString("marketOrderEntrustShow", marketPriceView.getTextShow());
        }
        mBundle.putString("accountName", accountName);
        mBundle.putInt("creditType", creditType);
        mBundle.putInt("tradeAccountStatus", tradeAccountStatus);

        EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.BUY_SELL_CONFIRM, mBundle));

    }

    /**
     * Maps creditType to a target page: 1 collateral trading, 2 margin trading, 3 repayment;
     * key_index is 0 for buy and 1 for sell, and for repayment the type flag is 1 for buy and 0
     * for sell with tab flag 1. A margin sale also passes toucunType when non-empty.
     */
    private void creditRedirect(){
        Bundle b = new Bundle();
        SupportFragment fragment = null;
        if(typeTradeBuy){
            switch (creditType){
                case 1:
                    CollateralTradeFragment collate = new CollateralTradeFragment();
                    b.putInt("key_index", 0);
                    b.putString("name", mName);
                    b.putString("code", mStockCode);
                    b.putString("market", mMarket);
                    collate.setArguments(b);
                    fragment = collate;
                    jumpPage(fragment);
                    break;
                case 2:
                    MarginTradeFragment margin = new MarginTradeFragment();
                    b.putInt("key_index", 0);
                    b.putString("name", mName);
                    b.putString("code", mStockCode);
                    b.putString("market", mMarket);
                    margin.setArguments(b);
                    fragment = margin;
                    jumpPage(fragment);
                    break;
                case 3:
                    Bundle repayBundle = new Bundle();
                    repayBundle.putInt("repayment_open_type_flag", 1);
                    repayBundle.putInt("repayment_open_tab_flag", 1);
                    //跳转页面传递股票名称，代码,市场
                    repayBundle.putString("name", mName);
                    repayBundle.putString("code", mStockCode);
                    repayBundle.putString("market", mMarket);
                    RepaymentMainFragment repay = new RepaymentMainFragment();
                    repay.setArguments(repayBundle);
                    fragment = repay;
                    jumpPage(fragment);
                    break;
                default:

                    break;

            }

        }else{
            switch (creditType){
                case 1:
                    CollateralTradeFragment collate = new CollateralTradeFragment();
                    b.putInt("key_index", 1);
                    b.putString("name", mName);
                    b.putString("code", mStockCode);
                    b.putString("market", mMarket);
                    collate.setArguments(b);
                    fragment = collate;
                    jumpPage(fragment);
                    break;
                case 2:
                    MarginTradeFragment margin = new MarginTradeFragment();
                    b.putInt("key_index", 1);
                    b.putString("name", mName);
                    b.putString("code", mStockCode);
                    b.putString("market", mMarket);
                    //融券卖出传递头寸
                    if(!com.obdatro.imaster.utils.StringUtils.isEmpty(toucunType)){
                        b.putString("toucunType", toucunType);
                    }
                    margin.setArguments(b);
                    fragment = margin;
                    jumpPage(fragment);
                    break;

                case 3:
                    Bundle repayBundle = new Bundle();
                    repayBundle.putInt("repayment_open_type_flag", 0);
                    repayBundle.putInt("repayment_open_tab_flag", 1);
                    repayBundle.putString("name", mName);
                    repayBundle.putString("code", mStockCode);
                    repayBundle.putString("market", mMarket);
                    RepaymentMainFragment repay = new RepaymentMainFragment();
                    repay.setArguments(repayBundle);
                    fragment = repay;
                    jumpPage(fragment);
                    break;

            }
        }
    }

    /**
     * Without a context nothing happens; without a credit login the login activity opens and the
     * built fragment is dropped, otherwise a StartMarketBrotherEvent opens it.
     */
    private void jumpPage(SupportFragment fragment) {
        Context ct = getContext();
        if (ct == null) {
            return;
        }
        if (AccountInfoUtil.isCreditFundlLogin(ct)) {
            EventBus.getDefault().post(new StartMarketBrotherEvent(fragment));
        } else {
            Intent intent = new Intent(ct, LoginMarginTradeActivity.class);
            ct.startActivity(intent);
        }
    }


    /**
     * Normal-mode maximum buy: floor(enable balance / price), for example 10000 / 12.5 = 800. An
     * empty, unparsable or non-positive price, a price of 0.001 or below, a missing account or a
     * parse error on the balance all give 0.
     */
    private long getMaxBuyAmount(String buyingPrice) {
        long maxBuyCount = 0;
        double buyingPriceF = 0;
        try {
            if (!TextUtils.isEmpty(buyingPrice)) {
                buyingPriceF = Double.parseDouble(buyingPrice);
            }
            if (buyingPriceF > 0) {
                if (tradeFundAccountBean != null) {
                    double balance = Double.parseDouble(tradeFundAccountBean.getEnableBalance());
                    if (buyingPriceF > 0.001) {
                        maxBuyCount = (long) (balance / buyingPriceF);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxBuyCount;
    }

    /**
     * Quantity for a fraction of the maximum, with percentage as divisor (1 all, 2 half, 3 third,
     * 4 quarter). Sell-all returns the raw maximum in credit mode or the getSmallerResult cap in
     * normal mode. KCB splits without rounding but returns 0 below the KCB minimum unit; others
     * round down to a lot, e.g. max 1050, lot 100, divisor 3 gives 100 * 3 = 300.
     */
    public long getFunctionInputNum(int percentage) {
        String buyingPrice = priceTv.getEditText().getText().toString().trim(); //委托价
        long stockMaxAmount = 0;
        // The buy base comes from creditCommitBean in credit mode and from balance over the typed
        // price in normal mode; sells use maxTradeStockAmount in both modes.
        if (typeTradeBuy) { //可最大买入量
            if(isCreditStatus){
                stockMaxAmount = creditCommitBean != null ? creditCommitBean.getStockMaxAmount() : 0;
            }else{
                stockMaxAmount = getMaxBuyAmount(buyingPrice);
            }
        } else {
            stockMaxAmount = maxTradeStockAmount;
        }

        int minLimitMount;
        if(stockTypes ==  MarketPriceSelectView.StockTypes.KCB_STOCK){
            minLimitMount = StockBean.getMinTradeUnit(true, mType);
        }else{
            minLimitMount = StockBean.getMinTradeUnit(false, mType);
        }

        long result =0 ;
        if (percentage == 1 && !typeTradeBuy) { //全部卖出
            if(isCreditStatus){ //跟接口保持一致
                result = stockMaxAmount;
            }else{
                result = getSmallerResult(stockMaxAmount);
            }
        }else{
            if (stockTypes ==  MarketPriceSelectView.StockTypes.KCB_STOCK) {
                if( (stockMaxAmount / percentage) >= minLimitMount){
                    result =  (stockMaxAmount / percentage);
                }else{
                    result = 0;
                }
            }else{
                long cout = minLimitMount * (stockMaxAmount / (percentage * minLimitMount));
                result = cout;
            }

            //为信用账户，跟接口返回保持一致，否则取最小值
            if(!isCreditStatus){
                result = getSmallerResult(result);
            }

        }
        return result;
    }

    /**
     * The full trade page opens only when the capital account is logged in; otherwise the login
     * flow starts instead.
     */
    private void toTradePage(int beginPageIndex) {
        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
            TradeFragment trade = new TradeFragment();
            Bundle b = new Bundle();
            b.putInt("key_index", beginPageIndex);
            b.putString("name", mName);
            b.putString("code", mStockCode);
            b.putString("market", mMarket);
            trade.setArguments(b);
            EventBus.getDefault().post(new StartMarketBrotherEvent(trade));
        } else {
            AccountUtils.loginJumpPage(getActivity(), null, true);
        }
    }

    /**
     * Only the first holding whose code equals mStockCode is used; with no match
     * maxTradeStockAmount keeps its previous value.
     */
    public void setSellCount(List<TradeBean> tradeBeanList) {
        for (TradeBean bean : tradeBeanList) {
            if (bean.getStockCode().equals(mStockCode)) {
                maxTradeStockAmount = getMaxSellPosition(bean);
                break;
            }
        }
    }

    private long getMaxSellPosition(TradeBean tradeBean) {
        long maxSellPositions = 0;
        maxSellPositions = getMaxSellAmount(tradeBean);
        return maxSellPositions;
    }

    /**
     * A null holding counts as nothing to sell.
     */
    private long getMaxSellAmount(TradeBean tradeBean) {
        return tradeBean == null ? 0 : tradeBean.getEnableAmount();
    }

    /**
     * @return  非法 false, 合法 true
     */
    private boolean commitCheck(String price, String number, boolean isJump){
        // Price is checked unless it is a plain market order: empty gives the protective-limit or
        // direction prompt, non-numeric gives an error. Quantity must be present, parse as a long
        // and be above 0 ("1.5" fails), and a credit short sale needs toucunType. If the current
        // mode's commit bean is missing and isJump is true, it is fetched and false returned; the
        // callback resumes.
        if(entrustType != 1 || stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes ==  MarketPriceSelectView.StockTypes.SH_REG){ //市价委托不用校验价格
            if(TextUtils.isEmpty(price)){//价格空的需要校验符合条件
                if(entrustType == 1){
                    UIUtil.showToastDialog(getActivity(), "请输入保护限价");
                    return false;
                }else{
                    if(typeTradeBuy){
                        UIUtil.showToastDialog(getActivity(), "请输入买入价格");
                    }else{
                        UIUtil.showToastDialog(getActivity(), "请输入卖出价格");
                    }
                    return false;
                }
            }else{
                try{
                    Double.valueOf(price);
                }catch (Exception e){
                    UIUtil.showToastDialog(getActivity(), "请正确输入价格");
                    return false;
                }
            }
        }
        if(TextUtils.isEmpty(number)){
            if(typeTradeBuy){
                UIUtil.showToastDialog(getActivity(), "请输入买入数量");
            }else{
                UIUtil.showToastDialog(getActivity(), "请输入卖出数量");
            }
            return false;
        }
        if(isCreditStatus && !typeTradeBuy && creditType == 2 && "".equals(toucunType)){ //进行头寸校验
            UIUtil.showToastDialog(getActivity(), "请选择头寸性质");
            return false;
        }
        try{
            long amount = Long.parseLong(number);
            if(amount <= 0){
                UIUtil.showToastDialog(getActivity(), "数量必须大于0");
                return false;
            }
            // Credit mode returns here, so the normal commitBean check below never applies to it.
            if(isCreditStatus){
                if(creditCommitBean == null && isJump){ //为空需要再次调用
                    getCreditCommitInfo(price, true, true);
                    return false;
                }
                return true;
            }
            if(commitBean == null && isJump) {
                getCommitInfo(true, true);
                return false;
            }
        }catch (Exception e){
            UIUtil.showToastDialog(getActivity(), "请正确输入数量");
            return false;
        }
        return true;
    }

    /**
     * Callbacks return at once when isAlive() is false, so a late reply does nothing, not even
     * dismissing the dialog. Success stores commitBean, resumes a pending submit, and schedules an
     * immediate max-quantity refresh with editPrice. Error toasts appear only when loading was
     * shown or a submit is pending; an empty message falls back to a generic network text.
     */
    public void getCommitInfo(final boolean showLoading, final boolean isJump) {
        if(showLoading){
            showLoadingDialog();
        }
        FastTradeNetInterface.getCommitInfo(getActivity(), mStockCode, mMarket, new INetCallback<CommitParser>() {
            @Override
            public void onOk(CommitParser parser) {
                if(!isAlive()){
                    return;
                }
                if (showLoading){
                    dismissLoadingDialog();
                }

                if (parser.getCode() == 0) {
                    commitBean = parser.getResult();
                    if (commitBean != null ){
                        if(isJump){
                            toNextStep(false);
                        }
                    }
                    //刷新最大可买卖数量 - 最新价格
                    sendPriceChangedMsg(editPrice, 0);
                } else {
                    if (showLoading || isJump) {
                        if(TextUtils.isEmpty(parser.getMsg())){
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        }else{
                            UIUtil.showToastDialog(getActivity(), parser.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(CommitParser parser) {
                if(!isAlive()){
                    return;
                }
                if(showLoading){
                    dismissLoadingDialog();
                }
                if (showLoading || isJump) {
                    if(TextUtils.isEmpty(parser.getMsg())){
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    }else{
                        UIUtil.showToastDialog(getActivity(), parser.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Request "303000" on the margin parameters: creditType 1 sends entrust_type "0"; 2 sends "6"
     * for buy, or "7" plus cashgroup_prop for sell; 3 sends "7" for buy and "6" for sell. A plain
     * market order sends "--" as price. Success stores creditCommitBean, redraws the maximum and
     * resumes a pending submit; a failure keeps the previous bean.
     */
    public void getCreditCommitInfo(String price, final boolean showLoading, final boolean isJump) {
        if(showLoading){
            showLoadingDialog();
        }
        final HashMap<String, String> map = NetUtils.getMarginTradeParams(getContext());
        map.put("funcNo", "303000");
        switch (creditType){
            case 1:
                map.put("entrust_type", "0"); //担保品
                map.put("entrust_bs", getEntrustBs());
                break;
            case 2:
                map.put("entrust_bs", getEntrustBs());
                if(typeTradeBuy){
                    map.put("entrust_type", "6"); //融资买入
                }else{
                    map.put("entrust_type", "7"); //融券卖出
                    map.put("cashgroup_prop", toucunType);
                }
                break;
            case 3: //买券还券 / 卖券还款
                map.put("entrust_bs", getEntrustBs());
                map.put("entrust_type", typeTradeBuy ? "7" : "6");
                break;
        }
        map.put("stock_code", mStockCode);
        map.put("market", mMarket);
        if(entrustType == 1){ //市价委托
            if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes ==  MarketPriceSelectView.StockTypes.SH_REG){
                map.put("entrust_price", price);
            }else{
                map.put("entrust_price", "--");
            }
        }else{
            map.put("entrust_price", price);
        }

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), map, new INetCallback<com.obdatro.imaster.ctrade.CommitParser>() {
            @Override
            public void onOk(com.obdatro.imaster.ctrade.CommitParser parser) {
                if(!isAlive()){
                    return;
                }
                if(showLoading) {
                    dismissLoadingDialog();
                }

                if (parser.getCode() == 0) {
                    creditCommitBean = parser.getResult();
                    if (creditCommitBean != null){
                        getCreditTradeMaxQty();
                        if(isJump){
                            toNextStep(false);
                        }

                    }
                } else {
                    if (showLoading || isJump) {
                        if(TextUtils.isEmpty(parser.getMsg())){
                            UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                        }else{
                            UIUtil.showToastDialog(getActivity(), parser.getMsg());
                        }
                    }
                }

            }

            @Override
            public void onFail(com.obdatro.imaster.ctrade.CommitParser parser) {
                if(!isAlive()){
                    return;
                }
                if(showLoading){
                    dismissLoadingDialog();
                }

                if (showLoading || isJump) {
                    if(TextUtils.isEmpty(parser.getMsg())){
                        UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                    }else{
                        UIUtil.showToastDialog(getActivity(), parser.getMsg());
                    }
                }
            }
        }, new com.obdatro.imaster.ctrade.CommitParser());
    }

    /**
     *  信用业务走该接口
     */
    private void getCreditTradeMaxQty(){
        // Redraws the credit maximum from the cached creditCommitBean without any request: a plain
        // market buy shows "--", other buys the lot-rounded maximum, sells the credit sell amount.
        if(typeTradeBuy){ //买入

            if(entrustType == 1){
                //不限价格，先置为"--"
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK
                        || stockTypes == MarketPriceSelectView.StockTypes.SH_REG){
                    setMaxBuyCount();
                }else{
                    setMaxTvInvaild();
                }
            }else { //限价
                setMaxBuyCount();
            }
        }else{ // 卖出
            setCreditSellCount();
        }
    }


    /**
     * 显示最大可买数量
     */
    private void setMaxBuyCount(){
        // The rounded value also goes into maxTradeStockAmount, which gates the position buttons.
        maxTradeStockAmount = getMaxBuyPosition();
        if (maxBuyTv != null) {
            Spanned maxStr = Html.fromHtml("<FONT COLOR= '#3d444d'>可"+ (typeTradeBuy ? "买:" : "卖:") + "</FONT>"+
                "<FONT COLOR= '#007dff'>"+maxTradeStockAmount+"</FONT>" +
                "<FONT COLOR= '#3d444d'>"+StockBean.getTradeUnit(mType==null ? null :mType)+"</FONT>"
            );
            maxBuyTv.setText(maxStr);
        }
    }

    /**
     * 最大可买数量
     */
    private long getMaxBuyPosition(){
        // Non-KCB stocks round down to the minimum trade unit, e.g. 1234 with a unit of 100 gives
        // 1200; KCB keeps the server value.
        long maxBuyCount = getMaxBuyAmount();
        if(stockTypes !=  MarketPriceSelectView.StockTypes.KCB_STOCK){//非科创板按最小交易单位取整
            long minLimitMount = StockBean.getMinTradeUnit(false, mType);
            maxBuyCount = maxBuyCount / minLimitMount * minLimitMount;
        }
        return maxBuyCount;
    }

    private long getMaxBuyAmount(){
        return creditCommitBean != null ? creditCommitBean.getStockMaxAmount() : 0;
    }

    //信用卖出可卖量
    public void setCreditSellCount(){
        // The amount is stored even when creditCommitBean is null, but the text then shows "--"
        // instead of the number.
        maxTradeStockAmount = getCreditMaxSellAmount();
        if(maxBuyTv == null) return;
        Spanned maxStr = Html.fromHtml("<FONT COLOR= '#3d444d'>可"+ (typeTradeBuy ? "买:" : "卖:") + "</FONT>"+
                "<FONT COLOR= '#007dff'>"+(creditCommitBean != null ? maxTradeStockAmount : "--")+"</FONT>" +
                "<FONT COLOR= '#3d444d'>"+StockBean.getTradeUnit(mType)+"</FONT>"
        );
        maxBuyTv.setText(maxStr);
    }

    /**
     * 最大可卖数量
     */
    private long getCreditMaxSellAmount(){

        // For mType "24" or "30" the amount comes from the enable balance: Arith.toLong(balance,
        // 0) divided by 100, then rounded down to the minimum unit, or to 100 when the unit is 0;
        // if the conversion yields 123456 with a unit of 10, that gives 1230. Other types use the
        // bean's maximum, falling back to getMaxBuyPosition for solid-price types when the bean is
        // missing.
        long maxCount = 0;
        //类型24、30按可用资金计算
        if("24".equals(mType) || "30".equals(mType)){
            if(creditCommitBean != null){
                double cashAmount = creditCommitBean.getEnableBalance();
                //最小交易单位
                int minLimitMount;
                if(stockTypes ==  MarketPriceSelectView.StockTypes.KCB_STOCK){
                    minLimitMount = StockBean.getMinTradeUnit(true, mType);
                }else{
                    minLimitMount = StockBean.getMinTradeUnit(false, mType);
                }
                try {
                    if(minLimitMount != 0){
                        maxCount = (Arith.toLong(cashAmount,0) / 100) / minLimitMount * minLimitMount;
                    }else{
                        maxCount = (Arith.toLong(cashAmount,0) / 100) / 100 * 100;
                    }
                }catch (Exception e){
                    maxCount = 0;
                }

                return maxCount;
            }else{
                return 0;
            }
        }
        //数量
        if(creditCommitBean != null){
            maxCount = creditCommitBean.getStockMaxAmount();
            return maxCount;
        }else{
            if(StockBean.isSolidPrice(mType)){
                return getMaxBuyPosition();
            }else{
                return 0;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; the keyboard manager is dropped with the view.
        EventBus.getDefault().unregister(this);
        customKeyboardManager = null;
    }

    /**
     * Limit orders send "0" for buy and "1" for sell, market orders send the selector's current
     * code, entrustType 2 sends "3m" or "3n", and any other value sends "".
     */
    private String getEntrustBs() {
        String entrustBs = "";
        switch(entrustType) {
            case 0: //限价委托
                entrustBs = typeTradeBuy ? "0" : "1";
                break;
            case 1: //市价委托
                entrustBs = marketPriceView.getValue();
                break;
            case 2: //对手价
                entrustBs = typeTradeBuy ? "3m" : "3n";
                break;
            default:
                break;
        }
        return entrustBs;
    }

    /**
     * Runs the debounced refresh: credit mode re-requests commit info silently; normal mode calls
     * getMaxQty only when a stock code and commitBean exist.
     */
    class PriceChangeHander extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_PRICE_CHANGED){
                String entrustPrice = (String) msg.obj;
                if(isCreditStatus){
                    getCreditCommitInfo(entrustPrice, false, false);
                }else{
                    if(!TextUtils.isEmpty(mStockCode) && commitBean != null){
                        getMaxQty(mStockCode, commitBean.exchange_type, getEntrustBs(), entrustPrice, commitBean.stock_account);
                    }
                }
            }

        }
    }

    /**
     * Each call cancels any pending refresh before posting a new one, so typing "1", "12", "12.5"
     * within 300 ms sends one request for "12.5"; with no stock code nothing is posted.
     */
    private void sendPriceChangedMsg(String entrustPrice, int duration){
        priceChangeHander.removeMessages(MSG_PRICE_CHANGED);
        if(!TextUtils.isEmpty(mStockCode)){
            Message msg = new Message();
            msg.what = MSG_PRICE_CHANGED;
            msg.obj = entrustPrice;
            priceChangeHander.sendMessageDelayed(msg, duration);
        }
    }

    /**
     * Request "410410" on the normal trade parameters; a plain market order sends "0" as price,
     * unlike the credit request's "--". Success with commitBean still present stores
     * tradeStockAmount410 and redraws; any other result shows "--" while the stored value stays as
     * it was.
     */
    public void getMaxQty(String stockCode, String exchangeType, String entrustBs, String entrustPrice, String commitStockAccount) {
        final HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "410410");
        map.put("stock_code", stockCode);
        map.put("exchange_type", exchangeType);
        map.put("entrust_bs", entrustBs);
        if(entrustType == 1){ //市价委托
            if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.SH_REG){
                map.put("entrust_price", entrustPrice);
            }else{
                map.put("entrust_price", "0");
            }
        }else{
            map.put("entrust_price", entrustPrice);
        }
        map.put("stock_account", commitStockAccount);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<StockMaxQtyParser>() {
            @Override
            public void onOk(StockMaxQtyParser parser) {
                if (parser.getCode() == 0 && commitBean != null) {
                    Logger.info("getMaxQty value:"+parser.getResult());
                    tradeStockAmount410 = parser.getResult();
                    getCommonTradeMaxQty();
                }else{
                    setMaxTvInvaild();
                }
            }
            @Override
            public void onFail(StockMaxQtyParser parser) {
                setMaxTvInvaild();
            }
        }, new StockMaxQtyParser());
    }

    /**
     * 常规交易
     */
    private void getCommonTradeMaxQty() {
        //市价委托为不限价时 为"--"
        if(typeTradeBuy){
            // A plain market buy shows "--" because no price is known; limit buys, KCB and SH_REG
            // market buys, and all sells show the cached getMaxQty result.
            if(entrustType == 1){
                //不限价格，先置为"--"
                if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK
                        || stockTypes == MarketPriceSelectView.StockTypes.SH_REG){
                    displayNormalTradeMaxCount();
                }else{
                    setMaxTvInvaild();
                }
            }else { //限价
                displayNormalTradeMaxCount();
            }
        }else{
            displayNormalTradeMaxCount();
        }
    }

    /**
     * Shows a market value popup next to the quantity field when price times quantity exceeds 1,
     * formatted to the stock's scale; for example 12.5 * 300 = 3750. Plain market orders return
     * early without touching the popup; an empty field or a parse error dismisses it.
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
            if(entrustType == 1){
                if(stockTypes != MarketPriceSelectView.StockTypes.KCB_STOCK && !(stockTypes ==  MarketPriceSelectView.StockTypes.SH_REG)){ //市价委托不用校验价格
                    return;
                }
            }
            String price = priceTv.getValue();
            String numStr = numberTv.getValue();
            long amount = 0;
            try{
                if(!TextUtils.isEmpty(numStr)){
                    amount = Long.parseLong(numStr);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if(TextUtils.isEmpty(price) || TextUtils.isEmpty(numStr)){
                DialogUtil.dismissPopup();
            }else{
                try {
                    double priceDub = Double.parseDouble(price);
                    double totalPrice = priceDub * amount;
                    if(totalPrice > 1){
                        int scale = StockBean.getScale(mType);
                        String str = Arith.formatStockPrice(totalPrice,scale);
                        DialogUtil.showPopUp(getActivity(), numberTv, "市值" + str);
                    }else{
                        DialogUtil.dismissPopup();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    DialogUtil.dismissPopup();
                }
            }
        }
    }

    //计算可卖量 取小
    private long getSmallerResult(long maxAmount) {
        // Caps a quantity with the getMaxQty result: max 1000 and a result of 800 give 800, while
        // a result of -1 or 0 leaves 1000.
        if(tradeStockAmount410 > 0 && tradeStockAmount410 < maxAmount){
            return tradeStockAmount410;
        }
        return maxAmount;
    }


    /**
     * 获取信用业务 键盘 提示语
     */
    private String getKeyboardKeyText(){
        // Credit mode picks the label from direction and creditType; an unmatched creditType keeps
        // the buy default even for a sell. Normal mode uses plain buy or sell.
        String tipText = "买入";
        if(isCreditStatus){
            if(typeTradeBuy){ //是否买入
                switch (creditType){
                    case 1: //担保
                        tipText = "担保品买入";
                        break;
                    case 2: //融资
                        tipText = "融资买入";
                        break;
                    case 3: //买券
                        tipText = "买券还券";
                        break;
                }
            }else{//是否卖出
                switch (creditType){
                    case 1:
                        tipText = "担保品卖出";
                        break;
                    case 2:
                        tipText = "融券卖出";
                        break;
                    case 3: //还款
                        tipText = "卖券还款";
                        break;
                }

            }
        }else{
            tipText = typeTradeBuy ? "买入" : "卖出";
        }
        return tipText;
    }

    /**
     * Created in onCreateView and set to null in onDestroyView; the keyboard callbacks rely on it
     * while the view exists.
     */
    public CustomKeyboardManager customKeyboardManager;
    private CustomBaseKeyboard priceKeyboard;
    private CustomBaseKeyboard numKeyboard;
    private CustomBaseKeyboard digitKeyboard;

    /**
     * Previous on-screen tops for the layout listeners; both start at 0.
     */
    private int lastPriceEditTop;
    private int lastNumEditTop;

    /**
     * Created as a field, so the no-argument Handler binds to the looper of the thread that
     * constructs the fragment.
     */
    private PriceChangeHander priceChangeHander = new PriceChangeHander();
    /**
     * Message id used both to post and to cancel the pending price refresh.
     */
    private final int MSG_PRICE_CHANGED = 1;

}
