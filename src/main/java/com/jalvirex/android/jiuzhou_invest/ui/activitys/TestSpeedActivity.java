/*
 * Builds a list of servers from the market-data configuration, measures each server's market-data
 * and trade latency, and shows the results in a list. onCreate fills the list through getUrls,
 * attaches the Adapter, and starts one background thread that runs checkHQSpeed and then
 * checkTradeUrlsSpeed, in that order. Each check submits one task per entry to ThreadManager and
 * waits on a CountDownLatch until every task has written its result into the shared AdressSpeed
 * objects. It then refreshes the adapter on the UI thread, so the list updates once after each
 * phase.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.thinkive.framework.ThreadManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.jiuzhou_invest.utils.FilterOptimizeUrl;
import com.jalvirex.android.jiuzhou_invest.utils.TradeUrlManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class TestSpeedActivity extends BaseActivity {
	private ListView listView;
	private Adapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_speed);
		BaseTitle title = findViewById(R.id.title);
		title.setTitleContent("服务器测速");
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		listView = (ListView) findView(R.id.list_view);
        //初始化数据
		final ArrayList<AdressSpeed> adressSpeeds = getUrls();
		// When getUrls returns null or an empty list, no adapter is set and no test runs, so the
		// list stays blank.
		if(adressSpeeds != null && adressSpeeds.size() > 0){
			adapter = new Adapter(adressSpeeds);
			listView.setAdapter(adapter);
			// Both checks block on a latch, so they run on this separate thread instead of the UI
			// thread; the login state decides whether the trade request carries the session id.
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkHQSpeed(adressSpeeds);
					if(AccountInfoUtil.isCapitalLogin(TestSpeedActivity.this)){
						checkTradeUrlsSpeed(adressSpeeds,true);
					}else{
						checkTradeUrlsSpeed(adressSpeeds,false);
					}

				}
			}).start();

		}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * 测试行情延时
	 * @param list
	 */
	public void checkHQSpeed(final ArrayList<AdressSpeed> list){
		// One count per entry: await returns only after every submitted task has counted down.
		// With an empty list the count is zero and await returns at once.
		final CountDownLatch latch = new CountDownLatch(list.size());
		for(int i=0;i<list.size();i++){
			final AdressSpeed adressSpeed = list.get(i);
			Runnable task = new Runnable() {
				@Override
				public void run() {
					// Each task writes only its own entry, so no two tasks write the same field.
					adressSpeed.hqSpeed = FilterOptimizeUrl.getSocketSpeed(adressSpeed.hqUr);
					latch.countDown();
				}
			};
			ThreadManager.getInstance().submit(task);
		}
		try {
			// If the wait is interrupted, the exception is caught and the refresh below is skipped
			// for this phase.
			latch.await();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 测试交易延时
	 * @param list
	 */
	private void checkTradeUrlsSpeed(final ArrayList<AdressSpeed> list, final boolean isLogin){
			final CountDownLatch latch = new CountDownLatch(list.size());
			for(int i=0;i<list.size();i++){
				final AdressSpeed adressSpeed = list.get(i);
				Runnable task = new Runnable() {
					@Override
					public void run() {
						if(isLogin){
							// A logged-in request appends the session id as a path parameter,
							// giving tradeUrl + "/servlet/json;jsessionid=" + id; the boolean
							// passed to getUrlSpeed follows isLogin.
							String url = adressSpeed.tradeUrl + "/servlet/json;jsessionid=" + AccountInfoUtil.getJsessionid();
							adressSpeed.tradeSpeed = TradeUrlManager.getUrlSpeed(url,true);
						}else{
							String url = adressSpeed.tradeUrl + "/servlet/json";
							adressSpeed.tradeSpeed = TradeUrlManager.getUrlSpeed(url,false);
						}

						latch.countDown();
					}
				};
				ThreadManager.getInstance().submit(task);
			}
			try {
				latch.await();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Maps each configuration bean to one entry, in bean order, and returns null rather than an
	 * empty list when there are no beans.
	 */
	private ArrayList<AdressSpeed> getUrls(){
		ArrayList<AdressSpeed> arrayList = null;
		ArrayList<ConfigurationTagBean> hqBeans = NetUtils.getHQBeans();
		if(hqBeans != null && hqBeans.size() > 0){
			arrayList = new ArrayList<>(hqBeans.size());
			for (ConfigurationTagBean bean:hqBeans){
				AdressSpeed adressSpeed = new AdressSpeed();
				adressSpeed.name = bean.getDescription();
				adressSpeed.hqUr = bean.hUrl;
				if((bean.getValue() != null) && (bean.getValue().size() > 0)){
					// Only the first value is used as the trade address; when there are no values,
					// tradeUrl stays null.
					adressSpeed.tradeUrl = bean.getValue().get(0);
				}
				arrayList.add(adressSpeed);
			}
		}
		return arrayList;
	}

	class ViewHolder{
		TextView tvName;//名称
		TextView tvHQSpeed;//行情延时
		TextView tvTradeSpeed;//交易延时
	}

	/**
	 * Per-server record written by the worker tasks and read by the adapter. Both speeds start at
	 * 99999999, which getView shows as "--" until a measurement replaces it.
	 */
	class AdressSpeed{
		String name;
		String hqUr;
		String tradeUrl;
		long hqSpeed = 99999999;
		long tradeSpeed = 99999999;
	}

	class Adapter extends BaseAdapter{ //展示listView
		/**
		 * Holds the same list that the check methods fill, so new speeds appear after
		 * notifyDataSetChanged without copying data.
		 */
		ArrayList<AdressSpeed> data;

		public  Adapter(ArrayList<AdressSpeed>data){
			this.data = data;
		}

		@Override
		public int getCount() {
			return data!=null?data.size():0;
		}

		@Override
		public AdressSpeed getItem(int position) {
			return data!=null?data.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view ;
			// A recycled row already carries its ViewHolder as its tag, so the child views are
			// looked up only when a row is first inflated.
			if(convertView==null){
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.item_test_speed, null);
				holder.tvName = (TextView) view.findViewById(R.id.tv_name);
				holder.tvHQSpeed = (TextView) view.findViewById(R.id.tv_hq_speed);
				holder.tvTradeSpeed = (TextView) view.findViewById(R.id.tv_t_speed);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			AdressSpeed adressSpeed = getItem(position);
			if(adressSpeed != null){
				holder.tvName.setText(adressSpeed.name);
				// A speed still equal to the initial 99999999 is shown as "--"; any other value is
				// shown as its number.
				if(adressSpeed.hqSpeed == 99999999){
					holder.tvHQSpeed.setText("--");
				}else{
					holder.tvHQSpeed.setText(""+adressSpeed.hqSpeed);
				}
				if(adressSpeed.tradeSpeed == 99999999){
					holder.tvTradeSpeed.setText("--");
				}else{
					holder.tvTradeSpeed.setText(""+adressSpeed.tradeSpeed);
				}
			}

			return view;
		}
	}
}
