/*
 * Shows the quote header of a security detail page: current price, change and change percent, a
 * suspension flag, a grid of market values and, when present, a linked convertible bond row.
 * onCreateView reads the market parameters from the arguments and registers on EventBus. findViews
 * then binds the views, builds a default value view and calls initData, which creates a pan-kou
 * service, registers mObserver and requests one of two field lists depending on whether the type
 * is a plate. Request callbacks, mObserver pushes and PushPankouDataEvent all store into the
 * shared bean field and call showData unless showCrossData is set. CrossDataEvent overwrites the
 * header with the touched point's values, and CrossDataEndEvent restores the live bean.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.avoscloud.leanchatlib.event.PushIndexRangeEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.beans.TenderMarketBean;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.beans.trade.SubStockBean;
import com.obdatro.imaster.detail.event.CrossDataEndEvent;
import com.obdatro.imaster.detail.event.CrossDataEvent;
import com.obdatro.imaster.detail.utils.MarketValueUtil;
import com.obdatro.imaster.detail.widget.BaseMarketValueView;
import com.obdatro.imaster.detail.widget.MarketPopWindow;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.Zlog;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Clicks on the index area open a popup of extra values built from the latest bean.
 */
public class MarketFragment extends BasicStockDetailFragment implements View.OnClickListener {

    private static final String TAG = "MarketFragment";
    /**
     * Value of field 48 that marks a suspended security; showData hides tvUp and shows stopFlag
     * when the status equals it.
     */
    private static final int SUSPEND = 1; //停牌
    private TextView tvNow; // 当前价
    private View stopFlag; // 停牌标记
    private TextView tvUp; //涨跌
    private TextView tvDate; // 数据日期
    private ViewGroup llRoot; // 布局
    private FrameLayout marketValueContainer; //分时走势指标容器
    /**
     * Created by initMarketValueView from the type and, later, the sub-type; showData and the
     * crosshair handler both push field maps into it.
     */
    private BaseMarketValueView marketValueView;
    private View llConvertibleBond; // 可转债显示区域
    private TextView tvConvertibleBondName;
    private TextView tvConvertibleBondPrice;
    private TextView tvConvertibleBondUpPer;
    private TextView tvConvertibleBondYjl;
    /**
     * Parsed from the fragment arguments in onCreateView; mName, mCode, mMarket and mType copy its
     * fields, with mType kept as a string that later code parses back to an int.
     */
    MarketParamBean mMarketParam;
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    private MarketPopWindow marketPopWindow;
    /**
     * Field 12 as read by showData; it starts at 0, so the first default value view is seeded with
     * 0, and push updates are dropped until a showData has set it.
     */
    private double lastClosePrice;//昨日收盘价

    /**
     * Milliseconds, compared with System.currentTimeMillis in the reconnect handler.
     */
    private long lastInitDataTime = 0L;

    private ArrayList<TenderMarketBean> tenderList = new ArrayList<>();//招投标信息

    /**
     * Latest pan-kou record; written by both request callbacks and by mObserver, and updated by
     * the push handler, while the crosshair handler copies its map instead of changing it.
     */
    private StockDetailPanKouBean bean;
    private String bondName; // 可转债名称
    private String bondType; // 可转债Type
    private String bondMarket; // 可转债Market
    private String bondCode; // 可转债Code
    private String bondSubType; // 可转债子业务Type
    /**
     * Starts as TWO_LINE and is replaced each time initMarketValueView rebuilds the view.
     */
    private MarketValueUtil.ValueViewType valueViewType = MarketValueUtil.ValueViewType.TWO_LINE;

    private StockPanKouServiceImpl mService;
    /**
     * True between CrossDataEvent and CrossDataEndEvent; while set, incoming data still updates
     * bean but showData is skipped, so the crosshair values stay on screen.
     */
    private boolean showCrossData = false;
    /**
     * Set the first time a non-empty sub-type rebuilds the value view, so later updates carrying a
     * sub-type keep the same view.
     */
    private boolean isInitBySubType = false;

    /**
     * Only the market parameters are copied from args into a fresh bundle through MarketHelper;
     * null args give an empty bundle.
     */
    public static MarketFragment newInstance(Bundle args) {
        Bundle bundle = new Bundle();
        if (args != null) {
            MarketHelper.transferMarketParam(bundle, args);
        }
        MarketFragment marketFragment = new MarketFragment();
        marketFragment.setArguments(bundle);
        return marketFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_quotation_market, container, false);
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroyView
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        mMarketParam = MarketHelper.parseMarketParam(bundle);
        mName = mMarketParam.getName();
        mCode = mMarketParam.getCode();
        mMarket = mMarketParam.getMarket();
        // Concatenating with "" turns the numeric type into a string; Integer.parseInt and
        // NumberUtils.getIntValue turn it back later.
        mType = mMarketParam.getType() + "";
        Zlog.i(TAG, mMarketParam.toString());

        // Must come after the fields above are set, because findViews builds the value view from
        // mType and starts the data request.
        findViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void findViews(View view) {
        tvNow = view.findViewById(R.id.tv_now_price);
        stopFlag = view.findViewById(R.id.stop_flag);
        llRoot = view.findViewById(R.id.ll_index_area);
        marketValueContainer = view.findViewById(R.id.market_value_container);
        tvUp = view.findViewById(R.id.tv_now_up);
        tvDate = view.findViewById(R.id.tv_date);
        llRoot.setOnClickListener(this);
        llConvertibleBond = view.findViewById(R.id.ll_convertible_bond_info);
        tvConvertibleBondName = llConvertibleBond.findViewById(R.id.tv_name);
        tvConvertibleBondPrice = llConvertibleBond.findViewById(R.id.tv_up);
        tvConvertibleBondUpPer = llConvertibleBond.findViewById(R.id.tv_up_per);
        tvConvertibleBondYjl = llConvertibleBond.findViewById(R.id.tv_yjl);
        // Opens the bond's own detail page through an event; code, market, type and sub-type must
        // all be non-empty, so the click does nothing until showData has parsed a bond string with
        // more than 20 parts.
        llConvertibleBond.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bondCode)
                    && !TextUtils.isEmpty(bondMarket)
                    && !TextUtils.isEmpty(bondType)
                    && !TextUtils.isEmpty(bondSubType)) {
                Bundle b = new Bundle();
                b.putString("stockName", bondName);
                b.putString("stockMarket", bondMarket);
                b.putString("stockType", bondType);
                b.putString("stockCode", bondCode);
                b.putString("cha4SubType", bondSubType);
                EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(b));
            }
        });
        // Builds a value view from the type alone before any data arrives, so the container is
        // never empty; showData may replace it once field 148 supplies a sub-type.
        initMarketValueView(marketValueContainer, "");
        initData();
    }

    /**
     * With an empty subType the view is rebuilt from the type every time; with a non-empty one it
     * is rebuilt only the first time, guarded by isInitBySubType. Since showData calls this on
     * each update, an empty field 148 recreates the view on every update. Each rebuild clears the
     * container, adds the new view filling it and seeds it with an empty map and the current
     * lastClosePrice. mType must be an integer string or parseInt throws.
     */
    private void initMarketValueView(FrameLayout container, String subType) {
        if (TextUtils.isEmpty(subType)) {
            valueViewType = MarketValueUtil.getValueViewType(Integer.parseInt(mType), "");
            marketValueView = MarketValueUtil.getValueViewByType(getContext(), valueViewType);
            container.removeAllViews();
            container.addView(marketValueView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            marketValueView.setData(new HashMap<>(), lastClosePrice, mMarketParam.getType());
        } else if (!isInitBySubType) {
            isInitBySubType = true;
            valueViewType = MarketValueUtil.getValueViewType(Integer.parseInt(mType), subType);
            marketValueView = MarketValueUtil.getValueViewByType(getContext(), valueViewType);
            container.removeAllViews();
            container.addView(marketValueView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            marketValueView.setData(new HashMap<>(), lastClosePrice, mMarketParam.getType());
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // The old service's observer is unregistered and the service dropped from the global
        // QuotationConfigUtils.sServiceArrayList before a new one is made, so a repeated initData
        // does not leave a second service feeding mObserver.
        if (mService != null) {
            mService.unRegistDataObserver(mObserver);
            QuotationConfigUtils.sServiceArrayList.remove(mService);
        }
        mService = new StockPanKouServiceImpl(_mActivity);
        mService.registDataObserver(mObserver);
        // Plates, as judged by StockBean.isPlate on mType, get the shorter field list.
        if (StockBean.isPlate(mType)) {
            getBKPanKouData();
        } else {
            getStockPanKouData();
        }
    }

    @Override
    public void setTheme() {

    }


    /**
     * Requests the full field list for a single security; the answer arrives through the
     * ICallBack, later pushes through mObserver, so initData must have created mService first.
     */
    public void getStockPanKouData() {
        StockDetailPanKouServiceParam serviceParam = new StockDetailPanKouServiceParam();
        serviceParam.setStockCode(mCode);
        serviceParam.setStockMarket(mMarket);
        serviceParam.setStockType(mType);
        // showData itself reads fields 1, 2, 3, 12, 32, 45, 46, 47, 48, 49, 73, 74, 145 and 148;
        // the rest only travel in the map to the value view and the popup.
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(2);
        fieldList.add(3);
        fieldList.add(56);
        fieldList.add(1);
        fieldList.add(48);
        fieldList.add(10);
        fieldList.add(11);
        fieldList.add(9);
        fieldList.add(15);
        fieldList.add(14);//成交额
        fieldList.add(8);
        fieldList.add(45);
        fieldList.add(46);
        fieldList.add(12);//昨收价
        fieldList.add(18);
        fieldList.add(19);
        fieldList.add(16);
        fieldList.add(6);
        fieldList.add(31);
        fieldList.add(13);
        fieldList.add(26);//市净率
        fieldList.add(32);//每股净值
        fieldList.add(49);//FieldConfig.FIELD_ZGB
        fieldList.add(47);
        fieldList.add(27);
        fieldList.add(74);//FieldConfig.FIELD_JLY
        fieldList.add(73);//FieldConfig.FIELD_ZBNB
        fieldList.add(111);
        fieldList.add(120);
        fieldList.add(121);
        fieldList.add(122);
        fieldList.add(125);
        fieldList.add(126);
        fieldList.add(127);
        fieldList.add(38);
        fieldList.add(39);
        fieldList.add(34);
        fieldList.add(35);
        fieldList.add(36);
        fieldList.add(37);
        fieldList.add(140);
        fieldList.add(141);
        fieldList.add(142);
        fieldList.add(143);
        fieldList.add(147);
        fieldList.add(17);
        fieldList.add(30);
        fieldList.add(50);
        fieldList.add(52);
        fieldList.add(51);
        fieldList.add(129);
        fieldList.add(91);
        fieldList.add(92);
        fieldList.add(94);
        fieldList.add(145); // 可转债
        fieldList.add(148); // 特殊品种代码
        fieldList.add(150);
        fieldList.add(151);
        serviceParam.setFieldList(fieldList);
        mService.setDetailParam(serviceParam);
        mService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                // Only the first record is used; a null or empty result leaves bean and the screen
                // unchanged.
                if (result != null) {
                    ArrayList<StockDetailPanKouBean> beanList = (ArrayList<StockDetailPanKouBean>) result;
                    if (beanList.size() > 0) {
                        bean = beanList.get(0);
                        // During a crosshair the record is stored but not drawn; CrossDataEndEvent
                        // draws it later.
                        if (!showCrossData) {
                            showData(bean);
                        }
                    }
                }
            }

            // Failures are ignored; the header keeps whatever it last showed.
            @Override
            public void failCallBack(String errorNo, String errorInfo) {

            }
        });
    }

    /**
     * Same flow as getStockPanKouData with a shorter list that leaves out fields 145 and 148, so
     * for plates showData finds no bond string and hides the bond row.
     */
    public void getBKPanKouData() {
        StockDetailPanKouServiceParam serviceParam = new StockDetailPanKouServiceParam();
        serviceParam.setStockCode(mCode);
        serviceParam.setStockMarket(mMarket);
        serviceParam.setStockType(mType);
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(1);
        fieldList.add(2);
        fieldList.add(3);
        fieldList.add(6);
        fieldList.add(8);
        fieldList.add(9);
        fieldList.add(10);
        fieldList.add(11);
        fieldList.add(12);
        fieldList.add(13);
        fieldList.add(14);
        fieldList.add(16);
        fieldList.add(19);
        fieldList.add(26);
        fieldList.add(27);
        fieldList.add(31);
        fieldList.add(50);
        fieldList.add(52);
        fieldList.add(51);
        serviceParam.setFieldList(fieldList);
        mService.setDetailParam(serviceParam);
        mService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                if (result != null) {
                    ArrayList<StockDetailPanKouBean> beanList = (ArrayList<StockDetailPanKouBean>) result;
                    if (beanList.size() > 0) {
                        bean = beanList.get(0);
                        if (!showCrossData) {
                            showData(bean);
                        }
                    }
                }
            }

            @Override
            public void failCallBack(String errorNo, String errorInfo) {
                Log.i("Avery", "getBKPanKouData(), errorInfo : " + errorInfo);
            }
        });
    }

    /**
     * Every caller passes the bean field, so this.bean and the parameter are the same record. The
     * method reads values by field id from its map, updates the header, value view, open popup and
     * bond row, and posts UpdateMarketDataEvent with price, change, change percent, fields 45 and
     * 46 and previous close for other listeners.
     */
    public void showData(StockDetailPanKouBean bean) {
        // Integer form of the type, used to choose price formatting.
        int sp = NumberUtils.getIntValue(mType);
        Map map = null;
        if (bean != null) {
            map = bean.getDataMap();
        }
        // Field 148 (special variety code) is the sub-type that can switch the value view layout.
        String subType = NumberUtils.getValue(148, map);
        initMarketValueView(marketValueContainer, subType);

        String nowPrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(2, map), sp);
        tvNow.setText(nowPrice);

        int status = NumberUtils.getIntValue(48, map);
        showStopFlag(status == SUSPEND);

        // These cached values and mgjzValue feed the push handler, which recomputes fields 8, 31,
        // 26 and 13 from them; before the first showData they are all 0.
        originLTAGValue = NumberUtils.getDoubleValue(47, map);
        originZGB = NumberUtils.getDoubleValue(49, map);

        originZBNB = NumberUtils.getDoubleValue(73, map);
        originJLY = NumberUtils.getDoubleValue(74, map);//静利益

        double now = NumberUtils.getDoubleValue(3, map);
        String up = NumberUtils.formatPriceByStockType(now, sp);
        // Field 1 is a fraction: 0.0123 becomes 1.23 after multiplying by 100 and formatting to
        // two decimals.
        String upPer = NumberUtils.format(NumberUtils.getDoubleValue(1, map) * 100d, 2, true);
        tvUp.setText(up + " " + upPer + "%");
        // Colour follows the sign of field 3: positive red, negative green, zero the plain 333333
        // text colour.
        if (now > 0) {
            tvNow.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
            tvUp.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
        } else if (now < 0) {
            tvNow.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
            tvUp.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
        } else {
            tvNow.setTextColor(getActivity().getResources().getColor(R.color.text_color_333333));
            tvUp.setTextColor(getActivity().getResources().getColor(R.color.text_color_333333));
        }

        // Field 12 is the previous close; it feeds the event below, the value view, the popup and
        // the push handler's change calculations.
        lastClosePrice = NumberUtils.getDoubleValue(12, map);
        EventBus.getDefault().post(new UpdateMarketDataEvent(mMarketParam != null ? mMarketParam.getMarket() : "", mMarketParam != null ? mMarketParam.getCode() : "", NumberUtils.formatIndex(2, map, sp), up, upPer, NumberUtils.formatIndex(map.get("45") + "", sp), NumberUtils.formatIndex(map.get("46") + "", sp), lastClosePrice));

        mgjzValue = NumberUtils.getDoubleValue(32, map);

        marketValueView.setData(map, lastClosePrice, sp);

        //刷新popWindow
        if (marketPopWindow != null && marketPopWindow.isShowing()) {
            // Rebuilds the items only when the popup is open, so it tracks live data without
            // recreating the window.
            marketPopWindow.updateData(MarketValueUtil.getPopItems(getContext(), this.bean.getMarket(), Integer.parseInt(mType), this.bean.getCha4SubType(), this.bean.getDataMap(), lastClosePrice));
        }

        // 可转债信息
        String[] bondArray = null;
        try {
            // Field 145 holds the bond as a "|"-separated string; split takes a regex, hence the
            // escaped bar.
            String bondStr = NumberUtils.getValue(145, map);
            if (!TextUtils.isEmpty(bondStr)) {
                bondArray = bondStr.split("\\|");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ten or more parts are needed; the row uses index 0 name, 1 price, 4 the value shown in
        // tvConvertibleBondYjl, 6 previous price, 7 market, 8 code, 9 type and 20 sub-type when
        // present.
        if (bondArray == null || bondArray.length <= 9) {
            llConvertibleBond.setVisibility(View.GONE);
        } else {
            llConvertibleBond.setVisibility(View.VISIBLE);
            bondName = bondArray[0];
            bondType = bondArray[9];
            // Index 9 must be an integer string or parseInt throws out of showData; it also picks
            // the price format for indices 1 and 6.
            int s = Integer.parseInt(bondType);
            String strPrice = NumberUtils.formatPriceByStockType(bondArray[1], s);
            double filterPrice = NumberUtils.getDoubleValue(strPrice);
            // Index 4 is a fraction: 0.256 times 100 gives 25.6 before formatting to two decimals.
            String strYjl = NumberUtils.formatDouble(NumberUtils.getDoubleValue(bondArray[4]) * 100d, 2);
            double prevPrice = NumberUtils.getDoubleValue(NumberUtils.formatPriceByStockType(bondArray[6], s));
            bondMarket = bondArray[7];
            bondCode = bondArray[8];
            // With 20 or fewer parts bondSubType is not touched, so it keeps any earlier value,
            // null at first, and the row click stays inactive.
            if (bondArray.length > 20) {
                bondSubType = bondArray[20];
            }
            tvConvertibleBondPrice.setText(strPrice);
            tvConvertibleBondPrice.setTextColor(getResources().getColor(MarketValueUtil.getValueColor(2, strPrice, prevPrice)));
            try {
                // Uses the formatted price against the previous price: 105.5 and 100 give (105.5 −
                // 100) / 100 × 100 = 5.5, shown with two decimals and a percent sign.
                double strUpPer = (filterPrice - prevPrice) / prevPrice * 100d;
                String upperPer = NumberUtils.formatDouble(strUpPer, 2);
                tvConvertibleBondName.setText(bondName);
                tvConvertibleBondUpPer.setText(upperPer + "%");
                tvConvertibleBondUpPer.setTextColor(getResources().getColor(MarketValueUtil.getValueColor(2, upperPer, 0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvConvertibleBondYjl.setText(strYjl + "%");
        }
    }

    /**
     * The service is resumed and stopped with the fragment so pushes follow its visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mService != null) {
            mService.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mService != null) {
            mService.onStop();
        }
    }

    /**
     * After unregistering and removing from the global list, mService is nulled so later lifecycle
     * calls skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            mService.unRegistDataObserver(mObserver);
        }
        QuotationConfigUtils.sServiceArrayList.remove(mService);
        mService = null;
    }

    /**
     * Push path from the service; it handles data the same way as the request callbacks, first
     * record only and nothing drawn during a crosshair.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int notifyType, Object bean) {
            if (bean != null) {
                ArrayList<StockDetailPanKouBean> beanList = (ArrayList<StockDetailPanKouBean>) bean;
                if (beanList.size() > 0) {
                    MarketFragment.this.bean = beanList.get(0);
                    if (!showCrossData) {
                        showData(MarketFragment.this.bean);
                    }
                }
            }
        }
    };

    @Override
    public void onRefresh() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    /**
     * Every click is logged through Dot, but the popup opens only for llRoot once bean is loaded
     * and canShowPopWindow is true. A new popup is built on each click and anchored 2 pixels below
     * llRoot.
     */
    @Override
    public void onClick(View v) {
        Dot.eventId("A020302").execute();
        if (v == llRoot && bean != null) {
            if (!canShowPopWindow) return;
            marketPopWindow = new MarketPopWindow(getActivity(), MarketValueUtil.getPopItems(getContext(), bean.getMarket(), Integer.parseInt(mType), bean.getCha4SubType(), bean.getDataMap(), lastClosePrice));
            marketPopWindow.showAsDropDown(llRoot, 0, 2);
            // A PopupWindow that is already showing needs update() for the focus change to take
            // effect.
            marketPopWindow.setFocusable(true);
            marketPopWindow.update();
        }
    }

    /**
     * 十字光标
     */
    public void onEventMainThread(CrossDataEvent event) {
        Log.e("cross_test", event.toString());
        showCrossData = true;
        showLineDataUI();
        if (bean == null || bean.getDataMap() == null || event == null) return;
        Map map = new HashMap();
        map.putAll(bean.getDataMap());
        showStopFlag(false);
        map.put("2", event.nowPrice);
        map.put("3", event.up);
        map.put("1", event.upPer);
        map.put("10", event.highPrice);
        map.put("11", event.lowPrice);
        if (!TextUtils.isEmpty(event.openPrice) && !"0".equalsIgnoreCase(event.openPrice)) {
            map.put("9", event.openPrice);
        }
        if (!TextUtils.isEmpty(event.hsl)) {
            map.put("8", event.hsl);
        }
        map.put("14", event.amount);
        map.put("6", event.volume);
        // Previous close comes from the event, not the field, so the touched point's own base is
        // used.
        double lastClosePrice = NumberUtils.getDoubleValue(event.lastClose);
        if (marketValueView != null) {
            marketValueView.setData(map, lastClosePrice, mMarketParam.getType());
        }
        String nowPrice = MarketValueUtil.getValue(2, map, mMarketParam.getType());
        tvNow.setText(nowPrice);
        // Both texts take the colour of the sign of event.up.
        int nowColor = getResources().getColor(MarketValueUtil.getValueColor(3, event.up, 0));
        tvNow.setTextColor(nowColor);
        String up = MarketValueUtil.getValue(3, map, mMarketParam.getType());
        String nowUp = up + "  " + event.upPer + "%";
        tvUp.setText(nowUp); // 涨跌额 涨跌幅
        tvUp.setTextColor(nowColor);
        tvDate.setText(event.date);
    }

    /**
     * 十字光标隐藏
     */
    public void onEventMainThread(CrossDataEndEvent event) {
        showCrossData = false;
        showNowDataUI();
        if (bean != null) {
            showData(bean);
        }
    }

    /**
     * Applies a quote push only when mStockCode equals mMarket followed by mCode, e.g. market "A"
     * and code "123" need "A123". Any parse or number error aborts the whole update through the
     * outer catch.
     */
    public void onEventMainThread(PushPankouDataEvent event) {
        Log.e("push_test", "event=" + event.jsonObject);
        if (event != null && event.jsonObject != null) {
            try {
                JSONObject o = new JSONObject(event.jsonObject);
                String code = o.optString("mStockCode");
                if (code == null || code.equals("")) return;
                if (!code.equals(mMarket + mCode)) return;
                if (bean == null) return;
                Map map = bean.getDataMap();
                // An unparsable price leaves now at 0, and the check below then discards the push.
                double now = 0;
                try {
                    now = Double.parseDouble(o.optString("now"));
                } catch (Exception e) {
                }
                // The change and range below divide by the previous close, so a push is ignored
                // until showData has set it.
                if (lastClosePrice == 0) return;
                boolean openMarket = now != 0;
                if (!openMarket) return;
                // Stored as raw strings; optString turns a missing key into "".
                map.put("10", o.optString("high"));
                map.put("11", o.optString("low"));
                map.put("2", o.optString("now"));
                map.put("6", o.optString("volume"));
                map.put("14", o.optString("amount"));
                map.put("15", o.optString("lbprice"));

                // A missing or bad volume throws here and aborts the update. Field 8 is volume ×
                // 100 / originLTAGValue, with the denominator times 10000 for type 17: volume 5000
                // and originLTAGValue 100000 give 5.
                double volume = Double.parseDouble(o.optString("volume"));
                if (originLTAGValue != 0) {
                    if (Integer.parseInt(mType) == 17) {
                        map.put("8", volume * 100 / (originLTAGValue * 10000));
                    } else {
                        map.put("8", volume * 100 / originLTAGValue);
                    }
                } else {
                    map.put("8", 0);
                }

                // If either bound fails to parse, both fall back to 0.
                double high = 0;
                double low = 0;
                try {
                    high = Double.parseDouble(o.optString("high"));
                    low = Double.parseDouble(o.optString("low"));
                } catch (Exception e) {
                    low = 0;
                    high = 0;
                }
                if (lastClosePrice != 0) {
                    // Field 16 is (high − low) / previous close: 10.5, 9.9 and 10 give 0.06.
                    map.put("16", (high - low) / lastClosePrice);
                } else {
                    map.put("16", 0);
                }

                // Types 7 and 15 keep their stored field 31; others with originZGB above 0 get now
                // × originZGB × 10000.
                if (7 != NumberUtils.getIntValue(mType) && 15 != NumberUtils.getIntValue(mType)) {
                    if (originZGB > 0) {
                        map.put("31", "" + (Double.parseDouble(o.optString("now")) * originZGB) * 10000);
                    }
                }

                //市净率
                if (mgjzValue > 0) {
                    // Field 26 is now / mgjzValue: 12 and 4 give 3; it is "0" when mgjzValue is
                    // not positive.
                    map.put("26", "" + (Double.parseDouble(o.optString("now")) / mgjzValue));
                } else {
                    map.put("26", "0");
                }
                //涨跌额 涨跌幅
                double nowPrice = Double.parseDouble(NumberUtils.getValue(2, map)) - lastClosePrice;
                map.put("3", NumberUtils.formatPriceByStockType(nowPrice, NumberUtils.getIntValue(mType)));
                map.put("1", NumberUtils.format(nowPrice / lastClosePrice, 4, true));

                double jtsyl = 0d;
                if (openMarket) {
                    if (originJLY == 0) {
                        jtsyl = 0;
                    } else {
                        jtsyl = makeSLV(originZBNB, originZGB, now, originJLY);
                    }
                } else {
                    if (originJLY == 0) {
                        jtsyl = 0;
                    } else {
                        jtsyl = makeSLV(originZBNB, originZGB, now, originJLY);
                    }
                }
                // Field 13 is makeSLV of the cached values, or 0 when originJLY is 0.
                map.put("13", "" + jtsyl);

                // Written back to bean before the popup and showData read it.
                bean.setDataMap(map);
                //刷新popWindow
                if (marketPopWindow != null && marketPopWindow.isShowing()) {
                    marketPopWindow.updateData(MarketValueUtil.getPopItems(getContext(), this.bean.getMarket(), Integer.parseInt(mType), this.bean.getCha4SubType(), this.bean.getDataMap(), lastClosePrice));
                }
                if (!showCrossData) {
                    showData(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(OnHQPushReconnectEvent event) {
        // 距上次初始化数据超过5秒才刷新
        if (System.currentTimeMillis() - lastInitDataTime > 5000) {
            onRefresh();
        }
    }

    public void onEventMainThread(PushIndexRangeEvent event) {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Cached by showData from fields 47, 73, 74, 49 and 32 and read by the push handler; all start
     * at 0.
     */
    private double originLTAGValue;
    private double originZBNB;
    private double originJLY;
    private double originZGB;
    private double mgjzValue;


    /**
     * Builds one key/value row. Fields 142 and 143 give a signed percentage, with 143 forced to be
     * non-positive, so 0.0345 shows "+3.45%" for 142 and "-3.45%" for 143, while 0 stays "--".
     * Other fields go through NumberUtils.formatValue, and any result other than "--" is
     * reformatted by formatToChinese to two decimals.
     */
    public static SubStockBean getSubStockBean(String leftText, Map map, int fieldId) {
        String value = "--";
        if (fieldId == 142 || fieldId == 143) {
            SubStockBean bean = new SubStockBean();
            bean.setStockKey(leftText);
            double ld = NumberUtils.getDoubleValue(fieldId, map);
            if (fieldId == 143 && ld > 0) ld = ld * -1;
            if (ld > 0) {
                value = "+" + NumberUtils.format(ld * 100, 2, true) + "%";
            } else if (ld < 0) {
                value = NumberUtils.format(ld * 100, 2, true) + "%";
            }
            bean.setStockValue(value);
            return bean;
        } else {
            SubStockBean bean = new SubStockBean();
            bean.setStockKey(leftText);
            String v = NumberUtils.formatValue(fieldId, map);
            if (!"--".equals(v)) {
                bean.setStockValue(NumberUtils.formatToChinese(v, 2, true));
            } else {
                bean.setStockValue(value);
            }
            return bean;
        }
    }

    /**
     * Checked only in onClick: false stops new popups from opening and leaves an open one as it
     * is.
     */
    public void setCanShowPopWindow(boolean canShowPopWindow) {
        this.canShowPopWindow = canShowPopWindow;
    }


    private boolean canShowPopWindow = true;

    /**
     * Crosshair layout: tvUp moves up to a 39dp top margin at 12sp and the date appears;
     * showNowDataUI restores 49dp, 14sp and hides the date.
     */
    private void showLineDataUI() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvUp.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 39);
        tvUp.setTextSize(12);
        tvDate.setVisibility(View.VISIBLE);
    }

    private void showNowDataUI() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvUp.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 49);
        tvUp.setTextSize(14);
        tvDate.setVisibility(View.GONE);
    }

    /**
     * tvUp and stopFlag are shown one at a time.
     */
    private void showStopFlag(boolean isStop) {
        if (isStop) {
            tvUp.setVisibility(View.GONE);
            stopFlag.setVisibility(View.VISIBLE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
            stopFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns hkjj × sjgb × spjg / (jly × 1.2): 2, 3, 4 and 10 give about 24 / 12 = 2. The factor
     * is a float product widened to double, so results differ slightly from an exact 1.2.
     */
    private double makeSLV(double hkjj, double sjgb, double spjg, double jly) {
        return hkjj * sjgb * spjg / (jly * 1.0f * 1.2f);
    }
}
