/*
 * Lists shares waiting to be listed and opens a detail screen for the one that is tapped. onCreate
 * wires up the list and its click handler, then starts a single request. The response's "data"
 * array becomes a list of NewStockBean, which the adapter and the click handler both read by
 * position. An empty array or a result other than zero hides the list container and shows the
 * empty layout. A failed request does the same and also shows a network error toast.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketRedirectActivity extends BaseFragmentActivity {

    private RecycleBaseAdapter<NewStockBean> adapter;
    private ListView listview;
    private LinearLayout noDataLayout, lvContainer;
    /**
     * The same list is handed to the adapter, so a click position indexes the row that was drawn.
     * It stays null until a response with a non-empty array arrives.
     */
    private List<NewStockBean> redirectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_redirect);
        registerTitleBack();
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.title);
        baseTitle.setTitleContent(getString(R.string.marketing_redirect));
        lvContainer = (LinearLayout) findViewById(R.id.ll_lv_container);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_empty_stock_layout);
        listview = (ListView) findViewById(R.id.lv_market_redirect);
        adapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(MarketRedirectActivity.this).inflate(R.layout.item_acheive_stock_layout, parent, false);
                return new ViewHolder(view, this);
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the name, the new code, the apply code and the market,
                // under the keys that NewStockDetailActivity defines.
                NewStockBean bean = redirectList.get(position);
                if (bean != null){
                    Intent intent = new Intent(MarketRedirectActivity.this, NewStockDetailActivity.class);
                    intent.putExtra(NewStockDetailActivity.KEY_STK_NAME, bean.getStockName());
                    intent.putExtra(NewStockDetailActivity.KEY_STK_CODE, bean.getStockNewCode());
                    intent.putExtra(NewStockDetailActivity.KEY_APY_CODE, bean.getApplyCode());
                    intent.putExtra(NewStockDetailActivity.KEY_STK_MARKET, bean.getMarket());
                    startActivity(intent);
                }
            }
        });

        getToBeListedData();
    }

    /**
     * 获取待上市新股数据
     */
    private void getToBeListedData() {
        // The body carries the shared account and new-share fields and nothing specific to this
        // screen.
        String url = NetUtils.getBaseUrl() + "newshare/tobelisted";
        JSONObject reqParams = new JSONObject();
        NetUtil.addLoanAgreementParam(reqParams);
        NetUtils.addNewStockParmas(reqParams, this);
        QuotationApplication.doVolleyRequest(url, reqParams, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String response, JSONObject jsonResult) {
                // Only what equal to 0 with a parsed body counts as success; anything else takes
                // the empty-layout branch below.
                if (what == 0 && jsonResult != null) {
                    JSONArray jsonArray = jsonResult.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        redirectList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for entries that are not objects. Those
                            // entries are skipped, so the list can hold fewer beans than the array
                            // has entries, and positions follow the list, not the array.
                            JSONObject data = jsonArray.optJSONObject(i);
                            if (data != null) {
                                NewStockBean bean = new NewStockBean();
                                // Two codes are kept: stock_code becomes the new code and stkcode
                                // the apply code. The row shows the apply code, while the detail
                                // screen receives both.
                                bean.setStockNewCode(data.optString("stock_code"));
                                bean.setApplyCode(data.optString("stkcode"));
                                bean.setStockName(data.optString("stkname"));
                                bean.setPublishPrice(data.optString("fixprice"));
                                bean.setBallotRate(data.optString("ballot_rate"));
                                bean.setStockDate(data.optString("listdate"));
                                bean.setStockWeek(data.optString("weekday"));
                                bean.setMarket(data.optString("market"));
                                redirectList.add(bean);
                            }
                        }
                        adapter.setDataList(redirectList);
                        noDataLayout.setVisibility(View.GONE);
                    } else{
                        lvContainer.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    lvContainer.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestFail(String desc) {
                // Shows a generic network error string rather than the desc passed in, then
                // switches to the empty layout.
                ToastUtils.Toast(MarketRedirectActivity.this,getString(R.string.network_server_error));
                lvContainer.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds one NewStockBean to a row. Each text falls back to an empty string when its value is
     * empty, so a reused row never keeps text from an earlier bean.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        TextView stockNameTV = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        TextView stockPriceTV = (TextView) findView(R.id.tv_stock_price);
        TextView stockNumTV = (TextView) findView(R.id.tv_stock_num);
        TextView stockWeekTV = (TextView) findView(R.id.tv_stock_week);
        TextView stockDateTV = (TextView) findView(R.id.tv_stock_date);

        public ViewHolder(View itemView, RecycleBaseAdapter<NewStockBean> adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void update(NewStockBean data, int position) {
            String sName = data.getStockName();
            if (StringUtils.isNotEmpty(sName)) {
                stockNameTV.setText(sName);
            } else {
                stockNameTV.setText("");
            }
            String sCode = data.getApplyCode();
            if (StringUtils.isNotEmpty(sCode)) {
                stockCodeTV.setText(sCode);
            } else {
                stockCodeTV.setText("");
            }
            // The price is formatted with Arith.valueOfMoney first, and it is the formatted result
            // that is checked for emptiness.
            String sPrice = Arith.valueOfMoney(data.getPublishPrice());
            if (StringUtils.isNotEmpty(sPrice)) {
                stockPriceTV.setText(sPrice);
            } else {
                stockPriceTV.setText("");
            }
            String stockRate = data.getBallotRate();
            if (StringUtils.isNotEmpty(stockRate)) {
                stockNumTV.setText(stockRate);
            } else {
                stockNumTV.setText("");
            }
            String stockWeek = data.getStockWeek();
            if (StringUtils.isNotEmpty(stockWeek)) {
                stockWeekTV.setText(stockWeek);
            } else {
                stockWeekTV.setText("");
            }
            String stockDate = data.getStockDate();
            if (StringUtils.isNotEmpty(stockDate)) {
                stockDateTV.setText(stockDate);
            } else {
                stockDateTV.setText("");
            }
        }
    }
}
