/*
 * Shows the confirm step of a quick stock order and submits the order, over either the normal
 * trading endpoint or the margin endpoint. newInstance copies the caller's order values into the
 * arguments. onCreateView then reads them into fields through initObjects before initViews uses
 * those fields to fill the labels, choose button colours and start background lookups for risk
 * warnings. The confirm button sends commitOrder or commitCredit, chosen by isCreditStatus. On
 * success the updated arguments bundle is posted on EventBus with the CANCEL dialog type. For
 * buys, addToFavIfNeed also queues a favourite addition, whose ViewModel result posts
 * FastTradePlaceOrderEvent.
 */
package com.obdatro.imaster.market.fastTrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.google.gson.JsonParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.detail.event.FastTradePlaceOrderEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.utils.STStockFlagUtil;
import com.obdatro.imaster.quotation.utils.StockCheckUtils;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockbuy.StockBuyFragment;
import com.obdatro.imaster.trade.stockbuy.beans.StockEntrust;
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.bean.StockInfoBean;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Swipe-back fragment that also handles clicks on the title back and close icons. All order state
 * lives in the fields below, which are filled once from the arguments bundle.
 */
public class FastTradeConfirmFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private String mName = null;
    private String mStockCode = "";
    /**
     * Market code used for the quote request, the bond-type lookup and the blacklist and ST
     * checks. Orders instead send mExchangeType as exchange_type.
     */
    public String mMarket = "";
    public String mType = "";
    /**
     * Price and quantity stay as the caller's strings. They are shown as-is and sent unchanged as
     * entrust_price and entrust_amount.
     */
    public String price = "";
    public String number = "";
    public String mExchangeType = "";
    public String mCurStockAccount = "";
    private StockBuyFragment.TradeType tradeType = StockBuyFragment.TradeType.BUY;
    /**
     * True for a buy and false for a sell. It decides the labels, the red or blue styling, the
     * entrust_bs value and whether the stock is added to favourites after success.
     */
    public boolean typeTradeBuy = true;
    /**
     * Selects the margin-account path: the margin login check, commitCredit and the margin URLs.
     * When false, the normal account path is used.
     */
    private boolean isCreditStatus;
    /**
     * Order kind: 1 is a market order, 2 is a fixed-price (定盘) order, and 0 or any other value is
     * treated as an ordinary order. It drives both showEntrustText and getEntrustBs.
     */
    private int entrustType = 0;
    /**
     * Sent verbatim as entrust_bs when entrustType is 1. The Show variant is the text shown to the
     * user for the same choice.
     */
    private String marketOrderEntrust;
    private String marketOrderEntrustShow;
    private String accountName;

    /**
     * Margin order kind, used only when isCreditStatus is true. 1 is collateral buy or sell, 2 is
     * margin buy or short sell, and 3 is buy-to-return or sell-to-repay. Other values leave the
     * labels at their layout text and add no entrust_type.
     */
    private int creditType;
    /**
     * Position type for short sells. "1" is labelled as a normal position and "2" as a special
     * position. The value is forwarded as cashgroup_prop.
     */
    private String toucunType = "";

    private ImageView titleBackIv;
    private ImageView titleCloseIv;
    private TextView titleTv;
    private TextView entrustTv;
    private TextView stockTv;
    private TextView priceTv;
    private TextView amountTv;
    private TextView warnTv;
    private TextView reitsRiskTv;
    private TextView blackTv;
    private TextView kzzTv;
    private TextView toucunTv;
    private LinearLayout toucunLayout;
    private Button stockBuyBtn;
    private RelativeLayout butBtnRl;
    /**
     * Kept in a field so the same no-double-click wrapper stays attached to the confirm button for
     * the fragment's lifetime.
     */
    NoDoubleClickListener commitBtnListener;


    /**
     * Rotation animation created lazily on the first showBtnLoading call and reused after that.
     */
    private Animation animation;
    private ImageView btnLoadingView;

    /**
     * This is the arguments bundle itself. The success handlers add entrust_no and related keys to
     * it and pass the whole bundle on in FastTradeOpenDlgEvent.
     */
    private Bundle mBundle;
    private OptionalViewModel mViewModel;
    /**
     * Favourite waiting to be confirmed. addToFavIfNeed sets it, and the add-to-fav observer
     * writes it to the local cache once and then clears it.
     */
    private OptionalStockBean mAddToFavBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered here, before any view exists, so that a favourite result
        // arriving after an order is never missed.
        initViewModel();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // Runs on every add-to-fav result. The bean is cached only if still pending and then
        // nulled, so a repeated emission cannot cache it twice. The place-order event is posted
        // either way.
        mViewModel.getAddToFav().observe(this, getRescUCResult -> {
            if (null != mAddToFavBean) {
                SidiOptionalServiceImpl.addFavToCache(mAddToFavBean);
                mAddToFavBean = null;
            }
            //点击确定 需要弹出下单成功提示，关闭对话框
            EventBus.getDefault().post(new FastTradePlaceOrderEvent());

        });
    }

    /**
     * Copies market parameters through MarketHelper, then copies the order keys one by one. Absent
     * keys fall back to these defaults: typeTradeBuy true, entrustType 0, creditType 0 and
     * toucunType "0". initObjects also reads stockName, stockMarket, stockCode and stockType,
     * which are not copied here, so they arrive only through transferMarketParam.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }

        String price = "";
        String number = "";
        String exchangeType = "";
        String curStockAccount = "";

        price = bundle.getString("price");
        number = bundle.getString("number");
        exchangeType = bundle.getString("exchangeType");
        curStockAccount = bundle.getString("curStockAccount");
        boolean typeTradeBuy = bundle.getBoolean("typeTradeBuy", true);
        boolean creditStatus = bundle.getBoolean("creditStatus");
        int entrustType = bundle.getInt("entrustType", 0);
        String marketOrderEntrust = bundle.getString("marketOrderEntrust");
        String marketOrderEntrustShow = bundle.getString("marketOrderEntrustShow");
        String accountName = bundle.getString("accountName");
        int creditType = bundle.getInt("creditType");
        int tradeAccountStatus = bundle.getInt("tradeAccountStatus");
        // The default "0" matches neither "1" nor "2". With it, the position label keeps its
        // layout text even when the short-sell row is shown.
        String toucunType = bundle.getString("toucunType", "0");


        args.putString("price", price);
        args.putString("number", number);
        args.putString("exchangeType", exchangeType);
        args.putString("curStockAccount", curStockAccount);
        args.putBoolean("typeTradeBuy", typeTradeBuy);
        args.putBoolean("creditStatus", creditStatus);
        args.putInt("entrustType", entrustType);
        args.putString("marketOrderEntrust", marketOrderEntrust);
        args.putString("marketOrderEntrustShow", marketOrderEntrustShow);
        args.putString("accountName", accountName);
        args.putInt("creditType", creditType);
        args.putInt("tradeAccountStatus", tradeAccountStatus);
        args.putString("toucunType", toucunType);

        FastTradeConfirmFragment fragment = new FastTradeConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Custom enter and exit animations for this fragment, taken from the two 100ms animation
        // resources.
        return new FragmentAnimator(R.anim.bottom_in_100ms, R.anim.bottom_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initViews, because initViews reads the fields that this call fills from
        // the arguments.
        initObjects();
        View view = inflater.inflate(R.layout.fragment_fast_trade_confirm, container, false);
        initViews(view);
        return view;
    }


    /**
     * With no arguments, every field keeps its declared default, for example typeTradeBuy true and
     * entrustType 0. toucunType is read here without a default and becomes null if the key is
     * missing, though newInstance always writes it.
     */
    private void initObjects() {
        mBundle = getArguments();
        if (mBundle != null) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            price = mBundle.getString("price");
            number = mBundle.getString("number");
            mCurStockAccount = mBundle.getString("curStockAccount");
            mExchangeType = mBundle.getString("exchangeType");
            typeTradeBuy = mBundle.getBoolean("typeTradeBuy", true);
            isCreditStatus = mBundle.getBoolean("creditStatus");
            entrustType = mBundle.getInt("entrustType", 0);
            marketOrderEntrust = mBundle.getString("marketOrderEntrust");
            marketOrderEntrustShow = mBundle.getString("marketOrderEntrustShow");
            accountName = mBundle.getString("accountName");

            creditType = mBundle.getInt("creditType");
            toucunType = mBundle.getString("toucunType");
        }

    }


    /**
     * Swaps the confirm button for a spinning loader. A linear interpolator keeps the rotation at
     * constant speed. INVISIBLE rather than GONE keeps the button's space, so the layout does not
     * jump. dissMissBtnLoading reverses this.
     */
    public void showBtnLoading() {
        if (animation == null) {

            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.roatate_infinite);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
        }

        if (btnLoadingView != null) {
            btnLoadingView.startAnimation(animation);
            btnLoadingView.setVisibility(View.VISIBLE);
        }
        if (stockBuyBtn != null) {
            stockBuyBtn.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stops the spinner and shows the button again. It does not re-enable the button; each
     * callback does that separately.
     */
    public void dissMissBtnLoading() {
        if (btnLoadingView != null) {
            btnLoadingView.clearAnimation();
            btnLoadingView.setVisibility(View.INVISIBLE);
        }
        if (stockBuyBtn != null) {
            stockBuyBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        //绑定view
        titleBackIv = (ImageView) view.findViewById(R.id.title_back_iv);
        titleCloseIv = (ImageView) view.findViewById(R.id.title_close_iv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        entrustTv = (TextView) view.findViewById(R.id.entrust_tv);
        stockTv = (TextView) view.findViewById(R.id.stock_tv);
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        amountTv = (TextView) view.findViewById(R.id.amount_tv);

        warnTv = (TextView) view.findViewById(R.id.risk_warning_tv);
        reitsRiskTv = view.findViewById(R.id.trade_reits_text);
        blackTv = (TextView) view.findViewById(R.id.black_warning_tv);
        kzzTv = (TextView) view.findViewById(R.id.trade_kcbkzz_text);

        toucunTv = (TextView) view.findViewById(R.id.stock_toucun_tv);
        toucunLayout = (LinearLayout) view.findViewById(R.id.ll_toucun_layout);

        //提交按钮
        stockBuyBtn = (Button) view.findViewById(R.id.stock_buy_btn);
        butBtnRl = (RelativeLayout) view.findViewById(R.id.btn_loading_rl);
        btnLoadingView = (ImageView) view.findViewById(R.id.btn_loading_view);
        // Resets the button and loader to their idle state, in case the layout defines them
        // otherwise.
        stockBuyBtn.setVisibility(View.VISIBLE);
        btnLoadingView.setVisibility(View.INVISIBLE);


        // The convertible-bond tip is looked up only for a normal buy or a collateral buy
        // (creditType 1). For every other kind, kzzTv keeps its layout visibility.
        if (isCreditStatus && typeTradeBuy && creditType == 1) { // 担保品买入
            getHsStockType(mMarket, mStockCode);
        } else if (!isCreditStatus && typeTradeBuy) { // 普通买入
            getHsStockType(mMarket, mStockCode);

        }

        // With no account name the title keeps its layout text.
        if (null != accountName) {
            titleTv.setText(accountName);
        }

        //设置股票名称 +  代码

        stockTv.setText(mName + "  " + mStockCode);

        // 设置委托栏的文字
        showEntrustText();

        // Buys use red styling and sells use blue, on both the button and the loading container
        // behind it.
        if (typeTradeBuy) { // 买入
            stockBuyBtn.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
            butBtnRl.setBackgroundResource(R.drawable.btn_red_bg_shape_radius_5dp);

            if (isCreditStatus) {
                // 去做融资融券买入
                // 融资融券买入
                switch (creditType) {
                    case 1:
                        // 担保品买入
                        stockBuyBtn.setText("确认担保品买入");
                        break;
                    case 2:
                        // 融资买入
                        stockBuyBtn.setText("确认融资买入");
                        break;
                    case 3:
                        // 买券还券
                        stockBuyBtn.setText("确认买券还券");
                        break;
                }

            } else {

                stockBuyBtn.setText("确认买入");
            }
        } else {   // 卖出
            stockBuyBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape);
            butBtnRl.setBackgroundResource(R.drawable.btn_blue_bg_shape_radius_5dp);
            if (isCreditStatus) {
                // 去做融资融券卖出
                // 融资融券卖出

                switch (creditType) {
                    case 1:
                        // 担保品卖出
                        stockBuyBtn.setText("确认担保品卖出");
                        break;
                    case 2:
                        // 融券卖出
                        stockBuyBtn.setText("确认融券卖出");
                        // The position row appears only for a short sell. For example, toucunType
                        // "2" shows 专项头寸. Any other value shows the row with its layout text.
                        toucunLayout.setVisibility(View.VISIBLE);

                        if ("1".equals(toucunType)) {
                            toucunTv.setText("普通头寸");
                        } else if ("2".equals(toucunType)) {
                            toucunTv.setText("专项头寸");
                        }

                        break;
                    case 3:
                        // 卖券还款
                        stockBuyBtn.setText("确认卖券还款");
                        break;
                }

            } else {

                stockBuyBtn.setText("确认卖出");
            }

        }


        // The blacklist warning applies only to buys. If the warning content is empty, the view is
        // still shown with its layout text.
        if (typeTradeBuy
                && STStockFlagUtil.getInstance().isBlackStock(mMarket, mStockCode)) {
            String content = STStockFlagUtil.getInstance().getBlackStockContent(mMarket, mStockCode);
            if (StringUtils.isNotEmpty(content)) {
                blackTv.setText(content);
            }
            blackTv.setVisibility(View.VISIBLE);
        } else {
            blackTv.setVisibility(View.GONE);
        }

        //设置价格
        priceTv.setText(price);
        //设置交易数量
        amountTv.setText(number);

        titleBackIv.setOnClickListener(this);
        titleCloseIv.setOnClickListener(this);
        // Clicks are filtered by NoDoubleClickListener, and the button is disabled at once so one
        // tap can send only one order. It is re-enabled when the user is sent to login, or later
        // in every request callback.
        commitBtnListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                stockBuyBtn.setEnabled(false);
                // 判断登录状态，登录进入对应流程，否则跳转登录页面进行登录
                if (isCreditStatus) {
                    // 融资融券下单，判断是否登录
                    if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {

                        commitCredit(mStockCode, mType, price, number);

                    } else {
                        stockBuyBtn.setEnabled(true);
                        Intent intent = new Intent(getActivity(), LoginMarginTradeActivity.class);
                        startActivity(intent);
                    }

                } else {
                    // 普通下单，判断是否登录
                    if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                        commitOrder(mStockCode, mType, price, number);

                    } else {
                        stockBuyBtn.setEnabled(true);
                        Intent intent = new Intent(getActivity(), LoginMarginTradeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        };
        stockBuyBtn.setOnClickListener(commitBtnListener);

        // Fetches quote data on a worker to drive the risk and REITs warnings. Each callback
        // checks isAlive first, because the fragment may be gone when the answer arrives.
        getStockInfo(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (!isAlive() || result == null) {
                    return;
                }
                // The result is the list read from the response bundle in getStockInfo. A null
                // list already returned above.
                ArrayList<StockInfoBean> stockInfoList = (ArrayList<StockInfoBean>) result;
                if (ListUtils.isNotEmpty(stockInfoList)) {
                    StockInfoBean stockInfoBean = stockInfoList.get(0);
                    upReitsRiskUI(stockInfoBean);
                } else {
                    upReitsRiskUI(null);
                }

                // Only the first entry is used. ST plus venture gives the combined
                // delisting-and-risk text, ST alone gives the delisting text, venture alone gives
                // the risk text, and neither hides the view. An empty list leaves warnTv as laid
                // out.
                if (ListUtils.isNotEmpty(stockInfoList)) {
                    BasicStockBean basicStockBean = stockInfoList.get(0);
                    boolean isVentureStock = basicStockBean.isVentureStock();
                    boolean isSTStock = STStockFlagUtil.getInstance().isSTStock(mMarket, mStockCode);
                    // 退市和风险警示
                    if (isSTStock && isVentureStock) {
                        warnTv.setText("该股票即将终止上市，且当前存在较大风险，为保证您的利益，请注意退市风险，谨慎投资。");
                        warnTv.setVisibility(View.VISIBLE);
                    }
                    // 退市股票
                    else if (isSTStock) {
                        warnTv.setText("该股票即将终止上市，请注意退市风险，谨慎投资。");
                        warnTv.setVisibility(View.VISIBLE);
                    }
                    // 风险警示
                    else if (isVentureStock) {
                        warnTv.setText("该股票当前存在较大风险，为保证您的利益，请谨慎投资。");
                        warnTv.setVisibility(View.VISIBLE);
                    }
                    // 普通股票
                    else {
                        warnTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                if (!isAlive()) {
                    return;
                }
                // Errors hide the REITs warning but leave the risk warning untouched.
                upReitsRiskUI(null);
            }
        });
    }

    /**
     * The REITs warning can show only for a buy with a quote whose data list has at least two
     * entries. Entries 0 and 1 are stringified and checked together with market and sub-type.
     * Every other case hides the view.
     */
    private void upReitsRiskUI(StockInfoBean bean) {
        boolean isReitsRisk = false;
        if (null != bean && isTradeBuy()
                && ListUtils.isNotEmptyAndIndexInBounds(bean.getData(), 0)
                && ListUtils.isNotEmptyAndIndexInBounds(bean.getData(), 1)) {
            isReitsRisk = StockCheckUtils.isReitsRisk(bean.getMarket(), bean.getCha4SubType(), String.valueOf(bean.getData().get(0)), String.valueOf(bean.getData().get(1)));
        }
        reitsRiskTv.setVisibility(isReitsRisk ? View.VISIBLE : View.GONE);
    }

    /**
     * Queries the trade endpoint with funcNo 410203, using the margin or normal URL and base
     * parameters chosen by isCreditStatus. exchange_type is sent only when mMarket is non-empty.
     * The loading dialog is dismissed in both callbacks unless the activity is gone.
     */
    private void searchKCBKZZStock() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        String url;
        if (isCreditStatus) {
            params = NetUtils.getMarginTradeParams(getContext());
            params.put("stock_code", mStockCode);
            if (!TextUtils.isEmpty(mMarket)) {
                params.put("exchange_type", mMarket);
            }
            //交易接口ID
            params.put("funcNo", "410203");
            url = NetUtils.getMarginTradeUrl();
        } else {
            params = NetUtils.getTradeNormalParams(getContext());
            params.put("stock_code", mStockCode);
            if (!TextUtils.isEmpty(mMarket)) {
                params.put("exchange_type", mMarket);
            }
            //交易接口ID
            params.put("funcNo", "410203");
            url = NetUtils.getTradeUrl();
        }
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser result) {
                if (getActivity() == null) return;
                dismissLoadingDialog();
                if (result.getCode() == 0 && result.getData() != null) {
                    //请求成功
                    JSONObject data = result.getData();

                    // A failed or empty reply leaves kzzTv unchanged. Only a non-empty results
                    // array updates it.
                    JSONArray results = data.optJSONArray("results");
                    if (results != null && results.length() > 0) {

                        String stktype = "";
                        String stkattr = "";
                        // Takes the first row matching both the stock code and the md_stock_type
                        // equal to mType. If nothing matches, both values stay "" and the tip is
                        // hidden.
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject object = results.optJSONObject(i);
                            if (object != null) {
                                String md_stock_type = object.optString("md_stock_type");
                                String stock_code = object.optString("stock_code");
                                if (stock_code.equals(mStockCode) && md_stock_type.equals(mType)) {
                                    stktype = object.optString("stktype");
                                    stkattr = object.optString("stkattr");
                                    break;
                                }
                            }
                        }
                        // Only the exact pair stktype "8" and stkattr "5" shows the tip.
                        if (stktype.equals("8") && stkattr.equals("5")) {
                            kzzTv.setVisibility(View.VISIBLE);
                        } else {
                            kzzTv.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFail(BaseTradeParser result) {
                if (getActivity() == null) return;
                dismissLoadingDialog();
            }

        }, new BaseTradeParser());
    }

    /**
     * 显示委托按钮信息
     */
    private void showEntrustText() {
        // A market order shows the caller's display text, and a fixed-price order shows a buy or
        // sell string resource. Only ordinary orders fall through to the buy/sell and credit-kind
        // labels below.
        if (entrustType == 1) { // 市价委托
            entrustTv.setText(marketOrderEntrustShow);
        } else if (entrustType == 2) { // 定盘委托
            if (typeTradeBuy) {
                entrustTv.setText(getString(R.string.trade_plate_fix_buy));
            } else {
                entrustTv.setText(getString(R.string.trade_plate_fix_sell));
            }

        } else if (typeTradeBuy) {     // 普通委托，买入

            // 去做融资融券买入
            if (isCreditStatus) {
                // A creditType outside 1 to 3 leaves the entrust label at its layout text.
                switch (creditType) {
                    case 1:
                        entrustTv.setText("担保品买入");
                        break;
                    case 2:
                        entrustTv.setText("融资买入");

                        break;
                    case 3:
                        entrustTv.setText("买券还券");
                        break;
                }
                // 融资融券买入
            } else {
                entrustTv.setText("买入");
            }
        } else {
            if (isCreditStatus) {
                // 去做融资融券卖出
                // 融资融券卖出

                switch (creditType) {
                    case 1:
                        // 担保品卖出
                        entrustTv.setText("担保品卖出");
                        break;
                    case 2:
                        // 融券卖出
                        entrustTv.setText("融券卖出");
                        break;
                    case 3:
                        // 卖券还款
                        entrustTv.setText("卖券还款");
                        break;

                }

            } else {
                entrustTv.setText("卖出");
            }

        }
    }

    /**
     * Sends a normal-account order under funcNo 301501. entrust_bs comes from getEntrustBs, and
     * the code and price arguments override the same keys from the base parameters. timeStart
     * feeds the elapsed time sent with LogUtil.
     */
    public void commitOrder(String mStockCode, String stockType, String priceString, String numberString) {

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301501");
        params.put("stock_account", mCurStockAccount);
        params.put("entrust_bs", getEntrustBs());

        params.put("exchange_type", mExchangeType);
        params.put("stock_code", mStockCode);
        params.put("entrust_price", priceString);
        params.put("entrust_amount", numberString);
        long timeStart = System.currentTimeMillis();
        String url = NetUtils.getTradeUrl();
        showBtnLoading();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser result) {

                // UI changes happen only while the fragment is alive. The log call after this
                // block runs in every case.
                if (isAlive()) {

                    // Code 0 means the order was accepted. The button is restored whether or not
                    // an entrust result is present, but the CANCEL dialog event is posted only
                    // when one is.
                    if (result.getCode() == 0) {
                        if (isTradeBuy()) {
                            addToFavIfNeed(); // 加自选股票
                        }
                        dissMissBtnLoading();
                        stockBuyBtn.setEnabled(true);

                        StockEntrust buyEntrustResult = result.getResult();
                        if (buyEntrustResult != null) {
                            // These keys are written into the arguments bundle, and that same
                            // bundle object is sent in the event.
                            mBundle.putString("entrust_no", buyEntrustResult.entrust_no);
                            mBundle.putString("exchangeType", mExchangeType);
                            // The key marketOrderEntrust receives the display text
                            // marketOrderEntrustShow here, not the raw entrust_bs value.
                            mBundle.putString("marketOrderEntrust", marketOrderEntrustShow);
                            mBundle.putInt("entrustType", entrustType);
                            EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.CANCEL, mBundle));
                        }
                    } else {
                        dissMissBtnLoading();
                        stockBuyBtn.setEnabled(true);
                        if (StringUtils.isNotEmpty(result.getMsg())) {

                            UIUtil.showToastDialog(getActivity(), result.getMsg());
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                        }
                    }

                }

                long timeEnd = System.currentTimeMillis();
                // An empty string is logged when the reply carries no data object.
                String dataStr = result != null && result.getData() != null ? result.getData().toString() : "";
                LogUtil.sendLog("301501",
                        timeEnd - timeStart, result.getMsg(), url, params.toString(),
                        dataStr);

            }

            @Override
            public void onFail(StockEntrustParser result) {
                // On failure the request is logged before the alive check, so it is logged even
                // after the fragment is gone.
                long timeEnd = System.currentTimeMillis();
                String dataStr = result != null && result.getData() != null ? result.getData().toString() : "";
                LogUtil.sendLog("301501",
                        timeEnd - timeStart, result.getMsg(), url, params.toString(),
                        dataStr);
                if (isAlive()) {

                    dissMissBtnLoading();
                    if (StringUtils.isNotEmpty(result.getMsg())) {

                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                    stockBuyBtn.setEnabled(true);
                }

            }

        }, new StockEntrustParser());
    }

    /**
     * Builds a favourite from the current stock with mType parsed as an int and a fixed "-1"
     * value, then asks the ViewModel to add it if it is absent. If parseInt throws, the exception
     * is printed and no request is made, so the add-to-fav observer does not fire for this order.
     */
    private void addToFavIfNeed() {
        try {
            String userId = AccountInfoUtil.getCuserId();
            JSONArray jsonArray = new JSONArray();
            mAddToFavBean = new OptionalStockBean(mStockCode, mName, mMarket, Integer.parseInt(mType), "-1");
            JSONObject optionalStockJson = OptionalStockBean.getJsonObject(mAddToFavBean);
            jsonArray.put(optionalStockJson);
            if (jsonArray.length() > 0) {
                mViewModel.addToFavsIfNotExist(userId, JsonParser.parseString(jsonArray.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a margin-account order under funcNo 303001, with the margin base parameters plus the
     * token and loan token. creditType sets entrust_type: 1 gives "0"; 2 gives "6" for buy and "7"
     * for sell; 3 gives "7" for buy and "6" for sell. For example, a short sell with toucunType
     * "2" and entrustType 0 sends entrust_bs "1", entrust_type "7" and cashgroup_prop "2".
     */
    public void commitCredit(String mStockCode, String stockType, String priceString, String numberString) {

        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        NetUtils.addToken(params, getActivity());
        NetUtils.addLoanToken(params, getActivity());
        params.put("funcNo", "303001");
        params.put("stock_account", mCurStockAccount);
        switch (creditType) {
            case 1:
                // 担保品买入卖出
                params.put("entrust_type", "0");

                params.put("entrust_bs", getEntrustBs());
                break;
            case 2:
                // 融资买入,融券卖出
                params.put("entrust_bs", getEntrustBs());

                if (typeTradeBuy) { //买入
                    params.put("entrust_type", "6");
                } else {
                    params.put("entrust_type", "7");
                    // cashgroup_prop is added only on the short-sell branch.
                    params.put("cashgroup_prop", toucunType);
                }


                // cashgroup_prop 若为融券卖出，则需提供

                break;

            case 3:
                // 买券还券
                if (typeTradeBuy) { //买入
                    params.put("entrust_type", "7");
                } else {
                    params.put("entrust_type", "6");
                }
                params.put("entrust_bs", getEntrustBs());

                break;
        }


        // These four keys are written after the switch, so they replace any same-named values in
        // the margin base parameters.
        params.put("exchange_type", mExchangeType);
        params.put("stock_code", mStockCode);
        params.put("entrust_price", priceString);
        params.put("entrust_amount", numberString);
        long timeStart = System.currentTimeMillis();
        String url = NetUtils.getMarginTradeUrl();
        showBtnLoading();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser result) {
                // The loader is dismissed before the alive check. dissMissBtnLoading checks its
                // views for null itself.
                dissMissBtnLoading();
                // When the fragment is gone the method returns here, so neither the success
                // handling nor the log below runs.
                if (!isAlive()) {
                    return;
                }

                if (result.getCode() == 0) {
                    if (isTradeBuy()) {
                        addToFavIfNeed(); // 加自选股票
                    }

                    stockBuyBtn.setEnabled(true);
                    StockEntrust buyEntrustResult = result.getResult();

                    if (buyEntrustResult != null) {
                        mBundle.putString("entrust_no", buyEntrustResult.entrust_no);
                        mBundle.putString("exchangeType", mExchangeType);
                        mBundle.putString("marketOrderEntrust", marketOrderEntrustShow);
                        mBundle.putInt("entrustType", entrustType);
                        EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.CANCEL, mBundle));
                    }
                } else {
                    stockBuyBtn.setEnabled(true);

                    if (StringUtils.isNotEmpty(result.getMsg())) {

                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }

                long timeEnd = System.currentTimeMillis();
                String dataStr = result != null && result.getData() != null ? result.getData().toString() : "";
                LogUtil.sendLog("303001",
                        timeEnd - timeStart, result.getMsg(), url, params.toString(),
                        dataStr);

            }

            @Override
            public void onFail(StockEntrustParser result) {
                // Unlike commitOrder, the failure is logged only while the fragment is alive.
                if (isAlive()) {
                    dissMissBtnLoading();
                    long timeEnd = System.currentTimeMillis();

                    String dataStr = result != null && result.getData() != null ? result.getData().toString() : "";

                    LogUtil.sendLog("303001",
                            timeEnd - timeStart, result.getMsg(), url, params.toString(),
                            dataStr);

                    if (StringUtils.isNotEmpty(result.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                    stockBuyBtn.setEnabled(true);
                }

            }

        }, new StockEntrustParser());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                // Back pops only this confirm page, while close posts an event asking for every
                // fast-trade dialog to close.
                pop();

                break;

            case R.id.title_close_iv:
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.ALL));

                break;

        }
    }

    /**
     * Builds the convertible-bond tip text. An stktype of "Y" with stkattr "1" or "2" gives the
     * merge text. "Y" with any other stkattr gives the bond message prefixed by the reminder
     * label. Any other stktype returns "", which the caller treats as hide.
     */
    private String getKzzBondTip(String stktype, String stkattr) {
        String strVal = "";
        if ("Y".equals(stktype)) {
            if ("1".equals(stkattr) || "2".equals(stkattr)) {
                strVal = KzzStringUtil.getMergeStr(getContext());
            } else {
                strVal = "重要提醒：" + KzzStringUtil.getBondMsg(getContext());
            }
        }
        return strVal;
    }

    /**
     * Posts the token, market and stock code to the bond stock-type path under the base URL. Only
     * a code-0 reply with a data object changes kzzTv. A failed request is ignored, and a JSON
     * error while building the body is caught and printed.
     */
    private void getHsStockType(String exchangeType, String stockCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            NetUtils.addToken(jsonObject, getContext());
            jsonObject.put("market", exchangeType);
            jsonObject.put("stock_code", stockCode);
            String httpUrl = NetUtils.getBaseUrl() + "bond/get-stk-type";
            QuotationApplication.doVolleyRequest(httpUrl, jsonObject, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject jsonObject) {
                    if (!isAlive()) {
                        return;
                    }
                    if (code == 0 && jsonObject != null) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        if (dataObject != null) {
                            String stktype = dataObject.optString("stktype");// Y是可转债
                            String stkattr = dataObject.optString("stkattr");
                            String strVal = getKzzBondTip(stktype, stkattr);
                            if (TextUtils.isEmpty(strVal)) {
                                kzzTv.setVisibility(View.GONE);
                            } else {
                                kzzTv.setText(strVal);
                                kzzTv.setVisibility(View.VISIBLE);
                            }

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
     * Requests quote fields for one stock, with stock_list formatted as "market:code", for example
     * "1:600000". Every callback returns early on a null bundle, so ICallBack may never be called
     * and the warnings keep their layout state.
     */
    private void getStockInfo(final ICallBack callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("ventureFlag", "0");
        params.put("market", "1");
        params.put("cha4SubType", "2");
        params.put("data", "3,4");
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "146:23:148:1:100");
        parameter.addParameter("stock_list", mMarket + ":" + mStockCode);
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                // The list is stored under the request's own key. A missing key gives null, which
                // successCallBack treats as no result.
                ArrayList<StockInfoBean> stockInfoList = bundle.getParcelableArrayList("Request26000");
                callBack.successCallBack(stockInfoList);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                // Server, network and internal errors all pass errorCode and errorInfo on to the
                // same failCallBack.
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                if (bundle == null) {
                    return;
                }
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, params, StockInfoBean.class));
    }

    /**
     * Maps entrustType to entrust_bs. Type 0 gives "0" for a buy and "1" for a sell. Type 1 uses
     * marketOrderEntrust as given. Type 2 gives "3m" for a buy and "3n" for a sell. Any other type
     * returns "".
     */
    private String getEntrustBs() {
        String entrustBs = "";

        switch (entrustType) {
            case 0: // 默认
                entrustBs = typeTradeBuy ? "0" : "1";
                break;
            case 1: // 市价委托
                entrustBs = marketOrderEntrust;
                break;
            case 2: // 定盘价
                entrustBs = typeTradeBuy ? "3m" : "3n";  // 定盘
                break;

        }

        return entrustBs;
    }

    // 是否是买入
    private boolean isTradeBuy() {
        return typeTradeBuy;
    }
}
