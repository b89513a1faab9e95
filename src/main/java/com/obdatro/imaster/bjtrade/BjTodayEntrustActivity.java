/*
 * Shows today's orders for the account in a pull-to-refresh list, loaded from the trade server
 * when the screen opens and again on each pull. Rows call back into cancelListener, which filters
 * out rows that cannot be cancelled and works out the remaining quantity and price for a
 * confirmation dialog. Confirming sends a cancel request, and a reply that carries "results"
 * reloads the list. The adapter, the last loaded dataList and a bond lookup service created on
 * first use are shared across these callbacks.
 */
package com.obdatro.imaster.bjtrade;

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
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.trade.query.adapter.TodayEntrustAdapter;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser;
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

public class BjTodayEntrustActivity extends BaseFragmentActivity {

    private PullToRefreshListView listview;
    private BaseTitle title;
    private LinearLayout noDataView;
    private List<TodayEntrustBean> dataList;
    private TodayEntrustAdapter adapter;
    //判断是否从融资融券入口进入
    private boolean fromCredit = false;
    /**
     * Created on the first cancel of a bond row and reused for every later bond lookup.
     */
    private NationalBondServiceImpl nationalBondService;

    /**
     * A null context is ignored; the flag goes under the "fromCredit" key that onCreate reads
     * back.
     */
    public static void open(Context context, boolean fromCredit) {
        if (context != null) {
            Intent i = new Intent(context, BjTodayEntrustActivity.class);
            i.putExtra("fromCredit", fromCredit);
            context.startActivity(i);
        }
    }

    public static void open(Context context) {
        open(context, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_today_entrust);

        title = (BaseTitle) findViewById(R.id.title);
        listview = (PullToRefreshListView) findViewById(R.id.fragment_today_entrust_lv);
        noDataView = (LinearLayout) findViewById(R.id.no_record_lay);
        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            fromCredit = getIntent().getBooleanExtra("fromCredit", false);
        }

        initTitle();
        initListView();

        // The loading dialog is only shown for this first load; both request callbacks dismiss it,
        // and pull refreshes rely on the list's own indicator.
        showLoadingDialog();
        getTodayEntrustData();

    }

    private void initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日委托");
        registerTitleBack();
    }

    //初始化列表控件数据
    private void initListView() {
        adapter = new TodayEntrustAdapter(this, false);
        listview.setAdapter(adapter);
        // cancelListener is a field initializer, so it is already non-null when onCreate runs.
        adapter.setCancelListener(cancelListener);
        // Only pulling down from the top starts a refresh.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayEntrustData();
            }
        });
    }

    //网络请求_今日委托
    protected void getTodayEntrustData() {
        // Adds the query fields to the common trade parameters. Code 0 with a non-empty list fills
        // the adapter. Code 0 with an empty or null list shows the empty view, as does a nonzero
        // code, which also toasts the server message. A failed request shows the empty view and
        // toasts as well. Every path ends in refreshComplete so the pull spinner stops.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(this);
        paramMap.put("funcNo", "301508");
        paramMap.put("entrust_bs", "");
        paramMap.put("exchange_type", "6");
        paramMap.put("layers", "3");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<TodayEntrustParser>() {
                    @Override
                    public void onOk(TodayEntrustParser parser) {
                        dismissLoadingDialog();
                        if (parser.getCode() == 0) {
                            // Replaced on every successful load, not merged with earlier results.
                            dataList = parser.getDataList();
                            if (dataList != null && dataList.size() > 0) {
                                refreshView(dataList);
                            } else {
                                showNoDataView();
                            }
                        } else {
                            showNoDataView();
                            ToastUtils.Toast(BjTodayEntrustActivity.this, parser.getMsg());
                        }
                        refreshComplete();
                    }

                    @Override
                    public void onFail(TodayEntrustParser parser) {
                        dismissLoadingDialog();
                        showNoDataView();
                        ToastUtils.Toast(BjTodayEntrustActivity.this, parser.getMsg());
                        refreshComplete();
                    }
                }, new

                        TodayEntrustParser());


    }

    /**
     * Receives the tapped row's view and bean from the adapter.
     */
    private ICancelListener cancelListener = new ICancelListener<TodayEntrustBean>() {

        @Override
        public void onCancel(final View view, final TodayEntrustBean bean) {
            if (bean == null) {
                return;
            }
            // Rows with these three entrust_bs values return silently, with no dialog.
            if ("1p".equals(bean.entrust_bs)
                    || "1q".equals(bean.entrust_bs)
                    || "1r".equals(bean.entrust_bs)) {
                return;
            }

            // cancel_flag "1" only shows a one-button notice whose click does nothing, and the
            // cancel flow stops there.
            if ("1".equals(bean.cancel_flag)) {
                DialogUtil.createConfirmDialogWithTitle(BjTodayEntrustActivity.this,
                        "已完成的委托不可撤单",
                        new CustomConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onButtonClick() {

                            }
                        })
                        .setTitleContentCenter("撤单")
                        .setMessageButtonColorBlue()
                        .setCancelBlank(false)
                        .show();
                return;
            }
            // These stay empty if parsing below throws, and the confirmation dialog is still shown
            // with blank fields.
            String number = "";
            String price = "";
            boolean isBond = false;//是否是债券

            try {
                    // Without an adapter the row cannot be classed, so it is treated as a non-bond
                    // order.
                    if (adapter == null) {
                        number = String.valueOf(Integer.parseInt(bean.entrust_amount) - Integer.parseInt(bean.business_amount));
                        isBond = false;
                    } else {
                        // Adapter view type 1 marks a bond row.
                        if (1 == adapter.getItemViewType(bean.stock_code, bean.stock_name)) {
                            isBond = true;
                            if (nationalBondService == null) {
                                nationalBondService = new NationalBondServiceImpl();
                            }

                            NationalBondBean stBean = nationalBondService.getBondBean(bean.stock_code, bean.stock_name);
                            String market = null;
                            if (stBean != null) {
                                market = stBean.getMarket();
                            }
                            // Remaining quantity is ordered minus filled, e.g. 10 - 4 = 6; an SH
                            // bond shows "6000", an SZ bond "600". Any other market, or no bond
                            // record, leaves number empty.
                            int numTemp = Integer.parseInt(bean.entrust_amount) - Integer.parseInt(bean.business_amount);
                            if ("SH".equals(market)) {
                                number = numTemp * 1000 + "";
                            } else if ("SZ".equals(market)) {
                                number = numTemp * 100 + "";
                            }
                        } else {
                            number = String.valueOf(Integer.parseInt(bean.entrust_amount) - Integer.parseInt(bean.business_amount));
                            isBond = false;
                        }
                }

                // A price failure here leaves price empty but keeps the number already computed.
                try {
                    if (isBond) {
                        // Bond prices get a trailing "%" sign.
                        price = Arith.valueOfMoney(bean.entrust_price, 3) + "%";
                    } else {
                        price = Arith.valueOfMoney(bean.entrust_price, 3);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }

            // Only the left button sends the cancel request.
            TradeConfirmDialog confirmDialog = DialogUtil.createTradeCancelDialog(BjTodayEntrustActivity.this, "", bean.stock_name, bean.stock_code, bean.entrust_name, price, number, bean.entrust_bs, new TradeConfirmDialog.CustomAlertDialogCallback() {
                @Override
                public void onLeftClick() {
                    cancelOrder(bean);
                }

                @Override
                public void onRightClick() {
                    // Re-enables the row view passed in, so it can be tapped again after backing
                    // out.
                    view.setEnabled(true);
                }
            });
            // Back and outside taps are blocked, so the user must press one of the two buttons.
            confirmDialog.setCancelable(false);
            if (isBond) {
                // Switches the dialog to its bond presentation, matching the "%" price and scaled
                // quantity.
                confirmDialog.isBond();
            }
            confirmDialog.show();
        }
    };

    //网络请求_撤单
    protected void cancelOrder(TodayEntrustBean bean) {
        // Cancels by the order's entrust_no on the order's own exchange_type. Success is judged by
        // a "results" key in the reply, not by its error code, and triggers a full reload of
        // today's orders. Otherwise the error_info text is toasted.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(this);
        paramMap.put("funcNo", "301502");
        paramMap.put("entrust_no", bean.entrust_no);
        paramMap.put("batch_flag", "0");
        paramMap.put("exchange_type", bean.exchange_type);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                if (parser.getData() != null && parser.getData().has("results")) {
                    getTodayEntrustData();
                } else {
                    ToastUtils.Toast(BjTodayEntrustActivity.this, parser.getMsg());
                }
            }

            @Override
            public void onFail(BjTodayEntrustActivity.CancelParser parser) {
                dismissLoadingDialog();
                ToastUtils.Toast(BjTodayEntrustActivity.this, parser.getMsg());
            }
        }, new BjTodayEntrustActivity.CancelParser());
    }


    //刷新列表
    protected void refreshView(Object object) {
        // A null argument falls back to the empty view; the caller already passes only non-empty
        // lists.
        if (object != null) {
            adapter.setData((List<TodayEntrustBean>) object);
            noDataView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            showNoDataView();
        }
    }

    /**
     * Stops the pull-to-refresh spinner and labels the list with the current time as HH:mm:ss.
     */
    public void refreshComplete() {
        listview.onRefreshComplete();
        listview.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    //显示无数据界面
    protected void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    /**
     * Keeps the raw reply so cancelOrder can check for "results". Both code fields are read from
     * error_no. A null or empty reply keeps the defaults -1, "" and a null data. Malformed JSON
     * throws before data is assigned, so data stays null and cancelOrder toasts the empty message.
     */
    class CancelParser implements IParser {
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr))
                try {
                    data = new JSONObject(jsonStr);
                    errorCode = data.optInt("error_no");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0) {
                        if (data.has("results")) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
