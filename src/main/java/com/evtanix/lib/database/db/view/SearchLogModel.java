package com.evtanix.lib.database.db.view;

import java.util.Date;

/**
 * Row of VIEW_SEARCH_LOG: a search-log entry joined with the stock it names and whether the
 * stock is in the user's self-selected list.
 */
@SuppressWarnings("unused")
public class SearchLogModel {
    public int recordId;
    /** quick_code: the stock key (code_market) the log row points at. */
    public String stockCode;
    public Date searchTime;
    public String code;
    public String name;
    public String pinyin;
    public int market;
    /** belong_search: the user the search log belongs to. */
    public String belongSearch;
    /** belong_self: the user whose self-selected list holds the stock. */
    public String belongSelf;
    /** 1 when the stock is in the self-selected list, else 0. */
    public int isAdd;
}
