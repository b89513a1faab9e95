package com.drateto.core.sqlite;

import android.content.ContentValues;
import android.text.TextUtils;

import com.drateto.core.SearchResultItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.Network;
import com.drateto.core.util.StockCatagoryUtil;
import com.drateto.core.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CompanyTable
{
    static String tableName = "Company";
    private final String logTag = "a";

    public CompanyTable()
    {
        DatabaseManager2.getHelper();
    }

    static public String createTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (" + "StockID TEXT NOT NULL, " + "StockName TEXT NOT NULL, " +
                "StockID2 TEXT NOT NULL," + "StockName2 TEXT NOT NULL, " +
                "PinYin TEXT NOT NULL, " + "SubType TEXT NOT NULL, " + "market TEXT NOT NULL, " +
                "SortOrder TEXT NOT NULL, " + "stockType TEXT, " + "hkType TEXT, " + "st TEXT" + ");";
    }

    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    private static List<String> escapeLiterals(List<String> values)
    {
        if (values == null)
        {
            return null;
        }

        List<String> escaped = new ArrayList<String>(values.size());
        for (String value : values)
        {
            escaped.add(escapeLiteral(value));
        }
        return escaped;
    }

    private String toPositiveString(int num)
    {
        String value = null;

        if (num > 0)
        {
            value = "" + num;
        }

        return value;
    }

    private static String getMarketCode(String market, String subType)
    {
        String code = "";

        if (subType.equals("3002"))
        {
            code = "3";
        }
        else if (market.equals("sh") || market.equals("sz") || market.endsWith("csi"))
        {
            code = "1";
        }
        else if (market.equals("bj"))
        {
            code = "2";
        }
        else if (market.equals("hk"))
        {
            code = "4";
        }
        else if (market.equals("cff"))
        {
            code = "5";
        }
        else if (market.equals("czce"))
        {
            code = "6";
        }
        else if (market.equals("dce"))
        {
            code = "7";
        }
        else if (market.endsWith("shfe"))
        {
            code = "8";
        }
        else if (market.endsWith("ine"))
        {
            code = "9";
        }
        else if (market.endsWith("gi"))
        {
            code = "10";
        }
        else if (market.endsWith("fe"))
        {
            code = "11";
        }
        else if (market.endsWith("bk"))
        {
            code = "12";
        }
        else
        {
            code = "13";
        }

        return code;
    }

    private static String getSortSuffix(String market, String subType)
    {
        String suffix = "02";

        if (market.equals("sh") && subType.equals("1001"))
        {
            suffix = "02";
        }
        else if (market.equals("sh") && subType.equals("1002"))
        {
            suffix = "04";
        }
        else if (market.equals("sz") && (subType.equals("1001") || subType.equals("1003") || subType.equals("1004")))
        {
            suffix = "03";
        }
        else if (market.equals("sz") && subType.equals("1002"))
        {
            suffix = "05";
        }
        else if (market.equals("bj") && subType.equals("1001"))
        {
            suffix = "02";
        }
        else if (market.equals("bj") && subType.equals("1002"))
        {
            suffix = "03";
        }
        else if (market.equals("bj") && subType.equals("1003"))
        {
            suffix = "04";
        }
        else if (market.equals("bj") && subType.equals("1004"))
        {
            suffix = "05";
        }
        else if (market.equals("bj") && subType.equals("1005"))
        {
            suffix = "06";
        }
        else if (market.equals("bj") && subType.equals("1006"))
        {
            suffix = "07";
        }
        else if (StockCatagoryUtil.isIndex(subType))
        {
            suffix = "01";
        }
        else if (subType.equals("1100") || subType.equals("1131") || subType.equals("1132"))
        {
            suffix = "06";
        }
        else if (subType.equals("1120"))
        {
            suffix = "06";
        }
        else if (subType.equals("1110"))
        {
            suffix = "06";
        }
        else if (subType.equals("1140"))
        {
            suffix = "06";
        }
        else if (subType.equals("1300"))
        {
            suffix = "07";
        }
        else if (subType.equals("1010") || subType.equals("3002"))
        {
            suffix = "02";
        }
        else if (subType.equals("1500"))
        {
            suffix = "08";
        }
        else if (subType.equals("1501"))
        {
            suffix = "09";
        }
        else if (subType.equals("1502"))
        {
            suffix = "10";
        }
        else if (subType.equals("1503"))
        {
            suffix = "11";
        }
        else
        {
            suffix = "12";
        }

        return suffix;
    }

    /**
     * 依據市場清除對應股票
     */
    public synchronized int deleteByStockTypes(List<String> market)
    {
        if (market == null || market.isEmpty())
        {
            return 0;
        }

        int result = 0;
        try
        {
            DatabaseManager2.openWritable();
            String sql = "select count(*) from " + tableName;
            if (DatabaseManager2.queryCount(sql) > 0)
            {
                int m_int = market.size() - 1;

                StringBuilder str = new StringBuilder();
                str.append("delete from " + tableName + " where ");
                for (int i = 0; i < market.size(); i++)
                {
                    String stockType = escapeLiteral(market.get(i));

                    if (m_int == i)
                    {
                        str.append(" stockType = '" + stockType + "'");
                    }
                    else
                    {
                        str.append(" stockType = '" + stockType + "' or ");
                    }
                }

                L.i(logTag, "CompanyTable:deleteCompanyByMarket: [markets]=" + str.toString());
                result = DatabaseManager2.execUpdate(str.toString());
            }
        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeWritable();
        }

        return result;
    }

    private String buildExcludeClause(String[] str_exclude)
    {
        StringBuilder str = new StringBuilder();

        str.append(" and(");
        if (str_exclude == null || str_exclude.length == 0)
        {
            return "";
        }
        else
        {
            int m_int = str_exclude.length;

            for (String st : str_exclude)
            {
                m_int--;
                str.append(" st not like '%").append(escapeLiteral(st)).append("%' ");

                if (m_int > 0)
                {
                    str.append("and");
                }
            }

            str.append(")");
        }

        return str.toString();
    }

    private StringBuilder appendExcludeSubquery(StringBuilder where, String whereNotIn)
    {
        where.append("And (").append("StockID not in ( SELECT StockID FROM Company WHERE ").append(whereNotIn).append(")").append(" Or ").append("StockName2 not in ( SELECT StockName2 FROM Company WHERE ").append(whereNotIn).append(")").append(" Or ").append("PinYin not in ( SELECT PinYin FROM Company WHERE ").append(whereNotIn).append(")").append(")");
        return where;
    }

    private boolean isHkMarket(String market)
    {
        return !TextUtils.isEmpty(market) && (("hh".equals(market.toLowerCase())) || ("hz".equals(market.toLowerCase())) || ("hk".equals(market.toLowerCase())));
    }

    /**
     * 依據市場，subType查詢
     */
    public synchronized ArrayList<SearchResultItem> searchByMarketMap(String keyword, HashMap<String, String> marketlist, int limit, String[] str_exclude)
    {
        // single quotes are doubled so the search text stays inside its SQL literal
        keyword = StringUtil.ToDBC(keyword).replace(" ", "").toUpperCase().replace("'", "''");

        String sortBy = " SortOrder+0 ASC,StockID ASC";
        String limitStr = toPositiveString(limit);
        String whereNotIn = buildExcludeClause(str_exclude);

        StringBuilder where = new StringBuilder();
        StringBuilder whereAppend = null;
        StringBuilder fuzzySearch = null;
        ArrayList<SearchResultItem> mList = new ArrayList<SearchResultItem>();

        try
        {
            DatabaseManager2.openReadable(Network.context);

            ArrayList<Hashtable<String, String>> mHashList = new ArrayList<Hashtable<String, String>>();
            ArrayList<Hashtable<String, String>> addmHashList = new ArrayList<Hashtable<String, String>>();
            ArrayList<Hashtable<String, String>> fuzzymHashList = new ArrayList<Hashtable<String, String>>();

            int index = 0;
            Iterator<Map.Entry<String, String>> iterator = marketlist.entrySet().iterator();

            while (iterator.hasNext())
            {
                Map.Entry<String, String> em = iterator.next();
                String key = escapeLiteral(em.getKey());
                String objvalue = escapeLiteral(em.getValue());

                if (index == 0)
                {
                    if (key.startsWith("bk".toUpperCase()))
                    {
                        where.append(" And (st Like '%").append(key).append("%' escape '").append(String.valueOf('\u0003')).append("'");
                    }
                    else if (isHkMarket(key))
                    {
                        if (TextUtils.isEmpty(objvalue))
                        {
                            where.append(" And (stockType Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append(" And (");
                            where.append("( stockType Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(objvalue).append("' escape '").append(String.valueOf('\u0003')).append("')");
                        }
                    }
                    else
                    {
                        if (TextUtils.isEmpty(objvalue))
                        {
                            where.append(" And (market Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append(" And (");
                            where.append("( market Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(objvalue).append("' escape '").append(String.valueOf('\u0003')).append("')");
                        }
                    }
                }
                else
                {
                    if (key.startsWith("bk".toUpperCase()))
                    {
                        where.append("Or st Like '%").append(key).append("%' escape '").append(String.valueOf('\u0003')).append("'");
                    }
                    else if (isHkMarket(key))
                    {
                        if (TextUtils.isEmpty(objvalue))
                        {
                            where.append("Or stockType Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append("Or (stockType Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(objvalue).append("' escape '").append(String.valueOf('\u0003')).append("')");
                        }
                    }
                    else
                    {
                        if (TextUtils.isEmpty(objvalue))
                        {
                            where.append("Or market Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append("Or (market Like '").append(key.toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(objvalue).append("' escape '").append(String.valueOf('\u0003')).append("')");
                        }
                    }
                }

                index++;
            }

            if (index > 0)
            {
                where.append(") ");
            }

            L.i(logTag, where.toString());

            where.append(whereNotIn);

            //全數字
            if (keyword.matches("[0-9]*"))
            {
                whereAppend = new StringBuilder(" ");
                String whereNotIn1 = null;

                //完整上市代號
                whereAppend.append("(StockID2 Like '").append(keyword).append("') ");

                whereNotIn1 = whereAppend.toString();
                whereAppend.append(where);

                mHashList = DatabaseManager2.queryRows(tableName,
                        whereAppend.toString(), null, null, null, sortBy, limitStr);
                if (limit > 0 && mHashList != null && mHashList.size() <= limit)
                {
                    limitStr = "" + (limit - mHashList.size());
                }

                if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                {
                    //上市代號
                    whereAppend = new StringBuilder(" ");
                    whereAppend.append("(StockID2 Like '").append(keyword).append("%') ");

                    String whereNotIn2 = whereAppend.toString();
                    whereAppend.append(where);

                    whereAppend.append(" And StockID not in ( SELECT StockID FROM Company WHERE ").append(whereNotIn1).append(") ");
                    addmHashList = DatabaseManager2.queryRows(tableName,
                            whereAppend.toString(), null, null, null, sortBy, limitStr);
                    if (limit > 0 && addmHashList != null && addmHashList.size() <= limit)
                    {
                        limitStr = "" + (limit - addmHashList.size());
                    }

                    if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                    {
                        //模糊查詢
                        fuzzySearch = new StringBuilder(" ");

                        fuzzySearch.append("(StockID Like '%").append(keyword).append("%' ");//代號

                        fuzzySearch.append("Or StockName2 Like '%").append(keyword).append("%' ");//名稱

                        fuzzySearch.append("Or PinYin Like '%").append(keyword).append("%') ");

                        fuzzySearch.append(where);
                        fuzzySearch.append(" And StockID not in ( SELECT StockID FROM Company WHERE ").append(whereNotIn2).append(") ");

                        fuzzymHashList = DatabaseManager2.queryRows(tableName,
                                fuzzySearch.toString(), null, null, null, sortBy, limitStr);
                    }
                }
            }
            else
            {
                whereAppend = new StringBuilder(" ");

                whereAppend.append("(StockID2 Like '").append(keyword).append("' ");//代號
                whereAppend.append("or StockName2 Like '").append(keyword).append("' ");//名稱
                whereAppend.append("or PinYin Like '").append(keyword).append("') ");

                String whereNotIn1 = whereAppend.toString();
                whereAppend.append(where);

                mHashList = DatabaseManager2.queryRows(tableName,
                        whereAppend.toString(), null, null, null, sortBy, limitStr);

                if (limit > 0 && mHashList != null && mHashList.size() <= limit)
                {
                    limitStr = "" + (limit - mHashList.size());
                }

                //開頭模糊查詢
                if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                {
                    whereAppend = new StringBuilder(" ");

                    whereAppend.append("(StockID2 Like '").append(keyword).append("%' ");//代號
                    whereAppend.append("Or StockName2 Like '").append(keyword).append("%' ");//名稱
                    whereAppend.append("Or PinYin Like '").append(keyword).append("%' ");//中文拼音

                    whereAppend.append(") ");

                    String whereNotIn2 = whereAppend.toString();
                    whereAppend.append(where);

                    addmHashList = DatabaseManager2.queryRows(tableName,
                            appendExcludeSubquery(whereAppend, whereNotIn1).toString(), null, null, null, sortBy, limitStr);
                    if (limit > 0 && addmHashList != null && addmHashList.size() <= limit)
                    {
                        limitStr = "" + (limit - addmHashList.size());
                    }

                    //模糊查詢
                    if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                    {
                        fuzzySearch = new StringBuilder(" ");

                        fuzzySearch.append("(StockID2 Like '%").append(keyword).append("%' ");//代號

                        fuzzySearch.append("Or StockName2 Like '%").append(keyword).append("%' ");//名稱

                        fuzzySearch.append("Or PinYin Like '%").append(keyword).append("%' ");//中文拼音

                        fuzzySearch.append(")");

                        fuzzySearch.append(where);
                        fuzzymHashList = DatabaseManager2.queryRows(tableName,
                                appendExcludeSubquery(fuzzySearch, whereNotIn2).toString(), null, null, null, sortBy, limitStr);
                    }
                }
            }

            if (mHashList != null)
            {
                for (int i = 0; i < mHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = mHashList.get(i);
                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (addmHashList != null)
            {
                for (int i = 0; i < addmHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = addmHashList.get(i);
                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (fuzzymHashList != null)
            {
                for (int i = 0; i < fuzzymHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = fuzzymHashList.get(i);

                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (limit > 0)
            {
                while (mList.size() > limit)
                {
                    mList.remove(limit);
                }
            }
        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeReadable();
        }

        return mList;
    }

    /**
     * 依據市場，subType查詢
     */
    public synchronized ArrayList<SearchResultItem> searchByMarketLists(String keyword, List<String> markets, List<String> subTypes, int limit, String[] str_exclude)
    {
        // single quotes are doubled so the search text stays inside its SQL literal
        keyword = StringUtil.ToDBC(keyword).replace(" ", "").toUpperCase().replace("'", "''");
        markets = escapeLiterals(markets);
        subTypes = escapeLiterals(subTypes);

        String sortBy = " SortOrder+0 ASC,StockID ASC";
        String limitStr = toPositiveString(limit);
        String whereNotIn = buildExcludeClause(str_exclude);

        StringBuilder where = new StringBuilder();
        StringBuilder whereAppend = null;
        StringBuilder fuzzySearch = null;
        ArrayList<SearchResultItem> mList = new ArrayList<SearchResultItem>();

        try
        {
            DatabaseManager2.openReadable(Network.context);

            ArrayList<Hashtable<String, String>> mHashList = new ArrayList<Hashtable<String, String>>();
            ArrayList<Hashtable<String, String>> addmHashList = new ArrayList<Hashtable<String, String>>();
            ArrayList<Hashtable<String, String>> fuzzymHashList = new ArrayList<Hashtable<String, String>>();

            if (markets != null && markets.size() > 0 && subTypes != null && subTypes.size() > 0)
            {
                where.append(" And (");
                for (int i = 0; i < markets.size(); i++)
                {
                    //sh,sz 走market欄位,港股走stockType欄位,因為hz,hh歸屬hk
                    if (i == 0)
                    {
                        if (isHkMarket(markets.get(0)))
                        {
                            where.append("( stockType Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(subTypes.get(i)).append("' escape '").append(String.valueOf('\u0003'));
                        }
                        else
                        {
                            where.append("( market Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(subTypes.get(i)).append("' escape '").append(String.valueOf('\u0003'));
                        }
                    }
                    else
                    {
                        if (isHkMarket(markets.get(i)))
                        {
                            where.append("Or (stockType Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(subTypes.get(i)).append("' escape '").append(String.valueOf('\u0003'));
                        }
                        else
                        {
                            where.append("Or (market Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                            where.append("And SubType Like '").append(subTypes.get(i)).append("' escape '").append(String.valueOf('\u0003'));
                        }
                    }
                    where.append("')");
                }
                where.append(") ");
            }
            else if (markets != null && markets.size() > 0)
            {
                for (int i = 0; i < markets.size(); i++)
                {
                    if (i == 0)
                    {
                        if (isHkMarket(markets.get(0)))
                        {

                            where.append(" And (stockType Like '").append(markets.get(0).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append(" And (market Like '").append(markets.get(0).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                    }
                    else
                    {
                        if (isHkMarket(markets.get(i)))
                        {
                            where.append("Or stockType Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                        else
                        {
                            where.append("Or market Like '").append(markets.get(i).toLowerCase()).append("' escape '").append(String.valueOf('\u0003')).append("'");
                        }
                    }
                }

                where.append(") ");
            }

            L.i(logTag, where.toString());

            where.append(whereNotIn);

            //全數字
            if (keyword.matches("[0-9]*"))
            {
                whereAppend = new StringBuilder(" ");
                String whereNotIn1 = null;

                //完整上市代號
                whereAppend.append("(StockID2 Like '").append(keyword).append("') ");

                whereNotIn1 = whereAppend.toString();
                whereAppend.append(where);

                mHashList = DatabaseManager2.queryRows(tableName,
                        whereAppend.toString(), null, null, null, sortBy, limitStr);
                if (limit > 0 && mHashList != null && mHashList.size() <= limit)
                {
                    limitStr = "" + (limit - mHashList.size());
                }

                if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                {
                    //上市代號
                    whereAppend = new StringBuilder(" ");
                    whereAppend.append("(StockID2 Like '").append(keyword).append("%') ");

                    String whereNotIn2 = whereAppend.toString();
                    whereAppend.append(where);

                    whereAppend.append(" And StockID not in ( SELECT StockID FROM Company WHERE ").append(whereNotIn1).append(") ");
                    addmHashList = DatabaseManager2.queryRows(tableName,
                            whereAppend.toString(), null, null, null, sortBy, limitStr);
                    if (limit > 0 && addmHashList != null && addmHashList.size() <= limit)
                    {
                        limitStr = "" + (limit - addmHashList.size());
                    }

                    if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                    {
                        //模糊查詢
                        fuzzySearch = new StringBuilder(" ");

                        fuzzySearch.append("(StockID Like '%").append(keyword).append("%' ");//代號

                        fuzzySearch.append("Or StockName2 Like '%").append(keyword).append("%' ");//名稱

                        fuzzySearch.append("Or PinYin Like '%").append(keyword).append("%') ");

                        fuzzySearch.append(where);
                        fuzzySearch.append(" And StockID not in ( SELECT StockID FROM Company WHERE ").append(whereNotIn2).append(") ");

                        fuzzymHashList = DatabaseManager2.queryRows(tableName,
                                fuzzySearch.toString(), null, null, null, sortBy, limitStr);
                    }
                }
            }
            else
            {
                whereAppend = new StringBuilder(" ");

                whereAppend.append("(StockID2 Like '").append(keyword).append("' ");//代號
                whereAppend.append("or StockName2 Like '").append(keyword).append("' ");//名稱
                whereAppend.append("or PinYin Like '").append(keyword).append("') ");

                String whereNotIn1 = whereAppend.toString();
                whereAppend.append(where);

                mHashList = DatabaseManager2.queryRows(tableName,
                        whereAppend.toString(), null, null, null, sortBy, limitStr);

                if (limit > 0 && mHashList != null && mHashList.size() <= limit)
                {
                    limitStr = "" + (limit - mHashList.size());
                }

                //開頭模糊查詢
                if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                {
                    whereAppend = new StringBuilder(" ");

                    whereAppend.append("(StockID2 Like '").append(keyword).append("%' ");//代號
                    whereAppend.append("Or StockName2 Like '").append(keyword).append("%' ");//名稱
                    whereAppend.append("Or PinYin Like '").append(keyword).append("%' ");//中文拼音

                    whereAppend.append(") ");

                    String whereNotIn2 = whereAppend.toString();
                    whereAppend.append(where);

                    addmHashList = DatabaseManager2.queryRows(tableName,
                            appendExcludeSubquery(whereAppend, whereNotIn1).toString(), null, null, null, sortBy, limitStr);
                    if (limit > 0 && addmHashList != null && addmHashList.size() <= limit)
                    {
                        limitStr = "" + (limit - addmHashList.size());
                    }

                    //模糊查詢
                    if (TextUtils.isEmpty(limitStr) || Integer.parseInt(limitStr) > 0)
                    {
                        fuzzySearch = new StringBuilder(" ");

                        fuzzySearch.append("(StockID2 Like '%").append(keyword).append("%' ");//代號

                        fuzzySearch.append("Or StockName2 Like '%").append(keyword).append("%' ");//名稱

                        fuzzySearch.append("Or PinYin Like '%").append(keyword).append("%' ");//中文拼音

                        fuzzySearch.append(")");

                        fuzzySearch.append(where);
                        fuzzymHashList = DatabaseManager2.queryRows(tableName,
                                appendExcludeSubquery(fuzzySearch, whereNotIn2).toString(), null, null, null, sortBy, limitStr);
                    }
                }
            }

            if (mHashList != null)
            {
                for (int i = 0; i < mHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = mHashList.get(i);
                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (addmHashList != null)
            {
                for (int i = 0; i < addmHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = addmHashList.get(i);
                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (fuzzymHashList != null)
            {
                for (int i = 0; i < fuzzymHashList.size(); i++)
                {
                    SearchResultItem item = new SearchResultItem();
                    Hashtable<String, String> hashdata = fuzzymHashList.get(i);
                    item.stockID = hashdata.get("StockID");
                    item.name = hashdata.get("StockName");
                    item.pinyin = hashdata.get("PinYin");
                    item.subtype = hashdata.get("SubType");
                    item.market = hashdata.get("market");
                    item.stockType = hashdata.get("stockType");
                    item.hkType = hashdata.get("hkType");
                    item.st = hashdata.get("st");
                    mList.add(item);
                }
            }

            if (limit > 0)
            {
                while (mList.size() > limit)
                {
                    mList.remove(limit);
                }
            }
        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeReadable();
        }
        return mList;
    }

    public synchronized boolean saveBatch(ArrayList<SearchResultItem> list, ConcurrentHashMap<String, String> stockType)
    {
        boolean result = false;
        long insertCount = 0;
        ContentValues values[] = new ContentValues[list.size()];
        SearchResultItem item = null;

        try
        {
            L.e(logTag, "CompanyTable:saveBatchData: [111111]= ");
            for (int i = 0; i < list.size(); i++)
            {
                item = list.get(i);
                try
                {
                    String pin_str = "";

                    if (!item.stockID.contains("."))
                    {
                        item.stockID += ".cff";
                    }

                    if (!TextUtils.isEmpty(item.name))
                    {
                        pin_str = StringUtil.ToDBC(item.name).replace(" ", "").toUpperCase();
                    }

                    values[i] = new ContentValues();
                    values[i].put("StockID", item.stockID);
                    values[i].put("StockID2", item.stockID.split("\\.")[0]);
                    values[i].put("StockName", item.name);
                    values[i].put("StockName2", pin_str);
                    values[i].put("PinYin", item.pinyin);
                    values[i].put("SubType", item.subtype);
                    values[i].put("market", item.market);
                    values[i].put("SortOrder", getMarketCode(item.market, item.subtype) + getSortSuffix(item.market, item.subtype));
                    values[i].put("stockType", item.stockType);
                    values[i].put("hkType", item.hkType);
                    values[i].put("st", item.st);
                }
                catch (Exception e)
                {
                    L.printStackTrace(e);
                }
            }

            DatabaseManager2.openWritable();
            insertCount = DatabaseManager2.replaceRows(tableName, null, values, stockType);
        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeWritable();
            result = (insertCount > 0 ? true : false);
            L.e(logTag, "CompanyTable:saveBatchData: [222222]=");
        }

        return result;
    }

    public int countCompanies()
    {
        int count = 0;
        try
        {
            DatabaseManager2.openWritable();
            String sql = "select count(*) from " + tableName;
            count = DatabaseManager2.queryCount(sql);

        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeWritable();
        }

        return count;
    }

    public synchronized int deleteItems(List<SearchResultItem> items)
    {
        if (items == null || items.isEmpty())
        {
            return 0;
        }

        int result = 0;
        try
        {
            DatabaseManager2.openWritable();
            String sql = "select count(*) from " + tableName;
            if (DatabaseManager2.queryCount(sql) > 0)
            {
                for (SearchResultItem item : items)
                {
                    String name = item.name;
                    //因為名子有可能呆逗號在長逗號的位置，所以此處要改成防呆處裡
                    if (!TextUtils.isEmpty(item.name))
                    {
                        if (item.name.contains("\'"))
                        {
                            name = item.name.replaceAll("\'", "''");
                        }
                    }

                    sql = "DELETE FROM " + tableName + " where StockID = \'" + escapeLiteral(item.stockID) + "\'"
                            + "and StockName = \'" + name + "\'"
                            + "and PinYin = \'" + escapeLiteral(item.pinyin) + "\'";
                    result += DatabaseManager2.execUpdate(sql);
                }
            }
        }
        catch (Exception e)
        {
            L.printStackTrace(e);
        }
        finally
        {
            DatabaseManager2.closeWritable();
        }
        return result;
    }
}
