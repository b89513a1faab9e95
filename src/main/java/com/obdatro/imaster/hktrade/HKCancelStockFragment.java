/*
 * Lists pending orders and cancels the one the user confirms. getStockCancelData posts function
 * 301515 through NetUtils.doVolleyRequest. Parser turns the JSON results into StockCancelBean
 * rows, leaving out two entrust states, and the callback either fills StockCancelAdapter or shows
 * the empty prompt. A row tap, or the adapter's cancel listener, opens a TradeConfirmDialog whose
 * left button calls cancelOrder. cancelOrder posts 301502 with the order's entrust_no and reloads
 * the list when the reply carries results. The list also reloads on resume, when the fragment is
 * shown again, and on pull-to-refresh.
 */
package com.obdatro.imaster.hktrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.trade.stockCancel.StockCancelAdapter;
import com.obdatro.imaster.trade.stockCancel.StockCancelBean;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票撤单fragment
 */
public class HKCancelStockFragment extends BaseTradeFragment {

    private InScrollViewListView listView;
    private StockCancelAdapter adapter;
    private View root;
    private PullToRefreshScrollView scrollView;
    /**
     * Created on the first type-1 cancel and kept for later ones.
     */
    private NationalBondServiceImpl nationalBondService;
    /**
     * Empty-list prompt, shown in place of listView by showNoDataView.
     */
    private TextView noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once and cached, so later calls return the same view with its
        // adapter and listeners already attached.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_stock_cancel, container, false);

            listView = (InScrollViewListView) root.findViewById(R.id.fragment_order_cancellation_lv);
            adapter = new StockCancelAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setCancelListener(cancelListener);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the adapter data directly. The size check only skips taps
                    // when the adapter holds no rows.
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        final StockCancelBean bean = adapter.getData().get(position);
                        // Only rows whose cancel flag is "0" open a dialog; taps on other rows are
                        // ignored. Unlike the cancel-listener path, this dialog shows the raw
                        // amount and a plain price without the type-1 conversion, and it is left
                        // cancelable.
                        if ("0".equals(bean.getCancelFlag())) {
                            TradeConfirmDialog alertDialog = DialogUtil.createTradeCancelDialog(getActivity(), "", bean.getStockName(), bean.getStockCode(), bean.getEntrustName(), Arith.valueOfMoney(bean.getEntrustPrice(), 3), bean.getEntrustAmount(),  bean.getEntrustBs(), new TradeConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onLeftClick() {
                                    // The left button confirms the cancellation; the right one
                                    // runs no code here.
                                    cancelOrder(bean);
                                }
                                @Override
                                public void onRightClick() {
                                }
                            });
                            alertDialog.show();
                        }
                    }
                }
            });

            noDataView = (TextView) root.findViewById(R.id.tv_no_data_prompt);

            scrollView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_order_cancellation_scroll_view);
            // Pulling down reloads the list, and refreshComplete ends the pull state when the
            // reply arrives.
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    getStockCancelData();
                }
            });
        }

        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list; hiding it only passes the change to the
        // superclass.
        if (!hidden) {
            getStockCancelData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reuses the shown path, so returning to the screen also reloads the list.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true does nothing beyond the superclass call.
        onHiddenChanged(true);
    }

    public void refreshComplete() {
        // Stops the pull indicator and stamps its last-updated label with the current time as
        // HH:mm:ss.
        scrollView.onRefreshComplete();
        scrollView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    /**
     * Sends a cancel for one order, identified only by its entrust number, on top of the standard
     * trade parameters. The loading dialog opened here is always closed in onOk, but in onFail
     * only while the fragment is attached to an activity.
     */
    private void cancelOrder(StockCancelBean bean) {
        final HashMap params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301502");
        params.put("entrust_no", bean.getEntrustNo());
        showLoadingDialog();
        // Start time for the latency that both callbacks report through LogUtil.sendLog.
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser result) {
                dismissLoadingDialog();
                JSONObject object = result.getData();
                // Success is judged by a results key in the reply, not by the error code. A reply
                // without that key shows the server message only when the code is non-zero and a
                // message exists.
                if (object != null && object.has("results")) {
                    // 取消成功，重新刷新可撤单数据
                    getStockCancelData();
                } else if ((result != null) && (result.getMsg() != null) && (result.getCode() != 0)) {
                    // getActivity returns null once the fragment is detached, so the toast is
                    // skipped then.
                    if (getActivity() != null) {
                        ToastUtils.Toast(getActivity(), result.getMsg());
                    }
                }
                long timeEnd = System.currentTimeMillis();
                String responseData = "";
                if(null != result && null != result.getData()) {
                    responseData = result.getData().toString();
                }
                LogUtil.sendLog("301502", timeEnd - timeStart, result.getMsg(), NetUtils.getTradeUrl(), params.toString(), responseData);
            }

            @Override
            public void onFail(CancelParser result) {
                long timeEnd = System.currentTimeMillis();
                String responseData = "";
                if(null != result && null != result.getData()) {
                    responseData = result.getData().toString();
                }
                LogUtil.sendLog("301502", timeEnd - timeStart, result.getMsg(), NetUtils.getTradeUrl(), params.toString(), responseData);
                if (getActivity() != null) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), result.getMsg());
                }
            }
        }, new CancelParser());
    }

    /**
     * Used by the adapter's own cancel control. For rows the adapter classes as type 1, the amount
     * is multiplied by 100, so "10" becomes "1000", and the price gets a percent sign.
     * Integer.valueOf throws NumberFormatException for an amount that is not a whole number.
     */
    private ICancelListener cancelListener = new ICancelListener<StockCancelBean>() {

        @Override
        public void onCancel(final View view, final StockCancelBean bean) {
            boolean isChinaBond = false;
            String askPrice, askAmount;
            // Without an adapter, the row is shown as a normal stock with its raw amount.
            if (adapter != null) {
                int type = adapter.getItemViewType(bean.getStockCode(), bean.getStockName());
                if (1 == type) {
                    isChinaBond = true;
                    if (nationalBondService == null) {
                        nationalBondService = new NationalBondServiceImpl();
                    }
                    askAmount = Integer.valueOf(bean.getEntrustAmount())*100 + ""; // 单位换成“张”
                } else {
                    isChinaBond = false;
                    askAmount = bean.getEntrustAmount();
                }
            } else {
                isChinaBond = false;
                askAmount = bean.getEntrustAmount();
            }
            if (isChinaBond) { //可转债显示的是百分比
                askPrice = Arith.valueOfMoney(bean.getEntrustPrice(), 3) + "%";
            } else {
                askPrice = Arith.valueOfMoney(bean.getEntrustPrice(), 3);
            }

            // Left re-enables the row view and then sends the cancel; right only re-enables it.
            final TradeConfirmDialog alertDialog = DialogUtil.createTradeCancelDialog(getActivity(), "", bean.getStockName(), bean.getStockCode(), bean.getEntrustName(), askPrice, askAmount,  bean.getEntrustBs(), new TradeConfirmDialog.CustomAlertDialogCallback() {
                @Override
                public void onLeftClick() {
                    view.setEnabled(true);
                    cancelOrder(bean);
                }
                @Override
                public void onRightClick() {
                    view.setEnabled(true);
                }
            });
            // Back presses and outside touches cannot close the dialog, so the row view is
            // re-enabled only through its two buttons.
            alertDialog.setCancelable(false);
            // isBond is called only for type-1 rows, before the dialog is shown.
            if (isChinaBond) {
                alertDialog.isBond();
            }
            alertDialog.show();
        }
    };

    /**
     * Loads all cancellable orders, with exchange_type fixed to "!". Each request gets a new
     * Parser, so no rows carry over from an earlier reply.
     */
    public void getStockCancelData() {
        final HashMap params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301515");
        params.put("exchange_type", "!");
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
                long timeEnd = System.currentTimeMillis();
                String responseData = "";
                if(null != result && null != result.data) {
                    responseData = result.data.toString();
                }
                LogUtil.sendLog("301515", timeEnd - timeStart, result.getMsg(), url, params.toString(), responseData);
                // getResult is null when the reply had a non-zero error_no or no results key. It
                // is empty when every returned order was filtered out. Both cases show the empty
                // prompt.
                List<StockCancelBean> beanList = result.getResult();
                if (beanList != null && beanList.size() > 0 && adapter != null) {
                    adapter.setData(beanList);
                    showNoDataView(false);
                } else {
                    showNoDataView(true);
                    // The error toast appears only for a non-zero code with a message, so a
                    // successful reply with no rows shows just the prompt.
                    if ((result != null) && (result.getMsg() != null) && (result.getCode() != 0)) {
                        if (getActivity() != null) {
                            ToastUtils.Toast(getActivity(), result.getMsg());
                        }
                    }
                }
                // The pull indicator is closed whether or not rows arrived.
                refreshComplete();
            }

            @Override
            public void onFail(Parser result) {
                long timeEnd = System.currentTimeMillis();
                String responseData = "";
                if(null != result && null != result.data) {
                    responseData = result.data.toString();
                }
                LogUtil.sendLog("301515", timeEnd - timeStart, result.getMsg(), url, params.toString(), responseData);
                // A failed load switches to the empty prompt but leaves the adapter's old data in
                // place.
                showNoDataView(true);
                refreshComplete();
            }
        }, new Parser());
    }

    /**
     * Does nothing until onCreateView has found both views; after that, exactly one of the prompt
     * and the list is visible.
     */
    private void showNoDataView(boolean flag) {
        if (noDataView != null && listView != null) {
            if (flag) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the order-list reply. A null or empty body leaves the code at -1 and the message
     * empty. org.json's optInt returns 0 for an absent error_no, so a reply without that key
     * counts as success.
     */
    class Parser implements IParser {

        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected  JSONObject data = null;
        private List<StockCancelBean> stockCancelBeanList;


        @Override
        public void parse(String string) {
            if (!TextUtils.isEmpty(string)) {
                try {
                    data = new JSONObject(string);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    // Rows are built only when error_no is 0 and results exists; otherwise
                    // stockCancelBeanList stays null.
                    if (errorNo == 0 && data != null && data.has("results")) {
                        Logger.info("---stockCancel:" + data.toString());
                        JSONArray jsonArray = data.getJSONArray("results");
                        String jo = jsonArray.toString();
                        Gson gson = new Gson();
                        // Gson maps the results array straight into StockCancelBean objects, and a
                        // fresh list then keeps only rows outside the two excluded states.
                        List<StockCancelBean> list = gson.fromJson(jo, new TypeToken<List<StockCancelBean>>(){}.getType());
                        stockCancelBeanList = new ArrayList<StockCancelBean>();
                        if (list != null && list.size() > 0) {
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                StockCancelBean bean = list.get(i);
                                if (!"7".equals(bean.getEntrustState()) && !"9".equals(bean.getEntrustState())) {
                                    // 过滤已成交和废单 7-成交 9-废单
                                    stockCancelBeanList.add(bean);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure keeps any fields set before the exception, so a malformed
                    // results array can leave a success code with no list.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            // The code reported is error_no, not errorCode, and callers compare it against 0.
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        public List<StockCancelBean> getResult() {
            return stockCancelBeanList;
        }

    }

    /**
     * Reads the cancel reply with the same header rules as Parser and keeps the whole JSON object
     * in data. cancelOrder then checks that object for a results key itself.
     */
    class CancelParser implements IParser {

        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected  JSONObject data = null;

        @Override
        public void parse(String string) {
            if (!TextUtils.isEmpty(string)) {
                try {
                    data = new JSONObject(string);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");

                    // Only logs here; deciding success is left to cancelOrder.
                    if (errorNo == 0 && data != null && data.has("results")) {
                        Logger.info("---stockCancelOrder:" + data.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        public JSONObject getData() {
            return data;
        }
    }

}
