/*
 * Fetches a paged, sorted stock list through request 51000 and normalizes each row. It writes the
 * page to a local cache keyed by mFragmentName and hands the rows to an ICallBack. Only service
 * type 1 is served; getDataCache reads the cached page back. With a module list, refreshData loads
 * each module's type, onResume starts one timer per module, and onStop stops those timers by the
 * same type keys.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.GGTServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request51000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 港股通数据服务实现类
 *
 */
public class BjTradeListServiceImpl extends BasicListService {
	
	/**
	 * Sent as the "sort" and "order" request values: column 1 sorts by rise percent and 2 by
	 * current price; order 0 is descending and 1 is ascending.
	 */
	public static final int SORT_BY_UP_PERCENT = 1;
	public static final int SORT_BY_NOW_PRICE = 2;
	public static final int SORT_UP = 1;
	public static final int SORT_DOWN = 0;
	/**
	 * The only type that getDataList and getDataCache act on; any other type does nothing and
	 * never calls back.
	 */
	public static final int GGT_STOCK_LIST_TYPE = 1;
	
	private String mFragmentName = "港股通";
	private List<String> mModules = null;
	private boolean isFirst = true;

	public BjTradeListServiceImpl(Context activity) {
		super();
		this.mContext = activity;
	}

	public BjTradeListServiceImpl(Context activity, List<String> modules) {
		super();
		this.mContext = activity;
		this.mModules = modules;
	}

	@Override
	public void getDataList(int type, ICallBack callBack) {
		if (type == GGT_STOCK_LIST_TYPE) {
			// The default load sorts by rise percent in descending order and fetches page 1 with
			// 20 rows; getDataCache below reads the same page and size.
			ggtStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20, callBack);
		}
	}

	@Override
	public void getDataCache(int type,ICallBack callBack) {
		if (type == GGT_STOCK_LIST_TYPE) {
			readFromDataBase(mFragmentName, "1", "1", "20", callBack);
		}
	}

	@Override
	public void getDataList(BasicServiceParameter params, ICallBack callBack) {
		GGTServiceParam p = (GGTServiceParam) params;
		int type = p.getServiceType();
		int sortColumn = p.getSortBy();
		int sortType = p.getOrder();
		int currPage = p.getCurPage();
		int pageSize = p.getRowOfPage();
		// Checked before any request is sent. Sort values only have to be non-negative, not
		// exactly 1, 2, 0 or 1.
		if (type == -999 || sortColumn < 0 || sortType < 0 || currPage <= 0	|| pageSize <= 0) {
			throw new ParamterWrongException();
		}
		if (type == GGT_STOCK_LIST_TYPE) {
			ggtStockList(sortColumn, sortType, currPage, pageSize, callBack);
		}
	}

	@Override
	public void getDataCache(BasicServiceParameter params, ICallBack callBack) {
		GGTServiceParam p = (GGTServiceParam) params;
		int type = p.getServiceType();
		int currPage = p.getCurPage();
		int pageSize = p.getRowOfPage();
		// Sort fields are not checked here because the cache read does not take them.
		if (type == -999 || currPage <= 0 || pageSize <= 0) {
			throw new ParamterWrongException();
		}
		if (type == GGT_STOCK_LIST_TYPE) {
			readFromDataBase(mFragmentName, "1", currPage + "", pageSize + "", callBack);
		}
	}

	/**
	 * 获取港股通列表数据
	 * 
	 * @param sortColumn
	 *            排序列 1按涨幅 2按现价
	 * @param sortType
	 *            排序方式 0降序 1升序
	 * @param currPage
	 *            页号
	 * @param pageSize
	 *            一页条数
	 * @param callBack
	 *            业务层回调 成功返回List<ListCacheBean>，失败返回错误code
	 */
	private void ggtStockList(int sortColumn, int sortType, int currPage,
			int pageSize, final ICallBack callBack) {
		Map mapper = new HashMap();
		// Indexes 0 to 6 pair, in order, with the seven codes in the "field" parameter below, so
		// the two must change together.
		mapper.put("name", 0);
		mapper.put("code", 1);
		mapper.put("cacheCol1", 2);
		mapper.put("cacheCol2", 3);
		mapper.put("cacheCol3", 4);
		mapper.put("market", 5);
		mapper.put("type", 6);
		Parameter param = new Parameter();
		param.addParameter("field", "22:24:2:3:1:23:21");
		param.addParameter("sort", sortColumn + "");
		param.addParameter("order", sortType + "");
		param.addParameter("curPage", currPage + "");
		param.addParameter("rowOfPage", pageSize + "");
		Request51000 request = new Request51000(param, new ResponseAction() {

			@Override
			protected void onOK(Context context, Bundle bundle) {
				ArrayList<ListCacheBean> cacheBean = bundle
						.getParcelableArrayList("Request51000");
				// Each row gets type -2, and market "HK" when its market is null or empty. A
				// six-character code loses its first character, so "012345" becomes "12345".
				for (ListCacheBean l : cacheBean) {
					l.setType(-2);
					if(l.getMarket() == null || l.getMarket().equals("")){
						l.setMarket("HK");
					}
					if(l.getCode().length() == 6){
						l.setCode(l.getCode().substring(1, 6));
					}
				}
				// 业务回调
				writeIntoDataBase(cacheBean, mFragmentName, "1", null);
				callBack.successCallBack(cacheBean);

			}

			@Override
			protected void onServerError(Context context, Bundle bundle) {
				// All three error paths pass errorCode and errorInfo on unchanged.
				callBack.failCallBack(bundle.getString("errorCode"),
						bundle.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"),
						bundle.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle bundle) {
				callBack.failCallBack(bundle.getString("errorCode"),
						bundle.getString("errorInfo"));
			}

		}, mapper, ListCacheBean.class);

		// The request runs on the framework scheduler, so the callbacks arrive after this method
		// returns.
		ThinkiveInitializer.getInstance().getScheduler().start(request);
	}

	@Override
	public void refreshData(final ICallBack uiCallBack)
			throws ParamterWrongException {

		// Only the constructor that takes modules makes this overload usable.
		if (mModules == null) {
			throw new ParamterWrongException(
					"modules is null can not call this method.please call refreshData(type,uiCallBack)");
		} else {
			for (int i = 0; i < mModules.size(); i++) {
				// getFieldValue turns a module name into a service type; modules with no type are
				// skipped. Each success notifies the observers for that type and the UI callback,
				// so uiCallBack can fire once per module.
				final Integer type = (Integer) getFieldValue(mModules.get(i));
				if (type == null) {
					continue;
				}
				getDataList(type, new ICallBack() {
					@Override
					public void successCallBack(Object obj) {
						notifyDataObserver(type, (ArrayList<?>) obj);
						uiCallBack.successCallBack(obj);
					}

					@Override
					public void failCallBack(String errorCode, String errorInfo) {
						uiCallBack.failCallBack(errorCode, errorInfo);
					}
				});
			}

		}
	}

	@Override
	public void refreshData(final int type, final ICallBack uiCallBack) {
		getDataList(type, new ICallBack() {
			@Override
			public void successCallBack(Object obj) {
				uiCallBack.successCallBack(obj);
			}

			@Override
			public void failCallBack(String errorCode, String errorInfo) {
				uiCallBack.failCallBack(errorCode, errorInfo);
			}
		});
	}

	@Override
	public void onResume() {
		if (mModules != null) {
			for (int i = 0; i < mModules.size(); i++) {
				final Integer type = (Integer) getFieldValue(mModules.get(i));
				// refreshtime is read when the timer starts, so setting it inside run only changes
				// the interval of timers started on later resumes.
				startTimer(type, mContext, "is_trade_date", new TimerTask() {
					private boolean isFirst = true;

					@Override
					public void run() {
						// isFirst belongs to this task, so each module's task loads once without
						// checking trade time, and every resume starts a new task that does the same.
						if(isFirst){
							getDataList(type, new ICallBack() {

								@Override
								public void successCallBack(Object obj) {
									notifyDataObserver(type,
											(ArrayList<?>) obj);
								}

								// Failures from timer loads are dropped without notifying anyone.
								@Override
								public void failCallBack(String errorCode,
														 String errorInfo) {
								}
							});
							refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
							isFirst = false;
						}else{
							// After its first run, a task fetches only while TradeTimeUtils
							// reports trading time.
							if (TradeTimeUtils.isTradeTime(mContext)) {
								getDataList(type, new ICallBack() {
									@Override
									public void successCallBack(Object obj) {
										notifyDataObserver(type,
												(ArrayList<?>) obj);
									}
	
									@Override
									public void failCallBack(String errorCode,
											String errorInfo) {
									}
								});
							}
						}
					}
				}, refreshtime);
			}
		}
	}

	@Override
	public void onStop() {
		if (mModules != null) {
			// Uses the same module-to-type lookup as onResume, so each timer is stopped under the
			// key it was started with.
			for (int i = 0; i < mModules.size(); i++) {
				Integer type = (Integer) getFieldValue(mModules.get(i));
				stopTimer(type);
			}
		}
	}

}
