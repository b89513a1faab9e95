/*
 * Keeps the user's chart indicator setup: an ordered shown list and an ordered hidden list of
 * TechStruct entries, each with a string parameter map, plus key-to-item and id-to-item lookup
 * tables and period labels. Setups arrive as JSON with SHOW, HIDE and ORDER objects, from the
 * bundled default file or a per-user cache. parseOrderList sorts the ORDER entries, applyTechOrder
 * splits them into the two lists, and applyTechLists adds required indicators and posts
 * MSG_TECH_LIST_CHANGED so that notifyListeners runs on the main looper. Going the other way,
 * buildSyncPayload and saveUserTechCache turn the lists back into the same JSON, but only after
 * isTechJsonConsistent accepts them, and saveTechCache writes the bytes to the user's file. One
 * shared instance, created lazily by getInstance, holds all this state.
 */
package com.evtanix.android.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveDataProvider;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.MyTechDataConstant;
import com.evtanix.plat.android.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的指标数据仓库.
 *
 * 维护展示指标列表和不展示指标列表、指标key/id映射表以及周期表。
 */
public class MyTechDataManager {
	/**
	 * 指标列表变化消息
	 */
	public static final int MSG_TECH_LIST_CHANGED = 1;

	public final int BASE_YEAR = 2020;
	public final int BASE_CODE = 1101;
	public final int FLAG_ONE = 1;
	public final int FLAG_TWO = 2;
	public final int FLAG_FOUR = 4;

	/**
	 * 数据版本号
	 */
	public static final String DATA_VERSION = "1.0";

	/**
	 * 指标表内的主键
	 */
	public static final String ORDER_KEY = "ORDER";
	/**
	 * SHOW and HIDE name the JSON objects that map each indicator key to its parameter object, and
	 * ORDER maps each key to its position as text.
	 */
	public static final String SHOW_KEY = "SHOW";
	public static final String HIDE_KEY = "HIDE";
	/**
	 * Holds the same string as KLINE_KEY. getMaxPeriod and getKlineLength use it to find the
	 * K-line entry whose parameter map holds the period values.
	 */
	public static final String KLINE_TECH_KEY = "KLINE";
	/**
	 * Prefix of the period parameters inside the K-line map. getMaxPeriod reads PERIOD_KEY + i,
	 * giving "PERIOD0", "PERIOD1" and so on.
	 */
	public static final String PERIOD_KEY = "PERIOD";
	/**
	 * <p>
	 * K线指标key
	 * </p>
	 */
	public static final String KLINE_KEY = "KLINE";
	public static final String KDJ_KEY = "KDJ";
	public static final String MACD_KEY = "MACD";
	/**
	 * <p>
	 * 大单净量指标key
	 * </p>
	 */
	public static final String DDJL_KEY = "DDJL";
	/**
	 * <p>
	 * macd云参数
	 * </p>
	 */
	public static final String MACD_CLOUD_KEY = "MACD_CLOUD";
	public static final String KDJ_CLOUD_KEY = "KDJ_CLOUD";
	public static final String WR_CLOUD_KEY = "WR_CLOUD";
	public static final String RSI_CLOUD_KEY = "RSI_CLOUD";
	/**
	 * 大单金额指标key
	 */
	public static final String DDJE_KEY = "DDJE";
	/**
	 * <p>
	 * 主力买卖key
	 * </p>
	 */
	public static final String ZLMM_KEY = "ZLMM";
	/**
	 * <p>
	 * 神奇电波key
	 * </p>
	 */
	public static final String SQDB_KEY = "SQDB";
	/**
	 * <p>
	 * 大盘晴雨表key
	 * </p>
	 */
	public static final String DPQYB_KEY = "DPQYB";

	public static final String VOL_KEY = "VOL";
	public static final String CHENGJIAOE_KEY = "CHENGJIAOE";
	public static final String RSI_KEY = "RSI";
	public static final String BOLL_KEY = "BOLL";
	public static final String WR_KEY = "WR";
	public static final String BIAS_KEY = "BIAS";
	public static final String SAR_KEY = "SAR";
	public static final String OBV_KEY = "OBV";
	public static final String BBD_KEY = "BBD";
	public static final String DMA_KEY = "DMA";
	public static final String TRIX_KEY = "TRIX";
	public static final String DMI_KEY = "DMI";
	public static final String VR_KEY = "VR";
	public static final String ASI_KEY = "ASI";
	public static final String EXPMA_KEY = "EXPMA";
	public static final String CCI_KEY = "CCI";
	public static final String MACDFS_KEY = "MACDFS";
	/**
	 * <p>
	 * ARBR 指标key
	 * </p>
	 */
	public static final String ARBR_KEY = "ARBR";
	/**
	 * <p>
	 * BBI 指标key
	 * </p>
	 */
	public static final String BBI_KEY = "BBI";
	/**
	 * <p>
	 * DPO 指标 key
	 * </p>
	 */
	public static final String DPO_KEY = "DPO";
	public static final String DXB_KEY = "DXB";

	/**
	 * <p>
	 * 主力雷达key
	 * </p>
	 */
	public static final String ZLLD_KEY = "ZLLD";
	/**
	 * <p>
	 * ENE 指标 key
	 * </p>
	 */
	public static final String ENE_KEY = "ENE";
	/**
	 * <p>
	 * 主力进攻key
	 * </p>
	 */
	public static final String ZLJG_KEY = "ZLJG";
	/**
	 * <p>
	 * 资金博弈key
	 * </p>
	 */
	public static final String FUND_FIGHT_KEY = "FUNDFIGHT";
	/**
	 * <p>
	 * 均笔金额分时key
	 * </p>
	 */
	public static final String JBCJ_FENSHI_KEY = "JBCJ_FENSHI";

	/**
	 * 虚拟量key
	 */
	public static final String VIRTUAL_VOL_KEY = "VIRTUAL_VOL";

	/**
	 * 招财猫key
	 */
	public static final String MM_KLINE_KEY="MM_KLINE";

	/**
	 * <p>
	 * 均笔金额k线
	 * </p>
	 */
	public static final String JBCJ_KLINE_KEY="JBCJ_KLINE";
	public static final String KLINE_DISCLOSURE_KEY="KLINE_DISCLOSURE";
	public static final String DK_KEY = "DK";
	public static final String TIAOKONG_KEY = "TIAOKONG";
	public static final String XFJC_KEY = "XFJC";
	public static final String COST_LINE_KEY="COST_LINE";

	/**
	 * <p>
	 * K线
	 * </p>
	 */
	public static final int KLINE_ID = 7101;
	/**
	 * <p>
	 * 成交量
	 * </p>
	 */
	public static final int VOL_TECH_ID = 7102;
	/**
	 * <p>
	 * MACD
	 * </p>
	 */
	public static final int MACD_ID = 7103;
	/**
	 * <p>
	 * KDJ
	 * </p>
	 */
	public static final int KDJ_TECH_ID = 7104;
	/**
	 * <p>
	 * RSI
	 * </p>
	 */
	public static final int RSI_ID = 7105;
	/**
	 * <p>
	 * WR
	 * </p>
	 */
	public static final int WR_ID = 7106;
	/**
	 * <p>
	 * VR
	 * </p>
	 */
	public static final int VR_ID = 7107;
	/**
	 * 成交额指标id
	 */
	public static final int AMOUNT_ID = 7108;
	/**
	 * BIAS
	 */
	public static final int BIAS_ID = 7116;
	/**
	 * DMA
	 */
	public static final int DMA_ID = 7113;
	/**
	 * <p>
	 * 大单净量
	 * </p>
	 */
	public static final int DDJL_ID = 7131;
	/**
	 * <p>
	 * BOLL
	 * </p>
	 */
	public static final int BOLL_ID = 7114;
	/**
	 * CCI
	 */
	public static final int CCI_ID = 7112;
	/**
	 * <p>
	 * BBD
	 * </p>
	 */
	public static final int BBD_ID = 7130;
	/**
	 * <p>
	 * SAR
	 * </p>
	 */
	public static final int SAR_ID = 7115;
	/**
	 * <p>
	 * macd 云id
	 * </p>
	 */
	public static final int MACD_CLOUD_ID = 7136;
	/**
	 * <p>
	 * kdj 云参数
	 * </p>
	 */
	public static final int KDJ_CLOUD_ID = 7137;
	/**
	 * <p>
	 * wr 云参数
	 * </p>
	 */
	public static final int WR_CLOUD_ID = 7138;
	/**
	 * <p>
	 * rsi 云参数
	 * </p>
	 */
	public static final int RSI_CLOUD_ID = 7139;
	/**
	 * <p>
	 * 大单金额
	 * </p>
	 */
	public static final int DDJE_ID = 7132;
	/**
	 * <p>
	 * 主力买卖
	 * </p>
	 */
	public static final int ZLMM_ID = 7133;
	/**
	 * <p>
	 * 神奇电波
	 * </p>
	 */
	public static final int SQDB_ID = 7134;
	/**
	 * <p>
	 * 大盘晴雨表
	 * </p>
	 */
	public static final int DPQYB_ID = 7135;
	public static final int DMI_ID = 7117;
	public static final int EXPMA_ID = 7118;
	public static final int ASI_ID = 7119;
	public static final int ARBR_ID = 7120;
	public static final int DPO_ID = 7121;
	public static final int TRIX_ID = 7122;
	public static final int BBI_ID = 7123;
	/**
	 * <p>
	 * OBV
	 * </p>
	 */
	public static final int OBV_ID = 7124;
	public static final int DXB_ID = 7140;
	public static final int RESERVED_TECH_ID = 7141;
	/**
	 * <p>
	 * 主力雷达
	 * </p>
	 */
	public static final int ZLLD_ID = 1001;
	/**
	 * Separate from DDJL_ID (7131), and only the id table holds it. That entry has a null key, so
	 * getTechKeyById returns null for it.
	 */
	public static final int BIG_ORDER_NET_ID = 7031;
	/**
	 * 大单金额指标id
	 */
	public static final int BIG_ORDER_AMOUNT_ID = 7032;
	/**
	 * 主力进攻指标id
	 */
	public static final int MAIN_ATTACK_ID = 7033;
	/**
	 * RETAIL_COUNT_ID and RETAIL_COUNT_TECH_ID hold the same value, and so do the two
	 * HIGH_SELL_LOW_BUY constants, so either name of a pair matches the same id.
	 */
	public static final int RETAIL_COUNT_ID = 7034;
	public static final int HIGH_SELL_LOW_BUY_ID = 7035;
	public static final int RETAIL_COUNT_TECH_ID = 7034;
	public static final int HIGH_SELL_LOW_BUY_TECH_ID = 7035;

	/**
	 * <p>
	 * ENE
	 * </p>
	 */
	public static final int ENE_ID = 7109;
	/**
	 * <p>
	 * 分时量
	 * </p>
	 */
	public static final int INTRADAY_VOLUME_ID = 7003;
	/**
	 * <p>
	 * 量比
	 * </p>
	 */
	public static final int VOLUME_RATIO_ID = 7005;
	/**
	 * <p>
	 * 资金博弈
	 * </p>
	 */
	public static final int FUND_FIGHT_ID = 7006;

	/**
	 * The only id in minuteMacdItems, so getMinuteMacdParams reports the minute MACD parameters
	 * under this key.
	 */
	public static final int MACDFS_ID = 7051;
	/**
	 * <p>
	 * 大盘分时BBD
	 * </p>
	 */
	public static final int MARKET_BBD_ID = 7030;

	public static final int JBCJ_FENSHI_ID = 7009;
	/**
	 * <p>
	 * 招财猫k线
	 * </p>
	 */
	public static final int MM_KLINE_ID = 7125;
	/**
	 * <p>
	 * 均笔成交k线
	 * </p>
	 */
	public static final int JBCJ_KLINE_ID = 7126;

	/**
	 * Each user's cache file is named userId.trim() + "_" + this name. loadUserCaches takes the
	 * user id back from the text before "_techsync_cache_new.dat", so "u1_techsync_cache_new.dat"
	 * maps to "u1".
	 */
	public static final String TECHSYNC_CACHE_FILE = "techsync_cache_new.dat";
	public static final String SET_VERSION_KEY = "set_version";

	/**
	 * <p>
	 * 我的指标最大展示周期
	 * </p>
	 */
	public final static int MAX_PERIOD_COUNT = 6;
	/**
	 * Read through readTechFile into defaultTechJson. It uses the same SHOW, HIDE and ORDER layout
	 * as the user caches.
	 */
	public static final String DEFAULT_TECH_FILE = "default_tech.txt";

	/**
	 * Display names stored in TechItem.techName. getTechName returns them and falls back to the
	 * key itself for keys with no entry.
	 */
	public static final String VOLUME_LABEL = "成交量";
	public static final String AMOUNT_LABEL = "成交额";
	public static final String KLINE_MA_LABEL = "K线均线";
	public static final String MACD_LABEL = "MACD";
	public static final String KDJ_LABEL = "KDJ";
	public static final String RSI_LABEL = "RSI";
	public static final String WR_LABEL = "WR";
	public static final String VR_LABEL = "VR";
	public static final String DDJL_LABEL = "大单净量";
	public static final String DDJE_LABEL = "大单金额";
	public static final String SQDB_LABEL = "神奇电波";
	public static final String ZLMM_LABEL = "主力买卖";
	public static final String DPQYB_LABEL = "大盘晴雨表";
	public static final String BIAS_LABEL = "BIAS";
	public static final String DMA_LABEL = "DMA";
	public static final String BOLL_LABEL = "BOLL";
	public static final String BBD_LABEL = "BBD";
	public static final String CCI_LABEL = "CCI";
	public static final String SAR_LABEL = "SAR";
	public static final String KDJ_CLOUD_LABEL = "KDJ云参数";
	public static final String RSI_CLOUD_LABEL = "RSI云参数";
	public static final String WR_CLOUD_LABEL = "WR云参数";
	public static final String MACD_CLOUD_LABEL = "MACD云参数";
	public static final String OBV_LABEL = "OBV";
	public static final String ARBR_LABEL = "ARBR";
	public static final String TRIX_LABEL = "TRIX";
	public static final String ASI_LABEL = "ASI";
	public static final String DMI_LABEL = "DMI";
	public static final String EXPMA_LABEL = "EXPMA";
	public static final String BBI_LABEL = "BBI";
	public static final String DPO_LABEL = "DPO";
	public static final String ENE_LABEL = "ENE";
	/**
	 * <p>
	 * 横盘突破
	 * </p>
	 */
	public static final String DXB_LABEL = "横盘突破";
	/**
	 * <p>
	 * 分时量
	 * </p>
	 */
	public static final String INTRADAY_VOLUME_TITLE = "分时量";
	/**
	 * <p>
	 * 量比
	 * </p>
	 */
	public static final String VOLUME_RATIO_TITLE = "量比";
	/**
	 * <p>
	 * 资金博弈
	 * </p>
	 */
	public static final String FUND_GAME_LABEL = "资金博弈";
	/**
	 * <p>
	 * 招财猫
	 * </p>
	 */
	public static final String CAI_CAT_LABEL = "招财猫";
	/**
	 * <p>
	 * 均笔金额
	 * </p>
	 */
	public static final String AVG_TRADE_AMOUNT_LABEL = "均笔金额";
	/**
	 * <p>
	 * 分时MACD名称
	 * </p>
	 */
	public static final String MINUTE_MACD_TITLE = "分时MACD";
	/**
	 * <p>
	 * 高抛低吸
	 * </p>
	 */
	public static final String HIGH_SELL_LOW_BUY_TITLE = "高抛低吸";
	/**
	 * <p>
	 * 主力进攻
	 * </p>
	 */
	public static final String MAIN_ATTACK_TITLE = "主力进攻";
	/**
	 * <p>
	 * 主力雷达
	 * </p>
	 */
	public static final String MAIN_RADAR_LABEL = "主力雷达";
	/**
	 * <p>
	 * 大单净量
	 * </p>
	 */
	public static final String BIG_ORDER_NET_LABEL="大单净量";
	/**
	 * <p>
	 * 大单金额
	 * </p>
	 */
	public static final String BIG_ORDER_AMOUNT_LABEL="大单金额";
	/**
	 * <p>
	 * 大盘分时BBD
	 * </p>
	 */
	public static final String MARKET_INTRADAY_BBD_TITLE="大盘分时BBD";
	/**
	 * <p>
	 * 散户数量
	 * </p>
	 */
	public static final String RETAIL_COUNT_TITLE="散户数量";

	public static final String LOG_TAG = "MyTechDataManager";

	//tech list order bean
	public class TechOrder {
		/**
		 * One ORDER entry: an indicator key and its position. parseOrderList collects these
		 * through insertOrderItem, so the list stays sorted by orderIndex.
		 */
		public TechOrder(String tech, int index) {
			techKey = tech;
			orderIndex = index;
		}

		public String techKey;
		public int orderIndex;
	}

	/**
	 * Raw text of DEFAULT_TECH_FILE, or null when it could not be read. ensureLists and the
	 * ordered-list getters try to load it again while it is null.
	 */
	public String defaultTechJson;

	/**
	 * Lookup entry tying an indicator key, display name and numeric id together. initTechTables
	 * creates separate objects for techItemsByKey and techItemsById, so a setter called on one
	 * table's item leaves the other table's entry unchanged.
	 */
	public class TechItem {
		public String techKey;
		public String techName;
		public int techId;

		public TechItem(String techKey, String techName, int techId) {
			this.techKey = techKey;
			this.techName = techName;
			this.techId = techId;
		}

		public int getTechId() {
			return techId;
		}

		public void setTechId(int techId) {
			this.techId = techId;
		}

		public void setTechKey(String techKey) {
			this.techKey = techKey;
		}

		public String getTechKey() {
			return techKey;
		}

		public void setTechName(String techName) {
			this.techName = techName;
		}

		public String getTechName() {
			return techName;
		}
	}

	/**
	 * One indicator in a list. Despite the field name, techName holds the indicator key, not the
	 * display label, and childMap holds its parameters as strings.
	 */
	public class TechStruct {
		public String techName;
		public HashMap<String, String> childMap;

		/**
		 * parseTechStruct uses this empty form and then assigns both fields directly.
		 */
		public TechStruct() {
		}

		/**
		 * The parameter map is stored as given, not copied, so any other holder of that map sees
		 * later edits.
		 */
		public TechStruct(String techKey, HashMap<String, String> parameter) {
			techName = techKey;
			childMap = parameter;
		}

		public HashMap<String, String> getChildMap() {
			return childMap;
		}

		public void setChildMap(HashMap<String, String> childMap) {
			this.childMap = childMap;
		}

		public void setTechName(String techName) {
			this.techName = techName;
		}

		public String getTechName() {
			return techName;
		}
	}

	/**
	 * Created in initTechTables. notifyListeners walks it by index on whatever thread calls it.
	 */
	public List<OnModelListChangedListener> modelListeners;
	/**
	 * The two tables are filled independently. JBCJ_KLINE, ZLJG and the intraday ids exist only in
	 * techItemsById.
	 */
	public HashMap<String, TechItem> techItemsByKey;//K entry is TechKey
	public HashMap<Integer, TechItem> techItemsById;//K entry is TechId
	/**
	 * Null until addNewTechByKey or setNetTechMapping supplies it. addNewMemberTechs and
	 * pruneRemovedTechs compare its keys with the techName of list entries.
	 */
	public HashMap<String, TechItem> netTechItems;
	/**
	 * A LinkedHashMap keeps insertion order, so iteration yields ids 0 to 4, then 10 and 11, then
	 * 5 to 7, not numeric order.
	 */
	public LinkedHashMap<Integer, String> periodLabels;//K entry is PeriodId
	/**
	 * The working lists. applyTechLists and replaceTechLists swap in whole new list objects, and
	 * the getters and parameter builders read whichever list is current.
	 */
	public LinkedList<TechStruct> showTechs = new LinkedList<TechStruct>();
	public LinkedList<TechStruct> hideTechs = new LinkedList<TechStruct>();
	/**
	 * Filled from defaultTechJson by applyOrderedTechs, or copied from the working lists by
	 * ensureLists. getMaxPeriod and getKlineLength fall back to these when the shown K-line entry
	 * has no parameters.
	 */
	public LinkedList<TechStruct> orderedShowTechs = new LinkedList<TechStruct>();
	public LinkedList<TechStruct> orderedHideTechs = new LinkedList<TechStruct>();
	/**
	 * Filters getMinuteMacdParams. As built in initTechTables, it holds only the MACDFS entry.
	 */
	public HashMap<String, TechItem> minuteMacdItems;//K entry is TechKey
	/**
	 * Holds VOL and CHENGJIAOE only when ScreenUtils.v() returned true during initTechTables.
	 * getVisibleShowTechs leaves these keys out.
	 */
	public ArrayList<String> fixedHideKeys;
	/**
	 * getInstance creates this on its first call with a plain null check and no locking.
	 */
	public static MyTechDataManager INSTANCE;

	/**
	 * Stored as the user's setting version by saveSetVersion.
	 */
	public String dataVersion = DATA_VERSION;
	/**
	 * Loaded from R.array.tech_hide_array in the constructor. isHiddenTechId scans it linearly.
	 */
	public int[] hiddenTechIds;

	/**
	 * Bound to the main looper, so the MSG_TECH_LIST_CHANGED posted by applyTechLists runs
	 * notifyListeners on the main thread. Any other message code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TECH_LIST_CHANGED:
					notifyListeners();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Maps a user id to that user's setup JSON. Code that changes or reads it locks the map
	 * itself, and saveUserTechCache leaves only the current user's entry in it.
	 */
	public HashMap<String, JSONObject> userCacheJson;

	/**
	 * Order of work: read the user caches, read the default JSON, build the tables, then load the
	 * hidden-id array. The last step needs a non-null Context from Utils.e().
	 */
	public MyTechDataManager() {
		userCacheJson = loadUserCaches();
		defaultTechJson = loadDefaultTechJson();
		initTechTables();
		Context con = Utils.e();
		hiddenTechIds = con.getResources().getIntArray(R.array.tech_hide_array);
	}

	/**
	 * Rebuilds every table from scratch, including a new modelListeners list, so calling it again
	 * drops all registered listeners.
	 */
	public final void initTechTables() {
		modelListeners = new ArrayList<OnModelListChangedListener>();

		techItemsByKey = new HashMap<>();
		techItemsById = new HashMap<>();
		periodLabels = new LinkedHashMap<>();
		minuteMacdItems = new HashMap<>();
		fixedHideKeys = new ArrayList<>();

		techItemsByKey.put(KLINE_KEY, new TechItem(KLINE_KEY, MyTechDataManager.KLINE_MA_LABEL, KLINE_ID));
		techItemsByKey.put(VOL_KEY, new TechItem(VOL_KEY, MyTechDataManager.VOLUME_LABEL, VOL_TECH_ID));
		techItemsByKey.put(CHENGJIAOE_KEY, new TechItem(CHENGJIAOE_KEY, MyTechDataManager.AMOUNT_LABEL, AMOUNT_ID));
		techItemsByKey.put(MACD_KEY, new TechItem(MACD_KEY, MyTechDataManager.MACD_LABEL, MACD_ID));
		techItemsByKey.put(KDJ_KEY, new TechItem(KDJ_KEY, MyTechDataManager.KDJ_LABEL, KDJ_TECH_ID));
		//RSI
		techItemsByKey.put(RSI_KEY, new TechItem(RSI_KEY, MyTechDataManager.RSI_LABEL, RSI_ID));
		//WR
		techItemsByKey.put(WR_KEY, new TechItem(WR_KEY, MyTechDataManager.WR_LABEL, WR_ID));
		//VR
		techItemsByKey.put(VR_KEY, new TechItem(VR_KEY, MyTechDataManager.VR_LABEL, VR_ID));

		techItemsByKey.put(BIAS_KEY, new TechItem(BIAS_KEY, MyTechDataManager.BIAS_LABEL, BIAS_ID));
		techItemsByKey.put(DMA_KEY, new TechItem(DMA_KEY, MyTechDataManager.DMA_LABEL, DMA_ID));

		techItemsByKey.put(DDJL_KEY, new TechItem(DDJL_KEY, MyTechDataManager.DDJL_LABEL, DDJL_ID));//大单净量
		techItemsByKey.put(DDJE_KEY, new TechItem(DDJE_KEY, MyTechDataManager.DDJE_LABEL, DDJE_ID));//大单金额
		techItemsByKey.put(ZLMM_KEY, new TechItem(ZLMM_KEY, MyTechDataManager.ZLMM_LABEL, ZLMM_ID));//主力买卖
		techItemsByKey.put(SQDB_KEY, new TechItem(SQDB_KEY, MyTechDataManager.SQDB_LABEL, SQDB_ID));//神奇电波
		techItemsByKey.put(DPQYB_KEY, new TechItem(DPQYB_KEY, MyTechDataManager.DPQYB_LABEL, DPQYB_ID));//大盘晴雨表

		techItemsByKey.put(BOLL_KEY, new TechItem(BOLL_KEY, MyTechDataManager.BOLL_LABEL, BOLL_ID));
		techItemsByKey.put(BBD_KEY, new TechItem(BBD_KEY, MyTechDataManager.BBD_LABEL, BBD_ID));
		techItemsByKey.put(SAR_KEY, new TechItem(SAR_KEY, MyTechDataManager.SAR_LABEL, SAR_ID));
		techItemsByKey.put(CCI_KEY, new TechItem(CCI_KEY, MyTechDataManager.CCI_LABEL, CCI_ID));

		techItemsByKey.put(DMA_KEY, new TechItem(DMA_KEY, MyTechDataManager.DMA_LABEL, DMA_ID));

		techItemsByKey.put(MACD_CLOUD_KEY, new TechItem(MACD_CLOUD_KEY, MyTechDataManager.MACD_CLOUD_LABEL, MACD_CLOUD_ID));
		techItemsByKey.put(KDJ_CLOUD_KEY, new TechItem(KDJ_CLOUD_KEY, MyTechDataManager.KDJ_CLOUD_LABEL, KDJ_CLOUD_ID));
		techItemsByKey.put(WR_CLOUD_KEY, new TechItem(WR_CLOUD_KEY, MyTechDataManager.WR_CLOUD_LABEL, WR_CLOUD_ID));
		techItemsByKey.put(RSI_CLOUD_KEY, new TechItem(RSI_CLOUD_KEY, MyTechDataManager.RSI_CLOUD_LABEL, RSI_CLOUD_ID));
		techItemsByKey.put(OBV_KEY, new TechItem(OBV_KEY, MyTechDataManager.OBV_LABEL, OBV_ID));
		techItemsByKey.put(BBI_KEY, new TechItem(BBI_KEY, MyTechDataManager.BBI_LABEL, BBI_ID));

		techItemsByKey.put(DMI_KEY, new TechItem(DMI_KEY, MyTechDataManager.DMI_LABEL, DMI_ID));
		techItemsByKey.put(EXPMA_KEY, new TechItem(EXPMA_KEY, MyTechDataManager.EXPMA_LABEL, EXPMA_ID));
		techItemsByKey.put(ASI_KEY, new TechItem(ASI_KEY, MyTechDataManager.ASI_LABEL, ASI_ID));
		techItemsByKey.put(ARBR_KEY, new TechItem(ARBR_KEY, MyTechDataManager.ARBR_LABEL, ARBR_ID));

		techItemsByKey.put(TRIX_KEY, new TechItem(TRIX_KEY, MyTechDataManager.TRIX_LABEL, TRIX_ID));
		techItemsByKey.put(DPO_KEY, new TechItem(DPO_KEY, MyTechDataManager.DPO_LABEL, DPO_ID));

		techItemsByKey.put(DXB_KEY, new TechItem(DXB_KEY, MyTechDataManager.DXB_LABEL, DXB_ID));
		techItemsByKey.put(ZLLD_KEY, new TechItem(ZLLD_KEY, MyTechDataManager.MAIN_RADAR_LABEL, ZLLD_ID));
		techItemsByKey.put(ENE_KEY, new TechItem(ENE_KEY, MyTechDataManager.ENE_LABEL, ENE_ID));
		techItemsByKey.put(MACDFS_KEY, new TechItem(MACDFS_KEY, MyTechDataManager.MINUTE_MACD_TITLE, MACDFS_ID));
		techItemsByKey.put(MM_KLINE_KEY, new TechItem(MM_KLINE_KEY, MyTechDataManager.CAI_CAT_LABEL,MM_KLINE_ID));
		techItemsByKey.put(JBCJ_FENSHI_KEY, new TechItem(JBCJ_FENSHI_KEY, MyTechDataManager.AVG_TRADE_AMOUNT_LABEL,JBCJ_FENSHI_ID));
		//id Map
		techItemsById.put(KLINE_ID, new TechItem(KLINE_KEY, MyTechDataManager.KLINE_MA_LABEL, KLINE_ID));
		// The id table repeats the keyed entries with new TechItem objects and adds ids that have
		// no key of their own.
		techItemsById.put(VOL_TECH_ID, new TechItem(VOL_KEY, MyTechDataManager.VOLUME_LABEL, VOL_TECH_ID));
		techItemsById.put(AMOUNT_ID, new TechItem(CHENGJIAOE_KEY, MyTechDataManager.AMOUNT_LABEL, AMOUNT_ID));
		techItemsById.put(MACD_ID, new TechItem(MACD_KEY, MyTechDataManager.MACD_LABEL, MACD_ID));
		techItemsById.put(KDJ_TECH_ID, new TechItem(KDJ_KEY, MyTechDataManager.KDJ_LABEL, KDJ_TECH_ID));
		techItemsById.put(RSI_ID, new TechItem(RSI_KEY, MyTechDataManager.RSI_LABEL, RSI_ID));
		techItemsById.put(WR_ID, new TechItem(WR_KEY, MyTechDataManager.WR_LABEL, WR_ID));
		techItemsById.put(VR_ID, new TechItem(VR_KEY, MyTechDataManager.VR_LABEL, VR_ID));
		techItemsById.put(BIAS_ID, new TechItem(BIAS_KEY, MyTechDataManager.BIAS_LABEL, BIAS_ID));
		techItemsById.put(DMA_ID, new TechItem(DMA_KEY, MyTechDataManager.DMA_LABEL, DMA_ID));
		techItemsById.put(DDJL_ID, new TechItem(DDJL_KEY, MyTechDataManager.DDJL_LABEL, DDJL_ID));
		techItemsById.put(DDJE_ID, new TechItem(DDJE_KEY, MyTechDataManager.DDJE_LABEL, DDJE_ID));
		techItemsById.put(ZLMM_ID, new TechItem(ZLMM_KEY, MyTechDataManager.ZLMM_LABEL, ZLMM_ID));
		techItemsById.put(SQDB_ID, new TechItem(SQDB_KEY, MyTechDataManager.SQDB_LABEL, SQDB_ID));
		techItemsById.put(DPQYB_ID, new TechItem(DPQYB_KEY, MyTechDataManager.DPQYB_LABEL, DPQYB_ID));
		techItemsById.put(BOLL_ID, new TechItem(BOLL_KEY, MyTechDataManager.BOLL_LABEL, BOLL_ID));
		techItemsById.put(BBD_ID, new TechItem(BBD_KEY, MyTechDataManager.BBD_LABEL, BBD_ID));
		techItemsById.put(SAR_ID, new TechItem(SAR_KEY, MyTechDataManager.SAR_LABEL, SAR_ID));
		techItemsById.put(CCI_ID, new TechItem(CCI_KEY, MyTechDataManager.CCI_LABEL, CCI_ID));
		techItemsById.put(DMA_ID, new TechItem(DMA_KEY, MyTechDataManager.DMA_LABEL, DMA_ID));
		// Entries created with a null key make getTechKeyById return null for these ids.
		// addTechToShowList must therefore not be given them.
		techItemsById.put(INTRADAY_VOLUME_ID, new TechItem(null, MyTechDataManager.INTRADAY_VOLUME_TITLE, INTRADAY_VOLUME_ID));
		techItemsById.put(FUND_FIGHT_ID, new TechItem(null, MyTechDataManager.FUND_GAME_LABEL, FUND_FIGHT_ID));
		techItemsById.put(VOLUME_RATIO_ID, new TechItem(null, MyTechDataManager.VOLUME_RATIO_TITLE, VOLUME_RATIO_ID));
		techItemsById.put(BIG_ORDER_AMOUNT_ID, new TechItem(null, MyTechDataManager.BIG_ORDER_AMOUNT_LABEL, BIG_ORDER_AMOUNT_ID));
		// ZLJG_KEY exists only here, so getTechId cannot resolve it through techItemsByKey.
		techItemsById.put(MAIN_ATTACK_ID, new TechItem(ZLJG_KEY, MAIN_ATTACK_TITLE, MAIN_ATTACK_ID));
		techItemsById.put(BIG_ORDER_NET_ID,new TechItem(null,BIG_ORDER_NET_LABEL,BIG_ORDER_NET_ID));
		techItemsById.put(MARKET_BBD_ID,new TechItem(null,MARKET_INTRADAY_BBD_TITLE,MARKET_BBD_ID));

		techItemsById.put(MACD_CLOUD_ID, new TechItem(MACD_CLOUD_KEY, MyTechDataManager.MACD_CLOUD_LABEL, MACD_CLOUD_ID));
		techItemsById.put(KDJ_CLOUD_ID, new TechItem(KDJ_CLOUD_KEY, MyTechDataManager.KDJ_CLOUD_LABEL, KDJ_CLOUD_ID));
		techItemsById.put(WR_CLOUD_ID, new TechItem(WR_CLOUD_KEY, MyTechDataManager.WR_CLOUD_LABEL, WR_CLOUD_ID));
		techItemsById.put(RSI_CLOUD_ID, new TechItem(RSI_CLOUD_KEY, MyTechDataManager.RSI_CLOUD_LABEL, RSI_CLOUD_ID));
		techItemsById.put(DMI_ID, new TechItem(DMI_KEY, MyTechDataManager.DMI_LABEL, DMI_ID));
		techItemsById.put(EXPMA_ID, new TechItem(EXPMA_KEY, MyTechDataManager.EXPMA_LABEL, EXPMA_ID));
		techItemsById.put(ASI_ID, new TechItem(ASI_KEY, MyTechDataManager.ASI_LABEL, ASI_ID));
		techItemsById.put(ARBR_ID, new TechItem(ARBR_KEY, MyTechDataManager.ARBR_LABEL, ARBR_ID));

		techItemsById.put(OBV_ID, new TechItem(OBV_KEY, MyTechDataManager.OBV_LABEL, OBV_ID));
		techItemsById.put(BBI_ID, new TechItem(BBI_KEY, MyTechDataManager.BBI_LABEL, BBI_ID));
		techItemsById.put(TRIX_ID, new TechItem(TRIX_KEY, MyTechDataManager.TRIX_LABEL, TRIX_ID));
		techItemsById.put(DPO_ID, new TechItem(DPO_KEY, MyTechDataManager.DPO_LABEL, DPO_ID));

		techItemsById.put(DXB_ID, new TechItem(DXB_KEY, MyTechDataManager.DXB_LABEL, DXB_ID));
		techItemsById.put(ZLLD_ID, new TechItem(ZLLD_KEY, MyTechDataManager.MAIN_RADAR_LABEL, ZLLD_ID));
		techItemsById.put(ENE_ID, new TechItem(ENE_KEY, MyTechDataManager.ENE_LABEL, ENE_ID));
		techItemsById.put(MACDFS_ID, new TechItem(MACDFS_KEY, MyTechDataManager.MINUTE_MACD_TITLE, MACDFS_ID));

		techItemsById.put(MM_KLINE_ID, new TechItem(MM_KLINE_KEY, MyTechDataManager.CAI_CAT_LABEL, MM_KLINE_ID));
		techItemsById.put(JBCJ_FENSHI_ID, new TechItem(JBCJ_FENSHI_KEY, MyTechDataManager.AVG_TRADE_AMOUNT_LABEL, JBCJ_FENSHI_ID));
		// Shares its display label with JBCJ_FENSHI_ID but has its own key and id.
		techItemsById.put(JBCJ_KLINE_ID, new TechItem(JBCJ_KLINE_KEY, MyTechDataManager.AVG_TRADE_AMOUNT_LABEL, JBCJ_KLINE_ID));
		minuteMacdItems.put(MACDFS_KEY, new TechItem(MACDFS_KEY, MyTechDataManager.MINUTE_MACD_TITLE, MACDFS_ID));
		// When ScreenUtils.v() is true, the volume and amount indicators join fixedHideKeys.
		// applyTechLists checks the same call before moving them to positions 1 and 2.
		if (ScreenUtils.v()) {
			fixedHideKeys.add(VOL_KEY);
			fixedHideKeys.add(CHENGJIAOE_KEY);
		}

		// Keys are period ids, not positions. The order of these puts decides the iteration order
		// seen by getPeriodLabels callers.
		periodLabels.put(0, "1分钟");
		periodLabels.put(1, "5分钟");
		periodLabels.put(2, "15分钟");
		periodLabels.put(3, "30分钟");
		periodLabels.put(4, "60分钟");
		periodLabels.put(10, "2小时");
		periodLabels.put(11, "4小时");
		periodLabels.put(5, "日线");
		periodLabels.put(6, "周线");
		periodLabels.put(7, "月线");
	}

	/**
	 * Returns null when the file gives no stream or a read fails.
	 */
	public final String loadDefaultTechJson() {
		return readTechFile(DEFAULT_TECH_FILE);
	}

	/**
	 * Builds the same SHOW, HIDE and ORDER JSON as buildSyncPayload but keeps it only in
	 * userCacheJson and writes no file. If isTechJsonConsistent rejects the lists, the method
	 * returns and the cache is left as it was.
	 */
	public final void saveUserTechCache() {
		HashMap<String, String> techPositions = buildTechPositions();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		JSONObject json = new JSONObject(hashMap);
		JSONObject showJson = new JSONObject();
		JSONObject hideJson = new JSONObject();
		JSONObject orderJson = new JSONObject(techPositions);

		putTechsToJson(showJson, showTechs);
		putTechsToJson(hideJson, hideTechs);
		// This check can also load the default setup into the ordered lists, through
		// getOrderedHideTechs and getOrderedShowTechs.
		boolean isConsistent = isTechJsonConsistent(showJson, hideJson,orderJson );
		if(!isConsistent){
			return;
		}
		try {
			json.put(SHOW_KEY, showJson);
			json.put(HIDE_KEY, hideJson);
			json.put(ORDER_KEY, orderJson);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Clearing before the put leaves exactly one entry, keyed by the trimmed current user id.
		// A null user id leaves the map untouched.
		if (json.toString() != null && userCacheJson != null) {
			synchronized (userCacheJson) {
				String userId = CurveDataHelper.getUserId();
				if (userId != null) {
					userCacheJson.clear();
					userCacheJson.put(userId.trim(), json);
				}
			}
		}
	}

	/**
	 * 保存指标缓存并在主线程通知监听者
	 */
	public void publishTechChanges() {
		// buildSyncPayload returns null when the lists fail the consistency check, and
		// saveTechCache then returns false without writing. Listeners are notified and the version
		// is saved either way.
		saveTechCache(buildSyncPayload(true));
		// Off the main looper, notifying and saving the version are wrapped in a Runnable and
		// handed to GlobalHandler.a. On the main looper they run inline.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			GlobalHandler.a(new Runnable() {
				@Override
				public void run() {
					notifyListeners();
					saveSetVersion();
				}
			});
		} else {
			notifyListeners();
			saveSetVersion();
		}

	}


	/**
	 * 保存当前用户的指标设置版本号
	 */
	public final void saveSetVersion() {
		String currUserId = CurveDataHelper.getUserId();
		// Skipped for a null or empty user id. The value is dataVersion as text under key userId +
		// "_set_version", for example "u1_set_version" holding "1.0".
		if (!TextUtils.isEmpty(currUserId)) {
			SPUtils.d("sp_user_set").b(currUserId + "_set_version", String.valueOf(dataVersion));
		}
	}

	/**
	 * 获取指标中文名
	 */
	public String getTechName(String techKey) {
		// Unknown keys come back unchanged, so a key with no table entry shows as its raw key.
		TechItem item =techItemsByKey.get(techKey);
		if(item != null){
			return item.getTechName();
		}
		return techKey;
	}

	/**
	 * Changes the given lists in place. It adds the common indicators, then the Level-2 ones, and,
	 * when ScreenUtils.v() is true, moves VOL to index 1 and then CHENGJIAOE to index 2. For
	 * example, [KLINE, MACD, VOL, CHENGJIAOE] becomes [KLINE, VOL, MACD, CHENGJIAOE] and then
	 * [KLINE, VOL, CHENGJIAOE, MACD].
	 */
	public final void applyTechLists(LinkedList<TechStruct> showTechs, LinkedList<TechStruct> hideTechs) {
		addCommonTechs(showTechs, hideTechs);
		addMarketTechs(showTechs, hideTechs);
		if (ScreenUtils.v()) {
			moveTechTo(showTechs, 1, VOL_KEY);
			moveTechTo(showTechs, 2, CHENGJIAOE_KEY);
		}
		this.showTechs = showTechs;
		this.hideTechs = hideTechs;
		// Runs after the lists are adopted, so the minute MACD entry is appended to the new shown
		// list whenever it is missing.
		ensureMacdfsTech();
		// Listeners are told later, through the main handler, even when the caller is already on
		// the main thread. No cache is saved here.
		Message msg = Message.obtain();
		msg.what = MSG_TECH_LIST_CHANGED;
		mainHandler.sendMessage(msg);
	}

	/**
	 * Shown keys come first, then hidden keys. Duplicates are kept, and the result is empty when
	 * both lists are empty.
	 */
	public final List<String> collectAllTechKeys() {
		List<String> allTechs = new ArrayList<>();
		//添加之前的所有的指标
		if (this.showTechs != null && !this.showTechs.isEmpty()) {
			for (TechStruct tech : this.showTechs) {
				allTechs.add(tech.techName);
			}
		}
		if (this.hideTechs != null && !this.hideTechs.isEmpty()) {
			for (TechStruct tech : this.hideTechs) {
				allTechs.add(tech.techName);
			}
		}
		return allTechs;
	}

	/**
	 * The name is trimmed before the lookup, and null or empty names give false. applyTechOrder
	 * uses this to decide whether a key missing from ORDER goes back into the shown list or the
	 * hidden list.
	 */
	public final boolean isConstantTech(String techName) {
		if (techName != null && !"".equals(techName)) {
			if (MyTechDataConstant.indicatorList.contains(techName.trim())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * 按ORDER排序解析指标json并应用到展示/隐藏列表
	 */
	public final boolean applyTechOrderJson(String cache) {
		// Invalid JSON gives an empty list here, so the method returns false and changes nothing.
		List<TechOrder> techOrders = parseOrderList(cache, ORDER_KEY);
		// This call also removes from techOrders every key that is absent from the current lists,
		// which is why the emptiness test comes after it.
		LinkedList<String> diffTechKeys = collectMissingTechKeys(cache, techOrders);
		if (techOrders != null && !techOrders.isEmpty()) {
			return applyTechOrder(cache, techOrders, diffTechKeys);
		}
		return false;
	}


	/**
	 * Behaves the same as applyTechOrderJson. A true result means the working lists have already
	 * been replaced and a change message posted.
	 */
	public final boolean parseTechJsonIfValid(String json) {
		List<TechOrder> techOrders = parseOrderList(json, ORDER_KEY);
		LinkedList<String> diffTechKeys = collectMissingTechKeys(json, techOrders);
		return techOrders != null && !techOrders.isEmpty() && applyTechOrder(json, techOrders, diffTechKeys);
	}

	/**
	 * Returns null when FileUtils.U gives no stream or a read throws. Once a stream was opened, it
	 * is closed on every path.
	 */
	public final String readTechFile(String filename) {
		InputStream szTech = FileUtils.U(filename);
		int iBuffSize = 1000;
		byte[] readBuf = new byte[iBuffSize];
		StringBuilder hxContentBuilder = null;
		if (szTech != null) {
			hxContentBuilder = new StringBuilder();
			try {
				try {
					int readLen;
					// Each chunk of up to 1000 bytes is decoded with the platform default charset
					// and appended.
					while ((readLen = szTech.read(readBuf)) != -1) {
						hxContentBuilder.append(new String(readBuf, 0, readLen));
					}
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			} finally {
				try {
					szTech.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (hxContentBuilder == null) {
			return null;
		}
		return hxContentBuilder.toString();
	}

	/**
	 * The first call runs the constructor on the calling thread, including all file and resource
	 * reads.
	 */
	public static MyTechDataManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MyTechDataManager();
		}
		return INSTANCE;
	}

	/**
	 * 获取最大周期
	 */
	public int getMaxPeriod() {
		// Gathers the ordered lists through getInstance(), not this. Their getters may first load
		// them from the default JSON.
		LinkedList<TechStruct> techList = new LinkedList<TechStruct>();
		techList.addAll(getInstance().getOrderedShowTechs());
		techList.addAll(getInstance().getOrderedHideTechs());
		LinkedList<TechStruct> showList = getShowTechList();
		int maxPeriod = 0;
		if (showList != null) {
			// The K-line entry in the current shown list is preferred. Its map is replaced by the
			// ordered lists' K-line map only when it is missing or empty.
			TechStruct klineTech =
					findTechStruct(showList, MyTechDataManager.KLINE_TECH_KEY);
			HashMap<String, String> periodTech = null;
			if (klineTech != null) {
				periodTech = klineTech.getChildMap();
			}

			// findTechStruct is called twice on techList, and both calls return the same first
			// match.
			if ((periodTech == null || periodTech.size() == 0)
					&& findTechStruct(techList, MyTechDataManager.KLINE_TECH_KEY) != null) {
				periodTech = findTechStruct(techList, MyTechDataManager.KLINE_TECH_KEY).getChildMap();
			}
			if (periodTech != null) {
				// At most six slots are read, and never more than the map's size. With four
				// parameters, only PERIOD0 to PERIOD3 are checked. Missing slots and values that
				// RegexUtils.l rejects are skipped.
				int maxCount = Math.min(MAX_PERIOD_COUNT, periodTech.size());
				for (int i = 0; i < maxCount; i++) {
					String periodStr = periodTech.get(PERIOD_KEY + i);
					if (periodStr == null) {
						continue;
					}
					// For example, PERIOD0=5, PERIOD1=10, PERIOD2=20 and PERIOD3=60 give 60.
					if (RegexUtils.l(periodStr)) {
						maxPeriod = Math.max(maxPeriod, Integer.parseInt(periodStr));
					}
				}
			}
		}

		// The result is capped here, so a PERIOD0 of 300 yields 250. It is 0 when no period can be
		// parsed or the shown list is null.
		int MAX_CYCLE = 250;
		return Math.min(maxPeriod, MAX_CYCLE);
	}

	/**
	 * 获取k线天数
	 */
	public int getKlineLength() {
		// Counts the parameter entries on the shown K-line entry. The shown list must be non-null,
		// because findTechStruct locks on it.
		TechStruct techStruct = findTechStruct(getShowTechList(), MyTechDataManager.KLINE_TECH_KEY);
		if (techStruct == null || techStruct.getChildMap().size() == 0) {
			// Reads the field directly, with no default reload. The first KLINE entry found
			// returns its size, even 0.
			if (orderedShowTechs != null) {
				for (TechStruct tech : orderedShowTechs) {
					if (MyTechDataManager.KLINE_TECH_KEY.equals(tech.getTechName())) {
						return tech.getChildMap().size();
					}
				}
			}
			// 4 is returned only when neither list has a usable K-line entry.
			return 4;
		}
		return techStruct.getChildMap().size();
	}

	/**
	 * Builds a new list, but the entries themselves are the same TechStruct objects as in
	 * showTechs. Null entries and keys in fixedHideKeys are left out.
	 */
	public LinkedList<TechStruct> getVisibleShowTechs() {
		LinkedList<TechStruct> techs = new LinkedList<TechStruct>();
		for (TechStruct tech : showTechs) {
			if(tech != null){
				if(!fixedHideKeys.contains(tech.getTechName())){
					techs.add(tech);
				}
			}
		}
		return techs;
	}

	/**
	 * Keeps the shown order and skips keys with no techItemsByKey entry. For [KLINE, MACD], the
	 * result is [7101, 7103].
	 */
	public ArrayList<Integer> getShowTechIds() {
		ArrayList<Integer> techIds = new ArrayList<Integer>();
		if ((null != showTechs) && (0 < showTechs.size())) {
			for (TechStruct entry : showTechs) {
				String key = entry.getTechName();
				if (techItemsByKey.containsKey(key)) {
					techIds.add(techItemsByKey.get(key).getTechId());
				}
			}
		}
		return techIds;
	}

	/**
	 * Each value is the entry's own map, not a copy. If two keys had the same id, the later map
	 * would win but the id would keep its first position.
	 */
	public LinkedHashMap<Integer, HashMap<String, String>> getShowTechParams() {
		LinkedHashMap<Integer, HashMap<String, String>> techIds = new LinkedHashMap<Integer, HashMap<String, String>>();
		if ((null != showTechs) && (0 < showTechs.size())) {
			for (TechStruct entry : showTechs) {
				String key = entry.getTechName();
				if (techItemsByKey.containsKey(key)) {
					techIds.put(techItemsByKey.get(key).getTechId(), entry.getChildMap());
				}
			}
		}
		return techIds;
	}

	/**
	 * 获取用户缓存信息
	 */
	public HashMap<String, JSONObject> loadUserCaches() {
		// The legacy-file migration runs at most once; after it, every settings file whose name
		// contains TECHSYNC_CACHE_FILE is loaded.
		HashMap<String, JSONObject> resultCaches = new HashMap<String, JSONObject>();
		Context con = Utils.e();
		//老版本缓存文件仅转移一次
		SPUtils param = SPUtils.d("sp_is_first_load_tech_name");
		String paraKey = "sp_first_load_tech_key";
		// The migration branch runs only while param.a(paraKey, false) yields false, and
		// param.b(paraKey, true) is called before any file work starts.
		boolean isFirstTechDaraOne = param.a(paraKey, false);
		if(!isFirstTechDaraOne){
			param.b(paraKey, true);
			List<String> renamefiles = CurveDataHelper.listCacheFilesContaining(con, TECHSYNC_CACHE_FILE);
			if (renamefiles != null && renamefiles.size() > 0) {
				String userID = null;
				for (String fileNameStr : renamefiles) {
					//找到用户
					int indexEnd = fileNameStr.indexOf("_" + TECHSYNC_CACHE_FILE);
					// A match needs a non-empty prefix, so "u1_techsync_cache_new.dat" gives "u1".
					// Only the first matching file is taken, because of the break.
					if (indexEnd > 0) {
						userID = fileNameStr.substring(0, indexEnd);
						break;
					}
				}

				// The user id is trimmed before it is used in the file name and the target path.
				if (userID != null) {
					userID = userID.trim();
					String curInfo = userID + "_" + TECHSYNC_CACHE_FILE;
					//把老的缓存文件转移到MyTechSettings目录
					String oldJson = FileUtils.s(curInfo);
					FileUtils.p(curInfo);
					// The target file is curInfo inside the app-private MyTechSettings directory
					// returned by getDir.
					File cacheFile = new File(con.getDir("MyTechSettings", Context.MODE_PRIVATE),curInfo);
					FileUtils.d(cacheFile, oldJson);
				}
			}
		}
		// The map keys are the untrimmed name prefixes. Files that fail to read or parse are
		// skipped, because loadUserTechCache returns null for them.
		List<String> caches = CurveDataHelper.listSettingsFilesContaining(con, TECHSYNC_CACHE_FILE);
		if (caches != null && caches.size() > 0) {
			for (String fileName : caches) {
				if (fileName.indexOf("_" + TECHSYNC_CACHE_FILE) > 0) {
					String userID = fileName.substring(0, fileName.indexOf("_" + TECHSYNC_CACHE_FILE));
					JSONObject techOrderJson = loadUserTechCache(userID);
					if (techOrderJson != null) {
						resultCaches.put(userID, techOrderJson);
					}
				}
			}
		}
		return resultCaches;
	}

	/**
	 * Every netTechItems key that is in neither list becomes a new shown entry with empty
	 * parameters. These come first, in the map's key order, followed by the old shown entries,
	 * while the hidden list is kept as it is. The method does nothing when netTechItems is null.
	 */
	public void addNewMemberTechs() {
		LinkedList<TechStruct> newShowList = new LinkedList<TechStruct>();
		if (netTechItems != null) {
			Set<String> netTechNames = netTechItems.keySet();
			for (String techItemName : netTechNames) {
				boolean searchFlagInShow = false;
				boolean searchFlagInHide = false;
				//判断是否在旧的数据源里边
				for (TechStruct tStruct : showTechs) {
					String name = tStruct.getTechName();
					if (name.equals(techItemName)) {
						searchFlagInShow = true;
						break;
					}
				}
				//判断重叠的数据是否在隐藏的数据源里
				for (TechStruct tStruct : hideTechs) {
					String name = tStruct.getTechName();
					if (name.equals(techItemName)) {
						searchFlagInHide = true;
						break;
					}
				}
				//如果没重叠将新的数据追加在新集合里边
				if (!searchFlagInShow && !searchFlagInHide) {
					// The list match uses the map key, but the new entry takes the item's stored
					// techKey. addNewTechByKey sets both to the same indexname.
					String techKey = netTechItems.get(techItemName).getTechKey();
					newShowList.add(new TechStruct(techKey, new HashMap<String, String>()));
					Logger.b("curvedata").b("showListnewMember: techKey =" + techKey, new Object[0]);
				}
			}
			//追加旧的展示指标
			for (TechStruct tech : showTechs) {
				// Existing entries keep their relative order after the new ones.
				newShowList.add(tech);
			}
			// replaceTechLists saves only the in-memory cache and tells no listener.
			replaceTechLists(newShowList, hideTechs);
		}
	}

	/**
	 * Calls listeners in registration order on the caller's thread.
	 */
	public final void notifyListeners() {
		if (modelListeners != null && modelListeners.size() != 0) {
			for (int i = 0; i < modelListeners.size(); i++) {
				modelListeners.get(i).onModelListChanged();
			}
		}
		// The provider is called every time, even when no listener is registered.
		CurveDataProvider.getInstance().onModelListChanged();
	}

	/**
	 * Removes only the registered listeners. notifyListeners still calls CurveDataProvider
	 * afterwards.
	 */
	public void clearListeners() {
		if (modelListeners != null) {
			modelListeners.clear();
		}
	}


	public void reloadTechsFromCache() {

        // Fills both ordered lists from defaultTechJson, not from any user cache. Nothing changes
        // when the default text is null or has no ORDER entries.
        if(defaultTechJson != null){
                List<TechOrder> techOrders = parseOrderList(defaultTechJson, ORDER_KEY);
                if (techOrders != null && !techOrders.isEmpty()) {
                        applyOrderedTechs(defaultTechJson, techOrders);
                }
        }
	}

	/**
	 * 添加level2指标
	 *
	 * @param showList
	 * @param hideList
	 */
	public final void addMarketTechs(LinkedList<TechStruct> showList, LinkedList<TechStruct> hideList) {
		// Works in two tiers. Nothing happens unless isHsEnabled is true. Each dataTypeNames key
		// missing from the shown list is then appended, and the klineTypeNames keys are handled
		// the same way only if isHsL2PlusEnabled is also true.
		if (!HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled()) {
			return;
		}
		int dataCount = MyTechDataConstant.dataTypeNames.size();
		for (int i = 0; i < dataCount; i++) {
			String dataTypeName = MyTechDataConstant.dataTypeNames.get(i);
			if (!hasTechIn(dataTypeName, showList)) {
				showList.add(new TechStruct(dataTypeName, new HashMap<String, String>()));
				// A hidden copy is removed only when the key was just added to the shown list, so
				// a key already shown keeps any hidden duplicate. Only the first hidden match
				// goes, and the break stops the loop right after the removal.
				if (hideList != null && hideList.size() > 0) {
					for (TechStruct hideItem : hideList) {
						if (dataTypeName.equals(hideItem.getTechName())) {
							hideList.remove(hideItem);
							break;
						}
					}
				}
			}
		}
		// Returning here skips the K-line keys but keeps the data-type keys added above.
		if (!HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsL2PlusEnabled()) {
			return;
		}
		int kLineTypeCount = MyTechDataConstant.klineTypeNames.size();
		for (int i = 0; i < kLineTypeCount; i++) {
			String kLineTypeName = MyTechDataConstant.klineTypeNames.get(i);
			if (!hasTechIn(kLineTypeName, showList)) {
				showList.add(new TechStruct(kLineTypeName, new HashMap<String, String>()));
				if (hideList != null && hideList.size() > 0) {
					for (TechStruct hideItem : hideList) {
						if (kLineTypeName.equals(hideItem.getTechName())) {
							hideList.remove(hideItem);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * The user id must be non-null. The method returns false at once when the cache map is null or
	 * empty.
	 */
	public boolean hasUserTechCache(String userId) {
		HashMap<String, JSONObject> cacheCopy = userCacheJson;
		boolean isMdq = false;
		if (cacheCopy == null || cacheCopy.size() <= 0) {
			return isMdq;
		}
		// The size check above reads the map without the lock, and only the lookup and parse below
		// hold it.
		synchronized (userCacheJson) {
			JSONObject mdq = userCacheJson.get(userId.trim());
			if (mdq != null) {
				// Finding a cache does more than test for it. A true result means applyTechOrder
				// has already replaced the working lists with this user's setup.
				isMdq = parseTechJsonIfValid(mdq.toString());
			}
		}
		return isMdq;
	}

	/**
	 * When the ordered lists are empty after parsing, they are filled with copies of hideTechs
	 * and showTechs. Later edits to one do not show up in the other.
	 */
	public void ensureLists() {
        // The default JSON is applied to the working lists first, through parseTechJsonIfValid,
        // before the ordered lists are filled in.
        if(defaultTechJson == null){
			defaultTechJson = loadDefaultTechJson();
        }
        if (defaultTechJson != null) {
                // When the working lists are empty, nothing is pruned and the defaults apply in
                // full. Otherwise, default keys that are not in the current lists are dropped.
                parseTechJsonIfValid(defaultTechJson);
        }
        // The copies share the TechStruct objects with the source, so a parameter edit on one
        // entry shows through both lists.
        if (orderedHideTechs == null || orderedHideTechs.isEmpty()) {
                orderedHideTechs = new LinkedList<TechStruct>(hideTechs);
        }
        if (orderedShowTechs == null || orderedShowTechs.isEmpty()) {
                orderedShowTechs = new LinkedList<TechStruct>(showTechs);
        }
	}

	/**
	 * 在指标集合中查找一个指标
	 *
	 * @param showTechs
	 * @param techName
	 * @return
	 */
	public static boolean containsTech(LinkedList<TechStruct> showTechs, String techName) {
		// Unlike containsTechKey and hasTechIn, this accepts a null list, a null name and null
		// entries, and takes no lock.
		if (showTechs != null && showTechs.size() > 0 && techName != null) {
			for (TechStruct tech : showTechs) {
				if(tech != null){
					if (techName.equals(tech.getTechName())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 把指标放在指标集合中的某一个位置
	 *
	 * @param showTechs
	 * @param index
	 * @param techTitle
	 */
	public final void moveTechTo(LinkedList<TechStruct> showTechs, int index, String techTitle) {
		// The entry is removed inside the for-each loop, which is fine because the break exits
		// before the iterator advances. The index must be no more than the list size after the
		// removal, or LinkedList.add throws. An absent key leaves the list unchanged.
		if (TextUtils.isEmpty(techTitle)) {
			return;
		}
		if (showTechs != null && showTechs.size() > 0) {
			TechStruct remove = null;
			for (TechStruct tech : showTechs) {
				if (techTitle.equals(tech.getTechName())) {
					remove = tech;
					showTechs.remove(tech);
					break;
				}
			}
			if (null != remove) {
				// For example, [A, B, C] with C moved to 0 gives [C, A, B].
				showTechs.add(index, remove);
			}
		}
	}

	/**
	 * 获取隐藏指标集合
	 */
	public LinkedList<TechStruct> getOrderedHideTechs() {
		// When this list is empty, the default JSON is loaded into both ordered lists, because
		// applyOrderedTechs clears both. So this getter can also replace orderedShowTechs.
		if (orderedHideTechs == null || orderedHideTechs.isEmpty()) {
			if(defaultTechJson == null){
				defaultTechJson = loadDefaultTechJson();
			}
			// If the default text is still null, both lists stay as they are and the same object
			// is returned.
			reloadTechsFromCache();
		}
		return orderedHideTechs;
	}

	/**
	 * 获取分时macd的参数信息
	 */
	public LinkedHashMap<Integer, HashMap<String, String>> getMinuteMacdParams() {
		// Like getShowTechParams, but it keeps only keys in minuteMacdItems. With the tables built
		// in initTechTables, the result has at most one entry, under id 7051.
		LinkedHashMap<Integer, HashMap<String, String>> techIds = new LinkedHashMap<Integer, HashMap<String, String>>();
		if ((null != showTechs) && (0 < showTechs.size())) {
			for (TechStruct entry : showTechs) {
				String key = entry.getTechName();
				if (minuteMacdItems.containsKey(key)) {
					techIds.put(minuteMacdItems.get(key).getTechId(), entry.getChildMap());
				}
			}
		}
		return techIds;
	}

	/**
	 * The call is ignored when either list is null or both are empty. Otherwise the lists are
	 * adopted as given.
	 */
	public void replaceTechLists(LinkedList<TechStruct> showTechs, LinkedList<TechStruct> hideTechs) {
		if (showTechs != null && hideTechs != null) {
			int total = showTechs.size() + hideTechs.size();
			// Example: an empty shown list with one hidden entry still counts as a total of 1 and
			// is adopted.
			if (total > 0) {
				this.showTechs = showTechs;
				this.hideTechs = hideTechs;
				ensureMacdfsTech();
				// Only the in-memory cache is updated here, and neither the file nor the listeners
				// are touched. addTechToShowList follows this call with publishTechChanges.
				saveUserTechCache();
			}
		}

	}

	/**
	 * 获取展示指标集合
	 */
	public LinkedList<TechStruct> getOrderedShowTechs() {
		// Same reload rule as getOrderedHideTechs: an empty list reloads both ordered lists from
		// the default JSON.
		if (orderedShowTechs == null || orderedShowTechs.isEmpty()) {
				if(defaultTechJson == null){
					defaultTechJson = loadDefaultTechJson();
				}
			reloadTechsFromCache();
		}
		return orderedShowTechs;
	}

	/**
	 * 加载用户缓存文件
	 *
	 * @param userID
	 */
	public JSONObject loadUserTechCache(String userID) {
		// Opens "<trimmed id>_techsync_cache_new.dat" through CurveDataHelper. A missing stream, a
		// read failure or invalid JSON all give null, and both streams are closed on every path.
		String fileToUse = userID.trim() + "_" + TECHSYNC_CACHE_FILE;
		Application app = Utils.e();
		InputStream is = null;
		ByteArrayOutputStream bytestream = null;
		try {
			is = CurveDataHelper.openSettingsFileInput(app, fileToUse);
			if (null == is) {
				return null;
			}
			bytestream = new ByteArrayOutputStream();
			int ch;
			byte[] buffer = new byte[1024];
			while ((ch = is.read(buffer)) != -1) {
				bytestream.write(buffer, 0, ch);
			}
			if (bytestream.toString() != null) {
				return new JSONObject(bytestream.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {

			try {
				if (null != is) {
					is.close();
				}
				if (bytestream != null) {
					bytestream.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 去除同步回来的旧数据和新的数据源相同的数据
	 */
	public void pruneRemovedTechs() {
		// Works on copies, so showTechs and hideTechs stay untouched until replaceTechLists adopts
		// the result.
		LinkedList<TechStruct> newShowList = new LinkedList<TechStruct>();
		LinkedList<TechStruct> newHideList = new LinkedList<TechStruct>();
		for (TechStruct tech : showTechs) {
			newShowList.add(tech);
		}

		for (TechStruct tech : hideTechs) {
			newHideList.add(tech);
		}
		// Nothing is replaced when netTechItems is null.
		if (netTechItems != null) {
			Set<String> netTechNames = netTechItems.keySet();
			for (String techItemName : netTechNames) {
				for (int i = 0; i < newShowList.size(); i++) {
					String name = newShowList.get(i).getTechName();
					if (name.equals(techItemName)) {
						newShowList.remove(i);
					}
				}
				for (int i = 0; i < newHideList.size(); i++) {
					String name = newHideList.get(i).getTechName();
					if (name.equals(techItemName)) {
						newHideList.remove(i);
					}
				}
			}
			// If both copies end up empty, replaceTechLists ignores them and the old lists stay.
			replaceTechLists(newShowList, newHideList);
		}
	}

	/**
	 * 如果展现列表不存在分时macd则添加
	 */
	public final void ensureMacdfsTech() {
		// Runs after every list adoption in applyTechLists and replaceTechLists, so the minute
		// MACD entry is kept in the shown list.
		if (containsTech(showTechs, MyTechDataManager.MACDFS_KEY)) {
			return;
		} else {
			// The entry is appended at the end of the list. Its parameter map is whatever
			// MyTechDataConstant.indicatorParams holds for MACDFS, stored without copying.
			TechStruct macdfsTech = new TechStruct(
					MyTechDataManager.MACDFS_KEY,
					MyTechDataConstant.indicatorParams.get(MyTechDataManager.MACDFS_KEY));
			showTechs.add(macdfsTech);
		}
	}

	/**
	 * 在一个指标集合中查找一个指标。所有访问均加了同步，防止服务器回写时的并发操作
	 *
	 * @param showTechs
	 * @param techName
	 * @return
	 */
	public final boolean containsTechKey(LinkedList<TechStruct> showTechs, String techName) {
		// The list must be non-null, and every entry must have a non-null name, because the method
		// locks the list and calls equals on each name.
		synchronized (showTechs) {
			for (TechStruct tech : showTechs) {
				if (tech.getTechName().equals(techName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 刷新level2指标
	 */
	public void checkLevel2Update() {
		// Works on the current list objects, so addMarketTechs changes the working lists in place.
		LinkedList<TechStruct> showTechs = this.showTechs;
		LinkedList<TechStruct> hideTechs = this.hideTechs;
		int oldShowCount = showTechs.size();
		int oldHideCount = hideTechs.size();
		// Both lists empty is taken as "not yet initialised", so no indicator is added.
		if (oldShowCount == 0 && oldHideCount == 0) {//未初始化
			Logger.b(LOG_TAG).e("addLevel2Tech fail, has not init", new Object[0]);
			return;
		}
		addMarketTechs(showTechs, hideTechs);
		int newShowCount = showTechs.size();
		int newHideCount = hideTechs.size();
		// A change is detected only by list sizes. Moving a key from hidden to shown changes both
		// counts.
		boolean isChanged = (oldShowCount != newShowCount || oldHideCount != newHideCount);
		if (isChanged) {
			saveUserTechCache();
			publishTechChanges();
		}
	}

	/**
	 * -1 comes back only when the table is null. Callers must pass a key that has an entry in
	 * techItemsByKey.
	 */
	public int getTechId(String techName) {
		if (techItemsByKey != null) {
			return techItemsByKey.get(techName).getTechId();
		}
		return -1;
	}

	/**
	 * Checks against the resource ids loaded in the constructor.
	 */
	public boolean isHiddenTechId(int techId) {
		for (int hiddenId : hiddenTechIds) {
			if (hiddenId == techId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shown and hidden positions both count from 0, and a hidden name overwrites a shown one. For
	 * shown [KLINE, VOL] and hidden [RSI], the result is KLINE="0", VOL="1" and RSI="0".
	 */
	public final HashMap<String, String> buildTechPositions() {
		HashMap<String, String> positions = new HashMap<>();
		if (showTechs != null && showTechs.size() > 0) {
			for (int index = 0; index < showTechs.size(); index++) {
				if (showTechs.get(index) != null) {
					positions.put(showTechs.get(index).techName, String.valueOf(index));
				}
			}
		}
		// parseOrderList later sorts these numbers, and applyTechOrder splits the keys again by
		// whether SHOW holds them. Each list's own order survives even though the indices overlap.
		if (hideTechs != null && hideTechs.size() > 0) {
			for (int index = 0; index < hideTechs.size(); index++) {
				if (hideTechs.get(index) != null) {
					positions.put(hideTechs.get(index).techName, String.valueOf(index));
				}
			}
		}
		return positions;
	}

	/**
	 * 补齐公共指标：成交额在非横屏设备上放入隐藏列表，其余放入展示列表并从隐藏列表移除
	 *
	 * @param showTechs
	 * @param hideTechs
	 */
	public final void addCommonTechs(LinkedList<TechStruct> showTechs, LinkedList<TechStruct> hideTechs) {
		// Every key in MyTechDataConstant.indicatorKeys ends up handled here, in list order.
		for (int i = 0; i < MyTechDataConstant.indicatorKeys.size(); i++) {
			String techName = MyTechDataConstant.indicatorKeys.get(i);
			// When ScreenUtils.v() is false, CHENGJIAOE goes to the end of the hidden list, and
			// only if neither list has it already. An existing entry keeps its place.
			if (techName.equals(CHENGJIAOE_KEY) && !ScreenUtils.v()) {
				if (!hasTechInEither(techName, showTechs, hideTechs)) {
					TechStruct tech = new TechStruct(
							techName,
							MyTechDataConstant.indicatorParams.get(techName));
					hideTechs.add(tech);
				}
			} else {
				// Appending is skipped when showTechs is empty. A key found in the shown list
				// keeps its position and parameters.
				if (showTechs != null && showTechs.size() > 0) {
					boolean isFound = false;
					for (TechStruct tech : showTechs) {
						if (techName.equals(tech.getTechName())) {
							isFound = true;
							break;
						}
					}
					if (!isFound) {
						TechStruct techStruct = new TechStruct(
								techName,
								MyTechDataConstant.indicatorParams.get(techName));
						showTechs.add(techStruct);
					}
				}

				// Only the first hidden match is removed, so a common key ends up shown rather
				// than hidden.
				if (hideTechs != null && hideTechs.size() > 0) {
					for (TechStruct tech : hideTechs) {
						if (techName.equals(tech.getTechName())) {
							hideTechs.remove(tech);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Only ORDER_KEY is handled, so any other key, or JSON that does not parse, gives an empty
	 * list.
	 */
	public final List<TechOrder> parseOrderList(String json, String key) {
		List<TechOrder> ordered = new ArrayList<TechOrder>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//SHOW HIDE ORDER
		if (key.equals(ORDER_KEY) && jsonObject != null) {
			// The ORDER object is read with optJSONObject, so a setup must carry it.
			JSONObject orderJsonBean = jsonObject.optJSONObject(key);
			Iterator<String> iter = orderJsonBean.keys();
			while (iter.hasNext()) {
				String tech = iter.next();
				// optInt turns the stored text "3" into 3, and anything it cannot read becomes 0.
				int order = orderJsonBean.optInt(tech);
				TechOrder backTech = new TechOrder(tech, order);
				insertOrderItem(ordered, backTech);
			}
		}
		return ordered;
	}

	public final void onJsonParsed(JSONObject json) {
	}


	/**
	 * Fills the ordered lists from a JSON setup in ORDER sequence. A true result needs a non-empty
	 * order list.
	 */
	public final boolean applyOrderedTechs(String json, List<TechOrder> techOrderList) {
		if (techOrderList != null && !techOrderList.isEmpty()) {
			// Both lists are cleared before parsing. A JSONException midway returns false and
			// leaves whatever entries were added before it.
			orderedShowTechs.clear();
			orderedHideTechs.clear();
			try {
				JSONObject fullJson = new JSONObject(json);
				JSONObject showJson = fullJson.optJSONObject(SHOW_KEY);
				JSONObject hideJson = fullJson.optJSONObject(HIDE_KEY);
				for (TechOrder techOrder : techOrderList) {
					String techKey = techOrder.techKey;
					// Keys missing from SHOW must be in HIDE. Otherwise hideJson.get throws, and
					// the pass ends.
					if (showJson.has(techKey)) {
						JSONObject backTech =
								showJson.get(techKey) instanceof JSONObject ? showJson.getJSONObject(techKey) : new JSONObject((String) showJson.get(techKey));
						if (!containsTechKey(orderedShowTechs, techKey)) {
							orderedShowTechs.add(parseTechStruct(backTech, techKey));
						}
					} else {
						// Values may be nested objects or JSON text, and text is parsed.
						JSONObject backTech =
								hideJson.get(techKey) instanceof JSONObject ? hideJson.getJSONObject(techKey) : new JSONObject((String) hideJson.get(techKey));
						// A key seen twice is added only once.
						if (!containsTechKey(orderedHideTechs, techKey)) {
							orderedHideTechs.add(parseTechStruct(backTech, techKey));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 指标是否在指标集合中
	 */
	public final boolean hasTechIn(String techKey, LinkedList<TechStruct> showTechs) {
		// Needs a non-null list with named entries, and takes no lock.
		for (TechStruct tech : showTechs) {
			if (techKey.equals(tech.getTechName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both lists must be non-null. The shown list is searched first.
	 */
	public final boolean hasTechInEither(String techKey, LinkedList<TechStruct> showTechs, LinkedList<TechStruct> hideTechs) {
		for (TechStruct tech : showTechs) {
			if (techKey.equals(tech.getTechName())) {
				return true;
			}
		}
		for (TechStruct tech : hideTechs) {
			if (techKey.equals(tech.getTechName())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * 按排序解析同步回来的指标数据，并补上排序中缺失的指标
	 *
	 * @param bufferData
	 * @param techOrderList
	 * @param diffTechKey
	 */
	public final boolean applyTechOrder(String bufferData, List<TechOrder> techOrderList, LinkedList<String> diffTechKey) {
		// Builds new lists in ORDER sequence. The old lists are replaced only after every key
		// parses, so a failure returns false with no change. For example, ORDER KLINE=0, MACD=1,
		// RSI=0 with SHOW holding KLINE and MACD gives shown [KLINE, MACD] and hidden [RSI].
		if (techOrderList != null && !techOrderList.isEmpty()) {

			LinkedList<TechStruct> tempShowList = new LinkedList<TechStruct>();
			LinkedList<TechStruct> tempHideList = new LinkedList<TechStruct>();
			try {
				JSONObject jsonObj = new JSONObject(bufferData);
				JSONObject showJson = jsonObj.optJSONObject(SHOW_KEY);
				JSONObject hideJson = jsonObj.optJSONObject(HIDE_KEY);
				for (TechOrder techOrder : techOrderList) {
					String techKey = techOrder.techKey;
					JSONObject techJson = null;
					// A key in SHOW whose value is neither an object nor parsable text is skipped.
					if (showJson != null && showJson.has(techKey)) {
						Object object = showJson.get(techKey);
						if (object instanceof JSONObject) {
							techJson = (JSONObject) showJson.get(techKey);
						} else if (object instanceof String) {
							try {
								techJson = new JSONObject((String) object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (techJson != null) {
							tempShowList.add(parseTechStruct(techJson, techKey));
						}
					} else if (hideJson != null) {
						// Reached for keys missing from SHOW. hideJson.get throws when HIDE lacks
						// the key too, and that ends the whole call with false.
						Object object = hideJson.get(techKey);
						if (object instanceof JSONObject) {
							techJson = (JSONObject) hideJson.get(techKey);
						} else if (object instanceof String) {
							try {
								techJson = new JSONObject((String) object);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (techJson != null) {
							tempHideList.add(parseTechStruct(techJson, techKey));
						}
					}
				}

				// Keys in the current lists but absent from ORDER keep their existing entries and
				// parameters.
				if (diffTechKey != null && !diffTechKey.isEmpty()) {
					for (String key : diffTechKey) {//处理旧的集合或者表结果有变化的（主要考虑level2权限变化的情况）
						// The shown copy is preferred over the hidden one when a key is in both.
						TechStruct techStruct = findTechStruct(showTechs, key);
						if (techStruct == null) {
							techStruct = findTechStruct(hideTechs, key);
						}
						if (techStruct != null) {
							// Constant indicators return to the end of the shown list, and all
							// others go to the end of the hidden list.
							if (isConstantTech(key)) {
								tempShowList.add(techStruct);
							} else {
								tempHideList.add(techStruct);
							}
						}
					}
				}

				// From here on, applyTechLists adds the required entries, adopts both lists and
				// posts the change message.
				applyTechLists(tempShowList, tempHideList);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * Every field of the object becomes one map entry, with values stored as the text getString
	 * gives, so a numeric parameter 12 becomes "12".
	 */
	public final TechStruct parseTechStruct(JSONObject childJsonObject, String techName) {
		@SuppressWarnings("unchecked")
		Iterator<String> keyIterator = childJsonObject.keys();
		TechStruct struct = new TechStruct();
		struct.techName = techName;
		String key;
		String value;
		HashMap<String, String> map = new HashMap<String, String>();
		while (keyIterator.hasNext()) {
			key = keyIterator.next();
			try {
				// A field that cannot be read as text is skipped, and the rest are kept.
				value = childJsonObject.getString(key);
				map.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		struct.childMap = map;
		return struct;
	}

	/**
	 * 根据techId添加一个新的指标
	 */
	public void addNewTechById(Integer techId, String indexname, String techName) {
		// Adds the item only to the id table. Nothing happens when that table is null.
		if (techItemsById != null) {
			// The first registration for an id wins, and later calls with the same id change
			// nothing.
			if (!techItemsById.containsKey(techId)) {
				TechItem item = new TechItem(indexname, techName, techId);
				techItemsById.put(techId, item);
				Logger.b("curvedata").b(
						"addnewTech = techId = " + techId + " , techName = " + techName, new Object[0]);
			}
		}
	}

	/**
	 * 根据techName字段添加一个指标
	 */
	public void addNewTechByKey(String techName, String indexname, Integer techId) {
		// techName is the display name and indexname is the key. The item is added to the key
		// table and netTechItems if absent, but never to the id table.
		if (techItemsByKey != null) {
			if (!techItemsByKey.containsKey(indexname)) {
				TechItem item = new TechItem(indexname, techName, techId);
				techItemsByKey.put(indexname, item);
			}
		}
		// netTechItems is created on first use, and addNewMemberTechs and pruneRemovedTechs read
		// it later.
		if (netTechItems == null) {
			netTechItems = new HashMap<String, TechItem>();
		}
		if (!netTechItems.containsKey(indexname)) {
			TechItem item = new TechItem(indexname, techName, techId);
			netTechItems.put(indexname, item);
		}
	}

	/**
	 * Returns null for unknown ids and for the key-less intraday items.
	 */
	public String getTechKeyById(Integer techId) {
		if (techItemsById != null) {
			TechItem item = techItemsById.get(techId);
			if (item != null) {
				return item.getTechKey();
			}
		}
		return null;
	}

	/**
	 * 用新指标替换指标集合中的一个指标
	 *
	 * @param showTechs
	 * @param techStruct
	 * @param newStruct
	 */
	public void replaceTechStruct(LinkedList<TechStruct> showTechs, TechStruct techStruct, TechStruct newStruct) {
		// Locks the given list, which must be non-null. Null structs make this a no-op.
		synchronized (showTechs) {
			if (techStruct != null && newStruct != null) {
				// Matches by name, not identity. The first entry with the old struct's name is
				// swapped at the same index, and nothing happens when no entry matches.
				int replaceIndex = indexOfTech(showTechs, techStruct.techName);
				if (replaceIndex >= 0) {
					showTechs.remove(replaceIndex);
					showTechs.add(replaceIndex, newStruct);
				}
			}
		}
	}

	/**
	 * 在指标集合中查找一个指标的位置
	 *
	 * @param showTechs
	 * @param techName
	 * @return
	 */
	public int indexOfTech(LinkedList<TechStruct> showTechs, String techName) {
		// Returns the first index whose name matches, or -1. Entries must be non-null.
		if (showTechs != null && showTechs.size() > 0 && techName != null) {
			for (int i = 0; i < showTechs.size(); i++) {
				if (techName.equals(showTechs.get(i).getTechName())) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 添加一个指标监听器
	 *
	 * @param c
	 */
	public void addListener(OnModelListChangedListener c) {
		// Duplicates, judged by equals, are ignored. modelListeners must already exist from
		// initTechTables.
		if (!modelListeners.contains(c)) {
			modelListeners.add(c);
		}
	}

	/**
	 * 保存用户的指标缓存到本地
	 *
	 * @param iTechdata 要缓存的指标数据
	 */
	public boolean saveTechCache(byte[] iTechdata) {

		// Null data returns false before any file work is done.
		if (null == iTechdata) {
			return false;

		}
		String userId = CurveDataHelper.getUserId();

		// With no user id, nothing is written, yet the method returns true.
		if (null != userId && (!"".equals(userId.trim()))) {
			String fileToUse = userId.trim() + "_" + TECHSYNC_CACHE_FILE;
			Application app = Utils.e();
			if (null == app) {
				return false;
			}
			// The old file is deleted first, so a failure to open or write afterwards leaves no
			// cache file at all.
			CurveDataHelper.deleteSettingsFile(app, fileToUse);
			OutputStream os = null;
			DataOutputStream dos = null;
			boolean saved = false;
			// saved becomes true only after write and flush succeed, and an exception on close
			// sets it back to false.
			try {
				os = CurveDataHelper.openSettingsFileOutput(app, fileToUse);
				if (null == os) {
					return false;
				}
				dos = new DataOutputStream(os);
				dos.write(iTechdata);
				dos.flush();
				saved = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				//使用流后，关闭流
				try {
					if (null != os) {
						os.close();
					}
					if (null != dos) {
						dos.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
					saved = false;
				}

			}
			return saved;
		}
		return true;
	}

	/**
	 * 添加一个指标到展现列表中并更新展现列表
	 *
	 * @param techId
	 */
	public static void addTechToShowList(int techId) {

		// A static helper working on the shared instance. newHideTechs collects the new shown list
		// despite its name.
		LinkedList<TechStruct> newHideTechs = new LinkedList<TechStruct>();
		MyTechDataManager techManager = MyTechDataManager.getInstance();
		LinkedList<TechStruct> hideTechs = techManager.getHideTechList();
		LinkedList<TechStruct> showTechs = techManager.getShowTechList();
		// The id must have an entry with a key in the id table before this lookup.
		String techKey = techManager.getTechItemsById().get(techId).getTechKey();
		// An indicator that is already shown causes only a log message and no change.
		if (containsTech(showTechs, techKey)) {
			Logger.b("MyTechDataManager").c("MyTechDataManager_tech=%d is in show list ,no need to add" + techId
					, new Object[0]);
			return;
		}
		CurveRuntimeManager controller = CurveDataHelper.getRuntimeManager();
		// Only a hidden indicator can be added, and it moves to the front of the shown list.
		if (containsTech(hideTechs, techKey)) {
			// The hidden list is changed in place by removing this entry.
			newHideTechs.add(findTechStruct(hideTechs, techKey));
			hideTechs.remove(findTechStruct(hideTechs, techKey));
			// The runtime manager's changed flag is set true only around the replace and publish
			// steps below.
			if (null != controller) {
				controller.setTechChanged(true);
			}
			// Previously shown entries follow the moved one in their old order.
			newHideTechs.addAll(showTechs);
			techManager.replaceTechLists(newHideTechs, hideTechs);
			techManager.publishTechChanges();
			if (null != controller) {
				controller.setTechChanged(false);
			}
			Logger.b("MyTechDataManager").c("MyTechDataManager_add tech to show list succeed,tech=%d" + techId
					, new Object[0]);
		} else {
			Logger.b("MyTechDataManager").c("MyTechDataManager_add tech to show list failed,tech=%d is not in hide list" + techId
					, new Object[0]);
		}

	}

	/**
	 * 在指标集合中查找一个指标。所有访问均加了同步，防止服务器回写时的并发操作
	 *
	 * @param showTechs
	 * @param techName
	 * @return
	 */
	public static TechStruct findTechStruct(LinkedList<TechStruct> showTechs, String techName) {
		// Locks the given list, which must be non-null. Returns the first match, or null.
		synchronized (showTechs) {
			if (showTechs.size() > 0 && techName != null) {
				for (TechStruct tech : showTechs) {
					if (techName.equals(tech.getTechName())) {
						return tech;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 删除除指定用户id外所有的缓存
	 *
	 * @param uid
	 */
	public void clearOtherUserCaches(String uid) {
		// Changes only the in-memory map and deletes no file. An empty map returns without taking
		// the lock.
		HashMap<String, JSONObject> cacheCopy = userCacheJson;
		if (null == cacheCopy || cacheCopy.isEmpty()) {
			return;//内存缓存为空直接返回，不执行下面删除操作
		}
		synchronized (userCacheJson) {
			// A null or blank uid drops every user's entry.
			if (null == uid || "".equals(uid.trim())) {
				userCacheJson.clear();
				return;
			}
			Iterator<String> itor = userCacheJson.keySet().iterator();

			String key = null;
			while (itor.hasNext()) {
				key = itor.next();
				// The uid is trimmed before the comparison, and removal goes through the iterator
				// so the loop stays valid.
				if (!uid.trim().equals(key)) {
					itor.remove();
				}
			}
		}
	}

	/**
	 * 生成要保存的指标json数据
	 */
	public final byte[] buildSyncPayload(boolean isSyncServerData) {

		// Builds the same SHOW, HIDE and ORDER JSON as saveUserTechCache and returns it as bytes
		// in the default charset. The argument is not read.
		HashMap<String, String> techPositions = buildTechPositions();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		JSONObject json = new JSONObject(hashMap);
		JSONObject showJson = new JSONObject();
		JSONObject hideJson = new JSONObject();
		JSONObject orderJson = new JSONObject(techPositions);

		putTechsToJson(showJson, showTechs);
		putTechsToJson(hideJson, hideTechs);
		boolean isConsistent = isTechJsonConsistent(showJson, hideJson,orderJson );
		// On rejection, deleteCacheFile removes "<userId>_techsync_cache_new.dat" from the app
		// cache directory. saveTechCache writes through CurveDataHelper's settings file instead.
		if(!isConsistent){
			deleteCacheFile(TECHSYNC_CACHE_FILE);
			return null;
		}

		try {
			json.put(SHOW_KEY, showJson);
			json.put(HIDE_KEY, hideJson);
			json.put(ORDER_KEY, orderJson);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}


		// For example, shown [KLINE] and hidden [RSI] give SHOW {KLINE:{...}}, HIDE {RSI:{...}}
		// and ORDER {KLINE:"0", RSI:"0"}.
		if (json.toString() != null) {
			return json.toString().getBytes();
		}
		return null;
	}

	/**
	 * 去掉一个指标改变监听
	 *
	 * @param c
	 */
	public void removeListener(OnModelListChangedListener c) {
		// Removing an absent listener changes nothing.
		if (modelListeners != null) {
			if (modelListeners.size() > 0) {
				modelListeners.remove(c);
			}

		}
	}

	/**
	 * Does nothing without a user id. Only a file that exists is deleted.
	 */
	public void deleteCacheFile(String fileName) {
		Context context = Utils.e();
		String userId = CurveDataHelper.getUserId();
		if (userId != null) {
			File cacheDir = context.getCacheDir();
			String filename = userId.trim() + "_" + fileName;
			File cacheFile = new File(cacheDir, filename);
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
		}
	}

	/**
	 * Accepts the lists only when the number of ORDER keys equals the SHOW count plus the HIDE
	 * count and is positive. A key in both lists counts twice in SHOW plus HIDE but once in ORDER,
	 * so the check fails.
	 */
	public final boolean isTechJsonConsistent(JSONObject showJson, JSONObject hideJson, JSONObject orderJson) {
		if(showJson == null || hideJson == null || orderJson == null){
			return false;
		}
		int showLen = showJson.length();
		int hideLen = hideJson.length();
		int orderLen = orderJson.length();
		// For example, 10 shown and 5 hidden need exactly 15 ORDER keys.
		if (showLen + hideLen != orderLen) {
			return false;
		}
		if(orderLen <=0){
			return false;
		}
		// These getters may load the default setup into the ordered lists before the sizes are
		// read.
		if(getOrderedHideTechs() == null){
			return false;
		}
		if(getOrderedShowTechs() == null){
			return false;
		}
		// ORDER may fall short of the ordered-list total by at most 8. With 20 shown and 3 hidden,
		// 15 keys pass and 14 fail.
		if(orderLen < (getOrderedHideTechs().size() + getOrderedShowTechs().size() -8)){
			return false;
		}
		return true;
	}

	/**
	 * Writes each entry as its name mapped to a JSONObject built from its parameters. A later
	 * duplicate name overwrites an earlier one.
	 */
	public final void putTechsToJson(JSONObject json, LinkedList<TechStruct> techStructs) {
		if (techStructs != null && techStructs.size() > 0) {
			try {
				// The list is locked while it is read. A JSONException stops the loop, and the
				// entries written before it stay.
				synchronized (techStructs) {
					for (int i = 0; i < techStructs.size(); i++) {
						TechStruct tech = techStructs.get(i);
						if (tech != null) {
							json.put(tech.techName, new JSONObject(tech.childMap));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes the given order list in place by removing keys missing from the current lists. It
	 * returns the current keys that the order does not mention. Nothing changes when the current
	 * lists are empty.
	 */
	public final LinkedList<String> collectMissingTechKeys(String json, List<TechOrder> leveledTech) {
		LinkedList<String> diffTechKey = new LinkedList<>();//缓存的指标在新的表里已删除或未添加（主要是level2指标未生效）
		if (leveledTech != null && !leveledTech.isEmpty()) {
			List<String> allTechs = collectAllTechKeys();
			if (allTechs != null && !allTechs.isEmpty()) {
				int len = leveledTech.size();
				// i is stepped back after each removal, so the next element is not skipped. With
				// current shown [KLINE, MACD], hidden [DDJL] and ORDER KLINE, MACD, BOLL, BOLL is
				// removed and DDJL is returned.
				for (int i = 0; i < len; i++) {//清除一些在新表结构里已删除的指标缓存
					TechOrder order = leveledTech.get(i);
					if (!allTechs.contains(order.techKey)) {
						leveledTech.remove(order);
						len = leveledTech.size();
						i--;
					}
				}
				// A key held in both current lists is returned twice.
				for (String key : allTechs) {
					if (!containsOrderKey(leveledTech, key)) {
						diffTechKey.add(key);
					}
				}
			}
		}
		return diffTechKey;
	}

	/**
	 * Null or empty inputs give false.
	 */
	public final boolean containsOrderKey(List<TechOrder> orders, String techKey) {
		if (techKey == null || orders == null || orders.isEmpty()) {
			return false;
		}
		for (TechOrder order : orders) {
			if (techKey.equals(order.techKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the list sorted by orderIndex. Null arguments are ignored.
	 */
	public final void insertOrderItem(List<TechOrder> order, TechOrder bean) {
		if (order == null || bean == null) {
			return;
		}
		if (order.isEmpty()) {
			order.add(bean);
		} else {
			for (int i = 0; i < order.size(); i++) {
				TechOrder techBean = order.get(i);
				// A new item goes before the first item with an equal or larger index. With [A:0,
				// B:1], inserting C:0 gives [C:0, A:0, B:1].
				if (bean.orderIndex <= techBean.orderIndex) {
					order.add(i, bean);
					return;
				}
			}
			order.add(bean);
		}
	}

	/**
	 * 删除MyTechSettings目录下除指定用户外的缓存文件
	 *
	 * @param userID
	 * @param fileName
	 */
	public void deleteOtherUserCacheFiles(String userID, String fileName) {
		// Deletes matching files from the MyTechSettings directory, sparing names that start with
		// the trimmed userID and contain "_" + fileName after it. The test is a plain prefix
		// match, so userID "u1" also spares "u10_techsync_cache_new.dat".
		Context context = Utils.e();
		List<String> cacheFiles = CurveDataHelper.listSettingsFilesContaining(context, fileName);
		if (cacheFiles != null && cacheFiles.size() > 0) {
			for (String cacheName : cacheFiles) {
				// Both conditions must hold for a file to be kept, and every other listed file is
				// deleted.
				if (cacheName.indexOf("_" + fileName) > 0 && cacheName.startsWith(userID.trim())) {
					continue;
				}
				File dir = context.getDir("MyTechSettings", Context.MODE_PRIVATE);
				File cacheFile = new File(dir, cacheName);
				if (cacheFile.exists()) {
					cacheFile.delete();
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy. addTechToShowList changes it in place.
	 */
	public LinkedList<TechStruct> getHideTechList() {
		if (hideTechs != null) {
			return hideTechs;
		} else {
			return null;
		}
	}

	/**
	 * Returns the live shown list, which applyTechLists and replaceTechLists swap for a new
	 * object.
	 */
	public LinkedList<TechStruct> getShowTechList() {
		if (showTechs != null) {
			return showTechs;
		} else {
			return null;
		}
	}

	/**
	 * Returns the live map, in insertion order.
	 */
	public LinkedHashMap<Integer, String> getPeriodLabels() {
		return periodLabels;
	}

	public HashMap<String, TechItem> getNetTechItems() {
		return netTechItems;
	}

	/**
	 * Replaces the whole map. Later addNewTechByKey calls write into the map given here.
	 */
	public void setNetTechMapping(HashMap<String, TechItem> netTechNameIdMapping) {
		this.netTechItems = netTechNameIdMapping;
	}

	public void onSyncStart() {
	}

	public void onSyncEnd() {
	}

	public void onCacheLoaded(String userid, boolean success) {
	}

	/**
	 * Returns the live table, so callers can see and change its entries.
	 */
	public HashMap<Integer, TechItem> getTechItemsById() {
		if (techItemsById != null) {
			return techItemsById;
		} else {
			return null;
		}
	}

	public HashMap<String, TechItem> getTechItemsByKey() {
		if (techItemsByKey != null) {
			return techItemsByKey;
		} else {
			return null;
		}
	}

	/**
	 * Returns the live list that getVisibleShowTechs filters against.
	 */
	public ArrayList<String> getFixedHideKeys() {
		return fixedHideKeys;
	}
}
