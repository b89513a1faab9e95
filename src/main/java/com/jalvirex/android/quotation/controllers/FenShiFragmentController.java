/*
 * Handles taps on the intraday chart fragment and its lists. A tap on the chart either posts an
 * EventBus event carrying the stock's details or opens the horizontal detail activity. Taps on the
 * handicap and detail lists swap which list is visible and ask the fragment for new data. Only the
 * fragment is stored; the activity passed to the constructor is not kept.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.events.StartOrReplaceSecMarketRootContainerEvent;
import com.jalvirex.android.quotation.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;

import de.greenrobot.event.EventBus;

public class FenShiFragmentController extends ListenerControllerAdapter
		implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener {

	/**
	 * Flag register uses to attach this controller to a RadioGroup.
	 */
	public static final int ON_CHANGE = 10066321;

	private FenShiChartFragment mFragment = null;

	public FenShiFragmentController(FenShiChartFragment chartFragment,
			FragmentActivity activity) {
		mFragment = chartFragment;
	}

	@Override
	public void register(int flag, View view) {
		// Each flag fixes the cast: the list flag needs an AbsListView and ON_CHANGE a RadioGroup,
		// or a ClassCastException follows; unknown flags are ignored.
		switch (flag) {
		case 7974913:
			view.setOnClickListener(this);
			break;
		case 7974916:
			((AbsListView)view).setOnItemClickListener(this);
			break;
		case ON_CHANGE:
			((RadioGroup)view).setOnCheckedChangeListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fragment_fenshi_chartview) {
			// On the default index the stock details travel as a Bundle inside
			// StartOrReplaceSecMarketRootContainerEvent, and whichever EventBus subscriber handles
			// that event decides what to show; no activity is started here.
			if (mFragment.isDefaultIndex()) {
				Bundle bundle = new Bundle();
				bundle.putString("stockName", mFragment.getName());
				bundle.putString("stockMarket", mFragment.getmMarket());
				bundle.putString("stockType", mFragment.getmType());
				bundle.putString("stockCode", mFragment.getmCode());
				EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle));
			} else {
				// Otherwise the horizontal detail activity opens with the same four stock keys
				// plus serviceType 0 and the fragment's color, the same extras as the
				// img_horizontal_market_chart branch below.
				Intent intent = new Intent(mFragment.getContext(),
						StockDetailsHorizontalFragmentActivity.class);
				intent.putExtra("stockName", mFragment.getmName());
				intent.putExtra("stockMarket",mFragment.getmMarket());
				intent.putExtra("stockCode", mFragment.getmCode());
				intent.putExtra("stockType", mFragment.getmType());
				intent.putExtra("serviceType", 0);
				intent.putExtra("color",
						mFragment.getColor());
				mFragment.getActivity().startActivity(intent);
			}
		} else if (v.getId() == R.id.fragment_fenshi_handicap_lv) {
			// A tap on the handicap list resets the chart's KLineBean, hides that list and shows
			// the details list. It then requests page 1 with 16 rows and service type 4; resetting
			// the fragment's pages counter to 1 keeps later paging in step with this first
			// request.
			mFragment.getServiceChart().setNewKlineBean(new KLineBean());
			mFragment.getHandicapLv().setVisibility(View.GONE);
			mFragment.getDetailsLv().setVisibility(View.VISIBLE);
			HandicapDetailsParam param = new HandicapDetailsParam();
			mFragment.pages = 1;
			param.setCurPage(1);
			param.setPageNum(16);
			param.setServiceType(4);
			mFragment.getHandicapDetailsData(param);
		} else if (v.getId() == R.id.img_horizontal_market_chart) {
			Intent intent = new Intent(mFragment.getContext(),
					StockDetailsHorizontalFragmentActivity.class);
			intent.putExtra("stockName", mFragment.getmName());
			intent.putExtra("stockMarket",mFragment.getmMarket());
			intent.putExtra("stockCode", mFragment.getmCode());
			intent.putExtra("stockType", mFragment.getmType());
			intent.putExtra("serviceType", 0);
			intent.putExtra("color",
					mFragment.getColor());
			mFragment.getActivity().startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The KLineBean is reset for every item click, whichever list sent it. Only the details
		// list switches back to the handicap view, and its request carries service type 0 with no
		// paging fields.
		mFragment.getServiceChart().setNewKlineBean(new KLineBean());
		if (parent.getId() == R.id.fragment_chart_details_lv) {
			mFragment.getHandicapLv().setVisibility(View.VISIBLE);
			mFragment.getDetailsLv().setVisibility(View.GONE);
			HandicapDetailsParam param = new HandicapDetailsParam();
			param.setServiceType(0);
			mFragment.getHandicapDetailsData(param);
		}
	}

}
