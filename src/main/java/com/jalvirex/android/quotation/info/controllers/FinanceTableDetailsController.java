/*
 * Binds the listeners for the finance-table detail screen. It turns the chosen season radio button
 * into a label string and passes it to the owning activity's fragments. The framework calls
 * register once for each view id, and later check changes on the radio group drive
 * setDataToFragments with a string resource.
 */
package com.jalvirex.android.quotation.info.controllers;

import android.view.View;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;

/**
 * 财务报表详细界面逻辑处理类
 */
public class FinanceTableDetailsController extends ListenerControllerAdapter implements View.OnClickListener
        , RadioGroup.OnCheckedChangeListener
{
    public static final int ON_SWIPE_BACK = 1000;
    private FinanceDetailFragmentActivity mActivity;

    public FinanceTableDetailsController(FinanceDetailFragmentActivity mainAct)
    {
        this.mActivity = mainAct;
    }

    @Override
    public void register(int viewId, View view)
    {
        // Only view ids 7974913 and 7974914 get listeners, and any other id is ignored. The view
        // registered under 7974914 must be a RadioGroup, or the cast throws ClassCastException.
        switch (viewId)
        {
            case 7974913:
                view.setOnClickListener(this);
                break;
            case 7974914:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Each of the five season buttons maps to its own string resource, and a checkedId outside
        // these five leaves the fragments unchanged. For example, checking rb_seasonHalf sends the
        // finance_table_season_half text to every fragment through the activity.
        if(checkedId == R.id.rb_seasonAll){
            mActivity.setDataToFragments(mActivity.getResources().getString(R.string.finance_table_season_all));
        } else if(checkedId == R.id.rb_seasonFirst){
            mActivity.setDataToFragments(mActivity.getResources().getString(R.string.finance_table_season_first));
        } else if(checkedId == R.id.rb_seasonHalf){
            mActivity.setDataToFragments(mActivity.getResources().getString(R.string.finance_table_season_half));
        } else if(checkedId == R.id.rb_seasonThird){
            mActivity.setDataToFragments(mActivity.getResources().getString(R.string.finance_table_season_third));
        } else if(checkedId == R.id.rb_seasonYear){
            mActivity.setDataToFragments(mActivity.getResources().getString(R.string.finance_table_season_year));
        }

    }
}
