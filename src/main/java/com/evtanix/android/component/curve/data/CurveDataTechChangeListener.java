/*
 * Callback notified when the technical indicators chosen for a sub-chart change.
 */
package com.evtanix.android.component.curve.data;

import java.util.ArrayList;
import java.util.HashMap;

public interface CurveDataTechChangeListener {
	
	/**
	 * 副图选择的技术指标发生变化
	 */
	void onTechChanged(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> managerTechData);

}
