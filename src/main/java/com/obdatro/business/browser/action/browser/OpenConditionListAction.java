/*
 * Opens the conditional-order page in a web activity without a title bar. It reads
 * trade_items_config.json from the app's files directory and expects "data" to be an array of
 * arrays of item objects. It opens the route of every item titled "条件单". If no config has been
 * parsed yet, a fixed home URL opens instead.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.bean.HomeBean;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;
import com.obdatro.imaster.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenConditionListAction implements IWebAction {
    /**
     * The parsed config is kept across calls; once it is set, a later failed read or parse leaves
     * the earlier config in place instead of falling back.
     */
    private JSONObject data ;
    @Override
    public void handleAction(WebView webview, String s) {
        StringBuilder info = FileUtils.readFile(webview.getContext().getFilesDir().getAbsolutePath() + "/trade_items_config.json", "utf-8");
        // Skips parsing when the file content is null, empty or the literal text "null".
        if(!TextUtils.isEmpty(info) && !"null".equals(info)){
            try {
                data = new JSONObject(info.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fallback URL opens only when no config has ever parsed on this instance.
        if(data == null){
            SimpleWebViewActivity.openHideBarWeb(webview.getContext() , "https://trade-home.example:8888/home?ch=hy");
        }
        if(data != null) {
            JSONArray dataArray = data.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONArray array = dataArray.optJSONArray(i);
                    if (array != null && array.length() > 0) {
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject item = array.optJSONObject(j);
                            HomeBean viewBeanData = HomeBean.createFromJson(item);

                            // Each matching item opens its route, so several items with this title
                            // open several pages.
                            if ("条件单".equals(viewBeanData.getTitle())) {
                                String route = viewBeanData.getRoute();
                                SimpleWebViewActivity.openHideBarWeb(webview.getContext() , route);
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public String getName() {
        return "browser_openConditionList";
    }
}
