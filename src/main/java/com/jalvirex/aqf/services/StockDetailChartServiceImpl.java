/*
 * Fetches chart data for one stock detail screen and turns it into beans ready to draw: intraday
 * and five-day time-sharing series, day, week, month and minute candle series, and indicator
 * series computed from candle lists. getDataList reads the StockDetailChartServiceParam from the
 * base service and picks a request by service type and by whether StockBean.isPlate accepts the
 * stock type. The response handlers scale the axes with calacCandleChartCoordinatesValues or
 * calacTimeChartCoordinatesValues before handing the bean to the ICallBack. In horizontal mode
 * successive candle responses are prepended into one shared kLineBean, which onResume replaces
 * with an empty bean before each timed refresh during trade time. The indicator and
 * price-adjustment methods read the candle list of the bean passed in and write their results back
 * into that bean.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.detail.vertical.Config;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.ExDividendExRightBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.requests.Request;
import com.jalvirex.aqf.requests.Request20041;
import com.jalvirex.aqf.requests.Request20043;
import com.jalvirex.aqf.requests.Request20049;
import com.jalvirex.aqf.requests.Request30000;
import com.jalvirex.aqf.requests.Request30189;
import com.jalvirex.aqf.requests.Request32001;
import com.jalvirex.aqf.requests.Request32004;
import com.jalvirex.aqf.requests.Request32005;
import com.jalvirex.aqf.requests.RequestCache;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.CandleLine.CandleLineBean;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.jalvirex.quotation_chart.viewbeans.Histogram.HistogramBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Extends BasicDetailService, which provides getDetailParam, startTimer, stopTimer,
 * notifyDataObserver, mContext and refreshtime used below. The request and axis methods cast
 * getDetailParam() to StockDetailChartServiceParam, so the detail param must be of that type
 * before any of them runs.
 */
public class StockDetailChartServiceImpl extends BasicDetailService{

	/**
	 * Values of getServiceType(), read by getDataList and by the axis methods. The TYPE_COMPLEX_*
	 * constants below form a separate code set for getExData, so 0, 1 and 2 appear in both sets
	 * with different meanings.
	 */
	public static final int NOW_TIME_SHARINGPLAN = 0;  //当日分时
	public static final int FIVE_TIME_SHARINGPLAN = 1;   //五日分时
	/**
	 * Codes for getExData only. TYPE_COMPLEX_NO_RIGHT shares the value 2 with DAY_K_LINE, so the
	 * two sets must never be compared against each other.
	 */
	public static final int TYPE_COMPLEX_BEFORE_RIGHT = 0;   //前复权
	public static final int TYPE_COMPLEX_AFTER_RIGHT = 1;  //后复权
	public static final int TYPE_COMPLEX_NO_RIGHT = 2;    //不复权
	/**
	 * DAY_K_LINE to MONTH_K_LINE request candles with fqtype "0", while DAY_K_ROR to MONTH_K_ROR
	 * pass the param's own fqtype. calacCandleChartCoordinatesValues matches the first three by
	 * their literal values 2, 3 and 4.
	 */
	public static final int DAY_K_LINE = 2;      //日K线
	public static final int WEEK_K_LINE = 3;    //周K线
	public static final int MONTH_K_LINE = 4;  //月K线
	/**
	 * getDataList accepts PANKOU but does nothing for it, so no request is sent and no callback
	 * fires.
	 */
	public static final int PANKOU = 5;	       //盘口数据
	public static final int DAY_K_ROR = 6;       //日K线
	public static final int WEEK_K_ROR = 7;     //周K线
	public static final int MONTH_K_ROR = 8;   //月K线
	/**
	 * Each minute constant is sent to get_MIN_KLineData as the type string "5", "15", "30" or
	 * "60".
	 */
	public static final int FIVE_MIN_LINE = 9;     //5分K线
	public static final int FIF_MIN_LINE = 10;    //15分K线
	public static final int THIRTY_MIN_LINE = 11;   //30分K线
	public static final int SIXTY_MIN_LINE = 12;    //60分K线
	/**
	 * getDataList has no case for QUARTER_K_LINE or YEAR_K_LINE, so these service types send no
	 * request and never call back.
	 */
	public static final int QUARTER_K_LINE = 13;    //季K线
	public static final int YEAR_K_LINE = 14;       //年K线


	/**
	 * Stays true until the first timer tick in onResume has fetched. Nothing in this class sets it
	 * back, so a later onResume takes the trade-time branch from its first tick.
	 */
	private boolean isFirst = true;

	/**
	 * Stock type set through setType. StockBean.isPlate(type) chooses between plate and stock
	 * requests. The K-line requests receive this value, the time-sharing requests receive the
	 * service type instead, and getType() feeds the label formatting in
	 * calacTimeChartCoordinatesValues.
	 */
	private int type = 0;

	/**
	 * Fixed at construction. When true, candle responses are merged into kLineBean and the last
	 * 300 bars are scaled. Otherwise each response bean is used alone and its last 100 bars are
	 * scaled.
	 */
	private boolean isHorizon = false;

	/**
	 * Accumulator for horizontal mode. Each candle response is inserted at the front of its lists,
	 * so older pages come before newer bars. onResume swaps in an empty bean through
	 * setNewKlineBean before each trade-time refresh, so a refresh starts empty and does not
	 * prepend onto bars already held.
	 */
	private KLineBean kLineBean;
	/**
	 * Five-day date strings, replaced by each time-sharing response.
	 * calacTimeChartCoordinatesValues reads them in the FIVE_TIME_SHARINGPLAN case, so they must
	 * be assigned first, as onOK in getTimeSharingData does.
	 */
	protected List<String> dates;

	/**
	 * True only when the INTERFACE_COMMUNICATION_PROTOCOL config value is exactly "1". When true,
	 * HK stock codes get a leading "0" before they are sent.
	 */
	private boolean isCrequest = false;//是否是标准协议
	//是否是展开页
	private boolean isExpandStock = false;

	/**
	 * Reads the protocol flag once. Null or any value other than "1" leaves isCrequest false, so a
	 * later config change does not reach this instance.
	 */
	public StockDetailChartServiceImpl(Context mContext,boolean isHorizon){
		kLineBean = new KLineBean();
		this.isHorizon = isHorizon;
		String feature = QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
		if ("1".equals(feature)){
			isCrequest = true;
		}else if ("0".equals(feature)){
			isCrequest = false;
		}else {
			isCrequest = false;
		}
	}

	/**
	 * Same as the two-argument constructor, then sets isExpandStock. That flag switches the
	 * intraday bottom labels and the Config lookup in calacTimeChartCoordinatesValues.
	 */
	public StockDetailChartServiceImpl(Context mContext, boolean isHorizon, boolean isExpandPage){
		this(mContext, isHorizon);
		this.isExpandStock = isExpandPage;
	}

	/**
	 * Returns without calling back when no detail param is set. The time-sharing cases pass "7" or
	 * "5" as the type argument. The day, week and month cases pass K-line type "1", "2" or "3".
	 * The minute cases pass the minute count as the type. count and lastCount go through
	 * unchanged.
	 */
	@Override
	public void getDataList(ICallBack iCallBack) {
		StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
		if (param==null){
			return;
		}
		switch (param.getServiceType()){
			case NOW_TIME_SHARINGPLAN:
				getTimeSharingData(iCallBack, param.getStockCode(), param.getStockMarket(), "7");
				break;
			case FIVE_TIME_SHARINGPLAN:
				getTimeSharingData(iCallBack, param.getStockCode(), param.getStockMarket(), "5");
				break;
			case PANKOU:
				break;
			case DAY_K_LINE:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "1", "0", param.getCount(), param.getLastCount());
				break;
			case WEEK_K_LINE:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "2", "0", param.getCount(), param.getLastCount());
				break;
			case MONTH_K_LINE:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "3", "0", param.getCount(), param.getLastCount());
				break;
			case DAY_K_ROR:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "1", param.getFqtype()+"", param.getCount(), param.getLastCount());
				break;
			case WEEK_K_ROR:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "2", param.getFqtype()+"", param.getCount(), param.getLastCount());
				break;
			case MONTH_K_ROR:
				getROR_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "3", param.getFqtype()+"", param.getCount(), param.getLastCount());
				break;
			case FIVE_MIN_LINE:
				get_MIN_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "5", param.getCount(), param.getLastCount());
				break;
			case FIF_MIN_LINE:
				get_MIN_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "15", param.getCount(), param.getLastCount());
				break;
			case THIRTY_MIN_LINE:
				get_MIN_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "30", param.getCount(), param.getLastCount());
				break;
			case SIXTY_MIN_LINE:
				get_MIN_KLineData(iCallBack, param.getStockCode(), param.getStockMarket(), "60", param.getCount(), param.getLastCount());
				break;

		}
	}

	private void getKLineData(final ICallBack iCallBack, String stockCode, final String market, String type, String count, String lastcount){

		Parameter parameter = new Parameter();
		if (market.equals("HK")&&isCrequest){
			stockCode = "0" + stockCode;
		}


		parameter.addParameter("stock_code", stockCode);
		parameter.addParameter("market", market);
		parameter.addParameter("type",type);//K线类型
		parameter.addParameter("count",count);
		parameter.addParameter("Lastcount",lastcount);
		parameter.addParameter("funcno", "20041");  //功能号
		parameter.addParameter("version", "1");    //版本号
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		ThinkiveInitializer.getInstance().getScheduler().start(new Request20041(this.type,parameter,new ResponseAction() {
			@Override
			protected void onOK(Context context, Bundle response) {
				KLineBean kLineData = response.getParcelable("Request20041");
				float maxPrice = response.getFloat("max_price");
				float minPrice = response.getFloat("min_price");
				float maxTurnover = response.getFloat("max_turnover");
				if (isHorizon){
					kLineBean.getDates().addAll(0,kLineData.getDates());
					kLineBean.getCandleLineDataList().addAll(0, kLineData.getCandleLineDataList());
					kLineBean.getMa5DataList().addAll(0,kLineData.getMa5DataList());
					kLineBean.getMa10DataList().addAll(0,kLineData.getMa10DataList());
					kLineBean.getMa20DataList().addAll(0,kLineData.getMa20DataList());
					kLineBean.getMa60DataList().addAll(0,kLineData.getMa60DataList());
					kLineBean.getTurnovers().addAll(0, kLineData.getTurnovers());
					int count = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
					calacCandleChartCoordinatesValues(count, kLineBean.getCandleLineDataList().size(), kLineBean, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineBean);
				}else {
					int count = Math.max(0, kLineData.getCandleLineDataList().size() - 100);
					calacCandleChartCoordinatesValues(count, kLineData.getCandleLineDataList().size(), kLineData, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineData);
				}
			}

			@Override
			protected void onServerError(Context context, Bundle response) {
				iCallBack.successCallBack(null);
			}

			@Override
			protected void onNetError(Context context, Bundle response) {
				iCallBack.successCallBack(null);
			}

			@Override
			protected void onInternalError(Context context, Bundle response) {
				iCallBack.successCallBack(null);
			}
		}));
	}

	/**
	 * Plates use Request32001 with dayitems "1" and separate stock_code and market parameters.
	 * Other stocks use Request30189 with dayitems set to type and a joined stock_list. The type
	 * parameter shadows the field, so isPlate is checked against this.type, the stock type.
	 */
	private void getTimeSharingData(final ICallBack iCallBack, String stockCode, String market, String type){
		Parameter parameter = new Parameter();
		String requestName = "";
		// When isCrequest is set, HK codes are sent with a leading "0", so 12345 becomes 012345.
		// getROR_KLineData does the same; get_MIN_KLineData sends the code unchanged.
		if (market.equals("HK")&&isCrequest){
			stockCode = "0" + stockCode;
		}

		if (StockBean.isPlate(this.type)){
			// The request name also serves as the Bundle key under which onOK looks up the parsed
			// TimeSharingBean.
			requestName = "Request32001";
		}else {
			requestName = "Request30189";
		}


		if (StockBean.isPlate(this.type)){
			parameter.addParameter("dayitems", "1");
			parameter.addParameter("stock_code", stockCode);
			parameter.addParameter("market", market);
		}else {
			parameter.addParameter("dayitems",type);
			// stock_list joins market and code with no separator, so market HK and code 012345
			// give HK012345.
			parameter.addParameter("stock_list", market+stockCode);
		}

		Request request = null;

		final String finalRequestName = requestName;
		// serviceType is captured when the request is built, so the switch in onOK follows the
		// service type at request time even if the param changes before the response arrives.
		final int serviceType = ((StockDetailChartServiceParam) getDetailParam()).getServiceType();
		final ResponseAction action = new ResponseAction() {
			@Override
			protected void onOK(Context context, Bundle response) {
				// Stores the response's dates list in the field before calling
				// calacTimeChartCoordinatesValues, so the five-day labels are built from this
				// response. The axis range then comes from the max and min values carried in the
				// Bundle.
				TimeSharingBean kLineData = response.getParcelable(finalRequestName);
				dates = response.getStringArrayList("dates");
				float maxPrice = response.getFloat("max_price");
				float minPrice = response.getFloat("min_price");
				float maxTurnover = response.getFloat("max_turnover");
				calacTimeChartCoordinatesValues(kLineData, maxPrice, minPrice, maxTurnover);
				// Service type 0 also stamps the bean with the last entry of dates, which is
				// skipped when dates is null or empty. Type 1 passes the bean on unchanged. Any
				// other value sends no callback.
				switch (serviceType) {
					case 0:
						if (dates != null && !dates.isEmpty()) {
							kLineData.setDate(dates.get(dates.size() - 1));
						}
						iCallBack.successCallBack(kLineData);
						break;
					case 1:
						iCallBack.successCallBack(kLineData);
						break;
				}
			}

			@Override
			protected void onServerError(Context context, Bundle response) {
				// All three error paths report code "-999" with a fixed message and carry nothing
				// from the Bundle.
				iCallBack.failCallBack("-999","date is null");
			}

			@Override
			protected void onNetError(Context context, Bundle response) {
				iCallBack.failCallBack("-999","date is null");
			}

			@Override
			protected void onInternalError(Context context, Bundle response) {
				iCallBack.failCallBack("-999","date is null");
			}
		};
		// Both time-sharing requests are built with serviceType, unlike the K-line requests, which
		// are built with the stock type.
		if (StockBean.isPlate(this.type)){
			request = new Request32001(serviceType, parameter, action);
		}else {
			request = new Request30189(serviceType, parameter, action);
		}
		ThinkiveInitializer.getInstance().getScheduler().start(request);

	}

	/**
	 * 获取日、周、月K线
	 *
	 * @param iCallBack
	 * @param stockCode
	 * @param market
	 * @param type
	 * @param fqtype
	 * @param count
	 * @param lastcount
	 */
	public void getROR_KLineData(final ICallBack iCallBack, String stockCode, final String market, String type, String fqtype, String count, String lastcount) {


		// Day, week or month candles. Plates use Request32005 and omit fqtype; other stocks use
		// Request20049 with fqtype. The parsed KLineBean is read back under the request's class
		// name as the Bundle key.
		Parameter parameter = new Parameter();
		if (market.equals("HK")&&isCrequest){
			stockCode = "0" + stockCode;
		}

		parameter.addParameter("stock_code", stockCode);
		parameter.addParameter("market", market);
		parameter.addParameter("type", type);       //K线类型
		parameter.addParameter("lastcount", lastcount);
		parameter.addParameter("count", count);
		//板块不传复权类型
		if (!StockBean.isPlate(this.type)){
			parameter.addParameter("fqtype", fqtype);
		}

		Request request = null;
		String requestName = "";
		if (StockBean.isPlate(this.type)){
			requestName = "Request32005";
		}else {
			requestName = "Request20049";
		}

		final String bundleKey = requestName;
		final ResponseAction action = new ResponseAction() {
			@Override
			protected void onOK(Context context, Bundle response) {
				// In horizontal mode the response is prepended list by list into kLineBean. The
				// lists stay index-aligned as long as each response bean's own lists are aligned.
				// phVolume and phAmount are merged in this path only, not in the minute path.
				KLineBean kLineData = response.getParcelable(bundleKey);
				float maxPrice = response.getFloat("max_price");
				float minPrice = response.getFloat("min_price");
				float maxTurnover = response.getFloat("max_turnover");
				if (isHorizon){
					kLineBean.getDates().addAll(0,kLineData.getDates());
					kLineBean.getCandleLineDataList().addAll(0, kLineData.getCandleLineDataList());
					kLineBean.getMa5DataList().addAll(0,kLineData.getMa5DataList());
					kLineBean.getMa10DataList().addAll(0,kLineData.getMa10DataList());
					kLineBean.getMa20DataList().addAll(0,kLineData.getMa20DataList());
					kLineBean.getMa60DataList().addAll(0,kLineData.getMa60DataList());
					kLineBean.getTurnovers().addAll(0, kLineData.getTurnovers());
					kLineBean.getPhVolume().addAll(0,kLineData.getPhVolume());
					kLineBean.getPhAmount().addAll(0,kLineData.getPhAmount());
					// Only the newest 300 bars get axis labels. With 200 bars held and 150
					// received, the size is 350 and start is 50. Labels then cover indexes 50 to
					// 349 and are stored with offsets 0 to 299 in getBottomScaleindex.
					int count = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
					calacCandleChartCoordinatesValues(count, kLineBean.getCandleLineDataList().size(), kLineBean, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineBean);
				}else {
					// Outside horizontal mode, only the latest 100 bars of the new bean are scaled
					// and kLineBean is left untouched. With fewer than 100 bars, start is 0.
					int count = Math.max(0, kLineData.getCandleLineDataList().size() - 100);
					calacCandleChartCoordinatesValues(count, kLineData.getCandleLineDataList().size(), kLineData, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineData);
				}
			}

			@Override
			protected void onServerError(Context context, Bundle response) {
				// Error paths pass the Bundle's errorCode and errorInfo to failCallBack;
				// Bundle.getString returns null for a key that is not present.
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle response) {
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));
			}

			@Override
			protected void onInternalError(Context context, Bundle response) {
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));
			}
		};
		if (StockBean.isPlate(this.type)){
			request = new Request32005(this.type, parameter, action);
		}else {
			request = new Request20049(this.type, parameter, action);
		}
		ThinkiveInitializer.getInstance().getScheduler().start(request);
	}

	/**
	 * Minute candles with type "5", "15", "30" or "60". Plates use Request32004, others
	 * Request20043, both held as RequestCache. The stock code is sent without the HK prefix that
	 * the other request paths add.
	 */
	public void get_MIN_KLineData(final ICallBack iCallBack, String stockCode, String market, String type, String count, String lastCount) {
		Parameter parameter = new Parameter();
		parameter.addParameter("stock_code",stockCode);//股票代码
		parameter.addParameter("market", market);//市场
		parameter.addParameter("type",type);//K线类型
		parameter.addParameter("count",count);//显示K线数量
		parameter.addParameter("lastCount",lastCount);//下拉K线数量

		String requestName = "";

		if (StockBean.isPlate(this.type)){
			requestName = "Request32004";
		}else {
			requestName = "Request20043";
		}

		final String bundleKey = requestName;
		ResponseAction action = new ResponseAction() {
			@Override
			protected void onOK(Context context, Bundle response) {
				KLineBean kLineData = response.getParcelable(bundleKey);
				float maxPrice = response.getFloat("max_price");
				float minPrice = response.getFloat("min_price");
				float maxTurnover = response.getFloat("max_turnover");
				// The horizontal merge and the 300- and 100-bar label windows work as in
				// getROR_KLineData.
				if (isHorizon){
					Logger.info("stock horizontal get results");
					kLineBean.getDates().addAll(0,kLineData.getDates());
					kLineBean.getCandleLineDataList().addAll(0, kLineData.getCandleLineDataList());
					kLineBean.getMa5DataList().addAll(0,kLineData.getMa5DataList());
					kLineBean.getMa10DataList().addAll(0,kLineData.getMa10DataList());
					kLineBean.getMa20DataList().addAll(0,kLineData.getMa20DataList());
					kLineBean.getMa60DataList().addAll(0,kLineData.getMa60DataList());
					kLineBean.getTurnovers().addAll(0, kLineData.getTurnovers());
					int count = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
					calacCandleChartCoordinatesValues(count, kLineBean.getCandleLineDataList().size(), kLineBean, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineBean);
				}else {
					int count = Math.max(0, kLineData.getCandleLineDataList().size() - 100);
					calacCandleChartCoordinatesValues(count, kLineData.getCandleLineDataList().size(), kLineData, maxPrice, minPrice, maxTurnover);
					iCallBack.successCallBack(kLineData);
				}
			}

			@Override
			protected void onServerError(Context context, Bundle response) {
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));
			}

			@Override
			protected void onNetError(Context context, Bundle response) {
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));	}

			@Override
			protected void onInternalError(Context context, Bundle response) {
				iCallBack.failCallBack(response.getString("errorCode"),response.getString("errorInfo"));
			}
		};

		RequestCache request = null;
		if (StockBean.isPlate(this.type)){
			request = new Request32004(this.type, parameter, action);
		}else {
			request = new Request20043(this.type, parameter, action);
		}
		ThinkiveInitializer.getInstance().getScheduler().start(request);
	}

	/**
	 * 计算K线图坐标值
	 *
	 * @param startIndex 开始x坐标
	 * @param endIndex   结束x坐标
	 * @param data       K线坐标的价格 时间  成交量
	 */
	public final void calacCandleChartCoordinatesValues(int startIndex, int endIndex, KLineBean data, float maxPrice, float minPrice, float maxTurnover) {
		// Rebuilds the left price labels and the bottom date labels of data in place. The param
		// supplies the label count, the stock type for price formatting and the service type that
		// selects the date format.
		StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
		data.getLeftScale().clear();
		data.getBottomScale().clear();
		data.getBottomScaleindex().clear();


		int latitudeNum = param.getLatitudeNums();


		//计算左侧坐标值
		float yUnitPrice;
		// Labels are evenly spaced from max down to min. For example, max 12, min 10 and 5
		// latitudes give a step of 0.5 and the labels 12, 11.5, 11, 10.5 and 10.
		yUnitPrice = (maxPrice - minPrice) / (latitudeNum - 1);


		for (int i = 0; i < latitudeNum; i++) {
			String YScale = NumberUtils.formatPriceByStockType(maxPrice - i * yUnitPrice, param.getStockType());
			data.getLeftScale().add(YScale);
		}


		//计算底部坐标值
		int serviceType = param.getServiceType();
		// The loop bound is startIndex + endIndex, but the size check below stops it at the end of
		// the date list. Callers pass the list size as endIndex, so the loop covers the bars from
		// startIndex to the last one.
		for (int i = startIndex; i < startIndex + endIndex; i++) {
			if (data.getDates() != null && i < data.getDates().size()) {
				String data_time = data.getDates().get(i);
				switch (serviceType) {
					// 2, 3 and 4 are DAY_K_LINE, WEEK_K_LINE and MONTH_K_LINE. An eight-character
					// date is split 4/2/2 into a label joined by slashes, and a bar with no candle
					// time gets the same date joined by dashes. Dates of any other length are
					// skipped.
					case 2:
					case 3:
					case 4:
					case DAY_K_ROR:
					case WEEK_K_ROR:
					case MONTH_K_ROR:
						if (data_time.length() == 8) {
							String TimeScale = data_time.substring(0, 4) + "/" + data_time.substring(4, 6) + "/" + data_time.substring(6, 8);
							// Repeated labels are dropped. Each kept label records its offset from
							// startIndex in getBottomScaleindex.
							if (!data.getBottomScale().contains(TimeScale)) {
								data.getBottomScale().add(TimeScale);
								data.getBottomScaleindex().add((float) (i - startIndex));
							}
							if (data.getCandleLineDataList().get(i).getCandleTime() == null || data.getCandleLineDataList().get(i).getCandleTime().equals("")) {
								data.getCandleLineDataList().get(i).setCandleTime(data_time.substring(0, 4) + "-" + data_time.substring(4, 6) + "-" + data_time.substring(6, 8));
							}
						}
						break;
					case FIF_MIN_LINE:
					case FIVE_MIN_LINE:
					case THIRTY_MIN_LINE:
					case SIXTY_MIN_LINE:
						if (data_time.length() == 8) {
							// Minute labels combine month and day with the bar's existing candle
							// time, so getCandleTime must already be filled for these bars; a null
							// time is appended as the text null.
							String TimeScale = data_time.substring(4, 6) + "/" + data_time.substring(6, 8)
									+ " " + data.getCandleLineDataList().get(i).getCandleTime();
							if (!data.getBottomScale().contains(TimeScale)) {
								data.getBottomScale().add(TimeScale);
								data.getBottomScaleindex().add((float) (i - startIndex));
							}
						}
						break;

				}
			}
		}
		// The turnover axis runs from 0 to maxTurnover as given. The price bounds are read back
		// from the first and last formatted labels, so YMaxPrice and YMinPrice carry the rounding
		// of formatPriceByStockType.
		data.setYMaxTurnover(maxTurnover + "");
		data.setYMinTurnover("0");

		data.setYMaxPrice(data.getLeftScale().get(0));
		data.setYMinPrice(data.getLeftScale().get(data.getLeftScale().size() - 1));
	}


	/**
	 * 解析分时数据
	 *
	 * @param array 后台返回数据
	 */
	private void figureDataParsing(JSONArray array, ICallBack iCallBack) {
		TimeSharingBean data = new TimeSharingBean();
		dates = new ArrayList<>();

		float maxPrice = 0;
		float minPrice = 0;
		StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
		try {
			if (array.length() > 0) {

				//查找第一个非0的昨收值
				float yesterday = 0;
				for (int i = 0; i < array.length(); i++) {
					if (array.optJSONArray(i).optDouble(1) != 0) {
						// 昨收
						yesterday = (float) array.optJSONArray(i).optDouble(1);
						break;
					}
				}
				minPrice = yesterday;
				float columnMax = 0;
				for (int i = 0; i < array.length(); i++) {

					JSONArray item = array.optJSONArray(i);

					if (item != null) {

						float pre_minute_close_price;
						if (i == 0) {
							if (item.optDouble(3) == 0) {
								maxPrice = yesterday;
								minPrice = yesterday;
								pre_minute_close_price = yesterday;

							} else {
								maxPrice = (float) item.optDouble(3);
								minPrice = (float) item.optDouble(3);
								pre_minute_close_price = (float) item.optDouble(3);
							}
							columnMax = (float) item.optDouble(5);
						} else {
							pre_minute_close_price = (float) array.optJSONArray(i - 1).optDouble(3);
							if (array.optJSONArray(i).optDouble(3) > maxPrice) {
								maxPrice = (float) array.optJSONArray(i).optDouble(3);
							}
							if (array.optJSONArray(i).optDouble(3) < minPrice && array.optJSONArray(i).optDouble(3) > 0) {
								minPrice = (float) array.optJSONArray(i).optDouble(3);
							}
							if (columnMax > array.optJSONArray(i).optDouble(5)) {

							} else {
								columnMax = (float) array.optJSONArray(i).optDouble(5);
							}
						}
						switch (param.getServiceType()) {
							case NOW_TIME_SHARINGPLAN:
								data.getDates().add(DateUtils.getTimeByMinute(item.optInt(2)));
								break;
							case FIVE_TIME_SHARINGPLAN:
								dates.add(item.optString(0));
								data.getDates().add(DateUtils.getTimeByMinute(item.optInt(2)));
								break;
						}

						if (item.optDouble(3) == 0) {
							data.getPrices().add(String.valueOf(yesterday));
						} else {
							data.getPrices().add(item.optString(3));
						}

						if (item.optDouble(4) == 0) {
							data.getAverages().add(String.valueOf(yesterday));
						} else {
							data.getAverages().add(item.optString(4));
						}
						data.getTurnovers().add(new Histogram.HistogramBean((float) item.optDouble(3) - pre_minute_close_price, (float) item.optDouble(5)));
					}
					if (array.optJSONArray(0).optDouble(1) == 0) {
						data.setYesterday(String.valueOf(yesterday));
					} else {
						data.setYesterday(array.optJSONArray(0).optString(1));
					}
				}
				calacTimeChartCoordinatesValues(data, maxPrice, minPrice, columnMax);
				switch (param.getServiceType()) {
					case NOW_TIME_SHARINGPLAN:
						iCallBack.successCallBack(data);
						break;
					case FIVE_TIME_SHARINGPLAN:
						iCallBack.successCallBack(data);
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**
	 * 分时图移动分钟棒
	 *
	 * @param working
	 */
	public TimeSharingBean moveMintoNext(TimeSharingBean working) {
		// Edits the lists of working in place and returns the same object. The first loop inserts
		// one entry after the first date whose getIntDate value is 689, copying that entry's price
		// and average, then stops. The inserted date is shifted too, because the second loop runs
		// over the grown list.
		int time = 0;
		List<String> dates = working.getDates();
		List<String> prices = working.getPrices();
		List<String> averages = working.getAverages();
		// 在11:29之后补一条12:59的分时
		for (int i = 0; i < dates.size(); i++) {
			time = DateUtils.getIntDate(dates.get(i));
			if (time == 689) {
				dates.add(i + 1, "12:59");
				averages.add(i + 1, averages.get(i));
				prices.add(i + 1, prices.get(i));
				break;
			}
		}
		// 将所有时间都往后移动一分钟
		for (int i = 0; i < dates.size(); i++) {
			time = DateUtils.getIntDate(dates.get(i));
			// Removing and then adding at the same index keeps the list size and order and
			// replaces one date per step with getTimeByMinute of its value plus one.
			dates.remove(i);
			dates.add(i, DateUtils.getTimeByMinute(time + 1));
		}
		return working;
	}
	/**
	 * 计算分时坐标值
	 *
	 * @param data      分时数据
	 * @param maxPrice  最大价格
	 * @param minPrice  最小价格
	 * @param maxVolume 最大交易量
	 */
	public final void calacTimeChartCoordinatesValues(TimeSharingBean data, float maxPrice, float minPrice, float maxVolume) {
		// Returns before touching any scale when either price is zero, so such a bean keeps
		// whatever labels it already had.
		if (maxPrice == 0 || minPrice == 0) {
			return;
		}

		StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();


		data.getLeftScale().clear();
		data.getRightScale().clear();
		data.getBottomScale().clear();


		// The rate range is built around yesterday's price. A zero value returns after the scales
		// were cleared, which leaves them empty.
		float yesterday = Float.parseFloat(data.getYesterday());
		if (yesterday == 0) {
			return;
		}

		float maxrate = (maxPrice - yesterday) / yesterday * 100;
		float minrate = (minPrice - yesterday) / yesterday * 100;

		// The larger move in absolute value sets a symmetric range. For example, yesterday 10, max
		// 10.5 and min 9.8 give rates 5 and -2; the 5 is kept, then made -5 below.
		if (!(Math.abs(maxrate) > Math.abs((minrate)))) {
			maxrate = minrate;
		}

		if (maxrate > 0) {
			maxrate = -1 * maxrate;
		}
		// When both rates are 0, as on a flat day, the range defaults to plus and minus 2 percent.
		if (maxrate == 0) {
			maxrate = -2;
		}
		int latitudes = param.getLatitudeNums() - 1;

		// rateDiff is negative because maxrate is. With -5 and 5 latitudes, latitudes is 4 and
		// rateDiff is -2.5. The loop from i = 4 down to 0 then yields 5.00, 2.50, 0.00, -2.50 and
		// -5.00 percent, with prices 10.5, 10.25, 10, 9.75 and 9.5, top label first.
		float rateDiff = 2 * maxrate / (latitudes );

		for (int i = latitudes; i >= 0; i--) {
			String rate = NumberUtils.format(String.valueOf(maxrate - rateDiff * i), 2, true);
			data.getRightScale().add(rate + "%");
			// Each price label is derived from the already rounded rate text, not the raw rate,
			// and is formatted using getType().
			String price = NumberUtils.format(String.valueOf(Float.parseFloat(rate) * yesterday / 100 + yesterday), getType());
			data.getLeftScale().add(price);
		}

		int longitudes = param.getLongitudeNums();
		//计算底部坐标值
		switch (param.getServiceType()) {
			case NOW_TIME_SHARINGPLAN:
				// Intraday labels come from Config when it returns a non-empty list for this stock
				// type and expand flag. Otherwise one label per longitude is built, most of them
				// blank.
				List<String> chartBottomScale = Config.getChartBottomScale(getType(), isExpandStock);
				if (chartBottomScale != null && chartBottomScale.size() > 0) {
					data.setBottomScale(chartBottomScale);
				} else {
					for (int i = 0; i < longitudes; i++) {
						String hour = "";
						// For types where isGGTStock is false and there are 5 longitudes, the
						// labels are 9:30, blank, 11:30/13:00, blank, 15:00, or 15:30 when
						// expanded. Because the i == 2 test comes first, with 3 longitudes
						// 11:30/13:00 takes the last slot.
						if (!StockTypeHelper.isGGTStock(getType())) {
							if (i == 0) {
								hour = "9:30";
							} else if (i == 2) {
								hour = "11:30/13:00";
							} else if (i == longitudes - 2 && isExpandStock) {
								hour = "";
							} else if (i == longitudes - 1) {
								if (isExpandStock) {
									hour = "15:30";
								} else {
									hour = "15:00";
								}
							} else {
								hour = "";
							}
						} else {
							// For isGGTStock types the midday label sits at index longitudes / 2,
							// which is index 2 of 5, and only when longitudes is above 2. The last
							// index gets 16:00.
							if (i == 0) {
								hour = "9:30";
							} else if (i == longitudes / 2 && longitudes > 2) {
								hour = "12:00/13:00";
							} else if (i == longitudes - 1) {
								hour = "16:00";
							} else {
								hour = "";
							}
						}
						data.getBottomScale().add(hour);
					}
				}
				break;
			case FIVE_TIME_SHARINGPLAN:
				// Five-day labels come from the dates field. Each string of at least 8 characters
				// gives an MM-dd label, added once, and blanks then pad the list up to longitudes.
				// A null dates field leaves the bottom scale empty.
				if (dates != null) {
					for (int i = 0; i < dates.size(); i++) {
						String date = dates.get(i);
						if (date.length() >= 8) {
							String TimeScale = date.substring(4, 6) + "-" + date.substring(6, 8);
							if (i == 0) {
								data.getBottomScale().add(TimeScale);
							} else if (!data.getBottomScale().contains(TimeScale)) {
								data.getBottomScale().add(TimeScale);
							}
						}
					}
					for (int i = data.getBottomScale().size(); i < longitudes; i++)
					{
						data.getBottomScale().add("");
					}
				}
				break;
		}

		// The price bounds are the first and last label strings, and the loop above adds at least
		// one label whenever getLatitudeNums() is 1 or more.
		data.setYMaxTurnover(maxVolume + "");
		data.setYMinTurnover("0");

		data.setYMaxPrice(data.getLeftScale().get(0));
		data.setYMinPrice(data.getLeftScale().get(data.getLeftScale().size() - 1));
	}


	/**
	 * 计算RSI
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcRSI(KLineBean data) {
		// The cast needs getCandleLineDataList() to return an ArrayList. Closes are copied into an
		// array, and three RSI series of the same length are stored on data.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
		}
		//6日
		String[] rsi6 = rsi(currentPrice, 6);
		//12日
		String[] rsi12 = rsi(currentPrice, 12);
		//24日
		String[] rsi24 = rsi(currentPrice, 24);

		data.setRsi6(rsi6);
		data.setRsi12(rsi12);
		data.setRsi24(rsi24);
		return data;
	}

	/**
	 * Returns one string per bar; with fewer than day + 1 bars every entry is "0.0". num skips
	 * leading non-positive closes from index 1, or falls back to 0 if no close is positive.
	 * Entries before num + day stay 0.
	 */
	private String[] rsi(float[] currentPrice, int day) {
		int length = currentPrice.length;
		if (length < day + 1) {
			float[] rvi = new float[length];
			return floatToString(rvi);
		}
		float[] rvi = new float[length];
		int num = 1;
		while (true) {
			if (num < length) {
				if (currentPrice[num] <= 0) {
					num++;
				} else {
					break;
				}
			} else {
				num = 0;
				break;
			}
		}
		// Each window sums the changes close[i] - close[i - 1] for i from index - day to index,
		// gains and losses apart. For example, day 2 over closes 10, 11, 10.5, 11.5 at index 3
		// gives gains 2 and losses 0.5, so 2 / 2.5 * 100 = 80.
		for (int index = num + day; index < length; index++) {
			float sum1 = 0;
			float sum2 = 0;
			for (int i = index - day; i <= index; i++) {
				if (i >= 0) {
					float marketNumber = currentPrice[i] - currentPrice[i - 1];
					if (marketNumber > 0) {
						sum1 = sum1 + marketNumber;
					} else {
						sum2 = sum2 + marketNumber;
					}
				}
			}
			sum2 = -sum2;
			float rsiValue = sum1 / (sum1 + sum2) * 100;
			rvi[index] = rsiValue;
		}
		return floatToString(rvi);
	}

	/**
	 * Uses Java's float-to-text form, so 0 becomes "0.0" and whole numbers keep a trailing ".0".
	 */
	private static String[] floatToString(float[] messageMa) {
		String[] result = new String[messageMa.length];
		for (int i = 0; i < messageMa.length; i++) {
			result[i] = messageMa[i] + "";
		}
		return result;
	}


	/**
	 * 计算OBV
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcOBV(KLineBean data) {
		// Copies each bar's close and turnover into arrays; obv then writes a running total into
		// data.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		float[] turnover = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
			turnover[i] = candleLineBean.getTurnover();
		}
		return obv(data, turnover, currentPrice);
	}

	/**
	 * Starts the total at the first bar's turnover, so it needs at least one bar. From max(num, 1)
	 * on, turnover is added when the close is not below the previous close and subtracted
	 * otherwise. For example, turnovers 100, 50, 30 with closes 10, 11, 10.5 give 100, 150, 120.
	 */
	private KLineBean obv(KLineBean data, float[] turnover, float[] currentPrice) {
		int length = turnover.length;
		String[] obv = new String[length];
		obv[0] = turnover[0] + "";
		int num = 0;
		for (int i = 1; i < length; i++) {
			if (currentPrice[i] <= 0) {
				continue;
			}
			num = i;
			break;
		}
		for (int i = Math.max(num, 1); i < length; i++) {
			float obvValue = turnover[i];
			if (currentPrice[i] >= currentPrice[i - 1]) {
				obvValue = Float.valueOf(obv[i - 1]) + obvValue;
			} else {
				obvValue = Float.valueOf(obv[i - 1]) - obvValue;
			}
			obv[i] = obvValue + "";
		}
		data.setObv(obv);
		return data;
	}


	/**
	 * MA 公式：MA = （N日的收盘价之和）÷N
	 */
	private KLineBean MA(KLineBean data, float[] currentPrice, int day) {
		int length = currentPrice.length;
		if (length <= day) {
			return data;
		}
		float[] ma = new float[length];
		String[] messageMa = new String[length];
		int num = 1;
		while (true) {
			if (num < length) {
				if (currentPrice[num] <= 0) {
					num++;
				} else {
					break;
				}
			} else {
				num = 0;
				break;
			}
		}
		for (int i = num; i < length; i++) {
			ma[i] = calMa(currentPrice, i, day);
			messageMa[i] = ma[i] + "";
		}
		data.setObv(messageMa);
		return data;
	}

	private float calMa(float[] price, int i, int day) {
		if (i < day) {
			return 0;
		}
		return sum(price, i, day) / day;
	}


	/**
	 * 计算WR
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcWR(KLineBean data) {
		// Copies close, high and low of each bar and uses a 10-bar window.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		float[] maxPrice = new float[size];
		float[] minPrice = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
			maxPrice[i] = candleLineBean.getHeightPrice();
			minPrice[i] = candleLineBean.getLowPrice();
		}
		return wr(data, currentPrice, maxPrice, minPrice, 10);
	}

	/**
	 * Returns data unchanged when there are no more bars than the window. Each value is (highest
	 * high - close) / (highest high - lowest low) * 100 over the windows from maxn and minn, so
	 * high 12, low 10 and close 11.5 give 25.
	 */
	private KLineBean wr(KLineBean data, float[] currentPrice, float[] maxPrice, float[] minPrice, int day) {
		int length = currentPrice.length;
		if (length <= day) {
			return data;
		}
		String[] wr = new String[length];
		for (int index = 0; index < length; index++) {
			float maxValue = maxn(maxPrice, index, day);
			float minValue = minn(minPrice, index, day);
			float wrValue = (maxValue - currentPrice[index]) / (maxValue - minValue) * 100;
			wr[index] = wrValue + "";
		}
		data.setWr(wr);
		return data;
	}


	/**
	 * 计算DMI
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcDMI(KLineBean data) {
		// Copies close, high and low of each bar and uses a 14-bar window.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		float[] maxPrice = new float[size];
		float[] minPrice = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
			maxPrice[i] = candleLineBean.getHeightPrice();
			minPrice[i] = candleLineBean.getLowPrice();
		}
		return dmi(data, currentPrice, maxPrice, minPrice, 14);
	}

	/**
	 * Returns data unchanged when there are no more bars than day. num is the first index with a
	 * positive close, or 0 if none. TR, HD and LD start one bar after num because each needs the
	 * previous bar.
	 */
	private KLineBean dmi(KLineBean data, float[] currentPrice, float[] maxPrice, float[] minPrice, int day) {
		int size = currentPrice.length;
		if (size <= day) {
			return data;
		}
		float[] TR = new float[size];
		float[] TR_day = new float[size];
		float[] HD = new float[size];
		float[] HD_day = new float[size];
		float[] LD = new float[size];
		float[] LD_day = new float[size];
		int num = 0;
		for (int index = 0; index < size; index++) {
			if (currentPrice[index] <= 0) {
				continue;
			}
			num = index;
			break;
		}
		for (int index = num + 1; index < size; index++) {
			TR[index] = TR(currentPrice, maxPrice, minPrice, index);
			// HD is the rise of the high and LD the fall of the low against the previous bar, each
			// floored at 0.
			HD[index] = maxPrice[index] - maxPrice[index - 1];
			if (HD[index] < 0) {
				HD[index] = 0;
			}
			LD[index] = minPrice[index - 1] - minPrice[index];
			if (LD[index] < 0) {
				LD[index] = 0;
			}
		}
		String[] pdi = new String[size];
		String[] mdi = new String[size];
		String[] adx = new String[size];
		String[] adxr = new String[size];

		float dx[] = new float[size];
		float adxSum = 0;

		// From day + num on, pdi and mdi are the 14-bar sums of HD and LD divided by the sum of
		// TR. They are kept as ratios, not percentages, and dx is |pdi - mdi| / (pdi + mdi).
		for (int index = day + num; index < size; index++) {
			TR_day[index] = sum(TR, index, day);
			HD_day[index] = sum(HD, index, day);
			LD_day[index] = sum(LD, index, day);
			pdi[index] = HD_day[index] / TR_day[index] + "";
			mdi[index] = LD_day[index] / TR_day[index] + "";
			float allAdx = Float.valueOf(pdi[index]) + Float.valueOf(mdi[index]);
			dx[index] = Math.abs(Float.valueOf(pdi[index]) - Float.valueOf(mdi[index])) / allAdx;
		}

		// ADX is seeded only when there are more than 2 * day + num bars. The seed adds the dx
		// values from day + num through 2 * day + num, which is day + 1 values, divides by day and
		// stores the result one index before the smoothing starts. With day 14 and num 0, pdi
		// starts at 14, the seed lands at 27, smoothing runs from 28 and ADXR from 41.
		if (day * 2 + num < size) {
			for (int index = day + num; index < day * 2 + num + 1; index++) {
				adxSum += dx[index];
			}
			adx[day * 2 - 1 + num] = adxSum / day + "";
		}
		for (int index = day * 2 + num; index < size; index++) {
			// Smoothing weights the previous ADX by 6/7 and the new dx by 1/7, whatever day is.
			adx[index] = (6 * Float.valueOf(adx[index - 1]) + dx[index]) / 7.0 + "";
		}
		for (int index = day * 3 - 1 + num; index < size; index++) {
			// ADXR averages the ADX at index with the one day - 1 bars earlier. Entries before
			// each series' start index stay null.
			adxr[index] = (Float.valueOf(adx[index]) + Float.valueOf(adx[index - day + 1])) / 2.0 + "";
		}
		//赋值
		data.setPdi(pdi);
		data.setMdi(mdi);
		data.setAdx(adx);
		data.setAdxr(adxr);
		return data;
	}

	/**
	 * Returns the largest of |close - low|, |high - previous close| and |low - previous close| by
	 * sorting ascending and taking the last. For example, close 10.2, low 9.8, high 10.5 and
	 * previous close 10 give 0.4, 0.5 and 0.2, so 0.5. i must be at least 1.
	 */
	private float TR(float[] currentPrice, float[] maxPrice, float[] minPrice, int i) {
		float current = currentPrice[i];
		float min = minPrice[i];
		float max = maxPrice[i];
		float lastPrice = currentPrice[i - 1];
		float[] result = {Math.abs(current - min), Math.abs(max - lastPrice), Math.abs(min - lastPrice)};
		Arrays.sort(result);
		return result[2];
	}


	/**
	 * Sums the day entries of num ending at index, starting at 0 when fewer exist and stopping at
	 * the array end. For example, index 2 with day 14 sums entries 0 to 2.
	 */
	private float sum(float[] num, int index, int day) {
		float sum = 0;
		int start = index - day + 1;
		if (start < 0) {
			start = 0;
		}
		for (int i = start; i <= index; i++) {
			if (i < num.length) {
				sum = sum + num[i];
			} else {
				break;
			}
		}
		return sum;
	}


	/**
	 * 计算MACD
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcMACD(KLineBean data) {
		// Runs macd on the closes with periods 12, 26 and 9.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
		}
		return macd(data, currentPrice, 12, 26, 9);
	}

	/**
	 * DIF is the fast EMA minus the slow EMA, DEA is the 9-period EMA of DIF, and each MACD value
	 * is 2 * (DIF - DEA). Each value also becomes a HistogramBean whose isUp and turnover both
	 * take it, and these beans are stored as the MACD histogram list.
	 */
	private KLineBean macd(KLineBean data, float[] currentPrice, int fast_day, int slow_day, int signal_day) {
		float[] dif = DIF(currentPrice, fast_day, slow_day);
		float[] dea = EMA(dif, signal_day);
		String[] messageDif = new String[dif.length];
		String[] messageDea = new String[dea.length];
		for (int i = 0; i < dif.length; i++) {
			messageDif[i] = dif[i] + "";
		}
		for (int i = 0; i < dea.length; i++) {
			messageDea[i] = dea[i] + "";
		}

		int dataSize = currentPrice.length;
		String[] macd = new String[dataSize];
		ArrayList<HistogramBean> turnovers = new ArrayList<>();
		for (int i = 0; i < dataSize; i++) {
			macd[i] = 2 * (dif[i] - dea[i]) + "";
			HistogramBean histogramBean = new HistogramBean();
			histogramBean.setIsUp(Double.valueOf(macd[i]));
			histogramBean.setTurnover(Float.valueOf(macd[i]));
			turnovers.add(histogramBean);
		}
		data.setDIF(messageDif);
		data.setEMA(messageDea);
		data.setMACD(macd);
		data.setMacdTurnoversList(turnovers);
		return data;
	}

	private float[] DIF(float[] price, int fast_day, int slow_day) {
		float[] emaFast = EMA(price, fast_day);
		float[] emaSlow = EMA(price, slow_day);
		int length = price.length;
		float[] dif = new float[length];
		for (int i = 0; i < length; i++) {
			dif[i] = emaFast[i] - emaSlow[i];
		}
		return dif;
	}

	/**
	 * Seeds with the first value, then blends each new value in with weight 2 / (day + 1). Day 12
	 * gives about 0.154, so a previous EMA of 10 and a value of 11 give about 10.154. Index 0 is
	 * read unconditionally, so at least one value is needed.
	 */
	private float[] EMA(float[] today, int day) {
		int length = today.length;
		float[] yesterday = new float[length];
		yesterday[0] = today[0];
		float todayNumber;
		for (int i = 1; i < length; i++) {
			todayNumber = (float) (yesterday[i - 1] * (1 - 2 / (day + 1.0)) + today[i] * 2 / (day + 1.0));
			yesterday[i] = todayNumber;
		}
		return yesterday;
	}

	/**
	 * 计算KDJ
	 *
	 * @param data
	 * @return
	 */
	public final KLineBean calcKDJ(KLineBean data) {
		// Copies close, high and low and uses day 9. KDJ passes day - 1, which is 8, to minn and
		// maxn, giving 8-bar windows.
		ArrayList<CandleLineBean> candleLineDataList = (ArrayList<CandleLineBean>) data.getCandleLineDataList();
		int size = candleLineDataList.size();
		float[] currentPrice = new float[size];
		float[] maxPrice = new float[size];
		float[] minPrice = new float[size];
		for (int i = 0; i < size; i++) {
			CandleLineBean candleLineBean = candleLineDataList.get(i);
			currentPrice[i] = candleLineBean.getClosePrice();
			maxPrice[i] = candleLineBean.getHeightPrice();
			minPrice[i] = candleLineBean.getLowPrice();
		}
		return KDJ(data, currentPrice, maxPrice, minPrice, 9);
	}

	private KLineBean KDJ(KLineBean data, float[] currentPrice, float[] maxPrice, float[] minPrice, int day) {
		int length = maxPrice.length;
		String[] k = new String[length];
		String[] d = new String[length];
		String[] j = new String[length];
		int num = 0;
		for (int i = 0; i < length; i++) {
			if (currentPrice[i] <= 0) {
				continue;
			}
			num = i;
			break;
		}
		for (int date = num, index = 0; date < length; date++, index++) {
			// Both windows end at date and hold 8 bars once date is past the window, for example
			// bars 13 to 20 at date 20.
			float minValue = minn(minPrice, date, day - 1);
			float maxValue = maxn(maxPrice, date, day - 1);
			float rsv = 0;
			// A window whose high equals its low leaves RSV at 0.
			if (maxValue - minValue == 0) {

			} else {
				rsv = (float) ((currentPrice[date] - minValue) / (maxValue - minValue) * 100.0);
			}
			// The first computed entry takes RSV for K, D and J. After that K = 2/3 K' + 1/3 RSV,
			// D = 2/3 D' + 1/3 K and J = 3K - 2D. For example, K' 50, D' 50 and RSV 80 give K 60,
			// D about 53.33 and J about 73.33.
			if (index == 0) {
				k[index] = rsv + "";
				d[index] = rsv + "";
				j[index] = rsv + "";
			} else {
				k[index] = Float.valueOf(k[index - 1]) * 2.0F / 3.0 + rsv * 1.0F / 3.0 + "";
				d[index] = Float.valueOf(d[index - 1]) * 2.0F / 3.0 + Float.valueOf(k[index]) * 1.0F / 3.0 + "";
				j[index] = 3 * Float.valueOf(k[index]) - 2 * Float.valueOf(d[index]) + "";
			}
		}
		data.setK(k);
		data.setD(d);
		data.setJ(j);
		return data;
	}

	/**
	 * Highest of price[start + 1] to price[date] with start = max(0, date - day), or price[0] when
	 * date is 0; day 0 means the whole array. The starting sentinel is returned unchanged when the
	 * array is empty or start is the last index.
	 */
	private float maxn(float[] price, int date, int day) {
		if (date == 0) {
			return price[0];
		}
		if (day == 0) {
			day = price.length;
		}
		float max = -2.1474836E09F;
		if (price != null && price.length != 0) {
			int start = date - day;
			if (start < 0) {
				start = 0;
			}
			float maxTmp = price[start];
			if (start < price.length - 1) {
				max = price[start + 1];
				for (int i = start + 2; i <= date; i++) {
					maxTmp = price[i];
					if (maxTmp > max) {
						max = maxTmp;
					}
				}
			}
		}
		return max;
	}

	/**
	 * Lowest of price[start] to price[date] with start = max(0, date - day + 1); day 0 means the
	 * whole array. The starting sentinel is returned unchanged when the array is empty or start is
	 * the last index.
	 */
	private float minn(float[] price, int date, int day) {
		if (day == 0) {
			day = price.length;
		}
		float min = 2.1474836E09F;
		if (price != null && price.length != 0) {
			int start = date - day + 1;
			if (start < 0) {
				start = 0;
			}
			float minTmp = price[start];
			if (start < price.length - 1) {
				min = price[start];
				for (int i = start + 1; i <= date; i++) {
					minTmp = price[i];
					if (minTmp < min) {
						min = minTmp;
					}
				}
			}
		}

		return min;
	}


	/**
	 * 标准差
	 */

	public static double calcStandardDeviation(List<CandleLineBean> list, List<String> ma, int day, int
			i) {
		// Sums squared deviations of the closes from i-day+1 through i, clamped at 0, from the MA
		// at i, then divides by the number of bars summed. Both lists must reach index i.
		int start_x = i - day + 1;
		if (start_x <= 0) {
			start_x = 0;
		}
		double sum_poor = 0;
		for (int j = start_x; j <= i; j++) {
			sum_poor = sum_poor + Math.pow((list.get(j).getClosePrice() - Float.valueOf(ma.get(i))), 2);
		}
		return Math.sqrt(sum_poor / (i - start_x + 1));
	}

	/**
	 * BOLL 公式：
	 * MID：（N日的收盘价之和）÷N
	 * UPPER：MID + 2×MD
	 * l: MID - 2×MD
	 * MD: 标准差
	 */
	public final KLineBean calcBOLL(KLineBean data, int day, int dayWidth) {
		// Non-positive day or dayWidth fall back to 20 and 2.
		if (day <= 0) {
			day = 20;
		}
		if (dayWidth <= 0) {
			dayWidth = 2;
		}
		String[] boll_up = new String[data.getCandleLineDataList().size()];
		String[] boll_mid = new String[data.getCandleLineDataList().size()];
		String[] boll_dn = new String[data.getCandleLineDataList().size()];
		// The bands use calcMA with this day, whose first day entries average only the bars seen
		// so far.
		List<String> ma = calcMA(data.getCandleLineDataList(), day);
		for (int i = 0; i < ma.size(); i++) {
			// The middle line is the previous bar's MA, with bar 0 using its own, while the
			// deviation is measured around the current bar's MA. For example, previous MA 10,
			// deviation 0.25 and width 2 give bands of 10.5, 10 and 9.5.
			double bollMid = (i == 0 ? Double.valueOf(ma.get(i)) : Double.valueOf(ma.get(i - 1)));//前一日mb
			double md = dayWidth * calcStandardDeviation(data.getCandleLineDataList(), ma, day, i);
			boll_up[i] = (bollMid + md) + "";
			boll_mid[i] = bollMid + "";
			boll_dn[i] = (bollMid - md) + "";
		}
		data.setUp(boll_up);
		data.setMiddle(boll_mid);
		data.setDown(boll_dn);
		return data;
	}


	public final StockDetailChartBean getCachList(int nodeNum) {
		return null;
	}

	@Override
	public void onResume() {
		// Starts a named timer whose period is the refreshtime value at this call. Results go to
		// observers as event 0, and failures are dropped.
		startTimer("StockDetailChartServiceImplTimer", mContext, "is_trade_date", new TimerTask() {
			@Override
			public void run() {
				// The first tick fetches whatever the trading time. It then sets refreshtime to
				// the configured price refresh interval, which is used the next time onResume
				// starts the timer.
				if (isFirst) {
					getDataList(new ICallBack() {
						@Override
						public void successCallBack(Object o) {
							Logger.info("Fenshi real data minuteTime");
							notifyDataObserver(0, o);
						}

						@Override
						public void failCallBack(String errorNo, String errorInfo) {

						}
					});
					refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
					isFirst = false;
				} else {
					// Later ticks fetch only during trade time. They clear kLineBean first, so
					// horizontal responses rebuild it instead of piling onto it.
					if (TradeTimeUtils.isTradeTime(mContext)) {
						setNewKlineBean(new KLineBean());
						getDataList(new ICallBack() {
							@Override
							public void successCallBack(Object o) {
								Logger.info("Fenshi real data minuteTime");
								notifyDataObserver(0, o);
							}

							@Override
							public void failCallBack(String errorNo, String errorInfo) {

							}
						});
					}
				}
			}
		}, refreshtime);
	}

	@Override
	public void onStop() {
		// Stops the refresh timer and the timer named by TIME_QUOTES_NAME; onResume restarts only
		// the first.
		stopTimer("StockDetailChartServiceImplTimer");
		stopTimer(TIME_QUOTES_NAME);
	}

	@Override
	public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack iCallBack) {

	}


	/**
	 * TYPE_COMPLEX_NO_RIGHT answers successCallBack(null) at once and sends nothing. The other two
	 * types send Request30000 for the code and market, and its error paths pass the Bundle's
	 * errorCode and errorInfo on. Any other value does nothing.
	 */
	public void getExData(final int complexExrightType, final ICallBack iCallBack, String stockCode, String stockMarket) {

		switch (complexExrightType) {
			// 不复权
			case TYPE_COMPLEX_NO_RIGHT:
				iCallBack.successCallBack(null);
				break;
			// 前复权、后复权
			case TYPE_COMPLEX_BEFORE_RIGHT:
			case TYPE_COMPLEX_AFTER_RIGHT:
				// Pairs each ExDividendExRightBean field name with a position from 0 to 6. The map
				// and the bean class are handed to Request30000 together.
				Map<String, Object> fieldName = new HashMap<>();
				fieldName.put("market", 0);
				fieldName.put("code", 1);
				fieldName.put("exDividendDate", 2);
				fieldName.put("donateShares", 3);
				fieldName.put("rationedShares", 4);
				fieldName.put("sharePrice", 5);
				fieldName.put("dividend", 6);

				Parameter parameter = new Parameter();
				parameter.addParameter("code", stockCode);
				parameter.addParameter("market", stockMarket);

				Request30000 request = new Request30000(parameter, new ResponseAction() {
					@Override
					protected void onOK(Context context, Bundle response) {
						List<ExDividendExRightBean> exRightBeans = response.getParcelableArrayList("Request30000");
						if (exRightBeans != null && exRightBeans.size() > 0) {
							KLineBean kLineData = null;
							if (kLineData != null && kLineData.getCandleLineDataList() != null && kLineData.getCandleLineDataList().size() > 0) {
								try {
									KLineBean kLineDataOld;
									kLineDataOld = kLineData.clone();
									complexRight(complexExrightType, exRightBeans, kLineDataOld);
									figureKLineDataParsingFromKLineBean(kLineDataOld, iCallBack);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					protected void onServerError(Context context, Bundle response) {
						iCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}

					@Override
					protected void onNetError(Context context, Bundle response) {
						iCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}

					@Override
					protected void onInternalError(Context context, Bundle response) {
						iCallBack.failCallBack(response.getString("errorCode"), response.getString("errorInfo"));
					}
				}, fieldName, ExDividendExRightBean.class);
				ThinkiveInitializer.getInstance().getScheduler().start(request);


				break;
		}
	}



	/**
	 * 复权处理Bean
	 *
	 * @param complexExrightType
	 * @param exRightBeans
	 * @param kLineData
	 * @throws ParseException
	 */
	public void complexRight(int complexExrightType, List<ExDividendExRightBean> exRightBeans, KLineBean kLineData)
			throws ParseException {
		// Adjusts the candle prices of kLineData in place, walking the events in exRightBeans in
		// list order. Event and bar dates are parsed as yyyyMMdd, so the dates list must line up
		// with the candle list, and a malformed date throws ParseException.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		for (int i = 0; i < exRightBeans.size(); i++) {
			for (int j = 0; j < kLineData.getCandleLineDataList().size(); j++) {
				Date exRightDate = simpleDateFormat.parse(exRightBeans.get(i).getExDividendDate());
				Date timeDate = simpleDateFormat.parse(kLineData.getDates().get(j));
				switch (complexExrightType) {
					case TYPE_COMPLEX_BEFORE_RIGHT:// 前复权
						// The first event adjusts every bar dated before it. A later event adjusts
						// bars dated before it only when its own date is after the previous
						// event's. A bar older than several such events is therefore divided down
						// once per event.
						if (i == 0) {
							if (timeDate.compareTo(exRightDate) < 0) {
								kLineData.getCandleLineDataList().set(j, complexBeforeRight(exRightBeans.get(i),
										kLineData.getCandleLineDataList().get(j)));
							}
						} else if (i > 0 && i <= exRightBeans.size() - 1) {
							Date exRightDatePre = simpleDateFormat.parse(exRightBeans.get(i - 1).getExDividendDate());
							if (timeDate.compareTo(exRightDate) < 0 && exRightDate.compareTo(exRightDatePre) > 0) {
								kLineData.getCandleLineDataList().set(j, complexBeforeRight(exRightBeans.get(i),
										kLineData.getCandleLineDataList().get(j)));
							}
						}
						break;
					case TYPE_COMPLEX_AFTER_RIGHT:// 后复权
						// Each event adjusts the bars from its own date up to, but not including,
						// the next event's date. The last event adjusts every bar from its date
						// on. Bars before the first event are left as they are.
						if (i < exRightBeans.size() - 1) {
							Date exRightDateAfter = simpleDateFormat.parse(exRightBeans.get(i + 1).getExDividendDate());
							if (timeDate.compareTo(exRightDate) >= 0 && timeDate.compareTo(exRightDateAfter) < 0) {
								kLineData.getCandleLineDataList().set(j, complexAfterRight(exRightBeans, kLineData.getCandleLineDataList().get(j), i));
							}
						} else if (i == exRightBeans.size() - 1) {
							if (timeDate.compareTo(exRightDate) >= 0) {
								kLineData.getCandleLineDataList().set(j, complexAfterRight(exRightBeans, kLineData.getCandleLineDataList().get(j), i));
							}
						}
						break;
				}
			}
		}
	}

	/**
	 * 前复权处理 除权除息后的股票价格
	 * @param exRightBeans
	 * @param kLineData
	 * @return
	 */
	public CandleLineBean complexBeforeRight(ExDividendExRightBean exRightBeans, CandleLineBean kLineData) {
		// Mutates and returns the same bean. Each price becomes (price - dividend) / (donateShares
		// + 1), so 11 with dividend 1 and donateShares 0.5 becomes 10 / 1.5, about 6.67.
		double changeRate = exRightBeans.getDonateShares() + 1.0;

		kLineData.setOpenPrice((float) ((kLineData.getOpenPrice() - exRightBeans.getDividend()) / changeRate));
		kLineData.setClosePrice((float) ((kLineData.getClosePrice() - exRightBeans.getDividend()) / changeRate));
		kLineData.setHeightPrice((float) ((kLineData.getHeightPrice() - exRightBeans.getDividend()) / changeRate));
		kLineData.setLowPrice((float) ((kLineData.getLowPrice() - exRightBeans.getDividend()) / changeRate));

		return kLineData;
	}

	/**
	 * 后复权的计算
	 * @param exRightBeans
	 * @param kLineData
	 * @param index
	 * @return
	 */
	public CandleLineBean complexAfterRight(List<ExDividendExRightBean> exRightBeans, CandleLineBean kLineData, int index) {
		// Applies the bar's own event as price * (donateShares + 1) + dividend. For later events,
		// reSetExList then applies each earlier event the same way, down to event 0. For example,
		// with event 0 having dividend 1 and event 1 having donateShares 1 and dividend 0.5, a
		// price of 5 after event 1 becomes 10.5 and then 11.5.
		ExDividendExRightBean currentExRightData = exRightBeans.get(index);
		double changeRate = currentExRightData.getDonateShares() + 1.0;
		if (index > 0) {

			kLineData.setOpenPrice(reSetExList(exRightBeans, kLineData.getOpenPrice() * changeRate + currentExRightData.getDividend(), index));
			kLineData.setClosePrice(reSetExList(exRightBeans, kLineData.getClosePrice() * changeRate + currentExRightData.getDividend(), index));
			kLineData.setHeightPrice(reSetExList(exRightBeans, kLineData.getHeightPrice() * changeRate + currentExRightData.getDividend(), index));
			kLineData.setLowPrice(reSetExList(exRightBeans, kLineData.getLowPrice() * changeRate + currentExRightData.getDividend(), index));
		} else {
			kLineData.setOpenPrice((float) (kLineData.getOpenPrice() * changeRate + currentExRightData.getDividend()));
			kLineData.setClosePrice((float) (kLineData.getClosePrice() * changeRate + currentExRightData.getDividend()));
			kLineData.setHeightPrice((float) (kLineData.getHeightPrice() * changeRate + currentExRightData.getDividend()));
			kLineData.setLowPrice((float) (kLineData.getLowPrice() * changeRate + currentExRightData.getDividend()));
		}
		return kLineData;
	}

	/**
	 * Recursive step from event index - 1 down to event 0. The openPrice argument is whichever
	 * price is being adjusted, not only the open.
	 */
	private float reSetExList(List<ExDividendExRightBean> exRightBeans, double openPrice, int index) {
		double closePrice = openPrice * (exRightBeans.get(index - 1).getDonateShares() + 1.0) + exRightBeans.get(index - 1).getDividend();
		if (index - 1 > 0) {
			closePrice = reSetExList(exRightBeans, closePrice, index - 1);
		}
		return (float) closePrice;
	}


	/**
	 * 解析后台返回K线数据
	 *
	 * @param kLineData K线实体类
	 */
	public final void figureKLineDataParsingFromKLineBean(KLineBean kLineData, ICallBack iCallBack) {
		// Computes the axis ranges and moving averages for a bean already filled with candles,
		// then calls back once. Any exception is printed, and no callback happens in that case.
		StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();

		int stockType = param.getStockType();
		float turnoverRatio = 10;


		// Turnover is divided by 1, 100 or 10 depending on stock type, for the turnover axis only;
		// the bars' own turnovers are not changed. For example, a turnover of 50000 with ratio 100
		// gives 500.
		if (stockType == 7 || stockType == 15 || StockTypeHelper.isGGTStock(stockType)) {
			turnoverRatio = 1;//港股通等类型固定为1
		} else if (stockType == 0 || stockType == 1 || stockType == 2 || stockType == 9 ||
				stockType == 10 || stockType == 18 || stockType == 17 || stockType == 3 ||
				stockType == 4 || stockType == 11 || stockType == 12 || stockType == 19 ||
				stockType == 20) {
			turnoverRatio = 100;
		}

		float yMaxPrice = 0;
		float yMinPrice = 0;
		float yMaxTurnover = 0;

		try {
			for (int i = 0; i < kLineData.getCandleLineDataList().size(); i++) {
				CandleLineBean bean = kLineData.getCandleLineDataList().get(i);
				if (i == 0) {
					yMaxPrice = bean.getHeightPrice();
					yMinPrice = bean.getLowPrice();
					yMaxTurnover = bean.getTurnover() / turnoverRatio;
				} else {
					if (bean.getHeightPrice() > yMaxPrice) {
						yMaxPrice = bean.getHeightPrice();
					}
					// After the first bar, lows that are not positive are ignored; the first bar's
					// low is taken as it is.
					if (bean.getLowPrice() < yMinPrice && bean.getLowPrice() > 0) {
						yMinPrice = bean.getLowPrice();
					}
					if (yMaxTurnover > bean.getTurnover() / turnoverRatio) {
					} else {
						yMaxTurnover = bean.getTurnover() / turnoverRatio;
					}
				}
			}
			// The MA lines are recomputed from closes for 5, 10, 20 and 60 bars, and the whole
			// list is labeled from index 0.
			kLineData.setMa5DataList(calcMA(kLineData.getCandleLineDataList(), 5));
			kLineData.setMa10DataList(calcMA(kLineData.getCandleLineDataList(), 10));
			kLineData.setMa20DataList(calcMA(kLineData.getCandleLineDataList(), 20));
			kLineData.setMa60DataList(calcMA(kLineData.getCandleLineDataList(), 60));
			calacCandleChartCoordinatesValues(0, kLineData.getCandleLineDataList().size(), kLineData, yMaxPrice, yMinPrice, yMaxTurnover);

			iCallBack.successCallBack(kLineData);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for day below 2. A running sum gives the average of all bars so far for the
	 * first day bars and a sliding day-bar average after that. For example, day 5 with closes 1 to
	 * 6 gives 1, 1.5, 2, 2.5, 3 and 4. Null beans are skipped, and values are formatted to 2
	 * decimals.
	 */
	public static List<String> calcMA(List<CandleLineBean> data, int day) {
		if (day < 2) {
			return null;
		}
		List<String> MaDataList = new ArrayList<>();
		float sum = 0;

		for (int i = 0; i < data.size(); i++) {
			if (data.get(i) != null) {
				// 均选择收盘价
				float value = data.get(i).getClosePrice();
				if (i < day) {
					sum += value;
					value = sum / (i + 1);
				} else {
					sum = sum + value - data.get(i - day).getClosePrice();
					value = sum / day;
				}
				MaDataList.add(NumberUtils.format(value, 2, true) + "");
			}
		}
		return MaDataList;
	}

	public int getType() {
		return type;
	}

	/**
	 * Call before any request. The value decides plate or stock requests through
	 * StockBean.isPlate, which otherwise sees the default 0.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Affects only the labels built after the call.
	 */
	public void setExpandStock(boolean expandStock) {
		isExpandStock = expandStock;
	}

	/**
	 * Replaces the horizontal accumulator; the next horizontal candle response prepends into this
	 * bean.
	 */
	public final void setNewKlineBean(KLineBean tmpBean) {
		this.kLineBean = tmpBean;
	}

	/**
	 * Name of a timer that onStop stops; nothing in this class starts it.
	 */
	private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";
	private static final String CHART_TIMER_NAME = "StockDetailChartServiceImplTimer";
}
