/*
 * Hosts the two-page new-stock subscription screen: a title bar, a two-tab strip and a container
 * in which child fragments are swapped. onCreateView builds the tabs and the title, then
 * initLazyView reads the starting index, creates both pages once and selects the first one through
 * setFragment. setFragment hides the current child and shows or adds the target. Tab taps,
 * SNewStockUpdateEvent posts and the initial setup all pass through the same index, kept in
 * initIndex, so the tab strip and the shown page stay in step. The fragment registers on the
 * default EventBus when its view is created and unregisters in onDestroy.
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

public class SNewStockApplyFragment extends BaseTradeFragment {

    /** 这个参数为CommonTabLayout的index传递值 */
    public static final String KEY_INDEX = "key_index";

    /**
     * Inflated once and kept, so a recreated view reuses the same hierarchy and its child
     * container.
     */
    private View root;

    private FrameLayout fmContainer;
    private String[] tabs = new String[]{"今日申购", "申购结果"};

    private CommonTabLayout tabLayout;
    private STodayPurchaseFragment todayPurchaseFragment;
    private SApplyResultFragment applyResultFragment;
    /**
     * The child now visible in the container. It is null until the first setFragment call, and it
     * is the fragment hidden on the next switch.
     */
    private BaseTradeFragment curFragment;

    /** 初始加载的Tab */
    private int initIndex = 0;

    private BaseTitle title;

    /**
     * Guards initFragments so the two pages are created once, even if initLazyView runs again.
     */
    private boolean isFmInited = false;

    public static SupportFragment getInstance() {
        return new SNewStockApplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        // onCreateView can run again for the retained root, so registration is checked first to
        // avoid registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title = (BaseTitle) root.findViewById(R.id.title);
        tabLayout = (CommonTabLayout) root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout) root.findViewById(R.id.trade_fragment_container);

        // This local list shadows the title array field, which is why the loop reads this.tabs.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < this.tabs.length; i++) {
            tabs.add(new TabEntity(this.tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        // Icons are hidden, so the arrow drawable passed for both states in TabEntity is not
        // drawn.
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
     * Switches the container to the page for position, and returns early when that page is already
     * current. Example: going from page 0 to page 1 for the first time hides page 0 and adds page
     * 1; going back hides page 1 and shows page 0, which is already added.
     */
    public void setFragment(int position) {
        try {
            BaseTradeFragment target = getTargetFragment(position);

            if (curFragment != null) {
                if (curFragment == target) {
                    return;
                }
                if (target.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(target).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment)
                            .add(R.id.trade_fragment_container, target).commitAllowingStateLoss();
                }
            } else if (target.isAdded()) {
                // There is no current page yet, but the target is already attached, so it only
                // needs showing.
                getChildFragmentManager().beginTransaction().show(target).commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, target).commitAllowingStateLoss();
            }
            // Set after the transaction is committed, so the next call hides this fragment.
            curFragment = target;

            // A StockCancelFragment target is asked to reload its data each time it becomes
            // visible.
            if (target instanceof StockCancelFragment) {
                ((StockCancelFragment) target).getStockCancelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        title.setLeftText("");
        title.setTitleContent("新股申购");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button in the title bar is handed to the host activity's support back
                // handling.
                _mActivity.onBackPressedSupport();
            }
        });
    }


    /**
     * 只在第一次创建fragment时执行
     */
    public void initFragments() {
        if (!isFmInited) {
            isFmInited = true;
            todayPurchaseFragment = new STodayPurchaseFragment();
            todayPurchaseFragment.setPageTitle("今日申购");

            applyResultFragment = new SApplyResultFragment();
            applyResultFragment.setPageTitle("申购结果");
        }
    }

    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    /**
     * EventBus delivers SNewStockUpdateEvent here. The event's index moves both the tab strip and
     * the page, and is kept as initIndex.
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
        // Posted before unregistering, so other subscribers learn that the screen is closing.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        // An index in the arguments overrides any value given earlier through setInitIndex.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_INDEX)) {
            initIndex = bundle.getInt(KEY_INDEX, 0);
        }
        // The pages must exist before setFragment runs, since getTargetFragment only returns the
        // stored instances.
        initFragments();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                setFragment(index);
            }

            @Override
            public void onTabReselect(int index) {
            }
        });
        // setCurrentTab is followed by an explicit setFragment so that the first page is shown at
        // startup.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    private BaseTradeFragment getTargetFragment(int position) {
        switch (position) {
            case 0:
                return todayPurchaseFragment;
            case 1:
                return applyResultFragment;
            // Only positions 0 and 1 map to a page; any other position yields null.
            default:
                return null;
        }
    }

    /**
     * Tab model for CommonTabLayout, carrying a title and the selected and unselected icon
     * resources.
     */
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

    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Takes effect only if called before initLazyView, and only when the arguments hold no
     * KEY_INDEX.
     */
    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }
}
