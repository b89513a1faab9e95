/*
 * Hosts the two inquiry tabs, today's inquiries and inquiry results, in a tab bar over one
 * container. Selecting a tab calls setFragment, which hides the current child and shows or adds
 * the target child. The children are created once in initFragments, which initLazyView calls
 * before it selects the start tab. An SNewStockUpdateEvent on the EventBus can switch tabs from
 * elsewhere. The bus registration made in onCreateView is removed in onDestroy.
 */
package com.obdatro.imaster.strade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.SNewStockUpdateEvent;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeFragmentCloseEvent;
import com.obdatro.imaster.trade.stockCancel.StockCancelFragment;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class SNetInquiryFragment extends BaseTradeFragment {
    public static final String KEY_INDEX = "key_index";
    private View root;
    private BaseTitle title;
    private CommonTabLayout tabLayout;
    private FrameLayout fmContainer;

    private STodayInquiryFragment todayInquiryFragment;
    private SInquiryResultFragment inquiryResultFragment;

    private BaseTradeFragment curFragment;

    /**
     * Tab positions match getTargetFragment: 0 is today's inquiries and 1 is the results.
     */
    private String[] tabs = {"今日询价", "询价结果"};
    /**
     * Set by setInitIndex before the view exists, then replaced by the KEY_INDEX argument if one
     * is present, and later by the index of each update event.
     */
    private int initIndex = 0;
    /**
     * Guards initFragments so child instances are created once and the hidden or shown state of
     * the same objects is kept.
     */
    private boolean isFmInited = false;

    public static SupportFragment getInstance(){
        SNetInquiryFragment fragment = new SNetInquiryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with no parent and reused on later calls, but the view lookups and
        // tab setup below run again each time.
        if (null == root) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        // The check keeps EventBus from rejecting a second registration when the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title = (BaseTitle) root.findViewById(R.id.title);
        tabLayout = (CommonTabLayout) root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout) root.findViewById(R.id.trade_fragment_container);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Both icons are the same drawable, and they are hidden anyway by
            // setIconVisible(false).
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));
        tabLayout.setIndicatorWidth(DisplayUtil.dip2px(getActivity(), 25));

        initTitle();

        return root;
    }


    /**
     * Supplies the title and icon IDs that CommonTabLayout reads for each tab.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon){
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        /**
         * 获取TabBar选中的图标
         *
         * @return 返回获取的图标
         */
        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        /**
         * 获取Tabbar未选中的图标
         *
         * @return 返回获取的未选中图标
         */
        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }

        /**
         * 获取Tabbar的标题
         *
         * @return 返回标题
         */
        @Override
        public String getTabTitle() {
            return title;
        }
    }

    /**
     * 切换 fragment
     * @param position 标签位置
     */
    public void setFragment(int position){
        try {
            BaseTradeFragment targetFragment = getTargetFragment(position);
            // With a current child, it is hidden in the same transaction that shows or first adds
            // the target, so only one child is visible at a time.
            if(curFragment != null) {
                if(curFragment == targetFragment){
                    return;
                }
                // A child already added is only shown again, which keeps its views and lets
                // SInquiryResultFragment refresh through onHiddenChanged(false).
                if(targetFragment.isAdded()){
                    getChildFragmentManager().beginTransaction().hide(curFragment)
                            .show(targetFragment)
                            .commitAllowingStateLoss();
                }else{
                    getChildFragmentManager().beginTransaction().hide(curFragment)
                            .add(R.id.trade_fragment_container, targetFragment)
                            .commitAllowingStateLoss();
                }
            }else{
                if(targetFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .show(targetFragment)
                            .commitAllowingStateLoss();
                }else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, targetFragment)
                            .commitAllowingStateLoss();
                }
            }
            // The target is recorded even if the transaction has not yet run, so choosing the same
            // tab again returns early.
            curFragment = targetFragment;
            if(curFragment instanceof StockCancelFragment){
                ((StockCancelFragment)curFragment).getStockCancelData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initTitle(){
        title.setLeftText("");
        title.setTitleContent("网下询价");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow goes through the activity's onBackPressedSupport rather than
                // removing this fragment directly.
                _mActivity.onBackPressedSupport();
            }
        });
    }

    private BaseTradeFragment getTargetFragment(int pos) {
        BaseTradeFragment checkedFragment = null;

        // Any other position falls through and returns null.
        switch (pos) {
            case 0:
                checkedFragment = todayInquiryFragment;
                break;
            case 1:
                checkedFragment = inquiryResultFragment;
                break;
        }
        return checkedFragment;
    }

    public void initFragments(){
        if(isFmInited){
            return;
        }
        isFmInited = true;
        todayInquiryFragment = new STodayInquiryFragment();
        todayInquiryFragment.setPageTitle("今日询价");
        inquiryResultFragment = new SInquiryResultFragment();
        inquiryResultFragment.setPageTitle("询价结果");
    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    /**
     * Moves both the tab bar and the visible child to the event's index; tabLayout must already
     * exist, so this relies on onCreateView having run.
     */
    public void onEvent(SNewStockUpdateEvent event) {
        if(event == null) {
            return;
        }
        initIndex = event.index;
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }
    @Override
    public void onDestroy() {
        // Posts TradeFragmentCloseEvent before unregistering.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle navigationBundle) {
        super.initLazyView(navigationBundle);
        // An argument value for KEY_INDEX takes priority over any index set earlier through
        // setInitIndex.
        Bundle argument = getArguments();
        if (argument != null) {
            if (argument.containsKey(KEY_INDEX)) {
                initIndex = argument.getInt(KEY_INDEX, 0);
            }
        }

        // Children must exist before setFragment runs below, otherwise getTargetFragment returns
        // null.
        initFragments();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Sets the tab bar and the child explicitly, so the start tab shows even if setCurrentTab
        // does not fire onTabSelect.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    public CommonTabLayout getTabLayout(){
        return tabLayout;
    }

    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }
}
