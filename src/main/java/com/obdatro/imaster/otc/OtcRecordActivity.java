/*
 * Shows a paged, pull-to-refresh list of over-the-counter trade records, filtered by a trade type
 * and a time range that the user picks in two dropdown popups. Every load goes through queryList,
 * which builds a request from sortType, timeType and mCurrentPage and posts it to
 * "income-receipt/orders". The response handler turns each row into an OtcDataBean, appends it to
 * applyStockList, and sets isShowMore and the pull mode that the refresh listener reads on the
 * next pull. Each row can show a cancel button; after the user confirms, cancelOrder runs and, on
 * success, reloads the first page.
 */
package com.obdatro.imaster.otc;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.otc.bean.OtcDataBean;
import com.obdatro.imaster.otc.views.SortTypePopWindow;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 场外-交易记录首页
 */
public class OtcRecordActivity extends BaseFragmentActivity {

    /**
     * Sent as the request limit; a response with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private BaseTitle title;
    private TextView typeSortText;
    private TextView timeSortText;
    private LinearLayout dataView;
    private PullToRefreshListView recordListView;       // 列表
    private RecycleBaseAdapter<OtcDataBean> recordListAdapter;
    private LinearLayout noDataView;            // 无数据
    private TextView noDataDesc;
    /**
     * Reset to 0 by pull-down, by a filter change and by a successful cancel, and incremented on
     * pull-up; queryList sends it as "offset".
     */
    private int mCurrentPage = 0;                   // 当前页数
    /**
     * Set by each response that carries a data array: true only when a full page of PAGE_SIZE rows
     * came back. It decides whether a pull-up sends a request.
     */
    private boolean isShowMore;                     // 有没更多
    /**
     * Rows gathered across pages and handed to the adapter. It is cleared only when a refresh
     * response brings at least one row, so an empty refresh leaves the earlier rows in place.
     */
    private ArrayList<OtcDataBean> applyStockList = new ArrayList<OtcDataBean>();

    /**
     * Both popups are created on first use and then reused, so their state persists between
     * openings.
     */
    private SortTypePopWindow typeWindow;
    private SortTypePopWindow timeWindow;

    /**
     * Sent as "tradeType": the selected popup position, except that the item "其他" maps to 4.
     */
    private int sortType = 0;   //查询类型（“其他”为4）
    /**
     * Popup position that queryList maps to a "beginDate" value; the initial 2 sends "-30".
     */
    private int timeType = 2;   //查询时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_otc_record);

        title = findViewById(R.id.title);
        typeSortText = findViewById(R.id.tv_type_sort);
        timeSortText = findViewById(R.id.tv_time_sort);
        dataView = findViewById(R.id.list_container);
        recordListView = findViewById(R.id.list);
        noDataView = findViewById(R.id.no_record_lay);
        noDataDesc = findViewById(R.id.no_record_lay_desc);

        // initViews uses the views bound above, so it must run after the findViewById calls.
        initViews();
    }

    protected void initViews() {
        title.setTitleContent("交易记录");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 数据列表
        recordListAdapter = new RecycleBaseAdapter<OtcDataBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(OtcRecordActivity.this).inflate(R.layout.item_otc_record, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        recordListView.setAdapter(recordListAdapter);
        // 设置刷新模式：上下均可刷新
        recordListView.setMode(PullToRefreshBase.Mode.BOTH);
        recordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down goes back to the first page and replaces the list (isRefresh true)
                // without the loading dialog, since the pull header already shows progress.
                mCurrentPage = 0;
                queryList(false, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the check, so a pull-up sends a request only if the
                // last response was a full page.
                mCurrentPage++;
                if (mCurrentPage == 0 || isShowMore) {
                    queryList(false, false);
                } else {
                    ToastUtils.Toast(OtcRecordActivity.this, "没有更多了");
                    // With no request sent, the pull-up indicator is released here after 200 ms
                    // instead of inside this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshComplete();
                        }
                    }, 200);
                }
            }
        });

        typeSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTypeWindow();
            }
        });

        timeSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTimeWindow();
            }
        });

        // Sets up the shared empty-state layout for this screen: background, text and no icon.
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc.setText("暂无任何记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);
        // The first load shows the loading dialog and is treated as a refresh.
        queryList(true, true);
    }

    /**
     * Places the type popup directly under its label and flips the label's arrow up while the
     * popup is open. A selection resets paging and reloads.
     */
    private void popTypeWindow() {

        if (typeWindow == null) {
            typeWindow = new SortTypePopWindow(this);
            typeWindow.updateUI(1);
            typeWindow.setFocusable(true);
            typeWindow.setOutsideTouchable(true);
        }
        int[] location = new int[2];
        typeSortText.getLocationInWindow(location);
        // Bottom edge of the label in window coordinates; for example, a top of 300 px and a
        // height of 120 px give y = 420.
        int y = location[1] + typeSortText.getHeight();
        // android 7.1 及以上显式设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            float height = ScreenUtils.getScreenHeight(this);
            // Fills from the label down to the screen bottom, e.g. 1920 − 420 = 1500 px high.
            typeWindow.setHeight((int) height - y);
        }
        typeWindow.showAtLocation(typeSortText, Gravity.NO_GRAVITY, location[0], y);
        Drawable side1Drawable = getResources().getDrawable(R.drawable.img_up_black_arrow);
        typeSortText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(this, 8));
        typeSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, side1Drawable, null);

        typeWindow.update();
        // The dismiss and select listeners are replaced on each opening. They use only fields, so
        // each new copy acts the same.
        typeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable side1Drawable = getResources().getDrawable(R.drawable.img_down_black_arrow);
                typeSortText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(OtcRecordActivity.this, 8));
                typeSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, side1Drawable, null);
            }
        });
        typeWindow.setPopSelectCallback(new SortTypePopWindow.popSelectCallback() {
            @Override
            public void itemSelected(int pos, String typeText) {
                // "其他" is matched by its text, whatever its position; any other item sends its
                // position, e.g. position 2 sends tradeType "2".
                if ("其他".equals(typeText)) {
                    sortType = 4;
                } else {
                    sortType = pos;
                }
                typeSortText.setText(typeText + "类别");
                // A new filter restarts from page 0 with the loading dialog and clears the earlier
                // rows once data arrives.
                mCurrentPage = 0;
                queryList(true, true);
            }
        });
    }

    /**
     * Works like popTypeWindow but uses popup variant 2. The position is stored as timeType, and
     * the label shows the item text with no suffix.
     */
    private void popTimeWindow() {

        if (timeWindow == null) {
            timeWindow = new SortTypePopWindow(this);
            timeWindow.updateUI(2);
            timeWindow.setFocusable(true);
            timeWindow.setOutsideTouchable(true);
        }
        int[] location = new int[2];
        timeSortText.getLocationInWindow(location);
        int y = location[1] + timeSortText.getHeight();
        // android 7.1 及以上显式设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            float height = ScreenUtils.getScreenHeight(this);
            timeWindow.setHeight((int) height - y);
        }
        timeWindow.showAtLocation(timeSortText, Gravity.NO_GRAVITY, location[0], y);
        Drawable side1Drawable = getResources().getDrawable(R.drawable.img_up_black_arrow);
        timeSortText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(this, 8));
        timeSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, side1Drawable, null);

        timeWindow.update();
        timeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable side1Drawable = getResources().getDrawable(R.drawable.img_down_black_arrow);
                timeSortText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(OtcRecordActivity.this, 8));
                timeSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, side1Drawable, null);
            }
        });
        timeWindow.setPopSelectCallback(new SortTypePopWindow.popSelectCallback() {
            @Override
            public void itemSelected(int pos, String typeText) {
                timeType = pos;
                timeSortText.setText(typeText);
                mCurrentPage = 0;
                queryList(true, true);
            }
        });
    }

    /**
     * "useful" controls whether the loading dialog is shown; "isRefresh" controls whether existing
     * rows are dropped when new rows arrive.
     */
    private void queryList(final boolean useful, final boolean isRefresh) {
        if (useful) {
            showLoadingDialog();
        }

        String url = NetUtils.getBaseUrl() + "income-receipt/orders";
        JSONObject request = new JSONObject();
        // The shared trade and agreement parameters go in first, then the filter and paging fields
        // are added to the same object.
        NetUtils.addTradeNormalParmas(request, this);
        NetUtil.addLoanAgreementParam(request);
        try {
            request.put("tradeType", sortType + "");

            // Maps timeType to a day offset sent as "beginDate": 0 sends "0", 1 sends "-7", 2
            // sends "-30", 3 sends "-90", and any other value sends "0".
            switch (timeType) {
                case 0:
                    request.put("beginDate", timeType + "");
                    break;
                case 1:
                    request.put("beginDate", "-7");//一周
                    break;
                case 2:
                    request.put("beginDate", "-30");//一个月
                    break;
                case 3:
                    request.put("beginDate", "-90");//三个月
                    break;
                default:
                    request.put("beginDate", "0");
                    break;
            }
            // The page counter itself is sent, not counter × PAGE_SIZE: the third page sends
            // offset "2" and limit "20".
            request.put("offset", "" + mCurrentPage);
            request.put("limit", PAGE_SIZE + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.getApp().doVolleyRequest(url, request, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject result) {
                // Dismissed on every response, including pull-refresh loads that never showed the
                // dialog.
                dismissLoadingDialog();
                if (status == 0 && result != null) {
                    JSONArray array = result.optJSONArray("data");
                    // A missing or empty "data" array falls to the else branch below, which ends
                    // paging.
                    if (array != null && array.length() > 0) {
                        ArrayList<OtcDataBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Null elements are skipped, so the list can be shorter than the
                            // array.
                            if (object != null) {
                                OtcDataBean bean = new OtcDataBean();
                                //产品名称
                                bean.setOtcName(object.optString("INST_SNAME"));
                                // optString gives an empty string for a missing key, which the
                                // view holder then shows as blank text.
                                bean.setOtcType(object.optString("TRD_TYPE"));
                                bean.setOtcStatus(object.optString("ORD_STAT"));
                                bean.setEntrustPrice(object.optString("ORD_AMT"));
                                bean.setEntrustTime(object.optString("APP_TIMESTAMP"));
                                bean.setCancelType(object.optString("CAN_CANCEL"));
                                bean.setSubmitDate(object.optString("APP_DATE"));
                                bean.setSubmitNo(object.optString("APP_SNO"));
                                bean.setTransAcct(object.optString("TRANS_ACCT"));
                                list.add(bean);
                            }
                        }

                        int length = list.size();
                        // If every element was skipped, paging stops but the list and empty views
                        // keep their current visibility.
                        if (length > 0) {
                            noDataView.setVisibility(View.GONE);
                            dataView.setVisibility(View.VISIBLE);

                            // 如果是刷新
                            if (isRefresh)
                                applyStockList.clear();

                            // A short page ends paging. On page 0, e.g. 12 rows, only pull-down
                            // stays enabled; on a later page BOTH is kept, and a pull-up then
                            // shows the "没有更多了" toast because isShowMore is false.
                            if (length < PAGE_SIZE) {
                                isShowMore = false;
                                if (mCurrentPage == 0) {
                                    recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    recordListView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            } else {
                                isShowMore = true;
                                recordListView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            applyStockList.addAll(list);
                            // The same list object is passed to the adapter each time, followed by
                            // a full redraw.
                            recordListAdapter.setDataList(applyStockList);
                            recordListAdapter.notifyDataSetChanged();
                            refreshComplete();
                        } else {
                            isShowMore = false;
                            refreshComplete();
                        }

                    } else {
                        isShowMore = false;
                        refreshComplete();
                        // The empty view replaces the list only on the first page; an empty later
                        // page keeps the rows already loaded.
                        if (mCurrentPage == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            dataView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A non-zero status hides both the list and the empty view and shows the
                    // server message, or a generic error string when the message is empty.
                    noDataView.setVisibility(View.GONE);
                    dataView.setVisibility(View.GONE);
                    refreshComplete();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(OtcRecordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(OtcRecordActivity.this, getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // A failed request gets the same screen treatment as a non-zero status.
                dismissLoadingDialog();
                refreshComplete();
                noDataView.setVisibility(View.GONE);
                dataView.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(OtcRecordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(OtcRecordActivity.this, getString(R.string.network_server_error));
                }
            }
        });
    }

    /**
     * Ends the pull animation and stamps the header's last-updated label with the current time as
     * HH:mm:ss. The null check allows calls from the delayed runnable or a late response.
     */
    public void refreshComplete() {
        if (recordListView != null) {
            recordListView.onRefreshComplete();
            recordListView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
        }
    }


    /**
     * Binds one OtcDataBean to a row of item_otc_record and wires that row's cancel button.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<OtcDataBean> {

        TextView otcTypeTV;     //类型
        TextView otcNameTV;     //产品名称
        TextView otcStatusTV;   //产品状态
        TextView entrustPriceTV;    //委托金额
        TextView entrustTimeTV;     //委托时间
        TextView otcCancelTV;   //撤单
        View otcDivider;

        public QueryViewHolder(View rootView, RecycleBaseAdapter<OtcDataBean> dataAccessor) {
            super(rootView, dataAccessor);
            otcTypeTV = findView(R.id.tv_otc_sign);
            otcNameTV = findView(R.id.tv_otc_name);
            otcStatusTV = findView(R.id.tv_otc_status);
            entrustPriceTV = findView(R.id.tv_otc_money);
            entrustTimeTV = findView(R.id.tv_otc_time);
            otcCancelTV = findView(R.id.tv_otc_cancel);
            otcDivider = findView(R.id.cancel_divider);
        }

        @Override
        protected void update(final OtcDataBean bean, int position) {
            // Each empty field is set to "" explicitly, so a recycled row does not keep text from
            // its previous bean.
            String otcType = bean.getOtcType();
            if (StringUtils.isNotEmpty(otcType)) {
                otcTypeTV.setText(otcType);
            } else {
                otcTypeTV.setText("");
            }

            String otcName = bean.getOtcName();
            if (StringUtils.isNotEmpty(otcName)) {
                otcNameTV.setText(otcName);
            } else {
                otcNameTV.setText("");
            }

            String otcStatus = bean.getOtcStatus();
            if (StringUtils.isNotEmpty(otcStatus)) {
                otcStatusTV.setText(otcStatus);
            } else {
                otcStatusTV.setText("");
            }

            String entrustPrice = bean.getEntrustPrice();
            if (StringUtils.isNotEmpty(entrustPrice)) {
                // The amount is formatted with Arith.formatNumber and given the "元" suffix.
                entrustPriceTV.setText(Arith.formatNumber(entrustPrice) + "元");
            } else {
                entrustPriceTV.setText("");
            }

            String entrustTime = bean.getEntrustTime();
            if (StringUtils.isNotEmpty(entrustTime)) {
                entrustTimeTV.setText(entrustTime);
            } else {
                entrustTimeTV.setText("");
            }

            String cancelType = bean.getCancelType();
            // The cancel button and its divider show only when CAN_CANCEL is exactly "1".
            if (StringUtils.isNotEmpty(cancelType) && "1".equals(cancelType)) {
                otcCancelTV.setVisibility(View.VISIBLE);
                otcDivider.setVisibility(View.VISIBLE);
            } else {
                otcCancelTV.setVisibility(View.GONE);
                otcDivider.setVisibility(View.GONE);
            }

            // The listener is set on every update so that it captures the bean now shown in this
            // recycled row.
            otcCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button only closes the dialog; the right button confirms and starts
                    // cancelOrder for this row's bean.
                    CustomAlertDialog.buildBy(OtcRecordActivity.this, "您是否确认撤销此笔交易？", "撤单确认", new CustomAlertDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            cancelOrder(bean);
                        }
                    }).setLeftButton("取消")
                            .setRightButton("确定")
                            .setCancelBlank(false)
                            .setMessageContentIsCenter(true)
                            .show();
                }
            });
        }
    }

    //申请下单撤回
    private void cancelOrder(OtcDataBean bean) {
        // Identifies the order by its submit date, serial number and transaction account. On
        // success, the first page is reloaded with the dialog; on error, a message is shown and
        // the list is left as it is.
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "income-receipt/cancel-order";
        JSONObject request = new JSONObject();
        NetUtils.addTradeNormalParmas(request, this);
        NetUtil.addLoanAgreementParam(request);
        // With a null bean, the request still goes out carrying only the common parameters.
        if (bean != null) {
            try {
                request.put("date", bean.getSubmitDate());
                request.put("sno", bean.getSubmitNo());
                request.put("transAcct", bean.getTransAcct());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QuotationApplication.doVolleyRequest(url, request, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject result) {
                dismissLoadingDialog();
                if (status == 0) {
                    // Paging restarts so the reloaded first page replaces all rows, including the
                    // cancelled order's updated state.
                    mCurrentPage = 0;
                    queryList(true, true);
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(OtcRecordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(OtcRecordActivity.this, getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(OtcRecordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(OtcRecordActivity.this, getString(R.string.network_server_error));
                }

            }
        });
    }
}
