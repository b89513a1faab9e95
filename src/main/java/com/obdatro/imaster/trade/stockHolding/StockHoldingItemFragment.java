/*
 * Shows the cash and asset summary for one currency at the top of a stock holding list, and opens
 * the bank transfer flow. When the view is created, the currency code from the arguments drives a
 * trade request. The matching account entry is stored in bean and drawn by refreshView through
 * handler messages. A second request path refreshes the same fields except the withdrawable
 * balance. Total floating profit arrives from HoldingListFragment through onNetSuccessListener and
 * is drawn through the same handler. Tapping the transfer label first queries bank custody status,
 * then either pushes the transfer screen onto the grandparent fragment or opens a web page to set
 * up custody.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.HoldingListFragment;
import com.obdatro.imaster.trade.ITradeFragmentCallback;
import com.obdatro.imaster.trade.banking.BankingTransferFragment;
import com.obdatro.imaster.trade.parser.Parser311605;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

public class StockHoldingItemFragment extends BaseTradeFragment implements HoldingListFragment.NetSuccessCallBack {
    /**
     * Must be present in the arguments before the view is created, because onCreateView reads it
     * without a check.
     */
    public static final String MONEY_TYPE_KEY = "holding_money_type_key";
    /**
     * Handler message codes: a full refresh including the withdrawable balance, a total profit
     * update carrying a double in obj, and a refresh that leaves the withdrawable balance
     * untouched.
     */
    private static final int REFRESH_VIEW_FULL = 1;
    private static final int REFRESH_TOTAL_YK = 2;
    private static final int REFRESH_VIEW = 3;
    private TextView assertValueTv;
    private TextView profitAndLossTv;
    private TextView marketValueTv;
    private TextView fetchValueTv;
    private TextView enableValueTv;
    private TextView transferTv;
    private View root;
    private String moneyType;
    /**
     * Account entry last picked by a request callback; handler reads it when a refresh message
     * runs, so it is shared between the network callbacks and the handler's thread.
     */
    private TradeFundAccountBean bean;
    private Timer timer;
    private ITradeFragmentCallback callback;
    private FragmentManager fm;
    private boolean isParentVisiable = false;
    /**
     * Cleared after the first successful response of either request, so only that one success is
     * logged; failure responses are logged every time.
     */
    private boolean needSendLog = true;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the fragment, and view updates from network callbacks run there as messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_VIEW_FULL) {
                refreshView(bean, true);
            } else if (msg.what == REFRESH_VIEW) {
                refreshView(bean, false);
            } else if (msg.what == REFRESH_TOTAL_YK) {
                // The profit message can arrive after the fragment is detached; with no activity,
                // no resources or views are touched.
                if (getActivity() == null)
                    return;

                double profit = (double) msg.obj;
                // Only currency code "0" shows total profit; for other currencies the label keeps
                // its inflated text.
                if ("0".equals(moneyType) && profitAndLossTv != null) {
                    // Example: 12.5 shows "+" plus the formatted 12.5 in the up color; -3.2 keeps
                    // the minus sign from String.valueOf and uses the down color; exactly 0 shows
                    // "--" in gray.
                    if (profit > 0) {
                        profitAndLossTv.setText("+" + Arith.formatNumber(String.valueOf(profit)));
                        profitAndLossTv.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (profit == 0) {
                        profitAndLossTv.setText("--");
                        if (getResources() != null) {
                            profitAndLossTv.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                        }
                    } else {
                        String str = String.valueOf(profit);
                        profitAndLossTv.setText(Arith.formatNumber(str));
                        profitAndLossTv.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept across view recreations, so inflation and click wiring happen once, while
        // the steps below rerun each time the view is created.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_stock_holding_item, container, false);
            assertValueTv = (TextView) root.findViewById(R.id.tv_stock_holding_assert_val);
            profitAndLossTv = (TextView) root.findViewById(R.id.tv_stock_holding_profit_loss);
            marketValueTv = (TextView) root.findViewById(R.id.tv_stock_holding_market_val);
            fetchValueTv = (TextView) root.findViewById(R.id.tv_stock_holding_fetch_balance);
            enableValueTv = root.findViewById(R.id.tv_stock_holding_enable_balance);
            transferTv = root.findViewById(R.id.tv_bank_transfer);
            // Passes refresh as true, so a tap ends on either the transfer page or the web setup
            // page once the status query returns.
            transferTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBankStatus(true);
                }
            });
        }

        // Takes the manager from the parent's parent, so this fragment must be nested two fragment
        // levels deep.
        FragmentManager fragmentManager = getParentFragment().getParentFragment().getFragmentManager();
        this.fm = fragmentManager;
        Bundle dataBundle = getArguments();
        moneyType = dataBundle.getString(MONEY_TYPE_KEY);
        // Starts the full summary load every time the view is created.
        getDateByMoneyType(moneyType);
        FragmentActivity activity = getActivity();
        // callback stays null when the host activity does not implement the interface.
        if (activity instanceof ITradeFragmentCallback) {
            callback = (ITradeFragmentCallback) activity;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts request 301504 with the shared trade parameters. money_type is sent empty, and the
     * wanted currency is picked on the client from getFundAccountList. The first entry whose money
     * type equals the argument stays in bean, and a full refresh is posted. If none matches, bean
     * ends as the last entry and nothing is posted.
     */
    public void getDateByMoneyType(final String moneyType) {

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", "");
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url, params, new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser parser) {
                long timeEnd = System.currentTimeMillis();
                String data = "";
                if (parser != null && parser.data != null) {
                    data = parser.data.toString();
                }
                if (needSendLog) {
                    LogUtil.sendLog("301504", timeEnd - timeStart, parser.getMsg(), url, params.toString(), data);
                    needSendLog = false;
                }
                // A non-zero code shows the server message as a toast, but only when the message
                // exists and the fragment is still attached.
                if (parser.getCode() == 0) {
                    List<TradeFundAccountBean> beans = parser.getFundAccountList();
                    if (beans != null) {
                        int size = beans.size();
                        for (int i = 0; i < size; i++) {
                            bean = beans.get(i);
                            if (moneyType.equals(bean.getMoneyType())) {
                                handler.sendEmptyMessage(REFRESH_VIEW_FULL);
                                break;
                            }
                        }
                    }
                } else {
                    if (parser != null && parser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(MoneyParser parser) {
                long timeEnd = System.currentTimeMillis();
                String data = "";
                if (parser != null && parser.data != null) {
                    data = parser.data.toString();
                }
                LogUtil.sendLog("301504", timeEnd - timeStart, parser.getMsg(), url, params.toString(), data);
            }
        }, new MoneyParser());
    }

    /**
     * Same flow as getDateByMoneyType, but with request 311605 and Parser311605, and it posts
     * REFRESH_VIEW so the withdrawable balance shown earlier is kept.
     */
    public void getMoney311605(final String moneyType) {
        if (getActivity() == null)
            return;

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "311605");
        params.put("money_type", "");
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser311605>() {
            @Override
            public void onOk(Parser311605 parser) {
                long timeEnd = System.currentTimeMillis();
                String data = "";
                if (parser != null && parser.data != null) {
                    data = parser.data.toString();
                }
                if (needSendLog) {
                    LogUtil.sendLog("311605", timeEnd - timeStart, parser.getMsg(), url, params.toString(), data);
                    needSendLog = false;
                }
                if (parser.getCode() == 0) {
                    List<TradeFundAccountBean> beans = parser.getFundAccountList();
                    if (beans != null) {
                        int size = beans.size();
                        for (int i = 0; i < size; i++) {
                            bean = beans.get(i);
                            if (moneyType.equals(bean.getMoneyType())) {
                                handler.sendEmptyMessage(REFRESH_VIEW);
                                break;
                            }
                        }
                    }
                } else {
                    if (parser != null && parser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(Parser311605 parser) {
                long timeEnd = System.currentTimeMillis();
                String data = "";
                if (parser != null && parser.data != null) {
                    data = parser.data.toString();
                }
                LogUtil.sendLog("311605", timeEnd - timeStart, parser.getMsg(), url, params.toString(), data);
            }
        }, new Parser311605());
    }

    /**
     * HoldingListFragment里面维护的时时盈亏总额回传，
     * 更新标题栏“盈亏”的浮盈值
     *
     * @param totalYKVal 标题栏的浮盈值
     */
    @Override
    public void onNetSuccessListener(double totalYKVal) {
        // Boxes the double into msg.obj; handleMessage unboxes it with a cast on the handler's
        // thread.
        Message msg = new Message();
        msg.what = REFRESH_TOTAL_YK;
        msg.obj = totalYKVal;
        handler.sendMessage(msg);
    }

    /**
     * 刷新列表顶部的资金信息
     *
     * @param data   数据
     * @param needAF 是否需要刷新可取资金
     */
    private void refreshView(TradeFundAccountBean data, boolean needAF) {
        // A null entry leaves every label as it was.
        if (data != null) {
            assertValueTv.setText(Arith.formatNumber(data.getAssertVal()));
            String market_val = data.getMarketVal();

            // An empty or numerically zero market value shows "0.00", e.g. "0.000" parses to 0 and
            // prints "0.00"; other values go through Arith.formatNumber.
            if (!"".equals(market_val) && Double.parseDouble(market_val) != 0) {
                marketValueTv.setText(Arith.formatNumber(market_val));
            } else {
                marketValueTv.setText("0.00");
            }

            // Only the full refresh from request 301504 sets needAF, so the withdrawable balance
            // changes only on that path.
            if (needAF) {
                if (!"".equals(data.getFetchBalance())) {
                    fetchValueTv.setText(Arith.formatNumber(data.getFetchBalance()));
                } else {
                    fetchValueTv.setText("0.00");
                }
            }

            if (!"".equals(data.getEnableBalance())) {
                enableValueTv.setText(Arith.formatNumber(data.getEnableBalance()));
            } else {
                enableValueTv.setText("0.00");
            }
        }
    }

    /**
     * 获取第三方银行存管开通状态
     */
    public void getBankStatus(final boolean refresh) {
        // The loading dialog stays up until a callback runs; the success path always dismisses it,
        // while the failure path dismisses it only while attached.
        showLoadingDialog();
        final String url = NetUtils.getBaseUrl() + "cuser/query3thbank";
        JSONObject jb = new JSONObject();
        NetUtils.addToken(jb, getActivity());
        try {
            // cust_id comes from the stored preference capital_cust_code; a JSON error is printed
            // and the request is still sent.
            jb.put("cust_id", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, jb, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // Code 0 opens the transfer page when refresh is set; any other code sends the
                // user to the web custody setup page instead.
                if (code == 0 && getActivity() != null) {
                    if (refresh) {
                        toBankPage();
                    }
                } else {
                    if (refresh && getActivity() != null) {
                        //行内没有开通返回，则跳转到web开通存管页面
                        String bank_url = NetUtils.getBaseUrl() + "m/open/index.html#!/bank/index.html";
                        // The setup page opens in OpenWebActivity, with the invest flag and the
                        // page URL passed as extras.
                        Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                        intent.putExtra("invest", true);
                        intent.putExtra("url", bank_url);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onRequestFail(String message) {
                if (getActivity() != null) {
                    dismissLoadingDialog();
                    // On a network failure the transfer page still opens when refresh is set.
                    if (refresh) {
                        toBankPage();
                    }
                }
            }
        });
    }

    /**
     * 进入银证转账页面
     */
    private void toBankPage() {
        BankingTransferFragment fragment = new BankingTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putString("whichPage", "stock/stockHolding");
        fragment.setArguments(bundle);
        try {
            // The transfer fragment is started through the parent's parent, the same level fm
            // comes from; any exception from the fragment stack is printed and the tap then does
            // nothing.
            if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
                SupportFragment tradeFragment = (SupportFragment) ((SupportFragment) getParentFragment()).getParentFragment();
                if (tradeFragment != null) {
                    tradeFragment.start(fragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records whether the parent fragment is visible, as reported by the caller.
     */
    public void setIsParentVisiable(boolean isParentVisiable) {
        this.isParentVisiable = isParentVisiable;
    }
}
