/*
 * Handles events for the target contract list fragment. A tap on a contract row starts a quote
 * screen through an implicit intent action. A tap on a time-selector row updates the selector text
 * and reloads the contracts, and toggling the radio group flips a fragment flag and reloads them
 * as well. Clicks on the time row and its label hide or toggle the selector list.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.contractfragment.NDOTargetContractFragment;
import com.jalvirex.android.quotation.views.ListInScrollView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.NDOContractBean;

public class NDOTargetContractFragmentController extends ListenerControllerAdapter implements
        View.OnClickListener,
        ListInScrollView.OnItemClickListener,
        AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener {

    /**
     * Passed to register to wire a PullToRefreshScrollView; both refresh callbacks below are
     * empty.
     */
    public static final int ON_PULL_TO_REFRESH = 999;
    private NDOTargetContractFragment mFragment;

    public NDOTargetContractFragmentController(NDOTargetContractFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int eventType, View view) {

        // Code 7974914 casts the view to RadioGroup and ON_PULL_TO_REFRESH casts it to
        // PullToRefreshScrollView, neither with a check. Any code that no case matches is ignored.
        switch (eventType) {
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView)view).setOnRefreshListener(this);
                break;

            case 7974913:
                view.setOnClickListener(this);
                break;

            case 7974916:

                // ListInScrollView is tested first and gets the three-argument row callback. Any
                // other ListView gets the AdapterView callback, and every other view is skipped.
                if (view instanceof ListInScrollView) {
                    ((ListInScrollView)view).setOnItemClickListener(this);
                } else if (view instanceof ListView) {
                    ((ListView)view).setOnItemClickListener(this);
                }
                break;

            case 7974914:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fragment_ndo_target_contract_time_rl) {
             mFragment.hideSelectTimeLv();
        } else if (v.getId() == R.id.fragment_ndo_target_contract_time_tv){
            mFragment.changeSelectTimeLvState();
        }
    }

    /**
     * Called for contract rows. obj must be an NDOContractBean.
     */
    @Override
    public void onItemClick(View view, int position, Object obj) {

        NDOContractBean bean = (NDOContractBean) obj;

        Intent intent = new Intent();
        intent.setAction("com.obdatro.imaster.market.SecuritiesMarketInfoActivity");

        intent.putExtra("stockName", bean.getName());
        intent.putExtra("stockCode", bean.getCode());
        // The market is sent as an empty string and the type as the fixed "-3", whatever the
        // contract is.
        intent.putExtra("stockMarket", "");
        intent.putExtra("stockType", "-3");
        mFragment.startActivity(intent);
        // The time selector is closed after the quote screen is launched.
        mFragment.hideSelectTimeLv();
    }

    /**
     * Called for time-selector rows. The position chooses the selector text, and then the contract
     * list is reloaded.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mFragment.hideSelectTimeLv();
        mFragment.setSelectTvText(position);
        mFragment.initContractList();
    }

    /**
     * Any change of checked id, whichever button it is, flips the fragment's state through
     * changeIspc and reloads the list.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mFragment.changeIspc();
        mFragment.initContractList();
    }
}
