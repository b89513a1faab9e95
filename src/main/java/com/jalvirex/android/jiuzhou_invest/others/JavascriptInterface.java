/*
 * Bridge between web pages and native code that keeps all behaviour of BasicJSInterface and
 * overrides only how message ids are translated.
 */
package com.jalvirex.android.jiuzhou_invest.others;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.android.app_engine.basic.BasicJSInterface;

/**
 * html与native交互
 */
public class JavascriptInterface extends BasicJSInterface {

    public JavascriptInterface(Activity activity, IAppControl appControl) {
        super(activity, appControl);
    }

    @Override
    protected String transferMsgId(String msgId) {
        Logger.info("@-----------------main msgId" + msgId);
		// Three ids are renamed (50003 to 1001, 50002 to 1000, 97000 to 2111) and any other id
		// passes through unchanged; msgId must not be null, as equals is called on it.
		if(msgId.equals("50003"))
		{
			return "1001";
		}
		else if(msgId.equals("50002"))
		{
			return "1000";
		}
		else if(msgId.equals("97000"))
		{
			return "2111";
		}
		else
		{
			return msgId;
		}
    }
}
