/*
 * A plain holder with public string fields that the code building a search result fills in; it has
 * no behaviour of its own.
 */
package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * One instrument found by the code/name/pinyin search.
 */
public class SearchResultItem implements SseSerializable {
    public String stockID;
    public String name;
    public String market;
    public String subtype;
    public String stockType;
    public String hkType;
    public String st;
    public String pinyin;
}
