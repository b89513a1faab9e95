/*
 * Runs the stock list screen: a horizontal tab strip (a RecyclerView) kept in step with a
 * ViewPager2 of pages, above a row of index quotes fed by an HSListServiceImpl observer. The tab
 * list is the TABS entries followed by the user's custom groups. The page list is the fixed pages
 * followed by one OptionalStockFragment per custom group, and the delete handlers map custom group
 * i to position i + TABS.length in both lists. Groups come first from the static cache, then from
 * OptionalViewModel when the master account is logged in. Each source is compared with
 * mLocalCacheList, and tabs and pages are rebuilt only when they differ. After that, EventBus
 * events add, remove, rename or reorder single groups in place, and lifecycle callbacks start and
 * stop the index feed.
 */
package com.obdatro.imaster.optional;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.avoscloud.leanchatlib.event.OpenStkWarnInfoListByConversionEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter3;
import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.option_interface.IOption;
import com.obdatro.imaster.business.quotation_interface.IPortfolioFragment;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.fragments.OptionalStockFragment;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.EditOptionalGroupActivity;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.adapters.GridList7Adapter;
import com.jalvirex.android.quotation.databinding.OptionalFragmentContainerBinding;
import com.jalvirex.android.quotation.events.OptionalGroupsChangeEvent;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OptionalContainerFragment extends BaseNormalFragment implements ITheme {

    public static final String TAG = "OptionalFragment";

    /**
     * Titles of the fixed tabs that always lead the strip. Its length (3) is the offset from a
     * custom group's index to its tab and page position, and also the limit below which tab
     * selections are logged through Dot.
     */
    private static final String[] TABS = {"自选股", "基金", "组合"};
    private ImageView mBtnClose;
    private View mBtnLogin;
    private TextView mIvAdd;
    private MyEmptyView mEmptyView;
    /**
     * Tab strip adapter. Once setList accepts mWholeList it holds that list by reference, so adds
     * and removes on mWholeList appear after the matching notify call.
     */
    private MyOptionalTabAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private OptionalViewModel mViewModel;
    private InputAlertDialog mCreateGroupDialog;
    /**
     * Replaced with a new instance on every full rebuild and set on the ViewPager2, which makes
     * the pager drop its old pages.
     */
    private SimpleFragmentAdapter3<Fragment> mPageAdapter;
    /**
     * Pages behind the pager, in the same order as the tabs: fixed pages first, then one page per
     * custom group.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Pages that do not depend on group data. They are built once by createFixedFragments and put
     * back at the front of mFragments on every rebuild.
     */
    private ArrayList<Fragment> mFixedFragments = new ArrayList<Fragment>();
    /**
     * Every tab shown in the strip: mFixedList followed by the custom groups.
     */
    private ArrayList<GroupTabBean> mWholeList = new ArrayList<GroupTabBean>();
    /**
     * Tab beans for TABS. The first two get ids "-1" and "-2"; the third keeps whatever id
     * GroupTabBean starts with.
     */
    private ArrayList<GroupTabBean> mFixedList = new ArrayList<GroupTabBean>();
    /**
     * Custom groups only, in the order last applied. This is the baseline isSameGroups compares
     * against, the list written back to the group cache, and the list handed to the group editor.
     */
    private ArrayList<GroupTabBean> mLocalCacheList = new ArrayList<GroupTabBean>();
    //大盘指数start
    private RelativeLayout zsLayout;
    private LinearLayout mZScontainer;
    private IModule zsModule;
    private HSListServiceImpl mHSListService = null;
    private SidiOptionalServiceImpl optionalService;
    private String mGroupId;  // 进行添加股票时，默认选中的组id
    /**
     * Receives index rows from mHSListService. When the service hands over null or an empty list,
     * placeholder rows are pushed instead so the row never goes blank. The cast assumes the
     * payload is an ArrayList of ListCacheBean.
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int type, Object object) {
            ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) object;

            if (list == null || list.isEmpty()) {
                // Placeholders are built on the first empty update and reused for later ones.
                if (defaultZsList == null) {
                    defaultZsList = getDefaultBeans();
                }
                list = defaultZsList;
            }

            // The observer may fire before initZSModule has created the module, hence the null
            // check.
            if (zsModule != null)
                zsModule.setModuleDataList(list);
        }

    };
    /**
     * Lazily built placeholder index rows; see mZSObserver.
     */
    private ArrayList<ListCacheBean> defaultZsList;
    //大盘指数end
    private View mloginLL;
    private LinearLayout newsLayout;
    private LinearLayout remindLayout;
    private ImageView imgRemind;
    private OptionalFragmentContainerBinding binding;
    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static SupportFragment newInstance() {
        return new OptionalContainerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group service is created before any view exists. getGroupsInCache later reads the
        // static cache through this class.
        initService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup calls below must run in this order. findViews and initViews create the views
        // and the tab adapter; initZSModule must create zsModule before setListeners attaches its
        // click listener; and the fixed tabs and pages must exist before getGroupsInCache puts
        // cached groups behind them.
        binding = OptionalFragmentContainerBinding.inflate(inflater, container, false);

        // The view can be created more than once in the fragment's life, but unregistering happens
        // only in onDestroy, so this guard prevents a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        findViews(binding.getRoot());
        initViews();
        initObject();
        initZSModule();
        setListeners();
        initViewModel();
        createFixedGroupList();
        createFixedFragments();
        // Cached groups fill the strip before the view model's network result arrives. When the
        // cache differs from mLocalCacheList, this is where the tab adapter first receives
        // mWholeList, because setList ignored it in initViews while it was still empty.
        getGroupsInCache();
        return binding.getRoot();
    }

    private void initObject() {
        // Created once per fragment. The index observer is registered here and removed in
        // onDestroy.
        if (mHSListService == null) {
            mHSListService = new HSListServiceImpl(getContext());
            mHSListService.setServiceName("自选股");
            mHSListService.registDataObserver(mZSObserver);
        }
    }

    /**
     * Placeholder rows for three indices, with "--" in every value column, shown until live data
     * arrives. Their codes are the ones onGetView maps to one-character labels.
     */
    private ArrayList<ListCacheBean> getDefaultBeans() {
        ArrayList<ListCacheBean> data = new ArrayList<ListCacheBean>();
        ListCacheBean bean = new ListCacheBean();
        bean.setCacheCol1("--");
        bean.setCacheCol2("--");
        bean.setCacheCol3("--");
        bean.setCode("000001");
        bean.setMarket("SH");
        bean.setName("上证指数");
        bean.setType(15);
        data.add(bean);
        ListCacheBean bean2 = new ListCacheBean();
        bean2.setCacheCol1("--");
        bean2.setCacheCol2("--");
        bean2.setCacheCol3("--");
        bean2.setCode("399001");
        bean2.setMarket("SZ");
        bean2.setName("深证成指");
        bean2.setType(7);
        data.add(bean2);
        ListCacheBean bean3 = new ListCacheBean();
        bean3.setCacheCol1("--");
        bean3.setCacheCol2("--");
        bean3.setCacheCol3("--");
        bean3.setCode("399006");
        bean3.setMarket("SZ");
        bean3.setName("创业板指");
        bean3.setType(7);
        data.add(bean3);

        return data;
    }

    private void initZSModule() {
        if (zsLayout != null)
            zsLayout.setVisibility(View.VISIBLE);
        // Module type 5007 is passed as is. The module's view goes under mZScontainer, and its
        // adapter is cast to GridList7Adapter below, so the factory must return that adapter for
        // this type.
        zsModule = ModuleFactory.createModule(getContext(), 5007);
        mZScontainer.addView(zsModule.getModuleView());
        ((GridList7Adapter) zsModule.getModuleAdapter()).setOnGetViewListener(new GridList7Adapter.OnGetViewListener() {

            @Override
            public void onGetView(Object model, int position, GridList7Adapter.ViewHolder viewHolder) {
                //涨跌幅处理方法
                ListCacheBean bean = (ListCacheBean) model;
                // Each of the three known index codes gets a one-character label in col2_1; any
                // other row shows its full name.
                if("000001".equals(bean.getCode())){
                    viewHolder.col2_1.setText("沪");
                }else if("399001".equals(bean.getCode())){
                    viewHolder.col2_1.setText("深");
                }else if("399006".equals(bean.getCode())){
                    viewHolder.col2_1.setText("创");
                }else {
                    viewHolder.col2_1.setText(bean.getName());
                }

                String changeStr;
                float zd = 0;
                // cacheCol2 is parsed into zd, which sets col1's colour and the final colour of
                // col2_2 further down. If cacheCol2 is "--", empty or not a number, zd stays 0 and
                // the neutral colour is used.
                if (bean.getCacheCol2().equals("--") || StringUtils.isEmpty(bean.getCacheCol2())) {
                    changeStr = "--";
                } else {
                    try {
                        zd = Float.parseFloat(bean.getCacheCol2());
                    } catch (Exception e) {

                    }
                    changeStr = "--";
                }

                // col1 is formatted by NumberUtils according to the row's type; an empty string or
                // "--" is shown as "--".
                if ("".equals(bean.getCacheCol1()) || "--".equals(bean.getCacheCol1())) {
                    viewHolder.col1.setText("--");
                } else {
                    String s = NumberUtils.format(bean.getCacheCol1(), bean.getType());
                    viewHolder.col1.setText(s);
                }

                String zdfStr = bean.getCacheCol3();
                // cacheCol3 holds a fraction that is scaled by 100 before formatting. For example,
                // 0.0123 becomes 1.23 and, being positive, is shown with a "+" prefix and a "%"
                // suffix. Negative and zero values get only the suffix. If cacheCol3 is "--" or
                // empty, changeStr keeps the "--" set above.
                if (!"--".equals(zdfStr) && !StringUtils.isEmpty(zdfStr)) {
                    double val = 0;
                    try {
                        val = Double.parseDouble(zdfStr);
                    } catch (Exception e) {

                    }
                    double t = Double.parseDouble(bean.getCacheCol3()) * 100;

                    String flStr = NumberUtils.format(t, 2, true);

                    // The colour set here on col2_2 does not last, because the zd block below
                    // always runs afterwards and sets it again.
                    if (val > 0) {
                        changeStr = "+" + flStr + "%";
                        viewHolder.col2_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else if (val < 0) {
                        changeStr = flStr + "%";
                        viewHolder.col2_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else {
                        changeStr = flStr + "%";
                        viewHolder.col2_2.setTextColor(Color.parseColor("#8f99a4"));
                    }
                }
                viewHolder.col2_2.setText(changeStr);

                // zd decides both colours: positive uses the configured up colour, negative the
                // down colour, and zero (including unparsed input) the text_color_4c555f resource.
                if (zd > 0) {
                    viewHolder.col1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col2_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (zd < 0) {
                    viewHolder.col1.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col2_2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col1.setTextColor(getResources().getColor(R.color.text_color_4c555f));
                    viewHolder.col2_2.setTextColor(getResources().getColor(R.color.text_color_4c555f));
                }

            }
        });
        // The title is hidden, and the placeholders keep the row filled until mZSObserver delivers
        // data.
        zsModule.setModuleName("指数");
        zsModule.setModuleTitleShow(false);
        zsModule.setModuleDataList(getDefaultBeans());

    }

    private void initService() {
        if (optionalService == null) {
            optionalService = new SidiOptionalServiceImpl(getContext());
        }
    }

    private void getGroupsInCache() {
        // The static cached list is read synchronously. If it is identical to mLocalCacheList,
        // tabs and pages are left as they are, so re-creating the view does not rebuild pages
        // needlessly.
        List<GroupTabBean> groups = SidiOptionalServiceImpl.getFavouriteGroupList();
        // 设置分组数据
        boolean same = isSameGroups(groups);
        if (same) {
            return;
        }
        refreshGroupList(groups);
        refreshGroupFragments(groups);
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, so it and its LiveData outlive a view
        // re-creation.
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // Without an activity no observers are attached, and later fetchGroups calls have no
        // visible effect.
        if (getActivity() == null) {
            return;
        }

        // 获取分组列表
        // 后台仅返回自定义分组，所以这里需要手动添加固定分组
        mViewModel.getOptionalGroups().observe(getViewLifecycleOwner(), (list) -> {
            // Only a changed list triggers a rebuild and a cache write, so repeated identical
            // responses keep the current pages and the current selection.
            if (ObjectUtils.isNotEmpty(list)) {
                //有分组数据
                boolean same = isSameGroups(list);
                if (same) {
                    return;
                }
                refreshGroupList(list);
                refreshGroupFragments(list);
                // 并缓存新的分组数据
                SidiOptionalServiceImpl.addOptionalGroupToCache(mLocalCacheList);
            } else {
                //无分组数据需要将自选股屏与组合屏显示在页卡中
                resetNoGroupState();
            }

        });

        // 创建分组
        mViewModel.getCreateAGroup().observe(getViewLifecycleOwner(), (tab) -> {
            // The dialog closes only on success. On failure the error observer below keeps it open
            // and shows the server message.
            if (mCreateGroupDialog != null) {
                mCreateGroupDialog.dismiss();
            }
            addAGroupTab(tab);
            addAFragment(tab);
            // 切换到创建的分组
            int switchPos = mAdapter.getItemCount() - 1;
            // The new tab was just appended, so it sits at the last index. For example, with three
            // fixed tabs and two existing groups, the count becomes 6 and the new tab is at 5. The
            // strip highlight is set separately because changeTab only moves the pager.
            mAdapter.switchChangeTabUI(switchPos);
            changeTab(switchPos);
        });

        // An error with an empty message leaves the dialog as it is.
        mViewModel.getCreateAGroupErr().observe(getViewLifecycleOwner(), (err) -> {
            String msg = err.getMsg();
            if (!StringUtils.isEmpty(msg) && mCreateGroupDialog != null) {
                mCreateGroupDialog.setErrHint(msg);
            }
        });
    }

    //无分组需进行重置
    private void resetNoGroupState() {
        // With mLocalCacheList emptied, the next non-empty group list can never count as the same,
        // so it always rebuilds.
        mLocalCacheList.clear();
        mWholeList.clear();
        mWholeList.addAll(mFixedList);
        mAdapter.setList(mWholeList);// 接口纠正数据
        mAdapter.notifyDataSetChanged();

        mFragments.clear();
        mFragments.addAll(mFixedFragments);
        // A fresh adapter makes ViewPager2 drop the pages of removed groups. The current item is
        // then restored from the strip's checked position, which setList resets to 0 if it no
        // longer fits.
        mPageAdapter = new SimpleFragmentAdapter3<>(this);
        binding.viewpager.setAdapter(mPageAdapter);
        mPageAdapter.setFragments(mFragments);
        binding.viewpager.setCurrentItem(mAdapter.getCheckedPos());
    }

    /**
     * The same GroupTabBean objects go into both mWholeList and mLocalCacheList, so a rename made
     * through one list is seen in the other.
     */
    private void refreshGroupList(List<GroupTabBean> groups) {
        mWholeList.clear();
        mWholeList.addAll(mFixedList);
        mLocalCacheList.clear();
        mLocalCacheList.addAll(groups);
        mWholeList.addAll(groups);
        mAdapter.setList(mWholeList);// 接口纠正数据
        mAdapter.notifyDataSetChanged();
    }

    private void refreshGroupFragments(List<GroupTabBean> groups) {
        // An empty list leaves the pager untouched; the no-group case is handled by
        // resetNoGroupState instead.
        if (ObjectUtils.isEmpty(groups)) {
            return;
        }
        List<Fragment> datas = addFragments(groups);
        mFragments.clear();
        mFragments.addAll(mFixedFragments);
        mFragments.addAll(datas);
        mPageAdapter = new SimpleFragmentAdapter3<>(this);

        binding.viewpager.setAdapter(mPageAdapter);

        mPageAdapter.setFragments(mFragments);
        binding.viewpager.setCurrentItem(mAdapter.getCheckedPos());
}

    /**
     * Compares element by element, in order, with GroupTabBean.equals. An empty local cache or an
     * empty input always counts as different, so the first load, and the first list after a logout
     * or reset, always rebuild. Order matters: [A, B] against [B, A] is different, and pages are
     * rebuilt in the new order.
     */
    private boolean isSameGroups(List<GroupTabBean> groups) {
        if (ObjectUtils.isEmpty(mLocalCacheList)) {
            return false;
        }
        if (ObjectUtils.isEmpty(groups)) {
            return false;
        }
        if (mLocalCacheList.size() != groups.size()) {
            return false;
        }
        for (int i = 0, size = groups.size(); i < size; i++) {
            GroupTabBean bean = mLocalCacheList.get(i);
            boolean b = bean.equals(groups.get(i));
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * One OptionalStockFragment per group, in group order, each carrying its group bean.
     */
    private List<Fragment> addFragments(List<GroupTabBean> groups) {
        List<Fragment> fragments = new ArrayList<>();
        for (GroupTabBean group : groups) {
            fragments.add(createOptionalStockFragment(group));
        }
        return fragments;
    }


    /**
     * The request is made with the current user id and true as the second argument. Results arrive
     * through the getOptionalGroups observer.
     */
    private void fetchGroups() {
        if (mViewModel != null) {
            mViewModel.getGroupList(AccountInfoUtil.getCuserId(getContext()), true);
        }
    }

    /**
     * Views that may be missing from the layout are null-checked before listeners are attached to
     * them.
     */
    public void findViews(View view) {
        zsLayout = (RelativeLayout) view.findViewById(R.id.layout_info_row);
        mZScontainer = view.findViewById(R.id.zsDataContainerll);

        mEmptyView = view.findViewById(R.id.optional_layout);
        if (mEmptyView != null) {
            mIvAdd = mEmptyView.getBtn();
        }
        mBtnClose = view.findViewById(R.id.iv_close);
        mBtnLogin = view.findViewById(R.id.tv_log_in);
        if (mIvAdd != null) {
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    // The search screen receives the selected tab's group id, except on the first
                    // fixed tab ("-1"), which passes no group. This lets stocks added from a group
                    // tab default to that group.
                    mGroupId = mWholeList.get(mAdapter.getCheckedPos()).getId();
                    boolean isSelect = !"-1".equals(mGroupId);
                    if (isSelect) {
                        extras.putString("key_group_id", mGroupId);
                    }
                    JumpUtils.jumpSearch(requireContext(), extras);
                }
            });
        }

        mloginLL = view.findViewById(R.id.ll_optional_login_bar);
        newsLayout = view.findViewById(R.id.layout_optional_news);
        remindLayout = view.findViewById(R.id.layout_optional_remind);
        imgRemind = view.findViewById(R.id.img_optional_remind);

        if (newsLayout != null) {
            newsLayout.setOnClickListener(newsAndRemindV3FunListener);
        }
        if (remindLayout != null) {
            remindLayout.setOnClickListener(newsAndRemindV3FunListener);
        }
    }

    protected void initViews() {
        mRecyclerView = binding.recyclerViewTopicCategory;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Swiping the pager drives the strip: it scrolls to the new page and highlights it. Fixed
        // positions 0 to 2 also log their event id through getUmengStr.
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mRecyclerView.scrollToPosition(position);
                mAdapter.setCheckPos(position);
                if (position < TABS.length) {
                    Dot.eventId(getUmengStr(position)).execute();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mAdapter = new MyOptionalTabAdapter(this);
        // mWholeList is still empty here, so setList ignores it and the adapter keeps its own
        // empty list until a later rebuild passes a non-empty one.
        mAdapter.setList(mWholeList);
        mRecyclerView.setAdapter(mAdapter);
        // An empty pager adapter is set so the pager has one before any pages exist; full rebuilds
        // replace it.
        mPageAdapter = new SimpleFragmentAdapter3<>(this);
        binding.viewpager.setAdapter(mPageAdapter);
    }

    /**
     * Page for a fixed tab, identified only by its group id.
     */
    private Fragment createOptionalStockFragment(String groupId) {
        Fragment fragment = OptionalStockFragment.Companion.newInstance();
        Bundle data = new Bundle();
        data.putString("key_group_id", groupId);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Page for a custom group; it receives both the group id and the bean itself.
     */
    private Fragment createOptionalStockFragment(GroupTabBean bean) {
        Fragment fragment = OptionalStockFragment.Companion.newInstance();
        Bundle data = new Bundle();
        data.putString("key_group_id", bean.getId());
        data.putParcelable("key_group_bean", bean);
        fragment.setArguments(data);
        return fragment;
    }


    private Fragment createOptionalFragment(String groupId) {
        SupportFragment fragment = OptionalListFragment.newInstance();
        Bundle data = new Bundle();
        data.putString("key_group_id", groupId);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Fixed pages line up with mFixedList: a stock page for "-1", a list page for "-2", and the
     * page from the IPortfolioFragment service when one is registered. Without that service, only
     * two fixed pages are added.
     */
    private void createFixedFragments() {
        Fragment f1 = createOptionalStockFragment("-1");
        mFixedFragments.add(f1);
        Fragment f2 = createOptionalFragment("-2");
        mFixedFragments.add(f2);
        IPortfolioFragment iPortfolioFragment = AutoServiceUtil.getServiceImpl(IPortfolioFragment.class);
        if (iPortfolioFragment != null) {
            Fragment f3 = iPortfolioFragment.getPortfolioHomeFragment();
            mFixedFragments.add(f3);
        }
        // Pages are only added to mFragments here. They reach the pager on the next rebuild in
        // refreshGroupFragments or resetNoGroupState.
        mFragments.addAll(mFixedFragments);
    }

    private void createFixedGroupList() {
        for (int i = 0; i < TABS.length; i++) {
            GroupTabBean bean = new GroupTabBean(TABS[i]);
            switch (i) {
                case 0:
                    bean.setId("-1");
                    break;
                case 1:
                    bean.setId("-2");
                    break;
                default:
                    break;
            }
            mFixedList.add(bean);
        }
        mWholeList.addAll(mFixedList);
    }

    /**
     * Forwards visibility to the first page when it is an OptionalStockFragment, which
     * createFixedFragments always puts first.
     */
    public void onShowing() {
        if (ObjectUtils.isNotEmpty(mFragments)) {
            Fragment fragment = mFragments.get(0);
            if (fragment instanceof OptionalStockFragment) {
                ((OptionalStockFragment)fragment).onShowing();
            }
        }
    }

    private void copyDefautStockToMe() {
    }

    /**
     * Only moves the pager; the strip highlight follows through onPageSelected.
     */
    private void changeTab(int pos) {
        binding.viewpager.setCurrentItem(pos);
    }

    public void setListeners() {
        // Both group buttons first require the master login. Without it they start the login flow
        // through IAccount, if one is registered, and stop there.
        binding.ivAddGroup.setOnClickListener(view -> {
            Dot.eventId("A020205").execute();
            if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (iAccount != null) {
                    iAccount.loginMaster(getContext(), null);
                }
                return;
            }

            showCreateGroupAlert();
        });
        binding.ivManageGroup.setOnClickListener(view -> {
            Dot.eventId("A020206").execute();
            if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (iAccount != null) {
                    iAccount.loginMaster(getContext(), null);
                }
                return;
            }

            Bundle bundle = new Bundle();
            // The editor receives only the custom groups. Its changes come back as
            // OptionalGroupsChangeEvent.
            bundle.putParcelableArrayList("key_group_list", mLocalCacheList);
            EditOptionalGroupActivity.show(getContext(), bundle);
        });

        // The click payload is the row's ListCacheBean. A code containing "BK" opens
        // ListMoreActivity for that code with fixed list settings; any other code opens the
        // security detail screen.
        zsModule.setOnItemClickListener(new IModule.OnItemClickListener() {
            @Override
            public void onItemClick(IModule module, Object viewHolder) {
                ListCacheBean bean = (ListCacheBean) viewHolder;

                if (!bean.getCode().contains("BK")) {
                    SecuritiesMarketInfoActivity.open(getContext(), bean.getName(), bean.getMarket(), bean.getCode(), bean.getType() + "");
                } else {
                    Intent intent = new Intent(getContext(), ListMoreActivity.class);
                    intent.putExtra("class", HSListServiceImpl.class);
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("subtitle", new String[]{"名称代码", "当前价", "涨跌幅"});
                    intent.putExtra("type", 9);
                    intent.putExtra("plateCode", bean.getCode());
                    intent.putExtra("sortBy", 1);
                    intent.putExtra("order", 0);
                    intent.putExtra("sortByColIndex", 3);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * A new dialog is built on every call and stored, so the view model observers act on the
     * latest one.
     */
    public void showCreateGroupAlert() {
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(getContext());
        builder.setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定")
                .setRightListener(v -> {
                    String text = builder.getInputContent();
                    // Empty input shows a hint and keeps the dialog open; no request is sent.
                    if (StringUtils.isEmpty(text)) {
                        builder.setErrHint("请输入自选股组名");
                        return;
                    }
                    mViewModel.createAGroup(text, AccountInfoUtil.getCuserId(getContext()), true);
                })
                .setLeftText("取消")
                .setLeftListener(v -> builder.dismissDialog());
        mCreateGroupDialog = builder.build();
        if (mCreateGroupDialog.getWindow() != null) {
            // ADJUST_RESIZE lets the window resize around the soft keyboard, so the input field
            // stays visible.
            mCreateGroupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mCreateGroupDialog.show();
    }


    /**
     * Builds push keys by joining market and code: market "SH" and code "600000" give "SH600000".
     * "SH000001" and "SZ399006" are then appended. A null or empty input returns null, not an
     * empty list.
     */
    public ArrayList<String> getPushStockList(ArrayList<OptionalBean> elements) {
        if (elements != null && elements.size() > 0) {
            ArrayList<String> pushCodes = new ArrayList<String>(elements.size());
            for (int i = 0; i < elements.size(); i++) {
                OptionalBean bean = elements.get(i);
                pushCodes.add(bean.getMarket() + bean.getCode());
            }
            pushCodes.add("SH000001");
            pushCodes.add("SZ399006");
            return pushCodes;
        }
        return null;
    }

    /**
     * Found by EventBus through the onEvent naming convention. The event is ignored when it is
     * null or the fragment is no longer alive.
     */
    @SuppressWarnings("unused")
    public void onEvent(OpenStkWarnInfoListByConversionEvent event) {
        if (event == null || !this.isAlive()) {
            return;
        }

        Bundle marketParamBundle = event.bundle;
        // A missing open_type yields -1, which falls into the default branch, so nothing opens.
        int openType = marketParamBundle.getInt("open_type", -1);
        marketParamBundle.getBoolean("is_replace");
        MarketParamBean bean = MarketHelper.parseMarketParam(marketParamBundle);

        switch (openType) {
            case 10001:
                //股票详情页
                SecuritiesMarketInfoActivity.open(getContext(), bean);
                break;
            // Trading needs the capital account login. Without it, only the login page opens and
            // the trade screen does not.
            case 10004:
                //股票交易
                if (!AccountInfoUtil.isCapitalLogin(getContext())) {
                    IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if (iAccount != null) {
                        iAccount.loginJumpPage(getActivity(), null, true);
                    }
                } else {
                    // Bundle.getInt returns 0 when key_index is absent.
                    int index = marketParamBundle.getInt("key_index");
                    SecuritiesMarketInfoActivity.openTrade(getContext(), index, bean.getName(), bean.getMarket(), bean.getCode(), bean.getTypeStr());
                }
                break;
            default:

                break;
        }
    }

    /**
     * A logged-in user gets a fresh group fetch; otherwise tabs and pages fall back to the fixed
     * set.
     */
    public void refresh() {
        if (null == getActivity()) {
            return;
        }
        if (AccountInfoUtil.isMasterlLogin(getActivity())) {
            fetchGroups();
        } else {
            resetNoGroupState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide mirror onResume and onPause: showing refreshes groups and restarts the
        // index feed, hiding stops it.
        if (!hidden) {
            refresh();
            if (null != mHSListService)
                mHSListService.onZSResume();
        } else {
            if (null != mHSListService)
                mHSListService.onZSStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mHSListService)
            mHSListService.onZSResume();

        // Runs on every resume, so groups are fetched again each time the screen comes back.
        refresh();

        Dot.onPageStart("A020207股票-自选");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pushed stock is unregistered when the screen pauses.
        QuotationPushHelper.unRegisterAllPushStocks();

        Dot.onPageEnd("A020207股票-自选");
        if (null != mHSListService)
            mHSListService.onZSStop();
    }

    @Override
    public void setTheme() {
        ThemePlan optionalTheme = QuotationConfigUtils.getCurrentTheme();
        if (optionalTheme != null) {
            Drawable drawable = getResources().getDrawable(optionalTheme.getRefreshResourcesId());
            drawable.setBounds(0, 0, DisplayUtils.dip2px(getActivity(), 20), DisplayUtils.dip2px(getActivity(), 20));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreateView. The index observer is also removed, so the
        // service no longer calls into this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mHSListService) {
            mHSListService.unRegistDataObserver(mZSObserver);
        }
        mHSListService = null;
    }

    //退出登录
    public void logout(String reason) {
    }

    /**
     * Clearing the baseline makes isSameGroups report a difference, so the first group list after
     * logout rebuilds everything.
     */
    public void onEvent(MasterLogoutEvent event) {
        if (mLocalCacheList != null) {
            mLocalCacheList.clear();
        }
    }

    /**
     * Group edits made elsewhere are applied in place rather than by a full rebuild. A sort change
     * is not applied locally; it fetches the list again instead.
     */
    public void onEvent(OptionalGroupsChangeEvent event) {
        GroupTabBean bean = event.getBean();
        //判断是添加组，删除组，修改组名称，修改排序
        if (event.isAdd()) {
            addAGroupTab(bean);
            addAFragment(bean);
        } else if (event.isRemove()) {
            delAGroupTab(event.getDelIndex());
            delAfragment(event.getDelIndex());
        } else if (event.isChangeGroupName()) {
            changeGroupName(bean);
        } else if (event.isSortChange()) {
            changeOrder();
        }
    }

    /**
     * Appends to both lists. mAdapter holds mWholeList once a rebuild has passed it in, so the new
     * item is the last one, and that is the position notified.
     */
    private void addAGroupTab(GroupTabBean bean) {
        mLocalCacheList.add(bean);
        mWholeList.add(bean);
        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
    }

    /**
     * Appended to both mFragments and the live pager adapter, so the page keeps the same index as
     * its tab.
     */
    private void addAFragment(GroupTabBean bean) {
        Fragment fragment = createOptionalStockFragment(bean);
        mFragments.add(fragment);
        mPageAdapter.addFragment(fragment);
    }

    private void delAGroupTab(int delIndex) {
        // delIndex is the group's index among the custom groups only. For example, delIndex 1 with
        // three fixed tabs removes position 4 from mWholeList and index 1 from mLocalCacheList.
        int pos = delIndex + TABS.length;
        mWholeList.remove(pos);
        mLocalCacheList.remove(delIndex);
        mAdapter.notifyItemRemoved(pos);
    }

    private void delAfragment(int delIndex) {
        // Uses the same offset as delAGroupTab so the tab and the page are removed at the same
        // position.
        int pos = delIndex + TABS.length;
        mFragments.remove(pos);
        mPageAdapter.removeFragment(pos);
    }

    private void changeGroupName(GroupTabBean bean) {
        // Matches by id and stops at the first hit. The bean in mWholeList is the same object as
        // in mLocalCacheList, so both see the new name.
        for (int i = 0; i < mWholeList.size(); i++) {
            GroupTabBean tab = mWholeList.get(i);
            String groupId = bean.getId();
            if (tab.getId().equals(groupId)) {
                String groupName = bean.getGroupName();
                tab.setGroupName(groupName);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void changeOrder() {
        fetchGroups();
    }

    /**
     * Position 1 and position 2 each map to their own id; 0 and every other value get "A020202".
     */
    private String getUmengStr(int pos) {
        String umengStr = "";
        switch (pos) {
            case 1: {
                umengStr = "A020203";
            }
            break;
            case 2: {
                umengStr = "A020204";
            }
            break;
            default: {
                umengStr = "A020202";
            }
            break;
        }
        return umengStr;
    }

    //按钮监听start
    private View.OnClickListener newsAndRemindV3FunListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One handler serves both the news and remind entries, told apart by view id.
            int id = v.getId();
            if (id == R.id.layout_optional_news) {//自选股吧
                if (!AccountInfoUtil.isMasterlLogin(v.getContext())) {
                    IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if(iAccount != null){
                        iAccount.loginJumpPage(getContext(),null,false);
                    }
                } else {
                    IOption iOption = AutoServiceUtil.getServiceImpl(IOption.class);
                    if (iOption != null) {
                        iOption.open(getContext());
                    }
                }
            } else if (id == R.id.layout_optional_remind) {//股票提醒
                String arrayStr = PreferencesUtils.getString(getContext(), "conv_stk_warn_id", "");
                if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                    IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if(iAccount != null){
                        iAccount.loginMaster(getContext(),null);
                    }
                } else {
                    // The remind screen opens only when a non-empty conv_stk_warn_id string is
                    // stored, and opening it resets sp_key_stk_warn_unread to 0.
                    if (!TextUtils.isEmpty(arrayStr)) {
                        SecuritiesMarketInfoActivity.openRemind(getContext());
                        PreferencesUtils.putInt(getContext(), "sp_key_stk_warn_unread", 0);
                    }
                }
            }
        }
    };




    //按钮监听end
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private BottomLineTextview tv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv_red_bottom_line);
        }

    }

    /**
     * Keeps the selected tab position itself. Tab clicks ask the fragment to move the pager, and
     * page changes made by swiping come back through setCheckPos.
     */
    static class MyOptionalTabAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private List<GroupTabBean> mList = new ArrayList<GroupTabBean>();
        /**
         * Index of the highlighted tab; setList resets it to 0 when the new list is too short for
         * it.
         */
        private int mCheckPos = 0;
        private final OptionalContainerFragment mFrag;

        public MyOptionalTabAdapter(OptionalContainerFragment optionalFragment) {
            this.mFrag = new WeakReference<OptionalContainerFragment>(optionalFragment).get();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mFrag.getContext()).inflate(R.layout.uikit_textview_bottom_line, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            GroupTabBean bean = mList.get(position);
            holder.tv.setText(bean.getGroupName());
            holder.tv.setHighLight(mCheckPos == position);
            // The click uses the position captured at bind time for logging and paging, and the
            // holder's current binding position for the highlight.
            holder.tv.setOnClickListener(v -> {
                if (position < TABS.length) {
                    Dot.eventId(mFrag.getUmengStr(position)).execute();
                }
                switchChangeTabUI(holder.getBindingAdapterPosition());
                mFrag.changeTab(position);

            });
        }

        /**
         * Both the old and new positions are rebound so the old tab loses its highlight; if they
         * are equal, one item is simply rebound twice.
         */
        private void switchChangeTabUI(int pos) {
            int temp = mCheckPos;
            mCheckPos = pos;
            notifyItemChanged(temp);
            notifyItemChanged(mCheckPos);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public void setList(List<GroupTabBean> list) {
            // A null or empty list is ignored and the previous list stays. An accepted list is
            // kept by reference.
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            mList = list;
            // For example, if tab 5 was checked and the new list has only four items, the checked
            // position returns to 0.
            if (mCheckPos >= mList.size()) {
                mCheckPos = 0;
            }
        }

        public void setCheckPos(int pos) {
            switchChangeTabUI(pos);
        }

        public int getCheckedPos() {
            return mCheckPos;
        }

        public List<GroupTabBean> getList() {
            return mList;
        }
    }

}
