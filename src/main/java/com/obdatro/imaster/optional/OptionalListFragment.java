/*
 * Shows one watchlist group's saved securities in a swipe list and keeps their prices current.
 * SidiOptionalServiceImpl holds the per-group cache key, the sort state and the quote timer, and
 * OptionalViewModel carries the server requests and their results as LiveData. refresh() pushes
 * the cached list into the view model's optional-stock data. Its observer caches and displays that
 * list, then asks the service for quotes (merged back by mObserver), asks for fund net values
 * (merged by the fund-nav observer), or both, depending on the group id. Long-press menu actions
 * go to the server when logged in or edit the local list otherwise, and both paths update the
 * cache. onCreateView must run initData, findViews, initObject, initViews and setListeners in that
 * order, because each step reads fields the previous one set.
 */
package com.obdatro.imaster.optional;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.avoscloud.leanchatlib.event.OpenStkWarnInfoListByConversionEvent;
import com.avoscloud.leanchatlib.event.StockWarnConversationEvent;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.option_interface.IOption;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.optional.bean.FundNavBean;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.quotation.IOptional;
import com.obdatro.imaster.quotation.adapters.OptionalAdapter;
import com.obdatro.imaster.quotation.controllers.OptionalActivityController;
import com.obdatro.imaster.quotation.nethelp.OptionalHelper;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.SimpleNumberUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.swipemenulistview.SwipeMenuListView;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.adapters.GridList3Adapter;
import com.jalvirex.android.quotation.events.OptionalGroupsChangeEvent;
import com.jalvirex.android.quotation.events.OptionalRemoveEvent;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class OptionalListFragment extends BaseNormalFragment implements ITheme, IOptional {

    public final static String TAG = "OptionalFragment";

    /**
     * Preference key that setAddDefaultStockFlag sets to true, and only when the user is not
     * logged in.
     */
    public final static String IS_ADDED_DEFAULT_STOCK = "added_default_stock";

    private SwipeMenuListView mStockListView;

    private LinearLayout mStockNameHead;

    private ImageView mNameArrow;

    private LinearLayout mNowPriceHead;

    private ImageView mNowPriceArrow;

    private TextView mValueHeaderText;

    private LinearLayout mZdfHead;

    private ImageView mSortArrow;

    private View mTableHead;

    private LinearLayout newsLayout;

    private LinearLayout remindLayout;

    // 点击无数据页"添加自选"按钮
    private TextView mIvAdd;

    // 空页面
    private MyEmptyView mEmptyView;

    private ImageView imgRemind;

    /**
     * One shared instance serialises every list this class writes to Storage.kv(), under the
     * service's per-group key or the fixed "-1" and "-2" keys.
     */
    Gson gson = new Gson();

    // 游客模式登录条
    private View mloginLL;
    // x号
    private ImageView mBtnClose;
    // 登录
    private View mBtnLogin;

    private StockCodeSearchServiceImpl mStockCodeSearchService;

    // 指数模块的数据服务
    private HSListServiceImpl mHSListService = null;

    /**
     * The object last handed to the adapter by showOptionalListView. removeFromList, clearList and
     * the logout event change this same object in place and then call notifyDataSetChanged.
     */
    private List<OptionalStockBean> mList = new ArrayList<>();

    // 行情数据回调：合并到本地自选列表，缓存后排序显示
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onDataChanged(int type, Object data) {
            // Does nothing when isAlive() is false, so a late quote callback neither writes the
            // cache nor touches the list views.
            if (isAlive()) {
                // The cast expects the service to deliver an ArrayList of OptionalStockBean. The
                // list that comes back is the favourites list with quote values copied in, not the
                // quote list.
                ArrayList<OptionalStockBean> stockList = fillValue((ArrayList<OptionalStockBean>) data);
                // The cache is written before the sort on the next line, so the stored order stays
                // the favourite order and not the display order.
                Storage.kv().putStr(mOptionalService.getOptionalKvKey(), gson.toJson(stockList));
                Collections.sort(stockList, mOptionalService.getComparator());
                showOptionalListView(stockList);
            }
        }

        // For each quote, finds the first favourite that isEqual to it and copies name, price,
        // change ratio, type, flags and subtype into that favourite. Matched quotes are removed
        // from the list passed in, so after the call it holds only unmatched quotes. Example:
        // favourites A, B, C and quotes B, D give A, B (updated), C as the result, and the quote
        // list is left holding D. Favourites with no quote keep their cached values.
        private ArrayList<OptionalStockBean> fillValue(ArrayList<OptionalStockBean> quoteList) {
            ArrayList<OptionalStockBean> favourites = mOptionalService.getFavouriteStockList();
            Iterator<OptionalStockBean> iterator = quoteList.iterator();
            while (iterator.hasNext()) {
                OptionalStockBean quote = iterator.next();
                for (OptionalStockBean favourite : favourites) {
                    if (quote.isEqual(favourite)) {
                        favourite.setStockName(quote.getStockName());
                        favourite.setNow(quote.getNow());
                        favourite.setChangeRatio(quote.getChangeRatio());
                        favourite.setType(quote.getType());
                        favourite.setCdrFlag(quote.getCdrFlag());
                        favourite.setKcbFlag(quote.getKcbFlag());
                        favourite.setCha4SubType(quote.getCha4SubType());
                        // The break means a favourite listed twice only receives the values in its
                        // first copy. The remove mutates the list the service delivered.
                        iterator.remove();
                        break;
                    }
                }
            }
            return favourites;
        }
    };

    private OptionalAdapter mAdapter;

    private GridList3Adapter adapter;


    /**
     * Receives the sortable header views in setListeners. resetSortState also resets its sort
     * state.
     */
    private OptionalActivityController mOptionalActivityController;


    /**
     * Created once in initObject and kept across view recreation. It holds the group id, sort
     * column and direction, cache keys and the refresh timer.
     */
    private SidiOptionalServiceImpl mOptionalService;

    /**
     * Group memberships of mCurOptionalBean. This and mGroupList are filled by two separate
     * responses. Whichever arrives second opens the dialog and then nulls both, so each pair of
     * responses opens the dialog once.
     */
    private List<GroupTabBean> mCheckGroups;

    private List<GroupTabBean> mGroupList;

    /**
     * Comes from the fragment arguments or setGroupId. "-1" selects the all-stock page and "-2"
     * the fund page. Any other non-empty id makes both quote sources run. A null id uses only the
     * fund-nav path.
     */
    private String mGroupId;

    /**
     * Only read by getGroupName, to supply the group's display name.
     */
    private GroupTabBean mGroupBean;

    /**
     * The stock whose group membership is being edited. After a new group is created, its
     * memberships are fetched again.
     */
    private OptionalStockBean mCurOptionalBean;

    /**
     * Kept so the create-group result observers can dismiss the dialog on success or show the
     * error hint on failure.
     */
    private InputAlertDialog mCreateGroupDialog;

    /**
     * Set by the delete menu item before the request and read by the remove observer.
     * removeFromList clears it as soon as it finds a match.
     */
    private OptionalStockBean mToRemoveBean;

    private OptionalViewModel mViewModel;

    private TextView mNameTv;

    private TextView mQuitSortTv;

    private TextView mNowTv;

    /**
     * Only changed through setSortColIndex. changeCol reads it, and the values 3 and 4 override
     * the service's sort column.
     */
    private int sortCol = 0;


    /**
     * Registration is guarded because this runs again whenever the view is recreated on the same
     * instance, and the only unregister is in onDestroy. initData must run first so that findViews
     * and initObject see mGroupId. findViews must run before initObject, which passes
     * mValueHeaderText to the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optional_fragment_optional_list, container, false);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();

        findViews(view);

        initObject();

        initViews();

        setListeners();

        return view;
    }


    /**
     * mEmptyView has to be found before its button is read. The listeners wired here depend on
     * fields that initObject sets after this method returns.
     */
    public void findViews(View view) {
        mStockNameHead = view.findViewById(R.id.list_type_linearlayout);
        mNameArrow = view.findViewById(R.id.name_image);
        mNowPriceHead = view.findViewById(R.id.now_price_linearlayout);
        mNowPriceArrow = view.findViewById(R.id.now_price_image);
        mZdfHead = view.findViewById(R.id.sort_linearlayout);
        mSortArrow = view.findViewById(R.id.sort_image);
        mTableHead = view.findViewById(R.id.linearlayoutTitle);

        mEmptyView = view.findViewById(R.id.optional_layout);
        mIvAdd = mEmptyView.getBtn();
        mBtnClose = view.findViewById(R.id.iv_close);
        mBtnLogin = view.findViewById(R.id.tv_log_in);

        mNameTv = view.findViewById(R.id.tv_name_code);
        mQuitSortTv = view.findViewById(R.id.tv_quit_sort);
        mNowTv = view.findViewById(R.id.now_price);
        // Quit-sort returns to the default order. A logged-in user also reloads the server list,
        // and then the service sorts into the local-sorted LiveData that initObject observes.
        mQuitSortTv.setOnClickListener(v -> {
            resetSortState();
            if (isLogIn()) {
                getServerOptionalStocks();
            }
            mOptionalService.sortByCol(mViewModel.getLocalSortedStocks());
        });

        // The fund page ("-2") relabels the empty-state button and message for funds.
        if (isFundPage()) {
            mIvAdd.setText("添加基金");
            mEmptyView.getTv().setText("暂未添加自选基金");
        }

        mIvAdd.setOnClickListener(view1 -> {
            JumpUtils.jumpSearch(getContext());
        });

        mValueHeaderText = view.findViewById(R.id.tv_value_header);
        mStockListView = view.findViewById(R.id.fragment_my_loan_listview);
        mloginLL = view.findViewById(R.id.ll_optional_login_bar);
        newsLayout = view.findViewById(R.id.layout_optional_news);
        remindLayout = view.findViewById(R.id.layout_optional_remind);

        imgRemind = view.findViewById(R.id.img_optional_remind);

        newsLayout.setOnClickListener(newsAndRemindV3FunListener);
        remindLayout.setOnClickListener(newsAndRemindV3FunListener);
    }

    /**
     * One listener serves both tiles and tells them apart by view id.
     */
    private View.OnClickListener newsAndRemindV3FunListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.layout_optional_news) {

                // A user who is not logged in is sent to the login page and the news page is not
                // opened.
                if (!AccountInfoUtil.isMasterlLogin(v.getContext())) {
                    IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if (account != null)
                        account.loginJumpPage(getContext(), null, false);
                    return;
                }

                IOption page = AutoServiceUtil.getServiceImpl(IOption.class);
                if (page != null) {
                    page.open(getContext());
                }

            } else if (id == R.id.layout_optional_remind) {

                // The conversation id is read up front. A logged-in user with no stored id gets no
                // response from the tap.
                String convId = PreferencesUtils.getString(getContext(), "conv_stk_warn_id", "");
                if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                    IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if (account != null)
                        account.loginMaster(getContext(), null);
                } else if (!TextUtils.isEmpty(convId)) {
                    // The unread count is reset to 0 after opening, so the next
                    // refreshStkWarnRedPoint shows the plain icon.
                    SecuritiesMarketInfoActivity.openRemind(getContext());
                    PreferencesUtils.putInt(getContext(), "sp_key_stk_warn_unread", 0);
                }
            }
        }
    };

    /**
     * Runs on every onCreateView but creates the service only once. The index service is created
     * only for the all-stock page. The adapter and controller are rebuilt each time around the new
     * views. The view model observers use getViewLifecycleOwner, so they stop when the view is
     * destroyed. The method ends by showing the service's cached favourites right away, before any
     * network result arrives.
     */
    private void initObject() {
        if (mOptionalService == null) {
            mOptionalService = new SidiOptionalServiceImpl(getContext());
        }
        mOptionalService.setGroupId(mGroupId);
        // 注册回调
        mOptionalService.registDataObserver(mObserver);

        // 全部自选页加载指数数据
        if (needShowZSModule() && mHSListService == null) {
            mHSListService = new HSListServiceImpl(getContext());
            mHSListService.setServiceName("自选股");
        }
        mOptionalActivityController = new OptionalActivityController(this, mOptionalService);
        mAdapter = new OptionalAdapter(getActivity(),
                this,
                mOptionalService,
                mValueHeaderText, mGroupId);

        // Tag 0 marks the first value column. changeCol rewrites the tag as the user cycles
        // through columns.
        mValueHeaderText.setTag(0);

        // Scoped to this fragment, so the view model and its LiveData outlive a view recreation.
        mViewModel = new ViewModelProvider(OptionalListFragment.this).get(OptionalViewModel.class);
        if (getActivity() != null) {
            // Main path for a new list. The cache is written only when logged in and in default
            // sort, so a sorted display order never overwrites the stored order. Redisplay is
            // skipped when the members match mList, even if the order differs. Quotes are then
            // requested: custom groups use both sources, "-1" uses the service, and "-2" or a
            // missing id use fund nav.
            mViewModel.getOptionalStocks()
                    .observe(getViewLifecycleOwner(), optionalStockBeans -> {
                        if (isLogIn() && isDefaultSort()) {
                            Storage.kv().putStr(mOptionalService.getOptionalKvKey(), gson.toJson(optionalStockBeans));
                        }
                        if (!isSameStocks(optionalStockBeans)) {
                            showOptionalListView(optionalStockBeans);
                        }
                        if (useBothServices()) {
                            // getFundHq builds its code string from mList, which
                            // showOptionalListView has just replaced unless the members were
                            // unchanged.
                            getFundHq();
                            mOptionalService.getOptionalInfo();
                        } else if (useSidiService()) {
                            mOptionalService.getOptionalInfo();
                        } else {
                            getFundHq();
                        }
                        // Runs after every list load, but needCheck only lets it act for logged-in
                        // users on the fund or all-stock page after a logout.
                        checkIfNeedCombine();
                    });

            // Always merges into the "-2" fund cache, whatever page this is. The observer returns
            // early when no funds are cached. Each cached fund takes the net value and percent
            // from the entry whose fund code equals its stock code. Example: cached F1, F2 with
            // nav data for F2 only updates F2 and leaves F1 as it was.
            mViewModel.getFundNavs().observe(getViewLifecycleOwner(), list -> {
                ArrayList<OptionalStockBean> local = SidiOptionalServiceImpl.getFavouriteStockList("-2");
                if (ObjectUtils.isEmpty(local)) return;
                for (OptionalStockBean bean : local) {
                    Iterator<FundNavBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        FundNavBean next = iterator.next();
                        if (next.getFundCode().equals(bean.getStockCode())){
                            bean.setNow(SimpleNumberUtils.toDouble(next.getLastNav()));
                            bean.setChangeRatio(SimpleNumberUtils.toDouble(next.getPercent()));
                            // Matched nav entries are removed from the delivered list, so a second
                            // cached entry with the same code finds nothing to match.
                            iterator.remove();
                        }
                    }
                }

                // The updated fund list is written back for every page, but it is shown only on
                // the fund page.
                Storage.kv().putStr(SidiOptionalServiceImpl.getOptionalKvKey("-2"), gson.toJson(local));

                if (isFundPage()){
                    showOptionalListView(local);
                }
            });

            // Sorted results are shown directly and not cached, which keeps the stored default
            // order.
            mViewModel.getLocalSortedStocks()
                    .observe(getViewLifecycleOwner(), this::showOptionalListView);

            // After a successful server reorder, a logged-in user reloads the server list.
            mViewModel.getSortStock()
                    .observe(
                            getViewLifecycleOwner(),
                            s -> {
                                if (isLogIn()) {
                                    getServerOptionalStocks();
                                }
                            }
                    );

            // After a successful add, including the merge prompt, a logged-in user reloads the
            // server list.
            mViewModel.getAddToFav()
                    .observe(
                            getViewLifecycleOwner(),
                            s -> {
                                if (isLogIn()) {
                                    getServerOptionalStocks();
                                }
                            }
                    );

            mViewModel.getAddToFavErr().observe(getViewLifecycleOwner(), e -> {
                if (!StringUtils.isEmpty(e.getMsg())) {
                    ToastUtils.showCusToast(getContext(), e.getMsg());
                }
            });

            // Also fires for logged-out deletes, which set the value locally. The cache removal
            // must come before removeFromList, because removeFromList nulls mToRemoveBean.
            mViewModel.getRemoveFromFav()
                    .observe(
                            getViewLifecycleOwner(),
                            s -> {
                                SidiOptionalServiceImpl.removeFromFavCache(mToRemoveBean);
                                removeFromList(mToRemoveBean);
                                mAdapter.notifyDataSetChanged();
                                // Repeats the empty-state branch of showOptionalListView without
                                // replacing the list.
                                if (ObjectUtils.isEmpty(mList)) {
                                    mTableHead.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mStockListView.setVisibility(View.GONE);
                                }

                                ToastUtils.showCusToast(getActivity(), "已从\"" + getGroupName() + "\"列表删除");
                                EventBus.getDefault().post(new OptionalRemoveEvent());
                            }
                    );

            // Joins with the groups observer below. If the full group list has not arrived yet,
            // the memberships are only stored.
            mViewModel.getOptionalGroupsById()
                    .observe(
                            getViewLifecycleOwner(),
                            stockGroupByGroupBeans -> {
                                mCheckGroups = stockGroupByGroupBeans;
                                if (mGroupList == null) return;
                                // Marks each group in the full list whose id matches a membership.
                                // The dialog receives copies, so nulling the fields afterwards
                                // does not affect it.
                                setSelectedState(mCheckGroups);
                                showChangeBelongGroupAlert(
                                        new ArrayList<>(mCheckGroups),
                                        new ArrayList<>(mGroupList)
                                );
                                mGroupList = null;
                                mCheckGroups = null;
                            }
                    );

            // Mirror of the membership observer. It waits for mCheckGroups, then marks, opens the
            // dialog and clears both fields.
            mViewModel.getOptionalGroups()
                    .observe(
                            getViewLifecycleOwner(),
                            stockGroupBeans -> {
                                mGroupList = stockGroupBeans;
                                if (mCheckGroups == null) return;
                                setSelectedState(mCheckGroups);
                                showChangeBelongGroupAlert(
                                        new ArrayList<>(mCheckGroups),
                                        new ArrayList<>(mGroupList)
                                );
                                mGroupList = null;
                                mCheckGroups = null;
                            }
                    );

            // The dialog is dismissed only when creation succeeds. Fetching the memberships again
            // reopens the belong dialog so it includes the new group.
            mViewModel.getCreateAGroup()
                    .observe(
                            getViewLifecycleOwner(),
                            o -> {
                                if (mCreateGroupDialog != null) {
                                    mCreateGroupDialog.dismiss();
                                }
                                EventBus.getDefault().post(new OptionalGroupsChangeEvent(
                                        OptionalGroupsChangeEvent.TYPE_ADD_GROUP, o));
                                fetchBelongGroup(mCurOptionalBean);
                            }
                    );
            // An empty message leaves the dialog unchanged. Otherwise the error is shown inside
            // the open dialog.
            mViewModel.getCreateAGroupErr().observe(getViewLifecycleOwner(), e -> {
                String msg = e.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    if (mCreateGroupDialog != null) {
                        mCreateGroupDialog.setErrHint(msg);
                    }
                }
            });
        }

        showOptionalListView(mOptionalService.getFavouriteStockList());
    }

    /**
     * Nested loop over the full list and the checked groups, matched by id. Flags are only ever
     * set to true here.
     */
    private void setSelectedState(List<GroupTabBean> groups) {
        for (GroupTabBean all : mGroupList) {
            for (GroupTabBean checked : groups) {
                if (all.getId().equals(checked.getId())) {
                    all.setSelected(true);
                }
            }
        }
    }

    private boolean isAllStockPage() {
        return "-1".equals(mGroupId);
    }

    private boolean isFundPage() {
        return "-2".equals(mGroupId);
    }

    /**
     * Without a group bean the name falls back to the all-stock label.
     */
    private String getGroupName() {
        if (isFundPage()) return "基金";
        if (isAllStockPage()) return "自选股";
        return mGroupBean != null ? mGroupBean.getGroupName() : "自选股";
    }

    /**
     * Removes only the first isEqual match. It clears mToRemoveBean on any match, including the
     * local top and bottom moves.
     */
    private void removeFromList(OptionalStockBean toRemove) {
        for (Iterator<OptionalStockBean> iterator = mList.iterator(); iterator.hasNext(); ) {
            if (iterator.next().isEqual(toRemove)) {
                iterator.remove();
                mToRemoveBean = null;
                break;
            }
        }
    }

    /**
     * With no arguments mGroupId stays null. getServerOptionalStocks then sends "-1", and the
     * quote logic takes the fund-nav branch.
     */
    private void initData() {
        if (getArguments() != null) {
            mGroupBean = getArguments().getParcelable("key_group_bean");
            mGroupId = getArguments().getString("key_group_id");
        }
    }

    /**
     * Only the fund and all-stock pages get the footer, which opens search, with wording for funds
     * or stocks.
     */
    protected void initViews() {
        if (isFundPage()) {
            mNowTv.setText("最新净值");
        }
        mStockListView.setAdapter(mAdapter);

        if (isFundPage() || isAllStockPage()) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.optional_footer_add_stock, null, false);
            TextView tvAddStock = footerView.findViewById(R.id.tv_add_stock);
            tvAddStock.setText(
                    isFundPage() ? "添加基金" : "添加股票"
            );
            mStockListView.addFooterView(footerView);
            footerView.setOnClickListener(v -> JumpUtils.jumpSearch(getContext()));
        }

        mStockListView.setOnItemClickListener((adapterView, v, i, l) -> {
            OptionalStockBean bean = (OptionalStockBean) mAdapter.getItem(i);
            // 跳转至基金详情页
            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            // The adapter item's stock code is formatted into the fund detail URL, and nothing
            // opens if no browser service is available.
            if (browserPage != null) browserPage.start(getContext(), String.format(Constants.FUND_WEB_DETAIL_URL, bean.getStockCode()), "基金详情");
        });
        // The index check keeps the footer row, which sits after the items, from opening the menu.
        // Returning true consumes the long press in every case.
        mStockListView.setOnItemLongClickListener(((adapterView, view, i, l) -> {
            if (i < mAdapter.getCount()) {
                OptionalStockBean bean = (OptionalStockBean) mAdapter.getItem(i);
                OptionalStkMenuWindow menuWindow = new OptionalStkMenuWindow(getActivity());
                menuWindow.setClickListener(v -> {
                    menuWindow.dismiss();
                    String cuserId = AccountInfoUtil.getCuserId(getContext());
                    int id = v.getId();
                    // Logged-out deletes fire the remove observer at once. Logged-in deletes send
                    // a one-element JSON array tagged with this group id. The cache removal runs
                    // on both paths.
                    if (id == R.id.tv_del) {//删除自选
                        mToRemoveBean = bean;
                        if (!isLogIn()) {
                            mViewModel.getRemoveFromFav().setValue("");
                        } else {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(OptionalStockBean.getJsonObject(bean, mGroupId));
                            mViewModel.removeFromFav(cuserId, JsonParser.parseString(jsonArray.toString()));
                        }
                        SidiOptionalServiceImpl.removeFromFavCache(bean);
                    } else if (id == R.id.tv_top) {//置顶
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(
                                    getContext(), "在排序状态下不支持置顶"
                            );
                            return;
                        }
                        if (isLogIn()) {
                            mViewModel.sortStock(
                                    cuserId,
                                    bean.getId(),
                                    ""
                            );
                        } else {
                            removeFromList(bean);
                            mList.add(0, bean);
                            mAdapter.notifyDataSetChanged();
                        }
                        SidiOptionalServiceImpl.topStockInCache(bean);
                    } else if (id == R.id.tv_bottom) {//置底
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(
                                    getContext(), "在排序状态下不支持置底"
                            );
                            return;
                        }
                        // The current last row is the anchor. With 5 rows, index 4 is used. If the
                        // pressed item is already last, it anchors on itself.
                        int beforeId = mAdapter.getCount() - 1;
                        OptionalStockBean before = (OptionalStockBean) mAdapter.getItem(beforeId);
                        if (isLogIn()) {
                            mViewModel.sortStock(
                                    cuserId,
                                    bean.getId(),
                                    before.getId()
                            );
                        } else {
                            removeFromList(bean);
                            mList.add(bean);
                            mAdapter.notifyDataSetChanged();
                        }
                        SidiOptionalServiceImpl.bottomStockInCache(bean);
                    } else if (id == R.id.tv_edit_belong) {//编辑所属分组
                        if (!isLogIn()) {
                            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                            if (account != null)
                                account.loginMaster(getActivity(), null);
                            return;
                        }
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(getContext(), "在排序状态下不支持编辑所属分组");
                            return;
                        }
                        fetchBelongGroup(bean);
                    } else if (id == R.id.tv_edit_list) {//编辑列表
                        if (!isDefaultSort()) {
                            ToastUtils.showCusToast(getContext(), "在排序状态下不支持编辑列表");
                            return;
                        }
                        // The editor receives a copy of the adapter's current list together with
                        // the group id.
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(
                                "key_optional_stock_list",
                                new ArrayList<>(mAdapter.getOptionalList())
                        );
                        bundle.putString("key_group_id", mGroupId);
                        EditOptionalActivity.show(getContext(), bundle);
                    }
                });
                menuWindow.showAtAbove(view);
            }
            return true;
        }));
    }

    private List<OptionalStockBean> pickStockList(List<OptionalStockBean> optionalStockBeans) {
        List<OptionalStockBean> result = new ArrayList<>();
        for (OptionalStockBean stock : optionalStockBeans) {
            if (stock.isFund()) continue;
            result.add(stock);
        }
        return result;
    }

    /**
     * Does nothing without a current stock. The first entry is the default group, "-2" for a fund
     * and "-1" for anything else, followed by the server's groups.
     */
    private void showChangeBelongGroupAlert(ArrayList<GroupTabBean> checkedList,
                                            ArrayList<GroupTabBean> allList) {
        if (mCurOptionalBean == null) return;
        ArrayList<GroupTabBean> groups = new ArrayList<>();
        groups.add(
            mCurOptionalBean.isFund()
                    ? new GroupTabBean("-2", "自选基金")
                    : new GroupTabBean("-1", "自选股")
        );
        groups.addAll(allList);
        ChangeBelongDialogFragment.open(
                getParentFragmentManager(),
                mCurOptionalBean,
                checkedList,
                groups
        );
    }

    /**
     * Starts both requests. The two observers wait for each other before opening the dialog.
     */
    public void fetchBelongGroup(OptionalStockBean optionalStockBean) {
        mCurOptionalBean = optionalStockBean;
        String cuserId = AccountInfoUtil.getCuserId(getContext());
        mViewModel.getOptionalGroupsById(cuserId, mCurOptionalBean.getId());
        mViewModel.getGroupList(cuserId, true);
    }

    private boolean isLogIn() {
        return AccountInfoUtil.isMasterlLogin(getContext());
    }

    /**
     * An empty id never matches, even when mGroupId is itself empty.
     */
    public boolean isSameGroupId(String groupId) {
        if (StringUtils.isEmpty(groupId)) return false;
        return groupId.equals(mGroupId);
    }

    private ArrayList<ListCacheBean> getDefaultZsBeans() {
        ArrayList<ListCacheBean> beans = new ArrayList<>();
        ListCacheBean sh = new ListCacheBean();
        sh.setCacheCol1("--");
        sh.setCacheCol2("--");
        sh.setCacheCol3("--");
        sh.setCode("000001");
        sh.setMarket("SH");
        sh.setName("上证指数");
        sh.setType(15);
        beans.add(sh);
        ListCacheBean sz = new ListCacheBean();
        sz.setCacheCol1("--");
        sz.setCacheCol2("--");
        sz.setCacheCol3("--");
        sz.setCode("399001");
        sz.setMarket("SZ");
        sz.setName("深证成指");
        sz.setType(7);
        beans.add(sz);
        ListCacheBean cy = new ListCacheBean();
        cy.setCacheCol1("--");
        cy.setCacheCol2("--");
        cy.setCacheCol3("--");
        cy.setCode("399006");
        cy.setMarket("SZ");
        cy.setName("创业板指");
        cy.setType(7);
        beans.add(cy);
        return beans;
    }

    private void checkIfNeedCombine() {
        if (needCheck(AccountInfoUtil.isMasterlLogin(getContext()))) {
            checkCombination();
        }
    }

    /**
     * 需要查询差异集合
     */
    private boolean needCheck(boolean isLogined) {
        if (!isLogined) return false;
        return hadLogout()
                && (isFundPage() || isAllStockPage())
        ;
    }

    private boolean hadLogout() {
        // The default of true means a fresh install counts as just logged out, so the first login
        // can offer a merge.
        return Storage.kv().getBool("key_had_logout", true);
    }

    /**
     * The fund and stock difference counts are added together. Only a positive total shows the
     * prompt and clears the flag. A total of zero leaves the flag set, so the check repeats on
     * later loads.
     */
    private void checkCombination() {
        if (mOptionalService == null) return;
        int count = mOptionalService.findFundDiffSet()
                + mOptionalService.findStockDiffSet();
        if (count > 0) {
            showCombinationAlert(count);
            Storage.kv().putBool("key_had_logout", false);
        }
    }

    /**
     * Sets the flag again so that the next login checks for device-only favourites, and empties
     * the shown list in place.
     */
    public void onEvent(final MasterLogoutEvent event) {
        Storage.kv().putBool("key_had_logout", true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void onEvent(final MasterLoginSuccess event) {
        mloginLL.setVisibility(View.GONE);
    }

    /**
     * Accepting builds two arrays: funds carry their own group id and stocks are sent without one.
     * Each non-empty array is sent as its own addToFav request. Declining only dismisses, and the
     * flag was already cleared, so the prompt returns only after the next logout.
     */
    private void showCombinationAlert(int count) {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(getContext());
        builder.setPromptInfo("温馨提示")
                .setContentText(String.format("您的设备当前有%s个自选，是否合并加入自选？", count))
                .setRightText("立即并入")
                .setRightListener(v -> {
                    builder.dismissDialog();
                    JSONArray fondArr = new JSONArray();
                    JSONArray stockArr = new JSONArray();
                    List<OptionalStockBean> fundDiffList = mOptionalService.getFundDiffList();
                    List<OptionalStockBean> stockDiffList = mOptionalService.getStockDiffList();
                    if (ObjectUtils.isNotEmpty(fundDiffList)) {
                        for (OptionalStockBean b : fundDiffList) {
                            fondArr.put(OptionalStockBean.getJsonObject(b, b.getGroupId()));
                        }
                    }
                    if (ObjectUtils.isNotEmpty(stockDiffList)) {
                        for (OptionalStockBean b : stockDiffList) {
                            stockArr.put(OptionalStockBean.getJsonObject(b));
                        }
                    }
                    if (fondArr.length() > 0) {
                        mViewModel.addToFav(AccountInfoUtil.getCuserId(getContext()), JsonParser.parseString(fondArr.toString()));
                    }
                    if (stockArr.length() > 0) {
                        mViewModel.addToFav(AccountInfoUtil.getCuserId(getContext()), JsonParser.parseString(stockArr.toString()));
                    }
                })
                .setLeftText("下次再说")
                .setLeftListener(v -> {
                    builder.dismissDialog();
                })
                .build()
                .show();
    }

    /**
     * Closing the login bar hides it only on the current view. onViewCreated and refresh can show
     * it again.
     */
    public void setListeners() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mloginLL.setVisibility(View.GONE);
            }
        });
        mBtnLogin.setOnClickListener(v -> {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null)
                account.loginJumpPage(getActivity(), null, false);
        });
        // Both the change-ratio header and the price header are registered with the controller
        // under the same code.
        mOptionalActivityController.register(
                7974913,
                mZdfHead
        );

        mOptionalActivityController.register(
                7974913,
                mNowPriceHead
        );
    }

    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics());
    }

    /**
     * Null or empty input shows the empty page and hides the header and list. In every case the
     * given list becomes mList and the adapter's list.
     */
    public void showOptionalListView(List<OptionalStockBean> stockBeans) {
        if (stockBeans == null || stockBeans.isEmpty()) {
            mTableHead.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mStockListView.setVisibility(View.GONE);
        } else {
            mStockListView.setVisibility(View.VISIBLE);
            mTableHead.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        mList = stockBeans;
        mAdapter.setOptionalList(stockBeans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Compares membership only. [A, B] against [B, A] counts as the same. An empty list on either
     * side always counts as different, so it is redisplayed.
     */
    private boolean isSameStocks(List<OptionalStockBean> newList) {
        return !ObjectUtils.isEmpty(newList)
                && !ObjectUtils.isEmpty(mList)
                && newList.size() == mList.size()
                &&  mList.containsAll(newList);
    }

    /**
     * On the first run, while the migration flag is false, legacy data is converted into group
     * "-1" beans, stored under the "-1" key and flagged, so the conversion happens once. On that
     * run the fund page reads its "-2" cache instead, while the other pages display the converted
     * list. Later runs read this group's cache. Setting the value triggers the optional-stock
     * observer.
     */
    private void getStockCache() {
        ArrayList<OptionalStockBean> cachedStocks = new ArrayList<>();
        if (!isMigrated()) {
            for (OptionalBean legacyBean : mOptionalService.getDataList()) {
                cachedStocks.add(new OptionalStockBean(
                        legacyBean.getCode(),
                        legacyBean.getName(),
                        legacyBean.getMarket(),
                        legacyBean.getType(),
                        "-1"
                ));
            }
            Storage.kv().putBool("quotation_optional_isMigration", true);
            Storage.kv().putStr(
                    SidiOptionalServiceImpl.getOptionalKvKey("-1"),
                    gson.toJson(cachedStocks)
            );
            if (isFundPage()) {
                cachedStocks = SidiOptionalServiceImpl.getFavouriteStockList(mGroupId);
            }
        } else {
            cachedStocks = SidiOptionalServiceImpl.getFavouriteStockList(mGroupId);
        }
        mViewModel.getOptionalStocks().setValue(cachedStocks);
    }

    private boolean isMigrated() {
        return Storage.kv().getBool("quotation_optional_isMigration", false);
    }

    /**
     * open_type 10001 opens the market page. 10004 opens trading at key_index when the capital
     * account is logged in, and the login page otherwise. Other values do nothing.
     */
    public void onEvent(final OpenStkWarnInfoListByConversionEvent event) {
        if (event == null) {
            return;
        }
        if (!isAlive()) return;
        Bundle bundle = event.bundle;
        int openType = bundle.getInt("open_type", -1);
        bundle.getBoolean("is_replace");
        MarketParamBean paramBean = MarketHelper.parseMarketParam(bundle);
        switch (openType) {
            case 10001:
                SecuritiesMarketInfoActivity.open(getContext(), paramBean);
                break;
            case 10004: {
                if (!AccountInfoUtil.isCapitalLogin(getContext())) {
                    IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if (account != null) {
                        account.loginJumpPage(getActivity(), null, true);
                    }
                } else {
                    int index = bundle.getInt("key_index");
                    SecuritiesMarketInfoActivity.openTrade(
                            getContext(), index,
                            paramBean.getName(), paramBean.getMarket(),
                            paramBean.getCode(), paramBean.getTypeStr()
                    );
                }
            }
            default:
                break;
        }
    }

    public void onEvent(final StockWarnConversationEvent event) {
        if (isAlive()) {
            refreshStkWarnRedPoint();
        }
    }

    private void refreshStkWarnRedPoint() {
        // Any positive unread count shows the marked icon, and zero or a missing value shows the
        // plain one.
        if (PreferencesUtils.getInt(getContext(), "sp_key_stk_warn_unread", 0) > 0) {
            imgRemind.setImageResource(R.drawable.remind_mark_icon);
        } else {
            imgRemind.setImageResource(R.drawable.optional_icon_remind);
        }
    }

    /**
     * 刷新List列表
     */
    public void refresh() {
        if (getActivity() == null) return;
        boolean isLogin = AccountInfoUtil.isMasterlLogin(getActivity());
        if (isLogin) {
            getStockCache();
            getServerOptionalStocks();
            if (null != mloginLL) {
                mloginLL.setVisibility(View.GONE);
            }

        } else {
            if (null != mloginLL) {
                mloginLL.setVisibility(View.VISIBLE);
            }
            getStockCache();
        }
    }

    private boolean isDefaultStocks(ArrayList<OptionalBean> list) {
        int size = (null == list) ? 0 : list.size();
        if (size <= 3) {
            for (int i = 0; i < size; i++) {
                OptionalBean bean = list.get(i);
                if (null == bean) {
                    continue;
                }
                String code = bean.getCode();
                int type = bean.getType();
                if ("000001".equals(code) && type == 15
                        || "399001".equals(code)
                        || "399006".equals(code)) {
                    continue;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 当Fragment被显示或者隐藏变化时回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
            refreshStkWarnRedPoint();
            // 启动定时刷新数据
            if ((useSidiService() || useBothServices()) && mOptionalService != null) {
                mOptionalService.onResume();
            }
            if (mHSListService != null) {
                mHSListService.onZSResume();
            }
        } else {
            // 关闭定时
            if ((useSidiService() || useBothServices()) && mOptionalService != null) {
                mOptionalService.onStop();
            }
            if (mHSListService != null) {
                mHSListService.onZSStop();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mloginLL != null) {
            mloginLL.setVisibility(AccountInfoUtil.isMasterlLogin(getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        if (parent != null && !isHidden() && !parent.isHidden()) {
            refreshStkWarnRedPoint();

            if (useBothServices()) {
                if (mOptionalService != null) {
                    mOptionalService.onResume();
                }
            } else if (useSidiService()) {
                if (mOptionalService != null) {
                    mOptionalService.onResume();
                }
            } else {
                getFundHq(); // 走基金行情接口
            }

            if (mHSListService != null) {
                mHSListService.onZSResume();
            }
            refresh();
        }

        // Page-start statistics for the fund page, paired with the page-end call in onPause.
        if ("-2".equals(mGroupId)) Dot.onPageStart("A031401基金-自选");
    }

    /**
     * Joins the stock codes of mList with "|", so codes A and B become "A|B". An empty or null
     * list sends no request.
     */
    private void getFundHq() {
        if (mList == null || mList.isEmpty()) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            builder.append(mList.get(i).getStockCode());
            if (i != mList.size() - 1) {
                builder.append("|");
            }
        }
        mViewModel.getFundHq(builder.toString());
    }

    /**
     * "-1" uses only the service. useBothServices covers every other non-empty id except "-2". The
     * two never hold at the same time. For example, "123" uses both.
     */
    private boolean useSidiService() {
        return isAllStockPage();
    }

    private boolean useBothServices() {
        return !StringUtils.isEmpty(mGroupId)
                && !"-2".equals(mGroupId)
                && !"-1".equals(mGroupId);
    }

    private boolean needShowZSModule() {
        return "-1".equals(mGroupId);
    }

    /**
     * Direction 1 shows the down icon, 2 the up icon, and any other value the neutral icon.
     */
    private int getOrderIcon(int sortDirection) {
        if (1 == sortDirection) {
            return R.drawable.market_sort_down_icon;
        } else if (2 == sortDirection) {
            return R.drawable.market_sort_up_icon;
        } else {
            return R.drawable.market_sort_un_icon;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销推送
        QuotationPushHelper.unRegisterAllPushStocks();
        if (useSidiService() || useBothServices()) {
            // 取消定时器
            if (mOptionalService != null) {
                mOptionalService.onStop();
            }
        }
        if (mHSListService != null) {
            mHSListService.onZSStop();
        }
        if ("-2".equals(mGroupId)) Dot.onPageEnd("A031401基金-自选");
    }

    @Override
    public void setTheme() {
        ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
        if (null == plan) {
            return;
        }
        int sortDirection = mOptionalService.getSortDirection();
        if (mNameArrow.getVisibility() == View.VISIBLE) {
            if (sortDirection == 1) {
                mNameArrow.setImageResource(plan.getArrowDownImgResourcesId());
            } else if (sortDirection == 2) {
                mNameArrow.setImageResource(plan.getArrowUpImgResourcesId());
            }
        } else if (mNowPriceArrow.getVisibility() == View.VISIBLE) {
            mNowPriceArrow.setImageResource(getOrderIcon(sortDirection));
        } else if (mSortArrow.getVisibility() == View.VISIBLE) {
            mSortArrow.setImageResource(getOrderIcon(sortDirection));
        }
    }

    public void getServerOptionalStocks() {
        String cuserId = AccountInfoUtil.getCuserId(getContext());
        // A missing group id is requested as "-1".
        mViewModel.getStockList(cuserId, StringUtils.isEmpty(mGroupId) ? "-1" : mGroupId, true);
    }

    /**
     * The adapter is cleared first. The server update runs only with a non-empty user id, and
     * login stocks are deleted locally in every case.
     */
    public void logout(String cuserid) {
        mAdapter.clear();
        if (!TextUtils.isEmpty(cuserid)) {
            OptionalHelper.logoutUpdateServerOptional(mOptionalService, cuserid, getContext());
        }
        mOptionalService.deleteLoginStocks();
    }

    /**
     * @return 返回结果集为json串
     */
    public String hotData() {
        return mOptionalService.getHotDataListJsonStr(true, new String[]{"7", "15"});
    }

    private void copyDefautStockToMe() {
        mOptionalService.copyDefaultStock();

        // 已登录时更新服务器自选数据
        String cuserid = AccountInfoUtil.getCuserId(getContext());
        if (TextUtils.isEmpty(cuserid) || "-1".equals(cuserid)) {
            return;
        }
        OptionalHelper.updateServerOptional(mOptionalService, cuserid, getContext());
    }

    // 设置默认自选股已添加flag
    private void setAddDefaultStockFlag() {
        if (getActivity() == null) return;
        if (!AccountInfoUtil.isMasterlLogin(getActivity())) {
            PreferencesUtils.putBoolean(getActivity(), IS_ADDED_DEFAULT_STOCK, true);
        }
    }

    /**
     * Both the EventBus subscription and the data observer are dropped here, matching their
     * registration in onCreateView and initObject.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != mOptionalService) {
            mOptionalService.unRegistDataObserver(mObserver);
        }
        mHSListService = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the timer again on stop, under the same group rules as onPause.
        if (useSidiService() || useBothServices()) {
            // 取消定时器
            if (mOptionalService != null) {
                mOptionalService.onStop();
            }
        }
    }

    public void onShowing() {

    }

    @Override
    public void changeCol(int tag) {
        // 点击数值列时在几种数值间循环切换
        mAdapter.mValueType = (tag + 1) % OptionalAdapter.CLICK_SWITCH_VALUE_COUNT;
        int sortDirection = mOptionalService.getSortDirection();

        switch (mAdapter.mValueType) {
            case 0:
                getValueHeaderText().setTag(0);
                mOptionalService.setSortCol(0);
                break;
            case 1:
                getValueHeaderText().setTag(1);
                mOptionalService.setSortCol(1);
                break;
            case 2:
                getValueHeaderText().setTag(2);
                mOptionalService.setSortCol(2);
                break;
            default:
                break;
        }
        if (getSortColIndex() == 3) {//zdf
            mOptionalService.setSortCol(3);
        } else if (getSortColIndex() == 4) {//xianjia
            mOptionalService.setSortCol(4);
        }

        mOptionalService.setSortDirection(sortDirection);
        mOptionalService.getDataCache(1, new ICallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void successCallBack(Object object) {
                showOptionalListView((ArrayList<OptionalStockBean>) object);
            }

            @Override
            public void failCallBack(String errorCode, String msg) {
            }
        });
    }

    public static OptionalListFragment newInstance() {
        return new OptionalListFragment();
    }

    /**
     * When the service reports default sort, the labels are reset. A logged-in user reloads the
     * server list and no local sort runs. A logged-out user gets the cached favourites before the
     * local sort. Otherwise the quit-sort label is shown and the local sort runs.
     */
    public void sortByCol() {
        if (isDefaultSort()) {
            resetSortState();
            if (isLogIn()) {
                getServerOptionalStocks();
                return;
            }
            ArrayList<OptionalStockBean> local = mOptionalService.getFavouriteStockList();
            mViewModel.getOptionalStocks().setValue(local);
        } else {
            setSortState();
        }
        mOptionalService.sortByCol(mViewModel.getLocalSortedStocks());
    }

    /**
     * Needs mOptionalService, so it must only be called after initObject.
     */
    private boolean isDefaultSort() {
        return mOptionalService.isDefaultSort();
    }

    /**
     * Safe to call before initObject, which passes the id to the service when it creates it.
     */
    public void setGroupId(String id) {
        mGroupId = id;
        if (mOptionalService != null) {
            mOptionalService.setGroupId(id);
        }
    }

    /**
     * Resets the controller, the header labels and the service together, so the arrows, labels and
     * sort order all match.
     */
    private void resetSortState() {
        mOptionalActivityController.resetSortState();
        mNameTv.setVisibility(View.VISIBLE);
        mQuitSortTv.setVisibility(View.GONE);
        if (mOptionalService != null) {
            mOptionalService.resetSortState();
        }
    }

    private void setSortState() {
        mQuitSortTv.setVisibility(View.VISIBLE);
        mNameTv.setVisibility(View.GONE);
    }

    public void clearList() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An empty name keeps the dialog open with a hint. Otherwise the dialog stays open until the
     * create observers dismiss it or show the server error.
     */
    public void showCreateGroupAlert() {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(getContext());
        builder.setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定")
                .setRightListener(view -> {
                    String groupName = builder.getInputContent();
                    if (StringUtils.isEmpty(groupName)) {
                        builder.setErrHint("请输入自选股组名");
                        return;
                    }
                    mViewModel.createAGroup(
                            groupName,
                            AccountInfoUtil.getCuserId(getContext()),
                            true
                    );
                })
                .setLeftText("取消")
                .setLeftListener(view -> builder.dismissDialog());
        mCreateGroupDialog = builder.build();
        mCreateGroupDialog.show();
    }

    public String getGroupId() {
        return mGroupId;
    }


    public ImageView getNameArrow() {
        return mNameArrow;
    }

    public ImageView getNowPriceArrow() {
        return mNowPriceArrow;
    }

    public ImageView getSortArrow() {
        return mSortArrow;
    }

    /**
     * Read by changeCol, where 3 and 4 override the service's sort column.
     */
    public int getSortColIndex() {
        return sortCol;
    }

    public ListView getStockListView() {
        return mStockListView;
    }

    public TextView getValueHeaderText() {
        return mValueHeaderText;
    }

    public void setSortColIndex(int i) {
        sortCol = i;
    }
}
