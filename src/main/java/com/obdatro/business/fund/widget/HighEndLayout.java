/*
 * Builds a fund group section with a title, a subtitle, and a tab strip whose tabs switch a frame
 * between one page per sub-group. setListData stores the group bean and rebuilds the section.
 * initView clears previous children first, so repeated calls replace the content instead of
 * stacking it. All pages are created up front and kept in a list, and the tab listener swaps the
 * selected page into the frame.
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
import java.util.List;
import java.util.Objects;

public class HighEndLayout extends LinearLayout {


    private FundGroupListBean listBeans;
    private final Context context;
    private boolean isInvestorRegister;

    public HighEndLayout(Context context) {
        super(context);
        this.context = context;
    }

    public HighEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HighEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView() {
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.high_end_stock, this, true);
        TabLayout tabLayout = findViewById(R.id.high_end_stock_tablayout);
        TextView tvSubTitle = findViewById(R.id.tv_group_sub_title);
        GradientColorTextView tvTitle = findViewById(R.id.tv_group_title);
        tvSubTitle.setText(listBeans.getGroupSubTitle());  //群组副标题
        tvTitle.setText(listBeans.getGroupTitle());  //群组标题
        final FrameLayout flHighEndView = findViewById(R.id.fl_high_end_view);
        List<View> views = new ArrayList<>();
        final List<FundSubGroupList> subGroupList = listBeans.getSubGroupList();
        for (int i = 0; i < subGroupList.size(); i++) {
            views.add(new HighEndViewPagerView(context, subGroupList.get(i)));
        }

        // The listener is attached before any tab is added. TabLayout selects the first tab added
        // to an empty strip, which fires onTabSelected and puts page 0 in the frame. Example:
        // three sub-groups give three pages and three tabs, with the first page shown.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flHighEndView.removeAllViews();
                flHighEndView.addView(views.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With a single sub-group its page is still shown; only the tab strip is hidden.
        if (subGroupList.size() < 2) {
            tabLayout.setVisibility(GONE);
        }
        for (int i = 0; i < subGroupList.size(); i++) {
            // Tabs already present in the inflated layout are relabeled and missing ones are
            // created, so tab i gets sub-group i's title.
            if (tabLayout.getTabAt(i) != null) {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setText(subGroupList.get(i).getSubGroupTitle());
            } else {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(subGroupList.get(i).getSubGroupTitle());
                tabLayout.addTab(tab);
            }
        }
    }

    public void setListData(FundGroupListBean beans) {
        listBeans = beans;
        initView();
    }
}
