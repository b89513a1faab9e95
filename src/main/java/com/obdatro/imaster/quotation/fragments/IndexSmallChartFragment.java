/*
 * Shows three SmallChartView charts, given their stocks from a parcelable ListCacheBean list in
 * the fragment arguments. Charts are refreshed through onRefresh, and the first resume after each
 * view creation triggers one refresh automatically.
 */
package com.obdatro.imaster.quotation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.quotation.views.SmallChartView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ListCacheBean;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class IndexSmallChartFragment extends SupportFragment {
	public static final String BUNDLE_KEY_DATA ="bundle_key_data" ;
	private boolean isViewCreated = false;
	/**
	 * Together with isViewCreated, makes onResume refresh only once per created view.
	 */
	private boolean isFirst = true;
	private SmallChartView chart1;
	private SmallChartView chart2;
	private SmallChartView chart3;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fm_index_small_chart, null);
		isViewCreated = true;
		// Reset here so a recreated view is refreshed again on its next resume.
		isFirst =true;
		chart1 = (SmallChartView) rootView.findViewById(R.id.chart1);
		chart2 = (SmallChartView) rootView.findViewById(R.id.chart2);
		chart3 = (SmallChartView) rootView.findViewById(R.id.chart3);
		// Arguments are optional; without them the charts are left with no stock set.
		Bundle bundle = getArguments();
		if (bundle!=null){
			List<ListCacheBean> indexList = bundle.getParcelableArrayList(BUNDLE_KEY_DATA);
			// Entries 0, 1 and 2 fill the three charts in order; a shorter list leaves the later
			// charts empty.
			if (indexList != null) {
				SmallChartView[] charts = {chart1, chart2, chart3};
				for (int i = 0; i < indexList.size() && i < charts.length; i++) {
					ListCacheBean listCacheBean = indexList.get(i);
					// The type is passed to setStock as text, so a type of 1 becomes "1".
					charts[i].setStock(listCacheBean.getCode(), listCacheBean.getName(), listCacheBean.getMarket(), listCacheBean.getType() + "");
				}
			}
		}
		return rootView;
	}
	public void onRefresh() {
		// Before onCreateView the chart fields are null, so calls made earlier do nothing.
		if (isViewCreated) {
			chart1.onRefrash();
			chart2.onRefrash();
			chart3.onRefrash();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// isFirst is cleared before onRefresh so later resumes do not refresh again.
		if (isFirst && isViewCreated) {
			isFirst = false;
			onRefresh();
		}
	}
}
