/*
 * Bottom toolbar of a quotation detail page: it reads the stock's name, market, code and type from
 * its arguments and uses them to choose which buy, sell, cancel, repurchase and watchlist buttons
 * are shown. Its clicks lead to the normal, credit, Hong Kong, three-market, BJ, bond and
 * fast-trade services obtained through AutoServiceUtil, with a login page opened first when the
 * needed account is not logged in. mBundle is the argument bundle shared along these paths; the
 * trade entry points write typeTradeBuy, tradeAccountStatus and kcbFlag into it before handing it
 * on. A ThreeIndexServiceImpl streams three index quotes, and both its observer and its
 * getDataList callback feed refreshZSData and the ThreeIndexPopWindow, whose tab changes call
 * initHSListService again. The watchlist state lives in the tag of mStockOperatell, which onClick
 * reads and the add and delete paths switch.
 */
package com.obdatro.imaster.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.business.trade.trade_interface.IBJTrade;
import com.obdatro.business.trade.trade_interface.IBondTrade;
import com.obdatro.business.trade.trade_interface.ICreditTrade;
import com.obdatro.business.trade.trade_interface.IFastTrade;
import com.obdatro.business.trade.trade_interface.IHKTrade;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.business.trade.trade_interface.ISTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.market.warn.StockWarnFragment;
import com.obdatro.imaster.quotation.nethelp.OptionalHelper;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ResourceUtil;
import com.obdatro.imaster.widget.ZPDialog;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.services.ThreeIndexServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * onClick handles clicks from this fragment's buttons and from the more-operate popup's cancel
 * item. It also handles ids such as tv_normal_trade and tv_credit_cancel, which are not found in
 * this fragment's own views; the fragment is passed as this to CreditTradePopWindow and
 * CreditCancelPopWindow.
 */
public class ToolBarFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    /**
     * Tag values stored on mStockOperatell. onClick unboxes the tag and compares it with these two
     * values to choose between adding the stock to the watchlist and opening the more-operations
     * dialog.
     */
    public static final int ADD_OPTIONAL = 101;
    public static final int MORE_OPERATE = 102;

    private ImageView mBottomArrow = null;
    private View mBuyLL = null;
    private View mSellLL = null;
    private ImageView mCancelLL = null;
    private View mOrderLL = null;
    private View mIndexRl = null;
    private View mStockOperatell = null;
    private TextView mStockOperateTv = null;
    private TextView mIndexInfoTv1;
    private TextView mIndexInfoTv2;
    private TextView mIndexInfoTv3;
    private TextView cancelOptionalTv;
    @Deprecated
    private PopupWindow mPopupWindow = null;
    private ZPDialog<String> mOptDialog = null;
    private ThreeIndexPopWindow indexPopWindow;
    private CreditTradePopWindow tradeWindow;
    private String mName = null;
    private String mStockCode = "";
    public String mMarket = "";
    public String mType = "";
    public boolean isQuitStock = false;
    private MarketCategory marketCategory;
    /**
     * Tab picked in the index popup. It decides which index bean initHSListService and the
     * observer display, the decimals refreshZSData passes (15 for tab 0, 7 otherwise), and the tag
     * used when the popup is shown.
     */
    private int selectTabIndex = 0;

    /**
     * Created lazily by initHSListService and kept for the fragment's life; onDestroy unregisters
     * mZSObserver from it and removes it from QuotationConfigUtils.sServiceArrayList before
     * clearing it.
     */
    private ThreeIndexServiceImpl mHSListService = null;
    /**
     * Built on the first observer callback, so the index strip only responds to taps once data has
     * arrived.
     */
    private View.OnClickListener clickListener = null;
    /**
     * Set through setKcb and copied into mBundle under "kcbFlag" each time a trade page is opened.
     */
    private String kcbFlag = "";
    /**
     * Set through setBJStock. When true, executeOrder goes straight to toTradePage, and inside the
     * ThreeMarket branch toTradePage uses IBJTrade instead of ISTrade.
     */
    private boolean isBJStock = false;

    /**
     * 重购的跳转
     */
    private NationalBondServiceImpl mNationalBondService;
    // 详情页跳转过来附带的参数!
    private Bundle mBundle;

    /**
     * @param bundle 商品的名字 商品的代码 商品的类型 表示市场的一个字符串
     */
    public static SupportFragment newInstance(Bundle bundle) {
        // A fresh Bundle receives only what MarketHelper.transferMarketParam copies. With a null
        // bundle the fragment gets empty arguments, and the getString calls in onCreateView then
        // return null.
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        SupportFragment fragment = new ToolBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns the Bundle set in newInstance, so the keys later put into mBundle
        // by the trade paths stay on the fragment's arguments from one click to the next.
        mBundle = getArguments();
        if (mBundle != null) {
            mName = mBundle.getString("stockName");
            mMarket = mBundle.getString("stockMarket");
            mStockCode = mBundle.getString("stockCode");
            mType = mBundle.getString("stockType");
        }

        View view = inflater.inflate(R.layout.fragment_market_toolbar, container, false);

        mIndexRl = view.findViewById(R.id.quntation_detail_wrap_index_info);
        mIndexInfoTv1 = view.findViewById(R.id.index_info_tv1);
        mIndexInfoTv2 = view.findViewById(R.id.index_info_tv2);
        mIndexInfoTv3 = view.findViewById(R.id.index_info_tv3);
        mBottomArrow = view.findViewById(R.id.quntation_detial_bottom_arrow);

        /*各按钮*/
        mBuyLL = view.findViewById(R.id.quntation_detial_wrap_buy_ll);
        mSellLL = view.findViewById(R.id.quntation_detial_wrap_sell_ll);
        mCancelLL = view.findViewById(R.id.quntation_detial_wrap_cancel_ll);
        mOrderLL = view.findViewById(R.id.quntation_detail_order_bond);

        mStockOperatell = view.findViewById(R.id.quntation_detial_wrap_operate_ll);
        mStockOperateTv = view.findViewById(R.id.quntation_detial_wrap_operate_tv);

        indexPopWindow = new ThreeIndexPopWindow();
        // Index, futures and plate categories make the trade buttons INVISIBLE, so they keep their
        // space. Other types are checked for bond repurchase using Arith.toInteger with -999999 as
        // its default; a repurchase type removes buy and sell with GONE, shows mOrderLL and gives
        // the cancel button the order-cancel image.
        marketCategory = MarketCategory.parseType(mType);
        if (marketCategory == MarketCategory.Index || marketCategory == MarketCategory.Futures || marketCategory == MarketCategory.Plate) {
            mBuyLL.setVisibility(View.INVISIBLE);
            mSellLL.setVisibility(View.INVISIBLE);
            mCancelLL.setVisibility(View.INVISIBLE);
        } else {
            //重购
            int arg = Arith.toInteger(mType, -999999);
            if (MarketCategory.isBondRepurchase(arg)) {
                mBuyLL.setVisibility(View.GONE);
                mSellLL.setVisibility(View.GONE);
                mOrderLL.setVisibility(View.VISIBLE);
                mCancelLL.setImageResource(R.drawable.tab_order_cancel);
            }
        }

        // Type codes 10 and 42 also hide the three trade buttons. A null or non-numeric mType
        // makes Integer.parseInt throw; the exception is caught and printed, so view setup
        // continues.
        try {
            if (Integer.parseInt(mType) == 10 || Integer.parseInt(mType) == 42) {
                mBuyLL.setVisibility(View.INVISIBLE);
                mSellLL.setVisibility(View.INVISIBLE);
                mCancelLL.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Futures and plate additionally hide the operate button and its right divider.
        if (marketCategory == MarketCategory.Futures || marketCategory == MarketCategory.Plate) {
            mStockOperatell.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.right_divider).setVisibility(View.INVISIBLE);
        }

        // Type "-3" removes the operate button. Otherwise the button mirrors whether the stock is
        // already in the local watchlist: present gives "更多" with the more icon and MORE_OPERATE;
        // absent gives the share icon with ADD_OPTIONAL and leaves the laid-out text. setBounds
        // must come before setCompoundDrawables, which draws a drawable at the bounds it already
        // has.
        if (!"-3".equals(mType)) {
            if (isAddOptional()) {
                mStockOperatell.setTag(MORE_OPERATE);

                mStockOperateTv.setText("更多");
                Drawable drawable = getResources().getDrawable(R.drawable.tab_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mStockOperateTv.setCompoundDrawables(null, drawable, null, null);
            } else {
                mStockOperatell.setTag(ADD_OPTIONAL);
                Drawable drawable = getResources().getDrawable(R.drawable.tab_share);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mStockOperateTv.setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            mStockOperatell.setVisibility(View.GONE);
        }

        // The popup is built here so that cancelOptionalTv gets its listener. Calling
        // initHSListService(0) creates the index service and requests the first tab.
        initPopuptWindow();
        initHSListService(0);

        // Dismissing the popup turns the arrow back up. A tab change stores the new index and asks
        // the service for data at that position.
        indexPopWindow.setOnClickDialogCallback(new ThreeIndexPopWindow.clickDialogCallback() {
            @Override
            public void onDismissDlg() {
                indexPopWindow.dismiss();
                mBottomArrow.setImageResource(R.drawable.r_uparrow);
            }

            @Override
            public void onChangeTab(int selectTab) {
                selectTabIndex = selectTab;
                initHSListService(selectTabIndex);
            }
        });

        // The operate container and its text view both go to the same onClick branch.
        mStockOperatell.setOnClickListener(this);
        mStockOperateTv.setOnClickListener(this);
        mBuyLL.setOnClickListener(this);
        mSellLL.setOnClickListener(this);
        mCancelLL.setOnClickListener(this);
        mOrderLL.setOnClickListener(this);
        /*秒买模块业务层已剥离*/

        IFastTrade iFastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
        // The fast-trade child fragment is embedded only when an IFastTrade implementation is
        // registered, and it receives mBundle as its arguments.
        if (iFastTrade != null) {
            SupportFragment child = iFastTrade.getMainFastTradeFragment();
            child.setArguments(mBundle);
            loadRootFragment(R.id.fast_trade_container_fl, child);
        }
        return view;
    }

    /**
     * A new BaseOptionalServiceImpl is built for each call and asked whether this name, market and
     * code triple is already in the local watchlist.
     */
    private boolean isAddOptional() {
        BaseOptionalServiceImpl baseOptionalService = new BaseOptionalServiceImpl(getActivity());
        boolean isOptional = baseOptionalService.isAddOptional(mName, mMarket, mStockCode);
        if (isOptional) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created on the main thread inside onResume, so the service's onResume
        // runs after the current message. The null check runs at that later time because onDestroy
        // clears the field.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mHSListService != null) {
                    mHSListService.onResume();
                }
            }
        });
    }

    /**
     * 回购点击过来的代码
     */
    private void loadRepurchase() {
        // The capital account must be logged in; otherwise the login page opens and nothing else
        // happens. For a repurchase type, the bond list is fetched and searched for this market
        // and code. A match opens the national bond trade with that bean. No match, or a failed
        // fetch, falls back to the buy entrance with typeTradeBuy set to true.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                iAccount.loginJumpPage(getActivity(), null, true);
            }
            return;
        }
        int arg = Arith.toInteger(mType, -999999);
        if (MarketCategory.isBondRepurchase(arg)) {
            // Created on the first repurchase click and reused for later ones.
            if (mNationalBondService == null) {
                mNationalBondService = new NationalBondServiceImpl();
            }
            mNationalBondService.getBondListFromNet(_mActivity, new ICallBack() {
                @Override
                public void successCallBack(Object obj) {
                    ArrayList<NationalBondBean> nationalBondLis = (ArrayList<NationalBondBean>) obj;
                    boolean success = false;
                    // The first bean whose market and code both match is used, and the loop stops
                    // there.
                    for (NationalBondBean bondBean : nationalBondLis) {
                        if (mMarket.equals(bondBean.getMarket()) && mStockCode.equals(bondBean.getCode())) {
                            success = true;
                            Bundle args = new Bundle();
                            args.putSerializable("bondBean", bondBean);
                            IBondTrade iBondTrade = AutoServiceUtil.getServiceImpl(IBondTrade.class);
                            iBondTrade.openNationalTrade(ToolBarFragment.this.getContext(), args);
                            break;
                        }
                    }
                    if (!success) {
                        mBundle.putBoolean("typeTradeBuy", true);
                        sellBuyEntrance(true);
                    }
                }

                @Override
                public void failCallBack(String message, String code) {
                    mBundle.putBoolean("typeTradeBuy", true);
                    sellBuyEntrance(true);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered before the reference is dropped so that no further updates
        // reach refreshZSData. Clearing indexPopWindow makes the null checks in the callbacks skip
        // popup updates.
        if (mHSListService != null) {
            mHSListService.unRegistDataObserver(mZSObserver);
        }
        QuotationConfigUtils.sServiceArrayList.remove(mHSListService);
        mHSListService = null;
        indexPopWindow = null;
    }

    /**
     * 三大指数服务
     **/
    private void initHSListService(final int index) {

        // The service is configured once: it registers mZSObserver, sets the three index codes and
        // a fixed field list, then resumes. refreshZSData later reads fields 2, 3 and 1 from each
        // bean's data map.
        if (mHSListService == null) {
            mHSListService = new ThreeIndexServiceImpl(getActivity());
            mHSListService.registDataObserver(mZSObserver);
            mHSListService.setStockList("SH:000001|SZ:399001|SZ:399006");
            List<Integer> fieldList = new ArrayList<>();
            fieldList.add(2);
            fieldList.add(3);
            fieldList.add(55);
            fieldList.add(1);
            fieldList.add(9);
            fieldList.add(14);
            fieldList.add(12);
            fieldList.add(16);
            fieldList.add(10);
            fieldList.add(11);
            fieldList.add(6);
            fieldList.add(50);
            fieldList.add(51);
            fieldList.add(52);
            fieldList.add(56);
            mHSListService.setFieldList(fieldList);
            mHSListService.onResume();
        }
        // Each call, including every tab change, sets the current index and requests data. The
        // success callback takes the bean at position index from the returned list; a cast failure
        // or a list that is too short is caught and printed. Failures are ignored.
        mHSListService.setCurIndex(index);
        mHSListService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                if (obj != null) {
                    try {
                        ArrayList<StockDetailPanKouBean> arrayList = (ArrayList<StockDetailPanKouBean>) obj;
                        StockDetailPanKouBean stockdata = arrayList.get(index);
                        refreshZSData(stockdata);
                        if(indexPopWindow!=null) {
                            indexPopWindow.showData(stockdata);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Pushes each update for the service's current index into the strip and the popup. The size
     * check prevents an out-of-range get when the list is empty or shorter than the index.
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int threadId, Object paramObject) {
            ArrayList<StockDetailPanKouBean> arrayList = (ArrayList<StockDetailPanKouBean>) paramObject;
            if (mHSListService != null && arrayList.size() > 0 && mHSListService.getCurIndex() < arrayList.size()) {
                StockDetailPanKouBean stockdata = arrayList.get(mHSListService.getCurIndex());
                refreshZSData(stockdata);
                if(indexPopWindow!=null) {
                    indexPopWindow.showData(stockdata);
                }
            }

            if (clickListener == null) {
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The isAdded, isVisible and isRemoving checks stop a popup that is
                        // already shown, or being removed, from being shown again. The tag carries
                        // the tab index, for example "selectTabIndex_2".
                        if (indexPopWindow != null && !indexPopWindow.isAdded() && !indexPopWindow.isVisible() && !indexPopWindow.isRemoving()) {
                            indexPopWindow.show(getFragmentManager(), "selectTabIndex_" + selectTabIndex);
                            if (mBottomArrow != null) {
                                mBottomArrow.setImageResource(R.drawable.r_downarrow);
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
     * Values come from getValue, so missing fields read as "0". The label is chosen by index code;
     * any other code leaves the previous label in place. The "+" prefix depends on the field 3
     * change value, while the colour depends on the field 1 ratio. For example, a ratio of 0.0123
     * is multiplied by 100 to 1.23 and formatted to two places, giving "+1.23%" in the up colour
     * when field 3 is positive. A zero ratio is shown in grey #8f99a4.
     */
    private void refreshZSData(StockDetailPanKouBean stock) {
        if (stock != null) {
            Map map = stock.getDataMap();
            int decimals = 15;
            if (selectTabIndex != 0) {
                decimals = 7;
            }
            mIndexInfoTv1.setText(NumberUtils.format(getValue(2, map), decimals));
            // Double.parseDouble throws on non-numeric text. In the initHSListService success path
            // that exception is caught there; the observer path has no such catch.
            double _zd = Double.parseDouble(getValue(3, map));
            if ("000001".equals(stock.getCode())) {
                mIndexInfoTv2.setText("上证");
            } else if ("399001".equals(stock.getCode())) {
                mIndexInfoTv2.setText("深证");
            } else if ("399006".equals(stock.getCode())) {
                mIndexInfoTv2.setText("创业板");
            }
            double _zdf = Double.parseDouble(getValue(1, map));
            String zdf = "";
            if (_zd > 0) {
                zdf = "+";
                zdf += NumberUtils.format(_zdf * 100, 2, true);
            } else {
                zdf += NumberUtils.format(_zdf * 100, 2, true);
            }
            mIndexInfoTv3.setText(zdf + "%");
            //颜色显示
            if (_zdf > 0) {
                mIndexInfoTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                mIndexInfoTv3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            } else if (_zdf < 0) {
                mIndexInfoTv1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                mIndexInfoTv3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            } else {
                mIndexInfoTv1.setTextColor(Color.parseColor("#8f99a4"));
                mIndexInfoTv3.setTextColor(Color.parseColor("#8f99a4"));
            }
        }
    }

    /**
     * The popup view is inflated without a parent and wrapped to its content. Setting a background
     * drawable, along with focusable and outside-touchable, lets a touch outside the popup dismiss
     * it.
     */
    private void initPopuptWindow() {
        Context mContext = getActivity();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mView = mLayoutInflater.inflate(R.layout.more_operate_pop, null);
        cancelOptionalTv = (TextView) (mView.findViewById(R.id.more_operate_pop_cancel_optional_ll));
        mPopupWindow = new PopupWindow(mView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        cancelOptionalTv.setOnClickListener(this);
    }

    /**
     * Public, and it dismisses only a popup that is currently showing, so extra calls do nothing.
     */
    public void hideMoreOperate() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The map is keyed by the field id as a string, for example "3". A missing key gives null,
     * which string concatenation turns into "null" and which is then replaced by "0", so callers
     * can parse the result.
     */
    private String getValue(int fieldId, Map map) {
        Object obj = map.get(fieldId + "");
        String ret = obj + "";
        if ("null".equals(ret) || ret == null || "".equals(ret)) {
            ret = "0";
        }
        return ret;
    }


    /**
     * 秒买模块业务层已剥离
     *
     * @param view 点击响应事件
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The first branch depends on the operate tag; the
        // rest lead to the trade, cancel and repurchase entrances.
        int id = view.getId();
        if (id == R.id.quntation_detial_wrap_operate_tv || id == R.id.quntation_detial_wrap_operate_ll) {
            // Adding stops with a toast once the local watchlist holds 500 or more stocks. After a
            // successful add, the button switches to the MORE_OPERATE state. The list is pushed to
            // the server only when a user id exists and is not "-1".
            if ((Integer) mStockOperatell.getTag() == ADD_OPTIONAL) {

                BaseOptionalServiceImpl baseOptionalService = new BaseOptionalServiceImpl(getActivity());
                if (baseOptionalService.getOptionalCount() >= 500) {
                    ToastUtils.Toast(getContext(), "您当前自选股列表的数量已达上限");
                    return;
                }
                baseOptionalService.addOptional(mName, mMarket, mStockCode, 0, mType);
                com.jalvirex.aqf.utils.ToastUtils.Toast(getActivity(), "添加成功");
                mStockOperateTv.setText("更多");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.tab_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mStockOperateTv.setCompoundDrawables(null, drawable, null, null);
                mStockOperatell.setTag(MORE_OPERATE);

                String cuserId = AccountInfoUtil.getCuserId(getContext());
                // 已登录时同步自选股到服务端
                if (!TextUtils.isEmpty(cuserId) && !"-1".equals(cuserId)) {
                    OptionalHelper.updateServerOptional(baseOptionalService, cuserId, getContext());
                }
            } else if ((Integer) mStockOperatell.getTag() == MORE_OPERATE) {
                alertOptDialog();
            }
        } else if (id == R.id.more_operate_pop_cancel_optional_ll) {
            delOptionalStock();
        } else if (id == R.id.quntation_detial_wrap_buy_ll) {
            executeOrder(true);
        } else if (id == R.id.quntation_detial_wrap_sell_ll) {
            executeOrder(false);
        } else if (id == R.id.quntation_detial_wrap_cancel_ll) {
            setCancelEntrance();
        } else if (id == R.id.quntation_detail_order_bond) {
            loadRepurchase();
        } else if (id == R.id.tv_normal_trade) {
            // Normal-account trade chosen from the credit trade popup. typeTradeBuy is taken from
            // the popup's side when a popup exists; otherwise the value already in mBundle is
            // kept. tradeAccountStatus 1 and kcbFlag are then set. Without a capital login, the
            // login page opens instead.
            if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                if (tradeWindow != null) {
                    mBundle.putBoolean("typeTradeBuy", tradeWindow.isBuyTrade());
                }
                mBundle.putInt("tradeAccountStatus", 1);
                mBundle.putString("kcbFlag", kcbFlag);
                IFastTrade iFastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (iFastTrade != null) {
                    iFastTrade.openTrade(mBundle);
                }
            } else {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (iAccount != null) {
                    iAccount.loginJumpPage(getActivity(), null, true);
                }
            }
        } else if (id == R.id.tv_credit_trade) {
            // Credit-account trade. It needs a credit fund login and sets tradeAccountStatus 2;
            // otherwise the credit login opens.
            if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                if (tradeWindow != null) {
                    mBundle.putBoolean("typeTradeBuy", tradeWindow.isBuyTrade());
                }
                mBundle.putInt("tradeAccountStatus", 2);
                mBundle.putString("kcbFlag", kcbFlag);
                IFastTrade iFastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (iFastTrade != null) {
                    iFastTrade.openTrade(mBundle);
                }
            } else {
                ICreditTrade iCreditTrade = AutoServiceUtil.getServiceImpl(ICreditTrade.class);
                if (iCreditTrade != null) {
                    iCreditTrade.loginCredit(getContext(), null);
                }
            }
        } else if (id == R.id.tv_normal_cancel) {
            // Normal-account cancel goes through toTradePage with flag 3, the same flag
            // setCancelEntrance uses.
            toTradePage(3);
        } else if (id == R.id.tv_credit_cancel) {
            // The early return covers a fragment that is no longer attached. The credit cancel
            // page needs a credit fund login, and the credit login opens otherwise.
            if (getActivity() == null) {
                return;
            }
            ICreditTrade iCreditTrade = AutoServiceUtil.getServiceImpl(ICreditTrade.class);
            if (iCreditTrade != null) {
                if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                    iCreditTrade.goCancelFragment(getContext(), mName, mStockCode, mMarket);
                } else {
                    iCreditTrade.loginCredit(getContext(), null);
                }
            }
        }
    }

    /**
     * 买卖按钮主业务功能实现处
     */
    private void executeOrder(boolean isBuy) {
        // Three-market and BJ stocks go to toTradePage with flag 1 for buy and 2 for sell. Hong
        // Kong connect stocks use the same flags through toHKTradePage. Every other stock goes to
        // sellBuyEntrance.
        if (marketCategory == MarketCategory.ThreeMarket || isBJStock) {
            if (isBuy) {
                toTradePage(1);
            } else
                toTradePage(2);
            return;
        }
        if (marketCategory == MarketCategory.GGT_Stock) {
            if (isBuy) {
                toHKTradePage(1);
            } else
                toHKTradePage(2);
        } else {
            sellBuyEntrance(isBuy);
        }
    }

    /**
     * 普通买卖入口--选择是否跳转融资融券页面
     **/
    private void sellBuyEntrance(final boolean isBuy) {
        // With no credit fund id (empty, or the literal "null"), or for Hong Kong connect stocks,
        // the trade opens directly with tradeAccountStatus 3. Otherwise a CreditTradePopWindow is
        // shown at the bottom so the user can pick the normal or credit account. That choice comes
        // back through onClick, which reads tradeWindow.isBuyTrade(). A freshly inflated copy of
        // the toolbar layout is passed as the parent view.
        String fundId = AccountInfoUtil.getCreditFundId(getActivity());
        if (TextUtils.isEmpty(fundId) || "null".equals(fundId) || marketCategory == MarketCategory.GGT_Stock) {

            if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                mBundle.putBoolean("typeTradeBuy", isBuy);

                // 只能点击普通证券标识
                mBundle.putInt("tradeAccountStatus", 3);
                mBundle.putString("kcbFlag", kcbFlag);
                IFastTrade iFastTrade = AutoServiceUtil.getServiceImpl(IFastTrade.class);
                if (iFastTrade != null) {
                    iFastTrade.openTrade(mBundle);
                }
            } else {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (iAccount != null) {
                    iAccount.loginJumpPage(getActivity(), null, true);
                }
            }

        } else {
            View mParent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_market_toolbar, null);
            tradeWindow = new CreditTradePopWindow(getActivity(), this, isBuy);
            tradeWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
            tradeWindow.setFocusable(true);
            tradeWindow.setOutsideTouchable(true);
            tradeWindow.update();
        }
    }

    /**
     * 撤单入口--选择是否跳转融资融券页面
     **/
    private void setCancelEntrance() {
        // Uses the same credit fund check as sellBuyEntrance. Without a credit fund, or for Hong
        // Kong connect stocks, it goes straight to the cancel page; otherwise a
        // CreditCancelPopWindow offers the normal or credit cancel, handled by onClick.
        String fundId = AccountInfoUtil.getCreditFundId(getActivity());
        if (TextUtils.isEmpty(fundId) || "null".equals(fundId) || marketCategory == MarketCategory.GGT_Stock) {
            toTradePage(3);
        } else {
            View mParent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_market_toolbar, null);
            CreditCancelPopWindow cancelPopWindow = new CreditCancelPopWindow(getActivity(), this);
            cancelPopWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
            cancelPopWindow.setFocusable(true);
            cancelPopWindow.setOutsideTouchable(true);
            cancelPopWindow.update();
        }
    }

    /**
     * The dialog cannot be dismissed with back. Confirming deletes the stock locally, resets the
     * button to "加自选" with the share icon and ADD_OPTIONAL, and pushes the list to the server
     * under the same user id rule as adding. The button colours are set after show() because
     * AlertDialog.getButton returns null until the dialog is shown.
     */
    private void delOptionalStock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("删除" + mName + " ?")
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseOptionalServiceImpl baseOptionalService = new BaseOptionalServiceImpl(getActivity());
                        baseOptionalService.deleteOptional(mName, mMarket, mStockCode);
                        mStockOperateTv.setText("加自选");
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.tab_share);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mStockOperateTv.setCompoundDrawables(null, drawable, null, null);
                        mStockOperatell.setTag(ADD_OPTIONAL);

                        String cuserId = AccountInfoUtil.getCuserId(getContext());
                        // 已登录时同步自选股到服务端
                        if (!TextUtils.isEmpty(cuserId) && !"-1".equals(cuserId)) {
                            OptionalHelper.updateServerOptional(baseOptionalService, cuserId, getContext());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(getContext(), R.color.color_black_1e262f));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(getContext(), R.color.color_black_1e262f));
    }

    /**
     * The dialog is built on the first call and reused afterwards. Its items open stock warnings
     * (hidden when MarketHelper.isNeedStockWarn rejects mType), delete the stock through the
     * confirmation dialog, or just close.
     */
    private void alertOptDialog() {
        if (mOptDialog == null) {
            mOptDialog = new ZPDialog<String>(getContext(), R.style.Button_Anim_Dialog) {
                @Override
                protected View onCreatePopupView(LayoutInflater inflater) {
                    return inflater.inflate(R.layout.dialog_alert_from_bottom, null, false);
                }

                @Override
                protected void initView(View view) {
                    $(R.id.tv_stock_warn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            entryStockWarn();
                            dismiss();
                        }
                    });
                    if (!MarketHelper.isNeedStockWarn(mType)) {
                        $(R.id.tv_stock_warn).setVisibility(View.GONE);
                    }
                    $(R.id.tv_del_opt_stock).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delOptionalStock();
                            dismiss();
                        }
                    });
                    $(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            };
        }
        mOptDialog.show();
    }

    /**
     * Needs the master login, and loginMaster opens otherwise. The scroll event is posted before
     * the event that starts StockWarnFragment, which is built from mBundle.
     */
    private void entryStockWarn() {
        if (AccountInfoUtil.isMasterlLogin(getActivity())) {
            EventBus.getDefault().post(new NestedScrollViewStartEvent());
            EventBus.getDefault().post(new StartMarketBrotherEvent(StockWarnFragment.newInstance(mBundle)));
        } else {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                iAccount.loginMaster(getActivity(), null);
            }
        }
    }

    /**
     * Needs the capital login and returns after opening the login page otherwise. Three-market
     * stocks use IBJTrade or ISTrade depending on isBJStock. Hong Kong connect stocks go to
     * toHKTradePage with flag 3 whatever businessFlag was. All other stocks use INormalTrade. The
     * scroll event is posted only on the logged-in path.
     */
    private void toTradePage(int businessFlag) {
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                iAccount.loginJumpPage(getActivity(), null, true);
            }
            return;
        }

        if (marketCategory == MarketCategory.ThreeMarket) {
            if (isBJStock) {
                IBJTrade iBJTrade = AutoServiceUtil.getServiceImpl(IBJTrade.class);
                if (iBJTrade != null) {
                    iBJTrade.goTradePage(getContext(), businessFlag, mName, mStockCode, mMarket);
                }
            } else {
                ISTrade iSTrade = AutoServiceUtil.getServiceImpl(ISTrade.class);
                if (iSTrade != null) {
                    iSTrade.goTradePage(getContext(), businessFlag, mName, mStockCode, mMarket);
                }
            }
        } else if (marketCategory == MarketCategory.GGT_Stock) {
            toHKTradePage(3);
        } else {
            INormalTrade iNormalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
            if (iNormalTrade != null) {
                iNormalTrade.goTradePage(getContext(), businessFlag, mName, mStockCode, mMarket);
            }
        }
        EventBus.getDefault().post(new NestedScrollViewStartEvent());
    }

    /**
     * 港股跳转实现
     **/
    private void toHKTradePage(int businessFlag) {
        // Same capital login check as toTradePage, but no scroll event is posted afterwards.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                iAccount.loginJumpPage(getActivity(), null, true);
            }
            return;
        }

        // 港股买卖
        IHKTrade iHkTrade = AutoServiceUtil.getServiceImpl(IHKTrade.class);
        if (iHkTrade != null) {
            iHkTrade.goTradePage(getContext(), businessFlag, mName, mStockCode, mMarket);
        }
    }

    /**
     * Changes how executeOrder and toTradePage route buy, sell and cancel, so it takes effect from
     * the next click.
     */
    public void setBJStock(boolean isBJStock) {
        this.isBJStock = isBJStock;
    }

    /**
     * The value is written into mBundle only when a trade is opened, so a call made after a trade
     * page has opened affects only later trades.
     */
    public void setKcb(String kcb) {
        this.kcbFlag = kcb;
    }
}
