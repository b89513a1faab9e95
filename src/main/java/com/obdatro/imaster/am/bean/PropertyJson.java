/*
 * Groups product records into a matched list and an unmatched list, both starting empty, and
 * reports whether exactly one record exists across them; either list can be replaced through its
 * setter, null included.
 */
package com.obdatro.imaster.am.bean;

import java.util.ArrayList;
import java.util.List;

public class PropertyJson {
	private List<PropertyMatchBean> matched = new ArrayList<PropertyMatchBean>();
	private List<PropertyMismatchBean> unmatched = new ArrayList<PropertyMismatchBean>();

	/**
	 * True when one list holds exactly one entry and the other is null or empty: one matched and
	 * zero unmatched gives true, while one of each or two matched gives false.
	 */
	public boolean hasOnlyData(){
		if (matched != null && matched.size() == 1 && (unmatched == null || unmatched.size() == 0)){
			return true;
		}
		if (unmatched != null && unmatched.size() == 1 && (matched == null || matched.size() == 0)){
			return true;
		}
		return false;
	}
	public List<PropertyMatchBean> getMatched() {
		return matched;
	}

	public List<PropertyMismatchBean> getUnmatched() {
		return unmatched;
	}

	public void setMatched(List<PropertyMatchBean> matched) {
		this.matched = matched;
	}

	public void setUnmatched(List<PropertyMismatchBean> unmatched) {
		this.unmatched = unmatched;
	}

}
