/*
 * Keeps an ordered list of TechLine objects and offers counting, adding, clearing, removal and
 * line-description lookup by index. The list is a public field and may be null: addLine recreates
 * it, size, clearLines, removeLine and getLineDescAt treat null as empty, and getLines returns the
 * field as it is.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.TechLine;

import java.util.ArrayList;
import java.util.List;

public class CurveDataBaseModel {
	public List<TechLine> techLines = new ArrayList<TechLine>();
	
	public int size() {
		return techLines != null ? techLines.size() : 0;
	}
	
	public void addLine(TechLine eqLine) {
		if (techLines == null) {
			techLines = new ArrayList<TechLine>();
		}
		techLines.add(eqLine);
	}
	
	public void clearLines() {
		if (techLines != null) {
			techLines.clear();
		}
	}
	
	/**
	 * Returns null for a null list or an index outside 0..size-1; otherwise returns that line's
	 * description.
	 */
	public CurveLineParser.EQCurveLineDesc getLineDescAt(int index) {
		if (techLines == null 
				|| techLines.size() <= index 
				|| index < 0) {
			return null;
		}
				
		if (index < 0 || index >= techLines.size()) {
			return null;
		} 
		
		return techLines.get(index).getLineDesc();
	}
	
	public List<TechLine> getLines() {
		return techLines;
	}

	public int getLineCount() {
		return size();
	}

	public int getSize() {
		return size();
	}

	public CurveLineParser.EQCurveLineDesc getLineDesc(int index) {
		return getLineDescAt(index);
	}

	/** Removes the line at index; an index out of range changes nothing. */
	public void removeLine(int index) {
		if (techLines != null && index >= 0 && index < techLines.size()) {
			techLines.remove(index);
		}
	}
}
