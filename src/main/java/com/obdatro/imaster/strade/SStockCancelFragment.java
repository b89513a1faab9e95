/*
 * Shows the account's cancelable orders in a pull-to-refresh list and lets the user cancel one.
 * getStockCancelData requests function 301515, Parser turns the reply into beans with entrust
 * states 7 and 9 dropped, and the callback fills the adapter or shows the empty prompt. A row tap
 * on an order whose cancel flag is "0", or the adapter's cancel button, opens a confirmation
 * dialog whose left button calls cancelOrder. cancelOrder sends function 301502 and reloads the
 * list when the reply holds results. Both parsers post REFRESH_COMPLETE to the handler, so the
 * pull indicator stops once any reply is parsed.
 */
package com.obdatro.imaster.strade;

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
 * 可撤委托
 */

public class SStockCancelFragment extends BaseTradeFragment {

    private View root;
    private PullToRefreshScrollView scrollView;
    /**
     * Set once by onCreateView; the parsers post REFRESH_COMPLETE only when it is non-null, and
     * showNoDataView also needs it.
     */
    private InScrollViewListView listView;
    private StockCancelAdapter adapter;
    /** 没有数据 */
    private TextView noDataView;
    //通知下拉控件结束刷新的消息what
    private static final int REFRESH_COMPLETE = 3;
    private NationalBondServiceImpl nationalBondService;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the parsers' messages are
     * handled there. REFRESH_COMPLETE ends the pull refresh, and any other what value is ignored.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case REFRESH_COMPLETE:
                    // Ends the pull animation only while one is running, so a reply to a load not
                    // started by a pull, such as the one from onResume, leaves the control alone.
                    if (scrollView != null && scrollView.isRefreshing())
                    {
                        scrollView.onRefreshComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree, adapter and listeners are built only while root is null; later calls
        // return the cached root unchanged.
        if (null == root) {
            root = inflater.inflate(R.layout.fragment_stock_cancel, container, false);
            listView = (InScrollViewListView) root.findViewById(R.id.fragment_order_cancellation_lv);
            adapter = new StockCancelAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setCancelListener(cancelListener);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On a plain row tap the confirmation appears only when the cancel flag is
                    // "0". Bond rows get the same amount scaling, "%" suffix and bond mode as
                    // the cancel button.
                    if(adapter.getData() != null&&adapter.getData().size()>0){
                        final StockCancelBean bean = adapter.getData().get(position);
                        if ("0".equals(bean.getCancelFlag())) {
                            // A view type of 1 marks a bond row. For example, an amount of "10" is
                            // shown as 1000, and the price, formatted by Arith.valueOfMoney with
                            // 3, gets a trailing %.
                            final boolean isBond = 1 == adapter.getItemViewType(bean.getStockCode(), bean.getStockName());
                            TradeConfirmDialog dialog = DialogUtil.createTradeCancelDialog(getActivity(), "", bean.getStockName(), bean.getStockCode(), bean.getEntrustName(), Arith.valueOfMoney(bean.getEntrustPrice(),3) + (isBond ? "%" : ""), isBond ? (((Integer.valueOf(bean.getEntrustAmount())) * 100) + "") : bean.getEntrustAmount(), bean.getEntrustBs(), new TradeConfirmDialog.CustomAlertDialogCallback() {
                                @Override
                                public void onLeftClick() {
                                    // Unlike the cancel-button path, no view is re-enabled here
                                    // and setCancelable is not called.
                                    cancelOrder(bean);
                                }

                                @Override
                                public void onRightClick() {

                                }
                            });
                            if (isBond) {
                                dialog.isBond();
                            }
                            dialog.show();
                        }
                    }
                }
            });
            noDataView = (TextView) root.findViewById(R.id.tv_no_data_prompt);
            scrollView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_order_cancellation_scroll_view);
            // A pull only starts the reload; the spinner is stopped later by the parser's
            // REFRESH_COMPLETE message.
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    getStockCancelData();        //请求数据
                }
            });
        }
        return root;
    }

    /**
     * Handles the adapter's cancel button for one order. It works out bond mode, the amount text
     * and the price text, then opens a confirmation dialog whose left button cancels the order.
     */
    private ICancelListener cancelListener = new ICancelListener<StockCancelBean>() {
        @Override
        public void onCancel(final View view, final StockCancelBean bean) {
            String entrustAmountStr = "";
            /** 债券标记, 0 不是债券，1 是债券*/
            int bondFlag = 0;
            // With no adapter the bond check is skipped, and the row is shown as non-bond with its
            // raw amount and a plain price.
            if(null!=adapter){
                int itemViewType = adapter.getItemViewType(bean.getStockCode(),bean.getStockName());
                if(1==itemViewType){
                    // 转债,传过去的数量是数量*100
                    bondFlag = 1;
                    if (nationalBondService == null) {
                        nationalBondService = new NationalBondServiceImpl();
                    }
                    // A bond amount is multiplied by 100 before display; for example, "5" becomes
                    // "500".
                    entrustAmountStr = (((Integer.valueOf(bean.getEntrustAmount())) * 100) + "");
                }else {
                    // 非转债
                    entrustAmountStr = bean.getEntrustAmount();
                }
            }else {
                entrustAmountStr = bean.getEntrustAmount();
            }

            // Both branches format the price with Arith.valueOfMoney and 3, as the row-tap path
            // does; only bonds get the % suffix.
            String entrustPrice = "";
            if(bondFlag != 0) {
                entrustPrice = Arith.valueOfMoney(bean.getEntrustPrice(),3) + "%";
            } else {
                entrustPrice = Arith.valueOfMoney(bean.getEntrustPrice(),3);
            }

            TradeConfirmDialog tradeConfirmDialog = DialogUtil.createTradeCancelDialog(getActivity(), "", bean.getStockName(), bean.getStockCode(), bean.getEntrustName(), entrustPrice, entrustAmountStr, bean.getEntrustBs(), new TradeConfirmDialog.CustomAlertDialogCallback() {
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
            // Back and outside touches cannot close the dialog, so one of its two buttons always
            // runs. Both re-enable the view passed in.
            tradeConfirmDialog.setCancelable(false);
            if(bondFlag != 0) {
                tradeConfirmDialog.isBond();
            }
            tradeConfirmDialog.show();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible. Hiding it does nothing beyond the
        // superclass call.
        if(!hidden){
            getStockCancelData();//重新请求接口
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes through onHiddenChanged(false), so a 301515 request is sent on every
        // resume, with no check of isHidden.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true reaches only the superclass call, so pausing sends no request and stops
        // nothing in flight.
        onHiddenChanged(true);
    }

    /**
     * Sends a single-order cancel (batch_flag "0") for the bean's entrust number and exchange
     * type. A results key in the reply counts as success, and the list is then reloaded.
     */
    private void cancelOrder(StockCancelBean bean) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo","301502");
        params.put("entrust_no", bean.getEntrustNo());
        params.put("batch_flag", "0");
        params.put("exchange_type", bean.getExchangeType());
        // onOk always dismisses this dialog, but onFail dismisses it only while the fragment is
        // still attached to an activity.
        showLoadingDialog();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                // Only the presence of a results key is tested, not error_no. The toast branch
                // also needs a message, a non-zero code and an attached activity.
                if (parser.getData() != null && parser.getData().has("results")) {
                    getStockCancelData();
                }else {
                    if(parser != null && parser.getMsg() != null && 0 != parser.getCode() && getActivity() != null){
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
                // Every reply, good or bad, is reported to LogUtil.sendLog with the function
                // number, the elapsed milliseconds, the message, the URL, the request params and
                // the reply JSON as text, or an empty string when there is none.
                long timeEnd = System.currentTimeMillis();
                String strData = "";
                if(null != parser && null != parser.getData()){
                    strData = parser.getData().toString();
                }
                LogUtil.sendLog("301502", timeEnd - timeStart, parser.getMsg(), NetUtils.getTradeUrl(), params.toString(), strData);
            }

            @Override
            public void onFail(CancelParser parser) {
                long timeEnd = System.currentTimeMillis();
                String strData = "";
                if(null != parser && null != parser.getData()){
                    strData = parser.getData().toString();
                }
                LogUtil.sendLog("301502", timeEnd - timeStart, parser.getMsg(), NetUtils.getTradeUrl(), params.toString(), strData);
                if (getActivity() != null) {
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        },new CancelParser());
    }

    /**
     * 请求股票委托数据
     */
    public void getStockCancelData(){
        // Loads cancelable orders with exchange_type "6" and layers "1,2,3". No loading dialog is
        // shown here; the pull spinner, when one is running, is stopped by Parser.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo","301515");
        params.put("exchange_type", "6");
        params.put("layers", "1,2,3");
        final String url = NetUtils.getTradeUrl();
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                long timeEnd = System.currentTimeMillis();
                String strData = "";
                if(null != parser && null != parser.data){
                    strData = parser.data.toString();
                }
                LogUtil.sendLog("301515", timeEnd - timeStart, parser.getMsg(), url, params.toString(), strData);
                List<StockCancelBean> stockCancelBeanList = parser.getResult();
                // A null or empty result, or a missing adapter, shows the empty prompt. For
                // example, a reply whose orders all have state 7 or 9 is filtered down to an empty
                // list and lands here with code 0, so no toast is shown.
                if (null != stockCancelBeanList && stockCancelBeanList.size() > 0 && null != adapter) {
                    adapter.setData(stockCancelBeanList);
                    showNoDataView(false);
                } else {
                    showNoDataView(true);
                    if(parser != null && parser.getMsg() != null && 0 != parser.getCode() && getActivity() != null){
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                }
            }

            @Override
            public void onFail(Parser parser) {
                long timeEnd = System.currentTimeMillis();
                String strData = "";
                if(null != parser && null != parser.data){
                    strData = parser.data.toString();
                }
                LogUtil.sendLog("301515", timeEnd - timeStart, parser.getMsg(), url, params.toString(), strData);
                // A failure shows the empty prompt but leaves the adapter's previous rows in place
                // behind it, hidden with the list.
                showNoDataView(true);
            }
        },new Parser());

    }

    private void showNoDataView(boolean isShow) {
        // Does nothing until onCreateView has assigned both views.
        if(noDataView != null && listView != null) {
            if(isShow) {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses the 301515 reply. errorNo comes from error_no and is what getCode returns; errorCode
     * is read from errorCode but never returned. The result list stays null when the reply is
     * empty or malformed, has a non-zero error_no, or lacks results.
     */
    class Parser implements IParser{
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;
        private List<StockCancelBean> stockCancelBeanList;
        @Override
        public void parse(String jsResult) {
            // Posted before parsing, so the pull refresh ends even for an empty or malformed
            // reply; the handler acts on it later on its own looper.
            if(listView != null)
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            if(!TextUtils.isEmpty(jsResult)){
                try {
                    JSONArray jsonArray;
                    data = new JSONObject(jsResult);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if(errorNo == 0) {
                        if(data.has("results")){
                            Logger.info("---stockCancel:"+data.toString());
                            jsonArray = data.getJSONArray("results");
                            // Gson maps the results array into beans. An empty array yields an
                            // empty list, so getResult then returns an empty list rather than
                            // null.
                            List<StockCancelBean> mStockCancelBean = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StockCancelBean>>() {}.getType());
                            stockCancelBeanList = new ArrayList<>();
                            if (null != mStockCancelBean && mStockCancelBean.size() > 0) {
                                StockCancelBean cancelBean;
                                for (int i = 0, size = mStockCancelBean.size(); i < size; i++) {
                                    cancelBean = mStockCancelBean.get(i);
                                    // Drops orders whose entrust state is "7" or "9"; any other
                                    // state, including null, is kept.
                                    if (!"7".equals(cancelBean.getEntrustState())
                                            && !"9".equals(cancelBean.getEntrustState())) {
                                        stockCancelBeanList.add(cancelBean);
                                    }
                                }
                            }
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
     * Parses the 301502 cancel reply. getCode and getMsg come from error_no and error_info, while
     * data keeps the whole reply so onOk can test it for a results key whatever error_no is.
     */
    class CancelParser implements IParser{
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;
        @Override
        public void parse(String jsResult) {
            // Also ends the list's pull refresh, as Parser does, even though a cancel request is
            // not started by a pull.
            if(listView != null)
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            if(!TextUtils.isEmpty(jsResult)){
                try {
                    data = new JSONObject(jsResult);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if(errorNo == 0) {
                        if(data.has("results")){
                            Logger.info("---stockCancelOrder:"+data.toString());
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

        /**
         * Null when the reply was empty or not valid JSON, because new JSONObject throws before
         * data is assigned.
         */
        public JSONObject getData() {
            return data;
        }
    }
}
