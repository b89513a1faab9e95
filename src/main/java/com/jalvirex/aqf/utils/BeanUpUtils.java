package com.jalvirex.aqf.utils;

/**
 * Bean filling for the "Up" (update) variants of the quote requests; rows map to fields the same
 * way as in BeanUtils.
 */
public class BeanUpUtils extends BeanUtils {
}
