/*
 * Loads paged curve data for a stock, period and tech type over HTTP, merges the pages into one
 * CurveNetDataModel and keeps the result in a bounded in-memory cache under
 * stockCode_period_techType. getCurveModel starts from the cached model, fetches a first page
 * through fetchRemoteModel and merges it. It then fetches more pages until enough values are held,
 * and may post a partial copy to the dispatch handler on the way. parseCurveModel turns a JSON
 * response into a map from data id to value arrays, with parseValues reversing each list and
 * fixInvalidValue repairing unparsable numbers. Parse failures drop the cache entry for the key.
 */
package com.evtanix.android.component.curve.data;

import android.os.Message;

import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurveNetDataManager {

	public static final String TAG_CURVE_DATA = "curvedata";
	public final static int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000,
			100000, 1000000, 10000000, 100000000 };

	/**
	 * parseCurveModel reads KEY_DRAWLINE, KEY_ID, KEY_DATA, KEY_DATA_ID, KEY_VALUE and KEY_COUNT
	 * from the response.
	 */
	public final static String KEY_DRAWLINE = "DRAWLINE";
	public final static String KEY_PARAMS = "params";
	public final static String KEY_DATA = "data";
	public final static String KEY_TYPE = "type";
	public final static String KEY_VER = "ver";
	public final static String KEY_DATA_ID = "dataid";
	public final static String KEY_COUNT = "count";
	public final static String KEY_VALUE = "value";
	public final static String KEY_ID = "ID";
	public final static String KEY_CODE = "$code";
	public final static String KEY_TYPE_DOLLAR = "$type";
	public final static String KEY_COUNT_DOLLAR = "$count";
	public final static String KEY_INDEX = "$index";

	/**
	 * These ids choose the replacement rule in fixInvalidValue.
	 */
	public final static int DATA_ID_A = 657913;
	public final static int DATA_ID_B = 17435130;
	public final static int DATA_ID_C = 21629434;

	/**
	 * 缓存
	 * 
	 */
	public NetDataCache cache = new NetDataCache();

	public static CurveNetDataManager instance;

	// 获取该类的静态对象
	public static CurveNetDataManager getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new CurveNetDataManager();
		}
		return instance;
	}

	public CurveNetDataModel getCurveModel(String url, String stockCode,
			int mPeriod, int techType, String mVersion,
			int needTotalKlineCount, int mPmCount, CurveDataUnitModel cdum,
			CurveDataManager.RequestInfo requestInfo,
			CurveDataManager.DispatchHandler dispatchHandler) {
		CurveNetDataModel allCurveNetDataModel = new CurveNetDataModel();
		// This cache key is shared by get, put and the remove calls made during parsing.
		String key = stockCode + "_" + mPeriod + "_" + techType;
		CurveNetDataModel mCurveNetModel = cache.get(key);
		// On a cache miss an empty model is used, with its page size set to mPmCount.
		if (mCurveNetModel == null) {
			mCurveNetModel = new CurveNetDataModel();
			mCurveNetModel.setOnePageSize(mPmCount);
		}
		CurveNetDataModel oneCurveNetDataModel = null;
		String mRecentUrl = mCurveNetModel.requestNext(url, mPeriod,
				stockCode, 0);
		Logger.tag(TAG_CURVE_DATA).debug(
				"mCurveNetModel_RecentUrl =" + mRecentUrl);
		oneCurveNetDataModel = fetchRemoteModel(mRecentUrl,
				key, mVersion, techType, mPmCount, cdum);

		// When the first fetch yields null, the cached or empty model is returned as it is and the
		// cache is not updated.
		if (oneCurveNetDataModel == null) {
			Logger.tag(TAG_CURVE_DATA)
					.info("mCurveNetModel=,NULL,cacheLength="
							+ mCurveNetModel.getTotalCount());
			return mCurveNetModel;
		} else {
			int oldOneCount = oneCurveNetDataModel.getTotalCount();
			// The merged result starts with the cached values. The first page is added whole when
			// nothing was cached; otherwise appendFirstPageValues merges it in.
			allCurveNetDataModel.addValues(mCurveNetModel);
			if (mCurveNetModel.getTotalCount() == 0)
			{
				allCurveNetDataModel.addValues(oneCurveNetDataModel);
			} else {
				allCurveNetDataModel.appendFirstPageValues(oneCurveNetDataModel);
			}
			// 本次add进来的第一页产生的新数据的个数
			int xh = allCurveNetDataModel.getTotalCount() - oldOneCount;

			if (needTotalKlineCount > allCurveNetDataModel.getTotalCount()) {
				double xx = -(double) (needTotalKlineCount - allCurveNetDataModel
						.getTotalCount());
				double xxx = mPmCount;
				// 还需要请求的页数
				int pageSize = (int) Math.abs(Math.floor(xx / xxx));
				// xh2 offsets the request index. With xh 220 and mPmCount 100 it is 2, so the loop
				// requests indexes 3 and 4.
				int xh2 = (int) Math.floor(xh / xxx);
				if (pageSize >= 1) {
					for (int i = 0; i < pageSize; i++) {
						mRecentUrl = mCurveNetModel.requestNext(
								url, mPeriod, stockCode, i + xh2 + 1);
						Logger.tag(TAG_CURVE_DATA).debug(
								"mCurveNetModel_RecentUrl =" + mRecentUrl);
						oneCurveNetDataModel = fetchRemoteModel(
								mRecentUrl, key, mVersion, techType, mPmCount,
								cdum);

						// A null or empty page ends the loop, and what has been merged so far is
						// still cached.
						if (oneCurveNetDataModel == null
								|| oneCurveNetDataModel.getTotalCount() <= 0) {
							Logger.tag(TAG_CURVE_DATA)
									.e("oneCurveNetDataModel ==null || oneCurveNetDataModel.getTotalCount() <= 0");
							break;
						}
						// Pages go in through addValues except the first extra page when xh is not
						// a multiple of mPmCount, which appendValues merges instead.
						if (xh % mPmCount == 0 || i != 0) {
							allCurveNetDataModel.addValues(oneCurveNetDataModel);
							Logger.tag(TAG_CURVE_DATA)
									.info("mCurveNetModel=,xh,allCurveNetDataModel="
											+ allCurveNetDataModel
													.getTotalCount()
											+ ",pageSize=" + pageSize);
							// When more than 20 pages are needed, a copy of the model after the
							// eleventh extra page is sent to the handler with type 1, so a first
							// result reaches it early. The loop then continues.
							if (pageSize > 20 && i == 10) {
								Logger.tag(TAG_CURVE_DATA)
										.info("*******pagesize>20 && i == 10 send data -->*********mCurveNetModel=,xh,allCurveNetDataModel="
												+ allCurveNetDataModel
														.getTotalCount()
												+ ",pageSize=" + pageSize);
								Message message = dispatchHandler
										.obtainMessage();
								CurveDataManager.DispatchMessage dMessage = new CurveDataManager.DispatchMessage();
								dMessage.requestInfo = requestInfo;
								dMessage.netDataModel = allCurveNetDataModel.copyInstance();
								dMessage.techType = techType;
								dMessage.type = 1;
								message.obj = dMessage;
								message.sendToTarget();
							}
						} else {
							Logger.tag(TAG_CURVE_DATA)
									.info("mCurveNetModel=,xh2,allCurveNetDataModel="
											+ allCurveNetDataModel
													.getTotalCount()
											+ ",pageSize=" + pageSize);
							allCurveNetDataModel.appendValues(oneCurveNetDataModel);
						}
					}
				}
			}
		}
		Logger.tag(TAG_CURVE_DATA)
				.info("mCurveNetModel=,last,allCurveNetDataModel="
						+ allCurveNetDataModel.getTotalCount());
		// Only the merged model is cached, and put may evict the oldest key.
		cache.put(key, allCurveNetDataModel);

		return allCurveNetDataModel;
	}

	public CurveNetDataModel fetchRemoteModel(String url, String key,
			String version, int techType, int mPmCount, CurveDataUnitModel cdum) {
		try {
			CurveNetDataModel curveNetDataModel = null;
			HashMap<String, String> headersMap = new HashMap<String, String>();
			headersMap.put("Cache-Control", "max-age=0");
			String dataJSON = OkRequest.get(url).params(headersMap).execute().body();
			return curveNetDataModel;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析接口数据并放入数据模型
	 */
	public CurveNetDataModel parseCurveModel(String parseContent,
			String key, String version, int techType, CurveDataUnitModel cdum) {
		CurveNetDataModel nmodel = new CurveNetDataModel();
		CurveItemHttpData dv = nmodel.getDataValues();
		HashMap<Integer, double[]> dataMap = new HashMap<Integer, double[]>();

		try {
			JSONObject jsb = new JSONObject(parseContent);
			// Expected shape: a DRAWLINE object with an optional ID, and a data array whose
			// entries carry dataid and value as JSON strings (both are cast to String), plus an
			// optional integer count.
			JSONObject drawline = (JSONObject) jsb.get(KEY_DRAWLINE);
			if (!drawline.isNull(KEY_ID)) {
				dv.setId(drawline.getString(KEY_ID));
			}
			JSONArray toArray = jsb.getJSONArray(KEY_DATA);
			double[] sobj = null;
			Integer key_dataId = null;
			// 遍历找出每个dataid
			for (int i = 0; i < toArray.length(); i++) {
				JSONObject data1 = toArray.getJSONObject(i);
				if (!data1.isNull(KEY_DATA_ID)) {
					key_dataId = Integer.valueOf((String) data1
							.get(KEY_DATA_ID));
				}
				if (!data1.isNull(KEY_VALUE)) {
					String[] str = ((String) data1.get(KEY_VALUE)).split(
							",");
					int dataCounts = str.length;
					// count can only lengthen the array; a count below the number of listed values
					// is ignored.
					if (!data1.isNull(KEY_COUNT)) {
						int count = data1.getInt(KEY_COUNT);
						if (count > dataCounts) {
							dataCounts = count;
						}
					}
					
					// Example: value "5,6" with count 4 becomes ["5","6","-1","-1"], which
					// parseValues reverses to [-1,-1,6,5]. For data id -1 no padding is done, so
					// the length-4 array becomes [6,5,0,0].
					if (str.length < dataCounts && key_dataId.intValue() != -1) {
						str = padArray(str, dataCounts);
					}
										
					sobj = new double[dataCounts];
					sobj = parseValues(str, sobj, key_dataId
							.intValue(), key);
				}
				dataMap.put(key_dataId, sobj);
			}
			dv.setDataMap(dataMap);

		} catch (JSONException e) {
			e.printStackTrace();
			cache.remove(key);
		}
		return nmodel;
	}

	// 长度不足时以-1补齐
	public final String[] padArray(String[] strArray, int dataCounts) {
		// Returns the same array when it is already long enough; otherwise copies it and fills the
		// tail with "-1".
		if(strArray.length >= dataCounts){
			return strArray;		
		}
		
		String[] newArray = new String[dataCounts];
		System.arraycopy(strArray, 0, newArray, 0, strArray.length);
		for(int i = strArray.length; i < dataCounts; i ++){			
			newArray[i] = String.valueOf(-1);
		}
		return newArray;
	
	}

	public CurveNetDataModel trimModel(CurveNetDataModel curveNetDataModel, int needCount){
		return null;
	}
	/**
	 * 将k线数据添加Serie数据集合
	 */
	public double[] parseValues(String[] str, double[] sobj, int key, String keys) {
		// Reverses the order: the last string lands at index 0, so "1,2,3" gives [3,2,1]. Only
		// str.length slots are written, and any extra slots keep their current values.
		for (int i = 0; i < str.length; i++) {
			try {
				sobj[i] = Double.valueOf(str[str.length - 1 - i]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				cache.remove(keys);
				// The replacement starts from the slot written just before, which in reversed
				// order holds the next string to the right. At index 0 it starts from the slot's
				// own current value.
				sobj[i] = fixInvalidValue(key, sobj[i > 0 ? i - 1 : i]);
			}

		}
		return sobj;
	}

	// 无法解析的数值按数据ID替换，DATA_ID_B和DATA_ID_C沿用前一个值
	public static double fixInvalidValue(float key, double preData) {
		// DATA_ID_A values become -1, DATA_ID_B and DATA_ID_C keep preData, and any other id
		// becomes 0. The comparisons widen both sides to float.
		if (key == DATA_ID_A) {
			preData = -1;
		} else if (key != DATA_ID_B && key != DATA_ID_C) {
			preData = 0;
		}

		Logger.tag(TAG_CURVE_DATA).e(
				"the modifiedvalue of " + key + "is:" + preData);
		return preData;
	}

	/**
	 * 数据缓存
	 * 
	 */
	public class NetDataCache {

		/**
		 * Holds at most MAX_SIZE keys. keyQueue gives the eviction order from oldest to newest,
		 * and entries holds the models.
		 */
		public final int MAX_SIZE = 50;
		public LinkedBlockingQueue<String> keyQueue = new LinkedBlockingQueue<String>();
		public Hashtable<String, CurveNetDataModel> entries = new Hashtable<String, CurveNetDataModel>();
		public int version;
		public int size;
		public String name;

		public boolean put(String key, CurveNetDataModel cm) {
			if (key == null || "".equals(key)) {
				return false;
			}
			if (cm == null) {
				return false;
			}
			if (entries == null) {
				return false;
			}

			// Eviction happens before insertion whenever the queue is full, even when key is
			// already cached.
			if (keyQueue.size() >= MAX_SIZE) {
				String olddata = keyQueue.poll();
				entries.remove(olddata);
			}
			entries.put(key, cm);
			// Removing and then re-offering moves an existing key to the tail, so a re-put counts
			// as the newest entry.
			keyQueue.remove(key);
			keyQueue.offer(key);
			return true;
		}

		public void remove(String key) {
			if (entries == null) {
				return;
			}
			if (key == null || "".equals(key)) {
				return;
			}

			entries.remove(key);

		}

		/**
		 * Returns null for a null or empty key as well as for a key that is not cached.
		 */
		public CurveNetDataModel get(String key) {
			if (entries == null) {
				return null;
			}
			if (key == null || "".equals(key)) {
				return null;
			}
			if (entries.containsKey(key)) {
				return entries.get(key);
			}

			return null;
		}
	}
}
