/*
 * Shows an information page for one stock, identified by the name, code, market and type read from
 * the fragment arguments. Once the view is inflated, four requests go through one shared
 * StockDetailInfoServiceImpl. Each request sets its own InfoParam on the service just before
 * calling getDataList. The profile request drives the loading and error panels, and the other
 * three each show or hide their own block. Section views are looked up lazily on first use,
 * results reach the views through ICallBack callbacks, and onRefresh sends all four requests
 * again.
 */
package com.jalvirex.android.quotation.info.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FHPSActivity;
import com.jalvirex.android.quotation.info.activities.GBGDActivity;
import com.jalvirex.android.quotation.info.activities.ZYSRActivity;
import com.jalvirex.android.quotation.info.activities.ZYYWActivity;
import com.jalvirex.android.quotation.info.adapters.FHPSAdapter;
import com.jalvirex.android.quotation.info.adapters.ZYSRAdapter;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.aqf.info.beans.ProfileBean;
import com.jalvirex.aqf.info.beans.ShareHolderBean;
import com.jalvirex.aqf.info.beans.ZYSRBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class F10InfoFragment extends StockDetailBasicFragment {
    /**
     * Page counter that starts at 1 and is exposed through getCurPage, next to the fixed PAGESIZE
     * returned by getPageSize.
     */
    private int curPage = 1;

    private LinearLayout mF10Loading;
    private LinearLayout mF10LoadingError;

    private LinearLayout mProfileVS;
    private TextView mCompanyNameTv;
    private TextView mStateTv;
    private TextView mOnelevelNameTv;
    private TextView mMainBussinessTv;
    private TextView mBtnMainBussineesMore;

    private LinearLayout mShareholderVS;
    private TextView mTotalShareCapitalTv;
    private TextView mFlowATv;
    private TextView mNumberOfShareholdersTv;


    private LinearLayout mZYSRll;
    private TextView mZYSREndDate;
    private ListInScrollView mZYSRLv;
    private TextView mZYSRMore;
    private LinearLayout mFHPSll;
    private ListInScrollView mFHPSLv;
    private TextView mFHPSMore;
    private ZYSRAdapter mZYSRAdapter;
    private FHPSAdapter mFHPSAdapter;
    /**
     * Argument keys shared by newInstance, transferMarketParam and onCreateView; callers must put
     * the stock values into the bundle under these exact keys.
     */
    public static final String MARKET_NAME = "stockName";
    public static final String MARKET_CODE = "stockCode";
    public static final String MARKET_MARKET = "stockMarket";
    public static final String MARKET_TYPE = "stockType";
    private String mName = "";
    private String mStockCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * SHOW_MAX-1, that is 2, is the number handed to both list adapters, and it matches the "more
     * than 2 entries" test that reveals each section's "more" button.
     */
    private final int SHOW_MAX = 3;

    private StockDetailInfoServiceImpl mInfoService;
    private InfoParam mF10InfoParam;
    private View root;
    /**
     * Records whether the main business text has already been clamped to three lines, so the
     * pre-draw listener does not clamp it twice; it is reset to 0 before each listener is
     * registered.
     */
    int maxLines = 0;
    private TextView mGBGDMore;
    private TextView mGBGDEndDate;
    private static final int PAGESIZE = 5;


    public F10InfoFragment() {
    }


    /**
     * Copies only the four stock keys into a fresh bundle, so any other entries in the caller's
     * bundle are dropped. With a null bundle the arguments stay empty, and onCreateView then reads
     * null for name, code, market and type, because Bundle.getString returns null for a missing
     * key.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        F10InfoFragment f10InfoFragment = new F10InfoFragment();
        Bundle newBundle = new Bundle();
        if (bundle != null){
            transferMarketParam(newBundle,bundle);
        }
        f10InfoFragment.setArguments(newBundle);
        return f10InfoFragment;
    }

    /**
     * Does nothing if either bundle is null; a key missing from the source is copied as a null
     * string.
     */
    private static void transferMarketParam(Bundle bundle_target, Bundle bundle_source) {
        if (bundle_target != null && bundle_source != null) {
            bundle_target.putString(MARKET_NAME, bundle_source.getString(MARKET_NAME));
            bundle_target.putString(MARKET_CODE, bundle_source.getString(MARKET_CODE));
            bundle_target.putString(MARKET_MARKET, bundle_source.getString(MARKET_MARKET));
            bundle_target.putString(MARKET_TYPE, bundle_source.getString(MARKET_TYPE));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the service reference, so onRefresh and the get methods must not run after
        // onDestroy.
        this.mInfoService = null;
        this.mFHPSAdapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container, so the layout root is not given layout parameters
        // from one.
        root = inflater.inflate(R.layout.fm_f10, null);
        Bundle argument = getArguments();
        mName = argument.getString(MARKET_NAME);
        mMarket = argument.getString(MARKET_MARKET);
        mStockCode = argument.getString(MARKET_CODE);
        mType = argument.getString(MARKET_TYPE);
        // Order matters here: findViews must run before setInfoByStockType, which changes the
        // loading panels, and initObject must create mInfoService before any request is sent.
        findViews(root);
        initObject();
        setListeners();
        initViews();
        setTheme();
        setInfoByStockType(root);
        return this.root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initObject() {
        mInfoService = new StockDetailInfoServiceImpl(mActivity.getApplicationContext());
    }


    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }


    /**
     * Only the loading, error and profile containers are found here; the other section views are
     * found lazily by the init methods when their request is first made.
     */
    protected void findViews(View view) {
        mF10Loading = (LinearLayout) view.findViewById(R.id.fragment_info_f10_loading);
        mF10LoadingError = (LinearLayout) view.findViewById(R.id.fragment_info_f10_loading_error);
        mProfileVS = (LinearLayout)view.findViewById(R.id.fragment_info_profile_ll);


    }

    /**
     * The views are looked up only while mZYSRll is still null, so repeated calls from onRefresh
     * skip the lookups.
     */
    private void initZYSR() {
        if (mZYSRll == null){
            mZYSRll = (LinearLayout)this.root.findViewById(R.id.ll_zysr);
            mZYSRMore = (TextView)this.root.findViewById(R.id.tv_zysr_more);
            mZYSRLv = (ListInScrollView)this.root.findViewById(R.id.lv_zysr);
            mZYSREndDate = (TextView)this.root.findViewById(R.id.tv_zysr_end_date);
        }
    }

    /**
     * Same lazy lookup as initZYSR, keyed on mFHPSll being null.
     */
    private void initFHPS() {
        if (mFHPSll == null){
            mFHPSll = (LinearLayout)this.root.findViewById(R.id.ll_fhps);
            mFHPSMore = (TextView)this.root.findViewById(R.id.tv_fhps_more);
            mFHPSLv = (ListInScrollView)this.root.findViewById(R.id.lv_fhps);
        }
    }

    /**
     * Lazy lookup keyed on mShareholderVS; it is also called again inside the shareholder
     * callback.
     */
    private void initGBGO() {
        if (mShareholderVS == null){
            mShareholderVS = (LinearLayout) this.root.findViewById(R.id.fragment_info_shareholder_ll);
            mGBGDEndDate = (TextView)this.root.findViewById(R.id.tv_gbgd_end_date);
            mGBGDMore = (TextView)this.root.findViewById(R.id.tv_gbgd_more);
            mTotalShareCapitalTv = (TextView)this.root.findViewById(R.id.fragment_info_shareholder_total_share_capital);
            mFlowATv = (TextView)this.root.findViewById(R.id.fragment_info_shareholder_flow_a);
            mNumberOfShareholdersTv = (TextView)this.root.findViewById(R.id.fragment_info_shareholder_number_of_shareholders);
        }
    }

    /**
     * Each profile view is checked on its own, so views already found are kept and only missing
     * ones are looked up.
     */
    private void initProfile() {

        if (mCompanyNameTv == null)
            mCompanyNameTv = (TextView) this.root.findViewById(R.id.fragment_info_profile_company_name);
        if (mStateTv == null)
            mStateTv = (TextView) this.root.findViewById(R.id.fragment_info_state);
        if (mOnelevelNameTv == null)
            mOnelevelNameTv = (TextView) this.root.findViewById(R.id.fragment_info_onelevel_name);
        if (mMainBussinessTv == null)
            mMainBussinessTv = (TextView) this.root.findViewById(R.id.fragment_info_main_business);
        if (mBtnMainBussineesMore == null)
            mBtnMainBussineesMore = (TextView) this.root.findViewById(R.id.fragment_info_main_business_more);

    }


    protected void initViews() {

    }

    /**
     * Hides both status panels, then starts the profile request followed by the three section
     * requests.
     */
    private void setInfoByStockType(View view) {
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.GONE);
        getInfoF10Data();
        getZYSR();
        getFHPS();
        getGBGO();
    }

    /**
     * Shows the loading panel, then requests the profile with service type 7 for the current
     * market and code. A null result or a failure shows the error panel, and a non-null result
     * goes to showInfoF10Data with the same type. Both callbacks do nothing once _mActivity is
     * null.
     */
    public void getInfoF10Data() {
        showF10Loading();
        mF10InfoParam = new InfoParam();
        mF10InfoParam.setMarket(getMarket());
        mF10InfoParam.setStockCode(getStockCode());
        mF10InfoParam.setServiceType(7);
        // Held in a final local so the anonymous callback can pass the type on to showInfoF10Data.
        final int mInfoF10ServiceType = mF10InfoParam.getServiceType();
        if (mInfoF10ServiceType == 7) {
            mInfoService.setDetailParam(mF10InfoParam);
            mInfoService.getDataList(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    if (_mActivity != null) {
                        if (result != null) {
                            showInfoF10Data(result, mInfoF10ServiceType);
                        } else {
                            showF10LoadingError();
                        }
                    }
                }

                @Override
                public void failCallBack(String errorNo, String errorMsg) {
                    if (_mActivity != null) {
                        showF10LoadingError();
                    }
                }
            });
        }

    }

    /**
     * Sends the same four requests as the first load, without first hiding the status panels the
     * way setInfoByStockType does.
     */
    @Override
    public void onRefresh() {
        getInfoF10Data();
        getZYSR();
        getFHPS();
        getGBGO();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }


    /**
     * Requests with service type 15. A non-empty list makes the block visible, shows the first
     * entry's end date in parentheses and binds a new ZYSRAdapter. For example, 4 entries show the
     * "more" button, while 2 entries hide it. An empty or null list, or a failure, hides the
     * block.
     */
    private void getZYSR() {
        initZYSR();
        InfoParam param = new InfoParam();
        param.setServiceType(15);
        param.setStockCode(mStockCode);
        param.setMarket(mMarket);
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result ) {
                // isAdded is checked as well as _mActivity, because the success path uses
                // getActivity and getContext.
                if (_mActivity != null && isAdded()){
                    // The result must be an ArrayList; any other type fails this cast with
                    // ClassCastException.
                    final ArrayList<ZYSRBean> list = (ArrayList<ZYSRBean>)result;
                    if (list != null && list.size() > 0){
                        if (list.size() > 2){
                            mZYSRMore.setVisibility(View.VISIBLE);
                            // The listener captures this list, so each refresh installs a new
                            // listener that carries the new list to ZYSRActivity together with a
                            // title built from name, market, code and a fixed suffix.
                            mZYSRMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ZYSRActivity.startMe(getContext(),getStockName()+ getMarket()+getStockCode()+"-主营收入",list);
                                }
                            });
                        }else {
                            mZYSRMore.setVisibility(View.GONE);
                        }
                        mZYSRll.setVisibility(View.VISIBLE);
                        // The date label changes only when the first entry and its end date are
                        // non-null; otherwise the previous text stays.
                        if (list.get(0)!= null && list.get(0).getEndDate() != null){
                            mZYSREndDate.setText("(截止"+list.get(0).getEndDate()+")");
                        }
                        mZYSRAdapter = new ZYSRAdapter(getActivity(),list);
                        mZYSRAdapter.setShowMaxNum(SHOW_MAX-1);
                        mZYSRLv.setAdapter(mZYSRAdapter);
                        // Sets a fully transparent ARGB colour (alpha 00) as the list divider
                        // colour.
                        mZYSRLv.setDividerColor(Color.parseColor("#00000000"));
                        mZYSRAdapter.notifyDataSetChanged();
                    }else {
                        mZYSRll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                if (_mActivity != null) {
                    mZYSRll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests with service type 13 and follows the same show/hide pattern as getZYSR, returning
     * early when the list is empty or null. It builds its adapter with mActivity rather than
     * getActivity.
     */
    private void getFHPS() {
        initFHPS();
        InfoParam param = new InfoParam();
        param.setServiceType(13);
        param.setStockCode(mStockCode);
        param.setMarket(mMarket);
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result ) {
                if (_mActivity != null && isAdded()){
                    // Raw ArrayList: the element type is left to FHPSAdapter and FHPSActivity.
                    final ArrayList list = (ArrayList)result;
                    if (list == null || list.size() == 0){
                        mFHPSll.setVisibility(View.GONE);
                        return;
                    }
                    if (list.size() > 2){
                        mFHPSMore.setVisibility(View.VISIBLE);
                        mFHPSMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FHPSActivity.startMe(getContext(),getStockName()+ getMarket()+getStockCode()+"-分红配送",list);
                            }
                        });
                    }else {
                        mFHPSMore.setVisibility(View.GONE);
                    }
                    mFHPSll.setVisibility(View.VISIBLE);
                    mFHPSAdapter = new FHPSAdapter(mActivity,list);
                    mFHPSAdapter.setShowMaxNum(SHOW_MAX-1);
                    mFHPSLv.setAdapter(mFHPSAdapter);
                    mFHPSLv.setDividerColor(Color.parseColor("#00000000"));
                    mFHPSAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                if (_mActivity != null) {
                    mFHPSll.setVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * 股本股东
     */
    private void getGBGO() {
        // Requests with service type 9. The result is a list of lists of ShareHolderBean, and only
        // the first bean of the first inner list fills the summary fields.
        initGBGO();
        InfoParam param = new InfoParam();
        param.setServiceType(9);
        param.setStockCode(mStockCode);
        param.setMarket(mMarket);
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (_mActivity != null){

                    // Repeats the lazy lookup inside the callback; it does nothing when the views
                    // were already found.
                    initGBGO();
                    final ArrayList<ArrayList<ShareHolderBean>> list  = (ArrayList<ArrayList<ShareHolderBean>>)result;
                    if (list != null && list.size() > 0) {
                        mShareholderVS.setVisibility(View.VISIBLE);
                        if (list.size() > 0){
                            mGBGDMore.setVisibility(View.VISIBLE);
                            // The "more" button passes the whole nested list to GBGDActivity, not
                            // just the first inner list.
                            mGBGDMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GBGDActivity.startMe(getContext(),getStockName()+ getMarket()+getStockCode()+"-股本股东",list);
                                }
                            });
                        }else {
                            mGBGDMore.setVisibility(View.GONE);
                        }
                        ArrayList<ShareHolderBean> detail = list.get(0);
                        // An empty first inner list hides the block even though the outer list had
                        // entries.
                        if (detail.size() > 0){
                            ShareHolderBean shareHolderBean = detail.get(0);
                            if (shareHolderBean != null) {
                                mGBGDEndDate.setText("(截止"+shareHolderBean.getEndDate()+")");
                                // A null or empty string leaves the field untouched. Otherwise the
                                // value is parsed as a double and divided by 10000 before
                                // formatting, so "250000000" becomes 25000, shown with the 万股
                                // suffix. A parse failure is swallowed by the catch.
                                if (shareHolderBean.getTotalShareCapital() != null && !shareHolderBean.getTotalShareCapital().equals("")) {
                                    try {
                                        mTotalShareCapitalTv.setText(NumberUtils.format(Double.parseDouble(shareHolderBean.getTotalShareCapital()) / 10000, 0, true) + "万股");
                                    } catch (Exception e) {
                                        // unparsable value, leave the field as it is
                                    }
                                }
                                if (shareHolderBean.getFlowA() != null && !shareHolderBean.getFlowA().equals("")) {
                                    try {
                                        mFlowATv.setText(NumberUtils.format(Double.parseDouble(shareHolderBean.getFlowA()) / 10000, 0, true) + "万股");
                                    } catch (Exception e) {
                                        // unparsable value, leave the field as it is
                                    }
                                }
                                // The shareholder count is shown as received, without parsing,
                                // followed by 户.
                                if (shareHolderBean.getNumberOfShareholders() != null && !shareHolderBean.getNumberOfShareholders().equals("")) {

                                    mNumberOfShareholdersTv.setText(shareHolderBean.getNumberOfShareholders() + "户");
                                }
                            }
                        }else {
                            mShareholderVS.setVisibility(View.GONE);
                        }

                    } else {
                        mShareholderVS.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                if (_mActivity != null){
                    mShareholderVS.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the error panel when _mActivity is null or the result is an empty List or empty
     * Bundle. For type 7 the result is cast to an ArrayList of ProfileBean, and its first bean
     * fills the profile texts. The loading panels are then hidden through showF10LoadingFinish.
     */
    private void showInfoF10Data(Object result, int serviceType) {
        if (_mActivity == null || result instanceof List && ((ArrayList) result).size() == 0 || result instanceof Bundle && ((Bundle) result).size() == 0) {
            showF10LoadingError();

        } else {
            if (serviceType == 7) {
                initProfile();
                ArrayList<ProfileBean> list = (ArrayList<ProfileBean>) result;
                if (list.size() > 0) {
                    final ProfileBean bean = list.get(0);
                    if (bean == null) {
                        // A null first bean returns before showF10LoadingFinish is reached, so the
                        // loading panel stays as it was.
                        return;
                    }
                    if (mProfileVS != null)
                    mProfileVS.setVisibility(View.VISIBLE);
                    mCompanyNameTv.setText(bean.getCompany_name());
                    mStateTv.setText(bean.getState());
                    mOnelevelNameTv.setText(bean.getOnelevel_name());
                    mMainBussinessTv.setText(bean.getBusinessMajor().trim());
                    ViewTreeObserver observer = mMainBussinessTv.getViewTreeObserver();
                    maxLines = 0;
                    // collapse the main business text to three lines and offer a "more" button
                    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removes itself first, so it acts on a single pre-draw pass. Example:
                            // text laid out at 5 lines is clamped to 3, the "more" button appears,
                            // and returning false cancels this draw so the clamped layout is drawn
                            // next. At 2 lines the button is hidden and drawing goes on. Exactly 3
                            // lines also shows the button.
                            mMainBussinessTv.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (maxLines == 3) {
                                return true;
                            }
                            if (mMainBussinessTv.getLineCount() >= 3) {
                                mMainBussinessTv.setMaxLines(3);
                                maxLines = 3;
                                mBtnMainBussineesMore.setVisibility(View.VISIBLE);
                                mBtnMainBussineesMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens ZYYWActivity with the full business text as
                                        // returned by the bean, not the trimmed copy shown in the
                                        // view.
                                        ZYYWActivity.startMe(getContext(),getStockName()+getMarket()+getStockCode()+"-主营业务",bean.getBusinessMajor());
                                    }
                                });

                                return false;
                            } else {
                                mBtnMainBussineesMore.setVisibility(View.GONE);
                                return true;
                            }
                        }
                    });
                }


            }
            showF10LoadingFinish(serviceType);
        }
    }


    /**
     * The null checks matter on first load: getInfoF10Data runs before getGBGO, so mShareholderVS
     * has not been looked up yet at that point.
     */
    private void showF10Loading() {

        if (mProfileVS != null) {
            mProfileVS.setVisibility(View.GONE);
        }

        if (mShareholderVS != null)
            mShareholderVS.setVisibility(View.GONE);

        mF10LoadingError.setVisibility(View.GONE);
        mF10Loading.setVisibility(View.VISIBLE);
    }


    /**
     * Hides both status panels and leaves the content blocks as the callbacks set them.
     */
    private void showF10LoadingFinish(int serviceType) {
        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.GONE);
    }

    /**
     * Hides both content blocks, so when it runs after the shareholder callback it also hides
     * shareholder data that loaded successfully.
     */
    private void showF10LoadingError() {
        if (mProfileVS != null) {
            mProfileVS.setVisibility(View.GONE);
        }
        if (mShareholderVS != null)
            mShareholderVS.setVisibility(View.GONE);

        mF10Loading.setVisibility(View.GONE);
        mF10LoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed display title, the same for every stock.
     */
    public String getName() {
        return "行情资讯";
    }


    public String getStockName() {
        return mName;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getType() {
        return mType;
    }

    public int getPageSize() {
        return PAGESIZE;
    }

    public int getCurPage() {
        return this.curPage;
    }

    public void setTheme() {

    }

}
