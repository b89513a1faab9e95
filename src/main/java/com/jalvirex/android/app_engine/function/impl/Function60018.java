/*
 * Shows a bottom pop-up list built from a JSON "options" array and posts the user's choice on the
 * EventBus. invoke turns each array entry into a key/value pair, opens the pop-up on the UI thread
 * and replies "0" if the array has entries, otherwise "-1". The pick posts a CallMessageEvent with
 * AppMsg function "60017", carrying the selector id and the chosen pair. The selector id is kept
 * in an instance field between the call and the pick.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.view.Gravity;

import com.avoscloud.leanchatlib.event.CallMessageEvent;
import com.obdatro.imaster.ui.OpenSelectionPopWindow;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表选择器
 */
public class Function60018 implements IFunction {
	private static final String configID = "selector";
	/**
	 * Written by invoke and read later in the selection listener. If the same instance is invoked
	 * again before a pick, the earlier pop-up reports the newer selector.
	 */
	private String selectorID = "";
	@Override
	public String invoke(Activity activity, CoreApplication coreApplication, JSONObject parameter) {
		JSONObject jsonObject = new JSONObject();
		int errorNo=-1;
		try {
			if(parameter!=null) {
				selectorID = parameter.optString(configID);
				// optString returns an empty string rather than null when the key is absent. new
				// JSONArray("") then throws, and the catch leaves the reply as an empty JSON
				// object "{}".
				String options=parameter.optString("options");
				if(options!=null) {
					JSONArray array = new JSONArray(options);
					if (array.length() > 0) {
						String[] optionValues = new String[array.length()];
						String[] optionKeys = new String[array.length()];
						for (int i= 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							if(object!=null) {
								// Only the first key of each entry is used, so {"a":"Apple"} gives
								// key "a" and value "Apple". Entries that are not objects, or are
								// empty, leave null at that index.
								String key=object.keys().hasNext() ? object.keys().next() : null;
								if(key!=null) {
									String value = object.optString(key);
									optionKeys[i] = key;
									optionValues[i] = value;
								}
							}
						}
						// This is true whenever the array is non-empty, since both arrays are
						// sized to it; an empty array keeps errorNo at -1.
						if (optionValues.length > 0) {
							errorNo = 0;
							activity.runOnUiThread(()->showOpenPopWindow(activity,optionValues,optionKeys));
						}
					}
				}
			}
			// This reply is built before the pop-up appears and does not report the selection.
			jsonObject.put("error_no", ""+errorNo);
			jsonObject.put("error_info", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * 展示数据
	 * @param activity
	 * @param optionValues
	 * @param optionKeys
	 */
	private void showOpenPopWindow(Activity activity, String[] optionValues, String[] optionKeys) {
		OpenSelectionPopWindow openPopWindow=new OpenSelectionPopWindow(activity,optionValues);
		openPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		openPopWindow.setFocusable(true);
		openPopWindow.setOutsideTouchable(true);
		openPopWindow.update();
		openPopWindow.setOnSelOpenListener(selectedIndex-> {
            try {
                JSONObject selectOption = new JSONObject();
                // Example: options [{"a":"Apple"},{"b":"Banana"}] and a pick at index 1 give
                // selectOption {"b":"Banana"}, sent together with the stored selector.
                selectOption.put(optionKeys[selectedIndex],optionValues[selectedIndex]);
                JSONObject param = new JSONObject();
                param.put("selector",selectorID);
                param.put("selectOption",selectOption);
                CallMessageEvent event = new CallMessageEvent(new AppMsg("open", "", "60017", param));
                EventBus.getDefault().post(event);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        });
	}
}
