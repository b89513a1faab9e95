/*
 * Shows fund transaction records under three tabs: all records, records in progress, and records
 * filtered by a category chosen in a drop-down popup. Each tab has its own instance of the same
 * query fragment, swapped in one container by setFragment, which keeps curFragment in step. The
 * filter fragment is shared by all four categories and is retyped each time a category is picked.
 * changRadioButtonLive keeps exactly one tab header selected and sets the filter header's text.
 * The popup's dismiss callback restores the arrow icon and the header selection from curFragment.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.fragment.FundQueryFragment;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PxDpUtils;

public class FundQueryActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    public static void open(Context context){
        Intent intent = new Intent(context,FundQueryActivity.class);
        context.startActivity(intent);
    }
    private TextView btnAll, btnProcess, tvFilter;
    private ImageView imgArrow;
    private View layoutFilter;
    /**
     * The process instance is told its status once at creation. The filter instance gets its
     * category only when a popup item is picked.
     */
    private FundQueryFragment allFragment, processFragment, filterFragment;
    private Fragment curFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent("交易查询");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAll = (TextView) findViewById(R.id.tab_all);
        // Matches the all-records fragment that initFragments shows first.
        btnAll.setSelected(true);
        btnProcess = (TextView) findViewById(R.id.tab_processing);
        tvFilter = (TextView) findViewById(R.id.tab_filter);
        imgArrow = (ImageView) findViewById(R.id.icon_arrow);
        layoutFilter = findViewById(R.id.layout_filter);
        // The click target is the whole filter layout, not tvFilter, so onClick handles it under
        // layout_filter.
        layoutFilter.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnProcess.setOnClickListener(this);
        initFragments();
    }

    private void initFragments() {
        // Any fragments left in the container, such as those restored after recreation, are
        // removed so that the new instances do not stack on top of them.
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fm_container) {
                clearTransaction.remove(fragment);
            }
        }
        // This commit is queued before the add that setFragment commits below, so the removal runs
        // first.
        clearTransaction.commit();
        allFragment = new FundQueryFragment();
        processFragment = new FundQueryFragment();
        processFragment.setStatus(FundQueryFragment.STATUS_PROCESS);
        filterFragment = new FundQueryFragment();
        setFragment(allFragment);
    }

    /**
     * Same show/hide scheme as the fund account screen. The target is added the first time and
     * shown afterwards, the current one is hidden, and reselecting the current fragment does
     * nothing.
     */
    public void setFragment(Fragment targetFragment) {
        if (curFragment != null){
            if (curFragment != targetFragment){
                if (targetFragment.isAdded()){
                    getSupportFragmentManager().beginTransaction().hide(curFragment).show(targetFragment).commit();
                } else {
                    FragmentTransaction fragmentTransaction;
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.hide(curFragment);
                    fragmentTransaction.add(R.id.fm_container,targetFragment);
                    fragmentTransaction.commit();
                }
            }else {
                return;
            }
        } else {
            if (targetFragment.isAdded()){
                getSupportFragmentManager().beginTransaction().show(targetFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fm_container,targetFragment).commit();
            }
        }
        curFragment = targetFragment;
    }

    /**
     * Created on first use and kept afterwards, so the callbacks are attached only once.
     */
    private FundFilterPopWindow filterWindow = null;
    public void showFilterPOP() {
        if (filterWindow == null) {
            filterWindow = new FundFilterPopWindow(FundQueryActivity.this);
            filterWindow.setPopWindowCallback(new FundFilterPopWindow.PopWindowCallback() {
                @Override
                public void onWindowDismiss() {
                    filterWindow.dismiss();
                    imgArrow.setImageResource(R.drawable.arrow_list_down);
                    // The filter header is not restored here. If the filter fragment is current,
                    // no header is re-selected.
                    if (curFragment == allFragment){
                        btnAll.setSelected(true);
                    } else if (curFragment == processFragment){
                        btnProcess.setSelected(true);
                    }
                }

                @Override
                public void onSelectTab0() {
                    setFragment(filterFragment);
                    // The same label is passed to the fragment and shown as the filter header's
                    // text by closeFilterPOP.
                    filterFragment.setType("购买",true);
                    closeFilterPOP("购买");
                }

                @Override
                public void onSelectTab1() {
                    setFragment(filterFragment);
                    filterFragment.setType("赎回",true);
                    closeFilterPOP("赎回");
                }

                @Override
                public void onSelectTab2() {
                    setFragment(filterFragment);
                    filterFragment.setType("其他",true);
                    closeFilterPOP("其他");
                }

                @Override
                public void onSelectTab3() {
                    setFragment(filterFragment);
                    filterFragment.setType("定投",true);
                    closeFilterPOP("定投");
                }
            });
        }
        // Opens only when not already showing. It is offset 25dp to the left and 30 raw pixels
        // down from the filter header, and the arrow flips to point up.
        if (filterWindow != null && !filterWindow.isShowing()) {
            filterWindow.showAsDropDown(tvFilter, PxDpUtils.dip2px(this, -25), 30);
            imgArrow.setImageResource(R.drawable.arrow_list_up);
        }
    }
    public void closeFilterPOP(String name) {
        if (filterWindow != null && filterWindow.isShowing()) {
            filterWindow.dismiss();
        }
        // Because tvFilter's id is tab_filter, this always selects the filter header and writes
        // the chosen category into it.
        changRadioButtonLive(tvFilter,true,name);
    }

    /**
     * Chooses which header is selected by the view's id, clearing the other two; an id outside the
     * three cases changes no selection. A null title keeps the filter header's current text.
     */
    public void changRadioButtonLive(View view, boolean check,String title){
        switch (view.getId()){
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
        if (title != null){
            tvFilter.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_all:
                // Switching to a fixed tab resets the filter header's label to its default text,
                // dropping any category shown there.
                changRadioButtonLive(v,true,"分类");
                setFragment(allFragment);
                break;
            case R.id.tab_processing:
                changRadioButtonLive(v,true,"分类");
                setFragment(processFragment);
                break;
            case R.id.layout_filter:
                // Only opens the popup; the fragment changes only when a category is picked in it.
                showFilterPOP();
                break;
        }
    }
}
