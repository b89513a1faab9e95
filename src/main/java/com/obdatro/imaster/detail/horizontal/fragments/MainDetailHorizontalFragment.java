/*
 * Shows a landscape stock detail screen: a quote header (name, code, price, change, badges and a
 * market value panel) above a ViewPager of seven chart pages that the tab text views switch
 * between. Quote data comes from a StockPanKouServiceImpl that initData creates. Both the first
 * request's callback and later observer pushes store the first returned bean and redraw through
 * showData. CrossDataEvent sets a flag and draws the event's values over the header until
 * CrossDataEndEvent redraws the stored bean. onCreateView must parse the arguments and build the
 * views before onBindView calls initData, because that path uses mMarketBean and every header
 * view.
 */
package com.obdatro.imaster.detail.horizontal.fragments;

import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.util.ScreenUtil;
import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.detail.event.CrossDataEndEvent;
import com.obdatro.imaster.detail.event.CrossDataEvent;
import com.obdatro.imaster.detail.horizontal.widget.TwoLineMarketValueHorizontalView;
import com.obdatro.imaster.detail.utils.MarketValueUtil;
import com.obdatro.imaster.detail.vertical.adapter.KLineFragmentPagerAdapter;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.FenShiChartFragment;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.l2.L2FenShiChartFragment;
import com.obdatro.imaster.detail.vertical.view.SelectMinuteKlinePopupWin;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.OnHQSocketReconnectEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Serves as the click listener for all seven tab views and the tab arrow icon, and onClick
 * dispatches on the view id.
 */
public class MainDetailHorizontalFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private static final String TAG = "MainDetailHorizontalFragment";
    private static final boolean DEBUG = true;
    MarketParamBean mMarketBean;
    Bundle mBundle;
    private ImageView btnClose;
    private TextView tvName;
    private TextView tvCode;
    private ImageView iconRegister;
    private ImageView iconMargin;
    private ImageView iconType;
    private ImageView iconTabArrow;

    private TextView tvNow;
    private TextView tvUp;
    private View tvStopFlag;
    /**
     * Compared with the integer in field 48; a value of 1 shows the suspension flag in place of
     * the change text.
     */
    private static final int SUSPEND = 1;
    /**
     * Indexes match pager positions 0 to 6, so a page position picks its tab directly and each tab
     * click selects the page with the same index.
     */
    private final TextView[] textViews = new TextView[7];
    private View tabsIndicator;
    private CustomViewPager lineViewPager;
    /**
     * List order sets page positions, and setCurrentItem and onClick hard-code those positions.
     */
    private List<BasicStockDetailFragment> fragments = new ArrayList<>();
    /**
     * These values, together with mgjzValue, are overwritten from fields 47, 49, 73, 74 and 32 on
     * every showData call.
     */
    private double originZBNB;
    private double originJLY;
    private double originZGB;
    private double originLTAGValue;
    private double mgjzValue;
    private TwoLineMarketValueHorizontalView marketValueView;
    /**
     * Read from the arguments with -1 as the default; setCurrentItem maps it to the first page
     * shown, and a value it does not list leaves the pager on page 0.
     */
    private int serviceType;
    private double lastClosePrice;
    /**
     * Latest quote from the service; written by the request callback and the observer, and read by
     * the cross-data handlers; showData also writes badge flags into it.
     */
    private StockDetailPanKouBean bean;
    /**
     * Minute K-line type picked for the last page; it stays 0 until one is chosen, which stops a
     * tab_more click from switching pages.
     */
    private int currentType;
    private MoreHorizontalFragment moreFragment;
    /**
     * While true, incoming quotes still replace bean but are not drawn, so they do not overwrite
     * the values a CrossDataEvent put on screen.
     */
    private boolean showCrossData = false;
    private boolean isBindService = false;
    private ServiceConnection serviceConnection = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public StockPanKouServiceImpl mService;

    /**
     * Receives pushed updates after registDataObserver in initData; it assumes the payload is a
     * list of pan-kou beans and uses only the first, the same way the request callbacks do.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int pageid, Object dataMap) {
            if (dataMap != null) {
                ArrayList<StockDetailPanKouBean> beans = (ArrayList<StockDetailPanKouBean>) dataMap;
                if (beans.size() > 0) {
                    bean = beans.get(0);
                    if (!showCrossData) {
                        showData(beans.get(0));
                    }
                }
            }
        }
    };

    /**
     * Copies the market parameters from the given bundle into fresh arguments through
     * MarketHelper; a null bundle gives the fragment empty arguments.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        SupportFragment fragment = new MainDetailHorizontalFragment();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Called from the socket reconnect handler; it does nothing as written.
     */
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fm_h_stock_detail, container, false);
        mBundle = getArguments();
        if (mBundle != null) {
            // Stores the market upper-cased back into the bundle so later parsing and the child
            // fragments see it that way, e.g. "hk" becomes "HK", which the check in onPause relies
            // on.
            String market = mBundle.getString("stockMarket", "").toUpperCase();
            mBundle.putString("stockMarket", market);
        }
        serviceType = mBundle.getInt("serviceType", -1);

        // Set before parseMarketParam and before the bundle is handed to the child fragments, so
        // all of them receive the landscape flag.
        mBundle.putBoolean("isLandscape", true); //标记为横屏
        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        // Needed for the onEventMainThread handlers below to receive reconnect and cross-data
        // events.
        EventBus.getDefault().register(this);

        // Built before initViews because initViews adds it as the seventh page.
        moreFragment = MoreHorizontalFragment.newInstance(mBundle, serviceType);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvCode = view.findViewById(R.id.tv_code);
        iconType = view.findViewById(R.id.icon_type);
        iconRegister = view.findViewById(R.id.icon_register);
        iconMargin = view.findViewById(R.id.icon_margin);

        tvNow = view.findViewById(R.id.tv_now_price);
        tvUp = view.findViewById(R.id.tv_up);
        tvStopFlag = view.findViewById(R.id.tv_stop_flag);
        marketValueView = view.findViewById(R.id.market_view);
        btnClose = view.findViewById(R.id.img_close);
        // Closing finishes the host activity instead of popping only this fragment.
        btnClose.setOnClickListener(v -> {
            _mActivity.finish();
        });

        textViews[0] = view.findViewById(R.id.tab_time);
        textViews[1] = view.findViewById(R.id.tab_day_k);
        textViews[2] = view.findViewById(R.id.tab_week_k);
        textViews[3] = view.findViewById(R.id.tab_month_k);
        textViews[4] = view.findViewById(R.id.tab_quarter_k);
        textViews[5] = view.findViewById(R.id.tab_year_k);
        textViews[6] = view.findViewById(R.id.tab_more);

        for (TextView textView : textViews) {
            textView.setOnClickListener(this);
        }

        iconTabArrow = view.findViewById(R.id.icon_tab_arrow);
        iconTabArrow.setOnClickListener(this);

        tabsIndicator = view.findViewById(R.id.tabs_indicator);
        lineViewPager = view.findViewById(R.id.line_view_pager);
        KLineFragmentPagerAdapter adapter = new KLineFragmentPagerAdapter(getChildFragmentManager(), 1);
        lineViewPager.setAdapter(adapter);
        // Cleared first so the list holds exactly the seven pages whose positions line up with
        // textViews.
        fragments.clear();
        fragments.add(getFenshiChartFragment(mBundle));
        // The second argument uses the same numbers (2, 3, 4, 13, 14) that setCurrentItem maps
        // from serviceType to pages 1 to 5.
        fragments.add(DayKChartHorizontalFragment.newInstance(mBundle, 2));
        fragments.add(DayKChartHorizontalFragment.newInstance(mBundle, 3));
        fragments.add(DayKChartHorizontalFragment.newInstance(mBundle, 4));
        fragments.add(YearKChartHorizontalFragment.newInstance(mBundle, 13));
        fragments.add(YearKChartHorizontalFragment.newInstance(mBundle, 14));
        fragments.add(moreFragment);

        adapter.setFragmentList(fragments);
        // A limit of 7 is more than the six other pages, so once created every page stays attached
        // as the user moves between them.
        lineViewPager.setOffscreenPageLimit(7);
        lineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private ConstraintLayout.LayoutParams params;

            @Override
            public void onPageScrolled(int position, float positionOffset, int pixelCount) {
                // Fetched once and then mutated and reassigned on each settle, so the indicator
                // keeps its other constraints.
                if (params == null) {
                    params = (ConstraintLayout.LayoutParams) tabsIndicator.getLayoutParams();
                }
                if (positionOffset > 0) {
                    setCurrentTextView(position);
                } else if (positionOffset == 0) {
                    // Centers the indicator under the tab: tab left plus half the width
                    // difference; e.g. a tab at left 100 and 60 wide with a 20-wide indicator
                    // gives a margin of 120.
                    int margin = (int) (textViews[position].getLeft() + (textViews[position].getWidth() - tabsIndicator.getWidth()) / 2F);
                    // The sum is zero when, for example, the views have not been laid out yet and
                    // all sizes read 0; the margin then falls back to 8dp.
                    if(margin == 0){
                        margin = DisplayUtils.dip2px(getContext(),8);
                    }
                    params.leftMargin = margin;
                    tabsIndicator.setLayoutParams(params);
                    for (int i = 0; i < textViews.length; i++) {
                        if (i != position) {
                            textViews[i].setTypeface(Typeface.DEFAULT);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
                        } else {
                            textViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.color_eb4a38));
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Selecting the first page waits for the first global layout, so the tab positions used
        // for the indicator margin exist; the listener removes itself so this runs once.
        layoutListener = () -> {
            setCurrentItem();
            lineViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        };
        lineViewPager.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Returns the L2 variant when Utils.isShowL2 accepts the market type parsed from mBundle,
     * otherwise the plain intraday chart.
     */
    public BasicStockDetailFragment getFenshiChartFragment(Bundle bundle) {
        if (Utils.isShowL2(MarketHelper.parseMarketParam(mBundle).getType())) {
            return L2FenShiChartFragment.newInstance(bundle);
        }
        return FenShiChartFragment.newInstance(bundle);
    }

    private void setCurrentItem() {
        // Switches pages without animation; e.g. serviceType 3 opens page 2, the week tab, and -1
        // matches no case so page 0 stays.
        switch (serviceType) {
            case 0:
                lineViewPager.setCurrentItem(0, false);
                break;
            case 2:
                lineViewPager.setCurrentItem(1, false);
                break;
            case 3:
                lineViewPager.setCurrentItem(2, false);
                break;
            case 4:
                lineViewPager.setCurrentItem(3, false);
                break;
            case 13:
                lineViewPager.setCurrentItem(4, false);
                break;
            case 14:
                lineViewPager.setCurrentItem(5, false);
                break;
            //分钟K
            case 9:
            case 10:
            case 11:
            case 12:
                currentType = serviceType;
                textViews[6].setText(SelectMinuteKlinePopupWin.getMinuteKlineText(serviceType));
                lineViewPager.setCurrentItem(6, false);
                break;
        }
    }

    /**
     * Leaves position and position + 1 untouched because the pager sits between them; e.g.
     * dragging from page 2 toward 3 dims every tab except 2 and 3.
     */
    private void setCurrentTextView(int position) {
        for (int i = 0; i < textViews.length; i++) {
            if (i == position
                    || i == position + 1) {
                continue;
            }
            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
            textViews[i].setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Runs after onCreateView, so the views and mMarketBean already exist when initData starts the
     * quote request.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

        tvName.setText(mMarketBean.getName());
        tvCode.setText(mMarketBean.getCode());
        initData();
    }

    /**
     * Tab clicks switch pages without animation; the first four tabs also fire a Dot event first,
     * and the quarter and year tabs fire none.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tab_time) {
            Dot.eventId("A020303").execute();
            lineViewPager.setCurrentItem(0, false);
        } else if (i == R.id.tab_day_k) {
            Dot.eventId("A020304").execute();
            lineViewPager.setCurrentItem(1, false);
        } else if (i == R.id.tab_week_k) {
            Dot.eventId("A020305").execute();
            lineViewPager.setCurrentItem(2, false);
        } else if (i == R.id.tab_month_k) {
            Dot.eventId("A020306").execute();
            lineViewPager.setCurrentItem(3, false);
        } else if (i == R.id.tab_quarter_k) {
            lineViewPager.setCurrentItem(4, false);
        } else if (i == R.id.tab_year_k) {
            lineViewPager.setCurrentItem(5, false);
        } else if (i == R.id.tab_more) {
            // Jumps to the last page only if a minute type was already chosen, but the type popup
            // is shown on every click.
            if (currentType != 0) {
                lineViewPager.setCurrentItem(6, false);
            }
            getSelectKlineMinutePopWin().showAtLocation(textViews[6], Gravity.NO_GRAVITY, 0, 0);

        }
    }

    /**
     * Created lazily on the first tab_more click and then reused.
     */
    SelectMinuteKlinePopupWin selectKlineMinutePopWin;

    private SelectMinuteKlinePopupWin getSelectKlineMinutePopWin() {
        if (selectKlineMinutePopWin == null) {
            // Only a positive type that differs from currentType triggers an update; picking the
            // current type again, or a value of 0 or less, changes nothing.
            selectKlineMinutePopWin = new SelectMinuteKlinePopupWin(_mActivity, type -> {
                if (type > 0 && type != currentType) {
                    updateMoreFragment(type);
                }
            });

            // 弹窗显示在"更多"标签上方
            int[] location = new int[2];
            // The tab's screen position is read once, at creation, and handed to setContentView
            // raised by 196dp so the popup sits above the tab; showAtLocation later passes offsets
            // of 0.
            textViews[6].getLocationOnScreen(location);
            selectKlineMinutePopWin.setContentView(R.layout.stock_dialog_kline_horizontal_more, location[0],
                    location[1] - (int) ScreenUtil.dpToPx(getContext(), 196.0F));
            selectKlineMinutePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        return selectKlineMinutePopWin;
    }

    //更新更多Fragment
    private void updateMoreFragment(int type) {
        // The tab label and page change whenever moreFragment exists, but the fragment itself is
        // told the new type only once it is added.
        if (moreFragment != null) {
            currentType = type;
            textViews[6].setText(SelectMinuteKlinePopupWin.getMinuteKlineText(type));
            lineViewPager.setCurrentItem(6, false);

            if (moreFragment.isAdded()) {
                moreFragment.update(type);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Push registration is turned on only when the config value is exactly the string "true".
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            initPush();
        }
        if (mService != null) {
            mService.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // HK stocks keep their push registrations on pause; this equality relies on the
        // upper-casing done in onCreateView.
        if (!mMarketBean.getMarket().equals("HK")) {
            if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
                QuotationPushHelper.unRegisterAllPushStocks();
            }
        }
        // Stopping the service on pause pairs with mService.onResume in onResume.
        if (mService != null) {
            mService.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        disableScreenOrientationChangeFunction();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding runs only when a connection exists and the bound flag is set, and any
        // exception it throws is caught and printed so destruction continues.
        if (getActivity() != null && serviceConnection != null && isBindService) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Takes the service out of the shared list in QuotationConfigUtils before dropping the
        // reference.
        QuotationConfigUtils.sServiceArrayList.remove(mService);
        EventBus.getDefault().unregister(this);
        mService = null;
    }

    protected void initData() {
        mService = new StockPanKouServiceImpl(_mActivity);
        mService.registDataObserver(mObserver);
        // Types accepted by StockBean.isPlate request the shorter field list with no badge fields;
        // all other types use the full list.
        if (StockBean.isPlate(mMarketBean.getType())) {
            getBKPanKouData();
        } else {
            getStockPanKouData();
        }
    }

    public void getStockPanKouData() {
        StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();
        param.setStockCode(mMarketBean.getCode());
        param.setStockMarket(mMarketBean.getMarket());
        param.setStockType(mMarketBean.getType() + "");

        // The numbers are field ids; the returned data map is keyed by them, and showData reads
        // them back through NumberUtils with the same ids.
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(2);   //现价
        fieldList.add(3);   //涨跌
        fieldList.add(1);   //涨幅
        fieldList.add(48);   //是否停牌
        fieldList.add(10);  //最高
        fieldList.add(11);  //最低
        fieldList.add(9);   //今开
        fieldList.add(8);   //换手率
        fieldList.add(12);   //昨收
        fieldList.add(6);   //成交量
        fieldList.add(14);   //成交额
        fieldList.add(58);   //融资融券
        fieldList.add(111);   //CDR标识
        fieldList.add(120);   //是否是科创板
        fieldList.add(127);
        fieldList.add(21);
        fieldList.add(141);    //是否注册制   //Y
        fieldList.add(148);   //创新四板的 次级
        fieldList.add(48);   //是否停牌
        param.setFieldList(fieldList);

        // The parameter must be set on the service before getDataList, which uses it for this
        // request.
        mService.setDetailParam(param);

        mService.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object data) {
                // Handles the first response the same way as the observer: keep the first bean,
                // draw it unless cross data is showing, and ignore an empty or null result.
                if (data != null) {
                    ArrayList<StockDetailPanKouBean> beans = (ArrayList<StockDetailPanKouBean>) data;
                    if (beans.size() > 0) {
                        bean = beans.get(0);
                        if (!showCrossData) {
                            showData(beans.get(0));
                        }
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMessage) {

            }
        });
    }

    public void getBKPanKouData(){
        StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();
        param.setStockCode(mMarketBean.getCode());
        param.setStockMarket(mMarketBean.getMarket());
        param.setStockType(mMarketBean.getType() + "");

        // Requests the price, change, turnover and volume fields only, so the badge and suspension
        // fields read in showData are not requested.
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(2);   //现价
        fieldList.add(3);   //涨跌
        fieldList.add(1);   //涨幅
        fieldList.add(8);   //换手率
        fieldList.add(9);   //今开
        fieldList.add(10);  //最高
        fieldList.add(11);  //最低
        fieldList.add(12);   //昨收
        fieldList.add(14);   //成交额
        fieldList.add(6);   //成交量
        param.setFieldList(fieldList);

        mService.setDetailParam(param);

        mService.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object data) {

                if (data != null) {
                    ArrayList<StockDetailPanKouBean> beans = (ArrayList<StockDetailPanKouBean>) data;
                    if (beans.size() > 0) {
                        bean = beans.get(0);
                        if (!showCrossData) {
                            showData(beans.get(0));
                        }
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMessage) {

            }
        });
    }

    public void showData(StockDetailPanKouBean panKouBean) {
        // Returns without drawing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        int type = mMarketBean.getType();
        Map map =  panKouBean == null ? null : panKouBean.getDataMap();

        // Writes the flags onto the bean field, not the argument; every caller passes the same
        // object that bean holds, so the badge update matches the data shown.
        bean.setCdrFlag(NumberUtils.getValue(111, map));
        bean.setKcbFlag(NumberUtils.getValue(120, map));
        bean.setCha4SubType(NumberUtils.getValue(148, map));
        StockIconDisplayUtil.show(iconType, bean);

        // The register icon is changed only for stocks where isCybStock is true; for the others
        // its visibility is left as it was.
        if (bean.isCybStock()) {
            String zcz = NumberUtils.getValue(141, map);
            if ("Y".equalsIgnoreCase(zcz)) {
                iconRegister.setVisibility(View.VISIBLE);
            } else {
                iconRegister.setVisibility(View.GONE);
            }
        }

        // The margin icon shows when field 58 holds a value above zero.
        int ljye = NumberUtils.getIntValue(58, map);
        if (ljye > 0) {
            iconMargin.setVisibility(View.VISIBLE);
        } else {
            iconMargin.setVisibility(View.GONE);
        }

        double nowPrice = NumberUtils.getDoubleValue(2, map);
        String now = NumberUtils.formatPriceByStockType(nowPrice, type);
        tvNow.setText(now);

        // A suspended stock (field 48 equal to SUSPEND) shows the stop flag in place of the change
        // line.
        int isStopFlag = NumberUtils.getIntValue(48, map);
        showStopFlag(isStopFlag == SUSPEND);

        double up = NumberUtils.getDoubleValue(3, map);
        originLTAGValue = NumberUtils.getDoubleValue(47, map);
        originZGB = NumberUtils.getDoubleValue(49, map);
        originZBNB = NumberUtils.getDoubleValue(73, map);
        originJLY = NumberUtils.getDoubleValue(74, map);
        String upStr = NumberUtils.formatPriceByStockType(up, type);
        // Field 1 holds the change as a fraction, so it is scaled by 100 and formatted to two
        // decimals, e.g. 0.0123 becomes "1.23" and is shown with a percent sign.
        String upPer = NumberUtils.format(NumberUtils.getDoubleValue(1, map) * 100, 2, true);
        tvUp.setText(upStr + " " + upPer + "%");

        //设置文字颜色
        if (up > 0) {   //涨
            tvNow.setTextColor(tvNow.getResources().getColor(R.color.btn_color_red));
            tvUp.setTextColor(tvUp.getResources().getColor(R.color.btn_color_red));
        } else if (up < 0) {    //跌
            tvNow.setTextColor(tvNow.getResources().getColor(R.color.btn_color_green));
            tvUp.setTextColor(tvUp.getResources().getColor(R.color.btn_color_green));
        } else {    //无变化
            tvNow.setTextColor(tvNow.getResources().getColor(R.color.color_333333));
            tvUp.setTextColor(tvUp.getResources().getColor(R.color.color_333333));
        }

        //显示盘口数据
        lastClosePrice = NumberUtils.getDoubleValue(12, map);

        // Shares the formatted quote with other EventBus subscribers: market, code, price, change,
        // percent, the values under keys "45" and "46", and the last close.
        EventBus.getDefault().post(
                new UpdateMarketDataEvent(mMarketBean != null ? mMarketBean.getMarket() : "", mMarketBean != null ? mMarketBean.getCode() : "",
                        NumberUtils.formatIndex(2, map, type),
                        upStr,
                        upPer,
                        NumberUtils.formatIndex("" + map.get("45"), type), NumberUtils.formatIndex("" + map.get("46"), type), lastClosePrice));
        mgjzValue = NumberUtils.getDoubleValue(32, map);

        // The market value panel redraws from the same map with the last close from field 12.
        marketValueView.setData(map, lastClosePrice, type);
    }

    private void initPush() {
        ArrayList<String> stockList = new ArrayList<>();
        String market = mMarketBean.getMarket();
        String code = mMarketBean.getCode();
        // Types 7 and 15 register one extra code prefixed "TS" ahead of the stock's own key.
        if (mMarketBean.getType() == 7) {
            stockList.add("TS" + "000001");
        }else if (mMarketBean.getType() == 15) {
            stockList.add("TS" + "000002");
        }
        // The push key joins market and code, e.g. market "SH" and code "600000" give "SH600000".
        stockList.add(market + code);
        QuotationPushHelper.registerPushStocks(getContext(), stockList);
    }

    /**
     * After a push reconnect every registration is cleared and this stock registered again.
     */
    public void onEventMainThread(OnHQPushReconnectEvent onHQPushReconnectEvent) {
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    /**
     * A socket reconnect also calls onRefresh before redoing the push registration.
     */
    public void onEventMainThread(OnHQSocketReconnectEvent onHQSocketReconnectEvent) {
        onRefresh();

        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    public void onEventMainThread(CrossDataEvent event) {
        // The flag is set before any checks, so quote updates stop redrawing even when there is no
        // bean to draw over.
        showCrossData = true;
        if (bean != null && bean.getDataMap() != null && event != null) {
            // Draws from a copy of the stored map so the overridden values never reach bean, which
            // CrossDataEndEvent redraws later.
            Map map = new HashMap<>();
            map.putAll(bean.getDataMap());
            // The change text must stay visible during cross data, so the suspension flag is
            // hidden.
            showStopFlag(false);
            // String keys match the field ids that showData reads, so the chart values replace
            // price, change, percent, high, low, amount and volume.
            map.put("2", event.nowPrice);
            map.put("3", event.up);
            map.put("1", event.upPer);
            map.put("10", event.highPrice);
            map.put("11", event.lowPrice);
            // Open price is replaced only when the event has a non-empty value other than "0", and
            // turnover only when non-empty; otherwise the stored values stay.
            if (!TextUtils.isEmpty(event.openPrice) && !"0".equalsIgnoreCase(event.openPrice)) {
                map.put("9", event.openPrice);
            }
            if (!TextUtils.isEmpty(event.hsl)) {
                map.put("8", event.hsl);
            }
            map.put("14", event.amount);
            map.put("6", event.volume);
            // This local last close comes from the event and leaves the lastClosePrice field
            // unchanged.
            double lastClosePrice = NumberUtils.getDoubleValue(event.lastClose);
            if (this.marketValueView != null) {
                marketValueView.setData(map,lastClosePrice,mMarketBean.getType());
            }
            tvNow.setText(MarketValueUtil.getValue(2, map,mMarketBean.getType()));
            // Price and change share one color, chosen by comparing the event's change with 0.0.
            int color = getResources().getColor(MarketValueUtil.getValueColor(3, event.up, 0.0));
            tvNow.setTextColor(color);
            String up = MarketValueUtil.getValue(3, map, mMarketBean.getType()) + "  " + event.upPer + "%";
            tvUp.setText(up);
            tvUp.setTextColor(color);
        }
    }

    public void onEventMainThread(CrossDataEndEvent event) {
        // Clears the flag so quote updates draw again, then redraws the last stored bean, which
        // may have been replaced while cross data was shown.
        showCrossData = false;
        if (bean != null) {
            showData(bean);
        }
    }

    /**
     * 是否显示停牌 占位View
     *
     * @param isShow true--显示停牌，false--显示涨跌幅
     */
    private void showStopFlag(boolean isShow) {
        // The stop flag and the change text swap visibility, so exactly one of them is visible
        // after each call.
        if (isShow) {
            tvStopFlag.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.GONE);
        } else {
            tvStopFlag.setVisibility(View.GONE);
            tvUp.setVisibility(View.VISIBLE);
        }
    }
}
