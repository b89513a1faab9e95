/*
 * Shows the bottom toolbar of a security detail page: a button to add the security to or remove it
 * from the favourites list, an alert button, buy, sell and cancel entries, and a quote area for
 * one of three fixed indices with a pop window to switch between them. onCreateView reads the
 * security's name, market, code and type from the arguments and uses the type to choose which
 * strip to show. It also starts a ThreeIndexServiceImpl, whose pushed data flows through
 * mZSObserver into refreshZSData and the ThreeIndexPopWindow. Taps arrive in onClick, which checks
 * login and then hands the shared mBundle to trade modules obtained through AutoServiceUtil.
 * Favourite changes update a local optional store and the SidiOptionalServiceImpl cache, and, with
 * a master login, the server through OptionalViewModel, whose LiveData results are observed from
 * onCreate.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.trade.trade_interface.IBJTrade;
import com.obdatro.business.trade.trade_interface.IBondTrade;
import com.obdatro.business.trade.trade_interface.ICreditTrade;
import com.obdatro.business.trade.trade_interface.IFastTrade;
import com.obdatro.business.trade.trade_interface.IHKTrade;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.business.trade.trade_interface.ISTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.detail.event.FastTradePlaceOrderEvent;
import com.obdatro.imaster.detail.vertical.view.ThreeIndexPopWindow;
import com.obdatro.imaster.event.CloseStockWarnFragmentEvent;
import com.obdatro.imaster.market.CreditCancelPopWindow;
import com.obdatro.imaster.market.CreditTradePopWindow;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.NestedScrollViewStartEvent;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.market.warn.StockWarnBean;
import com.obdatro.imaster.market.warn.StockWarnFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.optional.AddToFavHintDialogFragment;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.nethelp.OptionalHelper;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.services.ThreeIndexServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so toolbar buttons, the more-operate view and the ids
 * tv_normal_trade, tv_credit_trade, tv_normal_cancel and tv_credit_cancel are all told apart by
 * view id in onClick; both credit pop windows are constructed with this fragment.
 */
public class ToolBarFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    /**
     * Rotated to 180 degrees when the index pop window opens and back to 0 when the pop window's
     * dismiss callback runs.
     */
    private ImageView mBottomArrow = null;
    private View mBuyLL = null;// 买
    private View mSellLL = null;// 卖
    private View mCancelLL = null;// 撤
    /**
     * Gets its click listener only once the first data push from the index service arrives; see
     * mZSObserver.
     */
    private View mIndexRl = null;//三大指数界面
    private View btnAdd = null;
    private ImageView iconAdd;
    private TextView tvAdd;
    private View btnIndexAdd = null;
    private ImageView iconIndexAdd;
    private TextView tvIndexAdd;
    private View btnTip = null;
    private ImageView iconTip;
    private TextView tvTip;
    private TextView tvPrice;
    private TextView tvPer;
    private TextView tvName;
    /**
     * llNormal and llIndex get their visibility once in onCreateView, from the market category of
     * the type.
     */
    private View llNormal;
    private View llIndex;
    /**
     * Created on the first sell tap for a bond repurchase security after a capital login, then
     * reused.
     */
    private NationalBondServiceImpl mNationalBondService;

    /**
     * Built in initPopuptWindow from the more_operate_pop layout; its cancel-optional view reports
     * to onClick, and hideMoreOperate closes it when it is showing.
     */
    @Deprecated
    private PopupWindow mPopupWindow = null;

    /**
     * Holds the last chooser opened by sellBuyEntrance; onClick reads its buy or sell side when a
     * trade type is picked from it.
     */
    private CreditTradePopWindow tradeWindow;
    /**
     * Optional group id from the arguments; when set, adding to favourites also sends and caches
     * the security under this group, besides the default group "-1".
     */
    private String groupId;
    public static final int ADD_OPTIONAL = 0x65;
    public static final int MORE_OPERATE = 0x66;
    private TextView cancelOptionalTv;
    /**
     * The fragment's own arguments, used as a shared scratch bundle: trade flows put keys such as
     * typeTradeBuy, tradeAccountStatus and kcbFlag into it before handing it on, so values from
     * one tap are still there on the next.
     */
    private Bundle mBundle;

    /**
     * Copies market parameters with MarketHelper.transferMarketParam into a fresh Bundle rather
     * than reusing the caller's, then carries key_group_id over separately; a null bundle gives a
     * fragment with empty arguments.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        SupportFragment fragment = new ToolBarFragment();
        if (bundle != null && bundle.containsKey("key_group_id")) {
            args.putString("key_group_id", bundle.getString("key_group_id"));
        }
        fragment.setArguments(args);
        return fragment;
    }

    private String mName = null;
    private String mStockCode = "";
    public String mMarket = "";
    public String mType = "";
    public boolean isQuitStock = false;
    /**
     * Tab of the index service in view; it starts from getInitIndex and changes through the pop
     * window's onChangeTab, and refreshZSData uses it to pick the price format.
     */
    private int selectTabIndex = 0;
    private ThreeIndexPopWindow indexPopWindow;
    /**
     * Created on the first initHSListService call and released in onDestroy.
     */
    private ThreeIndexServiceImpl mHSListService = null;

    /**
     * Parsed from mType in onCreateView; it decides strip visibility and how buy, sell and cancel
     * are routed.
     */
    private MarketCategory marketCategory;
    /**
     * Built once, on the first data push, and attached to mIndexRl; the null check keeps later
     * pushes from building it again.
     */
    private View.OnClickListener clickListener = null;
    /**
     * kcbFlag, subType and ventureFlag come only through the setters at the end and are copied
     * into mBundle on every trade launch.
     */
    private String kcbFlag = "";
    private String subType;
    private String ventureFlag;
    /**
     * When true, buy and sell go to toTradePage, and for ThreeMarket that method picks IBJTrade
     * instead of ISTrade.
     */
    private boolean isBJStock = false;
    private OptionalViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read again on every view creation, so name, code, market, type and group
        // id follow the bundle last passed to setArguments.
        mBundle = getArguments();
        if (mBundle != null) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
            groupId = mBundle.getString("key_group_id");
        }
        View view = inflater.inflate(R.layout.fm_stock_detail_toolbar, container, false);
        llNormal = view.findViewById(R.id.ll_normal);
        llIndex = view.findViewById(R.id.ll_index);
        mIndexRl = view.findViewById(R.id.quntation_detail_wrap_index_info);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPer = view.findViewById(R.id.tv_per);
        tvName = view.findViewById(R.id.tv_name);
        mBottomArrow = view.findViewById(R.id.quntation_detial_bottom_arrow);
        mBuyLL = view.findViewById(R.id.quntation_detial_wrap_buy_ll);
        mSellLL = view.findViewById(R.id.quntation_detial_wrap_sell_ll);
        mCancelLL = view.findViewById(R.id.quntation_detial_wrap_cancel_ll);
        btnAdd = view.findViewById(R.id.btn_add);
        iconAdd = view.findViewById(R.id.icon_add);
        tvAdd = view.findViewById(R.id.tv_add);
        btnIndexAdd = view.findViewById(R.id.btn_index_add);
        iconIndexAdd = view.findViewById(R.id.icon_index_add);
        tvIndexAdd = view.findViewById(R.id.tv_index_add);
        btnTip = view.findViewById(R.id.btn_tip);
        iconTip = view.findViewById(R.id.icon_tip);
        tvTip = view.findViewById(R.id.tv_tip);
        indexPopWindow = new ThreeIndexPopWindow();
        // Futures hides both strips, index and plate types show only the index strip, and every
        // other type shows only the normal toolbar.
        marketCategory = MarketCategory.parseType(mType);
        if (marketCategory == MarketCategory.Futures) {
            llNormal.setVisibility(View.GONE);
            llIndex.setVisibility(View.GONE);
        } else if (marketCategory == MarketCategory.Index || marketCategory == MarketCategory.Plate) {
            llNormal.setVisibility(View.GONE);
            llIndex.setVisibility(View.VISIBLE);
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llIndex.setVisibility(View.GONE);
        }
        // Arith.toInteger falls back to -999999 for a type it cannot parse instead of throwing.
        if (MarketCategory.isBondRepurchase(Arith.toInteger(mType, -999999))) {
            // For bond repurchase only the buy entry is hidden; sell stays visible, and onClick
            // sends its taps to loadRepurchase.
            mBuyLL.setVisibility(View.INVISIBLE);
        }else {
            if (Integer.parseInt(mType) == 10 || Integer.parseInt(mType) == 42) {//这两类证券不提供买卖撤入口
                mBuyLL.setVisibility(View.INVISIBLE);
                mSellLL.setVisibility(View.INVISIBLE);
                mCancelLL.setVisibility(View.INVISIBLE);
            }
        }
        // The favourites state comes from the cache, while the alert icon starts in its unset
        // state until loadStockWarnList answers from onResume.
        setAddUI(isAddOptional());
        setTipUI(false);

        initPopuptWindow();
        // Picks the first tab from the security type, then starts the index service on that tab.
        selectTabIndex = getInitIndex(Integer.parseInt(mType));
        initHSListService(selectTabIndex);
        // Dismissing closes the pop window and turns the arrow back; switching tab points the
        // service at the new index and asks it for data again.
        indexPopWindow.setOnClickDialogCallback(new ThreeIndexPopWindow.clickDialogCallback() {
            @Override
            public void onDismissDlg() {
                indexPopWindow.dismiss();
                mBottomArrow.animate().rotation(0f);
            }

            @Override
            public void onChangeTab(int i) {
                selectTabIndex = i;
                initHSListService(selectTabIndex);
            }
        });
        btnAdd.setOnClickListener(this);
        btnIndexAdd.setOnClickListener(this);
        btnTip.setOnClickListener(this);
        mBuyLL.setOnClickListener(this);
        mSellLL.setOnClickListener(this);
        mCancelLL.setOnClickListener(this);
        // The fast-trade fragment is embedded only when the IFastTrade module is available, and it
        // receives this fragment's argument bundle as its own arguments.
        IFastTrade fastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
        if (fastTrade != null) {
            SupportFragment normalFastTradeFragment = fastTrade.getMainFastTradeFragment();
            normalFastTradeFragment.setArguments(mBundle);
            loadRootFragment(R.id.fast_trade_container_fl, normalFastTradeFragment);
        }
        // The isRegistered check stops a second registration when the view is created again;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // After a successful add it asks for the user's group list, whose result is observed
        // below, and writes the security into the local favourites cache.
        mViewModel.getAddToFav().observe(this, s -> {
            AccountInfoUtil.isMasterlLogin(getContext());
            fetchOptionalGroups();
            addFavToCache();
        });
        mViewModel.getRemoveFromFav().observe(this, s -> {
            AccountInfoUtil.isMasterlLogin(getContext());
            ToastUtils.showCusToast(getContext(), "已从\"自选\"列表删除");
        });
        // Each group list received opens AddToFavHintDialogFragment for this security under the
        // default group "-1", with two empty lists and a copy of the groups.
        mViewModel.getOptionalGroups().observe(this, it -> {
            OptionalStockBean bean = new OptionalStockBean();
            bean.setStockName(mName);
            bean.setStockCode(mStockCode);
            bean.setMarket(mMarket);
            // A type that does not parse as a number is skipped here, and the bean's type is
            // simply left unset.
            try {
                bean.setType(Integer.parseInt(mType));
            } catch (Exception ignored) {
            }
            bean.setGroupId("-1");
            AddToFavHintDialogFragment.open(getParentFragmentManager(), bean, new ArrayList<>(), new ArrayList<>(it));
        });
    }

    private void fetchOptionalGroups() {
        String cuserId = AccountInfoUtil.getCuserId();
        mViewModel.getGroupList(cuserId, true);
    }

    /**
     * Membership is judged from the SidiOptionalServiceImpl cache, keyed by code and market, not
     * from the BaseOptionalServiceImpl store that onClick writes to.
     */
    private boolean isAddOptional() {
        return SidiOptionalServiceImpl.isFavFromCache(mStockCode, mMarket);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service's onResume is posted to the current thread's queue so it runs after this
        // callback returns; the null check covers the service having been released in onDestroy by
        // then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mHSListService !=null){
                    mHSListService.onResume();
                }
            }
        });
        // The alert icon is reloaded on every resume, so returning from another screen also
        // refreshes it.
        loadStockWarnList();
    }

    /**
     * Handles sell taps for bond repurchase securities. Without a capital login it opens the login
     * page and stops; otherwise it fetches the bond list and opens the national-bond trade for the
     * matching entry.
     */
    private void loadRepurchase() {
        boolean login = AccountInfoUtil.isCapitalLogin(getActivity());
        if (!login) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginJumpPage(getActivity(), null, true);
            }
            return;
        }
        if (MarketCategory.isBondRepurchase(Arith.toInteger(mType, -999999))) {
            if (mNationalBondService == null) {
                mNationalBondService = new NationalBondServiceImpl();
            }
            mNationalBondService.getBondListFromNet(_mActivity, new ICallBack() {
                @Override
                public void successCallBack(Object object) {
                    ArrayList<NationalBondBean> bonds = (ArrayList<NationalBondBean>) object;
                    for (int i = 0; i < bonds.size(); i++) {
                        NationalBondBean bean = bonds.get(i);
                        // A match needs both market and code to be equal, and the first matching
                        // bond in list order is used.
                        if (mMarket.equals(bean.getMarket()) && mStockCode.equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bondBean", bean);
                            AutoServiceUtil.getServiceImpl(IBondTrade.class).openNationalTrade(getContext(), bundle);
                            return;
                        }
                    }
                    //国债回购列表中没有该证券，则走普通买卖入口
                    mBundle.putBoolean("typeTradeBuy", true);
                    sellBuyEntrance(true);
                }

                @Override
                public void failCallBack(String msg, String result) {
                    //如果国债回购获取数据失败
                    mBundle.putBoolean("typeTradeBuy", true);
                    sellBuyEntrance(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHSListService != null) {
            mHSListService.unRegistDataObserver(mZSObserver);
        }
        QuotationConfigUtils.sServiceArrayList.remove(mHSListService);
        mHSListService = null;
        indexPopWindow = null;
    }

    /**
     * The first call builds the service for three fixed codes, registers the observer, sets the
     * wanted field ids and resumes it. Every call then points the service at tab type and asks for
     * a snapshot.
     */
    private void initHSListService(final int type) {
        if (null == mHSListService) {
            mHSListService = new ThreeIndexServiceImpl(getActivity());
            mHSListService.registDataObserver(mZSObserver);
            // Three codes separated by "|"; refreshZSData picks the display name of each by its
            // code.
            mHSListService.setStockList("SH:000001|SZ:399001|SZ:399006");

            // Field ids the service is asked to return; refreshZSData reads ids 1, 2 and 3 from
            // the resulting data map.
            java.util.List<Integer> wantFields = new ArrayList<>();
            wantFields.add(22);
            wantFields.add(2);
            wantFields.add(3);
            wantFields.add(55);
            wantFields.add(1);
            wantFields.add(9);
            wantFields.add(14);
            wantFields.add(12);
            wantFields.add(16);
            wantFields.add(10);
            wantFields.add(11);
            wantFields.add(6);
            wantFields.add(50);
            wantFields.add(51);
            wantFields.add(52);
            wantFields.add(56);
            mHSListService.setFieldList(wantFields);
            mHSListService.onResume();
        }
        // Set on every call, because the observer reads getCurIndex to choose which entry of a
        // push to show.
        mHSListService.setCurIndex(type);
        mHSListService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                if(object!=null){
                    try {
                        ArrayList<StockDetailPanKouBean> data = (ArrayList<StockDetailPanKouBean>) object;
                        // Takes the entry for the requested tab; an index out of range or a
                        // payload of another type is caught and only printed.
                        StockDetailPanKouBean detailPanKouBean = data.get(type);
                        refreshZSData(detailPanKouBean);
                        if (indexPopWindow != null) {
                            indexPopWindow.showData(detailPanKouBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // On failure the display keeps its last values.
            @Override
            public void failCallBack(String msg, String result) {

            }
        });

    }

    /**
     * Receives pushes with all three indices and shows only the one at the service's current
     * index; the size check skips a push that is too short for that index.
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int identifier, Object object) {
            final ArrayList<StockDetailPanKouBean> data = (ArrayList<StockDetailPanKouBean>) object;
            if (null != data && mHSListService != null && mHSListService.getCurIndex() < data.size()) {
                try {
                    StockDetailPanKouBean detailPanKouBean = data.get(mHSListService.getCurIndex());
                    refreshZSData(detailPanKouBean);
                    if (indexPopWindow != null) {
                        indexPopWindow.showData(detailPanKouBean);
                    }
                } catch (Exception e) {

                }
            }
            // This runs after every push, whatever the data, so mIndexRl can be tapped only once
            // the first push has arrived.
            if (clickListener == null) {
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The added, visible and removing checks keep a second tap from showing
                        // the dialog again while it is up or closing; the tab goes in as key_index
                        // and also into the tag.
                        if (indexPopWindow != null && !indexPopWindow.isAdded() && !indexPopWindow.isVisible()
                                && !indexPopWindow.isRemoving()) {
                            Bundle ag = new Bundle();
                            ag.putInt("key_index",selectTabIndex);
                            indexPopWindow.setArguments(ag);
                            indexPopWindow.show(getChildFragmentManager(), "selectTabIndex_" + selectTabIndex);
                            if (mBottomArrow != null) {
                                mBottomArrow.animate().rotation(180f);
                            }
                        }
                    }
                };
                if (mIndexRl != null) {
                    mIndexRl.setOnClickListener(clickListener);
                }
            }
        }
    };

    /**
     * Fills price, name and percentage for one index entry; fields that are missing read as "0"
     * through getValue.
     */
    private void refreshZSData(StockDetailPanKouBean detailPanKouBean) {
        if (detailPanKouBean == null) {
            return;
        }
        Map<String, String> datas = detailPanKouBean.getDataMap();
        // Tab 0 passes 15 and the other tabs pass 7 as the second argument of NumberUtils.format.
        int limit = selectTabIndex != 0 ? 7 : 15;
        tvPrice.setText(NumberUtils.format(getValue(2, datas), limit));
        Double.parseDouble(getValue(3, datas));
        // Only the three known codes set a name; any other code leaves the previous name on
        // screen.
        if ("000001".equals(detailPanKouBean.getCode())) {
            tvName.setText("上证");
        } else if ("399001".equals(detailPanKouBean.getCode())) {
            tvName.setText("深证");
        } else if ("399006".equals(detailPanKouBean.getCode())) {
            tvName.setText("创业板");
        }
        // Field 1 is scaled by 100 for display: 0.0123 becomes 1.23, which is formatted with 2 and
        // then gets "%" appended.
        double price = Double.parseDouble(getValue(1, datas));
        String chg = NumberUtils.format(price * 100, 2, true);
        chg += "%";
        tvPer.setText(chg);
        // The sign of field 1 sets the colour of both texts: the configured up colour above zero,
        // the down colour below zero, and a fixed neutral colour at exactly zero.
        if (price > 0) {
            tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            tvPer.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (price < 0) {
            tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            tvPer.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            tvPrice.setTextColor(Color.parseColor("#8f99a4"));
            tvPer.setTextColor(Color.parseColor("#8f99a4"));
        }
    }

    private void initPopuptWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_operate_pop, null);
        cancelOptionalTv = contentView.findViewById(R.id.more_operate_pop_cancel_optional_ll);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background together with focusable and outside-touchable lets a tap outside the
        // pop window close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        cancelOptionalTv.setOnClickListener(this);

    }

    /**
     * Does nothing unless the pop window exists and is showing.
     */
    public void hideMoreOperate() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Map keys are field ids as strings. Appending "" turns a missing entry into the text "null",
     * which becomes "0" just as an empty value does; for example, getValue(2, map) with no "2" key
     * returns "0".
     */
    private String getValue(int key, Map<String, String> allData) {
        String value = allData.get(key + "") + "";
        if ("null".equals(value) || value == null || "".equals(value)) {
            value = "0";
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both add buttons toggle: if the cache lists the security, the tap removes it, otherwise
        // the tap adds it.
        if (viewId == R.id.btn_add || viewId == R.id.btn_index_add) {
            if (!isAddOptional()) {
                Dot.eventId("A020319").execute();
                BaseOptionalServiceImpl optionalService = new BaseOptionalServiceImpl(getActivity());
                int count = optionalService.getOptionalCount();
                // The local optional store holds at most 500 entries; at or above that count the
                // add is refused with a toast.
                if (count >= 500) {
                    ToastUtils.showCusToast(getContext(), "您当前自选股列表的数量已达上限");
                } else {
                    // The security is saved to the local store first, with 0 as the fourth
                    // argument, before any cache or server sync.
                    optionalService.addOptional(mName, mMarket, mStockCode, 0, mType);
                    String userId = AccountInfoUtil.getCuserId(getContext());
                    if (mViewModel != null) {
                        // With a master login the default group "-1" and, if set, groupId are sent
                        // to the server, and the cache is filled only when the ViewModel reports
                        // success; without it the cache is written at once.
                        if (AccountInfoUtil.isMasterlLogin(getContext())) {
                            JSONArray array = new JSONArray();
                            array.put(OptionalStockBean.getJsonObject(mStockCode, mName, mMarket, mType, "-1"));
                            if (!TextUtils.isEmpty(groupId)) {
                                array.put(OptionalStockBean.getJsonObject(mStockCode, mName, mMarket, mType, groupId));
                            }
                            JsonElement element = JsonParser.parseString(array.toString());
                            mViewModel.addToFav(userId,element);
                        } else {
                            addFavToCache();
                            ToastUtils.showCusToast(getActivity(), "已添加至\"自选股\"");
                        }
                    }
                    // A user id that is neither empty nor "-1" also pushes the whole local store
                    // to the server through OptionalHelper.
                    if (!TextUtils.isEmpty(userId) && !"-1".equals(userId)) {
                        OptionalHelper.updateServerOptional(optionalService, userId, getContext());
                    }
                    // The button switches to the remove state right after the local add, before
                    // any server reply.
                    setAddUI(true);
                }
            } else {
                Dot.eventId("A020320").execute();
                delOptionalStock();
            }
        } else if (viewId == R.id.btn_tip) {
            Dot.eventId("A020321").execute();
            entryStockWarn();
        } else if (viewId == R.id.quntation_detial_wrap_buy_ll) {
            Dot.eventId("A020316").execute();
            executeOrder(true);
        } else if (viewId == R.id.quntation_detial_wrap_sell_ll) {
            Dot.eventId("A020317").execute();
            // Sell for bond repurchase goes through loadRepurchase; the buy entry for those types
            // was made invisible in onCreateView.
            if (MarketCategory.isBondRepurchase(Arith.toInteger(mType, -999999))) {
                loadRepurchase();
            } else {
                executeOrder(false);
            }
        } else if (viewId == R.id.quntation_detial_wrap_cancel_ll) {
            Dot.eventId("A020318").execute();
            setCancelEntrance();
        } else if (viewId == R.id.tv_normal_trade) {
            boolean income = AccountInfoUtil.isCapitalLogin(getActivity());
            if (income) {
                if (tradeWindow != null) {
                    mBundle.putBoolean("typeTradeBuy", tradeWindow.isBuyTrade());
                }
                mBundle.putInt("tradeAccountStatus", 1);
                mBundle.putString("kcbFlag", kcbFlag);
                mBundle.putString("cha4SubType", subType);
                mBundle.putString("ventureFlag", ventureFlag);
                IFastTrade fastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (fastTrade != null) {
                    fastTrade.openTrade(mBundle);
                }
            } else {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (account != null) {
                    account.loginJumpPage(getActivity(), null, true);
                }
            }
        } else if (viewId == R.id.tv_credit_trade) {
            boolean hasLogin = AccountInfoUtil.isCreditFundlLogin(getActivity());
            if (hasLogin) {
                if (tradeWindow != null) {
                    mBundle.putBoolean("typeTradeBuy", tradeWindow.isBuyTrade());
                }
                mBundle.putInt("tradeAccountStatus", 2);
                mBundle.putString("kcbFlag", kcbFlag);
                mBundle.putString("cha4SubType", subType);
                mBundle.putString("ventureFlag", ventureFlag);
                IFastTrade fastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (fastTrade != null) {
                    fastTrade.openTrade(mBundle);
                }
            } else {
                ICreditTrade mCreditTrade = AutoServiceUtil.getServiceImpl(ICreditTrade.class);
                if (mCreditTrade != null) {
                    mCreditTrade.loginCredit(getContext(), null);
                }
            }
        } else if (viewId == R.id.tv_normal_cancel) {
            toTradePage(3);
        } else if (viewId == R.id.tv_credit_cancel) {
            //根据登陆状态跳转
            if (getActivity ()==null)return;
            ICreditTrade mCreditTrade = AutoServiceUtil.getServiceImpl(ICreditTrade.class);
            if (mCreditTrade != null) {
                if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                    mCreditTrade.goCancelFragment(getContext(), mName, mStockCode, mMarket);
                } else {
                    mCreditTrade.loginCredit(getContext(), null);
                }
            }
        }
    }

    /**
     * 执行买入/卖出操作
     *
     * @param isBuy
     */
    private void executeOrder(boolean isBuy) {
        // ThreeMarket or a flagged BJ stock goes to toTradePage and GGT goes to toHKTradePage,
        // each with 1 for buy and 2 for sell; everything else uses sellBuyEntrance.
        if (marketCategory == MarketCategory.ThreeMarket || isBJStock) {
            if (isBuy) {
                toTradePage(1);
            } else {
                toTradePage(2);
            }
        } else if (marketCategory == MarketCategory.GGT_Stock) {
            if (isBuy) {
                toHKTradePage(1);
            } else {
                toHKTradePage(2);
            }
        } else {
            sellBuyEntrance(isBuy);
        }
    }

    /**
     * Without a credit fund id (empty or the text "null"), or for GGT, this opens the normal fast
     * trade with tradeAccountStatus 3 after a capital login. With a credit fund id it shows
     * CreditTradePopWindow at the bottom, and the user's choice comes back to onClick.
     */
    private void sellBuyEntrance(boolean isBuy) {
        String creditFundId = AccountInfoUtil.getCreditFundId(getActivity());
        if (TextUtils.isEmpty(creditFundId) || "null".equals(creditFundId)
                || marketCategory == MarketCategory.GGT_Stock) {
            boolean income = AccountInfoUtil.isCapitalLogin(getActivity());
            if (income) {
                mBundle.putBoolean("typeTradeBuy", isBuy);
                mBundle.putInt("tradeAccountStatus", 3);
                mBundle.putString("kcbFlag", kcbFlag);
                mBundle.putString("cha4SubType", subType);
                mBundle.putString("ventureFlag", ventureFlag);
                IFastTrade fastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (fastTrade != null) {
                    fastTrade.openTrade(mBundle);
                }
            } else {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (account != null) {
                    account.loginJumpPage(getActivity(), null, true);
                }
            }
        } else {
            // The freshly inflated view is passed only as the parent argument of showAtLocation.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_market_toolbar, null);
            tradeWindow = new CreditTradePopWindow(getActivity(), this, isBuy);
            tradeWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Focus and outside touch are set after the window is shown, and update() applies them
            // to the open window.
            tradeWindow.setFocusable(true);
            tradeWindow.setOutsideTouchable(true);
            tradeWindow.update();
        }
    }

    /**
     * Uses the same credit-fund test as sellBuyEntrance: without credit, or for GGT, the cancel
     * page (3) opens directly; otherwise CreditCancelPopWindow is shown, with this fragment as its
     * listener.
     */
    private void setCancelEntrance() {
        String creditFundId = AccountInfoUtil.getCreditFundId(getActivity());
        if (TextUtils.isEmpty(creditFundId) || "null".equals(creditFundId)
                || marketCategory == MarketCategory.GGT_Stock) {
            toTradePage(3);
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_market_toolbar, null);
            CreditCancelPopWindow cancelWindow = new CreditCancelPopWindow(getActivity(), this);
            cancelWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            cancelWindow.setFocusable(true);
            cancelWindow.setOutsideTouchable(true);
            cancelWindow.update();
        }
    }


    /**
     * Removes the security from the local store, syncs that store for a real user id, switches the
     * button, and drops the default-group "-1" entry from the cache. With a master login it then
     * asks the ViewModel to delete the entry remotely, and the toast comes from the removal
     * observer rather than from here.
     */
    private void delOptionalStock() {
        BaseOptionalServiceImpl optionalService = new BaseOptionalServiceImpl(getActivity());
        optionalService.deleteOptional(mName, mMarket, mStockCode);
        String userId = AccountInfoUtil.getCuserId(getContext());
        if (!TextUtils.isEmpty(userId) && !"-1".equals(userId)) {
            OptionalHelper.updateServerOptional(optionalService, userId, getContext());
        }
        setAddUI(false);
        SidiOptionalServiceImpl.removeFromFavCache(new OptionalStockBean(mStockCode, mName, mMarket, Integer.parseInt(mType), "-1"));
        boolean login = AccountInfoUtil.isMasterlLogin(getContext());
        if (login) {
            JSONArray array = new JSONArray();
            array.put(OptionalStockBean.getJsonObject(mStockCode, mName, mMarket, mType, "-1"));
            JsonElement element = JsonParser.parseString(array.toString());
            mViewModel.removeFromFav(userId, element);
        } else {
            ToastUtils.showCusToast(getActivity(), "已从\"自选\"列表删除");
        }
    }

    /**
     * With a master login this posts two events, the second carrying a new StockWarnFragment built
     * from mBundle; otherwise it asks IAccount for the master login.
     */
    private void entryStockWarn() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getActivity());
        if (isLogin) {
            EventBus.getDefault().post(new NestedScrollViewStartEvent());
            EventBus.getDefault().post(new StartMarketBrotherEvent(StockWarnFragment.newInstance(mBundle)));
        } else {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginMaster(getActivity(), null);
            }
        }
    }

    /**
     * 跳转到交易界面
     *
     * @param isBuy 1 买入，2 卖出，3 撤单
     */
    private void toTradePage(int isBuy) {
        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
            if (marketCategory == MarketCategory.ThreeMarket) {
                //判断北交所
                if (isBJStock) {
                    IBJTrade mBj = AutoServiceUtil.getServiceImpl(IBJTrade.class);
                    if (mBj != null) {
                        mBj.goTradePage(getContext(), isBuy, mName, mStockCode, mMarket);
                    }
                } else {
                    ISTrade iSTrade = AutoServiceUtil.getServiceImpl(ISTrade.class);
                    if (iSTrade != null) {
                        iSTrade.goTradePage(getContext(), isBuy, mName, mStockCode, mMarket);
                    }
                }
            } else if (marketCategory == MarketCategory.GGT_Stock) {
                toHKTradePage(3);
            } else {
                INormalTrade normalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
                if (normalTrade != null) {
                    normalTrade.goTradePage(getContext(), isBuy, mName, mStockCode, mMarket);
                }
            }
            EventBus.getDefault().post(new NestedScrollViewStartEvent());
        } else {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginJumpPage(getActivity(), null, true);
            }

        }
    }

    /**
     * 香港股票跳转交易界面
     *
     * @param isBuy
     */
    private void toHKTradePage(int isBuy) {
        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
            IHKTrade iHKTrade = AutoServiceUtil.getServiceImpl(IHKTrade.class);
            if (iHKTrade != null) {
                iHKTrade.goTradePage(getContext(), isBuy, mName, mStockCode, mMarket);
            }
        } else {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginJumpPage(getActivity(), null, true);
            }

        }
    }

    /**
     * Keeps the normal and the index add buttons in step: the unselected icon with the add label,
     * or the selected icon with the remove label.
     */
    private void setAddUI(boolean isAdd) {
        if (!isAdd) {
            tvAdd.setText("加自选");
            iconAdd.setImageResource(R.drawable.ic_quotation_focus_unselect);
            tvIndexAdd.setText("加自选");
            iconIndexAdd.setImageResource(R.drawable.ic_quotation_focus_unselect);
        } else {
            tvAdd.setText("删自选");
            iconAdd.setImageResource(R.drawable.ic_quotation_focus_selected);
            tvIndexAdd.setText("删自选");
            iconIndexAdd.setImageResource(R.drawable.ic_quotation_focus_selected);
        }
    }

    /**
     * Only the icon differs between the two states; the label text is the same in both.
     */
    private void setTipUI(boolean isTip) {
        if (isTip) {
            tvTip.setText("提醒");
            iconTip.setImageResource(R.drawable.ic_quotation_stock_tip);
        } else {
            tvTip.setText("提醒");
            iconTip.setImageResource(R.drawable.ic_quotation_stock_untip);
        }
    }

    /**
     * Skipped without a master login, which leaves the icon as it is. Otherwise it posts the
     * token, code, market and type to trade/getstkwarninfos. A requestCode of 0 with a non-empty
     * data list marks alerts as set, an empty list or a failure clears the mark, and any other
     * requestCode leaves the icon alone.
     */
    public void loadStockWarnList() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getContext());
        if (!isLogin) {
            return;
        }
        JSONObject jObject = new JSONObject();
        NetUtils.addToken(jObject, getContext());
        try {
            jObject.put("stkcode", mStockCode);
            jObject.put("market", mMarket);
            jObject.put("stktype", mType);
        } catch (Exception e) {

        }

        final BaseRequestListener mRequestListener = new BaseRequestListener() {
            @Override
            public void onRequestSuc(int requestCode, String msg, JSONObject object) {
                if (requestCode == 0) {
                    List<StockWarnBean> result = StockWarnBean.format(object.optJSONArray("data"));
                    if (result != null && result.size() > 0) {
                        setTipUI(true);
                    } else {
                        setTipUI(false);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                setTipUI(false);
            }
        };
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/getstkwarninfos", jObject, mRequestListener);
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view stops events from reaching views that are gone;
        // onCreateView registers again when the view is rebuilt.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭StockWarnFragment 后响应此事件更新界面状态
     *
     * @param event
     */
    public void onEventMainThread(CloseStockWarnFragmentEvent event) {
        loadStockWarnList();
    }

    /**
     * After a fast-trade order event, the favourites button is read again from the cache.
     */
    public void onEventMainThread(FastTradePlaceOrderEvent event) {
        setAddUI(isAddOptional());
    }

    /**
     * Caches the default-group "-1" entry and, when groupId is set, a second entry for that group.
     */
    private void addFavToCache() {
        SidiOptionalServiceImpl.addFavToCache(new OptionalStockBean(mStockCode, mName, mMarket, Integer.parseInt(mType), "-1"));
        if (!TextUtils.isEmpty(groupId)) {
            SidiOptionalServiceImpl.addFavToCache(new OptionalStockBean(mStockCode, mName, mMarket, Integer.parseInt(mType), groupId));
        }
    }

    /**
     * Type 18 starts on tab 2, each listed type on tab 1, and any other type on tab 0.
     */
    private int getInitIndex(int type) {
        switch (type) {
            case 18:
                return 2;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 45:
            case 64:
            case 98:
                return 1;
        }
        return 0;
    }

    /**
     * These flags are read when trades are routed and bundles are built, so they take effect only
     * for taps made after they are set.
     */
    public void setBJStock(boolean BJStock) {
        isBJStock = BJStock;
    }

    public void setKcb(String kcbFlag) {
        this.kcbFlag = kcbFlag;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setVentureFlag(String ventureFlag) {
        this.ventureFlag = ventureFlag;
    }

    /**
     * Replaces the instance created in onCreate; the observers registered in initViewModel stay on
     * the old instance.
     */
    public void setViewModel(OptionalViewModel viewModel) {
        mViewModel = viewModel;
    }
}
