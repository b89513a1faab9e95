/*
 * Opens a PhonePopWindow at the bottom of the calling activity's window on the UI thread and
 * returns an empty JSON object at once.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import org.json.JSONObject;

public class Function60092  implements IFunction {

	@Override
	public String invoke(final Activity activity, CoreApplication application, JSONObject params) {
		Log.d("FUNCTION","CALL FUNCTION=60092");
		activity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				PhonePopWindow photoPopWindow = new PhonePopWindow(activity);
				photoPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				photoPopWindow.setFocusable(true);
				photoPopWindow.setOutsideTouchable(true);
				photoPopWindow.update();
			}
		});
		// Unlike the other functions, this result carries no error_no field; it is "{}" whether or
		// not the popup is shown.
		return new JSONObject().toString();
	}
}
