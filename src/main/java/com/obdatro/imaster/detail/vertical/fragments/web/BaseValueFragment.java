/*
 * Base for a stock detail page with a row of header tabs over a container that shows one child
 * fragment at a time. onCreateView reads the stock name, code, market and types from the arguments
 * and inflates the subclass header into the title container. It then calls initTitle and
 * initFragments so subclasses fill tabs, tabsIndicator and fragments. After the first layout pass
 * it opens the tab given by getTabIndex. setCurrentItem swaps children by show and hide and moves
 * the indicator and tab styles to match.
 */
package com.obdatro.imaster.detail.vertical.fragments.web;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseValueFragment extends Fragment {

    /**
     * Must assign tabs and tabsIndicator from headerView, which is set before this call;
     * setCurrentTextView reads both.
     */
    abstract void initTitle();

    /**
     * Must fill fragments in tab order, because setCurrentItem maps a tab index straight to a list
     * position.
     */
    abstract void initFragments();

    /**
     * 保存当前tab index
     */
    abstract void setTabIndex(int position);

    /**
     * 获取当前tab index
     */
    abstract int getTabIndex();

    abstract int getHeaderLayout();

    private static final String valueUrl = "individual-stock/individual-detail.html?name=%s&market=%s&stockCode=%s";
    private static final String newsUrl = "individual-stock/information-list.html?market=%s&stockCode=%s&name=%s";

    private static final String stockAnalyzeUrl = "short-term/analysisDetail.html?stockMarket=%s&stockCode=%s";

    protected View rootView;
    protected View headerView;
    protected View tabsIndicator;
    protected String stkName;
    protected String stkCode;
    protected String stkMarket;
    protected int stkType;
    protected String stkSubType;
    protected TextView[] tabs;

    protected View scrollView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * 前一页
     */
    protected Fragment oldFragment;
    /**
     * 当前页
     */
    protected Fragment curFragment;

    /**
     * 用于每次tab切换后第一次重复切换不刷新
     */
    private int curIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_quotation_detail_value, null);
        MarketParamBean mpb = MarketHelper.parseMarketParam(this.getArguments());
        stkName = mpb.getName();
        stkCode = mpb.getCode();
        stkMarket = mpb.getMarket();
        stkType = mpb.getType();
        stkSubType = mpb.getCha4SubType();

        FrameLayout flTitle = rootView.findViewById(R.id.ll_title_container);
        headerView = flTitle;
        inflater.inflate(getHeaderLayout(), flTitle);
        // initTitle runs before initFragments, and both run after the stock fields and headerView
        // are set, so either may use them.
        initTitle();
        initFragments();

        scrollView = rootView.findViewById(R.id.fm_web_container);
        // Resetting to -1 makes the first setCurrentItem after a view rebuild always switch, even
        // when the saved index equals the last one shown.
        curIndex = -1;
        //首次布局完成后切换到保存的页签
        globalLayoutListener = () -> {
            setCurrentItem(getTabIndex());
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        };
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return rootView;
    }

    private void setCurrentTextView(int position) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabsIndicator.getLayoutParams();
        // Centres the indicator under the tab: a tab at left 100 and width 80 with an indicator 20
        // wide gives a margin of 100 + (80 - 20) / 2 = 130.
        params.leftMargin = (int) (tabs[position].getLeft() + ((float) (tabs[position].getWidth() - tabsIndicator.getWidth()) / 2f));
        tabsIndicator.setLayoutParams(params);

        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].setTypeface(Typeface.DEFAULT_BOLD);
                tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), R.color.color_eb4a38));
            } else {
                tabs[i].setTypeface(Typeface.DEFAULT);
                tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), R.color.text_color_999999));
            }
        }
    }

    protected String getValueUrl(String baseUrl, String name, String code, String market) {
        // The base URL is prefixed to the template. Arguments follow the template's placeholder
        // order of name, market, code, so code is passed after market even though the caller gives
        // code first.
        return String.format(baseUrl + valueUrl, name, market, code);
    }

    protected String getNewsUrl(String baseUrl, String name, String code, String market) {
        return String.format(baseUrl + newsUrl, market, code, name);
    }

    protected String getStockAnalyzeUrl(String baseUrl, String market, String code) {
        return String.format(baseUrl + stockAnalyzeUrl, market, code);
    }

    /**
     * 初始化时添加所有fragment
     */
    protected void addAllFragment() {
        // Every child is added hidden in one transaction, which leaves setCurrentItem only to show
        // and hide them.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(R.id.fm_web_container, fragment);
            ft.hide(fragment);
        }
        ft.commit();
    }

    /**
     * 切换到对应的页
     */
    protected void setCurrentItem(int index) {
        if (!isAdded()) {
            return;
        }
        // An index past the end is clamped to the last tab, so a stored 5 with three fragments
        // opens tab 2.
        int newIndex = Math.min(index, fragments.size() - 1);
        // Selecting the tab already shown does nothing, so its child is not re-shown and the tab
        // styles are not reset.
        if (curIndex != newIndex) {
            curIndex = newIndex;
            oldFragment = curFragment;
            curFragment = fragments.get(newIndex);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A child that is already added is just shown. Otherwise it is added now, so children
            // not added up front are attached on first selection.
            if (curFragment.isAdded()) {
                ft.show(curFragment);
                if (oldFragment != null && oldFragment != curFragment) {
                    ft.hide(oldFragment);
                }
                ft.commitAllowingStateLoss();
            } else {
                ft.add(R.id.fm_web_container, curFragment);
                if (oldFragment != null) {
                    ft.hide(oldFragment);
                }
                ft.commitAllowingStateLoss();
            }
            setCurrentTextView(newIndex);
        }
    }
}
