/*
 * Shows a paged, pull-to-refresh list of the rebalancing records of one portfolio passed in the
 * intent. The list view asks for each page through its LoadData callback, which calls
 * loadReallocateHoldingsHistoryRecords with the page number and its page size. From the response's
 * data object, the list's paging values are set, and the records that have details are appended.
 * Each row shows the record's date, time and status, and lists its details in a nested
 * ListContainerLayout, through one item creator that all rows share.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.views.ReallocateHoldingsRecordItemViewCreator;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReallocateHoldingsHistoryActivity2 extends BaseActivity {

    private static final boolean DEBUG = true;
    private static final String TAG = "ReallocateHoldingsHistoryActivity2";

    /**
     * startMe puts the portfolio under this key only when it is non-null; initView requires it and
     * finishes otherwise.
     */
    public static final String INTENT_EXTRA_PORTFOLIO_BEAN = "intent_extra_portfolio_bean";

    private MyPullToRefreshListView listView;
    /**
     * Holds raw JSONObject records; ViewHolder.update reads their fields by name.
     */
    private RecycleBaseAdapter<JSONObject> mAdapter;

    /**
     * A single ReallocateHoldingsRecordItemViewCreator, created in initView, is set on every row's
     * nested detail list.
     */
    private ListContainerLayout.ItemViewCreator<JSONObject> mReallocateHoldingsRecordCreator;




    private Portfolio mPortfolio;



    public static void startMe(Context context, Portfolio portfolio) {
        Intent intent = new Intent(context,ReallocateHoldingsHistoryActivity2.class);
        // With a null portfolio the extra is left out, so the activity shows a toast and finishes
        // as soon as initView runs.
        if (portfolio != null) {
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_BEAN, portfolio);
        }
        context.startActivity(intent);
    }


    @Override
    public void initTitle() {
        BaseTitle baseTitle  = (BaseTitle) findViewById(R.id.title);
        // The title is changed only if the layout has a title view. The back button loses its
        // icon, becomes the text button "关闭", and finishes the activity.
        if (baseTitle != null) {
            setScreenTitle("调仓记录");
            baseTitle.getBackBtn().setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            baseTitle.getBackBtn().setText("  关闭");
            baseTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReallocateHoldingsHistoryActivity2.this.finish();
                }
            });
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        if (getIntent().hasExtra(INTENT_EXTRA_PORTFOLIO_BEAN)) {
            mPortfolio = (Portfolio)getIntent().getSerializableExtra(INTENT_EXTRA_PORTFOLIO_BEAN);
        }
        // Without a portfolio there is no symbol to query, so the activity finishes before
        // inflating its layout.
        if (mPortfolio == null) {
            toast("无法加载组合调仓记录");
            finish();
            return;
        }


        setContentView(R.layout.act_reallocate_holdings_history2);

        listView = (MyPullToRefreshListView)findView(R.id.list_reallocate_histories);
        // Rows are inflated from the item layout without being attached to the parent; ViewHolder
        // binds each record.
        mAdapter = new RecycleBaseAdapter<JSONObject>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(ReallocateHoldingsHistoryActivity2.this)
                        .inflate(R.layout.item_portfolio_reallocate_history, parent, false);
                return new ViewHolder(view);
            }
        };
        listView.setAdapter(mAdapter);
        // The list view decides which page to ask for and passes its current page size; noData
        // does nothing.
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void loadData(int page) {
                loadReallocateHoldingsHistoryRecords(page,listView.getPageSize());
            }

            @Override
            public void noData() {

            }
        });


        // Each ViewHolder.update sets this shared creator on its nested list before handing over
        // the details array.
        mReallocateHoldingsRecordCreator = new ReallocateHoldingsRecordItemViewCreator(this, true);

    }

    /**  请求接口,获取组合调仓记录
     *
     * @param page 页码
     * @param pageSize 每页条数
     */
    private void loadReallocateHoldingsHistoryRecords(final int page, final int pageSize) {

        // The token is put first, then symbol, page and pageSize. Any exception while putting them
        // is ignored, and the request is sent anyway.
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, this);
        try {
            jsonObject.put("symbol", mPortfolio.symbol);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {}

        //请求接口
        showLoadingDialog();

        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/rebalancinghistoriespaged",
                jsonObject,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject jo) {

                        // Logs the full response before the code is checked.
                        loge(jo.toString());

                        // Only code 0 fills the list; any other code ends the list refresh and
                        // closes the loading dialog.
                        if (code == 0) {
                            // optJSONObject returns null when data is absent or is not an object;
                            // loadedReallocateHoldingsHistoryRecords then returns at once.
                            JSONObject jsonObject = jo.optJSONObject("data");
                            loadedReallocateHoldingsHistoryRecords(jsonObject);
                        } else {
                            listView.refreshComplete();
                        }

                        dismissLoadingDialog();
                    }
                    @Override
                    public void onRequestFail(String msg) {
                        // A failure also ends the refresh, so the pull indicator does not stay
                        // active.
                        listView.refreshComplete();
                        dismissLoadingDialog();
                    }
                }
        );

    }


    /**
     * 已获取组合调仓记录
     * @param jsonObject  数据对象
     */
    private void loadedReallocateHoldingsHistoryRecords(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing paging fields default to 1 total page, a page size of 10 and page 1; the
        // server's page size then feeds the next loadData request.
        listView.setTotalPage(jsonObject.optInt("totalPages", 1));
        listView.setPageSize(jsonObject.optInt("pageSize", 10));
        listView.setCurrentPage(jsonObject.optInt("page", 1));
        // Records come from lists. If it is null or empty, nothing is added, but the refresh is
        // still completed below.
        JSONArray listCallHistoriesArray = jsonObject.optJSONArray("lists");



        if(null!=listCallHistoriesArray && listCallHistoriesArray.length()>0){


            List<JSONObject> reallocateHoldingsHistories = new ArrayList<>(listCallHistoriesArray.length());
            for(int i = 0; i<listCallHistoriesArray.length(); i++){
                JSONObject jo = listCallHistoriesArray.optJSONObject(i);
                JSONArray detailsArray = jo.optJSONArray("details");

                // Because of this filter, a page can add fewer rows than its page size; for
                // example, 10 records with 3 empty details arrays add 7 rows.
                if (detailsArray != null && detailsArray.length() > 0) {  //过滤掉无调仓明细的对象
                    reallocateHoldingsHistories.add(jo);
                }
            }

            listView.addDataList(reallocateHoldingsHistories);

        }

        listView.refreshComplete();
    }






    /**
     * Binds one record: date and time, a status label with its colour, and the nested list of
     * detail entries.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<JSONObject> {

        TextView tvDate, tvTime, tvStatus;
        ListContainerLayout reallocateHoldingsRecordLayout;


        public ViewHolder (View view) {
            super(view);
            tvDate = (TextView)findView(R.id.tv_reallocate_date);
            tvTime = (TextView)findView(R.id.tv_reallocate_time);
            tvStatus = (TextView)findView(R.id.tv_reallocate_status);
            reallocateHoldingsRecordLayout = (ListContainerLayout)findView(R.id.list_holdings_history_record);
        }

        @Override
        protected void update(JSONObject data, int position) {

            // created_at is shown by default; only filled records (status 1) overwrite both fields
            // with matched_at.
            String createTime = data.optString("created_at");
            tvDate.setText(DateUtil.StringToString(createTime, DateUtil.DateStyle.YYYY_MM_DD));
            tvTime.setText(DateUtil.StringToString(createTime, DateUtil.DateStyle.HH_MM_SS));

            //调仓状态，0：待成交，1：已成交，2：已取消，其他：失败
            int status = data.optInt("status");
            switch (status) {
                case 0:
                    tvStatus.setText("待成交");
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 1:
                    String tradeTime = data.optString("matched_at");
                    tvDate.setText(DateUtil.StringToString(tradeTime, DateUtil.DateStyle.YYYY_MM_DD));
                    tvTime.setText(DateUtil.StringToString(tradeTime, DateUtil.DateStyle.HH_MM_SS));

                    tvStatus.setText("已成交");
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
                    break;
                case 2:
                    tvStatus.setText("已取消");
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_red));
                    break;
                default:
                    tvStatus.setText("失败");
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_gray_6));
                    break;

            }


            // The creator is set on every bind, before the data list, so the nested list can build
            // its detail rows.
            reallocateHoldingsRecordLayout.setItemViewCreator(mReallocateHoldingsRecordCreator);

            JSONArray detailsArray = data.optJSONArray("details");
            // Records shown here already passed the details filter, so the GONE branch only covers
            // an empty or missing array.
            if (detailsArray != null && detailsArray.length() > 0) {
                reallocateHoldingsRecordLayout.setDataList(detailsArray);
            } else {
                reallocateHoldingsRecordLayout.setVisibility(View.GONE);
            }

        }


    }



    /**
     * Used to log each raw paged response; with DEBUG true it always writes to Zlog.
     */
    private void loge(String text) {
        if (DEBUG) {
            Zlog.et(TAG, text);
        }
    }

    private void log(String text) {
        if (DEBUG) {
            Zlog.et(TAG, text);
        }
    }

}
