/*
 * Shows the live status of one pending order from today's order list and leads on to withdrawing
 * it. Arguments are read into fields by initObjects before inflation; once the view exists,
 * getOrderData loads today's list. getOrderData finds the row whose entrust number matches, fills
 * the deal amount, order amount and status, and writes entrust_no and number back into the
 * argument Bundle. The cancel button puts entrust_name, exchangeType, marketOrderEntrust and
 * entrustType into that Bundle, the keys FastTradeCancelConfirmFragment.newInstance reads, and
 * posts it in a CANCEL_CONFIRM open event.
 */
package com.obdatro.imaster.market.fastTrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FastTradeCancelFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private TextView titleTv;
    private ImageView titleCloseIv;
    private TextView stockTv;
    private TextView priceTv;
    private TextView amountTv;
    private TextView dealAmountTv;
    private Button cancelOrderBtn;
    private TextView orderStatusTv;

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
    private TextView refreshStatusTv;
    private String accountName;
    /**
     * The argument Bundle itself. getOrderData and onClick write into it, so the posted event
     * carries the refreshed values.
     */
    private Bundle mBundle;
    private boolean isCreditStatus;
    private int creditType;
    public boolean typeTradeBuy = true;

    private int entrustType = 0; // 限价(0)，市价(1)，定价(2)
    private String marketOrderEntrust;

    /**
     * Same argument copying as the confirm screen, except entrust_name is not forwarded.
     * entrustName stays "" until getOrderData finds a matching row.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        args.putString("price", bundle.getString("price"));
        args.putString("number", bundle.getString("number"));
        args.putString("entrust_no", bundle.getString("entrust_no"));
        args.putString("marketOrderEntrust", bundle.getString("marketOrderEntrust", ""));
        args.putInt("entrustType", bundle.getInt("entrustType", 0));
        args.putString("exchangeType", bundle.getString("exchangeType"));
        args.putBoolean("typeTradeBuy", bundle.getBoolean("typeTradeBuy", true));
        args.putBoolean("creditStatus", bundle.getBoolean("creditStatus"));
        args.putString("accountName", bundle.getString("accountName"));
        args.putInt("creditType", bundle.getInt("creditType"));
        args.putInt("tradeAccountStatus", bundle.getInt("tradeAccountStatus"));
        FastTradeCancelFragment fragment = new FastTradeCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.bottom_in_100ms, R.anim.bottom_out_100ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initObjects();
        View view = inflater.inflate(R.layout.fragment_fast_trade_cancal, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only after onCreateView has finished initViews, so the text views it
        // updates already exist.
        getOrderData(true);
    }

    private void initObjects() {
        mBundle = getArguments();
        if (null != mBundle) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            price = mBundle.getString("price");
            marketOrderEntrust = mBundle.getString("marketOrderEntrust", "");
            number = mBundle.getString("number");
            entrustNo = mBundle.getString("entrust_no", "");
            mExchangeType = mBundle.getString("exchangeType");
            entrustType = mBundle.getInt("entrustType", 0);
            typeTradeBuy = mBundle.getBoolean("typeTradeBuy", true);
            isCreditStatus = mBundle.getBoolean("creditStatus");
            accountName = mBundle.getString("accountName");
            creditType = mBundle.getInt("creditType");
        }
    }

    private void initViews(View view) {
        titleCloseIv = view.findViewById(R.id.title_close_iv);
        stockTv = view.findViewById(R.id.stock_tv);
        entrustTv = view.findViewById(R.id.entrust_tv);
        titleTv = view.findViewById(R.id.title_tv);
        priceTv = view.findViewById(R.id.price_tv);
        amountTv = view.findViewById(R.id.amount_tv);
        dealAmountTv = view.findViewById(R.id.deal_amount);
        refreshStatusTv = view.findViewById(R.id.refresh_order_status_tv);
        orderStatusTv = view.findViewById(R.id.order_status_tv);
        cancelOrderBtn = view.findViewById(R.id.cancel_order_btn);

        if (null != accountName) {
            titleTv.setText(accountName);
        }
        // Name and code share one label, joined by two spaces.
        stockTv.setText(mName + "  " + mStockCode);
        showEntrustText();
        // Buy side red, sell side blue, matching the confirm screen's button.
        if(typeTradeBuy){
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_red_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
        }else{
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_blue_main));
        }
        priceTv.setText(price);
        amountTv.setText(number);

        refreshStatusTv.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        titleCloseIv.setOnClickListener(this);
    }

    /**
     * Same label rules as the confirm screen: entrustType 1 uses marketOrderEntrust, 2 uses the
     * fixed-price resources, and any other value uses the side label. Credit accounts choose that
     * label by creditType 1 to 3 and leave the layout text for other values.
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
        } else {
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

    /**
     * isShowLoading only controls whether a loading dialog appears; both callers shown pass true.
     * The list request is for credit or normal orders according to isCreditStatus.
     */
    public void getOrderData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog(false);
        }

        FastTradeNetInterface.getTodayEntrustList(getActivity(), isCreditStatus, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser t) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    final List<TodayEntrustBean> data = t.getDataList();
                    // A response with no list leaves every label and field as it was.
                    if (data == null) {
                        return;
                    }
                    for (TodayEntrustBean datum : data) {
                        String eNo = datum.entrust_no;
                        // A server number may carry a suffix after an underscore, and only the
                        // part before the first "_" is compared. For example, "1001_2" becomes
                        // "1001", which matches an entrustNo of "1001".
                        if (!TextUtils.isEmpty(datum.entrust_no)) if (datum.entrust_no.contains("_")) {
                            eNo = datum.entrust_no.split("_")[0];
                        }
                        if (eNo != null) {
                            if (entrustNo.equals(eNo)) {
                                // The full server value, suffix included, goes into the Bundle, so
                                // the withdrawal request later uses that form rather than the
                                // stripped one.
                                mBundle.putString("entrust_no", datum.entrust_no);
                                if (dealAmountTv != null) {
                                    dealAmountTv.setText(datum.business_amount);
                                }
                                // entrust_name, entrust_amount and entrust_state_name from the
                                // matching row replace what the screen showed; number is also
                                // stored so the next screen shows the refreshed amount.
                                entrustName = datum.entrust_name;
                                number = datum.entrust_amount;
                                if (mBundle != null) {
                                    mBundle.putString("number", number);
                                }
                                if (amountTv != null) {
                                    amountTv.setText(datum.entrust_amount);
                                }
                                if (orderStatusTv != null) {
                                    orderStatusTv.setText(datum.entrust_state_name);
                                }

                                // Stops at the first match. If no row matches, nothing changes and
                                // entrustName keeps its previous value.
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(TodayEntrustParser t) {
                if (isAlive()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Lets the user reload the order list to see its latest state.
            case R.id.refresh_order_status_tv:
                getOrderData(true);
                break;

            case R.id.cancel_order_btn:
                // The current field values are written into the Bundle before posting, so the
                // confirm screen sees the entrust name from the last successful refresh, or "" if
                // none matched.
                if (mBundle != null) {
                    mBundle.putString("entrust_name", entrustName);
                    mBundle.putString("exchangeType", mExchangeType);
                    mBundle.putString("marketOrderEntrust", marketOrderEntrust);
                    mBundle.putInt("entrustType", entrustType);
                }
                EventBus.getDefault().post(new FastTradeOpenDlgEvent(FastTradeNetInterface.DlgType.CANCEL_CONFIRM, mBundle));
                break;
            case R.id.title_close_iv:
                // Closes every fast-trade dialog, not just this one.
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.ALL));
                break;
        }
    }
}
