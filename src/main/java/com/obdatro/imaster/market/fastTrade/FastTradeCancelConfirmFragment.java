/*
 * Shows a confirmation screen for withdrawing one pending stock order, then sends the withdrawal
 * request once the user confirms. The arguments built by newInstance are read into fields by
 * initObjects before the layout is inflated. initViews then fills the labels and tints the button
 * by buy or sell side. A tap on the confirm button takes the margin path or the normal path
 * according to the creditStatus flag, or opens the login screen when the matching session is
 * missing. Outcomes leave as EventBus events that carry this fragment's own argument Bundle, which
 * the success paths update with an entrust number first.
 */
package com.obdatro.imaster.market.fastTrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockHolding.CancelOrderParser;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.mine.LoginMarginTradeActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

public class FastTradeCancelConfirmFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private TextView titleTv;

    private ImageView titleBackIv;

    private ImageView titleCloseIv;

    private TextView stockNameTv;

    private TextView stockCodeTv;

    private TextView priceTv;

    private TextView amountTv;

    private Button cancelOrderBtn;

    /**
     * Starting values only hold when there are no arguments; initObjects overwrites all of these
     * from the argument Bundle.
     */
    private String mName = null;
    private String mStockCode = "";
    public String mMarket = "";
    public String mType = "";
    public String price = "";
    public String number = "";
    public String mExchangeType = "";
    public String entrustNo = "";
    public String entrustName = "";
    private TextView entrustTv;
    private String accountName;
    /**
     * The Bundle returned by getArguments, kept so the request callbacks can write entrust_no into
     * it and post that same object in the RETRADE event.
     */
    private Bundle mBundle;
    public SupportFragment fragment;
    private boolean isCreditStatus;
    private int creditType;
    public boolean typeTradeBuy = true;

    private int entrustType = 0; // 限价(0)，市价(1)，定价(2)
    private String marketOrderEntrust;

    /**
     * Copies each value this screen reads into a fresh Bundle. Defaults apply when a key is
     * absent: marketOrderEntrust "", entrustType 0 and typeTradeBuy true; creditStatus and
     * creditType fall back to false and 0. The stock keys that initObjects reads (stockName,
     * stockMarket, stockCode, stockType) are not put here, so they arrive only through
     * MarketHelper.transferMarketParam. tradeAccountStatus is forwarded but never read in this
     * class.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        args.putString("price", bundle.getString("price"));
        args.putString("number", bundle.getString("number"));
        args.putString("entrust_no", bundle.getString("entrust_no"));
        args.putString("entrust_name", bundle.getString("entrust_name"));
        args.putString("marketOrderEntrust", bundle.getString("marketOrderEntrust", ""));
        args.putInt("entrustType", bundle.getInt("entrustType", 0));
        args.putString("exchangeType", bundle.getString("exchangeType"));
        args.putBoolean("typeTradeBuy",bundle.getBoolean("typeTradeBuy",true));
        args.putBoolean("creditStatus", bundle.getBoolean("creditStatus"));
        args.putString("accountName", bundle.getString("accountName"));
        args.putInt("creditType", bundle.getInt("creditType"));
        args.putInt("tradeAccountStatus", bundle.getInt("tradeAccountStatus"));
        FastTradeCancelConfirmFragment fragment = new FastTradeCancelConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.bottom_in_100ms, R.anim.bottom_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initViews, because initViews and showEntrustText read the fields it
        // fills.
        initObjects();
        View view = inflater.inflate(R.layout.fragment_fast_trade_cancal_confirm, container, false);
        initViews(view);
        return view;
    }

    /**
     * Reads without a default (getString on stockCode, price, exchangeType and so on) return null
     * for missing keys, so a field can go from "" to null here. Only entrust_no, entrust_name and
     * marketOrderEntrust fall back to "".
     */
    private void initObjects() {
        mBundle = getArguments();
        if (null != mBundle) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            price = mBundle.getString("price");
            number = mBundle.getString("number");
            entrustNo = mBundle.getString("entrust_no", "");
            entrustName = mBundle.getString("entrust_name", "");
            marketOrderEntrust = mBundle.getString("marketOrderEntrust", "");
            mExchangeType = mBundle.getString("exchangeType");
            entrustType = mBundle.getInt("entrustType", 0);
            typeTradeBuy = mBundle.getBoolean("typeTradeBuy", true);
            isCreditStatus = mBundle.getBoolean("creditStatus");
            accountName = mBundle.getString("accountName");
            creditType = mBundle.getInt("creditType");
        }
    }

    private void initViews(View view) {
        titleBackIv = view.findViewById(R.id.title_back_iv);
        titleCloseIv = view.findViewById(R.id.title_close_iv);
        stockNameTv = view.findViewById(R.id.stock_name_tv);
        stockCodeTv = view.findViewById(R.id.stock_code_tv);
        priceTv = view.findViewById(R.id.price_tv);
        amountTv = view.findViewById(R.id.amount_tv);
        titleTv = view.findViewById(R.id.title_tv);
        entrustTv = view.findViewById(R.id.tv_entrust_tv);
        cancelOrderBtn = view.findViewById(R.id.cancel_order_btn);
        titleBackIv.setOnClickListener(this);
        titleCloseIv.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        stockNameTv.setText(mName);
        stockCodeTv.setText(mStockCode);
        priceTv.setText(price);
        amountTv.setText(number);

        // With no account name, the title keeps whatever text the layout gives it.
        if (null != accountName) {
            titleTv.setText(accountName);
        }
        showEntrustText();
        // Buy orders get the red border and text, sell orders the blue; the same rule is used on
        // the order status screen.
        if(typeTradeBuy){
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_red_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
        }else{
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_blue_main));
        }
    }

    /**
     * entrustType 1 shows the caller-supplied marketOrderEntrust text as is, and 2 shows the
     * fixed-price buy or sell string resource. Any other value, 0 included, falls to the side
     * label, which for credit accounts depends on creditType. For example, entrustType 0 with
     * sell, credit status and creditType 2 gives "融券卖出". A creditType outside 1 to 3 matches no
     * case and leaves the layout's text.
     */
    private void showEntrustText() {

        if (entrustType == 1) {
            entrustTv.setText(marketOrderEntrust);
        } else if (entrustType == 2) {
            if (typeTradeBuy) {
                entrustTv.setText(getString(R.string.trade_plate_fix_buy));
            } else {
                entrustTv.setText(getString(R.string.trade_plate_fix_sell));
            }
        }else {
            if (typeTradeBuy) {
                if (isCreditStatus) {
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
                } else {
                    entrustTv.setText("买入");
                }
            } else {
                if (isCreditStatus) {
                    switch (creditType) {
                        case 1:
                            entrustTv.setText("担保品卖出");
                            break;
                        case 2:
                            entrustTv.setText("融券卖出");
                            break;
                        case 3:
                            entrustTv.setText("卖券还款");
                            break;
                    }
                } else {
                    entrustTv.setText("卖出");
                }
            }
        }

    }


    // 取消订单
    private void cancelOrder() {
        // Normal-account withdrawal. It starts from the shared trade parameters and adds the
        // function code, the entrust number, batch_flag "0" and the exchange type. The same
        // function code string is reused as the log tag.
        final HashMap<String, String> question = NetUtils.getTradeNormalParams(getActivity());
        question.put("funcNo", "301502");
        question.put("entrust_no", entrustNo);
        question.put("batch_flag", "0");
        question.put("exchange_type", mExchangeType); // 沪或深的市场标识

        // Captured before the loading dialog and the request, so the logged duration covers the
        // whole round trip.
        final long timeStart = System.currentTimeMillis();
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), question, new INetCallback<CancelOrderParser>() {
            @Override
            public void onOk(CancelOrderParser t) {
                dismissLoadingDialog();
                JSONObject jb = t.getData();
                // Success is judged by the presence of "results" in the data, not by the code. The
                // first result's entrust_no replaces the one in mBundle, so the RETRADE receiver
                // gets the number the server returned. If reading it throws, the event is still
                // posted with the earlier number.
                if (jb != null && jb.has("results")) {
                    try {
                        String entrust_no = jb.getJSONArray("results").getJSONObject(0).getString("entrust_no");
                        mBundle.putString("entrust_no", entrust_no);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.RETRADE, mBundle));
                } else {
                    // An error toast appears only with a non-null message, a nonzero code and an
                    // attached activity; otherwise the failure is silent apart from the log.
                    if (t != null && t.getMsg() != null && t.getCode() != 0) {
                        if (getActivity() != null)
                            UIUtil.showToastDialog(getActivity(), t.getMsg());
                    }
                }
                long timeEnd = System.currentTimeMillis();
                String jsonAnsw = "";
                if (t != null && t.getData() != null) {
                    jsonAnsw = t.getData().toString();
                }
                // Logs the tag, elapsed milliseconds, server message, URL, the request map as text
                // and the response JSON, or "" when there is no data.
                LogUtil.sendLog("301502", timeEnd - timeStart, t.getMsg(), NetUtils.getTradeUrl(), question.toString(), jsonAnsw);

            }

            @Override
            public void onFail(CancelOrderParser t) {
                dismissLoadingDialog();
                long timeEnd = System.currentTimeMillis();
                String jsonAnsw = "";
                if (t != null && t.getData() != null) {
                    jsonAnsw = t.getData().toString();
                }
                LogUtil.sendLog("301502", timeEnd - timeStart, t.getMsg(), NetUtils.getTradeUrl(), question.toString(), jsonAnsw);
                if (getActivity() != null)
                    UIUtil.showToastDialog(getActivity(), t.getMsg());
            }
        }, new CancelOrderParser());
    }

    /**
     * 信用账户撤单
     */
    private void cancelCredit() {
        // Credit-account withdrawal. It uses the margin parameter set plus the session token and
        // loan token, the margin URL and its own function code. It sends only entrust_no, with no
        // exchange_type or batch_flag.
        final HashMap<String, String> question = NetUtils.getMarginTradeParams(getContext());
        NetUtils.addToken(question, getActivity());
        NetUtils.addLoanToken(question, getActivity());
        String url = NetUtils.getMarginTradeUrl();
        question.put("funcNo", "303018");
        question.put("entrust_no", entrustNo);
        final long timeStart = System.currentTimeMillis();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, question, new INetCallback<BaseTradeParser>() {
                    @Override
                    public void onOk(BaseTradeParser t) {
                        // When the fragment is no longer alive, all of the success handling is
                        // skipped, including dismissing the dialog and logging.
                        if (isAlive()) {
                            dismissLoadingDialog();
                            // Success here means code 0. The response is not read for a new
                            // number, so mBundle gets back this screen's own entrustNo.
                            if (t != null && t.getCode() == 0) {
                                mBundle.putString("entrust_no", entrustNo);
                                EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.RETRADE, mBundle));
                            } else {
                                if (t != null && t.getMsg() != null && t.getCode() != 0) {
                                    if (getActivity() != null)
                                        UIUtil.showToastDialog(getActivity(), t.getMsg());
                                }
                            }
                            long timeEnd = System.currentTimeMillis();
                            String jsonAnsw = "";
                            if (t != null && t.getData() != null) {
                                jsonAnsw = t.getData().toString();
                            }
                            // Same log layout as the normal path, tagged with the credit function
                            // code.
                            LogUtil.sendLog("303018", timeEnd - timeStart, t.getMsg(), NetUtils.getMarginTradeUrl(), question.toString(), jsonAnsw);
                        }
                    }

                    @Override
                    public void onFail(BaseTradeParser t) {
                        dismissLoadingDialog();
                        long timeEnd = System.currentTimeMillis();
                        String jsonAnsw = "";
                        if (t != null && t.getData() != null) {
                            jsonAnsw = t.getData().toString();
                        }
                        LogUtil.sendLog("303018", timeEnd - timeStart, t.getMsg(), NetUtils.getMarginTradeUrl(), question.toString(), jsonAnsw);
                        if (getActivity() != null)
                            UIUtil.showToastDialog(getActivity(), t.getMsg());
                    }
                }
                , new BaseTradeParser());
    }

    @Override
    public void onClick(View view) {
        // The confirm button withdraws; back closes only the confirm dialog (CANCEL_CONFIRM);
        // close dismisses every fast-trade dialog (ALL).
        switch (view.getId()) {
            case R.id.cancel_order_btn:
                // 判断下是信用账户点击撤单和普通账户点击撤单
                if (isCreditStatus) {
                    // 信用账户撤单
                    if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                        // Credit orders need the credit-fund login check and normal orders need
                        // the capital login check. Both fallbacks open the same login activity,
                        // and the withdrawal is not resent afterwards, so the user must tap again.
                        cancelCredit();
                    } else {
                        startActivity(new Intent(getActivity(), LoginMarginTradeActivity.class));
                    }
                } else {
                    // 判断登陆
                    if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                        cancelOrder(); // 撤单
                    } else {
                        startActivity(new Intent(getActivity(), LoginMarginTradeActivity.class));
                    }
                }
                break;
            case R.id.title_back_iv:
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.CANCEL_CONFIRM));
                break;
            case R.id.title_close_iv:
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.ALL));
                break;
        }
    }
}
