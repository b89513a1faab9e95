package com.obdatro.imaster.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdatro.imaster.eventlog.EventLogUtils;
import com.obdatro.imaster.utils.CommonUtil;
import com.torvotra.ui.common.WebViewActivity;

/** Opens the target of a tapped advertisement and records ad shows and taps in the event log. */
public class ADJumpUtils {

    private static final String PAGE_AD = "advertisement";
    /** The app's main screen, opened under an ad page that was tapped on the splash screen. */
    private static final String MAIN_SCREEN = "com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity";

    /** Records that the advertisement with this id was shown. */
    public static void showExposure(String adId, Context context) {
        new EventLogUtils.Builder().build(PAGE_AD, "ad_" + adId, EventLogUtils.Action.SHOW);
    }

    /**
     * Opens an advertisement's link: the app's own links through their screen, web links in the
     * web page. With openMainFirst the main screen is started first, so leaving the ad page lands
     * there (the splash screen closes itself).
     */
    public static void jumpUrl(Activity activity, String url, String title, String adId, boolean openMainFirst) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        new EventLogUtils.Builder().build(PAGE_AD, "ad_" + adId, EventLogUtils.Action.CLICK);
        if (openMainFirst) {
            Intent main = new Intent();
            main.setClassName(activity, MAIN_SCREEN);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(main);
        }
        String link = url.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            WebViewActivity.start(activity, link, title == null ? "" : title);
        } else {
            CommonUtil.openSchema(activity, link);
        }
    }
}
