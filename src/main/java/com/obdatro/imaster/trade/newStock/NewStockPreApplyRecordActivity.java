/*
 * Shows the user's paged list of new-stock or bond reservation records and keeps it in step with
 * pull-to-refresh gestures. onCreate sets up the list and loads page 1. Pulling down reloads from
 * page 1, and pulling up asks for the next page only while the last page came back full.
 * searchPreStock posts the page request, turns the "data" array into PreApplyBean rows, and
 * appends them to preSumList, which the adapter displays. mCurrentPage, isShowMore and preSumList
 * are shared between the gesture handlers and the response callbacks.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads its launch mode from the KEY_FROM_TYPE intent extra on every call to isBond, so the
 * endpoint and empty text follow the extra the caller supplied.
 */
public class NewStockPreApplyRecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshListView stockListView;
    private PreNewStockListAdapter stockAdapter;
    /**
     * Holds every row loaded since the last successful refresh; the adapter is handed this same
     * list, so load-more pages are shown below earlier ones.
     */
    private List<PreApplyBean> preSumList;

    // 无数据提示和下拉View
    private LinearLayout emptyLayout;
    private LinearLayout dataLayout;

    /**
     * One-based page sent as "page". A pull-down resets it to 1, a pull-up advances it, and a
     * failed load-more steps it back so the next pull asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Set to true only when a response held at least PAGE_SIZE rows; pull-up uses it to decide
     * whether another request is worth sending.
     */
    private boolean isShowMore;

    public static final String KEY_FROM_TYPE = "key_from_type";

    /**
     * Value of the KEY_FROM_TYPE extra that switches this screen to bond records: another endpoint
     * and another empty-state text.
     */
    public static final int TYPE_CNV_BOND = 16;

    public NewStockPreApplyRecordActivity() {
        preSumList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_pre_record);

        registerTitleBack();
        BaseTitle titleView = (BaseTitle) findViewById(R.id.title);
        titleView.setTitleContent("预约记录");

        stockListView = (PullToRefreshListView) findViewById(R.id.lv_pre_stock_listview);
        dataLayout = (LinearLayout) findViewById(R.id.ll_pre_data_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.no_pre_data_layout);

        TextView emptyText = (TextView) findViewById(R.id.tv_empty_text);
        // Only bond mode overrides the empty text; the stock case keeps the text from the layout.
        if (isBond()){
            emptyText.setText("您还未体验过预约新债");
        }

        stockAdapter = new PreNewStockListAdapter(this);
        stockListView.setAdapter(stockAdapter);
        // Starts with both directions enabled; searchPreStock narrows this to pull-down only when
        // the first page is already short.
        stockListView.setMode(PullToRefreshBase.Mode.BOTH);
        stockListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage = 1;
                searchPreStock(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage += 1;
                // Example: page 1 returns 20 rows, so isShowMore is true and the next pull-up
                // requests page 2; if page 2 returns 7 rows, isShowMore becomes false and the
                // following pull-up only shows the "no more" toast.
                if (mCurrentPage != 1 && !isShowMore) {
                    ToastUtils.Toast(getApplicationContext(), "没有更多了");
                    // Closes the pull indicator after 200 ms, because no request runs in this
                    // branch and so no callback would close it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshComplete();
                        }
                    }, 200);
                } else {
                    searchPreStock(false);
                }
            }
        });

        // The loading dialog is dismissed in both onRequestSuc and onRequestFail.
        showLoadingDialog();
        searchPreStock(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 查询预约记录
     */
    private void searchPreStock(final boolean isRefresh) {

        // The path appended to the base URL comes from getUrlByType, so both modes share this
        // request and response handling.
        String url = NetUtils.getBaseUrl() + getUrlByType();
        JSONObject paramsJson = new JSONObject();

        NetUtil.addLoanAgreementParam(paramsJson);
        NetUtils.addNewStockParmas(paramsJson, this);
        // The page number and page size go into the same JSON as the common parameters the two
        // helpers add.
        try {
            paramsJson.put("page", mCurrentPage);
            paramsJson.put("pagesize", PAGE_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(url, paramsJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int type, String msg, JSONObject json) {
                dismissLoadingDialog();
                refreshComplete();
                // Only type 0 with a body is handled as success; any other result goes to the
                // error branch below.
                if (type == 0 && json != null) {
                    JSONArray jsonArray = json.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<PreApplyBean> lottery2 = new ArrayList<>();
                        PreApplyBean preApplyBean;
                        JSONObject jsonObject;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.optJSONObject(i);
                            // Null entries in the array are skipped, so a page can hold fewer
                            // beans than the array length.
                            if (jsonObject != null) {
                                preApplyBean = new PreApplyBean();
                                preApplyBean.setStockName(jsonObject.optString("stkname"));
                                preApplyBean.setApplyCode(jsonObject.optString("stkcode"));
                                preApplyBean.setPreStatus(jsonObject.optInt("status"));
                                preApplyBean.setPublishDate(jsonObject.optString("ipodate"));
                                preApplyBean.setPreDate(jsonObject.optString("createdate"));
                                preApplyBean.setPreFailReason(jsonObject.optString("failurecause"));
                                preApplyBean.setPreStatusText(jsonObject.optString("statusText"));
                                preApplyBean.setPreStatusTextColor(jsonObject.optString("statusColor"));
                                preApplyBean.setHasTips(jsonObject.optInt("hasTips"));

                                lottery2.add(preApplyBean);
                            }
                        }

                        int lotterySize = lottery2.size();

                        if (lotterySize > 0) {
                            stockListView.setVisibility(View.VISIBLE);
                            // The old rows are cleared only once new rows have arrived, so a
                            // refresh that returns rows replaces the list rather than adding to
                            // it.
                            if (isRefresh) {
                                preSumList.clear();
                            }
                            // A short page means the server has no more. On page 1 pull-up is
                            // switched off entirely; on later pages both directions stay on and
                            // isShowMore blocks the next load.
                            if (lotterySize < PAGE_SIZE) {
                                isShowMore = false;
                                if (mCurrentPage == 1) {
                                    stockListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    stockListView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            } else {
                                isShowMore = true;
                            }

                            preSumList.addAll(lottery2);
                            stockAdapter.setDataList(preSumList);
                            stockAdapter.notifyDataSetChanged();
                            // 刷新完成更新
                            refreshComplete();
                        } else {
                            isShowMore = false;
                        }

                    } else {

                        isShowMore = false;
                        // The empty layout replaces the data layout only for page 1; an empty
                        // later page leaves the rows already shown.
                        if (mCurrentPage == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A refresh always asks for page 1, so only a load-more needs its page counter
                    // rolled back after an error.
                    if (!isRefresh) {
                        mCurrentPage -= 1;
                    }
                    // The server's "msg" is shown only when present; otherwise the failure gives
                    // no message.
                    String errMsg = json != null ? json.optString("msg") : "";
                    if (StringUtils.isNotEmpty(errMsg)) {
                        UIUtil.showToastDialog(NewStockPreApplyRecordActivity.this, errMsg);
                    }
                }
            }

            @Override
            public void onRequestFail(String e) {
                dismissLoadingDialog();
                refreshComplete();
                if (!isRefresh) {
                    mCurrentPage -= 1;
                }
                UIUtil.showToastDialog(NewStockPreApplyRecordActivity.this, getString(R.string.network_server_error));
            }
        });

    }


    /**
     * Returns a relative path that searchPreStock appends to NetUtils.getBaseUrl().
     */
    private String getUrlByType() {
        return isBond() ? "newshare/bond-subscribelist" : "newshare/subscribelist";
    }

    private boolean isBond() {
        // A missing extra reads as 0, which means stock mode.
        int type = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        return type == TYPE_CNV_BOND;
    }

    /**
     * 结束刷新
     */
    public void refreshComplete() {
        // Does nothing if the list has not been set up yet; otherwise it ends the pull animation
        // and stamps the label with the current time as HH:mm:ss.
        if (null != stockListView) {
            stockListView.onRefreshComplete();
            // 更新刷新时间
            stockListView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
        }
    }

}
