/*
 * Shows a bond screen with a reference money-fund yield, the highest quoted bond rate, the
 * account's available funds and a list of the user's bond orders. It also has buttons that lead to
 * history, revocation, a new loan and a product page. On each resume it starts a timer from
 * NationalBondServiceImpl whose TimerTask calls refreshBaseInfo, and it fetches the order list
 * once; onStop stops that timer. refreshBaseInfo chains two service calls, first the bond list and
 * then its quotation, and at the same time asks the trade server for fund balances. Order rows are
 * rendered by the inner ViewHolder, which computes profit through getProfitValue.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.TradeActivity;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class NationalBondActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private static final String TAG = "NationalBondActivity";

    BaseTitleWithProgress baseTitleWithProgress;
    TextView tvReferXbao;
    TextView tvMaxEarningRate;
    TextView tvAvailableFund;
    TextView tvFindBond;
    TextView tvRevokeBond;
    TextView tvLoanBond;
    LinearLayout listContainerLayout;
    TextView tvProductIntroduce;
    ListView orderedListView;

    /**
     * Created in initView and used by onResume, onStop and refreshBaseInfo; both lifecycle methods
     * check it for null before use.
     */
    NationalBondServiceImpl mService;


    /**
     * Holds the order rows as JSONObjects taken from the second element of the f410545 response;
     * it is filled only in loadOrderedBondList.
     */
    RecycleBaseAdapter<JSONObject> mAdapter;

    /**
     * 是不是刚进入
     */
    private boolean isFirst = true;

    /**
     * Handed to startTimer on every resume. It starts at 0, and the first run of the task replaces
     * it with QuotationConfigUtils.sPriceRefreshInterval, so only resumes before that first run
     * pass 0.
     */
    private int refreshtime = 0;

    /**
     * Starts the screen with no extras; the activity reads none.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, NationalBondActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle bundle) {

        baseTitleWithProgress = (BaseTitleWithProgress) findViewById(R.id.baseTitleWithProgress);
        tvReferXbao = (TextView) findViewById(R.id.tv_refer_xbao);
        tvMaxEarningRate = (TextView) findViewById(R.id.tv_max_earning_rate);
        tvAvailableFund = (TextView) findViewById(R.id.tv_available_fund);
        tvFindBond = (TextView) findViewById(R.id.tv_find_bond);
        tvRevokeBond = (TextView) findViewById(R.id.tv_revoke_bond);
        tvLoanBond = (TextView) findViewById(R.id.tv_loan_bond);
        listContainerLayout = (LinearLayout) findViewById(R.id.layout_loan_list);
        tvProductIntroduce = (TextView) findViewById(R.id.tv_product_introduce);
        orderedListView = (ListView) findViewById(R.id.ordered_listview);
        // This must come after the findViewById calls above, because setOnclickListener
        // dereferences those fields.
        setOnclickListener();

        // The service must exist before onResume runs, since onResume uses it to start the refresh
        // timer.
        mService = new NationalBondServiceImpl();


        baseTitleWithProgress.setTitleContent("国债宝");
        baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新
                refreshBaseInfo();
            }
        });

        // Only view creation is supplied here; binding each JSONObject to its row is done by
        // ViewHolder.update.
        mAdapter = new RecycleBaseAdapter<JSONObject>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parentView) {
                View view = LayoutInflater.from(NationalBondActivity.this).inflate(R.layout.item_view_national_ordered_list, parentView, false);
                return new ViewHolder(view);
            }
        };
        orderedListView.setAdapter(mAdapter);
    }

    private void setOnclickListener() {
        tvFindBond.setOnClickListener(this);
        tvRevokeBond.setOnClickListener(this);
        tvLoanBond.setOnClickListener(this);
        tvProductIntroduce.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mService != null) {
            mService.onResume();
            // The timer is keyed by TAG so that onStop can cancel the same one with
            // stopTimer(TAG). Because it is restarted on each resume and stopped in onStop,
            // refreshes happen only between those two callbacks.
            mService.startTimer(TAG, this, TAG, new TimerTask() {
                @Override
                public void run() {
                    // isFirst flips only once. Copying the interval into refreshtime here changes
                    // only the int passed on later resumes; the timer that is already scheduled
                    // keeps the value it was given.
                    if (isFirst) {
                        refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                        isFirst = false;
                    }
                    refreshBaseInfo();
                }
            }, refreshtime);
        }

        // The order list is fetched once per resume, not on each timer tick or by the refresh
        // button.
        loadOrderedBondList();

        Dot.onPageStart("A040211交易-国债宝");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking ends here, but the timer keeps running until onStop.
        Dot.onPageEnd("A040211交易-国债宝");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mService != null) {
            // Stops the timer by the same TAG that startTimer used, so each resume is paired with
            // one stop.
            mService.stopTimer(TAG);
            mService.onStop();
        }
    }


    /**
     * Called from the title's right button and from the timer task, which may run off the main
     * thread, so the progress indicator is switched through runOnUiThread.
     */
    private void refreshBaseInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != baseTitleWithProgress) {
                    baseTitleWithProgress.showHideProgress(true);
                }
            }
        });
        // The first service call returns the bond list. Its first element supplies the reference
        // yield, and the whole list is then passed to getBondQuotation, so the quotation request
        // is never made when the list is null or empty.
        mService.getBondListFromNet(this, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                ArrayList<NationalBondBean> arrayList = (ArrayList<NationalBondBean>) result;
                if (arrayList == null || arrayList.isEmpty()) {
                    if (null != baseTitleWithProgress) {
                        baseTitleWithProgress.showHideProgress(false);
                    }
                    return;
                }

                // Returning here also skips the quotation request.
                if (tvReferXbao == null) {
                    return;
                }
                tvReferXbao.setText(StringUtil.htmlFormat("市场货基7日年化" + StringUtil.blueWrap(arrayList.get(0).getYuebao())));

                mService.getBondQuotation(arrayList, new ICallBack() {
                    @Override
                    public void successCallBack(Object result) {
                        ArrayList<NationalBondBean> arrayList = (ArrayList<NationalBondBean>) result;
                        // Picks the largest rate. Because it starts from 0.00, the label shows
                        // zero when no rate is positive. Example: rates 2.1, 3.45 and 1.0 give
                        // maxRate 3.45, which keep3Decimal formats and a % suffix follows.
                        double maxRate = 0.00;
                        for (NationalBondBean item : arrayList) {
                            if (item.getRate() > maxRate) {
                                maxRate = item.getRate();
                            }
                        }

                        if (tvMaxEarningRate == null) {
                            return;
                        }
                        tvMaxEarningRate.setText(Arith.keep3Decimal(maxRate) + "%");


                        // The indicator is hidden here once both requests have succeeded, and
                        // also when either request fails or the list is empty.
                        if (null != baseTitleWithProgress) {
                            baseTitleWithProgress.showHideProgress(false);
                        }
                    }

                    @Override
                    public void failCallBack(String code, String error) {
                        if (null != baseTitleWithProgress) {
                            baseTitleWithProgress.showHideProgress(false);
                        }
                        // When the error text is empty, no toast appears and the indicator is
                        // simply hidden.
                        if (StringUtils.isNotEmpty(error)) {
                            ToastUtils.Toast(NationalBondActivity.this, error);
                        }
                    }
                });
            }

            @Override
            public void failCallBack(String code, String error) {
                if (null != baseTitleWithProgress) {
                    baseTitleWithProgress.showHideProgress(false);
                }
                if (StringUtils.isNotEmpty(error)) {
                    ToastUtils.Toast(NationalBondActivity.this, error);
                }
            }
        });


        //获取可用资金
        String url = NetUtils.getTradeUrl();
        // Unlike the bond calls, this balance request never touches the progress indicator, and it
        // is sent again every time refreshBaseInfo runs.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo", "301504");
        params.put("money_type", "");
        NetUtils.doVolleyRequest(url, params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser content) {
                if (tvAvailableFund == null) {
                    return;
                }

                // A nonzero code shows the server message as a toast; a result delivered to onFail
                // is ignored entirely.
                if (content.getCode() == 0) {
                    List<TradeFundAccountBean> list = content.getFundAccountList();
                    if (null != list) {
                        int size = list.size();
                        // Each account entry overwrites the same label, so with several entries
                        // the last one's enable balance is what stays shown. A null or empty list
                        // leaves the previous text in place.
                        for (int i = 0; i < size; i++) {
                            TradeFundAccountBean item = list.get(i);
                            tvAvailableFund.setText(Arith.formatNumberTenBillion(Arith.toDouble(item.getEnableBalance())) + "元");
                        }
                    }
                } else {
                    if (content != null) {
                        if (content.getMsg() != null) {
                            NationalBondActivity myCapitalActivity = NationalBondActivity.this;
                            if (myCapitalActivity != null) {
                                ToastUtils.Toast(myCapitalActivity, content.getMsg());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(MoneyParser content) {

            }
        }, new MoneyParser());

    }

    /**
     * Sends the trade params plus both tokens to portfolio/f410545. The container is shown only
     * when the parsed list has at least one row; otherwise it is hidden.
     */
    private void loadOrderedBondList() {
        String url = NetUtils.getBaseUrl() + "portfolio/f410545";
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);
        NetUtils.doVolleyRequest(url, params, new INetCallback<OrderedBondListParser>() {
            @Override
            public void onOk(OrderedBondListParser response) {
                final JSONArray searchArray = response.dataList;

                if (searchArray != null && searchArray.length() > 0) {

                    if (listContainerLayout != null) {
                        listContainerLayout.setVisibility(View.VISIBLE);
                    }
                    // setDataList receives the raw JSONArray, and each element becomes one row
                    // bound by ViewHolder.update.
                    mAdapter.setDataList(searchArray);
                } else {
                    if (listContainerLayout != null) {
                        listContainerLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(OrderedBondListParser response) {
                // A toast appears only when the parser captured a result object that contains MSG;
                // in every other case the failure is silent.
                if (response != null) {
                    if (response.result != null) {
                        if (response.result.has("MSG")) {
                            ToastUtils.Toast(NationalBondActivity.this, response.result.optString("MSG"));
                        }
                    }
                }
            }
        }, new OrderedBondListParser());
    }


    /**
     * Only a code of 0 with a data array of exactly two elements fills the fields. Any other shape
     * leaves both fields null, which onOk treats as an empty list and hides the container.
     */
    public static class OrderedBondListParser extends BaseParser {

        JSONArray dataList;
        JSONObject result;

        @Override
        public void parse(String jsonContent) {
            super.parse(jsonContent);

            if (getCode() == 0) {
                JSONObject dataObject = getData();
                JSONArray optJSONArray = dataObject.optJSONArray("data");
                // 第一项是结果信息，第二项是列表数据
                if (optJSONArray != null && optJSONArray.length() == 2) {
                    result = optJSONArray.optJSONObject(0);
                    dataList = optJSONArray.optJSONArray(1);
                }
            }
        }
    }


    /**
     * Returns cleanamt minus matchamt as a double, doing the subtraction of the decimal strings in
     * BigDecimal before converting. If either string is empty or unparsable the result is 0.
     * Example: "1005.20" and "1000.00" give 5.2.
     */
    private double getProfitValue(String cleanamt, String matchamt) {
        double profit = 0;
        if (StringUtils.isNotEmpty(cleanamt) && StringUtils.isNotEmpty(matchamt)) {
            try {
                BigDecimal bigDecimal = new BigDecimal(cleanamt);
                BigDecimal bigDecimal1 = new BigDecimal(matchamt);
                BigDecimal subtract = bigDecimal.subtract(bigDecimal1);
                profit = subtract.doubleValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return profit;
    }


    /**
     * The field initializers run after super(itemView) returns, so every findView call happens
     * once the base holder is constructed.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {

        TextView tvName = findView(R.id.tv_name);
        TextView tvSubname = findView(R.id.tv_subname);
        TextView tvRate = findView(R.id.tv_rate);
        TextView tvMoney = findView(R.id.tv_money);
        TextView tvProfit = findView(R.id.tv_profit);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(JSONObject obj, int position) {
            String ename = obj.optString("stkname");
            String ecode = obj.optString("stkcode");
            tvName.setText("借出");
            tvSubname.setText(ename + " " + ecode);
            tvRate.setText(obj.optString("matchprice") + "%");//成交价格
            tvMoney.setText(obj.optString("matchamt") + "元");//成交金额
            // Profit is clearedamt minus matchamt for the row. A negative value gets the green
            // style and keeps its own minus sign; zero or positive gets the red style and a plus
            // prefix, so 0 shows as +0.0 and 5.2 as +5.2.
            double profitValue = getProfitValue(obj.optString("clearedamt"), obj.optString("matchamt"));
            if (profitValue < 0) {
                //绿色
                tvProfit.setTextAppearance(NationalBondActivity.this, R.style.tv_green_and_middle);
                tvProfit.setText(String.valueOf(profitValue));
            } else {
                //红色
                tvProfit.setTextAppearance(NationalBondActivity.this, R.style.tv_red_and_middle);
                tvProfit.setText("+" + String.valueOf(profitValue));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Finding and revoking require a capital-account login and otherwise open the login page.
        // The loan entry and the product page open with no login check.
        switch (v.getId()) {
            case R.id.tv_find_bond:
                if (AccountInfoUtil.isCapitalLogin(this)) {
                    NationalBondHistoryActivity.open(this);
                } else {
                    AccountUtils.loginJumpPage(this, null, true);
                }
                break;

            case R.id.tv_revoke_bond:
                if (AccountInfoUtil.isCapitalLogin(this)) {
                    TradeActivity.open(this, 3);
                } else {
                    AccountUtils.loginJumpPage(this, null, true);
                }
                break;

            case R.id.tv_loan_bond:
                startActivity(new Intent(this, ChooseTransactionActivity.class));
                break;

            case R.id.tv_product_introduce:
                // Opens the introduction from the base URL's sysstatic/nationaldebt path in the
                // shared web view.
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/nationaldebt", "国债宝介绍");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_national_bond;
    }
}
