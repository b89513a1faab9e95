/*
 * Keeps header name/value pairs in insertion order, because the backing map is a LinkedHashMap.
 * Putting an existing name again replaces its value but keeps its first position. Null names and
 * values are dropped without any error. Merging another instance copies its pairs over the ones
 * already here.
 */
package com.evtanix.lib.http.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Ordered request headers. */
public class HttpHeaders implements Serializable {

    /**
     * This map is public, so callers that write to it directly skip the null checks in put;
     * Request.applyHeaders reads it directly.
     */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public void clear() {
        headersMap.clear();
    }

    public Set<String> getNames() {
        return headersMap.keySet();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    /**
     * Returns a copy, so changes to the returned map don't reach this object; getNames returns the
     * live key set instead.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<>(headersMap);
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + '}';
    }
}
