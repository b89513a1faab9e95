package com.jalvirex.aqf.info.utils;

/**
 * The info (F10) requests fill their beans the same way as the quote requests.
 */
public class BeanUtils extends com.jalvirex.aqf.utils.BeanUtils {
}
