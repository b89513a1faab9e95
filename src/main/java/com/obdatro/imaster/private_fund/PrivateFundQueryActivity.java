/*
 * Shows a query screen for private fund trade records with two fixed tabs and a filter drop-down,
 * each backed by a PrivateFundQueryFragment in one container. A tab click goes through onClick,
 * which updates the tab selection with changRadioButtonLive and then swaps the visible fragment
 * with setFragment. The filter area opens a FilterPopWindow that is built on first use. Each of
 * its option callbacks reuses the single filter fragment, sets that fragment's type and relabels
 * the filter tab. curFragment is the shared state that tells the popup's dismiss handler which tab
 * to select again.
 */
package com.obdatro.imaster.private_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FilterPopWindow;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PxDpUtils;

public class PrivateFundQueryActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Created the first time the filter is opened and reused afterwards, so its callbacks are
     * attached only once.
     */
    private FilterPopWindow filterWindow = null;
    private TextView btnAll, btnProcess, tvFilter;
    private View layoutFilter;
    private ImageView imgArrow;
    /**
     * The fragment now shown in fm_container; null until the first setFragment call.
     */
    private Fragment curFragment;
    /**
     * Three separate instances, so each list keeps its own rows and paging. filterFragment is
     * shared by all three filter options and gets a type only when one of them is picked.
     */
    private PrivateFundQueryFragment allFragment, processFragment, filterFragment;

    public static void open(Context context) {
        context.startActivity(new Intent(context, PrivateFundQueryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_private_fund_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.title);
        baseTitle.setTitleContent(getString(R.string.private_offering_fund_query));
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAll = (TextView) findViewById(R.id.tab_all);
        // The all tab starts selected to match the all fragment that initFragments shows first.
        btnAll.setSelected(true);
        btnProcess = (TextView) findViewById(R.id.tab_processing);
        tvFilter = (TextView) findViewById(R.id.tab_filter);
        imgArrow = (ImageView) findViewById(R.id.icon_arrow);

        layoutFilter = findViewById(R.id.layout_filter);
        layoutFilter.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnProcess.setOnClickListener(this);

        initFragments();
    }

    private void initFragments() {
        // Removes any fragments already attached to fm_container, such as ones the fragment
        // manager restores after the activity is recreated, so they do not sit under the new
        // instances created below.
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fm_container) {
                clearTransaction.remove(fragment);
            }
        }
        clearTransaction.commit();
        allFragment = new PrivateFundQueryFragment();
        // setType refreshes only when the fragment is alive; otherwise the stored type is used by
        // the fragment's own onResume load.
        allFragment.setType(PrivateFundQueryFragment.TYPE_ALL, true);
        processFragment = new PrivateFundQueryFragment();
        processFragment.setType(PrivateFundQueryFragment.TYPE_ONGOING, true);
        filterFragment = new PrivateFundQueryFragment();

        setFragment(allFragment);
    }

    /**
     * Hides the current fragment and shows or adds the requested one instead of replacing it, so
     * hidden fragments keep their loaded lists. Asking for the fragment already shown does
     * nothing, and curFragment is updated after the transaction is committed.
     */
    public void setFragment(Fragment fragment) {
        if (curFragment != null) {
            if (curFragment == fragment) {
                return;
            } else if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(curFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(curFragment).add(R.id.fm_container, fragment).commit();
            }
        } else {
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fm_container, fragment).commit();
            }
        }
        curFragment = fragment;
    }

    /**
     * Builds the popup on first use and shows it below the filter label unless it is already
     * showing, then flips the arrow up; onWindowDismiss flips it back.
     */
    public void showFilterPOP() {
        if (filterWindow == null) {
            filterWindow = new FilterPopWindow(this);
            filterWindow.setPopWindowCallback(new FilterPopWindow.PopWindowCallback() {

                @Override
                public void onWindowDismiss() {
                    filterWindow.dismiss();
                    imgArrow.setImageResource(R.drawable.arrow_list_down);
                    // Selects the tab of the visible fragment again. When filterFragment is
                    // visible, neither fixed tab is touched here, because closeFilterPOP has
                    // already selected the filter tab.
                    if (curFragment == allFragment) {
                        btnAll.setSelected(true);
                    } else {
                        if (curFragment == processFragment) {
                            btnProcess.setSelected(true);
                        }
                    }
                }

                @Override
                public void onSelectTab0() {
                    // Switches to the shared filter fragment before setting its type, so the
                    // refresh in setType runs on the fragment now on screen. The label passed on
                    // becomes the filter tab text.
                    setFragment(filterFragment);
                    filterFragment.setType(PrivateFundQueryFragment.TYPE_BUY, true);
                    closeFilterPOP("购买");
                }

                @Override
                public void onSelectTab1() {
                    setFragment(filterFragment);
                    filterFragment.setType(PrivateFundQueryFragment.TYPE_SELL, true);
                    closeFilterPOP("赎回");
                }

                @Override
                public void onSelectTab2() {
                    setFragment(filterFragment);
                    filterFragment.setType(PrivateFundQueryFragment.TYPE_OTHER, true);
                    closeFilterPOP("其他");
                }
            });
        }

        if (filterWindow != null && !filterWindow.isShowing()) {
            filterWindow.showAsDropDown(this.tvFilter, PxDpUtils.dip2px(this, -25), 30);
            imgArrow.setImageResource(R.drawable.arrow_list_up);
        }
    }

    /**
     * Dismisses the popup if it is open, then marks the filter tab selected and shows the chosen
     * option's name on it.
     */
    public void closeFilterPOP(String title) {
        if (filterWindow != null && filterWindow.isShowing()) {
            filterWindow.dismiss();
        }
        changRadioButtonLive(tvFilter, true, title);
    }

    /**
     * Selects exactly one of the three tabs, based on the id of the given view; any other id
     * leaves the selection unchanged. A non-null filterTitle replaces the filter tab text.
     */
    public void changRadioButtonLive(View view, boolean isOut, String filterTitle) {
        switch (view.getId()) {
            case R.id.tab_all:
                btnAll.setSelected(true);
                btnProcess.setSelected(false);
                tvFilter.setSelected(false);
                break;
            case R.id.tab_processing:
                btnAll.setSelected(false);
                btnProcess.setSelected(true);
                tvFilter.setSelected(false);
                break;
            case R.id.tab_filter:
                btnAll.setSelected(false);
                btnProcess.setSelected(false);
                tvFilter.setSelected(true);
                break;
        }
        if (filterTitle != null)
            tvFilter.setText(filterTitle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_all:
                // Picking a fixed tab resets the filter label to its default text before swapping
                // fragments.
                changRadioButtonLive(view, true, "分类");
                setFragment(allFragment);
                break;
            case R.id.tab_processing:
                changRadioButtonLive(view, true, "分类");
                setFragment(processFragment);
                break;
            case R.id.layout_filter:
                // Opening the popup changes no tab selection; that happens only once an option is
                // picked.
                showFilterPOP();
                break;
        }
    }

}
