/*
 * Shows a wheel date picker for the page and sends the chosen date back to the web page. invoke
 * builds a start date from year/month/day, with two replacements described below, and opens the
 * dialog on the UI thread. When the user picks a date, updateDate sends an "open" AppMsg with
 * function "50251" to the current OpenWebActivity on its UI thread, carrying the date and the
 * selector. invoke always returns null, so the chosen date arrives only through that message.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.account.base.utils.StringHelper;
import com.torvotra.utils.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日期选择器
 */
public class Function60016 implements IFunction {

	@Override
	public String invoke(Activity activity, CoreApplication coreApplication, JSONObject parameter) {
		try {
			// An empty selector is only logged. The dialog still opens, and the empty value is
			// sent back with the chosen date.
			String selector=parameter.getString("selector");
			if(StringHelper.isEmpty(selector)){
				Log.e("", "________________selector不能为空");
			}
			final Context context = activity;
			// A missing year, month or day key throws, and the outer catch prints it. No dialog
			// appears and null is returned.
			final String year = parameter.getString("year");
			final String month = parameter.getString("month");
			final String day = parameter.getString("day");

			String sourceDate;
			// The parts are joined with hyphens as given, with no zero padding. If any part is
			// empty, this is replaced by today's date in YYYY_MM_DD style.
			sourceDate=year+"-"+month+"-"+day;
			if(TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)){
				sourceDate = DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD);
			}
			// 给3000年11月31日的日期设置为当前天后一百年
			if("3000".equalsIgnoreCase(year)&&"11".equalsIgnoreCase(month)&&"31".equalsIgnoreCase(day)){
				// The sentinel is matched on the raw strings after the empty-part fallback, so it
				// overrides that fallback.
				Date changeDate= DateUtil.addYear(new Date(),100);
				sourceDate = DateUtil.DateToString(changeDate, DateUtil.DateStyle.YYYY_MM_DD);
			}
			// The lambda needs an effectively final copy, because sourceDate is reassigned above.
			String finalSourceDate = sourceDate;
			if(activity!=null){
				activity.runOnUiThread(()-> showDatePickerDialog(context, finalSourceDate, selector));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 显示日期选择器
	 * @param context
	 * @param source
	 * @param selector
	 */
	private void showDatePickerDialog(Context context, String source, String selector) {
        WheelDateDialog wheelDateDialog = new WheelDateDialog(context);
        wheelDateDialog.setOnTimeListener(newDate-> updateDate(newDate,selector));
        wheelDateDialog.show(source);
    }
	/**
	 * 日期更新至WebView
	 */
    private void updateDate(String newDate,String selector) {
	    try{
	    	OpenWebActivity webActivity = OpenWebActivity.getInstance();
			// A missing page instance is only logged; the message is still built, and the null
			// check below then drops it.
			if(webActivity==null) {
				Log.e("", "--------Function60016------- 获取  --OpenWebActivity.getInstance() 为null-------------");
			}
			JSONObject param = new JSONObject();
			param.put("date",newDate);
			param.put("selector",selector);
		    // Function "50251" is the number the page receives; param carries "date" as returned
		    // by the dialog and "selector" unchanged from invoke.
		    AppMsg msg = new AppMsg("open", "", "50251", param);
		    if(webActivity!=null){
                webActivity.runOnUiThread(() -> webActivity.callMessage(msg));
            }
	    }catch (JSONException e){
	        e.printStackTrace();
        }
    }
}
