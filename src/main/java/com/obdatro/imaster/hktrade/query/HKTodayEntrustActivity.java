/*
 * Activity that lists today's orders from the trade server and lets the user cancel one. onCreate
 * sets up the title and pull-to-refresh list and fires getTodayEntrustData. The adapter reports
 * cancel taps to cancelListener, which filters the order, builds a confirmation dialog with a
 * formatted price and quantity, and calls cancelOrder when the user confirms. When the cancel
 * response carries a results entry, getTodayEntrustData runs again so the list shows the new
 * state. CancelParser turns the raw cancel response into a code, a message and a JSON object for
 * that callback.
 */
package com.obdatro.imaster.hktrade.query;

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
import com.obdatro.imaster.hktrade.parser.HKTodayEntrustParser;
import com.obdatro.imaster.hktrade.query.adapter.QueryEntrustAdapter;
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

/**
 * 描述:港股通今日委托
 */

public class HKTodayEntrustActivity extends BaseFragmentActivity {
    private BaseTitle title;
    private PullToRefreshListView listview;
    private QueryEntrustAdapter adapter;
    private LinearLayout noDataView;
    /**
     * Holds the list from the latest code-0 response and is replaced on each reload.
     */
    private List<TodayEntrustBean> dataList;
    /**
     * Created on the first cancel of a bond row and reused for later ones.
     */
    private NationalBondServiceImpl nationalBondService;

    /**
     * A null context is ignored, and the intent carries no extras.
     */
    public static void open(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, HKTodayEntrustActivity.class));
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
        showLoadingDialog();
        getTodayEntrustData();
    }

    private void initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日委托");
        registerTitleBack();
    }

    private void initListView() {
        adapter = new QueryEntrustAdapter(this, false);
        listview.setAdapter(adapter);
        // The cancel listener is attached before any rows arrive, so taps on every loaded row
        // reach cancelListener.
        adapter.setCancelListener(cancelListener);
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayEntrustData();
            }
        });
    }

    private void getTodayEntrustData() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo", "301508");
        params.put("exchange_type", "!");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<HKTodayEntrustParser>() {
            @Override
            public void onOk(HKTodayEntrustParser hkTodayEntrustParser) {
                dismissLoadingDialog();
                // Code 0 with rows goes to refreshView. Code 0 without rows shows the placeholder.
                // A nonzero code shows the placeholder and toasts the server message.
                if (hkTodayEntrustParser.getCode() == 0) {
                    dataList = hkTodayEntrustParser.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        refreshView(dataList);
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                    ToastUtils.Toast(HKTodayEntrustActivity.this, hkTodayEntrustParser.getMsg());
                }
                refreshComplete();
            }

            @Override
            public void onFail(HKTodayEntrustParser hkTodayEntrustParser) {
                dismissLoadingDialog();
                showNoDataView();
                ToastUtils.Toast(HKTodayEntrustActivity.this, hkTodayEntrustParser.getMsg());
                refreshComplete();
            }

        }, new HKTodayEntrustParser());
    }

    private void cancelOrder(final TodayEntrustBean bean) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo", "301502");
        // Only the chosen order's entrust_no is added to the common trade parameters.
        params.put("entrust_no", bean.entrust_no);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CancelParser>() {

            @Override
            public void onOk(CancelParser cancelParser) {
                dismissLoadingDialog();
                JSONObject data = cancelParser.getData();
                // Success is judged only by a results key in the parsed JSON, not by the code.
                // Success reloads the list, and anything else toasts the server message.
                if (data != null && data.has("results")) {
                    getTodayEntrustData();
                } else {
                    ToastUtils.Toast(HKTodayEntrustActivity.this, cancelParser.getMsg());
                }
            }

            @Override
            public void onFail(CancelParser cancelParser) {
                dismissLoadingDialog();
                ToastUtils.Toast(HKTodayEntrustActivity.this, cancelParser.getMsg());
            }
        }, new CancelParser());
    }

    private ICancelListener cancelListener = new ICancelListener<TodayEntrustBean>() {

        @Override
        public void onCancel(View view, final TodayEntrustBean bean) {
            // Orders whose entrust_bs is 1p, 1q or 1r get no dialog and no request.
            if (bean.entrust_bs.equals("1p") || bean.entrust_bs.equals("1q") || bean.entrust_bs.equals("1r")) {
                // these entrust types are not cancelled here
            } else {
                // When cancel_flag is "1", an informational dialog with a no-op button is shown
                // and nothing is sent.
                if ("1".equals(bean.cancel_flag)) {
                    DialogUtil
                            .createConfirmDialogWithTitle(
                                    HKTodayEntrustActivity.this, "已完成的委托不可撤单", new CustomConfirmDialog.CustomAlertDialogCallback() {
                                        @Override
                                        public void onButtonClick() {
                                        }
                                    }).setTitleContentCenter("撤单").setMessageButtonColorBlue().setCancelBlank(false)
                            .show();
                } else {
                    String stock_code = "";
                    String entrust_bs = "";
                    String stock_name = "";
                    stock_code = bean.stock_code;
                    // The local entrust_bs holds the order's entrust_name for display, while the
                    // raw bean.entrust_bs is passed to the dialog separately below.
                    entrust_bs = bean.entrust_name;
                    stock_name = bean.stock_name;
                    String cofirmPrice = "";
                    String cofirmAmount = "";
                    boolean isBond = false;
                    try {

                        if (adapter == null) {//兼容转债代码修改价格栏显示为百分比
                            isBond = false;
                            cofirmAmount = bean.entrust_amount;
                        } else if (1 == adapter.getItemViewType(stock_code, stock_name)) {
                            isBond = true;
                            if (nationalBondService == null)
                                nationalBondService = new NationalBondServiceImpl();
                            NationalBondBean bondBean = nationalBondService.getBondBean(stock_code, stock_name);
                            String market = null;
                            if (bondBean != null) {
                                market = bondBean.getMarket();
                            }
                            // If entrust_amount is not an integer, Integer.valueOf throws and the
                            // catch skips the remaining steps, so the dialog gets an empty price
                            // and quantity.
                            int amountNum = Integer.valueOf(bean.entrust_amount);
                            if ("SH".equals(market))
                                cofirmAmount = amountNum * 1000 + "";
                            else if ("SZ".equals(market))
                                cofirmAmount = amountNum * 100 + "";
                            else
                                cofirmAmount = "";
                        } else {
                            isBond = false;
                            cofirmAmount = bean.entrust_amount;
                        }

                        // The price is formatted to three decimal places, and bonds get a percent
                        // sign appended.
                        if (isBond)
                            cofirmPrice = Arith.valueOfMoney(bean.entrust_price, 3) + "%";
                        else
                            cofirmPrice = Arith.valueOfMoney(bean.entrust_price, 3);
                    } catch (Exception e) {
                    }
                    // The left button sends the cancel request, and the right button re-enables
                    // the tapped view passed in by the adapter.
                    TradeConfirmDialog cancelDialog = DialogUtil.createTradeCancelDialog(HKTodayEntrustActivity.this, "", stock_name, stock_code, entrust_bs, cofirmPrice, cofirmAmount, bean.entrust_bs, new TradeConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            cancelOrder(bean);
                        }

                        @Override
                        public void onRightClick() {
                            view.setEnabled(true);
                        }
                    });
                    // Back presses cannot cancel the dialog, so the user must pick one of its
                    // buttons.
                    cancelDialog.setCancelable(false);
                    if (isBond) {
                        cancelDialog.isBond();
                    }
                    cancelDialog.show();
                }

            }
        }
    };


    /**
     * A non-null list fills the adapter and shows the list, while null falls back to the
     * placeholder.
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
     * Called by both request callbacks, so the pull indicator stops and the label shows the
     * response time as HH:mm:ss.
     */
    public void refreshComplete() {
        listview.onRefreshComplete();
        listview.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    private void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    /**
     * Parser for the cancel response. Its fields keep their starting values when the string is
     * empty or not valid JSON: -1, an empty message and a null data object. A null object makes
     * the cancel callback toast the message.
     */
    class CancelParser implements IParser {

        private int code = -1;
        private int error_no = -1;
        private String msg = "";
        protected JSONObject data = null;

        @Override
        public void parse(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                try {

                    data = new JSONObject(jsonStr);
                    // code and error_no both come from error_no, and optInt yields 0 when that key
                    // is missing or not numeric.
                    code = data.optInt("error_no");
                    msg = data.optString("error_info");
                    error_no = data.optInt("error_no");
                    if (error_no == 0) {
                        data.has("results");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        public JSONObject getData() {
            return data;
        }

        @Override
        public String getMsg() {
            return msg;
        }

    }

}
