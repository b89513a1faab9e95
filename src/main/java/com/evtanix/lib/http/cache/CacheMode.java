package com.evtanix.lib.http.cache;

/** How a request uses the response cache. */
public enum CacheMode {
    /** Ask the network only (HTTP caching headers are left to OkHttp). */
    DEFAULT,
    /** Never read or write the cache. */
    NO_CACHE,
    /** Ask the network; when it fails, give the cached body. */
    REQUEST_FAILED_READ_CACHE,
    /** Give the cached body when there is one, else ask the network. */
    IF_NONE_CACHE_REQUEST,
    /** Give the cached body first (async only), then ask the network. */
    FIRST_CACHE_THEN_REQUEST
}
