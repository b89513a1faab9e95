/*
 * Drives the new-stock calendar list screen. Register attaches click, pull-to-refresh and
 * swipe-back listeners to views, and item or view-click listeners to modules, by flag. The back
 * button and swipe finish the activity. The refresh button and pull-down both call the activity's
 * refresh. Tapping a list item opens either a market detail screen or the new-stock detail screen,
 * depending on the module's tag.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.BasicQuotationActivity;
import com.jalvirex.android.quotation.activities.NewStockCalendarDetailActivity;
import com.jalvirex.android.quotation.activities.NewStockCalendarListActivity;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.NewStockCalendarBean;

import java.util.HashMap;

public class NewStockCalendarListActivityController extends BasicFragmentController implements IModule.OnItemClickListener, SwipeBackLinearLayout.OnSwipeListener, IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {

	public static final int ON_PULL_TO_REFRESH = 0x3E7;
	public static final int ON_SWIPE_BACK = 0x3e8;
	
	private NewStockCalendarListActivity mActivity = null;
	
	public NewStockCalendarListActivityController(BasicQuotationActivity activity) {
		super();
		// The cast means only a NewStockCalendarListActivity may be passed, or construction throws
		// ClassCastException.
		mActivity = (NewStockCalendarListActivity) activity;
	}
	
	@Override
	public void register(int flag, View view) {
		// A view whose type does not match its flag throws ClassCastException, and unknown flags
		// are ignored.
		switch (flag) {
		case 7974913:
			view.setOnClickListener(this);
			break;
		case ON_PULL_TO_REFRESH:
			((PullToRefreshScrollView)view).setOnRefreshListener(this);
			break;
		case ON_SWIPE_BACK:
			((SwipeBackLinearLayout)view).setOnSwipeListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void register(int flag, IModule module) {
		// 1001 attaches item clicks, which drive navigation below; 1002 attaches view clicks,
		// whose callback does nothing.
		switch (flag) {
		case 1001:
			module.setOnItemClickListener(this);
			break;
		case 1002:
			module.setOnViewClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewClick(IModule module, View view, String flag) {
		
	}

	@Override
	public void onSwip() {
		mActivity.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_new_stock_calendar_list_btn_back) {
			mActivity.setAnimType(0);
			mActivity.finish();
		} else if (v.getId() == R.id.activity_new_stock_calendar_list_btn_refresh) {
			mActivity.refresh();
		}
	}

	@Override
	public void onItemClick(IModule module, Object item) {
		//类型为3时跳转到行情详情，否则跳转到新股详情
		HashMap<String, Object> tag = (HashMap<String, Object>) module.getModuleTag();
		int type = (Integer) tag.get("type");
		NewStockCalendarBean data = (NewStockCalendarBean) item;
		if (type == 3) {
			// Type 3 opens through an implicit action string, so any activity declaring that
			// action handles it, with stockType fixed to "9".
			Intent intent = new Intent();
            intent.setAction("com.obdatro.market.SecuritiesMarketInfoActivity");
            intent.putExtra("stockName", data.getName());
            intent.putExtra("stockCode", data.getCode());
			intent.putExtra("stockMarket", data.getMarket());
			intent.putExtra("stockType","9");
            mActivity.startActivity(intent);
        } else {
        	// Other types open the detail activity with code, market and name, setting animation
        	// type 0 before starting it.
        	Intent intent = new Intent(mActivity, NewStockCalendarDetailActivity.class);
			intent.putExtra("stockCode", data.getCode());
			intent.putExtra("stockMarket", data.getMarket());
			intent.putExtra("stockName", data.getName());
			mActivity.setAnimType(0);
        	mActivity.startActivity(intent);
        }
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		mActivity.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}

}
