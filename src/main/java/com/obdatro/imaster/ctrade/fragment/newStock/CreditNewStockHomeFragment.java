/*
 * Builds the credit-account new-stock subscription home screen. It sets a title bar with a masked
 * account subtitle and a settings button, and shows three child fragments in one container,
 * switched by a CommonTabLayout. On first creation it creates the children and loads them with
 * TODAY shown; after recreation it looks up the restored children instead. The achieve child's
 * time callback passes its value into the apply child through setServerTime. initValue must run
 * after tabLayout is bound, and the order of tabs must match the index constants.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class CreditNewStockHomeFragment extends BaseCTradeFragment {

    /**
     * These indexes address both mFragments and the tab positions, because tab i selects
     * mFragments[i]; the order of the tabs array must match these values.
     */
    public static final int TODAY = 0;     //今日新股
    public static final int ALLOT = 1;     //配号
    public static final int ACHIEVE = 2;    //中签

    private FrameLayout fmContainer;
    private CommonTabLayout tabLayout;
    /**
     * Slots are filled in onCreateView in TODAY, ALLOT, ACHIEVE order, either with new instances
     * or with restored ones.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    private String[] tabs = {"今日新股", "配号", "中签" };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_new_stock_trade, null);
        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views underneath this fragment.
        root.setClickable(true);
        TextView tvTip = (TextView) root.findViewById(R.id.tv_tip);
        tvTip.setText(KzzStringUtil.getNewMergeStr(getContext()));

        tabLayout = (CommonTabLayout)root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout)root.findViewById(R.id.trade_fragment_container);
        CTradeTitleView title = (CTradeTitleView) root.findViewById(R.id.title);
        title.setTitleContent("新股申购");
        String accountCode = AccountInfoUtil.getCreditFundId(getActivity());
        // The subtitle appears only when a credit fund id exists, and it shows the getStarCust
        // form of the id rather than the raw value.
        if (StringUtils.isNotEmpty(accountCode)) {
            title.showSubTitle("信用账户(" + StringUtils.getStarCust(accountCode) + ")");
        }
        title.setRightText("设置");
        // Settings is opened by posting a StartBrotherEvent on the default EventBus, not by
        // starting the fragment from here.
        title.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditNewStockSettingFragment fragment = new CreditNewStockSettingFragment();
                EventBus.getDefault().post(new StartBrotherEvent(fragment));
            }
        });

        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        // A null state means first creation, so all three children are created and loaded with
        // TODAY visible. Otherwise the children already exist, and reusing them avoids adding a
        // second set.
        if (savedInstanceState == null) {
            mFragments[TODAY] = new CreditNewStockApplyFragment();
            mFragments[ALLOT] = new CreditNewStockAllotFragment();
            mFragments[ACHIEVE] = new CreditNewStockAchieveFragment();

            loadMultipleRootFragment(R.id.trade_fragment_container, TODAY,
                    mFragments[TODAY], mFragments[ALLOT], mFragments[ACHIEVE]);
        } else {
            mFragments[TODAY] = findChildFragment(CreditNewStockApplyFragment.class);
            mFragments[ALLOT] = findChildFragment(CreditNewStockAllotFragment.class);
            mFragments[ACHIEVE] = findChildFragment(CreditNewStockAchieveFragment.class);
        }



        // Only slot 2 is checked here; slot 0 is cast and used inside the lambda each time the
        // achieve fragment reports a time value.
        if (mFragments[2] != null) {
            ((CreditNewStockAchieveFragment)mFragments[2]).setTimeCallback(s -> ((CreditNewStockApplyFragment)mFragments[0]).setServerTime(s));
        }

        initValue();
        return root;
    }

    /**
     * Creates one TabEntity per title, using the same icon for both states with icons hidden, then
     * styles the bar. The indicator width and text size are passed in the library's own units.
     */
    private void initValue() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i ++) {
            TabEntity entity = new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow);
            tabEntities.add(entity);
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.color_blue_main));
        tabLayout.setTextSelectColor(getResources().getColor(R.color.color_blue_main));
        tabLayout.setIndicatorWidth(80);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_color_black_new));
        tabLayout.setUnderlineColor(getResources().getColor(R.color.line_color_item_side_divider));
        tabLayout.setTextsize(16);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Shows the fragment at the tapped index and hides the one currently shown; this
                // relies on the tab order matching the constants.
                showHideFragment(mFragments[i]);
            }

            @Override
            public void onTabReselect(int i) { }
        });

    }

    /**
     * Adapts a title and two icon resource ids to CustomTabEntity. As a non-static inner class,
     * each instance keeps a reference to the enclosing fragment.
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

}
