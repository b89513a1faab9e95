/*
 * Provides a search screen for margin-trading securities in one of three modes, chosen by the
 * "page_type" argument. Modes 0 and 1 share MarginCommonSearchAdapter1 and the
 * credit/searchfinancestock endpoint, and mode 2 uses MarginCommonSearchAdapter and
 * credit/searchguaranteestock. Typing is debounced: each edit cancels the pending search runnable
 * and reposts it, so a request goes out only once the text has been still for 200 ms. Responses
 * are parsed into beans and shown only if the search box still holds the text they were sent for.
 * Tapping a row opens a trade page through the SDK jump helper in modes 0 and 1, or posts an event
 * that opens CollateralTradeFragment in mode 2.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.FinanceSearchBean;
import com.obdatro.imaster.ctrade.bean.GuranteeSearchBean;
import com.obdatro.imaster.ctrade.views.MarginCommonSearchAdapter;
import com.obdatro.imaster.ctrade.views.MarginCommonSearchAdapter1;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation.views.IOSSearchView;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 两融搜索
 */

public class MarginSearchFragment extends BaseCTradeFragment {
    private TextView searchTitleTv;

    /**
     * Column headers above the result list; their texts are set in initViews from pageType, so the
     * same layout serves all three modes.
     */
    private TextView listTitleTv;
    private TextView listTitleTv1;
    private TextView listTitleTv2;
    private TextView listTitleTv3;

    private TextView cancelTv;
    private ListView listView;
    /**
     * Only one of the two adapters is created, chosen by pageType: mAdapter for mode 2 and
     * mAdapter1 for modes 0 and 1. The other stays null, which is why the item click and result
     * handlers check for null.
     */
    private MarginCommonSearchAdapter mAdapter;
    private MarginCommonSearchAdapter1 mAdapter1;
    private IOSSearchView mIOSSearchEdittext;
    private LinearLayout dataViewContainerll;

    /**
     * Shown when a search succeeds but returns no rows; it is hidden again whenever results arrive
     * or the text is cleared.
     */
    private RelativeLayout noDataRl;

    //页面类型:0,融资标;1,融券标;2,担保品
    private int pageType;
    /**
     * Latest text from the search box, written on every edit. The runnable reads it to build the
     * request, and each response compares it with the query it was sent for, so replies to
     * outdated queries are dropped.
     */
    private String mEditContent = "";

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; both the debounced search and its cancellation go through this single handler.
     */
    private Handler handler = new Handler();
    /**
     * Debounce delay in milliseconds. Example: if "6" and then "0" are typed 100 ms apart, the
     * first post is cancelled and only one request, for "60", is sent 200 ms after the second key.
     */
    private static final int INPUTOUTOFTIME = 200;
    /**
     * The mode is passed as a fragment argument so that it can be read again in initObject when
     * the view is created.
     */
    public static SupportFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("page_type",type);
        SupportFragment fragment = new MarginSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_margin_search, container, false);
        // Must run before initViews, because initViews picks the titles, hint and adapter from
        // pageType.
        initObject();
        initViews(view);
        return view;
    }

    private void initObject() {
        Bundle data = getArguments();
        if (data != null) {
            // Defaults to mode 0 when the key is absent; with no arguments at all, pageType keeps
            // its field default of 0.
            pageType = data.getInt("page_type",0);
        }
    }

    private void initViews(View v) {
        searchTitleTv = (TextView) v.findViewById(R.id.search_title_tv);
        cancelTv = v.findViewById(R.id.btn_cancel);
        listTitleTv = v.findViewById(R.id.title_tip1_tv);
        listTitleTv1 = v.findViewById(R.id.title_tip2_tv);
        listTitleTv2 = v.findViewById(R.id.title_tip3_tv);
        listTitleTv3 = v.findViewById(R.id.title_tip4_tv);
        listView = v.findViewById(R.id.margin_search_lv);
        dataViewContainerll = v.findViewById(R.id.search_view_container_ll);
        noDataRl = v.findViewById(R.id.no_data_rl);

        mIOSSearchEdittext = (IOSSearchView) v.findViewById(R.id.ios_search);
        mIOSSearchEdittext.requestFocus();
        mIOSSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Cancels any pending search as soon as an edit starts, so a half-typed query is
                // never sent.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mEditContent = mIOSSearchEdittext.getText().toString();
                // An empty box sends no request and hides both the result list and the empty view,
                // which returns the screen to its initial state.
                if (mEditContent.length() == 0) {
                    handler.removeCallbacks(runnable);
                    dataViewContainerll.setVisibility(View.GONE);
                    noDataRl.setVisibility(View.GONE);
                }else {

                    // Removing before posting keeps at most one pending search, so the delay
                    // restarts on each keystroke.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,INPUTOUTOFTIME);
                }
            }
        });
        // A pageType outside 0 to 2 matches no case and leaves the layout's default texts. It also
        // gets no adapter below, and the runnable sends no request for it.
        switch (pageType) {
            case 0:
                searchTitleTv.setText(R.string.qualified_underlying_finance);
                mIOSSearchEdittext.setHint(R.string.search_underlying_finance);
                listTitleTv.setText(R.string.margin_stock);
                listTitleTv1.setText(R.string.circulation_market_value);
                listTitleTv2.setText(R.string.margin_financing_balance);
                listTitleTv3.setText(R.string.margin_guarantee_proportion);
                break;
            case 1:
                searchTitleTv.setText(R.string.qualified_underlying_margin);
                mIOSSearchEdittext.setHint(R.string.search_underlying_margin);
                listTitleTv.setText(R.string.margin_stock);
                listTitleTv1.setText(R.string.circulation_amount);
                listTitleTv2.setText(R.string.margin_margin_balance);
                listTitleTv3.setText(R.string.margin_guarantee_proportion);
                break;
            case 2:
                searchTitleTv.setText(R.string.qualified_collateral_securities);
                mIOSSearchEdittext.setHint(R.string.search_collateral_securities);
                listTitleTv.setText(R.string.margin_stock_name);
                listTitleTv1.setText(R.string.margin_stock_code);
                listTitleTv2.setText(R.string.margin_exchange_name);
                listTitleTv3.setText(R.string.margin_discount_rat);
                break;

        }



        // The adapter is created once per view, and later result lists are pushed into it through
        // setDataList.
        if(pageType == 1|| pageType == 0) {
            mAdapter1 = new MarginCommonSearchAdapter1(getContext(),pageType);
            listView.setAdapter(mAdapter1);
        }else if(pageType == 2) {
            mAdapter = new MarginCommonSearchAdapter(getContext());
            listView.setAdapter(mAdapter);
        }

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each branch casts the adapter's item for its own mode. Modes 0 and 1 expect a
                // FinanceSearchBean, which is what searchFinanceStock puts into mAdapter1.
                if (pageType == 0) {
                    if (mAdapter1 == null) {
                        return;
                    }
                    FinanceSearchBean bean = (FinanceSearchBean) mAdapter1.getItem(position);
                    //融资买入
                    jumpManginTrade(bean,true);
                }else if(pageType == 1) {
                    if (mAdapter1 == null) {
                        return;
                    }
                    FinanceSearchBean bean = (FinanceSearchBean) mAdapter1.getItem(position);
                    //融券卖出
                    jumpManginTrade(bean,false);
                }else if(pageType == 2) {
                    if (mAdapter == null) {
                        return;
                    }
                    // Passed as a plain Object because jumpCollateralTrade checks its type itself.
                    Object bean = mAdapter.getItem(position);
                    jumpCollateralTrade(bean);
                }
            }
        });
        //初始化时，隐藏数据展示界面
        dataViewContainerll.setVisibility(View.GONE);
        // Both areas start hidden and become visible only after the first search returns.
        noDataRl.setVisibility(View.GONE);
    }

    /**
     * Both branches build the same bundle, with a null or empty code or name replaced by "". They
     * differ only in the mapping id handed to the SDK: 200001 when isMarginBuy is true and 200002
     * otherwise. The context is cast to Activity, so this needs the fragment to be attached to an
     * Activity.
     */
    private void jumpManginTrade(Object obj,boolean isMarginBuy) {
        if(isMarginBuy) {
            FinanceSearchBean bean = (FinanceSearchBean)obj;
            String sCode = StringUtils.isEmpty(bean.stockCode)?"":bean.stockCode;
            String sName = StringUtils.isEmpty(bean.stockName)?"":bean.stockName;

            Bundle bundle = new Bundle();
            bundle.putString("stockCode", sCode);
            bundle.putString("stockName", sName);
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) getContext(), 200001, bundle);
        }else {
            FinanceSearchBean bean = (FinanceSearchBean)obj;
            String sCode = StringUtils.isEmpty(bean.stockCode)?"":bean.stockCode;
            String sName = StringUtils.isEmpty(bean.stockName)?"":bean.stockName;

            Bundle bundle = new Bundle();
            bundle.putString("stockCode", sCode);
            bundle.putString("stockName", sName);
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) getContext(), 200002, bundle);
        }
    }

    /**
     * If obj is not a GuranteeSearchBean, the bundle carries only key_index, without name, code or
     * market.
     */
    private void jumpCollateralTrade(Object obj) {
        Bundle bundle = new Bundle();
        CollateralTradeFragment fragment = new CollateralTradeFragment();
        if (obj instanceof GuranteeSearchBean) {
            GuranteeSearchBean bean = (GuranteeSearchBean) obj;
            String sName = StringUtils.isEmpty(bean.stockName)?"":bean.stockName;
            String sCode = StringUtils.isEmpty(bean.stockCode)?"":bean.stockCode;
            bundle.putString("name", sName);
            bundle.putString("code",sCode);
            // The market is always sent empty, even though GuranteeSearchBean has a market field
            // filled from the response.
            bundle.putString("market", "");
        }
        // key_index 0 is set in every case, whatever the item type.
        bundle.putInt("key_index",0);
        fragment.setArguments(bundle);
        jumpPage(fragment);
    }

    /**
     * Navigation is silently skipped when the fragment is detached or when AccountInfoUtil reports
     * no credit login, so a tap may do nothing.
     */
    private void jumpPage(SupportFragment fragment) {
        if (getContext() == null) {
            return;
        }
        if(!AccountInfoUtil.isCreditFundlLogin(getContext())) {
            return;
        }
        // The fragment is not started here directly. A StartBrotherEvent is posted on the default
        // EventBus so that a subscriber can start it.
        EventBus.getDefault().post(new StartBrotherEvent(fragment));
    }

    /**
     * Runs 200 ms after the last edit and reads mEditContent at that moment, so it searches for
     * the text as it stands when the timer fires.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            //根据两融类型进行请求
            if(pageType == 2) {
                //请求担保品搜索数据
                searchGuaranteeStock(mEditContent);
            }else if(pageType == 0 || pageType == 1) {
                //请求融资标融券标搜索数据
                searchFinanceStock(mEditContent);
            }
        }
    };

    /**
     * Sends the query to the guarantee-stock endpoint and fills mAdapter with the rows, or
     * switches to the empty view when there are none.
     */
    private void searchGuaranteeStock(String input) {
        JSONObject params = new JSONObject();
        try {
            // A null or empty query is sent as "", although afterTextChanged never posts a search
            // for empty text.
            params.put("input", StringUtils.isEmpty(input) ? "" : input);
            if (getActivity() != null) {
                // The token is added only while an Activity is attached; otherwise the request
                // goes out without it.
                NetUtils.addToken(params, getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "credit/searchguaranteestock", params
                , new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int error_no, String error_info, JSONObject jsonObject) {

                        // dismissLoadingDialog is called before the liveness check, so it runs
                        // even when the fragment is gone and the result is dropped.
                        dismissLoadingDialog();
                        // Stops here once the fragment is no longer alive, so views are not
                        // touched after teardown.
                        if(!isAlive()){
                            return;
                        }

                        if (error_no == 0) {

                            List<GuranteeSearchBean> tempList = new ArrayList<>();
                            //搜索数据解析
                            if ((error_no == 0) && jsonObject != null) {
                                JSONArray jsonArraySearch = jsonObject.optJSONArray("data");

                                // A missing, non-array or empty "data" field leaves tempList
                                // empty, which leads to the no-data view below.
                                if (jsonArraySearch != null && jsonArraySearch.length() > 0) {
                                    int length = jsonArraySearch.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject tmpJsonObject = jsonArraySearch.optJSONObject(i);
                                        // Entries that are not JSON objects are skipped instead of
                                        // failing the whole list.
                                        if (tmpJsonObject == null) {
                                            continue;
                                        }
                                        GuranteeSearchBean searchBean = new GuranteeSearchBean();

                                        // optString returns "" for missing keys, so absent fields
                                        // become empty strings rather than null.
                                        searchBean.stockCode = tmpJsonObject.optString("stock_code");
                                        searchBean.stockName = tmpJsonObject.optString("stock_name");
                                        searchBean.type = tmpJsonObject.optString("type");
                                        searchBean.market = tmpJsonObject.optString("market");
                                        searchBean.discountRat = tmpJsonObject.optString("discount_rat");

                                        tempList.add(searchBean);
                                    }
                                }

                            }
                            // Drops responses to outdated queries. Example: "60" is sent, the user
                            // then types "600", and the reply for "60" arrives; mEditContent is
                            // "600", which differs from "60", so nothing is shown.
                            if (!mEditContent.equals(input)) {
                                return;
                            }
                            //如果搜索数据不为空，则显示数据，否则显示空白界面
                            if (tempList.size() > 0) {

                                dataViewContainerll.setVisibility(View.VISIBLE);
                                noDataRl.setVisibility(View.GONE);
                                if(mAdapter != null) {
                                    mAdapter.setDataList(tempList,true);
                                }
                            }else {
                                dataViewContainerll.setVisibility(View.GONE);
                                noDataRl.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // A server error leaves the list and the empty view as they were and
                            // shows the server's error_info.
                            UIUtil.showToastDialog(getActivity(), error_info);
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // On a transport failure a generic network error is shown, and only while
                        // an Activity is attached.
                        dismissLoadingDialog();
                        if (getActivity() != null) {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                        }
                    }
                });
    }

    /**
     * Works the same way as searchGuaranteeStock, but against the finance-stock endpoint, with
     * FinanceSearchBean rows and mAdapter1.
     */
    private void searchFinanceStock(String input) {
        JSONObject params = new JSONObject();
        try {
            params.put("input", StringUtils.isEmpty(input) ? "" : input);
            // Maps the page mode onto the request's type field: mode 0 sends "1" and mode 1 sends
            // "2". No other mode reaches this method.
            if (pageType == 0) {
                params.put("type", "1");
            }else if(pageType ==1) {
                params.put("type", "2");
            }
            params.put("input", StringUtils.isEmpty(input) ? "" : input);
            if (getActivity() != null) {
                NetUtils.addToken(params, getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "credit/searchfinancestock", params
                , new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int error_no, String error_info, JSONObject jsonObject) {

                        // As in the guarantee search, the dialog is dismissed before checking
                        // whether the fragment is still alive.
                        dismissLoadingDialog();
                        if(!isAlive()){
                            return;
                        }

                        if (error_no == 0) {

                            List<FinanceSearchBean> tempList = new ArrayList<>();
                            //搜索数据解析
                            if ((error_no == 0) && jsonObject != null) {
                                JSONArray jsonArraySearch = jsonObject.optJSONArray("data");

                                // Empty or absent data leaves tempList empty and leads to the
                                // no-data view.
                                if (jsonArraySearch != null && jsonArraySearch.length() > 0) {
                                    int length = jsonArraySearch.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject tmpJsonObject = jsonArraySearch.optJSONObject(i);
                                        if (tmpJsonObject == null) {
                                            continue;
                                        }
                                        FinanceSearchBean searchBean = new FinanceSearchBean();

                                        // Every field is read with optString, so a missing key
                                        // yields "" instead of null.
                                        searchBean.stockCode = tmpJsonObject.optString("stock_code");
                                        searchBean.stockName = tmpJsonObject.optString("stock_name");
                                        searchBean.stockValue = tmpJsonObject.optString("stock_value");
                                        searchBean.stockNumber = tmpJsonObject.optString("stock_number");
                                        searchBean.guarantee = tmpJsonObject.optString("guarantee");
                                        searchBean.guaranteeRz = tmpJsonObject.optString("guarantee_rz");
                                        searchBean.guaranteeRq = tmpJsonObject.optString("guarantee_rq");
                                        searchBean.securitiesBalances = tmpJsonObject.optString("securities_balances");
                                        searchBean.financingBalances = tmpJsonObject.optString("financing_balances");

                                        tempList.add(searchBean);
                                    }
                                }

                            }
                            // Same staleness guard as the guarantee search: a reply whose query no
                            // longer matches the search box is discarded.
                            if (!mEditContent.equals(input)) {
                                return;
                            }
                            //如果搜索数据不为空，则显示数据，否则显示空白界面
                            if (tempList.size() > 0) {

                                dataViewContainerll.setVisibility(View.VISIBLE);
                                noDataRl.setVisibility(View.GONE);
                                // mAdapter1 exists only in modes 0 and 1, which are the only modes
                                // whose runnable calls this method.
                                if(mAdapter1 != null) {
                                    mAdapter1.setDataList(tempList,true);
                                }
                            }else {
                                dataViewContainerll.setVisibility(View.GONE);
                                noDataRl.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // The server's error_info is shown as is; the current results stay on
                            // screen.
                            UIUtil.showToastDialog(getActivity(), error_info);
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // A transport failure shows the generic network error string while an
                        // Activity is attached.
                        dismissLoadingDialog();
                        if (getActivity() != null) {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                        }
                    }
                });
    }
}
