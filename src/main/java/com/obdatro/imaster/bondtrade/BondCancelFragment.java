/*
 * Lists the orders that can still be cancelled and lets the user cancel one after a confirm
 * dialog. onCreateView builds the view once, and the list is reloaded through getStockCancelData
 * on pull-to-refresh, on resume and when the fragment is shown. Parser turns the response's
 * results array into StockCancelBean rows for StockCancelAdapter. A cancel starts from the
 * adapter's button or a row click, passes through cancelListener's dialog to cancelOrder, and
 * reloads the list when the reply carries results. Both requests log elapsed time, parameters and
 * response through LogUtil.sendLog.
 */
package com.obdatro.imaster.bondtrade;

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
 * description：可撤单列表
 */
public class BondCancelFragment extends BaseTradeFragment {

    /**
     * Cached so that onCreateView inflates and wires the views only on its first call; later calls
     * return this same view.
     */
    private View root;
    private InScrollViewListView listView;
    private TextView noDataView;
    private PullToRefreshScrollView scrollView;
    private StockCancelAdapter adapter;
    private NationalBondServiceImpl nationalBondService;

    /**
     * The adapter calls this listener from a row's cancel action. It shows a confirm dialog: both
     * buttons re-enable the view that triggered it, and the left button also sends the cancel.
     */
    private ICancelListener cancelListener = new ICancelListener<StockCancelBean>() {
        @Override
        public void onCancel(final View view, final StockCancelBean bean) {
            // Amount and price are rebuilt as display strings for the confirm dialog, depending on
            // whether the adapter treats the row as the type-1 kind.
            String entrust_amount;
            String cancelPrice;
            boolean isBondBond = false;

            if (null != adapter){
                // The row type comes from the adapter using the code and name, not from a field of
                // the bean.
                int type = adapter.getItemViewType(bean.getStockCode(),bean.getStockName());
                // 1 为国债类条目，数量按 100 倍显示
                if (1 == type){
                    isBondBond = true;
                    if (nationalBondService == null){
                        nationalBondService = new NationalBondServiceImpl();
                    }
                    // Expects integer text, which is multiplied by 100 before display, e.g. "5"
                    // becomes "500".
                    entrust_amount = ""+ (Integer.valueOf(bean.getEntrustAmount()))*100;
                }else {
                    entrust_amount = bean.getEntrustAmount();
                }
            }else {
                // Without an adapter the row is treated as an ordinary one: raw amount and no
                // percent sign.
                entrust_amount = bean.getEntrustAmount();
            }

            if(isBondBond){
                // Type-1 rows show the price as a percentage: the formatted value gets a "%"
                // suffix, and the other branch leaves it off.
                cancelPrice = Arith.valueOfMoney(bean.getEntrustPrice(),3)+"%";
            }else {
                cancelPrice = Arith.valueOfMoney(bean.getEntrustPrice(),3);
            }

            TradeConfirmDialog dialog = DialogUtil.createTradeCancelDialog(getActivity(), "",
                    bean.getStockName(), bean.getStockCode(), bean.getEntrustName(),
                    cancelPrice, entrust_amount, bean.getEntrustBs(),
                    new TradeConfirmDialog.CustomAlertDialogCallback() {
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
            // The dialog cannot be dismissed by back or an outside touch, so it closes only
            // through a button, and both buttons re-enable the triggering view.
            dialog.setCancelable(false);
            if(isBondBond){
                // Bond mode is set on the dialog before show so that it is in place when the
                // dialog first appears.
                dialog.isBond( );
            }
            dialog.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on the first call; every listener below is attached once and kept for the
        // view's lifetime.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_stock_cancel, container, false);
            listView = (InScrollViewListView) root.findViewById(R.id.fragment_order_cancellation_lv);
            adapter = new StockCancelAdapter(getActivity());
            listView.setAdapter(adapter);
            // The adapter calls this listener for its own cancel button, and the row click below
            // calls the same one.
            this.adapter.setCancelListener(cancelListener);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row click opens the same dialog as the cancel button, only when
                    // cancelFlag is "0".
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        // The click position indexes straight into the adapter's data list.
                        final StockCancelBean bean = adapter.getData().get(position);
                        if ("0".equals(bean.getCancelFlag())) {
                            cancelListener.onCancel(view, bean);
                        }
                    }
                }
            });

            noDataView = (TextView) root.findViewById(R.id.tv_no_data_prompt);
            scrollView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_order_cancellation_scroll_view);
            // A pull reloads the list, and refreshComplete, called from both request callbacks,
            // ends the pull indicator.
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
        if (!hidden) {
            getStockCancelData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the show path, so resuming always reloads the list.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes hidden=true, which here only reaches super and starts no request.
        onHiddenChanged(true);
    }

    /**
     * Ends the pull-to-refresh animation and stamps the label with the current time as HH:mm:ss.
     */
    public void refreshComplete() {
        scrollView.onRefreshComplete();
        scrollView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    /**
     * 撤单
     *
     * @param bean
     */
    private void cancelOrder(StockCancelBean bean) {
        // Starts from the shared trade parameters; funcNo picks the request type and entrust_no
        // names the order to cancel.
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301502");
        map.put("entrust_no", bean.getEntrustNo());
        // The loading dialog shown here is dismissed in onOk, or in onFail when an activity is
        // still attached.
        showLoadingDialog();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                JSONObject jo = parser.getData();
                // A reply counts as a success only when its data has a results key, whatever its
                // error code; a success reloads the list.
                if (jo != null && jo.has("results")) {
                    getStockCancelData();
                } else {
                    // A toast appears only when the code is non-zero and a message exists, so a
                    // reply with code 0 and no results gives no feedback.
                    if (parser != null && parser.getMsg() != null && parser.getCode() != 0) {
                        if (getActivity() != null) {
                            ToastUtils.Toast(getActivity(), parser.getMsg());
                        }
                    }
                }
                long timeEnd = System.currentTimeMillis();
                String errorInfo = parser != null && parser.getData() != null ? parser.getData().toString() : "";
                // Elapsed milliseconds run from just before the request to the callback; errorInfo
                // is the full response JSON or "".
                LogUtil.sendLog("301502", timeEnd - timeStart, parser.getMsg(), NetUtils.getTradeUrl(), map.toString(), errorInfo);
            }

            @Override
            public void onFail(CancelParser parser) {
                long timeEnd = System.currentTimeMillis();
                String errorInfo = parser != null && parser.getData() != null ? parser.getData().toString() : "";
                LogUtil.sendLog("301502", timeEnd - timeStart, parser.getMsg(), NetUtils.getTradeUrl(), map.toString(), errorInfo);
                if (getActivity() != null) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        }, new CancelParser());
    }


    public void getStockCancelData() {
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        // The list request uses its own funcNo and a fixed en_stock_type value.
        map.put("funcNo", "301515");
        String combBond = "9IUZauw";
        map.put("en_stock_type", combBond);
        // url and timeStart are final so that both callbacks can log the same values.
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url, map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                long timeEnd = System.currentTimeMillis();
                String errorInfo = parser != null && parser.data != null ? parser.data.toString() : "";
                LogUtil.sendLog("301515", timeEnd - timeStart, parser.getMsg(), url, map.toString(), errorInfo);
                List<StockCancelBean> list = parser.getResult();
                // A non-empty list replaces the adapter data and shows the list; a null or empty
                // list shows the no-data prompt and leaves the adapter's old data in place.
                if (list != null && list.size() > 0 && adapter != null) {
                    adapter.setData(list);
                    showNoDataView(false);
                } else {
                    showNoDataView(true);
                    if (parser != null && parser.getMsg() != null && parser.getCode() != 0) {
                        if (getActivity() != null) {
                            ToastUtils.Toast(getActivity(), parser.getMsg());
                        }
                    }
                }
                // refreshComplete runs after either outcome of a successful response, and also on
                // failure.
                refreshComplete();
            }

            @Override
            public void onFail(Parser parser) {
                long timeEnd = System.currentTimeMillis();
                String errorInfo = parser != null && parser.data != null ? parser.data.toString() : "";
                LogUtil.sendLog("301515", timeEnd - timeStart, parser.getMsg(), url, map.toString(), errorInfo);
                // On failure the prompt replaces the list, and the pull indicator is ended as on
                // success.
                showNoDataView(true);
                refreshComplete();
            }
        }, new Parser());
    }

    /**
     * 显示无数据提示
     *
     * @param b
     */
    private void showNoDataView(boolean b) {
        // Does nothing until onCreateView has found both views.
        if (noDataView != null && listView != null) {
            if (b) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses the list response: stockCancelBeanList is set only when error_no is 0 and results is
     * present, otherwise it stays null and the caller takes the no-data path.
     */
    class Parser implements IParser {
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        private List<StockCancelBean> stockCancelBeanList;
        protected JSONObject data = null;

        @Override
        public void parse(String json) {
            // Empty input or invalid JSON leaves the defaults: code -1, message "" and no list.
            if (!TextUtils.isEmpty(json)) {
                try {
                    data = new JSONObject(json);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    // optInt gives 0 when error_no is missing, so a reply without that key counts
                    // as success if it has results.
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0 && data.has("results")) {
                        Logger.info("---stockCancel:" + data.toString());
                        JSONArray jsonArray = data.getJSONArray("results");
                        List<StockCancelBean> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StockCancelBean>>() {
                        }.getType());
                        // A fresh list is made on each parse, so an empty results array gives an
                        // empty list rather than null.
                        stockCancelBeanList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            stockCancelBeanList.addAll(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        @Override
        public int getCode() {
            return errorNo;
        }


        public List<StockCancelBean> getResult() {
            return stockCancelBeanList;
        }
    }

    /**
     * Parses the cancel response and keeps the whole JSON object; data stays null if the text is
     * empty or cannot be parsed.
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
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0 && data.has("results")) {
                        Logger.info("---stockCancelOrder:" + data.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        /**
         * Gives the parsed object, which onOk checks for a results key to decide whether to reload
         * the list.
         */
        public JSONObject getData() {
            return data;
        }
    }
}
