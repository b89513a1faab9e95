/*
 * Controls the "more" news list screen. Pull-down and pull-up gestures are forwarded to the
 * activity's refresh methods, a swipe closes the activity, and tapping a row opens the detail
 * screen. The tapped row's InfoBean is read from the list adapter and its fields are copied into
 * the Intent. The list's service type is translated to the value the detail screen receives.
 */
package com.jalvirex.android.quotation.info.controllers;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.android.quotation.info.activities.InfoListMoreActivity;
import com.jalvirex.android.quotation.info.adapters.InfoListAdapter;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.info.beans.InfoBean;

/**
 * 资讯更多界面逻辑处理类
 */
public class InfoListMoreController extends ListenerControllerAdapter implements View.OnClickListener
		, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener, SwipeBackLinearLayout.OnSwipeListener {
	public static final int ON_PULL_TO_REFRESH = 999;
	public static final int ON_SWIPE_BACK = 1000;
	private InfoListMoreActivity mInfoListMoreActivity;

	public InfoListMoreController(InfoListMoreActivity mainAct) {
		this.mInfoListMoreActivity = mainAct;
	}

	@Override
	public void register(int viewId, View view) {
		// The cast target depends on the id: ON_SWIPE_BACK expects a SwipeBackLinearLayout,
		// ON_PULL_TO_REFRESH a PullToRefreshListView and 7974916 an AbsListView, while 7974913
		// takes a plain click listener.
		switch (viewId)
		{
			case ON_SWIPE_BACK:
				((SwipeBackLinearLayout) view).setOnSwipeListener(this);
				break;
			case ON_PULL_TO_REFRESH:
				((PullToRefreshListView) view).setOnRefreshListener(this);
				break;
			case 7974913:
				view.setOnClickListener(this);
				break;
			case 7974916:
				((AbsListView) view).setOnItemClickListener(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The controller keeps no paging state, so each pull direction only calls the matching
		// activity method.
		mInfoListMoreActivity.onDownRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		mInfoListMoreActivity.onUpRefresh();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mInfoListMoreActivity,InfoListDetailsActivity.class);
		// The adapter must be an InfoListAdapter, and the tapped position is used directly as an
		// index into its backing list.
		InfoBean infoBean = ((InfoListAdapter)parent.getAdapter()).getList().get(position);
		intent.putExtra("id",infoBean.getId());
		intent.putExtra("title", infoBean.getTitle());
		intent.putExtra("media", infoBean.getMedia());
		// Prefers infopubldate when it is non-null and non-empty, and otherwise falls back to
		// publdate.
		intent.putExtra("updateTime", (infoBean.getInfopubldate()!= null&&!infoBean.getInfopubldate().equals(""))?infoBean.getInfopubldate():infoBean.getPubldate());
		// List service types 1, 3 and 5 become 2, 4 and 6 for the detail screen, and any other
		// value sends no serviceType extra at all.
		if(mInfoListMoreActivity.getServiceType() == 1){
			intent.putExtra("serviceType", 2);
		}else if(mInfoListMoreActivity.getServiceType() == 3){
			intent.putExtra("serviceType", 4);
		}else if(mInfoListMoreActivity.getServiceType() == 5){
			intent.putExtra("serviceType", 6);
		}
		mInfoListMoreActivity.startActivity(intent);
	}

	@Override
	public void onSwip() {
		mInfoListMoreActivity.finish();
	}
}
