package com.torvotra.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Named parameters handed to a page when it is opened (target page, stock code ...).
 */
public class PageParams {

    private final Map<String, String> values = new HashMap<>();

    public PageParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
