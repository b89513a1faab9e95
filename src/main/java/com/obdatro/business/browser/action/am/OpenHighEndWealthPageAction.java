/*
 * Brings the main tab screen to the front and posts a JumpCrossPageEvent to select a page within
 * it. The event's second argument is 1 when params.pageIndex is the string "1" and 0 in every
 * other case, including missing params or unparseable JSON.
 */
package com.obdatro.business.browser.action.am;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.event.JumpCrossPageEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenHighEndWealthPageAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        // Starting from "" means a parse failure falls through to the else branch instead of
        // aborting.
        String pageIndex = "";
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            // optString returns "" for a missing key, so only an explicit "1" selects the first
            // branch; a numeric 1 in JSON is also read as "1".
            pageIndex = params != null ? params.optString("pageIndex") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("1".equals(pageIndex)) {
            Intent intent = new Intent();
            // NEW_TASK allows launching from a non-Activity context; REORDER_TO_FRONT reuses an
            // existing instance of the screen instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            webView.getContext().startActivity(intent);
            // Posted after the launch so the already running screen can receive it; the two
            // branches differ only in this second argument.
            EventBus.getDefault().post(new JumpCrossPageEvent(3, 1, 0));
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            webView.getContext().startActivity(intent);
            EventBus.getDefault().post(new JumpCrossPageEvent(3, 0, 0));
        }
    }

    @Override
    public String getName() {
        return "am_openHighEndWealthPage";
    }

}
