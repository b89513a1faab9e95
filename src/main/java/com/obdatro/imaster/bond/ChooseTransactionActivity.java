/*
 * Lists bonds for the Shanghai ("SH") or Shenzhen ("SZ") market, chosen with two radio tabs, and
 * opens NationDebtTradeActivity for a tapped row. Loading runs as a chain: queryBalance sends a
 * trade request, and then, whatever its result, getInfoList loads the bond list, refreshData
 * splits it by market and shows the selected side, and getStockDetail asks for quotations.
 * Quotation callbacks are turned into messages for mHandler, which feeds the results back through
 * refreshData. A named timer started in onResume and stopped in onStop posts QUERY_DATA to repeat
 * the quotation request for the stored bond list.
 */
package com.obdatro.imaster.bond;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.banking.QueryTransferBalanceParser;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * 选择交易界面
 */

public class ChooseTransactionActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {
    private MyPullToRefreshListView listView;
    private LinearLayout noDataLayout;
    private NationalBondServiceImpl mService;
    private RecycleBaseAdapter<NationalBondBean> mAdapter;
    /**
     * The same name is used in both startTimer and stopTimer. Both must match, or onStop would not
     * stop the timer that onResume started.
     */
    private static final String TRANSACTION_TIMER_NAME = "queryTransation";
    private static final int QUERY_DATA = 1000; //查询数据
    private static final int QUERY_SUCCESS_LIST = 1001; //查询成功列表
    private static final int QUERY_ERROR_LIST = 1002; //查询错误列表
    private BaseTitleWithProgress baseTitleWithProgress;
    private RadioButton tabHuLayout; //选择交易页面沪市场切换布局
    private RadioButton tabShenLayout;//选择交易页面深市场切换布局
    private ArrayList<NationalBondBean> mHuDataList; //沪市场品种列表
    private ArrayList<NationalBondBean> mShenDataList; //深市场品种列表
    /**
     * Set by the getBondListFromNet success callback. While it is null, getStockDetail sends no
     * quotation request.
     */
    private ArrayList<NationalBondBean> nationalRequestList; //产品编码池
    /**
     * Chooses which partition refreshData shows. onCheckedChanged updates it even before any data
     * has loaded, so the first load lands on the selected tab.
     */
    private boolean isShenMarket; //是否是深市场,默认沪市场
    /**
     * Cleared after the first quotation error is shown, so later failed timer ticks only hide the
     * progress indicator and raise no toast.
     */
    private boolean isFirst = true; //第一次查询需要显示提示语,免得不必要的提示
    /**
     * Passed as the timer interval in onResume. It stays 0 until the first QUERY_DATA tick copies
     * QuotationConfigUtils.sPriceRefreshInterval into it, so only later onResume calls use that
     * interval.
     */
    private int refreshtime = 0;
    /**
     * Four digits, dash, two digits, dash, two digits, 'W', one digit; matchDate keeps only the
     * part before the 'W'.
     */
    private final String reg = "[0-9]{4}-[0-9]{2}-[0-9]{2}W[0-9]{1}"; //正则

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gznhg_transaction_choose);
        initViews();
    }

    protected void initViews() {
        listView = (MyPullToRefreshListView) findViewById(R.id.transaction_data_list);
        noDataLayout = (LinearLayout) findViewById(R.id.no_transaction_layout);
        baseTitleWithProgress = (BaseTitleWithProgress) findViewById(R.id.baseTitleWithProgress);
        // The left title button closes the screen. The right one reruns the whole chain from
        // queryBalance, including a fresh bond list.
        baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                queryBalance();
            }
        });
        tabHuLayout = (RadioButton) findViewById(R.id.tab_hu_market);
        tabHuLayout.setOnCheckedChangeListener(this);
        tabShenLayout = (RadioButton) findViewById(R.id.tab_shen_market);
        tabShenLayout.setOnCheckedChangeListener(this);
        mService = new NationalBondServiceImpl();
        mAdapter = new RecycleBaseAdapter<NationalBondBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(ChooseTransactionActivity.this).inflate(R.layout.gznhg_choose_transaction_item, parent, false);
                return new ViewHolder(view);
            }
        };
        // Pull-to-refresh is turned off, so the data changes only through the timer, the title
        // button and the initial load.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the bean by the row id cast to int. A null bean opens nothing.
                NationalBondBean mTransactionBean = mAdapter.getItem((int) id);
                if (mTransactionBean != null) {
                    NationDebtTradeActivity.open(ChooseTransactionActivity.this, mTransactionBean);
                }
            }
        });
        baseTitleWithProgress.setTitleContent("选择交易品种");
        isShenMarket = false;
        // setChecked fires onCheckedChanged right away, while both market lists are still null, so
        // only the flag changes and the views stay as laid out until queryBalance's chain fills
        // them.
        tabHuLayout.setChecked(true);
        queryBalance();
    }

    /**
     * 获取收益率产品编码池
     */
    private void getInfoList() {
        if (mService != null) {
            mService.getBondListFromNet(ChooseTransactionActivity.this, new ICallBack() {
                @Override
                public void successCallBack(Object o) {
                    // A null result leaves the list unset and stops the chain here, with no
                    // quotation request. The service list is shown at once through refreshData,
                    // before any quotes arrive.
                    nationalRequestList = (ArrayList<NationalBondBean>) o;
                    if (nationalRequestList != null) {
                        refreshData(nationalRequestList);
                        getStockDetail();
                    }
                }

                @Override
                public void failCallBack(String s, String s1) {
                    // On failure the no-data layout is shown, and s1 appears as a toast only if it
                    // is non-empty.
                    dataErrorDisplay(s1);
                }
            });
        }
    }

    /**
     * 获取数据最新价格
     */
    private void getStockDetail() {
        if (mService != null && nationalRequestList != null) {
            mService.getBondQuotation(nationalRequestList, new ICallBack() {
                @Override
                public void successCallBack(Object o) {
                    // Results are posted to mHandler rather than applied here, so refreshData and
                    // the view changes run on the handler's thread.
                    Message msg = new Message();
                    msg.what = QUERY_SUCCESS_LIST;
                    msg.obj = o;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void failCallBack(String s, String s1) {
                    Message msg = new Message();
                    msg.what = QUERY_ERROR_LIST;
                    // Only the second failure string travels with the message. The first one is
                    // dropped.
                    msg.obj = s1;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both QUERY_DATA branches show progress and request quotes. The first tick also sets
            // refreshtime, which only changes the interval passed on the next onResume, not the
            // timer already running.
            switch (msg.what) {
                case QUERY_DATA:
                    if (refreshtime == 0) {
                        baseTitleWithProgress.showHideProgress(true);
                        getStockDetail();
                        refreshtime = QuotationConfigUtils.sPriceRefreshInterval;

                    } else {
                        baseTitleWithProgress.showHideProgress(true);
                        getStockDetail();
                    }
                    break;

                case QUERY_SUCCESS_LIST:
                    ArrayList<NationalBondBean> nationalBeenList = (ArrayList<NationalBondBean>) msg.obj;
                    // A null or empty quotation result keeps the current list on screen and just
                    // hides the progress indicator.
                    if (nationalBeenList != null && nationalBeenList.size() > 0) {
                        refreshData(nationalBeenList);
                    } else {
                        baseTitleWithProgress.showHideProgress(false);
                    }
                    break;

                case QUERY_ERROR_LIST:
                    //处理错误列表
                    String errMsg = (String) msg.obj;
                    baseTitleWithProgress.showHideProgress(false);
                    if (isFirst && StringUtils.isNotEmpty(errMsg)) {
                        isFirst = false;
                        UIUtil.showToastDialog(ChooseTransactionActivity.this, errMsg);
                    }
                    break;
            }
        }


    };

    /**
     * 刷新数据
     *
     * @param nationalBeenList
     */
    private void refreshData(ArrayList<NationalBondBean> nationalBeenList) {
        // Both lists are reused and cleared, so each call replaces their contents rather than
        // adding to them. The adapter is given these same instances.
        if (mHuDataList == null) {
            mHuDataList = new ArrayList<>();
        } else {
            mHuDataList.clear();
        }
        if (mShenDataList == null) {
            mShenDataList = new ArrayList<>();
        } else {
            mShenDataList.clear();
        }

        // Beans that are null, or whose market is neither "SH" nor "SZ", are dropped. Markets SH,
        // SZ, SH give two Shanghai rows and one Shenzhen row.
        for (NationalBondBean bond : nationalBeenList) {
            if (bond != null) {
                String market = bond.getMarket();
                if (market != null && "SH".equals(market)) {
                    mHuDataList.add(bond);
                } else if (market != null && "SZ".equals(market)) {
                    mShenDataList.add(bond);
                }

            }
        }
        // Only the selected market is shown. If that side is empty, dataErrorDisplay("") shows the
        // no-data layout without a toast. Progress is hidden in both branches.
        if (isShenMarket) {
            if (mShenDataList != null && mShenDataList.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setDataList(mShenDataList);
                mAdapter.notifyDataSetChanged();
                baseTitleWithProgress.showHideProgress(false);
            } else {
                dataErrorDisplay("");
            }
        } else {
            if (mHuDataList != null && mHuDataList.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setDataList(mHuDataList);
                mAdapter.notifyDataSetChanged();
                baseTitleWithProgress.showHideProgress(false);
            } else {
                dataErrorDisplay("");
            }
        }

    }

    /**
     * 数据异常处理
     */
    private void dataErrorDisplay(String msg) {
        // Hides the loading dialog and the title progress and swaps the list for the no-data
        // layout. The toast is shown only for a non-empty message.
        dismissLoadingDialog();
        baseTitleWithProgress.showHideProgress(false);
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(msg)) {
            UIUtil.showToastDialog(this, msg);
        }
    }

    /**
     * Binds one NationalBondBean to a row: name, code, yield with a percent sign, expected income,
     * and the usable-day text trimmed by matchDate.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NationalBondBean> {
        private TextView tvName;//产品名称
        private TextView tvCode;//产品编码
        private TextView tvYearRate;//年化收益率
        private TextView tvDayRate;//预计收益
        private TextView tvMoneyRate;    //可用日期

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) findView(R.id.tv_transaction_name);
            tvCode = (TextView) findView(R.id.tv_transaction_code);
            tvYearRate = (TextView) findView(R.id.tv_transaction_year_rate);
            tvDayRate = (TextView) findView(R.id.tv_transaction_day_value);
            tvMoneyRate = (TextView) findView(R.id.tv_transaction_rate_value);
        }

        @Override
        protected void update(NationalBondBean item, int position) {
            item.getDays();
            tvName.setText(item.getName());
            tvCode.setText(item.getCode());
            // The rate and expected income go through Double.valueOf and are formatted by
            // Arith.keep3Decimal. Only the rate gets "%" appended.
            tvYearRate.setText(Arith.keep3Decimal(Double.valueOf(item.getRate())) + "%");
            tvDayRate.setText(Arith.keep3Decimal(Double.valueOf(item.getExpectedIncome())));
            tvMoneyRate.setText(matchDate(item.getUseableDay()));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mService != null) {
            mService.onResume();
            mService.startTimer(TRANSACTION_TIMER_NAME, ChooseTransactionActivity.this, "transaction_timer",
                    new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = QUERY_DATA;
                            mHandler.sendMessage(msg);
                        }
                    }, refreshtime);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mService != null) {
            mService.stopTimer(TRANSACTION_TIMER_NAME);
            mService.onStop();
        }
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        // Shows progress, then sends funcNo 301504 with money_type 0 on top of
        // NetUtils.getTradeNormalParams. Both onOk and onFail go on to getInfoList.
        baseTitleWithProgress.showHideProgress(true);
        HashMap<String, String> hashMap = NetUtils.getTradeNormalParams(this);
        hashMap.put("funcNo", "301504");
        hashMap.put("money_type", "0");//币种
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), hashMap, new INetCallback<QueryTransferBalanceParser>() {
            @Override
            public void onOk(QueryTransferBalanceParser responseBean) {
                // The bond list is loaded for every onOk result and for onFail. Only code 0 reads
                // the balance.
                if (responseBean.getCode() == 0) {
                    //获取余额后查询收益率产品编码池
                    String assertInfo = responseBean.getBalance();
                    if (StringUtils.isNotEmpty(assertInfo)) {
                        try {
                            Double.parseDouble(assertInfo);
                        } catch (Exception e) {

                        }
                    }
                }
                getInfoList();
            }

            @Override
            public void onFail(QueryTransferBalanceParser responseBean) {
                // A failed balance request still loads the bond list, so the list never depends on
                // the balance.
                getInfoList();
            }
        }, new QueryTransferBalanceParser());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button is handled; the uncheck event of the other tab is ignored.
        // A null list (not loaded yet) leaves the views unchanged, and an empty list shows the
        // no-data layout.
        if (isChecked) {
            int id = buttonView.getId();
            if (id == R.id.tab_hu_market) {
                //执行沪市场切换方法
                isShenMarket = false;
                if (mHuDataList != null && mHuDataList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setDataList(mHuDataList);
                    mAdapter.notifyDataSetChanged();
                } else if (mHuDataList != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else if (id == R.id.tab_shen_market) {
                //执行深市场切换方法
                isShenMarket = true;
                if (mShenDataList != null && mShenDataList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setDataList(mShenDataList);
                    mAdapter.notifyDataSetChanged();
                } else if (mShenDataList != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 匹配数据
     *
     * @param dateStr
     * @return
     */
    private String matchDate(String dateStr) {
        // Returns the text before 'W' only when the whole string matches reg. For example,
        // "1234-56-78W9" gives "1234-56-78". Null or non-matching input gives "".
        String[] mStr = {"", ""};
        if (dateStr != null && dateStr.matches(reg)) {
            mStr = dateStr.split("W");
        } else {
            return mStr[0];
        }
        return mStr[0];
    }


}
