/*
 * Shows today's bond orders in a pull-to-refresh list and lets the user cancel one. On creation
 * and on each pull, getTodayEntrustData posts a trade request, and its callback either fills the
 * adapter or shows the empty view, then ends the refresh. The adapter reports a cancel tap to
 * cancelListener. That listener checks the order's side and cancel flag, builds a confirmation
 * dialog with a formatted price and amount, and on confirm calls cancelOrder. A successful cancel
 * reply starts a fresh load, so the list shows the order's new state.
 */
package com.obdatro.imaster.bondtrade.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.parser.BondTodayEntrustParser;
import com.obdatro.imaster.bondtrade.query.adapter.BondQueryEntrustAdapter;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BondTodayEntrustActivity extends BaseFragmentActivity {

    private BaseTitle title;
    private PullToRefreshListView listview;
    private LinearLayout noDataView;
    private BondQueryEntrustAdapter adapter;
    private List<TodayEntrustBean> dataList;
    private NationalBondServiceImpl nationalBondService;

    /**
     * Starts this activity from any context; a null context is ignored, so callers need no check
     * of their own.
     */
    public static void open(Context mContext) {
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, BondTodayEntrustActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_today_entrust);
        title = (BaseTitle) findViewById(R.id.title);
        listview = (PullToRefreshListView) findViewById(R.id.fragment_today_entrust_lv);
        noDataView = (LinearLayout) findViewById(R.id.no_record_lay);
        initTitle();
        initListView();
        // The loading dialog is shown only before the first load; pulls rely on the list's own
        // header, and both callbacks of getTodayEntrustData dismiss it.
        showLoadingDialog();
        getTodayEntrustData();
    }

    private void initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日委托");
        registerTitleBack();
    }

    private void initListView() {
        // The listener is attached right after the adapter is set, so cancel taps inside rows are
        // delivered to cancelListener below.
        adapter = new BondQueryEntrustAdapter(BondTodayEntrustActivity.this, false);
        listview.setAdapter(adapter);
        adapter.setCancelListener(cancelListener);
        // Only a pull from the top triggers a refresh, and each refresh reloads the whole list
        // rather than paging.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayEntrustData();
            }
        });
    }

    /**
     * Starts from the shared trade parameters and adds the function number and stock type. The
     * reply is parsed by BondTodayEntrustParser before onOk or onFail runs.
     */
    private void getTodayEntrustData() {
        HashMap<String, String> param = NetUtils.getTradeNormalParams(this);
        param.put("funcNo", "301508");
        param.put("en_stock_type", "9IUZauw");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), param, new INetCallback<BondTodayEntrustParser>() {
            @Override
            public void onOk(BondTodayEntrustParser parser) {
                dismissLoadingDialog();
                // Code 0 means success: a non-empty list is shown, and a null or empty one shows
                // the empty view. Any other code shows the empty view plus the server message.
                if (parser.getCode() == 0) {
                    dataList = parser.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        refreshView(dataList);
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                    ToastUtils.Toast(BondTodayEntrustActivity.this, parser.getMsg());
                }
                // refreshComplete runs on every path, so the pull header never stays in its
                // refreshing state.
                refreshComplete();
            }

            @Override
            public void onFail(BondTodayEntrustParser parser) {
                dismissLoadingDialog();
                showNoDataView();
                ToastUtils.Toast(BondTodayEntrustActivity.this, parser.getMsg());
                refreshComplete();
            }
        }, new BondTodayEntrustParser());
    }

    /**
     * Sends a cancel request for the order's entrust number. The reply counts as success only if
     * it parsed into JSON that has a results key; the list is then reloaded, otherwise the server
     * message is toasted.
     */
    private void cancelOrder(TodayEntrustBean bean) {
        HashMap<String, String> param = NetUtils.getTradeNormalParams(this);
        param.put("funcNo", "301502");
        param.put("entrust_no", bean.entrust_no);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), param, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                if (parser.getData() != null && parser.getData().has("results")) {
                    getTodayEntrustData();
                } else {
                    ToastUtils.Toast(BondTodayEntrustActivity.this, parser.getMsg());
                }
            }

            @Override
            public void onFail(CancelParser parser) {
                dismissLoadingDialog();
                ToastUtils.Toast(BondTodayEntrustActivity.this, parser.getMsg());
            }
        }, new CancelParser());
    }

    /**
     * Casts the Object to the entry list; a null argument falls back to the empty view.
     */
    private void refreshView(Object object) {
        if (object != null) {
            adapter.setData((List<TodayEntrustBean>) object);
            noDataView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            showNoDataView();
        }
    }

    /**
     * Stops the refresh animation and stamps the header with the current time as hours, minutes
     * and seconds.
     */
    public void refreshComplete() {
        listview.onRefreshComplete();
        listview.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    /**
     * The empty view and the list are kept mutually exclusive: one is visible and the other gone.
     */
    private void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    private ICancelListener cancelListener = new ICancelListener<TodayEntrustBean>() {
        @Override
        public void onCancel(final View view, final TodayEntrustBean bean) {
            // Orders whose entrust_bs is one of the three listed codes get no dialog, so the tap
            // has no effect.
            if ((!bean.entrust_bs.equals("1p")) && (!bean.entrust_bs.equals("1q")) && (!bean.entrust_bs.equals("1r"))) {
                // A cancel_flag of "1" shows only a notice dialog, and its button does nothing
                // more.
                if ("1".equals(bean.cancel_flag)) {
                    DialogUtil.createConfirmDialogWithTitle(BondTodayEntrustActivity.this, "已完成的委托不可撤单", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {

                        }
                    }).setTitleContentCenter("撤单").setMessageButtonColorBlue().setCancelBlank(false).show();
                } else {
                    // ok becomes 1 when the adapter gives the row view type 1. Price then gets a
                    // percent sign, the amount is converted by market, and the dialog is switched
                    // to its bond form.
                    int ok = 0;
                    String applyAmount = "";
                    String price = "";
                    try {
                        if (adapter != null && 1 == adapter.getItemViewType(bean.stock_code, bean.stock_name)) {
                            ok = 1;
                            if (nationalBondService == null) {
                                nationalBondService = new NationalBondServiceImpl();
                            }
                            // The service is created lazily and kept for later taps. A null bond
                            // bean leaves market null, which yields an empty amount below.
                            NationalBondBean bondBean = nationalBondService.getBondBean(bean.stock_code, bean.stock_name);
                            String market = bondBean != null ? bondBean.getMarket() : null;
                            // For example, an amount of 5 becomes 5000 on SH and 500 on SZ.
                            // Integer.valueOf throws on non-numeric text, and the outer catch then
                            // blanks applyAmount.
                            int amount = Integer.valueOf(bean.entrust_amount);
                            // Convert the entrust amount by exchange: SH x1000, SZ x100
                            applyAmount = "SH".equals(market) ? "" + amount * 1000
                                    : "SZ".equals(market) ? "" + amount * 100 : "";
                        } else {
                            // Rows that are not bonds show the raw entrust amount unchanged.
                            applyAmount = bean.entrust_amount;
                        }

                        // Price formatting has its own catch, so a bad price leaves price empty
                        // without discarding an amount already computed.
                        try {
                            if (ok != 0) {
                                // Both branches pass the same argument 3 to the formatter; only
                                // bond rows get a percent sign appended.
                                price = Arith.valueOfMoney(bean.entrust_price, 3) + "%";
                            } else {
                                price = Arith.valueOfMoney(bean.entrust_price, 3);
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    } catch (Exception e) {
                        applyAmount = "";
                    }

                    //撤单
                    TradeConfirmDialog dialog = DialogUtil.createTradeCancelDialog(
                            BondTodayEntrustActivity.this, "", bean.stock_name, bean.stock_code,
                            bean.entrust_name, price, applyAmount, bean.entrust_bs, new TradeConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onLeftClick() {
                                    // Confirming sends the cancel request; the list reloads only
                                    // after the server replies with results.
                                    cancelOrder(bean);
                                }

                                @Override
                                public void onRightClick() {
                                    // The view passed in by the adapter is re-enabled, so the row
                                    // can be tapped again.
                                    view.setEnabled(true);
                                }
                            });
                    // The dialog is not cancelable, so back or an outside touch cannot dismiss it;
                    // only its two buttons close it.
                    dialog.setCancelable(false);

                    // The bond form is applied before show, so the dialog opens in that form.
                    if (ok != 0)
                        dialog.isBond();
                    dialog.show();
                }
            }
        }
    };

    /**
     * Small parser for the cancel reply that keeps the raw JSON object and its error fields. Both
     * codes start at -1 and the message starts empty, so an empty or unparsable body leaves
     * getCode at -1 and data null, which onOk treats as failure.
     */
    class CancelParser implements IParser {
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    data = new JSONObject(json);
                    // optInt yields 0 when error_no is absent, so a reply without that key reads
                    // as code 0.
                    errorCode = data.optInt("error_no");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0) {
                        data.has("results");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        public JSONObject getData() {
            return data;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
