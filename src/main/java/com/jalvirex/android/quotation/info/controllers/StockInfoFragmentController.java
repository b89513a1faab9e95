/*
 * Handles input on a stock's information fragment. The radio group picks a data category, builds
 * request parameters from the fragment's market, stock code and paging values, and hands them to
 * one of three fragment loaders. Item taps open either a stock details screen or a news detail
 * screen, depending on whether the index-list radio group is visible. The "more" button and the
 * finance rows open the list and finance-detail activities. The fragment supplies all state, and
 * the controller keeps only the fragment and a Context used for resources and for starting
 * activities.
 */
package com.jalvirex.android.quotation.info.controllers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.FinanceDetailFragmentActivity;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.android.quotation.info.activities.InfoListMoreActivity;
import com.jalvirex.android.quotation.info.fragments.StockInfoFragment;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.ListCacheBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;

/**
 * 个股资讯Fragment的逻辑控制类
 */

public class StockInfoFragmentController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener
		, ListInScrollView.OnItemClickListener,View.OnClickListener,android.widget.AdapterView.OnItemClickListener {

	/**
	 * This is the id under which register expects the category RadioGroup.
	 */
	public static final int ON_CHANGE = 10066321;
	private StockInfoFragment mFragment;
	private Context mActivity;
	
	public StockInfoFragmentController(StockInfoFragment fragment, Context context) {
		this.mFragment = fragment;
		this.mActivity = context;
	}

	@Override
	public void register(int viewId, View view) {
		// Under 7974916 the view may be either a ListInScrollView or a plain ListView. The
		// instanceof check decides which item-click interface is attached, so each onItemClick
		// overload serves one of these list kinds.
		switch (viewId) {
			case ON_CHANGE:
				((RadioGroup) view).setOnCheckedChangeListener(this);
				break;
			case 7974916:
				if(view instanceof ListInScrollView){
					((ListInScrollView)view).setOnItemClickListener(this);
				}else{
					((ListView)view).setOnItemClickListener(this);
				}
				break;
			case 7974913:
				view.setOnClickListener(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All three parameter objects are filled from the fragment's current values before the
		// branch runs. Each branch then sets only a service type, plus a catalog id for news
		// lists, and passes one object to its loader.
		InfoParam indexParam = new InfoParam();
		// The index request joins market and code with a colon, so market "X" and code "000001"
		// give "X:000001".
		indexParam.setStockCode(mFragment.getMarket()+":"+mFragment.getStockCode());
		InfoParam listParam = new InfoParam();
		listParam.setIsNeedCach(true);
		listParam.setMarket(mFragment.getMarket());
		listParam.setStockCode(mFragment.getStockCode());
		listParam.setCurPage(mFragment.getCurPage());
		listParam.setPageSize(mFragment.getPageSize());
		// List requests ask for caching and use query flag 2, the same flag onClick passes to the
		// "more" screen.
		listParam.setQueryFlag(2);
		InfoParam f10Param = new InfoParam();
		f10Param.setMarket(mFragment.getMarket());
		f10Param.setStockCode(mFragment.getStockCode());
		// The buttons map to service types as follows: index lists use 10, 11 and 12; news lists
		// use 1, 3 and 5 with catalog ids "4", "6" and "2"; F10 data uses 7, 8, 9 and 14. An id
		// that matches none of these triggers no load.
		if (checkedId == R.id.fragment_info_radio_zfb) {
			indexParam.setServiceType(10);
			mFragment.getInfoIndexListData(indexParam);
		} else if (checkedId == R.id.fragment_info_radio_dfb) {
			indexParam.setServiceType(11);
			mFragment.getInfoIndexListData(indexParam);
		} else if (checkedId == R.id.fragment_info_radio_hslb) {
			indexParam.setServiceType(12);
			mFragment.getInfoIndexListData(indexParam);
		} else if (checkedId == R.id.fragment_info_radio_new) {
			listParam.setServiceType(1);
			listParam.setCatalogId("4");
			mFragment.getInfoListData(listParam);
		} else if (checkedId == R.id.fragment_info_radio_report) {
			listParam.setServiceType(3);
			listParam.setCatalogId("6");
			mFragment.getInfoListData(listParam);
		} else if (checkedId == R.id.fragment_info_radio_notice) {
			listParam.setServiceType(5);
			listParam.setCatalogId("2");
			mFragment.getInfoListData(listParam);
		} else if (checkedId == R.id.fragment_info_radio_profile) {
			f10Param.setServiceType(7);
			mFragment.getInfoF10Data(f10Param);
		} else if (checkedId == R.id.fragment_info_radio_financial_affairs) {
			f10Param.setServiceType(8);
			mFragment.getInfoF10Data(f10Param);
		} else if (checkedId == R.id.fragment_info_radio_shareholder) {
			f10Param.setServiceType(9);
			mFragment.getInfoF10Data(f10Param);
		}else if(checkedId == R.id.fragment_info_radio_zijin){
			f10Param.setServiceType(14);
			mFragment.getInfoF10Data(f10Param);
		}
	}

	@Override
	public void onItemClick(View parent, int position, Object item) {
		// The visibility of the index-list radio group decides how item is read. When it is
		// visible, item must be a ListCacheBean stock row; otherwise it must be an InfoBean news
		// row, or the cast fails.
		if(mFragment.getmIndexListRadioGroup().getVisibility() == View.VISIBLE){
        	ListCacheBean bean = (ListCacheBean)item;
	    	Intent intent = new Intent();
	    	// The stock details activity is named by a class-name string under the host app's
	    	// package, so this class needs no compile-time reference to it.
	    	intent.setComponent(new ComponentName(mFragment.getActivity().getPackageName(),"com.jalvirex.android.quotation.activities.StockDetailsFragmentActivity"));
	    	intent.putExtra("stockName",bean.getName());
	    	intent.putExtra("stockCode",bean.getCode());
	    	intent.putExtra("stockMarket", bean.getMarket());
	    	// The type is appended to an empty string so it travels as a String extra, not a
	    	// number.
	    	intent.putExtra("stockType", bean.getType()+"");
	    	mFragment.getActivity().startActivity(intent);
		}else{
			// The service type comes from the fragment's last list request and is mapped 1→2, 3→4
			// and 5→6, as in the more-list screen. Any other value adds no serviceType extra.
			int serviceType = mFragment.getListInfoParam().getServiceType();
    		Intent intent = new Intent(mFragment.getActivity(),InfoListDetailsActivity.class);
    		InfoBean infoBean = (InfoBean)item;
    		intent.putExtra("id",infoBean.getId());
    		intent.putExtra("title", infoBean.getTitle());
    		intent.putExtra("media", infoBean.getMedia());
    		intent.putExtra("updateTime", (infoBean.getInfopubldate()!= null&&!infoBean.getInfopubldate().equals(""))?infoBean.getInfopubldate():infoBean.getPubldate());
    		if(serviceType == 1){
    			intent.putExtra("serviceType", 2);
    		}else if(serviceType == 3){
    			intent.putExtra("serviceType", 4);
    		}else if(serviceType == 5){
    			intent.putExtra("serviceType", 6);
    		}
    		mFragment.getActivity().startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped ListView's tag supplies the finance table title. The tag must be set, or
		// toString throws NullPointerException.
		String tag = ((ListView)parent).getTag().toString();
		startFinanceTableDetailActivity(tag);
	}

	@Override
	public void onClick(View v) {
		// The "more" action reuses the current list service type and adds a title and catalog id
		// for that type. For example, service type 3 gives the title "<stock name>-研报" and catalog
		// id "6", and other types send neither extra.
		if(v.getId() == R.id.fragment_info_more_list){
			//查看更多
			int serviceType = mFragment.getListInfoParam().getServiceType();
			Intent intent = new Intent(mFragment.getActivity(),InfoListMoreActivity.class);
			intent.putExtra("stockMarket", mFragment.getMarket());
			intent.putExtra("stockCode", mFragment.getStockCode());
			intent.putExtra("serviceType", serviceType);
			intent.putExtra("queryFlag", 2);
			if(serviceType == 1){
				intent.putExtra("title", mFragment.getStockName()+ "-" +"新闻");
				intent.putExtra("catalogId", "4");
			}else if(serviceType == 3){
				intent.putExtra("title",mFragment.getStockName()+ "-" +"研报");
				intent.putExtra("catalogId", "6");
			}else if(serviceType == 5){
				intent.putExtra("title", mFragment.getStockName()+ "-" +"公告");
				intent.putExtra("catalogId", "2");
			}
			mFragment.getActivity().startActivity(intent);
		}else if(v.getId() == R.id.sft_profit){
			//盈利能力
			startFinanceTableDetailActivity(mActivity.getResources().getString(R.string.finance_table_profit));
		}else if(v.getId() == R.id.sft_debt){
			//偿债能力
			startFinanceTableDetailActivity(mActivity.getResources().getString(R.string.finance_table_debt));
		}else if(v.getId() == R.id.sft_cashFlow){
			//现金流
			startFinanceTableDetailActivity(mActivity.getResources().getString(R.string.finance_table_cashFlow));
		}
	}
 
	/**
	 * 启动财务报表详情Activity
	 * @param tableTitle
	 */
	private void startFinanceTableDetailActivity(String tableTitle){
		// Both the finance-list row taps and the three finance buttons end here. The detail
		// activity receives the chosen table title together with the stock name, market and code,
		// and is started through the stored Context.
		Intent tableIntent = new Intent(mActivity,FinanceDetailFragmentActivity.class);
		tableIntent.putExtra("tableTitle", tableTitle);
		tableIntent.putExtra("stockName", mFragment.getStockName());
		tableIntent.putExtra("market", mFragment.getMarket());
		tableIntent.putExtra("stockCode", mFragment.getStockCode());
		mActivity.startActivity(tableIntent);
	}
}
