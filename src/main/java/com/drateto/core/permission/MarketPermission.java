/*
 * Resolves the permission code that a security code, market name or Hong Kong category needs, and
 * holds the levels and permission sets those answers depend on. Each answer is built from the
 * global info level in AppInfo, whether the connection is domestic (isChinaIp), whether oversea
 * permissions are enabled, the held oversea Shanghai/Shenzhen permissions, and Hong Kong
 * permission indexes that point into hkPermissionNames. Setters and add/remove/update methods fill
 * the levels, overseaLevels and permission sets, and the getters read them. Most lookups return an
 * upper-cased code, or null when nothing that is held fits.
 */
package com.drateto.core.permission;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mitakebus.BusMessage;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.model.HkCodesStore;
import com.drateto.core.model.XmlModel;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.sqlite.table.HkCodes;
import com.drateto.core.util.ExchangeUtil;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MarketPermission extends PermissionBase {

	/**
	 * Volatile so that a thread reading a non-null instance outside the lock also sees a fully
	 * constructed object.
	 */
	private static volatile MarketPermission instance;

	/**
	 * Double-checked locking: the second null check inside the lock stops two threads that both
	 * saw null from each creating an instance.
	 */
	public static MarketPermission getInstance() {
		if (instance == null) {
			synchronized (MarketPermission.class) {
				if (instance == null) {
					instance = new MarketPermission();
				}
			}
		}

		return instance;
	}

	private MarketPermission() {
		super();
		// Seeds the fe, gi and futures exchange levels with "1" so the level getters have a value
		// before any setter runs.
		setSseLevel("1");
	}

	/**
	 * 港股指数类代码: 产品分类时取列表权限, 否则取港股指数权限
	 */
	private String resolveHkPermission(boolean isProduct) {
		return isProduct ? getHkPermissionFromList() : getHkIndexPermission();
	}

	/**
	 * 海外服务器时根据已有的海外权限取上海/深圳权限码
	 * @param market 市场 sh/sz
	 * @param level 等级 1/2
	 */
	private String resolveOverseaPermission(String market, String level) {
		// For level "2" an L2 code is preferred over L1. For level "1" only L1 codes are
		// considered, even when L2 is held. Markets other than sh/sz come back unchanged, and any
		// other level gives null. Example: market "sh", level "2", only olshl1 held gives
		// "olshl1". Market "sh", level "1", only olshl2 held gives null.
		if ("2".equals(level)) {
			if ("sh".equalsIgnoreCase(market)) {
				if (overseaPermissions.contains("olshl2")) {
					return "olshl2";
				}
				if (overseaPermissions.contains("olshl1")) {
					return "olshl1";
				}
			} else {
				if (!"sz".equalsIgnoreCase(market)) {
					return market;
				}
				if (overseaPermissions.contains("olszl2")) {
					return "olszl2";
				}
				if (overseaPermissions.contains("olszl1")) {
					return "olszl1";
				}
			}
		} else if ("1".equals(level)) {
			if (!market.equalsIgnoreCase("sh")) {
				if (!market.equalsIgnoreCase("sz")) {
					return market;
				}
				if (overseaPermissions.contains("olszl1")) {
					return "olszl1";
				}
			} else if (overseaPermissions.contains("olshl1")) {
				return "olshl1";
			}
		}

		return null;
	}

	/**
	 * 取已有港股权限中第一个, 排除hk1、szhk1、hkaz、hkdz
	 */
	private String getHkPermissionFromList() {
		// Names are collected in the list order of hkPermissionIndexes. remove(Object) drops only
		// the first occurrence of each excluded name, and every "sz" substring is stripped from
		// the chosen name before it is formatted.
		List<String> names = new ArrayList<>();
		for (Integer index : hkPermissionIndexes) {
			names.add(hkPermissionNames[index.intValue()]);
		}

		names.remove("hk1");
		names.remove("szhk1");
		names.remove("hkaz");
		names.remove("hkdz");

		if (!names.isEmpty()) {
			return formatPermission(names.get(0).replace("sz", ""));
		}

		return null;
	}

	private String getShIndexPermission() {
		// Either Shanghai oversea level is enough to get the oversea Shanghai index code.
		if (!overseaPermissions.contains("olshl1") && !overseaPermissions.contains("olshl2")) {
			return null;
		}

		return "olshindex";
	}

	private String getBkPermission() {
		// && binds tighter than ||, so both markets must be held at the same level. olshl1 held
		// with olszl2 alone gives null.
		if (overseaPermissions.contains("olshl1") && overseaPermissions.contains("olszl1")
				|| overseaPermissions.contains("olshl2") && overseaPermissions.contains("olszl2")) {
			return "bk";
		}

		return null;
	}

	private boolean isHkIndexCode(String code) {
		// A fixed set of index codes, matched case-sensitively with the ".hk" suffix included.
		return "HSP.hk".equals(code) || "HSC.hk".equals(code) || "HSCCI.hk".equals(code) || "HSF.hk".equals(code)
				|| "HSCEI.hk".equals(code) || "HSU.hk".equals(code) || "HSI.hk".equals(code) || "CSCSHQ.hk".equals(code)
				|| "CSCSZQ.hk".equals(code);
	}

	private String getOptionPermission(String market) {
		// Example: "sh" with olshl2 held gives "olshopt". Holding neither olshl1 nor olshl2 gives
		// null.
		if (!overseaPermissions.contains("ol" + market + "l1") && !overseaPermissions.contains("ol" + market + "l2")) {
			return null;
		}

		return "ol" + market + "opt";
	}

	/**
	 * 英: English.<br />
	 * 中: 增加港股权限代码<br />
	 * 傳: 增加港股權限代碼
	 * @param code 港股权限代碼
	 * */
	public synchronized MarketPermission addHkPermission(String code) {

		// Names still held from pendingHkPermissions are removed before the first explicit add.
		// Nulling the field makes this happen only once until the field is set again. The method
		// is synchronized so this handoff cannot run twice at once.
		if(pendingHkPermissions != null) {

			for(String savedCode : pendingHkPermissions) {
				removeHkPermissionName(savedCode);
			}

			pendingHkPermissions = null;
		}

		addHkPermissionName(code);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 一次添加港股交易所权限<br />
	 * 傳: 一次加入港股交易所權限<br />
	 * @param codes 港股权限代码
	 * */
	public synchronized MarketPermission addHkPermissions(String[] codes) {

		// Each code goes through addHkPermission. Java monitors are reentrant, so the nested
		// synchronized call does not block on the lock this method already holds.
		if (codes == null || codes.length == 0)
			return this;

		for (String code : codes) {
			addHkPermission(code);
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 添加上海和深圳海外权限<br />
	 * 傳: 加入上海和深圳海外权限<br />
	 * @param permission oll1/olshl2/olszl2
	 * */
	public MarketPermission addShSzOverseaPermission(String permission) {

		// An empty permission, or oversea permissions disabled in AppInfo, changes nothing.
		// Strings other than the three listed cases fall through the switch untouched.
		if (TextUtils.isEmpty(permission)) {
			return this;
		}

		if (!AppInfo.overseaPermissionEnabled) {
			return this;
		}

		// Locks the same monitor as removeShSzOverseaPermission and updateShSzOverseaPermission,
		// so the set and the levels change together.
		synchronized (overseaPermissions) {

			switch (permission) {
				case "oll1":// 仅L1权限
					// 添加上海和深圳仅L1权限
					overseaPermissions.add("olshl1");
					overseaPermissions.add("olszl1");
					// 更新海外高权限地区信息
					if ("2".equals(overseaLevels.get("olshsz"))) {
						return this;
					}

					overseaLevels.put("olshsz", "1");

					break;
				case "olszl2":
				case "olshl2":
					// 添加上海和深圳权限
					overseaPermissions.add(permission);
					// 更新海外高权限地区信息
					overseaLevels.put("olshsz", "2");
					// On a domestic connection only the oversea level records the L2 grant. The
					// shared "shsz" level, which getInfoLevel reads, is raised only off the
					// domestic network.
					if (isChinaIp()) {
						return this;
					}
					levels.put("shsz", "2");
					break;
			}
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 清除所有港股交易所权限.<br />
	 * 傳: 清除所有港股交易所权限<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission clearHkPermission() {
		clearHkPermissions();
		return this;
	}

	/**
	 *英: English.<br />
	 * 中: 判断是否有上证深证的权限<br />
	 * 傳: 判斷是否有上證深證的權限<br />
	 * @return 国内服务器或未启用海外权限时返回true;
	 * 否则同时有上证和深证的海外权限时返回true
	 * */
	public boolean containsShSzPermission() {
		// Without oversea checks in force this is always true. Otherwise both markets must be held
		// at the same level, as in getBkPermission.
		return isChinaIp() || !AppInfo.overseaPermissionEnabled
				|| overseaPermissions.contains("olshl1") && overseaPermissions.contains("olszl1")
				|| overseaPermissions.contains("olshl2") && overseaPermissions.contains("olszl2");
	}

	public String getAddValuePermission(String market) {
		// Example: "sh" gives "SHSHSZV".
		return (market + "shszv").toUpperCase();
	}

	/**
	 * 英: English.<br />
	 * 中: 获取金融期货权限等级<br />
	 * 傳: 获取金融期货权限等级<br />
	 * @return CFF权限等级<br />
	 * */
	public String getCffLevel() {
		return levels.get("cff");
	}

	/**
	 * 英: English.<br />
	 * 中: 获取郑州商品交易所权限等级<br />
	 * 傳: 获取鄭州商品交易所权限等级<br />
	 * @return CZCE权限等级<br />
	 * */
	public String getCzceLevel() {
		return levels.get("czce");
	}

	/**
	 * 英: English.<br />
	 * 中: 获取大连商品交易所权限等级<br />
	 * 傳: 获取大連商品交易所权限等级<br />
	 * @return DCE权限等级<br />
	 * */
	public String getDceLevel() {
		return levels.get("dce");
	}

	/**
	 * 英: English.<br />
	 * 中: 获取默认权限<br />
	 * 傳: 获取默认权限<br />
	 * @return 默认权限<br />
	 * */
	public String getDefaultPermission() {
		return "l1".toUpperCase();
	}

	/**
	 * 英: English.<br />
	 * 中: 获取期货交易所权限等级<br />
	 * 傳: 获取期货交易所权限等级<br />
	 * @param market 期货交易所<br />
	 * @return 期货交易所权限等级<br />
	 * */
	public String getFuturesLevel(String market) {
		// Example: levels "shfe"="2" gives "SHFE2". A missing or any other value gives the "1"
		// suffix, e.g. "SHFE1".
		if ("2".equals(levels.get(market))) {
			market = market + "2";
		} else {
			market = market + "1";
		}
		return market.toUpperCase();
	}

	public String getHKCatePermisson(String type) {
		return getHkPermission(type, true);
	}

	/**
	 * 英: English.<br />
	 * 中: 获取港股市场权限<br />
	 * 傳: 获取港股市场权限<br />
	 * @return 港股市场权限<br />
	 * */
	public String getHSHkPermisson() {
		String hkPer;
		// hk10 wins outright. Otherwise the first held entry of the priority list and the first of
		// the secondary list are found, and the lower index is taken. hkPermissionNames.length
		// marks "not found", and index 0 also yields null. Example: priority finds 5 and secondary
		// finds 3, so hkPermissionNames[3] is used.
		if (this.hkPermissionIndexes.contains(hk10Index)) {
			hkPer = "hk10";
		} else {
			int index1 = hkPermissionNames.length;
			int index2 = hkPermissionNames.length;
			for (int i = 0; i < hkPriorityIndexes.length; i++) {
				if (hkPermissionIndexes.contains(hkPriorityIndexes[i])) {
					index1 = hkPriorityIndexes[i];
					break;
				}
			}

			for (int i = 0; i < hkSecondaryIndexes.length; i++) {
				if (hkPermissionIndexes.contains(hkSecondaryIndexes[i])) {
					index2 = hkSecondaryIndexes[i];
					break;
				}
			}

			int r = Math.min(index1, index2);
			if (r == 0 || r == hkPermissionNames.length)
				return null;

			hkPer = hkPermissionNames[r];
		}

		// 返回港股权限时转成大写
		return hkPer.toUpperCase();
	}

	/**
	 * 英: English.<br />
	 * 中: 获取港股第一个权限<br />
	 * 傳: 获取港股第一个权限<br />
	 * @return 港股第一个权限<br />
	 * */
	public synchronized String getHkFirstPermission() {
		// Uses whatever sits first in hkPermissionIndexes. Null is passed to formatPermission when
		// the list is empty.
		return formatPermission((hkPermissionIndexes.isEmpty() ? null : hkPermissionNames[hkPermissionIndexes.get(0)]));
	}

	/**
	 * 英: English.<br />
	 * 中: 根据优先级选取一个港股指数权限<br />
	 * 傳: 根据优先级选取一个港股指数权限<br />
	 */
	public String getHkIndexPermission() {
		// The order of hkIndexIndexes sets the priority. The first one that is held wins.
		for(Integer index : hkIndexIndexes) {
			if(hkPermissionIndexes.contains(index)) {
				return formatPermission(hkPermissionNames[index]);
			}
		}

		return null;
	}

	/**
	 * 英: English.<br />
	 * 中: 根据权限类型获取港股设置权限<br />
	 * 傳: 根据權限類型獲取港股設置權限<br />
	 * @param type 权限类型<br />
	 * @return 港股设置权限<br />
	 * */
	public String getHkPermission(String type) {
		return getHkPermission(type, false);
	}

	public String getHkPermission(String type, boolean isProduct) {

		if(TextUtils.isEmpty(type)) {
			return null;
		}

		if(hkPermissionIndexes.isEmpty()) {
			return null;
		}

		String returnString;
		// A dotted value is treated as a security code and routed by its HkCodes record. A plain
		// value is treated as a category name handled by the switch below.
		if(type.contains(".")) {

			// 判斷是否為港股指數
			if(isHkIndexCode(type)) {
				returnString = resolveHkPermission(isProduct);
			} else {

				// No record falls back to the pure HK permission, more than one record to
				// getHSHkPermisson, and exactly one record is routed by its type.
				final List<HkCodes> hkCodeses = HkCodesStore.getInstance().queryHkCodes(type);
				if(hkCodeses == null || hkCodeses.isEmpty()) {
					returnString = getPureHKPermission();
				} else {

					if(hkCodeses.size() != 1) {
						returnString = getHSHkPermisson();
					} else {

						final HkCodes hkCodes = hkCodeses.get(0);

						if(!"HK_INDEX".equals(hkCodes.getType())) {
							if("HK_1010".equals(hkCodes.getType())) {
								returnString = getHkPermissionFromList();
							} else if("SHHK".equals(hkCodes.getType())) {
								returnString = getShHkPermission();
							} else {
								returnString = getHkStockPermission();
							}
						} else {
							returnString = resolveHkPermission(isProduct);
						}
					}
				}
			}
		} else {

			switch (type) {
				case "HK1000":
				case "HK1004":
				case "HK1010":
				case "HSI":
					returnString = getHkPermissionFromList();
					break;
				case "HK1400":
					returnString = getHkIndexPermission();
					break;
				case "HKGGT":
				case "HKAHG":
				case "SHHGT":
				case "SZSGT":
				case "SZHK":
				case "HKUA2301":
				case "HKTong":
					returnString = getHSHkPermisson();
					break;
				case "HKHGT":
				case "HKSGT":
					// These categories need only the default level, returned as "L1" after
					// upper-casing.
					returnString = "l1";
					break;
				default:
					returnString = getPureHKPermission();
					break;
			}
		}

		return returnString == null? null : returnString.toUpperCase();
	}

	/**
	 * 英: English.<br />
	 * 中: 获取能源权限等级<br />
	 * 傳: 获取能源权限等级<br />
	 * @return 能源权限等级<br />
	 * */
	public String getIneLevel() {
		return levels.get("ine");
	}

	public String getInfoLevel() {
		return levels.get("shsz");
	}

	public String getLevel2PlusPermission(String market) {

		if(TextUtils.isEmpty(market)) {
			return null;
		}

		// Any market other than "sh" (case-insensitive) maps to the Shenzhen code, unknown markets
		// included.
		return ("sh".equalsIgnoreCase(market) ? "shl2plus" : "szl2plus").toUpperCase();
	}

	public String getLevel2PlusSiteType(String market) {

		if(TextUtils.isEmpty(market)) {
			return null;
		}

		return "sh".equalsIgnoreCase(market) ? "shplus" : "szplus";
	}

	/**
	 * 英: English.<br />
	 * 中: 根据code获取交易所码<br />
	 * 傳: 根据code获取交易所码
	 * @return 交易所码
	 */
	public String getMarket(String code) {

		if(TextUtils.isEmpty(code)) {
			return null;
		}

		String result;
		// The input is lower-cased first, so every check below is case-insensitive. Any code
		// containing "hk" anywhere takes the Hong Kong index path.
		code = code.toLowerCase();
		if(code.contains("hk")) {
			int permissionIndex = getHkPermissionIndex(code);
			if(permissionIndex != -1) {
				result = hkPermissionNames[permissionIndex];
			} else {
				result = null;
			}
		} else if(code.equals("gb") || "l1".equals(code) || "bk".equals(code)) {
			result = "pb";
		} else {
			if(code.endsWith("shopt")) { //上证期权
				result = "sh";
			} else if(code.endsWith("szopt")) { //深证期权
				result = "sz";
			} else if(code.endsWith("shindex")) { //上证指数
				result = "shl2";
			} else if(code.equals("gi") || code.equals("fe")) {
				result = "gf";
			} else  {

				// Fallback order is cff, then futures ("cf"), then csi, then the code itself with
				// "shszv" and "ol" removed. Example: "olshl1" becomes "shl1". At info level 2 off
				// the domestic network with oversea enabled, that becomes "sh". At level 2 on the
				// domestic network, a bare "sh" becomes "shl2".
				result = "cff";

				if(!code.contains("cff")) {

					if(ExchangeUtil.futuresCode(code)) {
						result = "cf";
					} else {

						result = "csi";

						if(!code.contains("csi")) {
							result = code.replace("shszv", "").replace("ol", "");
							if (AppInfo.getInfoLevel().equals("2")) {
								if(!isChinaIp() && AppInfo.overseaPermissionEnabled
										&& ("shl1".equals(result) || "szl1".equals(result))) {
									result = result.replace("l1", "");
								} else if(result.equalsIgnoreCase("sh") || result.equalsIgnoreCase("sz")){
									result += "l2";
								}
							} else if (AppInfo.getInfoLevel().equals("1")) {
								// replace removes every "l1" occurrence, not just the suffix.
								// Example: "shl1" gives "sh".
								if(result.endsWith("l1")) {
									result = result.replace("l1", "");
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * 英: English.<br />
	 * 中 :根据code获取交易所权限码<br />
	 * 傳: 根据code获取交易所权限码<br />
	 * @return 交易所权限码<br />
	 * */
	public String getMarketByStockCode(String code) {
		// Keeps the text after the first dot. Example: "600000.SH " gives "sh". A code without a
		// dot is returned lower-cased and trimmed.
		code = code.toLowerCase().trim();
		if (code.contains("."))
			code = code.substring(code.indexOf(".") + 1);

		return code;
	}

	public String getPermission(String code) {

		if(TextUtils.isEmpty(code)) {
			return null;
		}

		// lastIndexOf is used here, unlike getMarketByStockCode, so the two can differ for codes
		// with several dots.
		String market = code.toLowerCase().trim();
		if (market.contains(".")) {
			market = market.substring(market.lastIndexOf(".") + 1);
		}

		String per;
		if ("hk".equals(market)) {
			// The original code, not the extracted market, is passed so HkCodesStore can look it
			// up.
			per = getHkPermission(code);
		} else if (ExchangeUtil.futuresCode(market)) {
			per = getFuturesLevel(getFuturesCategory(market));
		} else {
			// A "uk" market, or any market containing "dr", is resolved as Shanghai for the level
			// checks below.
			if (market.equals("uk") || market.contains("dr")) {
				market = "sh";
			}

			// Option and index checks test the full code. On the domestic network, or with oversea
			// disabled, the plain code applies. Otherwise the oversea variant applies, which can
			// be null.
			if (StockCatagoryUtil.isHandleShOption(code)) {
				if (isChinaIp() || !AppInfo.overseaPermissionEnabled) {
					per = "shopt";
				} else {
					per = getOptionPermission("sh");
				}
			} else if (StockCatagoryUtil.isHandleSzOption(code)) {
				if (isChinaIp() || !AppInfo.overseaPermissionEnabled) {
					per = "szopt";
				} else {
					per = getOptionPermission("sz");
				}
			} else if (StockCatagoryUtil.isShIndex(code)) {
				if (isChinaIp() || !AppInfo.overseaPermissionEnabled) {
					per = "shindex";
				} else {
					per = getShIndexPermission();
				}
			} else {
				per = "bk";
				// Board codes need "bk" at home. Off the domestic network with oversea enabled
				// they need both markets at the same level.
				if (market.startsWith("bk")) {
					if(!isChinaIp() &&  AppInfo.overseaPermissionEnabled) {
						per = getBkPermission();
					}
				} else {
					// Markets starting with "csi" keep the "csi" code. The empty branch leaves it
					// as is.
					per = "csi"; // 指数对应的权限码
					if (market.startsWith("csi")) {
					} else {
						// Example at info level 2 on the domestic network: "600000.sh" gives
						// "shl2", returned as "SHL2". Off the domestic network with oversea
						// enabled, the oversea resolver decides instead. An info level other than
						// 1 or 2 yields null.
						if (AppInfo.getInfoLevel().equals("2")) {
							if(isChinaIp() || !AppInfo.overseaPermissionEnabled) {
								if(market.equalsIgnoreCase("sh") || market.equalsIgnoreCase("sz")) {
									market = market + "l2";
								}
								per = market;
							} else {
								per = resolveOverseaPermission(market, "2");
							}
						} else if (AppInfo.getInfoLevel().equals("1")) {
							if(isChinaIp() || !AppInfo.overseaPermissionEnabled) {
								if(market.equalsIgnoreCase("sh") || market.equalsIgnoreCase("sz")) {
									market = market + "l1";
								}
								per = market;
							} else {
								per = resolveOverseaPermission(market, "1");
							}
						} else {
							per = null;
						}
					}
				}
			}
		}

		return (per == null) ? per : per.toUpperCase();
	}

	/**
	 * 英: English.<br />
	 * 中 :获取港股市场权限<br />
	 * 傳: 获取港股市场权限<br />
	 * @return 港股市场权限<br />
	 * */
	public String getPureHKPermission() {
		// The first held entry in pureHkIndexes order wins.
		for (int i = 0; i < pureHkIndexes.length; i++) {
			if (hkPermissionIndexes.contains(pureHkIndexes[i]))
				return formatPermission(hkPermissionNames[pureHkIndexes[i]]);
		}

		return null;
	}

	/**
	 * 英: English.<br />
	 * 中: 获取上海期货交易所权限等级<br />
	 * 傳: 獲取上海期貨交易所權限等級<br />
	 * @return SHFE权限等级
	 * */
	public String getShfeLevel() {
		return levels.get("shfe");
	}

	/**
	 * 判断指定市场是否有L1权限
	 * @param market 市场 如：sh,sz,hk等等
	 * @return true时有此权限 false时无此权限
	 */
	public boolean isLevel1(String market) {
		// On the domestic network, or with oversea disabled, the market is ignored and only the
		// global info level counts. Otherwise the market is normalised: one containing both "sh"
		// and "sz" ends up as "sz" because that check runs second. Holding L2 also counts as L1.
		if(!AppInfo.overseaPermissionEnabled || isChinaIp()) {
			return "1".equals(AppInfo.getInfoLevel());
		}

		if(TextUtils.isEmpty(market)) {
			return false;
		}

		if(market.contains("sh")) {
			market = "sh";
		}

		if(market.contains("sz")) {
			market = "sz";
		}

		return overseaPermissions.contains("ol" + market + "l1")
				|| overseaPermissions.contains("ol" + market + "l2");
	}

	/**
	 * 判断指定市场是否有L2权限
	 * @param market 市场 如：sh,sz,hk等等
	 * @return true时有此权限 false时无此权限
	 */
	public boolean isLevel2(String market) {

		// Same two gates as isLevel1. Only the oversea L2 code counts here.
		if(!AppInfo.overseaPermissionEnabled) {
			return "2".equals(AppInfo.getInfoLevel());
		}

		if(isChinaIp()) {
			return "2".equals(AppInfo.getInfoLevel());
		}

		if(TextUtils.isEmpty(market)) {
			return false;
		}

		if(market.contains("sh")) {
			market = "sh";
		}

		if(market.contains("sz")) {
			market = "sz";
		}

		return overseaPermissions.contains("ol" + market + "l2");
	}

	/**
	 * 判断指定市场是否有L2+权限
	 * @param market 市场 如：sh,sz
	 * @return true时有此权限 false时无此权限
	 */
	public boolean isLevel2Plus(String market) {
		// The level check uses the normalised market, but the L2+ lookup uses the raw market
		// lower-cased. Example: "SH" needs "shl2plus" in the set.
		return isLevel2(market) && shSzL2PlusPermissions.contains(market.toLowerCase() + "l2plus");
	}

	/**
	 * 英: English.<br />
	 * 中: 移除单个港股权限<br />
	 * 傳: 移除单个港股权限<br />
	 * @param code 港股权限代码<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission removeHkPermission(String code) {
		removeHkPermissionName(code);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 移除上海和深圳海外权限<br />
	 * 傳: 移除上海和深圳海外权限<br />
	 * @param permission oll1/olshl2/olszl2
	 * */
	public MarketPermission removeShSzOverseaPermission(String permission) {

		// Same no-op rules as the add method. Removing "oll1" drops both L1 codes but leaves the
		// levels alone.
		if (TextUtils.isEmpty(permission)) {
			return this;
		}

		if (!AppInfo.overseaPermissionEnabled) {
			return this;
		}

		synchronized (overseaPermissions) {

			switch (permission) {
				case "oll1": // 仅L1权限
					// 移除上海和深圳仅L1权限
					overseaPermissions.remove("olshl1");
					overseaPermissions.remove("olszl1");
					break;
				case "olszl2":
				case "olshl2":
					overseaPermissions.remove(permission);
					// Levels fall back to "1" only once neither L2 code remains. The shared "shsz"
					// level is lowered only off the domestic network, mirroring the add path.
					if (!overseaPermissions.contains("olshl2") && !overseaPermissions.contains("olszl2")) {
						// 更新海外高权限地区信息
						overseaLevels.put("olshsz", "1");
						if(!isChinaIp()) {
							levels.put("shsz", "1");
						}
					}
					break;

			}
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置金融期货权限等级<br />
	 * 傳: 設置金融期貨權限等級<br />
	 * @param level CFF权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setCffLevel(String level) {
		// "1" is checked before "2", so "12" stores "1" and "L2" stores "2". Anything with neither
		// digit is stored verbatim. Empty input is ignored.
		if (!TextUtils.isEmpty(level)) {
			if (!level.contains("1")) {
				if (!level.contains("2")) {
					levels.put("cff", level);
				} else {
					levels.put("cff", "2");
				}
			} else {
				levels.put("cff", "1");
			}
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置郑州商品交易所权限等级<br />
	 * 傳: 设置鄭州商品交易所权限等级<br />
	 * @param level CZCE权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setCzceLevel(String level) {
		putLevel("czce", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置大连商品交易所权限等级<br />
	 * 傳: 设置大連商品交易所权限等级<br />
	 * @param level DCE权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setDceLevel(String level) {
		putLevel("dce", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置FE市场权限等级<br />
	 * 傳: 设置FE市场权限等级<br />
	 * @param level FE权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setFeLevel(String level) {
		putLevel("fe", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置GI市场权限等级<br />
	 * 傳: 设置GI市场权限等级<br />
	 * @param level GI权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setGILevel(String level) {
		putLevel("gi", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置能源权限等级<br />
	 * 傳: 设置能源权限等级<br />
	 * @param level INE权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setIneLevel(String level) {
		putLevel("ine", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: level整型转字符串<br />
	 * 傳: level整型转字符串<br />
	 * @param level 等级
	 * @return 本实例<br />
	 * */
	public MarketPermission setLevel(int level) {
		// Example: 2 becomes "2" and then goes through the String overload's validation.
		return setLevel(level + "");
	}

	/**
	 * 英: English.<br />
	 * 中: 设置level权限<br />
	 * 傳: 设置level权限<br />
	 * @param level 权限等级
	 * @return 本实例<br />
	 * */
	public MarketPermission setLevel(String level) {

		// Skips empty input and a level equal to the current "shsz" level. Off the domestic
		// network only overseaLevels changes, so "shsz" stays put and the same call will pass this
		// check again. Only a single "1" or "2" is accepted. On the domestic path the network
		// level is switched and message 6 is posted to TCPManager after the maps are updated.
		// Exceptions are caught and logged so the fluent chain continues.
		if (TextUtils.isEmpty(level) || level.equals(getInfoLevel())) {
			return this;
		}

		if (level.matches("[1-2]{1}")) {
			try {
				if(isChinaIp() || !AppInfo.overseaPermissionEnabled) {
					levels.put("shsz", level);
					overseaLevels.put("shsz", level);
					NetworkManager.getInstance().changeLevel();
					L.i("AppInfo", "AppInfo:setLevel: [level]=" + level);
					EventBus2.getInstance().post(new BusMessage(6, ""), TCPManager.class);
				} else {
					overseaLevels.put("shsz", level);
				}
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}

		return this;
	}

	/**
	 * Same as the domestic branch of setLevel, but applied regardless of IP or oversea settings.
	 */
	public MarketPermission setLevelOnlyCountryChanged(String level) {

		if (TextUtils.isEmpty(level) || level.equals(getInfoLevel())) {
			return this;
		}

		if (level.matches("[1-2]{1}")) {
			try {
				levels.put("shsz", level);
				overseaLevels.put("shsz", level);
				NetworkManager.getInstance().changeLevel();
				L.i("AppInfo", "[setLevelOnlyCountryChanged]AppInfo:setLevel: [level]=" + level);
				EventBus2.getInstance().post(new BusMessage(6, ""), TCPManager.class);
			} catch (Exception e) {
				L.printStackTrace(e);
			}
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置上海期货交易所权限等级<br />
	 * 傳: 设置上海期货交易所权限等级<br />
	 * @param level SHFE权限等级<br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setShfeLevel(String level) {
		putLevel("shfe", level);
		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 设置期货、fe、gi市场权限等级<br />
	 * 傳: 设置期货、fe、gi市场权限等级<br />
	 * @param level 权限等级 <br />
	 * @return 本实例<br />
	 * */
	public MarketPermission setSseLevel(String level) {
		if (TextUtils.isEmpty(level)) {
			return this;
		}

		// The pattern accepts exactly one character, 1 or 2. Anything else, such as "3" or "12",
		// leaves all seven levels unchanged.
		if (level.matches("[1-2]{1}")) {
			levels.put("fe", level);

			levels.put("gi", level);

			levels.put("czce", level);

			levels.put("dce", level);

			levels.put("cff", level);

			levels.put("shfe", level);

			levels.put("ine", level);
		}

		return this;
	}

	/**
	 * 英: English.<br />
	 * 中: 获取第一个不是hkd1的港股交易所权限.<br />
	 * 傳: 获取第一个不是hkd1的港股交易所权限.<br />
	 * @return 港股交易所权限<br />
	 * */
	public synchronized String takeHkFirstPermission() {
		if(hkPermissionIndexes.isEmpty()) {
			return null;
		}

		String permission = null;
		// Stops at the first name that is not "hkd1". If every held name is "hkd1", the loop ends
		// with "hkd1" still in permission and that is returned.
		for (int i = 0; i < hkPermissionIndexes.size(); i++) {

			permission = hkPermissionNames[hkPermissionIndexes.get(i)];

			if (!"hkd1".equals(permission)) {
				break;
			}
		}

		return formatPermission(permission);
	}

	public void updateShSzL2PlusPermission() {

		synchronized (shSzL2PlusPermissions) {
			// Replaces the whole set under its own lock, so readers never see a half-filled set.
			final Set<String> permissions = XmlModel.getInstance().getServerShSzL2PlusPermissions();
			shSzL2PlusPermissions.clear();
			shSzL2PlusPermissions.addAll(permissions);
		}
	}

	public MarketPermission updateShSzOverseaPermission() {

		synchronized (overseaPermissions) {
			// Only prunes, never adds. Example: held {olshl1, olszl2} with server set {olshl1}
			// leaves {olshl1}. The levels are not recalculated here.
			final Set<String> permissions = XmlModel.getInstance().getServerShSzOverseaPermissions();

			Iterator<String> iterator = overseaPermissions.iterator();
			while(iterator.hasNext()) {
				String permission = iterator.next();
				if(!permissions.contains(permission)) {
					iterator.remove();
				}
			}
		}

		return this;
	}
}
