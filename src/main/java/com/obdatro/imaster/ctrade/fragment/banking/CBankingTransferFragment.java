/*
 * Builds the credit-account bank transfer screen: a title bar, a two-tab strip and a container
 * that holds two child fragments, one for money in and one for money out. On first creation both
 * children are loaded into the container with the transfer-in page shown. After a restore, the
 * existing children are looked up instead. The tab listener then switches between them by
 * position. The title's right button opens a separate activity that shows the transfer record
 * list.
 */
package com.obdatro.imaster.ctrade.fragment.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 *  信用 银证转账
 */
public class CBankingTransferFragment extends BaseCTradeFragment{

    private CTradeTitleView title;
    private CommonTabLayout tabLayout;
    private FrameLayout tabContainer;
    /**
     * Tab labels "in" and "out"; their order must match the INNER and OUTER indices, because a
     * tab's position is used directly as an index into mFragments.
     */
    private String [] tabs = {"转入","转出"};
    public static final int INNER = 0;
    public static final int OUTER = 1;

    /**
     * Holds the two child pages, indexed by INNER (0) and OUTER (1); it is filled in onCreateView
     * before any tab can be selected.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params come from the XML
        // alone.
        View rootView = inflater.inflate(R.layout.act_credit_banking_transfer,null);
        rootView.setClickable(true);//防止点击事件穿透
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabContainer = rootView.findViewById(R.id.credit_fragment_container);
        title = rootView.findViewById(R.id.title);
        title.setTitleContent("银证转账");
        String creditFundId = AccountInfoUtil.getCreditFundId(getActivity());
        // The subtitle is shown only when a credit fund id exists; StringUtils.getStarCust gives a
        // masked form of it, so the full id is not displayed.
        if (StringUtils.isNotEmpty(creditFundId)) {
            String xinyongzhanghaohide = StringUtils.getStarCust(creditFundId);
            title.showSubTitle("信用账户("+xinyongzhanghaohide+")");
        }
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        title.setRightText("转账记录");
        title.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record list is opened by name: MainFragmentActivity receives the
                // "targetFragment" extra naming CreditBankFlowingFragment.
                Intent intent = new Intent(getContext(), MainFragmentActivity.class);
                intent.putExtra("targetFragment", "CreditBankFlowingFragment");
                startActivity(intent);
            }
        });
        // Creating new children only when there is no saved state avoids adding a second pair on
        // top of the ones the framework restores; a restore instead looks the existing instances
        // up by class.
        if (savedInstanceState == null) {
            mFragments[INNER] = new CBankingInnerTransferFragment();
            mFragments[OUTER] = new CBankingOuterTransferFragment();
            // The INNER argument makes the transfer-in page the visible one; the transfer-out page
            // is added but hidden.
            loadMultipleRootFragment(R.id.credit_fragment_container,INNER,mFragments[INNER],mFragments[OUTER]);
        }else {
            mFragments[INNER] = findChildFragment(CBankingInnerTransferFragment.class);
            mFragments[OUTER] = findChildFragment(CBankingOuterTransferFragment.class);
        }
        // Runs after mFragments is filled, because the tab listener it installs indexes that
        // array.
        initValue();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initValue() {
        // Each tab gets the same arrow drawable for both states, and icons are then switched off,
        // so only the text labels show.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i=0; i< tabs.length;i++) {
            tabEntities.add(new TabEntity(tabs[i],R.drawable.icon_arrow,R.drawable.icon_arrow));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);//没有图片

        tabLayout.setIndicatorColor(getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getResources().getColor(R.color.trade_blue));
        // Indicator width and text size are float values passed straight to the tab library.
        tabLayout.setIndicatorWidth(80.0f);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_color_black_new));
        tabLayout.setUnderlineColor(getResources().getColor(R.color.line_color_item_side_divider));
        tabLayout.setTextsize(16.0f);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the transfer-in page and position 1 shows the transfer-out
                // page; showHideFragment hides whichever child was visible before.
                showHideFragment(mFragments[position]);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Minimal CustomTabEntity that returns the title and the two icon resource ids given to its
     * constructor.
     */
    public class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;
        public TabEntity (String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
