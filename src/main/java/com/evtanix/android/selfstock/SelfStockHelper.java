/*
 * Static helpers for the self-stock list. Reads choose one of three backends: the selfstock
 * component when the compat flag is enabled, SelfStockServiceManager when local storage is enabled
 * and the user is not a guest, and HXStorageService otherwise. The helpers also write and read a
 * timestamped snapshot file that is decoded through the connection protocol manager, and keep a
 * lazily loaded code list from an asset JSON. Change strings are formatted with an explicit sign,
 * and the add-to-frame wrappers all end in HXStorageService.addSelfStock.
 */
package com.evtanix.android.selfstock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup;
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.app.event.action.EQGotoActivityAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.RealDataManager;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.HxSelfStockCompatPropertyUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class SelfStockHelper {

	public static final String FILE_SELF_STOCK = "SELFSTOCK8.2.dat";

	public static final String FILE_GANG_GU_TONG_CONFIG = "GangGuTongConfigure.json";

	/**
	 * Null means the asset has not been read yet. After the first load it is non-null even when
	 * the asset was empty or unparsable. Access is not synchronized.
	 */
	public static ArrayList<String> gangGuTongCodes;

	// 移除该实例的实时数据注册及请求队列
	public static void removeInstance(int instanceId) {
		// Both registries are keyed by the same instance id, so one call clears the real-time
		// subscription and any queued requests for it.
		RealDataManager.getInstance().unregister(instanceId);
		QueueManagement.getInstance().remove(instanceId);
	}

	@Deprecated
	public static void addListener(SelfStockChangeListener listener) {
		HXStorageService.addChangeListener(listener);
	}

	@Deprecated
	public static void removeListener(SelfStockChangeListener listener) {
		HXStorageService.removeChangeListener(listener);
	}

	public static boolean isHkStock(String code) {
		// The prefix check is case-sensitive: "HK00700" gives true, while "hk00700", null and ""
		// give false.
		return !(code == null || "".equals(code)) && code.startsWith("HK");
	}

	public static String[] orDefaultStrings(String[] result) {
		// A null result becomes three "--" placeholders; a non-null array is returned as is,
		// whatever its length.
		return result == null ? new String[]{"--", "--", "--"} : result;
	}

	public static int[] orDefaultInts(int[] increase) {
		return increase == null ? new int[]{-1, -1, -1} : increase;
	}

	@Deprecated
	public static String findStockCode(String stockId) {
		return HXStorageService.getStockNameByCode(stockId);
	}

	public static String lookupStockName(String stockCode) {
		return HXStorageService.getStockName(stockCode);
	}

	@Deprecated
	public static EQBasicStockInfo findStock(EQBasicStockInfo selected) {
		return HXStorageService.getCachedStockInfo(selected);
	}

	@Deprecated
	public static boolean isSelfStock4(String stockId, String type) {
		// With the compat flag on, an empty id returns false before the component is asked. The
		// other two backends receive the id unchecked.
		if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
			if (TextUtils.isEmpty(stockId)) {
				return false;
			}
			return ISelfStockHelper.getInstance().isSelfStock(stockId, type);
		} else {
			if (usesLocalStorage()) {
				return SelfStockServiceManager.INSTANCE.containsStock(stockId, type);
			} else {
				return HXStorageService.isSelfStock3(stockId, type);
			}
		}
	}

	public static Vector<StockInfo> getSelfStocks() {
		// When the compat flag is on but the component has no default group, control falls through
		// to the storage backends below.
		if (HxSelfStockCompatPropertyUtils.getInstance().enabled) {
			SelfStockGroup selfStockGroup = ISelfStockHelper.getInstance().getDefaultGroup();
			if (selfStockGroup != null) {
				List<com.evtanix.android.component.hq.selfstock.data.StockInfo> selfStocks = selfStockGroup.getStocks();
				Vector<StockInfo> temp = new Vector<>();
				for (com.evtanix.android.component.hq.selfstock.data.StockInfo selfStock : selfStocks) {
					// Only code and market reach the returned StockInfo; the name is used to build
					// the intermediate object and then dropped.
					EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(selfStock.mStockName, selfStock.mStockCode, selfStock.mMarket);
					StockInfo info = new StockInfo(eqBasicStockInfo.getCode(), eqBasicStockInfo.mMarket);
					temp.add(info);
				}
				return temp;
			}
		}
		if (usesLocalStorage()) {
			return SelfStockServiceManager.INSTANCE.getStockInfoVector();
		} else {
			return HXStorageService.getSelfStockList();
		}
	}

	public static String getUserId() {
		HQRuntime hqRuntime = HQRuntime.INSTANCE;
		// The user id is looked up fresh on each call, so usesLocalStorage and isGuestUser follow
		// login changes immediately.
		HangQingAuthService hqAuthService = hqRuntime.getHQService(HangQingAuthService.class);
		String userId = hqAuthService.getUserid();
		return userId;
	}

	public static void openSelfStockPage() {
		Activity activity = ActivityUtils.getTopActivity();
		EQGotoActivityAction action = new EQGotoActivityAction(1, 0, false);
		action.setParam(new EQGotoParam(25, null));
		// The navigation action is built first, but nothing is started when no activity is on top.
		if (activity != null) {
			HXRouterHelper.newActivityRequest(activity, action.getActivityName())
					.withParam(action.getParam())
					.navigation();
		}
	}

	public static String[][] getSelfStockTable() {
		if (usesLocalStorage()) {
			return SelfStockServiceManager.INSTANCE.getStockCodesAndMarkets();
		} else {
			return HXStorageService.getStockArrays();
		}
	}

	public static boolean usesLocalStorage() {
		// Local storage needs both the property flag and a non-guest user; a guest always falls
		// back to HXStorageService.
		return HxSelfStockPropertyUtils.getProperty().localEnabled && !isGuestUser();
	}

	public static boolean isGuestUser() {
		String userId = getUserId();
		// An empty id, or one starting with "mt_" such as "mt_42", is treated as a guest.
		if (TextUtils.isEmpty(userId) || userId.startsWith("mt_")) {
			return true;
		}
		return false;
	}

	public static void saveSelfStockData(final byte[] buffer) {
		if (buffer == null)
			return;
		// The file name is fixed, so each save overwrites the previous snapshot.
		writeFile(FILE_SELF_STOCK, buffer);
	}

	public static StuffTableStruct loadSelfStockTable() {
		// Passing true makes a snapshot saved on an earlier calendar day read as absent (null).
		StuffBaseStruct struct = readStuffStruct(FILE_SELF_STOCK, true);
		if (struct instanceof StuffTableStruct)
			return (StuffTableStruct) struct;
		return null;
	}

	/**
	 * Writes an 8-byte save time in milliseconds followed by the raw buffer; readStuffStruct
	 * expects exactly this layout. Returns false when the stream cannot be opened or a write
	 * fails, and the stream is closed in both cases.
	 */
	public static boolean writeFile(String fielName, byte[] buffer) {
		OutputStream outputStream = FileUtils.openOutputStream(fielName);
		if (outputStream == null)
			return false;
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		try {
			dataOutputStream.writeLong(System.currentTimeMillis());
			dataOutputStream.write(buffer);
			dataOutputStream.flush();
		} catch (IOException e) {
			return false;
		} finally {
			try {
				dataOutputStream.close();
			} catch (IOException e) {
			}
		}
		return true;
	}

	public static StuffBaseStruct readStuffStruct(String fileName,
			boolean isSameDayFlag) {
		InputStream ins = FileUtils.openInputStream(fileName);
		if (ins == null)
			return null;
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream(ins);
			// The leading long is the time written by writeFile. It is checked for the same day
			// and also handed to the decoder.
			long saveTime = dataInputStream.readLong(); // 获取存储的时间
			if (isSameDayFlag && !SelfStockHelper.isSameDay(saveTime))
				return null;
			byte[] inBytes = null;
			// Everything after the timestamp is the payload, sized by available(); an empty
			// payload gives null without decoding.
			int numSize = dataInputStream.available();
			if (numSize <= 0)
				return null;
			inBytes = new byte[numSize];
			dataInputStream.read(inBytes);
			// Decoding needs a live connection service; without one the snapshot cannot be turned
			// into a struct and null is returned.
			IConnectionService service = ConnectionHelper.requireConnectionService();
			if (service == null) {
				return null;
			} else {
				return service.getProtocolManager().decode(inBytes, 0, numSize, saveTime);
			}
		} catch (IOException e) {

		} finally {
			try {
				if (dataInputStream != null) {
					dataInputStream.close();
				}
			} catch (IOException e2) {
			}
		}
		return null;
	}

	/**
	 * Compares year, month and day in the default time zone with a single Calendar reused for both
	 * times. Saved at 23:59 and checked at 00:01 the next day gives false, even though only two
	 * minutes have passed.
	 */
	public static boolean isSameDay(long saveTime) {
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTimeInMillis(System.currentTimeMillis());
		int currentYear = currentCalendar.get(Calendar.YEAR);
		int currentMonth = currentCalendar.get(Calendar.MONTH);
		int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
		currentCalendar.setTimeInMillis(saveTime);
		int preYear = currentCalendar.get(Calendar.YEAR);
		int preMonth = currentCalendar.get(Calendar.MONTH);
		int preDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
		if (preYear == currentYear && preMonth == currentMonth
				&& preDay == currentDay)
			return true;
		return false;
	}

	public static int getNavigationBarHeight(Context context) {
		if (context == null) {
			return 0;
		}
		// Starts from the app's own dimension resource as a fallback; a null context returns 0
		// before any lookup.
		int result = context.getResources().getDimensionPixelSize(
				R.dimen.meizu_smart_bar_height);
		try {
			// Looks up the platform's internal navigation_bar_height dimension by reflection and
			// uses it when found. If the lookup throws, the trace is printed and the fallback
			// value is kept.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.getField("navigation_bar_height").get(null);
			if (object instanceof Integer) {
				int id = (Integer) object;
				result = context.getResources().getDimensionPixelSize(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 判断股票代码是否在港股通配置文件的名单中
	 *
	 * @param stockCode
	 */
	public static boolean isGangGuTongStock(String stockCode) {
		if (TextUtils.isEmpty(stockCode)) {
			return false;
		}
		// Loads on first use only; after the load the list exists even if empty, so contains()
		// below is safe. Matching is exact string equality.
		if (gangGuTongCodes == null) {
			loadGangGuTongConfig();
		}
		if (gangGuTongCodes.contains(stockCode)) {
			return true;
		}
		return false;
	}

	public static void loadGangGuTongConfig() {
		// Entries are appended to any existing list rather than replacing it.
		if (gangGuTongCodes == null) {
			gangGuTongCodes = new ArrayList<>();
		}
		String jsonResult = ResourceUtils
				.readAssetFile(FILE_GANG_GU_TONG_CONFIG);
		if (TextUtils.isEmpty(jsonResult)) {
			return;
		}
		try {
			JSONArray codesArray = new JSONArray(jsonResult);
			int size = codesArray.length();
			for (int i = 0; i < size; i++) {
				String code = codesArray.optString(i);
				// Entries that are not strings or are empty come back from optString as "" and are
				// skipped. Malformed JSON throws before anything is added.
				if (!TextUtils.isEmpty(code)) {
					gangGuTongCodes.add(code);
				}
			}
		} catch (JSONException e) {
		}
	}


	public static void storeStock(EQBasicStockInfo selected) {
		HXStorageService.updateStock(selected);
	}


	public static String formatChange(String src, StringBuffer buffer) {
		// The caller's buffer is cleared and reused, so its previous contents are lost. A null src
		// returns "".
		buffer.setLength(0);
		if (src != null) {
			try {
				// Any leading sign is stripped first, and a sign recomputed from the numeric value
				// is put back. For "-1.23%" the buffer holds "1.23%", "-1.23" parses negative, and
				// the result is "-1.23%".
				if (src.startsWith("+") || src.startsWith("-")) {
					buffer.append(src.substring(1));
				} else {
					buffer.append(src);
				}
				String realContent;
				if (src.endsWith("%")) {
					String[] contents = src.split("%");
					realContent = contents[0];
				} else {
					realContent = src;
				}
				float value = Float.parseFloat(realContent);
				String prefix;
				// Values within ±1e-7 count as zero and get no sign: "0.00" stays "0.00", while
				// "2.5" becomes "+2.5".
				if (value > 1.0E-7f) {
					prefix = "+";
				} else if (value < -1.0E-7f) {
					prefix = "-";
				} else {
					prefix = "";
				}
				buffer.insert(0, prefix);
			} catch (Throwable e) {
				// Any parse failure, for example "abc", returns src unchanged.
				buffer.setLength(0);
				buffer.append(src);
			}
		}
		return buffer.toString();
	}

	@Deprecated
	public static void storeStockArrays(final String[] stockCodeArray,
			final String[] stockNameArray, final String[] stockMarketArray) {
		HXStorageService.addSelfStockBatch(stockCodeArray, stockNameArray, stockMarketArray);
	}

	/**
	 * 把stockCode stockMarket添加到对应id的frame中<br>
	 * 
	 * @param inFrameId
	 *            添加到的目标frameid
	 * @param displayId
	 *            displayid，当前页面ID
	 */
	public static boolean addStockToFrame(int inFrameId, int displayId, String stockCode, String stockMarket) {
		// Shows the toast by default and passes no stock name.
		return addStockToFrameWithToast(inFrameId, displayId, stockCode, stockMarket, true); //默认弹出toast
	}

	public static boolean addStockToFrameWithToast(int inFrameId, int displayId, String stockCode, String stockMarket, boolean isShowToast) {
		// The name argument is null here; the *WithName variants pass one.
		return HXStorageService.addSelfStock(inFrameId, displayId, stockCode, null, stockMarket, isShowToast);
	}

	public static boolean addStockWithNameToFrame(int inFrameId, int displayId, String stockCode, String stockName, String stockMarket) {
		return addStockWithNameToFrame(inFrameId, displayId, stockCode, stockName, stockMarket, true);
	}

	public static boolean addStockWithNameToFrame(int inFrameId, int displayId, String stockCode, String stockName, String stockMarket, boolean isShowToast) {
		return HXStorageService.addSelfStock(inFrameId, displayId, stockCode, stockName, stockMarket, isShowToast);
	}

	public static boolean addStockInfoToFrame(int inFrameId, int displayId, EQBasicStockInfo stockInfo, boolean isShowToast) {
		// stockInfo must be non-null. Its name is not forwarded; addStockInfoToFrameWithName
		// forwards it.
		return addStockToFrameWithToast(inFrameId, displayId, stockInfo.mStockCode, stockInfo.mMarket, isShowToast);
	}

	/**
	 * 把stockCode stockName stockMarket添加到对应id的frame中<br>
	 * 
	 * @param inFrameId
	 *            添加到的目标frameid
	 * @param displayId
	 *            displayid，当前页面ID
	 */
	public static boolean addStockInfoToFrameWithName(int inFrameId, int displayId, EQBasicStockInfo stockInfo, boolean isShowToast) {
		// Same as addStockInfoToFrame, but the stock name is forwarded as well.
		return addStockWithNameToFrame(inFrameId, displayId, stockInfo.mStockCode, stockInfo.mStockName, stockInfo.mMarket, isShowToast);
	}


}
