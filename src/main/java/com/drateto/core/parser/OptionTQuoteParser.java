/*
 * Turns market data reply bodies into response objects for quotes, option T-quotes, stock info,
 * trade ticks, Level-2 ticks and entrusts, Hong Kong market and stock info, price levels and trade
 * dates. Most public parse methods first check for a null or empty body, create the response and
 * then hand off to a private helper. The helpers split the text with the ChartDelimiters SECTION,
 * ROW and COLUMN separators, or read one JSON object per row. Numeric fields are decoded with
 * Base93.getDecodeNumber and formatted by FormatUtility for the given market and subtype. All
 * methods are static, and the only shared state is the two read-only key tables, so calls are
 * independent; most row failures are logged through L.printStackTrace and leave a partly filled
 * item.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.HKOtherItem;
import com.drateto.core.HKOthersInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.StockInfoItemBlock;
import com.drateto.core.StockInfoItemHKI;
import com.drateto.core.StockInfoListItem;
import com.drateto.core.bean.TickDetailItem;
import com.drateto.core.bean.TickEntrustItem;
import com.drateto.core.bean.TickItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.TradeDateModel;
import com.drateto.core.parser.formatter.DefaultFormatConfig;
import com.drateto.core.parser.formatter.QuoteItemFormatter;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Data;
import com.drateto.core.request.DataItem;
import com.drateto.core.response.CateRankingResponse;
import com.drateto.core.response.CatequoteResponse;
import com.drateto.core.response.HKMarInfoResponse;
import com.drateto.core.response.HKStockInfoResponse;
import com.drateto.core.response.L2TickDetailResponseV2;
import com.drateto.core.response.L2TickEntrustResponse;
import com.drateto.core.response.L2TickResponse;
import com.drateto.core.response.L2TickResponseV2;
import com.drateto.core.response.L2TickRestoreResponse;
import com.drateto.core.response.MorePriceResponse;
import com.drateto.core.response.OptionExpireResponse;
import com.drateto.core.response.OptionQuoteResponse;
import com.drateto.core.response.OptionTQuoteResponse;
import com.drateto.core.response.QuoteDetailResponse;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.response.StockInfoResponse;
import com.drateto.core.response.TickDetailResponse;
import com.drateto.core.response.TickResponse;
import com.drateto.core.response.TradeDateResponse;
import com.drateto.core.util.AmsStatusFormatter;
import com.drateto.core.util.FormatUtility;
import com.drateto.util.Base93;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionTQuoteParser {

	/**
	 * Maps a quote row's column position to the field key that StringUtility.setQuoteField
	 * applies. The table has 62 entries, so only columns 0 to 61 are read. Each key is its own
	 * index as text, except position 29, which is "PE"; the thirtieth column of a row is therefore
	 * stored under "PE" and not under "29".
	 */
	private static final String[] quoteKeys = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
			"PE", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39",
			"40", "41", "42", "43", "44", "45", "46", "47", "48", "49", "50",
			"51", "52", "53", "54", "55", "56", "57", "58", "59", "60", "61" };

	/**
	 * Column order of the Hong Kong market info reply: the Shanghai initial quota, remaining quota
	 * and status come first, then the same three for Shenzhen. parseHkMarketInfo matches each
	 * column to these names by position.
	 */
	private static final String[] quotaKeys = { "shInitialQuota",
			"shRemainQuota", "shStatus", "szInitialQuota", "szRemainQuota",
			"szStatus" };

	/**
	 * Tolerates null and returns the same instance, so it can be used inline in the quote
	 * pipeline.
	 */
	public static QuoteItem initItem(QuoteItem item) {
		if (item != null) {
			// init
			item.initQuoteItem();
		}
		return item;
	}

	/**
	 * An empty body returns a response whose list stays unset rather than an empty list, so
	 * callers must check list for null.
	 */
	public static CatequoteResponse parseCatequote(String body) {

		CatequoteResponse response = new CatequoteResponse();

		if (body != null && body.length() > 0) {
			response.list = new ArrayList<QuoteItem>();
			parseQuoteList(response.list, body);
		}

		return response;
	}

	/**
	 * With isWithName, each ROW becomes a {first column, second column} pair in datas; without it,
	 * the whole body is split on COLUMN into list. Only one of datas or list is ever filled.
	 */
	public static OptionExpireResponse parseOptionExpire(String body,
			boolean isWithName) {

		OptionExpireResponse response = new OptionExpireResponse();
		if (TextUtils.isEmpty(body)) {
			return response;
		}
		if (isWithName) {

			String[] unit = body.split(ChartDelimiters.ROW);
			if (unit.length > 0) {
				String[][] strs = new String[unit.length][2];
				for (int i = 0; i < unit.length; i++) {
					// Each row must yield at least two columns. String.split drops trailing empty
					// strings, so a row whose second column is empty, or a row with no COLUMN
					// separator, throws ArrayIndexOutOfBoundsException out of this method.
					String[] item = unit[i].split(ChartDelimiters.COLUMN);
					strs[i][0] = item[0];
					strs[i][1] = item[1];
				}
				response.datas = strs;
			}
		} else {
			response.list = body.split(ChartDelimiters.COLUMN);
		}

		return response;
	}

	/**
	 * 
	 * 報價明細拆解
	 * 
	 * @param body
	 * @param market
	 * @param marketSubtype
	 * @return
	 */
	@Deprecated
	public static QuoteDetailResponse parseQuoteDetail(String body,
			String market, String marketSubtype) {

		QuoteDetailResponse response = new QuoteDetailResponse();

		if (body != null && body.length() > 0) {
			// An empty body leaves tickItems unset.
			parseQuoteDetailTicks(response, body, market, marketSubtype);
		}

		return response;
	}

	/**
	 * 港股報價權限排除判斷
	 * 
	 * @param body
	 * @return
	 */
	public static QuoteResponse filterHkOrderLists(QuoteResponse body) {
		// Only Hong Kong replies are filtered. The outer catch keeps any unexpected failure from
		// stopping the response from being returned unchanged.
		try {
			if (body != null && body.quoteItems != null
					&& !body.quoteItems.isEmpty()) {
				// Only the first quote item decides the permission, and that decision applies to
				// the whole response. A missing market or id returns the body untouched.
				QuoteItem quoteItem = body.quoteItems.get(0);
				if (quoteItem == null || TextUtils.isEmpty(quoteItem.market)
						|| TextUtils.isEmpty(quoteItem.id)) {
					return body;
				}

				if (quoteItem.market.equalsIgnoreCase("hk")) {
					try {
						String permission = MarketPermission.getInstance()
								.getPermission(quoteItem.id);

						// The depth and broker lists survive only when the permission string ends
						// in "10" or "5". For example, a permission ending in "10" or "15" keeps
						// them, while one ending in "3" clears all five lists.
						if (!permission.endsWith("10")
								&& !permission.endsWith("5")) {
							if (body.OrderQuantitySellList != null) {
								// Calling removeAll with the list itself empties it in place, so
								// other holders of the same list object also see it cleared.
								body.OrderQuantitySellList
										.removeAll(body.OrderQuantitySellList);
							}

							if (body.OrderQuantityList != null) {
								body.OrderQuantityList
										.removeAll(body.OrderQuantityList);
							}

							if (body.OrderQuantityBuyList != null) {
								body.OrderQuantityBuyList
										.removeAll(body.OrderQuantityBuyList);
							}

							if (body.BrokerInfoListSell != null) {
								body.BrokerInfoListSell
										.removeAll(body.BrokerInfoListSell);
							}

							if (body.BrokerInfoListBuy != null) {
								body.BrokerInfoListBuy
										.removeAll(body.BrokerInfoListBuy);
							}
						}
					} catch (Exception e) {
						// If getPermission returns null, the endsWith call throws and the
						// exception lands here, so the lists are kept.
						L.printStackTrace(e);
					}
				}
			}
		} catch (Exception e) {

			L.printStackTrace(e);
		}

		return body;
	}

	/**
	 * 
	 * 解字串轉換類
	 * 
	 * @param contentID
	 * @param showVal
	 * @param body
	 * @return
	 */
	public static QuoteResponse parseQuote(int[] contentID, int[] showVal,
			String body) {
		// Used as is only when the body is empty; otherwise StringUtility builds a new response
		// that replaces it.
		QuoteResponse response = new QuoteResponse();

		if (!TextUtils.isEmpty(body)) {
			// The add-value model is built from the parsed items, so it must follow the parse;
			// showVal selects which values it takes.
			response = StringUtility.parseQuoteResponse(contentID, body);
			response.addValueModel = StringUtility.parseAddValueModel(showVal,
					response.quoteItems);
		}

		// The Hong Kong permission filter runs even on an empty response, which it returns
		// unchanged.
		return filterHkOrderLists(response);
	}

	/**
	 * 
	 * 解字串轉換類
	 * 
	 * @param body
	 * @param marketSubType
	 * @return
	 */
	public static StockInfoResponse parseStockInfo(String body,
			String marketSubType) {

		// marketSubType is a comma-separated list of column names that says what each COLUMN of a
		// row holds. Known names are "bk", "hki", "su", "bu", "ac" and "hs", and any other name is
		// skipped. Every ROW yields exactly one StockInfoListItem, even when no column is
		// recognised.
		StockInfoResponse response = new StockInfoResponse();

		if (body != null && body.length() > 0) {
			String[] unit = body.split(ChartDelimiters.ROW);
			int rowCount = unit.length;
			if (rowCount > 0) {
				response.list = new ArrayList<StockInfoListItem>();
				for (int i = 0; i < rowCount; i++) {
					// The limit of -1 keeps trailing empty columns, so positions still line up
					// with the names in marketSubType.
					String[] units = unit[i]
							.split(ChartDelimiters.COLUMN, -1);

					StockInfoListItem item = new StockInfoListItem();
					if (marketSubType != null && marketSubType.length() > 0) {
						String[] column = marketSubType.split(",");
						int count = 0;
						// Only min(columns, names) positions are read. For example, names
						// "su,bu,bk" with a two-column row fill qFinancing and qMargin and leave
						// qBlockInfo null.
						if (units.length >= column.length) {
							count = column.length;
						} else {
							count = units.length;
						}

						for (int col = 0; col < count; col++) {
							// An empty "bk" column leaves qBlockInfo null rather than an empty
							// list; empty comma-separated members are skipped.
							if (column[col].equals("bk")) {
								if (units[col] != null && units[col].length() > 0) {
									ArrayList<StockInfoItemBlock> members = new ArrayList<StockInfoItemBlock>();
									String[] member = units[col].split(",");
									for (int j = 0; j < member.length; j++) {
										StockInfoItemBlock block = new StockInfoItemBlock();
										if (member[j] != null
												&& member[j].length() > 0) {
											// Each block member is "id|name", split at the first
											// "|". A member with no "|" makes substring throw
											// StringIndexOutOfBoundsException, which is not caught
											// here.
											block.id = member[j].substring(0,
													member[j].indexOf("|"));
											block.name = member[j]
													.substring(member[j]
															.indexOf("|") + 1);
											members.add(block);
										}
									}
									item.qBlockInfo = members;
								}
							} else if (column[col].equals("hki")) {
								if (units[col] != null && units[col].length() > 0) {
									StockInfoItemHKI hki = new StockInfoItemHKI();
									// The "hki" column needs two comma-separated values; with
									// fewer, the index 1 read throws
									// ArrayIndexOutOfBoundsException.
									String[] hks = units[col].split(",");
									hki.HKI_HGT = hks[0];
									hki.HKI_SGT = hks[1];
									item.qHKTFlag = hki;
								}
							} else if (column[col].equals("su")) {
								item.qFinancing = units[col];
							} else if (column[col].equals("bu")) {
								item.qMargin = units[col];
							} else if (column[col].equals("ac")) {
								item.ac = units[col];
							} else if (column[col].equals("hs")) {
								item.hs = units[col];
							}
						}
					}

					// The item is added even when marketSubType is empty, so the list length
					// always equals the row count.
					response.list.add(item);
				}
			}
		}

		return response;
	}

	/**
	 * Index 0, 1 and 2 set the up, unchanged and down counts in that order; any later index is
	 * ignored.
	 */
	private static void setUpDownCount(int index, QuoteItem item, String value) {

		if (index == 0) {
			item.upCount = value;
		} else if (index == 1) {
			item.sameCount = value;

		} else if (index == 2) {
			item.downCount = value;
		}
	}

	/**
	 * Each ROW is one JSON object with keys p (price), t (time), f (status), q (volume) and i
	 * (index). The p, t, q and i values are decoded with Base93 before use.
	 */
	private static void parseL2TickDetailV2(L2TickDetailResponseV2 response,
			String body, String market, String marketSubtype) {
		String[] unit = body.split(ChartDelimiters.ROW);
		if (unit == null) {
			return;
		}
		int rowCount = unit.length;
		if (rowCount > 0) {
			response.tickDetailItems = new ArrayList<TickDetailItem>();
			for (int i = 0; i < rowCount; i++) {
				TickDetailItem item = new TickDetailItem();
				JSONObject units;
				try {
					// A JSONException on one row is logged, and the row's item is still added with
					// whatever setters ran before the failure.
					units = new JSONObject(unit[i]);
					item.setTransactionPrice(FormatUtility.formatPrice(
							Base93.getDecodeNumber(units.optString("p")),
							market, marketSubtype));
					// The time is zero-padded to eight digits, so 93000 becomes "00093000". A
					// non-numeric decoded time is logged and the row is kept partly filled.
					item.setTransactionTime(String.format("%08d", Long
							.parseLong(Base93.getDecodeNumber(units.optString("t")))));
					item.setTransactionStatus(units.optString("f"));
					item.setSingleVolume(FormatUtility.formatVolumeRowData(
							Base93.getDecodeNumber(units.optString("q")),
							market, marketSubtype));
					// The index is stored decoded but not formatted, unlike price and volume.
					item.setIndex(Base93.getDecodeNumber(units.optString("i")));
				} catch (JSONException e) {
					L.printStackTrace(e);
				} catch (NumberFormatException e) {
					L.printStackTrace(e);
				}
				// Adding the item outside the try keeps the result list the same length as the row
				// count.
				response.tickDetailItems.add(item);
			}
		}
	}

	/**
	 * Fills a rowCount by 6 string grid. Column 0 is f, 1 is the zero-padded time t, 2 is the
	 * formatted volume q, 3 is the formatted price p, and columns 4 and 5 are the two halves of
	 * the "|"-separated i field.
	 */
	private static void parseL2Tick(L2TickResponse response, String body,
			String market, String marketSubtype) {
		String[] unit = body.split(ChartDelimiters.ROW);
		if (unit == null) {
			return;
		}
		int rowCount = unit.length;
		if (rowCount > 0) {
			int columnCount = 6;
			// The grid is allocated before parsing, so a row that fails keeps its null cells;
			// callers must expect null entries.
			response.tickItems = new String[rowCount][columnCount];
			for (int i = 0; i < rowCount; i++) {
				try {
					JSONObject units = new JSONObject(unit[i]);
					String columns[] = new String[columnCount];
					int itemCount = 6;
					// Only as many columns are filled as the JSON object has keys, capped at 6. A
					// row with 4 keys fills columns 0 to 3 and leaves 4 and 5 null, even if i is
					// present.
					if (units.length() <= itemCount) {
						itemCount = units.length();
					}
					for (int j = 0; j < itemCount; j++) {
						String code = "0", price = "0";
						// The i field is split again on every pass through the column loop; only
						// columns 4 and 5 use the result. Each half defaults to "0" when i is
						// missing or has no "|".
						String optString = units.optString("i");
						if (!TextUtils.isEmpty(optString)
								&& optString.contains("|")) {
							String[] split2 = optString.split("\\|");
							try {
								// Long.parseLong normalises the text, so "007|0120" gives code "7"
								// and price "120"; a non-numeric half is logged and stays "0".
								code = Long.parseLong(split2[0]) + "";
							} catch (Exception e) {
								L.printStackTrace(e);
							}
							try {
								price = Long.parseLong(split2[1]) + "";
							} catch (Exception e) {
								L.printStackTrace(e);
							}
						}
						if (j == 3) {
							columns[j] = Base93.getDecodeNumber(units
									.optString("p"));
							response.tickItems[i][j] = FormatUtility
									.formatPrice(columns[j], market,
											marketSubtype);
						} else if (j == 1) {
							columns[j] = Base93.getDecodeNumber(units
									.optString("t"));
							// The time is padded to eight digits, so 93000 becomes "00093000". A
							// non-numeric decoded time throws NumberFormatException, which the
							// JSONException handler below does not catch, so it leaves this
							// method.
							columns[j] = String.format("%08d",
									Long.parseLong(columns[j]));
							response.tickItems[i][j] = columns[j];
						} else if (j == 0) {
							response.tickItems[i][j] = units.optString("f");
						} else if (j == 5) {
							response.tickItems[i][j] = price;
						} else if (j == 2) {
							columns[j] = Base93.getDecodeNumber(units
									.optString("q"));
							response.tickItems[i][j] = FormatUtility
									.formatVolumeRowData(columns[j], market,
											marketSubtype);
						} else if (j == 4) {
							response.tickItems[i][j] = code;

						}

					}
				} catch (JSONException e) {
					// A malformed JSON row leaves its grid row null and parsing continues with the
					// next row.
					L.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * Same row layout as parseL2Tick, but each row becomes a TickItem and its columns become
	 * setters. Columns 4 and 5 of the "|"-separated i field become the minimum and maximum of the
	 * index range.
	 */
	private static void parseL2TickV2(L2TickResponseV2 response, String body,
			String market, String marketSubtype) {

		String[] unit = body.split(ChartDelimiters.ROW);
		if (unit == null) {
			return;
		}
		int rowCount = unit.length;
		if (rowCount > 0) {
			response.tickItems = new ArrayList<TickItem>();
			for (int i = 0; i < rowCount; i++) {
				TickItem item = new TickItem();
				try {

					JSONObject units = new JSONObject(unit[i]);
					int itemCount = 6;
					if (units.length() <= itemCount) {
						itemCount = units.length();
					}
					// The number of setters run is capped by the JSON key count, as in
					// parseL2Tick, so a sparse row can miss later fields.
					for (int j = 0; j < itemCount; j++) {
						String optString = "0", optString1 = "0";

						final String exe_price = units.optString("i");
						if (!TextUtils.isEmpty(exe_price)
								&& exe_price.contains("|")) {
							String[] exe_prices = exe_price.split("\\|");
							try {
								// The two halves of i go through FormatUtility.formatStringToLong;
								// if that throws, the failure is logged and the half stays "0".
								optString = FormatUtility
										.formatStringToLong(exe_prices[0])
										+ "";
							} catch (Exception e) {
								L.printStackTrace(e);
							}
							try {
								optString1 = FormatUtility
										.formatStringToLong(exe_prices[1])
										+ "";
							} catch (Exception e) {
								L.printStackTrace(e);
							}
						}
						if (j == 3) {
							item.setTransactionPrice(FormatUtility
									.formatPrice(Base93.getDecodeNumber(units
											.optString("p")), market,
											marketSubtype));
						} else if (j == 1) {
							String transactionTime = Base93
									.getDecodeNumber(units.optString("t"));
							// The time uses formatStringToLong rather than Long.parseLong before
							// padding to eight digits.
							transactionTime = String.format("%08d",
									FormatUtility
											.formatStringToLong(transactionTime));
							item.setTransactionTime(transactionTime);
						} else if (j == 0) {
							item.setTransactionStatus(units.optString("f"));
						} else if (j == 5) {
							item.setMaxValueOfIndexRange(optString1);
						} else if (j == 2) {
							item.setSingleVolume(FormatUtility
									.formatVolumeRowData(
											Base93.getDecodeNumber(units
													.optString("q")), market,
											marketSubtype));
						} else if (j == 4) {
							item.setMinValueOfIndexRange(optString);
						}
					}
				} catch (JSONException e) {
					L.printStackTrace(e);
				}
				// The item is added even after a JSON failure, so the list length equals the row
				// count.
				response.tickItems.add(item);
			}
		}
	}

	/**
	 * parse single stock tick
	 * 
	 * @param body
	 * @param market
	 * @param marketSubtype
	 */
	@Deprecated
	private static void parseQuoteDetailTicks(QuoteDetailResponse response,
			String body, String market, String marketSubtype) {
		// Reads COLUMN-separated rows into a rowCount by 7 grid. Columns 2, 3 and 5 are decoded
		// prices, 1 is the zero-padded time, 0 is kept raw, 4 is a decoded volume, and 6 is a
		// decoded status passed through AmsStatusFormatter.
		String[] unit = body.split(ChartDelimiters.ROW);
		if (unit == null) {
			return;
		}
		int rowCount = unit.length;
		if (rowCount > 0) {
			int columnCount = 7;
			// Rows with fewer than 7 columns leave the trailing cells null; columns past the
			// seventh are ignored.
			response.tickItems = new String[rowCount][columnCount];
			for (int i = 0; i < rowCount; i++) {
				String[] columns = unit[i].split(ChartDelimiters.COLUMN);
				if (columns != null) {
					int itemCount = 7;
					if (columns.length <= itemCount) {
						itemCount = columns.length;
					}

					for (int j = 0; j < itemCount; j++) {
						String val = "0";
						// Each column has its own try, so one bad value nulls only its cell and
						// the rest of the row is still filled.
						try {
							if (j == 5 || j == 2 || j == 3) {
								val = Base93.getDecodeNumber(columns[j]);
								response.tickItems[i][j] = FormatUtility
										.formatPrice(val, market, marketSubtype);
							} else if (j == 1) {
								columns[j] = Base93.getDecodeNumber(columns[j]);
								columns[j] = String.format("%08d",
										FormatUtility
												.formatStringToLong(columns[j]));
								response.tickItems[i][j] = columns[j];
							} else if (j == 0) {
								response.tickItems[i][j] = columns[j];
							} else {
								if (j == 6) {
									String status = Base93
											.getDecodeNumber(columns[j]);
									response.tickItems[i][j] = AmsStatusFormatter
											.format(status);
								} else {
									val = Base93.getDecodeNumber(columns[j]);
									response.tickItems[i][j] = FormatUtility
											.formatVolumeRowData(val, market,
													marketSubtype);
								}
							}
						} catch (Exception ex) {
							L.printStackTrace(ex);
						}

					}
				}

			}
		}
	}

	/**
	 * The first SECTION holds trade rows and the second holds tick rows, both COLUMN-separated.
	 * After parsing, every trade row becomes a Data that carries DataItems built from the tick
	 * grid.
	 */
	private static void parseTickDetailItems(TickDetailResponse response,
			String body, String market, String marketSubtype) {
		// 0表示成交資料，1表示揭示。
		String[] data = body.split(ChartDelimiters.SECTION);
		if (data == null) {
			return;
		}
		int size = data.length;
		String[] trdata = null;
		String[] tickdata = null;
		// Any SECTION beyond the second is ignored; with only one section, tickItems stays unset.
		if (size > 0) {
			String body0 = data[0];
			if (body0 != null) {
				trdata = body0.split(ChartDelimiters.ROW);
			}
			if (size > 1) {
				String body1 = data[1];
				if (body1 != null) {
					tickdata = body1.split(ChartDelimiters.ROW);
				}
			}
		}
		// trdata index表示: 判斷明細, 時間, 成交張數, 成交價格, 開盤揭示, 綜合內外盤//
		if (trdata != null) {
			if (trdata.length > 0) {
				int columnCount = 6;
				// The trade grid has 6 columns. Column 3 is a decoded and formatted price, 1 a
				// padded time, and 2 a decoded and formatted volume; columns 0, 4 and 5 are copied
				// raw.
				response.trdItems = new String[trdata.length][columnCount];
				for (int i = 0; i < trdata.length; i++) {

					String[] units = trdata[i].split(ChartDelimiters.COLUMN);
					if (units != null || units.length > 0) {
						// Rows shorter than 6 columns leave null cells; longer rows are cut at 6.
						int itemCount = units.length > columnCount ? columnCount
								: units.length;
						for (int j = 0; j < itemCount; j++) {
							if (j == 3) {
								units[j] = Base93.getDecodeNumber(units[j]);
								response.trdItems[i][j] = FormatUtility
										.formatPrice(units[j],
												market, marketSubtype);
							} else if (j == 1) {
								units[j] = Base93.getDecodeNumber(units[j]);
								units[j] = String.format("%08d",
										FormatUtility
												.formatStringToLong(units[j]));
								response.trdItems[i][j] = units[j];
							} else if (j == 2) {
								units[j] = Base93.getDecodeNumber(units[j]);
								response.trdItems[i][j] = FormatUtility
										.formatVolumeRowData(units[j],
												market, marketSubtype);
							} else {
								response.trdItems[i][j] = units[j];
							}
						}
					} // end of parsing item.

				}// end of parsing original string.
			}
		}
		if (tickdata != null) {
			if (tickdata.length > 0) {
				int columnCount = 6;
				// Tick rows use the same 6-column layout, except that columns 4 and 5 are decoded
				// with Base93 but not formatted.
				response.tickItems = new String[tickdata.length][columnCount];
				for (int i = 0; i < tickdata.length; i++) {
					String[] units = tickdata[i]
							.split(ChartDelimiters.COLUMN);
					if (units != null || units.length > 0) {
						int itemCount = units.length > columnCount ? columnCount
								: units.length;
						for (int j = 0; j < itemCount; j++) {

							if (j == 3) {
								units[j] = Base93.getDecodeNumber(units[j]);
								response.tickItems[i][j] = FormatUtility
										.formatPrice(units[j],
												market, marketSubtype);
							} else if (j == 1) {
								units[j] = Base93.getDecodeNumber(units[j]);
								units[j] = String.format("%08d",
										FormatUtility
												.formatStringToLong(units[j]));
								response.tickItems[i][j] = units[j];
							} else if (j == 0) {
								response.tickItems[i][j] = units[j];
							} else {
								if (j == 2) {
									units[j] = Base93
											.getDecodeNumber(units[j]);
									response.tickItems[i][j] = FormatUtility
											.formatVolumeRowData(
													units[j],
													market,
													marketSubtype);
								} else {
									units[j] = Base93
											.getDecodeNumber(units[j]);
									response.tickItems[i][j] = units[j];
								}
							}
						}
					}

				}// end of parsing original string.
			}
		}

		// we will turn this raw data into Data / DataItem
		if (response.trdItems == null || response.trdItems.length < 1) {
			return;
		}
		// Data objects are built only when at least one trade row exists; otherwise datas stays
		// unset even if ticks were parsed.
		response.datas = new ArrayList<Data>();
		for (int i = 0; i < response.trdItems.length; i++) {

			Data data2 = new Data();
			List<DataItem> dataItems = new ArrayList<DataItem>();

			// Trade column 4 is not copied into Data; the tag comes from column 5.
			data2.setStatus(response.trdItems[i][0]);
			data2.setTime(response.trdItems[i][1]);
			data2.setNumber(response.trdItems[i][2]);
			data2.setPrice(response.trdItems[i][3]);
			data2.setTag(response.trdItems[i][5]);

			// Tick rows are attached only when there are at least two. A single tick row gives
			// every Data an empty list, and each Data gets its own DataItem copies of all tick
			// rows.
			if (response.tickItems != null && response.tickItems.length > 1) {
				for (int j = 0; j < response.tickItems.length; j++) {
					DataItem item = new DataItem();
					item.setStatus(response.tickItems[j][0]);
					item.setTime(response.tickItems[j][1]);
					item.setNumber(response.tickItems[j][2]);
					item.setPrice(response.tickItems[j][3]);
					item.setTag(response.tickItems[j][5]);
					dataItems.add(item);
				}
			}

			// from old to new model
			data2.setDataItem(dataItems);
			response.datas.add(data2);
		}
	}

	/**
	 * Each COLUMN-separated row becomes a TickItem with up to 7 columns. Column 0 is the status, 1
	 * the padded time, 2, 3 and 5 prices, 4 the volume, and 6 the AMS status.
	 */
	private static void parseTicks(TickResponse response, String body,
			String market, String marketSubtype) {
		String[] unit = body.split(ChartDelimiters.ROW);
		if (unit == null) {
			return;
		}
		int rowCount = unit.length;
		if (rowCount > 0) {
			response.tickItems = new ArrayList<TickItem>();
			for (int i = 0; i < rowCount; i++) {
				TickItem item = new TickItem();
				String[] columns = unit[i].split(ChartDelimiters.COLUMN);
				if (columns != null) {
					int itemCount = 7;
					if (columns.length <= itemCount) {
						itemCount = columns.length;
					}

					for (int j = 0; j < itemCount; j++) {
						String val = "0";
						try {
							// Columns 2, 3 and 5 all call setTransactionPrice in column order, so
							// the last present one wins. A 6-column row ends with the price from
							// column 5, and a 4-column row ends with the price from column 3.
							if (j == 5 || j == 2 || j == 3) {
								val = Base93.getDecodeNumber(columns[j]);
								item.setTransactionPrice(FormatUtility
										.formatPrice(val, market, marketSubtype));
							} else if (j == 1) {
								item.setTransactionTime(String.format("%08d",
										Long.parseLong(Base93
												.getDecodeNumber(columns[j]))));
							} else if (j == 0) {
								item.setTransactionStatus(columns[j]);
							} else {
								if (j == 6) {
									String status = Base93
											.getDecodeNumber(columns[j]);
									item.setAMSStatus(AmsStatusFormatter
											.format(status));
								} else {
									val = Base93.getDecodeNumber(columns[j]);
									item.setSingleVolume(FormatUtility
											.formatVolumeRowData(val, market,
													marketSubtype));
								}
							}
						} catch (Exception ex) {
							L.printStackTrace(ex);
						}

					}
					// The item is added for every row, even when all its columns failed.
					response.tickItems.add(item);
				}

			}
		}
	}

	/**
	 * The raw map belongs to the item, so setQuoteField can record the raw column text next to the
	 * parsed field.
	 */
	private static void applyField(String key, QuoteItem item, String data,
			ConcurrentHashMap<String, String> map) {

		StringUtility.setQuoteField(key, item, data, map);
	}

	/**
	 * Builds one QuoteItem per ROW through a fixed pipeline: field mapping, option date
	 * formatting, init, prepare, finish, column filter, carry-over from the underlying row, then
	 * QuoteItemFormatter. Later steps rely on fields set by earlier ones, so the order must be
	 * kept.
	 */
	private static void parseQuoteList(ArrayList<QuoteItem> list, String body) {
		String[] unit = body.split(ChartDelimiters.ROW);

		int unitcount = unit.length;

		// These hold the underlying's values from the first row whose field is non-null, and they
		// are reused for every later option row in this body.
		String last = null, stockName = null, type = null, closePrice = null, unionType = null;

		if (unit.length > 0) {

			for (int i = 0; i < unitcount; i++) {
				QuoteItem item = new QuoteItem();
				ConcurrentHashMap<String, String> rawMap = item.getRawDataMap();

				String data = unit[i];
				String[] datas = data.split(ChartDelimiters.COLUMN);
				// Columns beyond the 62 entries of quoteKeys are ignored; a short row leaves later
				// fields at their defaults.
				for (int j = 0; j < datas.length; j++) {
					if (j < quoteKeys.length) {
						applyField(quoteKeys[j], item, datas[j], rawMap);
					}

				} // end of parsing item.

				// Option date formatting runs only when an end date was mapped, and it runs before
				// init and prepare see the item.
				if (!TextUtils.isEmpty(item.endDate)) {
					StringUtility.formatOptionDates(item);
				}
				// init
				initItem(item);

				// prepare
				prepareItem(item);
				// finish
				finishItem(item);

				filterColumns(item);

				// 接回現貨股價指數、商品名稱、商品類別及現貨昨收

				if (last == null) {
					// The source row never receives its own values; only later rows with a
					// non-empty optionType get stockLast, stockSymble, stockType, stockClose and a
					// recomputed exePrice. If the first row's field is null, the next row becomes
					// the source for that field.
					last = item.lastPrice;
				} else {
					if (!TextUtils.isEmpty(item.optionType)) {
						item.stockLast = last;

					}
				}

				if (stockName == null) {
					stockName = item.name;
				} else {
					if (!TextUtils.isEmpty(item.optionType)) {
						item.stockSymble = stockName;

					}
				}

				if (type == null) {
					type = item.subtype;
				} else {
					if (!TextUtils.isEmpty(item.optionType)) {
						item.stockType = type;

					}
				}

				if (closePrice == null) {
					closePrice = item.preClosePrice;
				} else {
					if (!TextUtils.isEmpty(item.optionType)) {

						item.stockClose = closePrice;
					}
				}

				if (unionType == null) {
					unionType = item.subtype;
				} else {
					if (!TextUtils.isEmpty(item.optionType)) {

						// The exercise price is rebuilt from raw column "44", with the underlying
						// row's subtype passed as unionType, and it overwrites any value set
						// earlier in the pipeline.
						item.exePrice = FormatUtility.formatOptionExePrice(item
								.getRawDataMap().get("44"), item.market,
								item.subtype, unionType);
					}
				}

				// formatter
				new QuoteItemFormatter(new DefaultFormatConfig()).format(item);

				// Items are added in row order, so index 0 is the first row, the one used as the
				// source for the carry-over.
				list.add(item);
			}

		}

	}

	/**
	 * Uses the same row pipeline as parseCatequote; an empty body leaves list unset.
	 */
	public static CateRankingResponse parseCateRanking(String body) {

		CateRankingResponse response = new CateRankingResponse();

		if (body != null && body.length() > 0) {
			response.list = new ArrayList<QuoteItem>();
			parseQuoteList(response.list, body);
		}

		return response;
	}

	/**
	 * Level-1 quote reply of QuoteDetailRequest: rows keyed by the requested columns, extra
	 * values by OColumns.
	 */
	public static QuoteResponse parseLevel1(int[] columns, int[] OColumns,
			String body) {
		return parseQuote(columns, OColumns, body);
	}

	/**
	 * Level-2 quote reply of QuoteDetailRequest; the order book depth kept per item follows the
	 * market permission (QuoteItem.initQuoteItem).
	 */
	public static QuoteResponse parseLevel2(int[] columns, int[] OColumns,
			String body) {
		return parseQuote(columns, OColumns, body);
	}

	/**
	 * Same flow as parseQuote, but rows are matched by id through
	 * StringUtility.parseQuoteResponseByIds; the Hong Kong filter still runs on the result.
	 */
	public static QuoteResponse parseQuoteByIds(int[] contentID, int[] showVal,
			String body) {

		QuoteResponse response = new QuoteResponse();
		if (!TextUtils.isEmpty(body)) {
			response = StringUtility.parseQuoteResponseByIds(contentID, body);
			response.addValueModel = StringUtility.parseAddValueModel(showVal,
					response.quoteItems);
		}

		return filterHkOrderLists(response);
	}

	/**
	 * An empty body leaves tickItems unset.
	 */
	public static TickResponse parseTick(String body, String market,
			String marketSubtype) {

		TickResponse response = new TickResponse();

		if (body != null && body.length() > 0) {

			parseTicks(response, body, market, marketSubtype);
		}

		return response;

	}

	/**
	 * Maps the contract section of an option reply by position. Indexes 0 to 3 and 16 to 26 are
	 * stored raw, 4 to 15 are decoded with Base93, and index 12 goes through
	 * setPresetPriceRawData. Any index past 26 is ignored.
	 */
	private static void setContractField(int index, QuoteItem item,
			String value) {
		if (index == 0) {
			item.contractID = value;
		} else if (index == 1) {
			item.objectID = value;
		} else if (index == 2) {
			item.stockSymble = value;
		} else if (index == 3) {
			item.stockType = value;

		} else if (index == 4) {
			item.stockUnit = Base93.getDecodeNumber(value);
		} else if (index == 5) {
			item.exePrice = Base93.getDecodeNumber(value);
		} else if (index == 6) {
			item.startDate = Base93.getDecodeNumber(value);
		} else if (index == 7) {
			item.endDate = Base93.getDecodeNumber(value);
		} else if (index == 8) {
			item.exeDate = Base93.getDecodeNumber(value);
		} else if (index == 9) {
			item.delDate = Base93.getDecodeNumber(value);
		} else if (index == 10) {
			item.expDate = Base93.getDecodeNumber(value);
		} else if (index == 11) {
			item.version = Base93.getDecodeNumber(value);
		} else if (index == 12) {
			item.setPresetPriceRawData(Base93.getDecodeNumber(value));
		} else if (index == 13) {
			item.setPrice = Base93.getDecodeNumber(value);
		} else if (index == 14) {
			// These values overwrite any stockClose or stockLast carried over from the quote rows,
			// because the contract section is parsed after them.
			item.stockClose = Base93.getDecodeNumber(value);
		} else if (index == 15) {
			item.stockLast = Base93.getDecodeNumber(value);
		} else if (index == 16) {
			item.isLimit = value;

		} else if (index == 17) {
			item.marginUnit = value;

		} else if (index == 18) {

			item.roundLot = value;

		} else if (index == 19) {
			item.inValue = value;
		} else if (index == 20) {
			item.timeValue = value;
		} else if (index == 21) {
			item.preInterest = value;
		} else if (index == 22) {
			item.openInterest = value;
		} else if (index == 23) {
			item.tradePhase = value;
		} else if (index == 24) {
			item.remainDate = value;
		} else if (index == 25) {
			item.leverageRatio = value;
		} else if (index == 26) {
			item.premiumRate = value;
		}
	}

	/**
	 * Must run after initItem and before finishItem in the quote pipeline.
	 */
	public static void prepareItem(QuoteItem item) {
		StringUtility.prepareQuoteItem(item);
	}

	public static void finishItem(QuoteItem item) {
		StringUtility.finishQuoteItem(item);
	}

	/**
	 * Same parse as parseOptionQuote; an empty body leaves list unset.
	 */
	public static OptionTQuoteResponse parseOptionTQuote(String body) {

		OptionTQuoteResponse response = new OptionTQuoteResponse();

		if (body != null && body.length() > 0) {
			response.list = new ArrayList<QuoteItem>();
			parseOptionQuoteList(response.list, body);
		}

		return response;
	}

	/**
	 * Takes the COLUMN-separated format; parseTickDetail reads the JSON-per-row format.
	 */
	public static TickDetailResponse parseTickDetailRaw(String body,
			String market, String marketSubtype) {
		TickDetailResponse response = new TickDetailResponse();
		if (body != null && body.length() > 0) {
			parseTickDetailItems(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Null is ignored; the item trims its own column values.
	 */
	public static void filterColumns(QuoteItem item) {

		if (item != null) {
			item.filterColumnValue();
		}

	}

	/**
	 * An empty body leaves trdItems, tickItems and datas all unset.
	 */
	public static TickDetailResponse parseTickDetail(String body,
			String market, String marketSubtype) {
		TickDetailResponse response = new TickDetailResponse();
		if (body != null && body.length() > 0) {
			parseTickDetailWithTrades(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Same section layout and Data assembly as parseTickDetailItems, but each row is a JSON object
	 * with keys f, t, q, p, tt and i.
	 */
	private static void parseTickDetailWithTrades(TickDetailResponse response,
			String body, String market, String marketSubtype) {
		// 0為成交資料，1為揭示
		String[] data = body.split(ChartDelimiters.SECTION);
		if (data == null) {
			return;
		}
		int size = data.length;
		String[] trdata = null;
		String[] tickdata = null;
		if (size > 0) {
			String body0 = data[0];
			if (body0 != null) {
				trdata = body0.split(ChartDelimiters.ROW);
			}
			if (size > 1) {
				String body1 = data[1];
				if (body1 != null) {
					tickdata = body1.split(ChartDelimiters.ROW);
				}
			}
		}
		// trdata index表示: 判斷明細, 時間, 成交張數, 成交價格, 開盤揭示, 綜合內外盤//
		if (trdata != null) {
			if (trdata.length > 0) {
				int columnCount = 6;
				response.trdItems = new String[trdata.length][columnCount];
				for (int i = 0; i < trdata.length; i++) {

					try {
						JSONObject units = new JSONObject(
								trdata[i]);
						String[] columns = new String[columnCount];
						// All 6 columns are always written whatever the key count; a missing key
						// yields an empty string from optString before decoding.
						for (int j = 0; j < columnCount; j++) {

							if (j == 3) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("p"));
								response.trdItems[i][j] = FormatUtility
										.formatPrice(columns[j], market,
												marketSubtype);
							} else if (j == 1) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("t"));
								columns[j] = String.format("%08d",
										FormatUtility
												.formatStringToLong(columns[j]));
								response.trdItems[i][j] = columns[j];
							} else if (j == 0) {
								response.trdItems[i][j] = units.optString("f");
							}else if (j == columnCount - 1) {
								// The trade grid keeps i raw, while the tick grid below decodes
								// it; column 4 is the raw tt value in both grids.
								response.trdItems[i][j] = units.optString("i");
							} else if (j == 2) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("q"));
								// The volume is decoded but, unlike the other parsers, not passed
								// to formatVolumeRowData.
								response.trdItems[i][j] = columns[j];
							} else if (j == 4) {
								columns[j] = (units.optString("tt"));
								response.trdItems[i][j] = columns[j];
							}
						}
					} catch (JSONException e) {
						// A malformed row keeps all its cells null, and those nulls later flow
						// into the Data fields.
						L.printStackTrace(e);
					} // end of parsing item.

				}// end of parsing original string.
			}
		}
		if (tickdata != null) {
			if (tickdata.length > 0) {
				int columnCount = 6;
				response.tickItems = new String[tickdata.length][columnCount];
				for (int i = 0; i < tickdata.length; i++) {
					try {
						JSONObject units = new JSONObject(
								tickdata[i]);
						String[] columns = new String[columnCount];
						for (int j = 0; j < columnCount; j++) {

							if (j == 3) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("p"));
								response.tickItems[i][j] = FormatUtility
										.formatPrice(columns[j], market,
												marketSubtype);
							} else if (j == 1) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("t"));
								columns[j] = String.format("%08d",
										FormatUtility
												.formatStringToLong(columns[j]));
								response.tickItems[i][j] = columns[j];
							} else if (j == 0) {
								response.tickItems[i][j] = units.optString("f");
							}else if (j == columnCount - 1) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("i"));
								response.tickItems[i][j] = columns[j];
							} else if (j == 2) {
								columns[j] = Base93.getDecodeNumber(units
										.optString("q"));
								response.tickItems[i][j] = columns[j];
							} else if (j == 4) {
								columns[j] = (units.optString("tt"));
								response.tickItems[i][j] = columns[j];
							}
						}
					} catch (JSONException e) {
						L.printStackTrace(e);
					} // end of parsing item.

				}// end of parsing original string.
			}
		}

		// we will turn this raw data into Data / DataItem
		if (response.trdItems == null || response.trdItems.length < 1) {
			return;
		}
		response.datas = new ArrayList<Data>();
		for (int i = 0; i < response.trdItems.length; i++) {

			Data data2 = new Data();
			List<DataItem> dataItems = new ArrayList<DataItem>();

			data2.setStatus(response.trdItems[i][0]);
			data2.setTime(response.trdItems[i][1]);
			data2.setNumber(response.trdItems[i][2]);
			data2.setPrice(response.trdItems[i][3]);
			data2.setTag(response.trdItems[i][5]);

			// As in parseTickDetailItems, tick rows attach only when there are at least two, and
			// each Data gets copies of all of them.
			if (response.tickItems != null && response.tickItems.length > 1) {
				for (int j = 0; j < response.tickItems.length; j++) {
					DataItem item = new DataItem();
					item.setStatus(response.tickItems[j][0]);
					item.setTime(response.tickItems[j][1]);
					item.setNumber(response.tickItems[j][2]);
					item.setPrice(response.tickItems[j][3]);
					item.setTag(response.tickItems[j][5]);
					dataItems.add(item);
				}
			}

			// from old to new model
			data2.setDataItem(dataItems);
			response.datas.add(data2);
		}
	}

	/**
	 * The body holds up to five SECTIONs. Section 0 holds the quote rows, 1 the trade ticks, 2 the
	 * up, unchanged and down counts, 3 the contract fields, and 4 the fund type, which is stored
	 * raw. Sections 1 to 4 write onto the first item only, so section 0 must be processed first.
	 */
	private static void parseOptionQuoteList(ArrayList<QuoteItem> list,
			String body) {

		// String.split drops trailing empty sections, so a body ending in SECTION separators does
		// not reach the later branches.
		String[] unitSeg = body.split(ChartDelimiters.SECTION);

		for (int i = 0; i < unitSeg.length; i++) {

			if (i == 0) {
				// 每行index
				String[] unit = unitSeg[0].split(ChartDelimiters.ROW);
				int unitcount = unit.length;

				// Carry-over state is local to this call, so values never leak between bodies.
				String last = null, stockName = null, type = null, closePrice = null, unionType = null;

				if (unit.length > 0) {

					for (int j = 0; j < unitcount; j++) {
						QuoteItem item = new QuoteItem();

						ConcurrentHashMap<String, String> rawMap = item
								.getRawDataMap();
						String data = unit[j];
						String[] datas = data
								.split(ChartDelimiters.COLUMN);

						for (int k = 0; k < datas.length; k++) {
							if (k < quoteKeys.length) {
								applyField(quoteKeys[k], item, datas[k], rawMap);
							}

						} // end of parsing item.

						if (!TextUtils.isEmpty(item.endDate)) {
							StringUtility.formatOptionDates(item);
						}
						// init
						initItem(item);

						// prepare
						prepareItem(item);
						// finish
						finishItem(item);

						filterColumns(item);

						// 接回現貨股價指數、商品名稱、商品類別及現貨昨收

						if (last == null) {
							last = item.lastPrice;
						} else {
							if (!TextUtils.isEmpty(item.optionType)) {
								item.stockLast = last;

							}
						}

						if (stockName == null) {
							stockName = item.name;
						} else {
							if (!TextUtils.isEmpty(item.optionType)) {
								item.stockSymble = stockName;

							}
						}

						if (type == null) {
							type = item.subtype;
						} else {
							if (!TextUtils.isEmpty(item.optionType)) {
								item.stockType = type;

							}
						}

						if (closePrice == null) {
							closePrice = item.preClosePrice;
						} else {
							if (!TextUtils.isEmpty(item.optionType)) {

								item.stockClose = closePrice;
							}
						}

						if (unionType == null) {
							unionType = item.subtype;
						} else {
							if (!TextUtils.isEmpty(item.optionType)) {

								item.exePrice = FormatUtility
										.formatOptionExePrice(
												item.getRawDataMap().get("44"),
												item.market, item.subtype,
												unionType);
							}
						}

						// formatter
						new QuoteItemFormatter(new DefaultFormatConfig()).format(item);

						list.add(item);
					}

				}

			} else if (i == 1) {
				// 解逐筆資料
				String[] units = unitSeg[1].split(ChartDelimiters.ROW);
				int rowCount = units.length;
				if (rowCount > 0) {
					// The trade ticks belong to the first quote item and are formatted with that
					// item's market and subtype.
					QuoteItem item = list.get(0);
					int columnCount = 5;
					item.tradeTick = new String[rowCount][columnCount];
					for (int j = 0; j < rowCount; j++) {
						String[] columns = units[j]
								.split(ChartDelimiters.COLUMN);
						// Each tick row has 5 columns, and a short row leaves null cells.
						int itemCount = columns.length > columnCount ? columnCount
								: columns.length;
						for (int k = 0; k < itemCount; k++) {
							// Column 3 is a price, 1 a padded time, 4 a decoded AMS status, 0 raw,
							// and 2 a decoded, formatted volume.
							if (k == 3) {
								columns[k] = Base93.getDecodeNumber(columns[k]);
								item.tradeTick[j][k] = FormatUtility
										.formatPrice(columns[k], item.market,
												item.subtype);
							} else if (k == 1) {
								columns[k] = Base93.getDecodeNumber(columns[k]);
								columns[k] = String.format("%08d",
										FormatUtility
												.formatStringToLong(columns[k]));
								item.tradeTick[j][k] = columns[k];
							} else if (k == 4) {
								columns[k] = Base93.getDecodeNumber(columns[k]);
								item.tradeTick[j][k] = AmsStatusFormatter
										.format(columns[k]);
							} else if (k == 0) {
								item.tradeTick[j][k] = columns[k];
							} else {
								columns[k] = Base93.getDecodeNumber(columns[k]);
								item.tradeTick[j][k] = FormatUtility
										.formatVolumeRowData(columns[k],
												item.market, item.subtype);
							}

						}

					}
				}

			} else if (i == 2) {

				// A blank or whitespace-only section is skipped, so the counts keep their previous
				// values.
				if (unitSeg[2].trim().length() > 0) {

					// 漲家數、平盤家數、跌家數
					String[] order = unitSeg[2]
							.split(ChartDelimiters.COLUMN);

					QuoteItem item = list.get(0);

					for (int j = 0; j < order.length; j++) {

						// Extra columns past the third are ignored by setUpDownCount.
						setUpDownCount(j, item, order[j]);

					}

				}

			} else if (i == 3) {
				if (unitSeg[3].trim().length() > 0) {
					String[] contract = unitSeg[3]
							.split(ChartDelimiters.COLUMN);

					QuoteItem item = list.get(0);

					for (int j = 0; j < contract.length; j++) {

						// The contract fields overwrite any carried-over fields on the first item
						// that share a name, such as stockSymble and exePrice.
						setContractField(j, item, contract[j]);

					}

				}

			} else if (i == 4) {
				// fundType
				list.get(0).fundType = unitSeg[4];

			}

		}

	}

	/**
	 * Only the first six COLUMNs are read, in quotaKeys order. The quota columns are decoded with
	 * Base93, and the two status columns are kept raw.
	 */
	public static HKMarInfoResponse parseHkMarketInfo(String body) {

		HKMarInfoResponse response = new HKMarInfoResponse();

		if (body != null && body.length() > 0) {

			String[] datas = body.split(ChartDelimiters.COLUMN);

			for (int i = 0; i < datas.length; i++) {
				if (i < quotaKeys.length) {

					if (quotaKeys[i].equals("shInitialQuota")) {
						response.shInitialQuota = Base93
								.getDecodeNumber(datas[i]);
					} else if (quotaKeys[i].equals("shRemainQuota")) {

						response.shRemainQuota = Base93
								.getDecodeNumber(datas[i]);
					} else if (quotaKeys[i].equals("shStatus")) {

						response.shStatus = datas[i];

					} else if (quotaKeys[i].equals("szInitialQuota")) {

						response.szInitialQuota = Base93
								.getDecodeNumber(datas[i]);
					} else if (quotaKeys[i].equals("szRemainQuota")) {

						response.szRemainQuota = Base93
								.getDecodeNumber(datas[i]);
					} else if (quotaKeys[i].equals("szStatus")) {

						response.szStatus = datas[i];
					}

				}
			}

		}

		return response;
	}

	/**
	 * The body has up to three COLUMN parts: an order array, a VCM object and a CAS object.
	 * Malformed JSON in any part throws JSONException to the caller, and no response is returned.
	 */
	public static HKStockInfoResponse parseHkStockInfo(String body,
			String market, String marketSubtype) throws JSONException {
		HKStockInfoResponse response = new HKStockInfoResponse();
		if (body != null && body.length() > 0) {
			HKOthersInfo info = new HKOthersInfo();
			String[] datas = body.split(ChartDelimiters.COLUMN);
			int size = datas.length;
			if (size > 0) {
				// 0: 委託明細, 1: VCM, 2: CAS
				if (!datas[0].equals("") && datas[0].startsWith("[")) {
					// The order part is parsed only when it starts with "[". Each order's
					// timestamp is padded to 6 digits, while price and quantity are decoded and
					// formatted.
					JSONArray orders = new JSONArray(datas[0]);
					info.list = new ArrayList<HKOtherItem>();
					for (int i = 0; i < orders.length(); i++) {
						HKOtherItem item = new HKOtherItem();
						JSONObject order = orders.getJSONObject(i);
						item.DataTimestamp = padTimeTo6(Base93
								.getDecodeNumber(order.optString("t", "")));
						item.OrderId = Base93.getDecodeNumber(order.optString(
								"i", ""));
						item.Price = FormatUtility.formatPrice(
								Base93.getDecodeNumber(order.optString("p", "")),
								market, marketSubtype);
						item.OrderQty = FormatUtility.formatVolumeRowData(
								Base93.getDecodeNumber(order.optString("q", "")),
								market, marketSubtype);
						item.BrokerID = Base93.getDecodeNumber(order.optString(
								"b", ""));
						item.Side = Base93.getDecodeNumber(order.optString(
								"s", ""));
						info.list.add(item);
					}
				}
				// An empty VCM part leaves every vcm field null.
				if (size > 1 && !datas[1].equals("")) {
					JSONObject vcm = new JSONObject(datas[1]);
					info.vcmDataTimestamp = padTimeTo6(Base93
							.getDecodeNumber(vcm.optString("t", "")));
					info.vcmStartTime = padTimeTo6(Base93.getDecodeNumber(vcm
							.optString("st", "")));
					info.vcmEndTime = padTimeTo6(Base93.getDecodeNumber(vcm
							.optString("et", "")));
					info.vcmReffPrice = FormatUtility.formatPrice(
							Base93.getDecodeNumber(vcm.optString("r", "")),
							market, marketSubtype);
					info.vcmLowerPrice = FormatUtility.formatPrice(
							Base93.getDecodeNumber(vcm.optString("l", "")),
							market, marketSubtype);
					info.vcmUpperPrice = FormatUtility.formatPrice(
							Base93.getDecodeNumber(vcm.optString("h", "")),
							market, marketSubtype);
				}
				if (size > 2 && !datas[2].equals("")) {
					JSONObject cas = new JSONObject(datas[2]);
					info.casDataTimestamp = padTimeTo6(Base93
							.getDecodeNumber(cas.optString("t", "")));
					// The CAS fields use a null fallback so that an absent key stays null instead
					// of being formatted; only present values are decoded.
					info.casOrdImbDirection = cas.optString("d", null);
					info.casOrdImbQty = cas.optString("q", null);
					info.casOrdImbQty = info.casOrdImbQty == null ? null
							: FormatUtility.formatVolumeRowData(
									Base93.getDecodeNumber(info.casOrdImbQty),
									market, marketSubtype);
					info.casReffPrice = cas.optString("p", null);
					info.casReffPrice = info.casReffPrice == null ? null
							: FormatUtility.formatPrice(
									Base93.getDecodeNumber(info.casReffPrice),
									market, marketSubtype);
					info.casLowerPrice = cas.optString("l", null);
					info.casLowerPrice = info.casLowerPrice == null ? null
							: FormatUtility.formatPrice(
									Base93.getDecodeNumber(info.casLowerPrice),
									market, marketSubtype);
					info.casUpperPrice = cas.optString("h", null);
					info.casUpperPrice = info.casUpperPrice == null ? null
							: FormatUtility.formatPrice(
									Base93.getDecodeNumber(info.casUpperPrice),
									market, marketSubtype);
					// The vp, ts and vaq fields are also optional, and each one is decoded only
					// when present.
					String virtualPrice = cas.optString("vp", null);
					String auctionStatus = cas.optString("ts", null);
					String virtualQty = cas.optString("vaq", null);
					String sellUpperPrice = cas.optString("p16", null);
					if (sellUpperPrice != null) {
						sellUpperPrice = FormatUtility.formatPrice(
								Base93.getDecodeNumber(sellUpperPrice), market,
								marketSubtype);
					}
					String buyLowerPrice = cas.optString("p17", null);
					if (buyLowerPrice != null) {
						buyLowerPrice = FormatUtility.formatPrice(
								Base93.getDecodeNumber(buyLowerPrice), market,
								marketSubtype);
					}
					info.callAuctionStatus = auctionStatus != null ? Base93
							.getDecodeNumber(auctionStatus) : auctionStatus;
					info.virtualReffPrice = virtualPrice != null ? FormatUtility
							.formatPrice(Base93.getDecodeNumber(virtualPrice),
									market, marketSubtype) : virtualPrice;
					info.virtualOrdImbQty = virtualQty != null ? FormatUtility
							.formatVolumeRowData(
									Base93.getDecodeNumber(virtualQty), market,
									marketSubtype) : virtualQty;
					// A missing l falls back to the decoded p17 price, and a missing h falls back
					// to p16. For example, with no l and a present p17, casLowerPrice takes the
					// formatted p17 value.
					if (info.casLowerPrice == null) {
						info.casLowerPrice = buyLowerPrice;
					}
					if (info.casUpperPrice == null) {
						info.casUpperPrice = sellUpperPrice;
					}
					// The sell range runs from casLowerPrice to p16, and the buy range from p17 to
					// casUpperPrice, so either end can be null.
					info.sellPriceRange = new String[] { info.casLowerPrice,
							sellUpperPrice };
					info.buyPriceRange = new String[] { buyLowerPrice,
							info.casUpperPrice };
				}
			}
			response.info = info;
		}
		return response;
	}

	/**
	 * Shares parseOptionQuoteList with parseOptionTQuote, so both give the same result for the
	 * same body.
	 */
	public static OptionQuoteResponse parseOptionQuote(String body) {

		OptionQuoteResponse response = new OptionQuoteResponse();

		if (body != null && body.length() > 0) {
			response.list = new ArrayList<QuoteItem>();
			parseOptionQuoteList(response.list, body);
		}

		return response;
	}

	/**
	 * Builds a rowCount by 9 grid from COLUMN-separated rows without Base93 decoding. Column 0 is
	 * a formatted price, 1 to 4 are formatted volumes, and 5 to 8 are raw. Short rows leave null
	 * cells.
	 */
	public static MorePriceResponse parseMorePrice(String body, String market,
			String marketSubtype) {
		MorePriceResponse response = new MorePriceResponse();
		if (body != null && body.length() > 0) {

			String[] unit = body.split(ChartDelimiters.ROW);
			int rowCount = unit.length;
			if (rowCount > 0) {
				int columnCount = 9;
				String[][] units = new String[rowCount][columnCount];
				for (int i = 0; i < rowCount; i++) {
					String[] columns = unit[i]
							.split(ChartDelimiters.COLUMN);
					int itemCount = columns.length > columnCount ? columnCount
							: columns.length;
					for (int j = 0; j < itemCount; j++) {
						if (j == 0) {
							units[i][j] = FormatUtility.formatPrice(
									columns[j], market, marketSubtype);
						} else if (j == 1 || j == 2 || j == 3 || j == 4) {
							units[i][j] = FormatUtility.formatVolumeRowData(
									columns[j], market, marketSubtype);
						} else {
							units[i][j] = columns[j];
						}
					}

				}
				response.strs = units;
			}
		}
		return response;
	}

	/**
	 * The body is a JSON array with one object per market. Any JSONException, including an element
	 * that is not an object, is logged and leaves tradeDates unset, with no partial list.
	 */
	public static TradeDateResponse parseTradeDates(String body) {
		TradeDateResponse response = new TradeDateResponse();

		if (body != null && body.length() > 0) {
			try {
				JSONArray jsArr = new JSONArray(body);
				ArrayList<TradeDateModel> tradeDates = new ArrayList<TradeDateModel>();
				for (int i = 0; i < jsArr.length(); i++) {
					JSONObject obj = jsArr.getJSONObject(i);
					TradeDateModel tdm = new TradeDateModel();
					JSONObject marketObj = null;
					// Keys are checked in the order sh, sz, hk, and only the first one present is
					// read; an object with none is still added with a null market and null lists.
					if (obj.has("sh")) {
						tdm.market = "sh";
						marketObj = obj.optJSONObject("sh");
					} else if (obj.has("sz")) {
						tdm.market = "sz";
						marketObj = obj.optJSONObject("sz");
					} else if (obj.has("hk")) {
						tdm.market = "hk";
						marketObj = obj.optJSONObject("hk");
					}
					if (marketObj != null) {
						JSONArray wlsArr = marketObj.optJSONArray("wls");
						ArrayList<String> wlss = new ArrayList<String>();
						// A missing or empty wls, bls or pre6 array gives an empty list rather
						// than null.
						if (wlsArr != null && wlsArr.length() > 0) {
							for (int j = 0; j < wlsArr.length(); j++) {
								wlss.add(wlsArr.optString(j));
							}
						}
						JSONArray blsArr = marketObj.optJSONArray("bls");
						ArrayList<String> blss = new ArrayList<String>();
						if (blsArr != null && blsArr.length() > 0) {
							for (int j = 0; j < blsArr.length(); j++) {
								blss.add(blsArr.optString(j));
							}
						}

						JSONArray pre6Arr = marketObj.optJSONArray("pre6");
						ArrayList<String> pre6s = new ArrayList<String>();
						if (pre6Arr != null && pre6Arr.length() > 0) {
							for (int j = 0; j < pre6Arr.length(); j++) {
								pre6s.add(pre6Arr.optString(j));
							}
						}

						tdm.bls = blss;
						tdm.wls = wlss;
						tdm.pre6 = pre6s;
					}

					tradeDates.add(tdm);
				}
				response.tradeDates = tradeDates;
			} catch (JSONException e) {
				L.printStackTrace(e);
			}
		}
		return response;
	}

	public static L2TickResponseV2 parseL2TickResponseV2(String body,
			String market, String marketSubtype) {
		L2TickResponseV2 response = new L2TickResponseV2();
		if (body != null && body.length() > 0) {
			parseL2TickV2(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Left-pads with zeros up to 6 characters, so "93000" becomes "093000"; longer strings are
	 * returned unchanged.
	 */
	private static String padTimeTo6(String data) {

		while (data.length() < 6) {
			data = "0" + data;
		}

		return data;
	}

	/**
	 * Fills the 6-column grid described on parseL2Tick; an empty body leaves tickItems unset.
	 */
	public static L2TickResponse parseL2TickResponse(String body,
			String market, String marketSubtype) {
		L2TickResponse response = new L2TickResponse();
		if (body != null && body.length() > 0) {
			parseL2Tick(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Each row is one JSON object; an empty body leaves tickDetailItems unset.
	 */
	public static L2TickDetailResponseV2 parseL2TickDetailResponseV2(
			String body, String market, String marketSubtype) {
		L2TickDetailResponseV2 response = new L2TickDetailResponseV2();
		if (body != null && body.length() > 0) {
			parseL2TickDetailV2(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Reads the same JSON row layout as parseL2TickDetailV2 plus bn, on, bq and oq; bq and oq are
	 * formatted as volumes, while bn and on are only decoded.
	 */
	public static L2TickRestoreResponse parseL2TickRestore(String body,
			String market, String marketSubtype) {
		L2TickRestoreResponse response = new L2TickRestoreResponse();
		if (TextUtils.isEmpty(body)) {
			return response;
		}
		String[] unit = body.split(ChartDelimiters.ROW);
		int rowCount = unit.length;
		if (rowCount > 0) {
			response.tickDetailItems = new ArrayList<TickDetailItem>();
			for (int i = 0; i < rowCount; i++) {
				TickDetailItem item = new TickDetailItem();
				JSONObject units;
				try {
					units = new JSONObject(unit[i]);
					item.setTransactionPrice(FormatUtility.formatPrice(
							Base93.getDecodeNumber(units.optString("p")),
							market, marketSubtype));
					// Only JSONException is caught, so a non-numeric decoded time throws
					// NumberFormatException out of this method and no response is returned.
					item.setTransactionTime(String.format("%08d", Long
							.parseLong(Base93.getDecodeNumber(units.optString("t")))));
					item.setTransactionStatus(units.optString("f"));
					item.setSingleVolume(FormatUtility.formatVolumeRowData(
							Base93.getDecodeNumber(units.optString("q")),
							market, marketSubtype));
					item.setIndex(Base93.getDecodeNumber(units.optString("i")));
					item.setBn(Base93.getDecodeNumber(units.optString("bn")));
					item.setOn(Base93.getDecodeNumber(units.optString("on")));
					item.setBq(FormatUtility.formatVolumeRowData(
							Base93.getDecodeNumber(units.optString("bq")),
							market, marketSubtype));
					item.setOq(FormatUtility.formatVolumeRowData(
							Base93.getDecodeNumber(units.optString("oq")),
							market, marketSubtype));

				} catch (JSONException e) {
					L.printStackTrace(e);
				}
				response.tickDetailItems.add(item);
			}
		}
		return response;
	}

	/**
	 * Each JSON row becomes a TickEntrustItem with decoded sn, a formatted price and volume, the
	 * raw f side and an eight-digit padded time.
	 */
	public static L2TickEntrustResponse parseL2TickEntrust(String body,
			String market, String marketSubtype) {
		L2TickEntrustResponse response = new L2TickEntrustResponse();
		if (TextUtils.isEmpty(body)) {
			return response;
		}
		String[] unit = body.split(ChartDelimiters.ROW);
		int rowCount = unit.length;
		if (rowCount > 0) {
			response.tickEntrustItems = new ArrayList<TickEntrustItem>();
			for (String oneLine : unit) {
				TickEntrustItem item = new TickEntrustItem();
				// The catch takes any exception, so a bad time or field is logged, and the item is
				// still added partly filled.
				try {
					JSONObject units = new JSONObject(oneLine);
					item.sn = Base93.getDecodeNumber(units.optString("sn"));
					item.price = FormatUtility.formatPrice(
							Base93.getDecodeNumber(units.optString("p")),
							market, marketSubtype);
					item.volume = FormatUtility.formatVolumeRowData(
							Base93.getDecodeNumber(units.optString("q")),
							market, marketSubtype);
					item.bs = (units.optString("f"));
					item.time = String.format("%08d", Long.parseLong(Base93
							.getDecodeNumber(units.optString("t"))));
				} catch (Exception e) {
					L.printStackTrace(e);
				}
				response.tickEntrustItems.add(item);
			}
		}
		return response;
	}

	/**
	 * Fills a 5-column grid; an empty body leaves tickItems unset.
	 */
	public static L2TickResponse parseL2TickSimpleResponse(String body,
			String market, String marketSubtype) {
		L2TickResponse response = new L2TickResponse();
		if (body != null && body.length() > 0) {
			parseL2TickSimple(response, body, market, marketSubtype);
		}
		return response;
	}

	/**
	 * Column 0 is f, 1 the padded time, 2 the formatted volume q, 3 the formatted price p, and 4
	 * the decoded i without formatting.
	 */
	private static void parseL2TickSimple(L2TickResponse response, String body,
			String market, String marketSubtype) {
		String[] unit = body.split(ChartDelimiters.ROW);
        if (unit == null) {
            return;
        }
        int rowCount = unit.length;
        if (rowCount > 0) {
            int columnCount = 5;
            response.tickItems = new String[rowCount][columnCount];
            for (int i = 0; i < rowCount; i++) {
                try {
                    JSONObject units = new JSONObject(unit[i]);
                    String[] columns = new String[columnCount];
                    int itemCount = 5;
                    // As in parseL2Tick, the number of columns filled is capped by the JSON key
                    // count, so a row with 3 keys fills only columns 0 to 2.
                    if (units.length() <= itemCount) {
                        itemCount = units.length();
                    }
                    for (int j = 0; j < itemCount; j++) {
                        if (j == 3) {
                            columns[j] = Base93.getDecodeNumber(units.optString("p"));
                            response.tickItems[i][j] = FormatUtility.formatPrice(
                                    columns[j], market, marketSubtype);
                        } else if (j == 1) {
                            columns[j] = Base93.getDecodeNumber(units.optString("t"));
                            columns[j] = String.format("%08d",
                                    FormatUtility.formatStringToLong(columns[j]));
                            response.tickItems[i][j] = columns[j];
                        } else if (j == 0) {
                            response.tickItems[i][j] = units.optString("f");
                        } else if (j == 2) {
                            columns[j] = Base93.getDecodeNumber(units.optString("q"));
                            response.tickItems[i][j] = FormatUtility.formatVolumeRowData(
                                    columns[j], market, marketSubtype);
                        } else if (j == 4) {
                            columns[j] = Base93.getDecodeNumber(units.optString("i"));
                            response.tickItems[i][j] = (columns[j]);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed row leaves its grid row null.
                    L.printStackTrace(e);
                }
            }
        }
	}
}
