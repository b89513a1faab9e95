/*
 * Turns delimited search responses into SearchResponse lists and keeps related stored data in
 * step. Each entry is split into positional fields that setItemField stores under SEARCH_KEYS,
 * deriving market, stock type and hkType along the way; parseSearch also drops items by st filter,
 * while parseKeywordResults maps every field directly. searchWithKeyword first expands numbered
 * references in the response with the caller's keyword strings, passes the unreferenced keyword
 * strings to cacheSearchResults, which hands the parsed items to CompanyTable.deleteItems, writes
 * the expanded text in checksummed 30-entry pages via saveChunked, and parses the
 * reference-stripped text.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.SearchResultItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.SearchResponse;
import com.drateto.core.sqlite.CompanyTable;
import com.drateto.core.util.ChecksumUtil;
import com.drateto.core.util.FileCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchParser {

    private static final String TAG = "af";

    /**
     * Position i of every entry's fields is stored under SEARCH_KEYS[i], and fields past the sixth
     * are skipped by parseSearch. setItemField for later keys reads values set by earlier ones, so
     * this order matters.
     */
    private static final String[] SEARCH_KEYS = {
            "stockID",          //商品代號
            "name",             //商品名稱
            "pinyin",           //拼音
            "subtype",          //子類型
            "hktype",           //港股類型
            "st"                //連動類型
    };

    /**
     * Always returns a non-null results list, empty when the input is null or empty. Each
     * stFilters entry is matched as a substring of the item's st value.
     */
    public static SearchResponse parseSearch(String responseStr, String stFilters[]) {
        SearchResponse searchResponse = new SearchResponse();
        searchResponse.results = new ArrayList<>();

        if (responseStr == null || responseStr.length() ==0){
            return searchResponse;
        }
        String[] entries = responseStr.split(ChartDelimiters.ENTRY_SEPARATOR);
        if (entries.length > 0) {
            List<String> filterFlags = (stFilters != null && stFilters.length > 0) ? Arrays.asList(stFilters) :null;

            i: for (int i = 0; i< entries.length; i++) {
                String entryStr = entries[i];
                SearchResultItem item = new SearchResultItem();
                String fields[] = entryStr.split(ChartDelimiters.FIELD_SEPARATOR);
                for (int fieldIdx = 0; fieldIdx < fields.length; fieldIdx++) {
                    if (fieldIdx < SEARCH_KEYS.length) {
                        try {
                            setItemField(SEARCH_KEYS[fieldIdx], item, fields[fieldIdx]);
                        } catch (Exception e) {
                            L.printStackTrace(e);
                        }
                    }
                }
                // An item whose st contains any filter string is skipped through the labelled
                // continue, e.g. filter "BK" drops st "a,BK12"; items with a null st are never
                // filtered.
                if (filterFlags != null && item.st != null){
                    for (int j = 0; j < filterFlags.size(); j++){
                        if (item.st.contains(filterFlags.get(j))){
                            continue i;
                        }
                    }
                }
                // Keeps the segment after the first dot and before any second one, overriding
                // setItemField's market: "a.b.c" gives "b" here where setItemField stored "b.c".
                if (item.stockID.split("\\.").length > 1) {
                    item.market = item.stockID.split("\\.")[1];
                }
                searchResponse.results.add(item);
            }
        }
        return searchResponse;
    }

    /**
     * 文字搜尋功能
     */
    public static SearchResponse searchWithKeyword(String[] keyword, String searchResponse, String stFilter[],String keywordFileName) {
        // Without REF_PREFIX in the response, the same text is both saved and parsed unchanged.
        SearchResponse response = new SearchResponse();
        response.results = new ArrayList<>();

        if (searchResponse== null || searchResponse.length() ==0){
            return response;
        }

        String parseData = searchResponse;
        if (searchResponse.contains(ChartDelimiters.REF_PREFIX)){//收合
            // Matches REF_PREFIX, then digits, then REF_SUFFIX; the number indexes keyword and
            // must be within its bounds, or this method throws.
            String key = ChartDelimiters.REF_PREFIX + "\\d+" + ChartDelimiters.REF_SUFFIX;
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(searchResponse);

            String replace = searchResponse;
            ArrayList<Integer> filterArr = new ArrayList<>();
            while (matcher.find()) {
                System.out.println(matcher.group());
                String filter = matcher.group().replace(ChartDelimiters.REF_PREFIX,"").replace(ChartDelimiters.REF_SUFFIX,"");

                int index = Integer.parseInt(filter);
                filterArr.add(index);

                // Replaces every literal occurrence of this reference in the expanded copy with
                // keyword[index]; the recorded index keeps that keyword out of the list passed to
                // cacheSearchResults.
                replace = replace.replace(matcher.group(),keyword[index]);
            }
            //未被收合引用的關鍵字資料
            StringBuilder stringBuilder = new StringBuilder();
            // Keyword strings no reference used, other than "ALL", are joined with no separator
            // added between them.
            for (int i = 0; i < keyword.length; i++) {
                if (!filterArr.contains(i) && !"ALL".equals(keyword[i])){
                    stringBuilder.append(keyword[i]);
                }
            }
            cacheSearchResults(stringBuilder.toString());
            // The response with references deleted is what gets parsed and returned; the expanded
            // copy is what gets written to the file.
            parseData = searchResponse.replaceAll(key,"");
            searchResponse = replace;
        }
        //寫入檔案
        saveChunked(searchResponse,keywordFileName);

        return parseSearch(parseData,stFilter);
    }

    /**
     * 解析搜尋結果並交給 CompanyTable 處理
     */
    private static void cacheSearchResults(String searchResponse){
        // Parses entries the same way as parseSearch but with no st filtering, then passes all
        // resulting items to CompanyTable.deleteItems; null or empty input does nothing.
        if (TextUtils.isEmpty(searchResponse)){
            return;
        }
        String[] entries = searchResponse.split(ChartDelimiters.ENTRY_SEPARATOR);

        ArrayList<SearchResultItem> searchResultItems = new ArrayList<>();

        if (entries.length > 0) {

            for (int i = 0; i< entries.length; i++) {
                String entryStr = entries[i];
                SearchResultItem item = new SearchResultItem();
                String fields[] = entryStr.split(ChartDelimiters.FIELD_SEPARATOR);
                for (int fieldIdx = 0; fieldIdx < fields.length; fieldIdx++) {

                    if (fieldIdx < SEARCH_KEYS.length) {
                        try {
                            setItemField(SEARCH_KEYS[fieldIdx], item, fields[fieldIdx]);
                            } catch(Exception e){
                                L.printStackTrace(e);
                            }
                        }
                    }
                if (item.stockID.split("\\.").length > 1) {
                    item.market = item.stockID.split("\\.")[1];
                }
                searchResultItems.add(item);
            }
            CompanyTable companyTable = new CompanyTable();
            companyTable.deleteItems(searchResultItems);
        }
    }

    /**
     * Unknown field names are ignored. The hktype and st cases read market, which the stockID case
     * sets, so stockID must be applied first.
     */
    private static void setItemField(String fieldName, SearchResultItem item, String value) {
        switch (fieldName) {
            case "stockID":
                item.stockID = value;
                if (!TextUtils.isEmpty(value)) {
                    // Text after the first dot, or the whole value when there is none: "0700.hk"
                    // gives "hk", "ABC" gives "ABC". An hk market also resets hkType to "0".
                    String market = value.substring(value.indexOf(".")+1, value.length());
                    item.market = market;
                    switch (market) {
                        case "hk":
                            item.stockType = market;
                            item.hkType = "0";
                            break;
                        default:
                            item.stockType = market;
                            break;
                    }
                }
                break;
            case "name":
                item.name = value;
                break;
            case "pinyin":
                item.pinyin = value;
                break;
            case "subtype":
                item.subtype = value;
                break;
            case "hktype":
                // Two comma-separated flags combine: "1,0" gives hkType "1", "0,1" gives "2",
                // "1,1" gives "3", and "0,0" leaves hkType as it was.
                String[] hktypes = value.split(",");
                if (hktypes.length > 1) {
                    if ("1".equals(hktypes[0])) {
                        item.hkType = "1";
                    }
                    if ("1".equals(hktypes[1])) {
                        if ("1".equals(item.hkType)) {
                            item.hkType = "3";
                        } else {
                            item.hkType = "2";
                        }
                    }
                } else {
                    // A single value names a class: "HH" and "HZ" set both stockType and hkType;
                    // any other value replaces subtype, but only for a cff market.
                    if ("HH".equals(hktypes[0])) {
                        item.stockType = "hh";
                        item.hkType = "1";
                    } else if ("HZ".equals(hktypes[0])) {
                        item.stockType = "hz";
                        item.hkType = "2";
                    } else if ("cff".equals(item.market)) {
                        item.subtype = hktypes[0];
                    }
                }
                break;
            case "st":
                item.st = value;
                // For bk market items ",BK" plus the first two characters of stockID is appended,
                // e.g. stockID "12.bk" with st "a" gives "a,BK12".
                if ("bk".equals(item.market)) {
                    if (item.stockID != null && item.stockID.length() >= 2) {
                        item.st = item.st + "," + "bk".toUpperCase() + item.stockID.substring(0, 2);
                    }
                }
                break;
        }
    }

    /**
     * 分頁寫入檔案
     */
    public static void saveChunked(String jsonData, String fileName) {
        // Splits the data into pages of 30 entries plus a final ALL slot that holds only the
        // checksum of the whole input; each slot is written as page|content|checksum.
        if (jsonData == null) return;
        String[] entries = jsonData.split(ChartDelimiters.ENTRY_SEPARATOR);
        if (entries.length > 0) {
            //要幾頁 (多一頁全部)
            int totalPage = entries.length / 30 + 1;

            // Page count rounds up: 65 entries give 65 / 30 + 1 = 3 pages, while exactly 60 give
            // 2.
            if (entries.length % 30 == 0) {
                totalPage = entries.length / 30;
            }

            StringBuilder searchResult = new StringBuilder();
            // One extra slot for the ALL record, so 65 entries fill indices 0 to 3.
            String[] searchResultArray = new String[totalPage + 1];
            //頁碼 (0,1,2,3...)
            for (int i = 0; i < entries.length; i++) {
                // Each entry keeps its trailing ENTRY_SEPARATOR inside the page content, and the
                // page checksum covers it.
                searchResult.append(entries[i]).append(ChartDelimiters.ENTRY_SEPARATOR);//append
                // The last entry closes the final page and nulls the builder, so the 30-boundary
                // branch below cannot write it again when the count is a multiple of 30 (entry 59
                // of 60 writes page 1 once).
                if (i == entries.length - 1) {                              //collect the rest
                    String checksum = ChecksumUtil.checksum(searchResult.toString());
                    searchResultArray[i / 30] = i / 30 +
                            "|" + searchResult.toString() + "|" + checksum;
                    searchResult = null;
                }
                //每 30 筆為一頁
                if ((i + 1) % 30 == 0 && searchResult != null) {//Collect chunk
                    String checksum = ChecksumUtil.checksum(searchResult.toString());
                    searchResultArray[i / 30] = i / 30 +
                            "|" + searchResult.toString() + "|" + checksum;
                    searchResult = new StringBuilder();
                }
            }
            // save to file
            // A|B|C
            //	A: 第幾頁
            //	B: 第幾頁內容
            //	C: 校驗碼
            searchResultArray[totalPage] = totalPage + "|" + "ALL" + "|" + ChecksumUtil.checksum(jsonData);
            FileCacheUtil.writeChunks(searchResultArray, fileName);
        }

    }

    /**
     * 解析關鍵字搜尋結果
     */
    public static SearchResponse parseKeywordResults(String resData, String keyword){
        // results stays null when resData is empty. Fields are mapped with no bounds check or
        // per-field catch, so an entry with more than six fields throws
        // ArrayIndexOutOfBoundsException out of this method.
        SearchResponse searchResponse = new SearchResponse();
        searchResponse.keyword = keyword;

        if (!TextUtils.isEmpty(resData)) {
            searchResponse.results = new ArrayList<>();
            String[] entries = resData.split(ChartDelimiters.ENTRY_SEPARATOR);
            for (String entry : entries) {
                SearchResultItem item = new SearchResultItem();
                String fields[] = entry.split(ChartDelimiters.FIELD_SEPARATOR);
                for (int i = 0; i < fields.length; i++) {
                    setItemField(SEARCH_KEYS[i], item, fields[i]);
                }
                searchResponse.results.add(item);
            }
        }
        return searchResponse;
    }

}
