/*
 * Handles "value_openPostMethodDialog". When an IValueDialog service is registered, it builds a
 * dialog from the context, the WebView and the raw message text, and shows it.
 */
package com.obdatro.business.browser.action.value;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IValueDialog;

import org.json.JSONObject;

public class OpenPostMethodDialog implements IWebAction {

    @Override
    public void handleAction(WebView webView, String html) {
        try {
            // Because the text is parsed first, malformed JSON throws and is printed before any
            // dialog is requested.
            JSONObject json = new JSONObject(html);
            JSONObject params = json.optJSONObject("params");

            IValueDialog dialog = AutoServiceUtil.getServiceImpl(IValueDialog.class);
            if (dialog!=null){
                // The whole raw message goes to the service, not just params. If the returned
                // dialog is null, show throws and the catch prints it.
                dialog.getPostMethodDialog(webView.getContext(),webView,html).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "value_openPostMethodDialog";
    }
}
