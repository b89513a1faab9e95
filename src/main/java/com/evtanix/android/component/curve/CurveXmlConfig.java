/*
 * Holds one parsed curve entry: its id, name, frame and page ids, a curve type, and an ordered
 * list of units. Each unit maps techid to CurveTech, one unit per view element.
 */
package com.evtanix.android.component.curve;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 界面指标的配置类，包含界面指标的所有数据信息，包括多个单位
 */
public class CurveXmlConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	// 当前指标的id
	private int id;
	// 当前指标的名称
	private String name;
	// 界面id
	private int frameid;
	// 页面id
	private int pageid;
	// 图形类型
	private int curvetype;
	// 当前指标包含的单位
	private List<HashMap<Integer, CurveTech>> units = new ArrayList<HashMap<Integer, CurveTech>>(2);

	/**
	 * Units keep the order in which they are added, which is the order of the view elements.
	 */
	public void addUnit(HashMap<Integer, CurveTech> unit) {
		units.add(unit);
	}

	/**
	 * An index outside 0 to getUnitNum()-1 throws IndexOutOfBoundsException.
	 */
	public HashMap<Integer, CurveTech> getUnit(int index) {
		return units.get(index);
	}

	public int getUnitNum() {
		return units.size();
	}

	public int getCurvetype() {
		return curvetype;
	}

	public int getFrameid() {
		return frameid;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPageid() {
		return pageid;
	}

	/**
	 * Returns the live list, so changes made by a caller show up in this config.
	 */
	public List<HashMap<Integer, CurveTech>> getUnits() {
		return units;
	}

	public void setCurvetype(int curvetype) {
		this.curvetype = curvetype;
	}

	public void setFrameid(int frameid) {
		this.frameid = frameid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageid(int pageid) {
		this.pageid = pageid;
	}
}
