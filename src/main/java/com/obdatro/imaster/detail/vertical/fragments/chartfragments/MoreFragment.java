/*
 * Hosts one chart child fragment inside R.id.container and picks it from a service type number.
 * The type reaches update in two ways: from the "serviceType" argument, which initData reads when
 * onCreateView runs, or from a direct update call. Values 9 to 12 show a MinutesKChartFragment and
 * 13 or 14 a YearKChartFragment. Any other value leaves the container as it is. The kcb flag and
 * suspend string set on this fragment are passed on to whichever child is current.
 */
package com.obdatro.imaster.detail.vertical.fragments.chartfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;

public class MoreFragment extends BasicStockDetailFragment{

    private BasicStockDetailFragment mCurrentFragment;

    public static MoreFragment newInstance(Bundle bundle) {
        Bundle paramsBundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(paramsBundle, bundle);
        }

        MoreFragment moreFragment = new MoreFragment();
        moreFragment.setArguments(paramsBundle);
        return moreFragment;
    }


    /**
     * Only a positive serviceType is stored. A zero or negative value leaves the key absent, so
     * initData keeps the type already held in mServiceType.
     */
    public static MoreFragment newInstance(Bundle bundle,int serviceType){
        Bundle paramsBundle = new Bundle();
        if (bundle != null) {
            transferMarketParam(paramsBundle, bundle);
        }
        if (serviceType > 0){
            paramsBundle.putInt("serviceType",serviceType);
        }
        MoreFragment moreFragment = new MoreFragment();
        moreFragment.setArguments(paramsBundle);
        return moreFragment;

    }


    @Override
    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stock_fragment_more_layout,null);
        findViews(view);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        // With the key absent, mServiceType keeps its earlier value. So update(11) called before
        // attachment is replayed here and shows the minutes chart. The -1 default only comes into
        // play if the key holds a non-int value.
        if (getArguments()!= null && getArguments().containsKey("serviceType")){
            mServiceType = getArguments().getInt("serviceType",-1);
        }
        update(mServiceType);
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setTheme() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public String getName() {
        return null;
    }


    /**
     * Forwarding keeps the child already shown in step with later changes; a child created
     * afterwards gets the value in update instead.
     */
    @Override
    public void setKcb(boolean b) {
        super.setKcb(b);
        if (mCurrentFragment != null) {
            mCurrentFragment.setKcb(b);
        }
    }

    @Override
    public void setIssuspend(String issuspend) {
        super.setIssuspend(issuspend);
        if (mCurrentFragment != null) {
            mCurrentFragment.setIssuspend(issuspend);
        }
    }

    /**
     * The type is stored even when the fragment is not yet added, because the child fragment
     * manager can't be used before attachment; initData replays the stored type once the view
     * exists.
     */
    public void update(int serviceType){
        mServiceType = serviceType;
        if (!isAdded()){
            return;

        }
        if (mServiceType == 9 || mServiceType == 10
                || mServiceType == 11 || mServiceType == 12) {
            mCurrentFragment = MinutesKChartFragment.newInstance(getArguments(), mServiceType);
            // A newly built child has not seen earlier setKcb or setIssuspend calls, so the
            // current values are pushed to it before the commit.
            mCurrentFragment.setKcb(isKcb);
            mCurrentFragment.setIssuspend(issuspend);
            // replace removes the previous child. commitAllowingStateLoss avoids an exception when
            // called after state was saved, at the cost that this swap may be lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.container, mCurrentFragment).commitAllowingStateLoss();
        }else if (mServiceType == 13 || mServiceType == 14){
            mCurrentFragment = YearKChartFragment.newInstance(getArguments(), mServiceType);
            mCurrentFragment.setKcb(isKcb);
            mCurrentFragment.setIssuspend(issuspend);
            getChildFragmentManager().beginTransaction().replace(R.id.container, mCurrentFragment).commitAllowingStateLoss();
        }
    }


}
