/*
 * Parses one JSON record into a YidongDataModel holding a time string, a draw flag and a list of
 * YidongItem entries, each of which holds YidongStockInfo entries for its stocks. Parsing runs
 * top-down: YidongDataModel.parse calls YidongItem.parse for each info element, which calls
 * parseStockInfo for each stocklist element. At each level, elements that are not JSON objects are
 * skipped, and a list that ends up empty is left null instead of set. compareTo orders records by
 * cTime so they can be sorted by time. selected and showAllInfos are view state that parsing does
 * not set.
 */
package com.evtanix.android.component.yidong;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YidongDataModel implements Comparable {
    public static final String KEY_CTIME = "ctime";
    public static final String KEY_IS_DRAW = "isdraw";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_DATA = "data";
    public static final String KEY_INFO = "info";
    public static final String KEY_VALUE = "value";
    public static final String KEY_PUSH_TECH_KEY = "pushTechKey";

    /**
     * Null unless parse found at least one info object; callers must check before iterating.
     */
    public ArrayList<YidongItem> items;
    public boolean selected = false;
    public boolean showAllInfos = false;
    /**
     * Raw flag text; isDrawn is true only for exactly "1", and parse stores "0" when the key is
     * absent.
     */
    public String isDraw;

    /**
     * Sort key for compareTo; parse stores the empty string when ctime is absent, and such records
     * sort first.
     */
    public String cTime;


    public void setShowAllInfos(boolean showAllInfos) {
        this.showAllInfos = showAllInfos;
    }

    public boolean isShowAllInfos() {
        return showAllInfos;
    }

    public boolean isDrawn() {
        return TextUtils.equals(isDraw, "1");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getCTime() {
        return cTime;
    }

    public ArrayList<YidongItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<YidongItem> items) {
        this.items = items;
    }

    public void setIsDraw(String isDrawn) {
        this.isDraw = isDrawn;
    }

    public String getIsDraw() {
        return isDraw;
    }

    /**
     * An empty cTime sorts first, and two empty ones are equal. Otherwise a shorter string sorts before a longer one, so
     * "930" comes before "1015" (3 < 4 characters). Strings of equal length compare by text, so
     * "0931" comes before "1015". A null or foreign object makes this one sort after.
     */
    @Override
    public int compareTo(Object another) {
        if (TextUtils.isEmpty(cTime)) {
            if (another instanceof YidongDataModel && TextUtils.isEmpty(((YidongDataModel) another).cTime)) {
                return 0;
            }
            return -1;
        }
        if (another != null && another instanceof YidongDataModel) {
            YidongDataModel anotherItem = (YidongDataModel) another;
            if (TextUtils.isEmpty(anotherItem.cTime)) {
                return 1;
            }
            if (cTime.length() > anotherItem.cTime.length()) {
                return 1;
            } else if (cTime.length() < anotherItem.cTime.length()) {
                return -1;

            } else {
                //时间长度相同 直接比较字符串
                return cTime.compareTo(anotherItem.cTime);
            }
        }
        return 1;
    }

    /**
     * Returns null only for a null object; any other object yields a model, even with no ctime and
     * no info. Example: an info array of three elements where one is a number gives items of size
     * 2, since optJSONObject returns null for it and YidongItem.parse rejects null.
     */
    public static YidongDataModel parse(JSONObject item) {
        if (item == null) {
            return null;
        }
        YidongDataModel dataModel = new YidongDataModel();
        dataModel.setCTime(item.optString(KEY_CTIME));
        dataModel.setIsDraw(item.optString(KEY_IS_DRAW, "0"));

        JSONArray infoList = item.optJSONArray(KEY_INFO);
        if (infoList != null && infoList.length() > 0) {
            ArrayList<YidongItem> newInfos = new ArrayList<YidongItem>();
            for (int i = 0; i < infoList.length(); i++) {
                YidongItem newItem = YidongItem.parse(infoList.optJSONObject(i));
                if (newItem != null) {
                    newInfos.add(newItem);
                }
            }
            // An info array with no parsable object leaves items null, not an empty list.
            if (newInfos.size() > 0) {
                dataModel.setItems(newInfos);
            }
        }
        return dataModel;
    }

    /**
     * One entry within a record, with its id, board name, title, link, time, sequence and the
     * stocks it lists; built from JSON by parse.
     */
    public static class YidongItem {
        public static final String KEY_ID = "id";
        public static final String KEY_BK_NAME = "bkname";
        public static final String KEY_TITLE = "title";
        public static final String KEY_IS_DRAW = "isdraw";
        public static final String KEY_NEWS_URL = "newsurl";
        public static final String KEY_TIME = "time";
        public static final String KEY_STOCK_LIST = "stocklist";

        /**
         * Values of the isdraw flag; isDrawn is true only for FLAG_TRUE, and a missing flag parses
         * as FLAG_FALSE.
         */
        public static final String FLAG_TRUE = "1";
        public static final String FLAG_FALSE = "0";

        /**
         * Keys read from each stocklist element by parseStockInfo.
         */
        public static final String KEY_MARKET_ID = "marketId";
        public static final String KEY_STOCK_CODE = "stockCode";
        public static final String KEY_STOCK_NAME = "stockName";
        public static final String KEY_DZF = "dzf";

        public static final String KEY_SEQ = "seq";
        public String id;
        public String isDraw;
        public String newsUrl;
        public String time;
        public String title;
        public String bkName;
        public String seq;
        /**
         * Null unless at least one stocklist element was a JSON object.
         */
        public ArrayList<YidongStockInfo> stockList;


        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }


        public String getBkName() {
            return bkName;
        }

        public void setBkName(String bkName) {
            this.bkName = bkName;
        }

        public void setStockList(ArrayList<YidongStockInfo> stockList) {
            this.stockList = stockList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDraw(String isDraw) {
            this.isDraw = isDraw;
        }

        public String getId() {
            return id;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public String getIsDraw() {
            return isDraw;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<YidongStockInfo> getStockList() {
            return stockList;
        }

        public boolean isDrawn() {
            return TextUtils.equals(isDraw, FLAG_TRUE);
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Empty string, not null, when there are no stocks.
         */
        public String getFirstStockName() {
            if (stockList != null && stockList.size() > 0) {
                return stockList.get(0).mStockName;
            }
            return "";
        }
        public static final String KEY_CAPITAL_FLOW = "capitalFlow";
        /**
         * 0 when there are no stocks, the same value a stock without capitalFlow gets from
         * parsing.
         */
        public double getFirstCapitalFlow() {
            if (stockList != null && stockList.size() > 0) {
                return stockList.get(0).capitalFlow;
            }
            return 0;
        }

        /**
         * Returns null only for a null object; text fields other than isdraw become the empty
         * string when absent, and isdraw becomes FLAG_FALSE.
         */
        public static YidongItem parse(JSONObject item) {
            if (item == null) {
                return null;
            }
            YidongItem newItem = new YidongItem();
            newItem.setId(item.optString(KEY_ID));
            newItem.setBkName(item.optString(KEY_BK_NAME));
            newItem.setTitle(item.optString(KEY_TITLE));
            newItem.setIsDraw(item.optString(KEY_IS_DRAW, FLAG_FALSE));
            newItem.setNewsUrl(item.optString(KEY_NEWS_URL));
            newItem.setTime(item.optString(KEY_TIME));
            newItem.setSeq(item.optString(KEY_SEQ));

            JSONArray stocklist = item.optJSONArray(KEY_STOCK_LIST);
            if (stocklist != null && stocklist.length() > 0) {
                ArrayList<YidongStockInfo> newStockList = new ArrayList<YidongStockInfo>();
                for (int i = 0; i < stocklist.length(); i++) {
                    YidongStockInfo stockInfo = parseStockInfo(stocklist.optJSONObject(i));
                    if (stockInfo != null) {
                        newStockList.add(stockInfo);
                    }
                }
                if (newStockList.size() > 0) {
                    newItem.setStockList(newStockList);
                }
            }

            return newItem;
        }

        /**
         * Builds one stock and picks its change color from the formatted dzf text: an empty dzf
         * shows "--" in gray, a formatted value starting with "-" is green, one starting with "+"
         * is red, and anything else is gray. The color follows formatSignedValue's output, not the
         * raw dzf string. It reads the application's base context for theme colors, so the
         * application must be available when parsing.
         */
        public static YidongStockInfo parseStockInfo(JSONObject stockInfo) {
            if (stockInfo != null) {
                YidongStockInfo yidongStockInfo = new YidongStockInfo();
                yidongStockInfo.mMarket = stockInfo.optString(KEY_MARKET_ID);
                yidongStockInfo.mStockCode = stockInfo.optString(KEY_STOCK_CODE);
                yidongStockInfo.mStockName = stockInfo.optString(KEY_STOCK_NAME);
                // A missing capitalFlow parses as 0, so it cannot be told apart from a real zero.
                yidongStockInfo.capitalFlow = stockInfo.optDouble(KEY_CAPITAL_FLOW, 0);
                String dzf = stockInfo.optString(KEY_DZF);
                Context context = Utils.getApplication().getBaseContext();
                if (TextUtils.isEmpty(dzf)) {
                    yidongStockInfo.mZDFValue = "--";
                    yidongStockInfo.mZDFColor = ThemeManager.getColor(context, R.color.hx_hangqing_text_gray_color);
                } else {
                    yidongStockInfo.mZDFValue = CurveDataHelper.formatSignedValue(dzf, new StringBuffer());
                    if (yidongStockInfo.mZDFValue.startsWith("-")) {
                        yidongStockInfo.mZDFColor = ThemeManager.getColor(context, R.color.hx_hangqing_new_green);
                    } else if (yidongStockInfo.mZDFValue.startsWith("+")) {
                        yidongStockInfo.mZDFColor = ThemeManager.getColor(context, R.color.hx_hangqing_new_red);
                    } else {
                        yidongStockInfo.mZDFColor = ThemeManager.getColor(context, R.color.hx_hangqing_text_gray_color);
                    }
                }

                return yidongStockInfo;
            }

            return null;
        }
    }

}
