/*
 * Drives the new-stock calendar detail screen. Register attaches click, swipe-back and
 * pull-to-refresh listeners to views, and item or view-click listeners to modules, chosen by flag.
 * Back and swipe finish the activity, and pull-down calls the activity's refresh. The
 * specification link opens an info detail screen built from values stored on the activity. The
 * subscribe button sends a trade message, then closes this screen and the calendar screens tracked
 * in BasicQuotationActivity.mList.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.BasicQuotationActivity;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.activities.NewStockCalendarDetailActivity;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStockCalendarDetailActivityController extends BasicFragmentController implements IModule.OnItemClickListener, SwipeBackLinearLayout.OnSwipeListener, IModule.OnViewClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {

	public static final int ON_PULL_TO_REFRESH = 0x3e7;
	public static final int ON_SWIPE_BACK = 0x3e8;
	
	private NewStockCalendarDetailActivity mActivity = null;
	
	public NewStockCalendarDetailActivityController(BasicQuotationActivity activity) {
		super();
		// The cast means only a NewStockCalendarDetailActivity may be passed; any other
		// BasicQuotationActivity throws ClassCastException here.
		mActivity = (NewStockCalendarDetailActivity) activity;
	}
	
	@Override
	public void register(int flag, View view) {
		switch (flag) {
		case 7974913:
			view.setOnClickListener(this);
			break;
		case ON_SWIPE_BACK:
			((SwipeBackLinearLayout)view).setOnSwipeListener(this);
			break;
		case ON_PULL_TO_REFRESH:
			((PullToRefreshScrollView)view).setOnRefreshListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void register(int flag, IModule module) {
		// Module flags belong to this overload, not the view overload: 1001 attaches item clicks
		// and 1002 view clicks, and both callbacks in this class do nothing.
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
		if (v.getId() == R.id.activity_new_stock_calendar_deail_back_img) {
			// The back button sets animation type 0 before finishing; a swipe finishes without
			// setting it.
			mActivity.setAnimType(0);
			mActivity.finish();
		} else if (v.getId() == R.id.activity_new_stock_calendar_detail_specification_tv) {
			// The info detail screen gets the activity's id, title, media and update time, plus
			// serviceType 2.
			Intent intent = new Intent(mActivity, InfoListDetailsActivity.class);
			intent.putExtra("id", mActivity.getmId());
			intent.putExtra("title", mActivity.getmTitle());
			intent.putExtra("media", mActivity.getmMedia());
			intent.putExtra("updateTime", mActivity.getmUpdateTime());
			intent.putExtra("serviceType", 2);
			mActivity.startActivity(intent);
		} else if (v.getId() == R.id.activity_new_stock_calendar_detail_sg) {
			// Builds a JSON request with moduleName "trade", funcNo "60250", type "sg" and the
			// stock's market and code, then wraps it in AppMessage 50101 for MessageManager to
			// deliver.
			JSONObject jo;
			try {
				jo = new JSONObject();
				jo.put("moduleName", "trade");
				jo.put("funcNo", "60250");
				jo.put("type","sg");
				jo.put("market",mActivity.getmMarket());
				jo.put("code",mActivity.getmCode());
				AppMessage msg = new AppMessage(50101,jo);
				MessageManager.getInstance(mActivity).sendMessage(msg);
				mActivity.finish();
				// After sending, each tracked NewStockCalendarDetailActivity or ListMoreActivity
				// is finished. The whole list is then cleared, which also drops other tracked
				// activities without finishing them.
				for (BasicQuotationActivity activity : BasicQuotationActivity.mList) {
					if (activity instanceof NewStockCalendarDetailActivity || activity instanceof ListMoreActivity) {
						activity.finish();
					}
				}
				BasicQuotationActivity.mList.clear();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(IModule module, Object item) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		mActivity.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}

}
