/*
 * Fetches quotation lists from the server and hands each result to an ICallBack. An int list type
 * selects one of the private request builders. Each builder fills a Parameter with a field-id
 * list, an optional security-type filter, sort, order and paging, then starts Request26000,
 * Request26001 or Request26016 on the ThinkiveInitializer scheduler. On success, most builders
 * pass the returned list to writeIntoDataBase, keyed by mFragmentName and the type as a string,
 * and getDataCache reads it back under the same keys through readFromDataBase. refreshData,
 * onResume and onStop walk the mModules names, resolve each through getFieldValue to a type, and
 * fetch once or on a timer depending on trading time.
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
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.ThreeMarketServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.requests.Request26001;
import com.jalvirex.aqf.requests.Request26016;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class TmListServiceImpl extends BasicListService{
	/**
	 * 排序
	 */
	public static final int SORT_DOWN = 0;
	/**
	 * Only the value 0 of these constants matches an order argument used in this class:
	 * getDataList(int) always sends order 0, which the request comment describes as descending.
	 */
	public static final int SORT_UP = 1;
	public static final int SORT_NORMAL = 2;
	/**
	 * 排序字段
	 */
	public static final int SORT_BY_UP_PERCENT = 1;
	public static final int SORT_BY_NOW_PRICE = 2;
	/**
	 * 列表分类
	 */
	public static final int THREE_MARKET_QUOTATION_LIST_TYPE = 1; 
	//上海股票交易所列表
	public static final int SHANGHAI_STOCK_EXCHANGE_LIST_TYPE = 2; 
	//深圳股票交易所列表
	public static final int SHENZHEN_STOCK_EXCHANGE_LIST_TYPE = 3; 
	//上海深圳交易所债券
	public static final int SH_AND_SZ_BONDS_LIST_TYPE = 4; 
	//上证警示
	public static final int SH_WARNING_ALL_LIST_TYPE = 5; 
	//上证退市
	public static final int SH_WARNING_LIST_TYPE = 6;
	//深证退市
	public static final int STOCK_WARNING_ALL_LIST_TYPE = 7;
	//深证/上证 a股
	public static final int STOCK_HS_A_LIST_TYPE = 8; 
	// 创业板
	public static final int CYB_LIST_TYPE = 9; 
	//三板
	public static final int THREE_MARKET_COMPONENT_INDEX_TYPE = 10; 
	//中小板
	public static final int ZXB_LIST_TYPE = 11; 
	/**
	 * Only getDataList(int) handles 12, sending it to getSZWarningList; the parameter-object
	 * overload and both getDataCache overloads ignore it.
	 */
	public static final int SZ_WARNING_ALL_LIST_TYPE = 12;


	/**
	 * 根据传来的modules，初始化相应需要展示的数据。传入的是比如：THREE_MARKET_QUOTATION_LIST_TYPE
	 */
	public TmListServiceImpl(List<String> modules) {
		// The module names are later resolved by getFieldValue into list-type values, so each must
		// name a field that resolves to an Integer.
		this.mModules = modules;
	}
	/**
	 * 不需要传modules，直接调用的array写法
	 */
	public TmListServiceImpl(){
		// With mModules null, refreshData() throws, and onResume and onStop do nothing.
		this.mModules = null;
	}
	/**
	 * 根据传来的modules，初始化相应需要展示的数据。传入的是比如：THREE_MARKET_QUOTATION_LIST_TYPE
	 */
	public TmListServiceImpl(Context context, List<String> modules) {
		// The Context argument is not stored by this constructor.
		this.mModules = modules;
	}
	/**
	 * 不需要传modules，直接调用的array写法
	 */
	public TmListServiceImpl(Context context){
		this.mModules = null; 
	} 
	
	/**
	 * 传进来的modules列表
	 */
	private List<String> mModules;

	private boolean isFirst = true; //判断是不是第一次请求数据，如果是，请求全部数据

	/**
	 * Used as the name key for every writeIntoDataBase and readFromDataBase call, so changing it
	 * before a read points the read at a different cache entry.
	 */
	private String mFragmentName = "三板";

	public void setServiceName(String serviceName){
		// An empty serviceName keeps the current name; for example, setServiceName("") leaves it
		// as the default. The null check on mFragmentName never fails in the shown code, because
		// the field is only ever assigned a non-empty value.
		if(!(mFragmentName==null||StringUtils.isEmpty(serviceName))){//传入的名称不为空时才更新
			mFragmentName = serviceName;
		}
	}

	/**
	 * Always asks for page 1 with sort 1 and order 0. Most types get 20 rows, but types 5, 7 and
	 * 12 ask for 500 rows so one page holds the whole list. A type not listed matches no case, so
	 * no request is sent and uiCallBack is never called.
	 */
	@Override
	public void getDataList(int type, final ICallBack uiCallBack) {
		switch (type) {
		case THREE_MARKET_QUOTATION_LIST_TYPE:
			ThreeMarketQuotationList(1, 0, 1, 20, uiCallBack);
			break;
		case STOCK_HS_A_LIST_TYPE:
			getQuotationListByType(STOCK_HS_A_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case SHANGHAI_STOCK_EXCHANGE_LIST_TYPE:
			getQuotationListByType(SHANGHAI_STOCK_EXCHANGE_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case SHENZHEN_STOCK_EXCHANGE_LIST_TYPE:
			getQuotationListByType(SHENZHEN_STOCK_EXCHANGE_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case SH_AND_SZ_BONDS_LIST_TYPE:
			getQuotationListByType(SH_AND_SZ_BONDS_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case CYB_LIST_TYPE:
			getQuotationListByType(CYB_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case SH_WARNING_ALL_LIST_TYPE:
			// The warning lists go through getQuotationListByType2, which asks for fields 6 and 14
			// instead of 111 and 120.
			getQuotationListByType2(SH_WARNING_ALL_LIST_TYPE, 1, 0, 1, 500, uiCallBack);
			break;
		case SH_WARNING_LIST_TYPE:
			getQuotationListByType2(SH_WARNING_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		case STOCK_WARNING_ALL_LIST_TYPE:
			getQuotationListByType2(STOCK_WARNING_ALL_LIST_TYPE, 1, 0, 1, 500, uiCallBack);
			break;
			case SZ_WARNING_ALL_LIST_TYPE:
				getSZWarningList(1, 0, 1, 500, uiCallBack);
				break;
		case THREE_MARKET_COMPONENT_INDEX_TYPE:
			ComponentIndexList(uiCallBack);
			break;
		case ZXB_LIST_TYPE:
			getQuotationListByType(ZXB_LIST_TYPE, 1, 0, 1, 20, uiCallBack);
			break;
		}
	}

	/**
	 * params must be a ThreeMarketServiceParam, or the cast throws ClassCastException. A type of
	 * -999, a negative sort or order, or a curPage or rowOfPage of zero or less throws
	 * ParamterWrongException before any request starts; for example, curPage 0 fails here. Types
	 * 5, 6, 7 and 12 have no case, so they send nothing and never call back.
	 */
	@Override
	public void getDataList(BasicServiceParameter params, final ICallBack uiCallBack) {
		ThreeMarketServiceParam threeMarketServiceParam = (ThreeMarketServiceParam) params;
		final int type = threeMarketServiceParam.getServiceType();
		int sort = threeMarketServiceParam.getSortBy();
		int order = threeMarketServiceParam.getOrder();
		int curPage = threeMarketServiceParam.getCurPage();
		int rowOfPage = threeMarketServiceParam.getRowOfPage();
		/** 判断是否缺失参数* */
		if (type == -999 || sort < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
			throw new ParamterWrongException();
		}
		switch (type) {
		case THREE_MARKET_QUOTATION_LIST_TYPE:
			ThreeMarketQuotationList(sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case STOCK_HS_A_LIST_TYPE:
			getQuotationListByType(STOCK_HS_A_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case THREE_MARKET_COMPONENT_INDEX_TYPE:
			ComponentIndexList(uiCallBack);
			break;
		case SHANGHAI_STOCK_EXCHANGE_LIST_TYPE:
			getQuotationListByType(SHANGHAI_STOCK_EXCHANGE_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case SHENZHEN_STOCK_EXCHANGE_LIST_TYPE:
			getQuotationListByType(SHENZHEN_STOCK_EXCHANGE_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case SH_AND_SZ_BONDS_LIST_TYPE:
			getQuotationListByType(SH_AND_SZ_BONDS_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case CYB_LIST_TYPE:
			getQuotationListByType(CYB_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		case ZXB_LIST_TYPE:
			getQuotationListByType(ZXB_LIST_TYPE, sort, order, curPage, rowOfPage, uiCallBack);
			break;
		}
	}

	/**
	 * Reads page "1" with "20" rows. The second argument must equal the type string passed to
	 * writeIntoDataBase on a fetch, so "10" here matches THREE_MARKET_COMPONENT_INDEX_TYPE+"".
	 * Types not listed do nothing.
	 */
	@Override
	public void getDataCache(int type, final ICallBack uiCallBack) {
		switch (type) {
		case THREE_MARKET_QUOTATION_LIST_TYPE:
			readFromDataBase(mFragmentName,"1", "1", "20", uiCallBack);
			break;
		case SHANGHAI_STOCK_EXCHANGE_LIST_TYPE:
			readFromDataBase(mFragmentName, "2", "1", "20", uiCallBack);
			break;
		case SHENZHEN_STOCK_EXCHANGE_LIST_TYPE:
			readFromDataBase(mFragmentName, "3", "1", "20", uiCallBack);
			break;
		case SH_AND_SZ_BONDS_LIST_TYPE:
			readFromDataBase(mFragmentName, "4", "1", "20", uiCallBack);
			break;
		case THREE_MARKET_COMPONENT_INDEX_TYPE:
			readFromDataBase(mFragmentName, "10", "1", "20", uiCallBack);
			break;
		}
	}
 
	/**
	 * Validation mirrors getDataList but skips sort and order. Only type 1 reads anything; any
	 * other valid type returns without calling uiCallBack.
	 */
	@Override
	public void getDataCache(BasicServiceParameter params, ICallBack uiCallBack) {
		ThreeMarketServiceParam threeMarketServiceParam = (ThreeMarketServiceParam) params;//必须强制转换
		final int type = threeMarketServiceParam.getServiceType();
		int curPage = threeMarketServiceParam.getCurPage();
		int rowOfPage = threeMarketServiceParam.getRowOfPage();
		/** 判断是否缺失参数* */
		if (type == -999 || curPage <= 0 || rowOfPage <= 0) {
			throw new ParamterWrongException();
		}
		switch (type) {
		case THREE_MARKET_QUOTATION_LIST_TYPE://三板
			readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", uiCallBack);
			break;

		}
	}
	/**
	 * 三板成分指数列表 Request26000
	 */
	 private void ComponentIndexList(final ICallBack uiCallBack) {
			// The keys get positions 0 to 7, one for each of the eight ids in the field string
			// below, so the two must change together.
			final Map<String, Object> titleKey = new HashMap<String, Object>();
			titleKey.put("name", 0);
			titleKey.put("code", 1);
			titleKey.put("market", 2);
			titleKey.put("type", 3);
			titleKey.put("cacheCol1", 4);
			titleKey.put("cacheCol2", 5);
			titleKey.put("cacheCol3", 6);
			titleKey.put("cacheCol4", 7);
			Parameter param = new Parameter();
			// A fixed two-security list replaces the sort and paging parameters, so this request
			// always returns the same securities.
			param.addParameter("stock_list", "SZ:899002|SZ:899001");
			//专用字段
			param.addParameter("field", "22:24:23:21:2:3:1:12");
			ThinkiveInitializer
			.getInstance()
			.getScheduler()
			.start(new Request26000(param, new ResponseAction() {
				@Override
				protected void onOK(Context mContext, Bundle response) {
					// The response bundle holds the list under the request class's name. The list
					// is written under type "10" before the UI sees it.
					ArrayList list = response.getParcelableArrayList("Request26000");
					//写数据库,类型参数是硬编码
					writeIntoDataBase(list, mFragmentName,THREE_MARKET_COMPONENT_INDEX_TYPE+"", null);
					uiCallBack.successCallBack(list);
				}
				@Override
				protected void onServerError(Context mContext, Bundle response) {
					// Failures only forward errorCode and errorInfo from the bundle; nothing is
					// written to the cache.
					uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
				}
				@Override
				protected void onNetError(Context mContext, Bundle response) {
					uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));

				}
				@Override
				protected void onInternalError(Context mContext, Bundle response) {
					uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
				}
			}, titleKey, ListCacheBean.class));
		}
	/**
	 * Same pattern as getQuotationListByType with a fixed type of 17 and seven fields, writing
	 * under "1", the key that both getDataCache overloads read for type 1.
	 */
	private void ThreeMarketQuotationList(int sort, int order, int curPage, int rowOfPage, final ICallBack uiCallBack) {
	/*	sort    String    排序字段
		order    String    排序顺序 0 降序 1升序
		field    String    自选股字段列表  多个字段用:分隔
		type    Stirng   证券类型 */
		final Map<String, Object> titleKey = new HashMap<String, Object>();
		//返回"name","code","market","type"固定，其余可以扩张
		titleKey.put("name", 0);
		titleKey.put("code", 1);
		titleKey.put("market", 2);
		titleKey.put("type", 3);
		titleKey.put("cacheCol1", 4);
		titleKey.put("cacheCol2", 5);
		titleKey.put("cacheCol3", 6);
		Parameter param = new Parameter();
		//专用字段
		param.addParameter("field", "22:24:23:21:2:3:1");
		param.addParameter("type", "17");//固定为17
		param.addParameter("sort", sort + "");
		param.addParameter("order", order + "");
		param.addParameter("curPage", curPage + "");
		param.addParameter("rowOfPage", rowOfPage + "");
		ThinkiveInitializer
				.getInstance()
				.getScheduler()
				.start(new Request26001(param, new ResponseAction() {
					@Override
					protected void onOK(Context mContext, Bundle response) {
						ArrayList list = response.getParcelableArrayList("Request26001");
						//写数据库,类型参数是硬编码
						writeIntoDataBase(list, mFragmentName,"1", null);
						uiCallBack.successCallBack(list);
					}
					@Override
					protected void onServerError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
					@Override
					protected void onNetError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));

					}
					@Override
					protected void onInternalError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
				}, titleKey, ListCacheBean.class));

	}
	
	/**
	 * 根据类型获取列表  26001
	 * 6 (上证退市列表), 14 (深证a+b 股)  64 (深), 65 (沪), 66 (上证警示的全部)
	 * 11 (中小板) 0 (深证)、2(上证)、9(中小板)、18(深证创业板) 
	 * 此接口用于 65：沪，6：上证退市，66：上证所有警示，A+B：0:2:6:9:14:18
	 * @param type
	 * @param sort
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 */
	private void getQuotationListByType(final int type, int sort, int order, int curPage, int rowOfPage, final ICallBack uiCallBack) {
		// The last two keys, cdrFlag and kcbFlag, take positions 7 and 8, lining up with ids 111
		// and 120 at the end of the field string.
		final Map<String, Object> titleKey = new HashMap<String, Object>();
		titleKey.put("name", 0);
		titleKey.put("code", 1);
		titleKey.put("market", 2);
		titleKey.put("type", 3);
		titleKey.put("cacheCol1", 4);
		titleKey.put("cacheCol2", 5);
		titleKey.put("cacheCol3", 6);
		titleKey.put("cdrFlag", 7);//cdrFlag
		titleKey.put("kcbFlag", 8);
		Parameter param = new Parameter();
		param.addParameter("field", "22:24:23:21:2:3:1:111:120");
		// Maps the local list type to the server's type filter; for example, STOCK_HS_A_LIST_TYPE
		// (8) sends "0:2:9:18". Bonds, and any type not matched here, send no type parameter at
		// all.
		if(type ==THREE_MARKET_QUOTATION_LIST_TYPE) {//三板实时行情
			param.addParameter("type", "17");
		}else if(type ==SHANGHAI_STOCK_EXCHANGE_LIST_TYPE) {
			param.addParameter("type", "30");
		}else if(type ==SHENZHEN_STOCK_EXCHANGE_LIST_TYPE) {
			param.addParameter("type", "24");
		}else if(type ==SH_WARNING_LIST_TYPE||type ==SH_WARNING_ALL_LIST_TYPE) {
			param.addParameter("type", "66");
		}else if(type ==STOCK_HS_A_LIST_TYPE) {
			param.addParameter("type", "0:2:9:18");
		}else if(type ==CYB_LIST_TYPE) {
			param.addParameter("type", "18");
		}else if(type ==SH_AND_SZ_BONDS_LIST_TYPE) {
			//债券不传type
		}else if(type ==ZXB_LIST_TYPE) {
			param.addParameter("type", "9");
		}
		param.addParameter("sort", sort + "");
		param.addParameter("order", order + "");
		param.addParameter("curPage", curPage + "");
		param.addParameter("rowOfPage", rowOfPage + "");
		ThinkiveInitializer
				.getInstance()
				.getScheduler()
				.start(new Request26001(param, new ResponseAction() {
					@Override
					protected void onOK(Context mContext, Bundle response) {
						ArrayList list = response.getParcelableArrayList("Request26001");
						//写数据库,类型参数是硬编码
						writeIntoDataBase(list, mFragmentName,type+"", null);
						uiCallBack.successCallBack(list);
					}
					@Override
					protected void onServerError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
					@Override
					protected void onNetError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));

					}
					@Override
					protected void onInternalError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
				}, titleKey, ListCacheBean.class));
	}

	/**
	 * 根据类型获取列表 26001
	 * 6 (上证退市列表), 14 (深证a+b 股)  64 (深), 65 (沪), 66 (上证警示的全部)
	 * 11 (中小板) 0 (深证)、2(上证)、9(中小板)、18(深证创业板)
	 * 此接口用于 65：沪，6：上证退市，66：上证所有警示，A+B：0:2:6:9:14:18
	 * @param type
	 * @param sort
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 */
	private void getQuotationListByType2(final int type, int sort, int order, int curPage, int rowOfPage, final ICallBack uiCallBack) {
		// Differs from getQuotationListByType in its last two fields, 6 and 14, kept as cacheCol4
		// and cacheCol5. It also maps SH_WARNING_LIST_TYPE to "6", SH_WARNING_ALL_LIST_TYPE to
		// "66" and STOCK_WARNING_ALL_LIST_TYPE to "64:65".
		final Map<String, Object> titleKey = new HashMap<String, Object>();
		titleKey.put("name", 0);
		titleKey.put("code", 1);
		titleKey.put("market", 2);
		titleKey.put("type", 3);
		titleKey.put("cacheCol1", 4);
		titleKey.put("cacheCol2", 5);
		titleKey.put("cacheCol3", 6);
		titleKey.put("cacheCol4", 7);
		titleKey.put("cacheCol5", 8);
		Parameter param = new Parameter();
		param.addParameter("field", "22:24:23:21:2:3:1:6:14");
		if(type ==THREE_MARKET_QUOTATION_LIST_TYPE) {//三板实时行情
			param.addParameter("type", "17");
		}else if(type ==SHANGHAI_STOCK_EXCHANGE_LIST_TYPE) {
			param.addParameter("type", "30");
		}else if(type ==SHENZHEN_STOCK_EXCHANGE_LIST_TYPE) {
			param.addParameter("type", "24");
		}else if(type ==SH_WARNING_LIST_TYPE) {
			param.addParameter("type", "6");
		}else if(type ==SH_WARNING_ALL_LIST_TYPE) {
			param.addParameter("type", "66");
		}else if(type ==SH_AND_SZ_BONDS_LIST_TYPE) {
			//债券不传type
		}else if(type ==STOCK_WARNING_ALL_LIST_TYPE) {
			param.addParameter("type", "64:65"); //深圳退市是64 65
		}
		param.addParameter("sort", sort + "");
		param.addParameter("order", order + "");
		param.addParameter("curPage", curPage + "");
		param.addParameter("rowOfPage", rowOfPage + "");
		ThinkiveInitializer
				.getInstance()
				.getScheduler()
				.start(new Request26001(param, new ResponseAction() {
					@Override
					protected void onOK(Context mContext, Bundle response) {
						ArrayList list = response.getParcelableArrayList("Request26001");
						//写数据库,类型参数是硬编码
						writeIntoDataBase(list, mFragmentName,type+"", null);
						uiCallBack.successCallBack(list);
					}
					@Override
					protected void onServerError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
					@Override
					protected void onNetError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));

					}
					@Override
					protected void onInternalError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
				}, titleKey, ListCacheBean.class));
	}

	/**
	 * 深证专用列表 Request26016
	 * @param sort
	 * @param order
	 * @param curPage
	 * @param rowOfPage
	 * @param uiCallBack
	 */
	private void getSZWarningList(int sort, int order, int curPage, int rowOfPage, final ICallBack uiCallBack){
		// Sends Request26016 with a fixed type of "2". Unlike the other builders, its onOK does
		// not call writeIntoDataBase, so type 12 has nothing for getDataCache to read.
		final Map<String, Object> titleKey = new HashMap<String, Object>();
		titleKey.put("name", 0);
		titleKey.put("code", 1);
		titleKey.put("market", 2);
		titleKey.put("type", 3);
		titleKey.put("cacheCol1", 4);
		titleKey.put("cacheCol2", 5);
		titleKey.put("cacheCol3", 6);
		titleKey.put("cacheCol4", 7);
		titleKey.put("cacheCol5", 8);
		Parameter param = new Parameter();
		param.addParameter("field", "22:24:23:21:2:3:1:6:14");
		param.addParameter("type", "2");
		param.addParameter("sort", sort + "");
		param.addParameter("order", order + "");
		param.addParameter("curPage", curPage + "");
		param.addParameter("rowOfPage", rowOfPage + "");
		ThinkiveInitializer
				.getInstance()
				.getScheduler()
				.start(new Request26016(param, new ResponseAction() {
					@Override
					protected void onOK(Context mContext, Bundle response) {
						ArrayList list = response.getParcelableArrayList("Request26016");
						uiCallBack.successCallBack(list);
					}
					@Override
					protected void onServerError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
					@Override
					protected void onNetError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));

					}
					@Override
					protected void onInternalError(Context mContext, Bundle response) {
						uiCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
				}, titleKey, ListCacheBean.class));
	}



	/**
	 * Starts one request per module without waiting between them, so with three modules uiCallBack
	 * may be called up to three times, in whatever order the responses arrive. On success,
	 * notifyDataObserver runs before the UI callback.
	 */
	@Override
	public void refreshData(final ICallBack uiCallBack) throws ParamterWrongException {
		//如果modules此时没有传值，则去抛异常，要求开发者调用有modules这个参数的方法.类似refreshData(type,uiCallBack)
		if(mModules == null )
			throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
		for (int i = 0; i < mModules.size(); i++) {
			// getDataList takes an int, so getFieldValue must return a non-null Integer here;
			// onResume checks for null, but this loop does not.
			final Integer type = (Integer) getFieldValue(mModules.get(i));
			getDataList(type,new ICallBack() {
				@Override
				public void successCallBack(Object response) {
					notifyDataObserver(type,(ArrayList) response);
					uiCallBack.successCallBack(response);
				}

				@Override
				public void failCallBack(String errCode, String errMsg) {
					uiCallBack.failCallBack(errCode,errMsg);
				}
			});
		}
	}

	/**
	 * 根据类型刷新数据
	 * @param type
	 * @param uiCallBack
	 */
	@Override
	public void refreshData(int type,final ICallBack uiCallBack) {
		// Unlike refreshData(), this wrapper only forwards the result and does not call
		// notifyDataObserver.
		getDataList(type,new ICallBack() {
			@Override
			public void successCallBack(Object response) {
				uiCallBack.successCallBack(response);
			}
			@Override
			public void failCallBack(String errCode, String errMsg) {
				uiCallBack.failCallBack(errCode,errMsg);
			}
		});
	}

	/**
	 * Trading time is checked once per module when the screen resumes. During trading hours a
	 * repeating timer is started; otherwise the list is fetched once. Results go only to
	 * notifyDataObserver, and failures are dropped.
	 */
	@Override
	public void onResume() {
		if (mModules != null) {
			for (int i = 0; i < mModules.size(); i++) {
				final Integer type = (Integer) getFieldValue(mModules.get(i));
				if(type !=null){
					// The timer started below does not recheck trading time, so it keeps running
					// past the close until onStop calls stopTimer.
					if (TradeTimeUtils.isTradeTime(mContext)) {//交易时间
						startTimer(type,
								mContext, "is_trade_date", new TimerTask() {//手动传进context
					
									@Override
									public void run() {
										getDataList(type, new ICallBack() {
											@Override
											public void successCallBack(Object response) {
												notifyDataObserver(type,response);
											}
											@Override
											public void failCallBack(String errCode, String errMsg) {
											}
										});
									}
								},refreshtime = QuotationConfigUtils.sPriceRefreshInterval);//根据动态刷新时间
					}else {//非交易时间
						getDataList(type, new ICallBack() {
							@Override
							public void successCallBack(Object response) {
								notifyDataObserver(type,response);
							}
							@Override
							public void failCallBack(String errCode, String errMsg) {
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Stops the timer for each module's type, which undoes the timers started by onResume. This
	 * must run for each resume, or the timers keep firing.
	 */
	@Override
	public void onStop() {
		if (mModules != null) {
			for (int i = 0; i < mModules.size(); i++) {
				final Integer type = (Integer) getFieldValue(mModules.get(i));
				stopTimer(type);
			}
		}
	}


	/**
	 * Starts the timer whatever the time of day. Each tick sends a fetch and then, if trading time
	 * is over, stops its own timer, so one last request still goes out after the close. The
	 * interval is whatever refreshtime holds at the time of the call.
	 */
	public void onResumeByType(final int type) {
			startTimer(type,
					mContext, "is_trade_date", new TimerTask() {
		
						@Override
						public void run() {
							getDataList(type, new ICallBack() {
								@Override
								public void successCallBack(Object response) {
									// The cast expects the list that every request builder's onOK
									// passes to the callback.
									notifyDataObserver(type,(ArrayList)response);
								}
								@Override
								public void failCallBack(String errCode, String errMsg) {
								}
							});
							/* 非交易时间停止刷新 */
							if (! TradeTimeUtils.isTradeTime(mContext)
									) {
								Log.e("HSListServiceImpl", "Out of trading time! onZSResume() Stop!");
								stopTimer(type);
							}
						}
					},refreshtime);//根据动态刷新时间
	}

	public void onStopByType(int type) {
			// Pairs with onResumeByType for the same type value.
			stopTimer(type);
	}

}
