/*
 * Serves the Shanghai and Shenzhen list screens: each int type constant selects a private builder
 * that fills a Parameter and a column map, starts a request on the ThinkiveInitializer scheduler
 * and hands the payload read from the reply Bundle to an ICallBack. Callers enter through the two
 * getDataList overloads, which dispatch by type, or through refreshData, onResume and the
 * onZSResume, onQuotationZSResume and onStockQuotationResume timers, which rerun those builders
 * once or repeatedly and push results to observers through notifyDataObserver. The module name
 * list given to the constructor is shared state that refreshData(ICallBack), onResume and onStop
 * walk, so refreshData(ICallBack) throws when it is null. A few builders also write their rows
 * through writeIntoDataBase under mFragmentName, and getDataCache reads one of them back.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.BkPlateBean;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request20102;
import com.jalvirex.aqf.requests.Request22060;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.requests.Request26000Up;
import com.jalvirex.aqf.requests.Request26001Up;
import com.jalvirex.aqf.requests.Request26002;
import com.jalvirex.aqf.requests.Request26007;
import com.jalvirex.aqf.requests.Request26016;
import com.jalvirex.aqf.requests.Request26017;
import com.jalvirex.aqf.requests.Request30004;
import com.jalvirex.aqf.requests.Request30014;
import com.jalvirex.aqf.requests.Request32000;
import com.jalvirex.aqf.requests.Request70001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 沪深榜单service类
 */
public class HSListServiceImpl extends BasicListService {

	/**
	 * 沪深领涨榜单
	 */
	public static final int LEADER_UP_STOCK_LIST_TYPE = 1;

	/**
	 * 沪深领跌榜单
	 */
	public static final int LEADER_DOWN_STOCK_LIST_TYPE = 2;

	/**
	 * 沪深资金流出榜
	 */
	public static final int MONEY_OUT_LIST_TYPE = 3;

	/**
	 * 沪深资金流入榜
	 */
	public static final int MONEY_IN_LIST_TYPE = 4;

	/**
	 * 沪深换手率榜
	 */
	public static final int TURNOVER_TATE_LIST_TYPE = 5;

	/**
	 * 沪深成交量榜
	 */
	public static final int TURN_OVER_LIST_TYPE = 6;

	/**
	 * 沪深涨速排行
	 */
	public static final int HEIGHT_SPEED_LIST_TYPE = 7;

	/**
	 * 沪深振幅榜
	 */
	public static final int AMPLITUDE_LIST_TYPE = 8;

	/**
	 * 沪深板块成分股
	 */
	public static final int PLATE_MEMBERS_STOCK = 9;

	/**
	 * 沪深行情默认指数列表
	 */
	public static final int QUOTATION_ZS_INDEX_LIST = 10;

	/**
	 * 沪深排行榜默认指数列表
	 */
	public static final int ZS_LIST_TYPE = 13;

	/**
	 * 上海证券交易所列表(市场资讯)
	 */
	public static final int SHANGHAI_STOCK_EXCHANGE_LIST_TYPE = 70;

	/**
	 * 深圳证券交易所列表(市场资讯)
	 */
	public static final int SHENZHEN_STOCK_EXCHANGE_LIST_TYPE = 71;
	/**
	 * 七日领涨概念
	 */
	public static final int LEADER_UP_CONCEPT_LIST_TYPE = 42;

	/**
	 * 七日领涨板块
	 */
	public static final int LEADER_UP_PLATE_LIST_TYPE = 41;

	/**
	*全部板块
	*/
	public static final int ALL_PLATE_LIST_TYPE = 40;

	/**
	 * 按指数成分股票--大盘指数
	 */
	public static final int INDEX_MEMBERS_STOCK = 72;

	/**
	 * 市场关注（宏观消息）
	 */
	public static final int BROADER_MARKET_LIST_TYPE = 14;

	/**
	 * 上证市场预警
	 */
	public static final int SH_WARNING_ALL_LIST_TYPE = 80;

	/**
	 * 深证市场预警
	 */
	public static final int SZ_WARNING_ALL_LIST_TYPE = 81;

	/**
	 * 沪深市场涨跌家数统计
	 */
	public static final int HS_TOTAL_UP_DOWN_TYPE = 12;

	// 可转债
	public static final int CONVERSION_BOND_LIST_TYPE = 60;

	// 国债
	public static final int COUNTRY_BOND_LIST_TYPE = 61;

	// 企业债LIST
	public static final int COMPANY_BOND_LIST_TYPE = 62;

	/**
	 * 退市整理
	 */
	public static final int QUIT_STOCK_LIST_TYPE = 50;

	/**
	 * 模块列表
	 */
	private List<String> mModules;

	/**
	 * 默认页面名字
	 */
	private String mFragmentName = "沪深";
	/**
	 * 涨幅排序
	 */
	public static final int SORT_BY_UP_PERCENT = 1;
	/**
	 * 现价排序
	 */
	public static final int SORT_BY_NOW_PRICE = 2;
	/**
	 * 流入排序
	 */
	public static final int SORT_BY_FLOW_IN_PRICE = 1;
	/**
	 * 流出排序
	 */
	public static final int SORT_BY_FLOW_OUT_PRICE = 0;
	/**
	 * 换手排序
	 */
	public static final int SORT_BY_TURNOVER_TATE = 8;
	/**
	 * 降序
	 */
	public static final int SORT_DOWN = 0;
	/**
	 * 升序
	 */
	public static final int SORT_UP = 1;

	/**
	 * Builds a service with no module list, so only the type-based calls do work:
	 * refreshData(ICallBack) throws ParamterWrongException, while onResume and onStop skip their
	 * loops.
	 */
	public HSListServiceImpl(Context context){
		mModules = null;
	}

	/**
	 * 构造函数
	 * @param modules 模块列表
	 */
	public HSListServiceImpl(Context context,List<String> modules) {
		// The list reference is stored as given, so later changes the caller makes to it change
		// which types refreshData(ICallBack), onResume and onStop walk.
		this.mModules = modules;
	}
	
	/**
	 * 设置页面名字
	 * @param name
	 */
	public void setServiceName(String name){
		// A null or empty name leaves the current name in place. The name is the key under which
		// ZSList, QuotationZSDefaultList and moneyFlowList write cached rows, under which
		// getDataCache reads them and which refreshData passes to BasicListService, so set it
		// before the first fetch.
		if (mFragmentName != null && !StringUtils.isEmpty(name)) {
			this.mFragmentName = name;
		}
	}

	@Override
	public void refreshData(int type,final ICallBack uiCallBack) {
		// Wraps uiCallBack in a pass-through, so the result of this one type reaches only the
		// caller; unlike refreshData(ICallBack), nothing is sent to notifyDataObserver.
		getDataList(type, new ICallBack() {
			
			@Override
			public void successCallBack(Object msg) {
				uiCallBack.successCallBack(msg);
			}
			
			@Override
			public void failCallBack(String statusCode, String errorMsg) {
				uiCallBack.failCallBack(statusCode, errorMsg);
			}
		});
	}

	/**
	 * 刷新全部模块，每个模块的数据都会回调给uiCallBack
	 */
	@Override
	public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
		// Precondition: only a service built with a module list can refresh all modules at once.
		if (mModules == null) {
			throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
		}
		// Requests for all modules start one after another in list order, and each reply triggers
		// its own call on uiCallBack, so the caller gets one success or failure per module that
		// replies; a type that getDataList(int) has no case for gets no call at all.
		for (int i = 0; i < mModules.size(); i++) {
			// Each module name resolves through getFieldValue to one of the int constants; a name
			// that resolves to no value is skipped.
			final Integer type = (Integer) this.getFieldValue(mModules.get(i));
			if (type == null) {
				continue;
			}
			getDataList(type,new ICallBack() {
				
				@Override
				public void successCallBack(Object msg) {
					// msg is passed to observers as it is, so a module whose success value is a
					// single bean is delivered as well.
					notifyDataObserver(type, msg);
					// Observers are told first, then the caller, and both receive the same object.
					uiCallBack.successCallBack(msg);
				}
				
				@Override
				public void failCallBack(String statusCode, String response) {
					uiCallBack.failCallBack(statusCode, response);
				}
			});
		}
	}

	/**
	 * 进入前后台需要重新启动刷新任务
	 */
	@Override
	public void onResume() {

		// Trading time is checked once per module, when onResume runs: inside trading time a
		// repeating timer keyed by the type refetches every
		// QuotationConfigUtils.sPriceRefreshInterval, outside it one fetch is made and no timer is
		// started.
		if (mModules != null) {
			for (int i = 0; i < mModules.size(); i++) {
				Integer type = (Integer) this.getFieldValue(mModules.get(i));
				if (type != null) {
					// 交易时间
					if (TradeTimeUtils.isTradeTime(mContext)) {
						// This task does not recheck trading time, unlike the tasks in onZSResume
						// and its siblings, so it keeps fetching until onStop stops the timer for
						// this type.
						startTimer(type, mContext, "is_trade_date", new TimerTask() {

							@Override
							public void run() {
								getDataList(type, new ICallBack() {
									
									@Override
									public void successCallBack(Object msg) {
										notifyDataObserver(type, msg);
									}
									
									// Failures are dropped here; the next tick simply issues a new
									// request.
									@Override
									public void failCallBack(String statusCode, String response) {
									}
								});
							}
						}, QuotationConfigUtils.sPriceRefreshInterval);
					} else { // 非交易时间，获取一次数据
						// A single fetch whose result goes to observers only; failures are
						// dropped, and nothing retries it until onResume is called again.
						getDataList(type, new ICallBack() {
							
							@Override
							public void successCallBack(Object msg) {
								notifyDataObserver(type, msg);
							}
							
							@Override
							public void failCallBack(String statusCode, String response) {
							}
						});
					}
				}
			}
		}
	}

	public void onZSResume( ) {
			// The trading-time test runs inside the task after the fetch has been started, so even
			// a run outside trading time issues one request and notifies observers before the
			// ZS_LIST_TYPE timer is stopped.
			startTimer(ZS_LIST_TYPE, mContext, "is_trade_date", new TimerTask() {
				@Override
				public void run() {
					getDataList(ZS_LIST_TYPE, new ICallBack() {
						
						@Override
						public void successCallBack(Object msg) {
							notifyDataObserver(ZS_LIST_TYPE, msg);
						}
						
						@Override
						public void failCallBack(String statusCode, String response) {
						}
					});
					// 判断允许刷新的时间是否过了
					if (!TradeTimeUtils.isTradeTime(mContext)) {
						// Stopping from inside the task prevents later ticks; the request already
						// started by this run still completes and can still notify observers.
						Log.e("HSListServiceImpl", "Out of trading time! onZSResume() Stop!");
						stopTimer(ZS_LIST_TYPE);
					}
				}
			}, refreshtime);
	}

	public void onQuotationZSResume( ) {
		// Same pattern as onZSResume, but for QUOTATION_ZS_INDEX_LIST, whose builder also caches
		// the twelve default indexes each time they arrive.
		startTimer(QUOTATION_ZS_INDEX_LIST, mContext, "is_trade_date", new TimerTask() {
				@Override
				public void run() {
					getDataList(QUOTATION_ZS_INDEX_LIST, new ICallBack() {
						
						@Override
						public void successCallBack(Object msg) {
							notifyDataObserver(QUOTATION_ZS_INDEX_LIST, msg);
						}
						
						@Override
						public void failCallBack(String statusCode, String response) {
						}
					});
					// 判断允许刷新的时间是否过了
					if (!TradeTimeUtils.isTradeTime(mContext)) {
						Log.e("HSListServiceImpl", "Out of trading time! onZSResume() Stop!");
						stopTimer(QUOTATION_ZS_INDEX_LIST);
					}
				}
			}, refreshtime);
	}

	public void onStockQuotationResume( final int quotationtype, final String stockList) {
		// The caller picks quotationtype as both the timer key passed to startTimer and the key
		// observers are notified with, so it must differ from the other timer keys in use;
		// stockList is passed unchanged to getStockQuotation on every tick.
		startTimer(quotationtype, mContext, "is_trade_date", new TimerTask() {
				@Override
				public void run() {
					getStockQuotation(stockList,new ICallBack() {
						
						@Override
						public void successCallBack(Object msg) {
							notifyDataObserver(quotationtype, msg);
						}
						
						@Override
						public void failCallBack(String statusCode, String response) {
						}
					});
					// 判断允许刷新的时间是否过了
					if (!TradeTimeUtils.isTradeTime(mContext)) {
						Log.e("HSListServiceImpl", "Out of trading time! onZSResume() Stop!");
						stopTimer(quotationtype);
					}
				}
			}, refreshtime);
	}


	/**
	 * Stops only the timer started by onQuotationZSResume; module timers are stopped by onStop.
	 */
	public void onQuotationZSStop( ) {
		stopTimer(QUOTATION_ZS_INDEX_LIST);
	}

	/**
	 * Stops only the timer started by onZSResume.
	 */
	public void onZSStop( ) {
		stopTimer(ZS_LIST_TYPE);
	}


	@Override
	public void onStop() {
		// Uses the same name-to-type lookup as onResume, one stopTimer call per module name, so
		// the timers onResume started are the ones stopped.
		if (mModules != null) {
			for (int i = 0; i < mModules.size(); i++) {
				stopTimer((Integer) this.getFieldValue(mModules.get(i)));
			}
		}
	}
	
	@Override
	public void getDataCache(int serviceType, ICallBack callBack) {
		// Only ZS_LIST_TYPE has a cache read here; any other type returns without calling
		// callBack.
		switch(serviceType) {
		case ZS_LIST_TYPE:
			// Reads the rows ZSList wrote under mFragmentName with the type as its string key, so
			// nothing is found before ZSList has succeeded once under the same name.
			readFromDataBase(mFragmentName, ZS_LIST_TYPE + "", "1", "3", callBack);
			break;
		}
	}

	@Override
	public void getDataCache(BasicServiceParameter param, ICallBack callBack) {
		int serviceType = param.getServiceType();
		int curPage = param.getCurPage();
		int rowOfPage = param.getRowOfPage();
		// Rejects a serviceType of -999 and a page number or page size of zero or less before
		// anything else runs.
		if (serviceType == -999 || curPage <= 0 || rowOfPage <= 0) {
			throw new ParamterWrongException();
		}
		param.getIds();
	}
	
	@Override
	public void getDataList(int serviceType, ICallBack callBack) {
		// Fixed-argument dispatch used by the timers and module refresh: the plate and concept
		// lists always ask for page 1 with 6 rows sorted by SORT_BY_UP_PERCENT in SORT_DOWN order,
		// and a type with no case here returns silently, so its callback never fires.
		switch(serviceType){
			case ZS_LIST_TYPE:
				ZSList(callBack);
				break;
			case LEADER_UP_PLATE_LIST_TYPE:
				leaderUpPlateList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 6, callBack);
				break;
			case HS_TOTAL_UP_DOWN_TYPE:
				quotationTotalHSDownUpData(callBack);
				break;
			case QUOTATION_ZS_INDEX_LIST:
				QuotationZSDefaultList(callBack);
				break;
			case LEADER_UP_CONCEPT_LIST_TYPE:
				leaderUpConceptList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 6, callBack);
				break;
		}
	}
	
	@Override
	public void getDataList(final BasicServiceParameter param, final ICallBack callBack) {
		int serviceType = param.getServiceType();
		int sortBy = param.getSortBy();
		int order = param.getOrder();
		int curPage = param.getCurPage();
		int rowOfPage = param.getRowOfPage();
		// Zero is allowed for sortBy and order, so SORT_BY_FLOW_OUT_PRICE and SORT_DOWN pass; any
		// negative value, a serviceType of -999 or a non-positive page number or size throws
		// before a request is built.
		if (serviceType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
			throw new ParamterWrongException();
		}
		// Start and end positions are used only by the plate lists; the other branches page by
		// curPage and rowOfPage or not at all.
		int start = param.getStartPosition();
		int end = param.getEndPosition();
		int[] ids = param.getIds();
		switch(serviceType) {
		// These six rankings share one request, and serviceType is not passed on, so what tells
		// them apart is only the sortBy and order the caller puts into param.
		case LEADER_UP_STOCK_LIST_TYPE: // 领涨榜
		case LEADER_DOWN_STOCK_LIST_TYPE: // 领跌榜
		case TURNOVER_TATE_LIST_TYPE: // 换手率排行
		case TURN_OVER_LIST_TYPE: // 成交量排行
		case HEIGHT_SPEED_LIST_TYPE: // 涨速排行
		case AMPLITUDE_LIST_TYPE: // 振幅排行
			leaderUpStockList(sortBy, order, curPage, rowOfPage, ids, callBack);
			break;
		// The money-flow lists ignore sortBy: the direction comes from the type, and param's order
		// is sent as the request's sortType. Example: MONEY_IN_LIST_TYPE with order 0 calls
		// moneyFlowList(1, 0, curPage, rowOfPage, callBack).
		case MONEY_OUT_LIST_TYPE:
			moneyFlowList(SORT_BY_FLOW_OUT_PRICE, order, curPage, rowOfPage, callBack);
			break;
		case MONEY_IN_LIST_TYPE:
			moneyFlowList(SORT_BY_FLOW_IN_PRICE, order, curPage, rowOfPage, callBack);
			break;
		case QUOTATION_ZS_INDEX_LIST:
		QuotationZSDefaultList(callBack);
			break;
		case ZS_LIST_TYPE:
			ZSList(callBack);
			break;
		// The codes in smSort are sent in this order as the stock_list value, pipe-separated
		// MARKET:code entries; any ids in param add extra columns to each row.
		case BROADER_MARKET_LIST_TYPE:
			String smSort = "SH:000001|SZ:399001|SZ:899050|SH:000688|SZ:399006|SZ:399005|SZ:399106|SH:000300|SH:000905|SH:000903|SH:000016|SH:000010|SH:000009";
			broaderMarketList(BROADER_MARKET_LIST_TYPE, smSort, ids, callBack);
			break;
		// The three plate kinds differ only in the bkType value chosen inside leaderUpPlateList1,
		// and they page by start and end position instead of by page number.
		case ALL_PLATE_LIST_TYPE:
		case LEADER_UP_PLATE_LIST_TYPE:
		case LEADER_UP_CONCEPT_LIST_TYPE:
			leaderUpPlateList1(serviceType, sortBy, order, start, end, ids, callBack);
			break;
		// The market is passed on as a type constant and turned into the request's type value
		// inside getWarningList.
		case SH_WARNING_ALL_LIST_TYPE:
			getWarningList(SH_WARNING_ALL_LIST_TYPE,sortBy, order, curPage, rowOfPage, ids, callBack);
			break;
		case SZ_WARNING_ALL_LIST_TYPE:
			getWarningList(SZ_WARNING_ALL_LIST_TYPE,sortBy, order, curPage, rowOfPage, ids, callBack);
			break;
		// Delisting uses the same per-code request as the market list, but the codes come from
		// param.getStkCode() and a wider column layout is requested.
		case QUIT_STOCK_LIST_TYPE: // 退市整理
			broaderMarketList(QUIT_STOCK_LIST_TYPE, param.getStkCode(), ids, callBack);
			break;
		// The exchange lists and the bond lists all go through getDataListByType, which turns
		// serviceType into the request's type value.
		case SHANGHAI_STOCK_EXCHANGE_LIST_TYPE: // 上海证券交易所(市场资讯)
		case SHENZHEN_STOCK_EXCHANGE_LIST_TYPE:  // 深圳证券交易所(市场资讯)
			getDataListByType(serviceType, sortBy, order, curPage, rowOfPage, ids, callBack);
			break;
		case CONVERSION_BOND_LIST_TYPE: // 可转债
		case COUNTRY_BOND_LIST_TYPE:	// 国债
		case COMPANY_BOND_LIST_TYPE:    // 企业债
			getDataListByType(serviceType, sortBy, order, curPage, rowOfPage, ids, callBack);
			break;
		// Index members need market and code joined with a colon, so "SH" and "000001" become
		// "SH:000001"; plate members below join them with nothing between, giving "SH000001".
		case INDEX_MEMBERS_STOCK:   // 指数成分股
			getInfoIndexList(param.getStkMarket()+":"+param.getStkCode(), ids, sortBy, order, curPage, rowOfPage, callBack);
			break;
		case PLATE_MEMBERS_STOCK:
			plateMembersStock(param.getStkMarket() + param.getStkCode(), ids, sortBy, order, curPage, rowOfPage, callBack);
            break;
        // Ignores every paging and sort field of param; the success value is one bean, not a list.
        case HS_TOTAL_UP_DOWN_TYPE: // 行情之沪深市场涨跌个数
            quotationTotalHSDownUpData(callBack);
            break;
		}
	}
	
	/**
	 * Appends each extra id to the common field ids, numbers its column from the size of the
	 * common map onward, then picks the request's type value from serviceType. Example: if
	 * getCommonParams() returns n entries and ids is {a, b}, data becomes "n,n+1" and field gets
	 * ":a:b" appended.
	 */
	private void getDataListByType(int type, int sortBy, int order, int curPage, int rowOfPage, int[] ids, final ICallBack callBack) {
		Map<String, Object> params = getCommonParams();
		StringBuilder data = new StringBuilder();
		StringBuilder field = new StringBuilder();
		// cols is read before "data" is put into the map, so the new key does not shift the
		// numbering; with null or empty ids no "data" key is added and only the common fields are
		// requested.
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = params.size();
			// Column numbers are joined with commas and no trailing comma, while every id gets a
			// leading colon so it can be appended straight onto the colon-separated common field
			// list.
			for(int i = 0; i < ids.length; i++) {
				data.append(cols + i);
				if (i != ids.length - 1) {
					data.append(",");
				}
				field.append(":").append(ids[i]);
			}
			params.put("data", data.toString());
		}
		Parameter parameter = new Parameter();
		parameter.addParameter("field", getCommonParamIds() + field);
		// A serviceType that matches no branch sends no type value at all.
		if(type == SHANGHAI_STOCK_EXCHANGE_LIST_TYPE) {
			parameter.addParameter("type", "30"); // 上海证券交易所
		} else if(type == SHENZHEN_STOCK_EXCHANGE_LIST_TYPE) {
			parameter.addParameter("type", "24"); // 深圳证券交易所
		} else if(type == CONVERSION_BOND_LIST_TYPE) {
			parameter.addParameter("type", "23:27"); // 可转债
		} else if(type == COUNTRY_BOND_LIST_TYPE) {
			parameter.addParameter("type", "25:21"); // 国债
		} else if(type == COMPANY_BOND_LIST_TYPE) {
			parameter.addParameter("type", "22:26"); // 企业债
		} else if(type == QUIT_STOCK_LIST_TYPE) {
			parameter.addParameter("type", "64:65"); // 退市整理
		}
		parameter.addParameter("sort", String.valueOf(sortBy));
		parameter.addParameter("order", String.valueOf(order));
		parameter.addParameter("curPage", String.valueOf(curPage));
		parameter.addParameter("rowOfPage", String.valueOf(rowOfPage));
		// On success the Bundle is read under the request class name as its key, and the
		// MultiTypeListBean class passed last is the class the rows are parsed into; the rows are
		// not cached.
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26001Up(parameter, new ResponseAction() {
			
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				// All three error paths forward the Bundle's errorCode and errorInfo unchanged, so
				// the caller cannot tell a server, network or internal failure apart.
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			
			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26001Up");
				callBack.successCallBack(data);
			}
			
			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, params, MultiTypeListBean.class));
	}

	/**
	 * 上证与深证市场预警
	 * 
	 * @param sortBy
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 * @param callBack
	 */
	private void getWarningList(int serviceType, final int sortBy, final int order, final int curPage, final int rowOfPage, int[] ids, final ICallBack callBack) {
		// Builds its columns the same way as getDataListByType; SH_WARNING_ALL_LIST_TYPE sends
		// type "3" and any other value, SZ_WARNING_ALL_LIST_TYPE included, sends "4".
		Map<String, Object> commonParams = this.getCommonParams();
		final StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = commonParams.size();
			for (int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			commonParams.put("data", dataIds.toString());
		}
		Parameter parameter = new Parameter();
		parameter.addParameter("field", getCommonParamIds() + fieldIds);
		parameter.addParameter("type", serviceType == SH_WARNING_ALL_LIST_TYPE ? "3":"4");
		parameter.addParameter("sort", String.valueOf(sortBy));//排序对应的数据列号
		parameter.addParameter("order", String.valueOf(order));
		parameter.addParameter("curPage", String.valueOf(curPage));
		parameter.addParameter("rowOfPage", String.valueOf(rowOfPage));
		// Results go straight to callBack without caching, so each timer tick or page change
		// issues a fresh request.
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26016(parameter, new ResponseAction() {

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26016");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, commonParams, MultiTypeListBean.class));
	}

	/**
	 * 沪深市场涨跌家数统计
	 * 
	 * @param callBack
	 */
	private void quotationTotalHSDownUpData(final ICallBack callBack) {
		// A raw map holding only the comma-separated names of the counts to return; unlike the
		// list builders it has no column positions, and the Parameter carries no values.
		Map serviceParamMap = new HashMap();
		serviceParamMap.put("data", "AllStockCount,StockCount11,StockCount10,StockCount9,StockCount8,StockCount7,StockCount6,StockCount5,StockCount4,StockCount3,StockCount2,StockCount1");
		Parameter param = new Parameter();
		ThinkiveInitializer.getInstance().getScheduler().start(new Request22060(param, new ResponseAction() {

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				// The reply is a single bean read with getParcelable, so callers of
				// HS_TOTAL_UP_DOWN_TYPE, observers included, receive a MultiTypeListBean rather
				// than a list.
				MultiTypeListBean data = (MultiTypeListBean) bundle.getParcelable("Request22060");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, serviceParamMap, MultiTypeListBean.class));
	}

	/**
	 * 指数成分股
	 */
	private void getInfoIndexList(String code, int[] ids, final int sortMode, final int sort, final int curPage,final int rowOfPage,final ICallBack callBack) {
		// Mind the parameter names: sortMode is sent as the request's sort value and sort as its
		// order, which matches getDataList passing sortBy first and order second.
		Map<String, Object> commonParams = this.getCommonParams();
		StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = commonParams.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
            commonParams.put("data", dataIds.toString());
		}
		Parameter parameter = new Parameter();
		parameter.addParameter("field", getCommonParamIds() + fieldIds);
		parameter.addParameter("sort", "" + sortMode);
		parameter.addParameter("order", "" + sort);
		// code must already be in market:code form; getDataList builds it that way from param.
		parameter.addParameter("stockIndex", code);
		parameter.addParameter("curPage", "" + curPage);
		parameter.addParameter("rowOfPage", "" + rowOfPage);
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26002(parameter, new ResponseAction(){
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                @SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26002");
                callBack.successCallBack(data);
            }
            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, commonParams, MultiTypeListBean.class));
    }

	/**
	 * 获取板块成分股列表
	 *
	 * @param bkCode 板块代码(格式:market+code)
	 * @param ids
	 * @param sortMode
	 * @param sort
	 * @param curPage
	 * @param rowOfPage
	 * @param callBack
	 */
	private void plateMembersStock(String bkCode, int[] ids, final int sortMode, final int sort, final int curPage,
			final int rowOfPage, final ICallBack callBack) {
		// Builds its columns like getInfoIndexList; the difference is the request used and the
		// bk_code value, which getDataList forms as market followed directly by code.
		Map<String, Object> commonParams = this.getCommonParams();
		StringBuilder dataIds = new StringBuilder();
		final StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = commonParams.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			 commonParams.put("data", dataIds.toString());
		}
		Parameter parameter = new Parameter();
		parameter.addParameter("field", getCommonParamIds() + fieldIds);
		parameter.addParameter("sort", "" + sortMode);
		parameter.addParameter("order", "" + sort);
		parameter.addParameter("curPage", "" + curPage);
		parameter.addParameter("rowOfPage", "" + rowOfPage);
		parameter.addParameter("bk_code", bkCode);
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26007(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26007");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, commonParams, MultiTypeListBean.class));
	}

	/**
	 * 排行榜默认指数列表
	 */
	private void ZSList(final ICallBack callBack) {
		// Eight properties take positions 0 to 7 and the field list names eight ids, so both stay
		// the same length; adding a field means adding an entry at the next position as well.
		Map<String, Object> cacheCols = new HashMap<String, Object>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);
		cacheCols.put("cacheCol1", 4);
		cacheCols.put("cacheCol2", 5);
		cacheCols.put("cacheCol3", 6);
		cacheCols.put("cacheCol4", 7);
		Parameter parameter = new Parameter();
		// The default ranking view always asks for these three fixed indexes, whatever the caller
		// shows.
		parameter.addParameter("stock_list", "SH:000001|SZ:399001|SZ:399006");
		parameter.addParameter("field", "22:24:23:21:2:3:1:12");
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26000");
				// The rows are cached under mFragmentName and the type before the callback runs,
				// which is what getDataCache(ZS_LIST_TYPE, ...) later reads.
				writeIntoDataBase((ArrayList) data, mFragmentName, String.valueOf(ZS_LIST_TYPE),null);
				callBack.successCallBack(data);
			}
			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 市场关注（宏观消息）与退市整理列表
	 *
	 * @param callBack
	 */
	private void broaderMarketList(final int serviceType, String smSort, final int[] ids, final ICallBack callBack) {
		// Two column layouts: the market list maps six properties to six field ids, the delisting
		// list maps nine to nine. Extra ids are numbered from that count, so for the market list
		// ids {a} gives data "6" and field "22:24:23:21:12:148:a", and for delisting it gives data
		// "9".
		Map<String, Object> cacheCols = new HashMap<String, Object>();
		String defaultFields = "";
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);
		cacheCols.put("yesterdayPrice", 4);
		if (serviceType == BROADER_MARKET_LIST_TYPE) {
			cacheCols.put("cha4SubType", 5);
			defaultFields = "22:24:23:21:12:148";
		} else {
			cacheCols.put("cdrFlag", 5);
			cacheCols.put("kcbFlag", 6);
			cacheCols.put("cha4SubType", 7);
			cacheCols.put("issuspend", 8);
			defaultFields = "22:24:23:21:12:111:120:148:48";
		}
		StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = cacheCols.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			 cacheCols.put("data", dataIds.toString());
		}

		Parameter parameter = new Parameter();
		parameter.addParameter("field", defaultFields + fieldIds);
		// smSort is sent unchanged, so the caller's code order and format reach the request as
		// they are.
		parameter.addParameter("stock_list", smSort);
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26000Up(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26000Up");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, MultiTypeListBean.class));
	}

	/**
	 * 指数列表（默认）
	 *
	 * @param callBack
	 */
	private void QuotationZSDefaultList(final ICallBack callBack) {
		// Nine properties for nine field ids, one column more than ZSList and the same layout as
		// getStockQuotation.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);
		cacheCols.put("cacheCol1", 4);
		cacheCols.put("cacheCol2", 5);
		cacheCols.put("cacheCol3", 6);
		cacheCols.put("cacheCol4", 7);
		cacheCols.put("cacheCol5", 8);
		Parameter parameter = new Parameter();
		parameter.addParameter("stock_list", "SH:000001|SZ:399001|SH:000688|SZ:399006|SZ:399005|SZ:399106|SH:000300|SH:000905|SH:000903|SH:000016|SH:000010|SH:000009");
		parameter.addParameter("field", "22:24:23:21:2:3:1:6:14");
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26000");
				// Cached under QUOTATION_ZS_INDEX_LIST before the callback runs; getDataCache in
				// this class has no case that reads this key.
				writeIntoDataBase((ArrayList) data, mFragmentName, String.valueOf(QUOTATION_ZS_INDEX_LIST),null);
				callBack.successCallBack(data);
			}
			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 通用的获取行情列表的方法
	 */
	private void getStockQuotation(String stockList, final ICallBack callBack) {
		// Same columns and field ids as QuotationZSDefaultList, but for any stockList and without
		// caching, which suits the caller-keyed timers of onStockQuotationResume.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);
		cacheCols.put("cacheCol1", 4);
		cacheCols.put("cacheCol2", 5);
		cacheCols.put("cacheCol3", 6);
		cacheCols.put("cacheCol4", 7);
		cacheCols.put("cacheCol5", 8);
		Parameter parameter = new Parameter();
		parameter.addParameter("stock_list", stockList);
		parameter.addParameter("field", "22:24:23:21:2:3:1:6:14");
		ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26000");
				callBack.successCallBack(data);
			}
			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 领涨板块列表
	 * @param sortId
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 * @param callBack
	 */
	private void leaderUpPlateList(int sortId, int order, int curPage, int rowOfPage, final ICallBack callBack) {
		// Seven properties for the seven field ids; there is no market position, so type sits at 2
		// instead of 3. No bkType is sent, while leaderUpConceptList uses the same request with
		// bkType "2".
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("type", 2);
		cacheCols.put("cacheCol1", 3);
		cacheCols.put("cacheCol2", 4);
		cacheCols.put("cacheCol3", 5);
		cacheCols.put("cacheCol4", 6);
		Parameter parameter = new Parameter();
		parameter.addParameter("field", "22:24:15:1:38:40:39");
		parameter.addParameter("sort", "" + sortId);
		parameter.addParameter("order", "" + order);
		parameter.addParameter("curPage", "" + curPage);
		parameter.addParameter("rowOfPage", "" + rowOfPage);
		ThinkiveInitializer.getInstance().getScheduler().start(new Request30004(parameter, new ResponseAction() {

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request30004");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 板块列表（全部板块、七日领涨板块、七日领涨概念）
	 *
	 * @param serviceType 决定请求的板块类型
	 * @param sortBy
	 * @param order
	 * @param beginPos
	 * @param endPos
	 * @param ids
	 * @param callBack
	 */
	private void leaderUpPlateList1(final int serviceType, int sortBy, int order, int beginPos, int endPos, int[] ids, final ICallBack callBack) {
		// Only four base properties are mapped, so extra ids are numbered from 4; the results are
		// parsed into MultiTypeListBean rather than ListCacheBean as in leaderUpPlateList.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);

		StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = cacheCols.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			 cacheCols.put("data", dataIds.toString());
		}

		Parameter parameter = new Parameter();
		// Extra ids sit between the four base fields and a trailing 39, so that last field takes
		// column 4 + ids.length, a position no property in cacheCols names. Example: ids {a, b}
		// gives field "22:24:23:15:a:b:39" and data "4,5".
		parameter.addParameter("field", "22:24:23:15" + fieldIds + ":39");
		// A sortBy of 38 is sent as 39; every other value passes through unchanged.
		parameter.addParameter("sort", String.valueOf(sortBy == 38 ? 39 : sortBy));
		parameter.addParameter("order", String.valueOf(order));
		parameter.addParameter("beginPos", String.valueOf(beginPos));
		parameter.addParameter("endPos", String.valueOf(endPos));
		// A serviceType other than these three sends no bkType; getDataList routes only these
		// three here.
		switch (serviceType) {
			case LEADER_UP_PLATE_LIST_TYPE: // 七日领涨板块
				parameter.addParameter("bkType", String.valueOf(1));
				break;
			case LEADER_UP_CONCEPT_LIST_TYPE: // 七日领涨概念
				parameter.addParameter("bkType", String.valueOf(2));
				break;
			case ALL_PLATE_LIST_TYPE: // 全部板块
				parameter.addParameter("bkType", String.valueOf(4));
				break;
		}
		ThinkiveInitializer.getInstance().getScheduler().start(new Request30014(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request30014");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, cacheCols, MultiTypeListBean.class));
	}

	/**
	 * 更新领涨概念数据
	 * @param sortId
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 * @param callBack
	 */
	private void leaderUpConceptList(int sortId, int order, int curPage, int rowOfPage, final ICallBack callBack) {
		// Same request and column layout as leaderUpPlateList, except the third field id and the
		// fixed bkType "2"; unlike leaderUpPlateList1 it takes no extra ids.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("type", 2);
		cacheCols.put("cacheCol1", 3);
		cacheCols.put("cacheCol2", 4);
		cacheCols.put("cacheCol3", 5);
		cacheCols.put("cacheCol4", 6);
		Parameter parameter = new Parameter();
		parameter.addParameter("field", "22:24:21:1:38:40:39");
		parameter.addParameter("sort", "" + sortId);
		parameter.addParameter("order", "" + order);
		parameter.addParameter("curPage", "" + curPage);
		parameter.addParameter("rowOfPage", "" + rowOfPage);
		parameter.addParameter("bkType", "2");
		ThinkiveInitializer.getInstance().getScheduler().start(new Request30004(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request30004");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 领涨榜单列表
	 */
	private void leaderUpStockList(int sortId, int order, int curPage, int rowOfPage, int[] ids, final ICallBack callBack) {
		// The column map starts from getCommonParams and only gains a "data" key when ids are
		// given; the request type is always "6", so which ranking comes back is set by sortId and
		// order alone.
		Map<String, Object> cacheCols = this.getCommonParams();
		StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = cacheCols.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			cacheCols.put("data", dataIds.toString());
		}
		Parameter parameter = new Parameter();
		parameter.addParameter("type", "6");
		parameter.addParameter("field", getCommonParamIds() + fieldIds);
		parameter.addParameter("sort", String.valueOf(sortId));
		parameter.addParameter("order", String.valueOf(order));
		parameter.addParameter("curPage", String.valueOf(curPage));
		parameter.addParameter("rowOfPage", String.valueOf(rowOfPage));

		ThinkiveInitializer.getInstance().getScheduler().start(new Request26017(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request26017");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, cacheCols, MultiTypeListBean.class));
	}

	/**
	 * 沪深资金流入/流出榜
	 * @param type
	 * @param sortMode
	 * @param curPage
	 * @param rowOfPage
	 * @param callBack
	 */
	private void moneyFlowList(int type, final int sortMode, final int curPage, final int rowOfPage, final ICallBack callBack) {
		// Unlike the other builders, this map points each property at a named reply field instead
		// of a column position, and extra ids are not supported.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", "stockname");
		cacheCols.put("code", "stockcode");
		cacheCols.put("market", "market");
		cacheCols.put("type", "stktype");
		cacheCols.put("cacheCol1", "now");
		cacheCols.put("cacheCol2", "up");
		cacheCols.put("cacheCol3", "net_money_flow");

		Parameter parameter = new Parameter();
		parameter.addParameter("sortType", "" + sortMode);
		parameter.addParameter("ioType", "" + type);
		parameter.addParameter("curpage", "" + curPage);
		parameter.addParameter("rowofpage", "" + rowOfPage);

        // Chooses the cache key in onOK: 1 caches under MONEY_IN_LIST_TYPE, 0 under
        // MONEY_OUT_LIST_TYPE, and any other value is not cached.
        final int flowType = type;
		ThinkiveInitializer.getInstance().getScheduler().start(new Request70001(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<ListCacheBean> data = bundle.getParcelableArrayList("Request70001");
				// The callback runs before the cache write, so the caller has the rows even if
				// writing them throws afterwards.
				callBack.successCallBack(data);
				if(flowType == SORT_BY_FLOW_IN_PRICE){
					writeIntoDataBase(data, mFragmentName, String.valueOf(MONEY_IN_LIST_TYPE), null);
				} else if(flowType == SORT_BY_FLOW_OUT_PRICE) {
					writeIntoDataBase(data, mFragmentName, String.valueOf(MONEY_OUT_LIST_TYPE), null);
				}
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, cacheCols, ListCacheBean.class));
	}

	/**
	 * 获取个股所属板块列表
	 */
	public void getPlateListByStock(String code, String market, final ICallBack callBack) {
		// A public single call with no timer or observer: fourteen BkPlateBean properties take
		// positions 0 to 13, and the reply is read as a BkPlateBean list under the request class
		// name.
		Map<String, Object> cacheCols = new HashMap<>();

		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("nowPrice", 2);
		cacheCols.put("maxPrice", 3);
		cacheCols.put("minPrice", 4);
		cacheCols.put("openPrice", 5);
		cacheCols.put("closePrice", 6);
		cacheCols.put("tradeVolume", 7);
		cacheCols.put("tradeAmount", 8);
		cacheCols.put("topZDF", 9);
		cacheCols.put("topStockCode", 10);
		cacheCols.put("upDownPercent", 11);
		cacheCols.put("upDown", 12);
		cacheCols.put("topStockName", 13);
		Parameter parameter = new Parameter();
		parameter.addParameter("code", code);
		parameter.addParameter("market", market);
		parameter.addParameter("bkType", "123");

		ThinkiveInitializer.getInstance().getScheduler().start(new Request20102(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<BkPlateBean> data = bundle.getParcelableArrayList("Request20102");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}
		}, cacheCols, BkPlateBean.class));
	}

	/**
	 * 刷新板块数据
	 * @param plateBeans
	 * @param ids
	 * @param callBack
	 */
	private void refreshPlateData(List<MultiTypeListBean> plateBeans, int serviceType, int[] ids, int sortBy, int order, final ICallBack callBack) {
		// Refetches the plates already on screen by their codes instead of re-ranking: the codes
		// of plateBeans go out as bk_list, and columns and fields are built as in
		// leaderUpPlateList1, so refreshed rows keep the first page's layout.
		Map<String, Object> cacheCols = new HashMap<>();
		cacheCols.put("name", 0);
		cacheCols.put("code", 1);
		cacheCols.put("market", 2);
		cacheCols.put("type", 3);

		StringBuilder dataIds = new StringBuilder();
		StringBuilder fieldIds = new StringBuilder();
		if (ids != null && ids.length > 0) {
			// 请求列号=cacheCols的长度
			int cols = cacheCols.size();
			for(int i = 0; i < ids.length; i++) {
				dataIds.append(cols + i);
				if (i != ids.length - 1) {
					dataIds.append(",");
				}
				fieldIds.append(":").append(ids[i]);
			}
			cacheCols.put("data", dataIds.toString());
		}
		// The code list is built before the request, so an empty plateBeans list still sends a
		// request, just with nothing in bk_list.
		String stkCodes = parsePlateBeanToString(plateBeans);
		Parameter parameter = new Parameter();
		parameter.addParameter("field", "22:24:23:15" + fieldIds + ":39");
		parameter.addParameter("bk_list", stkCodes);

		ThinkiveInitializer.getInstance().getScheduler().start(new Request32000(parameter, new ResponseAction() {
			@Override
			protected void onServerError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onOK(Context context, Bundle bundle) {
				@SuppressWarnings("unchecked")
				ArrayList<MultiTypeListBean> data = bundle.getParcelableArrayList("Request32000");
				callBack.successCallBack(data);
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
			}

		}, cacheCols, MultiTypeListBean.class));
	}

	/**
	 * 把板块Bean转换成String，以便于定时刷新板块接口的使用
	 * @param plateBeans
	 * @return
	 */
	private String parsePlateBeanToString(List<MultiTypeListBean> plateBeans) {
		// Each non-null bean adds its code followed by "|", so codes A and B give "A|B|"; null
		// entries are skipped, and a null list throws NullPointerException at size().
		StringBuilder stkCodes = new StringBuilder();
		int size = plateBeans.size();
		for (int i = 0; i < size; i++) {
			MultiTypeListBean plate = plateBeans.get(i);
			if(plate != null) {
				stkCodes.append(plate.getCode()).append("|");
			}
		}
		return stkCodes.toString();
	}

	@Override
	public void refreshData(List<MultiTypeListBean> beans, int serviceType, int[] ids, int sortBy, int order, final ICallBack uiCallBack) {
		// Plate kinds refresh through refreshPlateData with the given beans; every other type goes
		// to BasicListService.refreshData together with mFragmentName and the type as a string.
		if (serviceType == ALL_PLATE_LIST_TYPE || serviceType == LEADER_UP_PLATE_LIST_TYPE || serviceType == LEADER_UP_CONCEPT_LIST_TYPE) {
			refreshPlateData(beans, serviceType, ids, sortBy, order, uiCallBack);
		} else {
			super.refreshData(beans, ids, mFragmentName, serviceType + "", sortBy, order, uiCallBack);
		}
	}
}
