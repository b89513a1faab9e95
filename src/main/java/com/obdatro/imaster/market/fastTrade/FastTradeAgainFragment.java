/*
 * Shows the outcome of an order just placed: stock name, code, price, quantity and an entrust-type
 * label taken from the arguments, then fetches today's entrust list and fills in the dealt amount
 * and status of the row whose entrust number matches. newInstance copies the caller's bundle into
 * fresh arguments, initObjects reads them back into fields inside onCreateView, initViews binds
 * the views and initial text, and getOrderData runs the query. The refresh control re-runs the
 * query with a loading dialog. The two close controls post FastTradeCloseDlgEvent through
 * EventBus, with FIRST_PAGE or ALL, for a listener elsewhere to act on.
 */
package com.obdatro.imaster.market.fastTrade;

import android.os.Bundle;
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

public class FastTradeAgainFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private String mName=null;
    private String mStockCode = "";
    public String mMarket = "";
    public String mType = "";
    public String price = "";
    public String number = "";
    public String entrustNo = "";
    /**
     * Selects the label source in showEntrustText: 1 shows marketOrderEntrust as given, 2 shows
     * the fixed-price plate buy or sell string, and any other value falls through to the plain or
     * credit buy/sell labels.
     */
    private int  entrustType=0;
    /**
     * Chooses buy or sell styling and labels; it stays true when the argument is absent.
     */
    public boolean typeTradeBuy=true;

    private Bundle mBundle;

    private Button cancelOrderBtn;
    private TextView refreshStatusTv;

    private TextView dealAmountTv;
    private TextView stockNameTv;
    private TextView stockCodeTv;
    private TextView priceTv;
    private TextView amountTv;
    private TextView entrustTv;
    private ImageView titleCloseIv;
    private TextView titleTv;
    private TextView orderStatusTv;

    private String marketOrderEntrust;
    //是否为信用交易
    private boolean isCreditStatus;
    private String accountName;
    //信用 委托类型
    private int creditType;

    /**
     * args starts empty, so the stock name, code, market and type that initObjects reads can only
     * arrive through MarketHelper.transferMarketParam.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();

        if(bundle!=null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        args.putString("price",bundle.getString("price"));
        args.putString("number",bundle.getString("number"));
        args.putString("entrust_no",bundle.getString("entrust_no"));
        // Absent keys default to buy, an empty market-order label, entrust type 0, non-credit and
        // credit type 0.
        args.putBoolean("typeTradeBuy",bundle.getBoolean("typeTradeBuy",true));
        args.putString("marketOrderEntrust",bundle.getString("marketOrderEntrust",""));
        args.putInt("entrustType",bundle.getInt("entrustType",0));
        args.putBoolean("creditStatus",bundle.getBoolean("creditStatus"));
        args.putString("accountName",bundle.getString("accountName"));
        args.putInt("creditType",bundle.getInt("creditType"));
        args.putInt("tradeAccountStatus",bundle.getInt("tradeAccountStatus"));
        SupportFragment fragment = new FastTradeAgainFragment();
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
        View contentView = inflater.inflate(R.layout.fragment_fast_trade_again, container, false);
        initViews(contentView);
        // Views are bound before the first query because its callback writes into dealAmountTv and
        // orderStatusTv; this automatic load passes false, so no loading dialog is shown.
        getOrderData(false);
        return contentView;
    }

    private void initObjects() {
        // With no arguments every field keeps its declared default, e.g. entrustNo stays "" and
        // typeTradeBuy stays true.
        mBundle = getArguments();
        if (mBundle != null) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            price = mBundle.getString("price");
            number=mBundle.getString("number");
            // The "" default keeps entrustNo non-null, so the equals call in the query callback
            // cannot throw.
            entrustNo=mBundle.getString("entrust_no","");
            typeTradeBuy=mBundle.getBoolean("typeTradeBuy",true);
            marketOrderEntrust= mBundle.getString("marketOrderEntrust","");
            entrustType=mBundle.getInt("entrustType",0);
            isCreditStatus = mBundle.getBoolean("creditStatus");
            accountName = mBundle.getString("accountName");
            creditType = mBundle.getInt("creditType");
        }
    }

    private void initViews(View contentView) {
        titleCloseIv = (ImageView) contentView.findViewById(R.id.title_close_iv);
        titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        priceTv = (TextView) contentView.findViewById(R.id.price_tv);
        amountTv = (TextView) contentView.findViewById(R.id.amount_tv);
        stockNameTv = (TextView) contentView.findViewById(R.id.stock_name_tv);
        stockCodeTv = (TextView) contentView.findViewById(R.id.stock_code_tv);
        entrustTv= (TextView) contentView.findViewById(R.id.entrust_tv);
        dealAmountTv = (TextView) contentView.findViewById(R.id.deal_amount);
        refreshStatusTv = (TextView) contentView.findViewById(R.id.refresh_order_status_tv);
        orderStatusTv = (TextView) contentView.findViewById(R.id.order_status_tv);
        cancelOrderBtn = (Button) contentView.findViewById(R.id.cancel_order_btn);

        // When no account name is supplied, the title keeps the text from the layout.
        if (accountName != null) {
            titleTv.setText(accountName);
        }
        stockNameTv.setText(mName);
        stockCodeTv.setText(mStockCode);

        showEntrustText();

        // Buy orders get the red outline and red text, sell orders the blue ones.
        if (typeTradeBuy){
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_red_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_red_auxiliary));
        }else {
            cancelOrderBtn.setBackgroundResource(R.drawable.btn_blue_bg_shape_1px_border);
            cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_blue_main));
        }
        priceTv.setText(price);
        amountTv.setText(number);

        refreshStatusTv.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        titleCloseIv.setOnClickListener(this);
    }

    private void showEntrustText(){
        // Example: entrustType 0, typeTradeBuy true, isCreditStatus true, creditType 2 reaches the
        // outer else, then the buy branch, then the credit switch, and shows "融资买入".
        if (entrustType == 1){
            entrustTv.setText(marketOrderEntrust);
        }else if (entrustType == 2){
            if (typeTradeBuy){
                entrustTv.setText(getString(R.string.trade_plate_fix_buy));
            }else {
                entrustTv.setText(getString(R.string.trade_plate_fix_sell));
            }
        }else {
            if( typeTradeBuy)   {  //买入
                if(isCreditStatus){
                    // A creditType outside 1 to 3 matches no case, so the label keeps whatever the
                    // layout set.
                    switch (creditType){
                        case 1: entrustTv.setText("担保品买入");
                            break;
                        case 2: entrustTv.setText("融资买入");
                            break;
                        case 3: entrustTv.setText("买券还券");
                            break;
                    }
                }else{
                    entrustTv.setText("买入");
                }
            }
            else{
                if(isCreditStatus){
                    switch (creditType){
                        case 1: entrustTv.setText("担保品卖出");
                            break;
                        case 2: entrustTv.setText("融券卖出");
                            break;
                        case 3: entrustTv.setText("卖券还款");
                            break;
                    }
                }else{
                    entrustTv.setText("卖出");
                }
            }
        }
    }

    /**
     *
     * isManual:true手动点击刷新（显示加载框） false 界面进入时请求
     */
    public void getOrderData(final boolean isManual){
        if (isManual) showLoadingDialog();
        // The credit flag is passed with the request, and the result is handled only through the
        // callback below.
        FastTradeNetInterface.getAllTodayEntrustList(getActivity(), isCreditStatus, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser parser) {
                // Returns early when isAlive() is false, so no dialog or view is touched once that
                // check fails.
                if (!isAlive()) return;
                // Called on every success, including the automatic load that never showed a
                // dialog.
                dismissLoadingDialog();
                List<TodayEntrustBean> listOrder=parser.getDataList();
                if(listOrder!=null){
                    for(TodayEntrustBean bean:listOrder){
                        // Rows without an entrust number are skipped; the first match fills the
                        // two fields and stops the loop, and with no match the fields keep their
                        // earlier text.
                        if (bean.entrust_no == null) continue;
                        if(entrustNo.equals(bean.entrust_no)){
                            dealAmountTv.setText(bean.business_amount);
                            orderStatusTv.setText(bean.entrust_state_name);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFail(TodayEntrustParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Refresh re-queries with the dialog; cancel asks listeners to close back to the first
        // page, and the title close asks to close every dialog.
        switch (view.getId()) {
            case R.id.refresh_order_status_tv:
                getOrderData(true);
                break;
            case R.id.cancel_order_btn:
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.FIRST_PAGE));
                break;
            case R.id.title_close_iv:
                EventBus.getDefault().post(new FastTradeCloseDlgEvent(FastTradeNetInterface.DlgType.ALL));
                break;

        }
    }
}
