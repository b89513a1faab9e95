/*
 * Five cache strategies that a load option can select through cacheType.
 */
package com.obdatro.imageloader.option;

public enum ImageCacheType {
    ALL,
    NONE,
    DATA,
    RESOURCE,
    AUTOMATIC
}
