/*
 * Shows the user's holdings: a formatted total plus one row per held item, or an empty-state view
 * when there is nothing to list. Data comes from one of two sources. If the starting intent
 * carries both OTC_SUM and OTC_LIST, those extras are used. Otherwise a network request fetches
 * the holdings and each entry is parsed into an OtcDataBean. Both paths toggle between the data
 * and empty views and hand applyStockList to the adapter, whose QueryViewHolder formats each row.
 * Clicks open web pages or the record screen, or fold and unfold a reminder text.
 */
package com.obdatro.imaster.otc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.otc.bean.OtcDataBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtcHoldingActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Shared by both load paths: it holds either the parcelled list from the extras or the beans
     * built from the response, and it is the list given to the adapter through setDataList.
     */
    private ArrayList<OtcDataBean> applyStockList;
    /**
     * Created in initViews; rows are inflated from item_otc_holding and bound by QueryViewHolder.
     */
    private RecycleBaseAdapter<OtcDataBean> collectListAdapter;

    private BaseTitle title;
    private TextView sumText;
    private LinearLayout dataView;
    private InScrollViewListView otcListView;
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private LinearLayout hisLayout;
    private LinearLayout problemLayout;
    private LinearLayout remindLayout;
    private LinearLayout recordLayout;

    private ImageView remindArrowImg;
    private TextView remindText;

    /**
     * Intent extra keys. A caller must supply both OTC_SUM and OTC_LIST for the network query to
     * be skipped; OTC_ERROR is read only when that list is null or empty.
     */
    public static final String OTC_SUM = "otc_sum";
    public static final String OTC_LIST = "otc_list";
    public static final String OTC_ERROR = "otc_error";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below, or they would find no views.
        setContentView(R.layout.fm_otc_holding);

        title = (BaseTitle) findViewById(R.id.title);
        sumText = (TextView) findViewById(R.id.tv_sum_capital);
        dataView = (LinearLayout) findViewById(R.id.list_container);
        otcListView = (InScrollViewListView) findViewById(R.id.list);
        noDataView = (LinearLayout) findViewById(R.id.no_record_lay);
        noDataDesc = (TextView) findViewById(R.id.no_record_lay_desc);
        hisLayout = (LinearLayout) findViewById(R.id.ll_otc_his);
        problemLayout = (LinearLayout) findViewById(R.id.ll_otc_problem);
        remindLayout = (LinearLayout) findViewById(R.id.ll_otc_remind);
        recordLayout = (LinearLayout) findViewById(R.id.ll_record_entrance);

        remindArrowImg = (ImageView) findViewById(R.id.iv_otc_arrow);
        remindText = (TextView) findViewById(R.id.tv_otc_remind);
        // Runs only after every field above is assigned, because initViews uses all of them.
        initViews();
    }

    private void initViews() {

        title.setTitleContent("收益凭证理财");

        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collectListAdapter = new RecycleBaseAdapter<OtcDataBean>() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                View rootView = LayoutInflater.from(OtcHoldingActivity.this)
                        .inflate(R.layout.item_otc_holding, viewGroup, false);
                // The anonymous adapter passes itself as the holder's adapter.
                return new QueryViewHolder(rootView, this);
            }
        };

        otcListView.setAdapter(collectListAdapter);

        hisLayout.setOnClickListener(this);
        problemLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);

        // Both keys are required; an intent with only one of them still falls through to
        // queryHoldingList.
        if (getIntent() != null && getIntent().hasExtra(OTC_SUM)
                && getIntent().hasExtra(OTC_LIST)) {
            Bundle bundle = getIntent().getExtras();

            String stockSum = bundle.getString(OTC_SUM);
            // The raw sum string is shown only after Arith.formatNumber has processed it.
            sumText.setText(Arith.formatNumber(stockSum));

            applyStockList = bundle.getParcelableArrayList(OTC_LIST);
            // A null or empty list takes the else branch, so the screen shows the empty view
            // rather than an empty list.
            if (applyStockList != null && applyStockList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                dataView.setVisibility(View.VISIBLE);
                // setLayoutParams replaces the whole params object, so any margins or other
                // settings problemLayout had from XML are dropped while data is shown.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.setMargins(0, 0, 0, 0);
                problemLayout.setLayoutParams(ll);
                collectListAdapter.setDataList(applyStockList);
                collectListAdapter.notifyDataSetChanged();
            } else {
                // A toast appears only when the caller supplied a non-empty error text; without
                // one, the empty view is shown silently.
                String errorMsg = bundle.getString(OTC_ERROR);
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIUtil.showToastDialog(OtcHoldingActivity.this, errorMsg);
                }
                noDataView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.GONE);
            }
        } else {
            queryHoldingList();
        }

    }

    private void queryHoldingList() {

        // Each of the two callbacks dismisses this dialog first, so it closes on success and on
        // failure alike.
        showLoadingDialog();
        // The endpoint is a fixed relative path appended to the shared base URL.
        String url = NetUtils.getBaseUrl() + "income-receipt/holdings";
        JSONObject jsonParams = new JSONObject();
        // The request body holds only what these two helpers add; no holding-specific fields are
        // sent.
        NetUtils.addTradeNormalParmas(jsonParams, OtcHoldingActivity.this);
        NetUtil.addLoanAgreementParam(jsonParams);
        QuotationApplication.getApp();
        QuotationApplication.doVolleyRequest(url,
                jsonParams, new BaseRequestListener() {

                    @Override
                    public void onRequestSuc(int errorNo, String errorInfo,
                                             JSONObject jsonObject) {
                        dismissLoadingDialog();
                        // Success needs errorNo 0 and a non-null body. Any other reply only shows
                        // a message and leaves the views as they were.
                        if (errorNo == 0 && jsonObject != null) {
                            JSONObject dataObj = jsonObject
                                    .optJSONObject("data");
                            if (dataObj != null) {
                                // org.json optString yields an empty string for a missing key, so
                                // the total text is set whenever a data object exists.
                                String stockSum = dataObj.optString("total");
                                sumText.setText(Arith
                                        .formatNumber(stockSum));
                                JSONArray detailArray = dataObj
                                        .optJSONArray("detail");
                                // An absent or empty detail array goes straight to the empty view.
                                if (detailArray != null
                                        && detailArray.length() > 0) {
                                    applyStockList = new ArrayList<OtcDataBean>();
                                    for (int index = 0; index < detailArray
                                            .length(); index++) {
                                        // Elements that are not JSON objects give null and are
                                        // skipped. For example, a detail of [1, 2] has length 2
                                        // but adds no beans, which is why the size is checked
                                        // again below.
                                        JSONObject item = detailArray
                                                .optJSONObject(index);
                                        if (item != null) {
                                            OtcDataBean otcBean = new OtcDataBean();
                                            // Response keys map to bean fields: INST_SNAME to
                                            // name, INST_CODE to code, INST_BLN to price,
                                            // EST_YIELD to rate and END_DATE to desc. Missing keys
                                            // become empty strings.
                                            otcBean.setOtcName(item
                                                    .optString("INST_SNAME"));
                                            otcBean.setOtcCode(item
                                                    .optString("INST_CODE"));
                                            otcBean.setOtcPrice(item
                                                    .optString("INST_BLN"));
                                            otcBean.setOtcRate(item
                                                    .optString("EST_YIELD"));
                                            otcBean.setOtcDesc(item
                                                    .optString("END_DATE"));
                                            applyStockList.add(otcBean);
                                        }
                                    }
                                    // True only if at least one element was a real object.
                                    if (applyStockList.size() > 0) {
                                        noDataView.setVisibility(View.GONE);
                                        dataView.setVisibility(View.VISIBLE);
                                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                        ll.setMargins(0, 0, 0, 0);
                                        // Same margin reset as in the extras path, so both sources
                                        // produce the same layout.
                                        problemLayout.setLayoutParams(ll);
                                        collectListAdapter
                                                .setDataList(applyStockList);
                                        collectListAdapter
                                                .notifyDataSetChanged();
                                    } else {
                                        noDataView.setVisibility(View.VISIBLE);
                                        dataView.setVisibility(View.GONE);
                                    }
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    dataView.setVisibility(View.GONE);
                                }
                            } else {
                                // A reply without a data object also shows the empty view, and the
                                // sum text is left untouched.
                                noDataView.setVisibility(View.VISIBLE);
                                dataView.setVisibility(View.GONE);
                            }
                        } else {
                            // A server-supplied message is preferred; an empty one falls back to
                            // the generic network_server_error string, the same rule as in
                            // onRequestFail.
                            if (StringUtils.isNotEmpty(errorInfo)) {
                                UIUtil.showToastDialog(
                                        OtcHoldingActivity.this, errorInfo);
                            } else {
                                UIUtil.showToastDialog(
                                        OtcHoldingActivity.this,
                                        OtcHoldingActivity.this
                                                .getString(R.string.network_server_error));
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String errorInfo) {
                        // Transport-level failure: no views are toggled, so the screen keeps
                        // whatever visibility it had from the layout.
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(errorInfo)) {
                            UIUtil.showToastDialog(
                                    OtcHoldingActivity.this, errorInfo);
                        } else {
                            UIUtil.showToastDialog(
                                    OtcHoldingActivity.this,
                                    OtcHoldingActivity.this
                                            .getString(R.string.network_server_error));
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the four listeners registered in initViews reach here; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.ll_otc_his:
                // The browser page service may not be available; when the lookup returns null, the
                // click has no effect.
                IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (iBrowserPage != null) {
                    iBrowserPage.start(OtcHoldingActivity.this, EnvironmentConfig.getWebUrl() + "earnings/his-product-income.html");
                }
                break;
            case R.id.ll_otc_problem:
                // The FAQ page opens in WebViewActivity, with an empty string as the third
                // argument.
                WebViewActivity.start(OtcHoldingActivity.this, NetUtils.getBaseUrl() + "income-receipt/fqa", "");
                break;
            case R.id.ll_otc_remind:
                // 展开收缩提醒说明
                if (remindText.getVisibility() == View.GONE) {
                    // The expanded state lives only in remindText's visibility. The arrow image is
                    // switched to match, so the first tap's direction depends on the visibility
                    // set in the layout.
                    remindArrowImg.setImageResource(R.drawable.arrow_list_up);
                    remindText.setVisibility(View.VISIBLE);
                } else {
                    remindArrowImg.setImageResource(R.drawable.arrow_list_down);
                    remindText.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_record_entrance:
                // The record screen is started without extras.
                startActivity(new Intent(OtcHoldingActivity.this, OtcRecordActivity.class));
                break;
        }
    }

    /**
     * An inner class, so each holder keeps a reference to this activity.
     */
    private class QueryViewHolder extends
            RecycleBaseAdapter.RecycleViewHolder<OtcDataBean> {

        TextView otcNameTV;
        TextView otcCodeTV;
        TextView otcPriceTV;
        TextView otcRateTV;
        TextView otcDescTV;

        public QueryViewHolder(View itemView,
                               RecycleBaseAdapter<OtcDataBean> adapter) {
            super(itemView, adapter);

            otcNameTV = (TextView) findView(R.id.tv_otc_name);
            otcCodeTV = (TextView) findView(R.id.tv_otc_code);
            otcPriceTV = (TextView) findView(R.id.tv_otc_price);
            otcRateTV = (TextView) findView(R.id.tv_otc_rate);
            otcDescTV = (TextView) findView(R.id.tv_otc_desc);
        }

        /**
         * Every TextView is written on each call, either with the bean's value or with an empty
         * string, so a bind never leaves a field unset.
         */
        @Override
        protected void update(OtcDataBean bean, int position) {

            String otcName = bean.getOtcName();
            if (StringUtils.isNotEmpty(otcName)) {
                otcNameTV.setText(otcName);
            } else {
                otcNameTV.setText("");
            }

            String otcCode = bean.getOtcCode();
            if (StringUtils.isNotEmpty(otcCode)) {
                otcCodeTV.setText(otcCode);
            } else {
                otcCodeTV.setText("");
            }

            String otcPrice = bean.getOtcPrice();
            if (StringUtils.isNotEmpty(otcPrice)) {
                // Price is passed through formatNumber, like the total sum, while the rate below
                // is passed through keep2Decimal instead.
                otcPriceTV.setText(Arith.formatNumber(otcPrice));
            } else {
                otcPriceTV.setText("");
            }

            String otcRate = bean.getOtcRate();
            if (StringUtils.isNotEmpty(otcRate)) {
                otcRateTV.setText(Arith.keep2Decimal(otcRate));
            } else {
                otcRateTV.setText("");
            }

            String otcDesc = bean.getOtcDesc();
            if (StringUtils.isNotEmpty(otcDesc)) {
                // The end date is shown followed by a fixed suffix; an empty date blanks the whole
                // line instead of showing the suffix alone.
                otcDescTV.setText(otcDesc + " 到期计算收益，系统自动赎回");
            } else {
                otcDescTV.setText("");
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed to onPageStart here and to onPageEnd in onPause, so each
        // start has a matching end.
        Dot.onPageStart("A040212交易-收益凭证");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dot.onPageEnd("A040212交易-收益凭证");
    }
}
