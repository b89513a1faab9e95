/*
 * Loads the user's open stock orders into a list and lets the user cancel one. Each onCreateView
 * call fetches request 301515; Parser turns the reply into beans and drops orders whose entrust
 * state is "7" or "9", and the fragment shows either the list or a no-data prompt. Tapping a row
 * or the adapter's cancel button goes through cancelListener, which opens a confirmation dialog;
 * its left button sends request 301502, and a reply holding "results" reloads the list. Both
 * parsers post REFRESH_COMPLETE to the handler so a pull-to-refresh spinner stops once a reply
 * arrives.
 */
package com.obdatro.imaster.trade.stockCancel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.ICancelListener;
import com.obdatro.imaster.util.log.Logger;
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

public class StockCancelFragment extends BaseTradeFragment {
    private View root;
    private PullToRefreshScrollView scrollView;
    private InScrollViewListView listView;
    private StockCancelAdapter adapter;
    /**
     * The only message code the handler reacts to.
     */
    private static final int REFRESH_COMPLETE = 3;
    private TextView noDataView;//无数据时提示文字
    /**
     * Created lazily, only when a bond row's confirmation dialog is built.
     */
    private NationalBondServiceImpl nationalBondService;


    /**
     * The parsers post here instead of touching the scroll view themselves. The isRefreshing check
     * means a load started from onCreateView or after a cancel leaves the widget untouched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_COMPLETE) {
                if (scrollView != null && scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept across onCreateView calls, so inflation and listener wiring happen once,
        // while the data load below runs on every call.
        if(root == null){
            root = inflater.inflate(R.layout.fragment_stock_cancel, container, false);
            listView = (InScrollViewListView) root.findViewById(R.id.fragment_order_cancellation_lv);
            adapter = new StockCancelAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setCancelListener(cancelListener);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes adapter data directly, so an empty or null list is skipped
                    // first.
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        final StockCancelBean bean = adapter.getData().get(position);
                        // Only rows with cancel flag "0" open the confirmation dialog, the same
                        // one as the cancel button. Tapping any other row does nothing.
                        if ("0".equals(bean.getCancelFlag())) {
                            cancelListener.onCancel(view, bean);
                        }
                    }
                }
            });
            noDataView = (TextView) root.findViewById(R.id.tv_no_data_prompt);
            scrollView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_order_cancellation_scroll_view);
            // A pull gesture reloads; the spinner stops when the parser posts REFRESH_COMPLETE.
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    getStockCancelData();
                }
            });
        }
        // Always reloads, including when the cached root is reused.
        getStockCancelData();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The page event key is the code joined with the Chinese page title. onResume and
            // onPause also route through here, so start and end events pair up for both hiding and
            // lifecycle changes.
            Dot.onPageStart("A040205"+"交易-普通交易-撤单");
        }else{
            Dot.onPageEnd("A040205"+"交易-普通交易-撤单");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onHiddenChanged(true);
    }

    /**
     * Sends cancel request 301502 for one order, keyed by its entrust number and exchange type,
     * with batch_flag "0". The loading dialog shown here is dismissed in both callbacks.
     */
    private void cancelOrder(final StockCancelBean bean){
        final HashMap<String,String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo","301502");
        params.put("entrust_no",bean.getEntrustNo());
        params.put("batch_flag","0");
        params.put("exchange_type",bean.getExchangeType());
        showLoadingDialog();
        // Start time, used only for the elapsed milliseconds in the log call.
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CancelParser>() {

            @Override
            public void onOk(CancelParser response) {
                dismissLoadingDialog();
                JSONObject data = response.getData();
                // Success is judged only by a "results" key in the parsed JSON; error_no is not
                // checked here.
                if (data != null && data.has("results")) {
                    getStockCancelData();
                } else {
                    // The toast needs a non-zero code, a non-null message and an attached
                    // activity. After an empty reply errorNo stays -1 and errorInfo stays "", so
                    // an empty toast can appear.
                    if (response != null && response.getMsg() != null && response.getCode() != 0 && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), response.getMsg());
                    }
                }
                long timeEnd = System.currentTimeMillis();
                String jsonResult = response != null && response.getData() != null ? response.getData().toString() : "";
                // Logs the call id, elapsed ms, message, URL, request params and the raw reply
                // JSON, or "" when there is none.
                LogUtil.sendLog("301502", timeEnd - timeStart, response.getMsg(), NetUtils.getTradeUrl(), params.toString(), jsonResult);
            }

            @Override
            public void onFail(CancelParser response) {
                long timeEnd = System.currentTimeMillis();
                String jsonResult = response != null && response.getData() != null ? response.getData().toString() : "";
                LogUtil.sendLog("301502", timeEnd - timeStart, response.getMsg(), NetUtils.getTradeUrl(), params.toString(), jsonResult);
                // The dialog is dismissed and the toast shown only while the fragment is attached.
                if (getActivity() != null) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), response.getMsg());
                }
            }
        }, new CancelParser());
    }

    /**
     * Fetches the cancellable orders with request 301515 on top of the common trade params. Called
     * on every view creation, on pull-to-refresh and after a successful cancel.
     */
    public void getStockCancelData(){
        final HashMap<String,String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo","301515");
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
       NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {

           @Override
           public void onOk(Parser response) {
               long timeEnd = System.currentTimeMillis();
               String jsonResult = response != null && response.data != null ? response.data.toString() : "";
               LogUtil.sendLog("301515", timeEnd - timeStart, response.getMsg(), url, params.toString(), jsonResult);
               List<StockCancelBean> stockCancelBeanList = response.getResult();
               // An empty list, for example when every order was in state "7" or "9", shows the
               // prompt. With error_no 0 no toast follows.
               if (stockCancelBeanList != null && stockCancelBeanList.size() > 0 && adapter != null) {
                   adapter.setData(stockCancelBeanList);
                   showNoDataView(false);
               } else {
                   showNoDataView(true);
                   if (response != null && response.getMsg() != null && response.getCode() != 0 && getActivity() != null) {
                       ToastUtils.Toast(getActivity(), response.getMsg());
                   }
               }
           }

           @Override
           public void onFail(Parser response) {
               long timeEnd = System.currentTimeMillis();
               String jsonResult = response != null && response.data != null ? response.data.toString() : "";
               LogUtil.sendLog("301515", timeEnd - timeStart, response.getMsg(), url, params.toString(), jsonResult);
               // A failed load shows the prompt but leaves the adapter's earlier rows in place.
               showNoDataView(true);
           }
       }, new Parser());
    }

    /**
     * ICancelListener
     * 点击撤单触发事件
     */
    private ICancelListener<StockCancelBean> cancelListener = new ICancelListener<StockCancelBean>() {
        @Override
        public void onCancel(final View view, final StockCancelBean bean) {
            // The quantity shown is the unfilled part, entrust minus business. Example: entrust
            // "500", business "200" gives 300, or 30000 for a bond row. A non-integer string makes
            // parseInt throw NumberFormatException.
            String amount;
            boolean bond = false;
            if (adapter != null) {
                // The adapter classifies the row from its code and name; type 1 marks a bond row.
                int itemType = adapter.getItemViewType(bean.getStockCode(), bean.getStockName());
                if (1 == itemType) {//国债逆回购合约以百元为单位
                    bond = true;
                    if (nationalBondService == null)
                        nationalBondService = new NationalBondServiceImpl();
                    amount = "" + (Integer.parseInt(bean.getEntrustAmount()) - Integer.parseInt(bean.getBusinessAmount())) * 100;
                } else {
                    amount = String.valueOf(Integer.parseInt(bean.getEntrustAmount()) - Integer.parseInt(bean.getBusinessAmount()));
                }
            } else {
                amount = String.valueOf(Integer.parseInt(bean.getEntrustAmount()) - Integer.parseInt(bean.getBusinessAmount()));
            }
            // Price is formatted to 3 decimals by Arith.valueOfMoney; bond rows also get a "%"
            // suffix.
            String price = bond ? Arith.valueOfMoney(bean.getEntrustPrice(), 3) + "%" : Arith.valueOfMoney(bean.getEntrustPrice(), 3);
            TradeConfirmDialog dialog = DialogUtil.createTradeCancelDialog(
                    getActivity(), "",
                    bean.getStockName(), bean.getStockCode(),
                    bean.getEntrustName(), price, amount, bean.getEntrustBs(),
                    new TradeConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            // The left button re-enables the row's button and then sends the
                            // cancel request.
                            view.setEnabled(true);
                            cancelOrder(bean);
                        }

                        @Override
                        public void onRightClick() {
                            // Both buttons hand the row's button back to the user by re-enabling
                            // it.
                            view.setEnabled(true);
                        }
                    });
            // Back and outside taps cannot close the dialog, so one of the two buttons, which both
            // re-enable the view, is the only way out.
            dialog.setCancelable(false);
            if (bond) {

                // Applied only to bond rows, before the dialog is shown.
                dialog.isBond();
            }
            dialog.show();
        }
    };

    /**
     * Shows exactly one of the prompt and the list; it does nothing until both views have been
     * found.
     */
    private void showNoDataView(boolean show) {
        if (noDataView != null && listView != null) {
            if (show) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses the 301515 reply. The defaults -1 and "" mean an empty reply gives code -1, an empty
     * message and a null result.
     */
    class Parser implements IParser {

        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;


        @Override
        public void parse(String text) {
            // Ends the pull spinner before parsing, whatever the outcome; a non-null listView
            // means the view was built.
            if (listView != null) {
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }
            List<StockCancelBean> stockCancelBeanList = null;
            if (!TextUtils.isEmpty(text)) {
                try {
                    data = new JSONObject(text);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    // A list is built only when error_no is 0 and "results" exists; otherwise the
                    // result stays null. errorCode is read but getCode returns errorNo.
                    if (errorNo == 0) {
                        if (data.has("results")) {
                            Logger.info("---stockCancel:" + data.toString());
                            JSONArray results = data.getJSONArray("results");
                            Gson gson = new Gson();
                            List<StockCancelBean> list = gson.fromJson(results.toString(),
                                    new TypeToken<List<StockCancelBean>>() {
                                    }.getType());
                            stockCancelBeanList = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    StockCancelBean stockCancelBean = list.get(i);
                                    // Orders in state "7" or "9" are dropped. Example: states "2",
                                    // "7", "9" leave only the "2" order.
                                    if (!("7".equals(stockCancelBean.getEntrustState())) && !("9".equals(stockCancelBean.getEntrustState())))
                                        stockCancelBeanList.add(stockCancelBean);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If the JSONObject constructor throws, data stays null and the code stays -1.
                    e.printStackTrace();
                }
            }
            // Assigned last, so each parse replaces the previous result, with null when nothing
            // was built.
            this.stockCancelBeanList = stockCancelBeanList;
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        /**
         * Written only by parse and read through getResult.
         */
        private List<StockCancelBean> stockCancelBeanList;

        public List<StockCancelBean> getResult() {
            return stockCancelBeanList;
        }

    }

    /**
     * Parses the 301502 reply using the same error_no and error_info envelope. It builds no list
     * and instead keeps the whole JSONObject for cancelOrder to check.
     */
    class CancelParser implements IParser {

        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String text) {
            // Also ends a running pull spinner when the cancel reply arrives.
            if (listView != null) {
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }
            if (!TextUtils.isEmpty(text)) {
                try {
                    data = new JSONObject(text);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    // The reply is only logged here; whether to reload is decided in cancelOrder
                    // from getData.
                    if (errorNo == 0) {
                        if (data.has("results")) {
                            Logger.info("---stockCancelOrder:" + data.toString());
                        }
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

        /**
         * Null when the reply was empty or not valid JSON.
         */
        public JSONObject getData() {
            return data;
        }
    }
}
