/*
 * Translates message ids coming from page script before the base interface handles them, and sends
 * native AppMsg notifications for some ids. Four ids are swapped for another id and returned at
 * once. Every other id is returned unchanged, after any matching branch has sent its messages
 * through the IAppControl given at construction. Several branches set needLoadUrl on the running
 * OpenWebActivity, so its next onResume rebuilds the web view and reloads the page.
 */
package com.jalvirex.android.app_engine.interfaces;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.app_engine.basic.BasicJSInterface;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS接口
 */
public class JavascriptInterface extends BasicJSInterface {

	private Activity mContext;
	private IAppControl mAppControl;

	public  JavascriptInterface(Activity context, IAppControl appControl) {
		super(context, appControl);
		mContext = context;
		mAppControl = appControl;
	}

	@Override
	protected String transferMsgId(String msgId) {
		Logger.info("@msgId:" + msgId);

		// 以下消息号直接转换后返回
		if ("50101".equals(msgId)) {
			return "1000";
		}

		// Because of this early return, 50250 comes back as 60016 without the 60016 branch below
		// sending its messages in this call.
		if("50250".equals(msgId)){
			return "60016";
		}
		if("90000".equals(msgId)){
			return "60090";
		}
		if("90002".equals(msgId)){
			return "60092";
		}

		if ("91000".equals(msgId)) {
			AppMsg msg = new AppMsg("trade", "", "98000", null);
			mAppControl.sendMessage(msg);
		}

		if("90001".equals(msgId)){
			// getInstance is null when no OpenWebActivity is alive, so the reload flag is set only
			// when one exists.
			if (OpenWebActivity.getInstance() != null) {
				OpenWebActivity.getInstance().needLoadUrl= true;
			}
			JSONObject obj=new JSONObject();
			try {
				obj.put("back_open",true);
			} catch(JSONException e) {
				e.printStackTrace();
			}
			// Defaults to 0 when login_status was never saved, which picks the prepare branch;
			// 301, 330, 335 or 390 pick open-redirect instead. Either way, ids 1000 and then 60201
			// are sent with the same back_open payload.
			int status= PreferencesUtils.getInt(QuotationApplication.getApp(),"login_status",0);
			if(status== 301
					|| status == 330
					|| status == 335
					|| status == 390){
				AppMsg msg = new AppMsg("open-redirect", "", "1000", obj);
				mAppControl.sendMessage(msg);
				AppMsg msg1 = new AppMsg("open-redirect", "", "60201", obj);
				mAppControl.sendMessage(msg1);
			}else {
				AppMsg msg = new AppMsg("prepare", "", "1000", obj);
				mAppControl.sendMessage(msg);
				AppMsg msg1 = new AppMsg("prepare", "", "60201", obj);
				mAppControl.sendMessage(msg1);
			}
		}

		if("60014".equals(msgId)){
			AppMsg msg= new AppMsg("home-page","","98001",null);
			mAppControl.sendMessage(msg);
		}

		if ("60202".equals(msgId)
				|| "60016".equals(msgId)) {
			AppMsg msg = new AppMsg("trade", "", "1000", null);
			mAppControl.sendMessage(msg);
			msg = new AppMsg("trade", "", "60202", null);
			mAppControl.sendMessage(msg);
			msg = new AppMsg("im", "", "60202", null);
			mAppControl.sendMessage(msg);
			if (OpenWebActivity.getInstance() != null) {
				OpenWebActivity.getInstance().needLoadUrl = true;
			}
		}
		if ("99000".equals(msgId)) {
			AppMsg msg = new AppMsg("trade", "", "1000", null);
			mAppControl.sendMessage(msg);
			if (OpenWebActivity.getInstance() != null) {
				OpenWebActivity.getInstance().needLoadUrl = true;
			}
		}
		if ("60017".equals(msgId)) {
			AppMsg msg = new AppMsg("trade", "", "1000", null);
			mAppControl.sendMessage(msg);
			msg = new AppMsg("trade", "", "60203", null);
			mAppControl.sendMessage(msg);
		}

		return msgId;
	}

}
