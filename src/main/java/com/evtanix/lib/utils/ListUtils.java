/*
 * Null-safe emptiness checks for lists, plus filtering by a caller-supplied ListUtilsFilter hook.
 */
package com.evtanix.lib.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
	
	/**
	 * 过滤掉hook判定为需要过滤的元素，返回剩余元素
	 */
	public static <T> List<T> filterList(List<T> inputList, ListUtilsFilter<T> hook) {
		// Returns a new list of the items, in input order, for which hook.shouldFilter returns
		// false. The input list is never modified, and a null input list gives an empty list.
		ArrayList<T> toRemove = new ArrayList<>();
		if (inputList != null) {
			for (T item : inputList) {
				if (!hook.shouldFilter(item)) {
					toRemove.add(item);
				}
			}
			toRemove.trimToSize();
		}
		return toRemove;
	}
	
	/**
	 * 判断list是否null或者长度为0
	 * @param list
	 * @return 是否不到空，如果list==null或者长度为0，返回false，否则返回true
	 */
	public static boolean isNotEmpty(List list) {
		return list!=null && list.size()>0;
	}
	/**
	 * 判断list是否null或者长度为0
	 * @param list
	 * @return 结果
	 */
	public static boolean isEmpty(List list) {
		return list==null || list.size()==0;
	}
}
