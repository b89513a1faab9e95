/*
 * Searches stocks by keyword and reports results to the handler given at construction as Message
 * objects whose what is MSG_REMOTE_RESULT, MSG_LOCAL_RESULT or MSG_EMPTY. Each search first
 * queries a remote socket source; if that ends in an error, it falls back to the local stock
 * database. Every call to searchWithConvert increments searchId and stamps the new task with it,
 * and a task whose requestId no longer matches drops its result, so only the latest search reaches
 * the handler. Separately, fillMarkets and the queryMarket methods resolve a stock's market
 * locally through HXStorageService and otherwise through MarketNetWorkClient, which sends codes in
 * pages of 50 and fills markets from the returned table.
 */
package com.evtanix.android.component.stocksearch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.SQLBuilder;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.HXStorageService;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 本地、网络结合的股票搜索客户端
 */
public class StockSearchClient {
	public static final String TAG = "StockSearchClient";

	public static final int MSG_SEARCH_START = 1001;
	// 远程搜索结果标识符
	public static final int MSG_REMOTE_RESULT = 1002;
	// 数据结果为空的标识符
	public static final int MSG_EMPTY = 1003;
	// 本地缓存结果标识符
	public static final int MSG_LOCAL_RESULT = 1004;
	// 查询市场结果标识符
	public static final int MSG_MARKET_RESULT = 1005;
	public static final int MSG_SEARCH_END = 1006;

	public static final String KEY_CODE = "code";
	public static final String KEY_TYPE = "type";
	/**
	 * Bundle key under which result messages carry the keyword they answer, so a receiver can tell
	 * which keyword a result belongs to.
	 */
	public static final String KEY_BUNDLE = "bundle_key";

	/**
	 * Id of the latest search. It is incremented before each search, so the first search runs as
	 * 2, and a task's requestId is compared with it to discard stale results.
	 */
	private int searchId = 1;
	// 实时搜索handler
	private Handler handler;

	/**
	 * Read when a search builds its SocketSource and again when DbSearchTask builds its query,
	 * where it chooses between buildQueryWithLimit and buildQueryInMarkets.
	 */
	private boolean fuzzy;

	/**
	 * 实时搜索，远程查询失败时改用本地数据库查询
	 */
	public class RemoteSearchTask extends SearchTask {


		public RemoteSearchTask() {

		}

		/**
		 * Fetches whenever the database handler allows both fetching and updating, without looking
		 * at cached data, because loadFromDb below supplies none.
		 */
		@Override
		public boolean shouldFetch(List<StockInfo> data, StockInfo value) {
			return getDatabaseHandler().isFetchEnabled() && getDatabaseHandler().isUpdateEnabled();
		}

		@Override
		public List<StockInfo> loadFromDb(StockInfo params) {
			// The remote task reads no cache, so the decision to fetch rests entirely on
			// shouldFetch.
			return Collections.emptyList();
		}

		@Override
		protected void onResult(Result<List<StockInfo>> result) {
			super.onResult(result);
			// Only an error leads to the database fallback; remote data that arrives is delivered
			// from saveCallResult.
			if ( Result.isError(result) ) {
				// 远程查询失败，改为查询本地数据库
				if ( localTask != null && !localTask.isFinished() ) {
					localTask.cancel();
				}
				// The new fallback keeps this task's requestId, so a newer search still makes its
				// result stale.
				localTask = new DbSearchTask();
				localTask.setKeyword(keyword);
				localTask.setConvert(convert);
				localTask.setRequestId(requestId);
				// The keyword travels as the code with market 0, the same seed that
				// searchWithConvert uses.
				localTask.execute(new StockInfo(keyword, 0));
			}
		}

		@Override
		public void saveCallResult(List<StockInfo> data) {
			super.saveCallResult(data);
			// Remote rows are stored before the staleness check, so results of an outdated search
			// are still cached.
			HXStorageService.getDatabaseInstance().getDataRepository().insertStocks(data);
			if ( requestId != searchId ) {
				return;
			}
			// Queued local-result messages are removed so an earlier database result cannot be
			// handled after this remote one and replace it.
			handler.removeMessages(MSG_LOCAL_RESULT);
			handler.removeMessages(MSG_REMOTE_RESULT);
			Message msg = handler.obtainMessage(MSG_REMOTE_RESULT);
			Bundle bundle = new Bundle();
			bundle.putString(KEY_BUNDLE, keyword);
			msg.setData(bundle);
			// When convert is true, each StockInfo is mapped with EQBasicStockInfo::converter;
			// otherwise the raw list is sent.
			msg.obj = convert ? Stream.of(data).map(EQBasicStockInfo::converter).collect(Collectors.toList()) : data;
			msg.sendToTarget();
		}
	}

		/**
         * 本地数据库检索
		 */
	public class DbSearchTask extends SearchTask {
		private static final int DEFAULT_LIMIT = 20;

		@Override
		public boolean shouldFetch(List<StockInfo> data, StockInfo value) {
			// Never fetches, so this task answers only from the local database.
			return false;
		}

		@Override
		public List<StockInfo> loadFromDb(StockInfo params) {
			return getAppDatabase().getStockCodeDao().queryStocks(buildQuery(params, getLimit()));
		}

		protected SupportSQLiteQuery buildQuery(StockInfo params, int limit) {
			// Both builders receive the keyword as params.code, the current username and the row
			// limit.
			if ( isFuzzy() ) {
				return SQLBuilder.buildQueryWithLimit(params.code, DatabaseManager.getInstance().getUsername(),
						limit);
			} else {
				return SQLBuilder.buildQueryInMarkets(params.code, DatabaseManager.getInstance().getUsername(), limit);
			}
		}

		@Override
		protected void onResult(Result<List<StockInfo>> result) {
			super.onResult(result);
			// Accepts a success, or a loading result that already holds data, and then applies the
			// same staleness check as the remote task.
			if ( Result.isSuccess(result) || (Result.isLoading(result) && result.data != null) ) {
				if ( requestId != searchId ) {
					return;
				}
				if ( result.data.size() > 0 ) {
					handler.removeMessages(MSG_LOCAL_RESULT);
					Message msg = handler.obtainMessage(MSG_LOCAL_RESULT);
					Bundle bundle = new Bundle();
					bundle.putString(KEY_BUNDLE, keyword);
					msg.setData(bundle);
					msg.obj = convert ? Stream.of(result.data).map(EQBasicStockInfo::converter).collect(Collectors.toList()) : result.data;
					msg.sendToTarget();
				} else {
					// An empty result sends MSG_EMPTY with no keyword bundle.
					handler.sendEmptyMessage(MSG_EMPTY);
				}
			}
		}

		/**
		 * Protected hook for the row limit; by default at most 20 rows.
		 */
		protected int getLimit() {
			return DEFAULT_LIMIT;
		}
	}

	/**
	 * Base task holding the keyword, the convert flag, the requestId (-1 until set) and a finished
	 * flag that the outer class checks before cancelling.
	 */
	protected static class SearchTask extends BaseStockSearchTask {
		protected String keyword;
		protected boolean convert;
		protected int requestId = -1;

		/** Set once the task has delivered its result or was cancelled. */
		private volatile boolean finished;

		public boolean isFinished() {
			return finished;
		}

		@Override
		public void onPostExecute(Result<List<StockInfo>> result) {
			// Marked finished before the result is handed on, so a later isFinished check treats
			// this task as done and does not cancel it.
			finished = true;
			onResult(result);
		}

		@Override
		public void onCancelled() {
			finished = true;
			super.onCancelled();
		}

		/** The task's final result; subclasses show it. */
		protected void onResult(Result<List<StockInfo>> result) {
		}


		@Override
		public boolean shouldFetch(List<StockInfo> data, StockInfo value) {
			// Fetches when there is no cached row or the first row has market 0, fetching is
			// enabled, and either there are no rows or the first row's lastTime has expired. For
			// example, one cached row with market 0 and a fresh lastTime gives no fetch.
			return ((data.size() == 0) || (data.get(0).market == 0))
					&& getDatabaseHandler().isFetchEnabled()
					&& (data.size() == 0 || agingLimiter.isExpired(data.get(0).lastTime));
		}

		@Override
		public boolean isAcceptable(List<StockInfo> data, Source source) {
			// Only a non-empty list whose first entry has a nonzero market is accepted.
			return data != null && data.size() > 0 && data.get(0).market != 0;
		}

		@Override
		public Result<List<StockInfo>> fetchFromSource(Source source, StockInfo value) {
			return source.search(value.code);
		}

		public void setRequestId(int requestId) {
			this.requestId = requestId;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public void setConvert(boolean convert) {
			this.convert = convert;
		}
	}
	
	/**
     * 构造函数，构造出类实例
     * @param handleToUi 接收搜索结果消息的handler，不能为空
     */
	public StockSearchClient(Handler handleToUi) {
		// The handler is required because the search tasks post to it directly.
		this.handler = handleToUi;
		if( this.handler == null ){
			throw new IllegalArgumentException("handle is null...");
		}
	}

	public StockSearchClient(Handler handler, boolean isFuzzy) {
		this.handler = handler;
		if( this.handler == null ){
			throw new IllegalArgumentException("handle is null...");
		}
		this.fuzzy = isFuzzy;
	}
	
	/**
	 * 向handler消息队列发送一条消息
	 */
	private void sendMessage(int what, Object obj){
		// Guards the null handler left by the no-argument constructor; in that case the message is
		// dropped.
		if ( this.handler != null ){
			Message msg = this.handler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 不对keyword进行处理，进行股票查询
	 * @param keyword 搜索关键字
	 * @param convert 是否将结果转换为EQBasicStockInfo
	 */
	public void searchWithConvert(String keyword,boolean convert){
		// A null or empty keyword is ignored without incrementing searchId, so results of the
		// previous search still count.
		if (TextUtils.isEmpty(keyword)){
			return;
		}

		// The increment comes first, so tasks already running become stale before the new one
		// starts.
		searchId++;
		if ( remoteTask != null && !remoteTask.isFinished() ) {
			remoteTask.cancel();
		}
		remoteTask = new RemoteSearchTask();
		remoteTask.setKeyword(keyword);
		remoteTask.setConvert(convert);
		remoteTask.setRequestId(searchId);
		// The socket source takes the fuzzy flag and is set to request in the background.
		remoteTask.addSource(new SocketSource(isFuzzy()).setRequestInBackground(true));
		remoteTask.execute(new StockInfo(keyword, 0));
	}
	
	
	/**
	 * 补全列表中股票的市场信息，在副本上修改，结果以MSG_MARKET_RESULT发送
	 * @param stockList 需要补全市场的股票列表
	 */
	public void fillMarkets(List<EQBasicStockInfo> stockList) {
		// A null or empty list sends nothing.
		if ( stockList != null && stockList.size() > 0 ) {
			// Shallow copy: the elements are the caller's objects, so market writes also reach
			// them.
			ArrayList<EQBasicStockInfo> copyStockList = new ArrayList<>(stockList);
			// peek resolves every stock's market locally, and the filter keeps only the stocks
			// that are still without one.
			List<EQBasicStockInfo> collect = Stream.of(copyStockList)
					.peek(x -> x.mMarket = HXStorageService.resolveMarket(x))
					.filter(new Predicate<EQBasicStockInfo>() {
						@Override
						public boolean test(EQBasicStockInfo value) {
							return TextUtils.isEmpty(value.mMarket);
						}
					})
					.collect(Collectors.toList());
			if (collect.size() > 0) {
				// For each stock still without a market, the market of any returned entry with the
				// same normalized name, code and trade market is copied in; the last match wins.
				new MarketNetWorkClient(false).queryList(collect, vector -> {
					Stream.of(copyStockList).filter(x -> TextUtils.isEmpty(x.mMarket)).forEach(x -> Stream.of(vector)
							.filter(y -> TextUtils.equals(Converter.normalizeName(x.mStockName),Converter.normalizeName(y.mStockName)) && TextUtils.equals(x.mStockCode, y.mStockCode) && TextUtils.equals(x.mTradeMarket, y.mTradeMarket))
							.forEach(z -> x.mMarket = z.mMarket));
					if ( vector != null ) {
						sendMessage(MSG_MARKET_RESULT, copyStockList);
					}

				});
			}else {
				// Every market was resolved locally, so the copy is sent at once.
				sendMessage(MSG_MARKET_RESULT, copyStockList);
			}
		}
	}

	/**
	 * what is the message code for the reply. isUserLocal false skips the local lookup and always
	 * asks the network.
	 */
	public void queryMarket(EQBasicStockInfo stock,boolean isUserLocal,int what){
		if (stock == null){
			return;
		}
		String originMarket = isUserLocal ? HXStorageService.resolveMarket(stock) : "";
		if (TextUtils.isEmpty(originMarket)){
			// Sent through sendMessage with the caller's code; the network client calls back off
			// the main thread.
			new MarketNetWorkClient(false).querySingle(stock, result -> {
				sendMessage(what,result);
			});
		}else {
			// A local hit is written into the caller's object and sent immediately.
			stock.mMarket = originMarket;
			sendMessage(what,stock);
		}
	}

	public void queryMarketAt(EQBasicStockInfo stock,int what){
		queryMarket(stock,false,what);
	}

	/**
	 * The network path uses the client that posts its callback through GlobalHandler, while a
	 * local hit calls back at once on the calling thread.
	 */
	public void queryMarketWithCallback(EQBasicStockInfo stock, boolean isUserLocal, StockMarketSingleSearchCallBack stockMarketSearchCallBack){
		if (stock == null){
			return;
		}
		String originMarket = isUserLocal ? HXStorageService.resolveMarket(stock) : "";
		if (TextUtils.isEmpty(originMarket)){
			new MarketNetWorkClient().querySingle(stock, stockMarketSearchCallBack);
		}else {
			stock.mMarket = originMarket;
			if (stockMarketSearchCallBack!= null)
				stockMarketSearchCallBack.onResult(stock);
		}
	}

	public void queryMarketCallback(EQBasicStockInfo stock,StockMarketSingleSearchCallBack stockMarketSearchCallBack){
		queryMarketWithCallback(stock,false,stockMarketSearchCallBack);
	}

	/**
	 * True only for codes exactly five characters long; a null stock throws NullPointerException.
	 */
	public static boolean isValidStockCode(EQBasicStockInfo stock){
		return stock.mStockCode!=null && stock.mStockCode.length() ==5;
	}

	/**
	 * Holds the state of one market query; each caller here creates a new instance for each query.
	 * It requests pages one at a time and advances on each reply.
	 */
	public static class MarketNetWorkClient implements ITCPClient{
		private boolean callbackOnMain;

		MarketNetWorkClient(){
			this(true);
		}

		public MarketNetWorkClient(boolean callbackOnMain){
			this.callbackOnMain = callbackOnMain;
		}

		/**
		 * Splits the stocks into pages of PAGE_SIZE. For example, 120 stocks give (120+49)/50 = 3
		 * pages of 50, 50 and 20; only the first page is requested here and the rest are requested
		 * from receive.
		 */
		public void queryList(List<EQBasicStockInfo> collect, StockMarketSearchCallBack stockMarketSearchCallBack) {
			if (collect == null || collect.size()==0 ){
				return;
			}
			queryStocks.clear();
			queryStocks.addAll(collect);
			listCallback = stockMarketSearchCallBack;
			pageCount = (collect.size()+PAGE_SIZE-1)/PAGE_SIZE;
			for (int i = 0; i<pageCount;i++){
				List<EQBasicStockInfo> pageIndex = Stream.of(collect).skip(i * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList());
				pages.add(pageIndex);
			}
			if (pages.size()>0) {
				ConnectionHelper.getRequestEmitter2().build().frameId(8004).pageId(8005).requestText(buildSearchParam(pages.get(0))).instanceId(QueueManagement.getInstance().getInstanceId(this)).request();
			}
		}

		/**
		 * A single stock is sent as one page, while pages stays empty, so receive parses the reply
		 * against queryStocks.
		 */
		private void querySingle(EQBasicStockInfo stockInfo, StockMarketSingleSearchCallBack stockMarketSearchCallBack){
			if (stockInfo == null){
				return;
			}
			queryStocks.clear();
			queryStocks.add(stockInfo);
			singleCallback = stockMarketSearchCallBack;
			pageCount = 1;
			ConnectionHelper.getRequestEmitter2().build().frameId(8004).pageId(8005).requestText(buildSearchParam(queryStocks)).instanceId(QueueManagement.getInstance().getInstanceId(this)).request();
		}


		private static final int PAGE_SIZE = 50;
		/**
		 * pageIndex counts the replies received and, after each increment, also indexes the next
		 * page to request.
		 */
		private int pageCount,pageIndex;
		private StockMarketSearchCallBack listCallback;
		private StockMarketSingleSearchCallBack singleCallback;
		private ArrayList<EQBasicStockInfo> queryStocks = new ArrayList<>();
		/**
		 * Accumulates matched stocks across all pages; this Vector is what the list callback
		 * receives.
		 */
		private Vector<EQBasicStockInfo> resultStocks = new Vector<>();
		private List<List<EQBasicStockInfo>> pages = new ArrayList<>();

		/**
		 * With 3 pages, the first reply sets pageIndex to 1, parses against pages[0] and requests
		 * pages[1]; the third reply makes pageIndex equal to pageCount and fires the callbacks.
		 * The single callback fires only if at least one stock was collected.
		 */
		@Override
		public void receive(StuffBaseStruct struct) {
			QueueManagement.getInstance().removeClient(this);
			pageIndex++;
			// Each page is parsed against a new list holding the same objects, so market writes
			// reach the caller's stocks.
			resultStocks.addAll(parseStruct(struct, pageIndex <= pages.size() ? new ArrayList<>(pages.get(pageIndex - 1)) : queryStocks));
			if (pageCount == pageIndex) {
				if (callbackOnMain){
					GlobalHandler.post(()->{
						if (listCallback!=null)
							listCallback.onResult(resultStocks);
						if (singleCallback!=null && resultStocks!=null && resultStocks.size()>0){
							singleCallback.onResult(resultStocks.get(0));
						}
					});
				}else {
					if (listCallback!=null)
						listCallback.onResult(resultStocks);
					if (singleCallback!=null && resultStocks!=null && resultStocks.size()>0){
						singleCallback.onResult(resultStocks.get(0));
					}
				}
			} else {
				if (pageIndex < pages.size()) {
					ConnectionHelper.getRequestEmitter2().build().frameId(8004).pageId(8005).requestText(buildSearchParam(pages.get(pageIndex))).instanceId(QueueManagement.getInstance().getInstanceId(this)).request();
				}
			}
		}

		/**
		 * Codes "A1" and "B2" give "search_stock_list=A1,B2," with a trailing comma.
		 */
		private String buildSearchParam(List<EQBasicStockInfo> stocks) {
			StringBuilder stringBuilder = new StringBuilder("search_stock_list=");
			for (EQBasicStockInfo k :
					stocks) {
				stringBuilder.append(k.mStockCode).append(",");
			}
			return stringBuilder.toString();
		}

		/**
		 * 解析返回的表格数据，按股票代码匹配后填充查询列表中股票的市场
		 */
		private ArrayList<EQBasicStockInfo> parseStruct(StuffBaseStruct struct, ArrayList<EQBasicStockInfo> queryStocks) {
			// A reply that is not a table, or has zero rows, returns the query list unchanged.
			if ( struct instanceof StuffTableStruct ) {
				StuffTableStruct tableStruct = (StuffTableStruct) struct;
				int row = tableStruct.getRow();
				if ( row == 0 ) {
					return queryStocks;
				}
				// Parallel column arrays read by row index.
				String[] codes = tableStruct.getData(55);
				String[] names = tableStruct.getData(4);
				String[] markets = tableStruct.getData(2);
				String[] pinyins = tableStruct.getData(34064);
				List<EQBasicStockInfo> resultStocks = new ArrayList<>();
				for (int i = 0; i < row; i++) {
					EQBasicStockInfo info = new EQBasicStockInfo(codes[i], names[i], markets[i]);
					info.mStockPingY = pinyins[i];
					resultStocks.add(info);
				}
				// All returned rows are passed to storage before they are matched.
				HXStorageService.updateStockInfoList(resultStocks);
				Map<String, List<EQBasicStockInfo>> groupStocks = Stream.of(resultStocks).collect(Collectors.groupingBy(stock -> stock.mStockCode));
				for ( int i = 0, len = queryStocks.size(); i < len; i++ ) {
					EQBasicStockInfo stockInQuery = queryStocks.get(i);
					List<EQBasicStockInfo> filtered = groupStocks.get(stockInQuery.mStockCode);
					if ( filtered == null || filtered.isEmpty() ) {
						continue;
					}
					// Five-character codes match only when the code and trade market fall in the
					// returned market's group; other codes also match on an equal normalized name.
					// When several rows match, the last one sets mMarket.
					if (isValidStockCode(stockInQuery)) {
						for (EQBasicStockInfo k : filtered) {
							if (StockMarketUtils.isCodeInMarketGroup(stockInQuery.mStockCode, stockInQuery.mTradeMarket, k.mMarket)) {
								stockInQuery.mMarket = k.mMarket;
								k.mStockName = Converter.normalizeName(k.mStockName);
							}
						}
					} else {
						for (EQBasicStockInfo k : filtered) {
							if ((TextUtils.equals(Converter.normalizeName(k.mStockName), Converter.normalizeName(stockInQuery.mStockName)) || StockMarketUtils.isCodeInMarketGroup(stockInQuery.mStockCode, stockInQuery.mTradeMarket, k.mMarket))) {
								stockInQuery.mMarket = k.mMarket;
								k.mStockName = Converter.normalizeName(k.mStockName);
							}
						}
					}
				}
			}
			return queryStocks;
		}
	}


	/**
	 * Leaves the handler null, so sendMessage drops every message.
	 */
	public StockSearchClient() {}

	public void setFuzzy(boolean fuzzy){
		this.fuzzy = fuzzy;
	}
	private boolean isFuzzy(){
		return this.fuzzy;
	}

	/**
	 * Latest remote search and latest database fallback, kept so that starting a new one can
	 * cancel an unfinished one.
	 */
	private SearchTask remoteTask = null;
	private SearchTask localTask;
	/**
	 * Same as searchWithConvert with conversion to EQBasicStockInfo.
	 */
	public void search(String keyword) {
		searchWithConvert(keyword,true);
	}

	/**
	 * Receives the accumulated result Vector of a list query.
	 */
	public interface StockMarketSearchCallBack{
		void onResult(Vector<EQBasicStockInfo> result);
	}

	/**
	 * Receives only the first collected stock, and only when there is at least one.
	 */
	public interface StockMarketSingleSearchCallBack{
		void onResult(EQBasicStockInfo result);
	}


}
