/*
 * Fires a tracking event built from params.event, keyed by its eventId, with its optional "data"
 * object converted to a map of parameters. Missing params, missing event or an empty eventId sends
 * nothing. Any exception is printed and dropped.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.dot.base.IDot;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.utils.Utils;

import org.json.JSONObject;

public class DotAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                JSONObject event = params.optJSONObject("event");
                if (event != null) {
                    String eventId = event.optString("eventId");
                    if (!TextUtils.isEmpty(eventId)) {
                        IDot dot = Dot.eventId(eventId);
                        // When "data" is absent, the event is still executed, just without
                        // parameters.
                        JSONObject data1 = event.optJSONObject("data");
                        if (data1 != null) {
                            dot.params(Utils.convertJson2Map(data1));
                        }
                        dot.execute();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_dot";
    }

}
