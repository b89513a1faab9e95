/*
 * Shows today's orders in a pull-to-refresh list and lets the user cancel one. onCreate builds the
 * title and list, shows the loading dialog and calls getTodayEntrustData, which requests function
 * 301508 and hands TodayEntrustParser's list to the adapter or shows the empty layout. The
 * adapter's cancel button reaches cancelListener, which either reports that the order is finished
 * or opens a confirmation dialog. The dialog's left button calls cancelOrder, which sends function
 * 301502 and reloads the list when the reply has results. Each list reply, good or bad, also ends
 * the pull refresh and stamps the time.
 */
package com.obdatro.imaster.strade;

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

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class STodayEntrustActivity extends BaseFragmentActivity {


    private PullToRefreshListView listview;
    private TodayEntrustAdapter adapter;
    /**
     * Replaced on each 301508 reply with code 0, even by a null or empty list; left as it was
     * otherwise.
     */
    private List<TodayEntrustBean> dataList;
    private LinearLayout noDataView;
    private BaseTitle title;

    /**
     * Created on the first bond cancel and reused afterwards to look up the bond's market.
     */
    private NationalBondServiceImpl nationalBondService;
    /**
     * A null context is ignored, and no extras are put on the intent.
     */
    public static void open(Context context){
        if(context != null){
            Intent intent = new Intent(context,STodayEntrustActivity.class);
            context.startActivity(intent);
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
        // Either callback of this first request dismisses the loading dialog shown here.
        showLoadingDialog();
        getTodayEntrustData();
    }
    private void  initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日委托");
        registerTitleBack();
    }

    private void initListView() {
        adapter = new TodayEntrustAdapter(this,false);
        listview.setAdapter(adapter);
        adapter.setCancelListener(cancelListener);
        // Only a pull from the top refreshes; both request callbacks stop the spinner through
        // refreshComplete.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayEntrustData();        //请求数据
            }
        });
    }

    private ICancelListener cancelListener = new ICancelListener<TodayEntrustBean>() {
        @Override
        public void onCancel( final View view,final TodayEntrustBean bean) {

            // Orders with entrust_bs 1p, 1q or 1r get no dialog, and the listener returns at once.
            if(bean.entrust_bs.equals("1p")||bean.entrust_bs.equals("1q")||bean.entrust_bs.equals("1r")){}else{
                // A cancel_flag of "1" marks a finished order. An information dialog says so, and
                // its button does nothing more.
                if("1".equals(bean.cancel_flag)){
                    DialogUtil.createConfirmDialogWithTitle(STodayEntrustActivity.this, "已完成的委托不可撤单", new CustomConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onButtonClick() {
                        }
                    }).setTitleContentCenter("撤单").setMessageButtonColorBlue().setCancelBlank(false).show();
                }else{
                    /** 债券标记, 0 不是债券，1 是债券*/
                    int bondFlag = 0;
                    String entrustAmountStr ="";
                    String entrustPrice = "";
                    // 数量换算出错时价格留空
                    try {
                        if(null==adapter){
                            entrustAmountStr = bean.entrust_amount;
                        }else {
                            // An item view type of 1 marks a bond. Without an adapter the row is
                            // treated as non-bond and keeps its raw amount.
                            int itemViewType = adapter.getItemViewType(bean.stock_code,bean.stock_name);
                            if(1==itemViewType){
                                // 转债,同时如果是深市的债券买入，传过去的数量是数量*100，
                                // 如果是上市的债券买入，传过去的数量是数量*1000
                                bondFlag = 1;
                                if (nationalBondService == null) {
                                    nationalBondService = new NationalBondServiceImpl();
                                }
                                // The market comes from the bond lookup. An amount of 3 shows as
                                // 3000 on SH and 300 on SZ; with no bean, or any other market, the
                                // amount text stays empty.
                                NationalBondBean bondBean = nationalBondService.getBondBean(bean.stock_code, bean.stock_name);
                                String market =  null;
                                if(bondBean != null)
                                    market = bondBean.getMarket();
                                int entrustAmount = Integer.valueOf(bean.entrust_amount);
                                if ("SH".equals(market)) {
                                    //上市
                                    entrustAmountStr = (entrustAmount * 1000) + "";
                                } else if ("SZ".equals(market)) {
                                    entrustAmountStr = (entrustAmount * 100) + "";
                                }
                            }else {
                                // 非转债
                                entrustAmountStr = bean.entrust_amount;
                            }
                        }
                        // Bonds add % to the raw entrust_price, and no decimal formatting is
                        // applied here.
                        if(bondFlag != 0) {
                            entrustPrice = bean.entrust_price + "%";
                        } else {
                            entrustPrice = bean.entrust_price ;
                        }
                    } catch (Exception e) {
                        entrustAmountStr = "";
                    }

                    TradeConfirmDialog  tradeConfirmDialog =DialogUtil.createTradeCancelDialog(STodayEntrustActivity.this, "", bean.stock_name, bean.stock_code, bean.entrust_name, entrustPrice, entrustAmountStr , bean.entrust_bs, new TradeConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            cancelOrder(bean);
                        }

                        @Override
                        public void onRightClick() {
                            view.setEnabled(true);
                        }
                    });
                    // Back and outside touches cannot close the dialog. The right button
                    // re-enables the view, and the left one goes straight to cancelOrder.
                    tradeConfirmDialog.setCancelable(false);
                    if(bondFlag != 0) {
                        tradeConfirmDialog.isBond();
                    }
                    tradeConfirmDialog.show();
                }
            }

        }
    };

    /**
     * 请求数据
     */
    private void getTodayEntrustData(){
        // Function 301508 is sent with an empty entrust_bs, exchange_type "6" and layers "1,2,3".
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo","301508");
        params.put("entrust_bs","");
        params.put("exchange_type", "6");
        params.put("layers", "1,2,3");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser parser) {
                dismissLoadingDialog();
                // Code 0 with a non-empty list fills the adapter. Code 0 with no rows shows the
                // empty layout without a toast, and any other code shows it and toasts the
                // message.
                if(parser.getCode() == 0){
                    dataList = parser.getDataList();
                    if(dataList != null && dataList.size() > 0){
                        refreshView(dataList);
                    }else {
                        showNoDataView();
                    }
                }else {
                    showNoDataView();
                    ToastUtils.Toast(STodayEntrustActivity.this,parser.getMsg());
                }
                refreshComplete();
            }

            @Override
            public void onFail(TodayEntrustParser parser) {
                dismissLoadingDialog();
                showNoDataView();
                ToastUtils.Toast(STodayEntrustActivity.this,parser.getMsg());
                refreshComplete();
            }
        },new TodayEntrustParser());
    }
    /**
     * 撤单
     */
    private void cancelOrder(TodayEntrustBean entrustBean){
        // Single-order cancel keyed by entrust_no and exchange_type. No loading dialog is shown
        // here, though both callbacks call dismissLoadingDialog.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo","301502");
        params.put("entrust_no", entrustBean.entrust_no);
        params.put("batch_flag", "0");
        params.put("exchange_type", entrustBean.exchange_type);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                // Success is judged only by a results key; otherwise the message is toasted, even
                // when it is empty.
                if (parser.getData() != null && parser.getData().has("results")) {
                    getTodayEntrustData();
                }else {
                    ToastUtils.Toast(STodayEntrustActivity.this,parser.getMsg());
                }
            }

            @Override
            public void onFail(CancelParser parser) {
                dismissLoadingDialog();
                ToastUtils.Toast(STodayEntrustActivity.this,parser.getMsg());
            }
        },new CancelParser());
    }
    /**
     * object is cast to the adapter's list type without a check; null shows the empty layout.
     */
    private void refreshView(Object object){
        if(null != object){
            adapter.setData((List<TodayEntrustBean>)object);
            noDataView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }else{
            showNoDataView();
        }
    }
    /**
     * 刷新数据
     */
    public void refreshComplete(){
        // Stops the pull spinner and sets the header's last-updated label to the string
        // DateUtils.getDateString returns for the "HH:mm:ss" pattern.
        listview.onRefreshComplete();
        listview.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    private void showNoDataView(){
        noDataView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }
    /**
     * errorCode and errorNo are both read from error_no, so getCode returns the same value errorNo
     * holds. data is null for an empty or malformed reply.
     */
    class CancelParser implements IParser {
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String jsResult) {
            if(!TextUtils.isEmpty(jsResult)){
                try {
                    data = new JSONObject(jsResult);
                    errorCode = data.optInt("error_no");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if(errorNo == 0) {
                        if(data.has("results")){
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
            return errorCode;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
