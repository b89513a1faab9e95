/*
 * Fetches one of three financial statement tables for a stock and hands the resulting FinanceTable
 * to an ICallBack. The service type of the stored InfoParam picks which table is fetched.
 * getDataList reads the parameter set earlier through setDetailParam, saves it and the callback in
 * fields, then calls one of three fetch methods. Each fetch method sends stock code and market
 * through the shared scheduler and unpacks the response Bundle under its own key. Failures, and a
 * success that carries no table, reach the callback's failCallBack.
 */
package com.jalvirex.aqf.info.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.FinanceTable;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.requests.Request200010;
import com.jalvirex.aqf.info.requests.Request200011;
import com.jalvirex.aqf.info.requests.Request200012;

/**
 * 描述:个股详情中与F10信息所需数据
 */

@SuppressWarnings("unused")
public class FinanceDetailTableServiceImpl extends BasicDetailService {

	/**
	 * 获取详情入口中的利润表数据
	 */
	public static final int GET_DETAIL_PROFIT = 0x0B;
	/**
	 * 获取详情入口中的资产负债表数据
	 */
	public static final int GET_DETAIL_DEBT = 0x16;
	/**
	 * 获取详情入口中的现金流量表数据
	 */
	public static final int GET_DETAIL_CASH_FLOW = 0x21;

	/**
	 * Set by each getDataList call and read by the fetch method it starts; a later call replaces
	 * both fields.
	 */
	private InfoParam mInfoParam;
	private ICallBack mICallBack;

	/**
	 * Stores the context used to build each request and to read the fallback error message.
	 */
	public FinanceDetailTableServiceImpl(Context context) {
		this.mContext = context;
	}

	@Override
	public void getDataList(ICallBack callBack) {
		// Throws ParamterWrongException if no parameter was set; the cast expects the caller to
		// have stored an InfoParam.
		mInfoParam = (InfoParam) getDetailParam();
		// The callback is kept in a field; each request takes its own copy when it starts.
		mICallBack = callBack;
		// A type other than 0x0B, 0x16 or 0x21 starts no request, and the callback is never
		// called.
		int serviceType = mInfoParam.getServiceType();
		switch (serviceType) {
		case GET_DETAIL_PROFIT:
			getDetailProfit();
			break;
		case GET_DETAIL_DEBT:
			getDetailDebt();
			break;
		case GET_DETAIL_CASH_FLOW:
			getDetailCashFlow();
			break;
		}

	}

	private void getDetailProfit() {
		final ICallBack callBack = mICallBack;
		Parameter param = new Parameter();
		// Only stock code and market are sent; the three fetch methods differ just in request
		// class and result key.
		param.addParameter("stock_code", mInfoParam.getStockCode());
		param.addParameter("market", mInfoParam.getMarket());
		ThinkiveInitializer.getInstance().getScheduler().start(new Request200010(param, new ResponseAction() {
			// Internal and network errors are reported to the callback as failures.
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				// The table is looked up under a key specific to the profit request; the debt and
				// cash-flow methods use their own keys.
				FinanceTable table = (FinanceTable) bundle.getSerializable("bundle_key_detail_table_profit_data");
				if (table != null) {
					callBack.successCallBack(table);
				} else {
					// A missing table is reported with an empty error code and a message from the
					// app's string resources, read through the stored context.
					callBack.failCallBack("", mContext.getResources().getString(R.string.errorInfo_bundle_null));
				}
			}

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, mContext));
	}

	private void getDetailDebt() {
		final ICallBack callBack = mICallBack;
		Parameter param = new Parameter();
		param.addParameter("stock_code", mInfoParam.getStockCode());
		param.addParameter("market", mInfoParam.getMarket());
		ThinkiveInitializer.getInstance().getScheduler().start(new Request200011(param, new ResponseAction() {
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				FinanceTable table = (FinanceTable) bundle.getSerializable("bundle_key_detail_table_debt_data");
				if (table != null) {
					callBack.successCallBack(table);
				} else {
					callBack.failCallBack("", mContext.getResources().getString(R.string.errorInfo_bundle_null));
				}
			}

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, mContext));
	}

	private void getDetailCashFlow() {
		final ICallBack callBack = mICallBack;
		Parameter param = new Parameter();
		param.addParameter("stock_code", mInfoParam.getStockCode());
		param.addParameter("market", mInfoParam.getMarket());
		ThinkiveInitializer.getInstance().getScheduler().start(new Request200012(param, new ResponseAction() {
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				FinanceTable table = (FinanceTable) bundle.getSerializable("bundle_key_detail_table_cash_flow_data");
				if (table != null) {
					callBack.successCallBack(table);
				} else {
					callBack.failCallBack("", mContext.getResources().getString(R.string.errorInfo_bundle_null));
				}
			}

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));

			}
		}, mContext));
	}

	/**
	 * Nothing to start or stop here; work begins only in getDataList.
	 */
	@Override
	public void onResume() {

	}

	@Override
	public void onStop() {

	}
}
