/*
 * Loads a lookup configuration from XML into tables and answers queries against it. parseXml fills
 * int-keyed tables from the children of tech elements and string-keyed tables from the children of
 * cover elements. It creates each table on first use through getIntTable and getCodeTable.
 * isCovered and getDefaultStock read the int-keyed tables by line number, and compareCodeRelation
 * compares list lengths in the string-keyed tables. The tables stay empty until loadConfig or
 * parseXml runs, and a later parse adds to the same tables.
 */
package com.evtanix.util.business;

import android.util.Xml;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.IntHashtable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IDConvertor {

	public static final String TAG = "EQIDConvertor";
	/**
	 * Slots 0 to 3 hold the stock, market, vip and defaultStock tables, keyed by tech number.
	 * Stock entries are String[], market and vip entries are int[], and defaultStock entries are
	 * String. A slot stays null until getIntTable first asks for it.
	 */
	public IntHashtable intTables[] = new IntHashtable[4];
	/**
	 * Slot 0 maps a stock code, and slot 1 a market number written as a decimal string, to an
	 * int[] list. Both stay null until getCodeTable creates them.
	 */
	public Hashtable<String, Object> codeTables[] = new Hashtable[2];

	/**
	 * A null stream leaves every table as it was; otherwise parseXml consumes the stream and
	 * closes it.
	 */
	public void loadConfig() {
		InputStream stream = FileUtils.U("idconvertor.xml");
		if (stream == null) {
			return;
		}
		parseXml(stream);
	}

	/**
	 * Returns the same table on every call for a tag and creates it lazily. Any tag other than the
	 * four known names yields null, which parseXml treats as a skip.
	 */
	public final IntHashtable getIntTable(String tagName) {

		if ("stock".equals(tagName)) {
			if (intTables[0] == null) {
				intTables[0] = new IntHashtable();
			}
			return intTables[0];
		} else if ("market".equals(tagName)) {
			if (intTables[1] == null) {
				intTables[1] = new IntHashtable();
			}
			return intTables[1];
		}else if("vip".equals(tagName)){
		    if (intTables[2] == null) {
                intTables[2] = new IntHashtable();
            }
            return intTables[2];
		}else if("defaultStock".equals(tagName)){
		    if (intTables[3] == null) {
                intTables[3] = new IntHashtable();
            }
            return intTables[3];
		}
		return null;
	}

	/**
	 * Walks the pull events once. The start of a tech or cover element sets inTech or inCover, and
	 * its end tag clears the flag, so only children between them are read. Any exception stops the
	 * walk and is logged; entries stored before it stay in the tables, and the stream is closed in
	 * every case.
	 */
	public final void parseXml(InputStream in) {
		try {
			boolean inTech = false;
			boolean inCover = false;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					if ("root".equals(tagName)) {
						Logger.a("KOP", new Object[]{"CurveCoverTech START_DOCUMENT"});
					}
					break;
				case XmlPullParser.START_TAG:
					if ("tech".equals(tagName)) {
						inTech = true;
						break;
					} else if ("cover".equals(tagName)) {
						inCover = true;
						break;
					}
					// inTech is tested before inCover, so a matching tech child is never also read
					// as a cover entry; other tags fall through to the cover check.
					if (inTech
							&& ("stock".equals(tagName)
									|| "market".equals(tagName) 
									|| "vip".equals(tagName) 
									|| "defaultStock".equals(tagName))) {
						if (inTech) {
							IntHashtable table = getIntTable(tagName);
							if (table == null) {
								break;
							}
							// The tech attribute becomes the integer key. A missing or non-numeric
							// value logs and skips only this element.
							String strTech = parser.getAttributeValue(null,
									"tech");
							int tech = 0;
							try {
								tech = Integer.parseInt(strTech);
							} catch (NumberFormatException numberFormatException) {
								Logger.b(TAG)
										.e("serializeTech method happend parseInt exception:"
														+ strTech, new Object[0]);
								break;
							}
							Object list = null;
							// defaultStock stores the raw stock attribute string. The others split
							// list on commas: stock keeps the String[], while market and vip
							// convert it to int[]. For example, a market element with tech 5 and
							// list 1,2 stores int[]{1,2} under key 5.
							if("defaultStock".equals(tagName)){
							    list = parser.getAttributeValue(null, "stock");
							}else{
							    String list_ = parser.getAttributeValue(null,
		                                "list");
		                        list = StringUtils.split(list_, ",");
		                        if(!"stock".equals(tagName)){
		                        	list = toIntArray((String[])list);
		                        }
							}
							// A null list, such as toIntArray returns on a bad number, stores
							// nothing and leaves any earlier entry for that tech.
							if (list != null) {
								table.put(tech, list);
							}
						}
					} else if (inCover) {
						// Under cover only stock and market children count. Each is keyed by its
						// code attribute text and stores an int[] or nothing.
						if (!"stock".equals(tagName)
								&& !"market".equals(tagName)) {
							break;
						}
						if (!inCover) {
							break;
						}
						Hashtable<String, Object> table = getCodeTable(tagName);
						if (table == null) {
							break;
						}
						String code = parser.getAttributeValue(null, "code");
						String listAttr = parser.getAttributeValue(null, "list");
						String[] parts = StringUtils.split(listAttr, ",");
						int[] list = toIntArray(parts);
						if (list != null) {
							table.put(code, list);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("tech".equals(tagName)) {
						inTech = false;
					} else if ("cover".equals(tagName)) {
						inCover = false;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Logger.b(TAG).e("parserFileListFromXml", e);
		} catch (IOException e) {
			Logger.b(TAG).e("parserFileListFromXml", e);
		} catch (Exception e) {
			Logger.b(TAG).e("parserFileListFromXml", e);
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Logger.b(TAG).e("close InputStream Exception", new Object[]{e});
			}
		}
	}

	/**
	 * Uses the same lazy creation as getIntTable but has only two slots; other tags give null.
	 */
	public final Hashtable<String, Object> getCodeTable(String tagName) {
		if ("stock".equals(tagName)) {
			if (codeTables[0] == null) {
				codeTables[0] = new Hashtable<String, Object>();
			}
			return codeTables[0];
		} else if ("market".equals(tagName)) {
			if (codeTables[1] == null) {
				codeTables[1] = new Hashtable<String, Object>();
			}
			return codeTables[1];
		}
		return null;
	}

	/**
	 * <b>Description:</b><br>
	 * 比较两个stock code之间的关系
	 * 
	 * <b>@return</b> 1: newCode开的比currStock开的多；2：newCode开的没currStock多；
	 * <b>@return</b> 3：newCode未配置
	 */
	public int compareCodeRelation(String currCode, int currStockMarket,
			String newCode, int newCodeMarket) {
		// The stock table is tried first and decides alone once it holds newCode, so the market
		// arguments are then ignored. An unconfigured current code counts as the new one having
		// fewer. Example: new list {1,2,3} against current {1,2} gives 1, and against {1,2,3,4}
		// gives 2.
		if (codeTables[0] != null && codeTables[0].containsKey(newCode)) {
			if (currCode != null && codeTables[0].containsKey(currCode)) {
				int[] currTechs = (int[]) codeTables[0].get(currCode);
				int[] newTechs = (int[]) codeTables[0].get(newCode);
				if (newTechs.length >= currTechs.length) {
					return 1;
				} else {
					return 2;
				}
			} else {
				return 2;
			}
		} else if (codeTables[1] != null
				&& codeTables[1].containsKey(newCodeMarket + "")) {
			// Market keys are the numbers as decimal strings, matching the code attribute text of
			// cover entries, and the same length rule applies.
			if (codeTables[1].containsKey(currStockMarket + "")) {
				int[] currTechs = (int[]) codeTables[1].get(currStockMarket
						+ "");
				int[] newTechs = (int[]) codeTables[1].get(newCodeMarket + "");
				if (newTechs.length >= currTechs.length) {
					return 1;
				} else {
					return 2;
				}
			} else {
				return 2;
			}
		} else {
			// 3 means newCode is in neither table, including when neither table was ever created.
			return 3;
		}
	}

	/**
	 * <b>Description:</b><br>
	 * Whether the tech is covered by the overlap of the stock & the market
	 * 
	 * <b>@param</b> line
	 * <b>@param</b> market
	 * <b>@param</b> stock
	 * <b>@return</b> true if coverd,other wise return false
	 */
	public boolean isCovered(int line, int market, String stock) {
		boolean flag = false;
		IntHashtable table = intTables[0];
		if (table != null && table.containsKey(line)) {
			String[] tmp = (String[]) table.get(line);
			flag = containsString(tmp, stock);
		}
		table = intTables[1];
		if (!flag && table != null && table.containsKey(line)) {
			int[] tmp = (int[]) table.get(line);
			flag = containsInt(tmp, market);
		}
		return flag;
	}

	public String getDefaultStock(int line){
	    IntHashtable table = intTables[3];
	    if(table != null){
	        Object obj = table.get(line);
	        // The instanceof test also returns null when line has no entry.
	        if(obj instanceof String){
	            return (String)obj;
	        }
	    }
	    return null;
	}
	/**
	 * <b>Description:</b><br>
	 * 判断一个字符串数组里是否包含指定的字符串
	 * 
	 * @param ss
	 * @param key
	 */
	public final boolean containsString(String ss[], String key) {
		// A null array or key gives false. Null elements cause no error because they are only
		// passed to key.equals.
		if (ss == null || key == null) {
			return false;
		}
		for (int i = 0; i < ss.length; i++) {
			if (key.equals(ss[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断整型数组中是否包含某一个整型
	 * 
	 * @param ii
	 * @param key
	 */
	public final boolean containsInt(int ii[], int key) {
		// Uses a linear scan, and a null array gives false.
		if (ii == null) {
			return false;
		}
		for (int i = 0; i < ii.length; i++) {
			if (key == ii[i]) {
				return true;
			}
		}
		return false;
	}

	public final int[] toIntArray(String[] tOArray) {
		// Null or empty input gives null. Null or empty elements are left as 0, and any
		// non-numeric element discards the whole result: {3, empty, 7} gives {3,0,7}, while {3,x}
		// gives null.
		if (tOArray == null || tOArray.length == 0) {
			return null;
		}
		int[] intarray = new int[tOArray.length];
		try {
			for (int i = 0; i < tOArray.length; i++) {
				if (tOArray[i] == null || "".equals(tOArray[i])) {
					continue;
				}
				intarray[i] = Integer.parseInt(tOArray[i]);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
		return intarray;
	}

	/**
	 * STATE_ONE to STATE_THREE hold the same numbers 1 to 3 that compareCodeRelation returns.
	 */
	public static class CoverState {
		public static final int STATE_ONE = 1;
		public static final int STATE_TWO = 2;
		public static final int STATE_THREE = 3;
	}
}
