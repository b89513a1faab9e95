/*
 * Shows tender offers in a list whose rows scroll sideways in step with a fixed header. When the
 * launching Intent carries a non-empty "tenderList", those entries are shown directly; otherwise
 * the list is fetched from the neeq/tenders endpoint and parsed into TenderMarketBean rows.
 * onCreate calls initView, initTitle and initData in that order, because initData needs both the
 * adapter and the title view.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.beans.TenderMarketBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.adapters.ListViewAndHeadTouchListener;
import com.obdatro.imaster.quotation.adapters.TenderMarketAdapter;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 要约股票，要约信息列表页面
 */
public class TenderMarketActivity extends BaseFragmentActivity {

    private ListView mListView;


    private boolean isItemClickOk = true;
    private TenderMarketAdapter adapter;
    private TextView noDataTv;

    private RelativeLayout viewContainerRl;
    private RelativeLayout mHead;
    private HorScrollViewInListView horScrollView;
    private BaseTitle title;

    /**
     * Filled by getTenderInfo, which appends to it without clearing, and then handed to the
     * adapter.
     */
    private ArrayList<TenderMarketBean> tenderList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // 初始化Title栏部件,包括返回按钮
        initTitle();
        initData();
    }

    public void initView() {
        setContentView(R.layout.activity_tender_offer_layout);
        mListView = (ListView) findViewById(R.id.market_listView);
        viewContainerRl = (RelativeLayout) findViewById(R.id.views_container_rl);
        noDataTv = (TextView) findViewById(R.id.no_data_tv);
        mHead = (RelativeLayout) findViewById(R.id.head);
        mHead.setFocusable(true);
        mHead.setClickable(true);
        horScrollView = findViewById(R.id.horizontalScrollView1);

        // The header and the list each get a ListViewAndHeadTouchListener built on the same
        // horScrollView, and the adapter gets that view too, so a sideways drag on either the
        // header or the list moves all columns together.
        mHead.setOnTouchListener(new ListViewAndHeadTouchListener(horScrollView));

        adapter = new TenderMarketAdapter(this, R.layout.item_scroll_tender_list_view, horScrollView);
        mListView.setAdapter(adapter);

        // The lock callback is empty, so a lock change triggers no extra action here.
        ListViewAndHeadTouchListener listViewAndHeadTouchListener = new ListViewAndHeadTouchListener(horScrollView);
        //设置滑动监听器,当listview滑动时,会根据当前状态和滑动方向来判断列表是否要滑动或者锁定
        listViewAndHeadTouchListener
                .setSingleDirectionSlideCallback(new ListViewAndHeadTouchListener.SingleDirectionSlideCallback() {

                    @Override
                    public void onSingleSlideLock(boolean isLock) {
                    }

                });
        mListView.setOnTouchListener(listViewAndHeadTouchListener);
    }

    /**
     * The title text tells the two sources apart: passed-in entries are shown with one title, and
     * a fetch is started with the other.
     */
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            ArrayList<TenderMarketBean> tenderMarketBeans = intent.getParcelableArrayListExtra("tenderList");
            if (tenderMarketBeans != null && tenderMarketBeans.size() > 0) {
                title.setTitleContent("要约信息");
                viewContainerRl.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
                adapter.setDataList(tenderMarketBeans);
            } else {
                title.setTitleContent("要约股票");
                getTenderInfo();
            }
        }

    }

    public void initTitle() {
        title = findViewById(R.id.title);
        registerTitleBack();
    }

    /**
     * The request body is a JSON object filled in by NetUtil.addLoanAgreementParam. The loading
     * dialog is dismissed in both the success and the failure callback.
     */
    private void getTenderInfo() {
        JSONObject json = new JSONObject();
        NetUtil.addLoanAgreementParam(json);
        String mUrl = NetUtils.getBaseUrl() + "neeq/tenders";
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(mUrl, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String message, JSONObject data) {
                dismissLoadingDialog();
                // Status 0 means success, and the rows are read from the "data" array inside the
                // returned object. A missing or empty array leads to the no-data text.
                if (status == 0) {
                    JSONArray array = data.optJSONArray("data");
                    if ((array != null) && (array.length() > 0)) {
                        JSONObject object = null;
                        for (int i = 0; i < array.length(); i++) {
                            object = array.optJSONObject(i);
                            // Skips entries that are not JSON objects. optString gives an empty
                            // string for any missing key.
                            if (object != null) {
                                TenderMarketBean tenderMarketBean = new TenderMarketBean();
                                tenderMarketBean.setTenderName(object.optString("purchase_name"));
                                tenderMarketBean.setTenderCode(object.optString("purchase_code"));
                                tenderMarketBean.setTenderObjName(object.optString("stock_name"));
                                tenderMarketBean.setTenderObjCode(object.optString("stock_code"));
                                tenderMarketBean.setTenderPrice(object.optString("offeringprice"));
                                tenderMarketBean.setTenderQuantity(object.optString("quantity"));
                                tenderMarketBean.setTenderSdate(object.optString("begindate"));
                                tenderMarketBean.setTenderEdate(object.optString("enddate"));
                                tenderMarketBean.setTenderStatus(object.optString("yystatus"));
                                tenderList.add(tenderMarketBean);
                            }
                        }
                    }
                    // Switches between the list container and the no-data text, so exactly one of
                    // them is visible.
                    if (tenderList.size() > 0) {
                        viewContainerRl.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.GONE);
                        adapter.setDataList(tenderList);
                    } else {
                        viewContainerRl.setVisibility(View.GONE);
                        noDataTv.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-zero status the views are left as they are, and a toast appears
                    // only when the message is not blank.
                    if (!StringUtils.isTrimEmpty(message)) {
                        UIUtil.showToastDialog(TenderMarketActivity.this, message);
                    }
                }
            }

            @Override
            public void onRequestFail(String reason) {
                dismissLoadingDialog();
                // Shows a generic server-error string rather than the failure reason.
                UIUtil.showToastDialog(TenderMarketActivity.this, getString(R.string.network_server_error));
            }
        });
    }
}
