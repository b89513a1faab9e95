/*
 * Fetches quote board data for one security or one sector and pushes it to observers on a
 * repeating timer. setDetailParam records code, market and type from the parameter object.
 * onResume starts a named timer whose task calls getDataList, which sends sectors to bkDetail and
 * all other types to stockDetail. Both methods build a field string and a column map, start a
 * request on the framework scheduler, and hand the parsed beans to the callback, which forwards
 * them to notifyDataObserver. setDetailParam must run before the first tick, because both builders
 * cast the stored parameter to read its field list.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.constants.FieldType;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.requests.Request32000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class StockPanKouServiceImpl extends BasicDetailService implements
		FieldType {

	/**
	 * Set to "" instead of null when the parameter has none, so the stock_list and bk_list strings
	 * built from these fields never contain "null".
	 */
	private String _stockCode = "";
	private String _stockMarket = "";
	/**
	 * Copied as given, without the empty check the code and market get; getDataList uses it to
	 * choose between the sector and stock requests.
	 */
	private String _stockType = "";
	/**
	 * True until the first timer tick issues a request, which allows one load outside trading
	 * hours.
	 */
	private boolean isFirst = true;
	/**
	 * Set once from configuration in the constructor; it only changes how the HK stock_list is
	 * formatted.
	 */
	private boolean isCrequest = false;

	/**
	 * onResume and onStop both use this name, which is how onStop finds the timer that onResume
	 * started.
	 */
	private static final String PANKOU_TIMER_NAME = "StockDetailPanKouServiceImplTimer";

	public StockPanKouServiceImpl(Context context) {
		// Only the value "1" enables isCrequest; "0", a missing value or any other string leaves
		// it false.
		String isCrequestConfig = QuotationConfigUtils
				.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
		if ("1".equals(isCrequestConfig)) {
			isCrequest = true;
		} else if ("0".equals(isCrequestConfig)) {
			isCrequest = false;
		} else {// default
			isCrequest = false;
		}
	}

	/**
	 * The result does not come back from this method; it arrives through callBack from the
	 * request's ResponseAction.
	 */
	public void getDataList(final ICallBack callBack) {
		if (StockBean.isPlate(_stockType)) {
			bkDetail(callBack);
		} else {
			stockDetail(callBack);
		}
	}

	public void getDataList(BasicServiceParameter param,
							final ICallBack callBack) {
	}

	@Override
	public void setDetailParam(BasicServiceParameter param) {
		super.setDetailParam(param);

		// The cast requires _param, as left by the superclass call, to be a
		// StockDetailPanKouServiceParam.
		StockDetailPanKouServiceParam serParam = (StockDetailPanKouServiceParam) _param;

		if (VerifyUtils.isEmptyStr(serParam.getStockCode())) {
			_stockCode = "";
		}
		else {
			_stockCode = serParam.getStockCode();
		}

		if (VerifyUtils.isEmptyStr(serParam.getStockMarket())) {
			_stockMarket = "";
		}
		else {
			_stockMarket = serParam.getStockMarket();
		}
		_stockType = serParam.getStockType();
	}

	@Override
	public void onResume() {
		// The first run always fetches; later runs fetch only during trading time, so quotes stay
		// unchanged outside the session. Failures are dropped, and observers keep the last list
		// they received.
		startTimer(PANKOU_TIMER_NAME, mContext, "is_trade_date",
				new TimerTask() {
					public void run() {
						if (isFirst
								|| TradeTimeUtils.isTradeTime(mContext)) {
							getDataList(new ICallBack() {
								public void successCallBack(Object obj) {
									ArrayList<StockDetailPanKouBean> pankouBeans = (ArrayList<StockDetailPanKouBean>) obj;
									// Observers get the list under code 0; in the HK path the list
									// can be null if the bundle had none.
									notifyDataObserver(0, pankouBeans);
								}

								public void failCallBack(String erroCode,
														 String errorInfo) {
								}
							});

							// Cleared once the request is issued, not when it succeeds, so a
							// failed first load is not retried outside trading time.
							isFirst = false;
						}
					}
				}, QuotationConfigUtils.sPriceRefreshInterval);
	}

	@Override
	public void onStop() {
		stopTimer(PANKOU_TIMER_NAME);
	}

	/**
	 * 个股挂牌信息
	 *
	 * @param callBack
	 */
	private void stockDetail(final ICallBack callBack) {

		// Each requested field ID is mapped to a response column starting at 5, because columns
		// 0-4 hold the fixed fields in kvm. For example, fields [10, 11] give value "10:5,11:6"
		// once the trailing comma is cut, and fieldType ":10:11".
		List field = ((StockDetailPanKouServiceParam) getDetailParam())
				.getFieldList();
		String value = "";
		String fieldType = "";
		for (int i = 0; i < field.size(); i++) {
			value += field.get(i) + ":" + (i + 5) + ",";
			fieldType = fieldType + ":" + field.get(i) + "";
		}
		// Strips the trailing comma; an empty field list leaves value "" and skips this step.
		if (value.length() > 0) {
			int delLen = value.lastIndexOf(",");
			if (delLen != -1) {
				value = value.substring(0, delLen);
			}
		}

		// Column positions of the fixed fields, plus dataMap telling the request where each extra
		// field lands, used to parse rows into StockDetailPanKouBean.
		Map kvm = new HashMap();
		kvm.put("code", 1);
		kvm.put("market", 2);
		kvm.put("name", 0);
		kvm.put("type", 3);
		kvm.put("cha4SubType", 4);
		kvm.put("dataMap", value);

		Parameter parameter = new Parameter();
		if ("HK".equalsIgnoreCase(_stockMarket)) {
			// The five fixed IDs come first so their positions match kvm; fields [10, 11] produce
			// "22:24:23:21:148:10:11".
			parameter.addParameter("field", "22:24:23:21:148" + fieldType);
			// With the configured protocol, HK codes are sent as the market, ":0" and the code, so
			// "HK" and "00700" give "HK:000700"; otherwise the bare code is sent.
			if (isCrequest) {
				parameter.addParameter("stock_list", _stockMarket + ":0"
						+ _stockCode);
			} else {
				parameter.addParameter("stock_list", _stockCode);
			}

			Request26000 pankouRequest = new Request26000(
					parameter, new ResponseAction() {
						@SuppressWarnings("unchecked")
						@Override
						protected void onOK(Context context, Bundle bundle) {
							ArrayList<StockDetailPanKouBean> pankouBeans = bundle
									.getParcelableArrayList("Request26000");
							// HK results are stamped with market "HK" and type -2 before delivery;
							// a null list skips the stamping but is still passed to the callback.
							if (pankouBeans != null) {
								try {
									for (StockDetailPanKouBean bean : pankouBeans) {
										bean.setMarket("HK");
										bean.setType(-2);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							callBack.successCallBack(pankouBeans);
						}

						// Server, network and internal failures all forward the bundle's errorCode
						// and errorInfo unchanged.
						@Override
						protected void onServerError(Context context,
													 Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

						@Override
						protected void onNetError(Context context, Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

						@Override
						protected void onInternalError(Context context,
													   Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

					}, kvm, StockDetailPanKouBean.class);
			ThinkiveInitializer.getInstance().getScheduler()
					.start(pankouRequest);

		} else {
			// Other markets send market and code joined by ":", for example "SZ:000001".
			parameter.addParameter("field", "22:24:23:21:148" + fieldType);
			parameter.addParameter("stock_list", _stockMarket + ":"
					+ _stockCode);

			Request26000 pankouRequest = new Request26000(
					parameter, new ResponseAction() {
						@SuppressWarnings("unchecked")
						@Override
						protected void onOK(Context context, Bundle bundle) {
							// Beans are delivered as parsed, keeping whatever market and type the
							// response carried; exceptions thrown by the callback are caught and
							// printed.
							ArrayList<StockDetailPanKouBean> pankouBeans = bundle
									.getParcelableArrayList("Request26000");
							try {
								callBack.successCallBack(pankouBeans);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						protected void onServerError(Context context,
													 Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

						@Override
						protected void onNetError(Context context, Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

						@Override
						protected void onInternalError(Context context,
													   Bundle bundle) {
							String errorCode = bundle
									.getString("errorCode");
							String errorInfo = bundle
									.getString("errorInfo");
							callBack.failCallBack(errorCode, errorInfo);
						}

					}, kvm, StockDetailPanKouBean.class);
			ThinkiveInitializer.getInstance().getScheduler()
					.start(pankouRequest);
		}
	}

	/**
	 * 板块挂牌信息
	 *
	 * @param callBack
	 */
	private void bkDetail(final ICallBack callBack) {

		// Sector responses fix only name (0) and code (1), so extra fields start at column 2.
		// Fields [10, 11] give "10:2,11:3" and the field string "22:25:10:11".
		List field = ((StockDetailPanKouServiceParam) getDetailParam())
				.getFieldList();
		String value = "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < field.size(); i++) {
			value += field.get(i) + ":" + (i + 2) + ",";
			sb.append(":").append(field.get(i));
		}
		if (value.length() > 0) {
			int delLen = value.lastIndexOf(",");
			if (delLen != -1) {
				value = value.substring(0, delLen);
			}
		}

		Map<String, Object> kvm = new HashMap<String, Object>();
		kvm.put("code", 1);
		kvm.put("name", 0);
		kvm.put("dataMap", value);

		Parameter parameter = new Parameter();
		parameter.addParameter("field", "22:25" + sb.toString());
		// Market and code are joined with no separator here, unlike the ":" used in stockDetail.
		parameter.addParameter("bk_list", _stockMarket + _stockCode);

		Request32000 pankouRequest = new Request32000(parameter,
				new ResponseAction() {
					@SuppressWarnings("unchecked")
					@Override
					protected void onOK(Context context, Bundle bundle) {
						ArrayList<StockDetailPanKouBean> pankouBeans = bundle
								.getParcelableArrayList("Request32000");
						try {
							// Sector beans are stamped with market "BK" and type 71; a null list
							// reaches the callback unchanged.
							if (pankouBeans != null) {
								for (StockDetailPanKouBean bean : pankouBeans) {
									bean.setMarket("BK");
									bean.setType(71);
								}
							}
							callBack.successCallBack(pankouBeans);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					protected void onServerError(Context context, Bundle bundle) {
						String errorCode = bundle
								.getString("errorCode");
						String errorInfo = bundle
								.getString("errorInfo");
						callBack.failCallBack(errorCode, errorInfo);
					}

					@Override
					protected void onNetError(Context context, Bundle bundle) {
						String errorCode = bundle
								.getString("errorCode");
						String errorInfo = bundle
								.getString("errorInfo");
						callBack.failCallBack(errorCode, errorInfo);
					}

					@Override
					protected void onInternalError(Context context,
												   Bundle bundle) {
						String errorCode = bundle
								.getString("errorCode");
						String errorInfo = bundle
								.getString("errorInfo");
						callBack.failCallBack(errorCode, errorInfo);
					}

				}, kvm, StockDetailPanKouBean.class);
		ThinkiveInitializer.getInstance().getScheduler().start(pankouRequest);
	}
}
