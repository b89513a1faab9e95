/*
 * Shows a stock's order book, five sell levels above five buy levels, and its latest
 * trade-by-trade ticks in two side-by-side tables. onCreateView reads the stock from the fragment
 * arguments and creates four service objects: a plain detail/book pair and an option/futures
 * detail/book pair. initData then asks one pair for trade details (serviceType 1) and the
 * five-level book (serviceType 0). One-off callbacks and the registered observer both feed
 * showHandicapDetailsData, whose first call hides the loading views and inflates the lists from a
 * ViewStub before filling them. Observer registration depends on the market being HK or the
 * IS_PUSH config being "false", and onFragmentResume, onFragmentPause and onDestroy repeat that
 * branching so resumed, stopped and unregistered services match the registered ones.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.thinkive.framework.util.Log;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.PankouFramentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.TitleItemData;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.services.DealDetailsServiceImp;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHDealDetailsServiceImp;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps its inflated root view and its service objects across repeated onCreateView calls on the
 * same instance, releasing the services and cached bitmaps only in onDestroy.
 */
public class PanKouFragment extends BasicStockDetailFragment {
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * Integer form of the stockType argument, -1 until initObject runs; it decides isQQQH.
     */
    private int typeInt = -1;
    /**
     * For non option/futures stocks, this service serves trade details (serviceType 1) and
     * mWudanglsServiceImp serves the five-level book (serviceType 0); the QQQH pair below splits
     * the work the same way.
     */
    private DealDetailsServiceImp mDealDetailsServiceImp = null;
    private DealDetailsServiceImp mWudanglsServiceImp = null;
    // 期权 期货 数据对象
    private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp = null;
    private QQQHDealDetailsServiceImp mQQQHWuDangServiceImp = null;

    private HandicapDetailsParam mParam = null;
    /**
     * Holds the last serviceType 1 (tick) bean, while detailsBean holds the last serviceType 0
     * (five-level) bean; both stay null until that data arrives.
     */
    private DealDetailsBean dealBean;
    private DealDetailsBean detailsBean;
    // 列表点击监听
    private PankouFramentController mController;
    /**
     * Only read and written through getColor and setColor.
     */
    int color=0;

    /**
     * The handicap list and the two halves of the tick list exist only after the stub is inflated,
     * so they are null until the first showHandicapDetailsData call.
     */
    private MyView mQuantitativeHandicapLv, mQuantitativeDetailsLv,mQuantitativeDetailsLv2;
    private LinearLayout mLoading, mLoadingError;
    private ProgressBar mProgressBar;
    /**
     * Non-null once the stub has been inflated; initPankouList uses it as its one-time guard.
     */
    private ViewStub mPankouStub;
    private View root = null;
    /**
     * Set by the first data delivery so the loading view is shown only before any data has
     * arrived.
     */
    private boolean isloadfinish = false;
    /**
     * Arrow bitmaps decoded lazily by getBitmapBypmark, shared by every tick row, and recycled in
     * onDestroy.
     */
    private Bitmap sellBitmap = null;
    private Bitmap buyBitmap = null;
    /**
     * True for typeInt 67, 68, 69 or 70; it selects the QQQH services in initData and onRefresh.
     */
    private boolean isQQQH = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the cached root means a second onCreateView returns the same views and keeps the
        // already inflated stub and filled lists.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_pankou_chart_layout,
                    null);
        }

        // 查找 View
        findViews(root);

        // 对象初始化
        initObject();

        // 数据初始化
        initData();

        initViews();

        setTheme();

        // Marks the inherited lifecycle flag only after views, services, data requests and theme
        // are all set up.
        isOnCreated = true;
        Log.d(" pankou --- onCreateView --- ");
        return root;
    }

    private void initObject() {
        // Requires arguments to be set, and stockMarket must be present, since mMarket is later
        // compared with equals.
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        typeInt = NumberUtils.getIntValue(mType);

        // Rewrites mType as the decimal form of typeInt, so the later Integer.valueOf(mType) calls
        // parse the same number typeInt holds.
        mType = String.valueOf(NumberUtils.getIntValue(mType));

        // Stores the sub-type argument in an inherited field; nothing else in this class reads it.
        mCha4SubType = bundle.getString("cha4SubType");

        // 期权期货类型
        if (typeInt == 69
                || typeInt == 68
                || typeInt == 67
                || typeInt == 70) {
            isQQQH = true;
        } else {
            isQQQH = false;
        }

        // isQQQH is recomputed on every call, but the services are created and registered once, so
        // a recreated view does not add duplicate observers.
        if (mDealDetailsServiceImp != null) return;
        // ------------------------------同步的对象--------------------------------------
        mDealDetailsServiceImp = new DealDetailsServiceImp(mActivity);
        mWudanglsServiceImp = new DealDetailsServiceImp(mActivity);
        mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(mActivity);
        mQQQHWuDangServiceImp = new QQQHDealDetailsServiceImp(mActivity);

        // HK registers the plain pair whatever isQQQH is. Other markets register observers only
        // when IS_PUSH is "false", otherwise they rely on the one-off callbacks alone.
        if (mMarket.equals("HK")) {
            mDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
            mWudanglsServiceImp.registDataObserver(mDealDetailsObserver);
        } else if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {
                mQQQHDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
                mQQQHWuDangServiceImp.registDataObserver(mDealDetailsObserver);
            } else {
                mWudanglsServiceImp.registDataObserver(mDealDetailsObserver);
                mDealDetailsServiceImp.registDataObserver(mDealDetailsObserver);
            }
        }
        // -------------------------------------------------------------
    }

    // 查找View
    @Override
    protected void findViews(View rootView) {
        // Only the loading views exist at this point; the list views are looked up in
        // initPankouList after the stub inflates.
        mLoading = (LinearLayout) rootView
                .findViewById(R.id.fragment_pankou_chart_layout_loading);
        mLoadingError = (LinearLayout) rootView
                .findViewById(R.id.fragment_pankou_chart_layout_loading_error);
        mProgressBar = (ProgressBar) rootView
                .findViewById(R.id.fragment_pankou_progressbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters along the same branches initObject used to register, so the observer is
        // removed from exactly the services it was added to.
        if (mMarket.equals("HK")) {
            mDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
            mWudanglsServiceImp.unRegistDataObserver(mDealDetailsObserver);
        } else if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {
                mQQQHDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
                mQQQHWuDangServiceImp.unRegistDataObserver(mDealDetailsObserver);
            } else {
                mWudanglsServiceImp.unRegistDataObserver(mDealDetailsObserver);
                mDealDetailsServiceImp.unRegistDataObserver(mDealDetailsObserver);
            }
        }

        // Drops each of the four services from the shared static service list before the
        // references are cleared.
        QuotationConfigUtils.sServiceArrayList.remove(mWudanglsServiceImp);
        QuotationConfigUtils.sServiceArrayList.remove(mDealDetailsServiceImp);
        QuotationConfigUtils.sServiceArrayList.remove(mQQQHDealDetailsServiceImp);
        QuotationConfigUtils.sServiceArrayList.remove(mQQQHWuDangServiceImp);

        // After nulling, the null checks in onFragmentResume and onFragmentPause skip these
        // services, and initObject's guard would create fresh ones.
        mWudanglsServiceImp = null;
        mDealDetailsServiceImp = null;
        mQQQHDealDetailsServiceImp = null;
        mQQQHWuDangServiceImp = null;

        // Recycled bitmaps are reset to null so getBitmapBypmark would decode new ones rather than
        // reuse recycled ones.
        if (sellBitmap != null) {
            sellBitmap.recycle();
            sellBitmap = null;
        }
        if (buyBitmap != null) {
            buyBitmap.recycle();
            buyBitmap = null;
        }
    }

    private void initPankouList(View root) {
        // A ViewStub can be inflated only once; this check keeps repeat loadingFinish calls from
        // inflating again, and listeners are attached here because the lists exist only now.
        if (mPankouStub == null) {
            mPankouStub = (ViewStub) root
                    .findViewById(R.id.fragment_pankou_chart_layout_stub);
            mPankouStub.inflate();
            mQuantitativeHandicapLv = (MyView) root
                    .findViewById(R.id.fragment_pankou_quantitative_handicap_lv);
            mQuantitativeDetailsLv = (MyView) root
                    .findViewById(R.id.fragment_pankou_quantitative_details_lv);
            mQuantitativeDetailsLv2 = (MyView) root
                    .findViewById(R.id.fragment_pankou_quantitative_details_lv2);
            setListeners();
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        // Attaches the controller to all three lists under the same event code through the
        // inherited registerListener.
        registerListener(7974913,
                mQuantitativeHandicapLv, mController);
        registerListener(7974913,
                mQuantitativeDetailsLv, mController);
        registerListener(7974913,
                mQuantitativeDetailsLv2, mController);
    }

    @Override
    protected void initData() {
        // The controller is built before any request, and setListeners runs later from
        // loadingFinish, so mController is non-null when it is registered.
        mController = new PankouFramentController(this, mActivity);
        // On a recreated view whose data has already arrived, the loading view is not shown again.
        if (!isloadfinish) showLoading();
        if (isQQQH) {
            getQHHHData();
        } else {
            getData();
        }

        isHaveShow = true;
    }

    @Override
    public String getName() {
        return null;
    }

    public void getData() {
        // 创建 明细 请求实体参数
        HandicapDetailsParam mDetailsParam = new HandicapDetailsParam();
        // serviceType 等于 1 为明细的数据
        mDetailsParam.setServiceType(1);
        // The serviceType set on the param is read back in the callback, and it decides which
        // table the result fills.
        getHandicapDetailsData(mDetailsParam, mDealDetailsServiceImp);

        // 创建 五档 请求实体参数
        HandicapDetailsParam mWudanParam = new HandicapDetailsParam();
        // serviceType 等于 0 为五档的数据
        mWudanParam.setServiceType(0);
        getHandicapDetailsData(mWudanParam, mWudanglsServiceImp);

    }

    public void getQHHHData() {
        // 创建 明细 请求实体参数
        HandicapDetailsParam mDetailsParam = new HandicapDetailsParam();
        // serviceType 等于 1 为明细的数据
        mDetailsParam.setServiceType(1);
        // Same two requests as getData, sent through the option/futures services.
        getQQQHHandicapDetailsData(mDetailsParam, mQQQHDealDetailsServiceImp);

        // 创建 五档 请求实体参数
        HandicapDetailsParam mWudanParam = new HandicapDetailsParam();
        // serviceType 等于 0 为五档的数据
        mWudanParam.setServiceType(0);
        getQQQHHandicapDetailsData(mWudanParam, mQQQHWuDangServiceImp);
    }

    /**
     * 期权期货 获取数据
     *
     * @param mParam
     * @param obj
     */
    public void getQQQHHandicapDetailsData(final HandicapDetailsParam mParam,
                                           QQQHDealDetailsServiceImp obj) {
        // setDetailParam stores the request on the service; the lifecycle methods resume or stop a
        // service only when getDetailParam is non-null.
        mParam.setStockCode(mCode);
        mParam.setMarket(mMarket);
        mParam.setId(mCode);
        obj.setDetailParam(mParam);

        // The anonymous callback captures the final mParam, so each response is routed by its own
        // request's serviceType.
        obj.getDataList(mParam, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                showHandicapDetailsData(mParam.getServiceType(), o);
                isHaveData = true;

            }

            @Override
            public void failCallBack(String code, String lang) {
                // A failure only clears isHaveData; the loading view stays as it is.
                isHaveData = false;
            }
        });
    }

    /**
     * 获取 现货 数据
     *
     * @param mParam
     * @param obj
     */
    public void getHandicapDetailsData(final HandicapDetailsParam mParam,
                                       DealDetailsServiceImp obj) {
        mParam.setStockCode(mCode);
        mParam.setMarket(mMarket);
        // Unlike the QQQH path, no id is set and setDetailParam is not called here.
        obj.getDataList(mParam, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                showHandicapDetailsData(mParam.getServiceType(), o);
                isHaveData = true;
            }

            @Override
            public void failCallBack(String code, String lang) {
                isHaveData = false;
            }
        });
    }

    /**
     * The first call ends loading and inflates the lists even when obj is null, so the list fields
     * are non-null before any table is filled.
     */
    public void showHandicapDetailsData(int serviceType, Object obj) {
        if (!isloadfinish) {
            loadingFinish();
            isloadfinish = true;
        }
        // A null result still counts as load finished, but it leaves the tables unchanged.
        if (obj == null) return;
        if (serviceType == 0) { // 0 为五档数据

            // 委托买卖数据
            if (!(obj instanceof DealDetailsBean))
                return;
            // Stored before the rows are built, so getDetailsBean returns the new bean even if
            // building fails below.
            detailsBean = null;
            detailsBean = (DealDetailsBean) obj;
            // The previous close is the baseline PankouUtil.getPriceColor compares each price
            // against.
            double yesPrice = detailsBean.getYesterdayPrice();
            ArrayList<RowItemData> listTest = new ArrayList<>();
            try {
                // Rows 0 to 4 are sell levels labelled from 5 down to 1 (i=0 gives 卖5, i=4 gives
                // 卖1), and rows 5 to 9 are buy levels from 1 up (i=5 gives 买1, i=9 gives 买5).
                // Price and amount lists need at least ten entries, otherwise the exception is
                // caught and the table keeps its old rows.
                for (int i = 0; i < 10; i++) {
                    RowItemData rowItemData;
                    ArrayList<ItemData> listItemData;
                    if (i < 5) {
                        rowItemData = new RowItemData();
                        rowItemData.setBitmap(null);
                        listItemData = new ArrayList<>();
                        ItemData item1 = new ItemData();
                        item1.setContent("卖" + (5 - i));
                        item1.setTextColor(Color.parseColor("#8f8f8f"));
                        listItemData.add(item1);

                        ItemData item2 = new ItemData();
                        // Formats the price using the stock type code, showing "--" as the
                        // fallback text.
                        item2.setContent(NumberUtils.format(String
                                .valueOf(detailsBean.getDealPriceList()
                                        .get(i)), Integer.valueOf(mType), "--"));
                        item2.setTextColor(PankouUtil.getPriceColor(detailsBean.getDealPriceList().get(i), yesPrice));
                        listItemData.add(item2);

                        ItemData item3 = new ItemData();
                        item3.setContent(PankouUtil.getVolume(
                                detailsBean.getDealAmountList().get(i), "--"));
                        item3.setTextColor(Color.parseColor("#1199EE"));
                        listItemData.add(item3);

                        rowItemData.setItemDataList(listItemData);
                        listTest.add(rowItemData);
                    } else {
                        rowItemData = new RowItemData();
                        rowItemData.setBitmap(null);
                        listItemData = new ArrayList<>();
                        ItemData item1 = new ItemData();
                        item1.setContent("买" + (i - 4));
                        item1.setTextColor(Color.parseColor("#8f8f8f"));
                        listItemData.add(item1);

                        ItemData item2 = new ItemData();
                        item2.setContent(NumberUtils.format(String
                                .valueOf(detailsBean.getDealPriceList()
                                        .get(i)), Integer.valueOf(mType), "--"));
                        double dealPrice=detailsBean.getDealPriceList().get(i);
                        item2.setTextColor(PankouUtil.getPriceColor(dealPrice, yesPrice));
                        listItemData.add(item2);

                        ItemData item3 = new ItemData();
                        item3.setContent(PankouUtil.getVolume(
                                detailsBean.getDealAmountList().get(i), "--"));
                        item3.setTextColor(Color.parseColor("#1199EE"));
                        listItemData.add(item3);

                        rowItemData.setItemDataList(listItemData);
                        listTest.add(rowItemData);
                    }
                }

                mQuantitativeHandicapLv.setRowData(listTest);
                // 卖五档与买五档之间显示分割线
                mQuantitativeHandicapLv.showDivLineIndex(5);
                // The new rows are drawn only after this notify call, which follows setRowData and
                // the divider setting.
                mQuantitativeHandicapLv.notifyDateSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (serviceType == 1) { // 1 为逐笔成交数据
            if (!(obj instanceof DealDetailsBean))
                return;
            dealBean = (DealDetailsBean) obj;
            if (dealBean==null){
                return;
            }
            // One title object is shared by both halves of the tick list.
            TitleItemData titleData = new TitleItemData();

            ArrayList<String> titleList = new ArrayList<String>();
            titleList.add("时间");
            titleList.add("价格");
            titleList.add("现量");
            titleData.setTitleDataList(titleList);
            double yesPrice = dealBean.getYesterdayPrice();
            ArrayList<RowItemData> listTest = new ArrayList<RowItemData>();
            try {
                // Ticks 0 to 6 fill the left list and ticks 7 to 13 fill the right one, so the
                // time, price, hand amount and mark lists need at least 14 entries. If they are
                // short, the left list may already be updated when the exception skips the right
                // one.
                for (int i = 0; i < 7; i++) {
                    RowItemData rowItemData = new RowItemData();
                    ArrayList<ItemData> listItemData = new ArrayList<ItemData>();
                    ItemData item1 = new ItemData();
                    item1.setContent(PankouUtil.getTime(dealBean.getDealTimeList().get(i)));
                    item1.setTextColor(Color.parseColor("#8f8f8f"));
                    listItemData.add(item1);

                    ItemData item2 = new ItemData();
                    item2.setContent(PankouUtil.getPrice(dealBean.getDealPriceList().get(i), Integer.valueOf(mType)));
                    item2.setTextColor(PankouUtil.getPriceColor(dealBean.getDealPriceList().get(i), yesPrice));
                    listItemData.add(item2);
                    ItemData item3 = new ItemData();
                    item3.setContent(PankouUtil.getVolume(dealBean.getDealHandAmountList().get(i), "0"));
                    item3.setTextColor(Color.parseColor("#8f8f8f"));
                    listItemData.add(item3);
                    rowItemData.setItemDataList(listItemData);
                    // 方向箭头：mark = 0 为主动买入箭头，其他为主动卖出箭头
                    rowItemData.setBitmap(PankouUtil.getBitmapByPriceAndVolue(
                            dealBean.getDealHandAmountList().get(i),
                            dealBean.getDealPriceList().get(i), getBitmapBypmark(mActivity, dealBean.getDealMarkList().get(i))));
                    listTest.add(rowItemData);
                }
                mQuantitativeDetailsLv.setRowData(listTest);
                mQuantitativeDetailsLv.setTitleData(titleData);
                // The halves use mirrored padding (left 6/9, right 9/6) so they sit evenly side by
                // side.
                mQuantitativeDetailsLv.setPaddingLeft(6);
                mQuantitativeDetailsLv.setPaddingRight(9);
                mQuantitativeDetailsLv.notifyDateSetChanged();

                ArrayList<RowItemData> listTest2 = new ArrayList<RowItemData>();
                for (int i = 7; i < 14; i++) {
                    RowItemData rowItemData = new RowItemData();
                    ArrayList<ItemData> listItemData = new ArrayList<ItemData>();
                    ItemData item1 = new ItemData();
                    item1.setContent(PankouUtil.getTime(dealBean.getDealTimeList().get(i)));

                    item1.setTextColor(Color.parseColor("#8f8f8f"));
                    listItemData.add(item1);

                    ItemData item2 = new ItemData();
                    item2.setContent(PankouUtil.getPrice(dealBean.getDealPriceList().get(i), Integer.valueOf(mType)));

                    item2.setTextColor(PankouUtil.getPriceColor(dealBean.getDealPriceList().get(i), yesPrice));
                    listItemData.add(item2);

                    ItemData item3 = new ItemData();
                    item3.setContent(PankouUtil.getVolume(dealBean.getDealHandAmountList().get(i), "0"));

                    item3.setTextColor(Color.parseColor("#8f8f8f"));
                    listItemData.add(item3);
                    rowItemData.setItemDataList(listItemData);
                    rowItemData.setBitmap(PankouUtil.getBitmapByPriceAndVolue(
                            dealBean.getDealHandAmountList().get(i),
                            dealBean.getDealPriceList().get(i), getBitmapBypmark(mActivity, dealBean.getDealMarkList().get(i))));
                    listTest2.add(rowItemData);
                }
                mQuantitativeDetailsLv2.setRowData(listTest2);
                mQuantitativeDetailsLv2.setPaddingLeft(9);
                mQuantitativeDetailsLv2.setPaddingRight(6);
                mQuantitativeDetailsLv2.setTitleData(titleData);
                mQuantitativeDetailsLv2.notifyDateSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mark 0 returns the buy-up arrow and any other mark returns the sell-down arrow. Each is
     * decoded at most once until onDestroy recycles it.
     */
    private Bitmap getBitmapBypmark(Context context, int mark) {
        if (mark == 0) {
            if (buyBitmap == null)
                buyBitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.icon_buy_up);
            return buyBitmap;
        }
        if (sellBitmap == null)
            sellBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_sell_down);
        return sellBitmap;
    }


    /**
     * Pushed updates carry their own serviceType and go through the same renderer as the one-off
     * request callbacks.
     */
    private IDataChangeObserver mDealDetailsObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int serviceType, Object obj) {
            showHandicapDetailsData(serviceType, obj);
        }
    };

    /**
     * Null checks let this run even if findViews did not find the loading views.
     */
    public void showLoading() {
        if (mLoadingError != null)
            mLoadingError.setVisibility(View.GONE);
        if (mLoading != null)
            mLoading.setVisibility(View.VISIBLE);
    }

    private void showLoadingError() {
        // Switches visibility on the UI thread, since the caller may be on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
                mLoadingError.setVisibility(View.VISIBLE);
                return;
            }
        });
    }

    /**
     * Touches views directly and inflates the stub, so it must run on the UI thread.
     */
    private void loadingFinish() {
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        initPankouList(root);
    }

    @Override
    public void onRefresh() {
        // Clears the inherited preload flag, then repeats the initial requests without showing the
        // loading view again.
        shouldPreLoad = false;
        if (isQQQH) {
            getQHHHData();
        } else {
            getData();
        }
    }

    @Override
    public void setTheme() {
        ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
        if (plan != null) {
            XmlResourceParser radioTextResourcesId = null;
            // The theme's XML is parsed into a ColorStateList and the refresh drawable is applied
            // to the progress bar. The parser is closed in finally even when parsing throws.
            try {
                radioTextResourcesId = getResources().getXml(plan.getRadioTextResourcesId());
                ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), radioTextResourcesId);
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(plan.getRefreshResourcesId()));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (radioTextResourcesId != null) radioTextResourcesId.close();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        Log.d("pankopu -- onFragmentResume -- ");
        // Resumes only the services registered under the same branches as initObject, and only
        // those holding a detail param; the null checks cover services already cleared by
        // onDestroy.
        if (mMarket.equals("HK")) {
            if (mDealDetailsServiceImp != null) {
                if (mDealDetailsServiceImp.getDetailParam() != null)
                    mDealDetailsServiceImp.onResume();
            }
            if (mWudanglsServiceImp != null) {
                if (mWudanglsServiceImp.getDetailParam() != null)
                    mWudanglsServiceImp.onResume();
            }
        } else if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            Log.d("pankopu --  onFragmentResume  -- isQQQH " + isQQQH);
            // 期权期货
            if (isQQQH) {
                if (mQQQHDealDetailsServiceImp != null) {
                    if (mQQQHDealDetailsServiceImp.getDetailParam() != null) {
                        mQQQHDealDetailsServiceImp.onResume();
                        Log.d("pankopu -- QQQHDealDetailsServiceImp  -- onResume ");
                    }
                }
                if (mQQQHWuDangServiceImp != null) {
                    if (mQQQHWuDangServiceImp.getDetailParam() != null) {
                        mQQQHWuDangServiceImp.onResume();
                        Log.d("pankopu -- QQQHDealDetailsServiceImp  -- onResume ");
                    }
                }
            } else {// 现货
                if (mDealDetailsServiceImp != null) {
                    if (mDealDetailsServiceImp.getDetailParam() != null)
                        mDealDetailsServiceImp.onResume();
                }
                if (mWudanglsServiceImp != null) {
                    if (mWudanglsServiceImp.getDetailParam() != null)
                        mWudanglsServiceImp.onResume();
                }
            }
        }
    }

    @Override
    public void onFragmentPause() {
        // Mirrors onFragmentResume, calling onStop on the same services under the same conditions.
        if (mMarket.equals("HK")) {
            if (mWudanglsServiceImp != null) {
                if (mWudanglsServiceImp.getDetailParam() != null)
                    mWudanglsServiceImp.onStop();
            }
            if (mDealDetailsServiceImp != null) {
                if (mDealDetailsServiceImp.getDetailParam() != null)
                    mDealDetailsServiceImp.onStop();
            }
        } else if (QuotationConfigUtils.getConfigValue("IS_PUSH").equals("false")) {
            if (isQQQH) {
                if (mQQQHDealDetailsServiceImp != null) {
                    Log.d("----- mQQQHDealDetailsServiceImp.onStop ------");
                    if (mQQQHDealDetailsServiceImp.getDetailParam() != null) {
                        mQQQHDealDetailsServiceImp.onStop();
                    }
                }
                if (mQQQHWuDangServiceImp != null) {
                    Log.d(" ------ mQQQHWuDangServiceImp.onStop  ----- ");
                    if (mQQQHWuDangServiceImp.getDetailParam() != null) {
                        mQQQHWuDangServiceImp.onStop();
                    }
                }
            } else {
                if (mDealDetailsServiceImp != null) {
                    if (mDealDetailsServiceImp.getDetailParam() != null)
                        mDealDetailsServiceImp.onStop();
                }
                if (mWudanglsServiceImp != null) {
                    if (mWudanglsServiceImp.getDetailParam() != null)
                        mWudanglsServiceImp.onStop();
                }

            }
        }
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmMarket() {
        return mMarket;
    }

    public void setmMarket(String mMarket) {
        this.mMarket = mMarket;
    }

    public String getmType() {
        return mType;
    }

    /**
     * Changing mType here does not update typeInt or isQQQH, and it does not re-request data.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

    public DealDetailsServiceImp getmDealDetailsServiceImp() {
        return mDealDetailsServiceImp;
    }

    public HandicapDetailsParam getmParam() {
        return mParam;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Null until the first serviceType 1 result arrives; getDetailsBean likewise waits for
     * serviceType 0.
     */
    public DealDetailsBean getDealBean() {
        return dealBean;
    }

    public DealDetailsBean getDetailsBean() {
        return detailsBean;
    }
}
