/*
 * Shows the user's watchlist of stocks in a swipeable list, with a strip of market indices above
 * it and entry points for news and price alerts. The watchlist comes from a local service, which
 * reports changes through an observer; while the user is logged in, it is also synced once from
 * the server. Live prices arrive as EventBus push events, and only the visible rows are patched in
 * place. Each time the fragment is shown, refresh() reloads the cached list and re-registers the
 * push codes. When it is hidden or paused, the push registrations and service updates stop.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.avoscloud.leanchatlib.event.OpenStkWarnInfoListByConversionEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.avoscloud.leanchatlib.event.StockWarnConversationEvent;
import com.obdatro.imaster.IOptional;
import com.obdatro.imaster.R;
import com.obdatro.imaster.eventlog.EventLogUtils;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.activities.OptionalMainFragment;
import com.obdatro.imaster.quotation.adapters.OptionalAdapter;
import com.obdatro.imaster.quotation.controllers.OptionalActivityController;
import com.obdatro.imaster.quotation.nethelp.OptionalHelper;
import com.obdatro.imaster.quotation.nethelp.OptionalQueryHandler;
import com.obdatro.imaster.trade.StockTradeActivity;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.adapters.GridList5Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 自选股列表
 */
public class OptionalFragment extends BaseNormalFragment implements ITheme, IOptional {
    /**
     * Page label passed to every EventLogUtils.getAttrMap call here, so all logged clicks from
     * this screen share one page name.
     */
    String PAGE_NAME = "自选股列表页";

    private SwipeMenuListView mStockListView;
    private LinearLayout mStockNameHead;
    private ImageView mNameArrow;
    private LinearLayout mNowPriceHead;
    private ImageView mNowPriceArrow;
    private LinearLayout mZdfHead;
    private ImageView mSortArrow;

    private LinearLayout mTableHead;
    private View mAddZXGLayout;
    private View mIvAdd;
    private TextView mValueHeaderText;
    @Deprecated
    private View mSearch;
    private OptionalAdapter mAdapter;
    private StockCodeSearchServiceImpl mStockCodeSearchService;
    private OptionalMainFragment activity;
    private OptionalActivityController mOptionalActivityController;
    private LinearLayout mloginLL;//未登录时，头部提示登录的UI

    // 新闻提醒模块
    private LinearLayout newsLayout;
    private LinearLayout remindLayout;
    private ImageView imgRemind;

    private SidiOptionalServiceImpl mOptionalService;
    private HSListServiceImpl mHSListService = null;

    /**
     * Set once a server sync has returned a handler, so refresh() does not sync again. It is reset
     * on failure and on logout, so the next refresh or login tries again.
     */
    private boolean isSelfStockDownloaded = false;
    public final static String IS_ADDED_DEFAULT_STOCK = "added_default_stock";
    /**
     * Sort column index set from outside; changeCol() checks it for 3 or 4, which override the
     * column chosen from the value type.
     */
    private int sortCol = 0;

    public void setSortColIndex(int i) {
        sortCol = i;
    }

    public int getSortColIndex() {
        return sortCol;
    }

    // 指数
    private ArrayList<ListCacheBean> defaultZsList;
    private LinearLayout mZScontainer;
    /**
     * Index strip module, created in initZSModule(); its adapter is kept in the adapter field so
     * push events can update index rows.
     */
    private IModule zsModule;
    private GridList5Adapter adapter;

    public static final String TAG = "OptionalFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_optional, container, false);
        // The check avoids a second registration when the view is recreated for an instance
        // already subscribed; onDestroy() undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The order matters: initObject() needs mValueHeaderText from findViews(), initViews()
        // needs the mAdapter built in initObject(), and setListeners() uses the zsModule that
        // initZSModule() creates.
        findViews(view);
        initObject();
        initViews();
        initZSModule();

        setListeners();
        return view;
    }

    /**
     * Binds every view field from the inflated layout and wires the news and alert entries to the
     * shared click listener.
     */
    public void findViews(View root) {
        // List head
        mStockNameHead = (LinearLayout) root.findViewById(R.id.list_type_linearlayout);
        mNameArrow = (ImageView) root.findViewById(R.id.name_image);
        mNowPriceHead = (LinearLayout) root.findViewById(R.id.now_price_linearlayout);
        mNowPriceArrow = (ImageView) root.findViewById(R.id.now_price_image);
        mZdfHead = (LinearLayout) root.findViewById(R.id.sort_linearlayout);
        mSortArrow = (ImageView) root.findViewById(R.id.sort_image);
        mTableHead = (LinearLayout) root.findViewById(R.id.linearlayoutTitle);
        mZScontainer = (LinearLayout) root.findViewById(R.id.zsDataContainerll);

        // Nodata layout and search
        mAddZXGLayout = root.findViewById(R.id.optional_layout);
        mIvAdd = root.findViewById(R.id.optional_add);
        mValueHeaderText = (TextView) root.findViewById(R.id.tv_value_header);
        mSearch = root.findViewById(R.id.iv_search);
        mStockListView = (SwipeMenuListView) root.findViewById(R.id.fragment_my_loan_listview);
        mloginLL = (LinearLayout) root.findViewById(R.id.ll_optional_login_bar);
        newsLayout = (LinearLayout) root.findViewById(R.id.layout_optional_news);
        remindLayout = (LinearLayout) root.findViewById(R.id.layout_optional_remind);
        imgRemind = (ImageView) root.findViewById(R.id.img_optional_remind);
        // Both entries share one listener, which tells them apart by view id.
        newsLayout.setOnClickListener(newsAndRemindV3FunListener);
        remindLayout.setOnClickListener(newsAndRemindV3FunListener);
        // 添加埋点
        newsLayout.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "资讯"));
        remindLayout.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "提醒"));
    }

    private void initObject() {
        // onCreateView can run again for the same fragment, so the observer is detached from the
        // old service before a new one replaces it; otherwise the old service would keep calling
        // back into this fragment.
        if (mOptionalService != null) {
            mOptionalService.unRegistDataObserver(mObserver);
        }
        mOptionalService = new SidiOptionalServiceImpl(getContext());
        mOptionalService.registDataObserver(mObserver);
        // 如果该值为空，则创建对象，否则是上次保留的对象
        if (mHSListService == null) {
            mHSListService = new HSListServiceImpl(getContext());
            mHSListService.setServiceName("自选股");
        }
        // Index data changes reach mZSObserver, which fills the index strip.
        mHSListService.registDataObserver(mZSObserver);

        // The controller and the adapter both get the same optional service, so sorting and list
        // data act on one shared state.
        mOptionalActivityController = new OptionalActivityController(this, mOptionalService);
        mAdapter = new OptionalAdapter(getActivity(), this, mOptionalService, mValueHeaderText);
        // The tag on the value header holds the current value type; changeCol() later sets it to
        // 0, 1 or 2 to match the adapter.
        mValueHeaderText.setTag(0);
    }

    /**
     * Sets up the swipe menu (buy and sell) and row taps, which open the quote screen for the
     * tapped stock.
     */
    protected void initViews() {
        mStockListView.setAdapter(mAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu containerMenu) {
                // 数据
                OptionalBean optionalBean = (OptionalBean) containerMenu.getData();

                // 创建左滑按钮
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // Item id 0 is the buy button; its 70dp width is converted to pixels by dp2px().
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.btn_color_red)));
                openItem.setTitleColor(getResources().getColor(R.color.white));
                openItem.setTitle("买入");
                openItem.setTitleSize(14);
                // set item id
                openItem.setId(0);
                // Item id 1 is the sell button, added second, so its menu index is 1.
                openItem.setWidth(dp2px(70));
                // add to menu
                containerMenu.addMenuItem(openItem);

                // 卖出按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.text_color_blue)));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle("卖出");
                deleteItem.setTitleSize(14);
                deleteItem.setId(1);
                deleteItem.setWidth(dp2px(70));
                // add to menu
                containerMenu.addMenuItem(deleteItem);
            }
        };
        mStockListView.setMenuCreator(creator);
        mStockListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu index chooses the trade direction passed to goStockTrade: 0 for buy and
                // 1 for sell. A null item or any other index opens nothing.
                OptionalBean optionalBean = (OptionalBean) mAdapter.getItem(position);
                if (optionalBean == null) {
                    return false;
                }
                if (index == 0) {
                    AccountUtils.goStockTrade(getActivity(), StockTradeActivity.class, 0, optionalBean);
                } else if (index == 1) {
                    AccountUtils.goStockTrade(getActivity(), StockTradeActivity.class, 1, optionalBean);
                }
                return false;
            }
        });

        mStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is folded into the log label, so a tap on row 3 logs as 自选股列表3.
                view.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "自选股列表" + position));
                final OptionalBean optionalBean = (OptionalBean) mAdapter.getItem(position);
                SecuritiesMarketInfoActivity.open(getContext(), optionalBean);
            }
        });
    }

    /**
     * 顶部指数
     */
    private void initZSModule() {

        // Builds the index grid module from the factory and adds its view to the container; the
        // adapter is cast to GridList5Adapter because onGetView and the push updates rely on its
        // ViewHolder.
        zsModule = ModuleFactory.createModule(getContext(), 5005);
        mZScontainer.addView(zsModule.getModuleView());
        adapter = (GridList5Adapter) zsModule.getModuleAdapter();
        adapter.setOnGetViewListener(new GridList5Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object object, int position, GridList5Adapter.ViewHolder holder) {
                ListCacheBean bean = (ListCacheBean) object;
                // Three known index codes get short labels; any other index keeps the name from
                // its bean.
                if ("000001".equals(bean.getCode())) {
                    holder.col1.setText("上证");
                } else if ("399006".equals(bean.getCode())) {
                    holder.col1.setText("创业");
                } else if ("399001".equals(bean.getCode())) {
                    holder.col1.setText("深证");
                } else {
                    holder.col1.setText(bean.getName());
                }

                // cacheCol2 holds the change amount. "--", an empty string or an unparsable value
                // leaves 0, which later picks the gray background.
                String tempPrePrice = bean.getCacheCol2();
                float prePrice = 0;
                if (!"--".equals(tempPrePrice) && !StringUtils.isEmpty(bean.getCacheCol2())) {
                    try {
                        prePrice = Float.parseFloat(bean.getCacheCol2());
                    } catch (Exception e) {

                    }
                }
                // cacheCol1 is the current price, formatted by the bean's type. The placeholder
                // "--" or an empty string shows as "--".
                if (!"".equals(bean.getCacheCol1()) && !"--".equals(bean.getCacheCol1())) {
                    String tempCacheCol1 = NumberUtils.format(bean.getCacheCol1(),
                            bean.getType());
                    holder.col2.setText(tempCacheCol1);
                } else {
                    holder.col2.setText("--");
                }

                // cacheCol3 stores the rate as a fraction, so 0.0123 is multiplied by 100 before
                // formatting. An invalid value keeps rateValue 0 and the text "--", which then
                // shows as "--%" in gray.
                String tempRate = bean.getCacheCol3();
                double rateValue = 0;
                String rateText = "--";
                if (!"--".equals(tempRate) && !StringUtils.isEmpty(tempRate)) {
                    try {
                        rateValue = Double.parseDouble(tempRate);
                        rateText = NumberUtils.format(rateValue * 100, 2, true);
                    } catch (Exception e) {

                    }
                }

                // The sign of the rate picks both the prefix and the color: a positive rate gets a
                // leading "+" and the up color, a negative rate keeps its own minus sign and gets
                // the down color.
                if (rateValue > 0) {
                    rateText = "+" + rateText + "%";
                    holder.col3_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (rateValue < 0) {
                    rateText = rateText + "%";
                    holder.col3_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    rateText = rateText + "%";
                    holder.col3_2.setTextColor(Color.parseColor("#8f99a4"));
                }
                holder.col3_2.setText(rateText);

                // The card background and the price color follow the sign of the change amount,
                // which is checked apart from the rate text above.
                if (prePrice > 0) {
                    holder.background.setBackgroundResource(R.drawable.btn_pink_bg_shape_4dp);
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (prePrice < 0) {
                    holder.background.setBackgroundResource(R.drawable.btn_pea_green_bg_shape_4dp);
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.background.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                    holder.col2.setTextColor(getResources().getColor(R.color.text_color_4c555f));
                }
            }
        });
        zsModule.setModuleName("指数");
        zsModule.setModuleTitleShow(false);
    }

    /**
     * 获取默认展示的指数列表
     */
    private ArrayList<ListCacheBean> getDefaultZsBeans() {
        // Used when the index service reports no data: three placeholder indices whose columns are
        // all "--", so the strip renders dashes in gray until real prices arrive.
        ArrayList<ListCacheBean> listCacheBeans = new ArrayList<ListCacheBean>();
        // -- 默认3个指数
        ListCacheBean listCacheBean = new ListCacheBean();
        listCacheBean.setCacheCol1("--");
        listCacheBean.setCacheCol2("--");
        listCacheBean.setCacheCol3("--");
        listCacheBean.setCode("000001");
        listCacheBean.setMarket("SH");
        listCacheBean.setName("上证指数");
        listCacheBean.setType(15);
        listCacheBeans.add(listCacheBean);
        ListCacheBean bean1 = new ListCacheBean();
        bean1.setCacheCol1("--");
        bean1.setCacheCol2("--");
        bean1.setCacheCol3("--");
        bean1.setCode("399001");
        bean1.setMarket("SZ");
        bean1.setName("深证指数");
        bean1.setType(7);
        listCacheBeans.add(bean1);
        ListCacheBean bean2 = new ListCacheBean();
        bean2.setCacheCol1("--");
        bean2.setCacheCol2("--");
        bean2.setCacheCol3("--");
        bean2.setCode("399006");
        bean2.setMarket("SZ");
        bean2.setName("创业板指");
        bean2.setType(7);
        listCacheBeans.add(bean2);
        return  listCacheBeans;
    }

    public void setListeners() {
        // Every header, the add button and the login bar are handed to the controller under the
        // same key, so the controller handles their clicks; the log tags below are set on the same
        // views.
        mOptionalActivityController.register(7974913, mIvAdd);
        mOptionalActivityController.register(7974913, mZdfHead);
        mOptionalActivityController.register(7974913, mNowPriceHead);
        mOptionalActivityController.register(7974913, mStockNameHead);
        mOptionalActivityController.register(7974913, mloginLL);

        mIvAdd.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "添加"));
        mStockNameHead.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "代码名称"));
        mZdfHead.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "涨跌幅"));
        mNowPriceHead.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "当前价"));
        mloginLL.setTag(EventLogUtils.ATTR, EventLogUtils.getAttrMap(PAGE_NAME, "手机号登录，同步自选股"));

        zsModule.setOnItemClickListener(new IModule.OnItemClickListener() {
            @Override
            public void onItemClick(IModule module, Object object) {
                ListCacheBean bean = (ListCacheBean) object;
                // A code containing "BK" opens a list page for that code instead of a single quote
                // screen.
                if (!bean.getCode().contains("BK")) {
                    SecuritiesMarketInfoActivity.open(_mActivity, bean.getName(),
                            bean.getMarket(), bean.getCode(), "" + bean.getType());
                } else {
                    // The list page gets the service class, title, column titles and sort settings
                    // as extras, and the bean's code goes in as plateCode.
                    Intent intent = new Intent(_mActivity, ListMoreActivity.class);
                    intent.putExtra("class", HSListServiceImpl.class);
                    intent.putExtra("title", bean.getName());
                    String[] subTitle = {"名称代码", "当前价", "涨跌幅"};
                    intent.putExtra("subtitle", subTitle);
                    intent.putExtra("type", 8);
                    intent.putExtra("plateCode", bean.getCode());
                    intent.putExtra("sortBy", 1);
                    intent.putExtra("order", 0);
                    intent.putExtra("sortByColIndex", 3);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Converts dp to pixels with the current display density, so 70dp on a 3.0 density screen
     * gives 210 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 展示自选股列表
     */
    public void showOptionalListView(ArrayList<OptionalBean> beanArrayList) {
        // An empty or null list shows the add-stock layout in place of the list. The table head is
        // only ever made visible here; a cache failure in getStockCache() is what hides it.
        if (beanArrayList == null || beanArrayList.isEmpty()) {
            mAddZXGLayout.setVisibility(View.VISIBLE);
            mStockListView.setVisibility(View.GONE);
        } else {
            mStockListView.setVisibility(View.VISIBLE);
            mTableHead.setVisibility(View.VISIBLE);
            mAddZXGLayout.setVisibility(View.GONE);

        }
        // The adapter always gets the list, even when it is null or empty, so any old rows are
        // replaced.
        mAdapter.setOptionalList(beanArrayList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 推送自选信息,需要推送后台推送的数据格式是市场+代码,例如 SZ000001,SH601228
     * 所以创建一个新的list,来保存原来自选的股票
     */
    public ArrayList<String> getPushStockList(ArrayList<OptionalBean> mOptionalList) {
        // Each stock becomes market plus code, e.g. "SZ" and "000001" give "SZ000001". For a null
        // or empty list it returns null, and no indices are added either.
        if (mOptionalList != null && mOptionalList.size() > 0) {
            ArrayList<String> mPushList = new ArrayList<String>(mOptionalList.size());
            for (int i = 0; i < mOptionalList.size(); i++) {
                OptionalBean bean = mOptionalList.get(i);
                String codeStr = bean.getMarket() + bean.getCode();
                mPushList.add(codeStr);
            }
            // 添加 大盘 和 创业板 到推送列表
            mPushList.add("SH000001");
            mPushList.add("SZ399006");
            return mPushList;
        }
        return null;
    }

    /**
     * 获取自选股缓存
     */
    private void getStockCache() {
        // Loads the cached watchlist with argument 1. On success it shows it, renews the push
        // registrations and then asks the service to fetch fresh quotes, whose result comes back
        // through mObserver.
        mOptionalService.getDataCache(1, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                if (isAlive()) {
                    ArrayList<OptionalBean> cacheList = (ArrayList<OptionalBean>) obj;
                    showOptionalListView(cacheList);
                    ArrayList<String> pushList = getPushStockList(cacheList);
                    // Unregistering first and then registering the same list avoids duplicate push
                    // subscriptions when refresh() runs more than once.
                    QuotationPushHelper.unRegisterPushStocks(getContext(), pushList);
                    QuotationPushHelper.registerPushStocks(getContext(), pushList);
                    mOptionalService.getOptionalInfo();
                }
            }

            @Override
            public void failCallBack(String errorCode, String msg) {
                if (isAlive()) {
                    // On failure the list is treated as empty: the head and list are hidden and
                    // the add layout is shown.
                    mTableHead.setVisibility(View.GONE);
                    mAddZXGLayout.setVisibility(View.VISIBLE);
                    mStockListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提醒消息的打开：10001 打开个股行情，10004 登录后打开交易
     */
    public void onEvent(OpenStkWarnInfoListByConversionEvent event) {
        if (event != null && isAlive()) {
            // A missing open_type gives -1, which matches no case, so the event is ignored.
            int businessId = event.bundle.getInt("open_type", -1);
            boolean isReplace = event.bundle.getBoolean("is_replace");
            MarketParamBean marketParamBean = MarketHelper.parseMarketParam(event.bundle);
            switch (businessId) {
                case 10001: {
                    SecuritiesMarketInfoActivity.open(getContext(), marketParamBean);
                    break;
                }
                case 10004: {
                    // Case 10004 needs a capital-account login. Without one, the user is sent to
                    // login; with one, the trade screen opens at the tab given by key_index.
                    if (!AccountInfoUtil.isCapitalLogin(getContext())) {
                        AccountUtils.loginJumpPage(getActivity(),null,true);
                    } else {
                        int originalIndex = event.bundle.getInt("key_index");

                        SecuritiesMarketInfoActivity.openTrade(getContext(), originalIndex, marketParamBean.getName(),
                                marketParamBean.getMarket(), marketParamBean.getCode(), marketParamBean.getTypeStr());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 新的提醒消息回话的监听
     */
    public void onEvent(StockWarnConversationEvent event) {
        // A new alert conversation only changes the badge, which is recomputed from the stored
        // unread count.
        if (isAlive()) {
            refreshStkWarnRedPoint();
        }
    }


    private void refreshStkWarnRedPoint() {
        // The unread count comes from preferences and defaults to 0. The remind click handler
        // resets it to 0, which switches back to the plain icon.
        int unreadCount = PreferencesUtils.getInt(getContext(), "sp_key_stk_warn_unread", 0);
        if (unreadCount > 0) {
            imgRemind.setImageResource(R.drawable.remind_mark_icon);
        } else {
            imgRemind.setImageResource(R.drawable.remind_icon);
        }
    }

    /**
     * 重新查询自选股列表
     */
    public void refresh() {
        // Without an attached activity there is no context for the login check or padding, so
        // nothing happens.
        if (getActivity() == null) return;
        if (AccountInfoUtil.isMasterlLogin(getActivity())) {
            getStockCache();
            // The server sync runs only until one sync has succeeded; later refreshes reuse the
            // cache.
            if (!isSelfStockDownloaded) {
                getServerOptional();
            }

            if (mloginLL != null) {
                mloginLL.setVisibility(View.GONE);
                mStockListView.setPadding(0, 0, 0, 0);
            }
        } else {
            if (mloginLL != null) {
                mloginLL.setVisibility(View.VISIBLE);
                // While the login bar shows, the list gets 30dp of bottom padding, so the bar does
                // not cover the last rows.
                mStockListView.setPadding(0, 0, 0, DisplayUtils.dip2px(getActivity(), 30.0f));
            } else {
                mStockListView.setPadding(0, 0, 0, 0);
            }
            getStockCache();
        }
    }

    /**
     * 是否是默认的自选
     */
    private boolean isDefaultStocks(ArrayList<OptionalBean> cacheList) {
        // A null list counts as size 0 and returns true. More than three entries is never the
        // default set.
        int size = cacheList == null ? 0 : cacheList.size();
        if (size > 3) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            OptionalBean bean = cacheList.get(i);
            if (bean != null) {
                String code = bean.getCode();
                // Code "000001" counts only with type 15, while the other two codes count at any
                // type. Null entries are skipped, and any other code returns false.
                if (("000001".equals(code) && bean.getType() == 15) || "399001".equals(code) || "399006".equals(code)) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment reloads the data, updates the badge and resumes both services;
        // hiding it stops them, so a hidden page makes no updates.
        if (!hidden) {
            refresh();
            refreshStkWarnRedPoint();
            if (mOptionalService != null) {
                mOptionalService.onResume();
            }
            if (mHSListService != null) {
                mHSListService.onZSResume();
            }
        } else {
            // Hiding stops the services but leaves the push registrations alone; only onPause()
            // clears those.
            if (mOptionalService != null) {
                mOptionalService.onStop();
            }
            if (mHSListService != null) {
                mHSListService.onZSStop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a parent fragment nothing resumes. With one, work runs only when both this
        // fragment and its parent are visible, since onHiddenChanged() covers the case of becoming
        // visible later.
        Fragment parent = getParentFragment();
        if (parent == null) return;
        if (!isHidden() && !parent.isHidden()) {
            refreshStkWarnRedPoint();
            if (mOptionalService != null) {
                mOptionalService.onResume();
            }
            if (mHSListService != null) {
                mHSListService.onZSResume();
            }
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All push stocks are dropped on pause; getStockCache() registers them again when
        // refresh() runs.
        QuotationPushHelper.unRegisterAllPushStocks();
        if (mOptionalService != null) {
            mOptionalService.onStop();
        }
        if (mHSListService != null) {
            mHSListService.onZSStop();
        }
    }

    @Override
    public void setTheme() {
        // With no current theme, the arrows keep their images.
        ThemePlan p = QuotationConfigUtils.getCurrentTheme();
        if (p == null) {
            return;
        }
        int sortColumn = mOptionalService.getSortDirection();

        // Only the first visible arrow, checked in the order name, price, change, gets its image.
        // Direction 1 uses the down arrow, 2 uses the up arrow, and any other value leaves the
        // image as it is.
        if (mNameArrow.getVisibility() == View.VISIBLE) {
            if (sortColumn == 1) {
                mNameArrow.setImageResource(p.getArrowDownImgResourcesId());
            } else if (sortColumn == 2) {
                mNameArrow.setImageResource(p.getArrowUpImgResourcesId());
            }
        } else if (mNowPriceArrow.getVisibility() == View.VISIBLE) {
            if (sortColumn == 1) {
                mNowPriceArrow.setImageResource(p.getArrowDownImgResourcesId());
            } else if (sortColumn == 2) {
                mNowPriceArrow.setImageResource(p.getArrowUpImgResourcesId());
            }
        } else if (mSortArrow.getVisibility() == View.VISIBLE) {
            if (sortColumn == 1) {
                mSortArrow.setImageResource(p.getArrowDownImgResourcesId());
            } else if (sortColumn == 2) {
                mSortArrow.setImageResource(p.getArrowUpImgResourcesId());
            }
        }

        Drawable refreshDrawable = getResources().getDrawable(p.getRefreshResourcesId());
        refreshDrawable.setBounds(0, 0, DisplayUtils.dip2px(getActivity(), 20),
                DisplayUtils.dip2px(getActivity(), 20));
    }

    /**
     * 请求服务器，同步自选股。
     */
    public void getServerOptional() {
        // After onDestroy() the service is null, so a late call does nothing.
        if (mOptionalService == null) {
            return;
        }

        OptionalHelper.queryServerOptional(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                // The result is used only if it is a query handler and the fragment is still
                // alive.
                if (obj != null && obj instanceof OptionalQueryHandler && isAlive()) {
                    OptionalQueryHandler queryHandler = (OptionalQueryHandler) obj;
                    if (queryHandler.optionalBeans != null) {
                        // 有接收到自选信息,返回
                        mAdapter.clear();
                        // The server list replaces the adapter contents, then fresh quotes are
                        // requested and the push codes are renewed for the new list.
                        ArrayList<OptionalBean> beanArrayList = (ArrayList<OptionalBean>) queryHandler.optionalBeans;
                        showOptionalListView(beanArrayList);
                        //需要重新拉取数据
                        mOptionalService.getOptionalInfo();
                        ArrayList<String> pushList = getPushStockList(beanArrayList);
                        QuotationPushHelper.unRegisterPushStocks(getContext(), pushList);
                        QuotationPushHelper.registerPushStocks(getContext(), pushList);
                    } else if (!queryHandler.hasAdded) {
                        // 没有默认添加上证和深证、创业板信息
                        copyDefautStockToMe();
                    }
                    // Any valid handler marks the sync as done, whether it carried stocks,
                    // triggered the default copy or neither.
                    isSelfStockDownloaded = true;
                }
            }

            @Override
            public void failCallBack(String errorCode, String msg) {
                // Clearing the flag lets the next refresh() try the sync again.
                isSelfStockDownloaded = false;
            }
        }, mOptionalService, getActivity());
    }

    public void logout(String loginCuserId) {
        // Clearing the adapter and the sync flag means the next login starts with an empty list
        // and a fresh server sync.
        mAdapter.clear();
        isSelfStockDownloaded = false;
        if (!TextUtils.isEmpty(loginCuserId)) {
            OptionalHelper.logoutUpdateServerOptional(mOptionalService, loginCuserId, getContext());
        }

        // Local stocks of the logged-in user are removed after the optional server update for that
        // user id.
        mOptionalService.deleteLoginStocks();
    }

    /**
     * 获取热点信息的 JSON 字符串
     */
    public String hotData() {
        // Asks the service for a JSON string of hot data with true and the type strings "7" and
        // "15".
        return mOptionalService.getHotDataListJsonStr(true, new String[]{"7", "15"});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreateView() and initObject(). The services are then
        // set to null, which the null checks in the lifecycle methods and in getServerOptional()
        // rely on.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mOptionalService != null) {
            mOptionalService.unRegistDataObserver(mObserver);
        }
        if (mHSListService != null) {
            mHSListService.unRegistDataObserver(mZSObserver);
        }
        mOptionalService = null;
        mHSListService = null;
    }

    /**
     * These getters expose the list, the value header and the three sort arrows, so code outside
     * this class can read or change their state.
     */
    public ListView getStockListView() {
        return mStockListView;
    }

    public TextView getValueHeaderText() {
        return mValueHeaderText;
    }

    public ImageView getSortArrow() {
        return mSortArrow;
    }

    public ImageView getNowPriceArrow() {
        return mNowPriceArrow;
    }

    public ImageView getNameArrow() {
        return mNameArrow;
    }

    /**
     * 默认添加三个代表性的自选到我的自选，并同步到服务器。
     */
    private void copyDefautStockToMe() {
        mOptionalService.copyDefaultStock();//添加默认三个指数到自选
        // The server copy is updated only for a real user id; an empty id or "-1" keeps the
        // defaults local.
        String userId = AccountInfoUtil.getCuserId(getContext());
        if (!TextUtils.isEmpty(userId) && !"-1".equals(userId)) {
            OptionalHelper.updateServerOptional(mOptionalService, userId, getContext());
        }
    }

    /**
     * 设置添加过系统默认的自选股。
     */
    private void setAddDefaultStockFlag() {
        // Stores the default-added flag in preferences only for a user who is not logged in, and
        // only when an activity is attached.
        if (getActivity() == null) return;

        if (!AccountInfoUtil.isMasterlLogin(getActivity())) {
            PreferencesUtils.putBoolean(getActivity(), IS_ADDED_DEFAULT_STOCK, true);
        }
    }

    @Override
    public void onStop() {
        // onStop stops only the optional service; the index service is stopped in onPause() and
        // when the fragment is hidden.
        super.onStop();
        if (mOptionalService != null) {
            mOptionalService.onStop();
        }
    }

    //------------------------------个股报价-------------------------------//

    /**
     * 更新自选股数据
     *
     * @param object 自选股数据
     */
    @SuppressWarnings({"unchecked"})
    public void onEventMainThread(PushPankouDataEvent object) {
        // A null event is ignored. For a live fragment, a null payload still reaches the parse,
        // which is wrapped in the outer try.
        if (object == null) {
            return;
        } else if (object.jsonObject == null) {
            if (!isAlive()) {
                return;
            }
        }
        try {
            // mStockCode is market plus code, the same form getPushStockList() registers, so it
            // can be compared directly with each bean's market and code.
            JSONObject jSONObject = new JSONObject(object.jsonObject);
            String mCode = jSONObject.optString("mStockCode");
            if (isAlive()) {
                if (mStockListView != null && mAdapter != null) {
                    ArrayList<OptionalBean> optionalList = mAdapter.getOptionalList();
                    if (optionalList != null && optionalList.size() > 0) {
                        int dataCount = optionalList.size();
                        for (int i = 0; i < dataCount; i++) {
                            OptionalBean optionalBean = optionalList.get(i);
                            String code = optionalBean.getMarket() + optionalBean.getCode();
                            // Every matching row gets the new price, then its derived values are
                            // recomputed from the bean's yesterday close and total shares.
                            if (mCode.equals(code)) {
                                optionalBean.setNow(jSONObject.optDouble("now"));
                                // 昨日收盘价
                                double changeValue = optionalBean.getYesterday();
                                double now = optionalBean.getNow();
                                // 总股本
                                if (optionalBean.getZgb() > 0) {
                                    // Total value is shares × price × 10000, e.g. 2.5 shares and
                                    // price 10 give 250000. It is skipped when the share count is
                                    // 0 or less.
                                    double cjzz = optionalBean.getZgb() * now * 10000;
                                    optionalBean.setTotalValue(cjzz);
                                }
                                // With yesterday 10 and now 10.5, the change is 0.5 and the ratio
                                // 0.05. A yesterday close of 0 or less skips both values, so there
                                // is no division by zero.
                                if (changeValue > 0) {
                                    double changes = now - changeValue;
                                    optionalBean.setChangeValue(changes);
                                    double changeRatio = changes / changeValue;
                                    optionalBean.setChangeRatio(changeRatio);
                                }
                                // Only the visible row views are patched; rows off screen pick up
                                // the bean's new values the next time the adapter binds them.
                                updateItem(i, optionalBean);
                            }
                        }
                    }
                }
            }

            // Only the two index codes added by getPushStockList() update the index strip.
            if (isAlive() && adapter != null) {
                // 顶部指数更新
                if (mCode.equals("SH000001") || mCode.equals("SZ399006")) {
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        ListCacheBean listCache = (ListCacheBean) adapter.getItem(i);
                        String code = listCache.getMarket() + listCache.getCode();
                        if (mCode.equals(code)) {
                            double now = jSONObject.optDouble("now");
                            listCache.setCacheCol1(now + "");
                            // cacheCol4 holds the previous close. An empty or unparsable value
                            // leaves -1, so change and rate are not updated.
                            String preCloseStr = listCache.getCacheCol4();
                            if (!TextUtils.isEmpty(preCloseStr)) {
                                double preClose = -1;
                                try {
                                    preClose = Double.parseDouble(preCloseStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With now 3100 and previous close 3000, the change is 100 and the
                                // rate about 0.0333, stored as a fraction that onGetView()
                                // multiplies by 100.
                                if (preClose > 0) {
                                    double changes = now - preClose;
                                    double rate = changes / preClose;
                                    listCache.setCacheCol3(rate + "");
                                    listCache.setCacheCol2(changes + "");
                                }
                            }
                        }
                        // Redraws the grid so the updated price, change and rate are shown.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateItem(int index, OptionalBean optionalBean) {
        // Maps an adapter index to a child view. With the first visible row at 4, index 6 is child
        // 2, and indices outside the visible range are skipped.
        int scrollPos = mStockListView.getFirstVisiblePosition();
        int lastPos = mStockListView.getLastVisiblePosition();
        if (index >= scrollPos && index <= lastPos) {
            // The row's ViewHolder is read from the tag of the child's first view, so it depends
            // on how OptionalAdapter builds its rows.
            ViewGroup viewGroup = (ViewGroup) mStockListView.getChildAt(index - scrollPos);
            OptionalAdapter.ViewHolder viewHolder = (OptionalAdapter.ViewHolder) viewGroup.getChildAt(0).getTag();
            viewHolder.mNow.setText(NumberUtils.format(optionalBean.getNow(), optionalBean.getType()));
            OptionalAdapter.showWhichCol(mAdapter.getValueType(), optionalBean, viewHolder.mValue);
        }
    }

    /**
     * 根据涨跌设置背景和现价颜色
     */
    private void showWhichColor(Context mContext, OptionalAdapter.ViewHolder mItemView, OptionalBean mOptionalBean) {
        // The KeyValueUp preference tells the color scheme: when it equals "#ff443c", a rise gets
        // a red background and a fall a green one; any other value swaps them.
        String mColorName = PreferencesUtils.getString(mContext, "KeyValueUp");
        if (mOptionalBean.getChangeRatio() > 0.0) {
            if (mColorName.equals("#ff443c")) {
                mItemView.mValue.setBackgroundResource(R.drawable.btn_red_bg_shape_2dp); // 红色背景
            } else {
                mItemView.mValue.setBackgroundResource(R.drawable.btn_green_bg_shape_2dp); // 绿色背景
            }
            mItemView.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (mOptionalBean.getChangeRatio() < 0.0) {
            if (mColorName.equals("#ff443c")) {
                mItemView.mValue.setBackgroundResource(R.drawable.btn_green_bg_shape_2dp); // 绿色背景
            } else {
                mItemView.mValue.setBackgroundResource(R.drawable.btn_red_bg_shape_2dp); // 红色背景
            }
            mItemView.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else if (mOptionalBean.getChangeRatio() == 0.0) {
            // An exactly zero ratio gets the gray background and a neutral price color.
            mItemView.mValue.setBackgroundResource(R.drawable.btn_gray_bg_shape); // 普通灰色背景
            mItemView.mNow.setTextColor(Color.parseColor("#8f99a4"));
        }
    }

    /**
     * @param mValueType 当前显示的类型
     */
    @Override
    public void changeCol(int mValueType) {
        // Moves to the next value type and wraps around, e.g. with a count of 3, type 2 becomes 0.
        mValueType++;
        mValueType %= OptionalAdapter.CLICK_SWITCH_VALUE_COUNT; // 类型循环
        mAdapter.mValueType = mValueType;
        // The current sort direction is read before the column changes and written back
        // afterwards, so the cache query uses that direction.
        int mUAndD = mOptionalService.getSortDirection();
        switch (mAdapter.mValueType) {
            case 0: {
                getValueHeaderText().setTag(0);
                mOptionalService.setSortCol(0);
                break;
            }
            case 1: {
                getValueHeaderText().setTag(1);
                mOptionalService.setSortCol(1);
                break;
            }
            case 2: {
                getValueHeaderText().setTag(2);
                mOptionalService.setSortCol(2);
                break;
            }
        }
        // An outside sort index of 3 or 4 overrides the column picked from the value type.
        if (getSortColIndex() == 3) {
            mOptionalService.setSortCol(3);
        } else if (getSortColIndex() == 4) {
            mOptionalService.setSortCol(4);
        }
        // The re-sorted cache is shown directly; a failure leaves the current list on screen.
        mOptionalService.setSortDirection(mUAndD);
        mOptionalService.getDataCache(1, new ICallBack() {

            @Override
            public void successCallBack(Object obj) {
                ArrayList<OptionalBean> resultList = (ArrayList<OptionalBean>) obj;
                showOptionalListView(resultList);
            }

            @Override
            public void failCallBack(String errorCode, String msg) {

            }
        });
    }


    /**
     * 默认数据获取成功的回调方法
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int flag, Object data) {
            // Every watchlist change from the optional service replaces the shown list, as long as
            // the fragment is alive.
            if (isAlive()) {
                ArrayList<OptionalBean> optionalList = (ArrayList<OptionalBean>) data;
                showOptionalListView(optionalList);
            }
        }
    };

    /**
     * 默认数据获取成功的回调方法
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int flag, Object data) {
            // Null or empty index data falls back to the placeholder list, which is built once and
            // then reused.
            if (isAlive()) {
                ArrayList<ListCacheBean> listCacheBeanList = (ArrayList<ListCacheBean>) data;
                if (listCacheBeanList == null || listCacheBeanList.isEmpty()) {
                    if (defaultZsList == null) {
                        defaultZsList = getDefaultZsBeans();
                    }
                    listCacheBeanList = defaultZsList;
                }
                // With three or more entries the item at index 1 is removed, e.g. the defaults
                // keep 000001 and 399006. The list is changed in place, so the stored default list
                // stays at two entries afterwards.
                if (listCacheBeanList.size() > 2) { // 移除第二个指数
                    listCacheBeanList.remove(1);
                }
                zsModule.setModuleDataList(listCacheBeanList);
            }
        }
    };

    /**
     * 新闻与提醒入口的点击事件。
     */
    private View.OnClickListener newsAndRemindV3FunListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Picks the action by view id.
            switch (v.getId()) {
                case R.id.layout_optional_news:
                    if (!AccountInfoUtil.isMasterlLogin(v.getContext())) {
                        AccountUtils.loginJumpPage(getActivity(), null, false);
                    } else {
                        // The news entry opens the base URL plus "site/news" in a web view for
                        // users logged in through isMasterlLogin; other users are sent to the
                        // login page.
                        String homeUrl = NetUtils.getBaseUrl() + "site/news";
                        WebViewActivity.start(getActivity(), homeUrl, "");
                    }
                    break;
                case R.id.layout_optional_remind:
                    // The stored alert conversation id decides whether the alert screen can open.
                    String cid = PreferencesUtils.getString(getContext(), "conv_stk_warn_id", "");
                    if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                        AccountUtils.loginMaster(getContext(), null);
                    } else {
                        // With no conversation id, a logged-in tap does nothing; when the screen
                        // opens, the unread count is reset so refreshStkWarnRedPoint() shows the
                        // plain icon.
                        if (!TextUtils.isEmpty(cid)) {
                            SecuritiesMarketInfoActivity.openRemind(getContext());
                            // 点击后，清除未读提醒数
                            PreferencesUtils.putInt(getContext(), "sp_key_stk_warn_unread", 0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
