/*
 * Builds parameterized SQLite queries for searching stock rows by a typed key. Every builder
 * returns null for a null or empty key, swaps a limit of 0 for DEFAULT_LIMIT, uppercases the key
 * and picks a WHERE and ORDER BY shape from the first Judge check that accepts it. The key itself
 * always travels as a bound argument, while the limit and fixed fragments are concatenated into
 * the text, so the args list must follow the order of the ? marks. buildFullQuery and
 * buildQueryInMarkets also add an is_add column per row, bound to a username. The short overloads
 * only fill in defaults and delegate.
 */
package com.evtanix.fun.database;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.evtanix.lib.database.util.Judge;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SQLBuilder {

    /**
     * Selects every column of the stock view with no username; checks run in the order numeric,
     * letters, alphanumeric, and anything else falls to a code-or-name match.
     */
    public static SimpleSQLiteQuery buildQueryWithLimit(CharSequence constraint, int limit) {
        // Only 0 is replaced; a negative limit is written into the LIMIT clause as is.
        if (limit == 0) {
            limit = DEFAULT_LIMIT;
        }

        // Returns null rather than a query, so callers must handle a null result.
        if (constraint == null || constraint.length() == 0) {
            return null;
        }
        // Uppercasing happens before the Judge checks and binding, so "pa" is tested and matched
        // as "PA".
        String key = constraint.toString().toUpperCase();

        StringBuilder sb = new StringBuilder();
        List<Object> args = new ArrayList<>();

        if (Judge.isNumeric(key)) {
            // 数字查询
            StringBuilder sb2 = new StringBuilder();
            // Three digits get an exact-match candidate with 600 in front: "123" binds "600123"
            // for code = ? and "123" for both LIKE patterns.
            if (key.length() == 3) {
                // 3位数字，补600
                sb2.append("600").append(key);
                // This shape has three placeholders, matching the three args added below; results
                // are ranked by priority, highest first.
                sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                        .append("code = ? OR code LIKE '%' || ? || '%' OR name LIKE '%' || ? || '%'")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("priority").append(DESC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else if (key.length() == 4) {
                // 4位数字，补00
                sb2.append("00").append(key);
                // Four digits are padded with 00 instead, so "1234" binds "001234", "1234",
                // "1234", and rows are ordered by code.
                sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                        .append("code = ? or code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("code").append(ASC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else {
                // Other digit counts use only the two substring matches; a key containing 0, such
                // as "1205", sorts by code, while "12345" sorts by the lengths of pinyin_key and
                // then code_key.
                sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                        .append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append(key.contains("0") ? "code ASC" : "LENGTH(pinyin_key) ASC, LENGTH(code_key) ASC")
                        .append(LIMIT)
                        .append(limit);
                args.add(key);
                args.add(key);
            }
        } else if (Judge.isLetters(key)) {
            // A key Judge.isLetters accepts is matched against pinyin and name, shortest names
            // first.
            sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                    .append("pinyin LIKE '%' || ? || '%' or name LIKE '%' || ? || '%' ")
                    .append(GROUP_BY).append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY).append("LENGTH(name) ASC,LENGTH(pinyin_key)").append(ASC)
                    .append(LIMIT).append(limit);
            args.add(key);
            args.add(key);
        } else if (Judge.isAlphanumeric(key)) {
            // Mixed keys match pinyin or code and sort by priority, then pinyin length, then
            // pinyin.
            sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                    .append("pinyin LIKE '%' || ? || '%' or code LIKE '%' || ? || '%' ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append("priority DESC,LENGTH(pinyin) ASC,PINYIN ASC")
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        } else {
            // The fallback has no ORDER BY, so which rows survive the LIMIT is not fixed by this
            // query.
            sb.append(SELECT_FROM).append(STOCK_VIEW).append(WHERE)
                    .append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%' ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        }
        // args.toArray() keeps insertion order, which is how each value lines up with its ? in the
        // text.
        return new SimpleSQLiteQuery(sb.toString(), args.toArray());
    }

    /**
     * Same as buildFullQuery with showXinSB false, so three- and four-digit keys still get their
     * padded exact match.
     */
    public static SimpleSQLiteQuery buildQueryWithLimit(CharSequence constraint,String username, int limit) {
        return buildFullQuery(constraint, false, username, limit);
    }

    /**
     * Fixed limit of 100 and no username.
     */
    public static SimpleSQLiteQuery buildQuery(CharSequence constraint) {
        return buildQueryWithLimit(constraint, 100);
    }

    /**
     * Full query with limit 100; showXinSB decides whether numeric keys skip the padded exact
     * match.
     */
    public static SimpleSQLiteQuery buildQueryForXinSB(CharSequence constraint, boolean showXinSB, String username) {
        return buildFullQuery(constraint, showXinSB, username, 100);
    }

    /**
     * Used whenever a caller passes a limit of 0.
     */
    public static final int DEFAULT_LIMIT = 100;

    /**
     * The keyword fragments carry their own surrounding spaces, so they can be appended back to
     * back without separators.
     */
    public static final String SELECT_FROM = "SELECT * FROM ";
    public static final String FROM = " FROM ";
    public static final String WHERE = " WHERE ";
    public static final String GROUP_BY = " GROUP BY ";
    public static final String ORDER_BY = " ORDER BY ";
    public static final String ASC = " ASC ";
    public static final String DESC = " DESC ";
    public static final String LIMIT = " LIMIT ";
    /**
     * The stock alias is what the is_add subquery refers to as stock.quick_code.
     */
    public static final String STOCK_VIEW = "VIEW_STOCK_CODE AS stock ";
    public static final String STOCK_TABLE = "TABLE_STOCK AS stock ";
    public static final String PINYIN_TABLE = "TABLE_PINYIN AS pinyin ";

    public static final String CODE_MARKET_COLUMNS = "code, market";
    /**
     * Matches rows across the stock and pinyin aliases by quick_code; it begins with and, so it
     * goes after an existing condition.
     */
    public static final String JOIN_QUICK_CODE = " and stock.quick_code = pinyin.quick_code ";
    /**
     * Three placeholders in order: exact code, code substring, name substring; the parentheses
     * keep the ORs together when more conditions follow.
     */
    public static final String CODE_OR_NAME_MATCH = "(code = ? OR code LIKE '%' || ? || '%' OR name LIKE '%' || ? || '%')";
    /**
     * Pre-quoted list dropped inside IN (...) by buildQueryInMarkets; the values are part of the
     * SQL text, not bound.
     */
    public static final String MARKET_CODES = "'177','178','73','180','181','182','153','76','156'";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String COMMA = ",";

    /**
     * Builds the query behind both username overloads: a fixed column list plus is_add, then a
     * WHERE chosen by the same key checks as buildQueryWithLimit, with an extra Chinese-name
     * branch before the fallback.
     */
    public static SimpleSQLiteQuery buildFullQuery(CharSequence constraint, boolean showXinSB, String username,
                                                   int limit) {
        if (limit == 0) {
            limit = DEFAULT_LIMIT;
        }

        if (constraint == null || constraint.length() == 0) {
            return null;
        }
        String key = constraint.toString().toUpperCase();

        StringBuilder sb = new StringBuilder();
        List<Object> args = new ArrayList<>();

        // is_add is '1' when table_self_code has a row with the same quick_code and belong equal
        // to the bound username, otherwise 0 through IFNULL.
        sb.append("SELECT code, name, pinyin, market, last_time ")
                .append(",IFNULL((select '1' from table_self_code as self where stock.quick_code = self.quick_code and self.belong = ?),0) as is_add")
                .append(" ")
                .append(FROM)
                .append(STOCK_VIEW)
                .append(WHERE);
        // The username goes in first because its ? is the first one in the text; a null username
        // binds NULL, the belong comparison never matches, and is_add is 0 for every row.
        args.add(username);

        // With showXinSB set, any numeric key, even three or four digits, skips the padded exact
        // match and uses the two substring matches.
        if (Judge.isNumeric(key) && showXinSB) {
            sb.append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append(key.contains("0") ? "code ASC" : "LENGTH(pinyin_key) ASC, LENGTH(code_key) ASC")
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        } else if (Judge.isNumeric(key)) {
            // 数字查询
            StringBuilder sb2 = new StringBuilder();
            // Without showXinSB, three digits get the 600 prefix as in buildQueryWithLimit;
            // CODE_OR_NAME_MATCH supplies the three placeholders.
            if (key.length() == 3) {
                // 3位数字，补600
                sb2.append("600").append(key);
                sb.append(CODE_OR_NAME_MATCH)
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("priority").append(DESC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else if (key.length() == 4) {
                // 4位数字，补00
                sb2.append("00").append(key);
                // Four digits: "1234" binds "001234" for the exact code, then "1234" twice.
                sb.append(CODE_OR_NAME_MATCH)
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("code").append(ASC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else {
                sb.append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append(key.contains("0") ? "code ASC" : "LENGTH(pinyin_key) ASC, LENGTH(code_key) ASC")
                        .append(LIMIT)
                        .append(limit);
                args.add(key);
                args.add(key);
            }
        } else if (Judge.isLetters(key)) {
            sb.append("pinyin LIKE '%' || ? || '%' or name LIKE '%' || ? || '%' ")
                    .append(GROUP_BY).append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY).append("LENGTH(name) ASC,LENGTH(pinyin_key)").append(ASC)
                    .append(LIMIT).append(limit);
            args.add(key);
            args.add(key);
        } else if (Judge.isAlphanumeric(key)) {
            sb.append("pinyin LIKE '%' || ? || '%' or code LIKE '%' || ? || '%' ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append("priority DESC,LENGTH(pinyin) ASC,pinyin").append(ASC)
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        }else if (Judge.isChinese(key)) {
            // 搜名字
            sb.append("name LIKE '%' || ? || '%' ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append("LENGTH(name) ASC,LENGTH(pinyin_key)").append(ASC)
                    .append(LIMIT)
                    .append(limit);
            // The name-only branch has a single placeholder, so only one key argument follows the
            // username.
            args.add(key);
        } else {
            // Fallback matches code only, with no ORDER BY.
            sb.append("code LIKE '%' || ? || '%' ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
        }
        // Arguments are the username, then one to three key values depending on the branch taken.
        return new SimpleSQLiteQuery(sb.toString(), args.toArray());
    }

    // 除拼音+代码查询外，只查询 MARKET_CODES 中的市场
    public static SimpleSQLiteQuery buildQueryInMarkets(CharSequence constraint, String username, int limit) {
        // Same limit and empty-key rules as the other builders; the SELECT and username binding
        // match buildFullQuery.
        if (limit == 0) {
            limit = DEFAULT_LIMIT;
        }

        if (constraint == null || constraint.length() == 0) {
            return null;
        }
        String key = constraint.toString().toUpperCase();

        StringBuilder sb = new StringBuilder();
        List<Object> args = new ArrayList<>();

        sb.append("SELECT code, name, pinyin, market, last_time ")
                .append(",IFNULL((select '1' from table_self_code as self where stock.quick_code = self.quick_code and self.belong = ?),0) as is_add")
                .append(" ")
                .append(FROM)
                .append(STOCK_VIEW)
                .append(WHERE);
        // First argument, for the is_add subquery.
        args.add(username);

        // Every numeric key takes this branch, so no padded exact match is built in this method.
        if (Judge.isNumeric(key)) {
            // The match is wrapped in parentheses so and market IN applies to the whole OR group;
            // without them AND binds tighter and the filter would only attach to the name match.
            sb.append(OPEN_PAREN).append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'").append(CLOSE_PAREN)
                    .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append(key.contains("0") ? "code ASC" : "LENGTH(pinyin_key) ASC, LENGTH(code_key) ASC")
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        } else if (Judge.isNumeric(key)) {
            // 数字查询
            StringBuilder sb2 = new StringBuilder();
            if (key.length() == 3) {
                // 3位数字，补600
                sb2.append("600").append(key);
                sb.append(OPEN_PAREN).append(CODE_OR_NAME_MATCH).append(CLOSE_PAREN)
                        .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("priority").append(DESC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else if (key.length() == 4) {
                // 4位数字，补00
                sb2.append("00").append(key);
                sb.append(OPEN_PAREN).append(CODE_OR_NAME_MATCH).append(CLOSE_PAREN)
                        .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append("code").append(ASC)
                        .append(LIMIT)
                        .append(limit);
                args.add(sb2.toString());
                args.add(key);
                args.add(key);
            } else {
                sb.append(OPEN_PAREN).append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%'").append(CLOSE_PAREN)
                        .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                        .append(GROUP_BY)
                        .append(CODE_MARKET_COLUMNS)
                        .append(ORDER_BY)
                        .append(key.contains("0") ? "code ASC" : "LENGTH(pinyin_key) ASC, LENGTH(code_key) ASC")
                        .append(LIMIT)
                        .append(limit);
                args.add(key);
                args.add(key);
            }
        } else if (Judge.isLetters(key)) {
            // Letter keys match pinyin or name, limited to the listed markets.
            sb.append(OPEN_PAREN).append("pinyin LIKE '%' || ? || '%' or name LIKE '%' || ? || '%' ").append(CLOSE_PAREN)
                    .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                    .append(GROUP_BY).append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY).append("LENGTH(name) ASC,LENGTH(pinyin_key)").append(ASC)
                    .append(LIMIT).append(limit);
            args.add(key);
            args.add(key);
        } else if (Judge.isAlphanumeric(key)) {
            // The alphanumeric branch adds no market filter, so it returns rows from any market.
            sb.append(OPEN_PAREN).append("pinyin LIKE '%' || ? || '%' or code LIKE '%' || ? || '%' ").append(CLOSE_PAREN)
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(ORDER_BY)
                    .append("priority DESC,LENGTH(pinyin) ASC,pinyin").append(ASC)
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        } else {
            // Fallback: code or name substring within the listed markets, with no ORDER BY.
            sb.append(OPEN_PAREN).append("code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%' ").append(CLOSE_PAREN)
                    .append(" and market IN ").append(OPEN_PAREN).append(MARKET_CODES).append(CLOSE_PAREN).append(" ")
                    .append(GROUP_BY)
                    .append(CODE_MARKET_COLUMNS)
                    .append(LIMIT)
                    .append(limit);
            args.add(key);
            args.add(key);
        }
        return new SimpleSQLiteQuery(sb.toString(), args.toArray());
    }
}
