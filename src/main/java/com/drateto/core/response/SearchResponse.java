package com.drateto.core.response;

import com.drateto.core.SearchResultItem;

import java.util.ArrayList;

/**
 * Search reply: the matching products in reply order, and the keyword searched for (keyword
 * searches only).
 */
public class SearchResponse extends Response {
    public ArrayList<SearchResultItem> results;
    public String keyword;
}
