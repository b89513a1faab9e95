/*
 * Builds a tabbed group card from a FundGroupListBean. setListData stores the bean and rebuilds
 * the whole layout: it fills the title and subtitle, creates one FunHotStockViewPagerView per
 * sub-group and adds one tab per sub-group title. Selecting a tab swaps the page with the same
 * index into a single frame, so tabs and pages must stay in the same order. With fewer than two
 * sub-groups the tab strip is hidden and the lone page has its description cleared.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundGroupListBean;
import com.obdatro.business.fund.bean.FundSubGroupList;

import java.util.ArrayList;
import java.util.Objects;

public class FundHotStockLayout extends LinearLayout {

    /**
     * Kept from the constructor because initView runs later, from setListData, and needs it to
     * inflate views and build pages.
     */
    private Context context;
    private FundGroupListBean fundGroupListBean;
    private TextView tvGroupTitle;
    private TextView tvGroupSubTitle;
    private ArrayList<FundSubGroupList> fundSubGroupLists;


    private FrameLayout hotTabLayoutframeLayout;

    public FundHotStockLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FundHotStockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FundHotStockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Precondition: fundGroupListBean and its sub-group list are non-null, or the text and size
     * calls throw. removeAllViews runs first so that repeated calls replace the inflated content
     * instead of stacking it.
     */
    private void initView(final Context context) {
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.hot_tab_stock_fragment, this, true);
        TabLayout mTabLayout = findViewById(R.id.hot_stock_tablayout);
        tvGroupTitle = findViewById(R.id.tv_group_titlle);
        tvGroupSubTitle = findViewById(R.id.tv_group_sub_title);
        hotTabLayoutframeLayout = findViewById(R.id.hot_stock_tablayout_framelayout);

        tvGroupTitle.setText(fundGroupListBean.getGroupTitle());
        tvGroupSubTitle.setText(fundGroupListBean.getGroupSubTitle());

        final FrameLayout flHotStockView = findViewById(R.id.fl_hot_stock_view);
        final ArrayList<View> views = new ArrayList<>();

        int data = 0;
        fundSubGroupLists = fundGroupListBean.getSubGroupList();

        // With one sub-group, its description is blanked on the bean object itself before the page
        // is built, so anything else holding that list sees the empty description too.
        for (int i = 0; i < fundSubGroupLists.size(); i++) {
            if (fundSubGroupLists.size() < 2) {
                FundSubGroupList fundSubGroupList = fundSubGroupLists.get(i);
                fundSubGroupList.setSubGroupDes("");
                views.add(new FunHotStockViewPagerView(context, fundSubGroupList));
            } else {
                views.add(new FunHotStockViewPagerView(context, fundSubGroupLists.get(i)));
            }
        }

        // Registered before any tab is added, so when TabLayout auto-selects the first tab added
        // to it, page 0 is also placed into the frame.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flHotStockView.removeAllViews();
                flHotStockView.addView(views.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (fundSubGroupLists.size() < 2) {
            hotTabLayoutframeLayout.setVisibility(GONE);
            mTabLayout.setVisibility(GONE);
        } else {
            hotTabLayoutframeLayout.setVisibility(VISIBLE);
            mTabLayout.setVisibility(VISIBLE);
        }
        // data advances in step with i, so each pass checks tab i: an existing tab is relabelled
        // and a missing one is appended. Because the layout was just re-inflated, the tabs here
        // are appended.
        for (int i = 0; i < fundSubGroupLists.size(); i++) {
            if (mTabLayout.getTabAt(data) != null) {
                Objects.requireNonNull(mTabLayout.getTabAt(i)).setText(fundSubGroupLists.get(i).getSubGroupTitle());
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setText(fundSubGroupLists.get(i).getSubGroupTitle()));
            }
            data++;
        }
    }

    public void setListData(FundGroupListBean fundGroupListBean) {
        this.fundGroupListBean = fundGroupListBean;
        initView(context);
    }


}
