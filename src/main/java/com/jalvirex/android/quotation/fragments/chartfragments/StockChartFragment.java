/*
 * Hosts a stock's chart area as a row of radio tabs over seven child fragments, which are kept in
 * one array and shown or hidden inside chart_container. onCreateView must run first: it reads the
 * arguments, builds both popups, creates the children, gives each child the same bundle, registers
 * the tab and popup-row clicks with StockChartFragmentController, and adds FenShiChartFragment as
 * the first visible child. The tab index now visible (currentIndex) and the last tab switched to
 * (earlierVIewID) together decide which radio button ends up checked after the minute popup is
 * used. Push strings are parsed as JSON and written into the beans held by FenShiChartFragment and
 * PanKouFragment, which are then told to redraw. The "more" popup's four text items are handled by
 * onClick here and open notice, finance, report or news screens.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.FinancialAffairsActivity;
import com.jalvirex.android.quotation.controllers.StockChartFragmentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.info.activities.InfoListMoreActivity;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票详情图表Fragment
 */
public class StockChartFragment extends BasicStockDetailFragment implements View.OnClickListener {

    /**
     * Child fragments are created in initObject, and each is handed this fragment's own arguments
     * bundle.
     */
    private FenShiChartFragment fenShiChartFragment;
    private PanKouFragment panKouFragment;
    private FiveDayChartFragment fiveDayChartFragment;
    private DayKChartFragment dayKChartFragment;
    private WeekKChartFragment weekKChartFragment;
    private MonthKChartFragment monthKChartFragment;
    private MinutesKChartFragment minutesKChartFragment;
    /**
     * The array position is the tab index used everywhere: 0 FenShi, 1 PanKou, 2 FiveDay, 3 DayK,
     * 4 WeekK, 5 MonthK, 6 MinutesK.
     */
    private BasicStockDetailFragment[] fragments;
    /**
     * Starts at 0, which matches the FenShi child that initViews adds and shows first.
     */
    private int currentIndex;
    /**
     * Captured in initData. It must be set before initObject and initViews, which both read it.
     */
    private Bundle bundle;

    private StockChartFragmentController mController = null;
    private RadioGroup mRadioGroup = null;
    private RadioButton minRadioButton = null;
    private RadioButton fenshiRadioButton = null;
    private RadioButton fiveRadioButton = null;
    private RadioButton panKouRadioButton = null;
    private RadioButton dayKRadioButton = null;
    private RadioButton weekKRadioButton = null;
    private RadioButton monthKRadioButton = null;
    private RadioButton moreRadioButton = null;

    /**
     * Minute popup whose rows are the five, fifteen, thirty and sixty layouts. morePopWindow holds
     * the four text items.
     */
    private PopupWindow minPOPWindow = null;
    private PopupWindow morePopWindow = null;

    private RelativeLayout five;
    private RelativeLayout fifteen;
    private RelativeLayout thirty;
    private RelativeLayout sixty;
    /**
     * Last index passed to showFragment, using the same numbering as fragments. It restores the
     * checked tab and tells whether the minute K-line (6) is already on screen.
     */
    private int earlierVIewID = 0;
    /**
     * The name, code and market are copied from the arguments in onCreateView and used in the
     * titles and extras of the screens opened from the more popup.
     */
    private String mName = "";
    private String mStockCode = "";
    private String mMarket = "";

    private TextView popNoticeTv;
    private TextView popFinanceTv;
    private TextView popReportTv;
    private TextView popNewsTv;

    private int type = 0;
    /**
     * When true, showFragment neither hides the current child nor adds the target; it only shows
     * the target. setMinutesKChartFragmentNOdata sets it.
     */
    private boolean isNeedRefrsh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent so the caller attaches the view. The arguments must be
        // present, or getString on a null bundle throws here.
        View view = inflater.inflate(R.layout.fragment_chart_layout, null);
        Bundle bundle1 = getArguments();
        mName = bundle1.getString("stockName");
        mMarket = bundle1.getString("stockMarket");
        mStockCode = bundle1.getString("stockCode");
        // The order matters. findViews builds the popups that set five to sixty. initData stores
        // the bundle that initObject passes to the children. setListeners needs both the
        // controller and the popup rows. initViews needs the bundle and fenShiChartFragment.
        findViews(view);
        initData();
        initObject();
        setListeners();
        initViews();
        setTheme();
        return view;
    }

    /**
     * Asks only the five-day, day, week and month K-line children to prefetch with the host
     * activity. The null checks let this run before initObject without failing.
     */
    public void preGetDate() {
        if (fiveDayChartFragment != null) {
            fiveDayChartFragment.preGetData(mActivity);
        }
        if (dayKChartFragment != null) {
            dayKChartFragment.preGetData(mActivity);
        }
        if (weekKChartFragment != null) {
            weekKChartFragment.preGetData(mActivity);
        }
        if (monthKChartFragment != null) {
            monthKChartFragment.preGetData(mActivity);
        }
    }

    private void initObject() {
        mController = new StockChartFragmentController(this, mActivity);

        // FenShiChartFragment is the only child given a back-reference to this parent.
        fenShiChartFragment = new FenShiChartFragment();
        fenShiChartFragment.setStockChartFragment(this);

        fiveDayChartFragment = new FiveDayChartFragment();

        dayKChartFragment = new DayKChartFragment();

        weekKChartFragment = new WeekKChartFragment();

        monthKChartFragment = new MonthKChartFragment();

        panKouFragment = new PanKouFragment();

        minutesKChartFragment = new MinutesKChartFragment();

        // Reordering this array changes every tab index, so the switch in changRadioButtonLive and
        // the literal 6 used for the minute tab would have to change with it.
        fragments = new BasicStockDetailFragment[]{
                fenShiChartFragment, panKouFragment,
                fiveDayChartFragment, dayKChartFragment,
                weekKChartFragment, monthKChartFragment, minutesKChartFragment
        };

        // All seven children receive one shared Bundle instance.
        fenShiChartFragment.setArguments(bundle);
        fiveDayChartFragment.setArguments(bundle);
        dayKChartFragment.setArguments(bundle);
        weekKChartFragment.setArguments(bundle);
        monthKChartFragment.setArguments(bundle);
        panKouFragment.setArguments(bundle);
        minutesKChartFragment.setArguments(bundle);
    }

    @Override
    protected void findViews(View view) {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.fragment_chart_radiogroup);
        fenshiRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_fenshi);
        fiveRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_five_fenshi);
        panKouRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_pankou);
        dayKRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_dayk);
        weekKRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_weekk);
        monthKRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_monthk);
        minRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_minutesk);
        moreRadioButton = (RadioButton) mRadioGroup.findViewById(R.id.fragment_chart_radio_more);
        // The popups are built here rather than in initViews so that their row views exist before
        // setListeners registers them.
        initMinPOP();
        initMorePopWindow();
    }

    @Override
    public void changeColor(int color) {
        // Passes the colour to every child that exists, then restyles the tabs to match.
        if (fenShiChartFragment != null) {
            fenShiChartFragment.setColor(color);
        }
        if (fiveDayChartFragment != null) {
            fiveDayChartFragment.setColor(color);
        }
        if (dayKChartFragment != null) {
            dayKChartFragment.setColor(color);
        }
        if (weekKChartFragment != null) {
            weekKChartFragment.setColor(color);
        }
        if (monthKChartFragment != null) {
            monthKChartFragment.setColor(color);
        }
        if (panKouFragment != null) {
            panKouFragment.setColor(color);
        }
        if (minutesKChartFragment != null) {
            minutesKChartFragment.setColor(color);
        }

        // The configured colour strings are parsed on every call. A string Color.parseColor cannot
        // read throws IllegalArgumentException before the try below.
        int colorPriceUp = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int colorPriceDown = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int colorPriceNor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);

        // The blue background with the red text selector is the fallback when the colour matches
        // none of the three configured colours. For example, a colour equal to sPriceDownColor
        // picks the green pair, and a colour of 0 picks the gray pair.
        int bg = R.drawable.theme_blue_selector_radiobutton_threeline_bg;
        int textColor = R.drawable.theme_red_selector_radiobutton_textcolor;

        if (color == colorPriceUp) {
            bg = R.drawable.theme_red_selector_radiobutton_threeline_bg;
            textColor = R.drawable.theme_red_selector_radiobutton_textcolor;
        } else if (color == colorPriceDown) {
            bg = R.drawable.theme_green_selector_radiobutton_threeline_bg;
            textColor = R.drawable.theme_green_selector_radiobutton_textcolor;
        } else if (color == colorPriceNor || color == 0) {
            bg = R.drawable.theme_gray_selector_radiobutton_threeline_bg;
            textColor = R.drawable.theme_gray_selector_radiobutton_textcolor;
        }

        try {
            // The text selector is read as XML into a ColorStateList so that checked and unchecked
            // tabs get different colours. Any exception from here on is swallowed, and buttons not
            // yet reached keep their previous style.
            XmlResourceParser xml = getResources().getXml(textColor);
            ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xml);
            xml.close();

            fenshiRadioButton.setBackgroundResource(bg);
            fenshiRadioButton.setTextColor(colorStateList);
            panKouRadioButton.setBackgroundResource(bg);
            panKouRadioButton.setTextColor(colorStateList);
            fiveRadioButton.setBackgroundResource(bg);
            fiveRadioButton.setTextColor(colorStateList);
            dayKRadioButton.setBackgroundResource(bg);
            dayKRadioButton.setTextColor(colorStateList);
            weekKRadioButton.setBackgroundResource(bg);
            weekKRadioButton.setTextColor(colorStateList);
            monthKRadioButton.setBackgroundResource(bg);
            monthKRadioButton.setTextColor(colorStateList);
            minRadioButton.setBackgroundResource(bg);
            minRadioButton.setTextColor(colorStateList);
            // The more tab always gets a white background and black text, whatever colour was
            // passed.
            moreRadioButton.setBackgroundColor(Color.parseColor("#ffffff"));
            moreRadioButton.setTextColor(Color.parseColor("#000000"));
        } catch (Exception e) {

        }
    }

    @Override
    protected void initViews() {
        // stockType arrives as a string in the arguments and is converted with
        // NumberUtils.getIntValue.
        int stockType = NumberUtils.getIntValue(bundle.getString("stockType"));
        // When IS_TAB_PANKOU is "false", PanKou is hidden here. The later branch tests the same
        // flag, so that case never turns the tab back on.
        if ("false".equals(QuotationConfigUtils.getConfigValue("IS_TAB_PANKOU"))) {
            panKouRadioButton.setVisibility(View.GONE);
        }
        // The five-day tab is hidden for types that StockTypeHelper.isGGTStock accepts and for
        // types 67 to 70.
        if (StockTypeHelper.isGGTStock(stockType)
                || stockType == 69
                || stockType == 68
                || stockType == 67
                || stockType == 70) {
            fiveRadioButton.setVisibility(View.GONE);
        }

        // Types 15 and 7 hide PanKou whatever the config says. Every other type shows it unless
        // the config flag is "false".
        if (stockType == 15 || stockType == 7) {

            panKouRadioButton.setVisibility(View.GONE);

        } else if (!"false".equals(QuotationConfigUtils.getConfigValue("IS_TAB_PANKOU"))) {

            panKouRadioButton.setVisibility(View.VISIBLE);

        }
        // The minute K-line tab is made visible only for SH, SZ or HK stocks when
        // IS_SHOW_MIN_K_LINE is "true". Otherwise it keeps the visibility set in the layout.
        if ((mMarket.equals("SH")
                || mMarket.equals("SZ")
                || mMarket.equals("HK"))
                && QuotationConfigUtils.getConfigValue("IS_SHOW_MIN_K_LINE").equals("true")) {
            minRadioButton.setVisibility(View.VISIBLE);
        }
        // Only FenShi is added up front; the other children are added lazily by showFragment. They
        // go into the activity's fragment manager under chart_container.
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.chart_container, fenShiChartFragment).show(fenShiChartFragment).commit();
    }

    /**
     * Example: with currentIndex 0, index 3 and isNeedRefrsh false, this hides fragments[0], adds
     * fragments[3] if not yet added, shows and commits it, then sets earlierVIewID and
     * currentIndex to 3. Calling it again with the same index commits nothing, and the child is
     * refreshed only if it was shown before but has no data. index must be 0 to 6.
     */
    public void showFragment(int index) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        if (currentIndex != index) {
            if (!isNeedRefrsh) {
                ft.hide(fragments[currentIndex]);//隐藏当前fragment对象
                if (!fragments[index].isAdded()) {
                    //判断是否初始化过，初始化了就不要在初始化了。
                    ft.add(R.id.chart_container, fragments[index]);//add到chart_container控件中
                }
            }
            ft.show(fragments[index]).commit();//显示要显示的chart_container控件中 的Fragement
            // earlierVIewID is updated only when the tab actually changes. currentIndex is updated
            // on every call.
            setEarlierVIewID(index);
        } else if (fragments[index].isHaveShow() && !fragments[index].isHaveData()) {
            fragments[index].onRefresh();
        }
        currentIndex = index;//记录当前显示第几页
    }

    @Override
    protected void initData() {
        // Must run before initObject and initViews because both read bundle.
        bundle = getArguments();
    }

    @Override
    protected void setListeners() {
        // The eight tabs and the four minute-popup rows all register with the same controller
        // under the same numeric key. The more popup's text items are not registered here; they
        // use onClick.
        registerListener(7974913, fenshiRadioButton, mController);
        registerListener(7974913, fiveRadioButton, mController);
        registerListener(7974913, panKouRadioButton, mController);
        registerListener(7974913, dayKRadioButton, mController);
        registerListener(7974913, weekKRadioButton, mController);
        registerListener(7974913, monthKRadioButton, mController);
        registerListener(7974913, minRadioButton, mController);
        registerListener(7974913, moreRadioButton, mController);

        registerListener(7974913, five, mController);
        registerListener(7974913, fifteen, mController);
        registerListener(7974913, thirty, mController);
        registerListener(7974913, sixty, mController);
    }


    @Override
    public void onRefresh() {
        for (BasicStockDetailFragment fragment : fragments) {
            if (fragment.isOnCreated()) {
                fragment.onRefresh();
            }
        }
    }

    /**
     * Rebuilds the ten-level price and volume lists. The order is sell 5 down to sell 1, then buy
     * 1 up to buy 5, so index 4 holds sellprice1 and index 5 holds buyprice1. It returns early if
     * FenShi's details bean is null, and updates PanKou only when its bean exists.
     */
    public void pushQuotation10000Data(String pushstr) {
        try {
            JSONObject object = new JSONObject(pushstr);
            DealDetailsBean detailsBean = fenShiChartFragment.getDetailsBean();
            if (detailsBean == null) {
                return;
            }
            DealDetailsBean detailsBean1 = panKouFragment.getDetailsBean();
            List<Double> PriceList = detailsBean.getDealPriceList();
            // The bean's own list is cleared and refilled in place, so the fragment reads the new
            // values through the same reference. A missing key gives "" from optString,
            // parseDouble throws, and the catch leaves this list partly filled with no redraw.
            PriceList.clear();
            PriceList.add(Double.parseDouble(object.optString("sellprice5")));
            PriceList.add(Double.parseDouble(object.optString("sellprice4")));
            PriceList.add(Double.parseDouble(object.optString("sellprice3")));
            PriceList.add(Double.parseDouble(object.optString("sellprice2")));
            PriceList.add(Double.parseDouble(object.optString("sellprice1")));
            PriceList.add(Double.parseDouble(object.optString("buyprice1")));
            PriceList.add(Double.parseDouble(object.optString("buyprice2")));
            PriceList.add(Double.parseDouble(object.optString("buyprice3")));
            PriceList.add(Double.parseDouble(object.optString("buyprice4")));
            PriceList.add(Double.parseDouble(object.optString("buyprice5")));

            if (detailsBean1 != null) {
                List<Double> PriceList1 = detailsBean1.getDealPriceList();
                PriceList1.clear();
                PriceList1.add(Double.parseDouble(object.optString("sellprice5")));
                PriceList1.add(Double.parseDouble(object.optString("sellprice4")));
                PriceList1.add(Double.parseDouble(object.optString("sellprice3")));
                PriceList1.add(Double.parseDouble(object.optString("sellprice2")));
                PriceList1.add(Double.parseDouble(object.optString("sellprice1")));
                PriceList1.add(Double.parseDouble(object.optString("buyprice1")));
                PriceList1.add(Double.parseDouble(object.optString("buyprice2")));
                PriceList1.add(Double.parseDouble(object.optString("buyprice3")));
                PriceList1.add(Double.parseDouble(object.optString("buyprice4")));
                PriceList1.add(Double.parseDouble(object.optString("buyprice5")));
            }


            List<Double> AmountList = detailsBean.getDealAmountList();
            AmountList.clear();
            AmountList.add(Double.parseDouble(object.optString("sellvol5")));
            AmountList.add(Double.parseDouble(object.optString("sellvol4")));
            AmountList.add(Double.parseDouble(object.optString("sellvol3")));
            AmountList.add(Double.parseDouble(object.optString("sellvol2")));
            AmountList.add(Double.parseDouble(object.optString("sellvol1")));
            AmountList.add(Double.parseDouble(object.optString("buyvol1")));
            AmountList.add(Double.parseDouble(object.optString("buyvol2")));
            AmountList.add(Double.parseDouble(object.optString("buyvol3")));
            AmountList.add(Double.parseDouble(object.optString("buyvol4")));
            AmountList.add(Double.parseDouble(object.optString("buyvol5")));

            if (detailsBean1 != null) {
                List<Double> AmountList1 = detailsBean1.getDealAmountList();
                AmountList1.clear();
                AmountList1.add(Double.parseDouble(object.optString("sellvol5")));
                AmountList1.add(Double.parseDouble(object.optString("sellvol4")));
                AmountList1.add(Double.parseDouble(object.optString("sellvol3")));
                AmountList1.add(Double.parseDouble(object.optString("sellvol2")));
                AmountList1.add(Double.parseDouble(object.optString("sellvol1")));
                AmountList1.add(Double.parseDouble(object.optString("buyvol1")));
                AmountList1.add(Double.parseDouble(object.optString("buyvol2")));
                AmountList1.add(Double.parseDouble(object.optString("buyvol3")));
                AmountList1.add(Double.parseDouble(object.optString("buyvol4")));
                AmountList1.add(Double.parseDouble(object.optString("buyvol5")));
            }

            // FenShi receives the param object, while PanKou receives only its service type, 0
            // here.
            HandicapDetailsParam param = new HandicapDetailsParam();
            param.setServiceType(0);
            fenShiChartFragment.showHandicapDetailsData(param, detailsBean);

            if (detailsBean1 != null) {
                HandicapDetailsParam params = new HandicapDetailsParam();
                params.setServiceType(0);
                panKouFragment.showHandicapDetailsData(params.getServiceType(), detailsBean1);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats PanKou's deal bean as a fixed-length window of trades. The oldest entry is removed
     * from each of the four parallel lists and the pushed trade is appended, so [t1,t2,t3] becomes
     * [t2,t3,t4].
     */
    public void pushQuotation10001Data(String pushstr) {
        DealDetailsBean detailsBean = panKouFragment.getDealBean();
        if (detailsBean == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(pushstr);
            // The JSON is parsed before any removal, so malformed input leaves the lists
            // untouched. A missing "now" yields NaN from optDouble, and missing bsFlag or thedeal
            // yield 0.
            detailsBean.getDealTimeList().remove(0);
            detailsBean.getDealPriceList().remove(0);
            detailsBean.getDealMarkList().remove(0);
            detailsBean.getDealHandAmountList().remove(0);
            String times = object.optString("minute");
            double prices = object.optDouble("now");
            int marks = object.optInt("bsFlag");
            long amounts = object.optLong("thedeal");
            detailsBean.getDealTimeList().add(times);
            detailsBean.getDealPriceList().add(prices);
            detailsBean.getDealMarkList().add(marks);
            detailsBean.getDealHandAmountList().add(amounts);
            HandicapDetailsParam param = new HandicapDetailsParam();
            // Service type 1 marks a trade-list redraw, while pushQuotation10000Data uses 0 for
            // the price levels.
            param.setServiceType(1);
            panKouFragment.showHandicapDetailsData(param.getServiceType(), detailsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one pushed point to FenShi's time-sharing bean, and returns silently until that bean
     * has been loaded. Any exception, including one from pushAddPoint, is printed and ignored.
     */
    public void pushQuotation10003Data(String pushstr) {
        try {
            JSONObject object = new JSONObject(pushstr);
            if (fenShiChartFragment.getTimeSharingBean() == null) {
                return;
            }
            pushAddPoint(object, fenShiChartFragment.getTimeSharingBean(), fenShiChartFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送加点
     *
     * @param object
     */
    private void pushAddPoint(JSONObject object, TimeSharingBean timeSharingBea, BasicStockDetailFragment basicStockDetailFragment) {
        // isUp receives the new price minus the last stored price, so it is positive on a rise.
        // For example, a last price of "10.00" and a now of "10.05" give 0.05. An empty price list
        // makes get(size - 1) throw.
        Histogram.HistogramBean turnoverBean = new Histogram.HistogramBean(); // 成交量
        turnoverBean.setIsUp(Float.valueOf(object.optString("now")) - Float.valueOf(timeSharingBea.getPrices().get(timeSharingBea.getPrices().size() - 1)));
        turnoverBean.setTurnover(Float.valueOf(object.optString("thedeal"))); // 成交量
        timeSharingBea.getTurnovers().add(turnoverBean);
        timeSharingBea.getDates().add(object.optString("minute")); // 时间
        timeSharingBea.getPrices().add(object.optString("now")); // 当前价格
        // For example, with averages ending in "9.98" and a pushed avgPrice of "0", "9.98" is
        // appended again. This needs at least one earlier average.
        if (Float.parseFloat(object.optString("avgPrice")) == 0) {
            timeSharingBea.getAverages().add(timeSharingBea.getAverages().get(timeSharingBea.getAverages().size() - 1)); // 均价为0时沿用上一个均价
        } else {
            timeSharingBea.getAverages().add(object.optString("avgPrice")); // 平均数
        }

        // The redraw runs setPriceData, then calacCoordinates, then showChartData. A fragment of
        // any other type has the data appended but is not redrawn.
        if (basicStockDetailFragment instanceof FenShiChartFragment) {
            FenShiChartFragment fenShiChartFragment = (FenShiChartFragment) basicStockDetailFragment;
            fenShiChartFragment.getSimpleChartView().setPriceData(timeSharingBea);
            fenShiChartFragment.calacCoordinates(timeSharingBea);
            fenShiChartFragment.showChartData();
        } else if (basicStockDetailFragment instanceof FiveDayChartFragment) {
            FiveDayChartFragment fenShiChartFragment = (FiveDayChartFragment) basicStockDetailFragment;
            fenShiChartFragment.getSimpleChartView().setPriceData(timeSharingBea);
            fenShiChartFragment.calacCoordinates(timeSharingBea);
            fenShiChartFragment.showChartData();
        }
    }

    /**
     * The popup is fixed at 60 by 140 dp, converted to pixels with mActivity, so mActivity must be
     * set before onCreateView runs.
     */
    public void initMinPOP() {
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_hq_min_select_pop, null);
        five = (RelativeLayout) convertView.findViewById(R.id.fragment_hq_min_select_five);
        fifteen = (RelativeLayout) convertView.findViewById(R.id.fragment_hq_min_select_fifteen);
        thirty = (RelativeLayout) convertView.findViewById(R.id.fragment_hq_min_select_thirty);
        sixty = (RelativeLayout) convertView.findViewById(R.id.fragment_hq_min_select_sixty);
        // The rows are kept in fields because setListeners registers them with the controller
        // after this method returns.
        minPOPWindow = new PopupWindow(convertView, (int) ScreenUtil.dpToPx(mActivity, 60), (int) ScreenUtil.dpToPx(mActivity, 140));
        //必须设置背景色，popwindow才能用包括touch事件在内的事件
        minPOPWindow.setBackgroundDrawable(new BitmapDrawable());
        minPOPWindow.setFocusable(true);
        minPOPWindow.setOutsideTouchable(true);
    }

    /**
     * Sized to wrap its content. Its four text items use this fragment as their click listener.
     */
    public void initMorePopWindow() {
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.view_more_select_pop, null);
        popNoticeTv = ((TextView) convertView.findViewById(R.id.more_notice_tv));
        popFinanceTv = ((TextView) convertView.findViewById(R.id.more_finance_tv));
        popReportTv = ((TextView) convertView.findViewById(R.id.more_report_tv));
        popNewsTv = ((TextView) convertView.findViewById(R.id.more_news_tv));

        morePopWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //必须设置背景色，popwindow才能用包括touch事件在内的事件
        morePopWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopWindow.setFocusable(true);
        morePopWindow.setOutsideTouchable(true);

        popNoticeTv.setOnClickListener(this);
        popFinanceTv.setOnClickListener(this);
        popReportTv.setOnClickListener(this);
        popNewsTv.setOnClickListener(this);
    }

    /**
     * Unless the minute tab is active (6), the minute button is unchecked and the last tab is
     * re-checked, so opening the popup does not leave the minute tab checked before an interval is
     * picked.
     */
    public void showMinPOP() {
        if (earlierVIewID != 6) {
            changRadioButtonLive(false, null);
        }

        if (minPOPWindow != null && !minPOPWindow.isShowing()) {
            minPOPWindow.update();
            // The x offset is the group width minus the popup width, which aligns the popup with
            // the group's right edge. For example, a 1080 px group and a 180 px popup give an
            // offset of 900.
            minPOPWindow.showAsDropDown(mRadioGroup, mRadioGroup.getWidth() - minPOPWindow.getWidth(), 0, Gravity.LEFT);
        }
    }

    public void showMorePopWindow() {
        if (morePopWindow != null && !morePopWindow.isShowing()) {
            morePopWindow.update();
            morePopWindow.showAsDropDown(mRadioGroup, mRadioGroup.getWidth() - minPOPWindow.getWidth(), 0, Gravity.LEFT);
        }
    }

    /**
     * setMinutesKChartFragmentNOdata must run before showFragment. It reads earlierVIewID before
     * showFragment sets it to 6, and it sets the isNeedRefrsh flag that showFragment reads.
     */
    public void selectMin(int type, String text) {
        if (minutesKChartFragment != null) {
            minutesKChartFragment.setKtype(type);
            setMinutesKChartFragmentNOdata();
            showFragment(6);
            changRadioButtonLive(true, text);
            closePOP();
        }
    }

    /**
     * The minute button is set to b first, and then the button for earlierVIewID is checked. When
     * earlierVIewID is 6, the minute button therefore ends up checked even if b is false. A null
     * text keeps the current label.
     */
    public void changRadioButtonLive(boolean b, String text) {
        if (minRadioButton != null) {
            minRadioButton.setChecked(b);
            switch (earlierVIewID) {
                case 0:
                    fenshiRadioButton.setChecked(true);
                    break;
                case 1:
                    panKouRadioButton.setChecked(true);
                    break;
                case 2:
                    fiveRadioButton.setChecked(true);
                    break;
                case 3:
                    dayKRadioButton.setChecked(true);
                    break;
                case 4:
                    weekKRadioButton.setChecked(true);
                    break;
                case 5:
                    monthKRadioButton.setChecked(true);
                    break;
                case 6:
                    minRadioButton.setChecked(true);
                    break;
                default:
                    break;
            }
            if (text != null) {
                minRadioButton.setText(text);
            }
        }
    }

    /**
     * Only the minute popup is dismissed here; onClick dismisses the more popup itself.
     */
    public void closePOP() {
        if (minPOPWindow != null && minPOPWindow.isShowing()) {
            minPOPWindow.dismiss();
        }
    }

    /**
     * Worked case: when the minute tab is already current, the flag is set and haveShow is forced
     * true. With haveData now false, showFragment(6) takes its same-index branch and calls
     * onRefresh, so the new interval is loaded.
     */
    public void setMinutesKChartFragmentNOdata() {
        if (minutesKChartFragment != null) {
            if (earlierVIewID == 6) {
                setIsNeedRefrsh(true);
                minutesKChartFragment.setHaveShow(true);
            } else {
                setIsNeedRefrsh(false);
            }
            minutesKChartFragment.setHaveData(false);
        }
    }


    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.more_notice_tv) {
            Intent intent = new Intent(getActivity(), InfoListMoreActivity.class);
            intent.putExtra("stockMarket", mMarket);
            intent.putExtra("stockCode", mStockCode);
            intent.putExtra("serviceType", 5);
            intent.putExtra("title", mName + " " + mMarket + mStockCode + "-" + "公告");
            intent.putExtra("catalogId", "2");
            intent.putExtra("queryFlag", 2);
            startActivity(intent);
            if (morePopWindow != null && morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        } else if (i == R.id.more_finance_tv) {
            Intent intent2 = new Intent(getActivity(), FinancialAffairsActivity.class);
            intent2.putExtra("stockMarket", mMarket);
            intent2.putExtra("stockCode", mStockCode);
            intent2.putExtra("stockName", mName);
            intent2.putExtra("title", mName + " " + mMarket + mStockCode + "-" + "财务");
            startActivity(intent2);
            if (morePopWindow != null && morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        } else if (i == R.id.more_report_tv) {
            Intent intent1 = new Intent(getActivity(), InfoListMoreActivity.class);
            intent1.putExtra("stockMarket", mMarket);
            intent1.putExtra("stockCode", mStockCode);
            intent1.putExtra("serviceType", 3);
            intent1.putExtra("title", mName + " " + mMarket + mStockCode + "-" + "研报");
            intent1.putExtra("catalogId", "6");
            intent1.putExtra("queryFlag", 2);
            startActivity(intent1);
            if (morePopWindow != null && morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        } else if (i == R.id.more_news_tv) {
            Intent intent3 = new Intent(getActivity(), InfoListMoreActivity.class);
            intent3.putExtra("stockMarket", mMarket);
            intent3.putExtra("stockCode", mStockCode);
            intent3.putExtra("serviceType", 1);
            intent3.putExtra("title", mName + " " + mMarket + mStockCode + "-" + "新闻");
            intent3.putExtra("catalogId", "4");
            intent3.putExtra("queryFlag", 2);
            startActivity(intent3);
            if (morePopWindow != null && morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        }
    }

    public int getEarlierVIewID() {
        return earlierVIewID;
    }

    public void setEarlierVIewID(int earlierVIewID) {
        this.earlierVIewID = earlierVIewID;
    }

    @Override
    public String getName() {
        return "竖屏图表";
    }


    @Override
    public void setTheme() {
    }

    public boolean isNeedRefrsh() {
        return isNeedRefrsh;
    }

    public void setIsNeedRefrsh(boolean isNeedRefresh) {
        this.isNeedRefrsh = isNeedRefresh;
    }
}
