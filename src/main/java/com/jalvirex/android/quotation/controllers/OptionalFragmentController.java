/*
 * Routes user input from the self-selected stock list screen to its fragment, its list service and
 * the app message bus. The fragment passes views to register, which attaches this controller as
 * the refresh, swipe or click listener depending on the type code. Clicks either call fragment
 * actions directly or run a sort handler. A sort handler sets the column on the service, advances
 * the direction, redraws the arrows and then calls getDataCache, which hands the result back to
 * the fragment. onClick refreshes curThemePlan before any sort handler runs, so the arrow images
 * follow the theme that is active at click time.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.OptionalFragment;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalFragmentController extends ListenerControllerAdapter implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener, SwipeBackLinearLayout.OnSwipeListener,
		AdapterView.OnItemClickListener,CompoundButton.OnCheckedChangeListener{

	/**
	 * Type codes for register; the view passed with each code is cast to the matching widget
	 * class, so a view of another class throws ClassCastException.
	 */
	public static final int ON_PULL_TO_REFRESH = 999;
	public static final int ON_SWIPE_BACK = 1001;

	private OptionalFragment mOptionalFragment;
	private OptionalServiceImpl mOptionalService;
	private EditOptionalServiceImpl mEditOptionalService;

	/**
	 * Reassigned at the start of every click; when it is null the sort handlers fall back to the
	 * blue arrow drawables.
	 */
	private ThemePlan curThemePlan;

	public OptionalFragmentController(OptionalFragment optionalFragment,
			OptionalServiceImpl optionalService,EditOptionalServiceImpl editOptionalService) {
		mOptionalFragment = optionalFragment;
		mOptionalService = optionalService;
		mEditOptionalService=editOptionalService;
	}

	/**
	 * Any type value not matched below is ignored without error, and that view gets no listener.
	 */
	public void register(int type, View view){
		switch (type){
			case ON_PULL_TO_REFRESH:
				((PullToRefreshListView) view).setOnRefreshListener(this);
				break;
			case ON_SWIPE_BACK:
				((SwipeBackLinearLayout) view).setOnSwipeListener(this);
				break;
			// click listener registration
			case 7974913:
				view.setOnClickListener(this);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Read before the id checks so that the sort handlers called in this same click see the
		// current theme.
		curThemePlan = QuotationConfigUtils.getCurrentTheme();
		if (v.getId() == R.id.list_type_linearlayout) {
		}else if(v.getId() == R.id.now_price_linearlayout){
			sortNowPrice();  //当前价排序
		}else if(v.getId() == R.id.sort_linearlayout){
			sortZZZ(); //涨幅排序
		}else if(v.getId() == R.id.iv_search||v.getId() == R.id.optional_add){
		}else if(v.getId() == R.id.btn_finish_op_edit){
			mOptionalFragment.closeEditview();
		}else if(v.getId() == R.id.iv_delete_zxgs){
			mOptionalFragment.deleteOptional();
		}else if (v.getId() == R.id.btn_edit_zxg) {
			mOptionalFragment.showEditview();
		}else if (v.getId() == R.id.ibtn_refresh) {
			mOptionalFragment.loadOptionalList();
		}else if(v.getId() == R.id.img_back){
			// Builds {"moduleName":"home"} and posts it as AppMessage 50101 through the
			// MessageManager of the fragment's context; a JSON failure is only printed and no
			// message is sent.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("moduleName","home");
				AppMessage msg = new AppMessage(50101,jsonObject);
				MessageManager.getInstance(mOptionalFragment.getContext()).sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(v.getId() == R.id.active_phone_ll){
			try {
				// The sso message is sent only when the stored string under this preference key is
				// empty; when a value is stored, the click does nothing.
				if(StringUtils.isEmptyAsString(PreferencesUtil.getString(mOptionalFragment.getContext(),"KEY_ACTIVATE_PHOEN"))){
					//未激活
					JSONObject paramJsonObject = new JSONObject();
					JSONObject jsonObject = new JSONObject();
					try {
						paramJsonObject.put("moduleName", "self-stock");
						paramJsonObject.put("toPage", "");
						paramJsonObject.put("isLoad", "");
						paramJsonObject.put("acct_type", "104");
						// The outer object names the sso module and carries the inner object under
						// "params", so the receiver gets a nested structure rather than flat keys.
						jsonObject.put("moduleName", "sso");
						jsonObject.put("params", paramJsonObject);

						AppMessage appMessage = new AppMessage(50101, jsonObject);
						MessageManager.getInstance(mOptionalFragment.getContext()).sendMessage(appMessage);
					} catch (JSONException je) {
						je.printStackTrace();
					}
				}
			}catch (Throwable t){
			}

		}else if(v.getId() == R.id.optional_warn_checkall){
			CheckBox checkBox = (CheckBox)v ;
		}
	}

	/**
	 * 代码排序
	 */
	private void sortCode(){
		mOptionalFragment.getNowPriceArrow().setVisibility(View.GONE);
		mOptionalFragment.getSortArrow().setVisibility(View.GONE);

		mOptionalService.setSortCol(4);
		int direction = mOptionalService.getSortDirection();
		direction = (direction+1)%3;//0,1,2
		switch (direction){
			//0为默认排序，1代表递减，2代表递增排序
			case 0:
				mOptionalFragment.getNameArrow().setVisibility(View.GONE);
				break;
			case 1:
				mOptionalFragment.getNameArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getNameArrow().setImageResource(curThemePlan.getArrowDownImgResourcesId());
				}else {
					mOptionalFragment.getNameArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
				}
				break;
			case 2:
				mOptionalFragment.getNameArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getNameArrow().setImageResource(curThemePlan.getArrowUpImgResourcesId());
				}else {
					mOptionalFragment.getNameArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
				}
				break;
		}
		mOptionalService.setSortDirection(direction);
		getDataCache();
	}

	/**
	 * 现价排序
	 */
	private void sortNowPrice(){
		mOptionalFragment.getNameArrow().setVisibility(View.GONE);
		mOptionalFragment.getSortArrow().setVisibility(View.GONE);

		mOptionalService.setSortCol(3);
		int direction = mOptionalService.getSortDirection();
		// The service's direction advances in the cycle 0 → 1 → 2 → 0; for example, a stored 2
		// becomes (2+1)%3 = 0, so the arrow is hidden and the default order is requested.
		direction = (direction+1)%3;//0,1,2
		switch (direction){
			//0为默认排序，1代表递减，2代表递增排序
			case 0:
				mOptionalFragment.getNowPriceArrow().setVisibility(View.GONE);
				break;
			case 1:
				mOptionalFragment.getNowPriceArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getNowPriceArrow().setImageResource(curThemePlan.getArrowDownImgResourcesId());
				}else {
					mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
				}

				break;
			case 2:
				mOptionalFragment.getNowPriceArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getNowPriceArrow().setImageResource(curThemePlan.getArrowUpImgResourcesId());
				}else {
					mOptionalFragment.getNowPriceArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
				}
				break;
		}
		// The new direction is written back before the reload is requested, so the next click
		// advances from this value.
		mOptionalService.setSortDirection(direction);
		getDataCache();
	}

	/**
	 * 涨幅排序
	 */
	private void sortZZZ(){
		mOptionalFragment.getNameArrow().setVisibility(View.GONE);
		mOptionalFragment.getNowPriceArrow().setVisibility(View.GONE);

		mOptionalService.setSortCol((Integer)mOptionalFragment.getValueHeaderText().getTag());
		// The direction is read only after the column is set and is advanced from whatever the
		// service returns at that point.
		int direction = mOptionalService.getSortDirection();
		direction = (direction+1)%3;//0,1,2
		switch (direction){
			//0为默认排序，1代表递减，2代表递增排序
			case 0:
				mOptionalFragment.getSortArrow().setVisibility(View.GONE);
				break;
			case 1:
				mOptionalFragment.getSortArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getSortArrow().setImageResource(curThemePlan.getArrowDownImgResourcesId());
				}else {
					mOptionalFragment.getSortArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
				}
				
				break;
			case 2:
				mOptionalFragment.getSortArrow().setVisibility(View.VISIBLE);
				if (curThemePlan != null){
					mOptionalFragment.getSortArrow().setImageResource(curThemePlan.getArrowUpImgResourcesId());
				}else {
					mOptionalFragment.getSortArrow().setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
				}
				break;
		}
		mOptionalService.setSortDirection(direction);

		getDataCache();
	}

	/**
	 * Requests data from the service with argument 1; on success the result is cast to ArrayList
	 * and handed to the fragment for display. The failure callback does nothing, so the shown list
	 * is left as it was.
	 */
	private void getDataCache(){
		mOptionalService.getDataCache(1,new ICallBack() {
			@Override
			public void successCallBack(Object obj) {
				mOptionalFragment.showOptionalListView((ArrayList)obj);
			}
			@Override
			public void failCallBack(String errorNo, String errorInfo) {
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		mOptionalFragment.loadOptionalList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onSwip() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}
}
