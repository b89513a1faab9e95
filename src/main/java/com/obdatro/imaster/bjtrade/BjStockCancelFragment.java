/*
 * Lists orders that can still be cancelled and lets the user withdraw one. getStockCancelData
 * sends request 301515 whenever the fragment becomes visible, on each resume and on
 * pull-to-refresh. Parser turns the reply's "results" array into StockCancelBean rows, dropping
 * entrust states 7 and 9, and onOk then fills the adapter or shows the empty-list prompt. Row taps
 * with cancel flag "0" and the adapter, which receives the same listener, both go through
 * cancelListener, which opens a confirmation dialog. Confirming calls cancelOrder, which sends
 * request 301502 and reloads the list when the reply contains "results". Both parsers post
 * REFRESH_COMPLETE to handler so the pull-to-refresh indicator stops once a reply arrives.
 */
package com.obdatro.imaster.bjtrade;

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

public class BjStockCancelFragment extends BaseTradeFragment {
    /**
     * The only message code handler reacts to; both parsers send it at the start of parse.
     */
    private static final int REFRESH_COMPLETE = 3;
    private StockCancelAdapter adapter;
    private View root;
    private InScrollViewListView listView;
    private TextView noDataView;
    private PullToRefreshScrollView scrollView;

    /**
     * 国债服务
     */
    private NationalBondServiceImpl nationalBondService;

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment,
     * and onRefreshComplete runs there whichever thread calls parse.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == REFRESH_COMPLETE){
                // Skips the call when no refresh gesture is in progress, as for loads started by
                // onResume or after a cancel.
                if(scrollView != null && scrollView.isRefreshing())
                scrollView.onRefreshComplete();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is inflated only once. Later calls return the cached view unchanged, so the list,
        // adapter and listeners set up here are not rebuilt.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_stock_cancel, container, false);
            this.listView = root.findViewById(R.id.fragment_order_cancellation_lv);
            this.adapter = new StockCancelAdapter(getActivity());
            this.listView.setAdapter(this.adapter);
            this.adapter.setCancelListener(this.cancelListener);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores clicks while the adapter holds no rows, where get(position) would
                    // throw.
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        final StockCancelBean bean = adapter.getData().get(position);
                        // Only rows whose cancel flag is "0" open the dialog; any other value,
                        // including null, makes the click do nothing.
                        if ("0".equals(bean.getCancelFlag())) {
                            cancelListener.onCancel(view, bean);
                        }
                    }
                }
            });
            this.noDataView = root.findViewById(R.id.tv_no_data_prompt);
            this.scrollView = root.findViewById(R.id.fragment_order_cancellation_scroll_view);
            // A pull gesture reloads the list; the indicator stops when the reply's parser sends
            // REFRESH_COMPLETE.
            this.scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    getStockCancelData();
                }
            });
        }
        return root;
    }

    /**
     * Fetches fresh data each time the fragment becomes visible; hiding only passes the change on
     * to the superclass.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getStockCancelData();
        }
    }
    /**
     * Reuses the visibility hook so every resume triggers a reload, the same as being shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }
    /**
     * Passes hidden=true, which only notifies the superclass and starts no request.
     */
    @Override
    public void onPause() {
        super.onPause();
        onHiddenChanged(true);
    }

    /**
     * 列表项撤单按钮点击
     */
    private ICancelListener<StockCancelBean> cancelListener = new ICancelListener<StockCancelBean>() {
        // Builds the confirmation dialog for one order. The remaining quantity is entrust amount
        // minus business amount: 10 entrusted and 3 done gives 7. For bond rows (view type 1) it
        // is multiplied by 100, giving 700, and the price gets a "%" suffix. Both amounts must be
        // plain integer strings, since Integer.parseInt throws NumberFormatException on text such
        // as "10.00" or on null.
        @Override
        public void onCancel(final View view, final StockCancelBean bean) {
            boolean isBond = false;
            String applyNum = "";
            if(adapter != null){
                // 视图类型 1 为债券
                if(1 == adapter.getItemViewType(bean.getStockCode(), bean.getStockName())){
                    isBond = true;
                    if(nationalBondService == null){
                        nationalBondService = new NationalBondServiceImpl();
                    }
                    applyNum = ""+(Integer.parseInt(bean.getEntrustAmount())-Integer.parseInt(bean.getBusinessAmount()))*100;
                }else{
                    applyNum = String.valueOf(Integer.parseInt(bean.getEntrustAmount())-Integer.parseInt(bean.getBusinessAmount()));
                }
            }else{
                // Without an adapter the row is handled as a non-bond, so the quantity is not
                // scaled.
                applyNum = String.valueOf(Integer.parseInt(bean.getEntrustAmount())-Integer.parseInt(bean.getBusinessAmount()));
            }
            String price = "";
            if(isBond){
                // 债券单位为百分比
                price = Arith.valueOfMoney(bean.getEntrustPrice(), 3)+"%";
            }else{
                price = Arith.valueOfMoney(bean.getEntrustPrice(), 3);
            }
            // Only onLeftClick goes on to cancelOrder; onRightClick does nothing beyond
            // re-enabling the view.
            final TradeConfirmDialog tradeConfirmDialog = DialogUtil.createTradeCancelDialog(getActivity(),
                    "",
                    bean.getStockName(),
                    bean.getStockCode(),
                    bean.getEntrustName(),
                    price,
                    applyNum,
                    bean.getEntrustBs(),
                    new TradeConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            view.setEnabled(true);
                            cancelOrder(bean);
                        }

                        @Override
                        public void onRightClick() {
                            // Both buttons re-enable the clicked view.
                            view.setEnabled(true);
                        }
                    });
            tradeConfirmDialog.setCancelable(false);
            // isBond() is called only for rows classified as bonds above, after the dialog is
            // built and before it is shown.
            if(isBond){
                tradeConfirmDialog.isBond();
            }
            tradeConfirmDialog.show();
        }
    };

    /**
     * 撤单
     * @param bean
     */
    private void cancelOrder(final StockCancelBean bean){
        // Starts from the shared trade parameters and adds the order's entrust number and exchange
        // type; batch_flag is always "0" here.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301502");
        params.put("entrust_no", bean.getEntrustNo());
        params.put("batch_flag", "0");
        params.put("exchange_type", bean.getExchangeType());
        // The loading dialog is dismissed on every onOk, but in onFail only while the fragment
        // still has an activity.
        showLoadingDialog();
        // Start time for the elapsed milliseconds passed to LogUtil.sendLog in both callbacks.
        final long startTime = System.currentTimeMillis();
        NetUtils.doVolleyRequest(
                NetUtils.getTradeUrl(),
                params,
                new INetCallback<CancelParser>() {
                    @Override
                    public void onOk(CancelParser result) {
                        dismissLoadingDialog();
                        JSONObject data = result.getData();
                        // A reply containing "results" counts as a successful cancel and triggers
                        // a reload, so the list shows the server's state after the cancel.
                        if (data != null && data.has("results")) {
                            getStockCancelData();
                        } else {
                            // Otherwise a toast appears only for a non-zero error_no with a
                            // message while an activity is attached. A reply with error_no 0 but
                            // no "results" shows nothing.
                            if (result != null && result.getMsg() != null && result.getCode() != 0) {
                                if (getActivity() != null) {
                                    ToastUtils.Toast(getActivity(), result.getMsg());
                                }
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        String jsonStr = "";
                        if(result != null && result.getData() != null){
                            jsonStr = result.getData().toString();
                        }
                        // Logs the function number, elapsed time, message, URL, request parameters
                        // and raw reply JSON, or "" when there was none.
                        LogUtil.sendLog("301502",
                                (endTime-startTime),
                                result.getMsg(),
                                NetUtils.getTradeUrl(),
                                params.toString(),
                                jsonStr);
                    }

                    @Override
                    public void onFail(CancelParser result) {
                        long endTime = System.currentTimeMillis();
                        String jsonStr = "";
                        if(result != null && result.getData() != null){
                            jsonStr = result.getData().toString();
                        }
                        LogUtil.sendLog("301502",
                                (endTime-startTime),
                                result.getMsg(),
                                NetUtils.getTradeUrl(),
                                params.toString(),
                                jsonStr);
                        // The getActivity check keeps the UI untouched once the fragment is
                        // detached.
                        if (getActivity() != null) {
                            dismissLoadingDialog();
                            ToastUtils.Toast(getActivity(), result.getMsg());
                        }
                    }
                },
                new CancelParser()
        );

    }

    /**
     * 获取今日委托可撤单数据
     */
    public void getStockCancelData() {
        // funcNo 301515 with exchange_type "6" and layers "3" is the query for this list; the same
        // url is also logged in both callbacks.
        final HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301515");
        params.put("exchange_type", "6");
        params.put("layers", "3");
        final String url = NetUtils.getTradeUrl();
        final long startTime = System.currentTimeMillis();
        NetUtils.doVolleyRequest(
                url,
                params,
                new INetCallback<Parser>() {
                    @Override
                    public void onOk(Parser result) {
                        long endTime = System.currentTimeMillis();
                        String jsonStr = "";
                        if(result != null && result.data != null){
                            jsonStr = result.data.toString();
                        }
                        LogUtil.sendLog("301515",
                                (endTime-startTime),
                                result.getMsg(),
                                url,
                                params.toString(),
                                jsonStr);
                        // getResult is null when error_no was non-zero, "results" was missing or
                        // the JSON could not be read. It is empty when every record was filtered
                        // out, and both cases lead to the no-data view.
                        List<StockCancelBean> data = result.getResult();
                        // The adapter check stops a reply that arrives before onCreateView from
                        // failing.
                        if (data != null && data.size() > 0 && adapter != null) {
                            adapter.setData(data);
                            showNoDataView(false);
                        } else {
                            showNoDataView(true);
                            if (result != null && result.getMsg() != null && result.getCode() != 0) {
                                if (getActivity() != null) {
                                    ToastUtils.Toast(getActivity(), result.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Parser result) {
                        long endTime = System.currentTimeMillis();
                        String jsonStr = "";
                        if(result != null && result.data != null){
                            jsonStr = result.data.toString();
                        }
                        LogUtil.sendLog("301515",
                                (endTime-startTime),
                                result.getMsg(),
                                url,
                                params.toString(),
                                jsonStr);
                        // A failed request always switches to the no-data view; the rows the
                        // adapter held stay unchanged but hidden.
                        showNoDataView(true);
                    }
                },
                new Parser()
        );
    }
    /**
     * Shows exactly one of the prompt and the list, and does nothing until onCreateView has found
     * both views.
     */
    private void showNoDataView(boolean show){
        if(this.noDataView != null && this.listView != null){
            if(show){
                this.noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else{
                this.noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }


    /***
     * Parser class for order cancel net
     */
    class CancelParser implements IParser{

        /**
         * Codes start at -1 and the message at "", so an empty or unreadable reply reports code -1
         * with an empty message.
         */
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String mess) {
            // Sent before any parsing, so the refresh indicator stops even when the reply is empty
            // or malformed.
            if(listView != null) {
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }
            if (!TextUtils.isEmpty(mess)) {
                try {
                    data = new JSONObject(mess);

                    // optInt and optString do not throw. A missing error_no reads as 0, which is
                    // then handled as success, and a missing error_info reads as "".
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    // Only logs here; onOk decides what counts as success by checking for
                    // "results" itself.
                    if (errorNo == 0) {
                        if(data.has("results")){
                            Logger.info("---stockCancelOrder:"+data.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Reports error_no, which both callbacks compare with 0.
         */
        @Override
        public int getCode() {
            return this.errorNo;
        }

        @Override
        public String getMsg() {
            return this.errorInfo;
        }

        public JSONObject getData() {
            return data;
        }
    }
    /**
     * Parses the 301515 reply into the list that getResult hands to onOk.
     */
    class Parser implements IParser{
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;
        /**
         * Stays null unless error_no is 0 and the reply has a readable "results" array.
         */
        private List<StockCancelBean> stockCancelBeanList;

        @Override
        public void parse(String mess) {
            // As in CancelParser, the refresh indicator is stopped before any parsing.
            if(listView != null) {
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }
            if (!TextUtils.isEmpty(mess)) {
                try {
                    data = new JSONObject(mess);

                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0) {
                        if(data.has("results")){
                            Logger.info("---stockCancel:"+data.toString());
                            // getJSONArray throws JSONException if "results" is not an array; the
                            // catch then leaves the list null, so onOk shows the no-data view.
                            JSONArray results = data.getJSONArray("results");
                            // Gson builds one StockCancelBean per element of the re-serialized
                            // results array.
                            List<StockCancelBean> temp = new Gson().fromJson(results.toString(), new TypeToken<List<StockCancelBean>>(){}.getType());
                            // A new list is made for each parse, so an empty results array gives
                            // an empty list rather than null.
                            stockCancelBeanList = new ArrayList<>();
                            if(temp != null && temp.size() > 0){
                                for(int i = 0,len = temp.size(); i < len;i++){
                                    StockCancelBean bean = temp.get(i);
                                    // 剔除委托状态为 7、9 的记录
                                    if(!"7".equals(bean.getEntrustState()) && !"9".equals(bean.getEntrustState())){
                                        // For three records with entrust states "2", "7" and "9",
                                        // only the first is kept.
                                        stockCancelBeanList.add(bean);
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
        public int getCode() {
            return this.errorNo;
        }

        @Override
        public String getMsg() {
            return this.errorInfo;
        }

        /**
         * Returns the list described at its field; onOk treats null and empty the same way.
         */
        public List<StockCancelBean> getResult(){
            return this.stockCancelBeanList;
        }

    }
}
