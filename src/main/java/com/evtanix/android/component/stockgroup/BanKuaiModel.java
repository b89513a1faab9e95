/*
 * Holds one stock group: its sn, full name and truncated short name, optional query, visibility,
 * update-time text and a synchronized list of stocks, and converts that list to and from JSON and
 * pipe-separated strings. Stocks enter through addStock, which inserts at the front and skips
 * duplicates, or addStockIfAllowed, which appends and is used by the loaders. Both cap the list at
 * MAX_STOCK_COUNT entries and at most MAX_SPECIAL_STOCK_COUNT isHkStock or T0-market entries.
 * Stock identity goes through isSameStock, and codes in HQProtocalDef.CODE_ENCODED_MARKETS are
 * packed to base-32 text by encodeCode and unpacked by decodeCode. The group with sn 34 reads its
 * stocks from SelfStockHelper instead of its own list.
 */
package com.evtanix.android.component.stockgroup;

import android.app.Activity;
import android.text.TextUtils;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanKuaiModel implements Cloneable, Comparable<BanKuaiModel> {

    public static final String COMMA_SEPARATOR = ",";
    public static final String PIPE_SEPARATOR = "|";

    public static final String SN_DATA_KEY = "sn_data";
    public static final String CODE_DATA_KEY = "code_data";
    public static final String MARKET_DATA_KEY = "market_data";
    public static final String NAME_DATA_KEY = "name_data";
    public static final String QUERY_DATA_KEY = "query_data";
    public static final String UPDATE_TIME_DATA_KEY = "update_time_data";
    public static final String STOCKS_DATA_KEY = "stocks_data";
    public static final String STOCK_CODE_DATA_KEY = "stock_code_data";
    public static final String STOCK_MARKET_DATA_KEY = "stock_market_data";
    public static final String VISIBLE_DATA_KEY = "visible_data";

    /**
     * convertToSelfStockMarket and convertToSectorMarket swap an isGangGuTongStock stock's market
     * between this code and SELF_STOCK_MARKET_CODE.
     */
    public static final String SECTOR_MARKET_CODE = "177";

    public static final String SELF_STOCK_MARKET_CODE = "73";

    public static final String SECTOR_NAME_PREFIX = "板块";

    /**
     * Checked by canAddSpecialStock, which counts entries whose code passes isHkStock or whose
     * market is in the T0 list.
     */
    public static final int MAX_SPECIAL_STOCK_COUNT = 20;

    /**
     * Upper bound on stockList size, checked by canAddStock before every add.
     */
    public static final int MAX_STOCK_COUNT = 600;

    public String name = "";

    public static final int MAX_NAME_LENGTH = 6;

    public String shortName = "";//长度小于等于MAX_NAME_LENGTH字符

	public String query = "";

    public String updateDate = "";

    public int sn = 0;

    public boolean visible = true;

    /**
     * The synchronized wrapper locks single calls only, so every loop over it here holds
     * synchronized(stockList). setStockList and clone replace this reference.
     */
    public List<EQBasicStockInfo> stockList = Collections.synchronizedList(new ArrayList<EQBasicStockInfo>());

    /**
     * None of the add, remove, load or JSON methods touch this list; clone gives the copy its own
     * shallow ArrayList.
     */
    public ArrayList<EQBasicStockInfo> stockInfoList = new ArrayList<EQBasicStockInfo>();

    /**
     * Only stored and returned here; nothing in this class sets or reads it.
     */
    public boolean queryChanged = false;

    public void setName(String name) {
        setNameAndShortName(name);
    }

    public void convertToSelfStockMarket(EQBasicStockInfo stockInfo) {
        // Only a Gang Gu Tong code whose market is SECTOR_MARKET_CODE changes; any other stock
        // keeps its market.
        if (SelfStockHelper.isGangGuTongStock(stockInfo.mStockCode) && TextUtils.equals(SECTOR_MARKET_CODE, stockInfo.mMarket)) {
            stockInfo.mMarket = SELF_STOCK_MARKET_CODE;
        }
    }

    public void convertToSectorMarket(EQBasicStockInfo stockInfo) {
        if (SelfStockHelper.isGangGuTongStock(stockInfo.mStockCode) && TextUtils.equals(SELF_STOCK_MARKET_CODE, stockInfo.mMarket)) {
            stockInfo.mMarket = SECTOR_MARKET_CODE;
        }
    }

    public void clearStocks() {
        stockList.clear();
    }

    public boolean removeStock(EQBasicStockInfo si) {
        if (si == null) {
            return false;
        }
        // Holds the list's lock so the iterator cannot see a concurrent change; only the first
        // match found by isSameStock is removed.
        synchronized (stockList) {
            Iterator<EQBasicStockInfo> iterator = stockList.iterator();
            while (iterator.hasNext()) {
                if (isSameStock(si, iterator.next())) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    public String getDisplayName() {
        // The number is sn minus 34, so sn 35 gives the prefix followed by "1" and sn 34 gives
        // "0".
        return SECTOR_NAME_PREFIX + (getSn() - 34);
    }

    public BanKuaiModel() {

    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSnDecimalString() {
        return Integer.toString(sn, 10);
    }

    public String getSnHexString() {
        // Base 16 in upper case, so sn 35 gives "23" and sn 26 gives "1A".
        return Integer.toString(sn, 16).toUpperCase();
    }

    public ArrayList<EQBasicStockInfo> getStockInfoList() {
        return stockInfoList;
    }

    public List<EQBasicStockInfo> getStocks() {
        // For sn 34 a fresh list is built from SelfStockHelper on each call, so adding to or
        // removing from the returned list does not change the model.
        if (isSelfStockSn()) {
            ArrayList<EQBasicStockInfo> siList = new ArrayList<EQBasicStockInfo>();
            Vector<StockInfo> stocks = SelfStockHelper.getSelfStocks();
            synchronized (stocks) {
                for (StockInfo stock : stocks) {
                    EQBasicStockInfo si = new EQBasicStockInfo();
                    si.mMarket = stock.market + "";
                    si.mStockCode = stock.code;
                    si.mStockName = stock.name;
                    siList.add(si);
                }
            }
            return siList;
        } else {
            // Every other sn gets the live stockList, whose changes are seen by the model.
            return stockList;
        }
    }

    public String getQuery() {
    	return query;
    }

    public boolean hasQuery() {
    	return !query.equals("");
    }

    public boolean isQueryChanged() {
        return queryChanged;
    }

    public int getSn() {
        return sn;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSnThirtyThree() {
        return sn == 33;
    }

    public boolean isSelfStockSn() {
        return sn == 34;
    }

    /** A model counts as valid once it has been given a group sn (sn starts at 0). */
    public boolean isValid() {
        return sn > 0;
    }

    public JSONObject toSimpleJson() {
        // Carries only sn, name and query; fromSimpleJson reads the same three keys back.
        JSONObject bkJson = new JSONObject();
        try {
            bkJson.put(SN_DATA_KEY, sn);
            bkJson.put(NAME_DATA_KEY, name);
            bkJson.put(QUERY_DATA_KEY, query);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return bkJson;
    }
    public JSONObject toJson() {
        JSONObject bkJson = new JSONObject();
        try {
            bkJson.put(SN_DATA_KEY, sn);
            bkJson.put(NAME_DATA_KEY, name);

            JSONArray codeJsonArray = new JSONArray();
            JSONArray marketJsonArray = new JSONArray();
            // Null entries are skipped in both arrays together, so code i and market i stay paired
            // for loadFromJsonArrays.
            synchronized (stockList) {
                for (EQBasicStockInfo si : stockList) {
                    if (null != si) {
                        String market = si.mMarket;
                        String code = si.mStockCode;
                        codeJsonArray.put(code);
                        marketJsonArray.put(market);
                    }
                }
            }
            bkJson.put(CODE_DATA_KEY, codeJsonArray);
            bkJson.put(MARKET_DATA_KEY, marketJsonArray);
            // Query and update time are not written, so fromJson leaves them empty.
            bkJson.put(VISIBLE_DATA_KEY, visible);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return bkJson;
    }

    public static void encodeStockCode(EQBasicStockInfo si) {
        if (si == null) {
            return;
        }
        // A code is rewritten only when its market matches one of the listed markets and the code
        // is not empty.
        for (int market : HQProtocalDef.CODE_ENCODED_MARKETS) {
            if (String.valueOf(market).equals(si.mMarket) && !TextUtils.isEmpty(si.mStockCode)) {
                si.mStockCode = encodeCode(si.mStockCode);
            }
        }
    }

    public static void decodeStockCode(EQBasicStockInfo si) {
        if (si == null) {
            return;
        }
        for (int market : HQProtocalDef.CODE_ENCODED_MARKETS) {
            if (String.valueOf(market).equals(si.mMarket) && !TextUtils.isEmpty(si.mStockCode)) {
                si.mStockCode = decodeCode(si.mStockCode);
            }
        }
    }

    public boolean containsStock(EQBasicStockInfo si) {
        if (si == null) {
            return false;
        }
        // Gives the same result as hasStockMatch, because isSameStock compares its two arguments
        // symmetrically.
        boolean found = false;
        synchronized (stockList) {
            for (EQBasicStockInfo si2 : stockList) {
                if (isSameStock(si2, si)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public final boolean hasStockMatch(EQBasicStockInfo si) {

        if (si == null) {
            return false;
        }
        boolean result = false;
        synchronized (stockList) {
            for (EQBasicStockInfo si2 : stockList) {
                if (isSameStock(si, si2)) {
                    result = true;
                    break;
                }
            }
        }
        return result;

    }

    public static void encodeAllStockCodes(BanKuaiModel bkm) {
        if (!((null != bkm)))
        {
            return;
        }
        // Goes through getStocks, so for sn 34 the codes encoded are those of a list built from
        // SelfStockHelper.
        List<EQBasicStockInfo> lst = bkm.getStocks();
        if (null != lst) {
            synchronized (lst) {
                for (EQBasicStockInfo si : lst) {
                    encodeStockCode(si);
                }
            }
        }
    }

    public static String encodeCode(String code) {
    	// Codes with any non-digit are returned unchanged.
    	if (!TextUtils.isDigitsOnly(code)) {
    		return code;
    	}
    	long codeNumber = Long.valueOf(code);

        String result; // 转换后的字符串
        char[] output;
        int ch32, charPos;

        output = new char[20];
        charPos = 0;
        // Takes base-32 digits from lowest to highest, placing each at output[0] after shifting
        // the earlier ones right: 600000 yields the digits 0, U, 9 and I, which leaves "I9U0".
        do {
            charPos++;
            ch32 = Long.valueOf(codeNumber % 32).intValue();
            codeNumber = codeNumber / 32;
            output[0] = "0123456789ABCDEFGHIJKLMNOPQRSTUV".charAt(ch32);
            if (codeNumber > 0) {
                System.arraycopy(output, 0, output, 1, charPos);
            }
        } while (codeNumber > 0);
        // Left-pads with '0' to at least six characters, so "I9U0" becomes "00I9U0" and "5"
        // becomes "000005".
        while (charPos++ < 6) {
            System.arraycopy(output, 0, output, 1, charPos);
            output[0] = '0';
        }
        //计算结果的长度
        int len = -1;
        // The result ends at the first unset char in the buffer; for "00I9U0" that index is 6.
        for (int i=0; i<20; i++) {
            if (output[i] == 0) {
                len = i;
                break;
            }
        }
        if (len == 0) {
            return code;
        }
        else if (len > 0) {
            result = String.valueOf(output).substring(0, len);
        }
        else {
            result = String.valueOf(output);
        }

        return result;
    }

    public static String decodeCode(String code) {
        String dataStr = code;
        int total = 0;
        int len = dataStr.length();

        // Reads the string as base 32 with digits 0-9 and A-V, the alphabet encodeCode writes.
        for (int i = 0; i < len; i++) {
            char ch = dataStr.charAt(i);
            int num = -1;
            if ((ch >= 0x41) && (ch <= 0x56)) {
                num = ((short) ch) - 55;
            } else if ((ch >= 0x30) && (ch <= 0x39)) {
                num = ((short) ch) - 48;
            } else {
                // Any other character, lower case included, returns the input unchanged, so a code
                // that is not base-32 passes through.
                return code;
            }
            // For "00I9U0" the sum is 18*32768 + 9*1024 + 30*32 + 0 = 600000, the value encodeCode
            // started from.
            total += (int) (num * Math.pow(32, (len - 1) - i));
        }

        return String.valueOf(total);
    }

    public void setNameAndShortName(String name) {
        // A null name is ignored and the previous name and shortName stay.
        if (name == null) {
            return;
        }
        this.name = name;

        double nameTotalWidth = StringUtils.getDisplayWidth(name);

        StringBuilder sb = new StringBuilder();
        // Each Chinese character counts 1 and any other character 0.5, and characters are kept
        // while the running width is at most 6. With 13 Latin letters the first 12 reach 6.0 and
        // the 13th would make 6.5, so it is dropped. Later characters are dropped too, since the
        // width only grows.
        if (nameTotalWidth > MAX_NAME_LENGTH) {
            double width = 0;
            for (int i = 0; i < name.length();) {
                String str = name.substring(i, ++i);
                if (StringUtils.isAllChinese(str)) {
                    width += 1;
                } else {
                    width += 0.5;
                }
                if (width <= MAX_NAME_LENGTH) {
                    sb.append(str);
                }
            }
        }else {
            sb.append(name);
        }
        shortName = sb.toString();
    }

    public boolean canAddSpecialStock() {
        int number = 0;
        synchronized (stockList) {
            for (EQBasicStockInfo si : stockList) {
                if (si == null) {
                    continue;
                }
                // Null entries are skipped and not counted.
                if (SelfStockHelper.isHkStock(si.mStockCode) || StockMarketUtils.isMarketInT0List(si.mMarket)) {
                    number++;
                }
            }
        }
        return number < MAX_SPECIAL_STOCK_COUNT;
    }

    public boolean canAddStock() {
        // True while the list holds fewer than 600 entries, including any null entries.
        return stockList != null && stockList.size() < MAX_STOCK_COUNT;
    }

    // Runs on the UI thread of the top activity, if there is one still alive
    public void convertAllToSectorMarket() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // The conversion is posted to the UI thread and runs after this method returns; with no
        // top activity, or one that is finishing, no stock is converted.
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (stockList) {
                        for (EQBasicStockInfo si : stockList) {
                            convertToSectorMarket(si);
                        }
                    }
                }
            });
        }
    }

    public void addStock(EQBasicStockInfo si) {
        if (si == null) {
            return;
        }
        // Duplicates under isSameStock are dropped, so a Gang Gu Tong code already in the list is
        // not added again under the other market code.
        if (hasStockMatch(si)) {
            return;
        }

        if (!canAddStock()) {
            return;
        }

        // A stock that passes isHkStock or whose market is in the T0 list is added only while
        // fewer than 20 such stocks are held.
        if (SelfStockHelper.isHkStock(si.mStockCode) || StockMarketUtils.isMarketInT0List(si.mMarket)) {
            if (!canAddSpecialStock()) {
                return;
            }
            EQBasicStockInfo stock = new EQBasicStockInfo(si.mStockName, si.mStockCode, si.mMarket);
            // A new object holding only name, code and market is stored at index 0, so the
            // caller's instance is not shared with the list.
            stockList.add(0, stock);
        }else {
            EQBasicStockInfo stock = new EQBasicStockInfo(si.mStockName, si.mStockCode, si.mMarket);
            stockList.add(0, stock);
        }
    }

    @Override
    public int compareTo(BanKuaiModel another) {
        // Orders by sn first. When sn is equal and both groups have a query, it orders by query
        // text and then by hashCode difference. When sn is equal and either query is empty, it
        // returns 0.
        if  ((sn - another.getSn()) == 0) {
        	if (hasQuery() && another.hasQuery()) {
        		if (getQuery().compareTo(another.getQuery()) != 0) {
        			return getQuery().compareTo(another.getQuery());
        		}
        		else {
        			return hashCode() - another.hashCode();
        		}
        	} else {
        		return sn - another.getSn();
        	}
        } else {
            return sn - another.getSn();
        }
    }

    public final boolean isSameQueryAndSn(BanKuaiModel another)
    {
        // Compares only the query text and sn; name, visibility and stocks are ignored.
        return (query.equals(another.getQuery()) && sn == another.getSn());
    }

    public boolean isSameAs(BanKuaiModel another) {
        if (null == another)
        {
            return false;
        }

        // A group with a query is matched on query and sn alone.
        if (hasQuery()) {
            return this.isSameQueryAndSn(another);
        }

        // Without a query, sn, name and visibility must agree before the stocks are compared in
        // order.
        if ((getSn() == another.getSn()) && TextUtils.equals(getName(), another.getName()) && (isVisible() == another.isVisible()))
        {
            return sameStocks(another);
        }

        return false;
    }

    @Override
    public BanKuaiModel clone() {
        BanKuaiModel bk = null;
        try {
            // super.clone copies every field, and the lists are then replaced so the copy does not
            // share list objects with this one. The exception cannot occur because the class
            // implements Cloneable.
            bk = (BanKuaiModel) super.clone();
            List<EQBasicStockInfo> copyStockList = Collections.synchronizedList(new ArrayList<EQBasicStockInfo>());
            // Entries are shared, not copied, so changing an EQBasicStockInfo, for example its
            // market, shows in both models.
            copyStockList.addAll(stockList);
            bk.setStockList(copyStockList);
            bk.setStockInfoList((ArrayList<EQBasicStockInfo>) stockInfoList.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bk;
    }

    public void replaceStocks(List<EQBasicStockInfo> lst) {
        if (null == lst) {
            return;
        }
        // An empty list clears the stocks, while null leaves them untouched. The new entries are
        // added by reference without the duplicate or size checks of addStock.
        clearStocks();
        if (lst.size() > 0) {
            stockList.addAll(lst);
        }
    }

    public final boolean sameStocks(BanKuaiModel another) {
        // Uses the other model's getStocks, so an sn 34 group is compared through its
        // SelfStockHelper list, while this side uses a snapshot of stockList.
        List<EQBasicStockInfo> anotherStockList = another.getStocks();
        int size = anotherStockList.size();

        List<EQBasicStockInfo> localStockList = new ArrayList<EQBasicStockInfo>();
        localStockList.addAll(stockList);
        if (size != localStockList.size()) {
            return false;
        }
        for (int i = 0; i < size; ++i) {
            EQBasicStockInfo localInfo = anotherStockList.get(i);
            EQBasicStockInfo otherInfo = localStockList.get(i);
            // Order matters: the same stocks in another order, or a null entry on either side,
            // give false.
            if (localInfo == null || otherInfo == null || !TextUtils.equals(otherInfo.mStockCode, localInfo.mStockCode) || !TextUtils.equals(otherInfo.mMarket, localInfo.mMarket)) {
                return false;
            }
        }
        return true;
    }

    public void setSn(int sn_) {
        this.sn = sn_;
    }

    public void setStockInfoList(ArrayList<EQBasicStockInfo> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public void setQuery(String query) {
    	this.query = query;
    }

    public void setQueryChanged(boolean queryChanged) {
        this.queryChanged = queryChanged;
    }

    public void setStockList(List<EQBasicStockInfo> stockList) {
        this.stockList = stockList;
    }

    public void loadFromSelfStocks(Vector<StockInfo> selfStocks) {
        if (null == selfStocks) {
            return;
        }

        // Existing stocks are dropped first, and each self stock is appended as a copy without the
        // limits of addStockIfAllowed.
        this.clearStocks();

        if (selfStocks.size() > 0) {
            for (StockInfo stock : selfStocks) {
                EQBasicStockInfo si = new EQBasicStockInfo(stock.name, stock.code, stock.market + "");
                stockList.add(si);
            }
        }
    }

    public void loadFromString(String stockString, int sn_) {
        // Existing stocks are kept; parsed stocks are appended after them.
        if (!TextUtils.isEmpty(stockString)) {
            StringBuffer sb = new StringBuffer(stockString);
            normalizeSeparators(sb);
            // The pipe is escaped because split takes a regex; after normalizeSeparators, the
            // first half of the parts are codes and the second half are markets.
            String[] strArray = sb.toString().split("\\" + PIPE_SEPARATOR);
            if (strArray == null || strArray.length == 0) {
                return;
            }
            int strArrayLen = strArray.length;
            // Code i is paired with market i + half: "600000|000001|1|2" gives (600000,1) and
            // (000001,2), while an odd count such as "a|b|c" pairs a with b and ignores c.
            int sepIndex = strArrayLen / 2;
            for (int i = 0; i < sepIndex; i++) {
                if (i >= strArrayLen) {
                    break;
                }
                String stockCode = strArray[i];
                int stockMarketIndex = i + sepIndex;
                if (stockMarketIndex >= strArrayLen) {
                    break;
                }
                String stockMarket = strArray[stockMarketIndex];
                EQBasicStockInfo stock = new EQBasicStockInfo();
                stock.mStockCode = stockCode;
                stock.mMarket = stockMarket;
                // Codes are decoded except when sn_ is 34, which keeps the codes of that group as
                // written.
                if (sn_ != 34) {
                    decodeStockCode(stock);
                }
                convertToSelfStockMarket(stock);
                // Appended through the same size and special-stock limits as JSON loading, but
                // with no duplicate check.
                addStockIfAllowed(stock);
            }
        }
    }

    public boolean isSameStock(EQBasicStockInfo si1, EQBasicStockInfo si2) {
        if (si1 == null || si2 == null) {
            return false;
        }
        // When either code is Gang Gu Tong the market is ignored, so a stock matches before and
        // after convertToSelfStockMarket or convertToSectorMarket.
        if (SelfStockHelper.isGangGuTongStock(si1.mStockCode) || SelfStockHelper.isGangGuTongStock(si2.mStockCode)) {
            return TextUtils.equals(si1.mStockCode, si2.mStockCode);
        } else {
            return TextUtils.equals(si1.mStockCode, si2.mStockCode) && TextUtils.equals(si1.mMarket, si2.mMarket);
        }
    }

    public final void addStockIfAllowed(EQBasicStockInfo stock) {
        if (!canAddStock()) {
            return;
        }
        // Stocks that are neither T0-market nor isHkStock are limited only by MAX_STOCK_COUNT;
        // special ones also need canAddSpecialStock.
        if (!StockMarketUtils.isMarketInT0List(stock.mMarket) && !SelfStockHelper.isHkStock(stock.mStockCode)) {
            EQBasicStockInfo stockCopy = new EQBasicStockInfo(stock.mStockName, stock.mStockCode, stock.mMarket);
            stockList.add(stockCopy);
        }else {
            if (!canAddSpecialStock()) {
                return;
            }
            EQBasicStockInfo stockCopy = new EQBasicStockInfo(stock.mStockName, stock.mStockCode, stock.mMarket);
            stockList.add(stockCopy);
        }
    }

    public final void normalizeSeparators(StringBuffer sb) {
        boolean flag = false;
        // Only the first comma is handled, and a comma at index 0 or no comma leaves the buffer
        // unchanged.
        int pos = sb.indexOf(COMMA_SEPARATOR);
        if (pos > 0) {
            int temp = pos - 1;
            // The character before the comma is checked only when the comma is at index 2 or
            // later; a comma at index 1 is deleted.
            if (temp > 0) {
                String preSign = sb.substring(temp, pos);
                if (preSign != null && !preSign.equals("|")) {
                    flag = true;
                }
            }
        }
        if (pos > 0 && pos < sb.length()) {
            // A comma after "|" is deleted, and any other comma becomes "|": "600000,000001"
            // becomes "600000|000001", while "600000|,1" becomes "600000|1".
            if (!flag) {
                sb.deleteCharAt(pos);
            } else {
                sb.replace(pos, pos + 1, "|");
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setUpdateDate(Date date) {
        if (date == null) {
            // A null date stores the literal text "unknown" instead of a formatted time.
            this.updateDate = "unknown";
        } else {

            // Month, day, hours and minutes in the device's default time zone; the year is not
            // kept.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            this.updateDate = sdf.format(date);
        }
    }

    public void setUpdateDateText(String updateDate) {
        this.updateDate = updateDate;
    }

    public static BanKuaiModel fromSimpleJson(JSONObject bkJson) {
        BanKuaiModel bkm = new BanKuaiModel();
        if (bkJson == null) {
            return bkm;
        }
        // A missing sn gives 0 and a missing name or query gives "", so the model is not isValid.
        int sn_ = bkJson.optInt(SN_DATA_KEY);
        String name_ = bkJson.optString(NAME_DATA_KEY);
        String query_ = bkJson.optString(QUERY_DATA_KEY);

        bkm.setSn(sn_);
        bkm.setName(name_);
        bkm.setQuery(query_);

        return bkm;
    }

    public static BanKuaiModel fromJson(JSONObject bkJson) {
        BanKuaiModel bkm = new BanKuaiModel();
        if (bkJson == null) {
            return bkm;
        }
        int sn_ = bkJson.optInt(SN_DATA_KEY);
        String name_ = bkJson.optString(NAME_DATA_KEY);
        JSONArray codeJsonArray = bkJson.optJSONArray(CODE_DATA_KEY);
        JSONArray marketJsonArray = bkJson.optJSONArray(MARKET_DATA_KEY);

        // optBoolean yields false when the key is absent, so JSON without the visibility key loads
        // as hidden.
        boolean visible = bkJson.optBoolean(VISIBLE_DATA_KEY);

        bkm.setSn(sn_);
        bkm.setVisible(visible);
        bkm.setName(name_);

        bkm.loadFromJsonArrays(codeJsonArray, marketJsonArray);

        return bkm;
    }

    public void loadFromJsonArrays(JSONArray codeJsonArray, JSONArray marketJsonArray) {
        if(null == codeJsonArray || null == marketJsonArray) {
            return;
        }

        // Arrays of different lengths are rejected as a whole, and no stock is loaded.
        if (codeJsonArray.length() != marketJsonArray.length()) {
            return;
        }

        for (int i = 0; i < codeJsonArray.length(); i++) {
            EQBasicStockInfo si = new EQBasicStockInfo();
            String code = codeJsonArray.optString(i);
            String market = marketJsonArray.optString(i);
            si.mStockCode = code;
            si.mMarket = market;

            // Codes are stored as written, with no decoding, no market conversion and no duplicate
            // check, but within the size and special-stock limits.
            addStockIfAllowed(si);
        }
    }

    public String[][] toStockArray() {
    	synchronized (stockList) {
    		String[][] arr = null;
    		int size = stockList.size();
    		// An empty list returns null, not an empty array. Row 0 holds codes and row 1 markets,
    		// null fields become "", and a null entry leaves both cells null.
    		if (size > 0) {
    			arr = new String[2][size];
    			for (int i=0; i<size; i++) {
    				EQBasicStockInfo si = stockList.get(i);
    				if (si != null) {
    					arr[0][i] = si.mStockCode == null ? "" : si.mStockCode;
    					arr[1][i] = si.mMarket == null ? "" : si.mMarket;
    				}
    			}
    		}

    		return arr;
    	}
    }

    public int getStockInfoCount() {
        // A null list counts as zero, since setStockInfoList accepts null.
        if (stockInfoList == null) {
            return 0;
        }
        return stockInfoList.size();
    }
}
