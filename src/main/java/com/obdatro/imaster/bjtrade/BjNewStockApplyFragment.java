/*
 * Shows two child trade pages under a title bar and a two-tab strip, and switches between them by
 * hiding and showing child fragments in trade_fragment_container. onCreateView inflates and sets
 * up the view and registers with EventBus. initLazyView reads the start index, creates either the
 * plain or the credit pair of children once, hooks up the tab listener and shows the first page.
 * Both tab selection and SNewStockUpdateEvent route through setFragment, and curFragment is the
 * single record of which child is currently visible.
 */
package com.obdatro.imaster.bjtrade;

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

public class BjNewStockApplyFragment extends BaseTradeFragment {

    public static SupportFragment getInstance() {
        return new BjNewStockApplyFragment();
    }

    private View root;
    private BaseTitle title;
    private CommonTabLayout tabLayout;//顶部页签
    private FrameLayout fmContainer;//下端栈顶fragment
    /**
     * Array position is the tab index, and getTargetFragment maps 0 and 1 to the two children. Any
     * added tab needs a matching case there.
     */
    private String[] tabs = new String[]{"今日申购", "申购结果"};
    /**
     * Comes from setInitIndex or the KEY_INDEX argument before lazy init, and is later updated by
     * SNewStockUpdateEvent.
     */
    private int initIndex = 0;//初始化展示fragment

    private BaseTradeFragment curFragment;// 当前展示的fragment
    private BjTodayPurchaseFragment todayPurchaseFragment;//今日申购
    private BjApplyResultFragment applyResultFragment;//申购结果

    public static final String KEY_INDEX = "key_index";
    /**
     * Guards initFragments so the children are built once and keep their state if lazy init
     * repeats.
     */
    private boolean isFmInited = false;
    private boolean isFromCredit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and reused when the view is recreated. The view lookups and
        // tab configuration below run again every time.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        // Avoids registering the same instance with EventBus twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title = root.findViewById(R.id.title);
        tabLayout = root.findViewById(R.id.tab_layout);
        fmContainer = root.findViewById(R.id.trade_fragment_container);

        // 初始化页签
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        // Icons are turned off, so the arrow drawable given for both states never appears.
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
     * Children remain attached and only their visibility changes, so switching back keeps each
     * page's state. Trace: with index 0 visible, choosing 1 the first time hides the first child
     * and adds the second. Choosing 0 again finds it already added and just swaps visibility. An
     * index outside 0..1 gives a null target, so isAdded throws, the catch prints it and the
     * visible page stays.
     */
    public void setFragment(int index) {
        try {
            BaseTradeFragment targetFragment = getTargetFragment(index);
            if (curFragment != null) {
                // Showing the page that is already visible commits nothing.
                if (curFragment == targetFragment) return;
                if (targetFragment.isAdded()) {
                    // The switch is committed allowing state loss, so it still happens after the
                    // host has saved its state.
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(targetFragment).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment)
                            .add(R.id.trade_fragment_container, targetFragment).commitAllowingStateLoss();
                }
            } else {
                if (targetFragment.isAdded()) getChildFragmentManager().beginTransaction().show(targetFragment).commitAllowingStateLoss();
                else getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, targetFragment).commitAllowingStateLoss();
            }
            curFragment = targetFragment;
            // A StockCancelFragment child reloads its data every time it is shown.
            if (targetFragment instanceof StockCancelFragment) {
                ((StockCancelFragment) targetFragment).getStockCancelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        title.setLeftText("");
        title.setTitleContent("北交所新股申购");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
    }


    //页签字段
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * isFromCredit has to be set before the first call. A later setIsFromCredit does not swap
     * children that already exist.
     */
    public void initFragments() {
        if (!isFmInited) {
            isFmInited = true;
            if (isFromCredit) {
                todayPurchaseFragment = new CreditBjTodayPurchaseFragment();
                applyResultFragment = new CreditBjApplyResultFragment();
            } else {
                todayPurchaseFragment = new BjTodayPurchaseFragment();
                applyResultFragment = new BjApplyResultFragment();
            }

            todayPurchaseFragment.setPageTitle("今日申购");
            applyResultFragment.setPageTitle("申购结果");
        }
    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    /**
     * Called by EventBus on this registered instance. It moves both the tab highlight and the
     * visible child to event.index.
     */
    public void onEvent(SNewStockUpdateEvent event) {
        if (event != null) {
            initIndex = event.index;
            tabLayout.setCurrentTab(initIndex);
            setFragment(initIndex);
        }
    }

    @Override
    public void onDestroy() {
        // The close event is posted before unregistering, while this instance is still subscribed.
        // After unregistering, no more update events reach it.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A KEY_INDEX argument takes precedence over setInitIndex. When it is absent, the
            // earlier value stays.
            if (bundle.containsKey(KEY_INDEX)) {
                initIndex = bundle.getInt(KEY_INDEX, 0);
            }
        }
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
        // The highlight and the visible child are set by separate calls, so both are needed to
        // match on first display.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    // 获取要显示的fragment
    private BaseTradeFragment getTargetFragment(int index) {
        switch (index) {
            case 0:
                return todayPurchaseFragment;
            case 1:
                return applyResultFragment;
        }
        // Indexes other than 0 and 1 return null.
        return null;
    }

    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Must be called before lazy init to choose the first page.
     */
    public void setInitIndex(int index) {
        initIndex = index;
    }

    public void setIsFromCredit(boolean isFromCredit) {
        this.isFromCredit = isFromCredit;
    }
}
